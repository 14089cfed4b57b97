/*
 * Holds a moment as UTC ticks plus an offset from UTC in whole minutes. Each constructor first
 * checks the offset with validateOffset, then subtracts it from the local reading and range-checks
 * the UTC result with validateUtcTicks, so no instance holds an offset beyond ±14 hours or a UTC
 * time outside DateTime's tick range. Clone and CloneTo copy both fields.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.ms.System.TimeSpan;

import java.util.TimeZone;

/**
 * .NET's DateTimeOffset: a date and time with its offset from UTC, kept as UTC ticks plus the
 * offset in whole minutes (at most 14 hours either way).
 */
public final class DateTimeOffset extends Copyable<DateTimeOffset> {
    /**
     * Ticks are 100 nanoseconds: 10,000,000 a second times 60.
     */
    private static final long TICKS_PER_MINUTE = 600000000L;
    /**
     * 14 × 60 = 840 minutes, or 504,000,000,000 ticks.
     */
    private static final long MAX_OFFSET_TICKS = 14L * 60L * TICKS_PER_MINUTE;

    private long utcTicks;
    private long offsetMinutes;

    public DateTimeOffset() {
    }

    /**
     * ticks is the local reading, so 12:00 with offset +02:00 stores 10:00 UTC and offsetMinutes
     * 120.
     */
    public DateTimeOffset(long ticks, TimeSpan offset) {
        this.offsetMinutes = validateOffset(offset);
        this.utcTicks = validateUtcTicks(ticks - offset.getTicks());
    }

    /**
     * A UTC value gets offset zero; a local or unspecified one gets the default zone's offset.
     */
    public DateTimeOffset(DateTime dateTime) {
        TimeSpan offset = dateTime.getKind() == DateTime.KIND_UTC ? TimeSpan.ZERO : localOffset(dateTime);
        this.offsetMinutes = validateOffset(offset);
        this.utcTicks = validateUtcTicks(dateTime.getTicks() - offset.getTicks());
    }

    /**
     * A local kind must carry the zone's own offset and a UTC kind zero; any other kind accepts
     * any valid offset.
     */
    public DateTimeOffset(DateTime dateTime, TimeSpan offset) {
        if (dateTime.getKind() == DateTime.KIND_LOCAL) {
            if (offset.getTicks() != localOffset(dateTime).getTicks()) {
                throw new ArgumentException("The UTC Offset of the local dateTime parameter does not match the offset argument.", "offset");
            }
        } else if (dateTime.getKind() == DateTime.KIND_UTC && offset.getTicks() != 0L) {
            throw new ArgumentException("The UTC Offset for Utc DateTime instances must be 0.", "offset");
        }
        this.offsetMinutes = validateOffset(offset);
        this.utcTicks = validateUtcTicks(dateTime.getTicks() - offset.getTicks());
    }

    public TimeSpan getOffset() {
        return new TimeSpan(offsetMinutes * TICKS_PER_MINUTE);
    }

    // The default zone's offset, looked up at the reading taken as a UTC instant (as DateTime.toUtcTicks does).
    private static TimeSpan localOffset(DateTime dateTime) {
        // Ticks become milliseconds shifted by DateTime.EPOCH_0001_MILLIS for TimeZone.getOffset,
        // whose answer includes daylight saving and is in milliseconds, hence the scaling back to
        // ticks.
        long millis = dateTime.getTicks() / DateTime.TICKS_PER_MILLISECOND - DateTime.EPOCH_0001_MILLIS;
        return new TimeSpan(TimeZone.getDefault().getOffset(millis) * DateTime.TICKS_PER_MILLISECOND);
    }

    private static long validateOffset(TimeSpan offset) {
        long ticks = offset.getTicks();
        // A remainder means part of a minute: 90 seconds is rejected, 5:30 (330 minutes) is
        // accepted.
        if (ticks % TICKS_PER_MINUTE != 0L) {
            throw new ArgumentException("Offset must be specified in whole minutes.", "offset");
        }
        if (ticks < -MAX_OFFSET_TICKS || ticks > MAX_OFFSET_TICKS) {
            throw new ArgumentOutOfRangeException("offset", "Offset must be within plus or minus 14 hours.");
        }
        return ticks / TICKS_PER_MINUTE;
    }

    private static long validateUtcTicks(long ticks) {
        // The bound is on the UTC value, so a reading near a limit fails only when the offset
        // pushes it across, which is why the error names the offset.
        if (ticks < DateTime.MIN_TICKS || ticks > DateTime.MAX_TICKS) {
            throw new ArgumentOutOfRangeException("offset", "The UTC time represented when the offset is applied must be between year 0 and 10,000.");
        }
        return ticks;
    }

    @Override
    public DateTimeOffset Clone() {
        DateTimeOffset copy = new DateTimeOffset();
        CloneTo(copy);
        return copy;
    }

    @Override
    public void CloneTo(DateTimeOffset destination) {
        destination.utcTicks = this.utcTicks;
        destination.offsetMinutes = this.offsetMinutes;
    }
}
