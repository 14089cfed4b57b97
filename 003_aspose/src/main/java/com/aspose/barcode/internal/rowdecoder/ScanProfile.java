/*
 * Subclasses pass rows to updateRange to widen the recorded ranges. The threshold serves both as
 * the starting minimum and as the split that countAboveThreshold hands to ZebraDecoder.packBits to
 * turn a row into an int.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;

/**
 * Base state for a pattern of fixed width: per-position minimum and maximum
 * values and an integer lookup map.
 */
public abstract class ScanProfile
{
    public int width = 0;

    public int threshold = 0;

    public SingleDecodeType decodeType = DecodeType.NONE;

    public KeyedMap<Integer, Integer> histogram = new KeyedMap<Integer, Integer>();

    public byte[] minValues = null;

    public byte[] maxValues = null;

    public ScanProfile(int width, int threshold, SingleDecodeType decodeType)
    {
        this.width = width;
        this.threshold = threshold;
        this.decodeType = decodeType;

        // Minimums start at threshold and maximums at 0, so the first updateRange call narrows
        // them to that row's values; a threshold above 255 wraps when cast to byte.
        this.minValues = new byte[this.width];
        this.maxValues = new byte[this.width];
        for (int i = 0; i < this.width; i++)
        {
            this.minValues[i] = (byte)this.threshold;
            this.maxValues[i] = (byte)0;
        }
    }

    protected void updateRange(byte[] data)
    {
        byte value;
        // Bytes are compared unsigned via & 0xff; data longer than width would index past the
        // arrays.
        for (int i = 0; i < data.length; i++) {
            value = data[i];
            if ((value & 0xff) < (this.minValues[i] & 0xff))
            {
                this.minValues[i] = value;
            }
            if ((this.maxValues[i] & 0xff) < (value & 0xff))
            {
                this.maxValues[i] = value;
            }
        }
    }

    public int countAboveThreshold(byte[] data) {
        return ZebraDecoder.packBits(data, this.threshold);
    }
}
