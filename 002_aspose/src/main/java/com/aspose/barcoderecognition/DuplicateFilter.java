package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.List;

/**
 * Remembers the width sequences and binarized images already tried in one scan, so the same input
 * is decoded only once. Each mark call records its argument and tells whether it was seen before.
 */
class DuplicateFilter
{
    private final List<int[]> seenWidths = new List<int[]>();
    private final List<byte[]> seenImages = new List<byte[]>();

    /**
     * Returns true when an equal width sequence was marked before; otherwise records a copy of
     * this one and returns false.
     */
    boolean markSeen(int[] widths)
    {
        for (int i = 0; i < seenWidths.size(); i++)
        {
            if (java.util.Arrays.equals(seenWidths.getItem(i), widths))
                return true;
        }
        seenWidths.addItem(widths.clone());
        return false;
    }

    /**
     * Same as markSeen for a binarized image, compared pixel for pixel.
     */
    boolean markSeenImage(BitMatrix2 image)
    {
        byte[] data = image.getData();
        for (int i = 0; i < seenImages.size(); i++)
        {
            if (java.util.Arrays.equals(seenImages.getItem(i), data))
                return true;
        }
        seenImages.addItem(data.clone());
        return false;
    }
}
