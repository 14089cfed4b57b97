package com.aspose.barcode.internal.aes;

/**
 * Computes a SHA-1 hash.
 */
public final class Sha1Digest extends DigestBase {
    public Sha1Digest() {
        this.engine = new Sha1Engine();
    }

    @Override
    public void setPersistent(boolean value) {
        super.setPersistent(value);
    }

    /**
     * Adds data to the hash.
     * 
     * @param buffer the data
     * @param start the offset of the first byte
     * @param length the number of bytes
     */
    @Override
    public void update(byte[] buffer, int start, int length) {
        // hashState is 1 once data is added and 0 after finish. clear resets the engine but leaves
        // hashState as it is.
        hashState = 1;
        this.engine.update(buffer, start, length);
    }

    @Override
    public byte[] finish() {
        hashState = 0;
        return this.engine.digest();
    }

    @Override
    public void clear() {
        this.engine.reset();
    }

    public Sha1Engine engine;
}
