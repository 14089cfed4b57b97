package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.security.Messages;

/**
 * Verifies Digital Signature Algorithm (DSA) signatures with a DSA public key.
 */
public class DsaSignatureVerifier extends SignatureDeformatterBase {
    public DsaSignatureVerifier() {
    }

    public DsaSignatureVerifier(AsymmetricKey key) {
        setKey(key);
    }

    /**
     * Checks that the named hash algorithm can be used with the Digital
     * Signature Algorithm (DSA); the name is not stored.
     * 
     * @param strName the name of the hash algorithm
     */
    @Override
    public void setHashAlgorithm(final String strName) {
        // Only checks that the name yields a DigestBase. A ClassCastException becomes
        // SignatureException; other failures during creation propagate.
        if (strName == null) {
            throw new ArgumentNullException("strName");
        }
        try {
            DigestBase.create(strName);
        } 
        catch (final java.lang.ClassCastException ex) {
            throw new SignatureException(Messages.getText ( "DSA requires SHA1" ));
        }
    }

    @Override
    public void setKey(AsymmetricKey key) {
        if (key != null) {
            // A key that is not a DsaPublicKey throws ClassCastException.
            this.key = (DsaPublicKey) key;
        } else {
            throw new ArgumentNullException("key");
        }
    }

    /**
     * Verifies a DSA signature of a hash.
     * 
     * @param hash The hash code of the data to verify.
     * @param signature The signature data to be verified.
     * @return true for a valid signature; otherwise, false.
     */
    @Override
    public boolean verifySignature(final byte[] hash, final byte[] signature) {
        // With no key set, as after the no-argument constructor, this throws instead of returning
        // false.
        if (this.key != null) {
            return this.key.verify(hash, signature);
        }
        throw new SignatureException(Messages.getText ( "missing key" ));
    }

    public DsaPublicKey key;
}
