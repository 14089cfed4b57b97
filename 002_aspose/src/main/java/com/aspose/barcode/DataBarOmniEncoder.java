/*
 * Encodes a 13-digit item number as a DataBar omnidirectional run-length pattern. encode
 * normalises the text, may attach a checksum, and splits the number into four group values.
 * encodeSubset and combinationsToBits turn each value into eight element widths. Two finder
 * patterns are chosen from a weighted checksum of those widths, and buildBinaryString lays out the
 * six groups. The nested tables are singletons created on first use and then shared.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.LongConverter;

class DataBarOmniEncoder extends BarCodeRenderer {

    DataBarOmniEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String encode(String text) {
        String fullUcc = text;

        // Normalised to 15 characters first so that a leading 01 can be found and removed; the
        // rest is then normalised to the 13 data digits.
        fullUcc = EanPatterns.padDigits(fullUcc, EanPatterns.digits, 15);

        if (com.aspose.barcode.internal.ms.System.Strings.startsWith(fullUcc, "01"))
            fullUcc = com.aspose.barcode.internal.ms.System.Strings.remove(fullUcc, 0, 2);

        String dataText = EanPatterns.padDigits(fullUcc, EanPatterns.digits, 13);

        // The checksum is only recomputed when enable-checksum is 0 or 1.
        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            ChecksumProvider provider = new ChecksumProvider();
            EncodeResult result = provider.createChecksum(getBuilder().getSymbologyType(), dataText);
            if (result != null) {
                String checksum = result.getText();
                if (checksum != null)
                    setChecksumText(checksum);
            }
        }

        // The display text is (01) followed by the data digits and the checksum text; only
        // dataText, without the checksum, feeds the bar values below.
        String displayText = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{"(01)", dataText, getChecksumText()});
        setBaseText(displayText);

        // 4537077 = 1597 * 2841, so a half below 4537077 splits into an outside value 0..2840 (the
        // odd ranges) and an inside value 0..1596 (the even ranges). Example: 10000000 gives left
        // 2 and right 925846, hence leftHigh 0, leftLow 2, rightHigh 579, rightLow 1183.
        long codeLong = LongConverter.toLong(dataText);
        int leftHigh = (int) (codeLong / 4537077);
        int rightHigh = (int) (codeLong % 4537077);

        int leftLow = leftHigh % 1597;
        leftHigh /= 1597;
        int rightLow = rightHigh % 1597;
        rightHigh /= 1597;

        IntegerList leftHighList = encodeSubset(leftHigh, true);
        IntegerList leftLowList = encodeSubset(leftLow, false);
        IntegerList rightHighList = encodeSubset(rightHigh, true);
        IntegerList rightLowList = encodeSubset(rightLow, false);

        // findRange returns null when a value lies in no table range, and this check turns that
        // into an exception.
        if (leftHighList == null || leftLowList == null || rightHighList == null || rightLowList == null)
            throw new BarCodeException("Databar OmniDirectional - unable to encode symbol.");

        // The checksum must see the widths before the reversals below, in the order leftHigh,
        // leftLow, rightHigh, rightLow, because each position has its own weight row.
        IntListCollection checkPattern = computeChecksumPattern(leftHighList, leftLowList, rightHighList, rightLowList);
        IntegerList checkRowPattern = checkPattern.getItem(0);
        IntegerList checkColPattern = checkPattern.getItem(1);

        // reverse
        leftLowList.reverse();
        rightHighList.reverse();
        checkColPattern.reverse();

        // buildBinaryString alternates colours across this whole sequence, so inserting, removing
        // or reordering a group flips every later bar and space.
        IntListCollection dataGroups = new IntListCollection();
        dataGroups.addItem(leftHighList);
        dataGroups.addItem(checkRowPattern);
        dataGroups.addItem(leftLowList);
        dataGroups.addItem(rightLowList);
        dataGroups.addItem(checkColPattern);
        dataGroups.addItem(rightHighList);

        return buildBinaryString(dataGroups);
    }
    
    /**
     * Flattens the groups into one list of widths and writes each width as that many copies of the
     * current colour, starting with a space. The result is framed by 01 on both sides. Example:
     * widths 3 and 1 give 01 + 000 + 1 + 01.
     */
    private static String buildBinaryString(IntListCollection dataGroups) {
        IntegerList bars = new IntegerList();
        for (IntegerList group : dataGroups) {
            for (int val : group) {
                bars.addItem(val);
            }
        }

        // element widths alternate between spaces ('0') and bars ('1')
        char color = '0';
        String output = "01";
        for (int val : bars) {
            output = com.aspose.barcode.internal.ms.System.Strings.padRight(output, output.length() + val, color);
            color = (color == '0') ? '1' : '0';
        }
        output = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{output, "01"});
        return output;
    }

    /**
     * Looks up the range for the value, in the odd table when outside is true and in the even
     * table otherwise. The range splits the value into a left and a right sub-value. Each
     * sub-value is expanded into four widths, and the two lists are interleaved left, right, left,
     * right. Returns null when no range holds the value.
     */
    private static IntegerList encodeSubset(int group, boolean outside) {
        DataBarOddEvenTables.CharacterRange characterRange = DataBarOddEvenTables.getInstance().findRange(outside, group);

        if (characterRange == null)
            return null;

        // Example: outside value 500 falls in odd range 2 (offset 161), so 339 splits into left
        // 339 / 10 = 33 and right 339 % 10 = 9.
        int leftGroupValue = characterRange.getLeftValue(group);
        int rightGroupValue = characterRange.getRightValue(group);

        int L = 4;
        // Outside groups pass checkZero 1 for the left widths and 0 for the right widths; inside
        // groups pass the reverse.
        IntegerList leftWidth = combinationsToBits(leftGroupValue, characterRange.leftModules, L, characterRange.leftMaxWidth, outside ? 1 : 0);
        IntegerList rightWidth = combinationsToBits(rightGroupValue, characterRange.rightModules, L, characterRange.rightMaxWidth, outside ? 0 : 1);

        IntegerList output = new IntegerList();

        for (int i = 0; i < leftWidth.size(); ++i) {
            output.addItem(leftWidth.getItem(i));
            output.addItem(rightWidth.getItem(i));
        }
        return output;
    }

    /**
     * Each width list is weighted by its own table row 1..4, with position i using column i + 1.
     * The total modulo 79 is mapped so that 8 and 72 are skipped, then split into a row and a
     * column finder index, each 0..8.
     */
    private static IntListCollection computeChecksumPattern(IntegerList symbolChars0, IntegerList symbolChars1, IntegerList symbolChars2, IntegerList symbolChars3) {
        int value = (DataBarOmniTables.computeChecksum(symbolChars0, 1) +
                DataBarOmniTables.computeChecksum(symbolChars1, 2) +
                DataBarOmniTables.computeChecksum(symbolChars2, 3) +
                DataBarOmniTables.computeChecksum(symbolChars3, 4)) % 79;

        // Values 0..7 stay, 8..70 rise by one and 71..78 rise by two. Example: 10 becomes 11,
        // giving row 1 and column 2; 71 becomes 73, giving row 8 and column 1.
        if (value >= 8)
            ++value;
        if (value >= 72)
            ++value;

        int patternRow = value / 9;
        int patternCol = value % 9;

        IntegerList pattern0 = DataBarOmniTables.getInstance().getRowPattern(patternRow);
        IntegerList pattern1 = DataBarOmniTables.getInstance().getRowPattern(patternCol);

        IntListCollection pattern = new IntListCollection();
        pattern.addItem(pattern0);
        pattern.addItem(pattern1);
        return pattern;
    }

    // Splits a value into n element widths totalling t modules, none wider than k.
    static IntegerList combinationsToBits(int iComb, int t, int n, int k, int checkZero) {
        // Reverses a combination ranking. Each of the first n - 1 elements tries widths from 1
        // upward, and the count of valid combinations starting with that width is subtracted from
        // iComb. The first width at which iComb would go negative is kept, and its modules are
        // removed from t. The last element takes all remaining modules.
        int[] output = new int[100];

        // Bit i stays set only while element i is tried at width 1, and earlier elements that
        // ended at width 1 keep their bits. So Base == 0 means no element so far is one module
        // wide.
        int Base = 0;
        int i = 0;
        for (i = 0; i < n - 1; ++i) {
            int nBase = 1;
            Base |= (1 << i);
            for (; ;) {
                int base_ = binomial(t - nBase - 1, n - i - 2);

                // With checkZero 0 and no one-module element yet, this subtracts the combinations
                // whose remaining elements are all at least two modules wide. Only patterns with a
                // one-module element are then counted.
                if (checkZero == 0 && Base == 0 && t - nBase - (n - i - 1) >= n - i - 1) {
                    base_ -= binomial(t - nBase - (n - i), n - i - 2);
                }

                // Removes combinations in which a later element would exceed k modules. For the
                // second-to-last element, it removes the single case where the last element would
                // exceed k.
                if (n - i - 1 > 1) {
                    int p = 0;
                    for (int ii = t - nBase - (n - i - 2); ii > k; --ii) {
                        p += binomial(t - nBase - ii - 1, n - i - 3);
                    }
                    base_ -= (n - 1 - i) * p;
                } else if (t - nBase > k) {
                    --base_;
                }

                iComb -= base_;
                if (iComb < 0) {
                    iComb += base_;
                    t -= nBase;
                    break;
                }
                ++nBase;
                Base &= ~(1 << i);
            }
            output[i] = nBase;
        }
        output[i] = t;

        IntegerList bits = new IntegerList();
        // Trailing zeros of the 100-slot array are skipped; reversing then restores the order
        // output[0] through the last non-zero entry.
        for (int idx = output.length - 1; idx >= 0; --idx) {
            if (output[idx] == 0 && bits.size() == 0)
                continue;
            bits.addItem(output[idx]);
        }
        bits.reverse();
        return bits;
    }

    /**
     * Computes N choose K by multiplying down from N to the larger of K and N - K, dividing by 1,
     * 2, ... as it goes. Each division is exact because a product of j consecutive integers is
     * divisible by j!. Example C(5, 2): 5 / 1 = 5, then 5 * 4 / 2 = 10.
     */
    private static int binomial(int N, int K) {
        int H = 0, bK = 0;

        if (N - K > K) {
            H = K;
            bK = N - K;
        } else {
            H = N - K;
            bK = K;
        }

        int iD = 1;
        int result = 1;

        for (int iN = N; iN > bK; --iN) {
            result *= iN;
            if (iD <= H) {
                result /= iD;
                ++iD;
            }
        }

        for (; iD <= H; ++iD)
            result /= iD;

        return result;
    }

    /**
     * Holds the checksum weights, keyed by group row 1..4 and position 1..8, and the nine
     * five-width finder patterns indexed 0..8.
     */
    static class DataBarOmniTables {
        static class ColumnPattern {
            int row;
            int n;
            int sum;

            public ColumnPattern(int row, int n, int summ) {
                this.row = row;
                this.n = n;
                this.sum = summ;
            }
        }

        private final ArrayList2<ColumnPattern> columnPatterns = new ArrayList2<ColumnPattern>();

        static class FinderPatternRow {
            int rowIndex;
            int[] pattern;

            public FinderPatternRow(int rowIndex, int[] pattern) {
                this.rowIndex = rowIndex;
                this.pattern = pattern;
            }

            /**
             * Builds a new list on every call, so callers may reverse the result without touching
             * the stored array.
             */
            public IntegerList toPattern() {
                IntegerList r = new IntegerList();
                for (int val : pattern)
                    r.addItem(val);
                return r;
            }
        }

        private final ArrayList2<FinderPatternRow> finderPatternRows;

        private DataBarOmniTables() {
            columnPatterns.addItem(new ColumnPattern(1, 1, 1));
            columnPatterns.addItem(new ColumnPattern(1, 2, 3));
            columnPatterns.addItem(new ColumnPattern(1, 3, 9));
            columnPatterns.addItem(new ColumnPattern(1, 4, 27));
            columnPatterns.addItem(new ColumnPattern(1, 5, 2));
            columnPatterns.addItem(new ColumnPattern(1, 6, 6));
            columnPatterns.addItem(new ColumnPattern(1, 7, 18));
            columnPatterns.addItem(new ColumnPattern(1, 8, 54));

            columnPatterns.addItem(new ColumnPattern(2, 1, 4));
            columnPatterns.addItem(new ColumnPattern(2, 2, 12));
            columnPatterns.addItem(new ColumnPattern(2, 3, 36));
            columnPatterns.addItem(new ColumnPattern(2, 4, 29));
            columnPatterns.addItem(new ColumnPattern(2, 5, 8));
            columnPatterns.addItem(new ColumnPattern(2, 6, 24));
            columnPatterns.addItem(new ColumnPattern(2, 7, 72));
            columnPatterns.addItem(new ColumnPattern(2, 8, 58));

            columnPatterns.addItem(new ColumnPattern(3, 1, 16));
            columnPatterns.addItem(new ColumnPattern(3, 2, 48));
            columnPatterns.addItem(new ColumnPattern(3, 3, 65));
            columnPatterns.addItem(new ColumnPattern(3, 4, 37));
            columnPatterns.addItem(new ColumnPattern(3, 5, 32));
            columnPatterns.addItem(new ColumnPattern(3, 6, 17));
            columnPatterns.addItem(new ColumnPattern(3, 7, 51));
            columnPatterns.addItem(new ColumnPattern(3, 8, 74));

            columnPatterns.addItem(new ColumnPattern(4, 1, 64));
            columnPatterns.addItem(new ColumnPattern(4, 2, 34));
            columnPatterns.addItem(new ColumnPattern(4, 3, 23));
            columnPatterns.addItem(new ColumnPattern(4, 4, 69));
            columnPatterns.addItem(new ColumnPattern(4, 5, 49));
            columnPatterns.addItem(new ColumnPattern(4, 6, 68));
            columnPatterns.addItem(new ColumnPattern(4, 7, 46));
            columnPatterns.addItem(new ColumnPattern(4, 8, 59));
            
            finderPatternRows = new ArrayList2<FinderPatternRow>();
            finderPatternRows.addItem(new FinderPatternRow(0, new int[]{3, 8, 2, 1, 1}));
            finderPatternRows.addItem(new FinderPatternRow(1, new int[]{3, 5, 5, 1, 1}));
            finderPatternRows.addItem(new FinderPatternRow(2, new int[]{3, 3, 7, 1, 1}));
            finderPatternRows.addItem(new FinderPatternRow(3, new int[]{3, 1, 9, 1, 1}));
            finderPatternRows.addItem(new FinderPatternRow(4, new int[]{2, 7, 4, 1, 1}));
            finderPatternRows.addItem(new FinderPatternRow(5, new int[]{2, 5, 6, 1, 1}));
            finderPatternRows.addItem(new FinderPatternRow(6, new int[]{2, 3, 8, 1, 1}));
            finderPatternRows.addItem(new FinderPatternRow(7, new int[]{1, 5, 7, 1, 1}));
            finderPatternRows.addItem(new FinderPatternRow(8, new int[]{1, 3, 9, 1, 1}));
        }

        private static DataBarOmniTables _instance;

        static DataBarOmniTables getInstance() {
            if (_instance == null)
                _instance = new DataBarOmniTables();
            return _instance;
        }

        /**
         * Returns -1 for a pair not in the table, which computeChecksum turns into an exception,
         * for example for a list with more than eight widths.
         */
        int getCombinationValue(int row, int col) {
            for (ColumnPattern g : columnPatterns) {
                if (g.row == row && g.n == col)
                    return g.sum;
            }
            return -1;
        }

        IntegerList getRowPattern(int row) {
            for (FinderPatternRow r : finderPatternRows) {
                if (r.rowIndex == row)
                    return r.toPattern();
            }
            return null;
        }

        static int computeChecksum(IntegerList values, int n) {
            DataBarOmniTables g = getInstance();
            int sum = 0;
            for (int i = 0; i < values.size(); ++i) {
                int val = g.getCombinationValue(n, i + 1);
                if (val == -1)
                    throw new BarCodeException(com.aspose.barcode.internal.ms.System.Strings.format("Unable to calculate checksum for {0} symbology.", new Object[]{8796093022208L}));
                sum += (int) values.getItem(i) * val;
            }
            return sum;
        }

    }

    /**
     * Maps a group value to the range that fixes its module counts, maximum widths and left/right
     * split. The five odd ranges cover 0..2840 and the four even ranges cover 0..1596.
     */
    static class DataBarOddEvenTables {
        private final ArrayList2<CharacterRange> ranges = new ArrayList2<CharacterRange>();

        static class CharacterRange {
            boolean odd;
            private int number;
            int rangeStart;
            int rangeEnd;

            private int offset;
            int leftModules;
            int rightModules;
            int leftMaxWidth;
            int rightMaxWidth;
            private int leftDivisor;
            private int rightDivisor;

            public CharacterRange(boolean odd, int number, int rangeStart, int rangeEnd, int offset, int leftModules, int rightModules, int leftMaxWidth, int rightMaxWidth, int leftDivisor, int rightDivisor) {
                this.odd = odd;
                this.number = number;
                this.rangeStart = rangeStart;
                this.rangeEnd = rangeEnd;
                this.offset = offset;
                this.leftModules = leftModules;
                this.rightModules = rightModules;
                this.leftMaxWidth = leftMaxWidth;
                this.rightMaxWidth = rightMaxWidth;
                this.leftDivisor = leftDivisor;
                this.rightDivisor = rightDivisor;
            }

            /**
             * Odd ranges take the quotient by rightDivisor and even ranges the remainder by
             * leftDivisor. getRightValue takes the complementary part, so the two parts together
             * recover value - offset.
             */
            public int getLeftValue(int groupValue) {
                int val = (groupValue - offset);
                if (odd) {
                    return val / rightDivisor;
                } else {
                    return val % leftDivisor;
                }
            }

            public int getRightValue(int groupValue) {
                int val = groupValue - offset;
                if (odd) {
                    return val % rightDivisor;
                } else {
                    return val / leftDivisor;
                }
            }
        }

        private DataBarOddEvenTables() {
            ranges.addItem(new CharacterRange(true, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
            ranges.addItem(new CharacterRange(true, 2, 161, 960, 161, 10, 6, 6, 3, 80, 10));
            ranges.addItem(new CharacterRange(true, 3, 961, 2014, 961, 8, 8, 4, 5, 31, 34));
            ranges.addItem(new CharacterRange(true, 4, 2015, 2714, 2015, 6, 10, 3, 6, 10, 70));
            ranges.addItem(new CharacterRange(true, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1, 126));

            ranges.addItem(new CharacterRange(false, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
            ranges.addItem(new CharacterRange(false, 2, 336, 1035, 336, 7, 8, 4, 5, 20, 35));
            ranges.addItem(new CharacterRange(false, 3, 1036, 1515, 1036, 9, 6, 6, 3, 48, 10));
            ranges.addItem(new CharacterRange(false, 4, 1516, 1596, 1516, 11, 4, 8, 1, 81, 1));
        }

        private static DataBarOddEvenTables _instance;

        static DataBarOddEvenTables getInstance() {
            if (_instance == null)
                _instance = new DataBarOddEvenTables();
            return _instance;
        }

        CharacterRange findRange(boolean odd, int gv) {
            for (CharacterRange r : ranges) {
                if (r.odd == odd && r.rangeStart <= gv && r.rangeEnd >= gv) {
                    return r;
                }
            }
            return null;
        }
    }
}
