/*
 * Abstract base for keyed styles. equals and hashCode use only the integer key, while subclasses
 * implement matches to compare their own properties without it.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.math.NumberUtil;

public abstract class Style {
    public int key;

    /**
     * Each shown subclass returns false when the argument is not of its own type.
     */
    public abstract boolean matches(Style style);

    public Style() {
        this.key = 0;
    }

    public Style(int key) {
        this.key = key;
    }

    public Style(Style style) {
        this.key = style.key;
    }

    public boolean equals(Object obj) {
        Style other = NumberUtil.asType(obj, Style.class);
        if (other != null) {
            return Int32Helper.valueEquals(this.key, other.key);
        }
        return false;
    }

    public int hashCode() {
        return this.key;
    }
}
