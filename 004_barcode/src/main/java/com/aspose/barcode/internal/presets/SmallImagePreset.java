/*
 * Keeps every BarHeightPreset setting and only widens the image from 148 to 158 px; the 45 px
 * height stays the same.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class SmallImagePreset extends BarHeightPreset
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.setImageHeight( new Unit( 45, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( new Unit( 158, GraphicsUnit.PIXEL ) );
	}
}
