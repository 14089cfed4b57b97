package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.ms.System.Math;

/// Converts YCCK to RGB
///
class YcckToRgbConverter extends ColorConverter {
    public YcckToRgbConverter(DecoderState decoder) {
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
                
                double red = 0xFF - (y + cr * 1.402 - 179.456);
                double green = 0xFF - (y - 0.34414 * cb - 0.071414 * cr + 135.45984);
                double blue = 0xFF - (y + 1.7718 * cb - 226.816);
                red = Math.min(255.0, Math.max(0.0, red));
                green = Math.min(255.0, Math.max(0.0, green));
                blue = Math.min(255.0, Math.max(0.0, blue));
                
                // The CMYK values are computed but never converted, so rgb stays zero.
                double[] rgb = new double[3];
                double[] cmyk = {red / 255.0, green / 255.0, blue / 255.0, k / 255.0};

				data[iLine][iPixel] = packRgb((byte) (int) (rgb[0] * 255.0), (byte) (int) (rgb[1] * 255.0), (byte) (int) (rgb[2] * 255.0));
            }
        }
        return data;
    }
}
