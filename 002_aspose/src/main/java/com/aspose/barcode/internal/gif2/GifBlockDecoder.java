package com.aspose.barcode.internal.gif2;

/**
 * Represents a block reader for a gif block.
 */
abstract class GifBlockDecoder implements BlockParser {
}
