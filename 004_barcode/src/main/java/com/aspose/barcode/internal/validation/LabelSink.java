package com.aspose.barcode.internal.validation;

/**
 * Accepts a label which should describe validation context.
 */
public interface LabelSink {

	/**
	 * takes label describing the error contex.
	 * 
	 * @param value label value.
	 */
	void accept(String value);
}
