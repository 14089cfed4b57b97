/*
 * Turns a grayscale ByteBitmap into a 0/255 mask by comparing each pixel with a per-pixel
 * threshold map. binarizeMultiScale drives the pipeline. refineThreshold first builds a fine
 * threshold map from the dark pixels of a local-contrast mask. Each pyramid level then downsamples
 * the image, thresholds it with applyContrastThreshold, drops dark regions whose size is out of
 * range, and copies that level's coarser thresholds back over the fine map in blocks.
 * intersectMasks finally marks as 255 every pixel brighter than its threshold. Several methods
 * return a second bitmap, the threshold map, through element 0 of a one-slot array.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;

public class Binarizer3 {

    /**
     * Builds a local-contrast image from the minimum and maximum of a window of width 2r+1 at each
     * pixel. It passes that image to Binarizer.otsuBinarize and flips every byte of the result, so
     * high and low swap in the returned mask.
     */
    public static ByteBitmap binarize(ByteBitmap src, int r) {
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
            // Scales the contrast ratio to 0..255; the 0.001 stops a window of all zeros from
            // dividing by zero. Example: min 50 and max 150 give 100/200.001*255+0.5 ≈ 128. A flat
            // window gives 0.5, which is stored as 0.
            float val = (max - min) / (max + min + 0.001f) * 255 + 0.5f;
            // With max 255 and min 0 the value reaches about 255.5, so the clamp stops the cast
            // from wrapping to a negative byte.
            dst[i] = (byte)(val > 255 ? 255 : val);
        }


        ByteBitmap result = Binarizer.otsuBinarize(bm);
        byte[] bin = result.pixels;
        for (int i = 0; i < bin.length; ++i) {
            bin[i] = (byte)(255 - (bin[i] & 0xFF));
        }

        return result;
    }

    /**
     * Computes a threshold at each pixel from the mean and spread of intensity over the 0 pixels
     * of the binarize mask within window W. The returned mask is 0 where the window holds at least
     * ucf_lim such pixels and the pixel is at or below its threshold, and 255 elsewhere. dummy[0]
     * receives the threshold scaled to 0..255 at those 0 pixels and 0 everywhere else.
     */
    public static ByteBitmap refineThreshold(ByteBitmap src, int r, float f, int W, ByteBitmap[] dummy) {
        int width = src.width, height = src.height;
        ByteBitmap b0 = Binarizer3.binarize(src, r);
        byte[] srcPixels = src.pixels;
        byte[] inv = b0.pixels;
        ShortBitmap ucfIntegral = new ShortBitmap(width, height);
        IntegralImage2 meanFilter = new IntegralImage2(b0);
        short[] ucfIntegralData = ucfIntegral.getData();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                IntegralImage2.SumCount val = meanFilter.localSumCount(x, y, W);
                // For a mask of only 0 and 255, count minus sum/255 is the number of 0 pixels
                // counted. Values of zero or less are raised to 1, so the divisions below never
                // divide by zero.
                short ucf = (short)(val.count - val.sum / 255.0f + 0.5f);
                if (ucf <= 0) ucf = 1;
                ucfIntegralData[y * width + x] = ucf;
            }
        }

        FloatBitmap mFb = new FloatBitmap(width, height);
        float[] m = mFb.values;
        for (int i = 0; i < m.length; ++i) {
            // Only pixels that are 0 in the mask contribute intensity; all others stay 0 and add
            // nothing to the window sums.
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
                // Local mean of the contributing pixels: their summed intensity divided by their
                // count.
                sigma[ofs] = val.sum / ucfIntegralData[ofs];
                ofs++;
            }
        }


        FloatBitmap sigma2Fb = new FloatBitmap(width, height);
        float[] sigma2 = sigma2Fb.values;
        for (int i = 0; i < sigma2.length; ++i) {
            if (inv[i] == 0) {
                float Im = (srcPixels[i] & 0xFF) / 255.0f;
                // Squared deviation from this pixel's own local mean, which the next pass averages
                // over the window.
                sigma2[i] = (Im - sigma[i]) * (Im - sigma[i]);
            }
        }
        IntegralImage2 sigmaFilter = new IntegralImage2(sigma2Fb);
        ofs = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float sum = sigmaFilter.localSumCount(x, y, W).sum / ucfIntegralData[ofs];
                // Threshold becomes mean plus half the standard deviation; sqrt of the mean squared
                // deviation of the 0 pixels is used as the deviation.
                sigma[ofs] += (float)MathUtil.sqrt(sum) / 2;
                ofs++;
            }
        }

        // Minimum number of contributing pixels a window must hold. With f 0.10 and W 30 this is
        // max(90, 3) = 90.
        float ucf_lim = MathUtil.max(f * (W * W), 3.0f);

        ByteBitmap bmRes = new ByteBitmap(width, height);
        byte[] inv_ = bmRes.pixels;

        for (int i = 0; i < inv_.length; ++i) {
            float sigmaL = sigma[i];
            float Im = (srcPixels[i] & 0xFF) / 255.0f;

            // Every pixel starts as 255 with threshold 0; only pixels passing both tests keep
            // their threshold.
            inv_[i] = -1;
            sigma[i] = 0;

            if (ucf_lim <= ucfIntegralData[i] && Im <= sigmaL) {
                inv_[i] = 0;
                // Example: a threshold of 0.4 becomes 102, then 102.5 after the rounding below,
                // and is stored as 102.
                sigma[i] = sigmaL * 255;
            }
        }

        ByteBitmap bm = new ByteBitmap(width, height);
        dummy[0] = bm;
        byte[] dst = bm.pixels;

        for (int i = 0; i < dst.length; ++i) {
            float val = sigma[i] + 0.5f;
            dst[i] = (byte)(val > 255 ? 255 : val);
        }

        return bmRes;
    }

    /**
     * Shrinks the image by an integer factor; each output pixel is the truncated average of an
     * spr×spr block. Rows and columns beyond a multiple of spr are dropped, so width 101 with spr
     * 2 gives 50 columns.
     */
    public static ByteBitmap downsample(ByteBitmap bm, int spr) {
        int ph = bm.height / spr;
        int pw = bm.width / spr;
        ByteBitmap ret = new ByteBitmap(pw, ph, (byte)0xFF);
        byte[] src = bm.pixels;
        for (int y = 0; y < ph; ++y) {
            for (int x = 0; x < pw; ++x) {
                int blockW = 0;
                int val = 0;
                for (int yy = 0; yy < spr; ++yy) {
                    int ofs = ((y * spr + yy) * bm.width) + x * spr;
                    for (int xx = 0; xx < spr; ++xx) {
                        val += src[ofs + xx] & 0xFF;
                        ++blockW;
                    }
                }
                if (blockW == 0) ++blockW;
                val = val / blockW;
                ret.setPixel(x, y, (byte)val);
            }
        }

        return ret;
    }

    /**
     * Computes a threshold at each pixel from the local mean E over window W, adjusted by the
     * pixel's difference from that mean. Pixels brighter than their threshold become 255 and the
     * rest stay as created; the threshold map goes to dummy[0].
     */
    public static ByteBitmap applyLocalThreshold(ByteBitmap input, float f, int W, ByteBitmap[] dummy) {
        int width = input.width, height = input.height;
        ByteBitmap ret = new ByteBitmap(width, height);
        dummy[0] = new ByteBitmap(width, height);
        IntegralImage2 meanFilter = new IntegralImage2(input);
        byte[] src = input.pixels;
        byte[] dst = dummy[0].pixels;
        byte[] r = ret.pixels;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int i = y * width + x;
                float E = meanFilter.localMean(x, y, W);
                float Im = (float)(src[i] & 0xFF);
                float D = Im - E;
                // Example: E 100, Im 150 and f 0.5 give D 50 and 50/205 ≈ 0.244, so
                // 0.5*(0.244-1)+1 ≈ 0.622 and A ≈ 62.2, rounded to 62. Since 62 < 150, the pixel
                // becomes 255.
                float A = E * MathUtil.abs(f * (D / (255 - D) - 1) + 1);
                A = A + 0.5f;
                A = A > 255 ? 255 : A;
                dst[i] = (byte)A;
                if (A < Im) r[i] = -1;
            }
        }
        return ret;
    }

    /**
     * The threshold is f times the local mean plus the window's max-min range, with the range
     * weighted by how dark the pixel is. Pixels above the threshold become 255, and the clamped
     * threshold goes to dummy[0]. The min/max window is 2W+1 wide, while the mean helper is given
     * W.
     */
    public static ByteBitmap applyContrastThreshold(ByteBitmap input, float f, int W, ByteBitmap[] dummy) {
        int width = input.width, height = input.height;
        ByteBitmap ret = new ByteBitmap(width, height);
        dummy[0] = new ByteBitmap(width, height);
        IntegralImage2 meanFilter = new IntegralImage2(input);
        RowWindow w = new RowWindow(input, 2 * W + 1);
        int[] min_max = w.getValues();
        byte[] src = input.pixels;
        byte[] dst = dummy[0].pixels;
        byte[] r = ret.pixels;
        for (int y = 0; y < input.height; ++y) {
            for (int x = 0; x < input.width; ++x) {
                int i = y * width + x;
                float mean = meanFilter.localMean(x, y, W);
                float Im = (float)(src[i] & 0xFF);
                int minmax = min_max[i];
                int min = minmax & 0xFF;
                int max = (minmax & 0xFF00) >> 8;
                // Example: mean 120, min 40, max 200, Im 180 and f 0.52 give 160*75/255 ≈ 47.1.
                // Adding 120 gives ≈ 167.1, and times 0.52 that is ≈ 86.9, rounded to 87. 87 is
                // below 180, so the pixel becomes 255.
                float C = (max - min) * (255 - Im) / 255;
                C = mean + C;
                C = C * f;
                C = C + 0.5f;
                C = C > 255 ? 255 : C;
                dst[i] = (byte)C;
                if (C < Im) {
                    r[i] = -1;
                }
            }
        }
        return ret;
    }

    /**
     * Collects the 8-connected region of 0 pixels reached from coord into region, layer by layer,
     * and returns its size. It marks visited pixels by writing 255 into bm itself, so the caller's
     * bitmap is changed. The seed is set to 255 before any neighbour is checked, so it is counted
     * once and never found again.
     */
    public static int floodRegion(ByteBitmap bm, PointInt coord, ObjectList<PointInt> region) {
        int count = 0;

        ObjectList<PointInt> fk = new ObjectList<PointInt>();
        bm.setPixel(coord.getX(), coord.getY(), (byte)0xFF);
        fk.addItem(coord.copy());

        int width = bm.width;
        int height = bm.height;
        byte[] pixels = bm.pixels;

        while (fk.size() > 0) {
            Iterable<PointInt> flo = fk;

            // Each layer is counted and appended before its neighbours are gathered, so count
            // equals the number of points added to region.
            count += fk.size();

            region.addRange(fk);

            fk = new ObjectList<PointInt>();
            for (PointInt fl : flo) {
                int x = fl.getX();
                int y = fl.getY();

                int dx0 = -1;
                int dx1 = 1;

                int dy0 = -1;
                int dy1 = 1;

                // The offsets are narrowed at the edges so that idx never leaves the bitmap.
                if (x == 0) dx0 = 0;
                if (width-1 == x) dx1 = 0;
                if (y == 0) dy0 = 0;
                if (height-1  == y)  dy1 = 0;

                for (int dy = dy0; dy<= dy1; ++dy) {
                    int yy = y + dy;

                    int ofs = yy * width + x;
                    for (int dx = dx0; dx <= dx1; ++dx) {
                        int idx = ofs + dx;

                        if (pixels[idx] == 0) {
                            // Marking a pixel when it is found, not when it is processed, stops it
                            // from entering the next layer twice.
                            pixels[idx] = -1;

                            PointInt point = new PointInt(x + dx, yy);
                            fk.addItem(point);
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Finds each 0-pixel region of checked whose size lies outside minSz..maxSz. Those regions are
     * set to 255 in bm and to color in fillPattern at the same index; regions within the range are
     * left alone. fillPattern is indexed with bm's width.
     */
    public static void fillRegionsBySize(ByteBitmap bm, int minSz, int maxSz, ByteBitmap fillPattern, byte color) {
        int width = bm.width, height = bm.height;

        ByteBitmap checked = new ByteBitmap(bm);

        byte[] pixels = bm.pixels;
        byte[] pixels1 = fillPattern.pixels;
        byte[] ch = checked.pixels;

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Pixels already flooded read 255 in checked, so each region is measured only
                // once.
                if (ch[y * width + x] != 0) continue;

                ObjectList<PointInt> region = new ObjectList<PointInt>();

                int size = floodRegion(checked, new PointInt(x, y), region);
                if (minSz <= size && size <= maxSz) {

                } else {
                    for (int i = 0; i < region.size(); ++i) {
                        PointInt pt = region.getItem(i);
                        int idx = pt.getY() * width + pt.getX();
                        pixels[idx] = -1;
                        pixels1[idx] = color;
                    }
                }
            }
        }
    }

    /**
     * Runs the same pass as fillRegionsBySize without a fill pattern: regions smaller than minSz
     * or larger than maxSz become 255 in bm.
     */
    public static void removeSmallRegions(ByteBitmap bm, int minSz, int maxSz) {
        int width = bm.width, height = bm.height;

        ByteBitmap checked = new ByteBitmap(bm);

        byte[] ch = checked.pixels;
        byte[] pixels = bm.pixels;

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                if (ch[y * width + x] != 0) continue;

                ObjectList<PointInt> region = new ObjectList<PointInt>();

                int size = floodRegion(checked, new PointInt(x, y), region);
                if (minSz <= size && size <= maxSz) {

                } else {
                    for (int i = 0; i < region.size(); ++i) {
                        PointInt pt = region.getItem(i);
                        int idx = pt.getY() * width + pt.getX();
                        pixels[idx] = -1;
                    }
                }
            }
        }
    }

    /**
     * For every 0 pixel of pattern, writes the matching fill value into the spr×spr block of src
     * that starts at (x*spr, y*spr). src must be at least spr times pattern's size in each
     * direction.
     */
    public static void expandBlocks(ByteBitmap src, ByteBitmap pattern, ByteBitmap fill, int spr) {
        int width = pattern.width, height = pattern.height;

        byte[] dst = src.pixels;
        byte[] pixels = pattern.pixels;
        byte[] pixels1 = fill.pixels;

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {

                int idx = y * width + x;
                if (pixels[idx] != 0) continue;

                byte val = pixels1[idx];
                for (int yy = 0; yy < spr; ++yy) {
                    int ofs = ((y * spr + yy) * src.width) + x * spr;
                    for (int xx = 0; xx < spr; ++xx) {
                        dst[ofs + xx] = val;
                    }
                }

            }
        }
    }

    /**
     * Sets a pixel to 255 where b is below a and leaves the rest as created. b is read over a's
     * length, so both must be the same size. Example: a 150 and b 102 give 255.
     */
    public static ByteBitmap intersectMasks(ByteBitmap a, ByteBitmap b) {
        int width = a.width, height = a.height;
        ByteBitmap ret = new ByteBitmap(width, height);

        byte[] pixelsA = a.pixels;
        byte[] pixelsB = b.pixels;
        byte[] res = ret.pixels;

        for (int i = 0; i < pixelsA.length; ++i) {
            float A = pixelsA[i] & 0xFF;
            float B = pixelsB[i] & 0xFF;

            if (B < A) {
                res[i] = -1;
            }
        }

        return ret;
    }

    public static ByteBitmap binarizeWithBackground(ByteBitmap src, float f, int W, ByteBitmap[] dummy) {
        return applyContrastThreshold(src, f, W, dummy);
    }

    public static ByteBitmap binarizeDefault(ByteBitmap bm) {
        // With W 30 the windows are 61 wide, and the first minimum region size is 61*0.7*61 ≈
        // 2604.7 pixels.
        return Binarizer3.binarizeMultiScale(bm, 0.52f, 30, 1, 0.10f, 2, 3);
    }

    public static ByteBitmap binarizeMultiScale(ByteBitmap bm,
                    float f, int W, int d0, float f0, int spr, int pyrN) {
        int width = bm.width, height = bm.height;

        ByteBitmap curM = new ByteBitmap(width, height);

        float spf = W*2 + 1;
        float minSize = spf * 0.7f * spf;

        ByteBitmap[] tmp = new ByteBitmap[1];

        // Only the threshold map is taken from this call. It is read from tmp[0] before tmp is
        // reused below.
        refineThreshold(bm, 1, f0, W, tmp);
        ByteBitmap mask = tmp[0];
        ByteBitmap current = bm;

        int csx = 1;
        float maxSP = minSize;

        for (int i = 0; i < pyrN - 1; ++i) {
            ByteBitmap src = Binarizer3.downsample(current, spr);
            // With the defaults, level 0 works at half size and keeps regions of about 586 to
            // 10418 pixels. The last level keeps regions from about 2344 pixels up to the full
            // image area.
            float minSizeLevel = maxSP * 0.9f / (spr * spr);
            float maxSPLevel = maxSP * spr * spr;

            if (i == pyrN - 2) {
                maxSPLevel = bm.width * bm.height;
            }

            ByteBitmap binarized = binarizeWithBackground(src, f, W, tmp);
            curM = tmp[0];

            // csx is the total scale from this level back to the original, so each pixel of this
            // level covers csx×csx original pixels.
            csx *= spr;

            removeSmallRegions(binarized, (int)minSizeLevel, (int)maxSPLevel);
            // Dark regions kept at this level overwrite the finer thresholds beneath them, so
            // later, coarser levels win wherever they keep a region.
            expandBlocks(mask, binarized, curM, csx);

            maxSP = maxSPLevel;
            current = src;
        }

        // Pixels brighter than their final threshold become 255.
        mask = intersectMasks(bm, mask);


        return mask;
    }
}
