/*
 * Assembles a rule set in a fixed order: grayscale conversion, then option-selected rules, then
 * ResultFilter2.
 */
package com.aspose.barcoderecognition;

class BasicReaderChain extends BarcodeRuleSet {
	BasicReaderChain(DecodeOptions options) {
		this.addEngine(new GrayscaleConverter());
		this.selectRules(options);
		this.addEngine(new ResultFilter2());
	}
}
