/*
 * Sets a twelve-digit code text, 22.85 mm bars, 0.33 mm modules, an 8 pt default font and a 104x95
 * px image. It implements ParametersPreset directly; Ean8Preset and NarrowEan8Preset call it first
 * and then replace text and size.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class Ean13Preset implements ParametersPreset
{
	@Override
	public void apply(BaseGenerationParameters parameters) {
		parameters.getBarcode().setCodeText("590123412345");

		parameters.getBarcode().setBarHeight(
				UnitFactory.createUnit(22.85f, GraphicsUnit.MILLIMETER));
		// With 0.33 mm modules the 22.85 mm bar height is about 69 modules tall.
		parameters.getBarcode().setXDimension(
				UnitFactory.createUnit(0.33f, GraphicsUnit.MILLIMETER));
		// The font is given at 96 dpi; it is the font that Ean8Preset, NarrowEan8Preset and CouponPreset inherit.
		parameters.getBarcode().getCodeTextParameters()
				.setFont(new FontUnit(Typeface.DEFAULT, 8f,
						GraphicsUnit.POINT, 96, 0));

		parameters.setImageHeight(UnitFactory.createUnit(95f,
				GraphicsUnit.PIXEL));
		parameters.setImageWidth(UnitFactory.createUnit(104f,
				GraphicsUnit.PIXEL));
	}
}
