/*
 * Wraps a field member with the same field and index but prefixes its name, e.g. prefix "A." and
 * field "x" give "A.x".
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.metadata2.FieldMember;

public class NamedTypeInfo extends FieldMember {

    public String prefix;

    public NamedTypeInfo(FieldMember info, String prefix) {
        super(info.getField(), info.getIndex());
        this.prefix = prefix;
    }

    @Override
    public String getName() {
        return prefix + super.getName();
    }


}
