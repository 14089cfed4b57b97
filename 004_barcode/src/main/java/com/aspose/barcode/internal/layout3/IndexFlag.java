/*
 * Pairs an int index with a boolean flag as a Value that is compared and hashed on both fields.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.math.NumberUtil;

public class IndexFlag extends Value {
    public int index;
    public boolean flag;

    public IndexFlag(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }

    public IndexFlag(IndexFlag indexFlag) {
        this.index = -1;
        this.flag = true;
        this.index = indexFlag.index;
        this.flag = indexFlag.flag;
    }

    @Override
    public boolean equals(Object obj) {
        IndexFlag other = NumberUtil.asType(obj, IndexFlag.class);
        if (other != null) {
            return other.index == this.index && this.flag == other.flag;
        }
        return false;
    }

    public int hashCode() {
        // Both fields equals compares are combined by XOR, so objects equal under equals share a
        // hash code.
        return Int32Helper.identity(this.index) ^ BooleanHelper.hashOf(this.flag);
    }
}
