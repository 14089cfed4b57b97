package com.aspose.barcode.internal.aes;

/**
 * Names the classes that make up a signature algorithm (.NET's SignatureDescription): key,
 * digest, formatter and deformatter, as class names.
 */
public class AlgorithmMappingBase {
    public String keyClass;
    public String digestClass;
    public String formatterClass;
    public String deformatterClass;

    public void setKeyClass(String value) {
        this.keyClass = value;
    }

    public void setDigestClass(String value) {
        this.digestClass = value;
    }

    public void setFormatterClass(String value) {
        this.formatterClass = value;
    }

    public void setDeformatterClass(String value) {
        this.deformatterClass = value;
    }
}
