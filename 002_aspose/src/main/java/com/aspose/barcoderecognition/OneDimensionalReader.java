/*
 * Abstract SymbolDecoder subtype that adds no members of its own.
 */
package com.aspose.barcoderecognition;

abstract class OneDimensionalReader extends SymbolDecoder
{
}
