/*
 * Converts between Java chars and single bytes using two static lookup tables that are filled once
 * when the class initializes, with 1140 passed to SingleByteEncoding. The static block writes one
 * Unicode value for each byte code from 0 through 255 into unicodeByCode, then inverts it into
 * codeByUnicode, so that inversion must stay after the last put. encodeChar tries the inverse
 * table first and falls back to a hand-written switch that ends in a fixed default byte.
 * decodeByte masks the signed byte to the range 0 to 255 and reads the forward table. Both maps
 * are static, so every instance shares the same data.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Code page encoding for IBM EBCDIC.
 */
public class Cp1140Encoding extends SingleByteEncoding
{
    /**
     * Forward table from an unsigned byte code to a Unicode value; decodeByte needs a key for
     * every one of the 256 codes, which the block below supplies, because a missing key would make
     * get return null and the unboxing cast in decodeByte throw.
     */
    static HashMap<Integer, Integer> unicodeByCode = new HashMap<Integer, Integer>();
    /**
     * Reverse table derived entirely from unicodeByCode; if two codes ever held the same Unicode
     * value, only one would survive here, chosen by HashMap iteration order rather than by code
     * order.
     */
    static HashMap<Integer, Integer> codeByUnicode = new HashMap<Integer, Integer>();
    /**
     * Runs once at class initialization, before any instance exists, so both tables are complete
     * before encodeChar or decodeByte can read them.
     */
    static
    {
        // Keys are written in ascending order from 0 to 255 with one put per code; a second put
        // for the same key would silently replace the first rather than fail.
        unicodeByCode.put(0, 0);
        unicodeByCode.put(1, 1);
        unicodeByCode.put(2, 2);
        unicodeByCode.put(3, 3);
        unicodeByCode.put(4, 156);
        unicodeByCode.put(5, 9);
        unicodeByCode.put(6, 134);
        unicodeByCode.put(7, 127);
        unicodeByCode.put(8, 151);
        unicodeByCode.put(9, 141);
        unicodeByCode.put(10, 142);
        unicodeByCode.put(11, 11);
        unicodeByCode.put(12, 12);
        unicodeByCode.put(13, 13);
        unicodeByCode.put(14, 14);
        unicodeByCode.put(15, 15);
        unicodeByCode.put(16, 16);
        unicodeByCode.put(17, 17);
        unicodeByCode.put(18, 18);
        unicodeByCode.put(19, 19);
        unicodeByCode.put(20, 157);
        unicodeByCode.put(21, 133);
        unicodeByCode.put(22, 8);
        unicodeByCode.put(23, 135);
        unicodeByCode.put(24, 24);
        unicodeByCode.put(25, 25);
        unicodeByCode.put(26, 146);
        unicodeByCode.put(27, 143);
        unicodeByCode.put(28, 28);
        unicodeByCode.put(29, 29);
        unicodeByCode.put(30, 30);
        unicodeByCode.put(31, 31);
        unicodeByCode.put(32, 128);
        unicodeByCode.put(33, 129);
        unicodeByCode.put(34, 130);
        unicodeByCode.put(35, 131);
        unicodeByCode.put(36, 132);
        unicodeByCode.put(37, 10);
        unicodeByCode.put(38, 23);
        unicodeByCode.put(39, 27);
        unicodeByCode.put(40, 136);
        unicodeByCode.put(41, 137);
        unicodeByCode.put(42, 138);
        unicodeByCode.put(43, 139);
        unicodeByCode.put(44, 140);
        unicodeByCode.put(45, 5);
        unicodeByCode.put(46, 6);
        unicodeByCode.put(47, 7);
        unicodeByCode.put(48, 144);
        unicodeByCode.put(49, 145);
        unicodeByCode.put(50, 22);
        unicodeByCode.put(51, 147);
        unicodeByCode.put(52, 148);
        unicodeByCode.put(53, 149);
        unicodeByCode.put(54, 150);
        unicodeByCode.put(55, 4);
        unicodeByCode.put(56, 152);
        unicodeByCode.put(57, 153);
        unicodeByCode.put(58, 154);
        unicodeByCode.put(59, 155);
        unicodeByCode.put(60, 20);
        unicodeByCode.put(61, 21);
        unicodeByCode.put(62, 158);
        unicodeByCode.put(63, 26);
        unicodeByCode.put(64, 32);
        unicodeByCode.put(65, 160);
        unicodeByCode.put(66, 226);
        unicodeByCode.put(67, 228);
        unicodeByCode.put(68, 224);
        unicodeByCode.put(69, 225);
        unicodeByCode.put(70, 227);
        unicodeByCode.put(71, 229);
        unicodeByCode.put(72, 231);
        unicodeByCode.put(73, 241);
        unicodeByCode.put(74, 162);
        unicodeByCode.put(75, 46);
        unicodeByCode.put(76, 60);
        unicodeByCode.put(77, 40);
        unicodeByCode.put(78, 43);
        unicodeByCode.put(79, 124);
        unicodeByCode.put(80, 38);
        unicodeByCode.put(81, 233);
        unicodeByCode.put(82, 234);
        unicodeByCode.put(83, 235);
        unicodeByCode.put(84, 232);
        unicodeByCode.put(85, 237);
        unicodeByCode.put(86, 238);
        unicodeByCode.put(87, 239);
        unicodeByCode.put(88, 236);
        unicodeByCode.put(89, 223);
        unicodeByCode.put(90, 33);
        unicodeByCode.put(91, 36);
        unicodeByCode.put(92, 42);
        unicodeByCode.put(93, 41);
        unicodeByCode.put(94, 59);
        unicodeByCode.put(95, 172);
        unicodeByCode.put(96, 45);
        unicodeByCode.put(97, 47);
        unicodeByCode.put(98, 194);
        unicodeByCode.put(99, 196);
        unicodeByCode.put(100, 192);
        unicodeByCode.put(101, 193);
        unicodeByCode.put(102, 195);
        unicodeByCode.put(103, 197);
        unicodeByCode.put(104, 199);
        unicodeByCode.put(105, 209);
        unicodeByCode.put(106, 166);
        unicodeByCode.put(107, 44);
        unicodeByCode.put(108, 37);
        unicodeByCode.put(109, 95);
        unicodeByCode.put(110, 62);
        unicodeByCode.put(111, 63);
        unicodeByCode.put(112, 248);
        unicodeByCode.put(113, 201);
        unicodeByCode.put(114, 202);
        unicodeByCode.put(115, 203);
        unicodeByCode.put(116, 200);
        unicodeByCode.put(117, 205);
        unicodeByCode.put(118, 206);
        unicodeByCode.put(119, 207);
        unicodeByCode.put(120, 204);
        unicodeByCode.put(121, 96);
        unicodeByCode.put(122, 58);
        unicodeByCode.put(123, 35);
        unicodeByCode.put(124, 64);
        unicodeByCode.put(125, 39);
        unicodeByCode.put(126, 61);
        unicodeByCode.put(127, 34);
        unicodeByCode.put(128, 216);
        unicodeByCode.put(129, 97);
        unicodeByCode.put(130, 98);
        unicodeByCode.put(131, 99);
        unicodeByCode.put(132, 100);
        unicodeByCode.put(133, 101);
        unicodeByCode.put(134, 102);
        unicodeByCode.put(135, 103);
        unicodeByCode.put(136, 104);
        unicodeByCode.put(137, 105);
        unicodeByCode.put(138, 171);
        unicodeByCode.put(139, 187);
        unicodeByCode.put(140, 240);
        unicodeByCode.put(141, 253);
        unicodeByCode.put(142, 254);
        unicodeByCode.put(143, 177);
        unicodeByCode.put(144, 176);
        unicodeByCode.put(145, 106);
        unicodeByCode.put(146, 107);
        unicodeByCode.put(147, 108);
        unicodeByCode.put(148, 109);
        unicodeByCode.put(149, 110);
        unicodeByCode.put(150, 111);
        unicodeByCode.put(151, 112);
        unicodeByCode.put(152, 113);
        unicodeByCode.put(153, 114);
        unicodeByCode.put(154, 170);
        unicodeByCode.put(155, 186);
        unicodeByCode.put(156, 230);
        unicodeByCode.put(157, 184);
        unicodeByCode.put(158, 198);
        // This is the only value in the table above 255: code 159 holds 8364, so encodeChar on a
        // char of value 8364 returns (byte)159, which is -97, and decodeByte(-97) masks back to
        // 159 and yields 8364 again.
        unicodeByCode.put(159, 8364);
        unicodeByCode.put(160, 181);
        unicodeByCode.put(161, 126);
        unicodeByCode.put(162, 115);
        unicodeByCode.put(163, 116);
        unicodeByCode.put(164, 117);
        unicodeByCode.put(165, 118);
        unicodeByCode.put(166, 119);
        unicodeByCode.put(167, 120);
        unicodeByCode.put(168, 121);
        unicodeByCode.put(169, 122);
        unicodeByCode.put(170, 161);
        unicodeByCode.put(171, 191);
        unicodeByCode.put(172, 208);
        unicodeByCode.put(173, 221);
        unicodeByCode.put(174, 222);
        unicodeByCode.put(175, 174);
        unicodeByCode.put(176, 94);
        unicodeByCode.put(177, 163);
        unicodeByCode.put(178, 165);
        unicodeByCode.put(179, 183);
        unicodeByCode.put(180, 169);
        unicodeByCode.put(181, 167);
        unicodeByCode.put(182, 182);
        unicodeByCode.put(183, 188);
        unicodeByCode.put(184, 189);
        unicodeByCode.put(185, 190);
        unicodeByCode.put(186, 91);
        unicodeByCode.put(187, 93);
        unicodeByCode.put(188, 175);
        unicodeByCode.put(189, 168);
        unicodeByCode.put(190, 180);
        unicodeByCode.put(191, 215);
        unicodeByCode.put(192, 123);
        unicodeByCode.put(193, 65);
        unicodeByCode.put(194, 66);
        unicodeByCode.put(195, 67);
        unicodeByCode.put(196, 68);
        unicodeByCode.put(197, 69);
        unicodeByCode.put(198, 70);
        unicodeByCode.put(199, 71);
        unicodeByCode.put(200, 72);
        unicodeByCode.put(201, 73);
        unicodeByCode.put(202, 173);
        unicodeByCode.put(203, 244);
        unicodeByCode.put(204, 246);
        unicodeByCode.put(205, 242);
        unicodeByCode.put(206, 243);
        unicodeByCode.put(207, 245);
        unicodeByCode.put(208, 125);
        unicodeByCode.put(209, 74);
        unicodeByCode.put(210, 75);
        unicodeByCode.put(211, 76);
        unicodeByCode.put(212, 77);
        unicodeByCode.put(213, 78);
        unicodeByCode.put(214, 79);
        unicodeByCode.put(215, 80);
        unicodeByCode.put(216, 81);
        unicodeByCode.put(217, 82);
        unicodeByCode.put(218, 185);
        unicodeByCode.put(219, 251);
        unicodeByCode.put(220, 252);
        unicodeByCode.put(221, 249);
        unicodeByCode.put(222, 250);
        unicodeByCode.put(223, 255);
        unicodeByCode.put(224, 92);
        unicodeByCode.put(225, 247);
        unicodeByCode.put(226, 83);
        unicodeByCode.put(227, 84);
        unicodeByCode.put(228, 85);
        unicodeByCode.put(229, 86);
        unicodeByCode.put(230, 87);
        unicodeByCode.put(231, 88);
        unicodeByCode.put(232, 89);
        unicodeByCode.put(233, 90);
        unicodeByCode.put(234, 178);
        unicodeByCode.put(235, 212);
        unicodeByCode.put(236, 214);
        unicodeByCode.put(237, 210);
        unicodeByCode.put(238, 211);
        unicodeByCode.put(239, 213);
        unicodeByCode.put(240, 48);
        unicodeByCode.put(241, 49);
        unicodeByCode.put(242, 50);
        unicodeByCode.put(243, 51);
        unicodeByCode.put(244, 52);
        unicodeByCode.put(245, 53);
        unicodeByCode.put(246, 54);
        unicodeByCode.put(247, 55);
        unicodeByCode.put(248, 56);
        unicodeByCode.put(249, 57);
        unicodeByCode.put(250, 179);
        unicodeByCode.put(251, 219);
        unicodeByCode.put(252, 220);
        unicodeByCode.put(253, 217);
        unicodeByCode.put(254, 218);
        unicodeByCode.put(255, 159);
        
        // Inverts the forward map only after every put above, so each stored Unicode value maps
        // back to its byte code; moving this loop earlier would leave codeByUnicode without the
        // entries added after it.
        for (Map.Entry<Integer, Integer> entry : unicodeByCode.entrySet())
            codeByUnicode.put(entry.getValue(), entry.getKey());
    }
    
    /**
     * Instances hold no state of their own, because all lookups go through the shared static
     * tables.
     */
    public Cp1140Encoding()
    {
        super(1140);
    }
    
    /**
     * Returns a byte for any char in two stages: an exact match from codeByUnicode, otherwise a
     * substitute chosen by the switch, so it never throws for an unknown char. For example, char
     * 0xff41 (65345) is not a value in the table, so the switch gives 0x81, which is 129, and
     * decoding that byte yields 97 from the forward table rather than the original char.
     */
    protected byte encodeChar(char ch)
    {
        // containsKey comes first because get returns null for an absent key and byteValue on null
        // would throw; byteValue keeps only the low eight bits, so codes 128 to 255 come back
        // negative, for example 193 becomes -63.
        if (codeByUnicode.containsKey((int)ch))
            return codeByUnicode.get((int)ch).byteValue();
        
        // Characters outside the table are mapped to their closest equivalent
        int code;
        // Reached only for chars that are not values of the forward table; every case targets a
        // code at or below 0xf9, which is a key of unicodeByCode, so a byte produced here always
        // decodes, though to the table's char. The case for 0x0178, for instance, gives 0xe8
        // (232), which decodes to 89.
        switch (ch) {
            // Fullwidth Latin small letters
            case '\uff41': code = 0x81; break;
            case '\uff42': code = 0x82; break;
            case '\uff43': code = 0x83; break;
            case '\uff44': code = 0x84; break;
            case '\uff45': code = 0x85; break;
            case '\uff46': code = 0x86; break;
            case '\uff47': code = 0x87; break;
            case '\uff48': code = 0x88; break;
            case '\uff49': code = 0x89; break;
            // The run jumps from 0x89 to 0x91 because the forward table has 105 at 137 (0x89) and
            // 106 at 145 (0x91), so consecutive chars do not map to consecutive bytes.
            case '\uff4a': code = 0x91; break;
            case '\uff4b': code = 0x92; break;
            case '\uff4c': code = 0x93; break;
            case '\uff4d': code = 0x94; break;
            case '\uff4e': code = 0x95; break;
            case '\uff4f': code = 0x96; break;
            case '\uff50': code = 0x97; break;
            case '\uff51': code = 0x98; break;
            case '\uff52': code = 0x99; break;
            // The forward table has 114 at 153 (0x99) and 115 at 162 (0xa2), so the run resumes at
            // 0xa2 rather than 0x9a.
            case '\uff53': code = 0xa2; break;
            case '\uff54': code = 0xa3; break;
            case '\uff55': code = 0xa4; break;
            case '\uff56': code = 0xa5; break;
            case '\uff57': code = 0xa6; break;
            case '\uff58': code = 0xa7; break;
            case '\uff59': code = 0xa8; break;
            case '\uff5a': code = 0xa9; break;
            // Fullwidth Latin capital letters
            case '\uff21': code = 0xc1; break;
            case '\uff22': code = 0xc2; break;
            case '\uff23': code = 0xc3; break;
            case '\uff24': code = 0xc4; break;
            case '\uff25': code = 0xc5; break;
            case '\uff26': code = 0xc6; break;
            case '\uff27': code = 0xc7; break;
            case '\uff28': code = 0xc8; break;
            case '\uff29': code = 0xc9; break;
            // Capitals follow the same gaps: 201 (0xc9) decodes to 73 and 209 (0xd1) to 74, and
            // later 217 (0xd9) to 82 and 226 (0xe2) to 83.
            case '\uff2a': code = 0xd1; break;
            case '\uff2b': code = 0xd2; break;
            case '\uff2c': code = 0xd3; break;
            case '\uff2d': code = 0xd4; break;
            case '\uff2e': code = 0xd5; break;
            case '\uff2f': code = 0xd6; break;
            case '\uff30': code = 0xd7; break;
            case '\uff31': code = 0xd8; break;
            case '\uff32': code = 0xd9; break;
            case '\uff33': code = 0xe2; break;
            case '\uff34': code = 0xe3; break;
            case '\uff35': code = 0xe4; break;
            case '\uff36': code = 0xe5; break;
            case '\uff37': code = 0xe6; break;
            case '\uff38': code = 0xe7; break;
            case '\uff39': code = 0xe8; break;
            case '\uff3a': code = 0xe9; break;
            // Fullwidth ASCII punctuation and symbols
            case '\uff3d': code = 0xbb; break;
            // These cases are not in code order; each code is the byte whose forward entry matches
            // the narrow form of the char, for example 0xff1c gives 0x4c, which is 76 and decodes
            // to 60.
            case '\uff1c': code = 0x4c; break;
            case '\uff0b': code = 0x4e; break;
            case '\uff04': code = 0x5b; break;
            case '\uff0a': code = 0x5c; break;
            case '\uff1b': code = 0x5e; break;
            case '\uff0d': code = 0x60; break;
            case '\uff0f': code = 0x61; break;
            case '\uff0c': code = 0x6b; break;
            case '\uff05': code = 0x6c; break;
            case '\uff06': code = 0x50; break;
            case '\uff0e': code = 0x4b; break;
            case '\uff5c': code = 0x4f; break;
            case '\uff1a': code = 0x7a; break;
            case '\uff03': code = 0x7b; break;
            case '\uff20': code = 0x7c; break;
            case '\uff07': code = 0x7d; break;
            case '\uff1d': code = 0x7e; break;
            case '\uff02': code = 0x7f; break;
            case '\uff01': code = 0x5a; break;
            case '\uff08': code = 0x4d; break;
            case '\uff09': code = 0x5d; break;
            case '\uff1e': code = 0x6e; break;
            case '\uff3b': code = 0xba; break;
            case '\uff3c': code = 0xe0; break;
            case '\uff3e': code = 0xb0; break;
            case '\uff3f': code = 0x6d; break;
            case '\uff40': code = 0x79; break;
            case '\uff5b': code = 0xc0; break;
            case '\uff5d': code = 0xd0; break;
            case '\uff5e': code = 0xa1; break;
            // Number, wide
            case '\uff10': code = 0xf0; break;
            // Wide digits use the contiguous codes 0xf0 to 0xf9, which the forward table decodes
            // to 48 through 57.
            case '\uff11': code = 0xf1; break;
            case '\uff12': code = 0xf2; break;
            case '\uff13': code = 0xf3; break;
            case '\uff14': code = 0xf4; break;
            case '\uff15': code = 0xf5; break;
            case '\uff16': code = 0xf6; break;
            case '\uff17': code = 0xf7; break;
            case '\uff18': code = 0xf8; break;
            case '\uff19': code = 0xf9; break;
            // Latin capital letter Y with diaeresis
            case '\u0178': code = 0xe8; break;
            // Overline
            case '\u203e': code = 0xbc; break;
            // Every char with neither a table entry nor a case ends here, including each surrogate
            // char from 0xd800 to 0xdfff. The result is 0x6f, which is 111 and decodes to 63, and
            // because the substitution is silent, this byte alone cannot show whether a char was
            // replaced.
            default: code = 0x6f; break;
        }
        // The narrowing cast keeps the low eight bits, so 0xc1 (193) is returned as -63, the same
        // signed form that byteValue gives on the table path.
        return (byte)code;
    }

    /**
     * Undoes the table path of encodeChar: each of the 256 byte values has exactly one char, but
     * bytes chosen by the fallback switch decode to the table's char, not to the char that was
     * encoded.
     */
    protected char decodeByte(byte code)
    {
        // Masking with 0xff turns the sign-extended int back into the range 0 to 255, so byte -63
        // becomes 193 and looks up 65; without the mask, negative keys would miss and unboxing
        // null would throw. The (int) cast unboxes the Integer before narrowing to char, which
        // loses nothing because no value exceeds 8364.
        return (char)(int)unicodeByCode.get(((int)code) & 0xff);
    }
}
