/*
 * Groups a version number with three arrays: widths, heights and codewords.
 */
package com.aspose.barcode.internal.symbology3;

public class CodewordLayout {
    public int version;
    public int[] widths;
    public int[] heights;
    public int[] codewords;

    /**
     * Sets each field through its setter; all four are stored as passed, with no checks on length
     * or null.
     */
    public CodewordLayout(int version, int[] widths, int[] heights, int[] codewords) {
        setVersion(version);
        setWidths(widths);
        setHeights(heights);
        setCodewords(codewords);
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this layout and in
     * any other holder of that array.
     */
    public int[] getWidths() {
        return widths;
    }

    public int[] getHeights() {
        return heights;
    }

    public int[] getCodewords() {
        return codewords;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setWidths(int[] widths) {
        this.widths = widths;
    }

    public final void setHeights(int[] heights) {
        this.heights = heights;
    }

    public final void setCodewords(int[] codewords) {
        this.codewords = codewords;
    }
}
