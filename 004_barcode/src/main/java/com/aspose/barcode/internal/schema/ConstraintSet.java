/*
 * A cloneable pair of an owner and an array of Decimal values, compared by field. Clone creates a
 * new instance and fills it through CloneTo. The equals method rejects null, accepts the same
 * instance, rejects other types, and then compares both fields with ObjectUtil.areEqual.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

public class ConstraintSet extends CloneableBase<ConstraintSet> {
    public ConstraintOwner owner;
    public Decimal[] items;

    /**
     * Calls equals on first, so first must not be null; a null second gives false.
     */
    public static boolean areEqual(final ConstraintSet first, final ConstraintSet second) {
        return first.equals(second);
    }
    
    @Override
    public void CloneTo(ConstraintSet target) {
        if (target == null) {
            target = new ConstraintSet();
        }
        // References are copied, so the clone shares the owner and the very same items array with
        // its source.
        target.owner = this.owner;
        target.items = this.items;
    }

    @Override
    public ConstraintSet Clone() {
        final ConstraintSet copy;
        final ConstraintSet result = copy = new ConstraintSet();
        this.CloneTo(copy);
        return result;
    }

    @Override
    public Object clone() {
        return this.Clone();
    }
    
    @Override
    public boolean equals(final Object other) {
        if (ObjectUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        if (!(other instanceof ConstraintSet)) {
            return false;
        }
        return this.fieldsEqual((ConstraintSet)other);
    }
    
    public final boolean fieldsEqual(final ConstraintSet other) {
        return ObjectUtil.areEqual(other.owner, this.owner) && ObjectUtil.areEqual(other.items, this.items);
    }
}
