package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class Ean13Preset2 extends UpcAPreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		// Replaces the Identcode sample text and widens the image from 234 to 270 pixels.
		parameters.getBarcode().setCodeText("0123456789012");
		parameters.setImageHeight(new Unit(144f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(270f, GraphicsUnit.PIXEL));
	}
}
