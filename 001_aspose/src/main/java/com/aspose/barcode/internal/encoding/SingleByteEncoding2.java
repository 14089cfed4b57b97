/*
 * Converts between Java chars and single bytes using one fixed 256-entry table that gives a char
 * code for every byte value 0 to 255. The static initializer fills byteToChar first and then
 * builds charToByte by inverting it, so the two lookup directions agree. The overridden encodeChar
 * and decodeByte hooks are the only readers shown. Encoding looks the char up in charToByte and
 * falls back to byte 63 when it is absent, while decoding masks the signed byte to 0 to 255 and
 * reads byteToChar. Both maps are static, so every instance shares them, and they are built once
 * when the class is first initialized.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-instance state of its own; its behavior comes from the two static maps and the
 * value passed to the base constructor.
 */
public class SingleByteEncoding2 extends SingleByteEncoding
{
    /**
     * Keys are unsigned byte values 0 to 255 and values are the char codes they decode to. Keys
     * are boxed Integers, so lookups must pass an int rather than a byte: a Byte key never equals
     * an Integer key and would always miss.
     */
    static HashMap<Integer, Integer> byteToChar;
    /**
     * Inverse of byteToChar, filled at the end of the static initializer. Keys are char codes as
     * ints and values are unsigned bytes 0 to 255, so callers must narrow with byteValue. It holds
     * only chars that some byte decodes to; any other char has no entry.
     */
    static HashMap<Integer, Integer> charToByte;
    
    /**
     * Looks the char up as an int key; the cast matters because a boxed Character would never
     * equal the Integer keys. For example, char 9562 is found with value 200, which narrows to
     * byte -56. decodeByte turns that back into 200 and then 9562, so the round trip holds.
     */
    @Override
    protected byte encodeChar(final char charToEncode) {
        if (SingleByteEncoding2.charToByte.containsKey((int)charToEncode)) {
            // byteValue narrows the stored 0 to 255 into Java's signed byte range, so stored
            // values 128 to 255 come out as -128 to -1.
            return SingleByteEncoding2.charToByte.get((int)charToEncode).byteValue();
        }
        // Any char without an entry becomes byte 63, so encoding is lossy for such chars. Byte 63
        // decodes to char 63, so after a round trip an unmapped char cannot be told apart from a
        // real char 63 in the input.
        return 63;
    }
    
    /**
     * Masking with 0xFF turns the signed byte into its unsigned key. For example, (byte)-1 becomes
     * 255 and decodes to 63743, and (byte)-128 becomes 128 and decodes to 199. Without the mask,
     * negative bytes would be looked up as keys -128 to -1, which the table does not hold.
     */
    @Override
    protected char decodeByte(final byte byteToDecode) {
        // Every key from 0 to 255 is present, so get returns a value for any byte. If an entry
        // were removed from the table, unboxing the null result here would throw
        // NullPointerException instead of yielding a replacement char. The int-to-char cast loses
        // nothing because the largest stored value, 63743, is below 65536.
        return (char)(int)SingleByteEncoding2.byteToChar.get(byteToDecode & 0xFF);
    }
    
    /**
     * Class initialization finishes before any instance exists, so both tables are complete by the
     * time this runs. The constructor only forwards its fixed value to SingleByteEncoding.
     */
    public SingleByteEncoding2() {
        super(29001);
    }
    
    static {
        (SingleByteEncoding2.byteToChar = new HashMap<Integer, Integer>()).put(_Integer.valueOf(0), _Integer.valueOf(0));
        // Entries are added one put per byte in key order 0 to 255. The chained assignment just
        // above creates the map and stores key 0 mapped to 0 in one statement. Keys 1 to 31 all
        // map to values above 127, so none of those bytes decodes to its own code.
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(1), _Integer.valueOf(902));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(2), _Integer.valueOf(904));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(3), _Integer.valueOf(905));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(4), _Integer.valueOf(906));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(5), _Integer.valueOf(908));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(6), _Integer.valueOf(910));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(7), _Integer.valueOf(176));
        // Low keys need not map to small codes: key 8 decodes to 9688, and charToByte later maps
        // 9688 back to byte 8.
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(8), _Integer.valueOf(9688));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(9), _Integer.valueOf(9675));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(10), _Integer.valueOf(9689));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(11), _Integer.valueOf(9794));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(12), _Integer.valueOf(9792));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(13), _Integer.valueOf(9834));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(14), _Integer.valueOf(9836));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(15), _Integer.valueOf(9788));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(16), _Integer.valueOf(9654));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(17), _Integer.valueOf(9664));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(18), _Integer.valueOf(8597));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(19), _Integer.valueOf(8252));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(20), _Integer.valueOf(182));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(21), _Integer.valueOf(167));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(22), _Integer.valueOf(163));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(23), _Integer.valueOf(911));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(24), _Integer.valueOf(8593));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(25), _Integer.valueOf(8595));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(26), _Integer.valueOf(8594));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(27), _Integer.valueOf(8592));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(28), _Integer.valueOf(203));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(29), _Integer.valueOf(8596));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(30), _Integer.valueOf(9650));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(31), _Integer.valueOf(9660));
        // From key 32 through 127, each byte maps to the char with the same code. Text made only
        // of those codes therefore encodes byte-for-byte equal to its char values; for example,
        // char 65 encodes to byte 65 and decodes back to 65.
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(32), _Integer.valueOf(32));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(33), _Integer.valueOf(33));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(34), _Integer.valueOf(34));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(35), _Integer.valueOf(35));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(36), _Integer.valueOf(36));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(37), _Integer.valueOf(37));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(38), _Integer.valueOf(38));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(39), _Integer.valueOf(39));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(40), _Integer.valueOf(40));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(41), _Integer.valueOf(41));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(42), _Integer.valueOf(42));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(43), _Integer.valueOf(43));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(44), _Integer.valueOf(44));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(45), _Integer.valueOf(45));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(46), _Integer.valueOf(46));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(47), _Integer.valueOf(47));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(48), _Integer.valueOf(48));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(49), _Integer.valueOf(49));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(50), _Integer.valueOf(50));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(51), _Integer.valueOf(51));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(52), _Integer.valueOf(52));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(53), _Integer.valueOf(53));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(54), _Integer.valueOf(54));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(55), _Integer.valueOf(55));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(56), _Integer.valueOf(56));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(57), _Integer.valueOf(57));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(58), _Integer.valueOf(58));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(59), _Integer.valueOf(59));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(60), _Integer.valueOf(60));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(61), _Integer.valueOf(61));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(62), _Integer.valueOf(62));
        // Key 63 is also the fallback byte that encodeChar returns for unmapped chars, which is
        // why such chars decode as char 63.
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(63), _Integer.valueOf(63));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(64), _Integer.valueOf(64));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(65), _Integer.valueOf(65));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(66), _Integer.valueOf(66));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(67), _Integer.valueOf(67));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(68), _Integer.valueOf(68));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(69), _Integer.valueOf(69));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(70), _Integer.valueOf(70));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(71), _Integer.valueOf(71));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(72), _Integer.valueOf(72));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(73), _Integer.valueOf(73));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(74), _Integer.valueOf(74));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(75), _Integer.valueOf(75));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(76), _Integer.valueOf(76));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(77), _Integer.valueOf(77));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(78), _Integer.valueOf(78));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(79), _Integer.valueOf(79));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(80), _Integer.valueOf(80));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(81), _Integer.valueOf(81));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(82), _Integer.valueOf(82));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(83), _Integer.valueOf(83));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(84), _Integer.valueOf(84));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(85), _Integer.valueOf(85));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(86), _Integer.valueOf(86));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(87), _Integer.valueOf(87));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(88), _Integer.valueOf(88));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(89), _Integer.valueOf(89));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(90), _Integer.valueOf(90));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(91), _Integer.valueOf(91));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(92), _Integer.valueOf(92));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(93), _Integer.valueOf(93));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(94), _Integer.valueOf(94));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(95), _Integer.valueOf(95));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(96), _Integer.valueOf(96));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(97), _Integer.valueOf(97));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(98), _Integer.valueOf(98));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(99), _Integer.valueOf(99));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(100), _Integer.valueOf(100));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(101), _Integer.valueOf(101));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(102), _Integer.valueOf(102));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(103), _Integer.valueOf(103));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(104), _Integer.valueOf(104));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(105), _Integer.valueOf(105));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(106), _Integer.valueOf(106));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(107), _Integer.valueOf(107));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(108), _Integer.valueOf(108));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(109), _Integer.valueOf(109));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(110), _Integer.valueOf(110));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(111), _Integer.valueOf(111));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(112), _Integer.valueOf(112));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(113), _Integer.valueOf(113));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(114), _Integer.valueOf(114));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(115), _Integer.valueOf(115));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(116), _Integer.valueOf(116));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(117), _Integer.valueOf(117));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(118), _Integer.valueOf(118));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(119), _Integer.valueOf(119));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(120), _Integer.valueOf(120));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(121), _Integer.valueOf(121));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(122), _Integer.valueOf(122));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(123), _Integer.valueOf(123));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(124), _Integer.valueOf(124));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(125), _Integer.valueOf(125));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(126), _Integer.valueOf(126));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(127), _Integer.valueOf(127));
        // From key 128 upward the values no longer follow byte order. Some stay below 256, such as
        // 128 to 199, while others go well above it, such as 152 to 913. Encoding therefore cannot
        // be done by arithmetic and must go through charToByte.
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(128), _Integer.valueOf(199));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(129), _Integer.valueOf(252));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(130), _Integer.valueOf(233));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(131), _Integer.valueOf(226));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(132), _Integer.valueOf(228));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(133), _Integer.valueOf(224));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(134), _Integer.valueOf(229));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(135), _Integer.valueOf(231));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(136), _Integer.valueOf(234));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(137), _Integer.valueOf(235));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(138), _Integer.valueOf(232));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(139), _Integer.valueOf(239));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(140), _Integer.valueOf(238));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(141), _Integer.valueOf(236));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(142), _Integer.valueOf(196));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(143), _Integer.valueOf(197));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(144), _Integer.valueOf(201));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(145), _Integer.valueOf(230));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(146), _Integer.valueOf(198));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(147), _Integer.valueOf(244));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(148), _Integer.valueOf(246));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(149), _Integer.valueOf(242));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(150), _Integer.valueOf(251));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(151), _Integer.valueOf(249));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(152), _Integer.valueOf(913));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(153), _Integer.valueOf(214));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(154), _Integer.valueOf(220));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(155), _Integer.valueOf(248));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(156), _Integer.valueOf(945));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(157), _Integer.valueOf(216));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(158), _Integer.valueOf(940));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(159), _Integer.valueOf(914));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(160), _Integer.valueOf(225));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(161), _Integer.valueOf(237));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(162), _Integer.valueOf(243));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(163), _Integer.valueOf(250));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(164), _Integer.valueOf(241));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(165), _Integer.valueOf(209));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(166), _Integer.valueOf(946));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(167), _Integer.valueOf(915));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(168), _Integer.valueOf(947));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(169), _Integer.valueOf(916));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(170), _Integer.valueOf(948));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(171), _Integer.valueOf(917));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(172), _Integer.valueOf(949));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(173), _Integer.valueOf(941));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(174), _Integer.valueOf(918));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(175), _Integer.valueOf(950));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(176), _Integer.valueOf(919));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(177), _Integer.valueOf(951));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(178), _Integer.valueOf(942));
        // Neighbouring keys can map into unrelated ranges, for example 178 to 942 and 179 to 9474.
        // No formula links them, so editing one line changes only that byte and, through the
        // inverse, only that one char.
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(179), _Integer.valueOf(9474));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(180), _Integer.valueOf(170));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(181), _Integer.valueOf(193));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(182), _Integer.valueOf(194));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(183), _Integer.valueOf(192));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(184), _Integer.valueOf(920));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(185), _Integer.valueOf(952));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(186), _Integer.valueOf(9553));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(187), _Integer.valueOf(9559));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(188), _Integer.valueOf(9565));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(189), _Integer.valueOf(921));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(190), _Integer.valueOf(938));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(191), _Integer.valueOf(9488));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(192), _Integer.valueOf(9492));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(193), _Integer.valueOf(186));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(194), _Integer.valueOf(161));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(195), _Integer.valueOf(191));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(196), _Integer.valueOf(9472));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(197), _Integer.valueOf(900));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(198), _Integer.valueOf(227));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(199), _Integer.valueOf(195));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(200), _Integer.valueOf(9562));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(201), _Integer.valueOf(9556));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(202), _Integer.valueOf(953));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(203), _Integer.valueOf(943));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(204), _Integer.valueOf(970));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(205), _Integer.valueOf(9552));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(206), _Integer.valueOf(912));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(207), _Integer.valueOf(922));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(208), _Integer.valueOf(954));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(209), _Integer.valueOf(923));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(210), _Integer.valueOf(202));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(211), _Integer.valueOf(955));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(212), _Integer.valueOf(924));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(213), _Integer.valueOf(956));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(214), _Integer.valueOf(205));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(215), _Integer.valueOf(925));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(216), _Integer.valueOf(957));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(217), _Integer.valueOf(9496));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(218), _Integer.valueOf(9484));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(219), _Integer.valueOf(926));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(220), _Integer.valueOf(958));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(221), _Integer.valueOf(927));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(222), _Integer.valueOf(959));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(223), _Integer.valueOf(972));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(224), _Integer.valueOf(211));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(225), _Integer.valueOf(223));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(226), _Integer.valueOf(212));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(227), _Integer.valueOf(928));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(228), _Integer.valueOf(245));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(229), _Integer.valueOf(213));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(230), _Integer.valueOf(960));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(231), _Integer.valueOf(929));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(232), _Integer.valueOf(961));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(233), _Integer.valueOf(218));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(234), _Integer.valueOf(931));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(235), _Integer.valueOf(962));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(236), _Integer.valueOf(963));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(237), _Integer.valueOf(932));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(238), _Integer.valueOf(964));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(239), _Integer.valueOf(933));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(240), _Integer.valueOf(939));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(241), _Integer.valueOf(965));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(242), _Integer.valueOf(973));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(243), _Integer.valueOf(971));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(244), _Integer.valueOf(944));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(245), _Integer.valueOf(934));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(246), _Integer.valueOf(966));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(247), _Integer.valueOf(935));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(248), _Integer.valueOf(967));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(249), _Integer.valueOf(936));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(250), _Integer.valueOf(903));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(251), _Integer.valueOf(968));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(252), _Integer.valueOf(937));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(253), _Integer.valueOf(969));
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(254), _Integer.valueOf(974));
        // Key 255 holds the largest value in the table, 63743, which still fits in a char as
        // decodeByte's cast requires. This last put must come before the inversion loop below;
        // otherwise byte 255 would decode, but its char would encode as 63.
        SingleByteEncoding2.byteToChar.put(_Integer.valueOf(255), _Integer.valueOf(63743));
        // The inverse is built only after byteToChar is complete. Any put moved below the loop
        // would produce a char that decodes correctly but falls back to byte 63 when encoded.
        SingleByteEncoding2.charToByte = new HashMap<Integer, Integer>();
        // Each entry is flipped into charToByte in HashMap iteration order, which is unspecified.
        // If two keys ever shared a value, which byte survived would depend on that order. In the
        // current table every value is distinct, which gives 256 inverse entries and an exact
        // round trip for every byte.
        for (final Map.Entry<Integer, Integer> entry : SingleByteEncoding2.byteToChar.entrySet()) {
            // Swapping key and value here lets encodeChar return the byte whose decode yields the
            // char. For example, entry 200 to 9562 becomes 9562 to 200.
            SingleByteEncoding2.charToByte.put(entry.getValue(), entry.getKey());
        }
    }
}
