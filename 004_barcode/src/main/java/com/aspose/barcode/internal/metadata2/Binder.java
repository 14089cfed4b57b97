/*
 * Declares the hooks a member-binding strategy supplies: choosing a field, method or property from
 * candidates, converting a value to a type, and restoring argument order after binding. The invoke
 * shortcuts in MethodBase and ConstructorInfoBase pass a null binder.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;

import com.aspose.barcode.internal.globalization.CultureInfo;

public abstract class Binder {

    public abstract FieldInfo bindField(int bindingAttr, FieldInfo[] match, Object value, CultureInfo culture);

    public abstract MethodBase bindMethod(int bindingAttr, MethodBase[] match, Object[][] args,
                                          FlagArray[] modifiers, CultureInfo culture, String[] names, Object[] state);

    public abstract MethodBase selectMethod(int bindingAttr, MethodBase[] match, RuntimeType[] types,
                                            FlagArray[] modifiers);

    public abstract RuntimeProperty selectProperty(int bindingAttr, RuntimeProperty[] match, RuntimeType returnType,
                                                   RuntimeType[] indexes, FlagArray[] modifiers);

    public abstract Object changeType(Object value, RuntimeType type, CultureInfo culture);

    /**
     * args is an array of arrays, so an implementation can put a new argument array into it and
     * the caller sees the change.
     */
    public abstract void reorderArguments(Object[][] args, Object state);
}
