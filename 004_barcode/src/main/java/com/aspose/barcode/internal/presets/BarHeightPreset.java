/*
 * Fills in a ten-digit code text, a 5.8 mm bar height with 0.6 mm modules and a 148x45 px image.
 * It implements ParametersPreset directly, so no other preset runs before it.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class BarHeightPreset implements ParametersPreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		parameters.getBarcode().setCodeText("1139546554");

		parameters.getBarcode().setBarHeight(
				UnitFactory.createUnit(5.8f, GraphicsUnit.MILLIMETER));
		parameters.getBarcode().setXDimension(
				UnitFactory.createUnit(0.6f, GraphicsUnit.MILLIMETER));

		// SmallImagePreset keeps all of this and widens the image to 158 px.
		parameters.setImageWidth(UnitFactory.createUnit(148f,
				GraphicsUnit.PIXEL));
		parameters.setImageHeight(UnitFactory.createUnit(45f,
				GraphicsUnit.PIXEL));
	}
}
