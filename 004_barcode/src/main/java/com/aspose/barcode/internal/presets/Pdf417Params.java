/*
 * Preset for PDF417 and Macro PDF417: it runs BasePreset2, then sets aspect ratio 3, a 172 by 101
 * pixel image, and linking and reader initialization both off.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class Pdf417Params extends BasePreset2 {

    @Override
    public void apply(BaseGenerationParameters params) {
        super.apply(params);
        params.getBarcode().getPdf417().setAspectRatio(3.0f);
        params.setImageHeight(UnitFactory.createUnit(101, GraphicsUnit.PIXEL));
        params.setImageWidth(UnitFactory.createUnit(172, GraphicsUnit.PIXEL));
        // Both flags are cleared explicitly, so neither stays on from earlier settings on the same
        // params object.
        params.getBarcode().getPdf417().setLinked(false);
        params.getBarcode().getPdf417().setReaderInitialization(false);
    }
}
