/*
 * A mutable value type that groups a byte array, an offset, a length and a label, with the copy,
 * clone and equality methods of the Struct pattern. duplicate, clone and cloneStruct all go
 * through copyTo, which copies the four fields. The array reference is shared, not copied, so a
 * copy and its original see the same bytes.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

public class ByteRange extends Struct {
    public byte[] data;
    public int offset;
    public int length;
    public String label;

    /**
     * Overwrites every field of the target; changes to the array contents show through both
     * ranges.
     */
    public void copyTo(ByteRange data) {
        data.data = this.data;
        data.offset = this.offset;
        data.length = this.length;
        data.label = this.label;
    }

    public ByteRange duplicate() {
        ByteRange res = new ByteRange();
        copyTo(res);
        return res;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    /**
     * The array and label are compared through ObjectHelper.valueEquals, and offset and length
     * numerically.
     */
    private boolean valueEquals(ByteRange other) {
        return (ObjectHelper.valueEquals(other.data, data) && other.offset == offset && other.length == length
                && ObjectHelper.valueEquals(other.label, label));
    }

    /**
     * Null and non-ByteRange arguments give false; the same reference gives true; anything else is
     * compared field by field.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof ByteRange)) {
            return false;
        }

        return valueEquals((ByteRange) obj);
    }

    @Override
    public Object cloneStruct() {
        return duplicate();
    }

    public ByteRange() {
    }
}
