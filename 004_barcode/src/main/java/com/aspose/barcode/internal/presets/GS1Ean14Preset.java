/*
 * Keeps CodablockAspectPreset's Codablock aspect ratio of 10 and the base bar sizes. It sets a
 * bracketed GS1-style code text and enlarges the image from 202 by 69 to 224 by 91 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class GS1Ean14Preset extends CodablockAspectPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("(01)12345678901234");
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(91.0f,pixel));
        parameters.setImageWidth(new Unit(224.0f,pixel));
    }
}
