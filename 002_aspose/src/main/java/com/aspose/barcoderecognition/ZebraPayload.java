/*
 * Counts the positions where two byte arrays differ, and reduces an int run array to its inner
 * part before converting it to bytes and taking its CRC-32. Both results of extractPayload leave
 * through slot 0 of arrays the caller supplies.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.gs1.Crc32;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class ZebraPayload
{
    /**
     * Throws ArgumentException when the lengths differ; two empty arrays give 0.
     */
    public static int countMismatches(byte[] a, byte[] b)
    {
        if (a.length != b.length)
            throw new ArgumentException("Arrays must be same size");

        int count = 0;
        for(int i = 0; i < a.length; i++)
        {
            if (a[i] != b[i])
                count++;
        }
        return count;
    }

    public static void extractPayload(int[] zebra, long[] aChecksum, byte[][] payload)
    {
        // Strip the leading and trailing runs of non-zero values.
        int firstBlack = -1;
        int lastBlack = -1;
        for(int i = 0; i < zebra.length; ++i)
        {
            if (zebra[i] == 0) break;
            ++firstBlack;
        }
        for(int j = zebra.length - 1; 0 <= j; --j)
        {
            if (zebra[j] == 0) break;
            ++lastBlack;
        }

        // firstBlack+1 and lastBlack+1 are the counts of leading and trailing non-zero values, so
        // [255,255,0,255,0,0,255] gives 7-2-1 = 4 and the copy from index 2 is [0,255,0,0].
        int length = zebra.length - firstBlack - 1 - lastBlack - 1;
        int[] result = null;
        if (length > 2 && zebra.length > length){
            result = new int[length];
            MemoryStream.copy(MemoryStream.wrap(zebra), firstBlack + 1, MemoryStream.wrap(result), 0, length);
        }
        else {
            // Used when every value is non-zero, when both ends are already zero, or when three or
            // fewer values remain; the whole array is kept then.
            result = (int[]) MemoryStream.unwrap((MemoryStream) MemoryStream.wrap(zebra).cloneArray());
        }
        byte[] bytes = new byte[result.length];
        for(int i = 0; i < result.length; ++i)
        {
            bytes[i] =(byte)result[i];
        }
        // The byte cast turns 255 into -1, and the mask keeps the CRC as an unsigned 32-bit value.
        long calculatedChecksum = 0xFFFFFFFFL & Crc32.crc32(bytes);
        payload[0] = bytes;
        aChecksum[0] = calculatedChecksum;
    }
}
