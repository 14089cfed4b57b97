/*
 * Builds a summed-area table from a byte matrix or a float bitmap, then answers window sums and
 * means from it in constant time. The table is one cell larger than the source in each direction,
 * with row 0 and column 0 left at zero. Cell (x, y) therefore holds the sum of all source values
 * whose column is below x and whose row is below y. boxMean, boxStats and getWindowSum clamp a
 * square window to the image and combine four table corners, and BoxStats carries a window's sum
 * together with its clamped area.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.ms.System.ObjectHelper;

class IntegralImage {
    protected FloatBitmap integral;

    protected FloatBitmap buildIntegral(BitMatrix2 m) {
        FloatBitmap newm = new FloatBitmap(m.getWidth() + 1,
                m.getHeight() + 1, 0f);

        byte[] data = m.getData();
        float[] result = newm.getData();

        float sum;

        int width = newm.getWidth();
        int height = newm.getHeight();

        int indOrig;
        int indLast;
        int indCurr;
        int iMax, jMin;

        // Each row keeps a running sum. Adding the cell above and subtracting the one above-left
        // makes it telescope to this row's prefix plus the table value above, since column 0 is
        // zero. Example: source rows 1 2 and 3 4 give table rows 0 0 0, 0 1 3 and 0 4 10. Bytes
        // are read unsigned.
        for (int i = 1; i < height; i++) {
            sum = 0f;
            indOrig = (i - 1) * m.getWidth();
            iMax = i * width + 1;
            jMin = i * width + width;
            indLast = (i - 1) * width + 1;
            indCurr = indLast - 1;
            for (int j = iMax; j < jMin; j++) {
                sum = sum + (data[indOrig] & 0xFF) +
                        result[indLast] -
                        result[indCurr];
                result[j] = sum;
                indOrig++;
                indLast++;
                indCurr++;
            }
        }
        return newm;
    }

    protected FloatBitmap buildIntegral(FloatBitmap m) {
        FloatBitmap newm = new FloatBitmap(m.getWidth() + 1,
                m.getHeight() + 1, 0f);

        float[] data = m.getData();
        float[] result = newm.getData();

        float sum;

        int width = newm.getWidth();
        int height = newm.getHeight();

        int indOrig;
        int indLast;
        int indCurr;
        int iMax, jMin;

        for (int i = 1; i < height; i++) {
            sum = 0f;
            indOrig = (i - 1) * m.getWidth();
            iMax = i * width + 1;
            jMin = i * width + width;
            indLast = (i - 1) * width + 1;
            indCurr = indLast - 1;
            for (int j = iMax; j < jMin; j++) {
                // Uses the same recurrence as the byte version, adding the float values as they
                // are.
                sum = sum + data[indOrig] +
                        result[indLast] -
                        result[indCurr];
                result[j] = sum;
                indOrig++;
                indLast++;
                indCurr++;
            }
        }
        return newm;
    }


    /**
     * Value pair returned by boxStats: the window sum and the number of cells the window covers
     * after clamping. equals compares both fields.
     */
    static class BoxStats extends Struct {
        public float sum;
        public float area;

        public BoxStats() {}

        public void copyTo(BoxStats target) {
            target.sum = this.sum;
            target.area = this.area;
        }

        public BoxStats copy() {
            BoxStats target = new BoxStats();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean sameValues(BoxStats other) {
            return other.sum == this.sum &&
                    other.area == this.area;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof BoxStats)) {
                return false;
            }
            return sameValues((BoxStats) obj);
        }

        @Override
        public Object copyValue() {
            return this.copy();
        }
    }


    public IntegralImage(FloatBitmap m) {
        this.integral = this.buildIntegral(m);
    }

    public IntegralImage(BitMatrix2 m) {
        this.integral = this.buildIntegral(m);
    }

    /**
     * ci is the column and cj the row of the centre, and the window spans wi cells each way. Right
     * and bottom are exclusive in table coordinates, and the window is clamped to the image.
     * Example: on the 2x2 source above, boxMean(0, 0, 1) clamps to the whole image and returns 10
     * / 4 = 2.5.
     */
    public float boxMean(int ci, int cj, int wi) {
        int top = cj - wi;
        int left = ci - wi;
        int bottom = cj + wi + 1;
        int right = ci + wi + 1;

        if (top < 0) top = 0;
        if (left < 0) left = 0;

        if (this.integral.getHeight() - 1 < bottom) {
            bottom = this.integral.getHeight() - 1;
        }
        if (this.integral.getWidth() - 1 < right) {
            right = this.integral.getWidth() - 1;
        }

        int width = right - left;
        int height = bottom - top;

        float[] data = this.integral.getData();
        int integwidth = this.integral.getWidth();

        return (data[right + bottom * integwidth] +
                data[left + top * integwidth] -
                data[right + top * integwidth] -
                data[left + bottom * integwidth]) / (width * height);
    }

    public BoxStats boxStats(int ci, int cj, int wi) {
        BoxStats ret = new BoxStats();
        int top = cj - wi;
        int left = ci - wi;
        int bottom = cj + wi + 1;
        int right = ci + wi + 1;

        if (top < 0) top = 0;
        if (left < 0) left = 0;

        if (this.integral.getHeight() - 1 < bottom) {
            bottom = this.integral.getHeight() - 1;
        }
        if (this.integral.getWidth() - 1 < right) {
            right = this.integral.getWidth() - 1;
        }

        int width = right - left;
        int height = bottom - top;

        float[] data = this.integral.getData();
        int integwidth = this.integral.getWidth();

        ret.sum = (data[right + bottom * integwidth] +
                data[left + top * integwidth] -
                data[right + top * integwidth] -
                data[left + bottom * integwidth]);
        // Area is the clamped cell count, so windows at the edge report fewer cells than (2*wi+1)
        // squared.
        ret.area = width * height;
        return ret;
    }

    /**
     * The window sum of boxStats alone, for callers that compare sums of equal windows.
     */
    public float getWindowSum(int ci, int cj, int wi) {
        return boxStats(ci, cj, wi).sum;
    }

    /**
     * Subtracts the padding row and column to give the source size.
     */
    public int getWidth() {
        return this.integral.getWidth() - 1;
    }

    public int getHeight() {
        return this.integral.getHeight() - 1;
    }
}
