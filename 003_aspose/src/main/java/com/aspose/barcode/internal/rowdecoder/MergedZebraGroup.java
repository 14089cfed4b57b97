/*
 * Builds a scan profile in which each segment is seen through every merge of an interior run with
 * its two neighbours, so a segment of n elements yields up to n - 2 merged buffers of n - 2
 * elements each. Each merged buffer's countAboveThreshold key gets a code number the first time it
 * appears. positionsByCode lists the segment indexes where each code occurred. The constructor
 * reads the first segment's sizes, sets the code offset and merge limit, then feeds every segment,
 * the first included, through addSegment.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.core.ArgumentException;

public class MergedZebraGroup extends ScanProfile
{
    /**
     * Code number to the distinct segment indexes that produced it, in the order they were first
     * seen.
     */
    public KeyedMap<Integer, ElementList<Integer>> positionsByCode = new KeyedMap<Integer, ElementList<Integer>>();

    /**
     * Last code number handed out; each new code continues from it.
     */
    protected int codeCounter = 0;

    protected int maxModuleValue = Integer.MAX_VALUE;

    /**
     The MergedZebraGroup constructor.

     @param segments The segments.
     @param type The type.
     @param codeOffset The code offset.
     @param maxModuleValue Maximum module value.
     */
    public MergedZebraGroup(ElementList<Segment> segments, SingleDecodeType type, int codeOffset, int maxModuleValue)
    {
		super(segments.getItem(0).data.length - 2, segments.getItem(0).sum, type);
        if (segments.getItem(0).data.length < 4)
        {
            throw new ArgumentException("Must be at least four segments in zebra.");
        }

        // Both values must be set before the loop, because addSegment numbers new codes from
        // codeCounter and skips merges by maxModuleValue.
        codeCounter = codeOffset;
        this.maxModuleValue = maxModuleValue;
        for (int index = 0; index < segments.size(); index++)
        {
            addSegment(segments.getItem(index));
        }
    }

    public boolean containsCode(int key)
    {
        return positionsByCode.containsKey(key);
    }

    public void addSegment(Segment segment)
    {
        if (this.threshold != segment.sum)
        {
            throw new ArgumentException("Zebra width must be the same.");
        }

        if (((ScanProfile)this).width != segment.data.length - 2)
        {
            throw new ArgumentException("Zebra count must be the same.");
        }

        // Only interior positions are merged, which keeps x - 1 and x + 1 inside the buffer.
        for (int x = 1; x < segment.data.length - 1; x++)
        {
            byte[] nearBuffer = mergeSegments(segment.data, x, maxModuleValue);
            if (null != nearBuffer)
            {
                int counter = countAboveThreshold(nearBuffer);
                Integer[] tempCodeNumber = new Integer[] { -1 };
                boolean isNewCode = !histogram.tryGetValue(counter, tempCodeNumber);
                int codeNumber = tempCodeNumber[0];
                if (isNewCode)
                {
                    // Incrementing first means the first new code is codeOffset + 1.
                    ++codeCounter;
                    codeNumber = codeCounter;
                    histogram.add(counter, codeNumber);
                    updateRange(nearBuffer);
                }

                addPosition(codeNumber, segment.index);
            }
        }
    }

    protected void addPosition(int code, int position)
    {
    	ElementList<Integer>[] tempPositions = new ElementList[]{null};
        boolean isNewPosition = !positionsByCode.tryGetValue(code, tempPositions);
        ElementList<Integer> positions = tempPositions[0];
        if (isNewPosition)
        {
            positions = new ElementList<Integer>();
            positionsByCode.add(code, positions);
            positions.addItem(position);
        }
        else
        {
            if (positions.indexOf(position) < 0)
            {
                positions.addItem(position);
            }
        }
    }

    /**
     * Replaces the runs at x - 1, x and x + 1 with their sum, so {2, 1, 3, 1, 2} with x = 2 gives
     * {2, 5, 2} and the module total is unchanged. Returns null when x is out of range or when the
     * centre run, read unsigned, exceeds maxModuleValue.
     */
    protected static byte[] mergeSegments(byte[] buffer, int x, int maxModuleValue)
    {
        if (x < 1 || buffer.length <= x)
        {
            return null;
        }

        if (maxModuleValue < (buffer[x] & 0xFF))
        {
            return null;
        }

        byte[] nearBuffer = new byte[buffer.length - 2];
        for (int t = 0; t < x - 1; t++)
        {
            nearBuffer[t] = buffer[t];
        }

        nearBuffer[x - 1] = (byte)(buffer[x - 1] + buffer[x] + buffer[x + 1]);
        for (int t = x + 2; t < buffer.length; t++)
        {
            nearBuffer[t - 2] = buffer[t];
        }

        return nearBuffer;
    }
}
