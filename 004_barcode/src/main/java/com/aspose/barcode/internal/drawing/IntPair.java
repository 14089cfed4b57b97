/*
 * Mutable pair of ints with value equality. Both equals and hashCode use first and second, so
 * equal pairs hash alike and can serve as map keys. Clone builds a new pair and copies both fields
 * into it through CloneTo.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

public class IntPair extends CloneableBase<IntPair> {

    public int first;
    public int second;

    public IntPair() {
    }

    public IntPair(int x, int y) {
        this.first = x;
        this.second = y;
    }

    public static boolean isEqual(IntPair firstVal, IntPair secondVal) {
        // Throws if firstVal is null, because equals is called on it; a null secondVal gives
        // false.
        return firstVal.equals(secondVal);
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int value) {
        this.first = value;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int value) {
        this.second = value;
    }

    @Override
    public void CloneTo(IntPair target) {
        target.first = this.first;
        target.second = this.second;
    }

    @Override
    public IntPair Clone() {
        IntPair paddingCopy = new IntPair();
        CloneTo(paddingCopy);
        return paddingCopy;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    @Override
    public boolean equals(Object o) {
        // Null gives false and the same reference gives true before the type check; any other
        // IntPair is compared field by field.
        if (ObjectUtil.referenceEquals(null, o))
            return false;
        if (ObjectUtil.referenceEquals(this, o))
            return true;

        if (!(o instanceof IntPair))
            return false;

        else
            return SameAs((IntPair) o);
    }

    @Override
    public int hashCode() {
        // For (2, 3) this gives 2 * 31 + 3 = 65.
        return ((first) * 31 + second);
    }

    public final boolean SameAs(IntPair other) {
        return (other.first == this.first) &&
                (other.second == this.second);
    }
}
