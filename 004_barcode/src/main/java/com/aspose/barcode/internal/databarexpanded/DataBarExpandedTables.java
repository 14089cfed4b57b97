/*
 * Holds three fixed lookup tables for DataBar Expanded symbols and the lookups over them, shared
 * through one lazily created instance. calculateChecksum walks one sequence and, for each
 * position, asks findCodeword for a weight. findCodeword maps the total count through
 * findSymbolRange to a finder value, then picks the matching weight row from finderPatterns.
 * getElementPattern gives the five element widths stored for a 1-based finder pattern number.
 */
package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.numeric.IntListCollection;

public class DataBarExpandedTables {
    /**
     * Created on the first getInstance call and reused afterwards; the constructor stays public,
     * so direct construction builds a separate copy of the tables.
     */
    public static DataBarExpandedTables instance;

    /**
     * Twenty-four rows, two for each finder value 1 to 12 (even true, then false), each with eight
     * weights indexed by codeword position.
     */
    public ObjectList<ChecksumWeights> finderPatterns;
    /**
     * Ten ranges that together cover symbol counts 4 through 22 with no gaps or overlaps, so at
     * most one range matches a count.
     */
    public ObjectList<SymbolRange> symbolRanges;
    /**
     * Twelve five-element width patterns, looked up by getElementPattern with a 1-based number.
     */
    public ObjectList<ElementPattern> elementPatterns;

    /**
     * Builds the tables on the first call only; later calls return the same object and its lists.
     */
    public static DataBarExpandedTables getInstance() {
        if (instance == null)
        {
            instance = new DataBarExpandedTables();
        }

        return instance;
    }

    public DataBarExpandedTables() {
        finderPatterns = new ObjectList<ChecksumWeights>();
        // findCodeword matches rows by finder value and even flag together, so each pair must
        // appear exactly once for its first-match scan to be unambiguous.
        finderPatterns.add(new ChecksumWeights(1, true, new int[]{0, 0, 0, 0, 0, 0, 0, 0}));
        finderPatterns.add(new ChecksumWeights(1, false, new int[]{1, 3, 9, 27, 81, 32, 96, 77}));
        finderPatterns.add(new ChecksumWeights(2, true, new int[]{20, 60, 180, 118, 143, 7, 21, 63}));
        finderPatterns.add(new ChecksumWeights(2, false, new int[]{189, 145, 13, 39, 117, 140, 209, 205}));
        finderPatterns.add(new ChecksumWeights(3, true, new int[]{193, 157, 49, 147, 19, 57, 171, 91}));
        finderPatterns.add(new ChecksumWeights(3, false, new int[]{62, 186, 136, 197, 169, 85, 44, 132}));
        finderPatterns.add(new ChecksumWeights(4, true, new int[]{185, 133, 188, 142, 4, 12, 36, 108}));
        finderPatterns.add(new ChecksumWeights(4, false, new int[]{113, 128, 173, 97, 80, 29, 87, 50}));
        finderPatterns.add(new ChecksumWeights(5, true, new int[]{150, 28, 84, 41, 123, 158, 52, 156}));
        finderPatterns.add(new ChecksumWeights(5, false, new int[]{46, 138, 203, 187, 139, 206, 196, 166}));
        finderPatterns.add(new ChecksumWeights(6, true, new int[]{76, 17, 51, 153, 37, 111, 122, 155}));
        finderPatterns.add(new ChecksumWeights(6, false, new int[]{43, 129, 176, 106, 107, 110, 119, 146}));
        finderPatterns.add(new ChecksumWeights(7, true, new int[]{16, 48, 144, 10, 30, 90, 59, 177}));
        finderPatterns.add(new ChecksumWeights(7, false, new int[]{109, 116, 137, 200, 178, 112, 125, 164}));
        finderPatterns.add(new ChecksumWeights(8, true, new int[]{70, 210, 208, 202, 184, 130, 179, 115}));
        finderPatterns.add(new ChecksumWeights(8, false, new int[]{134, 191, 151, 31, 93, 68, 204, 190}));
        finderPatterns.add(new ChecksumWeights(9, true, new int[]{148, 22, 66, 198, 172, 94, 71, 2}));
        finderPatterns.add(new ChecksumWeights(9, false, new int[]{6, 18, 54, 162, 64, 192, 154, 40}));
        finderPatterns.add(new ChecksumWeights(10, true, new int[]{120, 149, 25, 75, 14, 42, 126, 167}));
        finderPatterns.add(new ChecksumWeights(10, false, new int[]{79, 26, 78, 23, 69, 207, 199, 175}));
        finderPatterns.add(new ChecksumWeights(11, true, new int[]{103, 98, 83, 38, 114, 131, 182, 124}));
        finderPatterns.add(new ChecksumWeights(11, false, new int[]{161, 61, 183, 127, 170, 88, 53, 159}));
        finderPatterns.add(new ChecksumWeights(12, true, new int[]{55, 165, 73, 8, 24, 72, 5, 15}));
        finderPatterns.add(new ChecksumWeights(12, false, new int[]{45, 135, 194, 160, 58, 174, 100, 89}));

        symbolRanges = new ObjectList<SymbolRange>();
        // The third argument lists finder values in order; findCodeword reads it at half the
        // symbol character number.
        symbolRanges.add(new SymbolRange(4, 4, new int[]{1, 2}));
        symbolRanges.add(new SymbolRange(5, 6, new int[]{1, 4, 3}));
        symbolRanges.add(new SymbolRange(7, 8, new int[]{1, 6, 3, 8}));
        symbolRanges.add(new SymbolRange(9, 10, new int[]{1, 10, 3, 8, 5}));
        symbolRanges.add(new SymbolRange(11, 12, new int[]{1, 10, 3, 8, 7, 12}));
        symbolRanges.add(new SymbolRange(13, 14, new int[]{1, 10, 3, 8, 9, 12, 11}));
        symbolRanges.add(new SymbolRange(15, 16, new int[]{1, 2, 3, 4, 5, 6, 7, 8}));
        symbolRanges.add(new SymbolRange(17, 18, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 9}));
        symbolRanges.add(new SymbolRange(19, 20, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 11, 12}));
        symbolRanges.add(new SymbolRange(21, 22, new int[]{1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11}));

        // Each pattern keeps the five widths in the order given; odd and even neighbours hold the
        // same widths with their order reversed.
        elementPatterns = new ObjectList<ElementPattern>();
        elementPatterns.add(new ElementPattern(new int[]{1, 8, 4, 1, 1}));
        elementPatterns.add(new ElementPattern(new int[]{1, 1, 4, 8, 1}));
        elementPatterns.add(new ElementPattern(new int[]{3, 6, 4, 1, 1}));
        elementPatterns.add(new ElementPattern(new int[]{1, 1, 4, 6, 3}));
        elementPatterns.add(new ElementPattern(new int[]{3, 4, 6, 1, 1}));
        elementPatterns.add(new ElementPattern(new int[]{1, 1, 6, 4, 3}));
        elementPatterns.add(new ElementPattern(new int[]{3, 2, 8, 1, 1}));
        elementPatterns.add(new ElementPattern(new int[]{1, 1, 8, 2, 3}));
        elementPatterns.add(new ElementPattern(new int[]{2, 6, 5, 1, 1}));
        elementPatterns.add(new ElementPattern(new int[]{1, 1, 5, 6, 2}));
        elementPatterns.add(new ElementPattern(new int[]{2, 2, 9, 1, 1}));
        elementPatterns.add(new ElementPattern(new int[]{1, 1, 9, 2, 2}));
    }

    /**
     * Returns the raw weighted sum with no modulus applied. The weight for each position depends
     * on where sequence sits inside sequences (1-based) and on how many sequences there are, so
     * sequence must be an element of sequences.
     */
    public static int calculateChecksum(IntList sequence, IntListCollection sequences) {
        DataBarExpandedTables tables = DataBarExpandedTables.getInstance();

        // Starts at zero, so an empty sequence gives a checksum of 0 without any table lookup.
        int checksum = 0;
        for (int i = 0; i < sequence.size(); i++) {
            int codeWord = 0;

            // Passes the 1-based position of sequence in sequences as the symbol character and the
            // loop index as the codeword position; a -1 result means no weight row matched and
            // aborts the whole calculation.
            if ((codeWord = tables.findCodeword(sequences.indexOf(sequence) + 1, i, sequences.size())) == -1) {
                throw new BarCodeException(StringHelper.format("Unable to calculate databarExpandedChecksum for {0} symbology.", new Object[]{EncodeTypes.DATABAR_EXPANDED}));
            }

            // Example: a value of 5 at a position whose weight is 113 adds 565.
            checksum += sequence.get(i) * codeWord;
        }

        return checksum;
    }

    /**
     * Example: findCodeword(3, 0, 5) gives even false and valueR 1; findSymbolRange(6) returns the
     * range with widths {1, 4, 3}, widths[1] is 4, the row (4, false) matches and weights[0] = 113
     * is returned.
     */
    public int findCodeword(int symbolChar, int cwPosition, int allCwNumber) {
        // Parity of the symbol character picks between the two weight rows that share a finder
        // value.
        boolean even = symbolChar % 2 == 0;
        // Integer division, so characters 2 and 3 both read widths[1], and 4 and 5 both read
        // widths[2].
        int valueR = (symbolChar / 2);
        // Adds one to the count before the range search; a count outside 3 to 21 makes
        // findSymbolRange throw, and a valueR past the end of widths throws
        // ArrayIndexOutOfBoundsException.
        int widthR = findSymbolRange(allCwNumber + 1).widths[valueR];

        for (ChecksumWeights cwCache : finderPatterns)
        {
            if (cwCache.finderValue == widthR && cwCache.even == even)
            {
                // cwPosition must be 0 to 7, the length of each weight array.
                return cwCache.weights[cwPosition];
            }
        }

        // Reached when no row has this finder value and parity; calculateChecksum turns it into a
        // BarCodeException.
        return -1;
    }

    /**
     * Returns the first range whose inclusive bounds contain symbolsNumber; for example 9 and 10
     * both select the range with widths {1, 10, 3, 8, 5}.
     */
    public SymbolRange findSymbolRange(int symbolsNumber) {
        for (SymbolRange range : symbolRanges)
        {
            if (symbolsNumber >= range.minSymbols && symbolsNumber <= range.maxSymbols)
            {
                return range;
            }
        }

        // Counts below 4 or above 22 fall through every range.
        throw new BarCodeException("Databar Expanded - unexpected symbols count.");
    }

    /**
     * Accepts 1 through the list size (12); zero, negatives and larger values throw rather than
     * return null.
     */
    public ElementPattern getElementPattern(int finderPatternNumber) {
        if(finderPatternNumber <= 0 || finderPatternNumber > elementPatterns.size()) {
            throw new BarCodeException("Databar Expanded - unexpected pattern's number.");
        }

        // Converts the 1-based number to a list index, so 3 returns {3, 6, 4, 1, 1}.
        return elementPatterns.getItem(finderPatternNumber - 1);
    }
}
