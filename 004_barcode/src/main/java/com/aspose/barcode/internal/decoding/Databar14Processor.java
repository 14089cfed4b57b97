package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.Int64Utilities;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.VerifiedResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes GS1 DataBar symbols by reading left and right half-symbols separately and pairing them.
 * The finder is always a DataBarOmniDecoder, which the casts below rely on.
 */
public class Databar14Processor extends BarcodeProcessor {

	public Databar14Processor(RecognitionParams parameters) {
		super(parameters);
		finder = new DataBarOmniDecoder(parameters);
	}

	/**
	 * The copy shares the same finder instance with the source rather than building a new one.
	 */
	public Databar14Processor(Databar14Processor source) {
		super(source);
		finder = source.finder;
	}

	@Override
	public List<ScanCandidate> findInvertedPatterns(List<BitMatrixScan.Run> segments) {
		// the base specs and the extended patterns are searched separately; the extended
		// candidates get their start and end points swapped
		List<ScanCandidate> invCandidates = PatternDecoder.findCandidatesForSpecs(segments,
				finder.createFrame().matrixGroups, 2, ((DataBarOmniDecoder) finder).threshold, finder.edgeFactor, 0.0f, 0);
		List<ScanCandidate> plainCandidates = PatternDecoder.findCandidatesForSpecs(segments,
				((DataBarOmniDecoder) finder).getExtendedPattern().matrixGroups, 1,
				((DataBarOmniDecoder) finder).threshold, finder.edgeFactor, 0.0f, 0);
		// Only the extended-pattern candidates are reversed, so both lists end up oriented the
		// same way before merging.
		for (int i = 0; i < plainCandidates.size(); i++) {
			ScanCandidate candidate = plainCandidates.get(i);
			// swap start and end points
			PointInt temp = candidate.startPoint.copy();
			candidate.endPoint.copyTo(candidate.startPoint);
			temp.copyTo(candidate.endPoint);
		}
		// Base candidates come first in the merged list, followed by the swapped extended
		// candidates.
		List<ScanCandidate> mergedVariants = new ArrayList<ScanCandidate>(invCandidates.size() + plainCandidates.size());
		mergedVariants.addAll(invCandidates);
		mergedVariants.addAll(plainCandidates);
		return mergedVariants;
	}

	@Override
	public List<ExtendedResult> decodePatterns(List<ScanCandidate> candidates, ByteBitmap bitmap,
			BaseDecodeType decodeHints, RecognitionParams references) {

		List<ExtendedResult> results = new ArrayList<ExtendedResult>();
		// Reset to zero here; collectSegmentsSecondary throws on any value other than 1 or 2, so
		// it must be set before that path runs.
		scanAction = 0;

		candidates = BarcodeCandidateFilters.filterByRatioRange(candidates, finder.ratio, 0.84f);
		references.tableProvider.shouldAbort(true);
		references.tableProvider.shouldAbort(true);

		List<BarcodeCandidate> lines = ScanLineBuilder.collectLines(candidates, bitmap, this, references);
		references.tableProvider.shouldAbort(true);
		lines = BarcodeCandidateFilters.filterByExtent(lines, finder.ratio, 0.84f);

		references.tableProvider.shouldAbort(true);
		lines = BarcodeCandidateFilters.removeLargeConfident(lines, references);

		references.tableProvider.shouldAbort(true);
		lines = BarcodeCandidateFilters.filterByScale(bitmap, lines, finder.moduleSize,
				references);
		references.tableProvider.shouldAbort(true);
		List<DecodeCandidate> targets = new ArrayList<DecodeCandidate>();
		references.tableProvider.shouldAbort(true);

		// performs bulk decoding of the scan candidates, producing a set of result candidates
		DecodeTask decodeTask = new DecodeTask(this, lines, bitmap, decodeHints, references);
		List<DecodeCandidate> decoded = decodeTask.getResults();
		references.tableProvider.shouldAbort(true);

		boolean shouldPairRegular = decodeHints.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL,
				DecodeType.DATABAR_TRUNCATED);
		boolean shouldPairStacked = decodeHints.containsAny(DecodeType.DATABAR_STACKED,
				DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);

		// Every decoded candidate is tried against every other one, so the cost grows as n squared
		// in the number of decoded reads.
		for (int i = 0; i < decoded.size(); i++) {
			references.tableProvider.shouldAbort(true);

			DecodeCandidate left = decoded.get(i);
			// try to find a pairable right-side match
			if (9 >= left.patternIndex) {
				for (int j = 0; j < decoded.size(); j++) {
					DecodeCandidate right = decoded.get(j);
					// check indices
					if (10 > right.patternIndex || left == right) {
						// pairing up candidates like this means we do O(n^2) matching over the
						// combinations of left and right-side reads
						continue;
					}
					ExtendedResult pair;

					// Regular and stacked pairing are tried independently, so one left/right pair
					// can add two results.
					if (shouldPairRegular) {
						pair = pairOmniDirectional(left, right, DecodeType.DATABAR_OMNI_DIRECTIONAL);
						if (pair != null) {
							results.add(pair);
						}
					}
					if (shouldPairStacked) {
						pair = pairStacked(left, right, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
						if (pair != null) {
							results.add(pair);
						}
					}
				}
			}
		}

		refineTypes(results, decodeHints);
		references.tableProvider.shouldAbort(true);
		return results;
	}

	/**
	 * Rewrites each result's type to the most specific variant the caller asked for. Stacked
	 * results stay in the stacked family and all others go to the omni or truncated types. A
	 * result keeps its type when no matching hint is present.
	 */
	public void refineTypes(List<ExtendedResult> candidates, BaseDecodeType variants) {
		for (int i = 0; i < candidates.size(); i++) {
			DecodeResult result = candidates.get(i);
			if (result.type.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED)) {
				if (variants.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
					result.type = DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL;
				} else if (variants.containsAny(DecodeType.DATABAR_STACKED)) {
					result.type = DecodeType.DATABAR_STACKED;
				}
			} else if (variants.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL)) {
				result.type = DecodeType.DATABAR_OMNI_DIRECTIONAL;
			} else if (variants.containsAny(DecodeType.DATABAR_TRUNCATED)) {
				result.type = DecodeType.DATABAR_TRUNCATED;
			}
		}
	}

	public ExtendedResult pairOmniDirectional(DecodeCandidate left, DecodeCandidate right, SingleDecodeType decodeType) {
		final float moduleSizeEqualityRatio = 0.5f;
		final double pairDistanceMin = 0.3;
		final float pairingModuleSpan = 46.0f;

		// pair of adjacent symbols share the same module size
		float reference = MathUtil.abs(left.moduleSize - right.moduleSize) / MathUtil.max(left.moduleSize,
				right.moduleSize);
		if (reference > moduleSizeEqualityRatio) {
			return null;
		}
		// adjacent symbols are roughly horizontal to each other
		float moduleSize = (left.moduleSize + right.moduleSize) / 2.0f;
		float range = moduleSize * 10.0f;
		if (GeometryUtil.distanceToLine(right.center, left.leftEdges) > range) {
			return null;
		}
		// adjacent symbols follow the pairing distance in a consistent module span
		float distance = (float) GeometryUtil.distance(left.center, right.center);
		float separation = moduleSize * pairingModuleSpan;
		// The center distance must lie within 30% of 46 modules. For example, with module size 2
		// the expected distance is 92, so 64.4 to 119.6 is accepted.
		if (MathUtil.abs(separation - distance) / separation > pairDistanceMin) {
			return null;
		}
		// were the adjacent symbols decoded from opposite edges of the sampling line?
		final PointInt origin = new PointInt(0, 0);
		// 2π/3 radians, which is 120 degrees.
		final double rightAngleMin = 2.0943951023931953;
		double angle = GeometryUtil.angleAt(origin, left.leftCorner, right.leftCorner);
		if (angle < rightAngleMin) {
			return null;
		}

		// Checked after the cheaper geometric tests so that the weighted checksum only runs on
		// plausible pairs.
		if (checkPairChecksum(left, right) == false) {
			return null;
		}

		Corners leftSide = BarcodeGeometry.combineLinePairs(left.leftLine, right.leftLine);
		ExtendedResult combined = buildPair(left, right, leftSide, decodeType);

		return combined;
	}

	// Similar to pairOmniDirectional(), but checks the [right.center - left.right edges]
	// distance, uses a 35-module span and builds the corners from the farthest point pairs.

	public ExtendedResult pairStacked(DecodeCandidate left, DecodeCandidate right, SingleDecodeType decodeType) {
		final float moduleSizeEqualityRatio = 0.5f;
		final float pairDistanceMin = 1.0f;
		final float pairingModuleSpan = 35.0f;

		// pair of adjacent symbols share the same module size
		float reference = MathUtil.abs(left.moduleSize - right.moduleSize) / MathUtil.max(left.moduleSize,
				right.moduleSize);
		if (reference > moduleSizeEqualityRatio) {
			return null;
		}

		// adjacent symbols are roughly horizontal to each other
		float moduleSize = (left.moduleSize + right.moduleSize) / 2.0f;
		float range = moduleSize * 10.0f;
		if (GeometryUtil.distanceToLine(right.center, left.rightEdges) > range) {
			return null;
		}

		// adjacent symbols follow the pairing distance in a consistent
		// module span

		float distance = (float) GeometryUtil.distance(left.center, right.center);
		float separation = moduleSize * pairingModuleSpan;
		// A tolerance of 1.0 only rejects distances more than twice the 35-module span, since
		// distances below the span can never exceed it.
		if (MathUtil.abs(separation - distance) / separation > pairDistanceMin) {
			return null;
		}

		// were the adjacent symbols decoded from opposite edges of the
		// sampling line?

		final PointInt origin = new PointInt(0, 0);
		final double rightAngleMin = 2.0943951023931953;
		double angle = GeometryUtil.angleAt(origin, left.leftCorner, right.leftCorner);
		if (angle < rightAngleMin) {
			return null;
		}

		if (checkPairChecksum(left, right) == false) {
			return null;
		}

		Corners geometry;

		// UL: upper left, LL: lower left, UR: upper right, LR: lower right
		// for left bottom corner:
		// find max distance between PointUL1, PointUL2, PointLR1, PointLR2
		// for right upper corner:
		// find max distance between PointLL1, PointLL2, PointUR1 and PointUR2

		{
			//create list of point of interest
			PointInt[] points = new PointInt[] {
				left.leftLine.from, left.leftLine.to,
				right.rightLine.from, right.rightLine.to
			};
			LineSegment2 leftBottomLine = GeometryUtil.farthestPair(Arrays.asList(points));

			points = new PointInt[]{
					left.rightLine.from, left.rightLine.to,
					right.leftLine.from, right.leftLine.to
			};
			LineSegment2 rightUpperLine = GeometryUtil.farthestPair(Arrays.asList(points));
			geometry = BarcodeGeometry.combineLinePairs(leftBottomLine, rightUpperLine);
		}


		return buildPair(left, right, geometry, decodeType);
	}


	public ExtendedResult buildPair(DecodeCandidate left, DecodeCandidate right, Corners geometry, SingleDecodeType type) {
		// Any of the four characters returning -1 makes the whole pair fail.
		int data1 = decodeBytes(left.leftBytes);
		int data2 = decodeBytes(left.rightBytes);
		int data3 = decodeBytes(right.leftBytes);
		int data4 = decodeBytes(right.rightBytes);

		if ((data1 == -1) || (data2 == -1) || (data3 == -1) || (data4 == -1)) {
			return null;
		}

		// Combines the characters in mixed radix, (d1*1597 + d2)*4537077 + d3*1597 + d4. Long
		// arithmetic is used because the result exceeds the int range.
		long temp = data1;

		temp *= 1597;
		temp += data2;
		temp *= 4537077;
		temp += data3 * 1597 + data4;
		boolean verified = false;

		// The low 13 decimal digits form the item number. Any value at or above 10^13 marks the
		// result as verified.
		long value = temp % 10000000000000L;
		verified = 0 < temp / 10000000000000L;
		// Pads on the right to 13 digits before the check digit is computed.
		String label = StringHelper.padLeft(Int64Utilities.toText(value), 13, '0');

		ChecksumCalculator helper = (new ChecksumFactory())
				.createDecoder(DecodeType.DATABAR_OMNI_DIRECTIONAL, label);
		// Left empty when no calculator is made or it returns null.
		String checksum = "";
		if (helper != null) {
			checksum = (helper.calculate());
			if (checksum == null) {
				checksum = "";
			}
		}


		VerifiedResult result = new VerifiedResult();
		result.type = type;
		result.codes = new Integer[]{data1, data2,
				data3, data4};
		result.label = checksum;
		result.text = StringHelper.concat6(new String[]{"(01)", label});
		result.multiplier = 3;
		result.geometry = geometry;
		result.angle = BarcodeRegionUtils.computeAngleCorrection(geometry);
		result.quality = (left.quality + right.quality) / 2.0f;
		result.confidence = MathUtil.max(left.quality, right.quality);
		result.skew = left.moduleSize;

		result.verified = verified;
		return result;
	}

	// sums the odd and even element widths and decodes the character value through the
	// matching group; returns -1 when no group fits
	@Override
	public int decodeBytes(byte[] bitArray) {
		// Even-indexed elements are the odd set and odd-indexed elements are the even set. With an
		// odd-length array the last element would overflow oddBits.
		int[] oddBits = new int[bitArray.length / 2];
		int[] evenBits = new int[bitArray.length / 2];
		int oddSubtotal = 0;
		int evenSubtotal = 0;

		for (int i = 0; i < bitArray.length; i = i + 2) {
			byte curByte = bitArray[i];
			oddSubtotal += curByte & 0xff;
			oddBits[i / 2] = curByte & 0xff;
		}

		for (int i = 1; i < bitArray.length; i = i + 2) {
			byte curByte = bitArray[i];
			evenSubtotal += curByte & 0xff;
			evenBits[i / 2] = curByte & 0xff;
		}

		int total = oddSubtotal + evenSubtotal;

		MatrixScanner.Candidate context = finder.createSettings().findCandidate(total, oddSubtotal, evenSubtotal);
		if (context == null) {
			return -1;
		}

		// A total of 16 selects which of the two sets is computed with the flag set.
		int odd = ChecksumMath.countCombinations(oddBits, context.weight, total == 16);
		int even = ChecksumMath.countCombinations(evenBits, context.count, !(total == 16));
		return context.compare(odd, even);
	}

	public boolean checkPairChecksum(DecodeCandidate left, DecodeCandidate right) {
		final int pairSynchronizationModulo = 79;

		int checksum = (ChecksumMath.symbolChecksumWeight(left.leftBytes, finder.createBitmap(), 1)
				+ ChecksumMath.symbolChecksumWeight(left.rightBytes, finder.createBitmap(), 2)
				+ ChecksumMath.symbolChecksumWeight(right.leftBytes, finder.createBitmap(), 3)
				+ ChecksumMath.symbolChecksumWeight(right.rightBytes, finder.createBitmap(), 4)) % pairSynchronizationModulo;

		// Skips values 8 and 72, so the remaining 0 to 78 map onto 0 to 80 minus those two.
		if (checksum >= 8) {
			++checksum;
		}
		if (checksum >= 72) {
			++checksum;
		}

		// For example, a checksum of 20 becomes 21, giving leftGroup 2 and rightGroup 3.
		int leftGroup = checksum / 9;
		int rightGroup = checksum % 9;

		// the low digits of the finder pattern indices are the top group of the filler
		// sequence for left and right symbols respectively
		return ((leftGroup == (left.patternIndex % 10)) && (rightGroup == (right.patternIndex % 10)));
	}

	// scans the data segments around the first primary candidate that yields a match
	@Override
	public List<ScanCandidate> collectSegmentsSecondary(List<BitMatrixScan.Run> candidates) {
		List<ScanCandidate> result = new ArrayList<ScanCandidate>();
		List<ScanCandidate> primaries = collectSegmentsPrimary(candidates);

		ScanCandidate scanned = null;
		// Stops at the first primary candidate that yields a scan, so at most one result is
		// returned.
		for (int i = 0; i < primaries.size(); i++) {
			ScanCandidate primary = primaries.get(i);
			switch (scanAction) {
			case 1:
				scanned = searchBackward(finder.decodeType, candidates, primary, 8,
						16, false, 5, 15, 0.3f);
				break;
			case 2:
				scanned = searchForward(finder.decodeType, candidates, primary, 8, 15,
						true, 5, 15, 0.3f);
				break;
			default:
				throw new ArgumentException("Unknown ScanAction in Databar14Processor.ScanDataSegments");
			}

			if (scanned != null) {
				break;
			}
		}
		if (scanned != null) {
			result.add(scanned);
		}

		return result;
	}

	@Override
	public List<ScanCandidate> collectSegmentsPrimary(List<BitMatrixScan.Run> candidates) {
		// The low digit of startIndex picks the finder pattern. Values of 10 and above use
		// pattern type 1, and lower values use type 2.
		ZebraBuilder pattern = DataBarOmniDecoder.getPattern(startIndex % 10);
		int patternType;
		if (startIndex >= 10) {
			patternType = 1;
		} else {
			patternType = 2;
		}

		List<ScanCandidate> result = PatternDecoder.findCandidatesForSpecs(candidates, pattern.matrixGroups,
				patternType, ((DataBarOmniDecoder) finder).threshold, finder.edgeFactor, 0.0f, 0);
		for (int i = 0; i < result.size(); i++) {
			ScanCandidate part = result.get(i);
			// Tags each candidate with the variant index so its side and pattern are known later.
			part.index = startIndex;
		}

		return result;
	}

	@Override
	public SingleDecodeType getSingleDecodeType() {
		return finder.decodeType;
	}

	@Override
	public boolean supports(BaseDecodeType types) {
		return types.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED,
				DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED);
	}

	@Override
	public List<DecodeVariant> createDecoders(BaseDecodeType types) {
		return new ArrayList<DecodeVariant>(); // this processor does its own decoding and doesn't need additional
												// decoders
	}

	@Override
	public SymbologyDecoder copy() {
		return new Databar14Processor(this);
	}

	@Override
	public void setVariant(int index) {
		this.startIndex = index;
	}
}
