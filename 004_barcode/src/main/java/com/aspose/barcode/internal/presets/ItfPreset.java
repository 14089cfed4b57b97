/*
 * Implements the interface directly with no parent preset, so every value it uses is set here.
 * These are a 13-digit sample text, 32 mm bars, a 1.02 mm X dimension, a 12-point monospace font
 * and a 620 by 166 pixel image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class ItfPreset implements ParametersPreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		parameters.getBarcode().setCodeText("9876543210921");
		parameters.getBarcode().setBarHeight(new Unit(32f, GraphicsUnit.MILLIMETER));
		parameters.getBarcode().setXDimension(new Unit(1.02f, GraphicsUnit.MILLIMETER));
		// The border is 4.8 mm, which is wider than the 1.02 mm X dimension set above.
		parameters.getBarcode().getITF().setItfBorderThickness(new Unit(4.8f, GraphicsUnit.MILLIMETER));
		parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12f, GraphicsUnit.POINT, 96f, 0));
		parameters.setImageHeight(new Unit(166f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(620f, GraphicsUnit.PIXEL));
	}
}
