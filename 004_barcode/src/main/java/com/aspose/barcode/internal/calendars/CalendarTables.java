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
     * The Japanese eras, newest first: Reiwa, Heisei, Showa, Taisho and Meiji.
     */
    public static int[][] getJapaneseEraInfo() {
        return new int[][]{
                {5, 2019, 5, 1, 2018, 1, 9999 - 2018},
                {4, 1989, 1, 8, 1988, 1, 31},
                {3, 1926, 12, 25, 1925, 1, 64},
                {2, 1912, 7, 30, 1911, 1, 15},
                {1, 1868, 1, 1, 1867, 1, 45}};
    }

    /**
     * Korea counts years from 2333 BC (Dangi).
     */
    public static int[][] getKoreanEraInfo() {
        return new int[][]{{1, 1, 1, 1, -2333, 2334, 9999 + 2333}};
    }

    /**
     * The Thai Buddhist era starts 543 years before the Gregorian one.
     */
    public static int[][] getThaiBuddhistEraInfo() {
        return new int[][]{{1, 1, 1, 1, -543, 544, 9999 + 543}};
    }

    /**
     * The lunisolar calendar from 1912 counts its years as the Taiwan calendar does.
     */
    public static int[][] getLunisolar1912EraInfo() {
        return getTaiwanEraInfo();
    }

    /**
     * The Japanese eras from 1960-01-28, where the Japanese lunisolar calendar starts.
     */
    public static int[][] getJapaneseLunisolarEraInfo() {
        return new int[][]{
                {5, 2019, 5, 1, 2018, 1, 9999 - 2018},
                {4, 1989, 1, 8, 1988, 1, 31},
                {3, 1960, 1, 28, 1925, 35, 64}};
    }

    public static int[][] getJapaneseLunarInfo() {
        return null;
    }

    public static int[][] getKoreanLunarInfo() {
        return null;
    }

    /**
     * Rows are years 1318 to 1501 of the Um Al-Qura calendar; absent like the lunar tables.
     */
    public static int[][] getUmAlQuraYearInfo() {
        return null;
    }

    public static int[][] getLunisolar1912LunarInfo() {
        return null;
    }

    public static int[][] getChineseLunarInfo() {
        return null;
    }
}
