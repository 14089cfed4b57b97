package com.aspose.barcode.internal.raster;

import java.awt.Color;

/**
 * ColorConverter under the names the TIFF sample converters use: fromRgb and fromArgb build a
 * color from its components, toArgb packs it.
 */
public class Colors extends ColorConverter
{
	public static Color fromRgb(int red, int green, int blue)
	{
		return fromRgbComponents(red, green, blue);
	}

	public static Color fromArgb(int alpha, int red, int green, int blue)
	{
		return fromArgbComponents(alpha, red, green, blue);
	}

	public static int toArgb(Color color)
	{
		return toPacked(color);
	}
}
