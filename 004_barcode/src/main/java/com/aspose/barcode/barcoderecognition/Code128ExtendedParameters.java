/*
 * Exposes the Code 128 data portions (subtype plus text) of a decode result, filled only when that
 * result is a PortionResult. The object counts as empty unless at least one portion was found.
 * Equality requires the same empty flag and, when not empty, the same portions in the same order.
 * The hash adds the portion hashes. The copy constructor rebuilds every portion so the two objects
 * share no portion instances.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.PortionResult;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Class containing information about extended code-128 parameters
 */
public final class Code128ExtendedParameters extends BaseExtendedParameters {
    /**
     * Starts as a zero-length array, so the loops below run zero times rather than fail when no
     * portions were set.
     */
    public Code128DataPortion[] dataPortions = {};

    public Code128ExtendedParameters(DecodeResult dr) {
        // Any decode result that is not a PortionResult leaves the object empty with no portions.
        if (NumberUtil.isInstance(dr, PortionResult.class)) {
            PortionResult result = (PortionResult)dr;
            empty = false;
            dataPortions = result.portions.toArray(new Code128DataPortion[0]);
            // A PortionResult carrying zero portions puts the empty flag back to true.
            if (dataPortions.length <= 0) {
                empty = true;
            }
        }
    }

    public Code128ExtendedParameters(Code128ExtendedParameters aParameters) {
        super(aParameters);
        this.dataPortions = copyPortions(aParameters.dataPortions);
    }

    /**
     * Gets the dataportions.
     *
     * @return The dataportions.
     */
    public Code128DataPortion[] getCode128DataPortions() {
        return dataPortions;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Code128ExtendedParameters)) {
            return false;
        }

        Code128ExtendedParameters params = (Code128ExtendedParameters)obj;
        // Different empty flags make the objects unequal; two empty objects are equal without
        // comparing portions.
        if (empty != params.empty) {
            return false;
        } else if (empty) {
            return true;
        }

        if (dataPortions.length != params.dataPortions.length) {
            return false;
        }

        // Portions are compared pairwise by index, so the same portions in a different order are
        // unequal.
        for (int i = 0; i < dataPortions.length; i++) {
            if (!dataPortions[i].equals(params.dataPortions[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        if (empty) {
            return 0x43;
        }

        // Summing the portion hashes makes the hash ignore order, which agrees with equals, since
        // equal lists give equal sums.
        int result = 0x43;
        for (int i = 0; i < dataPortions.length; i++) {
            result += dataPortions[i].hashCode();
        }

        return result;
    }

    @Override
    public String toString() {
        if (empty) {
            return StringHelper.empty;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dataPortions.length; i++) {
            // A separator goes before every portion except the first, giving "{p1}, {p2}" for two
            // portions.
            if (i != 0) {
                builder.append(", ");
            }

            String itemString = StringHelper.concat6(new String[] {
                    "{",
                    dataPortions[i].toString(),
                    "}" });
            builder.append(itemString);
        }

        return builder.toString();
    }

    public final Code128DataPortion[] copyPortions(Code128DataPortion[] aArray) {
        Code128DataPortion[] result = new Code128DataPortion[aArray.length];
        for (int i = 0; i < aArray.length; i++) {
            // A new Code128DataPortion per element keeps the copy's portions separate from the
            // source's.
            result[i] = new Code128DataPortion(aArray[i].getCode128SubType(), aArray[i].getData());
        }
        
        return result;
    }
}
