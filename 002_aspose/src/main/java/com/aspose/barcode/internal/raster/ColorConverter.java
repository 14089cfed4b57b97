/*
 * Converts between java.awt.Color values and ints packed as alpha, red, green and blue bytes from
 * high to low; the remaining methods delegate to these two forms.
 */
package com.aspose.barcode.internal.raster;

import java.awt.Color;

public class ColorConverter
{
	public static Color fromArgbComponents(int alpha, int red, int green, int blue)
	{
		return new Color(red, green, blue, alpha);
	}
	public static Color fromRgbComponents(int red, int green, int blue)
	{
		return new Color(red, green, blue, 255);
	}
	public static Color fromPacked(int packed)
	{
		// Unsigned shifts and masks take each byte, e.g. 0x80FF0000 gives alpha 128, red 255,
		// green 0, blue 0.
		return fromArgbComponents(packed >>> 24 & 0xFF,  packed >>> 16 & 0xFF, packed >>> 8 & 0xFF, packed & 0xFF);
	}
	public static int toPacked(Color c)
	{
		return c.getRGB();
	}
	public static Color toColor(int packed)
	{
		return fromPacked(packed);
	}
	public static int toArgb(Color c)
	{
		return toPacked(c);
	}
	public static Color fromRgb(int red, int green, int blue)
	{
		return fromRgbComponents(red, green, blue);
	}
}
