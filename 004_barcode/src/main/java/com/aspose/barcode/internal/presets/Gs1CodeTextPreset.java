/*
 * Abstract base that runs the base preset, then gives each subclass a GS1 sample text with
 * application identifier 01.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

public abstract class Gs1CodeTextPreset extends BasePreset {
	@Override
	public void apply(BaseGenerationParameters parameters) {
		super.apply(parameters);

		parameters.getBarcode().setCodeText("(01)1234567890123");
	}
}
