package com.aspose.barcode.generation;

/**
 * Specifies accompanying Component type used to generate some 2D barcodes
 */
public enum TwoDComponentType {
    /**
     * Accompanying Component type will be automatically chosen.
     */
    AUTO(0),
    /**
     * For 2D barcode this will be CC</>-</>A Component accompanying Component type.
     */
    CC_A(1),
    /**
     * For 2D barcode this will be CC</>-</>B Component accompanying Component type.
     */
    CC_B(2),
    /**
     * For 2D barcode this will be CC</>-</>C Component accompanying Component type.
     */
    CC_C(3);

    /**
     * Values 0 to 3 follow declaration order.
     */
    public final int value;
    private TwoDComponentType(int value) {
        this.value = value;
    }

    /**
     * Returns a new array on each call, in value order.
     */
    public static TwoDComponentType[] allComponentTypes() {
        return new TwoDComponentType[]{
                AUTO,
                CC_A,
                CC_B,
                CC_C,
        };
    }

    public int getValue() {
        return value;
    }
}
