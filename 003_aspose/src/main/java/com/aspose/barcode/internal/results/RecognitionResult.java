package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.geometry3.Quad;

/**
 * A symbol read from the image: its type and text, the region it covers, and how sure the reader is of it.
 */
public class RecognitionResult
{
    public SingleDecodeType decodeType = DecodeType.NONE;

    public String codeText = "";

    public float confidence = 0;

    public Quad region = null;

    public float angle = 0;

    public boolean hasQuality = false;

    public float quality = 0;

    public RecognitionResult()
    {
    }

    public RecognitionResult(SingleDecodeType decodeType, String codeText)
    {
        this.decodeType = decodeType;
        this.codeText = codeText;
    }
}
