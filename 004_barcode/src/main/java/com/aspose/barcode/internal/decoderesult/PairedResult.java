/*
 * Extends BasicResult with a primary and a secondary pair, each made of a decode type and a text.
 * Each constructor first sets both types to DecodeType.NONE and both texts to empty, so the fields
 * are never null after construction unless a null is copied in.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class PairedResult extends BasicResult {

    public PairedResult() {
        this.primaryType = DecodeType.NONE;
        this.primaryText = "";
        this.secondaryType = DecodeType.NONE;
        this.secondaryText = "";
    }

    public PairedResult(SingleDecodeType kind, String content) {
        super(kind, content);
        this.primaryType = DecodeType.NONE;
        this.primaryText = "";
        this.secondaryType = DecodeType.NONE;
        this.secondaryText = "";
    }

    public PairedResult(final PairedResult source) {
        super(source);
        this.primaryType = DecodeType.NONE;
        this.primaryText = "";
        this.secondaryType = DecodeType.NONE;
        this.secondaryText = "";
        // The defaults set just above are overwritten here by the source's values, so the copy
        // ends up equal to the source.
        primaryType = source.primaryType;
        primaryText = source.primaryText;
        secondaryType = source.secondaryType;
        secondaryText = source.secondaryText;
    }

    @Override
    public DecodeResult copy() {
        return new PairedResult(this);
    }

    /**
     * These fields have no initializers; each constructor assigns them.
     */
    public SingleDecodeType primaryType;
    public String primaryText;
    public SingleDecodeType secondaryType;
    public String secondaryText;
}
