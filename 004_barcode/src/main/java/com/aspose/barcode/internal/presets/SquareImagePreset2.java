/*
 * Takes the hidden-text, 15 mm bar and aspect-ratio-1 defaults from BasePreset2. It then adds a
 * 150 by 150 pixel image, so the image is square as well.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class SquareImagePreset2 extends BasePreset2 {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.setImageHeight(UnitFactory.createUnit(150f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(UnitFactory.createUnit(150f, GraphicsUnit.PIXEL));
	}
}
