/*
 * Holds a row-major grid of IntRect cells, with cell (x, y) at index width*y + x. Every
 * constructor fills all slots with separate IntRect instances and setCell stores a copy, so no two
 * cells share an object; getCell returns the stored instance itself, so changing it changes the
 * matrix.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.drawing.IntRect;

public class CellMatrix {
    public IntRect[] cells;
    public int width;
    public int height;

    public CellMatrix(int width, int height, boolean allocateRects) {
        this.width = width;
        this.height = height;
        this.cells = new IntRect[width * height];

        int i = 0;
        for (IntRect[] intRectArr = this.cells; intRectArr.length > i; i++) {
            intRectArr[i] = new IntRect();
        }
        // When set, each slot is replaced by its own copy of IntRect.EMPTY.
        if (allocateRects) {
            int i2 = 0;
            for (IntRect[] intRectArr2 = this.cells; intRectArr2.length > i2; i2++) {
                intRectArr2[i2] = IntRect.EMPTY.copy();
            }
        }
    }

    public CellMatrix(int width, int height, IntRect rect) {
        this.width = width;
        this.height = height;
        this.cells = new IntRect[width * height];

        int i = 0;
        for (IntRect[] intRectArr = this.cells; intRectArr.length > i; i++) {
            intRectArr[i] = rect.copy();
        }
    }

    public CellMatrix(CellMatrix cellMatrix) {
        this.width = cellMatrix.width;
        this.height = cellMatrix.height;
        this.cells = new IntRect[cellMatrix.width * cellMatrix.height];

        int i = 0;
        for (IntRect[] intRectArr = this.cells; intRectArr.length > i; i++) {
            // Each source cell is copied, so the source must have no null slots.
            intRectArr[i] = cellMatrix.cells[i].copy();
        }
    }

    public final IntRect getCell(int x, int y) {
        return this.cells[this.width * y + x];
    }

    public final void setCell(int x, int y, IntRect cell) {
        this.cells[this.width * y + x] = cell.copy();
    }
}
