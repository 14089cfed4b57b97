/*
 * Translates between single bytes and Java chars through one fixed 256-entry table of byte-to-char
 * values, filled once when the class is initialized. The same static block then builds the reverse
 * char-to-byte map from that table. decodeByte reads the table directly. encodeChar first tries
 * the reverse map; when the char is absent, it falls back to a switch of extra char-to-byte pairs,
 * and any other char becomes byte 111. Both maps are static and shared by every instance, and the
 * static block has filled them before any constructor or method can run.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.Map;

/**
 * Single-byte codec whose whole mapping lives in the two static maps below. The constructor only
 * hands 20420 to the superclass. The subclass supplies the per-char and per-byte hooks, encodeChar
 * and decodeByte, that SingleByteEncoding presumably calls for each unit.
 */
public class Ibm420Encoding extends SingleByteEncoding
{
    /**
     * Keyed by unsigned byte value 0..255, with exactly one put per key in the static block, so
     * every possible byte has an entry. Several keys share the value 63, so this map is not
     * one-to-one, and the reverse map below has to treat 63 specially.
     */
    static java.util.HashMap<Integer, Integer> decodeTable = new java.util.HashMap<Integer, Integer>();
    /**
     * Keyed by char value (as Integer), giving the unsigned byte value. It is derived entirely
     * from decodeTable by the loop at the end of the static block. Within this class it is written
     * only there, so edits to the mapping belong in decodeTable.
     */
    static java.util.HashMap<Integer, Integer> encodeTable = new java.util.HashMap<Integer, Integer>();
    
    /**
     * Runs once, at class initialization. decodeTable must be complete before the reverse loop
     * below reads it, which is why the puts come first in the same block.
     */
    static
    {
        // Keys 0 to 3 map to themselves. Further down, many low keys map to different low values
        // (4 to 156, 5 to 9, 7 to 127), so byte and char values only coincide at scattered points.
        decodeTable.put(_Integer.valueOf(0), _Integer.valueOf(0));
        decodeTable.put(_Integer.valueOf(1), _Integer.valueOf(1));
        decodeTable.put(_Integer.valueOf(2), _Integer.valueOf(2));
        decodeTable.put(_Integer.valueOf(3), _Integer.valueOf(3));
        // Low keys are paired with values in 0..31 and 127..159. Each value in that range appears
        // once in this section, so the reverse map gets a single byte for each of them.
        decodeTable.put(_Integer.valueOf(4), _Integer.valueOf(156));
        decodeTable.put(_Integer.valueOf(5), _Integer.valueOf(9));
        decodeTable.put(_Integer.valueOf(6), _Integer.valueOf(134));
        decodeTable.put(_Integer.valueOf(7), _Integer.valueOf(127));
        decodeTable.put(_Integer.valueOf(8), _Integer.valueOf(151));
        decodeTable.put(_Integer.valueOf(9), _Integer.valueOf(141));
        decodeTable.put(_Integer.valueOf(10), _Integer.valueOf(142));
        decodeTable.put(_Integer.valueOf(11), _Integer.valueOf(11));
        decodeTable.put(_Integer.valueOf(12), _Integer.valueOf(12));
        decodeTable.put(_Integer.valueOf(13), _Integer.valueOf(13));
        decodeTable.put(_Integer.valueOf(14), _Integer.valueOf(14));
        decodeTable.put(_Integer.valueOf(15), _Integer.valueOf(15));
        decodeTable.put(_Integer.valueOf(16), _Integer.valueOf(16));
        decodeTable.put(_Integer.valueOf(17), _Integer.valueOf(17));
        decodeTable.put(_Integer.valueOf(18), _Integer.valueOf(18));
        decodeTable.put(_Integer.valueOf(19), _Integer.valueOf(19));
        // Keys 20 and 21 go to 157 and 133, and key 22 goes to 8. Encoding char 8 therefore yields
        // byte 22, not byte 8, because the reverse map simply inverts these pairs.
        decodeTable.put(_Integer.valueOf(20), _Integer.valueOf(157));
        decodeTable.put(_Integer.valueOf(21), _Integer.valueOf(133));
        decodeTable.put(_Integer.valueOf(22), _Integer.valueOf(8));
        decodeTable.put(_Integer.valueOf(23), _Integer.valueOf(135));
        decodeTable.put(_Integer.valueOf(24), _Integer.valueOf(24));
        decodeTable.put(_Integer.valueOf(25), _Integer.valueOf(25));
        decodeTable.put(_Integer.valueOf(26), _Integer.valueOf(146));
        decodeTable.put(_Integer.valueOf(27), _Integer.valueOf(143));
        decodeTable.put(_Integer.valueOf(28), _Integer.valueOf(28));
        decodeTable.put(_Integer.valueOf(29), _Integer.valueOf(29));
        decodeTable.put(_Integer.valueOf(30), _Integer.valueOf(30));
        decodeTable.put(_Integer.valueOf(31), _Integer.valueOf(31));
        // Keys 32..36 take the consecutive values 128..132, and keys 40..44 take 136..140. Each
        // run is a simple offset, which is useful when checking an entry against its neighbours.
        decodeTable.put(_Integer.valueOf(32), _Integer.valueOf(128));
        decodeTable.put(_Integer.valueOf(33), _Integer.valueOf(129));
        decodeTable.put(_Integer.valueOf(34), _Integer.valueOf(130));
        decodeTable.put(_Integer.valueOf(35), _Integer.valueOf(131));
        decodeTable.put(_Integer.valueOf(36), _Integer.valueOf(132));
        decodeTable.put(_Integer.valueOf(37), _Integer.valueOf(10));
        decodeTable.put(_Integer.valueOf(38), _Integer.valueOf(23));
        decodeTable.put(_Integer.valueOf(39), _Integer.valueOf(27));
        decodeTable.put(_Integer.valueOf(40), _Integer.valueOf(136));
        decodeTable.put(_Integer.valueOf(41), _Integer.valueOf(137));
        decodeTable.put(_Integer.valueOf(42), _Integer.valueOf(138));
        decodeTable.put(_Integer.valueOf(43), _Integer.valueOf(139));
        decodeTable.put(_Integer.valueOf(44), _Integer.valueOf(140));
        decodeTable.put(_Integer.valueOf(45), _Integer.valueOf(5));
        decodeTable.put(_Integer.valueOf(46), _Integer.valueOf(6));
        decodeTable.put(_Integer.valueOf(47), _Integer.valueOf(7));
        decodeTable.put(_Integer.valueOf(48), _Integer.valueOf(144));
        // From here on, values start to exceed 255. The table therefore maps into the full 16-bit
        // char range and not just 0..255, and decodeByte relies on every value fitting in a char.
        decodeTable.put(_Integer.valueOf(49), _Integer.valueOf(145));
        decodeTable.put(_Integer.valueOf(50), _Integer.valueOf(22));
        decodeTable.put(_Integer.valueOf(51), _Integer.valueOf(147));
        decodeTable.put(_Integer.valueOf(52), _Integer.valueOf(148));
        decodeTable.put(_Integer.valueOf(53), _Integer.valueOf(149));
        decodeTable.put(_Integer.valueOf(54), _Integer.valueOf(150));
        decodeTable.put(_Integer.valueOf(55), _Integer.valueOf(4));
        decodeTable.put(_Integer.valueOf(56), _Integer.valueOf(152));
        decodeTable.put(_Integer.valueOf(57), _Integer.valueOf(153));
        decodeTable.put(_Integer.valueOf(58), _Integer.valueOf(154));
        decodeTable.put(_Integer.valueOf(59), _Integer.valueOf(155));
        decodeTable.put(_Integer.valueOf(60), _Integer.valueOf(20));
        decodeTable.put(_Integer.valueOf(61), _Integer.valueOf(21));
        decodeTable.put(_Integer.valueOf(62), _Integer.valueOf(158));
        decodeTable.put(_Integer.valueOf(63), _Integer.valueOf(26));
        decodeTable.put(_Integer.valueOf(64), _Integer.valueOf(32));
        decodeTable.put(_Integer.valueOf(65), _Integer.valueOf(160));
        // Keys 66 and 67 decode to values above 65000. encodeChar finds such chars through
        // encodeTable, so char 65148 encodes back to byte 66.
        decodeTable.put(_Integer.valueOf(66), _Integer.valueOf(65148));
        decodeTable.put(_Integer.valueOf(67), _Integer.valueOf(65149));
        decodeTable.put(_Integer.valueOf(68), _Integer.valueOf(1600));
        decodeTable.put(_Integer.valueOf(69), _Integer.valueOf(63740));
        decodeTable.put(_Integer.valueOf(70), _Integer.valueOf(65152));
        decodeTable.put(_Integer.valueOf(71), _Integer.valueOf(65153));
        decodeTable.put(_Integer.valueOf(72), _Integer.valueOf(65154));
        decodeTable.put(_Integer.valueOf(73), _Integer.valueOf(65155));
        decodeTable.put(_Integer.valueOf(74), _Integer.valueOf(162));
        decodeTable.put(_Integer.valueOf(75), _Integer.valueOf(46));
        decodeTable.put(_Integer.valueOf(76), _Integer.valueOf(60));
        decodeTable.put(_Integer.valueOf(77), _Integer.valueOf(40));
        decodeTable.put(_Integer.valueOf(78), _Integer.valueOf(43));
        decodeTable.put(_Integer.valueOf(79), _Integer.valueOf(124));
        decodeTable.put(_Integer.valueOf(80), _Integer.valueOf(38));
        decodeTable.put(_Integer.valueOf(81), _Integer.valueOf(65156));
        decodeTable.put(_Integer.valueOf(82), _Integer.valueOf(65157));
        // This is the first key whose value is 63. Keys 83, 84, 111, 182, 183, 204, 206, 236 and
        // 250 all decode to 63, and the reverse loop collapses them onto byte 111.
        decodeTable.put(_Integer.valueOf(83), _Integer.valueOf(63));
        decodeTable.put(_Integer.valueOf(84), _Integer.valueOf(63));
        decodeTable.put(_Integer.valueOf(85), _Integer.valueOf(65163));
        decodeTable.put(_Integer.valueOf(86), _Integer.valueOf(65165));
        decodeTable.put(_Integer.valueOf(87), _Integer.valueOf(65166));
        decodeTable.put(_Integer.valueOf(88), _Integer.valueOf(65167));
        decodeTable.put(_Integer.valueOf(89), _Integer.valueOf(65169));
        decodeTable.put(_Integer.valueOf(90), _Integer.valueOf(33));
        decodeTable.put(_Integer.valueOf(91), _Integer.valueOf(36));
        decodeTable.put(_Integer.valueOf(92), _Integer.valueOf(42));
        decodeTable.put(_Integer.valueOf(93), _Integer.valueOf(41));
        decodeTable.put(_Integer.valueOf(94), _Integer.valueOf(59));
        decodeTable.put(_Integer.valueOf(95), _Integer.valueOf(172));
        decodeTable.put(_Integer.valueOf(96), _Integer.valueOf(45));
        decodeTable.put(_Integer.valueOf(97), _Integer.valueOf(47));
        decodeTable.put(_Integer.valueOf(98), _Integer.valueOf(65171));
        decodeTable.put(_Integer.valueOf(99), _Integer.valueOf(65173));
        decodeTable.put(_Integer.valueOf(100), _Integer.valueOf(65175));
        decodeTable.put(_Integer.valueOf(101), _Integer.valueOf(65177));
        decodeTable.put(_Integer.valueOf(102), _Integer.valueOf(65179));
        decodeTable.put(_Integer.valueOf(103), _Integer.valueOf(65181));
        decodeTable.put(_Integer.valueOf(104), _Integer.valueOf(65183));
        decodeTable.put(_Integer.valueOf(105), _Integer.valueOf(65185));
        decodeTable.put(_Integer.valueOf(106), _Integer.valueOf(166));
        decodeTable.put(_Integer.valueOf(107), _Integer.valueOf(44));
        decodeTable.put(_Integer.valueOf(108), _Integer.valueOf(37));
        decodeTable.put(_Integer.valueOf(109), _Integer.valueOf(95));
        decodeTable.put(_Integer.valueOf(110), _Integer.valueOf(62));
        // Key 111 also decodes to 63, so the byte the reverse loop picks for 63 round-trips:
        // encoding char 63 gives 111, and decoding 111 gives 63 again.
        decodeTable.put(_Integer.valueOf(111), _Integer.valueOf(63));
        decodeTable.put(_Integer.valueOf(112), _Integer.valueOf(65187));
        decodeTable.put(_Integer.valueOf(113), _Integer.valueOf(65189));
        decodeTable.put(_Integer.valueOf(114), _Integer.valueOf(65191));
        decodeTable.put(_Integer.valueOf(115), _Integer.valueOf(65193));
        decodeTable.put(_Integer.valueOf(116), _Integer.valueOf(65195));
        decodeTable.put(_Integer.valueOf(117), _Integer.valueOf(65197));
        decodeTable.put(_Integer.valueOf(118), _Integer.valueOf(65199));
        decodeTable.put(_Integer.valueOf(119), _Integer.valueOf(63734));
        decodeTable.put(_Integer.valueOf(120), _Integer.valueOf(65203));
        decodeTable.put(_Integer.valueOf(121), _Integer.valueOf(1548));
        decodeTable.put(_Integer.valueOf(122), _Integer.valueOf(58));
        decodeTable.put(_Integer.valueOf(123), _Integer.valueOf(35));
        decodeTable.put(_Integer.valueOf(124), _Integer.valueOf(64));
        decodeTable.put(_Integer.valueOf(125), _Integer.valueOf(39));
        decodeTable.put(_Integer.valueOf(126), _Integer.valueOf(61));
        decodeTable.put(_Integer.valueOf(127), _Integer.valueOf(34));
        // Key 128 is the first key at or above 128. encodeChar returns such keys through
        // byteValue, which makes them negative bytes: 128 becomes -128. decodeByte undoes this
        // with the 255 mask.
        decodeTable.put(_Integer.valueOf(128), _Integer.valueOf(63733));
        // Keys 129..137 take the consecutive values 97..105, and keys 145..153 and 162..169
        // continue with further consecutive runs. For example, char 100 encodes to key 132, which
        // is returned as byte -124.
        decodeTable.put(_Integer.valueOf(129), _Integer.valueOf(97));
        decodeTable.put(_Integer.valueOf(130), _Integer.valueOf(98));
        decodeTable.put(_Integer.valueOf(131), _Integer.valueOf(99));
        decodeTable.put(_Integer.valueOf(132), _Integer.valueOf(100));
        decodeTable.put(_Integer.valueOf(133), _Integer.valueOf(101));
        decodeTable.put(_Integer.valueOf(134), _Integer.valueOf(102));
        decodeTable.put(_Integer.valueOf(135), _Integer.valueOf(103));
        decodeTable.put(_Integer.valueOf(136), _Integer.valueOf(104));
        decodeTable.put(_Integer.valueOf(137), _Integer.valueOf(105));
        decodeTable.put(_Integer.valueOf(138), _Integer.valueOf(65207));
        decodeTable.put(_Integer.valueOf(139), _Integer.valueOf(63732));
        decodeTable.put(_Integer.valueOf(140), _Integer.valueOf(65211));
        decodeTable.put(_Integer.valueOf(141), _Integer.valueOf(63735));
        decodeTable.put(_Integer.valueOf(142), _Integer.valueOf(65215));
        decodeTable.put(_Integer.valueOf(143), _Integer.valueOf(65219));
        decodeTable.put(_Integer.valueOf(144), _Integer.valueOf(65223));
        decodeTable.put(_Integer.valueOf(145), _Integer.valueOf(106));
        decodeTable.put(_Integer.valueOf(146), _Integer.valueOf(107));
        decodeTable.put(_Integer.valueOf(147), _Integer.valueOf(108));
        decodeTable.put(_Integer.valueOf(148), _Integer.valueOf(109));
        decodeTable.put(_Integer.valueOf(149), _Integer.valueOf(110));
        decodeTable.put(_Integer.valueOf(150), _Integer.valueOf(111));
        decodeTable.put(_Integer.valueOf(151), _Integer.valueOf(112));
        decodeTable.put(_Integer.valueOf(152), _Integer.valueOf(113));
        decodeTable.put(_Integer.valueOf(153), _Integer.valueOf(114));
        decodeTable.put(_Integer.valueOf(154), _Integer.valueOf(65225));
        decodeTable.put(_Integer.valueOf(155), _Integer.valueOf(65226));
        decodeTable.put(_Integer.valueOf(156), _Integer.valueOf(65227));
        decodeTable.put(_Integer.valueOf(157), _Integer.valueOf(65228));
        decodeTable.put(_Integer.valueOf(158), _Integer.valueOf(65229));
        decodeTable.put(_Integer.valueOf(159), _Integer.valueOf(65230));
        decodeTable.put(_Integer.valueOf(160), _Integer.valueOf(65231));
        // Key 161 sits between two consecutive runs. Its value 247 is also a key elsewhere in the
        // table, but keys and values are separate spaces, so that overlap has no effect on either
        // map.
        decodeTable.put(_Integer.valueOf(161), _Integer.valueOf(247));
        decodeTable.put(_Integer.valueOf(162), _Integer.valueOf(115));
        decodeTable.put(_Integer.valueOf(163), _Integer.valueOf(116));
        decodeTable.put(_Integer.valueOf(164), _Integer.valueOf(117));
        decodeTable.put(_Integer.valueOf(165), _Integer.valueOf(118));
        decodeTable.put(_Integer.valueOf(166), _Integer.valueOf(119));
        decodeTable.put(_Integer.valueOf(167), _Integer.valueOf(120));
        decodeTable.put(_Integer.valueOf(168), _Integer.valueOf(121));
        decodeTable.put(_Integer.valueOf(169), _Integer.valueOf(122));
        decodeTable.put(_Integer.valueOf(170), _Integer.valueOf(65232));
        decodeTable.put(_Integer.valueOf(171), _Integer.valueOf(65233));
        decodeTable.put(_Integer.valueOf(172), _Integer.valueOf(65235));
        decodeTable.put(_Integer.valueOf(173), _Integer.valueOf(65237));
        decodeTable.put(_Integer.valueOf(174), _Integer.valueOf(65239));
        decodeTable.put(_Integer.valueOf(175), _Integer.valueOf(65241));
        decodeTable.put(_Integer.valueOf(176), _Integer.valueOf(65243));
        decodeTable.put(_Integer.valueOf(177), _Integer.valueOf(65245));
        // Keys 178..181 map to 65269..65272, and 184 and 185 to 65275 and 65276. Keys 182 and 183
        // between them decode to 63, so bytes 182 and 183 never come back out of encodeChar.
        decodeTable.put(_Integer.valueOf(178), _Integer.valueOf(65269));
        decodeTable.put(_Integer.valueOf(179), _Integer.valueOf(65270));
        decodeTable.put(_Integer.valueOf(180), _Integer.valueOf(65271));
        decodeTable.put(_Integer.valueOf(181), _Integer.valueOf(65272));
        decodeTable.put(_Integer.valueOf(182), _Integer.valueOf(63));
        decodeTable.put(_Integer.valueOf(183), _Integer.valueOf(63));
        decodeTable.put(_Integer.valueOf(184), _Integer.valueOf(65275));
        decodeTable.put(_Integer.valueOf(185), _Integer.valueOf(65276));
        decodeTable.put(_Integer.valueOf(186), _Integer.valueOf(65247));
        decodeTable.put(_Integer.valueOf(187), _Integer.valueOf(65249));
        decodeTable.put(_Integer.valueOf(188), _Integer.valueOf(65251));
        decodeTable.put(_Integer.valueOf(189), _Integer.valueOf(65253));
        decodeTable.put(_Integer.valueOf(190), _Integer.valueOf(65255));
        decodeTable.put(_Integer.valueOf(191), _Integer.valueOf(65257));
        decodeTable.put(_Integer.valueOf(192), _Integer.valueOf(1563));
        // Keys 193..201 take 65..73, 209..217 take 74..82, and 226..233 take 83..90. The gaps
        // between these runs hold other values, so the byte distance between neighbouring values
        // is not constant.
        decodeTable.put(_Integer.valueOf(193), _Integer.valueOf(65));
        decodeTable.put(_Integer.valueOf(194), _Integer.valueOf(66));
        decodeTable.put(_Integer.valueOf(195), _Integer.valueOf(67));
        decodeTable.put(_Integer.valueOf(196), _Integer.valueOf(68));
        decodeTable.put(_Integer.valueOf(197), _Integer.valueOf(69));
        decodeTable.put(_Integer.valueOf(198), _Integer.valueOf(70));
        decodeTable.put(_Integer.valueOf(199), _Integer.valueOf(71));
        decodeTable.put(_Integer.valueOf(200), _Integer.valueOf(72));
        decodeTable.put(_Integer.valueOf(201), _Integer.valueOf(73));
        decodeTable.put(_Integer.valueOf(202), _Integer.valueOf(173));
        decodeTable.put(_Integer.valueOf(203), _Integer.valueOf(65259));
        decodeTable.put(_Integer.valueOf(204), _Integer.valueOf(63));
        decodeTable.put(_Integer.valueOf(205), _Integer.valueOf(65260));
        decodeTable.put(_Integer.valueOf(206), _Integer.valueOf(63));
        decodeTable.put(_Integer.valueOf(207), _Integer.valueOf(65261));
        decodeTable.put(_Integer.valueOf(208), _Integer.valueOf(1567));
        decodeTable.put(_Integer.valueOf(209), _Integer.valueOf(74));
        decodeTable.put(_Integer.valueOf(210), _Integer.valueOf(75));
        decodeTable.put(_Integer.valueOf(211), _Integer.valueOf(76));
        decodeTable.put(_Integer.valueOf(212), _Integer.valueOf(77));
        decodeTable.put(_Integer.valueOf(213), _Integer.valueOf(78));
        decodeTable.put(_Integer.valueOf(214), _Integer.valueOf(79));
        decodeTable.put(_Integer.valueOf(215), _Integer.valueOf(80));
        decodeTable.put(_Integer.valueOf(216), _Integer.valueOf(81));
        decodeTable.put(_Integer.valueOf(217), _Integer.valueOf(82));
        decodeTable.put(_Integer.valueOf(218), _Integer.valueOf(65263));
        decodeTable.put(_Integer.valueOf(219), _Integer.valueOf(65264));
        decodeTable.put(_Integer.valueOf(220), _Integer.valueOf(65265));
        decodeTable.put(_Integer.valueOf(221), _Integer.valueOf(65266));
        decodeTable.put(_Integer.valueOf(222), _Integer.valueOf(65267));
        // Keys 223, 234, 235 and 237..239 hold values in 1632..1637, with byte 236 (value 63)
        // interrupting the run. Key 224 maps to 215 and key 225 maps to 8199.
        decodeTable.put(_Integer.valueOf(223), _Integer.valueOf(1632));
        decodeTable.put(_Integer.valueOf(224), _Integer.valueOf(215));
        decodeTable.put(_Integer.valueOf(225), _Integer.valueOf(8199));
        decodeTable.put(_Integer.valueOf(226), _Integer.valueOf(83));
        decodeTable.put(_Integer.valueOf(227), _Integer.valueOf(84));
        decodeTable.put(_Integer.valueOf(228), _Integer.valueOf(85));
        decodeTable.put(_Integer.valueOf(229), _Integer.valueOf(86));
        decodeTable.put(_Integer.valueOf(230), _Integer.valueOf(87));
        decodeTable.put(_Integer.valueOf(231), _Integer.valueOf(88));
        decodeTable.put(_Integer.valueOf(232), _Integer.valueOf(89));
        decodeTable.put(_Integer.valueOf(233), _Integer.valueOf(90));
        decodeTable.put(_Integer.valueOf(234), _Integer.valueOf(1633));
        decodeTable.put(_Integer.valueOf(235), _Integer.valueOf(1634));
        decodeTable.put(_Integer.valueOf(236), _Integer.valueOf(63));
        decodeTable.put(_Integer.valueOf(237), _Integer.valueOf(1635));
        decodeTable.put(_Integer.valueOf(238), _Integer.valueOf(1636));
        decodeTable.put(_Integer.valueOf(239), _Integer.valueOf(1637));
        // Keys 240..249 take the consecutive values 48..57. For example, char 53 encodes to key
        // 245, which byteValue returns as -11, and decodeByte(-11) masks -11 back to 245 and
        // returns 53.
        decodeTable.put(_Integer.valueOf(240), _Integer.valueOf(48));
        decodeTable.put(_Integer.valueOf(241), _Integer.valueOf(49));
        decodeTable.put(_Integer.valueOf(242), _Integer.valueOf(50));
        decodeTable.put(_Integer.valueOf(243), _Integer.valueOf(51));
        decodeTable.put(_Integer.valueOf(244), _Integer.valueOf(52));
        decodeTable.put(_Integer.valueOf(245), _Integer.valueOf(53));
        decodeTable.put(_Integer.valueOf(246), _Integer.valueOf(54));
        decodeTable.put(_Integer.valueOf(247), _Integer.valueOf(55));
        decodeTable.put(_Integer.valueOf(248), _Integer.valueOf(56));
        decodeTable.put(_Integer.valueOf(249), _Integer.valueOf(57));
        decodeTable.put(_Integer.valueOf(250), _Integer.valueOf(63));
        // Keys 251..254 continue the 1638..1641 run that started at key 223.
        decodeTable.put(_Integer.valueOf(251), _Integer.valueOf(1638));
        decodeTable.put(_Integer.valueOf(252), _Integer.valueOf(1639));
        decodeTable.put(_Integer.valueOf(253), _Integer.valueOf(1640));
        decodeTable.put(_Integer.valueOf(254), _Integer.valueOf(1641));
        // This is the last key. With keys 0 through 255 each put once, decodeTable holds exactly
        // 256 entries, which is what lets decodeByte skip a null check.
        decodeTable.put(_Integer.valueOf(255), _Integer.valueOf(159));
        
        // Reverse mapping; '?' always encodes to byte 111 regardless of which undefined bytes decode to it
        for (Map.Entry<Integer, Integer> v : decodeTable.entrySet())
        {
            // Any value other than 63 is inverted directly. If two keys ever shared another value,
            // the winning byte would depend on HashMap iteration order, which is unspecified, so
            // values other than 63 need to stay unique when the table is edited.
            if (v.getValue().intValue() != 63)
            {
                // The char value becomes the key and the byte becomes the value. For example, the
                // pair (4, 156) yields encodeTable entry 156 -> 4.
                encodeTable.put(v.getValue(), v.getKey());
            }
            else
            {
                // This put runs once for each of the ten keys that decode to 63, always writing
                // the same pair, so the repetition is harmless and the result does not depend on
                // iteration order.
                encodeTable.put(_Integer.valueOf(63), _Integer.valueOf(111));
            }
        }
    }
    
    /**
     * Creating an instance does no table work. The static maps are already built by class
     * initialization and are shared, not copied per instance.
     */
    public Ibm420Encoding()
    {
        // The superclass receives 20420. What it does with that value is not visible here.
        super(20420);
    }
    
    /**
     * Returns one byte for one char and never fails. The order is: exact match in encodeTable,
     * then the switch of extra pairs, then byte 111. Results for unsigned values above 127 come
     * back negative, so callers must mask with 255 to get the unsigned value.
     */
    protected byte encodeChar(char ch)
    {
        // The char widens to its int value for the lookup. A key found here always wins, so a
        // switch case for a char that already appears in encodeTable would never be reached.
        if (encodeTable.containsKey(_Integer.valueOf(ch)))
        {
            Integer b = encodeTable.get(_Integer.valueOf(ch));
            // byteValue keeps only the low 8 bits. Stored values are in 0..255, so 129 comes out
            // as -127, and decodeByte masks it back to 129.
            return b.byteValue();
        }
        else
        {
            // Best-fit mappings for characters without an exact entry; anything else becomes '?'
            int b;
            // These chars have no entry in decodeTable. Each one borrows the byte of a related
            // entry, so encoding is many-to-one: decoding the chosen byte gives the table's value
            // for that byte, not the original char. For example, 1569 encodes to 70, and
            // decodeByte(70) returns 65152.
            switch (ch)
            {
                // Chars 1569..1594 and 1601..1610 each map to a single byte in 70..220. Some bytes
                // are reused elsewhere in the switch: 1572 and 65158 both give 82, and 1574 and
                // 65164 both give 85.
                case 1569:
                {
                    b = 70;
                    break;
                }
                case 1570:
                {
                    b = 71;
                    break;
                }
                case 1571:
                {
                    b = 73;
                    break;
                }
                case 1572:
                {
                    b = 82;
                    break;
                }
                case 1574:
                {
                    b = 85;
                    break;
                }
                case 1575:
                {
                    b = 86;
                    break;
                }
                case 1576:
                {
                    b = 88;
                    break;
                }
                case 1577:
                {
                    b = 98;
                    break;
                }
                case 1578:
                {
                    b = 99;
                    break;
                }
                case 1579:
                {
                    b = 101;
                    break;
                }
                case 1580:
                {
                    b = 103;
                    break;
                }
                case 1581:
                {
                    b = 105;
                    break;
                }
                case 1582:
                {
                    b = 113;
                    break;
                }
                case 1583:
                {
                    b = 115;
                    break;
                }
                case 1584:
                {
                    b = 116;
                    break;
                }
                case 1585:
                {
                    b = 117;
                    break;
                }
                case 1586:
                {
                    b = 118;
                    break;
                }
                case 1587:
                {
                    b = 119;
                    break;
                }
                case 1588:
                {
                    b = 128;
                    break;
                }
                case 1589:
                {
                    b = 139;
                    break;
                }
                case 1590:
                {
                    b = 141;
                    break;
                }
                case 1591:
                {
                    b = 143;
                    break;
                }
                case 1592:
                {
                    b = 144;
                    break;
                }
                case 1593:
                {
                    b = 154;
                    break;
                }
                case 1594:
                {
                    b = 158;
                    break;
                }
                // The run resumes at 1601 after a gap of six values. Chars 1595..1600 are not
                // cases; 1600 is found in encodeTable via key 68, and the rest fall to default and
                // become byte 111.
                case 1601:
                {
                    b = 171;
                    break;
                }
                case 1602:
                {
                    b = 173;
                    break;
                }
                case 1603:
                {
                    b = 175;
                    break;
                }
                case 1604:
                {
                    b = 177;
                    break;
                }
                case 1605:
                {
                    b = 187;
                    break;
                }
                case 1606:
                {
                    b = 189;
                    break;
                }
                case 1607:
                {
                    b = 191;
                    break;
                }
                case 1608:
                {
                    b = 207;
                    break;
                }
                case 1609:
                {
                    b = 218;
                    break;
                }
                case 1610:
                {
                    b = 220;
                    break;
                }
                // Char 1617 shares byte 66 with table value 65148. Decoding byte 66 therefore
                // yields 65148, not 1617.
                case 1617:
                {
                    b = 66;
                    break;
                }
                // Chars 1642..1645 reuse bytes 108, 107, 75 and 92. Those bytes already decode to
                // 37, 44, 46 and 42, so these four chars come back as those table values after a
                // round trip.
                case 1642:
                {
                    b = 108;
                    break;
                }
                case 1643:
                {
                    b = 107;
                    break;
                }
                case 1644:
                {
                    b = 75;
                    break;
                }
                case 1645:
                {
                    b = 92;
                    break;
                }
                // These cases, from 65158 up to 65268, map chars that have no key in the table
                // onto bytes whose table entries are nearby values. For example, 65164 gives 85,
                // and decodeByte(85) returns 65163.
                case 65158:
                {
                    b = 82;
                    break;
                }
                case 65164:
                {
                    b = 85;
                    break;
                }
                case 65168:
                {
                    b = 88;
                    break;
                }
                case 65170:
                {
                    b = 89;
                    break;
                }
                case 65172:
                {
                    b = 98;
                    break;
                }
                case 65174:
                {
                    b = 99;
                    break;
                }
                case 65176:
                {
                    b = 100;
                    break;
                }
                case 65178:
                {
                    b = 101;
                    break;
                }
                case 65180:
                {
                    b = 102;
                    break;
                }
                case 65182:
                {
                    b = 103;
                    break;
                }
                case 65184:
                {
                    b = 104;
                    break;
                }
                case 65186:
                {
                    b = 105;
                    break;
                }
                // Char 65188 maps to byte 112, and 65190 maps to 113. These bytes are adjacent
                // here while the chars differ by two, since only even values in this stretch need
                // a case; the odd ones are found in encodeTable.
                case 65188:
                {
                    b = 112;
                    break;
                }
                case 65190:
                {
                    b = 113;
                    break;
                }
                case 65192:
                {
                    b = 114;
                    break;
                }
                case 65194:
                {
                    b = 115;
                    break;
                }
                case 65196:
                {
                    b = 116;
                    break;
                }
                case 65198:
                {
                    b = 117;
                    break;
                }
                case 65200:
                {
                    b = 118;
                    break;
                }
                case 65204:
                {
                    b = 120;
                    break;
                }
                case 65208:
                {
                    b = 138;
                    break;
                }
                case 65212:
                {
                    b = 140;
                    break;
                }
                case 65216:
                {
                    b = 142;
                    break;
                }
                // Chars 65217, 65218 and 65220 all collapse onto byte 143. Likewise, 65221, 65222
                // and 65224 collapse onto 144 below. Decoding 143 gives 65219 and decoding 144
                // gives 65223, so all six chars come back as one of two values.
                case 65217:
                {
                    b = 143;
                    break;
                }
                case 65218:
                {
                    b = 143;
                    break;
                }
                case 65220:
                {
                    b = 143;
                    break;
                }
                case 65221:
                {
                    b = 144;
                    break;
                }
                case 65222:
                {
                    b = 144;
                    break;
                }
                case 65224:
                {
                    b = 144;
                    break;
                }
                // Char 65234 maps to byte 171, the same byte as the earlier case for char 1601.
                // Several pairs in the switch share a target this way, so a byte found in the
                // switch does not identify a unique input char.
                case 65234:
                {
                    b = 171;
                    break;
                }
                case 65236:
                {
                    b = 172;
                    break;
                }
                case 65238:
                {
                    b = 173;
                    break;
                }
                case 65240:
                {
                    b = 174;
                    break;
                }
                case 65242:
                {
                    b = 175;
                    break;
                }
                case 65244:
                {
                    b = 176;
                    break;
                }
                case 65246:
                {
                    b = 177;
                    break;
                }
                case 65248:
                {
                    b = 186;
                    break;
                }
                case 65250:
                {
                    b = 187;
                    break;
                }
                case 65252:
                {
                    b = 188;
                    break;
                }
                case 65254:
                {
                    b = 189;
                    break;
                }
                case 65256:
                {
                    b = 190;
                    break;
                }
                case 65258:
                {
                    b = 191;
                    break;
                }
                case 65262:
                {
                    b = 207;
                    break;
                }
                // Char 65268 maps to byte 222, whose table value is 65267. This is the last case
                // in the 65158..65268 group before the cases start at 65281.
                case 65268:
                {
                    b = 222;
                    break;
                }
                // Chars 65281..65370 form a separate group, each pointing at a byte that already
                // decodes to a value below 128. For example, 65281 gives byte 90, whose table
                // entry is 33.
                case 65281:
                {
                    b = 90;
                    break;
                }
                case 65282:
                {
                    b = 127;
                    break;
                }
                case 65283:
                {
                    b = 123;
                    break;
                }
                case 65284:
                {
                    b = 91;
                    break;
                }
                case 65285:
                {
                    b = 108;
                    break;
                }
                case 65286:
                {
                    b = 80;
                    break;
                }
                case 65287:
                {
                    b = 125;
                    break;
                }
                case 65288:
                {
                    b = 77;
                    break;
                }
                case 65289:
                {
                    b = 93;
                    break;
                }
                case 65290:
                {
                    b = 92;
                    break;
                }
                case 65291:
                {
                    b = 78;
                    break;
                }
                case 65292:
                {
                    b = 107;
                    break;
                }
                case 65293:
                {
                    b = 96;
                    break;
                }
                case 65294:
                {
                    b = 75;
                    break;
                }
                case 65295:
                {
                    b = 97;
                    break;
                }
                // Chars 65296..65305 map to bytes 240..249. The offset is constant, so char 65296
                // + n gives byte 240 + n, which decodes to 48 + n.
                case 65296:
                {
                    b = 240;
                    break;
                }
                case 65297:
                {
                    b = 241;
                    break;
                }
                case 65298:
                {
                    b = 242;
                    break;
                }
                case 65299:
                {
                    b = 243;
                    break;
                }
                case 65300:
                {
                    b = 244;
                    break;
                }
                case 65301:
                {
                    b = 245;
                    break;
                }
                case 65302:
                {
                    b = 246;
                    break;
                }
                case 65303:
                {
                    b = 247;
                    break;
                }
                case 65304:
                {
                    b = 248;
                    break;
                }
                case 65305:
                {
                    b = 249;
                    break;
                }
                case 65306:
                {
                    b = 122;
                    break;
                }
                case 65307:
                {
                    b = 94;
                    break;
                }
                case 65308:
                {
                    b = 76;
                    break;
                }
                case 65309:
                {
                    b = 126;
                    break;
                }
                case 65310:
                {
                    b = 110;
                    break;
                }
                // Char 65311 has no case, so it reaches the default and also becomes byte 111.
                case 65312:
                {
                    b = 124;
                    break;
                }
                // Chars 65313..65338 follow the same three runs as table keys 193..201, 209..217
                // and 226..233. For example, 65322 gives byte 209, whose table entry is 74.
                case 65313:
                {
                    b = 193;
                    break;
                }
                case 65314:
                {
                    b = 194;
                    break;
                }
                case 65315:
                {
                    b = 195;
                    break;
                }
                case 65316:
                {
                    b = 196;
                    break;
                }
                case 65317:
                {
                    b = 197;
                    break;
                }
                case 65318:
                {
                    b = 198;
                    break;
                }
                case 65319:
                {
                    b = 199;
                    break;
                }
                case 65320:
                {
                    b = 200;
                    break;
                }
                case 65321:
                {
                    b = 201;
                    break;
                }
                case 65322:
                {
                    b = 209;
                    break;
                }
                case 65323:
                {
                    b = 210;
                    break;
                }
                case 65324:
                {
                    b = 211;
                    break;
                }
                case 65325:
                {
                    b = 212;
                    break;
                }
                case 65326:
                {
                    b = 213;
                    break;
                }
                case 65327:
                {
                    b = 214;
                    break;
                }
                case 65328:
                {
                    b = 215;
                    break;
                }
                case 65329:
                {
                    b = 216;
                    break;
                }
                case 65330:
                {
                    b = 217;
                    break;
                }
                case 65331:
                {
                    b = 226;
                    break;
                }
                case 65332:
                {
                    b = 227;
                    break;
                }
                case 65333:
                {
                    b = 228;
                    break;
                }
                case 65334:
                {
                    b = 229;
                    break;
                }
                case 65335:
                {
                    b = 230;
                    break;
                }
                case 65336:
                {
                    b = 231;
                    break;
                }
                case 65337:
                {
                    b = 232;
                    break;
                }
                case 65338:
                {
                    b = 233;
                    break;
                }
                // Char 65343 maps to byte 109, whose table entry is 95. The chars between 65338
                // and 65343 have no case and fall to the default.
                case 65343:
                {
                    b = 109;
                    break;
                }
                // Chars 65345..65370 reuse bytes 129..137, 145..153 and 162..169, the same runs
                // whose table values are 97..122. For example, 65350 gives 134, which decodes to
                // 102.
                case 65345:
                {
                    b = 129;
                    break;
                }
                case 65346:
                {
                    b = 130;
                    break;
                }
                case 65347:
                {
                    b = 131;
                    break;
                }
                case 65348:
                {
                    b = 132;
                    break;
                }
                case 65349:
                {
                    b = 133;
                    break;
                }
                case 65350:
                {
                    b = 134;
                    break;
                }
                case 65351:
                {
                    b = 135;
                    break;
                }
                case 65352:
                {
                    b = 136;
                    break;
                }
                case 65353:
                {
                    b = 137;
                    break;
                }
                case 65354:
                {
                    b = 145;
                    break;
                }
                case 65355:
                {
                    b = 146;
                    break;
                }
                case 65356:
                {
                    b = 147;
                    break;
                }
                case 65357:
                {
                    b = 148;
                    break;
                }
                case 65358:
                {
                    b = 149;
                    break;
                }
                case 65359:
                {
                    b = 150;
                    break;
                }
                case 65360:
                {
                    b = 151;
                    break;
                }
                case 65361:
                {
                    b = 152;
                    break;
                }
                case 65362:
                {
                    b = 153;
                    break;
                }
                case 65363:
                {
                    b = 162;
                    break;
                }
                case 65364:
                {
                    b = 163;
                    break;
                }
                case 65365:
                {
                    b = 164;
                    break;
                }
                case 65366:
                {
                    b = 165;
                    break;
                }
                case 65367:
                {
                    b = 166;
                    break;
                }
                case 65368:
                {
                    b = 167;
                    break;
                }
                case 65369:
                {
                    b = 168;
                    break;
                }
                case 65370:
                {
                    b = 169;
                    break;
                }
                // Char 65372 shares byte 79 with table value 124. It is the highest char with its
                // own case, so any char above it that is not in encodeTable ends at the default.
                case 65372:
                {
                    b = 79;
                    break;
                }
                // Byte 111 decodes to 63, so every unmapped char turns into 63 after a round trip,
                // the same result as encoding char 63 through encodeTable.
                default:
                {
                    b = 111;
                    break;
                }
            }
            // The narrowing cast keeps the low 8 bits, so switch results of 128 and above come
            // back negative, matching the byteValue path above. For example, 240 becomes -16.
            return (byte)b;
        }
    }
    
    /**
     * Returns the char for one byte. It has no fallback path, unlike encodeChar, because the table
     * covers all 256 byte values.
     */
    protected char decodeByte(byte b)
    {
        // The mask turns the signed byte into its unsigned value, so -1 becomes 255 and looks up
        // 159. Without it, negative keys would find no entry and the next line would throw a
        // NullPointerException.
        Integer ch = decodeTable.get(_Integer.valueOf(b & 255));
        // Every stored value is at most 65276, so the cast to char never truncates. The lookup
        // above always finds an entry, since keys 0..255 are all present.
        return (char)ch.intValue();
    }
}
