/*
 * Runs ItfPreset's settings first, then sets a six-digit code text and a 332x166 px image,
 * replacing any size set earlier.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class ShortTextPreset  extends ItfPreset {
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.getBarcode().setCodeText("123456");

		parameters.setImageHeight( new Unit( 166, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( new Unit( 332, GraphicsUnit.PIXEL ) );
	}
}
