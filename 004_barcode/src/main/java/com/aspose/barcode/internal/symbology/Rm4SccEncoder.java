package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * RM4SCC, the Royal Mail 4-state customer code, as the old API's Royal Mail barcode draws it: a
 * start bar, four bars per character of the 36-character alphabet, the check character made from
 * the row and column weights, and a stop bar. Dutch KIX uses the same characters without start,
 * stop and check. Bars are T (tracker), D (descender), A (ascender) and 1 (full), each followed by
 * a '0' gap.
 */
public class Rm4SccEncoder extends SymbologyBase {
    public static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Row and column weight of each character, indexed by its position in the alphabet.
     */
    public static final int[] rowWeights = {
            1, 1, 1, 1, 1, 1,
            2, 2, 2, 2, 2, 2,
            3, 3, 3, 3, 3, 3,
            4, 4, 4, 4, 4, 4,
            5, 5, 5, 5, 5, 5,
            0, 0, 0, 0, 0, 0,
    };

    public static final int[] columnWeights = {
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
    };

    public static final String[] gridChars = {"012345", "6789AB", "CDEFGH", "IJKLMN", "OPQRST", "UVWXYZ"};

    /**
     * Four bars per character, each followed by a gap (B); F is a full bar.
     */
    public static final String[] symbolPatterns = {
            "TBTBFBFB", "TBDBABFB", "TBDBFBAB", "DBTBABFB", "DBTBFBAB", "DBDBABAB",
            "TBABDBFB", "TBFBTBFB", "TBFBDBAB", "DBABTBFB", "DBABDBAB", "DBFBTBAB",
            "TBABFBDB", "TBFBABDB", "TBFBFBTB", "DBABABDB", "DBABFBTB", "DBFBABTB",
            "ABTBDBFB", "ABDBTBFB", "ABDBDBAB", "FBTBTBFB", "FBTBDBAB", "FBDBTBAB",
            "ABTBFBDB", "ABDBABDB", "ABDBFBTB", "FBTBABDB", "FBTBFBTB", "FBDBABTB",
            "ABABDBDB", "ABFBTBDB", "ABFBDBTB", "FBABTBDB", "FBABDBTB", "FBFBTBTB",
    };

    public Rm4SccEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String render(String text) {
        boolean kix = getSettings().getEncodeType().equals(EncodeTypes.DUTCH_KIX);
        String data = text;
        StringBuilder symbols = new StringBuilder();
        if (!kix) {
            // A text that already ends with ")" carries its own check character.
            if (!StringHelper.endsWith(text, ")")) {
                setCheckDigits(computeCheckChar(text));
                data = text + getText();
            }
            symbols.append("AB");
        }
        // Characters outside the alphabet, brackets and lower case included, are dropped.
        for (int i = 0; i < data.length(); i++) {
            int index = ALPHABET.indexOf(data.charAt(i));
            if (index >= 0) {
                symbols.append(symbolPatterns[index]);
            }
        }
        if (!kix) {
            symbols.append("F");
        }
        setEncodedText(text);
        return symbols.toString().replace('F', '1').replace('B', '0');
    }

    /**
     * The sums of the row and of the column weights, each taken modulo 6 with 0 standing for 6,
     * pick the check character from the grid.
     */
    public static String computeCheckChar(String text) {
        int sumRows = 0;
        int sumColumns = 0;
        for (int i = 0; i < text.length(); i++) {
            int index = ALPHABET.indexOf(text.charAt(i));
            if (index >= 0) {
                sumRows += rowWeights[index];
                sumColumns += columnWeights[index];
            }
        }
        int row = sumRows % 6;
        int column = sumColumns % 6;
        if (row == 0) {
            row = 6;
        }
        if (column == 0) {
            column = 6;
        }
        return String.valueOf(gridChars[row - 1].charAt(column - 1));
    }
}
