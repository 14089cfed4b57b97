package com.aspose.barcode.generation;

/**
 * Symbol size choices. AUTO and ROWS_COLUMNS leave the size to be picked. 2 to 22 are square ECC
 * 000 sizes, 23 to 46 square ECC 200 sizes, 47 to 52 rectangular ECC 200 sizes, and 53 to 70
 * rectangular DMRE sizes. The numbers run from 0 to 70 without gaps, in declaration order.
 */
public enum DataMatrixVersion {
    /**
     * <summary>
     * Symbol size is chosen automatically.
     * </summary>
     */
    AUTO(0),
    /**
     * <summary>
     * Symbol size is chosen automatically by rows and columns settings.
     * </summary>
     */
    ROWS_COLUMNS(1),
    /**
     * <summary>ECC 000 symbols 9x9.</summary>
     */
    ECC000_9x9(2),
    /**
     * <summary>ECC 000 - 050 symbols 11x11.</summary>
     */
    ECC000_050_11x11(3),
    /**
     * <summary>ECC 000 - 100 symbols 13x13.</summary>
     */
    ECC000_100_13x13(4),
    /**
     * <summary>ECC 000 - 100 symbols 15x15.</summary>
     */
    ECC000_100_15x15(5),
    /**
     * <summary>ECC 000 - 140 symbols 17x17.</summary>
     */
    ECC000_140_17x17(6),
    /**
     * <summary>ECC 000 - 140 symbols 19x19.</summary>
     */
    ECC000_140_19x19(7),
    /**
     * <summary>ECC 000 - 140 symbols 21x21.</summary>
     */
    ECC000_140_21x21(8),
    /**
     * <summary>ECC 000 - 140 symbols 23x23.</summary>
     */
    ECC000_140_23x23(9),
    /**
     * <summary>ECC 000 - 140 symbols 25x25.</summary>
     */
    ECC000_140_25x25(10),
    /**
     * <summary>ECC 000 - 140 symbols 27x27.</summary>
     */
    ECC000_140_27x27(11),
    /**
     * <summary>ECC 000 - 140 symbols 29x29.</summary>
     */
    ECC000_140_29x29(12),
    /**
     * <summary>ECC 000 - 140 symbols 31x31.</summary>
     */
    ECC000_140_31x31(13),
    /**
     * <summary>ECC 000 - 140 symbols 33x33.</summary>
     */
    ECC000_140_33x33(14),
    /**
     * <summary>ECC 000 - 140 symbols 35x35.</summary>
     */
    ECC000_140_35x35(15),
    /**
     * <summary>ECC 000 - 140 symbols 37x37.</summary>
     */
    ECC000_140_37x37(16),
    /**
     * <summary>ECC 000 - 140 symbols 39x39.</summary>
     */
    ECC000_140_39x39(17),
    /**
     * <summary>ECC 000 - 140 symbols 41x41.</summary>
     */
    ECC000_140_41x41(18),
    /**
     * <summary>ECC 000 - 140 symbols 43x43.</summary>
     */
    ECC000_140_43x43(19),
    /**
     * <summary>ECC 000 - 140 symbols 45x45.</summary>
     */
    ECC000_140_45x45(20),
    /**
     * <summary>ECC 000 - 140 symbols 47x47.</summary>
     */
    ECC000_140_47x47(21),
    /**
     * <summary>ECC 000 - 140 symbols 49x49.</summary>
     */
    ECC000_140_49x49(22),
    /**
     * <summary>ECC 200 symbols 10x10.</summary>
     */
    ECC200_10x10(23),
    /**
     * <summary>ECC 200 symbols 12x12.</summary>
     */
    ECC200_12x12(24),
    /**
     * <summary>ECC 200 symbols 14x14.</summary>
     */
    ECC200_14x14(25),
    /**
     * <summary>ECC 200 symbols 16x16.</summary>
     */
    ECC200_16x16(26),
    /**
     * <summary>ECC 200 symbols 18x18.</summary>
     */
    ECC200_18x18(27),
    /**
     * <summary>ECC 200 symbols 20x20.</summary>
     */
    ECC200_20x20(28),
    /**
     * <summary>ECC 200 symbols 22x22.</summary>
     */
    ECC200_22x22(29),
    /**
     * <summary>ECC 200 symbols 24x24.</summary>
     */
    ECC200_24x24(30),
    /**
     * <summary>ECC 200 symbols 26x26.</summary>
     */
    ECC200_26x26(31),
    /**
     * <summary>ECC 200 symbols 32x32.</summary>
     */
    ECC200_32x32(32),
    /**
     * <summary>ECC 200 symbols 36x36.</summary>
     */
    ECC200_36x36(33),
    /**
     * <summary>ECC 200 symbols 40x40.</summary>
     */
    ECC200_40x40(34),
    /**
     * <summary>ECC 200 symbols 44x44.</summary>
     */
    ECC200_44x44(35),
    /**
     * <summary>ECC 200 symbols 48x48.</summary>
     */
    ECC200_48x48(36),
    /**
     * <summary>ECC 200 symbols 52x52.</summary>
     */
    ECC200_52x52(37),
    /**
     * <summary>ECC 200 symbols 64x64.</summary>
     */
    ECC200_64x64(38),
    /**
     * <summary>ECC 200 symbols 72x72.</summary>
     */
    ECC200_72x72(39),
    /**
     * <summary>ECC 200 symbols 80x80.</summary>
     */
    ECC200_80x80(40),
    /**
     * <summary>ECC 200 symbols 88x88.</summary>
     */
    ECC200_88x88(41),
    /**
     * <summary>ECC 200 symbols 96x96.</summary>
     */
    ECC200_96x96(42),
    /**
     * <summary>ECC 200 symbols 104x104.</summary>
     */
    ECC200_104x104(43),
    /**
     * <summary>ECC 200 symbols 120x120.</summary>
     */
    ECC200_120x120(44),
    /**
     * <summary>ECC 200 symbols 132x132.</summary>
     */
    ECC200_132x132(45),
    /**
     * <summary>ECC 200 symbols 144x144.</summary>
     */
    ECC200_144x144(46),
    /**
     * <summary>ECC 200 symbols 8x18.</summary>
     */
    ECC200_8x18(47),
    /**
     * <summary>ECC 200 symbols 8x32.</summary>
     */
    ECC200_8x32(48),
    /**
     * <summary>ECC 200 symbols 12x26.</summary>
     */
    ECC200_12x26(49),
    /**
     * <summary>ECC 200 symbols 12x36.</summary>
     */
    ECC200_12x36(50),
    /**
     * <summary>ECC 200 symbols 16x36.</summary>
     */
    ECC200_16x36(51),
    /**
     * <summary>ECC 200 symbols 16x48.</summary>
     */
    ECC200_16x48(52),
    /**
     * <summary>DMRE symbols 8x48.</summary>
     */
    DMRE_8x48(53),
    /**
     * <summary>DMRE symbols 8x64.</summary>
     */
    DMRE_8x64(54),
    /**
     * <summary>DMRE symbols 8x80.</summary>
     */
    DMRE_8x80(55),
    /**
     * <summary>DMRE symbols 8x96.</summary>
     */
    DMRE_8x96(56),
    /**
     * <summary>DMRE symbols 8x120.</summary>
     */
    DMRE_8x120(57),
    /**
     * <summary>DMRE symbols 8x144.</summary>
     */
    DMRE_8x144(58),
    /**
     * <summary>DMRE symbols 12x64.</summary>
     */
    DMRE_12x64(59),
    /**
     * <summary>DMRE symbols 12x88.</summary>
     */
    DMRE_12x88(60),
    /**
     * <summary>DMRE symbols 16x64.</summary>
     */
    DMRE_16x64(61),
    /**
     * <summary>DMRE symbols 20x36.</summary>
     */
    DMRE_20x36(62),
    /**
     * <summary>DMRE symbols 20x44.</summary>
     */
    DMRE_20x44(63),
    /**
     * <summary>DMRE symbols 20x64.</summary>
     */
    DMRE_20x64(64),
    /**
     * <summary>DMRE symbols 22x48.</summary>
     */
    DMRE_22x48(65),
    /**
     * <summary>DMRE symbols 24x48.</summary>
     */
    DMRE_24x48(66),
    /**
     * <summary>DMRE symbols 24x64.</summary>
     */
    DMRE_24x64(67),
    /**
     * <summary>DMRE symbols 26x40.</summary>
     */
    DMRE_26x40(68),
    /**
     * <summary>DMRE symbols 26x48.</summary>
     */
    DMRE_26x48(69),
    /**
     * <summary>DMRE symbols 26x64.</summary>
     */
    DMRE_26x64(70);
    /**
     * Each constant carries its number explicitly instead of relying on ordinal(). getValue
     * therefore stays fixed if constants are reordered or inserted, even though the two currently
     * coincide.
     */
    DataMatrixVersion(int value) {
        this.value = value;
    }

    /**
     * Returns the declared number, from 0 for AUTO up to 70 for DMRE_26x64. The families sit in
     * contiguous blocks, so a new ECC 200 size appended after 70 would fall outside the 23 to 52
     * span of the others.
     */
    public int getValue() {
        return value;
    }
    /**
     * Final and set only by the constructor, so a constant's number never changes at runtime.
     */
    private final int value;
}
