/*
 * Converts between single bytes and Unicode characters using a fixed 256-entry table, as a
 * SingleByteEncoding subclass that supplies the per-character encodeChar and decodeByte hooks. The
 * static initializer fills decodeMap for every byte value 0 to 255, then inverts it into
 * encodeMap, so both tables exist before any instance is built. Instances hold no table state of
 * their own, and every MacCodePage reads the same two static maps. Decoding is a direct lookup,
 * while encoding falls back to byte 63 for characters the table does not cover.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * The two maps are static, non-final and package-visible. After the static block finishes, this
 * class only reads them, and every instance shares them.
 */
public class MacCodePage extends SingleByteEncoding {
    // byte value -> Unicode code point
    static HashMap<Integer, Integer> decodeMap;
    // Unicode code point -> byte value
    static HashMap<Integer, Integer> encodeMap;

    static {
        // The tables are created inside the static block rather than at their declarations. The
        // puts below therefore run against these fresh maps once, during class initialization.
        MacCodePage.decodeMap = new HashMap<Integer, Integer>();
        // encodeMap stays empty until the inversion loop at the end of this block fills it. Class
        // initialization completes before any encodeChar call, so nothing reads it half-built.
        MacCodePage.encodeMap = new HashMap<Integer, Integer>();
        // Bytes 0 through 127 map to the same code point. For example, byte 65 decodes to 65, and
        // code point 65 encodes back to byte 65.
        MacCodePage.decodeMap.put(0, 0);
        MacCodePage.decodeMap.put(1, 1);
        MacCodePage.decodeMap.put(2, 2);
        MacCodePage.decodeMap.put(3, 3);
        MacCodePage.decodeMap.put(4, 4);
        MacCodePage.decodeMap.put(5, 5);
        MacCodePage.decodeMap.put(6, 6);
        MacCodePage.decodeMap.put(7, 7);
        MacCodePage.decodeMap.put(8, 8);
        MacCodePage.decodeMap.put(9, 9);
        MacCodePage.decodeMap.put(10, 10);
        MacCodePage.decodeMap.put(11, 11);
        MacCodePage.decodeMap.put(12, 12);
        MacCodePage.decodeMap.put(13, 13);
        MacCodePage.decodeMap.put(14, 14);
        MacCodePage.decodeMap.put(15, 15);
        MacCodePage.decodeMap.put(16, 16);
        MacCodePage.decodeMap.put(17, 17);
        MacCodePage.decodeMap.put(18, 18);
        MacCodePage.decodeMap.put(19, 19);
        MacCodePage.decodeMap.put(20, 20);
        MacCodePage.decodeMap.put(21, 21);
        MacCodePage.decodeMap.put(22, 22);
        MacCodePage.decodeMap.put(23, 23);
        MacCodePage.decodeMap.put(24, 24);
        MacCodePage.decodeMap.put(25, 25);
        MacCodePage.decodeMap.put(26, 26);
        MacCodePage.decodeMap.put(27, 27);
        MacCodePage.decodeMap.put(28, 28);
        MacCodePage.decodeMap.put(29, 29);
        MacCodePage.decodeMap.put(30, 30);
        MacCodePage.decodeMap.put(31, 31);
        MacCodePage.decodeMap.put(32, 32);
        MacCodePage.decodeMap.put(33, 33);
        MacCodePage.decodeMap.put(34, 34);
        MacCodePage.decodeMap.put(35, 35);
        MacCodePage.decodeMap.put(36, 36);
        MacCodePage.decodeMap.put(37, 37);
        MacCodePage.decodeMap.put(38, 38);
        MacCodePage.decodeMap.put(39, 39);
        MacCodePage.decodeMap.put(40, 40);
        MacCodePage.decodeMap.put(41, 41);
        MacCodePage.decodeMap.put(42, 42);
        MacCodePage.decodeMap.put(43, 43);
        MacCodePage.decodeMap.put(44, 44);
        MacCodePage.decodeMap.put(45, 45);
        MacCodePage.decodeMap.put(46, 46);
        MacCodePage.decodeMap.put(47, 47);
        MacCodePage.decodeMap.put(48, 48);
        MacCodePage.decodeMap.put(49, 49);
        MacCodePage.decodeMap.put(50, 50);
        MacCodePage.decodeMap.put(51, 51);
        MacCodePage.decodeMap.put(52, 52);
        MacCodePage.decodeMap.put(53, 53);
        MacCodePage.decodeMap.put(54, 54);
        MacCodePage.decodeMap.put(55, 55);
        MacCodePage.decodeMap.put(56, 56);
        MacCodePage.decodeMap.put(57, 57);
        MacCodePage.decodeMap.put(58, 58);
        MacCodePage.decodeMap.put(59, 59);
        MacCodePage.decodeMap.put(60, 60);
        MacCodePage.decodeMap.put(61, 61);
        MacCodePage.decodeMap.put(62, 62);
        MacCodePage.decodeMap.put(63, 63);
        MacCodePage.decodeMap.put(64, 64);
        MacCodePage.decodeMap.put(65, 65);
        MacCodePage.decodeMap.put(66, 66);
        MacCodePage.decodeMap.put(67, 67);
        MacCodePage.decodeMap.put(68, 68);
        MacCodePage.decodeMap.put(69, 69);
        MacCodePage.decodeMap.put(70, 70);
        MacCodePage.decodeMap.put(71, 71);
        MacCodePage.decodeMap.put(72, 72);
        MacCodePage.decodeMap.put(73, 73);
        MacCodePage.decodeMap.put(74, 74);
        MacCodePage.decodeMap.put(75, 75);
        MacCodePage.decodeMap.put(76, 76);
        MacCodePage.decodeMap.put(77, 77);
        MacCodePage.decodeMap.put(78, 78);
        MacCodePage.decodeMap.put(79, 79);
        MacCodePage.decodeMap.put(80, 80);
        MacCodePage.decodeMap.put(81, 81);
        MacCodePage.decodeMap.put(82, 82);
        MacCodePage.decodeMap.put(83, 83);
        MacCodePage.decodeMap.put(84, 84);
        MacCodePage.decodeMap.put(85, 85);
        MacCodePage.decodeMap.put(86, 86);
        MacCodePage.decodeMap.put(87, 87);
        MacCodePage.decodeMap.put(88, 88);
        MacCodePage.decodeMap.put(89, 89);
        MacCodePage.decodeMap.put(90, 90);
        MacCodePage.decodeMap.put(91, 91);
        MacCodePage.decodeMap.put(92, 92);
        MacCodePage.decodeMap.put(93, 93);
        MacCodePage.decodeMap.put(94, 94);
        MacCodePage.decodeMap.put(95, 95);
        MacCodePage.decodeMap.put(96, 96);
        MacCodePage.decodeMap.put(97, 97);
        MacCodePage.decodeMap.put(98, 98);
        MacCodePage.decodeMap.put(99, 99);
        MacCodePage.decodeMap.put(100, 100);
        MacCodePage.decodeMap.put(101, 101);
        MacCodePage.decodeMap.put(102, 102);
        MacCodePage.decodeMap.put(103, 103);
        MacCodePage.decodeMap.put(104, 104);
        MacCodePage.decodeMap.put(105, 105);
        MacCodePage.decodeMap.put(106, 106);
        MacCodePage.decodeMap.put(107, 107);
        MacCodePage.decodeMap.put(108, 108);
        MacCodePage.decodeMap.put(109, 109);
        MacCodePage.decodeMap.put(110, 110);
        MacCodePage.decodeMap.put(111, 111);
        MacCodePage.decodeMap.put(112, 112);
        MacCodePage.decodeMap.put(113, 113);
        MacCodePage.decodeMap.put(114, 114);
        MacCodePage.decodeMap.put(115, 115);
        MacCodePage.decodeMap.put(116, 116);
        MacCodePage.decodeMap.put(117, 117);
        MacCodePage.decodeMap.put(118, 118);
        MacCodePage.decodeMap.put(119, 119);
        MacCodePage.decodeMap.put(120, 120);
        MacCodePage.decodeMap.put(121, 121);
        MacCodePage.decodeMap.put(122, 122);
        MacCodePage.decodeMap.put(123, 123);
        MacCodePage.decodeMap.put(124, 124);
        MacCodePage.decodeMap.put(125, 125);
        MacCodePage.decodeMap.put(126, 126);
        MacCodePage.decodeMap.put(127, 127);
        // From 128 upward the mapping is no longer identity. Byte 128 decodes to 196 and 129 to
        // 197, and some entries go far above 255, such as 160 to 8224 and 216 to 63743. All of
        // these values still fit in one char, so the cast in decodeByte loses nothing.
        MacCodePage.decodeMap.put(128, 196);
        MacCodePage.decodeMap.put(129, 197);
        MacCodePage.decodeMap.put(130, 199);
        MacCodePage.decodeMap.put(131, 201);
        MacCodePage.decodeMap.put(132, 209);
        MacCodePage.decodeMap.put(133, 214);
        MacCodePage.decodeMap.put(134, 220);
        MacCodePage.decodeMap.put(135, 225);
        MacCodePage.decodeMap.put(136, 224);
        MacCodePage.decodeMap.put(137, 226);
        MacCodePage.decodeMap.put(138, 228);
        MacCodePage.decodeMap.put(139, 227);
        MacCodePage.decodeMap.put(140, 229);
        MacCodePage.decodeMap.put(141, 231);
        MacCodePage.decodeMap.put(142, 233);
        MacCodePage.decodeMap.put(143, 232);
        MacCodePage.decodeMap.put(144, 234);
        MacCodePage.decodeMap.put(145, 235);
        MacCodePage.decodeMap.put(146, 237);
        MacCodePage.decodeMap.put(147, 236);
        MacCodePage.decodeMap.put(148, 238);
        MacCodePage.decodeMap.put(149, 239);
        MacCodePage.decodeMap.put(150, 241);
        MacCodePage.decodeMap.put(151, 243);
        MacCodePage.decodeMap.put(152, 242);
        MacCodePage.decodeMap.put(153, 244);
        MacCodePage.decodeMap.put(154, 246);
        MacCodePage.decodeMap.put(155, 245);
        MacCodePage.decodeMap.put(156, 250);
        MacCodePage.decodeMap.put(157, 249);
        MacCodePage.decodeMap.put(158, 251);
        MacCodePage.decodeMap.put(159, 252);
        MacCodePage.decodeMap.put(160, 8224);
        MacCodePage.decodeMap.put(161, 176);
        MacCodePage.decodeMap.put(162, 162);
        MacCodePage.decodeMap.put(163, 163);
        MacCodePage.decodeMap.put(164, 167);
        MacCodePage.decodeMap.put(165, 8226);
        MacCodePage.decodeMap.put(166, 182);
        MacCodePage.decodeMap.put(167, 223);
        MacCodePage.decodeMap.put(168, 174);
        MacCodePage.decodeMap.put(169, 352);
        MacCodePage.decodeMap.put(170, 8482);
        MacCodePage.decodeMap.put(171, 180);
        MacCodePage.decodeMap.put(172, 168);
        MacCodePage.decodeMap.put(173, 8800);
        MacCodePage.decodeMap.put(174, 381);
        MacCodePage.decodeMap.put(175, 216);
        MacCodePage.decodeMap.put(176, 8734);
        MacCodePage.decodeMap.put(177, 177);
        MacCodePage.decodeMap.put(178, 8804);
        MacCodePage.decodeMap.put(179, 8805);
        MacCodePage.decodeMap.put(180, 8710);
        MacCodePage.decodeMap.put(181, 181);
        MacCodePage.decodeMap.put(182, 8706);
        MacCodePage.decodeMap.put(183, 8721);
        MacCodePage.decodeMap.put(184, 8719);
        MacCodePage.decodeMap.put(185, 353);
        MacCodePage.decodeMap.put(186, 8747);
        MacCodePage.decodeMap.put(187, 170);
        MacCodePage.decodeMap.put(188, 186);
        MacCodePage.decodeMap.put(189, 8486);
        MacCodePage.decodeMap.put(190, 382);
        MacCodePage.decodeMap.put(191, 248);
        MacCodePage.decodeMap.put(192, 191);
        MacCodePage.decodeMap.put(193, 161);
        MacCodePage.decodeMap.put(194, 172);
        MacCodePage.decodeMap.put(195, 8730);
        MacCodePage.decodeMap.put(196, 402);
        MacCodePage.decodeMap.put(197, 8776);
        MacCodePage.decodeMap.put(198, 262);
        MacCodePage.decodeMap.put(199, 171);
        MacCodePage.decodeMap.put(200, 268);
        MacCodePage.decodeMap.put(201, 8230);
        MacCodePage.decodeMap.put(202, 160);
        MacCodePage.decodeMap.put(203, 192);
        MacCodePage.decodeMap.put(204, 195);
        MacCodePage.decodeMap.put(205, 213);
        MacCodePage.decodeMap.put(206, 338);
        MacCodePage.decodeMap.put(207, 339);
        MacCodePage.decodeMap.put(208, 272);
        MacCodePage.decodeMap.put(209, 8212);
        MacCodePage.decodeMap.put(210, 8220);
        MacCodePage.decodeMap.put(211, 8221);
        MacCodePage.decodeMap.put(212, 8216);
        MacCodePage.decodeMap.put(213, 8217);
        MacCodePage.decodeMap.put(214, 247);
        MacCodePage.decodeMap.put(215, 9674);
        MacCodePage.decodeMap.put(216, 63743);
        MacCodePage.decodeMap.put(217, 169);
        MacCodePage.decodeMap.put(218, 8260);
        MacCodePage.decodeMap.put(219, 164);
        MacCodePage.decodeMap.put(220, 8249);
        MacCodePage.decodeMap.put(221, 8250);
        MacCodePage.decodeMap.put(222, 198);
        MacCodePage.decodeMap.put(223, 187);
        MacCodePage.decodeMap.put(224, 8211);
        MacCodePage.decodeMap.put(225, 183);
        MacCodePage.decodeMap.put(226, 8218);
        MacCodePage.decodeMap.put(227, 8222);
        MacCodePage.decodeMap.put(228, 8240);
        MacCodePage.decodeMap.put(229, 194);
        MacCodePage.decodeMap.put(230, 263);
        MacCodePage.decodeMap.put(231, 193);
        MacCodePage.decodeMap.put(232, 269);
        MacCodePage.decodeMap.put(233, 200);
        MacCodePage.decodeMap.put(234, 205);
        MacCodePage.decodeMap.put(235, 206);
        MacCodePage.decodeMap.put(236, 207);
        MacCodePage.decodeMap.put(237, 204);
        MacCodePage.decodeMap.put(238, 211);
        MacCodePage.decodeMap.put(239, 212);
        MacCodePage.decodeMap.put(240, 273);
        MacCodePage.decodeMap.put(241, 210);
        MacCodePage.decodeMap.put(242, 218);
        MacCodePage.decodeMap.put(243, 219);
        MacCodePage.decodeMap.put(244, 217);
        MacCodePage.decodeMap.put(245, 305);
        MacCodePage.decodeMap.put(246, 710);
        MacCodePage.decodeMap.put(247, 732);
        MacCodePage.decodeMap.put(248, 175);
        MacCodePage.decodeMap.put(249, 960);
        MacCodePage.decodeMap.put(250, 203);
        MacCodePage.decodeMap.put(251, 730);
        MacCodePage.decodeMap.put(252, 184);
        MacCodePage.decodeMap.put(253, 202);
        MacCodePage.decodeMap.put(254, 230);
        MacCodePage.decodeMap.put(255, 711);
        // The inversion must come after all 256 puts, or bytes added later would be missing from
        // encodeMap. If two bytes ever shared a code point, the one kept would be whichever the
        // HashMap iteration visits last, and that is not insertion order.
        for (final Map.Entry<Integer, Integer> entry : MacCodePage.decodeMap.entrySet()) {
            // Each value becomes a key and each key becomes a value. The entry 128 to 196 yields
            // the encodeMap entry 196 to 128.
            MacCodePage.encodeMap.put((int)entry.getValue(), entry.getKey());
        }
    }

    /**
     * The constructor only hands 10082 to SingleByteEncoding; all table data comes from the shared
     * static maps.
     */
    public MacCodePage() {
        super(10082);
    }

    // Characters without a mapping are encoded as '?'
    protected byte encodeChar(final char c) {
        // The char is widened to int before boxing so that it matches the Integer keys. Boxed as a
        // Character, it would equal no key, and every character would fall through to 63. A char
        // is one UTF-16 unit, so a supplementary character arrives as two surrogate halves, and
        // neither half is in the table.
        if (MacCodePage.encodeMap.containsKey((int)c)) {
            // This unboxes the stored int and narrows it to byte, so stored values 128 to 255 come
            // back negative. For example, code point 196 gives the stored value 128, which is
            // returned as the byte -128.
            return (byte)(int)MacCodePage.encodeMap.get((int)c);
        }
        // Code point 63 itself also encodes to 63. Callers therefore cannot tell an unmapped
        // character from a real 63 by the output byte alone.
        return 63;
    }

    /**
     * Java bytes are signed, so b & 0xFF restores the table index in the range 0 to 255. For
     * example, byte -128 becomes 128 and decodes to 196. The static block put every key from 0 to
     * 255, so the lookup always finds an entry and the unboxing never meets null.
     */
    protected char decodeByte(final byte b) {
        return (char)(int)MacCodePage.decodeMap.get(b & 0xFF);
    }
}
