/*
 * Builds an Aztec-style 2-D symbol and returns it as text. getExtraText stores the formatted
 * characters, then isChecksumInText runs prepareTexts to turn them into a mode-switched bit
 * string, picks the first row of AztecTables.symbolSizes with room, cuts the bits into stuffed
 * codewords and appends Reed-Solomon check words. initMatrix, placeModeMessage and placeDataBits
 * then draw the fixed patterns, mode message and data into a centred module matrix, which
 * getExtraText reads back as lines of '0' and '1'. Bit strings live in BitStream objects as text,
 * consumed from the front by readBits or from the back by readBitsFromEnd. All steps share
 * instance fields (matrix, bounds, streams, codeword lists), and each getExtraText call rebuilds
 * them.
 */
package com.aspose.barcode;

class AztecEncoder extends BarCodeRenderer
{
    /**
     * Text-mode bits written by prepareTexts; the codeword loop in isChecksumInText consumes them
     * from the front until empty.
     */
    private final BitStream inputBits = new BitStream();
    /**
     * Holds the layer and codeword counts, then, after they are read back as nibbles, the full
     * mode message with its GF(16) check nibbles for placeModeMessage.
     */
    private final BitStream modeBits = new BitStream();
    /**
     * Data and check codewords as bits, emptied from the last bit backward by placeDataBits.
     */
    private final BitStream dataBits = new BitStream();
    private final com.aspose.barcode.internal.collections.GenericList<Character> inputChars = new com.aspose.barcode.internal.collections.GenericList<Character>();
    /**
     * Module grid addressed through centred coordinates offset by |minRow| and |minColumn|, so
     * (0,0) is the symbol centre; values are -1 unset, 0 or 1 for ordinary modules, and 2 or 3 for
     * reference-grid modules, of which getExtraText prints 1 and 3 as '1'.
     */
    private final int[][] matrix = new int[151][151];
    private int rows2;
    private int columns2;
    /**
     * Percentage of the symbol given to check data; used as the divisor 100 - eccPercent, which
     * the constructor's 5..95 range keeps at 5 or more.
     */
    private final int eccPercent;
    private boolean compact;
    /**
     * Chosen row of AztecTables.symbolSizes; the code uses column 0 as the layer count, 1 and 2 as
     * matrix size, 3 as total codewords, 4 as codeword width in bits and 5 as capacity in bits.
     */
    private int layerIndex;
    private int inputLength;
    /**
     * Centred bounds set by initMatrix; for 15 rows minRow is -7 and maxRow 7.
     */
    private int minRow;
    private int maxRow;
    private int minColumn;
    private int maxColumn;
    /**
     * Data codewords followed by check words; reused across calls by overwriting entries by index,
     * and only the first codewordCount plus check-word count entries are read.
     */
    private final IntegerList paddedCodewords = new IntegerList();
    /**
     * Data codewords after bit stuffing, reused across calls the same way.
     */
    private final IntegerList rawCodewords = new IntegerList();
    /**
     * Number of data codewords only, excluding check words; written into the mode message minus
     * one.
     */
    private int codewordCount;

    AztecEncoder(BarCodeBuilder builder)
    {
        super(builder);
        inputLength = 2;
            
        // set error correction rate
        eccPercent = getAztecErrorLevel() >= 5 && getAztecErrorLevel() <= 95 ? getAztecErrorLevel() : 23;
    }

    @Override
    void calculateBarHeight()
    {
        // Modules are square: bar height equals the module width.
        getLayout().setBarHeight(getLayout().getXDimension());
    }

    /**
     * Returns text whose every char is in 0..255: unchanged when already so, otherwise the
     * code-text encoding's bytes each become one char through & 0xff, so byte -61 becomes 195.
     */
    @Override
    protected String formatDisplayText(String codeText)
    {
        //check if there is any symbol out of Latin-1 charset
        boolean isLatin1 = true;
        for (int i = 0; i < codeText.length(); i++)
        {
            if ((codeText.charAt(i)) > 255)
            {
                isLatin1 = false;
                break;
            }
        }

        if (isLatin1)
        {
            return codeText;
        }
        else
        {
            byte[] byteString = getCodeTextEncoding().getBytes(codeText);
            String newCodeText = "";
            for (byte aByteString : byteString) {
                newCodeText = com.aspose.barcode.internal.ms.System.StringHelper.concat(newCodeText, (char) ((int) aByteString & 0xff));
            }
            return newCodeText;
        }
    }

    @Override
    String formatCodeText(String str)
    {
        return str;
    }

    /// <summary>
    /// Gets the extra text with the 2-D barcode.
    /// </summary>
    @Override
    String getExtraText(String displayText)
    {
        try
        {
            // Keeps the raw text; everything after works on the formatted copy.
            setBaseText(displayText);
            displayText = formatDisplayText(displayText);

            // set input string length and input chars from the string
            com.aspose.barcode.internal.text.TextBuilder strings = new com.aspose.barcode.internal.text.TextBuilder();
            // inputLength and inputChars must be set before isChecksumInText, which reads them
            // through prepareTexts.
            inputLength = displayText.length();

            inputChars.clear();
            for (int i = 0; i < inputLength; i++)
            {
                inputChars.addItem(displayText.charAt(i));
            }

            // Runs the whole encoder; when the data does not fit it returns false, strings stays
            // empty and "" is returned.
            if (isChecksumInText())
            {
                // One text line per second coordinate j, each holding the modules of every first
                // coordinate i in order.
                for (int j = minColumn; j <= maxColumn; ++j)
                {
                    for (int i = minRow; i <= maxRow; ++i)
                    {
                        switch (getModule(i, j))
                        {
                            // Values 1 and 3 print as '1'; 0, 2 and never-set -1 print as '0'.
                            case 3:
                            case 1:
                                strings.append('1');
                                break;
                            default:
                                strings.append('0');
                                break;
                        }
                    }

                    strings.append('\n');
                }
            }
            return strings.toString();
        }
        catch (RuntimeException ex)
        {
            // Any RuntimeException during encoding gives an empty string instead of propagating.
            return "";
        }
    }


    /**
     * Computes numCheckWords Reed-Solomon check words over a field of wordSize elements and writes
     * them at indexes numDataWords onward, growing the list where needed. It builds log and
     * antilog tables from primitivePolynomial, forms the generator polynomial as the product of (x
     * + alpha^i) for i from 1 to numCheckWords, then divides the data by it with a shift register
     * held in the list itself.
     */
    private static void appendCheckWords(IntegerList dataWordsList, int numDataWords, int numCheckWords, int wordSize, int primitivePolynomial)
    {
        // log[0] is a placeholder; gfMultiply never reads it because it returns 0 for a zero
        // operand first.
        int[] log = new int[wordSize];
        int[] inverseLog = new int[wordSize]; //antilog table

        log[0] = 1 - wordSize;
        inverseLog[0] = 1;
        for (int i = 1; i < wordSize; i++)
        {
            // Each antilog is the previous one times 2, reduced by XOR with the polynomial once it
            // leaves the field; with wordSize 16 and polynomial 0x13, 8 * 2 = 16 becomes 16 ^ 0x13
            // = 3.
            inverseLog[i] = inverseLog[i - 1] * 2;
            if (inverseLog[i] >= wordSize)
                inverseLog[i] ^= primitivePolynomial;
            // For a primitive polynomial the last step wraps to 1 and sets log[1] to wordSize - 1,
            // which the modulo in gfMultiply treats as 0.
            log[inverseLog[i]] = i;
        }
        //generate the polynome
        int[] polynomeComponents = new int[numCheckWords + 1];
        //note that polynome[0] stores the impacts of all other numbers and must be computed for last
        for (int i = 1; i <= numCheckWords; i++)
        {
            polynomeComponents[i] = 0;
        }

        polynomeComponents[0] = 1;
        // Multiplies in one factor per turn, updating coefficients from high to low so each still
        // sees the old value of its lower neighbour; coefficient 0 is updated last for the same
        // reason.
        for (int i = 1; i <= numCheckWords; i++)
        {
            polynomeComponents[i] = polynomeComponents[i - 1];
            for (int j = i - 1; j >= 1; j--)
            {
                polynomeComponents[j] = polynomeComponents[j - 1] ^ gfMultiply(polynomeComponents[j], inverseLog[i], log, inverseLog, wordSize);
            }

            polynomeComponents[0] = gfMultiply(polynomeComponents[0], inverseLog[i], log, inverseLog, wordSize);
        }

        //generate the remain  of check codewords
        for (int i = numDataWords; i <= numDataWords + numCheckWords; i++)
        {
            if (i < dataWordsList.size())
                dataWordsList.setItem(i, Integer.valueOf(0));
            else
                dataWordsList.addItem(Integer.valueOf(0));
        }

        // use polynome to generate check codewords for check
        for (int i = 0; i < numDataWords; i++)
        {
            int tmp = (dataWordsList.getItem(numDataWords)).intValue() ^ (dataWordsList.getItem(i)).intValue();
            for (int j = 0; j < numCheckWords; j++)
            {
                dataWordsList.setItem(numDataWords + j, Integer.valueOf((dataWordsList.getItem(numDataWords + j + 1)).intValue() ^
                        gfMultiply(tmp, polynomeComponents[numCheckWords - j - 1], log, inverseLog, wordSize)));
            }
        }
    }



    /**
     * Same Reed-Solomon computation as appendCheckWords on a plain array, used for the mode
     * message; the array needs numDataWords + numCheckWords + 1 entries, which the callers'
     * lengths of 8 (2 + 5 + 1) and 11 (4 + 6 + 1) give.
     */
    private static void appendCheckWordsArray(int[] dataWordsList, int numDataWords, int numCheckWords,
                                        int wordSize, int primitivePolynomial)
    {
        int[] log = new int[wordSize];
        int[] alog = new int[wordSize]; //antilog table

        log[0] = 1 - wordSize;
        alog[0] = 1;
        for (int i = 1; i < wordSize; i++)
        {
            alog[i] = alog[i - 1] * 2;
            if (alog[i] >= wordSize)
                alog[i] ^= primitivePolynomial;
            log[alog[i]] = i;
        }

        //generate the polynome
        int[] polynomeComponents = new int[numCheckWords + 1];
        //note that polynome[0] stores the impacts of all other numbers and must be computed for last
        for (int i = 1; i <= numCheckWords; i++)
            polynomeComponents[i] = 0;

        polynomeComponents[0] = 1;
        for (int i = 1; i <= numCheckWords; i++)
        {
            polynomeComponents[i] = polynomeComponents[i - 1];
            for (int j = i - 1; j >= 1; j--)
                polynomeComponents[j] = polynomeComponents[j - 1] ^ gfMultiply(polynomeComponents[j], alog[i], log, alog, wordSize);
            polynomeComponents[0] = gfMultiply(polynomeComponents[0], alog[i], log, alog, wordSize);
        }
        //generate the remain  of check codewords
        for (int i = numDataWords; i <= numDataWords + numCheckWords; i++)
            dataWordsList[i] = 0;

        // use polynome to generate check codewords for check
        for (int i = 0; i < numDataWords; i++)
        {
            int tmp = dataWordsList[numDataWords] ^ dataWordsList[i];
            for (int j = 0; j < numCheckWords; j++)
                dataWordsList[numDataWords + j] = dataWordsList[numDataWords + j + 1] ^ gfMultiply(tmp, polynomeComponents[numCheckWords - j - 1], log, alog, wordSize);
        }
    }

    /**
     * Multiplies by adding logarithms modulo fld_siz - 1; in GF(16) with polynomial 0x13, 2 * 8
     * has logs 1 + 3 = 4 and antilog 3.
     */
    private static int gfMultiply(int a, int b, int[] lg, int[] antilg, int fld_siz)
    {
        if ((a == 0) || (b == 0))
            return 0;
        return antilg[(lg[a] + lg[b]) % (fld_siz - 1)];
    }

    /**
     * Counts the characters from startIndex on that no mode table holds, stopping at the first one
     * some table holds or at inputLength; prepareTexts writes that run under one binary shift.
     */
    private int countBinaryRun(int startIndex)
    {
        int count = 0;
        while (startIndex + count < inputLength)
        {
            if (inputChars.getItem(startIndex + count) >= 0 && inputChars.getItem(startIndex + count) <= 256)
            {
                if (findCharMode(inputChars.getItem(startIndex + count)) > 0)
                {
                    break;
                }
            }
            else
            {
                if (findCharMode(inputChars.getItem(startIndex + count) + 256) > 0)
                {
                    break;
                }
            }

            count++;
        }

        return count;
    }

    /// <summary>
    /// Do the job: convert text to binary, create check codewords and place them in the matrix.
    /// Returns false when the data exceeds the capacity.
    /// </summary>
    private boolean isChecksumInText()
    {
        // Fills inputBits from inputChars; every later step consumes that stream.
        prepareTexts();

        //calculate how many bits are needed to hold the data together with the error correction.
        int requiredBits = (int)com.aspose.barcode.internal.ms.System.MathHelper.ceiling((double)(bitCount(inputBits) * 100) / (100 - eccPercent));
        //figure out what's the smallest layer can hold it, including compact and full area size matrix
        int areaSize = (int)com.aspose.barcode.internal.ms.System.MathHelper.ceiling(300.0 / (100 - eccPercent));
        layerIndex = 0;
        int index = 0;
        // A row fits when its capacity is at least requiredBits plus areaSize codewords of that
        // row's width; 100 data bits at 23 percent give requiredBits ceil(10000 / 77) = 130 and
        // areaSize ceil(300 / 77) = 4, so a row with 6-bit words needs 130 + 24 = 154 bits.
        if (AztecTables.symbolSizes[layerIndex][5] < (requiredBits + AztecTables.symbolSizes[layerIndex][4] * areaSize))
        {
            // Table rows are searched in order; the allowance uses the codeword size of the row
            // being tested.
            while (index < 36 && (AztecTables.symbolSizes[index][5] < (requiredBits + AztecTables.symbolSizes[index][4] * areaSize)))
                index++;
        }
        // index reaches 36 only when no row fits; returning here happens before initMatrix, so
        // getExtraText reads no matrix.
        if (index == 36)
        {
            // exceed capacity. Failed to encode.
            return false;
        }
        layerIndex = index;

        //convert BitStream to codewords
        int currentCodeWordBits = AztecTables.symbolSizes[layerIndex][4];

        codewordCount = bitCount(inputBits) / currentCodeWordBits * 2;
        codewordCount = 0;
        // Reads width - 1 bits and adds a last bit with stuffing: all zeros get a 1 without
        // consuming input (width 6: 00000 becomes 000001 = 1), all ones get a 0 (11111 becomes
        // 62), and other values take the next real bit, so no codeword is all zeros or all ones.
        while (bitCount(inputBits) > 0)
        {
            int codeval = bitCount(inputBits);
            // readBits pads a short tail with 1 bits: with 101 left at width 6, this reads 10111 =
            // 23 and the final bit reads as 1, giving 47.
            codeval = readBits(inputBits, currentCodeWordBits - 1);

            int codeword;
            if (codeval == 0)
            {
                codeword = codeval * 2 + 1;
            }
            else if (codeval == (1 << (currentCodeWordBits - 1)) - 1)
            {
                codeword = codeval * 2;
            }
            else
            {
                codeword = codeval * 2 + readBits(inputBits, 1);
            }

            if (codewordCount < rawCodewords.size())
                rawCodewords.setItem(codewordCount, Integer.valueOf(codeword));
            else
                rawCodewords.addItem(Integer.valueOf(codeword));
            ++codewordCount;
        }

        // Check-word count is the row's total codewords minus the data codewords, floored at 0 so
        // that no check words are added when data fills the row.
        int PadSize = AztecTables.symbolSizes[layerIndex][3] - codewordCount;
        if (PadSize < 0)
        {
            PadSize = 0;
        }

        for (int k = 0; k < codewordCount; k++)
        {
            if (k < paddedCodewords.size())
                paddedCodewords.setItem(k, rawCodewords.getItem(k));
            else
                paddedCodewords.addItem(rawCodewords.getItem(k));
        }

        int mesG1;
        // Reduction polynomial for the field of 2^width elements passed to appendCheckWords; other
        // widths fall back to the 6-bit value.
        switch (currentCodeWordBits)
        {
            case 6:
                mesG1 = 67;
                break;
            case 8:
                mesG1 = 301;
                break;
            case 10:
                mesG1 = 1033;
                break;
            case 12:
                mesG1 = 4201;
                break;
            default:
                mesG1 = 67;
                break;
        }

        if (PadSize > 0)
        {
            // Check words land at codewordCount onward, plus one zero slot past them that the loop
            // below does not read.
            appendCheckWords(paddedCodewords, codewordCount, PadSize, 1 << currentCodeWordBits, mesG1);
        }

        // convert codewords to BitStream
        dataBits.remaining = new com.aspose.barcode.internal.text.TextBuilder();
        // Each codeword is appended most significant bit first, width bits apiece, data words
        // before check words.
        for (int pp = 0; pp < codewordCount + PadSize; pp++)
        {
            appendBits(dataBits, (paddedCodewords.getItem(pp)).intValue(), currentCodeWordBits);
        }
        // Rows 0, 2, 4 and 6 give compact symbols, with a radius-4 bullseye and no reference grid;
        // all other rows give full symbols.
        compact = layerIndex == 0 || layerIndex == 2 || layerIndex == 4 || layerIndex == 6;

        // Must precede both placements: it sets the bounds that setModule and getModule offset by
        // and draws the fixed patterns they work around.
        initMatrix(AztecTables.symbolSizes[layerIndex][1], AztecTables.symbolSizes[layerIndex][2], compact);
        int layers = AztecTables.symbolSizes[layerIndex][0];

        // A fresh stream is needed because readBits below pulls the count bits back out as
        // nibbles, leaving modeBits empty before the full message is appended.
        this.modeBits.remaining = new com.aspose.barcode.internal.text.TextBuilder();
        if (compact)
        {
            // Compact message: 2 bits of layers - 1 and 6 bits of codewordCount - 1 form two
            // nibbles, so 2 layers and 10 codewords give 01 001001, nibbles 4 and 9; five check
            // nibbles follow, 28 bits in all.
            appendBits(modeBits, layers - 1, 2);
            appendBits(modeBits, codewordCount - 1, 6);

            int csize = 5;
            int ccode = 0x13;
            int num1Size = 4;
            int[] num1 = new int[7 + 1];
            num1[0] = readBits(modeBits, num1Size);
            num1[1] = readBits(modeBits, num1Size);
            appendCheckWordsArray(num1, 2, csize, 16, ccode);
            for (int ii = 0; ii < 7; ii++)
            {
                appendBits(modeBits, num1[ii], num1Size);
            }
        }
        else
        {
            // Full message: 5 bits of layers - 1 and 11 bits of codewordCount - 1 give four
            // nibbles, then six check nibbles, 40 bits in all.
            appendBits(modeBits, layers - 1, 5);
            appendBits(modeBits, codewordCount - 1, 11);

            int csize = 6;
            int ccode = 0x13;
            int num1Size = 4;
            int[] num1 = new int[10 + 1];
            num1[0] = readBits(modeBits, num1Size);
            num1[1] = readBits(modeBits, num1Size);
            num1[2] = readBits(modeBits, num1Size);
            num1[3] = readBits(modeBits, num1Size);
            appendCheckWordsArray(num1, 4, csize, 16, ccode);
            for (int ii = 0; ii < 10; ii++)
            {
                appendBits(modeBits, num1[ii], num1Size);
            }
        }

        // Mode message first, then data; each consumes its own stream.
        placeModeMessage(modeBits, compact);
        placeDataBits(dataBits, compact);

        return true;
    }

    /**
     * Turns inputChars into inputBits using five text modes, latch codes that change currentMode
     * and shift codes that cover one character, plus binary-shift runs for characters no mode
     * holds. Each character is first looked up in the current mode; only a miss writes switch
     * codes, chosen by the pair of current and target mode.
     */
    private void prepareTexts()
    {
        int i = 0;
        int newMode = 1;
        // modes: 1 upper, 2 lower, 3 mixed, 4 punctuation, 5 digit
        int currentMode = 1;

        int current;
        inputBits.remaining = new com.aspose.barcode.internal.text.TextBuilder();
        while (i < inputLength)
        {
            // Only the low 8 bits of the char are looked up, so a char 0x141 would be treated as
            // 0x41.
            byte chara = (byte)(char)inputChars.getItem(i);
            int charIndex = findCharIndex((int)chara & 255, currentMode);
            if (charIndex >= 0)
            {
                // A hit costs 4 bits in digit mode and 5 bits in the others.
                appendBits(inputBits, charIndex, currentMode == 5 ? 4 : 5);
                i++;
                continue;
            }

            current = findCharMode((int)chara & 255);
            if (current == -1)
            {
                // latch back to upper mode before the binary shift
                if (currentMode == 4)
                {
                    appendBits(inputBits, 31, 5);
                    currentMode = 1;
                }
                if (currentMode == 5)
                {
                    appendBits(inputBits, 14, 4);
                    currentMode = 1;
                }

                // startChar keeps the run start; afterwards i jumps past the whole run.
                int startChar = i;
                int count = countBinaryRun(i);
                // Binary shift code, then the run length: up to 31 in 5 bits; longer runs write 0
                // in 5 bits and count - 31 in 11 bits, so 40 characters give 0 then 9.
                appendBits(inputBits, 31, 5);
                if (count <= 31)
                {
                    // 5 bits
                    appendBits(inputBits, count, 5);
                    for (int n = 0; n < count; n++)
                    {
                        if ('\0' <= inputChars.getItem(startChar + n) && inputChars.getItem(startChar + n) <= 256)
                        {
                            // Each character is written as 8 bits; appendBits keeps only the low 8
                            // bits of the value passed.
                            appendBits(inputBits, inputChars.getItem(startChar + n), 8);
                        }
                        else
                        {
                            appendBits(inputBits, 256 + inputChars.getItem(startChar + n), 8);
                        }
                    }
                }
                else
                {
                    // 11 bits
                    appendBits(inputBits, 0, 5);
                    appendBits(inputBits, count - 31, 11);
                    for (int n = 0; n < count; n++)
                    {
                        if ('\0' <= inputChars.getItem(startChar + n) && inputChars.getItem(startChar + n) <= 256)
                        {
                            appendBits(inputBits, inputChars.getItem(startChar + n), 8);
                        }
                        else
                        {
                            appendBits(inputBits, 256 + inputChars.getItem(startChar + n), 8);
                        }
                    }
                }
                i = startChar + count;
                continue;
            }
            else
            {
                // newMode can never equal currentMode, since the lookup in the current mode failed
                // above.
                newMode = current;
                int charIndex2 = findCharIndex((int)chara & 255, newMode);
                // Each branch writes the switch codes for its pair, then the character's index;
                // currentMode changes only on latches.
                if (currentMode == 1)
                {
                    if (newMode == 5)
                    { // UPPER -> DIGIT
                        appendBits(inputBits, 30, 5);
                        appendBits(inputBits, charIndex2, 4);
                        currentMode = 5;
                    }
                    else if (newMode == 2)
                    { // UPPER -> LOWER
                        appendBits(inputBits, 28, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 2;
                    }
                    else if (newMode == 3)
                    { // UPPER -> MIXED
                        appendBits(inputBits, 29, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 3;
                    }
                    else if (newMode == 4)
                    { // UPPER -> PUNCT (shift)
                        // Shift only: currentMode stays upper, so the next character is looked up
                        // in upper again.
                        appendBits(inputBits, 0, 5);
                        appendBits(inputBits, charIndex2, 5);
                    }
                }

                else if (currentMode == 2)
                {
                    if (newMode == 5)
                    { // LOWER -> DIGIT
                        appendBits(inputBits, 30, 5);
                        appendBits(inputBits, charIndex2, 4);
                        currentMode = 5;
                    }
                    else if (newMode == 1)
                    { // LOWER -> UPPER (shift)
                        // currentMode stays lower, so only this character is taken from the upper
                        // table.
                        appendBits(inputBits, 28, 5);
                        appendBits(inputBits, charIndex2, 5);
                    }
                    else if (newMode == 3)
                    { // LOWER -> MIXED
                        appendBits(inputBits, 29, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 3;
                    }
                    else if (newMode == 4)
                    { // LOWER -> PUNCT (shift)
                        appendBits(inputBits, 0, 5);
                        appendBits(inputBits, charIndex2, 5);
                    }
                }

                else if (currentMode == 3)
                {
                    if (newMode == 2)
                    { // MIXED -> LOWER
                        appendBits(inputBits, 28, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 2;
                    }
                    else if (newMode == 1)
                    { // MIXED -> UPPER
                        appendBits(inputBits, 29, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 1;
                    }
                    else if (newMode == 4)
                    { // MIXED -> PUNCT
                        appendBits(inputBits, 30, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 4;
                    }
                    else if (newMode == 5)
                    { // MIXED -> DIGIT
                        // No direct latch from mixed to digit: 29 latches to upper first, then 30
                        // latches to digit.
                        appendBits(inputBits, 29, 5);
                        appendBits(inputBits, 30, 5);
                        appendBits(inputBits, charIndex2, 4);
                        currentMode = 5;
                    }
                }

                else if (currentMode == 4)
                {
                    if (newMode == 1)
                    { // PUNCT -> UPPER
                        appendBits(inputBits, 31, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 1;
                    }
                    else if (newMode == 2)
                    { // PUNCT -> LOWER
                        // Code 31 leaves punctuation for upper before any further latch is
                        // written.
                        appendBits(inputBits, 31, 5);
                        appendBits(inputBits, 28, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 2;
                    }
                    else if (newMode == 3)
                    { // PUNCT -> MIXED
                        appendBits(inputBits, 31, 5);
                        appendBits(inputBits, 29, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 3;
                    }
                    else if (newMode == 5)
                    { // PUNCT -> DIGIT
                        appendBits(inputBits, 31, 5);
                        appendBits(inputBits, 30, 5);
                        appendBits(inputBits, charIndex2, 4);
                        currentMode = 5;
                    }
                }

                else
                {
                    if (newMode == 1)
                    { // DIGIT -> UPPER
                        // In digit mode codes are 4 bits wide, so the return code 14 uses 4 bits
                        // before 5-bit codes resume.
                        appendBits(inputBits, 14, 4);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 1;
                    }
                    else if (newMode == 2)
                    { // DIGIT -> LOWER
                        appendBits(inputBits, 14, 4);
                        appendBits(inputBits, 28, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 2;
                    }
                    else if (newMode == 3)
                    { // DIGIT -> MIXED
                        appendBits(inputBits, 14, 4);
                        appendBits(inputBits, 29, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 3;
                    }
                    else if (newMode == 4)
                    { // DIGIT -> PUNCT
                        // Returns to upper and shifts for one punctuation character, so
                        // currentMode becomes upper rather than punctuation.
                        appendBits(inputBits, 14, 4);
                        appendBits(inputBits, 0, 5);
                        appendBits(inputBits, charIndex2, 5);
                        currentMode = 1;
                    }
                }
            }
            i++;
        }
    }

    /**
     * Returns the mode (1 upper to 5 digit) whose 32-entry table holds c, or -1. Tables are
     * scanned index by index, so a character in several tables goes to the one where it sits
     * earliest, ties resolved in the order upper, lower, mixed, punctuation, digit.
     */
    private static int findCharMode(int c)
    {
        for (int i = 0; i < 32; i++)
        {
            if (AztecTables.upperChars[i] == c)
                return 1;
            if (AztecTables.lowerChars[i] == c)
                return 2;
            if (AztecTables.mixedChars[i] == c)
                return 3;
            if (AztecTables.punctuationChars[i] == c)
                return 4;
            if (AztecTables.digitChars[i] == c)
                return 5;
        }
        return -1;
    }

    /**
     * Position of c in the given mode's table, which is the code prepareTexts writes, or -1 when
     * absent or for a mode outside 1..5.
     */
    private static int findCharIndex(int c, int mode)
    {
        for (int i = 0; i < 32; i++)
        {
            switch (mode)
            {
                case 1:
                    if (AztecTables.upperChars[i] == c)
                        return i;
                    break;
                case 2:
                    if (AztecTables.lowerChars[i] == c)
                        return i;
                    break;
                case 3:
                    if (AztecTables.mixedChars[i] == c)
                        return i;
                    break;
                case 4:
                    if (AztecTables.punctuationChars[i] == c)
                        return i;
                    break;
                case 5:
                    if (AztecTables.digitChars[i] == c)
                        return i;
                    break;
            }
        }
        return -1;
    }

    /**
     * Appends the low numBits bits of value as '0'/'1' characters, most significant first; value 5
     * with 4 bits adds 0101. bits.remaining must not be null.
     */
    private void appendBits(BitStream bits, int value, int numBits)
    {
        for (int i = numBits - 1; i >= 0; i--)
        {
            int bit = value & (int) com.aspose.barcode.internal.ms.System.MathHelper.pow(2d, i);

            bits.remaining.append(bit == 0 ? "0" : "1");
        }
    }

    /**
     * Moves numBits characters from the front of bits.remaining into bits.taken and returns their
     * value. A null stream yields 1; a stream with no more bits than asked is emptied and padded
     * with '1' to numBits, so reading 5 from 101 gives 10111 = 23.
     */
    private int readBits(BitStream bits, int numBits)
    {
        if (bits.remaining == null)
        {
            return 1;
        }

        if (numBits < bits.remaining.length())
        {
            bits.taken = new com.aspose.barcode.internal.text.TextBuilder(bits.remaining.getText(0, numBits));
            bits.remaining = new com.aspose.barcode.internal.text.TextBuilder(bits.remaining.getText(numBits, bits.remaining.length() - numBits));
        }
        else
        {
            bits.taken = bits.remaining;
            bits.remaining = new com.aspose.barcode.internal.text.TextBuilder();
            while (bits.taken.length() < numBits)
            {
                bits.taken.append("1");
            }
        }

        return bitStreamValue(bits);
    }

    /**
     * Parses bits.taken as binary, most significant first: 1011 gives ((1 * 2 + 0) * 2 + 1) * 2 +
     * 1 = 11.
     */
    private int bitStreamValue(BitStream bits)
    {
        char[] tmp = com.aspose.barcode.internal.ms.System.StringHelper.toCharArray(bits.taken.toString());
        int value = 0;

        for (int n = 0; n < bits.taken.length(); n++)
        {
            value = 2 * value + tmp[n] - '0';
        }

        return value;
    }

    /**
     * Like readBits but takes from the back and pads nothing: a shorter stream returns what is
     * left, and an empty or null one returns 0, so placeDataBits writes 0 into modules after the
     * data runs out.
     */
    private int readBitsFromEnd(BitStream bits, int numBits)
    {
        if (bits.remaining == null)
        {
            return 0;
        }

        if (numBits < bits.remaining.length())
        {
            bits.taken = new com.aspose.barcode.internal.text.TextBuilder(bits.remaining.getText(bits.remaining.length() - numBits, numBits));
            bits.remaining = new com.aspose.barcode.internal.text.TextBuilder(bits.remaining.getText(0, bits.remaining.length() - numBits));
        }
        else
        {
            bits.taken = bits.remaining;
            bits.remaining = new com.aspose.barcode.internal.text.TextBuilder();
        }

        return bitStreamValue(bits);
    }

    /**
     * Bits still unread; 0 for a stream that was never assigned.
     */
    private static int bitCount(BitStream bits)
    {
        return bits.remaining == null ? 0 : bits.remaining.length();
    }

    /**
     * Draws the bullseye as square rings out to radius c (4 compact, 6 full), the ring number
     * being max(|i|, |j|); even rings get 1 and odd rings 0, so the centre and the outermost ring
     * are 1.
     */
    private void computeLayoutSizes()
    {
        int c = compact ? 4 : 6;
        for (int i = -1 * c; i <= c; i++)
        {
            for (int j = -1 * c; j <= c; j++)
            {
                int gl = com.aspose.barcode.internal.ms.System.MathHelper.abs(i);
                if (com.aspose.barcode.internal.ms.System.MathHelper.abs(j) > gl)
                {
                    gl = com.aspose.barcode.internal.ms.System.MathHelper.abs(j);
                }
                boolean pflag = (gl + 1) % 2 == 0;
                setModule(i, j, pflag ? 0 : 1);
            }
        }
    }

    /**
     * For full symbols, marks every module whose first or second coordinate is a multiple of 16 as
     * grid: 3 where i + j is even, 2 where odd. Only equality with 0 is tested, so negative sums
     * alternate the same way. On row and column 0 this matches the bullseye rings it crosses:
     * (0,0) gets 3 and (0,1) gets 2, printed like ring values 1 and 0.
     */
    private void computeElementPositions()
    {
        for (int j = minRow; j <= maxRow; j++)
        {
            for (int k = minColumn; k <= maxColumn; k++)
            {
                if (j % 16 == 0 || k % 16 == 0)
                {
                    boolean pflag = (j + k + 1) % 2 == 0;
                    setModule(j, k, pflag ? 2 : 3);
                }
            }
        }
    }

    /**
     * Sets fixed 0 and 1 values at the corners of the ring at distance c + 1 around the bullseye;
     * placeModeMessage's side ranges stay clear of these corners.
     */
    private void computeRotatedBounds()
    {
        int c = compact ? 4 : 6;
        setModule(-1 * c - 1, -c, 0);
        setModule(-1 * c - 1, c + 1, 0);
        setModule(-1 * c, c + 1, 0);
        setModule(c + 1, c + 1, 0);
        setModule(c + 1, c, 1);
        setModule(c + 1, c + 1, 0);
        setModule(c + 1, -1 * c, 1);
        setModule(c + 1, -1 * c - 1, 1);
        setModule(c, -1 * c - 1, 0);
        setModule(-1 * c, -1 * c - 1, 1);
        setModule(-1 * c - 1, -1 * c - 1, 1);
        setModule(-1 * c - 1, -1 * c, 1);
    }

    /**
     * Reads at centred coordinates; valid only after initMatrix has set the bounds used as
     * offsets.
     */
    private int getModule(int i, int j)
    {
        return matrix[i + com.aspose.barcode.internal.ms.System.MathHelper.abs(minRow)][j + com.aspose.barcode.internal.ms.System.MathHelper.abs(minColumn)];
    }

    /**
     * Sets centred bounds (15 gives -7..7), clears exactly the rows2 by columns2 corner of the
     * matrix those offsets map to, then draws bullseye, corner marks and, for full symbols, the
     * grid last, so the grid wins where they meet.
     */
    private void initMatrix(int rowNumber, int columnNumber, boolean isCompact)
    {
        rows2 = rowNumber;
        columns2 = columnNumber;
        compact = isCompact;

        minColumn = -1 * ((columns2 - 1) / 2);
        minRow = -1 * ((rows2 - 1) / 2);
        maxColumn = (columns2 - 1) / 2;
        maxRow = (rows2 - 1) / 2;

        for (int i = 0; i < rows2; i++)
        {
            for (int j = 0; j < columns2; j++)
                matrix[i][j] = -1;
        }

        computeLayoutSizes();
        computeRotatedBounds();
        if (!compact)
        {
            computeElementPositions();
        }
    }

    /**
     * Writes the data stream from its last bit backward, two modules wide, around one layer per
     * turn, starting just outside the mode-message ring and moving outward while i stays at or
     * above minColumn. Each turn covers four sides: columns i + 1 and i with rising first
     * coordinate, rows |j| + 1 and |j| + 2 with rising second coordinate, columns |i + 1| and |i|
     * with falling first coordinate, then rows j - 1 and j - 2 with falling second coordinate.
     */
    private void placeDataBits(BitStream bits, boolean isCompact)
    {
        int c = isCompact ? 4 : 6;
        int i = -c - 1 - 2;
        int j = -c - 1;
        // For a compact symbol of 15 modules (minColumn -7) the only turn has i = -7 and j = -5:
        // each side spans 13 positions of 2 modules, 104 modules in all, after which i becomes -9
        // and the loop ends.
        while (i >= minColumn)
        {
            // each turn fills one layer in four passes, skipping the reference grid lines
            int endColumn = i;
            int secondColumn = i;
            int firstColumn = i + 1;
            int row = j;
            // A column pair landing on a multiple of 16 is shifted one step outward, endColumn
            // with it, so the grid keeps its values.
            if (firstColumn % 16 == 0)
            {
                firstColumn--;
                secondColumn--;
                endColumn--;
            }
            if (secondColumn % 16 == 0)
            {
                secondColumn--;
                endColumn--;
            }

            int rowLimit = com.aspose.barcode.internal.ms.System.MathHelper.abs(j) + 2;
            // rowLimit grows by one when j - 1 or j - 2 is a multiple of 16, the case where the
            // last side's row pair is shifted outward below.
            if ((row - 1) % 16 == 0 || (row - 2) % 16 == 0)
            {
                rowLimit++;
            }

            for (; row <= rowLimit; row++)
            {
                // Grid rows are skipped in full symbols without consuming bits; compact symbols
                // never skip.
                if (row % 16 != 0 || isCompact)
                {
                    setModule(row, firstColumn, readBitsFromEnd(bits, 1));
                    setModule(row, secondColumn, readBitsFromEnd(bits, 1));
                }
            }

            int columnLimit = com.aspose.barcode.internal.ms.System.MathHelper.abs(secondColumn);
            int column = firstColumn + 1;
            int secondRow = com.aspose.barcode.internal.ms.System.MathHelper.abs(j) + 2;
            int firstRow = com.aspose.barcode.internal.ms.System.MathHelper.abs(j) + 1;
            if (firstRow % 16 == 0)
            {
                firstRow++;
                secondRow++;
            }
            if (secondRow % 16 == 0)
            {
                secondRow++;
            }

            for (; column <= columnLimit; column++)
            {
                if (column % 16 != 0 || isCompact)
                {
                    setModule(firstRow, column, readBitsFromEnd(bits, 1));
                    setModule(secondRow, column, readBitsFromEnd(bits, 1));
                }
            }

            // The third side mirrors the column pair by absolute value; shifting it past a grid
            // line also decrements i, so the next layer starts beyond the extra column.
            int oppositeSecondColumn = com.aspose.barcode.internal.ms.System.MathHelper.abs(i);
            int oppositeFirstColumn = com.aspose.barcode.internal.ms.System.MathHelper.abs(i + 1);
            int reverseRow = firstRow - 1;
            if (oppositeFirstColumn % 16 == 0)
            {
                oppositeFirstColumn++;
                oppositeSecondColumn++;
                i--;
            }
            if (oppositeSecondColumn % 16 == 0)
            {
                oppositeSecondColumn++;
                i--;
            }

            for (; reverseRow >= -1 * rowLimit; reverseRow--)
            {
                if (reverseRow % 16 != 0 || isCompact)
                {
                    setModule(reverseRow, oppositeFirstColumn, readBitsFromEnd(bits, 1));
                    setModule(reverseRow, oppositeSecondColumn, readBitsFromEnd(bits, 1));
                }
            }

            int reverseColumn = oppositeFirstColumn - 1;
            int lowerSecondRow = j - 2;
            int lowerFirstRow = j - 1;
            if (lowerFirstRow % 16 == 0)
            {
                lowerFirstRow--;
                lowerSecondRow--;
                j--;
            }
            if (lowerSecondRow % 16 == 0)
            {
                lowerSecondRow--;
                j--;
            }

            for (; reverseColumn >= endColumn; reverseColumn--)
            {
                if (reverseColumn % 16 != 0 || isCompact)
                {
                    setModule(lowerFirstRow, reverseColumn, readBitsFromEnd(bits, 1));
                    setModule(lowerSecondRow, reverseColumn, readBitsFromEnd(bits, 1));
                }
            }
            // The next layer lies two modules further out on every side.
            i -= 2;
            j -= 2;
        }
    }

    /**
     * Writes the mode message, one bit per module read from the front, along the four sides of the
     * ring at distance c + 1, with size = bits / 4 modules per side (7 compact, 10 full). The
     * first two sides run with rising index and the last two with falling index, stepping over any
     * grid module (2 or 3); for full symbols the first side covers -5..-1 and 1..5, skipping 0.
     */
    private void placeModeMessage(BitStream bits, boolean isCompact)
    {
        int c = isCompact ? 4 : 6;
        int k = -c - 1;
        int j = -c + 1;
        int size = bitCount(bits) / 4;

        for (int i = 0; i < size; i++)
        {
            if (getModule(j + i, k) == 2 || getModule(j + i, k) == 3)
                j++;
            setModule(j + i, k, readBits(bits, 1) == 0 ? 0 : 1);
        }

        k = -c + 1;
        j = c + 1;
        for (int i = 0; i < size; i++)
        {
            if (getModule(j, k + i) == 2 || getModule(j, k + i) == 3)
                k++;
            setModule(j, k + i, readBits(bits, 1) == 0 ? 0 : 1);
        }

        k = c + 1;
        // Full symbols start one step further in on the falling sides because stepping past the
        // grid at 0 moves them back; j = -4 gives 5..1 then -1..-5.
        j = isCompact ? -c + 1 : -c + 2;
        for (int i = size - 1; i >= 0; i--)
        {
            if (getModule(j + i, k) == 2 || getModule(j + i, k) == 3) j--;
            setModule(j + i, k, readBits(bits, 1) == 0 ? 0 : 1);
        }

        k = isCompact ? -c + 1 : -c + 2;
        j = -c - 1;
        for (int i = size - 1; i >= 0; i--)
        {
            if (getModule(j, k + i) == 2 || getModule(j, k + i) == 3)
            {
                k--;
            }
            setModule(j, k + i, readBits(bits, 1) == 0 ? 0 : 1);
        }
    }

    /**
     * Counterpart of getModule with the same offsets, so it also needs initMatrix to have run
     * first.
     */
    private void setModule(int i, int j, int value)
    {
        matrix[i + com.aspose.barcode.internal.ms.System.MathHelper.abs(minRow)][j + com.aspose.barcode.internal.ms.System.MathHelper.abs(minColumn)] = value;
    }

    /**
     * Bit string held as text of '0' and '1': remaining is what is still to be read, taken is the
     * chunk last removed by readBits or readBitsFromEnd; remaining stays null until a caller
     * assigns a builder.
     */
    private static class BitStream
    {
        com.aspose.barcode.internal.text.TextBuilder remaining;
        com.aspose.barcode.internal.text.TextBuilder taken;
    }
}
