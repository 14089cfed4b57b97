/*
 * Runs the GS1 sample-text preset, then sets a 150 by 320 pixel image. That is wider than the 192
 * pixels used by the short GS1 preset.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class WidePreset extends Gs1CodeTextPreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.setImageHeight(UnitFactory.createUnit(150f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(UnitFactory.createUnit(320f, GraphicsUnit.PIXEL));
	}
}
