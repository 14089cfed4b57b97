/*
 * Holds an array of ColorValue entries used as an indexed palette. The array is built empty by the
 * no-argument constructor, taken from the caller by the two-argument one, or filled by create as
 * an evenly spaced opaque grey ramp. getColorIndex turns the entries into packed ARGB ints and
 * hands the nearest-colour lookup to IntArrayPalette. Two fixed packed-ARGB tables are exposed as
 * constants.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.raster.IntArrayPalette;

public class ColorPalette {
    private int count;
    private ColorValue[] entries;

    /**
     * Sixteen packed ARGB ints; they are also the first sixteen entries of EXTENDED_PALETTE.
     */
    public static final int[] BASIC_PALETTE =
            {-16777216, -8388608, -16744448, -8355840, -16777088, -8388480, -16744320, -8355712,
            -4144960, -65536, -16711936, -256, -16776961, -65281, -16711681, -1};

    /**
     * 256 packed ARGB ints: the sixteen of BASIC_PALETTE, then 24 zero entries, then 216 further
     * colours.
     */
    public static final int[] EXTENDED_PALETTE =
            {-16777216, -8388608, -16744448, -8355840, -16777088, -8388480, -16744320, -8355712,
            -4144960, -65536, -16711936, -256, -16776961, -65281, -16711681, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -16777216, -16777165, -16777114, -16777063, -16777012, -16776961,
            -16764160, -16764109, -16764058, -16764007, -16763956, -16763905, -16751104, -16751053, -16751002,
            -16750951, -16750900, -16750849, -16738048, -16737997, -16737946, -16737895, -16737844, -16737793,
            -16724992, -16724941, -16724890, -16724839, -16724788, -16724737, -16711936, -16711885, -16711834,
            -16711783, -16711732, -16711681, -13434880, -13434829, -13434778, -13434727, -13434676, -13434625,
            -13421824, -13421773, -13421722, -13421671, -13421620, -13421569, -13408768, -13408717, -13408666,
            -13408615, -13408564, -13408513, -13395712, -13395661, -13395610, -13395559, -13395508, -13395457,
            -13382656, -13382605, -13382554, -13382503, -13382452, -13382401, -13369600, -13369549, -13369498,
            -13369447, -13369396, -13369345, -10092544, -10092493, -10092442, -10092391, -10092340, -10092289,
            -10079488, -10079437, -10079386, -10079335, -10079284, -10079233, -10066432, -10066381, -10066330,
            -10066279, -10066228, -10066177, -10053376, -10053325, -10053274, -10053223, -10053172, -10053121,
            -10040320, -10040269, -10040218, -10040167, -10040116, -10040065, -10027264, -10027213, -10027162,
            -10027111, -10027060, -10027009, -6750208, -6750157, -6750106, -6750055, -6750004, -6749953, -6737152,
            -6737101, -6737050, -6736999, -6736948, -6736897, -6724096, -6724045, -6723994, -6723943, -6723892,
            -6723841, -6711040, -6710989, -6710938, -6710887, -6710836, -6710785, -6697984, -6697933, -6697882,
            -6697831, -6697780, -6697729, -6684928, -6684877, -6684826, -6684775, -6684724, -6684673, -3407872,
            -3407821, -3407770, -3407719, -3407668, -3407617, -3394816, -3394765, -3394714, -3394663, -3394612,
            -3394561, -3381760, -3381709, -3381658, -3381607, -3381556, -3381505, -3368704, -3368653, -3368602,
            -3368551, -3368500, -3368449, -3355648, -3355597, -3355546, -3355495, -3355444, -3355393, -3342592,
            -3342541, -3342490, -3342439, -3342388, -3342337, -65536, -65485, -65434, -65383, -65332, -65281, -52480,
            -52429, -52378, -52327, -52276, -52225, -39424, -39373, -39322, -39271, -39220, -39169, -26368, -26317,
            -26266, -26215, -26164, -26113, -13312, -13261, -13210, -13159, -13108, -13057, -256, -205, -154, -103, -52,
            -1};

    // Creates a grayscale palette with the given number of entries, or null if the number is out of range.
    public static ColorPalette create(int capacity)
    {
        ColorPalette palette = new ColorPalette();
        // The accepted range is 0 to 256 inclusive; a negative or larger capacity skips allocation
        // and falls through to return null, and 0 yields a palette whose entries array is empty.
        if (capacity >= 0 && capacity <= 256)
        {
            palette.entries = new ColorValue[capacity];
            if (palette.entries == null)
            {
                return null;
            }

            palette.count = 0;

            // With 256 entries the index itself is the grey level; the general formula would give
            // the same result, since i*255/255 equals i.
            if (capacity == 256)
            {
                for (int i = 0; i < 256; i++)
                {
                    // Alpha 0xFF makes every grey entry fully opaque.
                    palette.entries[i] = ColorValue.fromArgb(0xFF, i, i, i);
                }
            }
            else
            {
                for (int i = 0; i < capacity; i++)
                {
                    // Integer division spreads the levels over 0..255 so the first entry is black
                    // and the last white; e.g. capacity 4 gives 0, 85, 170, 255, and capacity 1
                    // divides by max(0,1)=1, so its only entry is 0.
                    int color = i * 255 / Math.max(capacity - 1, 1);
                    palette.entries[i] = ColorValue.fromArgb(0xFF, color, color, color);
                }
            }

            return palette;
        }

        return null;
    }

    public ColorPalette()
    {
    	// The ColorValue Class object is cached in a static field on first construction and used
    	// to make a zero-length array, so a new palette starts with no entries.
    	Class c = colorValueClass;

        if (c == null)
        {
            c = new ColorValue[0].getClass().getComponentType();
            colorValueClass = c;
        }

        entries = (ColorValue[])ArrayHelper.createInstance(c, 0);
    }
    
    /**
     * Keeps the caller's array itself as entries, so later changes to that array show through
     * getEntries and getColorIndex.
     */
    public ColorPalette(int size, ColorValue[] palette) {
      count = size;
      entries = palette;
    }
    
    /**
     * Returns the internal array, not a copy.
     */
    public ColorValue[] getEntries() {return entries;}

    /**
     * Index of the entry nearest to the given ARGB colour.
     */
    public int getColorIndex(int color) {
        // Rebuilt on every call; entries are converted in order, so the index that findIndex
        // returns lines up with the entries array.
        int[] colors = new int[entries.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = entries[i].toArgb();
        }
        return new IntArrayPalette(colors).findIndex(color);
    }

    static Class colorValueClass;
}
