/*
 * Runs MonospaceFontPreset2's settings first, then sets a 29-digit code text and a 422x144 px
 * image, replacing any size set earlier.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class LongTextPreset extends MonospaceFontPreset2
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.getBarcode().setCodeText( "99712345678901234567890103456" );

		parameters.setImageWidth( new Unit( 422, GraphicsUnit.PIXEL ) );
		parameters.setImageHeight( new Unit( 144, GraphicsUnit.PIXEL ) );
	}
}
