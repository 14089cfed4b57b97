/*
 * Receives the barcode result array from one recognition run.
 */
package com.aspose.barcode.internal.recognition2;

import com.aspose.barcode.barcoderecognition.BarCodeResult;

public interface ResultCallback {
    public void onResults(BarCodeResult[] results);
}
