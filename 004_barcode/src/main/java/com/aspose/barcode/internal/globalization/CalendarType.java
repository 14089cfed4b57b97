/*
 * Defines integer codes for calendar kinds and registers them with EnumBase in a static block, so
 * each code has a display name.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Types of calendar.
 */
public final class CalendarType extends EnumBase {
    /** Unknown.*/
    public static final int UNKNOWN = 0;
    /** Solar calendar.*/
    public static final int SOLAR = 1;
    /** Lunar calendar.*/
    public static final int LUNAR = 2;
    /** Lunisolar calendar.*/
    public static final int LUNISOLAR = 3;

    static {
        // The registered names differ from the field names; SOLAR is registered as SolarCalendar,
        // for example.
        register(new SequentialEnumInfo(CalendarType.class, Integer.class) {{
            addConstant("Unknown", UNKNOWN);
            addConstant("SolarCalendar", SOLAR);
            addConstant("LunarCalendar", LUNAR);
            addConstant("LunisolarCalendar", LUNISOLAR);
        }});
    }
}
