/*
 * Decides whether a bitmap point is dark. Its unsigned byte value must fall below the threshold,
 * and a threshold of zero or less becomes 128. Points outside the bitmap count as not dark.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.PointInt;

public class PixelThreshold
{
	public static boolean isDark(PointInt pt, ByteBitmap bitmap, int threshold)
	{
		if (threshold <= 0)
		{
			threshold = 128;
		}

		boolean isDark = false;
		if (pt.getX() >= 0 && pt.getY() >= 0 && pt.getX() < bitmap.width && pt.getY() < bitmap.height)
		{
			byte bt = bitmap.getPixel(pt);

			// Example: with the threshold at 128, a byte of 127 is dark, and a byte of -1 (255
			// unsigned) is not.
			if ((bt & 0xff) < threshold)
			{
				isDark = true;
			}
			else
			{
				isDark = false;
			}
		}

		return isDark;
	}
}
