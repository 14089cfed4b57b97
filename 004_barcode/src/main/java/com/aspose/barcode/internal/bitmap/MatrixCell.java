/*
 * Bundles a grid position, a float vector value and three flags for one CellGrid slot. The copy
 * constructor makes a new cell that shares the source's position and value objects but holds its
 * own copies of the flags.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

public class MatrixCell {
    public PointInt position;
    public PointFloat value;
    public boolean fixed;
    public boolean visited;
    public boolean flagged;

    public MatrixCell(PointInt position, boolean fixed) {
        this.position = PointInt.EMPTY;
        // Each new cell gets its own copy of PointFloat.EMPTY, so its value object starts separate
        // from other cells'.
        this.value = PointFloat.EMPTY.copy();
        this.visited = false;
        this.flagged = false;
        this.position = position;
        this.fixed = fixed;
    }

    public MatrixCell(PointInt position) {
        this(position, false);
    }

    public MatrixCell(MatrixCell other) {
        this.position = PointInt.EMPTY;
        this.value = PointFloat.EMPTY.copy();
        this.fixed = false;
        this.visited = false;
        this.flagged = false;
        this.position = other.position;
        this.value = other.value;
        this.fixed = other.fixed;
        this.visited = other.visited;
        this.flagged = other.flagged;
    }
}
