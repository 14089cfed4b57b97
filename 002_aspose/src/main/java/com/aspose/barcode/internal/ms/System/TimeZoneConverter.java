package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.NullReferenceException;

import java.util.TimeZone;

/**
 * Static conversion of a TimeZone to its offset at a given time.
 */
public final class TimeZoneConverter
{
    /**
     * Only a null zone throws NullReferenceException; a null time throws NullPointerException from
     * getKind.
     */
    public static TimeSpan getUtcOffset(TimeZone zone, DateTime time)
    {
        if (zone == null)
        {
            throw new NullReferenceException();
        }

        // kind 1 is UTC, which has no offset
        int offset = time.getKind() == 1L ? 0 : zone.getOffset(time.getTicks() / DateTime.TICKS_PER_MILLISECOND - DateTime.EPOCH_0001_MILLIS);
        return new TimeSpan(offset * DateTime.TICKS_PER_MILLISECOND);
    }
}
