/*
 * Creates digest objects by class name through TypeFactory, defaulting to Sha1Digest, and sets
 * hashSizeValue to 160 on construction.
 */
package com.aspose.barcode.internal.aes;

public abstract class DigestBase extends HashBase {
    public final static DigestBase createDefault() {
        return create(Sha1Digest.class.getName());
    }

    public final static DigestBase create(String strName) {
        final Object result = TypeFactory.createInstance(strName);
        return ((DigestBase) result);
    }

    public DigestBase() {
        hashSizeValue = 160;
    }
}
