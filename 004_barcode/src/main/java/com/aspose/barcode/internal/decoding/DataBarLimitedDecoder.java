/*
 * Supplies the fixed pattern and value data that a matrix scanner needs to read GS1 DataBar
 * Limited symbols, and tunes the scanner for each quality mode. A single static instance is built
 * by the no-argument constructor when the class loads. It creates the finder-pattern frame, one
 * single-segment group per frame segment, a two-row weight bitmap and seven value-range table
 * entries. Instances made with recognition options build none of this: their createFrame,
 * createSettings and createBitmap overrides return the static instance's objects, so every scanner
 * shares one copy. TableEntry combines a pair of decoded values into one number using its own
 * fields.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;
import com.aspose.barcode.internal.bitmap.IntBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The GS1 data bar limited decoder.
 */
public class DataBarLimitedDecoder extends MatrixScanner
{
    /**
     * Created during class initialisation by the no-argument constructor. getGroup and the three
     * create overrides all read from it, so every scanner depends on this one object being fully
     * built.
     */
    public static final DataBarLimitedDecoder INSTANCE = new DataBarLimitedDecoder();

    /**
     * Sets only scanning parameters here; the pattern and table data reach this scanner through
     * the create overrides, which return the shared instance's objects.
     */
    public DataBarLimitedDecoder(RecognitionParams options)
    {
        super(options);
        decodeType = DecodeType.DATABAR_LIMITED;
        // With null options, maxSize, ratio and moduleSize keep whatever values the inherited
        // constructor leaves.
        if (options == null)
            return;
        // Upper size limit of 30, written as twice 15.
        maxSize = 2 * 15;
        // HIGH and NORMAL share a ratio of 0.85 but expect module sizes of 6 and 3, while LOW
        // relaxes the ratio to 0.8 with a module size of 2. Any other quality value leaves ratio
        // and moduleSize unchanged.
        switch (options.barcodeQuality)
        {
            case HIGH:
                ratio = 0.85f;
                moduleSize = 6f;
                break;
            case NORMAL:
                ratio = 0.85f;
                moduleSize = 3f;
                break;
            case LOW:
                ratio = 0.8f;
                moduleSize = 2f;
                break;
        }
    }

    /**
     * One group per finder pattern.
     */
    public ObjectList<ZebraBuilder> groups = null;

    /**
     * The seven range entries built by createTables; other scanners reach them through
     * createSettings.
     */
    public CandidateList tables = null;

    /**
     * The two rows of 14 weights built by createValueTable; other scanners reach them through
     * createBitmap.
     */
    public IntBitmap valueTable = null;

    public DataBarLimitedDecoder()
    {
        // decodeType must be set before createFinderPatterns runs, because that method passes it
        // to buildMatrixGroups for every group and for the frame.
        decodeType = DecodeType.DATABAR_LIMITED;
        // The frame and groups come first, then the value table, then the tables; none of these
        // three steps reads another's result.
        createFinderPatterns();
        valueTable = createValueTable();
        tables = createTables();
    }

    /**
     * The table's group.
     *
     * @param index The index.
     * @return The finder pattern.
     */
    public static ZebraBuilder getGroup(int index)
    {
        // Returns the group built for one segment of the shared frame. Valid indexes run from 0 to
        // the number of frame segments minus one.
        return INSTANCE.groups.get(index);
    }

    /**
     * Get the shared finder pattern frame.
     *
     * @return The frame.
     */
    @Override
    public ZebraBuilder createFrame()
    {
        // Returns the shared instance's frame rather than this object's own frame field, which the
        // options constructor does not fill.
        return INSTANCE.frame;
    }

    /**
     * Get the shared list of tables.
     *
     * @return The list of tables.
     */
    @Override
    public CandidateList createSettings()
    {
        // Works the same way as createFrame: no new CandidateList is built for each scanner.
        return INSTANCE.tables;
    }

    /**
     * Get the shared value table.
     *
     * @return The value table.
     */
    @Override
    public IntBitmap createBitmap()
    {
        // Hands out the shared bitmap itself, so any write into it would be seen by every scanner.
        return INSTANCE.valueTable;
    }

    /**
     * Create value tables.
     *
     * @return The tables.
     */
    public CandidateList createTables()
    {
        // The seven ranges are contiguous: each third argument is one past the previous fourth, so
        // together they cover 0 to 2013570 with no gaps. In each entry the sixth and seventh
        // arguments sum to 26 (17+9, 13+13, …) and the eighth and ninth sum to 9 (6+3, 5+4, …).
        // Each range's size equals the product of the last two arguments; for example, 183063 - 0
        // + 1 = 183064 = 6538 * 28.
        CandidateList tables = new CandidateList();

        // The fifth argument repeats the third, the start of this entry's range.
        tables.addCandidate(new TableEntry(26, 1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));

        tables.addCandidate(new TableEntry(26, 2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));

        tables.addCandidate(new TableEntry(26, 3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));

        tables.addCandidate(new TableEntry(26, 4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));

        tables.addCandidate(new TableEntry(26, 5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));

        // Entries 6 and 7 hold the smallest ranges, 17094 and 16632 values. In each, one of the
        // last two arguments is 1, so the range size equals the other one.
        tables.addCandidate(new TableEntry(26, 6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));

        tables.addCandidate(new TableEntry(26, 7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));

        return tables;
    }

    /**
     * Create the value table.
     *
     * @return The value table.
     */
    public IntBitmap createValueTable()
    {
        // Holds two rows of 14 weights each.
        IntBitmap bitmap = new IntBitmap(14, 2);

        // Each weight is three times the one before it, reduced modulo 89. For example, 27 * 3 =
        // 81, then 81 * 3 = 243 - 178 = 65, then 65 * 3 = 195 - 178 = 17.
        addDataRow(1, bitmap, new int[]{1, 3, 9, 27, 81, 65, 17, 51, 64, 14, 42, 37, 22, 66});

        // Continues the same sequence: the last weight of row 1, 66, times 3 is 198, and 198 - 178
        // gives 20, the first value here. Both rows together therefore hold 28 consecutive powers
        // of 3 modulo 89.
        addDataRow(2, bitmap, new int[]{20, 60, 2, 6, 18, 54, 73, 41, 34, 13, 39, 28, 84, 74});

        return bitmap;
    }

    /**
     * Create finder patterns.
     */
    public void createFinderPatterns()
    {
        // Replaces any earlier frame. The 89 patterns that follow are added with indexes 0 to 88,
        // in order.
        frame = new ZebraBuilder();

        // Each pattern lists 14 element widths. Pattern 0 sums to 18 (ten ones, plus 3 + 3 + 1 +
        // 1), and so does pattern 88 (2+1+1+1+1+1+1+1+2+2+1+2+1+1).
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1}, 0);

        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1}, 1);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1}, 2);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1}, 3);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1}, 4);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1}, 5);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1}, 6);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1}, 7);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1}, 8);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1}, 9);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}, 10);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}, 11);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}, 12);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}, 13);
        frame.addPattern(new int[]{1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 14);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}, 15);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}, 16);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}, 17);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}, 18);
        frame.addPattern(new int[]{1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 19);
        frame.addPattern(new int[]{1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 20);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1}, 21);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1}, 22);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1}, 23);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1}, 24);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1}, 25);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1}, 26);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1}, 27);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1}, 28);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1}, 29);

        frame.addPattern(new int[]{1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1}, 30);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}, 31);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}, 32);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}, 33);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}, 34);
        frame.addPattern(new int[]{1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}, 35);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}, 36);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}, 37);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}, 38);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}, 39);
        frame.addPattern(new int[]{1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}, 40);
        frame.addPattern(new int[]{1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}, 41);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1}, 42);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1}, 43);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1}, 44);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}, 45);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}, 46);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1}, 47);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1}, 48);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1}, 49);
        frame.addPattern(new int[]{1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1}, 50);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}, 51);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}, 52);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1}, 53);
        frame.addPattern(new int[]{1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1}, 54);
        frame.addPattern(new int[]{1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}, 55);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}, 56);
        frame.addPattern(new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}, 57);
        frame.addPattern(new int[]{1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}, 58);
        frame.addPattern(new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1}, 59);

        frame.addPattern(new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1}, 60);
        frame.addPattern(new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1}, 61);
        frame.addPattern(new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1}, 62);
        frame.addPattern(new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1}, 63);
        frame.addPattern(new int[]{1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1}, 64);
        frame.addPattern(new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1}, 65);
        frame.addPattern(new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1}, 66);
        frame.addPattern(new int[]{1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1}, 67);
        frame.addPattern(new int[]{1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1}, 68);
        frame.addPattern(new int[]{1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}, 69);
        frame.addPattern(new int[]{1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}, 70);
        frame.addPattern(new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1}, 71);
        frame.addPattern(new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}, 72);
        frame.addPattern(new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}, 73);
        frame.addPattern(new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}, 74);
        frame.addPattern(new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}, 75);
        frame.addPattern(new int[]{1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}, 76);
        frame.addPattern(new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1}, 77);
        frame.addPattern(new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}, 78);
        frame.addPattern(new int[]{1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1}, 79);
        frame.addPattern(new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}, 80);
        frame.addPattern(new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}, 81);
        frame.addPattern(new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}, 82);
        frame.addPattern(new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}, 83);
        frame.addPattern(new int[]{2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}, 84);
        frame.addPattern(new int[]{2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}, 85);
        frame.addPattern(new int[]{2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1}, 86);
        frame.addPattern(new int[]{2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1}, 87);
        frame.addPattern(new int[]{2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1}, 88);

        // Builds one group per frame segment, so getGroup(i) matches a single segment on its own,
        // while the frame below matches all segments together.
        groups = new ObjectList<>();
        for (int i = 0; i < frame.segments.size(); i++)
        {
            List<ZebraSegment> list = new ArrayList<ZebraSegment>();
            list.add(frame.segments.get(i));
            ZebraBuilder group = new ZebraBuilder();
            group.addAll(list);
            // Each single-segment group builds its own matrix groups for the decode type set in
            // the constructor.
            group.buildMatrixGroups(decodeType);
            groups.add(group);
        }

        // The frame is built last, after the loop, over its complete set of segments.
        frame.buildMatrixGroups(decodeType);
    }

    /**
     * The table entry.
     */
    public static class TableEntry extends Candidate
    {
        /**
         * Passes all eleven values straight to Candidate; the only behaviour it adds is compare.
         */
        public TableEntry(int decodeType, int left, int top, int right, int bottom, int width, int height, int symbolWidth, int symbolHeight, int valueRange, int multipliers)
        {
            super(decodeType, left, top, right, bottom, width, height, symbolWidth, symbolHeight, valueRange, multipliers);
        }

        // Combines the two values with this entry's multiplier and offset.
        @Override
        public int compare(int value, int r)
        {
            // Acts like a two-digit number in base minLength, with value as the high digit and r
            // as the low one, shifted up by bottom. For example, value 2, r 7, minLength 10 and
            // bottom 100 give 2 * 10 + 7 + 100 = 127.
            return value * minLength + r + bottom;
        }
    }
}
