package com.aspose.barcode.generation;

/**
 * Version n is a square of 17 + 4n modules. VERSION_01 is 21x21, and VERSION_40 is 4·40 + 17 = 177
 * modules a side.
 */
public enum QRVersion {

    /**
     * AUTO carries 0, outside the 1 to 40 range of the fixed versions.
     */
    AUTO(0),
    /**
     * Symbol of 21x21 modules
     */
    VERSION_01(1),
    /**
     * Symbol of 25x25 modules
     */
    VERSION_02(2),
    /**
     * Symbol of 29x29 modules
     */
    VERSION_03(3),
    /**
     * Symbol of 33x33 modules
     */
    VERSION_04(4),
    /**
     * Symbol of 37x37 modules
     */
    VERSION_05(5),
    /**
     * Symbol of 41x41 modules
     */
    VERSION_06(6),
    /**
     * Symbol of 45x45 modules
     */
    VERSION_07(7),
    /**
     * Symbol of 49x49 modules
     */
    VERSION_08(8),
    /**
     * Symbol of 53x53 modules
     */
    VERSION_09(9),
    /**
     * Symbol of 57x57 modules
     */
    VERSION_10(10),
    /**
     * Symbol of 61x61 modules
     */
    VERSION_11(11),
    /**
     * Symbol of 65x65 modules
     */
    VERSION_12(12),
    /**
     * Symbol of 69x69 modules
     */
    VERSION_13(13),
    /**
     * Symbol of 73x73 modules
     */
    VERSION_14(14),
    /**
     * Symbol of 77x77 modules
     */
    VERSION_15(15),
    /**
     * Symbol of 81x81 modules
     */
    VERSION_16(16),
    /**
     * Symbol of 85x85 modules
     */
    VERSION_17(17),
    /**
     * Symbol of 89x89 modules
     */
    VERSION_18(18),
    /**
     * Symbol of 93x93 modules
     */
    VERSION_19(19),
    /**
     * Symbol of 97x97 modules
     */
    VERSION_20(20),
    /**
     * Symbol of 101x101 modules
     */
    VERSION_21(21),
    /**
     * Symbol of 105x105 modules
     */
    VERSION_22(22),
    /**
     * Symbol of 109x109 modules
     */
    VERSION_23(23),
    /**
     * Symbol of 113x113 modules
     */
    VERSION_24(24),
    /**
     * Symbol of 117x117 modules
     */
    VERSION_25(25),
    /**
     * Symbol of 121x121 modules
     */
    VERSION_26(26),
    /**
     * Symbol of 125x125 modules
     */
    VERSION_27(27),
    /**
     * Symbol of 129x129 modules
     */
    VERSION_28(28),
    /**
     * Symbol of 133x133 modules
     */
    VERSION_29(29),
    /**
     * Symbol of 137x137 modules
     */
    VERSION_30(30),
    /**
     * Symbol of 141x141 modules
     */
    VERSION_31(31),
    /**
     * Symbol of 145x145 modules
     */
    VERSION_32(32),
    /**
     * Symbol of 149x149 modules
     */
    VERSION_33(33),
    /**
     * Symbol of 153x153 modules
     */
    VERSION_34(34),
    /**
     * Symbol of 157x157 modules
     */
    VERSION_35(35),
    /**
     * Symbol of 161x161 modules
     */
    VERSION_36(36),
    /**
     * Symbol of 165x165 modules
     */
    VERSION_37(37),
    /**
     * Symbol of 169x169 modules
     */
    VERSION_38(38),
    /**
     * Symbol of 173x173 modules
     */
    VERSION_39(39),
    /**
     * Symbol of 177x177 modules
     */
    VERSION_40(40),


    /**
     * Deprecated micro entries are numbered from 101, so they never collide with 0 to 40.
     */
    @Deprecated VERSION_M1(101),
    @Deprecated VERSION_M2(102),
    @Deprecated VERSION_M3(103),
    @Deprecated VERSION_M4(104);

    private final int value;

    private QRVersion(int value) {
        this.value = value;
    }

    /**
     * Linear scan on the stored number. Gaps such as 41 to 100, and anything above 104, throw
     * IllegalArgumentException.
     */
    public static QRVersion fromValue(int value) {
        for (QRVersion enumValue : QRVersion.values()
        ) {
            if (value == enumValue.value)
                return enumValue;
        }
        throw new java.lang.IllegalArgumentException();
    }

    public int getValue() {
        return value;
    }
}
