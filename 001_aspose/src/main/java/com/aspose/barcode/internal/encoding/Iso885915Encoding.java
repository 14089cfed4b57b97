/*
 * Converts single chars to single bytes and back through one fixed 256-entry table, as a subclass
 * of SingleByteEncoding. A static initializer fills byteToChar with one entry for each byte value
 * from 0 to 255. It then inverts that map into charToByte, and every instance shares both maps.
 * decodeByte masks the signed byte into 0..255 and reads byteToChar. encodeChar tries charToByte
 * first; on a miss, a switch maps a long list of other chars to one byte each, and any char not
 * listed gives 63. Nothing in this class calls either protected method itself.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold no state of their own, because both lookup tables are static, so every instance
 * encodes and decodes the same way. Beyond what SingleByteEncoding provides, the class adds only a
 * constructor and the two per-character methods.
 */
public class Iso885915Encoding extends com.aspose.barcode.internal.encoding.SingleByteEncoding
{
    /**
     * Decoding table. The key is a byte value as an unsigned int from 0 to 255, and the value is
     * the char's code point as an int. The static block puts exactly 256 keys, so every masked
     * byte finds an entry. A put into this map after class initialization is not mirrored into
     * charToByte, because that map is derived only once.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap <>();
    /**
     * Encoding table, the exact inverse of byteToChar: the key is a code point and the value is a
     * byte value from 0 to 255 as an int. For example, code point 65 gives 65 and code point 8364
     * gives 164. It ends with 256 entries, because no two byteToChar values are equal.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap <>();

    /**
     * Runs once, when the class is initialized, before any instance can call encodeChar or
     * decodeByte. The order matters: all 256 byteToChar entries go in first and the inversion loop
     * runs last, so charToByte is built from the finished table.
     */
    static
    {
        // Bytes 0 through 163 map to the char with the same number. This identity runs unbroken up
        // to 164, the first position that is remapped.
        byteToChar.put(_Integer.valueOf(0), _Integer.valueOf(0));
        byteToChar.put(_Integer.valueOf(1), _Integer.valueOf(1));
        byteToChar.put(_Integer.valueOf(2), _Integer.valueOf(2));
        byteToChar.put(_Integer.valueOf(3), _Integer.valueOf(3));
        byteToChar.put(_Integer.valueOf(4), _Integer.valueOf(4));
        byteToChar.put(_Integer.valueOf(5), _Integer.valueOf(5));
        byteToChar.put(_Integer.valueOf(6), _Integer.valueOf(6));
        byteToChar.put(_Integer.valueOf(7), _Integer.valueOf(7));
        byteToChar.put(_Integer.valueOf(8), _Integer.valueOf(8));
        byteToChar.put(_Integer.valueOf(9), _Integer.valueOf(9));
        byteToChar.put(_Integer.valueOf(10), _Integer.valueOf(10));
        byteToChar.put(_Integer.valueOf(11), _Integer.valueOf(11));
        byteToChar.put(_Integer.valueOf(12), _Integer.valueOf(12));
        byteToChar.put(_Integer.valueOf(13), _Integer.valueOf(13));
        byteToChar.put(_Integer.valueOf(14), _Integer.valueOf(14));
        byteToChar.put(_Integer.valueOf(15), _Integer.valueOf(15));
        byteToChar.put(_Integer.valueOf(16), _Integer.valueOf(16));
        byteToChar.put(_Integer.valueOf(17), _Integer.valueOf(17));
        byteToChar.put(_Integer.valueOf(18), _Integer.valueOf(18));
        byteToChar.put(_Integer.valueOf(19), _Integer.valueOf(19));
        byteToChar.put(_Integer.valueOf(20), _Integer.valueOf(20));
        byteToChar.put(_Integer.valueOf(21), _Integer.valueOf(21));
        byteToChar.put(_Integer.valueOf(22), _Integer.valueOf(22));
        byteToChar.put(_Integer.valueOf(23), _Integer.valueOf(23));
        byteToChar.put(_Integer.valueOf(24), _Integer.valueOf(24));
        byteToChar.put(_Integer.valueOf(25), _Integer.valueOf(25));
        byteToChar.put(_Integer.valueOf(26), _Integer.valueOf(26));
        byteToChar.put(_Integer.valueOf(27), _Integer.valueOf(27));
        byteToChar.put(_Integer.valueOf(28), _Integer.valueOf(28));
        byteToChar.put(_Integer.valueOf(29), _Integer.valueOf(29));
        byteToChar.put(_Integer.valueOf(30), _Integer.valueOf(30));
        byteToChar.put(_Integer.valueOf(31), _Integer.valueOf(31));
        byteToChar.put(_Integer.valueOf(32), _Integer.valueOf(32));
        byteToChar.put(_Integer.valueOf(33), _Integer.valueOf(33));
        byteToChar.put(_Integer.valueOf(34), _Integer.valueOf(34));
        byteToChar.put(_Integer.valueOf(35), _Integer.valueOf(35));
        byteToChar.put(_Integer.valueOf(36), _Integer.valueOf(36));
        byteToChar.put(_Integer.valueOf(37), _Integer.valueOf(37));
        byteToChar.put(_Integer.valueOf(38), _Integer.valueOf(38));
        byteToChar.put(_Integer.valueOf(39), _Integer.valueOf(39));
        byteToChar.put(_Integer.valueOf(40), _Integer.valueOf(40));
        byteToChar.put(_Integer.valueOf(41), _Integer.valueOf(41));
        byteToChar.put(_Integer.valueOf(42), _Integer.valueOf(42));
        byteToChar.put(_Integer.valueOf(43), _Integer.valueOf(43));
        byteToChar.put(_Integer.valueOf(44), _Integer.valueOf(44));
        byteToChar.put(_Integer.valueOf(45), _Integer.valueOf(45));
        byteToChar.put(_Integer.valueOf(46), _Integer.valueOf(46));
        byteToChar.put(_Integer.valueOf(47), _Integer.valueOf(47));
        byteToChar.put(_Integer.valueOf(48), _Integer.valueOf(48));
        byteToChar.put(_Integer.valueOf(49), _Integer.valueOf(49));
        byteToChar.put(_Integer.valueOf(50), _Integer.valueOf(50));
        byteToChar.put(_Integer.valueOf(51), _Integer.valueOf(51));
        byteToChar.put(_Integer.valueOf(52), _Integer.valueOf(52));
        byteToChar.put(_Integer.valueOf(53), _Integer.valueOf(53));
        byteToChar.put(_Integer.valueOf(54), _Integer.valueOf(54));
        byteToChar.put(_Integer.valueOf(55), _Integer.valueOf(55));
        byteToChar.put(_Integer.valueOf(56), _Integer.valueOf(56));
        byteToChar.put(_Integer.valueOf(57), _Integer.valueOf(57));
        byteToChar.put(_Integer.valueOf(58), _Integer.valueOf(58));
        byteToChar.put(_Integer.valueOf(59), _Integer.valueOf(59));
        byteToChar.put(_Integer.valueOf(60), _Integer.valueOf(60));
        byteToChar.put(_Integer.valueOf(61), _Integer.valueOf(61));
        byteToChar.put(_Integer.valueOf(62), _Integer.valueOf(62));
        byteToChar.put(_Integer.valueOf(63), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(64), _Integer.valueOf(64));
        byteToChar.put(_Integer.valueOf(65), _Integer.valueOf(65));
        byteToChar.put(_Integer.valueOf(66), _Integer.valueOf(66));
        byteToChar.put(_Integer.valueOf(67), _Integer.valueOf(67));
        byteToChar.put(_Integer.valueOf(68), _Integer.valueOf(68));
        byteToChar.put(_Integer.valueOf(69), _Integer.valueOf(69));
        byteToChar.put(_Integer.valueOf(70), _Integer.valueOf(70));
        byteToChar.put(_Integer.valueOf(71), _Integer.valueOf(71));
        byteToChar.put(_Integer.valueOf(72), _Integer.valueOf(72));
        byteToChar.put(_Integer.valueOf(73), _Integer.valueOf(73));
        byteToChar.put(_Integer.valueOf(74), _Integer.valueOf(74));
        byteToChar.put(_Integer.valueOf(75), _Integer.valueOf(75));
        byteToChar.put(_Integer.valueOf(76), _Integer.valueOf(76));
        byteToChar.put(_Integer.valueOf(77), _Integer.valueOf(77));
        byteToChar.put(_Integer.valueOf(78), _Integer.valueOf(78));
        byteToChar.put(_Integer.valueOf(79), _Integer.valueOf(79));
        byteToChar.put(_Integer.valueOf(80), _Integer.valueOf(80));
        byteToChar.put(_Integer.valueOf(81), _Integer.valueOf(81));
        byteToChar.put(_Integer.valueOf(82), _Integer.valueOf(82));
        byteToChar.put(_Integer.valueOf(83), _Integer.valueOf(83));
        byteToChar.put(_Integer.valueOf(84), _Integer.valueOf(84));
        byteToChar.put(_Integer.valueOf(85), _Integer.valueOf(85));
        byteToChar.put(_Integer.valueOf(86), _Integer.valueOf(86));
        byteToChar.put(_Integer.valueOf(87), _Integer.valueOf(87));
        byteToChar.put(_Integer.valueOf(88), _Integer.valueOf(88));
        byteToChar.put(_Integer.valueOf(89), _Integer.valueOf(89));
        byteToChar.put(_Integer.valueOf(90), _Integer.valueOf(90));
        byteToChar.put(_Integer.valueOf(91), _Integer.valueOf(91));
        byteToChar.put(_Integer.valueOf(92), _Integer.valueOf(92));
        byteToChar.put(_Integer.valueOf(93), _Integer.valueOf(93));
        byteToChar.put(_Integer.valueOf(94), _Integer.valueOf(94));
        byteToChar.put(_Integer.valueOf(95), _Integer.valueOf(95));
        byteToChar.put(_Integer.valueOf(96), _Integer.valueOf(96));
        byteToChar.put(_Integer.valueOf(97), _Integer.valueOf(97));
        byteToChar.put(_Integer.valueOf(98), _Integer.valueOf(98));
        byteToChar.put(_Integer.valueOf(99), _Integer.valueOf(99));
        byteToChar.put(_Integer.valueOf(100), _Integer.valueOf(100));
        byteToChar.put(_Integer.valueOf(101), _Integer.valueOf(101));
        byteToChar.put(_Integer.valueOf(102), _Integer.valueOf(102));
        byteToChar.put(_Integer.valueOf(103), _Integer.valueOf(103));
        byteToChar.put(_Integer.valueOf(104), _Integer.valueOf(104));
        byteToChar.put(_Integer.valueOf(105), _Integer.valueOf(105));
        byteToChar.put(_Integer.valueOf(106), _Integer.valueOf(106));
        byteToChar.put(_Integer.valueOf(107), _Integer.valueOf(107));
        byteToChar.put(_Integer.valueOf(108), _Integer.valueOf(108));
        byteToChar.put(_Integer.valueOf(109), _Integer.valueOf(109));
        byteToChar.put(_Integer.valueOf(110), _Integer.valueOf(110));
        byteToChar.put(_Integer.valueOf(111), _Integer.valueOf(111));
        byteToChar.put(_Integer.valueOf(112), _Integer.valueOf(112));
        byteToChar.put(_Integer.valueOf(113), _Integer.valueOf(113));
        byteToChar.put(_Integer.valueOf(114), _Integer.valueOf(114));
        byteToChar.put(_Integer.valueOf(115), _Integer.valueOf(115));
        byteToChar.put(_Integer.valueOf(116), _Integer.valueOf(116));
        byteToChar.put(_Integer.valueOf(117), _Integer.valueOf(117));
        byteToChar.put(_Integer.valueOf(118), _Integer.valueOf(118));
        byteToChar.put(_Integer.valueOf(119), _Integer.valueOf(119));
        byteToChar.put(_Integer.valueOf(120), _Integer.valueOf(120));
        byteToChar.put(_Integer.valueOf(121), _Integer.valueOf(121));
        byteToChar.put(_Integer.valueOf(122), _Integer.valueOf(122));
        byteToChar.put(_Integer.valueOf(123), _Integer.valueOf(123));
        byteToChar.put(_Integer.valueOf(124), _Integer.valueOf(124));
        byteToChar.put(_Integer.valueOf(125), _Integer.valueOf(125));
        byteToChar.put(_Integer.valueOf(126), _Integer.valueOf(126));
        byteToChar.put(_Integer.valueOf(127), _Integer.valueOf(127));
        // The identity continues into the upper half of the byte range, so bytes 128 to 163 decode
        // to chars 128 to 163 with no special handling.
        byteToChar.put(_Integer.valueOf(128), _Integer.valueOf(128));
        byteToChar.put(_Integer.valueOf(129), _Integer.valueOf(129));
        byteToChar.put(_Integer.valueOf(130), _Integer.valueOf(130));
        byteToChar.put(_Integer.valueOf(131), _Integer.valueOf(131));
        byteToChar.put(_Integer.valueOf(132), _Integer.valueOf(132));
        byteToChar.put(_Integer.valueOf(133), _Integer.valueOf(133));
        byteToChar.put(_Integer.valueOf(134), _Integer.valueOf(134));
        byteToChar.put(_Integer.valueOf(135), _Integer.valueOf(135));
        byteToChar.put(_Integer.valueOf(136), _Integer.valueOf(136));
        byteToChar.put(_Integer.valueOf(137), _Integer.valueOf(137));
        byteToChar.put(_Integer.valueOf(138), _Integer.valueOf(138));
        byteToChar.put(_Integer.valueOf(139), _Integer.valueOf(139));
        byteToChar.put(_Integer.valueOf(140), _Integer.valueOf(140));
        byteToChar.put(_Integer.valueOf(141), _Integer.valueOf(141));
        byteToChar.put(_Integer.valueOf(142), _Integer.valueOf(142));
        byteToChar.put(_Integer.valueOf(143), _Integer.valueOf(143));
        byteToChar.put(_Integer.valueOf(144), _Integer.valueOf(144));
        byteToChar.put(_Integer.valueOf(145), _Integer.valueOf(145));
        byteToChar.put(_Integer.valueOf(146), _Integer.valueOf(146));
        byteToChar.put(_Integer.valueOf(147), _Integer.valueOf(147));
        byteToChar.put(_Integer.valueOf(148), _Integer.valueOf(148));
        byteToChar.put(_Integer.valueOf(149), _Integer.valueOf(149));
        byteToChar.put(_Integer.valueOf(150), _Integer.valueOf(150));
        byteToChar.put(_Integer.valueOf(151), _Integer.valueOf(151));
        byteToChar.put(_Integer.valueOf(152), _Integer.valueOf(152));
        byteToChar.put(_Integer.valueOf(153), _Integer.valueOf(153));
        byteToChar.put(_Integer.valueOf(154), _Integer.valueOf(154));
        byteToChar.put(_Integer.valueOf(155), _Integer.valueOf(155));
        byteToChar.put(_Integer.valueOf(156), _Integer.valueOf(156));
        byteToChar.put(_Integer.valueOf(157), _Integer.valueOf(157));
        byteToChar.put(_Integer.valueOf(158), _Integer.valueOf(158));
        byteToChar.put(_Integer.valueOf(159), _Integer.valueOf(159));
        byteToChar.put(_Integer.valueOf(160), _Integer.valueOf(160));
        byteToChar.put(_Integer.valueOf(161), _Integer.valueOf(161));
        byteToChar.put(_Integer.valueOf(162), _Integer.valueOf(162));
        byteToChar.put(_Integer.valueOf(163), _Integer.valueOf(163));
        // First of eight positions whose char differs from the byte. Bytes 164, 166, 168, 180,
        // 184, 188, 189 and 190 map to code points above 255, here 8364. As a result char 164
        // itself has no entry in charToByte. It is not a switch case either, so encoding char 164
        // gives 63.
        byteToChar.put(_Integer.valueOf(164), _Integer.valueOf(8364));
        byteToChar.put(_Integer.valueOf(165), _Integer.valueOf(165));
        // Byte 166 decodes to 352, so char 166 is not in charToByte. encodeChar's switch handles
        // char 166 explicitly and returns 124 instead of the default.
        byteToChar.put(_Integer.valueOf(166), _Integer.valueOf(352));
        byteToChar.put(_Integer.valueOf(167), _Integer.valueOf(167));
        // Byte 168 decodes to 353, which leaves char 168 with no direct byte. It is not among the
        // switch cases, so encoding char 168 gives 63.
        byteToChar.put(_Integer.valueOf(168), _Integer.valueOf(353));
        byteToChar.put(_Integer.valueOf(169), _Integer.valueOf(169));
        byteToChar.put(_Integer.valueOf(170), _Integer.valueOf(170));
        byteToChar.put(_Integer.valueOf(171), _Integer.valueOf(171));
        byteToChar.put(_Integer.valueOf(172), _Integer.valueOf(172));
        byteToChar.put(_Integer.valueOf(173), _Integer.valueOf(173));
        byteToChar.put(_Integer.valueOf(174), _Integer.valueOf(174));
        byteToChar.put(_Integer.valueOf(175), _Integer.valueOf(175));
        byteToChar.put(_Integer.valueOf(176), _Integer.valueOf(176));
        byteToChar.put(_Integer.valueOf(177), _Integer.valueOf(177));
        byteToChar.put(_Integer.valueOf(178), _Integer.valueOf(178));
        byteToChar.put(_Integer.valueOf(179), _Integer.valueOf(179));
        // Bytes 180 and 184 decode to 381 and 382. Chars 180 and 184 therefore encode to 63, while
        // chars 381 and 382 round-trip through these two bytes.
        byteToChar.put(_Integer.valueOf(180), _Integer.valueOf(381));
        byteToChar.put(_Integer.valueOf(181), _Integer.valueOf(181));
        byteToChar.put(_Integer.valueOf(182), _Integer.valueOf(182));
        byteToChar.put(_Integer.valueOf(183), _Integer.valueOf(183));
        byteToChar.put(_Integer.valueOf(184), _Integer.valueOf(382));
        byteToChar.put(_Integer.valueOf(185), _Integer.valueOf(185));
        byteToChar.put(_Integer.valueOf(186), _Integer.valueOf(186));
        byteToChar.put(_Integer.valueOf(187), _Integer.valueOf(187));
        // Bytes 188, 189 and 190 form the last remapped run, decoding to 338, 339 and 376. From
        // byte 191 the table is the identity again through 255.
        byteToChar.put(_Integer.valueOf(188), _Integer.valueOf(338));
        byteToChar.put(_Integer.valueOf(189), _Integer.valueOf(339));
        byteToChar.put(_Integer.valueOf(190), _Integer.valueOf(376));
        byteToChar.put(_Integer.valueOf(191), _Integer.valueOf(191));
        byteToChar.put(_Integer.valueOf(192), _Integer.valueOf(192));
        byteToChar.put(_Integer.valueOf(193), _Integer.valueOf(193));
        byteToChar.put(_Integer.valueOf(194), _Integer.valueOf(194));
        byteToChar.put(_Integer.valueOf(195), _Integer.valueOf(195));
        byteToChar.put(_Integer.valueOf(196), _Integer.valueOf(196));
        byteToChar.put(_Integer.valueOf(197), _Integer.valueOf(197));
        byteToChar.put(_Integer.valueOf(198), _Integer.valueOf(198));
        byteToChar.put(_Integer.valueOf(199), _Integer.valueOf(199));
        byteToChar.put(_Integer.valueOf(200), _Integer.valueOf(200));
        byteToChar.put(_Integer.valueOf(201), _Integer.valueOf(201));
        byteToChar.put(_Integer.valueOf(202), _Integer.valueOf(202));
        byteToChar.put(_Integer.valueOf(203), _Integer.valueOf(203));
        byteToChar.put(_Integer.valueOf(204), _Integer.valueOf(204));
        byteToChar.put(_Integer.valueOf(205), _Integer.valueOf(205));
        byteToChar.put(_Integer.valueOf(206), _Integer.valueOf(206));
        byteToChar.put(_Integer.valueOf(207), _Integer.valueOf(207));
        byteToChar.put(_Integer.valueOf(208), _Integer.valueOf(208));
        byteToChar.put(_Integer.valueOf(209), _Integer.valueOf(209));
        byteToChar.put(_Integer.valueOf(210), _Integer.valueOf(210));
        byteToChar.put(_Integer.valueOf(211), _Integer.valueOf(211));
        byteToChar.put(_Integer.valueOf(212), _Integer.valueOf(212));
        byteToChar.put(_Integer.valueOf(213), _Integer.valueOf(213));
        byteToChar.put(_Integer.valueOf(214), _Integer.valueOf(214));
        byteToChar.put(_Integer.valueOf(215), _Integer.valueOf(215));
        byteToChar.put(_Integer.valueOf(216), _Integer.valueOf(216));
        byteToChar.put(_Integer.valueOf(217), _Integer.valueOf(217));
        byteToChar.put(_Integer.valueOf(218), _Integer.valueOf(218));
        byteToChar.put(_Integer.valueOf(219), _Integer.valueOf(219));
        byteToChar.put(_Integer.valueOf(220), _Integer.valueOf(220));
        byteToChar.put(_Integer.valueOf(221), _Integer.valueOf(221));
        byteToChar.put(_Integer.valueOf(222), _Integer.valueOf(222));
        byteToChar.put(_Integer.valueOf(223), _Integer.valueOf(223));
        byteToChar.put(_Integer.valueOf(224), _Integer.valueOf(224));
        byteToChar.put(_Integer.valueOf(225), _Integer.valueOf(225));
        byteToChar.put(_Integer.valueOf(226), _Integer.valueOf(226));
        byteToChar.put(_Integer.valueOf(227), _Integer.valueOf(227));
        byteToChar.put(_Integer.valueOf(228), _Integer.valueOf(228));
        byteToChar.put(_Integer.valueOf(229), _Integer.valueOf(229));
        byteToChar.put(_Integer.valueOf(230), _Integer.valueOf(230));
        byteToChar.put(_Integer.valueOf(231), _Integer.valueOf(231));
        byteToChar.put(_Integer.valueOf(232), _Integer.valueOf(232));
        byteToChar.put(_Integer.valueOf(233), _Integer.valueOf(233));
        byteToChar.put(_Integer.valueOf(234), _Integer.valueOf(234));
        byteToChar.put(_Integer.valueOf(235), _Integer.valueOf(235));
        byteToChar.put(_Integer.valueOf(236), _Integer.valueOf(236));
        byteToChar.put(_Integer.valueOf(237), _Integer.valueOf(237));
        byteToChar.put(_Integer.valueOf(238), _Integer.valueOf(238));
        byteToChar.put(_Integer.valueOf(239), _Integer.valueOf(239));
        byteToChar.put(_Integer.valueOf(240), _Integer.valueOf(240));
        byteToChar.put(_Integer.valueOf(241), _Integer.valueOf(241));
        byteToChar.put(_Integer.valueOf(242), _Integer.valueOf(242));
        byteToChar.put(_Integer.valueOf(243), _Integer.valueOf(243));
        byteToChar.put(_Integer.valueOf(244), _Integer.valueOf(244));
        byteToChar.put(_Integer.valueOf(245), _Integer.valueOf(245));
        byteToChar.put(_Integer.valueOf(246), _Integer.valueOf(246));
        byteToChar.put(_Integer.valueOf(247), _Integer.valueOf(247));
        byteToChar.put(_Integer.valueOf(248), _Integer.valueOf(248));
        byteToChar.put(_Integer.valueOf(249), _Integer.valueOf(249));
        byteToChar.put(_Integer.valueOf(250), _Integer.valueOf(250));
        byteToChar.put(_Integer.valueOf(251), _Integer.valueOf(251));
        byteToChar.put(_Integer.valueOf(252), _Integer.valueOf(252));
        byteToChar.put(_Integer.valueOf(253), _Integer.valueOf(253));
        byteToChar.put(_Integer.valueOf(254), _Integer.valueOf(254));
        // Last of the 256 keys. Nothing is put for keys outside 0 to 255, and decodeByte depends
        // on that by masking every input into this range.
        byteToChar.put(_Integer.valueOf(255), _Integer.valueOf(255));

        // Inverts the finished table, so each code point becomes a key whose value is its byte.
        // The HashMap's iteration order does not matter here, because no two entries share a value
        // and no put overwrites another. If two bytes ever decoded to the same char, whichever
        // entry is iterated last would be the one kept in charToByte.
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet())
        {
            // Keys and values swap here and both stay boxed Integers. encodeChar must therefore
            // look up with an Integer built from the char, since a Character key would never equal
            // an Integer key.
            charToByte.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Creates an encoder with no per-instance data of its own. The static block has already filled
     * both tables by the time this constructor runs.
     */
    public Iso885915Encoding()
    {
        // 28605 is passed unchanged to the SingleByteEncoding constructor, and this class never
        // reads it back.
        super(28605);
    }

    /**
     * Maps one char to exactly one byte and does not throw for an unmapped char: it tries the
     * exact table first, then the switch, whose default gives 63. The returned byte is signed, so
     * table values 128 to 255 come back negative. For example, char 200 looks up 200, and
     * byteValue() turns that into -56.
     */
    protected byte encodeChar(char ch)
    {
        // Widens the char to an int and boxes it to match charToByte's Integer keys. containsKey
        // guards the get that follows, so the unboxing there never meets a null. This path
        // succeeds for chars 0 to 255, except 164, 166, 168, 180, 184, 188, 189 and 190, and for
        // 338, 339, 352, 353, 376, 381, 382 and 8364. Every other char goes to the switch.
        if (charToByte.containsKey(_Integer.valueOf(ch)))
            return charToByte.get(_Integer.valueOf(ch)).byteValue();
        // characters outside the code page map to an ASCII look-alike, or '?' when there is none
        int res = 0;
        switch (ch)
        {
        // Char 166 needs its own case because byte 166 decodes to 352, which leaves char 166 with
        // no table byte. It encodes to 124, but decoding byte 124 gives 124, not 166, so this char
        // does not round-trip.
        case '\u00a6':
            res = 124;
            break;
        case '\u0100':
            res = 65;
            break;
        case '\u0101':
            res = 97;
            break;
        case '\u0102':
            res = 65;
            break;
        case '\u0103':
            res = 97;
            break;
        case '\u0104':
            res = 65;
            break;
        case '\u0105':
            res = 97;
            break;
        case '\u0106':
            res = 67;
            break;
        case '\u0107':
            res = 99;
            break;
        case '\u0108':
            res = 67;
            break;
        case '\u0109':
            res = 99;
            break;
        case '\u010a':
            res = 67;
            break;
        case '\u010b':
            res = 99;
            break;
        case '\u010c':
            res = 67;
            break;
        case '\u010d':
            res = 99;
            break;
        case '\u010e':
            res = 68;
            break;
        case '\u010f':
            res = 100;
            break;
        case '\u0110':
            res = 208;
            break;
        case '\u0112':
            res = 69;
            break;
        case '\u0113':
            res = 101;
            break;
        case '\u0114':
            res = 69;
            break;
        case '\u0115':
            res = 101;
            break;
        case '\u0116':
            res = 69;
            break;
        case '\u0117':
            res = 101;
            break;
        case '\u0118':
            res = 69;
            break;
        case '\u0119':
            res = 101;
            break;
        case '\u011a':
            res = 69;
            break;
        case '\u011b':
            res = 101;
            break;
        case '\u011c':
            res = 71;
            break;
        case '\u011d':
            res = 103;
            break;
        case '\u011e':
            res = 71;
            break;
        case '\u011f':
            res = 103;
            break;
        case '\u0120':
            res = 71;
            break;
        case '\u0121':
            res = 103;
            break;
        case '\u0122':
            res = 71;
            break;
        case '\u0123':
            res = 103;
            break;
        case '\u0124':
            res = 72;
            break;
        case '\u0125':
            res = 104;
            break;
        case '\u0126':
            res = 72;
            break;
        case '\u0127':
            res = 104;
            break;
        case '\u0128':
            res = 73;
            break;
        case '\u0129':
            res = 105;
            break;
        case '\u012a':
            res = 73;
            break;
        case '\u012b':
            res = 105;
            break;
        case '\u012c':
            res = 73;
            break;
        case '\u012d':
            res = 105;
            break;
        case '\u012e':
            res = 73;
            break;
        case '\u012f':
            res = 105;
            break;
        case '\u0130':
            res = 73;
            break;
        case '\u0131':
            res = 105;
            break;
        case '\u0134':
            res = 74;
            break;
        case '\u0135':
            res = 106;
            break;
        case '\u0136':
            res = 75;
            break;
        case '\u0137':
            res = 107;
            break;
        case '\u0138':
            res = 107;
            break;
        case '\u0139':
            res = 76;
            break;
        case '\u013a':
            res = 108;
            break;
        case '\u013b':
            res = 76;
            break;
        case '\u013c':
            res = 108;
            break;
        case '\u013d':
            res = 76;
            break;
        case '\u013e':
            res = 108;
            break;
        case '\u0141':
            res = 76;
            break;
        case '\u0142':
            res = 108;
            break;
        case '\u0143':
            res = 78;
            break;
        case '\u0144':
            res = 110;
            break;
        case '\u0145':
            res = 78;
            break;
        case '\u0146':
            res = 110;
            break;
        case '\u0147':
            res = 78;
            break;
        case '\u0148':
            res = 110;
            break;
        case '\u014a':
            res = 78;
            break;
        case '\u014b':
            res = 110;
            break;
        case '\u014c':
            res = 79;
            break;
        case '\u014d':
            res = 111;
            break;
        case '\u014e':
            res = 79;
            break;
        case '\u014f':
            res = 111;
            break;
        case '\u0150':
            res = 79;
            break;
        case '\u0151':
            res = 111;
            break;
        case '\u0154':
            res = 82;
            break;
        case '\u0155':
            res = 114;
            break;
        case '\u0156':
            res = 82;
            break;
        case '\u0157':
            res = 114;
            break;
        case '\u0158':
            res = 82;
            break;
        case '\u0159':
            res = 114;
            break;
        case '\u015a':
            res = 83;
            break;
        case '\u015b':
            res = 115;
            break;
        case '\u015c':
            res = 83;
            break;
        case '\u015d':
            res = 115;
            break;
        case '\u015e':
            res = 83;
            break;
        case '\u015f':
            res = 115;
            break;
        case '\u0162':
            res = 84;
            break;
        case '\u0163':
            res = 116;
            break;
        case '\u0164':
            res = 84;
            break;
        case '\u0165':
            res = 116;
            break;
        case '\u0166':
            res = 84;
            break;
        case '\u0167':
            res = 116;
            break;
        case '\u0168':
            res = 84;
            break;
        case '\u0169':
            res = 116;
            break;
        case '\u016a':
            res = 85;
            break;
        case '\u016b':
            res = 117;
            break;
        case '\u016c':
            res = 85;
            break;
        case '\u016d':
            res = 117;
            break;
        case '\u016e':
            res = 85;
            break;
        case '\u016f':
            res = 117;
            break;
        case '\u0170':
            res = 85;
            break;
        case '\u0171':
            res = 117;
            break;
        case '\u0172':
            res = 85;
            break;
        case '\u0173':
            res = 117;
            break;
        case '\u0174':
            res = 87;
            break;
        case '\u0175':
            res = 119;
            break;
        case '\u0176':
            res = 89;
            break;
        case '\u0177':
            res = 121;
            break;
        case '\u0179':
            res = 90;
            break;
        case '\u017a':
            res = 122;
            break;
        case '\u017b':
            res = 90;
            break;
        case '\u017c':
            res = 122;
            break;
        case '\u0180':
            res = 98;
            break;
        case '\u0189':
            res = 68;
            break;
        case '\u0191':
            res = 70;
            break;
        case '\u0192':
            res = 102;
            break;
        case '\u0197':
            res = 73;
            break;
        case '\u019a':
            res = 108;
            break;
        case '\u019f':
            res = 79;
            break;
        case '\u01a0':
            res = 79;
            break;
        case '\u01a1':
            res = 111;
            break;
        case '\u01ab':
            res = 116;
            break;
        case '\u01ae':
            res = 84;
            break;
        case '\u01af':
            res = 85;
            break;
        case '\u01b0':
            res = 117;
            break;
        case '\u01b6':
            res = 122;
            break;
        case '\u01cd':
            res = 65;
            break;
        case '\u01ce':
            res = 97;
            break;
        case '\u01cf':
            res = 73;
            break;
        case '\u01d0':
            res = 105;
            break;
        case '\u01d1':
            res = 79;
            break;
        case '\u01d2':
            res = 111;
            break;
        case '\u01d3':
            res = 85;
            break;
        case '\u01d4':
            res = 117;
            break;
        case '\u01d5':
            res = 85;
            break;
        case '\u01d6':
            res = 117;
            break;
        case '\u01d7':
            res = 85;
            break;
        case '\u01d8':
            res = 117;
            break;
        case '\u01d9':
            res = 85;
            break;
        case '\u01da':
            res = 117;
            break;
        case '\u01db':
            res = 85;
            break;
        case '\u01dc':
            res = 117;
            break;
        case '\u01de':
            res = 65;
            break;
        case '\u01df':
            res = 97;
            break;
        case '\u01e4':
            res = 71;
            break;
        case '\u01e5':
            res = 103;
            break;
        case '\u01e6':
            res = 71;
            break;
        case '\u01e7':
            res = 103;
            break;
        case '\u01e8':
            res = 75;
            break;
        case '\u01e9':
            res = 107;
            break;
        case '\u01ea':
            res = 79;
            break;
        case '\u01eb':
            res = 111;
            break;
        case '\u01ec':
            res = 79;
            break;
        case '\u01ed':
            res = 111;
            break;
        case '\u01f0':
            res = 106;
            break;
        case '\u0261':
            res = 103;
            break;
        case '\u02b9':
            res = 39;
            break;
        case '\u02ba':
            res = 34;
            break;
        case '\u02bc':
            res = 39;
            break;
        case '\u02c4':
            res = 94;
            break;
        case '\u02c6':
            res = 94;
            break;
        case '\u02c8':
            res = 39;
            break;
        case '\u02cb':
            res = 96;
            break;
        case '\u02cd':
            res = 95;
            break;
        case '\u02dc':
            res = 126;
            break;
        case '\u0300':
            res = 96;
            break;
        case '\u0302':
            res = 94;
            break;
        case '\u0303':
            res = 126;
            break;
        case '\u030e':
            res = 34;
            break;
        case '\u0331':
            res = 95;
            break;
        case '\u0332':
            res = 95;
            break;
        case '\u2000':
            res = 32;
            break;
        case '\u2001':
            res = 32;
            break;
        case '\u2002':
            res = 32;
            break;
        case '\u2003':
            res = 32;
            break;
        case '\u2004':
            res = 32;
            break;
        case '\u2005':
            res = 32;
            break;
        case '\u2006':
            res = 32;
            break;
        case '\u2010':
            res = 45;
            break;
        case '\u2011':
            res = 45;
            break;
        case '\u2013':
            res = 45;
            break;
        case '\u2014':
            res = 45;
            break;
        case '\u2018':
            res = 39;
            break;
        case '\u2019':
            res = 39;
            break;
        case '\u201a':
            res = 44;
            break;
        case '\u201c':
            res = 34;
            break;
        case '\u201d':
            res = 34;
            break;
        case '\u201e':
            res = 34;
            break;
        case '\u2022':
            res = 46;
            break;
        case '\u2026':
            res = 46;
            break;
        case '\u2032':
            res = 39;
            break;
        case '\u2035':
            res = 96;
            break;
        case '\u2039':
            res = 60;
            break;
        case '\u203a':
            res = 62;
            break;
        case '\u2122':
            res = 84;
            break;
        case '\uff01':
            res = 33;
            break;
        case '\uff02':
            res = 34;
            break;
        case '\uff03':
            res = 35;
            break;
        case '\uff04':
            res = 36;
            break;
        case '\uff05':
            res = 37;
            break;
        case '\uff06':
            res = 38;
            break;
        case '\uff07':
            res = 39;
            break;
        case '\uff08':
            res = 40;
            break;
        case '\uff09':
            res = 41;
            break;
        case '\uff0a':
            res = 42;
            break;
        case '\uff0b':
            res = 43;
            break;
        case '\uff0c':
            res = 44;
            break;
        case '\uff0d':
            res = 45;
            break;
        case '\uff0e':
            res = 46;
            break;
        case '\uff0f':
            res = 47;
            break;
        case '\uff10':
            res = 48;
            break;
        case '\uff11':
            res = 49;
            break;
        case '\uff12':
            res = 50;
            break;
        case '\uff13':
            res = 51;
            break;
        case '\uff14':
            res = 52;
            break;
        case '\uff15':
            res = 53;
            break;
        case '\uff16':
            res = 54;
            break;
        case '\uff17':
            res = 55;
            break;
        case '\uff18':
            res = 56;
            break;
        case '\uff19':
            res = 57;
            break;
        case '\uff1a':
            res = 58;
            break;
        case '\uff1b':
            res = 59;
            break;
        case '\uff1c':
            res = 60;
            break;
        case '\uff1d':
            res = 61;
            break;
        case '\uff1e':
            res = 62;
            break;
        case '\uff20':
            res = 64;
            break;
        case '\uff21':
            res = 65;
            break;
        case '\uff22':
            res = 66;
            break;
        case '\uff23':
            res = 67;
            break;
        case '\uff24':
            res = 68;
            break;
        case '\uff25':
            res = 69;
            break;
        case '\uff26':
            res = 70;
            break;
        case '\uff27':
            res = 71;
            break;
        case '\uff28':
            res = 72;
            break;
        case '\uff29':
            res = 73;
            break;
        case '\uff2a':
            res = 74;
            break;
        case '\uff2b':
            res = 75;
            break;
        case '\uff2c':
            res = 76;
            break;
        case '\uff2d':
            res = 77;
            break;
        case '\uff2e':
            res = 78;
            break;
        case '\uff2f':
            res = 79;
            break;
        case '\uff30':
            res = 80;
            break;
        case '\uff31':
            res = 81;
            break;
        case '\uff32':
            res = 82;
            break;
        case '\uff33':
            res = 83;
            break;
        case '\uff34':
            res = 84;
            break;
        case '\uff35':
            res = 85;
            break;
        case '\uff36':
            res = 86;
            break;
        case '\uff37':
            res = 87;
            break;
        case '\uff38':
            res = 88;
            break;
        case '\uff39':
            res = 89;
            break;
        case '\uff3a':
            res = 90;
            break;
        case '\uff3b':
            res = 91;
            break;
        case '\uff3c':
            res = 92;
            break;
        case '\uff3d':
            res = 93;
            break;
        case '\uff3e':
            res = 94;
            break;
        case '\uff3f':
            res = 95;
            break;
        case '\uff40':
            res = 96;
            break;
        case '\uff41':
            res = 97;
            break;
        case '\uff42':
            res = 98;
            break;
        case '\uff43':
            res = 99;
            break;
        case '\uff44':
            res = 100;
            break;
        case '\uff45':
            res = 101;
            break;
        case '\uff46':
            res = 102;
            break;
        case '\uff47':
            res = 103;
            break;
        case '\uff48':
            res = 104;
            break;
        case '\uff49':
            res = 105;
            break;
        case '\uff4a':
            res = 106;
            break;
        case '\uff4b':
            res = 107;
            break;
        case '\uff4c':
            res = 108;
            break;
        case '\uff4d':
            res = 109;
            break;
        case '\uff4e':
            res = 110;
            break;
        case '\uff4f':
            res = 111;
            break;
        case '\uff50':
            res = 112;
            break;
        case '\uff51':
            res = 113;
            break;
        case '\uff52':
            res = 114;
            break;
        case '\uff53':
            res = 115;
            break;
        case '\uff54':
            res = 116;
            break;
        case '\uff55':
            res = 117;
            break;
        case '\uff56':
            res = 118;
            break;
        case '\uff57':
            res = 119;
            break;
        case '\uff58':
            res = 120;
            break;
        case '\uff59':
            res = 121;
            break;
        case '\uff5a':
            res = 122;
            break;
        case '\uff5b':
            res = 123;
            break;
        case '\uff5c':
            res = 124;
            break;
        case '\uff5d':
            res = 125;
            break;
        case '\uff5e':
            res = 126;
            break;
        // Any char that is neither in charToByte nor listed above gives 63. That includes each
        // half of a surrogate pair, because this method sees one char at a time and cannot combine
        // a pair into one code point.
        default:
            res = 63;
            break;
        }
        return (byte)res;
    }

    /**
     * Maps one byte to one char through byteToChar. It cannot miss for any input, because the mask
     * below yields 0 to 255 and the static block put a key for each of those values.
     */
    protected char decodeByte(byte value)
    {
        // value & 0x000000FF undoes sign extension. For example, byte -92 widens to int -92, the
        // mask gives 164, and byteToChar maps 164 to 8364, which fits in a char. Without the mask,
        // every negative byte would miss the table, get would return null, and intValue() would
        // throw a NullPointerException.
        return (char)byteToChar.get(_Integer.valueOf((value & 0x000000FF))).intValue();
    }
}
