package com.aspose.barcode.component.barcodescanner;

import android.os.Parcelable;

/**
 * A results handler that can travel to BarcodeScannerActivity and back inside an Intent.
 */
public interface BarcodeRecognitionResultsHandlerParcelable extends BarcodeRecognitionResultsHandler, Parcelable {
}
