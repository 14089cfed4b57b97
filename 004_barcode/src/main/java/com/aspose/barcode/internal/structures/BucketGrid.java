/*
 * Groups ShapeState objects into square buckets cellSize units wide, laid out row by row in a grid
 * of width columns, so shapes can be found by cell coordinates. distribute creates cells lazily,
 * and getCell returns null for cells never filled.
 */
package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry4.ShapeState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BucketGrid {
    public List<List<ShapeState>> cells;
    public int cellSize;
    public int height;
    public int width;

    /**
     * cells starts empty despite the capacity hint; its size grows only in distribute, and setCell
     * throws for an index not yet added.
     */
    public BucketGrid(int width, int height, int cellSize) {
        this.width = width;
        this.height = height;
        this.cells = new ArrayList<>(width * height);
        this.cellSize = cellSize;
    }

    /**
     * Only the flat index y*width + x is range-checked, so an x of width or more reads a cell in a
     * later row rather than returning null.
     */
    public List<ShapeState> getCell(int x, int y) {
        if (((y * this.width) + x < 0 || (y * this.width) + x >= this.cells.size()) ? false : true) {
            return this.cells.get((y * this.width) + x);
        }
        return null;
    }

    public void setCell(int x, int y, List<ShapeState> list) {
        this.cells.set((y * this.width) + x, list);
    }

    public List<ShapeState> getCell(PointInt pointInt) {
        if (((pointInt.getY() * this.width) + pointInt.getX() < 0 || (pointInt.getY() * this.width) + pointInt.getX() >= this.cells.size()) ? false : true) {
            return this.cells.get((pointInt.getY() * this.width) + pointInt.getX());
        }
        return null;
    }

    public void setCell(PointInt pointInt, List<ShapeState> list) {
        this.cells.set((pointInt.getY() * this.width) + pointInt.getX(), list);
    }

    /**
     * Each shape goes to the cell of its top-left corner divided by cellSize; with cellSize 10 and
     * width 4, a corner at (25, 13) maps to cell (2, 1), flat index 6. If cells is shorter, it is
     * padded with nulls up to that index, and a null cell gets a new list before the shape is
     * added.
     */
    public void distribute(List<ShapeState> list) {
        for (int i = 0; i < list.size(); i++) {
            ShapeState shapeState = list.get(i);
            int topLeftX = shapeState.getTopLeftX() / this.cellSize;
            int topLeftY = shapeState.getTopLeftY() / this.cellSize;
            if ((topLeftY * this.width) + topLeftX >= this.cells.size()) {
                this.cells.addAll((List) Arrays.asList(new ArrayList[(((topLeftY * this.width) + topLeftX) - this.cells.size()) + 1]));
            }
            if (getCell(topLeftX, topLeftY) == null) {
                setCell(topLeftX, topLeftY, new ArrayList());
            }
            getCell(topLeftX, topLeftY).add(shapeState);
        }
    }
}
