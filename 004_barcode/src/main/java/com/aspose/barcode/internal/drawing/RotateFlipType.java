/*
 * Integer codes for rotate-and-flip combinations, registered by name with EnumBase. Values 0 to 3
 * stand for turns of 0, 90, 180 and 270 degrees with no flip, and 4 to 7 for the same turns with
 * an X flip. The other names reuse these values, because a Y flip or a flip on both axes equals
 * one of those combinations.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.core.EnumBase;

public final class RotateFlipType extends EnumBase
{
	public static final int RotateNoneFlipNone = 0;
	public static final int Rotate90FlipNone = 1;
	public static final int Rotate180FlipNone = 2;
	public static final int Rotate270FlipNone = 3;
	public static final int RotateNoneFlipX = 4;
	public static final int Rotate90FlipX = 5;
	public static final int Rotate180FlipX = 6;
	public static final int Rotate270FlipX = 7;
	/**
	 * For example, no rotation plus a Y flip shares the value 6 with Rotate180FlipX.
	 */
	public static final int RotateNoneFlipY = 6;
	public static final int Rotate90FlipY = 7;
	public static final int Rotate180FlipY = 4;
	public static final int Rotate270FlipY = 5;
	public static final int RotateNoneFlipXY = 2;
	public static final int Rotate90FlipXY = 3;
	public static final int Rotate180FlipXY = 0;
	public static final int Rotate270FlipXY = 1;

    static {
        EnumBase.register(new SequentialEnumInfo(RotateFlipType.class, Integer.class) {
            {
                // Each of the eight values is registered under two names, listed here in
                // alphabetical order with the same numbers as the constants.
                addValue("Rotate180FlipNone", 2);
                addValue("Rotate180FlipX", 6);
                addValue("Rotate180FlipXY", 0);
                addValue("Rotate180FlipY", 4);
                addValue("Rotate270FlipNone", 3);
                addValue("Rotate270FlipX", 7);
                addValue("Rotate270FlipXY", 1);
                addValue("Rotate270FlipY", 5);
                addValue("Rotate90FlipNone", 1);
                addValue("Rotate90FlipX", 5);
                addValue("Rotate90FlipXY", 3);
                addValue("Rotate90FlipY", 7);
                addValue("RotateNoneFlipNone", 0);
                addValue("RotateNoneFlipX", 4);
                addValue("RotateNoneFlipXY", 2);
                addValue("RotateNoneFlipY", 6);
            }
        });
    }
}
