/*
 * Integer datatype that passes 4 to its base constructor and reports type code 20.
 */
package com.aspose.barcode.internal.schema;

public class FixedIntegerType extends IntegerDatatype {

    public FixedIntegerType()
    {
        super(4);
    }

    @Override
    public int getTypeCode()
    {
        return 20;
    }
}
