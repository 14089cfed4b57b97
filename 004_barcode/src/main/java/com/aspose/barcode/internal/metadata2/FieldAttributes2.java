/*
 * Defines field and member attribute values and registers them with EnumBase as a flag enum. The
 * low three bits hold an access level that is read by equality, while most other constants are
 * single bits that combine freely. MethodBase's is* tests read getAttributes against these values.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class FieldAttributes2 extends EnumBase {

    /**
     * Access levels 0 to 6 share bits, so test them with (attrs & MemberAccessMask) == level:
     * Private (1) and Family (4) both overlap FamORAssem (5), so a plain bit test for Private
     * would also match FamORAssem.
     */
    public static final int MemberAccessMask = 0x7;
    public static final int PrivateScope = 0x0;
    public static final int Private = 0x1;
    public static final int FamANDAssem = 0x2;
    public static final int Assembly = 0x3;
    public static final int Family = 0x4;
    public static final int FamORAssem = 0x5;
    public static final int Public = 0x6;
    public static final int Static = 0x10;
    public static final int Final = 0x20;
    public static final int Virtual = 0x40;
    public static final int HideBySig = 0x80;
    public static final int CheckAccessOnOverride = 0x200;
    /**
     * NewSlot and VtableLayoutMask are both 0x100 and ReuseSlot is 0, so read a slot choice by
     * masking with VtableLayoutMask and comparing.
     */
    public static final int VtableLayoutMask = 0x100;
    public static final int ReuseSlot = 0x0;
    public static final int NewSlot = 0x100;
    public static final int Abstract = 0x400;
    public static final int SpecialName = 0x800;
    public static final int PinvokeImpl = 0x2000;
    public static final int UnmanagedExport = 0x8;
    public static final int RTSpecialName = 0x1000;
    /**
     * 0xd000 is exactly RTSpecialName (0x1000), HasSecurity (0x4000) and RequireSecObject (0x8000)
     * together.
     */
    public static final int ReservedMask = 0xd000;
    public static final int HasSecurity = 0x4000;
    public static final int RequireSecObject = 0x8000;

    static {
        // The registered numbers repeat the constants in decimal, so a changed constant needs its
        // addValue changed too.
        register(new EnumBase.FlagEnumInfo(FieldAttributes2.class, Integer.class) {
            {
                this.addValue("MemberAccessMask", 7L);
                this.addValue("PrivateScope", 0L);
                this.addValue("Private", 1L);
                this.addValue("FamANDAssem", 2L);
                this.addValue("Assembly", 3L);
                this.addValue("Family", 4L);
                this.addValue("FamORAssem", 5L);
                this.addValue("Public", 6L);
                this.addValue("Static", 16L);
                this.addValue("Final", 32L);
                this.addValue("Virtual", 64L);
                this.addValue("HideBySig", 128L);
                this.addValue("CheckAccessOnOverride", 512L);
                this.addValue("VtableLayoutMask", 256L);
                this.addValue("ReuseSlot", 0L);
                this.addValue("NewSlot", 256L);
                this.addValue("Abstract", 1024L);
                this.addValue("SpecialName", 2048L);
                this.addValue("PinvokeImpl", 8192L);
                this.addValue("UnmanagedExport", 8L);
                this.addValue("RTSpecialName", 4096L);
                this.addValue("ReservedMask", 53248L);
                this.addValue("HasSecurity", 16384L);
                this.addValue("RequireSecObject", 32768L);
            }
        });
    }
}
