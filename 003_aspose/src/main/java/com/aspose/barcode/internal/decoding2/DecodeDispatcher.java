/*
 * Routes a recognised symbology to the decoder that fills a DecodeResult from it, and reports
 * which decode types this path accepts.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.symbologies.Code128Symbology;
import com.aspose.barcode.internal.symbologies.Symbology;

abstract class DecodeDispatcher {
    protected abstract void applyDecode(final Symbology source, final DecodeResult result);

    /**
     * True when the target type includes plain Code 128 or any of the other listed types handled
     * alongside it.
     */
    public static boolean supports(BaseDecodeType targetType) {
        return targetType.containsAny(DecodeType.CODE_128, DecodeType.GS_1_CODE_128,
                DecodeType.SCC_14, DecodeType.EAN_14, DecodeType.SSCC_18,
                DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL);
    }

    /**
     * Only Code128Symbology sources get a decoder, and any other source leaves result untouched. A
     * RuntimeException thrown while applying the decode is swallowed, so result may be only partly
     * filled.
     */
    public static void dispatch(final Symbology source, final DecodeResult result) {
        try {
            DecodeDispatcher dispatcher = null;
            if (Iterators.isInstanceOf(source, Code128Symbology.class)) {
                dispatcher = new Code128Decoder();
            }
            if (null != dispatcher) {
                dispatcher.applyDecode(source, result);
            }
        } catch (RuntimeException e) {
        }
    }
}
