/*
 * Adds PDF417 settings after the parent preset: aspect ratio 2, ECI encoding 26, no macro
 * characters, Code128 emulation off and a 76 by 68 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class Pdf417Preset extends Pdf417Params {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The parent runs first, so any of these PDF417 values it sets are replaced below.
        super.apply(parameters);
        parameters.getBarcode().getPdf417().setAspectRatio(2.0f);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(UnitFactory.createUnit(68.0f,pixel));
        parameters.setImageWidth(UnitFactory.createUnit(76.0f,pixel));
        parameters.getBarcode().getPdf417().setPdf417ECIEncoding(26);
        parameters.getBarcode().getPdf417().setMacroCharacters(MacroCharacter.NONE);
        parameters.getBarcode().getPdf417().setCode128Emulation(false);
    }
}
