package com.aspose.barcode.internal.postprocess;

public class PostProcessor {

    /**
     * Runs the filters in a fixed order: symbology geometry first, then, unless incorrect barcodes
     * are allowed, supplement checks and best-candidate selection. The grouping limit is checked
     * before each stage.
     */
    public static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> process(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates, com.aspose.barcode.internal.decoding2.DecodeOptions options) {
        java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> fromSymbologyFilter = candidates;
        options.groupingLimit.checkState(true);
        fromSymbologyFilter = com.aspose.barcode.internal.postprocess.SymbologyFilter.filter(fromSymbologyFilter);
        if (!options.allowIncorrectBarcodes) {
            options.groupingLimit.checkState(true);
            fromSymbologyFilter = com.aspose.barcode.internal.postprocess.SupplementFilter.filter(fromSymbologyFilter);
            options.groupingLimit.checkState(true);
            // the size-filtered list is not passed on
            filterByMinSize(fromSymbologyFilter, 0.64f, 0.72f);
            fromSymbologyFilter = com.aspose.barcode.internal.postprocess.CandidateSelector.select(fromSymbologyFilter, options);
        }
        return fromSymbologyFilter;
    }

    /**
     * Keeps candidates whose relative width and height both reach the given minimums; the bounds
     * are inclusive. Returns a new list and leaves the input untouched.
     */
    protected static java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> filterByMinSize(java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> candidates, float minHeight, float minWidth) {
        java.util.List<com.aspose.barcode.internal.decoding2.DecodeResult> result = new java.util.ArrayList();
        for (int i = 0; i < candidates.size(); i++) {
            if (minWidth <= candidates.get(i).width && minHeight <= candidates.get(i).height) {
                result.add(candidates.get(i));
            }
        }
        return result;
    }

}
