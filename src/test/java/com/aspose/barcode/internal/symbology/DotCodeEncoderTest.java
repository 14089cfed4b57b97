package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.DotCodeSettings;
import org.junit.Test;

public class DotCodeEncoderTest {
    private static DotCodeSettings settings(int columns) {
        DotCodeSettings settings = new DotCodeSettings();
        settings.setEncodeType(EncodeTypes.DOT_CODE);
        settings.setEncodeMode(DotCodeEncodeMode.AUTO);
        settings.setEciEncoding(26);
        settings.setRows(-1);
        settings.setColumns(columns);
        return settings;
    }

    /** A GS1 symbol laid out dot for dot as another DotCode implementation lays it out. */
    @Test
    public void gs1SymbolMatchesReferenceLayout() {
        DotCodeSettings settings = settings(-1);
        settings.setEncodeType(EncodeTypes.GS_1_DOT_CODE);
        Gs1DotCodeEncoder encoder = new Gs1DotCodeEncoder(settings);
        String[] rows = encoder.render("(01)12345678901231").split("\n");
        assertArrayEquals(new String[] {
                "100010001010001000001", "010101010101000101010", "001000000010000010100",
                "000000010000010101000", "001010101000001000001", "010000010100010000010",
                "000010000010101010100", "000101010101010000000", "101010001010000000101",
                "010001000001010100010", "000010101000101010100", "010000000001000101000",
                "101000100010000000100", "010101000001000101000"}, rows);
        assertEquals("(01)12345678901231", encoder.getTitle());
    }

    /**
     * Reads the codewords back out of the dots: every dot stands where row + column is even (so no
     * two dots touch), the check words of each interleaved block are roots 3^1..3^n of the code
     * over GF(113), and the unmasked data is the text's codewords followed by pad codewords.
     */
    @Test
    public void dotsCarryCheckedCodewordsOfTheText() {
        checkSymbol(new DotCodeEncoder(settings(30)).render("Hello World"), "Hello World", 30);
        String digits = "1234567890";
        for (int i = 0; i < 4; i++) {
            digits += digits;
        }
        // 160 digits: FNC1 and 80 digit pairs need more than 112 codewords, so two blocks
        checkSymbol(new DotCodeEncoder(settings(-1)).render(digits), com.aspose.barcode.internal.dotcode.DotCodeEncoder.ESCAPE_FNC1 + digits, 0);
    }

    /**
     * Binary mode turns each group of n bytes (5 at most) into n + 1 base-103 codewords, leading
     * zeros included: 5 x 0x80 is 49 90 37 31 51 40, and a space before 0x80 is 32 * 259 + 128 =
     * 8416, which is 0 81 73.
     */
    @Test
    public void binaryGroupKeepsItsLeadingZeroCodeword() {
        String encoded = new com.aspose.barcode.internal.dotcode.DotCodeEncoder().encode("\u0080\u0080\u0080\u0080\u0080 \u0080", new boolean[1]);
        // 112 latches to binary mode
        assertEquals(new String(new char[] {112, 49, 90, 37, 31, 51, 40, 0, 81, 73}), encoded);
    }

    private static void checkSymbol(String pattern, String text, int columns) {
        String[] rows = pattern.split("\n");
        int height = rows.length;
        int width = rows[0].length();
        if (columns > 0) {
            assertEquals(columns, width);
        }
        assertTrue((width + height) % 2 == 1 && width >= 5 && height >= 5);
        for (int y = 0; y < height; y++) {
            assertEquals(width, rows[y].length());
            for (int x = 0; x < width; x++) {
                assertFalse(rows[y].charAt(x) == '1' && (x + y) % 2 == 1);
            }
        }

        // Unfold: odd heights row by row from the bottom, even heights column by column; the six
        // corner places come last.
        StringBuilder stream = new StringBuilder();
        int outer = height % 2 == 1 ? height : width;
        int inner = height % 2 == 1 ? width : height;
        for (int i = 0; i < outer; i++) {
            for (int j = 0; j < inner; j++) {
                int x = height % 2 == 1 ? j : i;
                int y = height % 2 == 1 ? height - 1 - i : j;
                if ((x + y) % 2 == 0 && !DotCodeEncoder.isCorner(x, height % 2 == 1 ? height - 1 - y : y, width, height)) {
                    stream.append(rows[y].charAt(x));
                }
            }
        }
        int[][] corners = height % 2 == 1
                ? new int[][] {{width - 2, 0}, {width - 2, height - 1}, {width - 1, 1}, {width - 1, height - 2}, {0, 0}, {0, height - 1}}
                : new int[][] {{width - 1, height - 2}, {0, height - 2}, {width - 2, height - 1}, {1, height - 1}, {width - 1, 0}, {0, 0}};
        for (int[] corner : corners) {
            stream.append(rows[corner[1]].charAt(corner[0]));
        }
        int mask = Integer.parseInt(stream.substring(0, 2), 2);
        String encoded = new com.aspose.barcode.internal.dotcode.DotCodeEncoder().encode(text, new boolean[1]);
        // The most data codewords (with their 3 + n / 2 check words) that the dots hold
        int dataLength = 0;
        while (2 + 9 * (dataLength + 4 + (dataLength + 1) / 2) <= stream.length()) {
            dataLength++;
        }
        assertTrue(dataLength >= encoded.length());
        int checkLength = 3 + dataLength / 2;
        int[] codewords = new int[1 + dataLength + checkLength];
        codewords[0] = mask;
        for (int i = 1; i < codewords.length; i++) {
            int value = Integer.parseInt(stream.substring(2 + (i - 1) * 9, 2 + i * 9), 2);
            codewords[i] = indexOf(DotCodeEncoder.DOT_PATTERNS, value);
            assertTrue(codewords[i] >= 0);
        }

        int blocks = (codewords.length + 111) / 112;
        for (int start = 0; start < blocks; start++) {
            int blockChecks = (codewords.length - start + blocks - 1) / blocks - (dataLength + 1 - start + blocks - 1) / blocks;
            for (int root = 1, power = 3; root <= blockChecks; root++, power = power * 3 % 113) {
                int sum = 0;
                for (int p = start; p < codewords.length; p += blocks) {
                    sum = (sum * power + codewords[p]) % 113;
                }
                assertEquals(0, sum);
            }
        }

        int weight = new int[] {0, 3, 7, 17}[mask];
        for (int i = 0; i < dataLength; i++) {
            int value = ((codewords[i + 1] - i * weight) % 113 + 113) % 113;
            assertEquals(i < encoded.length() ? encoded.charAt(i) : 106, value);
        }
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
