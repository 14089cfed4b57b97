package com.aspose.barcoderecognition;

/**
 Defines flags for the EAN-128 decoding algorithm.
 */
class Ean128Flags extends DecodeMode
{
    /**
     Default instance of Ean128Flags.
     */
    private static Ean128Flags instance;
    /**
     * Created on first use; the field is read once into a local so the value checked is the value
     * returned.
     */
    static Ean128Flags getInstance()
    {
        Ean128Flags instance = Ean128Flags.instance;
        if (instance == null)
            instance = Ean128Flags.instance = new Ean128Flags();
        return instance;
    }

    /**
     Gets the numeric value of flags.
     */
    long getValue()
    {
        return 128;
    }
}
