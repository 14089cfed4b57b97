/*
 * Applies the shared starting sizes for presets: a 15 mm bar height and a 0.6 mm X dimension,
 * which subclasses keep or replace after calling super.apply first.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public abstract class BasePreset implements ParametersPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        parameters.getBarcode().setBarHeight(new Unit(15.0f,GraphicsUnit.MILLIMETER));
        parameters.getBarcode().setXDimension(new Unit(0.6f,GraphicsUnit.MILLIMETER));
    }
}
