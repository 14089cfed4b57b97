/*
 * Sets up a rule set that runs grayscale conversion first, then the rules chosen from the options,
 * then a result filter last.
 */
package com.aspose.barcoderecognition;

class DecoderPipeline
    extends BarcodeRuleSet
{

    DecoderPipeline(DecodeOptions aoptions)
    {
        addEngine(new GrayscaleConverter());
        selectRules(aoptions);
        addEngine(new ResultFilter2());
    }
}
