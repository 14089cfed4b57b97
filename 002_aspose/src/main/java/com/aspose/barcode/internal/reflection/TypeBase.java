package com.aspose.barcode.internal.reflection;

/**
 * Base class of the runtime type descriptors.
 */
public abstract class TypeBase
{
    protected TypeBase()
    {
    }

    /**
     * Each concrete descriptor supplies the short name of its type.
     */
    public abstract String getSimpleName2();

    /**
     * The short name of the type.
     */
    public String getName()
    {
        return getSimpleName2();
    }
}
