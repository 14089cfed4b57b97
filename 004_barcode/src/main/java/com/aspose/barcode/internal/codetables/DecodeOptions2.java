/*
 * Carries per-call decoding switches and a cancellation check into the MicroPDF417 decoder; by
 * default it never aborts, disallows incorrect barcodes and enables deconvolution and composite
 * handling.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;

public class DecodeOptions2
{
    public AbortCheck context = new NeverAbort();
    public boolean allowIncorrect = false;
    public boolean deconvolution = true;
    public boolean composite = true;

    public DecodeOptions2()
    {
    }

    /**
     * Copy constructor.
     * @param copy Instance to copy from.
     */
    public DecodeOptions2(DecodeOptions2 copy)
    {
        // The AbortCheck reference is shared between the two instances rather than duplicated.
        this.context = copy.context;
        this.allowIncorrect = copy.allowIncorrect;
        this.deconvolution = copy.deconvolution;
        this.composite = copy.composite;
    }
}
