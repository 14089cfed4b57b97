package com.aspose.barcode.internal.graphics;

/**
 * Horizontal and vertical text alignment codes (0 near, 1 centre, 2 far); EMPTY is shared and is
 * (0, 0).
 */
public class TextAlignment {
	public final int horizontal;
	public final int vertical;
	public static final TextAlignment EMPTY = new TextAlignment();

	public static TextAlignment getEmpty() {
		return EMPTY;
	}

	public TextAlignment(int horizontal, int vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	public TextAlignment() {
		this(0, 0);
	}

	public int getHorizontal() {
		return horizontal;
	}

	public int getVertical() {
		return vertical;
	}
}
