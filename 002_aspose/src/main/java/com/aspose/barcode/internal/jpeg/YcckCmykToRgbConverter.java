/*
 * Turns four decoded planes into packed RGB pixels: indexes 1 to 4 hold Y, Cb, Cr and K, and there
 * is one output row for each row of plane 1. Each pixel's Y, Cb and Cr are turned into inverted
 * RGB, clamped to 0..255 and scaled to 0..1 as C, M and Y. Together with K they then go through
 * the shared CmykColorSpace to RGB. Planes 2 to 4 must have rows at least as long as plane 1's.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.raster.CmykColorSpace;

/// Converts YCCK to RGB through CMYK
///
class YcckCmykToRgbConverter extends ColorConverter {
    public YcckCmykToRgbConverter(DecoderState decoder) {
        super(decoder);
    }

    @Override
    public int[][] convert(short[][][] decodedComponents) {
        int[][] data = new int[decodedComponents[1].length][];
    	int y;
    	int cb;
    	int cr;
    	int k;
        for (int iLine = 0; iLine < decodedComponents[1].length; iLine++) {
            data[iLine] = new int[decodedComponents[1][iLine].length];
            for (int iPixel = 0; iPixel < decodedComponents[1][iLine].length; iPixel++) {
                y = decodedComponents[1][iLine][iPixel];
                cb = decodedComponents[2][iLine][iPixel];
                cr = decodedComponents[3][iLine][iPixel];
                k = decodedComponents[4][iLine][iPixel];
                
                // Y 255 with Cb = Cr = 128 gives 0, 0 and about 0.03 for the three inverted
                // values.
                double red = 0xFF - (y + cr * 1.402 - 179.456);
                double green = 0xFF - (y - 0.34414 * cb - 0.71414 * cr + 135.45984);
                double blue = 0xFF - (y + 1.7718 * cb - 226.816);
                red = Math.min(255.0, Math.max(0.0, red));
                green = Math.min(255.0, Math.max(0.0, green));
                blue = Math.min(255.0, Math.max(0.0, blue));
                
                double[] cmyk = {red / 255.0, green / 255.0, blue / 255.0, k / 255.0};
                float[] rgb = CmykColorSpace.getSharedInstance().toRGB(new float[] {(float) cmyk[0], (float) cmyk[1], (float) cmyk[2], (float) cmyk[3]});

				// Each 0..1 component is scaled by 255 and truncated, so 0.5 becomes 127.
				data[iLine][iPixel] = packRgb((byte) (int) (rgb[0] * 255.0), (byte) (int) (rgb[1] * 255.0), (byte) (int) (rgb[2] * 255.0));
            }
        }
        return data;
    }
}
