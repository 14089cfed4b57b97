/*
 * Converts between single bytes and Unicode characters using one fixed 256-entry table. A static
 * initializer first fills toUnicode with a value for every byte from 0 to 255, then inverts it
 * into fromUnicode. Both maps are therefore complete before any instance exists, and all instances
 * share them. encodeChar looks a character up in fromUnicode and falls back to 63 when the
 * character has no entry, while decodeByte turns a signed byte back into 0 to 255 and reads
 * toUnicode. The constructor passes the fixed number 10017 to SingleByteEncoding, and the
 * per-character work is done in the two overridden methods.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds no instance fields of its own; every instance reads the same two static maps.
 */
public class MacCyrillicCodec extends SingleByteEncoding
{
    /**
     * Takes no arguments, and the number 10017 is fixed here, so every instance reaches the
     * superclass with the same value.
     */
    public MacCyrillicCodec() {
        super(10017);
    }
    
    /**
     * Maps a byte value (0 to 255, unsigned) to a Unicode code point. It holds exactly 256 keys
     * once the static block ends, so a lookup with any masked byte finds an entry. Removing a put
     * would make decodeByte fail on that byte, because get returns null and unboxing that null
     * throws NullPointerException.
     */
    static HashMap<Integer, Integer> toUnicode;
    /**
     * Maps a code point to an unsigned byte value and is built only by inverting toUnicode.
     * Characters without a key here are the ones encodeChar replaces. Because the table values are
     * distinct, this map also ends up with 256 entries. Any character that is a key round-trips,
     * so encoding and then decoding it returns the same char.
     */
    static HashMap<Integer, Integer> fromUnicode;
    
    static {
        (MacCyrillicCodec.toUnicode = new HashMap<Integer, Integer>()).put(0, 0);
        // Bytes 0 to 127 map to the code point with the same number, so text made only of
        // characters below 128 encodes and decodes unchanged; for example, 65 stays 65 in both
        // directions.
        MacCyrillicCodec.toUnicode.put(1, 1);
        MacCyrillicCodec.toUnicode.put(2, 2);
        MacCyrillicCodec.toUnicode.put(3, 3);
        MacCyrillicCodec.toUnicode.put(4, 4);
        MacCyrillicCodec.toUnicode.put(5, 5);
        MacCyrillicCodec.toUnicode.put(6, 6);
        MacCyrillicCodec.toUnicode.put(7, 7);
        MacCyrillicCodec.toUnicode.put(8, 8);
        MacCyrillicCodec.toUnicode.put(9, 9);
        MacCyrillicCodec.toUnicode.put(10, 10);
        MacCyrillicCodec.toUnicode.put(11, 11);
        MacCyrillicCodec.toUnicode.put(12, 12);
        MacCyrillicCodec.toUnicode.put(13, 13);
        MacCyrillicCodec.toUnicode.put(14, 14);
        MacCyrillicCodec.toUnicode.put(15, 15);
        MacCyrillicCodec.toUnicode.put(16, 16);
        MacCyrillicCodec.toUnicode.put(17, 17);
        MacCyrillicCodec.toUnicode.put(18, 18);
        MacCyrillicCodec.toUnicode.put(19, 19);
        MacCyrillicCodec.toUnicode.put(20, 20);
        MacCyrillicCodec.toUnicode.put(21, 21);
        MacCyrillicCodec.toUnicode.put(22, 22);
        MacCyrillicCodec.toUnicode.put(23, 23);
        MacCyrillicCodec.toUnicode.put(24, 24);
        MacCyrillicCodec.toUnicode.put(25, 25);
        MacCyrillicCodec.toUnicode.put(26, 26);
        MacCyrillicCodec.toUnicode.put(27, 27);
        MacCyrillicCodec.toUnicode.put(28, 28);
        MacCyrillicCodec.toUnicode.put(29, 29);
        MacCyrillicCodec.toUnicode.put(30, 30);
        MacCyrillicCodec.toUnicode.put(31, 31);
        MacCyrillicCodec.toUnicode.put(32, 32);
        MacCyrillicCodec.toUnicode.put(33, 33);
        MacCyrillicCodec.toUnicode.put(34, 34);
        MacCyrillicCodec.toUnicode.put(35, 35);
        MacCyrillicCodec.toUnicode.put(36, 36);
        MacCyrillicCodec.toUnicode.put(37, 37);
        MacCyrillicCodec.toUnicode.put(38, 38);
        MacCyrillicCodec.toUnicode.put(39, 39);
        MacCyrillicCodec.toUnicode.put(40, 40);
        MacCyrillicCodec.toUnicode.put(41, 41);
        MacCyrillicCodec.toUnicode.put(42, 42);
        MacCyrillicCodec.toUnicode.put(43, 43);
        MacCyrillicCodec.toUnicode.put(44, 44);
        MacCyrillicCodec.toUnicode.put(45, 45);
        MacCyrillicCodec.toUnicode.put(46, 46);
        MacCyrillicCodec.toUnicode.put(47, 47);
        MacCyrillicCodec.toUnicode.put(48, 48);
        MacCyrillicCodec.toUnicode.put(49, 49);
        MacCyrillicCodec.toUnicode.put(50, 50);
        MacCyrillicCodec.toUnicode.put(51, 51);
        MacCyrillicCodec.toUnicode.put(52, 52);
        MacCyrillicCodec.toUnicode.put(53, 53);
        MacCyrillicCodec.toUnicode.put(54, 54);
        MacCyrillicCodec.toUnicode.put(55, 55);
        MacCyrillicCodec.toUnicode.put(56, 56);
        MacCyrillicCodec.toUnicode.put(57, 57);
        MacCyrillicCodec.toUnicode.put(58, 58);
        MacCyrillicCodec.toUnicode.put(59, 59);
        MacCyrillicCodec.toUnicode.put(60, 60);
        MacCyrillicCodec.toUnicode.put(61, 61);
        MacCyrillicCodec.toUnicode.put(62, 62);
        MacCyrillicCodec.toUnicode.put(63, 63);
        MacCyrillicCodec.toUnicode.put(64, 64);
        MacCyrillicCodec.toUnicode.put(65, 65);
        MacCyrillicCodec.toUnicode.put(66, 66);
        MacCyrillicCodec.toUnicode.put(67, 67);
        MacCyrillicCodec.toUnicode.put(68, 68);
        MacCyrillicCodec.toUnicode.put(69, 69);
        MacCyrillicCodec.toUnicode.put(70, 70);
        MacCyrillicCodec.toUnicode.put(71, 71);
        MacCyrillicCodec.toUnicode.put(72, 72);
        MacCyrillicCodec.toUnicode.put(73, 73);
        MacCyrillicCodec.toUnicode.put(74, 74);
        MacCyrillicCodec.toUnicode.put(75, 75);
        MacCyrillicCodec.toUnicode.put(76, 76);
        MacCyrillicCodec.toUnicode.put(77, 77);
        MacCyrillicCodec.toUnicode.put(78, 78);
        MacCyrillicCodec.toUnicode.put(79, 79);
        MacCyrillicCodec.toUnicode.put(80, 80);
        MacCyrillicCodec.toUnicode.put(81, 81);
        MacCyrillicCodec.toUnicode.put(82, 82);
        MacCyrillicCodec.toUnicode.put(83, 83);
        MacCyrillicCodec.toUnicode.put(84, 84);
        MacCyrillicCodec.toUnicode.put(85, 85);
        MacCyrillicCodec.toUnicode.put(86, 86);
        MacCyrillicCodec.toUnicode.put(87, 87);
        MacCyrillicCodec.toUnicode.put(88, 88);
        MacCyrillicCodec.toUnicode.put(89, 89);
        MacCyrillicCodec.toUnicode.put(90, 90);
        MacCyrillicCodec.toUnicode.put(91, 91);
        MacCyrillicCodec.toUnicode.put(92, 92);
        MacCyrillicCodec.toUnicode.put(93, 93);
        MacCyrillicCodec.toUnicode.put(94, 94);
        MacCyrillicCodec.toUnicode.put(95, 95);
        MacCyrillicCodec.toUnicode.put(96, 96);
        MacCyrillicCodec.toUnicode.put(97, 97);
        MacCyrillicCodec.toUnicode.put(98, 98);
        MacCyrillicCodec.toUnicode.put(99, 99);
        MacCyrillicCodec.toUnicode.put(100, 100);
        MacCyrillicCodec.toUnicode.put(101, 101);
        MacCyrillicCodec.toUnicode.put(102, 102);
        MacCyrillicCodec.toUnicode.put(103, 103);
        MacCyrillicCodec.toUnicode.put(104, 104);
        MacCyrillicCodec.toUnicode.put(105, 105);
        MacCyrillicCodec.toUnicode.put(106, 106);
        MacCyrillicCodec.toUnicode.put(107, 107);
        MacCyrillicCodec.toUnicode.put(108, 108);
        MacCyrillicCodec.toUnicode.put(109, 109);
        MacCyrillicCodec.toUnicode.put(110, 110);
        MacCyrillicCodec.toUnicode.put(111, 111);
        MacCyrillicCodec.toUnicode.put(112, 112);
        MacCyrillicCodec.toUnicode.put(113, 113);
        MacCyrillicCodec.toUnicode.put(114, 114);
        MacCyrillicCodec.toUnicode.put(115, 115);
        MacCyrillicCodec.toUnicode.put(116, 116);
        MacCyrillicCodec.toUnicode.put(117, 117);
        MacCyrillicCodec.toUnicode.put(118, 118);
        MacCyrillicCodec.toUnicode.put(119, 119);
        MacCyrillicCodec.toUnicode.put(120, 120);
        MacCyrillicCodec.toUnicode.put(121, 121);
        MacCyrillicCodec.toUnicode.put(122, 122);
        MacCyrillicCodec.toUnicode.put(123, 123);
        MacCyrillicCodec.toUnicode.put(124, 124);
        MacCyrillicCodec.toUnicode.put(125, 125);
        MacCyrillicCodec.toUnicode.put(126, 126);
        MacCyrillicCodec.toUnicode.put(127, 127);
        // From 128 on, the table is no longer an identity mapping. Runs of consecutive bytes map
        // to consecutive code points: 128 to 159 give 1040 to 1071, and 224 to 254 give 1072 to
        // 1102. The bytes between those runs map to scattered values. Keys must stay unique per
        // byte and values unique overall, or the reverse map built below loses an entry.
        MacCyrillicCodec.toUnicode.put(128, 1040);
        MacCyrillicCodec.toUnicode.put(129, 1041);
        MacCyrillicCodec.toUnicode.put(130, 1042);
        MacCyrillicCodec.toUnicode.put(131, 1043);
        MacCyrillicCodec.toUnicode.put(132, 1044);
        MacCyrillicCodec.toUnicode.put(133, 1045);
        MacCyrillicCodec.toUnicode.put(134, 1046);
        MacCyrillicCodec.toUnicode.put(135, 1047);
        MacCyrillicCodec.toUnicode.put(136, 1048);
        MacCyrillicCodec.toUnicode.put(137, 1049);
        MacCyrillicCodec.toUnicode.put(138, 1050);
        MacCyrillicCodec.toUnicode.put(139, 1051);
        MacCyrillicCodec.toUnicode.put(140, 1052);
        MacCyrillicCodec.toUnicode.put(141, 1053);
        MacCyrillicCodec.toUnicode.put(142, 1054);
        MacCyrillicCodec.toUnicode.put(143, 1055);
        MacCyrillicCodec.toUnicode.put(144, 1056);
        MacCyrillicCodec.toUnicode.put(145, 1057);
        MacCyrillicCodec.toUnicode.put(146, 1058);
        MacCyrillicCodec.toUnicode.put(147, 1059);
        MacCyrillicCodec.toUnicode.put(148, 1060);
        MacCyrillicCodec.toUnicode.put(149, 1061);
        MacCyrillicCodec.toUnicode.put(150, 1062);
        MacCyrillicCodec.toUnicode.put(151, 1063);
        MacCyrillicCodec.toUnicode.put(152, 1064);
        MacCyrillicCodec.toUnicode.put(153, 1065);
        MacCyrillicCodec.toUnicode.put(154, 1066);
        MacCyrillicCodec.toUnicode.put(155, 1067);
        MacCyrillicCodec.toUnicode.put(156, 1068);
        MacCyrillicCodec.toUnicode.put(157, 1069);
        MacCyrillicCodec.toUnicode.put(158, 1070);
        MacCyrillicCodec.toUnicode.put(159, 1071);
        MacCyrillicCodec.toUnicode.put(160, 8224);
        MacCyrillicCodec.toUnicode.put(161, 176);
        MacCyrillicCodec.toUnicode.put(162, 1168);
        MacCyrillicCodec.toUnicode.put(163, 163);
        MacCyrillicCodec.toUnicode.put(164, 167);
        MacCyrillicCodec.toUnicode.put(165, 8226);
        MacCyrillicCodec.toUnicode.put(166, 182);
        MacCyrillicCodec.toUnicode.put(167, 1030);
        MacCyrillicCodec.toUnicode.put(168, 174);
        MacCyrillicCodec.toUnicode.put(169, 169);
        MacCyrillicCodec.toUnicode.put(170, 8482);
        MacCyrillicCodec.toUnicode.put(171, 1026);
        MacCyrillicCodec.toUnicode.put(172, 1106);
        MacCyrillicCodec.toUnicode.put(173, 8800);
        MacCyrillicCodec.toUnicode.put(174, 1027);
        MacCyrillicCodec.toUnicode.put(175, 1107);
        MacCyrillicCodec.toUnicode.put(176, 8734);
        MacCyrillicCodec.toUnicode.put(177, 177);
        MacCyrillicCodec.toUnicode.put(178, 8804);
        MacCyrillicCodec.toUnicode.put(179, 8805);
        MacCyrillicCodec.toUnicode.put(180, 1110);
        MacCyrillicCodec.toUnicode.put(181, 181);
        MacCyrillicCodec.toUnicode.put(182, 1169);
        MacCyrillicCodec.toUnicode.put(183, 1032);
        MacCyrillicCodec.toUnicode.put(184, 1028);
        MacCyrillicCodec.toUnicode.put(185, 1108);
        MacCyrillicCodec.toUnicode.put(186, 1031);
        MacCyrillicCodec.toUnicode.put(187, 1111);
        MacCyrillicCodec.toUnicode.put(188, 1033);
        MacCyrillicCodec.toUnicode.put(189, 1113);
        MacCyrillicCodec.toUnicode.put(190, 1034);
        MacCyrillicCodec.toUnicode.put(191, 1114);
        MacCyrillicCodec.toUnicode.put(192, 1112);
        MacCyrillicCodec.toUnicode.put(193, 1029);
        MacCyrillicCodec.toUnicode.put(194, 172);
        MacCyrillicCodec.toUnicode.put(195, 8730);
        MacCyrillicCodec.toUnicode.put(196, 402);
        MacCyrillicCodec.toUnicode.put(197, 8776);
        MacCyrillicCodec.toUnicode.put(198, 8710);
        MacCyrillicCodec.toUnicode.put(199, 171);
        MacCyrillicCodec.toUnicode.put(200, 187);
        MacCyrillicCodec.toUnicode.put(201, 8230);
        MacCyrillicCodec.toUnicode.put(202, 160);
        MacCyrillicCodec.toUnicode.put(203, 1035);
        MacCyrillicCodec.toUnicode.put(204, 1115);
        MacCyrillicCodec.toUnicode.put(205, 1036);
        MacCyrillicCodec.toUnicode.put(206, 1116);
        MacCyrillicCodec.toUnicode.put(207, 1109);
        MacCyrillicCodec.toUnicode.put(208, 8211);
        MacCyrillicCodec.toUnicode.put(209, 8212);
        MacCyrillicCodec.toUnicode.put(210, 8220);
        MacCyrillicCodec.toUnicode.put(211, 8221);
        MacCyrillicCodec.toUnicode.put(212, 8216);
        MacCyrillicCodec.toUnicode.put(213, 8217);
        MacCyrillicCodec.toUnicode.put(214, 247);
        MacCyrillicCodec.toUnicode.put(215, 8222);
        MacCyrillicCodec.toUnicode.put(216, 1038);
        MacCyrillicCodec.toUnicode.put(217, 1118);
        MacCyrillicCodec.toUnicode.put(218, 1039);
        MacCyrillicCodec.toUnicode.put(219, 1119);
        MacCyrillicCodec.toUnicode.put(220, 8470);
        MacCyrillicCodec.toUnicode.put(221, 1025);
        MacCyrillicCodec.toUnicode.put(222, 1105);
        MacCyrillicCodec.toUnicode.put(223, 1103);
        MacCyrillicCodec.toUnicode.put(224, 1072);
        MacCyrillicCodec.toUnicode.put(225, 1073);
        MacCyrillicCodec.toUnicode.put(226, 1074);
        MacCyrillicCodec.toUnicode.put(227, 1075);
        MacCyrillicCodec.toUnicode.put(228, 1076);
        MacCyrillicCodec.toUnicode.put(229, 1077);
        MacCyrillicCodec.toUnicode.put(230, 1078);
        MacCyrillicCodec.toUnicode.put(231, 1079);
        MacCyrillicCodec.toUnicode.put(232, 1080);
        MacCyrillicCodec.toUnicode.put(233, 1081);
        MacCyrillicCodec.toUnicode.put(234, 1082);
        MacCyrillicCodec.toUnicode.put(235, 1083);
        MacCyrillicCodec.toUnicode.put(236, 1084);
        MacCyrillicCodec.toUnicode.put(237, 1085);
        MacCyrillicCodec.toUnicode.put(238, 1086);
        MacCyrillicCodec.toUnicode.put(239, 1087);
        MacCyrillicCodec.toUnicode.put(240, 1088);
        MacCyrillicCodec.toUnicode.put(241, 1089);
        MacCyrillicCodec.toUnicode.put(242, 1090);
        MacCyrillicCodec.toUnicode.put(243, 1091);
        MacCyrillicCodec.toUnicode.put(244, 1092);
        MacCyrillicCodec.toUnicode.put(245, 1093);
        MacCyrillicCodec.toUnicode.put(246, 1094);
        MacCyrillicCodec.toUnicode.put(247, 1095);
        MacCyrillicCodec.toUnicode.put(248, 1096);
        MacCyrillicCodec.toUnicode.put(249, 1097);
        MacCyrillicCodec.toUnicode.put(250, 1098);
        MacCyrillicCodec.toUnicode.put(251, 1099);
        MacCyrillicCodec.toUnicode.put(252, 1100);
        MacCyrillicCodec.toUnicode.put(253, 1101);
        MacCyrillicCodec.toUnicode.put(254, 1102);
        MacCyrillicCodec.toUnicode.put(255, 164);
        // This map is built only after every toUnicode entry is in place, because the loop copies
        // whatever toUnicode holds at that moment; entries added later would not appear in the
        // reverse direction.
        MacCyrillicCodec.fromUnicode = new HashMap<Integer, Integer>();
        // reverse table: Unicode code point -> byte value
        for (Map.Entry<Integer, Integer> entry : MacCyrillicCodec.toUnicode.entrySet()) {
            // If two bytes ever shared a value, the later entry in HashMap iteration order would
            // win, and that order is not fixed by insertion order.
            MacCyrillicCodec.fromUnicode.put(entry.getValue(), entry.getKey());
        }
    }
    
    /**
     * Maps one char to a byte with a single reverse-map lookup and changes no state, so calls can
     * come in any order. Characters above 255 are handled like the rest: they are looked up by
     * their full code point, so 1072 finds byte 224.
     */
    @Override
    protected byte encodeChar(final char c) {
        // The containsKey check guards the unboxing below; without it, a missing character would
        // make get return null and the cast would throw NullPointerException. The (int)c cast
        // widens the char to its numeric value so it boxes to an Integer matching the keys; a char
        // boxed directly would become a Character key and never match.
        if (MacCyrillicCodec.fromUnicode.containsKey((int)c)) {
            // Stored values run from 0 to 255, so the byte cast wraps those above 127 to negative
            // numbers: 224 becomes -32 and 128 becomes -128. decodeByte undoes this with its mask.
            return (byte)((int)MacCyrillicCodec.fromUnicode.get((int)c));
        }
        // unmappable characters become '?'
        return 63;
    }
    
    /**
     * Every byte has a result here. Since toUnicode has 256 keys, no fallback path is needed,
     * unlike in encodeChar.
     */
    @Override
    protected char decodeByte(final byte b) {
        // Java bytes are signed, so b & 0xFF lifts -128..-1 back to 128..255 before the lookup;
        // for example, -32 & 0xFF is 224, which reads 1072. Without the mask, negative bytes would
        // find no key and the unboxing would throw. The cast to char keeps the value unchanged
        // because every stored code point is below 65536.
        return (char)(int)MacCyrillicCodec.toUnicode.get(b & 0xFF);
    }
    
}
