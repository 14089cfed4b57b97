package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Settings of a reader of one symbology: the type it reads and whether it is on.
 */
abstract class SingleTypeDecoderBase
{
    public SingleDecodeType decodeType = DecodeType.NONE;

    public boolean enabled;
}
