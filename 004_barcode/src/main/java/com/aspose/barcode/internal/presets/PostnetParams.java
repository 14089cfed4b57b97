/*
 * Preset shared by Postnet and Planet: it applies BarHeightPreset, then fixes the image at 226
 * pixels wide by 45 high.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class PostnetParams extends BarHeightPreset {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.setImageHeight(new Unit(45, GraphicsUnit.PIXEL));
        params.setImageWidth(new Unit(226, GraphicsUnit.PIXEL));
    }
}
