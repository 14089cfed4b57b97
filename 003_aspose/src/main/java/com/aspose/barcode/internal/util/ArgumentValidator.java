/*
 * Throws IllegalArgumentException, naming the argument, when a float falls outside the allowed
 * range.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.util.StringUtils;

public class ArgumentValidator {

    /**
     * Zero passes here but fails checkPositive; NaN passes both, because every comparison with it
     * is false.
     */
    public static void checkNotNegative(float value, String argumentName) {
        if (value < 0) {
            throw new IllegalArgumentException(StringUtils.format("{0} cannot be negative", new Object[]{argumentName}));
        }
    }

    public static void checkPositive(float value, String argumentName) {
        if (value <= 0) {
            throw new IllegalArgumentException(StringUtils.format("{0} cannot be less than or equal to 0.", new Object[]{argumentName}));
        }
    }
}
