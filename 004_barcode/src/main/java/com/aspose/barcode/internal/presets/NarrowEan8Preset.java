package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

/**
 * Seven-digit text with the EAN-13 settings, squeezed into a 67 px width, much narrower than
 * Ean8Preset's 113 px.
 */
public class NarrowEan8Preset extends Ean13Preset
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.getBarcode().setCodeText("0123456");

		parameters.setImageHeight( UnitFactory.createUnit( 93f, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( UnitFactory.createUnit( 67f, GraphicsUnit.PIXEL ) );
	}
}
