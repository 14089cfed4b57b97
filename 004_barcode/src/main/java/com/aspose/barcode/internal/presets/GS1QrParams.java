/*
 * Preset that applies GS1BasePreset's settings, then sets a small image 42 pixels wide by 46 high,
 * so the output is not square.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class GS1QrParams extends GS1BasePreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(UnitFactory.createUnit(46, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(42, GraphicsUnit.PIXEL));
    }
}
