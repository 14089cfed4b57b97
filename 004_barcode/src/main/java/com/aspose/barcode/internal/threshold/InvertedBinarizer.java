/*
 * Produces a 0/255 mask in which a pixel is 0 only if two tests hold. Its window must hold enough
 * 0 pixels of a local-contrast mask, and its intensity must be at most the local mean of those
 * pixels plus half their deviation. binarizeInverted builds the contrast mask, and binarizeLocal
 * turns it into per-pixel counts, means and deviations through IntegralImage2 sums.
 * binarizeInvertedDefault fixes r 1, f 0.1 and W 30.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.core.MathUtil;

public class InvertedBinarizer {

    public static ByteBitmap binarizeInverted(ByteBitmap src, int r) {
        int width = src.width, height = src.height;
        ByteBitmap bm = new ByteBitmap(width, height);
        RowWindow w = new RowWindow(src, 2 * r + 1);
        int[] min_max = w.getValues();
        byte[] dst = bm.pixels;
        for (int i = 0; i < min_max.length; ++i) {
            // low byte holds the window minimum, the next byte the maximum
            int minmax = min_max[i];
            int min = minmax & 0xFF;
            int max = (minmax & 0xFF00) >> 8;
            // Example: min 50 and max 150 give about 128, while a flat window gives 0.
            float val = (max - min) / (max + min + 0.001f) * 255 + 0.5f;
            dst[i] = (byte)(val > 255 ? 255 : val);
        }


        ByteBitmap result = Binarizer.otsuBinarize(bm);
        byte[] bin = result.pixels;
        for (int i = 0; i < bin.length; ++i) {
            // Flips each byte of the Binarizer.otsuBinarize result, so 0 becomes 255 and 255
            // becomes 0.
            bin[i] = (byte)(255 - (bin[i] & 0xFF));
        }

        return result;
    }

    public static ByteBitmap binarizeInvertedDefault(ByteBitmap bm) {
        return binarizeLocal(bm, 1, 0.1f, 30);
    }

    public static ByteBitmap binarizeLocal(ByteBitmap src, int r, float f, int W) {
        int width = src.width, height = src.height;
        ByteBitmap bm0 = InvertedBinarizer.binarizeInverted(src, r);
        byte[] srcPixels = src.pixels;
        byte[] inv = bm0.pixels;
        FloatBitmap ucf = new FloatBitmap(width, height);
        IntegralImage2 meanFilter = new IntegralImage2(bm0);
        float[] ucfData = ucf.values;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                IntegralImage2.SumCount val = meanFilter.localSumCount(x, y, W);
                // For a mask of only 0 and 255, this is the count of 0 pixels, kept fractional
                // here. It is raised to 1 when zero or less, so the divisions below are always
                // defined.
                float ucfVal = val.count - val.sum / 255f;
                if (ucfVal <= 0) ucfVal = 1;
                ucf.setValue(x, y, ucfVal);
            }
        }

        FloatBitmap mFb = new FloatBitmap(width, height);
        float[] m = mFb.values;
        for (int i = 0; i < m.length; ++i) {
            if (inv[i] == 0) {
                m[i] = (srcPixels[i] & 0xFF) / 255.0f;
            }
        }
        IntegralImage2 mFilter = new IntegralImage2(mFb);

        FloatBitmap sigmaFb = new FloatBitmap(width, height);
        float[] sigma = sigmaFb.values;
        int ofs = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                IntegralImage2.SumCount val = mFilter.localSumCount(x, y, W);
                sigma[ofs] = val.sum / ucfData[ofs];
                ofs++;
            }
        }


        FloatBitmap sigma2Fb = new FloatBitmap(width, height);
        float[] sigma2 = sigma2Fb.values;
        for (int i = 0; i < sigma2.length; ++i) {
            if (inv[i] == 0) {
                float Im = (srcPixels[i] & 0xFF) / 255.0f;
                sigma2[i] = (Im - sigma[i]) * (Im - sigma[i]);
            }
        }
        IntegralImage2 sigmaFilter = new IntegralImage2(sigma2Fb);
        ofs = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float sum = sigmaFilter.localSumCount(x, y, W).sum / ucfData[ofs];
                // The threshold becomes the local mean plus half the root mean squared deviation
                // of the contributing pixels.
                sigma[ofs] += (float)MathUtil.sqrt(sum) / 2;
                ofs++;
            }
        }

        // With the defaults, max(0.1*900, 3) = 90 contributing pixels are needed.
        float ucf_lim = MathUtil.max(f * (W * W), 3.0f);

        ByteBitmap bmRes = new ByteBitmap(width, height);
        byte[] inv_ = bmRes.pixels;

        for (int i = 0; i < inv_.length; ++i) {
            float sigmaL = sigma[i];
            float Im = (srcPixels[i] & 0xFF) / 255.0f;

            // Every pixel defaults to 255; only pixels meeting both tests become 0.
            inv_[i] = -1;

            if (ucf_lim <= ucfData[i] && Im <= sigmaL) {
                inv_[i] = 0;
            }
        }

        return bmRes;
    }
}
