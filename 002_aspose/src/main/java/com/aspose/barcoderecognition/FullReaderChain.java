/*
 * Builds a rule set in order: PreFilter if hasFlag32, grayscale conversion, MedianFilter if
 * hasFlag8, option-selected rules, then ResultFilter2.
 */
package com.aspose.barcoderecognition;

class FullReaderChain extends BarcodeRuleSet {
	FullReaderChain(DecodeOptions options) {
		if (options.hasFlag32()) {
			this.addEngine(new PreFilter());
		}

		this.addEngine(new GrayscaleConverter());
		if (options.hasFlag8()) {
			this.addEngine(new MedianFilter());
		}
		this.selectRules(options);
		this.addEngine(new ResultFilter2());
	}
}
