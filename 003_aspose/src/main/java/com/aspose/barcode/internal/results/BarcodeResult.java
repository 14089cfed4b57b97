package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A recognition result that may stand for a symbol found but not read (recognitionFailed).
 */
public class BarcodeResult extends RecognitionResult
{
    public boolean recognitionFailed = false;

    public BarcodeResult()
    {
    }

    public BarcodeResult(SingleDecodeType decodeType, String codeText)
    {
        super(decodeType, codeText);
    }
}
