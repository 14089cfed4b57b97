/*
 * Exposes an encoder's convolution, resumable encoding and fixed trellis parameters; the Medium,
 * Narrow, Simple and Wide encoders implement it.
 */
package com.aspose.barcode.internal.j2;

import java.util.List;

public interface TrellisSpec {
    List<Byte> convolve(List<Byte> input);
    List<Byte> encodeFrom(List<Byte> input);
    void initialize(List<Byte> bits, List<Byte> out);
    List<List<Byte>> buildBranches();
    int getMaxLength();
    int getBlockSize();
    int getStepCount();
    int getRowCount();
}
