/*
 * Returns the exception list unchanged, so every collected error reaches the caller.
 */
package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.internal.collections.ObjectList;

public class PassThroughErrorFilter implements ErrorFilter
{
    @Override
    public ObjectList<Exception> filter(ObjectList<Exception> input)
    {
        return input;
    }
}
