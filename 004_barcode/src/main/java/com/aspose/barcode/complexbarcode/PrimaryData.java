/*
 * Holds a primary data codetext in three parts: a 4-character labeler code, a product or catalog
 * number of up to 18 characters, and a one-digit unit of measure ID. Each setter validates its
 * part and throws BarCodeException on bad input. parseFromString cuts a codetext into these parts,
 * and toString joins them back in the same order. Equality treats null and empty strings alike.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.math.NumberUtil;

public class PrimaryData {


    /**
     * A 4-character alphanumeric code that uniquely identifies the labeler
     *
     * @return Labeler identifier's code
     */
    public String getLabelerIdentificationCode() {
        return labelerIdentificationCode;
    }

    /**
     * Null or empty input goes to the else branch. Otherwise length, first-character case and
     * charset are checked in that order, so "abcd" fails on case before the charset test.
     */
    public void setLabelerIdentificationCode(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            if (value.length() != 4) {
                throw new BarCodeException("Labeler identification code's length must be equal to 4.");
            }
            if (!CharHelper.isUpper(value.charAt(0))) {
                throw new BarCodeException("First character of labeler identification code must be uppercase letter.");
            }
            if (!TextUtils.isValidAlphaNumericCharset(value, true)) {
                throw new BarCodeException("Labeler identification code must be alphanumeric string.");
            }
        } else {
            throw new BarCodeException("Labeler identification code cannot be null or empty.");
        }
        labelerIdentificationCode = value;
    }

    /**
     * Up to 18 alphanumeric characters that uniquely identify a labeler's product or catalog number
     *
     * @return Identifier'code
     */
    public String getProductOrCatalogNumber() {
        return productOrCatalogNumber;
    }

    /**
     * Unlike the labeler code, the charset is checked before the length, so an overlong string
     * with a bad character reports the charset error.
     */
    public void setProductOrCatalogNumber(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            if (!TextUtils.isValidAlphaNumericCharset(value, true)) {
                throw new BarCodeException("Product or catalog number must be alphanumeric string.");
            }
            if (value.length() > 18) {
                throw new BarCodeException("Product or catalog number's length must be up to 18 symbols.");
            }
        } else {
            throw new BarCodeException("Product or catalog number cannot be null or empty.");
        }
        productOrCatalogNumber = value;
    }

    /**
     * Unit of measure ID
     *
     * @return  Unit of measure id
     */
    public int getUnitOfMeasureID() {
        return unitOfMeasureID;
    }

    /**
     * Sets unit of measure ID
     *
     * @param value Unit of measure ID
     */
    public void setUnitOfMeasureID(int value) {
        if (value < 0 || value > 9) {
            throw new BarCodeException("Unit of measure ID must be an integer value between 0 and 9.");
        }
        unitOfMeasureID = value;
    }





    public void parseFromString(String primaryDataCodetext) {
        // Six is the minimum length: four labeler characters, at least one product character and
        // one unit digit.
        if (primaryDataCodetext.length() < 6) {
            throw new BarCodeException("Primary data codetext is too short.");
        }
        // Fields are assigned in order, so if the product number fails, the labeler code has
        // already been replaced. For example, "ABCD12345X7" (length 11) gives the labeler "ABCD".
        // The product takes 11-5=6 characters from index 4, "12345X", and the unit is the last
        // character, "7".
        setLabelerIdentificationCode(StringHelper.substring(primaryDataCodetext, 0, 4));
        setProductOrCatalogNumber(StringHelper.substring(primaryDataCodetext, 4, primaryDataCodetext.length() - 5));
        int[] unitOfMeasureId = new int[1];
        // The array is seeded with the current value and written back before the failure check, so
        // the field keeps whatever tryParseDefault left even when parsing fails. This path skips
        // the setter's 0..9 check.
        unitOfMeasureId[0] = unitOfMeasureID;
        boolean intParsed = Int32Helper.tryParseDefault(StringHelper.substring(primaryDataCodetext, primaryDataCodetext.length() - 1, 1), unitOfMeasureId);
        unitOfMeasureID = unitOfMeasureId[0];
        if (!intParsed) {
            throw new BarCodeException("Incorrectly encoded unit of measure ID");
        }
    }

    /**
     * Overrides base class's ToString() method
     *
     * @return String representation of the object
     */
    @Override
    public String toString() {
        if (StringHelper.isNullOrEmpty(getLabelerIdentificationCode())) {
            throw new BarCodeException("Labeler identification code cannot be null or empty.");
        }
        if (StringHelper.isNullOrEmpty(getProductOrCatalogNumber())) {
            throw new BarCodeException("Product or catalog number cannot be null or empty.");
        }
        // This catches the -1 initial value, which remains when no unit was ever stored.
        if (getUnitOfMeasureID() < 0) {
            throw new BarCodeException("Unit of measure must be an integer value between 0 and 9.");
        }
        // Joins the parts with no separator, so "ABCD", "12345X" and 7 give "ABCD12345X7", which
        // is the form parseFromString reads.
        return StringHelper.concat6(new String[]{getLabelerIdentificationCode(), getProductOrCatalogNumber(), Int32Helper.toText(getUnitOfMeasureID())});
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     *
     * @param obj An object to compare with this object
     * @return true if the current object is equal to the other parameter; otherwise, false.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        if (!NumberUtil.isInstance(obj, PrimaryData.class)) {
            return false;
        }
        PrimaryData instance = (PrimaryData) obj;
        // A string field matches if the values are equal or if both sides are null or empty. The
        // unit IDs must match exactly.
        return getUnitOfMeasureID() == instance.getUnitOfMeasureID()
                && (StringHelper.isEqual(getLabelerIdentificationCode(), instance.getLabelerIdentificationCode())
                || (StringHelper.isNullOrEmpty(getLabelerIdentificationCode()) && StringHelper.isNullOrEmpty(instance.getLabelerIdentificationCode()))) && (StringHelper.isEqual(getProductOrCatalogNumber(), instance.getProductOrCatalogNumber())
                || (StringHelper.isNullOrEmpty(getProductOrCatalogNumber()) && StringHelper.isNullOrEmpty(instance.getProductOrCatalogNumber())));
    }

    /**
     * Returns the hash code of current object
     *
     * @return return int.
     */
    @Override
    public int hashCode() {
        // Calls hashCode on both string fields directly, so it throws NullPointerException until
        // both are set.
        return ((-1140380492 + labelerIdentificationCode.hashCode()) * -1521134295 + productOrCatalogNumber.hashCode()) * -1521134295 + Int32Helper.identity(unitOfMeasureID);
    }

    public String labelerIdentificationCode;

    public String productOrCatalogNumber;

    /**
     * -1 marks an unset unit. The setter only accepts 0..9, and toString rejects negative values.
     */
    public int unitOfMeasureID = -1;
}
