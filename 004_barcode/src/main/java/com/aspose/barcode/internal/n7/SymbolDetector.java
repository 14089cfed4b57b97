/*
 * Loads culture descriptions from XML entries in packed resource archives and turns them into
 * DetectionResult objects holding the name, LCID, parent, calendars, text info, number format and
 * date-time format. It also keeps fixed LCID tables for default calendars, available calendars and
 * links between neutral and specific LCIDs. forName is the cached path: it fills the shared
 * entries map once from the combined payload, lower-cases the name, and parses and stores each
 * culture on first request. loadCulture and loadCultureByLcid read a separate archive on each call
 * without caching. Every path goes through parseDocument and then parseCulture, which hands each
 * section to parsers built on text, strings, ints and parseFormatMap.
 */
package com.aspose.barcode.internal.n7;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.j7.InternalMarker;
import com.aspose.barcode.internal.pak.PakArchive;
import com.aspose.barcode.internal.pak.PakEntry;
import com.aspose.barcode.internal.pak.ResourceLoader;
import com.aspose.barcode.internal.globalization.Calendar;
import com.aspose.barcode.internal.globalization.ChineseLunisolarCalendar;
import com.aspose.barcode.internal.globalization.GregorianCalendar;
import com.aspose.barcode.internal.globalization.HebrewCalendar;
import com.aspose.barcode.internal.globalization.JapaneseCalendar;
import com.aspose.barcode.internal.globalization.JapaneseLunisolarCalendar;
import com.aspose.barcode.internal.globalization.KoreanCalendar;
import com.aspose.barcode.internal.globalization.JulianCalendar;
import com.aspose.barcode.internal.globalization.HijriCalendar;
import com.aspose.barcode.internal.globalization.PersianCalendar;
import com.aspose.barcode.internal.globalization.TaiwanCalendar;
import com.aspose.barcode.internal.globalization.TaiwanLunisolarCalendar;
import com.aspose.barcode.internal.globalization.TextInfo;
import com.aspose.barcode.internal.globalization.ThaiBuddhistCalendar;
import com.aspose.barcode.internal.globalization.UmAlQuraCalendar;
import com.aspose.barcode.internal.globalization.KoreanLunisolarCalendar;
import com.aspose.barcode.internal.payload2.PayloadCatalog;
import com.aspose.barcode.internal.filesystem.FileNotFoundException2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static, so the maps below act as state shared by every caller in the process.
 * entries and cache are filled lazily and each is guarded by locking on the map itself. The four
 * lookup tables are filled in the static initialiser and then read by calendarId, specificLcid,
 * calendarOf and calendarsOf.
 */
@InternalMarker
public final class SymbolDetector {
    /**
     * Archive entries keyed by entry name, for example a lower-cased culture name followed by
     * ".xml". The map is empty until the first forName call. forName locks the map and fills it
     * only while it is still empty, so once it holds entries, concurrent or later calls do not
     * load the payload again.
     */
    public static final Map<String, PakEntry> entries = new HashMap<>();
    /**
     * Parsed cultures keyed by lower-cased culture name. Once a name is stored, every later
     * forName call for it gets the same DetectionResult object, so a change one caller makes to
     * that object is seen by all. Only forName reads or writes this map, and always inside its own
     * lock.
     */
    public static final HashMap<String, DetectionResult> cache = new HashMap<>();
    /**
     * Default calendar per LCID, read by calendarOf. Each key holds one instance built in the
     * static block, so every calendarOf call for that LCID returns that same object.
     */
    public static final HashMap<Integer, Calendar> calendars;
    /**
     * Calendars available per LCID, read by calendarsOf. The stored arrays are handed out as they
     * are, so callers share both the arrays and the calendar objects inside them.
     */
    public static final HashMap<Integer, Calendar[]> calendarArrays;
    /**
     * Read by calendarId. It has more keys than calendars; 1118, for example, appears here but not
     * in calendars. calendarId(1118) therefore works, while calendarOf(1118) falls back to a new
     * GregorianCalendar().
     */
    public static final HashMap<Integer, Integer> calendarIds;
    /**
     * Read by specificLcid. For the keys shown it runs opposite to calendarIds: 9 maps to 1033
     * here, and calendarIds maps 1033 back to 9.
     */
    public static final HashMap<Integer, Integer> specificLcids;

    /**
     * The map value is unboxed to int, so id must be a key of calendarIds. For an unmapped id such
     * as 0 the lookup yields null and the unboxing throws NullPointerException. Examples:
     * calendarId(1033) returns 9, calendarId(9) returns 127 and calendarId(127) returns 127.
     */
    public static int calendarId(int id) {
        return calendarIds.get(id);
    }

    /**
     * Unlike calendarId this returns the boxed value, so an id with no entry gives null rather
     * than an exception. For example, specificLcid(10) is 3082, while specificLcid(1033) is null
     * because 1033 is not a key of specificLcids.
     */
    public static Integer specificLcid(int id) {
        return specificLcids.get(id);
    }

    /**
     * Cached lookup by culture name. The first call loads every archive entry into entries; after
     * that each name that parses successfully is stored and reused. It throws
     * FileNotFoundException2 when no entry named after the lower-cased name plus ".xml" exists,
     * and IllegalStateException when the entry's root element is not CultureInfo. In both cases
     * nothing is cached, so a later call for the same name tries again. A null cultureName fails
     * at toLowerCase.
     */
    public static DetectionResult forName(String cultureName) {
        // The lock stops two threads making the first call from both reading the payload into the
        // map. The size check inside the lock makes every later call skip the load.
        synchronized (entries) {
            if (entries.size() == 0) {
                // The archive reader writes directly into the shared entries map while this thread
                // holds its lock.
                PakArchive.readEntriesInto(PayloadCatalog.loadCombinedPayload(), entries, true);
            }
        }
        // Locale-independent lower-casing, so the entry name does not depend on the JVM locale.
        String resourceName = cultureName.toLowerCase(Locale.ROOT);
        // Lookup, parse and store all happen inside the cache lock. A second thread asking for the
        // same name waits and then receives the stored object instead of parsing again. The lock
        // also means that only one culture is parsed at a time, even for different names.
        synchronized (cache) {
            DetectionResult cached = cache.get(resourceName);
            if (cached == null) {
                // Example: forName("EN-us") looks for the entry "en-us.xml" and stores its result
                // under "en-us", so "EN-us" and "en-us" share one cache slot.
                String entryName = resourceName + ".xml";
                PakEntry entry = entries.get(entryName);
                if (entry == null)
                    throw new FileNotFoundException2(entryName);

                // parseDocument wraps any XML or stream failure in a RuntimeException. That
                // exception leaves the lock without writing a cache entry, so a later call parses
                // the entry again.
                cached = parseCulture(parseDocument(entry));
                // parseCulture returns null only when the root tag is not CultureInfo. Bad
                // attribute values make it throw instead, and those exceptions also skip the cache
                // write.
                if (cached == null) {
                    throw new IllegalStateException("Incorrect CultureInfo file: " + entryName);
                }
                cache.put(resourceName, cached);
            }
            // The cached object itself is returned, not a copy.
            return cached;
        }
    }

    /**
     * The culture data for a culture name, as forName reads it.
     */
    public static DetectionResult getCultureData(String cultureName) {
        // Delegates entirely to forName, so it uses the same cache and throws the same exceptions.
        return forName(cultureName);
    }

    /**
     * Uncached alternative to forName that reads a different archive, the patterns.dat resource
     * loaded through ResourceLoader on each call. The name is used exactly as given, with no
     * lower-casing, so it must match the entry name's case. A missing entry gives null instead of
     * an exception, and each call parses the XML again and returns a new object.
     */
    public static DetectionResult loadCulture(String name) {
        PakEntry pak = PakArchive.findEntry(
                ResourceLoader
                        .loadResource("System.Globalization",
                                "patterns.dat"),
                name + ".xml");
        // The result can be null for two reasons: the entry is missing, or parseCulture found a
        // root other than CultureInfo. Callers must handle null in either case.
        return pak == null ? null : parseCulture(parseDocument(pak));
    }

    /**
     * Same as loadCulture, except that the entry name is the decimal LCID followed by ".xml";
     * 1033, for example, looks for "1033.xml". The result is null when no entry exists, and
     * otherwise a fresh result that is not cached.
     */
    public static DetectionResult loadCultureByLcid(int lcid) {
        PakEntry pak = PakArchive.findEntry(
                ResourceLoader
                        .loadResource("System.Globalization",
                                "patterns.dat"),
                lcid + ".xml");
        return pak == null ? null : parseCulture(parseDocument(pak));
    }

    /**
     * Parses the entry's bytes into a DOM and returns only the root element, which is what
     * parseCulture expects. A new factory and builder are created on each call. Any failure,
     * checked or unchecked, from configuring the builder, reading the stream or parsing is
     * rethrown as a RuntimeException with the original exception as its cause.
     */
    public static Element parseDocument(PakEntry pak) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // This must run before newDocumentBuilder, because a builder takes its settings from
            // the factory at the moment it is created.
            disableExternalEntities(factory);
            DocumentBuilder xmlFactory = factory.newDocumentBuilder();
            // Moves the data back to position 0 before the stream is opened, so parsing starts
            // from the first byte even if the position was changed earlier.
            pak.getData().setPosition(0L);
            // getDocumentElement gives the root element, whose tag parseCulture then checks.
            return xmlFactory.parse(pak.getData().toInputStream())
                    .getDocumentElement();
        } catch (Exception ex) {
            // The cause is kept, so the parser or I/O exception can be read from getCause().
            throw new RuntimeException(ex);
        }
    }

    // Turns off external entities and external DTD loading where the parser supports it.
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd" };
        // Each feature is set inside its own try block, so a parser that rejects one feature still
        // has the others turned off. A rejected feature is skipped without any signal to the
        // caller.
        for (String feature : features) {
            try {
                factory.setFeature(feature, false);
            } catch (ParserConfigurationException ignored) {
                // the parser does not know this feature
            }
        }
    }

    /**
     * Builds a DetectionResult from a CultureInfo root element: the four attributes first, then
     * each direct element child by its tag. Any other root tag gives null, which forName turns
     * into an exception and the two load methods return unchanged. The sections are parsed in
     * document order, so the DetectionResult fields are filled in the order the XML lists the
     * sections.
     */
    public static DetectionResult parseCulture(Element node) {
        if (!node.getTagName().equals("CultureInfo"))
            return null;

        DetectionResult culture = new DetectionResult();
        // DOM getAttribute returns an empty string for a missing attribute, so Name and Parent are
        // never null here, only possibly empty.
        culture.name = node.getAttribute("Name");
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric LCID.
        // parseCulture is called outside parseDocument's try block and nothing in this class
        // catches that exception, so it reaches the caller unwrapped.
        culture.lcid = Integer.parseInt(node.getAttribute("LCID"));
        // Boolean.parseBoolean ignores case and yields true only for the word true, so "True"
        // gives true, while "yes" or a missing attribute gives false.
        culture.isNeutralCulture = Boolean.parseBoolean(node.getAttribute("IsNeutralCulture"));
        culture.parent = node.getAttribute("Parent");

        NodeList children = node.getChildNodes();
        // Only direct children are examined, and element children with any other tag are ignored.
        // If a section tag appears twice, the later one overwrites the earlier result. If a
        // section is absent, its field keeps whatever the new DetectionResult already holds. Text
        // and comment nodes between elements are skipped by the ELEMENT_NODE test.
        for (int i = 0; i < children.getLength(); i++) {
            Node x = children.item(i);
            if (x.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) x;
                if (e.getTagName().equals("Calendars"))
                    parseCalendars(e, culture);
                else if (e.getTagName().equals("TextInfo"))
                    culture.textInfo = parseTextInfo(e);
                else if (e.getTagName().equals("DateTimeFormat"))
                    culture.dateTimeFormat = parseDateTimeFormat(e);
                else if (e.getTagName().equals("NumberFormat"))
                    culture.numberFormat = parseNumberFormat(e);
            }
        }
        return culture;
    }

    /**
     * Fills both calendar fields of culture in place. getElementsByTagName searches all
     * descendants in document order, so the first Calendar found is the primary one only if it
     * comes before OptionalCalendars. For Calendars containing Calendar A and then
     * OptionalCalendars holding Calendar B and Calendar C, the primary is A and the optional list
     * is [B, C]. If either Calendar or OptionalCalendars is missing, item(0) yields null and the
     * next call on it throws NullPointerException.
     */
    public static void parseCalendars(Element node, DetectionResult culture) {
        culture.calendar = parseCalendar((Element) node.getElementsByTagName("Calendar").item(0));
        Element optional = (Element) node.getElementsByTagName("OptionalCalendars").item(0);
        NodeList nl = optional.getElementsByTagName("Calendar");
        // A new list is made on every call, so a second Calendars section replaces the optional
        // list rather than adding to it. An OptionalCalendars element with no Calendar children
        // leaves the list empty.
        culture.optionalCalendars = new ArrayList<>();
        for (int i = 0; i < nl.getLength(); i++)
            culture.optionalCalendars.add(parseCalendar((Element) nl.item(i)));
    }

    /**
     * Chooses the calendar class from the Class attribute by exact, case-sensitive name. Only
     * GregorianCalendar also reads an attribute: Type is parsed as an integer and passed to its
     * constructor, so Class "GregorianCalendar" with Type "1" yields new GregorianCalendar(1), and
     * a missing Type throws NumberFormatException. Any other Class value, including an empty one,
     * throws IllegalStateException naming it. Each call builds a new instance, unlike calendarOf,
     * which hands out a stored one.
     */
    public static Calendar parseCalendar(Element e) {
        String type = e.getAttribute("Class");
        if (type.equals("GregorianCalendar"))
            return new GregorianCalendar(Integer.parseInt(e.getAttribute("Type")));
        if (type.equals("ChineseLunisolarCalendar"))
            return new ChineseLunisolarCalendar();
        if (type.equals("HebrewCalendar"))
            return new HebrewCalendar();
        if (type.equals("HijriCalendar"))
            return new HijriCalendar();
        if (type.equals("JapaneseCalendar"))
            return new JapaneseCalendar();
        if (type.equals("JapaneseLunisolarCalendar"))
            return new JapaneseLunisolarCalendar();
        if (type.equals("JulianCalendar"))
            return new JulianCalendar();
        if (type.equals("KoreanCalendar"))
            return new KoreanCalendar();
        if (type.equals("KoreanLunisolarCalendar"))
            return new KoreanLunisolarCalendar();
        if (type.equals("PersianCalendar"))
            return new PersianCalendar();
        if (type.equals("TaiwanCalendar"))
            return new TaiwanCalendar();
        if (type.equals("TaiwanLunisolarCalendar"))
            return new TaiwanLunisolarCalendar();
        if (type.equals("ThaiBuddhistCalendar"))
            return new ThaiBuddhistCalendar();
        if (type.equals("UmAlQuraCalendar"))
            return new UmAlQuraCalendar();

        throw new IllegalStateException("Calendar type is not supported: " + type);
    }

    /**
     * Reads six values by tag name from anywhere under e and passes them to the TextInfo.Data
     * constructor in this order: four code pages as ints, the list separator and the right-to-left
     * flag. Only the first character of ListSeparator is kept, so ";" becomes ';' and longer text
     * is cut to its first character; empty text throws StringIndexOutOfBoundsException. A missing
     * tag throws NullPointerException in text, and a non-numeric code page throws
     * NumberFormatException.
     */
    public static TextInfo.Data parseTextInfo(Element e) {
        return new TextInfo.Data(Integer.parseInt(text(e, "ANSICodePage")),
                Integer.parseInt(text(e, "EBCDICCodePage")),
                Integer.parseInt(text(e, "MacCodePage")),
                Integer.parseInt(text(e, "OEMCodePage")),
                text(e, "ListSeparator").charAt(0),
                Boolean.parseBoolean(text(e, "IsRightToLeft")));
    }

    /**
     * Copies each number-format tag into the NumberFormatData object taken from a new
     * DetectionResult, so that constructor must supply a non-null numberFormat. Fields not set
     * here keep the values that object already has. Every scalar tag must exist somewhere under p,
     * or text throws. Integers go through Integer.parseInt, so "2" is accepted but "2.0" or an
     * empty element throws. Strings are stored verbatim, spaces included, which matters for
     * separators made of a space.
     */
    public static NumberFormatData parseNumberFormat(Element p) {
        NumberFormatData nfi = new DetectionResult().numberFormat;
        nfi.currencyDecimalDigits = Integer.parseInt(text(p, "CurrencyDecimalDigits"));
        nfi.currencyDecimalSeparator = text(p, "CurrencyDecimalSeparator");
        nfi.currencyGroupSeparator = text(p, "CurrencyGroupSeparator");
        nfi.currencyNegativePattern = Integer.parseInt(text(p, "CurrencyNegativePattern"));
        nfi.currencyPositivePattern = Integer.parseInt(text(p, "CurrencyPositivePattern"));
        nfi.currencySymbol = text(p, "CurrencySymbol");
        nfi.numberDecimalDigits = Integer.parseInt(text(p, "NumberDecimalDigits"));
        nfi.numberDecimalSeparator = text(p, "NumberDecimalSeparator");
        nfi.numberGroupSeparator = text(p, "NumberGroupSeparator");
        nfi.numberNegativePattern = Integer.parseInt(text(p, "NumberNegativePattern"));
        nfi.percentDecimalDigits = Integer.parseInt(text(p, "PercentDecimalDigits"));
        nfi.percentDecimalSeparator = text(p, "PercentDecimalSeparator");
        nfi.percentGroupSeparator = text(p, "PercentGroupSeparator");
        nfi.percentNegativePattern = Integer.parseInt(text(p, "PercentNegativePattern"));
        nfi.percentPositivePattern = Integer.parseInt(text(p, "PercentPositivePattern"));
        nfi.percentSymbol = text(p, "PercentSymbol");
        nfi.nanSymbol = text(p, "NaNSymbol");
        nfi.negativeInfinitySymbol = text(p, "NegativeInfinitySymbol");
        nfi.positiveInfinitySymbol = text(p, "PositiveInfinitySymbol");
        nfi.negativeSign = text(p, "NegativeSign");
        nfi.positiveSign = text(p, "PositiveSign");
        nfi.perMilleSymbol = text(p, "PerMilleSymbol");
        // List fields come from a container and its direct children. A NativeDigits container with
        // ten NativeDigit children gives a ten-element array in document order, and an empty
        // container gives an empty array.
        nfi.nativeDigits = strings(p, "NativeDigits/NativeDigit");
        // Group sizes are parsed to ints, so NumberGroupSize children "3" and "2" give {3, 2}.
        nfi.numberGroupSizes = ints(p, "NumberGroupSizes/NumberGroupSize");
        nfi.numberGroupSizes = ints(p, "NumberGroupSizes/NumberGroupSize");
        nfi.percentGroupSizes = ints(p, "PercentGroupSizes/PercentGroupSize");
        nfi.currencyGroupSizes = ints(p, "CurrencyGroupSizes/CurrencyGroupSize");
        return nfi;
    }

    /**
     * Fills the DateTimeFormatInfo taken from a new DetectionResult's dateTimeFormat field, which
     * must therefore be non-null, using the same lookup rules as parseNumberFormat. Each scalar
     * tag is the first match anywhere under p. Each name list is the direct children of the first
     * matching container.
     */
    public static DateTimeFormatInfo parseDateTimeFormat(Element p) {
        DateTimeFormatInfo dtfi = new DetectionResult().dateTimeFormat;
        // Both values are stored as plain ints exactly as written, and no range check is made on
        // either.
        dtfi.firstDayOfWeek = Integer.parseInt(text(p, "FirstDayOfWeek"));
        dtfi.calendarWeekRule = Integer.parseInt(text(p, "CalendarWeekRule"));
        // Name arrays keep document order and are as long as the XML makes them; no count is
        // checked for any list.
        dtfi.eraNames = strings(p, "EraNames/EraName");
        dtfi.abbreviatedEraNames = strings(p, "AbbreviatedEraNames/AbbreviatedEraName");
        dtfi.abbreviatedDayNames = strings(p, "AbbreviatedDayNames/AbbreviatedDayName");
        dtfi.abbreviatedMonthGenitiveNames = strings(p, "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
        dtfi.abbreviatedMonthNames = strings(p, "AbbreviatedMonthNames/AbbreviatedMonthName");
        dtfi.dayNames = strings(p, "DayNames/DayName");
        dtfi.monthGenitiveNames = strings(p, "MonthGenitiveNames/MonthGenitiveName");
        dtfi.monthNames = strings(p, "MonthNames/MonthName");
        dtfi.shortestDayNames = strings(p, "ShortestDayNames/ShortestDayName");
        // Designators, separators and patterns are stored as raw text. An empty element yields
        // StringHelper.empty through nodeText, while a missing element throws
        // NullPointerException.
        dtfi.amDesignator = text(p, "AMDesignator");
        dtfi.pmDesignator = text(p, "PMDesignator");
        dtfi.dateSeparator = text(p, "DateSeparator");
        dtfi.timeSeparator = text(p, "TimeSeparator");
        dtfi.fullDateTimePattern = text(p, "FullDateTimePattern");
        dtfi.longDatePattern = text(p, "LongDatePattern");
        dtfi.longTimePattern = text(p, "LongTimePattern");
        dtfi.shortDatePattern = text(p, "ShortDatePattern");
        dtfi.shortTimePattern = text(p, "ShortTimePattern");
        dtfi.rfc1123Pattern = text(p, "RFC1123Pattern");
        dtfi.sortableDateTimePattern = text(p, "SortableDateTimePattern");
        dtfi.universalSortableDateTimePattern = text(p, "UniversalSortableDateTimePattern");
        dtfi.monthDayPattern = text(p, "MonthDayPattern");
        dtfi.yearMonthPattern = text(p, "YearMonthPattern");
        dtfi.allDateTimePatterns = strings(p, "AllDateTimePatterns/DateTimePattern");
        // This path has three levels: the AllStandardDateTimePatterns container, one
        // StandardDateTimePattern per format letter, and DateTimePattern children holding the
        // patterns for that letter. The result maps each letter to its patterns.
        dtfi.allStandardDateTimePatterns = parseFormatMap(p, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");
        return dtfi;
    }

    /**
     * Returns the text of the first element named tag anywhere below p, not only among its direct
     * children. A same-named element nested in an earlier section would therefore be picked first.
     * With no such element, item(0) is null and nodeText throws NullPointerException.
     */
    public static String text(Element p, String tag) {
        return nodeText(p.getElementsByTagName(tag).item(0));
    }

    /**
     * Splits path on '/' and uses its first two parts: the first element named parts[0] anywhere
     * under p is the container, and its direct element children named parts[1] supply the values
     * in document order. Example: "DayNames/DayName" over a DayNames element holding DayName a, an
     * X element and DayName b gives {"a", "b"}, with X skipped. A missing container throws
     * NullPointerException.
     */
    public static String[] strings(Element p, String path) {
        String[] parts = StringHelper.split(path, '/');

        List<String> values = new ArrayList<>();
        // Only the container's own children are scanned, not all its descendants, so elements with
        // the same name nested deeper are not collected.
        NodeList nodeList = ((Element) p.getElementsByTagName(parts[0]).item(0)).getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE &&
                    ((Element) node).getTagName().equals(parts[1])) {
                values.add(nodeText(node));
            }
        }

        // Passing a zero-length array lets toArray allocate a String[] of exactly the list's size.
        return values.toArray(new String[0]);
    }

    /**
     * Walks the container and its children the same way strings does, passing each child's text to
     * Integer.parseInt. "3" gives 3, while an empty child or one with surrounding spaces throws
     * NumberFormatException, because parseInt does not trim. Example:
     * "NumberGroupSizes/NumberGroupSize" over children 3 and 2 gives {3, 2}.
     */
    public static int[] ints(Element p, String path) {
        String[] parts = StringHelper.split(path, '/');
        List<Integer> values = new ArrayList<Integer>();
        NodeList nodeList = ((Element) p.getElementsByTagName(parts[0]).item(0)).getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals(parts[1])) {
                values.add(Integer.parseInt(nodeText(node)));
            }
        }

        // The boxed list is copied into a primitive array by hand because List.toArray cannot
        // produce an int[]. No element is null, since each one came from parseInt.
        int[] array = new int[values.size()];
        int index = 0;
        for (Integer value : values)
            array[index++] = value;

        return array;
    }

    /**
     * Builds a map from a format letter to its list of patterns. The first element named parts[0]
     * anywhere under element is the container. Each direct child named parts[1] adds one entry,
     * keyed by the first character of its Format attribute, whose value is the text of that
     * child's direct children named parts[2]. Example: a StandardDateTimePattern with Format "d"
     * holding DateTimePattern children p and q yields 'd' mapped to {p, q}.
     */
    public static HashMap<Character, String[]> parseFormatMap(Element element, String path) {
        HashMap<Character, String[]> map = new HashMap<Character, String[]>();
        String[] parts = StringHelper.split(path, '/');
        NodeList nodeList = ((Element) element.getElementsByTagName(parts[0]).item(0)).getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element xmlElement = (Element) node;
                if (xmlElement.getTagName().equals(parts[1])) {
                    String formatText = xmlElement.getAttribute("Format");
                    if (formatText != null) {
                        List<String> values = new ArrayList<String>();
                        // The Format attribute must contain at least one character, or charAt(0)
                        // throws StringIndexOutOfBoundsException. Only that first character
                        // becomes the key, so "dd" and "d" share the key 'd', and the child that
                        // comes later replaces the earlier one's entry.
                        Character formatKey = formatText.charAt(0);
                        NodeList children = node.getChildNodes();

                        for (int j = 0; j < children.getLength(); ++j) {
                            Node child = children.item(j);
                            // Only this child's own children whose tag equals parts[2] are
                            // collected, in document order.
                            if (child.getNodeType() == Node.ELEMENT_NODE && ((Element) child).getTagName().equals(parts[2])) {
                                values.add(nodeText(child));
                            }
                        }

                        // A child with no matching pattern children still gets an entry, mapped to
                        // an empty array.
                        map.put(formatKey, values.toArray(new String[0]));
                    }
                }
            }
        }

        return map;
    }

    /**
     * Returns the value of the first child only. The element A holding "x" gives "x", an empty A
     * gives StringHelper.empty, and an A holding x, then a comment, then y gives just "x". If the
     * first child is itself an element, DOM defines its node value as null, so null is returned.
     */
    public static String nodeText(Node node) {
        Node firstChild = node.getFirstChild();
        return firstChild == null ? StringHelper.empty : firstChild.getNodeValue();
    }

    /**
     * Returns the stored default calendar for lcid, the same instance on every call, so a state
     * change made through it is seen by every caller. An LCID with no entry, including one that
     * calendarIds knows such as 1118, gets a new GregorianCalendar() built with the no-argument
     * constructor instead of one of the numbered Gregorian types used in the table.
     */
    public static Calendar calendarOf(int lcid) {
        if (calendars.containsKey(lcid))
            return calendars.get(lcid);
        return new GregorianCalendar();
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes what later callers
     * see. An LCID with no entry gets a fresh one-element array holding a new GregorianCalendar().
     * Example: calendarsOf(1041) gives GregorianCalendar(1), JapaneseCalendar and
     * GregorianCalendar(2), in that order.
     */
    public static Calendar[] calendarsOf(int lcid) {
        if (calendarArrays.containsKey(lcid))
            return calendarArrays.get(lcid);
        return new Calendar[]{new GregorianCalendar()};
    }


    static {
        // Runs once when the class is initialised, before any static method above can read the
        // tables. The maps are created here because the fields are final and have no initialisers,
        // and Java requires each such field to be assigned exactly once in the static initialiser.
        calendars = new HashMap<Integer, Calendar>();
        calendarArrays = new HashMap<Integer, Calendar[]>();
        calendarIds = new HashMap<Integer, Integer>();
        specificLcids = new HashMap<Integer, Integer>();

        // default calendar per LCID
        calendars.put(1, new HijriCalendar());
        // Together with the entry for 1 just above, nearly every key in this block maps to
        // GregorianCalendar(1). The exceptions are HijriCalendar for 1, 101, 1025 and 1125,
        // ThaiBuddhistCalendar for 30 and 1054, and GregorianCalendar(12) for 41 and 1065.
        calendars.put(2, new GregorianCalendar(1));
        calendars.put(3, new GregorianCalendar(1));
        calendars.put(4, new GregorianCalendar(1));
        calendars.put(5, new GregorianCalendar(1));
        calendars.put(6, new GregorianCalendar(1));
        calendars.put(7, new GregorianCalendar(1));
        calendars.put(8, new GregorianCalendar(1));
        calendars.put(9, new GregorianCalendar(1));
        calendars.put(10, new GregorianCalendar(1));
        calendars.put(11, new GregorianCalendar(1));
        calendars.put(12, new GregorianCalendar(1));
        calendars.put(13, new GregorianCalendar(1));
        calendars.put(14, new GregorianCalendar(1));
        calendars.put(15, new GregorianCalendar(1));
        calendars.put(16, new GregorianCalendar(1));
        calendars.put(17, new GregorianCalendar(1));
        calendars.put(18, new GregorianCalendar(1));
        calendars.put(19, new GregorianCalendar(1));
        calendars.put(20, new GregorianCalendar(1));
        calendars.put(21, new GregorianCalendar(1));
        calendars.put(22, new GregorianCalendar(1));
        calendars.put(24, new GregorianCalendar(1));
        calendars.put(25, new GregorianCalendar(1));
        calendars.put(26, new GregorianCalendar(1));
        calendars.put(27, new GregorianCalendar(1));
        calendars.put(28, new GregorianCalendar(1));
        calendars.put(29, new GregorianCalendar(1));
        calendars.put(30, new ThaiBuddhistCalendar());
        calendars.put(31, new GregorianCalendar(1));
        calendars.put(32, new GregorianCalendar(1));
        calendars.put(33, new GregorianCalendar(1));
        calendars.put(34, new GregorianCalendar(1));
        calendars.put(35, new GregorianCalendar(1));
        calendars.put(36, new GregorianCalendar(1));
        calendars.put(37, new GregorianCalendar(1));
        calendars.put(38, new GregorianCalendar(1));
        calendars.put(39, new GregorianCalendar(1));
        // Keys 41 and 1065 default to Gregorian type 12 rather than type 1, and their
        // calendarArrays entries also list GregorianCalendar(12) first.
        calendars.put(41, new GregorianCalendar(12));
        calendars.put(42, new GregorianCalendar(1));
        calendars.put(43, new GregorianCalendar(1));
        calendars.put(44, new GregorianCalendar(1));
        calendars.put(45, new GregorianCalendar(1));
        calendars.put(47, new GregorianCalendar(1));
        calendars.put(54, new GregorianCalendar(1));
        calendars.put(55, new GregorianCalendar(1));
        calendars.put(56, new GregorianCalendar(1));
        calendars.put(57, new GregorianCalendar(1));
        calendars.put(62, new GregorianCalendar(1));
        calendars.put(63, new GregorianCalendar(1));
        calendars.put(64, new GregorianCalendar(1));
        calendars.put(65, new GregorianCalendar(1));
        calendars.put(67, new GregorianCalendar(1));
        calendars.put(68, new GregorianCalendar(1));
        calendars.put(70, new GregorianCalendar(1));
        calendars.put(71, new GregorianCalendar(1));
        calendars.put(73, new GregorianCalendar(1));
        calendars.put(74, new GregorianCalendar(1));
        calendars.put(75, new GregorianCalendar(1));
        calendars.put(78, new GregorianCalendar(1));
        calendars.put(79, new GregorianCalendar(1));
        calendars.put(80, new GregorianCalendar(1));
        calendars.put(86, new GregorianCalendar(1));
        calendars.put(87, new GregorianCalendar(1));
        calendars.put(90, new GregorianCalendar(1));
        calendars.put(101, new HijriCalendar());
        calendars.put(127, new GregorianCalendar(1));
        calendars.put(1025, new HijriCalendar());
        calendars.put(1026, new GregorianCalendar(1));
        calendars.put(1027, new GregorianCalendar(1));
        calendars.put(1028, new GregorianCalendar(1));
        calendars.put(1029, new GregorianCalendar(1));
        calendars.put(1030, new GregorianCalendar(1));
        calendars.put(1031, new GregorianCalendar(1));
        calendars.put(1032, new GregorianCalendar(1));
        calendars.put(1033, new GregorianCalendar(1));
        calendars.put(1035, new GregorianCalendar(1));
        calendars.put(1036, new GregorianCalendar(1));
        calendars.put(1037, new GregorianCalendar(1));
        calendars.put(1038, new GregorianCalendar(1));
        calendars.put(1039, new GregorianCalendar(1));
        calendars.put(1040, new GregorianCalendar(1));
        calendars.put(1041, new GregorianCalendar(1));
        calendars.put(1042, new GregorianCalendar(1));
        calendars.put(1043, new GregorianCalendar(1));
        calendars.put(1044, new GregorianCalendar(1));
        calendars.put(1045, new GregorianCalendar(1));
        calendars.put(1046, new GregorianCalendar(1));
        calendars.put(1048, new GregorianCalendar(1));
        calendars.put(1049, new GregorianCalendar(1));
        calendars.put(1050, new GregorianCalendar(1));
        calendars.put(1051, new GregorianCalendar(1));
        calendars.put(1052, new GregorianCalendar(1));
        calendars.put(1053, new GregorianCalendar(1));
        calendars.put(1054, new ThaiBuddhistCalendar());
        calendars.put(1055, new GregorianCalendar(1));
        calendars.put(1056, new GregorianCalendar(1));
        calendars.put(1057, new GregorianCalendar(1));
        calendars.put(1058, new GregorianCalendar(1));
        calendars.put(1059, new GregorianCalendar(1));
        calendars.put(1060, new GregorianCalendar(1));
        calendars.put(1061, new GregorianCalendar(1));
        calendars.put(1062, new GregorianCalendar(1));
        calendars.put(1063, new GregorianCalendar(1));
        calendars.put(1065, new GregorianCalendar(12));
        calendars.put(1066, new GregorianCalendar(1));
        calendars.put(1067, new GregorianCalendar(1));
        calendars.put(1068, new GregorianCalendar(1));
        calendars.put(1069, new GregorianCalendar(1));
        calendars.put(1071, new GregorianCalendar(1));
        calendars.put(1078, new GregorianCalendar(1));
        calendars.put(1079, new GregorianCalendar(1));
        calendars.put(1080, new GregorianCalendar(1));
        calendars.put(1081, new GregorianCalendar(1));
        calendars.put(1086, new GregorianCalendar(1));
        calendars.put(1087, new GregorianCalendar(1));
        calendars.put(1088, new GregorianCalendar(1));
        calendars.put(1089, new GregorianCalendar(1));
        calendars.put(1091, new GregorianCalendar(1));
        calendars.put(1092, new GregorianCalendar(1));
        calendars.put(1094, new GregorianCalendar(1));
        calendars.put(1095, new GregorianCalendar(1));
        calendars.put(1097, new GregorianCalendar(1));
        calendars.put(1098, new GregorianCalendar(1));
        calendars.put(1099, new GregorianCalendar(1));
        calendars.put(1102, new GregorianCalendar(1));
        calendars.put(1103, new GregorianCalendar(1));
        calendars.put(1104, new GregorianCalendar(1));
        calendars.put(1110, new GregorianCalendar(1));
        calendars.put(1111, new GregorianCalendar(1));
        calendars.put(1114, new GregorianCalendar(1));
        calendars.put(1125, new HijriCalendar());
        calendars.put(2049, new GregorianCalendar(1));
        calendars.put(2052, new GregorianCalendar(1));
        calendars.put(2055, new GregorianCalendar(1));
        calendars.put(2057, new GregorianCalendar(1));
        calendars.put(2058, new GregorianCalendar(1));
        calendars.put(2060, new GregorianCalendar(1));
        calendars.put(2064, new GregorianCalendar(1));
        calendars.put(2067, new GregorianCalendar(1));
        calendars.put(2068, new GregorianCalendar(1));
        calendars.put(2070, new GregorianCalendar(1));
        calendars.put(2074, new GregorianCalendar(1));
        calendars.put(2077, new GregorianCalendar(1));
        calendars.put(2092, new GregorianCalendar(1));
        calendars.put(2110, new GregorianCalendar(1));
        calendars.put(2115, new GregorianCalendar(1));
        calendars.put(3073, new GregorianCalendar(1));
        calendars.put(3076, new GregorianCalendar(1));
        calendars.put(3079, new GregorianCalendar(1));
        calendars.put(3081, new GregorianCalendar(1));
        calendars.put(3082, new GregorianCalendar(1));
        calendars.put(3084, new GregorianCalendar(1));
        calendars.put(3098, new GregorianCalendar(1));
        calendars.put(4097, new GregorianCalendar(1));
        calendars.put(4100, new GregorianCalendar(1));
        calendars.put(4103, new GregorianCalendar(1));
        calendars.put(4105, new GregorianCalendar(1));
        calendars.put(4106, new GregorianCalendar(1));
        calendars.put(4108, new GregorianCalendar(1));
        calendars.put(5121, new GregorianCalendar(1));
        calendars.put(5124, new GregorianCalendar(1));
        calendars.put(5127, new GregorianCalendar(1));
        calendars.put(5129, new GregorianCalendar(1));
        calendars.put(5130, new GregorianCalendar(1));
        calendars.put(5132, new GregorianCalendar(1));
        calendars.put(6145, new GregorianCalendar(1));
        calendars.put(6153, new GregorianCalendar(1));
        calendars.put(6154, new GregorianCalendar(1));
        calendars.put(6156, new GregorianCalendar(1));
        calendars.put(7169, new GregorianCalendar(1));
        calendars.put(7177, new GregorianCalendar(1));
        calendars.put(7178, new GregorianCalendar(1));
        calendars.put(8193, new GregorianCalendar(1));
        calendars.put(8201, new GregorianCalendar(1));
        calendars.put(8202, new GregorianCalendar(1));
        calendars.put(9217, new GregorianCalendar(1));
        calendars.put(9225, new GregorianCalendar(1));
        calendars.put(9226, new GregorianCalendar(1));
        calendars.put(10241, new GregorianCalendar(1));
        calendars.put(10249, new GregorianCalendar(1));
        calendars.put(10250, new GregorianCalendar(1));
        calendars.put(11265, new GregorianCalendar(1));
        calendars.put(11273, new GregorianCalendar(1));
        calendars.put(11274, new GregorianCalendar(1));
        calendars.put(12289, new GregorianCalendar(1));
        calendars.put(12297, new GregorianCalendar(1));
        calendars.put(12298, new GregorianCalendar(1));
        calendars.put(13313, new GregorianCalendar(1));
        calendars.put(13321, new GregorianCalendar(1));
        calendars.put(13322, new GregorianCalendar(1));
        calendars.put(14337, new GregorianCalendar(1));
        calendars.put(14346, new GregorianCalendar(1));
        calendars.put(15361, new GregorianCalendar(1));
        calendars.put(15370, new GregorianCalendar(1));
        calendars.put(16385, new GregorianCalendar(1));
        calendars.put(16394, new GregorianCalendar(1));
        calendars.put(17418, new GregorianCalendar(1));
        calendars.put(18442, new GregorianCalendar(1));
        calendars.put(19466, new GregorianCalendar(1));
        calendars.put(20490, new GregorianCalendar(1));
        calendars.put(31748, new GregorianCalendar(1));
        calendars.put(31770, new GregorianCalendar(1));

        // This second group is not in ascending order, and every key in it gets
        // GregorianCalendar(1). calendarArrays adds the same keys in the same order. Several of
        // these keys, such as 1077 and 1047, map to 127 in calendarIds.
        calendars.put(6203, new GregorianCalendar(1));
        calendars.put(7194, new GregorianCalendar(1));
        calendars.put(1077, new GregorianCalendar(1));
        calendars.put(1076, new GregorianCalendar(1));
        calendars.put(1122, new GregorianCalendar(1));
        calendars.put(1074, new GregorianCalendar(1));
        calendars.put(2107, new GregorianCalendar(1));
        calendars.put(7227, new GregorianCalendar(1));
        calendars.put(4122, new GregorianCalendar(1));
        calendars.put(9275, new GregorianCalendar(1));
        calendars.put(3179, new GregorianCalendar(1));
        calendars.put(3131, new GregorianCalendar(1));
        calendars.put(8251, new GregorianCalendar(1));
        calendars.put(1106, new GregorianCalendar(1));
        calendars.put(5146, new GregorianCalendar(1));
        calendars.put(8218, new GregorianCalendar(1));
        calendars.put(1124, new GregorianCalendar(1));
        calendars.put(4155, new GregorianCalendar(1));
        calendars.put(1146, new GregorianCalendar(1));
        calendars.put(2141, new GregorianCalendar(1));
        calendars.put(1153, new GregorianCalendar(1));
        calendars.put(2155, new GregorianCalendar(1));
        calendars.put(2108, new GregorianCalendar(1));
        calendars.put(6170, new GregorianCalendar(1));
        calendars.put(1148, new GregorianCalendar(1));
        calendars.put(5179, new GregorianCalendar(1));
        calendars.put(1134, new GregorianCalendar(1));
        calendars.put(1132, new GregorianCalendar(1));
        calendars.put(1131, new GregorianCalendar(1));
        calendars.put(1083, new GregorianCalendar(1));
        calendars.put(1082, new GregorianCalendar(1));
        calendars.put(1047, new GregorianCalendar(1));

        // calendars available per LCID
        calendarArrays.put(1, new Calendar[] { new HijriCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12) });
        // Each value lists the calendars that calendarsOf returns, in this order, and
        // single-calendar entries hold one GregorianCalendar(1). Every array element is a separate
        // instance from the default stored in calendars for the same key, so the two tables never
        // share calendar objects.
        calendarArrays.put(2, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(3, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(4, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(5, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(6, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(7, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(8, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(9, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(10, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(11, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(12, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(13, new Calendar[] { new GregorianCalendar(1), new HebrewCalendar() });
        calendarArrays.put(14, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(15, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(16, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(17, new Calendar[] { new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2) });
        calendarArrays.put(18, new Calendar[] { new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2) });
        calendarArrays.put(19, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(20, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(21, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(22, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(24, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(25, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(26, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(27, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(28, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(29, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(30, new Calendar[] { new ThaiBuddhistCalendar(), new GregorianCalendar(1) });
        calendarArrays.put(31, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(32, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(33, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(34, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(35, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(36, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(37, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(38, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(39, new Calendar[] { new GregorianCalendar(1) });
        // Keys 41 and 1065 carry five calendars, with GregorianCalendar(12) first and
        // HijriCalendar fourth.
        calendarArrays.put(41, new Calendar[] { new GregorianCalendar(12), new GregorianCalendar(2),
                new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11) });
        calendarArrays.put(42, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(43, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(44, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(45, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(47, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(54, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(55, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(56, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(57, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(62, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(63, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(64, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(65, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(67, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(68, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(70, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(71, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(73, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(74, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(75, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(78, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(79, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(80, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(86, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(87, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(90, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(101, new Calendar[] { new HijriCalendar(), new GregorianCalendar(1) });
        calendarArrays.put(127, new Calendar[] { new GregorianCalendar(1) });
        // The order inside an array differs between related keys, so code that picks a calendar by
        // position gets different results. The list for 1025 starts with HijriCalendar and then
        // UmAlQuraCalendar. 2049, 3073, 9217 and several others start with GregorianCalendar(1),
        // UmAlQuraCalendar, HijriCalendar. 4097, 5121, 6145, 7169, 8193 and 13313 put
        // HijriCalendar before UmAlQuraCalendar.
        calendarArrays.put(1025, new Calendar[] { new HijriCalendar(), new UmAlQuraCalendar(),
                new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10),
                new GregorianCalendar(1), new GregorianCalendar(12) });
        calendarArrays.put(1026, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1027, new Calendar[] { new GregorianCalendar(1) });
        // 1028 is the only key in this table whose list includes TaiwanCalendar, placed third.
        calendarArrays.put(1028, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2), new TaiwanCalendar() });
        calendarArrays.put(1029, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1030, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1031, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1032, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1033, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(1035, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1036, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1037, new Calendar[] { new GregorianCalendar(1), new HebrewCalendar() });
        calendarArrays.put(1038, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1039, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1040, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1041, new Calendar[] { new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2) });
        calendarArrays.put(1042, new Calendar[] { new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2) });
        calendarArrays.put(1043, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1044, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1045, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1046, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1048, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1049, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1050, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1051, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1052, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1053, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1054, new Calendar[] { new ThaiBuddhistCalendar(), new GregorianCalendar(1) });
        calendarArrays.put(1055, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1056, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2), new HijriCalendar() });
        calendarArrays.put(1057, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1058, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1059, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1060, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1061, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1062, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1063, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1065, new Calendar[] { new GregorianCalendar(12), new GregorianCalendar(2),
                new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11) });
        calendarArrays.put(1066, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1067, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1068, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1069, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1071, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1078, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1079, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1080, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1081, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1086, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1087, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1088, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1089, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1091, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1092, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1094, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1095, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1097, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1098, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1099, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1102, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1103, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1104, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1110, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1111, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1114, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1125, new Calendar[] { new HijriCalendar(), new GregorianCalendar(1) });
        calendarArrays.put(2049, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(),
                new GregorianCalendar(2), new GregorianCalendar(9),
                new GregorianCalendar(11), new GregorianCalendar(12) });
        calendarArrays.put(2052, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2055, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2057, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(2058, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2060, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2064, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2067, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2068, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2070, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2074, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2077, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2092, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2110, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2115, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(3073, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(),
                new GregorianCalendar(2), new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarArrays.put(3076, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(3079, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(3081, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(3082, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(3084, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(3098, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(4097, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarArrays.put(4100, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(4103, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(4105, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(4106, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(4108, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(5121, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(11) });
        calendarArrays.put(5124, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(5127, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(5129, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(5130, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(5132, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(6145, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(11) });
        calendarArrays.put(6153, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(6154, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(6156, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(7169, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(11) });
        calendarArrays.put(7177, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(7178, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(8193, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarArrays.put(8201, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(8202, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(9217, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarArrays.put(9225, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(9226, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(10241, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(11), new GregorianCalendar(12) });
        calendarArrays.put(10249, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(10250, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(11265, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(11), new GregorianCalendar(12) });
        calendarArrays.put(11273, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(11274, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(12289, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(11), new GregorianCalendar(12) });
        calendarArrays.put(12297, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(12298, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(13313, new Calendar[] { new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarArrays.put(13321, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(13322, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(14337, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarArrays.put(14346, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(15361, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarArrays.put(15370, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(16385, new Calendar[] { new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2),
                new GregorianCalendar(9),
                new GregorianCalendar(10), new GregorianCalendar(12) });
        calendarArrays.put(16394, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(17418, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(18442, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(19466, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(20490, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(31748, new Calendar[] { new GregorianCalendar(1), new GregorianCalendar(2) });
        calendarArrays.put(31770, new Calendar[] { new GregorianCalendar(1) });
        // These keys match the second group added to calendars, in the same order, and each gets a
        // one-element GregorianCalendar(1) array.
        calendarArrays.put(6203, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(7194, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1077, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1076, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1122, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1074, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2107, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(7227, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(4122, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(9275, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(3179, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(3131, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(8251, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1106, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(5146, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(8218, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1124, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(4155, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1146, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2141, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1153, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2155, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(2108, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(6170, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1148, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(5179, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1134, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1132, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1131, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1083, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1082, new Calendar[] { new GregorianCalendar(1) });
        calendarArrays.put(1047, new Calendar[] { new GregorianCalendar(1) });

        // LCID -> parent culture LCID
        calendarIds.put(1, 127);
        // Together with the entry for 1 just above, each key maps to itself, to 127 or to another
        // LCID. Repeated lookups form chains: 1033 gives 9 and then 127, which maps to itself.
        // 1028 gives 31748, which maps to itself, and 2052 gives 4, which also maps to itself.
        calendarIds.put(2, 127);
        calendarIds.put(3, 127);
        calendarIds.put(4, 4);
        calendarIds.put(5, 127);
        calendarIds.put(6, 127);
        calendarIds.put(7, 127);
        calendarIds.put(8, 127);
        calendarIds.put(9, 127);
        calendarIds.put(10, 127);
        calendarIds.put(11, 127);
        calendarIds.put(12, 127);
        calendarIds.put(13, 127);
        calendarIds.put(14, 127);
        calendarIds.put(15, 127);
        calendarIds.put(16, 127);
        calendarIds.put(17, 127);
        calendarIds.put(18, 127);
        calendarIds.put(19, 127);
        calendarIds.put(20, 127);
        calendarIds.put(21, 127);
        calendarIds.put(22, 127);
        calendarIds.put(24, 127);
        calendarIds.put(25, 127);
        calendarIds.put(26, 127);
        calendarIds.put(27, 127);
        calendarIds.put(28, 127);
        calendarIds.put(29, 127);
        calendarIds.put(30, 127);
        calendarIds.put(31, 127);
        calendarIds.put(32, 127);
        calendarIds.put(33, 127);
        calendarIds.put(34, 127);
        calendarIds.put(35, 127);
        calendarIds.put(36, 127);
        calendarIds.put(37, 127);
        calendarIds.put(38, 127);
        calendarIds.put(39, 127);
        calendarIds.put(41, 127);
        calendarIds.put(42, 127);
        calendarIds.put(43, 127);
        calendarIds.put(44, 127);
        calendarIds.put(45, 127);
        calendarIds.put(47, 127);
        calendarIds.put(54, 127);
        calendarIds.put(55, 127);
        calendarIds.put(56, 127);
        calendarIds.put(57, 127);
        calendarIds.put(62, 127);
        calendarIds.put(63, 127);
        calendarIds.put(64, 127);
        calendarIds.put(65, 127);
        calendarIds.put(67, 127);
        calendarIds.put(68, 127);
        calendarIds.put(70, 127);
        calendarIds.put(71, 127);
        calendarIds.put(73, 127);
        calendarIds.put(74, 127);
        calendarIds.put(75, 127);
        calendarIds.put(78, 127);
        calendarIds.put(79, 127);
        calendarIds.put(80, 127);
        calendarIds.put(86, 127);
        calendarIds.put(87, 127);
        calendarIds.put(90, 127);
        calendarIds.put(101, 127);
        calendarIds.put(127, 127);
        calendarIds.put(1025, 1);
        calendarIds.put(1026, 2);
        calendarIds.put(1027, 3);
        // 1028, 3076 and 5124 point to 31748, while 2052 and 4100 point to 4.
        calendarIds.put(1028, 31748);
        calendarIds.put(1029, 5);
        calendarIds.put(1030, 6);
        calendarIds.put(1031, 7);
        calendarIds.put(1032, 8);
        calendarIds.put(1033, 9);
        calendarIds.put(1035, 11);
        calendarIds.put(1036, 12);
        calendarIds.put(1037, 13);
        calendarIds.put(1038, 14);
        calendarIds.put(1039, 15);
        calendarIds.put(1040, 16);
        calendarIds.put(1041, 17);
        calendarIds.put(1042, 18);
        calendarIds.put(1043, 19);
        calendarIds.put(1044, 20);
        calendarIds.put(1045, 21);
        calendarIds.put(1046, 22);
        calendarIds.put(1048, 24);
        calendarIds.put(1049, 25);
        calendarIds.put(1050, 26);
        calendarIds.put(1051, 27);
        calendarIds.put(1052, 28);
        calendarIds.put(1053, 29);
        calendarIds.put(1054, 30);
        calendarIds.put(1055, 31);
        calendarIds.put(1056, 32);
        calendarIds.put(1057, 33);
        calendarIds.put(1058, 34);
        calendarIds.put(1059, 35);
        calendarIds.put(1060, 36);
        calendarIds.put(1061, 37);
        calendarIds.put(1062, 38);
        calendarIds.put(1063, 39);
        calendarIds.put(1065, 41);
        calendarIds.put(1066, 42);
        calendarIds.put(1067, 43);
        calendarIds.put(1068, 44);
        calendarIds.put(1069, 45);
        calendarIds.put(1071, 47);
        calendarIds.put(1078, 54);
        calendarIds.put(1079, 55);
        calendarIds.put(1080, 56);
        calendarIds.put(1081, 57);
        calendarIds.put(1086, 62);
        calendarIds.put(1087, 63);
        calendarIds.put(1088, 64);
        calendarIds.put(1089, 65);
        calendarIds.put(1091, 67);
        calendarIds.put(1092, 68);
        calendarIds.put(1094, 70);
        calendarIds.put(1095, 71);
        calendarIds.put(1097, 73);
        calendarIds.put(1098, 74);
        calendarIds.put(1099, 75);
        calendarIds.put(1102, 78);
        calendarIds.put(1103, 79);
        calendarIds.put(1104, 80);
        calendarIds.put(1110, 86);
        calendarIds.put(1111, 87);
        calendarIds.put(1114, 90);
        calendarIds.put(1125, 101);
        calendarIds.put(2049, 1);
        calendarIds.put(2052, 4);
        calendarIds.put(2055, 7);
        calendarIds.put(2057, 9);
        calendarIds.put(2058, 10);
        calendarIds.put(2060, 12);
        calendarIds.put(2064, 16);
        calendarIds.put(2067, 19);
        calendarIds.put(2068, 20);
        calendarIds.put(2070, 22);
        calendarIds.put(2074, 31770);
        calendarIds.put(2077, 29);
        calendarIds.put(2092, 44);
        calendarIds.put(2110, 62);
        calendarIds.put(2115, 67);
        calendarIds.put(3073, 1);
        calendarIds.put(3076, 31748);
        calendarIds.put(3079, 7);
        calendarIds.put(3081, 9);
        calendarIds.put(3082, 10);
        calendarIds.put(3084, 12);
        calendarIds.put(3098, 31770);
        calendarIds.put(4097, 1);
        calendarIds.put(4100, 4);
        calendarIds.put(4103, 7);
        calendarIds.put(4105, 9);
        calendarIds.put(4106, 10);
        calendarIds.put(4108, 12);
        calendarIds.put(5121, 1);
        calendarIds.put(5124, 31748);
        calendarIds.put(5127, 7);
        calendarIds.put(5129, 9);
        calendarIds.put(5130, 10);
        calendarIds.put(5132, 12);
        calendarIds.put(6145, 1);
        calendarIds.put(6153, 9);
        calendarIds.put(6154, 10);
        calendarIds.put(6156, 12);
        calendarIds.put(7169, 1);
        calendarIds.put(7177, 9);
        calendarIds.put(7178, 10);
        calendarIds.put(8193, 1);
        calendarIds.put(8201, 9);
        calendarIds.put(8202, 10);
        calendarIds.put(9217, 1);
        calendarIds.put(9225, 9);
        calendarIds.put(9226, 10);
        calendarIds.put(10241, 1);
        calendarIds.put(10249, 9);
        calendarIds.put(10250, 10);
        calendarIds.put(11265, 1);
        calendarIds.put(11273, 9);
        calendarIds.put(11274, 10);
        calendarIds.put(12289, 1);
        calendarIds.put(12297, 9);
        calendarIds.put(12298, 10);
        calendarIds.put(13313, 1);
        calendarIds.put(13321, 9);
        calendarIds.put(13322, 10);
        calendarIds.put(14337, 1);
        calendarIds.put(14346, 10);
        calendarIds.put(15361, 1);
        calendarIds.put(15370, 10);
        calendarIds.put(16385, 1);
        calendarIds.put(16394, 10);
        calendarIds.put(17418, 10);
        calendarIds.put(18442, 10);
        calendarIds.put(19466, 10);
        calendarIds.put(20490, 10);
        calendarIds.put(31748, 31748);
        calendarIds.put(31770, 127);
        // The keys from here on are not in ascending order. Many of them, such as 1118, 2143 and
        // 17417, have no entry in calendars or calendarArrays. For those keys calendarId still
        // works, while calendarOf and calendarsOf fall back to Gregorian defaults.
        calendarIds.put(1118, 127);
        calendarIds.put(2143, 127);
        calendarIds.put(2141, 127);
        calendarIds.put(6203, 127);
        calendarIds.put(2128, 127);
        calendarIds.put(1169, 127);
        // In this group 17417, 16393 and 18441 map to 9, 4122 maps to 26 and 21514 maps to 10; all
        // other keys here map to 127.
        calendarIds.put(17417, 9);
        calendarIds.put(1164, 127);
        calendarIds.put(2117, 127);
        calendarIds.put(1160, 127);
        calendarIds.put(1159, 127);
        calendarIds.put(1158, 127);
        calendarIds.put(1157, 127);
        calendarIds.put(1156, 127);
        calendarIds.put(1155, 127);
        calendarIds.put(1154, 127);
        calendarIds.put(1153, 127);
        calendarIds.put(2108, 127);
        calendarIds.put(2107, 127);
        calendarIds.put(1150, 127);
        calendarIds.put(9275, 127);
        calendarIds.put(1148, 127);
        calendarIds.put(1146, 127);
        calendarIds.put(1144, 127);
        calendarIds.put(2094, 127);
        calendarIds.put(1136, 127);
        calendarIds.put(1135, 127);
        calendarIds.put(1134, 127);
        calendarIds.put(1133, 127);
        calendarIds.put(1132, 127);
        calendarIds.put(1131, 127);
        calendarIds.put(1130, 127);
        calendarIds.put(1128, 127);
        calendarIds.put(1124, 127);
        calendarIds.put(1123, 127);
        calendarIds.put(1122, 127);
        calendarIds.put(1121, 127);
        calendarIds.put(1083, 127);
        calendarIds.put(1117, 127);
        calendarIds.put(9242, 127);
        calendarIds.put(1115, 127);
        calendarIds.put(10266, 127);
        calendarIds.put(1108, 127);
        calendarIds.put(1107, 127);
        calendarIds.put(1106, 127);
        calendarIds.put(1105, 127);
        calendarIds.put(8251, 127);
        calendarIds.put(1101, 127);
        calendarIds.put(1100, 127);
        calendarIds.put(16393, 9);
        calendarIds.put(1096, 127);
        calendarIds.put(1093, 127);
        calendarIds.put(1090, 127);
        calendarIds.put(5146, 127);
        calendarIds.put(1082, 127);
        calendarIds.put(12314, 127);
        calendarIds.put(3131, 127);
        calendarIds.put(1077, 127);
        calendarIds.put(1076, 127);
        calendarIds.put(1074, 127);
        calendarIds.put(1070, 127);
        calendarIds.put(8218, 127);
        calendarIds.put(1064, 127);
        calendarIds.put(6170, 127);
        calendarIds.put(4155, 127);
        calendarIds.put(1047, 127);
        calendarIds.put(5179, 127);
        calendarIds.put(2155, 127);
        calendarIds.put(3179, 127);
        calendarIds.put(4122, 26);
        calendarIds.put(11290, 127);
        calendarIds.put(7227, 127);
        calendarIds.put(18441, 9);
        calendarIds.put(1152, 127);
        calendarIds.put(7194, 127);
        calendarIds.put(21514, 10);

        // neutral culture LCID -> specific culture LCID
        specificLcids.put(1, 1025);
        // Together with the entry for 1 just above, the keys are LCIDs below 128 plus 31748 and
        // 31770. Any larger LCID, such as 1033, therefore gets null from specificLcid. Pairs
        // round-trip through calendarIds: specificLcid(9) is 1033 and calendarId(1033) is 9, and
        // specificLcid(4) is 2052 and calendarId(2052) is 4.
        specificLcids.put(2, 1026);
        specificLcids.put(3, 1027);
        specificLcids.put(4, 2052);
        specificLcids.put(5, 1029);
        specificLcids.put(6, 1030);
        specificLcids.put(7, 1031);
        specificLcids.put(8, 1032);
        specificLcids.put(9, 1033);
        // Not every value is the key plus 1024: 9 gives 1033, which is 9 + 1024, but 10 gives 3082
        // and 4 gives 2052.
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
        // The two large keys also round-trip: 31748 maps to 3076 and 31770 to 2074, and
        // calendarIds maps 3076 back to 31748 and 2074 back to 31770.
        specificLcids.put(31748, 3076);
        specificLcids.put(31770, 2074);
    }
}
