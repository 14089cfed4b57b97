package com.aspose.barcoderecognition;

/**
 * Grayscale conversion runs first and ResultFilter2 last, with option-driven steps between.
 */
class BasicReaderChain extends BarcodeRuleSet {
	BasicReaderChain(DecodeOptions options) {
		this.addStep(new GrayscaleConverter());
		this.applyOptions(options);
		this.addStep(new ResultFilter2());
	}
}
