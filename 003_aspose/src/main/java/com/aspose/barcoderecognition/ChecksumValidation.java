package com.aspose.barcoderecognition;

/**
 * Plain (non-flag) enum: exactly one of the three values is meant to be used at a time.
 */
@SuppressWarnings("deprecation")
final public class ChecksumValidation
{
    //  Used default validation logic according recognized Barcode type.
    public static final int Default = 0;

    //  Checksum validation is performed.
    public static final int On = 1;

    //  Without checksum validation. 
    public static final int Off = 2;

    private ChecksumValidation()
    {
    }

    /**
     * Registration by name, so the strings must stay identical to the field names for name-based
     * lookup.
     */
    static
    {
        com.aspose.barcode.internal.ms.System.Enum.register(new com.aspose.barcode.internal.ms.System.Enum.SimpleEnum(ChecksumValidation.class, Integer.class)
        {
            {
                addConstant("Default", Default);
                addConstant("On", On);
                addConstant("Off", Off);
            }
        });
    }
}
