package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.drawing.IntRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the candidates whose sample bounds meet an area; results keep the order of the list the
 * index was built from.
 */
public class RowIndex<T extends Candidate> {
    public List<T> items;

    public RowIndex(List<T> items) {
        this.items = new ArrayList<T>(items);
    }

    /**
     * Returns the candidates whose sample bounding box intersects the bounding box of the area.
     */
    public List<T> rowsFor(Corners area) {
        IntRect bounds = area.getBounds();
        List<T> result = new ArrayList<T>();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (bounds.intersects(item.getSample().getBounds())) {
                result.add(item);
            }
        }
        return result;
    }
}
