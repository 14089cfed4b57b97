/*
 * Adds only a 230 by 80 pixel image size to BasePreset's 15 mm bar height and 0.6 mm X dimension.
 * No code text is set.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class SmallImagePreset2 extends BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(80.0f,pixel));
        parameters.setImageWidth(new Unit(230.0f,pixel));
    }
}
