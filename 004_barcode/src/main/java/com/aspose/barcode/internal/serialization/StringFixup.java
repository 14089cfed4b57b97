/*
 * Sets the source object's field named by value to the target instance, through the source
 * reference's setField.
 */
package com.aspose.barcode.internal.serialization;

public class StringFixup extends Fixup {

    public String value;

    public StringFixup(ObjectRef source, String fieldName, ObjectRef target) {
        super(source, target);
        this.value = fieldName;
    }

    @Override
    public void resolve(RowWindow graph) {
        source.setField(graph, value, target.instance);

    }

}
