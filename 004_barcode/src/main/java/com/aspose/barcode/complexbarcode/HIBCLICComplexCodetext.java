/*
 * Abstract base for the three HIBC LIC codetext kinds. It holds the barcode type they share,
 * restricted to five LIC encode types. It also provides a factory that picks the concrete subclass
 * from the shape of a string and then lets that subclass parse and validate it.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

public abstract class HIBCLICComplexCodetext implements IComplexCodetext
{
    /**
     * The choice rests on the second character: a digit or '$' means secondary data; an uppercase
     * letter means primary data when no '/' appears before the last character, and combined data
     * otherwise. For example, '+A1/B2X' selects combined.
     */
    public static HIBCLICComplexCodetext createFromCodetext(String value)
    {
        HIBCLICComplexCodetext codetext;
        if (!StringHelper.isNullOrEmpty(value))
        {
            String constructedCodetext = value;
            if (constructedCodetext.length() >= 2)
            {
                int slash = StringHelper.indexOf(constructedCodetext, '/');
                if (CharHelper.isDigit(constructedCodetext.charAt(1)) || constructedCodetext.charAt(1) == '$')
                {
                    codetext = new HIBCLICSecondaryAndAdditionalDataCodetext();
                }
                else if (CharHelper.isUpper(constructedCodetext.charAt(1)) && (slash == -1 || slash == constructedCodetext.length() - 1))
                {
                    codetext = new HIBCLICPrimaryDataCodetext();
                }
                else if (CharHelper.isUpper(constructedCodetext.charAt(1)) && slash != -1 && slash != constructedCodetext.length() - 1)
                {
                    codetext = new HIBCLICCombinedCodetext();
                }
                else
                {
                    // Any other second character, such as a lowercase letter, is rejected here.
                    throw new BarCodeException("Codetext is not HIBC LIC codetext");
                }
            }
            else
            {
                throw new BarCodeException("Codetext is too short");
            }
        }
        else
        {
            throw new BarCodeException("Codetext is too short");
        }

        // Parsing failures in the chosen subclass propagate to the caller of the factory.
        codetext.initFromString(value);
        return codetext;
    }

    @Override
    public abstract String getConstructedCodetext();

    @Override
    public BaseEncodeType getBarcodeType()
    {
        return barcodeType;
    }

    public void setBarcodeType(BaseEncodeType value)
    {
        if (value == EncodeTypes.HIBC_CODE_39_LIC || value == EncodeTypes.HIBC_CODE_128_LIC || value == EncodeTypes.HIBC_AZTEC_LIC ||
                value == EncodeTypes.HIBC_DATA_MATRIX_LIC || value == EncodeTypes.HIBCQRLIC)
        {
            barcodeType = value;
        }
        else
        {
            throw new BarCodeException("Encode type is not supported.");
        }
    }

    public BaseEncodeType barcodeType;

    @Override
    public abstract void initFromString(String value);

    {
        // Every instance starts as HIBC Code 39 LIC until setBarcodeType changes it.
        barcodeType = EncodeTypes.HIBC_CODE_39_LIC;
    }
}
