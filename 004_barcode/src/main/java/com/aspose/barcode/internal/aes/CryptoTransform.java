package com.aspose.barcode.internal.aes;

/**
 * A block transform (.NET's ICryptoTransform): whole blocks through transformBlocks, the last,
 * possibly partial, block through transformFinalBlock.
 */
public interface CryptoTransform {
    boolean canTransformMultipleBlocks();

    /**
     * The size of an input block in bytes.
     */
    int getBlockSize();

    /**
     * The size of an output block in bytes.
     */
    int getOutputSize();

    boolean isReusable();

    void reset();

    /**
     * Transforms inputCount bytes (whole blocks) into outputBuffer; returns the bytes written.
     */
    int transformBlocks(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset);

    byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount);

    /**
     * The input block size under the name crypto.BlockBuffer uses.
     */
    default int getInputBlockSize() {
        return getBlockSize();
    }

    /**
     * transformBlocks under the name crypto.BlockBuffer uses.
     */
    default int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset) {
        return transformBlocks(inputBuffer, inputOffset, inputCount, outputBuffer, outputOffset);
    }
}
