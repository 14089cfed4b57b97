/*
 * Integer flag constants for generic parameter variance and constraints, registered with EnumBase
 * as a flag enum under string names.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class GenericParameterAttributes extends EnumBase
{
    public static final int covariant = 1;
    public static final int contravariant = 2;
    /**
     * Variance occupies the low two bits: covariant is 1, contravariant is 2, and 3 masks both.
     */
    public static final int varianceMask = 3;
    public static final int none = 0;
    public static final int referenceTypeConstraint = 4;
    public static final int notNullableValueTypeConstraint = 8;
    public static final int defaultConstructorConstraint = 16;
    /**
     * 28 is 4 + 8 + 16, covering the three constraint bits above the variance bits. The value
     * none, 0, sets no bits at all.
     */
    public static final int specialConstraintMask = 28;

    static
    {
        EnumBase.register(new EnumBase.FlagEnumInfo(GenericParameterAttributes.class, Integer.class)
        {
            {
                addValue("Covariant", 1L);
                addValue("Contravariant", 2L);
                addValue("VarianceMask", 3L);
                addValue("None", 0L);
                addValue("ReferenceTypeConstraint", 4L);
                addValue("NotNullableValueTypeConstraint", 8L);
                addValue("DefaultConstructorConstraint", 16L);
                addValue("SpecialConstraintMask", 28L);
            }
        });
    }
}
