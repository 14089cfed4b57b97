package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.EnumBase;

/**
 * Enumeration describes possible types of Gregorian calendar
 */
@Annotation2
public final class GregorianCalendarType extends EnumBase {

    /**
     * Localized version of Gregorian calendar
     */
    public static final int Localized = 1;

    /**
     * English version of Gregorian calendar for US
     */
    public static final int USEnglish = 2;

    /**
     * French version of Gregorian calendar for MEFR
     */
    public static final int MiddleEastFrench = 9;

    /**
     * Arabic version of a Gregorian calendar
     */
    public static final int Arabic = 10;

    /**
     * English transliteration version of a Gregorian calendar
     */
    public static final int TransliteratedEnglish = 11;

    /**
     * French transliteration version of a Gregorian calendar
     */
    public static final int TransliteratedFrench = 12;

    static {
        // The registered names and values must stay in step with the static fields above. The
        // values skip 3 to 8, so a plain numeric range check admits ints that have no name.
        register(new SequentialEnumInfo(GregorianCalendarType.class, Integer.class) {{
                addConstant("Localized", 1L);
                addConstant("USEnglish", 2L);
                addConstant("MiddleEastFrench", 9L);
                addConstant("Arabic", 10L);
                addConstant("TransliteratedEnglish", 11L);
                addConstant("TransliteratedFrench", 12L);
         }
        });
    }
}
