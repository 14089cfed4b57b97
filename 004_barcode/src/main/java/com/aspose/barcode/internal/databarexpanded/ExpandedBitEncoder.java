package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.numeric.IntListCollection;

import java.util.ArrayList;

/**
 * Builds DataBar Expanded element patterns from bit strings and numeric values, and turns width
 * patterns back into runs of bits.
 */
public class ExpandedBitEncoder {
    public static final String ZERO_FIRST = "01";
    public static final String ONE_FIRST = "10";
    public static final String ONE_LAST = "10";
    public static final String ZERO_LAST = "01";

    //region functions to generate binary

    //wraps the bits with a leading and a trailing pair chosen by the first and last bit
    public static String determineMode(String bits) {
        String binary = "";
        // bits must not be empty, because charAt(0) throws on an empty string. Example: "0110"
        // becomes "01" + "0110" + "10" = "01011010".
        if ('0' == bits.charAt(0)) {
            binary = binary + ZERO_FIRST + bits;
        } else {
            binary = binary + ONE_FIRST + bits;
        }
        if ('0' == bits.charAt(bits.length() - 1)) {
            binary += ONE_LAST;
        } else {
            binary += ZERO_LAST;
        }
        return binary;
    }

    /**
     * Forms the 0s and 1s pattern of the given patterns
     *
     * @param patterns list of codes representing the different groups of data digit characters
     * @return the bit string
     */
    public static String buildBitString(GenericEnumerable<IntList> patterns) {

        // Runs start with '0' after the "01" prefix. A trailing '0' is replaced, not kept, before
        // "10" is added. Example: [[1,1,1]] flattens to "010", giving "01010" and then "010110".
        // Empty patterns give "0110".
        String bits = ZERO_FIRST + flattenToBits(patterns, '0');
        return (bits.charAt(bits.length() - 1) == '0') ? StringHelper.remove(bits, bits.length() - 1, 1) + ONE_LAST : bits + ONE_LAST;
    }

    /**
     * Converts a list of list of integer values to binary sequence,
     * every value gives the length of a run of equal bits, the runs alternating between 0 and 1
     *
     * @param listofDataPatterns list representing patterns of data digit characters
     * @param itemType           A 1 or a 0
     * @return a string of 0s and 1s that represents the list
     */
    public static String flattenToBits(GenericEnumerable<IntList> listofDataPatterns, char itemType) {
        // All patterns are concatenated in order, so run boundaries between patterns are lost and
        // the bit keeps alternating across them.
        ObjectList flatDataPatResult = new IntList();
        for (final IntList pattern : listofDataPatterns) {
            for (final int i : pattern) {
                flatDataPatResult.add(i);
            }
        }

        char zeroOneState = itemType;
        String dataPatBits = "";

        for (int i = 0; i < flatDataPatResult.size(); i++) {
            int replicate = ((Integer) flatDataPatResult.get(i)).intValue();
            // Each value lengthens the string by that many copies of the current bit. A zero adds
            // nothing but still flips the bit for the next run.
            dataPatBits = StringHelper.padRight(dataPatBits, dataPatBits.length() + replicate, zeroOneState);
            zeroOneState = (zeroOneState == '0') ? '1' : '0';
        }
        return dataPatBits;
    }


    /**
     * Encodes binary data
     *
     * @param inputBits a list of 1s and 0s
     * @return the check pattern followed by the finder and data patterns
     */
    public static IntListCollection encodeBinaryData(String inputBits) {
        // input bits are broken into list, every element has 12 bits
        if ((inputBits.length() < 36) || (252 < inputBits.length()) || (inputBits.length() % 12) != 0) {
            // Only 3 to 21 whole groups of 12 bits are accepted, which is 36 to 252 bits.
            throw new BarCodeException("Error in binary data encoding. binary data length:" + inputBits.length());
        }
        java.util.List<String> groupsOf12Bits = new ArrayList<String>();
        String inputstr = inputBits;
        while (inputstr.length() > 0) {
            groupsOf12Bits.add(inputstr.substring(0, 12));
            inputstr = StringHelper.remove(inputstr, 0, 12);
        }

        ObjectList sequenceOfIntegerFromBits = new IntList();
        for (String groupedBits : groupsOf12Bits) {
            // Each 12-bit group is read as base 2, so every value lies in 0..4095.
            sequenceOfIntegerFromBits.add(Integer.valueOf(Converter.toInt32(groupedBits, 2)));
        }

        /* convert each number into its element pattern */
        IntListCollection digitPatterns = new IntListCollection();
        for (final Object intbits : sequenceOfIntegerFromBits) {
            digitPatterns.add(getPatternForValue(((Integer) intbits).intValue()));
        }

        /// pattern of the check character
        IntList checkWeight = computeCheckPattern(digitPatterns);

        ObjectList finderPatternList = new IntListCollection();
        // The symbol range is looked up by data count plus one for the check character. For
        // example, 3 groups look up 4.
        int[] finderPatternNumberList = DataBarExpandedTables.getInstance().findSymbolRange(digitPatterns.size() + 1).widths;
        for (int pattern : finderPatternNumberList) {
            finderPatternList.add(DataBarExpandedTables.getInstance().getElementPattern(pattern).toIntList());
        }

        // Every other data pattern (indices 0, 2, 4, …) is reversed in place. This must stay after
        // computeCheckPattern, which has to see the unreversed patterns.
        for (int i = 0; i < digitPatterns.size(); i += 2) {
            digitPatterns.get(i).reverse();
        }

        IntListCollection output = new IntListCollection();
        output.add(checkWeight);
        int dataIndex = 0;

        // The output is check, F1, D0, D1, F2, D2, D3, and so on. Each finder takes up to two data
        // patterns. Any finders left over are added without data.
        for (int i = 0; i < finderPatternList.size(); i++) {
            output.add((IntList) finderPatternList.get(i));
            if (dataIndex < digitPatterns.size()) {
                output.add(digitPatterns.get(dataIndex));
                dataIndex++;
            }
            if (dataIndex < digitPatterns.size()) {
                output.add(digitPatterns.get(dataIndex));
                dataIndex++;
            }
        }
        return output;

    }

    //endregion

    //region functions to get values of data patterns

    /**
     * Calculate the check weight of the element pattern list
     *
     * @param totalChunks the element patterns
     * @return the pattern of the check character
     */
    public static IntList computeCheckPattern(IntListCollection totalChunks) {
        // collect the checksum weight of every chunk
        IntList allWeights = new IntList();
        for (IntList oneChunk : totalChunks) {
            // Each chunk's weight is computed with the whole collection passed along.
            allWeights.add(DataBarExpandedTables.calculateChecksum(oneChunk, totalChunks));
        }
        // Example: with 3 chunks and a weight sum of 500, the checksum is 78 and the mapped value
        // is 78. With 4 chunks it is 211 + 78 = 289. encodeBinaryData guarantees at least 3
        // chunks, so the value is never negative.
        int checksum = (allWeights.sum().intValue() % 211);
        int valueToMap = (totalChunks.size() - 3) * 211 + checksum;
        return getPatternForValue(valueToMap);
    }

    /**Returns the element pattern on the given value, or null when no range holds the value
     * @param value the value to encode
     * @return the element pattern
     */
    public static IntList getPatternForValue(int value) {
        RangeEntry entry = ValueRangeTable.getInstance().findEntry(value);
        if (entry == null)
            return null;

        // The entry splits the value into an odd-element sub-value and an even-element sub-value.
        int cc = entry.getOddValue(value);
        int wc = entry.getEvenValue(value);

        // Odd elements are decoded with a narrow element required (0). Even elements are decoded
        // without that requirement (1). Both have 4 elements.
        ObjectList widths = decodeRank(cc, entry.oddModules, 4, entry.oddMaxWidth, 0);
        ObjectList counts = decodeRank(wc, entry.evenModules, 4, entry.evenMaxWidth, 1);

        IntList pattern = new IntList();
        // Odd and even widths are interleaved into 8 widths. counts must be at least as long as
        // widths.
        for (int i = 0; i < widths.size(); i++) {
            pattern.add((Integer) widths.get(i));
            pattern.add((Integer) counts.get(i));
        }
        return pattern;
    }

    /**
     * Returns a list value of the provided widths rank
     *
     * @param rank          the rank to convert
     * @param elements      the total width of all elements
     * @param k             the number of elements
     * @param maxWidth      the widest allowed element
     * @param noNarrowValue 0 when at least one element has to be narrow
     * @return the element widths
     */
    public static IntList decodeRank(int rank, int elements, int k, int maxWidth, int noNarrowValue) {
        // Fixed buffer, so k must not exceed 100.
        int[] widths = new int[100];
        int countSum = 0;
        int currentWidth = 0;
        // Only the first k-1 widths are chosen by rank. The last one takes whatever modules
        // remain.
        while (currentWidth < k - 1) {
            int minWidth = 1;
            int testBit = 1 << currentWidth;
            // A bit stays set while the element at that position is still narrow (width 1). It is
            // cleared once that width grows.
            int narrowMask = countSum | testBit;
            while (true) {
                int remaining = elements - minWidth;
                int currentWidthRemainder = k - currentWidth;
                int subVal = binomialCoefficient(remaining - 1, currentWidthRemainder - 2);
                // When a narrow element is required and none has been set, combinations without
                // any narrow element are left out of the count.
                if (noNarrowValue == 0 && narrowMask == 0 && remaining - (currentWidthRemainder - 1) >= currentWidthRemainder - 1) {
                    subVal -= binomialCoefficient(remaining - currentWidthRemainder, currentWidthRemainder - 2);
                }
                if (currentWidthRemainder - 1 > 1) {
                    int lessVal = 0;
                    // Combinations in which some element would exceed maxWidth are also removed
                    // from the count.
                    for (int mxWdt = remaining - (currentWidthRemainder - 2); mxWdt > maxWidth; --mxWdt) {
                        lessVal += binomialCoefficient(remaining - mxWdt - 1, currentWidthRemainder - 3);
                    }
                    subVal -= lessVal * (k - 1 - currentWidth);
                } else if (remaining > maxWidth) {
                    --subVal;
                }

                // The rank is walked down width by width. When it would go negative, the current
                // minWidth is chosen and the rank is restored.
                rank -= subVal;
                if (rank < 0) {
                    rank += subVal;
                    widths[currentWidth] = minWidth;
                    ++currentWidth;
                    countSum = narrowMask;
                    elements = remaining;
                    break;
                }

                ++minWidth;
                narrowMask &= ~testBit;
            }
        }

        widths[currentWidth] = elements;

        IntList patternList = new IntList();
        // Only zero slots at the end are dropped. The result keeps k widths in their original
        // order.
        for (int i = widths.length - 1; i >= 0; i--) {
            if (widths[i] != 0 || patternList.size() != 0)
                patternList.add(widths[i]);
        }
        patternList.reverse();
        return patternList;
    }

    /**
     * Binomial Coefficient
     *
     * @param n the number of items
     * @param r the number of chosen items
     * @return the binomial coefficient in an integer
     */
    public static int binomialCoefficient(int n, int r) {
        // Computes C(n, r) by multiplying from n down to the larger of r and n-r. Divisions by 1,
        // 2, … are interleaved and stay exact. Example: C(5,2) gives 5/1 = 5, then 5·4/2 = 10.
        int smallerR = n - r;

        if (smallerR > r) {
            int temp = smallerR;
            smallerR = r;
            r = temp;
        }

        int ret = 1;
        int remainder = 1;
        while (n > r) {
            ret *= n;
            if (remainder <= smallerR) {
                ret /= remainder;
                remainder++;
            }
            n--;
        }

        while (remainder <= smallerR) {
            ret /= remainder;
            remainder++;
        }
        return ret;
    }

    //endregion
}
