package com.aspose.barcode.internal.validation;

/**
 * Validates that a float is postive
 */
public class PositiveCheck implements FloatValidator {
	public String value;
	
	/**
	 * Initialize the argument name used in the error message
	 * 
	 * @param v the argument name used in the error message
	 */
	public PositiveCheck(String v) {
		value = v;
	}
	
	/**
	 * Check if number is positive
	 * 
	 * @param number the number to be validated
	 * @return {@code true} if validation succeeds
	 */
	@Override
	public final boolean validate(final float number) {
		// Throws IllegalArgumentException for zero or negative values.
		ArgumentChecks.requirePositive(number, value);
		// Returns true only on success; failure is reported by the exception.
		return true;
	}
}
