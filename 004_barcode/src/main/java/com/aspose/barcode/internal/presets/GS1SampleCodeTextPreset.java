/*
 * Applies the parent preset, then sets a bracketed GS1-style sample code text that replaces any
 * code text the parent set.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

public class GS1SampleCodeTextPreset extends DotCodePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("(01)95012345678903(3103)000123");
    }
}
