/*
 * Encodes a 20-digit number plus an optional 5, 9 or 11 digit suffix into a 65-position four-state
 * bar string, and clamps the bar width and height. The digits are folded into a 13-byte big-endian
 * integer by multiplyCounter and addToCounter, and computeCrc11 takes an 11-bit CRC over that
 * integer. isChecksumInText, through divideCodeword, then splits the integer into ten column
 * remainders. Each remainder picks a 13-bit codeword from tables that buildCodewordTables fills,
 * and CRC bits invert some codewords. Four fixed tables then scatter the codeword bits onto the
 * top and bottom half of each position. The working arrays, columnStates included, are instance
 * fields, so each instance has its own.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.ms.System.Int64Helper;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class IntelligentMailGenerator extends BarCodeRenderer {
    static String invalidCodeTextMessage = "Invalid codetext was specified.";
    /**
     * Fallback used by getExtraText when the supplied text is rejected; it has exactly 20 digits
     * and its second digit is 1, so it passes the length check and the second-digit check.
     */
    static String defaultCodeText = "01234567094987654321";

    IntelligentMailGenerator(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    /**
     * The x-dimension is converted to inches and any width outside 0.015 to 0.025 inch is replaced
     * by 0.020 (for example 0.010 becomes 0.020). The result is converted with unit code 4 at the
     * horizontal DPI and rounded to the nearest integer by adding 0.5 before truncation.
     */
    @Override
    void calculateBarWidth() {
        float barWidth = UnitConverter.toInches(getBuilder().getGraphicsUnit(),
                getBuilder().getResolution().getDpiX(), getBuilder().getxDimension());
        if (barWidth < .015F || barWidth > .025F) {
            barWidth = .020F;
        }
        getLayout().setScaledWidth((int) (.5 + UnitConverter.convertUnits(4,
                getBuilder().getResolution().getDpiX(), barWidth)));
    }

    /**
     * Heights outside 0.125 to 0.165 inch fall back to 0.145. The short bar is the full height
     * scaled by 43/125 and rounded, so a full height of 125 gives a short bar of 43.
     */
    @Override
    void calculateBarHeight() {
        float barHeightInches = UnitConverter.toInches(getBuilder().getGraphicsUnit(),
                getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        if (barHeightInches < .125F || barHeightInches > .165F) {
            barHeightInches = .145F;
        }
        getLayout().setBarHeight((int) UnitConverter.convertUnits(4,
                getBuilder().getResolution().getDpiY(), barHeightInches));
        getLayout().setShortBarHeight((int) (.5 + (getLayout().getBarHeight() * 43.0F / 125.0F)));
    }

    /**
     * When the text is rejected, the base text is reset to defaultCodeText and the pattern is
     * computed again from getFullText(), so a BarCodeException from the first attempt never leaves
     * this method.
     */
    @Override
    String getExtraText(String codeText) {
        try {
            return computeCodeTextSize(codeText);
        } catch (BarCodeException ex) {
            setBaseText(defaultCodeText);
            return computeCodeTextSize(getFullText());
        }
    }

    /**
     * Per-position bits taken from the codewords by computeCodeTextSize; index i is bar position
     * i, and each entry is 0 or 1.
     */
    private final int[] topBits = new int[65];
    private final int[] bottomBits = new int[65];

    /**
     * Returns the bar string and, as a side effect, sets the formatted human-readable base text;
     * rejected input throws BarCodeException, and an IOException yields an empty string.
     */
    private String computeCodeTextSize(String codeText) {
        columnValues = new double[10][];

        for (int i = 0; i < 10; i++) {
            columnValues[i] = new double[2];
        }

        // binary2of5 is filled with the 1287 thirteen-bit values that have five set bits, and
        // binary5of13 with the 78 values that have two set bits; the argument order below decides
        // this, not the array names.
        int[] binary5of13 = new int[78];
        int[] binary2of5 = new int[1287];

        buildCodewordTables(binary2of5, 5, 1287);
        buildCodewordTables(binary5of13, 2, 78);

        try {
            // Non-digits are removed first, so the length and position checks below count digits
            // only; the first 20 digits form mainText and the rest form extraText.
            codeText = EanPatterns.filterChars(codeText, EanPatterns.digits);

            if (codeText.length() < 20) {
                throw new BarCodeException(invalidCodeTextMessage);
            }

            String mainText = Strings.substring(codeText, 0, 20);
            String extraText = Strings.substringFrom(codeText, 20);

            // The second digit must be 0 to 4, because it is later combined with the running value
            // by multiplying by 5 instead of 10.
            if (Int32Helper.parse(Strings.substring(mainText, 1, 1)) > 4) {
                throw new BarCodeException(invalidCodeTextMessage);
            }

            // Compute extra digit values.
            long extraValue = 0L;
            // Each allowed suffix length gets its own offset so that the three lengths cannot
            // produce equal values: "00000" gives 1, nine zeros give 100001, and eleven zeros give
            // 1000100001. No suffix leaves the value at 0, and any other length is rejected.
            if (extraText.length() == 5) {
                extraValue = Int64Helper.parse(extraText) + 1L;
            } else if (extraText.length() == 9) {
                extraValue = 100000 + Int64Helper.parse(extraText) + 1L;
            } else if (extraText.length() == 11) {
                extraValue = Int64Helper.parse(extraText) + 1000000000L + 100000;
                extraValue = extraValue + 1L;
            } else if (extraText.length() > 0) {
                throw new BarCodeException(invalidCodeTextMessage);
            }

            // Bytes 8 to 12 get the low 40 bits of extraValue, most significant byte first; bytes
            // 0 to 7 stay zero until the multiplications carry into them.
            dataBytes = new int[13];

            // Put extra number into byte array.
            dataBytes[12] = (int) (extraValue & 0xFF);
            dataBytes[11] = (int) ((extraValue >> 8) & 0xFF);
            dataBytes[10] = (int) ((extraValue >> 16) & 0xFF);
            dataBytes[9] = (int) ((extraValue >> 24) & 0xFF);
            dataBytes[8] = (int) ((extraValue >> 32) & 0xFF);

            // Multiply tracking code by 10.
            multiplyCounter(dataBytes, 10);
            // For example, with no suffix and first digits "01", the value becomes 0 × 10 + 0 = 0,
            // then 0 × 5 + 1 = 1, and each later digit d turns v into v × 10 + d.
            addToCounter(dataBytes, Int32Helper.parse(Strings.substring(mainText, 0, 1))); //Tracking Digit

            // Multiply resulting tracking code by 5.
            multiplyCounter(dataBytes, 5);
            addToCounter(dataBytes, Int32Helper.parse(Strings.substring(mainText, 1, 1))); //class number

            // Multiply by 10 and add each of the remaining 18 digits.
            for (int i = 2; i < 20; i++) {
                multiplyCounter(dataBytes, 10);
                addToCounter(dataBytes, Int32Helper.parse(Strings.substring(mainText, i, 1)));
            }

            // Compute 11-bit CRC for the 13-byte frame.
            int fcs = computeCrc11(dataBytes);

            // Initialize state table.
            for (int i = 0; i < 10; i++) {
                // The CRC must be computed before isChecksumInText runs, because that division
                // overwrites dataBytes with quotients. Column 0 uses modulus 659, column 9 uses
                // 636 and the others use 1365.
                columnStates[i][0] = 1365;
                columnStates[i][1] = 0;
            }
            columnStates[0][0] = 659;
            columnStates[9][0] = 636;

            // On success each columnStates[i][1] holds the remainder for column i, and dataBytes
            // holds the final quotient.
            if (!isChecksumInText()) {
                throw new BarCodeException(invalidCodeTextMessage);
            }

            if (columnStates[0][1] >= 659) {
                throw new BarCodeException(invalidCodeTextMessage);
            }

            if (columnStates[9][1] >= 636) {
                throw new BarCodeException(invalidCodeTextMessage);
            }

            // Doubles the last column value and offsets the first one when the top CRC bit is set.
            columnStates[9][1] = columnStates[9][1] * 2;

            // Doubling column 9 makes its value even, and adding 659 to column 0 when CRC bit 10
            // is set moves it into the range 659 to 1317. For example, remainder 300 becomes 600,
            // and remainder 10 with the bit set becomes 669.
            if ((fcs >> 10) != 0) {
                columnStates[0][1] = columnStates[0][1] + 659;
            }

            for (int i = 0; i < 10; i++) {
                // Column value must be below 1365.
                if (columnStates[i][1] >= 1365) {
                    // A value of 1365 or more would index past the end of binary5of13, which
                    // covers 1287 to 1364.
                    throw new BarCodeException(invalidCodeTextMessage);
                }

                // Finds values from table if value of two of thirteen.
                if (columnStates[i][1] >= 1287) {
                    // Values from 1287 upward index the two-set-bit table (1290 uses entry 3), and
                    // lower values index the five-set-bit table (12 uses entry 12). Slot 0 of each
                    // column is set to 8192 and is not read in this method.
                    columnValues[i][0] = 8192;
                    columnValues[i][1] = binary5of13[(int) (columnStates[i][1] - 1287)] & 0xFFFFFFFF;
                }
                // Finds values from table if value of five of thirteen.
                else {
                    columnValues[i][0] = 8192;
                    columnValues[i][1] = binary2of5[(int) columnStates[i][1]] & 0xFFFFFFFF;
                }
            }


            // CRC bits 0 to 9 each flip all 13 bits of the matching column's codeword, for example
            // CRC bit 3 inverts column 3.
            for (int i = 0; i < 10; i++) {
                if ((fcs & (1 << i)) != 0) {
                    columnValues[i][1] = ~(int) columnValues[i][1] & 0x1FFF;
                }
            }

            for (int i = 0; i < 65; i++) {
                // Position i takes its top bit from column topIndexTable[i] at bit
                // topShiftTable[i], and its bottom bit from bottomIndexTable[i] at bit
                // bottomShiftTable[i].
                topBits[i] = ((int) columnValues[topIndexTable[i]][1]) >> topShiftTable[i] & 0x1;
                bottomBits[i] = ((int) columnValues[bottomIndexTable[i]][1]) >> bottomShiftTable[i] & 0x1;
            }

            TextBuffer buffer = new TextBuffer();
            for (int i = 0; i < 65; i++) {
                // Bit pairs map as top 0/bottom 0 to 'T', top 0/bottom 1 to 'D', top 1/bottom 0 to
                // 'A' and both set to '1'.
                if (topBits[i] == 0) {
                    if (bottomBits[i] == 0) {
                        buffer.append('T');
                    } else {
                        buffer.append('D');
                    }
                } else if (bottomBits[i] == 0) {
                    buffer.append('A');
                } else {
                    buffer.append('1');
                }

                // A '0' goes between positions but not after the last one, so the result always
                // has 65 + 64 = 129 characters.
                if (i < 64) {
                    buffer.append('0');
                }
            }
            // Spaces are inserted from right to left, so each insertion leaves the earlier
            // positions unmoved. "01234567094987654321" becomes "01 234 567094 987654321", and an
            // 11-digit suffix is also split after its fifth and ninth digits.
            setBaseText(mainText);
            if (extraText.length() > 1) {
                setBaseText(getFullText() + extraText);
            }
            if (extraText.length() == 11) {
                setBaseText(Strings.concat(new String[]{Strings.substring(getFullText(), 0, 29), " ",
                        Strings.substringFrom(getFullText(), 29)}));
            }
            if (extraText.length() >= 9) {
                setBaseText(Strings.concat(new String[]{Strings.substring(getFullText(), 0, 25), " ",
                        Strings.substringFrom(getFullText(), 25)}));
            }
            if (extraText.length() >= 5) {
                setBaseText(Strings.concat(new String[]{Strings.substring(getFullText(), 0, 20), " ",
                        Strings.substringFrom(getFullText(), 20)}));
            }
            setBaseText(Strings.concat(new String[]{Strings.substring(getFullText(), 0, 11), " ",
                    Strings.substringFrom(getFullText(), 11)}));
            setBaseText(Strings.concat(new String[]{Strings.substring(getFullText(), 0, 5), " ",
                    Strings.substringFrom(getFullText(), 5)}));
            setBaseText(Strings.concat(new String[]{Strings.substring(getFullText(), 0, 2), " ",
                    Strings.substringFrom(getFullText(), 2)}));
            return buffer.toString();
        } catch (IOException exception) {
            // An IOException gives an empty bar string and skips the base-text update.
            return "";
        }
    }

    /**
     * Walks every 13-bit value with bitCountToCheck set bits and pairs it with its bit reversal.
     * Non-symmetric pairs fill the table from the front, two at a time, and symmetric values fill
     * it from the back. The length must equal the number of such values, 1287 for five bits or 78
     * for two, so both ends meet.
     */
    private static void buildCodewordTables(int[] codewordTable, int bitCountToCheck, int length) {
        int j = 0;
        int k = length - 1;

        for (int i = 0; i < 8192; ++i) {
            int SetBitsCount = 0;
            for (int b = 0; b < 13; ++b) {
                if ((i & (1 << b)) != 0) {
                    ++SetBitsCount;
                }
            }

            if (SetBitsCount == bitCountToCheck) {
                // reverseBits reverses 16 bits, so shifting right by 3 drops the three spare low
                // bits and leaves the 13-bit mirror; for i = 3 (bits 0 and 1) this gives 6144
                // (bits 11 and 12).
                int swap = reverseBits(i) >> 3;
                boolean isEqual = i == swap;

                // The pair was already stored when its smaller member was visited, so skipping
                // here keeps each pair from being stored twice.
                if (swap < i)
                    continue;

                if (isEqual) {
                    codewordTable[k] = i;
                    k--;
                } else {
                    codewordTable[j] = i;
                    j++;
                    codewordTable[j] = swap;
                    j++;
                }
            }
        }
    }

    /**
     * Reverses the low 16 bits of value and ignores the higher ones; an input of 1 returns 0x8000.
     */
    private static int reverseBits(int value) {
        int reverse = 0;
        for (int i = 0; i < 16; i++) {
            reverse = (reverse << 1) | (value & 1);
            value = value >> 1;
        }
        return reverse;
    }

    /**
     * Divides the data bytes by each column's modulus and stores the
     * remainders as the column values.
     *
     * @return false if a division fails; otherwise, true
     */
    private boolean isChecksumInText() {
        // Column 9 is divided first, so it gets the lowest-order remainder; each pass divides the
        // quotient left by the pass before.
        short modResult;

        // Computes the 10 column values.
        for (int i = 9; i >= 0; i--) {
            // Divides the 13 data bytes by the column's modulus.
            modResult = divideCodeword(13, (int) columnStates[i][0]);
            if (modResult < 0) {
                return false;
            }

            // Stores in the state table.
            columnStates[i][1] = modResult;
        }
        return true;
    }

    /**
     * Divides the big-endian number in dataBytes[0..dataBytesLength) by value in place and returns
     * the remainder, or -1 when dataBytes is null, the length is under 2 or value is 0.
     */
    private short divideCodeword(int dataBytesLength, int value) {
        if (dataBytes == null) {
            return -1;
        }
        if (dataBytesLength < 2) {
            return -1;
        }
        if (value == 0) {
            return -1;
        }

        short modResult = 0;
        int tmp;
        int i;

        // For an odd number of bytes, divides the first byte alone.
        if (dataBytesLength % 2 == 1) {
            // First does 1 byte.
            tmp = dataBytes[0];
            // With an odd byte count the leading byte is divided alone, so the remaining bytes
            // split evenly into 16-bit pairs.
            modResult = (short) (tmp % value);
            tmp /= value;
            dataBytes[0] = (byte) tmp & 0xFF;
            i = 1;
        } else {
            i = 0;
        }

        // Then does 2 bytes.
        for (; i < dataBytesLength; i += 2) {
            // The previous remainder becomes the high part of each 16-bit chunk. Because that
            // remainder is smaller than value, every chunk quotient fits in 16 bits and is written
            // back over the same two bytes.
            tmp = ((modResult << 16) | (dataBytes[i] << 8) | dataBytes[i + 1]);
            modResult = (short) (tmp % value);
            tmp /= value;
            dataBytes[i] = tmp >> 8;
            dataBytes[i + 1] = tmp;
        }

        return modResult;
    }

    /**
     * Computes the Frame Checksum (FCS).
     *
     * @param data the 13 data bytes
     * @return the 11-bit checksum
     */
    private static int computeCrc11(int[] data) {
        int generator = 0xF35;   /* G(x) = x^11 + x^10 + x^9 + x^8 + x^5 + x^4 + x^2 + 1 */
        int crc = 0x07ff;  /* start with 11 ones */

        /* First, get past first byte. */
        int shifted_data = (data[0] << 5); /* 13 - 8 */

        // Only the low 6 bits of data[0] enter the CRC: the shift by 5 lines bit 5 up with the
        // 0x400 test mask, and the loop runs 6 times. Together with 12 × 8 bits below, this gives
        // 102 bits.
        for (int bit = 2; bit < 8; bit++, shifted_data <<= 1) {
            if (((crc ^ shifted_data) & 0x400) != 0) {
                crc = (crc << 1) ^ generator;
            } else {
                crc = (crc << 1);
            }
            // Masking to 11 bits discards the bit shifted out, keeping the CRC between 0 and
            // 0x7FF.
            crc = crc & 0x7ff;
        }

        /* Now do the rest of the bits. */
        for (int i = 1; i < 13; i++) {
            // Shifting by 3 lines bit 7 of each byte up with the 0x400 mask, so the bits are taken
            // from most to least significant.
            shifted_data = data[i] << 3;

            for (int bits = 0; bits < 8; bits += 1, shifted_data <<= 1) {
                if (((crc ^ shifted_data) & 0x400) != 0) {
                    crc = (crc << 1) ^ generator;
                } else {
                    crc = (crc << 1);
                }
                crc = crc & 0x7ff;
            }
        }

        return crc;
    }

    /**
     * Adds a number to the 13-byte Tracking/Routing Code.
     *
     * @param bytCounter the 13 data bytes
     * @param numberToAdd the number to add
     */
    private static void addToCounter(int[] bytCounter, int numberToAdd) {
        if (bytCounter == null) {
            return;
        }

        // The addend goes into the low 16 bits held in bytes 11 and 12; with a single digit as
        // addend, the carry out is at most 1. For example, 0xFFFF + 1 zeroes both bytes and
        // carries 1 into byte 10.
        int iTmp = (bytCounter[12] | bytCounter[11] << 8) + numberToAdd;

        // Updates CodeSet.
        bytCounter[12] = iTmp & 0xFF;
        bytCounter[11] = (iTmp >> 8) & 0xFF;

        int j = 10;
        iTmp >>= 16;

        // Propagates the carry into the higher bytes while it equals 1.
        while (iTmp == 1 && j > 0) {

            // The carry moves toward byte 0 while it stays 1, but stops at byte 1, so byte 0 never
            // receives a carry here.
            iTmp += bytCounter[j];
            bytCounter[j] = iTmp & 0xFF;
            iTmp >>= 8;
            j--;
        }
    }

    /**
     * Multiplies the 13-byte Tracking/Routing Code by a number.
     *
     * @param bytCounter the 13 data bytes
     * @param numberToMultiplier the multiplier
     */
    private static void multiplyCounter(int[] bytCounter, int numberToMultiplier) {
        if (bytCounter == null) {
            return;
        }

        int iTmp;
        int j = 12;

        int iCarry = 0;

        while (j > 0) {
            // Processes 16-bit pairs (11,12), (9,10) down to (1,2), passing everything above 16
            // bits to the next pair as carry.
            iTmp = ((bytCounter[j] | bytCounter[j - 1] << 8) * numberToMultiplier) + iCarry;
            bytCounter[j] = iTmp & 0xFF;
            bytCounter[j - 1] = (iTmp >> 8) & 0xFF;
            iCarry = iTmp >> 16;
            j -= 2;
        }

        // With 13 bytes, j reaches 0, so byte 0 is multiplied alone; anything above 8 bits there
        // is dropped.
        if (j == 0) {
            bytCounter[0] = (bytCounter[0] * numberToMultiplier) + iCarry & 0xFF;
        }
    }

    /**
     * columnValues and dataBytes are replaced on every computeCodeTextSize call; columnStates
     * belongs to this instance and is fully overwritten before each read.
     */
    private double[][] columnValues;
    private int[] dataBytes;
    private final double[][] columnStates = new double[10][];

    {
        // Each column row holds its modulus in slot 0 and its computed value in slot 1.
        for (int i = 0; i < 10; i++) {
            columnStates[i] = new double[2];
        }
    }

    /**
     * Column index from which each top bit is taken.
     */
    private static final int[] topIndexTable = {
            4, 0,
            2, 6, 3, 5, 1, 9, 8, 7,
            1, 2, 0, 6, 4, 8, 2, 9, 5, 3,
            0, 1, 3, 7, 4, 6, 8, 9, 2, 0,
            5, 1, 9, 4, 3, 8, 6, 7, 1, 2,
            4, 3, 9, 5, 7, 8, 3, 0, 2, 1,
            4, 0, 9, 1, 7, 0, 2, 4, 6, 3,
            7, 1, 9, 5, 8};
    /**
     * Number of right shifts that extract each top bit from its column value.
     */
    private static final int[] topShiftTable = {
            3, 0, 8, 11, 1, 12, 8, 11, 10, 6,
            4, 12, 2, 7, 9, 6, 7, 9, 2, 8,
            4, 0, 12, 7, 10, 9, 0, 7, 10, 5,
            7, 9, 6, 8, 2, 12, 1, 4, 2, 0,
            1, 5, 4, 6, 12, 1, 0, 9, 4, 7,
            5, 10, 2, 6, 9, 11, 2, 12, 6, 7,
            5, 11, 0, 3, 2};
    /**
     * Column index from which each bottom bit is taken.
     */
    private static final int[] bottomIndexTable = {
            7, 1, 9, 5, 8, 0, 2, 4, 6, 3,
            5, 8, 9, 7, 3, 0, 6, 1, 7, 4,
            6, 8, 9, 2, 5, 1, 7, 5, 4, 3,
            8, 7, 6, 0, 2, 5, 4, 9, 3, 0,
            1, 6, 8, 2, 0, 4, 5, 9, 6, 7,
            5, 2, 6, 3, 8, 5, 1, 9, 8, 7,
            4, 0, 2, 6, 3};
    /**
     * Number of right shifts that extract each bottom bit from its column value.
     */
    private static final int[] bottomShiftTable = {
            2, 10, 12, 5, 9, 1, 5, 4, 3, 9,
            11, 5, 10, 1, 6, 3, 4, 1, 10, 0,
            2, 11, 8, 6, 1, 12, 3, 8, 6, 4,
            4, 11, 0, 6, 1, 9, 11, 5, 3, 7,
            3, 10, 7, 11, 8, 2, 10, 3, 5, 8,
            0, 3, 12, 11, 8, 4, 5, 1, 3, 0,
            7, 12, 9, 8, 10};
}
