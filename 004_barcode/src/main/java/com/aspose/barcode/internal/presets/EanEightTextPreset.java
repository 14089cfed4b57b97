/*
 * Sets a nine-digit sample code text and a 198 by 144 pixel image after the parent preset's
 * settings.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class EanEightTextPreset extends MonospaceFontPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The parent runs first so the text and image size below are the final values.
        super.apply(parameters);
        parameters.getBarcode().setCodeText("012345678");
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(144.0f,pixel));
        parameters.setImageWidth(new Unit(198.0f,pixel));
    }
}
