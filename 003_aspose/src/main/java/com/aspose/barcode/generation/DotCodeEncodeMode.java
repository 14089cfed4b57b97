package com.aspose.barcode.generation;

/**
 * <summary>
 * Determines data encodation method for Dot Code symbols.
 * </summary>
 */
public enum DotCodeEncodeMode {
    /**
     Automatic;
     */
    AUTO(0),
    /**
     Characters;
     */
    @Deprecated
    BYTES(1),
    /**
     Characters with special symbols;
     */
    @Deprecated
    EXTENDED_CODETEXT(2),
    /**
     Binary data;
     */
    BINARY(3),
    /**
     Determine Character Set with ECI;
     */
    ECI(4),
    /**
     Characters with special symbols;
     */
    EXTENDED(5),;

    /**
     * Numbers are explicit. The deprecated BYTES (1) and EXTENDED_CODETEXT (2) keep their slots,
     * so BINARY, ECI and EXTENDED stay at 3 to 5.
     */
    DotCodeEncodeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    private final int value;
}
