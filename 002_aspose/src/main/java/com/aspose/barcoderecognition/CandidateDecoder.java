/*
 * Decodes matrix barcodes in regions found by a region finder and appends them to the caller's
 * result list. decodeAll drops the regions already covered by earlier results, then runs
 * scanCandidates. Only if that pass adds nothing does scanCandidatesAlt retry the same regions
 * using detected corners. Each pass tries a region up to six times with rising sampling offsets,
 * converts the sampled grid to text and attaches corner points and an angle.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.config2.StringBuilder;

class CandidateDecoder extends BaseReader {

    /**
     * Returns the list it was given, with new results appended in place. If neither flag bit from
     * the first check is requested, the list is returned untouched.
     */
    BarcodeResultList decodeAll(DecodeOptions context, BarcodeResultList results) {
        boolean isBarcode = ((context.getBarcodeTypes() & 0x40000000L) != 0 || (context.getBarcodeTypes() & 0x80000000L) != 0);
        if (!isBarcode)
            return results;

        // (key & regionFinderFlags) == key holds when every bit set in the key is also set in this
        // mask. Only such results can be left out by the two filters below.
        long regionFinderFlags = 2199033692162L;
        DataMatrixRegionFinder regionFinder = new DataMatrixRegionFinder(context.getImage());
        BarcodeResultList results2 = new BarcodeResultList();
        // results2 collects the earlier results used for the duplicate check. A result whose key
        // fits the mask is left out when that key is exactly 16384 or its text has at most two
        // characters. results itself is not filtered.
        for(BarcodeResult result : results) {
            if(result.key == 16384L && (result.key & regionFinderFlags) == result.key)
                continue;
            if (result.getText().length() <= 2 && (result.key & regionFinderFlags) == result.key)
                continue;

            results2.add(result);
        }

        // Drop regions already covered by a kept result
        for (int i = 0; i < regionFinder.getRegions().size(); i++) {
            if (ResultFilter.isDuplicate(results2, regionFinder.getRegions().get(i).corners().copy())) {
                regionFinder.getRegions().removeAt(i);
                // Stepping i back after removeAt keeps the region that shifted into slot i from
                // being skipped.
                i--;
            }
        }

        // If the first pass decoded even one region, the alternative pass is skipped for every
        // region.
        int count = results.size();
        results = scanCandidates(context, regionFinder, results);

        if (results.size() == count)
            results = scanCandidatesAlt(context, regionFinder, results);

        return results;
    }

    /**
     * For each region, attempts 0 to 5 run in turn and the first non-null result is kept. A
     * RuntimeException only ends that attempt, so the next attempt still runs. Cancellation is
     * checked per region, not per attempt.
     */
    BarcodeResultList scanCandidates(DecodeOptions context,
                                     DataMatrixRegionFinder regionFinder,
                                     BarcodeResultList results) {
        for (int i = 0; i < regionFinder.getRegions().size(); i++) {
            if (context.isCancelled()) break;
            for (int attempt = 0; attempt <= 5; attempt++) {
                try {
                    BarcodeResult result = decodeCandidate(
                            context.getImage(),
                            new ScanCandidate(regionFinder.getRegions().get(i), attempt,
                                    context.isSuppressFnc1(),
                                    context.getBarcodeTypes()));
                    if (result != null) {
                        results.add(result);
                        break;
                    }
                } catch (RuntimeException ignored) {
                }
            }
        }
        return results;
    }

    BarcodeResultList scanCandidatesAlt(DecodeOptions context,
                                        DataMatrixRegionFinder regionFinder,
                                        BarcodeResultList results) {
        for (int i = 0; i < regionFinder.getRegions().size(); i++) {
            if (context.isCancelled()) break;
            for (int attempt = 0; attempt <= 5; attempt++) {
                try {
                    BarcodeResult result =
                            decodeCandidateAlt(context.getImage(),
                                    new ScanCandidate(regionFinder.getRegions().get(i), attempt,
                                            context.isSuppressFnc1(),
                                            context.getBarcodeTypes()));
                    if (result != null) {
                        results.add(result);
                        break;
                    }
                } catch (RuntimeException ignored) {
                }
            }
        }
        return results;
    }

    /**
     * Uses attempt as the offset for GridSampler.sampleGridRotated. Returns null when no grid is
     * produced, when the grid side is outside 10 to 144, or when conversion fails.
     */
    private BarcodeResult decodeCandidate(BitMatrix2 image, ScanCandidate candidate) {
        SampleResult<BitMatrix, Point2[], Float> sampleResult =
                GridSampler.sampleGridRotated(image, candidate.candidate, candidate.attempt);
        if (sampleResult == null)
            return null;

        BitMatrix matrix = sampleResult.first;
        if (matrix == null)
            return null;

        Point2[] points = sampleResult.second;
        float angle = sampleResult.third;

        if (matrix.getSize() <= 9 || matrix.getSize() >= 145)
            return null;

        boolean isRearSide = false;
        StringBuilder s2 = ResultConverter.convert(matrix);
        if (s2 == null)
            return null;

        // toResultPair runs only when the second flag bit is requested. Its boolean selects key
        // 2147483648 instead of 1073741824.
        if ((candidate.flags & 0x80000000L) != 0) {
            Pair<String, Boolean> pair = toResultPair(s2.toString());
            s2 = new StringBuilder(pair.getFirst());
            isRearSide = pair.getSecond();
        }

        // Character 232 stands for the FNC1 codeword
        s2 = s2.replace(com.aspose.barcode.internal.ms.System.Chars.toString('\u00e8'), candidate.suppressFnc1 ? "" : "<FNC1>");

        // brIndex picks the bottom-right corner for computeAngle. sampleRotated orders corners
        // top-left, top-right, bottom-right, bottom-left, so it sits at index 2. The fallback
        // array orders them top-left, top-right, bottom-left, bottom-right, so it sits at index 3.
        int brIndex = 2;
        if (points == null) {
            brIndex = 3;
            points = new Point2[4];
            points[0] = new Point2(candidate.candidate.minX, candidate.candidate.minY);
            points[1] = new Point2(candidate.candidate.maxX, candidate.candidate.minY);
            points[2] = new Point2(candidate.candidate.minX, candidate.candidate.maxY);
            points[3] = new Point2(candidate.candidate.maxX, candidate.candidate.maxY);
        }

        if (points.length > 3) {
            BarcodeResult result = new BarcodeResult(s2.toString(),
                    isRearSide ? 2147483648L : 1073741824L);
            result.getPoints().clear();
            result.getPoints().add(points[1].copy());
            result.getPoints().add(points[0].copy());
            result.getPoints().add(points[2].copy());
            result.getPoints().add(points[3].copy());
            // A non-negative sampler angle is used as is. Otherwise the angle is estimated from
            // the diagonal, and a negative estimate leaves the angle unset.
            if (angle >= 0)
                result.setAngle(angle);
            else {
                float decodedAngle = computeAngle(points[0].copy(), points[brIndex].copy());
                if (decodedAngle >= 0)
                    result.setAngle(decodedAngle);
            }
            return result;
        }

        return new BarcodeResult(s2.toString(), 1073741824L);
    }

    /**
     * Corners come from BarcodeLocator.detect, and the grid is sampled from the image it returns.
     * The stored points are the region's bounding-box corners, and the detector's angle is set
     * unconditionally.
     */
    private BarcodeResult decodeCandidateAlt(BitMatrix2 image, ScanCandidate candidate) {
        BarcodeLocator.DetectionResult detectionResult = BarcodeLocator.detect(image, candidate.candidate);
        if (detectionResult == null)
            return null;

        BitMatrix matrix = GridSampler.sampleGridFromCorners(detectionResult.image,
                detectionResult.corners, candidate.attempt);
        if (matrix == null)
            return null;

        float angle = detectionResult.angle;

        if (matrix.getSize() <= 9 || matrix.getSize() >= 145)
            return null;

        boolean isRearSide = false;
        StringBuilder s2 = ResultConverter.convert(matrix);
        if (s2 == null)
            return null;

        if ((candidate.flags & 0x80000000L) != 0) {
            Pair<String, Boolean> pair = toResultPair(s2.toString());
            s2 = new StringBuilder(pair.getFirst());
            isRearSide = pair.getSecond();
        }

        // Character 232 stands for the FNC1 codeword
        s2 = s2.replace(com.aspose.barcode.internal.ms.System.Chars.toString('\u00e8'), candidate.suppressFnc1 ? "" : "<FNC1>");

        Point2[] points = new Point2[4];
        points[0] = new Point2(candidate.candidate.minX, candidate.candidate.minY);
        points[1] = new Point2(candidate.candidate.maxX, candidate.candidate.minY);
        points[2] = new Point2(candidate.candidate.minX, candidate.candidate.maxY);
        points[3] = new Point2(candidate.candidate.maxX, candidate.candidate.maxY);

        if (points.length > 3) {
            BarcodeResult result = new BarcodeResult(s2.toString(),
                    isRearSide ? 2147483648L : 1073741824L);
            result.getPoints().clear();
            result.getPoints().add(points[1].copy());
            result.getPoints().add(points[0].copy());
            result.getPoints().add(points[2].copy());
            result.getPoints().add(points[3].copy());
            result.setAngle(angle);
            return result;
        }

        return new BarcodeResult(s2.toString(), 1073741824L);
    }

    /**
     * This form returns the text unchanged with false, which yields the front-side key.
     */
    protected Pair<String, Boolean> toResultPair(String s) {
        return new Pair<String, Boolean>(s, false);
    }

    /**
     * Builds a right triangle from tl, br and (tl.x, br.y): a is the diagonal, b the vertical leg,
     * c the horizontal leg. The law of cosines gives the angle at br in degrees, and 90 minus that
     * is returned. For tl (0,0) and br (10,10), a is about 14.14 and b and c are 10, giving 45.
     * For br (10,0), b is 0 and the result is 90.
     */
    private static float computeAngle(Point2 tl, Point2 br) {
        Point2 p0 = tl.copy();
        Point2 p1 = br.copy();
        Point2 p2 = new Point2(p0.getX(), p1.getY());

        float a = (float)com.aspose.barcode.internal.ms.System.Math.sqrt(((p0.getX() -
                p1.getX()) * (p0.getX() -
                p1.getX())) + ((p0.getY() -
                p1.getY()) * (p0.getY() -
                p1.getY())));

        float b = (float)com.aspose.barcode.internal.ms.System.Math.sqrt(((p0.getX() -
                p2.getX()) * (p0.getX() -
                p2.getX())) + ((p0.getY() -
                p2.getY()) * (p0.getY() -
                p2.getY())));

        float c = (float)com.aspose.barcode.internal.ms.System.Math.sqrt(((p1.getX() -
                p2.getX()) * (p1.getX() -
                p2.getX())) + ((p1.getY() -
                p2.getY()) * (p1.getY() -
                p2.getY())));

        float res = (float)(((float)com.aspose.barcode.internal.ms.System.Math.acos((b * b - c * c - a * a) / (-2 *
                        c * a)) * 180 / Math.PI));

        // For br (0,10), c is 0 and the cosine term is 0/0, giving NaN, so 0 is returned.
        return com.aspose.barcode.internal.ms.System.SingleHelper.isNaN(res) ? 0f : 90f - res;
    }

    /**
     * The cast needs a DecodeOptions; any other ImageSource throws ClassCastException.
     */
    private BarcodeResultList decodeWith(ImageSource context, BarcodeResultList results) {
        return decodeAll((DecodeOptions)context, results);
    }

    /**
     * The returned list is ignored because decodeAll appends into context.getResults() itself.
     */
    @Override
    void process(ImageSource context) {
        boolean isBarcode = ((context.getBarcodeTypes() & 0x40000000L) != 0 || (context.getBarcodeTypes() & 0x80000000L) != 0);
        if (!isBarcode)
            return;

        decodeWith(context, context.getResults());
    }

    /**
     * One decoding attempt: the region, the attempt number (passed as sampling offset), the
     * requested type flags and whether FNC1 is removed.
     */
    private static class ScanCandidate extends Struct {
        public RotatedQuad candidate;
        public int attempt;
        public long flags;
        public boolean suppressFnc1;

        public ScanCandidate() {
        }

        public ScanCandidate(RotatedQuad candidate,
                             int attempt, boolean suppressFnc1, long flags) {
            this.candidate = candidate;
            this.attempt = attempt;
            this.suppressFnc1 = suppressFnc1;
            this.flags = flags;
        }

        /**
         * The copy is shallow; the RotatedQuad reference is shared.
         */
        public void copyTo(ScanCandidate obj) {
            obj.candidate = this.candidate;
            obj.attempt = this.attempt;
            obj.flags = this.flags;
            obj.suppressFnc1 = this.suppressFnc1;
        }

        public ScanCandidate copy() {
            ScanCandidate copy = new ScanCandidate();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean valuesEqual(ScanCandidate obj) {
            return
                    com.aspose.barcode.internal.ms.System.ObjectHelper.areEqual(obj.candidate, candidate) &&
                    obj.attempt == attempt &&
                    obj.flags == flags &&
                    obj.suppressFnc1 == suppressFnc1;
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.barcode.internal.ms.System.ObjectHelper.referenceEquals(null, o))
                return false;
            if (com.aspose.barcode.internal.ms.System.ObjectHelper.referenceEquals(this, o))
                return true;
            if (!(o instanceof ScanCandidate))
                return false;
            return valuesEqual((ScanCandidate)o);
        }

        @Override
        public Object cloneStruct() {
            return copy();
        }
    }
}
