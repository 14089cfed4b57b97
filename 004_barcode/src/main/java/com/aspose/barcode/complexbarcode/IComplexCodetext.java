package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.BaseEncodeType;

/**
 * Interface for complex codetext used with ComplexBarcodeGenerator.
 */
public interface IComplexCodetext
{
    /**
     * Constructs codetext
     * @return Constructed codetext
     */
    String getConstructedCodetext();

    /**
     * Initializes instance with constructed codetext.
     * @param constructedCodetext Constructed codetext.
     */
    void initFromString(String constructedCodetext);

    /**
     * Gets barcode type.
     * @return Barcode type.
     */
    BaseEncodeType getBarcodeType();
}
