/*
 * Holds five range entries shared through one lazily created instance and finds the entry whose
 * value range contains a number.
 */
package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.internal.collections.ObjectList;

public class ValueRangeTable {
    public static ValueRangeTable instance;
    /**
     * Final, so the list reference cannot be replaced, though its entries can still be added or
     * removed.
     */
    public final ObjectList<RangeEntry> entries;

    public static ValueRangeTable getInstance() {
        if (instance == null) {
            instance = new ValueRangeTable();
        }
        return instance;
    }

    /**
     * The entries are added in a fixed order that findEntry scans first to last.
     */
    public ValueRangeTable() {
        entries = new ObjectList<RangeEntry>();
        entries.add(new RangeEntry(1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
        entries.add(new RangeEntry(2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
        entries.add(new RangeEntry(3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
        entries.add(new RangeEntry(4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
        entries.add(new RangeEntry(5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));
    }

    /**
     * Compares against each entry's minValue and maxValue with both bounds inclusive and returns
     * the first entry that contains number. Returns null when no entry contains it, so callers
     * must check before using the result.
     */
    public RangeEntry findEntry(int number) {
        for (RangeEntry entry : entries)
        {
            if (entry.minValue <= number && entry.maxValue >= number)
            {
                return entry;
            }
        }

        return null;
    }
}
