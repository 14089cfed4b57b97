/*
 * Pairs an int tag with a byte array and supports cloning and value equality. Clone and clone both
 * go through CloneTo, which shares the byte array, so a clone and its source see each other's
 * writes to it. equals returns false for null or another type and true for the same instance;
 * otherwise it compares tags and the arrays through ObjectUtil.areEqual.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

public class TaggedBytes extends CloneableBase<TaggedBytes> {
    public int tag;
    public byte[] bytes;

    public TaggedBytes() {
    }

    public TaggedBytes(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    @Override
    public void CloneTo(TaggedBytes obj) {
        obj.tag = this.tag;
        obj.bytes = this.bytes;
    }

    @Override @SuppressWarnings("MethodDoesntCallSuperMethod")
    public TaggedBytes Clone() {
        TaggedBytes result = new TaggedBytes();
        CloneTo(result);
        return result;
    }

    @Override @SuppressWarnings("CloneDoesntCallSuperClone")
    public Object clone() {
        return Clone();
    }

    public boolean equals(Object other) {
        if (ObjectUtil.referenceEquals(null, other))
            return false;
        else if (ObjectUtil.referenceEquals(this, other))
            return true;
        else if (!(other instanceof TaggedBytes))
            return false;
        else
            return equalsContent((TaggedBytes)other);
    }

    /**
     * Expects a non-null argument; equals checks for null before calling it.
     */
    public final boolean equalsContent(TaggedBytes other) {
        return other.tag == this.tag && ObjectUtil.areEqual(other.bytes, this.bytes);
    }
}
