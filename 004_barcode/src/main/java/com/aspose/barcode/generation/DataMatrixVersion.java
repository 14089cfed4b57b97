package com.aspose.barcode.generation;

/** 
 Specifies the version of the Data Matrix barcode.
*/
public enum DataMatrixVersion
{
   /** 
    The barcode version is Auto.
   */
   AUTO(0),

   /** 
    The barcode version is determined by the columns and rows count.
   */
   ROWS_COLUMNS(1),

   /** 
    9x9.
   */
   ECC000_9x9(2),

   /** 
    11x11.
   */
   ECC000_050_11x11(3),

   /** 
    13x13.
   */
   ECC000_100_13x13(4),

   /** 
    15x15.
   */
   ECC000_100_15x15(5),

   /** 
    17x17.
   */
   ECC000_140_17x17(6),

   /** 
    19x19.
   */
   ECC000_140_19x19(7),

   /** 
    21x21.
   */
   ECC000_140_21x21(8),

   /** 
    23x23.
   */
   ECC000_140_23x23(9),

   /** 
    25x25.
   */
   ECC000_140_25x25(10),

   /** 
    27x27.
   */
   ECC000_140_27x27(11),

   /** 
    29x29.
   */
   ECC000_140_29x29(12),

   /** 
    31x31.
   */
   ECC000_140_31x31(13),

   /** 
    33x33.
   */
   ECC000_140_33x33(14),

   /** 
    35x35.
   */
   ECC000_140_35x35(15),

   /** 
    37x37.
   */
   ECC000_140_37x37(16),

   /** 
    39x39.
   */
   ECC000_140_39x39(17),

   /** 
    41x41.
   */
   ECC000_140_41x41(18),

   /** 
    43x43.
   */
   ECC000_140_43x43(19),

   /** 
    45x45.
   */
   ECC000_140_45x45(20),

   /** 
    47x47.
   */
   ECC000_140_47x47(21),

   /** 
    49x49.
   */
   ECC000_140_49x49(22),

   /** 
    10x10.
   */
   ECC200_10x10(23),

   /** 
    12x12.
   */
   ECC200_12x12(24),

   /** 
    14x14.
   */
   ECC200_14x14(25),

   /** 
    16x16.
   */
   ECC200_16x16(26),

   /** 
    18x18.
   */
   ECC200_18x18(27),

   /** 
    20x20.
   */
   ECC200_20x20(28),

   /** 
    22x22.
   */
   ECC200_22x22(29),

   /** 
    24x24.
   */
   ECC200_24x24(30),

   /** 
    26x26.
   */
   ECC200_26x26(31),

   /** 
    32x32.
   */
   ECC200_32x32(32),

   /** 
    36x36.
   */
   ECC200_36x36(33),

   /** 
    40x40.
   */
   ECC200_40x40(34),

   /** 
    44x44.
   */
   ECC200_44x44(35),

   /** 
    48x48.
   */
   ECC200_48x48(36),

   /** 
    52x52.
   */
   ECC200_52x52(37),

   /** 
    64x64.
   */
   ECC200_64x64(38),

   /** 
    72x72.
   */
   ECC200_72x72(39),

   /** 
    80x80.
   */
   ECC200_80x80(40),

   /** 
    88x88.
   */
   ECC200_88x88(41),

   /** 
    96x96.
   */
   ECC200_96x96(42),

   /** 
    104x104.
   */
   ECC200_104x104(43),

   /** 
    120x120.
   */
   ECC200_120x120(44),

   /** 
    132x132.
   */
   ECC200_132x132(45),

   /** 
    144x144.
   */
   ECC200_144x144(46),

   /** 
    8x18.
   */
   ECC200_8x18(47),

   /** 
    8x32.
   */
   ECC200_8x32(48),

   /** 
    12x26.
   */
   ECC200_12x26(49),

   /** 
    12x36.
   */
   ECC200_12x36(50),

   /** 
    16x36.
   */
   ECC200_16x36(51),

   /** 
    16x48.
   */
   ECC200_16x48(52),

   /** 
    8x48.
   */
   DMRE_8x48(53),

   /** 
    8x64.
   */
   DMRE_8x64(54),

   /** 
    8x80.
   */
   DMRE_8x80(55),

   /** 
    8x96.
   */
   DMRE_8x96(56),

   /** 
    8x120.
   */
   DMRE_8x120(57),

   /** 
    8x144.
   */
   DMRE_8x144(58),

   /** 
    12x64.
   */
   DMRE_12x64(59),

   /** 
    12x88.
   */
   DMRE_12x88(60),

   /** 
    16x64.
   */
   DMRE_16x64(61),

   /** 
    20x36.
   */
   DMRE_20x36(62),

   /** 
    20x44.
   */
   DMRE_20x44(63),

   /** 
    20x64.
   */
   DMRE_20x64(64),

   /** 
    22x48.
   */
   DMRE_22x48(65),

   /** 
    24x48.
   */
   DMRE_24x48(66),

   /** 
    24x64.
   */
   DMRE_24x64(67),

   /** 
    26x40.
   */
   DMRE_26x40(68),

   /** 
    26x48.
   */
   DMRE_26x48(69),

   /** 
    26x64.
   */
   DMRE_26x64(70);

   /** 
    @param value - The underlying integer value of the enum value.
   */
   DataMatrixVersion(int value)
   {
      // Values run from 0 to 70 in declaration order, one step apart. A new constant needs its own
      // unique value.
      this.value = value;
   }

   /** 
    @return All possible versions of the barcode.
   */
   public static DataMatrixVersion[] allVersions()
   {
      // This returns a new array on each call, so a caller can modify it without affecting others.
      // It lists all constants in declaration order. A constant added to the enum must also be
      // added here, or it will be missing from this list. ECC000 square sizes hold values 2-22,
      // ECC200 square sizes 23-46, ECC200 rectangles 47-52 and DMRE rectangles 53-70.
      return new DataMatrixVersion[]
              {
                      AUTO,
                      ROWS_COLUMNS,
                      ECC000_9x9,
                      ECC000_050_11x11,
                      ECC000_100_13x13,
                      ECC000_100_15x15,
                      ECC000_140_17x17,
                      ECC000_140_19x19,
                      ECC000_140_21x21,
                      ECC000_140_23x23,
                      ECC000_140_25x25,
                      ECC000_140_27x27,
                      ECC000_140_29x29,
                      ECC000_140_31x31,
                      ECC000_140_33x33,
                      ECC000_140_35x35,
                      ECC000_140_37x37,
                      ECC000_140_39x39,
                      ECC000_140_41x41,
                      ECC000_140_43x43,
                      ECC000_140_45x45,
                      ECC000_140_47x47,
                      ECC000_140_49x49,
                      ECC200_10x10,
                      ECC200_12x12,
                      ECC200_14x14,
                      ECC200_16x16,
                      ECC200_18x18,
                      ECC200_20x20,
                      ECC200_22x22,
                      ECC200_24x24,
                      ECC200_26x26,
                      ECC200_32x32,
                      ECC200_36x36,
                      ECC200_40x40,
                      ECC200_44x44,
                      ECC200_48x48,
                      ECC200_52x52,
                      ECC200_64x64,
                      ECC200_72x72,
                      ECC200_80x80,
                      ECC200_88x88,
                      ECC200_96x96,
                      ECC200_104x104,
                      ECC200_120x120,
                      ECC200_132x132,
                      ECC200_144x144,
                      ECC200_8x18,
                      ECC200_8x32,
                      ECC200_12x26,
                      ECC200_12x36,
                      ECC200_16x36,
                      ECC200_16x48,
                      DMRE_8x48,
                      DMRE_8x64,
                      DMRE_8x80,
                      DMRE_8x96,
                      DMRE_8x120,
                      DMRE_8x144,
                      DMRE_12x64,
                      DMRE_12x88,
                      DMRE_16x64,
                      DMRE_20x36,
                      DMRE_20x44,
                      DMRE_20x64,
                      DMRE_22x48,
                      DMRE_24x48,
                      DMRE_24x64,
                      DMRE_26x40,
                      DMRE_26x48,
                      DMRE_26x64,
              };
   }

   /** 
    The underlying integer value of the enum value.
   */
   public final int value;

   /** 
    The underlying integer value of the enum value.
   */
   public int getValue()
   {
      // This is the value fixed in the constructor, not ordinal(), although the two currently
      // match.
      return value;
   }
}
