/*
 * Registers the pixel format names with their integer codes in EnumRegistry, and offers two
 * helpers on those codes: a bitwise flag test and a lookup of the channel bit masks for a format.
 * A code can carry several flag bits at once, so it can be tested against more than one flag.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class PixelFormats {
    static Class pixelFormatsClass;
    static Class integerClass;

    // Registers the names and values of the pixel formats.
    static
    {
        Class c = pixelFormatsClass;

        if (c == null)
        {
            c = new PixelFormats[0].getClass().getComponentType();
            pixelFormatsClass = c;
        }

        Class _i = integerClass;

        if (_i == null)
        {
            _i = new Integer[0].getClass().getComponentType();
            integerClass = _i;
        }

        EnumRegistry.register(new EnumRegistry.EnumEntry(c, _i)
        {
            {
                addValue("Alpha", 262144L);
                addValue("Canonical", 2097152L);
                // DontCare and Undefined share the value 0, so the value alone cannot tell them
                // apart.
                addValue("DontCare", 0L);
                addValue("Extended", 1048576L);
                addValue("Format16bppArgb1555", 397319L);
                addValue("Format16bppGrayScale", 1052676L);
                addValue("Format16bppRgb555", 135173L);
                addValue("Format16bppRgb565", 135174L);
                addValue("Format1bppIndexed", 196865L);
                addValue("Format24bppRgb", 137224L);
                addValue("Format32bppArgb", 2498570L);
                addValue("Format32bppPArgb", 925707L);
                addValue("Format32bppRgb", 139273L);
                addValue("Format48bppRgb", 1060876L);
                addValue("Format4bppIndexed", 197634L);
                addValue("Format64bppArgb", 3424269L);
                addValue("Format64bppPArgb", 1851406L);
                addValue("Format8bppIndexed", 198659L);
                addValue("Gdi", 131072L);
                addValue("Indexed", 65536L);
                addValue("Max", 15L);
                addValue("PAlpha", 524288L);
                addValue("Undefined", 0L);
            }

        });
    }

    /**
     * True when any bit of flag is set in pixelFormat; e.g. Format1bppIndexed, 196865, is 0x30101,
     * which holds both Indexed 0x10000 and Gdi 0x20000, while a flag of 0 always gives false.
     */
    public static boolean hasFlag(int pixelFormat, int flag) {
        return (pixelFormat & flag) != 0;
    }

    public static int[] getPaletteMasks(int pixelFormat) {
        // Masks come back in red, green, blue order, with alpha last when present; an indexed
        // format returns one mask covering its index bits, e.g. 0x000F for four bits.
        switch (pixelFormat) {
            case 196865: // Format1bppIndexed
                return new int[]{0x0001};
            case 197634: // Format4bppIndexed
                return new int[]{0x000F};
            case 198659: // Format8bppIndexed
                return new int[]{0x00FF};
            case 135173: // Format16bppRgb555
                return new int[]{0x007C00, 0x0003E0, 0x00001F};
            case 135174: // Format16bppRgb565
                // The 565 masks give red 5 bits (11 to 15), green 6 bits (5 to 10) and blue 5 bits
                // (0 to 4).
                return new int[]{0x00F800, 0x0007E0, 0x00001F};
            case 397319: // Format16bppArgb1555
                return new int[]{0x007C00, 0x0003E0, 0x00001F, 0x008000};
            case 137224: // Format24bppRgb
                return new int[]{0xFF0000, 0x00FF00, 0x0000FF};
            case 2498570: // Format32bppArgb
                return new int[]{0xFF0000, 0x00FF00, 0x0000FF, 0xFF000000};
            case 925707: // Format32bppPArgb
                return new int[]{0xFF0000, 0x00FF00, 0x0000FF, 0xFF000000};
            case 139273: // Format32bppRgb
                return new int[]{0xFF0000, 0x00FF00, 0x0000FF, 0xFF000000};
            case 1052676: // Format16bppGrayScale
                return new int[]{0x00FFFF};
            default:
                // Any unlisted code, including 0 and the 48 and 64 bpp formats, falls back to the
                // four 8-bit ARGB masks.
                return new int[]{0xFF0000, 0x00FF00, 0x0000FF, 0xFF000000};
        }
    }

}
