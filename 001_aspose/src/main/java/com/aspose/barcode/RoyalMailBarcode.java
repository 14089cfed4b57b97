/*
 * Builds Royal Mail four-state bar data. The text is wrapped in parentheses, and a check character
 * taken from a 6×6 grid is added unless the text already ends with ")". Each alphanumeric
 * character expands to an eight-letter pattern between "AB" and "F", and the letters are then
 * mapped to output symbols. The bar width and height are read in millimetres and replaced by
 * defaults outside their ranges. The bar offset is derived from the final height.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Character;

/**
 * Royal Mail Barcode class.
 *
 */

class RoyalMailBarcode extends BarCodeRenderer {

    /**
     * The row weight of each character in 0–9A–Z, by its index in that alphabet. Together with
     * columnWeights it places the character in the grid for the check sum.
     */
    private static final int[] rowWeights = new int[] {
        1, 1, 1, 1, 1, 1,
        2, 2, 2, 2, 2, 2,
        3, 3, 3, 3, 3, 3,
        4, 4, 4, 4, 4, 4,
        5, 5, 5, 5, 5, 5,
        0, 0, 0, 0, 0, 0,
    };


    /**
     * Entries 5, 11, …, 35 have a column weight of 0 and add nothing to the column sum.
     */
    private static final int[] columnWeights = new int[] {
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
    };


    /**
     * The check character is the entry at [rows mod 6][columns mod 6], where a remainder of 0
     * counts as 6.
     */
    private static final String[] gridChars = new String[] {
        "012345",
        "6789AB",
        "CDEFGH",
        "IJKLMN",
        "OPQRST",
        "UVWXYZ",
    };


    /**
     * The entry at index i is the pattern for the i-th character of 0–9A–Z. Each entry has eight
     * letters.
     */
    private static final String[] symbolPatterns = new String[] {
        "TBTBFBFB",
        "TBDBABFB",
        "TBDBFBAB",
        "DBTBABFB",
        "DBTBFBAB",
        "DBDBABAB",
        "TBABDBFB",
        "TBFBTBFB",
        "TBFBDBAB",
        "DBABTBFB",
        "DBABDBAB",
        "DBFBTBAB",
        "TBABFBDB",
        "TBFBABDB",
        "TBFBFBTB",
        "DBABABDB",
        "DBABFBTB",
        "DBFBABTB",
        "ABTBDBFB",
        "ABDBTBFB",
        "ABDBDBAB",
        "FBTBTBFB",
        "FBTBDBAB",
        "FBDBTBAB",
        "ABTBFBDB",
        "ABDBABDB",
        "ABDBFBTB",
        "FBTBABDB",
        "FBTBFBTB",
        "FBDBABTB",
        "ABABDBDB",
        "ABFBTBDB",
        "ABFBDBTB",
        "FBABTBDB",
        "FBABDBTB",
        "FBFBTBTB",
    };


    RoyalMailBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    void calculateBarWidth() {
        float f = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(),
                getBuilder().getResolution().getDpiX(),
                getBuilder().getxDimension());

        // A width outside 0.38–0.63 mm is replaced by 0.55 mm and rounded to whole pixels.
        if (f < 0.38f || f > 0.63f) {
            f = 0.55f;
        }

        getMetrics().setBarWidth(
            (int)(UnitConverter.toPixels(6,
                    getBuilder().getResolution().getDpiX(),
                    f) + 0.5));
    }

    @Override
    void calculateBarHeight() {
        float f = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(),
                getBuilder().getResolution().getDpiY(),
                getBuilder().getBarHeight());

        // A height outside 4.22–5.84 mm is replaced by 5.03 mm.
        if (f < 4.22f || f > 5.84f) {
            f = 5.03f;
        }

        getMetrics().setBarHeight(
            (int)(UnitConverter.toPixels(6,
                    getBuilder().getResolution().getDpiY(),
                    f) + 0.5));

        // The offset keeps 3.15/5.03 of the height. For a height of 60 px, 60×0.6262+0.5 is 38.07,
        // which truncates to 38, so the offset is 22.
        getMetrics().setBarOffset(getMetrics().getBarHeight() - (int)(getMetrics().getBarHeight() * 3.15f / 5.03f + 0.5));
    }

    String encode(String s) {
        if (s == null) {
            return "";
        }
        String s1 = "";
        TextBuilder stringbuilder = new TextBuilder();

        try {
            // Brackets are only added where they are missing. If the text already ends with ")",
            // no check character is computed.
            if (!StringExtensions.startsWith(s, "(")) {
                s1 = "(";
            }

            s1 = StringExtensions.concat(new String[]{s1, s});

            if (!StringExtensions.endsWith(s, ")")) {
                String s2 = computeCheckChar(s);
                s1 = StringExtensions.concat(new String[]{s1, s2, ")"});
            }

            stringbuilder.append("AB");

		// The loop runs from index 1 to length-2, which skips the two outer brackets. Characters
		// outside 0–9A–Z, such as lowercase letters, add no pattern.
		for(int i = 1; i < s1.length() - 1; i++) {
			int index = StringExtensions.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ", s1.charAt(i));

			if (index >= 0) {
				stringbuilder.append(symbolPatterns[index]);
			}
		}

            stringbuilder.append("F");
        } catch (BarCodeException barcodeexception) {
            return "";
        }

        s1 = stringbuilder.toString();
        TextBuilder sb = new TextBuilder();

        // Only the five pattern letters are kept. A and D and T pass through unchanged, F becomes
        // '1' and B becomes '0'. So "TBTBFBFB" becomes "T0T01010".
        for(int i = 0; i < s1.length(); i++) {
            char c = s1.charAt(i);

            if (c == 65) {
                sb.append('A');
            } else if (c == 68) {
                sb.append('D');
            } else if (c == 84) {
                sb.append('T');
            } else if (c == 70) {
                sb.append('1');
            } else if (c == 66) {
                sb.append('0');
            }
        }

        // The code text is the caller's input as given, without the added brackets or check
        // character.
        setCodeText(s);

        return sb.toString();
    }

    private String computeCheckChar(String s) {
        int sumRows = 0;
        int sumColumns = 0;

	// Characters outside the alphabet, including brackets, are skipped, so they do not change
	// either sum.
	for(int i = 0; i < s.length(); i ++) {
		int index = StringExtensions.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ",
		                                  s.charAt(i));

		if (index >= 0) {
			sumRows += rowWeights[index];
			sumColumns += columnWeights[index];
		}
	}

        // Example: for "AB", 'A' at index 10 adds row 2 and column 5, and 'B' at index 11 adds row
        // 2 and column 0. The sums are 4 and 5, which selects "IJKLMN"[4], that is 'M'.
        int k = sumRows % 6;
        int i1 = sumColumns % 6;

        if (k == 0) {
            k = 6;
        }
        if (i1 == 0) {
            i1 = 6;
        }

        char c = gridChars[k - 1].charAt(i1 - 1);

        return StringExtensions.concat(new Object[]{"", _Character.valueOf(c)});
    }



}
