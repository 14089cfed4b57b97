package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Integer;

/** 
 Counts element frequencies.
*/
class FrequencyCounter
{
    /**
     * Key to occurrence count. A key is present only after it has been counted at least once.
     */
    private final com.aspose.barcode.internal.collections.Dictionary<String, Integer> counts;
    
    /**
     * Set on every count change; tells the getters the cached result is stale.
     */
    private boolean changed;
    
    /**
     * Stays -1 until getMostFrequent has scanned a non-empty dictionary.
     */
    private int maxCount = -1;

    private Object mostFrequent;

    /** 
     Initializes a new instance of the class.
    */
    FrequencyCounter()
    {
        this.counts = new com.aspose.barcode.internal.collections.Dictionary<String, Integer>();
    }

    /** 
     Increments the counter for the specified data.
     
     @param data The data.
    */
    void increment(String data)
    {
        // -1 marks an absent key, so the first increment stores 1 rather than updating.
        int count = -1;
        if (counts.containsKey(data))
        {
            count = counts.get(data).intValue();
        }
        
        if (count == -1)
        {
            counts.add(data, _Integer.valueOf(1));
        }
        else
        {
            counts.set(data, _Integer.valueOf(count + 1));
        }

        changed = true;
    }

    /** 
     Adds the specified count to the specified data.
     
     @param data The element to use for counting.
     @param count The count.
    */
    void addCount(String data, int count)
    {
        // A count of zero or less still adds one, e.g. addCount(x, 0) raises x by 1.
        int addend = (count > 0) ? count : 1;
        int existing = counts.containsKey(data) ? counts.get(data).intValue() : 0;
        if (existing == 0)
        {
            counts.add(data, _Integer.valueOf(addend));
        }
        else
        {
            counts.set(data, _Integer.valueOf(existing + addend));
        }

        changed = true;
    }

    /** 
     Gets the most frequent item.
     
     @return The most frequent item.
    */
    Object getMostFrequent()
    {
        // Reuses the cached result until a count changes.
        if (!changed)
        {
            return mostFrequent;
        }

        // An empty counter has no most frequent item, so this throws rather than returning null.
        if (counts.count() == 0)
        {
            throw new RecognitionEngineException();
        }

        com.aspose.barcode.internal.collections.GenericEnumerator enumerator = counts.getKeys().getEnumerator();
        maxCount = -1;
        while (enumerator.hasNext())
        {
            Object key = enumerator.next();
            if (key == null)
            {
                return mostFrequent;
            }

            String entry = (String)key;
            int count = (int)this.counts.get(entry);
            // Strict comparison: on a tie the key enumerated first is kept.
            if (count > maxCount)
            {
                maxCount = count;
                mostFrequent = entry;
            }
        }

        changed = false;
        return mostFrequent;
    }

    /** 
     Gets the maximum frequency count
     
     @return The maximum frequency count.
    */
    int getMaxCount()
    {
        // Refreshes the cached maximum before returning it.
        if (changed)
        {
            getMostFrequent();
        }

        return maxCount;
    }
}
