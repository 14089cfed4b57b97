/*
 * Keeps Candidate objects in a QuadTree2 so they can be found by area or point. Each candidate is
 * wrapped in an Entry holding a copy of its sample's bounding rectangle; the first add builds the
 * tree from those entries and later adds insert into it. search(Corners) asks the tree for entries
 * near the area's bounds and keeps only those that GeometryUtil.overlaps accepts with 0.5, and the
 * point and candidate searches build on it. Before any add the index is null and searches return
 * an empty list.
 */
package com.aspose.barcode.internal.threshold;

import java.util.ArrayList;
import java.util.List;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.Bounded;
import com.aspose.barcode.internal.spatial.QuadTree2;

public class CandidateIndex<T extends Candidate>
{
	/**
	 * Null until the first add; search and clear check for that instead of an empty tree existing.
	 */
	public QuadTree2<Entry> index = null;

	public CandidateIndex(List<T> candidates)
	{
		this.add(candidates);
	}

	public CandidateIndex(T[] candidates)
	{
		this.add(candidates);
	}

	public CandidateIndex()
	{
	}

    public List<Entry> wrapAll(T[] candidates)
    {
        List<Entry> entries = new ArrayList<Entry>();
        for (T c : candidates)
            entries.add(new Entry(c));

        return entries;
    }
    
    public List<Entry> wrapObjects(Object[] candidates)
    {
        List<Entry> entries = new ArrayList<Entry>();
        for (Object c : candidates)
            entries.add(new Entry((T)c));

        return entries;
    }
    
    public List<T> search(Corners area) {
        if (index == null)
        {
            return new ArrayList<T>();
        }

        IntRect bounds = area.getBounds().copy();
        List<Entry> found = index.searchNear(bounds, 1);
        List<T> result = new ArrayList<T>();
        for (Entry entry : found)
        {
            if (GeometryUtil.overlaps(area, entry.item.getSample(), 0.5))
                result.add(entry.item);
        }
		return result;
	}

	public List<T> search(PointInt location)
	{
		List<T> resulted;
		// Queries a one-pixel quad anchored at location, then drops tree hits whose sample does
		// not contain the point itself.
		resulted = this.search(new Corners(location, new PointInt(location.getX() + 1, location.getY()),
						new PointInt(location.getX() + 1, location.getY() + 1), new PointInt(location.getX(), location.getY())));
		List<T> actual = new ArrayList<T>();
		for (T candidate : resulted)
		{
			if (GeometryUtil.containsPoint(candidate.getSample(), location))
				actual.add(candidate);
		}
		return actual;
	}

	public List<T> search(T candidate)
	{
		return this.search(candidate.getSample());
	}
	
	public void clear()
	{
		if (index != null)
			index.clear();
	}
	
	/**
	 * toArray returns Object[], so this goes through add(Object[]) and wrapObjects with an
	 * unchecked cast per element.
	 */
	public void add(List<T> candidates)
	{
		this.add(candidates.toArray());
	}

	public void add(T[] candidates)
	{
        List<Entry> entries = wrapAll(candidates);

        if (index == null)
        {
            index = new QuadTree2<Entry>(entries);
        }
        else
        {
            index.insertItems(entries);
        }
	}
	
	public void add(Object[] candidates)
	{
	        List<Entry> entries = wrapObjects(candidates);

	        if (index == null)
	        {
	            index = new QuadTree2<Entry>(entries);
	        }
	        else
	        {
	            index.insertItems(entries);
	        }
	}

    /**
     * bounds is filled once in the constructor, so moving a candidate's sample later does not move
     * its entry in the tree.
     */
    public class Entry implements Bounded
    {
        public Entry(T candidate)
        {
        	item = candidate;
        	candidate.getSample().getBounds().copyTo(bounds);
        }

        public final T item;
        public final IntRect bounds = new IntRect();

        @Override
        public IntRect getBounds()
        {
            return bounds;
        }
    }

}
