/*
 * Turns a picture into one feature vector per pixel. The constructor binarizes the picture into a
 * DirectionGrid with horizontal, vertical, 45 and 135 degree planes and builds the vectors with
 * buildFeatures. It then records the largest value across all vectors, which scaleFeatures later
 * uses to rescale. Vectors are stored in row-major pixel order, so vector i belongs to column i %
 * width and row i / width.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.pattern.Binarizer;
import com.aspose.barcode.internal.pattern.DirectionGrid;

public class FeatureExtractor {
    public DirectionGrid matrix;

    public int width;

    /**
     * Largest single value in any feature vector; it stays negative infinity when the grid has no
     * pixels.
     */
    public double maxValue = Double.NEGATIVE_INFINITY;

    public ObjectList<double[]> features;

    public FeatureExtractor(ByteBitmap picture, final int windowSize, final int length, AbortCheck abortChecker) {
        final DirectionGrid matrix = Binarizer.binarize(picture, windowSize, 10, abortChecker);
        abortChecker.shouldAbort(true);
        this.matrix = matrix;
        this.width = matrix.getWidth();
        ObjectList<double[]> local_features = this.buildFeatures(matrix, length);
        this.features = local_features;
        this.maxValue = Double.NEGATIVE_INFINITY;
        for (Object vectorObject : local_features) {
            double[] featureVector = ((double[])vectorObject);
            for (double value : featureVector) {
                if ((this.maxValue < value))
                {
                    this.maxValue = value;
                }
            }
        }
    }


    /**
     * Divides by maxValue and multiplies by scale, so the largest value becomes exactly scale:
     * with maxValue 40 and scale 255, a value of 10 becomes 63.75. A maxValue of 0 gives all zeros
     * instead of a division by zero, and the stored features are left unchanged.
     */
    public ObjectList<double[]> scaleFeatures(int scale) {
        ObjectList<double[]> result = new ObjectList<double[]>();
        for (Object vectorObject : this.features) {
            double[] res = ((double[])vectorObject);
            double[] item = new double[res.length];
            for (int j = 0; j < res.length; j++) {
                item[j] = (this.maxValue == 0) ? 0 : ((res[j] * scale)) / this.maxValue;
            }
            result.addItem(item);
        }
        return result;
    }



    /**
     * Returns the stored list itself, so changes made through it affect later scaleFeatures calls.
     */
    public ObjectList<double[]> getFeatures() {
        return this.features;
    }

    public DirectionGrid getMatrix() {
        return this.matrix;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * length counts the pixel plus up to 16 neighbours and is clamped to 1..17; each vector holds
     * length * 4 values, four direction readings per position, so 17 gives 68 values.
     */
    public final ObjectList<double[]> buildFeatures(final DirectionGrid matrix, int length) {
        if (length > 17)
        {
            length = 17;
        }

        if (length < 1)
        {
            length = 1;
        }

        final int range = matrix.getWidth() * matrix.getHeight();
        ObjectList<double[]> result = new ObjectList<double[]>();
        for (int i = 0; i < range;) {
            int x = i % matrix.getWidth();
            int y = i / matrix.getWidth();
            double[] item = new double[length * 4];
            item[0] = matrix.getHorizontal().values[i];
            item[1] = matrix.getVertical().values[i];
            item[2] = matrix.getAngle45().values[i];
            item[3] = matrix.getAngle135().values[i];
            // Neighbour order for j = 1..16 is up, right, down, left, then up-left, up-right,
            // down-left and down-right. After those come two steps left, right, up and down, then
            // the two-step diagonals up-right, down-left, up-left and down-right.
            final int[] pos = new int[]{ i - matrix.getWidth(), i + 1, i + matrix.getWidth(), i - 1, i - 1 - matrix.getWidth(), i + 1 - matrix.getWidth(), i - 1 + matrix.getWidth(), i + 1 + matrix.getWidth(), i - 2, i + 2, i - (matrix.getWidth() * 2), i + (matrix.getWidth() * 2), i - (matrix.getWidth() * 2) + 2, i + (matrix.getWidth() * 2) - 2, i - (matrix.getWidth() * 2) - 2, i + (matrix.getWidth() * 2) + 2 };
            for (int j = 1; j <= 16; j++) {
                // Check that neighbour pixel is in bounds and position exists
                if (j >= length)
                {
                    // With length 3 only j = 1 and 2 run, giving self, up and right.
                    break;
                }

                // Row-major offsets of ±1 or ±2 would wrap into the neighbouring row at the left
                // or right edge, so those neighbours are zeroed by column here and in the two
                // checks below. The range test catches neighbours above the first row or below the
                // last.
                if (((j == 2) && (x == (matrix.getWidth() - 1))) || ((j == 4) && (x == 0)))
                {
                    item[j * 4] = 0;
                    item[(j * 4) + 1] = 0;
                    item[(j * 4) + 2] = 0;
                    item[(j * 4) + 3] = 0;
                    continue;
                }

                int currentPixel = pos[j - 1];
                if ((currentPixel < 0) || (currentPixel >= range))
                {
                    item[j * 4] = 0;
                    item[(j * 4) + 1] = 0;
                    item[(j * 4) + 2] = 0;
                    item[(j * 4) + 3] = 0;
                    continue;
                }

                if ((((((((j == 5) && (x < 1)) || ((j == 6) && (x >= (matrix.getWidth() - 1)))) || ((j == 7) && (x < 1))) || ((j == 8) && (x >= (matrix.getWidth() - 1)))) || ((j == 9) && (x < 2))) || ((j == 10) && (x >= (matrix.getWidth() - 2)))) || ((j == 13) && (x >= (matrix.getWidth() - 2))))
                {
                    item[j * 4] = 0;
                    item[(j * 4) + 1] = 0;
                    item[(j * 4) + 2] = 0;
                    item[(j * 4) + 3] = 0;
                    continue;
                }

                if ((((((j == 14) && (x < 2)) || ((j == 15) && (x < 2))) || ((j == 16) && (x >= (matrix.getWidth() - 2)))) || ((j == 13) && (x >= (matrix.getWidth() - 2)))) || ((j == 16) && (x >= (matrix.getWidth() - 2))))
                {
                    item[j * 4] = 0;
                    item[(j * 4) + 1] = 0;
                    item[(j * 4) + 2] = 0;
                    item[(j * 4) + 3] = 0;
                    continue;
                }

                // We are OK, go for derivatives
                item[j * 4] = matrix.getHorizontal().values[currentPixel];
                item[(j * 4) + 1] = matrix.getVertical().values[currentPixel];
                item[(j * 4) + 2] = matrix.getAngle45().values[currentPixel];
                item[(j * 4) + 3] = matrix.getAngle135().values[currentPixel];
            }
            result.addItem(item);
            i++;
        }
        return result;
    }




}
