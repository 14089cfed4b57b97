/*
 * Holds the Aztec-specific details taken from one recognition result: the structured append
 * barcode ID, piece count, file id and reader initialization flag. The constructor taking a
 * RecognitionResult fills them only when the result is an AztecRecognitionResult, and marks the
 * object empty again when all four come back at their defaults. equals, hashCode and toString all
 * treat empty objects as alike: any two compare equal, each hashes to 13 and each prints as an
 * empty string. The copy constructor hands base state to the base class and copies the four fields
 * here.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.recognition.AztecRecognitionResult;
import com.aspose.barcode.internal.recognition.RecognitionResult;
import com.aspose.barcode.internal.util.BooleanUtils;
import com.aspose.barcode.internal.util.IntUtils;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Extended parameters for recognition Aztec Codes.
 */
public final class AztecExtendedParameters extends BaseExtendedParameters {
    /**
     * These defaults, zero, zero, empty string and false, are exactly the values the constructor's
     * emptiness check looks for.
     */
    private int structuredAppendBarcodesCount = 0;
    private int structuredAppendBarcodeId = 0;
    private String structuredAppendFileId = StringUtils.EMPTY;
    private boolean readerInitialization = false;

    /**
     * Recognized structured append barcode pieces count.
     * @return Barcode pieces counts.
     */
    public int getStructuredAppendBarcodesCount() {
        return structuredAppendBarcodesCount;
    }

    /**
     * Recognized structured append barcode ID.
     * @return Recognized structured barcode ID.
     */
    public int getStructuredAppendBarcodeId() {
        return structuredAppendBarcodeId;
    }

    /**
     * Recognized structured append barcode piece file id
     * @return Recognized structured barcode piece file id
     */
    public String getStructuredAppendFileId() {
        return structuredAppendFileId;
    }

    /**
     * Whether the recognized symbol is a reader initialization symbol.
     * @return true if recognized symbol is reader initialization symbol.
     */
    public boolean isReaderInitialization() {
        return readerInitialization;
    }

    @Override
    public boolean equals(Object obj) {
        // Whatever safeCast yields goes to parametersEqual; since this is never null, a null there
        // gives false.
        return parametersEqual(this, Iterators.safeCast(obj, AztecExtendedParameters.class));
    }

    @Override
    public int hashCode() {
        // Any empty object hashes to 13, the same value as 0xd below, which matches equals
        // treating all empty objects as equal.
        if (empty) {
            return 13;
        }
        // XOR does not depend on order, so barcode ID 1 with count 2 and barcode ID 2 with count 1
        // give the same hash when the other fields match.
        return 0xd ^
                IntUtils.getHashCode(structuredAppendBarcodeId) ^
                IntUtils.getHashCode(structuredAppendBarcodesCount) ^
                structuredAppendFileId.hashCode() ^
                BooleanUtils.getHashCode(readerInitialization);
    }

    @Override
    public String toString() {
        // An empty object prints as an empty string; otherwise the ID, count, file id and flag
        // fill {0} to {3} in that order.
        return empty ? StringUtils.EMPTY : StringUtils.format("BarcodeID ={0}, BarcodesCount = {1}, FileId = {2}, IsReaderInitialization = {3}",
                new Object[]{Iterators.boxInt(structuredAppendBarcodeId),
                Iterators.boxInt(structuredAppendBarcodesCount),
                structuredAppendFileId,
                Iterators.boxBoolean(readerInitialization)});
    }


    AztecExtendedParameters(RecognitionResult aResult) {
        // Results of any other type skip the whole block, so the fields keep their defaults and
        // empty stays as the base class set it.
        if (Iterators.isInstance(aResult, AztecRecognitionResult.class)) {
            // Cleared before copying and set again below if nothing useful came across. Example:
            // ID 0, count 0, file id null and flag false make it empty; file id "A" keeps it
            // non-empty.
            empty = false;
            AztecRecognitionResult aztecResult = (AztecRecognitionResult) aResult;
            this.structuredAppendBarcodeId = aztecResult.barcodeId;
            this.structuredAppendBarcodesCount = aztecResult.barcodesCount;
            this.structuredAppendFileId = aztecResult.fileId;
            this.readerInitialization = aztecResult.readerInitialization;

            if (structuredAppendBarcodeId == 0 && structuredAppendBarcodesCount == 0 && StringUtils.isNullOrEmpty(structuredAppendFileId) && !readerInitialization) {
                empty = true;
            }
        }
    }

    AztecExtendedParameters(AztecExtendedParameters aParameters) {
        // Base state goes to the base constructor. The file id reference is shared, and Java
        // strings are immutable.
        super(aParameters);
        this.structuredAppendBarcodeId = aParameters.structuredAppendBarcodeId;
        this.structuredAppendBarcodesCount = aParameters.structuredAppendBarcodesCount;
        this.structuredAppendFileId = aParameters.structuredAppendFileId;
        this.readerInitialization = aParameters.readerInitialization;
    }

    /**
     * Null with null gives true, a single null gives false, and different empty flags give false.
     * Two empty objects are equal whatever their fields hold; otherwise all four fields must
     * match, with file ids compared through StringUtils.areEqual.
     */
    private static boolean parametersEqual(AztecExtendedParameters p1, AztecExtendedParameters p2) {
        if (p1 == null && p2 == null)
            return true;

        if (p1 != null && p2 != null) {
            if (p1.empty == p2.empty) {
                if (p1.empty) return true;

                return p1.structuredAppendBarcodeId == p2.structuredAppendBarcodeId &&
                        p1.structuredAppendBarcodesCount == p2.structuredAppendBarcodesCount &&
                        StringUtils.areEqual(p1.structuredAppendFileId, p2.structuredAppendFileId) &&
                        p1.readerInitialization == p2.readerInitialization;
            }
        }

        return false;
    }
}
