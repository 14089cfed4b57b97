package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.Disposable;

/**
 * A message digest engine: update feeds bytes, digest pads and returns the hash, reset starts a
 * new message.
 */
public abstract class Digest implements Disposable {
    /**
     * Set to 1 by update once data has been fed.
     */
    public int dirty;

    public abstract void update(byte[] bytes, int offset, int length);

    public abstract byte[] digest();

    public abstract void reset();

    /**
     * Releases the engine's state; disposing is true when called through dispose().
     */
    public void dispose(boolean disposing) {
    }

    @Override
    public void dispose() {
        dispose(true);
    }
}
