/*
 * Abstract base for reflected members: each subclass gives its member's name, its declaring and
 * reflected types, and its kind as a MemberTypes value, and answers the annotation queries
 * required by ValueProvider. ConstructorInfoBase reports Constructor and MethodInfoBase reports
 * Method.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;

import com.aspose.barcode.internal.core.Annotation2;

import java.lang.annotation.Annotation;

@Annotation2
public abstract class MemberInfoBase implements ValueProvider {

    public abstract TypeInfoBase getDeclaringClass();

    public abstract RuntimeType getReflectedType();

    /**
     * Returns one MemberTypes bit, such as 1 for constructors or 8 for methods.
     */
    public abstract int getMemberType();

    public abstract String getName();

    public RuntimeType cachedType;

    public abstract RuntimeType getValueType();

    @Override
    public abstract boolean isDefined(RuntimeType type,
                                          boolean inherit);

    @Override
    public abstract Object[] getCustomAttributes(boolean inherit);

    @Override
    public abstract Object[] getCustomAttributes(RuntimeType type,
                                               boolean inherit);

    public abstract Annotation[] getAnnotations();
}
