/*
 * A FormatException that can be built with or without an integer error code. Its getErrorCode
 * answers with the inherited getErrorCode2.
 */
package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.events.FormatException;

@Annotation2()
public class IntegerValue extends FormatException
{
    
    public IntegerValue()
    {
        super();
    }
    
    public IntegerValue(int errorCode)
    {
        super(errorCode);
    }
    
    @Override
    public int getErrorCode()
    {
        return getErrorCode2();
    }
}
