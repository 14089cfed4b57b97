/*
 * Ranged datatype with type code 52. Every instance shares one static range running from
 * Decimal.One to Decimal.MaxValue.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.Decimal;

public class PairTypeInfo extends RangedDatatype {
    public static final ValueRange DEFAULT_PAIR;

    @Override
    public ValueRange getRange() {
        return PairTypeInfo.DEFAULT_PAIR;
    }

    @Override
    public int getTypeCode() {
        return 52;
    }

    static {
        DEFAULT_PAIR = new DecimalRange(Decimal.One.Clone(), Decimal.MaxValue.Clone());
    }
}
