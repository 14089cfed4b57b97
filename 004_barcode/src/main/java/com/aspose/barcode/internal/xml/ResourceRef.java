/*
 * Value record of a handle with an offset and length, copied field by field and compared by all
 * three fields.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.ms.System.IntPtr;

public class ResourceRef extends CloneableBase<ResourceRef> {
    public IntPtr handle;
    public int offset;
    public int length;

    /**
     * Delegates to d1.equals, so d1 must not be null; a null d2 yields false.
     */
    public static boolean areEqual(ResourceRef d1, ResourceRef d2) {
        return d1.equals(d2);
    }

    /**
     * Copies the handle reference, so source and target share one IntPtr object.
     */
    public void CloneTo(ResourceRef d1) {
        d1.handle = this.handle;
        d1.offset = this.offset;
        d1.length = this.length;
    }

    public ResourceRef Clone() {
        ResourceRef d1 = new ResourceRef();
        this.CloneTo(d1);
        return d1;
    }

    public Object clone() {
        return this.Clone();
    }

    /**
     * Null is unequal and the same reference is equal before any field is checked.
     */
    public boolean equals(Object o) {
        if (ObjectUtil.referenceEquals((Object)null, o)) {
            return false;
        } else if (ObjectUtil.referenceEquals(this, o)) {
            return true;
        } else {
            return !(o instanceof ResourceRef) ? false : this.equalsFields((ResourceRef)o);
        }
    }

    /**
     * Combines the fields in 31-based order, with a null handle contributing 0; handle null,
     * offset 2, length 3 gives 2*31+3 = 65.
     */
    public int hashCode() {
        int res = 0;
        res = 31 * res + (this.handle != null ? this.handle.hashCode() : 0);
        res = 31 * res + this.offset;
        res = 31 * res + this.length;
        return res;
    }

    public final boolean equalsFields(ResourceRef d1) {
        if (!com.aspose.barcode.internal.core.ObjectUtil.isEqual(d1.handle, this.handle)) {
            return false;
        } else if (d1.offset != this.offset) {
            return false;
        } else {
            return d1.length == this.length;
        }
    }
}
