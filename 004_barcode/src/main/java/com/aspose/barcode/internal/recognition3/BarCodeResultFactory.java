/*
 * Wraps a DecodeResult in a new BarCodeResult through the BarCodeResult constructor.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.internal.decoderesult.DecodeResult;

public class BarCodeResultFactory {
    public static BarCodeResult createResult(DecodeResult decodeResult) {
        return new BarCodeResult(decodeResult);
    }
}
