/*
 * Sets MaxiCode options after the parent preset: aspect ratio 0.8660258, mode 4, structured-append
 * id 0 with count -1, a 12 pt default-typeface code text font and a 579 by 639 pixel image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class MaxiCodePreset extends BasePreset2 {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        // This runs after the parent, so the 5 mm X dimension is the final value whatever the
        // parent set.
        parameters.getBarcode().setXDimension(UnitFactory.createUnit(5.0f,GraphicsUnit.MILLIMETER));
        parameters.getBarcode().getMaxiCode().setAspectRatio(0.8660258f);
        parameters.getBarcode().getMaxiCode().setMaxiCodeMode(4);
        parameters.getBarcode().getMaxiCode().setMaxiCodeStructuredAppendModeBarcodeId(0);
        parameters.getBarcode().getMaxiCode().setMaxiCodeStructuredAppendModeBarcodesCount(-1);
        parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.DEFAULT,12.0f,GraphicsUnit.POINT,96.0f,0));
        // The text spacing is given in pixels through getSpace(), while the font size above is in
        // points.
        parameters.getBarcode().getCodeTextParameters().getSpace().setPixels(10.0f);
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(UnitFactory.createUnit(639.0f,pixel));
        parameters.setImageWidth(UnitFactory.createUnit(579.0f,pixel));
    }
}
