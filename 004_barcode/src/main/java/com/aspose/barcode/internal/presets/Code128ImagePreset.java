/*
 * Sets a sample code text and a 640 by 80 pixel image on top of the base bar sizes.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class Code128ImagePreset extends BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // Calling the parent first keeps its 15 mm bar height and 0.6 mm X dimension, since
        // nothing below sets them again.
        super.apply(parameters);
        parameters.getBarcode().setCodeText("I1234567890123456");
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(80.0f,pixel));
        parameters.setImageWidth(new Unit(640.0f,pixel));
    }
}
