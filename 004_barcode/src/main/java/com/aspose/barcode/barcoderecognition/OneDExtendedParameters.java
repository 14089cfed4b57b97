/*
 * Holds the decoded text and checksum label of a one-dimensional barcode, taken from an
 * ExtendedResult. Its equality, hash and text form all treat empty instances as one value, and
 * otherwise use both strings.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Represents a BaseExtendedParameters derivative, which holds 1D-specific data.
 */
public final class OneDExtendedParameters extends BaseExtendedParameters {
    public String value;
    public String checkSum;

    /**
     * Only an ExtendedResult, as judged by NumberUtil.isInstanceOf, fills the fields: its text
     * becomes value and its label becomes checkSum. Any other result leaves both strings null and
     * the empty flag as the base class set it.
     */
    public OneDExtendedParameters(DecodeResult decodeResult) {
        if (NumberUtil.isInstanceOf(decodeResult, ExtendedResult.class)) {
            ExtendedResult result = (ExtendedResult)decodeResult;
            this.empty = false;
            this.value = result.text;
            this.checkSum = result.label;
        }

    }

    /**
     * Copies both string references; String is immutable, so sharing them is enough.
     */
    public OneDExtendedParameters(OneDExtendedParameters aParameters) {
        super(aParameters);
        this.value = aParameters.value;
        this.checkSum = aParameters.checkSum;
    }

    /**
     * Returns the Decoded textual value.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Returns the checksum of BarCode.
     */
    public String getCheckSum() {
        return this.checkSum;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof OneDExtendedParameters)) {
            return false;
        } else {
            OneDExtendedParameters cast = (OneDExtendedParameters)obj;
            if (this.empty != cast.empty) {
                return false;
            } else {
                // Empty instances are equal to each other. Non-empty ones must match on both
                // strings, compared through StringHelper.isEqual.
                return this.empty ? true : StringHelper.isEqual(this.value, cast.value) && StringHelper.isEqual(this.checkSum, cast.checkSum);
            }
        }
    }

    public int hashCode() {
        // The XOR of 17 with both string hashes keeps equal non-empty instances on equal hashes.
        // An empty instance always hashes to 17.
        return this.empty ? 17 : 17 ^ this.value.hashCode() ^ this.checkSum.hashCode();
    }

    public String toString() {
        return this.empty ? StringHelper.empty : StringHelper.format("Value =\"{0}\", CheckSum = \"{1}\"", this.value, this.checkSum);
    }
}
