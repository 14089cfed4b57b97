/*
 * Finds and decodes codes in a grayscale bitmap: the image is adaptively binarized, split into
 * candidate regions, and the regions are scanned in parallel by ParallelScanTask. For each region,
 * tryCandidates locates and refines a pattern grid, then scanCandidates warps its quad to an
 * upright rectangle, re-binarizes it and reads each sampling path. Each path becomes a bit string
 * that is cut into 9-bit codewords through a lookup table, repaired by an ErrorCorrectionDecoder
 * over the field from getField113, stripped of a position-dependent offset by unpackBytes, and
 * passed to PatternUtils. Several methods return extra values through single-element arrays, which
 * the caller reads back after the call.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.IndexedResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.galois.GaloisField;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.tables.Tables;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods plus the nested worker class, so each call works only on its
 * arguments.
 */
public class CandidateDetector {
    public static List<IndexedResult> detectBarcodes(ByteBitmap bitmap, DecodeSettings context) {
        List<IndexedResult> results = new ArrayList<IndexedResult>();
        try {
            // Fixed tuning values for the first binarization of the whole image; the rectified
            // crops are binarized again later with adaptiveBinarizeWithProgress.
            final float bgDarkRatio = 0.15f;
            final int steps = 20;
            ByteBitmap bw = Binarizer.adaptiveBinarize(bitmap, bgDarkRatio, steps, context.progress);
            context.progress.shouldAbort(true);
            ObjectList<ScanContext> potBarcodeImgs = BarcodeGrouper.findBarcodeGroups(bw, context);
            // results is replaced only when collectResults returns, so a RuntimeException anywhere
            // in the pipeline leaves the empty list from above as the answer.
            results = new ParallelScanTask(bitmap, potBarcodeImgs, context, bw).collectResults();
        } catch (RuntimeException ex) {
        }
        return results;
    }

    /**
     * Returns an empty list, never null, when the context has no bounds, the rectified candidate
     * is rejected, or no scan path decodes; otherwise it returns the results of every path that
     * decodes, concatenated.
     */
    public static List<IndexedResult> scanCandidates(ByteBitmap bitmap, RegionCandidate candidate, ScanContext context,
            DecodeSettings decodeContext) {
        List<IndexedResult> encodedValues;
        List<IndexedResult> results = new ArrayList<IndexedResult>();
        Corners imageToCheck = context.getBounds();
        if (imageToCheck == null) {
            return results;
        }
        // rectifyByCorners replaces the candidate through hcand, so the locals are read back
        // afterwards and later steps use the rectified candidate.
        ScanContext[] ctx = new ScanContext[] { context };
        RegionCandidate[] hcand = new RegionCandidate[] { candidate };
        ByteBitmap newImg = rectifyByCorners(bitmap, ctx, hcand, decodeContext.progress);
        context = ctx[0];
        candidate = hcand[0];
        if (newImg == null) {
            return results;
        }
        decodeContext.progress.shouldAbort(true);
        List<Pair2<List<PointInt>, Integer>> bitLines = GridScanner.collectScanPaths(newImg, context, candidate,
                decodeContext.progress);
        // Each path is a list of sample points plus its module count; a path that yields null is
        // skipped rather than ending the loop.
        for (Pair2<List<PointInt>, Integer> bits : bitLines) {
            decodeContext.progress.shouldAbort(true);
            if ((encodedValues = scanPattern(newImg, bits, context, decodeContext)) == null)
                continue;
            results.addAll(encodedValues);
        }
        return results;
    }

    /**
     * Maps the expanded quad onto a width-by-height rectangle, moves the candidate, the context
     * points, the hull and the module size into that rectangle, and returns the warped crop
     * binarized again.
     */
    public static ByteBitmap rectifyByCorners(ByteBitmap imgCopy, ScanContext[] ctx, RegionCandidate[] hcand,
            AbortCheck progress) {
        Corners curCorners = QuadRefiner.expandQuad(ctx[0].getBounds(), ctx[0].getModuleSize());
        // Width comes from the top edge and height from the right edge; for example, an edge from
        // (10,10) to (110,10) gives width 100, so the destination corners run from (0,0) to
        // (99,height-1).
        int width = (int) MathUtil.round(GeometryUtil.distance(curCorners.topLeft, curCorners.topRight));
        int height = (int) MathUtil.round(GeometryUtil.distance(curCorners.topRight, curCorners.bottomRight));
        Corners dst = new Corners(new PointInt(0, 0), new PointInt(width - 1, 0), new PointInt(width - 1, height - 1),
                new PointInt(0, height - 1));
        ImageWarp.PerspectiveTransform mat = new ImageWarp.PerspectiveTransform(curCorners, dst);
        ImageWarp.PerspectiveTransform invmat = new ImageWarp.PerspectiveTransform(dst, curCorners);
        // The candidate is checked in rectified coordinates before the context is changed, so a
        // rejection returns null with the context points and image still unchanged.
        hcand[0] = hcand[0].transform(mat);
        if (!CandidateDetector.isValidPattern(hcand[0])) {
            return null;
        }
        ScanContext scanContext = ctx[0];
        scanContext.setPoints(mat.mapIntCollection(scanContext.getPoints()));
        Corners corners = dst;
        ctx[0].setImage(new ConvexHull(new ArrayList<PointInt>(Arrays.asList(new PointInt[] { corners.topLeft,
                corners.topRight, corners.bottomRight, corners.bottomLeft }))));
        ctx[0].setModuleSize(hcand[0].getAverageSize());
        // invmat maps the rectangle back to the source quad; the fill value (byte)-1 is 255 when
        // read unsigned.
        ByteBitmap corrected = ImageWarp.warpBilinear(imgCopy, new SizeInt(width, height), invmat, (byte) -1);
        return Binarizer.adaptiveBinarizeWithProgress(corrected, progress);
    }

    /**
     * Accepts a candidate only when its mean angle is at most pi/18, its two angles differ by at
     * least pi/4, neither module size exceeds the other by more than 1.5 times, and both are at
     * least 5.
     */
    public static boolean isValidPattern(RegionCandidate hcand) {
        double angle1 = hcand.firstAngle;
        double angle2 = hcand.secondAngle;
        if ((angle1 + angle2) / 2.0 > 0.17453292519943295) {
            return false;
        }
        // pi/2 minus the difference exceeds pi/4 only when the difference is below pi/4, so a
        // difference above pi/2 still passes this test.
        if (1.5707963267948966 - GeometryUtil.angleDifference(angle1, angle2) > 0.7853981633974483) {
            return false;
        }
        double size1 = hcand.firstModuleSize;
        double size2 = hcand.secondModuleSize;
        // For example, sizes 6 and 9 pass because 9/6 is exactly 1.5, while 6 and 10 fail.
        if (size1 / size2 > 1.5 || size2 / size1 > 1.5) {
            return false;
        }
        if (size1 < 5.0 || size2 < 5.0) {
            return false;
        }
        return true;
    }

    /**
     * Tries two sampling sizes on the same path and returns the first non-null decode, or null
     * when both fail.
     */
    public static List<IndexedResult> scanPattern(ByteBitmap bitmap, Pair2<List<PointInt>, Integer> bits,
            ScanContext context, DecodeSettings decodeContext) {
        decodeContext.progress.shouldAbort(true);
        List<PointInt> points = bits.first;
        int moduleSize = bits.second;
        decodeContext.progress.shouldAbort(true);
        List<IndexedResult> encodedValues = CandidateDetector.decodeBits(bitmap, points, moduleSize, 0, context.getBounds(),
                decodeContext);
        if (encodedValues != null) {
            return encodedValues;
        }
        // Second attempt averages over a disk of about a fifth of a module; for a module size of
        // 12 the radius is round(2.4) = 2, while the first attempt with radius 0 reads one pixel.
        int rad = (int) MathUtil.round(context.getModuleSize() / 5.0);
        encodedValues = CandidateDetector.decodeBits(bitmap, points, moduleSize, rad, context.getBounds(), decodeContext);
        if (encodedValues != null) {
            return encodedValues;
        }
        return null;
    }

    /**
     * Returns false when any vertex of the new hull lies inside an existing result's corners or
     * any of a result's four corners lies inside the hull; an empty result list always passes.
     */
    public static boolean isNonOverlapping(List<IndexedResult> candidates, ConvexHull imageToCheck) {
        for (int i = 0; i < candidates.size(); ++i) {
            for (int k = 0; k < imageToCheck.getVertices().size(); ++k) {
                if (!GeometryUtil.containsPoint(candidates.get(i).geometry, imageToCheck.getVertices().get(k))) {
                    continue;
                }
                return false;
            }
            for (int j = 0; j < 4; ++j) {
                if (!imageToCheck.containsPoint(candidates.get(i).geometry.getCorner(j))) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Rejects a bit string whose ones or zeros fall below 28 percent before any table lookup or
     * error correction is attempted.
     */
    public static List<IndexedResult> decodeBits(ByteBitmap bitmap, List<PointInt> points, int width, int rad,
            Corners corners, DecodeSettings context) {
        String bitString = sampleBits(bitmap, points, rad, width);
        if (CandidateDetector.isUnbalanced(bitString)) {
            return null;
        }
        return CandidateDetector.decodeString(bitString, corners, context);
    }

    /**
     * Returns null when the codewords are mostly zero, the layout gives no data or
     * error-correction symbols, or correction fails and the fallback does not apply.
     */
    public static List<IndexedResult> decodeString(String bitString, Corners corners, DecodeSettings context) {
        int[] firstValue = new int[] { 0 };
        int[][] erasures = new int[][] { null };
        int[] codewords = CandidateDetector.parseCodewords(bitString, firstValue, erasures);
        int firstVal = firstValue[0];
        int[] errors = erasures[0];
        if (CandidateDetector.isMostlyZero(codewords)) {
            return null;
        }
        int[] ecCount = new int[] { 0 };
        int[] dataLen = new int[] { 0 };
        CandidateDetector.computeLayout(codewords, ecCount, dataLen);
        int ecs = ecCount[0];
        int dLen = dataLen[0];
        if (ecs <= 0 || dLen <= 0) {
            return null;
        }
        // Index 0 holds the two-bit prefix and codeword i sits at index i+1, which is why
        // parseCodewords records its unknown positions 1-based; this array is what the
        // error-correction step sees.
        int[] corrections = new int[codewords.length + 1];
        System.arraycopy(codewords, 0, corrections, 1, codewords.length);
        corrections[0] = firstVal;
        boolean validateCodeset = false;
        int[] correctedCodewords = CandidateDetector.correctCodewords(corrections, ecs, errors);
        if (correctedCodewords == null) {
            // When correction fails and incorrect barcodes are allowed, only codeword counts of
            // the form 6k+5 (5, 11, 17, ...) are decoded uncorrected, and validateCodeset is set
            // for PatternUtils.
            if (context.allowIncorrectBarcodes) {
                if (codewords.length % 6 != 5) {
                    return null;
                }
                validateCodeset = true;
            } else {
                return null;
            }
        } else {
            corrections = correctedCodewords;
        }
        // corrections[0] is the prefix after correction, or the raw prefix when the fallback path
        // is taken.
        byte[] bytes = CandidateDetector.unpackBytes(dLen, corrections[0], corrections);
        return PatternUtils.decodeBytes(bytes, corners, validateCodeset);
    }

    /**
     * More than 80 percent zeros counts as mostly zero: with 10 codewords, 9 zeros returns true
     * and 8 returns false; an empty array returns false.
     */
    public static boolean isMostlyZero(int[] codewords) {
        int foundedZeros = 0;
        for (int i = 0; i < codewords.length; i++) {
            if (codewords[i] == 0) {
                foundedZeros++;
            }
        }
        if (foundedZeros > codewords.length * 0.8) {
            return true;
        }
        return false;
    }

    /**
     * For 100 bits, 27 ones is unbalanced and 28 is not; an empty string is not unbalanced.
     */
    public static boolean isUnbalanced(String bitString) {
        int ones = 0;
        for (int i = 0; i < bitString.length(); i++) {
            if (bitString.charAt(i) != '1') {
                continue;
            }
            ones++;
        }
        int zeros = bitString.length() - ones;
        if (ones < bitString.length() * 0.28 || zeros < bitString.length() * 0.28) {
            return true;
        }
        return false;
    }

    /**
     * For 11 codewords, (11-3)*2/3 = 5 and 5+3+5/2 = 10 < 11, so the data length becomes 6 and the
     * correction count 6/2+3 = 6; together these equal 12, the prefix plus the codewords. Three or
     * fewer codewords give a data length of 0 or less, which decodeString rejects.
     */
    public static void computeLayout(int[] codewords, int[] ecCount, int[] dLen) {
        int expectedDataLength = (codewords.length - 3) * 2 / 3;
        dLen[0] = expectedDataLength;
        if (expectedDataLength + 3 + expectedDataLength / 2 < codewords.length) {
            dLen[0] = expectedDataLength + 1;
        }
        ecCount[0] = dLen[0] / 2 + 3;
    }

    /**
     * rawBytes[0] is the seed, so data is read from index 1 onward; rawBytes must hold at least
     * dataLength+1 entries.
     */
    public static byte[] unpackBytes(int dataLength, int seedCodeword, int[] rawBytes) {
        int start;
        byte[] bytes = new byte[dataLength];
        if (seedCodeword == 0) {
            for (start = 0; start < dataLength; ++start) {
                bytes[start] = (byte) rawBytes[start + 1];
            }
        } else {
            int mult = Tables.multipliers[seedCodeword];
            bytes[0] = (byte) rawBytes[1];
            for (start = 1; start < dataLength; ++start) {
                // Byte i has i*mult taken off modulo 113; with mult 5, i = 3 and a raw value 4,
                // the product is 15 and r = -11 becomes 102.
                int prod = start * mult % 113;
                int r = rawBytes[start + 1] - prod;
                if (r < 0) {
                    r = (r + 113) % 113;
                }
                bytes[start] = (byte) r;
            }
        }
        return bytes;
    }

    /**
     * Splits the codewords into interleaved blocks no longer than the field size minus one,
     * corrects each block, and writes it back to the same positions; returns null when any block
     * fails or the result is all zeros.
     */
    public static int[] correctCodewords(int[] rawBytes, int ecBytes, int[] errors) {
        int dataLen = rawBytes.length - ecBytes;
        int[] correctedCodewords = new int[rawBytes.length];
        com.aspose.barcode.internal.reedsolomon.GaloisField gf = GaloisField.getField113();
        int maxData = gf.getSize() - 1;
        // Ceiling division; for example, 230 codewords with at most 112 per block give 3 blocks,
        // while 112 or fewer give one.
        int totalBlocks = (rawBytes.length + maxData - 1) / maxData;
        for (int blockIdx = 0; blockIdx < totalBlocks; ++blockIdx) {
            int j;
            int[] blockCodewords = extractBlock(rawBytes, errors, dataLen, blockIdx, totalBlocks);
            if (blockCodewords == null) {
                return null;
            }
            // Block b owns positions b, b+T, b+2T and so on; with 230 codewords, 3 blocks and 115
            // data codewords, block 0 gets 39 data positions and 77 positions in all.
            int numData = (dataLen - blockIdx + totalBlocks - 1) / totalBlocks;
            int numEcc = (rawBytes.length - blockIdx + totalBlocks - 1) / totalBlocks;
            for (j = 0; j < numData; ++j) {
                correctedCodewords[blockIdx + j * totalBlocks] = blockCodewords[j];
            }
            for (j = numData; j < numEcc; ++j) {
                correctedCodewords[blockIdx + j * totalBlocks] = blockCodewords[j];
            }
        }
        // An all-zero repair is treated as a failure, matching the mostly-zero check made before
        // correction.
        if (CandidateDetector.isAllZero(correctedCodewords)) {
            return null;
        }
        return correctedCodewords;
    }

    /**
     * Counts zeros instead of stopping early; an empty array counts as all zero.
     */
    public static boolean isAllZero(int[] correctedCodewords) {
        int allZeroCount = 0;
        for (int i = 0; i < correctedCodewords.length; i++) {
            if (correctedCodewords[i] != 0) {
                continue;
            }
            ++allZeroCount;
        }
        return allZeroCount == correctedCodewords.length;
    }

    /**
     * Gathers block blockIdx from the interleaved codewords and turns global erasure positions
     * into block-local indexes before decoding; numEcc here is the block's total length, not its
     * correction count.
     */
    public static int[] extractBlock(int[] rawBytes, int[] errors, int dataLen, int blockIdx, int totalBlocks) {
        com.aspose.barcode.internal.reedsolomon.GaloisField gf = GaloisField.getField113();
        ErrorCorrectionDecoder rs = new ErrorCorrectionDecoder(gf);
        int numData = (dataLen - blockIdx + totalBlocks - 1) / totalBlocks;
        int numEcc = (rawBytes.length - blockIdx + totalBlocks - 1) / totalBlocks;
        int blockDataLen = numEcc - numData;
        int[] blockCodewords = new int[numEcc];
        ArrayList<Integer> blockErrors = new ArrayList<Integer>();
        int errorIdx = 0;
        for (int j = 0; j < numData; ++j) {
            int cwIdx = blockIdx + j * totalBlocks;
            blockCodewords[j] = rawBytes[cwIdx];
            // errors must be in ascending order, as parseCodewords builds it; one pointer walks it
            // alongside the rising global indexes and skips entries that belong to other blocks.
            if (errorIdx < errors.length && errors[errorIdx] == cwIdx) {
                blockErrors.add(j);
            }
            while (errorIdx < errors.length && errors[errorIdx] <= cwIdx) {
                ++errorIdx;
            }
        }
        for (int k = numData; k < numEcc; ++k) {
            int cwIdx = blockIdx + k * totalBlocks;
            blockCodewords[k] = rawBytes[cwIdx];
            if (errorIdx < errors.length && errors[errorIdx] == cwIdx) {
                blockErrors.add(k);
            }
            while (errorIdx < errors.length && errors[errorIdx] <= cwIdx) {
                ++errorIdx;
            }
        }
        // The second and third arguments come from the block's correction count, total minus data.
        int[] correctedBlock = rs.decode(blockCodewords, blockDataLen - 2, blockDataLen,
                blockErrors.stream().mapToInt(Integer::intValue).toArray());
        return correctedBlock;
    }

    // Reads the two-bit prefix into firstValue and the 1-based positions of unknown codewords into errors[0].
    public static int[] parseCodewords(String bitString, int[] firstValue, int[][] errors) {
        // The first two bits give a prefix from 0 to 3.
        firstValue[0] = Converter.toInt32(StringHelper.substring(bitString, 0, 2), 2);
        String rawCodewords = StringHelper.remove(bitString, 0, 2);
        char[] chars = StringHelper.toCharArray(rawCodewords);
        // Whole 9-bit groups only; a count one short of a multiple of 3 is reduced by one, so 99
        // bits give 11 groups, trimmed to 10, while 108 bits keep 12.
        int size = rawCodewords.length() / 9;
        if ((size + 1) % 3 == 0) {
            --size;
        }
        int[] codewords = new int[size];
        List<Integer> _errors = new ArrayList<Integer>();
        Dictionary codewordValues = Tables.codewordValues;
        String initKey;
        for (int i = 0; i < codewords.length; ++i) {
            if (codewordValues.containsKey(initKey = StringHelper.fromCharRange(chars, i * 9, 9))) {
                // Table values are stored as Byte and masked with 255 so they read as unsigned; an
                // unknown pattern becomes 0 and its position i+1 is listed for erasure decoding.
                codewords[i] = ((Byte) codewordValues.getItem(initKey)).byteValue() & 255;
                continue;
            }
            _errors.add(i + 1);
            codewords[i] = 0;
        }
        errors[0] = new int[_errors.size()];
        for (int i = 0; i < _errors.size(); i++) {
            errors[0][i] = _errors.get(i);
        }
        return codewords;
    }

    /**
     * Writes '1' for each dark sample and '0' for each light one in path order, except six fixed
     * positions that are held back and appended at the end in slot order 0 to 5.
     */
    public static String sampleBits(ByteBitmap src, List<PointInt> points, int siz, int width) {
        int y;
        char[] billions = new char[6];
        StringBuilder bitString = new StringBuilder();
        for (int i = 0; i < points.size(); ++i) {
            byte val = CandidateDetector.estimateThreshold(src, points.get(i), siz);
            y = -1;
            // With 30 points and width 5, the held positions are 29, 4, 24, 9, 25 and 0; when two
            // tests hit the same index, the earlier branch takes it.
            if (i == points.size() - 1) {
                y = 0;
            } else if (i == width - 1) {
                y = 1;
            } else if (i == points.size() - width - 1) {
                y = 2;
            } else if (i == width * 2 - 1) {
                y = 3;
            } else if (i == points.size() - width) {
                y = 4;
            } else if (i == 0) {
                y = 5;
            }
            if (y < 0) {
                // A sample below 25 is dark; estimateThreshold returns 0 or 255 whenever it finds
                // pixels, so the cut only matters for its fallback pixel value.
                if ((val & 255) < 25) {
                    bitString.append("1");
                    continue;
                }
                bitString.append("0");
                continue;
            }
            if ((val & 255) < 25) {
                billions[y] = 49;
                continue;
            }
            billions[y] = 48;
        }
        // The six held bits go at the end whatever their order in the path; chars stores 49 and 48
        // as '1' and '0'.
        bitString.append(billions);
        return bitString.toString();
    }

    /**
     * Averages pixels inside the image within a disk of radius siz around the point and returns 0
     * for a mean below 200, or (byte)-1 otherwise.
     */
    public static byte estimateThreshold(ByteBitmap src, PointInt point, int siz) {
        int sum = 0;
        int count = 0;
        for (int x1 = point.getX() - siz; x1 <= point.getX() + siz; ++x1) {
            for (int y1 = point.getY() - siz; y1 <= point.getY() + siz; ++y1) {
                // Keeps pixels with squared distance at most siz*siz; for siz 1 that is the center
                // and its four neighbors, and for siz 0 only the center.
                if (!BitMatrixUtils.isInside(src, x1, y1)
                        || (x1 - point.getX()) * (x1 - point.getX()) + (y1 - point.getY()) * (y1 - point.getY()) > siz
                                * siz) {
                    continue;
                }
                sum += src.getPixel(x1, y1) & 255;
                ++count;
            }
        }
        byte vColour = 0;
        // When the whole disk is outside the image, the raw pixel at the point clamped into the
        // image is returned instead.
        if (count == 0) {
            return (byte) (src.getPixel(BitMatrixUtils.clampPoint(src, point)) & 255);
        }
        // Integer mean; five pixels 255, 255, 255, 255, 0 give 1020/5 = 204, so the sample reads
        // as light.
        if (sum / count >= 200) {
            vColour = -1;
        }
        return vColour;
    }

    /**
     * Runs grid detection, refinement, cluster filtering, quad fitting and scanning on each
     * candidate in turn and returns the first non-empty result, or null when none decodes.
     */
    public static List<IndexedResult> tryCandidates(ByteBitmap src, ByteBitmap binImg, DecodeSettings context,
            List<RegionCandidate> candidates) {
        List<IndexedResult> encodedValues;
        for (int idx = 0; idx < candidates.size(); ++idx) {
            RegionCandidate hcandidate = candidates.get(idx);
            context.progress.shouldAbort(true);
            ScanContext laser = PatternGridDetector.detect(binImg, hcandidate, context.progress);
            if (laser == null) {
                continue;
            }
            context.progress.shouldAbort(true);
            // refineDetection may replace the working image and the candidate and may produce a
            // transform; these are read back before the null check so later steps use the refined
            // values.
            ByteBitmap[] imgRef = new ByteBitmap[] { binImg };
            RegionCandidate[] hcandRef = new RegionCandidate[] { hcandidate };
            ImageWarp.PerspectiveTransform[] matRef = new ImageWarp.PerspectiveTransform[] { null };
            ScanContext refined = PatternGridDetector.refineDetection(imgRef, src, hcandRef, laser, matRef, context.progress);
            ByteBitmap workImg = imgRef[0];
            hcandidate = hcandRef[0];
            ImageWarp.PerspectiveTransform mat = matRef[0];
            if (refined == null) {
                continue;
            }
            context.progress.shouldAbort(true);
            ScanContext imgToDecode = PatternGridDetector.filterClusters(refined, hcandidate);
            if (imgToDecode == null) {
                continue;
            }
            context.progress.shouldAbort(true);
            // The fitted quad becomes the bounds that scanCandidates needs; null bounds there
            // yield an empty list, and the loop moves on.
            imgToDecode.setBounds(QuadRefiner.fitQuadFromCandidate(workImg, imgToDecode, hcandidate, context.progress));
            context.progress.shouldAbort(true);
            encodedValues = CandidateDetector.scanCandidates(workImg, hcandidate, imgToDecode, context);
            if (encodedValues.size() == 0) {
                continue;
            }
            // Decoding ran in the refined image, so corners are mapped back before returning.
            CandidateDetector.applyTransform(encodedValues, mat);
            return encodedValues;
        }
        return null;
    }

    /**
     * Uses the first result's corners only, maps them through the inverse of mat, and gives every
     * result that same Corners instance; the list must not be empty, which tryCandidates ensures.
     */
    public static void applyTransform(List<IndexedResult> cors, ImageWarp.PerspectiveTransform mat) {
        if (mat == null) {
            return;
        }
        Corners corners = cors.get(0).geometry;
        ImageWarp.PerspectiveTransform invmat = mat.inverse();
        PointInt[] mapped = invmat.mapIntArray(new PointInt[] {corners.topLeft, corners.topRight,
                corners.bottomRight, corners.bottomLeft});
        Corners mappedCorners = new Corners(mapped[0], mapped[1], mapped[2], mapped[3]);
        for (int j = 0; j < cors.size(); ++j) {
            cors.get(j).geometry = mappedCorners;
        }
    }

    /**
     * Takes a raw List and forwards it to isNonOverlapping.
     */
    public static boolean passesOverlapCheck(List results, ConvexHull candidateImage) {
        return isNonOverlapping(results, candidateImage);
    }

    /**
     * Worker that splits the candidate regions across parallel iterations and merges each worker's
     * decoded results into one shared list.
     */
    public static class ParallelScanTask implements ParallelTask {
        public ByteBitmap sourceImage;
        public List<ScanContext> candidates;
        public DecodeSettings context;
        /**
         * Shared by all iterations; it is only appended to under the lock in run.
         */
        public List<IndexedResult> results;
        public ByteBitmap binaryImage;

        public ParallelScanTask(ByteBitmap sourceImage, List<ScanContext> candidates, DecodeSettings context,
                ByteBitmap binaryImage) {
            this.results = new ArrayList<IndexedResult>();
            this.sourceImage = sourceImage;
            this.candidates = candidates;
            this.context = context;
            this.binaryImage = binaryImage;
        }

        /**
         * Returns the same results list that the workers fill; with no candidates nothing is
         * started and the list is empty.
         */
        public List<IndexedResult> collectResults() {
            if (this.candidates.size() <= 0) {
                return this.results;
            }
            this.context.progress.shouldAbort(true);
            ParallelExecutor.DEFAULT.execute(this.candidates.size(), this);
            this.context.progress.shouldAbort(true);
            return this.results;
        }


        @Override
        public void run(LoopState state) {
            // Starts at state.index and steps by state.count, so each iteration takes every
            // count-th region; with count 4, index 1 handles regions 1, 5, 9 and so on.
            int k = state.index;
            List<IndexedResult> tempResults = new ArrayList<IndexedResult>();
            while (k < this.candidates.size()) {
                // A region is skipped when its hull overlaps a result that this iteration already
                // decoded; results found by other iterations are not checked here.
                if (CandidateDetector.passesOverlapCheck(tempResults, this.candidates.get(k).getImage())) {
                    this.context.progress.shouldAbort(true);
                    ObjectList<RegionCandidate> hcandidates = PatternLocator.detectCandidates(this.binaryImage,
                            this.candidates.get(k), this.context);
                    List<IndexedResult> encodedValues = tryCandidates(this.sourceImage, this.binaryImage, this.context,
                            hcandidates);
                    if (encodedValues != null) {
                        tempResults.addAll(encodedValues);
                    }
                }
                k += state.count;
            }
            // Local results are merged once per iteration, under a lock on state.target rather
            // than once per result.
            synchronized (state.target) {
                this.results.addAll(tempResults);
            }
        }
    }
}
