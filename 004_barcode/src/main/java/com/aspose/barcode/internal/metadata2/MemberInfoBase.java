package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.SystemType;

import java.lang.annotation.Annotation;

/**
 * Base for reflected members; subclasses supply the identity, type and default-argument lookups.
 */
@Annotation2
public abstract class MemberInfoBase implements ValueProvider {

    public abstract TypeInfoBase getDeclaringClass();

    public abstract SystemType getReflectedType();

    public abstract int getMemberType();

    public abstract String getName();

    /**
     * Public mutable field with no synchronisation in this class.
     */
    public SystemType cachedType;

    public abstract SystemType getValueType();

    @Override
    public abstract boolean hasDefaultArg(SystemType type,
                                          boolean inherit);

    @Override
    public abstract Object[] getDefaultArgs(boolean inherit);

    @Override
    public abstract Object[] getDefaultArgsFor(SystemType type,
                                               boolean inherit);

    public abstract Annotation[] getAnnotations();
}
