package com.aspose.barcoderecognition;

/**
 * Characters the QR mode decoders append by value.
 */
class CharacterTables {
    /** The decimal digits, DIGITS[3] is '3'. */
    static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
}
