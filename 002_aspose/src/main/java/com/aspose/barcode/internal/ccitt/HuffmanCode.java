/*
 * Represents one row of a flat decoding table: a code type, a mode that getLength also returns as
 * the bit count, a value, and a private ScanResult filled by copyTo from the one passed in. Tables
 * are int arrays holding three ints per row, and find uses the given bits directly as the row
 * number. createEmpty and findEol produce the same type-12 entry with mode 0. toString joins the
 * FaxCode name of the type with the value.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.enums.EnumNames;
import com.aspose.barcode.internal.ms.System.Strings;

class HuffmanCode {

    private final ScanResult info = new ScanResult();
    private byte type;
    private byte mode;
    private int value;

    private HuffmanCode(final byte type, final byte mode, final int value, final ScanResult scanResult) {
        this.type = type;
        this.mode = mode;
        this.value = value;
        scanResult.copyTo(this.info);
    }

    public static HuffmanCode createEmpty() {
        final ScanResult info = new ScanResult();
        info.flag = true;
        info.text = null;
        return new HuffmanCode((byte) 12, (byte) 0, 0, info.copy());
    }

    public byte getType() {
        return this.type;
    }

    public byte getMode() {
        return this.mode;
    }

    public int getValue() {
        return this.value;
    }

    public static HuffmanCode fromArray(final int[] input, final int offset) {
        // Three ints per row: offset 5 reads input[15], input[16] and input[17].
        final int offs = offset * 3;
        // Type and mode are narrowed to byte, keeping only their low 8 bits.
        final byte codeType = (byte) input[offs];
        final byte mode = (byte) input[offs + 1];
        final int value = input[offs + 2];
        final ScanResult info = new ScanResult();
        info.flag = true;
        return new HuffmanCode(codeType, mode, value, info.copy());
    }

    /**
     * The entry of a lookup table for the given bits (table rows of type, length, value).
     */
    public static HuffmanCode find(final int[] table, final int bits) {
        return fromArray(table, bits);
    }

    /**
     * The end-of-line code: type 12, no bits to skip.
     */
    public static HuffmanCode findEol() {
        return createEmpty();
    }

    /**
     * The number of bits of the code.
     */
    public byte getLength() {
        return getMode();
    }

    @Override
    public String toString() {
        return Strings.concat(new Object[]{EnumNames.getName(FaxCode.class, this.type),
                Integer.valueOf(this.value)});
    }
}
