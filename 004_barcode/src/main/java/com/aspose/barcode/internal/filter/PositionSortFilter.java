/*
 * Sorts a copy of the results into reading order by their geometry. decode sorts with
 * PositionComparator, which checks the listener for abort on every comparison.
 * CoordinateComparator offers a plain ordering by center y, then center x. ComparatorBase holds
 * the abort check and the corner-average center that both comparators use.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.codetables.DecodeStage;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
* Sorts decode results by their position
*/
public class PositionSortFilter extends DecodeStage
{
	/**
	 * Returns a copy of the results sorted by their position within the image.
	 * 
	 * @param   results Decoding results
	 * @return Decoding results
	 */
	@Override
	public List<DecodeResult> decode(List<DecodeResult> results)
	{
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		result.addAll(results);
		// Collections.sort is stable, so results that compare equal keep their input order, and
		// the input list itself is not reordered.
		Collections.sort(result, new PositionComparator(getListener()));
		return result;
	}

	/**
	* Implements comparison functor that compares DecodeResults by their location within image
	*/
	public static class PositionComparator extends ComparatorBase implements Comparator<DecodeResult>
	{
		public PositionComparator(AbortCheck aContext)
		{
			super(aContext);
		}

		@Override
		public final int compare(DecodeResult x, DecodeResult y)
		{
			context.shouldAbort(true);
			PointInt cx = centerOf(x.geometry);
			PointInt cy = centerOf(y.geometry);

			IntRect camb = x.geometry.getBounds();
			IntRect cbmb = y.geometry.getBounds();
			// If one result's bounds lie entirely above the other's, that result comes first
			// whatever its x, so rows separated by a vertical gap are ordered top to bottom.
			if (camb.getBottom() < cbmb.getY())
			{
				return -1;
			}
			if (cbmb.getBottom() < camb.getY())
			{
				return 1;
			}

			// When the bounds overlap vertically, the comparison uses the axis on which the
			// centers differ more. Example: centers (10,50) and (200,60) give dx 190 > dy 10, so
			// they are ordered by x and the first comes first.
			if (MathUtil.abs(cx.getX() - cy.getX()) < MathUtil.abs(cx.getY() - cy.getY()))
			{
				return Int32Helper.compare(cx.getY(), cy.getY());
			}
			return Int32Helper.compare(cx.getX(), cy.getX());
		}
	}

	/**
	* Implements comparison functor that compares DecodeResults by their y coordinate
	*/
	public static class CoordinateComparator extends ComparatorBase implements Comparator<DecodeResult>
	{
		public CoordinateComparator(AbortCheck aContext)
		{
			super(aContext);
		}

		@Override
		public final int compare(DecodeResult x, DecodeResult y)
		{
			context.shouldAbort(true);
			PointInt cx = centerOf(x.geometry);
			PointInt cy = centerOf(y.geometry);

			// Centers are compared by y, then by x, and identical centers compare as 0.
			if (cx.getY() != cy.getY())
			{
				return Int32Helper.compare(cx.getY(), cy.getY());
			}
			if (cx.getX() != cy.getX())
			{
				return Int32Helper.compare(cx.getX(), cy.getX());
			}
			return 0;
		}
	}

	public static class ComparatorBase
	{
		public AbortCheck context;

		public ComparatorBase(AbortCheck aContext)
		{
			this.context = aContext;
		}

		public static PointInt centerOf(Corners geometry)
		{
			// The center is the integer average of the four corners, truncated by int division.
			// Example: x values 0, 10, 11, 0 sum to 21, which gives 5.
			int cx = (geometry.topLeft.getX() + geometry.topRight.getX() + geometry.bottomRight.getX() + geometry.bottomLeft.getX()) 
					/ 4;
			int cy = (geometry.topLeft.getY() + geometry.topRight.getY() + geometry.bottomRight.getY() + geometry.bottomLeft.getY()) 
					/ 4;

			return new PointInt(cx, cy);
		}
	}
}
