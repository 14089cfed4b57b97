/*
 * Keeps the SSCC-18 preset's 1.25-inch bar height and monospace font. It replaces that preset's
 * sample text with an (01) GS1 value and narrows the image from 312 to 268 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class Gs1ExtendedPreset extends Sscc18Preset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.getBarcode().setCodeText("(01)1234567890123");
		parameters.setImageHeight(new Unit(143f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(268f, GraphicsUnit.PIXEL));
	}
}
