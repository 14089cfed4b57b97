/*
 * Runs a full barcode search on one grayscale image and returns its decoded results. With no
 * reader for the requested types it returns an empty list. In HIGH quality on images under 2000
 * pixels tall, it first tries the tilted-symbol decoder and returns any results from it as they
 * are. Otherwise it runs the enabled decoding strategies in parallel, merges their combined
 * results, sorts them top to bottom and then left to right, and blanks the display text of certain
 * symbologies. settings.groupingLimit is checked between every stage.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decoding2.BarcodeReader;
import com.aspose.barcode.internal.decoding2.DecodeOptions;
import com.aspose.barcode.internal.decoding2.DecodeResult;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.postprocessing.ResultMerger;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.utils.Comparisons;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DecodeDispatcher {
    public static List<DecodeResult> decode(com.aspose.barcode.internal.imaging.GrayscaleImage image,
                                            BaseDecodeType decodeType,
                                            DecodeOptions settings) {
        List<DecodeResult> mainResults = new ArrayList<>();
        List<BarcodeReader> initialReaders = BarcodeReader.createReaders(decodeType, settings);
        if (initialReaders.size() <= 0) {
            return mainResults;
        }
        if (BarcodeQualityMode.HIGH == settings.barcodeQuality &&
                image.height < 2000) {
            // Checkpoint on the shared grouping limit, repeated between the stages below.
            settings.groupingLimit.check(true);
            // The flag is set only around the tilted call and is reset before the decoders below
            // are built, since each decoder copies settings in its constructor and would otherwise
            // inherit true.
            settings.allowTiltedSymbols = true;
            mainResults = TiltedSymbolDecoder.decode(image, decodeType, settings);
            settings.allowTiltedSymbols = false;
            // Results returned here skip merging, sorting and the display-text clearing.
            if (0 < mainResults.size()) {
                return mainResults;
            }
        }
        settings.groupingLimit.check(true);
        List<AbstractDecoder> tasks = new ArrayList<>();
        tasks.add(new OriginalImageDecoder(image, decodeType, settings));
        tasks.add(new DownscaleDecoder(image, decodeType, settings));
        tasks.add(new InvertedDecoder(image, decodeType, settings));
        tasks.add(new DeconvolutionDecoder(image, decodeType, settings));
        // Downscale is always kept, while the inverted and deconvolution decoders depend on
        // inverseImageMode and deconvolutionMode.
        List<AbstractDecoder> activeTasks = AbstractDecoder.filterEnabled(tasks);
        Parallel.instance.invokeAll(activeTasks.toArray(new AbstractDecoder[0]));
        // Results are gathered in task order, not completion order, once invokeAll has returned.
        mainResults.addAll(AbstractDecoder.collectResults(activeTasks));
        settings.groupingLimit.check(true);
        List<DecodeResult> finalResults = ResultMerger.merge(mainResults, settings);
        settings.groupingLimit.check(true);
        finalResults = sortResults(finalResults);
        clearText(finalResults);
        settings.groupingLimit.check(true);
        return finalResults;
    }

    /**
     * Sorts a new list, leaving the caller's list in its original order.
     */
    protected static List<DecodeResult> sortResults(List<DecodeResult> results) {
        List<DecodeResult> sorted = new ArrayList<>();
        sorted.addAll(results);
        sorted.sort(new ResultComparator());
        return sorted;
    }

    /**
     * Changes results in place; decoded data is untouched, and only displayText becomes empty for
     * the listed types.
     */
    protected static void clearText(List<DecodeResult> results) {
        for (int i = 0; i < results.size(); i++) {
            if (isSpecialType(results.get(i).decodeType)) {
                results.get(i).displayText = "";
            }
        }
    }

    protected static boolean isSpecialType(SingleDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_EXPANDED,
                DecodeType.DATABAR_EXPANDED_STACKED,
                DecodeType.CODABLOCK_F,
                DecodeType.CODE_16_K,
                DecodeType.SUPPLEMENT,
                DecodeType.PATCH_CODE,
                DecodeType.PHARMACODE,
                DecodeType.CODABAR,
                DecodeType.CODE_32,
                DecodeType.DATA_LOGIC_2_OF_5);
    }

    /**
     * Orders results by the center of their bounds: smaller Y first, ties broken by smaller X, and
     * equal centers compare as 0. Example: centers (200, 40) and (10, 50) sort with (200, 40)
     * first because 40 < 50.
     */
    protected static class ResultComparator implements Comparator {

        public int compareResults(DecodeResult left, DecodeResult right) {
            Point leftCenter = Geometry.center(left.bounds);
            Point rightCenter = Geometry.center(right.bounds);
            if (leftCenter.getY() != rightCenter.getY()) {
                return Comparisons.compare(leftCenter.getY(), rightCenter.getY());
            }
            if (leftCenter.getX() != rightCenter.getX()) {
                return Comparisons.compare(leftCenter.getX(), rightCenter.getX());
            }
            return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Raw Comparator, so both arguments are cast; anything other than a DecodeResult
            // throws ClassCastException.
            return compareResults((DecodeResult) o1, (DecodeResult) o2);
        }
    }
}
