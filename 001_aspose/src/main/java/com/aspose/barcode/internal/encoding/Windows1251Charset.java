/*
 * Converts between single bytes and UTF-16 chars through two static tables that are filled once
 * when the class loads, with a fallback chain for chars the tables cannot encode. The static
 * initializer first fills decodeMap for every byte value from 0 to 255 and then inverts it into
 * encodeMap, so the inversion has to stay after the last put. decodeByte reads decodeMap directly.
 * encodeChar first asks encodeMap and, only on a miss, picks a look-alike ASCII char or a chosen
 * byte from a large switch, ending at '?'. No instance state is kept, so all instances share the
 * same tables.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends SingleByteEncoding with two protected per-character conversions backed by the static
 * tables below; the only value the constructor hands to the superclass is the number 1251.
 */
public class Windows1251Charset extends SingleByteEncoding {
    /**
     * Maps an unsigned byte value from 0 to 255 to a UTF-16 code unit. Every key in that range is
     * filled, so as long as the map keeps these entries, an in-range lookup never returns null. It
     * is static and shared by all instances, and this class does not change it after the static
     * block.
     */
    static HashMap<Integer, Integer> decodeMap = new HashMap<Integer, Integer>();
    /**
     * Inverse of decodeMap, from code unit to unsigned byte value, built by the loop at the end of
     * the static block. No two keys of decodeMap share a value, so it holds 256 entries, and
     * encoding then decoding any of its keys gives the same char back. Its keys are Integer, so
     * lookups must pass an int, not a char.
     */
    static HashMap<Integer, Integer> encodeMap = new HashMap<Integer, Integer>();

    static {
        // Keys 0 through 127 map to themselves, so those values pass through both directions
        // unchanged; for example byte 65 decodes to char 65, and char 65 encodes back to byte 65.
        decodeMap.put(0, 0);
        decodeMap.put(1, 1);
        decodeMap.put(2, 2);
        decodeMap.put(3, 3);
        decodeMap.put(4, 4);
        decodeMap.put(5, 5);
        decodeMap.put(6, 6);
        decodeMap.put(7, 7);
        decodeMap.put(8, 8);
        decodeMap.put(9, 9);
        decodeMap.put(10, 10);
        decodeMap.put(11, 11);
        decodeMap.put(12, 12);
        decodeMap.put(13, 13);
        decodeMap.put(14, 14);
        decodeMap.put(15, 15);
        decodeMap.put(16, 16);
        decodeMap.put(17, 17);
        decodeMap.put(18, 18);
        decodeMap.put(19, 19);
        decodeMap.put(20, 20);
        decodeMap.put(21, 21);
        decodeMap.put(22, 22);
        decodeMap.put(23, 23);
        decodeMap.put(24, 24);
        decodeMap.put(25, 25);
        decodeMap.put(26, 26);
        decodeMap.put(27, 27);
        decodeMap.put(28, 28);
        decodeMap.put(29, 29);
        decodeMap.put(30, 30);
        decodeMap.put(31, 31);
        decodeMap.put(32, 32);
        decodeMap.put(33, 33);
        decodeMap.put(34, 34);
        decodeMap.put(35, 35);
        decodeMap.put(36, 36);
        decodeMap.put(37, 37);
        decodeMap.put(38, 38);
        decodeMap.put(39, 39);
        decodeMap.put(40, 40);
        decodeMap.put(41, 41);
        decodeMap.put(42, 42);
        decodeMap.put(43, 43);
        decodeMap.put(44, 44);
        decodeMap.put(45, 45);
        decodeMap.put(46, 46);
        decodeMap.put(47, 47);
        decodeMap.put(48, 48);
        decodeMap.put(49, 49);
        decodeMap.put(50, 50);
        decodeMap.put(51, 51);
        decodeMap.put(52, 52);
        decodeMap.put(53, 53);
        decodeMap.put(54, 54);
        decodeMap.put(55, 55);
        decodeMap.put(56, 56);
        decodeMap.put(57, 57);
        decodeMap.put(58, 58);
        decodeMap.put(59, 59);
        decodeMap.put(60, 60);
        decodeMap.put(61, 61);
        decodeMap.put(62, 62);
        decodeMap.put(63, 63);
        decodeMap.put(64, 64);
        decodeMap.put(65, 65);
        decodeMap.put(66, 66);
        decodeMap.put(67, 67);
        decodeMap.put(68, 68);
        decodeMap.put(69, 69);
        decodeMap.put(70, 70);
        decodeMap.put(71, 71);
        decodeMap.put(72, 72);
        decodeMap.put(73, 73);
        decodeMap.put(74, 74);
        decodeMap.put(75, 75);
        decodeMap.put(76, 76);
        decodeMap.put(77, 77);
        decodeMap.put(78, 78);
        decodeMap.put(79, 79);
        decodeMap.put(80, 80);
        decodeMap.put(81, 81);
        decodeMap.put(82, 82);
        decodeMap.put(83, 83);
        decodeMap.put(84, 84);
        decodeMap.put(85, 85);
        decodeMap.put(86, 86);
        decodeMap.put(87, 87);
        decodeMap.put(88, 88);
        decodeMap.put(89, 89);
        decodeMap.put(90, 90);
        decodeMap.put(91, 91);
        decodeMap.put(92, 92);
        decodeMap.put(93, 93);
        decodeMap.put(94, 94);
        decodeMap.put(95, 95);
        decodeMap.put(96, 96);
        decodeMap.put(97, 97);
        decodeMap.put(98, 98);
        decodeMap.put(99, 99);
        decodeMap.put(100, 100);
        decodeMap.put(101, 101);
        decodeMap.put(102, 102);
        decodeMap.put(103, 103);
        decodeMap.put(104, 104);
        decodeMap.put(105, 105);
        decodeMap.put(106, 106);
        decodeMap.put(107, 107);
        decodeMap.put(108, 108);
        decodeMap.put(109, 109);
        decodeMap.put(110, 110);
        decodeMap.put(111, 111);
        decodeMap.put(112, 112);
        decodeMap.put(113, 113);
        decodeMap.put(114, 114);
        decodeMap.put(115, 115);
        decodeMap.put(116, 116);
        decodeMap.put(117, 117);
        decodeMap.put(118, 118);
        decodeMap.put(119, 119);
        decodeMap.put(120, 120);
        decodeMap.put(121, 121);
        decodeMap.put(122, 122);
        decodeMap.put(123, 123);
        decodeMap.put(124, 124);
        decodeMap.put(125, 125);
        decodeMap.put(126, 126);
        decodeMap.put(127, 127);
        // From 128 upward most keys map to values well above 255, so these bytes decode to chars
        // outside the one-byte range. The values here do not follow key order, so this part cannot
        // be replaced by a single offset.
        decodeMap.put(128, 1026);
        decodeMap.put(129, 1027);
        decodeMap.put(130, 8218);
        decodeMap.put(131, 1107);
        decodeMap.put(132, 8222);
        decodeMap.put(133, 8230);
        decodeMap.put(134, 8224);
        decodeMap.put(135, 8225);
        decodeMap.put(136, 8364);
        decodeMap.put(137, 8240);
        decodeMap.put(138, 1033);
        decodeMap.put(139, 8249);
        decodeMap.put(140, 1034);
        decodeMap.put(141, 1036);
        decodeMap.put(142, 1035);
        decodeMap.put(143, 1039);
        decodeMap.put(144, 1106);
        decodeMap.put(145, 8216);
        decodeMap.put(146, 8217);
        decodeMap.put(147, 8220);
        decodeMap.put(148, 8221);
        decodeMap.put(149, 8226);
        decodeMap.put(150, 8211);
        decodeMap.put(151, 8212);
        // A few upper keys, such as 152, 160 and 164, map to themselves, which is why encodeMap
        // also holds some keys between 128 and 255.
        decodeMap.put(152, 152);
        decodeMap.put(153, 8482);
        decodeMap.put(154, 1113);
        decodeMap.put(155, 8250);
        decodeMap.put(156, 1114);
        decodeMap.put(157, 1116);
        decodeMap.put(158, 1115);
        decodeMap.put(159, 1119);
        decodeMap.put(160, 160);
        decodeMap.put(161, 1038);
        decodeMap.put(162, 1118);
        decodeMap.put(163, 1032);
        decodeMap.put(164, 164);
        decodeMap.put(165, 1168);
        decodeMap.put(166, 166);
        decodeMap.put(167, 167);
        decodeMap.put(168, 1025);
        decodeMap.put(169, 169);
        decodeMap.put(170, 1028);
        decodeMap.put(171, 171);
        decodeMap.put(172, 172);
        decodeMap.put(173, 173);
        decodeMap.put(174, 174);
        decodeMap.put(175, 1031);
        decodeMap.put(176, 176);
        decodeMap.put(177, 177);
        decodeMap.put(178, 1030);
        decodeMap.put(179, 1110);
        decodeMap.put(180, 1169);
        decodeMap.put(181, 181);
        decodeMap.put(182, 182);
        decodeMap.put(183, 183);
        decodeMap.put(184, 1105);
        decodeMap.put(185, 8470);
        decodeMap.put(186, 1108);
        decodeMap.put(187, 187);
        decodeMap.put(188, 1112);
        decodeMap.put(189, 1029);
        decodeMap.put(190, 1109);
        decodeMap.put(191, 1111);
        // Keys 192 through 255 form one unbroken run in which each value is the key plus 848, so
        // 192 gives 1040 and 255 gives 1103.
        decodeMap.put(192, 1040);
        decodeMap.put(193, 1041);
        decodeMap.put(194, 1042);
        decodeMap.put(195, 1043);
        decodeMap.put(196, 1044);
        decodeMap.put(197, 1045);
        decodeMap.put(198, 1046);
        decodeMap.put(199, 1047);
        decodeMap.put(200, 1048);
        decodeMap.put(201, 1049);
        decodeMap.put(202, 1050);
        decodeMap.put(203, 1051);
        decodeMap.put(204, 1052);
        decodeMap.put(205, 1053);
        decodeMap.put(206, 1054);
        decodeMap.put(207, 1055);
        decodeMap.put(208, 1056);
        decodeMap.put(209, 1057);
        decodeMap.put(210, 1058);
        decodeMap.put(211, 1059);
        decodeMap.put(212, 1060);
        decodeMap.put(213, 1061);
        decodeMap.put(214, 1062);
        decodeMap.put(215, 1063);
        decodeMap.put(216, 1064);
        decodeMap.put(217, 1065);
        decodeMap.put(218, 1066);
        decodeMap.put(219, 1067);
        decodeMap.put(220, 1068);
        decodeMap.put(221, 1069);
        decodeMap.put(222, 1070);
        decodeMap.put(223, 1071);
        decodeMap.put(224, 1072);
        decodeMap.put(225, 1073);
        decodeMap.put(226, 1074);
        decodeMap.put(227, 1075);
        decodeMap.put(228, 1076);
        decodeMap.put(229, 1077);
        decodeMap.put(230, 1078);
        decodeMap.put(231, 1079);
        decodeMap.put(232, 1080);
        decodeMap.put(233, 1081);
        decodeMap.put(234, 1082);
        decodeMap.put(235, 1083);
        decodeMap.put(236, 1084);
        decodeMap.put(237, 1085);
        decodeMap.put(238, 1086);
        decodeMap.put(239, 1087);
        decodeMap.put(240, 1088);
        decodeMap.put(241, 1089);
        decodeMap.put(242, 1090);
        decodeMap.put(243, 1091);
        decodeMap.put(244, 1092);
        decodeMap.put(245, 1093);
        decodeMap.put(246, 1094);
        decodeMap.put(247, 1095);
        decodeMap.put(248, 1096);
        decodeMap.put(249, 1097);
        decodeMap.put(250, 1098);
        decodeMap.put(251, 1099);
        decodeMap.put(252, 1100);
        decodeMap.put(253, 1101);
        decodeMap.put(254, 1102);
        decodeMap.put(255, 1103);

        // Must run after every put above: placed earlier, it would leave the later byte values
        // without a reverse entry, and their chars would fall through to the switch in encodeChar.
        // HashMap iteration order is not key order, which is harmless only because every value is
        // distinct.
        for (Map.Entry<Integer, Integer> entry : decodeMap.entrySet()) {
            encodeMap.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Passes 1251 to the SingleByteEncoding constructor; the tables need no setup here because
     * class initialization has already filled them.
     */
    public Windows1251Charset() {
        super(1251);
    }

    /**
     * Finds the byte for c in two steps: an exact lookup in encodeMap, then the fallback switch,
     * whose default is '?'. Exactly one byte comes back per char, so a char with no table entry
     * and no case turns into byte 63. A '?' in the output can therefore come from a real '?' or
     * from any unmapped char. If the two halves of a surrogate pair are passed one at a time, each
     * half reaches the default.
     */
    protected byte encodeChar(char c) {
        // c is widened to int because the keys are Integer: a plain char would box to Character,
        // never equal an Integer key, and every char would drop into the switch. containsKey is
        // tested first because get returns null for a missing key, and byteValue would then throw.
        // byteValue narrows keys above 127 to negative bytes; for example, char 1040 finds key 192
        // and returns byte -64.
        if (encodeMap.containsKey((int) c))
            return encodeMap.get((int) c).byteValue();
        // Characters outside the code page fall back to a similar-looking byte, or '?'
        switch (c) {
            // Accented Latin-1 letters have no entry in encodeMap, so each one is reduced to its
            // base ASCII letter with its case kept: 'É' becomes 'E' and 'é' becomes 'e'. The mark
            // is lost, and decodeByte cannot restore it.
            case 'À':
                return 'A';
            case 'Á':
                return 'A';
            case 'Â':
                return 'A';
            case 'Ã':
                return 'A';
            case 'Ä':
                return 'A';
            case 'Å':
                return 'A';
            case 'Ç':
                return 'C';
            case 'È':
                return 'E';
            case 'É':
                return 'E';
            case 'Ê':
                return 'E';
            case 'Ë':
                return 'E';
            case 'Ì':
                return 'I';
            case 'Í':
                return 'I';
            case 'Î':
                return 'I';
            case 'Ï':
                return 'I';
            case 'Ñ':
                return 'N';
            case 'Ò':
                return 'O';
            case 'Ó':
                return 'O';
            case 'Ô':
                return 'O';
            case 'Õ':
                return 'O';
            case 'Ö':
                return 'O';
            case 'Ø':
                return 'O';
            case 'Ù':
                return 'U';
            case 'Ú':
                return 'U';
            case 'Û':
                return 'U';
            case 'Ü':
                return 'U';
            case 'Ý':
                return 'Y';
            case 'à':
                return 'a';
            case 'á':
                return 'a';
            case 'â':
                return 'a';
            case 'ã':
                return 'a';
            case 'ä':
                return 'a';
            case 'å':
                return 'a';
            case 'ç':
                return 'c';
            case 'è':
                return 'e';
            case 'é':
                return 'e';
            case 'ê':
                return 'e';
            case 'ë':
                return 'e';
            case 'ì':
                return 'i';
            case 'í':
                return 'i';
            case 'î':
                return 'i';
            case 'ï':
                return 'i';
            case 'ñ':
                return 'n';
            case 'ò':
                return 'o';
            case 'ó':
                return 'o';
            case 'ô':
                return 'o';
            case 'õ':
                return 'o';
            case 'ö':
                return 'o';
            case 'ø':
                return 'o';
            case 'ù':
                return 'u';
            case 'ú':
                return 'u';
            case 'û':
                return 'u';
            case 'ü':
                return 'u';
            case 'ý':
                return 'y';
            case 'ÿ':
                return 'y';
            // Letters with macrons, breves, carons, ogoneks, cedillas and strokes follow the same
            // rule, giving one base letter per case; for example 'Č' becomes 'C' and 'ł' becomes
            // 'l'.
            case 'Ā':
                return 'A';
            case 'ā':
                return 'a';
            case 'Ă':
                return 'A';
            case 'ă':
                return 'a';
            case 'Ą':
                return 'A';
            case 'ą':
                return 'a';
            case 'Ć':
                return 'C';
            case 'ć':
                return 'c';
            case 'Ĉ':
                return 'C';
            case 'ĉ':
                return 'c';
            case 'Ċ':
                return 'C';
            case 'ċ':
                return 'c';
            case 'Č':
                return 'C';
            case 'č':
                return 'c';
            case 'Ď':
                return 'D';
            case 'ď':
                return 'd';
            case 'Đ':
                return 'D';
            case 'đ':
                return 'd';
            case 'Ē':
                return 'E';
            case 'ē':
                return 'e';
            case 'Ĕ':
                return 'E';
            case 'ĕ':
                return 'e';
            case 'Ė':
                return 'E';
            case 'ė':
                return 'e';
            case 'Ę':
                return 'E';
            case 'ę':
                return 'e';
            case 'Ě':
                return 'E';
            case 'ě':
                return 'e';
            case 'Ĝ':
                return 'G';
            case 'ĝ':
                return 'g';
            case 'Ğ':
                return 'G';
            case 'ğ':
                return 'g';
            case 'Ġ':
                return 'G';
            case 'ġ':
                return 'g';
            case 'Ģ':
                return 'G';
            case 'ģ':
                return 'g';
            case 'Ĥ':
                return 'H';
            case 'ĥ':
                return 'h';
            case 'Ħ':
                return 'H';
            case 'ħ':
                return 'h';
            case 'Ĩ':
                return 'I';
            case 'ĩ':
                return 'i';
            case 'Ī':
                return 'I';
            case 'ī':
                return 'i';
            case 'Ĭ':
                return 'I';
            case 'ĭ':
                return 'i';
            case 'Į':
                return 'I';
            case 'į':
                return 'i';
            case 'İ':
                return 'I';
            case 'Ĵ':
                return 'J';
            case 'ĵ':
                return 'j';
            case 'Ķ':
                return 'K';
            case 'ķ':
                return 'k';
            case 'Ĺ':
                return 'L';
            case 'ĺ':
                return 'l';
            case 'Ļ':
                return 'L';
            case 'ļ':
                return 'l';
            case 'Ľ':
                return 'L';
            case 'ľ':
                return 'l';
            case 'Ł':
                return 'L';
            case 'ł':
                return 'l';
            case 'Ń':
                return 'N';
            case 'ń':
                return 'n';
            case 'Ņ':
                return 'N';
            case 'ņ':
                return 'n';
            case 'Ň':
                return 'N';
            case 'ň':
                return 'n';
            case 'Ō':
                return 'O';
            case 'ō':
                return 'o';
            case 'Ŏ':
                return 'O';
            case 'ŏ':
                return 'o';
            case 'Ő':
                return 'O';
            case 'ő':
                return 'o';
            case 'Ŕ':
                return 'R';
            case 'ŕ':
                return 'r';
            case 'Ŗ':
                return 'R';
            case 'ŗ':
                return 'r';
            case 'Ř':
                return 'R';
            case 'ř':
                return 'r';
            case 'Ś':
                return 'S';
            case 'ś':
                return 's';
            case 'Ŝ':
                return 'S';
            case 'ŝ':
                return 's';
            case 'Ş':
                return 'S';
            case 'ş':
                return 's';
            case 'Š':
                return 'S';
            case 'š':
                return 's';
            case 'Ţ':
                return 'T';
            case 'ţ':
                return 't';
            case 'Ť':
                return 'T';
            case 'ť':
                return 't';
            case 'Ŧ':
                return 'T';
            case 'ŧ':
                return 't';
            case 'Ũ':
                return 'U';
            case 'ũ':
                return 'u';
            case 'Ū':
                return 'U';
            case 'ū':
                return 'u';
            case 'Ŭ':
                return 'U';
            case 'ŭ':
                return 'u';
            case 'Ů':
                return 'U';
            case 'ů':
                return 'u';
            case 'Ű':
                return 'U';
            case 'ű':
                return 'u';
            case 'Ų':
                return 'U';
            case 'ų':
                return 'u';
            case 'Ŵ':
                return 'W';
            case 'ŵ':
                return 'w';
            case 'Ŷ':
                return 'Y';
            case 'ŷ':
                return 'y';
            case 'Ÿ':
                return 'Y';
            case 'Ź':
                return 'Z';
            case 'ź':
                return 'z';
            case 'Ż':
                return 'Z';
            case 'ż':
                return 'z';
            case 'Ž':
                return 'Z';
            case 'ž':
                return 'z';
            // Letters with bars, hooks or horns are reduced the same way; for example 'ƀ' becomes
            // 'b' and 'Ư' becomes 'U'.
            case 'ƀ':
                return 'b';
            case 'Ɨ':
                return 'I';
            case 'ƚ':
                return 'l';
            case 'Ɵ':
                return 'O';
            case 'Ơ':
                return 'O';
            case 'ơ':
                return 'o';
            case 'ƫ':
                return 't';
            case 'Ʈ':
                return 'T';
            case 'Ư':
                return 'U';
            case 'ư':
                return 'u';
            // Letters with carons or stacked marks, such as 'Ǖ', also keep only the base letter;
            // 'ǰ' at the end of this run becomes 'j'.
            case 'Ǎ':
                return 'A';
            case 'ǎ':
                return 'a';
            case 'Ǐ':
                return 'I';
            case 'ǐ':
                return 'i';
            case 'Ǒ':
                return 'O';
            case 'ǒ':
                return 'o';
            case 'Ǔ':
                return 'U';
            case 'ǔ':
                return 'u';
            case 'Ǖ':
                return 'U';
            case 'ǖ':
                return 'u';
            case 'Ǘ':
                return 'U';
            case 'ǘ':
                return 'u';
            case 'Ǚ':
                return 'U';
            case 'ǚ':
                return 'u';
            case 'Ǜ':
                return 'U';
            case 'ǜ':
                return 'u';
            case 'Ǟ':
                return 'A';
            case 'ǟ':
                return 'a';
            case 'Ǥ':
                return 'G';
            case 'ǥ':
                return 'g';
            case 'Ǧ':
                return 'G';
            case 'ǧ':
                return 'g';
            case 'Ǩ':
                return 'K';
            case 'ǩ':
                return 'k';
            case 'Ǫ':
                return 'O';
            case 'ǫ':
                return 'o';
            case 'Ǭ':
                return 'O';
            case 'ǭ':
                return 'o';
            case 'ǰ':
                return 'j';
            // Arrows and small symbols become ASCII look-alikes, such as '←' to '<' and '↓' to
            // 'v'. A case that returns a char constant like '<' needs no cast, because the
            // constant fits in a byte.
            case '‼':
                return '!';
            case '←':
                return '<';
            case '↑':
                return '^';
            case '→':
                return '>';
            case '↓':
                return 'v';
            case '↔':
                return '-';
            // (byte) 166 needs the explicit cast because 166 is above 127, and it stores -90.
            // decodeByte masks -90 back to 166, and the table entry for 166 is 166 itself, so this
            // symbol comes back as char 166, not as '↕'.
            case '↕':
                return (byte) 166;
            case '↨':
                return (byte) 166;
            // (byte) 149 stores -107. decodeByte masks it to 149, and decodeMap gives 8226, so
            // encoding and then decoding yields char 8226 in place of the original symbol.
            case '∙':
                return (byte) 149;
            case '√':
                return 'v';
            case '∟':
                return 'L';
            case '⌂':
                return (byte) 166;
            // Box-drawing lines and corners become '-', '+', 'L', 'T' or '=', or one of the bytes
            // 166, 172 or 227. The choice is fixed case by case and follows no formula, so each
            // case has to be edited on its own.
            case '─':
                return '-';
            case '│':
                return (byte) 166;
            case '┌':
                return '-';
            case '┐':
                return (byte) 172;
            case '└':
                return 'L';
            case '┘':
                return '-';
            case '├':
                return '+';
            case '┤':
                return '+';
            case '┬':
                return 'T';
            case '┴':
                return '+';
            case '┼':
                return '+';
            // The double horizontal line alone maps to '='; the other double-line pieces below use
            // the same targets as the single-line ones.
            case '═':
                return '=';
            case '║':
                return (byte) 166;
            case '╒':
                return '-';
            // (byte) 227 stores -29. Decoding it looks up key 227, whose value is 1075, so these
            // two corners come back as char 1075.
            case '╓':
                return (byte) 227;
            case '╔':
                return (byte) 227;
            case '╕':
                return (byte) 172;
            case '╖':
                return (byte) 172;
            case '╗':
                return (byte) 172;
            case '╘':
                return 'L';
            case '╙':
                return 'L';
            case '╚':
                return 'L';
            case '╛':
                return '-';
            case '╜':
                return '-';
            case '╝':
                return '-';
            case '╞':
                return (byte) 166;
            case '╟':
                return (byte) 166;
            case '╠':
                return (byte) 166;
            case '╡':
                return (byte) 166;
            case '╢':
                return (byte) 166;
            case '╣':
                return (byte) 166;
            case '╤':
                return 'T';
            case '╥':
                return 'T';
            case '╦':
                return 'T';
            case '╧':
                return (byte) 166;
            case '╨':
                return (byte) 166;
            case '╩':
                return (byte) 166;
            case '╪':
                return '+';
            case '╫':
                return '+';
            case '╬':
                return '+';
            // Block and shade chars all become '-', while the half blocks '▌' and '▐' use byte
            // 166, like the vertical lines above.
            case '▀':
                return '-';
            case '▄':
                return '-';
            case '█':
                return '-';
            case '▌':
                return (byte) 166;
            case '▐':
                return (byte) 166;
            case '░':
                return '-';
            case '▒':
                return '-';
            case '▓':
                return '-';
            case '■':
                return (byte) 166;
            case '▬':
                return '-';
            case '▲':
                return '^';
            case '►':
                return '>';
            // (byte) 161 stores -95, and decodeByte maps it back through key 161 to char 1038, so
            // the downward triangle does not round-trip, unlike '▲' to '^'.
            case '▼':
                return (byte) 161;
            case '◄':
                return '<';
            // Circles, faces and the sun become '0' or 'O', the card suits use byte 166, and the
            // two note signs become 'd'.
            case '○':
                return '0';
            case '◘':
                return (byte) 149;
            case '◙':
                return '0';
            case '☺':
                return 'O';
            case '☻':
                return 'O';
            case '☼':
                return '0';
            case '♀':
                return '+';
            case '♂':
                return '>';
            case '♠':
                return (byte) 166;
            case '♣':
                return (byte) 166;
            case '♥':
                return (byte) 166;
            case '♦':
                return (byte) 166;
            case '♪':
                return 'd';
            case '♫':
                return 'd';
            // Each fullwidth form from '！' to '～' maps to the ASCII char whose code is its own
            // code minus 0xFEE0; for example '！' is 0xFF01, and 0xFF01 - 0xFEE0 = 0x21, which is
            // '!'. The cases spell this rule out one by one and do not compute it.
            case '！':
                return '!';
            case '＂':
                return '"';
            case '＃':
                return '#';
            case '＄':
                return '$';
            case '％':
                return '%';
            case '＆':
                return '&';
            // The apostrophe and backslash targets have to be written as the escapes '\'' and
            // '\\'; both are still single-byte constants, so they need no cast.
            case '＇':
                return '\'';
            case '（':
                return '(';
            case '）':
                return ')';
            case '＊':
                return '*';
            case '＋':
                return '+';
            case '，':
                return ',';
            case '－':
                return '-';
            case '．':
                return '.';
            case '／':
                return '/';
            case '０':
                return '0';
            case '１':
                return '1';
            case '２':
                return '2';
            case '３':
                return '3';
            case '４':
                return '4';
            case '５':
                return '5';
            case '６':
                return '6';
            case '７':
                return '7';
            case '８':
                return '8';
            case '９':
                return '9';
            case '：':
                return ':';
            case '；':
                return ';';
            case '＜':
                return '<';
            case '＝':
                return '=';
            case '＞':
                return '>';
            case '＠':
                return '@';
            case 'Ａ':
                return 'A';
            case 'Ｂ':
                return 'B';
            case 'Ｃ':
                return 'C';
            case 'Ｄ':
                return 'D';
            case 'Ｅ':
                return 'E';
            case 'Ｆ':
                return 'F';
            case 'Ｇ':
                return 'G';
            case 'Ｈ':
                return 'H';
            case 'Ｉ':
                return 'I';
            case 'Ｊ':
                return 'J';
            case 'Ｋ':
                return 'K';
            case 'Ｌ':
                return 'L';
            case 'Ｍ':
                return 'M';
            case 'Ｎ':
                return 'N';
            case 'Ｏ':
                return 'O';
            case 'Ｐ':
                return 'P';
            case 'Ｑ':
                return 'Q';
            case 'Ｒ':
                return 'R';
            case 'Ｓ':
                return 'S';
            case 'Ｔ':
                return 'T';
            case 'Ｕ':
                return 'U';
            case 'Ｖ':
                return 'V';
            case 'Ｗ':
                return 'W';
            case 'Ｘ':
                return 'X';
            case 'Ｙ':
                return 'Y';
            case 'Ｚ':
                return 'Z';
            case '［':
                return '[';
            case '＼':
                return '\\';
            case '］':
                return ']';
            case '＾':
                return '^';
            case '＿':
                return '_';
            case '｀':
                return '`';
            case 'ａ':
                return 'a';
            case 'ｂ':
                return 'b';
            case 'ｃ':
                return 'c';
            case 'ｄ':
                return 'd';
            case 'ｅ':
                return 'e';
            case 'ｆ':
                return 'f';
            case 'ｇ':
                return 'g';
            case 'ｈ':
                return 'h';
            case 'ｉ':
                return 'i';
            case 'ｊ':
                return 'j';
            case 'ｋ':
                return 'k';
            case 'ｌ':
                return 'l';
            case 'ｍ':
                return 'm';
            case 'ｎ':
                return 'n';
            case 'ｏ':
                return 'o';
            case 'ｐ':
                return 'p';
            case 'ｑ':
                return 'q';
            case 'ｒ':
                return 'r';
            case 'ｓ':
                return 's';
            case 'ｔ':
                return 't';
            case 'ｕ':
                return 'u';
            case 'ｖ':
                return 'v';
            case 'ｗ':
                return 'w';
            case 'ｘ':
                return 'x';
            case 'ｙ':
                return 'y';
            case 'ｚ':
                return 'z';
            case '｛':
                return '{';
            case '｜':
                return '|';
            case '｝':
                return '}';
            case '～':
                return '~';
            // Reached by any char that has neither a table entry nor a case above, for example any
            // char above 8482 that is not one of the fullwidth forms. '?' is byte 63, the same
            // byte a real '?' gets through encodeMap.
            default:
                return '?';
        }
    }

    /**
     * Returns the char for one byte. The mask keeps the key between 0 and 255, and every such key
     * is present, so while the table keeps its 256 entries the lookup finds a value for any byte.
     */
    protected char decodeByte(byte b) {
        // b & 0xFF turns the signed byte into 0..255 before the lookup. Without it, bytes from
        // -128 to -1 would miss the map, get would return null, and the unboxing cast would throw
        // NullPointerException. For example, byte -64 becomes key 192, which gives 1040. The cast
        // to char is lossless, since the largest value in the table is 8482.
        return (char) (int) decodeMap.get(b & 0xFF);
    }
}
