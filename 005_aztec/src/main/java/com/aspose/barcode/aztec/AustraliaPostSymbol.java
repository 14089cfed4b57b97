package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Australia Post 4-state customer barcode: start bars, the format control code and the 8-digit
 * delivery point identifier in the N table, customer information (digits in the N table, else
 * letters and digits in the C table) padded with tracker bars, four Reed-Solomon parity symbols
 * over GF(64), and stop bars. Bar values: 0 full, 1 ascender, 2 descender, 3 tracker.
 */
final class AustraliaPostSymbol extends BarcodeSymbol {

    /** Two bars per digit */
    private static final String[] nTable = {"00", "01", "02", "10", "11", "12", "20", "21", "22", "30"};

    /** Three bars per character of cChars */
    private static final String cChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** Module codes of the four bar values, each followed by a space */
    private static final byte[][] barCodes = {{1, 5}, {10, 5}, {9, 5}, {8, 5}};

    private int formatControlCode = AustraliaPostFormatControlCode.Standard;

    AustraliaPostSymbol(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                        int dpiX, int dpiY) {
        super(text, font, color, showText, moduleWidth, barHeight);
    }

    final void setFormatControlCode(int formatControlCode) {
        this.formatControlCode = formatControlCode;
    }

    /**
     * Bars of the customer information field: 16 for code 59, 31 for code 62, none otherwise.
     */
    private int customerBars() {
        if (formatControlCode == AustraliaPostFormatControlCode.Customer2)
            return 16;
        if (formatControlCode == AustraliaPostFormatControlCode.Customer3)
            return 31;
        return 0;
    }

    @Override
    final void encode() {
        if (encodedData != null)
            return;
        String input = text == null ? "" : text;
        String dpid = DigitFilter.filter(input, DigitFilter.digits, 8, true);
        // what follows the first eight digits is customer information
        int digitsSeen = 0;
        int i = 0;
        while (i < input.length() && digitsSeen < 8) {
            if (BitFormat.isDigit(input.charAt(i)))
                digitsSeen++;
            i++;
        }
        String customer = input.substring(i).trim();

        StringBuffer data = new StringBuffer();
        String fcc = DigitFilter.filter("" + formatControlCode, DigitFilter.digits, 2, true);
        for (int k = 0; k < 2; k++)
            data.append(nTable[fcc.charAt(k) - '0']);
        for (int k = 0; k < 8; k++)
            data.append(nTable[dpid.charAt(k) - '0']);

        int room = customerBars();
        StringBuffer info = new StringBuffer();
        if (BitFormat.isNumeric(customer)) {
            for (int k = 0; k < customer.length() && info.length() + 2 <= room; k++)
                info.append(nTable[customer.charAt(k) - '0']);
        } else {
            String upper = customer.toUpperCase();
            for (int k = 0; k < upper.length() && info.length() + 3 <= room; k++) {
                int v = cChars.indexOf(upper.charAt(k));
                if (v < 0)
                    continue;
                // A to Z count 000 to 221 in base 3, 0 is 222, and 1 to 9 are 300 to 322
                if (v < 27)
                    info.append(v / 9).append(v / 3 % 3).append(v % 3);
                else
                    info.append(3).append((v - 27) / 3).append((v - 27) % 3);
            }
        }
        while (info.length() < room)
            info.append('3');
        data.append(info);
        // a filler bar completes the last triple
        while (data.length() % 3 != 0)
            data.append('3');

        int[] symbols = new int[data.length() / 3 + 4];
        for (int k = 0; k < symbols.length - 4; k++)
            symbols[k] = (data.charAt(3 * k) - '0') * 16 + (data.charAt(3 * k + 1) - '0') * 4 + (data.charAt(3 * k + 2) - '0');
        appendParity(symbols, symbols.length - 4);

        String bars = "13" + data;
        for (int k = symbols.length - 4; k < symbols.length; k++)
            bars += "" + (symbols[k] >> 4) + ((symbols[k] >> 2) & 3) + (symbols[k] & 3);
        bars += "13";

        encodedData = new ByteStore();
        for (int k = 0; k < bars.length(); k++)
            encodedData.write(barCodes[bars.charAt(k) - '0']);
    }

    /**
     * Reed-Solomon parity over GF(64) (polynomial x^6 + x + 1) with generator (x + a)(x + a^2)(x + a^3)(x + a^4),
     * written into the four symbols after the count data symbols.
     */
    private static void appendParity(int[] symbols, int count) {
        int[] exp = new int[63];
        int[] log = new int[64];
        int x = 1;
        for (int k = 0; k < 63; k++) {
            exp[k] = x;
            log[x] = k;
            x <<= 1;
            if ((x & 64) != 0)
                x ^= 0x43;
        }
        int[] generator = {1};
        for (int j = 1; j <= 4; j++) {
            int[] next = new int[generator.length + 1];
            for (int d = 0; d < generator.length; d++) {
                next[d + 1] ^= generator[d];
                next[d] ^= generator[d] == 0 ? 0 : exp[(log[generator[d]] + j) % 63];
            }
            generator = next;
        }
        // shift register division: parity[0] holds the highest remaining degree
        int[] parity = new int[4];
        for (int k = 0; k < count; k++) {
            int feedback = symbols[k] ^ parity[0];
            for (int d = 0; d < 3; d++)
                parity[d] = parity[d + 1] ^ (feedback == 0 ? 0 : exp[(log[feedback] + log[generator[3 - d]]) % 63]);
            parity[3] = feedback == 0 ? 0 : exp[(log[feedback] + log[generator[0]]) % 63];
        }
        System.arraycopy(parity, 0, symbols, count, 4);
    }
}
