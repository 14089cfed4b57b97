package com.aspose.barcode.glbarcodecomponent;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.BarCodeResult;

/**
 * Handler of the result recognition and makes decision if continue the recognition process.
 */
public interface OnRecognitionFinishedHandler {
    /**
     * Processes the results of the recognition
     *
     * @param recognitionResultList the results of the recognition
     * @param frame                 the bitmap representing camera frame
     * @return                      the result of processing
     */
    boolean processResults(BarCodeResult[] recognitionResultList, Bitmap frame);
}
