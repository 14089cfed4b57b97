package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.collections2.MapWrapper;

/**
 * Two-level map from row key to column key to data, so only occupied cells take space.
 */
public class SparseGrid<TData> {
    public final MapWrapper<Integer, MapWrapper<Integer, TData>> rows = new MapWrapper<>();

    public void put(int i10, int i11, TData data) {
        if (!this.rows.containsKey(Integer.valueOf(i10))) {
            this.rows.put(Integer.valueOf(i10), new MapWrapper());
        }
        MapWrapper mapWrapper = (MapWrapper) this.rows.get(Integer.valueOf(i10));
        // A repeat put on an occupied cell goes through MapWrapper.add instead of put.
        if (!mapWrapper.containsKey(Integer.valueOf(i11))) {
            mapWrapper.put(Integer.valueOf(i11), data);
        } else {
            mapWrapper.add(Integer.valueOf(i11), data);
        }
    }

    public boolean contains(int i10, int i11) {
        if (!this.rows.containsKey(Integer.valueOf(i10)) || !((MapWrapper) this.rows.get(Integer.valueOf(i10))).containsKey(Integer.valueOf(i11))) {
            return false;
        }
        return true;
    }
}
