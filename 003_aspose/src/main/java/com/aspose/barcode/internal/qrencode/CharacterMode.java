/*
 * Enumerates the segment character modes, each paired with an integer code from 0 to 4 that other
 * code uses as a table index, such as in MODE_INDICATORS and CHAR_COUNT_BITS; fromValue maps a
 * code back to its constant and fromName looks one up by constant name.
 */
package com.aspose.barcode.internal.qrencode;

enum CharacterMode {
    /**
    Incorrect mode

    */
    None(0),
    /**
    Numeric values

    */
    Numeric(1),
    /**
    Alpha numeric chars

    */
    AlphaNumeric(2),
    /**
    Binary bytes

    */
    Bytes(3),
    /**
    Kanji chars

    */
    Kanji(4);

    public static CharacterMode[] getAll()
    {
        return values().clone();
    }
    public static CharacterMode fromName(String value){ return Enum.valueOf(CharacterMode.class, value ); }

    CharacterMode(int value)
    {
        this.value = value;
    }

    private int value;
    public int getValue()
    {
        return this.value;
    }

    /**
     * Scans every constant in declaration order. A code with no match, such as 5 or -1, throws
     * IllegalArgumentException instead of returning None.
     */
    public static CharacterMode fromValue(int value)
    {
        CharacterMode[] modes = getAll();
        int count = modes.length;

        for(int i = 0; i < count; ++i) {
            CharacterMode enumSwitchVal = modes[i];
            if (value == enumSwitchVal.getValue()) {
                return enumSwitchVal;
            }
        }

        throw new IllegalArgumentException();
    }
}
