/*
 * Converts between single bytes and chars for one single-byte character set, using two static
 * lookup tables that are filled once when the class initializes and are shared by every instance.
 * decodeMap has one entry for each of the 256 byte values and gives the char code for that byte;
 * encodeMap is its inverse and is built by walking decodeMap after all its entries are in place.
 * decodeByte masks the signed byte into 0..255 and reads decodeMap. encodeChar tries encodeMap
 * first; for a char it lacks, it picks a fallback byte from a fixed switch, or 63 when no case
 * matches. A fallback byte decodes to a different char than the one encoded, so only chars in
 * encodeMap survive an encode and decode round trip.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold no fields of their own, so two instances always give the same results; all
 * lookups go through the two static maps below.
 */
public class Cp869Encoding extends SingleByteEncoding {
    /**
     * Byte value (0..255) to char code. Every key from 0 to 255 is put exactly once, so a lookup
     * for any masked byte finds an entry. Every value is at most 9632, so it fits in a char.
     */
    static HashMap<Integer, Integer> decodeMap = new HashMap();
    /**
     * Char code to byte value (0..255), the exact inverse of decodeMap. It stays empty until the
     * loop at the end of the static block runs, and nothing else in this class writes to it.
     */
    static HashMap<Integer, Integer> encodeMap = new HashMap();

    static {
        // Bytes 0 through 133 decode to the same number. Because the inverse map is built from
        // these entries, chars 0..133 also encode to the same byte, so text in that range passes
        // through unchanged.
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
        decodeMap.put(128, 128);
        decodeMap.put(129, 129);
        decodeMap.put(130, 130);
        decodeMap.put(131, 131);
        decodeMap.put(132, 132);
        decodeMap.put(133, 133);
        // From 134 on, most bytes decode to a different code. Only 135, 147 and 148 still map to
        // themselves. For example, byte 134 decodes to 902, and encoding char 902 later gives 134
        // back through encodeMap.
        decodeMap.put(134, 902);
        decodeMap.put(135, 135);
        decodeMap.put(136, 183);
        decodeMap.put(137, 172);
        decodeMap.put(138, 166);
        decodeMap.put(139, 8216);
        decodeMap.put(140, 8217);
        decodeMap.put(141, 904);
        decodeMap.put(142, 8213);
        decodeMap.put(143, 905);
        decodeMap.put(144, 906);
        decodeMap.put(145, 938);
        decodeMap.put(146, 908);
        decodeMap.put(147, 147);
        decodeMap.put(148, 148);
        decodeMap.put(149, 910);
        decodeMap.put(150, 939);
        decodeMap.put(151, 169);
        decodeMap.put(152, 911);
        decodeMap.put(153, 178);
        decodeMap.put(154, 179);
        decodeMap.put(155, 940);
        decodeMap.put(156, 163);
        decodeMap.put(157, 941);
        decodeMap.put(158, 942);
        decodeMap.put(159, 943);
        decodeMap.put(160, 970);
        decodeMap.put(161, 912);
        decodeMap.put(162, 972);
        decodeMap.put(163, 973);
        decodeMap.put(164, 913);
        decodeMap.put(165, 914);
        decodeMap.put(166, 915);
        decodeMap.put(167, 916);
        decodeMap.put(168, 917);
        decodeMap.put(169, 918);
        decodeMap.put(170, 919);
        decodeMap.put(171, 189);
        decodeMap.put(172, 920);
        decodeMap.put(173, 921);
        decodeMap.put(174, 171);
        decodeMap.put(175, 187);
        decodeMap.put(176, 9617);
        decodeMap.put(177, 9618);
        decodeMap.put(178, 9619);
        decodeMap.put(179, 9474);
        decodeMap.put(180, 9508);
        decodeMap.put(181, 922);
        decodeMap.put(182, 923);
        decodeMap.put(183, 924);
        decodeMap.put(184, 925);
        decodeMap.put(185, 9571);
        decodeMap.put(186, 9553);
        decodeMap.put(187, 9559);
        decodeMap.put(188, 9565);
        decodeMap.put(189, 926);
        decodeMap.put(190, 927);
        decodeMap.put(191, 9488);
        decodeMap.put(192, 9492);
        decodeMap.put(193, 9524);
        decodeMap.put(194, 9516);
        decodeMap.put(195, 9500);
        decodeMap.put(196, 9472);
        decodeMap.put(197, 9532);
        decodeMap.put(198, 928);
        decodeMap.put(199, 929);
        decodeMap.put(200, 9562);
        decodeMap.put(201, 9556);
        decodeMap.put(202, 9577);
        decodeMap.put(203, 9574);
        decodeMap.put(204, 9568);
        decodeMap.put(205, 9552);
        decodeMap.put(206, 9580);
        decodeMap.put(207, 931);
        decodeMap.put(208, 932);
        decodeMap.put(209, 933);
        decodeMap.put(210, 934);
        decodeMap.put(211, 935);
        decodeMap.put(212, 936);
        decodeMap.put(213, 937);
        decodeMap.put(214, 945);
        decodeMap.put(215, 946);
        decodeMap.put(216, 947);
        decodeMap.put(217, 9496);
        decodeMap.put(218, 9484);
        decodeMap.put(219, 9608);
        decodeMap.put(220, 9604);
        decodeMap.put(221, 948);
        decodeMap.put(222, 949);
        decodeMap.put(223, 9600);
        decodeMap.put(224, 950);
        decodeMap.put(225, 951);
        decodeMap.put(226, 952);
        decodeMap.put(227, 953);
        decodeMap.put(228, 954);
        decodeMap.put(229, 955);
        decodeMap.put(230, 956);
        decodeMap.put(231, 957);
        decodeMap.put(232, 958);
        decodeMap.put(233, 959);
        decodeMap.put(234, 960);
        decodeMap.put(235, 961);
        decodeMap.put(236, 963);
        decodeMap.put(237, 962);
        decodeMap.put(238, 964);
        decodeMap.put(239, 900);
        decodeMap.put(240, 173);
        decodeMap.put(241, 177);
        decodeMap.put(242, 965);
        decodeMap.put(243, 966);
        decodeMap.put(244, 967);
        decodeMap.put(245, 167);
        decodeMap.put(246, 968);
        decodeMap.put(247, 901);
        decodeMap.put(248, 176);
        decodeMap.put(249, 168);
        decodeMap.put(250, 969);
        decodeMap.put(251, 971);
        decodeMap.put(252, 944);
        decodeMap.put(253, 974);
        decodeMap.put(254, 9632);
        // This is the last of the 256 puts. Any new entry must be added above the inversion loop,
        // or it gets no matching entry in encodeMap.
        decodeMap.put(255, 160);
        // Inverts every decode entry into encodeMap. No two bytes in this table share a value, so
        // all 256 entries survive and none overwrites another. If an edit gave two bytes the same
        // value, the byte kept for that char would depend on HashMap iteration order, which is not
        // fixed.
        for (Map.Entry<Integer, Integer> entry : decodeMap.entrySet()) {
            encodeMap.put(entry.getValue(), entry.getKey());
        }
    }

    public Cp869Encoding() {
        super(869);
    }

    /**
     * Returns the byte for one char in two stages: an exact table hit, then a hand-written
     * fallback. The result is a signed Java byte, so table bytes above 127 come back negative.
     * decodeByte undoes this with its mask.
     */
    protected byte encodeChar(char ch) {
        // The char is widened to an int and boxed, and it matches the Integer keys by value.
        // Surrogate halves and other codes missing from both the table and the switch skip this
        // branch and end as 63.
        if (encodeMap.containsKey((int) ch)) {
            // byteValue keeps the low 8 bits. Example: char 902 finds 134, and 134 becomes -122 as
            // a byte. decodeByte masks -122 back to 134 and returns 902, so table chars round-trip
            // exactly.
            return encodeMap.get((int) ch).byteValue();
        }
        // Characters outside the code page fall back to a look-alike byte, or '?' (63)
        int index = 63;
        // This switch is reached only when encodeMap has no entry for the char. Each case picks a
        // byte that is in the table but decodes to another char. Encoding a case char and decoding
        // the result never gives back the original char.
        switch (ch) {
            // Example: this char is missing from the table and becomes 111. Decoding byte 111
            // gives char 111, 'o', not the char that was encoded.
            case '¤':
                index = 111;
                break;
            case '¥':
                index = 89;
                break;
            case '®':
                index = 82;
                break;
            // This char and the combining mark further down both fall back to 239. The table
            // decodes 239 to 900, and the cast at the end turns 239 into the byte -17.
            case '´':
                index = 239;
                break;
            // Falls back to 230, which decodes to 956. It is one of the few fallbacks that picks a
            // byte above 127, where the table maps to a non-identity code.
            case '\u00b5':
                index = 230;
                break;
            // Falls back to 20. Byte 20 decodes to char 20, a control code, so the symbol does not
            // come back on decode.
            case '¶':
                index = 20;
                break;
            // Accented capitals with no table entry drop their mark and fall back to the byte of
            // the plain capital. The A forms all take 65, C takes 67, E takes 69, and so on. Each
            // of these bytes decodes to itself.
            case 'À':
                index = 65;
                break;
            case 'Á':
                index = 65;
                break;
            case 'Â':
                index = 65;
                break;
            case 'Ã':
                index = 65;
                break;
            case 'Ä':
                index = 65;
                break;
            case 'Å':
                index = 65;
                break;
            case 'Ç':
                index = 67;
                break;
            case 'È':
                index = 69;
                break;
            case 'É':
                index = 69;
                break;
            case 'Ê':
                index = 69;
                break;
            case 'Ë':
                index = 69;
                break;
            case 'Ì':
                index = 73;
                break;
            case 'Í':
                index = 73;
                break;
            case 'Î':
                index = 73;
                break;
            case 'Ï':
                index = 73;
                break;
            case 'Ñ':
                index = 78;
                break;
            case 'Ò':
                index = 79;
                break;
            case 'Ó':
                index = 79;
                break;
            case 'Ô':
                index = 79;
                break;
            case 'Õ':
                index = 79;
                break;
            case 'Ö':
                index = 79;
                break;
            case 'Ø':
                index = 79;
                break;
            case 'Ù':
                index = 85;
                break;
            case 'Ú':
                index = 85;
                break;
            case 'Û':
                index = 85;
                break;
            case 'Ü':
                index = 85;
                break;
            case 'Ý':
                index = 89;
                break;
            // Lowercase accented letters follow the same rule with the plain lowercase bytes: 97
            // for the a forms, 101 for e, 105 for i, 111 for o, 117 for u and 121 for y.
            case 'à':
                index = 97;
                break;
            case 'á':
                index = 97;
                break;
            case 'â':
                index = 97;
                break;
            case 'ã':
                index = 97;
                break;
            case 'ä':
                index = 97;
                break;
            case 'å':
                index = 97;
                break;
            case 'ç':
                index = 99;
                break;
            case 'è':
                index = 101;
                break;
            case 'é':
                index = 101;
                break;
            case 'ê':
                index = 101;
                break;
            case 'ë':
                index = 101;
                break;
            case 'ì':
                index = 105;
                break;
            case 'í':
                index = 105;
                break;
            case 'î':
                index = 105;
                break;
            case 'ï':
                index = 105;
                break;
            case 'ñ':
                index = 110;
                break;
            case 'ò':
                index = 111;
                break;
            case 'ó':
                index = 111;
                break;
            case 'ô':
                index = 111;
                break;
            case 'õ':
                index = 111;
                break;
            case 'ö':
                index = 111;
                break;
            case 'ø':
                index = 111;
                break;
            case 'ù':
                index = 117;
                break;
            case 'ú':
                index = 117;
                break;
            case 'û':
                index = 117;
                break;
            case 'ü':
                index = 117;
                break;
            case 'ý':
                index = 121;
                break;
            case 'ÿ':
                index = 121;
                break;
            case 'Ā':
                index = 65;
                break;
            case 'ā':
                index = 97;
                break;
            case 'Ă':
                index = 65;
                break;
            case 'ă':
                index = 97;
                break;
            case 'Ą':
                index = 65;
                break;
            case 'ą':
                index = 97;
                break;
            case 'Ć':
                index = 67;
                break;
            case 'ć':
                index = 99;
                break;
            case 'Ĉ':
                index = 67;
                break;
            case 'ĉ':
                index = 99;
                break;
            case 'Ċ':
                index = 67;
                break;
            case 'ċ':
                index = 99;
                break;
            case 'Č':
                index = 67;
                break;
            case 'č':
                index = 99;
                break;
            case 'Ď':
                index = 68;
                break;
            case 'ď':
                index = 100;
                break;
            case 'Đ':
                index = 68;
                break;
            case 'đ':
                index = 100;
                break;
            case 'Ē':
                index = 69;
                break;
            case 'ē':
                index = 101;
                break;
            case 'Ĕ':
                index = 69;
                break;
            case 'ĕ':
                index = 101;
                break;
            case 'Ė':
                index = 69;
                break;
            case 'ė':
                index = 101;
                break;
            case 'Ę':
                index = 69;
                break;
            case 'ę':
                index = 101;
                break;
            case 'Ě':
                index = 69;
                break;
            case 'ě':
                index = 101;
                break;
            case 'Ĝ':
                index = 71;
                break;
            case 'ĝ':
                index = 103;
                break;
            case 'Ğ':
                index = 71;
                break;
            case 'ğ':
                index = 103;
                break;
            case 'Ġ':
                index = 71;
                break;
            case 'ġ':
                index = 103;
                break;
            case 'Ģ':
                index = 71;
                break;
            case 'ģ':
                index = 103;
                break;
            case 'Ĥ':
                index = 72;
                break;
            case 'ĥ':
                index = 104;
                break;
            case 'Ħ':
                index = 72;
                break;
            case 'ħ':
                index = 104;
                break;
            case 'Ĩ':
                index = 73;
                break;
            case 'ĩ':
                index = 105;
                break;
            case 'Ī':
                index = 73;
                break;
            case 'ī':
                index = 105;
                break;
            case 'Ĭ':
                index = 73;
                break;
            case 'ĭ':
                index = 105;
                break;
            case 'Į':
                index = 73;
                break;
            case 'į':
                index = 105;
                break;
            case 'İ':
                index = 73;
                break;
            case 'Ĵ':
                index = 74;
                break;
            case 'ĵ':
                index = 106;
                break;
            case 'Ķ':
                index = 75;
                break;
            case 'ķ':
                index = 107;
                break;
            case 'Ĺ':
                index = 76;
                break;
            case 'ĺ':
                index = 108;
                break;
            case 'Ļ':
                index = 76;
                break;
            case 'ļ':
                index = 108;
                break;
            case 'Ľ':
                index = 76;
                break;
            case 'ľ':
                index = 108;
                break;
            case 'Ł':
                index = 76;
                break;
            case 'ł':
                index = 108;
                break;
            case 'Ń':
                index = 78;
                break;
            case 'ń':
                index = 110;
                break;
            case 'Ņ':
                index = 78;
                break;
            case 'ņ':
                index = 110;
                break;
            case 'Ň':
                index = 78;
                break;
            case 'ň':
                index = 110;
                break;
            case 'Ō':
                index = 79;
                break;
            case 'ō':
                index = 111;
                break;
            case 'Ŏ':
                index = 79;
                break;
            case 'ŏ':
                index = 111;
                break;
            case 'Ő':
                index = 79;
                break;
            case 'ő':
                index = 111;
                break;
            case 'Ŕ':
                index = 82;
                break;
            case 'ŕ':
                index = 114;
                break;
            case 'Ŗ':
                index = 82;
                break;
            case 'ŗ':
                index = 114;
                break;
            case 'Ř':
                index = 82;
                break;
            case 'ř':
                index = 114;
                break;
            case 'Ś':
                index = 83;
                break;
            case 'ś':
                index = 115;
                break;
            case 'Ŝ':
                index = 83;
                break;
            case 'ŝ':
                index = 115;
                break;
            case 'Ş':
                index = 83;
                break;
            case 'ş':
                index = 115;
                break;
            case 'Š':
                index = 83;
                break;
            case 'š':
                index = 115;
                break;
            case 'Ţ':
                index = 84;
                break;
            case 'ţ':
                index = 116;
                break;
            case 'Ť':
                index = 84;
                break;
            case 'ť':
                index = 116;
                break;
            case 'Ŧ':
                index = 84;
                break;
            case 'ŧ':
                index = 116;
                break;
            case 'Ũ':
                index = 85;
                break;
            case 'ũ':
                index = 117;
                break;
            case 'Ū':
                index = 85;
                break;
            case 'ū':
                index = 117;
                break;
            case 'Ŭ':
                index = 85;
                break;
            case 'ŭ':
                index = 117;
                break;
            case 'Ů':
                index = 85;
                break;
            case 'ů':
                index = 117;
                break;
            case 'Ű':
                index = 85;
                break;
            case 'ű':
                index = 117;
                break;
            case 'Ų':
                index = 85;
                break;
            case 'ų':
                index = 117;
                break;
            case 'Ŵ':
                index = 87;
                break;
            case 'ŵ':
                index = 119;
                break;
            case 'Ŷ':
                index = 89;
                break;
            case 'ŷ':
                index = 121;
                break;
            case 'Ÿ':
                index = 89;
                break;
            case 'Ź':
                index = 90;
                break;
            case 'ź':
                index = 122;
                break;
            case 'Ż':
                index = 90;
                break;
            case 'ż':
                index = 122;
                break;
            case 'Ž':
                index = 90;
                break;
            case 'ž':
                index = 122;
                break;
            // Letters with strokes or hooks also go to the nearest plain letter byte. For example,
            // the hooked f forms go to 70 and 102.
            case 'ƀ':
                index = 98;
                break;
            case 'Ƒ':
                index = 70;
                break;
            case 'ƒ':
                index = 102;
                break;
            case 'Ɨ':
                index = 73;
                break;
            case 'ƚ':
                index = 108;
                break;
            case 'Ɵ':
                index = 79;
                break;
            case 'Ơ':
                index = 79;
                break;
            case 'ơ':
                index = 111;
                break;
            case 'ƫ':
                index = 116;
                break;
            case 'Ʈ':
                index = 84;
                break;
            case 'Ư':
                index = 85;
                break;
            case 'ư':
                index = 117;
                break;
            case 'Ǎ':
                index = 65;
                break;
            case 'ǎ':
                index = 97;
                break;
            case 'Ǐ':
                index = 73;
                break;
            case 'ǐ':
                index = 105;
                break;
            case 'Ǒ':
                index = 79;
                break;
            case 'ǒ':
                index = 111;
                break;
            case 'Ǔ':
                index = 85;
                break;
            case 'ǔ':
                index = 117;
                break;
            case 'Ǖ':
                index = 85;
                break;
            case 'ǖ':
                index = 117;
                break;
            case 'Ǘ':
                index = 85;
                break;
            case 'ǘ':
                index = 117;
                break;
            case 'Ǚ':
                index = 85;
                break;
            case 'ǚ':
                index = 117;
                break;
            case 'Ǜ':
                index = 85;
                break;
            case 'ǜ':
                index = 117;
                break;
            case 'Ǟ':
                index = 65;
                break;
            case 'ǟ':
                index = 97;
                break;
            case 'Ǥ':
                index = 71;
                break;
            case 'ǥ':
                index = 103;
                break;
            case 'Ǧ':
                index = 71;
                break;
            case 'ǧ':
                index = 103;
                break;
            case 'Ǩ':
                index = 75;
                break;
            case 'ǩ':
                index = 107;
                break;
            case 'Ǫ':
                index = 79;
                break;
            case 'ǫ':
                index = 111;
                break;
            case 'Ǭ':
                index = 79;
                break;
            case 'ǭ':
                index = 111;
                break;
            case 'ǰ':
                index = 106;
                break;
            // A combining mark with no table entry shares byte 239 with the spacing accent above.
            // Both decode as 900.
            case '\u030d':
                index = 239;
                break;
            // Falls back to 59, which decodes to the ASCII semicolon.
            case '\u037e':
                index = 59;
                break;
            // Both dashes fall back to 22. The table holds char 8213 through byte 142, but 8212
            // and 8211 are not in it, so they reach this case and decode as control code 22.
            case '–':
                index = 22;
                break;
            case '—':
                index = 22;
                break;
            // Falls back to 140, which the table decodes to 8217. The input is U+201A, so decoding
            // returns a different quotation mark, not the same one.
            case '‚':
                index = 140;
                break;
            // All three double quotation marks fall back to 34, the ASCII double quote, because
            // none of them is in the table.
            case '“':
                index = 34;
                break;
            case '”':
                index = 34;
                break;
            case '„':
                index = 34;
                break;
            case '†':
                index = 43;
                break;
            case '‡':
                index = 43;
                break;
            // This symbol and those that follow fall back to control-range bytes 1..31 or to 127.
            // Those bytes decode to themselves in the table, so the symbols come back as control
            // codes after a decode.
            case '•':
                index = 7;
                break;
            case '…':
                index = 58;
                break;
            case '‰':
                index = 37;
                break;
            case '‹':
                index = 60;
                break;
            case '›':
                index = 62;
                break;
            case '‼':
                index = 19;
                break;
            case '™':
                index = 84;
                break;
            case '←':
                index = 27;
                break;
            case '↑':
                index = 24;
                break;
            case '→':
                index = 26;
                break;
            case '↓':
                index = 25;
                break;
            case '↔':
                index = 29;
                break;
            case '↕':
                index = 18;
                break;
            case '↨':
                index = 23;
                break;
            case '∟':
                index = 28;
                break;
            case '⌂':
                index = 127;
                break;
            case '▬':
                index = 22;
                break;
            case '▲':
                index = 30;
                break;
            case '►':
                index = 16;
                break;
            case '▼':
                index = 31;
                break;
            case '◄':
                index = 17;
                break;
            case '○':
                index = 9;
                break;
            case '◘':
                index = 8;
                break;
            case '◙':
                index = 10;
                break;
            // Example: this face symbol becomes byte 1, and decoding byte 1 gives char 1, not the
            // symbol.
            case '☺':
                index = 1;
                break;
            case '☻':
                index = 2;
                break;
            case '☼':
                index = 15;
                break;
            case '♀':
                index = 12;
                break;
            case '♂':
                index = 11;
                break;
            case '♠':
                index = 6;
                break;
            case '♣':
                index = 5;
                break;
            case '♥':
                index = 3;
                break;
            case '♦':
                index = 4;
                break;
            case '♪':
                index = 13;
                break;
            case '♫':
                index = 14;
                break;
        }
        // The cast keeps the low 8 bits. A fallback above 127 turns negative, for example 239
        // becomes -17 and 140 becomes -116, and decodeByte's mask restores it to 0..255. Chars
        // matching no case return 63, which decodes to 63.
        return (byte) index;
    }

    /**
     * Maps one byte to its char with a single table read. No input can miss, because the mask
     * always produces a key from 0 to 255, and decodeMap holds all of those.
     */
    protected char decodeByte(byte b) {
        // b & 255 undoes Java's signed byte. Example: byte -122 masks to 134, decodeMap gives 902,
        // and intValue narrowed to char returns char 902. Without the mask, negative bytes would
        // find no key, and unboxing the null result would throw.
        return (char) (decodeMap.get(Integer.valueOf(b & 255))).intValue();
    }
}
