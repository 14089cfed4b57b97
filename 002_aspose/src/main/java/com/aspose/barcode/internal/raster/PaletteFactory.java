/*
 * Builds fixed palettes of opaque packed colors: black then white, or 16 or 256 evenly spaced
 * grays. The grays run dark to light, or light to dark when leaningWhite is set.
 */
package com.aspose.barcode.internal.raster;

import java.awt.Color;

public class PaletteFactory
{
	public static Palette createBlackAndWhite()
	{
				int[] colors = new int[] {
	            ColorConverter.toPacked(Color.BLACK), ColorConverter.toPacked(Color.WHITE) };
		return new IntArrayPalette(colors);
	}

	public static Palette createGrayscale16(boolean leaningWhite)
	{
		int[] colors1 = ArrayCopies.createIntArray(16);
		int value1 = leaningWhite ? 0xFF : 0;
		// A step of 17 covers 0 to 255 in 15 steps, so entry 15 is 255, or 0 when leaningWhite is
		// set.
		int step1 = leaningWhite ? -17 : 17;

		for (int i = 0; i < 16; i++)
		{
			colors1[i] = ColorConverter.toPacked(ColorConverter.fromRgbComponents(value1, value1, value1));
			value1 += step1;
		}
		
		return new IntArrayPalette(colors1);
	}

	public static Palette createGrayscale256(boolean leaningWhite)
	{
		int[] colors = ArrayCopies.createIntArray(256);
		if (leaningWhite)
		{
			int value = 0xFF;

			for (int i = 0; i < 256; i++)
			{
				colors[i] = ColorConverter.toPacked(ColorConverter.fromRgbComponents(value, value, value));
				// Counting down from 255 over 256 entries ends at 0 for index 255.
				value--;
			}
		}
		else
		{
			for (int i = 0; i < 256; i++)
			{
				colors[i] = ColorConverter.toPacked(ColorConverter.fromRgbComponents(i, i, i));
			}
		}

		return new IntArrayPalette(colors);
	}
}
