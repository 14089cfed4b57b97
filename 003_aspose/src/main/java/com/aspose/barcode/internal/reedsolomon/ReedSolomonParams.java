package com.aspose.barcode.internal.reedsolomon;

/**
 * The Galois fields of the Han Xin error correction: forBlocks is the field of the data blocks
 * (GaloisField.getMaxiCodeField, as 004's Han Xin encoder and reader use), forSymbols the 4-bit
 * field of the function information.
 */
public class ReedSolomonParams {
    public static GaloisField forBlocks() {
        return GaloisField.getMaxiCodeField();
    }

    public static GaloisField forSymbols() {
        return GaloisField.getField4BitInternal();
    }
}
