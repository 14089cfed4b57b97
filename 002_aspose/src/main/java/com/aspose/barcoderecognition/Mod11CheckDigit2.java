package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.checksum.Mod11WeightedChecksum;

/**
 * Check digit calculator for Swiss Post Parcel: the weighted Mod 11 calculation (weights 8, 6, 4,
 * 2, 3, 5, 9, 7) as a DecodeResult.
 */
class Mod11CheckDigit2 extends Mod11WeightedChecksum implements DecodeResult
{
    public Mod11CheckDigit2(String text)
    {
        super(text);
    }

    @Override
    public String getValue()
    {
        return calculate();
    }
}
