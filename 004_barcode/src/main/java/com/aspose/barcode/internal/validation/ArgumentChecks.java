package com.aspose.barcode.internal.validation;

import com.aspose.barcode.internal.core.StringHelper;

/**
 * ArgumentChecks defines static methods to perform some validations.
 */
public class ArgumentChecks {

	/**
	 * Throws IllegalArgumentException if number is negative.
	 * 
	 * @param number argument to validate
	 * @param argumentName used in exception message to indicate what number
	 * is validated
	 * @exception IllegalArgumentException if number is negative
	 */
	public static void requireNonNegative(float number, String argumentName) {
		// NaN fails this comparison, so NaN is not rejected.
		if (number < 0) {
			throw new IllegalArgumentException(StringHelper.format("{0} cannot be negative", new Object[] { argumentName }));
		}
	}

	/**
	 * Throws IllegalArgumentException if number is zero or negative.
	 * 
	 * @param number argument to validate
	 * @param argumentName used in exception message to indicate what number
	 * is validated
	 * @exception IllegalArgumentException if number is not positive
	 */
	public static void requirePositive(float number, String argumentName) {
		// Zero is rejected here, unlike in requireNonNegative; NaN still passes.
		if (number <= 0) {
			throw new IllegalArgumentException(StringHelper.format("{0} cannot be less than or equal to 0.", new Object[] { argumentName }));
		}
	}
}
