/*
 * Checks the invariant culture, which is built from data held in code, and several calendars. A
 * named culture such as en-US cannot be loaded while the culture data is absent. The current
 * culture falls back to the invariant one. The Gregorian, Persian, Japanese, Taiwan and Hijri
 * calendars convert dates. The current-culture test changes shared state in CultureContext, so it
 * must reset that state.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.DateTime;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The invariant culture and the calendars it and the culture loader reach.
 */
public class CultureInfoTest {
    @Test
    public void invariantCultureFormatsWithBuiltInData() {
        CultureInfo invariant = CultureInfo.getInvariantCulture();
        assertEquals("", invariant.getName());
        assertEquals(127, invariant.getLcid());
        assertTrue(invariant.isReadOnly());
        assertEquals(".", invariant.getNumberFormat().getNumberDecimalSeparator());
        assertTrue(invariant.getDateTimeFormat().getCalendar() instanceof GregorianCalendar);
        // assertSame compares references, so Locale.ROOT must map to the one invariant instance
        // and not to an equal copy.
        assertSame(invariant, CultureInfo.fromLocale(java.util.Locale.ROOT));
        assertEquals('i', invariant.getTextInfo().toLower('I'));
    }

    @Test(expected = IllegalStateException.class)
    public void otherCultureNeedsTheAbsentCultureData() {
        CultureInfo.getCultureInfo("en-US");
    }

    @Test
    public void currentCultureFallsBackToInvariantWithoutData() {
        // The reset sits in finally so that a failed assertion cannot leave the US locale set for
        // later tests in the same JVM.
        com.aspose.barcode.internal.core.CultureContext.setCulture(java.util.Locale.US);
        try {
            assertSame(CultureInfo.getInvariantCulture(), CultureInfo.getCurrentCulture());
        } finally {
            com.aspose.barcode.internal.core.CultureContext.reset();
        }
    }

    @Test
    public void calendarsConvertDates() {
        DateTime nowruz = new DateTime(2024, 3, 20);
        assertEquals(1403, new PersianCalendar().getYear(nowruz));
        assertEquals(1, new PersianCalendar().getMonth(nowruz));
        assertEquals(64, new JapaneseCalendar().getYear(new DateTime(1989, 1, 7)));
        // The Taiwan year counts from 1912, so 2024 - 1911 = 113.
        assertEquals(113, new TaiwanCalendar().getYear(nowruz));
        assertEquals(2024, new HijriCalendar().toDateTime(1445, 6, 20, 0, 0, 0, 0, 0).getYear());
        // Adding one month to 31 January 2024 clamps to the last day of February, which is the
        // 29th in this leap year.
        assertEquals(29, new GregorianCalendar().getDayOfMonth(new GregorianCalendar().addMonths(new DateTime(2024, 1, 31), 1)));
        // FirstFourDayWeek with Monday: 2021-01-01 still belongs to week 53 of 2020.
        assertEquals(53, new GregorianCalendar().getWeekOfYear(new DateTime(2021, 1, 1), CalendarWeekRule.FIRST_FOUR_DAY_WEEK, 1));
    }
}
