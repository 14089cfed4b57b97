package com.aspose.barcode.internal.postal;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.results.AngledBarcodeResult;

/**
 * A postal code read along a line: its check characters, and whether it was read from the far end (inverted).
 */
public class PostalResult extends AngledBarcodeResult
{
    public String checksum = "";

    public boolean inverted = false;

    public PostalResult(SingleDecodeType decodeType, String codeText)
    {
        super(decodeType, codeText);
    }
}
