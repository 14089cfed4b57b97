package com.aspose.barcode.generation;

/**
 * Rect Micro Qr Versions
 */
public enum RectMicroQRVersion {

    /**
     * Appropriate version for QR Micro Code will automatically be chosen.
     */
    AUTO(0),
    /**
     * 7x43 Rect Micro
     */
    R7x43(1),
    /**
     * 7x59 Rect Micro
     */
    R7x59(2),
    /**
     * 7x77 Rect Micro
     */
    R7x77(3),
    /**
     * 7x99 Rect Micro
     */
    R7x99(4),
    /**
     * 7x139 Rect Micro
     */
    R7x139(5),
    /**
     * 9x43 Rect Micro
     */
    R9x43(6),
    /**
     * 9x59 Rect Micro
     */
    R9x59(7),
    /**
     * 9x77 Rect Micro
     */
    R9x77(8),
    /**
     * 9x99 Rect Micro
     */
    R9x99(9),
    /**
     * 9x139 Rect Micro
     */
    R9x139(10),
    /**
     * 11x27 Rect Micro
     */
    R11x27(11),
    /**
     * 11x43 Rect Micro
     */
    R11x43(12),
    /**
     * 11x59 Rect Micro
     */
    R11x59(13),
    /**
     * 11x77 Rect Micro
     */
    R11x77(14),
    /**
     * 11x99 Rect Micro
     */
    R11x99(15),
    /**
     * 11x139 Rect Micro
     */
    R11x139(16),
    /**
     * 13x27 Rect Micro
     */
    R13x27(17),
    /**
     * 13x43 Rect Micro
     */
    R13x43(18),
    /**
     * 13x59 Rect Micro
     */
    R13x59(19),
    /**
     * 13x77 Rect Micro
     */
    R13x77(20),
    /**
     * 13x99 Rect Micro
     */
    R13x99(21),
    /**
     * 13x139 Rect Micro
     */
    R13x139(22),
    /**
     * 15x43 Rect Micro
     */
    R15x43(23),
    /**
     * 15x59 Rect Micro
     */
    R15x59(24),
    /**
     * 15x77 Rect Micro
     */
    R15x77(25),
    /**
     * 15x99 Rect Micro
     */
    R15x99(26),
    /**
     * 15x139 Rect Micro
     */
    R15x139(27),
    /**
     * 17x43 Rect Micro
     */
    R17x43(28),
    /**
     * 17x59 Rect Micro
     */
    R17x59(29),
    /**
     * 17x77 Rect Micro
     */
    R17x77(30),
    /**
     * 17x99 Rect Micro
     */
    R17x99(31),
    /**
     * 17x139 Rect Micro
     */
    R17x139(32);

    /**
     * Values run from 0 to 32 without gaps in declaration order, so each value equals the ordinal.
     */
    public final int value;

    private RectMicroQRVersion(int value) {
        this.value = value;
    }

    /**
     * This is a linear scan over values(). An unknown number such as 33 or -1 throws
     * IllegalArgumentException, with only the number as the message.
     */
    public static RectMicroQRVersion fromValue(int value) {
        for (RectMicroQRVersion version : values())
            if (version.getValue() == value)
                return version;
        throw new IllegalArgumentException(" " + value);
    }

    /**
     * Returns a new array on each call, so callers may change it. New constants must be added here
     * by hand, in declaration order.
     */
    public static RectMicroQRVersion[] allVersions() {
        return new RectMicroQRVersion[]{AUTO, R7x43, R7x59, R7x77, R7x99, R7x139, R9x43,
            R9x59, R9x77, R9x99, R9x139, R11x27, R11x43, R11x59, R11x77, R11x99, R11x139, R13x27,
            R13x43, R13x59, R13x77, R13x99, R13x139, R15x43, R15x59, R15x77, R15x99, R15x139, R17x43,
            R17x59, R17x77, R17x99, R17x139};
    }

    public int getValue() {
        return value;
    }
}
