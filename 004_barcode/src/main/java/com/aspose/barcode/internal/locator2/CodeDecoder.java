/*
 * Finds and decodes codes in a bitmap. The image is adaptively binarized once and candidates are
 * located on it. Each candidate then goes through region location, grid sampling, up to three
 * binarizations of the sampled grid and matrix decoding. When a candidate fails, the alternative
 * quadrilaterals from CandidateFinder are tried in order and the first success is kept, so each
 * candidate adds at most one result.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.binarize.Region;
import com.aspose.barcode.internal.binarize.ThresholdFilters;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.SizedResult;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.detector.DecodeSettings;
import com.aspose.barcode.internal.detector.MatrixChecks;
import com.aspose.barcode.internal.detector.SymbolDetector;
import com.aspose.barcode.internal.detector2.RegionLocator;
import com.aspose.barcode.internal.grid2.GridSampler;
import com.aspose.barcode.internal.matrix.MatrixDecoder;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.List;

public class CodeDecoder {
    /**
     * Returns the list result.
     *
     * @param bitmap   the bitmap.
     * @param settings the settings.
     * @param abort    the abort check.
     * @return the result.
     */
    public static ObjectList<SizedResult> decodeAll(ByteBitmap bitmap, DecodeSettings settings, AbortCheck abort) {
        ObjectList<SizedResult> res = new ObjectList<SizedResult>();

		/*
		 * Stage 1. Lighten color image using adaptive (local) binarization.
		 */

        ByteBitmap adaptiveBinarized = Binarizer.defaultAdaptiveBinarize(bitmap);

        // Detection sees both images; later stages reuse the binarized one, except the per-sample
        // filters, which read the original.
        List<Candidate> candidates = CodeLocator.detectCandidates(bitmap, adaptiveBinarized, settings, abort);
        for (int i = 0; i < candidates.size(); ++i) {
            SizedResult decodeResult = decodeRegion(bitmap, adaptiveBinarized, candidates.get(i), settings, abort);
            if (decodeResult == null) {
				/*
				 * An alternative approach to finding a code area. Used when the regular one
				 * fails
				 */
                List<Corners> newRegions = CandidateFinder.findCodeRegions(adaptiveBinarized, candidates.get(i));
                for (int k = 0; k < newRegions.size(); ++k) {
                    if (newRegions.get(k) == null)
                        continue;

                    // Only the corners are replaced; points, size and hull region come from the
                    // failed candidate.
                    SizedResult decodeResult2 = decodeRegion(bitmap, adaptiveBinarized,
                            new Candidate(newRegions.get(k), candidates.get(i).getPoints(), candidates.get(i).getSize(),
                                    candidates.get(i).getRegion()),
                            settings, abort);

                    if (decodeResult2 != null) {
                        res.addItem(decodeResult2);
                        // The remaining alternatives are skipped after the first success.
                        break;
                    }
                }
            } else
                res.addItem(decodeResult);
        }

        return res;
    }

    /**
     * Returns null for a missing candidate or corners, when no region is located, or when no
     * location decodes; otherwise the first location that decodes wins.
     */
    public static SizedResult decodeRegion(ByteBitmap bitmap, ByteBitmap adaptiveBinarized,
                                           Candidate candidate, DecodeSettings settings, AbortCheck abort) {
        if (candidate == null || candidate.getCode() == null)
            return null;

        /*
		 * Stage 2. Locate Data Matrix sample grid and try to decode.
		 */

        Region region = RegionLocator.locate(adaptiveBinarized, candidate.getCode(), candidate.getSize(),
                candidate.getSize(), settings, 3);
        if (region == null)
            return null;

        List<Region> codeLocations = SymbolDetector.findCandidateLocations(candidate.getCode(), region);

        for (Region r : codeLocations) {
            SizedResult result = decodeSample(bitmap, candidate, r, abort);
            if (result != null)
                return result;
        }

        return null;
    }

    /**
     * Samples a grid for one region, then tries three binarizations of it against the original
     * bitmap in a fixed order (width-based, size-based, bounds-based) and returns the first that
     * decodes, else null.
     */
    public static SizedResult decodeSample(ByteBitmap original, Candidate candidate, Region region,
                                           AbortCheck abort) {
		/*
		 * Stage 3. Construct a cell grid by a first-guess approximation for this
		 * sample.
		 */

        CellCorners cellCorners = new CellCorners(candidate.getCode());
        double maxCellSizeRel = 5.0;
        double spacing = 0;

        // Compute a first-guess approximation
        PixelBitmap sampledGrid = GridSampler.sample(cellCorners, region.width, region.height,
                maxCellSizeRel, spacing, 0.0);

		/*
		 * Stage 4. Apply filters to the sample.
		 */

        ByteBitmap widthBinarized = ThresholdFilters.binarizeWidth(sampledGrid, original, abort);

        SizedResult result = buildResult(candidate.getCode(), widthBinarized);
        if (result != null)
            return result;

        // The size-based filter uses half the candidate size rounded down; size 13 gives 6.
        ByteBitmap difsizeBinarized = ThresholdFilters.binarizeWithSize(sampledGrid, original,
                (int) MathUtil.floor(candidate.getSize() / 2), abort);

        result = buildResult(candidate.getCode(), difsizeBinarized);
        if (result != null)
            return result;

        ByteBitmap boundBinarized = ThresholdFilters.binarizeBounds(sampledGrid, original, abort);

        result = buildResult(candidate.getCode(), boundBinarized);
        if (result != null)
            return result;

        // Here result is null, since every attempt above returns early on success.
        return result;
    }

    /**
     * Rejects grids that fail MatrixChecks before converting and decoding. On success it stores
     * the given corners as the result's geometry; for fallback attempts these are the refitted
     * corners, not the original candidate's.
     */
    public static SizedResult buildResult(Corners transformedCode, ByteBitmap binarized) {
        if (!MatrixChecks.isMatrixValid(binarized))
            return null;

        MatrixDecoder dmtxScanner = new MatrixDecoder();
        BitMatrix matrix = MatrixChecks.toBitGrid(binarized);

        SizedResult result = dmtxScanner.decode(matrix, false);

        if (result == null)
            return null;

        result.geometry = transformedCode;
        return result;
    }
}
