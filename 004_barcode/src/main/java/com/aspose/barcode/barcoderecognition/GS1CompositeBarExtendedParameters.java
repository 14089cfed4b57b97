package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.PairedResult;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Contains additional information of the decoded GS1 composite barcode.
 */
public final class GS1CompositeBarExtendedParameters extends BaseExtendedParameters {

    /**
     * The type of the 1D barcode.
     */
    public SingleDecodeType oneDType = DecodeType.NONE;

    /**
     * The text of the decoded 1D barcode.
     */
    public String oneDCodeText = "";

    /**
     * The type of the 2D barcode.
     */
    public SingleDecodeType twoDType = DecodeType.NONE;

    /**
     * The text of the decoded 2D barcode.
     */
    public String twoDCodeText = "";

    /**
     * Initializes GS1 composite barcode parameters.
     *
     * @param byteSegmentResult The result of decoding the barcode.
     */
    public GS1CompositeBarExtendedParameters(DecodeResult byteSegmentResult) {
        // Only a PairedResult carries composite data; any other result leaves the NONE types,
        // empty texts and base class empty state.
        if (NumberUtil.isInstance(byteSegmentResult, PairedResult.class)) {
            empty = false;
            PairedResult pairedResult = (PairedResult) byteSegmentResult;

            // The primary part of the pair is the 1D component and the secondary the 2D component.
            this.oneDType = pairedResult.primaryType;
            this.oneDCodeText = pairedResult.primaryText;
            this.twoDType = pairedResult.secondaryType;
            this.twoDCodeText = pairedResult.secondaryText;

            // Empty only when both types are NONE and both texts are null or empty; any one
            // present value makes the instance non-empty.
            if (this.oneDType == DecodeType.NONE
                    && this.twoDType == DecodeType.NONE
                    && StringHelper.isNullOrEmpty(this.oneDCodeText)
                    && StringHelper.isNullOrEmpty(this.twoDCodeText)) {
                empty = true;
            }
        }
    }

    /**
     * Initializes GS1 composite barcode parameters by copying values
     * from another instance of {@link GS1CompositeBarExtendedParameters}.
     *
     * @param byteSegmentParameters Another instance of {@link GS1CompositeBarExtendedParameters}.
     */
    public GS1CompositeBarExtendedParameters(GS1CompositeBarExtendedParameters byteSegmentParameters) {
        // Copies references; the texts are immutable strings and the types shared constants.
        super(byteSegmentParameters);
        this.oneDType = byteSegmentParameters.oneDType;
        this.oneDCodeText = byteSegmentParameters.oneDCodeText;
        this.twoDType = byteSegmentParameters.twoDType;
        this.twoDCodeText = byteSegmentParameters.twoDCodeText;
    }

    /**
     * Compares this instance with another {@link GS1CompositeBarExtendedParameters} instance to check if they are equal.
     * <p>
     * This method handles the following conditions:
     * <ul>
     *     <li>If both instances are {@code null}, they are considered equal.</li>
     *     <li>If one instance is {@code null} and the other is not, they are not equal.</li>
     *     <li>If both instances are empty, they are considered equal.</li>
     *     <li>If any of the fields differ between the two instances, they are not equal.</li>
     * </ul>
     *
     * @param first  The first {@link GS1CompositeBarExtendedParameters} instance to compare.
     * @param second The second {@link GS1CompositeBarExtendedParameters} instance to compare.
     * @return {@code true} if both instances are equal; {@code false} otherwise.
     */
    public static boolean areEqual(GS1CompositeBarExtendedParameters first, GS1CompositeBarExtendedParameters second) {
        if (first == null && second == null) {
            return true;
        }

        if (first == null || second == null) {
            return false;
        }

        if (first.empty != second.empty) {
            return false;
        }

        if (first.empty) {
            return true;
        }

        // Types are compared by reference, which holds because decode types come from shared
        // static instances.
        return first.oneDType == second.oneDType
                && first.twoDType == second.twoDType
                && StringHelper.isEqual(first.oneDCodeText, second.oneDCodeText)
                && StringHelper.isEqual(first.twoDCodeText, second.twoDCodeText);
    }

    /**
     * Return the type of the 1D barcode in GS1 composite.
     *
     * @return The type of the 1D barcode.
     */
    public SingleDecodeType getOneDType() {
        return oneDType;
    }

    /**
     * Return the decoded 1D barcode text in GS1 composite.
     *
     * @return The decoded 1D barcode text.
     */
    public String getOneDCodeText() {
        return this.oneDCodeText;
    }

    /**
     * Return the type of the 2D barcode in GS1 composite.
     *
     * @return The type of the 2D barcode.
     */
    public SingleDecodeType getTwoDType() {
        return twoDType;
    }

    /**
     * Return the decoded 2D barcode text in GS1 composite.
     *
     * @return The decoded 2D barcode text.
     */
    public String getTwoDCodeText() {
        return twoDCodeText;
    }

    /**
     * Checks if the current instance is equal to another object.
     *
     * @param other The object to compare.
     * @return {@code true} if both objects are equal; otherwise {@code false}.
     */
    @Override
    public boolean equals(Object other) {
        // A foreign type casts to null, so the comparison returns false rather than throwing.
        return GS1CompositeBarExtendedParameters.areEqual(this, NumberUtil.cast(other, 
            GS1CompositeBarExtendedParameters.class));
    }

    /**
     * Returns the hash code for this instance, combining the hash codes
     * of all important fields.
     *
     * @return The hash code as an integer.
     */
    @Override
    public int hashCode() {
        // Same constant for every empty instance, as areEqual ignores their fields.
        if (empty) {
            return 0x1F;
        }

        // Throws if a text is null in a non-empty instance, which the constructor allows when the
        // decoder supplies one null text beside another present value.
        return 0x1F ^ oneDType.hashCode() ^ oneDCodeText.hashCode() ^ twoDType.hashCode() ^ twoDCodeText.hashCode();
    }

    /**
     * Returns a string representation of the object, combining the string
     * representations of all important fields.
     *
     * @return The string representation.
     */
    @Override
    public String toString() {
        if (empty) {
            return StringHelper.Empty;
        }

        // Only the texts are printed; the types are left out of the string form.
        return StringHelper.format("1D:\"{0}\", 2D:\"{1}\"", oneDCodeText, twoDCodeText);
    }

}
