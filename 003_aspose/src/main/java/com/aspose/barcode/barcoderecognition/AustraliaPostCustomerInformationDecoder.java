package com.aspose.barcode.barcoderecognition;

/**
 * Defines a contract for any custom decoders of the customer information for Australia Post barcodes.
 */
public interface AustraliaPostCustomerInformationDecoder {
    /**
     * Decode customer information to string.
     * @param input an input data for decoding.
     * @return decoding result.
     */
    String decode(String input);
}
