/*
 * Converts between single bytes and chars through two static lookup tables built once when the
 * class loads. toUnicode gives a char value for each of the 256 byte values, and fromUnicode is
 * built from it by inverting every entry whose value is not 63. decodeByte reads only toUnicode.
 * encodeChar tries fromUnicode first, then a fixed switch of extra chars, and finally '?'. All
 * instances share both tables, and nothing in the instance code writes to them.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;

public class Iso6937Encoding extends SingleByteEncoding
{
	/**
	 * Keyed by unsigned byte value 0–255; the static block puts every key in that range, so a
	 * lookup of a masked byte never returns null.
	 */
	static HashMap<Integer, Integer> toUnicode = new HashMap<>();

	/**
	 * Keyed by char value and holding the byte value as an int. It is filled only by the reverse
	 * loop, so it holds exactly the toUnicode entries whose value is not 63.
	 */
	static HashMap<Integer, Integer> fromUnicode = new HashMap<>();

	/**
	 * Runs once on class load, before any constructor. toUnicode must be complete before the loop
	 * below reads it, because the loop inverts only the entries already present.
	 */
	static 
	{
		toUnicode.put(0, 0);
		toUnicode.put(1, 1);
		toUnicode.put(2, 2);
		toUnicode.put(3, 3);
		toUnicode.put(4, 4);
		toUnicode.put(5, 5);
		toUnicode.put(6, 6);
		toUnicode.put(7, 7);
		toUnicode.put(8, 8);
		toUnicode.put(9, 9);
		toUnicode.put(10, 10);
		toUnicode.put(11, 11);
		toUnicode.put(12, 12);
		toUnicode.put(13, 13);
		toUnicode.put(14, 14);
		toUnicode.put(15, 15);
		toUnicode.put(16, 16);
		toUnicode.put(17, 17);
		toUnicode.put(18, 18);
		toUnicode.put(19, 19);
		toUnicode.put(20, 20);
		toUnicode.put(21, 21);
		toUnicode.put(22, 22);
		toUnicode.put(23, 23);
		toUnicode.put(24, 24);
		toUnicode.put(25, 25);
		toUnicode.put(26, 26);
		toUnicode.put(27, 27);
		toUnicode.put(28, 28);
		toUnicode.put(29, 29);
		toUnicode.put(30, 30);
		toUnicode.put(31, 31);
		toUnicode.put(32, 32);
		toUnicode.put(33, 33);
		toUnicode.put(34, 34);
		toUnicode.put(35, 35);
		// Key 0x24 (36) maps to 0xa4 (164) instead of to itself, unlike its neighbours.
		Iso6937Encoding.toUnicode.put(0x24, 0xa4);

		toUnicode.put(37, 37);
		toUnicode.put(38, 38);
		toUnicode.put(39, 39);
		toUnicode.put(40, 40);
		toUnicode.put(41, 41);
		toUnicode.put(42, 42);
		toUnicode.put(43, 43);
		toUnicode.put(44, 44);
		toUnicode.put(45, 45);
		toUnicode.put(46, 46);
		toUnicode.put(47, 47);
		toUnicode.put(48, 48);
		toUnicode.put(49, 49);
		toUnicode.put(50, 50);
		toUnicode.put(51, 51);
		toUnicode.put(52, 52);
		toUnicode.put(53, 53);
		toUnicode.put(54, 54);
		toUnicode.put(55, 55);
		toUnicode.put(56, 56);
		toUnicode.put(57, 57);
		toUnicode.put(58, 58);
		toUnicode.put(59, 59);
		toUnicode.put(60, 60);
		toUnicode.put(61, 61);
		toUnicode.put(62, 62);
		toUnicode.put(63, 63);
		toUnicode.put(64, 64);
		toUnicode.put(65, 65);
		toUnicode.put(66, 66);
		toUnicode.put(67, 67);
		toUnicode.put(68, 68);
		toUnicode.put(69, 69);
		toUnicode.put(70, 70);
		toUnicode.put(71, 71);
		toUnicode.put(72, 72);
		toUnicode.put(73, 73);
		toUnicode.put(74, 74);
		toUnicode.put(75, 75);
		toUnicode.put(76, 76);
		toUnicode.put(77, 77);
		toUnicode.put(78, 78);
		toUnicode.put(79, 79);
		toUnicode.put(80, 80);
		toUnicode.put(81, 81);
		toUnicode.put(82, 82);
		toUnicode.put(83, 83);
		toUnicode.put(84, 84);
		toUnicode.put(85, 85);
		toUnicode.put(86, 86);
		toUnicode.put(87, 87);
		toUnicode.put(88, 88);
		toUnicode.put(89, 89);
		toUnicode.put(90, 90);
		toUnicode.put(91, 91);
		toUnicode.put(92, 92);
		toUnicode.put(93, 93);
		toUnicode.put(94, 94);
		toUnicode.put(95, 95);
		toUnicode.put(96, 96);
		toUnicode.put(97, 97);
		toUnicode.put(98, 98);
		toUnicode.put(99, 99);
		toUnicode.put(100, 100);
		toUnicode.put(101, 101);
		toUnicode.put(102, 102);
		toUnicode.put(103, 103);
		toUnicode.put(104, 104);
		toUnicode.put(105, 105);
		toUnicode.put(106, 106);
		toUnicode.put(107, 107);
		toUnicode.put(108, 108);
		toUnicode.put(109, 109);
		toUnicode.put(110, 110);
		toUnicode.put(111, 111);
		toUnicode.put(112, 112);
		toUnicode.put(113, 113);
		toUnicode.put(114, 114);
		toUnicode.put(115, 115);
		toUnicode.put(116, 116);
		toUnicode.put(117, 117);
		toUnicode.put(118, 118);
		toUnicode.put(119, 119);
		toUnicode.put(120, 120);
		toUnicode.put(121, 121);
		toUnicode.put(122, 122);
		toUnicode.put(123, 123);
		toUnicode.put(124, 124);
		toUnicode.put(125, 125);
		toUnicode.put(126, 126);
		// From here on, some values are no longer equal to their keys, and some lie above 255, as
		// with 127 → 63734.
		toUnicode.put(127, 63734);
		toUnicode.put(128, 128);
		toUnicode.put(129, 129);
		toUnicode.put(130, 130);
		toUnicode.put(131, 131);
		toUnicode.put(132, 132);
		toUnicode.put(133, 133);
		toUnicode.put(134, 134);
		toUnicode.put(135, 135);
		toUnicode.put(136, 136);
		toUnicode.put(137, 137);
		toUnicode.put(138, 138);
		toUnicode.put(139, 139);
		toUnicode.put(140, 140);
		toUnicode.put(141, 141);
		toUnicode.put(142, 142);
		toUnicode.put(143, 143);
		toUnicode.put(144, 144);
		toUnicode.put(145, 145);
		toUnicode.put(146, 146);
		toUnicode.put(147, 147);
		toUnicode.put(148, 148);
		toUnicode.put(149, 149);
		toUnicode.put(150, 150);
		toUnicode.put(151, 151);
		toUnicode.put(152, 152);
		toUnicode.put(153, 153);
		toUnicode.put(154, 154);
		toUnicode.put(155, 155);
		toUnicode.put(156, 156);
		toUnicode.put(157, 157);
		// Bytes mapped to 63 decode to '?', but the reverse loop skips them, so no char ever
		// encodes to 158 or 159.
		toUnicode.put(158, 63);
		toUnicode.put(159, 63);
		toUnicode.put(160, 160);
		toUnicode.put(161, 161);
		toUnicode.put(162, 162);
		toUnicode.put(163, 163);
		toUnicode.put(164, 36);
		toUnicode.put(165, 165);
		toUnicode.put(166, 35);
		toUnicode.put(167, 167);
		toUnicode.put(168, 164);
		toUnicode.put(169, 8216);
		toUnicode.put(170, 8220);
		toUnicode.put(171, 171);
		toUnicode.put(172, 8592);
		toUnicode.put(173, 8593);
		toUnicode.put(174, 8594);
		toUnicode.put(175, 8595);
		toUnicode.put(176, 176);
		toUnicode.put(177, 177);
		toUnicode.put(178, 178);
		toUnicode.put(179, 179);
		toUnicode.put(180, 215);
		toUnicode.put(181, 181);
		toUnicode.put(182, 182);
		toUnicode.put(183, 183);
		toUnicode.put(184, 247);
		toUnicode.put(185, 8217);
		toUnicode.put(186, 8221);
		toUnicode.put(187, 187);
		toUnicode.put(188, 188);
		toUnicode.put(189, 189);
		toUnicode.put(190, 63735);
		toUnicode.put(191, 191);
		toUnicode.put(192, 63);
		toUnicode.put(193, 96);
		toUnicode.put(194, 180);
		toUnicode.put(195, 94);
		toUnicode.put(196, 126);
		toUnicode.put(197, 175);
		toUnicode.put(198, 774);
		toUnicode.put(199, 63736);
		toUnicode.put(200, 776);
		// Like 158, 159 and the other keys mapped to 0x3f, byte 0xc9 decodes to '?' but can never
		// be produced by encodeChar.
		Iso6937Encoding.toUnicode.put(0xc9, 0x3f);

		toUnicode.put(202, 778);
		toUnicode.put(203, 807);
		toUnicode.put(204, 818);
		toUnicode.put(205, 779);
		toUnicode.put(206, 808);
		toUnicode.put(207, 780);
		toUnicode.put(208, 8213);
		toUnicode.put(209, 185);
		toUnicode.put(210, 174);
		toUnicode.put(211, 169);
		toUnicode.put(212, 8482);
		toUnicode.put(213, 9834);
		toUnicode.put(214, 63737);
		toUnicode.put(215, 63738);
		toUnicode.put(216, 63739);
		toUnicode.put(217, 63740);
		toUnicode.put(218, 63);
		toUnicode.put(219, 63);
		toUnicode.put(220, 8539);
		toUnicode.put(221, 8540);
		toUnicode.put(222, 8541);
		toUnicode.put(223, 8542);
		toUnicode.put(224, 8486);
		toUnicode.put(225, 198);
		toUnicode.put(226, 208);
		toUnicode.put(227, 63741);
		toUnicode.put(228, 294);
		toUnicode.put(229, 63);
		toUnicode.put(230, 306);
		toUnicode.put(231, 319);
		toUnicode.put(232, 321);
		toUnicode.put(233, 216);
		toUnicode.put(234, 338);
		toUnicode.put(235, 186);
		toUnicode.put(236, 222);
		toUnicode.put(237, 358);
		toUnicode.put(238, 330);
		toUnicode.put(239, 329);
		toUnicode.put(240, 312);
		toUnicode.put(241, 230);
		toUnicode.put(242, 273);
		toUnicode.put(243, 240);
		toUnicode.put(244, 295);
		toUnicode.put(245, 305);
		toUnicode.put(246, 307);
		toUnicode.put(247, 320);
		toUnicode.put(248, 322);
		toUnicode.put(249, 248);
		toUnicode.put(250, 339);
		toUnicode.put(251, 223);
		toUnicode.put(252, 254);
		toUnicode.put(253, 359);
		toUnicode.put(254, 63742);
		toUnicode.put(255, 63743);

		//// reverse
		for (java.util.Map.Entry<Integer, Integer> entry : Iso6937Encoding.toUnicode.entrySet())
		{
			// Leaving out value 63 keeps the bytes that decode to '?' out of the reverse table.
			// This also covers key 63 itself, so '?' reaches the default branch of encodeChar,
			// which still returns 63.
			if (entry.getValue() != 63)
			{
				// When several keys share one value, the key visited last in HashMap iteration
				// order is the one kept.
				Iso6937Encoding.fromUnicode.put(entry.getValue(), (int)entry.getKey());
			}
		}
	}

	/**
		Initializes a new instance of the Encoding.

	*/

	public Iso6937Encoding()
	{
		// The instance keeps no state of its own beyond what the fixed number 20269 sets up in
		// SingleByteEncoding.
		super(20269);
	}

	protected char decodeByte(byte b)
	{
		// Masking with 0xff turns the signed byte into 0–255 before the lookup. For example,
		// (byte)0xC1 is -63, and 0xff & -63 = 193, which maps to 96.
		int c = Iso6937Encoding.toUnicode.get(0xff & (int)b);
		// Every table value is below 65536, so the narrowing cast keeps the value unchanged.
		return (char) c;
	}

	protected byte encodeChar(char c)
	{
		if (Iso6937Encoding.fromUnicode.containsKey((int)c))
		{
			// The int is unboxed and then narrowed, so table values above 127 come out as negative
			// bytes. For example, 255 becomes -1.
			return (byte)(int)Iso6937Encoding.fromUnicode.get((int)c);
		}
		else
		{
			// Reached only for chars missing from the reverse table. Each listed char goes to a
			// byte that decodes to a different char: 0x00ad gives 0xff, but 0xff decodes to 63743.
			// Encoding then decoding these chars does not return the input.
			switch (c)
			{
				case 0x00aa: // 0xaa
					return (byte) 0xe3;


				case 0x00ac:
					return (byte) 0xd6;


				case 0x00ad:
					return (byte) 0xff;


				case 0x0307:
					return (byte) 0xc7;


				case 0x014b:
					return (byte) 0xfe;


				case 0x00be:
					return (byte) 0xbe;


				case 0x00a6:
					return (byte) 0xd7;


				// Any char not handled above, including '?' itself, becomes byte 63.
				default:
					return (byte) '?';

			}
		}
	}
}
