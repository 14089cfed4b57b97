/*
 * Converts between Unicode characters and the 256 single-byte codes of code page 858, using two
 * static lookup maps that are filled once when the class is initialized and are shared by every
 * instance. The static block lists a code point for each byte value 0 through 255 in toUnicode,
 * then builds fromUnicode by inverting it. Both maps are therefore complete before any encodeChar
 * or decodeByte call can run. Encoding first tries the exact inverse map, then a hand-written
 * switch of lookalike substitutes, and finally '?'. Decoding is a single lookup in toUnicode.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * No per-instance state: all lookup data lives in the static maps, so every encoder object reads
 * the same tables. The maps are package-visible and mutable, so a change made to them from this
 * package alters encoding and decoding for all instances at once.
 */
public class Cp858Encoder extends SingleByteEncoding {
	 // code page byte -> Unicode code point
	 static HashMap<Integer, Integer> toUnicode = new HashMap<Integer, Integer>();
	 // Unicode code point -> code page byte, the inverse of toUnicode
	 static HashMap<Integer, Integer> fromUnicode = new HashMap<Integer, Integer>();

	 static {
		   // Bytes 0 through 127 map to the identical code point, so ASCII text passes through
		   // unchanged; for example byte 65 decodes to code point 65, and 'A' encodes back to 65.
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
		   toUnicode.put(36, 36);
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
		   toUnicode.put(127, 127);
		   // From byte 128 upward the code point differs from the byte. For example byte 128
		   // decodes to 199 (U+00C7); encoding U+00C7 finds 199 in fromUnicode, gets 128, and
		   // returns it as the signed byte -128.
		   toUnicode.put(128, 199);
		   toUnicode.put(129, 252);
		   toUnicode.put(130, 233);
		   toUnicode.put(131, 226);
		   toUnicode.put(132, 228);
		   toUnicode.put(133, 224);
		   toUnicode.put(134, 229);
		   toUnicode.put(135, 231);
		   toUnicode.put(136, 234);
		   toUnicode.put(137, 235);
		   toUnicode.put(138, 232);
		   toUnicode.put(139, 239);
		   toUnicode.put(140, 238);
		   toUnicode.put(141, 236);
		   toUnicode.put(142, 196);
		   toUnicode.put(143, 197);
		   toUnicode.put(144, 201);
		   toUnicode.put(145, 230);
		   toUnicode.put(146, 198);
		   toUnicode.put(147, 244);
		   toUnicode.put(148, 246);
		   toUnicode.put(149, 242);
		   toUnicode.put(150, 251);
		   toUnicode.put(151, 249);
		   toUnicode.put(152, 255);
		   toUnicode.put(153, 214);
		   toUnicode.put(154, 220);
		   toUnicode.put(155, 248);
		   toUnicode.put(156, 163);
		   toUnicode.put(157, 216);
		   toUnicode.put(158, 215);
		   // Not every upper byte stays in the 160..255 range: this entry yields 402 (U+0192), so
		   // decoded characters may need more than eight bits.
		   toUnicode.put(159, 402);
		   toUnicode.put(160, 225);
		   toUnicode.put(161, 237);
		   toUnicode.put(162, 243);
		   toUnicode.put(163, 250);
		   toUnicode.put(164, 241);
		   toUnicode.put(165, 209);
		   toUnicode.put(166, 170);
		   toUnicode.put(167, 186);
		   toUnicode.put(168, 191);
		   toUnicode.put(169, 174);
		   toUnicode.put(170, 172);
		   toUnicode.put(171, 189);
		   toUnicode.put(172, 188);
		   toUnicode.put(173, 161);
		   toUnicode.put(174, 171);
		   toUnicode.put(175, 187);
		   // Bytes 176..223 mostly map to code points between 9472 and 9632 (0x2500..0x25A0),
		   // mixed with Latin letters such as 193 at byte 181. A character from that range that is
		   // not listed here goes to the switch in encodeChar instead.
		   toUnicode.put(176, 9617);
		   toUnicode.put(177, 9618);
		   toUnicode.put(178, 9619);
		   toUnicode.put(179, 9474);
		   toUnicode.put(180, 9508);
		   toUnicode.put(181, 193);
		   toUnicode.put(182, 194);
		   toUnicode.put(183, 192);
		   toUnicode.put(184, 169);
		   toUnicode.put(185, 9571);
		   toUnicode.put(186, 9553);
		   toUnicode.put(187, 9559);
		   toUnicode.put(188, 9565);
		   toUnicode.put(189, 162);
		   toUnicode.put(190, 165);
		   toUnicode.put(191, 9488);
		   toUnicode.put(192, 9492);
		   toUnicode.put(193, 9524);
		   toUnicode.put(194, 9516);
		   toUnicode.put(195, 9500);
		   toUnicode.put(196, 9472);
		   toUnicode.put(197, 9532);
		   toUnicode.put(198, 227);
		   toUnicode.put(199, 195);
		   toUnicode.put(200, 9562);
		   toUnicode.put(201, 9556);
		   toUnicode.put(202, 9577);
		   toUnicode.put(203, 9574);
		   toUnicode.put(204, 9568);
		   toUnicode.put(205, 9552);
		   toUnicode.put(206, 9580);
		   toUnicode.put(207, 164);
		   toUnicode.put(208, 240);
		   toUnicode.put(209, 208);
		   toUnicode.put(210, 202);
		   toUnicode.put(211, 203);
		   toUnicode.put(212, 200);
		   // Byte 213 is the only entry mapping to 8364 (U+20AC), so encoding that character
		   // returns byte 213, which as a signed Java byte is -43.
		   toUnicode.put(213, 8364);
		   toUnicode.put(214, 205);
		   toUnicode.put(215, 206);
		   toUnicode.put(216, 207);
		   toUnicode.put(217, 9496);
		   toUnicode.put(218, 9484);
		   toUnicode.put(219, 9608);
		   toUnicode.put(220, 9604);
		   toUnicode.put(221, 166);
		   toUnicode.put(222, 204);
		   toUnicode.put(223, 9600);
		   toUnicode.put(224, 211);
		   toUnicode.put(225, 223);
		   toUnicode.put(226, 212);
		   toUnicode.put(227, 210);
		   toUnicode.put(228, 245);
		   toUnicode.put(229, 213);
		   toUnicode.put(230, 181);
		   toUnicode.put(231, 254);
		   toUnicode.put(232, 222);
		   toUnicode.put(233, 218);
		   toUnicode.put(234, 219);
		   toUnicode.put(235, 217);
		   toUnicode.put(236, 253);
		   toUnicode.put(237, 221);
		   toUnicode.put(238, 175);
		   toUnicode.put(239, 180);
		   toUnicode.put(240, 173);
		   toUnicode.put(241, 177);
		   // Byte 242 maps to 8215 (U+2017), another value above 255 that the inverse map carries
		   // back to 242.
		   toUnicode.put(242, 8215);
		   toUnicode.put(243, 190);
		   toUnicode.put(244, 182);
		   toUnicode.put(245, 167);
		   toUnicode.put(246, 247);
		   toUnicode.put(247, 184);
		   toUnicode.put(248, 176);
		   toUnicode.put(249, 168);
		   toUnicode.put(250, 183);
		   toUnicode.put(251, 185);
		   toUnicode.put(252, 179);
		   toUnicode.put(253, 178);
		   toUnicode.put(254, 9632);
		   // With this entry all 256 byte values 0..255 have a mapping, which decodeByte relies on
		   // so that the map lookup never returns null.
		   toUnicode.put(255, 160);


		 
		 // Builds the reverse map by swapping each key and value. It is an exact inverse only
		 // while no two bytes share a code point; with a duplicate value, HashMap iteration order
		 // would decide which byte wins. The loop must stay after the last toUnicode.put, or later
		 // entries would have no reverse mapping.
		 for (Map.Entry<Integer, Integer> e : toUnicode.entrySet())
			 fromUnicode.put(e.getValue(), e.getKey());
		  
	 }

     /**
      * Needs no setup of its own, because class initialization has already run the static block
      * before this constructor executes.
      */
     public Cp858Encoder() {
		// Hands the number 858 to the SingleByteEncoding constructor; what the superclass does
		// with it is defined there.
		super(858);
	}

	/**
     * Encodes a Unicode character into a single byte.
     * Characters outside the code page are mapped to a close substitute, or to '?'.
     * @param chunk the character.
     * @return the byte.
     */
    @Override
    protected byte encodeChar(char chunk) {
        // Exact path: any char whose code point is a value in toUnicode round-trips. For example
        // 'é' (233) maps to byte 130, and decodeByte of that byte returns 233 again. byteValue
        // keeps only the low eight bits, so values 128..255 come back negative: 130 becomes -126.
        if (fromUnicode.containsKey((int)chunk))
          return fromUnicode.get((int)chunk).byteValue();


        // Fallback for chars with no exact slot. res holds the substitute byte as an int in 0..255
        // and is narrowed to a byte only at the return.
        int res = 0;
        // Each case maps one char to a lookalike byte, mostly a plain ASCII letter or symbol with
        // the accent or style dropped. Decoding that byte gives the lookalike, not the original
        // input character.
        switch (chunk) {
            // Latin Extended-A letters lose their marks: U+0100 and U+0102 both give 0x41, which
            // decodes to 'A', so the two become indistinguishable after encoding.
            case '\u0100': res = 0x41; break;
            case '\u0101': res = 0x61; break;
            case '\u0102': res = 0x41; break;
            case '\u0103': res = 0x61; break;
            case '\u0104': res = 0x41; break;
            case '\u0105': res = 0x61; break;
            case '\u0106': res = 0x43; break;
            case '\u0107': res = 0x63; break;
            case '\u0108': res = 0x43; break;
            case '\u0109': res = 0x63; break;
            case '\u010a': res = 0x43; break;
            case '\u010b': res = 0x63; break;
            case '\u010c': res = 0x43; break;
            case '\u010d': res = 0x63; break;
            case '\u010e': res = 0x44; break;
            case '\u010f': res = 0x64; break;
            case '\u0110': res = 0x44; break;
            case '\u0111': res = 0x64; break;
            case '\u0112': res = 0x45; break;
            case '\u0113': res = 0x65; break;
            case '\u0114': res = 0x45; break;
            case '\u0115': res = 0x65; break;
            case '\u0116': res = 0x45; break;
            case '\u0117': res = 0x65; break;
            case '\u0118': res = 0x45; break;
            case '\u0119': res = 0x65; break;
            case '\u011a': res = 0x45; break;
            case '\u011b': res = 0x65; break;
            case '\u011c': res = 0x47; break;
            case '\u011d': res = 0x67; break;
            case '\u011e': res = 0x47; break;
            case '\u011f': res = 0x67; break;
            case '\u0120': res = 0x47; break;
            case '\u0121': res = 0x67; break;
            case '\u0122': res = 0x47; break;
            case '\u0123': res = 0x67; break;
            case '\u0124': res = 0x48; break;
            case '\u0125': res = 0x68; break;
            case '\u0126': res = 0x48; break;
            case '\u0127': res = 0x68; break;
            case '\u0128': res = 0x49; break;
            case '\u0129': res = 0x69; break;
            case '\u012a': res = 0x49; break;
            case '\u012b': res = 0x69; break;
            case '\u012c': res = 0x49; break;
            case '\u012d': res = 0x69; break;
            case '\u012e': res = 0x49; break;
            case '\u012f': res = 0x69; break;
            case '\u0130': res = 0x49; break;
            case '\u0131': res = 0x69; break;
            // Code points skipped in this run of cases, such as U+0132, U+0133 and U+0138, are not
            // listed and fall through to the default '?'.
            case '\u0134': res = 0x4a; break;
            case '\u0135': res = 0x6a; break;
            case '\u0136': res = 0x4b; break;
            case '\u0137': res = 0x6b; break;
            case '\u0139': res = 0x4c; break;
            case '\u013a': res = 0x6c; break;
            case '\u013b': res = 0x4c; break;
            case '\u013c': res = 0x6c; break;
            case '\u013d': res = 0x4c; break;
            case '\u013e': res = 0x6c; break;
            case '\u0141': res = 0x4c; break;
            case '\u0142': res = 0x6c; break;
            case '\u0143': res = 0x4e; break;
            case '\u0144': res = 0x6e; break;
            case '\u0145': res = 0x4e; break;
            case '\u0146': res = 0x6e; break;
            case '\u0147': res = 0x4e; break;
            case '\u0148': res = 0x6e; break;
            case '\u014c': res = 0x4f; break;
            case '\u014d': res = 0x6f; break;
            case '\u014e': res = 0x4f; break;
            case '\u014f': res = 0x6f; break;
            case '\u0150': res = 0x4f; break;
            case '\u0151': res = 0x6f; break;
            case '\u0152': res = 0x4f; break;
            case '\u0153': res = 0x6f; break;
            case '\u0154': res = 0x52; break;
            case '\u0155': res = 0x72; break;
            case '\u0156': res = 0x52; break;
            case '\u0157': res = 0x72; break;
            case '\u0158': res = 0x52; break;
            case '\u0159': res = 0x72; break;
            case '\u015a': res = 0x53; break;
            case '\u015b': res = 0x73; break;
            case '\u015c': res = 0x53; break;
            case '\u015d': res = 0x73; break;
            case '\u015e': res = 0x53; break;
            case '\u015f': res = 0x73; break;
            case '\u0160': res = 0x53; break;
            case '\u0161': res = 0x73; break;
            case '\u0162': res = 0x54; break;
            case '\u0163': res = 0x74; break;
            case '\u0164': res = 0x54; break;
            case '\u0165': res = 0x74; break;
            case '\u0166': res = 0x54; break;
            case '\u0167': res = 0x74; break;
            case '\u0168': res = 0x55; break;
            case '\u0169': res = 0x75; break;
            case '\u016a': res = 0x55; break;
            case '\u016b': res = 0x75; break;
            case '\u016c': res = 0x55; break;
            case '\u016d': res = 0x75; break;
            case '\u016e': res = 0x55; break;
            case '\u016f': res = 0x75; break;
            case '\u0170': res = 0x55; break;
            case '\u0171': res = 0x75; break;
            case '\u0172': res = 0x55; break;
            case '\u0173': res = 0x75; break;
            case '\u0174': res = 0x57; break;
            case '\u0175': res = 0x77; break;
            case '\u0176': res = 0x59; break;
            case '\u0177': res = 0x79; break;
            case '\u0178': res = 0x59; break;
            case '\u0179': res = 0x5a; break;
            case '\u017a': res = 0x7a; break;
            case '\u017b': res = 0x5a; break;
            case '\u017c': res = 0x7a; break;
            case '\u017d': res = 0x5a; break;
            case '\u017e': res = 0x7a; break;
            case '\u0180': res = 0x62; break;
            case '\u0189': res = 0x44; break;
            // Some substitutes are upper bytes rather than ASCII. U+0191 gives 0x9f (159), and
            // decodeByte of 0x9f returns 402 (U+0192), so the round trip yields a different
            // character.
            case '\u0191': res = 0x9f; break;
            case '\u0197': res = 0x49; break;
            case '\u019a': res = 0x6c; break;
            case '\u019f': res = 0x4f; break;
            case '\u01a0': res = 0x4f; break;
            case '\u01a1': res = 0x6f; break;
            case '\u01a9': res = 0x53; break;
            case '\u01ab': res = 0x74; break;
            case '\u01ae': res = 0x54; break;
            case '\u01af': res = 0x55; break;
            case '\u01b0': res = 0x75; break;
            case '\u01b6': res = 0x7a; break;
            // U+01C0 becomes 0xb3 (179), which toUnicode decodes to 9474 (U+2502).
            case '\u01c0': res = 0xb3; break;
            case '\u01c3': res = 0x21; break;
            case '\u01cd': res = 0x41; break;
            case '\u01ce': res = 0x61; break;
            case '\u01cf': res = 0x49; break;
            case '\u01d0': res = 0x69; break;
            case '\u01d1': res = 0x4f; break;
            case '\u01d2': res = 0x6f; break;
            case '\u01d3': res = 0x55; break;
            case '\u01d4': res = 0x75; break;
            case '\u01d5': res = 0x55; break;
            case '\u01d6': res = 0x75; break;
            case '\u01d7': res = 0x55; break;
            case '\u01d8': res = 0x75; break;
            case '\u01d9': res = 0x55; break;
            case '\u01da': res = 0x75; break;
            case '\u01db': res = 0x55; break;
            case '\u01dc': res = 0x75; break;
            case '\u01de': res = 0x41; break;
            case '\u01df': res = 0x61; break;
            case '\u01e4': res = 0x47; break;
            case '\u01e5': res = 0x67; break;
            case '\u01e6': res = 0x47; break;
            case '\u01e7': res = 0x67; break;
            case '\u01e8': res = 0x4b; break;
            case '\u01e9': res = 0x6b; break;
            case '\u01ea': res = 0x4f; break;
            case '\u01eb': res = 0x6f; break;
            case '\u01ec': res = 0x4f; break;
            case '\u01ed': res = 0x6f; break;
            case '\u01f0': res = 0x6a; break;
            case '\u0261': res = 0x67; break;
            case '\u0278': res = 0x9b; break;
            // Several accent-like marks share byte 0xef (239), which decodes to 180 (U+00B4).
            // U+02B9, U+02CA, U+0301, U+2032 and U+2035 all collapse onto it.
            case '\u02b9': res = 0xef; break;
            case '\u02ba': res = 0x22; break;
            case '\u02bc': res = 0x27; break;
            case '\u02c4': res = 0x5e; break;
            case '\u02c6': res = 0x5e; break;
            case '\u02c8': res = 0x27; break;
            case '\u02c9': res = 0xc4; break;
            case '\u02ca': res = 0xef; break;
            case '\u02cb': res = 0x27; break;
            case '\u02cd': res = 0x5f; break;
            case '\u02da': res = 0xf8; break;
            case '\u02dc': res = 0x7e; break;
            case '\u0300': res = 0x27; break;
            case '\u0301': res = 0xef; break;
            case '\u0302': res = 0x5e; break;
            case '\u0303': res = 0x7e; break;
            case '\u0304': res = 0xee; break;
            case '\u0305': res = 0xee; break;
            // U+0308 gives 0xf9 (249), which decodes to 168 (U+00A8). A combining mark thus
            // becomes a standalone byte, because this method returns exactly one byte per char.
            case '\u0308': res = 0xf9; break;
            case '\u030a': res = 0xf8; break;
            case '\u030e': res = 0x22; break;
            case '\u0327': res = 0xf7; break;
            case '\u0331': res = 0x5f; break;
            case '\u0332': res = 0x5f; break;
            case '\u037e': res = 0x3b; break;
            case '\u0393': res = 0x47; break;
            case '\u0398': res = 0x9d; break;
            case '\u03a3': res = 0x53; break;
            case '\u03a6': res = 0x46; break;
            case '\u03a9': res = 0x4f; break;
            case '\u03b1': res = 0x61; break;
            // Greek letters map either to ASCII lookalikes or to upper bytes. For example U+03B2
            // gives 0xe1 (225), which decodes to 223 (U+00DF).
            case '\u03b2': res = 0xe1; break;
            case '\u03b4': res = 0x64; break;
            case '\u03b5': res = 0x65; break;
            case '\u03bc': res = 0xe6; break;
            case '\u03c0': res = 0x70; break;
            case '\u03c3': res = 0x73; break;
            case '\u03c4': res = 0x74; break;
            case '\u03c6': res = 0x66; break;
            case '\u04bb': res = 0x68; break;
            case '\u0589': res = 0x3a; break;
            case '\u066a': res = 0x25; break;
            // The space variants U+2000 to U+2006, and U+3000 further down, all become 0x20, the
            // ASCII space.
            case '\u2000': res = 0x20; break;
            case '\u2001': res = 0x20; break;
            case '\u2002': res = 0x20; break;
            case '\u2003': res = 0x20; break;
            case '\u2004': res = 0x20; break;
            case '\u2005': res = 0x20; break;
            case '\u2006': res = 0x20; break;
            case '\u2010': res = 0x2d; break;
            case '\u2011': res = 0x2d; break;
            case '\u2013': res = 0x2d; break;
            case '\u2014': res = 0x2d; break;
            case '\u2018': res = 0x27; break;
            case '\u2019': res = 0x27; break;
            case '\u201a': res = 0x27; break;
            case '\u201c': res = 0x22; break;
            case '\u201d': res = 0x22; break;
            case '\u201e': res = 0x22; break;
            case '\u2020': res = 0xc5; break;
            case '\u2021': res = 0xce; break;
            // U+2022, U+2024 and U+2219 give byte 0x07. toUnicode maps 7 to 7, so decoding returns
            // char 7, not the original symbol.
            case '\u2022': res = 0x07; break;
            case '\u2024': res = 0x07; break;
            case '\u2026': res = 0x2e; break;
            case '\u2030': res = 0x25; break;
            case '\u2032': res = 0xef; break;
            case '\u2035': res = 0xef; break;
            case '\u2039': res = 0x3c; break;
            case '\u203a': res = 0x3e; break;
            case '\u203c': res = 0x13; break;
            case '\u2044': res = 0x2f; break;
            case '\u2070': res = 0x30; break;
            case '\u2074': res = 0x34; break;
            case '\u2075': res = 0x35; break;
            case '\u2076': res = 0x36; break;
            case '\u2077': res = 0x37; break;
            case '\u2078': res = 0x38; break;
            case '\u207f': res = 0x6e; break;
            case '\u2080': res = 0x30; break;
            // Subscripts one to three go to upper bytes, while the rest go to ASCII digits. U+2081
            // gives 0xfb (251), which decodes to 185 (U+00B9), but U+2084 gives 0x34, the digit
            // '4'.
            case '\u2081': res = 0xfb; break;
            case '\u2082': res = 0xfd; break;
            case '\u2083': res = 0xfc; break;
            case '\u2084': res = 0x34; break;
            case '\u2085': res = 0x35; break;
            case '\u2086': res = 0x36; break;
            case '\u2087': res = 0x37; break;
            case '\u2088': res = 0x38; break;
            case '\u2089': res = 0x39; break;
            case '\u20a4': res = 0x9c; break;
            case '\u20a7': res = 0x50; break;
            case '\u20dd': res = 0x4f; break;
            case '\u2102': res = 0x43; break;
            case '\u2107': res = 0x45; break;
            case '\u210a': res = 0x67; break;
            case '\u210b': res = 0x48; break;
            case '\u210c': res = 0x48; break;
            case '\u210d': res = 0x48; break;
            case '\u210e': res = 0x68; break;
            case '\u2110': res = 0x49; break;
            case '\u2111': res = 0x49; break;
            case '\u2112': res = 0x4c; break;
            case '\u2113': res = 0x6c; break;
            case '\u2115': res = 0x4e; break;
            case '\u2118': res = 0x50; break;
            case '\u2119': res = 0x50; break;
            case '\u211a': res = 0x51; break;
            case '\u211b': res = 0x52; break;
            case '\u211c': res = 0x52; break;
            case '\u211d': res = 0x52; break;
            case '\u2122': res = 0x54; break;
            case '\u2124': res = 0x5a; break;
            case '\u2126': res = 0x4f; break;
            case '\u2128': res = 0x5a; break;
            case '\u212a': res = 0x4b; break;
            case '\u212b': res = 0x8f; break;
            case '\u212c': res = 0x42; break;
            case '\u212d': res = 0x43; break;
            case '\u212e': res = 0x65; break;
            case '\u212f': res = 0x65; break;
            case '\u2130': res = 0x45; break;
            case '\u2131': res = 0x46; break;
            case '\u2133': res = 0x4d; break;
            case '\u2134': res = 0x6f; break;
            // Arrows map to bytes below 0x20. U+2192 gives 0x1a (26), and since toUnicode maps 26
            // to 26, decoding yields control char 26 rather than the arrow.
            case '\u2190': res = 0x1b; break;
            case '\u2191': res = 0x18; break;
            case '\u2192': res = 0x1a; break;
            case '\u2193': res = 0x19; break;
            case '\u2194': res = 0x1d; break;
            case '\u2195': res = 0x12; break;
            case '\u21a8': res = 0x17; break;
            case '\u2205': res = 0x9d; break;
            case '\u2211': res = 0x53; break;
            case '\u2212': res = 0x2d; break;
            case '\u2213': res = 0xf1; break;
            case '\u2215': res = 0x2f; break;
            case '\u2216': res = 0x2f; break;
            case '\u2217': res = 0x2a; break;
            case '\u2218': res = 0xf8; break;
            case '\u2219': res = 0x07; break;
            case '\u221a': res = 0x56; break;
            case '\u221e': res = 0x38; break;
            case '\u221f': res = 0x1c; break;
            case '\u2223': res = 0xb3; break;
            case '\u2229': res = 0x6e; break;
            case '\u2236': res = 0x3a; break;
            case '\u223c': res = 0x7e; break;
            case '\u2248': res = 0x7e; break;
            // U+2261, U+2264 and U+2265 all give '=' (0x3d), so these three relations become
            // indistinguishable.
            case '\u2261': res = 0x3d; break;
            case '\u2264': res = 0x3d; break;
            case '\u2265': res = 0x3d; break;
            // U+226A and U+300A both give 0xae (174), which decodes to 171 (U+00AB); U+226B and
            // U+300B likewise share 0xaf.
            case '\u226a': res = 0xae; break;
            case '\u226b': res = 0xaf; break;
            case '\u22c5': res = 0xfa; break;
            // U+2302 gives 0x7f, which decodes back as char 127 because the low half of the table
            // is the identity.
            case '\u2302': res = 0x7f; break;
            case '\u2303': res = 0x5e; break;
            case '\u2310': res = 0xaa; break;
            case '\u2320': res = 0x28; break;
            case '\u2321': res = 0x29; break;
            case '\u2329': res = 0x3c; break;
            case '\u232a': res = 0x3e; break;
            // Box-drawing variants in U+2552..U+256B have no entry in the table and fold onto a
            // listed neighbour. U+2552 and U+2553 both give 0xc9 (201), which decodes to 9556
            // (U+2554).
            case '\u2552': res = 0xc9; break;
            case '\u2553': res = 0xc9; break;
            case '\u2555': res = 0xbb; break;
            case '\u2556': res = 0xbb; break;
            case '\u2558': res = 0xc8; break;
            case '\u2559': res = 0xc8; break;
            case '\u255b': res = 0xbc; break;
            case '\u255c': res = 0xbc; break;
            case '\u255e': res = 0xcc; break;
            case '\u255f': res = 0xcc; break;
            case '\u2561': res = 0xb9; break;
            case '\u2562': res = 0xb9; break;
            case '\u2564': res = 0xcb; break;
            case '\u2565': res = 0xcb; break;
            case '\u2567': res = 0xca; break;
            case '\u2568': res = 0xca; break;
            case '\u256a': res = 0xce; break;
            case '\u256b': res = 0xce; break;
            // U+258C and U+2590 both give 0xdb (219), which decodes to 9608 (U+2588).
            case '\u258c': res = 0xdb; break;
            case '\u2590': res = 0xdb; break;
            case '\u25ac': res = 0x16; break;
            case '\u25b2': res = 0x1e; break;
            case '\u25ba': res = 0x10; break;
            case '\u25bc': res = 0x1f; break;
            case '\u25c4': res = 0x11; break;
            case '\u25cb': res = 0x09; break;
            case '\u25d8': res = 0x08; break;
            case '\u25d9': res = 0x0a; break;
            // The symbols from U+263A to U+266B map to bytes 0x01..0x0f, which decode as the
            // identical control chars.
            case '\u263a': res = 0x01; break;
            case '\u263b': res = 0x02; break;
            case '\u263c': res = 0x0f; break;
            case '\u2640': res = 0x0c; break;
            case '\u2642': res = 0x0b; break;
            case '\u2660': res = 0x06; break;
            case '\u2663': res = 0x05; break;
            case '\u2665': res = 0x03; break;
            case '\u2666': res = 0x04; break;
            case '\u266a': res = 0x0d; break;
            case '\u266b': res = 0x0e; break;
            case '\u2713': res = 0x56; break;
            case '\u2758': res = 0xb3; break;
            case '\u3000': res = 0x20; break;
            case '\u3007': res = 0x4f; break;
            case '\u3008': res = 0x3c; break;
            case '\u3009': res = 0x3e; break;
            case '\u300a': res = 0xae; break;
            case '\u300b': res = 0xaf; break;
            case '\u301a': res = 0x5b; break;
            case '\u301b': res = 0x5d; break;
            case '\u30fb': res = 0xfa; break;
            // The fullwidth forms U+FF01..U+FF5E map to their ASCII counterpart by subtracting
            // 0xFEE0; for example U+FF21 minus 0xFEE0 is 0x41. U+FF1F is not listed and falls to
            // the default, which gives the same value 0x3f.
            case '\uff01': res = 0x21; break;
            case '\uff02': res = 0x22; break;
            case '\uff03': res = 0x23; break;
            case '\uff04': res = 0x24; break;
            case '\uff05': res = 0x25; break;
            case '\uff06': res = 0x26; break;
            case '\uff07': res = 0x27; break;
            case '\uff08': res = 0x28; break;
            case '\uff09': res = 0x29; break;
            case '\uff0a': res = 0x2a; break;
            case '\uff0b': res = 0x2b; break;
            case '\uff0c': res = 0x2c; break;
            case '\uff0d': res = 0x2d; break;
            case '\uff0e': res = 0x2e; break;
            case '\uff0f': res = 0x2f; break;
            case '\uff10': res = 0x30; break;
            case '\uff11': res = 0x31; break;
            case '\uff12': res = 0x32; break;
            case '\uff13': res = 0x33; break;
            case '\uff14': res = 0x34; break;
            case '\uff15': res = 0x35; break;
            case '\uff16': res = 0x36; break;
            case '\uff17': res = 0x37; break;
            case '\uff18': res = 0x38; break;
            case '\uff19': res = 0x39; break;
            case '\uff1a': res = 0x3a; break;
            case '\uff1b': res = 0x3b; break;
            case '\uff1c': res = 0x3c; break;
            case '\uff1d': res = 0x3d; break;
            case '\uff1e': res = 0x3e; break;
            case '\uff20': res = 0x40; break;
            case '\uff21': res = 0x41; break;
            case '\uff22': res = 0x42; break;
            case '\uff23': res = 0x43; break;
            case '\uff24': res = 0x44; break;
            case '\uff25': res = 0x45; break;
            case '\uff26': res = 0x46; break;
            case '\uff27': res = 0x47; break;
            case '\uff28': res = 0x48; break;
            case '\uff29': res = 0x49; break;
            case '\uff2a': res = 0x4a; break;
            case '\uff2b': res = 0x4b; break;
            case '\uff2c': res = 0x4c; break;
            case '\uff2d': res = 0x4d; break;
            case '\uff2e': res = 0x4e; break;
            case '\uff2f': res = 0x4f; break;
            case '\uff30': res = 0x50; break;
            case '\uff31': res = 0x51; break;
            case '\uff32': res = 0x52; break;
            case '\uff33': res = 0x53; break;
            case '\uff34': res = 0x54; break;
            case '\uff35': res = 0x55; break;
            case '\uff36': res = 0x56; break;
            case '\uff37': res = 0x57; break;
            case '\uff38': res = 0x58; break;
            case '\uff39': res = 0x59; break;
            case '\uff3a': res = 0x5a; break;
            case '\uff3b': res = 0x5b; break;
            case '\uff3c': res = 0x5c; break;
            case '\uff3d': res = 0x5d; break;
            case '\uff3e': res = 0x5e; break;
            case '\uff3f': res = 0x5f; break;
            case '\uff40': res = 0x60; break;
            case '\uff41': res = 0x61; break;
            case '\uff42': res = 0x62; break;
            case '\uff43': res = 0x63; break;
            case '\uff44': res = 0x64; break;
            case '\uff45': res = 0x65; break;
            case '\uff46': res = 0x66; break;
            case '\uff47': res = 0x67; break;
            case '\uff48': res = 0x68; break;
            case '\uff49': res = 0x69; break;
            case '\uff4a': res = 0x6a; break;
            case '\uff4b': res = 0x6b; break;
            case '\uff4c': res = 0x6c; break;
            case '\uff4d': res = 0x6d; break;
            case '\uff4e': res = 0x6e; break;
            case '\uff4f': res = 0x6f; break;
            case '\uff50': res = 0x70; break;
            case '\uff51': res = 0x71; break;
            case '\uff52': res = 0x72; break;
            case '\uff53': res = 0x73; break;
            case '\uff54': res = 0x74; break;
            case '\uff55': res = 0x75; break;
            case '\uff56': res = 0x76; break;
            case '\uff57': res = 0x77; break;
            case '\uff58': res = 0x78; break;
            case '\uff59': res = 0x79; break;
            case '\uff5a': res = 0x7a; break;
            case '\uff5b': res = 0x7b; break;
            case '\uff5c': res = 0x7c; break;
            case '\uff5d': res = 0x7d; break;
            case '\uff5e': res = 0x7e; break;

            // Any char that matches neither the table nor a case above becomes 0x3f, the ASCII
            // '?'. A real '?' in the input also encodes to 0x3f, so the two cannot be told apart
            // in the output. This includes each half of a surrogate pair, since U+D800..U+DFFF
            // appear nowhere above.
            default: res = 0x3f; break;
        }
        // res never exceeds 0xff, so the narrowing keeps the value modulo 256: 0xc9 (201) becomes
        // -55 as a signed byte.
        return (byte) res;
    }

    /**
     * Decodes a single byte into a Unicode character.
     * @param b the byte.
     * @return the character.
     */
    @Override
    protected char decodeByte(byte b) {

        // The mask turns the signed byte into 0..255 before the lookup; for example byte -1
        // becomes 255 and decodes to 160. Without the mask, negative keys would miss, get would
        // return null, and unboxing would throw NullPointerException. Every value in toUnicode is
        // at most 9632, so narrowing to char loses nothing.
        return (char)(int)toUnicode.get((int)b & 0xff);

    }



}
