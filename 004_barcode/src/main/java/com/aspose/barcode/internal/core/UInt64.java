/*
 * An unsigned 64-bit integer stored as the bit pattern of a signed long, so values from 2^63 up
 * appear negative in value. Ordering flips the sign bit before a signed compare, division and
 * remainder use a halving step for operands at or above 2^63, and decimal text adds the low 63
 * bits to the digits of 2^63. Arithmetic wraps modulo 2^64 unless the process-wide CheckOverflow
 * flag is on; then increment, decrement, add, subtract and multiply throw
 * ArithmeticOverflowException. Parsing in the string constructor relies on the per-radix tables
 * filled by the static initializer.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.arrays.UInt64Parser;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;

public class UInt64 extends Number implements Comparable<UInt64> {

    /**
     * For each radix 2..36, the quotient and the remainder of 2^64-1 divided by that radix;
     * parseUnsigned uses them to tell whether one more digit would exceed 2^64-1. Slots 0 and 1
     * stay zero.
     */
    public static final long[] MaxQuotientByBase = new long[37];
    public static final int[] MaxRemainderByBase = new int[37];
    /**
     * For each radix, the digit count of Long.MAX_VALUE in that radix, for example 19 in radix 10
     * and 16 in radix 16; digits before that position skip the overflow check.
     */
    public static final int[] DigitCountByBase = new int[37];

    /**
     * Static, so it is shared by every caller in the process; while it is false, the arithmetic
     * methods wrap silently.
     */
    public static boolean CheckOverflow = false;

    public static final String MaxValueString = "18446744073709551615";

    static {
        // the constants below are not initialized yet, so the maximum value is built directly
        for (int radix = 2; radix <= 36; radix++) {
            // All divisors here are positive, so divide and remainder take branches that build new
            // objects instead of returning the Zero or One fields, which are still null at this
            // point. For radix 10 this stores quotient 1844674407370955161 and remainder 5.
            MaxQuotientByBase[radix] = UInt64.divide(new UInt64(-1L), new UInt64(radix)).longValue();
            MaxRemainderByBase[radix] = UInt64.remainder(new UInt64(-1L), new UInt64(radix)).intValue();
            DigitCountByBase[radix] = Long.toString(Long.MAX_VALUE, radix).length();
        }
    }

    public static boolean isCheckOverflow() {
        return CheckOverflow;
    }

    public static void setCheckOverflow(boolean checkOverflow) {
        CheckOverflow = checkOverflow;
    }

    public static UInt64 MaxValue = new UInt64("18446744073709551615"); //0xFFFFFFFFFFFFFFFF
    public static UInt64 Zero = new UInt64(0L);
    public static UInt64 One = new UInt64(1L);

    public static int compare(long a, long b) {
        // Flipping the top bit maps unsigned order onto signed order: for -1L (2^64-1) and 1L the
        // flipped values are Long.MAX_VALUE and Long.MIN_VALUE + 1, so -1L compares greater.
        a ^= 0x8000000000000000L;
        b ^= 0x8000000000000000L;
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }

    public static String toUnsignedString(UInt64 x) {
        return toDecimalString(x.longValue());
    }

    public final long value;

    public static boolean wouldOverflow(long n, int i, int radix) {
        // Answers whether n * radix + i would exceed 2^64-1. A negative n already holds at least
        // 2^63, so one more digit overflows for any radix of 2 or more; otherwise n is compared
        // with the stored quotient, and only on a tie does the digit decide. In radix 10, n =
        // 1844674407370955161 overflows for i = 6 but not for i = 5.
        if (n < 0) {
            return true;
        }
        if (n < MaxQuotientByBase[radix]) {
            return false;
        } else if (n > MaxQuotientByBase[radix]) {
            return true;
        }
        return i > MaxRemainderByBase[radix];
    }

    public static long parseUnsigned(String value, int radix) {
        int len = value.length();
        if (len == 0) {
            throw new OverflowException("empty string");
        }

        long result = 0;
        // Only from index DigitCountByBase[radix] onward can one more digit overflow, so earlier
        // digits skip the check; in radix 10 the first 19 digits reach at most 10^19 - 1, which is
        // below 2^64.
        int lenMinus1 = DigitCountByBase[radix] - 1;
        for (int itr = 0; itr < len; itr++) {
            char ch = value.charAt(itr);
            int i = digitValue(ch, radix);
            // Signs, spaces, separators and any character outside the radix all land here and
            // throw OverflowException carrying the whole text.
            if (i == -1) {
                throw new OverflowException(value);
            }

            if (itr > lenMinus1 && wouldOverflow(result, i, radix)) {
                throw new OverflowException("Too large for unsigned long: " + value);
            }
            // The multiply and add run in signed long arithmetic, and past 2^63 they wrap into the
            // same bits the unsigned value has, which is why wouldOverflow treats a negative
            // result as already large.
            result *= radix;
            result += i;
        }
        return result;
    }

    public static int digitValue(char ch, int radix) {
        // Radix 8 and 10 accept only ASCII digits, and radix 16 also takes hex letters in either
        // case; other radices, and non-ASCII characters in radix 16, fall through to
        // Character.digit, which returns -1 for an invalid character.
        switch (radix) {
            case 0x08: {
                if ((ch >= '0') && (ch <= '7')) {
                    return (ch - '0');
                }
                return -1;
            }
            case 0x0A: {
                if ((ch >= '0') && (ch <= '9')) {
                    return (ch - '0');
                }
                return -1;
            }
            case 0x10: {
                if ((ch >= '0') && (ch <= '9')) {
                    return (ch - '0');
                } else if ((ch >= 'A') && (ch <= 'F')) {
                    return (10 + (ch - 'A'));
                } else if ((ch >= 'a') && (ch <= 'f')) {
                    return (10 + (ch - 'a'));
                }
                break;
            }
        }
        return Character.digit(ch, radix);
    }

    public UInt64(long value) {
        this.value = value;
    }

    public UInt64(int value) {
        // Widening sign-extends the int, so new UInt64(-1) holds all 64 bits set, the maximum
        // value, not 2^32 - 1.
        this.value = value;
    }

    public UInt64(String value) {
        // A 0x or 0X prefix selects radix 16 and allows one trailing L, so "0xFFL" gives 255; any
        // other text must be plain decimal digits, and a trailing L there throws.
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);

            if (value.endsWith("L")) {
                value = value.substring(0, value.length() - 1);
            }

            this.value = parseUnsigned(value, 16);
        } else {
            this.value = parseUnsigned(value, 10);
        }
    }

    public static UInt64 parse(String str) {
        return FloatFormatter.toUInt64(UInt64Parser.parse(str));
    }

    public static UInt64 parse(String str, int test) {
        return FloatFormatter.toUInt64(UInt64Parser.parse(str, test));
    }

    public static UInt64 parse(String str, NumberStyle sn) {
        return FloatFormatter.toUInt64(UInt64Parser.parse(str, sn));
    }

    public static UInt64 parse(String str, int test, NumberStyle sn) {
        return FloatFormatter.toUInt64(UInt64Parser.parse(str, test, sn));
    }

    public static boolean tryParse(String s, UInt64[] result) {
        return tryParse(s, 7, NumberFormatInfo.getCurrent(), result);
    }

    public static boolean tryParse(String str, int test, NumberStyle numberFormat, UInt64[] result) {
        try {
            // Only SystemException is caught; on failure result[0] keeps its previous value.
            result[0] = parse(str, test, numberFormat);
            return true;
        } catch (SystemException e) {
            return false;
        }
    }

    public static UInt64 increment(UInt64 value) {
        // With checks on, only the maximum value itself is greater than MaxValue - 1 and throws;
        // otherwise the addition wraps, so MaxValue + 1 gives zero.
        if (CheckOverflow && UInt64.isGreater(value, UInt64.subtract(UInt64.MaxValue, UInt64.One))) {
            throw new ArithmeticOverflowException("Overflow: op_Increment");
        } else {
            return new UInt64(value.value + 1L);
        }
    }

    public static UInt64 decrement(UInt64 value) {
        // With checks on, only zero is below one and throws; otherwise zero wraps to the maximum
        // value.
        if (CheckOverflow && UInt64.isLess(value, UInt64.increment(new UInt64(0L)))) {
            throw new ArithmeticOverflowException("Overflow: op_Increment");
        } else {
            return new UInt64(value.value - 1L);
        }
    }

    public static UInt64 not(UInt64 val) {
        return new UInt64(~val.value);
    }

    public static UInt64 and(UInt64 a, UInt64 b) {
        return new UInt64(a.value & b.value);
    }

    public static UInt64 or(UInt64 a, UInt64 b) {
        return new UInt64(a.value | b.value);
    }

    public static UInt64 xor(UInt64 a, UInt64 b) {
        return new UInt64(a.value ^ b.value);
    }

    public static UInt64 add(UInt64 a, UInt64 b) {
        UInt64 result = new UInt64(a.value + b.value);
        // Under checking, overflow shows up as a wrapped sum smaller than an operand, which can
        // happen only when both operands are nonzero: MaxValue + 1 wraps to 0, which is less than
        // MaxValue.
        if (CheckOverflow && UInt64.isGreater(a, UInt64.Zero) &&
                UInt64.isGreater(b, UInt64.Zero) &&
                (UInt64.isLess(result, a) || UInt64.isLess(result, b))) {
            throw new ArithmeticOverflowException("Owerflow: op_Addition");
        }
        return result;
    }

    public static UInt64 subtract(UInt64 a, UInt64 b) {
        // Without the check, 0 - 1 wraps to MaxValue.
        if (CheckOverflow && UInt64.isLess(a, b)) {
            throw new ArithmeticOverflowException("Underflow: op_Subtraction");
        }
        return new UInt64(a.value - b.value);
    }

    public static UInt64 multiply(UInt64 a, UInt64 b) {
        // A zero operand returns the shared Zero at once, which also keeps the check division
        // below from dividing by zero.
        if (UInt64.compare(a.value, UInt64.Zero.value) == 0
                || UInt64.compare(b.value, UInt64.Zero.value) == 0) {
            return UInt64.Zero;
        }
        long result = a.value * b.value;

        // The product is verified by dividing it back by b, and this division runs even when
        // checking is off. For 2^32 times 2^32 the wrapped product is 0, and 0 / 2^32 differs from
        // a, so checking throws.
        UInt64 check = divide(new UInt64(result), b);
        if (CheckOverflow && UInt64.isNotEqual(a, check)) {
            throw new ArithmeticOverflowException("Owerflow: op_Multiply");
        }

        return new UInt64(result);
    }

    public static UInt64 divide(UInt64 a, UInt64 b) {
        // A zero divisor always throws, whether or not CheckOverflow is set.
        if (b.valueEquals(UInt64.Zero)) {
            throw new ArithmeticOverflowException("Division by zero");
        }
        long aVal = a.value;
        long bVal = b.value;
        if (bVal < 0L) {
            // A divisor of 2^63 or more is over half the range, so the quotient is 1 when a is not
            // below it and 0 otherwise.
            return UInt64.compare(aVal, bVal) < 0 ? UInt64.Zero : UInt64.One;
        }
        if (aVal >= 0) {
            return new UInt64(aVal / bVal);
        }
        // For a dividend of 2^63 or more, halving it with an unsigned shift allows a signed
        // division whose doubled quotient is low by at most one; the remainder check then adds the
        // missing one. For 2^64-1 divided by 10, q is 1844674407370955160 and r is 15, and since
        // 15 >= 10 the result is 1844674407370955161.
        long q = ((aVal >>> 1) / bVal) << 1;
        long r = aVal - q * bVal;
        int increment = UInt64.compare(r, bVal) >= 0 ? 1 : 0;
        return new UInt64(q + increment);
    }

    public static UInt64 remainder(UInt64 a, UInt64 b) {
        if (b.valueEquals(UInt64.Zero)) {
            throw new ArithmeticOverflowException("Division by zero");
        }
        long aVal = a.value;
        long bVal = b.value;
        // When b is 2^63 or more, a holds b at most once, so the remainder is a itself or a - b.
        if (bVal < 0) {
            if (UInt64.compare(aVal, bVal) < 0) {
                return new UInt64(aVal);
            } else {
                return new UInt64(aVal - bVal);
            }
        }
        if (aVal >= 0) {
            return new UInt64(aVal % bVal);
        }
        long q = ((aVal >>> 1) / bVal) << 1;
        long r = aVal - q * bVal;
        // Same estimate as in divide; when r is still at least b, one more b is taken off, so
        // 2^64-1 mod 10 gives 15 - 10 = 5.
        if (UInt64.compare(r, bVal) < 0) bVal = 0;
        return new UInt64(r - bVal);
    }

    public static UInt64 shiftRight(UInt64 a, int n) {
        // The unsigned shift fills with zeros from the top; Java uses only the low six bits of n,
        // so a shift by 64 leaves the value unchanged.
        return new UInt64(a.value >>> n);
    }

    public static UInt64 shiftLeft(UInt64 a, int n) {
        return new UInt64(a.value << n);
    }

    public static boolean isEqual(UInt64 a, UInt64 b) {
        return a.value == b.value;
    }

    public static boolean isNotEqual(UInt64 a, UInt64 b) {
        return a.value != b.value;
    }

    public static boolean isGreater(UInt64 a, UInt64 b) {
        return UInt64.compare(a.value, b.value) > 0;
    }

    public static boolean isLess(UInt64 a, UInt64 b) {
        return UInt64.compare(a.value, b.value) < 0;
    }

    public static boolean isGreaterOrEqual(UInt64 a, UInt64 b) {
        return UInt64.compare(a.value, b.value) >= 0;
    }

    public static boolean isLessOrEqual(UInt64 a, UInt64 b) {
        return UInt64.compare(a.value, b.value) <= 0;
    }

    public static int getSize() {
        return Long.BYTES;
    }

    public static UInt64 fromBytes(byte[] buffer) {
        // Reads eight little-endian bytes from the start of buffer into the stored bits.
        return new UInt64(ByteConverter.readUInt64(buffer, 0));
    }

    public static String toDecimalString(long value) {
        // Values below 2^63 print as the signed long does; larger values have the top bit cleared
        // and go through the addition below.
        long magnitude = value & 0x7FFFFFFFFFFFFFFFL;
        if (value == magnitude) {
            return String.valueOf(magnitude);
        }
        value = magnitude;

        // add the low 63 bits to the decimal digits of 2^63
        char[] res = "-9223372036854775808".toCharArray();
        // cur aliases res, and index 0, the former minus sign, becomes a spare digit that can take
        // a carry. Each pass adds the next low decimal digit of the 63-bit remainder and carries
        // into the position to its left; the loop stops once the remainder is used up and no carry
        // is pending.
        char[] cur = res;
        cur[0] = '0';
        int pos = cur.length - 1;
        while (pos != 0 && (value != 0 || cur[pos] > '9')) {
            cur[pos] += value % 10;

            if (cur[pos] > '9') {
                cur[pos] -= 10;
                cur[pos - 1]++;
            }
            pos--;
            value /= 10;
        }

        // cur[0] is '0' or '1', so the start index is 1 or 0, which drops an unused leading zero.
        // For -1L, 9223372036854775808 + 9223372036854775807 carries into cur[0] and all 20 digits
        // of 18446744073709551615 are kept; for Long.MIN_VALUE the loop does nothing and the text
        // 9223372036854775808 starts at index 1.
        pos = 49 - cur[0];
        return new String(res, pos, res.length - pos);
    }

    public int getMaxStringLength() {
        return 12;
    }

    @Override
    public byte byteValue() {
        return (byte) value;
    }

    @Override
    public short shortValue() {
        return (short) value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        // Float and double values come from the decimal text that toString produces rather than
        // from the signed long in value.
        return Float.parseFloat(this.toString());
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(this.toString());
    }

    @Override
    public int compareTo(UInt64 o) {
        return UInt64.compare(value, o.value);
    }

    public boolean valueEquals(UInt64 o) {
        if (this == o) {
            return true;
        }
        if ((ObjectUtil.referenceEquals(null, o))) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, o)) {
            return true;
        }
        return value == o.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UInt64)) {
            return false;
        }
        return valueEquals((UInt64) obj);
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 with the same formula as Long.hashCode, so equal
        // values hash alike.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return FloatFormatter.formatUInt64(null, this, NumberFormatInfo.getCurrent());
    }

    public String formatWith(NumberStyle nf) {
        // Unlike toString, which uses the current culture, this resolves the given NumberStyle
        // through NumberFormatInfo.getInstance.
        return FloatFormatter.formatUInt64(null, this, NumberFormatInfo.getInstance(nf));
    }

    public String formatWithPrefix(String format) {
        return FloatFormatter.formatUInt64(format, this, NumberFormatInfo.getCurrent());
    }

    public String formatWithPrefix(String format, NumberStyle nf) {
        return FloatFormatter.formatUInt64(format, this, NumberFormatInfo.getInstance(nf));
    }

    public byte[] toBytes() {
        // Produces the eight little-endian bytes that fromBytes reads back.
        return ByteConverter.getBytes3(value);
    }
}
