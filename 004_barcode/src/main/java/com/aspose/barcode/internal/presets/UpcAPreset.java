/*
 * Applies the monospace font preset, then sets an 11-digit sample text and a 144 by 234 pixel
 * image. Ean13Preset2 builds on this preset and overrides all three values.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class UpcAPreset extends MonospaceFontPreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		// Sample Identcode text, applied after the parent's monospace font.
		parameters.getBarcode().setCodeText("01234567890");
		parameters.setImageHeight(new Unit(144f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(234f, GraphicsUnit.PIXEL));
	}
}
