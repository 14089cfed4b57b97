/*
 * Abstract base for field metadata. Subclasses supply the attribute bits, the
 * java.lang.reflect.Field, the field type, and the get and set operations. This class derives
 * every is* query from those attribute bits using the FieldAttributes constants. Access-level
 * checks mask with fieldAccessMask and compare for equality, while the other checks test a single
 * flag bit. The short setValue overload forwards to the full one with the runtime binder and no
 * culture.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.CLSCompliant;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;

import java.lang.reflect.Field;

/**
 * Discovers the attributes of a field and provides access to field metadata.
 */
public abstract class FieldInfo extends MemberInfoBase
{
    /**
     * Returns a FieldAttributes combination: one access level in the low three bits plus any flag
     * bits. Every is* method here reads only this value.
     */
    public abstract int getAttributes();

    public abstract Field getField();

    public abstract RuntimeType getFieldType();

    public abstract Object getValue(Object obj);

    public void setValue(Object target, Object value)
    {
        // Passes 0 as invokeAttr together with the binder from RuntimeType.getBinder() and a null
        // culture.
        setValue(target, value, 0, RuntimeType.getBinder(), null);
    }

    public abstract void setValue(Object target, Object value,
                                  int invokeAttr, Binder binder,
                                  CultureInfo culture);

    @Override
    public int getMemberType()
    {
        // member type of a field
        return 4;
    }

    /**
     * Gets a value indicating whether the value is written at compile time
     * and cannot be changed.
     */
    public boolean isLiteral()
    {
        // The literal flag, 64, is a single bit, so a nonzero AND is enough to detect it.
        return (getAttributes() & FieldAttributes.literal) != 0;
    }

    public boolean isStatic()
    {
        return (getAttributes() & FieldAttributes.staticMember) != 0;
    }

    public boolean isInitOnly()
    {
        return (getAttributes() & FieldAttributes.initOnly) != 0;
    }

    public boolean isPublic()
    {
        // A bit test would be wrong here because access levels share bits; for example, family 4
        // (100) and publicAccess 6 (110) both set bit 4. With attributes 22 (16 + 6), masking with
        // 7 gives 6, which is public.
        return (getAttributes() & FieldAttributes.fieldAccessMask) ==
                FieldAttributes.publicAccess;
    }

    public boolean isPrivate()
    {
        return (getAttributes() & FieldAttributes.fieldAccessMask) ==
                FieldAttributes.privateAccess;
    }

    public boolean isFamily()
    {
        return (getAttributes() & FieldAttributes.fieldAccessMask) ==
                FieldAttributes.family;
    }

    public boolean isAssembly()
    {
        return (getAttributes() & FieldAttributes.fieldAccessMask) ==
                FieldAttributes.assembly;
    }

    public boolean isFamilyAndAssembly()
    {
        return (getAttributes() & FieldAttributes.fieldAccessMask) ==
                FieldAttributes.familyAndAssembly;
    }

    public boolean isFamilyOrAssembly()
    {
        return (getAttributes() & FieldAttributes.fieldAccessMask) ==
                FieldAttributes.familyOrAssembly;
    }

    public boolean isPinvokeImpl()
    {
        // For a single-bit flag such as 8192, comparing the masked value with the flag gives the
        // same result as testing it against zero.
        return (getAttributes() & FieldAttributes.pinvokeImpl) ==
                FieldAttributes.pinvokeImpl;
    }

    public boolean isSpecialName()
    {
        return (getAttributes() & FieldAttributes.specialName) ==
                FieldAttributes.specialName;
    }

    public boolean isCLSCompliant()
    {
        // Returns true when at least one CLSCompliant annotation is found, ignoring inherited
        // ones. The annotation's own value is not examined.
        return !(getCustomAttributes(
                NumberUtil.toRuntimeType(CLSCompliant.class), false).length == 0);
    }

    // This is not CLS method.
    public Object getRawConstantValue()
    {
        throw new NotSupportedException("This non-CLS method is not implemented.");
    }
}
