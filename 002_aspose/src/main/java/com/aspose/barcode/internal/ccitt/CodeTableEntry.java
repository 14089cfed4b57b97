/*
 * Holds a triple of code length, clear code and end code, built either from two fixed presets or
 * from one row of a flat int table that is read three values at a time.
 */
package com.aspose.barcode.internal.ccitt;

class CodeTableEntry {
    /**
     * Flat rows of three ints in field order: code length, clear code, end code. The 21 values
     * make seven rows.
     */
    private static final int[] TABLE = new int[]{7, 3, 0, 6, 3, 0, 3, 3, 0, 1, 1, 0, 3, 2, 0, 6, 2, 0, 7, 2, 0};
    private int codeLength;
    private int clearCode;
    private int endCode;

    public static CodeTableEntry createSmall() {
        CodeTableEntry entry = new CodeTableEntry();
        entry.setCodeLength(3);
        entry.setClearCode(1);
        entry.setEndCode(0);
        return entry;
    }

    public static CodeTableEntry createLarge() {
        CodeTableEntry entry = new CodeTableEntry();
        entry.setCodeLength(4);
        entry.setClearCode(1);
        entry.setEndCode(0);
        return entry;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public void setCodeLength(int value) {
        codeLength = value;
    }

    public int getClearCode() {
        return clearCode;
    }

    public void setClearCode(int value) {
        clearCode = value;
    }

    public int getEndCode() {
        return endCode;
    }

    public void setEndCode(int value) {
        endCode = value;
    }

    /**
     * Shifts the index by three rows, so index 0 reads row 3, TABLE[9..11] = {1, 1, 0}. Indexes
     * from -3 to 3 stay inside the table.
     */
    public static CodeTableEntry forIndex(int index) {
        return fromTable(TABLE, index + 3);
    }

    public static CodeTableEntry fromTable(int[] table, int rowIndex) {
        // Row r starts at slot r * 3; for example, row 6 starts at slot 18 and gives {7, 2, 0}.
        int base = rowIndex * 3;
        CodeTableEntry code = new CodeTableEntry();
        code.setCodeLength(table[base]);
        code.setClearCode(table[base + 1]);
        code.setEndCode(table[base + 2]);
        return code;
    }
}
