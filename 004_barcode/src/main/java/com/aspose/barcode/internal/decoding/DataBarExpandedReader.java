/*
 * Configures a MatrixScanner for DATABAR_EXPANDED and fills it with fixed lookup tables. The
 * no-arg constructor runs once, for the static instance. It builds a frame from six segments, a
 * second builder from six other segments, and twelve single-segment patterns. It also builds an 8
 * by 24 IntBitmap, a five-group row table and a map from counts to label sequences. The overridden
 * factory methods and the getters read from that shared instance, not from this, so a reader built
 * with RecognitionParams changes only tolerances and reuses the singleton's tables.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

public class DataBarExpandedReader extends MatrixScanner
{
    /**
     * Created when the class loads, through the no-arg constructor, so every getter below can rely
     * on its tables being present.
     */
    public static final DataBarExpandedReader instance = new DataBarExpandedReader();

    /**
     * Twelve builders in label order; entry k-1 holds the single segment labelled k.
     */
    public List<ZebraBuilder> patternList = null;
    /**
     * Built from oddList, whose segment labels are the even numbers 2 to 12.
     */
    public ZebraBuilder evenPattern;
    public MatrixScanner.CandidateList rows = null;
    public IntBitmap fieldTable = null;
    /**
     * Default 0.7 is kept when a quality setting has no case below.
     */
    public float minRatio = 0.7f;
    /**
     * Keys 4 to 22; each sequence has (key + 1) / 2 entries, and consecutive odd/even keys from 5
     * upward share the same sequence.
     */
    public Dictionary<Integer,int[]> valueWidths;

    /**
     * Leaves all table fields null, so this object's own table fields are unusable and every
     * factory method reads the static instance instead.
     */
    public DataBarExpandedReader(RecognitionParams params)
    {
        super(params);
        decodeType = DecodeType.DATABAR_EXPANDED;
        // With null params only decodeType is set, and the inherited maxSize, ratio and moduleSize
        // stay as they are.
        if (params == null)
            return;
        maxSize = 22F;
        // The switch has no default, so any other quality value keeps the inherited ratio and
        // moduleSize and minRatio 0.7.
        switch (params.barcodeQuality)
        {
            case HIGH:
                ratio = 0.85f;
                minRatio = 0.71f;
                moduleSize = 10f;
                break;
            case NORMAL:
                ratio = 0.85f;
                minRatio = 0.65f;
                moduleSize = 5f;
                break;
            case LOW:
                ratio = 0.8f;
                minRatio = 0.7f;
                moduleSize = 2f;
                break;
        }
    }

    public DataBarExpandedReader()
    {
        decodeType = DecodeType.DATABAR_EXPANDED;
        // Each segment has five widths; the labels here are the odd numbers 1 to 11, paired by
        // index with oddList's labels 2 to 12.
        List<ZebraSegment> evenList = new ArrayList<ZebraSegment>();
        evenList.add(new ZebraSegment(new int[] {1, 8, 4, 1, 1}, 1));
        evenList.add(new ZebraSegment(new int[] {3, 6, 4, 1, 1}, 3));
        evenList.add(new ZebraSegment(new int[] {3, 4, 6, 1, 1}, 5));
        evenList.add(new ZebraSegment(new int[] {3, 2, 8, 1, 1}, 7));
        evenList.add(new ZebraSegment(new int[] {2, 6, 5, 1, 1}, 9));
        evenList.add(new ZebraSegment(new int[] {2, 2, 9, 1, 1}, 11));
        List<ZebraSegment> oddList = new ArrayList<ZebraSegment>();
        oddList.add(new ZebraSegment(new int[] {1, 1, 4, 8, 1}, 2));
        oddList.add(new ZebraSegment(new int[] {1, 1, 4, 6, 3}, 4));
        oddList.add(new ZebraSegment(new int[] {1, 1, 6, 4, 3}, 6));
        oddList.add(new ZebraSegment(new int[] {1, 1, 8, 2, 3}, 8));
        oddList.add(new ZebraSegment(new int[] {1, 1, 5, 6, 2}, 10));
        oddList.add(new ZebraSegment(new int[] {1, 1, 9, 2, 2}, 12));
        // The frame recognises any of the six evenList segments, and evenPattern any of the six
        // oddList segments.
        ZebraBuilder frameBuilder = new ZebraBuilder();
        frame = frameBuilder;
        frameBuilder.addAll(evenList);
        frame.buildMatrixGroups(decodeType);
        ZebraBuilder evenBuilder = new ZebraBuilder();
        evenPattern = evenBuilder;
        evenBuilder.addAll(oddList);
        evenPattern.buildMatrixGroups(decodeType);
        patternList = new ArrayList<ZebraBuilder>();
        // one single-segment pattern per finder, alternating between the two lists
        for (int i = 0;
     i < evenList.size();
     i += 1)
        {
            // Adds label 2i+1 and then label 2i+2, which keeps patternList in label order; for
            // example i = 1 adds labels 3 and 4 at positions 2 and 3.
            List<ZebraSegment> l = new ArrayList<ZebraSegment>();
            l.add(evenList.get(i));
            ZebraBuilder instance = new ZebraBuilder();
            instance.addAll(l);
            instance.buildMatrixGroups(decodeType);
            patternList.add(instance);
            l = new ArrayList<ZebraSegment>();
            l.add(oddList.get(i));
            instance = new ZebraBuilder();
            instance.addAll(l);
            instance.buildMatrixGroups(decodeType);
            patternList.add(instance);
        }

        // These three tables are built only here, so constructing through RecognitionParams skips
        // them.
        fieldTable = buildFieldTable();
        rows = buildRowTable();
        valueWidths = buildValueWidths();
    }

    /**
     * Maps a position and parity to a segment label: pix 3 gives 6, or 5 when odd, so positions 1
     * to 6 cover labels 1 to 12.
     */
    public static int computeIndex(int pix, boolean odd)
    {
        int index = pix * 2;
        if (odd)
        {
            index -= 1;
        }

        return index;
    }

    public static Dictionary<Integer,int[]> buildValueWidths()
    {
        Dictionary<Integer,int[]> t = new Dictionary<Integer,int[]>();
        t.put(4, new int[] {1, 2});
        t.put(5, new int[] {1, 4, 3});
        t.put(6, new int[] {1, 4, 3});
        t.put(7, new int[] {1, 6, 3, 8});
        t.put(8, new int[] {1, 6, 3, 8});
        t.put(9, new int[] {1, 10, 3, 8, 5});
        t.put(10, new int[] {1, 10, 3, 8, 5});
        t.put(11, new int[] {1, 10, 3, 8, 7, 12});
        t.put(12, new int[] {1, 10, 3, 8, 7, 12});
        t.put(13, new int[] {1, 10, 3, 8, 9, 12, 11});
        t.put(14, new int[] {1, 10, 3, 8, 9, 12, 11});
        t.put(15, new int[] {1, 2, 3, 4, 5, 6, 7, 8});
        t.put(16, new int[] {1, 2, 3, 4, 5, 6, 7, 8});
        t.put(17, new int[] {1, 2, 3, 4, 5, 6, 7, 10, 9});
        t.put(18, new int[] {1, 2, 3, 4, 5, 6, 7, 10, 9});
        t.put(19, new int[] {1, 2, 3, 4, 5, 6, 7, 10, 11, 12});
        t.put(20, new int[] {1, 2, 3, 4, 5, 6, 7, 10, 11, 12});
        t.put(21, new int[] {1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11});
        t.put(22, new int[] {1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11});
        return t;
    }

    /**
     * Each group's odd and even module counts sum to 17. Its value range size equals oddCount
     * times evenCount: group 2 spans 348 to 1387, which is 1040 = 52 * 20. The ranges are
     * contiguous from 0 to 4191, and each baseValue equals its minValue.
     */
    private static MatrixScanner.CandidateList buildRowTable()
    {
        MatrixScanner.CandidateList rows = new MatrixScanner.CandidateList();
        rows.addCandidate(new ExpandedRow(17, 1,
            0, 347, 0, 12, 5, 7, 2,
            87, 4));
        rows.addCandidate(new ExpandedRow(17, 2,
            348, 1387, 348, 10, 7, 5, 4,
            52, 20));
        rows.addCandidate(new ExpandedRow(17, 3,
            1388, 2947, 1388, 8, 9, 4, 5,
            30, 52));
        rows.addCandidate(new ExpandedRow(17, 4,
            2948, 3987, 2948, 6, 11, 3, 6,
            10, 104));
        rows.addCandidate(new ExpandedRow(17, 5,
            3988, 4191, 3988, 4, 13, 1, 8,
            1, 204));
        return rows;
    }

    public static IntBitmap buildFieldTable()
    {
        // Row numbers 1 to 24 are passed to addDataRow, each with eight values.
        IntBitmap table = new IntBitmap(8, 24);
        addDataRow(1, table, new int[] {0, 0, 0, 0, 0, 0, 0, 0});
        addDataRow(2, table, new int[] {1, 3, 9, 27, 81, 32, 96, 77});
        addDataRow(3, table, new int[] {20, 60, 180, 118, 143, 7, 21, 63});
        addDataRow(4, table, new int[] {189, 145, 13, 39, 117, 140, 209, 205});
        addDataRow(5, table, new int[] {193, 157, 49, 147, 19, 57, 171, 91});
        addDataRow(6, table, new int[] {62, 186, 136, 197, 169, 85, 44, 132});
        addDataRow(7, table, new int[] {185, 133, 188, 142, 4, 12, 36, 108});
        addDataRow(8, table, new int[] {113, 128, 173, 97, 80, 29, 87, 50});
        addDataRow(9, table, new int[] {150, 28, 84, 41, 123, 158, 52, 156});
        addDataRow(10, table, new int[] {46, 138, 203, 187, 139, 206, 196, 166});
        addDataRow(11, table, new int[] {76, 17, 51, 153, 37, 111, 122, 155});
        addDataRow(12, table, new int[] {43, 129, 176, 106, 107, 110, 119, 146});
        addDataRow(13, table, new int[] {16, 48, 144, 10, 30, 90, 59, 177});
        addDataRow(14, table, new int[] {109, 116, 137, 200, 178, 112, 125, 164});
        addDataRow(15, table, new int[] {70, 210, 208, 202, 184, 130, 179, 115});
        addDataRow(16, table, new int[] {134, 191, 151, 31, 93, 68, 204, 190});
        addDataRow(17, table, new int[] {148, 22, 66, 198, 172, 94, 71, 2});
        addDataRow(18, table, new int[] {6, 18, 54, 162, 64, 192, 154, 40});
        addDataRow(19, table, new int[] {120, 149, 25, 75, 14, 42, 126, 167});
        addDataRow(20, table, new int[] {79, 26, 78, 23, 69, 207, 199, 175});
        addDataRow(21, table, new int[] {103, 98, 83, 38, 114, 131, 182, 124});
        addDataRow(22, table, new int[] {161, 61, 183, 127, 170, 88, 53, 159});
        addDataRow(23, table, new int[] {55, 165, 73, 8, 24, 72, 5, 15});
        addDataRow(24, table, new int[] {45, 135, 194, 160, 58, 174, 100, 89});
        return table;
    }

    /**
     * Expects variant from 1 to 12; 0 or anything above 12 makes the list lookup throw.
     */
    public static ZebraBuilder getPattern(int variant)
    {
        return instance.patternList.get(variant - 1);
    }

    /**
     * Returns the shared frame, so readers built with params still scan with the singleton's
     * frame.
     */
    @Override
    public ZebraBuilder createFrame()
    {
        return instance.frame;
    }

    public ZebraBuilder getEvenPattern()
    {
        return instance.evenPattern;
    }

    @Override
    public MatrixScanner.CandidateList createSettings()
    {
        return instance.rows;
    }

    @Override
    public IntBitmap createBitmap()
    {
        return instance.fieldTable;
    }

    /**
     * Uses a one-slot array as the out parameter of tryGet, and returns null for any index outside
     * 4 to 22.
     */
    public int[] getWidths(int index)
    {
        int[][] widths = new int[1][];
        widths[0] = null;
        if (instance.valueWidths.tryGet(index, widths))
        {
            return widths[0];
        }

        return null;
    }

    // returns the entry following c in the sequence for index, or -1 if there is none
    public int getNextWidth(int index, int c)
    {
        // Stays -1 when index has no sequence, when c is absent, or when c is the last entry.
        int next = -1;
        int[] widths = getWidths(index);
        if (widths == null)
        {
            return next;
        }

        // Stops at the first occurrence of c that has a successor; for index 9, c = 3 returns 8,
        // while c = 5 returns -1 because it is last.
        for (int i = 0;
     i < widths.length;
     i += 1)
        {
            if (widths[i] == c)
            {
                if (i < widths.length - 1)
                {
                    next = widths[i + 1];
                    break;
                }
            }
        }

        return next;
    }

    /**
     * A value group built only by buildRowTable; it changes only how compare combines its two
     * inputs.
     */
    public static class ExpandedRow extends MatrixScanner.Candidate
    {
        public ExpandedRow(int moduleCount, int group, int minValue, int maxValue, int baseValue, int oddModules, int evenModules, int oddMaxWidth, int evenMaxWidth, int oddCount, int evenCount)
        {
            super(moduleCount, group, minValue, maxValue, baseValue, oddModules, evenModules, oddMaxWidth, evenMaxWidth, oddCount, evenCount);
        }

        // combines the odd and even values into the character value
        @Override
        public int compare(int i, int v)
        {
            // Scales i by the inherited minLength, then adds v and the inherited bottom offset.
            return i * minLength + v + bottom;
        }
    }

}
