/*
 * Preset for QR: it applies BasePreset2's settings, then sets a square 150 by 150 pixel image that
 * replaces any size the base set.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class QrParams extends BasePreset2 {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(UnitFactory.createUnit(150, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(150, GraphicsUnit.PIXEL));
    }
}
