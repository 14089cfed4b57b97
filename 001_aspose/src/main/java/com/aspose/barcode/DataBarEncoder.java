/*
 * Turns a 20-digit code text, optionally followed by a 5-, 9- or 11-digit addon, into a
 * 129-character symbol string and a spaced display text. encodeData packs the digits into the
 * 13-byte big-endian number in dataWords with multiplyNumber and addToNumber, takes an 11-bit
 * checksum of it, then splits it by repeated divideByModulus calls into ten cell values in
 * cellTable. Each cell selects a 13-bit pattern from tables built by buildCombinations, checksum
 * bits complement some patterns, and the index and shift tables scatter pattern bits into two
 * 65-bit rows that pick one symbol per position. applyXDimension and applyBarHeight clamp the
 * rendering metrics to fixed ranges.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.ms.System.IntUtil;
import com.aspose.barcode.internal.ms.System.Int64Helper;
import com.aspose.barcode.internal.ms.System.StringUtil;
import com.aspose.barcode.internal.text.TextBuilder;

class DataBarEncoder extends BarCodeRenderer {
    /**
     * Each instance has its own table of these cells; encodeData resets them on each
     * call.
     */
    private final double[][] cellTable = new double[10][]; // 10 cells: first value is the modulus, second the value computed for the cell
    {
        for (int i = 0; i < 10; ++i)
        {
            cellTable[i] = new double[2];
        }
    };

    // error messages
    static String errorMessage = "Invalid codetext was specified.";
    /**
     * Fallback used by encode when the given text fails; its second digit is 1, so it passes the
     * 0–4 check, and it displays as "01 234 567094 987654321".
     */
    static String defaultCodeText = "01234567094987654321";

    private int[] dataWords; // 13-byte big-endian number being encoded
    /**
     * Per cell, the second entry holds the 13-bit pattern chosen from the combination tables,
     * possibly complemented by a checksum bit; rebuilt on every encodeData call.
     */
    private double[][] valueTable;

    /**
     * One bit per output position 0..64; leftBits[m] and rightBits[m] together choose the symbol
     * for position m.
     */
    private final int[] leftBits = new int[65];
    private final int[] rightBits = new int[65];

    /**
     * Entry s, together with leftShifts[s], names the cell whose 13-bit pattern supplies left bit
     * s; both tables hold 65 entries, one per output position.
     */
    private static final int[] leftCellIndices = new int[]
    {
            4, 0, 2, 6, 3, 5, 1, 9,
            8, 7, 1, 2, 0, 6, 4, 8,
            2, 9, 5, 3, 0, 1, 3, 7,
            4, 6, 8, 9, 2, 0, 5, 1,
            9, 4, 3, 8, 6, 7, 1, 2,
            4, 3, 9, 5, 7, 8, 3, 0,
            2, 1, 4, 0, 9, 1, 7, 0,
            2, 4, 6, 3, 7, 1, 9, 5,
            8
    }; // number is cell number

    // bit shifts inside the cells given by leftCellIndices
    // (needed for filling 65 bits)
    private static final int[] leftShifts = new int[] {
            3, 0, 8, 11, 1, 12, 8, 11, 10, 6, 4, 12, 2, 7, 9, 6, 7, 9, 2, 8,
            4, 0, 12, 7, 10, 9, 0,
            7, 10, 5, 7, 9, 6, 8,
            2, 12, 1, 4, 2, 0, 1, 5, 4, 6, 12, 1, 0, 9, 4, 7, 5, 10, 2, 6, 9, 11, 2, 12,
            6, 7, 5, 11, 0, 3, 2 };

    // right part
    private static final int[] rightCellIndices = new int[] {
            7, 1, 9, 5, 8, 0, 2, 4, 6, 3,
            5, 8, 9, 7, 3, 0, 6, 1, 7, 4,
            6, 8, 9, 2, 5, 1, 7, 5, 4, 3,
            8, 7, 6, 0, 2, 5, 4, 9, 3, 0,
            1, 6, 8, 2, 0, 4, 5, 9, 6, 7,
            5, 2, 6, 3, 8, 5, 1, 9, 8, 7,
            4, 0, 2, 6, 3
    };


    /**
     * Pairs with rightCellIndices as leftShifts pairs with leftCellIndices; every shift in both
     * shift tables is at most 12, so each picked bit lies inside a 13-bit pattern.
     */
    private static final int[] rightShifts = new int[] {
            2, 10, 12, 5, 9, 1, 5, 4, 3, 9,
            11, 5, 10, 1, 6, 3, 4, 1, 10, 0,
            2, 11, 8, 6, 1, 12, 3, 8, 6, 4,
            4, 11, 0, 6, 1, 9, 11, 5, 3, 7,
            3, 10, 7, 11, 8, 2, 10, 3, 5, 8,
            0, 3, 12, 11, 8, 4, 5, 1, 3, 0,
            7, 12, 9, 8, 10
    };

    DataBarEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Converts the builder's x-dimension to inches, replaces anything outside 0.015–0.025 with
     * 0.020 (e.g. 0.03 becomes 0.020), then converts back to pixels, adding 0.5 so truncation
     * rounds to nearest.
     */
    void applyXDimension() {
        float seXD;
        // fall back to the default x-dimension when out of range
        seXD = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), getBuilder().getxDimension());
        if ((seXD < 0.015f || seXD > 0.025f)) seXD = 0.020f;
        getMetrics().setXDimension((int)(UnitConverter.toPixels(4, getBuilder().getResolution().getDpiX(), seXD) + 0.5));
    }

    /**
     * Same clamping scheme as applyXDimension with range 0.125–0.145–0.165, but the pixel height
     * is truncated rather than rounded.
     */
    void applyBarHeight() {
        // fall back to the default bar height when out of range
        float seBH;
        seBH = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        if (seBH < 0.125f || seBH > 0.165f) seBH = 0.145f;
        getMetrics().setBarHeight( (int)UnitConverter.toPixels(4, getBuilder().getResolution().getDpiY(), seBH));
        // Short bars are 43/125 of the full height, rounded; e.g. a 100 px bar gives 34.4 + 0.5 →
        // 34 px.
        getMetrics().setShortBarHeight((int) (0.5 + getMetrics().getBarHeight() * 43.0f / 125.0f));
    }

    /**
     * Any BarCodeException from the first attempt replaces the text with defaultCodeText, and the
     * retry reads it back through getDisplayText; an exception in the retry propagates.
     */
    String encode(String barcode) {
        try {
            return encodeData(barcode);
        } catch (BarCodeException e) {
            setDisplayText(defaultCodeText);
        }
        return encodeData(getDisplayText());
    }

    private String encodeData(String codeText) {
        valueTable = new double[10][];
        for (int i = 0; i < 10; ++i)
        {
            valueTable[i] = new double[2];
        }
        // Rebuilt per call; 1287 is the number of 13-bit values with exactly 5 ones and 78 the
        // number with exactly 2, so buildCombinations fills every slot.
        int[] combinationOf2 = new int[78];
        int[] combinationOf5 = new int[1287];
        buildCombinations(combinationOf5, 5, 1287);
        buildCombinations(combinationOf2, 2, 78);

        try
        {
            // keep only valid characters
            String newCodeText = EanPatterns.filterChars(codeText, EanPatterns.digits);
            // encode
            if (newCodeText.length() < 20) //not correct length code text
            {
                throw new BarCodeException(errorMessage);
            }
            // Non-digits were dropped before the length test, so the first 20 remaining digits
            // form the main number and whatever follows is the addon.
            String numberForEncoding = StringUtil.substring(newCodeText, 0, 20);
            String addon = StringUtil.substring(newCodeText, 20);
            // test extra code text
            if (IntUtil.parse(StringUtil.substring(numberForEncoding,1,1)) > 4)
            {
                // The second digit must be 0–4 because it is later combined with the first digit
                // in base 5.
                throw new BarCodeException(errorMessage);
            }
            // Each addon length gets its own offset so the ranges do not overlap: 5 digits give
            // 1..100000, 9 digits 100001..1000100000, 11 digits start at 1000100001; no addon
            // leaves 0, e.g. addon "12345" gives 12346.
            long checksumLeft = 0;
            if (addon.length() == 5)
            {
                checksumLeft = Int64Helper.parse(addon) + 1;
            }
            else if (addon.length() == 9)
            {
                checksumLeft = Int64Helper.parse(addon) + 100000 + 1;
            }
            else if (addon.length() == 11)
            {
                checksumLeft = Int64Helper.parse(addon) + 1000000000 + 100000 + 1;
            }
            else if (addon.length() > 0)
            {
                throw new BarCodeException(errorMessage);
            }

            // checksumLeft fits in 40 bits (the largest 11-digit case is about 1.01e11), so bytes
            // 8–12 hold it and bytes 0–7 start at zero.
            dataWords = new int[13];
            // store the addon value in the low bytes
            dataWords[12] = (int) (checksumLeft & 0xFF);
            dataWords[11] = (int) ((checksumLeft >> 8) & 0xFF);
            dataWords[10] = (int) ((checksumLeft >> 16) & 0xFF);
            dataWords[9] = (int) ((checksumLeft >> 24) & 0xFF);
            dataWords[8] = (int) ((checksumLeft >> 32) & 0xFF);

            // The result is ((checksumLeft*10 + d0)*5 + d1)*10^18 + digits 2..19, so d0 and d1
            // form one value 0..49; e.g. leading "01" contributes 0*5 + 1 = 1.
            multiplyNumber(dataWords, 10);
            addToNumber(dataWords, IntUtil.parse(StringUtil.substring(numberForEncoding,0,1)));
            multiplyNumber(dataWords, 5);
            addToNumber(dataWords, IntUtil.parse(StringUtil.substring(numberForEncoding,1,1)));
            for (int i = 2; i < 20; ++i)
            {
                multiplyNumber(dataWords, 10);
                addToNumber(dataWords, IntUtil.parse(StringUtil.substring(numberForEncoding,i,1)));
            }
            // The checksum must be taken here, because computeCellValues overwrites dataWords with
            // quotients.
            int checksumValue = computeChecksum(dataWords);
            // Cells 1–8 use modulus 1365, cell 0 uses 659 and cell 9 uses 636, so the number is
            // split into mixed-radix digits with cell 9 the least significant.
            for (int i = 0; i < 10; ++i)
            {
                cellTable[i][0] = 1365;
                cellTable[i][1] = 0;
            }

            cellTable[0][0] = 659;
            cellTable[9][0] = 636;
            if (!computeCellValues())
            {
                throw new BarCodeException(errorMessage);
            }

            if (cellTable[0][1] >= 659)
            {
                throw new BarCodeException(errorMessage);
            }
            if (cellTable[9][1] >= 636)
            {
                throw new BarCodeException(errorMessage);
            }
            // Doubling makes cell 9 even and at most 1270, so it always indexes an even slot among
            // the first 1272 entries of combinationOf5, the lower member of a mirrored pair.
            cellTable[9][1] = cellTable[9][1] * 2;
            // Bit 10 of the checksum moves cell 0 into 659..1317; bits 0..9 are carried below by
            // complementing patterns, so all 11 checksum bits end up encoded.
            if ((checksumValue >> 10) != 0)
            {
                cellTable[0][1] += 659;
            }
            // Values 1287..1364 pick a 2-of-13 pattern at index value-1287 (0..77); lower values
            // pick a 5-of-13 pattern; 1365 or more throws.
            for (int j = 0; j < 10; ++j)
            {
                if (cellTable[j][1] < 1365)
                {
                    if (cellTable[j][1] >= 1287)
                    {
                        valueTable[j][0] = 8192;
                        valueTable[j][1] = combinationOf2[(int) (cellTable[j][1] - 1287)];
                    }
                    else
                    {
                        valueTable[j][0] = 8192;
                        valueTable[j][1] = combinationOf5[(int) (cellTable[j][1])];
                    }
                }
                else
                {
                    throw new BarCodeException(errorMessage);
                }
            }
            // Each set checksum bit n in 0..9 complements cell n's pattern within 13 bits, so 5
            // ones become 8 and 2 ones become 11.
            for (int n = 0; n < 10; ++n)
            {
                if ((checksumValue & (1 << n)) != 0)
                {
                    valueTable[n][1] = (~((int) valueTable[n][1])) & 0x1fff; // mask 0001111111111111
                }
            }

            for (int s = 0; s < 65; ++s)
            {
                leftBits[s] = (((int) valueTable[leftCellIndices[s]][1]) >> leftShifts[s]) & 1;
                rightBits[s] = (((int) valueTable[rightCellIndices[s]][1]) >> rightShifts[s]) & 1;
            }

            // Left/right bit pairs map 00→'T', 01→'D', 10→'A', 11→'1', with a '0' between
            // consecutive symbols: 65 symbols plus 64 separators give 129 characters.
            TextBuilder result = new TextBuilder();
            for (int m = 0; m < 65; ++m)
            {
                if (leftBits[m] == 0)
                {
                    if (rightBits[m] == 0)
                    {
                        result.append('T');
                    }
                    else
                    {
                        result.append('D');
                    }
                }
                else
                {
                    if (rightBits[m] == 0)
                    {
                        result.append('A');
                    }
                    else
                    {
                        result.append('1');
                    }
                }
                if (m < 64)
                {
                    result.append('0');
                }
            }

            // build the human-readable text
            setDisplayText(numberForEncoding);
            // Only addon lengths 0, 5, 9 and 11 get this far, so the display text is 20, 25, 29 or
            // 31 digits.
            if (addon.length() > 1)
            {
                setDisplayText(getDisplayText() + addon);
            }
            // Spaces are inserted from the rightmost split point leftward so earlier positions
            // keep their indices; an 11-digit addon gets spaces after 29, 25 and 20 characters
            // before the common ones at 11, 5 and 2.
            if (addon.length() == 11)
            {
                setDisplayText(StringUtil.concat(new String[] {StringUtil.substring(getDisplayText(),0,29), " " ,StringUtil.substring(getDisplayText(),29)}));
            }
            if (addon.length() >= 9)
            {
                setDisplayText(StringUtil.concat(new String[] {StringUtil.substring(getDisplayText(),0,25), " " ,StringUtil.substring(getDisplayText(),25)}));
            }
            if (addon.length() >= 5)
            {
                setDisplayText(StringUtil.concat(new String[] {StringUtil.substring(getDisplayText(),0,20), " " ,StringUtil.substring(getDisplayText(),20)}));
            }
            setDisplayText(StringUtil.concat(new String[] {StringUtil.substring(getDisplayText(),0,11), " " ,StringUtil.substring(getDisplayText(),11)}));
            setDisplayText(StringUtil.concat(new String[] {StringUtil.substring(getDisplayText(),0,5), " " ,StringUtil.substring(getDisplayText(),5)}));
            setDisplayText(StringUtil.concat(new String[] {StringUtil.substring(getDisplayText(),0,2), " " ,StringUtil.substring(getDisplayText(),2)}));
            return result.toString();
        }
        catch (IOException e)
        {
            // An IOException of the package's internal type gives an empty pattern string instead
            // of propagating.
            return "";
        }

    }

    // makes a table of all possible combinations of nbOfUnits out of 13 bits set to 1
    // and the other bits set to 0
    private static void buildCombinations(int[] combinations, int nbOfUnits, int nbOfCombinations)
    {
        // Mirrored pairs (val, then its 13-bit reversal) fill from the front and self-mirrored
        // values fill from the back; for 5 ones that is 636 pairs in slots 0..1271 and 15
        // palindromes in 1272..1286, for 2 ones 36 pairs in 0..71 and 6 palindromes in 72..77.
        int numIncrement = 0;
        int numDecrement = nbOfCombinations - 1;

        for(int val = 0; val < 8192; ++val)
        {
            int counter = 0;
            for (int k = 0; k < 13; ++k)
            {
                if ((val & (1 << k)) != 0)
                {
                    ++counter;
                }
            }
            if (counter == nbOfUnits)
            {
                // reverseBits mirrors 16 bits; val is below 8192, so its top three bits are zero
                // and shifting right by 3 leaves the 13-bit mirror, e.g. 1 becomes 4096.
                int reversedVal = reverseBits(val) >> 3;
                boolean autoReverse = (val == reversedVal);
                // Values whose mirror is smaller are skipped because they were already stored as
                // the partner of that mirror.
                if (reversedVal >= val) // Only process if reverse value is higher or if it's a
                // palindrome
                {
                    if (autoReverse) // Auto reverse values go to higher positions
                    {
                        combinations[numDecrement] = val;
                        --numDecrement;
                    }
                    else
                    {
                        combinations[numIncrement] = val;
                        ++numIncrement;
                        combinations[numIncrement] = reversedVal;
                        ++numIncrement;
                    }
                }
            }
        }
    }

    /**
     * Reverses the low 16 bits of val; higher bits are ignored.
     */
    private static int reverseBits(int val)
    {
        int res = 0;

        for (int k = 0; k < 16; k++)
        {
            res <<= 1;
            res |= val & 1;
            val >>= 1;
        }
        return res;
    }

    /**
     * Divides dataWords from cell 9 down to cell 0; each division leaves the quotient in place, so
     * the next cell receives the next mixed-radix digit. Stops and returns false on the first
     * negative return from divideByModulus.
     */
    private boolean computeCellValues()
    {
        int dataCharNbOfBits = 13;
        int nbOfCells = 10;
        short checksum;

        for (int m = nbOfCells - 1; m >= 0; --m)
        {
            checksum = divideByModulus(dataCharNbOfBits, (int) cellTable[m][0]);
            if (checksum >= 0)
            {
                cellTable[m][1] = checksum;
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * In-place long division of the first nbOfDataBytes bytes in base 65536, returning the
     * remainder; returns -1 when dataWords is null, fewer than 2 bytes are given, or the modulus
     * is zero.
     */
    private short divideByModulus(int nbOfDataBytes, int modulus)
    {
        int result;
        int dividend, q, r;
        int i;

        if (dataWords == null)
        {
            return -1;
        }
        if (nbOfDataBytes < 2)
        {
            return -1;
        }
        if (modulus == 0)
        {
            return -1;
        }

        // With an odd count the leading byte is divided alone, so 13 bytes are processed as byte
        // 0, then pairs (1,2) through (11,12).
        if (((nbOfDataBytes % 2)) == 1)
        {
            dividend = dataWords[0];
            r = dividend % modulus;
            q = dividend / modulus;
            dataWords[0] = (byte) q & 0xFF;
            i = 1;
            result = r;
        }
        else
        {
            result = 0;
            i = 0;
        }

        for (; i < nbOfDataBytes; i += 2)
        {
            // The carried remainder is below the modulus, so the dividend stays below
            // modulus*65536 and the quotient fits in 16 bits, which are split back into two bytes.
            dividend = ((result << 16) | (dataWords[i] << 8) | dataWords[i + 1]);
            r = dividend % modulus;
            q = dividend / modulus;
            dataWords[i] = (q >> 8);
            dataWords[i + 1] = q;
            result = r;
        }


        return (short) result;
    }

    /**
     * Shifts 102 bits, most significant first, through an 11-bit register starting at 0x7FF: the
     * low 6 bits of byte 0, then all 8 bits of bytes 1–12. The result lies in 0..2047.
     */
    private static int computeChecksum(int[] baDataWords)
    {
        int tmp;
        int crc = 0x7FF; // initial value: all 11 bits set
        final int
                CRC13_POLY = 0xF35; // Used to compute crc13

        // Shifting by 5 places bit 5 of the first byte at the 0x400 test position, and the loop
        // runs only six times.
        tmp = baDataWords[0] << 5; // tmp = first_byte * 2^5
        for (int j = 2; j < 8; ++j)
        {
            if (((crc ^ tmp) & 0x400) != 0)
            {
                crc = (crc << 1) ^ CRC13_POLY;
            }
            else
            {
                crc = crc << 1;
            }
            crc &= 0x7FF;
            tmp = tmp << 1;
        }

        for (int i = 1; i < 13; ++i)
        {

            tmp = baDataWords[i] << 3; // tmp = byte * 2^3
            for (int j = 0; j < 8; ++j)
            {
                if (((crc ^ tmp) & 0x400) != 0)
                {
                    crc = (crc << 1) ^ CRC13_POLY;
                }
                else
                {
                    crc = crc << 1;
                }
                crc &= 0x7FF;
                tmp = tmp << 1;
            }
        }
        return crc;
    }

    /**
     * Adds valToAdd to the 16-bit value in bytes 11–12 and then ripples a carry upward through
     * bytes 10..1 while it equals 1. Callers here pass single digits, so the carry never exceeds
     * 1.
     */
    private static void addToNumber(int[] toRepresent, int valToAdd)
    {
        int i, number;

        if (toRepresent == null)
        {
            return;
        }

        number = (toRepresent[12] | (toRepresent[11] << 8)) + valToAdd;
        toRepresent[12] = number & 0xFF; // The unsigned int 8 at the end
        toRepresent[11] = (number >> 8) & 0xFF; // The unsigned int 8 in the
        // middle
        for (i = 10, number = number >> 16; (number == 1) && (i > 0); --i)
        {
            number += toRepresent[i]; // Operate on unsigned int 8
            toRepresent[i] = number & 0xFF;
            number = number >> 8;
        }
    }

    /**
     * Multiplies 16 bits at a time from bytes 11–12 up to bytes 1–2, carrying the high part in
     * nextval. The loop ends with i at 0, so byte 0 is multiplied alone, and any overflow past it
     * is dropped by the 0xFF mask.
     */
    private static void multiplyNumber(int[] toRepresent, int valToMultiply)
    {
        if (toRepresent == null)
        {
            return;
        }

        int i;
        int nextval = 0;
        for (i = 12; i > 0; i -= 2)
        {
            nextval = ((toRepresent[i] | (toRepresent[i - 1] << 8)) * valToMultiply) + nextval;
            toRepresent[i] = nextval & 0xFF; // LSB
            toRepresent[i - 1] = (nextval >> 8) & 0xFF; // MSB
            nextval >>= 16; // carry
        }
        if (i == 0)// remaining most significant byte
        {
            nextval = (toRepresent[0] * valToMultiply) + nextval;
            toRepresent[0] = nextval & 0xFF;
        }
    }
}
