/*
 * Holds a width-by-height grid of MatrixCell references in one row-major array indexed as y *
 * width + x. The constructors either leave every slot null, fill each slot with a fresh cell, or
 * copy another grid cell by cell. getCell and setCell trust their coordinates, while getCellOrNull
 * and trySetCell check bounds first.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.drawing.PointInt;

public class CellGrid {
    public MatrixCell[] cells;
    public int width;
    public int height;

    public CellGrid(int width, int height) {
        this.width = width;
        this.height = height;
        // Slots start null, so getCell returns null until a cell is stored there.
        this.cells = new MatrixCell[width * height];
    }

    public CellGrid(int width, int height, boolean fixed) {
        this(width, height);
        int i = 0;

        while(i < this.cells.length) {
            // Each slot gets its own MatrixCell whose position is a separate copy of
            // PointInt.EMPTY, so no two cells share a position object.
            this.cells[i] = new MatrixCell(PointInt.EMPTY.copy());
            ++i;
        }

    }

    public CellGrid(int width, int height, MatrixCell defaultCell) {
        this(width, height);
        int i = 0;

        while(i < this.cells.length) {
            // Each slot gets a distinct MatrixCell, but every copy shares the position and value
            // objects of defaultCell.
            this.cells[i] = new MatrixCell(defaultCell);
            ++i;
        }

    }

    public CellGrid(CellGrid source) {
        this.width = source.width;
        this.height = source.height;
        this.cells = new MatrixCell[this.width * this.height];
        int i = 0;

        while(true) {
            while(i < this.cells.length) {
                // Every source slot must be non-null, because the MatrixCell copy constructor
                // reads the fields of the cell it copies.
                this.cells[i] = new MatrixCell(source.cells[i]);
                ++i;
            }

            return;
        }
    }

    public MatrixCell getCell(int x, int y) {
        return this.cells[y * this.width + x];
    }

    public void setCell(int x, int y, MatrixCell value) {
        this.cells[y * this.width + x] = value;
    }

    public MatrixCell getCellOrNull(int x, int y) {
        return x >= 0 && this.width > x && y >= 0 && this.height > y ? this.cells[y * this.width + x] : null;
    }

    public boolean trySetCell(MatrixCell value, int x, int y) {
        if (x >= 0 && this.width > x && y >= 0 && this.height > y) {
            this.cells[y * this.width + x] = value;
            return true;
        } else {
            return false;
        }
    }
}
