/*
 * Turns a numeric payload into a string of '0'/'1' module characters for a DataBar Limited symbol.
 * encode pads and trims the text to 13 digits, may set check digits, and parses the digits into a
 * long. It can add a fixed offset, then splits the long into a quotient and remainder by 2013571.
 * GroupTable and enumerateWidths turn each part into 14 element widths, and ChecksumTable picks a
 * 14-width check pattern from their weighted sums. buildBitString then writes left, check and
 * right widths as alternating runs between a fixed prefix and terminator; both tables are created
 * lazily on first use and kept in static fields.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.Int64Utilities;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.numeric.IntListCollection;
import com.aspose.barcode.internal.symbology2.DataBarSettings;

/**
 * Options are copied from the settings once in the constructor; the public fields can still be
 * changed before encode is called.
 */
public class DataBarLimitedEncoder extends SymbologyBase
{


    public DataBarLimitedEncoder(DataBarSettings settings)
    {
        super(settings);
        // When set, encode adds 2015133531096 to the parsed value before splitting it, so a linked
        // symbol encodes a different pair of values than a standalone one.
        linked = settings.is2DCompositeComponent();
        strictMode = settings.isAllowOnlyGS1Encoding();
    }


    //region Constants

    public static final String INDICATOR = "01";
    /**
     * buildBitString appends this after the last width run; INDICATOR is both the first two
     * characters of that string and the prefix that encode strips from the input.
     */
    public static final String TERMINATOR_PATTERN = "0100000";

    //endregion


    //region Options

    /**
     * Adds a fixed offset to the data value before it is split into pairs.
     */
    public boolean linked = false;

    /**
     * Throws when the encoded text differs from the input text.
     */
    public boolean strictMode = false;

    //endregion


    //region Methods

    private static String buildBitString(ObjectList<IntList> listOfWidths)
    {
        // Collect every bar-element width into a single list
        IntList intList = new IntList();
        
        // Flattening keeps list order, so the runs appear as left data widths, then check widths,
        // then right data widths.
        for (IntList widthList : listOfWidths)
		{
			for (Integer width : widthList) 
			{
				intList.add(width);
			}
		}
		
        // start with indicator
        String result = INDICATOR;
        // Held as a char code so padRight can take it cast back to char; the first width therefore
        // becomes a run of '0' right after "01", e.g. widths [2,1,3] give "01" + "00" + "1" +
        // "000" + "0100000".
        int bitValue = '0';

        // append alternating runs of '0' and '1', one run per width
        for (int width : intList)
        {
            // Each width adds that many copies of the current character; a zero width adds nothing
            // but still flips the colour for the next run.
            result = StringHelper.padRight(result, result.length() + width, (char)bitValue);

            bitValue = (bitValue == '0') ? '1' : '0';
        }

        // append terminator
        result = StringHelper.concat6(new String[]{result, TERMINATOR_PATTERN});

        return result;
    }

    /**
     * Builds the interleaved odd and even element widths of a data character.
     * Returns null when no group fits the value.
     */
    public static IntList buildDataWidths(int num)
    {
        GroupRecord group;

        // The seven group ranges are contiguous and cover 0 through 2013570, so null comes back
        // only for values outside that span.
        if ((group = GroupTable.getInstance().findGroup(num)) == null)
        {
            return null;
        }
        // Both parts are measured from the group's valueOffset; for group 2, num 185253 gives
        // (185253 - 183064) / 728 = 3 and remainder 5.
        int evenValue = group.quotient(num);
        int oddValue = group.remainder(num);

        // The quotient is spread over 7 elements using oddCount modules with oddSum as the widest
        // element, and noNarrow 1. The remainder uses evenCount and evenSum with noNarrow 0, which
        // forces at least one width-1 element.
        ObjectList<Integer> oddWidths = enumerateWidths(evenValue, group.oddCount, 7, group.oddSum, 1);
        ObjectList<Integer> evenWidths = enumerateWidths(oddValue, group.evenCount, 7, group.evenSum, 0);

        IntList result = new IntList();

        // Widths alternate, with the first list at even positions and the second at odd ones. This
        // assumes both lists have the same length; with 7 elements each the result has 14 widths.
        for (int i = 0; i < oddWidths.size(); i++)
        {
            result.addItem(oddWidths.getItem(i));
            result.addItem(evenWidths.getItem(i));
        }
        return result;
    }

    public static IntList findCheckPattern(final IntList left, final IntList right)
    {
        // Left widths use weight row 1 and right widths use row 2. If every width were 1, the sums
        // would be 499 and 546, and 1045 % 89 = 66 would select pattern 66. Any non-negative sum
        // reduces to 0..88, which matches the pattern indices.
        int checksum = (ChecksumTable.calculateChecksum(left, 1) + ChecksumTable.calculateChecksum(right, 2)) % 89;

        // find bar widths
        return ChecksumTable.getInstance().findPattern(checksum);
    }

    /**
     * Splits a value into the widths of the given number of elements spanning the given number of modules.
     */
    public static IntList enumerateWidths(int val, int modules, int elements, int maxWidth, int noNarrow)
    {
        // Chooses each element width by ranking: val is an index into all ways to split modules
        // among elements within the limits. For example, val 0, modules 4, elements 2, maxWidth 2
        // and noNarrow 1 rejects width 1 (its split [1,3] is too wide) and yields [2,2]. The fixed
        // array limits elements to 100.
        int[] widths = new int[100];

        int elmWMinusOne = elements - 1;
        // Bit b is set when element b was fixed at width 1; it is used to tell whether a narrow
        // element has appeared yet.
        int narrowMask = 0;
        int bar = 0;

        // Every element except the last is chosen here; the last one takes whatever modules
        // remain.
        while (bar < elmWMinusOne)
        {
            int elmWidth = 1;
            int barBit = 1 << bar;
            // While the candidate width is 1, this element counts as narrow; the bit is cleared
            // once the width grows.
            int currentMask = narrowMask | barBit;

            while (true)
            {
                // The subtraction below counts the ways the remaining elements (remainingElements
                // - 1 of them, each at least 1) can share the modules left after this candidate
                // width: C(remainingModules - 1, remainingElements - 2).
                int remainingModules = modules - elmWidth;
                int remainingElements = elements - bar;

                // get all combinations for this pattern
                int subVal = binomial(remainingModules - 1, remainingElements - 2);

                // With noNarrow 0 and no narrow element so far, splits in which every later
                // element is at least 2 wide are removed: C(remainingModules - remainingElements,
                // remainingElements - 2). The guard keeps this to cases where such a split fits.
                if (noNarrow == 0 && currentMask == 0 && remainingModules - (remainingElements - 1) >= remainingElements - 1)
                {
                    subVal -= binomial(remainingModules - remainingElements, remainingElements - 2);
                }

                // Removes splits in which a later element is wider than maxWidth. Each too-wide
                // size leaves the other elements C(rest - 1, count - 1) splits, and the total is
                // multiplied by the number of later elements that could be the wide one.
                if (remainingElements - 1 > 1)
                {
                    int lessVal = 0;
                    for (int mxwElement = remainingModules - (remainingElements - 2); mxwElement > maxWidth; mxwElement--)
                    {
                        lessVal += binomial(remainingModules - mxwElement - 1, remainingElements - 3);
                    }
                    subVal -= lessVal * (elmWMinusOne - bar);
                }
                else if (remainingModules > maxWidth)
                {
                    subVal--;
                }

                // val walks through blocks of splits, one block per candidate width; the width
                // whose block takes val below zero is chosen, and val is restored to its offset
                // inside that block.
                val -= subVal;

                if (val < 0)
                {
                    // this width fits: keep it and move on to the next element
                    val += subVal;
                    widths[bar] = elmWidth;
                    bar++;
                    narrowMask = currentMask;
                    modules = remainingModules;
                    break;
                }

                // The block was too small, so the next wider width is tried for the same element.
                elmWidth++;
                currentMask &= ~barBit;
            }
        }

        // Whatever modules remain go to the final element, so the widths always add up to the
        // original module count.
        widths[bar] = modules;

        IntList result = new IntList();

        // Scanning backwards skips the unused zero entries at the end of the array; the reverse
        // below puts the kept widths back in element order.
        for (int i = widths.length - 1; i >= 0; i--)
        {
            if (widths[i] != 0 || result.size() != 0)
            {
                result.addItem(widths[i]);
            }
        }

        result.reverse();

        return result;
    }

    /**
     * Number of combinations of n items taken k at a time.
     */
    public static int binomial(int n, int k)
    {
        int minDenom;
        int maxDenom;

        // The larger of k and n - k becomes maxDenom, so only minDenom factors are multiplied.
        if (n - k > k)
        {
            minDenom = k;
            maxDenom = n - k;
        }
        else
        {
            minDenom = n - k;
            maxDenom = k;
        }

        int r = 1;
        int j = 1;

        // Each multiply is followed by a division by the next j, so r stays equal to C(n, t) after
        // t steps and each division is exact. For example, binomial(5,2) goes 5/1 = 5, then 20/2 =
        // 10.
        for (; n > maxDenom; n--)
        {
            r *= n;

            if (j <= minDenom)
            {
                r /= j;
                j++;
            }
        }

        for (; j <= minDenom; j++)
        {
            r /= j;
        }

        return r;
    }

    //endregion


    //region Overrides

    @Override
    public String encode(String text)
    {

        // pad text to correct length
        String paddedData = LinearPatterns.padNumeric(text, LinearPatterns.digits, 15);

        // The number is padded to 15 digits first, so a leading "01" prefix can be recognised and
        // removed.
        if (StringHelper.startsWith(paddedData, INDICATOR))
        {
            paddedData = StringHelper.remove(paddedData, 0, 2);
        }

        // After stripping, the digits are padded again to 13, which is the length that parsing and
        // the encoded text expect.
        paddedData = LinearPatterns.padNumeric(paddedData, LinearPatterns.digits, 13);


        //Calculate checksum
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
        {
            ChecksumFactory factory = new ChecksumFactory();

            ChecksumCalculator encoder = factory.createEncoder(getSettings().getSymbology(), paddedData);

            if (encoder != null)
            {
                String checksum = encoder.calculate();

                if (checksum != null)
                {
                    setCheckDigits(checksum);
                }
            }
        }


        // The text is parsed before the leading-digit test, so the test below runs on text that
        // has already been converted.
        long data = Converter.toInt64(paddedData);

        // The first of the 13 digits must be 0 or 1; anything else is rejected with an example of
        // valid input.
        if (paddedData.charAt(0) != '0' && paddedData.charAt(0) != '1')
        {
            throw new BarCodeException(
                    "GTIN must start with 0 or 1 in DatabarLimited. For example (01)08888888888888 or (01)17777777777779."); //$NON-NLS-1$
        }

        // Formatting the parsed value back out and left-padding it to 13 digits restores leading
        // zeros that the long dropped.
        setEncodedText("(01)" + StringHelper.padLeft(Int64Utilities.toText(data), 13, '0') + getText());

        // The two ifs are nested: the exception is thrown only when the title differs from the
        // input and either the settings' strict flag or strictMode is set.
        if (!getTitle().equals(text))
            if (getSettings().isStrictCodeText() || strictMode)
        {
            throw new BarCodeException(this.getInvalidCodeTextMessage());
        }

        if (linked)
        {
            data += 2015133531096L;
        }

        //first encode left and right datapairs
        int leftPair = (int)(data / 2013571L);
        // Splits the value into two data characters; for example, data 4027145 gives leftPair 2
        // and rightPair 3. rightPair always falls in 0..2013570, but leftPair does so only when
        // data is below 2013571 squared.
        int rightPair = (int)(data % 2013571L);

        // build bar widths
        final IntList leftDataWidths = buildDataWidths(leftPair);
        final IntList rightDataWidths = buildDataWidths(rightPair);

        // A null list means a pair had no group, so encoding stops with an exception instead of
        // building a partial symbol.
        if (leftDataWidths == null
                || rightDataWidths == null)
        {
            throw new BarCodeException("Databar Limited - unable to encode symbol."); //$NON-NLS-1$    
        }

        // The check pattern depends on both data characters, so it must be computed after both
        // width lists exist.
        final IntList checkPattern = findCheckPattern(leftDataWidths, rightDataWidths);

        final IntListCollection listOfWidths = new IntListCollection();

        // This insertion order fixes the symbol layout: left data, then check, then right data.
        listOfWidths.addItem(leftDataWidths);
        listOfWidths.addItem(checkPattern);
        listOfWidths.addItem(rightDataWidths);

        // return result
        return buildBitString(listOfWidths);
    }

    //endregion


    //region Nested Types

    /**
     * Group parameters for Databar Limited data characters.
     */
    public static class GroupTable
    {
        /**
         * Each row gives an inclusive value range and the width parameters for that range. The
         * ranges run contiguously from 0 to 2013570, and in every row valueOffset equals
         * rangeStart.
         */
        public GroupTable()
        {
            groups = new ObjectList<GroupRecord>();
            groups.addItem(new GroupRecord(1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));
            groups.addItem(new GroupRecord(2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));
            groups.addItem(new GroupRecord(3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));
            groups.addItem(new GroupRecord(4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));
            groups.addItem(new GroupRecord(5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));
            groups.addItem(new GroupRecord(6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));
            groups.addItem(new GroupRecord(7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));
        }

        public static GroupTable instance;

        public final ObjectList<GroupRecord> groups;

        /**
         * Built on the first call and reused afterwards; later lookups read the same group list.
         */
        public static GroupTable getInstance()
        {
            if (instance == null)
                instance = new GroupTable();
            return instance;
        }

        /**
         * Find the group whose range contains the provided value.
         */
        public GroupRecord findGroup(int val)
        {
            // Groups are scanned in order and the first one whose inclusive range holds val wins.
            for (GroupRecord group : groups)
            {
                if (group.rangeStart <= val && group.rangeEnd >= val)
                {
                    return group;
                }
            }

            return null;
        }
    }

    /**
     * Parameters of a data character group.
     */
    public static class GroupRecord
    {

        public int groupIndex;
        /**
         * rangeStart and rangeEnd are inclusive bounds, matching the comparisons in findGroup.
         */
        public int rangeStart;
        public int rangeEnd;
        public int valueOffset;
        /**
         * oddCount/evenCount are passed to enumerateWidths as module totals, and oddSum/evenSum as
         * the widest allowed element.
         */
        public int oddCount;

        public int evenCount;
        public int oddSum;
        public int evenSum;
        public int symbolWidth;
        /**
         * Divides the offset value; the quotient must fit the first width set and the remainder
         * the second.
         */
        public int modulus;

        public GroupRecord(int groupIndex, int rangeStart, int rangeEnd, int valueOffset, int oddCount, int evenCount, int oddSum, int evenSum, int symbolWidth, int modulus)
        {
            this.groupIndex = groupIndex;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.valueOffset = valueOffset;
            this.oddCount = oddCount;
            this.evenCount = evenCount;
            this.oddSum = oddSum;
            this.evenSum = evenSum;
            this.symbolWidth = symbolWidth;
            this.modulus = modulus;
        }


        public int quotient(int i)
        {
            // Integer division of the value measured from valueOffset; it stays non-negative only
            // when i is at least valueOffset.
            return (i - valueOffset) / modulus;
        }

        public int remainder(int i)
        {
            return (i - valueOffset) % modulus;
        }
    }

    /**
     * Checksum weights and check character patterns.
     */
    public static class ChecksumTable
    {
        /**
         * Weights fill rows 1 and 2 with columns 1 through 14, one for each width of a data
         * character. The 89 patterns use indices 0 through 88 and each holds 14 widths.
         */
        public ChecksumTable()
        {
            this.entries = new ObjectList<WeightEntry>();

            this.entries.addItem(new WeightEntry(1, 1, 1));
            this.entries.addItem(new WeightEntry(1, 2, 3));
            this.entries.addItem(new WeightEntry(1, 3, 9));
            this.entries.addItem(new WeightEntry(1, 4, 27));
            this.entries.addItem(new WeightEntry(1, 5, 81));
            this.entries.addItem(new WeightEntry(1, 6, 65));
            this.entries.addItem(new WeightEntry(1, 7, 17));
            this.entries.addItem(new WeightEntry(1, 8, 51));
            this.entries.addItem(new WeightEntry(1, 9, 64));
            this.entries.addItem(new WeightEntry(1, 10, 14));
            this.entries.addItem(new WeightEntry(1, 11, 42));
            this.entries.addItem(new WeightEntry(1, 12, 37));
            this.entries.addItem(new WeightEntry(1, 13, 22));
            this.entries.addItem(new WeightEntry(1, 14, 66));
            this.entries.addItem(new WeightEntry(2, 1, 20));
            this.entries.addItem(new WeightEntry(2, 2, 60));
            this.entries.addItem(new WeightEntry(2, 3, 2));
            this.entries.addItem(new WeightEntry(2, 4, 6));
            this.entries.addItem(new WeightEntry(2, 5, 18));
            this.entries.addItem(new WeightEntry(2, 6, 54));
            this.entries.addItem(new WeightEntry(2, 7, 73));
            this.entries.addItem(new WeightEntry(2, 8, 41));
            this.entries.addItem(new WeightEntry(2, 9, 34));
            this.entries.addItem(new WeightEntry(2, 10, 13));
            this.entries.addItem(new WeightEntry(2, 11, 39));
            this.entries.addItem(new WeightEntry(2, 12, 28));
            this.entries.addItem(new WeightEntry(2, 13, 84));
            this.entries.addItem(new WeightEntry(2, 14, 74));

            this.patterns = new ObjectList<PatternEntry>();

            this.patterns.addItem(new PatternEntry(0, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1}));
            this.patterns.addItem(new PatternEntry(1, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(2, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(3, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(4, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(5, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(6, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(7, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(8, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(9, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(10, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(11, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(12, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(13, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(14, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(15, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(16, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(17, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(18, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(19, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(20, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(21, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1}));
            this.patterns.addItem(new PatternEntry(22, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(23, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(24, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(25, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(26, new int[]{1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(27, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(28, new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(29, new int[]{1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(30, new int[]{1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(31, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(32, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(33, new int[]{1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(34, new int[]{1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(35, new int[]{1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(36, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(37, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(38, new int[]{1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(39, new int[]{1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(40, new int[]{1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(41, new int[]{1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(42, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1}));
            this.patterns.addItem(new PatternEntry(43, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(44, new int[]{1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(45, new int[]{1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(46, new int[]{1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(47, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1}));
            this.patterns.addItem(new PatternEntry(48, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(49, new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(50, new int[]{1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(51, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(52, new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(53, new int[]{1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(54, new int[]{1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(55, new int[]{1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(56, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(57, new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(58, new int[]{1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(59, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1}));
            this.patterns.addItem(new PatternEntry(60, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(61, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(62, new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(63, new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(64, new int[]{1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(65, new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(66, new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(67, new int[]{1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(68, new int[]{1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(69, new int[]{1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(70, new int[]{1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(71, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1}));
            this.patterns.addItem(new PatternEntry(72, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(73, new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(74, new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(75, new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(76, new int[]{1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(77, new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(78, new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(79, new int[]{1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(80, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(81, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(82, new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}));
            this.patterns.addItem(new PatternEntry(83, new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(84, new int[]{2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(85, new int[]{2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(86, new int[]{2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(87, new int[]{2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1}));
            this.patterns.addItem(new PatternEntry(88, new int[]{2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1}));
        }

        public static ChecksumTable instance;

        public final ObjectList<WeightEntry> entries;

        public final ObjectList<PatternEntry> patterns;

        public static ChecksumTable getInstance()
        {
            ChecksumTable cs;
            // The static field is read into a local once, so the returned reference is the one
            // that was checked or just created.
            if ((cs = instance) == null)
            {
                cs = instance = new ChecksumTable();
            }
            return cs;
        }

        /**
         * Calculates the sum of the widths weighted by the weight table row given by offset.
         * The sum is used to select the check pattern.
         */
        public static int calculateChecksum(IntList data, int offset)
        {

            int result = 0;
            ChecksumTable table = getInstance();

            // i is pre-incremented before the lookup, so columns are 1-based while list items are
            // read at i - 1. A list longer than 14 reaches a column with no weight and throws.
            for (int i = 0; i < data.size(); )
            {
                int weight;
                if ((weight = table.findWeight(offset, ++i)) == -1)
                {
                    throw new BarCodeException(StringHelper.format("Unable to calculate checksum for {0} symbology.", new Object[]{EncodeTypes.DATABAR_LIMITED}));
                }

                result += data.getItem(i - 1) * weight;
            }

            return result;

        }

        /**
         * -1 means no entry exists for that row and column; every stored weight is positive, so it
         * cannot be confused with a real weight.
         */
        public int findWeight(int offset, int i)
        {
            for (WeightEntry e : this.entries)
            {
                if (e.row == offset && e.column == i)
                {
                    return e.weight;
                }
            }

            return -1;
        }

        /**
         * Returns null when no pattern has the given index; a checksum from 0..88 always finds
         * one.
         */
        public IntList findPattern(int checksum)
        {
            for (PatternEntry e : this.patterns)
            {
                if (e.index == checksum)
                {
                    return e.toBitList();
                }
            }

            return null;
        }

        public static class WeightEntry
        {
            public int row;
            public int column;
            public int weight;

            public WeightEntry(int row, int column, int weight)
            {
                this.row = row;
                this.column = column;
                this.weight = weight;
            }
        }

        public static class PatternEntry
        {
            public int index;
            public int[] widths;

            public PatternEntry(int index, int[] digits)
            {
                this.index = index;
                this.widths = digits;
            }

            /**
             * Builds a new IntList on every call, so the lists handed to the encoder are separate
             * from the table's int array.
             */
            public IntList toBitList()
            {
                IntList result = new IntList();

                for (int i : widths)
                {
                    result.addItem(i);
                }

                return result;
            }
        }
    }

    //endregion
}
