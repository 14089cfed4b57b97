/*
 * Preset for DataBar Limited: it applies the inherited Gs1CodeTextPreset settings, then sizes the
 * image to 158 pixels wide by 72 high, replacing any size the base set.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class DataBarLimitedParams extends Gs1CodeTextPreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(UnitFactory.createUnit(72, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(158, GraphicsUnit.PIXEL));
    }
}
