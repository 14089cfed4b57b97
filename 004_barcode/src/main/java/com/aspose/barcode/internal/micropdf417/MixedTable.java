/*
 * Maps the values of the mixed text submode to their characters; TextCompaction.lookup reads it
 * while the current group is Mixed.
 */
package com.aspose.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

public class MixedTable {
    public final List<TableEntry> entries;

    /**
     * Values 25, 27, 28 and 29 have no entry because TextCompaction.switchGroup takes them as
     * group switches in Mixed before any lookup; 26 is the space.
     */
    public MixedTable() {
        entries = new ArrayList<TableEntry>();
        entries.add(new TableEntry(0, "0"));
        entries.add(new TableEntry(1, "1"));
        entries.add(new TableEntry(2, "2"));
        entries.add(new TableEntry(3, "3"));
        entries.add(new TableEntry(4, "4"));
        entries.add(new TableEntry(5, "5"));
        entries.add(new TableEntry(6, "6"));
        entries.add(new TableEntry(7, "7"));
        entries.add(new TableEntry(8, "8"));
        entries.add(new TableEntry(9, "9"));
        entries.add(new TableEntry(10, "&"));
        entries.add(new TableEntry(11, "\r"));
        entries.add(new TableEntry(12, "\t"));
        entries.add(new TableEntry(13, ","));
        entries.add(new TableEntry(14, ":"));
        entries.add(new TableEntry(15, "#"));
        entries.add(new TableEntry(16, "-"));
        entries.add(new TableEntry(17, "."));
        entries.add(new TableEntry(18, "$"));
        entries.add(new TableEntry(19, "/"));
        entries.add(new TableEntry(20, "+"));
        entries.add(new TableEntry(21, "%"));
        entries.add(new TableEntry(22, "*"));
        entries.add(new TableEntry(23, "="));
        entries.add(new TableEntry(24, "^"));
        entries.add(new TableEntry(26, " "));
    }

    /**
     * Scans the entries in order and returns null for a value without an entry, such as 25, while
     * 10 returns "&"; TextCompaction skips null results.
     */
    public String lookup(int value) {
        for (TableEntry entry : entries) {
            if (entry.value == value) {
                return entry.text;
            }
        }

        return null;
    }
}
