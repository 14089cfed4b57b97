/*
 * Wraps a single float as a Value whose equality and hash depend only on that number.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class FloatValue extends Value {
    public float value;

    public FloatValue(float value) {
        this.value = value;
    }

    public FloatValue(FloatValue floatValue) {
        this.value = 0.0f;
        this.value = floatValue.value;
    }

    @Override
    public boolean equals(Object obj) {
        FloatValue other = NumberUtil.asType(obj, FloatValue.class);
        if (other != null) {
            // This is a primitive float comparison, so 0.0f and -0.0f count as equal here.
            return this.value == other.value;
        }
        return false;
    }

    public int hashCode() {
        return FloatHelper.hashCodeOf(this.value);
    }
}
