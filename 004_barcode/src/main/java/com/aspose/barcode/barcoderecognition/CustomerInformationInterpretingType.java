package com.aspose.barcode.barcoderecognition;

/**
 * The possible interpreting options of customer information for Australia Post
 * symbology.
 */
public enum CustomerInformationInterpretingType {

    /**
     * Customer information interpreting as in Table C (numbers and letters). Default
     * option.
     */
    C_TABLE(0),

    /**
     * Customer information interpreting as in Table N (numbers only.)
     */
    N_TABLE(1),

    /**
     * Attempt to use Table C.
     * If Table C interpreting scheme is not applied, attempt to use Table N.
     */
    OTHER(2);

    public final int value;

    /**
     * The numeric values 0, 1 and 2 follow declaration order, and getAll returns them in that
     * order.
     */
    CustomerInformationInterpretingType(int value) {
        this.value = value;
    }

    public static CustomerInformationInterpretingType[] getAll() {
        return new CustomerInformationInterpretingType[] {
            C_TABLE,
            N_TABLE,
            OTHER };
    }

    /**
     * Gets the value.
     *
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }
}
