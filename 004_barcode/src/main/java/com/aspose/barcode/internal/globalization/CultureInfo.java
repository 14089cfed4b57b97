package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.CultureContext;
import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.core.IFormatProvider;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.n7.DetectionResult;
import com.aspose.barcode.internal.n7.SymbolDetector;

import java.util.HashMap;
import java.util.Locale;

/**
 * A culture: its name, its LCID and the number, date and compare rules that come with them. The
 * invariant culture (name "", LCID 127) is built in; every other culture takes its data from
 * SymbolDetector, so a culture whose data cannot be read cannot be created.
 */
public class CultureInfo implements IFormatProvider, FormatProvider, Cloneable {
    public static final int INVARIANT_LCID = 127;
    private static final HashMap<String, CultureInfo> cultures = new HashMap<String, CultureInfo>();
    private static CultureInfo invariantCulture;
    private static Locale currentLocale;
    private static CultureInfo currentCulture;

    private final String name;
    private final int lcid;
    private final DetectionResult data;
    private boolean readOnly;
    private NumberFormatInfo numberFormat;
    private DateTimeFormatData dateTimeFormat;
    private Calendar calendar;
    private CollationComparer compareInfo;
    private TextInfo textInfo;

    private CultureInfo() {
        this.name = "";
        this.lcid = INVARIANT_LCID;
        this.data = null;
    }

    /**
     * The empty name gives the invariant culture; any other name is looked up in the culture
     * data.
     */
    public CultureInfo(String name) {
        if (name.length() == 0) {
            this.name = "";
            this.lcid = INVARIANT_LCID;
            this.data = null;
        } else {
            this.data = SymbolDetector.getCultureData(name);
            this.name = data.name;
            this.lcid = data.lcid;
        }
    }

    /**
     * LCID 127 gives the invariant culture; any other LCID is looked up in the culture data.
     */
    public CultureInfo(int culture) {
        if (culture == INVARIANT_LCID) {
            this.name = "";
            this.lcid = INVARIANT_LCID;
            this.data = null;
        } else {
            this.data = SymbolDetector.loadCultureByLcid(culture);
            if (data == null)
                throw new ArgumentException("Culture ID " + culture + " is not a supported culture.");
            this.name = data.name;
            this.lcid = data.lcid;
        }
    }

    /**
     * The read-only invariant culture, shared by all callers.
     */
    public static synchronized CultureInfo getInvariantCulture() {
        if (invariantCulture == null) {
            CultureInfo invariant = new CultureInfo();
            invariant.readOnly = true;
            invariantCulture = invariant;
        }
        return invariantCulture;
    }

    public static CultureInfo invariant() {
        return getInvariantCulture();
    }

    public static CultureInfo getInvariantLocale() {
        return getInvariantCulture();
    }

    public static CultureInfo getCulture() {
        return getInvariantCulture();
    }

    public static NumberFormatInfo getNumberFormatInfo() {
        return getInvariantCulture().getNumberFormat();
    }

    /**
     * The read-only culture of a name, created once and shared by all callers.
     */
    public static CultureInfo getCultureInfo(String name) {
        if (name.length() == 0)
            return getInvariantCulture();
        synchronized (cultures) {
            CultureInfo culture = cultures.get(name);
            if (culture == null) {
                culture = new CultureInfo(name);
                culture.readOnly = true;
                cultures.put(name, culture);
            }
            return culture;
        }
    }

    /**
     * The culture of the locale that CultureContext holds for the process. As for a user default
     * culture in .NET, the invariant culture stands in when that culture cannot be created, for
     * example because its data cannot be read. The result is kept until the locale changes.
     */
    public static synchronized CultureInfo getCurrentCulture() {
        Locale locale = CultureContext.getCulture();
        if (!locale.equals(currentLocale)) {
            CultureInfo culture;
            try {
                culture = fromLocale(locale);
            } catch (RuntimeException e) {
                culture = getInvariantCulture();
            }
            currentCulture = culture;
            currentLocale = locale;
        }
        return currentCulture;
    }

    public static CultureInfo current() {
        return getCurrentCulture();
    }

    public static CultureInfo getCurrent() {
        return getCurrentCulture();
    }


    public static CultureInfo getDefault() {
        return getCurrentCulture();
    }

    public static CultureInfo getFormatCulture() {
        return getCurrentCulture();
    }

    /**
     * A locale without a language, such as Locale.ROOT, stands for the invariant culture.
     */
    public static CultureInfo fromLocale(Locale locale) {
        if (locale.getLanguage().length() == 0)
            return getInvariantCulture();
        return getCultureInfo(locale.toLanguageTag());
    }

    public static Locale toLocale(CultureInfo culture) {
        return culture.name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(culture.name);
    }

    public String getName() {
        return name;
    }

    public int getLcid() {
        return lcid;
    }

    public int getCultureId() {
        return lcid;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public NumberFormatInfo getNumberFormat() {
        if (numberFormat == null) {
            NumberFormatInfo format = new NumberFormatInfo(this);
            format.readOnly = readOnly;
            numberFormat = format;
        }
        return numberFormat;
    }

    public DateTimeFormatData getDateTimeFormat() {
        if (dateTimeFormat == null) {
            DateTimeFormatData format = new DateTimeFormatData();
            format.initPatterns();
            if (data != null)
                copyDateTimeFormat(data.dateTimeFormat, format);
            format.calendarName = name;
            format.calendar = getCalendar();
            format.readOnly = readOnly;
            dateTimeFormat = format;
        }
        return dateTimeFormat;
    }

    private static void copyDateTimeFormat(com.aspose.barcode.internal.n7.DateTimeFormatInfo from, DateTimeFormatData to) {
        to.firstDayOfWeek = from.firstDayOfWeek;
        to.calendarWeekRule = from.calendarWeekRule;
        to.eraNames = from.eraNames;
        to.abbreviatedEraNames = from.abbreviatedEraNames;
        to.abbreviatedDayNames = from.abbreviatedDayNames;
        to.abbreviatedMonthNames = from.abbreviatedMonthNames;
        to.dayNames = from.dayNames;
        to.monthNames = from.monthNames;
        to.shortestDayNames = from.shortestDayNames;
        to.amDesignator = from.amDesignator;
        to.pmDesignator = from.pmDesignator;
        to.dateSeparator = from.dateSeparator;
        to.timeSeparator = from.timeSeparator;
        to.fullDateTimePattern = from.fullDateTimePattern;
        to.longDatePattern = from.longDatePattern;
        to.longTimePattern = from.longTimePattern;
        to.shortDatePattern = from.shortDatePattern;
        to.shortTimePattern = from.shortTimePattern;
        to.rfc1123Pattern = from.rfc1123Pattern;
        to.sortableDateTimePattern = from.sortableDateTimePattern;
        to.universalSortablePattern = from.universalSortableDateTimePattern;
        to.monthDayPattern = from.monthDayPattern;
        to.yearMonthPattern = from.yearMonthPattern;
        to.formatSpecifierPatterns = from.allStandardDateTimePatterns;
    }

    /**
     * The default calendar of the culture's LCID.
     */
    public Calendar getCalendar() {
        if (calendar == null)
            calendar = SymbolDetector.calendarOf(lcid);
        return calendar;
    }

    /**
     * The casing rules of the culture. The invariant culture has the code pages 1252 (ANSI), 37
     * (EBCDIC), 10000 (Mac) and 437 (OEM) and the list separator ','.
     */
    public TextInfo getTextInfo() {
        if (textInfo == null) {
            TextInfo.Data text = data != null ? data.textInfo : new TextInfo.Data(1252, 37, 10000, 437, ',', false);
            textInfo = new TextInfo(this, lcid, new TextInfo.CasingEntry(text.ansiCodePage, text.ebcdicCodePage,
                    text.macCodePage, text.oemCodePage, text.listSeparator));
        }
        return textInfo;
    }

    public TextInfo getCultureData() {
        return getTextInfo();
    }

    public CollationComparer getCompareInfo() {
        if (compareInfo == null)
            compareInfo = new CollationComparer(this);
        return compareInfo;
    }

    public CollationComparer getCollationComparer() {
        return getCompareInfo();
    }

    @Override
    public Object getService(RuntimeType formatType) {
        Class<?> type = formatType.getRuntimeClass();
        if (type.equals(NumberFormatInfo.class))
            return getNumberFormat();
        if (type.equals(DateTimeFormatData.class))
            return getDateTimeFormat();
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CultureInfo))
            return false;
        CultureInfo other = (CultureInfo) obj;
        return lcid == other.lcid && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() + lcid;
    }

    @Override
    public String toString() {
        return name;
    }
}
