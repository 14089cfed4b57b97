package com.aspose.barcoderecognition;

class DecoderPipeline
    extends BarcodeRuleSet
{

    /**
     * Rules are added in this order: GrayscaleConverter first, then options, then ResultFilter2
     * last.
     */
    DecoderPipeline(DecodeOptions aoptions)
    {
        addRule(new GrayscaleConverter());
        setOptions(aoptions);
        addRule(new ResultFilter2());
    }
}
