/*
 * Constants for the barcode request path and the class listing symbology codes.
 */
package com.dordalor.aspose;

public interface AsposeAPIConfiguration {
	
	public static final String BarcodeServiceURL = "/asposeBarcode.do";
	public static final String BarcodeTypeConstantClass = "com.aspose.barcode.Symbology";

}
