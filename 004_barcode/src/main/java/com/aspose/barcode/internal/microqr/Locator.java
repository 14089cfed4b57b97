/*
 * Geometry helpers for locating a Micro QR symbol in a grayscale image. A ScanState's bounds
 * supply a module grid, and buildGrid orients it against a reference line. That oriented grid
 * drives corner construction, module-size estimates between pattern centers, and the edge walk in
 * refineCorners, which goes down through walkAlongEdge, walkEdgeStep, stepEdge and findEdgeSample
 * on sampled, thresholded lines. findAlignmentPatterns pairs outer and inner connected regions
 * from findCandidates whose measured extents match three modules and one module. Locator's own
 * methods are all static and keep no shared state, though findCandidates and buildScanLines modify
 * the bitmap data and runs they work on.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.CornerScaler;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.RegionGrower;
import com.aspose.barcode.internal.drawing.IntRect;

import java.util.ArrayList;
import java.util.List;

public class Locator {
	/**
	* Copies the module grid of the scan state and orients it so that its first axis
	* is the one closer in angle to the given line.
	*/
	public static ModuleGrid buildGrid(ScanState state, Line line) {
		// The copy shares the Line objects of state.bounds, so axes are never mutated here, only
		// swapped by reference in transposed.
		ModuleGrid grid = new ModuleGrid(state.bounds);
		ModuleGrid bounds;
		// Only axisA is tested; when it is null the copy gets a horizontal and a vertical axis
		// through the center, while state.bounds itself stays without axes.
		if ((bounds = state.bounds).axisA == null) {
			grid.axisA = GeometryUtil.lineAtAngle(0.0, bounds.center);
			grid.axisB = GeometryUtil.lineAtAngle(1.5707963267948966, state.bounds.center);
		}
		// Both differences compare the line's angle to each axis. If the line is closer to axisB,
		// or the two are tied, the transposed grid is returned, so axisA and moduleWidth always
		// refer to the axis nearer the line.
		float distanceA = (float)GeometryUtil.angleDifference(line.getAngle(), grid.axisA.getAngle());
		if (distanceA < (float)GeometryUtil.angleDifference(line.getAngle(), grid.axisB.getAngle())) {
			return grid;
		}
		return grid.transposed();
	}
	
	/**
	* Builds a module grid oriented along the line through two points.
	*/
	public static ModuleGrid buildGridFromPoints(ScanState state, PointFloat from, PointFloat to) {
		return buildGrid(state, new Line(from, to));
	}
	
	/** Computes corners with the given scale around the grid center. */
	public static CellCorners computeCorners(ModuleGrid grid, double scale) {
		return computeCornersAt(grid, grid.center, scale);
	}
	
	/** Computes corners with the given scale around the given center. */
	public static CellCorners computeCornersAt(ModuleGrid grid, PointFloat center, double scale) {
		// The corners form a parallelogram centered on center, moduleWidth*scale long along axisA
		// and moduleHeight*scale long along axisB. With scale 9 and a 3 by 4 pixel module, that is
		// 27 by 36 pixels.
		Line axisA = grid.axisA;
		Line axisB = grid.axisB;
		float width = (float)grid.moduleWidth;
		float height = (float)grid.moduleHeight;
		// Each chord has a radius of half the side length, so its endpoints lie on the axis on
		// either side of the center.
		LineSegment alongA = GeometryUtil.circleLineChord(width * scale / 2.0, axisA, center);
		LineSegment alongB = GeometryUtil.circleLineChord(height * scale / 2.0, axisB, center);
		// Lines parallel to the other axis through the chord endpoints are the parallelogram's
		// sides; intersecting pairs of sides gives the four corners.
		Line sideB1 = GeometryUtil.lineAtAngle(axisB.getAngle(), alongA.start);
		Line sideA1 = GeometryUtil.lineAtAngle(axisA.getAngle(), alongB.start);
		PointFloat first = GeometryUtil.intersect(sideB1, sideA1).getPrecisePoint();
		Line sideB2 = GeometryUtil.lineAtAngle(axisB.getAngle(), alongA.end);
		PointFloat second = GeometryUtil.intersect(sideB2, sideA1).getPrecisePoint();
		Line sideA2 = GeometryUtil.lineAtAngle(axisA.getAngle(), alongB.end);
		PointFloat third = GeometryUtil.intersect(sideB2, sideA2).getPrecisePoint();
		PointFloat fourth = GeometryUtil.intersect(sideB1, sideA2).getPrecisePoint();
		// If the first three corners do not wind counter-clockwise, swapping second and fourth
		// reverses the winding, so CellCorners always gets them in counter-clockwise order as
		// judged by isCounterClockwise.
		return GeometryUtil.isCounterClockwise(first, second, third)
				   ? new CellCorners(first, second, third, fourth)
				   : new CellCorners(first, fourth, third, second);
	}
	
	/** Computes corners with scale 9 from the scan state bounds. */
	public static CellCorners defaultCorners(ScanState state) {
		ModuleGrid bounds = state.bounds;
		// Scale 9 spans nine module widths and nine module heights around the center.
		return computeCornersAt(bounds, bounds.center, 9.0);
	}
	
	/** Computes corners using given scale factor from scan state. */
	public static CellCorners scaledCorners(ScanState state, double scale) {
		ModuleGrid bounds = state.bounds;
		return computeCornersAt(bounds, bounds.center, scale);
	}
	
	/** Orders corners so that the one nearest to the reference point comes first. */
	public static CornerSet orderCorners(PointFloat reference, CellCorners corners) {
		CornerSet result = new CornerSet();
		// With no corners the loop does not run, bestIndex stays -1 and rotateCorners performs no
		// steps, so the order is unchanged.
		double bestDistance = Integer.MAX_VALUE;
		int bestIndex = -1;
		for (int index = 0; index < corners.cornerCount(); index++) {
			double distance = GeometryUtil.distance(reference, corners.getCorner(index));
			boolean closer = distance < bestDistance;
			// Strict less-than keeps the first corner on ties.
			bestIndex = closer ? index : bestIndex;
			bestDistance = closer ? distance : bestDistance;
		}
		// A forward rotation by k moves the corner at index k to topLeft. If bottomRight (index 2)
		// is nearest, the order becomes bottomRight, bottomLeft, topLeft, topRight.
		corners = rotateCorners(corners, bestIndex, true);
		corners.topLeft.copyTo(result.cornerA);
		corners.topRight.copyTo(result.cornerB);
		// cornerD receives the corner opposite cornerA, and cornerC the one after it.
		corners.bottomRight.copyTo(result.cornerD);
		corners.bottomLeft.copyTo(result.cornerC);
		return result;
	}
	
	/** Estimates module sizes from three finder patterns. */
	public static ModuleSizes estimateModuleSizes(ScanState corner,
												  ScanState horizontal,
												  ScanState vertical) {
		ModuleSizes sizes = new ModuleSizes();
		// Both estimates share the corner pattern, so their averaged count describes the two sides
		// meeting at it.
		ModuleEstimate first = estimateModuleSize(corner, horizontal);
		ModuleEstimate second = estimateModuleSize(corner, vertical);
		// With counts 27 and 29 the shared count is 28. Each side's size is then that side's
		// center distance plus 1, divided by 21.
		float count = (first.count + second.count)
							  / 2.0F;
		ModuleEstimate horizontalEstimate = moduleEstimate(count,
													corner.bounds.center,
													horizontal.bounds.center);
		ModuleEstimate verticalEstimate = moduleEstimate(count,
													corner.bounds.center,
													vertical.bounds.center);
		sizes.average = count;
		sizes.horizontal = horizontalEstimate.size;
		sizes.vertical = verticalEstimate.size;
		return sizes;
	}
	
	/** Estimates module count and size between two scan states. */
	public static ModuleEstimate estimateModuleSize(ScanState first, ScanState second) {
		ModuleEstimate estimate = new ModuleEstimate();
		// Widths are taken from grids oriented along the line joining the two centers, so
		// moduleWidth is measured in the direction being counted.
		double distance = GeometryUtil.distance(first.bounds.center, second.bounds.center);
		ModuleGrid firstGrid = buildGridFromPoints(first,
													first.bounds.center,
													second.bounds.center);
		ModuleGrid secondGrid = buildGridFromPoints(second,
													first.bounds.center,
													second.bounds.center);
		double moduleSize;
		// The count is the center-to-center span in modules plus 7. With a distance of 70, module
		// widths of 4 and 3 give a size of 3.5 and a count of 20 + 7 = 27.
		estimate.count = (float)(distance / (moduleSize = (firstGrid.moduleWidth
											+ secondGrid.moduleWidth)
											/ 2.0))
						    + 7.0F;
		estimate.size = (float)moduleSize;
		return estimate;
	}
	
	/** Computes module size for a given module count between two points. */
	public static ModuleEstimate moduleEstimate(float count,
										 PointFloat from,
										 PointFloat to) {
		ModuleEstimate estimate = new ModuleEstimate();
		estimate.count = count;
		// This inverts estimateModuleSize, adding 1 to the distance. Distance 69 and count 27 give
		// 70 / 20 = 3.5. A count of exactly 7 divides by zero, giving an infinite or NaN size.
		estimate.size = (float)((GeometryUtil.distance(from, to)
								+ 1.0)
								/ (count - 7.0));
		return estimate;
	}
	
	/** Checks if three finder patterns form a nearly right, nearly isosceles triangle. */
	public static boolean isAcceptableQuad(SymbolLayout layout) {
		// The angle limit is about 5 degrees in radians and is applied both to the angle error and
		// to the relative side mismatch; the length limit is a 5 percent tolerance.
		float angleLimit = 0.08726646F;
		float lengthLimit = 0.05F;
		// The angle error is how far the angle GeometryUtil.angleAt reports for the three centers
		// differs from a right angle.
		double angleError = MathUtil.abs(1.5707963267948966
												- GeometryUtil.angleAt(
												layout.finderA.bounds
												.center,
												  layout.finderB.bounds
												  .center,
												  layout.finderC.bounds
												  .center));
		ModuleGrid gridAB = buildGridFromPoints(layout.finderA,
													layout.finderA.bounds.center,
													layout.finderB
													.bounds.center);
		ModuleGrid gridBA = buildGridFromPoints(layout.finderB,
													layout.finderA.bounds.center,
													layout.finderB
													.bounds.center);
		// Averaging the module widths seen from both ends of A–B reduces the effect of either
		// pattern's own grid estimate.
		float moduleAB = (float)(gridAB.moduleWidth
												+ gridBA.moduleWidth)
												/ 2.0F;
		float lengthAB = (float)GeometryUtil.distance(layout.finderA.bounds.center,
												  layout.finderB.bounds.center)
												  + 1.0F;
		ModuleGrid gridAC = buildGridFromPoints(layout.finderA,
													layout.finderA.bounds.center,
													layout.finderC
													.bounds.center);
		ModuleGrid gridCA = buildGridFromPoints(layout.finderC,
													layout.finderA.bounds.center,
													layout.finderC
													.bounds.center);
		float moduleAC = (float)(gridAC.moduleWidth
												+ gridCA.moduleWidth)
												/ 2.0F;
		float lengthAC = (float)GeometryUtil.distance(layout.finderA.bounds.center,
												  layout.finderC.bounds.center)
												  + 1.0F;
		float lengthBC = (float)GeometryUtil.distance(layout.finderB.bounds.center,
												  layout.finderC.bounds.center)
												  + 1.0F;
		float module = MathUtil.maxFloat(moduleAB, moduleAC);
		// Both side lengths are rescaled to the larger module size, so sides drawn with different
		// module sizes compare in module units. Sides of 100 and 90 pixels at modules 4 and 3.6
		// both become 100, so the side error is 0.
		float scaledAB = lengthAB / moduleAB * module;
		float scaledAC = lengthAC / moduleAC * module;
		float sideError = MathUtil.absFloat(scaledAB - scaledAC) / MathUtil.maxFloat(scaledAB, scaledAC);
		// For a right angle at A, the B–C distance should equal the hypotenuse of the two sides;
		// the diagonal error compares them relative to the larger.
		float diagonal = (float)MathUtil.sqrt(lengthAB * lengthAB
													+ lengthAC * lengthAC);
		float diagonalError = MathUtil.absFloat(diagonal - lengthBC) / MathUtil.maxFloat(diagonal, lengthBC);
		// Each error must be at most its limit. A NaN error makes the comparison false, so a NaN
		// does not reject the layout.
		return !(angleLimit < angleError)
					   && !(angleLimit < sideError)
					   && !(lengthLimit < diagonalError);
	}
	
	/** Collects connected regions of zero pixels, marking visited pixels with 1. */
	public static ObjectList<Candidate> findCandidates(ByteBitmap2 bitmap) {
		ObjectList<Candidate> candidates = new ObjectList<Candidate>();
		byte[] data = bitmap.getData();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// A zero pixel starts a new region, and the seed is set to 1 at once so this scan
				// never starts a region at it again.
				if (data[y * width + x] == 0) {
					data[y * width + x] = 1;
					Candidate candidate = new Candidate();
					ObjectList<PointInt> seeds = new ObjectList<PointInt>();
					seeds.addItem(new PointInt(x, y));
					// The region grows from the seed, writing 1 into the pixels it collects. The
					// cap of width*height points allows a region covering the whole bitmap. The
					// collected points become the candidate's centroid and bounding box.
					RegionGrower.spreadBytes(bitmap, seeds, (byte)1,
											   false, candidate.points, bitmap.getWidth() * bitmap.getHeight());
					candidate.center = GeometryUtil.centroid(candidate.points)
											.getPrecisePoint();
					candidate.region = new BoundingBox(candidate.points);
					candidates.addItem(candidate);
				}
			}
		}
		return candidates;
	}
	
	/** Finds alignment patterns in the image. */
	public static ObjectList<AlignmentPattern> findAlignmentPatterns(PointInt offset,
														  ByteBitmap image,
														  ModuleGrid grid) {
		ObjectList<AlignmentPattern> patterns = new ObjectList<AlignmentPattern>();
		// Inner and outer candidates come from two bitmaps that RegionGrower.clearValue builds
		// from the image with different byte values, so each set holds connected regions of zero
		// pixels in its own bitmap.
		ObjectList<Candidate> innerCandidates = findCandidates(RegionGrower.clearValue(image, (byte)0));
		ObjectList<Candidate> outerCandidates = findCandidates(RegionGrower.clearValue(image, (byte)-1));
		// The search radius for an inner region is half the smaller module side, but never under
		// 1.5 pixels; a 4-pixel module gives 2.
		float radius = (float)MathUtil.min(grid.moduleWidth, grid.moduleHeight);
		float halfRadius = radius * 0.5F;
		radius = halfRadius < 1.5F ? 1.5F : halfRadius;
		for (int outerIndex = 0; outerIndex < outerCandidates.size(); outerIndex++) {
			Candidate outer = outerCandidates.getItem(outerIndex);
			Pair2<Double, Double> outerSize = predictCenter(grid, outer);
			// The outer ring of an alignment pattern spans three modules
			float widthError = MathUtil.absFloat((float)(
								   outerSize.first.doubleValue() - (float)grid.moduleWidth * 3.0F));
			float widthRatio = widthError / ((float)grid.moduleWidth * 3.0F);
			float heightError = MathUtil.absFloat((float)(
								   outerSize.second.doubleValue() - (float)grid.moduleHeight * 3.0F));
			float heightRatio = heightError / ((float)grid.moduleHeight * 3.0F);
			// An outer region is rejected only when an axis is both more than 3 pixels and more
			// than 44% off. With a 4-pixel module (expected 12), an extent of 17 is 5 pixels off
			// but only 42%, so it passes.
			if (3.0F < widthError && 0.44F < widthRatio
												   || 3.0F < heightError
												   && 0.44F < heightRatio) {
				continue;
			}
			Candidate match = null;
			for (int innerIndex = 0; innerIndex < innerCandidates.size(); innerIndex++) {
				Candidate inner = innerCandidates.getItem(innerIndex);
				// Inner regions already paired, or whose centers are farther than the radius from
				// the outer center, are skipped.
				if (inner.visited
												   || radius < GeometryUtil.distance(
												   outer.center, inner.center))
					continue;
				Pair2<Double, Double> innerSize = predictCenter(grid, inner);
				float innerWidthError = MathUtil.absFloat((float)(
										   innerSize.first.doubleValue() - (float)grid.moduleWidth));
				float innerWidthRatio = innerWidthError / (float)grid.moduleWidth;
				float innerHeightError = MathUtil.absFloat((float)(
										   innerSize.second.doubleValue()
													- (float)grid.moduleHeight));
				float innerHeightRatio = innerHeightError / (float)grid.moduleHeight;
				// The inner region should span one module. It is accepted unless an axis is both
				// over 2 pixels and over 52% off, and the first acceptable one ends the search.
				if ((!(2.0F < innerWidthError) || !(0.52F < innerWidthRatio))
						&& (!(2.0F < innerHeightError) || !(0.52F < innerHeightRatio))) {
					match = inner;
					break;
				}
			}
			if (match != null) {
				// Marking the match keeps one inner region from being paired with a second outer
				// region.
				match.visited = true;
				AlignmentPattern pattern = new AlignmentPattern();
				// The pattern center is the midpoint of the outer and inner centers, shifted by
				// offset into the coordinates of the image the caller works in.
				pattern.center = new PointFloat(
													offset.getX()
														+ (outer.center.getX()
														+ match.center.getX())
														/ 2.0F,
													offset.getY()
														+ (outer.center.getY()
														+ match.center.getY())
														/ 2.0F);
				patterns.addItem(pattern);
			}
		}
		return patterns;
	}
	
	/** Measures the extent of a candidate region along the two grid axes. */
	public static Pair2<Double, Double> predictCenter(ModuleGrid grid,
											  Candidate candidate) {
		// A region of fewer than two points gets a zero extent, which the size checks in
		// findAlignmentPatterns then compare against the expected sizes.
		if (candidate.points.size() < 2)
			return new Pair2<Double, Double>(0.0, 0.0);
		// When the axes differ by more than about 80 degrees and modules exceed 2 pixels, the
		// axis-aligned bounding box is used. Its width goes to whichever axis is closer to
		// horizontal.
		if (MathUtil.abs(grid.axisB.getAngle() - grid.axisA.getAngle()) > 1.3962634015954636
				&& grid.moduleWidth > 2.0
				&& grid.moduleHeight > 2.0) {
			IntRect bounds = candidate.region.getBounds();
			return GeometryUtil.angleDifference(grid.axisA.getAngle(), 0.0) < GeometryUtil.angleDifference(grid.axisB.getAngle(), 0.0)
						   ? new Pair2<Double, Double>((double)bounds.getWidth(), (double)bounds.getHeight())
						   : new Pair2<Double, Double>((double)bounds.getHeight(), (double)bounds.getWidth());
		} else {
			double lengthA;
			double lengthB;
			// Otherwise the points are projected onto each axis. Adding 1 counts pixels
			// inclusively: a region from x=10 to x=14 measures 5.
			PointInt[] points = candidate.points.toArray(new PointInt[0]);
			LineSegment extentA = GeometryUtil.projectExtent(grid.axisA, points);
			lengthA = GeometryUtil.distance(extentA.start, extentA.end);
			LineSegment extentB = GeometryUtil.projectExtent(grid.axisB, points);
			lengthB = GeometryUtil.distance(extentB.start, extentB.end);
			return new Pair2<Double, Double>(lengthA + 1.0, lengthB + 1.0);
		}
	}
	
	/** Builds edge info from the given lines or from the oriented grid axes. */
	public static EdgeInfo buildEdgeInfo(
			   ScanState state, Line first, Line second, boolean useGivenLines) {
		EdgeInfo info = new EdgeInfo();
		// The grid is oriented against the first line, so width and height follow that line's
		// direction even when the given lines are kept.
		ModuleGrid grid = buildGrid(state, first);
		if (useGivenLines) {
			info.lineA = first;
			info.lineB = second;
		} else {
			info.lineA = grid.axisA;
			info.lineB = grid.axisB;
		}
		info.width = grid.moduleWidth;
		info.height = grid.moduleHeight;
		return info;
	}
	
	/** Scales the distances from the origin to three points by target / actual size. */
	public static CellCorners buildCornersFromPoints(PointFloat origin,
													  PointFloat first,
													  PointFloat second,
													  PointFloat third,
													  float actualSize,
													  float targetSize) {
		// The +1 counts the end pixel inclusively. Each length is scaled by target/actual: a
		// distance of 29 with actual 10 and target 11 gives 30 * 1.1 = 33.
		double firstLength = GeometryUtil.distance(origin, first) + 1.0;
		double secondLength = GeometryUtil.distance(origin, second) + 1.0;
		double thirdLength = GeometryUtil.distance(origin, third) + 1.0;
		Line firstLine = new Line(origin, first);
		Line secondLine = new Line(origin, second);
		Line thirdLine = new Line(origin, third);
		double actual = (double)actualSize;
		double target = (double)targetSize;
		PointFloat firstCorner = GeometryUtil.chordEndpoint(firstLine, firstLength / actual * target, origin, first, true);
		PointFloat secondCorner = GeometryUtil.chordEndpoint(secondLine, secondLength / actual * target, origin, second, true);
		PointFloat thirdCorner = GeometryUtil.chordEndpoint(thirdLine, thirdLength / actual * target, origin, third, true);
		// The third point becomes the corner opposite the origin, so the result runs origin,
		// first, third, second around the quadrilateral.
		return new CellCorners(origin, firstCorner, thirdCorner, secondCorner);
	}
	
	/** Builds corners from module counts, placing the diagonal corner by the angle between the sides. */
	public static CellCorners buildCornersWithAngle(
			   ScanState state,
											   PointFloat origin,
											   PointFloat alongA,
											   PointFloat alongB,
											   PointFloat diagonal,
											   float countA,
											   float countB) {
		Line lineA = new Line(origin, alongA);
		Line lineB = new Line(origin, alongB);
		ModuleGrid grid = buildGrid(state, lineA);
		float width = (float)grid.moduleWidth;
		float height = (float)grid.moduleHeight;
		// Side lengths are module counts times module size along the grid oriented to line A; 10
		// modules of 3 pixels gives 30.
		double lengthA = width * countA;
		PointFloat cornerA = GeometryUtil.chordEndpoint(lineA, lengthA, origin, alongA, true);
		double lengthB = height * countB;
		PointFloat cornerB = GeometryUtil.chordEndpoint(lineB, lengthB, origin, alongB, true);
		// Using pi minus the corner angle at origin makes the triangle the one formed by side A, a
		// copy of side B and the diagonal. For a right corner with sides 30 and 40 the diagonal is
		// 50.
		PointFloat cornerDiagonal = GeometryUtil.pointAlongLine(new Line(origin, diagonal),
													 GeometryUtil.thirdSide(lengthA,
																			  lengthB, Math.PI
																					 - GeometryUtil
																						   .angleAt(origin,
																							 cornerA, cornerB)),
													 origin, diagonal, true);
		return new CellCorners(origin, cornerA, cornerDiagonal, cornerB);
	}
	
	/** The name the Micro QR template builder calls {@link #refineCorners} by. */
	public static CellCorners sampleCorners(ByteBitmap image, ScanState state, PointFloat origin,
											 PointFloat alongA, PointFloat alongB, int columns, int rows) {
		return refineCorners(image, state, origin, alongA, alongB, columns, rows);
	}
	
	/**
	* Refines the detection corners by walking along the module edges in both directions.
	*/
	public static CellCorners refineCorners(ByteBitmap image,
											 ScanState state,
											 PointFloat origin,
											 PointFloat alongA,
											 PointFloat alongB,
											 int columns,
											 int rows) {
		// One threshold is computed from a window over the default nine-module square and reused
		// for every edge sample of the walk.
		byte threshold = Binarizer2.windowThreshold(image, new Corners(defaultCorners(state)), 20);
		ModuleGrid grid = buildGrid(state,
													new Line(origin, alongA));
		float width = (float)grid.moduleWidth;
		float height = (float)grid.moduleHeight;
		Line axisA = grid.axisA;
		Line axisB = grid.axisB;
		// Points 10000 pixels out act as direction targets, positive toward alongA and alongB,
		// negative for the backward walks.
		PointFloat farA = GeometryUtil.chordEndpoint(axisA.getAngle(), 10000.0,
													 state.bounds.center, alongA, true);
		PointFloat farB = GeometryUtil.chordEndpoint(axisB.getAngle(), 10000.0,
													 state.bounds.center, alongB, true);
		double stepA = width;
		double stepB = height;
		// Forward walks take columns-4 and rows-4 module steps from the center, and backward walks
		// take 3. With 11 columns that is 7 steps one way and 3 the other.
		PointFloat endA = walkAlongEdge(image,
														 state.bounds.center, farA, axisA, axisB, stepA, stepB, columns - 4,
														 threshold);
		PointFloat endB = walkAlongEdge(image,
														 state.bounds.center, farB, axisB, axisA, stepB, stepA, rows - 4,
														 threshold);
		PointFloat backA = GeometryUtil.chordEndpoint(axisA.getAngle(), 10000.0,
													 state.bounds.center, alongA, false);
		PointFloat backB = GeometryUtil.chordEndpoint(axisB.getAngle(), 10000.0,
													 state.bounds.center, alongB, false);
		PointFloat startA = walkAlongEdge(image,
														 state.bounds.center, backA, axisA, axisB, stepA, stepB, 3, threshold);
		PointFloat startB = walkAlongEdge(image,
														 state.bounds.center, backB, axisB, axisA, stepB, stepA, 3, threshold);
		// Lines through the four walk endpoints, each parallel to the other axis, bound the
		// symbol; their intersections become the corners.
		Line startLineB = GeometryUtil.lineAtAngle(axisA.getAngle(), startB);
		Line endLineB = GeometryUtil.lineAtAngle(axisA.getAngle(), endB);
		Line startLineA = GeometryUtil.lineAtAngle(axisB.getAngle(), startA);
		Line endLineA = GeometryUtil.lineAtAngle(axisB.getAngle(), endA);
		CellCorners corners = new CellCorners(
				 GeometryUtil.cornersFromLines(startLineB, endLineA, endLineB, startLineA, false));
		// Dividing each side by one less than the module count gives the spacing between module
		// centers: a 30-pixel side with 11 columns gives 3.
		double moduleX = GeometryUtil.distance(corners.topLeft, corners.topRight)
								/ (columns - 1);
		double moduleY = GeometryUtil.distance(corners.topLeft, corners.bottomLeft)
								/ (rows - 1);
		double squaredX = MathUtil.pow(moduleX, 2.0);
		double squaredY = MathUtil.pow(moduleY, 2.0);
		// Half of the module diagonal is the amount passed to CornerScaler.scale; 3 by 3 modules
		// give about 2.12.
		double halfModule = MathUtil.sqrt(squaredX + squaredY) / 2.0;
		return CornerScaler.scale(corners, halfModule);
	}
	
	/** Walks along a module edge the given number of steps towards the target. */
	public static PointFloat walkAlongEdge(ByteBitmap image,
											PointFloat start,
											PointFloat target,
											Line lineA,
											Line lineB,
											double stepA,
											double stepB,
											int steps,
											byte threshold) {
		// A zero threshold is replaced with -128, which is 128 when read as an unsigned byte.
		if ((threshold & 0xff) == 0) {
			threshold = -128;
		}
		PointFloat point = start.copy();
		for (int step = 0; step < steps; step++) {
			// Each step first advances stepA along lineA's angle toward the target, then recenters
			// the point between edges, so errors do not accumulate over the walk.
			PointFloat next = GeometryUtil.chordEndpoint(lineA
											 .getAngle(), stepA, point, target, true);
			point = walkEdgeStep(image, next, lineA, lineB, stepA, stepB,
																			threshold);
		}
		return point;
	}
	
	/** Recenters a point across both lines in turn. */
	public static PointFloat walkEdgeStep(ByteBitmap image,
										   PointFloat point,
										   Line lineA,
										   Line lineB,
										   double stepA,
										   double stepB,
										   byte threshold) {
		new PointFloat();
		// The point is recentered along lineA with stepA first, and that result is then recentered
		// along lineB with stepB.
		return stepEdge(image, stepB, lineB, stepEdge(image, stepA, lineA, point, threshold), threshold);
	}
	
	/**
	* Moves the point halfway towards the center between the nearest edges found on
	* both sides of it along the line direction.
	*/
	public static PointFloat stepEdge(ByteBitmap image,
									   double step,
									   Line line,
									   PointFloat point,
									   byte threshold) {
		double angle = line.getAngle();
		// The search spans 0.8 of a step on each side of the point along the line's angle.
		LineSegment segment = GeometryUtil.circleLineChord(step * 0.8,
										angle, point);
		PointInt first = findEdgeSample(image, point,
															 segment.start, threshold);
		PointInt second = findEdgeSample(image, point,
															 segment.end, threshold);
		// When neither search returns a nonzero point, the point is returned unchanged as a copy.
		if (first.isZero() && second.isZero())
			return point.copy();
		PointFloat target = new PointFloat();
		// With edges on both sides the target is their midpoint. With one edge, the target is
		// (step + 1) / 2 from that edge toward the point, where a module center would lie.
		if (PointInt.notEqual(first, PointInt.EMPTY)
							&& PointInt.notEqual(second, PointInt.EMPTY))
			target = GeometryUtil.midpointAsFloat(
										first, second);
		else
			target = PointInt.notEqual(first, PointInt.EMPTY)
										? GeometryUtil.chordEndpoint(angle,
																 (step + 1.0) / 2.0,
																 PointInt.toFloatPoint(
																 first),
																   point, true)
										: GeometryUtil.chordEndpoint(angle,
																 (step + 1.0) / 2.0,
																 PointInt.toFloatPoint(
																 second),
																   point, true);
		// The point moves only halfway to the target, which damps jumps caused by a single bad
		// edge sample.
		return GeometryUtil.midpoint(point, target);
	}
	
	/** Finds the start of the second run along the line between two points, or an empty point. */
	public static PointInt findEdgeSample(
		   ByteBitmap image,
		   PointFloat from,
		   PointFloat to, byte threshold) {
		// Pixels along the segment are thresholded and run-length encoded. The second run starts
		// at the first change of color, which is taken as the edge.
		List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(Binarizer.binarize(
														LineSampler.sampleAlongLine(image,
																GeometryUtil.toPointInt(from),
																GeometryUtil.toPointInt(to),
																((byte)(-1))
																  ), threshold)
										 .pixels);
		PointInt result = PointInt.EMPTY.copy();
		// A single run means no color change on the segment, so a copy of PointInt.EMPTY is
		// returned.
		if (runs.size() > 1) {
			// The run's start index is mapped back to an image point on the segment between the
			// two rounded endpoints.
			result = LineSampler.pointAlongLine(
												GeometryUtil.toPointInt(from),
												GeometryUtil.toPointInt(to),
												runs.get(1)
												   .start);
		}
		return result;
	}
	
	/** Returns corners rotated by the given number of positions. */
	public static CellCorners rotateCorners(CellCorners corners,
										int count,
										boolean forward) {
		PointFloat[] points = new PointFloat[] { corners.topLeft,
															 corners.topRight,
															 corners.bottomRight,
															 corners.bottomLeft };
		// Forward steps shift every point one position earlier, and backward steps one later. A
		// count of 0 or less returns the corners in their original order.
		for (int step = 0; step < count; step++) {
			PointFloat[] rotated = new PointFloat[4];
			if (!forward) {
				rotated[0] = points[3];
				rotated[1] = points[0];
				rotated[2] = points[1];
				rotated[3] = points[2];
			} else {
				rotated[0] = points[1];
				rotated[1] = points[2];
				rotated[2] = points[3];
				rotated[3] = points[0];
			}
			points = rotated;
		}
		return new CellCorners(points[0], points[1], points[2], points[3]);
	}
	
	/**
	* Builds scan line runs between two points, scaled to the line length.
	*/
	public static ObjectList<List<BitMatrixScan.Run>> buildScanLines(PointInt from,
																								  PointInt to,
																								  ByteBitmap image) {
		ObjectList<List<BitMatrixScan.Run>> lines = new ObjectList<List<BitMatrixScan.Run>>();
		// The samples are binarized with an automatically chosen threshold instead of a
		// caller-supplied one.
		byte[] pixels = Binarizer.binarizeAuto(LineSampler.sampleAlongLine(image, from,
																		  to, (byte)(-1)));
		List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(pixels);
		lines.add(runs);
		List<BitMatrixScan.Run> smoothed = BitMatrixScan.smoothRuns(runs, 1, true);
		// The smoothed run list is added only when smoothing changed the number of runs, so the
		// result holds one or two lists.
		if (smoothed.size() != runs.size())
			lines.add(smoothed);
		// Run lengths are scaled from sample counts to pixel distance and never shrunk. A distance
		// of 99 with 50 samples gives a scale of 2, so a run of 3 becomes 6. The int cast
		// truncates fractional lengths.
		double scale = MathUtil.max(1.0, (GeometryUtil.distance(from, to) + 1.0) / pixels.length);
		for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
			for (int runIndex = 0; runIndex < lines.getItem(lineIndex).size(); runIndex++) {
				lines.getItem(lineIndex).get(runIndex).length = (int)(
										   scale * lines.getItem(lineIndex).get(runIndex).length);
			}
		}
		return lines;
	}
	
	/**
	* Builds scan lines between two points and between points shifted one pixel
	* across the line at each end.
	*/
	public static List<List<BitMatrixScan.Run>> buildScanLinePairs(PointFloat from,
																																 PointFloat to,
																																 double size,
																																 ByteBitmap image) {
		List<List<BitMatrixScan.Run>> lines = new ArrayList<List<BitMatrixScan.Run>>();
		// Subtracting 0.5 moves both endpoints from pixel-center to pixel-corner convention before
		// they are rounded.
		PointFloat start = new PointFloat(from.getX() - 0.5F,
														from.getY() - 0.5F);
		PointFloat end = new PointFloat(to.getX() - 0.5F,
														to.getY() - 0.5F);
		PointInt startPoint = GeometryUtil.toPointInt(start);
		PointInt endPoint = GeometryUtil.toPointInt(end);
		Line line = new Line(start, end);
		lines.addAll(buildScanLines(startPoint,
														endPoint, image));
		// Chords of radius 1 on the perpendicular at each end give points one pixel to either side
		// of the line.
		LineSegment acrossStart = GeometryUtil.circleLineChord(1.0, GeometryUtil
														   .perpendicularLine(line.getAngle(), start), start);
		PointInt startLeft = GeometryUtil.toPointInt(acrossStart.start);
		PointInt startRight = GeometryUtil.toPointInt(acrossStart.end);
		LineSegment acrossEnd = GeometryUtil.circleLineChord(1.0, GeometryUtil
														   .perpendicularLine(line
																  .getAngle(), end), end);
		PointInt endLeft = GeometryUtil.toPointInt(acrossEnd.start);
		PointInt endRight = GeometryUtil.toPointInt(acrossEnd.end);
		lines.addAll(buildScanLines(startPoint, endPoint, image));
		// The remaining scans pair each side point at the start with each side point at the end,
		// giving two parallel and two crossing lines around the central one.
		lines.addAll(buildScanLines(startLeft, endLeft, image));
		lines.addAll(buildScanLines(startLeft, endRight, image));
		lines.addAll(buildScanLines(startRight, endLeft, image));
		lines.addAll(buildScanLines(startRight, endRight, image));
		return lines;
	}
	
	/** Computes the average module size (width + height)/2. */
	public static double moduleSizeOf(ScanState state) {
		ModuleGrid bounds;
		// The average of module width and height; a 3 by 4 module gives 3.5.
		return ((bounds = state.bounds).moduleWidth + bounds.moduleHeight) / 2.0;
	}
	
	/** Computes the average module size across three finder patterns. */
	public static double averageSizeOf(SymbolLayout layout) {
		return (moduleSizeOf(layout.finderA)
					   + moduleSizeOf(layout.finderB)
					   + moduleSizeOf(layout.finderC)) / 3.0;
	}
	
	/** Module size of a single pattern, for callers that hold one pattern. */
	public static double averageSizeOf(ScanState state) {
		return moduleSizeOf(state);
	}
	
	/** Checks that the average module size is not below 2.1. */
	public static boolean isSizeAcceptable(SymbolLayout layout) {
		return !(averageSizeOf(layout) < 2.1);
	}
	
	/** Checks that the module size is not below 2.3. */
	public static boolean isLargeEnough(DetectionState state) {
		return !(moduleSizeOf(state.image) < 2.3);
	}
	
	/** Checks that the average module size is not below 2.3. */
	public static boolean hasEnoughSize(MicroQrSymbol symbol) {
		return !(averageSizeOf(symbol.source) < 2.3);
	}
	
	/** Module grid with two reference axes and module dimensions. */
	public static class ModuleGrid {
		/**
		 * The point the grid's axes pass through; computeCorners builds its square around it.
		 */
		public PointFloat
									center;
		/**
		 * The two directions of the module grid, null until set. buildGrid replaces missing axes
		 * with horizontal and vertical ones.
		 */
		public Line axisA = null;
		public Line axisB = null;
		/**
		 * The module width is measured along axisA and the module height along axisB.
		 */
		public double moduleWidth = 0.0;
		public double moduleHeight = 0.0;
		
		public ModuleGrid() {
			center = new PointFloat();
		}
		
		public ModuleGrid(ModuleGrid source) {
			center = new PointFloat();
			// The center is copied into a new point, but the Line objects are shared with the
			// source.
			source.center.copyTo(center);
			axisA = source.axisA;
			axisB = source.axisB;
			moduleWidth = source.moduleWidth;
			moduleHeight = source.moduleHeight;
		}
		
		/** Returns a copy with the axes and module dimensions swapped. */
		public ModuleGrid transposed() {
			ModuleGrid result = new ModuleGrid();
			center.copyTo(result.center);
			result.axisA = axisB;
			result.axisB = axisA;
			result.moduleWidth = moduleHeight;
			result.moduleHeight = moduleWidth;
			return result;
		}
	}
	
	/** Connected region with its center and bounds. */
	public static class Candidate implements
												  Located {
		public ObjectList<PointInt>
										points = new ObjectList<PointInt>();
		public PointFloat
										center = new PointFloat(0.0F, 0.0F);
		public BoundingBox region = null;
		/**
		 * Set once the region has been paired in findAlignmentPatterns, so it is not paired again.
		 */
		public boolean visited = false;
		
		@Override
		public PointInt getPoint() {
			// The floating center is converted to integer coordinates for spatial lookups through
			// Located.
			return GeometryUtil.toPointInt(center);
		}
	}
	
	/**
	 * Found alignment pattern; findAlignmentPatterns fills only center, leaving points empty and
	 * region null.
	 */
	public static class AlignmentPattern {
		public PointFloat
										center = new PointFloat(0.0F, 0.0F);
		public ObjectList<PointInt>
										points = new ObjectList<PointInt>();
		public BoundingBox region = null;
	}
	
	/**
	 * Two reference lines and the module size measured along the grid oriented to the first line
	 * given to buildEdgeInfo.
	 */
	public static class EdgeInfo {
		public double width = 0.0;
		public Line lineA = null;
		public double height = 0.0;
		public Line lineB = null;
	}
	
	/**
	 * Corners filled by orderCorners. A is the corner nearest the reference, B follows it, D is
	 * opposite A, and C comes last.
	 */
	public static class CornerSet {
		public PointFloat
										cornerA = new PointFloat(0.0F, 0.0F);
		public PointFloat
										cornerB = new PointFloat(0.0F, 0.0F);
		public PointFloat
										cornerC = new PointFloat(0.0F, 0.0F);
		public PointFloat
										cornerD = new PointFloat(0.0F, 0.0F);
	}
	
	/**
	 * Module count spanned and pixel size of one module, as estimated between two pattern centers.
	 */
	public static class ModuleEstimate {
		public float count = 0.0F;
		public float size = 0.0F;
	}
	
	/**
	 * The averaged module count from estimateModuleSizes, stored in average, with the module sizes
	 * along the horizontal and vertical sides.
	 */
	public static class ModuleSizes {
		public float average = 0.0F;
		public float horizontal = 0.0F;
		public float vertical = 0.0F;
	}
}
