package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.internal.core.MathUtil;

public class LayoutNode {

    public LayoutNode parent;
    public int size;
    public int[] pattern;

    public LayoutNode() {
    }

    public LayoutNode(int size) {
        setSize(size);
    }

    public LayoutNode getParent() {
        return parent;
    }

    public void setParent(LayoutNode value) {
        parent = value;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        size = value;
    }

    public int[] getPattern() {
        return pattern;
    }

    public void setPattern(int[] value) {
        pattern = value;
    }

    /** The bar heights, one per row: the pattern. */
    public int[] getHeights() {
        return getPattern();
    }

    /** The node's height: its size. */
    public int getHeight() {
        return getSize();
    }

    /**
     * Width is the larger of this node's size and its parent's size; with no parent the parent
     * counts as 0, so sizes 3 and 5 give 5.
     */
    public int computeWidth() {
        return MathUtil.max(getSize(), getParent() != null ?
                getParent().getSize() : 0);
    }

    /** The pixel height: the layouts fit and centre the barcode by computeWidth. */
    public int getPixelHeight() {
        return computeWidth();
    }
}
