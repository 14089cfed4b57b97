/*
 * Applies the second monospace font preset, then sets a 21-character sample text that contains
 * dots. It also sets a 144 by 268 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class DottedCodePreset extends MonospaceFontPreset2 {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.getBarcode().setCodeText("12.34.567890.12345678");
		parameters.setImageHeight(new Unit(144f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(268f, GraphicsUnit.PIXEL));
	}
}
