/*
 * Base class for image filters that compute per-region data on demand and cache it. The cache is
 * keyed first by data kind and then by region offset. getOrCompute checks the cache under the lock
 * and calls the subclass's computeFilter only on a miss. A result is cached only if computeFilter
 * stores it with putCached. getHistogram builds a 256-bin histogram from the kind-1 grid and
 * caches it as kind 2.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.imaging.GridValue;
import com.aspose.barcode.internal.imaging.IntArrayValue;
import com.aspose.barcode.internal.imaging.Value;

public abstract class ImageFilter 
{
		
		
	public ScanSettings source;
	
	public AbortCheck progress;
    /**
     * Guards cache lookups and computation in getOrCompute, so one region's data is computed by
     * one caller at a time per filter.
     */
    public Object lock = new Object();

    public ImageFilter(ScanSettings source, AbortCheck progress)
    {
        this.progress = progress;
        this.source = source;
    }

    // cached values keyed by image kind, then by region offset
    public Dictionary<Integer, Dictionary<Integer, Value>> cache = new Dictionary<Integer, Dictionary<Integer, Value>>();

    /**
     * Returns null both when no entry exists for the kind and when no entry exists for the offset.
     */
    public final Value getCached(int offset, int imageKind)
    {
        Value result = null;
        
        Dictionary[] kindHolder = {null};
        boolean kindMissing = !cache.tryGetValue(Integer.valueOf(imageKind), kindHolder);
        Dictionary<Integer, Value> kind = kindHolder[0];
        if (kindMissing)
        {
            return result;
        }

        Value[] valueHolder = {result};
        boolean valueMissing = !kind.tryGetValue(Integer.valueOf(offset), valueHolder);
        final Value cached = valueHolder[0];
        if (valueMissing)
        {
            return null;
        }

        return cached;
    }

    /**
     * Creates the inner map for a new kind on first use. An existing value for the same offset is
     * replaced, never duplicated.
     */
    public final void putCached(int offset, int imageKind, Value value)
    {
    	Dictionary[] kindHolder = {null};
        boolean kindMissing = !cache.tryGetValue(Integer.valueOf(imageKind), kindHolder);
        Dictionary<Integer, Value> kind = kindHolder[0];
        if (kindMissing)
        {
            kind = new Dictionary<>();
            cache.addItem(Integer.valueOf(imageKind), kind);
        }

        if (kind.containsKey(offset))
        {
            kind.removeItem(Integer.valueOf(offset));
        }

        kind.addItem(Integer.valueOf(offset), value);
    }

    /**
     * Subclasses produce the Value for an offset and kind, and they are expected to call putCached
     * for it to be reused.
     */
    public abstract Value computeFilter(int offset, int imageKind);

    /**
     * The abort check with false is used as a test: when it reports true, computation is skipped
     * and null may come back. The check with true after the lock runs whether or not the value was
     * cached.
     */
    public Value getOrCompute(int offset, int size)
    {
        Value result;
		synchronized(lock)
        {
			result = getCached(offset, size);
            if (result == null && !(progress.shouldAbort(false))) 
            	result = computeFilter(offset,size);
        }
        progress.shouldAbort(true);
        return result;
    }

    public abstract int getSize();
   
    /**
     * Counts pixel values into 256 bins. The & 0xff maps signed bytes to 0 to 255, so a byte of -1
     * lands in bin 255.
     */
    public final int[] histogram(ByteBitmap b)
    {
    	progress.shouldAbort(true);
        int[] result = new int[256];
        byte[] pix = b.pixels;
        for (int it = 0; it < pix.length; it++)
        {      
        	byte p = pix[it];
        	int index = p & 0xff;   
        	result[index] += 1;
        }

        return result;
    }

    /**
     * Uses the cached kind-1 grid if present, or else computes one. It then stores the histogram
     * under kind 2 for the same offset, replacing any earlier one.
     */
    public final IntArrayValue getHistogram(int offset)
    {
    	progress.shouldAbort(true);
        Value cached = getCached(offset, 1);
        Value source = cached == null ? computeFilter(offset, 1) : cached;
        ByteBitmap bmp = ((GridValue)source).grid;
        final int[] result = histogram(bmp);
        progress.shouldAbort(true);
        IntArrayValue value = new IntArrayValue(result);
        putCached( offset, 2, value);
        return value;
    }
}
