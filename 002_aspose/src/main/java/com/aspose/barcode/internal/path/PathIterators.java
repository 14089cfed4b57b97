package com.aspose.barcode.internal.path;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * One edge of an outline, its points in order from the line's start to its end, walked from
 * either end. Both walks support remove, which drops the point from the edge (the line shapes
 * cut an edge back to where their cap crosses it).
 */
public class PathIterators
{
	private final List<PathPoint> points;

	PathIterators(List<PathPoint> points) {
		this.points = points;
	}

	public Iterator<PathPoint> fromStart() {
		return points.iterator();
	}

	public Iterator<PathPoint> fromEnd() {
		final ListIterator<PathPoint> iter = points.listIterator(points.size());
		return new Iterator<PathPoint>() {
			@Override
			public boolean hasNext() {
				return iter.hasPrevious();
			}

			@Override
			public PathPoint next() {
				return iter.previous();
			}

			@Override
			public void remove() {
				iter.remove();
			}
		};
	}

	public Iterator<PathPoint> getStart() {
		return fromStart();
	}

	public Iterator<PathPoint> getEnd() {
		return fromEnd();
	}
}
