package com.aspose.barcode.internal.n7;

import com.aspose.barcode.internal.globalization.Calendar;
import com.aspose.barcode.internal.globalization.TextInfo;

import java.util.List;

/**
 * The data of one culture as SymbolDetector reads it from a CultureInfo document. The two format
 * records start empty and are filled by the parser.
 */
public class DetectionResult {
    public String name;
    public int lcid;
    public boolean isNeutralCulture;
    public String parent;
    public TextInfo.Data textInfo;
    public DateTimeFormatInfo dateTimeFormat = new DateTimeFormatInfo();
    public NumberFormatData numberFormat = new NumberFormatData();
    public Calendar calendar;
    public List<Calendar> optionalCalendars;
}
