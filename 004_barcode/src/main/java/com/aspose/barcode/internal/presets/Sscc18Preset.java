/*
 * Runs the base preset, then sets a 20-digit (00) sample text, a 1.25-inch bar height, a 12-point
 * monospace font and a 143 by 312 pixel image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class Sscc18Preset extends BasePreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.getBarcode().setCodeText("(00)00614141234567890");
		// Gs1ExtendedPreset inherits this bar height and the font below. It replaces only the text
		// and the image width.
		parameters.getBarcode().setBarHeight(new Unit(1.25f, GraphicsUnit.INCH));
		parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12f, GraphicsUnit.POINT, 96f, 0));
		parameters.setImageHeight(new Unit(143f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(312f, GraphicsUnit.PIXEL));
	}
}
