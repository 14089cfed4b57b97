/*
 * Sets an eight-digit sample code text and a 256 by 80 pixel image on top of the base 15 mm bar
 * height and 0.6 mm X dimension.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class EightDigitPreset extends BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("01234567");
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(80.0f,pixel));
        parameters.setImageWidth(new Unit(256.0f,pixel));
    }
}
