package com.aspose.barcode.internal.aes;

/**
 * Base of the hash algorithms (.NET's HashAlgorithm): a subclass feeds data in update, returns
 * the hash from finish and starts over in clear.
 */
public abstract class HashBase {
    /**
     * The hash size in bits.
     */
    public int hashSizeValue;

    /**
     * 1 while data has been fed and not yet finished, 0 otherwise.
     */
    public int hashState;

    /**
     * The disposal hook that subclasses extend; the base holds nothing to release.
     */
    public void setPersistent(boolean value) {
    }

    public abstract void update(byte[] buffer, int start, int length);

    public abstract byte[] finish();

    public abstract void clear();
}
