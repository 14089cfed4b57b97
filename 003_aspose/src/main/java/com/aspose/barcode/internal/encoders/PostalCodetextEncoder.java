/*
 * Turns a digit string into a 65-bar, four-state pattern. encodeCodetext checks the length and
 * splits off a 20-digit main part and an optional routing postfix, then folds both into one
 * LargeInteger. buildBarPattern splits that number into ten mixed-radix values, looks each up in
 * 13-bit codeword tables built by fillCombinations, and inverts codewords chosen by an 11-bit CRC
 * from computeCrc11. Finally it samples the codeword bits into ascender and descender flags, one
 * pair per bar. The display text is set as a side effect, with spaces grouping the digits.
 */
package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.encoding.EanEncoder;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.arithmetic.LargeInteger;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.symbology.EncoderConfig;
import com.aspose.barcode.internal.util.IntUtils;
import com.aspose.barcode.internal.util.LongUtils;
import com.aspose.barcode.internal.util.StringUtils;

/** 
 Encode codetext for Postal standard (USPS Intelligent Mail Barcode)
 Codetext format explain in documentation for encoded method.
*/
public class PostalCodetextEncoder extends CodetextEncoder
{
	/** 
	 Message of the exception thrown if input data is not valid
	*/
	public static String errorMessage = "Invalid codetext was specified. Expected codetext is 20, 25, 29 or 31 digits.";
	
	public PostalCodetextEncoder(EncoderConfig symbologyConfig)
	{
		super(symbologyConfig);
	}
	
	
	/** 
	 Receives data as a string, converts to USPS IMB bar-code.
	 
	 @param codetext Bar code input value  (20, 25, 29 or 31 digits codetext)
	 @return Encoded bar code value.
	*/
	@Override
	public String encode(String codetext)
	{
		return encodeCodetext(codetext);
	}
	
	/**
	 Encodes the codetext as a 4-state bar pattern; a number format error yields an empty string.
	 */
	private String encodeCodetext(String codetext)
	{
		try
		{
			// Non-digits are dropped silently, so "0123-4567…" is checked on its digits alone and
			// no error is raised for the separators.
			codetext = EanEncoder.filterChars(codetext, EanEncoder.DIGITS);
			//check input
			if (codetext.length() < 20)
			{
				throw new BarCodeException(errorMessage);
			}
			
			// check zip routing and zip subDef
			String zipCode = StringUtils.substring(codetext, 0, 20);  // first 20 digits
			// The postfix may only be empty or 5, 9 or 11 digits long; any other length throws
			// below.
			String zipPostfix = StringUtils.substringFrom(codetext, 20);
			// The second digit is also used as a radix-5 digit when the number is built, so it
			// must be 0 to 4.
			int param2 = IntUtils.parse(StringUtils.substring(zipCode, 1, 1));
			if (param2 > 4)
			{
				throw new BarCodeException(errorMessage);
			}
			
			//main procedure
			long zipFirstPart = 0;
			// The offsets put the three postfix lengths in separate ranges: 5 digits "12345" gives
			// 12346, 9 digits adds 100001, and 11 digits adds 1000100001. An empty postfix stays
			// 0.
			if (zipPostfix.length() == 5)
			{
				zipFirstPart = LongUtils.parse(zipPostfix) + 1;
				
			}
			else if (zipPostfix.length() == 9)
			{
				zipFirstPart = LongUtils.parse(zipPostfix) + 100000 + 1;
			}
			else if (zipPostfix.length() == 11)
			{
				zipFirstPart = LongUtils.parse(zipPostfix) + 1000000000 + 100000 + 1;
			}
			else if (zipPostfix.length() > 0)
			{
				throw new BarCodeException(errorMessage);
			}
			
			long v = zipFirstPart;
			// The number is built most significant part first: the postfix value, then the first
			// digit in base 10, the second in base 5, then the other 18 digits in base 10.
			LargeInteger digit = LargeInteger.add(new LargeInteger(0L), LargeInteger.valueOf(v));
			v = IntUtils.parse(StringUtils.substring(zipCode, 0, 1));
			digit = LargeInteger.add(LargeInteger.multiply(digit, 10), LargeInteger.valueOf(v));
			v = IntUtils.parse(StringUtils.substring(zipCode, 1, 1));
			digit = LargeInteger.add(LargeInteger.multiply(digit, 5), LargeInteger.valueOf(v));
			
			for (int i = 2; i < 20; i++)
			{
				v = IntUtils.parse(StringUtils.substring(zipCode, i, 1));
				digit = LargeInteger.add(LargeInteger.multiply(digit, 10), LargeInteger.valueOf(v));
			}
			
			String pattern = buildBarPattern(digit);
			// Spaces are inserted from the highest offset down, so each earlier cut point stays
			// valid. A 31-digit codetext ends up grouped as 2, 3, 6, 9, 5, 4 and 2 digits.
			setDisplayText((zipCode));
			if (zipPostfix.length() > 1)
			{
				setDisplayText((getDisplayText() + zipPostfix));
			}
			
			if (zipPostfix.length() == 11)
			{
				setDisplayText((StringUtils.concatAll(new String[]{StringUtils.substring(getDisplayText(), 0, 29), " ", StringUtils.substringFrom(getDisplayText(), 29)})));
			}
			if (zipPostfix.length() >= 9)
			{
				setDisplayText((StringUtils.concatAll(new String[]{StringUtils.substring(getDisplayText(), 0, 25), " ", StringUtils.substringFrom(getDisplayText(), 25)})));
			}
			if (zipPostfix.length() >= 5)
			{
				setDisplayText((StringUtils.concatAll(new String[]{StringUtils.substring(getDisplayText(), 0, 20), " ", StringUtils.substringFrom(getDisplayText(), 20)})));
			}
			// These three cuts are always made, so a 20-digit codetext is shown as 2, 3, 6 and 9
			// digits.
			setDisplayText((StringUtils.concatAll(new String[]{StringUtils.substring(getDisplayText(), 0, 11), " ", StringUtils.substringFrom(getDisplayText(), 11)})));
			setDisplayText((StringUtils.concatAll(new String[]{StringUtils.substring(getDisplayText(), 0, 5), " ", StringUtils.substringFrom(getDisplayText(), 5)})));
			setDisplayText((StringUtils.concatAll(new String[]{StringUtils.substring(getDisplayText(), 0, 2), " ", StringUtils.substringFrom(getDisplayText(), 2)})));
			return pattern;
		}
		catch (FormatException ex)
		{
			// A parse failure returns an empty pattern, whereas a validation failure propagates as
			// a BarCodeException.
			return StringUtils.EMPTY;
		}
		
	}
	
	/**
	 * For each of the 65 bars, bitIndexA/B name the codeword (0 to 9) and bitShiftA/B name the bit
	 * (0 to 12) read from it, for the ascender and the descender.
	 */
	private static final int[] bitIndexA = new int[] { 4, 0, 2, 6, 3, 5, 1, 9, 8, 7, 1, 2, 0, 6, 4, 8, 2, 9, 5, 3, 0, 1, 3, 7, 4, 6, 8, 9, 2, 0, 5, 1, 9, 4, 3, 8, 6, 7, 1, 2, 4, 3, 9, 5, 7, 8, 3, 0, 2, 1, 4, 0, 9, 1, 7, 0, 2, 4, 6, 3, 7, 1, 9, 5, 8 };
	
	private static final int[] bitShiftA = new int[] { 3, 0, 8, 11, 1, 12, 8, 11, 10, 6, 4, 12, 2, 7, 9, 6, 7, 9, 2, 8, 4, 0, 12, 7, 10, 9, 0, 7, 10, 5, 7, 9, 6, 8, 2, 12, 1, 4, 2, 0, 1, 5, 4, 6, 12, 1, 0, 9, 4, 7, 5, 10, 2, 6, 9, 11, 2, 12, 6, 7, 5, 11, 0, 3, 2 };
	
	private static final int[] bitIndexB = new int[] { 7, 1, 9, 5, 8, 0, 2, 4, 6, 3, 5, 8, 9, 7, 3, 0, 6, 1, 7, 4, 6, 8, 9, 2, 5, 1, 7, 5, 4, 3, 8, 7, 6, 0, 2, 5, 4, 9, 3, 0, 1, 6, 8, 2, 0, 4, 5, 9, 6, 7, 5, 2, 6, 3, 8, 5, 1, 9, 8, 7, 4, 0, 2, 6, 3 };
	
	private static final int[] bitShiftB = new int[] { 2, 10, 12, 5, 9, 1, 5, 4, 3, 9, 11, 5, 10, 1, 6, 3, 4, 1, 10, 0, 2, 11, 8, 6, 1, 12, 3, 8, 6, 4, 4, 11, 0, 6, 1, 9, 11, 5, 3, 7, 3, 10, 7, 11, 8, 2, 10, 3, 5, 8, 0, 3, 12, 11, 8, 4, 5, 1, 3, 0, 7, 12, 9, 8, 10 };
	
	/** 
	 Build bar code pattern
	 
	 @param digit Binary representation of zip code 
	 @return Encoded barcode pattern
	*/
	private static String buildBarPattern(LargeInteger digit)
	{
		// The CRC is taken over the low bytes of the number before any division. Bits 0 to 9 later
		// invert codewords, and bit 10 offsets the first value.
		int flip = computeCrc11(extractBits(digit, 13));
		
		double[][] num = new double[10][];
		for (int i = 0; i < num.length; i++)
		{
			num[i] = new double[2];
		}
		// Each slot's first element is its radix for solveBits. Slot 0 uses 659, slot 9 uses 636,
		// and the others use 1365.
		for (int i = 0; i < 10; i++)
		{
			num[i][0] = 1365;
			num[i][1] = 0;
		}
		num[0][0] = 659;
		num[9][0] = 636;
		
		if (!solveBits(digit, num))
		{
			throw new BarCodeException(errorMessage);
		}
		
		if (!(num[0][1] < 659))
		{
			throw new BarCodeException(errorMessage);
		}
		if (!(num[9][1] < 636))
		{
			throw new BarCodeException(errorMessage);
		}
		
		// Doubling the last value makes it even; the flip bit 0x400 then adds 659 to slot 0,
		// lifting it past its radix.
		num[9][1] = num[9][1] * 2;
		if ((flip & 0x400) != 0)
		{
			num[0][1] += 659;
		}
		
		double[][] cw = new double[10][];
		for (int i = 0; i < cw.length; i++)
		{
			cw[i] = new double[2];
		}
		// The 1287 entries are the 13-bit values with five bits set, C(13,5). The 78 entries are
		// those with two bits set, C(13,2). Together they cover 0 to 1364.
		int[] table5 = new int[1287];
		int[] table2 = new int[78];
		fillCombinations(table5, 5, table5.length);
		fillCombinations(table2, 2, table2.length);
		for (int i = 0; i < 10; i++)
		{
			if (num[i][1] >= 1365)
			{
				throw new BarCodeException(errorMessage);
			}
			// Values 1287 to 1364 index the two-bit table. For example, 1290 takes table2[3].
			if (num[i][1] >= 1287)
			{
				cw[i][0] = 8192;
				cw[i][1] = table2[Iterators.castToInt(num[i][1] - 1287, 14)];
				
			}
			else
			{
				cw[i][0] = 8192;
				cw[i][1] = table5[Iterators.castToInt(num[i][1], 14)];
			}
		}
		
		int[] ascender = new int[65];
		int[] descender = new int[65];
		int i;
		// When flip bit i is set, codeword i is replaced by its 13-bit complement.
		for (i = 0; i < 10; i++)
		{
			if ((flip & (1 << i)) != 0)
			{
				cw[i][1] = (~Iterators.castToInt(cw[i][1], 14)) & 0x1FFF;
			}
		}
		
		// Each bar reads one bit from each of two codewords, chosen through the index and shift
		// tables.
		for (i = 0; i < 65; i++)
		{
			ascender[i] = (Iterators.castToInt(cw[bitIndexA[i]][1], 14) >> bitShiftA[i]) & 1;
			descender[i] = (Iterators.castToInt(cw[bitIndexB[i]][1], 14) >> bitShiftB[i]) & 1;
		}
		
		//bar code 4 pattern strings
		StringBuilder pattern = new StringBuilder();
		// 'T' means neither flag is set, 'D' descender only, 'A' ascender only, and '1' both. A
		// '0' separates bars, so the result has 129 characters.
		for (i = 0; i < 65; i++)
		{
			if (ascender[i] == 0)
			{
				pattern.append((descender[i] == 0)?'T':'D');
			}
			else if (descender[i] == 0)
			{
				pattern.append('A');
			}
			else
			{
				pattern.append('1');
			}
			if (i < 64)
			{
				pattern.append('0');
			}
		}
		return pattern.toString();
		
		
	}
	
	/**
	 * Peels off digits from the last slot to the first: slot i gets the remainder by its radix,
	 * and the quotient carries on to slot i-1. A negative remainder returns false.
	 */
	private static boolean solveBits(LargeInteger digit, double[][] num)
	{
		int v;
		LargeInteger t = new LargeInteger(digit);
		for (int i = 9; i >= 0; i--)
		{
			v = Iterators.castToInt(num[i][0], 14);
			int r = LargeInteger.remainder(t, v);
			t = LargeInteger.divide(t, v);
			if (r < 0)
			{
				return false;
			}
			num[i][1] = r;
		}
		return true;
	}
	
	/**
	 * Copies the last bitsLength bytes of digit.toByteArray() right-aligned into the result. If
	 * the array is shorter, the leading entries stay 0.
	 */
	private static int[] extractBits(LargeInteger digit, int bitsLength)
	{
		int[] result = new int[bitsLength];
		byte[] source = digit.toByteArray();
		for (int i = 0; i < result.length; i++)
		{
			int position = source.length - i - 1;
			if (0 <= position)
			{
				result[result.length - i - 1] = Iterators.castToInt(source[position], 6);
			}
		}
		
		return result;
	}
	
	/**
	 * Scans every 13-bit value with exactly 'limit' set bits. A value and its bit-reversed mirror
	 * are appended as a pair from the front. Symmetric values are placed from index limit2-1
	 * downward.
	 */
	private static void fillCombinations(int[] table, int limit, int limit2)
	{
		int count = 0;
		int count2 = limit2 - 1;
		
		for (int i = 0; i < 8192; ++i)
		{
			int bits = 0; //number of set bits
			for (int j = 0; j < 13; ++j)
			{
				if ((i & (1 << j)) != 0)
				{
					++bits; //count the set bits
				}
			}
			
			if (bits == limit) //is the count what we want
			{
				//get mirror image value
				int mirr = reverseBits16(i) >> 3;
				// The value is kept only when its mirror is not smaller, so each pair is added
				// once. For example, 0x1F adds 0x1F and then 0x1F00.
				boolean mirror = (i == mirr);
				if (mirr >= i)
				{
					if (mirror) //symmetrical code word
					{
						table[count2] = i;
						--count2;
					}
					else
					{
						table[count++] = i;
						table[count++] = mirr;
					}
				}
			}
		}
		
	}
	
	/**
	 * Reverses the low 16 bits; for example, 1 becomes 0x8000. Callers shift right by 3 to reverse
	 * within 13 bits.
	 */
	private static int reverseBits16(int n)
	{
		int result = 0;
		for (int i = 0; i < 16; ++i)
		{
			result <<= 1;
			result |= n & 1;
			n >>= 1;
		}
		return result;
	}
	
	/** 
	 Compute CRC
	 
	 @param binIn Input data 
	 @return The result CRC
	*/
	public static int computeCrc11(int[] binIn)
	{
		// The register is 11 bits wide, starts at all ones, and is fed most significant bit first.
		// When bit 10 of the register XOR the input is set, it shifts and XORs the polynomial.
		int genPoly = 0xF35 | 0x800;
		int crc = 0x7FF;
		// Only the low 6 bits of the first byte are fed: shifting by 5 puts bit 5 at 0x400, and
		// the loop runs 6 times.
		int j = binIn[0] << 5;
		int i;
		
		// fill first part of crc
		for (i = 2; i < 8; i++)
		{
			if (((crc ^ j) & 0x400) != 0)
			{
				crc = (crc << 1) ^ genPoly;
			}
			else
			{
				crc = (crc << 1);
			}
			//Mask to 11 bits
			crc = crc & 0x7FF;
			j = j << 1;
		}
		
		// process remainder
		for (i = 1; i < 13; i++)
		{
			int b = 0;
			// Each of bytes 1 to 12 feeds all 8 bits, bit 7 first, so 102 bits are processed in
			// total.
			for (j = binIn[i] << 3; b < 8; b++)
			{
				if (((crc ^ j) & 0x400) != 0)
				{
					crc = (crc << 1) ^ genPoly;
				}
				else
				{
					crc = (crc << 1);
				}
				//Mask to 11 bits
				crc = crc & 0x7FF;
				j = j << 1;
			}
		}
		return crc;
	}
}
