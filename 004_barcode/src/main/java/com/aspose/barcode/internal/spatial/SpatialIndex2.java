package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.List;

/**
 * Base spatial index
 */
public abstract class SpatialIndex2<T extends Bounded> {
    public abstract List<Item<T>> search(IntRect bounds);

    public abstract List<Item<T>> getAll();

    /**
     * Inserts whole array of items
     *
     * @param items Items to insert
     */
    public abstract void insertAll(List<Item<T>> items);

    /**
     * Inserts the given item
     *
     * @param item Item to insert
     */
    public abstract void insert(Item<T> item);

    /**
     * Removes the given item
     *
     * @param item Item to remove
     */
    public abstract void remove(Item<T> item);

    abstract public void clear();

    /**
     * Lists all items in the index.
     *
     * @return Entries in the index
     */
    public java.util.List<T> getItems() {
        java.util.List<Item<T>> tmps = this.getAll();
        java.util.List<T> res = new java.util.ArrayList<>(tmps.size());
        for (int i = 0; i < tmps.size(); i++) {
            Item<T> item = tmps.get(i);
            res.add(item.value);
        }

        return res;
    }

    /**
     * Expand a bounds by margin
     */
    public IntRect expand(IntRect bounds, int margin) {
        IntRect result = bounds.copy();
        result.inflateBy(margin, margin);
        return result;
    }

    public PointInt centroid(List<Item<T>> callObjs) {
        int x_sum = 0;
        int y_sum = 0;
        for (int kd = 0; kd < callObjs.size(); kd++) {
            Item<T> call = callObjs.get(kd);
            // The centroid uses rectangle centres with integer halving and rounds half up. It
            // divides by the list size, so an empty list gives NaN, which casts to 0 and so yields
            // the point (0, 0).
            x_sum += call.bounds.getX() + call.bounds.getWidth() / 2;
            y_sum += call.bounds.getY() + call.bounds.getHeight() / 2;
        }

        double x = (double) x_sum / callObjs.size();
        double y = (double) y_sum / callObjs.size();
        // For example, the centres 1 and 2 average to 1.5, which rounds to 2.
        return new PointInt((int) (x + 0.5), (int) (y + 0.5));
    }

    public PointInt nearestToCentroid(List<Item<T>> items) {
        PointInt center = this.centroid(items).copy();
        // Distances here are measured to each item's origin, not to its centre. The list must be
        // non-empty.
        PointInt result = items.get(0).bounds.getOrigin().copy();
        // Squared distances are compared in int, so coordinates differing by more than about 46340
        // overflow.
        int shortestTo = (center.getX() - result.getX()) * (center.getX() - result.getX())
                + (center.getY() - result.getY()) * (center.getY() - result.getY());


        for (int kd = 0; kd < items.size(); kd++) {
            Item<T> item = items.get(kd);
            PointInt curCenter = item.bounds.getOrigin();
            int curDist = (center.getX() - curCenter.getX()) * (center.getX() - curCenter.getX())
                    + (center.getY() - curCenter.getY()) * (center.getY() - curCenter.getY());

            // The strict comparison keeps the earliest item on a tie.
            if (curDist < shortestTo) {
                // result is a copy, so overwriting it leaves the item's origin unchanged.
                curCenter.copyTo((result));
                shortestTo = curDist;
            }
        }
        return result;
    }

    public boolean contains(IntRect bigRect, IntRect smallRect) {
        // Edges are treated as inclusive: a rectangle equal to bigRect counts as contained.
        return bigRect.getLeft() <= smallRect.getLeft() && smallRect.getLeft() + smallRect.getWidth() <= bigRect.getLeft() + bigRect.getWidth()
                && bigRect.getTop() <= smallRect.getTop() && smallRect.getTop() + smallRect.getHeight() <= bigRect.getTop() + bigRect.getHeight();
    }

    /**
     * Searches the index for entries in the region around the item's bounds.
     *
     * @param item   Item to search around
     * @param margin Margin for the search region
     * @return Entries within the region found
     */
    public java.util.List<T> searchAround(T item, int margin) {
        return this.searchNear(item.getBounds().copy(), margin);
    }

    /**
     * Searches the index for entries in the region expanded by a margin.
     *
     * @param scanBounds Region to search in
     * @param margin     Margin for the search region
     * @return Entries within the region found
     */
    public ObjectList<T> searchNear(IntRect scanBounds, int margin) {
        IntRect scanAreaPlus2 = this.expand(scanBounds, margin);
        // A copy is passed so that the implementation cannot alter the area used for filtering.
        java.util.List<Item<T>> searchedItems = this.search(scanAreaPlus2.copy());
        ObjectList<T> result = new ObjectList<>(searchedItems.size());
        // extra filtering the found items
        for (int i = 0; i < searchedItems.size(); i++) {
            Item<T> item = searchedItems.get(i);
            // The search may return candidates by node overlap, so each result is filtered again
            // against the expanded area.
            if (scanAreaPlus2.intersects(item.bounds))
                result.add(item.value);

        }

        return result;
    }


    /**
     * Adds the items to the index.
     *
     * @param items The items to add.
     */
    public void insertItems(java.util.List<T> items) {
        java.util.List<Item<T>> itemsUb = new java.util.ArrayList<>();
        for (int ij = 0; ij < items.size(); ij++) {
            Item<T> newUbItem = new Item(items.get(ij));
            itemsUb.add(newUbItem);
        }
        this.insertAll(itemsUb);
    }

    public void insertArray(T[] items) {
        java.util.List<Item<T>> itemsUb = new java.util.ArrayList<>();
        for (int ij = 0; ij < items.length; ij++) {
            Item<T> newUbItem = new Item(items[ij]);
            itemsUb.add(newUbItem);
        }
        this.insertAll(itemsUb);
    }

    /**
     * Adds the element to the index.
     *
     * @param value The value
     */
    public void insert(T value) {
        Item<T> item = new Item(value);
        this.insert(item);
    }

    /**
     * Deletes the element from the index.
     *
     * @param value The value
     */
    public void remove(T value) {
        // Removal builds a new Item, so implementations must match by value or bounds, not by
        // identity.
        Item<T> item = new Item(value);
        this.remove(item);
    }
}
