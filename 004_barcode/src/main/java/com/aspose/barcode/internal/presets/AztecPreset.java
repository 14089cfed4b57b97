/*
 * Applies BasePreset2's settings first, then overrides them with a 150x150 px square image and a
 * fixed set of Aztec options. Because super.apply runs first, every value set here wins over the
 * parent's.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class AztecPreset extends BasePreset2 {
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.setImageHeight( UnitFactory.createUnit( 150f, GraphicsUnit.PIXEL ) );
		parameters.setImageWidth( UnitFactory.createUnit( 150f, GraphicsUnit.PIXEL ) );

		// Structured append id, count and file id, reader initialization and layer count are all
		// reset, so nothing carries over from earlier settings.
		parameters.getBarcode().getAztec().setECIEncoding( 26 );
		parameters.getBarcode().getAztec().setAztecEncodeMode( AztecEncodeMode.AUTO );
		parameters.getBarcode().getAztec().setStructuredAppendBarcodeId( 0 );
		parameters.getBarcode().getAztec().setStructuredAppendBarcodesCount( 0 );
		parameters.getBarcode().getAztec().setStructuredAppendFileId( StringHelper.empty );
		parameters.getBarcode().getAztec().setReaderInitialization( false );
		parameters.getBarcode().getAztec().setLayersCount( 0 );
	}
}
