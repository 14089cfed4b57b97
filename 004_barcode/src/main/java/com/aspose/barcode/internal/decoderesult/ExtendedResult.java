/*
 * Extends DecodeResult with start and end offsets, a code array, a label, a multiplier,
 * confidence, skew and rotation. It can be built from a DecodeVariant.DecodedBarcode or copied
 * from another ExtendedResult.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decoding.DecodeVariant;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.Arrays;

public class ExtendedResult extends DecodeResult {

    public ExtendedResult() {}

    public ExtendedResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    /**
     * Fields are taken across as assigned: position goes to multiplier.
     */
    public ExtendedResult(final DecodeVariant.DecodedBarcode source) {
        type = source.decodeType;
        // The codes array is taken by reference here, so this result shares it with the
        // DecodedBarcode, unlike the copy constructor, which copies it.
        codes = source.codes;
        label = source.checkText;
        text = source.text;
        multiplier = source.position;
        quality = source.quality;
        confidence = source.confidence;
    }

    /**
     * Does not call super(source); each inherited field, including geometry through a new Corners,
     * is assigned here instead.
     */
    public ExtendedResult(final ExtendedResult source) {
        type = source.type;
        text = source.text;
        angle = source.angle;
        geometry = new Corners(source.geometry);
        startOffset = source.startOffset;
        endOffset = source.endOffset;
        // A null codes array stays null in the copy; otherwise Arrays.copyOf gives the copy its
        // own array of the same length.
        if (source.codes != null) {
            codes = Arrays.copyOf(source.codes, source.codes.length);
        }
        label = source.label;
        multiplier = source.multiplier;
        quality = source.quality;
        confidence = source.confidence;
        skew = source.skew;
        valid = source.valid;
        rotation = source.rotation;
    }

    @Override
    public DecodeResult copy() {
        return new ExtendedResult(this);
    }

    public double startOffset = 0.0;
    public double endOffset = 0.0;
    public Integer[] codes = null;

    public int multiplier = 1;
    public float confidence = 0;
    /**
     * The multiplier defaults to 1 and skew to -1, while confidence and rotation start at zero.
     */
    public float skew = -1;
    public int rotation = 0;
    public String label = "";
}
