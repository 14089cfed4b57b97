/*
 * Maps Code128 emulation modes to integer codes, with a lookup from a code back to its mode.
 */
package com.aspose.barcode.generation;

/**
 * Represents Code128 emulation.
 */
public enum Code128Emulation {
    /**
     * Code128 without emulation
     */
    NONE(0),
    CODE_903(903),
    CODE_904(904),
    CODE_905(905);

    public static Code128Emulation valueOf(int value){
        for (Code128Emulation enumValue : Code128Emulation.values())
            if (enumValue.getValue() == value)
                return enumValue;
        // Any unmatched code, such as 906, falls back to NONE instead of throwing.
        return NONE;
    }

    public int getValue(){
        return this.value;
    }


    public final int value;

    private Code128Emulation(int value) {
        this.value = value;
    }
}
