/*
 * Represents a signed duration as one long count of 100-nanosecond ticks: 10,000 per millisecond
 * and 864,000,000,000 per day. Constructors and factories turn parts or milliseconds into ticks.
 * The getters split ticks back into day, hour, minute and second parts, which toString formats.
 * Equality, hashing and ordering use only the tick count, and the copy and clone methods each
 * return a new instance with the same ticks.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.Int64Helper;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.math._BigDecimal;

import java.math.BigDecimal;

public class TimeSpan extends ValueType implements Comparable {
	public static TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);
	public static TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);
	public static TimeSpan Zero = new TimeSpan(0L);
	public static final TimeSpan ZERO = Zero;
	private long ticks;

	public TimeSpan() {
	}

	public TimeSpan(long ticks) {
		this.ticks = ticks;
	}

	public TimeSpan(int hours, int minutes, int seconds) {
		long[] result = new long[] { this.ticks };
		// Passes zero days and asks for an exception rather than false on overflow: 1 h 30 m gives
		// (3600 + 1800) * 1000 * 10000 = 54,000,000,000 ticks.
		tryBuild(0, hours, minutes, seconds, 0, true, result);
		this.ticks = result[0];
	}

	// Computes the tick count into result[0]; on overflow either throws or returns false.
	static boolean tryBuild(int days, int hours, int minutes, int seconds, int milliseconds, boolean throwOnOverflow, long[] result) {
		// Hours, minutes, seconds and milliseconds become ticks first; days are added below with
		// their own overflow check.
		long total = ((long) (hours * 3600 + minutes * 60 + seconds) * 1000L + (long) milliseconds) * 10000L;
		result[0] = 0L;
		boolean overflow = false;
		if (days > 0) {
			long dayTicks = 864000000000L * (long) days;
			// Adding positive day ticks must never lower the total, and adding negative ones must
			// never raise it; each branch tests the form of that rule that fits the sign of the
			// time-of-day part.
			if (total < 0L) {
				long previous = total;
				total += dayTicks;
				overflow = previous > total;
			} else {
				total += dayTicks;
				overflow = total < 0L;
			}
		} else if (days < 0) {
			long dayTicks = 864000000000L * (long) days;
			if (total <= 0L) {
				total += dayTicks;
				overflow = total > 0L;
			} else {
				long previous = total;
				total += dayTicks;
				overflow = total > previous;
			}
		}

		if (overflow) {
			if (throwOnOverflow) {
				throw new ArgumentOutOfRangeException("The timespan is too big or too small.");
			}
			return false;
		} else {
			result[0] = total;
			return true;
		}
	}

	public int getDays() {
		// Integer division truncates toward zero, so every part of a negative span is negative or
		// zero: 900,610,000,000 ticks gives 1 day, 1 h, 1 m and 1 s.
		return (int) (this.ticks / 864000000000L);
	}

	public int getHours() {
		return (int) (this.ticks % 864000000000L / 36000000000L);
	}

	public int getMinutes() {
		return (int) (this.ticks % 36000000000L / 600000000L);
	}

	public int getSeconds() {
		return (int) (this.ticks % 600000000L / 10000000L);
	}

	public long getTicks() {
		return this.ticks;
	}

	public double getTotalDays() {
		return (double) this.ticks / 8.64E11D;
	}

	public double getTotalMilliseconds() {
		return (double) this.ticks / 1.0E4D;
	}

	public double getTotalSeconds() {
		return (double) this.ticks / 1.0E7D;
	}

	public static int compare(TimeSpan share1, TimeSpan share2) {
		return share1.ticks < share2.ticks ? -1 : (share1.ticks > share2.ticks ? 1 : 0);
	}

	public int compareWith(TimeSpan value) {
		// A null argument returns 1, so this instance sorts after null.
		return value == null ? 1 : compare(this.copy(), value.copy());
	}

	public boolean equals(Object value) {
		return !(value instanceof TimeSpan) ? false : this.ticks == ((TimeSpan) value).ticks;
	}

	public static TimeSpan fromTicks(long value) {
		return new TimeSpan(value);
	}

	public static TimeSpan fromMilliseconds(double value) {
		return fromScaled(value, 10000L);
	}

	private static TimeSpan fromScaled(double value, long scale) {
		if (DoubleHelper.isNaN(value)) {
			throw new ArgumentException("Value cannot be NaN.", "value");
		} else if (!DoubleHelper.isPositiveInfinity(value) && !DoubleHelper.isNegativeInfinity(value)
				&& !(value < (double) MinValue.getTicks()) && !(value > (double) MaxValue.getTicks())) {
			// At the millisecond scale the factor is 1, so the value is rounded half-up to whole
			// milliseconds and then multiplied by 10,000: 1.5 gives 2 and 20,000 ticks, and -1.5
			// gives -2.
			BigDecimal rounded = _BigDecimal.valueOf(value * (scale / 10000L)).setScale(0, BigDecimal.ROUND_HALF_UP)
					.multiply(_BigDecimal.valueOf(10000L));
			// The product can still leave the long range after the first check, so it is checked
			// again before longValue.
			if (rounded.compareTo(_BigDecimal.valueOf(Long.MAX_VALUE)) <= 0
					&& rounded.compareTo(_BigDecimal.valueOf(Long.MIN_VALUE)) >= 0) {
				return new TimeSpan(rounded.longValue());
			} else {
				throw new OverflowException("Resulting timespan is too big.");
			}
		} else {
			throw new OverflowException("Outside range [MinValue,MaxValue]");
		}
	}

	public int hashCode() {
		return Int64Helper.hashOf(this.ticks);
	}

	public String toString() {
		int capacity = 14;
		TextBuilder builder = new TextBuilder(capacity);
		// The sign is written once and each part is printed as an absolute value, because the
		// getters return negative parts for negative spans.
		if (this.ticks < 0L) {
			builder.append('-');
		}

		// Days appear only when nonzero, followed by a dot: 900,610,000,000 ticks prints
		// "1.01:01:01".
		if (this.getDays() != 0) {
			builder.appendInt(Math.abs(this.getDays()));
			builder.append('.');
		}

		builder.append(Int32.toString(Math.abs(this.getHours()), "D2"));
		builder.append(':');
		builder.append(Int32.toString(Math.abs(this.getMinutes()), "D2"));
		builder.append(':');
		builder.append(Int32.toString(Math.abs(this.getSeconds()), "D2"));
		// Ticks left below one second print as a seven-digit fraction only when nonzero: 5,000,000
		// gives ".5000000".
		int fraction = (int) Math.abs(this.ticks % 10000000L);
		if (fraction != 0) {
			builder.append('.');
			builder.append(Int32.toString(fraction, "D7"));
		}

		return builder.toString();
	}

	public void copyTo(TimeSpan value) {
		value.ticks = this.ticks;
	}

	public TimeSpan copy() {
		TimeSpan result = new TimeSpan();
		this.copyTo(result);
		return result;
	}

	public void CloneTo(TimeSpan value) {
		this.copyTo(value);
	}

	public TimeSpan Clone() {
		return this.copy();
	}

	public Object clone() {
		return this.copy();
	}

	public Object cloneValue() {
		return this.copy();
	}

    public int compareTo(Object obj)
    {
        return compareWith((TimeSpan)obj);
    }
}
