package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 * GS1-128 settings with an EAN-14 application identifier text on a 268x144 px image.
 */
public class Gs1128Preset  extends GS1DataBarBarPreset
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.getBarcode().setCodeText("(01)12345678901231");

		parameters.setImageHeight( new Unit( 144, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( new Unit( 268, GraphicsUnit.PIXEL ) );
	}
}
