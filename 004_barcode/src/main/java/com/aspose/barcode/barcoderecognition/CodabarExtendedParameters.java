/*
 * Holds the start and stop symbols of a Codabar result, taken from a LetterResult when the decode
 * result is one. If it is not, the object stays empty with both symbols at their default. The
 * empty flag drives everything else: two empty objects are equal whatever their symbols, hash to
 * the same constant and print as StringHelper.empty. The static operator-style methods and equals
 * all route through sameParameters, which also handles null.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.LetterResult;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Class containing information about extended codabar parameters
 */
public final class CodabarExtendedParameters extends BaseExtendedParameters {
    /**
     * Both default to the code of 'A' (65) and are only replaced when a LetterResult is found.
     */
    public int codabarStartSymbol = 'A';
    public int codabarStopSymbol = 'A';

    public CodabarExtendedParameters(DecodeResult dr) {
        LetterResult result = NumberUtil.asInstance(dr, LetterResult.class);
        // Only a LetterResult clears the empty flag; any other decode result leaves the defaults
        // in place.
        if (result != null) {
            this.empty = false;
            this.codabarStartSymbol = result.firstLetter;
            this.codabarStopSymbol = result.secondLetter;
        }
    }

    public CodabarExtendedParameters(CodabarExtendedParameters aParameters) {
        super(aParameters);
        this.codabarStartSymbol = aParameters.codabarStartSymbol;
        this.codabarStopSymbol = aParameters.codabarStopSymbol;
    }

    /**
     * CodabarStartSymbol
     *
     * @return The <see cref="char" />.
     */
    public int getCodabarStartSymbol() {
        return this.codabarStartSymbol;
    }

    /**
     * Setters do not clear the empty flag, so on an empty object a new symbol is ignored by
     * equals, hashCode and toString.
     */
    public void setCodabarStartSymbol(int value) {
        this.codabarStartSymbol = value;
    }

    /**
     * CodabarStopSymbol
     *
     * @return The <see cref="char" />.
     */
    public int getCodabarStopSymbol() {
        return this.codabarStopSymbol;
    }

    public void setCodabarStopSymbol(int value) {
        this.codabarStopSymbol = value;
    }

    public static boolean op_Equality(CodabarExtendedParameters left, CodabarExtendedParameters right) {
        return sameParameters(left, right);
    }

    public static boolean op_Inequality(CodabarExtendedParameters left, CodabarExtendedParameters right) {
        return !sameParameters(left, right);
    }

    @Override
    public boolean equals(Object obj) {
        // Whatever asInstance returns for obj is handed to sameParameters, which returns false
        // when exactly one side is null.
        CodabarExtendedParameters compObject = NumberUtil.asInstance(obj, CodabarExtendedParameters.class);
        return sameParameters(this, compObject);
    }

    @Override
    public int hashCode() {
        // An empty object hashes to 17 no matter its symbols, matching sameParameters, which
        // treats all empty objects as equal.
        if (empty) {
            return 17;
        }
        
        return 17 //
            ^ Int32Helper.identity(codabarStartSymbol) //
            ^ Int32Helper.identity(codabarStopSymbol);
    }

    @Override
    public String toString() {
        if (empty) {
            return StringHelper.empty;
        }

        return StringHelper.format("CodabarStartSymbol = {0}, CodabarStopSymbol = {1}", codabarStartSymbol, codabarStopSymbol);
    }

    public static boolean sameParameters(CodabarExtendedParameters pLeft, CodabarExtendedParameters pRight) {
        // Two nulls are equal, one null is not, differing empty flags are not, and two empty
        // objects are equal without looking at their symbols.
        if ((pLeft == null) && (pRight == null)) {
            return true;
        }

        if ((pLeft == null) || (pRight == null)) {
            return false;
        }

        if (pLeft.empty != pRight.empty) {
            return false;
        }

        if (pLeft.empty) {
            return true;
        }

        return (pLeft.codabarStartSymbol == pRight.codabarStartSymbol) //
            && (pLeft.codabarStopSymbol == pRight.codabarStopSymbol);
    }
}
