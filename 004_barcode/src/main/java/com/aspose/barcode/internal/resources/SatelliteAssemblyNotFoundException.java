/*
 * Exception for a satellite assembly that was not found for a culture, built on BaseException.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.j7.TypeMarker;
import com.aspose.barcode.internal.core.BaseException;
import com.aspose.barcode.internal.core.SystemException;

@TypeMarker()
public class SatelliteAssemblyNotFoundException extends BaseException  
{
    /**
     * Only the (message, cultureName) constructor sets this field; every other constructor leaves
     * it null, so getCultureName can return null.
     */
    public String cultureName;

    public SatelliteAssemblyNotFoundException()
    {
        super("The satellite assembly was not found for the required culture.");
    }

    public SatelliteAssemblyNotFoundException(String message)
    {
        super(message);
    }
    
    /**
     * A bare null as the second argument matches both this overload and the SystemException one,
     * so such a call needs a cast to compile.
     */
    public SatelliteAssemblyNotFoundException(String message, String cultureName)    
    {
        super(message);
        this.cultureName = cultureName;
    }

    public SatelliteAssemblyNotFoundException(String message, SystemException innerException)
    {
        super(message, innerException);
    }

    public String getCultureName()
    {
        return cultureName;
    }
}
