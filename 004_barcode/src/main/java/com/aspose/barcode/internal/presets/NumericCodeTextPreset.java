/*
 * Applies the parent preset, then sets a seven-digit numeric code text and a 67 by 95 pixel image.
 * These replace the parent's text and image size wherever it sets them.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class NumericCodeTextPreset extends Ean13Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("9638507");
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(UnitFactory.createUnit(95.0f,pixel));
        parameters.setImageWidth(UnitFactory.createUnit(67.0f,pixel));
    }
}
