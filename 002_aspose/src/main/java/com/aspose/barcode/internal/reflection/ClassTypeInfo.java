/*
 * A Type descriptor for one Java Class. For a primitive, the wrapper class is used for the base
 * chain and modifiers. The primitive class is still reported for names and equality, and boxedType
 * points to the wrapper's descriptor. Flags are computed once in the constructor from the
 * modifiers of the class actually used.
 */
package com.aspose.barcode.internal.reflection;

import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.reflection2.TypeCompat;

import java.lang.reflect.Modifier;

class ClassTypeInfo extends Type
{
    private final Class clazz;
    private final Class actualClass;
    private final Type boxedType;
    private final Type declaringType;
    private final int flags;

    @Override
    public Type getBaseType()
    {
        // The base type comes from actualClass, so int reports Number, the superclass of Integer.
        // Interfaces and Object report null.
        return actualClass.getSuperclass() != null ? TypeHelper.getTypeInfo(actualClass.getSuperclass()) : null;
    }

    public ClassTypeInfo(Class clazz)
    {
        this.clazz = clazz;
        boolean isPrimitive = clazz.isPrimitive();
        this.actualClass = isPrimitive ? TypeCompat.getWrapper(clazz) : clazz;
        // A primitive's boxed type is the wrapper's descriptor from TypeHelper; any other class
        // uses this descriptor.
        this.boxedType = isPrimitive ? TypeHelper.getTypeInfo(this.actualClass) : this;
        this.flags = computeFlags();
        // The declaring type comes from clazz, not actualClass, so it is null for primitives and
        // top-level classes.
        this.declaringType = clazz.getDeclaringClass() != null ? TypeHelper.getTypeInfo(clazz.getDeclaringClass()) : null;
    }

    /**
     * The type bits are 0x20 for an interface, 0x80 for an abstract class and 0x100 for a final
     * class, and a small visibility code is ORed in. A public final top-level class such as a
     * wrapper gives 0x101.
     */
    private int computeFlags()
    {
        int flags = 0;
        int mod = actualClass.getModifiers();
        if (actualClass.isInterface())
        {
            // interface
            flags |= 0x20;
        }

        if (Modifier.isAbstract(mod))
        {
            // Java marks interfaces abstract, so this check keeps interfaces from also getting
            // 0x80.
            if (!actualClass.isInterface())
            {
                // abstract
                flags |= 0x80;
            }
        }

        if (Modifier.isFinal(mod))
        {
            // sealed
            flags |= 0x100;
        }

        if (actualClass.getDeclaringClass() != null)
        {
            if (Modifier.isPublic(mod))
            {
                // nested public
                flags |= 2;
            }
            else if (Modifier.isPrivate(mod))
            {
                // nested private
                flags |= 3;
            }
            else if (Modifier.isProtected(mod))
            {
                // nested protected
                flags |= 4;
            }
            else
            {
                // nested package-private
                flags |= 5;
            }
        }
        else
        {
            // A top-level class that is not public keeps visibility 0.
            if (Modifier.isPublic(mod))
            {
                // public
                flags |= 1;
            }
        }

        return flags;
    }

    @Override
    public Class getUnderlyingClass()
    {
        return clazz;
    }

    @Override
    public String getFullName()
    {
        // Returns Class.getName, for example "int" for a primitive or "java.lang.String".
        return getUnderlyingClass().getName();
    }

    @Override
    public String getSimpleName2()
    {
        // Returns Class.getSimpleName of the underlying class, the primitive itself for a
        // primitive.
        return getUnderlyingClass().getSimpleName();
    }

    @Override
    public Type getReferenceType()
    {
        return boxedType;
    }
}
