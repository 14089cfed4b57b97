/*
 * Detects patch codes in a bitmap. findPatterns and findInvertedPatterns scan pixel runs with the
 * settings of a PatchCodeSymbology. decodePatterns narrows the candidates through a chain of
 * filters and hands the rest, with this decoder, to a DecodeTask. decodeWithEachCandidate checks a
 * candidate's shape and scan lines and names it by its bar count. When several results remain,
 * PatchFilter keeps one, using detectOrientation to judge which image border they lie along.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.linear.LinearBarcodeDecoder;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;

import java.util.ArrayList;
import java.util.List;

public class PatchCodeDecoder extends DecoderStrategy {

	/** Patch code settings and patterns. */
	public PatchCodeSymbology symbology;

	/**
	 * The copy constructor shares this same symbology instance, so changes to it are seen by every
	 * copy.
	 */
	public PatchCodeDecoder(RecognitionParams options) {
		super(options);
		symbology = new PatchCodeSymbology(options);
	}

	public PatchCodeDecoder(PatchCodeDecoder value) {
		super(value);
		symbology = value.symbology;
	}

	@Override
	public List<ScanCandidate> findPatterns(List<Run> runs) {
		return LinearBarcodeDecoder.scanAll(runs, symbology.getBuilder().widthGroups, symbology.startRow, symbology.threshold, symbology.lowRatio,
				symbology.highRatio, symbology.passes, false, false, 0);
	}

	/**
	 * Runs the same scan as findPatterns, except that the final scanAll argument is 4 instead of
	 * 0.
	 */
	@Override
	public List<ScanCandidate> findInvertedPatterns(List<Run> runs) {
		return LinearBarcodeDecoder.scanAll(runs, symbology.getBuilder().widthGroups, symbology.startRow, symbology.threshold, symbology.lowRatio,
				symbology.highRatio, symbology.passes, false, false, 4);
	}

	/**
	 * The stages run in this order: a ratio filter on the raw scan candidates, grouping into
	 * lines, then filters by extent, segment count and side ratio. Next comes a DecodeTask with no
	 * variants or region scanners. Last, filterBars runs over the decoded results with a
	 * PatchFilter.
	 */
	@Override
	public List<ExtendedResult> decodePatterns(List<ScanCandidate> candidates, ByteBitmap bitmap, BaseDecodeType type,
			RecognitionParams options) {
		List<ExtendedResult> results = new ArrayList<ExtendedResult>();
		options.tableProvider.shouldAbort(true);
		List<ScanCandidate> filtered = BarcodeCandidateFilters.filterByRatioRange(candidates, symbology.ratio, 0.77f);
		options.tableProvider.shouldAbort(true);
		options.tableProvider.shouldAbort(true);
		List<BarcodeCandidate> similar = ScanLineBuilder.collectLines(filtered, bitmap, this, options);
		options.tableProvider.shouldAbort(true);
		List<BarcodeCandidate> largest = BarcodeCandidateFilters.filterByExtent(similar, symbology.ratio, 0.77f);
		options.tableProvider.shouldAbort(true);
		List<BarcodeCandidate> segmented = BarcodeCandidateFilters.filterBySegments(largest, symbology.segments);
		options.tableProvider.shouldAbort(true);
		List<BarcodeCandidate> grouped = BarcodeCandidateFilters.filterBySideRatio(segmented, symbology.scaleFactor, 0.0f);
		options.tableProvider.shouldAbort(true);
		DecodeTask task = new DecodeTask(this, grouped, bitmap, type, options, new ArrayList<DecodeVariant>(), new RegionScanner[0], true);
		results = task.collectResults();
		options.tableProvider.shouldAbort(true);
		List<ExtendedResult> filteredResults = BarcodeFilters.filterBars(results, new PatchFilter(bitmap),
				options.tableProvider);
		options.tableProvider.shouldAbort(true);
		return filteredResults;
	}

	/**
	 * Keeps only the result whose leading edge lies closest to the direction
	 * pointing away from the image border the patch codes sit on.
	 */
	public static class PatchFilter implements BarcodeFilters.BarFilter {

		public ByteBitmap bitmap;
		
		public PatchFilter(ByteBitmap bitmap)
		{
			this.bitmap = bitmap;
		}

		/**
		 * Empty input gives an empty list, and a single result passes unchanged. Otherwise each
		 * result gets a probe point 100 pixels from its top-left corner, away from the detected
		 * border, and the probe's distance to the result's top edge is measured. The smallest
		 * distance wins, and a tie keeps the earlier result. Example for LEFT: with top-left
		 * (10,50), the probe is (110,50). An edge to (110,50) puts the probe on the edge, distance
		 * 0, while an edge to (10,0) leaves it 100 away.
		 */
		@Override
		public List<ExtendedResult> apply(List<ExtendedResult> result) {
			ArrayList<ExtendedResult> list = new ArrayList<ExtendedResult>();
			if (result.size() <= 0)
				return list;
			if (result.size() == 1) {
				list.addAll(result);
				return list;
			}
			int orientation = detectOrientation(result, bitmap);
			ExtendedResult selected = result.get(0);
			// If no distance falls below this starting bound, the first result stays selected.
			double minimal = 6.746518849119416E09;
			for (int index = 0; index < result.size(); index++) {
				ExtendedResult current = result.get(index);
				PointInt a = current.geometry.topLeft;
				PointInt b = current.geometry.topRight;
				PointInt c = PointInt.EMPTY.copy();
				switch (orientation) {
				case PatchPosition.TOP:
					c = new PointInt(a.getX(), a.getY() + 100);
					break;

				case PatchPosition.LEFT:
					c = new PointInt(a.getX() + 100, a.getY());
					break;

				case PatchPosition.RIGHT:
					c = new PointInt(a.getX() - 100, a.getY());
					break;

				case PatchPosition.BOTTOM:
					c = new PointInt(a.getX(), a.getY() - 100);
					break;
				}
				double distance = GeometryUtil.pointToSegmentDistance(c, a, b);
				if (distance < minimal) {
					minimal = distance;
					selected = current;
				}
			}
			list.add(selected);
			return list;
		}
	}

	public static final class PatchPosition extends EnumBase {
		/**
		 * These are the border codes that detectOrientation returns and PatchFilter.apply switches
		 * on.
		 */
		public static final int TOP = 0;
		public static final int LEFT = 1;
		public static final int RIGHT = 2;
		public static final int BOTTOM = 3;
		static {
			EnumBase.register(new SequentialEnumInfo(PatchPosition.class, Integer.class) {
				{
					addValue("Top", 0L);
					addValue("Left", 1L);
					addValue("Rigth", 2L);
					addValue("Bottom", 3L);
				}
			});
		}
	}

	/**
	 * Estimates along which image border the found patch codes lie.
	 */
	public static int detectOrientation(List<ExtendedResult> container, ByteBitmap bitmap) {
		// Empty input falls back to LEFT without reading the bitmap.
		if (container.size() <= 0)
			return PatchPosition.LEFT;
		double maximal = 0;
		double summ = 0;
		for (int index = 0; index < container.size(); index++) {
			maximal = MathUtil.max(maximal, GeometryUtil.area(container.get(index).geometry));
		}
		// When the largest result covers at least a quarter of the image, the mean absolute angle
		// of the top edges decides the border: below π/4 gives LEFT, otherwise TOP. This branch
		// never returns RIGHT or BOTTOM.
		if (bitmap.width * bitmap.height * 0.25 <= maximal) {
			for (int index = 0; index < container.size(); index++) {
				ExtendedResult current = container.get(index);
				Corners geometry = current.geometry;
				Line line = new Line(geometry.topLeft, geometry.topRight);
				double angle = MathUtil.abs(line.getAngle());
				summ += angle;
			}
			if (summ / container.size() < StrictMath.PI / 4) {
				return PatchPosition.LEFT;
			} else
				return PatchPosition.TOP;
		}
		// Otherwise the integer-averaged centroid of all corners is measured against each border.
		// The nearest border wins, and a tie keeps the earlier of TOP, LEFT, RIGHT, BOTTOM.
		// Example: in a 1000×800 image, a centroid at (30, 400) is 400 from the top, 30 from the
		// left, 970 from the right and 400 from the bottom, so the result is LEFT.
		long x = 0;
		long y = 0;
		for (int index = 0; index < container.size(); index++) {
			ExtendedResult current = container.get(index);
			x += (current.geometry.topLeft.getX() + current.geometry.topRight.getX() + current.geometry.bottomRight.getX() + current.geometry.bottomLeft.getX());
			y += (current.geometry.topLeft.getY() + current.geometry.topRight.getY() + current.geometry.bottomRight.getY() + current.geometry.bottomLeft.getY());
		}
		x = x / (container.size() * 4);
		y = y / (container.size() * 4);
		PointInt[] points = new PointInt[] { new PointInt((int) x, (int) y), new PointInt((int) x, (int) y) };
		double distanceT = GeometryUtil.distanceToLine(points[0], new Line(new PointInt(0, 0), new PointInt(bitmap.width, 0)));
		double distanceL = 0;
		double distanceR = 0;
		double distanceB = 0;
		double m = distanceT;
		int orientation = PatchPosition.TOP;
		distanceL = GeometryUtil.distanceToLine(points[0], new Line(new PointInt(0, 0), new PointInt(0, bitmap.height)));
		if (distanceL < m) {
			m = distanceL;
			orientation = PatchPosition.LEFT;
		}
		distanceR = GeometryUtil.distanceToLine(points[1], new Line(new PointInt(bitmap.width, 0), new PointInt(bitmap.width, bitmap.height)));
		if (distanceR < m) {
			m = distanceR;
			orientation = PatchPosition.RIGHT;
		}
		distanceB = GeometryUtil.distanceToLine(points[1], new Line(new PointInt(0, bitmap.height), new PointInt(bitmap.width, bitmap.height)));
		if (distanceB < m) {
			m = distanceB;
			orientation = PatchPosition.BOTTOM;
		}
		return orientation;
	}

	/**
	 * Gives at most one result per candidate. The bar count serves both as the single code and,
	 * through getPatchName, as the text. A count outside 1 to 6 makes getPatchName throw, so no
	 * empty list is returned in that case.
	 */
	@Override
	public List<ExtendedResult> decodeWithEachCandidate(BarcodeCandidate code, ByteBitmap bitmap,
			BaseDecodeType type, RecognitionParams options, RegionScanner[] scanners, List<DecodeVariant> suffix,
			boolean strict) {
		options.tableProvider.shouldAbort(true);
		List<ExtendedResult> results = new ArrayList<ExtendedResult>();
		if (!isPatchCandidate(code, bitmap))
			return results;
		String info = getPatchName(code.count);
		ExtendedResult out = new ExtendedResult();
		out.type = symbology.decodeType;
		List<BarcodeCandidate> lines = new ArrayList<BarcodeCandidate>();
		lines.add(code);
		out.codes = new Integer[] {code.count};
		out.label = "";
		out.text = info;
		out.multiplier = 0;
		BarcodeRegionUtils.populateResult(out, lines);
		results.add(out);
		options.tableProvider.shouldAbort(true);
		return results;
	}

	/**
	 * Counts 1 to 6 index patchNames from zero, so a count of 3 gives patchNames[2]; any other
	 * count throws ArgumentException.
	 */
	public String getPatchName(int info) {
		if (info >= 1 && 6 >= info)
			return PatchCodeSymbology.patchNames[info - 1];
		throw new ArgumentException("Incorrect value of Patch code.");
	}

	/**
	 * Rejects a candidate whose height is below 1.54 or whose score is below 0.84. It then needs
	 * the corner box built from the start and end segments to be at least 1.5 times as tall as it
	 * is wide, so a box 40 wide needs a height of 60. Finally, both the horizontal and the
	 * vertical scan-line checks must pass.
	 */
	public boolean isPatchCandidate(BarcodeCandidate code, ByteBitmap bitmap) {
		if (code.height < 1.54)
			return false;
		if (code.score < 0.84)
			return false;
		Corners bounds = GeometryUtil.cornersFromSegments(code.start, code.end);
		
		double width = GeometryUtil.distance(bounds.topLeft, bounds.topRight);
		double height = GeometryUtil.distance(bounds.topLeft, bounds.bottomLeft);
		
		if (height < width * 1.5)
			return false;
		
		boolean hlines = BarcodeCandidateFilters.isScanLineValid(code, bitmap, false, 8, 0);
		boolean vlines = BarcodeCandidateFilters.isScanLineValid(code, bitmap, true, 8, 0);
		if (hlines && vlines)
			return true;
		return false;
	}

	@Override
	public SingleDecodeType getSingleDecodeType() {
		return symbology.decodeType;
	}

	@Override
	public boolean supports(BaseDecodeType type) {
		return type.containsAny(DecodeType.PATCH_CODE);
	}

	/**
	 * Returns no decode variants, since the bar count alone identifies the patch; this matches the
	 * empty variant list passed to DecodeTask.
	 */
	@Override
	public List<DecodeVariant> createDecoders(BaseDecodeType type) {
		return new ArrayList<DecodeVariant>();
	}

	@Override
	public SymbologyDecoder copy() {
		return new PatchCodeDecoder(this);
	}

	/**
	 * Stores the pattern from PatchCodeSymbology.getPatch for this index in the inherited context
	 * field.
	 */
	@Override
	public void setVariant(int index) {
		context = PatchCodeSymbology.getPatch(index);		
	}

}
