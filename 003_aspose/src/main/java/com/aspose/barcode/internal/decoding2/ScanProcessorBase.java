/*
 * Base for scan processors that expose finder, data and check tables; it holds shared size, count
 * and ratio settings with public defaults, plus a helper that joins byte patterns.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

import java.util.ArrayList;
import java.util.List;

abstract class ScanProcessorBase extends BarcodeDecoderBase
{
    public abstract ScanCollector getFinderTable();
    public abstract ScanCollector getDataTable();
    public abstract ScanCollector getCheckTable();

    /**
     * For each middle segment, joins the first, middle and second data into one array and shifts
     * its index by middleX; for example, lengths 2, 3 and 2 give a 7-byte array, and index 4 with
     * middleX 10 becomes 14. An empty middle list gives an empty result.
     */
    protected static List<Segment> combinePatterns(Segment first, Segment second, List<Segment> middle, int middleX)
    {
        List<Segment> list = new ArrayList();
        for (int i = 0; i < middle.size(); i++)
        {
            Segment current = middle.get(i);
            int index = current.index + middleX;
            byte[] value = new byte[current.data.length + first.data.length + second.data.length];

            int valueIndex = 0;
            System.arraycopy(first.data, 0, value, valueIndex, first.data.length);
            valueIndex += first.data.length;
            System.arraycopy(current.data, 0, value, valueIndex, current.data.length);
            valueIndex += current.data.length;
            System.arraycopy(second.data, 0, value, valueIndex, second.data.length);

            list.add(new Segment(value, index));
        }
        return list;
    }

    protected com.aspose.barcode.internal.rowdecoder.ScanCollector finderTable = null;
    protected ScanCollector dataTable = null;
    protected ScanCollector checkTable = null;

    public int minWidth = 8;
    public int maxWidth3 = 8;
    public boolean trimEdges = true;
    public int minHeight = 6;
    public int maxHeight = 6;
    public int offset2 = 0;
    public float ratio = 0.75f;
    public int minCount = 0;
    public int maxCount = 0;
    public int extraCount = 0;
    public float tolerance = 1.5f;
    public float threshold3 = 8f;
    public float scale = 2f;

    public ScanProcessorBase(DecodeOptions options)
    {
        super(options);
        // Sets the threshold after the base constructor has run, replacing any value that
        // constructor assigned.
        this.threshold = 0.5f;
    }


}
