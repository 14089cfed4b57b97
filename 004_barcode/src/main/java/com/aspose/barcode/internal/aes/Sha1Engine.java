package com.aspose.barcode.internal.aes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SHA-1 engine beside Md5Digest; the JDK's SHA-1 message digest does the hashing.
 */
public final class Sha1Engine extends Digest {
    public MessageDigest engine;

    public Sha1Engine() {
        try {
            this.engine = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    @Override
    public void update(byte[] bytes, int offset, int length) {
        this.dirty = 1;
        this.engine.update(bytes, offset, length);
    }

    /**
     * The 20-byte hash; the engine then starts a new message.
     */
    @Override
    public byte[] digest() {
        return this.engine.digest();
    }

    @Override
    public void reset() {
        this.engine.reset();
    }
}
