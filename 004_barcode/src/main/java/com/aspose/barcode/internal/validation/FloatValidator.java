package com.aspose.barcode.internal.validation;

/**
 * Interface for validating float.
 */
public interface FloatValidator {
	
	/**
	 * Validate its input as float.
	 * 
	 * @param f validated as float.
	 * @return the result of validation.
	 */
	boolean validate(float f);
}
