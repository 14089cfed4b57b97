/*
 * Runs the base preset first, then sets an 80 by 326 pixel output image. Because these calls come
 * last, they replace any image size set earlier.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class BannerPreset extends BasePreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.setImageHeight(new Unit(80f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(326f, GraphicsUnit.PIXEL));
	}
}
