/*
 * Turns the inherited text into an Aztec symbol and writes it, column by column, into the
 * inherited output store. encode drives every step. It converts characters to a bit string using
 * text modes and binary shift, then takes the first table row whose capacity fits. It cuts the
 * bits into stuffed codewords, appends Reed-Solomon check words and builds the mode message. Last,
 * it draws the finder, orientation marks, reference grid, mode message and data layers into matrix
 * and reads them out. The bit buffers are consumed as they are read: readBits takes bits from the
 * front and readLastBit from the back, so each buffer must be complete before it is drawn. Because
 * output is set at the start of encode, an instance encodes only once.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Holds all encoding state in fields shared by encode and its helpers. matrix is allocated once at
 * 151 by 151, and initMatrix clears only the height by width block a symbol needs.
 */
final class AztecEncoder extends MatrixBarcode
{
    /**
     * Data words after bit stuffing, dataWordCount of them, each wordSize bits wide.
     */
    private IntArray dataWords;
    private int dataWordCount;
    /**
     * Mode message: first the layer and data-word counts, then, after those bits are read back as
     * nibbles, the nibbles followed by their check nibbles.
     */
    private BitBuffer modeBits;
    /**
     * Data words copied from dataWords, followed by their check words; addEccBits needs one spare
     * slot past the last check word.
     */
    private IntArray codewords;
    private BitBuffer codewordBits;
    /**
     * Module values: -1 unset, 0 and 1 for finder, marks, mode message and data, 2 and 3 for
     * reference-grid modules. Indexed through getModule and setModule, with the symbol centre at
     * coordinate 0,0.
     */
    private int[][] matrix;
    private boolean compact;
    private int matrixWidth;
    private int matrixHeight;
    /**
     * Centred coordinate bounds set in initMatrix; for a 15-wide symbol minX is -7 and maxX is 7.
     */
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    /**
     * Encoded text as a string of '0' and '1' characters, built in encode and then consumed by
     * readBits while splitting codewords.
     */
    private BitBuffer dataBits;
    /**
     * Input characters indexed by position, filled from text at the start of encode.
     */
    private TextInput inputText;
    private int inputLength;
    /**
     * Row of AztecTables.symbolTable chosen for the symbol. By its use here, column 0 gives the
     * layer count, 1 and 2 the height and width, and 3 the total codeword count. Column 4 gives
     * the codeword bit width, and column 5 the value compared against the required bits.
     */
    private int symbolIndex;
    /**
     * Percentage of capacity reserved for check words, kept within 5 to 95 by the constructor.
     */
    private int eccPercent;
    
    AztecEncoder(String s, Font font, Color color, boolean b, int bmpWidth, int bmpHeight, int eccPercent) {
        super(s, font, color, b, bmpWidth, bmpHeight, eccPercent);
        // Preallocated at 151 per side, the largest symbol this encoder can hold.
        this.matrix = new int[151][151];
        this.inputText = new TextInput(this, 128);
        this.codewords = new IntArray(this, 128);
        this.dataWords = new IntArray(this, 128);
        this.codewordBits = new BitBuffer(this);
        this.dataBits = new BitBuffer(this);
        this.modeBits = new BitBuffer(this);
        this.inputLength = 2;
        // A percentage below 5 or above 95 falls back to 23. super has already received the
        // unchecked value, and only this field drives symbol sizing here.
        if (eccPercent < 5 || eccPercent > 95) {
            eccPercent = 23;
        }
        this.eccPercent = eccPercent;
    }
    
    // Reed-Solomon check words for the mode message, always over GF(16) with polynomial 0x13
    private static void addModeEccBits(final int[] values, final int dataCount, final int eccCount, final int fieldSize, final int primitive) {
        // Builds log and antilog tables for GF(16). expTable[i] is 2^i reduced by the field
        // polynomial, so expTable[15] wraps back to 1 and logTable[1] ends as 15, which
        // gfMultiply's modulo 15 treats as 0. logTable[0] is never read, because gfMultiply
        // returns before looking up a zero.
        final int[] logTable = new int[16];
        final int[] expTable = new int[16];
        logTable[0] = -15;
        expTable[0] = 1;
        for (int i = 1; i < 16; ++i) {
            expTable[i] = expTable[i - 1] << 1;
            if (expTable[i] >= 16) {
                expTable[i] ^= 0x13;
            }
            logTable[expTable[i]] = i;
        }
        // generator[i] is the coefficient of x^i in the product of (x + 2^k) for k from 1 to
        // eccCount; in this field, addition is XOR. Each pass multiplies the running product by
        // one more factor, updating from the top down so each coefficient still reads its lower
        // neighbour from the previous pass.
        final int[] generator = new int[eccCount + 1];
        for (int j = 1; j <= eccCount; ++j) {
            generator[j] = 0;
        }
        generator[0] = 1;
        for (int k = 1; k <= eccCount; ++k) {
            generator[k] = generator[k - 1];
            for (int m = k - 1; m >= 1; --m) {
                generator[m] = (generator[m - 1] ^ gfMultiply(generator[m], expTable[k], logTable, expTable, 16));
            }
            generator[0] = gfMultiply(generator[0], expTable[k], logTable, expTable, 16);
        }
        // Clears the check slots plus one extra slot at dataCount + eccCount. The extra slot is
        // shifted into the last register and must stay 0, so the array needs dataCount + eccCount
        // + 1 entries; hence the callers' sizes of 8 and 11.
        for (int l = dataCount; l <= dataCount + eccCount; ++l) {
            values[l] = 0;
        }
        // Polynomial division by shift register. Each data word XORed with the leading register
        // gives the feedback, and the registers shift down by one while adding feedback times the
        // matching generator coefficient. The remainder, highest term first, ends in
        // values[dataCount] through values[dataCount + eccCount - 1].
        for (int p = 0; p < dataCount; ++p) {
            final int feedback = values[dataCount] ^ values[p];
            for (int q = 0; q < eccCount; ++q) {
                values[dataCount + q] = (values[dataCount + q + 1] ^ gfMultiply(feedback, generator[eccCount - q - 1], logTable, expTable, 16));
            }
        }
    }
    
    // Reed-Solomon check words for the data codewords
    private static void addEccBits(final IntArray intArray, final int dataCount, final int eccCount, final int fieldSize, final int primitive) {
        // Same algorithm as addModeEccBits, but over GF(fieldSize) with the given polynomial,
        // working on the shared IntArray. With wordSize 6, fieldSize is 64 and exponents wrap
        // modulo 63.
        final int[] logTable = new int[fieldSize];
        final int[] expTable = new int[fieldSize];
        logTable[0] = 1 - fieldSize;
        expTable[0] = 1;
        for (int i = 1; i < fieldSize; ++i) {
            expTable[i] = expTable[i - 1] << 1;
            if (expTable[i] >= fieldSize) {
                expTable[i] ^= primitive;
            }
            logTable[expTable[i]] = i;
        }
        final int[] generator = new int[eccCount + 1];
        for (int j = 1; j <= eccCount; ++j) {
            generator[j] = 0;
        }
        generator[0] = 1;
        for (int k = 1; k <= eccCount; ++k) {
            generator[k] = generator[k - 1];
            for (int m = k - 1; m >= 1; --m) {
                generator[m] = (generator[m - 1] ^ gfMultiply(generator[m], expTable[k], logTable, expTable, fieldSize));
            }
            generator[0] = gfMultiply(generator[0], expTable[k], logTable, expTable, fieldSize);
        }
        // codewords needs dataCount + eccCount + 1 entries for the same spare slot. The remainder
        // overwrites positions from dataCount onward, directly after the data words.
        for (int l = dataCount; l <= dataCount + eccCount; ++l) {
            intArray.set(l, 0);
        }
        for (int p = 0; p < dataCount; ++p) {
            final int feedback = intArray.at(dataCount) ^ intArray.at(p);
            for (int q = 0; q < eccCount; ++q) {
                intArray.set(dataCount + q, intArray.at(dataCount + q + 1) ^ gfMultiply(feedback, generator[eccCount - q - 1], logTable, expTable, fieldSize));
            }
        }
    }
    
    /**
     * Multiplies through logarithms: expTable[(log a + log b) mod (fieldSize - 1)]. Zero has no
     * logarithm, hence the early return. In GF(16), 2 times 8 gives log 1 + log 3 = 4, and
     * expTable[4] = 16 XOR 0x13 = 3.
     */
    private static int gfMultiply(final int a, final int b, final int[] logTable, final int[] expTable, final int fieldSize) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (fieldSize - 1)];
    }
    
    // number of characters from start on that no text mode can encode
    private int countBinaryRun(final int start) {
        // Stops at the first character that findCharMode places in any text mode, so the run ends
        // there or at the end of the input. Characters above 174 are looked up as 174 plus their
        // code, the same value later written for them in the binary run.
        boolean found = false;
        int count = 0;
        while (!found && start + count < this.inputLength) {
            if (this.inputText.charAt(start + count) >= '\0' && this.inputText.charAt(start + count) <= '\u00ae') {
                if (findCharMode(this.inputText.charAt(start + count)) > 0) {
                    found = true;
                }
            }
            else if (findCharMode(174 + this.inputText.charAt(start + count)) > 0) {
                found = true;
            }
            if (!found) {
                ++count;
            }
        }
        return count;
    }
    
    /**
     * Scans position i across all five tables at once. A character found in several tables
     * therefore gets the table where its position is lowest, with ties going to upper, lower,
     * mixed, punctuation, then digit. Returns -1 when no table holds it.
     */
    private static int findCharMode(int ch) {
        for (int i = 0; i < 32; ++i) {
            if (AztecTables.upperChars[i] == ch) {
                return 1;
            }
            if (AztecTables.lowerChars[i] == ch) {
                return 2;
            }
            if (AztecTables.mixedChars[i] == ch) {
                return 3;
            }
            if (AztecTables.punctChars[i] == ch) {
                return 4;
            }
            if (AztecTables.digitChars[i] == ch) {
                return 5;
            }
        }
        return -1;
    }
    
    /**
     * Position of ch in the table of the given mode, 1 to 5; that position is the code written for
     * it. Returns -1 if ch is absent or the mode is unknown.
     */
    private static int indexOfCharInMode(final int ch, final int mode) {
        for (int i = 0; i < 32; ++i) {
            switch (mode) {
                case 1: {
                    if (AztecTables.upperChars[i] == ch) {
                        return i;
                    }
                    break;
                }
                case 2: {
                    if (AztecTables.lowerChars[i] == ch) {
                        return i;
                    }
                    break;
                }
                case 3: {
                    if (AztecTables.mixedChars[i] == ch) {
                        return i;
                    }
                    break;
                }
                case 4: {
                    if (AztecTables.punctChars[i] == ch) {
                        return i;
                    }
                    break;
                }
                case 5: {
                    if (AztecTables.digitChars[i] == ch) {
                        return i;
                    }
                    break;
                }
            }
        }
        return -1;
    }
    
    /**
     * Appends the low width bits of value, most significant first, as '0' and '1' characters;
     * higher bits are dropped, so 37 with width 5 appends 00101.
     */
    private static void appendBits(final BitBuffer bitBuffer, final int value, final int width) {
        for (int i = width - 1; i >= 0; --i) {
            if ((value & (int)Math.pow(2.0, i)) == 0x0) {
                bitBuffer.bits.append("0");
            }
            else {
                bitBuffer.bits.append("1");
            }
        }
    }
    
    private static String substringOf(final StringBuffer sb, final int start, final int length) {
        return sb.substring(start, start + length);
    }
    
    // takes the first i bits; a short remainder is padded with ones
    private int readBits(final BitBuffer bitBuffer, final int i) {
        // A null buffer yields 1 without reading anything.
        if (bitBuffer.bits == null) {
            return 1;
        }
        if (i < bitBuffer.bits.length()) {
            bitBuffer.chunk = new StringBuffer(substringOf(bitBuffer.bits, 0, i));
            bitBuffer.bits = new StringBuffer(substringOf(bitBuffer.bits, i, bitBuffer.bits.length() - i));
        }
        else {
            bitBuffer.chunk = bitBuffer.bits;
            bitBuffer.bits = new StringBuffer();
            while (bitBuffer.chunk.length() < i) {
                bitBuffer.chunk.append("1");
            }
        }
        return bitsToInt(bitBuffer);
    }
    
    /**
     * Parses chunk as a binary number, most significant digit first; an empty chunk gives 0.
     */
    private static int bitsToInt(final BitBuffer bitBuffer) {
        int value = 0;
        final char[] charArray = bitBuffer.chunk.toString().toCharArray();
        for (int i = 0; i < bitBuffer.chunk.length(); ++i) {
            value *= 2;
            value += charArray[i] - '0';
        }
        return value;
    }
    
    // takes the last bit; the count argument is not used
    private int readLastBit(final BitBuffer bitBuffer, final int i) {
        // Once bits is empty, each call returns 0 through the empty chunk, so data modules left
        // over after the codeword bits run out get 0. Because bits come from the end, the last bit
        // appended is placed first.
        if (bitBuffer.bits == null) {
            return 0;
        }
        if (1 < bitBuffer.bits.length()) {
            bitBuffer.chunk = new StringBuffer(substringOf(bitBuffer.bits, bitBuffer.bits.length() - 1, 1));
            bitBuffer.bits = new StringBuffer(substringOf(bitBuffer.bits, 0, bitBuffer.bits.length() - 1));
        }
        else {
            bitBuffer.chunk = bitBuffer.bits;
            bitBuffer.bits = new StringBuffer();
        }
        return bitsToInt(bitBuffer);
    }
    
    /**
     * Number of unread bits; encode uses it to end the codeword split, and placeModeBits uses it
     * to size each side.
     */
    private static int bitCount(final BitBuffer bitBuffer) {
        if (bitBuffer.bits == null) {
            return 0;
        }
        return bitBuffer.bits.length();
    }
    
    /**
     * Runs only while output is null. Each step consumes a buffer filled by the step before, so
     * the mode bits must be complete before placeModeBits, and the codeword bits before
     * placeDataLayers.
     */
    @Override
    final void encode() {
        if (this.output != null) {
            return;
        }
        this.output = new ByteStore();
        try {
            this.inputLength = this.text.length();
            for (int i = 0; i < this.inputLength; ++i) {
                this.inputText.setChar(i, this.text.charAt(i));
            }
            // mode is the current latched text mode, numbered as findCharMode returns it, starting
            // at 1. Digit mode, 5, writes 4-bit codes and every other mode writes 5-bit codes.
            int mode = 1;
            int pos = 0;
            int charMode = 0;
            int index = 0;
            this.dataBits.bits = new StringBuffer();
            while (pos < this.inputLength) {
                final byte ch = (byte)this.inputText.charAt(pos);
                // A character in the current mode costs only its code; in mode 5, a character at
                // position 7 of digitChars writes 0111.
                if ((index = indexOfCharInMode(ch, mode)) >= 0) {
                    if (mode == 5) {
                        appendBits(this.dataBits, index, 4);
                    }
                    else {
                        appendBits(this.dataBits, index, 5);
                    }
                    ++pos;
                }
                else if ((charMode = findCharMode(ch)) != -1) {
                    index = indexOfCharInMode(ch, charMode);
                    switch (mode) {
                        case 1: {
                            switch (charMode) {
                                case 2: {
                                    appendBits(this.dataBits, 28, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 2;
                                    break;
                                }
                                case 3: {
                                    appendBits(this.dataBits, 29, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 3;
                                    break;
                                }
                                case 4: {
                                    appendBits(this.dataBits, 0, 5);
                                    appendBits(this.dataBits, index, 5);
                                    break;
                                }
                                case 5: {
                                    appendBits(this.dataBits, 30, 5);
                                    appendBits(this.dataBits, index, 4);
                                    mode = 5;
                                    break;
                                }
                            }
                            break;
                        }
                        // From lower, 28 shifts to upper for one character and the mode stays
                        // lower.
                        case 2: {
                            switch (charMode) {
                                case 1: {
                                    appendBits(this.dataBits, 28, 5);
                                    appendBits(this.dataBits, index, 5);
                                    break;
                                }
                                case 3: {
                                    appendBits(this.dataBits, 29, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 3;
                                    break;
                                }
                                case 4: {
                                    appendBits(this.dataBits, 0, 5);
                                    appendBits(this.dataBits, index, 5);
                                    break;
                                }
                                case 5: {
                                    appendBits(this.dataBits, 30, 5);
                                    appendBits(this.dataBits, index, 4);
                                    mode = 5;
                                    break;
                                }
                            }
                            break;
                        }
                        // From mixed, 29 latches to upper, 28 to lower and 30 to punctuation.
                        // Digits are reached through upper with 29 then 30.
                        case 3: {
                            switch (charMode) {
                                case 1: {
                                    appendBits(this.dataBits, 29, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 1;
                                    break;
                                }
                                case 2: {
                                    appendBits(this.dataBits, 28, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 2;
                                    break;
                                }
                                case 4: {
                                    appendBits(this.dataBits, 30, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 4;
                                    break;
                                }
                                case 5: {
                                    appendBits(this.dataBits, 29, 5);
                                    appendBits(this.dataBits, 30, 5);
                                    appendBits(this.dataBits, index, 4);
                                    mode = 5;
                                    break;
                                }
                            }
                            break;
                        }
                        // Punctuation always leaves through 31 to upper first, then adds the latch
                        // for the target mode.
                        case 4: {
                            switch (charMode) {
                                case 1: {
                                    appendBits(this.dataBits, 31, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 1;
                                    break;
                                }
                                case 2: {
                                    appendBits(this.dataBits, 31, 5);
                                    appendBits(this.dataBits, 28, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 2;
                                    break;
                                }
                                case 3: {
                                    appendBits(this.dataBits, 31, 5);
                                    appendBits(this.dataBits, 29, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 3;
                                    break;
                                }
                                case 5: {
                                    appendBits(this.dataBits, 31, 5);
                                    appendBits(this.dataBits, 30, 5);
                                    appendBits(this.dataBits, index, 4);
                                    mode = 5;
                                    break;
                                }
                            }
                            break;
                        }
                        // Digit mode leaves with the 4-bit code 14 to upper. A punctuation
                        // character then shifts from upper with 0, so mode ends as 1, not 4.
                        case 5: {
                            switch (charMode) {
                                case 1: {
                                    appendBits(this.dataBits, 14, 4);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 1;
                                    break;
                                }
                                case 2: {
                                    appendBits(this.dataBits, 14, 4);
                                    appendBits(this.dataBits, 28, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 2;
                                    break;
                                }
                                case 3: {
                                    appendBits(this.dataBits, 14, 4);
                                    appendBits(this.dataBits, 29, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 3;
                                    break;
                                }
                                case 4: {
                                    appendBits(this.dataBits, 14, 4);
                                    appendBits(this.dataBits, 0, 5);
                                    appendBits(this.dataBits, index, 5);
                                    mode = 1;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    ++pos;
                }
                else {
                    // binary shift for characters outside every text mode
                    switch (mode) {
                        // From punctuation or digit mode, the return to upper (31, or 14 in 4
                        // bits) is written first and mode becomes 1. Lower and mixed start the run
                        // directly and keep their mode, so text resumes in that mode after the
                        // run.
                        case 4: {
                            appendBits(this.dataBits, 31, 5);
                            mode = 1;
                            break;
                        }
                        case 5: {
                            appendBits(this.dataBits, 14, 4);
                            mode = 1;
                            break;
                        }
                    }
                    // A length over 31 is written as a zero 5-bit length followed by the length
                    // minus 31 in 11 bits. A run of 3 costs 5 + 5 + 24 = 34 bits; a run of 40
                    // costs 5 + 5 + 11 + 320 = 341 bits, with 9 in the 11-bit field.
                    final int runLength = this.countBinaryRun(pos);
                    appendBits(this.dataBits, 31, 5);
                    if (runLength <= 31) {
                        appendBits(this.dataBits, runLength, 5);
                        for (int k = 0; k < runLength; ++k) {
                            // Each run character is written as 8 bits, characters above 174 offset
                            // by 174 as in countBinaryRun; appendBits keeps only the low 8 bits of
                            // the result.
                            if ('\0' <= this.inputText.charAt(pos + k) && this.inputText.charAt(pos + k) <= '\u00ae') {
                                appendBits(this.dataBits, this.inputText.charAt(pos + k), 8);
                            }
                            else {
                                appendBits(this.dataBits, 174 + this.inputText.charAt(pos + k), 8);
                            }
                        }
                    }
                    else {
                        appendBits(this.dataBits, 0, 5);
                        appendBits(this.dataBits, runLength - 31, 11);
                        for (int l = 0; l < runLength; ++l) {
                            if ('\0' <= this.inputText.charAt(pos + l) && this.inputText.charAt(pos + l) <= '\u00ae') {
                                appendBits(this.dataBits, this.inputText.charAt(pos + l), 8);
                            }
                            else {
                                appendBits(this.dataBits, 174 + this.inputText.charAt(pos + l), 8);
                            }
                        }
                    }
                    pos += runLength;
                }
            }
            // Bit budget that leaves eccPercent of the symbol for check words: with 100 data bits
            // and 23 percent, 10000 / 77 rounds up to 130. eccFactor adds ceil(300 / 77) = 4 words
            // of the candidate's width, so with 6-bit words a row needs at least 130 + 24 = 154.
            final int requiredBits = (int)Math.ceil((double)(bitCount(this.dataBits) * 100) / (100 - this.eccPercent));
            final int eccFactor = (int)Math.ceil(300.0 / (100 - this.eccPercent));
            this.symbolIndex = 0;
            // If row 0 already fits, candidate stays 0 and the search loop never runs; otherwise
            // rows are tried in table order until one fits.
            int candidate = 0;
            // every candidate is checked against its own codeword size
            if (AztecTables.symbolTable[this.symbolIndex][5] < requiredBits + eccFactor * AztecTables.symbolTable[this.symbolIndex][4]) {
                while (candidate < 36 && AztecTables.symbolTable[candidate][5] < requiredBits + eccFactor * AztecTables.symbolTable[candidate][4]) {
                    ++candidate;
                }
            }
            // No row fits. encode returns with output already set, so no symbol is drawn and later
            // calls do nothing.
            if (candidate == 36) {
                return;
            }
            this.symbolIndex = candidate;
            int wordSize = AztecTables.symbolTable[this.symbolIndex][4];
            this.dataWordCount = 0;
            // split into codewords, stuffing a bit where a word would be all zeros or all ones
            while (bitCount(this.dataBits) > 0) {
                int word;
                // Reads wordSize - 1 bits. An all-zero piece gets a 1 appended and an all-ones
                // piece a 0, and each uses only those wordSize - 1 bits; any other piece takes one
                // more real bit. With wordSize 6, 00000 becomes 1, 11111 becomes 62, and 10110
                // followed by 1 becomes 45. A final short piece is padded with ones by readBits.
                if ((word = this.readBits(this.dataBits, wordSize - 1)) == 0) {
                    word <<= 1;
                    ++word;
                }
                else if (word == (1 << wordSize - 1) - 1) {
                    word <<= 1;
                }
                else {
                    word <<= 1;
                    word += this.readBits(this.dataBits, 1);
                }
                this.dataWords.set(this.dataWordCount++, word);
            }
            int eccWordCount;
            // Check words fill whatever the row's total codeword count leaves after the data
            // words. If the data words alone exceed that total, the count is clamped to 0 and no
            // check words are added.
            if ((eccWordCount = AztecTables.symbolTable[this.symbolIndex][3] - this.dataWordCount) < 0) {
                eccWordCount = 0;
            }
            for (int w = 0; w < this.dataWordCount; ++w) {
                this.codewords.set(w, this.dataWords.at(w));
            }
            // Field polynomial by word size: 301, 1033 and 4201 for 8, 10 and 12 bits, and 67 for
            // any other width.
            int polynomial = 67;
            switch (wordSize) {
                case 8: {
                    polynomial = 301;
                    break;
                }
                case 10: {
                    polynomial = 1033;
                    break;
                }
                case 12: {
                    polynomial = 4201;
                    break;
                }
            }
            if (eccWordCount > 0) {
                // Works in place, so the check words land in codewords directly after the data
                // words.
                addEccBits(this.codewords, this.dataWordCount, eccWordCount, 1 << wordSize, polynomial);
            }
            // Serialises data words then check words, each wordSize bits with the most significant
            // bit first; placeDataLayers consumes this string from its end.
            this.codewordBits.bits = new StringBuffer();
            for (int w = 0; w < this.dataWordCount + eccWordCount; ++w) {
                appendBits(this.codewordBits, this.codewords.at(w), wordSize);
            }
            // Table rows 0, 2, 4 and 6 are drawn as compact symbols, with the smaller core and no
            // reference grid; every other row is full-size.
            final boolean compact = this.symbolIndex == 0 || this.symbolIndex == 2 || this.symbolIndex == 4 || this.symbolIndex == 6;
            // The matrix is laid out before the mode message, because placeModeBits looks for the
            // grid modules initMatrix marks.
            this.initMatrix(AztecTables.symbolTable[this.symbolIndex][1], AztecTables.symbolTable[this.symbolIndex][2], compact);
            final int layers = AztecTables.symbolTable[this.symbolIndex][0];
            this.modeBits.bits = new StringBuffer();
            // Compact mode message: layers - 1 in 2 bits and data words - 1 in 6 bits, read back
            // as two nibbles. With 2 layers and 20 words the 8 bits are 01010011, giving 5 and 3.
            // Reading empties modeBits, so appending the seven nibbles (2 data, 5 check) leaves
            // exactly 28 bits. modeWords has 8 slots to hold addModeEccBits' spare entry.
            if (compact) {
                appendBits(this.modeBits, layers - 1, 2);
                appendBits(this.modeBits, this.dataWordCount - 1, 6);
                final int[] modeWords = new int[8];
                modeWords[0] = this.readBits(this.modeBits, 4);
                modeWords[1] = this.readBits(this.modeBits, 4);
                addModeEccBits(modeWords, 2, 5, 16, 19);
                for (int w = 0; w < 7; ++w) {
                    appendBits(this.modeBits, modeWords[w], 4);
                }
            }
            else {
                // Full-size mode message: layers - 1 in 5 bits and data words - 1 in 11 bits make
                // four nibbles; six check nibbles bring it to 40 bits.
                appendBits(this.modeBits, layers - 1, 5);
                appendBits(this.modeBits, this.dataWordCount - 1, 11);
                final int[] modeWords = new int[11];
                modeWords[0] = this.readBits(this.modeBits, 4);
                modeWords[1] = this.readBits(this.modeBits, 4);
                modeWords[2] = this.readBits(this.modeBits, 4);
                modeWords[3] = this.readBits(this.modeBits, 4);
                addModeEccBits(modeWords, 4, 6, 16, 19);
                for (int w = 0; w < 10; ++w) {
                    appendBits(this.modeBits, modeWords[w], 4);
                }
            }
            // placeModeBits reads modeBits from the front and placeDataLayers reads codewordBits
            // from the back; both draw into the same matrix.
            this.placeModeBits(this.modeBits, compact);
            this.placeDataLayers(this.codewordBits, compact);
            // Reads out column by column, with x outer and y inner. Module values 1 and 3 become
            // byte 1; anything else, including unset -1 and grid value 2, becomes 5, and byte 7
            // closes each column.
            for (int x = this.minX; x <= this.maxX; ++x) {
                for (int y = this.minY; y <= this.maxY; ++y) {
                    switch (this.getModule(y, x)) {
                        case 1:
                        case 3: {
                            this.output.appendByte((byte)1);
                            break;
                        }
                        default: {
                            this.output.appendByte((byte)5);
                            break;
                        }
                    }
                }
                this.output.appendByte((byte)7);
            }
        }
        catch (Exception ex) {
            // Any exception during encoding rewinds output. output stays non-null, so encode does
            // not run again on this instance.
            this.output.rewind();
            return;
        }
    }
    
    /**
     * Maps centred coordinates to array indexes, row first; row -7 in a 15-high symbol is index 0.
     */
    private int getModule(final int row, final int col) {
        return this.matrix[row + Math.abs(this.minY)][col + Math.abs(this.minX)];
    }
    
    private void initMatrix(final int matrixHeight, final int matrixWidth, final boolean compact) {
        this.matrixHeight = matrixHeight;
        this.matrixWidth = matrixWidth;
        this.compact = compact;
        // Bounds are symmetric around the centre, so a 15 by 15 symbol spans -7 to 7 on both axes.
        this.minX = -1 * ((this.matrixWidth - 1) / 2);
        this.minY = -1 * ((this.matrixHeight - 1) / 2);
        this.maxX = (this.matrixWidth - 1) / 2;
        this.maxY = (this.matrixHeight - 1) / 2;
        for (int i = 0; i < this.matrixHeight; ++i) {
            for (int j = 0; j < this.matrixWidth; ++j) {
                this.matrix[i][j] = -1;
            }
        }
        // finder pattern of concentric squares
        int core = 6;
        if (this.compact) {
            core = 4;
        }
        // Each module's value follows its ring index max(|k|, |l|): even rings get 1 and odd rings
        // 0. The centre and the outermost ring, at distance core, are therefore both 1. The square
        // is 9 by 9 in compact symbols and 13 by 13 in full-size ones.
        for (int k = core * -1; k <= core; ++k) {
            for (int l = core * -1; l <= core; ++l) {
                int ring = Math.abs(k);
                if (Math.abs(l) > ring) {
                    ring = Math.abs(l);
                }
                if ((ring + 1) % 2 == 0) {
                    this.setModule(k, l, 0);
                }
                else {
                    this.setModule(k, l, 1);
                }
            }
        }
        // orientation marks
        int edge = 6;
        if (this.compact) {
            edge = 4;
        }
        // Sets fixed values at the corners of the ring at distance edge + 1, the same ring the
        // mode message uses. The corners do not match one another, so the pattern differs under
        // rotation.
        this.setModule(edge * -1 - 1, -edge, 0);
        this.setModule(edge * -1 - 1, edge + 1, 0);
        this.setModule(edge * -1, edge + 1, 0);
        this.setModule(edge + 1, edge + 1, 0);
        this.setModule(edge + 1, edge, 1);
        this.setModule(edge + 1, edge + 1, 0);
        this.setModule(edge + 1, edge * -1, 1);
        this.setModule(edge + 1, edge * -1 - 1, 1);
        this.setModule(edge, edge * -1 - 1, 0);
        this.setModule(edge * -1, edge * -1 - 1, 1);
        this.setModule(edge * -1 - 1, edge * -1 - 1, 1);
        this.setModule(edge * -1 - 1, edge * -1, 1);
        // reference grid every 16 modules in full-size symbols
        if (!this.compact) {
            for (int y = this.minY; y <= this.maxY; ++y) {
                for (int x = this.minX; x <= this.maxX; ++x) {
                    if (y % 16 == 0 || x % 16 == 0) {
                        if ((y + x + 1) % 2 == 0) {
                            this.setModule(y, x, 2);
                        }
                        else {
                            this.setModule(y, x, 3);
                        }
                    }
                }
            }
        }
    }
    
    // lays the codeword bits around the core layer by layer, skipping reference grid lines
    private void placeDataLayers(final BitBuffer bitBuffer, final boolean isCompact) {
        int core = 6;
        if (isCompact) {
            core = 4;
        }
        // Each pass fills one ring two modules wide, starting just outside the mode-message ring
        // at -core-1. It covers columns col and col + 1, then rows |row| + 1 and |row| + 2, then
        // columns |col + 1| and |col|, then rows row - 1 and row - 2. In a one-layer compact
        // symbol (core 4, 15 by 15), each side takes 13 positions of two modules, filling all 104
        // modules from 5 to 7 out from the centre. col then moves to -9, past minX, and the loop
        // ends.
        int col = -core - 3;
        int row = -core - 1;
        while (col >= this.minX) {
            int leftEnd = col;
            int innerLeftCol = col;
            int outerLeftCol = col + 1;
            int leftRow = row;
            // In full-size symbols, a column on a grid line is skipped by moving the pair outward.
            // leftEnd moves with it, so the last side of the ring stops at the moved column.
            if (outerLeftCol % 16 == 0) {
                --outerLeftCol;
                --innerLeftCol;
                --leftEnd;
            }
            if (innerLeftCol % 16 == 0) {
                --innerLeftCol;
                --leftEnd;
            }
            // The first side runs from row to |row| + 2 and is lengthened by one when row - 1 or
            // row - 2 is a multiple of 16; grid rows are skipped only in full-size symbols.
            int rowEnd = Math.abs(row) + 2;
            if ((leftRow - 1) % 16 == 0 || (leftRow - 2) % 16 == 0) {
                ++rowEnd;
            }
            for (; leftRow <= rowEnd; ++leftRow) {
                if (leftRow % 16 != 0 || isCompact) {
                    // Each position takes two modules, each filled with the next bit from the end
                    // of the codeword string.
                    this.setModule(leftRow, outerLeftCol, this.readLastBit(bitBuffer, 1));
                    this.setModule(leftRow, innerLeftCol, this.readLastBit(bitBuffer, 1));
                }
            }
            final int colEnd = Math.abs(innerLeftCol);
            int bottomCol = outerLeftCol + 1;
            // The second side runs along rows |row| + 1 and |row| + 2, moved outward if either
            // lands on a grid row. It spans from the column after the first side to
            // |innerLeftCol|.
            int innerBottomRow = Math.abs(row) + 2;
            int outerBottomRow;
            if ((outerBottomRow = Math.abs(row) + 1) % 16 == 0) {
                ++outerBottomRow;
                ++innerBottomRow;
            }
            if (innerBottomRow % 16 == 0) {
                ++innerBottomRow;
            }
            for (; bottomCol <= colEnd; ++bottomCol) {
                if (bottomCol % 16 != 0 || isCompact) {
                    this.setModule(outerBottomRow, bottomCol, this.readLastBit(bitBuffer, 1));
                    this.setModule(innerBottomRow, bottomCol, this.readLastBit(bitBuffer, 1));
                }
            }
            // The third side mirrors the first on columns |col| and |col + 1|, running back to
            // -rowEnd. A grid shift here also moves col, so the next ring starts one module
            // farther out.
            int innerRightCol = Math.abs(col);
            int outerRightCol = Math.abs(col + 1);
            int rightRow = outerBottomRow - 1;
            if (outerRightCol % 16 == 0) {
                ++outerRightCol;
                ++innerRightCol;
                --col;
            }
            if (innerRightCol % 16 == 0) {
                ++innerRightCol;
                --col;
            }
            for (; rightRow >= rowEnd * -1; --rightRow) {
                if (rightRow % 16 != 0 || isCompact) {
                    this.setModule(rightRow, outerRightCol, this.readLastBit(bitBuffer, 1));
                    this.setModule(rightRow, innerRightCol, this.readLastBit(bitBuffer, 1));
                }
            }
            // The last side, on rows row - 1 and row - 2, runs back to leftEnd and closes the
            // ring; a grid shift moves row for the next ring in the same way.
            int topCol = outerRightCol - 1;
            int innerTopRow = row - 2;
            int outerTopRow;
            if ((outerTopRow = row - 1) % 16 == 0) {
                --outerTopRow;
                --innerTopRow;
                --row;
            }
            if (innerTopRow % 16 == 0) {
                --innerTopRow;
                --row;
            }
            for (; topCol >= leftEnd; --topCol) {
                if (topCol % 16 != 0 || isCompact) {
                    this.setModule(outerTopRow, topCol, this.readLastBit(bitBuffer, 1));
                    this.setModule(innerTopRow, topCol, this.readLastBit(bitBuffer, 1));
                }
            }
            // Both coordinates move out by one two-module layer.
            col -= 2;
            row -= 2;
        }
    }
    
    // writes the mode message around the finder pattern, one quarter per side
    private void placeModeBits(final BitBuffer bitBuffer, final boolean isCompact) {
        int core = 6;
        // A compact message of 28 bits gives 7 per side; a full-size one of 40 bits gives 10. Bits
        // are taken from the front in order. They run down column -core-1 with the row rising,
        // along row core+1 with the column rising, back up column core+1, then back along row
        // -core-1, circling the finder.
        final int sideLength = bitCount(bitBuffer) / 4;
        if (isCompact) {
            core = 4;
        }
        final int topRow = -core - 1;
        int topStart = -core + 1;
        // A grid module at the next position bumps the start by one, so the bit lands past it. In
        // a full-size symbol (core 6), this side starts at -5; position 0 is on the grid, so its
        // ten bits cover -5 to 5 without 0. Compact symbols have no grid and use -3 to 3.
        for (int i = 0; i < sideLength; ++i) {
            if (this.getModule(topStart + i, topRow) == 2 || this.getModule(topStart + i, topRow) == 3) {
                ++topStart;
            }
            if (this.readBits(bitBuffer, 1) == 0) {
                this.setModule(topStart + i, topRow, 0);
            }
            else {
                this.setModule(topStart + i, topRow, 1);
            }
        }
        int rightStart = -core + 1;
        final int rightCol = core + 1;
        for (int j = 0; j < sideLength; ++j) {
            if (this.getModule(rightCol, rightStart + j) == 2 || this.getModule(rightCol, rightStart + j) == 3) {
                ++rightStart;
            }
            if (this.readBits(bitBuffer, 1) == 0) {
                this.setModule(rightCol, rightStart + j, 0);
            }
            else {
                this.setModule(rightCol, rightStart + j, 1);
            }
        }
        final int bottomRow = core + 1;
        // The two returning sides start at -4 in full-size symbols and walk back from start +
        // sideLength - 1. A grid hit moves the start down, so the ten bits again cover 5 down to
        // -5, skipping 0.
        int bottomStart = -core + 2;
        if (isCompact) {
            bottomStart = -core + 1;
        }
        for (int k = sideLength - 1; k >= 0; --k) {
            if (this.getModule(bottomStart + k, bottomRow) == 2 || this.getModule(bottomStart + k, bottomRow) == 3) {
                --bottomStart;
            }
            if (this.readBits(bitBuffer, 1) == 0) {
                this.setModule(bottomStart + k, bottomRow, 0);
            }
            else {
                this.setModule(bottomStart + k, bottomRow, 1);
            }
        }
        int leftStart = -core + 2;
        if (isCompact) {
            leftStart = -core + 1;
        }
        final int leftCol = -core - 1;
        for (int l = sideLength - 1; l >= 0; --l) {
            if (this.getModule(leftCol, leftStart + l) == 2 || this.getModule(leftCol, leftStart + l) == 3) {
                --leftStart;
            }
            if (this.readBits(bitBuffer, 1) == 0) {
                this.setModule(leftCol, leftStart + l, 0);
            }
            else {
                this.setModule(leftCol, leftStart + l, 1);
            }
        }
    }
    
    /**
     * Writes with the same centred offset as getModule; row and column must lie within the bounds
     * set by initMatrix.
     */
    private void setModule(final int row, final int col, final int value) {
        this.matrix[row + Math.abs(this.minY)][col + Math.abs(this.minX)] = value;
    }
}
