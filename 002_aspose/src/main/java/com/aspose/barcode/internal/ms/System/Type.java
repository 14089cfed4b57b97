/*
 * An abstract runtime type descriptor over a Java Class. Equality and hashing are based on the
 * underlying class, and assignability is found by walking getBaseType from the argument upward.
 * The shared static descriptors are obtained from TypeHelper while Type itself is being
 * initialized.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.reflection.TypeBase;

public abstract class Type extends TypeBase
{
    public static char nameSeparator;
    public static Type[] emptyTypes;
    public static final Object objectType;
    public static final Object classType;
    /**
     * These two initializers run in textual order, before the static block below sets
     * nameSeparator, emptyTypes, objectType and classType.
     */
    private static final Type valueTypeType = TypeHelper.getTypeInfo(ValueType.class);
    private static final Type attributeType = TypeHelper.getTypeInfo(EnumBase.class);

    static
    {
        nameSeparator = '.';
        emptyTypes = new Type[0];
        objectType = TypeHelper.getTypeInfo(Object.class);
        classType = TypeHelper.getTypeInfo(Class.class);
    }

    protected Type()
    {
    }

    public abstract Class getUnderlyingClass();

    public abstract String getFullName();

    public abstract Type getBaseType();

    public abstract Type getReferenceType();

    public boolean isAssignableFrom(Type type)
    {
        if (type == null)
        {
            throw new ArgumentNullException("type");
        }

        // Walks the argument's base chain, starting with the argument itself, looking for this
        // type, e.g. Integer gives Integer, Number, then Object.
        Type current = type;

        while (current != null)
        {
            // Matching uses isSameType, so it compares underlying classes and not instances.
            if (current.isSameType(this))
            {
                return true;
            }

            // go to the parent
            current = current.getBaseType();
        }

        // Covers types with no base chain, such as interfaces: Object still accepts them.
        if (isSameType(TypeHelper.getTypeInfo(Object.class)))
        {
            // Reached when the chain ends without a match but this descriptor is Object's.
            return true;
        }

        return false;
    }

    @Override
    public String toString()
    {
        return Strings.format("Name = {0}, FullName = {1}", new Object[]{this.getSimpleName2(), this.getFullName()});
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Type)
        {
            Type otherType = (Type)obj;
            // Equality with another Type comes down to isSameType.
            return this.isSameType(otherType);
        }
        return false;
    }

    public boolean isSameType(Type other)
    {
        // Compares the classes each descriptor reports, so a primitive descriptor and its
        // wrapper's descriptor are not equal.
        return getUnderlyingClass().equals(other.getUnderlyingClass());
    }

    @Override
    public int hashCode()
    {
        // A descriptor whose reference type is another object hashes as that type; otherwise it
        // uses the inherited hash.
        Type underlying = getReferenceType();
        if (underlying != this)
        {
            return underlying.hashCode();
        }

        return super.hashCode();
    }
}
