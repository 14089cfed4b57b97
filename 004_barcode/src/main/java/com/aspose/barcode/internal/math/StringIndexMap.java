/*
 * Fixed map from each given string to its position in the constructor's argument list, built as an
 * open-addressing hash table with linear probing. The constructor places each key once and rejects
 * duplicates. indexOf follows the same probe sequence to find a key, and returns -1 for null or
 * absent keys.
 */
package com.aspose.barcode.internal.math;

public final class StringIndexMap
{
    public final String[] keys;
    public final Entry[] entries;
    /**
     * The table size is a power of two, so h & mask picks a slot, and incrementing h wraps from
     * the last slot to slot 0.
     */
    public final int mask;
    public static final int MAX_CAPACITY = 1 << 30;
    public static final int HALF_MAX_CAPACITY = MAX_CAPACITY >> 1;

    public StringIndexMap(String... keys)
    {
        this.keys = keys;
        final int size = tableSizeFor(this.keys.length);
        entries = new Entry[size];
        mask = size - 1;

        int index = 0;
        for (final String key : this.keys)
        {
            assert key != null : "The map doesn't accept null keys.";

            int h = spreadHash(key.hashCode());
            while (true)
            {
                final int i = h & mask;
                final Entry entry = entries[i];
                if (entry == null)
                {
                    entries[i] = new Entry(key, index);
                    // Each pass of the loop either places the key or throws, so every key's index
                    // equals its position in keys.
                    index++;
                    break;
                }
                if (entry.key.equals(key))
                {
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
                h++;
            }
        }
    }

    public static int spreadHash(int h)
    {
        h ^= (h >>> 20) ^ (h >>> 12);
        return h ^ (h >>> 7) ^ (h >>> 4);
    }

    /**
     * Example: 5 keys give highestOneBit 4, shifted to 16 slots, and 0 keys give 4 slots. Fewer
     * than half the slots are then used, so a probe reaches an empty slot. From HALF_MAX_CAPACITY
     * on, the size is capped at MAX_CAPACITY.
     */
    public static int tableSizeFor(int cap)
    {
        if (cap < HALF_MAX_CAPACITY)
        {
            return Integer.highestOneBit(Math.max(cap, 1)) << 2;
        }
        else
        {
            assert cap < MAX_CAPACITY : "collection too large";
            return MAX_CAPACITY;
        }
    }

    public int indexOf(String key)
    {
        if (key == null) return -1;

        int h = spreadHash(key.hashCode());
        while (true)
        {
            final int i = h & mask;
            final Entry entry = entries[i];
            if (entry == null) return -1;
            if (entry.key.equals(key)) return entry.index;
            h++;
        }
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder(keys.length * 16).append('{');
        for (String key : keys)
        {
            sb.append(key).append(" : ").append(indexOf(key)).append("\r\n");
        }
        sb.append('}');
        return sb.toString();
    }

    public static class Entry
    {
        public final String key;
        public final int index;

        public Entry(String key, int index)
        {
            assert key != null;
            this.key = key;
            this.index = index;
        }
    }
}
