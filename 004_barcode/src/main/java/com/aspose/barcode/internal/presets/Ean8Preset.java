/*
 * Keeps every Ean13Preset setting, then swaps in a seven-digit code text and widens the image from
 * 104 to 113 px at the same 95 px height.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class Ean8Preset extends Ean13Preset
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.getBarcode().setCodeText("0123456");

		parameters.setImageHeight( UnitFactory.createUnit( 95f, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( UnitFactory.createUnit( 113f, GraphicsUnit.PIXEL ) );
	}
}
