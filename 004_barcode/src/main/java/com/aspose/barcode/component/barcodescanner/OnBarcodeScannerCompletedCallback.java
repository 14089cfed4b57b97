package com.aspose.barcode.component.barcodescanner;

/**
 * Called by BarcodeScanner when the scanner activity has finished, with the handler it returned.
 */
public interface OnBarcodeScannerCompletedCallback {
    void onScanFinished(BarcodeRecognitionResultsHandlerParcelable barcodeRecognitionResultsHandler);
}
