package com.aspose.barcode.internal.gdi;

import com.aspose.barcode.internal.core.Barcode;

/**
 * Font character set constants.
 */
public final class FontCharset extends Barcode {

    //region Fields & Enum Info
    /**
     * ANSI character set
     */
    public static final byte ansiCharset = 0;

    /**
     * Default character set
     */
    public static final byte defaultCharset = 1;

    /**
     * Symbol character set
     */
    public static final byte symbolCharset = 2;

    /**
     * Macintosh character set
     */
    public static final byte macCharset = 77;

    /**
     * Japanese Shift-JIS character set
     */
    public static final byte shiftJisCharset = (byte)128; // -128, 0x80

    /**
     * Korean hangul character set
     */
    public static final byte hangulCharset = (byte)129; // -127, 0x81

    /**
     * Korean Johab character set
     */
    public static final byte johabCharset = (byte)130; // -126 0x82

    /**
     * Chinese Simplified GB2312 character set
     */
    public static final byte gb2312Charset = (byte)134; // -122

    /**
     * Chinese (BIG5)
     */
    public static final byte chineseBig5Charset = (byte)136; // -120

    /**
     * Greek character set
     */
    public static final byte greekCharset = (byte)161; // -95

    /**
     * Turkish character set
     */
    public static final byte turkishCharset = (byte)162; // -94

    /**
     * Vietnamese character set
     */
    public static final byte vietnameseCharset = (byte)163; // -93

    /**
     * Hebrew character set
     */
    public static final byte hebrewCharset = (byte)177; // -79

    /**
     * Arabic character set
     */
    public static final byte arabicCharset = (byte)178; // 0xB2, -78

    /**
     * Baltic character set
     */
    public static final byte balticCharset = (byte)186; // 0xBA, -70

    /**
     * Russian character set
     */
    public static final byte russianCharset = (byte)204; // 0xCC, -52

    /**
     * Thai character set
     */
    public static final byte thaiCharset = (byte)222; // 0xDE, -34

    /**
     * Eastern European character set
     */
    public static final byte easternEuropeCharset = (byte)238; // 0xEE, -18

    /**
     * OEM character set
     */
    public static final byte oemCharset = (byte)255; // 0xFF, -1
    //endregion Fields & Enum Info

    static class SequentialEnumInfo extends Barcode.SequentialEnumInfo {
        SequentialEnumInfo(Class enumClass, Class assignedValueType) {
            super(enumClass, assignedValueType);

            addValue("ANSI_CHARSET", ansiCharset); //#define ANSI_CHARSET 0

            addValue("DEFAULT_CHARSET", defaultCharset); //#define DEFAULT_CHARSET  1

            addValue("SYMBOL_CHARSET", symbolCharset); //#define SYMBOL_CHARSET  2

            addValue("MAC_CHARSET", macCharset); //#define MAC_CHARSET 77

            // Java bytes are signed, so 128 reads back as -128; mask with 0xFF to get 0 to 255
            // before any comparison or table index.
            addValue("SHIFTJIS_CHARSET", shiftJisCharset); //#define SHIFTJIS_CHARSET 128
            addValue("HANGUL_CHARSET", hangulCharset); //#define HANGUL_CHARSET 129
            addValue("JOHAB_CHARSET", johabCharset); //#define JOHAB_CHARSET 130
            addValue("GB2312_CHARSET", gb2312Charset); //#define GB2312_CHARSET  134
            addValue("CHINESEBIG5_CHARSET", chineseBig5Charset); //#define CHINESEBIG5_CHARSET 136

            addValue("GREEK_CHARSET", greekCharset); //#define GREEK_CHARSET 161
            addValue("TURKISH_CHARSET", turkishCharset); //#define TURKISH_CHARSET 162

            addValue("VIETNAMESE_CHARSET", vietnameseCharset); //#define VIETNAMESE_CHARSET 163

            addValue("HEBREW_CHARSET", hebrewCharset); //#define HEBREW_CHARSET 177
            addValue("ARABIC_CHARSET", arabicCharset); //#define ARABIC_CHARSET 178
            addValue("BALTIC_CHARSET", balticCharset); //#define BALTIC_CHARSET 186

            addValue("RUSSIAN_CHARSET", russianCharset); //#define RUSSIAN_CHARSET 204

            addValue("THAI_CHARSET", thaiCharset); //#define THAI_CHARSET 222

            addValue("EASTEUROPE_CHARSET", easternEuropeCharset); //#define EASTEUROPE_CHARSET  238

            // 255 is stored as -1, so a plain signed comparison puts OEM_CHARSET below
            // ANSI_CHARSET.
            addValue("OEM_CHARSET", oemCharset); //#define OEM_CHARSET 255
        }
    }

    static {
        // Registers the names below under FontCharset with Byte as the value type, so codes above
        // 127 are stored as negative bytes.
        register(new FontCharset.SequentialEnumInfo(FontCharset.class, Byte.class));
    }
}
