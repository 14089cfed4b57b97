package com.aspose.barcoderecognition;

/**
 * Plain enum choosing how the customer information field is decoded. Only one value applies at a
 * time.
 */
@SuppressWarnings("deprecation")
final public class CustomerInformationInterpretingType
{
    //  Interpret Customer Information according to the "C" table.
    public static final int CTable = 0;

    //  Interpret Customer Information according to the "N" table.
    public static final int NTable = 1;

    // Treat Customer Information as one string.
    public static final int Other = 2;

    private CustomerInformationInterpretingType()
    {
    }

    /**
     * The strings must match the field names, because lookup of these constants goes by name.
     */
    static
    {
        com.aspose.barcode.internal.ms.System.Enum.register(new com.aspose.barcode.internal.ms.System.Enum.SimpleEnum(CustomerInformationInterpretingType.class, Integer.class)
        {
            {
                addConstant("CTable", CTable);
                addConstant("NTable", NTable);
                addConstant("Other", Other);
            }
        });
    }
}
