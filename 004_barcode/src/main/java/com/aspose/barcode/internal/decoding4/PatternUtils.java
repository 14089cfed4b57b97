package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decoderesult.IndexedResult;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the unmasked data codewords (0..112) of a DotCode symbol into its text: code sets A, B
 * and C (digit pairs), binary groups (five base-259 values in six base-103 codewords), shifts and
 * latches between them, FNC1, the FNC2 escape (ECI) and the message headers. It reads what
 * dotcode.DotCodeEncoder writes.
 */
public class PatternUtils {
	private static final int SET_A = 1;
	private static final int SET_B = 2;
	private static final int SET_C = 3;
	private static final int BINARY = 4;

	private static final char RS = (char) 0x1E;
	private static final char GS = (char) 0x1D;
	private static final char EOT = (char) 0x04;

	/**
	 * Returns one DotCode result with the decoded text and the given corners. With validateCodeset
	 * a codeword sequence that does not fit its code set (a truncated shift or escape, a binary
	 * value above 258) gives an empty list; without it such codewords are skipped.
	 */
	public static List<IndexedResult> decodeBytes(byte[] bytes, Corners corners, boolean validateCodeset) {
		List<IndexedResult> results = new ArrayList<IndexedResult>();
		int[] cw = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			cw[i] = bytes[i] & 0xFF;
		}

		StringBuilder text = new StringBuilder();
		String trailer = "";
		int mode = SET_C;
		int shiftMode = 0;
		int shiftCount = 0;
		int i = 0;
		while (i < cw.length) {
			int c = cw[i];
			if (c > 112) {
				if (validateCodeset) {
					return results;
				}
				i++;
				continue;
			}
			boolean shifted = shiftCount > 0;
			int current = shifted ? shiftMode : mode;
			boolean start = i == 0 || (text.length() == 0 && trailer.length() == 0);
			int next = i + 1;
			boolean unit = true;

			if (current == BINARY) {
				if (c < 103) {
					int end = i;
					while (end < cw.length && cw[end] < 103) {
						end++;
					}
					if (!appendBinary(cw, i, end, text, validateCodeset)) {
						return results;
					}
					i = end;
					continue;
				}
				unit = false;
				if (c <= 108) {
					shiftMode = SET_C;
					shiftCount = c - 101;
				} else if (c == 109) {
					mode = SET_A;
				} else if (c == 110) {
					mode = SET_B;
				} else if (c == 111) {
					mode = SET_C;
				} else {
					text.append(trailer);
					trailer = "";
					mode = SET_C;
				}
				i = next;
				continue;
			}

			if (c == 107) {
				if (!start) {
					text.append("<FNC1>");
				}
			} else if (c == 108) {
				int[] eci = readEscape(cw, next);
				if (eci == null) {
					if (validateCodeset) {
						return results;
					}
					break;
				}
				text.append(String.format("\\%06d", eci[0]));
				next = eci[1];
			} else if (c == 109) {
				// Reader initialisation at the start, else the end of a segment; no text.
				text.append(trailer);
				trailer = "";
				mode = SET_C;
				shiftCount = 0;
				unit = false;
			} else if (c == 110 || c == 111) {
				if (next >= cw.length) {
					if (validateCodeset) {
						return results;
					}
					break;
				}
				String value = c == 110 ? setAChar(cw[next]) : setBChar(cw[next]);
				if (value == null || value.length() != 1) {
					if (validateCodeset) {
						return results;
					}
				} else {
					text.append((char) (value.charAt(0) + 0x80));
				}
				next++;
			} else if (c == 112) {
				mode = BINARY;
				shiftCount = 0;
				unit = false;
			} else if (current == SET_C) {
				if (c < 100) {
					text.append((char) ('0' + c / 10)).append((char) ('0' + c % 10));
				} else if (c == 100) {
					// GS1 date: "17", three digit pairs, "10"
					if (next + 3 > cw.length || cw[next] > 99 || cw[next + 1] > 99 || cw[next + 2] > 99) {
						if (validateCodeset) {
							return results;
						}
						break;
					}
					text.append("17");
					for (int k = 0; k < 3; k++) {
						text.append((char) ('0' + cw[next + k] / 10)).append((char) ('0' + cw[next + k] % 10));
					}
					text.append("10");
					next += 3;
				} else if (c == 101) {
					mode = SET_A;
					unit = false;
				} else if (c <= 105) {
					shiftMode = SET_B;
					shiftCount = c - 101;
					unit = false;
				} else {
					// Latch B; at the start of a message it may open a header.
					mode = SET_B;
					unit = false;
					if (start && next < cw.length && cw[next] >= 97 && cw[next] <= 100) {
						int header = cw[next];
						if (header == 100) {
							text.append("[)>").append(RS);
							trailer = String.valueOf(EOT);
						} else {
							text.append("[)>").append(RS).append(header == 97 ? "05" : header == 98 ? "06" : "12").append(GS);
							trailer = String.valueOf(RS) + EOT;
						}
						next++;
					}
				}
			} else {
				// Code sets A and B
				if (current == SET_A && c <= 95) {
					text.append(setAChar(c));
				} else if (current == SET_B && c <= 100) {
					text.append(setBChar(c));
				} else if (current == SET_A && c <= 101) {
					shiftMode = SET_B;
					shiftCount = c - 95;
					unit = false;
				} else if (current == SET_A && c == 102) {
					mode = SET_B;
					unit = false;
				} else if (current == SET_B && c == 101) {
					shiftMode = SET_A;
					shiftCount = 1;
					unit = false;
				} else if (current == SET_B && c == 102) {
					mode = SET_A;
					unit = false;
				} else if (c <= 105) {
					shiftMode = SET_C;
					shiftCount = c - 101;
					unit = false;
				} else {
					mode = SET_C;
					unit = false;
				}
			}

			// A unit read under a shift counts it down; a shift codeword itself does not.
			if (unit && shifted) {
				shiftCount--;
			}
			i = next;
		}
		text.append(trailer);

		IndexedResult result = new IndexedResult(DecodeType.DOT_CODE, text.toString());
		result.geometry = corners;
		results.add(result);
		return results;
	}

	/** Code set A: 0..63 are 0x20..0x5F and 64..95 are 0x00..0x1F. */
	private static String setAChar(int c) {
		if (c < 64) {
			return String.valueOf((char) (c + 0x20));
		}
		if (c <= 95) {
			return String.valueOf((char) (c - 0x40));
		}
		return null;
	}

	/** Code set B: 0..95 are 0x20..0x7F, 96 is CR LF, 97..100 are TAB, FS, GS and RS. */
	private static String setBChar(int c) {
		if (c <= 95) {
			return String.valueOf((char) (c + 0x20));
		}
		switch (c) {
			case 96:
				return "\r\n";
			case 97:
				return "\t";
			case 98:
				return String.valueOf((char) 0x1C);
			case 99:
				return String.valueOf(GS);
			case 100:
				return String.valueOf(RS);
			default:
				return null;
		}
	}

	/**
	 * Reads the ECI number after an FNC2: one codeword below 40 is the number itself, else three
	 * codewords give (c1 - 40) * 12769 + c2 * 113 + c3 + 40. Returns the number and the index past
	 * it, or null when the codewords run out.
	 */
	private static int[] readEscape(int[] cw, int from) {
		if (from >= cw.length) {
			return null;
		}
		if (cw[from] < 40) {
			return new int[] { cw[from], from + 1 };
		}
		if (from + 3 > cw.length) {
			return null;
		}
		return new int[] { (cw[from] - 40) * 12769 + cw[from + 1] * 113 + cw[from + 2] + 40, from + 3 };
	}

	/**
	 * Appends the values of the binary codewords cw[from..end): every six codewords hold five
	 * base-259 values, a shorter last group of n codewords holds n-1 values. 256 is FNC1
	 * and 257 an FNC2 escape whose ECI number follows as values. Returns false when
	 * validateCodeset is set and a value is out of range.
	 */
	private static boolean appendBinary(int[] cw, int from, int end, StringBuilder text, boolean validateCodeset) {
		List<Integer> values = new ArrayList<Integer>();
		int i = from;
		while (i < end) {
			int count = Math.min(6, end - i);
			long value = 0;
			for (int k = 0; k < count; k++) {
				value = value * 103 + cw[i + k];
			}
			List<Integer> group = new ArrayList<Integer>();
			if (count == 6) {
				for (int k = 0; k < 5; k++) {
					group.add(0, (int) (value % 259));
					value /= 259;
				}
			} else {
				for (int k = 0; k < count - 1; k++) {
					group.add(0, (int) (value % 259));
					value /= 259;
				}
			}
			if (value > 0 && validateCodeset) {
				return false;
			}
			values.addAll(group);
			i += count;
		}
		for (int k = 0; k < values.size(); k++) {
			int v = values.get(k);
			if (v < 256) {
				text.append((char) v);
			} else if (v == 256) {
				if (text.length() > 0) {
					text.append("<FNC1>");
				}
			} else if (v == 257) {
				if (k + 1 >= values.size()) {
					if (validateCodeset) {
						return false;
					}
					break;
				}
				int eci = values.get(++k);
				if (eci >= 40) {
					if (k + 2 >= values.size()) {
						if (validateCodeset) {
							return false;
						}
						break;
					}
					eci = (eci - 40) * 12769 + values.get(k + 1) * 113 + values.get(k + 2) + 40;
					k += 2;
				}
				text.append(String.format("\\%06d", eci));
			}
		}
		return true;
	}
}
