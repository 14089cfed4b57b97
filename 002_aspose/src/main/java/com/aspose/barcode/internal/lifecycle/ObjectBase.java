/*
 * An abstract base with a protected no-argument constructor and an empty finalize override.
 */
package com.aspose.barcode.internal.lifecycle;

public abstract class ObjectBase
{
    protected ObjectBase()
    {
    }
    
    @Override
    protected void finalize() 
    {
    }
}
