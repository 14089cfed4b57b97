package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.threshold.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcode scanner that detects symbols in the grayscale image and, when enabled, in its inverted copy.
 */
public class GrayDecoder extends BarcodeScanner {


    /**
     * Detects symbols in the grayscale bitmap read for the given row.
     *
     * @param rowpointer row passed to the reader
     * @return List of {@link DecodeResult} - the merged decoding results
     */
    @Override
    public List<DecodeResult> decodeRow(int rowpointer) {
        // Abort checks bracket every costly step so a cancelled recognition stops between bitmap
        // reads, detection passes and merging.
        getContext().shouldAbort(true);
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        getContext().shouldAbort(true);
        ByteBitmap bitmap = getReader().decodeRegion(rowpointer, FilterType.Gray, false);
        getContext().shouldAbort(true);
        results.addAll(MicrDecoder.decodeMicr(bitmap, getContext()));

        // The inverted pass finds light-on-dark symbols; its results join the normal pass before
        // merging, so the same symbol can appear twice until mergeResults runs.
        if (QualityRules.isInverseImageEnabled(getOptions().quality)) {
            getContext().shouldAbort(true);
            // The bitmap is fetched again instead of reusing the first one, so the inversion below
            // works on a fresh copy from the reader.
            bitmap = getReader().decodeRegion(rowpointer, FilterType.Gray, false);

            getContext().shouldAbort(true);
            bitmap = BitmapUtils.invert(bitmap);
            getContext().shouldAbort(true);

            results.addAll(MicrDecoder.decodeMicr(bitmap, getContext()));
        }

        getContext().shouldAbort(true);
        // Merging runs once over both passes so duplicates from the normal and inverted images are
        // combined.
        List<DecodeResult> mergeResult = mergeResults(results);
        getContext().shouldAbort(true);
        return mergeResult;
    }



    /**
     * Checks if  <code>{@link BaseDecodeType } decodeType</code> can be decoded via this scanner
     *
     * @param decodeType barcode type
     * @return true if this scanner supports the type
     */
    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return DecodeTypeSupport.isMicr(decodeType);
    }

    /**
     * Scans rows from the top to the bottom of the whole image.
     *
     * @return List of found barcodes bars.
     */
    @Override
    public List<DecodeResult> scan() {
        getContext().shouldAbort(true);
        // Row iteration is delegated to ScanTask, which calls back into decodeRow for each row.
        ScanTask scanTask = new ScanTask(this);
        List<DecodeResult> decodeResults = scanTask.scan();
        getContext().shouldAbort(true);
        return decodeResults;
    }

    /**
     * Returns the filter types this scanner works with.
     *
     * @return list containing only the grayscale filter
     */
    @Override
    public List<FilterType> getBoundaries() {
        // A new list is built on each call, so callers may modify it.
        List<FilterType> boundariesList = new ArrayList<FilterType>();
        boundariesList.add(FilterType.Gray);
        return boundariesList;
    }
}
