/*
 * Holds the Data Matrix structured-append values and the reader-programming flag taken from a
 * SizedResult, and gives them value semantics. The decode-result constructor reads width, height,
 * depth and inverted into the four public fields. It marks the instance empty when none of the
 * three numbers is positive, and the copy constructor duplicates another instance. areEqual is the
 * one comparison rule behind equals, op_Equality and op_Inequality, and hashCode and toString
 * follow the same empty flag: two empty instances compare equal, hash to 13 and print as an empty
 * string, whatever their fields hold.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.SizedResult;
import com.aspose.barcode.internal.math.NumberUtil;

public final class DataMatrixExtendedParameters extends BaseExtendedParameters
{
    /**
     * -1 stays here when the constructor gets something other than a SizedResult; a SizedResult
     * overwrites it with its height.
     */
    public int structuredAppendBarcodesCount = -1;
    
    public int structuredAppendBarcodeId = -1;
    
    public int structuredAppendFileId = -1;
    
    public boolean readerProgramming = false;
    
    /**
     * Both static helpers route through areEqual, so op_Inequality is its exact negation,
     * including the cases where one or both arguments are null.
     */
    public static boolean op_Equality(DataMatrixExtendedParameters x, DataMatrixExtendedParameters y)
    {
        return DataMatrixExtendedParameters.areEqual(x, y);
    }
    
    public static boolean op_Inequality(DataMatrixExtendedParameters x, DataMatrixExtendedParameters y)
    {
        return !DataMatrixExtendedParameters.areEqual(x, y);
    }
    
    public DataMatrixExtendedParameters(DecodeResult sizedResult)
    {
        // Only a SizedResult is read; any other result leaves the fields at -1/false and does not
        // touch empty.
        if (NumberUtil.isInstance(sizedResult, SizedResult.class))
        {
            this.empty = false;
            SizedResult dataMatrixResult = (SizedResult) sizedResult;
            
            // The mapping is fixed: width gives the barcode id, height the count, depth the file
            // id and inverted the reader-programming flag.
            this.structuredAppendBarcodeId = dataMatrixResult.width;
            this.structuredAppendBarcodesCount = dataMatrixResult.height;
            this.structuredAppendFileId = dataMatrixResult.depth;
            this.readerProgramming = dataMatrixResult.inverted;
            
            // no structured append information at all counts as empty
            if (dataMatrixResult.width <= 0 && dataMatrixResult.height <= 0 && dataMatrixResult.depth <= 0)
            {
                // Values are still copied when empty; for example, width 0, height 0, depth -1
                // gives an empty instance whose fields hold 0, 0 and -1, which areEqual, hashCode
                // and toString then ignore.
                this.empty = true;
            }
        }
    }
    
    public DataMatrixExtendedParameters(DataMatrixExtendedParameters dataMatrixExtendedParameters)
    {
        // Base-class state is left to the super constructor; only this class's four fields are
        // copied here.
        super(dataMatrixExtendedParameters);
        this.structuredAppendBarcodeId = dataMatrixExtendedParameters.structuredAppendBarcodeId;
        this.structuredAppendBarcodesCount = dataMatrixExtendedParameters.structuredAppendBarcodesCount;
        this.structuredAppendFileId = dataMatrixExtendedParameters.structuredAppendFileId;
        this.readerProgramming = dataMatrixExtendedParameters.readerProgramming;
    }
    
    public static boolean areEqual(DataMatrixExtendedParameters first, DataMatrixExtendedParameters second)
    {
        if (first == null && second == null)
        {
            return true;
        }
        if (first == null || second == null)
        {
            return false;
        }
        // An empty and a non-empty instance never match, even when their fields hold the same
        // numbers; once both are empty the fields are not compared at all.
        if (first.empty != second.empty)
        {
            return false;
        }
        if (first.empty)
        {
            return true;
        }
        
        return
            (first.structuredAppendBarcodeId == second.structuredAppendBarcodeId)
                && (first.structuredAppendBarcodesCount == second.structuredAppendBarcodesCount)
                && (first.structuredAppendFileId == second.structuredAppendFileId)
                && (first.readerProgramming == second.readerProgramming);
    }
    
    public int getStructuredAppendBarcodesCount()
    {
        return this.structuredAppendBarcodesCount;
    }
    
    public int getStructuredAppendBarcodeId()
    {
        return this.structuredAppendBarcodeId;
    }
    
    public int getStructuredAppendFileId()
    {
        return this.structuredAppendFileId;
    }
    
    public boolean isReaderProgramming()
    {
        return this.readerProgramming;
    }
    
    @Override
    public boolean equals(Object other)
    {
        // Delegates to areEqual after the cast, so the same null and empty rules decide the
        // result.
        return DataMatrixExtendedParameters.areEqual(this, NumberUtil.cast(other, 
            DataMatrixExtendedParameters.class));
    }
    
    @Override
    public int hashCode()
    {
        // The fixed value for empty instances keeps hashCode consistent with areEqual, which
        // treats all empty instances as equal; non-empty ones mix the same four fields that
        // areEqual compares.
        if (this.empty)
        {
            return 13;
        }
        return 13 ^ Int32Helper.identity(this.structuredAppendBarcodeId) ^ Int32Helper.identity(
            this.structuredAppendBarcodesCount) ^ Int32Helper.identity(this.structuredAppendFileId) ^ 
            BooleanHelper.hash(this.readerProgramming);
    }
    
    @Override
    public String toString()
    {
        if (this.empty)
        {
            return StringHelper.Empty;
        }
        
        return StringHelper.format("BarcodeID ={0}, BarcodesCount = {1}, FileId = {2}, IsReaderProgramming = {3}", 
            this.structuredAppendBarcodeId, 
            this.structuredAppendBarcodesCount, 
            this.structuredAppendFileId, 
            this.readerProgramming);
    }
}
