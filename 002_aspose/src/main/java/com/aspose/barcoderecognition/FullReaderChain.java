package com.aspose.barcoderecognition;

/**
 * The optional prefilter runs before grayscale conversion and the optional median filter after it.
 * ResultFilter2 always comes last.
 */
class FullReaderChain extends BarcodeRuleSet {
	FullReaderChain(DecodeOptions options) {
		if (options.hasFlag32()) {
			this.addStep(new PreFilter());
		}

		this.addStep(new GrayscaleConverter());
		if (options.hasFlag8()) {
			this.addStep(new MedianFilter());
		}
		this.applyOptions(options);
		this.addStep(new ResultFilter2());
	}
}
