package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.List;

// Spatial index that associates items with their points.
public abstract class SpatialIndex<T extends Located>
{
    // Finds the entries whose points lie within the rectangle
    public abstract List<Entry<T>> query(IntRect query);

    // Collects all entries
    public abstract List<Entry<T>> entries();

    // Inserts entries in bulk without duplication checks
    public abstract void rebuild(List<Entry<T>> items);

    // Incrementally insert single entry, not checking for dups
    public abstract void add(Entry e);

    // Incrementally remove a single entry
    public abstract void remove(Entry e);

    public abstract void clear();

    // Square bounds enclosing a circle of the given radius around the center.
    public IntRect boundsAround(PointInt center, double radius)
    {
        // The box is one pixel wider on every side than the rounded-up radius. Example: center
        // (10,10) with radius 1.5 gives the box x=7, y=7, width 6, height 6.
        int radiusInt = (int) MathUtil.ceiling(radius);
        int x = center.getX() - radiusInt - 1;
        int y = center.getY() - radiusInt - 1;
        return new IntRect(x, y, 2 * radiusInt + 2, 2 * radiusInt + 2);
    }


    // Average point of the entries, rounded to integer coordinates.
    public PointInt centroid(List<Entry<T>> entries)
    {
        // Int sums can overflow for many entries or large coordinates. An empty list divides by
        // zero, which gives NaN, and casting NaN to int yields 0.
        int sumX = 0;
        int sumY = 0;

        for (int i = 0; i < entries.size(); i++)
        {
            sumX += entries.get(i).point.getX();
            sumY += entries.get(i).point.getY();
        }

        double avgX = (double) sumX / entries.size();
        double avgY = (double) sumY / entries.size();

        // Adding 0.5 and truncating rounds half up only for non-negative averages; negative
        // averages round toward zero.
        return new PointInt((int) (avgX + 0.5), (int) (avgY + 0.5));
    }


    // Finds the entry point closest to the centroid.
    public PointInt nearestPoint(List<Entry<T>> entries)
    {
        // The result is always one of the entries' own points, never the raw centroid, so the
        // caller can split on an existing point. An empty list throws in get(0).
        PointInt centroid = centroid(entries);
        PointInt best = entries.get(0).point;
        int bestDist = (centroid.getX() - best.getX()) * (centroid.getX() - best.getX()) +
                (centroid.getY() - best.getY()) * (centroid.getY() - best.getY());

        for (int i = 0; i < entries.size(); i++)
        {
            PointInt curPoint = entries.get(i).point;
            int dist = (centroid.getX() - curPoint.getX()) * (centroid.getX() - curPoint.getX()) +
                    (centroid.getY() - curPoint.getY()) * (centroid.getY() - curPoint.getY());
            // With the strict less-than, the first entry found at the minimal distance wins ties.
            if (dist < bestDist)
            {
                bestDist = dist;
                best = curPoint;
            }
        }
        return best;
    }

    public List<T> values()
    {
        List<Entry<T>> coll = entries();
        List<T> data = new ArrayList<T>(coll.size());
        for (int i = 0; i < coll.size(); i++)
        {
            data.add(coll.get(i).item);
        }
        return data;
    }

    // Search for every item that is within a radius of a single point.
    // A search with radius 0 will return any data at that point.
    public List<T> searchRadius(PointInt center, double radius)
    {
        List<T> correct = new ArrayList<T>();

        IntRect boundingBox = boundsAround(center, radius);

        // The square box can include corner points outside the circle; the distance test below
        // removes them.
        List<Entry<T>> bbResponse = query(boundingBox); // Run fast search first (it may return false positives)

        // Checking squared distances avoids a square root. Points exactly on the circle count as
        // inside.
        double lsq = radius * radius;   // Compare squared lengths

        for (int i = 0; i < bbResponse.size(); i++)
        {
            PointInt testPoint = ((Entry) (bbResponse.get(i))).point;
            int dx = center.getX() - testPoint.getX();
            int dy = center.getY() - testPoint.getY();

            if (dx * dx + dy * dy <= lsq)
            {
                correct.add(bbResponse.get(i).item);
            }
        }

        return correct;
    }


    public List<T> searchRadius(T item, double radius)
    {
        return searchRadius(item.getPoint(), radius);
    }

    public boolean contains(T item)
    {
        // Radius 2 is enough because only entries at exactly the item's point can match; matching
        // uses the item's equals.
        IntRect query = boundsAround(item.getPoint(), 2);

        List<Entry<T>> corrected = query(query);

        for (int i = 0; i < corrected.size(); i++)
        {
            if (item.equals(corrected.get(i).item))
            {
                return true;
            }
        }

        return false;
    }


    public void addAll(List<T> newTs)
    {

        List<Entry<T>> newEntries = new ArrayList<Entry<T>>();
        for (int i = 0; i < newTs.size(); i++)
        {
            newEntries.add(new Entry<T>(newTs.get(i)));
        }

        // rebuild merges into an existing tree rather than replacing it.
        rebuild(newEntries);
    }

    public void addAll(T[] newTs)
    {
        List<Entry<T>> newEntries = new ArrayList<Entry<T>>();

        for (int i = 0; i < newTs.length; i++)
        {
            newEntries.add(new Entry<T>(newTs[i]));
        }

        rebuild(newEntries);
    }

    // Single add
    public void add(T item)
    {
        add(new Entry<T>(item));
    }

    public void insert(T item)
    {
        add(item);
    }

    // Single remove
    public void remove(T item)
    {
        // A fresh Entry is built from the item's current point, so removal succeeds only if that
        // point has not changed since the item was added.
        remove(new Entry<T>(item));
    }
}
