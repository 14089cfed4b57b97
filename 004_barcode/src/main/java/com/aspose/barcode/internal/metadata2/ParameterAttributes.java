package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

/**
 * Specifies the attributes associated with a property.
 */

@Marker
public final class ParameterAttributes extends EnumBase {


    /**
     * Specifies that there is no parameter attribute.
     */
    public static final int NONE = 0;

    /**
     * Special name flag.
     */
    public static final int SPECIAL_NAME = 512;

    /**
     * Mask of the reserved flags.
     */
    public static final int RESERVED_MASK = 62464;

    /**
     * Runtime special name flag.
     */
    public static final int RT_SPECIAL_NAME = 1024;

    /**
     * Specifies that the parameter has a default value.
     */
    public static final int HAS_DEFAULT = 4096;

    /**
     * Reserved.
     */
    public static final int RESERVED2 = 8192;

    /**
     * Reserved.
     */
    public static final int RESERVED3 = 16384;

    /**
     * Reserved.
     */
    public static final int RESERVED4 = 32768;

    static {
        // Registers names for the flag values so a combined value can be mapped to and from names.
        // Order here is the order of registration.
        register(new FlagEnumInfo(ParameterAttributes.class, Integer.class) {{
            addValue("None", NONE);
            addValue("SpecialName", SPECIAL_NAME);
            // RESERVED_MASK 62464 equals 1024 + 4096 + 8192 + 16384 + 32768, so it covers
            // RT_SPECIAL_NAME, HAS_DEFAULT and the three reserved bits, but not SPECIAL_NAME
            // (512).
            addValue("ReservedMask", RESERVED_MASK);
            addValue("RTSpecialName", RT_SPECIAL_NAME);
            addValue("HasDefault", HAS_DEFAULT);
            addValue("Reserved2", RESERVED2);
            addValue("Reserved3", RESERVED3);
            addValue("Reserved4", RESERVED4);
        }});
    }
}
