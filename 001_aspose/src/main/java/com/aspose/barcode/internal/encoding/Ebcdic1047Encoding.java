/*
 * Maps each byte value to one char and back through a fixed 256-entry table, as a subclass of
 * SingleByteEncoding. A static initializer fills decodeTable with one entry for each key from 0 to
 * 255, then inverts it into encodeTable, so both maps are built once when the class loads and are
 * shared by every instance. decodeByte masks the signed byte to 0..255 and looks it up in
 * decodeTable. encodeChar tries encodeTable first, then a switch over fullwidth forms and two
 * further chars, and returns 111 for anything else. The table must be complete before the
 * inversion loop runs, which the order inside the static block ensures.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the per-unit conversions, and encoding accepts more chars than decoding can
 * produce: char 33 and fullwidth U+FF01 both encode to byte 90, while byte 90 always decodes back
 * to 33.
 */
public class Ebcdic1047Encoding extends SingleByteEncoding {
    
    /**
     * Both lookup tables are static, so constructing many instances rebuilds nothing; each one
     * just passes 1047 to the base constructor.
     */
    public Ebcdic1047Encoding() {
        super(1047);
    }

    /**
     * Byte-to-char table keyed by the unsigned byte value 0..255, with each value a char code also
     * in 0..255; it is static and non-final, so it is shared by every instance.
     */
    static HashMap<Integer, Integer> decodeTable = new HashMap<Integer, Integer>();
    /**
     * Inverse of decodeTable, filled only by the loop at the end of the static block, with char
     * codes as keys and bytes as ints 0..255 as values. Both tables must be declared above the
     * static block, because static initializers run in textual order and the block writes into
     * them.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();
    static {
        // Keys are listed in ascending order from 0 without gaps, and each key must appear exactly
        // once: decodeByte unboxes the result of get, so a missing key would give null and throw
        // NullPointerException.
        decodeTable.put(0, 0);
        decodeTable.put(1, 1);
        decodeTable.put(2, 2);
        decodeTable.put(3, 3);
        decodeTable.put(4, 156);
        decodeTable.put(5, 9);
        decodeTable.put(6, 134);
        decodeTable.put(7, 127);
        
        decodeTable.put(8, 151);
        decodeTable.put(9, 141);
        decodeTable.put(10, 142);
        decodeTable.put(11, 11);
        decodeTable.put(12, 12);
        decodeTable.put(13, 13);
        decodeTable.put(14, 14);
        decodeTable.put(15, 15);
        
        decodeTable.put(16, 16);
        decodeTable.put(17, 17);
        decodeTable.put(18, 18);
        decodeTable.put(19, 19);
        decodeTable.put(20, 157);
        decodeTable.put(21, 10);
        decodeTable.put(22, 8);
        decodeTable.put(23, 135);
        
        decodeTable.put(24, 24);
        decodeTable.put(25, 25);
        decodeTable.put(26, 146);
        decodeTable.put(27, 143);
        decodeTable.put(28, 28);
        decodeTable.put(29, 29);
        decodeTable.put(30, 30);
        decodeTable.put(31, 31);
        
        decodeTable.put(32, 128);
        decodeTable.put(33, 129);
        decodeTable.put(34, 130);
        decodeTable.put(35, 131);
        decodeTable.put(36, 132);
        decodeTable.put(37, 133);
        decodeTable.put(38, 23);
        decodeTable.put(39, 27);
        
        decodeTable.put(40, 136);
        decodeTable.put(41, 137);
        decodeTable.put(42, 138);
        decodeTable.put(43, 139);
        decodeTable.put(44, 140);
        decodeTable.put(45, 5);
        decodeTable.put(46, 6);
        decodeTable.put(47, 7);
        
        decodeTable.put(48, 144);
        decodeTable.put(49, 145);
        decodeTable.put(50, 22);
        decodeTable.put(51, 147);
        decodeTable.put(52, 148);
        decodeTable.put(53, 149);
        decodeTable.put(54, 150);
        decodeTable.put(55, 4);

        decodeTable.put(56, 152);
        decodeTable.put(57, 153);
        decodeTable.put(58, 154);
        decodeTable.put(59, 155);
        decodeTable.put(60, 20);
        decodeTable.put(61, 21);
        decodeTable.put(62, 158);
        decodeTable.put(63, 26);
        
        decodeTable.put(64, 32);
        decodeTable.put(65, 160);
        decodeTable.put(66, 226);
        decodeTable.put(67, 228);
        decodeTable.put(68, 224);
        decodeTable.put(69, 225);
        decodeTable.put(70, 227);
        decodeTable.put(71, 229);
        decodeTable.put(72, 231);
        decodeTable.put(73, 241);
        decodeTable.put(74, 162);
        decodeTable.put(75, 46);
        decodeTable.put(76, 60);
        decodeTable.put(77, 40);
        decodeTable.put(78, 43);
        decodeTable.put(79, 124);
        
        decodeTable.put(80, 38);
        decodeTable.put(81, 233);
        decodeTable.put(82, 234);
        decodeTable.put(83, 235);
        decodeTable.put(84, 232);
        decodeTable.put(85, 237);
        decodeTable.put(86, 238);
        decodeTable.put(87, 239);
        decodeTable.put(88, 236);
        decodeTable.put(89, 223);
        decodeTable.put(90, 33);
        decodeTable.put(91, 36);
        decodeTable.put(92, 42);
        decodeTable.put(93, 41);
        decodeTable.put(94, 59);
        decodeTable.put(95, 94);
            
        decodeTable.put(96, 45);
        decodeTable.put(97, 47);
        decodeTable.put(98, 194);
        decodeTable.put(99, 196);
        decodeTable.put(100, 192);
        decodeTable.put(101, 193);
        decodeTable.put(102, 195);
        decodeTable.put(103, 197);
        decodeTable.put(104, 199);
        decodeTable.put(105, 209);
        decodeTable.put(106, 166);
        decodeTable.put(107, 44);
        decodeTable.put(108, 37);
        decodeTable.put(109, 95);
        decodeTable.put(110, 62);
        decodeTable.put(111, 63);
        
        decodeTable.put(112, 248);
        decodeTable.put(113, 201);
        decodeTable.put(114, 202);
        decodeTable.put(115, 203);
        decodeTable.put(116, 200);
        decodeTable.put(117, 205);
        decodeTable.put(118, 206);
        decodeTable.put(119, 207);
        decodeTable.put(120, 204);
        decodeTable.put(121, 96);
        decodeTable.put(122, 58);
        decodeTable.put(123, 35);
        decodeTable.put(124, 64);
        decodeTable.put(125, 39);
        decodeTable.put(126, 61);
        decodeTable.put(127, 34);
        
        // Worked lookup: the Java byte -128 becomes 128 after masking and resolves here to char
        // 216.
        decodeTable.put(128, 216); 
        decodeTable.put(129, 97);
        decodeTable.put(130, 98);
        decodeTable.put(131, 99);
        decodeTable.put(132, 100);
        decodeTable.put(133, 101);
        decodeTable.put(134, 102);
        decodeTable.put(135, 103);
        
        decodeTable.put(136, 104); 
        decodeTable.put(137, 105);
        decodeTable.put(138, 171);
        decodeTable.put(139, 187);
        decodeTable.put(140, 240);
        decodeTable.put(141, 253);
        decodeTable.put(142, 254);
        decodeTable.put(143, 177);
        
        decodeTable.put(144, 176); 
        decodeTable.put(145, 106);
        decodeTable.put(146, 107);
        decodeTable.put(147, 108);
        decodeTable.put(148, 109);
        decodeTable.put(149, 110);
        decodeTable.put(150, 111);
        decodeTable.put(151, 112);

        decodeTable.put(152, 113);
        decodeTable.put(153, 114);
        decodeTable.put(154, 170);
        decodeTable.put(155, 186);
        decodeTable.put(156, 230);
        decodeTable.put(157, 184);
        decodeTable.put(158, 198);
        decodeTable.put(159, 164);
        
        decodeTable.put(160, 181); 
        decodeTable.put(161, 126);
        decodeTable.put(162, 115);
        decodeTable.put(163, 116);
        decodeTable.put(164, 117);
        decodeTable.put(165, 118);
        decodeTable.put(166, 119);
        decodeTable.put(167, 120);

        decodeTable.put(168, 121);
        decodeTable.put(169, 122);
        decodeTable.put(170, 161);
        decodeTable.put(171, 191);
        decodeTable.put(172, 208);
        decodeTable.put(173, 91);
        decodeTable.put(174, 222);
        decodeTable.put(175, 174);
        
        decodeTable.put(176, 172);
        decodeTable.put(177, 163);
        decodeTable.put(178, 165);
        decodeTable.put(179, 183);
        decodeTable.put(180, 169);
        decodeTable.put(181, 167);
        decodeTable.put(182, 182);
        decodeTable.put(183, 188);
        
        decodeTable.put(184, 189); 
        decodeTable.put(185, 190);
        decodeTable.put(186, 221);
        decodeTable.put(187, 168);
        decodeTable.put(188, 175);
        decodeTable.put(189, 93);
        decodeTable.put(190, 180);
        decodeTable.put(191, 215);
        
        decodeTable.put(192, 123);
        decodeTable.put(193, 65);
        decodeTable.put(194, 66);
        decodeTable.put(195, 67);
        decodeTable.put(196, 68);
        decodeTable.put(197, 69);
        decodeTable.put(198, 70);
        decodeTable.put(199, 71);
        
        decodeTable.put(200, 72);
        decodeTable.put(201, 73);
        decodeTable.put(202, 173);
        decodeTable.put(203, 244);
        decodeTable.put(204, 246);
        decodeTable.put(205, 242);
        decodeTable.put(206, 243);
        decodeTable.put(207, 245);
        
        decodeTable.put(208, 125);
        decodeTable.put(209, 74);
        decodeTable.put(210, 75);
        decodeTable.put(211, 76);
        decodeTable.put(212, 77);
        decodeTable.put(213, 78);
        decodeTable.put(214, 79);
        decodeTable.put(215, 80);
        
        decodeTable.put(216, 81);
        decodeTable.put(217, 82);
        decodeTable.put(218, 185);
        decodeTable.put(219, 251);
        decodeTable.put(220, 252);
        decodeTable.put(221, 249);
        decodeTable.put(222, 250);
        decodeTable.put(223, 255);
        
        decodeTable.put(224, 92);
        decodeTable.put(225, 247);
        decodeTable.put(226, 83);
        decodeTable.put(227, 84);
        decodeTable.put(228, 85);
        decodeTable.put(229, 86);
        decodeTable.put(230, 87);
        decodeTable.put(231, 88);
        
        decodeTable.put(232, 89);
        decodeTable.put(233, 90);
        decodeTable.put(234, 178);
        decodeTable.put(235, 212);
        decodeTable.put(236, 214);
        decodeTable.put(237, 210);
        decodeTable.put(238, 211);
        decodeTable.put(239, 213);
        
        decodeTable.put(240, 48);
        decodeTable.put(241, 49);
        decodeTable.put(242, 50);
        decodeTable.put(243, 51);
        decodeTable.put(244, 52);
        decodeTable.put(245, 53);
        decodeTable.put(246, 54);
        decodeTable.put(247, 55);
        
        decodeTable.put(248, 56);
        decodeTable.put(249, 57);
        decodeTable.put(250, 179);
        decodeTable.put(251, 219);
        decodeTable.put(252, 220);
        decodeTable.put(253, 217);
        decodeTable.put(254, 218);
        // Key 255 closes the range, so all 256 possible masked byte values have an entry before
        // the inversion below starts.
        decodeTable.put(255, 159);
        
        // Builds encodeTable by swapping each pair, so the entry 90 -> 33 becomes 33 -> 90. If two
        // keys ever shared a value, whichever pair the HashMap iteration reached later would
        // overwrite the other, so the decode values must stay distinct for encoding to invert
        // decoding.
        for (Map.Entry<Integer, Integer> encodePair : decodeTable.entrySet()) {
            encodeTable.put(encodePair.getValue(), encodePair.getKey());
        }
    }


    /**
     * Turns one byte into one char with no fallback path; any byte value succeeds because the
     * table covers every masked key.
     */
    @Override
    protected char decodeByte(byte value) {
        // Masking with 0xFF undoes sign extension: (byte)0xC1 is -63, and -63 & 0xFF is 193, which
        // looks up 65 and returns (char)65. Without the mask, every byte at or above 0x80 would be
        // a negative key, get would return null, and the unboxing into int would throw.
        int res = decodeTable.get(value & 0xFF);
        return (char)res;
    }

    /**
     * Returns one byte for any char and never throws on unknown input. Because unmapped chars
     * yield 111, the result alone cannot tell them apart from char 63, which encodeTable also maps
     * to 111.
     */
    @Override
    protected byte encodeChar(char value) {
        // The cast widens the char to its code unit so it matches the Integer keys. Every
        // decodeTable value lies in 0..255, so any char above 255 misses here and goes on to the
        // switch.
        if (encodeTable.containsKey((int)value)) {
            // byteValue keeps only the low eight bits, so table bytes above 127 come back
            // negative: 240 becomes -16, which decodeByte masks back to 240.
            return encodeTable.get((int)value).byteValue();
        } 
        // fullwidth forms map to the bytes of their ASCII counterparts
        switch (value) {
            // Each case returns the byte that encodeTable gives the ASCII counterpart. Here U+FF01
            // returns 90, the same byte char 33 gets, so decoding that byte yields 33 and the
            // fullwidth form is not recovered.
            case '\uFF01':	// '!'
                return (byte) 90;
            case '\uFF02':	// '"'
                return (byte) 127;
            case '\uFF03':	// '#'
                return (byte) 123;
            case '\uFF04':	// '$'
                return (byte) 91;
            // byte = 6c
            case '\uFF05':	// '%'
                return (byte) 108;
            case '\uFF06':	// '&'
                return (byte) 80;
            case '\uFF07':	// '\''
                return (byte) 125;
            // byte = 4d
            case '\uFF08':	// '('
                return (byte) 77;
            // byte = 5d
            case '\uFF09':	// ')'
                return (byte) 93;
            // byte = 5c
            case '\uFF0A':	// '*'
                return (byte) 92;
            // byte = 4e
            case '\uFF0B':	// '+'
                return (byte) 78;
            // byte = 6B
            case '\uFF0C':	// ','
                return (byte) 107;
            // byte = 60
            case '\uFF0D':	// '-'
                return (byte) 96;
            case '\uFF0E':	// '.'
                return (byte) 75;
            case '\uFF0F':	// '/'
                return (byte) 97;
            case '\uFF10':	// '0'
                // Literals above 127, such as 240, are narrowed by the cast to negative bytes (240
                // to -16), the same bit pattern byteValue produces on the table path.
                return (byte) 240;
            case '\uFF11':	// '1'
                return (byte) 241;
            case '\uFF12':	// '2'
                return (byte) 242;
            case '\uFF13':	// '3'
                return (byte) 243;
            case '\uFF14':	// '4'
                return (byte) 244;
            case '\uFF15':	// '5'
                return (byte) 245;
            case '\uFF16':	// '6'
                return (byte) 246;
            case '\uFF17':	// '7'
                return (byte) 247;
            case '\uFF18':	// '8'
                return (byte) 248;
            case '\uFF19':	// '9'
                return (byte) 249;
            // byte = 7a
            case '\uFF1A':	// ':'
                return (byte) 122;
            case '\uFF1B':	// ';'
                return (byte) 94;
            case '\uFF1C':	// '<'
                return (byte) 76;
            case '\uFF1D':	// '='
                return (byte) 126;
            case '\uFF1E':	// '>'
                return (byte) 110;
            case '\uFF20':	// '@'
                return (byte) 124;
            case '\uFF21':	// 'A'
                return (byte) 193;
            case '\uFF22':	// 'B'
                return (byte) 194;
            case '\uFF23':	// 'C'
                return (byte) 195;
            case '\uFF24':	// 'D'
                return (byte) 196;
            case '\uFF25':	// 'E'
                return (byte) 197;
            case '\uFF26':	// 'F'
                return (byte) 198;
            case '\uFF27':	// 'G'
                return (byte) 199;
            case '\uFF28':	// 'H'
                return (byte) 200;
            case '\uFF29':	// 'I'
                return (byte) 201;
            case '\uFF2A':	// 'J'
                return (byte) 209;
            case '\uFF2B':	// 'K'
                return (byte) 210;
            case '\uFF2C':	// 'L'
                return (byte) 211;
            case '\uFF2D':	// 'M'
                return (byte) 212;
            case '\uFF2E':	// 'N'
                return (byte) 213;
            case '\uFF2F':	// 'O'
                return (byte) 214;
            case '\uFF30':	// 'P'
                return (byte) 215;
            case '\uFF31':	// 'Q'
                return (byte) 216;
            case '\uFF32':	// 'R'
                return (byte) 217;
            // byte = e2
            case '\uFF33':	// 'S'
                return (byte) 226;
            // byte = e3
            case '\uFF34':	// 'T'
                return (byte) 227;
            // byte = e4
            case '\uFF35':	// 'U'
                return (byte) 228;
            case '\uFF36':	// 'V'
                return (byte) 229;
            case '\uFF37':	// 'W'
                return (byte) 230;
            case '\uFF38':	// 'X'
                return (byte) 231;
            case '\uFF39':	// 'Y'
                return (byte) 232;
            case '\uFF3A':	// 'Z'
                return (byte) 233;
            // byte = ad
            case '\uFF3B':	// '['
                return (byte) 173;
            case '\uFF3C':	// '\\'
                return (byte) 224;
            case '\uFF3D':	// ']'
                return (byte) 189;
            case '\uFF3E':	// '^'
                return (byte) 95;
            case '\uFF3F':	// '_'
                return (byte) 109;
            case '\uFF40':	// '`'
                return (byte) 121;
            case '\uFF41':	// 'a'
                return (byte) 129;
            case '\uFF42':	// 'b'
                return (byte) 130;
            case '\uFF43':	// 'c'
                return (byte) 131;
            case '\uFF44':	// 'd'
                return (byte) 132;
            case '\uFF45':	// 'e'
                return (byte) 133;
            case '\uFF46':	// 'f'
                return (byte) 134;
            case '\uFF47':	// 'g'
                return (byte) 135;
            case '\uFF48':	// 'h'
                return (byte) 136;
            case '\uFF49':	// 'i'
                return (byte) 137;
            case '\uFF4A':	// 'j'
                return (byte) 145;
            case '\uFF4B':	// 'k'
                return (byte) 146;
            case '\uFF4C':	// 'l'
                return (byte) 147;
            case '\uFF4D':	// 'm'
                return (byte) 148;
            case '\uFF4E':	// 'n'
                return (byte) 149;
            case '\uFF4F':	// 'o'
                return (byte) 150;
            case '\uFF50':	// 'p'
                return (byte) 151;
            case '\uFF51':	// 'q'
                return (byte) 152;
            case '\uFF52':	// 'r'
                return (byte) 153;
            case '\uFF53':	// 's'
                return (byte) 162;
            case '\uFF54':	// 't'
                return (byte) 163;
            case '\uFF55':	// 'u'
                return (byte) 164;
            case '\uFF56':	// 'v'
                return (byte) 165;
            case '\uFF57':	// 'w'
                return (byte) 166;
            case '\uFF58':	// 'x'
                return (byte) 167;
            case '\uFF59':	// 'y'
                return (byte) 168;
            case '\uFF5A':	// 'z'
                return (byte) 169;
            case '\uFF5B':	// '{'
                return (byte) 192;
            case '\uFF5C':	// '|'
                return (byte) 79;
            case '\uFF5D':	// '}'
                return (byte) 208;
            case '\uFF5E':	// '~'
                return (byte) 161;
            // This case and the next lie outside the fullwidth range, and both chars miss
            // encodeTable because their codes exceed 255. Byte 188 decodes to char 175, so
            // encoding and then decoding does not return the original char.
            case '\u203E':
                return (byte) 188;
            // Byte 232 decodes to char 89, and char 89 also encodes to 232 through encodeTable, so
            // this char and 89 share one byte.
            case '\u0178':
                return (byte) 232;
        }
        // byte = 6f, '?' for unmapped characters
        return (byte) 111;
    }
}
