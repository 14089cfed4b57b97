/*
 * Stores data under a row and column pair in nested MapWrapper maps, creating a row's map the
 * first time that row is written. A column key that is already present goes through MapWrapper.add
 * rather than put.
 */
package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.collections2.MapWrapper;

public class SparseGrid<TData> {
    public final MapWrapper<Integer, MapWrapper<Integer, TData>> rows = new MapWrapper<>();

    public void put(int row, int column, TData data) {
        if (!this.rows.containsKey(Integer.valueOf(row))) {
            this.rows.put(Integer.valueOf(row), new MapWrapper());
        }
        MapWrapper mapWrapper = (MapWrapper) this.rows.get(Integer.valueOf(row));
        if (!mapWrapper.containsKey(Integer.valueOf(column))) {
            mapWrapper.put(Integer.valueOf(column), data);
        } else {
            mapWrapper.add(Integer.valueOf(column), data);
        }
    }

    /**
     * True only when both the row map and the column key within it exist.
     */
    public boolean contains(int row, int column) {
        if (!this.rows.containsKey(Integer.valueOf(row)) || !((MapWrapper) this.rows.get(Integer.valueOf(row))).containsKey(Integer.valueOf(column))) {
            return false;
        }
        return true;
    }
}
