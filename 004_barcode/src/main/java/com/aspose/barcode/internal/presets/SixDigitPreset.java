/*
 * Sets a six-digit sample code text and a 320 by 80 pixel image. The 15 mm bar height and 0.6 mm X
 * dimension come from BasePreset.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class SixDigitPreset extends BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("012345");
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(80.0f,pixel));
        parameters.setImageWidth(new Unit(320.0f,pixel));
    }
}
