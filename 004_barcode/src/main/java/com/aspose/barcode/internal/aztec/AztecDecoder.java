/*
 * Finds and decodes every Aztec symbol in a grayscale image. The image is adaptively binarized, a
 * region scan over the binary copy yields candidate snapshots, and the candidates are split across
 * parallel workers. Each worker fits and refines a candidate, detects its Aztec context and then
 * samples the module grid and reads the bits. A grid is sampled up to four ways and binarized at
 * two threshold sizes until one reading succeeds. Escape markers (char 256) in the decoded text
 * then switch the ECI decoding used for each following segment.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core2.BitMatrix;
import com.aspose.barcode.internal.decoderesult.CompositeResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.eci.EciDecoder;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.scan.PatternLocator;
import com.aspose.barcode.internal.scan.RegionScanner;
import com.aspose.barcode.internal.scan.ResultSnapshot;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.List;

public class AztecDecoder {
    /**
     * Decodes all Aztec symbols found in the image.
     */
    public static List<CompositeResult> decodeAll(ByteBitmap image, DecodeOptions options) {
        List<CompositeResult> results = new ArrayList<CompositeResult>();

        // The binary copy feeds the region scan here and is kept for candidate fitting later,
        // while the original image is still used for refinement and sampling.
        ByteBitmap bw = Binarizer.adaptiveBinarizeWithProgress(image, options.monitor);

        ObjectList matrices = new RegionScanner(bw, options).scanAll();

        // With no candidates the empty list is returned before any worker is started.
        if (matrices.size() == 0) {
            return results;
        }

        if (options.monitor.shouldAbort(false)) {
            return results;
        }

        ParallelDecodeTask task = new ParallelDecodeTask(image, options, matrices, bw);
        return task.collectResults();
    }

    /**
     * Holds the inputs shared by all workers; only the results list is written, and only inside
     * the synchronized block in run.
     */
    public static class ParallelDecodeTask implements ParallelTask {
        /**
         * The binarized image from decodeAll, used for candidate fitting and detection.
         */
        public ByteBitmap detectedImage;
        public ByteBitmap image;
        public DecodeOptions options;
        public List<CompositeResult> results;
        public List<ResultSnapshot> matrices;

        public ParallelDecodeTask(ByteBitmap image, DecodeOptions options, List<ResultSnapshot> matrices, ByteBitmap bw) {
            this.image = image;
            this.options = options;
            this.matrices = matrices;
            detectedImage = bw;
        }

        public List<CompositeResult> collectResults() {
            // A fresh list on each call, so results from an earlier call are not carried over.
            results = new ArrayList<CompositeResult>();
            options.monitor.shouldAbort(true);

            ParallelExecutor.DEFAULT.execute(matrices.size(), this);

            return results;
        }

        @Override
        public void run(LoopState state) {
            List<CompositeResult> matrixResults = new ArrayList<CompositeResult>();

            // Strided split of the candidates: a worker with index 1 out of 4 handles candidates
            // 1, 5, 9, and so on, so no candidate is taken by two workers.
            for (int i = state.index; i < matrices.size(); i += state.count) {
                ResultSnapshot det = matrices.get(i);
                ResultSnapshot det2 = PatternLocator.fitCandidate(detectedImage, det, options.monitor);

                if (det2 == null) {
                    continue;
                }

                ResultSnapshot det3 = PatternLocator.refineCandidate(image, det2, options.monitor, false);

                if (det3 == null) {
                    continue;
                }

                // A one-element array acts as an out parameter through which detect returns the
                // located corners.
                Corners[] localized = new Corners[1];
                localized[0] = null;
                DecodeContext context = AztecDetector.detect(image, detectedImage, det3, localized, options);
                Corners realLoc = localized[0];

                if (context == null) {
                    continue;
                }

                CompositeResult result = null;

                // In mode 2 the context value itself becomes the result text and no grid is
                // sampled or decoded.
                if (context.getMode() == 2) {
                    CompositeResult partialResult = new CompositeResult(DecodeType.AZTEC, Int32Helper.toText(context.getValue()));
                    partialResult.geometry = realLoc;
                    matrixResults.add(partialResult);
                    continue;
                }

                result = decodeWithOptions(image, detectedImage, det3, context, options);

                if (result == null) {
                    continue;
                }

                matrixResults.add(result);
            }

            // Each worker gathers results in a local list and merges them under one lock, so the
            // shared list is touched once per worker.
            synchronized (state.target) {
                results.addAll(matrixResults);
            }
        }
    }

    public static CompositeResult decodeAztec(BitMatrix bitmatrix, DecodeContext context, Corners realLoc) {
        if (bitmatrix == null) {
            return null;
        }

        try {
            AztecReader reader = new AztecReader();
            // The matrix is converted using the context before the reader sees it.
            bitmatrix = MatrixConverter.convert(bitmatrix, context);
            String res = reader.decode(bitmatrix);

            if (res == null) {
                return null;
            }

            // Text that is empty after trimming counts as no result.
            if ("".equals(StringHelper.trim(res))) {
                return null;
            }

            CompositeResult result = new CompositeResult(DecodeType.AZTEC, res);

            AztecReader.AztecDetails details = reader.details;
            // Structured-append details are copied only when the reader marks the symbol as part
            // of a sequence.
            if (details.structuredAppend) {
                result.segmentCount = details.symbolCount;
                result.segmentIndex = details.symbolPosition;
                result.separator = details.messageId.toString();
            }

            decodeEscapes(result);

            result.hasSeparator = context.hasSeparator();
            result.geometry = realLoc;
            result.angle = ResultGeometry.computeAngle(realLoc);
            result.quality = 100;

            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void decodeEscapes(CompositeResult result) {
        if (result == null) {
            return;
        }

        String str = result.text;

        if (StringHelper.isNullOrEmpty(str)) {
            return;
        }

        String res = "";

        int pos[] = new int[1];
        pos[0] = 0;

        // Text that does not begin with a marker starts with the default code 3, and a marker with
        // no code after it leaves the text unchanged.
        int eci = readEscapeCode(str, pos);
        int i = pos[0];

        if (eci == -1) {
            return;
        }

        // Example: marker, code 26, "ab", marker, code 4, "cd" reads code 26 with i at 2, decodes
        // "ab" with 26 and then "cd" with 4.
        while (i < str.length()) {
            int idx = StringHelper.indexOf(str, (char) 256, i);

            if (idx >= 0) {
                int idx2 = idx - i;

                if (idx2 > 0) {
                    String tmp = StringHelper.substring(str, i, idx - i);
                    tmp = EciDecoder.decodeString(eci, tmp);
                    res = StringHelper.concat2(res, tmp);
                }

                pos[0] = idx;
                i = idx;

                eci = readEscapeCode(str, pos);
                i = pos[0];

                if (eci == -1) {
                    return;
                }
            } else {
                String tmp = StringHelper.substringFrom(str, i);
                // Only the final segment skips decoding when its code is 3 and is appended as it
                // is.
                if (eci != 3) {
                    tmp = EciDecoder.decodeString(eci, tmp);
                    res = StringHelper.concat2(res, tmp);
                } else {
                    res = StringHelper.concat2(res, tmp);
                }
                break;
            }
        }

        result.text = res;
    }

    // Reads an escape marker (char 256) and the code after it, advancing the position past both;
    // returns -1 when the code is missing.
    public static int readEscapeCode(String str, int[] i) {
        // The position must lie inside the string, otherwise charAt throws.
        if (str.charAt(i[0]) != 256) {
            // Default
            return 3;
        }

        if (i[0] + 1 < str.length()) {
            i[0] = i[0] + 2;
            return str.charAt(i[0] - 1);
        }

        return -1;
    }

    public static CompositeResult decodeSymbol(ByteBitmap img, ByteBitmap img2, ResultSnapshot det, DecodeContext context, DecodeOptions options) {
        ByteBitmap[] proc = new ByteBitmap[1];
        proc[0] = img2;

        ResultSnapshot[] det3 = new ResultSnapshot[1];
        det3[0] = det;

        ImageWarp.PerspectiveTransform[] fixTransformRef = new ImageWarp.PerspectiveTransform[1];
        fixTransformRef[0] = null;

        // sampleGrid may replace the binary image, the snapshot and the transform through the
        // one-element arrays, and the values it hands back are the ones used from here on.
        ByteBitmap img3 = PatternLocator.sampleGrid(img, proc, context.getGridSize(), det3, fixTransformRef, options);
        img2 = proc[0];
        det = det3[0];
        ImageWarp.PerspectiveTransform fixTransform = fixTransformRef[0];

        if (img3 == null) {
            return null;
        }

        CompositeResult result = null;
        // The extended sampling is tried first; when it gives nothing or does not apply, the plain
        // sampling is tried.
        result = tryDecodeExtended(img3, img2, det, context, fixTransform, options.monitor);

        if (result != null) {
            return result;
        }

        result = tryDecodeModes(img3, img2, det, context, fixTransform, options.monitor);
        return result;
    }

    public static CompositeResult tryDecodeModes(ByteBitmap img, ByteBitmap img2, ResultSnapshot det, DecodeContext context,
                                                 ImageWarp.PerspectiveTransform fixTransform, AbortCheck monitor) {
        CompositeResult result = null;

        monitor.shouldAbort(true);
        // The grid is sampled first with the flag false and again with it true, and each grid is
        // decoded before the next is tried.
        PixelBitmap grid = MatrixRecovery.sampleMatrix(img2, det, context, false);
        monitor.shouldAbort(true);
        result = decodeFromBits(img, grid, det, context, fixTransform);

        if (result != null) {
            return result;
        }

        monitor.shouldAbort(true);
        grid = MatrixRecovery.sampleMatrix(img2, det, context, true);
        monitor.shouldAbort(true);
        result = decodeFromBits(img, grid, det, context, fixTransform);

        if (result != null) {
            return result;
        }

        return result;
    }

    public static CompositeResult tryDecodeExtended(ByteBitmap img, ByteBitmap img2, ResultSnapshot det, DecodeContext context,
                                                    ImageWarp.PerspectiveTransform fixTransform, AbortCheck monitor) {
        // Extended sampling applies only to symbols with more than four layers; a 4-layer symbol
        // returns null here.
        if (context.getLayerCount() <= 4) {
            return null;
        }

        CompositeResult result = null;

        monitor.shouldAbort(true);
        PixelBitmap grid = MatrixRecovery.sampleMatrixWithRetry(img2, det, context, false);
        monitor.shouldAbort(true);
        result = decodeFromBits(img, grid, det, context, fixTransform);

        if (result != null) {
            return result;
        }

        monitor.shouldAbort(true);
        grid = MatrixRecovery.sampleMatrixWithRetry(img2, det, context, true);
        monitor.shouldAbort(true);
        result = decodeFromBits(img, grid, det, context, fixTransform);

        if (result != null) {
            return result;
        }

        return result;
    }

    public static CompositeResult decodeFromBits(ByteBitmap img, PixelBitmap grid, ResultSnapshot det, DecodeContext context,
                                                 ImageWarp.PerspectiveTransform fixTransform) {
        CompositeResult result = null;

        if (grid == null) {
            return null;
        }

        // The corners are taken from the sampled grid and mapped through the transform, which may
        // be null, so that results carry positions in the image.
        Corners realLoc = PatternLocator.mapCorners(grid, fixTransform);

        int threshSize = 0;

        Corners[] realLocUp = new Corners[1];
        realLocUp[0] = realLoc;

        // First pass with threshold size 0; binarizeGrid may replace the corners through the
        // holder.
        BitMatrix binary = MatrixRecovery.binarizeGrid(img, grid, threshSize, context.getMode() == 0, realLocUp);
        realLoc = realLocUp[0];
        result = decodeAztec(binary, context, realLoc);

        if (result != null) {
            return result;
        }

        // Second pass size: module size 6 and confidence 2 give round(8 / 4) = 2.
        threshSize = (int) MathUtil.round((det.getModuleSize() + det.getConfidence()) / 4.0F);

        realLocUp[0] = realLoc;
        binary = MatrixRecovery.binarizeGrid(img, grid, threshSize, context.getMode() == 0, realLocUp);
        realLoc = realLocUp[0];
        result = decodeAztec(binary, context, realLoc);

        if (result != null) {
            return result;
        }

        return result;
    }

    public static CompositeResult decodeWithOptions(ByteBitmap src, ByteBitmap img, ResultSnapshot det, DecodeContext context,
                                                    DecodeOptions options) {
        // Passes both images straight through to decodeSymbol.
        return decodeSymbol(src, img, det, context, options);
    }
}
