/*
 * Converts Y, Cb and Cr planes at indices 0 to 2 into rows of packed colour values, one per
 * sample. The per-sample arithmetic is delegated to the inherited `toArgb`. Output dimensions
 * follow plane 0, so planes 1 and 2 must have at least as many rows and samples per row.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Short;

class YcbcrToRgbConverter
extends ColorConverter {
    public YcbcrToRgbConverter(DecoderState decoderFactory) {
        super(decoderFactory);
    }

    @Override
    public int[][] convert(short[][][] components) {
        return toRgb(components);
    }

    public int[][] toRgb(short[][][] components) {
        int[][] rgbArray = new int[components[0].length][];
        for (int blockI = 0; blockI < components[0].length; ++blockI) {
            rgbArray[blockI] = new int[components[0][blockI].length];
            for (int x = 0; x < components[0][blockI].length; ++x) {
                short yw = components[0][blockI][x];
                short cb = components[1][blockI][x];
                short cr = components[2][blockI][x];
                try {
                    rgbArray[blockI][x] = this.toArgb(yw, cb, cr);
                    continue;
                }
                catch (RuntimeException e) {
                    throw new IllegalStateException(StringFormatter.format("{0}: {1}", new Object[]{e.getMessage(), StringFormatter.format("Color convertation exception ({0}, {1}, {2})", new Object[]{_Short.valueOf(yw), _Short.valueOf(cb), _Short.valueOf(cr)})}));
                }
            }
        }
        return rgbArray;
    }
}
