package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.events.Win32Exception;

@Annotation2()
public class NetworkInformationException extends Win32Exception
{
    
    public NetworkInformationException()
    {
        super();
    }
    
    /**
     * The code is passed on unchanged to the superclass.
     */
    public NetworkInformationException(int errorCode)
    {
        super(errorCode);
    }
    
    @Override
    public int getErrorCode()
    {
        // Delegates to getErrorCode2, so the value reported comes from the superclass's second
        // accessor.
        return getErrorCode2();
    }
}
