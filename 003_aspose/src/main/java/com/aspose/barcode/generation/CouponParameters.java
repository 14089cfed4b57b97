/*
 * Holds the supplement space Unit for coupon barcodes, with a text form and a hash.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.properties.PropertyName;

public class CouponParameters {
    private Unit supplementSpace;

    CouponParameters() {
    }

    public Unit getSupplementSpace() {
        return supplementSpace;
    }

    /**
     * Null is ignored and the previous value is kept. A non-null Unit is stored as given, and
     * bindProperty is called on that same instance with the name SupplementSpace. The hash needs
     * this value set, since it starts as null.
     */
    public void setSupplementSpace(Unit value) {
        if (value != null) {
            supplementSpace = value;
            supplementSpace.bindProperty(new PropertyName("SupplementSpace"));
        }
    }

    @Override
    public String toString() {
        return StringUtils.format("{0}",
                new Object[]{getSupplementSpace()});
    }

    int computeHashCode() {
        return (-1968863284 + getSupplementSpace().hashCode());
    }
}
