package com.aspose.barcode.component.barcodescanner;

import android.content.Context;

import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.BarcodeSettings;

/**
 * Receives the results of a barcode recognition run by the scanner screens.
 */
public interface BarcodeRecognitionResultsHandler {
    /**
     * Processes recognized barcodes.
     *
     * @return true to keep scanning, false to finish the scanner
     */
    boolean processResult(Context context, BarCodeResult[] barcodeResults, BarcodeSettings barcodeRecognitionSettings);
}
