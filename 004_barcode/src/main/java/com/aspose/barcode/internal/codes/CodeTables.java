/*
 * Holds fixed lookup tables and two Reed-Solomon check generators over GF(32). The static block
 * fills symbolTable, patterns and the two code lists once, at class load. Every field is public
 * and mutable, so a change made by one caller is seen by all others. generateCheck7 and
 * generateCheck6 each rebuild a 32×32 multiplication table on every call, divide the data
 * polynomial by a fixed generator, and return the remainder as check symbols. Registers is a plain
 * mutable holder with no logic of its own.
 */
package com.aspose.barcode.internal.codes;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;

import java.math.BigInteger;

public class CodeTables
{
	
	/*Table Values*/
	public static Dictionary<Character, String> symbolTable;
	/**
	 * Each of the six patterns is nine letters long and uses only F, L, N and S, which are exactly
	 * the keys of symbolTable.
	 */
	public static ObjectList<String> patterns;
	public static ObjectList<Integer> secondaryCodes;
	public static ObjectList<Integer> primaryCodes;
	
	static
	{
		symbolTable = new Dictionary<Character, String>();
		symbolTable.add('F', "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		// The 'L' set holds 20 of the 26 letters in the 'F' set.
		symbolTable.add('L', "ABDEFGHJLNPQRSTUWXYZ");
		symbolTable.add('N', "0123456789");
		symbolTable.add('S', " ");
		patterns = new ObjectList<String>();
		patterns.addItem("FNFNLLNLS");
		patterns.addItem("FFNNLLNLS");
		patterns.addItem("FFNNNLLNL");
		patterns.addItem("FFNFNLLNL");
		patterns.addItem("FNNLLNLSS");
		patterns.addItem("FNNNLLNLS");
		// Together primaryCodes (32 values) and secondaryCodes (30 values) split 1 to 62 with no
		// overlap. Primary takes each value whose six-bit binary form has an odd number of one
		// bits (7 = 000111), and secondary each value with an even count, so 0 and 63 appear in
		// neither.
		primaryCodes = new ObjectList<Integer>();
		primaryCodes.addItem(1);
		primaryCodes.addItem(2);
		primaryCodes.addItem(4);
		primaryCodes.addItem(7);
		primaryCodes.addItem(8);
		primaryCodes.addItem(11);
		primaryCodes.addItem(13);
		primaryCodes.addItem(14);
		primaryCodes.addItem(16);
		primaryCodes.addItem(19);
		primaryCodes.addItem(21);
		primaryCodes.addItem(22);
		primaryCodes.addItem(25);
		primaryCodes.addItem(26);
		primaryCodes.addItem(28);
		primaryCodes.addItem(31);
		primaryCodes.addItem(32);
		primaryCodes.addItem(35);
		primaryCodes.addItem(37);
		primaryCodes.addItem(38);
		primaryCodes.addItem(41);
		primaryCodes.addItem(42);
		primaryCodes.addItem(44);
		primaryCodes.addItem(47);
		primaryCodes.addItem(49);
		primaryCodes.addItem(50);
		primaryCodes.addItem(52);
		primaryCodes.addItem(55);
		primaryCodes.addItem(56);
		primaryCodes.addItem(59);
		primaryCodes.addItem(61);
		primaryCodes.addItem(62);
		secondaryCodes = new ObjectList<Integer>();
		secondaryCodes.addItem(3);
		secondaryCodes.addItem(5);
		secondaryCodes.addItem(6);
		secondaryCodes.addItem(9);
		secondaryCodes.addItem(10);
		secondaryCodes.addItem(12);
		secondaryCodes.addItem(15);
		secondaryCodes.addItem(17);
		secondaryCodes.addItem(18);
		secondaryCodes.addItem(20);
		secondaryCodes.addItem(23);
		secondaryCodes.addItem(24);
		secondaryCodes.addItem(27);
		secondaryCodes.addItem(29);
		secondaryCodes.addItem(30);
		secondaryCodes.addItem(33);
		secondaryCodes.addItem(34);
		secondaryCodes.addItem(36);
		secondaryCodes.addItem(39);
		secondaryCodes.addItem(40);
		secondaryCodes.addItem(43);
		secondaryCodes.addItem(45);
		secondaryCodes.addItem(46);
		secondaryCodes.addItem(48);
		secondaryCodes.addItem(51);
		secondaryCodes.addItem(53);
		secondaryCodes.addItem(54);
		secondaryCodes.addItem(57);
		secondaryCodes.addItem(58);
		secondaryCodes.addItem(60);
	}
	
	public static final java.math.BigInteger LARGE_FACTOR = java.math.BigInteger.valueOf(140608000000L);
	public static final java.math.BigInteger MEDIUM_FACTOR = java.math.BigInteger.valueOf(54080000000L);
	public static final java.math.BigInteger SMALL_FACTOR = java.math.BigInteger.valueOf(5408000000L);
	public static final java.math.BigInteger TINY_FACTOR = java.math.BigInteger.valueOf(208000000L);
	
	/**
	 Generates a 7 symbol check sequence for the supplied data.
	 */
	public static int[] generateCheck7(int[] data)
	{
		// multiplication table over GF(32), reduction polynomial 0x25
		int[][] rsdTable = new int[32][32];
		int value;
		int index;
		for (int i = 0; i < 32; i++)
		{
			// Row 0 is all zeros and row 1 is the identity, since 0·x = 0 and 1·x = x; the loop
			// below writes only rows reached by doubling from 1.
			rsdTable[0][i] = 0;
			rsdTable[1][i] = i;
		}
		index = 1;
		// index walks through the powers of 2 in the field: 1, 2, 4, 8, 16, then 32 XOR 37 = 5.
		// The 31 steps reach every nonzero element, so each row r ends up holding r times each
		// column value.
		for (int i = 1; i < 32; i++)
		{
			int next;
			// A product reaching 32 has bit 5 set; XOR with 37 (binary 100101) clears that bit and
			// adds the reduction terms, keeping the result within 0..31.
			if (index * 2 >= 32)
			{
				next = (index * 2) ^ 37;
			}
			else
			{
				next = index * 2;
			}
			// each row is the previous row multiplied by 2
			for (int j = 0; j < 32; j++)
			{
				// Every entry is below 32, so doubling gives at most 62 and a single XOR is enough
				// to reduce it.
				value = rsdTable[index][j] * 2;
				if (value >= 32)
				{
					rsdTable[next][j] = value ^ 37;
				}
				else
				{
					rsdTable[next][j] = value;
				}
			}
			// Without advancing index, each pass would rebuild from the same source row.
			index = next;
		}
		// the generator polynomial
		int[] genPoly = new int[8];
		// Coefficients are stored lowest degree first. The leading 1 is never read by the division
		// loop, which works because the generator is monic.
		genPoly[7] = 1;
		genPoly[6] = 5;
		genPoly[5] = 9;
		genPoly[4] = 5;
		genPoly[3] = 26;
		genPoly[2] = 17;
		genPoly[1] = 25;
		genPoly[0] = 22;
		// initialize the augmented message polynomial
		int degree = 7;
		// Every data value must lie in 0..31, because it is used as a column index into rsdTable.
		int augLen = data.length + degree;
		int[] augPoly = new int[augLen];
		// This shifts the message up by degree places and reverses it: data[0] lands in
		// augPoly[augLen-1] as the highest coefficient, and data[n-1] lands in augPoly[7]. Slots
		// 0..6 stay zero to receive the remainder.
		for (int i = degree; i < augLen; i++)
		{
			augPoly[i] = data[augLen - i - 1];
		}
		// divide the data polynomial by the generating polynomial
		for (int i = data.length - 1; i >= 0; i--)
		{
			for (int j = 0; j < degree; j++)
			{
				augPoly[i + j] ^= rsdTable[genPoly[j]][augPoly[i + degree]];
			}
		}
		// With empty data the division does nothing, so seven zeros are returned.
		int[] augPoly2 = new int[7];
		for (int i = 0; i < 7; i++)
		{
			// augPoly[0] is the constant term and ends up last, so the result runs from highest to
			// lowest degree.
			augPoly2[6 - i] = augPoly[i];
		}
		// check symbols in reversed order
		return augPoly2;
	}
	
	/**
	 Generates a 6 symbol check sequence for the supplied data.
	 */
	public static int[] generateCheck6(int[] data)
	{
		// multiplication table over GF(32), reduction polynomial 0x25
		int[][] rsdTable = new int[32][32];
		int value;
		int index;
		for (int i = 0; i < 32; i++)
		{
			rsdTable[0][i] = 0;
			rsdTable[1][i] = i;
		}
		index = 1;
		for (int i = 1; i < 32; i++)
		{
			int next;
			if (index * 2 >= 32)
			{
				next = (index * 2) ^ 37;
			}
			else
			{
				next = index * 2;
			}
			// each row is the previous row multiplied by 2
			for (int j = 0; j < 32; j++)
			{
				value = rsdTable[index][j] * 2;
				if (value >= 32)
				{
					rsdTable[next][j] = value ^ 37;
				}
				else
				{
					rsdTable[next][j] = value;
				}
			}
			index = next;
		}
		// the generator polynomial
		int[] genPoly = new int[7];
		// This is a monic degree-6 generator, stored lowest coefficient first; the rest of the
		// method mirrors generateCheck7 with degree 6.
		genPoly[6] = 1;
		genPoly[5] = 17;
		genPoly[4] = 26;
		genPoly[3] = 30;
		genPoly[2] = 27;
		genPoly[1] = 30;
		genPoly[0] = 24;
		// initialize the augmented message polynomial
		int degree = 6;
		int augLen = data.length + degree;
		int[] augPoly = new int[augLen];
		for (int i = degree; i < augLen; i++)
		{
			augPoly[i] = data[augLen - i - 1];
		}
		// divide the data polynomial by the generating polynomial
		for (int i = data.length - 1; i >= 0; i--)
		{
			for (int j = 0; j < degree; j++)
			{
				augPoly[i + j] ^= rsdTable[genPoly[j]][augPoly[i + degree]];
			}
		}
		// Output runs from highest to lowest degree; empty data gives six zeros.
		int[] augPoly2 = new int[6];
		for (int i = 0; i < 6; i++)
		{
			augPoly2[5 - i] = augPoly[i];
		}
		// check symbols in reversed order
		return augPoly2;
	}
	
	/**
	 Holder for five integer registers and a BigInteger total.
	 */
	public static class Registers
	{
		
		/**
		 * All fields are public, so the accessors are optional. The ints start at 0 and total
		 * starts as null until it is set.
		 */
		public int mid;
		public int low;
		
		public int getMid()
		{
			return mid;
		}
		
		public void setMid(int mid)
		{
			this.mid = mid;
		}
		
		public int getLow()
		{
			return low;
		}
		
		public void setLow(int low)
		{
			this.low = low;
		}
		
		public int getTop()
		{
			return top;
		}
		
		public void setTop(int top)
		{
			this.top = top;
		}
		
		public int getBottom()
		{
			return bottom;
		}
		
		public void setBottom(int bottom)
		{
			this.bottom = bottom;
		}
		
		public int top;
		public int bottom;
		
		public int getHigh()
		{
			return high;
		}
		
		public void setHigh(int high)
		{
			this.high = high;
		}
		
		public int high;
		
		public java.math.BigInteger getTotal()
		{
			return total;
		}
		
		public void setTotal(java.math.BigInteger total)
		{
			this.total = total;
		}
		
		public java.math.BigInteger total;
	}
}
