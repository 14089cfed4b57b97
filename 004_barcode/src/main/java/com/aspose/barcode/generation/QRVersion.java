package com.aspose.barcode.generation;

/** 
 Specified QR Code version.
*/
public enum QRVersion 
{
	/** 
	 Auto select version.
	*/
	AUTO(0),

	/** 
	 Specified version.
	*/
	VERSION_01(1),

	/** 
	 Specified version.
	*/
	VERSION_02(2),

	/** 
	 Specified version.
	*/
	VERSION_03(3),

	/** 
	 Specified version.
	*/
	VERSION_04(4),

	/** 
	 Specified version.
	*/
	VERSION_05(5),

	/** 
	 Specified version.
	*/
	VERSION_06(6),

	/** 
	 Specified version.
	*/
	VERSION_07(7),

	/** 
	 Specified version.
	*/
	VERSION_08(8),

	/** 
	 Specified version.
	*/
	VERSION_09(9),

	/** 
	 Specified version.
	*/
	VERSION_10(10),

	/** 
	 Specified version.
	*/
	VERSION_11(11),

	/** 
	 Specified version.
	*/
	VERSION_12(12),

	/** 
	 Specified version.
	*/
	VERSION_13(13),

	/** 
	 Specified version.
	*/
	VERSION_14(14),

	/** 
	 Specified version.
	*/
	VERSION_15(15),

	/** 
	 Specified version.
	*/
	VERSION_16(16),

	/** 
	 Specified version.
	*/
	VERSION_17(17),

	/** 
	 Specified version.
	*/
	VERSION_18(18),

	/** 
	 Specified version.
	*/
	VERSION_19(19),

	/** 
	 Specified version.
	*/
	VERSION_20(20),

	/** 
	 Specified version.
	*/
	VERSION_21(21),

	/** 
	 Specified version.
	*/
	VERSION_22(22),

	/** 
	 Specified version.
	*/
	VERSION_23(23),

	/** 
	 Specified version.
	*/
	VERSION_24(24),

	/** 
	 Specified version.
	*/
	VERSION_25(25),

	/** 
	 Specified version.
	*/
	VERSION_26(26),

	/** 
	 Specified version.
	*/
	VERSION_27(27),

	/** 
	 Specified version.
	*/
	VERSION_28(28),

	/** 
	 Specified version.
	*/
	VERSION_29(29),

	/** 
	 Specified version.
	*/
	VERSION_30(30),

	/** 
	 Specified version.
	*/
	VERSION_31(31),

	/** 
	 Specified version.
	*/
	VERSION_32(32),

	/** 
	 Specified version.
	*/
	VERSION_33(33),

	/** 
	 Specified version.
	*/
	VERSION_34(34),

	/** 
	 Specified version.
	*/
	VERSION_35(35),

	/** 
	 Specified version.
	*/
	VERSION_36(36),

	/** 
	 Specified version.
	*/
	VERSION_37(37),

	/** 
	 Specified version.
	*/
	VERSION_38(38),

	/** 
	 Specified version.
	*/
	VERSION_39(39),

	/** 
	 Specified version.
	*/
	VERSION_40(40),

	/**
	 * Deprecated Micro QR versions use codes 101 to 104 so they can never collide with regular
	 * versions 1 to 40. M1 here is 101, while MicroQRVersion.M1 is 1.
	 */
	@Deprecated VERSION_M1(101),

	@Deprecated VERSION_M2(102),

	@Deprecated VERSION_M3(103),

	@Deprecated VERSION_M4(104);


	public final int value;

	QRVersion(int value) {
		this.value = value;
	}

	/**
	 * Accepts 0, 1 to 40, or 101 to 104. Any other code, including 41, throws
	 * IllegalArgumentException.
	 */
	public static QRVersion fromValue(int value) {
		for(QRVersion item : QRVersion.values()) 
		{
			if (value == item.value)
			{
				return item;
			}
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Lists the constants in declaration order, so the deprecated Micro QR entries come last.
	 */
	public static QRVersion[] allValues() {
		return new QRVersion[] { 
			AUTO,
			VERSION_01,
			VERSION_02,
			VERSION_03,
			VERSION_04,
			VERSION_05,
			VERSION_06,
			VERSION_07,
			VERSION_08,
			VERSION_09,
			VERSION_10,
			VERSION_11,
			VERSION_12,
			VERSION_13,
			VERSION_14,
			VERSION_15,
			VERSION_16,
			VERSION_17,
			VERSION_18,
			VERSION_19,
			VERSION_20,
			VERSION_21,
			VERSION_22,
			VERSION_23,
			VERSION_24,
			VERSION_25,
			VERSION_26,
			VERSION_27,
			VERSION_28,
			VERSION_29,
			VERSION_30,
			VERSION_31,
			VERSION_32,
			VERSION_33,
			VERSION_34,
			VERSION_35,
			VERSION_36,
			VERSION_37,
			VERSION_38,
			VERSION_39,
			VERSION_40,
			VERSION_M1,
			VERSION_M2,
			VERSION_M3,
			VERSION_M4 };
	}

	public int getValue() {
		return value;
	}
}
