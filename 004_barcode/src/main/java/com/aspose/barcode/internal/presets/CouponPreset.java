package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.internal.parameters2.UnitFactory;

/**
 * Adds a supplement on top of the UPC-A settings; the text carries the supplement after the main
 * digits.
 */
public class CouponPreset extends Ean8Preset
{
	@Override
	public void apply( BaseGenerationParameters parameters )
	{
		super.apply( parameters );

		parameters.getBarcode().setCodeText("514141100906(8102)03");
		// The supplement gap is six modules, so at the inherited 0.33 mm it is 1.98 mm. It reads
		// the module width already set by the parent presets.
		parameters.getBarcode().getCoupon().setSupplementSpace(
				UnitFactory.createUnit(parameters.getBarcode().getXDimension()
						.getMillimeters() * 6, GraphicsUnit.MILLIMETER));

		parameters.setImageHeight(UnitFactory.createUnit(95f,
				GraphicsUnit.PIXEL));
		parameters.setImageWidth(UnitFactory.createUnit(113f,
				GraphicsUnit.PIXEL));

	}
}
