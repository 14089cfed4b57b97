/*
 * Declares integer codes for ECI character encodings as public constants. When the class is first
 * initialized, it registers the same names and values with EnumBase, widened to long. The fields
 * and the registry are kept in parallel by hand, so each must agree with the other.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * <summary>
 * ECI encodings constants.
 * </summary>
 */
public final class ECIEncodings extends EnumBase {
    /**
     * The character-set codes run from 3 to 35 but are not contiguous: no constant uses 14 or 19.
     */
    public final static int ISO_8859_1 = 3;
    public final static int ISO_8859_2 = 4;
    public final static int ISO_8859_3 = 5;
    public final static int ISO_8859_4 = 6;
    public final static int ISO_8859_5 = 7;
    public final static int ISO_8859_6 = 8;
    public final static int ISO_8859_7 = 9;
    public final static int ISO_8859_8 = 10;
    public final static int ISO_8859_9 = 11;
    public final static int ISO_8859_10 = 12;
    public final static int ISO_8859_11 = 13;
    public final static int ISO_8859_13 = 15;
    public final static int ISO_8859_14 = 16;
    public final static int ISO_8859_15 = 17;
    public final static int ISO_8859_16 = 18;
    public final static int Shift_JIS = 20;
    public final static int Win1250 = 21;
    public final static int Win1251 = 22;
    public final static int Win1252 = 23;
    public final static int Win1256 = 24;
    public final static int UTF16BE = 25;
    public final static int UTF8 = 26;
    public final static int US_ASCII = 27;
    public final static int Big5 = 28;
    public final static int GB2312 = 29;
    public final static int EUC_KR = 30;
    public final static int GBK = 31;
    public final static int GB18030 = 32;
    public final static int UTF16LE = 33;
    public final static int UTF32BE = 34;
    public final static int UTF32LE = 35;
    /**
     * Written in hex here; the registered value 170 is the same number.
     */
    public final static int INVARIANT = 0x000000AA;
    /**
     * BINARY lies far outside the 3..35 range used by the character-set codes.
     */
    public final static int BINARY = 899;
    /**
     * Zero differs from every other code in this class.
     */
    public final static int NONE = 0x00000000;

    /**
     * The class is never instantiated; it only holds static constants and their registration.
     */
    private ECIEncodings() {
    }

    static {
        // Runs once at class initialization; the anonymous subclass's instance initializer adds
        // one entry per constant. The GB codes are listed out of numeric order (32, 30, 29, 31),
        // but each name still carries its field's value. A new constant needs a matching addEntry
        // line here.
        EnumBase.register(new EnumBase.EnumEntry(ECIEncodings.class, Integer.class) {{
            addEntry("ISO_8859_1", (long) 3);
            addEntry("ISO_8859_2", (long) 4);
            addEntry("ISO_8859_3", (long) 5);
            addEntry("ISO_8859_4", (long) 6);
            addEntry("ISO_8859_5", (long) 7);
            addEntry("ISO_8859_6", (long) 8);
            addEntry("ISO_8859_7", (long) 9);
            addEntry("ISO_8859_8", (long) 10);
            addEntry("ISO_8859_9", (long) 11);
            addEntry("ISO_8859_10", (long) 12);
            addEntry("ISO_8859_11", (long) 13);
            addEntry("ISO_8859_13", (long) 15);
            addEntry("ISO_8859_14", (long) 16);
            addEntry("ISO_8859_15", (long) 17);
            addEntry("ISO_8859_16", (long) 18);
            addEntry("Shift_JIS", (long) 20);
            addEntry("Win1250", (long) 21);
            addEntry("Win1251", (long) 22);
            addEntry("Win1252", (long) 23);
            addEntry("Win1256", (long) 24);
            addEntry("UTF16BE", (long) 25);
            addEntry("UTF8", (long) 26);
            addEntry("US_ASCII", (long) 27);
            addEntry("Big5", (long) 28);
            addEntry("GB18030", (long) 32);
            addEntry("EUC_KR", (long) 30);
            addEntry("GB2312", (long) 29);
            addEntry("GBK", (long) 31);
            addEntry("UTF16LE", (long) 33);
            addEntry("UTF32BE", (long) 34);
            addEntry("UTF32LE", (long) 35);
            addEntry("INVARIANT", (long) 170);
            addEntry("BINARY", (long) 899);
            addEntry("NONE", (long) 0);
        }
        });
    }
}
