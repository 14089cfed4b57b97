package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.Base64Codec;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;

/// <summary>
/// Contains methods for conversion between basic value types and strings, and for conversion of byte arrays
/// to and from base 64 digits.
/// </summary>
public class Converter {
    
    /// <summary>
    /// Specifies the type of an object.
    /// </summary>
	public enum TypeCode {
		BooleanClass ( Boolean.class ),
		CharClass ( Character.class ),
		ByteClass ( Byte.class ),
		ShortClass ( Short.class ),
		IntClass ( Integer.class ),
		LongClass ( Long.class ),
		FloatClass ( Float.class ),
		DoubleClass ( Double.class ),
		DecimalClass ( Decimal.class),
		StringClass ( String.class ),
		DateTimeClass ( DateTime.class),
		ObjectClass ( Object.class );
		
		/**
		 * The returned array lists the constants in declaration order, which is the same order
		 * values() returns.
		 */
		public static TypeCode[] all() {
			return new TypeCode[] { BooleanClass, CharClass, ByteClass, ShortClass,
					IntClass, LongClass, FloatClass, DoubleClass, DecimalClass, StringClass, DateTimeClass, ObjectClass };
		}
		public static Class<?> systemTypeOf( TypeCode code ) {
			return code.systemType;
		}
		public final Class<?> systemType;
		private TypeCode( Class<?> clazz ) {
			systemType = clazz;
		}
	}
	
	/// <summary>
	/// Returns enum value representing the type of value.
	/// </summary>
	/// <param name="value">Object whose type code is returned.</param>
	/// <returns>Type code of the object; ObjectClass if the exact class is not listed.</returns>
	public static TypeCode typeCodeOf( Object value ) {
		// Only an exact class match counts. Subclasses, and any type missing from the enum, map to
		// ObjectClass.
		for ( TypeCode tc: TypeCode.values() ) {
			// Dereferencing value means a null argument throws NullPointerException. Every caller
			// checks for null first.
			if ( TypeCode.systemTypeOf(tc).equals(value.getClass()) ) {
				return tc;
			}
		}
		return TypeCode.ObjectClass;
	}
	
	public static void throwNotSupported() {
		throw new NotImplementedException();
	}
	public static boolean isBoxedNumber( Object value ) {
		throwNotSupported();
		return false;
	}
	/// <summary>
	/// Converts the value of a specified object to the specified type using the current culture.
	/// </summary>
	/// <param name="value">The <see cref="Object"/> for which value to be converted.</param>
	/// <param name="conversionType">Destination type.</param>
	/// <returns>A value of type conversionType.</returns>
	public static Object convertTo( Object value, RuntimeType conversionType ) {
		// A null value with a null type is allowed through, and the four-argument overload then
		// returns null for it.
		if ( ( value != null ) && ( conversionType == null ) )
              throw new ArgumentNullException( "conversionType" );
		CultureInfo culture = CultureInfo.getCurrentCulture();
		NumberStyle format;
		// DateTime targets take the culture's date/time format; every other target takes the
		// number format.
		if ( conversionType == NumberUtil.typeOf(DateTime.class)) 
			format = culture.getDateTimeFormat();
		else
			format = culture.getNumberFormat();
		return convertTo( value, conversionType, format, true );
	}
	public static Object convertTo( Object value, int typeCode ) {
		CultureInfo culture = CultureInfo.getCurrentCulture();
		// Codes 0 and 17 map to null, so a null value then yields null. Any other value with those
		// codes throws CastFailureException.
		RuntimeType type = typeForCode(typeCode);
		NumberStyle format;
		if ( type == NumberUtil.typeOf(DateTime.class)) 
			format = culture.getDateTimeFormat();
		else
			format = culture.getNumberFormat();
		return convertTo( value, type, format, true );
	}
	/// <summary>
	/// Converts the value of a specified object to the specified type using the specified format.
	/// </summary>
	/// <param name="value">The <see cref="Object"/> for which value to be converted.</param>
	/// <param name="conversionType">Destination type.</param>
	/// <param name="format">A NumberStyle value that indicates the format of value.</param>
	/// <returns>A value of type conversionType.</returns>
	public static Object convertTo( Object value, RuntimeType conversionType, NumberStyle format ) {	
		if ( ( value != null ) && ( conversionType == null ) )
			throw new ArgumentNullException( "conversionType" );
		return convertTo( value, conversionType, format, true );
	}
	
	public static Object convertTo( Object value, int typeCode, NumberStyle format ) {
		return convertTo( value, typeForCode(typeCode), format, true );
	}
	
	/// <summary>
	/// Maps type code to the runtime type with the relevant type.
	/// </summary>
	/// <param name="typeCode">Numeric type code.</param>
	/// <returns>The instance of RuntimeType associated with the corresponding type code, or null for codes 0 and 17.</returns>
	public static RuntimeType typeForCode( int typeCode ) {
		// This table is the numeric coding used by getTypeCodeNumber and by the dispatch in
		// convertTo. The pairs 5/6, 7/8, 9/10 and 11/12 share one Java type each, because Java has
		// no unsigned boxed types.
		switch (typeCode) {
		case 0:
			return null;
		case 1:
			return NumberUtil.typeOf(Object.class);
		case 2:
			return NumberUtil.typeOf(EmptyHolder.class);
		case 3:
			return NumberUtil.typeOf(Boolean.class);
		case 4:
			return NumberUtil.typeOf(CharHelper.class);
		case 5:
		case 6:
			return NumberUtil.typeOf(Byte.class);
		case 7:
		case 8:
			return NumberUtil.typeOf(Short.class);
		case 9:
		case 10:
			return NumberUtil.typeOf(Integer.class);
		case 11:
		case 12:
			return NumberUtil.typeOf(Long.class);
		case 13:
			return NumberUtil.typeOf(Float.class);
		case 14:
			return NumberUtil.typeOf(Double.class);
		case 15:
			return NumberUtil.typeOf(Decimal.class);
		case 16:
			return NumberUtil.typeOf(DateTime.class);
		case 17:
			return null;
		case 18:
			return NumberUtil.typeOf(String.class);
		default:
			throw new ArgumentException( "typeCode" );
		}
	}
	/// <summary>
	/// Converts the value of a specified object to the specified type using the specified format.
	/// </summary>
	/// <param name="value">The <see cref="Object"/> for which value to be converted.</param>
	/// <param name="conversionType">Destination type.</param>
	/// <param name="format">A NumberStyle value that indicates the format of value.</param>
	/// <param name="try_not_erase_original_type">Return original instance, without any changes in case corresponding converter doesn't exist.</param>
	/// <returns>A value of type conversionType.</returns>
	public static Object convertTo( Object value, RuntimeType conversionType, NumberStyle format, boolean try_not_erase_original_type ) {
		// A null value becomes null for reference types, or throws for value types, before any
		// type checks run.
		if ( value == null ) {
			if ( ( conversionType != null ) && ( conversionType.isValueType()) ) {
				throw new CastFailureException( "Null object can not be converted to a value type." );
			} else
				return null;
		}
		if ( conversionType != null ) {
			// An exact type match returns the same instance without conversion.
			if ( NumberUtil.typeOf(value.getClass()) == conversionType ) {
				return value;
			}
			
			// Conversion to Object never changes the value.
			if ( conversionType == typeForCode(1))
				return value;
			
			if ( conversionType == typeForCode(2)) 
				throw new CastFailureException( "Cannot cast to DBNull, it's not IConvertible" );
			
			if ( conversionType == typeForCode(3) )
				return toBoolean( value, format );
			if ( conversionType == typeForCode(4))
				return toChar( value, format );
			// Codes 5 and 6 resolve to the same Byte type, so this test always matches first and
			// the unsigned branch below is never reached for bytes. The same shadowing applies to
			// 7/8, 9/10 and 11/12.
			if(conversionType == typeForCode(5) )
				return toSByte( value, format );
			if(conversionType == typeForCode(6) )
				return toByte ( value, format );
			if(conversionType == typeForCode(7) )
				return toInt16( value, format );
			if(conversionType == typeForCode(8) )
				return toUInt16( value, format );
			if(conversionType == typeForCode(9) )
				return toInt32( value, format );
			if(conversionType == typeForCode(10) )
				return toUInt32( value, format );
			if(conversionType == typeForCode(11) )
				return toInt64( value, format );
			if(conversionType == typeForCode(12) )
				return toUInt64( value, format );
			if(conversionType == typeForCode(13) )
				return toSingle( value, format );
			if(conversionType == typeForCode(14) )
				return toDouble( value, format );
			if(conversionType == typeForCode(15) )
				return toDecimal( value, format );
			if(conversionType == typeForCode(16) )
				return toDateTime( value, format );
			if(conversionType == typeForCode(18) )
				return toStringValue( value, format );	 

			// With the flag set, a value that has no converter comes back unchanged; without it,
			// the call throws.
			if(try_not_erase_original_type)
				return value;
			else
				throw new CastFailureException( "Value is not a convertible object: " + 
					NumberUtil.typeOf(value.getClass()).toString() + " to " + conversionType.getName() );
		} else
			throw new CastFailureException( "Cannot cast to destination type." );
	}
	
    /// <summary>
    /// Returns the specified value converted to type Boolean using the current culture.
    /// </summary>
    /// <param name="value">The <see cref="Object"/> for which value to be converted.</param>
    /// <returns>The Boolean equivalent of value.</returns>
	public static boolean toBoolean( Object value ) {	
		return toBoolean( value, CultureInfo.getCurrentCulture() );
	}
	
	/// <summary>
    /// Returns the specified value converted to type Boolean.
    /// </summary>
    /// <param name="value">The <see cref="Object"/> for which value to be converted.</param>
	/// <param name="format">A <see cref="NumberStyle"/> that supplies formatting information.</param>
    /// <returns>The Boolean equivalent of value; false if value is null.</returns>
	public static boolean toBoolean( Object value, NumberStyle format ) {
		if ( value == null )
			return false;
		else {
			// Each boxed type is sent to its own overload. Any other class falls through to the
			// IFormattable cast below, which throws ClassCastException if the class does not
			// implement it.
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toBoolean ( (Boolean) value );
			case CharClass:
				return toBoolean ( (Character) value );
			case ByteClass:
				return toBoolean ( (Byte) value );
			case ShortClass:
				return toBoolean ( (Short) value );
			case IntClass:
				return toBoolean ( (Integer) value );
			case LongClass:
				return toBoolean ( (Long) value );
			case FloatClass:
				return toBoolean ( (Float)value );
			case DoubleClass:
				return toBoolean ( (Double) value );
			case DecimalClass:
				return toBoolean ( (Decimal) value );
			case DateTimeClass:
				return toBoolean ( (DateTime) value );
			case StringClass:
				return toBoolean ( (String)value, format );
			}
			// Only reached for classes missing from the switch.
			return ((IFormattable)value).toBoolean( format );
		}
	}
	
    /// <summary>
    /// Returns the specified Boolean value; no actual conversion is performed.
    /// </summary>
    /// <param name="value">The Boolean value to return.</param>
    /// <returns>The original value of a specified Boolean value - value.</returns>
	public static boolean toBoolean( Boolean value ) {
		return value.booleanValue();
	}
	/// <summary>
    /// Converts the value of the specified Byte value to an equivalent Boolean value.
    /// </summary>
    /// <param name="value">The Byte value to convert.</param>
    /// <returns>true  if value is not zero; otherwise, false .</returns>
	public static boolean toBoolean( Byte value ) {
		return value.byteValue() != 0;
	}
	/// <summary>
    /// Always throws a CastFailureException.
    /// </summary>
    /// <param name="value">The Unicode character value to convert.</param>
    /// <returns>The operation is not supported.</returns>
	public static boolean toBoolean( Character value ) {
		// A character has no boolean meaning, so this conversion is rejected outright instead of
		// testing for zero.
		throw new CastFailureException( "Invalid cast from 'Character' to 'Boolean'." );
	}
	/// <summary>
    /// Always throws a CastFailureException.
    /// </summary>
    /// <param name="value">The date and time value to convert.</param>
    /// <returns>The operation is not supported.</returns>
	public static boolean toBoolean( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'Boolean'." );
	}
	/// <summary>
    /// Converts the value of the specified 16-bit signed integer to an equivalent Boolean value.
    /// </summary>
    /// <param name="value">The 16-bit signed integer to convert.</param>
    /// <returns>true  if value is not zero; otherwise, false .</returns>
	public static boolean toBoolean( Short value ) {
		return value.shortValue() != 0;
	}
	/// <summary>
    /// Converts the value of the specified 32-bit signed integer to an equivalent Boolean value.
    /// </summary>
    /// <param name="value">The 32-bit signed integer to convert.</param>
    /// <returns>true  if value is not zero; otherwise, false .</returns>
	public static boolean toBoolean( Integer value ) {
		return value.intValue() != 0;
	}
	/// <summary>
    /// Converts the value of the specified 64-bit signed integer to an equivalent Boolean value.
    /// </summary>
    /// <param name="value">The 64-bit signed integer to convert.</param>
    /// <returns>true  if value is not zero; otherwise, false .</returns>
	public static boolean toBoolean( Long value ) {
		return value.longValue() != 0L;
	}
	/// <summary>
    /// Converts the specified string representation of a logical value to its Boolean equivalent.
    /// </summary>
    /// <param name="value">A string that contains the value to convert.</param>
    /// <returns>The Boolean equivalent of value; false if value is null.</returns>
	public static boolean toBoolean( String value ) {
		if ( value == null )
			return false;
		else
			return BooleanHelper.parse( value );
	}
	/// <summary>
    /// Converts the value of the specified single-precision floating-point number to an equivalent Boolean value.
    /// </summary>
    /// <param name="value">The single-precision floating-point number to convert.</param>
    /// <returns>false  if value is zero; otherwise, true .</returns>
	public static boolean toBoolean( Float value ) {
		// NaN compares unequal to 0.0f, so NaN converts to true. Negative zero converts to false.
		return value.floatValue() != 0.0f;
	}
	/// <summary>
    /// Converts the value of the specified double-precision floating-point number to an equivalent Boolean value.
    /// </summary>
    /// <param name="value">The double-precision floating-point number to convert.</param>
    /// <returns>false  if value is zero; otherwise, true .</returns>
	public static boolean toBoolean( Double value ) {
		// NaN converts to true and -0.0 converts to false, because != is a numeric comparison.
		return value.doubleValue() != 0.0;
	}
	/// <summary>
    /// Converts the value of the specified decimal number to an equivalent Boolean value.
    /// </summary>
    /// <param name="value">The decimal number to convert.</param>
    /// <returns>false  if value is zero; otherwise, true .</returns>
	public static boolean toBoolean( Decimal value ) {
		// The comparison is by value, so zero Decimals with different scales also give false,
		// provided areEqual compares values.
		return !Decimal.areEqual(value, Decimal.ZERO );
	}
	/// <summary>
    /// Converts the specified string representation of a logical value to its Boolean equivalent.
    /// </summary>
    /// <param name="value">A string that contains the value to convert.</param>
    /// <param name="format">A <see cref="NumberStyle"/> (not used).</param>
    /// <returns>The Boolean equivalent of value; false if value is null.</returns>
	public static boolean toBoolean( String value, NumberStyle format ) {
		// The format is accepted for signature symmetry but is never used.
		if ( value == null )
			return false;
		else
			return BooleanHelper.parse( value );
	}
	/// <summary>
    /// Converts the value of the specified object to its equivalent Unicode character using the current culture.
    /// </summary>
    /// <param name="value">An object to convert.</param>
    /// <returns>The character that corresponds to value; character 0 if value is null.</returns>
	public static char toChar( Object value ) {
		// This null check comes before the culture is looked up, so a null value needs no culture.
		if ( value == null )
			return (char)0;
		return toChar( value, CultureInfo.getCurrentCulture() );
	}
	/// <summary>
    /// Converts the value of specified object to its equivalent Unicode character.
    /// </summary>
    /// <param name="value">An object to convert.</param>
	/// <param name="format">A <see cref="NumberStyle"/> that supplies formatting information.</param>
    /// <returns>The character that corresponds to value.</returns>
	public static char toChar( Object value, NumberStyle format ) {
		if (value == null)
			return (char)0;
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toChar ( (Boolean) value );
			case CharClass:
				return toChar ( (Character) value );
			case ByteClass:
				return toChar ( (Byte) value );
			case ShortClass:
				return toChar ( (Short) value );
			case IntClass:
				return toChar ( (Integer) value );
			case LongClass:
				return toChar ( (Long) value );
			case FloatClass:
				return toChar ( (Float) value );
			case DoubleClass:
				return toChar ( (Double)value );
			case DecimalClass:
				return toChar ( (Decimal) value );
			case DateTimeClass:
				return toChar ( (DateTime) value );
			case StringClass:
				// String inputs must be exactly one character long.
				return toChar ( (String) value, format );
			}
			return ((IFormattable)value).toChar( format );
		}
	}
	/// <summary>
    /// Always throws a CastFailureException.
    /// </summary>
    /// <param name="value">The Boolean value to convert.</param>
    /// <returns>The operation is not supported.</returns>
	public static char toChar( Boolean value ) {
		throw new CastFailureException( "Invalid cast from 'Boolean' to 'Char'." );
	}
	/// <summary>
    /// Returns the specified Unicode character value; no actual conversion is performed.
    /// </summary>
    /// <param name="value">The Unicode character to return.</param>
    /// <returns>The original value of a specified Unicode character - value.</returns>
	public static char toChar( Character value ) {
		return value.charValue();
	}
	/// <summary>
    /// Converts the value of the specified 8-bit signed integer to its equivalent Unicode character.
    /// </summary>
    /// <param name="value">A byte  value to convert.</param>
    /// <returns>The character that corresponds to value.</returns>
	/// <exception cref="OverflowException">value is less than zero.</exception>
	public static char toChar2( Byte value ) {
		// Negative signed bytes are rejected instead of being widened with sign extension.
		if ( value.byteValue() >= 0 )
			return (char) ( value.byteValue() );
		else
			throw new OverflowException( "Value was either too large or too small for a character." );
	}
	/// <summary>
    /// Converts the value of the specified 8-bit unsigned integer to its equivalent Unicode character.
    /// </summary>
    /// <param name="value">A 8-bit unsigned integer to convert</param>
    /// <returns>The character that corresponds to value.</returns>
	public static char toChar( Byte value ) {
		return (char)( value.byteValue() & 0xff );
	}
	/// <summary>
    /// Converts the value of the specified 16-bit signed integer to its equivalent Unicode character.
    /// </summary>
    /// <param name="value">A 16-bit signed integer to convert.</param>
    /// <returns>The character that corresponds to value.</returns>
	/// <exception cref="OverflowException">value is less than zero.</exception>
	public static char toChar( Short value ) {
		if ( value.shortValue() >= 0 )
			return (char)(value.shortValue() );
		else
			throw new OverflowException( "Value was either too large or too small for a character." );
	}
	/// <summary>
    /// Converts the value of the specified 32-bit signed integer to its equivalent Unicode character.
    /// </summary>
    /// <param name="value">A 32-bit signed integer to convert</param>
    /// <returns>The character that corresponds to value.</returns>
	/// <exception cref="OverflowException">value is less than 0 or greater than 0xffff.</exception>
	public static char toChar( Integer value ) {
		// The range is 0..0xffff, the full range of Java char.
		if ( value.intValue() >= 0 && value.intValue() <= 0xffff )
			return (char)( value.intValue() );
		else
			throw new OverflowException( "Value was either too large or too small for a character." );
	}
	/// <summary>
    /// Converts the value of the specified 64-bit signed integer to its equivalent Unicode character.
    /// </summary>
    /// <param name="value">A 64-bit signed integer to convert</param>
    /// <returns>The character that corresponds to value.</returns>
	/// <exception cref="OverflowException">value is less than 0 or greater than 0xffff.</exception>
	public static char toChar( Long value ) {
		// The (long) unboxing cast comes before the char narrowing. Values outside 0..0xffff never
		// reach it.
		if ( value >= 0 && value <= 0xffff )
			return (char) (long)( value );
		else
			throw new OverflowException( "Value was either too large or too small for a character." );
	}
	/// <summary>
    /// Converts the value of the specified string to its equivalent Unicode character.
    /// </summary>
    /// <param name="value">A string that contains a single character.</param>
    /// <returns>The character that corresponds to the first (and only) character in value.</returns>
	public static char toChar( String value ) {
		if ( value != null ) {
			// Empty strings and strings longer than one character both throw
			// InvalidFormatException.
			if ( value.length() == 1 )
				return value.charAt( 0 );
			else
				throw new InvalidFormatException();
		} else
			throw new ArgumentNullException( "value" );
	}
	/// <summary>
    /// Always throws a CastFailureException.
    /// </summary>
    /// <param name="value">The single-precision floating-point number to convert.</param>
    /// <returns>The operation is not supported.</returns>
	public static char toChar( Float value ) {
		throw new CastFailureException( "Invalid cast from 'Float' to 'Char'." );
	}
	/// <summary>
    /// Always throws a CastFailureException.
    /// </summary>
    /// <param name="value">The double-precision floating-point number to convert.</param>
    /// <returns>The operation is not supported.</returns>
	public static char toChar( Double value ) {
		throw new CastFailureException( "Invalid cast from 'Double' to 'Char'." );
	}
	/// <summary>
    /// Always throws a CastFailureException.
    /// </summary>
    /// <param name="value">The decimal number to convert.</param>
    /// <returns>The operation is not supported.</returns>
	public static char toChar( Decimal value ) {
		throw new CastFailureException( "Invalid cast from 'Decimal' to 'Char'." );
	}
	/// <summary>
    /// Always throws a CastFailureException.
    /// </summary>
    /// <param name="value">The date and time value to convert.</param>
    /// <returns>The operation is not supported.</returns>
	public static char toChar( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'Char'." );
	}
	/// <summary>
    /// Converts the value of the specified string to its equivalent Unicode character.
    /// </summary>
    /// <param name="value">A string that contains a single character.</param>
	/// <param name="format">A <see cref="NumberStyle"/> (not used).</param>
    /// <returns>The character that corresponds to the first (and only) character in value.</returns>
	public static char toChar( String value, NumberStyle format ) {
		if ( value != null ) {
			if ( value.length() == 1 )
				return value.charAt( 0 );
			else
				throw new InvalidFormatException( "String must be exactly one character long." );
		} else
			throw new ArgumentNullException( "value" );
	}
	/// <summary>
	/// Returns a UInt8 value converted from the specified value using the current culture.
	/// </summary>
	/// <param name="value">An object that supplies the value to convert.</param>
	/// <returns>A UInt8 value.</returns>
	public static byte toByte( Object value ) {
		return toByte( value, CultureInfo.getCurrentCulture() );
	}
	/// <summary>
	/// Returns an Int8 value converted from the specified value using the current culture.
	/// </summary>
	/// <param name="value">An object that supplies the value to convert.</param>
	/// <returns>An Int8 value.</returns>
	public static byte toSByte( Object value ) {
		return toSByte( value, CultureInfo.getCurrentCulture() );
	}
	/// <summary>
	/// Returns an Int8 value converted from the specified value.
	/// </summary>
	/// <param name="value">An object that supplies the value to convert.</param>
	/// <param name="format">A <see cref="NumberStyle"/> that provides the format of value.</param>
	/// <returns>An Int8 value; 0 if value is null.</returns>
	public static byte toSByte( Object value, NumberStyle format ) {
		if ( value == null )
			return 0;
		else {
			// The Byte case uses toSByte2, which keeps the signed value as it is; toSByte(Byte)
			// would reject negative bytes.
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toSByte ( (Boolean) value );
			case CharClass:
				return toSByte ( (Character) value );
			case ByteClass:
				return toSByte2 ( (Byte) value );
			case ShortClass:
				return toSByte ( (Short) value );
			case IntClass:
				return toSByte ( (Integer) value );
			case LongClass:
				return toSByte ( (Long) value );
			case FloatClass:
				return toSByte ( (Float) value );
			case DoubleClass:
				return toSByte ( (Double) value );
			case DecimalClass:
				return toSByte ( (Decimal) value );
			case DateTimeClass:
				return toSByte ( (DateTime) value );
			case StringClass:
				return toSByte ( (String)value, format );
			}
			return ((IFormattable)value).toSByte( format );
		}
	}
	/**
     * Converts the specified Boolean value to its equivalent 8-bit signed value.
     * 
     * @param value
     *            A Boolean value to be converted to a byte.
     * @return A byte with 1 to represent true; otherwise 0.
     */
	public static byte toSByte( Boolean value ) {
		return value.booleanValue() ? (byte)1 : (byte)0;
	}
	/**
     * Returns the specified value if it fits into the 8-bit signed range.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @return An unchanged byte.
     * 
     * @throws OverflowException value is greater than 127 when read as unsigned.
     */	
	public static byte toSByte( Byte value ) {
		// The byte is read as unsigned, so stored values -128..-1, which are 128..255 unsigned,
		// throw.
		if ( ( (value.byteValue()) & 0xff ) <= 127 )
			return value.byteValue();
		else
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
	}	
	/// <summary>
	/// Returns the specified value. There is no actual conversion required.
	/// </summary>
	/// <param name="value">A 8-bit signed integer value to convert.</param>
	/// <returns>An unchanged value.</returns>
	public static byte toSByte2( Byte value ) {
		return value.byteValue();
	}
	/// <summary>
	/// Converts the specified Unicode character value to its equivalent 8-bit signed value.
	/// </summary>
	/// <param name="value">The Unicode character to be converted.</param>
	/// <returns>A byte that represents the converted character.</returns>
	/// <exception cref="OverflowException">value is greater than 127.</exception>
	public static byte toSByte( Character value ) {
		// Characters above 127 throw. Java chars are never negative, so no lower bound is needed.
		if ( value.charValue() <= 127 )
			return (byte)( value.charValue() );
		else
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
	}
	/**
     * Converts the specified 16-bit signed value to an equivalent 8-bit signed
     * value, or throws an OverflowException if the value is outside of the range
     * of an 8-bit signed value.
     * 
     * @param value A 16-bit signed integer value to convert.
     * @return An 8-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than -128 or greater than 127.
     */	
	public static byte toSByte( Short value ) {
		if ( value.shortValue() >= -128 && value.shortValue() <= 127 )
			return (byte)( value.shortValue() );
		else
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
	}
	/**
     * Converts the specified 32-bit signed integer value to an equivalent 8-bit signed
     * value, or throws an OverflowException if the value is outside of the range
     * of an 8-bit signed value.
     * 
     * @param value A 32-bit signed integer value to convert.
     * @return An 8-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than -128 or greater than 127.
     */
	public static byte toSByte( Integer value ) {
		if ( value.intValue() >= -128 && value.intValue() <= 127 )
			return (byte)( value.intValue() );
		else
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
	}
	/**
     * Converts the specified 64-bit signed integer value to an equivalent 8-bit signed
     * value, or throws an OverflowException if the value is outside of the range
     * of an 8-bit signed value.
     * 
     * @param value A 64-bit signed integer value to convert.
     * @return An 8-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than -128 or greater than 127.
     */
	public static byte toSByte( Long value ) {
		if ( (value.longValue()) >= -128 && ( ( value.longValue() ) <= 127 ) )
			return (byte)( value.longValue() );
		else
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
	}
	/// <summary>
	/// Converts the specified 64-bit integer value to an equivalent 8-bit signed
	/// value, or throws an OverflowException if the comparison with 127 fails.
	/// </summary>
	/// <param name="value">A 64-bit integer value to convert.</param>
	/// <returns>An 8-bit signed value equivalent to value.</returns>
	/// <exception cref="OverflowException">value compares greater than 127.</exception>
	public static byte toSByte2( Long value ) {
		// Only the upper bound is compared, so values below -128 pass and the byte cast wraps
		// them.
		if ( ( Int64Helper.compare( value.longValue(), 127L ) ) <= 0 )
			return (byte)( value.longValue() );
		else
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
	}
	/**
     * Converts the specified single-precision floating-point number value to an
     * equivalent 8-bit signed value.
     * 
     * @param value A single-precision floating-point number to convert.
     * @return An 8-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is out of the 8-bit signed range.
     */
	public static byte toSByte( Float value ) {
		// Float widens to double exactly, so it shares the double rounding rules.
		return toSByte( Double.valueOf( value.floatValue() ) );
	}
	/**
     * Converts the specified double-precision floating-point number value to an
     * equivalent 8-bit signed value.
     * 
     * @param value A double-precision floating-point number to convert.
     * @return An 8-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is out of the 8-bit signed range.
     */
	public static byte toSByte( Double value ) {
		// toInt32 rounds halves to even before the range check. Example: 127.5 rounds to 128,
		// which then throws, while 126.5 rounds to 126.
		return toSByte( Integer.valueOf( toInt32( value ) ) );
	}
	/**
     * Converts the specified decimal number value to an equivalent 8-bit signed value.
     * 
     * @param value A decimal number to convert.
     * @return An 8-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is out of the 8-bit signed range.
     */
	public static byte toSByte( Decimal value ) {
		// The decimal goes through double, so precision beyond about 15-17 significant digits is
		// lost before rounding.
		return toSByte( Integer.valueOf( toInt32( value ) ) );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 8-bit signed value using the current culture.
     * 
     * @param value A String containing the number to convert.
     * @return An 8-bit signed value equivalent to value; 0 if value is null.
     */
	public static byte toSByte( String value ) {
		if ( value == null )
			return 0;
		// The String and NumberStyle overload resolves here, and it throws on null rather than
		// returning 0; the null check above keeps this overload at 0.
		return toSByte( value, CultureInfo.getCurrentCulture() );
	}	
	/**
     * Converts the specified String representation of a number to an
     * equivalent 8-bit signed value using the specified format.
     * 
     * @param value A String containing the number to convert.
     * @param format A NumberStyle value that specifies the format of value.
     * @return An 8-bit signed value equivalent to value.
     */
	public static byte toSByte( String value, NumberStyle format ) {
		// The radix/style argument 7 is passed through to the parser unchanged.
		if ( value != null )
			return SignedByte.parseWithRadixCulture( value, 7, format );
		else
			throw new ArgumentNullException( "value" );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 8-bit signed value using the specified base.
     * 
     * @param value A String containing the number to convert.
     * @param fromBase The base of the value.
     * @return An 8-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is out of range.
     * @throws InvalidFormatException Casting failed. value contains character
     *             that are not recognized as valid digits.
     */
	public static byte toSByte( String value, int fromBase ) {
		if ( value == null )
			return 0;
		// A one-element array lets prepareNumericString hand back the normalized string.
		String[] chars = new String[] { value };
		prepareNumericString( chars, fromBase );
		value = chars[0];
		int base = 0;
		try {
			base = Integer.parseInt( value, fromBase ) ;
		}
        catch (NumberFormatException e) {			
        	throw new InvalidFormatException( e.getMessage() );
		}
		// Bases other than 10 accept values up to 255, which the byte cast turns into negative
		// values. Example: "FF" in base 16 gives 255, which becomes (byte)-1. Base 10 must stay
		// within -128..127.
		if ( fromBase != 10 && base <= 255 || base >= -128 && base <= 127 ) 
			return (byte)( base );
		else
			throw new OverflowException( "Value was either too large or too small for a signed byte." );			
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The date and time value to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static byte toSByte( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'SByte'." );
	}
	/// <summary>
	/// Returns an 8-bit unsigned value converted from the specified value.
	/// </summary>
	/// <param name="value">An object that supplies the value to convert.</param>
	/// <param name="format">A <see cref="NumberStyle"/> that provides the format of value.</param>
	/// <returns>An 8-bit unsigned value; 0 if value is null.</returns>
	public static byte toByte( Object value, NumberStyle format ) {
		if ( value == null ) 
			return 0;
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toByte ( (Boolean) value );
			case CharClass:
				return toByte ( (Character) value );
			case ByteClass:
				// Byte is treated as unsigned, so every stored value passes unchanged.
				return toByte ( (Byte) value );
			case ShortClass:
				return toByte ( (Short) value );
			case IntClass:
				return toByte ( (Integer) value );
			case LongClass:
				return toByte ( (Long) value );
			case FloatClass:
				return toByte ( (Float) value );
			case DoubleClass:
				return toByte ( (Double) value );
			case DecimalClass:
				return toByte ( (Decimal) value );
			case DateTimeClass:
				return toByte ( (DateTime) value );
			case StringClass:
				return toByte ( (String)value, format );
			}
			return ((IFormattable)value).toByte( format );
		}
	}
	/**
     * Converts the specified Boolean value to its equivalent 8-bit unsigned value.
     * 
     * @param value
     *            A Boolean value to be converted to a byte.
     * @return A byte with 1 to represent true; otherwise 0.
     */	
	public static byte toByte( Boolean value ) {
		return value.booleanValue() ? (byte)1 : (byte)0;
	}
	/**
     * Returns the specified value. There is no actual conversion required.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @return An unchanged byte.
     */	
	public static byte toByte( Byte value ) {	
		return value.byteValue();
	}
	/**
     * Returns the specified value if it is not negative.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return An unchanged byte.
     * 
     * @throws OverflowException value is less than 0.
     */	
	public static byte toByte2( Byte value ) {	
		if ( value.byteValue() >= 0 )
			return value.byteValue();
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
	}
	/**
     * Converts the specified Unicode character value to its equivalent 8-bit
     * unsigned value, or throws an OverflowException if the Unicode
     * character value is outside of the range of an 8-bit unsigned value.
     * 
     * @param value A Unicode character to be converted.
     * @return An 8-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is greater than 255.
     */
	public static byte toByte( Character value ) {
		// The & 0xff is a no-op after the range check, which already limits the value to 0..255.
		if ( value.charValue() <= 255 )
			return (byte)( value.charValue() & 0xff );
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
	}
	/**
     * Converts the specified 16-bit signed value to an equivalent 8-bit unsigned
     * value, or throws an OverflowException if the value is outside of the range
     * of an 8-bit unsigned value.
     * 
     * @param value A 16-bit signed integer value to convert.
     * @return An 8-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 255.
     */
	public static byte toByte( Short value ) {
		if ( value.shortValue() >= 0 && value.shortValue() <= 255 )
			return (byte)( value.shortValue() & 0xff );
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
	}
	public static byte toByte( short value ) {
		if ( value >= 0 && value <= 255 )
			return (byte)( value & 0xff );
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
	}
	/**
     * Converts the specified 32-bit signed integer value to an equivalent 8-bit unsigned
     * value, or throws an OverflowException if the value is outside of the range
     * of an 8-bit unsigned value.
     * 
     * @param value A 32-bit signed integer value to convert.
     * @return An 8-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 255.
     */
	public static byte toByte( Integer value ) {
		if ( value.intValue() >= 0 && value.intValue() <= 255 )	
			return (byte)( value.intValue() & 0xff );
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
	}
	public static byte toByte( int value ) {
		if ( value >= 0 && value <= 255 )	
			return (byte)( value & 0xff );
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
	}	
	/**
     * Converts the specified 64-bit signed integer value to an equivalent 8-bit unsigned
     * value, or throws an OverflowException if the value is outside of the range
     * of an 8-bit unsigned value.
     * 
     * @param value A 64-bit signed integer value to convert.
     * @return An 8-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 255.
     */
	public static byte toByte( Long value ) {
		// Both long overloads check the range first, so the mask and cast never drop significant
		// bits.
		if ( ( value.longValue() >= 0 ) && ( ( ( value.longValue() ) <= 255 ) ) )
			return (byte) ( value & 0xff );
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );		
	}
	public static byte toByte( long value ) {
		if ( ( value >= 0 ) && ( value <= 255 ) )
			return (byte) ( value & 0xff );
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );		
	}
	/**
     * Converts the specified single-precision floating-point number value to an
     * equivalent 8-bit unsigned value.
     * 
     * @param value A single-precision floating-point number to convert.
     * @return An 8-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is out of the 8-bit unsigned range.
     */
	public static byte toByte( Float value ) {
		return toByte( Double.valueOf( value.floatValue() ) );
	}
	/**
     * Converts the specified double-precision floating-point number value to an
     * equivalent 8-bit unsigned value.
     * 
     * @param value A double-precision floating-point number to convert.
     * @return An 8-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is out of the 8-bit unsigned range.
     */
	public static byte toByte( Double value ) {
		// The value is rounded half to even, then checked against 0..255. Example: 255.5 rounds to
		// 256 and throws.
		return toByte( toInt32(value ) );
	}
	/**
     * Converts the specified decimal number value to an equivalent 8-bit unsigned value.
     * 
     * @param value A decimal number to convert.
     * @return An 8-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is out of the 8-bit unsigned range.
     */
	public static byte toByte( Decimal value ) {
		return toByte( toInt32( value ) );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 8-bit unsigned value using the current culture.
     * 
     * @param value A String containing the number to convert.
     * @return An 8-bit unsigned value equivalent to value.
     */
	public static byte toByte( String value ) {
		return toByte( value, CultureInfo.getCurrentCulture() ); 
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 8-bit unsigned value using the specified format.
     * 
     * @param value A String containing the number to convert.
     * @param format A NumberStyle value that specifies the format of value.
     * @return An 8-bit unsigned value equivalent to value; 0 if value is null.
     */
	public static byte toByte( String value, NumberStyle format ) {
		if ( value == null ) 
			return 0;
		// The parsed value is masked to its low 8 bits.
		return (byte)( ByteUtils.parseByte( value, format ) & 0xff );
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The date and time value to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static byte toByte( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'Byte'." );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 8-bit unsigned value using the specified base.
     * 
     * @param value A String containing the number to convert.
     * @param fromBase The base of the value.
     * @return An 8-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 255.
     * @throws InvalidFormatException Casting failed. value contains character
     *             that are not recognized as valid digits.
     */
	public static byte toByte( String value, int fromBase ) {
		if ( value == null ) 
			return 0;
		String[] chars = new String[]{ value };
		prepareNumericString( chars, fromBase );
		value = chars[0];
		int base = 0;		
		try {
			base = parseInt( value, fromBase );
		}
        catch (NumberFormatException e) {
			throw new InvalidFormatException( e.getMessage() );
		}
		// Unlike toSByte(String, int), every base is held to 0..255 here.
		if ( base >= 0 && base <= 255 )
			return (byte)( base );
		else
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
	}
	/**
     * Converts the specified object to its equivalent 16-bit signed
     * integer value using the current culture.
     * 
     * @param value An object to convert.
     * @return A 16-bit signed integer equivalent to value.
     */
	public static short toInt16( Object value ) {
		return toInt16( value, CultureInfo.getCurrentCulture() );
	}	
	public static short toInt16( Object value, NumberStyle format ) {
		if ( value == null )
			return 0;		
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toInt16 ( (Boolean) value );
			case CharClass:
				return toInt16 ( (Character) value );
			case ByteClass:
				// Byte is read as unsigned here, so 0..255 maps directly into the short range.
				return toInt16 ( (Byte) value );
			case ShortClass:
				return toInt16 ( (Short) value );
			case IntClass:
				return toInt16 ( (Integer) value );
			case LongClass:
				return toInt16 ( (Long) value );
			case FloatClass:
				return toInt16 ( (Float) value );
			case DoubleClass:
				return toInt16 ( (Double) value );
			case DecimalClass:
				return toInt16 ( (Decimal) value );
			case DateTimeClass:
				return toInt16 ( (DateTime) value );
			case StringClass:
				return toInt16 ( (String)value, format );
			}			
			return ((IFormattable)value).toInt16( format );
		}
	}
	/**
     * Converts the specified Boolean value to its equivalent 16-bit signed
     * integer value.
     * 
     * @param value A Boolean value to convert.
     * @return A short with 1 to represent true; otherwise 0.
     */	
	public static short toInt16( Boolean value ) {
		return value.booleanValue() ? (short)1 : (short)0;
	}
	/**
     * Converts the specified Unicode character value to its equivalent 16-bit
     * signed integer value, or throws an OverflowException if the char value
     * is outside of the range of a 16-bit signed value.
     * 
     * @param value A Unicode char  to be converted.
     * @return A 16-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is greater than 0x7fff.
     */
	public static short toInt16( Character value ) {
		// Characters above 0x7fff would turn negative as a short, so they throw.
		if ( value.charValue() <= 0x7fff )
			return (short)( value.charValue() );
		else
			throw new OverflowException( "Value was either too large or too small for an Int16." );
	}
	/**
     * Converts the specified 8-bit unsigned value to an equivalent 16-bit
     * signed value.
     * 
     * @param value An 8-bit unsigned value to convert.
     * @return A 16-bit signed integer value equivalent to value.
     */
	public static short toInt16( Byte value ) {
		// The byte is treated as unsigned. Example: (byte)-1 becomes 255, not -1.
		return (short)( value.byteValue() & 0xff );		
	}
	/**
     * Converts the specified 8-bit signed value to an equivalent 16-bit signed value.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return A 16-bit signed integer value equivalent to value.
     */	
	public static short toInt162( Byte value ) {
		return value.byteValue();
	}
	/**
     * Converts the specified 32-bit signed value to an equivalent 16-bit signed
     * value, or throws an OverflowException if the value is outside of the range
     * of a 16-bit signed value.
     * 
     * @param value A 32-bit signed integer value to convert.
     * @return A 16-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than -32768 or greater than 32767.
     */
	public static short toInt16( Integer value ) {
		if ( value.intValue() >= -32768 && value.intValue() <= 32767 )
			return value.shortValue();
		else
			throw new OverflowException( "Value was either too large or too small for an Int16." );
	}
	/**
     * Returns the specified 16-bit signed value.
     * 
     * @param value A 16-bit signed integer value to convert.
     * @return A 16-bit signed value equivalent to value.
     */
	public static short toInt16( Short value ) {
		return value.shortValue();
	}
	/**
     * Converts the specified 64-bit signed value to an equivalent 16-bit signed value.
     * 
     * @param value A 64-bit signed integer value to convert.
     * @return A 16-bit signed integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than -32768 or greater than 32767.
     */
	public static short toInt16( Long value ) {		
		if ( value >= -32768 && value <= 32767 )
			return value.shortValue();
		else
			throw new OverflowException( "Value was either too large or too small for an Int16." );			
	}
	/// <summary>
	/// Converts the specified 64-bit integer value to a 16-bit signed value, or throws an
	/// OverflowException if the comparison with 32767 fails.
	/// </summary>
	/// <param name="value">A 64-bit integer value to convert.</param>
	/// <returns>A 16-bit signed integer value equivalent to value.</returns>
	/// <exception cref="OverflowException">value compares greater than 32767.</exception>
	public static short toInt162( Long value ) {
		// Only the upper bound is checked; values below -32768 wrap when narrowed.
		if ( ( Int64Helper.compare( value.longValue(), 32767L ) ) <= 0 )
			return value.shortValue();
		else
			throw new OverflowException( "Value was either too large or too small for an Int16." );
	}
	/**
     * Converts the specified single-precision floating-point number value to an
     * equivalent 16-bit signed value.
     * 
     * @param value A single-precision floating-point number to convert.
     * @return A 16-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than -32768 or greater than 32767.
     */
	public static short toInt16( Float value ) {
		return toInt16( Double.valueOf( value.floatValue() ) );
	}
	/**
     * Converts the specified double-precision floating-point number value to an
     * equivalent 16-bit signed value.
     * 
     * @param value A double-precision floating-point number to convert.
     * @return A 16-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than -32768 or greater than 32767.
     */
	public static short toInt16( Double value ) {
		// toInt32 throws for doubles outside the int range before the 16-bit check runs.
		return toInt16( Integer.valueOf( toInt32( value ) ) );
	}
	/**
     * Converts the specified decimal number value to an equivalent 16-bit signed value.
     * 
     * @param value A decimal number to convert.
     * @return A 16-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than -32768 or greater than 32767.
     */
	public static short toInt16( Decimal value ) {
		return toInt16( Integer.valueOf( toInt32( value ) ) );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 16-bit signed value using the current culture.
     * 
     * @param value A String containing the number to convert.
     * @return A 16-bit signed value equivalent to value.
     */
	public static short toInt16( String value ) {
		return toInt16( value, CultureInfo.getCurrentCulture() ); 
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 16-bit signed value using the specified format.
     * 
     * @param value A String containing the number to convert.
     * @param format A NumberStyle value that specifies the format of value.
     * @return A 16-bit signed value equivalent to value; 0 if value is null.
     */
	public static short toInt16( String value, NumberStyle format ) {
		if ( value == null )
			return 0;
		return ShortParser.parse( value, 7, format );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 16-bit signed value using the specified base.
     * 
     * @param value A String containing the number to convert.
     * @param fromBase The base of the value.
     * @return A 16-bit signed value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is out of range.
     * @throws InvalidFormatException Casting failed. value contains character
     *             that are not recognized as valid digits.
     */
	public static short toInt16( String value, int fromBase ) {		
		if ( value == null )
			return 0;
		String[] chars = new String[] { value };
		prepareNumericString( chars, fromBase );
		value = chars[0];
		int base = 0;		
		try {
			base = parseInt( value, fromBase );
		}
        catch (NumberFormatException e) {			
			throw new InvalidFormatException( e.getMessage() );
		}
		// Bases other than 10 accept values up to 0xffff, which the short cast wraps. Example:
		// "FFFF" gives 65535, which becomes (short)-1. Base 10 must stay within -32768..32767.
		if ( fromBase != 10 && base <= 0xffff || base >= -32768 && base <= 32767 )
			return (short)( base );
		else
			throw new OverflowException( "Value was either too large or too small for an Int16." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value The date and time value to convert.
     */
	public static short toInt16( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'Int16'." );
	}
	/**
     * Converts the specified object to its equivalent 16-bit unsigned
     * integer value using the current culture.
     * 
     * @param value An object to convert.
     * @return A 16-bit unsigned integer equivalent to value.
     */
	public static int toUInt16( Object value ) {		
		return toUInt16( value, CultureInfo.getCurrentCulture() );		
	}
	public static int toUInt16( Object value, NumberStyle format ) {		
		if ( value == null )
			return 0;		
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toUInt16 ( (Boolean) value );
			case CharClass:
				return toUInt16 ( (Character) value );
			case ByteClass:
				// Dispatch uses toUInt162, which reads the byte as unsigned; toUInt16(Byte)
				// rejects negative bytes instead.
				return toUInt162 ( (Byte) value );
			case ShortClass:
				return toUInt16 ( (Short) value );
			case IntClass:
				return toUInt16 ( (Integer) value );
			case LongClass:
				return toUInt16 ( (Long) value );
			case FloatClass:
				return toUInt16 ( (Float) value );
			case DoubleClass:
				return toUInt16 ( (Double) value );
			case DecimalClass:
				return toUInt16 ( (Decimal) value );
			case DateTimeClass:
				return toUInt16 ( (DateTime) value );
			case StringClass:
				return toUInt16 ( (String)value, format );
			}
			return ((IFormattable)value).toUInt16( format );
		}
	}
	/**
     * Converts the specified Boolean value to its equivalent 16-bit unsigned
     * integer value.
     * 
     * @param value A Boolean value to convert.
     * @return 1 to represent true; otherwise 0.
     */	
	public static int toUInt16( Boolean value ) {
		// The short literals widen to int in the return.
		return value.booleanValue() ? (short)1 : (short)0;
	}
	/**
     * Converts the specified Unicode character value to its equivalent 16-bit
     * unsigned integer value.
     * 
     * @param value A Unicode char  to be converted.
     * @return A 16-bit unsigned value equivalent to value.
     */	
	public static int toUInt16( Character value ) {
		// A char is already a 16-bit unsigned value, so no check is needed.
		return value.charValue();
	}
	/**
     * Converts the specified 8-bit unsigned value to an equivalent 16-bit
     * unsigned value.
     * 
     * @param value
     *            An 8-bit unsigned value to convert.
     * @return A 16-bit unsigned integer value equivalent to value.
     */	
	public static int toUInt162( Byte value ) {		
		return value.byteValue() & 0xff;		
	}
	/**
     * Converts the specified 8-bit signed value to an equivalent 16-bit unsigned
     * value, or throws an OverflowException if the value is negative.
     * 
     * @param value An 8-bit signed integer value to convert.
     * @return A 16-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0.
     */	
	public static int toUInt16( Byte value ) {
		if ( value.byteValue() >= 0 )
			return value.byteValue();
		else
			throw new OverflowException( "Value was either too large or too small for a UInt16." );
	}
	/**
     * Converts the specified 16-bit signed value to an equivalent 16-bit unsigned
     * value, or throws an OverflowException if the value is negative.
     * 
     * @param value A 16-bit signed integer value to convert.
     * @return A 16-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0.
     */
	public static int toUInt16( Short value ) {
		if ( value.shortValue() >= 0 )
			return value.shortValue();
		else
			throw new OverflowException( "Value was either too large or too small for a UInt16." );
	}
	/**
     * Converts the specified 32-bit signed value to an equivalent 16-bit unsigned
     * value, or throws an OverflowException if the value is outside of the range
     * of a 16-bit unsigned value.
     * 
     * @param value A 32-bit signed integer value to convert.
     * @return A 16-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 0xffff.
     */
	public static int toUInt16( Integer value ) {
		if ( value.intValue() >= 0 && value.intValue() <= 0xffff )
			return value.intValue();
		else
			throw new OverflowException( "Value was either too large or too small for a UInt16." );
	}
	/**
     * Converts the specified 64-bit signed value to an equivalent 16-bit unsigned
     * value, or throws an OverflowException if the value is outside of the range
     * of a 16-bit unsigned value.
     * 
     * @param value A 64-bit signed integer value to convert.
     * @return A 16-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 0xffff.
     */
	public static int toUInt16( Long value ) {		
		if ( ( value.longValue() >= 0 ) && ( ( value.longValue() ) <= 0xffff ) )
			return value.intValue();
		else
			throw new OverflowException( "Value was either too large or too small for a UInt16." );
	}
	/**
     * Converts the specified single-precision floating-point number value to an
     * equivalent 16-bit unsigned value.
     * 
     * @param value A single-precision floating-point number to convert.
     * @return A 16-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 0xffff.
     */
	public static int toUInt16( Float value ) {
		return toUInt16( Double.valueOf( value.floatValue() ) );
	}
	/**
     * Converts the specified double-precision floating-point number value to an
     * equivalent 16-bit unsigned value.
     * 
     * @param value A double-precision floating-point number to convert.
     * @return A 16-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 0xffff.
     */
	public static int toUInt16( Double value ) {
		return toUInt16( Integer.valueOf( toInt32( value ) ) );
	}
	/**
     * Converts the specified decimal number value to an equivalent 16-bit unsigned value.
     * 
     * @param value A decimal number to convert.
     * @return A 16-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 0xffff.
     */
	public static int toUInt16( Decimal value ) {
		return toUInt16( Integer.valueOf( toInt32( value ) ) );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 16-bit unsigned value using the current culture.
     * 
     * @param value A String containing the number to convert.
     * @return A 16-bit unsigned value equivalent to value.
     */
	public static int toUInt16( String value ) {
		return toUInt16( value, CultureInfo.getCurrentCulture() ); 
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 16-bit unsigned value using the specified format.
     * 
     * @param value A String containing the number to convert.
     * @param format A NumberStyle value that specifies the format of value.
     * @return A 16-bit unsigned value equivalent to value; 0 if value is null.
     */
	public static int toUInt16( String value, NumberStyle format ) {
		if ( value == null )
			return 0;		
		return UnsignedShort.parse( value, 7, format );		
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The date and time value to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static int toUInt16( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'UInt16'." );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 16-bit unsigned value using the specified base.
     * 
     * @param value A String containing the number to convert.
     * @param fromBase The base of the value.
     * @return A 16-bit unsigned value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than 0xffff.
     * @throws InvalidFormatException Casting failed. value contains character
     *             that are not recognized as valid digits.
     */
	public static int toUInt16( String value, int fromBase ) {		
		if ( value == null )
			return 0;		
		String[] chars = new String[] { value };
		prepareNumericString( chars, fromBase );
		value = chars[0];
		int base = 0;		
		try {
			base = parseInt( value, fromBase );			
		}		
        catch (NumberFormatException e) {
			throw new InvalidFormatException( e.getMessage() );
		}
		// Every base is held to 0..0xffff. The value is returned as an int because 16-bit unsigned
		// values do not fit in a short.
		if ( base >= 0 && base <= 0xffff )
			return base;
		else
			throw new OverflowException( "Value was either too large or too small for a UInt16." );
	}	
	/**
     * Converts the specified object to its equivalent 32-bit signed
     * integer value using the current culture.
     * 
     * @param value An object to convert.
     * @return A 32-bit signed integer equivalent to value.
     */
	public static int toInt32( Object value ) {
		return toInt32( value, CultureInfo.getCurrentCulture() );
	}
	public static int toInt32( Object value, NumberStyle format ) {		
		if ( value == null )
			return 0;		
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toInt32 ( (Boolean) value );
			case CharClass:
				return toInt32 ( (Character) value );
			case ByteClass:
				return toInt32 ( (Byte) value );
			case ShortClass:
				return toInt32 ( (Short) value );
			case IntClass:
				return toInt32 ( (Integer) value );
			case LongClass:
				return toInt32 ( (Long) value );
			case FloatClass:
				return toInt32 ( (Float) value );
			case DoubleClass:
				return toInt32 ( (Double) value );
			case DecimalClass:
				return toInt32 ( (Decimal) value );
			case DateTimeClass:
				return toInt32 ( (DateTime) value );
			case StringClass:
				return toInt32 ( (String)value, format );
			}
			return ((IFormattable)value).toInt32( format );
		}
	}
	public static int toInt32( Boolean value ) {
		return value.booleanValue() ? 1 : 0;
	}
	public static int toInt32( Character value ) {
		return value.charValue();
	}
	/**
     * Converts the specified 8-bit unsigned value to an equivalent 32-bit signed
     * integer value.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @return A 32-bit signed integer value equivalent to value.
     */
	public static int toInt32( Byte value ) {
		return value.byteValue() & 0xff;
	}
	/**
     * Converts the specified 8-bit signed value to an equivalent 32-bit signed value.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return A 32-bit signed integer value equivalent to value.
     */	
	public static int toInt322( Byte value ) {
		return value.byteValue();
	}
	/**
     * Converts the specified 16-bit signed value to an equivalent 32-bit
     * signed value.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @return A 32-bit signed integer value equivalent to value.
     */	
	public static int toInt32( Short value ) {
		return value.shortValue();
	}
	/**
     * Returns the specified value. There is no actual conversion required.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @return A 32-bit signed integer value equivalent to value.
     */		
	public static int toInt32( Integer value ) {		
		return value.intValue();
	}
	/**
     * Converts the specified 64-bit signed value to an equivalent 32-bit signed
     * value.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @return A 32-bit signed integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than Int32.MinValue or greater than Int32.MaxValue.
     */	
	public static int toInt32( Long value ) {
		if ( value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE )
			return value.intValue();
		else
			throw new OverflowException( "Value was either too large or too small for an Int32." );
	}
	/// <summary>
	/// Converts the specified single-precision floating-point number value to an
	/// equivalent 32-bit signed integer value.
	/// </summary>
	/// <param name="value">A single-precision floating-point number to convert.</param>
	/// <returns>A 32-bit signed integer value equivalent to value.</returns>
	/// <exception cref="OverflowException">value is less than Int32.MinValue or greater than Int32.MaxValue.</exception>
	public static int toInt32( Float value ) {
		return toInt32( Double.valueOf( value.floatValue() ) );
	}
	/**
     * Converts the specified double-precision floating-point number value to an
     * equivalent 32-bit signed integer value, rounding halves to even.
     * 
     * @param value
     *            A double-precision floating-point number to convert.
     * @return A 32-bit signed integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than Int32.MinValue or greater than Int32.MaxValue.
     */
	public static int toInt32( Double value ) {
		int final_val;
		// Non-negative inputs are rounded here; values of 2147483647.5 and above fall through to
		// the overflow exception at the end of the method.
		if ( value >= 0 ) {
			// Truncation toward zero gives the integer part; the fraction decides rounding.
			// Example: 2.5 gives 2 with difference 0.5, and 2 is even, so it stays 2. 3.5 gives 3,
			// which is odd, so it becomes 4.
			if ( value < 2147483647.5 ) {				
				final_val = value.intValue();
				double difference = value - (double)final_val;
				if ( difference > 0.5 || difference == 0.5 && ( final_val & 1 ) != 0 )
					final_val++;
                return final_val;
			}
		} else if ( value >= -2147483648.5 ) {
			// For negative values intValue truncates toward zero, so the difference is zero or
			// negative. Example: -2.5 gives -2 with difference -0.5, and -2 is even, so it stays
			// -2. -3.5 gives -3, which is odd, so it becomes -4.
			final_val = value.intValue();
			double difference = value - (double)final_val;		
			if ( difference < -0.5 || difference == -0.5 && ( final_val & 1 ) != 0 ) 
				final_val--;
			return final_val;
		}
		// This is reached by values of 2147483647.5 or more, by values below -2147483648.5, and by
		// NaN, because every comparison with NaN is false.
		throw new OverflowException( "Value was either too large or too small for an Int32." );
	}
	/**
     * Converts the specified decimal number value to an equivalent 32-bit signed integer value.
     * 
     * @param value A decimal number to convert.
     * @return A 32-bit signed integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than Int32.MinValue or greater than Int32.MaxValue.
     */
	public static int toInt32( Decimal value ) {
		return toInt32( Double.valueOf( Decimal.toDouble( value ) ) );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 32-bit signed integer value using the current culture.
     * 
     * @param value A String containing the number to convert.
     * @return A 32-bit signed integer value equivalent to value.
     */		
	public static int toInt32( String value ) {
		return toInt32( value, CultureInfo.getCurrentCulture() ); 
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 32-bit signed integer value using the specified format.
     * 
     * @param value A String containing the number to convert.
     * @param format A NumberStyle value that specifies the format of value.
     * @return A 32-bit signed integer value equivalent to value; 0 if value is null.
     */
	public static int toInt32( String value, NumberStyle format ) {
		if ( value == null )
			return 0;
		return Int32Helper.parse( value, 7, format );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 32-bit signed integer value using the specified base.
     * 
     * @param value A String containing the number to convert.
     * @param fromBase The base of the value.
     * @return A 32-bit signed integer value equivalent to value.
     * 
     * @throws InvalidFormatException Casting failed. value contains character
     *             that are not recognized as valid digits.
     */
	public static int toInt32( String value, int fromBase ) {
		if ( value == null )
			return 0;
		String[] strings = new String[] { value };
		prepareNumericString( strings, fromBase );
		// For base 16 a dedicated parser is used instead of Integer.parseInt. The meaning of the
		// style value 515 is defined by Int32Helper.
		if ( fromBase == 16 )
			try {
				return Int32Helper.parse( strings[0], 515 );
			}
		    catch (NumberFormatException e) {			
				throw new InvalidFormatException( e.getMessage() );
			}
		else
			try {
				return ( parseInt( strings[0], fromBase ) );
			}
		    catch (NumberFormatException e) {			
				throw new InvalidFormatException( e.getMessage() );
			}
	}
	public static int toInt32FromBase( String value, int fromBase ) {
		return toInt32( value, fromBase );
	}
	/**
     * Validates the base and normalizes the string in str[0] for parsing: rejects empty strings
     * and negative values in non-decimal bases, and strips "+" and "0x" prefixes for base 16.
     */
	public static void prepareNumericString( String[] str, int fromBase ) {
		// Only bases 2, 8, 10 and 16 are accepted; any other base throws before the string is
		// examined.
		if ( fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16 )
			throw new ArgumentException( "Invalid Base." );		
		// An empty string throws ArgumentOutOfRangeException rather than a format error. A null
		// str[0] would throw NullPointerException here, which is why every caller returns early on
		// a null value.
		if ( str[0].equals( "" ) )
			throw new ArgumentOutOfRangeException( "value" );
		// A minus sign is allowed only in base 10. Other bases are read as unsigned digit
		// patterns.
		if ( fromBase != 10 && str[0].startsWith( "-" ) )
			throw new ArgumentException( "value" );		
		// Only base 16 strips prefixes. "+" is removed before "0x", so "+0x1A" becomes "1A", but
		// "0x+1A" keeps its "+".
		if ( fromBase == 16 ) {
			if ( str[0].startsWith( "+" ) )
				str[0] = str[0].substring( 1 );
			if ( str[0].startsWith( "0X" ) || str[0].startsWith( "0x" ) )
				str[0] = str[0].substring( 2 );
		}		
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The date and time value to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static int toInt32( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'Int32'." );
	}
	/**
     * Converts the specified object to its equivalent 32-bit unsigned
     * integer value using the current culture.
     * 
     * @param value An object to convert.
     * @return A 32-bit unsigned integer equivalent to value.
     */
	public static long toUInt32( Object value ) {
		return toUInt32( value, CultureInfo.getCurrentCulture() );
	}
	public static long toUInt32( Object value, NumberStyle format ) {
		if ( value == null )
			return 0;
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toUInt32 ( (Boolean) value );
			case CharClass:
				return toUInt32 ( (Character) value );
			case ByteClass:
				// Byte is widened as unsigned, so stored values map to 0..255.
				return toUInt32 ( (Byte) value );
			case ShortClass:
				return toUInt32 ( (Short) value );
			case IntClass:
				return toUInt32 ( (Integer) value );
			case LongClass:
				return toUInt32 ( (Long) value );
			case FloatClass:
				return toUInt32 ( (Float) value );
			case DoubleClass:
				return toUInt32 ( (Double) value );
			case DecimalClass:
				return toUInt32 ( (Decimal) value );
			case DateTimeClass:
				return toUInt32 ( (DateTime) value );
			case StringClass:
				return toUInt32 ( (String)value, format );
			}
		    return ((IFormattable)value).toUInt32( format );
		}
	}	
	public static long toUInt32( Boolean value ) {
		return value.booleanValue() ? 1L : 0L;
	}
	public static long toUInt32( Character value ) {
		return value.charValue();
	}
	/**
     * Converts the specified 8-bit unsigned value to an equivalent 32-bit unsigned value.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     */
	public static long toUInt32( Byte value ) {
		return value.byteValue() & 0xff;
	}
	/**
     * Converts the specified 8-bit signed value to an equivalent 32-bit unsigned
     * integer value.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0. 
     */	
	public static long toUInt322( Byte value ) {
		if ( value.byteValue() >= 0 )
			return value.byteValue();
		else
			throw new OverflowException( "Value was either too large or too small for a UInt32." );
	}
	/**
     * Converts the specified 16-bit signed value to an equivalent 32-bit unsigned
     * integer value.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0.
     */	
	public static long toUInt32( Short value ) {
		if ( value.shortValue() >= 0 )
			return value.shortValue();
		else
			throw new OverflowException( "Value was either too large or too small for a UInt32." );
	}
	/**
     * Converts the specified 32-bit signed value to an equivalent 32-bit unsigned
     * integer value.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0.
     */	
	public static long toUInt32( Integer value ) {
		// There is no upper bound check, because every non-negative int fits.
		if ( value.intValue() >= 0 )
			return value.intValue();
		else
			throw new OverflowException( "Value was either too large or too small for a UInt32." );
	}
	/**
     * Converts the specified 64-bit signed value to an equivalent 32-bit unsigned
     * integer value.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than UInt32.MaxValue.
     */
	public static long toUInt32( Long value ) {
		// The upper bound is 2^32 - 1, the largest 32-bit unsigned value.
		if ( value >= 0 && value <= 4294967295L )
			return value;
		else
			throw new OverflowException( "Value was either too large or too small for a UInt32." );
	}	
	/**
     * Converts the specified single-precision floating-point number value to an
     * equivalent 32-bit unsigned integer value.
     * 
     * @param value
     *            A single-precision floating-point number to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than UInt32.MaxValue.
     */
	public static long toUInt32( Float value ) {
		return toUInt32( Double.valueOf( value.floatValue() ) );
	}	
	/**
     * Converts the specified double-precision floating-point number value to an
     * equivalent 32-bit unsigned integer value, rounding halves to even.
     * 
     * @param value
     *            A double-precision floating-point number to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than UInt32.MaxValue.
     */
	public static long toUInt32( Double value ) {
		// The accepted range is half-open, so a value that rounds into 0..4294967295 is accepted.
		// Example: -0.4 truncates to 0 with difference -0.4, which does not round up, so the
		// result is 0.
		if ( value >= -0.5 && value < 4294967295.5 ) {
			long final_val = value.longValue();
			// The truncated value is masked to 32 bits before the difference is taken. Inside the
			// accepted range the mask leaves it unchanged.
			double val_32 = final_val & 0xffffffffL;
			double difference = value - val_32;

			// Halves round to even, as in toInt32(Double). Example: 4.5 truncates to 4 with
			// difference 0.5, and 4 is even, so the result is 4.
			if ( difference > 0.5 || difference == 0.5 && ( final_val & 1 ) != 0 )
				final_val++;
			return final_val;
		} else
			throw new OverflowException( "Value was either too large or too small for a UInt32." );
	}
	/**
     * Converts the specified decimal number value to an equivalent 32-bit unsigned integer value.
     * 
     * @param value
     *            A decimal number to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is less than 0 or greater than UInt32.MaxValue.
     */
	public static long toUInt32( Decimal value ) {
		return toUInt32( Double.valueOf( Decimal.toDouble( value ) ) );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 32-bit unsigned integer value using the current culture.
     * 
     * @param value
     *            A String containing the number to convert.
     * @return A 32-bit unsigned integer value equivalent to value.
     */	
	public static long toUInt32( String value ) {
		return toUInt32( value, CultureInfo.getCurrentCulture() );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 32-bit unsigned integer value using the specified format.
     * 
     * @param value A String containing the number to convert.
     * @param format A NumberStyle value that specifies the format of value.
     * @return A 32-bit unsigned integer value equivalent to value; 0 if value is null.
     */
	public static long toUInt32( String value, NumberStyle format ) {
		if ( value == null )
			return 0L;
		return UInt32Helper.parse( value, 7, format );
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The date and time value to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static long toUInt32( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'UInt32'." );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 32-bit unsigned integer value using the specified base.
     * 
     * @param value A String containing the number to convert.
     * @param fromBase The base of the value.
     * @return A 32-bit unsigned integer value equivalent to value.
     * 
     * @throws OverflowException Casting failed. value is negative.
     * 
     * @throws InvalidFormatException Casting failed. value contains non-digit characters.
     */		
	public static long toUInt32( String value, int fromBase ) {
		if ( value == null )
			return 0L;
		String[] strings = new String[] { value };
		prepareNumericString( strings, fromBase );
		value = strings[0];
		// A leading minus sign is an overflow for this unsigned target, not a format error. In
		// base 10 the sign survives prepareNumericString and is caught here.
		if ( !value.startsWith( "-" ) )
			try {
				if ( value.startsWith( "+" ) )
					value = value.substring(1);
				// Long.parseLong yields values above the int range, such as "FFFFFFFF" giving
				// 4294967295. Values above the 32-bit unsigned range throw an overflow.
				long parsed = Long.parseLong( value, fromBase );
				if ( parsed > 4294967295L )
					throw new OverflowException();
				return parsed;
			} 
		    catch (NumberFormatException e) {			
				throw new InvalidFormatException( e.getMessage() );
			}
		else		
			throw new OverflowException();
	}
	/**
	 * A leading "+" is removed first, so the sign is accepted in every base that reaches this
	 * method.
	 */
	public static int parseInt( String string, int fromBase) {
		if ( string.startsWith( "+" ) )
			string = string.substring( 1 );
		return Integer.parseInt( string, fromBase );
	}
	public static long parseLongRadix( String string, int fromBase) {
		if ( string.startsWith( "+" ) )
			string = string.substring( 1 );
		return Long.parseLong( string, fromBase );
	}
	/**
     * Converts the specified object to its equivalent 64-bit signed
     * integer value using the current culture.
     * 
     * @param value
     *            An object to convert.
     * @return A 64-bit signed integer equivalent to value.
     */
	public static long toInt64( Object value ) {
		return toInt64( value, CultureInfo.getCurrentCulture() );	
	}	
	public static long toInt64( Object value, NumberStyle format ) {
		if ( value == null )
			return 0L;
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toInt64 ( (Boolean) value );
			case CharClass:
				return toInt64 ( (Character) value );
			case ByteClass:
				return toInt64 ( (Byte) value );
			case ShortClass:
				return toInt64 ( (Short) value );
			case IntClass:
				return toInt64 ( (Integer) value );
			case LongClass:
				return toInt64 ( (Long) value );
			case FloatClass:
				return toInt64 ( (Float) value );
			case DoubleClass:
				return toInt64 ( (Double) value );
			case DecimalClass:
				return toInt64 ( (Decimal) value );
			case DateTimeClass:
				return toInt64 ( (DateTime) value );
			case StringClass:
				return toInt64 ( (String)value, format );
			}
		    return ((IFormattable)value).toInt64( format );
		}
	}
	/**
     * Converts the specified Boolean value to its equivalent 64-bit signed
     * integer value.
     * 
     * @param value
     *            A Boolean value to convert.
     * @return A 64-bit signed integer with 1 to represent true; otherwise 0.
     */	
	public static long toInt64( Boolean value ) {
		return value.booleanValue() ? 1L : 0L;
	}
	public static long toInt64( Character value ) {
		return value.charValue();
	}
	/**
     * Converts the specified 8-bit unsigned value to an equivalent 64-bit signed value.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @return A 64-bit signed integer value equivalent to value.
     */
		public static long toInt64( Byte value ) {
			// Byte is read as unsigned here; toInt642 keeps the sign.
			return ( (value.byteValue()) & 0xff );
		}
	/**
     * Converts the specified 8-bit signed value to an equivalent 64-bit signed
     * integer value.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return A 64-bit signed integer value equivalent to value.
     */	
		public static long toInt642( Byte value ) {
			return value.byteValue();
		}
	/**
     * Converts the specified 16-bit signed value to an equivalent 64-bit signed
     * integer value.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @return A 64-bit signed integer value equivalent to value.
     */	
		public static long toInt64( Short value ) {
			return value.shortValue();
		}
	/**
     * Converts the specified 32-bit signed value to an equivalent 64-bit signed
     * integer value.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @return A 64-bit signed integer value equivalent to value.
     */	
		public static long toInt64( Integer value ) {
			return value.intValue();
		}
	/**
     * Returns the specified value. There is no actual conversion required.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @return A 64-bit signed integer value equivalent to value.
     */	
		public static long toInt64( Long value ) {
			return value.longValue();
		}
		/// <summary>
		/// Returns the specified value if it compares not greater than Long.MAX_VALUE.
		/// </summary>
		/// <param name="value">A 64-bit integer value to convert.</param>
		/// <returns>A 64-bit signed integer value equivalent to value.</returns>
		/// <exception cref="OverflowException">value compares greater than Long.MAX_VALUE.</exception>
		public static long toInt642( Long value ) {
			// Int64Helper.compare decides the result. Its ordering is defined by Int64Helper.
			if ( ( Int64Helper.compare( value.longValue(), Long.MAX_VALUE ) ) <= 0 )
				return value.longValue();
			else
				throw new OverflowException();
		}
		/// <summary>
		/// Converts the specified single-precision floating-point number value to an equivalent 64-bit signed integer value.
		/// </summary>
		/// <param name="value">A single-precision floating-point number to convert.</param>
		/// <returns>A 64-bit signed integer value equivalent to value.</returns>
		/// <exception cref="OverflowException">value is too high to be converted into signed 64-bit integer.</exception>
		public static long toInt64( Float value ) {
			return toInt64( Double.valueOf( value.floatValue() ) );
		}
		/**
	     * Converts the specified double-precision floating-point number value to an
	     * equivalent 64-bit signed integer value.
	     * 
	     * @param value
	     *            A double-precision floating-point number to convert.
	     * @return A 64-bit signed integer value equivalent to value.
	     * 
	     * @throws OverflowException Casting failed. value is greater than Int64.MaxValue or less than Int64.MinValue.
	     */		
		public static long toInt64( Double value ) {
  // Anything beyond about ±9.22e18 throws before rounding. NaN passes this check, because both
  // comparisons with NaN are false.
  if ( ( value > 9.223372036854776E18 ) || ( value < -9.223372036854776E18 ) ) {
                throw new OverflowException();
            }
		// The value is rounded with MathUtil.round and then truncated to long, so there is no
		// explicit half-to-even step as in toInt32(Double).
		return Double.valueOf( MathUtil.round( value.doubleValue() ) ).longValue();
		}
		/**
	     * Converts the specified decimal number value to an equivalent 64-bit signed integer value.
	     * 
	     * @param value
	     *            A decimal number to convert.
	     * @return A 64-bit signed integer value equivalent to value; 0 if value is null.
	     * 
	     * @throws OverflowException Casting failed. value is greater than Int64.MaxValue or less than Int64.MinValue.
	     */			
	    public static long toInt64( Decimal value ) {	    	
		     if ( ( value == null ) )
		    	 return 0L;
		     // The bounds are checked in Decimal before narrowing to double, so a Decimal outside
		     // the long range throws instead of going through the double path.
		     if ( ( Decimal.compare( value, Decimal.valueOf(Long.MAX_VALUE) ) ) <= 0 && 
		    		  ( Decimal.compare( value, Decimal.valueOf(Long.MIN_VALUE) ) ) >= 0 ) 
					return toInt64( Double.valueOf( Decimal.toDouble(value) ) ); 
				else 
					throw new OverflowException();			
		}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 64-bit signed integer value using the current culture.
     * 
     * @param value
     *            A String containing the number to convert.
     * @return A 64-bit signed integer value equivalent to value; 0 if value is null.
     */		
	    public static long toInt64( String value ) {
	    	if ( value == null )
	    		return 0L;	    	
			// The string is parsed once as a Decimal only to check the long range. The actual
			// result comes from a second, culture-aware parse.
			Decimal final_val = Decimal.parse( value );
			if ( Decimal.compare( final_val, Decimal.valueOf( Long.MAX_VALUE ) ) <= 0 &&
					Decimal.compare( final_val, Decimal.valueOf( Long.MIN_VALUE ) ) >= 0 )
			    return toInt64( value, CultureInfo.getCurrentCulture() );	    	
			else
				throw new OverflowException();
	    }
	/**
     * Converts the specified String representation of a number to an
     * equivalent 64-bit signed integer value using the specified format.
     * 
     * @param value A String containing the number to convert.
     * @param format A NumberStyle value that specifies the format of value.
     * @return A 64-bit signed integer value equivalent to value; 0 if value is null.
     * 
     * @throws OverflowException Casting failed. value is less than Int64.MinValue or greater
     *             than Int64.MaxValue.
     */			
	    public static long toInt64( String value, NumberStyle format ) {
	    	if ( value == null )
	    		return 0L;
			// This range check uses Decimal.parse with no format, so the string must also be
			// parseable in that form before the format-aware parse runs.
			Decimal final_val = Decimal.parse( value );			
			if ( Decimal.compare( final_val, Decimal.valueOf( Long.MAX_VALUE ) ) <= 0 &&
					Decimal.compare( final_val, Decimal.valueOf( Long.MIN_VALUE ) ) >= 0 )		    	
			    return Int64Utilities.parse( value, 7, format );
			else
				 throw new OverflowException();
	    }
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            The date and time value to convert.
     */		
		public static long toInt64( DateTime value ) {
			throw new CastFailureException( "Invalid cast from 'DateTime' to 'Int64'." );
		}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 64-bit signed integer value using the specified base.
     * 
     * @param value A String containing the number to convert.
     * @param fromBase The base of the value.
     * @return A 64-bit signed integer value equivalent to value.
     * 
     * @throws InvalidFormatException Casting failed. value contains character
     *             that are not recognized as valid digits.
     */			
	    public static long toInt64( String value, int fromBase ) {		    		
		    if ( value == null )
		    	return 0L;	
			String[] chars = new String[]{ value };
			prepareNumericString( chars, fromBase );			
			value = chars[0];			
			long final_value = 0;
			if ( fromBase == 16 ) 
				try {
					// parseHex accepts up to 16 digits and fills all 64 bits. Example:
					// "FFFFFFFFFFFFFFFF" yields -1, where Long.parseLong would overflow.
					final_value = parseHex( value );
				}
				catch( NumberFormatException e ) {
					// This branch returns Long.MIN_VALUE when the string is exactly
					// "8000000000000000" and parseHex threw.
					if ( value.equals("8000000000000000") && fromBase == 16 )
						return Long.MIN_VALUE;
					else
						throw new InvalidFormatException( e.getMessage() );
				}
			else
				try {
					final_value = Long.parseLong( value, fromBase );
				}
				catch( NumberFormatException e ) { 
					throw new InvalidFormatException( e.getMessage() );
				}
			return final_value;
	    }
	    /**
	     * Parses up to 16 hexadecimal digits into a 64-bit value.
	     */
	    public static long parseHex( String value ) {
			int len = value.length();
			// Each digit carries 4 bits, so 16 digits fill a long. An empty string is rejected
			// here as well as in prepareNumericString.
			if ( len > 16 || len == 0 )
				throw new InvalidFormatException( "Incorrect length: " + len );
			long result = 0;
			char ch;
			int pos = 0;
			// Digits are read right to left, and the shift grows by 4 each time. Example: "1F"
			// gives 0xF at shift 0, then 0x1 at shift 4, so the result is 0x1F = 31.
			for ( int i = len - 1; i >=0; i-- ) {
				long final_val = 0;
				ch = value.charAt( i );
				if ( ch >= '0' && ch <= '9' )
					final_val = ch - '0';
				else if ( ch >= 'A' && ch <= 'F' )
					final_val = ch - 'A' + 10;
				else if ( ch >= 'a' && ch <= 'f' )
					final_val = ch - 'a' + 10;
				else {
					Object[] args = new Object[1];
					args[0] = ch;
					throw new InvalidFormatException( String.format( "%c - incorrect symbol!", args ) );
				}
				final_val <<= pos;
				result |= final_val;
				pos += 4;
			}		
			return result;
		}
	/**
     * Converts the specified object to its equivalent 64-bit unsigned
     * integer value using the current culture.
     * 
     * @param value
     *            An object to convert.
     * @return A 64-bit unsigned integer equivalent to value.
     */
	public static long toUInt64( Object value ) {
		return toUInt64( value, CultureInfo.getCurrentCulture() );				
	}
	public static long toUInt64( Object value, NumberStyle format ) {
		if ( value == null )
			return 0L;				
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toUInt64 ( (Boolean) value );
			case CharClass:
				return toUInt64 ( (Character) value );
			case ByteClass:
				return toUInt64 ( (Byte) value );
			case ShortClass:
				return toUInt64 ( (Short) value );
			case IntClass:
				return toUInt64 ( (Integer) value );
			case LongClass:
				return toUInt64 ( (Long) value );
			case FloatClass:
				return toUInt64 ( (Float) value );
			case DoubleClass:
				return toUInt64 ( (Double) value );
			case DecimalClass:
				return toUInt64 ( (Decimal) value );
			case DateTimeClass:
				return toUInt64 ( (DateTime) value );
			case StringClass:
				return toUInt64 ( (String)value, format );
			}
		    return ((IFormattable)value).toUInt64( format );
		}
	}
	/**
     * Converts the specified Boolean value to its equivalent 64-bit unsigned
     * integer value.
     * 
     * @param value
     *            A Boolean value to convert.
     * @return A 64-bit unsigned integer with 1 to represent true; otherwise 0.
     */	
	public static long toUInt64( Boolean value ) {
		// The call delegates to the signed conversion; true becomes 1.
		return toInt64( value );
	}
	public static long toUInt64( Character value ) {
		return toInt64( value );
	}
	/**
     * Converts the specified 8-bit unsigned value to an equivalent 64-bit unsigned value.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @return A 64-bit unsigned integer value equivalent to value.
     */		
	public static long toUInt64( Byte value ) {
		// The byte is masked to 0..255 first, so the result is never negative.
		return toInt64( Integer.valueOf( value.byteValue() & 0xff ) );
	}
	/**
     * Converts the specified 8-bit signed value to an equivalent 64-bit
     * unsigned integer value.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return A 64-bit unsigned integer value equivalent to value.
     * @throws OverflowException value is less than 0.
     */	
	public static long toUInt642( Byte value ) {
		if ( value.byteValue() >= 0 )
			return toInt64( value );
		else
			throw new OverflowException();
	}
	/**
     * Converts the specified 16-bit signed value to an equivalent 64-bit
     * unsigned integer value.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @return A 64-bit unsigned integer value equivalent to value.
     * @throws OverflowException value is less than 0.
     */	
	public static long toUInt64( Short value ) {
		if ( value.shortValue() >= 0 )
			return toInt64( value );
		else
			throw new OverflowException();
	}
	/**
     * Converts the specified 32-bit signed value to an equivalent 64-bit unsigned
     * integer value.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @return A 64-bit unsigned integer value equivalent to value.
     * @throws OverflowException value is less than 0.
     */	
	public static long toUInt64( Integer value ) {
		if ( value.intValue() >= 0 )
			return toInt64( value );
		else
			throw new OverflowException();
	}
	/**
     * Converts the specified 64-bit signed value to an equivalent 64-bit unsigned
     * integer value.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @return A 64-bit unsigned integer value equivalent to value.
     * @throws OverflowException value is less than 0.
     */	
	public static long toUInt64( Long value ) {
		// Negative values throw, so results cover only 0..Long.MAX_VALUE.
		if ( value >= 0 )
			return toInt64( value );
		else
			throw new OverflowException();
	}
	/**
     * Returns the specified 64-bit signed integer value.
     * 
     * @param value
     *            A 64-bit signed integer.
     * @return A 64-bit signed integer value equivalent to value.
     */	
	public static long toUInt642( Long value ) {
		return value.longValue();
	}
	/**
     * Converts the specified single-precision floating-point number value into an
     * equivalent 64-bit unsigned integer value.
     * 
     * @param value
     *            A single-precision floating-point number to convert.
     * @return A 64-bit unsigned integer value equivalent to value.
     * @throws OverflowException Casting failed. value is out of UInt64 range.
     */	
	public static long toUInt64( Float value ) {
		return toUInt64( Double.valueOf( value.floatValue() ) );
	}
	/**
     * Converts the specified double-precision floating-point number value into an
     * equivalent 64-bit unsigned integer value.
     * 
     * @param value
     *            A double-precision floating-point number to convert.
     * @return A 64-bit unsigned integer value equivalent to value.
     * @throws OverflowException Casting failed. value is out of UInt64 range.
     */	
	public static long toUInt64( Double value ) {
		// Written as !(value < 0) so that NaN reaches toInt64. Negative zero also passes.
		if ( !( value < 0 ) )
			return toInt64( value );
		else
			throw new OverflowException();
	}
	/**
     * Converts the specified decimal number value into an
     * equivalent 64-bit unsigned integer value.
     * 
     * @param value
     *            A decimal number to convert.
     * @return A 64-bit unsigned integer value equivalent to value.
     * @throws OverflowException Casting failed. value is out of UInt64 range.
     */	
	public static long toUInt64( Decimal value ) {
		// Negative decimals throw before the signed conversion runs.
		if ( Decimal.compare( value, Decimal.ZERO ) >= 0 )
			return toInt64( value );
		else
			throw new OverflowException();
	}
	/**
     * Converts the specified String value into an
     * equivalent 64-bit unsigned integer value using the current culture.
     * 
     * @param value
     *            A String to convert.
     * @return A 64-bit unsigned integer value equivalent to value; 0 if value is null.
     */	
	public static long toUInt64( String value ) {
		if ( value == null )
			return 0L;		
			// This overload is given a culture, while the overload below is given a style value
			// and a format.
			return Int64Helper.parse( value, CultureInfo.getCurrentCulture() );		
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 64-bit unsigned integer value using the specified format.
     * 
     * @param value A String containing the number to convert.
     * @param format A NumberStyle value that specifies the format of value.
     * @return A 64-bit unsigned integer value equivalent to value; 0 if value is null.
     */			
	public static long toUInt64( String value, NumberStyle format ) {
		if ( value == null )
			return 0L;
		return Int64Helper.parse( value, 7, format );
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The date and time value to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static long toUInt64( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'UInt64'." );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent 64-bit unsigned integer value using the specified base.
     * 
     * @param value A String containing the number to convert.
     * @param fromBase The base of the value.
     * @return A 64-bit unsigned integer value equivalent to value.
     * 
     * @throws InvalidFormatException Casting failed. value contains character
     *             that are not recognized as valid digits.
     */	
	public static long toUInt64( String value, int fromBase ) {
		if ( value == null )
			return 0L;
		String[] chars = new String[]{ value };
		prepareNumericString( chars, fromBase );
		value = chars[0];		
		try {
			// Long.parseLong is tried first. It fails for hex values of 2^63 and above, which the
			// fallback parses into the signed bit pattern.
			return Long.parseLong( value, fromBase );						
		}
		catch( NumberFormatException e ) {			
			// The fallback parsers report the first exception's message, not their own.
			if ( fromBase == 16 )				
				try {
					return Int64Helper.parse( value, 515 );
				}
				catch ( RuntimeException ex ) {
					throw new InvalidFormatException( e.getMessage() );
				}
			else if ( fromBase == 10 )				
				try {
					return Int64Helper.parse( value );
				}
			catch ( RuntimeException ex ) {
				throw new InvalidFormatException( e.getMessage() );
			}
			else
				throw new InvalidFormatException( e.getMessage() );
		}
	}	
	/**
     * Converts the specified object to its equivalent single-precision
     * floating-point number value using the current culture.
     * 
     * @param value
     *            An object to convert.
     * @return A single-precision floating-point number equivalent to value.
     */
	public static float toSingle( Object value ) {
		return toSingle( value, CultureInfo.getCurrentCulture() );	
	}
	public static float toSingle( Object value, NumberStyle format ) {
		if ( value == null )
			return 0.0F;			
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toSingle ( (Boolean) value );
			case CharClass:
				return toSingle ( (Character) value );
			case ByteClass:
				return toSingle ( (Byte) value );
			case ShortClass:
				return toSingle ( (Short) value );
			case IntClass:
				return toSingle ( (Integer) value );
			case LongClass:
				return toSingle ( (Long) value );
			case FloatClass:
				return toSingle ( (Float) value );
			case DoubleClass:
				return toSingle ( (Double) value );
			case DecimalClass:
				return toSingle ( (Decimal) value );
			case DateTimeClass:
				return toSingle ( (DateTime) value );
			case StringClass:
				return toSingle ( (String)value, format );
			}				
		    return ((IFormattable)value).toSingle( format );
		}
	}
	/**
     * Converts the specified Byte value to an equivalent single-precision
     * floating-point number value.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @return A single-precision floating-point number value equivalent to
     *         value.
     */
	public static float toSingle( Byte value ) {
		// The byte is widened as unsigned. Example: (byte)-56 becomes 200.0f.
		return value.byteValue() & 0xff;
	}
	/**
     * Converts the specified 8-bit signed integer value to an equivalent single-precision
     * floating-point number value.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return A single-precision floating-point number value equivalent to
     *         value.
     */
	public static float toSingle2( Byte value ) {
		return value.byteValue();
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The Unicode character to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static float toSingle( Character value ) {
		throw new CastFailureException( "Invalid cast from 'Character' to 'Single'." );
	}
	/**
     * Converts the specified 16-bit signed integer value to an equivalent single-precision
     * floating-point number value.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @return A single-precision floating-point number value equivalent to
     *         value.
     */
	public static float toSingle( Short value ) {
		return value.shortValue();
	}
	/**
     * Converts the specified 32-bit signed integer value to an equivalent single-precision
     * floating-point number value.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @return A single-precision floating-point number value equivalent to
     *         value.
     */
	public static float toSingle( Integer value ) {
		return value.intValue();
	}
	/**
     * Converts the specified 64-bit signed integer value to an equivalent
     * single-precision floating-point number value.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @return A single-precision floating-point number value equivalent to
     *         value.
     */
	public static float toSingle( Long value ) {
		// Longs above 2^24 in magnitude may lose precision in float.
		return value.longValue();
	}
	/**
     * Returns the specified value without modification.
     * 
     * @param value
     *            A single-precision floating-point value to convert.
     * @return A single-precision floating-point value equivalent to value.
     */
	public static float toSingle( Float value ) {
		return value.floatValue();
	}
	/**
     * Converts the specified double-precision floating-point number value to an
     * equivalent single-precision floating-point number value.
     * 
     * @param value
     *            A double-precision floating-point number value to convert.
     * @return A single-precision floating-point number value equivalent to
     *         value.
     */
	public static float toSingle( Double value ) {
		// Doubles beyond the float range become infinity; no OverflowException is thrown.
		return value.floatValue();
	}
	/**
     * Converts the specified decimal number value to an
     * equivalent single-precision floating-point number value.
     * 
     * @param value
     *            A decimal number value to convert.
     * @return A single-precision floating-point number value equivalent to
     *         value.
     */
	public static float toSingle( Decimal value ) {
		return Decimal.toFloat( value );
	}
	/**
     * Converts the specified String representation of a number to an equivalent
     * single-precision floating-point number value using the current culture.
     * 
     * @param value
     *            A String containing the value to convert.
     * @return A single-precision floating-point number value equivalent to
     *         value.
     */
	public static float toSingle( String value ) {
		return toSingle( value, CultureInfo.getCurrentCulture() );	
	}
	public static float toSingle( String value, NumberStyle format ) {
		if ( value == null )
			return 0.0F;	
		return FloatHelper.parse( value, 231, format );
	}
	/**
     * Converts the specified Boolean value to its equivalent single-precision
     * floating-point number value.
     * 
     * @param value
     *            A Boolean value to convert.
     * @return A single-precision floating-point number with 1 to represent
     *         true; otherwise 0.
     */	
	public static float toSingle( Boolean value ) {
		return value.booleanValue() ? 1.0F : 0.0F;
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The date and time value to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static float toSingle( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'Single'." );
	}
	/**
     * Converts the specified object to its equivalent double-precision
     * floating-point number value using the current culture.
     * 
     * @param value
     *            An object to convert.
     * @return A double-precision floating-point number equivalent to value.
     */
	public static double toDouble( Object value ) {
		return toDouble( value, CultureInfo.getCurrentCulture() );	
	}
	public static double toDouble( Object value, NumberStyle format ) {
		if ( value == null )
			return 0.0;			
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toDouble ( (Boolean) value );
			case CharClass:
				return toDouble ( (Character) value );
			case ByteClass:
				return toDouble ( (Byte) value );
			case ShortClass:
				return toDouble ( (Short) value );
			case IntClass:
				return toDouble ( (Integer) value );
			case LongClass:
				return toDouble ( (Long) value );
			case FloatClass:
				return toDouble ( (Float) value );
			case DoubleClass:
				return toDouble ( (Double) value );
			case DecimalClass:
				return toDouble ( (Decimal) value );
			case DateTimeClass:
				return toDouble ( (DateTime) value );
			case StringClass:
				return toDouble ( (String)value, format );
			}
		    return ((IFormattable)value).toDouble( format );
		}
	}
	/**
     * Converts the specified Byte value to an equivalent double-precision
     * floating-point number value.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value.
     */
	public static double toDouble( Byte value ) {
		return value.byteValue() & 0xff;
	}
	/**
     * Converts the specified 8-bit signed integer value to an equivalent double-precision
     * floating-point number value.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value.
     */
	public static double toDouble2( Byte value ) {
		return value.byteValue();
	}
	/**
     * Converts the specified 16-bit signed integer value to an equivalent double-precision
     * floating-point number value.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value.
     */
	public static double toDouble( Short value ) {
		return value.shortValue();
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The Unicode character to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static double toDouble( Character value ) {
		throw new CastFailureException( "Invalid cast from 'Character' to 'Double'." );
	}
	/**
     * Converts the specified 32-bit signed integer value to an equivalent
     * double-precision floating-point number value.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value.
     */
	public static double toDouble( Integer value ) {
		return value.intValue();
	}
	/**
     * Converts the specified 64-bit signed integer value to an equivalent
     * double-precision floating-point number value.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value.
     */
	public static double toDouble( Long value ) {
		return value.longValue();
	}
	/**
     * Converts the specified single-precision floating-point number value to an
     * equivalent double-precision floating-point number value.
     * 
     * @param value
     *            A single-precision floating-point number value to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value.
     */
	public static double toDouble( Float value ) {
		return value.floatValue();
	}
	/**
     * Returns the specified value without modifications.
     * 
     * @param value
     *            A double-precision floating-point number value to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value.
     */
	public static double toDouble( Double value ) {		
		return value.doubleValue();
	}
	/**
     * Converts the specified decimal number value to an
     * equivalent double-precision floating-point number value.
     * 
     * @param value
     *            A decimal number value to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value.
     */
	public static double toDouble( Decimal value ) {
		return Decimal.toDouble( value );
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent double-precision floating-point number value using the current culture.
     * 
     * @param value
     *            A String containing the number to convert.
     * @return A double-precision floating-point number value equivalent to
     *         value; 0 if value is null.
     */
	public static double toDouble( String value ) {
		if ( value == null )
			return 0.0D;			
		return DoubleHelper.parse( value, CultureInfo.getCurrentCulture() );	
	}
	public static double toDouble( String value, NumberStyle format ) {
		if ( value == null )
			return 0.0D;	
		return DoubleHelper.parse( value, 231, format );	
	}
	/**
     * Converts the specified Boolean value to a double-precision floating-point number.
     * 
     * @param value
     *            A Boolean value to convert.
     * @return A double-precision floating-point number with 1 to represent
     *         true; otherwise 0.
     */	
	public static double toDouble( Boolean value ) {
		// The int literals widen to double.
		return value.booleanValue() ? 1 : 0;
	}
	/// <summary>
	/// Always throws a CastFailureException.
	/// </summary>
	/// <param name="value">The date and time value to convert.</param>
	/// <returns>The operation is not supported.</returns>
	public static double toDouble( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'Double'." );
	}
	/**
     * Converts the specified object to its equivalent decimal number value.
     * 
     * @param value
     *            An object to convert.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * @return A decimal number equivalent to value; zero if value is null.
     */
	public static Decimal toDecimal( Object value, NumberStyle format ) {
		if ( value == null )
			return Decimal.ZERO;			
		else {
			switch (typeCodeOf(value)) {
			case BooleanClass:
				return toDecimal ( (Boolean) value );
			case CharClass:
				return toDecimal ( (Character) value );
			case ByteClass:
				return toDecimal ( (Byte) value );
			case ShortClass:
				return toDecimal ( (Short) value );
			case IntClass:
				return toDecimal ( (Integer) value );
			case LongClass:
				return toDecimal ( (Long) value );
			case FloatClass:
				return toDecimal ( (Float) value );
			case DoubleClass:
				return toDecimal ( (Double) value );
			case DecimalClass:
				return toDecimal ( (Decimal) value );
			case DateTimeClass:
				return toDecimal ( (DateTime) value );
			case StringClass:
				return toDecimal ( (String)value, format );
			}
		    return ((IFormattable)value).toDecimal( format );
		}
	}
	/**
     * Converts the specified Boolean value to its equivalent decimal number value.
     * 
     * @param value
     *            A Boolean value to convert.
     * @return A decimal number with 1 to represent true; otherwise 0.
     */	
	public static Decimal toDecimal( Boolean value ) {
		return Decimal.valueOf( value.booleanValue() ? 1 : 0 );
	}
	/**
     * Converts the specified Byte value to an equivalent decimal number value.
     * 
     * @param value
     *            An 8-bit integer value to convert.
     * @return A decimal number value equivalent to value.
     */
	public static Decimal toDecimal( Byte value ) {
		// Decimal.of receives the raw signed byte value.
		return Decimal.of( value.byteValue() );		
	}
	/**
     * Converts the specified 8-bit signed integer value to an equivalent decimal number value.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @return A decimal number value equivalent to value.
     */
	public static Decimal toDecimal2( Byte value ) {
		return Decimal.valueOf( value.byteValue() );
	}
	/**
     * Converts the specified 16-bit signed integer value to an equivalent decimal number value.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @return A decimal number value equivalent to value.
     */
	public static Decimal toDecimal( Short value ) {
		return Decimal.of( value.shortValue() );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A Unicode character to convert.
     */
	public static Decimal toDecimal( Character value ) {
		throw new CastFailureException( "Invalid cast from 'Character' to 'Decimal'." );
	}
	public static Decimal toDecimal( DateTime value ) {
		throw new CastFailureException( "Invalid cast from 'DateTime' to 'Decimal'." );
	}
	/**
     * Converts the specified 32-bit signed integer value to an equivalent decimal number value.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @return A decimal number value equivalent to value.
     */
	public static Decimal toDecimal( Integer value ) {		
		return Decimal.valueOf( value.intValue() );		
	}
	/**
     * Converts the specified 64-bit signed integer value to an equivalent decimal number value.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @return A decimal number value equivalent to value.
     */
	public static Decimal toDecimal( Long value ) {
		// fromLong keeps the full 64-bit value.
		return Decimal.fromLong( value.longValue() );		
	}
	/**
     * Converts the specified single-precision floating-point number value to an
     * equivalent decimal number value.
     * 
     * @param value
     *            A single-precision floating-point number value to convert.
     * @return A decimal number value equivalent to value.
     */
	public static Decimal toDecimal( Float value ) {
		return Decimal.fromFloat( value.floatValue() );
	}
	/**
     * Converts the specified double-precision floating-point number value to an
     * equivalent decimal number value.
     * 
     * @param value
     *            A double-precision floating-point number value to convert.
     * @return A decimal number value equivalent to value.
     */
	public static Decimal toDecimal( Double value ) {		
		return Decimal.valueOf( value.doubleValue() );
	}
	/**
     * Returns the specified value.
     * 
     * @param value
     *            A decimal number value to convert.
     * @return A decimal number value equivalent to value.
     */	
	public static Decimal toDecimal( Decimal value ) {
		return value;
	}
	/**
     * Converts the specified String representation of a number to an
     * equivalent decimal number value using the current culture.
     * 
     * @param value
     *            A String containing the number to convert.
     * @return A decimal number value equivalent to value; zero if value is null.
     */
	public static Decimal toDecimal( String value ) {
		if ( value == null )
			return Decimal.ZERO;
		return Decimal.parse( value, CultureInfo.getCurrentCulture() );
	}
	/**
	 * The null check makes this overload return zero before the culture lookup.
	 */
	public static Decimal toDecimal2( Object value ) {
		if ( value == null )
			return Decimal.ZERO;
		return toDecimal( value, CultureInfo.getCurrentCulture() );
	}
	public static Decimal toDecimal( String value, NumberStyle format ) {
		if ( value == null )
			return Decimal.ZERO;
		return Decimal.parse( value, 111, format );
	}
	/// <summary>
	/// Returns the specified value without modifications.
	/// </summary>
	/// <param name="value">A date and time value to convert.</param>
	/// <returns>The specified value - value.</returns>
	public static DateTime toDateTime( DateTime value ) {
		return value;
	}	
	public static DateTime toDateTime( Object value ) {	
		return toDateTime( value, CultureInfo.getCurrentCulture() );
	}
	public static DateTime toDateTime( Object value, NumberStyle format ) {
		// A null value gives a clone of MIN_VALUE, so callers can never change the shared constant
		// through the result.
		if ( value == null )
			return DateTime.MIN_VALUE.Clone();
		else {	
			switch (typeCodeOf(value)) {			
			case BooleanClass:
				return toDateTime ( (Boolean) value );
			case CharClass:
				return toDateTime ( (Character) value );
			case ByteClass:
				// Byte takes the toDateTime2 overload, which always throws.
				return toDateTime2 ( (Byte) value );
			case ShortClass:
				return toDateTime ( (Short) value );
			case IntClass:
				return toDateTime ( (Integer) value );
			case LongClass:
				return toDateTime ( (Long) value );
			case FloatClass:
				return toDateTime ( (Float) value );
			case DoubleClass:
				return toDateTime ( (Double) value );
			case DecimalClass:
				return toDateTime ( (Decimal) value );
			case DateTimeClass:
				return toDateTime ( (DateTime) value );
			case StringClass:
				// Strings are parsed with the current culture, not with the supplied format.
				return toDateTime2 ( (String)value );
			}
		    return ((IFormattable)value).toDateTime( format );
		}
	}
	public static DateTime toDateTime2( String value ) {
		// A null string gives a DateTime built from 0L, which differs from the clone of MIN_VALUE
		// returned by the Object overload.
		if ( value == null )
			return new DateTime( 0L );
		else
			return DateTime.parse( value, CultureInfo.getCurrentCulture() );
	}
	public static DateTime toDateTime( String value, NumberStyle format ) {
		if ( value == null )
			return new DateTime( 0L );
		else
			return DateTime.parse( value, format );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            An 8-bit integer value to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime2( Byte value ) {
		throw new CastFailureException( "Invalid cast from 'Byte' to 'DateTime'." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime( Short value ) {
		throw new CastFailureException( "Invalid cast from 'Short' to 'DateTime'." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime( Integer value ) {
		throw new CastFailureException( "Invalid cast from 'Integer' to 'DateTime'." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime( Long value ) {
		throw new CastFailureException( "Invalid cast from 'Long' to 'DateTime'." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A Boolean value to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime( Boolean value ) {
		throw new CastFailureException( "Invalid cast from 'Boolean' to 'DateTime'." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A Unicode char value to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime( Character value ) {
		throw new CastFailureException( "Invalid cast from 'Character' to 'DateTime'." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A single-precision floating-point number to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime( Float value ) {
		throw new CastFailureException( "Invalid cast from 'Float' to 'DateTime'." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A double-precision floating-point number to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime( Double value ) {
		throw new CastFailureException( "Invalid cast from 'Double' to 'DateTime'." );
	}
	/**
     * Always throws a CastFailureException.
     * 
     * @param value
     *            A decimal number to convert.
     * @throws CastFailureException Casting the value to the DateTime type is invalid.
     */
	public static DateTime toDateTime( Decimal value ) {
		throw new CastFailureException( "Invalid cast from 'Decimal' to 'DateTime'." );
	}	
	/**
     * Converts the specified Object value to an equivalent String value.
     * 
     * @param value
     *            An object value to convert.
     * @return A String value that corresponds to value.
     */
	public static String toStringValue( Object value ) {
		// The null NumberStyle is passed on to the type-specific formatters.
		return toStringValue( value, (NumberStyle) null );
	}
	/**
     * Converts the specified Object value to an equivalent String value
     * according to the provided NumberStyle settings.
     * 
     * @param value
     *            An object value to convert.
     * @param format
     * 			  The NumberStyle that provides information about the format
     * 			  of the obtained String.
     * @return A String value that corresponds to value.
     */
	public static String toStringValue( Object value, NumberStyle format ) {
		// Null becomes the empty-string constant instead of "null".
		if ( value == null )
			return StringHelper.EMPTY;
		else {
			switch (typeCodeOf(value)) {			
			case BooleanClass:
				return toStringValue ( (Boolean) value, format );
			case CharClass:
				return toStringValue ( (Character) value, format );
			case ByteClass:
				return toStringValue ( (Byte) value, format );
			case ShortClass:
				return toStringValue ( (Short) value, format );
			case IntClass:
				return toStringValue ( (Integer) value, format );
			case LongClass:
				return toStringValue ( (Long) value, format );
			case FloatClass:
				return toStringValue ( (Float) value, format );
			case DoubleClass:
				return toStringValue ( (Double) value, format );
			case DecimalClass:
				return toStringValue ( (Decimal) value, format );
			case DateTimeClass:
				return toStringValue ( (DateTime) value, format );
			case StringClass:
				return toStringValue ( (String)value, format );
			}
			// IFormattable is tried before IConvertible; the plain toString of Object is the last
			// resort.
			IFormattable formattable = NumberUtil.tryCast(value, IFormattable.class );
			if ( formattable != null ) {
				return formattable.toString( format );
			}
		    IConvertible convertible = NumberUtil.tryCast(value, IConvertible.class );
		    if ( convertible != null )
		    	return convertible.toString( null, format );
		    else
		    	return value.toString();
		}
	}
	/**
	 * Only bases 2, 8, 10 and 16 are accepted.
	 */
	public static String toStringWithBase( int value, int toBase ) {
		if ( toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16 )
			throw new ArgumentException( "Invalid Base." );				
		String returnString = Integer.toString( value, toBase );
		// Outside base 10 the minus sign is dropped, so only the digits of the magnitude remain.
		// Example: -10 in base 16 gives "a", not a two's-complement pattern.
		if ( toBase != 10 && returnString.startsWith( "-" ) )
			returnString = returnString.substring( 1 );
		return returnString;
	}
	/**
     * Converts the specified Boolean value to an equivalent String value.
     * 
     * @param value
     *            A Boolean value.
     * @return A String representation of value.
     */
    public static String toStringValue( Boolean value ) {
    	return BooleanHelper.format( value.booleanValue() );
	}
    /**
     * Converts the specified Boolean value to an equivalent String value.
     * 
     * @param value
     *            A Boolean value.
     * @return A String representation of value.
     */
    public static String toStringValue( Boolean value, NumberStyle format ) {
    	return BooleanHelper.format( value.booleanValue() );
	}
    /**
     * Returns the specified Unicode character as a String.
     * 
     * @param value
     *            A Unicode character value.
     * @return A String containing the character.
     */
    public static String toStringValue( Character value ) {
    	return Character.toString( value.charValue() );
	}
    /**
     * Returns the specified Unicode character as a String.
     * 
     * @param value
     *            A Unicode character value.
     * @return A String containing the character.
     */
    public static String toStringValue( Character value, NumberStyle format ) {
    	return Character.toString( value.charValue() );
	}
    /**
     * Converts the specified 8-bit unsigned value to an equivalent String representation.
     * 
     * @param value
     *            An 8-bit unsigned value.
     * @return A String representation of value.
     */
	public static String toStringValue( Byte value ) {		
		// The byte is widened as unsigned before formatting. Example: (byte)-1 prints as 255.
		return toStringValue( Integer.valueOf( value.byteValue() & 0xff ), CultureInfo.getCurrentCulture() );				
	}
	/**
     * Converts the specified 8-bit signed value to an equivalent String representation.
     * 
     * @param value
     *            An 8-bit signed value.
     * @return A String representation of value.
     */
	public static String toStringValue2( Byte value ) {		
		return toStringValue2( value, CultureInfo.getCurrentCulture() );				
	}
	public static String toStringWithBase( byte value, int toBase ) {
		if ( toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16 )
			throw new ArgumentException( "Invalid Base." );				
		// The mask means the byte is never negative, so the minus-sign strip below never applies.
		String returnString = Integer.toString( value & 0xff, toBase );
		if ( toBase != 10 && returnString.startsWith( "-" ) )
			returnString = returnString.substring( 1 );
		return returnString;
	}
	public static String toStringWithBase( short value, int toBase ) {
		if ( toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16 )
			throw new ArgumentException( "Invalid Base." );				
		// A short is widened with its sign, so -1 in base 16 gives "1" after the sign is removed.
		String returnString = Integer.toString( value, toBase );
		if ( toBase != 10 && returnString.startsWith( "-" ) )
			returnString = returnString.substring( 1 );
		return returnString;
	}
	/**
     * Converts the specified 64-bit signed value to an equivalent String representation
     * in the specified base.
     * 
     * @param value
     *            A 64-bit signed value.
     * @param toBase
     *            The base of the result (2, 8, 10 or 16).
     * @return A String representation of value.
     */
	public static String toStringWithBase( long value, int toBase ) {
		if ( toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16 )
			throw new ArgumentException( "Invalid Base." );				
		// Long.toString also uses a minus sign for negatives, which is removed for bases other
		// than 10.
		String returnString = Long.toString( value, toBase );
		if ( toBase != 10 && returnString.startsWith( "-" ) )
			returnString = returnString.substring( 1 );
		return returnString;
	}
	/**
     * Converts the specified 8-bit unsigned integer to an equivalent String representation.
     * 
     * @param value
     *            An 8-bit unsigned integer value to convert.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * 
     * @return A String representation of value.
     */	
	public static String toStringValue( Byte value, NumberStyle format ) {
		return ByteUtils.toString( value.byteValue(), format );
	}
	/**
     * Converts the specified 8-bit signed integer to an equivalent String representation.
     * 
     * @param value
     *            An 8-bit signed integer value to convert.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * 
     * @return A String representation of value.
     */	
	public static String toStringValue2( Byte value, NumberStyle format ) {		
		return SignedByte.formatWithCulture( value.byteValue(), format );
	}
	/**
     * Converts the specified 16-bit signed integer to an equivalent String representation
     * using the current culture.
     * 
     * @param value
     *            A 16-bit signed value.
     * @return A String representation of value.
     */
	public static String toStringValue( Short value ) {
		return toStringValue( value, CultureInfo.getCurrentCulture() );
	}
	/**
     * Converts the specified 16-bit signed integer to an equivalent String representation
     * using the specified format information.
     * 
     * @param value
     *            A 16-bit signed integer value to convert.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * 
     * @return A String representation of value.
     */	
	public static String toStringValue( Short value, NumberStyle format ) {
		return ShortParser.format( value.shortValue(), format );
	}
	/**
     * Converts the specified 32-bit signed integer to an equivalent String representation
     * using the current culture.
     * 
     * @param value
     *            A 32-bit signed value.
     * @return A String representation of value.
     */
	public static String toStringValue( Integer value ) {
		return toStringValue( value, CultureInfo.getCurrentCulture() );		
	}
	/**
     * Converts the specified 32-bit signed integer to an equivalent String representation
     * using the specified format information.
     * 
     * @param value
     *            A 32-bit signed integer value to convert.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * 
     * @return A String representation of value.
     */	
	public static String toStringValue( Integer value, NumberStyle format ) {
		return Int32Helper.toString( value.intValue(), format );
	}
	/**
     * Converts the specified 64-bit signed integer to an equivalent String representation
     * using the current culture.
     * 
     * @param value
     *            A 64-bit signed value.
     * @return A String representation of value.
     */
	public static String toStringValue( Long value ) {
		return toStringValue( value, CultureInfo.getCurrentCulture() );		
	}
	/**
     * Converts the specified 64-bit signed integer to an equivalent String representation
     * using the specified format information.
     * 
     * @param value
     *            A 64-bit signed integer value to convert.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * 
     * @return A String representation of value.
     */	
	public static String toStringValue( Long value, NumberStyle format ) {
		return Int64Utilities.formatStyled( value.longValue(), format );		
	}
	/**
     * Converts the specified single-precision floating-point number to an equivalent
     * String representation using the current culture.
     * 
     * @param value
     *            A single-precision floating-point number.
     * @return A String representation of value.
     */
	public static String toStringValue( Float value ) {
		return toStringValue( value, CultureInfo.getCurrentCulture() );			
	}
	/**
     * Converts the specified single-precision floating-point number to an equivalent
     * String representation using the specified format information.
     * 
     * @param value
     *            A single-precision floating-point number.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * @return A String representation of value.
     */
	public static String toStringValue( Float value, NumberStyle format ) {
		// The float is widened to double before formatting.
		return toStringValue( Double.valueOf( value.doubleValue() ), format );		
	}
	/**
     * Converts the specified double-precision floating-point number to an equivalent
     * String representation using the current culture.
     * 
     * @param value
     *            A double-precision floating-point number.
     * @return A String representation of value.
     */
	public static String toStringValue( Double value ) {
		return toStringValue( value, CultureInfo.getCurrentCulture() );			
	}
	/**
     * Returns the specified String instance; no actual conversion is performed.
     * 
     * @param value
     *            A String instance.
     * @return A String instance.
     */
	public static String toStringValue( String value ){
		return toStringValue( value, (NumberStyle) null );
	}
	/**
     * Converts the specified double-precision floating-point number to an equivalent
     * String representation using the specified format information.
     * 
     * @param value
     *            A double-precision floating-point value to convert.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * 
     * @return A String representation of value.
     */
	public static String toStringValue( Double value, NumberStyle format ) {
		return DoubleHelper.formatStyled( value.doubleValue(), format );
	}
	/**
     * Converts the specified Decimal value to an equivalent String representation.
     * 
     * @param value
     *            A decimal value to convert.
     * @return A String representation of value.
     */
	public static String toStringValue( Decimal value ) {
		return toStringValue( value, CultureInfo.getCurrentCulture() );			
	}
	/**
     * Converts the specified decimal number to an equivalent
     * String representation using the specified format information.
     * 
     * @param value
     *            A decimal number.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * @return A String representation of value.
     */
	public static String toStringValue( Decimal value, NumberStyle format ) {		
		return value.toString( (String) null, format );		
	}
	/**
     * Converts the specified DateTime value to an equivalent String representation.
     * 
     * @param value
     *            A DateTime value to convert.
     * @return A String representation of value.
     */
	public static String toStringValue( DateTime value ) {
		return toStringValue( value, CultureInfo.getCurrentCulture() );			
	}
	/**
     * Converts the specified DateTime value to an equivalent String representation.
     * 
     * @param value
     *            A DateTime value to convert.
     * @param format
     *            A NumberStyle that supplies formatting information.
     * @return A String representation of value.
     */
	public static String toStringValue( DateTime value, NumberStyle format ) {
		return value.toString( null, format );
	}
	public static String toStringValue( String value, NumberStyle format ) {
		return value;
	}
	public static byte[] decodeBase64( String base64 ) throws InvalidFormatException {
		// A null result from Base64Codec.decode is treated as invalid input.
		byte[] decodedBytes = Base64Codec.decode( base64 );
		if ( decodedBytes != null )
			return decodedBytes;
		else
			throw new InvalidFormatException( "The string contains invalid characters" );
	}
	public static byte[] decodeBase64( char[] inputArray, int offset, int length ) {
		return decodeBase64( StringHelper.fromCharRange( inputArray, offset, length ) );
	}
	/**
     * Returns the numeric type code for an object.
     * 
     * @param value
     *            An object for which to return the type code.
     * 
     * @return The type code for value.
     * 
     */
	public static int getTypeCodeNumber( Object value ) {
		// A null value throws ArgumentNullException at the end instead of returning a code.
		if ( value != null ) {
		switch (typeCodeOf(value)) {
		case BooleanClass:
			return 3;
		case CharClass:
			return 4;
		case ByteClass:
			// Byte reports code 6, the unsigned byte code, matching how the conversions here read
			// bytes as unsigned.
			return 6;
		case ShortClass:
			return 7;
		case IntClass:
			return 9;
		case LongClass:
			return 11;
		case FloatClass:
			return 13;
		case DoubleClass:
			return 14;
		case DecimalClass:
			return 15;
		case DateTimeClass:
			return 16;
		case StringClass:
			return 18;
		case ObjectClass:
			return 1;
		}
		// Reached only if a TypeCode constant has no case above.
		throw new NotImplementedException();
		}
		throw new ArgumentNullException( "value" );
	}	
    /**
     * Not supported; always throws NotImplementedException.
     */
	public static int encodeBase64( byte[] byteArray, int offset, int length, char[] outputChars, int offsetOut ) {
		throw new NotImplementedException();
	}
	/**
	   * Not supported; always throws NotImplementedException.
	   */
		public static int encodeBase64( byte[] byteArray, int offset, int length, char[] outputChars, int offsetOut, int insertLineBreaks ) {
		  throw new NotImplementedException();
		}
	/**
     * Converts an array of the 8-bit unsigned integers to its equivalent string
     * representation using base 64 digits.
     * 
     * @param byteArray An array of the 8-bit unsigned integers.
     * @return The string representation, in base 64, of the contents of byteArray.
     */
	public static String encodeBase64( byte[] byteArray ) {
		if ( byteArray != null )
			return encodeBase64( byteArray, 0, byteArray.length );
		else
			throw new ArgumentNullException( "inArray" );
	}
	/**
     * Converts an array of the 8-bit unsigned integers to its equivalent string
     * representation using base 64 digits.
     * 
     * @param byteArray An array of the 8-bit unsigned integers.
     * @param options 1 to insert line breaks; other values insert none.
     * @return The string representation, in base 64, of the contents of byteArray with
     * maybe inserted line breaks depending on options.
     */
	public static String encodeBase64( byte[] byteArray, int options ) {
		if ( byteArray != null )
			return encodeBase64( byteArray, 0, byteArray.length, options );
		else
			throw new ArgumentNullException( "inArray" );
	}
	/**
     * Converts an array of the 8-bit unsigned integers to its equivalent string
     * representation using base 64 digits. Begins at specified position and uses a 
     * specified number of elements.
     * 
     * @param byteArray An array of the 8-bit unsigned integers.
     * @param offset A number of byte to begin conversion.
     * @param length Number of bytes to be converted.
     * @return The string representation, in base 64, of the contents of byteArray.
     */
	public static String encodeBase64( byte[] byteArray, int offset, int length ) {
		if ( byteArray != null ) {
			// Negative offsets and lengths are rejected before the bounds check.
			if ( offset >= 0 && length >= 0 ) {
				// Writing the check as byteArray.length - length avoids the int overflow that
				// offset + length could cause.
				if ( offset <= byteArray.length - length ) {
					return CharsetCodec.getInstance().getString( encodeBase64Bytes( byteArray, offset, length ) );
				} else
					throw new ArgumentOutOfRangeException( "offset + length > array.Length" );
			} else
			throw new ArgumentOutOfRangeException( "offset < 0 || length < 0" );
		}
		else
		throw new ArgumentNullException( "inArray" );
	}
	/**
     * Converts an array of the 8-bit unsigned integers to its equivalent string
     * representation using base 64 digits. Begins at specified position and uses a 
     * specified number of elements and insert line breaks on demand.
     * 
     * @param byteArray An array of the 8-bit unsigned integers.
     * @param offset A number of byte to begin conversion.
     * @param length Number of bytes to be converted.
     * @param options 1 to insert line breaks after every 76 characters; other values insert none.
     * @return The string representation, in base 64, of the contents of byteArray.
     */
	public static String encodeBase64( byte[] byteArray, int offset, int length, int options ) {
		if ( byteArray != null ) {
			if ( offset >= 0 && length >= 0 ) {
				if ( offset <= byteArray.length - length ) {
					// A zero length returns the empty-string constant before any encoding.
					if ( length == 0 )
						return StringHelper.EMPTY;
					else 
						if ( options == 1 )
							return encodeBase64Lines( byteArray, offset, length ).toString();
						else
							return CharsetCodec.getInstance().getString( encodeBase64Bytes( byteArray, offset, length ) );
				} else
					throw new ArgumentOutOfRangeException( "offset + length > array.Length" );
			} else
			throw new ArgumentOutOfRangeException( "offset < 0 || length < 0" );
		}
		else
		throw new ArgumentNullException( "inArray" );		
	}
	/**
	   * Encodes a group of 3 bytes into 4 base 64 digits stored in chars.
	   * 
	   * @param bytes An array of the 8-bit unsigned integers.
	   * @param offset A number of byte to begin conversion.
	   * @param c Count of valid bytes (not used).
	   * @param chars The array receiving the encoded digits.
	   * @param offsetOut A number of element in chars where to store.
	   */
	public static void encodeBase64Group( byte[] bytes, int offset, int c, byte[] chars, int offsetOut ) {
		byte[] alphabet = Converter.alphabet;
		// Bytes are masked to 0..255 so that the right shifts bring in no sign bits.
		int a = (int)bytes[offset] & 0xff;
		int b = (int)bytes[offset + 1] & 0xff;
		// This method always reads three bytes; the count c is ignored, so callers pass only full
		// groups.
		byte cByte = bytes[offset + 2];
		int c1 = (int)cByte & 0xff;		
		// Three bytes hold 24 bits, which become four 6-bit indexes into the alphabet.
		chars[offsetOut] = alphabet[ ( a >> 2 ) & 0x3f ];
		chars[offsetOut + 1] = alphabet[ ( a << 4 ) & 0x30 | ( b >> 4 ) ];
		chars[offsetOut + 2] = alphabet[ ( ( b << 2 ) & 0x3c ) | ( c1 >> 6 ) ];
		// The signed byte can be masked directly, because & 0x3f keeps only the low 6 bits.
		chars[offsetOut + 3] = alphabet[ cByte & 0x3f ];
	}
	/**
     * Converts an array of the 8-bit unsigned integers to the bytes of its
     * base 64 representation, padded with '='.
     * 
     * @param bytes An array of the 8-bit unsigned integers.
     * @param offset A number of byte to begin conversion.
     * @param length Number of bytes to be converted.
     * @return The base 64 digits, as bytes, of the contents of bytes.
     */	
	public static byte[] encodeBase64Bytes( byte[] bytes, int offset, int length ) {
		final int inputGroupSize = 3;
		final int outputGroupSize = 4;
		
		// Example: length 7 gives 2 full groups and 1 leftover byte.
		int full = length / inputGroupSize;
		int left = length % inputGroupSize;
		// Every started group of 3 yields 4 output bytes. Example: length 7 gives (7 + 2) / 3 * 4
		// = 12 bytes.
		byte[] result = new byte[length != 0 
		                         ? ( ( length + 2 ) / inputGroupSize ) * outputGroupSize 
		                         : 0 ];
		byte[] chars;
		int j = 0;
		for ( int i = 0; i < full; i++ ) {
			encodeBase64Group( bytes, offset, inputGroupSize, result, j );
			offset += inputGroupSize;
			j += outputGroupSize;
		}
		chars = Converter.alphabet;
		int a;
		int b;
		// A leftover of 1 byte yields 2 digits and 2 padding bytes; a leftover of 2 yields 3
		// digits and 1 padding byte.
		switch ( left ) {
		case 1:
			a = (int)bytes[offset] & 0xff;
			result[j] = chars[( a >> 2 ) & 0x3f];
			// The low 2 bits of the last byte fill the top of the second index; the rest of that
			// index is zero.
			result[j + 1] = chars[( ( a << 4 ) & 0x30 )];
			result[j + 2] = 61;
			result[j + 3] = 61;
			break;
		case 2:
			a = (int)bytes[offset] & 0xff;
			int c = (int)bytes[offset + 1] & 0xff;
			result[j] = chars[( a >> 2 ) & 0x3f];
			// The second index takes 2 bits from the first byte and 4 bits from the second.
			result[j + 1] = chars[( ( ( a << 4 ) & 0x30 ) | ( c >> 4 ) ) & 0x3f];
			result[j + 2] = chars[( ( c << 2 ) & 0x3c ) & 0x3f];
			result[j + 3] = 61;
			break;
		default:
			break;
		}
		return result;		
	}
	/**
	   * Encodes bytes to base 64 with a line break after every 57 input bytes (76 characters).
	   * 
	   * @param bytes An array of the 8-bit unsigned integers.
	   * @param offset A number of byte to begin conversion.
	   * @param length Number of bytes to be converted.
	   * @return The string representation with broken lines.
	   */
	public static StringBuilder encodeBase64Lines( byte[] bytes, int offset, int length ) {
		StringBuilder sb = new StringBuilder();
		byte[] block;
		// Example: 120 bytes give 2 full lines of 57 bytes and 6 leftover bytes.
		int full = length / bytesPerLine;
		int left = length % bytesPerLine;
		for ( int i = 0; i < full; i++ ) {
			// 57 is a multiple of 3, so each line ends without padding and gives exactly 76
			// characters.
			block = encodeBase64Bytes( bytes, offset, bytesPerLine );
			sb.append( CharsetCodec.getInstance().getString( block ) );
			sb.append( "\r\n" );
			offset += bytesPerLine;
		}		
		// When the input divides evenly into lines, the break after the last line is removed so
		// that the output does not end with one.
		if ( left == 0 ) {
			int n = "\r\n".length();
			sb.delete( sb.length() - n, sb.length() );
		} else {
			block = encodeBase64Bytes( bytes, offset, left );
			sb.append( CharsetCodec.getInstance().getString( block ) );
		}
		return sb;
	}		
	/**
	 * These class-level sizes match the local constants in encodeBase64Bytes.
	 */
	public static final int inputGroupSize = 3;
	public static final int outputGroupSize = 4;
	
	// Input bytes per encoded line of 76 characters.
	public static final int bytesPerLine = 57;
	
	// Base 64 digits.
	public static byte[] alphabet = {	
		65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89,
		90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115,
		116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47
	};
}
