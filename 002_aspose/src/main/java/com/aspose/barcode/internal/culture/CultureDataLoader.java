/*
 * Supplies culture data keyed by integer LCID: getCulture reads an XML entry named after the LCID
 * from a resource archive, parses it into a CultureInfo with the JDK DOM parser and caches it,
 * while getCalendar, getCalendarSet and toSpecificLcid answer from tables filled once at class
 * initialization. A load runs getCulture, loadCultureResource, parseXml, then parseCulture, which
 * passes DateTimeFormat and NumberFormat children to their own parsers; those read values through
 * getChildText, getTextArray, getIntArray and getFormatPatterns, each ending in getNodeText. The
 * culture cache is touched only inside the synchronized getCulture; the other static maps are
 * written only by the static initializer.
 */
package com.aspose.barcode.internal.culture;

import com.aspose.barcode.internal.Exceptions.FileNotFoundException;
import com.aspose.barcode.internal.globalization.Calendar;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.n7.DateTimeFormatInfo;
import com.aspose.barcode.internal.globalization.GregorianCalendar;
import com.aspose.barcode.internal.globalization.HebrewCalendar;
import com.aspose.barcode.internal.globalization.HijriCalendar;
import com.aspose.barcode.internal.globalization.JapaneseCalendar;
import com.aspose.barcode.internal.globalization.KoreanCalendar;
import com.aspose.barcode.internal.globalization.TaiwanCalendar;
import com.aspose.barcode.internal.globalization.ThaiBuddhistCalendar;
import com.aspose.barcode.internal.globalization.UmAlQuraCalendar;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.core.resources.ResourceArchive;
import com.aspose.barcode.internal.ms.core.resources.ResourceEntry;
import com.aspose.barcode.internal.ms.core.resources.ResourcesLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every field and method is static, so there is one culture cache and one set of calendar tables
 * per loaded class, shared by every caller in the process. Nothing here needs an instance; callers
 * use the class name directly, and the JVM guarantees the static initializer has finished before
 * the first of those calls can run.
 */
public final class CultureDataLoader {
    /**
     * Keyed by the LCID the caller asked for, not by the LCID attribute read from the XML, so the
     * two could differ if an entry's content disagrees with its file name. Only getCulture reads
     * or writes it, always while holding the class lock, and it only ever receives non-null
     * values. No entry is ever removed, so a culture once loaded stays for the life of the class
     * and later calls return that same object.
     */
    private static HashMap<Integer, CultureInfo> cultureCache = new HashMap<Integer, CultureInfo>();

    /**
     * Holds one calendar object per LCID, returned as is by getCalendar, so every caller asking
     * for the same LCID gets the same instance. Most keys map to GregorianCalendar(1); the
     * exceptions are 1, 101, 1025 and 1125, which map to HijriCalendar, 30 and 1054, which map to
     * ThaiBuddhistCalendar, and 41 and 1065, which map to GregorianCalendar(12). An LCID absent
     * here makes getCalendar build a fresh default calendar on each call instead.
     */
    private static HashMap<Integer, Calendar> calendarsByLcid = new HashMap<Integer, Calendar>();
    /**
     * Holds an array of calendars per LCID, returned by getCalendarSet without copying. It is
     * filled with the same keys as calendarsByLcid, and in each entry the first array element is
     * the same kind of calendar, with the same constructor argument, that calendarsByLcid holds
     * for that key; for example key 30 starts with ThaiBuddhistCalendar and key 41 starts with
     * GregorianCalendar(12). Keeping that pairing is what lets a caller treat element zero of the
     * set as the default calendar.
     */
    private static HashMap<Integer, Calendar[]> calendarSetsByLcid = new HashMap<Integer, Calendar[]>();
    private static HashMap<Integer, Integer> calendarCodes = new HashMap<Integer, Integer>();
    /**
     * Maps a small LCID to a larger one used as its specific counterpart. This is not a fixed
     * offset: 9 maps to 1033 (9 + 1024), but 10 maps to 3082, and 31748 maps to 3076.
     */
    private static HashMap<Integer, Integer> specificLcids = new HashMap<Integer, Integer>();

    /**
     * Runs exactly once, at class initialization, before any static method of the class can
     * execute, and JVM class initialization makes the results visible to every thread. It fills
     * the four lookup tables with literal values; no shown method writes calendarsByLcid,
     * calendarSetsByLcid or specificLcids afterwards, so after this block they are only read. Each
     * put builds its own calendar object, so entries never share instances between keys or between
     * the two calendar maps.
     */
    static
    {

        // Keys are plain HashMap keys, so the order of these puts has no effect on lookups; the
        // later puts starting at 6203 are out of numeric order and work just the same. If the same
        // key were put twice, the second put would silently replace the first.
        calendarsByLcid.put(1, new HijriCalendar());
        // Keys 2 and 3, like every other pair of keys, receive two separate GregorianCalendar(1)
        // objects, not one shared object, so a change made through the calendar of one LCID cannot
        // show up under another.
        calendarsByLcid.put(2, new GregorianCalendar(1));
        calendarsByLcid.put(3, new GregorianCalendar(1));
        calendarsByLcid.put(4, new GregorianCalendar(1));
        calendarsByLcid.put(5, new GregorianCalendar(1));
        calendarsByLcid.put(6, new GregorianCalendar(1));
        calendarsByLcid.put(7, new GregorianCalendar(1));
        calendarsByLcid.put(8, new GregorianCalendar(1));
        calendarsByLcid.put(9, new GregorianCalendar(1));
        calendarsByLcid.put(10, new GregorianCalendar(1));
        calendarsByLcid.put(11, new GregorianCalendar(1));
        calendarsByLcid.put(12, new GregorianCalendar(1));
        calendarsByLcid.put(13, new GregorianCalendar(1));
        calendarsByLcid.put(14, new GregorianCalendar(1));
        calendarsByLcid.put(15, new GregorianCalendar(1));
        calendarsByLcid.put(16, new GregorianCalendar(1));
        calendarsByLcid.put(17, new GregorianCalendar(1));
        calendarsByLcid.put(18, new GregorianCalendar(1));
        calendarsByLcid.put(19, new GregorianCalendar(1));
        calendarsByLcid.put(20, new GregorianCalendar(1));
        calendarsByLcid.put(21, new GregorianCalendar(1));
        calendarsByLcid.put(22, new GregorianCalendar(1));
        calendarsByLcid.put(24, new GregorianCalendar(1));
        calendarsByLcid.put(25, new GregorianCalendar(1));
        calendarsByLcid.put(26, new GregorianCalendar(1));
        calendarsByLcid.put(27, new GregorianCalendar(1));
        calendarsByLcid.put(28, new GregorianCalendar(1));
        calendarsByLcid.put(29, new GregorianCalendar(1));
        // Key 30 is one of only two keys, with 1054, whose default calendar here is a
        // ThaiBuddhistCalendar rather than a Gregorian one; its entry in calendarSetsByLcid
        // likewise puts ThaiBuddhistCalendar first, followed by GregorianCalendar(1).
        calendarsByLcid.put(30, new ThaiBuddhistCalendar());
        calendarsByLcid.put(31, new GregorianCalendar(1));
        calendarsByLcid.put(32, new GregorianCalendar(1));
        calendarsByLcid.put(33, new GregorianCalendar(1));
        calendarsByLcid.put(34, new GregorianCalendar(1));
        calendarsByLcid.put(35, new GregorianCalendar(1));
        calendarsByLcid.put(36, new GregorianCalendar(1));
        calendarsByLcid.put(37, new GregorianCalendar(1));
        calendarsByLcid.put(38, new GregorianCalendar(1));
        calendarsByLcid.put(39, new GregorianCalendar(1));
        // Key 41 and key 1065 are the only two entries built with GregorianCalendar(12) instead of
        // GregorianCalendar(1); their sets in calendarSetsByLcid start with the same
        // GregorianCalendar(12), so both tables agree on the first calendar for these keys.
        calendarsByLcid.put(41, new GregorianCalendar(12));
        calendarsByLcid.put(42, new GregorianCalendar(1));
        calendarsByLcid.put(43, new GregorianCalendar(1));
        calendarsByLcid.put(44, new GregorianCalendar(1));
        calendarsByLcid.put(45, new GregorianCalendar(1));
        calendarsByLcid.put(47, new GregorianCalendar(1));
        calendarsByLcid.put(54, new GregorianCalendar(1));
        calendarsByLcid.put(55, new GregorianCalendar(1));
        calendarsByLcid.put(56, new GregorianCalendar(1));
        calendarsByLcid.put(57, new GregorianCalendar(1));
        calendarsByLcid.put(62, new GregorianCalendar(1));
        calendarsByLcid.put(63, new GregorianCalendar(1));
        calendarsByLcid.put(64, new GregorianCalendar(1));
        calendarsByLcid.put(65, new GregorianCalendar(1));
        calendarsByLcid.put(67, new GregorianCalendar(1));
        calendarsByLcid.put(68, new GregorianCalendar(1));
        calendarsByLcid.put(70, new GregorianCalendar(1));
        calendarsByLcid.put(71, new GregorianCalendar(1));
        calendarsByLcid.put(73, new GregorianCalendar(1));
        calendarsByLcid.put(74, new GregorianCalendar(1));
        calendarsByLcid.put(75, new GregorianCalendar(1));
        calendarsByLcid.put(78, new GregorianCalendar(1));
        calendarsByLcid.put(79, new GregorianCalendar(1));
        calendarsByLcid.put(80, new GregorianCalendar(1));
        calendarsByLcid.put(86, new GregorianCalendar(1));
        calendarsByLcid.put(87, new GregorianCalendar(1));
        calendarsByLcid.put(90, new GregorianCalendar(1));
        // Key 101 joins 1, 1025 and 1125 as the keys whose default calendar is a HijriCalendar;
        // the matching set entries for all four keys also start with HijriCalendar.
        calendarsByLcid.put(101, new HijriCalendar());
        calendarsByLcid.put(127, new GregorianCalendar(1));
        // From here the keys are the larger LCIDs; each small key used above has one of these as
        // its value in specificLcids, for example 1 maps to 1025, so getCalendar gives the same
        // HijriCalendar kind for both 1 and toSpecificLcid(1).
        calendarsByLcid.put(1025, new HijriCalendar());
        calendarsByLcid.put(1026, new GregorianCalendar(1));
        calendarsByLcid.put(1027, new GregorianCalendar(1));
        calendarsByLcid.put(1028, new GregorianCalendar(1));
        calendarsByLcid.put(1029, new GregorianCalendar(1));
        calendarsByLcid.put(1030, new GregorianCalendar(1));
        calendarsByLcid.put(1031, new GregorianCalendar(1));
        calendarsByLcid.put(1032, new GregorianCalendar(1));
        calendarsByLcid.put(1033, new GregorianCalendar(1));
        calendarsByLcid.put(1035, new GregorianCalendar(1));
        calendarsByLcid.put(1036, new GregorianCalendar(1));
        calendarsByLcid.put(1037, new GregorianCalendar(1));
        calendarsByLcid.put(1038, new GregorianCalendar(1));
        calendarsByLcid.put(1039, new GregorianCalendar(1));
        calendarsByLcid.put(1040, new GregorianCalendar(1));
        calendarsByLcid.put(1041, new GregorianCalendar(1));
        calendarsByLcid.put(1042, new GregorianCalendar(1));
        calendarsByLcid.put(1043, new GregorianCalendar(1));
        calendarsByLcid.put(1044, new GregorianCalendar(1));
        calendarsByLcid.put(1045, new GregorianCalendar(1));
        calendarsByLcid.put(1046, new GregorianCalendar(1));
        calendarsByLcid.put(1048, new GregorianCalendar(1));
        calendarsByLcid.put(1049, new GregorianCalendar(1));
        calendarsByLcid.put(1050, new GregorianCalendar(1));
        calendarsByLcid.put(1051, new GregorianCalendar(1));
        calendarsByLcid.put(1052, new GregorianCalendar(1));
        calendarsByLcid.put(1053, new GregorianCalendar(1));
        // Key 1054 mirrors key 30: its default calendar is ThaiBuddhistCalendar, and specificLcids
        // maps 30 to 1054, so the small and large keys resolve to the same kind of calendar.
        calendarsByLcid.put(1054, new ThaiBuddhistCalendar());
        calendarsByLcid.put(1055, new GregorianCalendar(1));
        calendarsByLcid.put(1056, new GregorianCalendar(1));
        calendarsByLcid.put(1057, new GregorianCalendar(1));
        calendarsByLcid.put(1058, new GregorianCalendar(1));
        calendarsByLcid.put(1059, new GregorianCalendar(1));
        calendarsByLcid.put(1060, new GregorianCalendar(1));
        calendarsByLcid.put(1061, new GregorianCalendar(1));
        calendarsByLcid.put(1062, new GregorianCalendar(1));
        calendarsByLcid.put(1063, new GregorianCalendar(1));
        // Key 1065 mirrors key 41, which specificLcids maps to 1065; both use
        // GregorianCalendar(12) as their default.
        calendarsByLcid.put(1065, new GregorianCalendar(12));
        calendarsByLcid.put(1066, new GregorianCalendar(1));
        calendarsByLcid.put(1067, new GregorianCalendar(1));
        calendarsByLcid.put(1068, new GregorianCalendar(1));
        calendarsByLcid.put(1069, new GregorianCalendar(1));
        calendarsByLcid.put(1071, new GregorianCalendar(1));
        calendarsByLcid.put(1078, new GregorianCalendar(1));
        calendarsByLcid.put(1079, new GregorianCalendar(1));
        calendarsByLcid.put(1080, new GregorianCalendar(1));
        calendarsByLcid.put(1081, new GregorianCalendar(1));
        calendarsByLcid.put(1086, new GregorianCalendar(1));
        calendarsByLcid.put(1087, new GregorianCalendar(1));
        calendarsByLcid.put(1088, new GregorianCalendar(1));
        calendarsByLcid.put(1089, new GregorianCalendar(1));
        calendarsByLcid.put(1091, new GregorianCalendar(1));
        calendarsByLcid.put(1092, new GregorianCalendar(1));
        calendarsByLcid.put(1094, new GregorianCalendar(1));
        calendarsByLcid.put(1095, new GregorianCalendar(1));
        calendarsByLcid.put(1097, new GregorianCalendar(1));
        calendarsByLcid.put(1098, new GregorianCalendar(1));
        calendarsByLcid.put(1099, new GregorianCalendar(1));
        calendarsByLcid.put(1102, new GregorianCalendar(1));
        calendarsByLcid.put(1103, new GregorianCalendar(1));
        calendarsByLcid.put(1104, new GregorianCalendar(1));
        calendarsByLcid.put(1110, new GregorianCalendar(1));
        calendarsByLcid.put(1111, new GregorianCalendar(1));
        calendarsByLcid.put(1114, new GregorianCalendar(1));
        calendarsByLcid.put(1125, new HijriCalendar());
        calendarsByLcid.put(2049, new GregorianCalendar(1));
        calendarsByLcid.put(2052, new GregorianCalendar(1));
        calendarsByLcid.put(2055, new GregorianCalendar(1));
        calendarsByLcid.put(2057, new GregorianCalendar(1));
        calendarsByLcid.put(2058, new GregorianCalendar(1));
        calendarsByLcid.put(2060, new GregorianCalendar(1));
        calendarsByLcid.put(2064, new GregorianCalendar(1));
        calendarsByLcid.put(2067, new GregorianCalendar(1));
        calendarsByLcid.put(2068, new GregorianCalendar(1));
        calendarsByLcid.put(2070, new GregorianCalendar(1));
        calendarsByLcid.put(2074, new GregorianCalendar(1));
        calendarsByLcid.put(2077, new GregorianCalendar(1));
        calendarsByLcid.put(2092, new GregorianCalendar(1));
        calendarsByLcid.put(2110, new GregorianCalendar(1));
        calendarsByLcid.put(2115, new GregorianCalendar(1));
        calendarsByLcid.put(3073, new GregorianCalendar(1));
        calendarsByLcid.put(3076, new GregorianCalendar(1));
        calendarsByLcid.put(3079, new GregorianCalendar(1));
        calendarsByLcid.put(3081, new GregorianCalendar(1));
        calendarsByLcid.put(3082, new GregorianCalendar(1));
        calendarsByLcid.put(3084, new GregorianCalendar(1));
        calendarsByLcid.put(3098, new GregorianCalendar(1));
        calendarsByLcid.put(4097, new GregorianCalendar(1));
        calendarsByLcid.put(4100, new GregorianCalendar(1));
        calendarsByLcid.put(4103, new GregorianCalendar(1));
        calendarsByLcid.put(4105, new GregorianCalendar(1));
        calendarsByLcid.put(4106, new GregorianCalendar(1));
        calendarsByLcid.put(4108, new GregorianCalendar(1));
        calendarsByLcid.put(5121, new GregorianCalendar(1));
        calendarsByLcid.put(5124, new GregorianCalendar(1));
        calendarsByLcid.put(5127, new GregorianCalendar(1));
        calendarsByLcid.put(5129, new GregorianCalendar(1));
        calendarsByLcid.put(5130, new GregorianCalendar(1));
        calendarsByLcid.put(5132, new GregorianCalendar(1));
        calendarsByLcid.put(6145, new GregorianCalendar(1));
        calendarsByLcid.put(6153, new GregorianCalendar(1));
        calendarsByLcid.put(6154, new GregorianCalendar(1));
        calendarsByLcid.put(6156, new GregorianCalendar(1));
        calendarsByLcid.put(7169, new GregorianCalendar(1));
        calendarsByLcid.put(7177, new GregorianCalendar(1));
        calendarsByLcid.put(7178, new GregorianCalendar(1));
        calendarsByLcid.put(8193, new GregorianCalendar(1));
        calendarsByLcid.put(8201, new GregorianCalendar(1));
        calendarsByLcid.put(8202, new GregorianCalendar(1));
        calendarsByLcid.put(9217, new GregorianCalendar(1));
        calendarsByLcid.put(9225, new GregorianCalendar(1));
        calendarsByLcid.put(9226, new GregorianCalendar(1));
        calendarsByLcid.put(10241, new GregorianCalendar(1));
        calendarsByLcid.put(10249, new GregorianCalendar(1));
        calendarsByLcid.put(10250, new GregorianCalendar(1));
        calendarsByLcid.put(11265, new GregorianCalendar(1));
        calendarsByLcid.put(11273, new GregorianCalendar(1));
        calendarsByLcid.put(11274, new GregorianCalendar(1));
        calendarsByLcid.put(12289, new GregorianCalendar(1));
        calendarsByLcid.put(12297, new GregorianCalendar(1));
        calendarsByLcid.put(12298, new GregorianCalendar(1));
        calendarsByLcid.put(13313, new GregorianCalendar(1));
        calendarsByLcid.put(13321, new GregorianCalendar(1));
        calendarsByLcid.put(13322, new GregorianCalendar(1));
        calendarsByLcid.put(14337, new GregorianCalendar(1));
        calendarsByLcid.put(14346, new GregorianCalendar(1));
        calendarsByLcid.put(15361, new GregorianCalendar(1));
        calendarsByLcid.put(15370, new GregorianCalendar(1));
        calendarsByLcid.put(16385, new GregorianCalendar(1));
        calendarsByLcid.put(16394, new GregorianCalendar(1));
        calendarsByLcid.put(17418, new GregorianCalendar(1));
        calendarsByLcid.put(18442, new GregorianCalendar(1));
        calendarsByLcid.put(19466, new GregorianCalendar(1));
        calendarsByLcid.put(20490, new GregorianCalendar(1));
        calendarsByLcid.put(31748, new GregorianCalendar(1));
        calendarsByLcid.put(31770, new GregorianCalendar(1));
        // The keys added from here on are not in numeric order and include values such as 6203 and
        // 9275 that have no counterpart in specificLcids. Any LCID added here must also be added
        // to calendarSetsByLcid with a matching first element, or getCalendar and getCalendarSet
        // would disagree about it.
        calendarsByLcid.put(6203, new GregorianCalendar(1));
        calendarsByLcid.put(7194, new GregorianCalendar(1));
        calendarsByLcid.put(1077, new GregorianCalendar(1));
        calendarsByLcid.put(1076, new GregorianCalendar(1));
        calendarsByLcid.put(1122, new GregorianCalendar(1));
        calendarsByLcid.put(1074, new GregorianCalendar(1));
        calendarsByLcid.put(2107, new GregorianCalendar(1));
        calendarsByLcid.put(7227, new GregorianCalendar(1));
        calendarsByLcid.put(4122, new GregorianCalendar(1));
        calendarsByLcid.put(9275, new GregorianCalendar(1));
        calendarsByLcid.put(3179, new GregorianCalendar(1));
        calendarsByLcid.put(3131, new GregorianCalendar(1));
        calendarsByLcid.put(8251, new GregorianCalendar(1));
        calendarsByLcid.put(1106, new GregorianCalendar(1));
        calendarsByLcid.put(5146, new GregorianCalendar(1));
        calendarsByLcid.put(8218, new GregorianCalendar(1));
        calendarsByLcid.put(1124, new GregorianCalendar(1));
        calendarsByLcid.put(4155, new GregorianCalendar(1));
        calendarsByLcid.put(1146, new GregorianCalendar(1));
        calendarsByLcid.put(2141, new GregorianCalendar(1));
        calendarsByLcid.put(1153, new GregorianCalendar(1));
        calendarsByLcid.put(2155, new GregorianCalendar(1));
        calendarsByLcid.put(2108, new GregorianCalendar(1));
        calendarsByLcid.put(6170, new GregorianCalendar(1));
        calendarsByLcid.put(1148, new GregorianCalendar(1));
        calendarsByLcid.put(5179, new GregorianCalendar(1));
        calendarsByLcid.put(1134, new GregorianCalendar(1));
        calendarsByLcid.put(1132, new GregorianCalendar(1));
        calendarsByLcid.put(1131, new GregorianCalendar(1));
        calendarsByLcid.put(1083, new GregorianCalendar(1));
        calendarsByLcid.put(1082, new GregorianCalendar(1));
        calendarsByLcid.put(1047, new GregorianCalendar(1));
        // Key 1 holds six calendars, with HijriCalendar first to match calendarsByLcid. Arrays are
        // stored directly in the map, and getCalendarSet hands out this same array, so every
        // element written here is what all callers see.
        calendarSetsByLcid.put(1, new Calendar[] { new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12) });
        calendarSetsByLcid.put(2, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(3, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(4, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(5, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(6, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(7, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(8, new Calendar[] { new GregorianCalendar(1) });
        // Key 9 holds GregorianCalendar(1) then GregorianCalendar(2); getCalendarSet(9) therefore
        // returns a two-element array whose first element matches getCalendar(9), while most other
        // keys hold a single-element array.
        calendarSetsByLcid.put(9, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(10, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(11, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(12, new Calendar[] { new GregorianCalendar(1) });
        // Key 13 adds a HebrewCalendar after the default Gregorian calendar; key 1037, which
        // specificLcids maps 13 to, holds the same two calendars in the same order.
        calendarSetsByLcid.put(13, new Calendar[] { new GregorianCalendar(1), new HebrewCalendar() });
        calendarSetsByLcid.put(14, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(15, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(16, new Calendar[] { new GregorianCalendar(1) });
        // Keys 17 and 1041 each hold GregorianCalendar(1), JapaneseCalendar and
        // GregorianCalendar(2) in that order, and keys 18 and 1042 follow the same pattern with
        // KoreanCalendar in the middle.
        calendarSetsByLcid.put(17, new Calendar[] { new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2) });
        calendarSetsByLcid.put(18, new Calendar[] { new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2) });
        calendarSetsByLcid.put(19, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(20, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(21, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(22, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(24, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(25, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(26, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(27, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(28, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(29, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(30, new Calendar[] { new ThaiBuddhistCalendar(), new GregorianCalendar(1) });
        calendarSetsByLcid.put(31, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(32, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(33, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(34, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(35, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(36, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(37, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(38, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(39, new Calendar[] { new GregorianCalendar(1) });
        // Key 41 lists five calendars starting with GregorianCalendar(12), which is the calendar
        // calendarsByLcid gives for 41, then GregorianCalendar(2), GregorianCalendar(1),
        // HijriCalendar and GregorianCalendar(11).
        calendarSetsByLcid.put(41, new Calendar[] { new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11) });
        calendarSetsByLcid.put(42, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(43, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(44, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(45, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(47, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(54, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(55, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(56, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(57, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(62, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(63, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(64, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(65, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(67, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(68, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(70, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(71, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(73, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(74, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(75, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(78, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(79, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(80, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(86, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(87, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(90, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(101, new Calendar[] { new HijriCalendar(), new GregorianCalendar(1) });
        calendarSetsByLcid.put(127, new Calendar[] { new GregorianCalendar(1) });
        // Key 1025 holds seven calendars, the longest set in this table alongside several keys in
        // the 2049 to 16385 range; it is the only set that starts with HijriCalendar and also
        // contains UmAlQuraCalendar. Key 1 has the same list without UmAlQuraCalendar.
        calendarSetsByLcid.put(1025, new Calendar[] { new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12) });
        calendarSetsByLcid.put(1026, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1027, new Calendar[] { new GregorianCalendar(1) });
        // Key 1028 is the only set containing TaiwanCalendar, placed third after
        // GregorianCalendar(1) and GregorianCalendar(2); getCalendar(1028) still returns
        // GregorianCalendar(1).
        calendarSetsByLcid.put(1028, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2), new TaiwanCalendar() });
        calendarSetsByLcid.put(1029, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1030, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1031, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1032, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1033, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(1035, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1036, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1037, new Calendar[] { new GregorianCalendar(1), new HebrewCalendar() });
        calendarSetsByLcid.put(1038, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1039, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1040, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1041, new Calendar[] { new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2) });
        calendarSetsByLcid.put(1042, new Calendar[] { new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2) });
        calendarSetsByLcid.put(1043, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1044, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1045, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1046, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1048, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1049, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1050, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1051, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1052, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1053, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1054, new Calendar[] { new ThaiBuddhistCalendar(), new GregorianCalendar(1) });
        calendarSetsByLcid.put(1055, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1056, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2), new HijriCalendar() });
        calendarSetsByLcid.put(1057, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1058, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1059, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1060, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1061, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1062, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1063, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1065, new Calendar[] { new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11) });
        calendarSetsByLcid.put(1066, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1067, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1068, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1069, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1071, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1078, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1079, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1080, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1081, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1086, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1087, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1088, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1089, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1091, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1092, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1094, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1095, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1097, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1098, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1099, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1102, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1103, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1104, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1110, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1111, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1114, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1125, new Calendar[] { new HijriCalendar(), new GregorianCalendar(1) });
        // Key 2049 and the related keys below put GregorianCalendar(1) first even though
        // UmAlQuraCalendar and HijriCalendar are in the set, which is why getCalendar for these
        // keys returns GregorianCalendar(1) and not a Hijri calendar.
        calendarSetsByLcid.put(2049, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12) });
        calendarSetsByLcid.put(2052, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2055, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2057, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(2058, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2060, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2064, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2067, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2068, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2070, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2074, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2077, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2092, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2110, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2115, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(3073, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarSetsByLcid.put(3076, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(3079, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(3081, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(3082, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(3084, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(3098, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(4097, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarSetsByLcid.put(4100, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(4103, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(4105, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(4106, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(4108, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(5121, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11) });
        calendarSetsByLcid.put(5124, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(5127, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(5129, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(5130, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(5132, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(6145, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11) });
        calendarSetsByLcid.put(6153, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(6154, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(6156, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(7169, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11) });
        calendarSetsByLcid.put(7177, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(7178, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(8193, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarSetsByLcid.put(8201, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(8202, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(9217, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarSetsByLcid.put(9225, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(9226, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(10241, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12) });
        calendarSetsByLcid.put(10249, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(10250, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(11265, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12) });
        calendarSetsByLcid.put(11273, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(11274, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(12289, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12) });
        calendarSetsByLcid.put(12297, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(12298, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(13313, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarSetsByLcid.put(13321, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(13322, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(14337, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarSetsByLcid.put(14346, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(15361, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarSetsByLcid.put(15370, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(16385, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarSetsByLcid.put(16394, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(17418, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(18442, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(19466, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(20490, new Calendar[] { new GregorianCalendar(1) });
        // Key 31748 holds GregorianCalendar(1) and GregorianCalendar(2); specificLcids maps 31748
        // to 3076, whose set holds only GregorianCalendar(1), so the small and specific keys do
        // not always carry identical sets.
        calendarSetsByLcid.put(31748, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarSetsByLcid.put(31770, new Calendar[] { new GregorianCalendar(1) });
        // These out-of-order keys repeat exactly the late additions made to calendarsByLcid, each
        // with a single GregorianCalendar(1), so both calendar tables keep the same key set.
        calendarSetsByLcid.put(6203, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(7194, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1077, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1076, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1122, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1074, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2107, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(7227, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(4122, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(9275, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(3179, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(3131, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(8251, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1106, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(5146, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(8218, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1124, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(4155, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1146, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2141, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1153, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2155, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(2108, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(6170, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1148, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(5179, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1134, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1132, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1131, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1083, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1082, new Calendar[] { new GregorianCalendar(1) });
        calendarSetsByLcid.put(1047, new Calendar[] { new GregorianCalendar(1) });
        calendarCodes.put(1, 127);
        calendarCodes.put(2, 127);
        calendarCodes.put(3, 127);
        calendarCodes.put(4, 4);
        calendarCodes.put(5, 127);
        calendarCodes.put(6, 127);
        calendarCodes.put(7, 127);
        calendarCodes.put(8, 127);
        calendarCodes.put(9, 127);
        calendarCodes.put(10, 127);
        calendarCodes.put(11, 127);
        calendarCodes.put(12, 127);
        calendarCodes.put(13, 127);
        calendarCodes.put(14, 127);
        calendarCodes.put(15, 127);
        calendarCodes.put(16, 127);
        calendarCodes.put(17, 127);
        calendarCodes.put(18, 127);
        calendarCodes.put(19, 127);
        calendarCodes.put(20, 127);
        calendarCodes.put(21, 127);
        calendarCodes.put(22, 127);
        calendarCodes.put(24, 127);
        calendarCodes.put(25, 127);
        calendarCodes.put(26, 127);
        calendarCodes.put(27, 127);
        calendarCodes.put(28, 127);
        calendarCodes.put(29, 127);
        calendarCodes.put(30, 127);
        calendarCodes.put(31, 127);
        calendarCodes.put(32, 127);
        calendarCodes.put(33, 127);
        calendarCodes.put(34, 127);
        calendarCodes.put(35, 127);
        calendarCodes.put(36, 127);
        calendarCodes.put(37, 127);
        calendarCodes.put(38, 127);
        calendarCodes.put(39, 127);
        calendarCodes.put(41, 127);
        calendarCodes.put(42, 127);
        calendarCodes.put(43, 127);
        calendarCodes.put(44, 127);
        calendarCodes.put(45, 127);
        calendarCodes.put(47, 127);
        calendarCodes.put(54, 127);
        calendarCodes.put(55, 127);
        calendarCodes.put(56, 127);
        calendarCodes.put(57, 127);
        calendarCodes.put(62, 127);
        calendarCodes.put(63, 127);
        calendarCodes.put(64, 127);
        calendarCodes.put(65, 127);
        calendarCodes.put(67, 127);
        calendarCodes.put(68, 127);
        calendarCodes.put(70, 127);
        calendarCodes.put(71, 127);
        calendarCodes.put(73, 127);
        calendarCodes.put(74, 127);
        calendarCodes.put(75, 127);
        calendarCodes.put(78, 127);
        calendarCodes.put(79, 127);
        calendarCodes.put(80, 127);
        calendarCodes.put(86, 127);
        calendarCodes.put(87, 127);
        calendarCodes.put(90, 127);
        calendarCodes.put(101, 127);
        calendarCodes.put(127, 127);
        calendarCodes.put(1025, 1);
        calendarCodes.put(1026, 2);
        calendarCodes.put(1027, 3);
        calendarCodes.put(1028, 31748);
        calendarCodes.put(1029, 5);
        calendarCodes.put(1030, 6);
        calendarCodes.put(1031, 7);
        calendarCodes.put(1032, 8);
        calendarCodes.put(1033, 9);
        calendarCodes.put(1035, 11);
        calendarCodes.put(1036, 12);
        calendarCodes.put(1037, 13);
        calendarCodes.put(1038, 14);
        calendarCodes.put(1039, 15);
        calendarCodes.put(1040, 16);
        calendarCodes.put(1041, 17);
        calendarCodes.put(1042, 18);
        calendarCodes.put(1043, 19);
        calendarCodes.put(1044, 20);
        calendarCodes.put(1045, 21);
        calendarCodes.put(1046, 22);
        calendarCodes.put(1048, 24);
        calendarCodes.put(1049, 25);
        calendarCodes.put(1050, 26);
        calendarCodes.put(1051, 27);
        calendarCodes.put(1052, 28);
        calendarCodes.put(1053, 29);
        calendarCodes.put(1054, 30);
        calendarCodes.put(1055, 31);
        calendarCodes.put(1056, 32);
        calendarCodes.put(1057, 33);
        calendarCodes.put(1058, 34);
        calendarCodes.put(1059, 35);
        calendarCodes.put(1060, 36);
        calendarCodes.put(1061, 37);
        calendarCodes.put(1062, 38);
        calendarCodes.put(1063, 39);
        calendarCodes.put(1065, 41);
        calendarCodes.put(1066, 42);
        calendarCodes.put(1067, 43);
        calendarCodes.put(1068, 44);
        calendarCodes.put(1069, 45);
        calendarCodes.put(1071, 47);
        calendarCodes.put(1078, 54);
        calendarCodes.put(1079, 55);
        calendarCodes.put(1080, 56);
        calendarCodes.put(1081, 57);
        calendarCodes.put(1086, 62);
        calendarCodes.put(1087, 63);
        calendarCodes.put(1088, 64);
        calendarCodes.put(1089, 65);
        calendarCodes.put(1091, 67);
        calendarCodes.put(1092, 68);
        calendarCodes.put(1094, 70);
        calendarCodes.put(1095, 71);
        calendarCodes.put(1097, 73);
        calendarCodes.put(1098, 74);
        calendarCodes.put(1099, 75);
        calendarCodes.put(1102, 78);
        calendarCodes.put(1103, 79);
        calendarCodes.put(1104, 80);
        calendarCodes.put(1110, 86);
        calendarCodes.put(1111, 87);
        calendarCodes.put(1114, 90);
        calendarCodes.put(1125, 101);
        calendarCodes.put(2049, 1);
        calendarCodes.put(2052, 4);
        calendarCodes.put(2055, 7);
        calendarCodes.put(2057, 9);
        calendarCodes.put(2058, 10);
        calendarCodes.put(2060, 12);
        calendarCodes.put(2064, 16);
        calendarCodes.put(2067, 19);
        calendarCodes.put(2068, 20);
        calendarCodes.put(2070, 22);
        calendarCodes.put(2074, 31770);
        calendarCodes.put(2077, 29);
        calendarCodes.put(2092, 44);
        calendarCodes.put(2110, 62);
        calendarCodes.put(2115, 67);
        calendarCodes.put(3073, 1);
        calendarCodes.put(3076, 31748);
        calendarCodes.put(3079, 7);
        calendarCodes.put(3081, 9);
        calendarCodes.put(3082, 10);
        calendarCodes.put(3084, 12);
        calendarCodes.put(3098, 31770);
        calendarCodes.put(4097, 1);
        calendarCodes.put(4100, 4);
        calendarCodes.put(4103, 7);
        calendarCodes.put(4105, 9);
        calendarCodes.put(4106, 10);
        calendarCodes.put(4108, 12);
        calendarCodes.put(5121, 1);
        calendarCodes.put(5124, 31748);
        calendarCodes.put(5127, 7);
        calendarCodes.put(5129, 9);
        calendarCodes.put(5130, 10);
        calendarCodes.put(5132, 12);
        calendarCodes.put(6145, 1);
        calendarCodes.put(6153, 9);
        calendarCodes.put(6154, 10);
        calendarCodes.put(6156, 12);
        calendarCodes.put(7169, 1);
        calendarCodes.put(7177, 9);
        calendarCodes.put(7178, 10);
        calendarCodes.put(8193, 1);
        calendarCodes.put(8201, 9);
        calendarCodes.put(8202, 10);
        calendarCodes.put(9217, 1);
        calendarCodes.put(9225, 9);
        calendarCodes.put(9226, 10);
        calendarCodes.put(10241, 1);
        calendarCodes.put(10249, 9);
        calendarCodes.put(10250, 10);
        calendarCodes.put(11265, 1);
        calendarCodes.put(11273, 9);
        calendarCodes.put(11274, 10);
        calendarCodes.put(12289, 1);
        calendarCodes.put(12297, 9);
        calendarCodes.put(12298, 10);
        calendarCodes.put(13313, 1);
        calendarCodes.put(13321, 9);
        calendarCodes.put(13322, 10);
        calendarCodes.put(14337, 1);
        calendarCodes.put(14346, 10);
        calendarCodes.put(15361, 1);
        calendarCodes.put(15370, 10);
        calendarCodes.put(16385, 1);
        calendarCodes.put(16394, 10);
        calendarCodes.put(17418, 10);
        calendarCodes.put(18442, 10);
        calendarCodes.put(19466, 10);
        calendarCodes.put(20490, 10);
        calendarCodes.put(31748, 31748);
        calendarCodes.put(31770, 127);
        calendarCodes.put(1118, 127);
        calendarCodes.put(2143, 127);
        calendarCodes.put(2141, 127);
        calendarCodes.put(6203, 127);
        calendarCodes.put(2128, 127);
        calendarCodes.put(1169, 127);
        calendarCodes.put(17417, 9);
        calendarCodes.put(1164, 127);
        calendarCodes.put(2117, 127);
        calendarCodes.put(1160, 127);
        calendarCodes.put(1159, 127);
        calendarCodes.put(1158, 127);
        calendarCodes.put(1157, 127);
        calendarCodes.put(1156, 127);
        calendarCodes.put(1155, 127);
        calendarCodes.put(1154, 127);
        calendarCodes.put(1153, 127);
        calendarCodes.put(2108, 127);
        calendarCodes.put(2107, 127);
        calendarCodes.put(1150, 127);
        calendarCodes.put(9275, 127);
        calendarCodes.put(1148, 127);
        calendarCodes.put(1146, 127);
        calendarCodes.put(1144, 127);
        calendarCodes.put(2094, 127);
        calendarCodes.put(1136, 127);
        calendarCodes.put(1135, 127);
        calendarCodes.put(1134, 127);
        calendarCodes.put(1133, 127);
        calendarCodes.put(1132, 127);
        calendarCodes.put(1131, 127);
        calendarCodes.put(1130, 127);
        calendarCodes.put(1128, 127);
        calendarCodes.put(1124, 127);
        calendarCodes.put(1123, 127);
        calendarCodes.put(1122, 127);
        calendarCodes.put(1121, 127);
        calendarCodes.put(1083, 127);
        calendarCodes.put(1117, 127);
        calendarCodes.put(9242, 127);
        calendarCodes.put(1115, 127);
        calendarCodes.put(10266, 127);
        calendarCodes.put(1108, 127);
        calendarCodes.put(1107, 127);
        calendarCodes.put(1106, 127);
        calendarCodes.put(1105, 127);
        calendarCodes.put(8251, 127);
        calendarCodes.put(1101, 127);
        calendarCodes.put(1100, 127);
        calendarCodes.put(16393, 9);
        calendarCodes.put(1096, 127);
        calendarCodes.put(1093, 127);
        calendarCodes.put(1090, 127);
        calendarCodes.put(5146, 127);
        calendarCodes.put(1082, 127);
        calendarCodes.put(12314, 127);
        calendarCodes.put(3131, 127);
        calendarCodes.put(1077, 127);
        calendarCodes.put(1076, 127);
        calendarCodes.put(1074, 127);
        calendarCodes.put(1070, 127);
        calendarCodes.put(8218, 127);
        calendarCodes.put(1064, 127);
        calendarCodes.put(6170, 127);
        calendarCodes.put(4155, 127);
        calendarCodes.put(1047, 127);
        calendarCodes.put(5179, 127);
        calendarCodes.put(2155, 127);
        calendarCodes.put(3179, 127);
        calendarCodes.put(4122, 26);
        calendarCodes.put(11290, 127);
        calendarCodes.put(7227, 127);
        calendarCodes.put(18441, 9);
        calendarCodes.put(1152, 127);
        calendarCodes.put(7194, 127);
        calendarCodes.put(21514, 10);
        // Every value put into specificLcids is also a key of both calendar tables, and every key
        // of specificLcids is a key there too, so getCalendar(toSpecificLcid(x)) never reaches the
        // default branch for any x this map accepts. Keys run from 1 to 101 plus 31748 and 31770;
        // LCIDs that are already large, such as 1033, are not keys.
        specificLcids.put(1, 1025);
        specificLcids.put(2, 1026);
        specificLcids.put(3, 1027);
        specificLcids.put(4, 2052);
        specificLcids.put(5, 1029);
        specificLcids.put(6, 1030);
        specificLcids.put(7, 1031);
        specificLcids.put(8, 1032);
        specificLcids.put(9, 1033);
        // Key 10 maps to 3082, not to 1034, which shows the value cannot be computed by adding
        // 1024; 1034 is absent from every table in this class.
        specificLcids.put(10, 3082);
        specificLcids.put(11, 1035);
        specificLcids.put(12, 1036);
        specificLcids.put(13, 1037);
        specificLcids.put(14, 1038);
        specificLcids.put(15, 1039);
        specificLcids.put(16, 1040);
        specificLcids.put(17, 1041);
        specificLcids.put(18, 1042);
        specificLcids.put(19, 1043);
        specificLcids.put(20, 1044);
        specificLcids.put(21, 1045);
        specificLcids.put(22, 1046);
        specificLcids.put(24, 1048);
        specificLcids.put(25, 1049);
        specificLcids.put(26, 1050);
        specificLcids.put(27, 1051);
        specificLcids.put(28, 1052);
        specificLcids.put(29, 1053);
        specificLcids.put(30, 1054);
        specificLcids.put(31, 1055);
        specificLcids.put(32, 1056);
        specificLcids.put(33, 1057);
        specificLcids.put(34, 1058);
        specificLcids.put(35, 1059);
        specificLcids.put(36, 1060);
        specificLcids.put(37, 1061);
        specificLcids.put(38, 1062);
        specificLcids.put(39, 1063);
        specificLcids.put(41, 1065);
        specificLcids.put(42, 1066);
        specificLcids.put(43, 1067);
        specificLcids.put(44, 1068);
        specificLcids.put(45, 1069);
        specificLcids.put(47, 1071);
        specificLcids.put(54, 1078);
        specificLcids.put(55, 1079);
        specificLcids.put(56, 1080);
        specificLcids.put(57, 1081);
        specificLcids.put(62, 1086);
        specificLcids.put(63, 1087);
        specificLcids.put(64, 1088);
        specificLcids.put(65, 1089);
        specificLcids.put(67, 1091);
        specificLcids.put(68, 1092);
        specificLcids.put(70, 1094);
        specificLcids.put(71, 1095);
        specificLcids.put(73, 1097);
        specificLcids.put(74, 1098);
        specificLcids.put(75, 1099);
        specificLcids.put(78, 1102);
        specificLcids.put(79, 1103);
        specificLcids.put(80, 1104);
        specificLcids.put(86, 1110);
        specificLcids.put(87, 1111);
        specificLcids.put(90, 1114);
        specificLcids.put(101, 1125);
        // The two large keys map downward, 31748 to 3076 and 31770 to 2074, so a caller cannot
        // assume the result is larger than the argument.
        specificLcids.put(31748, 3076);
        specificLcids.put(31770, 2074);
    }

    /**
     * Looks the LCID up in specificLcids and auto-unboxes the result to int. When the key is
     * absent, get returns null and the unboxing throws NullPointerException, so the argument must
     * be one of the keys put in the static block; an already-specific LCID such as 1033 is not
     * mapped to itself but throws. Example: toSpecificLcid(4) returns 2052 and
     * toSpecificLcid(31748) returns 3076.
     */
    public static int toSpecificLcid(int lcid) {
        return specificLcids.get(lcid);
    }


    /**
     * Returns the cached culture for lcid, loading and parsing it on first use. Throws
     * FileNotFoundException naming "<lcid>.xml" when no such entry exists in the archive, or when
     * its root element is not CultureInfo. Parser failures come out as RuntimeException from
     * parseXml. The check and the put on the shared HashMap are guarded by the class lock.
     */
    public static synchronized CultureInfo getCulture(int lcid) {
        // The containsKey test and the later get run under the same class lock, so another thread
        // cannot add or change the entry between them. Since only non-null values are stored, the
        // final get returns a non-null culture.
        if (!cultureCache.containsKey(lcid)) {
            // Done while holding the class lock, so loading and parsing a culture blocks every
            // other getCulture call, including calls for different LCIDs, until it finishes. Any
            // exception thrown here leaves the cache unchanged.
            CultureInfo culture = loadCultureResource(lcid);
            // A null result covers two cases that the caller cannot tell apart: the archive has no
            // entry with that name, or the entry parsed but its root element is not CultureInfo.
            // Nothing is cached in either case, so each later call for the same LCID reloads and
            // throws again.
            if (culture == null) {
                throw new FileNotFoundException(lcid + ".xml");
            }
            // Stored under the requested lcid, even if the parsed culture.lcid differs, so the
            // next call for this lcid returns this same object without touching the archive.
            cultureCache.put(lcid, culture);
        }
        return cultureCache.get(lcid);
    }

    private static CultureInfo loadCultureResource(int lcid) {
        // Builds the entry name by appending ".xml" to the decimal LCID, so 1033 looks for
        // "1033.xml". loadResource is called on every cache miss, once per load attempt; findEntry
        // returns null when the name is absent, which this method passes on as null.
        ResourceEntry resource = ResourceArchive.findEntry(ResourcesLoader.loadResource("System.Globalization", "patterns.dat"), lcid + ".xml");
        // The null test short-circuits so a missing entry is never handed to parseXml;
        // parseCulture may still return null for an entry whose root element has the wrong name,
        // so callers must handle null from both sources.
        return resource == null ? null : parseCulture(parseXml(resource));
    }

    /**
     * Parses the entry's stream into a DOM document and returns its root element. A new
     * DocumentBuilderFactory is created on every call, so no parser state carries over between
     * cultures. The factory is left at its defaults apart from secure processing, which means it
     * is not namespace aware, and getTagName later returns each tag exactly as written, prefix
     * included.
     */
    private static Element parseXml(ResourceEntry resource) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Keep the parser from fetching external entities and DTDs
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            // getDocumentElement gives the root element; the whole document is kept alive through
            // that element, and every later helper walks the tree from it.
            return factory.newDocumentBuilder()
                    .parse(resource.getStream().toInputStream()).getDocumentElement();
        }
        catch (Exception e) {
            // Every failure, whether the parser cannot be configured, the XML is malformed, or the
            // stream cannot be read, is rethrown as an unchecked RuntimeException carrying the
            // original exception as its cause, so getCulture needs no throws clause.
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Builds a CultureInfo from the root element, or returns null when the root tag is not exactly
     * CultureInfo. The match is case sensitive, so a root named cultureinfo also gives null. Name,
     * LCID and IsNeutralCulture come from attributes; the format data comes from child elements
     * and is read only for non-neutral cultures.
     */
    private static CultureInfo parseCulture(Element element) {
        if (element.getTagName().equals("CultureInfo")) {
            CultureInfo culture = new CultureInfo();
            culture.name = element.getAttribute("Name");
            // DOM getAttribute returns an empty string when the attribute is missing, so a missing
            // or non-numeric LCID makes Integer.parseInt throw NumberFormatException, which
            // propagates out of getCulture.
            culture.lcid = Integer.parseInt(element.getAttribute("LCID"));
            // Boolean.parseBoolean yields true only for the text true in any letter case; a
            // missing attribute or any other text yields false, so such a culture is treated as
            // non-neutral and its format children are parsed.
            culture.isNeutralCulture = Boolean.parseBoolean(element.getAttribute("IsNeutralCulture"));
            // For a neutral culture the DateTimeFormat and NumberFormat children are ignored, and
            // dateTimeFormat and numberFormat keep whatever values the CultureInfo constructor
            // gave them.
            if (!culture.isNeutralCulture) {
                NodeList childNodes = element.getChildNodes();
                // Walks only the direct children of the root, so a DateTimeFormat nested deeper is
                // not seen. Whitespace text nodes between elements are skipped by the ELEMENT_NODE
                // test; if a tag appears twice, the later child overwrites the field set by the
                // earlier one, and if it is absent the field keeps its constructor value.
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node node = childNodes.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        if (((Element) node).getTagName().equals("DateTimeFormat")) {
                            culture.dateTimeFormat = parseDateTimeFormat((Element)node);
                        } else if (((Element) node).getTagName().equals("NumberFormat")) {
                            culture.numberFormat = parseNumberFormat((Element)node);
                        }
                    }
                }
            }
            return culture;
        }
        return null;
    }

    private static NumberFormatInfo parseNumberFormat(Element element) {
        // Takes the NumberFormatInfo that a fresh CultureInfo creates as the object to fill, so
        // any field not assigned below keeps that default. Each getChildText call searches every
        // descendant of element, not only direct children, and uses the first match in document
        // order; a missing tag reaches getNodeText with null and throws NullPointerException.
        NumberFormatInfo format = new CultureInfo().numberFormat;
        // Integer.parseInt fails with NumberFormatException when the text is empty or not a whole
        // number, so every integer tag read in this method must hold plain decimal digits,
        // optionally signed.
        format.currencyDecimalDigits = Integer.parseInt(getChildText(element, "CurrencyDecimalDigits"));
        format.currencyDecimalSeparator = getChildText(element, "CurrencyDecimalSeparator");
        format.currencyGroupSeparator = getChildText(element, "CurrencyGroupSeparator");
        format.currencyNegativePattern = Integer.parseInt(getChildText(element, "CurrencyNegativePattern"));
        format.currencyPositivePattern = Integer.parseInt(getChildText(element, "CurrencyPositivePattern"));
        format.currencySymbol = getChildText(element, "CurrencySymbol");
        format.numberDecimalDigits = Integer.parseInt(getChildText(element, "NumberDecimalDigits"));
        format.numberDecimalSeparator = getChildText(element, "NumberDecimalSeparator");
        format.numberGroupSeparator = getChildText(element, "NumberGroupSeparator");
        format.numberNegativePattern = Integer.parseInt(getChildText(element, "NumberNegativePattern"));
        format.percentDecimalDigits = Integer.parseInt(getChildText(element, "PercentDecimalDigits"));
        format.percentDecimalSeparator = getChildText(element, "PercentDecimalSeparator");
        format.percentGroupSeparator = getChildText(element, "PercentGroupSeparator");
        format.percentNegativePattern = Integer.parseInt(getChildText(element, "PercentNegativePattern"));
        format.percentPositivePattern = Integer.parseInt(getChildText(element, "PercentPositivePattern"));
        format.percentSymbol = getChildText(element, "PercentSymbol");
        format.nanSymbol = getChildText(element, "NaNSymbol");
        format.negativeInfinitySymbol = getChildText(element, "NegativeInfinitySymbol");
        format.positiveInfinitySymbol = getChildText(element, "PositiveInfinitySymbol");
        format.negativeSign = getChildText(element, "NegativeSign");
        format.positiveSign = getChildText(element, "PositiveSign");
        format.perMilleSymbol = getChildText(element, "PerMilleSymbol");
        // getTextArray collects the NativeDigit children of the first NativeDigits element in
        // their document order, so the position of each digit string in the array follows the XML
        // order exactly.
        format.nativeDigits = getTextArray(element, "NativeDigits/NativeDigit");
        // Group sizes are read as int arrays in document order; for NumberGroupSize children
        // holding 3 and 2 the result is {3, 2}. An empty NumberGroupSizes element gives a
        // zero-length array rather than null.
        format.numberGroupSizes = getIntArray(element, "NumberGroupSizes/NumberGroupSize");
        format.numberGroupSizes = getIntArray(element, "NumberGroupSizes/NumberGroupSize");
        format.percentGroupSizes = getIntArray(element, "PercentGroupSizes/PercentGroupSize");
        format.currencyGroupSizes = getIntArray(element, "CurrencyGroupSizes/CurrencyGroupSize");
        return format;
    }

    private static DateTimeFormatInfo parseDateTimeFormat(Element element) {
        // Fills the DateTimeFormatInfo that a fresh CultureInfo creates, so fields not assigned
        // here keep that object's defaults. The variable holds format data rather than a calendar.
        // Scalar fields use getChildText and name lists use getTextArray, so each named tag must
        // exist somewhere under element or the call throws.
        DateTimeFormatInfo calendar = new CultureInfo().dateTimeFormat;
        // FirstDayOfWeek and CalendarWeekRule are stored as raw integers with no range check here;
        // whatever number the XML holds is what the format object receives.
        calendar.firstDayOfWeek = Integer.parseInt(getChildText(element, "FirstDayOfWeek"));
        calendar.calendarWeekRule = Integer.parseInt(getChildText(element, "CalendarWeekRule"));
        // Each name list keeps document order; for example DayNames with seven DayName children
        // gives a seven-element array whose first element is the first DayName in the file. An
        // empty container yields a zero-length array.
        calendar.eraNames = getTextArray(element, "EraNames/EraName");
        calendar.abbreviatedEraNames = getTextArray(element, "AbbreviatedEraNames/AbbreviatedEraName");
        calendar.abbreviatedDayNames = getTextArray(element, "AbbreviatedDayNames/AbbreviatedDayName");
        calendar.abbreviatedMonthGenitiveNames = getTextArray(element, "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
        calendar.abbreviatedMonthNames = getTextArray(element, "AbbreviatedMonthNames/AbbreviatedMonthName");
        calendar.dayNames = getTextArray(element, "DayNames/DayName");
        calendar.monthGenitiveNames = getTextArray(element, "MonthGenitiveNames/MonthGenitiveName");
        calendar.monthNames = getTextArray(element, "MonthNames/MonthName");
        calendar.shortestDayNames = getTextArray(element, "ShortestDayNames/ShortestDayName");
        calendar.amDesignator = getChildText(element, "AMDesignator");
        calendar.pmDesignator = getChildText(element, "PMDesignator");
        calendar.dateSeparator = getChildText(element, "DateSeparator");
        calendar.timeSeparator = getChildText(element, "TimeSeparator");
        calendar.fullDateTimePattern = getChildText(element, "FullDateTimePattern");
        calendar.longDatePattern = getChildText(element, "LongDatePattern");
        calendar.longTimePattern = getChildText(element, "LongTimePattern");
        calendar.shortDatePattern = getChildText(element, "ShortDatePattern");
        calendar.shortTimePattern = getChildText(element, "ShortTimePattern");
        calendar.rfc1123Pattern = getChildText(element, "RFC1123Pattern");
        calendar.sortableDateTimePattern = getChildText(element, "SortableDateTimePattern");
        calendar.universalSortableDateTimePattern = getChildText(element, "UniversalSortableDateTimePattern");
        calendar.monthDayPattern = getChildText(element, "MonthDayPattern");
        calendar.yearMonthPattern = getChildText(element, "YearMonthPattern");
        // AllDateTimePatterns is read as a flat list, while the standard patterns on the next line
        // are grouped by format letter into a map, which is why they use different helpers.
        calendar.allDateTimePatterns = getTextArray(element, "AllDateTimePatterns/DateTimePattern");
        // Uses the three-level path container, group, pattern: each StandardDateTimePattern child
        // of AllStandardDateTimePatterns becomes one map entry keyed by its Format attribute,
        // holding the texts of its DateTimePattern children.
        calendar.allStandardDateTimePatterns = getFormatPatterns(element, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");
        return calendar;
    }

    /**
     * Takes a single tag name, despite the parameter name, and returns the text of the first
     * element with that name anywhere under element, in document order. Because the search is over
     * all descendants, a tag of the same name nested inside another child can be picked up if it
     * comes first.
     */
    private static String getChildText(Element element, String tagPath) {
        // When no element matches, item(0) returns null and getNodeText throws
        // NullPointerException on it, so every tag passed here is effectively required.
        return getNodeText(element.getElementsByTagName(tagPath).item(0));
    }

    /**
     * Splits a two-part path into container and item names, finds the first container anywhere
     * under element, then collects the text of its direct children whose tag equals the item name.
     * Example: "DayNames/DayName" with children Sun and Mon gives {"Sun", "Mon"}; other child tags
     * are skipped.
     */
    private static String[] getTextArray(Element element, String tagPath) {
        String[] parts = StringHelper.split(tagPath, '/');
        List list = new ArrayList();
        // When no container element exists, item(0) is null and calling getChildNodes on it throws
        // NullPointerException, so the container tag is required even when the list would be
        // empty.
        NodeList childNodes = ((Element) element.getElementsByTagName(parts[0]).item(0)).getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node node = childNodes.item(i);
            // The ELEMENT_NODE check skips the whitespace text nodes and comments that sit between
            // items in indented XML; without it the cast to Element would fail on them.
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                if (((Element) node).getTagName().equals(parts[1])) {
                    list.add(getNodeText(node));
                }
            }
        }
        // The raw list holds only Strings, so the array cast succeeds; passing a zero-length array
        // lets toArray allocate a String array of exactly the list's size.
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * Same walk as getTextArray, but each matching child's text is parsed with Integer.parseInt
     * before being stored. Example: "CurrencyGroupSizes/CurrencyGroupSize" with children 3, 3
     * gives {3, 3}. An empty or non-numeric item throws NumberFormatException, and a missing
     * container throws NullPointerException.
     */
    private static int[] getIntArray(Element element, String tagPath) {
        String[] parts = StringHelper.split(tagPath, '/');
        List list = new ArrayList();
        NodeList childNodes = ((Element) element.getElementsByTagName(parts[0]).item(0)).getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node node = childNodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                if (((Element) node).getTagName().equals(parts[1])) {
                    list.add(Integer.parseInt(getNodeText(node)));
                }
            }
        }
        // The list holds boxed Integers, so they are copied one by one into a primitive array of
        // the exact size; the unchecked cast to List of Integer is sound because only parseInt
        // results were added.
        int[] values = new int[list.size()];
        int i = 0;
        for (int v : (List<Integer>)list) {
            values[i++] = v;
        }
        return values;
    }

    /**
     * Builds a map from a format letter to its pattern strings, using a three-part path. Example:
     * a StandardDateTimePattern with Format="d" and two DateTimePattern children gives one entry
     * 'd' mapped to a two-element array in document order. Groups with another tag name are
     * skipped, and no group at all gives an empty map.
     */
    private static HashMap<Character, String[]> getFormatPatterns(Element element, String tagPath) {
        HashMap<Character, String[]> patterns = new HashMap<Character, String[]>();
        String[] parts = StringHelper.split(tagPath, '/');
        // As in the other list helpers, the container is the first match anywhere under element;
        // if it is missing, the call on a null item throws NullPointerException.
        NodeList childNodes = ((Element) element.getElementsByTagName(parts[0]).item(0)).getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node node = childNodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                if (((Element) node).getTagName().equals(parts[1])) {
                    if (((Element) node).getAttribute("Format") != null) {
                        List list = new ArrayList();
                        // Only the first character of the Format attribute becomes the key, so two
                        // groups whose attributes start with the same letter share one key, and
                        // the later group in document order replaces the earlier one when put
                        // runs.
                        Character c = ((Element) node).getAttribute("Format").charAt(0);
                        // Within a group only direct children named by the third path part are
                        // collected, in document order; other elements and the whitespace between
                        // them are skipped, so an empty group still yields a zero-length array
                        // under its key.
                        NodeList childNodes1 = node.getChildNodes();
                        for (int i1 = 0; i1 < childNodes1.getLength(); i1++) {
                            Node node1 = childNodes1.item(i1);
                            if (node1.getNodeType() == Node.ELEMENT_NODE) {
                                if (((Element) node1).getTagName().equals(parts[2])) {
                                    list.add(getNodeText(node1));
                                }
                            }
                        }
                        patterns.put(c, (String[]) list.toArray(new String[0]));
                    }
                }
            }
        }
        return patterns;
    }

    /**
     * Returns the value of the node's first child only. For an element whose content is a single
     * text node this is its text; an element with no children gives StringHelper.EMPTY; if the
     * first child is an element, DOM getNodeValue returns null, and if the text is split across
     * several child nodes only the first part is returned.
     */
    private static String getNodeText(Node node) {
        Node firstChild = node.getFirstChild();
        return firstChild == null ? StringHelper.EMPTY : firstChild.getNodeValue();
    }

    /**
     * Returns the calendar stored for lcid in calendarsByLcid, the same instance on every call, so
     * callers share it. For any other LCID a new GregorianCalendar from the no-argument
     * constructor is built on each call, so those results are never shared. Example:
     * getCalendar(1054) returns the stored ThaiBuddhistCalendar, while getCalendar(1034) returns a
     * fresh GregorianCalendar.
     */
    public static Calendar getCalendar(int lcid) {
        // containsKey is used instead of a null test on get, though no stored value is null, so
        // the two tests pick the same branch for every key the static block adds.
        if (calendarsByLcid.containsKey(lcid)) {
            return calendarsByLcid.get(lcid);
        }
        else {
            return new GregorianCalendar();
        }
    }

    /**
     * Returns the very array stored in calendarSetsByLcid, not a copy, so assigning into it
     * changes what every later caller for that LCID receives; callers must treat it as read-only.
     * Unknown LCIDs get a new one-element array holding a no-argument GregorianCalendar, built
     * afresh on each call.
     */
    public static Calendar[] getCalendarSet(int lcid) {
        if (calendarSetsByLcid.containsKey(lcid)) {
            return calendarSetsByLcid.get(lcid);
        }
        else {
            // The fallback array has one element, matching the fallback of getCalendar, so for an
            // unknown LCID the first element of the set and the single calendar are built the same
            // way, though as separate objects.
            return new Calendar[] {new GregorianCalendar() };
        }
    }
}
