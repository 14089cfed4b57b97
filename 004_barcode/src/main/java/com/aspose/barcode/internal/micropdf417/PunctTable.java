/*
 * Maps the values 0 to 28 of the punctuation text submode to characters for TextCompaction.lookup;
 * 29 has no entry because switchGroup treats it as the latch back to Alpha.
 */
package com.aspose.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

public class PunctTable {
    public final List<TableEntry> entries;

    public PunctTable() {
        entries = new ArrayList<TableEntry>();

        // Values 11 to 14, 16 to 19 and 22 give the same characters as in MixedTable, while 15 is
        // a line feed here but "#" there and 20 is a double quote here but "+" there.
        entries.add(new TableEntry(0, ";"));
        entries.add(new TableEntry(1, "<"));
        entries.add(new TableEntry(2, ">"));
        entries.add(new TableEntry(3, "@"));
        entries.add(new TableEntry(4, "["));
        entries.add(new TableEntry(5, "\\"));
        entries.add(new TableEntry(6, "]"));
        entries.add(new TableEntry(7, "_"));
        entries.add(new TableEntry(8, "`"));
        entries.add(new TableEntry(9, "~"));
        entries.add(new TableEntry(10, "!"));
        entries.add(new TableEntry(11, "\r"));
        entries.add(new TableEntry(12, "\t"));
        entries.add(new TableEntry(13, ","));
        entries.add(new TableEntry(14, ":"));
        entries.add(new TableEntry(15, "\n"));
        entries.add(new TableEntry(16, "-"));
        entries.add(new TableEntry(17, "."));
        entries.add(new TableEntry(18, "$"));
        entries.add(new TableEntry(19, "/"));
        entries.add(new TableEntry(20, "\""));
        entries.add(new TableEntry(21, "|"));
        entries.add(new TableEntry(22, "*"));
        entries.add(new TableEntry(23, "("));
        entries.add(new TableEntry(24, ")"));
        entries.add(new TableEntry(25, "?"));
        entries.add(new TableEntry(26, "{"));
        entries.add(new TableEntry(27, "}"));
        entries.add(new TableEntry(28, "'"));
    }

    /**
     * Linear scan that returns null for any value without an entry, which TextCompaction then
     * skips.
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
