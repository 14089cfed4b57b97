package com.aspose.barcode.internal.crypto;

import com.aspose.barcode.internal.aes.CryptoTransform;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.core.ArrayBase;

/**
 * Buffers incoming data of arbitrary length into fixed-size blocks and passes each full
 * block to a {@link CryptoTransform}.
 */
public class BlockBuffer {
    public CryptoTransform engine;
    public byte[] buffer;
    public int blockSize = 0;
    public int bufferedCount = 0;


    public BlockBuffer(CryptoTransform engine) {
        // Blocks match the transform's input block size, so every transformBlock call receives
        // exactly one block.
        this(engine, engine.getInputBlockSize());
    }

    public BlockBuffer(CryptoTransform engine, int size) {
        this.engine = engine;
        this.blockSize = size;
        this.buffer = new byte[size];
    }

    public void reset() {
        // Clears the stale bytes as well as the count, so leftover data is not kept between
        // messages.
        ArrayBase.setValue2D(buffer,0, blockSize);
        bufferedCount = 0;
    }

    public void update(byte[] buffer) {
        updateRange(buffer, 0, buffer.length);
    }

    public void updateRange(byte[] buffer, int offset, int length) {
        // Fill the internal buffer as far as possible
        int residual = Math.min(blockSize - bufferedCount, length);
        ArrayCopier.copyBytes(buffer, offset, this.buffer, bufferedCount, residual);
        bufferedCount += residual;
        // returns if internal buffer is not full
        if (bufferedCount != blockSize)
            return;

        // buffer is full, transform it
        engine.transformBlock(this.buffer, 0, blockSize, this.buffer, 0);

        // process as many blocks as possible
        int blockCount = (length - residual) / blockSize;
        for (int i = 0; i < blockCount; i++) {
            engine.transformBlock(buffer, residual + offset, blockSize, this.buffer, 0);
            residual += blockSize;
        }

        // put the residue into the buffer
        bufferedCount = length - residual;
        if (bufferedCount > 0) {
            ArrayCopier.copyBytes(buffer, residual + offset, this.buffer, 0, bufferedCount);
        }
    }

    public byte[] getBuffered() {
        // Passes only the held bytes, which may number zero, to the final transform.
        return engine.transformFinalBlock(buffer, 0, bufferedCount);
    }
}
