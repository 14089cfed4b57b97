package com.aspose.barcode.internal.codec;

/**
 * Base of the codecs' image option sets (such as the TIFF options).
 */
public abstract class ImageOptionsBase {
}
