/*
 * Preset for RM4SCC: it applies BarHeightPreset, then sets a ten-digit sample code text and a 182
 * by 45 pixel image, replacing any base values.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class RM4SCCParams extends BarHeightPreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.getBarcode().setCodeText("0123456789");
        params.setImageHeight(new Unit(45, GraphicsUnit.PIXEL));
        params.setImageWidth(new Unit(182, GraphicsUnit.PIXEL));
    }
}
