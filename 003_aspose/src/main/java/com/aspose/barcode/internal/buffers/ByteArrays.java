package com.aspose.barcode.internal.buffers;

/**
 * utils.ByteArrays under the package name the datagram socket uses.
 */
public class ByteArrays extends com.aspose.barcode.internal.utils.ByteArrays {
}
