/*
 * Fills the inherited deformatter, digest, formatter and key class-name settings with fixed
 * strings each time an instance is constructed.
 */
package com.aspose.barcode.internal.aes;

public class DsaAlgorithmMap extends AlgorithmMappingBase {
    public DsaAlgorithmMap() {
        setDeformatterClass("System.Security.Cryptography.DSASignatureDeformatter");
        setDigestClass("System.Security.Cryptography.SHA1CryptoServiceProvider");
        setFormatterClass("System.Security.Cryptography.DSASignatureFormatter");
        setKeyClass("System.Security.Cryptography.DSACryptoServiceProvider");
    }
}
