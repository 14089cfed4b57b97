/*
 * Base for decoders that fill the output TextBuilder from a MemoryStream, with a cache that keeps
 * one ModeDecoder per integer key.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.datamatrix4.ModeDecoder;
import com.aspose.barcode.internal.text.TextBuilder;

public abstract class ProcessingFilter
{
    public ResultCache cache;
    public int index;
    public TextBuilder output;

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }

    public abstract void decodeRow(MemoryStream memoryStream, int counter);

    /**
     * Passes the stream's current position, narrowed to int, as the counter. It returns output on
     * success and null if decodeRow throws any RuntimeException.
     */
    public TextBuilder decode(MemoryStream memoryStream)
    {
        try
        {
            decodeRow(memoryStream, (int) memoryStream.getPosition());
            return output;
        }
        catch (RuntimeException runtimeException)
        {
            return null;
        }
    }

    public static class ResultCache
    {
        public final Dictionary<Integer, ModeDecoder> entries = new Dictionary<Integer, ModeDecoder>();

        /**
         * The first write wins: a second put for the same key is ignored, and get returns null for
         * a key that is absent.
         */
        public void put(Integer key, ModeDecoder decodeResult)
        {
            if (!entries.containsKey(key))
            {
                entries.addItem(key, decodeResult);
            }
        }

        public ModeDecoder get(Integer key)
        {
            return entries.containsKey(key) ? entries.getItem(key) : null;
        }
    }
}
