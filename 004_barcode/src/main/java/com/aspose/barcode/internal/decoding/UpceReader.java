/*
 * Finds and decodes UPC-E barcodes from a candidate region. decodeSingle grows scan lines from the
 * candidate, trims and decodes them, then tries the decoders on all rows together. If that fails,
 * it filters rows with a UpceReaderRule and picks the best of the per-row results. Weak results
 * must pass extra quiet-zone and height checks before being returned. Settings come from options3,
 * a UpceParams object that copies share with their source.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public class UpceReader extends RowWindow {

    @Override
    public ExtendedResult decodeSingle(BarcodeCandidate candidate, ByteBitmap source, BaseDecodeType expected, RecognitionParams recognitionParams, List<DecodeVariant> decoders, RegionScanner regionScanner) {
        // config and scanStep are reset from options3 on every call, so they follow the params and
        // not whatever an earlier call or setVariant left behind.
        boolean checkPattern = this.options3.enabled;
        this.config = options3.getRefTable();
        this.scanStep = options3.repeatCount;
        // shouldAbort(true) is called on the table provider before each costly stage and once more
        // before returning.
        recognitionParams.tableProvider.shouldAbort(true);
        List<BarcodeCandidate> candidates = ScanLineBuilder.growLines(candidate, source, this, regionScanner, checkPattern, options3.minLength, options3.maxGap, true, 6, 0f, -1.0, recognitionParams, recognitionParams.tableProvider);
        // If no scan lines grow from the candidate, there is no barcode to decode.
        if (candidates.size() <= 0) {
            return null;
        }
        recognitionParams.tableProvider.shouldAbort(true);
        candidates = ScanLineBuilder.addSegment(candidates, candidate, checkPattern);
        // Adds the original candidate's segment, then trims the set with 6 passed as the limit
        // before decoding.
        candidates = this.trimCandidates(candidates, 6, checkPattern);
        recognitionParams.tableProvider.shouldAbort(true);
        List<BarcodeCandidate> arm = this.decodeCandidates(candidates, source, regionScanner, true, recognitionParams.tableProvider);
        Integer[] rows = BarcodeRegionUtils.collectIndices(arm);
        // First attempt: the row indices of every decoded line are combined, and the decoders are
        // tried on them as one input.
        DecodeVariant.DecodedBarcode item = ScanLineBuilder.decodeFirst(decoders, rows, expected, recognitionParams);
        if (item == null) {
            recognitionParams.tableProvider.shouldAbort(true);
            RowSelector.Validator validator = new RuleValidator();
            // Fallback: rows accepted by a UpceReaderRule are selected, with 64 passed as the
            // limit, then decoded one by one, and the best barcode among them is kept. An empty
            // list leaves item null.
            List<RowSelector.Result> scanLines = RowSelector.filterRows(arm, 64, null, validator, false);
            List<DecodeVariant.DecodedBarcode> itemList = this.decodeAll(scanLines, decoders, expected, recognitionParams);
            if (itemList.size() > 0) {
                item = RowSelector.selectBestBarcode(itemList);
            }
        }
        if (item == null) {
            return null;
        }
        ExtendedResult result1 = new ExtendedResult(item);
        BarcodeRegionUtils.populateResult(result1, arm);
        // The decoder's quality and confidence replace those set by populateResult only when
        // position is at most 1 and both values are above zero.
        if (item.position <= 1 && 0.0f < item.quality && 0.0f < item.confidence) {
            result1.quality = item.quality;
            result1.confidence = item.confidence;
        }
        // weak results must have valid quiet zones on both ends and enough height
        if (result1.multiplier <= 1 || result1.confidence < 0.78) {
            recognitionParams.tableProvider.shouldAbort(true);
            // The single & evaluates both checks even when the first fails. The first line is
            // tested with quietZone and the last line with minBarCount.
            if (!(BarcodeCandidateFilters.isScanLineValid(arm.get(0), source, false, options3.quietZone, 0)
                    & BarcodeCandidateFilters.isScanLineValid(arm.get(arm.size() - 1), source, true, options3.minBarCount, 0))) {
                return null;
            }
            // The average of the left and right edge lengths divided by skew must reach 6. For
            // example, edges of 30 and 24 average 27, and with skew 5 that gives 5.4, so the
            // result is dropped.
            if ((GeometryUtil.distance(result1.geometry.topLeft, result1.geometry.bottomLeft) + GeometryUtil.distance(result1.geometry.topRight, result1.geometry.bottomRight)) / 2.0
                    / result1.skew < 6.0) {
                return null;
            }
        }
        recognitionParams.tableProvider.shouldAbort(true);
        return result1;
    }

    @Override
    public boolean supports(BaseDecodeType expected) {
        return expected.containsAny(DecodeType.UPCE);
    }

    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType expected) {
        List<DecodeVariant> result = new ArrayList<DecodeVariant>();
        if (expected.containsAny(DecodeType.UPCE)) {
            // Without UPCE in expected, the list stays empty.
            result.add(new UpceReaderRule());
        }

        return result;
    }

    @Override
    public SymbologyDecoder copy() {
        return new UpceReader(this);
    }

    public UpceReader(RecognitionParams recognitionParams) {
        super(recognitionParams);
        this.options3 = new UpceParams(recognitionParams);
    }

    @Override
    public void setVariant(int variant) {
        this.config = UpceParams.getPattern(variant);
    }

    public UpceReader(UpceReader source) {
        super(source);
        // The copy shares the same UpceParams object with its source.
        this.options3 = source.options3;
    }

    /**
     * Used by the fallback row filter in decodeSingle. Each instance owns a UpceReaderRule and
     * asks it whether a row is valid.
     */
    public static class RuleValidator implements RowSelector.Validator {

        @Override
        public boolean accept(Integer[] values) {
            return this.reader.isValid(values);
        }

        public UpceReaderRule reader = new UpceReaderRule();
    }
}
