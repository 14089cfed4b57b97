/*
 * Takes MonospaceFontPreset2's monospace font and 32 mm bar height, then sets a GS1-style code
 * text and a wider image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class GS1DataBarBarPreset extends MonospaceFontPreset2 {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("(01)95012345678903(3103)000123");
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        // The height of 144 matches the parent's, so only the width changes, from 180 to 378.
        parameters.setImageHeight(new Unit(144.0f,pixel));
        parameters.setImageWidth(new Unit(378.0f,pixel));
    }
}
