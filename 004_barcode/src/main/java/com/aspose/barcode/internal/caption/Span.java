/*
 * Start and end x positions, relative to the drawing rectangle, of a run of bars; drawSegments
 * fills and labels the gaps between consecutive spans.
 */
package com.aspose.barcode.internal.caption;

public class Span {
	
	public Span(int start, int end) {
		this.start = start;
		this.end = end;
	}
	
	public int start = 0;
	public int getStart() {
		return start;
	}
	public void setStart(int value) {
		start = value;
	}
	
	public int end = 0;
	public int getEnd() {
		return end;
	}
	public void setEnd(int value) {
		end = value;
	}

}
