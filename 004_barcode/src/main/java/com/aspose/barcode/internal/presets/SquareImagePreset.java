/*
 * Runs the parent preset's apply, then fixes the image at 150 by 150 pixels. This replaces any
 * image size the parent set, and nothing else changes.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class SquareImagePreset extends BasePreset2 {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(UnitFactory.createUnit(150.0f,pixel));
        parameters.setImageWidth(UnitFactory.createUnit(150.0f,pixel));
    }
}
