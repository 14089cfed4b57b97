/*
 * Defines integer constants for a field's access level and property flags, and registers each one
 * under a string name with EnumBase through a FlagEnumInfo keyed to Integer. FieldInfo reads these
 * constants to decode the attribute bits that its subclasses return.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class FieldAttributes extends EnumBase
{
    /**
     * The low three bits hold one access level from 0 to 6, not independent flags, so callers mask
     * with 7 and compare for equality.
     */
    public static final int fieldAccessMask = 7;
    public static final int privateScope = 0;
    public static final int privateAccess = 1;
    public static final int familyAndAssembly = 2;
    public static final int assembly = 3;
    public static final int family = 4;
    public static final int familyOrAssembly = 5;
    public static final int publicAccess = 6;
    /**
     * From here on each constant is a single bit above the access mask, so it can be combined
     * freely with an access level and with the other flags.
     */
    public static final int staticMember = 16;
    public static final int initOnly = 32;
    public static final int literal = 64;
    public static final int notSerialized = 128;
    public static final int hasFieldRva = 256;
    public static final int specialName = 512;
    public static final int rtSpecialName = 1024;
    public static final int hasFieldMarshal = 4096;
    public static final int pinvokeImpl = 8192;
    public static final int hasDefault = 32768;
    /**
     * 38144 is 1024 + 256 + 4096 + 32768, so this mask covers rtSpecialName, hasFieldRva,
     * hasFieldMarshal and hasDefault.
     */
    public static final int reservedMask = 38144;

    static
    {
        // The registered names differ from the Java constant names, such as Private for
        // privateAccess, and the values are passed as long, so this list must be kept in step with
        // the constants above.
        EnumBase.register(new EnumBase.FlagEnumInfo(FieldAttributes.class, Integer.class)
        {
            {
                addValue("FieldAccessMask", 7L);
                addValue("PrivateScope", 0L);
                addValue("Private", 1L);
                addValue("FamANDAssem", 2L);
                addValue("Assembly", 3L);
                addValue("Family", 4L);
                addValue("FamORAssem", 5L);
                addValue("Public", 6L);
                addValue("Static", 16L);
                addValue("InitOnly", 32L);
                addValue("Literal", 64L);
                addValue("NotSerialized", 128L);
                addValue("HasFieldRVA", 256L);
                addValue("SpecialName", 512L);
                addValue("RTSpecialName", 1024L);
                addValue("HasFieldMarshal", 4096L);
                addValue("PinvokeImpl", 8192L);
                addValue("HasDefault", 32768L);
                addValue("ReservedMask", 38144L);
            }
        });
    }
}
