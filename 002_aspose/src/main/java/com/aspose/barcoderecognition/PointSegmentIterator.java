/*
 * Walks the integer points of a straight segment from one end point to the other with a
 * Bresenham-style error term. hasNext does the work: it stores the current point in the shared
 * currentPoint and then advances. nextPoint and next return that same object, which the next
 * hasNext overwrites, so callers must copy it to keep it and must call hasNext once before each
 * nextPoint. A segment yields one point more than its longer axis delta, and reset restarts it
 * from the saved end points.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class PointSegmentIterator implements PointIterator
{
	private int startX;

	private int endX;

	private int startY;

	private int endY;

	private int stepX;

	private int stepY;

	private int longDelta;

	private int shortDelta;

	private int stepIndex;

	private int currentX;

	private int currentY;

	private int axesSwapped;

	private int error;

	private Point2 currentPoint = new Point2();

	private Point2 start = new Point2();

	private Point2 end = new Point2();

	private void initialize(Point2 from, Point2 to)
	{
		startX = from.getX();
		endX = to.getX();

		startY = from.getY();
		endY = to.getY();

		currentPoint = new Point2(startX, startY);

		stepX = compareCoordinates(startX, endX);
		stepY = compareCoordinates(startY, endY);

		longDelta = Math.abs(startX - endX);
		shortDelta = Math.abs(startY - endY);

		stepIndex = 0;

		currentX = from.getX();
		currentY = from.getY();

		// make longDelta the delta along the major axis
		if (shortDelta > longDelta)
		{
			// Reuses error as scratch space to swap the deltas, so that later stepping always runs
			// along the longer axis.
			error = longDelta;
			longDelta = shortDelta;
			shortDelta = error;
			axesSwapped = 1;
		}
		else axesSwapped = 0;

		// Starting error is twice the minor delta minus the major delta. For (0,0) to (3,1) it is
		// 2 - 3 = -1, and the walk yields (0,0), (1,0), (2,1), (3,1).
		error = shortDelta + shortDelta - longDelta;
	}

	private static int compareCoordinates(int from, int to)
	{
		if (to > from)
			return 1;
		else if (to == from)
			return 0;
		else
			return -1;
	}

	PointSegmentIterator(int x1, int y1, int x2, int y2)
	{
		start = new Point2(x1, y1);
		end = new Point2(x2, y2);

		initialize(start.deepClone(), end.deepClone());
	}

	PointSegmentIterator(Point2 from, Point2 to)
	{
		from.cloneTo(start);
		to.cloneTo(end);

		initialize(from.deepClone(), to.deepClone());
	}

	@Override
	public Point2 nextPoint()
	{
		return currentPoint;
	}

	@Override
	public void remove()
	{
		throw new IllegalStateException();
	}

	@Override
	public boolean hasNext()
	{
		if (stepIndex <= longDelta)
		{
			currentPoint.setX(currentX);
			currentPoint.setY(currentY);

			// Each positive error takes one step on the minor axis, and the error drops by twice
			// the major delta. The major axis then always moves one step.
			while (error > 0)
			{
				if (axesSwapped == 1)
					currentX += stepX;
				else currentY += stepY;

				error -= (longDelta + longDelta);
			}


			if (axesSwapped == 1)
				currentY += stepY;
			else currentX += stepX;

			error += (shortDelta + shortDelta);

			stepIndex++;
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void reset()
	{
		initialize(start.deepClone(), end.deepClone());
	}

	@Override
	public Object next()
	{
		return nextPoint();
	}
}
