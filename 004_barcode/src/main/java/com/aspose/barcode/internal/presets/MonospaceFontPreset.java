/*
 * Applies BasePreset's settings, then sets a 32 mm bar height, a 12 pt monospace font at 96 dpi
 * and a 198x144 px image. Since super.apply runs first, these values replace any the parent set.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class MonospaceFontPreset extends BasePreset
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.getBarcode().setBarHeight( new Unit( 32, GraphicsUnit.MILLIMETER ) );
		parameters.getBarcode().getCodeTextParameters().setFont( new FontUnit( Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, 0 ) );

		parameters.setImageHeight( new Unit( 144, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( new Unit( 198, GraphicsUnit.PIXEL ) );
	}
}
