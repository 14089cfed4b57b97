/*
 * Collects MaxiCode-specific data from a decode result into three integers: mode, barcode id and
 * barcodes count. The decode-result constructor copies them from a StackedResult, and the copy
 * constructor copies them through the getters. The empty flag, which the class shares with its
 * base, decides comparison. areEqual, which equals delegates to, treats any two empty instances as
 * equal and otherwise compares the three numbers. getHashCode and toString follow the same
 * empty-first rule.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.StackedResult;

/**
 * Represents a BaseExtendedParameters derivative, which holds Maxicode-specific data.
 */
public class MaxiCodeExtendedParameters extends BaseExtendedParameters {
    public int maxiCodeMode;
    public int maxiCodeBarcodeId;
    public int maxiCodeBarcodesCount;

    /**
     * The fields start at 4, 0 and -1. Only a StackedResult replaces them; for any other result,
     * including null (for which instanceof is false), this constructor leaves the defaults and
     * does not touch the empty flag.
     */
    public MaxiCodeExtendedParameters(DecodeResult decodeResult) {
        this.maxiCodeMode = 4;
        this.maxiCodeBarcodeId = 0;
        this.maxiCodeBarcodesCount = -1;
        if (decodeResult instanceof StackedResult) {
            StackedResult stackedResult = (StackedResult)decodeResult;
            this.empty = false;
            // Values come from StackedResult as follows: stackHeight becomes the mode, stackIndex
            // the barcode id, and stackId the barcodes count.
            int maxiModeValue = stackedResult.stackHeight;
            int maxiCodeBarcodeIdValue = stackedResult.stackIndex;
            int maxiCodeBarcodesCountValue = stackedResult.stackId;
            this.maxiCodeMode = maxiModeValue;
            this.maxiCodeBarcodeId = maxiCodeBarcodeIdValue;
            this.maxiCodeBarcodesCount = maxiCodeBarcodesCountValue;
            // A result that carries exactly the defaults is flagged empty again. For example,
            // stackHeight 4, stackIndex 0 and stackId -1 yield an instance that compares equal to
            // every other empty one.
            if (maxiModeValue == 4 && maxiCodeBarcodeIdValue == 0 && maxiCodeBarcodesCountValue == -1) {
                this.empty = true;
            }
        }

    }

    /**
     * Assigns the defaults first and then overwrites them with the source's three values, so the
     * copy holds exactly the source's numbers. A null argument ends in an exception at the latest
     * when the first getter is called.
     */
    public MaxiCodeExtendedParameters(MaxiCodeExtendedParameters aParameters) {
        super(aParameters);
        this.maxiCodeMode = 4;
        this.maxiCodeBarcodeId = 0;
        this.maxiCodeBarcodesCount = -1;
        this.maxiCodeMode = aParameters.getMaxiCodeMode();
        this.maxiCodeBarcodeId = aParameters.getMaxiCodeStructuredAppendModeBarcodeId();
        this.maxiCodeBarcodesCount = aParameters.getMaxiCodeStructuredAppendModeBarcodesCount();
    }

    /**
     * Two nulls are equal, and one null against a non-null is not. Two empty instances are equal
     * whatever numbers they store, and two non-empty ones must match on all three numbers.
     */
    public static boolean areEqual(MaxiCodeExtendedParameters first, MaxiCodeExtendedParameters second) {
        if (first == null && second == null) {
            return true;
        } else if (first != null && second != null) {
            if (first.empty != second.empty) {
                return false;
            } else if (first.empty) {
                return true;
            } else {
                return first.maxiCodeMode == second.getMaxiCodeMode() && first.maxiCodeBarcodeId == second.getMaxiCodeStructuredAppendModeBarcodeId() && first.maxiCodeBarcodesCount == second.getMaxiCodeStructuredAppendModeBarcodesCount();
            }
        } else {
            return false;
        }
    }

    /**
     * The MaxiCodeMode Value.
     */
    public int getMaxiCodeMode() {
        return this.maxiCodeMode;
    }

    public void setMaxiCodeMode(int value) {
        this.maxiCodeMode = value;
    }

    public int getMaxiCodeStructuredAppendModeBarcodeId() {
        return this.maxiCodeBarcodeId;
    }

    public void setMaxiCodeStructuredAppendModeBarcodeId(int value) {
        this.maxiCodeBarcodeId = value;
    }

    public int getMaxiCodeStructuredAppendModeBarcodesCount() {
        return this.maxiCodeBarcodesCount;
    }

    public void setMaxiCodeStructuredAppendModeBarcodesCount(int value) {
        this.maxiCodeBarcodesCount = value;
    }

    public boolean equals(Object obj) {
        // An object of another type is never equal and returns false.
        return obj instanceof MaxiCodeExtendedParameters && areEqual(this, (MaxiCodeExtendedParameters)obj);
    }

    /**
     * Returns 17 for an empty instance, which matches areEqual treating all empties alike.
     * Otherwise it XORs 17 with the Int32Helper.identity value of each of the three numbers.
     */
    public int getHashCode() {
        return this.empty ? 17 : 17 ^ Int32Helper.identity(this.maxiCodeMode) ^ Int32Helper.identity(this.maxiCodeBarcodeId) ^ Int32Helper.identity(this.maxiCodeBarcodesCount);
    }

    /**
     * An empty instance gives StringHelper.empty. Otherwise the format fills placeholders {0} to
     * {2} with mode, barcode id and count, in that order.
     */
    public String toString() {
        return this.empty ? StringHelper.empty : StringHelper.format("MaxiCodeMode = {0}, BarcodeId = {1}, BarcodesCount = {2}", this.maxiCodeMode, this.maxiCodeBarcodeId, this.maxiCodeBarcodesCount);
    }
}
