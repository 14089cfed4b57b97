/*
 * Formats an SVG color as a CSS string in rgb, rgba, hsl or hsla notation. For the HSL modes, the
 * channels are converted by the private helpers to whole-number hue, saturation and lightness. The
 * alpha in an rgba or hsla string comes from the color's opacity string.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.generation.HslaColor;
import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.svg.SvgColor;
import com.aspose.barcode.internal.system.ByteConverter;
import com.aspose.barcode.internal.system.IntegerConverter;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

public class SvgColorFormatter {

    public static String toCssColor(SvgColor color, SvgColorMode mode) {
        String colorStr = "";
        switch (mode) {
            case RGB:
                colorStr = color.toRgbString();
                break;
            case RGBA:
                // The channels are written as decimal bytes, followed by the opacity string.
                colorStr = StringUtils.concat(new String[]{"rgba(",
                        ByteConverter.toString(color.getColor().getR()), ", ",
                        ByteConverter.toString(color.getColor().getG()), ", ",
                        ByteConverter.toString(color.getColor().getB()), ", ",
                        color.getOpacityString(),
                        ")"});
                break;
            case HSL: {
                // Saturation and lightness are written as percentages; for example, pure red gives
                // hsl(0, 100%, 50%).
                HslaColor hslaColor = toHslaColor(color.getColor().toColor());
                colorStr = StringUtils.concat(new String[]{"hsl(",
                        IntegerConverter.toString(hslaColor.H), ", ",
                        IntegerConverter.toString(hslaColor.S), "%, ",
                        IntegerConverter.toString(hslaColor.L), "%)"});
                break;
            }
            case HSLA: {
                HslaColor hslaColor = toHslaColor(color.getColor().toColor());
                colorStr = StringUtils.concat(new String[]{"hsla(",
                        IntegerConverter.toString(hslaColor.H), ", ",
                        IntegerConverter.toString(hslaColor.S), "%, ",
                        IntegerConverter.toString(hslaColor.L), "%, ",
                        color.getOpacityString(),
                        ")"});
                break;
            }
        }
        return colorStr;
    }

    private static HslaColor toHslaColor(ColorValue argb) {
        // The channels are scaled to 0..1, so the max and min below are fractions.
        float r = Iterators.toFloat(argb.getR(), 6) / 255.0f;
        float g = Iterators.toFloat(argb.getG(), 6) / 255.0f;
        float b = Iterators.toFloat(argb.getB(), 6) / 255.0f;

        float max = MathUtils.max(MathUtils.max(r, g), b);
        float min = MathUtils.min(MathUtils.min(r, g), b);
        float hue = computeHue(r, g, b, max, min);
        float sat = computeSaturation(r, g, b, max, min);
        // Lightness is the midpoint of the largest and smallest channels.
        float luma = (max + min) / 2.0f;

        // Each value gets 0.5 added before the int conversion; saturation and lightness are first
        // scaled to 0..100.
        int h = Iterators.toInt(hue + 0.5, 14);
        int s = Iterators.toInt(sat * 100.0f + 0.5, 14);
        int l = Iterators.toInt(luma * 100.0f + 0.5, 14);
        // Alpha is taken to a percentage, converted to an int, and then divided by 100, which
        // leaves at most two decimals; for example, 255 gives 1.0.
        float roundA = (float) Iterators.toInt(Iterators.toDouble(argb.getA(), 6) / 255.0 * 100.0 + 0.5, 14);
        float a = roundA / 100.0f;

        return new HslaColor(h, s, l, a);
    }

    /**
     * Hue in degrees depends on which channel is largest. Red gives a sector of (g - b)/diff in
     * -1..1, green gives 2 plus an offset, and blue gives 4 plus an offset. The sector is
     * multiplied by 60 and negative results wrap, so (255, 0, 128) gives about -30 and then 330.
     * Grey, where max equals min, gives 0, and when red ties for largest the red branch wins.
     */
    private static float computeHue(float r, float g, float b, float max, float min) {
        float hue;
        if (max == min) {
            hue = 0.0f;
        } else {
            float sector = 0.0f;
            float diff = max - min;
            if (r == max) {
                sector = (g - b) / diff;
            } else if (g == max) {
                sector = 2.0f + (b - r) / diff;
            } else if (b == max) {
                sector = 4.0f + (r - g) / diff;
            }
            hue = sector * 60.0f;
            if (hue < 0.0f) {
                hue += 360.0f;
            }
        }
        return hue;
    }

    private static float computeSaturation(float r, float g, float b, float max, float min) {
        float sat = 0.0f;
        float luma = (max + min) / 2.0f;
        float diff = max - min;
        if (max != min) {
            // Above half lightness the divisor is 2 - max - min, otherwise max + min; the max !=
            // min test keeps black from dividing by zero. For example, (1, 1, 0.5) has lightness
            // 0.75, so saturation is 0.5 / 0.5 = 1.
            sat = (max + min) / 2.0f > 0.5f ? diff / (2.0f - max - min) : diff / (max + min);
        }
        return sat;
    }
}
