/*
 * Converts between single bytes and UTF-16 chars for one 8-bit code page, using two static lookup
 * maps that a static initializer fills once when the class loads. byteToChar holds a fixed entry
 * for each of the 256 byte values, and charToByte is built from it by swapping keys and values, so
 * the two maps are exact inverses of each other. encodeChar consults charToByte first and, for
 * chars outside it, falls back to a hard-coded switch of look-alike ASCII chars and finally '?'.
 * decodeByte masks the signed byte into 0 to 255 and reads byteToChar; each method handles one
 * char or one byte per call.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances carry no fields of their own, so every instance reads the same two static maps and
 * behaves identically.
 */
public class Iso88598Charset extends SingleByteEncoding {
    /**
     * Decode table keyed by the unsigned byte value 0 to 255 and valued by the char code; every
     * key in that range is filled below, so a lookup with a masked byte never misses.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap();
    /**
     * Encode table, the inverse of byteToChar; it is only as complete as byteToChar, so any char
     * code not listed there is absent here and is handled by the fallback switch in encodeChar.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap();
    static {
        // Bytes 0 through 160 map to the char with the same numeric value, so ASCII text passes
        // through unchanged in both directions; the identity run is first broken at byte 161.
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
        // Bytes 128 to 160 also stay identity, so char 150, for example, encodes to byte 150 and
        // decodes back to char 150.
        byteToChar.put(128, 128);
        byteToChar.put(129, 129);
        byteToChar.put(130, 130);
        byteToChar.put(131, 131);
        byteToChar.put(132, 132);
        byteToChar.put(133, 133);
        byteToChar.put(134, 134);
        byteToChar.put(135, 135);
        byteToChar.put(136, 136);
        byteToChar.put(137, 137);
        byteToChar.put(138, 138);
        byteToChar.put(139, 139);
        byteToChar.put(140, 140);
        byteToChar.put(141, 141);
        byteToChar.put(142, 142);
        byteToChar.put(143, 143);
        byteToChar.put(144, 144);
        byteToChar.put(145, 145);
        byteToChar.put(146, 146);
        byteToChar.put(147, 147);
        byteToChar.put(148, 148);
        byteToChar.put(149, 149);
        byteToChar.put(150, 150);
        byteToChar.put(151, 151);
        byteToChar.put(152, 152);
        byteToChar.put(153, 153);
        byteToChar.put(154, 154);
        byteToChar.put(155, 155);
        byteToChar.put(156, 156);
        byteToChar.put(157, 157);
        byteToChar.put(158, 158);
        byteToChar.put(159, 159);
        byteToChar.put(160, 160);
        // Byte 161 leaves the identity run and maps to 63388, the first of a sequence of high char
        // codes that continues at 191 through 222 and 251 through 255; each of these codes is used
        // once, so each still round-trips to exactly one byte.
        byteToChar.put(161, 63388);
        byteToChar.put(162, 162);
        byteToChar.put(163, 163);
        byteToChar.put(164, 164);
        byteToChar.put(165, 165);
        byteToChar.put(166, 166);
        byteToChar.put(167, 167);
        byteToChar.put(168, 168);
        byteToChar.put(169, 169);
        // Byte 170 maps to char 215 rather than 170, so char 170 itself has no byte in the table;
        // encodeChar sends it to the switch, which returns 'a'.
        byteToChar.put(170, 215);
        byteToChar.put(171, 171);
        byteToChar.put(172, 172);
        byteToChar.put(173, 173);
        byteToChar.put(174, 174);
        // Byte 175 maps to char 8254, so char 175 has no entry in charToByte and, having no switch
        // case either, encodes as '?'.
        byteToChar.put(175, 8254);
        // Identity resumes from 176 to 185, so char 177 encodes to byte 177.
        byteToChar.put(176, 176);
        byteToChar.put(177, 177);
        byteToChar.put(178, 178);
        byteToChar.put(179, 179);
        byteToChar.put(180, 180);
        byteToChar.put(181, 181);
        byteToChar.put(182, 182);
        byteToChar.put(183, 183);
        byteToChar.put(184, 184);
        byteToChar.put(185, 185);
        // Byte 186 maps to char 247; char 186 then falls through to the switch and becomes 'o'.
        byteToChar.put(186, 247);
        byteToChar.put(187, 187);
        byteToChar.put(188, 188);
        byteToChar.put(189, 189);
        byteToChar.put(190, 190);
        // Bytes 191 through 222 take consecutive char codes 63389 to 63420, one higher per byte:
        // byte 200 gives 63389 + (200 - 191) = 63398, matching its entry below.
        byteToChar.put(191, 63389);
        byteToChar.put(192, 63390);
        byteToChar.put(193, 63391);
        byteToChar.put(194, 63392);
        byteToChar.put(195, 63393);
        byteToChar.put(196, 63394);
        byteToChar.put(197, 63395);
        byteToChar.put(198, 63396);
        byteToChar.put(199, 63397);
        byteToChar.put(200, 63398);
        byteToChar.put(201, 63399);
        byteToChar.put(202, 63400);
        byteToChar.put(203, 63401);
        byteToChar.put(204, 63402);
        byteToChar.put(205, 63403);
        byteToChar.put(206, 63404);
        byteToChar.put(207, 63405);
        byteToChar.put(208, 63406);
        byteToChar.put(209, 63407);
        byteToChar.put(210, 63408);
        byteToChar.put(211, 63409);
        byteToChar.put(212, 63410);
        byteToChar.put(213, 63411);
        byteToChar.put(214, 63412);
        byteToChar.put(215, 63413);
        byteToChar.put(216, 63414);
        byteToChar.put(217, 63415);
        byteToChar.put(218, 63416);
        byteToChar.put(219, 63417);
        byteToChar.put(220, 63418);
        byteToChar.put(221, 63419);
        byteToChar.put(222, 63420);
        // Byte 223 is the single break in the high run, mapping to 8215; the high sequence resumes
        // at byte 251 with 63421, one past the value stored for byte 222.
        byteToChar.put(223, 8215);
        // Bytes 224 through 250 map to the consecutive codes 1488 to 1514, so char = byte + 1264
        // across this block; for example byte 230 gives 230 + 1264 = 1494.
        byteToChar.put(224, 1488);
        byteToChar.put(225, 1489);
        byteToChar.put(226, 1490);
        byteToChar.put(227, 1491);
        byteToChar.put(228, 1492);
        byteToChar.put(229, 1493);
        byteToChar.put(230, 1494);
        byteToChar.put(231, 1495);
        byteToChar.put(232, 1496);
        byteToChar.put(233, 1497);
        byteToChar.put(234, 1498);
        byteToChar.put(235, 1499);
        byteToChar.put(236, 1500);
        byteToChar.put(237, 1501);
        byteToChar.put(238, 1502);
        byteToChar.put(239, 1503);
        byteToChar.put(240, 1504);
        byteToChar.put(241, 1505);
        byteToChar.put(242, 1506);
        byteToChar.put(243, 1507);
        byteToChar.put(244, 1508);
        byteToChar.put(245, 1509);
        byteToChar.put(246, 1510);
        byteToChar.put(247, 1511);
        byteToChar.put(248, 1512);
        byteToChar.put(249, 1513);
        byteToChar.put(250, 1514);
        // The last five bytes continue the high sequence, 251 mapping to 63421 up to 255 mapping
        // to 63425.
        byteToChar.put(251, 63421);
        byteToChar.put(252, 63422);
        byteToChar.put(253, 63423);
        byteToChar.put(254, 63424);
        // After this entry all 256 byte values are present as keys, which decodeByte relies on to
        // avoid a null lookup.
        byteToChar.put(255, 63425);
        // reverse lookup used for encoding
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
            // Swapping key and value builds the encoder; since no char code appears twice among
            // the 256 values, charToByte also ends with 256 entries and no put overwrites another.
            // If an edit ever gave two bytes the same char, the byte kept here would depend on
            // HashMap iteration order, so values must stay distinct.
            charToByte.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Passes 28598 to the superclass constructor; nothing else is set up per instance because both
     * maps are already filled by the static initializer.
     */
    public Iso88598Charset() {
        super(28598);
    }

    /**
     * Maps one char to one byte and never throws for unknown input: a table char encodes to its
     * listed byte, a listed look-alike encodes to an ASCII byte, and anything else encodes to '?'.
     * Because several chars share one fallback and '?' absorbs the rest, decoding the result does
     * not always return the original char.
     */
    protected byte encodeChar(char ch) {
        // The table lookup must run before the switch so that real entries win; for example char
        // 1488 finds byte 224 here. Integer.byteValue then narrows 224 to the signed value -32,
        // which decodeByte later masks back to 224.
        if (charToByte.containsKey((int)ch))
            return charToByte.get((int)ch).byteValue();

        // characters outside the code page fall back to a similar ASCII character, else '?'
        switch (ch) {
            // Each case returns an ASCII char literal, which Java narrows to a byte equal to its
            // code, so 'A' yields 65; byteToChar maps 65 back to 'A' because the low range is
            // identity.
            case '\u00a1': return '!';
            case '\u00aa': return 'a';
            case '\u00ba': return 'o';
            // Latin capitals with accents or marks are reduced to their base letter, keeping case,
            // so chars 192 through 197 all give 'A'.
            case '\u00c0': return 'A';
            case '\u00c1': return 'A';
            case '\u00c2': return 'A';
            case '\u00c3': return 'A';
            case '\u00c4': return 'A';
            case '\u00c5': return 'A';
            case '\u00c6': return 'A';
            case '\u00c7': return 'C';
            case '\u00c8': return 'E';
            case '\u00c9': return 'E';
            case '\u00ca': return 'E';
            case '\u00cb': return 'E';
            case '\u00cc': return 'I';
            case '\u00cd': return 'I';
            case '\u00ce': return 'I';
            case '\u00cf': return 'I';
            case '\u00d0': return 'D';
            case '\u00d1': return 'N';
            case '\u00d2': return 'O';
            case '\u00d3': return 'O';
            case '\u00d4': return 'O';
            case '\u00d5': return 'O';
            case '\u00d6': return 'O';
            case '\u00d8': return 'O';
            case '\u00d9': return 'U';
            case '\u00da': return 'U';
            case '\u00db': return 'U';
            case '\u00dc': return 'U';
            case '\u00dd': return 'Y';
            // The lowercase counterparts follow with lowercase results, so char 233 returns 'e'
            // and char 241 returns 'n'.
            case '\u00e0': return 'a';
            case '\u00e1': return 'a';
            case '\u00e2': return 'a';
            case '\u00e3': return 'a';
            case '\u00e4': return 'a';
            case '\u00e5': return 'a';
            case '\u00e6': return 'a';
            case '\u00e7': return 'c';
            case '\u00e8': return 'e';
            case '\u00e9': return 'e';
            case '\u00ea': return 'e';
            case '\u00eb': return 'e';
            case '\u00ec': return 'i';
            case '\u00ed': return 'i';
            case '\u00ee': return 'i';
            case '\u00ef': return 'i';
            case '\u00f1': return 'n';
            case '\u00f2': return 'o';
            case '\u00f3': return 'o';
            case '\u00f4': return 'o';
            case '\u00f5': return 'o';
            case '\u00f6': return 'o';
            case '\u00f8': return 'o';
            case '\u00f9': return 'u';
            case '\u00fa': return 'u';
            case '\u00fb': return 'u';
            case '\u00fc': return 'u';
            case '\u00fd': return 'y';
            case '\u00ff': return 'y';
            // From char 256 the cases mostly alternate capital and small pairs, so an even code
            // returns the capital and the next odd code the small letter, e.g. 256 gives 'A' and
            // 257 gives 'a'.
            case '\u0100': return 'A';
            case '\u0101': return 'a';
            case '\u0102': return 'A';
            case '\u0103': return 'a';
            case '\u0104': return 'A';
            case '\u0105': return 'a';
            case '\u0106': return 'C';
            case '\u0107': return 'c';
            case '\u0108': return 'C';
            case '\u0109': return 'c';
            case '\u010a': return 'C';
            case '\u010b': return 'c';
            case '\u010c': return 'C';
            case '\u010d': return 'c';
            case '\u010e': return 'D';
            case '\u010f': return 'd';
            case '\u0110': return 'D';
            case '\u0111': return 'd';
            case '\u0112': return 'E';
            case '\u0113': return 'e';
            case '\u0114': return 'E';
            case '\u0115': return 'e';
            case '\u0116': return 'E';
            case '\u0117': return 'e';
            case '\u0118': return 'E';
            case '\u0119': return 'e';
            case '\u011a': return 'E';
            case '\u011b': return 'e';
            case '\u011c': return 'G';
            case '\u011d': return 'g';
            case '\u011e': return 'G';
            case '\u011f': return 'g';
            case '\u0120': return 'G';
            case '\u0121': return 'g';
            case '\u0122': return 'G';
            case '\u0123': return 'g';
            case '\u0124': return 'H';
            case '\u0125': return 'h';
            case '\u0126': return 'H';
            case '\u0127': return 'h';
            case '\u0128': return 'I';
            case '\u0129': return 'i';
            case '\u012a': return 'I';
            case '\u012b': return 'i';
            case '\u012c': return 'I';
            case '\u012d': return 'i';
            case '\u012e': return 'I';
            case '\u012f': return 'i';
            case '\u0130': return 'I';
            case '\u0131': return 'i';
            case '\u0134': return 'J';
            case '\u0135': return 'j';
            case '\u0136': return 'K';
            case '\u0137': return 'k';
            case '\u0139': return 'L';
            case '\u013a': return 'l';
            case '\u013b': return 'L';
            case '\u013c': return 'l';
            case '\u013d': return 'L';
            case '\u013e': return 'l';
            case '\u0141': return 'L';
            case '\u0142': return 'l';
            case '\u0143': return 'N';
            case '\u0144': return 'n';
            case '\u0145': return 'N';
            case '\u0146': return 'n';
            case '\u0147': return 'N';
            case '\u0148': return 'n';
            case '\u014c': return 'O';
            case '\u014d': return 'o';
            case '\u014e': return 'O';
            case '\u014f': return 'o';
            case '\u0150': return 'O';
            case '\u0151': return 'o';
            case '\u0152': return 'O';
            case '\u0153': return 'o';
            case '\u0154': return 'R';
            case '\u0155': return 'r';
            case '\u0156': return 'R';
            case '\u0157': return 'r';
            case '\u0158': return 'R';
            case '\u0159': return 'r';
            case '\u015a': return 'S';
            case '\u015b': return 's';
            case '\u015c': return 'S';
            case '\u015d': return 's';
            case '\u015e': return 'S';
            case '\u015f': return 's';
            case '\u0160': return 'S';
            case '\u0161': return 's';
            case '\u0162': return 'T';
            case '\u0163': return 't';
            case '\u0164': return 'T';
            case '\u0165': return 't';
            case '\u0166': return 'T';
            case '\u0167': return 't';
            case '\u0168': return 'U';
            case '\u0169': return 'u';
            case '\u016a': return 'U';
            case '\u016b': return 'u';
            case '\u016c': return 'U';
            case '\u016d': return 'u';
            case '\u016e': return 'U';
            case '\u016f': return 'u';
            case '\u0170': return 'U';
            case '\u0171': return 'u';
            case '\u0172': return 'U';
            case '\u0173': return 'u';
            case '\u0174': return 'W';
            case '\u0175': return 'w';
            case '\u0176': return 'Y';
            case '\u0177': return 'y';
            case '\u0178': return 'Y';
            case '\u0179': return 'Z';
            case '\u017a': return 'z';
            case '\u017b': return 'Z';
            case '\u017c': return 'z';
            case '\u017d': return 'Z';
            case '\u017e': return 'z';
            case '\u0180': return 'b';
            case '\u0189': return 'D';
            case '\u0191': return 'F';
            case '\u0192': return 'f';
            case '\u0197': return 'I';
            case '\u019a': return 'l';
            case '\u019f': return 'O';
            case '\u01a0': return 'O';
            case '\u01a1': return 'o';
            case '\u01ab': return 't';
            case '\u01ae': return 'T';
            case '\u01af': return 'U';
            case '\u01b0': return 'u';
            case '\u01b6': return 'z';
            case '\u01cd': return 'A';
            case '\u01ce': return 'a';
            case '\u01cf': return 'I';
            case '\u01d0': return 'i';
            case '\u01d1': return 'O';
            case '\u01d2': return 'o';
            case '\u01d3': return 'U';
            case '\u01d4': return 'u';
            case '\u01d5': return 'U';
            case '\u01d6': return 'u';
            case '\u01d7': return 'U';
            case '\u01d8': return 'u';
            case '\u01d9': return 'U';
            case '\u01da': return 'u';
            case '\u01db': return 'U';
            case '\u01dc': return 'u';
            case '\u01de': return 'A';
            case '\u01df': return 'a';
            case '\u01e4': return 'G';
            case '\u01e5': return 'g';
            case '\u01e6': return 'G';
            case '\u01e7': return 'g';
            case '\u01e8': return 'K';
            case '\u01e9': return 'k';
            case '\u01ea': return 'O';
            case '\u01eb': return 'o';
            case '\u01ec': return 'O';
            case '\u01ed': return 'o';
            case '\u01f0': return 'j';
            case '\u0261': return 'g';
            // Modifier letters and combining marks map to the spacing ASCII quote, caret, grave,
            // underscore or tilde they resemble, so char 771 gives '~'.
            case '\u02b9': return '\'';
            case '\u02ba': return '"';
            case '\u02bc': return '\'';
            case '\u02c4': return '^';
            case '\u02c6': return '^';
            case '\u02c8': return '\'';
            case '\u02cb': return '`';
            case '\u02cd': return '_';
            case '\u02dc': return '~';
            case '\u0300': return '`';
            case '\u0302': return '^';
            case '\u0303': return '~';
            case '\u030e': return '"';
            case '\u0331': return '_';
            case '\u0332': return '_';
            // Spacing chars from 8192 to 8198 all become a plain space, byte 32.
            case '\u2000': return ' ';
            case '\u2001': return ' ';
            case '\u2002': return ' ';
            case '\u2003': return ' ';
            case '\u2004': return ' ';
            case '\u2005': return ' ';
            case '\u2006': return ' ';
            // Dashes, curly quotes and similar punctuation collapse to the nearest ASCII mark;
            // char 8230 yields a single '.', since exactly one byte is returned per char.
            case '\u2010': return '-';
            case '\u2011': return '-';
            case '\u2013': return '-';
            case '\u2014': return '-';
            case '\u2018': return '\'';
            case '\u2019': return '\'';
            case '\u201a': return ',';
            case '\u201c': return '"';
            case '\u201d': return '"';
            case '\u201e': return '"';
            case '\u2022': return '.';
            case '\u2026': return '.';
            case '\u2032': return '\'';
            case '\u2035': return '`';
            case '\u2039': return '<';
            case '\u203a': return '>';
            // Char 8482 keeps only its first letter, 'T'.
            case '\u2122': return 'T';
            // The full-width block is offset from ASCII by a constant 65248: char 65281 gives
            // 65281 - 65248 = 33, which is '!'. Char 65311, the full-width form of '?', has no
            // case and reaches the default, which also returns '?'.
            case '\uff01': return '!';
            case '\uff02': return '"';
            case '\uff03': return '#';
            case '\uff04': return '$';
            case '\uff05': return '%';
            case '\uff06': return '&';
            case '\uff07': return '\'';
            case '\uff08': return '(';
            case '\uff09': return ')';
            case '\uff0a': return '*';
            case '\uff0b': return '+';
            case '\uff0c': return ',';
            case '\uff0d': return '-';
            case '\uff0e': return '.';
            case '\uff0f': return '/';
            // Full-width digits 65296 to 65305 become '0' to '9' by the same offset.
            case '\uff10': return '0';
            case '\uff11': return '1';
            case '\uff12': return '2';
            case '\uff13': return '3';
            case '\uff14': return '4';
            case '\uff15': return '5';
            case '\uff16': return '6';
            case '\uff17': return '7';
            case '\uff18': return '8';
            case '\uff19': return '9';
            case '\uff1a': return ':';
            case '\uff1b': return ';';
            case '\uff1c': return '<';
            case '\uff1d': return '=';
            case '\uff1e': return '>';
            case '\uff20': return '@';
            // Full-width letters follow the same offset, capitals from 65313 to 65338 and small
            // letters from 65345.
            case '\uff21': return 'A';
            case '\uff22': return 'B';
            case '\uff23': return 'C';
            case '\uff24': return 'D';
            case '\uff25': return 'E';
            case '\uff26': return 'F';
            case '\uff27': return 'G';
            case '\uff28': return 'H';
            case '\uff29': return 'I';
            case '\uff2a': return 'J';
            case '\uff2b': return 'K';
            case '\uff2c': return 'L';
            case '\uff2d': return 'M';
            case '\uff2e': return 'N';
            case '\uff2f': return 'O';
            case '\uff30': return 'P';
            case '\uff31': return 'Q';
            case '\uff32': return 'R';
            case '\uff33': return 'S';
            case '\uff34': return 'T';
            case '\uff35': return 'U';
            case '\uff36': return 'V';
            case '\uff37': return 'W';
            case '\uff38': return 'X';
            case '\uff39': return 'Y';
            case '\uff3a': return 'Z';
            case '\uff3b': return '[';
            case '\uff3c': return '\\';
            case '\uff3d': return ']';
            case '\uff3e': return '^';
            case '\uff3f': return '_';
            case '\uff40': return '`';
            case '\uff41': return 'a';
            case '\uff42': return 'b';
            case '\uff43': return 'c';
            case '\uff44': return 'd';
            case '\uff45': return 'e';
            case '\uff46': return 'f';
            case '\uff47': return 'g';
            case '\uff48': return 'h';
            case '\uff49': return 'i';
            case '\uff4a': return 'j';
            case '\uff4b': return 'k';
            case '\uff4c': return 'l';
            case '\uff4d': return 'm';
            case '\uff4e': return 'n';
            case '\uff4f': return 'o';
            case '\uff50': return 'p';
            case '\uff51': return 'q';
            case '\uff52': return 'r';
            case '\uff53': return 's';
            case '\uff54': return 't';
            case '\uff55': return 'u';
            case '\uff56': return 'v';
            case '\uff57': return 'w';
            case '\uff58': return 'x';
            case '\uff59': return 'y';
            case '\uff5a': return 'z';
            case '\uff5b': return '{';
            case '\uff5c': return '|';
            case '\uff5d': return '}';
            case '\uff5e': return '~';
            // Any char with neither a table entry nor a case, including lone surrogate halves,
            // becomes '?' (byte 63), so encoding never fails but can lose information.
            default: return '?';
        }
    }

    /**
     * Maps one byte to its char with a single table read and no fallback, because byteToChar
     * covers all 256 possible values.
     */
    protected char decodeByte(byte b)
    {
        // Java bytes are signed, so byte 224 arrives as -32; masking with 0xff restores 224 before
        // the lookup. Without the mask every byte above 127 would miss the map, get would return
        // null, and unboxing it would throw NullPointerException.
        return (char)((int)byteToChar.get(b & 0xff));
    }
}
