/*
 * Preset that applies BasePreset's settings, then sets a 218 by 80 pixel image, building each Unit
 * directly instead of through UnitFactory.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class DataLogic2of5Params extends BasePreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(new Unit(80, GraphicsUnit.PIXEL));
        params.setImageWidth(new Unit(218, GraphicsUnit.PIXEL));
    }
}
