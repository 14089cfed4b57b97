package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Ported;

/**
 * Rules for determining the first week of the year.
 */
@Ported
public final class CalendarWeekRule extends EnumBase {
    /** A week that begins on the first day of the year and does not end until the week that encompasses the last day of the year.
     */
    public static final int FIRST_DAY = 0;
    /** A week that has at least 7 days in the year. */
    public static final int FIRST_FULL_WEEK = 1;
    /** A week that has at least four days in the year. */
    public static final int FIRST_FOUR_DAY_WEEK = 2;

    static {
        register(new SequentialEnumInfo(CalendarWeekRule.class, Integer.class) {{
            addConstant("FirstDay", FIRST_DAY);
            addConstant("FirstFullWeek", FIRST_FULL_WEEK);
            addConstant("FirstFourDayWeek", FIRST_FOUR_DAY_WEEK);
        }});
    }
}
