package com.aspose.barcoderecognition;

class DecodeStepImpl extends BaseReader {
    private static BarcodeResultList decodeResult(ImageSource source) {
        return buildResult(source);
    }

    /**
     * Adds at most one result per call. The mask equals 1L << 36, so other bits of getBarcodeTypes() do
     * not matter.
     */
    @Override
    void process(ImageSource source) {
        // runs only when this decode type's flag bit is set
        if ((source.getBarcodeTypes() & 68719476736L) == 68719476736L) {
            BarcodeResultList results = decodeResult(source);
            source.getResults().add(results);
        }
    }
    private static BarcodeResultList buildResult(ImageSource source) {
        return new MicroPdf417Reader().decode(source);
    }
}
