package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.ByteUtils;
import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.CloneableBase;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

@Marker
public class Decimal extends CloneableBase<Decimal> implements IConvertible, IFormattable, Comparable<Decimal> {

    public static final Decimal MinValue = new Decimal("-79228162514264337593543950335", true);
    public static final Decimal MaxValue = new Decimal("79228162514264337593543950335", true);
    public static final Decimal MinusOne = ofInt(-1, true);
    public static final Decimal One = ofInt(1, true);
    public static final Decimal Zero = ofInt(0, true);
    public static final Decimal ZERO = Zero;
    public static Decimal MaxOverTen = dividedBy(MaxValue, fromInt(10));

    public static final int MAX_SCALE = 28;
    public static final int MAX_PRECISION = 29;
    public static final int SIGN_MASK = -2147483648;
    public static final int SCALE_SHIFT = 16;
    public static final long FLAGS_MASK = 2130771967L;
    public static final int SINGLE_PRECISION = 7;
    public static final int DOUBLE_PRECISION = 15;
    public static final int BYTE_DIGITS = 3;
    public static final int SBYTE_DIGITS = 3;
    public static final int INT16_DIGITS = 5;
    public static final int UINT16_DIGITS = 5;
    public static final int INT32_DIGITS = 10;
    public static final int UINT32_DIGITS = 10;
    public static final int INT64_DIGITS = 19;
    public static final int UINT64_DIGITS = 20;

    public BigDecimal value;
    public final boolean readOnly;

    public Decimal(BigDecimal value, boolean readOnly) {
        this.value = value;
        this.readOnly = readOnly;
    }

    public Decimal(String value, boolean readOnly) {
        this(new BigDecimal(value), readOnly);
    }

    public Decimal() {
        this(BigDecimal.ZERO, false);
    }

    public Decimal(BigDecimal decimal) {
        if (decimal.compareTo(MaxValue.value) > 0 || decimal.compareTo(MinValue.value) < 0) {
            throw new OverflowException();
        }

        this.value = decimal;
        this.readOnly = false;
    }

    public Decimal(int low, int middle, int high, boolean signed, byte scale) {
        if (scale > MAX_SCALE) {
            throw new ArgumentOutOfRangeException("scale", "Scale out of range");
        }

        byte[] rawBytes = new byte[12];
        byte[] low_bytes = ByteConverter.getBytes(low);
        byte[] middle_bytes = ByteConverter.getBytes(middle);
        byte[] high_bytes = ByteConverter.getBytes(high);

        rawBytes[11] = low_bytes[0x00];
        rawBytes[10] = low_bytes[0x01];
        rawBytes[9] = low_bytes[0x02];
        rawBytes[8] = low_bytes[0x03];

        rawBytes[7] = middle_bytes[0x00];
        rawBytes[6] = middle_bytes[0x01];
        rawBytes[5] = middle_bytes[0x02];
        rawBytes[4] = middle_bytes[0x03];

        rawBytes[3] = high_bytes[0x00];
        rawBytes[2] = high_bytes[0x01];
        rawBytes[1] = high_bytes[0x02];
        rawBytes[0] = high_bytes[0x03];

        int sign = !signed ? 1 : -1;
        BigInteger value = new BigInteger(sign, rawBytes);

        this.value = new BigDecimal(value, scale);
        this.readOnly = false;
    }

    public Decimal(String value) {
        this(value, false);
    }

    public static Decimal fromInt(int value) {
        return ofInt(value, false);
    }

    public static Decimal ofInt(int value, boolean readOnly) {
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal decimal2 = decimal;
        if (decimal2.scale() > 10) {
            decimal2 = decimal2.setScale(10, RoundingMode.HALF_UP);
        }

        return new Decimal(decimal2, readOnly);
    }

    public static Decimal fromLong(long value) {
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal decimal2 = decimal;
        if (decimal2.scale() > 10) {
            decimal2 = decimal2.setScale(10, RoundingMode.HALF_UP);
        }

        return new Decimal(decimal2);
    }

    public static Decimal fromLongScaled(long value) {
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal decimal2 = decimal;
        if (decimal2.scale() > 19) {
            decimal2 = decimal2.setScale(19, RoundingMode.HALF_UP);
        }

        return new Decimal(decimal2);
    }

    public static Decimal fromLongScaled20(long value) {
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal decimal2 = decimal;
        if (decimal2.scale() > 20) {
            decimal2 = decimal2.setScale(20, RoundingMode.HALF_UP);
        }

        return new Decimal(decimal2);
    }

    public static Decimal fromFloat(float value) {
        if (value >= Float.MAX_VALUE
                || value < -Float.MAX_VALUE
                || Float.isNaN(value)
                || FloatHelper.isNegativeInfinity(value)
                || FloatHelper.isPositiveInfinity(value)) {
            throw new OverflowException(StringHelper.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{value}));
        }

        BigDecimal decimal = new BigDecimal(value);
        BigDecimal decimal2 = decimal;
        if (decimal2.scale() > digitCount(decimal2)) {
            if (digitCount(decimal2) > MAX_PRECISION) {
                decimal2 = decimal2.setScale(SINGLE_PRECISION - (digitCount(decimal2) - decimal2.scale()), RoundingMode.HALF_UP);
                if (decimal2.scale() > MAX_SCALE) {
                    decimal2 = decimal2.setScale(MAX_SCALE, RoundingMode.HALF_UP);
                }
            }
        } else {
            if (digitCount(decimal2) > SINGLE_PRECISION) {
                decimal2 = decimal2.setScale(SINGLE_PRECISION - (digitCount(decimal2) - decimal2.scale()), RoundingMode.HALF_UP);
            }
        }

        return normalize(new Decimal(decimal2));
    }

    public static Decimal fromDouble(double value) {
        if (Double.isNaN(value)
                || DoubleHelper.isNegativeInfinity(value)
                || DoubleHelper.isPositiveInfinity(value)
                || value > Double.MAX_VALUE
                || value < -Double.MAX_VALUE) {
            throw new OverflowException(StringHelper.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{value}));
        }

        BigDecimal decimal = new BigDecimal(value);
        BigDecimal decimal2 = decimal;
        if (decimal2.scale() > digitCount(decimal2)) {
            if (digitCount(decimal2) > MAX_PRECISION) {
                decimal2 = decimal2.setScale(DOUBLE_PRECISION - (digitCount(decimal2) - decimal2.scale()), RoundingMode.HALF_UP);
                if (decimal2.scale() > MAX_SCALE) {
                    decimal2 = decimal2.setScale(MAX_SCALE, RoundingMode.HALF_UP);
                }
            }
        } else {
            if (digitCount(decimal2) > DOUBLE_PRECISION) {
                decimal2 = decimal2.setScale(DOUBLE_PRECISION - (digitCount(decimal2) - decimal2.scale()), RoundingMode.HALF_UP);
            }
        }

        if (decimal2.compareTo(MaxValue.value) > 0 || decimal2.compareTo(MinValue.value) < 0) {
            throw new OverflowException();
        }

        return normalize(new Decimal(decimal2));
    }

    // Number of digits of the unscaled value, not counting the minus sign
    public static int digitCount(BigDecimal decimal) {
        BigInteger value = decimal.unscaledValue();
        boolean negative = value.signum() == -1;
        int strLength = value.toString().length();

        if (negative) {
            strLength--;
        }

        return strLength;
    }

    public Decimal(int[] bits) {
        if (bits == null) {
            throw new ArgumentNullException("Bits is a null reference");
        }

        if (ArrayUtil.getLength(bits, 0) != 4) {
            throw new ArgumentException("bits does not contain four values");
        }

        byte[] rawBytes = new byte[12];
        byte[] info_bytes = ByteConverter.getBytes(bits[3]);
        int sign = (((int)info_bytes[0x03]) >> 31) >>> 0;
        byte scale = info_bytes[0x02];

        // Only the sign bit and the scale byte may be set in the flags word
        if (scale > MAX_SCALE || (bits[3] & 0x7F00FFFF) != 0) {
            throw new ArgumentException("Invalid bits[3]");
        }

        byte[] low_bytes = ByteConverter.getBytes(bits[0]);
        byte[] middle_bytes = ByteConverter.getBytes(bits[1]);
        byte[] high_bytes = ByteConverter.getBytes(bits[2]);

        rawBytes[11] = low_bytes[0x00];
        rawBytes[10] = low_bytes[0x01];
        rawBytes[9] = low_bytes[0x02];
        rawBytes[8] = low_bytes[0x03];

        rawBytes[7] = middle_bytes[0x00];
        rawBytes[6] = middle_bytes[0x01];
        rawBytes[5] = middle_bytes[0x02];
        rawBytes[4] = middle_bytes[0x03];

        rawBytes[3] = high_bytes[0x00];
        rawBytes[2] = high_bytes[0x01];
        rawBytes[1] = high_bytes[0x02];
        rawBytes[0] = high_bytes[0x03];

        sign = sign == 0 ? 1 : -1;
        BigInteger value = new BigInteger(sign, rawBytes);

        this.value = new BigDecimal(value, scale);
        this.readOnly = false;
    }

    public static Decimal fromLongRaw(long value) {
        return dividedBy(fromLongScaled(value), fromInt(10000));
    }

    public static int[] toBits(Decimal value) {
        int[] bits = new int[4];
        boolean signed = false;
        int scale;

        if (lessThan(value, Zero)) {
            signed = true;
            value = negate(value);
        }

        BigDecimal decimal = value.value;
        scale = decimal.scale();
        if (scale < 0) {
            decimal = decimal.setScale(0);
            scale = 0;
        }

        byte[] data = decimal.unscaledValue().toByteArray();
        byte[] rawBytes = new byte[12];
        int i = data.length - 1;
        int j = 11;

        // Copy the lowest 12 bytes of the big-endian magnitude
        while (j > -1) {
            rawBytes[j--] = data[i--];
            if (i < 0) {
                break;
            }
        }

        byte[] rawBytes2 = new byte[4];
        if (scale > 0) {
            rawBytes2[0x01] = (byte) scale;
        }

        if (signed) {
            rawBytes2[0x00] = (byte)(-128);
        }

        byte[] low_bytes = new byte[4];
        byte[] middle_bytes = new byte[4];
        byte[] high_bytes = new byte[4];

        low_bytes[0x03] = rawBytes[11];
        low_bytes[0x02] = rawBytes[10];
        low_bytes[0x01] = rawBytes[9];
        low_bytes[0x00] = rawBytes[8];

        middle_bytes[0x03] = rawBytes[7];
        middle_bytes[0x02] = rawBytes[6];
        middle_bytes[0x01] = rawBytes[5];
        middle_bytes[0x00] = rawBytes[4];

        high_bytes[0x03] = rawBytes[3];
        high_bytes[0x02] = rawBytes[2];
        high_bytes[0x01] = rawBytes[1];
        high_bytes[0x00] = rawBytes[0];

        bits[0] = ByteUtils.readInt(low_bytes, 0, false);
        bits[1] = ByteUtils.readInt(middle_bytes, 0, false);
        bits[2] = ByteUtils.readInt(high_bytes, 0, false);
        bits[3] = ByteUtils.readInt(rawBytes2, 0, false);

        return bits;
    }

    public static Decimal normalize(Decimal decimal) {
        BigDecimal decimal2 = decimal.value;
        String val = decimal2.toPlainString();

        while (val.endsWith("0") && val.indexOf(".") != -1) {
            decimal2 = decimal2.setScale(decimal2.scale() - 1);
            val = decimal2.toPlainString();
        }

        return new Decimal(decimal2);
    }

    public static Decimal negate(Decimal decimal) {
        return new Decimal(decimal.value.negate());
    }

    public static Decimal add(Decimal decimal, Decimal decimal2) {
        return decimal != null && decimal2 != null ? fromBigDecimal(decimal.value.add(decimal2.value)) : null;
    }

    public static Decimal subtract(Decimal decimal, Decimal decimal2) {
        return decimal != null && decimal2 != null ? fromBigDecimal(decimal.value.subtract(decimal2.value)) : null;
    }

    public static Decimal plus(Decimal left, Decimal right) {
        return add(left, right);
    }

    public static Decimal predecrement(Decimal value) {
        if (value.readOnly) {
            throw new InvalidStateException("Cannot modify read-only value");
        }
        value.value = fromBigDecimal(value.value.subtract(BigDecimal.ONE)).value;
        return value.Clone();
    }

    public static Decimal postdecrement(Decimal value) {
        if (value.readOnly) {
            throw new InvalidStateException("Cannot modify read-only value");
        }
        Decimal temp = value.Clone();
        value.value = fromBigDecimal(value.value.subtract(BigDecimal.ONE)).value;
        return temp;
    }

    public static Decimal preincrement(Decimal value) {
        if (value.readOnly) {
            throw new InvalidStateException("Cannot modify read-only value");
        }
        value.value = fromBigDecimal(value.value.add(BigDecimal.ONE)).value;
        return value.Clone();
    }

    public static Decimal postincrement(Decimal value) {
        if (value.readOnly) {
            throw new InvalidStateException("Cannot modify read-only value");
        }
        Decimal temp = value.Clone();
        value.value = fromBigDecimal(value.value.add(BigDecimal.ONE)).value;
        return temp;
    }

    public static Decimal minus(Decimal left, Decimal right) {
        return subtract(left, right);
    }

    public static Decimal negated(Decimal value) {
        return negate(value);
    }

    public static Decimal unaryPlus(Decimal value) {
        return value;
    }

    public static Decimal abs(Decimal value) {
        return new Decimal(value.value.abs());
    }

    public static Decimal times(Decimal left, Decimal right) {
        return multiply(left, right);
    }

    public static Decimal dividedBy(Decimal left, Decimal right) {
        return divide(left, right);
    }

    public static Decimal modulo(Decimal left, Decimal right) {
        return remainder(left, right);
    }

    public static long toLongRaw(Decimal value) {
        return value.value.longValue();
    }

    public static long truncateToLong(Decimal value) {
        return value.value.longValue();
    }

    public static short toInt16Bits(Decimal value) {
        return (short) (toLongRaw(value) & 0xff);
    }

    @CLSCompliant
    public static byte toByteChecked(Decimal value) {
        return (byte) truncateToLong(value);
    }

    public static char toChar(Decimal value) {
        if (greaterThan(value, fromInt(65535)) || lessThan(value, fromLongScaled(0))) {
            throw new OverflowException("Value was either too large or too small for an Char.");
        }

        return (char) toLongRaw(value);
    }

    public static short toInt16(Decimal value) {
        return (short) truncateToLong(value);
    }

    @CLSCompliant(isCompliant = false)
    public static int toUInt16(Decimal value) {
        return (int) (toLongRaw(value) & 0xffff);
    }

    public static int toInt32(Decimal value) {
        return (int) truncateToLong(value);
    }

    @CLSCompliant(isCompliant = false)
    public static long toUInt32(Decimal value) {
        return toLongRaw(value) & 0xFFFFFFFFL;
    }

    @CLSCompliant(isCompliant = false)
    public static long toUInt64(Decimal value) {
        return toLongRaw(value);
    }

    public static long toInt64(Decimal value) {
        if (greaterThan(value, fromLongScaled(Long.MAX_VALUE))) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }

        if (lessThan(value, fromLongScaled(Long.MIN_VALUE))) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }

        return truncateToLong(value);
    }

    @CLSCompliant(isCompliant = false)
    public static long toInt64Unchecked(Decimal value) {
        return toLongRaw(value);
    }

    public static float toSingle(Decimal value) {
        return value.value.floatValue();
    }

    public static float toFloat(Decimal value) {
        return toSingle(value);
    }

    public static double toDouble(Decimal value) {
        return value.value.doubleValue();
    }

    public static Decimal fromUByte(byte value) {
        return fromInt(value & 0xFF);
    }

    public static Decimal fromByte(byte value) {
        return fromUByte(value);
    }

    public static Decimal fromUInt32(long value) {
        return fromLong(value);
    }

    @CLSCompliant
    public static Decimal fromSByte(byte value) {
        return fromInt(value);
    }

    public static Decimal fromInt16(short value) {
        return fromInt(value);
    }

    @CLSCompliant
    public static Decimal fromUInt16(int value) {
        return fromInt(value & 0xFFFF);
    }

    public static Decimal fromChar(char value) {
        return fromInt(value);
    }

    public static Decimal fromInt32(int value) {
        return fromInt(value);
    }

    @CLSCompliant
    public static Decimal fromInt64(long value) {
        return fromLong(value);
    }

    public static Decimal fromInt64Scaled(long value) {
        return fromLongScaled(value);
    }

    @CLSCompliant
    public static Decimal fromUInt64(long value) {
        return new Decimal(new BigDecimal(Long.toUnsignedString(value)));
    }

    public static Decimal fromSingle(float value) {
        return fromFloat(value);
    }

    public static Decimal fromDoubleValue(double value) {
        return fromDouble(value);
    }

    public static boolean notEqual(Decimal left, Decimal right) {
        return !equal(left, right);
    }

    public static boolean equal(Decimal left, Decimal right) {
        return left != null && right != null ? valueEquals(left, right) : false;
    }

    public static boolean areEqual(Decimal left, Decimal right) {
        return equal(left, right);
    }

    public static boolean greaterThan(Decimal left, Decimal right) {
        return left != null && right != null ? compare(left, right) > 0 : false;
    }

    public static boolean greaterOrEqual(Decimal left, Decimal right) {
        return left != null && right != null ? compare(left, right) >= 0 : false;
    }

    public static boolean lessThan(Decimal left, Decimal right) {
        return left != null && right != null ? compare(left, right) < 0 : false;
    }

    public static boolean lessOrEqual(Decimal left, Decimal right) {
        return left != null && right != null ? compare(left, right) <= 0 : false;
    }

    public static boolean valueEquals(Decimal decimal, Decimal decimal2) {
        return compare(decimal, decimal2) == 0 || bitsEqual(decimal, decimal2);
    }

    public static boolean bitsEqual(Decimal decimal, Decimal decimal2) {
        int[] int32 = toBits(decimal);
        int[] int322 = toBits(decimal2);
        return int32[0] == int322[0] && int32[1] == int322[1] && int32[2] == int322[2] && int32[3] == int322[3];
    }

    public static Decimal floor(Decimal value) {
        return roundWithMode(value, 0, (short) 3);
    }

    public static Decimal ceiling(Decimal value) {
        if (greaterOrEqual(value, Zero)) {
            return roundWithMode(value, 0, (short) 4);
        }

        Decimal value2 = negate(value);
        value2 = floor(value2);
        return negate(value2);
    }

    public static Decimal roundWithMode(Decimal value, int decimals, short mode) {
        if (decimals < 0) {
            throw new ArgumentOutOfRangeException("decimals");
        }

        if (decimals > MAX_SCALE) {
            throw new ArgumentOutOfRangeException("decimals");
        }

        RoundingMode roundingMode;
        switch (mode) {
            case 0: {
                roundingMode = RoundingMode.HALF_EVEN;
                break;
            }

            case 1: {
                roundingMode = RoundingMode.HALF_UP;
                break;
            }

            case 2: {
                roundingMode = RoundingMode.DOWN;
                break;
            }

            case 3: {
                roundingMode = RoundingMode.FLOOR;
                break;
            }

            case 4: {
                roundingMode = RoundingMode.CEILING;
                break;
            }

            default: {
                throw new ArgumentException(StringHelper.concat(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
            }
        }

        Decimal decimal = new Decimal();
        decimal.value = value.value.setScale(decimals, roundingMode).stripTrailingZeros();
        if (decimal.value.scale() < 0) {
            decimal.value = decimal.value.setScale(0);
        }

        return decimal;
    }

    public static Decimal roundMidpoint(Decimal value, short mode) {
        return roundWithMode(value, 0, mode);
    }

    public static Decimal roundToInteger(Decimal value) {
        return roundTo(value, 0);
    }

    public static Decimal roundTo(Decimal value, int decimals) {
        return roundWithMode(value, decimals, (short) 0);
    }

    public static Decimal multiply(Decimal left, Decimal right) {
        if (left == null || right == null) {
            return null;
        }

        if (left.isZero() || right.isZero()) {
            return Zero.Clone();
        }

        BigDecimal decimal = left.value.multiply(right.value).stripTrailingZeros();
        if (decimal.scale() < 0) {
            decimal = decimal.setScale(0, RoundingMode.HALF_UP);
        }

        return fromBigDecimal(decimal);
    }

    public static Decimal divide(Decimal left, Decimal right) {
        if (left == null || right == null) {
            return null;
        }

        if (right.isZero()) {
            throw new DivideByZeroException();
        }

        if (left.isZero()) {
            return Zero.Clone();
        }

        BigDecimal decimal = left.value.divide(right.value, MAX_SCALE, RoundingMode.HALF_UP).stripTrailingZeros();
        if (decimal.scale() < 0) {
            decimal = decimal.setScale(0, RoundingMode.HALF_UP);
        }

        return fromBigDecimal(decimal);
    }

    public static Decimal remainder(Decimal left, Decimal right) {
        if (left == null || right == null) {
            return null;
        }

        if (right.isZero()) {
            throw new DivideByZeroException();
        }

        if (left.isZero()) {
            return Zero.Clone();
        }

        return fromBigDecimal(left.value.remainder(right.value));
    }

    public static int compare(Decimal left, Decimal right) {
        return left.value.compareTo(right.value);
    }

    public static Decimal copyOf(Decimal value) {
        return new Decimal(value.value.setScale(0, RoundingMode.DOWN));
    }

    public static Decimal parse(String value) {
        return parseStyled(value, 111, null);
    }

    public static Decimal parseWithStyle(String value, int style) {
        return parseStyled(value, style, null);
    }

    public static Decimal parseWithProvider(String value, NumberStyle provider) {
        return parseStyled(value, 111, provider);
    }

    public static Decimal parse(String value, NumberStyle provider) {
        return parseWithProvider(value, provider);
    }

    public static Decimal parse(String value, int style, NumberStyle provider) {
        return parseStyled(value, style, provider);
    }

    public static Decimal valueOf(long value) {
        return fromLong(value);
    }

    public static Decimal valueOf(double value) {
        return fromDouble(value);
    }

    public static Decimal of(long value) {
        return fromLong(value);
    }

    public static Decimal parseStyled(String value, int style, NumberStyle provider) {
        if (value == null) {
            throw new ArgumentNullException("s");
        }
        if ((style & 0x200) != 0) {
            throw new ArgumentException("Decimal.TryParse does not accept AllowHexSpecifier", "style");
        }

        Decimal[] decimal = new Decimal[1];
        decimal[0] = null;
        tryParseCore(value, style, provider, decimal, true);
        return decimal[0];
    }

    public static boolean tryParse(String value, Decimal[] result) {
        if (value == null) {
            result[0] = Zero;
            return false;
        }

        try {
            return tryParseCore(value, 111, null, result, false);
        } catch (Exception e) {
            result[0] = Zero;
            return false;
        }
    }

    public static boolean tryParseStyled(String value, int style, NumberStyle provider, Decimal[] result) {
        if (value != null && (style & 0x200) == 0) {
            try {
                return tryParseCore(value, style, provider, result, false);
            } catch (Exception e) {
                result[0] = Zero;
                return false;
            }
        }

        result[0] = Zero;
        return false;
    }

    public static boolean tryParseCore(String value, int style, NumberStyle provider, Decimal[] out, boolean throwOnError) {
        NumberFormatInfo numberFormatInfo = provider == null
                ? NumberFormatInfo.getInvariant()
                : NumberFormatInfo.getInstance(provider);

        if (StringHelper.contains(value, "\u0000")) {
            value = StringHelper.replace(value, "\u0000", "");
        }

        value = StringHelper.trim(value);

        switch (style) {
            case 7:
            case 167: {
                if (StringHelper.indexOf(value, numberFormatInfo.getCurrencyGroupSeparator()) != -1) {
                    value = StringHelper.replace(value, numberFormatInfo.getCurrencyGroupSeparator(), "");
                }
                break;
            }

            case 383: {
                if (StringHelper.indexOf(value, numberFormatInfo.getCurrencySymbol()) != -1) {
                    value = StringHelper.replace(value, numberFormatInfo.getCurrencySymbol(), "");
                    value = StringHelper.trim(value);
                }

                if (value.startsWith("(") && value.endsWith(")")) {
                    value = StringHelper.substring(value, 1, value.length() - 2);
                    value = StringHelper.trim(value);
                    value = numberFormatInfo.getNegativeSign() + value;
                }

                if (StringHelper.indexOf(value, numberFormatInfo.getCurrencyGroupSeparator()) != -1) {
                    value = StringHelper.replace(value, numberFormatInfo.getCurrencyGroupSeparator(), "");
                }
                break;
            }

            case 111: {
                if (value.startsWith("(") && value.endsWith(")")) {
                    value = StringHelper.substring(value, 1, value.length() - 2);
                    value = StringHelper.trim(value);
                    value = numberFormatInfo.getNegativeSign() + value;
                }

                if (StringHelper.indexOf(value, numberFormatInfo.getCurrencyGroupSeparator()) != -1 &&
                        !numberFormatInfo.getCurrencyGroupSeparator().equals(numberFormatInfo.getCurrencyDecimalSeparator())) {
                    value = StringHelper.replace(value, numberFormatInfo.getCurrencyGroupSeparator(), "");
                }
                break;
            }
        }

        try {
            if ((style & 0x20) != 0) {
                String decimalSeparator = (style & 0x100) != 0
                        ? numberFormatInfo.getCurrencyDecimalSeparator()
                        : numberFormatInfo.getDecimalSeparator();

                if (StringHelper.indexOf(value, decimalSeparator) != -1) {
                    value = StringHelper.replace(value, decimalSeparator, ".");
                }
            } else {
                String d = (style & 0x100) != 0
                        ? numberFormatInfo.getCurrencyDecimalSeparator()
                        : numberFormatInfo.getDecimalSeparator();

                if (StringHelper.contains(value, d)) {
                    throw new InvalidFormatException();
                }
            }
        } catch (NumberFormatException fex) {
            throw new InvalidFormatException(fex.getMessage());
        }

        try {
            BigDecimal decimal = new BigDecimal(value);
            if (decimal.compareTo(MaxValue.value) > 0 || decimal.compareTo(MinValue.value) < 0) {
                throw new OverflowException();
            }

            out[0] = fromBigDecimal(decimal);
        } catch (NumberFormatException nex) {
            throw new InvalidFormatException(nex.getMessage());
        }

        return true;
    }

    public static byte toByte(Decimal value) {
        if (greaterThan(value, fromInt(0xFF)) || lessThan(value, Zero)) {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        return (byte) (0xFF & ceiling(value).value.byteValue());
    }

    public static byte toSByte(Decimal value) {
        if (greaterThan(value, fromInt(127)) || lessThan(value, fromInt(-128))) {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        return ceiling(value).value.byteValue();
    }

    public static double toDoubleValue(Decimal value) {
        return value.value.doubleValue();
    }

    public static short toInt16Checked(Decimal value) {
        if (greaterThan(value, fromInt(32767)) || lessThan(value, fromInt(-32768))) {
            throw new OverflowException("Value is greater than Int16.MaxValue or less than Int16.MinValue");
        }
        return ceiling(value).value.shortValue();
    }

    public static int toUInt16Checked(Decimal value) {
        if (greaterThan(value, fromInt(65535)) || lessThan(value, fromInt(0))) {
            throw new OverflowException("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");
        }
        return 0xFFFF & ceiling(value).value.shortValue();
    }

    public static int toInt32Checked(Decimal value) {
        if (greaterThan(value, fromInt(Integer.MAX_VALUE)) || lessThan(value, fromInt(Integer.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        return ceiling(value).value.intValue();
    }

    public static long toUInt32Checked(Decimal value) {
        if (greaterThan(value, fromLong(0xFFFFFFFFL)) || lessThan(value, fromLong(0))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        return 0xFFFFFFFFL & ceiling(value).value.intValue();
    }

    public static long toInt64Checked(Decimal value) {
        if (greaterThan(value, fromLongScaled(Long.MAX_VALUE)) || lessThan(value, fromLongScaled(Long.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int64.MaxValue or less than Int64.MinValue");
        }
        return ceiling(value).value.longValue();
    }

    public static long toUInt64Checked(Decimal value) {
        if (greaterThan(value, new Decimal("18446744073709551615")) || lessThan(value, fromLongScaled20(0))) {
            throw new OverflowException("Value is greater than UInt64.MaxValue or less than UInt64.MinValue");
        }
        return ceiling(value).value.longValue();
    }

    public static long toInt64Scaled(Decimal value) {
        return times(value, fromInt(10000)).value.longValue();
    }

    public static float toSingleValue(Decimal value) {
        return Converter.toSingle(value);
    }

    public static Decimal fromBigDecimal(BigDecimal decimal) {
        if (decimal == null) {
            return new Decimal();
        }

        if (digitCount(decimal) > 0 && digitCount(decimal) != decimal.scale() && digitCount(decimal) > MAX_PRECISION && decimal.scale() >= digitCount(decimal) - MAX_PRECISION) {
            decimal = decimal.setScale(MAX_PRECISION - (digitCount(decimal) - decimal.scale()), RoundingMode.HALF_UP);
        }

        if (decimal.scale() > MAX_SCALE) {
            decimal = decimal.setScale(MAX_SCALE, RoundingMode.HALF_UP);
        }

        return new Decimal(decimal);
    }

    public static BigDecimal bigDecimalOf(Decimal decimal) {
        return decimal == null ? null : decimal.value;
    }

    public boolean isZero() {
        return equalsValue(Zero);
    }

    @Override
    public int hashCode() {
        return this.value.stripTrailingZeros().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Decimal) {
            return Decimal.valueEquals((Decimal) obj, this);
        }
        else if (obj instanceof Integer) {
            return equalsValue(Decimal.fromInt(Converter.toInt32(obj)));
        }
        else if (obj instanceof Long) {
            return equalsValue(Decimal.fromLongScaled(Converter.toInt64(obj)));
        }
        else if (obj instanceof Double) {
            return equalsValue(Decimal.fromDouble(Converter.toDouble(obj)));
        }

        return false;
    }

    @Override
    public int compareTo(Decimal arg0) {
        return compare(this, arg0);
    }

    public boolean equalsValue(Decimal obj) {
        return valueEquals(obj, this);
    }

    @Override
    public int getTypeCode() {
        return 15;
    }

    @Override
    public Object toType(RuntimeType targetType, NumberStyle provider) {
        if (targetType == null) {
            throw new ArgumentNullException("targetType");
        }

        throw new NotImplementedException();
    }

    @Override
    public boolean toBoolean(NumberStyle provider) {
        return Converter.toBoolean(this);
    }

    @Override
    public byte toByte(NumberStyle provider) {
        return Converter.toByte(this);
    }

    @Override
    public char toChar(NumberStyle provider) {
        throw new CastFailureException();
    }

    @Override
    public DateTime toDateTime(NumberStyle provider) {
        throw new CastFailureException();
    }

    @Override
    public Decimal toDecimal(NumberStyle provider) {
        return this;
    }

    public BigDecimal toBigDecimal(NumberStyle provider) {
        // Multiplying by 1 returns a new instance
        return value.multiply(BigDecimal.ONE);
    }

    @Override
    public double toDouble(NumberStyle provider) {
        return Converter.toDouble(this);
    }

    @Override
    public short toInt16(NumberStyle provider) {
        return Converter.toInt16(this);
    }

    @Override
    public int toInt32(NumberStyle provider) {
        return Converter.toInt32(this);
    }

    @Override
    public long toInt64(NumberStyle provider) {
        return Converter.toInt64(this);
    }

    @Override
    public byte toSByte(NumberStyle provider) {
        return Converter.toSByte(this);
    }

    @Override
    public float toSingle(NumberStyle provider) {
        return Converter.toSingle(this);
    }

    @Override
    public int toUInt16(NumberStyle provider) {
        return Converter.toUInt16(this);
    }

    @Override
    public long toUInt32(NumberStyle provider) {
        return Converter.toUInt32(this);
    }

    @Override
    public long toUInt64(NumberStyle provider) {
        return Converter.toUInt64(this);
    }

    @Override
    public String formatValue(String format, NumberStyle provider) {
        return FloatFormatter.format(format, this, provider);
    }

    @Override
    public String toString() {
        return formatValue("G", null);
    }

    public String format(String format) {
        return formatValue(format, null);
    }

    public String toString(String format, NumberStyle provider) {
        return formatValue(format, provider);
    }

    @Override
    public String toStringWith(NumberStyle provider) {
        return formatValue("G", provider);
    }

    @Override
    public void CloneTo(Decimal result) {
        if (result.readOnly) {
            throw new InvalidStateException("Cannot clone into read-only value");
        }

        result.value = this.value;
    }

    @Override
    public Decimal Clone() {
        Decimal decimal = new Decimal();
        decimal.value = this.value;
        return decimal;
    }

    @Override
    public Object clone() {
        return Clone();
    }
}
