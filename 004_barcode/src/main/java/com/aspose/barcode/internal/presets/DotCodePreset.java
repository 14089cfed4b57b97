/*
 * Applies BasePreset2's settings, then sets the DotCode options, a 4 mm X-dimension, a 12 pt
 * default font and a 285x225 px image. Running super.apply first lets every value here replace the
 * parent's.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class DotCodePreset extends BasePreset2 {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		// Structured append id and count, rows and columns are all set to -1, and encode mode to
		// AUTO.
		parameters.getBarcode().getDotCode()
				.setDotCodeStructuredAppendModeBarcodeId(-1);
		parameters.getBarcode().getDotCode()
				.setDotCodeStructuredAppendModeBarcodesCount(-1);
		parameters.getBarcode().getDotCode()
				.setDotCodeEncodeMode(DotCodeEncodeMode.AUTO);
		parameters.getBarcode().getDotCode().setECIEncoding(26);
		parameters.getBarcode().getDotCode().setReaderInitialization(false);
		parameters.getBarcode().getDotCode().setRows(-1);
		parameters.getBarcode().getDotCode().setColumns(-1);
		parameters.getBarcode().setXDimension(
				UnitFactory.createUnit(4f, GraphicsUnit.MILLIMETER));
		// The font size is in points, converted at 96 dpi.
		parameters.getBarcode().getCodeTextParameters()
				.setFont(new FontUnit(Typeface.DEFAULT, 12f,
						GraphicsUnit.POINT, 96, 0));
		// The image is wider than it is tall: 285 px by 225 px.
		parameters.setImageHeight(UnitFactory.createUnit(225f,
				GraphicsUnit.PIXEL));
		parameters.setImageWidth(UnitFactory.createUnit(285f,
				GraphicsUnit.PIXEL));
	}
}
