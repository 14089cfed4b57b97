/*
 * Holds a version number and seven byte-array sections in public fields, with copying,
 * field-by-field equality and hashing. copy, clone and Clone all build a new instance and fill it
 * through copyTo. CloneTo fills an instance the caller supplies.
 */
package com.aspose.barcode.internal.data;

@com.aspose.barcode.internal.j7.TypeMarker
public class DataBlock extends com.aspose.barcode.internal.common.StructBase {

    public int version;
    public byte[] header;
    public byte[] payload;
    public byte[] checksum;
    public byte[] trailer;
    public byte[] padding;
    @com.aspose.barcode.internal.core.FieldMarker
    public byte[] extra;
    public byte[] footer;

    /**
     * Assigns all eight fields by reference, so the destination holds the same array objects as
     * this instance, and a write into an array through either one shows in both. $dst must not be
     * null.
     */
    public void copyTo(DataBlock $dst) {
        $dst.version = this.version;
        $dst.header = this.header;
        $dst.payload = this.payload;
        $dst.checksum = this.checksum;
        $dst.trailer = this.trailer;
        $dst.padding = this.padding;
        $dst.extra = this.extra;
        $dst.footer = this.footer;
    }

    public DataBlock copy() {
        DataBlock $dst = new DataBlock();
        this.copyTo($dst);
        return $dst;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean fieldsEqual(DataBlock $cmp) {
        return $cmp.version == this.version
            && com.aspose.barcode.internal.util.TypeUtils.areEqual($cmp.header, this.header)
            && com.aspose.barcode.internal.util.TypeUtils.areEqual($cmp.payload, this.payload)
            && com.aspose.barcode.internal.util.TypeUtils.areEqual($cmp.checksum, this.checksum)
            && com.aspose.barcode.internal.util.TypeUtils.areEqual($cmp.trailer, this.trailer)
            && com.aspose.barcode.internal.util.TypeUtils.areEqual($cmp.padding, this.padding)
            && com.aspose.barcode.internal.util.TypeUtils.areEqual($cmp.extra, this.extra)
            && com.aspose.barcode.internal.util.TypeUtils.areEqual($cmp.footer, this.footer);
    }

    @Override
    public boolean equals(Object $obj) {
        if (com.aspose.barcode.internal.util.TypeUtils.referenceEquals(null, $obj)) {
            return false;
        }
        if (com.aspose.barcode.internal.util.TypeUtils.referenceEquals(this, $obj)) {
            return true;
        }
        if (!(($obj instanceof DataBlock))) {
            return false;
        }
        // $obj is a DataBlock by this point, so the conditional cast always yields it and
        // fieldsEqual gets a non-null argument.
        return fieldsEqual(($obj instanceof DataBlock ? (DataBlock) $obj : (DataBlock) null));
    }

    /**
     * Calls equals on left, so left must not be null.
     */
    public static boolean areEqual(DataBlock left, DataBlock right) {
        return left.equals(right);
    }

    /**
     * Starts from version, then for each array in declaration order multiplies by 31 and adds its
     * Arrays.hashCode, or 0 for a null array, in int arithmetic that wraps on overflow. With every
     * array null the result is version times 31 seven times.
     */
    @Override
    public int hashCode() {
        int hash = version;
        hash = hash * 31 + (header != null ? java.util.Arrays.hashCode(header) : 0);
        hash = hash * 31 + (payload != null ? java.util.Arrays.hashCode(payload) : 0);
        hash = hash * 31 + (checksum != null ? java.util.Arrays.hashCode(checksum) : 0);
        hash = hash * 31 + (trailer != null ? java.util.Arrays.hashCode(trailer) : 0);
        hash = hash * 31 + (padding != null ? java.util.Arrays.hashCode(padding) : 0);
        hash = hash * 31 + (extra != null ? java.util.Arrays.hashCode(extra) : 0);
        hash = hash * 31 + (footer != null ? java.util.Arrays.hashCode(footer) : 0);
        return hash;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * Casts $dst to DataBlock, so any other type throws ClassCastException before any field is
     * copied.
     */
    @Override
    public void CloneTo(Object $dst) {
        this.copyTo((com.aspose.barcode.internal.data.DataBlock) $dst);
    }
}
