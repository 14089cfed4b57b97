/*
 * Converts between single chars and single bytes using a fixed 256-entry table, as the encoding
 * hooks of SingleByteEncoding. A static initializer fills byteToChar with one code point for each
 * byte value from 0 to 255, then inverts it into charToByte. Both maps are shared by every
 * instance and are only read after class initialization. Encoding first looks the char up in
 * charToByte, then falls back to a switch of substitute bytes, and finally to 63; decoding masks
 * the byte to 0 to 255 and reads byteToChar. Because many chars fold onto one byte, encoding and
 * then decoding often does not return the original char.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the two per-char hooks are overridden here, and the constructor just hands 863 to
 * SingleByteEncoding. How strings are walked and when these hooks are called is decided in that
 * superclass.
 */
public class Cp863Encoder extends SingleByteEncoding {
	
	/**
	 * Keyed by the unsigned byte value, 0 to 255, with an Integer code point as the value. The
	 * static block puts an entry for every key in that range, which is what lets decodeByte use
	 * its lookup result without a null check.
	 */
	static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();		
	
	/**
	 * Reverse of byteToChar, keyed by code point and holding the unsigned byte value. It is filled
	 * only by the loop at the end of the static block, so it holds exactly the code points that
	 * byteToChar produces and nothing from the switch in encodeChar.
	 */
	static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();			
	
	static {
		// 0
		byteToChar.put(0, 0);
		byteToChar.put(1, 1);
		byteToChar.put(2, 2);
		byteToChar.put(3, 3);
		byteToChar.put(4, 4);
		byteToChar.put(5, 5);
		byteToChar.put(6, 6);
		byteToChar.put(7, 7);
		byteToChar.put(8, 8);
		byteToChar.put(9, 9);
		byteToChar.put(10, 10);
		byteToChar.put(11, 11);
		byteToChar.put(12, 12);
		byteToChar.put(13, 13);
		byteToChar.put(14, 14);
		byteToChar.put(15, 15);
		byteToChar.put(16, 16);
		byteToChar.put(17, 17);
		byteToChar.put(18, 18);
		byteToChar.put(19, 19);
		byteToChar.put(20, 20);
		byteToChar.put(21, 21);
		byteToChar.put(22, 22);
		byteToChar.put(23, 23);
		byteToChar.put(24, 24);
		byteToChar.put(25, 25);
		byteToChar.put(26, 26);
		byteToChar.put(27, 27);
		byteToChar.put(28, 28);
		byteToChar.put(29, 29);
		byteToChar.put(30, 30);
		byteToChar.put(31, 31);
		// 32
		byteToChar.put(32, 32);
		byteToChar.put(33, 33);
		byteToChar.put(34, 34);
		byteToChar.put(35, 35);
		byteToChar.put(36, 36);
		byteToChar.put(37, 37);
		byteToChar.put(38, 38);
		byteToChar.put(39, 39);
		byteToChar.put(40, 40);
		byteToChar.put(41, 41);
		byteToChar.put(42, 42);
		byteToChar.put(43, 43);
		byteToChar.put(44, 44);
		byteToChar.put(45, 45);
		byteToChar.put(46, 46);
		byteToChar.put(47, 47);
		// 48
		byteToChar.put(48, 48);
		byteToChar.put(49, 49);
		byteToChar.put(50, 50);
		byteToChar.put(51, 51);
		byteToChar.put(52, 52);
		byteToChar.put(53, 53);
		byteToChar.put(54, 54);
		byteToChar.put(55, 55);
		byteToChar.put(56, 56);
		byteToChar.put(57, 57);
		byteToChar.put(58, 58);
		byteToChar.put(59, 59);
		byteToChar.put(60, 60);
		byteToChar.put(61, 61);
		byteToChar.put(62, 62);
		byteToChar.put(63, 63);
		// 64
		byteToChar.put(64, 64);
		byteToChar.put(65, 65);
		byteToChar.put(66, 66);
		byteToChar.put(67, 67);
		byteToChar.put(68, 68);
		byteToChar.put(69, 69);
		byteToChar.put(70, 70);
		byteToChar.put(71, 71);
		byteToChar.put(72, 72);
		byteToChar.put(73, 73);
		byteToChar.put(74, 74);
		byteToChar.put(75, 75);
		byteToChar.put(76, 76);
		byteToChar.put(77, 77);
		byteToChar.put(78, 78);
		byteToChar.put(79, 79);
		// 80
		byteToChar.put(80, 80);
		byteToChar.put(81, 81);
		byteToChar.put(82, 82);
		byteToChar.put(83, 83);
		byteToChar.put(84, 84);
		byteToChar.put(85, 85);
		byteToChar.put(86, 86);
		byteToChar.put(87, 87);
		byteToChar.put(88, 88);
		byteToChar.put(89, 89);
		byteToChar.put(90, 90);
		byteToChar.put(91, 91);
		byteToChar.put(92, 92);
		byteToChar.put(93, 93);
		byteToChar.put(94, 94);
		byteToChar.put(95, 95);
		// 96
		byteToChar.put(96, 96);
		byteToChar.put(97, 97);
		byteToChar.put(98, 98);
		byteToChar.put(99, 99);
		byteToChar.put(100, 100);
		byteToChar.put(101, 101);
		byteToChar.put(102, 102);
		byteToChar.put(103, 103);
		byteToChar.put(104, 104);
		byteToChar.put(105, 105);
		byteToChar.put(106, 106);
		byteToChar.put(107, 107);
		byteToChar.put(108, 108);
		byteToChar.put(109, 109);
		byteToChar.put(110, 110);
		byteToChar.put(111, 111);
		// 112
		byteToChar.put(112, 112);
		byteToChar.put(113, 113);
		byteToChar.put(114, 114);
		byteToChar.put(115, 115);
		byteToChar.put(116, 116);
		byteToChar.put(117, 117);
		byteToChar.put(118, 118);
		byteToChar.put(119, 119);
		byteToChar.put(120, 120);
		byteToChar.put(121, 121);
		byteToChar.put(122, 122);
		byteToChar.put(123, 123);
		byteToChar.put(124, 124);
		byteToChar.put(125, 125);
		byteToChar.put(126, 126);
		byteToChar.put(127, 127);
		// 128
		byteToChar.put(128, 0x00c7);
		byteToChar.put(129, 0x00fc);
		byteToChar.put(130, 0x00e9);
		byteToChar.put(131, 0x00e2);
		byteToChar.put(132, 0x00c2);
		byteToChar.put(133, 0x00e0);
		byteToChar.put(134, 0x00b6);
		byteToChar.put(135, 0x00e7);
		byteToChar.put(136, 0x00ea);
		byteToChar.put(137, 0x00eb);
		byteToChar.put(138, 0x00e8);
		byteToChar.put(139, 0x00ef);
		byteToChar.put(140, 0x00ee);
		byteToChar.put(141, 0x2017);
		byteToChar.put(142, 0x00c0);
		byteToChar.put(143, 0x00a7);
		// 144
		byteToChar.put(144, 0x00c9);
		byteToChar.put(145, 0x00c8);
		byteToChar.put(146, 0x00ca);
		byteToChar.put(147, 0x00f4);
		byteToChar.put(148, 0x00cb);
		byteToChar.put(149, 0x00cf);
		byteToChar.put(150, 0x00fb);
		byteToChar.put(151, 0x00f9);
		byteToChar.put(152, 0x00a4);
		byteToChar.put(153, 0x00d4);
		byteToChar.put(154, 0x00dc);
		byteToChar.put(155, 0x00a2);
		byteToChar.put(156, 0x00a3);
		byteToChar.put(157, 0x00d9);
		byteToChar.put(158, 0x00db);
		// Values in this half can exceed 0xff, such as 0x0192 at byte 159, so the value type has
		// to hold full 16-bit code points and not just byte-sized numbers.
		byteToChar.put(159, 0x0192);
		// 160
		byteToChar.put(160, 0x00a6);
		byteToChar.put(161, 0x00b4);
		byteToChar.put(162, 0x00f3);
		byteToChar.put(163, 0x00fa);
		byteToChar.put(164, 0x00a8);
		byteToChar.put(165, 0x00b8);
		byteToChar.put(166, 0x00b3);
		byteToChar.put(167, 0x00af);
		byteToChar.put(168, 0x00ce);
		byteToChar.put(169, 0x2310);
		byteToChar.put(170, 0x00ac);
		byteToChar.put(171, 0x00bd);
		byteToChar.put(172, 0x00bc);
		byteToChar.put(173, 0x00be);
		byteToChar.put(174, 0x00ab);
		byteToChar.put(175, 0x00bb);
		// 176
		byteToChar.put(176, 0x2591);
		byteToChar.put(177, 0x2592);
		byteToChar.put(178, 0x2593);
		byteToChar.put(179, 0x2502);
		byteToChar.put(180, 0x2524);
		byteToChar.put(181, 0x2561);
		byteToChar.put(182, 0x2562);
		byteToChar.put(183, 0x2556);
		byteToChar.put(184, 0x2555);
		byteToChar.put(185, 0x2563);
		byteToChar.put(186, 0x2551);
		byteToChar.put(187, 0x2557);
		byteToChar.put(188, 0x255d);
		byteToChar.put(189, 0x255c);
		byteToChar.put(190, 0x255b);
		byteToChar.put(191, 0x2510);
		// 192
		byteToChar.put(192, 0x2514);
		byteToChar.put(193, 0x2534);
		byteToChar.put(194, 0x252c);
		byteToChar.put(195, 0x251c);
		byteToChar.put(196, 0x2500);
		byteToChar.put(197, 0x253c);
		byteToChar.put(198, 0x255e);
		byteToChar.put(199, 0x255f);
		byteToChar.put(200, 0x255a);
		byteToChar.put(201, 0x2554);
		byteToChar.put(202, 0x2569);
		byteToChar.put(203, 0x2566);
		byteToChar.put(204, 0x2560);
		byteToChar.put(205, 0x2550);
		byteToChar.put(206, 0x256c);
		byteToChar.put(207, 0x2567);
		// 208
		byteToChar.put(208, 0x2568);
		byteToChar.put(209, 0x2564);
		byteToChar.put(210, 0x2565);
		byteToChar.put(211, 0x2559);
		byteToChar.put(212, 0x2558);
		byteToChar.put(213, 0x2552);
		byteToChar.put(214, 0x2553);
		byteToChar.put(215, 0x256b);
		byteToChar.put(216, 0x256a);
		byteToChar.put(217, 0x2518);
		byteToChar.put(218, 0x250c);
		byteToChar.put(219, 0x2588);
		byteToChar.put(220, 0x2584);
		byteToChar.put(221, 0x258c);
		byteToChar.put(222, 0x2590);
		byteToChar.put(223, 0x2580);
		// 224
		byteToChar.put(224, 0x03b1);
		byteToChar.put(225, 0x00df);
		byteToChar.put(226, 0x0393);
		byteToChar.put(227, 0x03c0);
		byteToChar.put(228, 0x03a3);
		byteToChar.put(229, 0x03c3);
		byteToChar.put(230, 0x00b5);
		byteToChar.put(231, 0x03c4);
		byteToChar.put(232, 0x03a6);
		byteToChar.put(233, 0x0398);
		byteToChar.put(234, 0x03a9);
		byteToChar.put(235, 0x03b4);
		byteToChar.put(236, 0x221e);
		byteToChar.put(237, 0x03c6);
		byteToChar.put(238, 0x03b5);
		byteToChar.put(239, 0x2229);
		// 240
		byteToChar.put(240, 0x2261);
		byteToChar.put(241, 0x00b1);
		byteToChar.put(242, 0x2265);
		byteToChar.put(243, 0x2264);
		byteToChar.put(244, 0x2320);
		byteToChar.put(245, 0x2321);
		byteToChar.put(246, 0x00f7);
		byteToChar.put(247, 0x2248);
		byteToChar.put(248, 0x00b0);
		byteToChar.put(249, 0x2219);
		byteToChar.put(250, 0x00b7);
		byteToChar.put(251, 0x221a);
		byteToChar.put(252, 0x207f);
		byteToChar.put(253, 0x00b2);
		byteToChar.put(254, 0x25a0);
		// This is the final key, so keys 0 through 255 are all present. Removing any line in this
		// block would make decodeByte fail on that byte, because get would return null and
		// intValue would throw a NullPointerException.
		byteToChar.put(255, 0x00a0);


		// The inversion must run after every put above, because it copies the map as it stands at
		// that moment. If two bytes ever shared one code point, the entry left in charToByte would
		// depend on HashMap iteration order, so values in byteToChar should stay distinct for
		// encoding to be predictable.
		for(Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
			charToByte.put(entry.getValue(), entry.getKey());
		}
	}
	
	public Cp863Encoder()
	{
		// 863 is passed to the SingleByteEncoding constructor; what the superclass does with that
		// number is decided there.
		super(863);
	}

	/**
	 * Returns one byte for a char in two stages: an exact reverse lookup, then, for chars the
	 * table does not hold, a switch that picks a fixed substitute byte, with 63 for any char not
	 * listed. Nothing is thrown, so input that cannot be encoded silently becomes some byte rather
	 * than an error.
	 */
	@Override
	protected byte encodeChar(char ch) {
		// This check runs before the switch, so a char with an exact table entry never reaches the
		// switch, and a case added below for such a char would have no effect. The cast widens the
		// char to an int code point so it matches the Integer keys.
		if (charToByte.containsKey((int)ch)){
			// The stored value lies in 0 to 255, and byteValue keeps only its low 8 bits, so
			// values above 127 come out negative; for example, 200 becomes -56. decodeByte undoes
			// this with its 0xFF mask.
			return charToByte.get((int)ch).byteValue();
		}
		// Reached only for chars absent from charToByte. Each case yields the unsigned byte value
		// of its substitute, and the cast at the end narrows it.
		int result;
		switch (ch) {
			// Example: char 0x00a1 is not a table value, so it lands here and encodes as byte 33.
			// decodeByte turns that byte into char 33, not 0x00a1, so the fold only works in one
			// direction.
			case 0x00a1: result = 33; break;
			case 0x00a5: result = 89; break;
			case 0x00a9: result = 99; break;
			case 0x00aa: result = 97; break;
			case 0x00ad: result = 22; break;
			case 0x00ae: result = 114; break;
			case 0x00b9: result = 49; break;
			case 0x00ba: result = 111; break;
			case 0x00c1: result = 65; break;
			case 0x00c3: result = 65; break;
			case 0x00c4: result = 65; break;
			case 0x00c5: result = 65; break;
			case 0x00c6: result = 65; break;
			case 0x00cc: result = 73; break;
			case 0x00cd: result = 73; break;
			case 0x00d0: result = 68; break;
			case 0x00d1: result = 78; break;
			case 0x00d2: result = 79; break;
			case 0x00d3: result = 79; break;
			case 0x00d5: result = 79; break;
			case 0x00d6: result = 79; break;
			case 0x00d7: result = 88; break;
			case 0x00d8: result = 79; break;
			case 0x00da: result = 85; break;
			case 0x00dd: result = 89; break;
			case 0x00de: result = 84; break;
			case 0x00e1: result = 97; break;
			case 0x00e3: result = 97; break;
			case 0x00e4: result = 97; break;
			case 0x00e5: result = 97; break;
			case 0x00e6: result = 97; break;
			case 0x00ec: result = 105; break;
			case 0x00ed: result = 105; break;
			case 0x00f0: result = 100; break;
			case 0x00f1: result = 110; break;
			case 0x00f2: result = 111; break;
			case 0x00f5: result = 111; break;
			case 0x00f6: result = 111; break;
			case 0x00f8: result = 111; break;
			case 0x00fd: result = 121; break;
			case 0x00fe: result = 116; break;
			case 0x00ff: result = 121; break;
			// Several code points share one result, such as 0x0100, 0x0102 and 0x0104, which all
			// give 65. The encoder therefore maps many chars to one byte and cannot be inverted
			// for these.
			case 0x0100: result = 65; break;
			case 0x0101: result = 97; break;
			case 0x0102: result = 65; break;
			case 0x0103: result = 97; break;
			case 0x0104: result = 65; break;
			case 0x0105: result = 97; break;
			case 0x0106: result = 67; break;
			case 0x0107: result = 99; break;
			case 0x0108: result = 67; break;
			case 0x0109: result = 99; break;
			case 0x010a: result = 67; break;
			case 0x010b: result = 99; break;
			case 0x010c: result = 67; break;
			case 0x010d: result = 99; break;
			case 0x010e: result = 68; break;
			case 0x010f: result = 100; break;
			case 0x0110: result = 68; break;
			case 0x0111: result = 100; break;
			case 0x0112: result = 69; break;
			case 0x0113: result = 101; break;
			case 0x0114: result = 69; break;
			case 0x0115: result = 101; break;
			case 0x0116: result = 69; break;
			case 0x0117: result = 101; break;
			case 0x0118: result = 69; break;
			case 0x0119: result = 101; break;
			case 0x011a: result = 69; break;
			case 0x011b: result = 101; break;
			case 0x011c: result = 71; break;
			case 0x011d: result = 103; break;
			case 0x011e: result = 71; break;
			case 0x011f: result = 103; break;
			case 0x0120: result = 71; break;
			case 0x0121: result = 103; break;
			case 0x0122: result = 71; break;
			case 0x0123: result = 103; break;
			case 0x0124: result = 72; break;
			case 0x0125: result = 104; break;
			case 0x0126: result = 72; break;
			case 0x0127: result = 104; break;
			case 0x0128: result = 73; break;
			case 0x0129: result = 105; break;
			case 0x012a: result = 73; break;
			case 0x012b: result = 105; break;
			case 0x012c: result = 73; break;
			case 0x012d: result = 105; break;
			case 0x012e: result = 73; break;
			case 0x012f: result = 105; break;
			case 0x0130: result = 73; break;
			case 0x0131: result = 105; break;
			case 0x0134: result = 74; break;
			case 0x0135: result = 106; break;
			case 0x0136: result = 75; break;
			case 0x0137: result = 107; break;
			case 0x0139: result = 76; break;
			case 0x013a: result = 108; break;
			case 0x013b: result = 76; break;
			case 0x013c: result = 108; break;
			case 0x013d: result = 76; break;
			case 0x013e: result = 108; break;
			case 0x0141: result = 76; break;
			case 0x0142: result = 108; break;
			case 0x0143: result = 78; break;
			case 0x0144: result = 110; break;
			case 0x0145: result = 78; break;
			case 0x0146: result = 110; break;
			case 0x0147: result = 78; break;
			case 0x0148: result = 110; break;
			case 0x014c: result = 79; break;
			case 0x014d: result = 111; break;
			case 0x014e: result = 79; break;
			case 0x014f: result = 111; break;
			case 0x0150: result = 79; break;
			case 0x0151: result = 111; break;
			case 0x0152: result = 79; break;
			case 0x0153: result = 111; break;
			case 0x0154: result = 82; break;
			case 0x0155: result = 114; break;
			case 0x0156: result = 82; break;
			case 0x0157: result = 114; break;
			case 0x0158: result = 82; break;
			case 0x0159: result = 114; break;
			case 0x015a: result = 83; break;
			case 0x015b: result = 115; break;
			case 0x015c: result = 83; break;
			case 0x015d: result = 115; break;
			case 0x015e: result = 83; break;
			case 0x015f: result = 115; break;
			case 0x0160: result = 83; break;
			case 0x0161: result = 115; break;
			case 0x0162: result = 84; break;
			case 0x0163: result = 116; break;
			case 0x0164: result = 84; break;
			case 0x0165: result = 116; break;
			case 0x0166: result = 84; break;
			case 0x0167: result = 116; break;
			case 0x0168: result = 85; break;
			case 0x0169: result = 117; break;
			case 0x016a: result = 85; break;
			case 0x016b: result = 117; break;
			case 0x016c: result = 85; break;
			case 0x016d: result = 117; break;
			case 0x016e: result = 85; break;
			case 0x016f: result = 117; break;
			case 0x0170: result = 85; break;
			case 0x0171: result = 117; break;
			case 0x0172: result = 85; break;
			case 0x0173: result = 117; break;
			case 0x0174: result = 87; break;
			case 0x0175: result = 119; break;
			case 0x0176: result = 89; break;
			case 0x0177: result = 121; break;
			case 0x0178: result = 89; break;
			case 0x0179: result = 90; break;
			case 0x017a: result = 122; break;
			case 0x017b: result = 90; break;
			case 0x017c: result = 122; break;
			case 0x017d: result = 90; break;
			case 0x017e: result = 122; break;
			case 0x0180: result = 98; break;
			case 0x0189: result = 68; break;
			// Substitutes are not limited to the lower half. For example, 0x0191 encodes as 159,
			// whose table entry decodes to 0x0192, so the decoded char differs from the input.
			case 0x0191: result = 159; break;
			case 0x0197: result = 73; break;
			case 0x019a: result = 108; break;
			case 0x019f: result = 79; break;
			case 0x01a0: result = 79; break;
			case 0x01a1: result = 111; break;
			// 0x01a9 gives 228, as does 0x2211 further down, and the table maps 228 to 0x03a3.
			// Together with 0x03a3 itself, three different chars therefore encode to that single
			// byte.
			case 0x01a9: result = 228; break;
			case 0x01ab: result = 116; break;
			case 0x01ae: result = 84; break;
			case 0x01af: result = 85; break;
			case 0x01b0: result = 117; break;
			case 0x01b6: result = 122; break;
			case 0x01c0: result = 179; break;
			case 0x01c3: result = 33; break;
			case 0x01cd: result = 65; break;
			case 0x01ce: result = 97; break;
			case 0x01cf: result = 73; break;
			case 0x01d0: result = 105; break;
			case 0x01d1: result = 79; break;
			case 0x01d2: result = 111; break;
			case 0x01d3: result = 85; break;
			case 0x01d4: result = 117; break;
			case 0x01d5: result = 85; break;
			case 0x01d6: result = 117; break;
			case 0x01d7: result = 85; break;
			case 0x01d8: result = 117; break;
			case 0x01d9: result = 85; break;
			case 0x01da: result = 117; break;
			case 0x01db: result = 85; break;
			case 0x01dc: result = 117; break;
			case 0x01de: result = 65; break;
			case 0x01df: result = 97; break;
			case 0x01e4: result = 71; break;
			case 0x01e5: result = 103; break;
			case 0x01e6: result = 71; break;
			case 0x01e7: result = 103; break;
			case 0x01e8: result = 75; break;
			case 0x01e9: result = 107; break;
			case 0x01ea: result = 79; break;
			case 0x01eb: result = 111; break;
			case 0x01ec: result = 79; break;
			case 0x01ed: result = 111; break;
			case 0x01f0: result = 106; break;
			case 0x0261: result = 103; break;
			// 0x0278 gives 237, which becomes -19 after the final cast. decodeByte masks that back
			// to 237 and returns the table's 0x03c6.
			case 0x0278: result = 237; break;
			case 0x02b9: result = 39; break;
			case 0x02ba: result = 34; break;
			case 0x02bc: result = 39; break;
			case 0x02c4: result = 94; break;
			case 0x02c6: result = 94; break;
			case 0x02c8: result = 39; break;
			case 0x02c9: result = 22; break;
			case 0x02ca: result = 161; break;
			case 0x02cb: result = 96; break;
			case 0x02cd: result = 95; break;
			case 0x02da: result = 248; break;
			case 0x02dc: result = 126; break;
			case 0x0300: result = 96; break;
			case 0x0301: result = 161; break;
			case 0x0302: result = 94; break;
			case 0x0303: result = 126; break;
			case 0x0304: result = 22; break;
			case 0x0305: result = 22; break;
			case 0x0308: result = 164; break;
			case 0x030a: result = 248; break;
			case 0x030e: result = 164; break;
			case 0x0327: result = 165; break;
			case 0x0331: result = 95; break;
			case 0x0332: result = 95; break;
			case 0x037e: result = 59; break;
			case 0x0391: result = 224; break;
			case 0x0394: result = 235; break;
			case 0x0395: result = 238; break;
			case 0x03a0: result = 227; break;
			case 0x03a4: result = 231; break;
			case 0x03b2: result = 225; break;
			case 0x03bc: result = 230; break;
			case 0x04bb: result = 104; break;
			case 0x0589: result = 58; break;
			case 0x066a: result = 37; break;
			// This case and the ones through 0x2006, plus 0x3000 further down, all collapse to 32,
			// so distinct space chars become the same byte and decode as char 32.
			case 0x2000: result = 32; break;
			case 0x2001: result = 32; break;
			case 0x2002: result = 32; break;
			case 0x2003: result = 32; break;
			case 0x2004: result = 32; break;
			case 0x2005: result = 32; break;
			case 0x2006: result = 32; break;
			case 0x2010: result = 45; break;
			case 0x2011: result = 45; break;
			case 0x2013: result = 45; break;
			case 0x2014: result = 45; break;
			case 0x2018: result = 39; break;
			case 0x2019: result = 39; break;
			case 0x201a: result = 39; break;
			case 0x201c: result = 34; break;
			case 0x201d: result = 34; break;
			case 0x201e: result = 34; break;
			case 0x2020: result = 197; break;
			case 0x2021: result = 216; break;
			// Results in the control range also occur: 0x2022, 0x2024 and 0x2026 all give 7, which
			// decodes to char 7 through the identity part of the table.
			case 0x2022: result = 7; break;
			case 0x2024: result = 7; break;
			case 0x2026: result = 7; break;
			case 0x2030: result = 37; break;
			case 0x2032: result = 39; break;
			case 0x2035: result = 39; break;
			case 0x2039: result = 60; break;
			case 0x203a: result = 62; break;
			case 0x203c: result = 19; break;
			case 0x2044: result = 47; break;
			case 0x2070: result = 48; break;
			case 0x2074: result = 52; break;
			case 0x2075: result = 53; break;
			case 0x2076: result = 54; break;
			case 0x2077: result = 55; break;
			case 0x2078: result = 56; break;
			case 0x2080: result = 48; break;
			case 0x2081: result = 49; break;
			case 0x2082: result = 253; break;
			case 0x2083: result = 166; break;
			case 0x2084: result = 52; break;
			case 0x2085: result = 53; break;
			case 0x2086: result = 54; break;
			case 0x2087: result = 55; break;
			case 0x2088: result = 56; break;
			case 0x2089: result = 57; break;
			case 0x20a4: result = 156; break;
			case 0x20a7: result = 80; break;
			case 0x20dd: result = 79; break;
			case 0x2102: result = 67; break;
			case 0x2107: result = 69; break;
			case 0x210a: result = 103; break;
			case 0x210b: result = 72; break;
			case 0x210c: result = 72; break;
			case 0x210d: result = 72; break;
			case 0x210e: result = 104; break;
			case 0x2110: result = 73; break;
			case 0x2111: result = 73; break;
			case 0x2112: result = 76; break;
			case 0x2113: result = 108; break;
			case 0x2115: result = 78; break;
			case 0x2118: result = 112; break;
			case 0x2119: result = 80; break;
			case 0x211a: result = 81; break;
			case 0x211b: result = 82; break;
			case 0x211c: result = 82; break;
			case 0x211d: result = 82; break;
			case 0x2122: result = 116; break;
			case 0x2124: result = 90; break;
			// 0x2126 gives 234, which the table decodes to 0x03a9, so this char and 0x03a9 itself
			// both encode to 234.
			case 0x2126: result = 234; break;
			case 0x2128: result = 90; break;
			case 0x212a: result = 75; break;
			case 0x212b: result = 65; break;
			case 0x212c: result = 66; break;
			case 0x212d: result = 67; break;
			case 0x212e: result = 101; break;
			case 0x212f: result = 101; break;
			case 0x2130: result = 69; break;
			case 0x2131: result = 70; break;
			case 0x2133: result = 77; break;
			case 0x2134: result = 111; break;
			case 0x2190: result = 27; break;
			case 0x2191: result = 24; break;
			case 0x2192: result = 26; break;
			case 0x2193: result = 25; break;
			case 0x2194: result = 29; break;
			case 0x2195: result = 18; break;
			case 0x21a8: result = 23; break;
			case 0x2205: result = 79; break;
			case 0x2211: result = 228; break;
			// 0x2212 gives 95, while 0x2010 to 0x2014 give 45. Each result is fixed per case and
			// nothing derives it, so changing an output means editing that single case.
			case 0x2212: result = 95; break;
			case 0x2213: result = 241; break;
			case 0x2215: result = 47; break;
			case 0x2216: result = 92; break;
			case 0x2217: result = 42; break;
			case 0x2218: result = 248; break;
			case 0x221f: result = 28; break;
			case 0x2223: result = 124; break;
			case 0x2236: result = 58; break;
			case 0x223c: result = 126; break;
			case 0x226a: result = 174; break;
			case 0x226b: result = 175; break;
			case 0x22c5: result = 7; break;
			case 0x2302: result = 127; break;
			case 0x2303: result = 94; break;
			case 0x2329: result = 60; break;
			case 0x232a: result = 62; break;
			case 0x25ac: result = 22; break;
			case 0x25b2: result = 30; break;
			case 0x25ba: result = 16; break;
			case 0x25bc: result = 31; break;
			case 0x25c4: result = 17; break;
			case 0x25cb: result = 9; break;
			case 0x25d8: result = 8; break;
			case 0x25d9: result = 10; break;
			case 0x263a: result = 1; break;
			case 0x263b: result = 2; break;
			case 0x263c: result = 15; break;
			case 0x2640: result = 12; break;
			case 0x2642: result = 11; break;
			case 0x2660: result = 6; break;
			case 0x2663: result = 5; break;
			case 0x2665: result = 3; break;
			case 0x2666: result = 4; break;
			case 0x266a: result = 13; break;
			case 0x266b: result = 14; break;
			case 0x2713: result = 251; break;
			case 0x2758: result = 179; break;
			case 0x3000: result = 32; break;
			case 0x3007: result = 79; break;
			case 0x3008: result = 60; break;
			case 0x3009: result = 62; break;
			case 0x300a: result = 174; break;
			case 0x300b: result = 175; break;
			case 0x301a: result = 91; break;
			case 0x301b: result = 93; break;
			case 0x30fb: result = 7; break;
			// Any char with neither a table entry nor a case becomes 63. Because this method sees
			// one char at a time, this includes surrogate halves, which have no entry or case.
			// Decoding 63 yields char 63, so the original char is lost without any exception.
			default: result = 63; break;
		}

		// The narrowing cast keeps the low 8 bits, so switch results above 127 become negative
		// bytes; for example, 253 becomes -3. These read back correctly through the mask in
		// decodeByte.
		return (byte)result;
	}

	/**
	 * The reverse direction for one byte. It never consults the switch, so only the 256 table
	 * values can come out, and every byte value has exactly one.
	 */
	@Override
	protected char decodeByte(byte bt) {
		// Java bytes are signed, so the mask turns -128 through -1 into 128 through 255 before the
		// lookup; without it, those keys would be negative and get would return null. For example,
		// byte -1 becomes 255 and decodes to 0x00a0.
		return (char)byteToChar.get(bt&0xFF).intValue();
	}
}
