/*
 * Holds a rectangle's top, bottom, left and right edges plus a width; the constructor takes top,
 * bottom, left and width, and derives right from them.
 */
package com.aspose.barcoderecognition;

class Bounds {
	private int top;
	private int bottom;
	private int right;
	private int left;

	int getTop() {
		return top;
	}

	void setTop(int value) {
		top = value;
	}

	int getBottom() {
		return bottom;
	}

	void setBottom(int value) {
		bottom = value;
	}

	int getRight() {
		return right;
	}

	void setRight(int value) {
		right = value;
	}

	int getLeft() {
		return left;
	}

	void setLeft(int value) {
		left = value;
	}

	private int width;

	int getWidth() {
		return width;
	}

	void setWidth(int value) {
		width = value;
	}

	Bounds(int top, int bottom, int left, int width) {
		setTop(top);
		setBottom(bottom);
		setLeft(left);
		setWidth(width);
		// Example: left 10 and width 5 give right 15; later setLeft or setWidth calls leave right
		// unchanged.
		setRight(getLeft() + getWidth());
	}
}
