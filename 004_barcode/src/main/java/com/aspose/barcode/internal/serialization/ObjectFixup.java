/*
 * Assigns the target instance to the source object's member described by value, through the source
 * reference's setField and the given graph.
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.metadata2.MemberInfoBase;

public class ObjectFixup extends Fixup {
    public MemberInfoBase value;

    public ObjectFixup(ObjectRef source, MemberInfoBase value, ObjectRef target) {
        super(source, target);
        this.value = value;
    }

    @Override
    public void resolve(RowWindow graph) {
        source.setField(graph, value, target.instance);
    }


}
