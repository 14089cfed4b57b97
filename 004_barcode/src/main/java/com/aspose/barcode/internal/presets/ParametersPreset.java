package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

/**
 * Applies preset values to barcode generation parameters.
 */
public interface ParametersPreset {
	/**
	 * Implementations may overwrite values already present on the given parameters.
	 */
	void apply(BaseGenerationParameters parameters);
}
