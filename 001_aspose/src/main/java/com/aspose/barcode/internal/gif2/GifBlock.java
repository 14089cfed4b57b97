package com.aspose.barcode.internal.gif2;

/**
 * A block of a GIF stream, as 001's block readers return it; every Block is one.
 */
public interface GifBlock {
}
