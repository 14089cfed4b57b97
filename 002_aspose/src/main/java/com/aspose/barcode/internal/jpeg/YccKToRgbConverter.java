/*
 * Converts four-plane YCCK samples to packed RGB pixels by way of a CMYK color, row by row.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.raster.CmykColor;
import com.aspose.barcode.internal.raster.CmykColorUtil;

class YccKToRgbConverter extends ColorConverter{
    public YccKToRgbConverter(DecoderState sourceState) {
        super(sourceState);
    }
    
    @Override
    public int[][] convert(short[][][] planes) {
        // Dimensions follow plane 1; planes 1 to 4 are read as Y, Cb, Cr and K, so they must match
        // it.
        int[][] output = new int[planes[1].length][];
        
        for (int y = 0; y < output.length; y++) {
            output[y] = new int[planes[1][y].length];
            
            for (int x = 0; x < output[y].length; x++) {
                final double y2 = planes[1][y][x];
                final double u = planes[2][y][x];
                final double v = planes[3][y][x];
                final double k = planes[4][y][x];

                // The constants fold the 128 chroma offset into one term: 1.402 × 128 = 179.456,
                // (0.34414 + 0.71414) × 128 = 135.45984, 1.7718 × 128 = 226.816.
                final double r = y2 + 1.402*v - 179.456;
                final double g = y2 - 0.34414*u - 0.71414*v + 135.45984;
                final double b = y2 + 1.77180*u - 226.816;

                // For in-range values 255 - (255 - r) returns r, e.g. r = 200 gives 55 then 200; K
                // goes through the same low-byte cast.
                output[y][x] = CmykColorUtil.toRgbValue(CmykColor
                        .fromCmyk(255 - ((byte)(int)(255.0 - r) & 0xff), 
                                  255 - ((byte)(int)(255.0 - g) & 0xff), 
                                  255 - ((byte)(int)(255.0 - b) & 0xff), 
                                  255 - ((byte)(int)k & 0xff)
                        ).duplicate());
            }
        }
        
        return output;
    }
}
