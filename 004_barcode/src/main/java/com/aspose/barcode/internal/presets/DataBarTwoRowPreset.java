/*
 * Sets a two-row DataBar layout with aspect ratio 34 and a 113 by 95 pixel image after the parent
 * preset's settings.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class DataBarTwoRowPreset extends CouponPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The parent runs first, so wherever it sets the same aspect ratio, image size or row
        // count, the values here replace it.
        super.apply(parameters);
        parameters.getBarcode().getDataBar().setAspectRatio(34.0f);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(UnitFactory.createUnit(95.0f,pixel));
        parameters.setImageWidth(UnitFactory.createUnit(113.0f,pixel));
        parameters.getBarcode().getDataBar().setRows(2);
    }
}
