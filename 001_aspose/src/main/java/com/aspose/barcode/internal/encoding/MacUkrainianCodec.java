package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte codec that maps each byte 0 to 255 to one char and back through the two static
 * tables below; only the lookups are defined here.
 */
public class MacUkrainianCodec extends SingleByteEncoding
{
    /**
     * The identifier passed to the superclass is fixed; every instance shares the same static
     * tables.
     */
    public MacUkrainianCodec() {
        super(10017);
    }
    
    /**
     * Keyed by unsigned byte value 0 to 255, and every key in that range is filled, so a lookup
     * with a masked byte never misses. The tables are static and mutable, so they must not be
     * changed after class initialisation or every instance and thread sees the change.
     */
    static HashMap<Integer, Integer> toUnicode;
    static HashMap<Integer, Integer> fromUnicode;
    
    static {
        (MacUkrainianCodec.toUnicode = new HashMap<Integer, Integer>()).put(0, 0);
        MacUkrainianCodec.toUnicode.put(1, 1);
        MacUkrainianCodec.toUnicode.put(2, 2);
        MacUkrainianCodec.toUnicode.put(3, 3);
        MacUkrainianCodec.toUnicode.put(4, 4);
        MacUkrainianCodec.toUnicode.put(5, 5);
        MacUkrainianCodec.toUnicode.put(6, 6);
        MacUkrainianCodec.toUnicode.put(7, 7);
        MacUkrainianCodec.toUnicode.put(8, 8);
        MacUkrainianCodec.toUnicode.put(9, 9);
        MacUkrainianCodec.toUnicode.put(10, 10);
        MacUkrainianCodec.toUnicode.put(11, 11);
        MacUkrainianCodec.toUnicode.put(12, 12);
        MacUkrainianCodec.toUnicode.put(13, 13);
        MacUkrainianCodec.toUnicode.put(14, 14);
        MacUkrainianCodec.toUnicode.put(15, 15);
        MacUkrainianCodec.toUnicode.put(16, 16);
        MacUkrainianCodec.toUnicode.put(17, 17);
        MacUkrainianCodec.toUnicode.put(18, 18);
        MacUkrainianCodec.toUnicode.put(19, 19);
        MacUkrainianCodec.toUnicode.put(20, 20);
        MacUkrainianCodec.toUnicode.put(21, 21);
        MacUkrainianCodec.toUnicode.put(22, 22);
        MacUkrainianCodec.toUnicode.put(23, 23);
        MacUkrainianCodec.toUnicode.put(24, 24);
        MacUkrainianCodec.toUnicode.put(25, 25);
        MacUkrainianCodec.toUnicode.put(26, 26);
        MacUkrainianCodec.toUnicode.put(27, 27);
        MacUkrainianCodec.toUnicode.put(28, 28);
        MacUkrainianCodec.toUnicode.put(29, 29);
        MacUkrainianCodec.toUnicode.put(30, 30);
        MacUkrainianCodec.toUnicode.put(31, 31);
        MacUkrainianCodec.toUnicode.put(32, 32);
        MacUkrainianCodec.toUnicode.put(33, 33);
        MacUkrainianCodec.toUnicode.put(34, 34);
        MacUkrainianCodec.toUnicode.put(35, 35);
        MacUkrainianCodec.toUnicode.put(36, 36);
        MacUkrainianCodec.toUnicode.put(37, 37);
        MacUkrainianCodec.toUnicode.put(38, 38);
        MacUkrainianCodec.toUnicode.put(39, 39);
        MacUkrainianCodec.toUnicode.put(40, 40);
        MacUkrainianCodec.toUnicode.put(41, 41);
        MacUkrainianCodec.toUnicode.put(42, 42);
        MacUkrainianCodec.toUnicode.put(43, 43);
        MacUkrainianCodec.toUnicode.put(44, 44);
        MacUkrainianCodec.toUnicode.put(45, 45);
        MacUkrainianCodec.toUnicode.put(46, 46);
        MacUkrainianCodec.toUnicode.put(47, 47);
        MacUkrainianCodec.toUnicode.put(48, 48);
        MacUkrainianCodec.toUnicode.put(49, 49);
        MacUkrainianCodec.toUnicode.put(50, 50);
        MacUkrainianCodec.toUnicode.put(51, 51);
        MacUkrainianCodec.toUnicode.put(52, 52);
        MacUkrainianCodec.toUnicode.put(53, 53);
        MacUkrainianCodec.toUnicode.put(54, 54);
        MacUkrainianCodec.toUnicode.put(55, 55);
        MacUkrainianCodec.toUnicode.put(56, 56);
        MacUkrainianCodec.toUnicode.put(57, 57);
        MacUkrainianCodec.toUnicode.put(58, 58);
        MacUkrainianCodec.toUnicode.put(59, 59);
        MacUkrainianCodec.toUnicode.put(60, 60);
        MacUkrainianCodec.toUnicode.put(61, 61);
        MacUkrainianCodec.toUnicode.put(62, 62);
        MacUkrainianCodec.toUnicode.put(63, 63);
        MacUkrainianCodec.toUnicode.put(64, 64);
        MacUkrainianCodec.toUnicode.put(65, 65);
        MacUkrainianCodec.toUnicode.put(66, 66);
        MacUkrainianCodec.toUnicode.put(67, 67);
        MacUkrainianCodec.toUnicode.put(68, 68);
        MacUkrainianCodec.toUnicode.put(69, 69);
        MacUkrainianCodec.toUnicode.put(70, 70);
        MacUkrainianCodec.toUnicode.put(71, 71);
        MacUkrainianCodec.toUnicode.put(72, 72);
        MacUkrainianCodec.toUnicode.put(73, 73);
        MacUkrainianCodec.toUnicode.put(74, 74);
        MacUkrainianCodec.toUnicode.put(75, 75);
        MacUkrainianCodec.toUnicode.put(76, 76);
        MacUkrainianCodec.toUnicode.put(77, 77);
        MacUkrainianCodec.toUnicode.put(78, 78);
        MacUkrainianCodec.toUnicode.put(79, 79);
        MacUkrainianCodec.toUnicode.put(80, 80);
        MacUkrainianCodec.toUnicode.put(81, 81);
        MacUkrainianCodec.toUnicode.put(82, 82);
        MacUkrainianCodec.toUnicode.put(83, 83);
        MacUkrainianCodec.toUnicode.put(84, 84);
        MacUkrainianCodec.toUnicode.put(85, 85);
        MacUkrainianCodec.toUnicode.put(86, 86);
        MacUkrainianCodec.toUnicode.put(87, 87);
        MacUkrainianCodec.toUnicode.put(88, 88);
        MacUkrainianCodec.toUnicode.put(89, 89);
        MacUkrainianCodec.toUnicode.put(90, 90);
        MacUkrainianCodec.toUnicode.put(91, 91);
        MacUkrainianCodec.toUnicode.put(92, 92);
        MacUkrainianCodec.toUnicode.put(93, 93);
        MacUkrainianCodec.toUnicode.put(94, 94);
        MacUkrainianCodec.toUnicode.put(95, 95);
        MacUkrainianCodec.toUnicode.put(96, 96);
        MacUkrainianCodec.toUnicode.put(97, 97);
        MacUkrainianCodec.toUnicode.put(98, 98);
        MacUkrainianCodec.toUnicode.put(99, 99);
        MacUkrainianCodec.toUnicode.put(100, 100);
        MacUkrainianCodec.toUnicode.put(101, 101);
        MacUkrainianCodec.toUnicode.put(102, 102);
        MacUkrainianCodec.toUnicode.put(103, 103);
        MacUkrainianCodec.toUnicode.put(104, 104);
        MacUkrainianCodec.toUnicode.put(105, 105);
        MacUkrainianCodec.toUnicode.put(106, 106);
        MacUkrainianCodec.toUnicode.put(107, 107);
        MacUkrainianCodec.toUnicode.put(108, 108);
        MacUkrainianCodec.toUnicode.put(109, 109);
        MacUkrainianCodec.toUnicode.put(110, 110);
        MacUkrainianCodec.toUnicode.put(111, 111);
        MacUkrainianCodec.toUnicode.put(112, 112);
        MacUkrainianCodec.toUnicode.put(113, 113);
        MacUkrainianCodec.toUnicode.put(114, 114);
        MacUkrainianCodec.toUnicode.put(115, 115);
        MacUkrainianCodec.toUnicode.put(116, 116);
        MacUkrainianCodec.toUnicode.put(117, 117);
        MacUkrainianCodec.toUnicode.put(118, 118);
        MacUkrainianCodec.toUnicode.put(119, 119);
        MacUkrainianCodec.toUnicode.put(120, 120);
        MacUkrainianCodec.toUnicode.put(121, 121);
        MacUkrainianCodec.toUnicode.put(122, 122);
        MacUkrainianCodec.toUnicode.put(123, 123);
        MacUkrainianCodec.toUnicode.put(124, 124);
        MacUkrainianCodec.toUnicode.put(125, 125);
        MacUkrainianCodec.toUnicode.put(126, 126);
        MacUkrainianCodec.toUnicode.put(127, 127);
        // Bytes 0 to 127 map to themselves. From here up the table differs: bytes 128 to 159 form
        // a contiguous run 1040 to 1071, and bytes 224 to 254 run 1072 to 1102. Byte 223 sits out
        // of that run at 1103, and 255 maps to 164.
        MacUkrainianCodec.toUnicode.put(128, 1040);
        MacUkrainianCodec.toUnicode.put(129, 1041);
        MacUkrainianCodec.toUnicode.put(130, 1042);
        MacUkrainianCodec.toUnicode.put(131, 1043);
        MacUkrainianCodec.toUnicode.put(132, 1044);
        MacUkrainianCodec.toUnicode.put(133, 1045);
        MacUkrainianCodec.toUnicode.put(134, 1046);
        MacUkrainianCodec.toUnicode.put(135, 1047);
        MacUkrainianCodec.toUnicode.put(136, 1048);
        MacUkrainianCodec.toUnicode.put(137, 1049);
        MacUkrainianCodec.toUnicode.put(138, 1050);
        MacUkrainianCodec.toUnicode.put(139, 1051);
        MacUkrainianCodec.toUnicode.put(140, 1052);
        MacUkrainianCodec.toUnicode.put(141, 1053);
        MacUkrainianCodec.toUnicode.put(142, 1054);
        MacUkrainianCodec.toUnicode.put(143, 1055);
        MacUkrainianCodec.toUnicode.put(144, 1056);
        MacUkrainianCodec.toUnicode.put(145, 1057);
        MacUkrainianCodec.toUnicode.put(146, 1058);
        MacUkrainianCodec.toUnicode.put(147, 1059);
        MacUkrainianCodec.toUnicode.put(148, 1060);
        MacUkrainianCodec.toUnicode.put(149, 1061);
        MacUkrainianCodec.toUnicode.put(150, 1062);
        MacUkrainianCodec.toUnicode.put(151, 1063);
        MacUkrainianCodec.toUnicode.put(152, 1064);
        MacUkrainianCodec.toUnicode.put(153, 1065);
        MacUkrainianCodec.toUnicode.put(154, 1066);
        MacUkrainianCodec.toUnicode.put(155, 1067);
        MacUkrainianCodec.toUnicode.put(156, 1068);
        MacUkrainianCodec.toUnicode.put(157, 1069);
        MacUkrainianCodec.toUnicode.put(158, 1070);
        MacUkrainianCodec.toUnicode.put(159, 1071);
        MacUkrainianCodec.toUnicode.put(160, 8224);
        MacUkrainianCodec.toUnicode.put(161, 176);
        MacUkrainianCodec.toUnicode.put(162, 1168);
        MacUkrainianCodec.toUnicode.put(163, 163);
        MacUkrainianCodec.toUnicode.put(164, 167);
        MacUkrainianCodec.toUnicode.put(165, 8226);
        MacUkrainianCodec.toUnicode.put(166, 182);
        MacUkrainianCodec.toUnicode.put(167, 1030);
        MacUkrainianCodec.toUnicode.put(168, 174);
        MacUkrainianCodec.toUnicode.put(169, 169);
        MacUkrainianCodec.toUnicode.put(170, 8482);
        MacUkrainianCodec.toUnicode.put(171, 1026);
        MacUkrainianCodec.toUnicode.put(172, 1106);
        MacUkrainianCodec.toUnicode.put(173, 8800);
        MacUkrainianCodec.toUnicode.put(174, 1027);
        MacUkrainianCodec.toUnicode.put(175, 1107);
        MacUkrainianCodec.toUnicode.put(176, 8734);
        MacUkrainianCodec.toUnicode.put(177, 177);
        MacUkrainianCodec.toUnicode.put(178, 8804);
        MacUkrainianCodec.toUnicode.put(179, 8805);
        MacUkrainianCodec.toUnicode.put(180, 1110);
        MacUkrainianCodec.toUnicode.put(181, 181);
        MacUkrainianCodec.toUnicode.put(182, 1169);
        MacUkrainianCodec.toUnicode.put(183, 1032);
        MacUkrainianCodec.toUnicode.put(184, 1028);
        MacUkrainianCodec.toUnicode.put(185, 1108);
        MacUkrainianCodec.toUnicode.put(186, 1031);
        MacUkrainianCodec.toUnicode.put(187, 1111);
        MacUkrainianCodec.toUnicode.put(188, 1033);
        MacUkrainianCodec.toUnicode.put(189, 1113);
        MacUkrainianCodec.toUnicode.put(190, 1034);
        MacUkrainianCodec.toUnicode.put(191, 1114);
        MacUkrainianCodec.toUnicode.put(192, 1112);
        MacUkrainianCodec.toUnicode.put(193, 1029);
        MacUkrainianCodec.toUnicode.put(194, 172);
        MacUkrainianCodec.toUnicode.put(195, 8730);
        MacUkrainianCodec.toUnicode.put(196, 402);
        MacUkrainianCodec.toUnicode.put(197, 8776);
        MacUkrainianCodec.toUnicode.put(198, 8710);
        MacUkrainianCodec.toUnicode.put(199, 171);
        MacUkrainianCodec.toUnicode.put(200, 187);
        MacUkrainianCodec.toUnicode.put(201, 8230);
        MacUkrainianCodec.toUnicode.put(202, 160);
        MacUkrainianCodec.toUnicode.put(203, 1035);
        MacUkrainianCodec.toUnicode.put(204, 1115);
        MacUkrainianCodec.toUnicode.put(205, 1036);
        MacUkrainianCodec.toUnicode.put(206, 1116);
        MacUkrainianCodec.toUnicode.put(207, 1109);
        MacUkrainianCodec.toUnicode.put(208, 8211);
        MacUkrainianCodec.toUnicode.put(209, 8212);
        MacUkrainianCodec.toUnicode.put(210, 8220);
        MacUkrainianCodec.toUnicode.put(211, 8221);
        MacUkrainianCodec.toUnicode.put(212, 8216);
        MacUkrainianCodec.toUnicode.put(213, 8217);
        MacUkrainianCodec.toUnicode.put(214, 247);
        MacUkrainianCodec.toUnicode.put(215, 8222);
        MacUkrainianCodec.toUnicode.put(216, 1038);
        MacUkrainianCodec.toUnicode.put(217, 1118);
        MacUkrainianCodec.toUnicode.put(218, 1039);
        MacUkrainianCodec.toUnicode.put(219, 1119);
        MacUkrainianCodec.toUnicode.put(220, 8470);
        MacUkrainianCodec.toUnicode.put(221, 1025);
        MacUkrainianCodec.toUnicode.put(222, 1105);
        MacUkrainianCodec.toUnicode.put(223, 1103);
        MacUkrainianCodec.toUnicode.put(224, 1072);
        MacUkrainianCodec.toUnicode.put(225, 1073);
        MacUkrainianCodec.toUnicode.put(226, 1074);
        MacUkrainianCodec.toUnicode.put(227, 1075);
        MacUkrainianCodec.toUnicode.put(228, 1076);
        MacUkrainianCodec.toUnicode.put(229, 1077);
        MacUkrainianCodec.toUnicode.put(230, 1078);
        MacUkrainianCodec.toUnicode.put(231, 1079);
        MacUkrainianCodec.toUnicode.put(232, 1080);
        MacUkrainianCodec.toUnicode.put(233, 1081);
        MacUkrainianCodec.toUnicode.put(234, 1082);
        MacUkrainianCodec.toUnicode.put(235, 1083);
        MacUkrainianCodec.toUnicode.put(236, 1084);
        MacUkrainianCodec.toUnicode.put(237, 1085);
        MacUkrainianCodec.toUnicode.put(238, 1086);
        MacUkrainianCodec.toUnicode.put(239, 1087);
        MacUkrainianCodec.toUnicode.put(240, 1088);
        MacUkrainianCodec.toUnicode.put(241, 1089);
        MacUkrainianCodec.toUnicode.put(242, 1090);
        MacUkrainianCodec.toUnicode.put(243, 1091);
        MacUkrainianCodec.toUnicode.put(244, 1092);
        MacUkrainianCodec.toUnicode.put(245, 1093);
        MacUkrainianCodec.toUnicode.put(246, 1094);
        MacUkrainianCodec.toUnicode.put(247, 1095);
        MacUkrainianCodec.toUnicode.put(248, 1096);
        MacUkrainianCodec.toUnicode.put(249, 1097);
        MacUkrainianCodec.toUnicode.put(250, 1098);
        MacUkrainianCodec.toUnicode.put(251, 1099);
        MacUkrainianCodec.toUnicode.put(252, 1100);
        MacUkrainianCodec.toUnicode.put(253, 1101);
        MacUkrainianCodec.toUnicode.put(254, 1102);
        MacUkrainianCodec.toUnicode.put(255, 164);
        // This must come after the table is fully filled. Building the reverse table any earlier
        // would leave entries missing, and encode would then turn valid characters into '?'.
        MacUkrainianCodec.fromUnicode = new HashMap<Integer, Integer>();
        // reverse table: Unicode code point -> byte value
        for (Map.Entry<Integer, Integer> entry : MacUkrainianCodec.toUnicode.entrySet()) {
            // Inverting is lossless only while no two bytes share a code point. If a duplicate
            // were added, the byte kept would depend on HashMap iteration order, not on table
            // order.
            MacUkrainianCodec.fromUnicode.put(entry.getValue(), entry.getKey());
        }
    }
    
    /**
     * Lookup is by the char's UTF-16 code unit, so a character outside the Basic Multilingual
     * Plane arrives as two surrogates. Neither surrogate is in the table, so each becomes '?'.
     */
    @Override
    protected byte encodeChar(final char c) {
        // The containsKey check guards the unboxing below, since get returns null for an unmapped
        // char and unboxing null throws. Values above 127 wrap when narrowed to byte: for example,
        // code point 1040 maps to byte value 128, stored as (byte) -128.
        if (MacUkrainianCodec.fromUnicode.containsKey((int)c)) {
            return (byte)((int)MacUkrainianCodec.fromUnicode.get((int)c));
        }
        // unmappable characters become '?'
        return 63;
    }
    
    /**
     * Every input byte has a mapping, so decode never fails and never substitutes a replacement
     * character.
     */
    @Override
    protected char decodeByte(final byte b) {
        // The mask turns Java's signed byte into 0 to 255 to match the table keys. Without it,
        // bytes above 127 would look up negative keys, get null and throw on unboxing. For
        // example, byte -1 becomes 255, which decodes to char 164.
        return (char)(int)MacUkrainianCodec.toUnicode.get(b & 0xFF);
    }
    
}
