package com.aspose.barcode.internal.composite;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.codetables.DecodeStage;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.InfoResult;
import com.aspose.barcode.internal.decoderesult.PairedResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Decode stage that pairs PDF417 / MicroPDF417 symbols (with flagD set) with a
 * nearby linear symbol and merges each pair into a single {@link PairedResult}.
 */
public class Gs1CompositeLinker extends DecodeStage
{
    // ─── Separator characters ─────────────────────────────────────────────

    public static final char GS1_SEPARATOR = '|';

    // ─── Public entry point ───────────────────────────────────────────────

    /**
     * Pairs composite symbols among the decode results.
     *
     * @param results
     *            the decode results
     * @return the decode results, with paired symbols replaced by their composites
     */
    public static List<DecodeResult> linkComposites(List<DecodeResult> results)
    {
        // Tracks which results were merged into a composite
        Dictionary<DecodeResult, Boolean> composites = new Dictionary<DecodeResult, Boolean>();
        // Every result starts unmerged, so the lookup in the filter loop below always finds an
        // entry.
        for (int i = 0; i < results.size(); ++i)
            composites.set(results.get(i), false);

        List<DecodeResult> compositeResults = new ArrayList<DecodeResult>();

        // For each eligible PDF417/MicroPDF417 symbol, find the matching linear companion
        for (int i = 0; i < results.size(); i++)
        {
            DecodeResult result = results.get(i);
            DecodeResult pairingResult = null;

        	if (isStackedMicroPdf(result))
            {
                pairingResult = selectLinearCandidates(NumberUtil.asType(result, InfoResult.class), results);
            }

        	// A result that matches both tests takes the GS1-128 candidate, because this
        	// assignment comes second.
        	if (isPdf417Linked(result))
            {
                pairingResult = selectGs1Candidates(NumberUtil.asType(result, InfoResult.class), results);
            }

            // Didn't get a match
            if (pairingResult == null)
            {
                continue;
            }

            // A linear result may pair with more than one 2D symbol. Both pairings appear, but the
            // linear result is dropped only once.
            composites.set(result, true);
            composites.set(pairingResult, true);

            DecodeResult compositeResult = buildCompositeEntry(NumberUtil.asType(result, InfoResult.class), NumberUtil.asType(pairingResult, ExtendedResult.class));
            compositeResults.add(compositeResult);
        }

        // No composites found → reports remain unchanged
        if(compositeResults.size() <= 0)
        {
            // The original list is returned when no pair is found, and no copy is made.
            return results;
        }

        // Drop the results that were merged into a composite
        List<DecodeResult> updatedResults = new ArrayList<DecodeResult>();
        // Unmerged results keep their order, and composites are added after them.
        for (int i = 0; i < results.size(); ++i)
        {
            if (!composites.get(results.get(i)))
                updatedResults.add(results.get(i));
        }

        updatedResults.addAll(compositeResults);
        return updatedResults;
    }

    /**
     * Construct the {@link PairedResult} merging the two symbols of a pair.
     *
     * @param twoDResult
     *            the PDF417 / MicroPDF417 result
     * @param linearResult
     *            the paired linear result
     * @return the decode result
     */
    public static DecodeResult buildCompositeEntry(InfoResult twoDResult, ExtendedResult linearResult)
    {
        String linearGrouped = linearResult.text;

        // UPC/EAN and DataBar: append the grouping part to the value
        if (linearResult.type.containsAny(new BaseDecodeType[] { DecodeType.UPCE, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED, DecodeType.EAN_8, DecodeType.DATABAR_LIMITED, DecodeType.UPCA, DecodeType.EAN_13, DecodeType.DATABAR_OMNI_DIRECTIONAL }))
        {
            linearGrouped = StringHelper.concat2(linearGrouped,linearResult.label);
        }

        // Create paired result value
        String paired = StringHelper.concat6(new String[] { linearGrouped, CharHelper.toStringChar(GS1_SEPARATOR), twoDResult.text });

        PairedResult result = new PairedResult(DecodeType.GS_1_COMPOSITE_BAR, paired);

        // Component details
        result.primaryType = linearResult.type;
        result.primaryText = linearGrouped;
        result.secondaryType = twoDResult.type;
        result.secondaryText = twoDResult.text;

        result.valid = false;

        // The composite reports the lower quality of its two parts.
        result.quality = MathUtil.min(linearResult.quality, twoDResult.quality);

        // Corners: first two from one symbol, last two from the other
        Corners twoDCorners = twoDResult.geometry;
        Corners linearCorners = linearResult.geometry;
        // The top edge comes from the stacked symbol and the bottom edge from the linear symbol,
        // so the box covers both.
        result.geometry = new Corners(
                twoDCorners.topLeft,
                twoDCorners.topRight,
                linearCorners.bottomRight,
                linearCorners.bottomLeft
        );
        //First set the corners, then compute the angle
        result.angle = ResultGeometry.computeAngle(result.geometry);
        return result;
    }

    // ─── Candidate selection ──────────────────────────────────────────────

    /**
     * Select the linear candidates compatible with the MicroPDF417 mode and
     * return the nearest one.
     */
    public static DecodeResult selectLinearCandidates(InfoResult twoDResult, List<DecodeResult> allResults)
    {
        // Find eligible results compatible with the mode
        List<DecodeResult> eligible = new ArrayList<DecodeResult>();

        BaseDecodeType[] DecodeTypes1 = new BaseDecodeType[] { DecodeType.UPCE, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED };
        BaseDecodeType[] DecodeTypes2 = new BaseDecodeType[] { DecodeType.EAN_8, DecodeType.DATABAR_LIMITED };
        BaseDecodeType[] DecodeTypes3 = new BaseDecodeType[] { DecodeType.UPCA, DecodeType.EAN_13, DecodeType.GS_1_CODE_128, DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED };

        for (int i = 0; i < allResults.size(); ++i)
        {
            DecodeResult candidate = allResults.get(i);
            // code (the composite mode) 2, 3 and 4 each allow their own linear families. Any other mode finds
            // no candidates.
            switch(twoDResult.code)
            {
                case 2:
                    if (candidate.type.containsAny(DecodeTypes1))
                    {
                        eligible.add(candidate);
                    }
                    break;
                case 3:
                    if (candidate.type.containsAny(DecodeTypes2))
                    {
                        eligible.add(candidate);
                    }
                    break;
                case 4:
                    if (candidate.type.containsAny(DecodeTypes3))
                    {
                        eligible.add(candidate);
                    }
                    break;
            }
        }

        // Find nearest
        return findNearestCandidate(twoDResult, eligible);
    }

    /**
     * Select a GS1-128 candidate for a PDF417 symbol.
     */
    public static DecodeResult selectGs1Candidates(InfoResult twoDResult, List<DecodeResult> allResults)
    {
        // Collect the GS1-128 results
        List<DecodeResult> eligible = new ArrayList<DecodeResult>();
        for (int i = 0; i < allResults.size(); ++i)
        {
            if (allResults.get(i).type.containsAny(DecodeType.GS_1_CODE_128))
            {
                eligible.add(allResults.get(i));
            }
        }

        // Find nearest
        return findNearestCandidate(twoDResult, eligible);
    }

    /**
     * Find the nearest candidate inside the search area next to the symbol.
     */
    public static DecodeResult findNearestCandidate(InfoResult twoDResult, List<DecodeResult> eligible)
    {
        // No suitable candidate exists
        if (eligible.size() <= 0)
        {
            return null;
        }

        DecodeResult nearestResult = null;
        // The first match always goes below this start value, so nearestResult is set by any
        // candidate that intersects.
        double minimumDistance = Integer.MAX_VALUE;

        // Calculate estimation for suitable candidate location
        Corners twoDCorners = twoDResult.geometry;
        LineSegment verticalAxis = GeometryUtil.getVerticalAxis(twoDCorners);
        PointInt rectCenter = GeometryUtil.center(twoDCorners);

        // These ratios scale the stacked symbol's height into a search length. For example, a
        // height of 108 in mode 3 gives 108/81*30 = 40.
        double proportionCoefficient = twoDResult.type.containsAny(DecodeType.MICRO_PDF_417)
                ? twoDResult.code == 2 ? 54.0 : twoDResult.code == 3 ? 81.0 : twoDResult.code == 4 ? 98.0 : 37.0
                : 136.0;
        double referenceDistance = 30.0;

        double userAreaOfBarCodeRecognition = GeometryUtil.distance(verticalAxis.start, verticalAxis.end) / proportionCoefficient * referenceDistance;
        Line topLine = new Line(twoDResult.geometry.topLeft, twoDResult.geometry.topRight);
        Line bottomLine = new Line(twoDResult.geometry.bottomLeft, twoDResult.geometry.bottomRight);

        PointInt topStartPoint = twoDResult.geometry.topLeft.copy();
        PointInt bottomStartPoint = twoDResult.geometry.bottomLeft.copy();
        // The search strip runs from the left edge along the top and bottom lines for that length.
        PointInt topEndPoint = GeometryUtil.toPointInt(
                GeometryUtil.chordEndpoint(topLine, userAreaOfBarCodeRecognition, PointInt.toFloatPoint(twoDResult.geometry.topRight), PointInt.toFloatPoint(twoDResult.geometry.topLeft), false));
        PointInt bottomEndPoint = GeometryUtil.toPointInt(
                GeometryUtil.chordEndpoint(bottomLine, userAreaOfBarCodeRecognition, PointInt.toFloatPoint(twoDResult.geometry.bottomRight), PointInt.toFloatPoint(twoDResult.geometry.bottomLeft), false));
        Corners SearchArea = new Corners(topStartPoint, bottomStartPoint, bottomEndPoint, topEndPoint);

        for (int i = 0; i < eligible.size(); ++i)
        {
            DecodeResult result = eligible.get(i);
            // Each candidate must intersect the estimated search area
            if (!GeometryUtil.intersects(SearchArea, result.geometry, 1.5))
            {
                continue;
            }

            // This assignment is always replaced by the distance test below, since the first
            // distance is below the start value.
            if (nearestResult == null)
            {
                nearestResult = result;
            }

            // Keep the candidate nearest to the symbol's centre
            double distance = GeometryUtil.distance(rectCenter, GeometryUtil.center(result.geometry));
            if (distance < minimumDistance)
            {
                minimumDistance = distance;
                nearestResult = result;
            }
        }

        return nearestResult;
    }

    // ─── Eligibility predicates ───────────────────────────────────────────

    /**
     * Whether the result is a MicroPDF417 symbol with flagD set.
     */
    public static boolean isStackedMicroPdf(DecodeResult result)
    {
        InfoResult linear = NumberUtil.asType(result, InfoResult.class);
        if (linear != null)
        {
            return linear.type.containsAny(DecodeType.MICRO_PDF_417) && linear.flagD;
        }
        return false;
    }

    /**
     * Whether the result is a PDF417, MacroPDF417 or CompactPDF417 symbol with flagD set.
     */
    public static boolean isPdf417Linked(DecodeResult result)
    {
        InfoResult linear = NumberUtil.asType(result, InfoResult.class);
        if (linear != null)
        {
            return linear.type.containsAny(DecodeType.PDF_417, DecodeType.MACRO_PDF_417, DecodeType.COMPACT_PDF_417) && linear.flagD;
        }
        return false;
    }

    /**
     * Composite linking runs as a pipeline stage over the full result list.
     */
    @Override
    public List<DecodeResult> decode(List<DecodeResult> decodeResults) {
        return linkComposites(decodeResults);
    }
}
