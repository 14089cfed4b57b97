/*
 * Preset for Pharmacode that implements ParametersPreset directly with no base preset. It sets a
 * sample code text, 6 mm bars, a 0.5 mm X dimension and a 116 by 46 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class PharmacodeParams implements ParametersPreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        params.getBarcode().setCodeText("123456");
        params.getBarcode().setBarHeight(new Unit(6, GraphicsUnit.MILLIMETER));
        params.getBarcode().setXDimension(new Unit(0.5f, GraphicsUnit.MILLIMETER));
        params.setImageHeight(new Unit(46, GraphicsUnit.PIXEL));
        params.setImageWidth(new Unit(116, GraphicsUnit.PIXEL));
    }
}
