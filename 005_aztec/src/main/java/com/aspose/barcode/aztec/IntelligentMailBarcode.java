package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;
import java.math.BigInteger;

/**
 * USPS Intelligent Mail (OneCode): a 20-digit tracking code and a routing code of 0, 5, 9 or 11
 * digits become a 102-bit number with an 11-bit CRC, ten codewords, ten 13-bit characters and 65
 * bars, each a full bar, ascender, descender or tracker.
 */
final class IntelligentMailBarcode extends BarcodeSymbol {

    /** Bar of each character bit, 13 per character; 1 to 65 are descenders, 66 to 130 ascenders */
    private static final int[] barOfBit = {
            67, 6, 78, 16, 86, 95, 34, 40, 45, 113, 117, 121, 62, 87, 18, 104, 41, 76, 57, 119, 115, 72, 97,
            2, 127, 26, 105, 35, 122, 52, 114, 7, 24, 82, 68, 63, 94, 44, 77, 112, 70, 100, 39, 30, 107,
            15, 125, 85, 10, 65, 54, 88, 20, 106, 46, 66, 8, 116, 29, 61, 99, 80, 90, 37, 123, 51, 25, 84,
            129, 56, 4, 109, 96, 28, 36, 47, 11, 71, 33, 102, 21, 9, 17, 49, 124, 79, 64, 91, 42, 69, 53,
            60, 14, 1, 27, 103, 126, 75, 89, 50, 120, 19, 32, 110, 92, 111, 130, 59, 31, 12, 81, 43, 55,
            5, 74, 22, 101, 128, 58, 118, 48, 108, 38, 98, 93, 23, 83, 13, 73, 3};

    /** The 13-bit characters with five bits set, and with two bits set */
    private static final int[] table5of13 = characterTable(5, 1287);
    private static final int[] table2of13 = characterTable(2, 78);

    IntelligentMailBarcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                           int dpiX, int dpiY) {
        super(text, font, color, showText, moduleWidth, barHeight);
    }

    /**
     * Height in pixels left clear above a descender, below an ascender and on both sides of a
     * tracker: a third of the bar height.
     */
    static int scaleDimension(int barHeight) {
        return barHeight / 3;
    }

    /**
     * Characters with count bits set: pairs of a character and its bit reversal from the start,
     * characters equal to their reversal from the end.
     */
    private static int[] characterTable(int count, int length) {
        int[] table = new int[length];
        int lower = 0;
        int upper = length - 1;
        for (int c = 0; c < 8192; c++) {
            if (Integer.bitCount(c) != count)
                continue;
            int reverse = Integer.reverse(c) >>> 19;
            if (reverse < c)
                continue;
            if (reverse == c) {
                table[upper--] = c;
            } else {
                table[lower++] = c;
                table[lower++] = reverse;
            }
        }
        return table;
    }

    /**
     * CRC-11 (generator 0xF35) over the 102 low bits of the 13 bytes.
     */
    private static int frameCheck(byte[] bytes) {
        int fcs = 0x7FF;
        for (int i = 0; i < 13; i++) {
            int data = (bytes[i] & 0xFF) << 3;
            for (int bit = i == 0 ? 2 : 0; bit < 8; bit++) {
                if ((((fcs ^ (data << bit)) & 0x400)) != 0)
                    fcs = (fcs << 1) ^ 0xF35;
                else
                    fcs <<= 1;
                fcs &= 0x7FF;
            }
        }
        return fcs;
    }

    @Override
    final void encode() {
        if (encodedData != null)
            return;
        String digits = DigitFilter.filter(text == null ? "" : text, DigitFilter.digits, 31, false);
        int length = 0;
        for (int i = 0; i < (text == null ? 0 : text.length()); i++)
            if (BitFormat.isDigit(text.charAt(i)))
                length++;
        String tracking = digits.substring(0, 20);
        // the routing code is 0, 5, 9 or 11 digits; other lengths are cut to the next shorter one
        int routingLength = Math.max(0, Math.min(length, 31) - 20);
        routingLength = routingLength >= 11 ? 11 : routingLength >= 9 ? 9 : routingLength >= 5 ? 5 : 0;
        String routing = digits.substring(20, 20 + routingLength);

        BigInteger value = BigInteger.ZERO;
        if (routingLength > 0) {
            value = new BigInteger(routing).add(BigInteger.ONE);
            if (routingLength >= 9)
                value = value.add(BigInteger.valueOf(100000));
            if (routingLength == 11)
                value = value.add(BigInteger.valueOf(1000000000));
        }
        value = value.multiply(BigInteger.TEN).add(BigInteger.valueOf(tracking.charAt(0) - '0'));
        value = value.multiply(BigInteger.valueOf(5)).add(BigInteger.valueOf(tracking.charAt(1) - '0'));
        for (int i = 2; i < 20; i++)
            value = value.multiply(BigInteger.TEN).add(BigInteger.valueOf(tracking.charAt(i) - '0'));

        byte[] raw = value.toByteArray();
        byte[] bytes = new byte[13];
        System.arraycopy(raw, Math.max(0, raw.length - 13), bytes, Math.max(0, 13 - raw.length), Math.min(13, raw.length));
        int fcs = frameCheck(bytes);

        int[] codewords = new int[10];
        BigInteger[] division = value.divideAndRemainder(BigInteger.valueOf(636));
        codewords[9] = division[1].intValue() * 2;
        value = division[0];
        for (int i = 8; i >= 1; i--) {
            division = value.divideAndRemainder(BigInteger.valueOf(1365));
            codewords[i] = division[1].intValue();
            value = division[0];
        }
        codewords[0] = value.intValue();
        if ((fcs & 0x400) != 0)
            codewords[0] += 659;

        int[] characters = new int[10];
        for (int i = 0; i < 10; i++) {
            characters[i] = codewords[i] < 1287 ? table5of13[codewords[i]] : table2of13[codewords[i] - 1287];
            if ((fcs & (1 << i)) != 0)
                characters[i] = ~characters[i] & 0x1FFF;
        }

        boolean[] barSet = new boolean[130];
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 13; j++)
                barSet[barOfBit[13 * i + j] - 1] = (characters[i] & (1 << j)) != 0;

        encodedData = new ByteStore();
        for (int i = 0; i < 65; i++) {
            boolean descender = barSet[i];
            boolean ascender = barSet[i + 65];
            // 1 full bar, 10 ascender, 9 descender, 8 tracker; each bar is followed by a space
            encodedData.appendByte(ascender && descender ? (byte) 1 : ascender ? (byte) 10 : descender ? (byte) 9 : (byte) 8);
            encodedData.appendByte((byte) 5);
        }
    }
}
