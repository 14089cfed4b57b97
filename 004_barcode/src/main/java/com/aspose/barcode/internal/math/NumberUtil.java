/*
 * Converts boxed numbers between integer, floating and Decimal forms, and provides cast,
 * instance-test and default-value helpers that also accept ArrayBase-wrapped arrays. Each toX
 * conversion switches on a type code that names src's type. It unboxes src as the wrapper that
 * code implies: both byte codes arrive as Byte, code 8 as Integer, and codes 10 to 12 as Long. It
 * then narrows or masks the value to the target width, and maps NaN, infinities and some
 * out-of-range floating values to 0 or to a minimum-value sentinel. defaultValue and newInstanceOf
 * build objects from a registered provider first, then from a cached no-arg constructor, sharing
 * the static caches and lock below. Most later methods are alternate names that forward to these
 * conversions, to cast, coerce or unbox, or to String.valueOf.
 */
package com.aspose.barcode.internal.math;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Copyable;
import com.aspose.barcode.internal.core.CastFailureException;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.NullReferenceException;
import com.aspose.barcode.internal.core.Nullable;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.UInt64;
import com.aspose.barcode.internal.metadata2.RuntimeTypeCache;
import com.aspose.barcode.internal.reflection.PrimitiveTypes;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class NumberUtil {
	/**
	 * Held while a cached Constructor's accessible flag is switched on, used and switched back
	 * off, so one thread cannot reset the flag while another thread is calling newInstance.
	 */
	public static final Object lock = new Object();
	/**
	 * Classes that have already gone through Class.forName in defaultValue or newInstanceOf; reads
	 * and writes synchronize on the set itself.
	 */
	public static final HashSet<Class<?>> knownTypes = new HashSet<>();
	/**
	 * Maps a class to its no-arg constructor so that reflection lookup runs once per class; every
	 * access synchronizes on the map.
	 */
	public static final HashMap<Class<?>, Constructor<?>> constructorCache = new HashMap<>();
	/**
	 * Maps a class to the Provider that defaultValue and newInstanceOf call before trying any
	 * constructor; a later registration for the same class replaces the earlier one.
	 */
	public static final HashMap<Class, Provider> providerCache = new HashMap<>();

    @SuppressWarnings({"unchecked"})
    public static <T> T castOrDefault(Object src, Class<T> type)
	{
		// A null src fails isInstance, so it also gets the default value: castOrDefault("x",
		// Integer.class) and castOrDefault(null, Integer.class) both return Integer 0.
		return type.isInstance(src) ? (T)src : defaultValue(type);
	}

	public static <T> T cast(Object src, Class<T> type)
	{
		// A null src returns null before type is checked, so cast(null, null) returns null instead
		// of throwing.
		if (src == null) return null;
		if (type == null) throw new IllegalStateException("type can't be null");
		// The ArrayBase and array targets run before the primitive check: a raw Java array is
		// wrapped for an ArrayBase target, and an ArrayBase is unwrapped for an array target.
		if (type == ArrayBase.class) return (T)asArrayBase(src);
		if (type.isArray()) return (T)asArrayOf(src, type);
		// A primitive class can never match a boxed src through isInstance, so it is rejected here
		// instead of silently returning null.
		if (type.isPrimitive()) throw new IllegalStateException("reference type or nullable type required");
		// For Nullable a mismatch gives defaultValue(Nullable.class); for any other class a
		// mismatch gives null.
		if (type == Nullable.class)
			return castOrDefault(src, type);
		return type.isInstance(src) ? (T)src : null;
	}

	public static <T> boolean isInstanceOf(Object src, Class<T> type)
	{
		if (src == null) return false;
		if (type == null) throw new IllegalStateException("type can't be null");
		if (type == ArrayBase.class) return isArrayLike(src);
		if (type.isArray()) return isArrayOf(src, type);
		// Mapping to the wrapper makes isInstanceOf(Integer.valueOf(5), int.class) true, where
		// int.class.isInstance would return false.
		if (type.isPrimitive()) type = PrimitiveTypes.toWrapper(type);
		return type.isInstance(src);
	}

	public static boolean isDisposable(Iterator src, Class<Disposable> type)
	{
		return type.isInstance(src);
	}

	@SuppressWarnings({"unchecked"})
    public static <T> T coerce(Object src, Class<T> type)
	{
		// A null src is checked against the runtime type before type itself is tested: value types
		// reject null, and reference types pass it through as null.
		if (src == null) {
			RuntimeType t = runtimeTypeOf(type);
			if (t.isValueType()) throw new IllegalStateException("Value type object can't be null");
			return null;
		}
		if (type == null) throw new IllegalStateException("type can't be null");
		if (type.equals(ArrayBase.class) && src.getClass().isArray())
			return (T)ArrayBase.wrapArray(src);
		if (type.isArray() && src instanceof ArrayBase)
			return (T)ArrayBase.getData((ArrayBase)src);
		// No instance test is made here; because T is erased, a mismatched src fails with
		// ClassCastException only where the caller uses the result.
		return (T)src;
	}

	public static ArrayBase asArrayBase(Object src)
	{
		if (ArrayBase.class.isInstance(src))
			return (ArrayBase)src;
		// src must be non-null because getClass() is dereferenced; a src that is neither an
		// ArrayBase nor a Java array gives null.
		if (src.getClass().isArray())
			return ArrayBase.wrapArray(src);
		return null;
	}

	public static boolean isArrayLike(Object src)
	{
		return ArrayBase.class.isInstance(src) || src.getClass().isArray();
	}

	public static Object asArrayOf(Object src, Class  type)
	{
		if (ArrayBase.class.isInstance(src))
			src = ArrayBase.getData((ArrayBase)src);
		// After unwrapping, the exact array class has to match: a wrapped int[] requested as
		// int[].class returns the raw int[], but requested as Object[].class it returns null,
		// since int[] is not an Object[].
		if (src.getClass().isArray() && type.isInstance(src))
			return src;
		return null;
	}

	public static boolean isArrayOf(Object src, Class  type)
	{
		if (ArrayBase.class.isInstance(src))
			src = ArrayBase.getData((ArrayBase)src);
		return src.getClass().isArray() && type.isInstance(src);
	}

	// Type codes: 3 Boolean, 4 Char, 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32,
	// 10 UInt32, 11 Int64, 12 UInt64, 13 Single, 14 Double, 15 Decimal.

	/** Returns the size in bytes of a value with the given type code. */
	public static byte elementSize(int typeCode)
	{
		switch (typeCode)
		{
			case 3:
				return 1;

			case 4:
				return 2;

			case 5:
			case 6:
				return 1;

			case 7:
			case 8:
				return 2;

			case 9:
			case 10:
				return 4;

			case 11:
			case 12:
				return 8;

			case 13:
				return 4;

			case 14:
				return 8;

			// The Decimal code and every code not listed, such as 0 to 2 or 16 and above, end in
			// NotImplementedException.
			case 15:
				throw new NotImplementedException();
		}
		throw new NotImplementedException();
	}

	public static byte toSByte(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (byte)(char)src;
			case 5:
			case 6:
				return (byte)src;
			case 7:
				return ((Short)src).byteValue();
			case 8:
				// Code 8 carries an unsigned 16-bit value in an Integer; the byte cast keeps only
				// its low 8 bits, so 65535 gives -1.
				return (byte)(((Integer)src).intValue() & 0xFFFF);
			case 9:
				return ((Integer)src).byteValue();

			case 10:
				return (byte)((Long)src & 0xFFFFFFFFL);
			case 11:
				return ((Long)src).byteValue();

			case 12:
				return ((Long)src).byteValue();

			case 15:
				return Decimal.toSByte(((Decimal)src).Clone());

			case 13:
			{
				float v = ((Float)src).floatValue();
				if (FloatHelper.isNaN(v) || FloatHelper.isInfinity(v))
					return 0;

				// Floats above about 2^31 give 0. Smaller values are truncated to long and their
				// low 8 bits kept, so -1.5f becomes -1, then 255, then the byte -1.
				if (v > 2.1474836E9F)
					return 0;

				return (byte)((long)v & 0xFFL);
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isInfinity(v) || DoubleHelper.isNaN(v))
					return 0;

				if (v > 2.147483647E9)
					return 0;

				// Java narrows the double through int before byte, so 300.9 becomes 300 and then
				// 44, because 300 - 256 = 44.
				return (byte)v;
			}
		}
		throw new CastFailureException();
	}

	public static byte toByte(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (byte)(char)src;
			case 5:
			case 6:
				return (byte)src;
			case 7:
				return ((Short)src).byteValue();
			case 8:
				// Masking with 0xFF keeps the low byte of the ushort, so 65535 gives the byte -1,
				// which is 255 read unsigned.
				return (byte)(((Integer)src).intValue() & 0xFF);
			case 9:
				return ((Integer)src).byteValue();
			case 10:
				return (byte)((Long)src & 0xFFL);
			case 11:
				return ((Long)src).byteValue();
			case 12:
				return ((Long)src).byteValue();

			case 15:
				return Decimal.toByte(((Decimal)src).Clone());

			case 13:
			{
				float v = ((Float)src).floatValue();
				if (FloatHelper.isNaN(v) || FloatHelper.isInfinity(v))
					return 0;

				if (v > 2.1474836E9F)
					return 0;

				// As in toSByte, the float is truncated and its low 8 bits kept: 511.0f becomes
				// 511 and then 255, stored as the byte -1.
				return (byte)((long)v & 0xFFL);
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isInfinity(v) || DoubleHelper.isNaN(v))
					return 0;

				// Doubles at or above 2^63 give 0. Smaller ones go through longValue, which
				// truncates, and keep 8 bits: 300.9 becomes 300 and then 44.
				if (v >= 9.223372036854776E18) return 0;
				return (byte)(Double.valueOf(v).longValue() & 0xFFL);
			}
		}
		throw new CastFailureException();
	}

	public static short toInt16(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (short)(char)src;
			case 5:
				return ((Byte)src).shortValue();
			case 6:
				// Code 6 is an unsigned byte, so the 0xFF mask turns the stored -1 into 255 before
				// widening.
				return (short)(((Byte)src).byteValue() & 0xFF);
			case 7:
				return (Short)src;
			case 8:
				// A ushort above 32767 wraps into the negative short range: 65535 gives -1.
				return (short)(((Integer)src).intValue() & 0xFFFF);
			case 9:
				return ((Integer)src).shortValue();
			case 10:
				return (short)((Long)src & 0xFFFFL);
			case 11:
				return ((Long)src).shortValue();
			case 12:
				return ((Long)src).shortValue();

			case 15:
				return Decimal.toInt16(((Decimal)src).Clone());

			case 13:
			{
				float v = ((Float)src).floatValue();
				if (FloatHelper.isNaN(v) || FloatHelper.isInfinity(v))
					return 0;

				if (v > 2.1474836E9F)
					return 0;

				return (short)((long)v & 0xFFFFL);
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isInfinity(v) || DoubleHelper.isNaN(v))
					return 0;

				if (v > 2.147483647E9) return 0;
				// Java narrows through int, so 40000.0 becomes 40000 and then -25536 (40000 -
				// 65536); doubles above 2147483647 give 0.
				return (short)v;
			}
		}
		throw new CastFailureException();
	}

	public static int toUInt16(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (int)(char)src;
			case 5:
				// For the signed byte code, the 0xFFFF mask leaves negatives as their 16-bit
				// pattern, so -1 gives 65535; for the unsigned code (next case) the 0xFF mask
				// gives 255.
				return ((Byte)src).intValue() & 0xFFFF;
			case 6:
				return (Byte)src & 0xFF;
			case 7:
				return (Short)src & 0xFFFF;
			case 8:
				return (Integer)src & 0xFFFF;
			case 9:
				return (Integer)src & 0xFFFF;
			case 10:
				return ((Long)src).intValue() & 0xFFFF;
			case 11:
				return ((Long)src).intValue() & 0xFFFF;
			case 12:
				return (int)((Long)src & 0xFFFF);
			case 15:
				return Decimal.toUInt16(((Decimal) src).Clone());
			case 13:
			{
				float v = ((Float)src).floatValue();
				if (FloatHelper.isNaN(v) || FloatHelper.isInfinity(v))
					return 0;

				if (v > 2.1474836E9F)
					return 0;

				// A float within range is truncated and wrapped modulo 65536: 70000.5f becomes
				// 70000 and then 4464.
				return (int)((long)v & 0xFFFFL);
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isInfinity(v) || DoubleHelper.isNaN(v))
					return 0;

				if (v >= 9.223372036854776E18) return 0;
				return (int)((long)v & 0xFFFFL);
			}
		}

		throw new CastFailureException();
	}

	public static int toInt32(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (int)(char)src;
			case 5:
				return (int)((Byte)src);
			case 6:
				return (Byte)src & 0xFF;
			case 7:
				return (int)((Short)src);
			case 8:
				return (Integer)src & 0xFFFF;
			case 9:
				return (Integer)src;
			case 10:
				return (int)(((Long)src & 0xFFFFFFFFL));

			case 11:
				return ((Long)src).intValue();

			case 12:
				return ((Long)src).intValue();

			case 15:
				return Decimal.toInt32(((Decimal)src).Clone());

			case 13:
			{
				float f = ((Float)src).floatValue();
				if (FloatHelper.isNaN(f) || FloatHelper.isInfinity(f))
					return 0x80000000;

				// Truncation goes toward zero: 3.7f floors to 3 and -3.7f ceils to -3, and values
				// beyond ±2147483647 give Integer.MIN_VALUE, as NaN does.
				double v = f > 0 ? Math.floor(f) : Math.ceil(f);
				if (v < -2147483647 || v > 2147483647)
					return 0x80000000;

				return (int)v;
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isNaN(v) || DoubleHelper.isInfinity(v))
					return 0x80000000;

				v = v > 0 ? Math.floor(v) : Math.ceil(v);
				if (v < -2147483647 || v > 2147483647)
					return 0x80000000;

				return (int)v;
			}
		}
		throw new CastFailureException();
	}

	public static long toUInt32(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (char)src;
			case 5:
				return (((Byte)src).longValue() & 0xFFFFFFFFL);
			case 6:
				return (Byte)src & 0xFF;
			case 7:
				// Negative shorts become their unsigned 32-bit value: -1 gives 4294967295.
				return (((Short)src).longValue() & 0xFFFFFFFFL);
			case 8:
			case 9:
				return (((Integer)src).longValue() & 0xFFFFFFFFL);
			case 10:
				return ((Long)src & 0xFFFFFFFFL);

			case 11:
			case 12:
				return ((Long)src & 0xFFFFFFFFL);

			case 15:
				// The mask keeps the result within 0 to 4294967295 as a long.
				return Decimal.toUInt32(((Decimal)src).Clone()) & 0XFFFFFFFFL;

			case 13:
			{
				float f = ((Float)src).floatValue();
				if (FloatHelper.isNaN(f) || FloatHelper.isInfinity(f))
					return 0;

				double v = f > 0 ? Math.floor(f) : Math.ceil(f);
				if (v < -4294967295L || v > 4294967295L)
					return 0;

				// A negative in range wraps to unsigned: -1.5f ceils to -1, which masks to
				// 4294967295; values beyond ±4294967295 give 0.
				return (long)v & 0xFFFFFFFFL;
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isInfinity(v) || DoubleHelper.isNaN(v))
					return 0;

				if (v >= 9.223372036854776E18) return 0;
				// Below 2^63 the double is truncated to long and then cut to 32 bits, so
				// 4294967296.5 becomes 4294967296 and then 0.
				return ((long)v  & 0XFFFFFFFFL);
			}
		}
		throw new CastFailureException();
	}

	public static long toInt64(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (char)src;
			case 5:
				return ((Byte)src).longValue();
			case 6:
				return ((Byte)src & 0xFF);
			case 7:
				return ((Short)src).longValue();
			case 8:
				// A ushort stored in an Integer is masked to 16 bits before widening, so the value
				// stays in 0 to 65535.
				return ((Integer)src & 0xFFFFL);
			case 9:
				return ((Integer)src).longValue();
			case 10:
				return ((Long)src & 0xFFFFFFFFL);
			case 11:
				return (Long)src;
			case 12:
				// The unsigned 64-bit value's bit pattern is returned unchanged, so a ulong at or
				// above 2^63 comes back negative.
				return (Long)src;

			case 15:
				return Decimal.toInt64(((Decimal)src).Clone());

			case 13:
			{
				float f = ((Float)src).floatValue();
				if (FloatHelper.isNaN(f) || FloatHelper.isInfinity(f))
					return 0x8000000000000000L;

				double v = f > 0 ? Math.floor(f) : Math.ceil(f);
				if (v < -9223372036854775808D || v >= 9223372036854775808D)
					return 0x8000000000000000L;

				return (long)v;
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isNaN(v) || DoubleHelper.isInfinity(v))
					return 0x8000000000000000L;

				v = v > 0 ? Math.floor(v) : Math.ceil(v);
				// The sentinel Long.MIN_VALUE is returned for -2^63 itself too, which is the same
				// value the cast would give.
				if (v > -9223372036854775808D && v < 9223372036854775808D)
					return (long)v;

				return 0x8000000000000000L;
			}
		}
		throw new CastFailureException();
	}

	public static long toUInt64(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (char)src;
			case 5:
				return ((Byte)src).longValue();
			case 6:
				return ((Byte)src & 0xFF);
			case 7:
				return ((Short)src).longValue();
			case 8:
				return ((Integer)src).longValue();
			case 9:
				return ((Integer)src).longValue();
			case 10:
				return ((Long)src).longValue();
			case 11:
				return (Long)src;
			case 12:
				return (Long)src;

			case 15:
				return Decimal.toUInt64(((Decimal)src).Clone());

			case 13:
			{
				float f = ((Float)src).floatValue();
				// Positive infinity gives 0 and negative infinity gives the 0x8000000000000000L
				// pattern; finite values are truncated toward zero.
				if (FloatHelper.isPositiveInfinity(f))
					return 0;

				if (FloatHelper.isInfinity(f) || FloatHelper.isNegativeInfinity(f))
					return 0x8000000000000000L;

				double v = f > 0 ? Math.floor(f) : Math.ceil(f);
				if (v <= -9223372036854775808D)
					return 0x8000000000000000L;

				// Exactly 2^63 gives the 0x8000000000000000L pattern, which read as unsigned is
				// 2^63 itself.
				if (v == 9.223372036854776E18)
					return 0x8000000000000000L;

				// Values above 2^63 give 0: 1.0E19f truncates to 1.0E19, which is greater, so the
				// result is 0.
				if (v > 9.223372036854776E18)
					return 0;

				return (long)v;
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isPositiveInfinity(v))
					return 0;

				if (DoubleHelper.isInfinity(v) || DoubleHelper.isNegativeInfinity(v))
					return 0x8000000000000000L;

				v = v > 0 ? Math.floor(v) : Math.ceil(v);
				if (v <= -9223372036854775808D)
					return 0x8000000000000000L;

				if (v == 9.223372036854776E18)
					return 0x8000000000000000L;

				if (v > 9.223372036854776E18)
					return 0;

				return (long)v;
			}
		}
		throw new CastFailureException();
	}

	public static float toSingle(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (char)src;
			case 5:
				return (float)((Byte)src);
			case 6:
				return (float)((Byte)src & 0xFF);
			case 7:
				return (float)((Short)src);
			case 8:
				return (float)((Integer)src & 0xFFFF);
			case 9:
				return (float)((Integer)src);
			case 10:
				return (float)((Long)src & 0xFFFFFFFFL);

			case 11:
				return (float)((Long)src).longValue();

			case 12:
				// Type code 12 carries its unsigned 64-bit value in a Long, so it goes through
				// UInt64 to keep values at or above 2^63 positive.
				return (new UInt64((Long)src)).floatValue();

			case 15:
				return Decimal.toSingle(((Decimal)src).Clone());

			case 13:
				return (float)src;

			case 14:
				return (float)((Double)src).doubleValue();
		}
		throw new CastFailureException();
	}

	public static float toFloat(Object src, int typeCode)
	{
		return toSingle(src, typeCode);
	}

	public static double toDouble(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (double)(char)src;
			case 5:
				return (double)((Byte)src);
			case 6:
				return (double)((Byte)src & 0xFF);
			case 7:
				return (double)((Short)src);
			case 8:
				return (double)((Integer)src & 0xFFFF);
			case 9:
				return (double)((Integer)src);
			case 10:
				return (double)((Long)src & 0xFFFFFFFFL);
			case 11:
				return ((Long)src).doubleValue();

			case 12:
				// Like the float case in toSingle, the Long's bits are read as unsigned through
				// UInt64.
				return (new UInt64((Long)src)).doubleValue();

			case 15:
				return Decimal.toDouble(((Decimal)src).Clone());

			case 13:
				return (double)((Float)src).floatValue();

			case 14:
				return ((Double)src).doubleValue();
		}
		throw new CastFailureException();
	}

	public static Decimal toDecimal(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return Decimal.fromChar((char)src);
			case 5:
				return Decimal.fromSByte((Byte)src);
			case 6:
				return Decimal.fromByte((Byte)src);
			case 7:
				return Decimal.fromInt16((Short)src);
			case 8:
				return Decimal.fromUInt16((Integer)src);
			case 9:
				return Decimal.fromInt32((Integer)src);

			case 10:
				return Decimal.fromUInt32((Long)src);

			case 11:
				return Decimal.fromInt64(((Long)src).longValue());

			case 12:
				// The raw Long bits go to fromUInt64, which receives the unsigned value in that
				// form.
				return Decimal.fromUInt64(((Long)src).longValue());

			case 15:
				return ((Decimal)src).Clone();

			case 13:
				return Decimal.fromSingle((float)(Float)src);

			case 14:
				return Decimal.fromDouble((double)(Double)src);
		}
		throw new CastFailureException();
	}

	public static char toChar(Object src, int typeCode)
	{
		switch (typeCode)
		{
			case 4:
				return (char)src;
			case 5:
				return (char)(int)(Byte)src;
			case 6:
				return (char)((Byte)src & 0xFF);
			case 7:
				return (char)((Short)src & 0xFFFF);
			case 8:
				return (char)(int)(Integer)src;
			case 9:
				return (char)(int)(Integer)src;
			case 10:
				return (char)((Long)src).intValue();
			case 11:
				return (char)((Long)src).intValue();
			case 12:
				return (char)((Long)src).intValue();

			case 15:
				return Decimal.toChar(((Decimal)src).Clone());

			case 13:
			{
				float v = (float)(Float)src;
				if (FloatHelper.isInfinity(v) || FloatHelper.isNaN(v))
					return 0;

				if (v > 4294967295L)
					return 0;

				// Floats up to 4294967295 are truncated and wrapped to 16 bits: 65601.0f gives
				// 65601, then 65, then 'A'.
				return (char)(Float.valueOf(v).longValue() & 0xFFFFL);
			}
			case 14:
			{
				double v = ((Double)src).doubleValue();
				if (DoubleHelper.isInfinity(v) || DoubleHelper.isNaN(v))
					return 0;

				if (v >= 9.223372036854776E18) return 0;
				// Below 2^63 the double is truncated and then masked to 16 bits, so 65601.9 also
				// yields 'A'.
				return (char)(int)((Double.valueOf(v).longValue()  & 0xFFFF));
			}
		}
		throw new CastFailureException();
	}

	public static Object cloneIfCopyable(Object obj) {
		if (obj instanceof Copyable)
			return ((Copyable)obj).Clone();
		return obj;
	}

	public static Boolean box(boolean b) {
		// Returns the shared Boolean constants, not new objects.
		return b ? Boolean.TRUE : Boolean.FALSE;
	}

	public static Character box(char c) {
		return Character.valueOf(c);
	}

	public static Byte box(byte b) {
		return Byte.valueOf(b);
	}

	public static Short box(short s) {
		return Short.valueOf(s);
	}

	public static Integer box(int i) {
		return Integer.valueOf(i);
	}

	public static Long box(long l) {
		return Long.valueOf(l);
	}

	public static Float box(float f) {
		return Float.valueOf(f);
	}

	public static Double box(double d) {
		return Double.valueOf(d);
	}


	@SuppressWarnings({"unchecked"})
	public static <T> T requireNonNull(Object obj, Class<T> type) {
		if (obj == null)
			throw new NullReferenceException();
		// No runtime type test is made; a mismatched obj fails with ClassCastException where the
		// caller assigns it.
		return (T)obj;
	}

	public static RuntimeType runtimeTypeOf(Class<?> type) {
		return RuntimeTypeCache.getRuntimeType(type);
	}

	@SuppressWarnings({"unchecked"})
    public static <T> T defaultValue(Class<T> type) {
		if (type.equals(byte.class) || type.equals(Byte.class)) return (T)Byte.valueOf((byte)0);
		if (type.equals(short.class) || type.equals(Short.class)) return (T)Short.valueOf((short)0);
		if (type.equals(int.class) || type.equals(Integer.class)) return (T)Integer.valueOf(0);
		if (type.equals(long.class) || type.equals(Long.class)) return (T)Long.valueOf((long)0);
		if (type.equals(char.class) || type.equals(Character.class)) return (T)Character.valueOf((char)0);
		if (type.equals(boolean.class) || type.equals(Boolean.class)) return (T)Boolean.FALSE;
		if (type.equals(float.class) || type.equals(Float.class)) return (T)Float.valueOf((float)0);
		if (type.equals(double.class) || type.equals(Double.class)) return (T)Double.valueOf((double)0);
		// Decimal gets a Clone() of ZERO, not ZERO itself.
		if (type.equals(Decimal.class))
			return (T)Decimal.ZERO.Clone();

		boolean isKnownType;
		synchronized (knownTypes) {
			isKnownType = knownTypes.contains(type);
		}
		// Force class initialization the first time a type is seen.
		if (!isKnownType) {
			try {
				// Any failure is ignored and the type is still recorded below, so forName is not
				// tried again. Running it before getProvider lets a provider registered by the
				// type's own static initializer be found on the first call.
				Class.forName(type.getName());
			}
			catch (Exception ex) { }

			synchronized (knownTypes) {
				// The contains and add run under separate locks, so two threads can both call
				// forName; the JVM initializes a class once, and adding to a set twice has no
				// effect.
				knownTypes.add(type);
			}
		}

        try {
			// A registered provider takes precedence over both the abstract check and the
			// constructor path.
			Provider provider = getProvider(type);
			if (provider != null)
				return (T)provider.get();
			// An abstract class or interface has no instance: its default is null.
			if (java.lang.reflect.Modifier.isAbstract(type.getModifiers()))
				return null;

            Constructor<T> ctor = getCachedConstructor(type);
            if (ctor == null) {
                // A class with no no-arg constructor makes getDeclaredConstructor throw
                // NoSuchMethodException, which the catch below wraps.
                ctor = type.getDeclaredConstructor();
                if (ctor != null)
                    cacheConstructor(type, ctor);
            }
            if (ctor == null)
				return type.newInstance();
			// The accessible flag lives on the cached Constructor object that all callers share,
			// so it is set, used and cleared under lock; this also serializes every reflective
			// construction here.
			synchronized (lock) {
				if (!ctor.isAccessible()) {
					try {
						ctor.setAccessible(true);
						return ctor.newInstance();
					}
					finally {
						ctor.setAccessible(false);
					}
				}
				return ctor.newInstance();
			}
        }
        catch (Exception ex) {
        	// Checked reflection failures, including an exception thrown by the constructor
        	// itself, come out as an unchecked RuntimeException.
        	throw new RuntimeException(ex);
		}
	}

	public static <T> Object newArray(Class<T> componentType, int... dims) {
		return ArrayBase.getData(ArrayBase.createArray(runtimeTypeOf(componentType), dims));
	}

	public static <T> T[] newArray(Class<T> componentType, int length) {
		return (T[])ArrayBase.getData(ArrayBase.createArrayOfLength(runtimeTypeOf(componentType), length));
	}

	@SuppressWarnings({"unchecked"})
	public static <T> Object newInstanceOf(Class<T> type) {
		if (type.equals(byte.class) || type.equals(Byte.class)) return (byte)0;
		if (type.equals(short.class) || type.equals(Short.class)) return (short)0;
		if (type.equals(int.class) || type.equals(Integer.class)) return 0;
		if (type.equals(long.class) || type.equals(Long.class)) return (long)0;
		if (type.equals(char.class) || type.equals(Character.class)) return (char)0;
		if (type.equals(boolean.class) || type.equals(Boolean.class)) return false;
		if (type.equals(float.class) || type.equals(Float.class)) return (float)0;
		if (type.equals(double.class) || type.equals(Double.class)) return (double)0;
		if (type.equals(Decimal.class))
			return Decimal.ZERO.Clone();

		// Only CloneableBase subtypes are built; any other non-primitive class returns null.
		if (CloneableBase.class.isAssignableFrom(type)) {
			boolean isKnownType;
			synchronized (knownTypes) {
				isKnownType = knownTypes.contains(type);
			}
			// Force class initialization the first time a type is seen.
			if (!isKnownType) {
				try {
					Class.forName(type.getName());
				}
				catch (Exception ex) { }

				synchronized (knownTypes) {
					knownTypes.add(type);
				}
			}

			try {
				Provider provider = getProvider(type);
				if (provider != null)
					return provider.get();

				Constructor<T> ctor = getCachedConstructor(type);
				if (ctor == null) {
					// getConstructor finds public constructors only; without a public no-arg
					// constructor it throws NoSuchMethodException, which is wrapped below.
					ctor = type.getConstructor();
					if (ctor != null)
						cacheConstructor(type, ctor);
				}
				synchronized (lock) {
					if (!ctor.isAccessible()) {
						try {
							ctor.setAccessible(true);
							return ctor.newInstance();
						}
						finally {
							ctor.setAccessible(false);
						}
					}
					return ctor.newInstance();
				}
			}
			catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		return null;
	}

	/**
	 * Returns {@code obj}, or {@code other} when {@code obj} is {@code null}.
	 */
    public static <T> T firstNonNull(T obj, T other) {
        return (obj != null) ? obj : other;
    }

    public static <T> T firstNonNull(T obj, Supplier<T> other) {
        // other.get() runs only when obj is null, so an expensive fallback is built only when it
        // is needed.
        return (obj != null) ? obj : other.get();
    }

    public interface Supplier<T> { T get(); }

    @SuppressWarnings("unchecked")
	public static <T> Constructor<T> getCachedConstructor(Class<T> clazz) {
    	// The get here and the put in cacheConstructor are separate critical sections, so two
    	// threads may both look up and store the constructor; the last put wins.
    	synchronized (constructorCache) {
			return (Constructor<T>)constructorCache.get(clazz);
		}
	}

	public static <T> void cacheConstructor(Class<T> clazz, Constructor<T> ctor) {
    	synchronized (constructorCache) {
			constructorCache.put(clazz, ctor);
		}
	}

	public static Provider getProvider(Class<?> clazz) {
    	synchronized (providerCache) {
			return providerCache.get(clazz);
		}
	}

	public static <T> void registerProvider(Class<T> clazz, Provider<T> provider) {
        synchronized (providerCache) {
            // A second registration for the same class overwrites the first.
            providerCache.put(clazz, provider);
        }
    }

	// The names below are the ones the callers use for the conversions above. A typeCode names
	// the type of src (4 char, 5 sbyte, 6 byte, 7 short, 8 ushort, 9 int, 10 uint, 11 long,
	// 12 ulong, 13 float, 14 double, 15 decimal).

	public static int toInt(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static int castToInt32(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static int castToInt(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	/**
	 * Gives toInt32's result, which truncates toward zero: a Double 2.7 with code 14 gives 2.
	 */
	public static int roundToInt(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static int toFixedInt(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static int roundTo(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static int fromBoxedDouble(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	/**
	 * Gives toInt32's result, so a Double 3.9 with code 14 returns 3 and a NaN returns
	 * Integer.MIN_VALUE.
	 */
	public static int maskBits(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static long toFixed(Object src, int typeCode) {
		return toUInt32(src, typeCode);
	}

	/**
	 * Truncates like toUInt32: a Double 2.5 with code 14 gives 2.
	 */
	public static long roundUp(Object src, int typeCode) {
		return toUInt32(src, typeCode);
	}

	public static long toLong(Object src, int typeCode) {
		return toInt64(src, typeCode);
	}

	public static long castToLong(Object src, int typeCode) {
		return toInt64(src, typeCode);
	}

	public static String charToString(char c) {
		return String.valueOf(c);
	}

	public static String charToText(char c) {
		return String.valueOf(c);
	}

	/**
	 * String.valueOf on a null Object gives the text "null"; a char argument binds to the char
	 * overload at compile time.
	 */
	public static String toText(Object value) {
		return String.valueOf(value);
	}

	public static String toText(char c) {
		return String.valueOf(c);
	}

	public static Character boxChar(char c) {
		return Character.valueOf(c);
	}

	public static Integer boxInt(int i) {
		return Integer.valueOf(i);
	}

	public static Double boxDouble(double d) {
		return Double.valueOf(d);
	}

	public static Object boxEnum(Object value) {
		return value;
	}

	/**
	 * Unboxes src as the given value type; a null src throws NullReferenceException, and a src of
	 * another type throws ClassCastException where the caller uses it.
	 */
	@SuppressWarnings({"unchecked"})
	public static <T> T unbox(Object src, Class<T> type) {
		if (src == null)
			throw new NullReferenceException();
		return (T)src;
	}

	public static RuntimeType typeOf(Class<?> type) {
		return runtimeTypeOf(type);
	}

	public static RuntimeType toRuntimeType(Class<?> type) {
		return runtimeTypeOf(type);
	}

	public static RuntimeType typeKey(Class<?> type) {
		return runtimeTypeOf(type);
	}

	public static RuntimeType getType(Class<?> type) {
		return runtimeTypeOf(type);
	}

	public static RuntimeType toType(Class<?> type) {
		return runtimeTypeOf(type);
	}

	public static RuntimeType getTypeInfo(Class<?> type) {
		return runtimeTypeOf(type);
	}

	public static boolean isInstance(Object src, Class<?> type) {
		return isInstanceOf(src, type);
	}

	public static boolean isOfType(Object src, Class<?> type) {
		return isInstanceOf(src, type);
	}

	public static <T> T asType(Object src, Class<T> type) {
		return cast(src, type);
	}

	public static <T> T castAs(Object src, Class<T> type) {
		return cast(src, type);
	}

	/**
	 * Same as cast: a mismatch gives null, and primitive targets throw IllegalStateException.
	 */
	public static <T> T castOrNull(Object src, Class<T> type) {
		return cast(src, type);
	}

	public static <T> T safeCast(Object src, Class<T> type) {
		return cast(src, type);
	}

	public static <T> T tryCast(Object src, Class<T> type) {
		return cast(src, type);
	}

	public static <T> T castIfInstance(Object src, Class<T> type) {
		return cast(src, type);
	}

	public static <T> T asInstance(Object src, Class<T> type) {
		return cast(src, type);
	}

	public static <T> T castTo(Object src, Class<T> type) {
		// Goes through coerce, which makes no instance test, unlike the cast-based aliases above.
		return coerce(src, type);
	}

	public static <T> T convert(Object src, Class<T> type) {
		return coerce(src, type);
	}

	// More caller names for the conversions above; typeCode again names the type of src.

	public static long convert(Object src, int typeCode) {
		return toInt64(src, typeCode);
	}

	public static long castTo(Object src, int typeCode) {
		return toInt64(src, typeCode);
	}

	public static long convert(long src, int typeCode) {
		return toInt64(Long.valueOf(src), typeCode);
	}

	/**
	 * src is boxed as Byte, so only codes 5 and 6 unbox it; other codes in 4 to 15 fail with
	 * ClassCastException, and unknown codes throw CastFailureException.
	 */
	public static int convert(byte src, int typeCode) {
		return toInt32(Byte.valueOf(src), typeCode);
	}

	/**
	 * src is boxed as Float, so only code 13 reads it correctly.
	 */
	public static int convert(float src, int typeCode) {
		return toInt32(Float.valueOf(src), typeCode);
	}

	public static int compare(byte src, int typeCode) {
		return toInt32(Byte.valueOf(src), typeCode);
	}

	public static int maskValue(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static int toUnsigned(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static int scaleTo(Object src, int typeCode) {
		return toInt32(src, typeCode);
	}

	public static int toIntScaled(float src, int typeCode) {
		return toInt32(Float.valueOf(src), typeCode);
	}

	/**
	 * Truncates toward zero with code 14: round(2.7, 14) gives 2 and round(-2.7, 14) gives -2.
	 */
	public static int round(double src, int typeCode) {
		return toInt32(Double.valueOf(src), typeCode);
	}

	public static int modulo(long src, int typeCode) {
		return toInt32(Long.valueOf(src), typeCode);
	}

	public static int byteToBits(byte src, int typeCode) {
		return toInt32(Byte.valueOf(src), typeCode);
	}

	public static int fromBoxedInt(int src, int typeCode) {
		return toInt32(Integer.valueOf(src), typeCode);
	}

	public static int toFixedWidth(int src, int typeCode) {
		return toInt32(Integer.valueOf(src), typeCode);
	}

	/**
	 * The Integer box fits codes 8 and 9; with code 8 the value is masked to 16 bits first, so
	 * 65535 gives -1.
	 */
	public static short toFixedWidthInt(int src, int typeCode) {
		return toInt16(Integer.valueOf(src), typeCode);
	}

	/**
	 * The Long box fits codes 10 to 12; each masks to 32 bits, so -1L gives 4294967295.
	 */
	public static long toFixedWidth(long src, int typeCode) {
		return toUInt32(Long.valueOf(src), typeCode);
	}

	/**
	 * The Integer box fits codes 8 and 9; other integer codes unbox a different wrapper and throw
	 * ClassCastException.
	 */
	public static long multiply(int src, int typeCode) {
		return toInt64(Integer.valueOf(src), typeCode);
	}

	public static long scale(int src, int typeCode) {
		return toInt64(Integer.valueOf(src), typeCode);
	}

	public static long toTimeout(int src, int typeCode) {
		return toInt64(Integer.valueOf(src), typeCode);
	}

	public static Decimal wrapValue(Object src, int typeCode) {
		return toDecimal(src, typeCode);
	}

	/** The code unit of the value as a char, as the encoders append it to their symbol text. */
	public static char toBinaryString(byte src, int typeCode) {
		return toChar(Byte.valueOf(src), typeCode);
	}

	/** The code unit of the value as a one-char string. */
	public static String padBinary(Object src, int typeCode) {
		return String.valueOf(toChar(src, typeCode));
	}

	public static char toChar(char c) {
		return c;
	}

	public static String toString(char c) {
		return String.valueOf(c);
	}

	/** Convert.ToInt32(value, fromBase), as Int32Helper.parseInt. */
	public static int parseInt(String value, int fromBase) {
		return com.aspose.barcode.internal.core.Int32Helper.parseInt(value, fromBase);
	}

	/** The number of '1' characters in a string of bits. */
	public static int countOnes(String bits) {
		int count = 0;
		// Counts only the character '1': "10110" gives 3, an empty string gives 0, and a null
		// string throws NullPointerException.
		for (int i = 0; i < bits.length(); i++) {
			if (bits.charAt(i) == '1') {
				count++;
			}
		}
		return count;
	}

	public static String fromChar(char c) {
		return String.valueOf(c);
	}

	public static String toDigitString(char c) {
		return String.valueOf(c);
	}

	/**
	 * Returns the one-char string, not a numeric code: charToInt('7') gives "7".
	 */
	public static String charToInt(char c) {
		return String.valueOf(c);
	}

	public static String toStringValue(int value) {
		return String.valueOf(value);
	}

	public static String valueToString(Object value) {
		return String.valueOf(value);
	}

	public static String pointToText(Object value) {
		return String.valueOf(value);
	}

	public static String describe(Object value) {
		return String.valueOf(value);
	}

	public static <T> T convertTo(Object src, Class<T> type) {
		return coerce(src, type);
	}

	public static <T> T convertArray(Object src, Class<T> type) {
		return coerce(src, type);
	}

	public static <T> T copyOf(Object src, Class<T> type) {
		return coerce(src, type);
	}

	public static <T> T castOrThrow(Object src, Class<T> type) {
		// Goes through unbox, so a null src throws NullReferenceException instead of returning
		// null as cast does.
		return unbox(src, type);
	}

	/**
	 * No parsing takes place; this follows cast, so a src of another type gives null.
	 */
	public static <T> T TryParse(Object src, Class<T> type) {
		return cast(src, type);
	}

	public static <T> void register(Class<T> clazz, Provider<T> provider) {
		// Same as registerProvider, so it replaces any provider already held for clazz.
		registerProvider(clazz, provider);
	}
}
