/*
 * Converts packed RGB pixels into four planes, Y, Cb, Cr and K. Each pixel goes through the shared
 * CMYK color space. The cyan, magenta and yellow inks are inverted back to 0 to 255 and run
 * through the standard YCbCr formulas, while K is stored directly. The planes sit at indices 1 to
 * 4, and index 0 is left null.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.raster.CmykColorSpace;

class RgbToYcckConverter
extends ScanDecoder {
    public RgbToYcckConverter(JpegFrame encoderFactory) {
        super(encoderFactory);
    }

    @Override
    public short[][] decodeRows(int[] pixels) {
        return toYcc(pixels);
    }

    public short[][] toYcc(int[] pixels) {
        short[][] shortArray = new short[BlockConstants.limit][];
        shortArray[1] = new short[pixels.length];
        shortArray[2] = new short[pixels.length];
        shortArray[3] = new short[pixels.length];
        shortArray[4] = new short[pixels.length];
        for (int p = 0; p < pixels.length; ++p) {
            double[] rgb = new double[]{pixels[p] >> 16 & 255, pixels[p] >> 8 & 255, pixels[p] >> 0 & 255};
            // Channels are scaled to 0 to 1 for `fromRGB`, and the resulting inks are scaled back
            // by 255.
            float[] cmyk = CmykColorSpace.getSharedInstance().fromRGB(
                    new float[]{(float) (rgb[0] / 255.0), (float) (rgb[1] / 255.0), (float) (rgb[2] / 255.0)});
            double dc = cmyk[0] * 255.0;
            double mg = cmyk[1] * 255.0;
            double yl = cmyk[2] * 255.0;
            double kk = cmyk[3] * 255.0;
            // Each ink is clamped to 0 to 255 and then inverted. A cyan of 0.2 gives 51, so fc is
            // 204.
            int fc = 255 - ((byte)(int)MathUtil.min(255.0, MathUtil.max(0.0, dc)) & 255);
            int fm = 255 - ((byte)(int)MathUtil.min(255.0, MathUtil.max(0.0, mg)) & 255);
            int fy = 255 - ((byte)(int)MathUtil.min(255.0, MathUtil.max(0.0, yl)) & 255);
            byte yw = (byte)(int)(0.299 * fc + 0.587 * fm + 0.114 * fy);
            // The +128 centres the chroma values. The `(int)` casts truncate instead of rounding.
            byte cb = (byte)(int)(-0.16874 * fc - 0.33126 * fm + 0.5 * fy + 128.0);
            byte cr = (byte)(int)(0.5 * fc - 0.41869 * fm - 0.08131 * fy + 128.0);
            shortArray[1][p] = (short)(yw & 255);
            shortArray[2][p] = (short)(cb & 255);
            shortArray[3][p] = (short)(cr & 255);
            // K is not clamped: the cast to int and then to byte keeps only its low 8 bits.
            shortArray[4][p] = (short)((byte)(int)kk & 255);
        }
        return shortArray;
    }
}
