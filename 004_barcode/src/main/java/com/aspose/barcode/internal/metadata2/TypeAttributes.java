/*
 * Registers type attribute values as a flag enum. Several fields are masks over multi-bit groups
 * (visibility, layout, class semantics and string format) whose members are read by masking and
 * comparing, while the rest are single bits.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class TypeAttributes extends EnumBase {

    /**
     * Visibility is a three-bit code from 0 to 7 read with (attrs & 7) == value: for attrs 0x2101,
     * 0x2101 & 7 = 1 gives Public, while Serializable (0x2000) and Sealed (0x100) are also set.
     */
    public static final int VisibilityMask = 0x7;
    public static final int NotPublic = 0x0;
    public static final int Public = 0x1;
    public static final int NestedPublic = 0x2;
    public static final int NestedPrivate = 0x3;
    public static final int NestedFamily = 0x4;
    public static final int NestedAssembly = 0x5;
    public static final int NestedFamANDAssem = 0x6;
    public static final int NestedFamORAssem = 0x7;
    /**
     * LayoutMask 0x18 covers AutoLayout 0, SequentialLayout 8 and ExplicitLayout 0x10; because
     * AutoLayout is 0, it is detected only by the masked value being 0.
     */
    public static final int LayoutMask = 0x18;
    public static final int AutoLayout = 0x0;
    public static final int SequentialLayout = 0x8;
    public static final int ExplicitLayout = 0x10;
    /**
     * Class is 0, so a type is a class when attrs & ClassSemanticsMask is 0 and an interface when
     * it is 0x20.
     */
    public static final int ClassSemanticsMask = 0x20;
    public static final int Class = 0x0;
    public static final int Interface = 0x20;
    public static final int Abstract = 0x80;
    public static final int Sealed = 0x100;
    public static final int SpecialName = 0x400;
    public static final int Import = 0x1000;
    public static final int Serializable = 0x2000;
    /**
     * StringFormatMask covers AnsiClass 0, UnicodeClass 0x10000 and AutoClass 0x20000, and
     * CustomFormatClass has the same value as the mask, 0x30000.
     */
    public static final int StringFormatMask = 0x30000;
    public static final int AnsiClass = 0x0;
    public static final int UnicodeClass = 0x10000;
    public static final int AutoClass = 0x20000;
    public static final int BeforeFieldInit = 0x100000;
    /**
     * 0x40800 is exactly RTSpecialName (0x800) plus HasSecurity (0x40000).
     */
    public static final int ReservedMask = 0x40800;
    public static final int RTSpecialName = 0x800;
    public static final int HasSecurity = 0x40000;
    public static final int CustomFormatClass = 0x30000;
    public static final int CustomFormatMask = 0xc00000;

    static {
        // The decimal numbers mirror the hex constants (196608 is 0x30000 and 1048576 is
        // 0x100000), so both must change together.
        register(new EnumBase.FlagEnumInfo(TypeAttributes.class, Integer.class) {
            {
                this.addValue("VisibilityMask", 7L);
                this.addValue("NotPublic", 0L);
                this.addValue("Public", 1L);
                this.addValue("NestedPublic", 2L);
                this.addValue("NestedPrivate", 3L);
                this.addValue("NestedFamily", 4L);
                this.addValue("NestedAssembly", 5L);
                this.addValue("NestedFamANDAssem", 6L);
                this.addValue("NestedFamORAssem", 7L);
                this.addValue("LayoutMask", 24L);
                this.addValue("AutoLayout", 0L);
                this.addValue("SequentialLayout", 8L);
                this.addValue("ExplicitLayout", 16L);
                this.addValue("ClassSemanticsMask", 32L);
                this.addValue("Class", 0L);
                this.addValue("Interface", 32L);
                this.addValue("Abstract", 128L);
                this.addValue("Sealed", 256L);
                this.addValue("SpecialName", 1024L);
                this.addValue("Import", 4096L);
                this.addValue("Serializable", 8192L);
                this.addValue("StringFormatMask", 196608L);
                this.addValue("AnsiClass", 0L);
                this.addValue("UnicodeClass", 65536L);
                this.addValue("AutoClass", 131072L);
                this.addValue("BeforeFieldInit", 1048576L);
                this.addValue("ReservedMask", 264192L);
                this.addValue("RTSpecialName", 2048L);
                this.addValue("HasSecurity", 262144L);
                this.addValue("CustomFormatClass", 196608L);
                this.addValue("CustomFormatMask", 12582912L);
            }
        });
    }
}
