/*
 * Applies BasePreset's settings, then fixes the image at 244x80 px, 10 px narrower than
 * WideImagePreset.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class WideImageAltPreset extends BasePreset
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.setImageHeight( new Unit( 80, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( new Unit( 244, GraphicsUnit.PIXEL ) );
	}
}
