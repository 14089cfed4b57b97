/*
 * Runs the EAN-13 preset first, then replaces its sample text with a 12-digit value starting with
 * 978. It also sets a 95 by 104 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class BooklandPreset extends Ean13Preset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.getBarcode().setCodeText("978012345678");
		parameters.setImageHeight(new Unit(95f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(104f, GraphicsUnit.PIXEL));
	}
}
