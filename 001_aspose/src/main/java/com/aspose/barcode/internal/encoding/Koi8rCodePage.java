/*
 * Converts between Java chars and single bytes in the KOI8-R code page using two static lookup
 * maps, one for each direction, which are filled once when the class loads. Decoding masks the
 * signed byte to 0–255 and looks it up in byteToChar, which has an entry for every such value.
 * Encoding first tries charToByte, the inverse that is built from byteToChar. Only when that
 * lookup misses does it enter a large switch that picks a one-byte substitute: a plain ASCII
 * letter for accented Latin letters, ASCII punctuation for typographic marks, a fixed byte value
 * for a set of symbols, and '?' for anything else.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/// <summary>
/// KOI8-R codepage class (code page 20866).
/// Characters without a KOI8-R byte are encoded as a close substitute or '?'.
/// </summary>

public class Koi8rCodePage extends SingleByteEncoding {

    /**
     * Maps each byte value, held as an unsigned int from 0 to 255, to the code point it decodes
     * to. The map is static and shared by every instance, and the shown code writes to it only in
     * the static block below.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Inverse of byteToChar, mapping a code point to its unsigned byte value. It is derived by the
     * loop at the end of the static block rather than typed out, so editing an entry in the
     * forward table updates both directions.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

    static {
        // Bytes 0 through 127 map to the identical code point, so every char below 128 encodes to
        // its own value and decodes back unchanged; for example 'A' (65) becomes byte 65 and byte
        // 65 becomes 'A'.
        byteToChar.put(0, 0);
        byteToChar.put(1, 1);
        byteToChar.put(2, 2);
        byteToChar.put(3, 3);
        byteToChar.put(4, 4);
        byteToChar.put(5, 5);
        byteToChar.put(6, 6);
        byteToChar.put(7, 7);
        byteToChar.put(8, 8);
        byteToChar.put(9, 9);
        byteToChar.put(10, 10);
        byteToChar.put(11, 11);
        byteToChar.put(12, 12);
        byteToChar.put(13, 13);
        byteToChar.put(14, 14);
        byteToChar.put(15, 15);
        byteToChar.put(16, 16);
        byteToChar.put(17, 17);
        byteToChar.put(18, 18);
        byteToChar.put(19, 19);
        byteToChar.put(20, 20);
        byteToChar.put(21, 21);
        byteToChar.put(22, 22);
        byteToChar.put(23, 23);
        byteToChar.put(24, 24);
        byteToChar.put(25, 25);
        byteToChar.put(26, 26);
        byteToChar.put(27, 27);
        byteToChar.put(28, 28);
        byteToChar.put(29, 29);
        byteToChar.put(30, 30);
        byteToChar.put(31, 31);
        byteToChar.put(32, 32);
        byteToChar.put(33, 33);
        byteToChar.put(34, 34);
        byteToChar.put(35, 35);
        byteToChar.put(36, 36);
        byteToChar.put(37, 37);
        byteToChar.put(38, 38);
        byteToChar.put(39, 39);
        byteToChar.put(40, 40);
        byteToChar.put(41, 41);
        byteToChar.put(42, 42);
        byteToChar.put(43, 43);
        byteToChar.put(44, 44);
        byteToChar.put(45, 45);
        byteToChar.put(46, 46);
        byteToChar.put(47, 47);
        byteToChar.put(48, 48);
        byteToChar.put(49, 49);
        byteToChar.put(50, 50);
        byteToChar.put(51, 51);
        byteToChar.put(52, 52);
        byteToChar.put(53, 53);
        byteToChar.put(54, 54);
        byteToChar.put(55, 55);
        byteToChar.put(56, 56);
        byteToChar.put(57, 57);
        byteToChar.put(58, 58);
        byteToChar.put(59, 59);
        byteToChar.put(60, 60);
        byteToChar.put(61, 61);
        byteToChar.put(62, 62);
        byteToChar.put(63, 63);
        byteToChar.put(64, 64);
        byteToChar.put(65, 65);
        byteToChar.put(66, 66);
        byteToChar.put(67, 67);
        byteToChar.put(68, 68);
        byteToChar.put(69, 69);
        byteToChar.put(70, 70);
        byteToChar.put(71, 71);
        byteToChar.put(72, 72);
        byteToChar.put(73, 73);
        byteToChar.put(74, 74);
        byteToChar.put(75, 75);
        byteToChar.put(76, 76);
        byteToChar.put(77, 77);
        byteToChar.put(78, 78);
        byteToChar.put(79, 79);
        byteToChar.put(80, 80);
        byteToChar.put(81, 81);
        byteToChar.put(82, 82);
        byteToChar.put(83, 83);
        byteToChar.put(84, 84);
        byteToChar.put(85, 85);
        byteToChar.put(86, 86);
        byteToChar.put(87, 87);
        byteToChar.put(88, 88);
        byteToChar.put(89, 89);
        byteToChar.put(90, 90);
        byteToChar.put(91, 91);
        byteToChar.put(92, 92);
        byteToChar.put(93, 93);
        byteToChar.put(94, 94);
        byteToChar.put(95, 95);
        byteToChar.put(96, 96);
        byteToChar.put(97, 97);
        byteToChar.put(98, 98);
        byteToChar.put(99, 99);
        byteToChar.put(100, 100);
        byteToChar.put(101, 101);
        byteToChar.put(102, 102);
        byteToChar.put(103, 103);
        byteToChar.put(104, 104);
        byteToChar.put(105, 105);
        byteToChar.put(106, 106);
        byteToChar.put(107, 107);
        byteToChar.put(108, 108);
        byteToChar.put(109, 109);
        byteToChar.put(110, 110);
        byteToChar.put(111, 111);
        byteToChar.put(112, 112);
        byteToChar.put(113, 113);
        byteToChar.put(114, 114);
        byteToChar.put(115, 115);
        byteToChar.put(116, 116);
        byteToChar.put(117, 117);
        byteToChar.put(118, 118);
        byteToChar.put(119, 119);
        byteToChar.put(120, 120);
        byteToChar.put(121, 121);
        byteToChar.put(122, 122);
        byteToChar.put(123, 123);
        byteToChar.put(124, 124);
        byteToChar.put(125, 125);
        byteToChar.put(126, 126);
        byteToChar.put(127, 127);
        // From 128 upward the byte no longer equals its code point. For example, byte 193 decodes
        // to 1072, and 1072 encodes back to byte 193 through charToByte. Every key from 0 to 255
        // is present in the table, and decodeByte depends on that.
        byteToChar.put(128, 9472);
        byteToChar.put(129, 9474);
        byteToChar.put(130, 9484);
        byteToChar.put(131, 9488);
        byteToChar.put(132, 9492);
        byteToChar.put(133, 9496);
        byteToChar.put(134, 9500);
        byteToChar.put(135, 9508);
        byteToChar.put(136, 9516);
        byteToChar.put(137, 9524);
        byteToChar.put(138, 9532);
        byteToChar.put(139, 9600);
        byteToChar.put(140, 9604);
        byteToChar.put(141, 9608);
        byteToChar.put(142, 9612);
        byteToChar.put(143, 9616);
        byteToChar.put(144, 9617);
        byteToChar.put(145, 9618);
        byteToChar.put(146, 9619);
        byteToChar.put(147, 8992);
        byteToChar.put(148, 9632);
        byteToChar.put(149, 8729);
        byteToChar.put(150, 8730);
        byteToChar.put(151, 8776);
        byteToChar.put(152, 8804);
        byteToChar.put(153, 8805);
        // Byte 154 is one of the few upper-half entries whose code point is below 256. Because
        // charToByte is checked first, a char like this is encoded from the table and never
        // reaches the substitution switch in encodeChar.
        byteToChar.put(154, 160);
        byteToChar.put(155, 8993);
        byteToChar.put(156, 176);
        byteToChar.put(157, 178);
        byteToChar.put(158, 183);
        byteToChar.put(159, 247);
        byteToChar.put(160, 9552);
        byteToChar.put(161, 9553);
        byteToChar.put(162, 9554);
        // Bytes 163 and 179 interrupt the run of values above 9000 around them. The reverse map is
        // built automatically, so isolated entries like these need no separate handling when
        // encoding.
        byteToChar.put(163, 1105);
        byteToChar.put(164, 9555);
        byteToChar.put(165, 9556);
        byteToChar.put(166, 9557);
        byteToChar.put(167, 9558);
        byteToChar.put(168, 9559);
        byteToChar.put(169, 9560);
        byteToChar.put(170, 9561);
        byteToChar.put(171, 9562);
        byteToChar.put(172, 9563);
        byteToChar.put(173, 9564);
        byteToChar.put(174, 9565);
        byteToChar.put(175, 9566);
        byteToChar.put(176, 9567);
        byteToChar.put(177, 9568);
        byteToChar.put(178, 9569);
        byteToChar.put(179, 1025);
        byteToChar.put(180, 9570);
        byteToChar.put(181, 9571);
        byteToChar.put(182, 9572);
        byteToChar.put(183, 9573);
        byteToChar.put(184, 9574);
        byteToChar.put(185, 9575);
        byteToChar.put(186, 9576);
        byteToChar.put(187, 9577);
        byteToChar.put(188, 9578);
        byteToChar.put(189, 9579);
        byteToChar.put(190, 9580);
        byteToChar.put(191, 169);
        // Bytes 192–223 and 224–255 each map into a block of code points, but in an order that
        // does not follow the byte order. A byte therefore cannot be computed from a code point by
        // arithmetic; encoding has to go through charToByte.
        byteToChar.put(192, 1102);
        byteToChar.put(193, 1072);
        byteToChar.put(194, 1073);
        byteToChar.put(195, 1094);
        byteToChar.put(196, 1076);
        byteToChar.put(197, 1077);
        byteToChar.put(198, 1092);
        byteToChar.put(199, 1075);
        byteToChar.put(200, 1093);
        byteToChar.put(201, 1080);
        byteToChar.put(202, 1081);
        byteToChar.put(203, 1082);
        byteToChar.put(204, 1083);
        byteToChar.put(205, 1084);
        byteToChar.put(206, 1085);
        byteToChar.put(207, 1086);
        byteToChar.put(208, 1087);
        byteToChar.put(209, 1103);
        byteToChar.put(210, 1088);
        byteToChar.put(211, 1089);
        byteToChar.put(212, 1090);
        byteToChar.put(213, 1091);
        byteToChar.put(214, 1078);
        byteToChar.put(215, 1074);
        byteToChar.put(216, 1100);
        byteToChar.put(217, 1099);
        byteToChar.put(218, 1079);
        byteToChar.put(219, 1096);
        byteToChar.put(220, 1101);
        byteToChar.put(221, 1097);
        byteToChar.put(222, 1095);
        byteToChar.put(223, 1098);
        byteToChar.put(224, 1070);
        byteToChar.put(225, 1040);
        byteToChar.put(226, 1041);
        byteToChar.put(227, 1062);
        byteToChar.put(228, 1044);
        byteToChar.put(229, 1045);
        byteToChar.put(230, 1060);
        byteToChar.put(231, 1043);
        byteToChar.put(232, 1061);
        byteToChar.put(233, 1048);
        byteToChar.put(234, 1049);
        byteToChar.put(235, 1050);
        byteToChar.put(236, 1051);
        byteToChar.put(237, 1052);
        byteToChar.put(238, 1053);
        byteToChar.put(239, 1054);
        byteToChar.put(240, 1055);
        byteToChar.put(241, 1071);
        byteToChar.put(242, 1056);
        byteToChar.put(243, 1057);
        byteToChar.put(244, 1058);
        byteToChar.put(245, 1059);
        byteToChar.put(246, 1046);
        byteToChar.put(247, 1042);
        byteToChar.put(248, 1068);
        byteToChar.put(249, 1067);
        byteToChar.put(250, 1047);
        byteToChar.put(251, 1064);
        byteToChar.put(252, 1069);
        byteToChar.put(253, 1065);
        byteToChar.put(254, 1063);
        byteToChar.put(255, 1066);

        // Builds the reverse map from every pair in the forward table. If two bytes ever mapped to
        // the same code point, the one visited last in HashMap iteration order would win, and that
        // order is not key order, so each code point in the table should appear only once.
        for (Map.Entry<Integer, Integer> pair : byteToChar.entrySet()) {
            // The keys of charToByte are Integer code points, so lookups must pass an int, not a
            // char. A char would box to a Character, which never equals an Integer key, and the
            // lookup would always miss; encodeChar casts c to int for this reason.
            charToByte.put(pair.getValue(), pair.getKey());
        }
    }

    /// <summary>
    /// Initializes a new instance of the KOI8-R class.
    /// </summary>
    public Koi8rCodePage() {
        // Passes 20866, the code page number that the class doc gives for KOI8-R, to the
        // SingleByteEncoding constructor.
        super(20866);
    }

    /**
     * Returns the single byte for c. Java bytes are signed, so values 128–255 come back negative:
     * byte 193 is returned as -63. No input throws; a char with neither a table entry nor a
     * matching case yields '?' (63). A character outside the 16-bit range arrives as two surrogate
     * chars, and each of them becomes '?'.
     */
    protected byte encodeChar(char c) {
        byte b;
        // The exact mapping is tried first, so a char that is in the table is never replaced by a
        // substitute, even if a case below also lists it.
        if (charToByte.containsKey((int)c)) {
            // intValue() unboxes the stored value in the range 0–255, and the cast keeps its low
            // eight bits; for example 254 becomes -2.
            b = (byte) charToByte.get((int)c).intValue();
        } else {
            // Holds the substitute as an int, which is either a character such as 'A' or a raw
            // byte value. Both kinds are cast to byte the same way at the end, so a number above
            // 127 here stands for an upper-half byte, not for a char.
            int resultChar;

            // Cases that share a target share one body through fall-through. Java rejects
            // duplicate case labels, so each char can appear in only one group. The char literals
            // depend on the source file being compiled with the encoding it was saved in.
            switch (c) {
                // Accented Latin letters lose their mark and keep their case: 'Ä' gives 'A' (65),
                // which is then cast to byte 65.
                case 'À':
                case 'Á':
                case 'Â':
                case 'Ã':
                case 'Ä':
                case 'Å':
                    resultChar = 'A';
                    break;

                case 'à':
                case 'á':
                case 'â':
                case 'ã':
                case 'ä':
                case 'å':
                    resultChar = 'a';
                    break;

                case 'Ç':
                    resultChar = 'C';
                    break;

                case 'ç':
                    resultChar = 'c';
                    break;

                case 'È':
                case 'É':
                case 'Ê':
                case 'Ë':
                    resultChar = 'E';
                    break;

                case 'è':
                case 'é':
                case 'ê':
                case 'ë':
                    resultChar = 'e';
                    break;

                case 'Ì':
                case 'Í':
                case 'Î':
                case 'Ï':
                    resultChar = 'I';
                    break;

                case 'ì':
                case 'í':
                case 'î':
                case 'ï':
                    resultChar = 'i';
                    break;

                case 'Ñ':
                    resultChar = 'N';
                    break;

                case 'ñ':
                    resultChar = 'n';
                    break;

                case 'Ò':
                case 'Ó':
                case 'Ô':
                case 'Õ':
                case 'Ö':
                case 'Ø':
                    resultChar = 'O';
                    break;

                case 'ò':
                case 'ó':
                case 'ô':
                case 'õ':
                case 'ö':
                case 'ø':
                    resultChar = 'o';
                    break;

                case 'Ù':
                case 'Ú':
                case 'Û':
                case 'Ü':
                    resultChar = 'U';
                    break;

                case 'ù':
                case 'ú':
                case 'û':
                case 'ü':
                    resultChar = 'u';
                    break;

                case 'Ý':
                    resultChar = 'Y';
                    break;

                case 'ÿ':
                case 'ý':
                    resultChar = 'y';
                    break;

                // Stripping continues for letters above 255 with the same rule: in these groups an
                // uppercase input gives an uppercase ASCII letter and a lowercase input a
                // lowercase one, so 'Č' becomes 'C' and 'č' becomes 'c'.
                case 'Ā':
                case 'Ă':
                case 'Ą':
                    resultChar = 'A';
                    break;

                case 'ā':
                case 'ă':
                case 'ą':
                    resultChar = 'a';
                    break;

                case 'Ć':
                case 'Ĉ':
                case 'Ċ':
                case 'Č':
                    resultChar = 'C';
                    break;

                case 'ć':
                case 'ĉ':
                case 'ċ':
                case 'č':
                    resultChar = 'c';
                    break;

                case 'Ď':
                case 'Đ':
                    resultChar = 'D';
                    break;

                case 'ď':
                case 'đ':
                    resultChar = 'd';
                    break;

                case 'Ē':
                case 'Ĕ':
                case 'Ė':
                case 'Ę':
                case 'Ě':
                    resultChar = 'E';
                    break;

                case 'ē':
                case 'ĕ':
                case 'ė':
                case 'ę':
                case 'ě':
                    resultChar = 'e';
                    break;

                case 'Ĝ':
                case 'Ğ':
                case 'Ġ':
                case 'Ģ':
                    resultChar = 'G';
                    break;

                case 'ĝ':
                case 'ğ':
                case 'ġ':
                case 'ģ':
                    resultChar = 'g';
                    break;

                case 'Ĥ':
                case 'Ħ':
                    resultChar = 'H';
                    break;

                case 'ĥ':
                case 'ħ':
                    resultChar = 'h';
                    break;

                case 'Ĩ':
                case 'Ī':
                case 'Ĭ':
                case 'Į':
                case 'İ':
                    resultChar = 'I';
                    break;

                case 'ĩ':
                case 'ī':
                case 'ĭ':
                case 'į':
                    resultChar = 'i';
                    break;

                case 'Ĵ':
                    resultChar = 'J';
                    break;

                case 'ĵ':
                    resultChar = 'j';
                    break;

                case 'Ķ':
                    resultChar = 'K';
                    break;

                case 'ķ':
                    resultChar = 'k';
                    break;

                case 'Ĺ':
                case 'Ļ':
                case 'Ľ':
                case 'Ł':
                    resultChar = 'L';
                    break;

                case 'ĺ':
                case 'ļ':
                case 'ľ':
                case 'ł':
                    resultChar = 'l';
                    break;

                case 'Ń':
                case 'Ņ':
                case 'Ň':
                    resultChar = 'N';
                    break;

                case 'ń':
                case 'ņ':
                case 'ň':
                    resultChar = 'n';
                    break;

                case 'Ō':
                case 'Ŏ':
                case 'Ő':
                    resultChar = 'O';
                    break;

                case 'ō':
                case 'ŏ':
                case 'ő':
                    resultChar = 'o';
                    break;

                case 'Ŕ':
                case 'Ŗ':
                case 'Ř':
                    resultChar = 'R';
                    break;

                case 'ŕ':
                case 'ŗ':
                case 'ř':
                    resultChar = 'r';
                    break;

                case 'Ś':
                case 'Ŝ':
                case 'Ş':
                case 'Š':
                    resultChar = 'S';
                    break;

                case 'ś':
                case 'ŝ':
                case 'ş':
                case 'š':
                    resultChar = 's';
                    break;

                case 'Ţ':
                case 'Ť':
                case 'Ŧ':
                    resultChar = 'T';
                    break;

                case 'ţ':
                case 'ť':
                case 'ŧ':
                    resultChar = 't';
                    break;

                case 'Ũ':
                case 'Ū':
                case 'Ŭ':
                case 'Ů':
                case 'Ű':
                case 'Ų':
                    resultChar = 'U';
                    break;

                case 'ũ':
                case 'ū':
                case 'ŭ':
                case 'ů':
                case 'ű':
                case 'ų':
                    resultChar = 'u';
                    break;

                case 'Ŵ':
                    resultChar = 'W';
                    break;

                case 'ŵ':
                    resultChar = 'w';
                    break;

                case 'Ŷ':
                case 'Ÿ':
                    resultChar = 'Y';
                    break;

                case 'ŷ':
                    resultChar = 'y';
                    break;

                case 'Ź':
                case 'Ż':
                case 'Ž':
                    resultChar = 'Z';
                    break;

                case 'ź':
                case 'ż':
                case 'ž':
                    resultChar = 'z';
                    break;

                // Each of these further letters is reduced to a single ASCII letter, again
                // uppercase to uppercase and lowercase to lowercase.
                case 'ƀ':
                    resultChar = 'b';
                    break;

                case 'Ɨ':
                    resultChar = 'I';
                    break;

                case 'ƚ':
                    resultChar = 'l';
                    break;

                case 'Ɵ':
                case 'Ơ':
                    resultChar = 'O';
                    break;

                case 'ơ':
                    resultChar = 'o';
                    break;

                case 'ƫ':
                    resultChar = 't';
                    break;

                case 'Ʈ':
                    resultChar = 'T';
                    break;

                case 'Ư':
                    resultChar = 'U';
                    break;

                case 'ư':
                    resultChar = 'u';
                    break;

                case 'Ǎ':
                    resultChar = 'A';
                    break;

                case 'ǎ':
                    resultChar = 'a';
                    break;

                case 'Ǐ':
                    resultChar = 'I';
                    break;

                case 'ǐ':
                    resultChar = 'i';
                    break;

                case 'Ǒ':
                    resultChar = 'O';
                    break;

                case 'ǒ':
                    resultChar = 'o';
                    break;

                case 'Ǔ':
                case 'Ǖ':
                case 'Ǘ':
                case 'Ǚ':
                case 'Ǜ':
                    resultChar = 'U';
                    break;

                case 'ǔ':
                case 'ǖ':
                case 'ǘ':
                case 'ǚ':
                case 'ǜ':
                    resultChar = 'u';
                    break;

                case 'Ǟ':
                    resultChar = 'A';
                    break;

                case 'ǟ':
                    resultChar = 'a';
                    break;

                case 'Ǥ':
                case 'Ǧ':
                    resultChar = 'G';
                    break;

                case 'ǥ':
                case 'ǧ':
                    resultChar = 'g';
                    break;

                case 'Ǩ':
                    resultChar = 'K';
                    break;

                case 'ǩ':
                    resultChar = 'k';
                    break;

                case 'Ǫ':
                case 'Ǭ':
                    resultChar = 'O';
                    break;

                case 'ǫ':
                case 'ǭ':
                    resultChar = 'o';
                    break;

                case 'ǰ':
                    resultChar = 'j';
                    break;

                // Dashes and quote marks fall back to their plain ASCII forms, so both '–' and '—'
                // give '-' (45), and every curly or low quote gives a straight one.
                case '–':
                case '—':
                    resultChar = '-';
                    break;

                case '‘':
                case '’':
                case '‚':
                    resultChar = '\'';
                    break;

                case '“':
                case '”':
                case '„':
                    resultChar = '"';
                    break;

                // Here the substitute is a raw byte value above 127 rather than a char. 138 is
                // cast to byte -118, and decodeByte masks that back to 138 and returns code point
                // 9532.
                case '†':
                    resultChar = 138;
                    break;

                case '‡':
                    resultChar = 188;
                    break;

                // This case and the symbol cases from '‼' onward return byte values below 32, or
                // 127. Bytes in that range decode through the identity part of byteToChar, so
                // encoding '•' and then decoding the result gives code point 7.
                case '•':
                    resultChar = 7;
                    break;

                // The output has exactly one byte per input char, so a substitute can never be
                // longer than one character; '…' is therefore written as a single ':' (58).
                case '…':
                    resultChar = ':';
                    break;

                case '‰':
                    resultChar = '%';
                    break;

                case '‹':
                    resultChar = '<';
                    break;

                case '›':
                    resultChar = '>';
                    break;

                case '‼':
                    resultChar = 19;
                    break;

                case '™':
                    resultChar = 'T';
                    break;

                // Each arrow gets a fixed byte number chosen in its case, such as 27 or 24. The
                // number is used as-is and is not looked up in charToByte.
                case '←':
                    resultChar = 27;
                    break;

                case '↑':
                    resultChar = 24;
                    break;

                case '→':
                    resultChar = 26;
                    break;

                case '↓':
                    resultChar = 25;
                    break;

                case '↔':
                    resultChar = 29;
                    break;

                case '↕':
                    resultChar = 18;
                    break;

                case '↨':
                    resultChar = 23;
                    break;

                case '∟':
                    resultChar = 28;
                    break;

                case '⌂':
                    resultChar = 127;
                    break;

                case '▬':
                    resultChar = 22;
                    break;

                case '▲':
                    resultChar = 30;
                    break;

                case '▼':
                    resultChar = 31;
                    break;

                case '◄':
                    resultChar = 17;
                    break;

                case '►':
                    resultChar = 16;
                    break;

                case '○':
                    resultChar = 9;
                    break;

                case '◙':
                    resultChar = 10;
                    break;

                case '◘':
                    resultChar = 8;
                    break;

                // The face, suit and note symbols likewise map to single bytes in the range 1 to
                // 15.
                case '☺':
                    resultChar = 1;
                    break;

                case '☻':
                    resultChar = 2;
                    break;

                case '☼':
                    resultChar = 15;
                    break;

                case '♀':
                    resultChar = 12;
                    break;

                case '♂':
                    resultChar = 11;
                    break;

                case '♣':
                    resultChar = 5;
                    break;

                case '♠':
                    resultChar = 6;
                    break;

                case '♥':
                    resultChar = 3;
                    break;

                case '♦':
                    resultChar = 4;
                    break;

                case '♪':
                    resultChar = 13;
                    break;

                case '♫':
                    resultChar = 14;
                    break;

                // Among the hex substitutes in this group, 0x81 and 0x83 are upper-half byte
                // numbers, while 0x3c and 0x2b are '<' and '+'. 0x81 is cast to byte -127 and
                // decodes to 9474; 0x83 decodes to 9488.
                case '¦':
                    resultChar = 0x81;      // 0xa6 = 0x81
                    break;

                case '§':
                    resultChar = 21;
                    break;

                case '«':
                    resultChar = 0x3c;      // 0xab = 0x3c
                    break;

                case '¬':
                    resultChar = 0x83;      // 0xac = 0x83
                    break;

                // The soft hyphen is written as an escape and is mapped to '-' (45), like the
                // dashes above.
                case '\u00AD':
                    resultChar = '-';
                    break;

                case '®':
                    resultChar = 'R';
                    break;

                case '±':
                    resultChar = 0x2b;       // 0xb1 = 0x2b
                    break;

                case '\u00B6':
                    resultChar = 20;
                    break;

                // 'µ' gives the raw value 222, which is cast to byte -34. decodeByte masks that
                // back to 222 and returns 1095.
                case 'µ':
                    resultChar = 222;
                    break;

                case '»':
                    resultChar = '>';
                    break;

                // Every char not matched above becomes '?' (63). This includes every char from
                // another script that has no table entry. Encoding never fails and gives no signal
                // that a character was replaced.
                default:
                    resultChar = '?';
                    break;
            }

            // Every value assigned in the switch lies between 0 and 255, so the cast loses
            // nothing. Values 128–255 become negative bytes; for example 188 becomes -68.
            b = (byte) resultChar;
        }

        return b;
    }

    /**
     * Never substitutes: each of the 256 possible byte values has exactly one entry, so any byte
     * that encodeChar produced from a table entry decodes back to the same char.
     */
    protected char decodeByte(byte b) {
        // Masking with 0xff turns the signed byte into 0–255; for example -63 becomes 193, which
        // decodes to 1072. Without the mask, every byte of 128 or above would be a negative key,
        // get would return null, and intValue would throw a NullPointerException.
        return (char) byteToChar.get(b & 0xff).intValue();
    }
}
