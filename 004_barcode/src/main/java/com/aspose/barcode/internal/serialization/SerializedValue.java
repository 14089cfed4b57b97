/*
 * Holds one named value and its runtime type, as stored by CopyContext. Clone and CloneTo copy the
 * three references, so a clone shares the value object with its original. equals and hashCode both
 * use name, type and value, and each field may be null, so equal values hash alike. sameValue
 * simply delegates to equals.
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.RuntimeType;

public class SerializedValue extends CloneableBase<SerializedValue> {
    public String name;
    public RuntimeType type;
    public Object value;

    public SerializedValue() {
    }


    public SerializedValue(String name, RuntimeType type, Object value) {
        super();
        this.name = name;
        this.type = type;
        this.value = value;
    }


    public static boolean sameValue(final SerializedValue left, final SerializedValue right) {
        return left.equals(right);
    }

    public String getName() {
        return name;
    }

    public RuntimeType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public void CloneTo(SerializedValue other) {
        other.name = name;
        other.type = type;
        other.value = value;
    }

    @Override
    public SerializedValue Clone() {
        SerializedValue other = new SerializedValue();
        this.CloneTo(other);
        return other;
    }

    @Override
    public Object clone() {
        return this.Clone();
    }


    @Override
    public boolean equals(final Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof SerializedValue)) {
            return false;
        }
        return this.matches((SerializedValue) obj);
    }


    @Override
    public int hashCode() {
        // With hashes n, t and v for name, type and value, and 0 for each null field, the result
        // is 31 * (31 * n + t) + v.
        return 31 * (31 * ((name != null) ? name.hashCode() : 0) + ((type != null) ? type.hashCode() : 0)) + ((value != null) ? value.hashCode() : 0);
    }

    public final boolean matches(final SerializedValue other) {
        return ObjectUtil.objectEquals((Object) other.name, (Object) name) && ObjectUtil.objectEquals((Object) other.type, (Object) type) && ObjectUtil.objectEquals(other.value, value);
    }
}
