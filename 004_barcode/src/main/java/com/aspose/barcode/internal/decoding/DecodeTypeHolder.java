/*
 * Holds one decode type for subclasses; it is DecodeType.NONE until assigned.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public abstract class DecodeTypeHolder
{
    public SingleDecodeType decodeType = DecodeType.NONE;
}
