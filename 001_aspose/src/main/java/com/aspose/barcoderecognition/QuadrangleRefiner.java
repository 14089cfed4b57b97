/*
 * Refines the four edge lines and corners of a detected barcode quadrangle, all held in a shared
 * DetectorState. refineCorners compares the absolute tilt with π/4 to choose one of two search
 * routines. The search fits the top, bottom, left and right edges to the extreme points of the
 * shapes' corner boxes. validateCorners then rebuilds one pair of edges from the other and undoes
 * that change if any corner falls outside the image. Last, each corner is recomputed as the
 * intersection of its two edges, and two reference segments from the top-left corner are stored.
 * computeAverages separately summarises the shape list into mean and total statistics.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.core.MathUtil;

class QuadrangleRefiner
{
	/**
	 * Writes mean fill ratio, mean confidence and total segment count into the state; with an
	 * empty shape list both means become NaN, because the double sums of 0 are divided by a size
	 * of 0.
	 */
	public static void computeAverages(DetectorState state)
	{
		int sumOfSegmentCount = 0;

		double sumOfFillRatio = 0;
		double sumOfCoherence = 0;
		double sumOfKind = 0;

		for(Shape2 shape : state.getShapes())
		{
			sumOfSegmentCount += shape.segmentCount;
			sumOfFillRatio += shape.fillRatio;
			sumOfCoherence += shape.confidence;
			sumOfKind += shape.kind * shape.segmentCount;
		}

		state.averageFillRatio = sumOfFillRatio / state.getShapes().size();
		state.averageConfidence = sumOfCoherence / state.getShapes().size();
		state.totalSegmentCount = sumOfSegmentCount;
	}

	/**
	 * Requires state.angle and the shape list to be set; every edge and corner field of the state
	 * is overwritten in place.
	 */
	public static void refineCorners(DetectorState state, int imgWidth, int imgHeight)
	{
		// A tilt above 45 degrees in either direction takes the diagonal search; for example an
		// angle of -1.0 rad has magnitude 1.0 > 0.785 and goes diagonal, while 0.5 rad goes
		// axis-aligned.
		if(Math.PI / 4 < MathUtil.abs(state.angle)) searchCornersDiagonal(state, imgWidth, imgHeight);
		else searchCornersAxis(state, imgWidth, imgHeight);

		// Validation may replace two edges, so the corners are intersected again afterwards from
		// whichever edges survived.
		validateCorners(state, imgWidth, imgHeight);

		//rectify edge
		Point[] tmpA;
		// The intersection is read back from the array slot and copied into the state's corner, so
		// the corner holds the result whatever the helper does with the array.
		tmpA = new Point[]{state.topLeft};
		GeometryUtil.intersectLines(state.top, state.left, tmpA);
		tmpA[0].set(state.topLeft);

		tmpA = new Point[]{state.topRight};
		GeometryUtil.intersectLines(state.top, state.right, tmpA);
		tmpA[0].set(state.topRight);

		tmpA = new Point[]{state.bottomLeft};
		GeometryUtil.intersectLines(state.bottom, state.left, tmpA);
		tmpA[0].set(state.bottomLeft);

		tmpA = new Point[]{state.bottomRight};
		GeometryUtil.intersectLines(state.bottom, state.right, tmpA);
		tmpA[0].set(state.bottomRight);

		//compute the reference lines through the top-left corner
		if(Math.PI / 4 < MathUtil.abs(state.angle))
		{
			// For steep tilts the roles of the two reference segments swap, so diagonalA follows
			// the left edge here and the top edge in the other branch.
			state.diagonalA = GeometryUtil.segmentBetween(state.topLeft.copy(), state.bottomLeft.copy());
			state.diagonalB = GeometryUtil.segmentBetween(state.topLeft.copy(), state.topRight.copy());
		}
		else
		{
			state.diagonalA = GeometryUtil.segmentBetween(state.topLeft.copy(), state.topRight.copy());
			state.diagonalB = GeometryUtil.segmentBetween(state.topLeft.copy(), state.bottomLeft.copy());
		}
	}

	/**
	 * Tentatively rebuilds one pair of edges with unit offsets and keeps the result only if the
	 * new quadrangle stays inside the image.
	 */
	public static void validateCorners(DetectorState state, int imgWidth, int imgHeight)
	{
		// Copies are taken because the corner objects themselves are overwritten in place below
		// and must be restorable.
		final Point oldTL = state.topLeft.copy();
		final Point oldTR = state.topRight.copy();
		final Point oldBL = state.bottomLeft.copy();
		final Point oldBR = state.bottomRight.copy();

		// Only the references are saved, which is enough because the align methods assign new
		// Segment objects rather than changing these ones.
		Segment oldTopLine = state.top;
		Segment oldBottomLine = state.bottom;
		Segment oldLeftLine = state.left;
		Segment oldRightLine = state.right;

		// Steep tilts rebuild left and right from the top edge, and shallow tilts rebuild top and
		// bottom from the left edge.
		if(Math.PI / 4 < MathUtil.abs(state.angle)) alignHorizontalCorners(state, 1, 1);
		else alignVerticalCorners(state, 1, 1);

		Point[] tmpA;
		tmpA = new Point[]{state.topLeft};
		GeometryUtil.intersectLines(state.top, state.left, tmpA);
		tmpA[0].set(state.topLeft);

		tmpA = new Point[]{state.topRight};
		GeometryUtil.intersectLines(state.top, state.right, tmpA);
		tmpA[0].set(state.topRight);

		tmpA = new Point[]{state.bottomLeft};
		GeometryUtil.intersectLines(state.bottom, state.left, tmpA);
		tmpA[0].set(state.bottomLeft);

		tmpA = new Point[]{state.bottomRight};
		GeometryUtil.intersectLines(state.bottom, state.right, tmpA);
		tmpA[0].set(state.bottomRight);

		// Seeded inverted (min at the image size, max at 0) so the first corner always replaces
		// the seeds; a corner at x = -3 gives outLeft = -3 and triggers the rollback.
		int outLeft = imgWidth;
		int outTop = imgHeight;
		int outRight = 0;
		int outBottom = 0;

		PointList points = new PointList();
		points.add(state.topLeft.copy());
		points.add(state.topRight.copy());
		points.add(state.bottomLeft.copy());
		points.add(state.bottomRight.copy());

		for(Point point : points)
		{
			outLeft = MathUtil.min(outLeft, point.getX());
			outTop = MathUtil.min(outTop, point.getY());
			outRight = MathUtil.max(outRight, point.getX());
			outBottom = MathUtil.max(outBottom, point.getY());
		}

		// corners left the image: restore the previous corners and edges
		if(outLeft < 0 || outTop < 0 || imgWidth < outRight || imgHeight < outBottom)
		{
			// set copies the receiver into its argument, so these lines write the saved corners
			// back into the state.
			oldTL.set(state.topLeft);
			oldTR.set(state.topRight);
			oldBL.set(state.bottomLeft);
			oldBR.set(state.bottomRight);

			state.top = oldTopLine;
			state.bottom = oldBottomLine;
			state.left = oldLeftLine;
			state.right = oldRightLine;
		}
	}

	/**
	 * Recomputes the left corners from the current edges, then replaces top and bottom with lines
	 * at the left edge's angle through points offset along the left edge from one corner toward
	 * the other.
	 */
	public static void alignVerticalCorners(DetectorState state, int shiftRight, int shiftDown)
	{
		Point tmp = new Point();

		Point[] pts = {state.bottomLeft};
		GeometryUtil.intersectLines(state.bottom, state.left, pts);
		pts[0].set(state.bottomLeft);

		pts = new Point[]{state.topLeft};
		GeometryUtil.intersectLines(state.top, state.left, pts);
		pts[0].set(state.topLeft);

		// The sign of the tilt decides which end the first offset is measured from and which edge
		// each new line becomes.
		if(state.angle < 0)
		{
			PointF pb = GeometryUtil.pointAtOffset(shiftRight, state.left, state.topLeft.copy(), state.bottomLeft.copy(), true);
			pb.copyTo(tmp);
			state.top = GeometryUtil.segmentThrough(state.left.getAngle(), tmp.copy());

			pb = GeometryUtil.pointAtOffset(shiftDown, state.left, state.bottomLeft.copy(), state.topLeft.copy(), true);
			pb.copyTo(tmp);
			state.bottom = GeometryUtil.segmentThrough(state.left.getAngle(), tmp.copy());
		}
		else
		{
			PointF pb = GeometryUtil.pointAtOffset(shiftRight, state.left, state.bottomLeft.copy(), state.topLeft.copy(), true);
			pb.copyTo(tmp);
			state.bottom = GeometryUtil.segmentThrough(state.left.getAngle(), tmp.copy());

			pb = GeometryUtil.pointAtOffset(shiftDown, state.left, state.topLeft.copy(), state.bottomLeft.copy(), true);
			pb.copyTo(tmp);
			state.top = GeometryUtil.segmentThrough(state.left.getAngle(), tmp.copy());
		}
	}

	/**
	 * Recomputes the top corners, then replaces left and right with lines at the top edge's angle
	 * through points offset along the top edge from each top corner toward the other.
	 */
	public static void alignHorizontalCorners(DetectorState state, int shiftRight, int shiftDown)
	{
		Point[] pts;

		pts = new Point[]{state.topLeft};
		GeometryUtil.intersectLines(state.top, state.left, pts);
		pts[0].set(state.topLeft);

		pts = new Point[]{state.topRight};
		GeometryUtil.intersectLines(state.top, state.right, pts);
		pts[0].set(state.topRight);

		Point tmp = GeometryUtil.pointAtOffset(shiftRight, state.top, state.topLeft.copy(), state.topRight.copy(), true).toPoint();

		state.left = GeometryUtil.segmentThrough(state.top.getAngle(), tmp.copy());

		GeometryUtil.pointAtOffset(shiftDown, state.top, state.topRight.copy(), state.topLeft.copy(), true).copyTo(tmp);
		state.right = GeometryUtil.segmentThrough(state.top.getAngle(), tmp.copy());
	}

	/**
	 * Does nothing when there are no shapes; otherwise each edge is replaced only by a candidate
	 * that intersects its reference side, and an edge with no such candidate keeps its previous
	 * value.
	 */
	public static void searchCornersDiagonal(DetectorState state, int imageWidth, int imageHeight)
	{
		if(state.getShapes().size() < 1) return;
		ObjectList<CornerBox> cornerBoxes = new ObjectList<CornerBox>();

		for(Shape2 shape : state.getShapes())
			cornerBoxes.add(shape.extra);

		// The image's left column and top row act as rulers: candidate lines are ranked by where
		// they cross them.
		Segment leftSide = new Segment(new Point(0, 0), new Point(0, imageHeight - 1));
		Segment topSide = new Segment(new Point(0, 0), new Point(imageWidth - 1, 0));

		//target boundary box
		PointF top_minY = new PointF(1E9F, 1E9F);
		// Sentinels of ±1E9 lose to any real crossing, so the first successful candidate is always
		// taken.
		PointF bottom_maxY = new PointF(-1E9F, -1E9F);
		PointF left_minX = new PointF(1E9F, 1E9F);
		PointF right_maxX = new PointF(-1E9F, -1E9F);

		//rough correction
		{
			int bottom_maxY_row = 0;
			int right_maxX_row = 0;

			//process top
			for(CornerBox cornerBox : cornerBoxes)
			{
				PointF pi = new PointF();
				// Top and bottom candidates run at the barcode angle through each box's top or
				// bottom point; the crossing with the smallest y on the left column wins the top,
				// the largest y wins the bottom.
				Segment candidateLine = GeometryUtil.segmentThrough(state.angle, cornerBox.top.copy());

				PointF[] tmpA;
				tmpA = new PointF[]{pi};
				boolean success = GeometryUtil.segmentsIntersect(candidateLine, leftSide, tmpA);
				tmpA[0].set(pi);
				// The comparison is strict, so among equal crossings the earliest box keeps the
				// edge.
				if(success && pi.getY() < top_minY.getY())
				{
					pi.set(top_minY);
					state.top = candidateLine;
				}

				candidateLine = GeometryUtil.segmentThrough(state.angle, cornerBox.bottom.copy());

				tmpA = new PointF[]{pi};
				success = GeometryUtil.segmentsIntersect(candidateLine, leftSide, tmpA);
				tmpA[0].set(pi);
				if(success && bottom_maxY.getY() < pi.getY())
				{
					pi.set(bottom_maxY);
					state.bottom = candidateLine;
				}
			}

			//find boundary box
			//process left
			Point.copyOf(cornerBoxes.get(0).left).copyTo(left_minX);

			// Finds the box with the smallest left x; bottom_maxY_row records its index, and the
			// left edge is fitted to that shape's leftmost point in each row.
			for(int i = 1; i < cornerBoxes.size(); i++)
			{
				CornerBox cornerBox = cornerBoxes.get(i);
				if(cornerBox.left.getX() < left_minX.getX())
				{
					bottom_maxY_row = i;
					Point.copyOf(cornerBox.left).copyTo(left_minX);
				}
			}

			//corres corner box
			PointList points = BarcodeRegionUtil.leftmostPerRow(state.getShapes().get(bottom_maxY_row));
			PointF pBest = new PointF(1E9F, 1E9F);

			for(Point point : points)
			{
				PointF pi = new PointF();
				// Left and right edges are perpendicular to the barcode angle and are ranked by
				// where they cross the top row.
				Segment candidateLine = GeometryUtil.segmentPerpendicular(state.angle, point.copy());

				PointF[] tmpA;
				tmpA = new PointF[]{pi};
				boolean success = GeometryUtil.segmentsIntersect(candidateLine, topSide, tmpA);
				tmpA[0].set(pi);
				if(success && pi.getX() < pBest.getX())
				{
					pi.set(pBest);
					state.left = candidateLine;
				}
			}

			//process right
			Point.copyOf(cornerBoxes.get(0).right).copyTo(right_maxX);
			// Same scan for the box reaching furthest right; right_maxX_row picks the shape whose
			// rightmost points per row become candidates.
			for(int i = 1; i < cornerBoxes.size(); i++)
			{
				CornerBox cornerBox = cornerBoxes.get(i);
				if(right_maxX.getX() < cornerBox.right.getX())
				{
					right_maxX_row = i;
					Point.copyOf(cornerBox.right).copyTo(right_maxX);
				}
			}

			//corres corner box
			points = BarcodeRegionUtil.rightmostPerRow(state.getShapes().get(right_maxX_row));

			pBest = new PointF(-1E9F, -1E9F);

			for(Point point : points)
			{
				PointF pi = new PointF();
				Segment candidateLine = GeometryUtil.segmentPerpendicular(state.angle, point.copy());

				PointF[] tmpA;
				tmpA = new PointF[]{pi};
				boolean success = GeometryUtil.segmentsIntersect(candidateLine, topSide, tmpA);
				tmpA[0].set(pi);
				// The largest crossing x on the top row wins, so the right edge lies at the
				// outermost point.
				if(success && pBest.getX() < pi.getX())
				{
					pi.set(pBest);
					state.right = candidateLine;
				}
			}
		}
	}

	/**
	 * Mirror of the diagonal search: left and right edges follow the barcode angle, and top and
	 * bottom are perpendicular to it.
	 */
	public static void searchCornersAxis(DetectorState state, int imageWidth, int imageHeight)
	{
		if(state.getShapes().size() < 1) return;
		ObjectList<CornerBox> cornerBoxes = new ObjectList<CornerBox>();
		for(Shape2 shape : state.getShapes())
			cornerBoxes.add(shape.extra);

		Segment leftSide = new Segment(new Point(0, 0), new Point(0, imageHeight - 1));
		Segment topSide = new Segment(new Point(0, 0), new Point(imageWidth - 1, 0));

		PointF top_minY = new PointF(1E9F, 1E9F);
		PointF bottom_maxY = new PointF(-1E9F, -1E9F);
		PointF left_minX = new PointF(1E9F, 1E9F);
		PointF right_maxX = new PointF(-1E9F, -1E9F);

		//rough correction
		{
			//process left-right
			for(CornerBox cornerBox : cornerBoxes)
			{
				PointF pi = new PointF();
				// For boxes whose left points cross the top row at x = 40 and then 25, the first
				// sets left_minX to 40 and the second replaces it with 25, so the left edge passes
				// through the second box.
				Segment candidateLine = GeometryUtil.segmentThrough(state.angle, cornerBox.left.copy());

				PointF[] pointFs;
				pointFs = new PointF[]{pi};
				boolean success = GeometryUtil.segmentsIntersect(candidateLine, topSide, pointFs);
				pointFs[0].set(pi);			//修改传进来的参数
				if(success && pi.getX() < left_minX.getX())
				{
					pi.set(left_minX);
					state.left = candidateLine;
				}

				candidateLine = GeometryUtil.segmentThrough(state.angle, cornerBox.right.copy());

				pointFs = new PointF[]{pi};
				success = GeometryUtil.segmentsIntersect(candidateLine, topSide, pointFs);
				pointFs[0].set(pi);
				// Mirrors the left test with the largest crossing x, and reuses pi because its
				// value was already stored in left_minX when needed.
				if(success && right_maxX.getX() < pi.getX())
				{
					pi.set(right_maxX);
					state.right = candidateLine;
				}
			}

			//find boundary box
			int top_minY_row = 0;
			int bottom_maxY_row = 0;

			//process top
			Point.copyOf(cornerBoxes.get(0).top).copyTo(top_minY);
			// Selects the box with the smallest top y; only that shape's topmost points per column
			// are tried as top-edge candidates.
			for(int i = 1; i < cornerBoxes.size(); i++)
			{
				CornerBox cornerBox = cornerBoxes.get(i);
				if(cornerBox.top.getY() < top_minY.getY())
				{
					top_minY_row = i;
					Point.copyOf(cornerBox.top).copyTo(top_minY);
				}
			}

			//corres corner box
			PointList points = BarcodeRegionUtil.topmostPerColumn(state.getShapes().get(top_minY_row));
			PointF pBest = new PointF(1E9F, 1E9F);

			for(Point point : points)
			{
				PointF pi = new PointF();
				Segment candidateLine = GeometryUtil.segmentPerpendicular(state.angle, point.copy());

				PointF[] tmpA;
				tmpA = new PointF[]{pi};
				boolean success = GeometryUtil.segmentsIntersect(candidateLine, leftSide, tmpA);
				tmpA[0].set(pi);
				// Ranked by crossing of the left column: the smallest y becomes the top edge.
				if(success && pi.getY() < pBest.getY())
				{
					pi.set(pBest);
					state.top = candidateLine;
				}
			}

			//process bottom
			Point.copyOf(cornerBoxes.get(0).bottom).copyTo(bottom_maxY);
			// The box with the largest bottom y supplies the bottom-edge candidates, and the
			// largest crossing y on the left column wins.
			for(int i = 1; i < cornerBoxes.size(); i++)
			{
				CornerBox cornerBox = cornerBoxes.get(i);
				if(bottom_maxY.getY() < cornerBox.bottom.getY())
				{
					bottom_maxY_row = i;
					Point.copyOf(cornerBox.bottom).copyTo(bottom_maxY);
				}
			}

			//corres corner box
			points = BarcodeRegionUtil.bottommostPerColumn(state.getShapes().get(bottom_maxY_row));

			pBest = new PointF(-1E9F, -1E9F);
			for(Point point : points)
			{
				PointF pi = new PointF();
				Segment candidateLine = GeometryUtil.segmentPerpendicular(state.angle, point.copy());

				PointF[] tmpA;
				tmpA = new PointF[]{pi};
				boolean success = GeometryUtil.segmentsIntersect(candidateLine, leftSide, tmpA);
				tmpA[0].set(pi);
				if(success && pBest.getY() < pi.getY())
				{
					pi.set(pBest);
					state.bottom = candidateLine;
				}
			}
		}
	}
}
