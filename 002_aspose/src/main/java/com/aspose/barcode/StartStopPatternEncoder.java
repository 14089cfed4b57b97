/*
 * Overrides NarrowWideGenerator's two hooks to return the fixed patterns "1010" and "11010",
 * whatever the input.
 */
package com.aspose.barcode;

class StartStopPatternEncoder extends NarrowWideGenerator {
    StartStopPatternEncoder(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    @Override
    String isChecksumInText() {
        return "1010";
    }

    @Override
    String prepareTexts() {
        return "11010";
    }
}
