/*
 * Applies the parent preset, then sets a fixed sample code text whose trailing spaces are part of
 * the value.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

public class SampleCodeTextPreset extends RM4SCCParams {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("1100000000000XY11     ");
    }
}
