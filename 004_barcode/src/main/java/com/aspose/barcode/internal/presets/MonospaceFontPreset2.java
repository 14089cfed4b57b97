/*
 * Sets a 12 pt monospace code text font and a 180 by 144 pixel image on top of the base sizes.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class MonospaceFontPreset2 extends BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        // Replaces BasePreset's 15 mm bar height with 32 mm and keeps its 0.6 mm X dimension;
        // GS1DataBarBarPreset inherits this height.
        parameters.getBarcode().setBarHeight(new Unit(32.0f,GraphicsUnit.MILLIMETER));
        parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE,12.0f,GraphicsUnit.POINT,96.0f,0));
        GraphicsUnit pixel = GraphicsUnit.PIXEL;
        parameters.setImageHeight(new Unit(144.0f,pixel));
        parameters.setImageWidth(new Unit(180.0f,pixel));
    }
}
