/*
 * Adds Code16K layout settings to the base bar sizes: aspect ratio 8, quiet-zone coefficients of
 * 10 on the left and 1 on the right, and a 162 by 61 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class Code16KPreset extends BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().getCode16K().setAspectRatio(8.0f);
        parameters.getBarcode().getCode16K().setQuietZoneLeftCoef(10);
        parameters.getBarcode().getCode16K().setQuietZoneRightCoef(1);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(61.0f,pixel));
        parameters.setImageWidth(new Unit(162.0f,pixel));
    }
}
