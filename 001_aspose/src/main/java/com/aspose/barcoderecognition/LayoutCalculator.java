/*
 * Fits geometry to detected barcode regions made of shapes. processAll runs refineOrientation on
 * each region: estimateOrientation accumulates an angle from the shapes, then computeSweep fits
 * lines along the two outer groups of shapes, and the region's angle is replaced by the closer
 * fitted angle when both lie near it. computeBounds separately picks a region's outermost edges,
 * derives its four corners and sets its top and left edge angles. Both computeBounds and
 * computeSweep first recompute each shape's rotated edges from the region's current orientation,
 * so computeBounds reflects whatever orientation the region holds when it is called.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class LayoutCalculator
{
	/**
	 * Refines orientation only; bounds and corners are left to a separate computeBounds call.
	 */
	public static void processAll(com.aspose.barcode.internal.collections.ObjectList<BarcodeRegion> regions, int imageWidth, int imageHeight)
	{
		Iterator enumerator = _Iterable.iterator(regions);
		while (enumerator.hasNext())
		{
			BarcodeRegion bc = (BarcodeRegion)enumerator.next();
			refineOrientation(bc, imageWidth, imageHeight);
		}
	}

	/**
	 * Picks the outer edges by where each shape's edge lines cross the image's left column (x = 0)
	 * or top row (y = 0). Left is the left edge crossing at the smallest y, right is the right
	 * edge crossing at the largest y, top is the top edge crossing at the smallest x, and bottom
	 * is the bottom edge crossing at the largest x.
	 */
	public static void computeBounds(BarcodeRegion barcode, int imageWidth, int imageHeight)
	{
		// compute outer border

		if (barcode.shapes.size() < 1)
		{
			// A region with no shapes keeps its previous edges, corners and angles.
			return;
		}

		Segment leftLine = new Segment(new Point(0, 0), new Point(0, imageHeight - 1));
		Segment topLine = new Segment(new Point(0, 0), new Point(imageWidth - 1, 0));

		// Sentinels of ±1e9 lie beyond any pixel coordinate on the reference lines, so the first
		// crossing found always replaces them.
		PointF firstHit = new PointF(1000000000f, 1000000000f);
		PointF lastHit = new PointF(-1000000000f, -1000000000f);
		PointF topHit = new PointF(1000000000f, 1000000000f);
		PointF bottomHit = new PointF(-1000000000f, -1000000000f);

		// compute rotated edges
		Iterator enumerator = _Iterable.iterator(barcode.shapes);
		while (enumerator.hasNext())
		{
			Shape shape = (Shape)enumerator.next();
			BarcodeRegionUtil.computeRotatedEdges(shape, barcode.orientation, imageWidth, imageHeight);
			BarcodeRegionUtil.computeWidthAnchor(shape, barcode.orientation, imageWidth, imageHeight);
		}

		barcode.shapes.compact();

		// Edges start as the first shape's and stay so for any side whose edges never meet the
		// reference line.
		barcode.top = barcode.shapes.get(0).top;
		barcode.left = barcode.shapes.get(0).left;
		barcode.bottom = barcode.shapes.get(0).bottom;
		barcode.right = barcode.shapes.get(0).right;

		enumerator = _Iterable.iterator(barcode.shapes);

		while (enumerator.hasNext())
		{
			Shape shape = (Shape)enumerator.next();
			boolean b = false;
			PointF gotcha = new PointF();
			// One-element array used as an out parameter. Its slot is reset to gotcha before every
			// call and the result is copied back, so each of the four tests reads its own
			// crossing.
			PointF [] ppfgotcha = new PointF[] { gotcha } ;
			b = GeometryUtil.intersectSegment(shape.left, leftLine, ppfgotcha);
			ppfgotcha[0].copyTo(gotcha);
			if (b && gotcha.getY() < firstHit.getY())
			{
				gotcha.copyTo(firstHit);
				barcode.left = shape.left;
			}

			ppfgotcha[0] = gotcha;
			b = GeometryUtil.intersectSegment(shape.right, leftLine, ppfgotcha);
			ppfgotcha[0].copyTo(gotcha);
			if (b && lastHit.getY() < gotcha.getY())
			{
				gotcha.copyTo(lastHit);
				barcode.right = shape.right;
			}

			ppfgotcha[0] = gotcha;
			b = GeometryUtil.intersectSegment(shape.top, topLine, ppfgotcha);
			ppfgotcha[0].copyTo(gotcha);
			if (b && gotcha.getX() < topHit.getX())
			{
				gotcha.copyTo(topHit);
				barcode.top = shape.top;
			}

			ppfgotcha[0] = gotcha;
			b = GeometryUtil.intersectSegment(shape.bottom, topLine, ppfgotcha);
			ppfgotcha[0].copyTo(gotcha);
			if (b && bottomHit.getX() < gotcha.getX())
			{
				gotcha.copyTo(bottomHit);
				barcode.bottom = shape.bottom;
			}
		}

		// corners from the intersections of the outer edges

		Point[] pgotcha = new Point[] { barcode.topLeft };
		// Corners are the crossings of adjacent chosen edges; for example, topLeft is where left
		// meets top.
		GeometryUtil.intersectSegmentPoint(barcode.left, barcode.top, pgotcha);
		pgotcha[0].copyTo(barcode.topLeft);

		pgotcha[0] = barcode.bottomLeft;
		GeometryUtil.intersectSegmentPoint(barcode.left, barcode.bottom, pgotcha);
		pgotcha[0].copyTo(barcode.bottomLeft);

		pgotcha[0] = barcode.topRight;
		GeometryUtil.intersectSegmentPoint(barcode.right, barcode.top, pgotcha);
		pgotcha[0].copyTo(barcode.topRight);

		pgotcha[0] = barcode.bottomRight;
		GeometryUtil.intersectSegmentPoint(barcode.right, barcode.bottom, pgotcha);
		pgotcha[0].copyTo(barcode.bottomRight);


		// calculate the measure of the angle formed by two edges

		if (Math.PI / 4 < com.aspose.barcode.internal.ms.System.MathUtil.abs(barcode.orientation))
		{
			// When |orientation| is above π/4 (45°), the top edge angle runs from topLeft to
			// topRight. At or below π/4, for example at orientation 0.2 rad, the roles swap and
			// topEdgeAngle is measured toward bottomLeft instead.
			barcode.topEdgeAngle = GeometryUtil.angleBetween(barcode.topLeft.copy(), barcode.topRight.copy());
			barcode.leftEdgeAngle = GeometryUtil.angleBetween(barcode.topLeft.copy(), barcode.bottomLeft.copy());
		}
		else
		{
			barcode.topEdgeAngle = GeometryUtil.angleBetween(barcode.topLeft.copy(), barcode.bottomLeft.copy());
			barcode.leftEdgeAngle = GeometryUtil.angleBetween(barcode.topLeft.copy(), barcode.topRight.copy());
		}
	}

	/**
	 * Precondition: at least one shape, because shapes.get(0) is read unconditionally;
	 * refineOrientation guarantees at least two. Results come back in left[0] and right[0], which
	 * start at the current orientation, but both branches overwrite them with a fitted line angle.
	 */
	protected static void computeSweep(BarcodeRegion barcode, int imageWidth, int imageHeight, int maxGap, double[] left, double[] right)
	{
		boolean b = false;

		left[0] = barcode.orientation;
		right[0] = barcode.orientation;

		Segment leftLine = new Segment(new Point(0, 0), new Point(0, imageHeight - 1));
		Segment topLine = new Segment(new Point(0, 0), new Point(imageWidth - 1, 0));

		Iterator enumerator = _Iterable.iterator(barcode.shapes);
		while (enumerator.hasNext())
		{
			Shape shape = (Shape)enumerator.next();
			BarcodeRegionUtil.computeRotatedEdges(shape,barcode.orientation, imageWidth, imageHeight);
			BarcodeRegionUtil.computeWidthAnchor(shape,barcode.orientation, imageWidth, imageHeight);
		}

		barcode.shapes.compact();

		// compute outer border

		if (Math.PI / 4 < com.aspose.barcode.internal.ms.System.MathUtil.abs(barcode.orientation))
		{
			// Above 45°, shapes are compared by where their left and right edges cross the image's
			// left column, using y values. The else branch uses top and bottom edges against the
			// top row, using x values.
			int firstHit = -1000000;
			Shape firstShape = barcode.shapes.get(0);	// left
			Shape lastShape = barcode.shapes.get(0);	// left

			b = false;
			Point ghotcha = new Point();

			Point [] pghotcha = new Point[] { ghotcha } ;


			b = GeometryUtil.intersectSegmentPoint(firstShape.left, leftLine, pghotcha);
			pghotcha[0].copyTo(ghotcha);

			if (b)
			{
				firstHit = ghotcha.getY();
			}

			// merge edges on the same straight line or its neighborhood (+/- maxGap pixels)

			Iterator innerEnumerator = _Iterable.iterator(barcode.shapes);
			while (innerEnumerator.hasNext())
			{
				Shape shape = (Shape)innerEnumerator.next();

				// A shape whose edge misses the reference line keeps -1000000, which is smaller
				// than any real crossing and so opens a new group.
				int currentHit = -1000000;

				// what if the first shape is too small compared to other shapes
				int shapeSize = (com.aspose.barcode.internal.ms.System.MathUtil.max(maxGap, (int)firstShape.extent));

				pghotcha[0] = ghotcha;
				b = GeometryUtil.intersectSegmentPoint(shape.left, leftLine, pghotcha);
				pghotcha[0].copyTo(ghotcha);
				if (b)
				{
					currentHit = ghotcha.getY();
				}

				// Groups shapes whose crossings lie within shapeSize of the running hit and keeps
				// the group with the smallest y; firstShape opens that group and lastShape is its
				// last member. Example with shapeSize 5 and hits 100, 102, 80, 120: 100 stays, 102
				// is within 5, so lastShape moves and firstHit becomes 102; 80 is at least 5
				// smaller and restarts the group; 120 is at least 5 larger and is skipped.
				if (currentHit + shapeSize <= firstHit && currentHit < firstHit)
				{
					firstHit = currentHit;
					firstShape = shape;
					lastShape = shape;
				}
				else if (firstHit + shapeSize <= currentHit && firstHit < currentHit)
				{
					//do nothing
				}
				else
				{
					lastShape = shape;
					firstHit = currentHit;
				}
			}

			int lastHit = -1000000;
			Shape firstShape2 = barcode.shapes.get(0);	// right
			Shape	lastShape2 = barcode.shapes.get(0);	// right
			pghotcha[0] = ghotcha;
			b = GeometryUtil.intersectSegmentPoint(firstShape2.right, leftLine, pghotcha);
			pghotcha[0].copyTo(ghotcha);

			if (b)
			{
				lastHit = ghotcha.getY();
			}

			// merge edges on the same straight line or its neighborhood (+/- maxGap pixels)
			innerEnumerator = _Iterable.iterator(barcode.shapes);
			while (innerEnumerator.hasNext())
			{
				Shape shape = (Shape)innerEnumerator.next();

				int currentHit = -1000000;

				// what if the first shape is too small compared to other shapes
				int shapeSize = (com.aspose.barcode.internal.ms.System.MathUtil.max(maxGap, (int)firstShape2.extent));

				pghotcha[0] = ghotcha;
				b = GeometryUtil.intersectSegmentPoint(shape.right, leftLine, pghotcha);
				pghotcha[0].copyTo(ghotcha);
				if (b)
				{
					currentHit = ghotcha.getY();
				}

				// Mirror of the loop above: keeps the group of right-edge crossings with the
				// largest y, with firstShape2 opening it and lastShape2 as its last member.
				if (lastHit + shapeSize <= currentHit && lastHit < currentHit)
				{
					lastHit = currentHit;
					firstShape2 = shape;
					lastShape2 = shape;
				}
				else if (currentHit + shapeSize <= lastHit && currentHit < lastHit)
				{
					//do nothing
				}
				else
				{
					lastShape2 = shape;
					lastHit = currentHit;
				}
			}

			// The left fit runs from the top-left corner of its group's first shape to the
			// bottom-left corner of its last shape; the right fit does the same with the right
			// corners.
			Segment firstLine = new Segment(firstShape.topLeft.copy(), lastShape.bottomLeft.copy());
			Segment lastLine = new Segment(firstShape2.topRight.copy(), lastShape2.bottomRight.copy());

			left[0] = GeometryUtil.angleOf(firstLine.getDirection());
			right[0] = GeometryUtil.angleOf(lastLine.getDirection());
		}
		else
		{
			int firstHit = -1000000;
			Shape firstShape = barcode.shapes.get(0);
			Shape lastShape = barcode.shapes.get(0);
			b = false;
			Point ghotcha = new Point();

			Point[] pghotcha = new Point[] { ghotcha };
			// Same grouping as above on x crossings of the top row: the first pass keeps the
			// top-edge group with the smallest x, and the second keeps the bottom-edge group with
			// the largest x.
			b = GeometryUtil.intersectSegmentPoint(firstShape.top, topLine, pghotcha);
			pghotcha[0].copyTo(ghotcha);
			if (b)
			{
				firstHit = ghotcha.getX();
			}

			// merge edges on the same straight line or its neighborhood (+/- maxGap pixels)

			Iterator innerEnumerator = _Iterable.iterator(barcode.shapes);
			while (innerEnumerator.hasNext())
			{
			Shape shape = (Shape)innerEnumerator.next();

				int currentHit = -1000000;

				// what if the first shape is too small compared to other shapes
				int shapeSize = (com.aspose.barcode.internal.ms.System.MathUtil.max(maxGap, (int)firstShape.extent));

				pghotcha[0] = ghotcha;
				b = GeometryUtil.intersectSegmentPoint(shape.top, topLine, pghotcha);
				pghotcha[0].copyTo(ghotcha);
				if (b)
				{
					currentHit = ghotcha.getX();
				}

				if (currentHit + shapeSize <= firstHit && currentHit < firstHit)
				{
					firstHit = currentHit;
					firstShape = shape;
					lastShape = shape;
				}
				else if (firstHit + shapeSize <= currentHit && firstHit < currentHit)
				{
					//do nothing
				}
				else
				{
					lastShape = shape;
					firstHit = currentHit;
				}
			}

			int lastHit = -1000000;
			Shape firstShape2 = barcode.shapes.get(0);
			Shape lastShape2 = barcode.shapes.get(0);
			pghotcha[0] = ghotcha;
			b = GeometryUtil.intersectSegmentPoint(firstShape2.bottom, topLine, pghotcha);
			pghotcha[0].copyTo(ghotcha);
			if (b)
			{
				lastHit = ghotcha.getX();
			}

			// merge edges on the same straight line or its neighborhood (+/- maxGap pixels)
			innerEnumerator = _Iterable.iterator(barcode.shapes);
			while (innerEnumerator.hasNext())
			{
			Shape shape = (Shape)innerEnumerator.next();

				int currentHit = -1000000;

				// what if the first shape is too small compared to other shapes
				int shapeSize = (com.aspose.barcode.internal.ms.System.MathUtil.max(maxGap, (int)firstShape2.extent));

				pghotcha[0] = ghotcha;
				b = GeometryUtil.intersectSegmentPoint(shape.bottom, topLine, pghotcha);
				pghotcha[0].copyTo(ghotcha);
				if (b)
				{
					currentHit = ghotcha.getX();
				}

				if (lastHit + shapeSize <= currentHit && lastHit < currentHit)
				{
					lastHit = currentHit;
					firstShape2 = shape;
					lastShape2 = shape;
				}
				else if (currentHit + shapeSize <= lastHit && currentHit < lastHit)
				{
					//do nothing
				}
				else
				{
					lastShape2 = shape;
					lastHit = currentHit;
				}
			}

			// In this branch, the fits join top corners for the first group and bottom corners for
			// the second.
			Segment firstLine = new Segment(firstShape.topLeft.copy(), lastShape.topRight.copy());
			Segment lastLine = new Segment(firstShape2.bottomLeft.copy(), lastShape2.bottomRight.copy());

			left[0] = GeometryUtil.angleOf(firstLine.getDirection());
			right[0] = GeometryUtil.angleOf(lastLine.getDirection());
		}
	}

	protected static void estimateOrientation(BarcodeRegion barcode)
	{
		// Both accumulators restart at zero, so any earlier orientation is discarded. sweepStep
		// receives the running values plus π for each shape, and its outputs are kept only when it
		// returns true.
		barcode.orientation = 0d;
		barcode.orientationSum = 0d;

		Iterator enumerator = _Iterable.iterator(barcode.shapes);
		while (enumerator.hasNext())
		{
			Shape shape = (Shape)enumerator.next();
			double dsteamedClam = 0.0;
			double tasteClam = 0.0;
			double [] pdsteamedClam = new double[] { dsteamedClam } ;
			double [] ptasteClam = new double[] { tasteClam } ;
			boolean b = GeometryUtil.sweepStep(shape.center, shape.extent,barcode.orientation,barcode.orientationSum, Math.PI, pdsteamedClam, ptasteClam);

			dsteamedClam = pdsteamedClam[0];
			tasteClam = ptasteClam[0];

			if (b)
			{
				barcode.orientation = dsteamedClam;
				barcode.orientationSum = tasteClam;
			}
		}
	}

	public static void refineOrientation(BarcodeRegion barcode, int imageWidth, int imageHeight)
	{
		int maxGap = 5;
		double maxAnglesDiff = Math.PI / 12;	// 15 degrees

		estimateOrientation(barcode);

		// estimateOrientation has already run, so regions with 0 or 1 shapes keep its estimate
		// without refinement.
		if (barcode.shapes.size() < 2)
		{
			return;
		}

		double dmystified = 0.0;
		double tmystified = 0.0;
		// computeSweep writes its left fitted angle into ptmystified, which is read back into
		// dmystified, and its right angle into pdmystified, which is read back into tmystified.
		double [] ptmystified = new double[] { dmystified } ;
		double [] pdmystified = new double[] { tmystified } ;
		computeSweep(barcode,imageWidth, imageHeight,maxGap, ptmystified, pdmystified);

		dmystified = ptmystified[0];
		tmystified = pdmystified[0];
		// refine global angle

		double dmysteriousPrey = GeometryUtil.angleDifference(barcode.orientation,dmystified);
		double tmysteriousPrey = GeometryUtil.angleDifference(barcode.orientation,tmystified);

		// Both fitted angles must lie within π/12 (15°) of the estimate, and then the nearer one
		// wins. Example: differences of 0.02 and 0.20 rad pass (0.20 ≤ 0.262) and the left angle
		// is taken; differences of 0.02 and 0.30 fail and the estimate stays.
		if (com.aspose.barcode.internal.ms.System.MathUtil.max(dmysteriousPrey, tmysteriousPrey) <= maxAnglesDiff)
		{
			barcode.orientation = dmysteriousPrey < tmysteriousPrey ? dmystified : tmystified;
		}

	}
}
