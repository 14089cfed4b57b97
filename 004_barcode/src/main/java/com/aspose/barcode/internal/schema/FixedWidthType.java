/*
 * Parameterized datatype constructed with argument 16 that reports type code 22.
 */
package com.aspose.barcode.internal.schema;

public class FixedWidthType extends ParameterizedDatatype {
    public FixedWidthType() {
        super(16);
    }

    @Override
    public int getTypeCode() {
        return 22;
    }

}
