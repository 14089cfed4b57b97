/*
 * Value object pairing an int with an optional byte array, with value equality and copying. equals
 * compares value and data, and hashCode uses value alone, which stays consistent because equal
 * objects share value. Clone and clone build a new object and copy both fields through CloneTo.
 */
package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.metadata2.ClassMarker;
import com.aspose.barcode.internal.core.ObjectUtil;

@ClassMarker
public class SocketOptionValue extends CloneableBase<SocketOptionValue> {
    public int value;
    public byte[] data;

    /**
     * r1 must not be null, since equals is called on it; a null r2 gives false.
     */
    public static boolean areEqual(SocketOptionValue r1, SocketOptionValue r2) {
        return r1.equals(r2);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public void CloneTo(SocketOptionValue target) {
        if (null == target) {
            target = new SocketOptionValue();
        }

        target.value = this.value;
        // The array reference is copied, not its contents, so both objects see later changes to
        // the bytes.
        target.data = this.data;
    }

    @Override
    public SocketOptionValue Clone() {
        SocketOptionValue copy = new SocketOptionValue();
        this.CloneTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.Clone();
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (ObjectUtil.referenceEquals((Object)null, other)) {
            return false;
        } else if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        } else if (!(other instanceof SocketOptionValue)) {
            return false;
        } else {
            SocketOptionValue casted = (SocketOptionValue)other;
            return this.equalsFields(casted);
        }
    }

    /**
     * other must not be null; equals checks this before calling here.
     */
    public final boolean equalsFields(SocketOptionValue other) {
        return other.value == this.value && ObjectUtil.areEqual(other.data, this.data);
    }
}
