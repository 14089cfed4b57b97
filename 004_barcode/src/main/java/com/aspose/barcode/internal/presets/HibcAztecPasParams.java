/*
 * Preset that applies BasePreset2, then sets a square 100-pixel image and a fixed sample code
 * text. The factory returns it for the HIBC Aztec, Data Matrix and QR PAS types.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class HibcAztecPasParams extends BasePreset2 {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(UnitFactory.createUnit(100, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(100, GraphicsUnit.PIXEL));
        params.getBarcode().setCodeText("+/EU720060FF0/O523201/Z34H159/M9842431340V");
    }
}
