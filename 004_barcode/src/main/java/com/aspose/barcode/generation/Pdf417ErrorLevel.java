package com.aspose.barcode.generation;

/**
 * pdf417 barcode's error correction level, from level 0 to level 8; the level is the number in
 * the name.
 */
public enum Pdf417ErrorLevel
{
	LEVEL_0(0),
	LEVEL_1(1),
	LEVEL_2(2),
	LEVEL_3(3),
	LEVEL_4(4),
	LEVEL_5(5),
	LEVEL_6(6),
	LEVEL_7(7),
	LEVEL_8(8);

	public final int value;

	Pdf417ErrorLevel(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
