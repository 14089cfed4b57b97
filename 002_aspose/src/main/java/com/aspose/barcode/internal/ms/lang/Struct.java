package com.aspose.barcode.internal.ms.lang;

/**
 * Base of the .NET value types (structs). Each subclass copies itself (copy, copyTo, clone), so
 * values act as values when passed on.
 */
public abstract class Struct implements Cloneable
{
    /** A field-by-field copy of this value; subclasses override the copy they name. */
    public Object cloneStruct() {
        try { return super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
    }

    public Object cloneValue() { return cloneStruct(); }

    public Object copyValue() { return cloneStruct(); }

    public Object deepClone() { return cloneStruct(); }

    public Object copyAsObject() { return cloneStruct(); }

    public Object Clone() { return cloneStruct(); }

    /** Copies this value's fields into target, a value of the same type. */
    public void CloneTo(Object target) {
        try {
            for (Class<?> c = getClass(); c != Struct.class; c = c.getSuperclass())
                for (java.lang.reflect.Field f : c.getDeclaredFields())
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) { f.setAccessible(true); f.set(target, f.get(this)); }
        } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }
}
