/*
 * Converts between single bytes and chars using a fixed 256-entry table. A static initializer
 * fills byteToChar with one char value for each unsigned byte 0..255, then builds charToByte as
 * its exact inverse. decodeByte indexes byteToChar with the unsigned byte value. encodeChar first
 * looks in charToByte; when the char is absent it falls back to a switch over chars 65281..65374,
 * and then to byte 111. Both maps are static and are filled once when the class initializes, so
 * every instance shares them and no call order is needed after construction.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the per-character byte/char conversions on top of SingleByteEncoding; it keeps no
 * instance state of its own, only the two shared static maps.
 */
public class Ebcdic1025Encoding extends SingleByteEncoding {
    /**
     * Keyed by unsigned byte value, with exactly one put for each key 0..255, so decodeByte never
     * gets a null from get. Values are UTF-16 code units; many exceed 255 (for example key 66
     * holds 1106 and key 88 holds 8470), but none exceeds 8470, so every value fits in a char
     * without loss.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Holds byteToChar turned around: char value as key, unsigned byte 0..255 as value. It stays
     * empty until the loop at the end of the static block runs. It is never written anywhere else,
     * so encodeChar only sees entries that exist in byteToChar.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

    static {
        // Every put must come before the inversion loop below, because charToByte is computed only
        // once. An entry added after that loop would decode correctly but would never be found by
        // encodeChar.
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
        byteToChar.put(66, 1106);
        byteToChar.put(67, 1107);
        byteToChar.put(68, 1105);
        byteToChar.put(69, 1108);
        byteToChar.put(70, 1109);
        byteToChar.put(71, 1110);
        byteToChar.put(72, 1111);
        byteToChar.put(73, 1112);
        byteToChar.put(74, 91);
        byteToChar.put(75, 46);
        byteToChar.put(76, 60);
        byteToChar.put(77, 40);
        byteToChar.put(78, 43);
        byteToChar.put(79, 33);
        byteToChar.put(80, 38);
        byteToChar.put(81, 1113);
        byteToChar.put(82, 1114);
        byteToChar.put(83, 1115);
        byteToChar.put(84, 1116);
        byteToChar.put(85, 1118);
        byteToChar.put(86, 1119);
        byteToChar.put(87, 1066);
        byteToChar.put(88, 8470);
        byteToChar.put(89, 1026);
        byteToChar.put(90, 93);
        byteToChar.put(91, 36);
        byteToChar.put(92, 42);
        byteToChar.put(93, 41);
        byteToChar.put(94, 59);
        byteToChar.put(95, 94);
        byteToChar.put(96, 45);
        byteToChar.put(97, 47);
        byteToChar.put(98, 1027);
        byteToChar.put(99, 1025);
        byteToChar.put(100, 1028);
        byteToChar.put(101, 1029);
        byteToChar.put(102, 1030);
        byteToChar.put(103, 1031);
        byteToChar.put(104, 1032);
        byteToChar.put(105, 1033);
        byteToChar.put(106, 124);
        byteToChar.put(107, 44);
        byteToChar.put(108, 37);
        byteToChar.put(109, 95);
        byteToChar.put(110, 62);
        byteToChar.put(111, 63);
        byteToChar.put(112, 1034);
        byteToChar.put(113, 1035);
        byteToChar.put(114, 1036);
        byteToChar.put(115, 173);
        byteToChar.put(116, 1038);
        byteToChar.put(117, 1039);
        byteToChar.put(118, 1102);
        byteToChar.put(119, 1072);
        byteToChar.put(120, 1073);
        byteToChar.put(121, 96);
        byteToChar.put(122, 58);
        byteToChar.put(123, 35);
        byteToChar.put(124, 64);
        byteToChar.put(125, 39);
        byteToChar.put(126, 61);
        byteToChar.put(127, 34);
        byteToChar.put(128, 1094);
        byteToChar.put(129, 97);
        byteToChar.put(130, 98);
        byteToChar.put(131, 99);
        byteToChar.put(132, 100);
        byteToChar.put(133, 101);
        byteToChar.put(134, 102);
        byteToChar.put(135, 103);
        byteToChar.put(136, 104);
        byteToChar.put(137, 105);
        byteToChar.put(138, 1076);
        byteToChar.put(139, 1077);
        byteToChar.put(140, 1092);
        byteToChar.put(141, 1075);
        byteToChar.put(142, 1093);
        byteToChar.put(143, 1080);
        byteToChar.put(144, 1081);
        byteToChar.put(145, 106);
        byteToChar.put(146, 107);
        byteToChar.put(147, 108);
        byteToChar.put(148, 109);
        byteToChar.put(149, 110);
        byteToChar.put(150, 111);
        byteToChar.put(151, 112);
        byteToChar.put(152, 113);
        byteToChar.put(153, 114);
        byteToChar.put(154, 1082);
        byteToChar.put(155, 1083);
        byteToChar.put(156, 1084);
        byteToChar.put(157, 1085);
        byteToChar.put(158, 1086);
        byteToChar.put(159, 1087);
        byteToChar.put(160, 1103);
        byteToChar.put(161, 126);
        byteToChar.put(162, 115);
        byteToChar.put(163, 116);
        byteToChar.put(164, 117);
        byteToChar.put(165, 118);
        byteToChar.put(166, 119);
        byteToChar.put(167, 120);
        byteToChar.put(168, 121);
        byteToChar.put(169, 122);
        byteToChar.put(170, 1088);
        byteToChar.put(171, 1089);
        byteToChar.put(172, 1090);
        byteToChar.put(173, 1091);
        byteToChar.put(174, 1078);
        byteToChar.put(175, 1074);
        byteToChar.put(176, 1100);
        byteToChar.put(177, 1099);
        byteToChar.put(178, 1079);
        byteToChar.put(179, 1096);
        byteToChar.put(180, 1101);
        byteToChar.put(181, 1097);
        byteToChar.put(182, 1095);
        byteToChar.put(183, 1098);
        byteToChar.put(184, 1070);
        byteToChar.put(185, 1040);
        byteToChar.put(186, 1041);
        byteToChar.put(187, 1062);
        byteToChar.put(188, 1044);
        byteToChar.put(189, 1045);
        byteToChar.put(190, 1060);
        byteToChar.put(191, 1043);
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
        byteToChar.put(202, 1061);
        byteToChar.put(203, 1048);
        byteToChar.put(204, 1049);
        byteToChar.put(205, 1050);
        byteToChar.put(206, 1051);
        byteToChar.put(207, 1052);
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
        byteToChar.put(218, 1053);
        byteToChar.put(219, 1054);
        byteToChar.put(220, 1055);
        byteToChar.put(221, 1071);
        byteToChar.put(222, 1056);
        byteToChar.put(223, 1057);
        byteToChar.put(224, 92);
        byteToChar.put(225, 167);
        byteToChar.put(226, 83);
        byteToChar.put(227, 84);
        byteToChar.put(228, 85);
        byteToChar.put(229, 86);
        byteToChar.put(230, 87);
        byteToChar.put(231, 88);
        byteToChar.put(232, 89);
        byteToChar.put(233, 90);
        byteToChar.put(234, 1058);
        byteToChar.put(235, 1059);
        byteToChar.put(236, 1046);
        byteToChar.put(237, 1042);
        byteToChar.put(238, 1068);
        byteToChar.put(239, 1067);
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
        byteToChar.put(250, 1047);
        byteToChar.put(251, 1064);
        byteToChar.put(252, 1069);
        byteToChar.put(253, 1065);
        byteToChar.put(254, 1063);
        byteToChar.put(255, 159);

        // Swaps key and value for every entry. HashMap iteration order is unspecified, so if two
        // bytes ever held the same char, the byte kept for that char would depend on that order.
        // With distinct values the result is a plain one-to-one inverse, and each byte encodes
        // back to the char it decodes to.
        for (Map.Entry<Integer, Integer> item : byteToChar.entrySet()) {
            charToByte.put(item.getValue(), item.getKey());
        }
    }

    /**
     * No table work happens here: the static initializer has already filled both maps before any
     * constructor can run. The constant is passed through to SingleByteEncoding unchanged.
     */
    public Ebcdic1025Encoding() {
        super(21025);
    }

    /**
     * Maps one char to one byte in up to three stages: the inverse table, then the switch, then
     * the fallback value. It never throws and never returns a separate failure marker, so an
     * unmappable char yields an ordinary byte that the caller cannot tell apart from a real
     * mapping.
     */
    protected byte encodeChar(char charAt) {
        // containsKey is checked before get so that the unboxing in the next line never meets
        // null. This costs two hash lookups for each mapped char.
        if (charToByte.containsKey((int) charAt)) {
            // byteValue keeps only the low 8 bits, so unsigned codes 128..255 come back negative.
            // For example, char 48 is stored against key 240 and returns (byte) -16, whose bit
            // pattern is still 0xF0.
            return charToByte.get((int) charAt).byteValue();
        }
        // Full-width forms map to their plain counterparts; anything else becomes '?' (0x6F)
        int b = 111;
        // Every case here yields the byte that charToByte holds for the char 65248 lower. For
        // example, 65296 - 65248 = 48, and 48 encodes to 240, which matches case 65296. 65311 has
        // no case, but its fallback 111 is also what char 63 encodes to, so the same relation
        // holds across the whole range 65281..65374. None of these chars is a value in byteToChar,
        // so they reach this switch only after the lookup above misses.
        switch (charAt) {
            // 65281 - 65248 = 33, and byteToChar pairs 33 with key 79, giving this case's byte.
            case 65281:
                b = 79;
                break;
            case 65282:
                b = 127;
                break;
            case 65283:
                b = 123;
                break;
            case 65284:
                b = 91;
                break;
            case 65285:
                b = 108;
                break;
            case 65286:
                b = 80;
                break;
            case 65287:
                b = 125;
                break;
            case 65288:
                b = 77;
                break;
            case 65289:
                b = 93;
                break;
            case 65290:
                b = 92;
                break;
            case 65291:
                b = 78;
                break;
            case 65292:
                b = 107;
                break;
            case 65293:
                b = 96;
                break;
            case 65294:
                b = 75;
                break;
            case 65295:
                b = 97;
                break;
            // Ten consecutive chars, 65296..65305, map to ten consecutive bytes, 240..249,
            // following the run of keys 240..249 in the table.
            case 65296:
                b = 240;
                break;
            case 65297:
                b = 241;
                break;
            case 65298:
                b = 242;
                break;
            case 65299:
                b = 243;
                break;
            case 65300:
                b = 244;
                break;
            case 65301:
                b = 245;
                break;
            case 65302:
                b = 246;
                break;
            case 65303:
                b = 247;
                break;
            case 65304:
                b = 248;
                break;
            case 65305:
                b = 249;
                break;
            case 65306:
                b = 122;
                break;
            case 65307:
                b = 94;
                break;
            case 65308:
                b = 76;
                break;
            case 65309:
                b = 126;
                break;
            case 65310:
                b = 110;
                break;
            // 65313..65321 map to bytes 193..201, and 65322 jumps to 209. The jump follows the
            // table, where the next run of values sits at keys 209..217 and keys 202..208 hold
            // other chars.
            case 65312:
                b = 124;
                break;
            case 65313:
                b = 193;
                break;
            case 65314:
                b = 194;
                break;
            case 65315:
                b = 195;
                break;
            case 65316:
                b = 196;
                break;
            case 65317:
                b = 197;
                break;
            case 65318:
                b = 198;
                break;
            case 65319:
                b = 199;
                break;
            case 65320:
                b = 200;
                break;
            case 65321:
                b = 201;
                break;
            case 65322:
                b = 209;
                break;
            case 65323:
                b = 210;
                break;
            case 65324:
                b = 211;
                break;
            case 65325:
                b = 212;
                break;
            case 65326:
                b = 213;
                break;
            case 65327:
                b = 214;
                break;
            case 65328:
                b = 215;
                break;
            case 65329:
                b = 216;
                break;
            case 65330:
                b = 217;
                break;
            case 65331:
                b = 226;
                break;
            case 65332:
                b = 227;
                break;
            case 65333:
                b = 228;
                break;
            case 65334:
                b = 229;
                break;
            case 65335:
                b = 230;
                break;
            case 65336:
                b = 231;
                break;
            case 65337:
                b = 232;
                break;
            case 65338:
                b = 233;
                break;
            case 65339:
                b = 74;
                break;
            case 65340:
                b = 224;
                break;
            case 65341:
                b = 90;
                break;
            case 65342:
                b = 95;
                break;
            case 65343:
                b = 109;
                break;
            case 65344:
                b = 121;
                break;
            // 65345..65353 give bytes 129..137, and the next case jumps to 145. As with the runs
            // above, the gaps in the byte values mirror the gaps in byteToChar.
            case 65345:
                b = 129;
                break;
            case 65346:
                b = 130;
                break;
            case 65347:
                b = 131;
                break;
            case 65348:
                b = 132;
                break;
            case 65349:
                b = 133;
                break;
            case 65350:
                b = 134;
                break;
            case 65351:
                b = 135;
                break;
            case 65352:
                b = 136;
                break;
            case 65353:
                b = 137;
                break;
            case 65354:
                b = 145;
                break;
            case 65355:
                b = 146;
                break;
            case 65356:
                b = 147;
                break;
            case 65357:
                b = 148;
                break;
            case 65358:
                b = 149;
                break;
            case 65359:
                b = 150;
                break;
            case 65360:
                b = 151;
                break;
            case 65361:
                b = 152;
                break;
            case 65362:
                b = 153;
                break;
            case 65363:
                b = 162;
                break;
            case 65364:
                b = 163;
                break;
            case 65365:
                b = 164;
                break;
            case 65366:
                b = 165;
                break;
            case 65367:
                b = 166;
                break;
            case 65368:
                b = 167;
                break;
            case 65369:
                b = 168;
                break;
            case 65370:
                b = 169;
                break;
            case 65371:
                b = 192;
                break;
            case 65372:
                b = 106;
                break;
            case 65373:
                b = 208;
                break;
            case 65374:
                b = 161;
                break;
        }
        // The narrowing cast keeps the low 8 bits, so switch results above 127 become negative,
        // for example 240 becomes -16. The fallback 111 and the other results below 128 are
        // unchanged.
        return (byte) b;
    }

    /**
     * Maps one byte to its char. Because all 256 keys exist in byteToChar, every possible byte
     * value decodes to some char, and no input can fail.
     */
    protected char decodeByte(byte b) {
        // The mask & 0xff undoes sign extension so the key falls in 0..255. For example, (byte)
        // -63 becomes 193, and key 193 holds 65. Without the mask, negative bytes would miss every
        // key, get would return null, and intValue would throw.
        return (char) byteToChar.get(b & 0xff).intValue();
    }
}
