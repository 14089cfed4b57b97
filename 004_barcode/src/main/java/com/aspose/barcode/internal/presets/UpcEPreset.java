package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

public class UpcEPreset extends BarHeightPreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		// Sample six-digit text, set after the parent's bar height so both apply.
		parameters.getBarcode().setCodeText("012345");
		parameters.setImageHeight(new Unit(45f, GraphicsUnit.PIXEL));
		parameters.setImageWidth(new Unit(118f, GraphicsUnit.PIXEL));
	}
}
