package com.aspose.barcode.internal.jpeg;

/**
 * The quantization tables of the four-component (YCCK) encoding: the same example tables of the
 * standard as the three-component encoding (StandardTables), luminance for Y and K, chrominance
 * for Cb and Cr.
 */
final class SamplingMode {
    static final byte[] cmykLuma = StandardTables.lumaQuant;
    static final byte[] cmykChroma = StandardTables.chromaQuant;

    private SamplingMode() {
    }
}
