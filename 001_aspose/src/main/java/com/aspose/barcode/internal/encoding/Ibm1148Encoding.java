/*
 * Converts between Java chars and single bytes using a fixed 256-entry table for code 1148. The
 * static initializer fills decodeTable with one entry for each byte value from 0 to 255, then
 * inverts it into encodeTable, so both maps are complete before any instance is used. decodeByte
 * looks up the unsigned byte in decodeTable. encodeChar first tries encodeTable, then a switch
 * over characters from U+FF01 to U+FF5E (U+FF1F is not among them) plus U+203E and U+0178, and
 * otherwise falls back to byte 111. Both tables are static and shared by every instance, and
 * nothing in this class writes to them after class initialization.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no instance fields, so every instance uses the same static maps and produces the same
 * results for the same input; the only per-instance input is the number passed to the base
 * constructor.
 */
public class Ibm1148Encoding extends SingleByteEncoding
{
    /**
     * Keyed by the unsigned byte value 0..255, with the character code as the value. After static
     * initialization every key in that range is present. decodeByte relies on this, because a
     * missing key would make get return null and the intValue() call would throw a
     * NullPointerException.
     */
    static HashMap<Integer, Integer> decodeTable;
    /**
     * Filled only by inverting decodeTable, so it is keyed by character code with the unsigned
     * byte as the value, and it never holds a pair that decodeTable lacks; the switch in
     * encodeChar handles characters that are not keys here.
     */
    static HashMap<Integer, Integer> encodeTable;
    
    /**
     * Passes the code number 1148 to the base constructor; all mapping data lives in static
     * fields, so construction does no table work of its own.
     */
    public Ibm1148Encoding() {
        super(1148);
    }
    
    /**
     * Returns the byte for one character in three stages: a table hit wins, then the switch, then
     * the fallback. Table values are unsigned numbers from 0 to 255, and byteValue() narrows them
     * into the signed byte range; for example, a stored value of 193 becomes -63 and 240 becomes
     * -16.
     */
    @Override
    protected byte encodeChar(final char ch) {
        // The containsKey check comes first so that get is never unboxed on a missing key; a
        // character with no table entry moves on to the switch instead of throwing.
        if (Ibm1148Encoding.encodeTable.containsKey((int)ch)) {
            return Ibm1148Encoding.encodeTable.get((int)ch).byteValue();
        }
        // Reached only for characters absent from encodeTable. Each case returns an int constant
        // that narrows to a byte, and negative constants stand for bytes 128 to 255 (-16 is 240,
        // -63 is 193), the same signed form that the table branch produces through byteValue().
        switch (ch) {
            case '\uff01': {
                return 79;
            }
            case '\uff02': {
                return 127;
            }
            case '\uff03': {
                return 123;
            }
            case '\uff04': {
                return 91;
            }
            case '\uff05': {
                return 108;
            }
            case '\uff06': {
                return 80;
            }
            case '\uff07': {
                return 125;
            }
            case '\uff08': {
                return 77;
            }
            case '\uff09': {
                return 93;
            }
            case '\uff0a': {
                return 92;
            }
            case '\uff0b': {
                return 78;
            }
            case '\uff0c': {
                return 107;
            }
            case '\uff0d': {
                return 96;
            }
            case '\uff0e': {
                return 75;
            }
            case '\uff0f': {
                return 97;
            }
            case '\uff10': {
                return -16;
            }
            case '\uff11': {
                return -15;
            }
            case '\uff12': {
                return -14;
            }
            case '\uff13': {
                return -13;
            }
            case '\uff14': {
                return -12;
            }
            case '\uff15': {
                return -11;
            }
            case '\uff16': {
                return -10;
            }
            case '\uff17': {
                return -9;
            }
            case '\uff18': {
                return -8;
            }
            case '\uff19': {
                return -7;
            }
            case '\uff1a': {
                return 122;
            }
            case '\uff1b': {
                return 94;
            }
            case '\uff1c': {
                return 76;
            }
            case '\uff1d': {
                return 126;
            }
            case '\uff1e': {
                return 110;
            }
            case '\uff20': {
                return 124;
            }
            case '\uff21': {
                return -63;
            }
            case '\uff22': {
                return -62;
            }
            case '\uff23': {
                return -61;
            }
            case '\uff24': {
                return -60;
            }
            case '\uff25': {
                return -59;
            }
            case '\uff26': {
                return -58;
            }
            case '\uff27': {
                return -57;
            }
            case '\uff28': {
                return -56;
            }
            case '\uff29': {
                return -55;
            }
            case '\uff2a': {
                return -47;
            }
            case '\uff2b': {
                return -46;
            }
            case '\uff2c': {
                return -45;
            }
            case '\uff2d': {
                return -44;
            }
            case '\uff2e': {
                return -43;
            }
            case '\uff2f': {
                return -42;
            }
            case '\uff30': {
                return -41;
            }
            case '\uff31': {
                return -40;
            }
            case '\uff32': {
                return -39;
            }
            case '\uff33': {
                return -30;
            }
            case '\uff34': {
                return -29;
            }
            case '\uff35': {
                return -28;
            }
            case '\uff36': {
                return -27;
            }
            case '\uff37': {
                return -26;
            }
            case '\uff38': {
                return -25;
            }
            case '\uff39': {
                return -24;
            }
            case '\uff3a': {
                return -23;
            }
            case '\uff3b': {
                return 74;
            }
            case '\uff3c': {
                return -32;
            }
            case '\uff3d': {
                return 90;
            }
            case '\uff3e': {
                return 95;
            }
            case '\uff3f': {
                return 109;
            }
            case '\uff40': {
                return 121;
            }
            case '\uff41': {
                return -127;
            }
            case '\uff42': {
                return -126;
            }
            case '\uff43': {
                return -125;
            }
            case '\uff44': {
                return -124;
            }
            case '\uff45': {
                return -123;
            }
            case '\uff46': {
                return -122;
            }
            case '\uff47': {
                return -121;
            }
            case '\uff48': {
                return -120;
            }
            case '\uff49': {
                return -119;
            }
            case '\uff4a': {
                return -111;
            }
            case '\uff4b': {
                return -110;
            }
            case '\uff4c': {
                return -109;
            }
            case '\uff4d': {
                return -108;
            }
            case '\uff4e': {
                return -107;
            }
            case '\uff4f': {
                return -106;
            }
            case '\uff50': {
                return -105;
            }
            case '\uff51': {
                return -104;
            }
            case '\uff52': {
                return -103;
            }
            case '\uff53': {
                return -94;
            }
            case '\uff54': {
                return -93;
            }
            case '\uff55': {
                return -92;
            }
            case '\uff56': {
                return -91;
            }
            case '\uff57': {
                return -90;
            }
            case '\uff58': {
                return -89;
            }
            case '\uff59': {
                return -88;
            }
            case '\uff5a': {
                return -87;
            }
            // The last four range cases are not contiguous: -64 is byte 192, -69 is 187, -48 is
            // 208 and -95 is 161, which decodeTable maps to 123, 124, 125 and 126.
            case '\uff5b': {
                return -64;
            }
            case '\uff5c': {
                return -69;
            }
            case '\uff5d': {
                return -48;
            }
            case '\uff5e': {
                return -95;
            }
            case '\u203e': {
                return -68;
            }
            case '\u0178': {
                return -24;
            }
            default: {
                // unmappable characters become '?'
                return 111;
            }
        }
    }
    
    /**
     * Returns the character for one byte through a single map lookup, with no fallback. The lookup
     * always succeeds because the mask keeps the key within 0..255 and the static initializer
     * fills every one of those keys.
     */
    @Override
    protected char decodeByte(final byte b) {
        // A Java byte is signed, so bytes 128 to 255 arrive as negative values. For example, byte
        // -63 widens to int -63, and & 0xFF turns it into 193; decodeTable maps 193 to 65, so the
        // result is (char) 65. Without the mask the key would be negative, get would return null,
        // and intValue() would throw.
        return (char)Ibm1148Encoding.decodeTable.get((int)b & 0xFF).intValue();
    }
    
    static {
        // Runs once when the class is initialized. Both maps are created empty here, and
        // decodeTable must be fully populated before the inverting loop at the end, because
        // encodeTable only receives what decodeTable holds when that loop runs.
        Ibm1148Encoding.decodeTable = new HashMap<Integer, Integer>();
        Ibm1148Encoding.encodeTable = new HashMap<Integer, Integer>();
        // One put for each byte value, with keys 0 to 255 in ascending order and no gaps, so
        // decodeByte finds an entry for every possible input byte. The values are character codes,
        // and every value except the one at key 159 is below 256.
        Ibm1148Encoding.decodeTable.put(0, 0);
        Ibm1148Encoding.decodeTable.put(1, 1);
        Ibm1148Encoding.decodeTable.put(2, 2);
        Ibm1148Encoding.decodeTable.put(3, 3);
        Ibm1148Encoding.decodeTable.put(4, 156);
        Ibm1148Encoding.decodeTable.put(5, 9);
        Ibm1148Encoding.decodeTable.put(6, 134);
        Ibm1148Encoding.decodeTable.put(7, 127);
        Ibm1148Encoding.decodeTable.put(8, 151);
        Ibm1148Encoding.decodeTable.put(9, 141);
        Ibm1148Encoding.decodeTable.put(10, 142);
        Ibm1148Encoding.decodeTable.put(11, 11);
        Ibm1148Encoding.decodeTable.put(12, 12);
        Ibm1148Encoding.decodeTable.put(13, 13);
        Ibm1148Encoding.decodeTable.put(14, 14);
        Ibm1148Encoding.decodeTable.put(15, 15);
        Ibm1148Encoding.decodeTable.put(16, 16);
        Ibm1148Encoding.decodeTable.put(17, 17);
        Ibm1148Encoding.decodeTable.put(18, 18);
        Ibm1148Encoding.decodeTable.put(19, 19);
        Ibm1148Encoding.decodeTable.put(20, 157);
        Ibm1148Encoding.decodeTable.put(21, 133);
        Ibm1148Encoding.decodeTable.put(22, 8);
        Ibm1148Encoding.decodeTable.put(23, 135);
        Ibm1148Encoding.decodeTable.put(24, 24);
        Ibm1148Encoding.decodeTable.put(25, 25);
        Ibm1148Encoding.decodeTable.put(26, 146);
        Ibm1148Encoding.decodeTable.put(27, 143);
        Ibm1148Encoding.decodeTable.put(28, 28);
        Ibm1148Encoding.decodeTable.put(29, 29);
        Ibm1148Encoding.decodeTable.put(30, 30);
        Ibm1148Encoding.decodeTable.put(31, 31);
        Ibm1148Encoding.decodeTable.put(32, 128);
        Ibm1148Encoding.decodeTable.put(33, 129);
        Ibm1148Encoding.decodeTable.put(34, 130);
        Ibm1148Encoding.decodeTable.put(35, 131);
        Ibm1148Encoding.decodeTable.put(36, 132);
        Ibm1148Encoding.decodeTable.put(37, 10);
        Ibm1148Encoding.decodeTable.put(38, 23);
        Ibm1148Encoding.decodeTable.put(39, 27);
        Ibm1148Encoding.decodeTable.put(40, 136);
        Ibm1148Encoding.decodeTable.put(41, 137);
        Ibm1148Encoding.decodeTable.put(42, 138);
        Ibm1148Encoding.decodeTable.put(43, 139);
        Ibm1148Encoding.decodeTable.put(44, 140);
        Ibm1148Encoding.decodeTable.put(45, 5);
        Ibm1148Encoding.decodeTable.put(46, 6);
        Ibm1148Encoding.decodeTable.put(47, 7);
        Ibm1148Encoding.decodeTable.put(48, 144);
        Ibm1148Encoding.decodeTable.put(49, 145);
        Ibm1148Encoding.decodeTable.put(50, 22);
        Ibm1148Encoding.decodeTable.put(51, 147);
        Ibm1148Encoding.decodeTable.put(52, 148);
        Ibm1148Encoding.decodeTable.put(53, 149);
        Ibm1148Encoding.decodeTable.put(54, 150);
        Ibm1148Encoding.decodeTable.put(55, 4);
        Ibm1148Encoding.decodeTable.put(56, 152);
        Ibm1148Encoding.decodeTable.put(57, 153);
        Ibm1148Encoding.decodeTable.put(58, 154);
        Ibm1148Encoding.decodeTable.put(59, 155);
        Ibm1148Encoding.decodeTable.put(60, 20);
        Ibm1148Encoding.decodeTable.put(61, 21);
        Ibm1148Encoding.decodeTable.put(62, 158);
        Ibm1148Encoding.decodeTable.put(63, 26);
        // Key 64 maps to 32; keys 65 to 73 and 98 to 105 map to values in the 160 to 241 and 192
        // to 209 ranges rather than to their own numbers, so byte and character codes coincide
        // only for some low keys such as 0 to 3 and 11 to 19.
        Ibm1148Encoding.decodeTable.put(64, 32);
        Ibm1148Encoding.decodeTable.put(65, 160);
        Ibm1148Encoding.decodeTable.put(66, 226);
        Ibm1148Encoding.decodeTable.put(67, 228);
        Ibm1148Encoding.decodeTable.put(68, 224);
        Ibm1148Encoding.decodeTable.put(69, 225);
        Ibm1148Encoding.decodeTable.put(70, 227);
        Ibm1148Encoding.decodeTable.put(71, 229);
        Ibm1148Encoding.decodeTable.put(72, 231);
        Ibm1148Encoding.decodeTable.put(73, 241);
        Ibm1148Encoding.decodeTable.put(74, 91);
        Ibm1148Encoding.decodeTable.put(75, 46);
        Ibm1148Encoding.decodeTable.put(76, 60);
        Ibm1148Encoding.decodeTable.put(77, 40);
        Ibm1148Encoding.decodeTable.put(78, 43);
        Ibm1148Encoding.decodeTable.put(79, 33);
        Ibm1148Encoding.decodeTable.put(80, 38);
        Ibm1148Encoding.decodeTable.put(81, 233);
        Ibm1148Encoding.decodeTable.put(82, 234);
        Ibm1148Encoding.decodeTable.put(83, 235);
        Ibm1148Encoding.decodeTable.put(84, 232);
        Ibm1148Encoding.decodeTable.put(85, 237);
        Ibm1148Encoding.decodeTable.put(86, 238);
        Ibm1148Encoding.decodeTable.put(87, 239);
        Ibm1148Encoding.decodeTable.put(88, 236);
        Ibm1148Encoding.decodeTable.put(89, 223);
        Ibm1148Encoding.decodeTable.put(90, 93);
        Ibm1148Encoding.decodeTable.put(91, 36);
        Ibm1148Encoding.decodeTable.put(92, 42);
        Ibm1148Encoding.decodeTable.put(93, 41);
        Ibm1148Encoding.decodeTable.put(94, 59);
        Ibm1148Encoding.decodeTable.put(95, 94);
        Ibm1148Encoding.decodeTable.put(96, 45);
        Ibm1148Encoding.decodeTable.put(97, 47);
        Ibm1148Encoding.decodeTable.put(98, 194);
        Ibm1148Encoding.decodeTable.put(99, 196);
        Ibm1148Encoding.decodeTable.put(100, 192);
        Ibm1148Encoding.decodeTable.put(101, 193);
        Ibm1148Encoding.decodeTable.put(102, 195);
        Ibm1148Encoding.decodeTable.put(103, 197);
        Ibm1148Encoding.decodeTable.put(104, 199);
        Ibm1148Encoding.decodeTable.put(105, 209);
        Ibm1148Encoding.decodeTable.put(106, 166);
        Ibm1148Encoding.decodeTable.put(107, 44);
        Ibm1148Encoding.decodeTable.put(108, 37);
        Ibm1148Encoding.decodeTable.put(109, 95);
        Ibm1148Encoding.decodeTable.put(110, 62);
        Ibm1148Encoding.decodeTable.put(111, 63);
        Ibm1148Encoding.decodeTable.put(112, 248);
        Ibm1148Encoding.decodeTable.put(113, 201);
        Ibm1148Encoding.decodeTable.put(114, 202);
        Ibm1148Encoding.decodeTable.put(115, 203);
        Ibm1148Encoding.decodeTable.put(116, 200);
        Ibm1148Encoding.decodeTable.put(117, 205);
        Ibm1148Encoding.decodeTable.put(118, 206);
        Ibm1148Encoding.decodeTable.put(119, 207);
        Ibm1148Encoding.decodeTable.put(120, 204);
        Ibm1148Encoding.decodeTable.put(121, 96);
        Ibm1148Encoding.decodeTable.put(122, 58);
        Ibm1148Encoding.decodeTable.put(123, 35);
        Ibm1148Encoding.decodeTable.put(124, 64);
        Ibm1148Encoding.decodeTable.put(125, 39);
        Ibm1148Encoding.decodeTable.put(126, 61);
        Ibm1148Encoding.decodeTable.put(127, 34);
        Ibm1148Encoding.decodeTable.put(128, 216);
        Ibm1148Encoding.decodeTable.put(129, 97);
        Ibm1148Encoding.decodeTable.put(130, 98);
        Ibm1148Encoding.decodeTable.put(131, 99);
        Ibm1148Encoding.decodeTable.put(132, 100);
        Ibm1148Encoding.decodeTable.put(133, 101);
        Ibm1148Encoding.decodeTable.put(134, 102);
        Ibm1148Encoding.decodeTable.put(135, 103);
        Ibm1148Encoding.decodeTable.put(136, 104);
        Ibm1148Encoding.decodeTable.put(137, 105);
        Ibm1148Encoding.decodeTable.put(138, 171);
        Ibm1148Encoding.decodeTable.put(139, 187);
        Ibm1148Encoding.decodeTable.put(140, 240);
        Ibm1148Encoding.decodeTable.put(141, 253);
        Ibm1148Encoding.decodeTable.put(142, 254);
        Ibm1148Encoding.decodeTable.put(143, 177);
        Ibm1148Encoding.decodeTable.put(144, 176);
        Ibm1148Encoding.decodeTable.put(145, 106);
        Ibm1148Encoding.decodeTable.put(146, 107);
        Ibm1148Encoding.decodeTable.put(147, 108);
        Ibm1148Encoding.decodeTable.put(148, 109);
        Ibm1148Encoding.decodeTable.put(149, 110);
        Ibm1148Encoding.decodeTable.put(150, 111);
        Ibm1148Encoding.decodeTable.put(151, 112);
        Ibm1148Encoding.decodeTable.put(152, 113);
        Ibm1148Encoding.decodeTable.put(153, 114);
        Ibm1148Encoding.decodeTable.put(154, 170);
        Ibm1148Encoding.decodeTable.put(155, 186);
        Ibm1148Encoding.decodeTable.put(156, 230);
        Ibm1148Encoding.decodeTable.put(157, 184);
        Ibm1148Encoding.decodeTable.put(158, 198);
        // Key 159 maps to 8364, the only value above 255, so after inversion encodeTable has key
        // 8364 with value 159; char 8364 then encodes through the table branch as (byte) 159,
        // which is -97.
        Ibm1148Encoding.decodeTable.put(159, 8364);
        Ibm1148Encoding.decodeTable.put(160, 181);
        Ibm1148Encoding.decodeTable.put(161, 126);
        Ibm1148Encoding.decodeTable.put(162, 115);
        Ibm1148Encoding.decodeTable.put(163, 116);
        Ibm1148Encoding.decodeTable.put(164, 117);
        Ibm1148Encoding.decodeTable.put(165, 118);
        Ibm1148Encoding.decodeTable.put(166, 119);
        Ibm1148Encoding.decodeTable.put(167, 120);
        Ibm1148Encoding.decodeTable.put(168, 121);
        Ibm1148Encoding.decodeTable.put(169, 122);
        Ibm1148Encoding.decodeTable.put(170, 161);
        Ibm1148Encoding.decodeTable.put(171, 191);
        Ibm1148Encoding.decodeTable.put(172, 208);
        Ibm1148Encoding.decodeTable.put(173, 221);
        Ibm1148Encoding.decodeTable.put(174, 222);
        Ibm1148Encoding.decodeTable.put(175, 174);
        Ibm1148Encoding.decodeTable.put(176, 162);
        Ibm1148Encoding.decodeTable.put(177, 163);
        Ibm1148Encoding.decodeTable.put(178, 165);
        Ibm1148Encoding.decodeTable.put(179, 183);
        Ibm1148Encoding.decodeTable.put(180, 169);
        Ibm1148Encoding.decodeTable.put(181, 167);
        Ibm1148Encoding.decodeTable.put(182, 182);
        Ibm1148Encoding.decodeTable.put(183, 188);
        Ibm1148Encoding.decodeTable.put(184, 189);
        Ibm1148Encoding.decodeTable.put(185, 190);
        Ibm1148Encoding.decodeTable.put(186, 172);
        Ibm1148Encoding.decodeTable.put(187, 124);
        Ibm1148Encoding.decodeTable.put(188, 175);
        Ibm1148Encoding.decodeTable.put(189, 168);
        Ibm1148Encoding.decodeTable.put(190, 180);
        Ibm1148Encoding.decodeTable.put(191, 215);
        Ibm1148Encoding.decodeTable.put(192, 123);
        Ibm1148Encoding.decodeTable.put(193, 65);
        Ibm1148Encoding.decodeTable.put(194, 66);
        Ibm1148Encoding.decodeTable.put(195, 67);
        Ibm1148Encoding.decodeTable.put(196, 68);
        Ibm1148Encoding.decodeTable.put(197, 69);
        Ibm1148Encoding.decodeTable.put(198, 70);
        Ibm1148Encoding.decodeTable.put(199, 71);
        Ibm1148Encoding.decodeTable.put(200, 72);
        Ibm1148Encoding.decodeTable.put(201, 73);
        Ibm1148Encoding.decodeTable.put(202, 173);
        Ibm1148Encoding.decodeTable.put(203, 244);
        Ibm1148Encoding.decodeTable.put(204, 246);
        Ibm1148Encoding.decodeTable.put(205, 242);
        Ibm1148Encoding.decodeTable.put(206, 243);
        Ibm1148Encoding.decodeTable.put(207, 245);
        Ibm1148Encoding.decodeTable.put(208, 125);
        Ibm1148Encoding.decodeTable.put(209, 74);
        Ibm1148Encoding.decodeTable.put(210, 75);
        Ibm1148Encoding.decodeTable.put(211, 76);
        Ibm1148Encoding.decodeTable.put(212, 77);
        Ibm1148Encoding.decodeTable.put(213, 78);
        Ibm1148Encoding.decodeTable.put(214, 79);
        Ibm1148Encoding.decodeTable.put(215, 80);
        Ibm1148Encoding.decodeTable.put(216, 81);
        Ibm1148Encoding.decodeTable.put(217, 82);
        Ibm1148Encoding.decodeTable.put(218, 185);
        Ibm1148Encoding.decodeTable.put(219, 251);
        Ibm1148Encoding.decodeTable.put(220, 252);
        Ibm1148Encoding.decodeTable.put(221, 249);
        Ibm1148Encoding.decodeTable.put(222, 250);
        Ibm1148Encoding.decodeTable.put(223, 255);
        Ibm1148Encoding.decodeTable.put(224, 92);
        Ibm1148Encoding.decodeTable.put(225, 247);
        Ibm1148Encoding.decodeTable.put(226, 83);
        Ibm1148Encoding.decodeTable.put(227, 84);
        Ibm1148Encoding.decodeTable.put(228, 85);
        Ibm1148Encoding.decodeTable.put(229, 86);
        Ibm1148Encoding.decodeTable.put(230, 87);
        Ibm1148Encoding.decodeTable.put(231, 88);
        Ibm1148Encoding.decodeTable.put(232, 89);
        Ibm1148Encoding.decodeTable.put(233, 90);
        Ibm1148Encoding.decodeTable.put(234, 178);
        Ibm1148Encoding.decodeTable.put(235, 212);
        Ibm1148Encoding.decodeTable.put(236, 214);
        Ibm1148Encoding.decodeTable.put(237, 210);
        Ibm1148Encoding.decodeTable.put(238, 211);
        Ibm1148Encoding.decodeTable.put(239, 213);
        Ibm1148Encoding.decodeTable.put(240, 48);
        Ibm1148Encoding.decodeTable.put(241, 49);
        Ibm1148Encoding.decodeTable.put(242, 50);
        Ibm1148Encoding.decodeTable.put(243, 51);
        Ibm1148Encoding.decodeTable.put(244, 52);
        Ibm1148Encoding.decodeTable.put(245, 53);
        Ibm1148Encoding.decodeTable.put(246, 54);
        Ibm1148Encoding.decodeTable.put(247, 55);
        Ibm1148Encoding.decodeTable.put(248, 56);
        Ibm1148Encoding.decodeTable.put(249, 57);
        Ibm1148Encoding.decodeTable.put(250, 179);
        Ibm1148Encoding.decodeTable.put(251, 219);
        Ibm1148Encoding.decodeTable.put(252, 220);
        Ibm1148Encoding.decodeTable.put(253, 217);
        Ibm1148Encoding.decodeTable.put(254, 218);
        // The last of the 256 entries; together with key 0 at the top, this fixes the map size at
        // exactly 256.
        Ibm1148Encoding.decodeTable.put(255, 159);
        // reverse mapping: character code -> byte
        for (final Map.Entry entry : Ibm1148Encoding.decodeTable.entrySet()) {
            // Swaps each pair so that the character code becomes the key: for example, the entry
            // (193, 65) becomes (65, 193). put overwrites, and HashMap iteration order is
            // unspecified, so if two bytes shared a character code, which byte remained would
            // depend on that order.
            Ibm1148Encoding.encodeTable.put((int)entry.getValue(), (int)entry.getKey());
        }
    }
}
