/*
 * Tries many ways of reading the pixels that lie along one line segment of a bitmap, and gathers
 * the barcode candidates that each way produces. Every nested class extends RegionScanner and
 * follows the same pattern. withInputs builds a new instance of the same class from the scan
 * inputs, and some classes override getScaleFactor. decodeRegion samples the bitmap between
 * input.from and input.to, derives one or more byte arrays or run lists from that sample, and
 * hands each one to a BitmapOps collect method. Each call also receives the input segment, the
 * decoders and the isInverted, careValueChar and useAAMap flags held by RegionScanner. Results are
 * appended in pass order to one list, and in all but one class that list is also passed into each
 * later collect call, so a pass sees what earlier passes found. Several classes multiply the angle
 * of candidates whose width per column is below 2 by 0.93 before adding them.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.decoding.ScanCandidate;
import com.aspose.barcode.internal.decoding.SymbologyDecoder;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.ConvolutionKernels;
import com.aspose.barcode.internal.threshold.ImageBinarizer;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * CandidateFactory has no fields or methods of its own; it only groups the nested scanner classes.
 * Each nested class is static, so it can be built without an enclosing CandidateFactory instance.
 */
public class CandidateFactory {

    /**
     * ScaledBinaryVariants runs seven passes over one sampled segment. Three passes use
     * brightness-scaled copies of the whole segment and one uses its plain bytes. The other three
     * use a thresholded copy of row 2: once as it is, and once after each of the two
     * isolated-pixel removal modes.
     */
    public static class ScaledBinaryVariants extends RegionScanner {
        /**
         * The no-argument constructor passes no bitmap, regions or decoders. An instance that
         * carries scan inputs is obtained through withInputs or the full constructor.
         */
        public ScaledBinaryVariants() {
        }

        /**
         * Hands all seven scan inputs unchanged to RegionScanner. decodeRegion later reads bitmap,
         * isInverted, careValueChar and useAAMap from there.
         */
        public ScaledBinaryVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        /**
         * Works as a factory: a caller holding any instance gets a new ScaledBinaryVariants bound
         * to the given inputs. The receiver's own fields are not touched.
         */
        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ScaledBinaryVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        /**
         * Reports 2.0 for this variant; decodeRegion does not read this value itself.
         */
        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        /**
         * Samples the line once and derives every pass from that one segment. Passes run in the
         * order written, and each receives the candidates gathered before it.
         */
        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Samples the bitmap between the segment's two endpoints, passing 255 as the byte
            // argument. The resulting bitmap is the source for every later step in this method.
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            // Thresholds only row 2 of the sample, with factor 0.95. This single array is reused
            // by the last three passes.
            byte[] bytes = ImageBinarizer.applyGlobalMeanThreshold(BitmapOps.sliceRow(segment, 2).pixels, 0.95f);
            List<ScanCandidate> candidates = new ArrayList<>();

            // First pass: the segment is brightness-scaled by 0.95 and read through
            // collectRegionsFromBytes with integer argument 1. The list passed in is still empty
            // at this point.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 0.95f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // The 1.1 pass and the 1.25 pass after it go through collectRegionsScaled, unlike the
            // 0.95 pass, which uses collectRegionsFromBytes.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 1.1f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 1.25f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Plain bytes of the whole segment, with integer argument 0, by which point the list
            // already holds the three scaled passes' results.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.toBytes(segment),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // The thresholded row 2 as computed above, without further filtering.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    bytes,
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // The same thresholded row after removeIsolatedPixels with false; the next pass
            // repeats this with true. Both passes start from the one bytes array.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    ImageBinarizer.removeIsolatedPixels(bytes, false),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    ImageBinarizer.removeIsolatedPixels(bytes, true),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // No candidate is removed or reordered after being added, so the list holds all seven
            // passes' results in pass order.
            return candidates;
        }
    }

    /**
     * ThreeWayRefineVariants scans two scaled copies of the whole segment, then a scaled row 2
     * three times: raw, and after each isolated-pixel removal mode. Candidates from the two
     * removal passes have their angle damped when they are narrow.
     */
    public static class ThreeWayRefineVariants extends RegionScanner {
        public ThreeWayRefineVariants() {
        }

        public ThreeWayRefineVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ThreeWayRefineVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            // Reports 3.0, higher than the 2.0 that most classes in this file return.
            return 3.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();
            // Scales row 2 with 100 and 0.95 once; the same bytes then feed the last three passes.
            byte[] bytes = BitmapOps.scaleBytesWith(BitmapOps.sliceRow(segment, 2), 100, 0.95f);

            // The whole segment is scanned at factor 0.95 and then at 0.88, both with integer
            // argument 1 through collectRegionsFromBytes.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.scaleBytesWith(segment, 100, 0.95f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.scaleBytesWith(segment, 100, 0.88f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Undamped pass on the scaled row 2, before the two damped passes.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    bytes,
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // The result is kept apart in candidates2 so its entries can be adjusted before they
            // join the main list.
            List<ScanCandidate> candidates2 = BitmapOps.collectRegionsScaled(
                    input,
                    ImageBinarizer.removeIsolatedPixels(bytes, false),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap);

            // damp candidates that are narrow relative to their column count
            for (int i = 0; i < candidates2.size(); i++) {
                // A candidate whose width divided by columnCount is below 2 keeps 93 percent of
                // its angle. For example, width 30 over 20 columns is below 2 (1.5, or 1 if both
                // fields are integers), so an angle of 10 becomes about 9.3. Width 60 over 20
                // columns gives 3, and that candidate is left as it is.
                if (candidates2.get(i).width / candidates2.get(i).columnCount < 2.0f) {
                    // The angle is changed on the candidate object itself, so the damped value is
                    // what the main list holds after addAll.
                    candidates2.get(i).angle *= (float) 0.93;
                }
            }
            // Damped entries are added before the next pass, so that pass already receives them in
            // its candidates argument.
            candidates.addAll(candidates2);


            // candidates2 is reused for the removeIsolatedPixels true variant of the same row
            // bytes, and the same damping rule is applied to it below.
            candidates2 = BitmapOps.collectRegionsScaled(
                    input,
                    ImageBinarizer.removeIsolatedPixels(bytes, true),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap);

            // Same damping as the loop above, applied to the second removal pass before its
            // entries join the main list.
            for (int i = 0; i < candidates2.size(); i++) {
                if (candidates2.get(i).width / candidates2.get(i).columnCount < 2.0f) {
                    candidates2.get(i).angle *= (float) 0.93;
                }
            }
            candidates.addAll(candidates2);


            // Holds the five passes' results, with the last two passes' narrow candidates damped.
            return candidates;
        }
    }

    /**
     * RefinedSingleVariants keeps a subset of ThreeWayRefineVariants: one whole-segment pass at
     * 0.95 and the two damped isolated-pixel passes on row 2. It does not override getScaleFactor,
     * so the RegionScanner value applies.
     */
    public static class RefinedSingleVariants extends RegionScanner {
        public RefinedSingleVariants() {
        }

        public RefinedSingleVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new RefinedSingleVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Samples the line once; both the whole-segment pass and the row 2 bytes come from
            // this sample.
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);

            // The scaled row 2 is used here only through removeIsolatedPixels and is never scanned
            // on its own.
            byte[] bytes = BitmapOps.scaleBytesWith(BitmapOps.sliceRow(segment, 2), 100, 0.95f);

            List<ScanCandidate> candidates = new ArrayList<>();

            // The only whole-segment pass, with integer argument 1 and an empty list passed in.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.scaleBytesWith(segment, 100, 0.95f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // First removal mode (false). Its results are damped below before they are added.
            List<ScanCandidate> candidates2 = BitmapOps.collectRegionsScaled(
                    input,
                    ImageBinarizer.removeIsolatedPixels(bytes, false),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap);

            // damp candidates that are narrow relative to their column count
            for (int i = 0; i < candidates2.size(); i++) {
                // Same width-per-column rule as in ThreeWayRefineVariants: below 2 scales the
                // angle by 0.93.
                if (candidates2.get(i).width / candidates2.get(i).columnCount < 2.0f) {
                    candidates2.get(i).angle *= (float) 0.93;
                }
            }
            candidates.addAll(candidates2);

            // Second removal mode (true) on the same bytes. This pass receives the already damped
            // first batch.
            candidates2 = BitmapOps.collectRegionsScaled(
                    input,
                    ImageBinarizer.removeIsolatedPixels(bytes, true),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap);

            // Damping is applied before addAll, so the returned list never holds this batch's
            // undamped angles.
            for (int i = 0; i < candidates2.size(); i++) {
                if (candidates2.get(i).width / candidates2.get(i).columnCount < 2.0f) {
                    candidates2.get(i).angle *= (float) 0.93;
                }
            }
            candidates.addAll(candidates2);

            return candidates;
        }
    }

    /**
     * ThresholdRefineVariants extends the refine scheme with a smoothing pass. It scans a scaled
     * whole segment, a smoothed whole segment, the scaled row 2, and the row 2 after both removal
     * modes, with damping on the last two.
     */
    public static class ThresholdRefineVariants extends RegionScanner {
        public ThresholdRefineVariants() {
        }

        public ThresholdRefineVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ThresholdRefineVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            // Reports 5.0, the highest scale factor any class in this file returns.
            return 5.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            // Scaled row 2, computed once and used by the last three passes.
            byte[] bytes = BitmapOps.scaleBytesWith(BitmapOps.sliceRow(segment, 2), 100, 0.95f);

            List<ScanCandidate> candidates = new ArrayList<>();

            // Whole segment scaled with 100 and 0.95, integer argument 1.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.scaleBytesWith(segment, 100, 0.95f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // The whole segment smoothed with 100 and 0.9. This pass uses integer argument 0,
            // while the passes on either side use 1.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.smoothBytesScaled(segment, 100, 0.9f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Undamped pass on the scaled row 2 bytes.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    bytes,
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));


            // First removal mode; these results are kept separate for damping.
            List<ScanCandidate> candidates2 = BitmapOps.collectRegionsScaled(
                    input,
                    ImageBinarizer.removeIsolatedPixels(bytes, false),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap);

            // damp candidates that are narrow relative to their column count
            for (int i = 0; i < candidates2.size(); i++) {
                // Narrow candidates, with width per column below 2, keep 93 percent of their
                // angle.
                if (candidates2.get(i).width / candidates2.get(i).columnCount < 2.0f) {
                    candidates2.get(i).angle *= (float) 0.93;
                }
            }
            candidates.addAll(candidates2);

            // Second removal mode; this call receives all four earlier batches through candidates.
            candidates2 = BitmapOps.collectRegionsScaled(
                    input,
                    ImageBinarizer.removeIsolatedPixels(bytes, true),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap);

            // Same damping before the final addAll.
            for (int i = 0; i < candidates2.size(); i++) {
                if (candidates2.get(i).width / candidates2.get(i).columnCount < 2.0f) {
                    candidates2.get(i).angle *= (float) 0.93;
                }
            }
            candidates.addAll(candidates2);

            // Returns five passes' results.
            return candidates;
        }
    }

    /**
     * DualMatrixVariants samples the line in two ways, with LineSampler and with ImageSampler's
     * interpolated extraction at 2.0. It scans the raw first sample, the interpolated sample and a
     * smoothed first sample.
     */
    public static class DualMatrixVariants extends RegionScanner {

        public DualMatrixVariants() {
        }

        public DualMatrixVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new DualMatrixVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            // Reports 2.0.
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            // The interpolated sample is passed the segment's own endpoints, whereas
            // SquareVariants and CubeVariants pass copies.
            ByteBitmap segment2 = ImageSampler.extractInterpolatedLine(this.bitmap, input.from, input.to, 2.0, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // Raw bytes of the plain sample, integer argument 1, through collectRegionsFromBytes.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.toBytes(segment),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // The interpolated sample goes through collectRegionsScaled with integer argument 0.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.toBytes(segment2),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // The plain sample again, after smoothBytes, with integer argument 0.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.smoothBytes(segment),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * SquareVariants works only on an interpolated sample taken at 1.0. It scans row 2 scaled by
     * 0.9, row 3 scaled by 1.0, and the whole sample through scaleBytes with 20.
     */
    public static class SquareVariants extends RegionScanner {
        public SquareVariants() {
        }

        public SquareVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new SquareVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            // Reports 2.0.
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Copies of the endpoints go to the sampler, so input's own points are not handed to
            // it. input itself is still passed unchanged to each collect call.
            ByteBitmap segment = ImageSampler.extractInterpolatedLine(this.bitmap, input.from.copy(), input.to.copy(), 1.0, (byte) 255);

            List<ScanCandidate> candidates = new ArrayList<>();

            // Row 2 with factor 0.9; this first pass receives an empty list.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleRow(segment, 2, 0.9f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Row 3 with factor 1.0.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleRow(segment, 3, 1.0f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Whole-sample pass through scaleBytes with 20.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytes(segment, 20),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;

        }
    }

    /**
     * CubeVariants has the same structure as SquareVariants, but rows 2 and 3 are converted with
     * toRowBytes, which takes no factor.
     */
    public static class CubeVariants extends RegionScanner {
        public CubeVariants() {
        }

        public CubeVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new CubeVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Interpolated sample at 1.0, taken from copies of the endpoints.
            ByteBitmap segment = ImageSampler.extractInterpolatedLine(this.bitmap, input.from.copy(), input.to.copy(), 1.0, (byte) 255);

            List<ScanCandidate> candidates = new ArrayList<>();

            // Row 2 converted to bytes.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.toRowBytes(segment, 2),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Row 3 converted to bytes.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.toRowBytes(segment, 3),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Whole-sample pass through scaleBytes with 20, identical to SquareVariants' last
            // pass.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytes(segment, 20),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * ScaleBlendVariants makes two passes over the plain sample: a float-parameter smoothing of
     * the whole sample, and sharpened rows with parameter 2 and factor 1.0.
     */
    public static class ScaleBlendVariants extends RegionScanner {
        public ScaleBlendVariants() {
        }

        public ScaleBlendVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ScaleBlendVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Plain line sample shared by both passes.
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // smoothBytesFloat with 1.0, through collectRegionsFromBytes.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.smoothBytesFloat(segment, 1.0f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // sharpenRowsScaled with 2 and 1.0, through collectRegionsScaled.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.sharpenRowsScaled(segment, 2, 1.0f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * DistanceBlendVariants mirrors ScaleBlendVariants but calls smoothBytes and sharpenRows,
     * which take no float factor.
     */
    public static class DistanceBlendVariants extends RegionScanner {
        public DistanceBlendVariants() {
        }

        public DistanceBlendVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new DistanceBlendVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // Smoothed whole sample, integer argument 0.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.smoothBytes(segment),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Sharpened rows with parameter 2; this pass receives the smoothed pass's candidates.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.sharpenRows(segment, 2),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * InvertedDoubledVariants makes a single pass over an interpolated sample at 2.0, preprocessed
     * by packDoubled.
     */
    public static class InvertedDoubledVariants extends RegionScanner {
        public InvertedDoubledVariants() {
        }

        public InvertedDoubledVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        /**
         * Applies the laplacian5 kernel to the pixels, resizes the result to twice its length by
         * nearest neighbour, binarizes it, then removes isolated pixels in the false mode. For
         * example, a 300-byte kernel result becomes a 600-byte array before binarizing. The method
         * is static and public, so other code can call it without a scanner instance.
         */
        public static byte[] packDoubled(ByteBitmap segment) {
            byte[] bytes = ConvolutionKernels.applyKernel5(segment.pixels, ConvolutionKernels.laplacian5);
            return ImageBinarizer.removeIsolatedPixels(ImageBinarizer.binarize(ImageBinarizer.resizeNearest(bytes, bytes.length * 2)), false);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new InvertedDoubledVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Interpolated sample at 2.0 taken from copies of the endpoints.
            ByteBitmap segment2 = ImageSampler.extractInterpolatedLine(this.bitmap, input.from.copy(), input.to.copy(), 2.0, (byte) 255);

            List<ScanCandidate> candidates = new ArrayList<>();

            // The only pass, with an empty list passed in.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    packDoubled(segment2),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }

    }

    /**
     * MatrixDistanceVariants makes two passes of sharpenRowsScaled with parameter 4, at factors
     * 1.1 and 0.95. Both use integer argument 2.
     */
    public static class MatrixDistanceVariants extends RegionScanner {
        public MatrixDistanceVariants() {
        }

        public MatrixDistanceVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new MatrixDistanceVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Plain line sample shared by both passes.
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // Factor 1.1 first; this pass receives an empty list.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.sharpenRowsScaled(segment, 4, 1.1f),
                    decoders,
                    candidates,
                    2,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Factor 0.95 second; this pass receives the 1.1 pass's candidates.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.sharpenRowsScaled(segment, 4, 0.95f),
                    decoders,
                    candidates,
                    2,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));
            return candidates;
        }
    }

    /**
     * MatrixPairVariants scans row 4 as plain bytes and as sharpened rows, with integer argument
     * 2.
     */
    public static class MatrixPairVariants extends RegionScanner {
        public MatrixPairVariants() {
        }

        public MatrixPairVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new MatrixPairVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // null is passed where other classes pass the accumulated list, so neither pass is
            // given earlier candidates. Both results are still joined in candidates.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.toBytesFromRow(segment, 4),
                    decoders,
                    null,
                    2,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Sharpened rows with parameter 4. Because null is passed here as well, this pass does
            // not receive the first pass's results.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.sharpenRows(segment, 4),
                    decoders,
                    null,
                    2,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));
            return candidates;
        }
    }

    /**
     * ScaledEncodedVariants makes a single pass over an interpolated sample at 2.0, preprocessed
     * by encodeScaled with factor 0.9.
     */
    public static class ScaledEncodedVariants extends RegionScanner {
        public ScaledEncodedVariants() {
        }

        public ScaledEncodedVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        /**
         * The returned array comes from applyGlobalMeanThreshold on segment.pixels with
         * scaleFactor, followed by removeIsolatedPixels with false. The kernel result's length
         * sets the size requested from resizeNearest.
         */
        public static byte[] encodeScaled(ByteBitmap segment, float scaleFactor) {
            byte[] bytes = ConvolutionKernels.applyKernel5(segment.pixels, ConvolutionKernels.laplacian5);
            // the resized result is not used; the threshold works on the raw pixels
            ImageBinarizer.resizeNearest(bytes, bytes.length * 2);
            return ImageBinarizer.removeIsolatedPixels(ImageBinarizer.applyGlobalMeanThreshold(segment.pixels, scaleFactor), false);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ScaledEncodedVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Interpolated sample at 2.0 taken from copies of the endpoints.
            ByteBitmap segment2 = ImageSampler.extractInterpolatedLine(this.bitmap, input.from.copy(), input.to.copy(), 2.0, (byte) 255);

            List<ScanCandidate> candidates = new ArrayList<>();

            // The only pass, with threshold factor 0.9.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    encodeScaled(segment2, 0.9f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * ScaleSweepVariants scans the plain sample brightness-scaled at 0.95, 1.0 and 1.1. Each pass
     * goes through collectRegionsScaled with integer argument 1.
     */
    public static class ScaleSweepVariants extends RegionScanner {
        public ScaleSweepVariants() {
        }

        public ScaleSweepVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ScaleSweepVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // The sample is taken once, and each factor is applied to it separately.
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // Factor 0.95; the list passed in is empty.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 0.95f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Factor 1.0.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 1.0f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Factor 1.1, which receives both earlier batches.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 1.1f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * This runs a single pass on the line scaled at factor 1.0.
     */
    public static class PlainScaleVariants extends RegionScanner {
        public PlainScaleVariants() {
        }

        public PlainScaleVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new PlainScaleVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        /**
         * Does not override getScaleFactor, so the RegionScanner value applies.
         */
        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();
            // Returns collectRegionsScaled's list directly, with a fresh empty list as the
            // earlier-candidates argument.
            return BitmapOps.collectRegionsScaled(input, BitmapOps.scaleBytesFactor(segment, 1.0f), decoders, candidates, 1, this.isInverted, this.careValueChar, this.useAAMap);
        }
    }

    /**
     * SingleBinaryVariants makes one pass over the plain bytes of the sample, with integer
     * argument 1.
     */
    public static class SingleBinaryVariants extends RegionScanner {

        public SingleBinaryVariants() {

        }

        public SingleBinaryVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new SingleBinaryVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);

            List<ScanCandidate> candidates = new ArrayList<>();

            // Returns collectRegionsFromBytes' list directly, with no addAll step.
            return BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.toBytes(segment),
                    decoders,
                    candidates,
                    1,
                    this.isInverted, this.careValueChar,
                    this.useAAMap);

        }
    }

    /**
     * BinaryPassVariants scans the plain bytes once. It then run-length encodes them and scans
     * four merged-run variants through collectRegions.
     */
    public static class BinaryPassVariants extends RegionScanner {

        public BinaryPassVariants() {

        }

        public BinaryPassVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new BinaryPassVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);

            List<ScanCandidate> candidates = new ArrayList<>();

            // bytes is computed once and reused three ways: the first pass scans it, the run
            // encoding reads it, and its length goes with every run list.
            byte[] bytes = BitmapOps.toBytes(segment);
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    bytes,
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // The runs are encoded once and then copied for each merge below.
            List scaled = BitMatrixScan.runLengthEncode(bytes);

            // Each merge receives its own copy from copyRuns, so no merge is given the list that
            // another merge received. This first merge uses byte 255 with 1.
            candidates.addAll(BitmapOps.collectRegions(
                    input,
                    BitMatrixScan.mergeShortRuns(BitMatrixScan.copyRuns(scaled), (byte) 255, 1),
                    bytes.length,
                    decoders,
                    candidates,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Byte 255 with 2.
            candidates.addAll(BitmapOps.collectRegions(input, BitMatrixScan.mergeShortRuns(BitMatrixScan.copyRuns(scaled), (byte) 255, 2), bytes.length, decoders, candidates, this.isInverted, this.careValueChar, this.useAAMap));

            // Byte 0 with 1.
            candidates.addAll(BitmapOps.collectRegions(input, BitMatrixScan.mergeShortRuns(BitMatrixScan.copyRuns(scaled), (byte) 0, 1), bytes.length, decoders, candidates, this.isInverted, this.careValueChar, this.useAAMap));

            // Byte 0 with 2. With the three merges above, all four combinations of 255 or 0 with 1
            // or 2 are tried.
            candidates.addAll(BitmapOps.collectRegions(input, BitMatrixScan.mergeShortRuns(BitMatrixScan.copyRuns(scaled), (byte) 0, 2), bytes.length, decoders, candidates, this.isInverted, this.careValueChar, this.useAAMap));


            return candidates;
        }
    }

    /**
     * ScaleTripleVariants scans the plain bytes, then the sample brightness-scaled by 0.9 and by
     * 1.1.
     */
    public static class ScaleTripleVariants extends RegionScanner {

        public ScaleTripleVariants() {

        }

        public ScaleTripleVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ScaleTripleVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public double getScaleFactor() {
            // Reports 2.0.
            return 2.0;
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // Plain bytes with integer argument 1 through collectRegionsFromBytes.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.toBytes(segment),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Factor 0.9 through collectRegionsScaled.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 0.9f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Factor 1.1, which receives both earlier batches.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 1.1f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * ScaledMixVariants scans the plain bytes, then row 2 binarized by binarizeRowFactor with
     * false and 0.95.
     */
    public static class ScaledMixVariants extends RegionScanner {
        public ScaledMixVariants() {
        }

        public ScaledMixVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ScaledMixVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.toBytes(segment),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Row 2 with flag false and factor 0.95, integer argument 0.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.binarizeRowFactor(segment, 2, false, 0.95f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));
            return candidates;
        }
    }

    /**
     * ScaleMixVariants differs from ScaledMixVariants in two ways: its first pass scales the whole
     * sample by 1.0, and its row 2 binarizing uses factor 1.0.
     */
    public static class ScaleMixVariants extends RegionScanner {
        public ScaleMixVariants() {
        }

        public ScaleMixVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ScaleMixVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            // Unlike the other LineSampler calls in this file, this one is passed copies of the
            // endpoints.
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from.copy(), input.to.copy(), (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();


            // Whole sample at factor 1.0 through collectRegionsFromBytes.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 1.0f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Row 2 with flag false and factor 1.0.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.binarizeRowFactor(segment, 2, false, 1.0f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * ShiftedVariants binarizes row 2 with flag true first, then scans the whole sample at factor
     * 1.0. This is the reverse of ScaleMixVariants' order.
     */
    public static class ShiftedVariants extends RegionScanner {

        public ShiftedVariants() {

        }

        public ShiftedVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ShiftedVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // Binarized row 2 with flag true; being first, it receives an empty list.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.binarizeRowFactor(segment, 2, true, 1.0f),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Whole sample at 1.0, which receives the binarized pass's candidates.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.scaleBytesFactor(segment, 1.0f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));
            return candidates;
        }
    }

    /**
     * ChannelVariants makes four passes: the plain bytes with integer argument 2, rows 3 and 2
     * through binarizeRowDefault with true, and a repeatFilter pass.
     */
    public static class ChannelVariants extends RegionScanner {
        public ChannelVariants() {
        }

        public ChannelVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ChannelVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);
            List<ScanCandidate> candidates = new ArrayList<>();

            // Plain bytes with integer argument 2, the only pass in this class that uses a
            // non-zero value.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    BitmapOps.toBytes(segment),
                    decoders,
                    candidates,
                    2,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Row 3 is scanned before row 2.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.binarizeRowDefault(segment, 3, true),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));


            // Row 2 with flag true.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.binarizeRowDefault(segment, 2, true),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));


            // repeatFilter with 1, true and 1.
            candidates.addAll(BitmapOps.collectRegionsScaled(
                    input,
                    BitmapOps.repeatFilter(segment, 1, true, 1),
                    decoders,
                    candidates,
                    0,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            return candidates;
        }
    }

    /**
     * ZeroPassVariants has the same structure as BinaryPassVariants, but starts from
     * scaleBytesDefault instead of the plain bytes.
     */
    public static class ZeroPassVariants extends RegionScanner {

        public ZeroPassVariants() {

        }

        public ZeroPassVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new ZeroPassVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);

            List<ScanCandidate> candidates = new ArrayList<>();

            // These scaled bytes feed the first pass and the run encoding, and their length is
            // passed with every run list.
            byte[] bytes = BitmapOps.scaleBytesDefault(segment);
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    bytes,
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Encoded once; each merge below works on its own copy.
            List scaled = BitMatrixScan.runLengthEncode(bytes);

            // Byte 255 with 1.
            candidates.addAll(BitmapOps.collectRegions(
                    input,
                    BitMatrixScan.mergeShortRuns(BitMatrixScan.copyRuns(scaled), (byte) 255, 1),
                    bytes.length,
                    decoders,
                    candidates,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));

            // Byte 255 with 2.
            candidates.addAll(BitmapOps.collectRegions(input, BitMatrixScan.mergeShortRuns(BitMatrixScan.copyRuns(scaled), (byte) 255, 2), bytes.length, decoders, candidates, this.isInverted, this.careValueChar, this.useAAMap));

            // Byte 0 with 1.
            candidates.addAll(BitmapOps.collectRegions(input, BitMatrixScan.mergeShortRuns(BitMatrixScan.copyRuns(scaled), (byte) 0, 1), bytes.length, decoders, candidates, this.isInverted, this.careValueChar, this.useAAMap));

            // Byte 0 with 2.
            candidates.addAll(BitmapOps.collectRegions(input, BitMatrixScan.mergeShortRuns(BitMatrixScan.copyRuns(scaled), (byte) 0, 2), bytes.length, decoders, candidates, this.isInverted, this.careValueChar, this.useAAMap));
            return candidates;
        }
    }

    /**
     * GlobalThresholdVariants makes a single pass over the sample's pixels thresholded with factor
     * 1.0.
     */
    public static class GlobalThresholdVariants extends RegionScanner {

        public GlobalThresholdVariants() {

        }

        public GlobalThresholdVariants(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            super(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> decoders, boolean isInverted, boolean careValueChar, boolean useAAMap, AbortCheck abortCheck) {
            return new GlobalThresholdVariants(bitmap, regions, decoders, isInverted, careValueChar, useAAMap, abortCheck);
        }

        @Override
        public List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 input) {
            ByteBitmap segment = LineSampler.sampleAlongLine(this.bitmap, input.from, input.to, (byte) 255);

            List<ScanCandidate> candidates = new ArrayList<>();

            // The threshold is applied to the raw pixel array of the whole sample, with integer
            // argument 1.
            candidates.addAll(BitmapOps.collectRegionsFromBytes(
                    input,
                    ImageBinarizer.applyGlobalMeanThreshold(segment.pixels, 1.0f),
                    decoders,
                    candidates,
                    1,
                    this.isInverted,
                    this.careValueChar,
                    this.useAAMap));
            return candidates;
        }
    }

}
