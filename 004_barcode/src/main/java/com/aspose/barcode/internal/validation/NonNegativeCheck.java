package com.aspose.barcode.internal.validation;

/**
 * Validates that a float is non-negative
 */
public class NonNegativeCheck implements FloatValidator {
	public String value;
	
	/**
	 * Initialize the argument name used in the error message
	 * 
	 * @param v the argument name used in the error message
	 */
	public NonNegativeCheck(String v) {
		value = v;
	}
	
	/**
	 * Check if number is non-negative
	 * 
	 * @param number the number to be validated
	 * @return {@code true} if validation succeeds
	 */
	@Override
	public final boolean validate(final float number) {
		// Throws IllegalArgumentException for values below zero; zero passes.
		ArgumentChecks.requireNonNegative(number, value);
		// Returns true only on success; failure is reported by the exception.
		return true;
	}
}
