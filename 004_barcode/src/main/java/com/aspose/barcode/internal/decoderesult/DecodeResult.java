/*
 * Base record for one decoded barcode: its symbology type, text, corner geometry, angle, validity
 * and quality. Implementing Candidate exposes the geometry through getSample, which lets
 * ResultConverter feed lists of results to CandidateGrouper. Subclasses override copy() to return
 * their own type.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.Corners;

public class DecodeResult implements Candidate {

    public DecodeResult() {}

    public DecodeResult(final SingleDecodeType kind, final String content) {
        this.type = kind;
        this.text = content;
    }

    public DecodeResult(final DecodeResult source) {
        type = source.type;
        text = source.text;
        // A new Corners is built from the source's geometry, so the copy never holds the same
        // Corners object as the source.
        geometry = new Corners(source.geometry);
        angle = source.angle;
        valid = source.valid;
        quality = source.quality;
    }

    public DecodeResult copy() {
        return new DecodeResult(this);
    }

    /**
     * Returns the live geometry field rather than a new object, so changes made through it alter
     * this result.
     */
    @Override
    public Corners getSample() {
        return this.geometry;
    }

    public SingleDecodeType type = DecodeType.NONE;
    public String text = "";
    public Corners geometry = new Corners();
    public double angle = 0.0;
    public boolean valid = false;
    public float quality = 0;
}
