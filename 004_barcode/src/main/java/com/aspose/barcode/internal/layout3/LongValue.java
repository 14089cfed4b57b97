/*
 * Wraps one long as a Value whose equality and hash depend only on that number.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.Int64Helper;
import com.aspose.barcode.internal.math.NumberUtil;

public class LongValue extends Value {
    public long value;

    public LongValue(long value) {
        this.value = value;
    }

    public LongValue(LongValue longValue) {
        this.value = 1L;
        // The copy takes the source value, so it equals the source.
        this.value = longValue.value;
    }

    @Override
    public boolean equals(Object obj) {
        LongValue other = NumberUtil.asType(obj, LongValue.class);
        if (other != null) {
            return this.value == other.value;
        }
        return false;
    }

    public int hashCode() {
        return Int64Helper.hashOf(this.value);
    }
}
