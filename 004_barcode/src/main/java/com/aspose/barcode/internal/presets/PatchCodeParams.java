/*
 * Preset for patch codes that implements ParametersPreset directly, so no base preset runs. Every
 * value comes from this method: 2-inch bars, a 0.08-inch X dimension, a 2.5 wide-to-narrow ratio,
 * sample text, a 12-point default font and an 88 by 202 pixel image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class PatchCodeParams implements ParametersPreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        params.getBarcode().setBarHeight(UnitFactory.createUnit(2, GraphicsUnit.INCH));
        params.getBarcode().setXDimension(UnitFactory.createUnit(0.08f, GraphicsUnit.INCH));
        params.getBarcode().setWideNarrowRatio(2.5f);
        params.getBarcode().setCodeText("Patch I");
        params.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.DEFAULT, 12, GraphicsUnit.POINT, 96, 0));
        params.setImageHeight(UnitFactory.createUnit(202, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(88, GraphicsUnit.PIXEL));
    }
}
