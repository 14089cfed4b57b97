package com.aspose.barcode.internal.gs1composite;

import com.aspose.barcode.internal.format.ValueFormatter;
import com.aspose.barcode.internal.lists.IntegerList;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.ms.System.Convert;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Provides auxiliary methods.
 */
public class BarcodeStrings {
	/**
	 * Converts a list of integers to a string representation.
	 *
	 * @param values A list of values.
	 * @return A string representation of a list of values.
	 */
	public static String FormatValues(IntegerList values) {
		return ValueFormatter.format(values.toArray(new Integer[0]));
	}

	public static String formatValues(IntegerList values) {
		return FormatValues(values);
	}

	/**
	 * Converts a string to a string of bits, eight bits per character.
	 *
	 * @param value A string.
	 * @return A string of '0' and '1' characters.
	 */
	public static String ToBitString(String value) {
		TextBuilder sb = new TextBuilder();
		for (int i = 0; i < value.length(); i++) {
			// Each char is truncated to its low 8 bits, so characters above 255 lose their high
			// bits.
			String bin = Convert.toBaseString((byte) value.charAt(i) & 255, 2);
			// Pads to exactly 8 digits with '0'. For example, 'A' (65) gives "1000001", which
			// becomes "01000001".
			bin = StringUtils.padRight(bin, 8, (char) 48); // left filling with zeroes to the width of a byte
			sb.append(bin);
		}
		return sb.toString();
	}

	public static String toBitString(String value) {
		return ToBitString(value);
	}

}
