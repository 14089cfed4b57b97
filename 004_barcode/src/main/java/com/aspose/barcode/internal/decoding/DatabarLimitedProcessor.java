/*
 * Decodes a linear symbol made of a left and a right half. decodePatterns filters scan candidates
 * by ratio, builds candidate lines, filters them by extent, confidence and scale, runs a
 * DecodeTask and passes each match to decodeSegment. decodeSegment keeps a match only if the
 * weighted sums of both halves, taken modulo 89, equal its pattern index. buildResult then turns
 * each half into a number through decodeBytes and joins the two into a 13-digit text.
 * collectSegmentsSecondary depends on scanAction (1 searches backward, 2 forward, any other value
 * throws) and on startIndex, which setVariant sets.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.Int64Utilities;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.VerifiedResult;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.linear.PatternSpec;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.List;

/**
 * GS1 Databar Limited processor
 */
public class DatabarLimitedProcessor extends BarcodeProcessor
{
    /**
     * call super and create pattern decoder
     */
    public DatabarLimitedProcessor(RecognitionParams options)
    {
        super(options);

        // The decoder built here supplies the frame patterns, ratio, module size, edge factor and
        // decode type that the other methods read.
        finder = new DataBarLimitedDecoder(options);
    }

    /**
     * copy constructor, call super's and set decoder by link
     */
    public DatabarLimitedProcessor(DatabarLimitedProcessor source)
    {
        super(source);
        // The decoder is shared with the source rather than rebuilt, so both processors read the
        // same instance; copy() goes through this constructor.
        this.finder = source.finder;
    }

    /**
     * find segments matching the decoder's frame patterns
     */
    @Override
    public List<ScanCandidate> findInvertedPatterns(List<BitMatrixScan.Run> line)
    {
        List<PatternSpec> nodes = finder.createFrame().matrixGroups;
        // Uses the same arguments as collectSegmentsPrimary; only the pattern list differs, the
        // full frame here against the group chosen by startIndex there.
        return PatternDecoder.collectCandidates(line, nodes, 2, finder.edgeFactor, 0);
    }

    /**
     * @see BarcodeProcessor
     */
    @Override
    public List<ExtendedResult> decodePatterns(List<ScanCandidate> input, ByteBitmap context, BaseDecodeType types, RecognitionParams options)
    {
        List<ExtendedResult> output = new ArrayList<>();

        // scanAction is reset to 0 on every call, and collectSegmentsSecondary throws for 0, so
        // secondary scans work only after it is set to 1 or 2.
        scanAction = 0;

        // The same 0.84 tolerance is used again for the extent filter further down.
        List<ScanCandidate> segments = BarcodeCandidateFilters.filterByRatioRange(input, finder.ratio, 0.84f);
        // The cancellation source is checked between every stage, so a request to stop can take
        // effect between filters instead of only at the end.
        options.tableProvider.shouldAbort(true);

        options.tableProvider.shouldAbort(true);
        List<BarcodeCandidate> signs = ScanLineBuilder.collectLines(segments, context, this, options);
        options.tableProvider.shouldAbort(true);

        signs = BarcodeCandidateFilters.filterByExtent(signs, finder.ratio, 0.84f);
        options.tableProvider.shouldAbort(true);

        signs = BarcodeCandidateFilters.removeLargeConfident(signs, options);
        options.tableProvider.shouldAbort(true);

        signs = BarcodeCandidateFilters.filterByScale(context, signs, finder.moduleSize, options);
        options.tableProvider.shouldAbort(true);

        List<ExtendedResult> temp = new ArrayList<ExtendedResult>();

        options.tableProvider.shouldAbort(true);

        // The results are cast to DecodeCandidate below, so every element the task returns must be
        // of that type.
        DecodeTask decodeTask = new DecodeTask(this, signs, context, types, options);
        List<?> matches = decodeTask.getResults();

        options.tableProvider.shouldAbort(true);

        for (int i = 0; i < matches.size(); i++)
        {
            options.tableProvider.shouldAbort(true);
            // Each match is decoded as DATABAR_LIMITED whatever types was passed in; null results,
            // from a failed checksum or an undecodable half, are dropped.
            ExtendedResult dr = decodeSegment((DecodeCandidate) matches.get(i), DecodeType.DATABAR_LIMITED);

            if (dr != null)
                temp.add(dr);
        }

        options.tableProvider.shouldAbort(true);

        output = temp;

        return output;
    }

    /**
     * Expects an even-length segment: even indices go to data and odd indices to feat, each with
     * its own sum. The candidate is looked up by total, even sum and odd sum, and the result is -1
     * when none matches. Example: {1,2,3,4} gives data {1,3} with evenSum 4, feat {2,4} with
     * oddSum 6, and lim 10.
     */
    @Override
    public int decodeBytes(byte[] segment)
    {
        // extract even (data) and odd (feature) parts
        int[] data = new int[segment.length / 2];

        int evenSum = 0;
        for (int i = 0; i < segment.length; i += 2)
        {
            // Masking with 0xFF reads each byte as 0 to 255, so widths above 127 do not become
            // negative.
            evenSum += segment[i] & 0xFF;

            data[i / 2] = segment[i] & 0xFF;
        }

        int[] feat = new int[segment.length / 2];

        int oddSum = 0;
        for (int i = 1; i < segment.length; i += 2)
        {
            oddSum += segment[i] & 0xFF;

            feat[i / 2] = segment[i] & 0xFF;
        }

        int lim = evenSum + oddSum;

        MatrixScanner.CandidateList finderMatcher = finder.createSettings();

        // From here the local name finder hides the field of the same name.
        MatrixScanner.Candidate finder = finderMatcher.findCandidate(lim, evenSum, oddSum);

        if (finder == null)
            return -1;

        // The data widths are counted with the candidate's weight and true, and the feature widths
        // with its count and false.
        int odd = ChecksumMath.countCombinations(data, finder.weight, true);
        int even = ChecksumMath.countCombinations(feat, finder.count, false);

        int code = finder.compare(odd, even);

        return code;
    }

    /**
     * check data with feature
     */
    public boolean checkChecksum(DecodeCandidate match)
    {
        // Each half gets a fresh bitmap from the decoder, with index 1 for the left half and 2 for
        // the right.
        int dsum = ChecksumMath.symbolChecksumWeight(match.leftBytes, finder.createBitmap(), 1);
        int fsum = ChecksumMath.symbolChecksumWeight(match.rightBytes, finder.createBitmap(), 2);

        int summ = (dsum + fsum);

        // Example: dsum 100 and fsum 50 give 150 % 89 = 61, so the match passes only if
        // patternIndex is 61.
        return (summ % 89) == match.patternIndex;
    }

    /**
     * build result from both decoded halves
     */
    public ExtendedResult buildResult(DecodeCandidate match, Corners points, SingleDecodeType types)
    {
        int dleft = decodeBytes(match.leftBytes);
        int dright = decodeBytes(match.rightBytes);

        // If either half fails to decode, the whole match is rejected.
        if (dleft == -1 || dright == -1)
            return null;
        else
        {
            boolean vrf = false;

            long kk = 2013571;

            // Because kk is long, dleft * kk is computed in long arithmetic and cannot overflow
            // int; for example dleft 2 and dright 5 give 4027147.
            long val = dright + (dleft * kk);
            long key = 2015133531096L; // число, которое вычитается, если значение не меньше 2 015 133 531 096

            // Values at or above key are reduced by key and marked verified; smaller values keep
            // vrf false.
            if (key <= val)
            {
                val -= key;
                vrf = true;
            }

            String str = Int64Utilities.toText(val);
            int nlen = 13;
            char pad = '0';
            // Left-pads to 13 digits, so 4027147 becomes 0000004027147.
            str = StringHelper.padLeft(str, nlen, pad);

            String ccd = "";

            // The label stays empty when the factory returns no calculator or calculate returns
            // null.
            ChecksumCalculator ccr = (new ChecksumFactory()).createDecoder(DecodeType.DATABAR_LIMITED, str);
            if (ccr != null)
            {
                String ccs = ccr.calculate();
                if (ccs != null)
                    ccd = ccs;
            }

            VerifiedResult dr = new VerifiedResult();

            dr.type = types;
            dr.codes = new Integer[]{dleft, dright};
            dr.label = ccd;
            // The text is "(01)" followed by the 13 digits, while the checksum digits go
            // separately into label.
            dr.text = (StringHelper.concat6(new String[]{"(01)", str}));

            dr.multiplier = 3;
            dr.geometry = points;
            dr.angle = (BarcodeRegionUtils.computeAngleCorrection(points));
            dr.quality = match.quality;
            // The confidence field is set to the match quality, the same value as quality.
            dr.confidence = match.quality;
            dr.skew = (match.moduleSize);

            dr.verified = vrf;

            return dr;
        }
    }

    /**
     * @see BarcodeProcessor
     */
    public ExtendedResult decodeSegment(DecodeCandidate match, SingleDecodeType types)
    {
        // The checksum is tested before any geometry is built, so rejected matches cost no corner
        // computation.
        if (!checkChecksum(match))
            return null;

        Corners points = BarcodeGeometry.combineLinePairs(match.leftLine, match.rightLine);
        return buildResult(match, points, types);
    }

    /**
     * get pattern data
     */
    @Override
    public List<ScanCandidate> collectSegmentsPrimary(List<BitMatrixScan.Run> line)
    {
        // startIndex, set through setVariant, selects which group's patterns are matched.
        List<PatternSpec> tokens = DataBarLimitedDecoder.getGroup(startIndex).matrixGroups;

        return PatternDecoder.collectCandidates(line, tokens, 2, finder.edgeFactor, 0);
    }

    /**
     * find right segment if left segment detected
     */
    @Override
    public List<ScanCandidate> collectSegmentsSecondary(List<BitMatrixScan.Run> line)
    {
        List<ScanCandidate> output = new ArrayList<>();

        List<ScanCandidate> temp = collectSegmentsPrimary(line);
        if (temp.size() == 0)
            return output;

        // Only the first primary candidate is used as the anchor for the search.
        ScanCandidate match = temp.get(0);

        ScanCandidate parent;

        switch (scanAction)
        {
            case 1:
                // The backward and forward searches take the same numeric limits; only the
                // direction differs.
                parent = searchBackward(finder.decodeType, line, match, 14, 26, false, 14, 18, 0.3f);
                break;

            case 2:
                parent = searchForward(finder.decodeType, line, match, 14, 26, false, 14, 18, 0.3f);
                break;

            default:
                throw new ArgumentException("Unknown ScanAction in DatabarLimitedProcessor.ScanDataSegments");
        }

        if (parent != null)
            output.add(parent);

        return output;
    }

    @Override
    public SingleDecodeType getSingleDecodeType()
    {
        return finder.decodeType;
    }

    @Override
    public void setVariant(int variant)
    {
        startIndex = variant;
    }

    @Override
    public boolean supports(BaseDecodeType type)
    {
        return type.containsAny(DecodeType.DATABAR_LIMITED);
    }

    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType type)
    {
        // The list is empty, so no decode variants are offered for any type.
        return new ArrayList<DecodeVariant>();
    }

    @Override
    public SymbologyDecoder copy()
    {
        return new DatabarLimitedProcessor(this);
    }
}
