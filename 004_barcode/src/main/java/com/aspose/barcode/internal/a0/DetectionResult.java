package com.aspose.barcode.internal.a0;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.pdf417.DecodeConfig;
import com.aspose.barcode.internal.pdf417.DecodePass;
import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.CandidateFilter;
import com.aspose.barcode.internal.threshold.CandidateGrouper;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF417 detection for Pdf417Recognizer: runs DecodePass on one bitmap and turns its decoded
 * symbols into Pdf417Results, and merges the results of several passes.
 */
public class DetectionResult {
    /**
     * PDF417 (or Macro PDF417) turns on the pass over start/stop pairs, Compact PDF417 the pass
     * from lone start patterns; the minimal x-dimension drops scan lines with smaller modules
     * unless their match is strong, and on subsampled copies (restricted mode) unless it is
     * perfect.
     */
    public static List<Pdf417Result> detect(ByteBitmap bitmap, DecodingOptions options) {
        DecodeConfig config = new DecodeConfig();
        config.abort = options.abortCheck;
        config.directPass = options.pdf417Enabled;
        config.spacedPass = options.compactPdf417Enabled;
        config.inverseFallback = options.allowIncorrectBarcodes;
        if (options.barcodeQuality != null) {
            config.qualityMode = options.barcodeQuality;
        }
        if (options.deconvolution != null) {
            config.deconvolutionMode = options.deconvolution;
        }
        config.ratio = options.xDimension;
        config.strict = options.restrictedMode;
        List<DecodeResult> decoded = DecodePass.decodeImage(bitmap, config);
        List<Pdf417Result> results = new ArrayList<Pdf417Result>();
        for (int i = 0; i < decoded.size(); i++) {
            results.add(toResult(decoded.get(i)));
        }
        return results;
    }

    /**
     * Copies the decoded fields: linked and gs1Flag are the two links (918 and 920), frameDecoded
     * a result read from an uncorrected best guess, and compact a symbol read without its right
     * row indicator.
     */
    public static Pdf417Result toResult(DecodeResult decoded) {
        Pdf417Result result = new Pdf417Result();
        result.region = decoded.position;
        result.codeText = textOf(decoded.text);
        result.macroFileId = textOf(decoded.fileId);
        result.macroSegmentIndex = decoded.segmentId;
        result.macroSegmentCount = decoded.segmentCount;
        result.macroFileName = textOf(decoded.fileName);
        result.macroFileSize = decoded.fileSize;
        if (decoded.timeStamp != null) {
            result.timestamp = decoded.timeStamp;
        }
        result.sender = textOf(decoded.sender);
        result.addressee = textOf(decoded.addressee);
        result.macroChecksum = decoded.checksum;
        result.macroTerminator = decoded.macroTerminated;
        result.readerInitialization = decoded.readerInitialised;
        result.linked = decoded.linked;
        result.gs1Flag = decoded.gs1Flag;
        result.frameDecoded = decoded.frameDecoded;
        result.compact = decoded.fallback;
        return result;
    }

    /** Macro fields the symbol did not hold come back null; they are kept as empty text. */
    public static String textOf(String text) {
        return text == null ? "" : text;
    }

    /**
     * Results whose regions overlap are one symbol found by several passes: of each such group
     * the first result of each text is kept.
     */
    public static List<Pdf417Result> mergeCandidates(List<Pdf417Result> candidates, AbortCheck abortCheck) {
        List<Candidate> items = new ArrayList<Candidate>(candidates);
        List<Candidate> merged = CandidateGrouper.group(items, new TextFilter(), 0.0, abortCheck);
        List<Pdf417Result> results = new ArrayList<Pdf417Result>();
        for (int i = 0; i < merged.size(); i++) {
            results.add((Pdf417Result)merged.get(i));
        }
        return results;
    }

    public static class TextFilter implements CandidateFilter {
        @Override
        public List<Candidate> filterCandidates(List<Candidate> candidates) {
            List<Candidate> kept = new ArrayList<Candidate>();
            List<String> texts = new ArrayList<String>();
            for (int i = 0; i < candidates.size(); i++) {
                Pdf417Result result = (Pdf417Result)candidates.get(i);
                if (!texts.contains(result.codeText)) {
                    texts.add(result.codeText);
                    kept.add(result);
                }
            }
            return kept;
        }
    }
}
