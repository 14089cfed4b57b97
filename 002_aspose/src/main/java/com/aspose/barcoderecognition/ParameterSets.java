package com.aspose.barcoderecognition;

/**
 * Access point for the shared symbol decoder settings of the row decoders.
 */
class ParameterSets {
    static Code39Patterns getCode39Set() {
        return Code39Patterns.getInstance();
    }

    // The Code 16K table (read type 2^52), which SupplementDecoder reads rows with.
    static Code16KReader getCode16KReader() {
        return Code16KReader.getInstance();
    }
}
