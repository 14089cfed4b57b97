/*
 * Converts between characters and single bytes with one fixed 256-entry table, as overrides of
 * SingleByteEncoding's protected hooks. A static initializer fills toUnicodeMap with one entry per
 * byte value 0 to 255 first, then derives fromUnicodeMap by inverting it, so the reverse table
 * must be built after the forward one. Every instance shares both maps and only reads them after
 * class loading. decodeByte is a direct lookup in the forward table. encodeChar tries the reverse
 * table first, then falls back to a switch that sends further characters to existing bytes, with
 * 111 for anything else.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

public class Cp875Encoding extends SingleByteEncoding {

    /**
     * Forward table keyed by unsigned byte value (0 to 255) with Unicode code points as values.
     * Keys and values are Integer, so lookups must use int keys: a byte or char key would box to a
     * different type and never match.
     */
    static HashMap<Integer, Integer> toUnicodeMap = new HashMap<Integer, Integer>();
    /**
     * Reverse table keyed by code point, built entirely from toUnicodeMap. encodeChar uses it to
     * look up each character before trying its fallback switch.
     */
    static HashMap<Integer, Integer> fromUnicodeMap = new HashMap<Integer, Integer>();

    static {
        // Each key from 0 to 255 is put exactly once, in order, so any unsigned byte finds an
        // entry and decodeByte never gets null from the map.
        toUnicodeMap.put(0, 0);
        toUnicodeMap.put(1, 1);
        toUnicodeMap.put(2, 2);
        toUnicodeMap.put(3, 3);
        toUnicodeMap.put(4, 156);
        toUnicodeMap.put(5, 9);
        toUnicodeMap.put(6, 134);
        toUnicodeMap.put(7, 127);
        toUnicodeMap.put(8, 151);
        toUnicodeMap.put(9, 141);
        toUnicodeMap.put(10, 142);
        toUnicodeMap.put(11, 11);
        toUnicodeMap.put(12, 12);
        toUnicodeMap.put(13, 13);
        toUnicodeMap.put(14, 14);
        toUnicodeMap.put(15, 15);
        toUnicodeMap.put(16, 16);
        toUnicodeMap.put(17, 17);
        toUnicodeMap.put(18, 18);
        toUnicodeMap.put(19, 19);
        toUnicodeMap.put(20, 157);
        toUnicodeMap.put(21, 133);
        toUnicodeMap.put(22, 8);
        toUnicodeMap.put(23, 135);
        toUnicodeMap.put(24, 24);
        toUnicodeMap.put(25, 25);
        toUnicodeMap.put(26, 146);
        toUnicodeMap.put(27, 143);
        toUnicodeMap.put(28, 28);
        toUnicodeMap.put(29, 29);
        toUnicodeMap.put(30, 30);
        toUnicodeMap.put(31, 31);
        toUnicodeMap.put(32, 128);
        toUnicodeMap.put(33, 129);
        toUnicodeMap.put(34, 130);
        toUnicodeMap.put(35, 131);
        toUnicodeMap.put(36, 132);
        toUnicodeMap.put(37, 10);
        toUnicodeMap.put(38, 23);
        toUnicodeMap.put(39, 27);
        toUnicodeMap.put(40, 136);
        toUnicodeMap.put(41, 137);
        toUnicodeMap.put(42, 138);
        toUnicodeMap.put(43, 139);
        toUnicodeMap.put(44, 140);
        toUnicodeMap.put(45, 5);
        toUnicodeMap.put(46, 6);
        toUnicodeMap.put(47, 7);
        toUnicodeMap.put(48, 144);
        toUnicodeMap.put(49, 145);
        toUnicodeMap.put(50, 22);
        toUnicodeMap.put(51, 147);
        toUnicodeMap.put(52, 148);
        toUnicodeMap.put(53, 149);
        toUnicodeMap.put(54, 150);
        toUnicodeMap.put(55, 4);
        toUnicodeMap.put(56, 152);
        toUnicodeMap.put(57, 153);
        toUnicodeMap.put(58, 154);
        toUnicodeMap.put(59, 155);
        toUnicodeMap.put(60, 20);
        toUnicodeMap.put(61, 21);
        toUnicodeMap.put(62, 158);
        toUnicodeMap.put(63, 26);
        toUnicodeMap.put(64, 32);
        // Values above 255 stay as ints here and become chars only in decodeByte. The largest
        // value in the table is 8217, which fits in a char.
        toUnicodeMap.put(65, 913);
        toUnicodeMap.put(66, 914);
        toUnicodeMap.put(67, 915);
        toUnicodeMap.put(68, 916);
        toUnicodeMap.put(69, 917);
        toUnicodeMap.put(70, 918);
        toUnicodeMap.put(71, 919);
        toUnicodeMap.put(72, 920);
        toUnicodeMap.put(73, 921);
        toUnicodeMap.put(74, 91);
        toUnicodeMap.put(75, 46);
        toUnicodeMap.put(76, 60);
        toUnicodeMap.put(77, 40);
        toUnicodeMap.put(78, 43);
        toUnicodeMap.put(79, 33);
        toUnicodeMap.put(80, 38);
        toUnicodeMap.put(81, 922);
        toUnicodeMap.put(82, 923);
        toUnicodeMap.put(83, 924);
        toUnicodeMap.put(84, 925);
        toUnicodeMap.put(85, 926);
        toUnicodeMap.put(86, 927);
        toUnicodeMap.put(87, 928);
        toUnicodeMap.put(88, 929);
        toUnicodeMap.put(89, 931);
        toUnicodeMap.put(90, 93);
        toUnicodeMap.put(91, 36);
        toUnicodeMap.put(92, 42);
        toUnicodeMap.put(93, 41);
        toUnicodeMap.put(94, 59);
        toUnicodeMap.put(95, 94);
        toUnicodeMap.put(96, 45);
        toUnicodeMap.put(97, 47);
        toUnicodeMap.put(98, 932);
        toUnicodeMap.put(99, 933);
        toUnicodeMap.put(100, 934);
        toUnicodeMap.put(101, 935);
        toUnicodeMap.put(102, 936);
        toUnicodeMap.put(103, 937);
        toUnicodeMap.put(104, 938);
        toUnicodeMap.put(105, 939);
        toUnicodeMap.put(106, 124);
        toUnicodeMap.put(107, 44);
        toUnicodeMap.put(108, 37);
        toUnicodeMap.put(109, 95);
        toUnicodeMap.put(110, 62);
        toUnicodeMap.put(111, 63);
        toUnicodeMap.put(112, 168);
        toUnicodeMap.put(113, 902);
        toUnicodeMap.put(114, 904);
        toUnicodeMap.put(115, 905);
        toUnicodeMap.put(116, 160);
        toUnicodeMap.put(117, 906);
        toUnicodeMap.put(118, 908);
        toUnicodeMap.put(119, 910);
        toUnicodeMap.put(120, 911);
        toUnicodeMap.put(121, 96);
        toUnicodeMap.put(122, 58);
        toUnicodeMap.put(123, 35);
        toUnicodeMap.put(124, 64);
        toUnicodeMap.put(125, 39);
        toUnicodeMap.put(126, 61);
        toUnicodeMap.put(127, 34);
        toUnicodeMap.put(128, 901);
        toUnicodeMap.put(129, 97);
        toUnicodeMap.put(130, 98);
        toUnicodeMap.put(131, 99);
        toUnicodeMap.put(132, 100);
        toUnicodeMap.put(133, 101);
        toUnicodeMap.put(134, 102);
        toUnicodeMap.put(135, 103);
        toUnicodeMap.put(136, 104);
        toUnicodeMap.put(137, 105);
        toUnicodeMap.put(138, 945);
        toUnicodeMap.put(139, 946);
        toUnicodeMap.put(140, 947);
        toUnicodeMap.put(141, 948);
        toUnicodeMap.put(142, 949);
        toUnicodeMap.put(143, 950);
        toUnicodeMap.put(144, 176);
        toUnicodeMap.put(145, 106);
        toUnicodeMap.put(146, 107);
        toUnicodeMap.put(147, 108);
        toUnicodeMap.put(148, 109);
        toUnicodeMap.put(149, 110);
        toUnicodeMap.put(150, 111);
        toUnicodeMap.put(151, 112);
        toUnicodeMap.put(152, 113);
        toUnicodeMap.put(153, 114);
        toUnicodeMap.put(154, 951);
        toUnicodeMap.put(155, 952);
        toUnicodeMap.put(156, 953);
        toUnicodeMap.put(157, 954);
        toUnicodeMap.put(158, 955);
        toUnicodeMap.put(159, 956);
        toUnicodeMap.put(160, 180);
        toUnicodeMap.put(161, 126);
        toUnicodeMap.put(162, 115);
        toUnicodeMap.put(163, 116);
        toUnicodeMap.put(164, 117);
        toUnicodeMap.put(165, 118);
        toUnicodeMap.put(166, 119);
        toUnicodeMap.put(167, 120);
        toUnicodeMap.put(168, 121);
        toUnicodeMap.put(169, 122);
        toUnicodeMap.put(170, 957);
        toUnicodeMap.put(171, 958);
        toUnicodeMap.put(172, 959);
        toUnicodeMap.put(173, 960);
        toUnicodeMap.put(174, 961);
        toUnicodeMap.put(175, 963);
        toUnicodeMap.put(176, 163);
        toUnicodeMap.put(177, 940);
        toUnicodeMap.put(178, 941);
        toUnicodeMap.put(179, 942);
        toUnicodeMap.put(180, 970);
        toUnicodeMap.put(181, 943);
        toUnicodeMap.put(182, 972);
        toUnicodeMap.put(183, 973);
        toUnicodeMap.put(184, 971);
        toUnicodeMap.put(185, 974);
        toUnicodeMap.put(186, 962);
        toUnicodeMap.put(187, 964);
        toUnicodeMap.put(188, 965);
        toUnicodeMap.put(189, 966);
        toUnicodeMap.put(190, 967);
        toUnicodeMap.put(191, 968);
        toUnicodeMap.put(192, 123);
        toUnicodeMap.put(193, 65);
        toUnicodeMap.put(194, 66);
        toUnicodeMap.put(195, 67);
        toUnicodeMap.put(196, 68);
        toUnicodeMap.put(197, 69);
        toUnicodeMap.put(198, 70);
        toUnicodeMap.put(199, 71);
        toUnicodeMap.put(200, 72);
        toUnicodeMap.put(201, 73);
        toUnicodeMap.put(202, 173);
        toUnicodeMap.put(203, 969);
        toUnicodeMap.put(204, 912);
        toUnicodeMap.put(205, 944);
        // Some values are far above the Latin-1 range (8216, 8213, 8217), so the reverse table
        // cannot be a 256-slot array indexed by character.
        toUnicodeMap.put(206, 8216);
        toUnicodeMap.put(207, 8213);
        toUnicodeMap.put(208, 125);
        toUnicodeMap.put(209, 74);
        toUnicodeMap.put(210, 75);
        toUnicodeMap.put(211, 76);
        toUnicodeMap.put(212, 77);
        toUnicodeMap.put(213, 78);
        toUnicodeMap.put(214, 79);
        toUnicodeMap.put(215, 80);
        toUnicodeMap.put(216, 81);
        toUnicodeMap.put(217, 82);
        toUnicodeMap.put(218, 177);
        toUnicodeMap.put(219, 189);
        // Byte 220 is one of seven keys (111, 220, 225, 236, 237, 252, 253) whose value is 63.
        // Decoding any of them and then encoding the result yields 111, so of these only 111
        // round-trips to itself.
        toUnicodeMap.put(220, 63);
        toUnicodeMap.put(221, 903);
        toUnicodeMap.put(222, 8217);
        toUnicodeMap.put(223, 166);
        toUnicodeMap.put(224, 92);
        toUnicodeMap.put(225, 63);
        toUnicodeMap.put(226, 83);
        toUnicodeMap.put(227, 84);
        toUnicodeMap.put(228, 85);
        toUnicodeMap.put(229, 86);
        toUnicodeMap.put(230, 87);
        toUnicodeMap.put(231, 88);
        toUnicodeMap.put(232, 89);
        toUnicodeMap.put(233, 90);
        toUnicodeMap.put(234, 178);
        toUnicodeMap.put(235, 167);
        toUnicodeMap.put(236, 63);
        toUnicodeMap.put(237, 63);
        toUnicodeMap.put(238, 171);
        toUnicodeMap.put(239, 172);
        toUnicodeMap.put(240, 48);
        toUnicodeMap.put(241, 49);
        toUnicodeMap.put(242, 50);
        toUnicodeMap.put(243, 51);
        toUnicodeMap.put(244, 52);
        toUnicodeMap.put(245, 53);
        toUnicodeMap.put(246, 54);
        toUnicodeMap.put(247, 55);
        toUnicodeMap.put(248, 56);
        toUnicodeMap.put(249, 57);
        toUnicodeMap.put(250, 179);
        toUnicodeMap.put(251, 169);
        toUnicodeMap.put(252, 63);
        toUnicodeMap.put(253, 63);
        toUnicodeMap.put(254, 187);
        // The last entry completes the 0 to 255 range. Removing any entry would make decodeByte
        // throw a NullPointerException for that byte.
        toUnicodeMap.put(255, 159);

        // Reverse table; unmapped bytes decode to '?', so '?' encodes as 111
        for (Map.Entry<Integer, Integer> entry : toUnicodeMap.entrySet()) {
            // HashMap iteration order is unspecified, so without the ternary the byte stored for
            // 63 would depend on which of its seven keys happened to be visited last. Forcing 111
            // also matches the switch's default, so '?' and unknown characters encode alike.
            fromUnicodeMap.put(entry.getValue(), entry.getValue() == 63 ? 111 : entry.getKey());
        }
    }

    /**
     * Hands 875 to the SingleByteEncoding constructor. All mapping data comes from the static
     * tables, not from instance state.
     */
    public Cp875Encoding() {
        super(875);
    }

    /**
     * Returns a signed byte. Codes 128 to 255 come out negative (for example 193 becomes -63), and
     * decodeByte's mask restores them.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The char is widened to int so the boxed key is an Integer and matches the map's key
        // type. For table hits, byteValue truncates the stored 0 to 255 value to a byte.
        if (fromUnicodeMap.containsKey((int) ch))
            return fromUnicodeMap.get((int) ch).byteValue();
        // Best-fit mappings for characters outside the table; anything else becomes '?'
        int result;
        switch (ch) {
            // One-way mapping: 189 decodes to 966, not back to 0x03d5 (981), so encoding then
            // decoding changes this character.
            case '\u03d5':
                result = 189;
                break;
            case '\u0178':
                result = 232;
                break;
            case '\uff21':
                result = 193;
                break;
            case '\uff22':
                result = 194;
                break;
            case '\uff23':
                result = 195;
                break;
            case '\uff24':
                result = 196;
                break;
            case '\uff25':
                result = 197;
                break;
            case '\uff26':
                result = 198;
                break;
            case '\uff27':
                result = 199;
                break;
            case '\uff28':
                result = 200;
                break;
            case '\uff29':
                result = 201;
                break;
            case '\uff2a':
                result = 209;
                break;
            case '\uff2b':
                result = 210;
                break;
            case '\uff2c':
                result = 211;
                break;
            case '\uff2d':
                result = 212;
                break;
            case '\uff2e':
                result = 213;
                break;
            case '\uff2f':
                result = 214;
                break;
            case '\uff30':
                result = 215;
                break;
            case '\uff31':
                result = 216;
                break;
            case '\uff32':
                result = 217;
                break;
            case '\uff33':
                result = 226;
                break;
            case '\uff34':
                result = 227;
                break;
            case '\uff35':
                result = 228;
                break;
            case '\uff36':
                result = 229;
                break;
            case '\uff37':
                result = 230;
                break;
            case '\uff38':
                result = 231;
                break;
            case '\uff39':
                result = 232;
                break;
            case '\uff3a':
                result = 233;
                break;
            case '\uff41':
                result = 129;
                break;
            case '\uff42':
                result = 130;
                break;
            case '\uff43':
                result = 131;
                break;
            case '\uff44':
                result = 132;
                break;
            case '\uff45':
                result = 133;
                break;
            case '\uff46':
                result = 134;
                break;
            case '\uff47':
                result = 135;
                break;
            case '\uff48':
                result = 136;
                break;
            case '\uff49':
                result = 137;
                break;
            case '\uff4a':
                result = 145;
                break;
            case '\uff4b':
                result = 146;
                break;
            case '\uff4c':
                result = 147;
                break;
            case '\uff4d':
                result = 148;
                break;
            case '\uff4e':
                result = 149;
                break;
            case '\uff4f':
                result = 150;
                break;
            case '\uff50':
                result = 151;
                break;
            case '\uff51':
                result = 152;
                break;
            case '\uff52':
                result = 153;
                break;
            case '\uff53':
                result = 162;
                break;
            case '\uff54':
                result = 163;
                break;
            case '\uff55':
                result = 164;
                break;
            case '\uff56':
                result = 165;
                break;
            case '\uff57':
                result = 166;
                break;
            case '\uff58':
                result = 167;
                break;
            case '\uff59':
                result = 168;
                break;
            case '\uff5a':
                result = 169;
                break;
            case '\uff01':
                result = 79;
                break;
            case '\uff02':
                result = 127;
                break;
            case '\uff03':
                result = 123;
                break;
            case '\uff04':
                result = 91;
                break;
            case '\uff05':
                result = 108;
                break;
            case '\uff06':
                result = 80;
                break;
            case '\uff07':
                result = 125;
                break;
            case '\uff08':
                result = 77;
                break;
            case '\uff09':
                result = 93;
                break;
            case '\uff0a':
                result = 92;
                break;
            case '\uff0b':
                result = 78;
                break;
            case '\uff0c':
                result = 107;
                break;
            case '\uff0d':
                result = 96;
                break;
            case '\uff0e':
                result = 75;
                break;
            case '\uff0f':
                result = 97;
                break;
            case '\uff10':
                result = 240;
                break;
            case '\uff11':
                result = 241;
                break;
            case '\uff12':
                result = 242;
                break;
            case '\uff13':
                result = 243;
                break;
            case '\uff14':
                result = 244;
                break;
            case '\uff15':
                result = 245;
                break;
            case '\uff16':
                result = 246;
                break;
            case '\uff17':
                result = 247;
                break;
            case '\uff18':
                result = 248;
                break;
            case '\uff19':
                result = 249;
                break;
            case '\uff1a':
                result = 122;
                break;
            case '\uff1b':
                result = 94;
                break;
            case '\uff1c':
                result = 76;
                break;
            case '\uff1d':
                result = 126;
                break;
            case '\uff1e':
                result = 110;
                break;
            case '\uff20':
                result = 124;
                break;
            case '\uff3b':
                result = 74;
                break;
            case '\uff3c':
                result = 224;
                break;
            case '\uff3d':
                result = 90;
                break;
            case '\uff3e':
                result = 95;
                break;
            case '\uff3f':
                result = 109;
                break;
            case '\uff40':
                result = 121;
                break;
            case '\uff5b':
                result = 192;
                break;
            case '\uff5c':
                result = 106;
                break;
            case '\uff5d':
                result = 208;
                break;
            case '\uff5e':
                result = 161;
                break;
            // Characters that are neither in the table nor in the switch encode as 111, the same
            // byte fromUnicodeMap gives 63. Decoding 111 yields 63, so unknown input comes back as
            // '?'.
            default:
                result = 111;
                break;
        }
        // The narrowing cast keeps the low eight bits, so values 128 to 249 become negative bytes
        // in the same way as table hits.
        return (byte) result;
    }

    /**
     * Decoding is a plain table lookup with no fallback. Every byte value has an entry, so there
     * is no error path for bytes that do not map.
     */
    @Override
    protected char decodeByte(byte value) {
        // Masking with 0xFF turns the signed byte into 0 to 255 to match the table keys. Without
        // it, bytes 128 to 255 would look up negative keys, get null, and throw on intValue. For
        // example, byte -63 masks to 193 and decodes to 65.
        return (char) toUnicodeMap.get(value & 0xFF).intValue();
    }
}
