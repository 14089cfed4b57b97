/*
 * Extends ExtendedResult with a list of Code128DataPortion entries. Each constructor creates a
 * fresh list, so no two results share the list itself.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

import java.util.ArrayList;
import java.util.List;

public class PortionResult extends ExtendedResult {

    /**
     * The implicit super() runs here rather than super(kind, content), so type and text are
     * assigned directly afterwards.
     */
    public PortionResult(SingleDecodeType kind, String content) {
        portions = new ArrayList<Code128DataPortion>();
        this.type = kind;
        this.text = content;
    }

    public PortionResult(final PortionResult source) {
        super(source);
        portions = new ArrayList<Code128DataPortion>();
        // The new list holds the same portion objects as the source, so adding or removing
        // portions in one list leaves the other unchanged.
        portions.addAll(source.portions);
    }

    public PortionResult(ExtendedResult source) {
        super(source);
        // A result built from a plain ExtendedResult starts with no portions.
        portions = new ArrayList<Code128DataPortion>();
    }

    @Override
    public DecodeResult copy() {
        return new PortionResult(this);
    }

    public List<Code128DataPortion> portions;
}
