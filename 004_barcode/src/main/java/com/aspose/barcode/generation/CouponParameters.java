package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.validation.NonNegativeCheck;

public class CouponParameters {
    /**
     * There is no default, so toString gives an empty text until a value is set.
     */
    public Unit supplementSpace;

    /**
     * Gets or sets space between main part and supplement code.
     *
     * @return Unit
     */
    public Unit getSupplementSpace() {
        return supplementSpace;
    }

    /**
     * Gets or sets space between main part and supplement code.
     *
     * @param value The Unit
     */
    public void setSupplementSpace(Unit value) {
        // Null is ignored and the previous value is kept; it is not cleared.
        if (value == null) return;
        supplementSpace = value;
        // The check is attached to the passed Unit itself, so a Unit shared with other holders
        // gets the non-negative rule too.
        value.setValidator(new NonNegativeCheck("SupplementSpace"));
    }

    @Override
    public String toString() {
        return StringHelper.format("{0}", new Object[]{getSupplementSpace()});
    }

    public int getStateHash() {
        int hash = -1968863284;
        hash += getSupplementSpace() == null ? 0 : getSupplementSpace().hashCode();
        return hash;
    }
}
