/*
 * Turns a group of candidates into a region and accepts or rejects it by spread, length and
 * quality. evaluate builds the region, sets its center to the integer mean of the candidate
 * centers, and validates it. The spread of the centers must lie within a ratio range of the module
 * size. Then either a fixed fast-accept rule or the mode's minimum length and quality must hold.
 * The thresholds are fixed at construction from the quality mode and x-dimension, and copy carries
 * all of them over.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.RegionBuilder;
import com.aspose.barcode.internal.decoder.RegionFilters;
import com.aspose.barcode.internal.decoder.RegionValidator;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.decoder.ScanStrategy;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.imaging.ImageBuffer;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.List;

class QualityChecker extends RegionValidator {
	private float minRatio, maxRatio, minSize, minQuality;
	/**
	 * Fast-accept thresholds, checked only when the mode is not HIGH and relaxed is false.
	 */
	private final static float MIN_SCORE = .83f;
	private final static float MIN_LENGTH = 14;
	private boolean relaxed, highQuality;

	public QualityChecker(GroupingLimit groupingLimit, BarcodeQualityMode qualityMode, float xDim, boolean relaxed, RegionFilters.Settings regionSettings) {
		super(groupingLimit, regionSettings);

		// LOW widens the allowed spread ratio and lowers the quality bar. HIGH and every other
		// mode share the range 0.40 to 1.6; HIGH needs quality 0.77 instead of 0.72.
		switch (qualityMode) {
		case LOW:
			minRatio = 0.33f;
			maxRatio = 1.8f;
			minQuality = 0.68f;
			break;
		case HIGH:
			minRatio = 0.40f;
			maxRatio = 1.6f;
			minQuality = 0.77f;
			break;
		default:
			minRatio = 0.40f;
			maxRatio = 1.6f;
			minQuality = 0.72f;
			break;
		}
		// Minimum length on the full check; for example, xDim 2 requires length 14.
		minSize = xDim * 7;
		this.relaxed = relaxed;
		highQuality = qualityMode == BarcodeQualityMode.HIGH;
	}

	/**
	 * relaxed and highQuality are copied, so a copy takes the same early-accept path in validate
	 * as the original.
	 */
	public QualityChecker(QualityChecker orig) {
		super(orig);
		this.minRatio = orig.minRatio;
		this.maxRatio = orig.maxRatio;
		this.minSize = orig.minSize;
		this.minQuality = orig.minQuality;
		this.relaxed = orig.relaxed;
		this.highQuality = orig.highQuality;
	}

	@Override
	public ScanRegion evaluate(List<Candidate> candidates, ImageBuffer image) {
		ScanRegion result = RegionBuilder.build(candidates);
		result.center = averageCenter(result.candidates);
		return validate(result);
	}

	/**
	 * With moduleSize 10 in normal mode, the spread must lie between 4 and 16. A region with
	 * quality 0.85 and length 15 is then accepted at once. Otherwise it needs length at least 7
	 * times xDim and quality at least 0.72.
	 */
	private ScanRegion validate(ScanRegion region) {
		double moduleCount = measureSpread(region);

		if ((moduleCount < region.moduleSize * minRatio) || (moduleCount > region.moduleSize * maxRatio)) {
			return null;
		}

		if (!highQuality && !relaxed && (region.quality >= MIN_SCORE) && (region.length >= MIN_LENGTH)) {
			return region;
		}

		if ((region.length >= minSize) && (region.quality >= minQuality)) {
			return region;
		}

		return null;
	}

	/**
	 * Needs a non-empty list, since the sums are divided by the count with integer division; for
	 * example, x values 3 and 6 give 4.
	 */
	private static Point averageCenter(List<Candidate> items) {
		int sx = 0;
		int sy = 0;
		for (int idx = 0; idx < items.size(); idx++) {
			sx += items.get(idx).center.getX();
			sy += items.get(idx).center.getY();
		}
		return new Point(sx / items.size(), sy / items.size());
	}

	/**
	 * Two passes estimate the largest gap between centers. The first finds the center farthest
	 * from the first one, and the second finds the largest distance from that center. Adding 1
	 * counts pixels inclusively. An empty region gives 0, which fails the lower ratio bound
	 * whenever minRatio times moduleSize is positive.
	 */
	private double measureSpread(ScanRegion region) {
		if (region.candidates.size() == 0) {
			return 0;
		}
		// Every center is rotated about the region center by the first candidate's normalized
		// angle before distances are taken.
		double angle = Geometry.normalizeAngle(new Line(region.candidates.get(0).start, region.candidates.get(0).end).getAngle());

		ElementList<Vector2> centers = new ElementList<Vector2>();
		for (int idx = 0; idx < region.candidates.size(); idx++) {
			centers.addItem(Geometry.transform(Geometry.asVector(region.candidates.get(idx).center), Geometry.rotation(angle, region.center)));
		}

		double length = 0;
		int startIdx = 0;
		for (int idx = 0; idx < centers.size(); idx++) {
			double dist = Geometry.distance(centers.getItem(idx), centers.getItem(0));
			if (dist > length) {
				startIdx = idx;
				length = dist;
			}
		}
		length = 0;
		for (int idx = 0; idx < centers.size(); idx++) {
			double dist = Geometry.distance(centers.getItem(idx), centers.getItem(startIdx));
			if (dist > length) {
				length = dist;
			}
		}
		return length + 1;
	}

	@Override
	public ScanStrategy copy() {
		return new QualityChecker(this);
	}
}
