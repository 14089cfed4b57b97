/*
 * Lets candidate decoding use GS1 parsing by delegating each text to Gs1Parser.
 */
package com.aspose.barcoderecognition;

class Gs1ParserAdapter extends CandidateDecoder
{
    @Override
    protected Pair<String, Boolean> toResultPair(String candidateReflection)
    {
        return Gs1Parser.parseGs1(candidateReflection);
    }
}
