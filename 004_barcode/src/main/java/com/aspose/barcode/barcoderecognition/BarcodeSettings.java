package com.aspose.barcode.barcoderecognition;

/**
 * Settings for barcode reader. They are not tied to a specific type but apply
 * to all barcode types.
 */
public class BarcodeSettings {
    /**
     * Defaults: symbology-default checksum handling, FNC1 characters kept, encoding detection on,
     * and fresh Australia Post settings.
     */
    public ChecksumValidation checksumValidation = ChecksumValidation.DEFAULT;
    public boolean stripFNC = false;
    public boolean detectEncoding = true;
    public AustraliaPostSettings australiaPost = new AustraliaPostSettings();

    /**
     * Checksum validation
     * 
     * @return The <see cref="com.aspose.barcode.barcoderecognition.ChecksumValidation" />.
     */
    public ChecksumValidation getChecksumValidation() {
        return checksumValidation;
    }

    /**
     * Checksum validation
     * 
     * @param value The <see cref="com.aspose.barcode.barcoderecognition.ChecksumValidation" />.
     */
    public void setChecksumValidation(ChecksumValidation value) {
        checksumValidation = value;
    }

    /**
     * Controls whether the output string is stripped from the FNC1 characters.
     * 
     * @return The <see cref="boolean" />.
     */
    public boolean getStripFNC() {
        return stripFNC;
    }

    /**
     * Controls whether the output string is stripped from the FNC1 characters.
     * 
     * @param value The <see cref="boolean" />.
     */
    public void setStripFNC(boolean value) {
        stripFNC = value;
    }

    /**
     * If this property is set to true then the encoding of the barcode under analysis will be detected automatically.
     * 
     * @return The <see cref="boolean" />.
     */
    public boolean getDetectEncoding() {
        return detectEncoding;
    }

    /**
     * If this property is set to true then the encoding of the barcode under analysis will be detected automatically.
     * 
     * @param value The <see cref="boolean" />.
     */
    public void setDetectEncoding(boolean value) {
        detectEncoding = value;
    }

    /**
     * Custom information interpreting for Australia Post symbology
     * 
     * @return The <see cref="com.aspose.barcode.barcoderecognition.AustraliaPostSettings" />.
     */
    public AustraliaPostSettings getAustraliaPost() {
        return australiaPost;
    }

    /**
     * Initializes a new instance of the BarcodeSettings class.
     */
    public BarcodeSettings() {
    }

    /**
     * Copy constructor. The scalar fields are copied, and australiaPost is given a new object so
     * that the two settings instances do not share mutable state.
     */
    public BarcodeSettings(BarcodeSettings settings) {
        checksumValidation = settings.checksumValidation;
        stripFNC = settings.stripFNC;
        detectEncoding = settings.detectEncoding;
        australiaPost = new AustraliaPostSettings(settings.getAustraliaPost());
    }
}
