/*
 * Collects row segments in entries and sorts them into two kinds of groups. groupByLength buckets
 * segments by data length and, per bucket, derives an average of their sums, a midpoint bit
 * pattern per segment, and the smallest and largest count of high values. groupByValue buckets by
 * length and sum together and copies each member's bytes into one PatternTable, with a lookup
 * keyed by packed values. Both passes rebuild their own list from entries, so rows added later
 * appear only after the next grouping call.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.matrix.ByteMatrix;
import com.aspose.barcode.internal.patterns.PatternTable;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.MathUtils;

public class ScanCollector
{
    /**
     * Rows in insertion order; the grouping passes read this list but never change it.
     */
    public ElementList<Segment> entries = new ElementList<Segment>();

    /**
     * Null until groupByLength runs and again after clear, so readers must check for null first.
     */
    public ElementList<CodeTableGroup> groupsByLength = null;

    /**
     * Null until groupByValue runs, and reset to null by clear.
     */
    public ElementList<ZebraCandidate> groupsByValue = null;

    /**
     * Works in three passes over the rebuilt list: assign rows to buckets, then compute averages,
     * then compute per-segment patterns and counts.
     */
    public void groupByLength(SingleDecodeType decodeType)
    {
        this.groupsByLength = new ElementList<CodeTableGroup>();

        for (int i = 0; i < this.entries.size(); i++) {
            Segment row = this.entries.getItem(i);

            // Each row joins the first bucket whose length equals its data length; the search is
            // linear, so cost grows with rows times buckets.
            boolean added = false;
            for (int j = 0; j < this.groupsByLength.size(); j++)
            {
                if (row.data.length == this.groupsByLength.getItem(j).length)
                {
                    this.groupsByLength.getItem(j).segments.addItem(row);
                    added = true;
                    break;
                }
            }
            if (!added)
            {
                // When no bucket matched, a new CodeTableGroup is built from this row and
                // appended, so later rows of the same length find it.
                CodeTableGroup ctg = new CodeTableGroup(row, decodeType);
                this.groupsByLength.addItem(ctg);
            }
        }

        for (int i = 0; i < this.groupsByLength.size(); i++)
        {
            CodeTableGroup ctg = this.groupsByLength.getItem(i);
            double avgCharBarsCount = 0;
            for (int j = 0; j < ctg.segments.size(); j++)
            {
                avgCharBarsCount += ctg.segments.getItem(j).sum;
            }
            // Mean of the segment sums, e.g. sums 10, 11 and 12 give 11.0; the rounded mean passes
            // through Iterators.limit with 14 before it is stored.
            avgCharBarsCount /= ctg.segments.size();
            ctg.average = Iterators.limit(MathUtils.round(avgCharBarsCount), 14);
        }

        for (int i = 0; i < this.groupsByLength.size(); i++)
        {
            CodeTableGroup ctg = this.groupsByLength.getItem(i);

            // widths[j] holds the packed midpoint pattern of segment j, so it lines up with the
            // segments list position by position.
            ctg.widths = new int[ctg.segments.size()];
            // Starting at Integer.MAX_VALUE and 0 lets the first segment set both; they end as the
            // minimum and maximum countAboveMidpoint in the group.
            ctg.codeCount = Integer.MAX_VALUE;
            ctg.rowNumber = 0;
            for (int j = 0; j < ctg.segments.size(); j++)
            {
                Segment segment = ctg.segments.getItem(j);
                int index = ScanCollector.packAboveMidpointBits(segment.data);
                ctg.widths[j] = index;
                // Only the first segment with a given pattern is recorded, so codeIndex maps each
                // distinct pattern to its earliest position.
                if (!ctg.codeIndex.containsKey(Integer.valueOf(index)))
                {
                    ctg.codeIndex.add(Integer.valueOf(index), Integer.valueOf(j));
                }
                int count = ScanCollector.countAboveMidpoint(segment.data);
                ctg.codeCount = MathUtils.min(ctg.codeCount, count);
                ctg.rowNumber = MathUtils.max(ctg.rowNumber, count);
            }

            // Without this reset an empty group would keep codeCount at Integer.MAX_VALUE.
            if (0 >= ctg.segments.size())
            {
                ctg.codeCount = 0;
                ctg.rowNumber = 0;
            }
        }
    }

    /**
     * Unlike groupByLength, a row joins a candidate only when its data length equals width and its
     * sum equals threshold.
     */
    public void groupByValue(SingleDecodeType decodeType)
    {
        this.groupsByValue = new ElementList<ZebraCandidate>();

        for (int i = 0; i < this.entries.size(); i++) {
            Segment row = this.entries.getItem(i);

            boolean added = false;
            for (int j = 0; j < this.groupsByValue.size(); j++)
            {
                if ((row.data.length == this.groupsByValue.getItem(j).width) && (row.sum == this.groupsByValue.getItem(j).threshold))
                {
                    this.groupsByValue.getItem(j).segments.addItem(row);
                    added = true;
                    break;
                }
            }
            if (!added)
            {
                // A new candidate is built from the first row with an unseen pair of length and
                // sum.
                ZebraCandidate ctc = new ZebraCandidate(row, decodeType);
                this.groupsByValue.addItem(ctc);
            }
        }

        for (int i = 0; i < this.groupsByValue.size(); i++)
        {
            ZebraCandidate ctc = this.groupsByValue.getItem(i);

            // One table row per segment, width bytes each, stored row-major, so segment j starts
            // at offset j * width.
            ctc.pattern = new PatternTable(ctc.width, ctc.segments.size());
            byte[] buf = ctc.pattern.data;
            for (int j = 0; j < ctc.segments.size(); j++)
            {
                Segment segment = ctc.segments.getItem(j);
                for (int a = 0; a < ctc.width; a++)
                {
                    buf[j * ctc.width + a] = segment.data[a];
                }
                // The key comes from ZebraDecoder.packBits with the shared threshold; valueIndex
                // stores the segment's own index field rather than its position j, and only for
                // the first row producing each key.
                int index = ZebraDecoder.packBits(segment.data, ctc.threshold);
                if (!ctc.valueIndex.containsKey(Integer.valueOf(index)))
                {
                    ctc.valueIndex.add(Integer.valueOf(index), Integer.valueOf(segment.index));
                }
            }
        }
    }

    /**
     * The passes share nothing but entries, so neither depends on the other's output.
     */
    public void groupAll(SingleDecodeType decodeType)
    {
        this.groupByLength(decodeType);
        this.groupByValue(decodeType);
    }

    public void clear()
    {
        // A fresh list is assigned instead of emptying the old one, so a caller still holding the
        // previous list keeps its rows.
        this.entries = new ElementList<Segment>();
        this.groupsByLength = null;
        this.groupsByValue = null;
    }


    public void addAllRows(ElementList<Segment> rows)
    {
        // Appends in the given order; existing groups are not updated until a grouping method runs
        // again.
        for (int i = 0; i < rows.size(); i++)
        {
            this.entries.addItem(rows.getItem(i));
        }
    }

    public void addRow(Segment result) {
        this.entries.addItem(result);
    }

    public void addBytes(byte[] data, int tail) {
        this.entries.addItem(new Segment(data, tail));
    }

    public void addBytes(byte[] data, char sum) {
        this.entries.addItem(new Segment(data, sum));
    }

    public void addInts(int[] data, char sum) {
        this.entries.addItem(new Segment(data, sum));
    }

    public void addInts(int[] data, int sum) {
        this.entries.addItem(new Segment(data, sum));
    }

    // Counts the values at or above the midpoint between the minimum and maximum.
    protected static int countAboveMidpoint(byte[] data)
    {
        // An empty row has no midpoint and counts as zero.
        if (data.length <= 0) {
            return 0;
        }


        int min = data[0] & 0xff;
        int max = data[0] & 0xff;

        for(int i = 0; i < data.length; i++) {
            int value = data[i] & 0xff;

            if(value < min) {
                min = value;
            }

            if(max < value) {
                max = value;
            }
        }

        // Values equal to the midpoint count as high. Example: {10, 200, 50} gives min 10, max
        // 200, midpoint 105 and a count of 1; when all values are equal, every value counts.
        float midpoint = ((float)min) + ((float)(max - min) * 0.5F);

        int count = 0;
        for(int e = 0; e < data.length; e++) {
            int v = data[e] & 0xff;
            if(midpoint <= v) {
                count++;
            }
        }

        return count;
    }

    // Packs one bit per value, least significant first; a bit is set where the value is below the midpoint.
    protected static int packAboveMidpointBits(byte[] data)
    {
        if (data.length <= 0) {
            return 0;
        }

        int min = data[0] & 0xff;
        int max = data[0] & 0xff;

        for(int i = 0; i < data.length; i++) {
            int value = data[i] & 0xff;

            if(value < min) {
                min = value;
            }

            if(max < value) {
                max = value;
            }
        }

        // Same midpoint as countAboveMidpoint; for {10, 200, 50} the first and third values are
        // below 105, giving 1 + 4 = 5, and a row of identical values gives 0.
        float midpoint = ((float)min) + ((float)(max - min) * 0.5F);

        int index = 0;
        int power = 1;
        for(int e = 0; e < data.length; e++)
        {
            int value = data[e] & 0xff;
            int mask = (midpoint <= value) ? 0 : 1;
            index += mask * power;
            // power is an int, so the 32nd value adds Integer.MIN_VALUE and power becomes 0
            // afterward; only the first 32 values affect the result.
            power <<= 1;
        }

        return index;
    }
}
