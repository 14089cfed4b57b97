/*
 * Keeps a single interpreting type for customer information symbols, which is null until set.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;

public class CustomerInformationSettings extends BarcodeSettings2 {

    public CustomerInformationInterpretingType interpretingType;

    public CustomerInformationInterpretingType getInterpretingType() {
        return interpretingType;
    }

    public void setInterpretingType(CustomerInformationInterpretingType value) {
        interpretingType = value;
    }

    /**
     * Another name for setInterpretingType that writes the same field.
     */
    public void setEncodingTable(CustomerInformationInterpretingType value) {
        interpretingType = value;
    }
}
