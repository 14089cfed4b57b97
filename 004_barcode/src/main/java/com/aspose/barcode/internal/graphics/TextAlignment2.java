/*
 * Integer codes 0 to 2 for left, centre and right text alignment, registered by name with
 * EnumBase, plus a mapping to Android's Layout.Alignment.
 */
package com.aspose.barcode.internal.graphics;

import android.text.Layout;

import com.aspose.barcode.internal.core.EnumBase;

public final class TextAlignment2 extends EnumBase {
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	static {
		register(new EnumBase.SequentialEnumInfo(TextAlignment2.class,
				Integer.class) {
			{
				addValue("LEFT", 0L);
				addValue("CENTER", 1L);
				addValue("RIGHT", 2L);
			}
		});
	}

	/**
	 * Any code other than 1 or 2, including out-of-range codes, maps to ALIGN_NORMAL.
	 * ALIGN_OPPOSITE is the trailing edge, which is the right edge only for left-to-right text.
	 */
	public static Layout.Alignment toLayoutAlignment(int alignment) {
		switch (alignment) {
			case CENTER:
				return Layout.Alignment.ALIGN_CENTER;
			case RIGHT:
				return Layout.Alignment.ALIGN_OPPOSITE;
			default:
				return Layout.Alignment.ALIGN_NORMAL;
		}
	}
}
