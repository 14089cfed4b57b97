package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.spatial.Locatable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items placed by a point, found by their distance from a point: a search gives the items whose
 * location lies strictly within the radius, in the order the items were given. Removed items are
 * no longer found.
 */
public class SpatialIndex<T extends Locatable>
{
    private final List<T> items;

    public SpatialIndex(Collection<? extends T> items)
    {
        this.items = new ArrayList<T>(items);
    }

    public boolean contains(T item)
    {
        return items.contains(item);
    }

    public boolean remove(T item)
    {
        return items.remove(item);
    }

    public List<T> findWithin(double x, double y, double radius)
    {
        List<T> result = new ArrayList<T>();
        double limit = radius * radius;
        for (int i = 0; i < items.size(); i++)
        {
            Point p = items.get(i).getLocation();
            double dx = p.getX() - x;
            double dy = p.getY() - y;
            if (dx * dx + dy * dy < limit)
            {
                result.add(items.get(i));
            }
        }
        return result;
    }

    public List<T> findWithin(Point center, double radius)
    {
        return findWithin(center.getX(), center.getY(), radius);
    }

    /**
     * The items near another item's location (the item itself too, while it is in the index).
     */
    public List<T> findWithin(Locatable center, double radius)
    {
        return findWithin(center.getLocation(), radius);
    }

    public List<T> query(PointF center, float radius)
    {
        return findWithin(center.getX(), center.getY(), radius);
    }
}
