/*
 * Preset that applies BasePreset, then sets a tall image 200 pixels wide by 600 high and a fixed
 * sample code text. The factory returns it for both the HIBC Code 39 and Code 128 PAS types.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class Hibc39PasParams extends BasePreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(UnitFactory.createUnit(600, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(200, GraphicsUnit.PIXEL));
        params.getBarcode().setCodeText("+/EO5232013");
    }
}
