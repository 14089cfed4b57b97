package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.List;

/**
 * Angle estimation utilities.
 */
public class AngleUtils
{
    /**
     * Returns the dominant angle estimated from directional gradient sums.
     *
     * @param features gradient sums; entries (0, 2) and (1, 3) are centred in pairs
     * @return angle in radians
     */
    public static float dominantAngle(float[] features) {
        float angle = 0;

        // The input is cloned so that centring does not change the caller's sums. At least four
        // entries are required.
        float[] f = features.clone();
        float x = MathUtil.midpoint(f[0], f[2]);
        f[0] -= x;
        f[2] -= x;
        x = MathUtil.midpoint(f[1], f[3]);
        f[1] -= x;
        f[3] -= x;

        {
            float max = f[0];
            int maxSub = 0;
            for (int i = 1; i < f.length; i++) {
                if (max < f[i]) {
                    max = f[i];
                    maxSub = i;
                }
            }
            
            // If the largest centred sum is zero, the area is flat. Returning here also avoids
            // dividing by zero below.
            if (f[maxSub] == 0.0f) {
                return 0;
            }

            // direction paired with the maximum one, excluded from the second search
            int maxSub2 = ((maxSub & 1) | ((~maxSub) & 2));
            
            int secondMaxSub = 0;
            float secondMax = 0;
            for (int i = 0; i < f.length; i++) {
                if (i != maxSub && i != maxSub2) {
                    if (secondMax < f[i]) {
                        secondMaxSub = i;
                        secondMax = f[i];
                    }
                }
            }

            float sign = 1.0f;
            float offset = 0.0f;
            switch (maxSub) {
                case 0:
                    if (3 == secondMaxSub) {
                        sign = -1.0f;
                    }
                    offset = 0;
                    break;
                case 1:
                    if (secondMaxSub == 0) {
                        sign = -1.0f;
                    }
                    // PI / 4
                    offset = 0.7853982F;
                    break;
                case 2:
                    if (1 == secondMaxSub) {
                        sign = -1.0f;
                    }
                    // PI / 2
                    offset = 1.5707964F;
                    break;
                case 3:
                    if (2 == secondMaxSub) {
                        sign = -1.0f;
                    }
                    // -PI / 4
                    offset = -0.7853982F;
                    break;
            }

            // PI / 8
            float stepSize = 0.3926991F;
            // Worked example: maxSub 1, secondMaxSub 0, and secondMax half of the maximum. This
            // gives 0.785 - 0.5 * 0.393, which is about 0.589 rad.
            angle = offset + sign * (secondMax / f[maxSub] * stepSize);
        }

        return angle;
    }

    /**
     * Accumulates centred gradient magnitudes around each interior point.
     *
     * @param points points to load data from
     * @param bitmap bitmap to fetch data from
     * @param target four accumulated directional sums
     */
    public static void accumulateSamples(List<PointInt> points, ByteBitmap bitmap, float[] target) {
        // The pixels are row-major with a stride equal to the width, so the index of (x, y) is y *
        // width + x.
        final byte[] image = bitmap.pixels;
        final int stride = bitmap.width;

        int[] kernel = new int[4];
        int limit = points.size();
        
        for (int i = 0; i < limit; i++) {
            int xc = points.get(i).getX();
            int yc = points.get(i).getY();
            
            // border pixels are skipped
            if (xc <= 0 || yc <= 0 || (bitmap.width - 1) <= xc || (bitmap.height - 1) <= yc) {
                continue;
            }
            
            int rowBase = (yc - 1) * stride + xc;

            // Opposite neighbours share a slot. Slot 0 holds top and bottom, 1 holds top-left and
            // bottom-right, 2 holds left and right, and 3 holds top-right and bottom-left.
            kernel[1] = image[rowBase - 1] & 0xFF;
            kernel[0] = image[rowBase] & 0xFF;
            // The order of these index steps matters. The walk moves across the top row, then
            // through the left, centre and right pixels, then across the bottom row, visiting each
            // neighbour exactly once.
            rowBase++;
            kernel[3] = image[rowBase] & 0xFF;
            rowBase += (stride - 2);
            kernel[2] = image[rowBase] & 0xFF;
            rowBase++;
            
            // centre pixel
            int mean = image[rowBase] & 0xFF;
            kernel[0] = MathUtil.clamp(kernel[0] - mean);
            kernel[3] = MathUtil.clamp(kernel[3] - mean);
            kernel[2] = MathUtil.clamp(kernel[2] - mean);
            kernel[1] = MathUtil.clamp(kernel[1] - mean);
            rowBase++;
            
            kernel[2] += MathUtil.clamp((image[rowBase] & 0xFF) - mean);
            rowBase += (stride - 2);
            kernel[3] += MathUtil.clamp((image[rowBase] & 0xFF) - mean);
            rowBase++;
            
            kernel[0] += MathUtil.clamp((image[rowBase] & 0xFF) - mean);
            rowBase++;
            kernel[1] += MathUtil.clamp((image[rowBase] & 0xFF) - mean);
            
            // centralize input.
            int halfSum;
            halfSum = MathUtil.midpoint(kernel[0], kernel[2]);
            kernel[0] -= halfSum;
            kernel[2] -= halfSum;
            
            halfSum = MathUtil.midpoint(kernel[1], kernel[3]);
            kernel[1] -= halfSum;
            kernel[3] -= halfSum;
            
            // Sums are added to whatever target already holds. The caller must zero target before
            // the first call.
            target[0] += kernel[0];
            target[1] += kernel[1];
            target[2] += kernel[2];
            target[3] += kernel[3];
        }
    }

    /**
     * Eliminates angle boundaries, sets the value within the range [0: PI).
     *
     * @param angleF Angle to be eliminated
     * @return a value between 0 (inclusive) and PI (exclusive)
     * @see #wrapAngle
     */
    public static float normalizeAngle(float angleF) {
        // The atan of tan folds any angle into (-PI/2, PI/2). For example, 3*PI/4 becomes -PI/4.
        double angle = Math.atan(Math.tan(angleF));
        if (angle < 0) {
            angle = Math.PI / 2 - MathUtil.clamp(angle) + Math.PI / 2;
        }
        return (float)angle;
    }

    /**
     * Eliminates angle boundaries, transforms value to the range (-PI/2: PI/2).
     *
     * @param angleF Angle to be eliminated
     * @return a value between -PI/2 and PI/2
     * @see #normalizeAngle
     */
    public static float wrapAngle(float angleF) {
        return (float)Math.atan(Math.tan(angleF));
    }

    /**
     * Eliminates angle boundaries, sets the value within the range [0: PI).
     *
     * @param angle Angle to be eliminated
     * @return a value between 0 (inclusive) and PI (exclusive)
     * @see #wrapAngle
     */
    public static double normalizeAngle(double angle) {
        // The atan of tan folds any angle into (-PI/2, PI/2). Negative results are then shifted
        // into the upper half of the range.
        angle = Math.atan(Math.tan(angle));
        if (angle < 0) {
            angle = Math.PI / 2 - MathUtil.clamp(angle) + Math.PI / 2;
        }
        return angle;
    }

    /**
     * Eliminates angle boundaries, transforms value to the range (-PI/2: PI/2).
     *
     * @param angle Angle to be eliminated
     * @return a value between -PI/2 and PI/2
     * @see #normalizeAngle
     */
    public static double wrapAngle(double angle) {
        angle = Math.atan(Math.tan(angle));
        return angle;
    }

    /**
     * Flat area filter
     *
     * @param image data to validate
     * @return <code>true</code> if the maximum value is zero
     */
    public static boolean isAllZero(float[] image) {
        // The scan starts from element 0, so an empty array throws an exception. The result is
        // true only when the largest value is exactly zero.
        float max = image[0];
        for (int i = 0; i < image.length; i++) {
            if (max < image[i]) {
                max = image[i];
            }
        }

        // Zero detection
        return 0.0f == max;
    }
}
