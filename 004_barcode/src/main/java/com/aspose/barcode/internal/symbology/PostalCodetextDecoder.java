/*
 * Encodes a 20-digit code plus an optional 5, 9 or 11 digit tail into 65 characters of 'T', 'D',
 * 'A' or '1', separated by '0'. encodeCodetext validates the digits, folds them into one large
 * integer and builds a spaced display text. toBarString splits that integer into ten mixed-radix
 * values and maps each to a 13-bit pattern from tables built by fillCombinations. It applies crc11
 * of the integer's last 13 bytes as pattern inversions plus one offset, then reads one bit pair
 * per character through the four static lookup tables.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.arithmetic.LargeInteger;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.Int64Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.filesystem.IoException;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class PostalCodetextDecoder extends SymbologyBase
{
	/**
	 * Used by every validation failure in this class, including those thrown from toBarString.
	 */
	public static String invalidCodetextMessage = "Invalid codetext was specified. Expected codetext is 20, 25, 29 or 31 digits.";
	
	
	/**
	 * The four tables are filled once in the static initializer, 65 entries each, one per output
	 * character. An index table entry picks one of the ten 13-bit values (0..9), and the matching
	 * shift table entry picks a bit (0..12) within it.
	 */
	public static final int[] firstIndexTable;
	public static final int[] firstShiftTable;
	public static final int[] secondIndexTable;
	public static final int[] secondShiftTable;

	public PostalCodetextDecoder (BarcodeSettings2 settings)
	{
		super(settings);
	}

	/**
	 * Returns the character string from encodeCodetext, which also sets the display text as a side
	 * effect.
	 */
	@Override
	public String render (String text)
	{
	    return encodeCodetext(text);
	}

	public final String encodeCodetext (String codetext)
	{
	    try
	    {
	        // Non-digits are dropped first, so separators in the input are ignored; fewer than 20
	        // digits left throws.
	        String str = LinearPatterns.filterAllowed(codetext, LinearPatterns.digits);
	
	        if (str.length() < 20)
	        {
	            throw new BarCodeException(invalidCodetextMessage);
	        }
	
	        String codeZip = StringHelper.substring(str, 0, 20);
	        String postSector;
	        postSector = StringHelper.substringFrom(str, 20);
	
	        // The second digit must be 0..4 because it is folded in below as a base-5 digit.
	        if (Int32Helper.parse(StringHelper.substring(codeZip, 1, 1)) > 4)
	        {
	            throw new BarCodeException(invalidCodetextMessage);
	        }
	
	        // The tail is offset by its length so each length gets its own range. Five digits map
	        // to 1..100000, nine digits start at 100001, and eleven digits start at 1000100001. No
	        // tail stays 0; for example, tail "12345" gives 12346.
	        long zipAppendingValue = 0;
	
	        if (postSector.length() == 5)
	        {
	            zipAppendingValue = Int64Helper.parse(postSector) + 1;
	        }
	        else if (postSector.length() == 9)
	        {
	            zipAppendingValue = Int64Helper.parse(postSector) + 100001;
	        }
	        else if (postSector.length() == 11)
	        {
	            zipAppendingValue = Int64Helper.parse(postSector) + 1000100001;
	        }
	        else if (postSector.length() > 0)
	        {
	            throw new BarCodeException(invalidCodetextMessage);
	        }
	        
	        // The tail value comes first, then digit 0 in base 10, digit 1 in base 5, then digits
	        // 2..19 in base 10. For example, no tail and nineteen zeros followed by a 1 give 1.
	        LargeInteger fullDescriptor = new LargeInteger(0L);
	        
	        fullDescriptor = LargeInteger.add(fullDescriptor, LargeInteger.fromLong(zipAppendingValue));
	        fullDescriptor = LargeInteger.add(LargeInteger.multiply(fullDescriptor, 10), LargeInteger.fromInt(Int32Helper.parse(StringHelper.substring(codeZip, 0, 1))));
	        fullDescriptor = LargeInteger.add(LargeInteger.multiply(fullDescriptor, 5), LargeInteger.fromInt(Int32Helper.parse(StringHelper.substring(codeZip, 1, 1))));
	        
	        for (int i = 2; i < 20; i++)
	        {
	            fullDescriptor = LargeInteger.add(LargeInteger.multiply(fullDescriptor, 10), LargeInteger.fromInt(Int32Helper.parse(StringHelper.substring(codeZip, i, 1))));
	        }
	
	        // The character string is built before the display text, so a failure in toBarString
	        // throws before any text is set.
	        String res = toBarString(fullDescriptor);
	
	        // The display text is the 20 digits plus any tail, with spaces inserted at 29, 25, 20,
	        // 11, 5 and 2 as the tail length allows. Each step re-reads the text through getTitle.
	        // Inserting from the highest position down keeps the positions still to come counted
	        // in original digits.
	        setEncodedText(codeZip);
	        
	        if (postSector.length() > 1)
	        {
	            setEncodedText(getTitle() + postSector);
	        } 
	        
	        if (postSector.length() == 11) 
	        {
	            setEncodedText(StringHelper.concat(new String[]{StringHelper.substring(getTitle(), 0, 29), " ", StringHelper.substringFrom(getTitle(), 29)}));
	        }
	
	        if (postSector.length() >= 9)
	        {
	            setEncodedText(StringHelper.concat(new String[]{StringHelper.substring(getTitle(), 0, 25), " ", StringHelper.substringFrom(getTitle(), 25)}));
	        }
	
	        if (postSector.length() >= 5)
	        {
	            setEncodedText(StringHelper.concat(new String[]{StringHelper.substring(getTitle(), 0, 20), " ", StringHelper.substringFrom(getTitle(), 20)}));
	        }
	
	        setEncodedText(StringHelper.concat(new String[]{StringHelper.substring(getTitle(), 0, 11), " ", StringHelper.substringFrom(getTitle(), 11)}));
	        setEncodedText(StringHelper.concat(new String[]{StringHelper.substring(getTitle(), 0, 5), " ", StringHelper.substringFrom(getTitle(), 5)}));
	        setEncodedText(StringHelper.concat(new String[]{StringHelper.substring(getTitle(), 0, 2), " ", StringHelper.substringFrom(getTitle(), 2)}));
	
	        return res;
	    }
	    catch(IoException ex)
	    {
	        return StringHelper.EMPTY;
	    }
	}

	public static String toBarString(LargeInteger data)
	{
	    // tableC holds the 1287 patterns with five set bits and tableA the 78 with two, 1365 in
	    // all. Since C(13,5) = 1287 and C(13,2) = 78, fillCombinations fills each table exactly.
	    int tableCodewords = 1287;
	    int[] tableA, tableC;
	
	    tableC = new int[tableCodewords];
	    tableA = new int[1365 - tableCodewords];
	    // The CRC is taken over the whole integer before any splitting, from the last 13 bytes of
	    // its byte array.
	    int[] crcBytes = lastBytesAsInts(data, 13);
	    int crc = crc11(crcBytes);
	    double[][] pairs = new double[10][];
	
	
	    for (int i = 0; i < 10; i++)
	    {
	        pairs[i] = new double[2];
	    }
	
	    // pairs[i][0] is the radix for value i and pairs[i][1] receives the value. The middle
	    // radices are 1365, while the first value uses 659 and the last 636.
	    for (int i = 0; i < 10; i++)
	    {
	        pairs[i][0] = 1365;
	        pairs[i][1] = 0;
	    }
	
	    boolean validData;
	    pairs[0][0] = 659;
	    pairs[9][0] = 636;
	
	    validData = extractDigits(data, pairs);
	
	    if (!validData 
	    ||
	        pairs[0][1] >= 659
	    ||
	        pairs[9][1] >= 636)
	    {
	        throw new BarCodeException(invalidCodetextMessage);
	    }
	
	    // Doubling makes the last value even, 0..1270 for a remainder up to 635.
	    pairs[9][1] *= 2;
	
	
	    // CRC bit 10 moves the first value from 0..658 into 659..1317.
	    if ((crc & 1024) != 0)
	    {
	        pairs[0][1] += 659;
	    }
	
	    double[][] shifted = new double[10][];
	    for (int i = 0; i < 10; i++)
	    {
	        shifted[i] = new double[2];
	    }
	
	    fillCombinations(tableC, 5, tableCodewords);
	    fillCombinations(tableA, 2, tableA.length);
	
	    for (int i = 0; i < 10; i++)
	    {
	        double tableValue = pairs[i][1];
	
	        if (tableValue >= 1365)
	        {
	            throw new BarCodeException(invalidCodetextMessage);
	        }
	
	        // A value of 1287 or more reads tableA at value - 1287; a smaller one reads tableC
	        // directly. For example, value 1300 reads tableA[13].
	        if (tableValue >= tableCodewords)
	        {
	            shifted[i][0] = 8192;
	            shifted[i][1] = tableA[NumberUtil.toInt32(Double.valueOf(tableValue - tableCodewords), 14)];
	        } else
	        {
	            shifted[i][0] = 8192;
	            shifted[i][1] = tableC[NumberUtil.toInt32(Double.valueOf(tableValue), 14)];
	        }
	    }
	
	    int[] codewordsA = new int[65];
	    int[] codewordsD = new int[65];
	
	    // CRC bits 0..9 each invert, within 13 bits, the pattern of the value with the same index;
	    // for example, 0x001F becomes 0x1FE0.
	    for (int i = 0; i < 10; i++)
	    {
	        if ((crc & (1 << i)) != 0)
	        {
	            shifted[i][1] = (0x1FFF & ~NumberUtil.toInt32(Double.valueOf(shifted[i][1]), 14));
	        }
	    }
	
	    // Character i takes bit firstShiftTable[i] of value firstIndexTable[i], and bit
	    // secondShiftTable[i] of value secondIndexTable[i]. For example, character 0 uses bit 3 of
	    // value 4 and bit 2 of value 7.
	    for (int i = 0; i < 65; i++)
	    {
	        codewordsA[i] = (NumberUtil.toInt32(Double.valueOf(shifted[firstIndexTable[i]][1]), 14) >> firstShiftTable[i]) & 1;
	        codewordsD[i] = (NumberUtil.toInt32(Double.valueOf(shifted[secondIndexTable[i]][1]), 14) >> secondShiftTable[i]) & 1;
	    }
	
	    StringBuilder sb = new StringBuilder();
	
	    // The bit pair picks the character: 0/0 gives 'T', 0/1 'D', 1/0 'A' and 1/1 '1'. A '0'
	    // follows every character but the last, giving 65 + 64 = 129 characters.
	    for (int i = 0; i < 65; i++)
	    {
	        if (codewordsA[i] == 0)
	        {
	            sb.append(codewordsD[i] == 0 ? 'T' : 'D');
	        } else 
	        {
	            if (codewordsD[i] == 0)
	            {
	                sb.append('A');
	            } 
	            else 
	            {
	                sb.append('1');
	            }
	        }
	        
	        if (i < 64)
	        {
	            sb.append('0');
	        }
	    }
	
	    return sb.toString();
	}

	/**
	 * Peels values off the low end: value 9 is data mod its radix, the quotient feeds value 8, and
	 * so on down to value 0. With radices 636 and 1365 at the end, data 700 gives value 9 = 64,
	 * then value 8 = 1, and 0 for the rest. Returns false at the first negative remainder, with
	 * the higher-index slots already filled.
	 */
	public static boolean extractDigits (LargeInteger data, double[][] pairsCount) 
	{
	    int reminder;
	    int idx;
	    LargeInteger shiftedData = new LargeInteger(data);
	    for (int i = 9; i >= 0; i--)
	    {
	    	idx = NumberUtil.toInt32(Double.valueOf(pairsCount[i][0]), 14);
	        reminder = LargeInteger.remainder(shiftedData, idx);
	        shiftedData = LargeInteger.divide(shiftedData, idx);
	
	        if (reminder < 0)
	        {
	            return false;
	        }
	
	        pairsCount[i][1] = reminder;
	    }
	
	    return true;
	}

	/**
	 * Takes the last count entries of the byte array in order, right-aligned, and & 0xFF turns
	 * each signed byte into 0..255. When the array is shorter, the leading slots stay 0; for
	 * example, {0x01, 0x2C} with count 13 gives eleven zeros, then 1 and 44.
	 */
	public static int[] lastBytesAsInts(LargeInteger data, int count)
	{
		int[] crcBytes = new int[count];
	    byte[] dataBytes = data.toByteArray();
	
	    for(int i = 0; i < count; i++) 
	    {
	        int numIndex = dataBytes.length - i - 1;
	
	        if (numIndex >= 0) 
	        {        
	            crcBytes[count - i - 1] = dataBytes[numIndex] & 0xFF;
	        }
	    }
	
	    return crcBytes;
	}

	// Collects the 13-bit patterns with the requested number of set bits: a pattern and its
	// bit-reversed twin are stored as a pair from the front, palindromic ones from the back.
	public static void fillCombinations (int[] table, int onesRequired, int tableCodewords)
	{
	    // Pairs fill from index 0 upward and palindromes from the end downward; when the table
	    // length equals the number of matches, the two fronts meet exactly.
	    int b2ToB1Index = 0;
	    int b1Index = tableCodewords - 1;
	
	    for (int combination = 0; combination < 8192; combination++)
	    {
	        int onesTotal = 0;
	
	        for (int i = 0; i < 13; i++)
	        {
	            if ((combination & (1 << i)) != 0)
	            {
	                onesTotal++;
	            }
	        }
	
	        if (onesTotal != onesRequired)
	        {
	            continue;
	        }
	
	        // reverseBits works on 16 bits, so for a combination below 8192 the mirrored value has
	        // its low 3 bits clear, and >> 3 gives the 13-bit mirror. For example, 3 gives 0xC000
	        // >> 3 = 6144.
	        int shifted = PostalCodetextDecoder.reverseBits(combination) >> 3;
	        boolean isSymmetic = combination == shifted;
	
	        // Each pair is stored only when the loop reaches its smaller member. For two set bits,
	        // 3 is stored together with 6144, and 6144 is skipped when reached later.
	        if (shifted < combination)
	        {
	            continue;
	        }
	
	        // A pattern equal to its own mirror, such as 4097 with bits 0 and 12 set, takes a
	        // single slot from the back.
	        if (isSymmetic)
	        {
	            table[b1Index--] = combination;
	        }
	        else
	        {
	            table[b2ToB1Index++] = combination;
	            table[b2ToB1Index++] = shifted;
	        }
	    }
	}

	/**
	 * Reverses the low 16 bits, so higher input bits are discarded; for example, 1 gives 32768.
	 */
	public static int reverseBits (int number)
	{
	    int reverse = 0;
	    for (int i = 0; i < 16; i++)
	    {
	        reverse <<= 1;
	        reverse |= number & 1;
	        number >>= 1;
	    }
	    return reverse;
	}

	// 11-bit CRC over the 13 bytes; only the low 6 bits of the first byte take part.
	public static int crc11 (int[] buffer)
	{
	    // The register starts at all ones, and is masked to 11 bits after each shift, so the
	    // result is 0..2047. Each step XORs in 0xF35 when the register's top bit differs from the
	    // incoming data bit at 0x400.
	    final int polynomial = 0xF35;
	    final int highBit = 0x400;
	    final int r = 0x7FF;
	    int crc = r;
	
	    int data;
	
	    // Shifting left by 5 lines bit 5 of the first byte up with 0x400, so the six passes feed
	    // bits 5 down to 0.
	    data = buffer[0] << 5;
	
	    for (int i = 2; i < 8; i++)
	    {
	        if (((crc ^ data) & highBit) != 0)
	        {
	            crc = (crc << 1) ^ polynomial;
	        }
	        else
	        {
	            crc <<= 1;
	        }
	
	        crc &= r;
	        data <<= 1;
	    }
	
	    for (int i = 1; i < 13; i++)
	    {
	        data = buffer[i];
	        // Later bytes shift left by 3 so bit 7 meets 0x400 first, and all 8 bits go in most
	        // significant first, 6 + 12 × 8 = 102 bits in total. Only bit 10 of data is tested, so
	        // bits pushed above it do not matter.
	        data <<= 3;
	
	        for (int j = 0; j < 8; j++)
	        {
	            if (((crc ^ data) & highBit) != 0)
	            {
	                crc = (crc << 1) ^ polynomial;
	            }
	            else
	            {
	                crc <<= 1;
	            }
	            
	            crc &= r;
	            data <<= 1;
	        }
	    }
	
	    return crc;
	}

	static 
	{
firstIndexTable = new int[65];

firstIndexTable[0] = 4;
firstIndexTable[1] = 0;
firstIndexTable[2] = 2;
firstIndexTable[3] = 6;
firstIndexTable[4] = 3;
firstIndexTable[5] = 5;
firstIndexTable[6] = 1;
firstIndexTable[7] = 9;
firstIndexTable[8] = 8;
firstIndexTable[9] = 7;
firstIndexTable[10] = 1;
firstIndexTable[11] = 2;
firstIndexTable[12] = 0;
firstIndexTable[13] = 6;
firstIndexTable[14] = 4;
firstIndexTable[15] = 8;
firstIndexTable[16] = 2;
firstIndexTable[17] = 9;
firstIndexTable[18] = 5;
firstIndexTable[19] = 3;
firstIndexTable[20] = 0;
firstIndexTable[21] = 1;
firstIndexTable[22] = 3;
firstIndexTable[23] = 7;
firstIndexTable[24] = 4;
firstIndexTable[25] = 6;
firstIndexTable[26] = 8;
firstIndexTable[27] = 9;
firstIndexTable[28] = 2;
firstIndexTable[29] = 0;
firstIndexTable[30] = 5;
firstIndexTable[31] = 1;
firstIndexTable[32] = 9;
firstIndexTable[33] = 4;
firstIndexTable[34] = 3;
firstIndexTable[35] = 8;
firstIndexTable[36] = 6;
firstIndexTable[37] = 7;
firstIndexTable[38] = 1;
firstIndexTable[39] = 2;
firstIndexTable[40] = 4;
firstIndexTable[41] = 3;
firstIndexTable[42] = 9;
firstIndexTable[43] = 5;
firstIndexTable[44] = 7;
firstIndexTable[45] = 8;
firstIndexTable[46] = 3;
firstIndexTable[47] = 0;
firstIndexTable[48] = 2;
firstIndexTable[49] = 1;
firstIndexTable[50] = 4;
firstIndexTable[51] = 0;
firstIndexTable[52] = 9;
firstIndexTable[53] = 1;
firstIndexTable[54] = 7;
firstIndexTable[55] = 0;
firstIndexTable[56] = 2;
firstIndexTable[57] = 4;
firstIndexTable[58] = 6;
firstIndexTable[59] = 3;
firstIndexTable[60] = 7;
firstIndexTable[61] = 1;
firstIndexTable[62] = 9;
firstIndexTable[63] = 5;
firstIndexTable[64] = 8;


firstShiftTable = new int[65];
firstShiftTable[0] = 3;
firstShiftTable[1] = 0;
firstShiftTable[2] = 8;
firstShiftTable[3] = 11;
firstShiftTable[4] = 1;
firstShiftTable[5] = 12;
firstShiftTable[6] = 8;
firstShiftTable[7] = 11;
firstShiftTable[8] = 10;
firstShiftTable[9] = 6;
firstShiftTable[10] = 4;
firstShiftTable[11] = 12;
firstShiftTable[12] = 2;
firstShiftTable[13] = 7;
firstShiftTable[14] = 9;
firstShiftTable[15] = 6;
firstShiftTable[16] = 7;
firstShiftTable[17] = 9;
firstShiftTable[18] = 2;
firstShiftTable[19] = 8;
firstShiftTable[20] = 4;
firstShiftTable[21] = 0;
firstShiftTable[22] = 12;
firstShiftTable[23] = 7;
firstShiftTable[24] = 10;
firstShiftTable[25] = 9;
firstShiftTable[26] = 0;
firstShiftTable[27] = 7;
firstShiftTable[28] = 10;
firstShiftTable[29] = 5;
firstShiftTable[30] = 7;
firstShiftTable[31] = 9;
firstShiftTable[32] = 6;
firstShiftTable[33] = 8;
firstShiftTable[34] = 2;
firstShiftTable[35] = 12;
firstShiftTable[36] = 1;
firstShiftTable[37] = 4;
firstShiftTable[38] = 2;
firstShiftTable[39] = 0;
firstShiftTable[40] = 1;
firstShiftTable[41] = 5;
firstShiftTable[42] = 4;
firstShiftTable[43] = 6;
firstShiftTable[44] = 12;
firstShiftTable[45] = 1;
firstShiftTable[46] = 0;
firstShiftTable[47] = 9;
firstShiftTable[48] = 4;
firstShiftTable[49] = 7;
firstShiftTable[50] = 5;
firstShiftTable[51] = 10;
firstShiftTable[52] = 2;
firstShiftTable[53] = 6;
firstShiftTable[54] = 9;
firstShiftTable[55] = 11;
firstShiftTable[56] = 2;
firstShiftTable[57] = 12;
firstShiftTable[58] = 6;
firstShiftTable[59] = 7;
firstShiftTable[60] = 5;
firstShiftTable[61] = 11;
firstShiftTable[62] = 0;
firstShiftTable[63] = 3;
firstShiftTable[64] = 2;

secondIndexTable = new int[65];
secondIndexTable[0] = 7;
secondIndexTable[1] = 1;
secondIndexTable[2] = 9;
secondIndexTable[3] = 5;
secondIndexTable[4] = 8;
secondIndexTable[5] = 0;
secondIndexTable[6] = 2;
secondIndexTable[7] = 4;
secondIndexTable[8] = 6;
secondIndexTable[9] = 3;
secondIndexTable[10] = 5;
secondIndexTable[11] = 8;
secondIndexTable[12] = 9;
secondIndexTable[13] = 7;
secondIndexTable[14] = 3;
secondIndexTable[15] = 0;
secondIndexTable[16] = 6;
secondIndexTable[17] = 1;
secondIndexTable[18] = 7;
secondIndexTable[19] = 4;
secondIndexTable[20] = 6;
secondIndexTable[21] = 8;
secondIndexTable[22] = 9;
secondIndexTable[23] = 2;
secondIndexTable[24] = 5;
secondIndexTable[25] = 1;
secondIndexTable[26] = 7;
secondIndexTable[27] = 5;
secondIndexTable[28] = 4;
secondIndexTable[29] = 3;
secondIndexTable[30] = 8;
secondIndexTable[31] = 7;
secondIndexTable[32] = 6;
secondIndexTable[33] = 0;
secondIndexTable[34] = 2;
secondIndexTable[35] = 5;
secondIndexTable[36] = 4;
secondIndexTable[37] = 9;
secondIndexTable[38] = 3;
secondIndexTable[39] = 0;
secondIndexTable[40] = 1;
secondIndexTable[41] = 6;
secondIndexTable[42] = 8;
secondIndexTable[43] = 2;
secondIndexTable[44] = 0;
secondIndexTable[45] = 4;
secondIndexTable[46] = 5;
secondIndexTable[47] = 9;
secondIndexTable[48] = 6;
secondIndexTable[49] = 7;
secondIndexTable[50] = 5;
secondIndexTable[51] = 2;
secondIndexTable[52] = 6;
secondIndexTable[53] = 3;
secondIndexTable[54] = 8;
secondIndexTable[55] = 5;
secondIndexTable[56] = 1;
secondIndexTable[57] = 9;
secondIndexTable[58] = 8;
secondIndexTable[59] = 7;
secondIndexTable[60] = 4;
secondIndexTable[61] = 0;
secondIndexTable[62] = 2;
secondIndexTable[63] = 6;
secondIndexTable[64] = 3;
secondShiftTable = new int[65];

secondShiftTable[0] = 2;
secondShiftTable[1] = 10;
secondShiftTable[2] = 12;
secondShiftTable[3] = 5;
secondShiftTable[4] = 9;
secondShiftTable[5] = 1;
secondShiftTable[6] = 5;
secondShiftTable[7] = 4;
secondShiftTable[8] = 3;
secondShiftTable[9] = 9;
secondShiftTable[10] = 11;
secondShiftTable[11] = 5;
secondShiftTable[12] = 10;
secondShiftTable[13] = 1;
secondShiftTable[14] = 6;
secondShiftTable[15] = 3;
secondShiftTable[16] = 4;
secondShiftTable[17] = 1;
secondShiftTable[18] = 10;
secondShiftTable[19] = 0;
secondShiftTable[20] = 2;
secondShiftTable[21] = 11;
secondShiftTable[22] = 8;
secondShiftTable[23] = 6;
secondShiftTable[24] = 1;
secondShiftTable[25] = 12;
secondShiftTable[26] = 3;
secondShiftTable[27] = 8;
secondShiftTable[28] = 6;
secondShiftTable[29] = 4;
secondShiftTable[30] = 4;
secondShiftTable[31] = 11;
secondShiftTable[32] = 0;
secondShiftTable[33] = 6;
secondShiftTable[34] = 1;
secondShiftTable[35] = 9;
secondShiftTable[36] = 11;
secondShiftTable[37] = 5;
secondShiftTable[38] = 3;
secondShiftTable[39] = 7;
secondShiftTable[40] = 3;
secondShiftTable[41] = 10;
secondShiftTable[42] = 7;
secondShiftTable[43] = 11;
secondShiftTable[44] = 8;
secondShiftTable[45] = 2;
secondShiftTable[46] = 10;
secondShiftTable[47] = 3;
secondShiftTable[48] = 5;
secondShiftTable[49] = 8;
secondShiftTable[50] = 0;
secondShiftTable[51] = 3;
secondShiftTable[52] = 12;
secondShiftTable[53] = 11;
secondShiftTable[54] = 8;
secondShiftTable[55] = 4;
secondShiftTable[56] = 5;
secondShiftTable[57] = 1;
secondShiftTable[58] = 3;
secondShiftTable[59] = 0;
secondShiftTable[60] = 7;
secondShiftTable[61] = 12;
secondShiftTable[62] = 9;
secondShiftTable[63] = 8;
secondShiftTable[64] = 10;
}
}
