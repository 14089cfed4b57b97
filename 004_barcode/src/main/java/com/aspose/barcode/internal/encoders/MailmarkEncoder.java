/*
 * Encodes a 22- or 26-character code text into a string of bar letters, each followed by a
 * separator. The length selects the mode, which every later step reads. The text is cut into
 * fixed-width fields and folded into one BigInteger in mixed radix. That number is split into 16
 * or 19 symbols, and 6 or 7 check values are added from CodeTables. The symbols and check values
 * are mapped through the secondary and primary code tables, reordered, and each codeword becomes
 * three bars.
 */
package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.codes.CodeTables;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology.SymbologyBase;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

import java.math.BigInteger;

public class MailmarkEncoder extends SymbologyBase {
	public MailmarkEncoder(BarcodeSettings2 settings) {
		super(settings);
	}

	/**
	 * 0 for the 22-character layout, 1 for the 26-character one; encode sets it before
	 * parseRegisters and computeValue read it, so calling those directly uses whatever mode was
	 * set last.
	 */
	public int mode;

	@Override
	public String encode(String code) {
		String encodedValue = "";
		// Only the length is checked here; any other length throws before any field is read.
		if (code.length() == 22) {
			mode = 0;
		} else if (code.length() == 26) {
			mode = 1;
		} else {
			throw new BarCodeException("Incorrect codetext!");
		}

		// This must follow the mode choice, because the field widths and offsets depend on mode.
		CodeTables.Registers registers = parseRegisters(code);
		BigInteger sum = computeValue(registers);

		int[] symbols;
		if (mode == 1) {
			symbols = toSymbols19(sum);
		} else {
			symbols = toSymbols16(sum);
		}
		int[] weights;
		if (mode == 1) {
			weights = CodeTables.generateCheck7(symbols);
		} else {
			weights = CodeTables.generateCheck6(symbols);
		}

		int[] interleaved;
		if (mode == 1) {
			interleaved = interleave26(symbols, weights);
		} else {
			interleaved = interleave22(symbols, weights);
		}
		// Each codeword gives three bars, so mode 0 yields 66 letters and mode 1 yields 78.
		String dataStream = toBitString(interleaved);

		com.aspose.barcode.internal.config2.StringBuilder sb = new com.aspose.barcode.internal.config2.StringBuilder();
		for (int i = 0; i < dataStream.length(); i++) {
			char ch = dataStream.charAt(i);
			if (ch == 'A')
				sb.append('A');
			else if (ch == 'D')
				sb.append('D');
			else if (ch == 'T')
				sb.append('T');
			else if (ch == 'F')
				sb.append('1');
			// This append is outside the if-else chain, so every bar letter is followed by a '0',
			// and F is written as '1'; the bars ADF become A0D010.
			sb.append('0');
		}
		encodedValue = sb.toString();
		setEncodedText(code);
		return encodedValue;
	}

	/**
	 * Fields are read as (start, length) pieces: one digit, one digit, one base-15 character, then
	 * top, bottom and a 9-character postcode field (widths 2, 8, 9 in mode 0 and 6, 8, 9 in mode
	 * 1), filling exactly 22 or 26 characters.
	 */
	public final CodeTables.Registers parseRegisters(String code) {
		CodeTables.Registers registers = new CodeTables.Registers();
		registers.setHigh(Int32Helper.parse(StringHelper.substring(code, 0, 1)));
		// Minus one, so the digits 1 to 4 give 0 to 3, the range that the final multiply by 4 in
		// computeValue leaves room for.
		registers.setLow(Int32Helper.parse(StringHelper.substring(code, 1, 1)) - 1);
		registers.setMid(Int32Helper.parseRadix(StringHelper.substring(code, 2, 1), 15));
		registers.setTop(0);
		registers.setBottom(0);
		registers.setTotal(BigInteger.ZERO);
		if (mode == 0) {
			registers.setTop(Int32Helper.parse(StringHelper.substring(code, 3, 2)));
			registers.setBottom(Int32Helper.parse(StringHelper.substring(code, 5, 8)));
			registers.setTotal(computeDpsValue(StringHelper.substring(code, 13, 9)));
		}
		if (mode == 1) {
			registers.setTop(Int32Helper.parse(StringHelper.substring(code, 3, 6)));
			registers.setBottom(Int32Helper.parse(StringHelper.substring(code, 9, 8)));
			registers.setTotal(computeDpsValue(StringHelper.substring(code, 17, 9)));
		}
		return registers;
	}

	/**
	 * Folds the fields in mixed radix: total, then bottom (8 decimal digits), top (2 or 6 digits),
	 * mid (base 15), high (base 5) and low (base 4). With high 1, low 1, mid 10 and the rest 0:
	 * (10*5+1)*4+1 = 205.
	 */
	public final BigInteger computeValue(CodeTables.Registers registers) {
		BigInteger sum = BigInteger.ZERO;
		sum = sum.add(registers.getTotal());

		sum = sum.multiply(BigInteger.valueOf(100000000));

		sum = sum.add(BigInteger.valueOf(registers.getBottom()));
		sum = sum.multiply(BigInteger.valueOf(mode == 0 ? 100 : 1000000));

		sum = sum.add(BigInteger.valueOf(registers.getTop()));
		sum = sum.multiply(BigInteger.valueOf(15));

		sum = sum.add(BigInteger.valueOf(registers.getMid()));
		sum = sum.multiply(BigInteger.valueOf(5));

		sum = sum.add(BigInteger.valueOf(registers.getHigh()));
		sum = sum.multiply(BigInteger.valueOf(4));

		sum = sum.add(BigInteger.valueOf(registers.getLow()));
		// Out-of-range values throw, so toSymbols16 and toSymbols19 only ever split a value within
		// 0 and this bound.
		if ((sum.compareTo(BigInteger.ZERO) >= 0) && (sum.compareTo(new BigInteger("6233760000029999999999999999")) <= 0))
			return sum;
		throw new BarCodeException("Incorrect codetext!");
	}

	/**
	 * Classifies each of the 9 characters as F, L, N or S, then requires the class string to be
	 * one of six layouts. The value is 1, plus the factors added for the layouts tested before the
	 * matching one, plus the character value from computeStateValue. An unknown layout throws.
	 */
	public final BigInteger computeDpsValue(String dps) {
		String state = "";
		// This text maps to 0, so the six layouts below start at 1 and never collide with it.
		if ("XY11     ".equals(dps)) {
			return BigInteger.ZERO;
		}
		for (int i = 0; i < dps.length(); i++) {
			char ch = dps.charAt(i);

			String st = "F";
			// An L classification applies from position 4 onward, and at position 3 only when the
			// text ends in two spaces (a two-character outward code). N overrides L because
			// its check runs afterwards. A space always becomes S.
			if (StringHelper.indexOf(CodeTables.symbolTable.get(Character.valueOf('L')), ch) != -1
					&& (i > 3 || (i == 3 && dps.endsWith("  "))))
				st = "L";
			if (StringHelper.indexOf(CodeTables.symbolTable.get(Character.valueOf('N')), ch) != -1)
				st = "N";
			if (ch == ' ')
				st = "S";
			state = StringHelper.concat2(state, st);
		}

		// The factors accumulate in this order, so each layout's base is the previous base plus
		// one more factor, for example 1 + 2 * SMALL_FACTOR + MEDIUM_FACTOR for FFNFNLLNL.
		if (CodeTables.patterns.contains(state)) {
			BigInteger sum = BigInteger.ONE;
			if ("FNFNLLNLS".equals(state)) {
				return sum.add(computeStateValue(dps, state));
			}
			sum = sum.add(CodeTables.SMALL_FACTOR);
			if ("FFNNLLNLS".equals(state)) {
				return sum.add(computeStateValue(dps, state));
			}
			sum = sum.add(CodeTables.SMALL_FACTOR);
			if ("FFNNNLLNL".equals(state)) {
				return sum.add(computeStateValue(dps, state));
			}
			sum = sum.add(CodeTables.MEDIUM_FACTOR);
			if ("FFNFNLLNL".equals(state)) {
				return sum.add(computeStateValue(dps, state));
			}
			sum = sum.add(CodeTables.LARGE_FACTOR);
			if ("FNNLLNLSS".equals(state)) {
				return sum.add(computeStateValue(dps, state));
			}
			sum = sum.add(CodeTables.TINY_FACTOR);
			if ("FNNNLLNLS".equals(state)) {
				return sum.add(computeStateValue(dps, state));
			}
		}
		throw new BarCodeException("Wrong format of 'Destination Post Code plus DPS'.");
	}

	/**
	 * Reads the characters as mixed-radix digits: each digit is the character's index in its class
	 * table, and the radix is that table's length. For classes F then N and the text "A1", the
	 * result is index(F,'A') * len(N) + index(N,'1').
	 */
	public final BigInteger computeStateValue(String dps, String state) {
		BigInteger sum = BigInteger.ZERO;
		// The loop stops at the first S, so trailing spaces add no digits.
		for (int i = 0; i < dps.length() && state.charAt(i) != 'S'; i++) {
			sum = sum.multiply(BigInteger
					.valueOf(CodeTables.symbolTable.get(Character.valueOf(state.charAt(i))).length()))
					.add(BigInteger.valueOf(StringHelper
							.indexOf(CodeTables.symbolTable.get(Character.valueOf(state.charAt(i))), dps.charAt(i))));
		}
		return sum;
	}

	/**
	 * Splits the value from the least significant end: symbols 18 down to 11 in base 32, symbols
	 * 10 down to 1 in base 30, and symbols[0] takes what remains.
	 */
	public final int[] toSymbols19(BigInteger value) {
		int[] symbols = new int[19];

		symbols[18] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));

		symbols[17] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));

		symbols[16] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));

		symbols[15] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));

		symbols[14] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));

		symbols[13] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));

		symbols[12] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));

		symbols[11] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));

		symbols[10] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[9] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[8] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[7] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[6] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[5] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[4] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[3] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[2] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));

		symbols[1] = value.mod(BigInteger.valueOf(30)).intValue();

		// symbols[1] took value mod 30 without dividing, so this quotient by 30 is the remaining
		// high part.
		symbols[0] = NumberUtil.toInt32(Long.valueOf(value.divide(BigInteger.valueOf(30)).longValue()), 10);
		return symbols;
	}

	/**
	 * Same split with 7 base-32 symbols (15 to 9) and 9 base-30 positions (8 to 0). For 1000:
	 * symbols[15] = 1000 mod 32 = 8, then 31 remains, so symbols[14] = 31 and the rest are 0.
	 */
	public final int[] toSymbols16(BigInteger value) {
		int[] symbols = new int[16];

		symbols[15] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));
		symbols[14] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));
		symbols[13] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));
		symbols[12] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));
		symbols[11] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));
		symbols[10] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));
		symbols[9] = value.mod(BigInteger.valueOf(32)).intValue();
		value = value.divide(BigInteger.valueOf(32));
		symbols[8] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));
		symbols[7] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));
		symbols[6] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));
		symbols[5] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));
		symbols[4] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));
		symbols[3] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));
		symbols[2] = value.mod(BigInteger.valueOf(30)).intValue();
		value = value.divide(BigInteger.valueOf(30));
		symbols[1] = value.mod(BigInteger.valueOf(30)).intValue();
		symbols[0] = NumberUtil.toInt32(Long.valueOf(value.divide(BigInteger.valueOf(30)).longValue()), 10);

		return symbols;
	}

	/**
	 * Symbols 0 to 10 (the base-30 part) go through secondaryCodes. Symbols 11 to 18 and the check
	 * values go through primaryCodes. The fixed order below reads indices up to 25, so weights
	 * must hold 7 values.
	 */
	public final int[] interleave26(int[] symbols, int[] weights) {
		int[] numbers = new int[symbols.length + weights.length];
		for (int i = 0; i < 11; i++) {
			numbers[i] = CodeTables.secondaryCodes.getAt(symbols[i]).intValue();
		}
		for (int i = 11; i < symbols.length; i++) {
			numbers[i] = CodeTables.primaryCodes.getAt(symbols[i]).intValue();
		}
		for (int i = 0; i < weights.length; i++) {
			numbers[symbols.length + i] = CodeTables.primaryCodes.getAt(weights[i]).intValue();
		}

		// Fixed order that mixes secondary-coded data, primary-coded data and check codewords;
		// check codewords 24 and 25 end the sequence.
		int[] interleaved = new int[26];
		interleaved[0] = numbers[11];
		interleaved[1] = numbers[12];
		interleaved[2] = numbers[0];
		interleaved[3] = numbers[13];
		interleaved[4] = numbers[14];
		interleaved[5] = numbers[1];
		interleaved[6] = numbers[15];
		interleaved[7] = numbers[2];
		interleaved[8] = numbers[3];
		interleaved[9] = numbers[16];
		interleaved[10] = numbers[17];
		interleaved[11] = numbers[18];
		interleaved[12] = numbers[19];
		interleaved[13] = numbers[4];
		interleaved[14] = numbers[5];
		interleaved[15] = numbers[6];
		interleaved[16] = numbers[7];
		interleaved[17] = numbers[20];
		interleaved[18] = numbers[21];
		interleaved[19] = numbers[22];
		interleaved[20] = numbers[23];
		interleaved[21] = numbers[8];
		interleaved[22] = numbers[9];
		interleaved[23] = numbers[10];
		interleaved[24] = numbers[24];
		interleaved[25] = numbers[25];
		return interleaved;
	}

	/**
	 * The 22-character counterpart: 9 secondary-coded symbols, 7 primary-coded ones, and 6 check
	 * values at indices 16 to 21.
	 */
	public final int[] interleave22(int[] symbols, int[] weights) {
		int[] numbers = new int[symbols.length + weights.length];
		for (int i = 0; i < 9; i++) {
			numbers[i] = CodeTables.secondaryCodes.getAt(symbols[i]).intValue();
		}
		for (int i = 9; i < symbols.length; i++) {
			numbers[i] = CodeTables.primaryCodes.getAt(symbols[i]).intValue();
		}
		for (int i = 0; i < weights.length; i++) {
			numbers[symbols.length + i] = CodeTables.primaryCodes.getAt(weights[i]).intValue();
		}

		int[] interleaved = new int[22];
		interleaved[0] = numbers[9];
		interleaved[1] = numbers[10];
		interleaved[2] = numbers[11];
		interleaved[3] = numbers[0];
		interleaved[4] = numbers[12];
		interleaved[5] = numbers[1];
		interleaved[6] = numbers[13];
		interleaved[7] = numbers[2];
		interleaved[8] = numbers[14];
		interleaved[9] = numbers[15];
		interleaved[10] = numbers[16];
		interleaved[11] = numbers[3];
		interleaved[12] = numbers[17];
		interleaved[13] = numbers[4];
		interleaved[14] = numbers[5];
		interleaved[15] = numbers[18];
		interleaved[16] = numbers[6];
		interleaved[17] = numbers[7];
		interleaved[18] = numbers[19];
		interleaved[19] = numbers[8];
		interleaved[20] = numbers[20];
		interleaved[21] = numbers[21];
		return interleaved;
	}

	/**
	 * Each codeword's bits 5 to 3 (e) and bits 2 to 0 (f) are paired bit by bit from high to low.
	 * Both set gives F, only d gives D, only a gives A, neither gives T. For 43 (e=101, f=011) at
	 * an even position the bars are ADF; at an odd position the halves swap and give DAF.
	 */
	public final String toBitString(int[] interleaved) {
		com.aspose.barcode.internal.config2.StringBuilder sb = new com.aspose.barcode.internal.config2.StringBuilder();
		for (int i = 0; i < interleaved.length; i++) {
			int codeword = interleaved[i];
			byte e = (byte) (codeword >> 3);
			byte f = (byte) (codeword & 0x7);

			// each codeword gives three bars; odd positions swap the two 3-bit halves
			for (int b = 2; b >= 0; b--) {
				boolean inverted = i % 2 != 0;
				boolean a = isBitSet(inverted ? f : e, b);
				boolean d = isBitSet(inverted ? e : f, b);
				if ((a) && (d))
					sb.append("F");
				else if ((!a) && (d))
					sb.append("D");
				else if ((a) && (!d))
					sb.append("A");
				else if ((!a) && (!d)) {
					sb.append("T");
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Shift binds tighter than &, so this tests value & 0xFF & (1 << bitNumber); the mask keeps a
	 * negative byte's sign bits from mattering.
	 */
	public final boolean isBitSet(byte value, int bitNumber) {
		return (value & 0xFF & 1 << bitNumber) != 0;
	}
}
