package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.barcoderecognition.BarCodeResult;

/**
 * A listener for the recognized result
 * 
 * This is a way to send result from the recognition task to the task generator.
 */
public interface ResultListener {
	
	/**
	 * handle received results
	 * 
	 * @param results the recognized result to handle
	 */
	void onResults(BarCodeResult[] results);
}
