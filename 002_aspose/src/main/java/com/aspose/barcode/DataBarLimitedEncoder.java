/*
 * Turns the digits of the input into the module string of a DataBar Limited symbol and sets its
 * base and checksum texts on the way. getExtraText clamps the number, splits it by 2013571 into a
 * left and a right value and sends each through encodeGroup. encodeGroup finds the value's row in
 * GroupRangeTable and unranks two width combinations with getCombinationWidths. getCheckPattern
 * weights both width lists with CombinationTables and picks one of 89 fixed check patterns.
 * buildPatternString then lays out the left, check and right widths as alternating runs of '0' and
 * '1'. Both tables are lazily built singletons that every call shares.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.ms.System.Int64Helper;
import com.aspose.barcode.internal.ms.System.Strings;

/**
 * Encoder for DataBar Limited symbols.
 */
class DataBarLimitedEncoder extends BarCodeRenderer {
    DataBarLimitedEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Returns the module string for the data and, as side effects, sets the checksum text and the
     * base text. The data goes through EanPatterns.padDigits with length 15, loses a leading "01",
     * goes through padDigits again with length 13 and is parsed as a long. Throws BarCodeException
     * when either half has no group range.
     */
    @Override
    String getExtraText(String data) {
        long n;
        String gtinStr = EanPatterns.padDigits(data, EanPatterns.digits, 15);
        // The "01" check runs on the 15-digit form, so the 13-digit step works only on what
        // remains after it is removed.
        if (Strings.startsWith(gtinStr, "01")) {
            gtinStr = Strings.remove(gtinStr, 0, 2);
        }
        String preAddGtinStr = EanPatterns.padDigits(gtinStr, EanPatterns.digits, 13);

        // Only checksum modes 0 and 1 compute a checksum, from the 13-digit string and the
        // builder's symbology type; a null result or null text sets nothing here.
        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            ChecksumProvider checksumProvider = new ChecksumProvider();
            EncodeResult encodeResult = checksumProvider.createChecksum(getBuilder().getSymbologyType(), preAddGtinStr);
            if (encodeResult != null) {
                String chkSumText = encodeResult.getText();
                if (chkSumText != null) {
                    setChecksumText(chkSumText);
                }
            }
        }
        n = Int64Helper.parse(preAddGtinStr);
        // Clamping keeps n at most 4000000000000, so n / 2013571 is at most 1986520 and fits in an
        // int; the base text shows the clamped value, not the parsed one.
        if (n > 4000000000000l) {
            n = 4000000000000l;
        }
        // The base text is "(01)", then n in decimal, then whatever checksum text is held at this
        // point.
        String gtinAI = Strings.concat(new String[]{"(01)", Int64Helper.toString(n), getChecksumText()});
        setBaseText(gtinAI);
        // 2013571 is one more than the last maxValue in GroupRangeTable, so for non-negative n the
        // right value always lands in a range. For the clamped n = 4000000000000 this gives nLeft
        // = 1986520 (group 6) and nRight = 937080 (group 3).
        long value1 = 2013571;
        int nLeft = (int) (n / value1);
        int nRight = (int) (n % value1);
        IntegerList leftPattern = encodeGroup(nLeft);
        IntegerList rightPattern = encodeGroup(nRight);
        // A null pattern means findRange found no group for that half, and the symbol is then
        // rejected.
        if (leftPattern != null && rightPattern != null) {
            IntegerList checkPattern = getCheckPattern(leftPattern, rightPattern);
            // The order is left, check, right, and buildPatternString emits the widths in exactly
            // this order.
            IntListCollection widths = new IntListCollection();
            widths.add(leftPattern);
            widths.add(checkPattern);
            widths.add(rightPattern);
            
            return buildPatternString(widths);
        } else
            throw new BarCodeException("Databar Limited - unable to encode symbol.");
    }

    /**
     * Flattens the width lists in order and writes each width as a run of that many identical
     * characters, alternating between '0' and '1' and starting with '0'. The runs sit between a
     * fixed "01" prefix and a "0100000" suffix. For widths 1, 1, 3 the runs are "01000", giving
     * "0101000" before the suffix.
     */
    private static String buildPatternString(IntListCollection widths) {
        String result = "01";
        char c = '0';
        IntegerList raw = new IntegerList();
        for (IntegerList width : widths) {
            for (int i : width) {
                raw.add(i);
            }
        }
        for (int i : raw) {
            // Padding to the current length plus i appends exactly i copies of c. A width of 0
            // would add nothing but would still flip the character for the next run.
            result = Strings.padRight(result, result.length() + i, c);
            c = (c == '0') ? '1' : '0';
        }
        // The suffix is appended after the last run, whatever character that run used.
        result = Strings.concat(new String[]{result, "0100000"});
        return result;
    }

    /**
     * generate the interleaved odd and even element widths for one data character value
     */
    private static IntegerList encodeGroup(int x) {
        // A null here propagates to getExtraText, which then throws.
        GroupRangeTable.GroupRange range = GroupRangeTable.getInstance().findRange(x);
        if (range == null) {
            return null;
        }
        // The value's offset within its group is split into an even-side index (quotient) and an
        // odd-side index (remainder). For x = 937080 in group 3, the offset is 117016 and the
        // divisor is 6454, so nEven = 18 and nOdd = 844.
        int nEven = range.getQuotient(x);
        int nOdd = range.getRemainder(x);
        IntegerList eWidths, oWidths;
        int sOddWidth = 0;
        // Both sides use 7 elements, so the interleaved list has 14 widths, the number of
        // positions the weight tables in CombinationTables cover.
        int sElementCount = 7;
        // calculate odd and even widths
        eWidths = getCombinationWidths(nEven, range.wideCount, sElementCount, range.leftWidth, 1);
        // The odd side passes 0 as dividerElementSize, so its combinations without a narrow
        // element are excluded, as the group table's divisors count them (6454 of the 6538 for
        // group 3). wideCount sets the module total of the even elements and narrowCount that of
        // the odd ones.
        oWidths = getCombinationWidths(nOdd, range.narrowCount, sElementCount, range.rightWidth, sOddWidth);
        // Widths alternate even, odd, even and so on; the order matters because computeChecksum
        // gives each position its own weight.
        IntegerList widths = new IntegerList();
        for (int i = 0; i < eWidths.size(); i++) {
            widths.add(eWidths.get(i));
            widths.add(oWidths.get(i));
        }
        return widths;
    }

    /**
     * Generates the checksum pattern
     */
    private static IntegerList getCheckPattern(IntegerList leftPattern, IntegerList rightPattern) {
        // The weighted sums of the left widths (table 1) and the right widths (table 2) are added
        // and reduced mod 89. This gives an index from 0 to 88, and the pattern table holds one
        // entry for each of those indexes.
        final int DATABARLIMITED_MAX_CHECKSUM_VALUE = 89;
        int sCheckValue = (CombinationTables.computeChecksum(leftPattern, 1) +
                CombinationTables.computeChecksum(rightPattern, 2)) % DATABARLIMITED_MAX_CHECKSUM_VALUE;
        return CombinationTables.getInstance().getPattern(sCheckValue);
    }


    /**
     * determine the element widths of the even or odd data characters of DataBarLimited
     *
     * @param value              the value to be encoded by the Elements
     * @param maxWidth           total number of modules of the elements
     * @param elementCount       the number of elements
     * @param noNarrowValue      largest allowed element width
     * @param dividerElementSize when 0, combinations without a narrow element are excluded
     * @return the element widths
     */
    static IntegerList getCombinationWidths(int value, int maxWidth, int elementCount, int noNarrowValue, int dividerElementSize) {
        // initialize width[] as array of int with 100 elements
        int[] width = new int[100];
        int mxwElement;
        int subVal, lessVal;
        int elmWidth;
        int noNarrow = 0;
        int i = 0;
        // Unranks value into widths. For each element but the last, widths 1, 2 and so on are
        // tried in turn, subtracting the number of combinations that start with the smaller width,
        // until value would go negative. The last element takes the remaining modules, so the
        // widths sum to the original maxWidth. With maxWidth 4, two elements, noNarrowValue 3 and
        // dividerElementSize 1, values 0, 1 and 2 give 1,3 then 2,2 then 3,1.
        while (i < elementCount - 1) {
            elmWidth = 1;
            // Bit i stays set only while element i is tried at width 1 or has been chosen at width
            // 1. So noNarrow is 0 exactly when no element up to the current one is narrow.
            noNarrow |= 1 << i;
            while (true) {
                // C(remaining modules - 1, remaining elements - 1) counts the ways to split the
                // remaining modules among the remaining elements with each at least 1 wide.
                subVal = binomialCoefficient(maxWidth - elmWidth - 1, elementCount - i - 2);
                // Applies only when dividerElementSize is 0 and no narrow element has been placed
                // so far. It subtracts the splits in which every remaining element is at least 2
                // wide, when the remaining modules allow that.
                if (dividerElementSize == 0 && noNarrow == 0 && maxWidth - elmWidth - (elementCount - i - 1) >= elementCount - i - 1) {
                    subVal -= binomialCoefficient(maxWidth - elmWidth - (elementCount - i), elementCount - i - 2);
                }
                // lessVal adds up, for each too-wide size from the largest possible down to
                // noNarrowValue + 1, the splits of the other modules. It is scaled by the number
                // of remaining elements, since any one of them could take the too-wide size.
                if (elementCount - i - 1 > 1) {
                    lessVal = 0;
                    mxwElement = maxWidth - elmWidth - (elementCount - i - 2);
                    while (mxwElement > noNarrowValue) {
                        lessVal += binomialCoefficient(maxWidth - elmWidth - mxwElement - 1, elementCount - i - 3);
                        mxwElement--;
                    }
                    subVal -= lessVal * (elementCount - 1 - i);
                } else if (maxWidth - elmWidth > noNarrowValue) {
                    subVal--;
                }
                value -= subVal;
                // A negative value means the target lies among the combinations that start with
                // elmWidth. That width is chosen and value is restored to its offset within that
                // block.
                if (value < 0) {
                    value += subVal;
                    maxWidth -= elmWidth;
                    width[i] = elmWidth;
                    i++;
                    break;
                }
                // After the subtraction value is an offset past every combination with a smaller
                // width at this position.
                elmWidth++;
                noNarrow &= ~(1 << i);
            }
        }
        // The last element absorbs all modules not used by the others.
        width[i] = maxWidth;
        IntegerList intList = new IntegerList();
        // Scans from the end, so unused zero slots past the last element are skipped; reverse
        // then restores element order, width[0] first.
        for (int k = width.length - 1; k >= 0; k--) {
            if (width[k] != 0 || intList.size() != 0) {
                intList.add(width[k]);
            }
        }
        intList.trimExcess();
        intList.reverse();
        return intList;
    }

    /**
     * Calculate the Binomial Coefficient
     */
    private static int binomialCoefficient(int n, int k) {
        // Computes C(n, k) by multiplying n, n-1 and so on down to one more than the larger of k
        // and n-k, dividing by 1, 2 and so on as it goes. Each division is exact, since a product
        // of j consecutive integers is divisible by j!. For C(5, 2): 5 / 1 = 5, then 5 * 4 / 2 =
        // 10. For k = 0 no loop runs and 1 is returned.
        int z1, z2;
        int nenner, zaehler;
        nenner = 1;
        z2 = 1;
        // Both branches leave z1 as the larger and k as the smaller of k and n-k, using C(n, k) =
        // C(n, n-k).
        if (n - k > k) {
            z1 = n - k;
        } else {
            z1 = k;
            k = n - k;
        }

        zaehler = n;
        while (zaehler > z1) {
            nenner *= zaehler--;
            if (z2 <= k) {
                nenner /= z2++;
            }
        }

        while (z2 <= k) {
            nenner /= z2++;
        }
        return nenner;
    }

    /**
     * Seven contiguous inclusive value ranges covering 0 to 2013570. Each row holds the module
     * totals, maximum element widths and divisor used to encode values that fall in it.
     */
    static class GroupRangeTable {

        private static GroupRangeTable instance;

        private final GenericList<GroupRange> ranges = new GenericList<>();

        private GroupRangeTable() {
            // In every row checkValue times divisor equals the range size, for example 28 * 6454 =
            // 180712 for group 3. So the quotient stays below checkValue and the remainder below
            // divisor. wideCount plus narrowCount is 26 in every row.
            ranges.add(new GroupRange(1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));
            ranges.add(new GroupRange(2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));
            ranges.add(new GroupRange(3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));
            ranges.add(new GroupRange(4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));
            ranges.add(new GroupRange(5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));
            ranges.add(new GroupRange(6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));
            ranges.add(new GroupRange(7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));
        }

        /**
         * Built on the first call and returned unchanged on later calls.
         */
        static GroupRangeTable getInstance() {
            if (instance == null) {
                instance = new GroupRangeTable();
            }

            return instance;
        }

        /**
         * Returns the first range whose inclusive bounds contain x, or null when x is below 0 or
         * above 2013570.
         */
        GroupRange findRange(int x) {
            GroupRange groupRange = null;
            // find the range for coding to Group
            for (GroupRange range1 : ranges) {
                if (range1.minValue <= x && range1.maxValue >= x) {
                    groupRange = range1;
                    break;
                }
            }

            return groupRange;
        }

        /**
         * helper class for Group Range data
         *
         */
        static class GroupRange {
            /**
             * baseValue equals minValue in every row, so offsets within a group start at 0.
             */
            private int groupId;
            int minValue, maxValue;
            private int baseValue;
            int wideCount, narrowCount;
            int leftWidth, rightWidth;
            private int checkValue, divisor;

            public GroupRange(int id, int minValue, int maxValue, int baseValue,
                              int wideCount, int narrowCount, int leftWidth, int rightWidth, int checkValue, int divisor) {
                this.groupId = id;
                this.minValue = minValue;
                this.maxValue = maxValue;
                this.baseValue = baseValue;
                this.wideCount = wideCount;
                this.narrowCount = narrowCount;
                this.leftWidth = leftWidth;
                this.rightWidth = rightWidth;
                this.checkValue = checkValue;
                this.divisor = divisor;
            }

            /**
             * calculate the GROUP_PATTERN_QUOTIENT
             *
             * @param x value to encode the group
             */
            public int getQuotient(int x) {
                // Integer division of the offset by divisor: for group 2 and x = 183064 + 1500,
                // 1500 / 728 gives 2.
                return (x - baseValue) / divisor;
            }

            /**
             * calculate the GROUP_PATTERN_REMAINDER
             *
             * @param x value to encode the group
             */
            public int getRemainder(int x) {
                // For the same x, 1500 % 728 gives 44.
                return (x - baseValue) % divisor;
            }
        }

    }

    /**
     * Holds two 14-position weight tables used by computeChecksum and the 89 fixed check-character
     * width patterns, indexed 0 to 88.
     */
    static class CombinationTables {
        private final GenericList<CombinationEntry> entries = new GenericList<>();

        private static CombinationTables instance;
        private final GenericList<WidthPattern> patterns;

        private CombinationTables() {

            CombinationEntry entry;
            // Each entry is (table, 1-based position, weight); table 1 weights the left pattern
            // and table 2 the right, with positions 1 to 14 in each.
            entry = new CombinationEntry(1, 1, 1);
            entries.add(entry);
            entry = new CombinationEntry(1, 2, 3);
            entries.add(entry);
            entry = new CombinationEntry(1, 3, 9);
            entries.add(entry);
            entry = new CombinationEntry(1, 4, 27);
            entries.add(entry);
            entry = new CombinationEntry(1, 5, 81);
            entries.add(entry);
            entry = new CombinationEntry(1, 6, 65);
            entries.add(entry);
            entry = new CombinationEntry(1, 7, 17);
            entries.add(entry);
            entry = new CombinationEntry(1, 8, 51);
            entries.add(entry);
            entry = new CombinationEntry(1, 9, 64);
            entries.add(entry);
            entry = new CombinationEntry(1, 10, 14);
            entries.add(entry);
            entry = new CombinationEntry(1, 11, 42);
            entries.add(entry);
            entry = new CombinationEntry(1, 12, 37);
            entries.add(entry);
            entry = new CombinationEntry(1, 13, 22);
            entries.add(entry);
            entry = new CombinationEntry(1, 14, 66);
            entries.add(entry);
            entry = new CombinationEntry(2, 1, 20);
            entries.add(entry);
            entry = new CombinationEntry(2, 2, 60);
            entries.add(entry);
            entry = new CombinationEntry(2, 3, 2);
            entries.add(entry);
            entry = new CombinationEntry(2, 4, 6);
            entries.add(entry);
            entry = new CombinationEntry(2, 5, 18);
            entries.add(entry);
            entry = new CombinationEntry(2, 6, 54);
            entries.add(entry);
            entry = new CombinationEntry(2, 7, 73);
            entries.add(entry);
            entry = new CombinationEntry(2, 8, 41);
            entries.add(entry);
            entry = new CombinationEntry(2, 9, 34);
            entries.add(entry);
            entry = new CombinationEntry(2, 10, 13);
            entries.add(entry);
            entry = new CombinationEntry(2, 11, 39);
            entries.add(entry);
            entry = new CombinationEntry(2, 12, 28);
            entries.add(entry);
            entry = new CombinationEntry(2, 13, 84);
            entries.add(entry);
            entry = new CombinationEntry(2, 14, 74);
            entries.add(entry);

            // Each pattern has 14 widths; getPattern matches on the stored index, not on the list
            // position.
            patterns = new GenericList<>();

            WidthPattern wdtPtrn;
            wdtPtrn = new WidthPattern(0, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(1, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(2, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(3, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(4, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(5, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(6, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(7, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(8, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(9, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(10, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(11, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(12, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(13, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(14, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(15, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(16, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(17, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(18, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(19, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(20, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(21, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(22, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(23, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(24, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(25, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(26, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(27, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(28, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(29, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(30, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(31, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(32, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(33, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(34, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(35, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(36, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(37, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(38, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(39, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(40, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(41, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(42, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(43, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(44, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(45, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(46, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(47, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(48, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(49, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(50, new int[]{1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(51, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(52, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(53, new int[]{1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(54, new int[]{1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(55, new int[]{1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(56, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(57, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(58, new int[]{1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(59, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(60, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(61, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(62, new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(63, new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(64, new int[]{1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(65, new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(66, new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(67, new int[]{1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(68, new int[]{1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(69, new int[]{1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(70, new int[]{1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(71, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(72, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(73, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(74, new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(75, new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(76, new int[]{1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(77, new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(78, new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(79, new int[]{1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(80, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(81, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(82, new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(83, new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(84, new int[]{2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(85, new int[]{2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(86, new int[]{2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(87, new int[]{2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1});
            patterns.add(wdtPtrn);
            wdtPtrn = new WidthPattern(88, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1});
            patterns.add(wdtPtrn);
        }

        /**
         * Built on the first call and returned unchanged on later calls.
         */
        static CombinationTables getInstance() {
            if (instance == null) {
                instance = new CombinationTables();
            }

            return instance;
        }

        /**
         * find the value in the combination table
         *
         * @param x the table number (1 or 2)
         * @param y the 1-based element position
         * @return the weight, or -1 if not found
         */
        int findValue(int x, int y) {
            // Linear scan over the 28 entries; -1 means there is no weight for that table and
            // position.
            for (CombinationEntry entry : entries) {
                if (entry.total == x && entry.chosen == y) {
                    return entry.result;
                }
            }

            return -1;
        }

        /**
         * Returns a fresh list built from the stored widths, or null for an index not in the
         * table.
         */
        IntegerList getPattern(int index) {
            for (WidthPattern wpattern : patterns) {
                if (wpattern.index == index) {
                    return wpattern.getWidthList();
                }
            }

            return null;
        }

        /**
         * compute the weighted sum of the pattern widths
         *
         * @param pattern   the pattern as int list
         * @param indexBase the weight table to use (1 or 2)
         * @return Checksum
         */
        static int computeChecksum(IntegerList pattern, int indexBase) {
            int idx = 0, val;
            CombinationTables combTables = getInstance();
            // Each width is multiplied by the weight for its 1-based position, so a pattern longer
            // than 14 widths, or a table other than 1 or 2, throws. For example, widths 2 and 1 at
            // positions 1 and 2 of table 1 add 2*1 + 1*3 = 5.
            for (int i = 0; i < pattern.size(); i++) {
                int x = i + 1;

                val = combTables.findValue(indexBase, x);
                if (val != -1) {
                    idx += (pattern.get(i) * val);
                } else {
                    throw new BarCodeException(
                            Strings.format("Unable to calculate checksum for {0} symbology.",
                                    new Object[]{Long.valueOf(35184372088832L)}));
                }
            }

            return idx;
        }

        /**
         * helper class for combination table
         */
        static class CombinationEntry {
            /**
             * total is the table number, chosen is the 1-based position and result is the weight.
             */
            int total, chosen, result;

            public CombinationEntry(int total, int chosen, int result) {
                this.total = total;
                this.chosen = chosen;
                this.result = result;
            }
        }


        // the width pattern for one checksum value
        static class WidthPattern {
            int index;
            int[] widths;

            /**
             * The array is stored as passed, not copied.
             */
            public WidthPattern(int index, int[] pattern) {
                this.index = index;
                this.widths = pattern;
            }

            /**
             * Copies the widths into a new list, so callers may change it without affecting the
             * table.
             */
            public IntegerList getWidthList() {
                IntegerList lst = new IntegerList();
                for (int w : widths) {
                    lst.add(w);
                }
                return lst;
            }
        }
    }
}
