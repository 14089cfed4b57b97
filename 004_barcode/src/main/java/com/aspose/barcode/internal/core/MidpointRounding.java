package com.aspose.barcode.internal.core;

/**
 * Values are shorts from 0 to 4 and registered with Short as the underlying type.
 */
public final class MidpointRounding extends EnumBase {
    /**
     * When a number is halfway between two others, it is rounded toward the nearest number that is even.
     */
    public static final short ToEven = 0;
    /**
     * When a number is halfway between two others, it is rounded toward the nearest number that is away from
     * zero.
     */
    public static final short AwayFromZero = 1;
    /**
     * ToZero and the two infinity modes have no doc comments but follow the same numbering.
     */
    public static final short ToZero = 2;
    public static final short ToNegativeInfinity = 3;
    public static final short ToPositiveInfinity = 4;

    static {
        // Short.class has to match the field type so values box to Short when they are looked up.
        register(new SequentialEnumInfo(MidpointRounding.class, Short.class) {{
            addValue("ToEven", MidpointRounding.ToEven);
            addValue("AwayFromZero", MidpointRounding.AwayFromZero);
            addValue("ToZero", MidpointRounding.ToZero);
            addValue("ToNegativeInfinity", MidpointRounding.ToNegativeInfinity);
            addValue("ToPositiveInfinity", MidpointRounding.ToPositiveInfinity);
        }});
    }
}
