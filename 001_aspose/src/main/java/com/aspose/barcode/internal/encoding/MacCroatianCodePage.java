package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte code page: every byte 0..255 decodes to one char, and chars go back to bytes through
 * a reverse table built from the same data.
 */
public class MacCroatianCodePage extends SingleByteEncoding {
    // byte value -> Unicode code point
    static HashMap<Integer, Integer> decodeMap;
    // Unicode code point -> byte value
    static HashMap<Integer, Integer> encodeMap;

    static {
        // Both maps are filled once during class initialisation and are shared by all instances.
        // They are read-only after this block, but they are not final and not synchronized, so any
        // later writes would be visible to every instance.
        MacCroatianCodePage.decodeMap = new HashMap<Integer, Integer>();
        MacCroatianCodePage.encodeMap = new HashMap<Integer, Integer>();
        // Bytes 0..127 map to the identical code point, so ASCII text passes through unchanged in
        // both directions.
        MacCroatianCodePage.decodeMap.put(0, 0);
        MacCroatianCodePage.decodeMap.put(1, 1);
        MacCroatianCodePage.decodeMap.put(2, 2);
        MacCroatianCodePage.decodeMap.put(3, 3);
        MacCroatianCodePage.decodeMap.put(4, 4);
        MacCroatianCodePage.decodeMap.put(5, 5);
        MacCroatianCodePage.decodeMap.put(6, 6);
        MacCroatianCodePage.decodeMap.put(7, 7);
        MacCroatianCodePage.decodeMap.put(8, 8);
        MacCroatianCodePage.decodeMap.put(9, 9);
        MacCroatianCodePage.decodeMap.put(10, 10);
        MacCroatianCodePage.decodeMap.put(11, 11);
        MacCroatianCodePage.decodeMap.put(12, 12);
        MacCroatianCodePage.decodeMap.put(13, 13);
        MacCroatianCodePage.decodeMap.put(14, 14);
        MacCroatianCodePage.decodeMap.put(15, 15);
        MacCroatianCodePage.decodeMap.put(16, 16);
        MacCroatianCodePage.decodeMap.put(17, 17);
        MacCroatianCodePage.decodeMap.put(18, 18);
        MacCroatianCodePage.decodeMap.put(19, 19);
        MacCroatianCodePage.decodeMap.put(20, 20);
        MacCroatianCodePage.decodeMap.put(21, 21);
        MacCroatianCodePage.decodeMap.put(22, 22);
        MacCroatianCodePage.decodeMap.put(23, 23);
        MacCroatianCodePage.decodeMap.put(24, 24);
        MacCroatianCodePage.decodeMap.put(25, 25);
        MacCroatianCodePage.decodeMap.put(26, 26);
        MacCroatianCodePage.decodeMap.put(27, 27);
        MacCroatianCodePage.decodeMap.put(28, 28);
        MacCroatianCodePage.decodeMap.put(29, 29);
        MacCroatianCodePage.decodeMap.put(30, 30);
        MacCroatianCodePage.decodeMap.put(31, 31);
        MacCroatianCodePage.decodeMap.put(32, 32);
        MacCroatianCodePage.decodeMap.put(33, 33);
        MacCroatianCodePage.decodeMap.put(34, 34);
        MacCroatianCodePage.decodeMap.put(35, 35);
        MacCroatianCodePage.decodeMap.put(36, 36);
        MacCroatianCodePage.decodeMap.put(37, 37);
        MacCroatianCodePage.decodeMap.put(38, 38);
        MacCroatianCodePage.decodeMap.put(39, 39);
        MacCroatianCodePage.decodeMap.put(40, 40);
        MacCroatianCodePage.decodeMap.put(41, 41);
        MacCroatianCodePage.decodeMap.put(42, 42);
        MacCroatianCodePage.decodeMap.put(43, 43);
        MacCroatianCodePage.decodeMap.put(44, 44);
        MacCroatianCodePage.decodeMap.put(45, 45);
        MacCroatianCodePage.decodeMap.put(46, 46);
        MacCroatianCodePage.decodeMap.put(47, 47);
        MacCroatianCodePage.decodeMap.put(48, 48);
        MacCroatianCodePage.decodeMap.put(49, 49);
        MacCroatianCodePage.decodeMap.put(50, 50);
        MacCroatianCodePage.decodeMap.put(51, 51);
        MacCroatianCodePage.decodeMap.put(52, 52);
        MacCroatianCodePage.decodeMap.put(53, 53);
        MacCroatianCodePage.decodeMap.put(54, 54);
        MacCroatianCodePage.decodeMap.put(55, 55);
        MacCroatianCodePage.decodeMap.put(56, 56);
        MacCroatianCodePage.decodeMap.put(57, 57);
        MacCroatianCodePage.decodeMap.put(58, 58);
        MacCroatianCodePage.decodeMap.put(59, 59);
        MacCroatianCodePage.decodeMap.put(60, 60);
        MacCroatianCodePage.decodeMap.put(61, 61);
        MacCroatianCodePage.decodeMap.put(62, 62);
        MacCroatianCodePage.decodeMap.put(63, 63);
        MacCroatianCodePage.decodeMap.put(64, 64);
        MacCroatianCodePage.decodeMap.put(65, 65);
        MacCroatianCodePage.decodeMap.put(66, 66);
        MacCroatianCodePage.decodeMap.put(67, 67);
        MacCroatianCodePage.decodeMap.put(68, 68);
        MacCroatianCodePage.decodeMap.put(69, 69);
        MacCroatianCodePage.decodeMap.put(70, 70);
        MacCroatianCodePage.decodeMap.put(71, 71);
        MacCroatianCodePage.decodeMap.put(72, 72);
        MacCroatianCodePage.decodeMap.put(73, 73);
        MacCroatianCodePage.decodeMap.put(74, 74);
        MacCroatianCodePage.decodeMap.put(75, 75);
        MacCroatianCodePage.decodeMap.put(76, 76);
        MacCroatianCodePage.decodeMap.put(77, 77);
        MacCroatianCodePage.decodeMap.put(78, 78);
        MacCroatianCodePage.decodeMap.put(79, 79);
        MacCroatianCodePage.decodeMap.put(80, 80);
        MacCroatianCodePage.decodeMap.put(81, 81);
        MacCroatianCodePage.decodeMap.put(82, 82);
        MacCroatianCodePage.decodeMap.put(83, 83);
        MacCroatianCodePage.decodeMap.put(84, 84);
        MacCroatianCodePage.decodeMap.put(85, 85);
        MacCroatianCodePage.decodeMap.put(86, 86);
        MacCroatianCodePage.decodeMap.put(87, 87);
        MacCroatianCodePage.decodeMap.put(88, 88);
        MacCroatianCodePage.decodeMap.put(89, 89);
        MacCroatianCodePage.decodeMap.put(90, 90);
        MacCroatianCodePage.decodeMap.put(91, 91);
        MacCroatianCodePage.decodeMap.put(92, 92);
        MacCroatianCodePage.decodeMap.put(93, 93);
        MacCroatianCodePage.decodeMap.put(94, 94);
        MacCroatianCodePage.decodeMap.put(95, 95);
        MacCroatianCodePage.decodeMap.put(96, 96);
        MacCroatianCodePage.decodeMap.put(97, 97);
        MacCroatianCodePage.decodeMap.put(98, 98);
        MacCroatianCodePage.decodeMap.put(99, 99);
        MacCroatianCodePage.decodeMap.put(100, 100);
        MacCroatianCodePage.decodeMap.put(101, 101);
        MacCroatianCodePage.decodeMap.put(102, 102);
        MacCroatianCodePage.decodeMap.put(103, 103);
        MacCroatianCodePage.decodeMap.put(104, 104);
        MacCroatianCodePage.decodeMap.put(105, 105);
        MacCroatianCodePage.decodeMap.put(106, 106);
        MacCroatianCodePage.decodeMap.put(107, 107);
        MacCroatianCodePage.decodeMap.put(108, 108);
        MacCroatianCodePage.decodeMap.put(109, 109);
        MacCroatianCodePage.decodeMap.put(110, 110);
        MacCroatianCodePage.decodeMap.put(111, 111);
        MacCroatianCodePage.decodeMap.put(112, 112);
        MacCroatianCodePage.decodeMap.put(113, 113);
        MacCroatianCodePage.decodeMap.put(114, 114);
        MacCroatianCodePage.decodeMap.put(115, 115);
        MacCroatianCodePage.decodeMap.put(116, 116);
        MacCroatianCodePage.decodeMap.put(117, 117);
        MacCroatianCodePage.decodeMap.put(118, 118);
        MacCroatianCodePage.decodeMap.put(119, 119);
        MacCroatianCodePage.decodeMap.put(120, 120);
        MacCroatianCodePage.decodeMap.put(121, 121);
        MacCroatianCodePage.decodeMap.put(122, 122);
        MacCroatianCodePage.decodeMap.put(123, 123);
        MacCroatianCodePage.decodeMap.put(124, 124);
        MacCroatianCodePage.decodeMap.put(125, 125);
        MacCroatianCodePage.decodeMap.put(126, 126);
        MacCroatianCodePage.decodeMap.put(127, 127);
        // From 128 upward the code points differ from the byte values. For example, byte 128
        // decodes to 196, and code points above 255 such as 8224 appear. Callers cannot assume a
        // byte equals its char here.
        MacCroatianCodePage.decodeMap.put(128, 196);
        MacCroatianCodePage.decodeMap.put(129, 197);
        MacCroatianCodePage.decodeMap.put(130, 199);
        MacCroatianCodePage.decodeMap.put(131, 201);
        MacCroatianCodePage.decodeMap.put(132, 209);
        MacCroatianCodePage.decodeMap.put(133, 214);
        MacCroatianCodePage.decodeMap.put(134, 220);
        MacCroatianCodePage.decodeMap.put(135, 225);
        MacCroatianCodePage.decodeMap.put(136, 224);
        MacCroatianCodePage.decodeMap.put(137, 226);
        MacCroatianCodePage.decodeMap.put(138, 228);
        MacCroatianCodePage.decodeMap.put(139, 227);
        MacCroatianCodePage.decodeMap.put(140, 229);
        MacCroatianCodePage.decodeMap.put(141, 231);
        MacCroatianCodePage.decodeMap.put(142, 233);
        MacCroatianCodePage.decodeMap.put(143, 232);
        MacCroatianCodePage.decodeMap.put(144, 234);
        MacCroatianCodePage.decodeMap.put(145, 235);
        MacCroatianCodePage.decodeMap.put(146, 237);
        MacCroatianCodePage.decodeMap.put(147, 236);
        MacCroatianCodePage.decodeMap.put(148, 238);
        MacCroatianCodePage.decodeMap.put(149, 239);
        MacCroatianCodePage.decodeMap.put(150, 241);
        MacCroatianCodePage.decodeMap.put(151, 243);
        MacCroatianCodePage.decodeMap.put(152, 242);
        MacCroatianCodePage.decodeMap.put(153, 244);
        MacCroatianCodePage.decodeMap.put(154, 246);
        MacCroatianCodePage.decodeMap.put(155, 245);
        MacCroatianCodePage.decodeMap.put(156, 250);
        MacCroatianCodePage.decodeMap.put(157, 249);
        MacCroatianCodePage.decodeMap.put(158, 251);
        MacCroatianCodePage.decodeMap.put(159, 252);
        MacCroatianCodePage.decodeMap.put(160, 8224);
        MacCroatianCodePage.decodeMap.put(161, 176);
        MacCroatianCodePage.decodeMap.put(162, 162);
        MacCroatianCodePage.decodeMap.put(163, 163);
        MacCroatianCodePage.decodeMap.put(164, 167);
        MacCroatianCodePage.decodeMap.put(165, 8226);
        MacCroatianCodePage.decodeMap.put(166, 182);
        MacCroatianCodePage.decodeMap.put(167, 223);
        MacCroatianCodePage.decodeMap.put(168, 174);
        MacCroatianCodePage.decodeMap.put(169, 352);
        MacCroatianCodePage.decodeMap.put(170, 8482);
        MacCroatianCodePage.decodeMap.put(171, 180);
        MacCroatianCodePage.decodeMap.put(172, 168);
        MacCroatianCodePage.decodeMap.put(173, 8800);
        MacCroatianCodePage.decodeMap.put(174, 381);
        MacCroatianCodePage.decodeMap.put(175, 216);
        MacCroatianCodePage.decodeMap.put(176, 8734);
        MacCroatianCodePage.decodeMap.put(177, 177);
        MacCroatianCodePage.decodeMap.put(178, 8804);
        MacCroatianCodePage.decodeMap.put(179, 8805);
        MacCroatianCodePage.decodeMap.put(180, 8710);
        MacCroatianCodePage.decodeMap.put(181, 181);
        MacCroatianCodePage.decodeMap.put(182, 8706);
        MacCroatianCodePage.decodeMap.put(183, 8721);
        MacCroatianCodePage.decodeMap.put(184, 8719);
        MacCroatianCodePage.decodeMap.put(185, 353);
        MacCroatianCodePage.decodeMap.put(186, 8747);
        MacCroatianCodePage.decodeMap.put(187, 170);
        MacCroatianCodePage.decodeMap.put(188, 186);
        MacCroatianCodePage.decodeMap.put(189, 8486);
        MacCroatianCodePage.decodeMap.put(190, 382);
        MacCroatianCodePage.decodeMap.put(191, 248);
        MacCroatianCodePage.decodeMap.put(192, 191);
        MacCroatianCodePage.decodeMap.put(193, 161);
        MacCroatianCodePage.decodeMap.put(194, 172);
        MacCroatianCodePage.decodeMap.put(195, 8730);
        MacCroatianCodePage.decodeMap.put(196, 402);
        MacCroatianCodePage.decodeMap.put(197, 8776);
        MacCroatianCodePage.decodeMap.put(198, 262);
        MacCroatianCodePage.decodeMap.put(199, 171);
        MacCroatianCodePage.decodeMap.put(200, 268);
        MacCroatianCodePage.decodeMap.put(201, 8230);
        MacCroatianCodePage.decodeMap.put(202, 160);
        MacCroatianCodePage.decodeMap.put(203, 192);
        MacCroatianCodePage.decodeMap.put(204, 195);
        MacCroatianCodePage.decodeMap.put(205, 213);
        MacCroatianCodePage.decodeMap.put(206, 338);
        MacCroatianCodePage.decodeMap.put(207, 339);
        MacCroatianCodePage.decodeMap.put(208, 272);
        MacCroatianCodePage.decodeMap.put(209, 8212);
        MacCroatianCodePage.decodeMap.put(210, 8220);
        MacCroatianCodePage.decodeMap.put(211, 8221);
        MacCroatianCodePage.decodeMap.put(212, 8216);
        MacCroatianCodePage.decodeMap.put(213, 8217);
        MacCroatianCodePage.decodeMap.put(214, 247);
        MacCroatianCodePage.decodeMap.put(215, 9674);
        // Byte 216 maps to 63743, which falls in the Unicode private use range. It round-trips
        // only through this class and has no standard meaning elsewhere.
        MacCroatianCodePage.decodeMap.put(216, 63743);
        MacCroatianCodePage.decodeMap.put(217, 169);
        MacCroatianCodePage.decodeMap.put(218, 8260);
        MacCroatianCodePage.decodeMap.put(219, 164);
        MacCroatianCodePage.decodeMap.put(220, 8249);
        MacCroatianCodePage.decodeMap.put(221, 8250);
        MacCroatianCodePage.decodeMap.put(222, 198);
        MacCroatianCodePage.decodeMap.put(223, 187);
        MacCroatianCodePage.decodeMap.put(224, 8211);
        MacCroatianCodePage.decodeMap.put(225, 183);
        MacCroatianCodePage.decodeMap.put(226, 8218);
        MacCroatianCodePage.decodeMap.put(227, 8222);
        MacCroatianCodePage.decodeMap.put(228, 8240);
        MacCroatianCodePage.decodeMap.put(229, 194);
        MacCroatianCodePage.decodeMap.put(230, 263);
        MacCroatianCodePage.decodeMap.put(231, 193);
        MacCroatianCodePage.decodeMap.put(232, 269);
        MacCroatianCodePage.decodeMap.put(233, 200);
        MacCroatianCodePage.decodeMap.put(234, 205);
        MacCroatianCodePage.decodeMap.put(235, 206);
        MacCroatianCodePage.decodeMap.put(236, 207);
        MacCroatianCodePage.decodeMap.put(237, 204);
        MacCroatianCodePage.decodeMap.put(238, 211);
        MacCroatianCodePage.decodeMap.put(239, 212);
        MacCroatianCodePage.decodeMap.put(240, 273);
        MacCroatianCodePage.decodeMap.put(241, 210);
        MacCroatianCodePage.decodeMap.put(242, 218);
        MacCroatianCodePage.decodeMap.put(243, 219);
        MacCroatianCodePage.decodeMap.put(244, 217);
        MacCroatianCodePage.decodeMap.put(245, 305);
        MacCroatianCodePage.decodeMap.put(246, 710);
        MacCroatianCodePage.decodeMap.put(247, 732);
        MacCroatianCodePage.decodeMap.put(248, 175);
        MacCroatianCodePage.decodeMap.put(249, 960);
        MacCroatianCodePage.decodeMap.put(250, 203);
        MacCroatianCodePage.decodeMap.put(251, 730);
        MacCroatianCodePage.decodeMap.put(252, 184);
        MacCroatianCodePage.decodeMap.put(253, 202);
        MacCroatianCodePage.decodeMap.put(254, 230);
        MacCroatianCodePage.decodeMap.put(255, 711);
        // The reverse table is derived from decodeMap rather than written out, so the two cannot
        // drift apart. This holds only while no two bytes share a code point; a duplicate value
        // would let the later entry overwrite the earlier one, and one byte would become
        // unreachable from encodeChar.
        for (final Map.Entry<Integer, Integer> entry : MacCroatianCodePage.decodeMap.entrySet()) {
            // Keys and values swap here: the code point becomes the key and the byte becomes the
            // value.
            MacCroatianCodePage.encodeMap.put((int)entry.getValue(), entry.getKey());
        }
    }

    public MacCroatianCodePage() {
        // 10082 is the identifier handed to SingleByteEncoding; its meaning is defined there.
        super(10082);
    }

    // Characters without a mapping are encoded as '?'
    protected byte encodeChar(final char c) {
        // The char is widened to int so that it matches the Integer keys. Only chars in the 256
        // mapped code points pass this check; any other char, including every char above 255 that
        // is not listed, falls through to the fallback.
        if (MacCroatianCodePage.encodeMap.containsKey((int)c)) {
            // The stored value lies in 0..255, so the cast to byte wraps values of 128 and up to
            // negatives. For example, 8482 maps to 170, which is written as (byte)-86. This is the
            // same bit pattern that decodeByte masks back to 170.
            return (byte)(int)MacCroatianCodePage.encodeMap.get((int)c);
        }
        // 63 is '?', which is itself a mapped ASCII byte. Decoding the output therefore cannot
        // tell an unmappable char apart from a real question mark, and a round trip is lossy for
        // those chars.
        return 63;
    }

    /**
     * Every one of the 256 possible byte values has an entry, so after masking this lookup never
     * misses. That guarantee depends on the table keeping all keys 0..255.
     */
    protected char decodeByte(final byte b) {
        // Masking with 0xFF turns a signed byte into 0..255, so a byte such as (byte)0xC9, which
        // is -55, looks up key 201 and yields 8230. Without the mask, every byte from 128 upward
        // would miss the map, and unboxing the null would throw NullPointerException.
        return (char)(int)MacCroatianCodePage.decodeMap.get(b & 0xFF);
    }
}
