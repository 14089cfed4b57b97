/*
 * Adds a Codablock aspect ratio of 10 and a fixed 202 by 69 pixel image to the base bar sizes.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class CodablockAspectPreset extends BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The base sizes are set first, so the settings below are added on top of the 15 mm bar
        // height and 0.6 mm X dimension.
        super.apply(parameters);
        parameters.getBarcode().getCodablock().setAspectRatio(10.0f);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(69.0f,pixel));
        parameters.setImageWidth(new Unit(202.0f,pixel));
    }
}
