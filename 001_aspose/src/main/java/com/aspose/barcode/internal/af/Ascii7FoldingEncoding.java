/*
 * Converts between chars and single bytes: chars below 127 mostly pass through, and chars of 127
 * and above are folded onto one value in 0..127, or onto 63 when no fold is listed. Encoding runs
 * through encodeChar and its switch; decoding runs through decodeByte, which masks the byte to
 * 0..255 and reads the static decodeMap filled once at class load. With decodeMap as built,
 * neither method rejects an input: every char gets a byte and every byte gets a char. The two
 * sides agree on bytes 36, 126 and 127, so a byte in 0..127 decoded and then encoded again comes
 * back unchanged, while encoding then decoding keeps only the folded value.
 */
package com.aspose.barcode.internal.af;

import com.aspose.barcode.internal.encoding.SingleByteEncoding;
import java.util.HashMap;

/**
 * Overrides the encodeChar and decodeByte methods inherited from SingleByteEncoding and adds no
 * instance fields. Bytes come from chars many-to-one, while decodeByte gives one fixed char per
 * byte, so after encode then decode a char keeps its value only if decodeMap can produce it: 65
 * stays 65, 233 comes back as 101 and 223 comes back as 63.
 */
public class Ascii7FoldingEncoding extends SingleByteEncoding {
    // Maps each byte value to the Unicode code point it decodes to.
    static HashMap<Integer, Integer> decodeMap;

    static {
        // Keys and values are boxed Integers, so decodeByte must look up with an int that
        // autoboxes to Integer; a lookup with a Byte or Character key would miss every entry and
        // return null.
        decodeMap = new HashMap<Integer, Integer>();
        // Bytes 0..35 decode to the char of the same number, matching encodeChar, which lets chars
        // below 127 through unchanged.
        decodeMap.put(0, 0);
        decodeMap.put(1, 1);
        decodeMap.put(2, 2);
        decodeMap.put(3, 3);
        decodeMap.put(4, 4);
        decodeMap.put(5, 5);
        decodeMap.put(6, 6);
        decodeMap.put(7, 7);
        decodeMap.put(8, 8);
        decodeMap.put(9, 9);
        decodeMap.put(10, 10);
        decodeMap.put(11, 11);
        decodeMap.put(12, 12);
        decodeMap.put(13, 13);
        decodeMap.put(14, 14);
        decodeMap.put(15, 15);
        decodeMap.put(16, 16);
        decodeMap.put(17, 17);
        decodeMap.put(18, 18);
        decodeMap.put(19, 19);
        decodeMap.put(20, 20);
        decodeMap.put(21, 21);
        decodeMap.put(22, 22);
        decodeMap.put(23, 23);
        decodeMap.put(24, 24);
        decodeMap.put(25, 25);
        decodeMap.put(26, 26);
        decodeMap.put(27, 27);
        decodeMap.put(28, 28);
        decodeMap.put(29, 29);
        decodeMap.put(30, 30);
        decodeMap.put(31, 31);
        decodeMap.put(32, 32);
        decodeMap.put(33, 33);
        decodeMap.put(34, 34);
        decodeMap.put(35, 35);
        // Byte 36 does not decode to char 36, so encodeChar turns char 36 into 63; char 164
        // encodes to 36 and comes back as 164.
        decodeMap.put(36, 164);
        // Identity resumes at 37 after the special entry for 36 and holds through 125, so 125 of
        // the 126 keys in 0..125 map to themselves.
        decodeMap.put(37, 37);
        decodeMap.put(38, 38);
        decodeMap.put(39, 39);
        decodeMap.put(40, 40);
        decodeMap.put(41, 41);
        decodeMap.put(42, 42);
        decodeMap.put(43, 43);
        decodeMap.put(44, 44);
        decodeMap.put(45, 45);
        decodeMap.put(46, 46);
        decodeMap.put(47, 47);
        decodeMap.put(48, 48);
        decodeMap.put(49, 49);
        decodeMap.put(50, 50);
        decodeMap.put(51, 51);
        decodeMap.put(52, 52);
        decodeMap.put(53, 53);
        decodeMap.put(54, 54);
        decodeMap.put(55, 55);
        decodeMap.put(56, 56);
        decodeMap.put(57, 57);
        decodeMap.put(58, 58);
        decodeMap.put(59, 59);
        decodeMap.put(60, 60);
        decodeMap.put(61, 61);
        decodeMap.put(62, 62);
        decodeMap.put(63, 63);
        decodeMap.put(64, 64);
        decodeMap.put(65, 65);
        decodeMap.put(66, 66);
        decodeMap.put(67, 67);
        decodeMap.put(68, 68);
        decodeMap.put(69, 69);
        decodeMap.put(70, 70);
        decodeMap.put(71, 71);
        decodeMap.put(72, 72);
        decodeMap.put(73, 73);
        decodeMap.put(74, 74);
        decodeMap.put(75, 75);
        decodeMap.put(76, 76);
        decodeMap.put(77, 77);
        decodeMap.put(78, 78);
        decodeMap.put(79, 79);
        decodeMap.put(80, 80);
        decodeMap.put(81, 81);
        decodeMap.put(82, 82);
        decodeMap.put(83, 83);
        decodeMap.put(84, 84);
        decodeMap.put(85, 85);
        decodeMap.put(86, 86);
        decodeMap.put(87, 87);
        decodeMap.put(88, 88);
        decodeMap.put(89, 89);
        decodeMap.put(90, 90);
        decodeMap.put(91, 91);
        decodeMap.put(92, 92);
        decodeMap.put(93, 93);
        decodeMap.put(94, 94);
        decodeMap.put(95, 95);
        decodeMap.put(96, 96);
        decodeMap.put(97, 97);
        decodeMap.put(98, 98);
        decodeMap.put(99, 99);
        decodeMap.put(100, 100);
        decodeMap.put(101, 101);
        decodeMap.put(102, 102);
        decodeMap.put(103, 103);
        decodeMap.put(104, 104);
        decodeMap.put(105, 105);
        decodeMap.put(106, 106);
        decodeMap.put(107, 107);
        decodeMap.put(108, 108);
        decodeMap.put(109, 109);
        decodeMap.put(110, 110);
        decodeMap.put(111, 111);
        decodeMap.put(112, 112);
        decodeMap.put(113, 113);
        decodeMap.put(114, 114);
        decodeMap.put(115, 115);
        decodeMap.put(116, 116);
        decodeMap.put(117, 117);
        decodeMap.put(118, 118);
        decodeMap.put(119, 119);
        decodeMap.put(120, 120);
        decodeMap.put(121, 121);
        decodeMap.put(122, 122);
        decodeMap.put(123, 123);
        decodeMap.put(124, 124);
        // Key 125 is the last identity entry; 126 and 127 decode to 8254 and 8711, so decoding
        // never produces chars 36, 126 or 127.
        decodeMap.put(125, 125);
        // Same as byte 36: char 126 encodes to 63, and char 8254
        // encodes back to 126. Char 65374 also folds to byte 126, so it decodes to 8254.
        decodeMap.put(126, 8254);
        // Byte 127 decodes to 8711, the char whose case in encodeChar is the only one that assigns
        // 127.
        decodeMap.put(127, 8711);
        // Bytes 128..255 all decode to 63. encodeChar never yields them, because every path
        // through it ends in 0..127, so these entries serve only bytes that come from elsewhere;
        // re-encoding the 63 gives byte 63, so such a byte does not survive decode then encode,
        // e.g. byte 200 becomes char 63 and then byte 63.
        decodeMap.put(128, 63);
        decodeMap.put(129, 63);
        decodeMap.put(130, 63);
        decodeMap.put(131, 63);
        decodeMap.put(132, 63);
        decodeMap.put(133, 63);
        decodeMap.put(134, 63);
        decodeMap.put(135, 63);
        decodeMap.put(136, 63);
        decodeMap.put(137, 63);
        decodeMap.put(138, 63);
        decodeMap.put(139, 63);
        decodeMap.put(140, 63);
        decodeMap.put(141, 63);
        decodeMap.put(142, 63);
        decodeMap.put(143, 63);
        decodeMap.put(144, 63);
        decodeMap.put(145, 63);
        decodeMap.put(146, 63);
        decodeMap.put(147, 63);
        decodeMap.put(148, 63);
        decodeMap.put(149, 63);
        decodeMap.put(150, 63);
        decodeMap.put(151, 63);
        decodeMap.put(152, 63);
        decodeMap.put(153, 63);
        decodeMap.put(154, 63);
        decodeMap.put(155, 63);
        decodeMap.put(156, 63);
        decodeMap.put(157, 63);
        decodeMap.put(158, 63);
        decodeMap.put(159, 63);
        decodeMap.put(160, 63);
        decodeMap.put(161, 63);
        decodeMap.put(162, 63);
        decodeMap.put(163, 63);
        decodeMap.put(164, 63);
        decodeMap.put(165, 63);
        decodeMap.put(166, 63);
        decodeMap.put(167, 63);
        decodeMap.put(168, 63);
        decodeMap.put(169, 63);
        decodeMap.put(170, 63);
        decodeMap.put(171, 63);
        decodeMap.put(172, 63);
        decodeMap.put(173, 63);
        decodeMap.put(174, 63);
        decodeMap.put(175, 63);
        decodeMap.put(176, 63);
        decodeMap.put(177, 63);
        decodeMap.put(178, 63);
        decodeMap.put(179, 63);
        decodeMap.put(180, 63);
        decodeMap.put(181, 63);
        decodeMap.put(182, 63);
        decodeMap.put(183, 63);
        decodeMap.put(184, 63);
        decodeMap.put(185, 63);
        decodeMap.put(186, 63);
        decodeMap.put(187, 63);
        decodeMap.put(188, 63);
        decodeMap.put(189, 63);
        decodeMap.put(190, 63);
        decodeMap.put(191, 63);
        decodeMap.put(192, 63);
        decodeMap.put(193, 63);
        decodeMap.put(194, 63);
        decodeMap.put(195, 63);
        decodeMap.put(196, 63);
        decodeMap.put(197, 63);
        decodeMap.put(198, 63);
        decodeMap.put(199, 63);
        decodeMap.put(200, 63);
        decodeMap.put(201, 63);
        decodeMap.put(202, 63);
        decodeMap.put(203, 63);
        decodeMap.put(204, 63);
        decodeMap.put(205, 63);
        decodeMap.put(206, 63);
        decodeMap.put(207, 63);
        decodeMap.put(208, 63);
        decodeMap.put(209, 63);
        decodeMap.put(210, 63);
        decodeMap.put(211, 63);
        decodeMap.put(212, 63);
        decodeMap.put(213, 63);
        decodeMap.put(214, 63);
        decodeMap.put(215, 63);
        decodeMap.put(216, 63);
        decodeMap.put(217, 63);
        decodeMap.put(218, 63);
        decodeMap.put(219, 63);
        decodeMap.put(220, 63);
        decodeMap.put(221, 63);
        decodeMap.put(222, 63);
        decodeMap.put(223, 63);
        decodeMap.put(224, 63);
        decodeMap.put(225, 63);
        decodeMap.put(226, 63);
        decodeMap.put(227, 63);
        decodeMap.put(228, 63);
        decodeMap.put(229, 63);
        decodeMap.put(230, 63);
        decodeMap.put(231, 63);
        decodeMap.put(232, 63);
        decodeMap.put(233, 63);
        decodeMap.put(234, 63);
        decodeMap.put(235, 63);
        decodeMap.put(236, 63);
        decodeMap.put(237, 63);
        decodeMap.put(238, 63);
        decodeMap.put(239, 63);
        decodeMap.put(240, 63);
        decodeMap.put(241, 63);
        decodeMap.put(242, 63);
        decodeMap.put(243, 63);
        decodeMap.put(244, 63);
        decodeMap.put(245, 63);
        decodeMap.put(246, 63);
        decodeMap.put(247, 63);
        decodeMap.put(248, 63);
        decodeMap.put(249, 63);
        decodeMap.put(250, 63);
        decodeMap.put(251, 63);
        decodeMap.put(252, 63);
        decodeMap.put(253, 63);
        decodeMap.put(254, 63);
        // Key 255 is the last; with it the map holds exactly 256 entries, one for every value that
        // b & 255 can take.
        decodeMap.put(255, 63);
    }

    /**
     * Holds no instance state; every mapping lives in the static decodeMap and in the switch of
     * encodeChar, so all instances encode and decode the same way.
     */
    public Ascii7FoldingEncoding() {
        // Hands 20105 unchanged to the SingleByteEncoding constructor; nothing else in this class
        // reads that value.
        super(20105);
    }

    /**
     * Chars below 127 other than 36 and 126 pass through untouched. Every other char is folded to a single ASCII code,
     * or to 63 when it has no entry, so the output is one byte per char and never multi-byte.
     * Because exactly one byte comes out, chars whose plain form has several letters are cut to
     * one. For example, 198 becomes 65, 338 becomes 79 and 8230 becomes one 46.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The bound is 127, not 128, so char 127 is also routed through the switch and ends at the
        // default of 63, as do chars 36 and 126, whose bytes decode to other chars.
        if (ch >= 127 || ch == 36 || ch == 126) {
            // Each case rewrites ch and breaks, leaving the cast after the switch to produce the
            // byte. Case labels are int constants compared with the char's numeric value, so case
            // 8230 matches char 8230. No case assigns a value above 127 or below 32, so ch lies in
            // 32..127 when the switch ends. For 233 the switch assigns 101 and the method returns
            // byte 101, which decodeMap turns back into char 101.
            switch (ch) {
                // Chars 160..187 are folded one by one. Values in that range with no case, such as
                // 163, 167, 172 and 176, fall to the default and become 63, as do all of 128..159,
                // which have no case at all. Any folded value other than 36, 126 and 127 decodes
                // back to the same number.
                case 160: {
                    ch = 32;
                    break;
                }
                case 161: {
                    ch = 33;
                    break;
                }
                case 162: {
                    ch = 99;
                    break;
                }
                // Char 164 and, further down, 65284 are the only two chars that reach byte 36,
                // because char 36 itself is routed to the default.
                case 164: {
                    ch = 36;
                    break;
                }
                case 165: {
                    ch = 89;
                    break;
                }
                // 166 gives 124 and 173 gives 45, so after decoding they read as chars 124 and 45;
                // 167 and 168 between them have no case and become 63.
                case 166: {
                    ch = 124;
                    break;
                }
                case 169: {
                    ch = 67;
                    break;
                }
                case 170: {
                    ch = 97;
                    break;
                }
                case 171: {
                    ch = 60;
                    break;
                }
                case 173: {
                    ch = 45;
                    break;
                }
                case 174: {
                    ch = 82;
                    break;
                }
                case 178: {
                    ch = 50;
                    break;
                }
                case 179: {
                    ch = 51;
                    break;
                }
                case 183: {
                    ch = 46;
                    break;
                }
                case 184: {
                    ch = 44;
                    break;
                }
                case 185: {
                    ch = 49;
                    break;
                }
                case 186: {
                    ch = 111;
                    break;
                }
                case 187: {
                    ch = 62;
                    break;
                }
                // 192..221 fold many-to-one onto a few bytes: 192..198 all give 65, 200..203 give
                // 69, 204..207 give 73, 210..214 and 216 give 79, and 217..220 give 85. Decoding
                // any of them returns only the char of that shared byte, so which input char
                // produced it is lost.
                case 192: {
                    ch = 65;
                    break;
                }
                case 193: {
                    ch = 65;
                    break;
                }
                case 194: {
                    ch = 65;
                    break;
                }
                case 195: {
                    ch = 65;
                    break;
                }
                case 196: {
                    ch = 65;
                    break;
                }
                case 197: {
                    ch = 65;
                    break;
                }
                case 198: {
                    ch = 65;
                    break;
                }
                // 199 is the only value in 192..221 that gives 67; 208 gives 68 and 209 gives 78,
                // each on its own.
                case 199: {
                    ch = 67;
                    break;
                }
                case 200: {
                    ch = 69;
                    break;
                }
                case 201: {
                    ch = 69;
                    break;
                }
                case 202: {
                    ch = 69;
                    break;
                }
                case 203: {
                    ch = 69;
                    break;
                }
                case 204: {
                    ch = 73;
                    break;
                }
                case 205: {
                    ch = 73;
                    break;
                }
                case 206: {
                    ch = 73;
                    break;
                }
                case 207: {
                    ch = 73;
                    break;
                }
                case 208: {
                    ch = 68;
                    break;
                }
                case 209: {
                    ch = 78;
                    break;
                }
                case 210: {
                    ch = 79;
                    break;
                }
                case 211: {
                    ch = 79;
                    break;
                }
                case 212: {
                    ch = 79;
                    break;
                }
                case 213: {
                    ch = 79;
                    break;
                }
                case 214: {
                    ch = 79;
                    break;
                }
                // 215 has no case between 214 and 216, so it reaches the default and encodes to
                // 63, as do 222 and 223 after 221.
                case 216: {
                    ch = 79;
                    break;
                }
                case 217: {
                    ch = 85;
                    break;
                }
                case 218: {
                    ch = 85;
                    break;
                }
                case 219: {
                    ch = 85;
                    break;
                }
                case 220: {
                    ch = 85;
                    break;
                }
                case 221: {
                    ch = 89;
                    break;
                }
                // 224..255 fold onto bytes 97..121; 240, 247 and 254 have no case and become 63,
                // and 255 gives 121 like 253.
                case 224: {
                    ch = 97;
                    break;
                }
                case 225: {
                    ch = 97;
                    break;
                }
                case 226: {
                    ch = 97;
                    break;
                }
                case 227: {
                    ch = 97;
                    break;
                }
                case 228: {
                    ch = 97;
                    break;
                }
                case 229: {
                    ch = 97;
                    break;
                }
                case 230: {
                    ch = 97;
                    break;
                }
                case 231: {
                    ch = 99;
                    break;
                }
                case 232: {
                    ch = 101;
                    break;
                }
                case 233: {
                    ch = 101;
                    break;
                }
                case 234: {
                    ch = 101;
                    break;
                }
                case 235: {
                    ch = 101;
                    break;
                }
                case 236: {
                    ch = 105;
                    break;
                }
                case 237: {
                    ch = 105;
                    break;
                }
                case 238: {
                    ch = 105;
                    break;
                }
                case 239: {
                    ch = 105;
                    break;
                }
                // 241 gives 110 and 209 gives 78, and 78 + 32 = 110; the same gap of 32 links most
                // pairs across 192..255, e.g. 201 gives 69 and 233 gives 101.
                case 241: {
                    ch = 110;
                    break;
                }
                case 242: {
                    ch = 111;
                    break;
                }
                case 243: {
                    ch = 111;
                    break;
                }
                case 244: {
                    ch = 111;
                    break;
                }
                case 245: {
                    ch = 111;
                    break;
                }
                case 246: {
                    ch = 111;
                    break;
                }
                case 248: {
                    ch = 111;
                    break;
                }
                case 249: {
                    ch = 117;
                    break;
                }
                case 250: {
                    ch = 117;
                    break;
                }
                case 251: {
                    ch = 117;
                    break;
                }
                case 252: {
                    ch = 117;
                    break;
                }
                case 253: {
                    ch = 121;
                    break;
                }
                case 255: {
                    ch = 121;
                    break;
                }
                // From 256 through 305 the cases come in pairs: the even char gives a byte in
                // 65..90 and the next odd char gives that byte plus 32, e.g. 256 gives 65 and 257
                // gives 97, 270 gives 68 and 271 gives 100.
                case 256: {
                    ch = 65;
                    break;
                }
                case 257: {
                    ch = 97;
                    break;
                }
                case 258: {
                    ch = 65;
                    break;
                }
                case 259: {
                    ch = 97;
                    break;
                }
                case 260: {
                    ch = 65;
                    break;
                }
                case 261: {
                    ch = 97;
                    break;
                }
                case 262: {
                    ch = 67;
                    break;
                }
                case 263: {
                    ch = 99;
                    break;
                }
                case 264: {
                    ch = 67;
                    break;
                }
                case 265: {
                    ch = 99;
                    break;
                }
                case 266: {
                    ch = 67;
                    break;
                }
                case 267: {
                    ch = 99;
                    break;
                }
                case 268: {
                    ch = 67;
                    break;
                }
                case 269: {
                    ch = 99;
                    break;
                }
                case 270: {
                    ch = 68;
                    break;
                }
                case 271: {
                    ch = 100;
                    break;
                }
                case 272: {
                    ch = 68;
                    break;
                }
                case 273: {
                    ch = 100;
                    break;
                }
                case 274: {
                    ch = 69;
                    break;
                }
                case 275: {
                    ch = 101;
                    break;
                }
                case 276: {
                    ch = 69;
                    break;
                }
                case 277: {
                    ch = 101;
                    break;
                }
                case 278: {
                    ch = 69;
                    break;
                }
                case 279: {
                    ch = 101;
                    break;
                }
                case 280: {
                    ch = 69;
                    break;
                }
                case 281: {
                    ch = 101;
                    break;
                }
                case 282: {
                    ch = 69;
                    break;
                }
                case 283: {
                    ch = 101;
                    break;
                }
                case 284: {
                    ch = 71;
                    break;
                }
                case 285: {
                    ch = 103;
                    break;
                }
                case 286: {
                    ch = 71;
                    break;
                }
                case 287: {
                    ch = 103;
                    break;
                }
                case 288: {
                    ch = 71;
                    break;
                }
                case 289: {
                    ch = 103;
                    break;
                }
                case 290: {
                    ch = 71;
                    break;
                }
                case 291: {
                    ch = 103;
                    break;
                }
                case 292: {
                    ch = 72;
                    break;
                }
                case 293: {
                    ch = 104;
                    break;
                }
                case 294: {
                    ch = 72;
                    break;
                }
                case 295: {
                    ch = 104;
                    break;
                }
                case 296: {
                    ch = 73;
                    break;
                }
                case 297: {
                    ch = 105;
                    break;
                }
                case 298: {
                    ch = 73;
                    break;
                }
                case 299: {
                    ch = 105;
                    break;
                }
                case 300: {
                    ch = 73;
                    break;
                }
                case 301: {
                    ch = 105;
                    break;
                }
                case 302: {
                    ch = 73;
                    break;
                }
                case 303: {
                    ch = 105;
                    break;
                }
                case 304: {
                    ch = 73;
                    break;
                }
                case 305: {
                    ch = 105;
                    break;
                }
                // 306 and 307 have no case and become 63; the paired run picks up again at 308 and
                // 309, which give 74 and 106.
                case 308: {
                    ch = 74;
                    break;
                }
                case 309: {
                    ch = 106;
                    break;
                }
                case 310: {
                    ch = 75;
                    break;
                }
                case 311: {
                    ch = 107;
                    break;
                }
                // From 313 the parity flips: odd chars give the byte in 65..90 and the following
                // even char gives that byte plus 32, e.g. 313 gives 76 and 314 gives 108. 312, 319
                // and 320 have no case and become 63.
                case 313: {
                    ch = 76;
                    break;
                }
                case 314: {
                    ch = 108;
                    break;
                }
                case 315: {
                    ch = 76;
                    break;
                }
                case 316: {
                    ch = 108;
                    break;
                }
                case 317: {
                    ch = 76;
                    break;
                }
                case 318: {
                    ch = 108;
                    break;
                }
                case 321: {
                    ch = 76;
                    break;
                }
                case 322: {
                    ch = 108;
                    break;
                }
                case 323: {
                    ch = 78;
                    break;
                }
                case 324: {
                    ch = 110;
                    break;
                }
                case 325: {
                    ch = 78;
                    break;
                }
                case 326: {
                    ch = 110;
                    break;
                }
                case 327: {
                    ch = 78;
                    break;
                }
                case 328: {
                    ch = 110;
                    break;
                }
                // 329, 330 and 331 have no case and become 63. From 332 the even char again gives
                // the byte in 65..90 and the odd one that byte plus 32, e.g. 340 gives 82 and 341
                // gives 114, through 375.
                case 332: {
                    ch = 79;
                    break;
                }
                case 333: {
                    ch = 111;
                    break;
                }
                case 334: {
                    ch = 79;
                    break;
                }
                case 335: {
                    ch = 111;
                    break;
                }
                case 336: {
                    ch = 79;
                    break;
                }
                case 337: {
                    ch = 111;
                    break;
                }
                case 338: {
                    ch = 79;
                    break;
                }
                case 339: {
                    ch = 111;
                    break;
                }
                case 340: {
                    ch = 82;
                    break;
                }
                case 341: {
                    ch = 114;
                    break;
                }
                case 342: {
                    ch = 82;
                    break;
                }
                case 343: {
                    ch = 114;
                    break;
                }
                case 344: {
                    ch = 82;
                    break;
                }
                case 345: {
                    ch = 114;
                    break;
                }
                case 346: {
                    ch = 83;
                    break;
                }
                case 347: {
                    ch = 115;
                    break;
                }
                case 348: {
                    ch = 83;
                    break;
                }
                case 349: {
                    ch = 115;
                    break;
                }
                case 350: {
                    ch = 83;
                    break;
                }
                case 351: {
                    ch = 115;
                    break;
                }
                case 352: {
                    ch = 83;
                    break;
                }
                case 353: {
                    ch = 115;
                    break;
                }
                case 354: {
                    ch = 84;
                    break;
                }
                case 355: {
                    ch = 116;
                    break;
                }
                case 356: {
                    ch = 84;
                    break;
                }
                case 357: {
                    ch = 116;
                    break;
                }
                case 358: {
                    ch = 84;
                    break;
                }
                case 359: {
                    ch = 116;
                    break;
                }
                case 360: {
                    ch = 85;
                    break;
                }
                case 361: {
                    ch = 117;
                    break;
                }
                case 362: {
                    ch = 85;
                    break;
                }
                case 363: {
                    ch = 117;
                    break;
                }
                case 364: {
                    ch = 85;
                    break;
                }
                case 365: {
                    ch = 117;
                    break;
                }
                case 366: {
                    ch = 85;
                    break;
                }
                case 367: {
                    ch = 117;
                    break;
                }
                case 368: {
                    ch = 85;
                    break;
                }
                case 369: {
                    ch = 117;
                    break;
                }
                case 370: {
                    ch = 85;
                    break;
                }
                case 371: {
                    ch = 117;
                    break;
                }
                case 372: {
                    ch = 87;
                    break;
                }
                case 373: {
                    ch = 119;
                    break;
                }
                case 374: {
                    ch = 89;
                    break;
                }
                case 375: {
                    ch = 121;
                    break;
                }
                // 376 has no partner case and gives 89, the same byte 374 gives. 377..382 return
                // to odd chars giving 90 and even chars giving 122; 383 has no case and becomes
                // 63.
                case 376: {
                    ch = 89;
                    break;
                }
                case 377: {
                    ch = 90;
                    break;
                }
                case 378: {
                    ch = 122;
                    break;
                }
                case 379: {
                    ch = 90;
                    break;
                }
                case 380: {
                    ch = 122;
                    break;
                }
                case 381: {
                    ch = 90;
                    break;
                }
                case 382: {
                    ch = 122;
                    break;
                }
                // Past 382 only scattered values up to 496 have cases; anything else in that
                // stretch, e.g. 385, falls to the default and becomes 63.
                case 384: {
                    ch = 98;
                    break;
                }
                case 393: {
                    ch = 68;
                    break;
                }
                // 401 and 402 give 70 and 102, 32 apart like the paired runs above.
                case 401: {
                    ch = 70;
                    break;
                }
                case 402: {
                    ch = 102;
                    break;
                }
                case 407: {
                    ch = 73;
                    break;
                }
                case 410: {
                    ch = 108;
                    break;
                }
                case 415: {
                    ch = 79;
                    break;
                }
                case 416: {
                    ch = 79;
                    break;
                }
                case 417: {
                    ch = 111;
                    break;
                }
                case 427: {
                    ch = 116;
                    break;
                }
                case 430: {
                    ch = 84;
                    break;
                }
                case 431: {
                    ch = 85;
                    break;
                }
                case 432: {
                    ch = 117;
                    break;
                }
                case 438: {
                    ch = 122;
                    break;
                }
                // 461..476 pair odd chars with bytes in 65..90 and the following even chars with
                // that byte plus 32, e.g. 461 gives 65 and 462 gives 97, 475 gives 85 and 476
                // gives 117.
                case 461: {
                    ch = 65;
                    break;
                }
                case 462: {
                    ch = 97;
                    break;
                }
                case 463: {
                    ch = 73;
                    break;
                }
                case 464: {
                    ch = 105;
                    break;
                }
                case 465: {
                    ch = 79;
                    break;
                }
                case 466: {
                    ch = 111;
                    break;
                }
                case 467: {
                    ch = 85;
                    break;
                }
                case 468: {
                    ch = 117;
                    break;
                }
                case 469: {
                    ch = 85;
                    break;
                }
                case 470: {
                    ch = 117;
                    break;
                }
                case 471: {
                    ch = 85;
                    break;
                }
                case 472: {
                    ch = 117;
                    break;
                }
                case 473: {
                    ch = 85;
                    break;
                }
                case 474: {
                    ch = 117;
                    break;
                }
                case 475: {
                    ch = 85;
                    break;
                }
                case 476: {
                    ch = 117;
                    break;
                }
                // 478 and 479 give 65 and 97, then 484..493 pair even chars with bytes in 65..90
                // and odd chars with that byte plus 32; 477, 480..483, 494 and 495 have no case
                // and become 63.
                case 478: {
                    ch = 65;
                    break;
                }
                case 479: {
                    ch = 97;
                    break;
                }
                case 484: {
                    ch = 71;
                    break;
                }
                case 485: {
                    ch = 103;
                    break;
                }
                case 486: {
                    ch = 71;
                    break;
                }
                case 487: {
                    ch = 103;
                    break;
                }
                case 488: {
                    ch = 75;
                    break;
                }
                case 489: {
                    ch = 107;
                    break;
                }
                case 490: {
                    ch = 79;
                    break;
                }
                case 491: {
                    ch = 111;
                    break;
                }
                case 492: {
                    ch = 79;
                    break;
                }
                case 493: {
                    ch = 111;
                    break;
                }
                // 496 gives 106 and is the last case before 609.
                case 496: {
                    ch = 106;
                    break;
                }
                // 609 is the only case between 496 and 697, so every other char in 497..696
                // becomes 63.
                case 609: {
                    ch = 103;
                    break;
                }
                // 697..732 fold onto the bytes 39, 34, 94, 96, 95 and 126; values in that range
                // without a case, such as 699 or 709, become 63.
                case 697: {
                    ch = 39;
                    break;
                }
                case 698: {
                    ch = 34;
                    break;
                }
                case 700: {
                    ch = 39;
                    break;
                }
                case 708: {
                    ch = 94;
                    break;
                }
                case 710: {
                    ch = 94;
                    break;
                }
                case 712: {
                    ch = 39;
                    break;
                }
                case 715: {
                    ch = 96;
                    break;
                }
                case 717: {
                    ch = 95;
                    break;
                }
                // 732 lands on byte 126, which decodes to 8254, not to 732 and not to 126; 771
                // below does the same.
                case 732: {
                    ch = 126;
                    break;
                }
                // 768, 770, 771, 782, 817 and 818 each give a byte of their own (96, 94, 126, 34,
                // 95, 95); 769 and every other value up to 8191 without a case become 63.
                case 768: {
                    ch = 96;
                    break;
                }
                case 770: {
                    ch = 94;
                    break;
                }
                case 771: {
                    ch = 126;
                    break;
                }
                case 782: {
                    ch = 34;
                    break;
                }
                case 817: {
                    ch = 95;
                    break;
                }
                case 818: {
                    ch = 95;
                    break;
                }
                // 8192..8198 all give 32, so each encodes to the same byte as char 32 and decodes
                // as char 32; 8199..8207 have no case and become 63.
                case 8192: {
                    ch = 32;
                    break;
                }
                case 8193: {
                    ch = 32;
                    break;
                }
                case 8194: {
                    ch = 32;
                    break;
                }
                case 8195: {
                    ch = 32;
                    break;
                }
                case 8196: {
                    ch = 32;
                    break;
                }
                case 8197: {
                    ch = 32;
                    break;
                }
                case 8198: {
                    ch = 32;
                    break;
                }
                // 8208, 8209, 8211 and 8212 all give 45; 8210 has no case of its own and becomes
                // 63.
                case 8208: {
                    ch = 45;
                    break;
                }
                case 8209: {
                    ch = 45;
                    break;
                }
                case 8211: {
                    ch = 45;
                    break;
                }
                case 8212: {
                    ch = 45;
                    break;
                }
                // 8216 and 8217 give 39, 8218 gives 44 and 8220..8222 give 34; 8219 and 8223 have
                // no case and become 63.
                case 8216: {
                    ch = 39;
                    break;
                }
                case 8217: {
                    ch = 39;
                    break;
                }
                case 8218: {
                    ch = 44;
                    break;
                }
                case 8220: {
                    ch = 34;
                    break;
                }
                case 8221: {
                    ch = 34;
                    break;
                }
                case 8222: {
                    ch = 34;
                    break;
                }
                // 8226 shares byte 46 with 8230 and 183, so all three decode to the same char 46.
                case 8226: {
                    ch = 46;
                    break;
                }
                case 8230: {
                    ch = 46;
                    break;
                }
                // 8242 gives 39 and 8245 gives 96, the same bytes as 8216 and 768.
                case 8242: {
                    ch = 39;
                    break;
                }
                case 8245: {
                    ch = 96;
                    break;
                }
                // 8249 and 8250 give 60 and 62, the same bytes as 171 and 187 above and 65308 and
                // 65310 below.
                case 8249: {
                    ch = 60;
                    break;
                }
                case 8250: {
                    ch = 62;
                    break;
                }
                case 8254: {
                    ch = 126;
                    break;
                }
                // 8482 gives 84 and so decodes to char 84 alone.
                case 8482: {
                    ch = 84;
                    break;
                }
                // Char 8711 is one of just three chars above 126, with 164 and 8254, that come
                // back unchanged after encode then decode, because decodeMap sends their bytes
                // 127, 36 and 126 straight back.
                case 8711: {
                    ch = 127;
                    break;
                }
                // 65281..65374 each fold to ch minus 65248, e.g. 65281 - 65248 = 33 and 65313 -
                // 65248 = 65. 65311 has no case, yet 65311 - 65248 = 63, and the default also
                // gives 63, so the whole run follows the same rule.
                case 65281: {
                    ch = 33;
                    break;
                }
                case 65282: {
                    ch = 34;
                    break;
                }
                case 65283: {
                    ch = 35;
                    break;
                }
                // 65284 - 65248 = 36, and byte 36 decodes to 164, so this char comes back as 164
                // rather than as 65284 or 36.
                case 65284: {
                    ch = 36;
                    break;
                }
                case 65285: {
                    ch = 37;
                    break;
                }
                case 65286: {
                    ch = 38;
                    break;
                }
                case 65287: {
                    ch = 39;
                    break;
                }
                case 65288: {
                    ch = 40;
                    break;
                }
                case 65289: {
                    ch = 41;
                    break;
                }
                case 65290: {
                    ch = 42;
                    break;
                }
                case 65291: {
                    ch = 43;
                    break;
                }
                case 65292: {
                    ch = 44;
                    break;
                }
                case 65293: {
                    ch = 45;
                    break;
                }
                case 65294: {
                    ch = 46;
                    break;
                }
                case 65295: {
                    ch = 47;
                    break;
                }
                case 65296: {
                    ch = 48;
                    break;
                }
                case 65297: {
                    ch = 49;
                    break;
                }
                case 65298: {
                    ch = 50;
                    break;
                }
                case 65299: {
                    ch = 51;
                    break;
                }
                case 65300: {
                    ch = 52;
                    break;
                }
                case 65301: {
                    ch = 53;
                    break;
                }
                case 65302: {
                    ch = 54;
                    break;
                }
                case 65303: {
                    ch = 55;
                    break;
                }
                case 65304: {
                    ch = 56;
                    break;
                }
                case 65305: {
                    ch = 57;
                    break;
                }
                case 65306: {
                    ch = 58;
                    break;
                }
                case 65307: {
                    ch = 59;
                    break;
                }
                case 65308: {
                    ch = 60;
                    break;
                }
                case 65309: {
                    ch = 61;
                    break;
                }
                case 65310: {
                    ch = 62;
                    break;
                }
                // The run continues at 65312 after 65310; 65311 needs no case, since the default
                // already gives the 63 that the subtraction would.
                case 65312: {
                    ch = 64;
                    break;
                }
                case 65313: {
                    ch = 65;
                    break;
                }
                case 65314: {
                    ch = 66;
                    break;
                }
                case 65315: {
                    ch = 67;
                    break;
                }
                case 65316: {
                    ch = 68;
                    break;
                }
                case 65317: {
                    ch = 69;
                    break;
                }
                case 65318: {
                    ch = 70;
                    break;
                }
                case 65319: {
                    ch = 71;
                    break;
                }
                case 65320: {
                    ch = 72;
                    break;
                }
                case 65321: {
                    ch = 73;
                    break;
                }
                case 65322: {
                    ch = 74;
                    break;
                }
                case 65323: {
                    ch = 75;
                    break;
                }
                case 65324: {
                    ch = 76;
                    break;
                }
                case 65325: {
                    ch = 77;
                    break;
                }
                case 65326: {
                    ch = 78;
                    break;
                }
                case 65327: {
                    ch = 79;
                    break;
                }
                case 65328: {
                    ch = 80;
                    break;
                }
                case 65329: {
                    ch = 81;
                    break;
                }
                case 65330: {
                    ch = 82;
                    break;
                }
                case 65331: {
                    ch = 83;
                    break;
                }
                case 65332: {
                    ch = 84;
                    break;
                }
                case 65333: {
                    ch = 85;
                    break;
                }
                case 65334: {
                    ch = 86;
                    break;
                }
                case 65335: {
                    ch = 87;
                    break;
                }
                case 65336: {
                    ch = 88;
                    break;
                }
                case 65337: {
                    ch = 89;
                    break;
                }
                case 65338: {
                    ch = 90;
                    break;
                }
                // 65339..65343 give 91..95, continuing the subtraction by 65248 past the bytes
                // 65..90.
                case 65339: {
                    ch = 91;
                    break;
                }
                case 65340: {
                    ch = 92;
                    break;
                }
                case 65341: {
                    ch = 93;
                    break;
                }
                case 65342: {
                    ch = 94;
                    break;
                }
                case 65343: {
                    ch = 95;
                    break;
                }
                case 65344: {
                    ch = 96;
                    break;
                }
                case 65345: {
                    ch = 97;
                    break;
                }
                case 65346: {
                    ch = 98;
                    break;
                }
                case 65347: {
                    ch = 99;
                    break;
                }
                case 65348: {
                    ch = 100;
                    break;
                }
                case 65349: {
                    ch = 101;
                    break;
                }
                case 65350: {
                    ch = 102;
                    break;
                }
                case 65351: {
                    ch = 103;
                    break;
                }
                case 65352: {
                    ch = 104;
                    break;
                }
                case 65353: {
                    ch = 105;
                    break;
                }
                case 65354: {
                    ch = 106;
                    break;
                }
                case 65355: {
                    ch = 107;
                    break;
                }
                case 65356: {
                    ch = 108;
                    break;
                }
                case 65357: {
                    ch = 109;
                    break;
                }
                case 65358: {
                    ch = 110;
                    break;
                }
                case 65359: {
                    ch = 111;
                    break;
                }
                case 65360: {
                    ch = 112;
                    break;
                }
                case 65361: {
                    ch = 113;
                    break;
                }
                case 65362: {
                    ch = 114;
                    break;
                }
                case 65363: {
                    ch = 115;
                    break;
                }
                case 65364: {
                    ch = 116;
                    break;
                }
                case 65365: {
                    ch = 117;
                    break;
                }
                case 65366: {
                    ch = 118;
                    break;
                }
                case 65367: {
                    ch = 119;
                    break;
                }
                case 65368: {
                    ch = 120;
                    break;
                }
                case 65369: {
                    ch = 121;
                    break;
                }
                case 65370: {
                    ch = 122;
                    break;
                }
                // 65371, 65372 and 65373 give 123, 124 and 125, which decodeMap returns as the
                // same numbers.
                case 65371: {
                    ch = 123;
                    break;
                }
                case 65372: {
                    ch = 124;
                    break;
                }
                case 65373: {
                    ch = 125;
                    break;
                }
                case 65374: {
                    ch = 126;
                    break;
                }
                // Any char that entered the switch without a matching case ends here as 63: 36,
                // 126 and 127, all of 128..159, every unlisted value in between, and every value
                // above 65374. A char in 55296..57343 also lands here, so each such char becomes
                // its own byte 63.
                default: {
                    ch = 63;
                    break;
                }
            }
        }
        // Every path reaches here with ch in 0..127: chars that skipped the switch are below 127,
        // and every switch result is in 32..127. The narrowing cast therefore keeps the number,
        // and the & 255 in decodeByte reads it back as the same key.
        return (byte) ch;
    }

    /**
     * Reads the char for one byte from decodeMap. A byte arrives signed, -128..127, so b & 255
     * shifts negatives up by 256: byte -56 gives 200, which decodes to 63, while byte 36 gives 36
     * and decodes to 164. Without the mask, negative bytes would look up absent keys, get null,
     * and the intValue call would throw.
     */
    @Override
    protected char decodeByte(byte b) {
        // The int is autoboxed for the lookup and intValue unboxes the stored value; every stored
        // value is at most 8711 and fits in a char, so the cast keeps it exactly.
        return (char) decodeMap.get(b & 255).intValue();
    }
}
