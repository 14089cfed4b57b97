/*
 * Converts between chars and single byte values through one fixed table of 256 entries. The first
 * static block fills byteToUnicode with a char code for each byte value. A second static block,
 * which must run after it, inverts that table into unicodeToByte. encodeChar looks a char up in
 * the inverse map, then tries a switch of extra one-way mappings, and finally falls back to byte
 * 111. decodeByte masks the signed byte to 0..255 and reads the forward table; both maps are
 * static, filled once during class initialization and shared by every instance.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass of SingleByteEncoding that supplies the per-char encodeChar and per-byte decodeByte
 * conversions, both built on the two static maps below.
 */
public class Cp1147Encoding extends SingleByteEncoding
{
    /**
     * Forward table, keyed by the unsigned byte value 0..255, with the char code as the value. It
     * is static and package-visible, and the shown code writes to it only in the first static
     * block.
     */
    static HashMap<Integer, Integer> byteToUnicode = new HashMap<Integer, Integer>();
    /**
     * Inverse table, from char code to byte value, built entirely from byteToUnicode by the second
     * static block. It starts empty, so a lookup made before that block runs finds nothing.
     */
    static HashMap<Integer, Integer> unicodeToByte = new HashMap<Integer, Integer>();
    /**
     * Java runs static field initializers and static blocks in source order. Both maps therefore
     * exist before this block fills the forward table, and this block finishes before the
     * inversion block near the end of the class reads it.
     */
    static
    {
        // The table has exactly one entry for each key from 0 to 255, in order. decodeByte relies
        // on no key being missing.
        byteToUnicode.put(_Integer.valueOf(0), _Integer.valueOf(0));
        byteToUnicode.put(_Integer.valueOf(1), _Integer.valueOf(1));
        byteToUnicode.put(_Integer.valueOf(2), _Integer.valueOf(2));
        byteToUnicode.put(_Integer.valueOf(3), _Integer.valueOf(3));
        byteToUnicode.put(_Integer.valueOf(4), _Integer.valueOf(156));
        byteToUnicode.put(_Integer.valueOf(5), _Integer.valueOf(9));
        byteToUnicode.put(_Integer.valueOf(6), _Integer.valueOf(134));
        byteToUnicode.put(_Integer.valueOf(7), _Integer.valueOf(127));
        byteToUnicode.put(_Integer.valueOf(8), _Integer.valueOf(151));
        byteToUnicode.put(_Integer.valueOf(9), _Integer.valueOf(141));
        byteToUnicode.put(_Integer.valueOf(10), _Integer.valueOf(142));
        byteToUnicode.put(_Integer.valueOf(11), _Integer.valueOf(11));
        byteToUnicode.put(_Integer.valueOf(12), _Integer.valueOf(12));
        byteToUnicode.put(_Integer.valueOf(13), _Integer.valueOf(13));
        byteToUnicode.put(_Integer.valueOf(14), _Integer.valueOf(14));
        byteToUnicode.put(_Integer.valueOf(15), _Integer.valueOf(15));
        byteToUnicode.put(_Integer.valueOf(16), _Integer.valueOf(16));
        byteToUnicode.put(_Integer.valueOf(17), _Integer.valueOf(17));
        byteToUnicode.put(_Integer.valueOf(18), _Integer.valueOf(18));
        byteToUnicode.put(_Integer.valueOf(19), _Integer.valueOf(19));
        byteToUnicode.put(_Integer.valueOf(20), _Integer.valueOf(157));
        byteToUnicode.put(_Integer.valueOf(21), _Integer.valueOf(133));
        byteToUnicode.put(_Integer.valueOf(22), _Integer.valueOf(8));
        byteToUnicode.put(_Integer.valueOf(23), _Integer.valueOf(135));
        byteToUnicode.put(_Integer.valueOf(24), _Integer.valueOf(24));
        byteToUnicode.put(_Integer.valueOf(25), _Integer.valueOf(25));
        byteToUnicode.put(_Integer.valueOf(26), _Integer.valueOf(146));
        byteToUnicode.put(_Integer.valueOf(27), _Integer.valueOf(143));
        byteToUnicode.put(_Integer.valueOf(28), _Integer.valueOf(28));
        byteToUnicode.put(_Integer.valueOf(29), _Integer.valueOf(29));
        byteToUnicode.put(_Integer.valueOf(30), _Integer.valueOf(30));
        byteToUnicode.put(_Integer.valueOf(31), _Integer.valueOf(31));
        byteToUnicode.put(_Integer.valueOf(32), _Integer.valueOf(128));
        byteToUnicode.put(_Integer.valueOf(33), _Integer.valueOf(129));
        byteToUnicode.put(_Integer.valueOf(34), _Integer.valueOf(130));
        byteToUnicode.put(_Integer.valueOf(35), _Integer.valueOf(131));
        byteToUnicode.put(_Integer.valueOf(36), _Integer.valueOf(132));
        byteToUnicode.put(_Integer.valueOf(37), _Integer.valueOf(10));
        byteToUnicode.put(_Integer.valueOf(38), _Integer.valueOf(23));
        byteToUnicode.put(_Integer.valueOf(39), _Integer.valueOf(27));
        byteToUnicode.put(_Integer.valueOf(40), _Integer.valueOf(136));
        byteToUnicode.put(_Integer.valueOf(41), _Integer.valueOf(137));
        byteToUnicode.put(_Integer.valueOf(42), _Integer.valueOf(138));
        byteToUnicode.put(_Integer.valueOf(43), _Integer.valueOf(139));
        byteToUnicode.put(_Integer.valueOf(44), _Integer.valueOf(140));
        byteToUnicode.put(_Integer.valueOf(45), _Integer.valueOf(5));
        byteToUnicode.put(_Integer.valueOf(46), _Integer.valueOf(6));
        byteToUnicode.put(_Integer.valueOf(47), _Integer.valueOf(7));
        byteToUnicode.put(_Integer.valueOf(48), _Integer.valueOf(144));
        byteToUnicode.put(_Integer.valueOf(49), _Integer.valueOf(145));
        byteToUnicode.put(_Integer.valueOf(50), _Integer.valueOf(22));
        byteToUnicode.put(_Integer.valueOf(51), _Integer.valueOf(147));
        byteToUnicode.put(_Integer.valueOf(52), _Integer.valueOf(148));
        byteToUnicode.put(_Integer.valueOf(53), _Integer.valueOf(149));
        byteToUnicode.put(_Integer.valueOf(54), _Integer.valueOf(150));
        byteToUnicode.put(_Integer.valueOf(55), _Integer.valueOf(4));
        byteToUnicode.put(_Integer.valueOf(56), _Integer.valueOf(152));
        byteToUnicode.put(_Integer.valueOf(57), _Integer.valueOf(153));
        byteToUnicode.put(_Integer.valueOf(58), _Integer.valueOf(154));
        byteToUnicode.put(_Integer.valueOf(59), _Integer.valueOf(155));
        byteToUnicode.put(_Integer.valueOf(60), _Integer.valueOf(20));
        byteToUnicode.put(_Integer.valueOf(61), _Integer.valueOf(21));
        byteToUnicode.put(_Integer.valueOf(62), _Integer.valueOf(158));
        byteToUnicode.put(_Integer.valueOf(63), _Integer.valueOf(26));
        byteToUnicode.put(_Integer.valueOf(64), _Integer.valueOf(32));
        byteToUnicode.put(_Integer.valueOf(65), _Integer.valueOf(160));
        byteToUnicode.put(_Integer.valueOf(66), _Integer.valueOf(226));
        byteToUnicode.put(_Integer.valueOf(67), _Integer.valueOf(228));
        byteToUnicode.put(_Integer.valueOf(68), _Integer.valueOf(64));
        byteToUnicode.put(_Integer.valueOf(69), _Integer.valueOf(225));
        byteToUnicode.put(_Integer.valueOf(70), _Integer.valueOf(227));
        byteToUnicode.put(_Integer.valueOf(71), _Integer.valueOf(229));
        byteToUnicode.put(_Integer.valueOf(72), _Integer.valueOf(92));
        byteToUnicode.put(_Integer.valueOf(73), _Integer.valueOf(241));
        byteToUnicode.put(_Integer.valueOf(74), _Integer.valueOf(176));
        byteToUnicode.put(_Integer.valueOf(75), _Integer.valueOf(46));
        byteToUnicode.put(_Integer.valueOf(76), _Integer.valueOf(60));
        byteToUnicode.put(_Integer.valueOf(77), _Integer.valueOf(40));
        byteToUnicode.put(_Integer.valueOf(78), _Integer.valueOf(43));
        byteToUnicode.put(_Integer.valueOf(79), _Integer.valueOf(33));
        byteToUnicode.put(_Integer.valueOf(80), _Integer.valueOf(38));
        byteToUnicode.put(_Integer.valueOf(81), _Integer.valueOf(123));
        byteToUnicode.put(_Integer.valueOf(82), _Integer.valueOf(234));
        byteToUnicode.put(_Integer.valueOf(83), _Integer.valueOf(235));
        byteToUnicode.put(_Integer.valueOf(84), _Integer.valueOf(125));
        byteToUnicode.put(_Integer.valueOf(85), _Integer.valueOf(237));
        byteToUnicode.put(_Integer.valueOf(86), _Integer.valueOf(238));
        byteToUnicode.put(_Integer.valueOf(87), _Integer.valueOf(239));
        byteToUnicode.put(_Integer.valueOf(88), _Integer.valueOf(236));
        byteToUnicode.put(_Integer.valueOf(89), _Integer.valueOf(223));
        byteToUnicode.put(_Integer.valueOf(90), _Integer.valueOf(167));
        byteToUnicode.put(_Integer.valueOf(91), _Integer.valueOf(36));
        byteToUnicode.put(_Integer.valueOf(92), _Integer.valueOf(42));
        byteToUnicode.put(_Integer.valueOf(93), _Integer.valueOf(41));
        byteToUnicode.put(_Integer.valueOf(94), _Integer.valueOf(59));
        byteToUnicode.put(_Integer.valueOf(95), _Integer.valueOf(94));
        byteToUnicode.put(_Integer.valueOf(96), _Integer.valueOf(45));
        byteToUnicode.put(_Integer.valueOf(97), _Integer.valueOf(47));
        byteToUnicode.put(_Integer.valueOf(98), _Integer.valueOf(194));
        byteToUnicode.put(_Integer.valueOf(99), _Integer.valueOf(196));
        byteToUnicode.put(_Integer.valueOf(100), _Integer.valueOf(192));
        byteToUnicode.put(_Integer.valueOf(101), _Integer.valueOf(193));
        byteToUnicode.put(_Integer.valueOf(102), _Integer.valueOf(195));
        byteToUnicode.put(_Integer.valueOf(103), _Integer.valueOf(197));
        byteToUnicode.put(_Integer.valueOf(104), _Integer.valueOf(199));
        byteToUnicode.put(_Integer.valueOf(105), _Integer.valueOf(209));
        byteToUnicode.put(_Integer.valueOf(106), _Integer.valueOf(249));
        byteToUnicode.put(_Integer.valueOf(107), _Integer.valueOf(44));
        byteToUnicode.put(_Integer.valueOf(108), _Integer.valueOf(37));
        byteToUnicode.put(_Integer.valueOf(109), _Integer.valueOf(95));
        byteToUnicode.put(_Integer.valueOf(110), _Integer.valueOf(62));
        byteToUnicode.put(_Integer.valueOf(111), _Integer.valueOf(63));
        byteToUnicode.put(_Integer.valueOf(112), _Integer.valueOf(248));
        byteToUnicode.put(_Integer.valueOf(113), _Integer.valueOf(201));
        byteToUnicode.put(_Integer.valueOf(114), _Integer.valueOf(202));
        byteToUnicode.put(_Integer.valueOf(115), _Integer.valueOf(203));
        byteToUnicode.put(_Integer.valueOf(116), _Integer.valueOf(200));
        byteToUnicode.put(_Integer.valueOf(117), _Integer.valueOf(205));
        byteToUnicode.put(_Integer.valueOf(118), _Integer.valueOf(206));
        byteToUnicode.put(_Integer.valueOf(119), _Integer.valueOf(207));
        byteToUnicode.put(_Integer.valueOf(120), _Integer.valueOf(204));
        byteToUnicode.put(_Integer.valueOf(121), _Integer.valueOf(181));
        byteToUnicode.put(_Integer.valueOf(122), _Integer.valueOf(58));
        byteToUnicode.put(_Integer.valueOf(123), _Integer.valueOf(163));
        byteToUnicode.put(_Integer.valueOf(124), _Integer.valueOf(224));
        byteToUnicode.put(_Integer.valueOf(125), _Integer.valueOf(39));
        byteToUnicode.put(_Integer.valueOf(126), _Integer.valueOf(61));
        byteToUnicode.put(_Integer.valueOf(127), _Integer.valueOf(34));
        byteToUnicode.put(_Integer.valueOf(128), _Integer.valueOf(216));
        byteToUnicode.put(_Integer.valueOf(129), _Integer.valueOf(97));
        byteToUnicode.put(_Integer.valueOf(130), _Integer.valueOf(98));
        byteToUnicode.put(_Integer.valueOf(131), _Integer.valueOf(99));
        byteToUnicode.put(_Integer.valueOf(132), _Integer.valueOf(100));
        byteToUnicode.put(_Integer.valueOf(133), _Integer.valueOf(101));
        byteToUnicode.put(_Integer.valueOf(134), _Integer.valueOf(102));
        byteToUnicode.put(_Integer.valueOf(135), _Integer.valueOf(103));
        byteToUnicode.put(_Integer.valueOf(136), _Integer.valueOf(104));
        byteToUnicode.put(_Integer.valueOf(137), _Integer.valueOf(105));
        byteToUnicode.put(_Integer.valueOf(138), _Integer.valueOf(171));
        byteToUnicode.put(_Integer.valueOf(139), _Integer.valueOf(187));
        byteToUnicode.put(_Integer.valueOf(140), _Integer.valueOf(240));
        byteToUnicode.put(_Integer.valueOf(141), _Integer.valueOf(253));
        byteToUnicode.put(_Integer.valueOf(142), _Integer.valueOf(254));
        byteToUnicode.put(_Integer.valueOf(143), _Integer.valueOf(177));
        byteToUnicode.put(_Integer.valueOf(144), _Integer.valueOf(91));
        byteToUnicode.put(_Integer.valueOf(145), _Integer.valueOf(106));
        byteToUnicode.put(_Integer.valueOf(146), _Integer.valueOf(107));
        byteToUnicode.put(_Integer.valueOf(147), _Integer.valueOf(108));
        byteToUnicode.put(_Integer.valueOf(148), _Integer.valueOf(109));
        byteToUnicode.put(_Integer.valueOf(149), _Integer.valueOf(110));
        byteToUnicode.put(_Integer.valueOf(150), _Integer.valueOf(111));
        byteToUnicode.put(_Integer.valueOf(151), _Integer.valueOf(112));
        byteToUnicode.put(_Integer.valueOf(152), _Integer.valueOf(113));
        byteToUnicode.put(_Integer.valueOf(153), _Integer.valueOf(114));
        byteToUnicode.put(_Integer.valueOf(154), _Integer.valueOf(170));
        byteToUnicode.put(_Integer.valueOf(155), _Integer.valueOf(186));
        byteToUnicode.put(_Integer.valueOf(156), _Integer.valueOf(230));
        byteToUnicode.put(_Integer.valueOf(157), _Integer.valueOf(184));
        byteToUnicode.put(_Integer.valueOf(158), _Integer.valueOf(198));
        // 8364 is the only value in the table above 255. It is therefore the only char above 255
        // that encodeChar finds through unicodeToByte; every other such char depends on the switch
        // or the default.
        byteToUnicode.put(_Integer.valueOf(159), _Integer.valueOf(8364));
        byteToUnicode.put(_Integer.valueOf(160), _Integer.valueOf(96));
        byteToUnicode.put(_Integer.valueOf(161), _Integer.valueOf(168));
        byteToUnicode.put(_Integer.valueOf(162), _Integer.valueOf(115));
        byteToUnicode.put(_Integer.valueOf(163), _Integer.valueOf(116));
        byteToUnicode.put(_Integer.valueOf(164), _Integer.valueOf(117));
        byteToUnicode.put(_Integer.valueOf(165), _Integer.valueOf(118));
        byteToUnicode.put(_Integer.valueOf(166), _Integer.valueOf(119));
        byteToUnicode.put(_Integer.valueOf(167), _Integer.valueOf(120));
        byteToUnicode.put(_Integer.valueOf(168), _Integer.valueOf(121));
        byteToUnicode.put(_Integer.valueOf(169), _Integer.valueOf(122));
        byteToUnicode.put(_Integer.valueOf(170), _Integer.valueOf(161));
        byteToUnicode.put(_Integer.valueOf(171), _Integer.valueOf(191));
        byteToUnicode.put(_Integer.valueOf(172), _Integer.valueOf(208));
        byteToUnicode.put(_Integer.valueOf(173), _Integer.valueOf(221));
        byteToUnicode.put(_Integer.valueOf(174), _Integer.valueOf(222));
        byteToUnicode.put(_Integer.valueOf(175), _Integer.valueOf(174));
        byteToUnicode.put(_Integer.valueOf(176), _Integer.valueOf(162));
        byteToUnicode.put(_Integer.valueOf(177), _Integer.valueOf(35));
        byteToUnicode.put(_Integer.valueOf(178), _Integer.valueOf(165));
        byteToUnicode.put(_Integer.valueOf(179), _Integer.valueOf(183));
        byteToUnicode.put(_Integer.valueOf(180), _Integer.valueOf(169));
        byteToUnicode.put(_Integer.valueOf(181), _Integer.valueOf(93));
        byteToUnicode.put(_Integer.valueOf(182), _Integer.valueOf(182));
        byteToUnicode.put(_Integer.valueOf(183), _Integer.valueOf(188));
        byteToUnicode.put(_Integer.valueOf(184), _Integer.valueOf(189));
        byteToUnicode.put(_Integer.valueOf(185), _Integer.valueOf(190));
        byteToUnicode.put(_Integer.valueOf(186), _Integer.valueOf(172));
        byteToUnicode.put(_Integer.valueOf(187), _Integer.valueOf(124));
        byteToUnicode.put(_Integer.valueOf(188), _Integer.valueOf(175));
        byteToUnicode.put(_Integer.valueOf(189), _Integer.valueOf(126));
        byteToUnicode.put(_Integer.valueOf(190), _Integer.valueOf(180));
        byteToUnicode.put(_Integer.valueOf(191), _Integer.valueOf(215));
        byteToUnicode.put(_Integer.valueOf(192), _Integer.valueOf(233));
        // Round-trip example: encodeChar(65) finds this entry inverted in unicodeToByte and
        // returns (byte)193, which is stored as -63. decodeByte(-63) masks it back to 193 and
        // reads 65 from here.
        byteToUnicode.put(_Integer.valueOf(193), _Integer.valueOf(65));
        byteToUnicode.put(_Integer.valueOf(194), _Integer.valueOf(66));
        byteToUnicode.put(_Integer.valueOf(195), _Integer.valueOf(67));
        byteToUnicode.put(_Integer.valueOf(196), _Integer.valueOf(68));
        byteToUnicode.put(_Integer.valueOf(197), _Integer.valueOf(69));
        byteToUnicode.put(_Integer.valueOf(198), _Integer.valueOf(70));
        byteToUnicode.put(_Integer.valueOf(199), _Integer.valueOf(71));
        byteToUnicode.put(_Integer.valueOf(200), _Integer.valueOf(72));
        byteToUnicode.put(_Integer.valueOf(201), _Integer.valueOf(73));
        byteToUnicode.put(_Integer.valueOf(202), _Integer.valueOf(173));
        byteToUnicode.put(_Integer.valueOf(203), _Integer.valueOf(244));
        byteToUnicode.put(_Integer.valueOf(204), _Integer.valueOf(246));
        byteToUnicode.put(_Integer.valueOf(205), _Integer.valueOf(242));
        byteToUnicode.put(_Integer.valueOf(206), _Integer.valueOf(243));
        byteToUnicode.put(_Integer.valueOf(207), _Integer.valueOf(245));
        byteToUnicode.put(_Integer.valueOf(208), _Integer.valueOf(232));
        byteToUnicode.put(_Integer.valueOf(209), _Integer.valueOf(74));
        byteToUnicode.put(_Integer.valueOf(210), _Integer.valueOf(75));
        byteToUnicode.put(_Integer.valueOf(211), _Integer.valueOf(76));
        byteToUnicode.put(_Integer.valueOf(212), _Integer.valueOf(77));
        byteToUnicode.put(_Integer.valueOf(213), _Integer.valueOf(78));
        byteToUnicode.put(_Integer.valueOf(214), _Integer.valueOf(79));
        byteToUnicode.put(_Integer.valueOf(215), _Integer.valueOf(80));
        byteToUnicode.put(_Integer.valueOf(216), _Integer.valueOf(81));
        byteToUnicode.put(_Integer.valueOf(217), _Integer.valueOf(82));
        byteToUnicode.put(_Integer.valueOf(218), _Integer.valueOf(185));
        byteToUnicode.put(_Integer.valueOf(219), _Integer.valueOf(251));
        byteToUnicode.put(_Integer.valueOf(220), _Integer.valueOf(252));
        byteToUnicode.put(_Integer.valueOf(221), _Integer.valueOf(166));
        byteToUnicode.put(_Integer.valueOf(222), _Integer.valueOf(250));
        byteToUnicode.put(_Integer.valueOf(223), _Integer.valueOf(255));
        byteToUnicode.put(_Integer.valueOf(224), _Integer.valueOf(231));
        byteToUnicode.put(_Integer.valueOf(225), _Integer.valueOf(247));
        byteToUnicode.put(_Integer.valueOf(226), _Integer.valueOf(83));
        byteToUnicode.put(_Integer.valueOf(227), _Integer.valueOf(84));
        byteToUnicode.put(_Integer.valueOf(228), _Integer.valueOf(85));
        byteToUnicode.put(_Integer.valueOf(229), _Integer.valueOf(86));
        byteToUnicode.put(_Integer.valueOf(230), _Integer.valueOf(87));
        byteToUnicode.put(_Integer.valueOf(231), _Integer.valueOf(88));
        byteToUnicode.put(_Integer.valueOf(232), _Integer.valueOf(89));
        byteToUnicode.put(_Integer.valueOf(233), _Integer.valueOf(90));
        byteToUnicode.put(_Integer.valueOf(234), _Integer.valueOf(178));
        byteToUnicode.put(_Integer.valueOf(235), _Integer.valueOf(212));
        byteToUnicode.put(_Integer.valueOf(236), _Integer.valueOf(214));
        byteToUnicode.put(_Integer.valueOf(237), _Integer.valueOf(210));
        byteToUnicode.put(_Integer.valueOf(238), _Integer.valueOf(211));
        byteToUnicode.put(_Integer.valueOf(239), _Integer.valueOf(213));
        byteToUnicode.put(_Integer.valueOf(240), _Integer.valueOf(48));
        byteToUnicode.put(_Integer.valueOf(241), _Integer.valueOf(49));
        byteToUnicode.put(_Integer.valueOf(242), _Integer.valueOf(50));
        byteToUnicode.put(_Integer.valueOf(243), _Integer.valueOf(51));
        byteToUnicode.put(_Integer.valueOf(244), _Integer.valueOf(52));
        byteToUnicode.put(_Integer.valueOf(245), _Integer.valueOf(53));
        byteToUnicode.put(_Integer.valueOf(246), _Integer.valueOf(54));
        byteToUnicode.put(_Integer.valueOf(247), _Integer.valueOf(55));
        byteToUnicode.put(_Integer.valueOf(248), _Integer.valueOf(56));
        byteToUnicode.put(_Integer.valueOf(249), _Integer.valueOf(57));
        byteToUnicode.put(_Integer.valueOf(250), _Integer.valueOf(179));
        byteToUnicode.put(_Integer.valueOf(251), _Integer.valueOf(219));
        byteToUnicode.put(_Integer.valueOf(252), _Integer.valueOf(220));
        byteToUnicode.put(_Integer.valueOf(253), _Integer.valueOf(217));
        byteToUnicode.put(_Integer.valueOf(254), _Integer.valueOf(218));
        // Last key. decodeByte((byte)-1) masks -1 to 255 and lands on this entry, giving 159.
        byteToUnicode.put(_Integer.valueOf(255), _Integer.valueOf(159));
    }


    /**
     * No-argument constructor. Instances hold no lookup data of their own, since both tables live
     * in the static maps.
     */
    public Cp1147Encoding()
    {
        // Hands 1147 to the SingleByteEncoding constructor; nothing in this class reads that
        // number again.
        super(1147);
    }

    /**
     * Must stay after the table-filling block. If this loop ran first, it would iterate an empty
     * map and leave unicodeToByte empty. encodeChar would then send every char to the switch or
     * the default, so 'A' would encode to 111.
     */
    static
    {
        // HashMap entry-set order is unspecified. That order matters only if two bytes share a
        // value: then the later put wins, and that char encodes to whichever byte was visited
        // last.
        for (Map.Entry<Integer,Integer> entry: byteToUnicode.entrySet())
        {
            // Swaps key and value. For example, the entry 193 → 65 becomes 65 → 193, which lets
            // encodeChar('A') find byte 193.
            unicodeToByte.put(entry.getValue(), entry.getKey());

        }
    }

    /**
     * Maps one char to one byte in three tiers: an exact hit in the inverse table, then the switch
     * of extra chars, then the default byte 111. Every path returns a byte without throwing. The
     * result is signed, so byte values 128..255 come back as -128..-1.
     */
    protected byte encodeChar(char c)
    {
        // The char is widened to an int code 0..65535 and boxed, because the map keys are Integer.
        // A Character key would never equal an Integer key, so containsKey would always be false.
        if (unicodeToByte.containsKey(_Integer.valueOf((int)c)))
        {
            // containsKey has just confirmed the key, so get returns a non-null Integer. byteValue
            // keeps the low 8 bits, turning stored values 128..255 into -128..-1.
            return unicodeToByte.get(_Integer.valueOf((int)c)).byteValue();
        }

        // characters outside the table: a few extras and the fullwidth forms map to their
        // narrow counterparts, anything else becomes '?'
        switch (c) {
            // The switch cases are one-way. Their chars are not in the table, so decoding the
            // returned byte gives a different char than the one encoded. For example, 376 encodes
            // to (byte)232, and decodeByte of that byte gives 89.
            case 376: return (byte)232;
            // 8254 encodes to (byte)188, and the table decodes byte 188 to 175, so this char also
            // comes back as a different one.
            case 8254: return (byte)188;
            // From 65281 to 65374, each case returns the byte whose table entry equals the case
            // value minus 65248. Here 65281 gives 79, and byteToUnicode maps 79 to 33, which is
            // 65281 - 65248.
            case 65281: return 79;
            // 65282 - 65248 = 34, and byte 127 decodes to 34 through the table.
            case 65282: return 127;
            // The (byte) cast wraps values above 127 to negatives, so (byte)177 is stored as -79.
            // decodeByte undoes this with & 255.
            case 65283: return (byte)177;
            // 65284 - 65248 = 36; byte 91 is the key whose table value is 36. The cases up to
            // 65295 follow the same rule with scattered byte values, because their targets sit at
            // unrelated keys.
            case 65284: return 91;
            case 65285: return 108;
            case 65286: return 80;
            case 65287: return 125;
            case 65288: return 77;
            case 65289: return 93;
            case 65290: return 92;
            case 65291: return 78;
            case 65292: return 107;
            case 65293: return 96;
            case 65294: return 75;
            case 65295: return 97;
            // The ten consecutive chars 65296..65305 map to bytes 240..249, which the table
            // decodes to 48..57, again the case value minus 65248.
            case 65296: return (byte)240;
            case 65297: return (byte)241;
            case 65298: return (byte)242;
            case 65299: return (byte)243;
            case 65300: return (byte)244;
            case 65301: return (byte)245;
            case 65302: return (byte)246;
            case 65303: return (byte)247;
            case 65304: return (byte)248;
            case 65305: return (byte)249;
            // 65306 gives 122, which decodes to 58. The next four cases give 59 through 62 the
            // same way.
            case 65306: return 122;
            case 65307: return 94;
            case 65308: return 76;
            case 65309: return 126;
            case 65310: return 110;
            // 65311 falls outside every case, so it reaches default and encodes to 111, which
            // decodes to 63. Since 65311 - 65248 = 63, that char still obeys the offset rule,
            // through the default.
            case 65312: return 68;
            // 65313..65321 map to bytes 193..201, decoding to 65..73. The run of bytes breaks
            // after 201 because keys 202..208 hold other values, so the next run restarts at 209.
            case 65313: return (byte)193;
            case 65314: return (byte)194;
            case 65315: return (byte)195;
            case 65316: return (byte)196;
            case 65317: return (byte)197;
            case 65318: return (byte)198;
            case 65319: return (byte)199;
            case 65320: return (byte)200;
            case 65321: return (byte)201;
            // 65322..65330 map to bytes 209..217, decoding to 74..82.
            case 65322: return (byte)209;
            case 65323: return (byte)210;
            case 65324: return (byte)211;
            case 65325: return (byte)212;
            case 65326: return (byte)213;
            case 65327: return (byte)214;
            case 65328: return (byte)215;
            case 65329: return (byte)216;
            case 65330: return (byte)217;
            // 65331..65338 map to bytes 226..233, decoding to 83..90.
            case 65331: return (byte)226;
            case 65332: return (byte)227;
            case 65333: return (byte)228;
            case 65334: return (byte)229;
            case 65335: return (byte)230;
            case 65336: return (byte)231;
            case 65337: return (byte)232;
            case 65338: return (byte)233;
            // 65339 gives 144, which decodes to 91. The next five cases scatter (72, 181, 95, 109,
            // 160) because the table places 92..96 at unrelated keys.
            case 65339: return (byte)144;
            case 65340: return 72;
            case 65341: return (byte)181;
            case 65342: return 95;
            case 65343: return 109;
            case 65344: return (byte)160;
            // 65345..65353 map to bytes 129..137, decoding to 97..105. The same pattern repeats
            // for 65354..65362 with bytes 145..153, decoding to 106..114.
            case 65345: return (byte)129;
            case 65346: return (byte)130;
            case 65347: return (byte)131;
            case 65348: return (byte)132;
            case 65349: return (byte)133;
            case 65350: return (byte)134;
            case 65351: return (byte)135;
            case 65352: return (byte)136;
            case 65353: return (byte)137;
            case 65354: return (byte)145;
            case 65355: return (byte)146;
            case 65356: return (byte)147;
            case 65357: return (byte)148;
            case 65358: return (byte)149;
            case 65359: return (byte)150;
            case 65360: return (byte)151;
            case 65361: return (byte)152;
            case 65362: return (byte)153;
            // 65363..65370 map to bytes 162..169, decoding to 115..122.
            case 65363: return (byte)162;
            case 65364: return (byte)163;
            case 65365: return (byte)164;
            case 65366: return (byte)165;
            case 65367: return (byte)166;
            case 65368: return (byte)167;
            case 65369: return (byte)168;
            case 65370: return (byte)169;
            // 65371 gives 81, which decodes to 123. The remaining three cases reach 124..126
            // through bytes 187, 84 and 189.
            case 65371: return 81;
            case 65372: return (byte)187;
            case 65373: return 84;
            // Last case. Any char above 65374, and any char below 65281 that matches neither the
            // table nor the cases for 376 and 8254, reaches the default.
            case 65374: return (byte)189;
            // Any char not in the table or this switch encodes to 111, and decodeByte(111) gives
            // 63. Unknown input never throws, but the original char is lost.
            default: return 111;
        }

    }

    /**
     * Converts one byte back to a char code by table lookup. The result is one of the 256 values
     * stored in byteToUnicode. Every key 0..255 is present after class initialization, so get
     * returns non-null for every byte argument.
     */
    protected char decodeByte(byte b)
    {
        // A Java byte is signed (-128..127), and & 255 turns it into the unsigned key 0..255. For
        // example, (byte)193 arrives as -63, and -63 & 255 = 193, which reads 65. Without the
        // mask, negative bytes would look up absent keys, get would return null, and intValue
        // would throw NullPointerException. The int fits in a char because the largest table value
        // is 8364.
        return (char)byteToUnicode.get(_Integer.valueOf((int)b & 255)).intValue();
    }

}
