package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.IndexedResult;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Contains additional information of the decoded Dot Code barcode.
 */
public final class DotCodeExtendedParameters extends BaseExtendedParameters {
    /**
     * Also referred to as "Structured Append Count": the total number of barcodes
     * in a series. -1 by default.
     */
    public int structuredAppendBarcodesCount = -1;

    /**
     * Also referred to as "Structured Append Index": the position of a given barcode
     * in a series. -1 by default.
     */
    public int structuredAppendBarcodeId = -1;

    /**
     * Whether the barcode used for initializing or resetting the reader in Dot Code.
     */
    public boolean readerInitialization = false;

    /**
     * Initializes Dot Code extended parameters.
     *
     * @param sizedResult The result of decoding the barcode.
     */
    public DotCodeExtendedParameters(DecodeResult sizedResult) {
        // Only IndexedResult carries Dot Code data; any other result keeps the -1 defaults and the
        // base class empty state.
        if (NumberUtil.isInstance(sizedResult, IndexedResult.class)) {
            empty = false;

            IndexedResult dataMatrixResult = (IndexedResult) sizedResult;
            // IndexedResult fields are reused: endIndex holds the barcode position and startIndex
            // the series count, which reads backwards from the names.
            structuredAppendBarcodeId = dataMatrixResult.endIndex;
            structuredAppendBarcodesCount = dataMatrixResult.startIndex;

            // hasStart is reused to carry the reader initialization flag.
            readerInitialization = dataMatrixResult.hasStart;

            // A result with no positive position and no positive count counts as empty even when
            // reader initialization is set, so that flag is then ignored by equality and hashing.
            if (dataMatrixResult.endIndex <= 0 && dataMatrixResult.startIndex <= 0) {
                empty = true;
            }
        }
    }

    /**
     * Initializes Dot Code extended parameters by copying values from another
     * instance of {@link DotCodeExtendedParameters}.
     *
     * @param dotCodeExtendedParameters another instance of {@link DotCodeExtendedParameters}.
     */
    public DotCodeExtendedParameters(DotCodeExtendedParameters dotCodeExtendedParameters) {
        super(dotCodeExtendedParameters);
        this.structuredAppendBarcodeId = dotCodeExtendedParameters.structuredAppendBarcodeId;
        this.structuredAppendBarcodesCount = dotCodeExtendedParameters.structuredAppendBarcodesCount;
        this.readerInitialization = dotCodeExtendedParameters.readerInitialization;
    }

    /**
     * Compares two instances of DotCodeExtendedParameters.
     *
     * @param first  The first instance.
     * @param second The second instance.
     * @return {@code true} if both instances are equal; otherwise {@code false}.
     */
    public static boolean areEqual(DotCodeExtendedParameters first, DotCodeExtendedParameters second) {

        // Two null references are equal; one null is not.
        if (first == null && second == null) {
            return true;

        }
        if (first == null || second == null) {
            return false;
        }

        if (first.empty != second.empty) {
            return false;
        }

        // Once both are known empty, fields are not compared, matching the constant hash for empty
        // instances.
        if (first.empty) {
            return true;
        }

        return
                (first.structuredAppendBarcodeId == second.structuredAppendBarcodeId)
                        && (first.structuredAppendBarcodesCount == second.structuredAppendBarcodesCount)
                        && (first.readerInitialization == second.readerInitialization);
    }

    /**
     * Returns the total number of barcodes in a series.
     * <p>Also referred to as "Structured Append Count".</p>
     *
     * @return The total number of barcodes in a series.
     */
    public int getDotCodeStructuredAppendModeBarcodesCount() {
        return structuredAppendBarcodesCount;
    }

    /**
     * Returns the position of a given barcode within a series.
     * Also referred to as "Structured Append Index".
     *
     * @return The barcode position within a series.
     */
    public int getDotCodeStructuredAppendModeBarcodeId() {
        return structuredAppendBarcodeId;
    }

    /**
     * @return {@code true} if initializing or resetting the reader; otherwise {@code false}.
     */
    public boolean getDotCodeIsReaderInitialization() {
        return this.readerInitialization;
    }

    /**
     * Checks if the current instance is equal to another object.
     *
     * @param other The object to compare.
     * @return {@code true} if both objects are equal; otherwise {@code false}.
     */
    @Override
    public boolean equals(Object other) {
        // This explicit type test also rejects null before the cast.
        if (!(other instanceof DotCodeExtendedParameters)) {
            return false;
        }

        return DotCodeExtendedParameters.areEqual(this, NumberUtil.cast(other, DotCodeExtendedParameters.class));
    }

    /**
     * Returns the hash code for this instance, combining the hash codes
     * of all important fields.
     *
     * @return The hash code as an integer.
     */
    @Override
    public int hashCode() {
        // Must agree with areEqual, which treats all empty instances as equal.
        if (empty) {
            return 13;
        }

        // XOR of field hashes; swapped equal position and count values collide, which is legal.
        return 13
                ^ Int32Helper.identity(structuredAppendBarcodeId)
                ^ Int32Helper.identity(structuredAppendBarcodesCount)
                ^ BooleanHelper.hash(readerInitialization);
    }

    /**
     * Returns a string representation of the object, combining the string
     * representations of all important fields.
     *
     * @return The string representation.
     */
    @Override
    public String toString() {
        // Empty instances print as an empty string rather than listing their default values.
        if (empty) {
            return StringHelper.Empty;
        }

        return StringHelper.format("BarcodeID ={0}, BarcodesCount = {1}, IsReaderInitialization = {2}",
                structuredAppendBarcodeId,
                structuredAppendBarcodesCount,
                readerInitialization
        );
    }


}
