package com.aspose.barcode.internal.ms.lang;

/**
 * Memory efficient map creates from the given String array.
 * Strings appears as keys, indexes of them in the given array are presented as values.
 * {@link #toString()} method allows to obtain the map content as string formatted as {key1 : value1\r\n key2 : value2\r\n ...}.
 * {@link #indexOf} methods allows to obtain value by key.
 */
public class StringIndexMap {
    static class Entry {
        Entry(String key, int index) {
            assert key != null;
            this.key = key;
            this.index = index;
        }

        final String key;
        final int index;
    }

    private final String[] keys;
    private final Entry[] slots;
    /**
     * size is a power of two, so n & mask equals n modulo size.
     */
    private final int mask;

    public StringIndexMap(String... keys) {
        this.keys = keys;

        int size = tableSizeFor(this.keys.length);
        this.slots = new Entry[size];
        this.mask = size - 1;

        // i advances only when a key is stored, so each key gets its own probe sequence.
        for (int i = 0; i < this.keys.length; ) {
            String key = this.keys[i];
            assert key != null : "The map doesn't accept null keys.";
            // Linear probing. The table is always larger than the key count, so an empty slot
            // exists and the loop ends.
            for (int n = hash(key.hashCode());;) {
                int slotIdx = n & this.mask;
                Entry e = this.slots[slotIdx];
                if (e == null) {
                    this.slots[slotIdx] = new Entry(key, i++);
                    break;
                }
                if (e.key.equals(key))
                    throw new IllegalArgumentException("duplicate key: " + key); //assert, no duplications.
                n++; //inc n to get next slot index for colliding entry.
            }
        }
    }

    /**
     * Returns an index of the given key in the source array, or {@code -1} if the key doesn't exist.
     */
    public int indexOf(String key) {
        if (key == null)
            return -1;

        for (int n = hash(key.hashCode());;) {
            int slotIdx = n & this.mask;
            Entry e = this.slots[slotIdx];
            // Entries are never removed, so an empty slot ends the probe chain.
            if (e == null) //entry not found, check for other identical key is not required.
                return -1;
            if (e.key.equals(key))
                return e.index; //entry found
            n++;
        }
    }

    /**
     * Spreads the bits of the given hash code.
     */
    private static int hash(int h) {
        h ^= h >>> 20 ^ h >>> 12;
        return h ^ h >>> 7 ^ h >>> 4;
    }

    /**
     * Determines map slots count. Returns power of 2 >= given n.
     * Number of entries 2^30 is considered as the biggest available result.
     *
     * @param n Number of entries
     * @return Number of slots, but not less than entries count.
     */
    private static int tableSizeFor(int n) {
        // 5 keys give 20 and then 16 slots, always at least twice the count. 0 keys give 1 slot.
        if (n < 1 << 29) {
            n <<= 2; //quadruple slots for reduce collisions
            return Math.max(1, Integer.highestOneBit(n));
        }
        assert n < 1 << 30 : "collection too large";
        return 1 << 30; //the biggest 2^x less than 2^31.
    }

    @Override
    public String toString() {
        // 16 characters per key is only an initial capacity guess.
        StringBuilder sb = new StringBuilder(this.keys.length * 16).append('{');
        for (String key : this.keys) {
            sb.append(key).append(" : ").append(indexOf(key)).append("\r\n");
        }
        return sb.append('}').toString();
    }
}
