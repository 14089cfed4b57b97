/*
 * Base class for a reflected property, which DefaultBinder selects by getPropertyType,
 * getIndexParameters and getDeclaringType. Subclasses supply the type, accessors, index parameters
 * and the getValue and setValue work. This class only maps the member hooks: getDeclaringClass
 * returns getDeclaringTypeInfo, and getValueType returns the reflected type rather than the
 * property type. The overloads without a nonPublic argument pass false.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Property-specific base; getMemberType reports MemberTypes.Property. The accessors without a
 * nonPublic flag see public accessors only.
 */
public abstract class RuntimeProperty extends MemberInfoBase {

    @Override
    public int getMemberType() {
        return MemberTypes.Property;
    }

    @Override
    public TypeInfoBase getDeclaringClass() {
        return getDeclaringTypeInfo();
    }

    @Override
    public RuntimeType getValueType() {
        return getReflectedType();
    }

    public abstract TypeInfoBase getDeclaringTypeInfo();

    public abstract RuntimeType getDeclaringType();

    public abstract int getMetadataToken();

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract RuntimeType getPropertyType();

    public abstract MethodInfoBase[] getAccessors(boolean nonPublic);

    public abstract MethodInfoBase getGetMethod(boolean nonPublic);

    public MethodInfoBase getGetMethod() {
        return getGetMethod(false);
    }

    public abstract MethodInfoBase getSetMethod(boolean nonPublic);

    public MethodInfoBase getSetMethod() {
        return getSetMethod(false);
    }

    /**
     * DefaultBinder treats a null result here as no index parameters.
     */
    public abstract ParameterInfo[] getIndexParameters();

    public abstract Object getValue(Object obj, Object[] index);

    public abstract Object getValue(Object obj, int invokeAttr, Binder binder, Object[] index, CultureInfo culture);

    public abstract void setValue(Object obj, Object value, Object[] index);

    public abstract void setValue(Object obj, Object value, int invokeAttr, Binder binder, Object[] index, CultureInfo culture);

    public abstract void setValue(MethodBase.DelegateInvoker delegateInvoker, Object obj, Object value, int invokeAttr, Binder binder, Object[] index, CultureInfo culture);
}
