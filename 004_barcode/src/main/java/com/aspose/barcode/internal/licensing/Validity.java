package com.aspose.barcode.internal.licensing;

/**
 * Reports whether a state is valid.
 */
public interface Validity
{
	/**
	 * Returns true when the state is valid.
	 */
	boolean isValid();
}
