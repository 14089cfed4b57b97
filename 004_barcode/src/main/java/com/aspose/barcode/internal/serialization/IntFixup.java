/*
 * Puts the target instance into the source array at the stored position; source.instance must be
 * an ArrayBase.
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.core.ArrayBase;

public class IntFixup extends Fixup {
    public int value;

    public IntFixup(ObjectRef source, int index, ObjectRef target) {
        super(source, target);
        this.value = index;
    }

    @Override
    public void resolve(RowWindow graph) {
        ((ArrayBase) source.instance).setValueAt(target.instance, value);
    }
}
