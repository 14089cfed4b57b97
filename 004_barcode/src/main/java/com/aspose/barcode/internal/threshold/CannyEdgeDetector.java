/*
 * Finds edges in a grayscale bitmap in the Canny style. GradientFilters.computeGradients supplies
 * a direction bitmap and a magnitude bitmap. quantizeDirections snaps each direction to 0, 45, 90
 * or 135. detectEdges then thins the magnitudes by non-maximum suppression and applies a
 * two-threshold pass with minValue and maxValue. Both passes write only interior pixels, so the
 * outermost rows and columns stay as the new ByteBitmap holds them.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.codetables.GradientFilters;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.BitmapSurface;
import com.aspose.barcode.internal.tuples.Pair;

public class CannyEdgeDetector {
    /**
     * minValue and maxValue are compared as unsigned 0-255 values. A pixel below maxValue survives
     * only if it is at least minValue and one of its 8 neighbours reaches maxValue.
     */
    public static ByteBitmap detectEdges(ByteBitmap src, byte minValue, byte maxValue) {
        ByteBitmap bitmap = new ByteBitmap(src.width, src.height);
        Pair<ByteBitmap, FloatBitmap> gradients = GradientFilters.computeGradients(src);
        ByteBitmap angles = gradients.first;
        new BitmapSurface(angles.width, angles.height);
        FloatBitmap mags = gradients.second;
        // Rewrites the direction bitmap in place, so the switch below sees only the four quantized
        // angles.
        quantizeDirections(angles);
        // The largest magnitude scales kept pixels to 0-255; for example, magnitude 50 with a
        // maximum of 200 becomes (byte) 63.
        float maxIntensity = 0.0F;
        float[] data = mags.values;
        for (int i = 0; i < data.length; i++) {
            maxIntensity = MathUtil.max(data[i], maxIntensity);
        }

        for (int y = 1; y < src.height - 1; y++) {
            for (int x = 1; x < src.width - 1; x++) {
                float val1 = 1.0F;
                float val2 = 1.0F;
                // The mask reads the signed byte as 0-255, which is how 135 (stored as -121)
                // matches its case. Each case fetches the two neighbours on either side along that
                // direction.
                switch (angles.getPixel(x, y) & 255) {
                    case 0:
                        val1 = mags.getValue(x - 1, y);
                        val2 = mags.getValue(x + 1, y);
                        break;
                    case 135:
                        val1 = mags.getValue(x - 1, y + 1);
                        val2 = mags.getValue(x + 1, y - 1);
                        break;
                    case 45:
                        val1 = mags.getValue(x + 1, y + 1);
                        val2 = mags.getValue(x - 1, y - 1);
                        break;
                    case 90:
                        val1 = mags.getValue(x, y + 1);
                        val2 = mags.getValue(x, y - 1);
                        break;
                }

                // A pixel is kept only if it is not smaller than either neighbour along its
                // direction, so equal neighbours are both kept.
                if (mags.getValue(x, y) < val1 || mags.getValue(x, y) < val2)
                    bitmap.setPixel(x, y, (byte) 0);
                else
                    bitmap.setPixel(x, y, (byte) (mags.getValue(x, y) / maxIntensity * 255.0F));
            }
        }
        for (int bbmpY = 1; bbmpY < src.height - 1; bbmpY++) {
            for (int x = 1; x < src.width - 1; x++) {
                // Pixels at or above maxValue are left unchanged. Zeroing happens in place, but
                // only pixels already below maxValue get zeroed, so the scan order does not change
                // any neighbour test.
                if ((bitmap.getPixel(x, bbmpY) & 0xFF) < (maxValue & 0xFF))
                    if ((bitmap.getPixel(x, bbmpY) & 0xFF) < (minValue & 0xFF)) {
                        bitmap.setPixel(x, bbmpY, (byte) 0);
                    } else if ((bitmap.getPixel(x - 1, bbmpY) & 0xFF) < (maxValue & 0xFF) && (bitmap.getPixel(x + 1, bbmpY) & 0xFF) < (maxValue & 0xFF) && (bitmap.getPixel(x - 1, bbmpY - 1) & 0xFF) < (maxValue & 0xFF) && (bitmap.getPixel(x, bbmpY - 1) & 0xFF) < (maxValue & 0xFF) && (bitmap.getPixel(x + 1, bbmpY - 1) & 0xFF) < (maxValue & 0xFF) && (bitmap.getPixel(x - 1, bbmpY + 1) & 0xFF) < (maxValue & 0xFF) && (bitmap.getPixel(x, bbmpY + 1) & 0xFF) < (maxValue & 0xFF) && (bitmap.getPixel(x + 1, bbmpY + 1) & 0xFF) < (maxValue & 0xFF))
                        bitmap.setPixel(x, bbmpY, (byte) 0);
            }
        }
        return bitmap;
    }

    public static void quantizeDirections(ByteBitmap bitmap) {
        byte[] pixels = bitmap.pixels;
        for (int i = 0, l = pixels.length; i < l; i++) {
            // Bins the 0-255 direction value; for example, 100 falls in [67.5, 112.5) and becomes
            // 90, and 170 wraps back to 0.
            double pixel = (double) (pixels[i] & 255);
            byte res;
            if (pixel < 22.5D) res = 0;
            else if (pixel < 67.5D) res = 45;
            else if (pixel < 112.5D) res = 90;
            else if (pixel < 157.5D) res = -121;
            else res = 0;
            // 135 does not fit in a signed byte, so it is stored as -121 and recovered with & 255
            // when read.
            pixels[i] = res;
        }
    }
}
