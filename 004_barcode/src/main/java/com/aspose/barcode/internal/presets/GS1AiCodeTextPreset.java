/*
 * Applies the parent preset, then sets a GS1-style code text with three bracketed fields.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

public class GS1AiCodeTextPreset extends HanXinParams {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("(01)03453120000011(17)191125(10)ABCD1234");
    }
}
