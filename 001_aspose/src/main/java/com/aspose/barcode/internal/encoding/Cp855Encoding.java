/*
 * Converts between single bytes and UTF-16 chars for code page 855, using two lookup maps that are
 * built once when the class loads. The static block puts an entry into byteToUnicode for every
 * byte value from 0 to 255 and then inverts it into unicodeToByte, so both maps are complete
 * before any instance encodes or decodes. encodeChar tries the exact reverse lookup first. For a
 * char absent from the table it falls back through a switch to a substitute byte, or to 0x3F.
 * decodeByte masks the signed byte to 0–255 and reads the forward map, so decoding always finds an
 * entry, while fallback chars do not survive a round trip.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the two per-character overrides, encodeChar and decodeByte. The tables they read are
 * static and this class declares no instance fields, so every instance shares the same mapping.
 */
public class Cp855Encoding extends SingleByteEncoding {
    /**
     * Forward table, keyed by unsigned byte value 0–255 and valued by UTF-16 code unit. It is
     * package-private and mutable. A put from elsewhere in the package would change decoding for
     * every instance and would not update unicodeToByte, which is derived only once in the static
     * block.
     */
    static HashMap<Integer, Integer> byteToUnicode = new HashMap<Integer, Integer>();
    /**
     * Reverse table, derived from byteToUnicode at class load. The two stay consistent only if
     * nothing edits either map afterwards. Keys are code points held as Integer, so lookups must
     * widen the char to int first, as encodeChar does with (int) c.
     */
    static HashMap<Integer, Integer> unicodeToByte = new HashMap<Integer, Integer>();

    static {
        // Bytes 0 through 127 map to the code point with the same number. For example, byte 65
        // decodes to char 65, and char 65 encodes back to byte 65.
        byteToUnicode.put(0, 0);
        byteToUnicode.put(1, 1);
        byteToUnicode.put(2, 2);
        byteToUnicode.put(3, 3);
        byteToUnicode.put(4, 4);
        byteToUnicode.put(5, 5);
        byteToUnicode.put(6, 6);
        byteToUnicode.put(7, 7);
        byteToUnicode.put(8, 8);
        byteToUnicode.put(9, 9);
        byteToUnicode.put(10, 10);
        byteToUnicode.put(11, 11);
        byteToUnicode.put(12, 12);
        byteToUnicode.put(13, 13);
        byteToUnicode.put(14, 14);
        byteToUnicode.put(15, 15);
        byteToUnicode.put(16, 16);
        byteToUnicode.put(17, 17);
        byteToUnicode.put(18, 18);
        byteToUnicode.put(19, 19);
        byteToUnicode.put(20, 20);
        byteToUnicode.put(21, 21);
        byteToUnicode.put(22, 22);
        byteToUnicode.put(23, 23);
        byteToUnicode.put(24, 24);
        byteToUnicode.put(25, 25);
        byteToUnicode.put(26, 26);
        byteToUnicode.put(27, 27);
        byteToUnicode.put(28, 28);
        byteToUnicode.put(29, 29);
        byteToUnicode.put(30, 30);
        byteToUnicode.put(31, 31);
        byteToUnicode.put(32, 32);
        byteToUnicode.put(33, 33);
        byteToUnicode.put(34, 34);
        byteToUnicode.put(35, 35);
        byteToUnicode.put(36, 36);
        byteToUnicode.put(37, 37);
        byteToUnicode.put(38, 38);
        byteToUnicode.put(39, 39);
        byteToUnicode.put(40, 40);
        byteToUnicode.put(41, 41);
        byteToUnicode.put(42, 42);
        byteToUnicode.put(43, 43);
        byteToUnicode.put(44, 44);
        byteToUnicode.put(45, 45);
        byteToUnicode.put(46, 46);
        byteToUnicode.put(47, 47);
        byteToUnicode.put(48, 48);
        byteToUnicode.put(49, 49);
        byteToUnicode.put(50, 50);
        byteToUnicode.put(51, 51);
        byteToUnicode.put(52, 52);
        byteToUnicode.put(53, 53);
        byteToUnicode.put(54, 54);
        byteToUnicode.put(55, 55);
        byteToUnicode.put(56, 56);
        byteToUnicode.put(57, 57);
        byteToUnicode.put(58, 58);
        byteToUnicode.put(59, 59);
        byteToUnicode.put(60, 60);
        byteToUnicode.put(61, 61);
        byteToUnicode.put(62, 62);
        byteToUnicode.put(63, 63);
        byteToUnicode.put(64, 64);
        byteToUnicode.put(65, 65);
        byteToUnicode.put(66, 66);
        byteToUnicode.put(67, 67);
        byteToUnicode.put(68, 68);
        byteToUnicode.put(69, 69);
        byteToUnicode.put(70, 70);
        byteToUnicode.put(71, 71);
        byteToUnicode.put(72, 72);
        byteToUnicode.put(73, 73);
        byteToUnicode.put(74, 74);
        byteToUnicode.put(75, 75);
        byteToUnicode.put(76, 76);
        byteToUnicode.put(77, 77);
        byteToUnicode.put(78, 78);
        byteToUnicode.put(79, 79);
        byteToUnicode.put(80, 80);
        byteToUnicode.put(81, 81);
        byteToUnicode.put(82, 82);
        byteToUnicode.put(83, 83);
        byteToUnicode.put(84, 84);
        byteToUnicode.put(85, 85);
        byteToUnicode.put(86, 86);
        byteToUnicode.put(87, 87);
        byteToUnicode.put(88, 88);
        byteToUnicode.put(89, 89);
        byteToUnicode.put(90, 90);
        byteToUnicode.put(91, 91);
        byteToUnicode.put(92, 92);
        byteToUnicode.put(93, 93);
        byteToUnicode.put(94, 94);
        byteToUnicode.put(95, 95);
        byteToUnicode.put(96, 96);
        byteToUnicode.put(97, 97);
        byteToUnicode.put(98, 98);
        byteToUnicode.put(99, 99);
        byteToUnicode.put(100, 100);
        byteToUnicode.put(101, 101);
        byteToUnicode.put(102, 102);
        byteToUnicode.put(103, 103);
        byteToUnicode.put(104, 104);
        byteToUnicode.put(105, 105);
        byteToUnicode.put(106, 106);
        byteToUnicode.put(107, 107);
        byteToUnicode.put(108, 108);
        byteToUnicode.put(109, 109);
        byteToUnicode.put(110, 110);
        byteToUnicode.put(111, 111);
        byteToUnicode.put(112, 112);
        byteToUnicode.put(113, 113);
        byteToUnicode.put(114, 114);
        byteToUnicode.put(115, 115);
        byteToUnicode.put(116, 116);
        byteToUnicode.put(117, 117);
        byteToUnicode.put(118, 118);
        byteToUnicode.put(119, 119);
        byteToUnicode.put(120, 120);
        byteToUnicode.put(121, 121);
        byteToUnicode.put(122, 122);
        byteToUnicode.put(123, 123);
        byteToUnicode.put(124, 124);
        byteToUnicode.put(125, 125);
        byteToUnicode.put(126, 126);
        byteToUnicode.put(127, 127);
        // From 128 upward the mapping is no longer the identity: byte 128 decodes to 1106, byte
        // 129 to 1026, and so on. Every key from 0 to 255 is put exactly once, in order, which
        // decodeByte relies on to never get null.
        byteToUnicode.put(128, 1106);
        byteToUnicode.put(129, 1026);
        byteToUnicode.put(130, 1107);
        byteToUnicode.put(131, 1027);
        byteToUnicode.put(132, 1105);
        byteToUnicode.put(133, 1025);
        byteToUnicode.put(134, 1108);
        byteToUnicode.put(135, 1028);
        byteToUnicode.put(136, 1109);
        byteToUnicode.put(137, 1029);
        byteToUnicode.put(138, 1110);
        byteToUnicode.put(139, 1030);
        byteToUnicode.put(140, 1111);
        byteToUnicode.put(141, 1031);
        byteToUnicode.put(142, 1112);
        byteToUnicode.put(143, 1032);
        byteToUnicode.put(144, 1113);
        byteToUnicode.put(145, 1033);
        byteToUnicode.put(146, 1114);
        byteToUnicode.put(147, 1034);
        byteToUnicode.put(148, 1115);
        byteToUnicode.put(149, 1035);
        byteToUnicode.put(150, 1116);
        byteToUnicode.put(151, 1036);
        byteToUnicode.put(152, 1118);
        byteToUnicode.put(153, 1038);
        byteToUnicode.put(154, 1119);
        byteToUnicode.put(155, 1039);
        byteToUnicode.put(156, 1102);
        byteToUnicode.put(157, 1070);
        byteToUnicode.put(158, 1098);
        byteToUnicode.put(159, 1066);
        byteToUnicode.put(160, 1072);
        byteToUnicode.put(161, 1040);
        byteToUnicode.put(162, 1073);
        byteToUnicode.put(163, 1041);
        byteToUnicode.put(164, 1094);
        byteToUnicode.put(165, 1062);
        byteToUnicode.put(166, 1076);
        byteToUnicode.put(167, 1044);
        byteToUnicode.put(168, 1077);
        byteToUnicode.put(169, 1045);
        byteToUnicode.put(170, 1092);
        byteToUnicode.put(171, 1060);
        byteToUnicode.put(172, 1075);
        byteToUnicode.put(173, 1043);
        // Some high bytes map to code points below 256, such as 174 to 171 and 255 to 160. Those
        // chars therefore encode to bytes above 127, not to their own number.
        byteToUnicode.put(174, 171);
        byteToUnicode.put(175, 187);
        byteToUnicode.put(176, 9617);
        byteToUnicode.put(177, 9618);
        byteToUnicode.put(178, 9619);
        byteToUnicode.put(179, 9474);
        byteToUnicode.put(180, 9508);
        byteToUnicode.put(181, 1093);
        byteToUnicode.put(182, 1061);
        byteToUnicode.put(183, 1080);
        byteToUnicode.put(184, 1048);
        byteToUnicode.put(185, 9571);
        byteToUnicode.put(186, 9553);
        byteToUnicode.put(187, 9559);
        byteToUnicode.put(188, 9565);
        byteToUnicode.put(189, 1081);
        byteToUnicode.put(190, 1049);
        byteToUnicode.put(191, 9488);
        byteToUnicode.put(192, 9492);
        byteToUnicode.put(193, 9524);
        byteToUnicode.put(194, 9516);
        byteToUnicode.put(195, 9500);
        byteToUnicode.put(196, 9472);
        byteToUnicode.put(197, 9532);
        byteToUnicode.put(198, 1082);
        byteToUnicode.put(199, 1050);
        byteToUnicode.put(200, 9562);
        byteToUnicode.put(201, 9556);
        byteToUnicode.put(202, 9577);
        byteToUnicode.put(203, 9574);
        byteToUnicode.put(204, 9568);
        byteToUnicode.put(205, 9552);
        byteToUnicode.put(206, 9580);
        byteToUnicode.put(207, 164);
        byteToUnicode.put(208, 1083);
        byteToUnicode.put(209, 1051);
        byteToUnicode.put(210, 1084);
        byteToUnicode.put(211, 1052);
        byteToUnicode.put(212, 1085);
        byteToUnicode.put(213, 1053);
        byteToUnicode.put(214, 1086);
        byteToUnicode.put(215, 1054);
        byteToUnicode.put(216, 1087);
        byteToUnicode.put(217, 9496);
        byteToUnicode.put(218, 9484);
        byteToUnicode.put(219, 9608);
        byteToUnicode.put(220, 9604);
        byteToUnicode.put(221, 1055);
        byteToUnicode.put(222, 1103);
        byteToUnicode.put(223, 9600);
        byteToUnicode.put(224, 1071);
        byteToUnicode.put(225, 1088);
        byteToUnicode.put(226, 1056);
        byteToUnicode.put(227, 1089);
        byteToUnicode.put(228, 1057);
        byteToUnicode.put(229, 1090);
        byteToUnicode.put(230, 1058);
        byteToUnicode.put(231, 1091);
        byteToUnicode.put(232, 1059);
        byteToUnicode.put(233, 1078);
        byteToUnicode.put(234, 1046);
        byteToUnicode.put(235, 1074);
        byteToUnicode.put(236, 1042);
        byteToUnicode.put(237, 1100);
        byteToUnicode.put(238, 1068);
        // Upper-half values do not form one contiguous band. Byte 239 decodes to 8470, while its
        // neighbours 238 and 240 decode to 1068 and 173, so no arithmetic shortcut can replace the
        // table.
        byteToUnicode.put(239, 8470);
        byteToUnicode.put(240, 173);
        byteToUnicode.put(241, 1099);
        byteToUnicode.put(242, 1067);
        byteToUnicode.put(243, 1079);
        byteToUnicode.put(244, 1047);
        byteToUnicode.put(245, 1096);
        byteToUnicode.put(246, 1064);
        byteToUnicode.put(247, 1101);
        byteToUnicode.put(248, 1069);
        byteToUnicode.put(249, 1097);
        byteToUnicode.put(250, 1065);
        byteToUnicode.put(251, 1095);
        byteToUnicode.put(252, 1063);
        byteToUnicode.put(253, 167);
        byteToUnicode.put(254, 9632);
        // As the last entry, char 160 encodes by looking up 255, and byteValue() in encodeChar
        // turns that into the Java byte -1.
        byteToUnicode.put(255, 160);

        // Inverts the forward table only after all 256 puts have run; doing it earlier would leave
        // unicodeToByte missing entries. The inversion assumes each value appears once. A repeated
        // code point would keep whichever byte HashMap iteration reaches last, and that order is
        // not the insertion order.
        for (Map.Entry<Integer, Integer> entry : byteToUnicode.entrySet()) {
            unicodeToByte.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Passes 855 to the SingleByteEncoding constructor. The tables need no per-instance setup,
     * because the static block has already run before any constructor of the class executes.
     */
    public Cp855Encoding() {
        super(855);
    }

    /**
     * Maps one UTF-16 unit to one byte in three tiers: an exact match from the table, a
     * hand-picked substitute from the switch, or 0x3F for anything else. A supplementary character
     * arrives as two surrogate units, and neither unit is in the table or the switch, so each half
     * becomes 0x3F.
     */
    @Override
    protected byte encodeChar(char c) {
        // The cast to int matters because the HashMap keys are Integer. Passing the char
        // unconverted would box it as a Character, which never equals an Integer key. Every lookup
        // would then miss, and all text would go through the fallback switch.
        if (unicodeToByte.containsKey((int) c)) {
            // byteValue() narrows the stored 0–255 value to a signed byte, so table bytes above
            // 127 come back negative. For instance, char 1105 finds 132 and returns -124, whose
            // bit pattern is 0x84.
            return unicodeToByte.get((int) c).byteValue();
        }

        // Characters outside the code page fall back to a similar byte, otherwise '?'
        switch (c) {
            // Listing the default label first does not change how Java matches a switch. Every
            // explicit case below is still checked, and only a char with no matching case returns
            // 0x3F.
            default: return (byte)0x3F;
            case 0x00A9: return (byte)0x63;
            case 0x00AC: return (byte)0x2D;
            case 0x00AE: return (byte)0x52;
            case 0x00B0: return (byte)0x6F;
            case 0x00B1: return (byte)0x2B;
            case 0x00B5: return (byte)0x75;
            case 0x00B6: return (byte)0x14;
            case 0x00B7: return (byte)0x07;
            // Runs of related input chars share one output byte. For example, 0x00C0 through
            // 0x00C5 all return 0x41, so distinct inputs collapse and cannot be told apart after
            // encoding.
            case 0x00C0: return (byte)0x41;
            case 0x00C1: return (byte)0x41;
            case 0x00C2: return (byte)0x41;
            case 0x00C3: return (byte)0x41;
            case 0x00C4: return (byte)0x41;
            case 0x00C5: return (byte)0x41;
            case 0x00C7: return (byte)0x43;
            case 0x00C8: return (byte)0x45;
            case 0x00C9: return (byte)0x45;
            case 0x00CA: return (byte)0x45;
            case 0x00CB: return (byte)0x45;
            case 0x00CC: return (byte)0x49;
            case 0x00CD: return (byte)0x49;
            case 0x00CE: return (byte)0x49;
            case 0x00CF: return (byte)0x49;
            case 0x00D1: return (byte)0x4E;
            case 0x00D2: return (byte)0x4F;
            case 0x00D3: return (byte)0x4F;
            case 0x00D4: return (byte)0x4F;
            case 0x00D5: return (byte)0x4F;
            case 0x00D6: return (byte)0x4F;
            case 0x00D8: return (byte)0x4F;
            case 0x00D9: return (byte)0x55;
            case 0x00DA: return (byte)0x55;
            case 0x00DB: return (byte)0x55;
            case 0x00DC: return (byte)0x55;
            case 0x00DD: return (byte)0x59;
            case 0x00E0: return (byte)0x61;
            case 0x00E1: return (byte)0x61;
            case 0x00E2: return (byte)0x61;
            case 0x00E3: return (byte)0x61;
            case 0x00E4: return (byte)0x61;
            case 0x00E5: return (byte)0x61;
            case 0x00E7: return (byte)0x63;
            // These substitutes are one-way. Char 0x00E9 is absent from the table, so this switch
            // returns 0x65. decodeByte then turns 0x65 into char 101 rather than 0x00E9, so the
            // encoded text cannot be restored exactly.
            case 0x00E8: return (byte)0x65;
            case 0x00E9: return (byte)0x65;
            case 0x00EA: return (byte)0x65;
            case 0x00EB: return (byte)0x65;
            case 0x00EC: return (byte)0x69;
            case 0x00ED: return (byte)0x69;
            case 0x00EE: return (byte)0x69;
            case 0x00EF: return (byte)0x69;
            case 0x00F1: return (byte)0x6E;
            case 0x00F2: return (byte)0x6F;
            case 0x00F3: return (byte)0x6F;
            case 0x00F4: return (byte)0x6F;
            case 0x00F5: return (byte)0x6F;
            case 0x00F6: return (byte)0x6F;
            case 0x00F8: return (byte)0x6F;
            case 0x00F9: return (byte)0x75;
            case 0x00FA: return (byte)0x75;
            case 0x00FB: return (byte)0x75;
            case 0x00FC: return (byte)0x75;
            case 0x00FF: return (byte)0x79;
            case 0x0100: return (byte)0x41;
            case 0x0101: return (byte)0x61;
            case 0x0102: return (byte)0x41;
            case 0x0103: return (byte)0x61;
            case 0x0104: return (byte)0x41;
            case 0x0105: return (byte)0x61;
            case 0x0106: return (byte)0x43;
            case 0x0107: return (byte)0x63;
            case 0x0108: return (byte)0x43;
            case 0x0109: return (byte)0x63;
            case 0x010A: return (byte)0x43;
            case 0x010B: return (byte)0x63;
            case 0x010C: return (byte)0x43;
            case 0x010D: return (byte)0x63;
            case 0x010E: return (byte)0x44;
            case 0x010F: return (byte)0x64;
            case 0x0110: return (byte)0x44;
            case 0x0111: return (byte)0x64;
            case 0x0112: return (byte)0x45;
            case 0x0113: return (byte)0x65;
            case 0x0114: return (byte)0x45;
            case 0x0115: return (byte)0x65;
            case 0x0116: return (byte)0x45;
            case 0x0117: return (byte)0x65;
            case 0x0118: return (byte)0x45;
            case 0x0119: return (byte)0x65;
            case 0x011A: return (byte)0x45;
            case 0x011B: return (byte)0x65;
            case 0x011C: return (byte)0x47;
            case 0x011D: return (byte)0x67;
            case 0x011E: return (byte)0x47;
            case 0x011F: return (byte)0x67;
            case 0x0120: return (byte)0x47;
            case 0x0121: return (byte)0x67;
            case 0x0122: return (byte)0x47;
            case 0x0123: return (byte)0x67;
            case 0x0124: return (byte)0x48;
            case 0x0125: return (byte)0x68;
            case 0x0126: return (byte)0x48;
            case 0x0127: return (byte)0x68;
            case 0x0128: return (byte)0x49;
            case 0x0129: return (byte)0x69;
            case 0x012A: return (byte)0x49;
            case 0x012B: return (byte)0x69;
            case 0x012C: return (byte)0x49;
            case 0x012D: return (byte)0x69;
            case 0x012E: return (byte)0x49;
            case 0x012F: return (byte)0x69;
            case 0x0130: return (byte)0x49;
            case 0x0134: return (byte)0x4A;
            case 0x0135: return (byte)0x6A;
            case 0x0136: return (byte)0x4B;
            case 0x0137: return (byte)0x6B;
            case 0x0139: return (byte)0x4C;
            case 0x013A: return (byte)0x6C;
            case 0x013B: return (byte)0x4C;
            case 0x013C: return (byte)0x6C;
            case 0x013D: return (byte)0x4C;
            case 0x013E: return (byte)0x6C;
            case 0x0141: return (byte)0x4C;
            case 0x0142: return (byte)0x6C;
            case 0x0143: return (byte)0x4E;
            case 0x0144: return (byte)0x6E;
            case 0x0145: return (byte)0x4E;
            case 0x0146: return (byte)0x6E;
            case 0x0147: return (byte)0x4E;
            case 0x0148: return (byte)0x6E;
            case 0x014C: return (byte)0x4F;
            case 0x014D: return (byte)0x6F;
            case 0x014E: return (byte)0x4F;
            case 0x014F: return (byte)0x6F;
            case 0x0150: return (byte)0x4F;
            case 0x0151: return (byte)0x6F;
            case 0x0154: return (byte)0x52;
            case 0x0155: return (byte)0x72;
            case 0x0156: return (byte)0x52;
            case 0x0157: return (byte)0x72;
            case 0x0158: return (byte)0x52;
            case 0x0159: return (byte)0x72;
            case 0x015A: return (byte)0x53;
            case 0x015B: return (byte)0x73;
            case 0x015C: return (byte)0x53;
            case 0x015D: return (byte)0x73;
            case 0x015E: return (byte)0x53;
            case 0x015F: return (byte)0x73;
            case 0x0160: return (byte)0x53;
            case 0x0161: return (byte)0x73;
            case 0x0162: return (byte)0x54;
            case 0x0163: return (byte)0x74;
            case 0x0164: return (byte)0x54;
            case 0x0165: return (byte)0x74;
            case 0x0166: return (byte)0x54;
            case 0x0167: return (byte)0x74;
            case 0x0168: return (byte)0x55;
            case 0x0169: return (byte)0x75;
            case 0x016A: return (byte)0x55;
            case 0x016B: return (byte)0x75;
            case 0x016C: return (byte)0x55;
            case 0x016D: return (byte)0x75;
            case 0x016E: return (byte)0x55;
            case 0x016F: return (byte)0x75;
            case 0x0170: return (byte)0x55;
            case 0x0171: return (byte)0x75;
            case 0x0172: return (byte)0x55;
            case 0x0173: return (byte)0x75;
            case 0x0174: return (byte)0x57;
            case 0x0175: return (byte)0x77;
            case 0x0176: return (byte)0x59;
            case 0x0177: return (byte)0x79;
            case 0x0178: return (byte)0x59;
            case 0x0179: return (byte)0x5A;
            case 0x017A: return (byte)0x7A;
            case 0x017B: return (byte)0x5A;
            case 0x017C: return (byte)0x7A;
            case 0x017D: return (byte)0x5A;
            case 0x017E: return (byte)0x7A;
            case 0x0180: return (byte)0x62;
            case 0x0197: return (byte)0x49;
            case 0x019A: return (byte)0x6C;
            case 0x019F: return (byte)0x4F;
            case 0x01A0: return (byte)0x4F;
            case 0x01A1: return (byte)0x6F;
            case 0x01AB: return (byte)0x74;
            case 0x01AE: return (byte)0x54;
            case 0x01AF: return (byte)0x55;
            case 0x01B0: return (byte)0x75;
            case 0x01CD: return (byte)0x41;
            case 0x01CE: return (byte)0x61;
            case 0x01CF: return (byte)0x49;
            case 0x01D0: return (byte)0x69;
            case 0x01D1: return (byte)0x4F;
            case 0x01D2: return (byte)0x6F;
            case 0x01D3: return (byte)0x55;
            case 0x01D4: return (byte)0x75;
            case 0x01D5: return (byte)0x55;
            case 0x01D6: return (byte)0x75;
            case 0x01D7: return (byte)0x55;
            case 0x01D8: return (byte)0x75;
            case 0x01D9: return (byte)0x55;
            case 0x01DA: return (byte)0x75;
            case 0x01DB: return (byte)0x55;
            case 0x01DC: return (byte)0x75;
            case 0x01DE: return (byte)0x41;
            case 0x01DF: return (byte)0x61;
            case 0x01E4: return (byte)0x47;
            case 0x01E5: return (byte)0x67;
            case 0x01E6: return (byte)0x47;
            case 0x01E7: return (byte)0x67;
            case 0x01E8: return (byte)0x4B;
            case 0x01E9: return (byte)0x6B;
            case 0x01EA: return (byte)0x4F;
            case 0x01EB: return (byte)0x6F;
            case 0x01EC: return (byte)0x4F;
            case 0x01ED: return (byte)0x6F;
            case 0x01F0: return (byte)0x6A;
            // 0x2013 and 0x2014 both become 0x2D, another many-to-one case. Decoding byte 0x2D
            // yields char 45 for either input.
            case 0x2013: return (byte)0x2D;
            case 0x2014: return (byte)0x2D;
            case 0x2018: return (byte)0x27;
            case 0x2019: return (byte)0x27;
            case 0x201A: return (byte)0x27;
            case 0x201C: return (byte)0x22;
            case 0x201D: return (byte)0x22;
            case 0x201E: return (byte)0x22;
            case 0x2020: return (byte)0x2B;
            case 0x2021: return (byte)0x2B;
            case 0x2022: return (byte)0x07;
            case 0x2026: return (byte)0x3A;
            case 0x2030: return (byte)0x25;
            case 0x2039: return (byte)0x3C;
            case 0x203A: return (byte)0x3E;
            case 0x203C: return (byte)0x13;
            case 0x2122: return (byte)0x54;
            case 0x2190: return (byte)0x1B;
            case 0x2191: return (byte)0x18;
            case 0x2192: return (byte)0x1A;
            case 0x2193: return (byte)0x19;
            case 0x2194: return (byte)0x1D;
            case 0x2195: return (byte)0x12;
            case 0x21A8: return (byte)0x17;
            case 0x2219: return (byte)0x07;
            case 0x221A: return (byte)0x76;
            case 0x221F: return (byte)0x1C;
            case 0x2302: return (byte)0x7F;
            // A few substitutes land in the upper half. 0x2552 returns 0xC9, which is 201
            // unsigned, and byteToUnicode maps 201 to 9556, so decoding yields a different char
            // from the one that was encoded. The same holds for 0x2553, which returns 0xC9 too.
            case 0x2552: return (byte)0xC9;
            case 0x2553: return (byte)0xC9;
            case 0x2555: return (byte)0xBB;
            case 0x2556: return (byte)0xBB;
            case 0x2558: return (byte)0xC8;
            case 0x2559: return (byte)0xC8;
            case 0x255B: return (byte)0xBC;
            case 0x255C: return (byte)0xBC;
            case 0x255E: return (byte)0xCC;
            case 0x255F: return (byte)0xCC;
            case 0x2561: return (byte)0xB9;
            case 0x2562: return (byte)0xB9;
            case 0x2564: return (byte)0xCB;
            case 0x2565: return (byte)0xCB;
            case 0x2567: return (byte)0xCA;
            case 0x2568: return (byte)0xCA;
            case 0x256A: return (byte)0xCE;
            case 0x256B: return (byte)0xCE;
            case 0x258C: return (byte)0xDB;
            case 0x2590: return (byte)0xDB;
            case 0x25AC: return (byte)0x16;
            case 0x25B2: return (byte)0x1E;
            case 0x25BA: return (byte)0x10;
            case 0x25BC: return (byte)0x1F;
            case 0x25C4: return (byte)0x11;
            case 0x25CB: return (byte)0x09;
            case 0x25D8: return (byte)0x08;
            case 0x25D9: return (byte)0x0A;
            // Some substitutes are control-range bytes, such as 0x263A returning 0x01. decodeByte
            // maps byte 1 to char 1, so the decoded text holds a control value in place of the
            // original char.
            case 0x263A: return (byte)0x01;
            case 0x263B: return (byte)0x02;
            case 0x263C: return (byte)0x0F;
            case 0x2640: return (byte)0x0C;
            case 0x2642: return (byte)0x0B;
            // Several inputs collapse to 0x7F here: 0x2660, 0x2663, 0x2665 and 0x2666 all return
            // it, as does 0x2302 above. Byte 127 decodes to char 127 for each of them.
            case 0x2660: return (byte)0x7F;
            case 0x2663: return (byte)0x7F;
            case 0x2665: return (byte)0x7F;
            case 0x2666: return (byte)0x7F;
            case 0x266A: return (byte)0x64;
            case 0x266B: return (byte)0x64;
        }
    }

    /**
     * Decoding is total. The forward table has a key for each of the 256 possible unsigned byte
     * values, so get never returns null and the unboxing cannot fail for any input byte.
     */
    @Override
    protected char decodeByte(byte b) {
        // The mask undoes sign extension before the lookup. Byte -128 widens to int -128, & 0xFF
        // gives 128, and the table returns 1106. Without the mask every negative byte would miss,
        // and unboxing the null would throw. The (int) cast unboxes the Integer, and every stored
        // value is below 65536, so narrowing it to char keeps it intact.
        return (char) (int) byteToUnicode.get(b & 0xFF);
    }
}
