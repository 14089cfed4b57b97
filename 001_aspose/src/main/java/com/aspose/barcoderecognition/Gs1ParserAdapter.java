package com.aspose.barcoderecognition;

class Gs1ParserAdapter extends PatternReader
{
    @Override
    protected Pair<String, Boolean> makeResult(String candidateReflection)
    {
        // A false second value means the text was left unformatted or only partly formatted.
        return Gs1Parser.parseGs1(candidateReflection);
    }
}
