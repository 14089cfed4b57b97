/*
 * Converts YCbCr planes into packed colour rows using four precomputed 256-entry tables of chroma
 * contributions. Each contribution is added to Y and clamped through the decoder's range-limit
 * table before `toArgb` packs the three channels. The Y plane is the first non-null entry of the
 * input, with Cb and Cr directly after it, so the planes may start at index 0 or 1.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Byte;

class YcbcrToRgbLookupConverter
extends ColorConverter {
    private int[] cbToBlue;
    private int[] cbToGreen;
    private int[] crToGreen;
    private int[] crToRed;

    public YcbcrToRgbLookupConverter(DecoderState decoderFactory) {
        super(decoderFactory);
        this.initTables();
    }

    @Override
    public int[][] convert(short[][][] components) {
        return toRgb(components);
    }

    public int[][] toRgb(short[][][] components) {
        // These defaults survive only when no entry is non-null.
        byte yIndex = 1;
        byte cbIndex = 2;
        byte crIndex = 3;
        // the first non-null component holds Y, followed by Cb and Cr
        for (byte idx = 0; (idx & 255) < components.length; ++idx) {
            if (components[idx & 255] == null) continue;
            yIndex = idx;
            cbIndex = (byte)((idx & 255) + 1);
            crIndex = (byte)((idx & 255) + 2);
            break;
        }
        int[][] rgbArray = new int[components[yIndex & 255].length][];
        for (int r1 = 0; r1 < components[yIndex & 255].length; ++r1) {
            rgbArray[r1] = new int[components[yIndex & 255][r1].length];
            int r2 = 0;
            while (r2 < components[yIndex & 255][r1].length) {
                short yValue = components[yIndex & 255][r1][r2];
                short cbValue = components[cbIndex & 255][r1][r2];
                short crValue = components[crIndex & 255][r1][r2];
                // The decoder's range-limit offset is added before indexing, so negative sums or
                // sums above 255 still land inside the table.
                byte red = decoder.getRangeLimitTable()[decoder.getRangeLimitOffset() + yValue + this.crToRed[crValue]];
                // The two green terms stay in 16.16 form and are summed before a single shift, so
                // the pair is rounded once. The 32768 stored in `cbToGreen` supplies that rounding
                // half.
                byte green = decoder.getRangeLimitTable()[decoder.getRangeLimitOffset() + yValue + IntMath.shiftRight(this.cbToGreen[cbValue] + this.crToGreen[crValue], 16)];
                byte blue = decoder.getRangeLimitTable()[decoder.getRangeLimitOffset() + yValue + this.cbToBlue[cbValue]];
                try {
                    rgbArray[r1][r2] = this.toArgb(red, green, blue);
                    ++r2;
                }
                catch (RuntimeException e) {
                    throw new IllegalStateException(StringFormatter.format("{0}: {1}", new Object[]{e.getMessage(), StringFormatter.format("Color convertation exception ({0}, {1}, {2})", new Object[]{_Byte.valueOf(red), _Byte.valueOf(green), _Byte.valueOf(blue)})}));
                }
            }
        }
        return rgbArray;
    }

    // 16.16 fixed-point value
    private static int toFixed(double value) {
        return (int)(value * 65536.0 + 0.5);
    }

    private void initTables() {
        this.crToRed = new int[256];
        this.cbToBlue = new int[256];
        this.crToGreen = new int[256];
        this.cbToGreen = new int[256];
        int i = 0;
        // As i runs from 0 to 255, z runs from -128 to 127. The table index is therefore the raw
        // chroma sample, and z is its value centred on zero.
        for (int z = -128; i < 256; ++i, ++z) {
            // Red and blue are reduced to integers here, with 32768 rounding before the 16-bit
            // shift. At i=255, z=127, toFixed(1.402)=91881, and (91881*127+32768)>>16 gives 178.
            this.crToRed[i] = IntMath.shiftRight(YcbcrToRgbLookupConverter.toFixed(1.402) * z + 32768, 16);
            this.cbToBlue[i] = IntMath.shiftRight(YcbcrToRgbLookupConverter.toFixed(1.772) * z + 32768, 16);
            this.crToGreen[i] = -YcbcrToRgbLookupConverter.toFixed(0.71414) * z;
            this.cbToGreen[i] = -YcbcrToRgbLookupConverter.toFixed(0.34414) * z + 32768;
        }
    }
}
