/*
 * Builds a result list from a width pattern and a symbol decoder.
 */
package com.aspose.barcoderecognition;

interface DecoderFactory
{

    public abstract ResultList create(
                               IntList pattern,
                              SymbolDecoder symbols);
}
