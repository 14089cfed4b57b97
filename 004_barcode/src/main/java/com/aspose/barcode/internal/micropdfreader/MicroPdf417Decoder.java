/*
 * Finds and decodes MicroPDF417 symbols in a grayscale bitmap and returns one DecodeResult per
 * candidate. decode extracts codewords and groups them into candidates under ISO 24728. When
 * options.composite is set, it groups them again under ISO 24723 for composite symbols. Each
 * candidate list is scanned, processed against the bitmap and turned into results. Undecodable
 * candidates become placeholder results only when options.allowIncorrect is set, and
 * removeEnclosed then drops placeholders that share a region with a decoded result.
 */
package com.aspose.barcode.internal.micropdfreader;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding3.DecodePipeline;
import com.aspose.barcode.internal.decoding3.DecodePass;
import com.aspose.barcode.internal.decoding3.MicroPdfDecoder;
import com.aspose.barcode.internal.decoding3.MicroPdfDecoding;
import com.aspose.barcode.internal.decoding3.MicroPdfSimpleDecoder;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.composite.BinaryCodec;
import com.aspose.barcode.internal.composite.Gs1ExpandedDecoder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.InfoResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.layout2.Candidate;
import com.aspose.barcode.internal.layout2.CandidateBuilder;
import com.aspose.barcode.internal.layout2.DetectionCandidate;
import com.aspose.barcode.internal.layout2.MicroPdfClusterer;
import com.aspose.barcode.internal.layout2.MicroPdfScanner;
import com.aspose.barcode.internal.layout2.Standard;
import com.aspose.barcode.internal.grouping.BasicDecoder;
import com.aspose.barcode.internal.grouping.ClusterProcessor;
import com.aspose.barcode.internal.grouping.DecodeHelper;
import com.aspose.barcode.internal.grouping.FullDecoder;
import com.aspose.barcode.internal.grouping.Recognizer;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.micropdf417.EncodingResult;
import com.aspose.barcode.internal.micropdf417.SegmentInfo;
import com.aspose.barcode.internal.micropdf417.TextDecoder;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.regions.GroupIndex;
import com.aspose.barcode.internal.codetables.DecodeOptions2;
import com.aspose.barcode.internal.tuples.Pair;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class MicroPdf417Decoder {

    public static List<DecodeResult> decode(ByteBitmap bitmap, DecodeOptions2 options) {
        List<DecodeResult> results = new ArrayList<>();
        // This default pair is replaced as a pair when options.deconvolution is set, so the pass
        // and the recognizer always change together.
        DecodePass pdfDecoder = new MicroPdfSimpleDecoder();
        Recognizer decoder = new BasicDecoder();

        if (options.deconvolution) {
            pdfDecoder = new MicroPdfDecoder();
            decoder = new FullDecoder();
        }

        List codewordsAll = DecodePipeline.decodeAll(bitmap, pdfDecoder, true, options.context);
        // This second step takes the bitmap and the first codeword list and produces the list that
        // every later step uses.
        List codewords = MicroPdfDecoding.decode(bitmap, codewordsAll, pdfDecoder, options.context);

        List microPdfCandidates = Candidate.fromCodewords(codewords);
        List clustersIso = MicroPdfClusterer.buildClustersByStandard(
                microPdfCandidates, Standard.ISO_24728_Main, options.context);
        List<DetectionCandidate> isoCandidates = CandidateBuilder.findCandidates(clustersIso, options.context);
        MicroPdfScanner.scanAll(isoCandidates, options.context);
        ClusterProcessor.processAll(isoCandidates, bitmap, decoder, options.context);
        // ISO 24728 candidates go through buildGs1Results, which runs TextDecoder and reads macro
        // segment fields.
        results.addAll(buildGs1Results(isoCandidates, options));

        if (options.composite) {
            // Builds a fresh candidate list from the same codewords, so composite clustering
            // starts from new Candidate objects instead of those already passed to the ISO pass.
            List clustersComp = MicroPdfClusterer.buildClustersByStandard(
                    Candidate.fromCodewords(codewords), Standard.ISO_24723_Composite, options.context);
            List<DetectionCandidate> compCandidates = CandidateBuilder.findCandidates(clustersComp, options.context);
            MicroPdfScanner.scanAll(compCandidates, options.context);
            ClusterProcessor.processAll(compCandidates, bitmap, decoder, options.context);
            // Composite candidates skip TextDecoder, because buildResults reads their codewords
            // directly as a GS1 expanded bit stream.
            results.addAll(buildResults(compCandidates, options));
        }

        return removeEnclosed(results);
    }

    // Drops unrecognized results whose region also holds a recognized result.
    public static List<DecodeResult> removeEnclosed(List<DecodeResult> results) {
        List<DecodeResult> kept = new ArrayList<>();
        // Groups results by geometry; if a result is in its own group, that has no effect, since
        // only entries with valid false can cause a drop.
        GroupIndex<DecodeResult> grouping = new GroupIndex<>(results);
        for (int i = 0; i < results.size(); i++) {
            DecodeResult result = results.get(i);
            // valid true marks placeholders made by addUnrecognized, while decoded results (valid
            // false) are always kept.
            if (result.valid) {
                List<DecodeResult> group = grouping.groupOf(result.geometry);
                boolean overlapsRecognized = false;
                for (int j = 0; j < group.size(); j++) {
                    if (!group.get(j).valid) { overlapsRecognized = true; break; }
                }
                if (overlapsRecognized) continue;
            }
            // Kept results stay in their input order.
            kept.add(result);
        }
        return kept;
    }

    public static List<DecodeResult> buildResults(List<DetectionCandidate> candidates, DecodeOptions2 options) {
        List<DecodeResult> results = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            // The abort check runs once per candidate, so a long batch can stop between
            // candidates.
            options.context.shouldAbort(true);
            DetectionCandidate candidate = candidates.get(i);
            // A null here means the codeword matrix could not be read.
            IntList decoded = DecodeHelper.decodeMatrix(candidate);
            if (decoded == null) {
                addUnrecognized(candidate, options, results);
                continue;
            }
            // Codewords are joined into a bit string and parsed as GS1 expanded data.
            String text = Gs1ExpandedDecoder.decodeGs1(BinaryCodec.joinCodewords(decoded));
            InfoResult directResult = new InfoResult(DecodeType.MICRO_PDF_417, text);
            // Decoded results get quality 100 and valid false. flagC and flagD are always set; in
            // buildGs1Results the same fields carry linked and expanded.
            directResult.quality = 100.0f;
            directResult.valid = false;
            directResult.flagC = true;
            directResult.flagD = true;
            directResult.code = candidate.rapType;
            // Corners copies the candidate's corners, and the angle is computed from that
            // geometry.
            directResult.geometry = new Corners(candidate.corners);
            directResult.angle = ResultGeometry.computeAngle(directResult.geometry);
            results.add(directResult);
        }
        return results;
    }

    public static List<DecodeResult> buildGs1Results(List<DetectionCandidate> candidates, DecodeOptions2 options) {
        List<DecodeResult> results = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            // The same per-candidate abort check as in buildResults.
            options.context.shouldAbort(true);
            DetectionCandidate candidate = candidates.get(i);
            IntList codewords = DecodeHelper.decodeMatrix(candidate);
            if (codewords == null) {
                addUnrecognized(candidate, options, results);
                continue;
            }
            // A null here means the codewords did not decode to text, which also produces a
            // placeholder.
            EncodingResult data = new TextDecoder().decode(codewords);
            if (data == null) {
                addUnrecognized(candidate, options, results);
                continue;
            }

            String text = data.text;
            // Plain GS1 text goes through group-separator parsing, while expanded data is re-read
            // as a bit stream; the two conditions exclude each other, so at most one branch runs.
            if (data.gs1 && !data.expanded) {
                text = stripGroupSeparator(text);
            }
            if (data.expanded) {
                text = Gs1ExpandedDecoder.decodeGs1(BinaryCodec.fromText(data.text));
            }

            InfoResult directResult = new InfoResult(DecodeType.MICRO_PDF_417, text);
            directResult.quality = 100.0f;
            directResult.valid = false;
            directResult.flagB = data.readerInit;
            directResult.flagC = data.linked;
            directResult.flagD = data.expanded;
            directResult.flagE = data.code128Emulation;
            directResult.code = candidate.rapType;

            if (data.gs1) {
                // GS1 data is reported with the GS1 MicroPDF417 type instead of plain MicroPDF417.
                directResult.type = DecodeType.GS_1_MICRO_PDF_417;
            }

            // Macro segment values are copied only when present, each into the result field
            // assigned here; for example, the segment index goes in as text to sequenceText and
            // the checksum goes to sequence.
            if (data.segmentInfo != null) {
                SegmentInfo segment = data.segmentInfo;
                directResult.sequenceText = Int32Helper.toText(segment.getSegmentIndex());
                directResult.sequence = segment.getChecksum();
                directResult.size = segment.getSegmentCount();
                directResult.sizeText = segment.getFileName();
                directResult.count = segment.getFileSize();
                directResult.countText = segment.getSender();
                directResult.text3 = segment.getAddressee();
                // Rebuilds a LocalDateTime from the timestamp's date and time parts; getTimestamp
                // must not return null whenever segmentInfo is set.
                directResult.timestamp = LocalDateTime.of(segment.getTimestamp().toLocalDate(), segment.getTimestamp().toLocalTime());
                directResult.index = segment.getBlockCount();
                directResult.flagA = segment.isLastSegment();
            }

            directResult.geometry = new Corners(candidate.corners);
            directResult.angle = ResultGeometry.computeAngle(directResult.geometry);
            results.add(directResult);
        }
        return results;
    }

    /**
     * 0x1D, the ASCII group separator, is passed as the element delimiter.
     */
    public static String stripGroupSeparator(String text) {
        Pair<String, Boolean> pair = Gs1Parser.parseElements(text, new char[] { '\u001d' });
        // The parsed form replaces the input only when it is non-empty and the parser's flag is
        // true; otherwise the text is returned unchanged.
        if (!StringHelper.isNullOrEmpty(pair.first) && pair.second) {
            return pair.first;
        }
        return text;
    }

    public static void addUnrecognized(DetectionCandidate candidate, DecodeOptions2 options, List<DecodeResult> results) {
        // Without allowIncorrect, an undecodable candidate produces no result at all.
        if (!options.allowIncorrect) return;
        InfoResult directResult = new InfoResult(DecodeType.MICRO_PDF_417, "MicroPdf417 was found but cannot be recognized");
        directResult.quality = 0.0f;
        // Quality 0 with valid true marks this as a placeholder, which removeEnclosed drops when a
        // decoded result shares its region.
        directResult.valid = true;
        directResult.code = candidate.rapType;
        directResult.geometry = new Corners(candidate.corners);
        directResult.angle = ResultGeometry.computeAngle(directResult.geometry);
        results.add(directResult);
    }
}
