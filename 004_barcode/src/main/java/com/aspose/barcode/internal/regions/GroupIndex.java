package com.aspose.barcode.internal.regions;

import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.RowIndex;

import java.util.List;

/**
 * Finds the candidates that share an area with a given region.
 */
public class GroupIndex<T extends Candidate> extends RowIndex<T> {

    public GroupIndex(List<T> items) {
        super(items);
    }

    /**
     * Returns the candidates whose sample bounding box intersects the bounding box of the region,
     * the region's own candidate included.
     */
    public List<T> groupOf(Corners region) {
        return rowsFor(region);
    }
}
