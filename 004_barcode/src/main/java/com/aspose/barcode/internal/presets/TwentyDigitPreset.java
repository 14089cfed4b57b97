/*
 * Sets a twenty-digit sample code text and a 258 by 45 pixel image after the parent preset. Where
 * the parent sets the same properties, these values replace its values.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class TwentyDigitPreset extends BarHeightPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("01234567094987654321");
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(45.0f,pixel));
        parameters.setImageWidth(new Unit(258.0f,pixel));
    }
}
