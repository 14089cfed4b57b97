/*
 * Translates between single bytes and Java chars through two static lookup tables that are built
 * once, when the class loads. The static initializer fills byteToChar with an entry for every byte
 * value from 0 to 255. It then inverts that table into charToByte, where '?' (63) is pinned to
 * byte 111. encodeChar checks charToByte first, then a switch over fullwidth characters, then
 * falls back to byte 111. decodeByte masks the signed byte to 0–255 and looks it up in byteToChar.
 * The class declares no instance fields, so every instance reads the same shared tables.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each byte to exactly one char, and maps chars back to bytes where a mapping exists. The
 * constructor passes only a fixed number to the superclass; all character knowledge lives in the
 * two static maps.
 */
public class EbcdicHebrewCharset extends SingleByteEncoding
{

    /**
     * Decode table keyed by unsigned byte value, with the char code as value. After the static
     * block it holds exactly 256 entries, keys 0 through 255, which is why decodeByte never gets
     * null back for a masked byte.
     */
    static HashMap<Integer, Integer> byteToChar;

    /**
     * Encode table keyed by char code, built by inverting byteToChar. Values are stored as
     * unsigned 0–255 and narrowed with byteValue on lookup, so 193 comes back as byte -63. Chars
     * absent here fall through to the switch in encodeChar.
     */
    static HashMap<Integer, Integer> charToByte;

    /**
     * Runs once at class load, before any constructor, so both tables are complete before
     * encodeChar or decodeByte can be reached. byteToChar must be fully filled before the
     * inversion loop below reads it.
     */
    static
    {

        byteToChar = new HashMap<Integer, Integer>();

        // Bytes 0–63 all decode to code points 0–31 or 127–159, and byte 64 decodes to 32 (space).
        // For example, byte 37 decodes to 10 (newline) and byte 5 decodes to 9 (tab).
        byteToChar.put(_Integer.valueOf(0), _Integer.valueOf(0));
        byteToChar.put(_Integer.valueOf(1), _Integer.valueOf(1));
        byteToChar.put(_Integer.valueOf(2), _Integer.valueOf(2));
        byteToChar.put(_Integer.valueOf(3), _Integer.valueOf(3));
        byteToChar.put(_Integer.valueOf(4), _Integer.valueOf(156));
        byteToChar.put(_Integer.valueOf(5), _Integer.valueOf(9));
        byteToChar.put(_Integer.valueOf(6), _Integer.valueOf(134));
        byteToChar.put(_Integer.valueOf(7), _Integer.valueOf(127));

        byteToChar.put(_Integer.valueOf(8), _Integer.valueOf(151));
        byteToChar.put(_Integer.valueOf(9), _Integer.valueOf(141));
        byteToChar.put(_Integer.valueOf(10), _Integer.valueOf(142));
        byteToChar.put(_Integer.valueOf(11), _Integer.valueOf(11));
        byteToChar.put(_Integer.valueOf(12), _Integer.valueOf(12));
        byteToChar.put(_Integer.valueOf(13), _Integer.valueOf(13));
        byteToChar.put(_Integer.valueOf(14), _Integer.valueOf(14));
        byteToChar.put(_Integer.valueOf(15), _Integer.valueOf(15));
        byteToChar.put(_Integer.valueOf(16), _Integer.valueOf(16));
        byteToChar.put(_Integer.valueOf(17), _Integer.valueOf(17));
        byteToChar.put(_Integer.valueOf(18), _Integer.valueOf(18));
        byteToChar.put(_Integer.valueOf(19), _Integer.valueOf(19));

        byteToChar.put(_Integer.valueOf(20), _Integer.valueOf(157));
        byteToChar.put(_Integer.valueOf(21), _Integer.valueOf(133));
        byteToChar.put(_Integer.valueOf(22), _Integer.valueOf(8));
        byteToChar.put(_Integer.valueOf(23), _Integer.valueOf(135));
        byteToChar.put(_Integer.valueOf(24), _Integer.valueOf(24));
        byteToChar.put(_Integer.valueOf(25), _Integer.valueOf(25));
        byteToChar.put(_Integer.valueOf(26), _Integer.valueOf(146));
        byteToChar.put(_Integer.valueOf(27), _Integer.valueOf(143));
        byteToChar.put(_Integer.valueOf(28), _Integer.valueOf(28));
        byteToChar.put(_Integer.valueOf(29), _Integer.valueOf(29));
        byteToChar.put(_Integer.valueOf(30), _Integer.valueOf(30));
        byteToChar.put(_Integer.valueOf(31), _Integer.valueOf(31));

        byteToChar.put(_Integer.valueOf(32), _Integer.valueOf(128));
        byteToChar.put(_Integer.valueOf(33), _Integer.valueOf(129));
        byteToChar.put(_Integer.valueOf(34), _Integer.valueOf(130));
        byteToChar.put(_Integer.valueOf(35), _Integer.valueOf(131));
        byteToChar.put(_Integer.valueOf(36), _Integer.valueOf(132));
        byteToChar.put(_Integer.valueOf(37), _Integer.valueOf(10));
        byteToChar.put(_Integer.valueOf(38), _Integer.valueOf(23));
        byteToChar.put(_Integer.valueOf(39), _Integer.valueOf(27));

        byteToChar.put(_Integer.valueOf(40), _Integer.valueOf(136));
        byteToChar.put(_Integer.valueOf(41), _Integer.valueOf(137));
        byteToChar.put(_Integer.valueOf(42), _Integer.valueOf(138));
        byteToChar.put(_Integer.valueOf(43), _Integer.valueOf(139));
        byteToChar.put(_Integer.valueOf(44), _Integer.valueOf(140));
        byteToChar.put(_Integer.valueOf(45), _Integer.valueOf(5));
        byteToChar.put(_Integer.valueOf(46), _Integer.valueOf(6));
        byteToChar.put(_Integer.valueOf(47), _Integer.valueOf(7));

        byteToChar.put(_Integer.valueOf(48), _Integer.valueOf(144));
        byteToChar.put(_Integer.valueOf(49), _Integer.valueOf(145));
        byteToChar.put(_Integer.valueOf(50), _Integer.valueOf(22));
        byteToChar.put(_Integer.valueOf(51), _Integer.valueOf(147));
        byteToChar.put(_Integer.valueOf(52), _Integer.valueOf(148));
        byteToChar.put(_Integer.valueOf(53), _Integer.valueOf(149));
        byteToChar.put(_Integer.valueOf(54), _Integer.valueOf(150));
        byteToChar.put(_Integer.valueOf(55), _Integer.valueOf(4));

        byteToChar.put(_Integer.valueOf(56), _Integer.valueOf(152));
        byteToChar.put(_Integer.valueOf(57), _Integer.valueOf(153));
        byteToChar.put(_Integer.valueOf(58), _Integer.valueOf(154));
        byteToChar.put(_Integer.valueOf(59), _Integer.valueOf(155));
        byteToChar.put(_Integer.valueOf(60), _Integer.valueOf(20));
        byteToChar.put(_Integer.valueOf(61), _Integer.valueOf(21));
        byteToChar.put(_Integer.valueOf(62), _Integer.valueOf(158));
        byteToChar.put(_Integer.valueOf(63), _Integer.valueOf(26));

        byteToChar.put(_Integer.valueOf(64), _Integer.valueOf(32));
        // Code points 1488 through 1514 form one consecutive run, but their bytes are split over
        // 65–73, 81–89, 98–105 and 113. That split is why the mapping cannot be computed by adding
        // an offset.
        byteToChar.put(_Integer.valueOf(65), _Integer.valueOf(1488));
        byteToChar.put(_Integer.valueOf(66), _Integer.valueOf(1489));
        byteToChar.put(_Integer.valueOf(67), _Integer.valueOf(1490));
        byteToChar.put(_Integer.valueOf(68), _Integer.valueOf(1491));
        byteToChar.put(_Integer.valueOf(69), _Integer.valueOf(1492));
        byteToChar.put(_Integer.valueOf(70), _Integer.valueOf(1493));
        byteToChar.put(_Integer.valueOf(71), _Integer.valueOf(1494));
        byteToChar.put(_Integer.valueOf(72), _Integer.valueOf(1495));
        byteToChar.put(_Integer.valueOf(73), _Integer.valueOf(1496));
        byteToChar.put(_Integer.valueOf(74), _Integer.valueOf(162));
        byteToChar.put(_Integer.valueOf(75), _Integer.valueOf(46));
        byteToChar.put(_Integer.valueOf(76), _Integer.valueOf(60));
        byteToChar.put(_Integer.valueOf(77), _Integer.valueOf(40));
        byteToChar.put(_Integer.valueOf(78), _Integer.valueOf(43));
        byteToChar.put(_Integer.valueOf(79), _Integer.valueOf(124));

        byteToChar.put(_Integer.valueOf(80), _Integer.valueOf(38));
        byteToChar.put(_Integer.valueOf(81), _Integer.valueOf(1497));
        byteToChar.put(_Integer.valueOf(82), _Integer.valueOf(1498));
        byteToChar.put(_Integer.valueOf(83), _Integer.valueOf(1499));
        byteToChar.put(_Integer.valueOf(84), _Integer.valueOf(1500));
        byteToChar.put(_Integer.valueOf(85), _Integer.valueOf(1501));
        byteToChar.put(_Integer.valueOf(86), _Integer.valueOf(1502));
        byteToChar.put(_Integer.valueOf(87), _Integer.valueOf(1503));
        byteToChar.put(_Integer.valueOf(88), _Integer.valueOf(1504));
        byteToChar.put(_Integer.valueOf(89), _Integer.valueOf(1505));
        byteToChar.put(_Integer.valueOf(90), _Integer.valueOf(33));
        byteToChar.put(_Integer.valueOf(91), _Integer.valueOf(36));
        byteToChar.put(_Integer.valueOf(92), _Integer.valueOf(42));
        byteToChar.put(_Integer.valueOf(93), _Integer.valueOf(41));
        byteToChar.put(_Integer.valueOf(94), _Integer.valueOf(59));
        byteToChar.put(_Integer.valueOf(95), _Integer.valueOf(172));

        byteToChar.put(_Integer.valueOf(96), _Integer.valueOf(45));
        byteToChar.put(_Integer.valueOf(97), _Integer.valueOf(47));
        byteToChar.put(_Integer.valueOf(98), _Integer.valueOf(1506));
        byteToChar.put(_Integer.valueOf(99), _Integer.valueOf(1507));
        byteToChar.put(_Integer.valueOf(100), _Integer.valueOf(1508));
        byteToChar.put(_Integer.valueOf(101), _Integer.valueOf(1509));
        byteToChar.put(_Integer.valueOf(102), _Integer.valueOf(1510));
        byteToChar.put(_Integer.valueOf(103), _Integer.valueOf(1511));
        byteToChar.put(_Integer.valueOf(104), _Integer.valueOf(1512));
        byteToChar.put(_Integer.valueOf(105), _Integer.valueOf(1513));
        byteToChar.put(_Integer.valueOf(106), _Integer.valueOf(166));
        byteToChar.put(_Integer.valueOf(107), _Integer.valueOf(44));
        byteToChar.put(_Integer.valueOf(108), _Integer.valueOf(37));
        byteToChar.put(_Integer.valueOf(109), _Integer.valueOf(95));
        byteToChar.put(_Integer.valueOf(110), _Integer.valueOf(62));
        // Byte 111 decodes to 63. It is the byte the inversion loop assigns to '?' and the byte
        // encodeChar returns for anything it cannot map.
        byteToChar.put(_Integer.valueOf(111), _Integer.valueOf(63));

        // Many bytes from here on decode to 63 ('?'). The inversion loop handles them specially so
        // that none of them takes over the encoding of '?' from byte 111.
        byteToChar.put(_Integer.valueOf(112), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(113), _Integer.valueOf(1514));
        byteToChar.put(_Integer.valueOf(114), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(115), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(116), _Integer.valueOf(160));
        byteToChar.put(_Integer.valueOf(117), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(118), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(119), _Integer.valueOf(63));

        byteToChar.put(_Integer.valueOf(120), _Integer.valueOf(8215));
        byteToChar.put(_Integer.valueOf(121), _Integer.valueOf(96));
        byteToChar.put(_Integer.valueOf(122), _Integer.valueOf(58));
        byteToChar.put(_Integer.valueOf(123), _Integer.valueOf(35));
        byteToChar.put(_Integer.valueOf(124), _Integer.valueOf(64));
        byteToChar.put(_Integer.valueOf(125), _Integer.valueOf(39));
        byteToChar.put(_Integer.valueOf(126), _Integer.valueOf(61));
        byteToChar.put(_Integer.valueOf(127), _Integer.valueOf(34));

        byteToChar.put(_Integer.valueOf(128), _Integer.valueOf(63));
        // Lowercase letters sit in three separate runs: bytes 129–137 give 'a'–'i', 145–153 give
        // 'j'–'r', and 162–169 give 's'–'z'.
        byteToChar.put(_Integer.valueOf(129), _Integer.valueOf(97));
        byteToChar.put(_Integer.valueOf(130), _Integer.valueOf(98));
        byteToChar.put(_Integer.valueOf(131), _Integer.valueOf(99));
        byteToChar.put(_Integer.valueOf(132), _Integer.valueOf(100));
        byteToChar.put(_Integer.valueOf(133), _Integer.valueOf(101));
        byteToChar.put(_Integer.valueOf(134), _Integer.valueOf(102));
        byteToChar.put(_Integer.valueOf(135), _Integer.valueOf(103));

        byteToChar.put(_Integer.valueOf(136), _Integer.valueOf(104));
        byteToChar.put(_Integer.valueOf(137), _Integer.valueOf(105));
        byteToChar.put(_Integer.valueOf(138), _Integer.valueOf(171));
        byteToChar.put(_Integer.valueOf(139), _Integer.valueOf(187));
        byteToChar.put(_Integer.valueOf(140), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(141), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(142), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(143), _Integer.valueOf(177));

        byteToChar.put(_Integer.valueOf(144), _Integer.valueOf(176));
        byteToChar.put(_Integer.valueOf(145), _Integer.valueOf(106));
        byteToChar.put(_Integer.valueOf(146), _Integer.valueOf(107));
        byteToChar.put(_Integer.valueOf(147), _Integer.valueOf(108));
        byteToChar.put(_Integer.valueOf(148), _Integer.valueOf(109));
        byteToChar.put(_Integer.valueOf(149), _Integer.valueOf(110));
        byteToChar.put(_Integer.valueOf(150), _Integer.valueOf(111));
        byteToChar.put(_Integer.valueOf(151), _Integer.valueOf(112));

        byteToChar.put(_Integer.valueOf(152), _Integer.valueOf(113));
        byteToChar.put(_Integer.valueOf(153), _Integer.valueOf(114));
        byteToChar.put(_Integer.valueOf(154), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(155), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(156), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(157), _Integer.valueOf(184));
        byteToChar.put(_Integer.valueOf(158), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(159), _Integer.valueOf(164));

        byteToChar.put(_Integer.valueOf(160), _Integer.valueOf(181));
        byteToChar.put(_Integer.valueOf(161), _Integer.valueOf(126));
        byteToChar.put(_Integer.valueOf(162), _Integer.valueOf(115));
        byteToChar.put(_Integer.valueOf(163), _Integer.valueOf(116));
        byteToChar.put(_Integer.valueOf(164), _Integer.valueOf(117));
        byteToChar.put(_Integer.valueOf(165), _Integer.valueOf(118));
        byteToChar.put(_Integer.valueOf(166), _Integer.valueOf(119));
        byteToChar.put(_Integer.valueOf(167), _Integer.valueOf(120));

        byteToChar.put(_Integer.valueOf(168), _Integer.valueOf(121));
        byteToChar.put(_Integer.valueOf(169), _Integer.valueOf(122));
        byteToChar.put(_Integer.valueOf(170), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(171), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(172), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(173), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(174), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(175), _Integer.valueOf(174));

        byteToChar.put(_Integer.valueOf(176), _Integer.valueOf(94));
        byteToChar.put(_Integer.valueOf(177), _Integer.valueOf(163));
        byteToChar.put(_Integer.valueOf(178), _Integer.valueOf(165));
        byteToChar.put(_Integer.valueOf(179), _Integer.valueOf(8226));
        byteToChar.put(_Integer.valueOf(180), _Integer.valueOf(169));
        byteToChar.put(_Integer.valueOf(181), _Integer.valueOf(167));
        byteToChar.put(_Integer.valueOf(182), _Integer.valueOf(182));
        byteToChar.put(_Integer.valueOf(183), _Integer.valueOf(188));

        byteToChar.put(_Integer.valueOf(184), _Integer.valueOf(189));
        byteToChar.put(_Integer.valueOf(185), _Integer.valueOf(190));
        byteToChar.put(_Integer.valueOf(186), _Integer.valueOf(91));
        byteToChar.put(_Integer.valueOf(187), _Integer.valueOf(93));
        byteToChar.put(_Integer.valueOf(188), _Integer.valueOf(8254));
        byteToChar.put(_Integer.valueOf(189), _Integer.valueOf(168));
        byteToChar.put(_Integer.valueOf(190), _Integer.valueOf(180));
        byteToChar.put(_Integer.valueOf(191), _Integer.valueOf(215));

        byteToChar.put(_Integer.valueOf(192), _Integer.valueOf(123));
        // Uppercase letters follow the same split as lowercase, 64 bytes higher: 193–201, 209–217
        // and 226–233 together give 'A'–'Z'.
        byteToChar.put(_Integer.valueOf(193), _Integer.valueOf(65));
        byteToChar.put(_Integer.valueOf(194), _Integer.valueOf(66));
        byteToChar.put(_Integer.valueOf(195), _Integer.valueOf(67));
        byteToChar.put(_Integer.valueOf(196), _Integer.valueOf(68));
        byteToChar.put(_Integer.valueOf(197), _Integer.valueOf(69));
        byteToChar.put(_Integer.valueOf(198), _Integer.valueOf(70));
        byteToChar.put(_Integer.valueOf(199), _Integer.valueOf(71));

        byteToChar.put(_Integer.valueOf(200), _Integer.valueOf(72));
        byteToChar.put(_Integer.valueOf(201), _Integer.valueOf(73));
        byteToChar.put(_Integer.valueOf(202), _Integer.valueOf(173));
        byteToChar.put(_Integer.valueOf(203), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(204), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(205), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(206), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(207), _Integer.valueOf(63));

        byteToChar.put(_Integer.valueOf(208), _Integer.valueOf(125));
        byteToChar.put(_Integer.valueOf(209), _Integer.valueOf(74));
        byteToChar.put(_Integer.valueOf(210), _Integer.valueOf(75));
        byteToChar.put(_Integer.valueOf(211), _Integer.valueOf(76));
        byteToChar.put(_Integer.valueOf(212), _Integer.valueOf(77));
        byteToChar.put(_Integer.valueOf(213), _Integer.valueOf(78));
        byteToChar.put(_Integer.valueOf(214), _Integer.valueOf(79));
        byteToChar.put(_Integer.valueOf(215), _Integer.valueOf(80));

        byteToChar.put(_Integer.valueOf(216), _Integer.valueOf(81));
        byteToChar.put(_Integer.valueOf(217), _Integer.valueOf(82));
        byteToChar.put(_Integer.valueOf(218), _Integer.valueOf(185));
        byteToChar.put(_Integer.valueOf(219), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(220), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(221), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(222), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(223), _Integer.valueOf(63));

        byteToChar.put(_Integer.valueOf(224), _Integer.valueOf(92));
        byteToChar.put(_Integer.valueOf(225), _Integer.valueOf(247));
        byteToChar.put(_Integer.valueOf(226), _Integer.valueOf(83));
        byteToChar.put(_Integer.valueOf(227), _Integer.valueOf(84));
        byteToChar.put(_Integer.valueOf(228), _Integer.valueOf(85));
        byteToChar.put(_Integer.valueOf(229), _Integer.valueOf(86));
        byteToChar.put(_Integer.valueOf(230), _Integer.valueOf(87));
        byteToChar.put(_Integer.valueOf(231), _Integer.valueOf(88));

        byteToChar.put(_Integer.valueOf(232), _Integer.valueOf(89));
        byteToChar.put(_Integer.valueOf(233), _Integer.valueOf(90));
        byteToChar.put(_Integer.valueOf(234), _Integer.valueOf(178));
        byteToChar.put(_Integer.valueOf(235), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(236), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(237), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(238), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(239), _Integer.valueOf(63));

        // Digits occupy bytes 240–249, all above 127, so encoding any digit yields a negative Java
        // byte. For example, '0' maps to 240, which is stored as byte -16.
        byteToChar.put(_Integer.valueOf(240), _Integer.valueOf(48));
        byteToChar.put(_Integer.valueOf(241), _Integer.valueOf(49));
        byteToChar.put(_Integer.valueOf(242), _Integer.valueOf(50));
        byteToChar.put(_Integer.valueOf(243), _Integer.valueOf(51));
        byteToChar.put(_Integer.valueOf(244), _Integer.valueOf(52));
        byteToChar.put(_Integer.valueOf(245), _Integer.valueOf(53));
        byteToChar.put(_Integer.valueOf(246), _Integer.valueOf(54));
        byteToChar.put(_Integer.valueOf(247), _Integer.valueOf(55));

        byteToChar.put(_Integer.valueOf(248), _Integer.valueOf(56));
        byteToChar.put(_Integer.valueOf(249), _Integer.valueOf(57));
        byteToChar.put(_Integer.valueOf(250), _Integer.valueOf(179));
        byteToChar.put(_Integer.valueOf(251), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(252), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(253), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(254), _Integer.valueOf(63));
        // Byte 255 closes the table, so every key from 0 through 255 is present and the decode
        // lookup cannot miss.
        byteToChar.put(_Integer.valueOf(255), _Integer.valueOf(159));


        // Built only from byteToChar, so editing a decode entry above also changes how that
        // character encodes.
        charToByte = new HashMap<Integer, Integer>();

        // Bytes without a character decode to '?'; '?' itself encodes to byte 111.
        for (Map.Entry<Integer, Integer> de : byteToChar.entrySet())
        {
            // Every byte that decodes to 63 writes the same pair, 63→111, whichever byte it came
            // from, so '?' ends up on byte 111 regardless of HashMap iteration order. Other
            // entries are written as value→key. If two bytes ever shared a value other than 63,
            // whichever was iterated last would win. The comparison unboxes the Integer before
            // testing it against 63.
            if (de.getValue() != 63)
                charToByte.put(de.getValue(), de.getKey());
            else
                charToByte.put(_Integer.valueOf(63), _Integer.valueOf(111));
        }
    }

    /**
     * Hands the fixed value 20424 to the SingleByteEncoding constructor. All table setup has
     * already happened in the static initializer, so construction does no table work and every
     * instance shares the same maps.
     */
    public EbcdicHebrewCharset()
    {
        super(20424);
    }

    /**
     * Resolves a char in three stages: charToByte, then the fullwidth switch, then the fixed
     * fallback byte 111. It never throws for an unmapped char and returns no failure marker, so a
     * caller cannot tell an encoded '?' from a lost character.
     */
    protected byte encodeChar(char c)
    {
        // The char widens to its int code before boxing, matching the Integer keys in charToByte.
        // containsKey is checked first because get on a missing key returns null, and byteValue
        // would then throw a NullPointerException.
        if (charToByte.containsKey(_Integer.valueOf(c)))
            return charToByte.get(_Integer.valueOf(c)).byteValue();
        // Fullwidth forms encode like their ASCII counterparts; anything else becomes '?'.
        switch (c)
        {
        // Each case returns the same byte its ASCII form encodes to. For example, '！' returns 90,
        // and byte 90 decodes to 33 ('!'), so decoding gives back the ASCII form rather than the
        // fullwidth one.
        case '！':
            return 90;
        case '＂':
            return 127;
        case '＃':
            return 123;
        case '＄':
            return 91;
        case '％':
            return 108;
        case '＆':
            return 80;
        case '＇':
            return 125;
        case '（':
            return 77;
        case '）':
            return 93;
        case '＊':
            return 92;
        case '＋':
            return 78;
        case '，':
            return 107;
        case '－':
            return 96;
        case '．':
            return 75;
        case '／':
            return 97;
        case '０':
            // Byte constants above 127 need an explicit (byte) cast. Here 240 narrows to -16, and
            // decodeByte masks it back to 240, which decodes to '0'.
            return (byte) 240;
        case '１':
            return (byte) 241;
        case '２':
            return (byte) 242;
        case '３':
            return (byte) 243;
        case '４':
            return (byte) 244;
        case '５':
            return (byte) 245;
        case '６':
            return (byte) 246;
        case '７':
            return (byte) 247;
        case '８':
            return (byte) 248;
        case '９':
            return (byte) 249;
        case '：':
            return 122;
        case '；':
            return 94;
        case '＜':
            return 76;
        case '＝':
            return 126;
        case '＞':
            return 110;
        case '＠':
            return 124;
        // Fullwidth uppercase letters reuse the table's three split byte runs, which is why the
        // returned values jump from 201 to 209 and from 217 to 226.
        case 'Ａ':
            return (byte) 193;
        case 'Ｂ':
            return (byte) 194;
        case 'Ｃ':
            return (byte) 195;
        case 'Ｄ':
            return (byte) 196;
        case 'Ｅ':
            return (byte) 197;
        case 'Ｆ':
            return (byte) 198;
        case 'Ｇ':
            return (byte) 199;
        case 'Ｈ':
            return (byte) 200;
        case 'Ｉ':
            return (byte) 201;
        case 'Ｊ':
            return (byte) 209;
        case 'Ｋ':
            return (byte) 210;
        case 'Ｌ':
            return (byte) 211;
        case 'Ｍ':
            return (byte) 212;
        case 'Ｎ':
            return (byte) 213;
        case 'Ｏ':
            return (byte) 214;
        case 'Ｐ':
            return (byte) 215;
        case 'Ｑ':
            return (byte) 216;
        case 'Ｒ':
            return (byte) 217;
        case 'Ｓ':
            return (byte) 226;
        case 'Ｔ':
            return (byte) 227;
        case 'Ｕ':
            return (byte) 228;
        case 'Ｖ':
            return (byte) 229;
        case 'Ｗ':
            return (byte) 230;
        case 'Ｘ':
            return (byte) 231;
        case 'Ｙ':
            return (byte) 232;
        case 'Ｚ':
            return (byte) 233;
        case '［':
            return (byte) 186;
        case '＼':
            return (byte) 224;
        case '］':
            return (byte) 187;
        case '＾':
            return (byte) 176;
        case '＿':
            return 109;
        case '｀':
            return 121;
        // Fullwidth lowercase letters jump the same way, from 137 to 145 and from 153 to 162.
        case 'ａ':
            return (byte) 129;
        case 'ｂ':
            return (byte) 130;
        case 'ｃ':
            return (byte) 131;
        case 'ｄ':
            return (byte) 132;
        case 'ｅ':
            return (byte) 133;
        case 'ｆ':
            return (byte) 134;
        case 'ｇ':
            return (byte) 135;
        case 'ｈ':
            return (byte) 136;
        case 'ｉ':
            return (byte) 137;
        case 'ｊ':
            return (byte) 145;
        case 'ｋ':
            return (byte) 146;
        case 'ｌ':
            return (byte) 147;
        case 'ｍ':
            return (byte) 148;
        case 'ｎ':
            return (byte) 149;
        case 'ｏ':
            return (byte) 150;
        case 'ｐ':
            return (byte) 151;
        case 'ｑ':
            return (byte) 152;
        case 'ｒ':
            return (byte) 153;
        case 'ｓ':
            return (byte) 162;
        case 'ｔ':
            return (byte) 163;
        case 'ｕ':
            return (byte) 164;
        case 'ｖ':
            return (byte) 165;
        case 'ｗ':
            return (byte) 166;
        case 'ｘ':
            return (byte) 167;
        case 'ｙ':
            return (byte) 168;
        case 'ｚ':
            return (byte) 169;
        case '｛':
            return (byte) 192;
        case '｜':
            // Values of 127 or below, such as 79 here, fit in a byte and need no cast. Byte 79
            // decodes to 124 ('|').
            return 79;
        case '｝':
            return (byte) 208;
        case '～':
            // Returns 161, the byte whose table entry is 126 ('~'). This is the last case, so any
            // other char missing from charToByte falls past the switch.
            return (byte) 161;
        }

        // Byte 111 decodes to 63, so encoding an unmapped char and decoding the result gives '?',
        // not the original char. The round trip loses that character.
        return 111;
    }

    /**
     * Converts one byte to its char through byteToChar alone. It needs no fallback path because
     * the table covers every value a masked byte can take.
     */
    protected char decodeByte(byte b)
    {
        // Masking with 0xFF turns the signed byte into 0–255 before the lookup. For example, byte
        // -63 becomes 193, which maps to 65 and is returned as 'A'. Without the mask, negative
        // bytes would miss every key, get would return null, and intValue would throw.
        return (char) byteToChar.get(_Integer.valueOf(b & 0xFF)).intValue();
    }

}
