/*
 * Reads pharmacode candidates. Candidate detection is shared by normal and inverted runs;
 * decodePatterns narrows candidates through ratio, extent, segment, side-ratio and scan filters
 * before ScanWorker builds results; and scan accepts one candidate only if isPlausible passes. A
 * result's value is the candidate's count written as decimal text. refinePosition then maps the
 * top corners into the orientation of the given mode and, if the bars run the other way, swaps in
 * the reversed value through rotateBar. The static helpers convert points between eight
 * orientation modes and re-encode values with their bar order reversed.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.ArrayList;
import java.util.List;

public class PharmacodeReader extends RowScanner {
    /**
     * Holds the ratios, widths and decode type used below; the copy constructor shares this same
     * instance with the copy.
     */
    public PharmacodeProcessor options2;

    public PharmacodeReader(PharmacodeReader other) {
        super(other);
        this.options2 = other.options2;
    }

    public PharmacodeReader(RecognitionParams params) {
        super(params);
        this.options2 = new PharmacodeProcessor(params);
    }

    @Override
    public List<ScanCandidate> findPatterns(List<BitMatrixScan.Run> runs) {
        return this.detectCandidates(runs, this.options2);
    }

    @Override
    public List<ScanCandidate> findInvertedPatterns(List<BitMatrixScan.Run> runs) {
        // Inverted runs go through the same detection and settings as normal runs.
        return this.detectCandidates(runs, this.options2);
    }

    @Override
    public List<ExtendedResult> decodePatterns(List<ScanCandidate> candidates, ByteBitmap bitmap, BaseDecodeType decodeType, RecognitionParams params) {
        List<ExtendedResult> results = new ArrayList<>();
        // Abort checks sit between stages so cancellation is noticed without running the whole
        // pipeline.
        params.tableProvider.shouldAbort(true);
        List current = BarcodeCandidateFilters.filterByRatioRange(candidates, this.options2.minRatio, 0.77F);
        params.tableProvider.shouldAbort(true);
        current = ScanLineBuilder.collectLines(current, bitmap, this, params);
        params.tableProvider.shouldAbort(true);
        current = BarcodeCandidateFilters.filterByExtent(current, this.options2.minRatio, 0.77F);
        params.tableProvider.shouldAbort(true);
        current = BarcodeCandidateFilters.filterBySegments(current, this.options2.segmentFilter);
        params.tableProvider.shouldAbort(true);
        current = BarcodeCandidateFilters.filterBySideRatio(current, this.options2.gapRatio, 0.0F);
        params.tableProvider.shouldAbort(true);
        // Two scanCandidates passes run back to back, with 3 and then 2 as the fifth argument; the
        // second pass works on the first one's output.
        current = BarcodeCandidateFilters.scanCandidates(current, bitmap, this.options2.startWidth, this.options2.endWidth, 3, 0, params.tableProvider);
        current = BarcodeCandidateFilters.scanCandidates(current, bitmap, this.options2.startWidth, this.options2.endWidth, 2, 0, params.tableProvider);
        params.tableProvider.shouldAbort(true);
        results = (new ScanWorker(this, current, bitmap, decodeType, params)).collectResults();
        params.tableProvider.shouldAbort(true);
        return results;
    }

    @Override
    public List<ExtendedResult> scan(BarcodeCandidate candidate, ByteBitmap bitmap, BaseDecodeType decodeType, RecognitionParams params) {
        params.tableProvider.shouldAbort(true);
        List<ExtendedResult> results = new ArrayList<>();
        // A rejected candidate yields an empty list, never null.
        if (!this.isPlausible(candidate, bitmap, params.tableProvider)) {
            return results;
        } else {
            // The decoded value is the count itself, e.g. count 1234 gives text "1234" and the
            // single code 1234.
            String text = Int32Helper.toString(candidate.count);
            ExtendedResult result = new ExtendedResult();
            result.type = this.options2.decodeType;
            result.codes = new Integer[]{candidate.count};
            result.label = "";
            result.text = text;
            result.multiplier = 0;
            List<BarcodeCandidate> sources = new ArrayList<>();
            sources.add(candidate);
            BarcodeRegionUtils.populateResult(result, sources);
            // params.index serves as the orientation mode, and populateResult must already have
            // set the geometry this call reads.
            this.refinePosition(result, bitmap, params.index);
            results.add(result);
            params.tableProvider.shouldAbort(true);
            return results;
        }
    }

    public boolean isPlausible(BarcodeCandidate candidate, ByteBitmap bitmap, AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        Corners quad = BarcodeGeometry.combineLinePairs(candidate.start, candidate.end);
        // With a zero-area image the ratio stays 1, which is large enough to skip both area-based
        // rejections below.
        double imageArea = (double)(bitmap.width * bitmap.height);
        double areaRatio = (double)1.0F;
        double quadArea = GeometryUtil.area(quad);
        if ((double)0.0F != imageArea) {
            areaRatio = quadArea / imageArea;
        }

        String text = Int32Helper.toString(candidate.count);
        // Rule 1: a quad under 5% of the image and under 1000 square pixels, with at most three
        // digits, needs a score of at least 0.9.
        if (areaRatio < 0.05 && quadArea < (double)1000.0F && text.length() < 4 && (double)candidate.score < 0.9) {
            return false;
        } else if (candidate.count < 128 && (double)candidate.score < 0.86 && areaRatio < 0.2) {
            return false;
        } else {
            // Hit density is hits per pixel of the longer edge; e.g. 30 hits on a 100-pixel edge
            // give 0.3, rejected when the value has at most three digits.
            double edgeDistance = MathUtil.max(GeometryUtil.length(candidate.start), GeometryUtil.length(candidate.end));
            if ((double)candidate.points.size() / edgeDistance < 0.5 && text.length() < 4) {
                return false;
            } else if ((double)candidate.points.size() / edgeDistance * (double)candidate.score < 0.78 && text.length() < 3) {
                return false;
            } else if (candidate.points.size() < 40 && (double)countMatchingCandidates(candidate.points, bitmap, abortCheck) / MathUtil.atLeast((double)candidate.points.size(), (double)1.0F) < 0.7) {
                return false;
            } else {
                abortCheck.shouldAbort(true);
                return true;
            }
        }
    }

    @Override
    public TypeOffset makeTypeOffset(int length, int bits) {
        int value = 0;

        // Each of the low length bits is one bar, bit 0 first with the highest weight: a 1 adds
        // 2^(length-i-1), a 0 adds twice that. Example: length 3, bits 0b101 give 4 + 4 + 1 = 9.
        for(int i = 0; i < length; ++i) {
            if ((bits >> i & 1) == 0) {
                value += 1 << length - i;
            } else {
                value += 1 << length - i - 1;
            }
        }

        return new TypeOffset(DecodeType.PHARMACODE, value);
    }

    @Override
    public SingleDecodeType getSingleDecodeType() {
        return this.options2.decodeType;
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return decodeType.containsAny(DecodeType.PHARMACODE);
    }

    @Override
    public void setVariant(int variant) {
    }

    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType decodeType) {
        return new ArrayList<>();
    }

    @Override
    public SymbologyDecoder copy() {
        return new PharmacodeReader(this);
    }

    // Flips the decoded value when the bars were read in the reverse direction.
    public final void refinePosition(ExtendedResult result, ByteBitmap bitmap, int mode) {
        SizeInt size = new SizeInt(bitmap.width, bitmap.height);
        // Only the top two corners are transformed, and only their relative order decides whether
        // to flip.
        PointInt topLeft = transformByMode(result.geometry.topLeft, size, mode);
        PointInt topRight = transformByMode(result.geometry.topRight, size, mode);
        boolean horizontal = this.isHorizontal(result, mode);
        if (horizontal) {
            // Horizontal case: flip when the transformed top-left lies right of the top-right.
            if (topLeft.getX() > topRight.getX()) {
                // rotateBar changes the passed object in place, so the caller's result is the one
                // flipped.
                result = this.rotateBar(result);
            }
        } else {
            // Vertical case: the expected order depends on which half of the image holds the
            // corner; the Y comparisons use corners taken before any flip, so they exclude each
            // other and at most one flip happens.
            if (this.shouldRotate(result, bitmap, mode) && topLeft.getY() < topRight.getY()) {
                result = this.rotateBar(result);
            }

            if (!this.shouldRotate(result, bitmap, mode) && topLeft.getY() > topRight.getY()) {
                result = this.rotateBar(result);
            }
        }

    }

    public final boolean shouldRotate(ExtendedResult result, ByteBitmap bitmap, int mode) {
        // Odd modes swap axes, so y is compared with half the height instead of x with half the
        // width; e.g. width 640 and x 300 return true.
        PointInt corner = GeometryUtil.cornerPoint(result.geometry);
        int extent = bitmap.width;
        int position = corner.getX();
        if (this.isOddMode(mode)) {
            extent = bitmap.height;
            position = corner.getY();
        }

        return position < extent / 2;
    }

    public final boolean isOddMode(int mode) {
        // Exactly the modes whose transform in transformByMode includes a quarter turn, which
        // swaps width and height.
        return mode == 7 || mode == 1 || mode == 5 || mode == 3;
    }

    // Updates the result in place and returns a copy of its previous state.
    public final ExtendedResult rotateBar(ExtendedResult result) {
        ExtendedResult previous = new ExtendedResult(result);
        // Only the first code is re-encoded, and text is rebuilt from it so the two agree.
        result.codes = new Integer[]{reverseBits(result.codes[0])};
        // The corners are reordered, bottom-right and bottom-left first, to go with the reversed
        // value.
        result.geometry = new Corners(result.geometry.bottomRight, result.geometry.bottomLeft, result.geometry.topLeft, result.geometry.topRight);
        result.text = Int32Helper.toString(result.codes[0]);
        return previous;
    }

    public final boolean isHorizontal(ExtendedResult result, int mode) {
        // A top edge whose normalized angle is under 45 degrees counts as horizontal; odd modes
        // swap axes and invert the answer.
        boolean horizontal = MathUtil.normalizeAngle((new Line(result.geometry.topLeft, result.geometry.topRight)).getAngle()) < (Math.PI / 4D);
        if (this.isOddMode(mode)) {
            horizontal = !horizontal;
        }

        return horizontal;
    }

    // Re-encodes a pharmacode value with its bar sequence read in reverse order.
    public static int reverseBits(int value) {
        int bits = 0;

        int length;
        // Peels digits from the lowest weight: an odd value gives 1 and loses 1, an even value
        // gives 0 and loses 2, then it halves; each new digit shifts earlier ones up, so the first
        // digit peeled ends up most significant.
        for(length = 0; value > 0; ++length) {
            boolean even = value % 2 == 0;
            bits *= 2;
            if (!even) {
                ++bits;
            }

            value = even ? (value - 2) / 2 : (value - 1) / 2;
        }

        int result = 0;

        // Rebuilds with the makeTypeOffset weighting from the most significant bit down, which
        // reverses the digit order. Example: 5 peels to 0b10 and rebuilds as 2 + 2 = 4; 4 peels to
        // 0b01 and rebuilds as 4 + 1 = 5. Zero or negative input returns 0.
        for(int i = 0; i < length; ++i) {
            if ((bits >> length - i - 1 & 1) == 0) {
                result += 1 << length - i;
            } else {
                result += 1 << length - i - 1;
            }
        }

        return result;
    }

    // Maps a point into the coordinate system of the given orientation mode (0..7).
    public static PointInt transformByMode(PointInt point, SizeInt size, int mode) {
        // Mode 0 and any value outside 1..7 leave the point unchanged; modes 4, 5 and 7 rotate
        // before mirroring.
        switch (mode) {
            case 1:
                point = rotateClockwise(point, size);
                break;
            case 2:
                point = rotate180(point, size);
                break;
            case 3:
                point = rotateCounterClockwise(point, size);
                break;
            case 4:
                point = mirrorX(rotate180(point, size), size);
                break;
            case 5:
                point = mirrorX(rotateCounterClockwise(point, size), size);
                break;
            case 6:
                point = mirrorX(point, size);
                break;
            case 7:
                point = mirrorX(rotateClockwise(point, size), size);
                break;
            default:
                break;
        }

        return point;
    }

    public static PointInt mirrorX(PointInt point, SizeInt size) {
        // The -1 keeps coordinates within 0..size-1; x 0 with width 100 becomes 99.
        return new PointInt(size.getWidth() - point.getX() - 1, point.getY());
    }

    public static PointInt rotate180(PointInt point, SizeInt size) {
        return new PointInt(size.getWidth() - point.getX() - 1, size.getHeight() - point.getY() - 1);
    }

    public static PointInt rotateClockwise(PointInt point, SizeInt size) {
        // Output x comes from the height, so the point lands in a frame with width and height
        // swapped; with size 100x50, (10,20) becomes (29,10).
        return new PointInt(size.getHeight() - point.getY() - 1, point.getX());
    }

    public static PointInt rotateCounterClockwise(PointInt point, SizeInt size) {
        // Undoes rotateClockwise when given the rotated frame's size: (29,10) with width 50 gives
        // back (10,20).
        return new PointInt(point.getY(), size.getWidth() - point.getX() - 1);
    }

    public static int alignmentFlag(List<ExtendedResult> results) {
        double angleSum = (double)0.0F;

        for(int i = 0; i < results.size(); ++i) {
            DecodeResult result = results.get(i);
            angleSum += MathUtil.normalizeAngle((new Line(result.geometry.topLeft, result.geometry.topRight)).getAngle());
        }

        // The mean is of normalized top-edge angles, and 1 means under 45 degrees; an empty list
        // divides 0 by 0, the NaN fails the comparison, and 0 is returned.
        if (angleSum / (double)results.size() < (Math.PI / 4D)) {
            return 1;
        } else {
            return 0;
        }
    }
}
