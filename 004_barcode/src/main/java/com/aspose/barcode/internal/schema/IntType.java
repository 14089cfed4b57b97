/*
 * Integer schema datatype that accepts values within Java int range. It converts text in three
 * checked steps and reports failures as returned exceptions instead of throwing them.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.Int32Helper;

public class IntType extends IntegralDatatype {
    public static final com.aspose.barcode.internal.core.RuntimeType intType = com.aspose.barcode.internal.math.NumberUtil
            .typeOf(int.class);
    public static final com.aspose.barcode.internal.core.RuntimeType intArrayType = com.aspose.barcode.internal.math.NumberUtil
            .typeOf(int[].class);
    /**
     * Bounds are Integer.MIN_VALUE and Integer.MAX_VALUE, each converted with NumberUtil.convert.
     * The same instance serves as the facet validator and as the checker in parse.
     */
    public static final FacetValidator intRange = new RangeValidator(
            com.aspose.barcode.internal.math.NumberUtil
                    .convert(Integer.valueOf(Integer.MIN_VALUE), 9).Clone(),
            com.aspose.barcode.internal.math.NumberUtil
                    .convert(Integer.valueOf(Integer.MAX_VALUE), 9).Clone());

    @Override
    public FacetValidator getFacetValidator() {
        return intRange;
    }

    @Override
    public int getTypeCode() {
        return 44;
    }

    @Override
    public int compare(Object v1, Object v2) {
        // Only the first argument is unboxed to int here; the second goes to Int32Helper.compare
        // as it is.
        return Int32Helper.compare(
                com.aspose.barcode.internal.math.NumberUtil.unbox(v1, int.class)
                        .intValue(),
                v2);
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType getClassType() {
        return intType;
    }

    @Override
    public com.aspose.barcode.internal.core.RuntimeType getArrayClassType() {
        return intArrayType;
    }

    @Override
    public RuntimeException parse(String value,
            com.aspose.barcode.internal.blobs.NameTable nameTable, com.aspose.barcode.internal.blobs.NamespaceResolver resolver,
            Object[] result) {
        // Cleared first, so every error return leaves the result slot null.
        result[0] = null;
        // One-element arrays act as out parameters: checkLexical may replace the text, and
        // tryParseInt writes the parsed number.
        String[] normalized = new String[1];
        normalized[0] = value;
        FacetValidator validator = intRange;
        RuntimeException error = validator
                .checkLexical(normalized, this);
        String text = normalized[0];
        if (error != null) {
            return error;
        }
        int v = 0;
        int[] parsed = new int[1];
        parsed[0] = v;
        com.aspose.barcode.internal.core.SystemException parseError = com.aspose.barcode.internal.blobs.XmlValueConvert.tryParseInt(
                text,
                parsed);
        v = parsed[0];
        if (parseError != null) {
            return parseError;
        }
        // A successfully parsed number is still checked against intRange. For example, "42" passes
        // all three steps and result[0] becomes 42.
        error = validator.validate(v, this);
        if (error != null) {
            return error;
        }
        result[0] = v;
        return null;
    }

}
