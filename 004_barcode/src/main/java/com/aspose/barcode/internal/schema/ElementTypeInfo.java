/*
 * Derived datatype that reports type code 31 and always says it is derived.
 */
package com.aspose.barcode.internal.schema;

public class ElementTypeInfo extends DerivedDatatype {
    @Override
    public int getTypeCode() {
        return 31;
    }

    @Override
    public boolean isDerived() {
        return true;
    }
}
