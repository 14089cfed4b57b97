package com.aspose.barcode.internal.decoding2;

/**
 * The result of a 1-D reader under the name its readers use: a DecodeResult.
 */
public class BarcodeResult extends DecodeResult
{
    public BarcodeResult()
    {
    }

    public BarcodeResult(Decoder.DecodeResult r)
    {
        super(r);
    }

    public BarcodeResult(DecodeResult r)
    {
        super(r);
    }
}
