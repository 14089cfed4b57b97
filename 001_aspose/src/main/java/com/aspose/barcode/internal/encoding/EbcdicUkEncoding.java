/*
 * Converts between single bytes and characters through one fixed 256-entry table. A static
 * initializer fills byteToChar with one entry for each byte value from 0 to 255, then builds
 * charToByte by inverting it. All instances share both maps, and the maps are only written during
 * class initialization. decodeByte masks the signed byte into 0..255 and looks it up directly.
 * encodeChar first tries the inverse map, then a switch of extra char-to-byte pairs, and finally a
 * default byte, so every char gets some byte.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte encoding whose two conversion hooks are table lookups. Construction does no
 * per-instance work, because the tables are static and are filled once when the class loads.
 */
public class EbcdicUkEncoding extends SingleByteEncoding {
    /**
     * The key is the unsigned byte value 0..255 and the value is the char code as an int. The
     * static block puts every key from 0 to 255 exactly once, so a lookup with a masked byte
     * always finds an entry.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap();
    /**
     * Inverse of byteToChar: keys are char codes and values are byte values 0..255. Every value
     * put into byteToChar is at most 255, so no char above 255 is ever a key here, and those chars
     * always reach the switch in encodeChar.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap();
    static  {
        // Entries run in byte order from 0 to 255 with no gaps, 256 puts in all. Editing a value
        // here changes both directions, because charToByte is derived from this map rather than
        // written separately.
        byteToChar.put(0, 0);
        byteToChar.put(1, 1);
        byteToChar.put(2, 2);
        byteToChar.put(3, 3);
        byteToChar.put(4, 156);
        byteToChar.put(5, 9);
        byteToChar.put(6, 134);
        byteToChar.put(7, 127);
        byteToChar.put(8, 151);
        byteToChar.put(9, 141);
        byteToChar.put(10, 142);
        byteToChar.put(11, 11);
        byteToChar.put(12, 12);
        byteToChar.put(13, 13);
        byteToChar.put(14, 14);
        byteToChar.put(15, 15);
        byteToChar.put(16, 16);
        byteToChar.put(17, 17);
        byteToChar.put(18, 18);
        byteToChar.put(19, 19);
        byteToChar.put(20, 157);
        byteToChar.put(21, 133);
        byteToChar.put(22, 8);
        byteToChar.put(23, 135);
        byteToChar.put(24, 24);
        byteToChar.put(25, 25);
        byteToChar.put(26, 146);
        byteToChar.put(27, 143);
        byteToChar.put(28, 28);
        byteToChar.put(29, 29);
        byteToChar.put(30, 30);
        byteToChar.put(31, 31);
        byteToChar.put(32, 128);
        byteToChar.put(33, 129);
        byteToChar.put(34, 130);
        byteToChar.put(35, 131);
        byteToChar.put(36, 132);
        byteToChar.put(37, 10);
        byteToChar.put(38, 23);
        byteToChar.put(39, 27);
        byteToChar.put(40, 136);
        byteToChar.put(41, 137);
        byteToChar.put(42, 138);
        byteToChar.put(43, 139);
        byteToChar.put(44, 140);
        byteToChar.put(45, 5);
        byteToChar.put(46, 6);
        byteToChar.put(47, 7);
        byteToChar.put(48, 144);
        byteToChar.put(49, 145);
        byteToChar.put(50, 22);
        byteToChar.put(51, 147);
        byteToChar.put(52, 148);
        byteToChar.put(53, 149);
        byteToChar.put(54, 150);
        byteToChar.put(55, 4);
        byteToChar.put(56, 152);
        byteToChar.put(57, 153);
        byteToChar.put(58, 154);
        byteToChar.put(59, 155);
        byteToChar.put(60, 20);
        byteToChar.put(61, 21);
        byteToChar.put(62, 158);
        byteToChar.put(63, 26);
        byteToChar.put(64, 32);
        byteToChar.put(65, 160);
        byteToChar.put(66, 226);
        byteToChar.put(67, 228);
        byteToChar.put(68, 224);
        byteToChar.put(69, 225);
        byteToChar.put(70, 227);
        byteToChar.put(71, 229);
        byteToChar.put(72, 231);
        byteToChar.put(73, 241);
        byteToChar.put(74, 36);
        byteToChar.put(75, 46);
        byteToChar.put(76, 60);
        byteToChar.put(77, 40);
        byteToChar.put(78, 43);
        byteToChar.put(79, 124);
        byteToChar.put(80, 38);
        byteToChar.put(81, 233);
        byteToChar.put(82, 234);
        byteToChar.put(83, 235);
        byteToChar.put(84, 232);
        byteToChar.put(85, 237);
        byteToChar.put(86, 238);
        byteToChar.put(87, 239);
        byteToChar.put(88, 236);
        byteToChar.put(89, 223);
        byteToChar.put(90, 33);
        byteToChar.put(91, 163);
        byteToChar.put(92, 42);
        byteToChar.put(93, 41);
        byteToChar.put(94, 59);
        byteToChar.put(95, 172);
        byteToChar.put(96, 45);
        byteToChar.put(97, 47);
        byteToChar.put(98, 194);
        byteToChar.put(99, 196);
        byteToChar.put(100, 192);
        byteToChar.put(101, 193);
        byteToChar.put(102, 195);
        byteToChar.put(103, 197);
        byteToChar.put(104, 199);
        byteToChar.put(105, 209);
        byteToChar.put(106, 166);
        byteToChar.put(107, 44);
        byteToChar.put(108, 37);
        byteToChar.put(109, 95);
        byteToChar.put(110, 62);
        byteToChar.put(111, 63);
        byteToChar.put(112, 248);
        byteToChar.put(113, 201);
        byteToChar.put(114, 202);
        byteToChar.put(115, 203);
        byteToChar.put(116, 200);
        byteToChar.put(117, 205);
        byteToChar.put(118, 206);
        byteToChar.put(119, 207);
        byteToChar.put(120, 204);
        byteToChar.put(121, 96);
        byteToChar.put(122, 58);
        byteToChar.put(123, 35);
        byteToChar.put(124, 64);
        byteToChar.put(125, 39);
        byteToChar.put(126, 61);
        byteToChar.put(127, 34);
        byteToChar.put(128, 216);
        byteToChar.put(129, 97);
        byteToChar.put(130, 98);
        byteToChar.put(131, 99);
        byteToChar.put(132, 100);
        byteToChar.put(133, 101);
        byteToChar.put(134, 102);
        byteToChar.put(135, 103);
        byteToChar.put(136, 104);
        byteToChar.put(137, 105);
        byteToChar.put(138, 171);
        byteToChar.put(139, 187);
        byteToChar.put(140, 240);
        byteToChar.put(141, 253);
        byteToChar.put(142, 254);
        byteToChar.put(143, 177);
        byteToChar.put(144, 176);
        byteToChar.put(145, 106);
        byteToChar.put(146, 107);
        byteToChar.put(147, 108);
        byteToChar.put(148, 109);
        byteToChar.put(149, 110);
        byteToChar.put(150, 111);
        byteToChar.put(151, 112);
        byteToChar.put(152, 113);
        byteToChar.put(153, 114);
        byteToChar.put(154, 170);
        byteToChar.put(155, 186);
        byteToChar.put(156, 230);
        byteToChar.put(157, 184);
        byteToChar.put(158, 198);
        byteToChar.put(159, 164);
        byteToChar.put(160, 181);
        byteToChar.put(161, 175);
        byteToChar.put(162, 115);
        byteToChar.put(163, 116);
        byteToChar.put(164, 117);
        byteToChar.put(165, 118);
        byteToChar.put(166, 119);
        byteToChar.put(167, 120);
        byteToChar.put(168, 121);
        byteToChar.put(169, 122);
        byteToChar.put(170, 161);
        byteToChar.put(171, 191);
        byteToChar.put(172, 208);
        byteToChar.put(173, 221);
        byteToChar.put(174, 222);
        byteToChar.put(175, 174);
        byteToChar.put(176, 162);
        byteToChar.put(177, 91);
        byteToChar.put(178, 165);
        byteToChar.put(179, 183);
        byteToChar.put(180, 169);
        byteToChar.put(181, 167);
        byteToChar.put(182, 182);
        byteToChar.put(183, 188);
        byteToChar.put(184, 189);
        byteToChar.put(185, 190);
        byteToChar.put(186, 94);
        byteToChar.put(187, 93);
        byteToChar.put(188, 126);
        byteToChar.put(189, 168);
        byteToChar.put(190, 180);
        byteToChar.put(191, 215);
        byteToChar.put(192, 123);
        byteToChar.put(193, 65);
        byteToChar.put(194, 66);
        byteToChar.put(195, 67);
        byteToChar.put(196, 68);
        byteToChar.put(197, 69);
        byteToChar.put(198, 70);
        byteToChar.put(199, 71);
        byteToChar.put(200, 72);
        byteToChar.put(201, 73);
        byteToChar.put(202, 173);
        byteToChar.put(203, 244);
        byteToChar.put(204, 246);
        byteToChar.put(205, 242);
        byteToChar.put(206, 243);
        byteToChar.put(207, 245);
        byteToChar.put(208, 125);
        byteToChar.put(209, 74);
        byteToChar.put(210, 75);
        byteToChar.put(211, 76);
        byteToChar.put(212, 77);
        byteToChar.put(213, 78);
        byteToChar.put(214, 79);
        byteToChar.put(215, 80);
        byteToChar.put(216, 81);
        byteToChar.put(217, 82);
        byteToChar.put(218, 185);
        byteToChar.put(219, 251);
        byteToChar.put(220, 252);
        byteToChar.put(221, 249);
        byteToChar.put(222, 250);
        byteToChar.put(223, 255);
        byteToChar.put(224, 92);
        byteToChar.put(225, 247);
        byteToChar.put(226, 83);
        byteToChar.put(227, 84);
        byteToChar.put(228, 85);
        byteToChar.put(229, 86);
        byteToChar.put(230, 87);
        byteToChar.put(231, 88);
        byteToChar.put(232, 89);
        byteToChar.put(233, 90);
        byteToChar.put(234, 178);
        byteToChar.put(235, 212);
        byteToChar.put(236, 214);
        byteToChar.put(237, 210);
        byteToChar.put(238, 211);
        byteToChar.put(239, 213);
        byteToChar.put(240, 48);
        byteToChar.put(241, 49);
        byteToChar.put(242, 50);
        byteToChar.put(243, 51);
        byteToChar.put(244, 52);
        byteToChar.put(245, 53);
        byteToChar.put(246, 54);
        byteToChar.put(247, 55);
        byteToChar.put(248, 56);
        byteToChar.put(249, 57);
        byteToChar.put(250, 179);
        byteToChar.put(251, 219);
        byteToChar.put(252, 220);
        byteToChar.put(253, 217);
        byteToChar.put(254, 218);
        byteToChar.put(255, 159);
        // The inversion must come after the last put so that it sees the complete table. It
        // iterates in HashMap order, so if two bytes ever mapped to the same char, which byte
        // charToByte keeps would depend on that order.
        for (Map.Entry<Integer, Integer> pair : byteToChar.entrySet()) {
            // Swaps key and value: an entry byte 193 to code 65 becomes code 65 to byte 193.
            charToByte.put(pair.getValue(), pair.getKey());
        }
    }
    /**
     * Builds an encoder that uses the shared static tables.
     */
    public EbcdicUkEncoding() {
        // Passes the fixed number 20285 to the SingleByteEncoding constructor; what the superclass
        // does with it is decided there.
        super(20285);
    }
    /**
     * Maps one char to one byte. The result is a signed Java byte whose bits equal the unsigned
     * table value.
     */
    @Override
    protected byte encodeChar(char ch) {
        // (int)ch widens the char to 0..65535 with no sign change. The containsKey check comes
        // first because get alone would return null on a miss, and calling byteValue on null would
        // throw. byteValue narrows the stored value, so table byte 200 is returned as (byte)-56
        // with the same bits.
        if(charToByte.containsKey((int)ch))
            return charToByte.get((int)ch).byteValue();
        // best-fit mappings for characters outside the table; anything else becomes '?'
        switch (ch) {
            // Reached for any char that is not a key of charToByte, which includes every char
            // above 255. These outputs reuse bytes that the table already assigns to other chars,
            // so this path does not round-trip. For example, 0xff21 encodes to 0xc1, and
            // decodeByte((byte)0xc1) masks to 193 and returns code 65 from the table, not 0xff21.
            case 0xff5e: return (byte)0xbc;
            case 0xff5d: return (byte)0xd0;
            case 0xff5c: return (byte)0x4f;
            case 0xff5b: return (byte)0xc0;
            case 0xff5a: return (byte)0xa9;
            case 0xff59: return (byte)0xa8;
            case 0xff58: return (byte)0xa7;
            case 0xff57: return (byte)0xa6;
            case 0xff56: return (byte)0xa5;
            case 0xff55: return (byte)0xa4;
            case 0xff54: return (byte)0xa3;
            case 0xff53: return (byte)0xa2;
            case 0xff52: return (byte)0x99;
            case 0xff51: return (byte)0x98;
            case 0xff50: return (byte)0x97;
            case 0xff4f: return (byte)0x96;
            case 0xff4e: return (byte)0x95;
            case 0xff4d: return (byte)0x94;
            case 0xff4c: return (byte)0x93;
            case 0xff4b: return (byte)0x92;
            case 0xff4a: return (byte)0x91;
            case 0xff49: return (byte)0x89;
            case 0xff48: return (byte)0x88;
            case 0xff47: return (byte)0x87;
            case 0xff46: return (byte)0x86;
            case 0xff45: return (byte)0x85;
            case 0xff44: return (byte)0x84;
            case 0xff43: return (byte)0x83;
            case 0xff42: return (byte)0x82;
            case 0xff41: return (byte)0x81;
            case 0xff40: return (byte)0x79;
            // Each hex literal is cast to byte, so values from 0x80 upward become negative. For
            // example, 0xba is 186, and the cast gives -70 with the same bits.
            case 0xff3f: return (byte)0x6d;
            case 0xff3e: return (byte)0xba;
            case 0xff3d: return (byte)0xbb;
            case 0xff3c: return (byte)0xe0;
            case 0xff3b: return (byte)0xb1;
            case 0xff3a: return (byte)0xe9;
            case 0xff39: return (byte)0xe8;
            case 0xff38: return (byte)0xe7;
            case 0xff37: return (byte)0xe6;
            case 0xff36: return (byte)0xe5;
            case 0xff35: return (byte)0xe4;
            case 0xff34: return (byte)0xe3;
            case 0xff33: return (byte)0xe2;
            case 0xff32: return (byte)0xd9;
            case 0xff31: return (byte)0xd8;
            case 0xff30: return (byte)0xd7;
            case 0xff2f: return (byte)0xd6;
            case 0xff2e: return (byte)0xd5;
            case 0xff2d: return (byte)0xd4;
            case 0xff2c: return (byte)0xd3;
            case 0xff2b: return (byte)0xd2;
            case 0xff2a: return (byte)0xd1;
            case 0xff29: return (byte)0xc9;
            case 0xff28: return (byte)0xc8;
            case 0xff27: return (byte)0xc7;
            case 0xff26: return (byte)0xc6;
            case 0xff25: return (byte)0xc5;
            case 0xff24: return (byte)0xc4;
            case 0xff23: return (byte)0xc3;
            case 0xff22: return (byte)0xc2;
            case 0xff21: return (byte)0xc1;
            case 0xff20: return (byte)0x7c;
            case 0xff1e: return (byte)0x6e;
            case 0xff1d: return (byte)0x7e;
            case 0xff1c: return (byte)0x4c;
            case 0xff1b: return (byte)0x5e;
            case 0xff1a: return (byte)0x7a;
            case 0xff19: return (byte)0xf9;
            case 0xff18: return (byte)0xf8;
            case 0xff17: return (byte)0xf7;
            case 0xff16: return (byte)0xf6;
            case 0xff15: return (byte)0xf5;
            case 0xff14: return (byte)0xf4;
            case 0xff13: return (byte)0xf3;
            case 0xff12: return (byte)0xf2;
            case 0xff11: return (byte)0xf1;
            case 0xff10: return (byte)0xf0;
            case 0xff0f: return (byte)0x61;
            case 0xff0e: return (byte)0x4b;
            case 0xff0d: return (byte)0x60;
            case 0xff0c: return (byte)0x6b;
            case 0xff0b: return (byte)0x4e;
            case 0xff0a: return (byte)0x5c;
            case 0xff09: return (byte)0x5d;
            case 0xff08: return (byte)0x4d;
            case 0xff07: return (byte)0x7d;
            case 0xff06: return (byte)0x50;
            case 0xff05: return (byte)0x6c;
            case 0xff04: return (byte)0x4a;
            case 0xff03: return (byte)0x7b;
            case 0xff02: return (byte)0x7f;
            case 0xff01: return (byte)0x5a;
            // This char and every 0xffxx case above are matched only after the table lookup has
            // missed, so they can never override a byte that the table already gives.
            case 0x203e: return (byte)0xa1;
            // Shares its output with case 0xff39, since both yield 0xe8. Two different chars
            // therefore encode to the same byte, and decoding that byte returns the table's entry
            // for 232.
            case 0x0178: return (byte)0xe8;
            // Taken for any char matched neither by the table nor by a case above. Byte 0x6f is
            // 111, and decodeByte turns it back into the table's char for 111, so the original
            // char is lost.
            default: return (byte)0x6f;
        }
    }
    /**
     * Maps one byte to its table char. No fallback is needed, because all 256 byte values are keys
     * of byteToChar.
     */
    @Override
    protected char decodeByte(byte b) {
        // The byte is signed, -128..127, while the keys are 0..255. Masking with 0xff turns
        // (byte)0xc1, which is -63, into 193. Without the mask, any negative byte would miss the
        // map, get would return null, and unboxing would throw. The Integer result is unboxed to
        // int and then cast to char.
        return (char)(int)byteToChar.get(b&0xff);
    }
}
