/*
 * Runs the full barcode search on one image and returns the results in reading order. If no
 * decoders exist for the requested type, it returns an empty list. At HIGH quality on images under
 * 2000 pixels tall, it first tries ScanlineLocator and returns those results as soon as any are
 * found. Otherwise it runs the enabled scan passes in parallel and gathers their results. It then
 * filters them through BarcodeRecognizer, sorts them by centre position and blanks the label of
 * certain symbologies.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.IsbnDecoder;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.decoding.SymbologyDecoder;
import com.aspose.barcode.internal.filtering.BarcodeRecognizer;
import com.aspose.barcode.internal.parallel.ParallelExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcode detection engine. Runs several scan passes over an image and combines their results.
 */
public class ScanEngine {

    /**
     * Orders results top to bottom by centre Y, then left to right by centre X; equal centres
     * compare as 0 and keep their order, since List.sort is stable.
     */
    public static class PositionComparator implements java.util.Comparator {
        public int comparePosition(com.aspose.barcode.internal.decoderesult.ExtendedResult p1, com.aspose.barcode.internal.decoderesult.ExtendedResult p2) {
            com.aspose.barcode.internal.drawing.PointInt point1 = com.aspose.barcode.internal.threshold.GeometryUtil.center(p1.geometry);
            com.aspose.barcode.internal.drawing.PointInt point2 = com.aspose.barcode.internal.threshold.GeometryUtil.center(p2.geometry);
            if (point1.getY() != point2.getY()) {
                return IsbnDecoder.compare(point1.getY(), point2.getY());
            } else if (point1.getX() != point2.getX()) {
                return IsbnDecoder.compare(point1.getX(), point2.getX());
            }
            return 0;
        }

        @Override
        public int compare(Object x, Object y) {
            // This is a raw Comparator: elements are cast to ExtendedResult, so any other type
            // raises ClassCastException.
            return comparePosition((com.aspose.barcode.internal.decoderesult.ExtendedResult) x, (com.aspose.barcode.internal.decoderesult.ExtendedResult) y);
        }
    }

    /**
     * Decode all barcodes from image.
     *
     * @param clone Image to detect barcodes.
     * @param type Barcode decoding type.
     * @param settings Settings for analysis. For example, it can hold expected barcode X dimension.
     * @return List of barcodes found.
     */
    public static List<com.aspose.barcode.internal.decoderesult.ExtendedResult> decodeWithPasses(com.aspose.barcode.internal.bitmap.ByteBitmap clone, com.aspose.barcode.barcoderecognition.BaseDecodeType type, RecognitionParams settings) {
        List<com.aspose.barcode.internal.decoderesult.ExtendedResult> details = new ArrayList<com.aspose.barcode.internal.decoderesult.ExtendedResult>();
        List<SymbologyDecoder> decoderList = SymbologyDecoder.createDecoders(type, settings);
        if (decoderList.size() <= 0) {
            return details;
        }
        // The early return skips the passes, recognition, sorting and label cleanup, so trial
        // results come back exactly as ScanlineLocator produced them.
        if (BarcodeQualityMode.HIGH == settings.barcodeQuality && clone.height < 2000) {
            // The trial uses a copy with allowAlternate set, leaving the caller's settings
            // unchanged.
            RecognitionParams trialParams = new RecognitionParams(settings);
            trialParams.allowAlternate = true;
            trialParams.tableProvider.shouldAbort(true);
            details = ScanlineLocator.detect(clone, type, trialParams);
            if (details.size() > 0) {
                return details;
            }
        }
        settings.tableProvider.shouldAbort(true);
        // The direct and downscale passes are always enabled; the inverted pass needs inverse
        // image mode ENABLED and the rotated pass needs SLOW deconvolution.
        List<DecoderBase> passes = new ArrayList<DecoderBase>();
        passes.add(new DirectScanPass(clone, type, settings));
        passes.add(new DownscaleScanPass(clone, type, settings));
        passes.add(new InvertedScanPass(clone, type, settings));
        passes.add(new RotatedScanPass(clone, type, settings));
        List<DecoderBase> activePasses = DecoderBase.filterEnabled(passes);
        ParallelExecutor.DEFAULT.execute(activePasses.toArray(new DecoderBase[0]));
        // details is still empty here, either the initial list or an empty trial result, so it
        // ends up holding only the pass results.
        details.addAll(DecoderBase.collectResults(activePasses));
        settings.tableProvider.shouldAbort(true);
        details = BarcodeRecognizer.recognize(details, settings);
        settings.tableProvider.shouldAbort(true);
        details = sortResults(details);
        clearExtraText(details);
        settings.tableProvider.shouldAbort(true);
        return details;
    }

    /**
     * @param results type {@link List}
     * @return type {@link List}
     */
    public static List<com.aspose.barcode.internal.decoderesult.ExtendedResult> sortResults(List<com.aspose.barcode.internal.decoderesult.ExtendedResult> results) {
        // Sorts a new list, so the caller's list keeps its order.
        List<com.aspose.barcode.internal.decoderesult.ExtendedResult> sorted = new ArrayList<com.aspose.barcode.internal.decoderesult.ExtendedResult>();
        sorted.addAll(results);
        sorted.sort(new PositionComparator());
        return sorted;
    }

    /**
     * @param results type {@link List}
     */
    public static void clearExtraText(List<com.aspose.barcode.internal.decoderesult.ExtendedResult> results) {
        for (int i = 0; i < results.size(); i++) {
            if (ScanEngine.needsTextCleanup(results.get(i).type)) {
                // Changes the results in place; the blanked entries stay in the list.
                results.get(i).label = "";
            }
        }
    }

    /**
     * @param decodeType type {@link SingleDecodeType}
     * @return type boolean
     */
    public static boolean needsTextCleanup(com.aspose.barcode.barcoderecognition.SingleDecodeType decodeType) {
        // True when containsAny matches the result's type against any of these ten types.
        return decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.DATABAR_EXPANDED, com.aspose.barcode.barcoderecognition.DecodeType.DATABAR_EXPANDED_STACKED, com.aspose.barcode.barcoderecognition.DecodeType.CODABLOCK_F, com.aspose.barcode.barcoderecognition.DecodeType.CODE_16_K,
                com.aspose.barcode.barcoderecognition.DecodeType.SUPPLEMENT, com.aspose.barcode.barcoderecognition.DecodeType.PATCH_CODE, com.aspose.barcode.barcoderecognition.DecodeType.PHARMACODE, com.aspose.barcode.barcoderecognition.DecodeType.CODABAR, com.aspose.barcode.barcoderecognition.DecodeType.CODE_32,
                com.aspose.barcode.barcoderecognition.DecodeType.DATA_LOGIC_2_OF_5);
    }
}
