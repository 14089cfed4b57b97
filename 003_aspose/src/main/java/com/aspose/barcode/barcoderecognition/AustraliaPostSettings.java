package com.aspose.barcode.barcoderecognition;

/**
 * Settings for Australia Post Barcode only.
 */
public class AustraliaPostSettings {
    /**
     * Defaults: interpretation OTHER, ending filling patterns ignored, and no custom decoder.
     */
    private CustomerInformationInterpretingType interpretingType = CustomerInformationInterpretingType.OTHER;
    private boolean ignoreEndingFillingPatterns = true;
    private AustraliaPostCustomerInformationDecoder customerInformationDecoder = null;

    /**
     * Create new instance of the AustraliaPostSettings class.
     */
    AustraliaPostSettings() {
    }

    /**
     * Copy constructor; the decoder reference is shared, not duplicated, so both copies use the
     * same decoder instance.
     */
    AustraliaPostSettings(AustraliaPostSettings settings) {
        this.interpretingType = settings.interpretingType;
        this.ignoreEndingFillingPatterns = settings.ignoreEndingFillingPatterns;
        this.customerInformationDecoder = settings.customerInformationDecoder;
    }

    /**
     * Rule for interpreting the customer information section.
     * @return Interpreting type.
     */
    public CustomerInformationInterpretingType getCustomerInformationInterpretingType() {
        return interpretingType;
    }

    /**
     * Rule for interpreting the customer information section.
     * @param value Interpreting type.
     */
    public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value) {
        this.interpretingType = value;
    }

    /**
     * true, if fixed filling patterns are removed from the end of the table;
     * false otherwise.  Default is true.
     * @return true, if fixed filling patterns are removed from the end of the table;
     *         false otherwise.
     */
    public boolean getIgnoreEndingFillingPatternsForCTable() {
        return ignoreEndingFillingPatterns;
    }

    /**
     * true, if fixed filling patterns are removed from the end of the table;
     * false otherwise.  Default is true.
     * @param value true, if fixed filling patterns are removed from the end of the table;
     *              false otherwise.
     */
    public void setIgnoreEndingFillingPatternsForCTable(boolean value) {
        this.ignoreEndingFillingPatterns = value;
    }

    /**
     * Customer information decoder.
     * @return Decoder
     */
    public AustraliaPostCustomerInformationDecoder getCustomerInformationDecoder() {
        return customerInformationDecoder;
    }

    /**
     * Customer information decoder.
     * @param value Decoder
     */
    public void setCustomerInformationDecoder(AustraliaPostCustomerInformationDecoder value) {
        this.customerInformationDecoder = value;
    }
}
