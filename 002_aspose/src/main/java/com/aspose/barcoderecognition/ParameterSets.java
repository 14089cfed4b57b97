package com.aspose.barcoderecognition;

/**
 * Access point for the shared symbol decoder settings of the row decoders.
 */
class ParameterSets {
    static Code39Patterns getCode39Set() {
        return Code39Patterns.getInstance();
    }
}
