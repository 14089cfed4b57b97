package com.aspose.barcode.internal.calendars;

/**
 * Era rows and lunar tables of the calendars. An era row is laid out as CalendarHelper reads it.
 * The lunar month tables are absent from every part of the program: their getters give null, so
 * a lunisolar calendar can be created but not compute dates.
 */
public final class CalendarTables {
    private CalendarTables() {
    }

    /**
     * Taiwan counts years from 1912 (year 1) onwards.
     */
    public static int[][] getTaiwanEraInfo() {
        return new int[][]{{1, 1912, 1, 1, 1911, 1, 9999 - 1911}};
    }

    /**
     * The lunisolar calendar from 1912 counts its years as the Taiwan calendar does.
     */
    public static int[][] getLunisolar1912EraInfo() {
        return getTaiwanEraInfo();
    }

    public static int[][] getLunisolar1912LunarInfo() {
        return null;
    }

    public static int[][] getChineseLunarInfo() {
        return null;
    }
}
