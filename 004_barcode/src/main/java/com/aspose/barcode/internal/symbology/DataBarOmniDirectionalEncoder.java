/*
 * Turns a numeric code text into the bar and space pattern of a DataBar omnidirectional symbol.
 * encodeOmniGtin reduces the text to 13 digits and records the check digit and readable text. It
 * then splits the number into four values, which getGroupPattern maps through GroupTable and
 * generateCombination to eight-width characters. computeChecksumPair weighs those widths with
 * ChecksumTable to pick two five-width checksum characters, and encodeDigitSequence flattens the
 * six lists into a '0'/'1' string. Both tables are static singletons built on first use and shared
 * by every encoder.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.numeric.IntListCollection;
import com.aspose.barcode.internal.common.LinearPatterns;

import java.util.Iterator;

public class DataBarOmniDirectionalEncoder extends SymbologyBase
{
    /**
     * Settings are read once here: linked makes encodeOmniGtin add 10^13 to the number, and strict
     * makes a title mismatch throw even when validation is off.
     */
    public DataBarOmniDirectionalEncoder ( com.aspose.barcode.internal.symbology2.DataBarSettings settings ) {
        super(settings);
        this.linked = settings.is2DCompositeComponent();
        this.strict = settings.isStrict();
    }

    @Override
    public String encode ( String codeText ) {
        // encodeOmniGtin may throw BarCodeException, and the rows it returns are already in symbol
        // order and direction.
        IntListCollection rows = this.encodeOmniGtin(codeText);
        return encodeDigitSequence(rows);
    }

    /**
     * A leading "01" in the first padded text is stripped before the 13-digit GTIN is taken.
     */
    public static final String GTIN_INDICATOR = "01";
    public static final String GTIN_AI = "01";

    /**
     * Public and mutable, so changing linked after construction changes the number encoded by
     * later encode calls.
     */
    public boolean linked = false;
    public boolean strict = false;

    /**
     * All rows are flattened into one width list first, so the colour keeps alternating across row
     * boundaries instead of restarting in each row.
     */
    public static String encodeDigitSequence ( Enumerable<IntList> rows ) {
        IntList widths = new IntList();

        Iterator rowIterator = rows.iterator();
        while (rowIterator.hasNext()) {
            IntList row = (IntList)rowIterator.next();
            Iterator widthIterator = row.iterator();
            while (widthIterator.hasNext()) {
                int width = ((Integer)widthIterator.next()).intValue();
                widths.add(Integer.valueOf(width));
            }
        }

        // each width becomes a run of '0' or '1', alternating
        String pattern = "01";
        // The first width is drawn in '0', so widths [2,1] give "01" + "00" + "1", and the closing
        // "01" makes "0100101".
        char color = '0';

        Iterator iterator = widths.iterator();
        while (iterator.hasNext()) {
            int width = ((Integer)iterator.next()).intValue();
            // Padding to the current length plus width appends width copies of color; the colour
            // flips after every width.
            pattern = StringHelper.padRight(pattern, pattern.length() + width, color);
            color = color == '0' ? '1' : '0';
        }

        return StringHelper.concat6(new String[] { pattern, "01" });
    }

    /**
     * Returns null when no group of the requested parity covers value; otherwise eight widths
     * alternating between the left and right four-element combinations, summing to 16 modules for
     * odd groups and 15 for even ones.
     */
    public static IntList getGroupPattern ( int value, boolean odd ) {
        GroupRange range;
        if ((range = GroupTable.getInstance().findGroup(odd, value)) == null) {
            return null;
        }

        // For value 200 with odd true, the group starting at 161 gives relative 39, so row 39/10 =
        // 3 and column 39%10 = 9; for even groups the roles swap, e.g. value 400 gives relative
        // 64, row 64%20 = 4 and column 64/20 = 3.
        int row = range.getRow(value);
        int column = range.getColumn(value);

        // The halves get opposite flags: with 0, generateCombination only counts combinations
        // holding at least one width-1 element, and with 1 it makes no such demand.
        int leftNoNarrow = odd ? 1 : 0;
        ObjectList leftWidths = generateCombination(row, range.leftModules, 4, range.leftTable, leftNoNarrow);

        int rightNoNarrow = odd ? 0 : 1;
        ObjectList rightWidths = generateCombination(column, range.rightModules, 4, range.rightTable, rightNoNarrow);

        IntList widths = new IntList();
        int index = 0;
        // Interleaving left[i] and right[i] relies on both lists having the same length, four for
        // the element count passed above.
        for (; index < leftWidths.size(); ++index) {
            widths.add((Integer)leftWidths.get(index));
            widths.add((Integer)rightWidths.get(index));
        }

        return widths;
    }

    public static IntListCollection computeChecksumPair ( IntList first,
                                                          IntList second,
                                                          IntList third,
                                                          IntList fourth ) {

        // Each character is weighted by its position 1 to 4, and computeChecksum throws if a list
        // holds more than eight widths.
        int sum = ChecksumTable.computeChecksum(first, 1) +
                ChecksumTable.computeChecksum(second, 2) +
                ChecksumTable.computeChecksum(third, 3) +
                ChecksumTable.computeChecksum(fourth, 4);

        int checksum;
        // The remainder 0..78 is shifted past 8 and then past 72, so checksum lands in 0..80 and
        // never equals 8 or 72; e.g. 71 becomes 72, then 73, which splits into left subset 73/9 =
        // 8 and right subset 73%9 = 1.
        if ((checksum = sum % 79) >= 8) {
            ++checksum;
        }
        if (checksum >= 72) {
            ++checksum;
        }

        int leftIndex = checksum / 9;
        int rightIndex = checksum % 9;

        // Both indices lie in 0..8, which all have entries, and getSubset builds a fresh list each
        // call, so reversing the right one later leaves the table unchanged.
        IntList left = ChecksumTable.getInstance().getSubset(leftIndex);
        IntList right = ChecksumTable.getInstance().getSubset(rightIndex);

        IntListCollection pair = new IntListCollection();
        pair.add(left);
        pair.add(right);
        return pair;
    }

    /**
     * Multiplies n down to one above the larger of k and n-k, dividing by 1, 2, ... after each
     * step so the running value stays an exact integer; binomial(5,2) runs 5/1 = 5, then 5*4/2 =
     * 10.
     */
    private static int binomial ( int n, int k ) {
        int smaller;
        if ((smaller = n - k) > k) {
            int swap = smaller;
            smaller = k;
            k = swap;
        }

        int result = 1;
        int divisor = 1;
        for (; n > k; n--) {
            result *= n;
            if (divisor <= smaller) {
                result /= divisor;
                divisor++;
            }
        }

        for (; divisor <= smaller; divisor++) {
            result /= divisor;
        }

        return result;
    }

    /**
     * Turns value, an index among the valid combinations, into element widths summing to modules
     * and none wider than maxWidth. Each width is chosen by skipping whole blocks of combinations
     * that start with a smaller width, and the last element takes whatever modules remain.
     * Example: value 0, 12 modules, 4 elements, max 8, noNarrow 1 gives [1,1,2,8].
     */
    public static IntList generateCombination ( int value,
                                                int modules,
                                                int elements,
                                                int maxWidth,
                                                int noNarrow ) {

        int narrowMask = 0;
        int bar = 0;
        // Only the first elements slots are written; the rest stay zero.
        int[] widths = new int[100];
        int lastElement = elements - 1;

        while (bar < lastElement) {
            int width = 1;
            int barBit = 1 << bar;
            // mask marks the current element as narrow while width is 1; once width 1 is rejected
            // the bit is cleared, so mask == 0 means no element so far is narrow.
            int mask = narrowMask | barBit;
            while (true) {
                int remaining = modules - width;
                int elementsLeft = elements - bar;
                int combinationSize = elementsLeft - 2;
                // count starts as the number of ways to split the remaining modules over the
                // elements after this one, each at least one module wide.
                int count = binomial(remaining - 1, combinationSize);
                if (noNarrow == 0 && mask == 0) {
                    int lastIndex = elementsLeft - 1;
                    if (remaining - lastIndex >= lastIndex) {
                        // When narrow elements are required and none has appeared yet, splits
                        // where every remaining element is at least two wide are removed, since
                        // they would leave no narrow element.
                        count -= binomial(remaining - elementsLeft, combinationSize);
                    }
                }

                if (elementsLeft - 1 > 1) {
                    int excess = 0;
                    // Removes splits in which a following element would exceed maxWidth, scaled by
                    // the number of elements after this one that could be the wide one.
                    for (int widthLeft = remaining - combinationSize; widthLeft > maxWidth; --widthLeft) {
                        excess += binomial(remaining - widthLeft - 1, elementsLeft - 3);
                    }
                    excess *= lastElement - bar;
                    count -= excess;
                } else if (remaining > maxWidth) {
                    // With only the last element left, its single split is invalid when wider than
                    // maxWidth; in the example, width 1 at the third element would leave 9 > 8, so
                    // count drops to 0 and width 2 is chosen.
                    --count;
                }

                // A negative value means the index falls inside this width's block: restore it as
                // the index within the block, fix the width and move on with the reduced module
                // total.
                if ((value -= count) < 0) {
                    value += count;
                    widths[bar] = width;
                    ++bar;
                    narrowMask = mask;
                    modules = remaining;
                    break;
                }
                width++;

                mask &= ~barBit;
            }
        }
        // In the example this is 12 - 1 - 1 - 2 = 8.
        widths[bar] = modules;

        IntList result = new IntList();
        // Scanning from the top keeps slot 0 through the highest nonzero slot, and the reverse
        // restores element order.
        int index = 99;
        for (; index >= 0; --index) {
            if (widths[index] != 0 || result.size() != 0) {
                result.add(Integer.valueOf(widths[index]));
            }
        }
        result.reverse();
        return result;
    }

    public IntListCollection encodeOmniGtin ( String codeText ) {

        // Padding happens twice: first to 15 so a leading indicator can be found and removed, then
        // to the 13 digits that are encoded.
        String gtin = LinearPatterns.padNumeric(codeText, LinearPatterns.digits, 15);

        if (StringHelper.startsWith(gtin, GTIN_INDICATOR)) {
            int start = 0;
            int count = 2;
            gtin = StringHelper.remove(gtin, start, count);
        }

        int gtinLength = 13;
        gtin = LinearPatterns.padNumeric(gtin, LinearPatterns.digits, gtinLength);
        // "0" remains the check digit when the mode is neither DEFAULT nor YES, or when the
        // calculator is missing or returns null or more than one character.
        setCheckDigits("0");
        EnableChecksum checksumMode;


        if (((checksumMode = getChecksumMode()) == EnableChecksum.DEFAULT ||
                checksumMode == EnableChecksum.YES)) {
            BaseEncodeType symbology = getSettings().getSymbology();
            ChecksumCalculator calculator;
            if ((calculator = new ChecksumFactory().createEncoder(symbology, gtin)) != null) {
                String checkDigit;
                if ((checkDigit = calculator.calculate()) != null) {
                    if (checkDigit.length() == 1) {
                        setCheckDigits(checkDigit);
                    }
                }
            }
        }

        // The check digit only goes into the encoded text; the number turned into bars is the
        // 13-digit GTIN without it.
        setEncodedText(StringHelper.concat6(new String[] { "(01)", gtin, getCheckDigits() }));
        // A title that differs from the original input is an error only under validation or strict
        // mode; otherwise encoding goes on.
        if (!getTitle().equals(codeText)) {

            if (getSettings().isValidationEnabled() || strict) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }

        }

        long value = Converter.toInt64(gtin);

        if (linked == true) {
            // Linked symbols start at 10^13, above any 13-digit GTIN, which is why value is a
            // long.
            value += 10000000000000L;
        }

        // 4537077 = 1597 * 2841, so right yields data3 in 0..2840 and data4 in 0..1596, the full
        // odd and even group ranges. Example: 22690183 gives left 5 and right 4798, hence data1 0,
        // data2 5, data3 3, data4 7.
        long divisor = 4537077L;

        int left = (int)(value / divisor);
        int right = (int)(value % divisor);

        int groupSize = 1597;

        int data1 = left / groupSize;
        int data2 = left % groupSize;

        int data3 = right / groupSize;
        int data4 = right % groupSize;

        // Odd groups serve data1 and data3, even groups data2 and data4; a null means a value fell
        // outside every group of its parity.
        IntList char1 = getGroupPattern(data1, true);
        IntList char2 = getGroupPattern(data2, false);
        IntList char3 = getGroupPattern(data3, true);
        IntList char4 = getGroupPattern(data4, false);

        if (char1 == null || char2 == null || char3 == null || char4 == null) {
            throw new BarCodeException("Databar OmniDirectional - unable to encode symbol.");
        }

        // checksum
        IntListCollection checksum;

        // The checksum must be taken before any reversal because each width's weight depends on
        // its index within the character.
        IntList leftChecksum = (checksum = computeChecksumPair(char1, char2, char3, char4)).get(0);
        IntList rightChecksum = checksum.get(1);

        // Reversal is in place, but these lists are created fresh by each call, so no table is
        // altered.
        char2.reverse();
        char3.reverse();
        rightChecksum.reverse();

        IntListCollection rows = new IntListCollection();
        rows.add(char1);
        rows.add(leftChecksum);
        rows.add(char2);
        rows.add(char4);
        rows.add(rightChecksum);
        rows.add(char3);

        return rows;
    }

    public static class GroupTable
    {
        public static GroupTable instance;

        public static GroupTable getInstance() {
            if (instance == null) {
                instance = new GroupTable();
            }
            return instance;

        }

        public final ObjectList<GroupRange> groups;

        // constructor
        public GroupTable () {
            groups = new ObjectList<GroupRange>();

            // Odd groups cover 0..2840 and even groups 0..1596 without gaps. Each range size
            // equals evenDivisor * oddDivisor, e.g. 800 = 80 * 10 for odd group 2, and leftModules
            // + rightModules is 16 for odd rows and 15 for even rows.
            final GroupRange[] data = new GroupRange[] {
                    new GroupRange(true, 1, 0, 160, 0,12,4,8,1,161,1),
                    new GroupRange(true, 2, 161, 960, 161,10,6,6,3,80,10),
                    new GroupRange(true, 3, 961, 2014, 961,8,8,4,5,31,34),
                    new GroupRange(true, 4, 2015, 2714, 2015,6,10,3,6,10,70),
                    new GroupRange(true, 5, 2715, 2840, 2715,4,12,1,8,1,126),
                    new GroupRange(false,1, 0, 335, 0,5,10,2,7,4,84),
                    new GroupRange(false,2, 336, 1035, 336,7,8,4,5,20,35),
                    new GroupRange(false,3, 1036, 1515, 1036,9,6,6,3,48,10),
                    new GroupRange(false,4, 1516, 1596, 1516,11,4,8,1,81,1)
            };
            for (GroupRange range : data) {
                groups.add(range);
            }
        }

        /**
         * Linear scan that returns the first matching row, or null when no row covers value.
         */
        public GroupRange findGroup ( boolean odd, int value ) {
            Iterator iterator = groups.iterator();
            while (iterator.hasNext()) {
                GroupRange range;
                if ((range = (GroupRange)iterator.next()).odd == odd &&
                        range.rangeStart <= value &&
                        range.rangeEnd >= value) {
                    return range;
                }
            }
            return null;
        }
    }

    /**
     * A row holds its value range, the module totals and width limits that generateCombination
     * uses for each half, and the divisors that split a relative value into row and column.
     */
    public static class GroupRange
    {
        public boolean odd;
        public int group;
        public int rangeStart;
        public int rangeEnd;
        public int offset;
        public int leftModules;
        public int rightModules;
        public int leftTable;
        public int rightTable;
        public int evenDivisor;
        public int oddDivisor;

        // constructor
        public GroupRange ( boolean odd,
                            int group,
                            int rangeStart,
                            int rangeEnd,
                            int offset,
                            int leftModules,
                            int rightModules,
                            int leftTable,
                            int rightTable,
                            int evenDivisor,
                            int oddDivisor ) {
            this.odd = odd;
            this.group = group;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.offset = offset;
            this.leftModules = leftModules;
            this.rightModules = rightModules;
            this.leftTable = leftTable;
            this.rightTable = rightTable;
            this.evenDivisor = evenDivisor;
            this.oddDivisor = oddDivisor;
        }

        /**
         * For a value inside the range, row lies in 0..evenDivisor-1 and column in 0..oddDivisor-1
         * for both parities.
         */
        public int getRow ( int value ) {
            int relative = value - offset;
            return odd ? relative / oddDivisor : relative % evenDivisor;
        }

        public int getColumn ( int value ) {
            int relative = value - offset;
            return odd ? relative % oddDivisor : relative / evenDivisor;
        }
    }

    /**
     * Holds the weights that turn character widths into a checksum sum, and nine five-width
     * checksum characters that each sum to 15 modules.
     */
    public static class ChecksumTable
    {
        public static ChecksumTable instance;

        public static ChecksumTable getInstance() {
            if (instance == null) {
                instance = new ChecksumTable();
            }

            return instance;
        }

        /**
         * getWeight returns -1 for a missing pair, which becomes BarCodeException, so position
         * must be 1..4 and the list at most eight long; e.g. position 1 with widths [2,1] gives
         * 2*1 + 1*3 = 5.
         */
        public static int computeChecksum ( IntList widths, int position ) {
            ChecksumTable table = getInstance();

            int sum = 0;
            for (int index = 0; index < widths.size(); ++index) {
                int weight;

                if ((weight = table.getWeight(position, index + 1)) == -1) {
                    throw new BarCodeException(StringHelper.format("Unable to calculate checksum for {0} symbology.",
                            new Object[] { EncodeTypes.DATABAR_OMNI_DIRECTIONAL }
                    ));
                }

                sum += widths.get(index).intValue() * weight;
            }
            return sum;
        }

        public final ObjectList <ValueWeight> weights;
        public final ObjectList <WidthSubset> subsets;

        // constructor
        public ChecksumTable () {
             weights = new ObjectList<ValueWeight>();

            // Keyed by character position 1..4 and element index 1..8.
            final ValueWeight[] valueWeights = new ValueWeight[] {
                new ValueWeight(1, 1, 1),
                new ValueWeight(1, 2, 3),
                new ValueWeight(1, 3, 9),
                new ValueWeight(1, 4, 27),
                new ValueWeight(1, 5, 2),
                new ValueWeight(1, 6, 6),
                new ValueWeight(1, 7, 18),
                new ValueWeight(1, 8, 54),
                new ValueWeight(2, 1, 4),
                new ValueWeight(2, 2, 12),
                new ValueWeight(2, 3, 36),
                new ValueWeight(2, 4, 29),
                new ValueWeight(2, 5, 8),
                new ValueWeight(2, 6, 24),
                new ValueWeight(2, 7, 72),
                new ValueWeight(2, 8, 58),
                new ValueWeight(3, 1, 16),
                new ValueWeight(3, 2, 48),
                new ValueWeight(3, 3, 65),
                new ValueWeight(3, 4, 37),
                new ValueWeight(3, 5, 32),
                new ValueWeight(3, 6, 17),
                new ValueWeight(3, 7, 51),
                new ValueWeight(3, 8, 74),
                new ValueWeight(4, 1, 64),
                new ValueWeight(4, 2, 34),
                new ValueWeight(4, 3, 23),
                new ValueWeight(4, 4, 69),
                new ValueWeight(4, 5, 49),
                new ValueWeight(4, 6, 68),
                new ValueWeight(4, 7, 46),
                new ValueWeight(4, 8, 59)
            };

            for (ValueWeight valueWeight : valueWeights) {
                weights.add(valueWeight);
            }

            subsets = new ObjectList<WidthSubset>();

            // Indexes 0..8 match the quotient and remainder of the checksum value divided by 9.
            final WidthSubset[] widths = new WidthSubset[] {
                new WidthSubset(0, new int[] { 3,8,2,1,1 }),
                new WidthSubset(1, new int[] { 3,5,5,1,1 }),
                new WidthSubset(2, new int[] { 3,3,7,1,1 }),
                new WidthSubset(3, new int[] { 3,1,9,1,1 }),
                new WidthSubset(4, new int[] { 2,7,4,1,1 }),
                new WidthSubset(5, new int[] { 2,5,6,1,1 }),
                new WidthSubset(6, new int[] { 2,3,8,1,1 }),
                new WidthSubset(7, new int[] { 1,5,7,1,1 }),
                new WidthSubset(8, new int[] { 1,3,9,1,1 })
            };

            for (WidthSubset subset : widths) {
                subsets.add(subset);
            }
        }

        // classes static
        public static class ValueWeight
        {
            public int value;
            public int index;
            public int weight;

            public ValueWeight ( int value, int index, int weight ) {
                this.value = value;
                this.index = index;
                this.weight = weight;
            }
        }

        public static class WidthSubset
        {
            public int index;
            public int[] widths;

            public WidthSubset ( int index, int[] widths ) {
                this.index = index;
                this.widths = widths;
            }

            /**
             * Builds a new list on every call, so callers may modify it.
             */
            public IntList toList () {
                IntList list = new IntList();
                for (int width : widths) {
                    list.add(Integer.valueOf(width));
                }
                return list;
            }
        }

        /**
         * All stored weights are positive, so -1 signals only a missing entry.
         */
        public int getWeight ( int value, int index ) {
            Iterator iterator = weights.iterator();
            while (iterator.hasNext()) {
                ValueWeight valueWeight;
                if ((valueWeight = (ValueWeight)iterator.next()).value == value &&
                    valueWeight.index == index) {
                    return valueWeight.weight;
                }
            }
            return -1;
        }

        /**
         * Returns null for an index outside 0..8.
         */
        public IntList getSubset ( int index ) {
            Iterator iterator = subsets.iterator();
            while (iterator.hasNext()) {
                WidthSubset subset;
                if ((subset = (WidthSubset)iterator.next()).index == index) {

                    return subset.toList();
                }
            }
            return null;
        }



    }
}
