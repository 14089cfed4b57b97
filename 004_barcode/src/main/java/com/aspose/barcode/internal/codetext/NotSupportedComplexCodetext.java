/*
 * Implements IComplexCodetext with every method throwing NotImplementedException, so an instance
 * satisfies the interface type, but any call to build, parse or report the barcode type fails.
 */
package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.complexbarcode.IComplexCodetext;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.internal.core.NotImplementedException;

final public class NotSupportedComplexCodetext implements IComplexCodetext
{
    @Override
    public String getConstructedCodetext()
    {
        throw new NotImplementedException();
    }

    @Override
    public void initFromString(String codetext)
    {
        throw new NotImplementedException();
    }

    @Override
    public BaseEncodeType getBarcodeType()
    {
        throw new NotImplementedException();
    }
}
