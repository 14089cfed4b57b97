/*
 * Holds a date and time as a count of 100-nanosecond ticks since 0001-01-01, with the top two bits
 * of the same long carrying a kind code for unspecified, UTC or local. Calendar fields are
 * recomputed from the tick count on every read by getDatePart, and arithmetic rebuilds values
 * through fromTicks, which ORs the kind bits back in. Conversions cover OLE Automation dates,
 * Windows file times, Java Date and epoch milliseconds, and local/UTC shifts through the JVM
 * default time zone. Formatting is delegated to DateTimeFormatter2. Parsing runs through
 * tryParsePattern: lenient through tryParse, which tries lists of candidate patterns, and strict
 * through tryParseAny and parseExact, with results returned in single-element arrays.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.ms.System.TimeSpan;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The ticks field mixes the tick count and the kind bits, so code that needs the plain count must
 * go through getInternalTicks. Instances are mutable: CloneTo overwrites ticks and locale in place
 * unless the target was built read-only.
 */
public final class DateTime extends com.aspose.barcode.internal.math.CloneableBase<DateTime> implements
    Comparable<DateTime>, IConvertible {

    /**
     * A tick is 100 ns, so one second is 10,000,000 ticks and one millisecond is 10,000.
     */
    public static final long TICKS_PER_MILLISECOND = 10000;

    public static final long TICKS_PER_SECOND = 10 * 1000 * 1000;

    public static final long TICKS_PER_MINUTE = 60 * 10 * 1000 * 1000;

    public static final long TICKS_PER_HOUR = 60L * 60 * 10 * 1000 * 1000;

    /**
     * The long literal comes last. The int product before it, 864,000,000, still fits in an int,
     * so the result is exact.
     */
    public static final long TICKS_PER_DAY = 24 * 60 * 60 * 10 * 1000 * 1000L;

    public static final int MILLIS_PER_SECOND = 1000;

    public static final int MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;

    public static final int MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;

    public static final int MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;

    public static final int DAYS_PER_YEAR = 365;

    /**
     * A four-year block holds one leap day. The 100- and 400-year counts below adjust for the
     * skipped century leap day and the restored 400th-year one.
     */
    public static final int DAYS_PER_4_YEARS = DAYS_PER_YEAR * 4 + 1; // 1461

    public static final int DAYS_PER_100_YEARS = DAYS_PER_4_YEARS * 25 - 1; // 36524

    public static final int DAYS_PER_400_YEARS = DAYS_PER_100_YEARS * 4 + 1; // 146097

    /**
     * Four 400-year cycles span exactly 1600 years, so this is the day number of 1601-01-01, the
     * file-time epoch.
     */
    public static final int DAYS_TO_1601 = DAYS_PER_400_YEARS * 4; // 584388

    /**
     * Days to 1899-12-30, the OLE date zero. 1600 + 300 years reach 1901-01-01 (693960 days), less
     * 365 days of 1900 and two more days gives 693593.
     */
    public static final int DAYS_TO_1899 = DAYS_PER_400_YEARS * 4 + DAYS_PER_100_YEARS * 3 - 367; // 693593

    /**
     * Twenty-five cycles reach 10001-01-01. Subtracting the 366 days of year 10000 lands on
     * 10000-01-01.
     */
    public static final int DAYS_TO_10000 = DAYS_PER_400_YEARS * 25 - 366; // 3652059

    public static final long MIN_TICKS = 0L;

    /**
     * Last tick of 9999-12-31: 3652059 × 864,000,000,000 − 1 = 3155378975999999999.
     */
    public static final long MAX_TICKS = DAYS_TO_10000 * TICKS_PER_DAY - 1;

    /**
     * The cast comes before the multiply because 3652059 × 86,400,000 does not fit in an int.
     */
    public static final long MAX_MILLIS = (long) DAYS_TO_10000 * MILLIS_PER_DAY;

    public static final long FILE_TIME_EPOCH_TICKS = DAYS_TO_1601 * TICKS_PER_DAY;// 504911232000000000

    public static final long OLE_EPOCH_TICKS = DAYS_TO_1899 * TICKS_PER_DAY;// 599264352000000000

    /**
     * 36524 − 365 = 36159 days, which is 99 × 365 + 24 leap days, the start of year 100.
     * ticksToOADate rejects ticks below it.
     */
    public static final long OLE_MIN_TICKS = (DAYS_PER_100_YEARS - DAYS_PER_YEAR) * TICKS_PER_DAY;// 31241376000000000

    /**
     * Both bounds are exclusive in oaDateToTicks. 2958466 days after the OLE zero is 10000-01-01,
     * and −657435 is one day before the OLE_MIN_TICKS day.
     */
    public static final double MIN_OLE_DATE = -657435.0;

    public static final double MAX_OLE_DATE = 2958466.0;

    /**
     * Kind codes shifted left by KIND_SHIFT into the top two bits. The kind-taking constructors
     * accept only 0 to 2.
     */
    public static final int KIND_UNSPECIFIED = 0;

    public static final int KIND_UTC = 1;

    public static final int KIND_LOCAL = 2;

    public static final int KIND_RESERVED = 3;// reserved

    // Days before the start of each month in a non-leap year
    public static final int[] DAYS_TO_MONTH_365 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};

    // Days before the start of each month in a leap year
    public static final int[] DAYS_TO_MONTH_366 = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};

    /**
     * Both are built read-only, so CloneTo refuses to write into them. Code that needs a mutable
     * copy calls Clone.
     */
    public static final DateTime MIN_VALUE = new DateTime(MIN_TICKS, true);

    public static final DateTime MAX_VALUE = new DateTime(MAX_TICKS, true);

    public static final long LOCAL_MIN_TICKS = -62135769599766L - TimeZone.getDefault().getOffset(DateTime.LOCAL_MIN_TICKS);

    /**
     * Selects the low 62 bits, the tick count. Any ticks up to MAX_TICKS fit there without
     * touching the kind bits.
     */
    public static final long TICKS_MASK = 0x3FFFFFFFFFFFFFFFL;

    /**
     * The two kind bits. A value of 0x8000… is local, 0x4000… is UTC, and both set is also
     * reported as local by getKind.
     */
    public static final long KIND_MASK = 0xC000000000000000L;

    public static final long FLAG_LOCAL = 0x8000000000000000L;

    public static final long FLAG_UTC = 0x4000000000000000L;

    public static final long FLAG_UNSPECIFIED = 0;

    public static final long FLAG_UTC_ALT = FLAG_UTC;

    public static final long FLAG_LOCAL_ALT = FLAG_LOCAL;

    public static final long KIND_MASK_ALT = KIND_MASK;
    
    /**
     * 1 << 62 equals FLAG_UTC and 2 << 62 equals FLAG_LOCAL, which is how the kind constructors
     * build the flags.
     */
    public static final int KIND_SHIFT = 62;
    public static final String TICKS_PARAM_NAME = "ticks";
    public static final String DATE_DATA_PARAM_NAME = "dateData";
    /**
     * Milliseconds from 1601-01-01 to the Java epoch 1970-01-01, used by currentFileTime.
     */
    public static final long FILE_TIME_OFFSET_MILLIS = 11644473600000L;
	public static final long TICKS_PER_MS = 10000;
	/**
	 * Milliseconds from 0001-01-01 to 1970-01-01 (719162 days). Adding it turns Java epoch millis
	 * into millis since year 1.
	 */
	public static final long EPOCH_0001_MILLIS = 62135596800000L;
	public static final String PARSE_ERROR_MESSAGE =  "String was not recognized as a valid DateTime.";

    /**
     * Raw packed value: tick count in the low 62 bits and kind in the top two. It is public and
     * written directly by fromTicks, CloneTo and the parser's kind marking.
     */
    public long ticks;
    /**
     * Copied along by Clone and CloneTo. The formatting and parsing code here does not read it.
     */
    public Locale locale = Locale.getDefault();
    /**
     * Checked only by CloneTo, which throws when asked to overwrite a read-only target.
     */
    final public boolean readOnly;
    
    /**
     * Zero ticks is 0001-01-01 00:00 with unspecified kind, the same instant as MIN_VALUE but
     * writable.
     */
    public DateTime() {
        ticks = 0;
        readOnly = false;
	}
    
    public DateTime(long ticks) {
    	this(ticks, false);
	}
    
    /**
     * Range-checks the plain tick count, so no kind bits may be passed here. The kind-carrying
     * paths use fromTicks instead.
     */
    public DateTime(long ticks, boolean readonly) {
        if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException(TICKS_PARAM_NAME,
                    "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks."
                    );
        }
        this.ticks = ticks;
        this.readOnly = readonly;
    }

    /**
     * Skips the range check so callers can pass a tick count already ORed with kind bits. The
     * caller must keep the low 62 bits within MIN_TICKS..MAX_TICKS.
     */
    public static DateTime fromTicks(long ticks) {
        DateTime value = new DateTime();
        value.ticks = ticks;
        return value;
    }
    
    /**
     * For kind 1 the stored value is ticks | 0x4000000000000000. A kind of 3 is rejected, so the
     * both-bits form can only come from the three-argument constructor below.
     */
    public DateTime(long ticks, long kind) {
        if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException(TICKS_PARAM_NAME,
                    "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks."
                    );
        }
        if (kind < KIND_UNSPECIFIED || kind > KIND_LOCAL) {
            throw new ArgumentException("Invalid DateTimeKind value.");
        }
        this.ticks = ticks | (kind << KIND_SHIFT);
        this.readOnly = false;
    }
    
    /**
     * Stores local kind either as FLAG_LOCAL alone or, when setFlag is true, as both kind bits.
     * getKind reports 2 for either. The assert is checked only when assertions are enabled.
     */
    public DateTime(long ticks, long kind, boolean setFlag) {
        if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException(TICKS_PARAM_NAME,
                    "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks."
                    );
        }
        assert kind == KIND_LOCAL : "Internal Constructor is for local times only";
        this.ticks = ticks | (setFlag ? KIND_MASK_ALT : FLAG_LOCAL_ALT);
        this.readOnly = false;
    }
    
    /**
     * Unspecified kind at midnight. datePartsToTicks validates the year, month and day.
     */
    public DateTime(int year, int month, int day) {
        this.ticks = datePartsToTicks(year, month, day);
        this.readOnly = false;
    }

    /** Midnight of the given date. */
    public static DateTime fromLocalDate(java.time.LocalDate value) {
        return new DateTime(value.getYear(), value.getMonthValue(), value.getDayOfMonth());
    }

    /** The date part; the time of day is dropped. */
    public java.time.LocalDate toLocalDate() {
        return java.time.LocalDate.of(getYear(), getMonth(), getDay());
    }

    /**
     * The calendar maps its own year, month and day to a DateTime. Only the tick count of that
     * result is kept, so its kind bits are dropped.
     */
    public DateTime(
            int year,
            int month,
            int day,
            com.aspose.barcode.internal.globalization.Calendar calendar) {
        if (calendar != null) {
            long ticks = calendar.toDateTime(year, month, day, 0, 0, 0, 0).getTicks();
            if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
                throw new ArgumentException("Arg_DateTimeRange");
            }
            this.ticks = ticks;
        } else {
            throw new ArgumentNullException("calendar");
        }
        this.readOnly = false;
    }
    
    public DateTime(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second) {
        this.ticks = datePartsToTicks(year, month, day) + timePartsToTicks(hour, minute, second);
        this.readOnly = false;
    }
    
    /**
     * The date and time are validated by the helpers before the kind is checked, so bad fields
     * throw ArgumentOutOfRangeException even when the kind is also bad.
     */
    public DateTime(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            long kind) {
        long ticks = datePartsToTicks(year, month, day) + timePartsToTicks(hour, minute, second);
        if (kind < KIND_UNSPECIFIED || kind > KIND_LOCAL) {
            throw new ArgumentException("Invalid DateTimeKind value.");
        }
        this.ticks = ticks | (kind << KIND_SHIFT);
        this.readOnly = false;
    }
    
    public DateTime(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            com.aspose.barcode.internal.globalization.Calendar calendar) {
        if (calendar != null) {
            long ticks = calendar.toDateTime(year, month, day, hour, minute, second, 0).getTicks();
            if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
                throw new ArgumentException("Arg_DateTimeRange");
            }
            this.ticks = ticks;
        } else {
            throw new ArgumentNullException("calendar");
        }
        this.readOnly = false;
    }
    
    /**
     * The milliseconds are added after the date and time are converted. For example, 999 ms adds
     * 9,990,000 ticks, and the sum is range-checked again.
     */
    public DateTime(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            int millisecond) {
        long ticks = datePartsToTicks(year, month, day) + timePartsToTicks(hour, minute, second);
        if (millisecond < 0 || millisecond >= MILLIS_PER_SECOND) {
            throw new ArgumentOutOfRangeException("millisecond");
       }
        long millisTicks = ticks + millisecond * TICKS_PER_MILLISECOND;
        if (millisTicks < MIN_TICKS || millisTicks > MAX_TICKS) {
            throw new ArgumentException("Arg_DateTimeRange");
        }
        this.ticks = millisTicks;
        this.readOnly = false;
    }
    
    public DateTime(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            int millisecond,
            long kind) {
        long ticks = datePartsToTicks(year, month, day) + timePartsToTicks(hour, minute, second);
        if (millisecond < 0 || millisecond >= MILLIS_PER_SECOND) {
            throw new ArgumentOutOfRangeException("millisecond");
       }
        long millisTicks = ticks + millisecond * TICKS_PER_MILLISECOND;
        if (millisTicks < MIN_TICKS || millisTicks > MAX_TICKS) {
            throw new ArgumentException("Arg_DateTimeRange");
        }
        if (kind < KIND_UNSPECIFIED || kind > KIND_LOCAL) {
            throw new ArgumentException("Invalid DateTimeKind value.");
        }
        this.ticks  = millisTicks | (kind << KIND_SHIFT);
        this.readOnly = false;
    }

    /**
     * The calendar converts with zero milliseconds. The milliseconds are then added as ticks here,
     * after the same 0..999 check.
     */
    public DateTime(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            int millisecond,
            com.aspose.barcode.internal.globalization.Calendar calendar) {
        if (calendar != null) {
            long ticks = calendar.toDateTime(year, month, day, hour, minute, second, 0).getTicks();
            if (millisecond < 0 || millisecond >= MILLIS_PER_SECOND) {
                throw new ArgumentOutOfRangeException("millisecond");
         }
            long millisTicks = ticks + millisecond * TICKS_PER_MILLISECOND;
            if (millisTicks < MIN_TICKS || millisTicks > MAX_TICKS) {
                throw new ArgumentException("Arg_DateTimeRange");
            }
            this.ticks = millisTicks;
        } else {
            throw new ArgumentNullException("calendar");
        }
        this.readOnly = false;
    }
    
    /**
     * Same as the calendar-with-milliseconds constructor, then the kind is ORed into the top bits
     * once it is known to be 0 to 2.
     */
    public DateTime(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            int millisecond,
            com.aspose.barcode.internal.globalization.Calendar calendar,
            long kind) {
        if (calendar != null) {
            long ticks = calendar.toDateTime(year, month, day, hour, minute, second, 0).getTicks();
            if (millisecond < 0 || millisecond >= MILLIS_PER_SECOND) {
                throw new ArgumentOutOfRangeException("millisecond");
           }
            long millisTicks = ticks + millisecond * TICKS_PER_MILLISECOND;
            if (millisTicks < MIN_TICKS || millisTicks > MAX_TICKS) {
                throw new ArgumentException("Arg_DateTimeRange");
           }
            if (kind < KIND_UNSPECIFIED || kind > KIND_LOCAL) {
                throw new ArgumentException("kind");
            }
            this.ticks = millisTicks | (kind << KIND_SHIFT);
        } else {
            throw new ArgumentNullException("calendar");
        }
        this.readOnly = false;
    }

    /**
     * The tick count without kind bits. Comparisons, hashing and all field getters go through
     * this.
     */
    public final long getInternalTicks()
    {
        return ticks & TICKS_MASK;
    }
    
    /**
     * The kind bits left in place, not shifted, so they can be ORed straight back onto a new tick
     * count.
     */
    public final long getInternalKind()
    {
        return ticks & KIND_MASK;
    }
    
    public static DateTime add(DateTime value0, TimeSpan value1) {
        return value0.add(value1);
    }
    
    /**
     * Scales a count of units to milliseconds and then to ticks. For example, addDays(1.5) gives
     * 1.5 × 86,400,000 = 129,600,000 ms, which is 1,296,000,000,000 ticks. The truncated millis
     * must lie strictly inside ±MAX_MILLIS, and addTicks then enforces the 0..MAX_TICKS range.
     */
    public final DateTime add(double value, int scale) {
        double millis = value * scale;
        long temp = (long) millis;
        if (temp <= -MAX_MILLIS || temp >= MAX_MILLIS) {
            throw new ArgumentOutOfRangeException("value");
        }
        return addTicks((long)(millis * TICKS_PER_MILLISECOND));
    }
    
    /**
     * A null left side is never greater. A non-null left side is greater than null.
     */
    public static boolean opGreaterThan(DateTime value0, DateTime value1) {
        return value0 != null && (value1 == null || value0.getInternalTicks() > value1.getInternalTicks());
    }
    
    public static boolean opGreaterThanOrEqual(DateTime value0, DateTime value1) {
        return value0 != null && (value1 == null || value0.getInternalTicks() >= value1.getInternalTicks());
    }
    
    /**
     * A null left side counts as less than anything, including another null. A null right side
     * makes the result false.
     */
    public static boolean opLessThan(DateTime value0, DateTime value1) {
        return value0 == null || value1 != null && value0.getInternalTicks() < value1.getInternalTicks();
    }

    public static boolean opLessThanOrEqual(DateTime value0, DateTime value1) {
        return value0 == null || value1 != null && value0.getInternalTicks() <= value1.getInternalTicks();
    }
    
    /**
     * Nulls are compared as MIN_VALUE, so compare(null, MIN_VALUE) is 0. The same reference
     * returns 0 before that substitution. Kind bits are ignored.
     */
    public static int compare(DateTime value0, DateTime value1) {
        if (value0 == value1) {
            return 0;
        }
        if (value0 == null) value0 = MIN_VALUE.Clone();
        if (value1 == null) value1 = MIN_VALUE.Clone();
        long t0 = value0.getInternalTicks();
        long t1 = value1.getInternalTicks();
        if (t0 > t1) {
            return 1;
        } else if (t0 < t1) {
            return -1;
        } else {
           return 0;
        }
    }

    /**
     * Counts days before the date, then scales to ticks. For 2024-03-01: previousYear 2023 gives
     * 738395 + 505 − 20 + 5 = 738885 days. Adding days[2] = 60 from the leap table and day − 1 = 0
     * gives 738945 days.
     */
    public static long datePartsToTicks(int year, int month, int day) {
        if (year < 1 || year > 9999 || month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException("Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        int[] days = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        if (day < 1 || day > days[month] - days[month - 1]) {
            throw new ArgumentOutOfRangeException("Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        int previousYear = year - 1;
        // previousYear × 365 plus the leap days of the earlier years (every 4th, not every 100th,
        // but every 400th), then the days before this month and this month's earlier days.
        long totalDays = previousYear * DAYS_PER_YEAR + previousYear / 4 - previousYear / 100 + previousYear / 400 + days[month - 1] + day - 1;
        return totalDays * TICKS_PER_DAY;
    }
    
    /**
     * The range checks run before the TimeSpan is built, so out-of-range fields fail here with the
     * shared message.
     */
    private static long timePartsToTicks(int hour, int minute, int second) {
        
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0  || second >= 60) {
            throw new ArgumentOutOfRangeException("Hour, Minute, and Second parameters describe an un-representable DateTime.");
        }
        TimeSpan timeSpan = new TimeSpan(hour, minute, second);
        return timeSpan.getTicks();
    }
    
    /**
     * Month length from the difference of cumulative tables, for example 60 − 31 = 29 for February
     * in a leap year. isLeapYear throws for a year outside 1..9999.
     */
    public static int daysInMonth(int year, int month) {
        if (month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
        }
        int[] days = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        return days[month] - days[month - 1];
    }

    /**
     * Converts fractional OLE days counted from 1899-12-30 to ticks with millisecond precision.
     * The time part of a negative date counts forward from that day's midnight.
     */
    public static long oaDateToTicks(double oaDate) {
        if (oaDate >= MAX_OLE_DATE || oaDate <= MIN_OLE_DATE) {
            throw new ArgumentException("Not a legal OleAut date.");
        }
        // Rounds to the nearest millisecond away from zero before truncating.
        long millis = (long)(oaDate * MILLIS_PER_DAY + (oaDate >= 0.0? 0.5 : -0.5));
        // Mirrors the negative time fraction. For −1.25 the value is −108,000,000 ms. Its
        // remainder −21,600,000, doubled, is subtracted to give −64,800,000, which is 1899-12-29
        // 06:00 once the epoch is added.
        if (millis < 0) {
            millis -= millis % MILLIS_PER_DAY * 2;
        }

        // Shifts from the OLE zero to year 1. A result outside 0..MAX_MILLIS means the date did
        // not land in the representable range.
        millis += ((long) DAYS_TO_1899 * MILLIS_PER_DAY);

        if (millis < 0 || millis >= MAX_MILLIS) {
            throw new ArgumentException("OleAut date did not convert to a DateTime correctly.");
        }
        return millis * TICKS_PER_MILLISECOND;
    }

    public static boolean opEquality(DateTime value0, DateTime value1) {
        return areEqual(value0, value1);
    }

    /**
     * Equality on tick counts only. A UTC and a local value with the same ticks are equal, which
     * matches hashCode ignoring the kind bits.
     */
    public static boolean areEqual(DateTime value0, DateTime value1) {
        return compare(value0, value1) == 0;
    }

    public static boolean opInequality(DateTime value0, DateTime value1) {
        return !areEqual(value0, value1);
    }

    /**
     * Reads the file time as UTC, then shifts it to the JVM default zone.
     */
    public static DateTime fromFileTime(long fileTime) {
        return fromFileTimeUtc(fileTime).toLocalTime();
    }

    public static DateTime fromFileTimeUtc(long fileTime) {
        // The upper limit is MAX_TICKS − FILE_TIME_EPOCH_TICKS, so adding the 1601 epoch can never
        // exceed MAX_TICKS.
        if (fileTime < 0 || fileTime > 2650467743999999999L) {
            throw new ArgumentOutOfRangeException("fileTime");
        }
        return new DateTime(fileTime + FILE_TIME_EPOCH_TICKS, KIND_UTC);
    }

    public static DateTime fromOADate(double oaDate) {
       return new DateTime(oaDateToTicks(oaDate), KIND_UNSPECIFIED);
    }

    /**
     * Keeps the instant and replaces the kind. No time-zone shift is applied.
     */
    public static DateTime specifyKind(DateTime dateTime, long kind) {
       return new DateTime(dateTime.getInternalTicks(), kind);
    }

    /**
     * Returns year (0), day of year (1), month (2) or day (3) from the day count by peeling off
     * 400-, 100-, 4- and 1-year blocks. For day 738945: 5 cycles leave 8460, 0 centuries, 5 quads
     * leave 1155, and 3 years give year 2024. The remainder of 60 gives day of year 61, month 3,
     * day 1.
     */
    public final int getDatePart(int part) {
        int n = (int) (getInternalTicks() / TICKS_PER_DAY);
        int y400 = n / DAYS_PER_400_YEARS; // number of 400 year cycles
        n -= y400 * DAYS_PER_400_YEARS;
        int y100 = n / DAYS_PER_100_YEARS; // number of 100 year periods in the 400 year cycle
        // The last day of a 400-year cycle (remainder 146096) divides to 4 centuries. Clamping
        // keeps it in the 4th century, whose extra day holds the leap day.
        if (y100 == 4) y100 = 3;
        n -= y100 * DAYS_PER_100_YEARS;
        int y4 = n / DAYS_PER_4_YEARS;
        n -= y4 * DAYS_PER_4_YEARS;
        int y = n / DAYS_PER_YEAR; // number of years in 4 year cycle
        // Likewise, December 31 of the leap year in a four-year block divides to 4 and must stay
        // in year 3.
        if (y == 4) y = 3;
        if (part == 0) {// year
            return y400 * 400 + y100 * 100 + y4 * 4 + y + 1;
        }
        n -= y * DAYS_PER_YEAR;
        if (part == 1) {// day of year
            return n + 1;
        }
        // Year 3 of a block is the leap year unless it is a century year that is not a multiple of
        // 400. That case is the 25th block (y4 == 24) of centuries 0 to 2.
        int[] days = y == 3 && (y4 != 24 || y100 == 3) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        // n / 64 is always below the month index, because no month has more than 31 days. The scan
        // therefore starts no later than the answer and steps forward.
        int st = n >> 6;
        while (n >= days[st]) {
           st++;
        }
        if (part == 2) {// month
            return st;
        }
        return n - days[st - 1] + 1;
    }

    /**
     * Converts system millis to ticks since year 1 and tags them UTC. fromTicks skips the range
     * check.
     */
    public static DateTime utcNow() {
        long ticks = millisToTicks(System.currentTimeMillis());
        return fromTicks(ticks | FLAG_UTC);
    }

    public static DateTime now() {
       return utcNow().toLocalTime();
    }

    public static DateTime getNow() {
        return now();
    }

    public static DateTime localNow() {
        return now();
    }

    /**
     * Milliseconds since 1601 times 10,000 gives a file time in 100-ns units.
     */
    public static long currentFileTime() {
        long fileTime = System.currentTimeMillis() + FILE_TIME_OFFSET_MILLIS;
        return fileTime * TICKS_PER_MS;
    }
    
    /**
     * Null yields 0, the MIN_VALUE tick count.
     */
    public static long getTicks(DateTime value) {
        return value == null ? 0 : value.getTicks();
    }
    
    public static DateTime today() {
        return now().getDate();
    }
    
    /**
     * Gregorian rule: divisible by 4 except centuries, unless divisible by 400. Throws for years
     * outside 1..9999.
     */
    public static boolean isLeapYear(int year) {
        if (year < 1 || year > 9999) {
            throw new ArgumentOutOfRangeException("year");
        }
        return ((year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0)));
     }
        
    /**
     * Difference of the plain tick counts. Kinds are ignored, so no zone conversion happens.
     */
    public static TimeSpan subtract(DateTime value0, DateTime value1) {
        return new TimeSpan(value0.getInternalTicks() - value1.getInternalTicks());
    }
    
    public static DateTime subtract(DateTime value0, TimeSpan value1) {
        long t = value0.getInternalTicks();
        long d = value1.getTicks();
        // t < d would go below tick 0, and t − MAX_TICKS > d (d negative) would go past MAX_TICKS.
        // The result keeps the left side's kind.
        if (t < d || t - MAX_TICKS > d) {
            throw new ArgumentOutOfRangeException("t");
        }
        return fromTicks(t - d | value0.getInternalKind());
    }
    
    /**
     * Inverse of oaDateToTicks with millisecond truncation. Zero ticks yields 0.0.
     */
    public static double ticksToOADate(long ticks) {
        if (ticks == 0) {
            return 0.0;
        }
        // A value under one day is a bare time of day and is placed on the OLE zero day. For
        // example, 6 hours of ticks gives 0.25.
        if (ticks < TICKS_PER_DAY) {
            ticks += OLE_EPOCH_TICKS;
        }
        // Dates before year 100 have no OLE value and are rejected.
        if (ticks < OLE_MIN_TICKS) {
            throw new IllegalStateException("Arg_OleAutDateInvalid");
        }
        long millis = (ticks - OLE_EPOCH_TICKS) / TICKS_PER_MILLISECOND;
        // Re-encodes negative dates so the fraction counts forward. −64,800,000 ms has remainder
        // −64,800,000, and subtracting (−64,800,000 + 86,400,000) × 2 gives −108,000,000, which is
        // −1.25.
        if (millis < 0) {
            long frac = millis % MILLIS_PER_DAY;
            if (frac != 0) millis -= (frac + MILLIS_PER_DAY) * 2;
       }
        return (double)millis / MILLIS_PER_DAY;
    }
    
    /**
     * Treats the ticks as a UTC instant. It converts to Java epoch millis, adds the default zone's
     * offset at that instant, and goes back to ticks. A negative result is clamped to 0.
     */
    public final long toLocalTicks() {
        double millis = (getInternalTicks() / (double) TICKS_PER_MILLISECOND - (double) EPOCH_0001_MILLIS);
        TimeZone tz = TimeZone.getDefault();
        double value =  millis + (double) EPOCH_0001_MILLIS + (double) tz.getOffset((long) millis);
        if (value < 0.0) {
            value = 0.0;
        }
        return (long) (value * TICKS_PER_MILLISECOND);
    }
    
    /**
     * Subtracts the default zone's offset. The offset is looked up at the local millis read as if
     * they were UTC, so near a daylight-saving change it can differ from the offset actually in
     * force.
     */
    public final long toUtcTicks() {
        double millis = (getInternalTicks() / (double) TICKS_PER_MILLISECOND - (double) EPOCH_0001_MILLIS);
        TimeZone tz = TimeZone.getDefault();
        double value =  millis + (double)EPOCH_0001_MILLIS - (double) tz.getOffset((long) millis);
        if (value < 0.0) {
            value = 0.0;
        }
        return (long) (value * TICKS_PER_MILLISECOND);
    }
    
    /**
     * Builds a Date from the calendar fields in the JVM default zone, ignoring the kind bits.
     * GregorianCalendar months are 0-based, hence the −1.
     */
    public static Date toDate(DateTime value){
        if (value == null) return null;
        Calendar calendar = new GregorianCalendar(
                value.getYear(),
                value.getMonth() - 1,
                value.getDay(),
                value.getHour(),
                value.getMinute(),
                value.getSecond());
        calendar.set(Calendar.MILLISECOND, value.getMillisecond());
        return calendar.getTime();
    }
    
    /**
     * Rewrites a .NET-style pattern into a SimpleDateFormat-style one. Text inside double or
     * single quotes is copied unchanged. For example, "dddd HH:mm:ss.fff tt" becomes "EEEE
     * HH:mm:ss.SSS aa".
     */
    public static String toJavaFormat(String format) {
        StringBuffer buffer = new StringBuffer();
        // After splitting on the quote character, even-indexed pieces lie outside quotes and odd
        // ones inside. The quote is re-added between pieces.
        String[] pieces = format.split("\"");
        for (int i = 0; i < pieces.length; i++) {
            if (i % 2 == 0) {
                String[] parts = pieces[i].split("'");
                StringBuffer buffer1 = new StringBuffer();
                for (int j = 0; j < parts.length; j++) {
                    if (j % 2 == 0) {
                        // "dddd" is replaced before "ddd" so a four-letter run is not turned into
                        // "EEEd".
                        String s = parts[j].replaceAll("dddd", "EEEE");
                        s = s.replaceAll("ddd", "EEE");
                        s = s.replaceAll("f", "S");
                        s = s.replaceAll("g", "G");
                        s = s.replaceAll("t", "a");
                        // Every z becomes Z first, then any ZZZ collapses back to a single z. So
                        // "zzz" ends up as "z" and a lone "z" as "Z".
                        s = s.replaceAll("z", "Z");
                        s = s.replaceAll("ZZZ", "z");
                        buffer1.append(s);
                        if (j < parts.length - 1) buffer1.append("'");
                    } else {
                        buffer1.append(parts[j]);
                        buffer1.append("'");
                    }
                }
                buffer.append(buffer1);
                if (i < pieces.length - 1) buffer.append("\"");
            } else {
               buffer.append(pieces[i]);
               buffer.append("\"");
            }
        }
        return buffer.toString();
    }

    /**
     * Java epoch millis to ticks since year 1. For example, 0 becomes 621,355,968,000,000,000
     * ticks (1970-01-01). Dates before year 1 clamp to tick 0.
     */
    public static long millisToTicks(long value) {
        long millis = value + EPOCH_0001_MILLIS;
        if (millis < 0) millis = 0;
        return millis * TICKS_PER_MS;
    }

    /**
     * Reads the Date's fields in the JVM default zone into an unspecified-kind value. Null gives
     * the zero-tick value.
     */
    public static DateTime fromDate(Date date) {
        if (date == null) return new DateTime();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return new DateTime(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND)
            );
    }
    
    /**
     * The standard single-letter formats enumerated by getDateTimeFormats(info), in this order.
     */
    public char[] FORMAT_CHARS = new char[] {
        'd', 'D', 'f', 'F', 'g', 'G', 'm', 'M', 'o', 'O', 'r', 'R', 's', 't', 'T', 'u', 'U', 'y', 'Y'
    };
    
    /**
     * Formats this value once for each pattern the culture lists under the letter. Unlisted
     * letters throw InvalidFormatException.
     */
    public final String[] getDateTimeFormats(char c, com.aspose.barcode.internal.globalization.DateTimeFormatData info) {
        switch (c) {
            case 'D':
            case 'Y':
            case 'm':
            case 'M':
            case 'y':
            case 'd':
            case 'g':
            case 'G':
                {
                    String[] pieces = info.getAllDateTimePatterns(c);
                    String[] dates = new String[pieces.length];
                    for (int i = 0; i < pieces.length; i++) {
                        dates[i] = toString(pieces[i], info);
                    }
                    return dates;
                }
            case 'f':
            case 'F':
            case 't':
            case 'T':
                {
                    String[] pieces = info.getAllDateTimePatterns(c);
                    String[] dates = new String[pieces.length];
                    for (int i = 0; i < pieces.length; i++) {
                        dates[i] = toString(pieces[i], info);
                    }
                    return dates;
                }
             case 'R':
             case 'r':
                {
                    String[] dates = new String[1];
                    // r and R are formatted with the invariant culture data instead of the
                    // supplied one.
                    dates[0] = toString(new String(new char[] {c}), com.aspose.barcode.internal.globalization.DateTimeFormatData.getInvariantInfo());
                    return dates;
                }
             case 'u':
             case 'o':
             case 's':
             case 'O':
                {
                    String[] dates = new String[1];
                    dates[0] = toString(new String(new char[] {c}), info);
                    return dates;
                 }
            case 'U':
                {
                    // The UTC-converted value is formatted, not this one.
                    DateTime dateTime = toUniversalTime();
                    String[] pieces = info.getAllDateTimePatterns(c);
                    String[] dates = new String[pieces.length];
                    for (int i = 0; i < pieces.length; i++) {
                        dates[i] = dateTime.toString(pieces[i], info);
                    }
                    return dates;
                }
            default:
                throw new com.aspose.barcode.internal.core.InvalidFormatException();
        }
    }

    /**
     * Concatenates the results for every letter in FORMAT_CHARS into one array, in that order.
     */
    public final String[] getDateTimeFormats(com.aspose.barcode.internal.globalization.DateTimeFormatData info) {
        com.aspose.barcode.internal.collections3.StringList set = new com.aspose.barcode.internal.collections3.StringList();
        for (int i = 0; i < FORMAT_CHARS.length; i++) {
            String[] dates = getDateTimeFormats(FORMAT_CHARS[i], info);
            for (int j = 0; j < dates.length; j++) {
                set.add(dates[j]);
            }
        }
        return (String[]) ArrayBase.getData(set.toArray(com.aspose.barcode.internal.math.NumberUtil.typeOf(String.class)));
    }
    
    /**
     * Instance formatting behind a null check that throws NullReferenceException.
     */
    public static String format(DateTime dateTime) {
        if (dateTime != null) {
            return dateTime.toString();
        } else {
            throw new NullReferenceException();
        }
    }
    
    public static String format(DateTime dateTime, String format) {
        if (dateTime != null) {
            return dateTime.toString(format);
        } else {
            throw new NullReferenceException();
        }
    }
    
    public static String format(DateTime dateTime, com.aspose.barcode.internal.globalization.CultureInfo culture) {
        if (dateTime != null) {
            return dateTime.toString(culture);
        } else {
            throw new NullReferenceException();
        }
    }
    
    public static String format(DateTime dateTime, String format, com.aspose.barcode.internal.globalization.CultureInfo culture) {
        if (dateTime != null) {
            return dateTime.toString(format, culture);
        } else {
            throw new NullReferenceException();
        }
    }
    
    public static String format(DateTime dateTime, String format, com.aspose.barcode.internal.globalization.DateTimeFormatData info) {
        if (dateTime != null) {
            return dateTime.toString(format, info);
        } else {
            throw new NullReferenceException();
        }
    }
    
    /**
     * Picks a candidate pattern list from the order of d, M and y in the culture's short date
     * pattern. "yyyy-MM-dd" (y < M < d) gives list A, "dd.MM.yyyy" gives C, and "M/d/yyyy" gives
     * D. A pattern missing any of the letters falls back to the default list.
     */
    public static String[] getParsePatterns(com.aspose.barcode.internal.globalization.DateTimeFormatData info) {
        int d = info.getShortDatePattern().indexOf('d');
        int M = info.getShortDatePattern().indexOf('M');
        int y = info.getShortDatePattern().indexOf('y');
        if (d != -1 && M != -1 && y != -1) {
            if (y < M) {
                if (M < d) {
                    return MONTH_NAME_FORMATS_A;
                } else if (y < d) {
                    return MONTH_NAME_FORMATS_B;
                } else {
                    return DEFAULT_DATE_FORMATS;
                }
            } else {
                if (d < M) {
                    return MONTH_NAME_FORMATS_C;
                } else if (d < y) {
                    return MONTH_NAME_FORMATS_D;
                } else {
                    return DEFAULT_DATE_FORMATS;
                }
            }
        }
        return DEFAULT_DATE_FORMATS;
    }
    
    /**
     * Lenient parse that tries candidate patterns until one fits. First come the short-date-order
     * list, each retried with time patterns appended when text is left over. Then come month/day
     * or year/month patterns, then time-first combinations, and last every culture pattern.
     * result[0] and resultOffset[0] receive the outcome. On failure with throwOnError,
     * exception1[0] gets the error and no exception is thrown here.
     */
    public static boolean tryParse(
            String dateTimeString,
            NumberStyle style,
            int flags,
            DateTime[] result,
            DateTimeOffset[] resultOffset,
            boolean throwOnError,
            RuntimeException[] exception1) {
        // The offset is reset first so every exit leaves a defined offset.
        resultOffset[0] = new DateTimeOffset(0L, TimeSpan.ZERO.Clone());
        if ((dateTimeString == null) || (dateTimeString.length() == 0)) {
            if (throwOnError) {
                exception1[0] =  new com.aspose.barcode.internal.core.InvalidFormatException(PARSE_ERROR_MESSAGE);
            }
            // result[0] must already hold a writable DateTime, since the failure value is copied
            // into it rather than assigned.
            MIN_VALUE.CloneTo(result[0]);
            return false;
        }
        // A null provider means the current culture.
        if (style == null) style = com.aspose.barcode.internal.globalization.CultureInfo.getCurrentCulture();
        final com.aspose.barcode.internal.globalization.DateTimeFormatData currentDateData = com.aspose.barcode.internal.globalization.DateTimeFormatData.getInstance(style);
        String[] formats = getParsePatterns(currentDateData);
        
        if (formats == null) {
            MIN_VALUE.CloneTo(result[0]);
            return false;
        }
        
        // set when a five digit year was seen by an earlier attempt
        boolean longYear = false;
        // The five-digit-year flag is carried from attempt to attempt through the last holder
        // argument of tryParsePattern.
        for (int i = 0; i < formats.length; i++) {
            String format = formats[i];
            boolean[] incompleteHolder = new boolean[1];
            incompleteHolder[0] = false;
            boolean[] longYearHolder = new boolean[1];
            longYearHolder[0] = longYear;
            // An empty appended pattern lets trailing spaces, commas, AM/PM, day names and Z or
            // GMT be consumed after the date. When other text is left at a clean boundary,
            // incompleteHolder comes back true.
            boolean parsed = tryParsePattern(dateTimeString, format, "", false, result, resultOffset, currentDateData, flags, true, incompleteHolder, longYearHolder);
            boolean incomplete = incompleteHolder[0];
            boolean yearFlag = longYearHolder[0];
            if (parsed) {
                return true;
            }
            // the date matched but text remains: retry with a time pattern appended
            if (incomplete) {
                // Time patterns are tried in TIME_FORMATS order and the first full match wins. For
                // example, "2024-03-01 10:20" matches "yyyy/M/d" with "H:m" appended, because the
                // lenient '/' also accepts '-'.
                for (int k = 0; k < TIME_FORMATS.length; k++) {
                    incompleteHolder[0] = incomplete;
                    longYearHolder[0] = yearFlag;
                    boolean parsedWithTime = tryParsePattern(dateTimeString, format, TIME_FORMATS[k], false, result, resultOffset, currentDateData, flags, true, incompleteHolder, longYearHolder);
                    incomplete = incompleteHolder[0];
                    yearFlag = longYearHolder[0];
                    if (parsedWithTime) {
                        return true;
                    }
                }
            }
            // Only the flag state after the last retry is kept for the next date pattern.
            longYear = yearFlag;
        }
        
        // Second phase: the month/day pattern decides whether day-first or month-first fallbacks
        // are tried. A culture pattern missing d or M ends the parse with an error.
        int d = currentDateData.getMonthDayPattern().indexOf('d');
        int M = currentDateData.getMonthDayPattern().indexOf('M');
        if (d != -1 && M != -1) {
            String[] mm_dd_time_formats;
            // Day before month selects YEAR_MONTH_FORMATS, otherwise MONTH_DAY_FORMATS.
            if (d < M) {
                mm_dd_time_formats = YEAR_MONTH_FORMATS;
            } else {
                mm_dd_time_formats = MONTH_DAY_FORMATS;
            }
            for (int i = 0; i < mm_dd_time_formats.length; i++) {
                boolean[] incompleteHolder = new boolean[1];
                incompleteHolder[0] = false;
                boolean[] longYearHolder = new boolean[1];
                longYearHolder[0] = longYear;
                boolean parsed = tryParsePattern(dateTimeString, mm_dd_time_formats[i], "", false, result, resultOffset, currentDateData, flags, true, incompleteHolder, longYearHolder);
                longYear = longYearHolder[0];
                if (parsed) {
                    return true;
                }
            }
            // Time-first input. Each time pattern is tried alone, then with a partial date pattern
            // appended, then with a full date pattern appended.
            for (int i = 0; i < TIME_FORMATS.length; i++) {
                String timeFormat = TIME_FORMATS[i];
                boolean[] incompleteHolder = new boolean[1];
                incompleteHolder[0] = false;
                boolean[] longYearHolder = new boolean[1];
                longYearHolder[0] = longYear;
                boolean parsed = tryParsePattern(dateTimeString, timeFormat, "", false, result, resultOffset, currentDateData, flags, false, incompleteHolder, longYearHolder);
                boolean incomplete = incompleteHolder[0];
                boolean yearFlag = longYearHolder[0];
                if (parsed) {
                    return true;
                }
                if (incomplete) {
                    for (int k = 0; k < mm_dd_time_formats.length; k++) {
                        incompleteHolder[0] = incomplete;
                        longYearHolder[0] = yearFlag;
                        boolean parsedWithDate = tryParsePattern(dateTimeString, timeFormat, mm_dd_time_formats[k], false, result, resultOffset, currentDateData, flags, false, incompleteHolder, longYearHolder);
                        incomplete = incompleteHolder[0];
                        yearFlag = longYearHolder[0];
                        if (parsedWithDate) {
                            return true;
                        }
                    }
                    for (int k = 0; k < formats.length; k++) {
                        String dateFormat = formats[k];
                        // Date patterns ending in the literal T are skipped, since after a time
                        // they cannot match.
                        if (dateFormat.charAt(dateFormat.length() - 1) != 'T') {
                            incompleteHolder[0] = incomplete;
                            longYearHolder[0] = yearFlag;
                            boolean parsedWithDate = tryParsePattern(dateTimeString, timeFormat, dateFormat, false, result, resultOffset, currentDateData, flags, false, incompleteHolder, longYearHolder);
                            incomplete = incompleteHolder[0];
                            yearFlag = longYearHolder[0];
                            if (parsedWithDate) {
                                return true;
                            }
                        }
                    }
                }
                longYear = yearFlag;
            }
            boolean[] longYearHolder = new boolean[1];
            longYearHolder[0] = longYear;
            // Last resort: every culture pattern, matched without an appended pattern. The holder
            // passed in the flag position carries the five-digit-year state.
            if (tryParseAny(dateTimeString, currentDateData.getAllDateTimePatterns(), currentDateData, flags, result, false, longYearHolder, throwOnError, exception1)) {
                return true;
            }
            if (!throwOnError) {
                return false;
            }
            exception1[0] = new InvalidFormatException(PARSE_ERROR_MESSAGE);

            return false;
        }
        // Reached only when the month/day pattern lacks d or M. The error text quotes that
        // pattern.
        MIN_VALUE.CloneTo(result[0]);
        if (throwOnError) {
            exception1[0] = new InvalidFormatException(StringHelper.format("Order of month and date is not defined by {0}",
                new Object[] {currentDateData.getMonthDayPattern()}));
        }
        return false;
    }

    /**
     * False past the end instead of throwing, so callers can probe the character after a match.
     */
    public static boolean isLetterAt(String value, int start) {
        return (start < value.length()) && Character.isLetter(value.charAt(start));
    }

    /**
     * Reads an unsigned decimal. Returns the number, and the digit count in outChars[0], or −1
     * there on failure. With fixed width (obligatoryContinuousOfDigits and not withTimeZone),
     * exactly max digits are required: "7:" fails for HH. Otherwise up to max leading digits are
     * counted: "7:05" with min 1, max 2 reads 7 with one character.
     */
    public static int parseDigits(String value, int startPosition, int minNumberOfDigits, int maxNumberOfDigits,
        boolean obligatoryContinuousOfDigits, boolean withTimeZone, int[] outChars) {
        int number = 0;
        int numberOfDigits = maxNumberOfDigits;
        // Flexible mode counts the leading digits that are actually present, stopping at max.
        if (withTimeZone || !obligatoryContinuousOfDigits) {
            int count = 0;
            for (int i = startPosition; i < value.length() && i < startPosition + maxNumberOfDigits; i++) {
                if (Character.isDigit(value.charAt(i))) count++;
                else break;
            }
            numberOfDigits = count;
        }
        if (numberOfDigits < minNumberOfDigits) {
            outChars[0] = -1;
            return 0;
        }
        // Fixed-width mode can ask for more characters than remain. This guards the loop below.
        if ((value.length() - startPosition) < numberOfDigits) {
            outChars[0] = -1;
            return 0;
        }
        for (int i = startPosition; i < startPosition + numberOfDigits; i++) {
            char c = value.charAt(i);
            if (!Character.isDigit(c)) {
                outChars[0] = -1;
                return 0;
            }
            // Accumulates base-10 digits. At most four digits are read here, so the int cannot
            // overflow.
            number = number * 10 + ((byte) (c - '0') & 0xff);
        }
        outChars[0] = numberOfDigits;
        return number;
    }

    /**
     * Returns the index of the first name, searching from the last index down, that matches at the
     * position, with the matched length in outChars[0], or −1. The first array is the culture's
     * names and the second the invariant ones, which are tried only in lenient mode. Empty names
     * are skipped.
     */
    public static int matchPattern(String value, int startPosition, String[] namesPatternShort, String[] namesPatternLong, boolean throwOnError,
        int[] outChars) {
        for (int i = namesPatternShort.length - 1; i >= 0; i--) {
            // In lenient mode, when the invariant name is longer it is tried first, so a full name
            // wins over a shorter culture form that would stop part-way.
            if (!throwOnError && (namesPatternLong[i].length() > namesPatternShort[i].length())) {
                if ((namesPatternLong[i].length() > 0) && matchesAt(value, startPosition, 0, namesPatternLong[i], outChars)) {
                    return i;
                }
                if ((namesPatternShort[i].length() > 0) && matchesAt(value, startPosition, 0, namesPatternShort[i],
                    outChars)) {
                    return i;
                }
                continue;
            }
            if ((namesPatternShort[i].length() > 0) && matchesAt(value, startPosition, 0, namesPatternShort[i], outChars)) {
                return i;
            }
            if (!throwOnError && (namesPatternLong[i].length() > 0) && matchesAt(value, startPosition, 0, namesPatternLong[i],
                outChars)) {
                return i;
            }
        }
        outChars[0] = -1;
        return -1;
    }

    /**
     * Compares fstValue, or only its first minNumberOfChars characters when that is positive, at
     * the position through StringHelper.compare. The matched length goes in outChars[0], or −1. An
     * empty fstValue matches zero characters.
     */
    public static boolean matchesAt(String value, int position, int minNumberOfChars, String fstValue, int[] outChars) {
        int fstLength = minNumberOfChars > 0 ? minNumberOfChars : fstValue.length();

        if ((position + fstLength) <= value.length()) {
            if (StringHelper.compare(value, position, fstValue, 0, fstLength, true, com.aspose.barcode.internal.globalization.CultureInfo.getInvariantCulture()) == 0) {
                outChars[0] = fstLength;
                return true;
            }
        }
        outChars[0] = -1;
        return false;
    }

    /**
     * Matches an AM/PM designator and stores 0 (AM) or 1 (PM) in outPosition[0]. The withTimeZone
     * argument receives the strict flag from tryParsePattern. PM is checked before AM, against the
     * invariant designator only in lenient mode and against the culture designator when it is
     * non-empty.
     */
    public static boolean matchesDatePart(String value, int position, int minNumberOfChars, com.aspose.barcode.internal.globalization.DateTimeFormatData dateData,
        boolean withTimeZone, int[] outChars, int[] outPosition) {
        outChars[0] = -1;
        // Only one designator per string. Once ampm is set, a second one fails.
        if (outPosition[0] != -1) {
            return false;
        }
        // Without a letter here, a match succeeds only for a culture whose AM designator is empty.
        // It consumes nothing and sets AM only in strict mode.
        if (!isLetterAt(value, position)) {
            if (!"".equals(dateData.getAMDesignator())) {
                return false;
            }
            if (withTimeZone) {
                outPosition[0] = 0;
            }
            outChars[0] = 0;
            return true;
        }

        final com.aspose.barcode.internal.globalization.DateTimeFormatData neutralDateData =
                com.aspose.barcode.internal.globalization.DateTimeFormatData.getInvariantInfo();
        // Lenient mode accepts the invariant PM designator as well as the culture's own.
        if ((!withTimeZone && matchesAt(value, position, minNumberOfChars, neutralDateData.getPMDesignator(),
                    outChars)) || (!"".equals(dateData.getPMDesignator()) && matchesAt(value, position,
                    minNumberOfChars, dateData.getPMDesignator(), outChars))) {
            outPosition[0] = 1;
        } else if ((withTimeZone || !matchesAt(value, position, minNumberOfChars, neutralDateData.getAMDesignator(), outChars)) && !matchesAt(value,
                    position, minNumberOfChars, dateData.getAMDesignator(), outChars)) {
            return false;
        } else if (!withTimeZone && outChars[0] == 0) {
            return true;
        } else {
            outPosition[0] = 0;
        }
        return true;
    }

    /**
     * The culture's time separator. Lenient mode also accepts ':'.
     */
    public static boolean matchesTimeSeparator(String value, int position, com.aspose.barcode.internal.globalization.DateTimeFormatData info,
        boolean throwOnError, int[] outChars) {
        return matchesAt(value, position, 0, info.getTimeSeparator(), outChars) || (!throwOnError && matchesAt(value, position, 0, ":",
            outChars));
    }

    /**
     * Matches a date separator of exactly one character. Strict mode demands '/'. Lenient mode
     * accepts any single character that is not a time separator, digit or letter, such as '-', '.'
     * or '/'. position must be inside the string.
     */
    public static boolean matchesSeparator(String value, int position, com.aspose.barcode.internal.globalization.DateTimeFormatData info, boolean strictParsing,
        int[] outChars) {
        outChars[0] = -1;
        if (strictParsing && (value.charAt(position) != '/')) {
            return false;
        }
        if (matchesTimeSeparator(value, position, info, strictParsing, outChars) || Character.isDigit(value.charAt(position))
            || Character.isLetter(value.charAt(position))) {
            return false;
        }
        outChars[0] = 1;
        return true;
    }

    /**
     * Tries each pattern in turn as a whole-string match with no appended pattern and copies the
     * first success into dateTimeValue1[0]. A null or empty entry stops the search. On failure the
     * MIN_VALUE ticks are copied in. The error is set only when strickParsing is true.
     */
    public static boolean tryParseAny(String dateTimeString, String[] formats, com.aspose.barcode.internal.globalization.DateTimeFormatData dateData, int flags,
        DateTime[] dateTimeValue1, boolean throwOnError, boolean[] styleErred, boolean strickParsing, RuntimeException[] error) {
        boolean success = false;
        for (int i = 0; i < formats.length; i++) {
            DateTime dateTimeValue = new DateTime();
            // Entries after a null or empty one are never tried.
            if ((formats[i] == null) || StringHelper.isEqual(formats[i], "")) {
                break;
            }
            DateTimeOffset offset = new DateTimeOffset();
            DateTime[] refData = new DateTime[1];
            refData[0] = dateTimeValue;
            DateTimeOffset[] refData1 = new DateTimeOffset[1];
            refData1[0] = offset;
            boolean[] refData2 = new boolean[1];
            refData2[0] = success;
            // The null appended pattern keeps tryParsePattern out of its lenient appended mode,
            // even when throwOnError is false.
            boolean result = tryParsePattern(dateTimeString, formats[i], null, throwOnError,
                refData, refData1, dateData, flags, false, refData2, styleErred);
            refData[0].CloneTo(dateTimeValue);
            refData1[0].CloneTo(offset);
            success = refData2[0];
            if (result) {
                dateTimeValue.CloneTo(dateTimeValue1[0]);
                return true;
            }
        }
        // The error is recorded, not thrown. parseExact throws it.
        if (strickParsing) {
            error[0] = new InvalidFormatException("Invalid format string");
        }
        MIN_VALUE.CloneTo(dateTimeValue1[0]);

        return false;
    }

    /**
     * Walks the pattern and the input together and builds the result only if both are fully
     * consumed. throwOnError selects strict matching: fixed digit widths, culture-only names and
     * '/' as the only date separator. A non-null appended pattern in lenient mode allows leading
     * tokens to be skipped and a second pattern to follow the first. styleErred[0] reports text
     * left over at a clean boundary. styleNotExpecting[0] carries the five-digit-year flag.
     */
    public static boolean tryParsePattern(String dateTimeString, String formatDateTime, String timeZoneFormatString, boolean throwOnError,
        DateTime[] result, DateTimeOffset[] resultOffset, com.aspose.barcode.internal.globalization.DateTimeFormatData dateData, int flags,
        boolean strictParsing, boolean[] styleErred, boolean[] styleNotExpecting) {
        boolean useUtc = false;
        boolean useInvariant = false;
        boolean flexibleDigits = false;
        resultOffset[0] = new DateTimeOffset(0L, TimeSpan.ZERO.Clone());
        // in this mode the appended pattern is tried and designators, day names and zone markers may appear anywhere
        boolean wrongFormat = !throwOnError && (timeZoneFormatString != null);
        styleErred[0] = false;
        com.aspose.barcode.internal.globalization.DateTimeFormatData neutralDateData =
                com.aspose.barcode.internal.globalization.DateTimeFormatData.getInvariantInfo();
        String formatDateTimeString;
        // A one-letter format is a standard specifier expanded through the culture data. The
        // expansion may also request UTC output or invariant culture data.
        if (formatDateTime.length() == 1) {
            boolean[] utcHolder = new boolean[1];
            utcHolder[0] = useUtc;
            boolean[] invariantHolder = new boolean[1];
            invariantHolder[0] = useInvariant;
            formatDateTimeString = com.aspose.barcode.internal.core.DateTimeFormatter2.getSymbolValue(formatDateTime.charAt(0), dateData, utcHolder,
                    invariantHolder);
            useUtc = utcHolder[0];
            useInvariant = invariantHolder[0];
        } else {
            formatDateTimeString = formatDateTime;
        }
        // Starts each attempt from a fresh zero value, so a failed attempt never leaves a partial
        // result behind.
        result[0] = new DateTime(0L);
        if (formatDateTimeString == null) return false;
        if (dateTimeString == null) return false;
        // Bits 1 and 2 trim leading and trailing whitespace from both the pattern and the input.
        if ((flags & 1) != 0) {
            formatDateTimeString = StringHelper.trimStart(formatDateTimeString, (char[])null);
            dateTimeString = StringHelper.trimStart(dateTimeString, (char[])null);
        }
        if ((flags & 2) != 0) {
            formatDateTimeString = StringHelper.trimEnd(formatDateTimeString, (char[])null);
            dateTimeString = StringHelper.trimEnd(dateTimeString, (char[])null);
        }
        // When the specifier requires invariant data, culture names are no longer consulted.
        if (useInvariant) {
            dateData = neutralDateData;
        }
        // Bit 4 makes digit fields variable width and lets whitespace be skipped even in strict
        // mode.
        int innerWhiteFlag = flags & 4;
        if (innerWhiteFlag != 0) {
            flexibleDigits = true;
        }
        int formatLength = formatDateTimeString.length();
        if (formatLength == 0) return false;

        // −1 marks a field the input has not supplied yet. Most fields fail if seen twice, and
        // missing ones get defaults after the loop.
        int day = -1;
        int month = -1;
        int year = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;
        double second_fraction = -1.0;
        int dayOfWeek = -1;
        int ampm = -1;
        int offsetSign = -1;
        int offsetHours = -1;
        int offsetMinutes = -1;
        boolean hourIs24 = false;
        // Seeded from the specifier's UTC request. Later set by a Z, GMT or K match.
        boolean dateTimeStringGMT = useUtc;
        String currentDateFormatString = formatDateTimeString;
        boolean firstFormat = true;
        // Set when a pattern ending in T gives way to the appended pattern. It stops designators
        // and day names from being consumed at the start of the time part.
        boolean appendedAfterT = false;
        int repeat = 0;
        int formatPosition = 0;
        int dataPosition = 0;

        // Each pass consumes at least one format or input element, or switches to the appended
        // pattern, until the input is used up or a break or return ends the walk.
        while (dataPosition != dateTimeString.length()) {
            int matched = 0;
            // Runs only at the very start of the current pattern, in lenient appended mode. It
            // strips free-floating tokens: Z or GMT, an AM/PM designator, a day name, whitespace
            // and commas. Each token is taken only when no letter follows it.
            if (wrongFormat && formatPosition + repeat == 0) {
                boolean letter = isLetterAt(dateTimeString, dataPosition);
                if (letter) {
                    // A single Z counts as one matched character. Otherwise matched gets 3 for a
                    // GMT match or −1, and only a positive count is consumed.
                    if (dateTimeString.charAt(dataPosition) == 'Z') {
                        matched = 1;
                    } else {
                        int[] matchedStore = new int[1];
                        matchedStore[0] = matched;
                        matchesAt(dateTimeString, dataPosition, 0, "GMT", matchedStore);
                        matched = matchedStore[0];
                    }
                    if (matched > 0) {
                        int next = dataPosition + matched;
                        if (!isLetterAt(dateTimeString, next)) {
                            dateTimeStringGMT = true;
                            dataPosition = next;
                            continue;
                        }
                    }
                }
                int[] charsStore = new int[1];
                charsStore[0] = matched;
                int[] ampmStore = new int[1];
                ampmStore[0] = ampm;
                // The strict flag is passed in the designator function's zone parameter. Because
                // throwOnError is false whenever this block runs, a zero-length match never sets
                // ampm here.
                boolean designatorFound = !appendedAfterT
                        && matchesDatePart(dateTimeString, dataPosition, 0, dateData, throwOnError, charsStore, ampmStore);
                int designatorChars = charsStore[0];
                int newAmpm = ampmStore[0];
                if (designatorFound) {
                    int next = dataPosition + designatorChars;
                    // A designator followed by a letter is part of a word, so it is discarded
                    // rather than consumed.
                    if (isLetterAt(dateTimeString, next)) {
                        newAmpm = -1;
                    } else if (designatorChars > 0) {
                        ampm = newAmpm;
                        dataPosition = next;
                        continue;
                    }
                }
                // A day name here only sets dayOfWeek, which is later checked against the parsed
                // date.
                if (!appendedAfterT && dayOfWeek == -1 && letter) {
                    charsStore[0] = designatorChars;
                    dayOfWeek = matchPattern(dateTimeString, dataPosition, dateData.getDayNames(), neutralDateData.getDayNames(),
                            throwOnError, charsStore);
                    int dayChars = charsStore[0];
                    if (dayOfWeek == -1) {
                        charsStore[0] = dayChars;
                        dayOfWeek = matchPattern(dateTimeString, dataPosition, dateData.getAbbreviatedDayNames(),
                                neutralDateData.getAbbreviatedDayNames(), throwOnError, charsStore);
                        dayChars = charsStore[0];
                    }
                    if (dayOfWeek != -1) {
                        int next = dataPosition + dayChars;
                        if (!isLetterAt(dateTimeString, next)) {
                            ampm = newAmpm;
                            dataPosition = next;
                            continue;
                        }
                    }
                    dayOfWeek = -1;
                }
                // A leading separator is dropped without moving in the pattern.
                if (CharHelper.isWhiteSpace(dateTimeString.charAt(dataPosition)) || dateTimeString.charAt(dataPosition) == ',') {
                    dataPosition++;
                    ampm = newAmpm;
                    continue;
                }
                ampm = newAmpm;
            }
            int chars = 0;
            // formatPosition marks the first letter of a run and repeat counts extra copies.
            // endPosition is the run's last letter.
            int endPosition = formatPosition + repeat;
            if (endPosition < formatLength) {
                boolean exactDigits = true;
                int quotedLength;
                // Quoted literal text must appear character for character in the input. Running
                // out of input fails.
                if (formatDateTimeString.charAt(formatPosition) == '\'') {
                    int next;
                    for (quotedLength = 1; (next = formatPosition + quotedLength) < formatLength
                            && formatDateTimeString.charAt(next) != '\''; quotedLength++) {
                        if (dataPosition == dateTimeString.length()
                                || dateTimeString.charAt(dataPosition) != formatDateTimeString.charAt(next)) {
                            return false;
                        }
                        dataPosition++;
                    }
                } else if (formatDateTimeString.charAt(formatPosition) == '"') {
                    int next;
                    for (quotedLength = 1; (next = formatPosition + quotedLength) < formatLength
                            && formatDateTimeString.charAt(next) != '"'; quotedLength++) {
                        if (dataPosition == dateTimeString.length()
                                || dateTimeString.charAt(dataPosition) != formatDateTimeString.charAt(next)) {
                            return false;
                        }
                        dataPosition++;
                    }
                } else {
                    // A backslash makes the next pattern character a literal, matched exactly. A
                    // trailing backslash fails.
                    if (formatDateTimeString.charAt(formatPosition) == '\\') {
                        formatPosition += repeat + 1;
                        repeat = 0;
                        if (formatPosition >= formatLength) {
                            return false;
                        }
                        if (dateTimeString.charAt(dataPosition) != formatDateTimeString.charAt(formatPosition)) {
                            return false;
                        }
                        dataPosition++;
                        formatPosition++;
                        continue;
                    }
                    if (formatDateTimeString.charAt(formatPosition) != '%') {
                        // Pattern matching proper runs unless the input has whitespace here, or
                        // the input has a comma against whitespace or, in lenient mode, against
                        // '/'. Those cases go to the whitespace handling further down.
                        if (!CharHelper.isWhiteSpace(dateTimeString.charAt(dataPosition))
                                && (dateTimeString.charAt(dataPosition) != ','
                                        || (throwOnError || formatDateTimeString.charAt(formatPosition) != '/')
                                                && !CharHelper.isWhiteSpace(formatDateTimeString.charAt(formatPosition)))) {
                            // count the repeated pattern letters first
                            int next = endPosition + 1;
                            // For "yyyy" this loop runs three times, leaving repeat at 3 before
                            // the switch sees 'y'.
                            if (next < formatLength && formatDateTimeString.charAt(next) == formatDateTimeString.charAt(endPosition)) {
                                repeat++;
                                continue;
                            }
                            switch (formatDateTimeString.charAt(formatPosition)) {
                                // A literal dot matches a dot. If the input has none and the
                                // pattern continues with F, the whole optional fraction run is
                                // skipped.
                                case '.':
                                    if (dateTimeString.charAt(dataPosition) == '.') {
                                        repeat = 0;
                                        chars = 1;
                                        break;
                                    }
                                    if (++formatPosition < formatLength && formatDateTimeString.charAt(formatPosition) == 'F') {
                                        int following;
                                        for (; (following = formatPosition + 1) < formatLength
                                                && formatDateTimeString.charAt(following) == 'F'; formatPosition = following) {
                                        }
                                        repeat = 0;
                                        chars = 0;
                                        break;
                                    }
                                    return false;
                                // Date separator. On success matchesSeparator sets chars to 1.
                                case '/': {
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    boolean failed = !matchesSeparator(dateTimeString, dataPosition, dateData, throwOnError, store);
                                    chars = store[0];
                                    if (failed) {
                                        return false;
                                    }
                                    repeat = 0;
                                    break;
                                }
                                case ':': {
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    boolean failed = !matchesTimeSeparator(dateTimeString, dataPosition, dateData, throwOnError, store);
                                    chars = store[0];
                                    if (failed) {
                                        return false;
                                    }
                                    break;
                                }
                                // E-style day name: three letters (repeat 2) use abbreviations,
                                // other counts use full names. It fails if a day name was already
                                // taken.
                                case 'E': {
                                    if (dayOfWeek != -1) {
                                        return false;
                                    }
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    if (repeat == 2) {
                                        dayOfWeek = matchPattern(dateTimeString, dataPosition, dateData.getAbbreviatedDayNames(),
                                                neutralDateData.getAbbreviatedDayNames(), throwOnError, store);
                                    } else {
                                        dayOfWeek = matchPattern(dateTimeString, dataPosition, dateData.getDayNames(),
                                                neutralDateData.getDayNames(), throwOnError, store);
                                    }
                                    chars = store[0];
                                    break;
                                }
                                case 'F':
                                // f demands digits and F allows none. Both store the value as a
                                // fraction: ".125" under fff gives 125 / 10³ = 0.125.
                                case 'f': {
                                    if (formatDateTimeString.charAt(formatPosition) == 'F') {
                                        exactDigits = false;
                                    }
                                    if (repeat <= 6 && second_fraction == -1.0) {
                                        int digits = 0;
                                        // Lenient mode takes all following digits, whatever the
                                        // pattern width. Strict mode takes exactly one digit per
                                        // pattern letter.
                                        if (!throwOnError) {
                                            for (int i = dataPosition; i < dateTimeString.length()
                                                    && Character.isDigit(dateTimeString.charAt(i)); i++) {
                                                digits++;
                                            }
                                        } else {
                                            digits = repeat + 1;
                                        }
                                        int[] store = new int[1];
                                        store[0] = chars;
                                        double fraction = parseDigits(dateTimeString, dataPosition, 0, digits, exactDigits, flexibleDigits, store);
                                        if ((chars = store[0]) == -1) {
                                            return false;
                                        }
                                        second_fraction = fraction / Math.pow(10.0, chars);
                                        break;
                                    }
                                    return false;
                                }
                                // "GMT" in both pattern and input marks UTC and consumes three
                                // characters. A lone G is matched as a literal.
                                case 'G': {
                                    if (dateTimeString.charAt(dataPosition) != 'G') {
                                        return false;
                                    }
                                    int formatEnd = formatPosition + 2;
                                    int dataEnd = dataPosition + 2;
                                    if (formatEnd < formatLength && dataEnd < dateTimeString.length()
                                            && formatDateTimeString.charAt(formatPosition + 1) == 'M'
                                            && dateTimeString.charAt(dataPosition + 1) == 'M'
                                            && formatDateTimeString.charAt(formatEnd) == 'T'
                                            && dateTimeString.charAt(dataEnd) == 'T') {
                                        dateTimeStringGMT = true;
                                        repeat = 2;
                                        chars = 3;
                                        break;
                                    }
                                    repeat = 0;
                                    chars = 1;
                                    break;
                                }
                                // 24-hour field. In strict mode it is refused once an AM/PM
                                // designator has been seen. Values of 24 or more fail.
                                case 'H': {
                                    if (hour == -1 && (wrongFormat || ampm < 0)) {
                                        int[] store = new int[1];
                                        store[0] = chars;
                                        if (repeat == 0) {
                                            hour = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                        } else {
                                            hour = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                        }
                                        chars = store[0];
                                        if (hour >= 24) {
                                            return false;
                                        }
                                        // Remembered so that a 24-hour value combined with AM/PM
                                        // can be rejected in strict mode.
                                        hourIs24 = true;
                                        break;
                                    }
                                    return false;
                                }
                                // Z marks UTC. A sign starts an hh[sep]mm offset. Any other
                                // character leaves K matching nothing.
                                case 'K': {
                                    if (dateTimeString.charAt(dataPosition) == 'Z') {
                                        dataPosition++;
                                        dateTimeStringGMT = true;
                                        break;
                                    }
                                    // No sign: chars stays 0, so K consumes no input and the
                                    // pattern moves on.
                                    if (dateTimeString.charAt(dataPosition) != '+' && dateTimeString.charAt(dataPosition) != '-') {
                                        break;
                                    }
                                    if (offsetSign != -1) {
                                        return false;
                                    }
                                    if (dateTimeString.charAt(dataPosition) == '+') {
                                        offsetSign = 0;
                                    } else if (dateTimeString.charAt(dataPosition) == '-') {
                                        offsetSign = 1;
                                    }
                                    dataPosition++;
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    // Up to two hour digits. A separator is then needed unless
                                    // another digit follows at once, so "+0530" and "+05:30" both
                                    // parse.
                                    offsetHours = parseDigits(dateTimeString, dataPosition, 0, 2, true, flexibleDigits, store);
                                    int hourDigits = store[0];
                                    int afterHours = dataPosition + hourDigits;
                                    if (hourDigits < 0) {
                                        return false;
                                    }
                                    int separatorLength;
                                    if (afterHours < dateTimeString.length() && Character.isDigit(dateTimeString.charAt(afterHours))) {
                                        separatorLength = 0;
                                    } else {
                                        store[0] = hourDigits;
                                        boolean failed = !matchesAt(dateTimeString, afterHours, 0, dateData.getTimeSeparator(), store);
                                        separatorLength = store[0];
                                        if (failed) {
                                            return false;
                                        }
                                    }
                                    dataPosition = afterHours + separatorLength;
                                    store[0] = separatorLength;
                                    int minutes = parseDigits(dateTimeString, dataPosition, 0, 2, true, flexibleDigits, store);
                                    chars = store[0];
                                    if (chars < 0) {
                                        return false;
                                    }
                                    offsetMinutes = minutes;
                                    repeat = 2;
                                    break;
                                }
                                // Month: one or two letters read digits, three read abbreviated
                                // names and four read full names. A name index is 0-based, so 1 is
                                // added, and a failed name search gives 0 with chars −1.
                                case 'M': {
                                    if (month != -1) {
                                        return false;
                                    }
                                    // Lenient mode is permissive: M and MMMM try digits first,
                                    // then MMM and longer try full names and then abbreviations,
                                    // so "3", "March" and "Mar" are all accepted.
                                    if (wrongFormat) {
                                        chars = -1;
                                        if (repeat == 0 || repeat == 3) {
                                            int[] store = new int[1];
                                            store[0] = chars;
                                            month = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                            chars = store[0];
                                        }
                                        if (repeat > 1 && chars == -1) {
                                            int[] store = new int[1];
                                            store[0] = chars;
                                            month = matchPattern(dateTimeString, dataPosition, dateData.getMonthNames(),
                                                    neutralDateData.getMonthNames(), throwOnError, store) + 1;
                                            chars = store[0];
                                        }
                                        if (repeat > 1 && chars == -1) {
                                            int[] store = new int[1];
                                            store[0] = chars;
                                            month = matchPattern(dateTimeString, dataPosition, dateData.getAbbreviatedMonthNames(),
                                                    neutralDateData.getAbbreviatedMonthNames(), throwOnError, store) + 1;
                                            chars = store[0];
                                        }
                                        break;
                                    }
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    if (repeat == 0) {
                                        month = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                    } else if (repeat == 1) {
                                        month = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                    } else if (repeat == 2) {
                                        month = matchPattern(dateTimeString, dataPosition, dateData.getAbbreviatedMonthNames(),
                                                neutralDateData.getAbbreviatedMonthNames(), throwOnError, store) + 1;
                                    } else {
                                        month = matchPattern(dateTimeString, dataPosition, dateData.getMonthNames(),
                                                neutralDateData.getMonthNames(), throwOnError, store) + 1;
                                    }
                                    chars = store[0];
                                    break;
                                }
                                // A Z in the pattern needs a literal Z in the input and marks the
                                // value UTC.
                                case 'Z':
                                    if (dateTimeString.charAt(dataPosition) != 'Z') {
                                        return false;
                                    }
                                    repeat = 0;
                                    chars = 1;
                                    dateTimeStringGMT = true;
                                    break;
                                // d and dd read the day of month. ddd and dddd read a day name
                                // into dayOfWeek instead.
                                case 'd': {
                                    if (repeat < 2 && day != -1 || repeat >= 2 && dayOfWeek != -1) {
                                        return false;
                                    }
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    if (repeat == 0) {
                                        day = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                    } else if (repeat == 1) {
                                        day = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                    } else if (repeat == 2) {
                                        dayOfWeek = matchPattern(dateTimeString, dataPosition, dateData.getAbbreviatedDayNames(),
                                                neutralDateData.getAbbreviatedDayNames(), throwOnError, store);
                                    } else {
                                        dayOfWeek = matchPattern(dateTimeString, dataPosition, dateData.getDayNames(),
                                                neutralDateData.getDayNames(), throwOnError, store);
                                    }
                                    chars = store[0];
                                    break;
                                }
                                // 12-hour field. Hour 12 is stored as 0 so that PM later adds 12:
                                // "12:30 PM" becomes 12:30 and "12:30 AM" becomes 00:30.
                                case 'h': {
                                    if (hour != -1) {
                                        return false;
                                    }
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    if (repeat == 0) {
                                        hour = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                    } else {
                                        hour = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                    }
                                    chars = store[0];
                                    if (hour > 12) {
                                        return false;
                                    }
                                    if (hour == 12) {
                                        hour = 0;
                                    }
                                    break;
                                }
                                case 'm': {
                                    if (minute != -1) {
                                        return false;
                                    }
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    if (repeat == 0) {
                                        minute = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                    } else {
                                        minute = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                    }
                                    chars = store[0];
                                    if (minute >= 60) {
                                        return false;
                                    }
                                    break;
                                }
                                case 's': {
                                    if (second != -1) {
                                        return false;
                                    }
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    if (repeat == 0) {
                                        second = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                    } else {
                                        second = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                    }
                                    chars = store[0];
                                    if (second >= 60) {
                                        return false;
                                    }
                                    break;
                                }
                                // A single t may match just the first character of a designator
                                // (minimum 1). tt matches it in full.
                                case 't': {
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    int[] ampmStore = new int[1];
                                    ampmStore[0] = ampm;
                                    int minChars = repeat > 0 ? 0 : 1;
                                    boolean failed = !matchesDatePart(dateTimeString, dataPosition, minChars, dateData, throwOnError,
                                            store, ampmStore);
                                    chars = store[0];
                                    ampm = ampmStore[0];
                                    if (failed) {
                                        return false;
                                    }
                                    break;
                                }
                                // y and yy read up to two digits. yyy and longer read three or
                                // four digits in lenient mode and exactly four in strict mode.
                                case 'y': {
                                    if (year != -1) {
                                        return false;
                                    }
                                    if (repeat == 0) {
                                        int[] store = new int[1];
                                        store[0] = chars;
                                        year = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                        chars = store[0];
                                    } else if (repeat < 3) {
                                        int[] store = new int[1];
                                        store[0] = chars;
                                        year = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                        chars = store[0];
                                    } else {
                                        int[] store = new int[1];
                                        store[0] = chars;
                                        // For the four-digit form, repeat is forced to 3, so the
                                        // pattern advances past four letters.
                                        int minDigits = throwOnError ? 4 : 3;
                                        year = parseDigits(dateTimeString, dataPosition, minDigits, 4, false, flexibleDigits, store);
                                        int yearDigits = store[0];
                                        // remember whether the text really holds a five digit year
                                        if (year >= 1000 && yearDigits == 4 && !styleNotExpecting[0]
                                                && dateTimeString.length() > dataPosition + 4) {
                                            int[] longStore = new int[1];
                                            longStore[0] = 0;
                                            // Reads five digits. The shared flag becomes true only
                                            // when they form a number above 9999, and once it is
                                            // true this check is not repeated.
                                            int longYear = parseDigits(dateTimeString, dataPosition, 5, 5, false, flexibleDigits, longStore);
                                            styleNotExpecting[0] = longYear > 9999;
                                        }
                                        repeat = 3;
                                        chars = yearDigits;
                                    }
                                    // Two-digit years use a fixed window: under 30 maps to the
                                    // 2000s, otherwise the 1900s. "29" is 2029 and "30" is 1930.
                                    if (chars <= 2) {
                                        year += year < 30 ? 2000 : 1900;
                                    }
                                    break;
                                }
                                // Offset: a sign is required. z and zz read hours only. zzz reads
                                // hours, an optional separator and minutes.
                                case 'z': {
                                    if (offsetSign != -1) {
                                        return false;
                                    }
                                    if (dateTimeString.charAt(dataPosition) == '+') {
                                        offsetSign = 0;
                                    } else {
                                        if (dateTimeString.charAt(dataPosition) != '-') {
                                            return false;
                                        }
                                        offsetSign = 1;
                                    }
                                    dataPosition++;
                                    if (repeat == 0) {
                                        int[] store = new int[1];
                                        store[0] = chars;
                                        offsetHours = parseDigits(dateTimeString, dataPosition, 1, 2, false, flexibleDigits, store);
                                        chars = store[0];
                                        break;
                                    }
                                    if (repeat == 1) {
                                        int[] store = new int[1];
                                        store[0] = chars;
                                        offsetHours = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                        chars = store[0];
                                        break;
                                    }
                                    int[] store = new int[1];
                                    store[0] = chars;
                                    // Hours are read variable width here, whatever the flags.
                                    int hours = parseDigits(dateTimeString, dataPosition, 1, 2, true, true, store);
                                    int hourDigits = store[0];
                                    dataPosition += hourDigits;
                                    if (hourDigits < 0) {
                                        return false;
                                    }
                                    store[0] = 0;
                                    // Minutes follow when the next character is a digit or a time
                                    // separator. Lenient appended mode alone accepts hours with no
                                    // minutes.
                                    boolean hasMinutes = dataPosition < dateTimeString.length()
                                            && Character.isDigit(dateTimeString.charAt(dataPosition))
                                            || matchesTimeSeparator(dateTimeString, dataPosition, dateData, throwOnError, store);
                                    int separatorLength = store[0];
                                    int minuteDigits;
                                    if (hasMinutes) {
                                        dataPosition += separatorLength;
                                        store[0] = separatorLength;
                                        offsetMinutes = parseDigits(dateTimeString, dataPosition, 1, 2, true, flexibleDigits, store);
                                        if ((minuteDigits = store[0]) < 0) {
                                            return false;
                                        }
                                    } else {
                                        if (!wrongFormat) {
                                            return false;
                                        }
                                        minuteDigits = 0;
                                    }
                                    offsetHours = hours;
                                    chars = minuteDigits;
                                    break;
                                }
                                // Any other pattern character is a literal that must match
                                // exactly.
                                default:
                                    if (dateTimeString.charAt(dataPosition) != formatDateTimeString.charAt(formatPosition)) {
                                        return false;
                                    }
                                    repeat = 0;
                                    chars = 1;
                                    break;
                            }
                            // Every branch reports −1 in chars for a failed read, so this one
                            // check covers them all.
                            if (chars < 0) {
                                return false;
                            }
                            dataPosition += chars;
                            char data;
                            int following;
                            // a trailing 'Z' right after a time part marks the value as UTC
                            if (!throwOnError && !wrongFormat && ((data = formatDateTimeString.charAt(formatPosition)) == 'F'
                                    || data == 'f' || data == 'm' || data == 's' || data == 'z')
                                    && dateTimeString.length() > dataPosition && dateTimeString.charAt(dataPosition) == 'Z'
                                    && ((following = formatPosition + 1) == formatDateTimeString.length()
                                            || formatDateTimeString.charAt(following) != 'Z')) {
                                // The Z right after a time part is consumed as a UTC marker
                                // outside the pattern.
                                dateTimeStringGMT = true;
                                dataPosition++;
                            }
                            // Skips the whole letter run, for example four positions for "yyyy".
                            formatPosition = formatPosition + repeat + 1;
                            repeat = 0;
                            continue;
                        }
                        // Whitespace or comma handling. In strict mode without inner-white, one
                        // whitespace in the input must face whitespace in the pattern.
                        dataPosition++;
                        repeat = 0;
                        if (throwOnError && innerWhiteFlag == 0) {
                            if (!CharHelper.isWhiteSpace(formatDateTimeString.charAt(formatPosition))) {
                                return false;
                            }
                        } else {
                            // Otherwise runs of whitespace and commas are skipped on both sides,
                            // so "1 ,  March" fits "d MMMM".
                            while ((dataPosition < dateTimeString.length()) && (CharHelper.isWhiteSpace(dateTimeString.charAt(dataPosition))
                                    || (dateTimeString.charAt(dataPosition) == ','))) {
                                dataPosition++;
                            }
                            while ((formatPosition < formatDateTimeString.length()) && (CharHelper.isWhiteSpace(formatDateTimeString.charAt(formatPosition))
                                    || (formatDateTimeString.charAt(formatPosition) == ','))) {
                                formatPosition++;
                            }
                            // In lenient mode a '/' that follows skipped whitespace is tried at
                            // once. When the input has no separator there, the '/' is skipped by
                            // the increment below.
                            if (throwOnError || (formatPosition >= formatDateTimeString.length())
                                    || formatDateTimeString.charAt(formatPosition) != '/') {
                                continue;
                            }
                            int[] store = new int[1];
                            store[0] = chars;
                            if (matchesSeparator(dateTimeString, dataPosition, dateData, throwOnError, store)) {
                                continue;
                            }
                        }
                    }
                    formatPosition++;
                    continue;
                }
                // Steps past the closing quote as well as the quoted text.
                formatPosition += quotedLength + 1;
                repeat = 0;
                continue;
            }
            // The pattern is used up. Only lenient appended mode moves on to another pattern.
            // Otherwise the walk stops, even if input remains.
            if (!wrongFormat || repeat != 0) {
                break;
            }
            // the main pattern is used up: continue with the appended one
            appendedAfterT = firstFormat && formatDateTime.charAt(formatDateTime.length() - 1) == 'T';
            // The appended pattern is entered once, then an empty pattern follows. The empty one
            // only lets the leading-token skipper run, and the walk ends when that finds nothing.
            if (!firstFormat && "".equals(currentDateFormatString)) {
                break;
            }
            if (firstFormat) {
                formatDateTimeString = timeZoneFormatString;
            } else {
                formatDateTimeString = "";
            }
            int newLength = formatDateTimeString.length();
            currentDateFormatString = formatDateTimeString;
            firstFormat = false;
            formatLength = newLength;
            formatPosition = 0;
        }
        int next;
        // A trailing ".FFF" run that was never reached is optional and is allowed to go unmatched.
        if ((next = formatPosition + 1) < formatLength && formatDateTimeString.charAt(formatPosition) == '.'
                && formatDateTimeString.charAt(next) == 'F') {
            for (formatPosition = next; formatPosition < formatLength && formatDateTimeString.charAt(formatPosition) == 'F'; formatPosition++) {
            }
        }
        // Trailing K letters are optional too.
        while ((formatPosition < formatLength) && (formatDateTimeString.charAt(formatPosition) == 'K')) {
            formatPosition++;
        }
        // Any other unmatched pattern text means the input was too short.
        if (formatPosition < formatLength) {
           return false;
        }
        // Leftover input fails. If it starts at a clean boundary (not digit after digit or letter
        // after letter), styleErred signals the caller to retry with a longer pattern.
        if (dateTimeString.length() > dataPosition) {
            if (dataPosition == 0) return false;
            if (Character.isDigit(dateTimeString.charAt(dataPosition)) && Character.isDigit(dateTimeString.charAt(dataPosition - 1))) {
               return false;
            }
            if (Character.isLetter(dateTimeString.charAt(dataPosition)) &&  Character.isLetter(dateTimeString.charAt(dataPosition - 1))) {
               return false;
            }
            styleErred[0] = true;
            return false;
        }
        // Missing time fields default to zero.
        if (hour == -1) {
            hour = 0;
        }
        if (minute == -1) {
            minute = 0;
        }
        if (second == -1) {
            second = 0;
        }
        if (second_fraction == -1.0) {
            second_fraction = 0.0;
        }
        // With no date at all, bit 8 gives 0001-01-01. Otherwise today's date in the default zone
        // is used.
        if ((day == -1) && (month == -1) && (year == -1)) {
           if ((flags & 8) != 0) {
              day = 1;
              month = 1;
              year = 1;
           } else {
              day = today().getDay();
              month = today().getMonth();
              year = today().getYear();
           }
        }
        if (day == -1) {
            day = 1;
        }
        if (month == -1) {
            month = 1;
        }
        // A missing year follows the same rule as a missing date. A missing day or month becomes
        // 1.
        if (year == -1) {
           if ((flags & 8) != 0) {
              year = 1;
           } else {
              year = today().getYear();
           }
        }
        // AM turns 12 into 0. PM adds 12 to hours below 12. In strict mode a 24-hour value that
        // contradicts the designator fails, such as "14 AM" or "09 PM" under H.
        if (ampm == 0) {
            if (hour >= 12 && hourIs24 && throwOnError) {
                return false;
            }
            if (hour == 12) {
                hour = 0;
            }
        } else if (ampm == 1 && hour < 12) {
            if (hourIs24 && throwOnError) {
                return false;
            }
            hour += 12;
        }
        // All fields are checked against the calendar before construction, so an impossible date
        // like February 30 returns false instead of throwing.
        if (year >= 1 && year <= 9999 && month >= 1 && month <= 12 && day >= 1 && day <= daysInMonth(year, month)
                && hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59 && second >= 0 && second <= 59) {
            // Seconds are built whole and the fraction is added afterwards in milliseconds through
            // addSeconds.
            DateTime dateTimeValue = new DateTime(year, month, day, hour, minute, second, 0);
            result[0] = dateTimeValue;
            dateTimeValue.addSeconds(second_fraction).CloneTo(result[0]);
            // A day name in the input must agree with the date it accompanies.
            if ((dayOfWeek != -1) && (dayOfWeek != result[0].getDayOfWeek())) {
               return false;
            }
            // Without an explicit offset, the offset is derived from the parsed value itself. The
            // MIN_VALUE value is left with the default.
            if (offsetSign == -1) {
                if (!opEquality(result[0], MIN_VALUE)) {
                    try {
                        resultOffset[0] = new DateTimeOffset(result[0].Clone());
                    } catch (SystemException ignored) {
                        // the offset keeps its default value
                    }
                }
            } else {
                if (offsetMinutes == -1) {
                    offsetMinutes = 0;
                }
                if (offsetHours == -1) {
                    offsetHours = 0;
                }
                // Both parts are negated for '-', so "-05:30" becomes −5 h −30 min.
                if (offsetSign == 1) {
                   offsetHours = -offsetHours;
                   offsetMinutes = -offsetMinutes;
                }
                try {
                    resultOffset[0] = new DateTimeOffset(result[0].Clone(), new TimeSpan(offsetHours, offsetMinutes, 0));
                } catch (SystemException ignored) {
                    // the offset keeps its default value
                }
            }
            // Bit 16 requests the final value in UTC.
            boolean isUTC = ((flags & 0x10) != 0);
            if (offsetSign != -1) {
                // Local time minus offset gives UTC. The subtract check rejects a result below
                // tick 0, and this wraps a negative value forward by one day.
                long utcTicks = subtract(result[0], resultOffset[0].getOffset()).getTicks();
                if (utcTicks < 0L) {
                    utcTicks += TICKS_PER_DAY;
                }
                DateTime dateTimeValue0 = new DateTime(utcTicks, 1L);
                result[0] = dateTimeValue0;
                // Bit 128 converts the UTC value straight to local time.
                if ((flags & 0x80) != 0) {
                    dateTimeValue0.toLocalTime().CloneTo(result[0]);
                }
            } else if (!dateTimeStringGMT && (flags & 0x40) == 0) {
                if ((flags & 0x20) != 0) {
                    result[0].ticks |= FLAG_LOCAL;
                }
            } else {
                result[0].ticks |= FLAG_UTC;
            }
            // A marked value is converted to UTC when bit 16 is set. Otherwise it goes to local
            // time unless bit 128 is set, so an input like "…Z" parsed with no flags comes back
            // local.
            boolean toLocal = !isUTC && (flags & 0x80) == 0;
            DateTime parsed = result[0];
            // An arithmetic shift, so a local mark gives −2 or −1 rather than 2. Any kind bits
            // still count as non-zero.
            if ((int) (parsed.ticks >> KIND_SHIFT) != 0L) {
                if (isUTC) {
                    parsed.toUniversalTime().CloneTo(result[0]);
                } else if (toLocal) {
                    parsed.toLocalTime().CloneTo(result[0]);
                }
            }
            return true;
        }
        return false;
    }

    public static DateTime parse(String dateTimeString) {
        return parse(dateTimeString, null);
    }

    public static DateTime parse(String dateTimeString, NumberStyle style) {
        // 7 sets bits 1, 2 and 4: trim both ends and allow inner whitespace.
        return parse(dateTimeString, style, 7);
    }

    public static DateTime parse(String dateTimeString, NumberStyle style, int flags) {
       if (dateTimeString == null) {
          throw new ArgumentNullException("s");
       }
       DateTime value = new DateTime();
       DateTimeOffset valueOffset = new DateTimeOffset();
       DateTime[] valueHolder = new DateTime[1];
       valueHolder[0] = value;
       DateTimeOffset[] dtoHolder = new DateTimeOffset[1];
       dtoHolder[0] = valueOffset;
       RuntimeException[] errorHolder = new RuntimeException[1];
       errorHolder[0] = null;
       // Runs the lenient parser in error-reporting mode and then throws the recorded exception.
       // The holder arrays carry the outputs back.
       boolean conversionFailed = !tryParse(dateTimeString, style, flags, valueHolder, dtoHolder, true, errorHolder);
       valueHolder[0].CloneTo(value);
       dtoHolder[0].CloneTo(valueOffset);
       RuntimeException exception1 = errorHolder[0];

       if (conversionFailed) {
          throw exception1;
       }
       return value;
    }

    /**
     * Uses the current culture's data and no style bits.
     */
    public static boolean tryParse(String dateTimeString, DateTime[] dateTimeValue1) {
        return tryParse(dateTimeString, com.aspose.barcode.internal.globalization.DateTimeFormatData.getCurrentInfo(), 0, dateTimeValue1);
    }

    /**
     * Null input and any SystemException raised while parsing both end as false with the MIN_VALUE
     * ticks copied into dateTimeValue1[0], which must hold a writable value.
     */
    public static boolean tryParse(String dateTimeString, IFormatProvider style, int flags, DateTime[] dateTimeValue1) {
        if (dateTimeString != null) {
            RuntimeException exception1 = null;
            try {
                DateTimeOffset valueOffset = new DateTimeOffset();
                DateTimeOffset[] dtoHolder = new DateTimeOffset[1];
                dtoHolder[0] = valueOffset;
                RuntimeException[] errorHolder = new RuntimeException[1];
                errorHolder[0] = exception1;
                return tryParse(dateTimeString, style, flags, dateTimeValue1, dtoHolder, false, errorHolder);
            } catch (SystemException ignored) {
                // reported as a failed parse below
            }
        }
        MIN_VALUE.CloneTo(dateTimeValue1[0]);
        return false;
    }

    /**
     * Single-pattern form of the array overload below.
     */
    public static boolean tryParseExact(String dateTimeString, String format, IFormatProvider style, int flags, DateTime[] dateTimeValue1) {
        return tryParseExact(dateTimeString, new String[] {format}, style, flags, dateTimeValue1);
    }

    /**
     * Strict matching against the given patterns without recording an error. A RuntimeException is
     * turned into false, with a fresh MIN_VALUE copy assigned to the output slot.
     */
    public static boolean tryParseExact(String dateTimeString, String[] formats, IFormatProvider style, int flags, DateTime[] dateTimeValue1) {
        try {
            com.aspose.barcode.internal.globalization.DateTimeFormatData info = com.aspose.barcode.internal.globalization.DateTimeFormatData.getInstance(style);
            boolean[] styleErred = new boolean[1];
            styleErred[0] = false;
            SystemException[] exception1 = new SystemException[1];
            exception1[0] = null;
            return tryParseAny(dateTimeString, formats, info, flags, dateTimeValue1, true, styleErred, false, exception1);
        } catch (RuntimeException num2) {
            dateTimeValue1[0] = MIN_VALUE.Clone();
            return false;
        }
    }

    public static DateTime parseExact(String dateTimeString, String format, IFormatProvider style) {
        return parseExact(dateTimeString, format, style, 0);
    }

    /**
     * Single-pattern form. A null pattern throws ArgumentNullException before any parsing.
     */
    public static DateTime parseExact(String dateTimeString, String format, IFormatProvider style, int flags) {
        if (format != null) {
            return parseExact(dateTimeString, new String[] {format}, style, flags);
        } else {
            throw new ArgumentNullException("format");
        }
    }

    /**
     * Strict matching of the input against the patterns. The style bits are validated first, then
     * nulls and an empty pattern list, and the error recorded by tryParseAny is thrown on failure.
     */
    public static DateTime parseExact(String dateTimeString, String[] formats, IFormatProvider style, int flags) {
        com.aspose.barcode.internal.globalization.DateTimeFormatData info = com.aspose.barcode.internal.globalization.DateTimeFormatData.getInstance(style);
		validateStyles(flags);

        if (dateTimeString == null) {
            throw new ArgumentNullException("s");
        }
        if (formats == null) {
            throw new ArgumentNullException("formats");
        }
        if (formats.length == 0) {
            throw new InvalidFormatException("Format specifier was invalid.");
        }
        DateTime dateTimeValue = new DateTime();
        DateTime[] valueHolder = new DateTime[1];
        valueHolder[0] = dateTimeValue;
        boolean[] styleErred = new boolean[1];
        styleErred[0] = false;
        RuntimeException[] errorHolder = new RuntimeException[1];
        errorHolder[0] = null;
        boolean conversionFailed = !tryParseAny(dateTimeString, formats, info, flags, valueHolder, true, styleErred, true, errorHolder);
        valueHolder[0].CloneTo(dateTimeValue);
        RuntimeException exception1 = errorHolder[0];
        if (conversionFailed) {
            throw exception1;
        }
        return dateTimeValue;
    }

    /**
     * Rejects style bit combinations that cannot both apply: 128 with any of 16, 32 or 64, and 64
     * with 32.
     */
    public static void validateStyles(int flags) {
        if ((flags & 128) != 0 && ((flags & 16) != 0 || (flags & 32) != 0 || (flags & 64) != 0)) {
            throw new ArgumentException("The DateTimeStyles value RoundtripKind cannot be used with the values AssumeLocal, Asersal or AdjustToUniversal.", "style");
        }
        if ((flags & 64) != 0 && (flags & 32) != 0) {
            throw new ArgumentException("The DateTimeStyles values AssumeLocal and AssumeUniversal cannot be used together.", "style");
        }
    }
    
    /**
     * Inverse of toBinary. The low 62 bits are ticks. Kind 1 is UTC. Any other non-zero kind is
     * read as a UTC instant and converted to local. Kind 0 is unspecified.
     */
    public static DateTime fromBinary(long binary) {
        // The arithmetic shift gives −2 or −1 when the top bit is set, so those fall into the
        // local branch along with anything else that is not 1.
        int kind = (int) (binary >> KIND_SHIFT);
        if (kind != 0) {
            if (kind != 1) {
                return new DateTime(binary & TICKS_MASK, KIND_UTC).toLocalTime();
            }
            return new DateTime(binary & TICKS_MASK, KIND_UTC);
        }
        return new DateTime(binary, KIND_UNSPECIFIED);
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public DateTime add(TimeSpan value) {
        return addTicks(value.getTicks());
    }
    
    public DateTime addDays(double value) {
        return add(value, MILLIS_PER_DAY);
    }
    
    public DateTime addHours(double value) {
        return add(value, MILLIS_PER_HOUR);
    }
    
    public DateTime addMilliseconds(double value) {
        return add(value, 1);
    }
    
    public DateTime addMinutes(double value) {
        return add(value, MILLIS_PER_MINUTE);
    }
    
    /**
     * Moves the year and month, keeps the time of day and kind, and clamps the day to the new
     * month's length. For example, 2024-01-31 plus one month gives 2024-02-29.
     */
    public DateTime addMonths(int months) {
        if ((months < -120000) || (months > 120000)) {
            throw new ArgumentOutOfRangeException("months");
        }
        int i = getDatePart(0);
        int m = getDatePart(2);
        int d = getDatePart(3);
        // A 0-based month count from the current year. 11 + 1 = 12 becomes month 1 of the next
        // year.
        int newNumberOfCurrentMonth = (m - 1) + months;
        int resultMonth = 0;
        int resultYear = 0;
        if (newNumberOfCurrentMonth >= 0) {
            resultMonth = (newNumberOfCurrentMonth % 12) + 1;
            resultYear = i + (newNumberOfCurrentMonth / 12);
        } else {
            // Negative counts use floor division by hand. −1 (January minus one) gives month (0 %
            // 12) + 12 = 12 and year offset (−12) / 12 = −1. −13 gives month 12 and year offset
            // −2.
            resultMonth = (newNumberOfCurrentMonth + 1) % 12 + 12;
            resultYear = i + (newNumberOfCurrentMonth - 11) / 12;
        }
        // Results outside years 1..9999 fail with IndexOutOfBoundsException, not the argument
        // exception used for the months range.
        if ((resultYear < 1) || (resultYear > 9999)) {
            throw new IndexOutOfBoundsException("months");
        }
        int days = daysInMonth(resultYear, resultMonth);
        if (d > days) {
            d = days;
        }
        // Ticks modulo one day keep the time of day. The kind bits are ORed back onto the new
        // date.
        return fromTicks((datePartsToTicks(resultYear, resultMonth, d) + (getInternalTicks() % 864000000000L)) | getInternalKind());
    }
    
    public DateTime addSeconds(double value) {
        return add(value, MILLIS_PER_SECOND);
    }
    
    /**
     * Each bound is checked by subtraction so that t + value cannot overflow before the test. The
     * kind is kept.
     */
    public DateTime addTicks(long value) {
        long t = getInternalTicks();
        if ((value > MAX_TICKS - t) || (value < MIN_TICKS - t)) {
            throw new ArgumentOutOfRangeException("value");
        }
        return fromTicks((t + value) | getInternalKind());
    }
    
    /**
     * Delegates to addMonths, so February 29 plus one year becomes February 28.
     */
    public DateTime addYears(int years) {
        if (years < -10000 || years > 10000) {
            throw new ArgumentOutOfRangeException("years");
        }
        return addMonths(years * 12);
    }
    
    /**
     * Any value sorts after null. Kinds are ignored.
     */
    @Override
    public int compareTo(DateTime obj) {
        if (obj == null) {
            return 1;
        }
        long t = obj.getInternalTicks();
        long t0 = getInternalTicks();
        if (t0 > t) {
            return 1;
        } else if (t0 < t) {
            return -1;
        } else {
            return 0;
        }
    }
    
    /**
     * Folds the 64-bit tick count into 32 bits by XOR of the halves. Kind bits are excluded, in
     * line with equals.
     */
    @Override
    public int hashCode() {
        long ticks = getInternalTicks();
        return ((int) ticks) ^ ((int) (ticks >> 32));
   }
    
    public int getHashCode() {
        return hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof DateTime) && opEquality(this, (DateTime) obj);
    }
    
    /**
     * Checks daylight saving in the JVM default zone at the instant toDate builds from this
     * value's fields.
     */
    public boolean isDaylightSavingTime() {
        TimeZone tz = TimeZone.getDefault();
        return tz.inDaylightTime(toDate(this));
    }
    
    /**
     * The packed value, kind bits included.
     */
    public long getRawTicks() {
        return ticks;
    }
    
    /**
     * Drops the time of day and keeps the kind.
     */
    public DateTime getDate() {
        long ticks = getInternalTicks();
        long n = ticks % TICKS_PER_DAY;
        return fromTicks(ticks - n | getInternalKind());
    }
    
    public int getDay() {
        return getDatePart(3);
    }

    public int getDayOfMonth() {
        return getDay();
    }
    
    /**
     * Day 0 (0001-01-01) maps to 1, so the result runs 0 to 6 with Sunday as 0, the order the
     * parser relies on when it compares day-name indexes.
     */
    public int getDayOfWeek() {
        return (int)((getInternalTicks() / TICKS_PER_DAY + 1) % 7);
    }
    
    public int getDayOfYear() {
        return getDatePart(1);
    }
    
    public int getHour() {
        return (int)(getInternalTicks() / TICKS_PER_HOUR % 24);
    }
    
    /**
     * Maps the raw bits to 0, 1 or 2. Both local encodings, with or without the extra bit, report
     * 2.
     */
    public long getKind() {
        long kind = getInternalKind();
        if (kind == 0L) return 0L;
        if (kind == FLAG_UTC) return 1L;
        return 2L;
    }
    
    public int getMillisecond() {
        return (int) ((getInternalTicks() / TICKS_PER_MILLISECOND) % 1000);
    }
    
    public int getMinute() {
        return (int)((getInternalTicks() / TICKS_PER_MINUTE) % 60);
    }
    
    public int getMonth() {
        return getDatePart(2);
    }
    
    public int getSecond() {
        return (int)((getInternalTicks() / TICKS_PER_SECOND) % 60);
    }
    
    public long getTicks() {
        return getInternalTicks();
    }

    public long toTicks() {
        return getTicks();
    }
    
    public TimeSpan getTimeOfDay() {
        long t = getInternalTicks();
        return new TimeSpan(t % TICKS_PER_DAY);
    }
    
    public int getYear() {
        return getDatePart(0);
    }
    
    public DateTime subtract(TimeSpan ts) {
        return subtract(this, ts);
    }

    public TimeSpan subtract(DateTime value) {
        return subtract(this, value);
    }
    
    public double toOADate() {
        return ticksToOADate(getInternalTicks());
    }
    
    /**
     * Converts to UTC first, which for a value already tagged UTC returns it unchanged.
     */
    public long toFileTime() {
        return toUniversalTime().toFileTimeUtc();
    }
    
    /**
     * Local values are converted to UTC before the 1601 epoch is subtracted. Dates before 1601
     * throw.
     */
    public long toFileTimeUtc() {
        long ticks = (getInternalKind() & FLAG_LOCAL) != 0L ? toUniversalTime().getInternalTicks() : getInternalTicks();
        long result = ticks - FILE_TIME_EPOCH_TICKS;
        if (result < 0) {
            throw new ArgumentOutOfRangeException("Not a valid Win32 FileTime.");
        }
        return result;
    }
    
    /**
     * Already-local values are returned as they are, the same object. Unspecified and UTC values
     * are shifted by the default zone's offset and clamped to the representable range.
     */
    public DateTime toLocalTime() {
        if (getKind() == KIND_LOCAL) {
           return this;
        }
        long loc = toLocalTicks();
        if (loc > MAX_TICKS) {
            return new DateTime(MAX_TICKS, KIND_LOCAL);
        }
        if (loc < 0) {
            return new DateTime(MIN_TICKS, KIND_LOCAL);
        }
        return new DateTime(loc, KIND_LOCAL);
    }
    
    /**
     * Ticks to whole milliseconds, rebased to the Java epoch.
     */
    public long toJavaMillis() {
        return (getInternalTicks() / TICKS_PER_MILLISECOND) - EPOCH_0001_MILLIS;
    }
    
    /**
     * "G" with no provider, so the current culture's general pattern is used.
     */
    @Override
    public String toString() {
        return toString("G", (IFormatProvider) null);
    }
    
    public String toLongDateString() {
        return toString("D");
    }
    
    public String toShortDateString() {
        return toString("d");
    }
    
    public String toLongTimeString() {
        return toString("T");
    }
    
    public String toShortTimeString() {
        return toString("t");
    }
    
    public String toString(String format) {
        return toString(format, (IFormatProvider) null);
    }
    
    /**
     * A null or empty format means "G". A single letter is expanded to the culture's pattern, with
     * "U" formatting the UTC-converted value. The culture flag passed to the formatter is true
     * only for a custom pattern with no provider.
     */
    @Override
    public String toString(String format, NumberStyle style) {
        com.aspose.barcode.internal.globalization.DateTimeFormatData info = com.aspose.barcode.internal.globalization.DateTimeFormatData.getInstance(style);
        boolean useCulture = style == null;
        String klFormat = format;
        if (klFormat == null || StringHelper.isEqual(klFormat, "")) {
            klFormat = "G";
        }
        boolean offsetDefined = false;
        boolean utcSortPattern = false;
        if (klFormat.length() == 1) {
            useCulture = false;
            char symbol = klFormat.charAt(0);
            boolean[] offsetHolder = new boolean[1];
            offsetHolder[0] = offsetDefined;
            boolean[] utcHolder = new boolean[1];
            utcHolder[0] = utcSortPattern;
            // The holder arguments receive flags from the expansion, but only the returned pattern
            // is used after this call.
            klFormat = DateTimeFormatter2.getSymbolValue(symbol, info, offsetHolder, utcHolder);
            if (symbol == 'U') {
                DateTime utcValue = toUniversalTime();
                return DateTimeFormatter2.format(utcValue.Clone(), klFormat, info, useCulture);
            }
            if (klFormat == null) {
                throw new InvalidFormatException("format is not one of the format specifier characters defined for DateTimeFormatInfo");
            }
        }
        return DateTimeFormatter2.format(Clone(), klFormat, info, useCulture);
    }
    
    /**
     * Already-UTC values are returned unchanged. Others are shifted by the default zone's offset
     * and clamped to MIN_TICKS..MAX_TICKS.
     */
    public DateTime toUniversalTime() {
        if (getKind() == KIND_UTC) {
            return this;
        }
        long utc = toUtcTicks();
        if (utc > MAX_TICKS) {
            return new DateTime(MAX_TICKS, KIND_UTC);
        }
        if (utc < 0) {
            return new DateTime(MIN_TICKS, KIND_UTC);
        }
        return new DateTime(utc, KIND_UTC);
    }
    
    public String[] getDateTimeFormats() {
        return getDateTimeFormats(com.aspose.barcode.internal.globalization.CultureInfo.getCurrentCulture());
    }
   
    public String[] getDateTimeFormats(IFormatProvider style) {
        return getDateTimeFormats(com.aspose.barcode.internal.globalization.DateTimeFormatData.getInstance(style));
    }
    
    public String[] getDateTimeFormats(char first) {
        return getDateTimeFormats(first, com.aspose.barcode.internal.globalization.CultureInfo.getCurrentCulture());
    }
    
    public String[] getDateTimeFormats(char first, IFormatProvider style) {
        return getDateTimeFormats(first, com.aspose.barcode.internal.globalization.DateTimeFormatData.getInstance(style));
    }
    
    public int getTypeCode() {
        return 16;
    }
    
    /**
     * Overwrites the target in place. Parsing relies on this to hand results back through
     * caller-owned objects.
     */
    @Override
    public void CloneTo(DateTime value) {
        if (!value.readOnly) {
            value.ticks = ticks;
            value.locale = locale;
        } else {
            throw new ReadOnlyException("Cannot clone into read-only value");
        }
    }

    @Override
    public Object clone() {
        return Clone();
    }
    
    /**
     * A new writable value with the same packed ticks and locale, even when this one is read-only.
     */
    @Override
    public DateTime Clone() {
        DateTime dup = new DateTime();
        dup.ticks = ticks;
        dup.locale = locale;
        return dup;
    }

    /** The name 002's calendars use for {@link #Clone()}. */
    public DateTime copy() {
        return Clone();
    }
    
    public String toString(IFormatProvider style) {
        return toString(null, style);
    }

    /**
     * Local values are stored as their UTC instant with the local flag set, so fromBinary can
     * rebuild them in whatever the default zone is then. Other values are stored raw.
     */
    public long toBinary() {
        if ((ticks & FLAG_LOCAL) != 0)
            return toUniversalTime().getTicks() | FLAG_LOCAL;
        return ticks;
    }

    /**
     * Fallback date patterns, tried when the short date pattern gives no usable order. Each
     * pattern ending in T, a literal, is tried first so a following time can be appended after it.
     * '/' matches any date separator in lenient mode.
     */
    public static String[] DEFAULT_DATE_FORMATS = {
        "yyyy/M/dT",
            "yyyy/M/d",
            "M/yyyy/dT",
            "M/yyyy/d",
            "yyyy'\u5e74'M'\u6708'd'\u65e5",
            "yyyy'-'M'-'dT",
            "yyyy'-'M'-'d"
    };

    /**
     * Year-month-day culture order. Numeric year-first patterns come first, then month-name
     * variants in several positions.
     */
    public static String[] MONTH_NAME_FORMATS_A = {
        "yyyy/M/dT",
            "M/yyyy/dT",
            "yyyy'\u5e74'M'\u6708'd'\u65e5",
            "yyyy/MMMM/d",
            "yyyy/d/MMM",
            "MMMM/d/yyyy",
            "d/MMM/yyyy",
            "MMMM/yyyy/d",
            "d/yyyy/MMM",
            "yy/MMMM/d",
            "yy/d/MMM",
            "MMM/yy/d"
    };

    /**
     * Year-day-month culture order, with the matching month-name variants.
     */
    public static String[] MONTH_NAME_FORMATS_B = {
        "yyyy/M/dT",
            "M/yyyy/dT",
            "yyyy'\u5e74'M'\u6708'd'\u65e5",
            "yyyy/d/MMMM",
            "yyyy/MMM/d",
            "d/MMMM/yyyy",
            "dd/MMM/yy",
            "MMM/d/yyyy",
            "d/yyyy/MMMM",
            "MMM/yyyy/d",
            "yy/d/M"
    };

    /**
     * Day-month-year culture order, with month-name variants including two-digit years.
     */
    public static String[] MONTH_NAME_FORMATS_C = {
        "yyyy/M/dT",
            "M/yyyy/dT",
            "yyyy'\u5e74'M'\u6708'd'\u65e5",
            "yyyy/MMMM/d",
            "yyyy/d/MMM",
            "d/MMMM/yyyy",
            "MMM/d/yyyy",
            "MMMM/yyyy/d",
            "d/yyyy/MMM",
            "d/MMMM/yy",
            "yy/MMM/d",
            "d/yy/MMM",
            "yy/d/MMM",
            "MMM/d/yy",
            "MMM/yy/d"
    };

    /**
     * Month-day-year culture order, with the matching month-name variants.
     */
    public static String[] MONTH_NAME_FORMATS_D = {
        "yyyy/M/dT",
            "M/yyyy/dT",
            "yyyy'\u5e74'M'\u6708'd'\u65e5",
            "yyyy/MMMM/d",
            "yyyy/d/MMM",
            "MMMM/d/yyyy",
            "d/MMM/yyyy",
            "MMMM/yyyy/d",
            "d/yyyy/MMM",
            "MMMM/d/yy",
            "MMM/yy/d",
            "d/MMM/yy",
            "dd/MMM/yy",
            "yy/MMM/d",
            "d/yy/MMM",
            "yy/d/MMM"
    };

    /**
     * Time patterns appended after a date, or tried first for time-first input. Order matters
     * because the first full match wins, so patterns with fractions and offsets come before
     * "H:m:s" and "H:m".
     */
    public static String[] TIME_FORMATS = {
        "H:m:s.fff zzz",
            "H:m:s.fffffffzzz",
            "H:m:s.fffffff",
            "H:m:s.ffffff",
            "H:m:s.ffffffzzz",
            "H:m:s.fffff",
            "H:m:s.ffff",
            "H:m:s.fff",
            "H:m:s.ff",
            "H:m:s.f",
            "H:m:s tt zzz",
            "H:m:szzz",
            "H:m:s",
            "H:mzzz",
            "H:m",
            "H tt",
            "H'\u6642'm'\u5206's'\u79d2'"
    };

    /**
     * Partial dates for cultures whose month/day pattern puts the month first: month-day,
     * day-month and year-month.
     */
    public static String[] MONTH_DAY_FORMATS = {
        "MMMM/d",
            "d/MMM",
            "yyyy/MMMM"
    };

    /**
     * Partial dates for cultures whose month/day pattern puts the day first.
     */
    public static String[] YEAR_MONTH_FORMATS = {
        "d/MMMM",
            "MMM/yy",
            "yyyy/MMMM"
    };
}
