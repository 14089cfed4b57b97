/*
 * Derives the geometry of a symbol from three finder candidates. The constructor reorders the
 * candidates into bottom-left, top-left and top-right with orderPatterns. It averages their module
 * sizes, gets the module count from estimateDimension and derives version from it, then tests
 * whether the three centres form a near-isosceles right triangle. estimateAlignment uses the
 * stored version and corners to look for an alignment centre through searchAlignment and
 * PatternFinder, and adjustForRotation may shrink the module size and redo the dimension estimate.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class FinderPatternInfo {

	private int dimension;
	
	int getDimension() {
		return dimension;
	}
	
	private float moduleSize;
	
	float getModuleSize() {
		return moduleSize;
	}
	
	private void setModuleSize(float value) {
		moduleSize = value;
	}
	
	/**
	 * Average of the three candidates' estimated module sizes; estimateDimension uses it, when
	 * larger than moduleSize, for the top-left to bottom-left side.
	 */
	private final float verticalModuleSize;
	
	/**
	 * Stays -1 until the constructor sets it; estimateAlignment only searches when it is above 1.
	 */
	private int version = -1;
	
	private FinderCandidate2 topLeft;
	
	FinderCandidate2 getTopLeft() {
		return topLeft;
	}
	
	private void setTopLeft(FinderCandidate2 value) {
		topLeft = value;
	}
	
	private FinderCandidate2 topRight;
	
	FinderCandidate2 getTopRight() {
		return topRight;
	}
	
	private void setTopRight(FinderCandidate2 value) {
		topRight = value;
	}
	
	private FinderCandidate2 bottomLeft;
	
	FinderCandidate2 getBottomLeft() {
		return bottomLeft;
	}
	
	private void setBottomLeft(FinderCandidate2 value) {
		bottomLeft = value;
	}
	
	private boolean reliable;
	
	boolean isReliable() {
		return reliable;
	}
	
	private void setReliable(boolean value) {
		reliable = value;
	}
	
	/**
	 * Needs at least three candidates; the caller's list is reordered in place by orderPatterns,
	 * so the indices read below are already bottom-left, top-left, top-right.
	 */
	FinderPatternInfo(ArrayList2<FinderCandidate2> patternCenters) {
		ArrayList2 temp = patternCenters;
		orderPatterns(temp);
		setBottomLeft(patternCenters.get(0));
		setTopLeft(patternCenters.get(1));
		setTopRight(patternCenters.get(2));
		setModuleSize(((patternCenters.get(0)).getModuleSize() + (patternCenters.get(1)).getModuleSize() + (patternCenters.get(2)).getModuleSize()) / 3f);
		verticalModuleSize = ((patternCenters.get(0)).getEstimatedModuleSize() + (patternCenters.get(1)).getEstimatedModuleSize() + (patternCenters.get(2)).getEstimatedModuleSize()) / 3f;
		dimension = estimateDimension();
		// Subtraction binds before the shift, so this is (dimension - 17) >> 2: dimension 25 gives
		// 2, dimension 21 gives 1.
		version = dimension - 17 >> 2;
		int tlToTrDistance = squaredDistance(getTopLeft(), getTopRight());
		int tlToBlDistance = squaredDistance(getTopLeft(), getBottomLeft());
		int trToBlDistance = squaredDistance(getTopRight(), getBottomLeft());
		double tlToTrSqrt = Math.sqrt(tlToTrDistance);
		double tlToBlSqrt = Math.sqrt(tlToBlDistance);
		double trToBlSqrt = Math.sqrt(trToBlDistance);
		// The tolerance is one module size, with a floor of 1.5 pixels: module 4 gives 4, module 1
		// gives 1.5.
		double threshold = getModuleSize() / 2d + getModuleSize() / 2d;
		if (threshold < 1.5) {
			threshold = 1.5;
		}
		// Reliable when both sides match and the diagonal fits a right angle
		if (Math.abs(tlToTrSqrt - tlToBlSqrt) <= threshold && Math.abs(trToBlSqrt - Math.sqrt(tlToBlDistance + tlToTrDistance)) <= threshold) {
			setReliable(true);
		}
		// Second chance: one leg is scaled by the ratio of mean module size to mean estimated
		// module size and the test is repeated. Ratio 1.2 with TL-TR 100 and TL-BL 90 makes TL-BL
		// 108; the diagonal check still uses the unscaled squared distances.
		if (!isReliable()) {
			float moduleSizeSum = 0f;
			float estimatedSum = 0f;
			for (int i = 0;i < 3;i++) {
				moduleSizeSum += (patternCenters.get(i)).getModuleSize();
				estimatedSum += (patternCenters.get(i)).getEstimatedModuleSize();
			}
			double ratio = moduleSizeSum / 3f / (estimatedSum / 3f);
			if (ratio > 1.0) {
				if (tlToTrSqrt > tlToBlSqrt) {
					tlToBlSqrt *= ratio;
				} else {
					tlToTrSqrt *= ratio;
				}
			} else {
				if (tlToTrSqrt > tlToBlSqrt) {
					tlToTrSqrt *= ratio;
				} else {
					tlToBlSqrt *= ratio;
				}
			}
			if (Math.abs(tlToTrSqrt - tlToBlSqrt) <= threshold && Math.abs(trToBlSqrt - Math.sqrt(tlToBlDistance + tlToTrDistance)) <= threshold) {
				setReliable(true);
			}
		}
	}
	
	/**
	 * Returns (-1, -1) when version is 1 or less, or when no search radius finds a centre.
	 */
	PointF estimateAlignment(PixelGrid image) {
		int dimensionWithoutAlignment = dimension - 7;
		PointF result = new PointF(-1.0f, -1.0f);
		if (version > 1) {
			// Completes the parallelogram: topRight - topLeft + bottomLeft gives the projected
			// fourth corner, btox as Y and bx as X.
			float btox = getTopRight().getY() - getTopLeft().getY() + getBottomLeft().getY();
			float bx = getTopRight().getX() - getTopLeft().getX() + getBottomLeft().getX();
			// Pulls that corner back toward topLeft by 1 - 3 / (dimension - 7); dimension 25 gives
			// about 0.833.
			float pixelsPerModule = 1.0f - 3.0f / (float)dimensionWithoutAlignment;
			int btoxScaled = (int)(getTopLeft().getY() + pixelsPerModule * (btox - getTopLeft().getY()));
			int bxScaled = (int)(getTopLeft().getX() + pixelsPerModule * (bx - getTopLeft().getX()));
			// Tries radii of 4, 8 and 16 module sizes and returns the first hit with positive
			// coordinates.
			for (
				int j = 4; j <= 16; j <<= 1
				) {
				searchAlignment(getModuleSize(), btoxScaled, bxScaled, j, image).copyTo(result);
				if (result.getX() > 0f && result.getY() > 0f) {
					return result;
				}
			}
			return result;
		} else {
			return result;
		}
	}
	
	/**
	 * Searches a square of plus or minus maxOffset * moduleSize around (start, end), clamped to
	 * the image, with start bounded by the width and end by the height. Module 4 and offset 4 give
	 * a 16-pixel reach. It returns (-1, -1) when the window is under 3 modules wide, when
	 * PatternFinder finds nothing, or when the centre is more than 1.5 modules from (start, end).
	 */
	private PointF searchAlignment(float moduleSize, int start, int end, float maxOffset, PixelGrid image) {
		int maxHorizontalDeviation = (int)(maxOffset * moduleSize);
		int left = Math.max(0, start - maxHorizontalDeviation);
		int right = Math.min(image.getWidth() - 1, start + maxHorizontalDeviation);
		if (right - left < moduleSize * 3f) {
			return new PointF(-1.0f, -1.0f);
		}
		int top = Math.max(0, end - maxHorizontalDeviation);
		int bottom = Math.min(image.getHeight() - 1, end + maxHorizontalDeviation);
		PointF center = new PatternFinder(left, top, right - left, bottom - top, moduleSize, image).locate();
		if (center.getX() < 0f || center.getY() < 0f) {
			return new PointF(-1.0f, -1.0f);
		}
		if (Math.abs(center.getX() - start) > 1.5 * moduleSize || Math.abs(center.getY() - end) > 1.5 * moduleSize) {
			return new PointF(-1.0f, -1.0f);
		}
		return center;
	}
	
	/**
	 * Counts modules along both sides from the top-left centre, adds 7, then snaps the total to a
	 * value that leaves remainder 1 when divided by 4. Returns -1 only if no pass gives a positive
	 * count.
	 */
	private int estimateDimension() {
		float realModuleSize = getModuleSize();
		float memoryModuleSize = verticalModuleSize;
		if (getModuleSize() > verticalModuleSize) {
			memoryModuleSize = getModuleSize();
		}
		int result = -1;
		int maxIterations = 2;
		for (int iterationIndex = 0; iterationIndex < maxIterations; iterationIndex++) {
			int dimTopRightRaw = (int)(distance(getTopLeft(), getTopRight()) / realModuleSize + 0.5);
			int dimBottomLeftRaw = (int)(distance(getTopLeft(), getBottomLeft()) / memoryModuleSize + 0.5);
			// Truncation and ceiling of x + 0.5 differ by one unless x + 0.5 is whole. For x =
			// 17.8, raw is 18 and ceiling is 19, so the odd 19 is kept.
			int dimTopRight = (int)Math.ceiling(distance(getTopLeft(), getTopRight()) / realModuleSize + 0.5);
			int dimBottomLeft = (int)Math.ceiling(distance(getTopLeft(), getBottomLeft()) / memoryModuleSize + 0.5);
			// Prefer whichever rounding gives an odd module count
			dimTopRight = dimTopRightRaw % 2 == 1 ? dimTopRightRaw : dimTopRight;
			dimBottomLeft = dimBottomLeftRaw % 2 == 1 ? dimBottomLeftRaw : dimBottomLeft;
			int dim = Math.max(dimTopRight, dimBottomLeft);
			dim = dim + Math.max(dim, dimBottomLeft) >> 1;
			dim += 7;
			// Remainder 0 gains 1, remainder 2 loses 1, remainder 3 gains 2, and remainder 1 is
			// left alone: 24 and 26 become 25, and 27 becomes 29.
			switch (dim & 0x03) {
				case 0:
					dim++;
					break;
				case 2:
					dim--;
					break;
				case 3:
					dim += 2;
					break;
			}
			result = dim;
			if (result > 0) {
				break;
			}
			realModuleSize = getModuleSize();
		}
		return result;
	}
	
	// Puts the pattern opposite the longest side in the middle, ordered by the sign of the cross product
	private static void orderPatterns(ArrayList2<FinderCandidate2> patterns) {
		if (patterns.size() > 3) {
		}
		int zeroOneDistance = squaredDistance(patterns.get(0), patterns.get(1));
		int oneTwoDistance = squaredDistance(patterns.get(1), patterns.get(2));
		int zeroTwoDistance = squaredDistance(patterns.get(0), patterns.get(2));
		FinderCandidate2 pointA;
		FinderCandidate2 pointB;
		FinderCandidate2 pointC;
		// pointA is the candidate opposite the longest side, the corner at the right angle; on
		// ties the earlier branch wins.
		if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
			pointA = patterns.get(0);
			pointB = patterns.get(1);
			pointC = patterns.get(2);
		} else {
			if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
				pointA = patterns.get(1);
				pointB = patterns.get(0);
				pointC = patterns.get(2);
			} else {
				pointA = patterns.get(2);
				pointB = patterns.get(0);
				pointC = patterns.get(1);
			}
		}
		// A negative turn from pointB around pointA to pointC swaps B and C, so the list always
		// ends as [B, A, C] in one fixed orientation.
		float cross = crossProduct(pointB, pointA, pointC);
		if (cross < 0.0f) {
			FinderCandidate2 temp = pointB;
			pointB = pointC;
			pointC = temp;
		}
		patterns.set(0, pointB);
		patterns.set(1, pointA);
		patterns.set(2, pointC);
	}
	
	static int squaredDistance(FinderCandidate2 p1, FinderCandidate2 p2) {
		int dy = Math.abs(p1.getY() - p2.getY());
		int dx = Math.abs(p1.getX() - p2.getX());
		return dy * dy + dx * dx;
	}
	
	static double distance(FinderCandidate2 p1, FinderCandidate2 p2) {
		return Math.sqrt(squaredDistance(p1, p2));
	}
	
	/**
	 * Z component of (p1 - p2) x (p3 - p2); its sign gives the turn direction around p2.
	 */
	private static float crossProduct(FinderCandidate2 p1, FinderCandidate2 p2, FinderCandidate2 p3) {
		float p2py = p2.getY();
		float p2px = p2.getX();
		return (p3.getY() - p2py) * (p1.getX() - p2px) - (p3.getX() - p2px) * (p1.getY() - p2py);
	}
	
	private Point2[] corners;
	
	/**
	 * Reuses the array when it already holds four entries; the float coordinates are cast to int,
	 * and the order is top-left, top-right, bottom-left, bottom-right.
	 */
	void setCorners(PointF topLeft1, PointF topRight1, PointF bottomLeft1, PointF bottomRight1) {
		if (corners == null || corners.length != 4) {
			corners = (Point2[])MemoryStream.toJava(MemoryStream.createInstance(TypeHelper.getTypeInfo(Point2.class), 4));
		}
		corners[0] = new Point2((int)topLeft1.getX(), (int)topLeft1.getY());
		corners[1] = new Point2((int)topRight1.getX(), (int)topRight1.getY());
		corners[2] = new Point2((int)bottomLeft1.getX(), (int)bottomLeft1.getY());
		corners[3] = new Point2((int)bottomRight1.getX(), (int)bottomRight1.getY());
	}
	
	Point2[] getCorners() {
		return corners;
	}
	
	private static float pointDistance(Point2 pt1, Point2 pt2) {
		float dx = Math.abs(pt1.getX() - pt2.getX());
		float dy = Math.abs(pt1.getY() - pt2.getY());
		return (float)Math.sqrt(dx * dx + dy * dy);
	}
	
	/**
	 * Builds points from the approximate coordinates with Y first and X second. cathet is the
	 * larger axis-aligned leg of the top-left to top-right segment, so alpha is its tilt from the
	 * nearest axis, at most 45 degrees.
	 */
	public void adjustForRotation() {
		Point2 pt1 = new Point2((int)getTopLeft().getApproxY(), (int)getTopLeft().getApproxX());
		Point2 pt2 = new Point2((int)getTopRight().getApproxY(), (int)getTopRight().getApproxX());
		float hyp = pointDistance(pt1, pt2);
		boolean pointsAreHorizontal = Math.abs(getTopLeft().getApproxY() - getTopRight().getApproxY()) > Math.abs(getTopLeft().getApproxX() - getTopRight().getApproxX());
		Point2 pt1copy = new Point2((int)getTopLeft().getApproxY(), (int)getTopLeft().getApproxX());
		Point2 pt1prim = pointsAreHorizontal ? new Point2((int)getTopRight().getApproxY(), (int)getTopLeft().getApproxX()) : new Point2((int)getTopLeft().getApproxY(), (int)getTopRight().getApproxX()).copy();
		float cathet = pointDistance(pt1copy, pt1prim);
		// The cosine of the angle: 30 degrees gives about 0.866.
		float cosAlpha = cathet / hyp;
		float alphaDegrees = (float)(Math.acos(cosAlpha) * 180.0 / 3.141592653589793);
		// Tilts of 10 degrees or less leave the estimate unchanged.
		if (alphaDegrees <= 10.0f) {
			return;
		}
		// Shrinks the module size by that cosine and re-estimates. The new dimension is kept only
		// if positive, and version is then recomputed from it.
		setModuleSize(getModuleSize() * cosAlpha);
		int newDimension = estimateDimension();
		if (newDimension > 0) {
			dimension = newDimension;
			version = dimension - 17 >> 2;
		}
	}
}
