/*
 * Translates between single bytes and Unicode characters using one fixed 256-entry table held in
 * two static hash maps. A static initializer first fills toUnicode with an explicit code point for
 * every byte value from 0 to 255. It then inverts that table into fromUnicode, so both maps are
 * complete before any instance exists. Decoding masks the signed byte into 0..255 and reads
 * toUnicode, while encoding reads fromUnicode and falls back to byte 63 for any char the table
 * lacks. The maps are shared by all instances, and within this class they are only read after
 * initialization.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the table and the per-unit conversions on top of SingleByteEncoding. All state is
 * static, so every instance behaves identically and no instance carries a table of its own.
 */
public class MacCentralEuropeEncoding extends SingleByteEncoding
{
  public MacCentralEuropeEncoding() {
    // Passes the constant 10029 to the superclass constructor. This class keeps no per-instance
    // fields, so the constructor has nothing else to set up.
    super(10029);
  }

  /**
   * Java bytes are signed, so b & 0xFF lifts the range -128..-1 to 128..255 before boxing. Without
   * the mask, (byte)0x80 would box as -128, no key would match, get would return null and intValue
   * would throw a NullPointerException. Trace: b = (byte)0x80 gives -128 & 0xFF = 128,
   * toUnicode.get(128) = 196, and the method returns (char)196. The static table holds every key
   * from 0 to 255, so the lookup never misses for any byte.
   */
  protected char decodeByte(byte b) { return (char)toUnicode.get(_Integer.valueOf(b & 0xFF)).intValue(); } 
  /**
   * Widens the char to an int code point and looks it up in the reverse table. HashMap compares
   * Integer keys with equals, so the freshly boxed value matches the stored key by value, not by
   * identity. Only chars that appear as a value in toUnicode are found: 0..127 plus the 128 code
   * points listed for the upper half. Anything else, such as code point 384, falls through to the
   * fallback below. After encoding, a byte 63 therefore cannot show whether the input was a real
   * '?' or an unmappable char.
   */
  protected byte encodeChar(char c) { if (fromUnicode.containsKey(_Integer.valueOf(c))) {
      // byteValue narrows the stored 0..255 value back to a signed byte, so values above 127 come
      // out negative. Encoding (char)196 finds 128 and returns (byte)-128, the same bit pattern
      // 0x80 that decodeByte turns back into 196. Chars in the 0..127 range round-trip unchanged,
      // e.g. 'A' (65) -> 65 -> 'A'.
      return fromUnicode.get(_Integer.valueOf(c)).byteValue();
    }
    // unmappable characters become '?'
    return 63;
  }

  /**
   * Forward table from byte value 0..255 to Unicode code point. It is static and package-visible,
   * so every instance shares it, and the static block below fills it once during class
   * initialization. decodeByte relies on it holding a key for all 256 byte values and only Integer
   * keys and values are ever stored.
   */
  static HashMap<Integer, Integer> toUnicode = new HashMap();

  /**
   * Reverse table from code point to byte value. It is derived entirely from toUnicode at the end
   * of the static block rather than written out by hand, so it holds exactly as many entries as
   * toUnicode has distinct values. Editing a forward entry updates the encoding side
   * automatically: a code point added to or removed from toUnicode becomes, or stops being,
   * encodable by encodeChar.
   */
  static HashMap<Integer, Integer> fromUnicode = new HashMap();
  /**
   * Runs once when the class is initialized, after the two field initializers above it in textual
   * order, so both maps already exist when it starts. The reverse loop at its end must stay after
   * the last forward put, because it copies whatever toUnicode holds at that moment. Moving it
   * earlier would leave fromUnicode missing entries, and encodeChar would return 63 for those
   * chars.
   */
  static
  {
    // Bytes 0 through 127 map to the identical code point, so the lower half of the table
    // translates unchanged in both directions. Each byte value gets its own explicit put rather
    // than a loop.
    toUnicode.put(_Integer.valueOf(0), _Integer.valueOf(0));
    toUnicode.put(_Integer.valueOf(1), _Integer.valueOf(1));
    toUnicode.put(_Integer.valueOf(2), _Integer.valueOf(2));
    toUnicode.put(_Integer.valueOf(3), _Integer.valueOf(3));
    toUnicode.put(_Integer.valueOf(4), _Integer.valueOf(4));
    toUnicode.put(_Integer.valueOf(5), _Integer.valueOf(5));
    toUnicode.put(_Integer.valueOf(6), _Integer.valueOf(6));
    toUnicode.put(_Integer.valueOf(7), _Integer.valueOf(7));
    toUnicode.put(_Integer.valueOf(8), _Integer.valueOf(8));
    toUnicode.put(_Integer.valueOf(9), _Integer.valueOf(9));
    toUnicode.put(_Integer.valueOf(10), _Integer.valueOf(10));
    toUnicode.put(_Integer.valueOf(11), _Integer.valueOf(11));
    toUnicode.put(_Integer.valueOf(12), _Integer.valueOf(12));
    toUnicode.put(_Integer.valueOf(13), _Integer.valueOf(13));
    toUnicode.put(_Integer.valueOf(14), _Integer.valueOf(14));
    toUnicode.put(_Integer.valueOf(15), _Integer.valueOf(15));
    toUnicode.put(_Integer.valueOf(16), _Integer.valueOf(16));
    toUnicode.put(_Integer.valueOf(17), _Integer.valueOf(17));
    toUnicode.put(_Integer.valueOf(18), _Integer.valueOf(18));
    toUnicode.put(_Integer.valueOf(19), _Integer.valueOf(19));
    toUnicode.put(_Integer.valueOf(20), _Integer.valueOf(20));
    toUnicode.put(_Integer.valueOf(21), _Integer.valueOf(21));
    toUnicode.put(_Integer.valueOf(22), _Integer.valueOf(22));
    toUnicode.put(_Integer.valueOf(23), _Integer.valueOf(23));
    toUnicode.put(_Integer.valueOf(24), _Integer.valueOf(24));
    toUnicode.put(_Integer.valueOf(25), _Integer.valueOf(25));
    toUnicode.put(_Integer.valueOf(26), _Integer.valueOf(26));
    toUnicode.put(_Integer.valueOf(27), _Integer.valueOf(27));
    toUnicode.put(_Integer.valueOf(28), _Integer.valueOf(28));
    toUnicode.put(_Integer.valueOf(29), _Integer.valueOf(29));
    toUnicode.put(_Integer.valueOf(30), _Integer.valueOf(30));
    toUnicode.put(_Integer.valueOf(31), _Integer.valueOf(31));
    toUnicode.put(_Integer.valueOf(32), _Integer.valueOf(32));
    toUnicode.put(_Integer.valueOf(33), _Integer.valueOf(33));
    toUnicode.put(_Integer.valueOf(34), _Integer.valueOf(34));
    toUnicode.put(_Integer.valueOf(35), _Integer.valueOf(35));
    toUnicode.put(_Integer.valueOf(36), _Integer.valueOf(36));
    toUnicode.put(_Integer.valueOf(37), _Integer.valueOf(37));
    toUnicode.put(_Integer.valueOf(38), _Integer.valueOf(38));
    toUnicode.put(_Integer.valueOf(39), _Integer.valueOf(39));
    toUnicode.put(_Integer.valueOf(40), _Integer.valueOf(40));
    toUnicode.put(_Integer.valueOf(41), _Integer.valueOf(41));
    toUnicode.put(_Integer.valueOf(42), _Integer.valueOf(42));
    toUnicode.put(_Integer.valueOf(43), _Integer.valueOf(43));
    toUnicode.put(_Integer.valueOf(44), _Integer.valueOf(44));
    toUnicode.put(_Integer.valueOf(45), _Integer.valueOf(45));
    toUnicode.put(_Integer.valueOf(46), _Integer.valueOf(46));
    toUnicode.put(_Integer.valueOf(47), _Integer.valueOf(47));
    toUnicode.put(_Integer.valueOf(48), _Integer.valueOf(48));
    toUnicode.put(_Integer.valueOf(49), _Integer.valueOf(49));
    toUnicode.put(_Integer.valueOf(50), _Integer.valueOf(50));
    toUnicode.put(_Integer.valueOf(51), _Integer.valueOf(51));
    toUnicode.put(_Integer.valueOf(52), _Integer.valueOf(52));
    toUnicode.put(_Integer.valueOf(53), _Integer.valueOf(53));
    toUnicode.put(_Integer.valueOf(54), _Integer.valueOf(54));
    toUnicode.put(_Integer.valueOf(55), _Integer.valueOf(55));
    toUnicode.put(_Integer.valueOf(56), _Integer.valueOf(56));
    toUnicode.put(_Integer.valueOf(57), _Integer.valueOf(57));
    toUnicode.put(_Integer.valueOf(58), _Integer.valueOf(58));
    toUnicode.put(_Integer.valueOf(59), _Integer.valueOf(59));
    toUnicode.put(_Integer.valueOf(60), _Integer.valueOf(60));
    toUnicode.put(_Integer.valueOf(61), _Integer.valueOf(61));
    toUnicode.put(_Integer.valueOf(62), _Integer.valueOf(62));
    toUnicode.put(_Integer.valueOf(63), _Integer.valueOf(63));
    toUnicode.put(_Integer.valueOf(64), _Integer.valueOf(64));
    toUnicode.put(_Integer.valueOf(65), _Integer.valueOf(65));
    toUnicode.put(_Integer.valueOf(66), _Integer.valueOf(66));
    toUnicode.put(_Integer.valueOf(67), _Integer.valueOf(67));
    toUnicode.put(_Integer.valueOf(68), _Integer.valueOf(68));
    toUnicode.put(_Integer.valueOf(69), _Integer.valueOf(69));
    toUnicode.put(_Integer.valueOf(70), _Integer.valueOf(70));
    toUnicode.put(_Integer.valueOf(71), _Integer.valueOf(71));
    toUnicode.put(_Integer.valueOf(72), _Integer.valueOf(72));
    toUnicode.put(_Integer.valueOf(73), _Integer.valueOf(73));
    toUnicode.put(_Integer.valueOf(74), _Integer.valueOf(74));
    toUnicode.put(_Integer.valueOf(75), _Integer.valueOf(75));
    toUnicode.put(_Integer.valueOf(76), _Integer.valueOf(76));
    toUnicode.put(_Integer.valueOf(77), _Integer.valueOf(77));
    toUnicode.put(_Integer.valueOf(78), _Integer.valueOf(78));
    toUnicode.put(_Integer.valueOf(79), _Integer.valueOf(79));
    toUnicode.put(_Integer.valueOf(80), _Integer.valueOf(80));
    toUnicode.put(_Integer.valueOf(81), _Integer.valueOf(81));
    toUnicode.put(_Integer.valueOf(82), _Integer.valueOf(82));
    toUnicode.put(_Integer.valueOf(83), _Integer.valueOf(83));
    toUnicode.put(_Integer.valueOf(84), _Integer.valueOf(84));
    toUnicode.put(_Integer.valueOf(85), _Integer.valueOf(85));
    toUnicode.put(_Integer.valueOf(86), _Integer.valueOf(86));
    toUnicode.put(_Integer.valueOf(87), _Integer.valueOf(87));
    toUnicode.put(_Integer.valueOf(88), _Integer.valueOf(88));
    toUnicode.put(_Integer.valueOf(89), _Integer.valueOf(89));
    toUnicode.put(_Integer.valueOf(90), _Integer.valueOf(90));
    toUnicode.put(_Integer.valueOf(91), _Integer.valueOf(91));
    toUnicode.put(_Integer.valueOf(92), _Integer.valueOf(92));
    toUnicode.put(_Integer.valueOf(93), _Integer.valueOf(93));
    toUnicode.put(_Integer.valueOf(94), _Integer.valueOf(94));
    toUnicode.put(_Integer.valueOf(95), _Integer.valueOf(95));
    toUnicode.put(_Integer.valueOf(96), _Integer.valueOf(96));
    toUnicode.put(_Integer.valueOf(97), _Integer.valueOf(97));
    toUnicode.put(_Integer.valueOf(98), _Integer.valueOf(98));
    toUnicode.put(_Integer.valueOf(99), _Integer.valueOf(99));
    toUnicode.put(_Integer.valueOf(100), _Integer.valueOf(100));
    toUnicode.put(_Integer.valueOf(101), _Integer.valueOf(101));
    toUnicode.put(_Integer.valueOf(102), _Integer.valueOf(102));
    toUnicode.put(_Integer.valueOf(103), _Integer.valueOf(103));
    toUnicode.put(_Integer.valueOf(104), _Integer.valueOf(104));
    toUnicode.put(_Integer.valueOf(105), _Integer.valueOf(105));
    toUnicode.put(_Integer.valueOf(106), _Integer.valueOf(106));
    toUnicode.put(_Integer.valueOf(107), _Integer.valueOf(107));
    toUnicode.put(_Integer.valueOf(108), _Integer.valueOf(108));
    toUnicode.put(_Integer.valueOf(109), _Integer.valueOf(109));
    toUnicode.put(_Integer.valueOf(110), _Integer.valueOf(110));
    toUnicode.put(_Integer.valueOf(111), _Integer.valueOf(111));
    toUnicode.put(_Integer.valueOf(112), _Integer.valueOf(112));
    toUnicode.put(_Integer.valueOf(113), _Integer.valueOf(113));
    toUnicode.put(_Integer.valueOf(114), _Integer.valueOf(114));
    toUnicode.put(_Integer.valueOf(115), _Integer.valueOf(115));
    toUnicode.put(_Integer.valueOf(116), _Integer.valueOf(116));
    toUnicode.put(_Integer.valueOf(117), _Integer.valueOf(117));
    toUnicode.put(_Integer.valueOf(118), _Integer.valueOf(118));
    toUnicode.put(_Integer.valueOf(119), _Integer.valueOf(119));
    toUnicode.put(_Integer.valueOf(120), _Integer.valueOf(120));
    toUnicode.put(_Integer.valueOf(121), _Integer.valueOf(121));
    toUnicode.put(_Integer.valueOf(122), _Integer.valueOf(122));
    toUnicode.put(_Integer.valueOf(123), _Integer.valueOf(123));
    toUnicode.put(_Integer.valueOf(124), _Integer.valueOf(124));
    toUnicode.put(_Integer.valueOf(125), _Integer.valueOf(125));
    toUnicode.put(_Integer.valueOf(126), _Integer.valueOf(126));
    toUnicode.put(_Integer.valueOf(127), _Integer.valueOf(127));
    // From 128 upward the mapping is no longer identity: each byte names its own code point, many
    // of them above 255, such as 129 -> 256 and 160 -> 8224. Values in this half must stay
    // distinct from one another and from 0..127, because the reverse loop keeps only one byte per
    // code point.
    toUnicode.put(_Integer.valueOf(128), _Integer.valueOf(196));
    toUnicode.put(_Integer.valueOf(129), _Integer.valueOf(256));
    toUnicode.put(_Integer.valueOf(130), _Integer.valueOf(257));
    toUnicode.put(_Integer.valueOf(131), _Integer.valueOf(201));
    toUnicode.put(_Integer.valueOf(132), _Integer.valueOf(260));
    toUnicode.put(_Integer.valueOf(133), _Integer.valueOf(214));
    toUnicode.put(_Integer.valueOf(134), _Integer.valueOf(220));
    toUnicode.put(_Integer.valueOf(135), _Integer.valueOf(225));
    toUnicode.put(_Integer.valueOf(136), _Integer.valueOf(261));
    toUnicode.put(_Integer.valueOf(137), _Integer.valueOf(268));
    toUnicode.put(_Integer.valueOf(138), _Integer.valueOf(228));
    toUnicode.put(_Integer.valueOf(139), _Integer.valueOf(269));
    toUnicode.put(_Integer.valueOf(140), _Integer.valueOf(262));
    toUnicode.put(_Integer.valueOf(141), _Integer.valueOf(263));
    toUnicode.put(_Integer.valueOf(142), _Integer.valueOf(233));
    toUnicode.put(_Integer.valueOf(143), _Integer.valueOf(377));
    toUnicode.put(_Integer.valueOf(144), _Integer.valueOf(378));
    toUnicode.put(_Integer.valueOf(145), _Integer.valueOf(270));
    toUnicode.put(_Integer.valueOf(146), _Integer.valueOf(237));
    toUnicode.put(_Integer.valueOf(147), _Integer.valueOf(271));
    toUnicode.put(_Integer.valueOf(148), _Integer.valueOf(274));
    toUnicode.put(_Integer.valueOf(149), _Integer.valueOf(275));
    toUnicode.put(_Integer.valueOf(150), _Integer.valueOf(278));
    toUnicode.put(_Integer.valueOf(151), _Integer.valueOf(243));
    toUnicode.put(_Integer.valueOf(152), _Integer.valueOf(279));
    toUnicode.put(_Integer.valueOf(153), _Integer.valueOf(244));
    toUnicode.put(_Integer.valueOf(154), _Integer.valueOf(246));
    toUnicode.put(_Integer.valueOf(155), _Integer.valueOf(245));
    toUnicode.put(_Integer.valueOf(156), _Integer.valueOf(250));
    toUnicode.put(_Integer.valueOf(157), _Integer.valueOf(282));
    toUnicode.put(_Integer.valueOf(158), _Integer.valueOf(283));
    toUnicode.put(_Integer.valueOf(159), _Integer.valueOf(252));
    // Upper-half values reach as high as 9674 (byte 215), which still fits in a char, as the cast
    // in decodeByte requires.
    toUnicode.put(_Integer.valueOf(160), _Integer.valueOf(8224));
    toUnicode.put(_Integer.valueOf(161), _Integer.valueOf(176));
    toUnicode.put(_Integer.valueOf(162), _Integer.valueOf(280));
    toUnicode.put(_Integer.valueOf(163), _Integer.valueOf(163));
    toUnicode.put(_Integer.valueOf(164), _Integer.valueOf(167));
    toUnicode.put(_Integer.valueOf(165), _Integer.valueOf(8226));
    toUnicode.put(_Integer.valueOf(166), _Integer.valueOf(182));
    toUnicode.put(_Integer.valueOf(167), _Integer.valueOf(223));
    toUnicode.put(_Integer.valueOf(168), _Integer.valueOf(174));
    toUnicode.put(_Integer.valueOf(169), _Integer.valueOf(169));
    toUnicode.put(_Integer.valueOf(170), _Integer.valueOf(8482));
    toUnicode.put(_Integer.valueOf(171), _Integer.valueOf(281));
    toUnicode.put(_Integer.valueOf(172), _Integer.valueOf(168));
    toUnicode.put(_Integer.valueOf(173), _Integer.valueOf(8800));
    toUnicode.put(_Integer.valueOf(174), _Integer.valueOf(291));
    toUnicode.put(_Integer.valueOf(175), _Integer.valueOf(302));
    toUnicode.put(_Integer.valueOf(176), _Integer.valueOf(303));
    toUnicode.put(_Integer.valueOf(177), _Integer.valueOf(298));
    toUnicode.put(_Integer.valueOf(178), _Integer.valueOf(8804));
    toUnicode.put(_Integer.valueOf(179), _Integer.valueOf(8805));
    toUnicode.put(_Integer.valueOf(180), _Integer.valueOf(299));
    toUnicode.put(_Integer.valueOf(181), _Integer.valueOf(310));
    toUnicode.put(_Integer.valueOf(182), _Integer.valueOf(8706));
    toUnicode.put(_Integer.valueOf(183), _Integer.valueOf(8721));
    toUnicode.put(_Integer.valueOf(184), _Integer.valueOf(322));
    toUnicode.put(_Integer.valueOf(185), _Integer.valueOf(315));
    toUnicode.put(_Integer.valueOf(186), _Integer.valueOf(316));
    toUnicode.put(_Integer.valueOf(187), _Integer.valueOf(317));
    toUnicode.put(_Integer.valueOf(188), _Integer.valueOf(318));
    toUnicode.put(_Integer.valueOf(189), _Integer.valueOf(313));
    toUnicode.put(_Integer.valueOf(190), _Integer.valueOf(314));
    toUnicode.put(_Integer.valueOf(191), _Integer.valueOf(325));
    toUnicode.put(_Integer.valueOf(192), _Integer.valueOf(326));
    toUnicode.put(_Integer.valueOf(193), _Integer.valueOf(323));
    toUnicode.put(_Integer.valueOf(194), _Integer.valueOf(172));
    toUnicode.put(_Integer.valueOf(195), _Integer.valueOf(8730));
    toUnicode.put(_Integer.valueOf(196), _Integer.valueOf(324));
    toUnicode.put(_Integer.valueOf(197), _Integer.valueOf(327));
    toUnicode.put(_Integer.valueOf(198), _Integer.valueOf(8710));
    toUnicode.put(_Integer.valueOf(199), _Integer.valueOf(171));
    toUnicode.put(_Integer.valueOf(200), _Integer.valueOf(187));
    toUnicode.put(_Integer.valueOf(201), _Integer.valueOf(8230));
    toUnicode.put(_Integer.valueOf(202), _Integer.valueOf(160));
    toUnicode.put(_Integer.valueOf(203), _Integer.valueOf(328));
    toUnicode.put(_Integer.valueOf(204), _Integer.valueOf(336));
    toUnicode.put(_Integer.valueOf(205), _Integer.valueOf(213));
    toUnicode.put(_Integer.valueOf(206), _Integer.valueOf(337));
    toUnicode.put(_Integer.valueOf(207), _Integer.valueOf(332));
    toUnicode.put(_Integer.valueOf(208), _Integer.valueOf(8211));
    toUnicode.put(_Integer.valueOf(209), _Integer.valueOf(8212));
    toUnicode.put(_Integer.valueOf(210), _Integer.valueOf(8220));
    toUnicode.put(_Integer.valueOf(211), _Integer.valueOf(8221));
    toUnicode.put(_Integer.valueOf(212), _Integer.valueOf(8216));
    toUnicode.put(_Integer.valueOf(213), _Integer.valueOf(8217));
    toUnicode.put(_Integer.valueOf(214), _Integer.valueOf(247));
    toUnicode.put(_Integer.valueOf(215), _Integer.valueOf(9674));
    toUnicode.put(_Integer.valueOf(216), _Integer.valueOf(333));
    toUnicode.put(_Integer.valueOf(217), _Integer.valueOf(340));
    toUnicode.put(_Integer.valueOf(218), _Integer.valueOf(341));
    toUnicode.put(_Integer.valueOf(219), _Integer.valueOf(344));
    toUnicode.put(_Integer.valueOf(220), _Integer.valueOf(8249));
    toUnicode.put(_Integer.valueOf(221), _Integer.valueOf(8250));
    toUnicode.put(_Integer.valueOf(222), _Integer.valueOf(345));
    toUnicode.put(_Integer.valueOf(223), _Integer.valueOf(342));
    toUnicode.put(_Integer.valueOf(224), _Integer.valueOf(343));
    toUnicode.put(_Integer.valueOf(225), _Integer.valueOf(352));
    toUnicode.put(_Integer.valueOf(226), _Integer.valueOf(8218));
    toUnicode.put(_Integer.valueOf(227), _Integer.valueOf(8222));
    toUnicode.put(_Integer.valueOf(228), _Integer.valueOf(353));
    toUnicode.put(_Integer.valueOf(229), _Integer.valueOf(346));
    toUnicode.put(_Integer.valueOf(230), _Integer.valueOf(347));
    toUnicode.put(_Integer.valueOf(231), _Integer.valueOf(193));
    toUnicode.put(_Integer.valueOf(232), _Integer.valueOf(356));
    toUnicode.put(_Integer.valueOf(233), _Integer.valueOf(357));
    toUnicode.put(_Integer.valueOf(234), _Integer.valueOf(205));
    toUnicode.put(_Integer.valueOf(235), _Integer.valueOf(381));
    toUnicode.put(_Integer.valueOf(236), _Integer.valueOf(382));
    toUnicode.put(_Integer.valueOf(237), _Integer.valueOf(362));
    toUnicode.put(_Integer.valueOf(238), _Integer.valueOf(211));
    toUnicode.put(_Integer.valueOf(239), _Integer.valueOf(212));
    toUnicode.put(_Integer.valueOf(240), _Integer.valueOf(363));
    toUnicode.put(_Integer.valueOf(241), _Integer.valueOf(366));
    toUnicode.put(_Integer.valueOf(242), _Integer.valueOf(218));
    toUnicode.put(_Integer.valueOf(243), _Integer.valueOf(367));
    toUnicode.put(_Integer.valueOf(244), _Integer.valueOf(368));
    toUnicode.put(_Integer.valueOf(245), _Integer.valueOf(369));
    toUnicode.put(_Integer.valueOf(246), _Integer.valueOf(370));
    toUnicode.put(_Integer.valueOf(247), _Integer.valueOf(371));
    toUnicode.put(_Integer.valueOf(248), _Integer.valueOf(221));
    toUnicode.put(_Integer.valueOf(249), _Integer.valueOf(253));
    toUnicode.put(_Integer.valueOf(250), _Integer.valueOf(311));
    toUnicode.put(_Integer.valueOf(251), _Integer.valueOf(379));
    toUnicode.put(_Integer.valueOf(252), _Integer.valueOf(321));
    toUnicode.put(_Integer.valueOf(253), _Integer.valueOf(380));
    toUnicode.put(_Integer.valueOf(254), _Integer.valueOf(290));
    // Last forward entry, completing keys 0..255. The reverse loop that follows iterates the entry
    // set and swaps each key and value; the raw Map.Entry type is why it needs the explicit
    // Integer casts. If two bytes ever shared a code point, which byte survived in fromUnicode
    // would depend on HashMap iteration order.
    toUnicode.put(_Integer.valueOf(255), _Integer.valueOf(711));
    // reverse table: Unicode code point -> byte value
    for (Map.Entry entry : toUnicode.entrySet())
      fromUnicode.put((Integer)entry.getValue(), (Integer)entry.getKey());
  }
}
