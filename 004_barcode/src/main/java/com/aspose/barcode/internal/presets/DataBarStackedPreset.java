/*
 * Starts from the GS1 sample-text preset, then sets the DataBar aspect ratio to 33. It also sets
 * an image 148 pixels high and 100 pixels wide, so the image is taller than wide.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class DataBarStackedPreset extends Gs1CodeTextPreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.getBarcode().getDataBar().setAspectRatio(33f);
		parameters.setImageHeight(UnitFactory.createUnit(148f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(UnitFactory.createUnit(100f, GraphicsUnit.PIXEL));
	}
}
