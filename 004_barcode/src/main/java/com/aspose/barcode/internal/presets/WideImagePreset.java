/*
 * Applies BasePreset's settings, then fixes the image at 254x80 px, 10 px wider than
 * WideImageAltPreset.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class WideImagePreset extends BasePreset
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.setImageHeight( new Unit( 80, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( new Unit( 254, GraphicsUnit.PIXEL ) );
	}
}
