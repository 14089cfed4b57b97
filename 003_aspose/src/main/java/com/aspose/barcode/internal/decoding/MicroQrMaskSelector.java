/*
 * Recovers the 15-bit format codeword and 18-bit version codeword of a QR-style symbol from a
 * binary image, given the finder and corner points in a PatternSet. findBestFormat estimates a
 * scale index, then tries up to four sampling strategies in turn. Each strategy builds three
 * homographies (a 9x9 grid at the top-left finder and two rotated 11x11 grids at the other
 * finders), samples module bits, reads them at the fixed positions in the static lists and matches
 * them by Hamming distance against QrTables. Two MaskScore values keep the lowest distances seen
 * so far, and later strategies run only while a distance is still above its threshold. The result
 * is a PatternSet.FormatInfo, or null when either match stays too far off.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.eci.BitSequence;
import com.aspose.barcode.internal.geometry3.GridSampler;
import com.aspose.barcode.internal.geometry3.HammingMetric;
import com.aspose.barcode.internal.geometry3.Homography;
import com.aspose.barcode.internal.geometry3.MatrixConverter;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.tables.QrTables;
import com.aspose.barcode.internal.tuples.Triple;

/**
 * Holds only static members; the position lists are built once when the class loads and shared by
 * every call.
 */
class MicroQrMaskSelector {
    /**
     * Pairs a decoded value with its match distance: mask holds the value taken from a table (a
     * format table value or a version number) and penalty the Hamming distance of the sampled bits
     * to that entry, where lower is better and Integer.MAX_VALUE marks that nothing has matched
     * yet.
     */
    static class MaskScore {
        public int mask;
        public int penalty;

        public MaskScore(int mask, int penalty) {
            this.mask = mask;
            this.penalty = penalty;
        }
    }

    /**
     * Module coordinates, as (x, y) passed to BitMatrix.getBit, of the 15 format bits in the 9x9
     * top-left sample, in bit order; the positions with x or y equal to 6 are skipped.
     */
    protected static ElementList<Point> topLeftFormatPositions = new ElementList<Point>();
    /**
     * Seven format-bit positions read from the second (bottom-left) 11x11 sample into bits 0 to 6;
     * bottomFormatPositions supplies the remaining eight from the third sample, giving 15 in
     * total.
     */
    protected static ElementList<Point> rightFormatPositions;
    protected static ElementList<Point> bottomFormatPositions;
    /**
     * 18 version-bit positions in a block 3 wide and 6 tall in the third (top-right) sample,
     * listed from (2,5) down to (0,0); leftVersionPositions is the same block transposed for the
     * second sample.
     */
    protected static ElementList<Point> topVersionPositions;
    protected static ElementList<Point> leftVersionPositions;

    // Returns the 1-based index of the closest entry in the scale table, scanning while the difference shrinks
    protected static int nearestScaleIndex(float scale) {
        int scaleIndex = 1;
        float diff = MathUtils.abs(scale - QrTables.scales[0]);
        for (int i = 1; i < QrTables.scales.length; i++) {
            float scaleDelta = MathUtils.abs(scale - QrTables.scales[i]);
            // Strict comparison stops the scan at a tie, so the earlier entry wins, and the scan
            // also ends at the first entry that is no closer; for example a scale nearest
            // scales[2] returns 3 once scales[3] is farther.
            if (scaleDelta < diff) {
                diff = scaleDelta;
                scaleIndex = i + 1;
            } else {
                break;
            }
        }
        return scaleIndex;
    }

    /**
     * Runs the strategies from plain sampling to shifted resampling, keeping the best format match
     * in maxQuality and the best version match in qualityForSelectedScale; returns null unless the
     * format distance is at most 3 and the version distance at most 4.
     */
    public static PatternSet.FormatInfo findBestFormat(PatternSet patternSet, BitMatrix matrix) {
        // scale is the 1-based index from nearestScaleIndex, not the measured ratio itself.
        int scale = nearestScaleIndex(GridWarp.measureScale(patternSet.topLeftFinder, patternSet.topRightFinder, patternSet.bottomLeftFinder).scale);
        // Integer.MAX_VALUE penalties make sure the first strategy runs and that any real match
        // replaces the initial values through pickLowerPenalty.
        MaskScore maxQuality = new MaskScore(0, Integer.MAX_VALUE);
        MaskScore qualityForSelectedScale = new MaskScore(0, Integer.MAX_VALUE);
        // Small symbols carry no version bits, so the estimated scale is taken as the version directly
        if (scale <= 5) {
            qualityForSelectedScale = new MaskScore(scale, 0);
        }
        // Index 6 is taken as the version with penalty 1, so the two exact-match strategies below
        // still look for version bits (0 < 1) while the relaxed ones do not (1 < 1 is false);
        // index 7 and above keep Integer.MAX_VALUE, so the version must come from sampled bits.
        if (scale == 6) {
            qualityForSelectedScale = new MaskScore(scale, 1);
        }

        // Zero thresholds: the first two strategies continue only while some match is not exact.
        int maxBadQualityForSelectedScale = 0;
        int maxBadQuality = 0;
        if (maxBadQuality < maxQuality.penalty || maxBadQualityForSelectedScale < qualityForSelectedScale.penalty) {
            // First strategy: transforms fitted against the image itself, sampled with the final
            // flag false and without inversion; decodeEachCandidate then applies the conversion
            // and inversion to the extracted bit strings instead of to the whole grid.
            Triple<BitMatrix, BitMatrix, BitMatrix> bitMatrixSet = sampleGridsRaw(sampleGridsFromImage(matrix, patternSet), matrix, 5, 0, 0, false);

            ElementList<byte[]> candidates = decodeEachCandidate(extractFormatCodewords(bitMatrixSet));
            MaskScore candidate1 = pickBestFormatCandidate(candidates);
            maxQuality = pickLowerPenalty(maxQuality, candidate1);

            // Version bits are read only while the version is still uncertain, so never for scale
            // index 1 to 5, whose penalty is already 0.
            if (maxBadQualityForSelectedScale < qualityForSelectedScale.penalty) {
                ElementList<byte[]> candidates2 = decodeEachCandidate(extractAuxCodewords(bitMatrixSet));
                MaskScore candidate2 = pickBestAuxCandidate(candidates2);
                qualityForSelectedScale = pickLowerPenalty(qualityForSelectedScale, candidate2);
            }
        }

        if (maxBadQuality < maxQuality.penalty || maxBadQualityForSelectedScale < qualityForSelectedScale.penalty) {
            // Second strategy: transforms from the finder and corner points alone, sampled with
            // the final flag true and inverted, so the extracted bits are matched directly.
            Triple<BitMatrix, BitMatrix, BitMatrix> bitMatrixSet = sampleGridsBinarized(buildSampleGrids(patternSet), matrix, 5, 0, 0, false);

            ElementList<byte[]> candidates = extractFormatCodewords(bitMatrixSet);
            MaskScore candidate1 = pickBestFormatCandidate(candidates);
            maxQuality = pickLowerPenalty(maxQuality, candidate1);

            if (maxBadQualityForSelectedScale < qualityForSelectedScale.penalty) {
                ElementList<byte[]> candidates2 = extractAuxCodewords(bitMatrixSet);
                MaskScore candidate2 = pickBestAuxCandidate(candidates2);
                qualityForSelectedScale = pickLowerPenalty(qualityForSelectedScale, candidate2);
            }
        }

        // The remaining attempts accept one mismatching bit
        int relaxedMaxBadQuality = 1;
        int relaxedMaxBadQualityForSelectedScale = 1;
        if (relaxedMaxBadQuality < maxQuality.penalty || relaxedMaxBadQualityForSelectedScale < qualityForSelectedScale.penalty) {
            // Third strategy: corner-only transforms scaled by the tabulated scale nearest the
            // measured one.
            Triple<BitMatrix, BitMatrix, BitMatrix> bitMatrixSet = sampleGridsBinarized(buildScaledSampleGrids(patternSet), matrix, 5, 0, 0, false);

            ElementList<byte[]> candidates = extractFormatCodewords(bitMatrixSet);
            MaskScore candidate1 = pickBestFormatCandidate(candidates);
            maxQuality = pickLowerPenalty(maxQuality, candidate1);

            if (relaxedMaxBadQualityForSelectedScale < qualityForSelectedScale.penalty) {
                ElementList<byte[]> candidates2 = extractAuxCodewords(bitMatrixSet);
                MaskScore candidate2 = pickBestAuxCandidate(candidates2);
                qualityForSelectedScale = pickLowerPenalty(qualityForSelectedScale, candidate2);
            }
        }

        if (relaxedMaxBadQuality < maxQuality.penalty || relaxedMaxBadQualityForSelectedScale < qualityForSelectedScale.penalty) {
            // Fourth strategy reuses the corner-based grids of the second strategy and samples
            // them with applyOffset set; the zero offset comes first, so the unshifted grid is
            // also tried with the offset flag on.
            Triple<Homography, Homography, Homography> baseGrids = buildSampleGrids(patternSet);
            Point[] anchorOffsets = new Point[]{
                    new Point(0, 0),
                    new Point(-1, 0),
                    new Point(1, 0),
                    new Point(0, -1),
                    new Point(0, 1)
            };

            // Retry sampling with the grid shifted by one module in each direction
            for (int i = 0; i < anchorOffsets.length; i++) {
                Point offset = anchorOffsets[i];
                Triple<BitMatrix, BitMatrix, BitMatrix> bitMatrixSet = sampleGridsBinarized(baseGrids, matrix, 5, offset.getX(), offset.getY(), true);

                ElementList<byte[]> candidates = extractFormatCodewords(bitMatrixSet);
                MaskScore candidate1 = pickBestFormatCandidate(candidates);
                maxQuality = pickLowerPenalty(maxQuality, candidate1);

                if (relaxedMaxBadQualityForSelectedScale < qualityForSelectedScale.penalty) {
                    ElementList<byte[]> candidates2 = extractAuxCodewords(bitMatrixSet);
                    MaskScore candidate2 = pickBestAuxCandidate(candidates2);
                    qualityForSelectedScale = pickLowerPenalty(qualityForSelectedScale, candidate2);
                }

                // Stops shifting as soon as both matches are within one bit; otherwise all five
                // offsets are tried and the best result from any of them is kept.
                if (maxQuality.penalty <= relaxedMaxBadQuality && qualityForSelectedScale.penalty <= relaxedMaxBadQualityForSelectedScale) {
                    break;
                }
            }
        }

        // Final acceptance: a format codeword up to 3 bits off and a version up to 4 bits off
        // pass, so penalties 3 and 4 are accepted while 4 and 0 return null.
        if (3 < maxQuality.penalty || 4 < qualityForSelectedScale.penalty) {
            return null;
        }

        return buildFormatResult(maxQuality, qualityForSelectedScale);
    }

    /**
     * Turns each raw bit string into a one-row BitMatrix whose width is the bit count, runs it
     * through MatrixConverter.convert and QrDecoder.invertMatrix, and returns the resulting data
     * arrays in input order. The BitMatrix takes the input array itself as its data, by reference
     * assignment.
     */
    private static ElementList<byte[]> decodeEachCandidate(ElementList<byte[]> rawBytes) {
        ElementList<byte[]> decodedBytes = new ElementList<byte[]>();
        for (int i = 0; i < rawBytes.size(); i++) {
            BitMatrix candidateMatrix = new BitMatrix(rawBytes.get(i).length, 1);
            candidateMatrix.data = rawBytes.get(i);
            final byte[] bytes = QrDecoder.invertMatrix(MatrixConverter.convert(candidateMatrix)).data;
            decodedBytes.add(bytes);
        }
        return decodedBytes;
    }

    /**
     * Copies bitMatrix.getBit(x, y) for each listed point into formatBits starting at offset, so
     * formatBits must hold at least offset + iterationSteps.size() entries; the list order sets
     * the bit order.
     */
    public static void readFormatBits(BitMatrix bitMatrix, ElementList<Point> iterationSteps, int offset, byte[] formatBits) {
        for (int i = 0; i < iterationSteps.size(); ++i) {
            formatBits[i + offset] = bitMatrix.getBit(iterationSteps.getItem(i).getX(), iterationSteps.getItem(i).getY());
        }
    }

    static {
        // Lists are filled in bit order; their sizes (15, 7 + 8, 18, 18) must match the array
        // lengths in extractFormatCodewords and extractAuxCodewords.
        topLeftFormatPositions.addItem(new Point(0, 8));
        topLeftFormatPositions.addItem(new Point(1, 8));
        topLeftFormatPositions.addItem(new Point(2, 8));
        topLeftFormatPositions.addItem(new Point(3, 8));
        topLeftFormatPositions.addItem(new Point(4, 8));
        topLeftFormatPositions.addItem(new Point(5, 8));
        topLeftFormatPositions.addItem(new Point(7, 8));
        topLeftFormatPositions.addItem(new Point(8, 8));
        topLeftFormatPositions.addItem(new Point(8, 7));
        topLeftFormatPositions.addItem(new Point(8, 5));
        topLeftFormatPositions.addItem(new Point(8, 4));
        topLeftFormatPositions.addItem(new Point(8, 3));
        topLeftFormatPositions.addItem(new Point(8, 2));
        topLeftFormatPositions.addItem(new Point(8, 1));
        topLeftFormatPositions.addItem(new Point(8, 0));

        rightFormatPositions = new ElementList<Point>();
        rightFormatPositions.addItem(new Point(8, 10));
        rightFormatPositions.addItem(new Point(8, 9));
        rightFormatPositions.addItem(new Point(8, 8));
        rightFormatPositions.addItem(new Point(8, 7));
        rightFormatPositions.addItem(new Point(8, 6));
        rightFormatPositions.addItem(new Point(8, 5));
        rightFormatPositions.addItem(new Point(8, 4));

        bottomFormatPositions = new ElementList<Point>();
        bottomFormatPositions.addItem(new Point(3, 8));
        bottomFormatPositions.addItem(new Point(4, 8));
        bottomFormatPositions.addItem(new Point(5, 8));
        bottomFormatPositions.addItem(new Point(6, 8));
        bottomFormatPositions.addItem(new Point(7, 8));
        bottomFormatPositions.addItem(new Point(8, 8));
        bottomFormatPositions.addItem(new Point(9, 8));
        bottomFormatPositions.addItem(new Point(10, 8));

        topVersionPositions = new ElementList<Point>();
        topVersionPositions.addItem(new Point(2, 5));
        topVersionPositions.addItem(new Point(1, 5));
        topVersionPositions.addItem(new Point(0, 5));
        topVersionPositions.addItem(new Point(2, 4));
        topVersionPositions.addItem(new Point(1, 4));
        topVersionPositions.addItem(new Point(0, 4));
        topVersionPositions.addItem(new Point(2, 3));
        topVersionPositions.addItem(new Point(1, 3));
        topVersionPositions.addItem(new Point(0, 3));
        topVersionPositions.addItem(new Point(2, 2));
        topVersionPositions.addItem(new Point(1, 2));
        topVersionPositions.addItem(new Point(0, 2));
        topVersionPositions.addItem(new Point(2, 1));
        topVersionPositions.addItem(new Point(1, 1));
        topVersionPositions.addItem(new Point(0, 1));
        topVersionPositions.addItem(new Point(2, 0));
        topVersionPositions.addItem(new Point(1, 0));
        topVersionPositions.addItem(new Point(0, 0));

        leftVersionPositions = new ElementList<Point>();
        leftVersionPositions.addItem(new Point(5, 2));
        leftVersionPositions.addItem(new Point(5, 1));
        leftVersionPositions.addItem(new Point(5, 0));
        leftVersionPositions.addItem(new Point(4, 2));
        leftVersionPositions.addItem(new Point(4, 1));
        leftVersionPositions.addItem(new Point(4, 0));
        leftVersionPositions.addItem(new Point(3, 2));
        leftVersionPositions.addItem(new Point(3, 1));
        leftVersionPositions.addItem(new Point(3, 0));
        leftVersionPositions.addItem(new Point(2, 2));
        leftVersionPositions.addItem(new Point(2, 1));
        leftVersionPositions.addItem(new Point(2, 0));
        leftVersionPositions.addItem(new Point(1, 2));
        leftVersionPositions.addItem(new Point(1, 1));
        leftVersionPositions.addItem(new Point(1, 0));
        leftVersionPositions.addItem(new Point(0, 2));
        leftVersionPositions.addItem(new Point(0, 1));
        leftVersionPositions.addItem(new Point(0, 0));
    }

    /**
     * Pairs each finder with its own corner first and the other three corners in a rotated order,
     * with a 9x9 module grid for the top-left finder and 11x11 for the other two. The two 11x11
     * transforms go through GridWarp.rotateTransform with flag true and false respectively, and
     * the fixed position lists assume that result, so changing the rotation means changing the
     * lists.
     */
    protected static Triple<Homography, Homography, Homography> buildSampleGrids(PatternSet patterns) {
        Homography topLeft = GridWarp.buildTransform(patterns.topLeftFinder, patterns.topLeftCorner, patterns.topRightCorner, patterns.bottomLeftCorner, patterns.bottomRightCorner, 9.0f, 9.0f);
        Homography bottomLeft = GridWarp.buildTransform(patterns.bottomLeftFinder, patterns.bottomLeftCorner, patterns.topLeftCorner, patterns.bottomRightCorner, patterns.topRightCorner, 11.0f, 11.0f);
        Homography topRight = GridWarp.buildTransform(patterns.topRightFinder, patterns.topRightCorner, patterns.bottomRightCorner, patterns.topLeftCorner, patterns.bottomLeftCorner, 11.0f, 11.0f);

        bottomLeft = GridWarp.rotateTransform(bottomLeft, 1, true);
        topRight = GridWarp.rotateTransform(topRight, 1, false);
        return new Triple<Homography, Homography, Homography>(topLeft, bottomLeft, topRight);
    }

    /**
     * Same layout as buildSampleGrids, but each transform is fitted with the image passed to
     * GridWarp.buildTransformFromImage; grid sizes and rotations must stay identical because the
     * same position lists read the samples.
     */
    protected static Triple<Homography, Homography, Homography> sampleGridsFromImage(BitMatrix matrix, PatternSet patterns) {
        Homography topLeft = GridWarp.buildTransformFromImage(matrix, patterns.topLeftFinder, patterns.topLeftCorner, patterns.topRightCorner, patterns.bottomLeftCorner, patterns.bottomRightCorner, 9, 9);
        Homography bottomLeft = GridWarp.buildTransformFromImage(matrix, patterns.bottomLeftFinder, patterns.bottomLeftCorner, patterns.topLeftCorner, patterns.bottomRightCorner, patterns.topRightCorner, 11, 11);
        Homography topRight = GridWarp.buildTransformFromImage(matrix, patterns.topRightFinder, patterns.topRightCorner, patterns.bottomRightCorner, patterns.topLeftCorner, patterns.bottomLeftCorner, 11, 11);

        bottomLeft = GridWarp.rotateTransform(bottomLeft, 1, true);
        topRight = GridWarp.rotateTransform(topRight, 1, false);
        return new Triple<Homography, Homography, Homography>(topLeft, bottomLeft, topRight);
    }

    /**
     * Uses only the four corners and the table scale whose index nearestScaleIndex picks, so index
     * 3 applies QrTables.scales[2].
     */
    protected static Triple<Homography, Homography, Homography> buildScaledSampleGrids(PatternSet patterns) {
        int scale = nearestScaleIndex(GridWarp.measureScale(patterns.topLeftFinder, patterns.topRightFinder, patterns.bottomLeftFinder).scale);
        float scaleToApply = QrTables.scales[scale - 1];

        Homography topLeft = GridWarp.buildScaledTransform(patterns.topLeftCorner, patterns.topRightCorner, patterns.bottomLeftCorner, patterns.bottomRightCorner, scaleToApply, 9.0f);
        Homography bottomLeft = GridWarp.buildScaledTransform(patterns.bottomLeftCorner, patterns.topLeftCorner, patterns.bottomRightCorner, patterns.topRightCorner, scaleToApply, 11.0f);
        Homography topRight = GridWarp.buildScaledTransform(patterns.topRightCorner, patterns.bottomRightCorner, patterns.topLeftCorner, patterns.bottomLeftCorner, scaleToApply, 11.0f);

        bottomLeft = GridWarp.rotateTransform(bottomLeft, 1, true);
        topRight = GridWarp.rotateTransform(topRight, 1, false);
        return new Triple<Homography, Homography, Homography>(topLeft, bottomLeft, topRight);
    }

    /**
     * Samples each grid at 9x9 or 11x11 modules with a step of 1, passing the offset and the final
     * flag true, then inverts each sample; the triple order (top-left, bottom-left, top-right) is
     * what the extractors expect.
     */
    protected static Triple<BitMatrix, BitMatrix, BitMatrix> sampleGridsBinarized(Triple<Homography, Homography, Homography> warpGrids, BitMatrix matrix, int sampleWindow, int offsetX, int offsetY, boolean applyOffset) {
        int sampleStep = 1;

        BitMatrix topLeftSample = QrDecoder.invertMatrix(GridSampler.sample(warpGrids.first, matrix, 9, 9, sampleWindow, sampleStep, offsetX, offsetY, applyOffset, true));
        BitMatrix bottomLeftSample = QrDecoder.invertMatrix(GridSampler.sample(warpGrids.second, matrix, 11, 11, sampleWindow, sampleStep, offsetX, offsetY, applyOffset, true));
        BitMatrix topRightSample = QrDecoder.invertMatrix(GridSampler.sample(warpGrids.third, matrix, 11, 11, sampleWindow, sampleStep, offsetX, offsetY, applyOffset, true));

        return new Triple<BitMatrix, BitMatrix, BitMatrix>(topLeftSample, bottomLeftSample, topRightSample);
    }

    /**
     * Same sampling as sampleGridsBinarized but with the final flag false and no inversion, so its
     * output must go through decodeEachCandidate before matching.
     */
    protected static Triple<BitMatrix, BitMatrix, BitMatrix> sampleGridsRaw(Triple<Homography, Homography, Homography> warpGrids, BitMatrix matrix, int sampleWindow, int offsetX, int offsetY, boolean applyOffset) {
        int sampleStep = 1;

        BitMatrix topLeftSample = GridSampler.sample(warpGrids.first, matrix, 9, 9, sampleWindow, sampleStep, offsetX, offsetY, applyOffset, false);
        BitMatrix bottomLeftSample = GridSampler.sample(warpGrids.second, matrix, 11, 11, sampleWindow, sampleStep, offsetX, offsetY, applyOffset, false);
        BitMatrix topRightSample = GridSampler.sample(warpGrids.third, matrix, 11, 11, sampleWindow, sampleStep, offsetX, offsetY, applyOffset, false);

        return new Triple<BitMatrix, BitMatrix, BitMatrix>(topLeftSample, bottomLeftSample, topRightSample);
    }

    /**
     * Builds two 15-bit candidates for one format codeword: the top-left copy, and a second copy
     * whose bits 0 to 6 come from the second sample and bits 7 to 14 from the third.
     */
    protected static ElementList<byte[]> extractFormatCodewords(Triple<BitMatrix, BitMatrix, BitMatrix> bitMatrixSet) {
        byte[] topLeftBits = new byte[15];
        byte[] rightBottomBits = new byte[15];
        readFormatBits(bitMatrixSet.first, topLeftFormatPositions, 0, topLeftBits);
        readFormatBits(bitMatrixSet.second, rightFormatPositions, 0, rightBottomBits);
        readFormatBits(bitMatrixSet.third, bottomFormatPositions, rightFormatPositions.size(), rightBottomBits);

        ElementList<byte[]> candidates = new ElementList<byte[]>();
        candidates.addItem(topLeftBits);
        candidates.addItem(rightBottomBits);
        return candidates;
    }

    /**
     * Returns the candidate with the smallest distance, the earlier one on a tie, so the top-left
     * copy wins equal scores; the list must not be empty.
     */
    protected static MaskScore pickBestFormatCandidate(ElementList<byte[]> candidates) {
        MaskScore best = matchFormatBits(candidates.getItem(0));
        for (int i = 1; i < candidates.size(); i++) {
            MaskScore quality = matchFormatBits(candidates.getItem(i));
            if (quality.penalty < best.penalty) {
                best = quality;
            }
        }
        return best;
    }

    /**
     * Packs the 15 bits with BitSequence.toInt and returns the column-1 value of the formatTable
     * row whose column-0 codeword is nearest in Hamming distance, together with that distance; a
     * read 2 bits from row 4 and farther from every other row gives (formatTable[4][1], 2). Ties
     * keep the earlier row.
     */
    protected static MaskScore matchFormatBits(byte[] formatBits) {
        int extracted = BitSequence.toInt(formatBits, 15, -1);
        int bestDiff = HammingMetric.distance(extracted, QrTables.formatTable[0][0]);
        int mask = QrTables.formatTable[0][1];
        for (int i = 1; i < QrTables.formatTable.length; i++) {
            int diff = HammingMetric.distance(extracted, QrTables.formatTable[i][0]);
            if (diff < bestDiff) {
                bestDiff = diff;
                mask = QrTables.formatTable[i][1];
            }
        }

        return new MaskScore(mask, bestDiff);
    }

    /**
     * Reads the same 18 version bits from both 11x11 samples, the second sample first.
     */
    protected static ElementList<byte[]> extractAuxCodewords(Triple<BitMatrix, BitMatrix, BitMatrix> samples) {
        byte[] leftBits = new byte[18];
        byte[] topBits = new byte[18];
        readFormatBits(samples.second, leftVersionPositions, 0, leftBits);
        readFormatBits(samples.third, topVersionPositions, 0, topBits);

        ElementList<byte[]> candidates = new ElementList<byte[]>();
        candidates.addItem(leftBits);
        candidates.addItem(topBits);
        return candidates;
    }

    /**
     * Same tie rule as pickBestFormatCandidate, so the second-sample copy wins equal distances.
     */
    protected static MaskScore pickBestAuxCandidate(ElementList<byte[]> candidates) {
        MaskScore best = matchAuxBits(candidates.getItem(0));
        for (int i = 1; i < candidates.size(); i++) {
            MaskScore quality = matchAuxBits(candidates.getItem(i));
            if (quality.penalty < best.penalty) {
                best = quality;
            }
        }
        return best;
    }

    /**
     * Compares the 18 packed bits with every version codeword and keeps the nearest, earlier
     * entries winning ties.
     */
    protected static MaskScore matchAuxBits(byte[] auxBits) {
        int extracted = BitSequence.toInt(auxBits, 18, -1);
        int bestDiff = HammingMetric.distance(extracted, QrTables.versionTable[0]);
        int mask = QrTables.versionTable[0];
        for (int i = 1; i < QrTables.versionTable.length; i++) {
            int diff = HammingMetric.distance(extracted, QrTables.versionTable[i]);
            if (diff < bestDiff) {
                bestDiff = diff;
                mask = QrTables.versionTable[i];
            }
        }

        // The top six bits of the version codeword hold the version number
        mask = (mask >> 12) & 0x3F;
        // For example a codeword equal to 7 * 4096 plus any 12 lower bits yields version 7.
        return new MaskScore(mask, bestDiff);
    }

    /**
     * Returns whichever score has the smaller penalty, the first on a tie, so results from earlier
     * strategies survive equal later ones; a null argument yields the other, and two nulls give
     * null.
     */
    public static MaskScore pickLowerPenalty(MaskScore first, MaskScore second) {
        if (null == first || null == second) {
            if (null != first) {
                return first;
            }
            if (null != second) {
                return second;
            }

            return null;
        }

        MaskScore best = first;
        if (second.penalty < best.penalty) {
            best = second;
        }

        return best;
    }

    /**
     * formatBest.mask is the table value from matchFormatBits: bits 3 and 4 hold the error
     * correction bits and bits 0 to 2 the mask, while auxBest.mask becomes the version. For
     * example 22 (binary 10110) gives mode 2, hence level 3, and mask 6.
     */
    protected static PatternSet.FormatInfo buildFormatResult(MaskScore formatBest, MaskScore auxBest) {
        int formatRaw = formatBest.mask;

        int mode = (formatRaw >> 3) & 0x3;
        int penalty = 0;
        int mask = formatRaw & 0x7;

        // Maps the two error correction bits of the format codeword to the level index
        int level;

        switch (mode) {
            case 0:
                level = 1;
                break;
            case 1:
                level = 0;
                break;
            case 2:
                level = 3;
                break;
            case 3:
                level = 2;
                break;
            default:
                level = 0;
                break;
        }

        // The result carries the version, the level index and the mask number, in that order.
        return new PatternSet.FormatInfo(auxBest.mask, level, mask);
    }
}
