/*
 * Sets shared defaults for subclasses such as SquareImagePreset2, which call this first and then
 * add their own image size. It hides the code text, uses a 15 mm bar height and a 0.6 mm X
 * dimension, and gives nine symbology setting groups an aspect ratio of 1.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public abstract class BasePreset2 implements ParametersPreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		// With location NONE, no human-readable code text is placed with the bars.
		parameters.getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
		parameters.getBarcode().setBarHeight(UnitFactory.createUnit(15f, GraphicsUnit.MILLIMETER));
		parameters.getBarcode().setXDimension(UnitFactory.createUnit(0.6f, GraphicsUnit.MILLIMETER));

		// Each group has its own aspect ratio setting, so every one is set to 1 separately.
		parameters.getBarcode().getAztec().setAspectRatio(1f);
		parameters.getBarcode().getMaxiCode().setAspectRatio(1f);
		parameters.getBarcode().getQR().setAspectRatio(1f);
		parameters.getBarcode().getPdf417().setAspectRatio(1f);
		parameters.getBarcode().getDotCode().setAspectRatio(1f);
		parameters.getBarcode().getCode16K().setAspectRatio(1f);
		parameters.getBarcode().getDataMatrix().setAspectRatio(1f);
		parameters.getBarcode().getCodablock().setAspectRatio(1f);
		parameters.getBarcode().getDataBar().setAspectRatio(1f);
	}
}
