/*
 * Refines a roughly found candidate into a precise center, pair of edge angles and module size,
 * and can resample the area around it at a larger scale. rectifyRegion handles a candidate with
 * small modules. It warps the bounds around it to about 8 pixels per module, sharpens the result
 * and rescans it. It then keeps the refined candidate of the same group that lies nearest the
 * middle. findCorners takes the corners of a sample grid and can send them back through the warp
 * mapping. Refinement runs in a fixed order: refineOrientation sets the two angles from long line
 * segments, then refinePosition measures module size along them. Cancellation is checked through
 * the grouping limit before each costly step.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.detection3.DecodeSettings;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Endpoints;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.geometry3.ImageFilters;
import com.aspose.barcode.internal.geometry3.ImageWarper;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.LineSegment;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.RunLengthEncoder;
import com.aspose.barcode.internal.geometry3.SegmentDetector;
import com.aspose.barcode.internal.geometry3.SegmentFilter;
import com.aspose.barcode.internal.imaging.ImageBuffer;
import com.aspose.barcode.internal.imaging.SampleGrid;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Locator {
	/**
	 * One-element arrays act as out parameters. transform[0] receives the warp mapping or null,
	 * sharpened[0] the sharpened warp, and center[0] the refined candidate. It returns the input
	 * image when modules are already large, null when no candidate of the original group survives,
	 * and otherwise the warped image.
	 */
	public static ImageBuffer rectifyRegion(ImageBuffer image, ImageBuffer[] sharpened, int qrVersion, FinderCandidate[] center, ImageWarper.Mapping[] transform, DecodeSettings settings) {

		// Cleared first so the large-module early return leaves no stale mapping.
		transform[0] = null;

		// A mean module size above 5 pixels needs no magnification; sharpened[0] and center[0] are
		// left as they are.
		if ((center[0].getModuleSizeY() + center[0].getModuleSizeX()) / 2.0f > 5) {
			return image;

		}

		Rectangle bounds = computeBounds(center[0], qrVersion);

		int imageScale = 8;
		// Scale that brings the mean module to 8 pixels. For example, sizes 3 and 5 average 4, so
		// the factor is 2 and a 50x40 box becomes a 100x80 map.
		double magValueX = imageScale / ((center[0].getModuleSizeX() + center[0].getModuleSizeY()) / 2.0f);
		Size mapSize = new Size((int)MathUtils.round(bounds.getWidth() * magValueX), (int)MathUtils.round(bounds.getHeight() * magValueX));
		// Pairs the map-sized rectangle with the source bounds; findCorners later uses this
		// mapping to carry warped points back.
		transform[0] = new ImageWarper.Mapping(
				new Quad(
						new Point(0, 0),
						new Point((int)MathUtils.round(bounds.getWidth() * magValueX), 0),
						new Point((int)MathUtils.round(bounds.getWidth() * magValueX), (int)MathUtils.round(bounds.getHeight() * magValueX)),
						new Point(0, (int)MathUtils.round(bounds.getHeight() * magValueX))),
				new Quad(
						new Point(bounds.getLeft(), bounds.getTop()), 
						new Point(bounds.getRight(), bounds.getTop()), 
						new Point(bounds.getRight(), bounds.getBottom()), 
						new Point(bounds.getLeft(), bounds.getBottom()))
				);

		settings.groupingLimit.checkInterrupted(true);
		ImageBuffer nimage = ImageWarper.warp(image, bounds, mapSize);

		// setup sharpened version
		sharpened[0] = ImageFilters.sharpen(nimage, settings.groupingLimit);

		// refine center
		settings.groupingLimit.checkInterrupted(true);
		// The rescan of the warped image uses a fixed x-dimension of 6 and largeXDimension, on
		// settings built from the caller's.
		DecodeSettings mod = new DecodeSettings(settings);
		mod.xDimension = 6;
		mod.largeXDimension = true;
		// computeBounds spans equally around the old center, so the search starts from the middle
		// of the warped image.
		Point search = new Point(nimage.width / 2, nimage.height / 2);
		ElementList<FinderCandidate> candidates = new ScanDetector(sharpened[0], mod).detect(search);
		// Only candidates of the original group count; null here makes the whole call return null.
		center[0] = selectByGroup(sharpened[0], candidates, center[0].getGroup(), mod.groupingLimit);
		if (center[0] == null) {
			return null;
		}

		return nimage;
	}

	/**
	 * Samples the four corners of the grid in the order topLeft, topRight, bottomRight,
	 * bottomLeft, then maps each through toOriginal when it is given. A null grid gives null.
	 */
	public static Quad findCorners(SampleGrid sharpImage, ImageWarper.Mapping toOriginal) {
		if (sharpImage == null) {
			return null;
		}
		Quad corners = new Quad();
		samplePoint(sharpImage, 0, 0).copyTo(corners.topLeft);
		samplePoint(sharpImage, sharpImage.width - 1, 0).copyTo(corners.topRight);
		samplePoint(sharpImage, sharpImage.width - 1, sharpImage.height - 1).copyTo(corners.bottomRight);
		samplePoint(sharpImage, 0, sharpImage.height - 1).copyTo(corners.bottomLeft);

		// change coordinates according to alignment for corners
		if (toOriginal != null) {
			for (int idx = 0; idx < 4; idx++) {
				corners.setCorner(idx, toOriginal.map(corners.getCorner(idx)));
			}
		}
		return corners;
	}

	private static Point samplePoint(SampleGrid sharpened, int x, int y) {
		// gapSize is the corner's distance from the grid center divided by (width / 2 - 1) with
		// integer halving, then by 4. For example, width 21 and distance 36 give 36 / 9 / 4 = 1.
		// shiftAlong is then given that gap and both ends of the center-to-corner line.
		double gapSize = Geometry.distance(sharpened.getPoint(sharpened.width / 2, sharpened.height / 2), sharpened.getPoint(x, y)) / (sharpened.width / 2 - 1) / 4;
		return Geometry.toPoint(Geometry.shiftAlong(new Line(sharpened.getPoint(sharpened.width / 2, sharpened.height / 2), sharpened.getPoint(x, y)), gapSize, sharpened.getPoint(x, y), sharpened.getPoint(sharpened.width / 2, sharpened.height / 2), false));
	}

	/**
	 * Writes refined versions back into the input list, or null for those that fail. Only
	 * candidates of the given group that pass both refinements are kept. Returns the kept one
	 * nearest the image center, or null when none is kept.
	 */
	private static FinderCandidate selectByGroup(ImageBuffer source, ElementList<FinderCandidate> candidates, int group, GroupingLimit groupingLimit) {
		ElementList<FinderCandidate> corrected = new ElementList<FinderCandidate>();

		for (int idx = 0; idx < candidates.size(); idx += 1) {
			if (candidates.getItem(idx).getGroup() == group) {
				// refine individual candidates
				candidates.setItem(idx, refineOrientation(source, candidates.getItem(idx), groupingLimit));
				if (candidates.getItem(idx) == null) {
					continue;
				}
				candidates.setItem(idx, refinePosition(source, candidates.getItem(idx), groupingLimit, false));
				if (candidates.getItem(idx) == null) {
					continue;
				}
				corrected.addItem(candidates.getItem(idx));
			}
		}
		if (corrected.size() == 0) {
			return null;
		}

		return selectNearestCenter(source, corrected);
	}

	private static Rectangle computeBounds(FinderCandidate candidate, int qrVersion) {
		// The margin grows with the version; for example, version 7 gives 3 + 4 = 7, scaled by 1.1
		// module sizes along each angle.
		int overSize = (qrVersion / 2) + (2 * 2);
		// compute widened corners
		Endpoints cornerX = Geometry.spanAround(candidate.getModuleSizeX() * 1.1 * (overSize), candidate.getAngle(), Point.toVector(candidate.getCenter()));
		Endpoints cornerY = Geometry.spanAround(candidate.getModuleSizeY() * 1.1 * (overSize), candidate.getSecondAngle(), Point.toVector(candidate.getCenter()));
		// Lines along the second angle through the ends on the first axis, and along the first
		// angle through the ends on the second axis, meet in a rotated quad around the candidate.
		Line axisInfo = Geometry.lineThrough(candidate.getSecondAngle(), cornerX.first);
		Line axisNext = Geometry.lineThrough(candidate.getSecondAngle(), cornerX.second);
		Line femurInfo = Geometry.lineThrough(candidate.getAngle(), cornerY.first);
		Line femurNext = Geometry.lineThrough(candidate.getAngle(), cornerY.second);
		Quad regionBounds = Geometry.intersectLines(femurInfo, axisInfo, femurNext, axisNext);

		// compute boundary
		int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
		int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
		for (int c = 0; c < 4; c += 1) {
			minY = MathUtils.min(minY, regionBounds.getCorner(c).getY());
			maxY = MathUtils.max(maxY, regionBounds.getCorner(c).getY());
			minX = MathUtils.min(minX, regionBounds.getCorner(c).getX());
			maxX = MathUtils.max(maxX, regionBounds.getCorner(c).getX());
		}
		return Rectangle.fromLTRB(minX, minY, maxX, maxY);
	}

	/**
	 * Requires a non-empty list. Only a strictly smaller distance replaces the best, so on a tie
	 * the earlier item wins.
	 */
	private static FinderCandidate selectNearestCenter(ImageBuffer source, ElementList<FinderCandidate> candidates) {
		Vector2 center = new Vector2(source.width / 2.0f, source.height / 2.0f);
		double minDist = Integer.MAX_VALUE;
		FinderCandidate bestValue = candidates.getItem(0);
		for (int idx = 0; idx < candidates.size(); idx += 1) {
			double dist = Geometry.distance(center, Point.toVector(candidates.getItem(idx).getCenter()));
			if (dist < minDist) {
				minDist = dist;
				bestValue = candidates.getItem(idx);
			}
		}
		return bestValue;
	}

	/**
	 * Crops about 11 modules around the center, detects and joins line segments, and keeps those
	 * at least three mean module sizes long. It then picks two clearly different edge angles from
	 * the ten longest segments and writes them into the given candidate itself. Returns null with
	 * fewer than four segments or when no pair of angles qualifies.
	 */
	public static FinderCandidate refineOrientation(ImageBuffer source, FinderCandidate candidate, GroupingLimit groupingLimit) {
		if (candidate == null) {
			return null;
		}

		// crop image
		groupingLimit.checkInterrupted(true);
		ImageBuffer crop = cropAround(source, candidate);

		// detect segments
		groupingLimit.checkInterrupted(true);
		List<LineSegment> segments = SegmentDetector.detect(crop, groupingLimit, true, false);

		groupingLimit.checkInterrupted(true);
		segments = SegmentFilter.joinSegments(segments, groupingLimit);

		// filter segments by length
		groupingLimit.checkInterrupted(true);
		segments = SegmentFilter.filterByLength(segments, (candidate.getModuleSizeX() + candidate.getModuleSizeY()) / 2.0f * 3, Integer.MAX_VALUE);

		if (segments.size() < 4) {
			return null;
		}

		// longest segments first
		Collections.sort(segments, new Comparator() {
			public int compareAngles(LineSegment info, LineSegment next) {

				double info_length = Geometry.distance(info.segment.start, info.segment.end);
				double next_length = Geometry.distance(next.segment.start, next.segment.end);
				return -MathUtils.sign((info_length - next_length));
			}

			@Override
			public int compare(Object info, Object next) {
				return this.compareAngles((LineSegment)info, (LineSegment)next);
			}
		});
		// Only the ten longest segments take part in the angle clustering.
		if (segments.size() > 10) {
			segments.subList(10, segments.size()).clear();
		}
		ElementList<AngleWeight> angles = collectAngles(segments);

		assignEdgeAngles(candidate, angles);

		// assignEdgeAngles leaves its 1e11 marker when no pair qualifies, so any angle above pi
		// means no orientation was found.
		if (candidate.getAngle() > Math.PI) {
			return null;
		}

		return candidate;
	}

	private static ImageBuffer cropAround(ImageBuffer source, FinderCandidate candidate) {
		int qrModules = 11;
		// Side of the square crop in pixels; for example, module size 3.6 gives (int)39.6 = 39.
		int barSizeX = (int)(qrModules * candidate.getModuleSizeX()), barSizeY = (int)(qrModules * candidate.getModuleSizeX());
		// The rectangle is clipped to the image before cropping, so near an edge the crop is
		// smaller and not centered.
		return ImageCropper.crop(source, ImageCropper.clip(source, new Rectangle(candidate.getCenter().getX() - barSizeX / 2, candidate.getCenter().getY() - barSizeY / 2, barSizeX, barSizeY)));
	}

	/**
	 * For each segment, averages its angle with every other segment within pi/30 of it and sums
	 * their lengths as the weight. A segment with no such neighbour is dropped. Each member of a
	 * cluster adds its own entry, so three parallel segments give three entries.
	 */
	private static ElementList<AngleWeight> collectAngles(List<LineSegment> portions) {
		ElementList<AngleWeight> angles = new ElementList<AngleWeight>();
		double angle;
		double otherAngle;
		for (int outer = 0; outer < portions.size(); outer += 1) {
			angle = new Line(portions.get(outer).segment.start, portions.get(outer).segment.end).getAngle();
			double totalAngle = angle;
			int segmentCount = 1;
			double barLength = Geometry.distance(portions.get(outer).segment.start, portions.get(outer).segment.end);
			for (int inner = 0; inner < portions.size(); inner += 1) {
				if (outer == inner) {
					continue;
				}
				otherAngle = new Line(portions.get(inner).segment.start, portions.get(inner).segment.end).getAngle();
				if (Geometry.angleDifference(angle, otherAngle) > Math.PI / 30) // we assume the angles are less than 6deg off
				{
					continue;
				}
				if (MathUtils.abs(otherAngle - angle) > Math.PI / 2) { // the angle differ by more than 90deg
					if (angle < 0) {
						otherAngle = otherAngle - Math.PI;  // resolve 180deg direction ambiguity
					}
					else {
						otherAngle = otherAngle + Math.PI;
					}
				}
				totalAngle += otherAngle;
				segmentCount += 1;
				barLength += Geometry.distance(portions.get(inner).segment.start, portions.get(inner).segment.end);
			}
			if (segmentCount < 2) // ignore isolated segments
			{
				continue;
			}
			// The mean of the aligned angles, wrapped back into minus pi/2 to pi/2.
			double meanAngle = totalAngle / segmentCount;
			if (meanAngle > Math.PI / 2) // adjust the range
			{
				meanAngle -= Math.PI;
			}
			if (meanAngle < -Math.PI / 2) // adjust the range
			{
				meanAngle += Math.PI;
			}
			// The weight is the summed segment length, so the longest well-supported directions
			// win in assignEdgeAngles.
			angles.addItem(new AngleWeight(meanAngle, barLength));
		}
		return angles;
	}

	/**
	 * Picks the pair of clusters at least pi/3.5 apart, about 51 degrees, with the greatest
	 * combined weight. The earlier entry's angle becomes angle and the later one's becomes
	 * secondAngle. For example, weights 40 at 0.1 rad and 35 at 1.6 rad beat a pair summing 60.
	 */
	private static void assignEdgeAngles(FinderCandidate candidate, ElementList<AngleWeight> angles) {
		final double MIN_ANGLE = Math.PI / 3.5;
		double maxGoal = 0;
		// The marker stays in place when no pair passes; refineOrientation tests for it by
		// checking for a value above pi.
		candidate.setAngle(100000000000.0);
		candidate.setSecondAngle(100000000000.0);

		for (int idx = 0; idx < angles.size(); ++idx) {
			for (int next = idx + 1; next < angles.size(); ++next) {
				if (Geometry.angleDifference(angles.getItem(idx).angle, angles.getItem(next).angle) < MIN_ANGLE) {
					continue; // too narrow angles
				}
				if (angles.getItem(idx).weight + angles.getItem(next).weight > maxGoal) {
					maxGoal = angles.getItem(idx).weight + angles.getItem(next).weight;

					candidate.setAngle(angles.getItem(idx).angle);
					candidate.setSecondAngle(angles.getItem(next).angle);
				}
			}
		}
	}

	/**
	 * Works on a copy. It measures the X module size along angle and the Y module size along
	 * secondAngle, so refineOrientation must have run first. Group 0 uses 4 runs and other groups
	 * 6. Returns null if either measurement fails.
	 */
	public static FinderCandidate refinePosition(ImageBuffer image, FinderCandidate candidate, GroupingLimit groupingLimit, boolean gridMode) {
		if (candidate == null) {
			return null;
		}

		FinderCandidate result = new FinderCandidate(candidate);

		groupingLimit.checkInterrupted(true);
		result.setModuleSizeX((float)measureModule(image, Point.toVector(result.getCenter()), result.getAngle(), result.getModuleSizeX(), result.getGroup() == 0, gridMode));
		groupingLimit.checkInterrupted(true);
		result.setModuleSizeY((float)measureModule(image, Point.toVector(result.getCenter()), result.getSecondAngle(), result.getModuleSizeY(), result.getGroup() == 0, gridMode));
		if ((result.getModuleSizeX() < 0) || (result.getModuleSizeY() < 0)) {
			return null;
		}

		return result;
	}

	public static double measureModule(ImageBuffer image, Vector2 center, double angle, double moduleSize, boolean detailedMeasurement, boolean gridMode) {
		int BLACK_LENGTH = 4;
		int MEASURE_LENGTH = detailedMeasurement ? BLACK_LENGTH : BLACK_LENGTH + 2;

		// The scan reaches (runs + 2) module sizes from the center, giving room past the runs
		// being counted.
		Endpoints scanLine = Geometry.spanAround((MEASURE_LENGTH + 2) * moduleSize, angle, center);

		double beforeCenter = measureRun(image, center, scanLine.first, MEASURE_LENGTH, gridMode);
		if (beforeCenter < 0) {
			return -1.0;
		}

		double afterCenter = measureRun(image, center, scanLine.second, MEASURE_LENGTH, gridMode);
		if (afterCenter < 0) {
			return -1.0;
		}

		// The two reach distances are summed and divided by 2 * runs - 1. For example, 4 runs
		// reaching 10 and 11 pixels give 21 / 7 = 3.
		return (beforeCenter + afterCenter) / (MEASURE_LENGTH * 2 - 1);
	}

	/**
	 * Binarizes, enhances and run-length encodes the pixels from center toward end. It returns the
	 * distance from center to where the moduleRun-th run ends on that line. When the last flag,
	 * gridMode from measureModule, is set, runs are grouped first. Returns -1 when there are fewer
	 * than moduleRun runs.
	 */
	private static double measureRun(ImageBuffer image, Vector2 center, Vector2 end, int moduleRun, boolean detailedMeasurement) {
		List<RunLengthEncoder.Run> portions = RunLengthEncoder.encode(ImageFilters.enhance(Binarizer.extract(image, Geometry.toPoint(center), Geometry.toPoint(end), (byte)-1)).data);

		if (detailedMeasurement) {
			portions = RunLengthEncoder.group(portions, 2, false);
		}

		if (portions.size() < moduleRun) {
			return -1.0;
		}
		return Geometry.distance(Point.toVector(Binarizer.pointAt(Geometry.toPoint(center), Geometry.toPoint(end), portions.get(moduleRun - 1).length + portions.get(moduleRun - 1).offset)), center);
	}

	/**
	 * A cluster's mean direction and the summed length of its segments.
	 */
	private static class AngleWeight {
		public double angle, weight;

		public AngleWeight(double angle, double weight) {
			this.angle = angle;
			this.weight = weight;
		}
	}
}
