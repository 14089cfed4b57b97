/*
 * Fits a four-sided outline around a ContourGroup, changing that group in place. updateCentroid
 * stores the mean of the shapes' whiteRatio and scoreRatio in originX and originY, and the summed
 * stripCount in scale. fitCorners picks the border lines, refines them, and writes back the four
 * corners, width and height. When the absolute group angle exceeds pi/4, the search runs along
 * rows (searchSideExtremes) and the refinement rebuilds from the top line (computeTopCorners);
 * otherwise the search runs along columns and the refinement rebuilds from the left line. The
 * corner fields must be non-null, since they are copied and written into.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;

class QuadrilateralFitter {
	/// <summary>
	/// Calculates the centroid coordinates of the contour points
	/// </summary>
	public static void updateCentroid(ContourGroup contours) {
		// Example: shapes with stripCount 10 and 5 and whiteRatio 2 and 4 give scale 15 and
		// originX 3; the origin is a plain mean over shapes, not weighted by strips.
		int totalPoints = 0;
		double centroidX = 0;
		double centroidY = 0;
		double density = 0;
		for (Shape shape : contours.getContours()) {
			totalPoints = totalPoints + shape.stripCount;
			centroidX = centroidX + shape.whiteRatio;
			centroidY = centroidY + shape.scoreRatio;
			density = density + (shape.type * shape.stripCount);
		}
		// With no shapes both divisions are 0.0 by 0, so the origins become NaN while scale stays
		// 0.
		centroidX = centroidX / contours.getContours().size();
		centroidY = centroidY / contours.getContours().size();
		contours.scale = totalPoints;
		contours.originX = centroidX;
		contours.originY = centroidY;
	}

	/// <summary>
	/// Finds the extreme corner points and lines of the quadrilateral
	/// </summary>
	public static void fitCorners(ContourGroup contours, int imgWidth, int imgHeight) {
		// 0.7853981633974483 is pi/4: steeper groups take their top and bottom lines from shape
		// bounds along the angle and their side lines from row extremes, while shallower groups do
		// the reverse.
		if (0.7853981633974483 < Math.abs(contours.angle)) {
			searchSideExtremes(contours, imgWidth, imgHeight);
		} else {
			searchTopExtremes(contours, imgWidth, imgHeight);
		}
		// Refinement runs before the intersections below, so the final corners come from the
		// refined lines, or from the saved ones when refinement is rolled back.
		refineCorners(contours, imgWidth, imgHeight);
		// The one-element array is an out parameter seeded with the corner itself; whatever it
		// holds afterwards is copied into that same Point2, so the group's corner objects are
		// updated in place rather than replaced.
		Point2[] intersectionPtr = new Point2[1];
		intersectionPtr[0] = contours.topLeft;
		GeometryUtil.intersectPoint(contours.topLine, contours.leftLine, intersectionPtr);
		intersectionPtr[0].copyTo(contours.topLeft);
		{
			intersectionPtr[0] = contours.topRight;
			GeometryUtil.intersectPoint(contours.topLine, contours.rightLine, intersectionPtr);
			intersectionPtr[0].copyTo(contours.topRight);
		}
		{
			intersectionPtr[0] = contours.bottomLeft;
			GeometryUtil.intersectPoint(contours.bottomLine, contours.leftLine, intersectionPtr);
			intersectionPtr[0].copyTo(contours.bottomLeft);
		}
		{
			intersectionPtr[0] = contours.bottomRight;
			GeometryUtil.intersectPoint(contours.bottomLine, contours.rightLine, intersectionPtr);
			intersectionPtr[0].copyTo(contours.bottomRight);
		}
		// For steep groups width is measured down the left edge and height along the top edge, the
		// reverse of the shallow case.
		if (0.7853981633974483 < Math.abs(contours.angle)) {
			contours.width = GeometryUtil.pointDistance(contours.topLeft.copy(), contours.bottomLeft.copy());
			contours.height = GeometryUtil.pointDistance(contours.topLeft.copy(), contours.topRight.copy());
		} else {
			contours.width = GeometryUtil.pointDistance(contours.topLeft.copy(), contours.topRight.copy());
			contours.height = GeometryUtil.pointDistance(contours.topLeft.copy(), contours.bottomLeft.copy());
		}
	}

	/// <summary>
	/// Refines corner points and lines
	/// </summary>
	public static void refineCorners(ContourGroup contours, int imgW, int imgH) {
		// Corners are copied because the intersections below overwrite these Point2 objects in
		// place; lines are kept by reference, which is enough because the compute methods only
		// reassign the line fields.
		Point2 oldTopLeft = contours.topLeft.copy();
		Point2 oldTopRight = contours.topRight.copy();
		Point2 oldBottomLeft = contours.bottomLeft.copy();
		Point2 oldBottomRight = contours.bottomRight.copy();
		Line oldTopLine = contours.topLine;
		Line oldBottomLine = contours.bottomLine;
		Line oldLeftLine = contours.leftLine;
		Line oldRightLine = contours.rightLine;
		// The branch is the reverse of the search in fitCorners: steep groups rebuild the left and
		// right lines from the top line, shallow ones rebuild the top and bottom lines from the
		// left line, and both are passed 1 for the image size.
		if (0.7853981633974483 < Math.abs(contours.angle)) {
			computeTopCorners(contours, 1, 1);
		} else {
			computeSideCorners(contours, 1, 1);
		}
		Point2[] intersectionPtr = new Point2[1];
		intersectionPtr[0] = contours.topLeft;
		GeometryUtil.intersectPoint(contours.topLine, contours.leftLine, intersectionPtr);
		intersectionPtr[0].copyTo(contours.topLeft);
		{
			intersectionPtr[0] = contours.topRight;
			GeometryUtil.intersectPoint(contours.topLine, contours.rightLine, intersectionPtr);
			intersectionPtr[0].copyTo(contours.topRight);
		}
		{
			intersectionPtr[0] = contours.bottomLeft;
			GeometryUtil.intersectPoint(contours.bottomLine, contours.leftLine, intersectionPtr);
			intersectionPtr[0].copyTo(contours.bottomLeft);
		}
		{
			intersectionPtr[0] = contours.bottomRight;
			GeometryUtil.intersectPoint(contours.bottomLine, contours.rightLine, intersectionPtr);
			intersectionPtr[0].copyTo(contours.bottomRight);
		}
		// The box starts inverted, with the minimum at the image size and the maximum at 0, so the
		// first corner sets it; a corner exactly at x equal to imgW or y equal to imgH still
		// counts as inside.
		int minX = imgW;
		int minY = imgH;
		int maxX = 0;
		int maxY = 0;
		PointList corners = new PointList();
		corners.add(contours.topLeft.copy());
		corners.add(contours.topRight.copy());
		corners.add(contours.bottomLeft.copy());
		corners.add(contours.bottomRight.copy());
		for (Point2 corner : corners) {
			minX = Math.min(minX, corner.getX());
			minY = Math.min(minY, corner.getY());
			maxX = Math.max(maxX, corner.getX());
			maxY = Math.max(maxY, corner.getY());
		}
		// Restore the previous corners and lines if the refined ones leave the image
		if ((minX < 0) || (minY < 0) || (imgW < maxX) || (imgH < maxY)) {
			oldTopLeft.copyTo(contours.topLeft);
			oldTopRight.copyTo(contours.topRight);
			oldBottomLeft.copyTo(contours.bottomLeft);
			oldBottomRight.copyTo(contours.bottomRight);
			contours.topLine = oldTopLine;
			contours.bottomLine = oldBottomLine;
			contours.leftLine = oldLeftLine;
			contours.rightLine = oldRightLine;
		}
	}

	/// <summary>
	/// Determines the corner points and lines using the information of bottom left corner and left line
	/// </summary>
	public static void computeSideCorners(ContourGroup contours, int imgW, int imgH) {
		// Only the left line is kept as found: the two left corners are re-intersected first
		// because the projections below start from them.
		Point2 tempPoint = new Point2();
		Point2[] pointPtr = new Point2[1];
		pointPtr[0] = contours.bottomLeft;
		GeometryUtil.intersectPoint(contours.bottomLine, contours.leftLine, pointPtr);
		pointPtr[0].copyTo(contours.bottomLeft);
		{
			pointPtr[0] = contours.topLeft;
			GeometryUtil.intersectPoint(contours.topLine, contours.leftLine, pointPtr);
			pointPtr[0].copyTo(contours.topLeft);
		}
		// Check side
		if (contours.angle < 0) {
			// For a negative angle, the top line passes through the point projected from topLeft
			// toward bottomLeft with imgW, and the bottom line through the one projected from
			// bottomLeft toward topLeft with imgH; a non-negative angle swaps which corner gets
			// imgW. Each new line takes the left line's getCosine value as its angle argument.
			GeometryUtil.projectPoint(imgW, contours.leftLine, contours.topLeft.copy(), contours.bottomLeft.copy(), true).copyTo(tempPoint);
			contours.topLine = GeometryUtil.lineFromAngle(contours.leftLine.getCosine(), tempPoint.copy());
			GeometryUtil.projectPoint(imgH, contours.leftLine, contours.bottomLeft.copy(), contours.topLeft.copy(), true).copyTo(tempPoint);
			contours.bottomLine = GeometryUtil.lineFromAngle(contours.leftLine.getCosine(), tempPoint.copy());
		} else {
			GeometryUtil.projectPoint(imgW, contours.leftLine, contours.bottomLeft.copy(), contours.topLeft.copy(), true).copyTo(tempPoint);
			contours.bottomLine = GeometryUtil.lineFromAngle(contours.leftLine.getCosine(), tempPoint.copy());
			GeometryUtil.projectPoint(imgH, contours.leftLine, contours.topLeft.copy(), contours.bottomLeft.copy(), true).copyTo(tempPoint);
			contours.topLine = GeometryUtil.lineFromAngle(contours.leftLine.getCosine(), tempPoint.copy());
		}
	}

	/// <summary>
	/// Determines the corner points and lines using the information of top left corner and top line
	/// </summary>
	public static void computeTopCorners(ContourGroup contours, int imgW, int imgH) {
		// This mirrors computeSideCorners anchored on the top line: the two top corners are
		// re-intersected, then leftLine is rebuilt through a point projected from topLeft toward
		// topRight with imgW, and rightLine through one projected from topRight toward topLeft
		// with imgH, both using the top line's getCosine value; the angle sign is not consulted.
		Point2[] pointPtr = new Point2[1];
		pointPtr[0] = contours.topLeft;
		GeometryUtil.intersectPoint(contours.topLine, contours.leftLine, pointPtr);
		pointPtr[0].copyTo(contours.topLeft);
		{
			pointPtr[0] = contours.topRight;
			GeometryUtil.intersectPoint(contours.topLine, contours.rightLine, pointPtr);
			pointPtr[0].copyTo(contours.topRight);
		}
		// copy() gives tempPoint its own Point2, so the second projection can be written into it
		// with copyTo.
		Point2 tempPoint = GeometryUtil.projectPoint(imgW, contours.topLine, contours.topLeft.copy(), contours.topRight.copy(), true).copy();
		contours.leftLine = GeometryUtil.lineFromAngle(contours.topLine.getCosine(), tempPoint.copy());
		GeometryUtil.projectPoint(imgH, contours.topLine, contours.topRight.copy(), contours.topLeft.copy(), true).copyTo(tempPoint);
		contours.rightLine = GeometryUtil.lineFromAngle(contours.topLine.getCosine(), tempPoint.copy());
	}

	/// <summary>
	/// Searches the corner points by using bounding lines for angles whose absolute value exceeds PI/4
	/// </summary>
	public static void searchSideExtremes(ContourGroup contours, int imgW, int imgH) {
		// With no shapes the method returns and every line field keeps its previous value; the
		// get(0) calls below rely on this guard.
		if (contours.getContours().size() < 1) {
			return;
		}
		ArrayList2<PointClamper> boundaryPoints = new ArrayList2<>();
		for (Shape shape : contours.getContours()) {
			boundaryPoints.add(shape.details);
		}
		// Left and top image borders
		Line leftLine = new Line(new Point2(0, 0), new Point2(0, imgH - 1));
		Line topLine = new Line(new Point2(0, 0), new Point2(imgW - 1, 0));
		// The sentinels of plus or minus 1e9 let the first intersecting candidate win each
		// comparison; a shape whose line does not intersect the border never replaces the current
		// line.
		PointF topPoint = new PointF(1E09F, 1E09F);
		PointF bottomPoint = new PointF(-1E09F, -1E09F);
		PointF leftPoint = new PointF(1E09F, 1E09F);
		PointF rightPoint = new PointF(-1E09F, -1E09F);
		for (PointClamper pointClamper : boundaryPoints) {
			PointF tempPoint = new PointF();
			// Each shape's topBound anchors a line at the group angle; where that line crosses the
			// left image border is compared, and the smallest crossing y sets topLine.
			Line tempLine = GeometryUtil.lineFromAngle(contours.angle, pointClamper.topBound.copy());
			PointF[] tempPointPtr = new PointF[]{tempPoint};
			boolean intersects = GeometryUtil.intersect(tempLine, leftLine, tempPointPtr);
			tempPointPtr[0].copyTo(tempPoint);
			if (intersects && tempPoint.getY() < topPoint.getY()) {
				tempPoint.copyTo(topPoint);
				contours.topLine = tempLine;
			}
			Line bottomLine = GeometryUtil.lineFromAngle(contours.angle, pointClamper.bottomBound.copy());
			// tempPoint is reused for the bottom intersection; topPoint is unaffected because it
			// received a copy rather than the reference.
			tempPointPtr[0] = tempPoint;
			boolean bottomIntersects = GeometryUtil.intersect(bottomLine, leftLine, tempPointPtr);
			tempPointPtr[0].copyTo(tempPoint);
			// The largest crossing y on the left border selects the bottom line; the strict
			// comparisons keep the earliest shape on ties.
			if (bottomIntersects && bottomPoint.getY() < tempPoint.getY()) {
				tempPoint.copyTo(bottomPoint);
				contours.bottomLine = bottomLine;
			}
		}
		// Find left most shape
		int leftShapeIndex = 0;
		// The leftmost shape is chosen by the x of its leftBound, starting from shape 0 so the
		// sentinel is overwritten; ties keep the lower index.
		boundaryPoints.get(0).leftBound.toPointF().copyTo(leftPoint);
		for (int i = 1; i < boundaryPoints.size(); i++) {
			PointClamper pointClamper = boundaryPoints.get(i);
			if (pointClamper.leftBound.getX() < leftPoint.getX()) {
				leftShapeIndex = i;
				pointClamper.leftBound.toPointF().copyTo(leftPoint);
			}
		}
		// Only that shape's per-row minimum-x points are tested: each gets a line from
		// perpendicularLinePoint at the group angle, and the one crossing the top border at the
		// smallest x becomes leftLine (crossings at x 12 and 9 pick the second).
		Iterable<Point2> minXPoints = BarcodeGeometry.minXPerRow(contours.getContours().get(leftShapeIndex));
		PointF minLeftPoint = new PointF(1E09F, 1E09F);
		for (Point2 point2 : minXPoints) {
			PointF tempPoint = new PointF();
			Line tempLine = GeometryUtil.perpendicularLinePoint(contours.angle, point2.copy());
			PointF[] tempPointPtr = new PointF[]{tempPoint};
			boolean intersects = GeometryUtil.intersect(tempLine, topLine, tempPointPtr);
			tempPointPtr[0].copyTo(tempPoint);
			if (intersects && tempPoint.getX() < minLeftPoint.getX()) {
				tempPoint.copyTo(minLeftPoint);
				contours.leftLine = tempLine;
			}
		}
		// Find right most shape
		int rightShapeIndex = 0;
		// The right side mirrors the left: the largest rightBound x picks the shape, then its
		// per-row maximum-x points pick the line that crosses the top border at the largest x.
		boundaryPoints.get(0).rightBound.toPointF().copyTo(rightPoint);
		for (int i = 1; i < boundaryPoints.size(); i++) {
			PointClamper pointClamper = boundaryPoints.get(i);
			if (rightPoint.getX() < pointClamper.rightBound.getX()) {
				rightShapeIndex = i;
				pointClamper.rightBound.toPointF().copyTo(rightPoint);
			}
		}
		Iterable<Point2> maxXPoints = BarcodeGeometry.maxXPerRow(contours.getContours().get(rightShapeIndex));
		PointF maxRightPoint = new PointF(-1E09F, -1E09F);
		for (Point2 point2 : maxXPoints) {
			PointF tempPoint = new PointF();
			Line tempLine = GeometryUtil.perpendicularLinePoint(contours.angle, point2.copy());
			PointF[] tempPointPtr = new PointF[]{tempPoint};
			boolean intersects = GeometryUtil.intersect(tempLine, topLine, tempPointPtr);
			tempPointPtr[0].copyTo(tempPoint);
			if (intersects && maxRightPoint.getX() < tempPoint.getX()) {
				tempPoint.copyTo(maxRightPoint);
				contours.rightLine = tempLine;
			}
		}
	}

	/// <summary>
	/// Searches the corner points by using bounding lines for other angles 
	/// </summary>
	public static void searchTopExtremes(ContourGroup contours, int imgW, int imgH) {
		// This is the same empty-group guard as in searchSideExtremes; below, the roles of rows
		// and columns are swapped.
		if (contours.getContours().size() < 1) {
			return;
		}
		ArrayList2<PointClamper> boundaryPoints = new ArrayList2<>();
		for (Shape shape : contours.getContours()) {
			boundaryPoints.add(shape.details);
		}
		// Left and top image borders
		Line leftLine = new Line(new Point2(0, 0), new Point2(0, imgH - 1));
		Line topLine = new Line(new Point2(0, 0), new Point2(imgW - 1, 0));
		PointF topPoint = new PointF(1E09F, 1E09F);
		PointF bottomPoint = new PointF(-1E09F, -1E09F);
		PointF leftPoint = new PointF(1E09F, 1E09F);
		PointF rightPoint = new PointF(-1E09F, -1E09F);
		for (PointClamper point : boundaryPoints) {
			PointF tempPoint = new PointF();
			// Lines at the group angle through each shape's left and right bounds are compared by
			// where they cross the top image border: the smallest x gives leftLine and the largest
			// x gives rightLine.
			Line tempLine = GeometryUtil.lineFromAngle(contours.angle, point.leftBound.copy());
			PointF[] tempPointPtr = new PointF[]{tempPoint};
			boolean intersects = GeometryUtil.intersect(tempLine, topLine, tempPointPtr);
			tempPointPtr[0].copyTo(tempPoint);
			if (intersects && tempPoint.getX() < leftPoint.getX()) {
				tempPoint.copyTo(leftPoint);
				contours.leftLine = tempLine;
			}
			Line rightLine = GeometryUtil.lineFromAngle(contours.angle, point.rightBound.copy());
			tempPointPtr[0] = tempPoint;
			boolean rightIntersects = GeometryUtil.intersect(rightLine, topLine, tempPointPtr);
			tempPointPtr[0].copyTo(tempPoint);
			if (rightIntersects && rightPoint.getX() < tempPoint.getX()) {
				tempPoint.copyTo(rightPoint);
				contours.rightLine = rightLine;
			}
		}
		// Find top most shape
		int topShapeIndex = 0;
		// The topmost shape is the one whose topBound has the smallest y, with ties keeping the
		// lower index; only its per-column minimum-y points then compete.
		boundaryPoints.get(0).topBound.toPointF().copyTo(topPoint);
		for (int i = 1; i < boundaryPoints.size(); i++) {
			PointClamper pointClamper = boundaryPoints.get(i);
			if (pointClamper.topBound.getY() < topPoint.getY()) {
				topShapeIndex = i;
				pointClamper.topBound.toPointF().copyTo(topPoint);
			}
		}
		Iterable<Point2> boundTopPoints = BarcodeGeometry.minYPerColumn(contours.getContours().get(topShapeIndex));
		PointF minTopPoint = new PointF(1E09F, 1E09F);
		for (Point2 point : boundTopPoints) {
			PointF tempPoint = new PointF();
			// Each candidate's perpendicular line is intersected with the left image border, and
			// the smallest crossing y sets topLine.
			Line tempLine = GeometryUtil.perpendicularLinePoint(contours.angle, point.copy());
			PointF[] tempPointPtr = new PointF[]{tempPoint};
			boolean intersects = GeometryUtil.intersect(tempLine, leftLine, tempPointPtr);
			tempPointPtr[0].copyTo(tempPoint);
			if (intersects && tempPoint.getY() < minTopPoint.getY()) {
				tempPoint.copyTo(minTopPoint);
				contours.topLine = tempLine;
			}
		}
		// Find bottom most shape
		int bottomShapeIndex = 0;
		// The bottom mirrors the top: the largest bottomBound y picks the shape, then the
		// perpendicular line through one of its per-column maximum-y points that crosses the left
		// border at the largest y becomes bottomLine.
		boundaryPoints.get(0).bottomBound.toPointF().copyTo(bottomPoint);
		for (int i = 1; i < boundaryPoints.size(); i++) {
			PointClamper pointClamper = boundaryPoints.get(i);
			if (bottomPoint.getY() < pointClamper.bottomBound.getY()) {
				bottomShapeIndex = i;
				pointClamper.bottomBound.toPointF().copyTo(bottomPoint);
			}
		}
		Iterable<Point2> boundBottomPoints = BarcodeGeometry.maxYPerColumn(contours.getContours().get(bottomShapeIndex));
		PointF maxBottomPoint = new PointF(-1E09F, -1E09F);
		for (Point2 point : boundBottomPoints) {
			PointF tempPoint = new PointF();
			Line tempLine = GeometryUtil.perpendicularLinePoint(contours.angle, point.copy());
			PointF[] tempPointPtr = new PointF[]{tempPoint};
			boolean intersects = GeometryUtil.intersect(tempLine, leftLine, tempPointPtr);
			tempPointPtr[0].copyTo(tempPoint);
			if (intersects && maxBottomPoint.getY() < tempPoint.getY()) {
				tempPoint.copyTo(maxBottomPoint);
				contours.bottomLine = tempLine;
			}
		}
	}
}
