/*
 * Defines three int constants for how customer information is interpreted, and registers their
 * names and values with EnumSupport when the class loads, so lookups by value succeed. The Class
 * objects come from array component types and are cached in static fields. The reader starts with
 * 2, Other.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.enums.EnumSupport;

public final class CustomerInformationInterpretingType {

    private CustomerInformationInterpretingType() {
    }

    public static final int CTable = 0;
    public static final int NTable = 1;
    public static final int Other = 2;

    static Class classOfInteger;
    static Class classOfCustomerInformationInterpretingType;

    static {
        Class clsCustomerInformationInterpretingType = classOfCustomerInformationInterpretingType;
        if (clsCustomerInformationInterpretingType == null) {
            clsCustomerInformationInterpretingType = new CustomerInformationInterpretingType[0].getClass().getComponentType();
            classOfCustomerInformationInterpretingType = clsCustomerInformationInterpretingType;
        }
        Class clsInteger = classOfInteger;
        if (clsInteger == null) {
            clsInteger = new Integer[0].getClass().getComponentType();
            classOfInteger = clsInteger;
        }
        // Adds each constant's name with its value as a long, for the same mapping EnumSupport
        // keeps for other enums.
        EnumSupport.register(new EnumSupport.SimpleEnum(clsCustomerInformationInterpretingType, clsInteger) {
            {
                addValue("CTable", 0L);
                addValue("NTable", 1L);
                addValue("Other", 2L);
            }
        });
    }
}
