/*
 * Decodes linear barcodes one image row at a time: decodeRow takes a grayscale region for the
 * requested row from the reader, builds recognition parameters sized to the image width, and runs
 * the multi-pass scan engine for the configured decode type. scaleResults then gives each result
 * an angle from its geometry and scales its quality by 100. scan hands whole-image scanning to a
 * ScanTask built around this reader. getBoundaries reports the gray filter only, the same filter
 * decodeRow requests.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.scanline2.ScanEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Linear code 1D reader used to find and decode 1D barcodes from images.
 */
public class Decode1DReader extends BarcodeScanner {

    @Override
    public List<DecodeResult> decodeRow(int rowY) {

        // Cancellation is checked before and after the region decode, so a cancelled request stops
        // before the heavier pass scan begins.
        getContext().checkCancellation(true);

        ByteBitmap bytes = getReader().decodeRegion(rowY, FilterType.Gray, false);
        int length = getReader().getSize().getWidth();

        getContext().checkCancellation(true);

        // The image width is passed as the row length the parameters are built for.
        RecognitionParams hints = new RecognitionParams(getOptions(), length, getContext());
        List<ExtendedResult> results = ScanEngine.decodeWithPasses(bytes, getOptions().decodeType, hints);

        return Decode1DReader.scaleResults(results);
    }

    @Override
    public List<FilterType> getBoundaries() {
        List<FilterType> boundaries = new ArrayList<>();
        boundaries.add(FilterType.Gray);
        return boundaries;
    }

    public static List<DecodeResult> scaleResults(List<ExtendedResult> results) {
        List<DecodeResult> scaledResults = new ArrayList<>();
        // The result objects are changed in place; the new list holds the same instances in the
        // same order, and an empty input gives an empty list.
        for (int i = 0; i < results.size(); i++) {
            DecodeResult result = results.get(i);
            result.angle = ResultGeometry.computeAngle(result.geometry);
            // Quality is multiplied by 100, so a quality of 0.85 becomes 85.
            result.quality = 100 * result.quality;
            scaledResults.add(result);
        }
        return scaledResults;
    }

    @Override
    public boolean supports(BaseDecodeType baseDecodeType) {
        return DecodeType.is1D(baseDecodeType);
    }

    @Override
    public List<DecodeResult> scan() {
        getContext().checkCancellation(true);
        List<DecodeResult> results = new ScanTask(this).scan();
        getContext().checkCancellation(true);
        return results;
    }
}
