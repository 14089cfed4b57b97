/*
 * Checks numeric values against a restriction's bound and enumeration facets after converting them
 * to double with the datatype's value converter. Object and float inputs are funneled into the
 * double overload. That overload returns the first failing facet as an XmlSchemaError, or null
 * when all facets pass.
 */
package com.aspose.barcode.internal.schema;

/**
 * Validator of values compared as doubles, including facet checks.
 */

public class NumericFacetValidator extends FacetValidator {
    @Override
    public com.aspose.barcode.internal.core.SystemException validate(Object value,
            DatatypeInfo info) {
        return validate(info.getValueConverter().toDouble(value),
                info);

    }

    @Override
    public com.aspose.barcode.internal.core.SystemException validate(double value,
            DatatypeInfo info) {
        FacetRestriction restriction = info.getRestriction();
        // With no restriction the flags are 0, so no facet is checked and null is returned.
        int flags = restriction != null
                ? restriction.flags
                : 0;
        ValueConverter converter = info.getValueConverter();
        // Checks run in a fixed order: maxInclusive (bit 64), maxExclusive (128), minInclusive
        // (256), minExclusive (512), then enumeration (16), and only the first failure is
        // reported. Each bound is converted to double on every call. Example: with maxExclusive
        // 10, the value 10 fails because 10 >= 10, while maxInclusive 10 would accept it.
        if ((flags & 64) != 0
                && value > converter
                        .toDouble(restriction.maxInclusive)) {
            return new XmlSchemaError("The MaxInclusive constraint failed.", com.aspose.barcode.internal.core.StringHelper.empty);
        } else if ((flags & 128) != 0
                && value >= converter
                        .toDouble(restriction.maxExclusive)) {
            return new XmlSchemaError("The MaxExclusive constraint failed.", com.aspose.barcode.internal.core.StringHelper.empty);
        } else if ((flags & 256) != 0
                && value < converter
                        .toDouble(restriction.minInclusive)) {
            return new XmlSchemaError("The MinInclusive constraint failed.", com.aspose.barcode.internal.core.StringHelper.empty);
        } else if ((flags & 512) != 0
                && value <= converter
                        .toDouble(restriction.minExclusive)) {
            return new XmlSchemaError("The MinExclusive constraint failed.", com.aspose.barcode.internal.core.StringHelper.empty);
        } else if ((flags & 16) != 0
                && !containsValue(value, restriction.enumeration,
                        converter))
            return new XmlSchemaError("The Enumeration constraint failed.", com.aspose.barcode.internal.core.StringHelper.empty);
        else
            return null;
    }

    @Override
    public com.aspose.barcode.internal.core.SystemException validate(float value,
            DatatypeInfo info)

    {
        return validate((double) value, info);
    }

    @Override
    public boolean validateEnum(Object value,
            com.aspose.barcode.internal.collections.ObjectList enumeration, DatatypeInfo info) {
        // Uses the same double comparison as the enumeration facet check.
        return containsValue(info.getValueConverter().toDouble(value), enumeration,
                info.getValueConverter());
    }

    public final boolean containsValue(
            double value, com.aspose.barcode.internal.collections.ObjectList enumeration,
            ValueConverter converter) {
        for (int i = 0; i < enumeration.size(); i++) {
            // Exact double equality, so NaN never matches any entry and 0.0 matches -0.0.
            if (value == converter
                    .toDouble(enumeration.get(i))) {
                return true;
            }
        }
        return false;
    }
}
