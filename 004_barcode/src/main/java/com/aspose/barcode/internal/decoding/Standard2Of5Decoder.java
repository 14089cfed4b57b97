/*
 * Wraps a Standard 2 of 5 processor for row scanning. setVariant picks the width table that
 * findPatterns scans against, while inverted scans use the processor's stop-code widths instead.
 * Only the STANDARD_2_OF_5 type yields a reader or is reported as supported.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;
import com.aspose.barcode.internal.linear.LinearBarcodeDecoder;

import java.util.ArrayList;
import java.util.List;

public class Standard2Of5Decoder extends LinearDecoderBase {
    public Standard2Of5Decoder(RecognitionParams options) {
        super(options);
        settings = new Standard2of5Processor(options);
    }

    public Standard2Of5Decoder(Standard2Of5Decoder decoder) {
        super(decoder);
        // The copy shares the same processor object rather than creating a new one.
        this.settings = decoder.settings;
    }

    /**
     * Needs setVariant to have set pattern first; runs are matched using the processor threshold,
     * starting from scanPosition.
     */
    @Override
    public List<ScanCandidate> findPatterns(List<Run> runs) {
        return LinearBarcodeDecoder.scanAllPlain(
                runs, pattern.widthGroups, 1, settings.threshold, scanPosition);
    }

    @Override
    public List<ScanCandidate> findInvertedPatterns(List<Run> runs) {
        // Uses barRatio and gapWidth where forward scanning uses threshold and scanPosition.
        return LinearBarcodeDecoder.scanAllPlain(
                runs, settings.getStopCodeMap().widthGroups, 1, settings.barRatio, settings.gapWidth);
    }

    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType types) {
        List<DecodeVariant> variants = new ArrayList<DecodeVariant>();
        if (types.containsAny(DecodeType.STANDARD_2_OF_5)) {
            variants.add(new Standard2Of5Reader());
        }
        return variants;
    }

    @Override
    public boolean supports(BaseDecodeType types) {
        return types.containsAny(DecodeType.STANDARD_2_OF_5);
    }

    @Override
    public void setVariant(int variant) {
        pattern = Standard2of5Processor.tableFor(variant);
    }

    @Override
    public SymbologyDecoder copy() {
        return new Standard2Of5Decoder(this);
    }
}
