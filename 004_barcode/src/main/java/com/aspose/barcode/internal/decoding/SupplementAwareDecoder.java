/*
 * Locates and reads two- or five-digit supplement symbols. A start pattern found in a row's runs
 * is kept only when it has a clear margin and a reference pattern follows it. decodeSingle then
 * grows scan lines through each candidate, tries to assemble a five-digit result and falls back to
 * two digits. Every threshold comes from the SupplementLayout in options3, which copies share.
 * decodeSingle rewrites the inherited config and scanStep on every call.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;

import java.util.ArrayList;
import java.util.List;

public class SupplementAwareDecoder
    extends RowWindow
{
    public SupplementAwareDecoder(RecognitionParams parameters)
    {
        super(parameters);
        options3 = new SupplementLayout(parameters);
    }
    
    /**
     * The copy shares the same SupplementLayout instance as source instead of building a new one.
     */
    public SupplementAwareDecoder(SupplementAwareDecoder source)
    {
        super(source);
        options3 = source.options3;
    }
    
    @Override
    public List<ScanCandidate> findInvertedPatterns(List<Run> runs)
    {
        return filterCandidates(PatternDecoder.findCandidatesForSpecs(
            runs, options3.getStopTable().matrixGroups, options3.gapCount,
            options3.minScale, options3.sizeRatio, 0f, 0), runs);
    }
    
    /**
     * An empty list is returned as is. A candidate survives only if hasClearMargin accepts it and
     * selectBestCandidates, started at run index extraCount + rowCount, finds at least one match
     * against the reference table.
     */
    public List<ScanCandidate> filterCandidates(List<ScanCandidate> candidates, List<Run> runs)
    {
        if (candidates.size() <= 0)
            return candidates;
        List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        for (int index = 0; index < candidates.size(); index++)
        {
            ScanCandidate candidate = candidates.get(index);
            if (BarcodeCandidateFilters.hasClearMargin(candidate, runs, false, options3.maxRatio, options3.sizeRatio))
            {
                int index2 = candidate.extraCount + candidate.rowCount;
                
                List<ScanCandidate> secondFilter = PatternDecoder.selectBestCandidates(
                    runs, index2, options3.getRefTable().matrixGroups,
                    options3.repeatCount, options3.minScale, options3.sizeRatio, 0f, 0);
                if (secondFilter.size() > 0)
                    results.add(candidate);
            }
        }
        return results;
    }
    
    @Override
    public ExtendedResult decodeSingle(BarcodeCandidate candidate, ByteBitmap bitmap,
        BaseDecodeType types, RecognitionParams parameters, List<DecodeVariant> decoders,
        RegionScanner scanner)
    {
        // verifyChecksum follows options3.enabled and is passed on to growLines, addSegment and
        // trimCandidates. Setting config to the reference table here replaces whatever setVariant
        // set earlier.
        boolean verifyChecksum = this.options3.enabled;
        this.config = this.options3.getRefTable();
        this.scanStep = options3.repeatCount;
        parameters.tableProvider.shouldAbort(true);
        List<BarcodeCandidate> scans = ScanLineBuilder.growLines(candidate, bitmap, this, scanner, 
            verifyChecksum, this.options3.minLength, this.options3.maxGap,
            true, 6, 0f, -1d, parameters, parameters.tableProvider);
        if (scans.size() <= 0)
            return null;
        List<BarcodeCandidate> valids = ScanLineBuilder.addSegment(scans, candidate, verifyChecksum);
        ExtendedResult result = null;
        parameters.tableProvider.shouldAbort(true);
        // Five lines are tried first; two-digit assembly runs only when five-line trimming falls
        // short or assembleResult returns null.
        List<BarcodeCandidate> fiveDigits = trimCandidates(valids, 5, verifyChecksum);
        if (fiveDigits.size() == 5)
            result = assembleResult(fiveDigits, decoders, types, parameters);
        if (result == null)
        {
            parameters.tableProvider.shouldAbort(true);
            List<BarcodeCandidate> twoDigits = trimCandidates(valids, 2, verifyChecksum);
            if (twoDigits.size() == 2)
            {
                // A two digit result needs the last line to pass validation or an average score
                // above 0.9.
                float averageScore = BarcodeRegionUtils.computeAverageScore(twoDigits);
                BarcodeCandidate last = twoDigits.get(twoDigits.size() - 1);
                if (BarcodeCandidateFilters.isScanLineValid(last, bitmap, options3.enabled,
                    options3.quietZone, 0) || 0.9 < averageScore)
                {
                    // Even when the last line qualifies, two-digit assembly is attempted only when
                    // fewer than four valid lines were found.
                    if (valids.size() < 4)
                        result = assembleResult(twoDigits, decoders, types, parameters);
                }
            }
        }
        // Results with a confidence below 0.82 get a multiplier of 1.
        if (result != null && result.confidence < 0.82)
            result.multiplier = 1;
        parameters.tableProvider.shouldAbort(true);
        return result;
    }
    
    @Override
    public boolean supports(BaseDecodeType decodeType)
    {
        // containsAny means a combined decode type that includes SUPPLEMENT is enough.
        return decodeType.containsAny(DecodeType.SUPPLEMENT);
    }
    
    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType decodeType)
    {
        List<DecodeVariant> decoders = new ArrayList<DecodeVariant>();
        if (decodeType.containsAny(DecodeType.SUPPLEMENT))
            decoders.add(new SupplementDecoder());
        return decoders;
    }
    
    @Override
    public void setVariant(int variant)
    {
        // The digit pattern chosen here lasts only until the next decodeSingle call, which sets
        // config back to the reference table.
        config = SupplementLayout.getDigitPattern(variant);
    }
    
    @Override
    public SymbologyDecoder copy()
    {
        return new SupplementAwareDecoder(this);
    }
}
