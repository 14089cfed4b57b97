/*
 * Runs the base preset, then sets an 80 by 312 pixel image. This is the same height as the banner
 * preset but 14 pixels narrower.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class PlainBannerPreset extends BasePreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.setImageHeight(new Unit(80f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(312f, GraphicsUnit.PIXEL));
	}
}
