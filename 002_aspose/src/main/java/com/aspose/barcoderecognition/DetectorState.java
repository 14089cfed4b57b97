package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * Working state of BarcodeDetector: the direction filter responses, one bitmap per channel, and
 * the binary mask built from them (0 marks a candidate pixel, flood fill sets visited ones to 0xFF).
 */
class DetectorState {
    public FloatBitmap[] channels;

    public BitMatrix2 mask;
}
