/*
 * Holds a vertex array with its size, a mutable position index and an optional extra vertex array.
 */
package com.aspose.barcode.internal.pool;

public final class Segment {
	public int size;
	public Vertex[] points;
	public int index;
	public Vertex[] extra;

	public Segment(Vertex[] points, int size) {
		this.points = points;
		this.size = size;
		// The index starts at 1, not 0, and extra stays null until setExtra is called.
		this.index = 1;
	}

	public final int getSize() {
		return this.size;
	}

	public final int getIndex() {
		return this.index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final Vertex[] getPoints() {
		return this.points;
	}

	public final Vertex[] getExtra() {
		return this.extra;
	}

	public final void setExtra(Vertex[] extra) {
		this.extra = extra;
	}
}
