package com.aspose.barcoderecognition;

/**
 * A sequence of values decoded from run widths, without the two values at each end.
 */
class Codeword  
{
    /**
     * Gets the decoded values.
     */
    IntList getRuns()  
    {
        return runs;
    }

    private final IntList runs;

    private int usageCount = 1;

    /**
     * Gets the second decoded value, which is not kept in the runs.
     */
    int getStart()  
    {
        return start;
    }

    private final int start;

    /**
     * Gets the second-to-last decoded value, which is not kept in the runs.
     */
    int getEnd()  
    {
        return end;
    }

    private final int end;

    /**
     * Initializes a new instance of the <see cref="Codeword"/> class.
     * 
     * @param runs The decoded values.
     * @param start The second decoded value.
     * @param end The second-to-last decoded value.
     */
    private Codeword(IntList runs, int start, int end)  
    {
        this.runs = runs;
        this.start = start;
        this.end = end;
    }

    /**
     * Decodes the specified element string.
     * 
     * @param elementString The run widths; split runs are written back into it.
     * @param binaryThreshold Not used.
     * @param expTableIndex The index of the pattern table.
     * @return A <see cref="Codeword"/> instance decoded from the string, or null
     *         if fewer than four values were decoded or none could be decoded.
     */
    static Codeword decode(IntList elementString, 
            float binaryThreshold, int expTableIndex) 
    {
        IntList runs = new IntList( );
        IntList currentRun = new IntList( );
        int binN = 0;
        boolean zeroFound = false;

        // binN sums the widths of the current symbol. A symbol closes once it reaches 17 or 18.
        for (int i = 0; i < elementString.size(); i++)
        {
            binN += elementString.getItem(i);
            // Above 18, the element is split. With a previous sum of 14 and an element of 6, 3
            // goes into this symbol, 3 is written back, and i-- reads that element again.
            if (binN <= 18)
                currentRun.addItem(elementString.getItem(i));
            else
            {
                // take only what fills the symbol up to 17, keep the rest for the next one
                currentRun.addItem(17 - (binN - elementString.getItem(i)));
                // This changes the caller's list.
                elementString.setItem(i, binN - 17);
                i--;
            }

            // A partial symbol still open after the last element is discarded.
            if (binN >= 17)
            {
                int decoded = PatternDecoder.decodePattern(currentRun,
                        DigitPatternDecoder.getTables()[expTableIndex], 0, 
                        CodewordUtil.startPatterns[2]).getValue(2);

                // an undecodable symbol is stored as zero
                runs.addItem(decoded != -1 ? decoded : 0);
                currentRun.clear();
                binN = 0;

                // Only a real decoded zero sets this. A failed decode that was stored as zero does
                // not.
                if (decoded == 0)
                    zeroFound = true;
            }
        }

        // With exactly four values, removing two from each end leaves the runs empty. If no zero
        // was decoded, that empty list counts as all zero and null is returned.
        if (runs.size() >= 4)
        {
            // Read start and end before the removals shift the indices.
            int start = runs.getItem(1);
            int end = runs.getItem(runs.size() - 2);
            runs.removeAt( runs.size() - 1);
            runs.removeAt( runs.size() - 1);
            runs.removeAt( 0);
            runs.removeAt( 0);

            if (!zeroFound)
            {
                boolean allZero = true;
                for (int code : runs)
                    if (code != 0)
                    {
                        allZero = false;
                        break;
                    }

                if (allZero)
                    return null;
            }
            
            return new Codeword(runs, start, end);
        }
        else
            return null;
    }

    /**
     * The left row indicator value (the second decoded value).
     */
    int getValue()
    {
        return getStart();
    }

    /**
     * The right row indicator value (the second-to-last decoded value).
     */
    int getRowValue()
    {
        return getEnd();
    }

    void incrementUsage()
    {
        usageCount++;
    }

}
