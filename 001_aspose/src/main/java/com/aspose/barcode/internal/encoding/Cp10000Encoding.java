/*
 * Translates between bytes and characters one unit at a time through two static lookup tables. It
 * plugs into SingleByteEncoding's bulk getBytes and getChars loops through encodeChar and
 * decodeByte. The static initializer fills decodeMap with one entry for every byte value from 0 to
 * 255, then derives encodeMap by inverting it, so both tables are complete before any instance
 * converts anything. Decoding is a plain table read that finds a key for every possible byte.
 * Encoding checks for a key first and falls back to byte 63 for any character outside the table.
 * All instances share the tables, and the code only reads them after class initialization.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds no instance fields of its own: every instance reads the same two static maps, so creating
 * many instances costs no extra table memory and all of them convert identically.
 */
public class Cp10000Encoding extends SingleByteEncoding {
    // byte value -> Unicode code point
    static HashMap<Integer, Integer> decodeMap = new HashMap();
    // Unicode code point -> byte value (inverse of decodeMap)
    static HashMap<Integer, Integer> encodeMap = new HashMap();

    /**
     * Takes no arguments because the code page and tables are fixed for this class. Construction
     * does not touch the maps, which class initialization has already filled.
     */
    public Cp10000Encoding() {
        // The base Encoding receives 10000 as its code page number; the lookup tables here do not
        // read this value, so changing it does not change any byte-to-char mapping.
        super(10000);
    }

    /**
     * Returns the table byte for a character. For example, for char 196, _Integer.valueOf widens
     * it to the int key 196 and encodeMap yields 128. byteValue then narrows that to the signed
     * byte -128, whose bit pattern 0x80 decodeByte later masks back to 128.
     */
    protected byte encodeChar(char ch) {
        // The code does two lookups, containsKey and then get, because get on a missing key
        // returns null and calling byteValue on that would throw. The check routes unmapped
        // characters to the fallback return instead.
        if (Cp10000Encoding.encodeMap.containsKey(_Integer.valueOf(ch))) {
            return Cp10000Encoding.encodeMap.get(_Integer.valueOf(ch)).byteValue();
        }
        // unmappable characters become '?'
        return 63;
    }

    /**
     * Looks up the unsigned value of the byte and casts the mapped code point to char. Every value
     * put into decodeMap is below 65536, so the cast keeps the code point unchanged.
     */
    protected char decodeByte(byte b) {
        // The mask b & 0xFF turns Java's signed byte into the range 0..255 so it matches the keys,
        // e.g. byte -128 becomes 128, which maps to 196. Without the mask, any byte from 0x80
        // upward would look up a negative key, get null, and intValue would throw
        // NullPointerException.
        return (char) Cp10000Encoding.decodeMap.get(b & 0xFF).intValue();
    }

    static {
        // Static initializers run in textual order, so the two field initializers above have
        // already created both maps when this block starts. Entries are put for byte values 0
        // through 255 in ascending key order. Keys 0 to 127 map to the same number, so those bytes
        // round-trip as the same char code.
        Cp10000Encoding.decodeMap.put(0, 0);
        Cp10000Encoding.decodeMap.put(1, 1);
        Cp10000Encoding.decodeMap.put(2, 2);
        Cp10000Encoding.decodeMap.put(3, 3);
        Cp10000Encoding.decodeMap.put(4, 4);
        Cp10000Encoding.decodeMap.put(5, 5);
        Cp10000Encoding.decodeMap.put(6, 6);
        Cp10000Encoding.decodeMap.put(7, 7);
        Cp10000Encoding.decodeMap.put(8, 8);
        Cp10000Encoding.decodeMap.put(9, 9);
        Cp10000Encoding.decodeMap.put(10, 10);
        Cp10000Encoding.decodeMap.put(11, 11);
        Cp10000Encoding.decodeMap.put(12, 12);
        Cp10000Encoding.decodeMap.put(13, 13);
        Cp10000Encoding.decodeMap.put(14, 14);
        Cp10000Encoding.decodeMap.put(15, 15);
        Cp10000Encoding.decodeMap.put(16, 16);
        Cp10000Encoding.decodeMap.put(17, 17);
        Cp10000Encoding.decodeMap.put(18, 18);
        Cp10000Encoding.decodeMap.put(19, 19);
        Cp10000Encoding.decodeMap.put(20, 20);
        Cp10000Encoding.decodeMap.put(21, 21);
        Cp10000Encoding.decodeMap.put(22, 22);
        Cp10000Encoding.decodeMap.put(23, 23);
        Cp10000Encoding.decodeMap.put(24, 24);
        Cp10000Encoding.decodeMap.put(25, 25);
        Cp10000Encoding.decodeMap.put(26, 26);
        Cp10000Encoding.decodeMap.put(27, 27);
        Cp10000Encoding.decodeMap.put(28, 28);
        Cp10000Encoding.decodeMap.put(29, 29);
        Cp10000Encoding.decodeMap.put(30, 30);
        Cp10000Encoding.decodeMap.put(31, 31);
        Cp10000Encoding.decodeMap.put(32, 32);
        Cp10000Encoding.decodeMap.put(33, 33);
        Cp10000Encoding.decodeMap.put(34, 34);
        Cp10000Encoding.decodeMap.put(35, 35);
        Cp10000Encoding.decodeMap.put(36, 36);
        Cp10000Encoding.decodeMap.put(37, 37);
        Cp10000Encoding.decodeMap.put(38, 38);
        Cp10000Encoding.decodeMap.put(39, 39);
        Cp10000Encoding.decodeMap.put(40, 40);
        Cp10000Encoding.decodeMap.put(41, 41);
        Cp10000Encoding.decodeMap.put(42, 42);
        Cp10000Encoding.decodeMap.put(43, 43);
        Cp10000Encoding.decodeMap.put(44, 44);
        Cp10000Encoding.decodeMap.put(45, 45);
        Cp10000Encoding.decodeMap.put(46, 46);
        Cp10000Encoding.decodeMap.put(47, 47);
        Cp10000Encoding.decodeMap.put(48, 48);
        Cp10000Encoding.decodeMap.put(49, 49);
        Cp10000Encoding.decodeMap.put(50, 50);
        Cp10000Encoding.decodeMap.put(51, 51);
        Cp10000Encoding.decodeMap.put(52, 52);
        Cp10000Encoding.decodeMap.put(53, 53);
        Cp10000Encoding.decodeMap.put(54, 54);
        Cp10000Encoding.decodeMap.put(55, 55);
        Cp10000Encoding.decodeMap.put(56, 56);
        Cp10000Encoding.decodeMap.put(57, 57);
        Cp10000Encoding.decodeMap.put(58, 58);
        Cp10000Encoding.decodeMap.put(59, 59);
        Cp10000Encoding.decodeMap.put(60, 60);
        Cp10000Encoding.decodeMap.put(61, 61);
        Cp10000Encoding.decodeMap.put(62, 62);
        Cp10000Encoding.decodeMap.put(63, 63);
        Cp10000Encoding.decodeMap.put(64, 64);
        Cp10000Encoding.decodeMap.put(65, 65);
        Cp10000Encoding.decodeMap.put(66, 66);
        Cp10000Encoding.decodeMap.put(67, 67);
        Cp10000Encoding.decodeMap.put(68, 68);
        Cp10000Encoding.decodeMap.put(69, 69);
        Cp10000Encoding.decodeMap.put(70, 70);
        Cp10000Encoding.decodeMap.put(71, 71);
        Cp10000Encoding.decodeMap.put(72, 72);
        Cp10000Encoding.decodeMap.put(73, 73);
        Cp10000Encoding.decodeMap.put(74, 74);
        Cp10000Encoding.decodeMap.put(75, 75);
        Cp10000Encoding.decodeMap.put(76, 76);
        Cp10000Encoding.decodeMap.put(77, 77);
        Cp10000Encoding.decodeMap.put(78, 78);
        Cp10000Encoding.decodeMap.put(79, 79);
        Cp10000Encoding.decodeMap.put(80, 80);
        Cp10000Encoding.decodeMap.put(81, 81);
        Cp10000Encoding.decodeMap.put(82, 82);
        Cp10000Encoding.decodeMap.put(83, 83);
        Cp10000Encoding.decodeMap.put(84, 84);
        Cp10000Encoding.decodeMap.put(85, 85);
        Cp10000Encoding.decodeMap.put(86, 86);
        Cp10000Encoding.decodeMap.put(87, 87);
        Cp10000Encoding.decodeMap.put(88, 88);
        Cp10000Encoding.decodeMap.put(89, 89);
        Cp10000Encoding.decodeMap.put(90, 90);
        Cp10000Encoding.decodeMap.put(91, 91);
        Cp10000Encoding.decodeMap.put(92, 92);
        Cp10000Encoding.decodeMap.put(93, 93);
        Cp10000Encoding.decodeMap.put(94, 94);
        Cp10000Encoding.decodeMap.put(95, 95);
        Cp10000Encoding.decodeMap.put(96, 96);
        Cp10000Encoding.decodeMap.put(97, 97);
        Cp10000Encoding.decodeMap.put(98, 98);
        Cp10000Encoding.decodeMap.put(99, 99);
        Cp10000Encoding.decodeMap.put(100, 100);
        Cp10000Encoding.decodeMap.put(101, 101);
        Cp10000Encoding.decodeMap.put(102, 102);
        Cp10000Encoding.decodeMap.put(103, 103);
        Cp10000Encoding.decodeMap.put(104, 104);
        Cp10000Encoding.decodeMap.put(105, 105);
        Cp10000Encoding.decodeMap.put(106, 106);
        Cp10000Encoding.decodeMap.put(107, 107);
        Cp10000Encoding.decodeMap.put(108, 108);
        Cp10000Encoding.decodeMap.put(109, 109);
        Cp10000Encoding.decodeMap.put(110, 110);
        Cp10000Encoding.decodeMap.put(111, 111);
        Cp10000Encoding.decodeMap.put(112, 112);
        Cp10000Encoding.decodeMap.put(113, 113);
        Cp10000Encoding.decodeMap.put(114, 114);
        Cp10000Encoding.decodeMap.put(115, 115);
        Cp10000Encoding.decodeMap.put(116, 116);
        Cp10000Encoding.decodeMap.put(117, 117);
        Cp10000Encoding.decodeMap.put(118, 118);
        Cp10000Encoding.decodeMap.put(119, 119);
        Cp10000Encoding.decodeMap.put(120, 120);
        Cp10000Encoding.decodeMap.put(121, 121);
        Cp10000Encoding.decodeMap.put(122, 122);
        Cp10000Encoding.decodeMap.put(123, 123);
        Cp10000Encoding.decodeMap.put(124, 124);
        Cp10000Encoding.decodeMap.put(125, 125);
        Cp10000Encoding.decodeMap.put(126, 126);
        Cp10000Encoding.decodeMap.put(127, 127);
        // From byte 128 upward the mapped values often differ from the key and are not in
        // ascending order, so only encodeMap can find a byte from a character in this range.
        // Changing any entry here also changes what encodeChar returns for that character after
        // inversion.
        Cp10000Encoding.decodeMap.put(128, 196);
        Cp10000Encoding.decodeMap.put(129, 197);
        Cp10000Encoding.decodeMap.put(130, 199);
        Cp10000Encoding.decodeMap.put(131, 201);
        Cp10000Encoding.decodeMap.put(132, 209);
        Cp10000Encoding.decodeMap.put(133, 214);
        Cp10000Encoding.decodeMap.put(134, 220);
        Cp10000Encoding.decodeMap.put(135, 225);
        Cp10000Encoding.decodeMap.put(136, 224);
        Cp10000Encoding.decodeMap.put(137, 226);
        Cp10000Encoding.decodeMap.put(138, 228);
        Cp10000Encoding.decodeMap.put(139, 227);
        Cp10000Encoding.decodeMap.put(140, 229);
        Cp10000Encoding.decodeMap.put(141, 231);
        Cp10000Encoding.decodeMap.put(142, 233);
        Cp10000Encoding.decodeMap.put(143, 232);
        Cp10000Encoding.decodeMap.put(144, 234);
        Cp10000Encoding.decodeMap.put(145, 235);
        Cp10000Encoding.decodeMap.put(146, 237);
        Cp10000Encoding.decodeMap.put(147, 236);
        Cp10000Encoding.decodeMap.put(148, 238);
        Cp10000Encoding.decodeMap.put(149, 239);
        Cp10000Encoding.decodeMap.put(150, 241);
        Cp10000Encoding.decodeMap.put(151, 243);
        Cp10000Encoding.decodeMap.put(152, 242);
        Cp10000Encoding.decodeMap.put(153, 244);
        Cp10000Encoding.decodeMap.put(154, 246);
        Cp10000Encoding.decodeMap.put(155, 245);
        Cp10000Encoding.decodeMap.put(156, 250);
        Cp10000Encoding.decodeMap.put(157, 249);
        Cp10000Encoding.decodeMap.put(158, 251);
        Cp10000Encoding.decodeMap.put(159, 252);
        Cp10000Encoding.decodeMap.put(160, 8224);
        Cp10000Encoding.decodeMap.put(161, 176);
        Cp10000Encoding.decodeMap.put(162, 162);
        Cp10000Encoding.decodeMap.put(163, 163);
        Cp10000Encoding.decodeMap.put(164, 167);
        Cp10000Encoding.decodeMap.put(165, 8226);
        Cp10000Encoding.decodeMap.put(166, 182);
        Cp10000Encoding.decodeMap.put(167, 223);
        Cp10000Encoding.decodeMap.put(168, 174);
        Cp10000Encoding.decodeMap.put(169, 169);
        Cp10000Encoding.decodeMap.put(170, 8482);
        Cp10000Encoding.decodeMap.put(171, 180);
        Cp10000Encoding.decodeMap.put(172, 168);
        Cp10000Encoding.decodeMap.put(173, 8800);
        Cp10000Encoding.decodeMap.put(174, 198);
        Cp10000Encoding.decodeMap.put(175, 216);
        Cp10000Encoding.decodeMap.put(176, 8734);
        Cp10000Encoding.decodeMap.put(177, 177);
        Cp10000Encoding.decodeMap.put(178, 8804);
        Cp10000Encoding.decodeMap.put(179, 8805);
        Cp10000Encoding.decodeMap.put(180, 165);
        Cp10000Encoding.decodeMap.put(181, 181);
        Cp10000Encoding.decodeMap.put(182, 8706);
        Cp10000Encoding.decodeMap.put(183, 8721);
        Cp10000Encoding.decodeMap.put(184, 8719);
        Cp10000Encoding.decodeMap.put(185, 960);
        Cp10000Encoding.decodeMap.put(186, 8747);
        Cp10000Encoding.decodeMap.put(187, 170);
        Cp10000Encoding.decodeMap.put(188, 186);
        Cp10000Encoding.decodeMap.put(189, 8486);
        Cp10000Encoding.decodeMap.put(190, 230);
        Cp10000Encoding.decodeMap.put(191, 248);
        Cp10000Encoding.decodeMap.put(192, 191);
        Cp10000Encoding.decodeMap.put(193, 161);
        Cp10000Encoding.decodeMap.put(194, 172);
        Cp10000Encoding.decodeMap.put(195, 8730);
        Cp10000Encoding.decodeMap.put(196, 402);
        Cp10000Encoding.decodeMap.put(197, 8776);
        Cp10000Encoding.decodeMap.put(198, 8710);
        Cp10000Encoding.decodeMap.put(199, 171);
        Cp10000Encoding.decodeMap.put(200, 187);
        Cp10000Encoding.decodeMap.put(201, 8230);
        Cp10000Encoding.decodeMap.put(202, 160);
        Cp10000Encoding.decodeMap.put(203, 192);
        Cp10000Encoding.decodeMap.put(204, 195);
        Cp10000Encoding.decodeMap.put(205, 213);
        Cp10000Encoding.decodeMap.put(206, 338);
        Cp10000Encoding.decodeMap.put(207, 339);
        Cp10000Encoding.decodeMap.put(208, 8211);
        Cp10000Encoding.decodeMap.put(209, 8212);
        Cp10000Encoding.decodeMap.put(210, 8220);
        Cp10000Encoding.decodeMap.put(211, 8221);
        Cp10000Encoding.decodeMap.put(212, 8216);
        Cp10000Encoding.decodeMap.put(213, 8217);
        Cp10000Encoding.decodeMap.put(214, 247);
        Cp10000Encoding.decodeMap.put(215, 9674);
        Cp10000Encoding.decodeMap.put(216, 255);
        Cp10000Encoding.decodeMap.put(217, 376);
        Cp10000Encoding.decodeMap.put(218, 8260);
        Cp10000Encoding.decodeMap.put(219, 8364);
        Cp10000Encoding.decodeMap.put(220, 8249);
        Cp10000Encoding.decodeMap.put(221, 8250);
        Cp10000Encoding.decodeMap.put(222, 64257);
        Cp10000Encoding.decodeMap.put(223, 64258);
        Cp10000Encoding.decodeMap.put(224, 8225);
        Cp10000Encoding.decodeMap.put(225, 183);
        Cp10000Encoding.decodeMap.put(226, 8218);
        Cp10000Encoding.decodeMap.put(227, 8222);
        Cp10000Encoding.decodeMap.put(228, 8240);
        Cp10000Encoding.decodeMap.put(229, 194);
        Cp10000Encoding.decodeMap.put(230, 202);
        Cp10000Encoding.decodeMap.put(231, 193);
        Cp10000Encoding.decodeMap.put(232, 203);
        Cp10000Encoding.decodeMap.put(233, 200);
        Cp10000Encoding.decodeMap.put(234, 205);
        Cp10000Encoding.decodeMap.put(235, 206);
        Cp10000Encoding.decodeMap.put(236, 207);
        Cp10000Encoding.decodeMap.put(237, 204);
        Cp10000Encoding.decodeMap.put(238, 211);
        Cp10000Encoding.decodeMap.put(239, 212);
        Cp10000Encoding.decodeMap.put(240, 63743);
        Cp10000Encoding.decodeMap.put(241, 210);
        Cp10000Encoding.decodeMap.put(242, 218);
        Cp10000Encoding.decodeMap.put(243, 219);
        Cp10000Encoding.decodeMap.put(244, 217);
        Cp10000Encoding.decodeMap.put(245, 305);
        Cp10000Encoding.decodeMap.put(246, 710);
        Cp10000Encoding.decodeMap.put(247, 732);
        Cp10000Encoding.decodeMap.put(248, 175);
        Cp10000Encoding.decodeMap.put(249, 728);
        Cp10000Encoding.decodeMap.put(250, 729);
        Cp10000Encoding.decodeMap.put(251, 730);
        Cp10000Encoding.decodeMap.put(252, 184);
        Cp10000Encoding.decodeMap.put(253, 733);
        Cp10000Encoding.decodeMap.put(254, 731);
        Cp10000Encoding.decodeMap.put(255, 711);
        // Inverts the finished table, so this loop must stay after the last put. An entry added
        // below it would be decodable but not encodable and would fall back to 63.
        for (final Map.Entry<Integer, Integer> entry : Cp10000Encoding.decodeMap.entrySet()) {
            // Each pair is swapped, with the code point as key and the byte value as value, e.g.
            // the entry 128 -> 196 becomes 196 -> 128.
            Cp10000Encoding.encodeMap.put(entry.getValue(), entry.getKey());
        }
    }
}
