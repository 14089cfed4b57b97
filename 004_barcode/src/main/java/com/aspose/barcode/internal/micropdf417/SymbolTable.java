package com.aspose.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

/**
 * Characters for the Alpha text submode: 0 to 25 are the letters A to Z and 26 is a space; 27 to
 * 29 are switch codes.
 */
public class SymbolTable {
    public final List<TableEntry> entries;

    public SymbolTable() {
        this('A');
    }

    protected SymbolTable(char firstLetter) {
        entries = new ArrayList<TableEntry>();
        for (int i = 0; i < 26; i++) {
            entries.add(new TableEntry(i, String.valueOf((char) (firstLetter + i))));
        }
        entries.add(new TableEntry(26, " "));
    }

    /**
     * Returns null when the value has no character.
     */
    public String lookupSymbol(int value) {
        for (TableEntry entry : entries) {
            if (entry.value == value) {
                return entry.text;
            }
        }

        return null;
    }
}
