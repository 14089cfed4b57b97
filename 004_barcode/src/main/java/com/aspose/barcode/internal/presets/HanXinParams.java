/*
 * Preset for Han Xin. It runs BasePreset2 first, then sets a 4 mm X dimension, draws the code text
 * in the default Android typeface at 12 points, and fixes a square image of 150 by 150 pixels.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class HanXinParams extends BasePreset2 {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.getBarcode().setXDimension(UnitFactory.createUnit(4.0f, GraphicsUnit.MILLIMETER));
        params.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.DEFAULT, 12, GraphicsUnit.POINT, 96, 0));
        params.setImageHeight(UnitFactory.createUnit(150, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(150, GraphicsUnit.PIXEL));
    }
}
