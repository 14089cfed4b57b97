package com.aspose.barcode.internal.graphics;

/**
 * Horizontal and vertical text alignment codes (0 near, 1 centre, 2 far); EMPTY is shared and is
 * (0, 0).
 */
public class Insets {
	public final int horizontal;
	public final int vertical;
	public static final Insets EMPTY = new Insets();

	public static Insets getEmpty() {
		return EMPTY;
	}

	public Insets(int horizontal, int vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	public Insets() {
		this(0, 0);
	}

	public int getHorizontal() {
		return horizontal;
	}

	public int getVertical() {
		return vertical;
	}
}
