/*
 * Computes hashes with the algorithm named by hashAlgorithmName, resolving it through
 * HashBase.forName on every computeHash call; the setter turns null back into "SHA1".
 */
package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.security.HashUtil;

public class HashNameHolder extends HashFunction {
    
    public String getHashAlgorithmName() {
        return this.hashAlgorithmName;
    }

    public void setHashAlgorithmName(String value) {
        if (value == null) {
            value = "SHA1";
        }
        this.hashAlgorithmName = value;
    }

    @Override
    public byte[] computeHash(final byte[] input, int offset) {
        return HashUtil.compute(HashBase.forName(hashAlgorithmName), input, offset);
    }

    public String hashAlgorithmName = "SHA1";
}
