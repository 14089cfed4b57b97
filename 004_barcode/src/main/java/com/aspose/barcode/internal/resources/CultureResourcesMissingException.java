/*
 * Exception for a missing set of culture resources, built on BaseException. The no-argument
 * constructor supplies a fixed message; the other two take a custom message and, optionally, a
 * SystemException as the inner cause.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.j7.TypeMarker;
import com.aspose.barcode.internal.core.BaseException;
import com.aspose.barcode.internal.core.SystemException;

@TypeMarker()
public class CultureResourcesMissingException extends BaseException  
{
    public CultureResourcesMissingException()
    {
        super("The assembly does not contain the resources for the required culture.");
    }

    public CultureResourcesMissingException(String message)
    {
        super(message);
    }

    public CultureResourcesMissingException(String message, SystemException innerException)
    {
        super(message, innerException);
    }
}
