/*
 * Preset that applies Pdf417Preset, then replaces its code text with a fixed GS1-style sample.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

public class GS1MicroPdf417Params extends Pdf417Preset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.getBarcode().setCodeText("(01)12345678901231");
    }
}
