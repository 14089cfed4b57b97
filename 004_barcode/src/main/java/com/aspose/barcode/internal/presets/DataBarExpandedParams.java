/*
 * Preset for DataBar Expanded: it applies the inherited Gs1CodeTextPreset settings first, then
 * fixes the output image at 320 pixels wide by 150 high.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class DataBarExpandedParams extends Gs1CodeTextPreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(UnitFactory.createUnit(150, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(320, GraphicsUnit.PIXEL));
    }
}
