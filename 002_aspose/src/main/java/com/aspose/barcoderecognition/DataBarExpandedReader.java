/*
 * Decodes one DataBar Expanded row from measured bar and space widths into bracketed text such as
 * "(01)…(3103)…". decodeSequence splits the widths into finders, a check segment and data groups,
 * and turns each eight-width group into a 12-bit value in a single binary string. hasChecksum then
 * compares the check segment with a weighted sum over those groups, using the CheckTable and
 * ValueRanges tables. normalize reads the method prefix of the binary string and passes the
 * remaining bits to one field decoder. The reader is one shared instance, and hasChecksum depends
 * on the fields that decodeSequence fills, so decodeSequence must run first.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.TypedList;
import com.aspose.barcode.internal.ms.System.Convert;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;

class DataBarExpandedReader extends BarcodeSymbology {
	/**
	 * Eight-width and five-width element groups split out by decodeSequence; after it runs they
	 * hold module widths, not raw widths, and hasChecksum reads the eight-width groups.
	 */
	private ElementListList fiveBitGroups;
	private ElementListList eightBitGroups;

	/**
	 * Finder and check-segment widths from the last decodeSequence call; dataElements holds the
	 * eight widths that hasChecksum compares against the group checksum.
	 */
	private IntList leftFinder;
	private IntList dataElements;
	private IntList rightFinder;
	private static DataBarExpandedReader instance;

	/**
	 * Builds the reader on the first call and returns that same object afterwards, so the group
	 * fields are shared by every caller.
	 */
	static DataBarExpandedReader getInstance() {
		DataBarExpandedReader result = DataBarExpandedReader.instance;
		if (result == null) {
			result = DataBarExpandedReader.instance = new DataBarExpandedReader();
		}
		return result;
	}

	/**
	 * The order of these eight seven-bit method codes sets the case numbers in decode7BitField:
	 * index 0 is "0111000" and index 7 is "0111111".
	 */
	private static final StringSwitchMap modeTable = new StringSwitchMap("0111000", "0111001", "0111010", "0111011",
			"0111100", "0111101", "0111110", "0111111");

	/**
	 * Fixed values reported to the BarcodeSymbology base; the same flag number appears in the
	 * CheckTable checksum error message.
	 */
	@Override
	long getFlags() {
		return 35184372088832L;
	}

	@Override
	int getDataCount() {
		return 23;
	}

	@Override
	int getMinValue() {
		return 5;
	}

	@Override
	String normalize(String bits) {
		String readBits = "";
		boolean spacerRight = bits.charAt(0) == '1';

		// The first bit is only inspected and then dropped, so the method prefix starts at the
		// second character.
		bits = Strings.remove(bits, 0, 1);

		while (bits.length() > 0) {
			if (bits.length() < 7) {
				break;
			}

			// Cuts the seven-bit window down to the shortest method prefix it starts with, for
			// example "0100110" becomes "0100" and "1011010" becomes "1". A window starting with
			// "0111" matches none of these and keeps all seven bits.
			String str = Strings.substring(bits, 0, 7);
			if (Strings.startsWith(str, "1")) {
				str = "1";
			} else if (Strings.startsWith(str, "00")) {
				str = "00";
			} else if (Strings.startsWith(str, "0100")) {
				str = "0100";
			} else if (Strings.startsWith(str, "0101")) {
				str = "0101";
			} else if (Strings.startsWith(str, "01100")) {
				str = "01100";
			} else if (Strings.startsWith(str, "01101")) {
				str = "01101";
			}
			// Only the eight "0111xxx" windows count as seven-bit methods; every other prefix must
			// be one of the six short ones.
			boolean coding7bit = "0111000".equals(str) || "0111001".equals(str) || "0111010".equals(str)
					|| "0111011".equals(str) || "0111100".equals(str) || "0111101".equals(str) || "0111110".equals(str)
					|| "0111111".equals(str);

			if (coding7bit == false) {
				if ("01101".equals(str) || "01100".equals(str) || "0101".equals(str) || "0100".equals(str)
						|| "00".equals(str) || "1".equals(str)) {
				} else {
					throw new BarCodeRecognitionException("Databar Expanded - unsupported mode.");
				}
			}

			/* remove mode substring from bits */
			bits = Strings.remove(bits, 0, str.length());

			String bitsAtLeast12 = "";
			// The four variable-length methods skip two more bits after their prefix; with fewer
			// than two bits left, the text decoded so far, still empty, is returned.
			if ("1".equals(str) || "00".equals(str) || "01100".equals(str) || "01101".equals(str)) {
				if (bits.length() < 2) {
					return readBits;
				}

				bitsAtLeast12 = Strings.substring(bits, 0, 2);
				bits = Strings.remove(bits, 0, 2);
			}

			try {
				// Method 1 gets its leftover bits back and reads them as general-purpose data.
				// Every method ends decoding by returning.
				if ("1".equals(str)) {
					String[] readBitsRef = new String[] { readBits };
					bits = decodeGtinField(bits, readBitsRef);
					decodeGeneralFields(bits, readBitsRef);
					return readBitsRef[0];
				} else if ("00".equals(str)) {
					String[] readBitsRef = new String[] { readBits };
					decodeGeneralFields(bits, readBitsRef);
					return readBitsRef[0];
				} else if ("0100".equals(str)) {
					String[] readBitsRef = new String[] { readBits };
					decodeMode0100(bits, readBitsRef);
					return readBitsRef[0];
				} else if ("0101".equals(str)) {
					String[] readBitsRef = new String[] { readBits };
					decodeMode0101(bits, readBitsRef);
					return readBitsRef[0];
				} else if ("01100".equals(str)) {
					String[] readBitsRef = new String[] { readBits };
					decodeMode01100(bits, readBitsRef);
					return readBitsRef[0];
				} else if ("01101".equals(str)) {
					String[] readBitsRef = new String[] { readBits };
					decodeMode01101(bits, readBitsRef);
					return readBitsRef[0];
				} else if (coding7bit) {
					String[] readBitsRef = new String[] { readBits };
					decode7BitField(bits, readBitsRef, str);
					return readBitsRef[0];
				}
			} catch (RuntimeException ex) {
				// Any RuntimeException from a field decoder is replaced here with one generic
				// decode error, so its original message is lost.
				throw new BarCodeRecognitionException("Databar Expanded - unable to decode binary string.");
			}
		}

		// Reached only when fewer than seven bits remain, because the loop body returns on its
		// first pass once a method has been picked.
		return readBits;
	}

	/**
	 * Reads a 4-bit digit and four 10-bit groups (44 bits), appends a check digit and puts "(01)"
	 * in front; returns the bits after the 44 so the caller can go on with general-purpose fields.
	 */
	private static String decodeGtinField(String bits, String[] readBits) {
		if (bits.length() < 44) {
			throw new BarCodeRecognitionException(
					"Databar Expanded - unexpected packed data field for method coding = 1.");
		}

		// The 4-bit value is written in decimal, so bits "0001" add "1".
		int indicator = Convert.toInt32(Strings.substring(bits, 0, 4), 2);
		readBits[0] = Strings.concat(readBits[0], Int32.toString(indicator));
		bits = Strings.remove(bits, 0, 4);

		for (int i = 0; i < 4; ++i) {
			// Each 10-bit group becomes three decimal digits with leading zeros, for example 7
			// gives "007" and 234 gives "234".
			int group = Convert.toInt32(Strings.substring(bits, 0, 10), 2);
			bits = Strings.remove(bits, 0, 10);
			readBits[0] = Strings.concat(readBits[0], Strings.padLeft(Int32.toString(group), 3, '0'));
		}

		String checkDigit = "";
		// The decoder gets the 13 digits without "(01)"; its result text, when present, is
		// appended as the check digit, otherwise nothing is added.
		DecodeResult result = new Decoder().decode(BarCodeReadType.DatabarExpanded, readBits[0]);
		if (result != null) {
			String restoredCheckDigit = result.getText();
			if (restoredCheckDigit != null) {
				checkDigit = restoredCheckDigit;
			}
		}

		readBits[0] = Strings.concat(readBits[0], checkDigit);
		readBits[0] = Strings.concat("(01)", readBits[0]);
		return bits;
	}

	/**
	 * Runs a three-state reader over the bits: a start state of 7-bit digit pairs, a state entered
	 * by "0000" with 5-bit digits, 6-bit letters and some punctuation, and a state that
	 * decodeSubmodeChunk handles. It stops on too few bits or an unknown value.
	 */
	private static void decodeGeneralFields(String bits, String[] readBits) {
		boolean decodingNumeric = false;
		boolean decodingAlpha = false;
		while (bits.length() > 0) {
			if (!decodingNumeric && !decodingAlpha) {
				// "0000" switches from digit pairs to the 5/6-bit state without writing any text.
				if (Strings.startsWith(bits, "0000")) {
					decodingNumeric = true;
					bits = Strings.remove(bits, 0, 4);
					continue;
				}

				if (bits.length() < 7) {
					break;
				}

				// The value less 8 gives two digits by dividing and taking the remainder by 11; a
				// digit of 10 writes nothing. For example, 0100111 is 39, 31/11 = 2 and 31%11 = 9,
				// so "29" is written.
				int data = Convert.toInt32(Strings.substring(bits, 0, 7), 2);
				int digit1 = (data - 8) / 11;
				int digit2 = (data - 8) % 11;

				if ((digit1 >= 0) && (digit1 <= 9)) {
					readBits[0] = Strings.concat(readBits[0], Int32.toString(digit1));
				}

				if ((digit2 >= 0) && (digit2 <= 9)) {
					readBits[0] = Strings.concat(readBits[0], Int32.toString(digit2));
				}

				bits = Strings.remove(bits, 0, 7);
			} else if (decodingNumeric && !decodingAlpha) {
				// In this state "000" and "01111" return to digit pairs and "00100" moves to the
				// decodeSubmodeChunk state; at least three bits are needed to test any of them.
				if (bits.length() < 3) {
					break;
				}

				if (Strings.startsWith(bits, "000")) {
					decodingNumeric = false;
					bits = Strings.remove(bits, 0, 3);
					continue;
				}

				if (bits.length() < 5) {
					break;
				}

				if (Strings.startsWith(bits, "01111")) {
					bits = Strings.remove(bits, 0, 5);
					decodingNumeric = false;
					continue;
				}

				if (Strings.startsWith(bits, "00100")) {
					bits = Strings.remove(bits, 0, 5);
					decodingNumeric = false;
					decodingAlpha = true;
					continue;
				}

				if (bits.length() < 5) {
					break;
				}

				// A 5-bit value from 5 to 14 gives a digit, because adding 43 lands on '0'..'9';
				// for example, 00101 is 5 and gives '0'.
				int data = Convert.toInt32(Strings.substring(bits, 0, 5), 2);
				int digit1 = data + 43;

				if (digit1 >= '0' && digit1 <= '9') {
					readBits[0] = Strings.append(readBits[0], (char) digit1);
					bits = Strings.remove(bits, 0, 5);
					continue;
				}

				if (bits.length() < 6) {
					break;
				}

				// Otherwise six bits are read and 32..57 plus 33 gives 'A'..'Z', so 100000 gives
				// 'A'.
				data = Convert.toInt32(Strings.substring(bits, 0, 6), 2);
				digit1 = data + 33;

				if (digit1 >= 'A' && digit1 <= 'Z') {
					readBits[0] = Strings.append(readBits[0], (char) digit1);
					bits = Strings.remove(bits, 0, 6);
					continue;
				}

				// Values 58 to 62 give one of five punctuation marks; any other 6-bit value ends
				// decoding.
				digit1 = data;
				if (digit1 == 58) {
					readBits[0] = Strings.concat(readBits[0], "*");
					bits = Strings.remove(bits, 0, 6);
				} else if (digit1 == 59) {
					readBits[0] = Strings.concat(readBits[0], ",");
					bits = Strings.remove(bits, 0, 6);
				} else if (digit1 == 60) {
					readBits[0] = Strings.concat(readBits[0], "-");
					bits = Strings.remove(bits, 0, 6);
				} else if (digit1 == 61) {
					readBits[0] = Strings.concat(readBits[0], ".");
					bits = Strings.remove(bits, 0, 6);
				} else if (digit1 == 62) {
					readBits[0] = Strings.concat(readBits[0], "/");
					bits = Strings.remove(bits, 0, 6);
				} else {
					break;
				}
			} else if (decodingAlpha && !decodingNumeric) {
				// Bits and text go through one-element arrays so decodeSubmodeChunk can consume
				// bits and add text; both are copied back before its returned state is checked.
				String[] bitsRef = new String[] { bits };
				String[] readBitsRef = new String[] { readBits[0] };
				String currentState = decodeSubmodeChunk(bitsRef, readBitsRef);
				bits = bitsRef[0];
				readBits[0] = readBitsRef[0];

				if ("end".equals(currentState)) {
					break;
				}

				// "digits" returns to the digit-pair state and "alpha" moves to the 5/6-bit state;
				// "end" has already stopped the loop.
				if ("digits".equals(currentState)) {
					decodingNumeric = false;
				}

				if ("alpha".equals(currentState)) {
					decodingNumeric = true;
				}

				decodingAlpha = false;
			} else {
				break;
			}
		}
	}

	/**
	 * Consumes bits until a switch code and returns "alpha" for "00100", "digits" for "01111", or
	 * "end" when bits run out or a value matches no table. Bits and text are changed in place
	 * through the arrays.
	 */
	private static String decodeSubmodeChunk(String[] bits, String[] readBits) {
		String currentSubMode = "end";
		while (bits[0].length() > 0) {
			if (Strings.startsWith(bits[0], "00100")) {
				bits[0] = Strings.remove(bits[0], 0, 5);
				currentSubMode = "alpha";
				break;
			}

			if (Strings.startsWith(bits[0], "01111")) {
				bits[0] = Strings.remove(bits[0], 0, 5);
				currentSubMode = "digits";
				break;
			}

			if (bits[0].length() < 3) {
				break;
			}

			// "000" is skipped without output and reading continues; it cannot clash with "00100",
			// which was tested first.
			if (Strings.startsWith(bits[0], "000")) {
				bits[0] = Strings.remove(bits[0], 0, 3);
				continue;
			}

			if (bits[0].length() < 5) {
				break;
			}

			// 5-bit values 5..14 give digits as in the general reader; other values fall through
			// to a 7-bit read of the same position.
			int data = Convert.toInt32(Strings.substring(bits[0], 0, 5), 2);
			int digit1 = data + 43;
			if (digit1 >= 48 && digit1 <= 57) {
				readBits[0] = Strings.append(readBits[0], (char) digit1);
				bits[0] = Strings.remove(bits[0], 0, 5);
				continue;
			}

			if (bits[0].length() < 7) {
				break;
			}

			// A 7-bit value from 64 to 89 plus 1 gives 'A'..'Z', for example 1000000 is 64 and
			// gives 'A'.
			data = Convert.toInt32(Strings.substring(bits[0], 0, 7), 2);
			digit1 = data + 1;
			if (digit1 >= 'A' && digit1 <= 'Z') {
				readBits[0] = Strings.append(readBits[0], (char) digit1);
				bits[0] = Strings.remove(bits[0], 0, 7);
				continue;
			}

			// Values 90..115 plus 7 give 'a'..'z', so 1011010 is 90 and gives 'a'.
			digit1 = data + 7;
			if (digit1 >= 'a' && digit1 <= 'z') {
				readBits[0] = Strings.append(readBits[0], (char) digit1);
				bits[0] = Strings.remove(bits[0], 0, 7);
				continue;
			}

			if (bits[0].length() < 8) {
				break;
			}

			// The 8-bit values 232 to 252 each give one punctuation mark or a space; any other
			// value stops with "end".
			data = Convert.toInt32(Strings.substring(bits[0], 0, 8), 2);
			digit1 = data;

			if (digit1 == 232) {
				readBits[0] = Strings.concat(readBits[0], "!");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 233) {
				readBits[0] = Strings.concat(readBits[0], "\"");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 234) {
				readBits[0] = Strings.concat(readBits[0], "%");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 235) {
				readBits[0] = Strings.concat(readBits[0], "&");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 236) {
				readBits[0] = Strings.concat(readBits[0], "'");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 237) {
				readBits[0] = Strings.concat(readBits[0], "(");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 238) {
				readBits[0] = Strings.concat(readBits[0], ")");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 239) {
				readBits[0] = Strings.concat(readBits[0], "*");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 240) {
				readBits[0] = Strings.concat(readBits[0], "+");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 241) {
				readBits[0] = Strings.concat(readBits[0], ",");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 242) {
				readBits[0] = Strings.concat(readBits[0], "-");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 243) {
				readBits[0] = Strings.concat(readBits[0], ".");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 244) {
				readBits[0] = Strings.concat(readBits[0], "/");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 245) {
				readBits[0] = Strings.concat(readBits[0], ":");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 246) {
				readBits[0] = Strings.concat(readBits[0], ";");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 247) {
				readBits[0] = Strings.concat(readBits[0], "<");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 248) {
				readBits[0] = Strings.concat(readBits[0], "=");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 249) {
				readBits[0] = Strings.concat(readBits[0], ">");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 250) {
				readBits[0] = Strings.concat(readBits[0], "?");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 251) {
				readBits[0] = Strings.concat(readBits[0], "_");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else if (digit1 == 252) {
				readBits[0] = Strings.concat(readBits[0], " ");
				bits[0] = Strings.remove(bits[0], 0, 8);
			} else {
				break;
			}
		}

		return currentSubMode;
	}

	/**
	 * Reads four 10-bit groups after an implied leading 9, then one 15-bit value written as
	 * "(3103)" with six digits; needs at least 55 bits (40 + 15).
	 */
	private static void decodeMode0100(String bits, String[] readBits) {
		if (bits.length() < 55) {
			throw new BarCodeRecognitionException(
					"Databar Expanded - unexpected packed data field for method coding = 0100.");
		}

		for (int i = 0; i < 4; ++i) {
			int group = Convert.toInt32(Strings.substring(bits, 0, 10), 2);
			bits = Strings.remove(bits, 0, 10);
			readBits[0] = Strings.concat(readBits[0], Strings.padLeft(Int32.toString(group), 3, '0'));
		}

		String checkDigit = "";
		// The check digit is computed over "9" plus the 12 group digits, so it matches the "(01)9"
		// prefix added after it.
		DecodeResult result = new Decoder().decode(BarCodeReadType.DatabarExpanded,
				Strings.concat("9", readBits[0]));
		if (result != null) {
			String restoredCheckDigit = result.getText();
			if (restoredCheckDigit != null) {
				checkDigit = restoredCheckDigit;
			}
		}

		readBits[0] = Strings.concat(readBits[0], checkDigit);
		readBits[0] = Strings.concat("(01)9", readBits[0]);

		// The value is parsed from every bit left after the groups, so exactly 15 remaining bits
		// give one number; for example, 1234 gives "(3103)001234".
		int value = Convert.toInt32(bits, 2);

		Strings.remove(bits, 0, 15);
		readBits[0] = Strings.concat(readBits[0],
				Strings.concat("(3103)", Strings.padLeft(Int32.toString(value), 6, '0')));
	}

	/**
	 * Same layout as the 0100 method, but the 15-bit value is a weight. From 10000 up, 10000 is
	 * taken off and the AI changes, so 10250 gives "(3203)000250" and 250 gives "(3202)000250".
	 */
	private static void decodeMode0101(String bits, String[] readBits) {
		// 55 bits are four 10-bit groups plus the 15-bit weight.
		if (bits.length() < 55) {
			throw new BarCodeRecognitionException(
					"Databar Expanded - unexpected packed data field for method coding = 0101.");
		}

		for (int i = 0; i < 4; ++i) {
			int group = Convert.toInt32(Strings.substring(bits, 0, 10), 2);
			bits = Strings.remove(bits, 0, 10);
			readBits[0] = Strings.concat(readBits[0], Strings.padLeft(Int32.toString(group), 3, '0'));
		}

		String checkDigit = "";
		DecodeResult result = new Decoder().decode(BarCodeReadType.DatabarExpanded,
				Strings.concat("9", readBits[0]));
		if (result != null) {
			String restoredCheckDigit = result.getText();
			if (restoredCheckDigit != null) {
				checkDigit = restoredCheckDigit;
			}
		}

		readBits[0] = Strings.concat(readBits[0], checkDigit);
		readBits[0] = Strings.concat("(01)9", readBits[0]);

		int weight = Convert.toInt32(bits, 2);
		Strings.remove(bits, 0, 15);

		boolean bigWeight = weight >= 10000;
		if (bigWeight) {
			weight -= 10000;
		}

		readBits[0] = Strings.concat(readBits[0],
				Strings.concat(bigWeight ? "(3203)" : "(3202)", Strings.padLeft(Int32.toString(weight), 6, '0')));
	}

	/**
	 * Four 10-bit groups after an implied 9, then a 2-bit digit that completes the "(392x)" tag;
	 * the remaining bits are read as general-purpose fields. Needs at least 42 bits (40 + 2).
	 */
	private static void decodeMode01100(String bits, String[] readBits) {
		if (bits.length() < 42) {
			throw new BarCodeRecognitionException(
					"Databar Expanded - unexpected packed data field for method coding = 01100.");
		}

		for (int i = 0; i < 4; ++i) {
			int group = Convert.toInt32(Strings.substring(bits, 0, 10), 2);
			bits = Strings.remove(bits, 0, 10);
			readBits[0] = Strings.concat(readBits[0], Strings.padLeft(Int32.toString(group), 3, '0'));
		}

		String checkDigit = "";
		DecodeResult result = new Decoder().decode(BarCodeReadType.DatabarExpanded,
				Strings.concat("9", readBits[0]));
		if (result != null) {
			String restoredCheckDigit = result.getText();
			if (restoredCheckDigit != null) {
				checkDigit = restoredCheckDigit;
			}
		}

		readBits[0] = Strings.concat(readBits[0], checkDigit);
		readBits[0] = Strings.concat("(01)9", readBits[0]);

		// The 2-bit value fills the last place of the tag, so bits "10" give "(3922)".
		int indicator = Convert.toInt32(Strings.substring(bits, 0, 2), 2);
		bits = Strings.remove(bits, 0, 2);
		readBits[0] = Strings.concat(readBits[0],
				Strings.format("(392{0})", new Object[] { Integer.valueOf(indicator) }));
		decodeGeneralFields(bits, readBits);
	}

	/**
	 * Like the 01100 method, but the tag is "(393x)", followed by a 10-bit value padded to three
	 * digits and then general-purpose fields; needs at least 52 bits (40 + 2 + 10).
	 */
	private static void decodeMode01101(String bits, String[] readBits) {
		if (bits.length() < 52) {
			throw new BarCodeRecognitionException(
					"Databar Expanded - unexpected packed data field for method coding = 01101.");
		}

		for (int i = 0; i < 4; ++i) {
			int group = Convert.toInt32(Strings.substring(bits, 0, 10), 2);
			bits = Strings.remove(bits, 0, 10);
			readBits[0] = Strings.concat(readBits[0], Strings.padLeft(Int32.toString(group), 3, '0'));
		}

		String checkDigit = "";
		DecodeResult result = new Decoder().decode(BarCodeReadType.DatabarExpanded,
				Strings.concat("9", readBits[0]));
		if (result != null) {
			String restoredCheckDigit = result.getText();
			if (restoredCheckDigit != null) {
				checkDigit = restoredCheckDigit;
			}
		}

		readBits[0] = Strings.concat(readBits[0], checkDigit);
		readBits[0] = Strings.concat("(01)9", readBits[0]);

		int indicator = Convert.toInt32(Strings.substring(bits, 0, 2), 2);
		bits = Strings.remove(bits, 0, 2);
		readBits[0] = Strings.concat(readBits[0],
				Strings.format("(393{0})", new Object[] { Integer.valueOf(indicator) }));

		// The 10-bit value is printed with leading zeros to three digits, for example 36 gives
		// "036".
		int finalWeight = Convert.toInt32(Strings.substring(bits, 0, 10), 2);
		bits = Strings.remove(bits, 0, 10);
		readBits[0] = Strings.concat(readBits[0], Strings.padLeft(Int32.toString(finalWeight), 3, '0'));
		decodeGeneralFields(bits, readBits);
	}

	/**
	 * Decodes the eight seven-bit methods: four 10-bit groups, a 20-bit weight and a 16-bit date,
	 * 76 bits in total. The table index picks the weight tag's first three digits and the date
	 * tag.
	 */
	private static void decode7BitField(String bits, String[] readBits, String mode) {
		String code;
		String identifier;

		// Even indexes use "310" and odd ones "320"; each pair of indexes shares one date tag,
		// "11", "13", "15" or "17".
		switch (modeTable.indexOf(mode)) {
		case 0:
			code = "310";
			identifier = "11";
			break;
		case 1:
			code = "320";
			identifier = "11";
			break;
		case 2:
			code = "310";
			identifier = "13";
			break;
		case 3:
			code = "320";
			identifier = "13";
			break;
		case 4:
			code = "310";
			identifier = "15";
			break;
		case 5:
			code = "320";
			identifier = "15";
			break;
		case 6:
			code = "310";
			identifier = "17";
			break;
		case 7:
			code = "320";
			identifier = "17";
			break;
		default:
			throw new BarCodeRecognitionException("Databar Expanded - unexpected 7bits sub-mode.");
		}

		// The length is checked after the mode, so an unknown mode is reported first.
		if (bits.length() < 76) {
			throw new BarCodeRecognitionException(
					"Databar Expanded - unexpected packed data field for method coding = 01 7 bits.");
		}

		for (int i = 0; i < 4; ++i) {
			int group = Convert.toInt32(Strings.substring(bits, 0, 10), 2);
			bits = Strings.remove(bits, 0, 10);
			readBits[0] = Strings.concat(readBits[0], Strings.padLeft(Int32.toString(group), 3, '0'));
		}

		String checkDigit = "";
		DecodeResult result = new Decoder().decode(BarCodeReadType.DatabarExpanded,
				Strings.concat("9", readBits[0]));
		if (result != null) {
			String restoredCheckDigit = result.getText();
			if (restoredCheckDigit != null) {
				checkDigit = restoredCheckDigit;
			}
		}

		readBits[0] = Strings.concat(readBits[0], checkDigit);
		readBits[0] = Strings.concat("(01)9", readBits[0]);

		// The 20-bit weight is read from a fixed slice, unlike the 0100 and 0101 methods, which
		// parse all remaining bits.
		int weight = Convert.toInt32(Strings.substring(bits, 0, 20), 2);

		bits = Strings.remove(bits, 0, 20);

		// The first of the six padded digits completes the tag and the next five follow it padded
		// to six, for example 123456 gives "(3101)023456" with code "310".
		String stringWeight = Strings.padLeft(Int32.toString(weight), 6, '0');
		readBits[0] = Strings.concat(readBits[0],
				Strings.format("({0}{1})", new Object[] { code, Character.valueOf(stringWeight.charAt(0)) }));
		readBits[0] = Strings.concat(readBits[0],
				Strings.padLeft(Strings.substring(stringWeight, 1, stringWeight.length() - 1), 6, '0'));

		// The date is read before the tag test, so with the no-date value nothing more is
		// appended.
		int dateInfo = Convert.toInt32(Strings.substring(bits, 0, 16), 2);

		// 38400 means no date is encoded
		if (dateInfo == 0b1001011000000000) {
			return;
		}

		// date is packed as year * 384 + (month - 1) * 32 + day
		final int avgDayOfYear = 384;
		final int avgDaysOfMonth = 32;

		// For example, 3983 is 10*384 + 4*32 + 15, giving year 10, month 5 and day 15, written as
		// "(11)100515" for identifier "11".
		int year = dateInfo / avgDayOfYear;
		int monthValue = dateInfo % avgDayOfYear / avgDaysOfMonth + 1;
		int dayValue = dateInfo % avgDaysOfMonth;

		bits = Strings.remove(bits, 0, 16);

		readBits[0] = Strings.concat(readBits[0],
				Strings.format("({0}){1}{2}{3}", new Object[] { identifier,
						Strings.padLeft(Int32.toString(year), 2, '0'),
						Strings.padLeft(Int32.toString(monthValue), 2, '0'),
						Strings.padLeft(Int32.toString(dayValue), 2, '0') }));
	}

	/**
	 * Splits the widths into two left-finder elements, eight check-segment elements, alternating
	 * data groups and two right-finder elements, then returns each eight-width group's value as 12
	 * binary digits. Returns null when a finder width does not match the common factor or a group
	 * has no value.
	 */
	@Override
	String decodeSequence(IntList elements) {
		// Every call replaces all group fields, so a later hasChecksum sees only the latest
		// sequence.
		leftFinder = new IntList();
		leftFinder.addItem(elements.getItem(0));
		leftFinder.addItem(elements.getItem(1));

		dataElements = new IntList();
		for (int i = 2; i < 10; ++i) {
			dataElements.addItem(elements.getItem(i));
		}

		eightBitGroups = new ElementListList();
		fiveBitGroups = new ElementListList();

		// Groups run five, eight, eight, five, eight, eight …: a five-width group follows each
		// second eight-width group. Each step moves the index past the whole group, and the loop
		// ends before the last three elements.
		boolean nextIsFiveBitGroup = true;
		for (int i = 10; i < ((elements.size() - 2) - 1); ++i) {
			if (nextIsFiveBitGroup) {
				fiveBitGroups.addItem(elements.getRange(i, i + 5 - 1));
				i = i + 5 - 1;
				nextIsFiveBitGroup = false;
			} else {
				eightBitGroups.addItem(elements.getRange(i, i + 8 - 1));
				i = i + 8 - 1;
				if ((eightBitGroups.size() % 2) == 0) {
					nextIsFiveBitGroup = true;
				}
			}
		}

		rightFinder = new IntList();
		rightFinder.addItem(elements.getItem(elements.size() - 2));
		rightFinder.addItem(elements.getItem(elements.size() - 1));

		// Both inner finder widths must equal the common factor of all widths, otherwise the row
		// is rejected before any group is read.
		int separator = elements.getCommonFactor();

		if ((leftFinder.getItem(1)) != separator) {
			return null;
		}

		if ((rightFinder.getItem(0)) != separator) {
			return null;
		}

		// Eight-width groups at even positions (0, 2, …) are reversed so each is read in the same
		// direction as its neighbour.
		for (int i = 0; i < eightBitGroups.size(); i += 2) {
			eightBitGroups.getItem(i).reverse();
		}

		// Widths are divided by the common factor before quantizing, so later sums compare
		// module-scaled values.
		dataElements = divideByFactor(dataElements);

		for (int i = 0; i < eightBitGroups.size(); ++i) {
			eightBitGroups.setItem(i, divideByFactor(eightBitGroups.getItem(i)));
		}

		for (int i = 0; i < fiveBitGroups.size(); ++i) {
			fiveBitGroups.setItem(i, divideByFactor(fiveBitGroups.getItem(i)));
		}

		// A group with no matching range gives -1 and any runtime error while measuring gives
		// null, so one bad group rejects the whole row.
		IntList groupsValues = new IntList();
		try {
			for (Object tmpList : eightBitGroups) {
				groupsValues.addItem(Integer.valueOf(getSegmentValue((IntList) tmpList)));
			}

			for (Object value : groupsValues) {
				if (((Integer) value).intValue() == -1) {
					return null;
				}
			}
		} catch (RuntimeException ex) {
			return null;
		}

		// Each group value is written as binary padded to 12 digits, so 413 gives "000110011101";
		// the string length is 12 times the group count.
		String binarySegments = "";
		for (Object segment : groupsValues) {
			binarySegments = Strings.concat(binarySegments,
					Strings.padLeft(Convert.toString(((Integer) segment).intValue(), 2), 12, '0'));
		}

		return binarySegments;
	}

	/**
	 * Recomputes the checksum from the eight-width groups of the last decodeSequence and compares
	 * it with the value of the check segment; decodeSequence must have run first.
	 */
	@Override
	boolean hasChecksum() {
		ElementListList quantizedList = new ElementListList();
		for (Object tmpList : eightBitGroups) {
			quantizedList.addItem(quantize((IntList) tmpList));
		}

		IntList checksums = new IntList();
		for (Object tmpList : quantizedList) {
			int checksum = CheckTable.computeChecksum((IntList) tmpList, quantizedList);
			checksums.addItem(Integer.valueOf(checksum));
		}

		// The weighted sums of all groups are added and reduced modulo 211.
		int checkDigit = checksums.getSum().intValue() % 211;

		// With four eight-width groups this gives 1, so the expected check value is 211 + sum %
		// 211; each further group adds 211.
		int noOfDataBlocks = eightBitGroups.size() + 1 - 4;

		checkDigit = 211 * noOfDataBlocks + checkDigit;

		int segmentValue = getSegmentValue(dataElements);

		return segmentValue == checkDigit;
	}

	/**
	 * Turns one set of widths into a number: the quantized even-index and odd-index sums pick a
	 * ValueRanges row, and the combination counts for each half are joined by the row's multiplier
	 * and offset. Returns -1 when no row matches.
	 */
	private int getSegmentValue(IntList widthsList) {
		IntList widthsQuantized = quantize(widthsList);

		// Elements at positions 0, 2, 4, … form one half and positions 1, 3, 5, … the other; their
		// module sums must equal one row's segmentIndex and parity.
		IntList evenElements = new IntList();
		for (int i = 0; i < widthsQuantized.size(); i += 2) {
			evenElements.addItem(widthsQuantized.getItem(i));
		}

		IntList oddElements = new IntList();
		for (int i = 1; i < widthsQuantized.size(); i += 2) {
			oddElements.addItem(widthsQuantized.getItem(i));
		}

		ValueRanges.RangeEntry rangeEntry = ValueRanges.getInstance().findEntry(evenElements.getSum().intValue(),
				oddElements.getSum().intValue());
		if (rangeEntry == null) {
			return -1;
		}

		// The first half uses the row's groupStart and the second its groupCount as the limit
		// passed to countCombinations; both pass 4 and differ in the last flag.
		int evenSum = countCombinations(evenElements.toArray(new Integer[0]), 4, rangeEntry.groupStart, 0);
		int oddSum = countCombinations(oddElements.toArray(new Integer[0]), 4, rangeEntry.groupCount, 1);
		return rangeEntry.computeValue(evenSum, oddSum);
	}

	/**
	 * Needs at least 7 widths. Each pair of adjacent widths is rounded to a whole number of
	 * modules (2..9) out of 17, measured against the total width. A pair outside those bands keeps
	 * its raw width, and the result is passed to expandPattern.
	 */
	private IntList quantize(IntList widthsList) {
		final double modules = 17;
		IntList symbolCharacter = new IntList();
		for (int i = 0; i < 6; ++i) {
			symbolCharacter.addItem(widthsList.getItem(i) + widthsList.getItem(i + 1));
		}

		// The total of all the widths is the 17-module reference; with a total of 170, one module
		// is 10, so a pair of width 40 falls in [35, 45) and becomes 4.
		int characterStartX = (int) widthsList.getSum();

		for (int i = 0; i < symbolCharacter.size(); ++i) {
			int sym = (int) symbolCharacter.getItem(i);

			if (((1.5 * characterStartX) / modules <= sym) && (sym < (2.5 * characterStartX) / modules)) {
				symbolCharacter.setItem(i, 2);
			}

			if (((2.5 * characterStartX) / modules <= sym) && (sym < (3.5 * characterStartX) / modules)) {
				symbolCharacter.setItem(i, 3);
			}

			if (((3.5 * characterStartX) / modules <= sym) && (sym < (4.5 * characterStartX) / modules)) {
				symbolCharacter.setItem(i, 4);
			}

			if (((4.5 * characterStartX) / modules <= sym) && (sym < (5.5 * characterStartX) / modules)) {
				symbolCharacter.setItem(i, 5);
			}

			if (((5.5 * characterStartX) / modules <= sym) && (sym < (6.5 * characterStartX) / modules)) {
				symbolCharacter.setItem(i, 6);
			}

			if (((6.5 * characterStartX) / modules <= sym) && (sym < (7.5 * characterStartX) / modules)) {
				symbolCharacter.setItem(i, 7);
			}

			if (((7.5 * characterStartX) / modules <= sym) && (sym < (8.5 * characterStartX) / modules)) {
				symbolCharacter.setItem(i, 8);
			}

			if (((8.5 * characterStartX) / modules <= sym) && (sym < (9.5 * characterStartX) / modules)) {
				symbolCharacter.setItem(i, 9);
			}
		}

		return expandPattern(symbolCharacter, 17, 4);
	}

	/**
	 * Weight tables for the group checksum: 24 rows of eight weights, one odd and one even row for
	 * each value 1..12, plus symbol-count ranges that pick which row value each group position
	 * uses.
	 */
	static class CheckTable {
		private final TypedList<DataBarExpandedReader.CheckTable.TableEntry> entries;

		/**
		 * value and isEven together pick one row; weights holds one weight per position in an
		 * eight-width group.
		 */
		static class TableEntry {
			int value;
			boolean isEven;
			int[] weights;

			public TableEntry(int value, boolean isEven, int[] weights) {
				this.value = value;
				this.isEven = isEven;
				this.weights = weights;
			}
		}

		private final TypedList<DataBarExpandedReader.CheckTable.SymbolRange> symbolRanges;

		/**
		 * Covers one band of symbol counts; weights[k] is the row value used by the k-th pair of
		 * groups.
		 */
		static class SymbolRange {
			int minSymbols;
			int maxSymbols;
			int[] weights;

			public SymbolRange(int minSymbols, int maxSymbols, int[] weights) {
				this.minSymbols = minSymbols;
				this.maxSymbols = maxSymbols;
				this.weights = weights;
			}
		}

		private CheckTable() {
			entries = new TypedList<TableEntry>();
			entries.addItem(new TableEntry(1, true, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }));
			entries.addItem(new TableEntry(1, false, new int[] { 1, 3, 9, 27, 81, 32, 96, 77 }));
			entries.addItem(new TableEntry(2, true, new int[] { 20, 60, 180, 118, 143, 7, 21, 63 }));
			entries.addItem(new TableEntry(2, false, new int[] { 189, 145, 13, 39, 117, 140, 209, 205 }));
			entries.addItem(new TableEntry(3, true, new int[] { 193, 157, 49, 147, 19, 57, 171, 91 }));
			entries.addItem(new TableEntry(3, false, new int[] { 62, 186, 136, 197, 169, 85, 44, 132 }));
			entries.addItem(new TableEntry(4, true, new int[] { 185, 133, 188, 142, 4, 12, 36, 108 }));
			entries.addItem(new TableEntry(4, false, new int[] { 113, 128, 173, 97, 80, 29, 87, 50 }));
			entries.addItem(new TableEntry(5, true, new int[] { 150, 28, 84, 41, 123, 158, 52, 156 }));
			entries.addItem(new TableEntry(5, false, new int[] { 46, 138, 203, 187, 139, 206, 196, 166 }));
			entries.addItem(new TableEntry(6, true, new int[] { 76, 17, 51, 153, 37, 111, 122, 155 }));
			entries.addItem(new TableEntry(6, false, new int[] { 43, 129, 176, 106, 107, 110, 119, 146 }));
			entries.addItem(new TableEntry(7, true, new int[] { 16, 48, 144, 10, 30, 90, 59, 177 }));
			entries.addItem(new TableEntry(7, false, new int[] { 109, 116, 137, 200, 178, 112, 125, 164 }));
			entries.addItem(new TableEntry(8, true, new int[] { 70, 210, 208, 202, 184, 130, 179, 115 }));
			entries.addItem(new TableEntry(8, false, new int[] { 134, 191, 151, 31, 93, 68, 204, 190 }));
			entries.addItem(new TableEntry(9, true, new int[] { 148, 22, 66, 198, 172, 94, 71, 2 }));
			entries.addItem(new TableEntry(9, false, new int[] { 6, 18, 54, 162, 64, 192, 154, 40 }));
			entries.addItem(new TableEntry(10, true, new int[] { 120, 149, 25, 75, 14, 42, 126, 167 }));
			entries.addItem(new TableEntry(10, false, new int[] { 79, 26, 78, 23, 69, 207, 199, 175 }));
			entries.addItem(new TableEntry(11, true, new int[] { 103, 98, 83, 38, 114, 131, 182, 124 }));
			entries.addItem(new TableEntry(11, false, new int[] { 161, 61, 183, 127, 170, 88, 53, 159 }));
			entries.addItem(new TableEntry(12, true, new int[] { 55, 165, 73, 8, 24, 72, 5, 15 }));
			entries.addItem(new TableEntry(12, false, new int[] { 45, 135, 194, 160, 58, 174, 100, 89 }));

			symbolRanges = new TypedList<DataBarExpandedReader.CheckTable.SymbolRange>();
			// A count of 4 uses row values 1 and 2; counts 5 and 6 use 1, 4 and 3, and so on up to
			// counts 21 and 22.
			symbolRanges.addItem(new SymbolRange(4, 4, new int[] { 1, 2 }));
			symbolRanges.addItem(new SymbolRange(5, 6, new int[] { 1, 4, 3 }));
			symbolRanges.addItem(new SymbolRange(7, 8, new int[] { 1, 6, 3, 8 }));
			symbolRanges.addItem(new SymbolRange(9, 10, new int[] { 1, 10, 3, 8, 5 }));
			symbolRanges.addItem(new SymbolRange(11, 12, new int[] { 1, 10, 3, 8, 7, 12 }));
			symbolRanges.addItem(new SymbolRange(13, 14, new int[] { 1, 10, 3, 8, 9, 12, 11 }));
			symbolRanges.addItem(new SymbolRange(15, 16, new int[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
			symbolRanges.addItem(new SymbolRange(17, 18, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 9 }));
			symbolRanges.addItem(new SymbolRange(19, 20, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 }));
			symbolRanges.addItem(new SymbolRange(21, 22, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 9, 12, 11 }));
		}

		private static CheckTable instance;

		static CheckTable getInstance() {
			CheckTable result = CheckTable.instance;
			if (result == null) {
				result = CheckTable.instance = new CheckTable();
			}
			return result;
		}

		/**
		 * With five symbols (four groups): group 1 is odd in pair 1 with row value 1, group 2 is
		 * even in pair 2 with value 4, group 3 is odd with 4, and group 4 is even with 3; the
		 * weight at indexInGroup is returned, or -1 when no row matches.
		 */
		int getValue(int noOfGroup, int indexInGroup, int noOfElements) {
			boolean isEven = (noOfGroup % 2) == 0;
			int symbolPair = (noOfGroup / 2) + 1;

			int totalSymbols = findRange(noOfElements + 1).weights[symbolPair - 1];

			for (TableEntry entry : entries) {
				if ((entry.value == totalSymbols) && (entry.isEven == isEven)) {
					return entry.weights[indexInGroup];
				}
			}

			return -1;
		}

		/**
		 * Multiplies each width of one group by its weight and adds them; the group's 1-based
		 * position comes from indexOf in the list, and a missing weight throws.
		 */
		static int computeChecksum(IntList element, ElementListList list) {
			CheckTable checkTable = CheckTable.getInstance();

			int checksumForElementInList = 0;
			for (int j = 0; j < element.size(); ++j) {
				int weight = checkTable.getValue(list.indexOf(element) + 1, j, list.size());
				if (weight == -1) {
					throw new BarCodeRecognitionException(Strings.format(
							"Unable to calculate checksum for {0} symbology.",
							new Object[] { Long.valueOf(35184372088832L) }));
				}

				checksumForElementInList += element.getItem(j) * weight;
			}

			return checksumForElementInList;
		}

		/**
		 * Returns the first band holding the count; counts outside 4..22, that is fewer than three
		 * or more than 21 groups, throw.
		 */
		private SymbolRange findRange(int elementsCount) {
			for (SymbolRange current : symbolRanges) {
				if ((elementsCount >= current.minSymbols) && (elementsCount <= current.maxSymbols)) {
					return current;
				}
			}

			throw new BarCodeRecognitionException("Databar Expanded - unexpected symbols count.");
		}
	}

	/**
	 * Maps the module sums of a group's two halves to the row used to build its value; five rows
	 * cover even sums 12, 10, 8, 6 and 4, each paired with an odd sum that brings the total to 17.
	 */
	static class ValueRanges {
		private final TypedList<DataBarExpandedReader.ValueRanges.RangeEntry> entries;

		/**
		 * offset is the first value of the row's range and multiplier scales the first half's
		 * count; in every row the offset equals indexStart.
		 */
		static class RangeEntry {
			private int valueStart;
			private int indexStart;
			private int valueEnd;
			private final int offset;
			int segmentIndex;
			int parity;
			int groupStart;
			int groupCount;
			private int rangeStart;
			private final int multiplier;

			public RangeEntry(int valueStart, int indexStart, int valueEnd, int offset, int segmentIndex, int parity,
					int groupStart, int groupCount, int rangeStart, int multiplier) {
				this.valueStart = valueStart;
				this.indexStart = indexStart;
				this.valueEnd = valueEnd;
				this.offset = offset;
				this.segmentIndex = segmentIndex;
				this.parity = parity;
				this.groupStart = groupStart;
				this.groupCount = groupCount;
				this.rangeStart = rangeStart;
				this.multiplier = multiplier;
			}

			/**
			 * For example, in the third row, left 10 and right 7 give 10 * 52 + 7 + 1388 = 1915.
			 */
			public int computeValue(int left, int right) {
				return (left * multiplier) + right + offset;
			}
		}

		private ValueRanges() {
			entries = new TypedList<RangeEntry>();
			entries.addItem(new RangeEntry(1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
			entries.addItem(new RangeEntry(2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
			entries.addItem(new RangeEntry(3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
			entries.addItem(new RangeEntry(4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
			entries.addItem(new RangeEntry(5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));
		}

		private static ValueRanges instance;

		static ValueRanges getInstance() {
			ValueRanges result = ValueRanges.instance;
			if (result == null) {
				result = ValueRanges.instance = new ValueRanges();
			}
			return result;
		}

		/**
		 * Needs both sums to match exactly; returns the first such row, or null, which
		 * getSegmentValue turns into -1.
		 */
		RangeEntry findEntry(int left, int right) {
			for (RangeEntry entry : entries) {
				if ((entry.segmentIndex == left) && (entry.parity == right)) {
					return entry;
				}
			}

			return null;
		}
	}
}
