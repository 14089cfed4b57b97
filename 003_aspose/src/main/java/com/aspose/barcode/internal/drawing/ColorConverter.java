package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.bitmap.ColorValue;

/**
 * Turns the parameters' AWT colours into the drawing colour (ColorValue) that canvases and the
 * serializer take.
 */
public class ColorConverter
{
    public static ColorValue convert(java.awt.Color color) {
        return ColorValue.fromColor(color);
    }

    public static ColorValue fromColor(java.awt.Color color) {
        return ColorValue.fromColor(color);
    }

    public static ColorValue fromColor(int argb) {
        return ColorValue.fromArgb(argb);
    }
}
