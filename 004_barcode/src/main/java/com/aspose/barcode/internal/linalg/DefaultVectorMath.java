/*
 * Implements VectorMath with plain loops over double arrays: a dot product, a row count divided by
 * the total sum of squares, and an in-place scaled add.
 */
package com.aspose.barcode.internal.linalg;

import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.OverflowException;

public class DefaultVectorMath implements VectorMath {

    @Override
    public double dot(double[] lhs, double[] rhs) {
        double total = 0;
        // The loop runs over rhs's length, so lhs must be at least as long or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int index = 0; index < rhs.length; index++) {
            total += lhs[index] * rhs[index];
        }
        return total;
    }

    @Override
    public double inverseSumOfSquares(double[][] rows) {
        double total = 0;
        for (int index = 0; index < rows.length; index++) {
            double[] row = rows[index];
            total += dot(row, row);
            // A NaN running total is reported as an OverflowException; an infinite total that is
            // not NaN passes through.
            if (DoubleHelper.isNaN(total)) {
                throw new OverflowException();
            }
        }
        // Divides the row count by the total of squares. For example, rows {1,2} and {2,0} give 5
        // + 4 = 9, so the result is 2/9. With no rows, the result is 0/0.0, which is NaN.
        return rows.length / total;
    }

    @Override
    public void addScaled(double factor, double[] source, double[] target) {
        // A zero factor returns early and leaves target untouched.
        if (factor == 0) {
            return;
        }
        for (int index = 0; index < source.length; index++) {
            // The loop runs over source's length, so target must be at least that long.
            target[index] += factor * source[index];
        }
    }
}
