/*
 * Applies the parent preset and adds a bracketed GS1-style sample code text, which
 * DataMatrixPreset inherits.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

public abstract class GS1BasePreset extends BasePreset2 {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("(01)12345678901234");
    }
}
