/*
 * Preset for DataBar Expanded Stacked: it runs the inherited Gs1CodeTextPreset settings, then sets
 * the DataBar aspect ratio to 34 and a 204 by 165 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class DataBarExpandedStackedParams extends Gs1CodeTextPreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        // This runs after super.apply, so it replaces any ratio the base preset set.
        params.getBarcode().getDataBar().setAspectRatio(34);
        params.setImageHeight(UnitFactory.createUnit(165, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(204, GraphicsUnit.PIXEL));
    }
}
