package com.aspose.barcode.internal.gif2;

/**
 * Base of 001's readers of one GIF block kind (graphic control, plain text, image descriptor):
 * each tells whether the stream holds its block and reads it into a GifBlock.
 */
abstract class ExtensionBlockReader {
}
