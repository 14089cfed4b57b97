/*
 * Translates between single bytes and chars using a fixed table of 256 byte-to-code pairs, built
 * once in a static initializer, and a reverse char-to-byte map derived from that table as soon as
 * it is filled. decodeByte turns the signed byte into 0..255 and reads the forward map, so every
 * byte decodes to some char. encodeChar reads the reverse map first and only on a miss consults a
 * switch of extra chars; anything the switch does not name becomes 111. Both maps are static, so
 * every instance shares them, and the constructor only hands 870 to the superclass.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the per-character conversions through encodeChar and decodeByte and keeps no instance
 * state of its own, so any two instances convert identically.
 */
public class Ebcdic870Encoding extends SingleByteEncoding {
	/**
	 * Forward table keyed by unsigned byte value, each key mapped to the int code of the char it
	 * decodes to. Every key from 0 to 255 is filled below, which is why decodeByte needs no null
	 * check. The map is static, package-visible and mutable, so an entry changed anywhere in the
	 * package changes decoding for all instances.
	 */
	static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
	/**
	 * Reverse of byteToChar, keyed by char code. It stays empty until the loop at the end of the
	 * static block fills it. Static initializers run in textual order, so both field initializers
	 * create their maps before that block runs.
	 */
	static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

	/**
	 * Does no work of its own; class initialization has already filled both maps before any
	 * constructor body runs.
	 */
	public Ebcdic870Encoding() {
		super(870);
	}

	static {
		// Keys run from 0 to 255 in order, one put each, so the table has exactly 256 keys. The
		// values follow no order, and several, such as 355 and 733, exceed 255, so they are held
		// as ints rather than bytes. _Integer.valueOf yields boxed Integer objects, which HashMap
		// matches by equals, so every lookup below boxes its key the same way.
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
		byteToChar.put(_Integer.valueOf(65), _Integer.valueOf(160));
		byteToChar.put(_Integer.valueOf(66), _Integer.valueOf(226));
		byteToChar.put(_Integer.valueOf(67), _Integer.valueOf(228));
		byteToChar.put(_Integer.valueOf(68), _Integer.valueOf(355));
		byteToChar.put(_Integer.valueOf(69), _Integer.valueOf(225));
		byteToChar.put(_Integer.valueOf(70), _Integer.valueOf(259));
		byteToChar.put(_Integer.valueOf(71), _Integer.valueOf(269));
		byteToChar.put(_Integer.valueOf(72), _Integer.valueOf(231));
		byteToChar.put(_Integer.valueOf(73), _Integer.valueOf(263));
		byteToChar.put(_Integer.valueOf(74), _Integer.valueOf(91));
		byteToChar.put(_Integer.valueOf(75), _Integer.valueOf(46));
		byteToChar.put(_Integer.valueOf(76), _Integer.valueOf(60));
		byteToChar.put(_Integer.valueOf(77), _Integer.valueOf(40));
		byteToChar.put(_Integer.valueOf(78), _Integer.valueOf(43));
		byteToChar.put(_Integer.valueOf(79), _Integer.valueOf(33));
		byteToChar.put(_Integer.valueOf(80), _Integer.valueOf(38));
		byteToChar.put(_Integer.valueOf(81), _Integer.valueOf(233));
		byteToChar.put(_Integer.valueOf(82), _Integer.valueOf(281));
		byteToChar.put(_Integer.valueOf(83), _Integer.valueOf(235));
		byteToChar.put(_Integer.valueOf(84), _Integer.valueOf(367));
		byteToChar.put(_Integer.valueOf(85), _Integer.valueOf(237));
		byteToChar.put(_Integer.valueOf(86), _Integer.valueOf(238));
		byteToChar.put(_Integer.valueOf(87), _Integer.valueOf(318));
		byteToChar.put(_Integer.valueOf(88), _Integer.valueOf(314));
		byteToChar.put(_Integer.valueOf(89), _Integer.valueOf(223));
		byteToChar.put(_Integer.valueOf(90), _Integer.valueOf(93));
		byteToChar.put(_Integer.valueOf(91), _Integer.valueOf(36));
		byteToChar.put(_Integer.valueOf(92), _Integer.valueOf(42));
		byteToChar.put(_Integer.valueOf(93), _Integer.valueOf(41));
		byteToChar.put(_Integer.valueOf(94), _Integer.valueOf(59));
		byteToChar.put(_Integer.valueOf(95), _Integer.valueOf(94));
		byteToChar.put(_Integer.valueOf(96), _Integer.valueOf(45));
		byteToChar.put(_Integer.valueOf(97), _Integer.valueOf(47));
		byteToChar.put(_Integer.valueOf(98), _Integer.valueOf(194));
		byteToChar.put(_Integer.valueOf(99), _Integer.valueOf(196));
		byteToChar.put(_Integer.valueOf(100), _Integer.valueOf(733));
		byteToChar.put(_Integer.valueOf(101), _Integer.valueOf(193));
		byteToChar.put(_Integer.valueOf(102), _Integer.valueOf(258));
		byteToChar.put(_Integer.valueOf(103), _Integer.valueOf(268));
		byteToChar.put(_Integer.valueOf(104), _Integer.valueOf(199));
		byteToChar.put(_Integer.valueOf(105), _Integer.valueOf(262));
		byteToChar.put(_Integer.valueOf(106), _Integer.valueOf(124));
		byteToChar.put(_Integer.valueOf(107), _Integer.valueOf(44));
		byteToChar.put(_Integer.valueOf(108), _Integer.valueOf(37));
		byteToChar.put(_Integer.valueOf(109), _Integer.valueOf(95));
		byteToChar.put(_Integer.valueOf(110), _Integer.valueOf(62));
		byteToChar.put(_Integer.valueOf(111), _Integer.valueOf(63));
		byteToChar.put(_Integer.valueOf(112), _Integer.valueOf(711));
		byteToChar.put(_Integer.valueOf(113), _Integer.valueOf(201));
		byteToChar.put(_Integer.valueOf(114), _Integer.valueOf(280));
		byteToChar.put(_Integer.valueOf(115), _Integer.valueOf(203));
		byteToChar.put(_Integer.valueOf(116), _Integer.valueOf(366));
		byteToChar.put(_Integer.valueOf(117), _Integer.valueOf(205));
		byteToChar.put(_Integer.valueOf(118), _Integer.valueOf(206));
		byteToChar.put(_Integer.valueOf(119), _Integer.valueOf(317));
		byteToChar.put(_Integer.valueOf(120), _Integer.valueOf(313));
		byteToChar.put(_Integer.valueOf(121), _Integer.valueOf(96));
		byteToChar.put(_Integer.valueOf(122), _Integer.valueOf(58));
		byteToChar.put(_Integer.valueOf(123), _Integer.valueOf(35));
		byteToChar.put(_Integer.valueOf(124), _Integer.valueOf(64));
		byteToChar.put(_Integer.valueOf(125), _Integer.valueOf(39));
		byteToChar.put(_Integer.valueOf(126), _Integer.valueOf(61));
		byteToChar.put(_Integer.valueOf(127), _Integer.valueOf(34));
		byteToChar.put(_Integer.valueOf(128), _Integer.valueOf(728));
		byteToChar.put(_Integer.valueOf(129), _Integer.valueOf(97));
		byteToChar.put(_Integer.valueOf(130), _Integer.valueOf(98));
		byteToChar.put(_Integer.valueOf(131), _Integer.valueOf(99));
		byteToChar.put(_Integer.valueOf(132), _Integer.valueOf(100));
		byteToChar.put(_Integer.valueOf(133), _Integer.valueOf(101));
		byteToChar.put(_Integer.valueOf(134), _Integer.valueOf(102));
		byteToChar.put(_Integer.valueOf(135), _Integer.valueOf(103));
		byteToChar.put(_Integer.valueOf(136), _Integer.valueOf(104));
		byteToChar.put(_Integer.valueOf(137), _Integer.valueOf(105));
		byteToChar.put(_Integer.valueOf(138), _Integer.valueOf(347));
		byteToChar.put(_Integer.valueOf(139), _Integer.valueOf(328));
		byteToChar.put(_Integer.valueOf(140), _Integer.valueOf(273));
		byteToChar.put(_Integer.valueOf(141), _Integer.valueOf(253));
		byteToChar.put(_Integer.valueOf(142), _Integer.valueOf(345));
		byteToChar.put(_Integer.valueOf(143), _Integer.valueOf(351));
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
		byteToChar.put(_Integer.valueOf(154), _Integer.valueOf(322));
		byteToChar.put(_Integer.valueOf(155), _Integer.valueOf(324));
		byteToChar.put(_Integer.valueOf(156), _Integer.valueOf(353));
		byteToChar.put(_Integer.valueOf(157), _Integer.valueOf(184));
		byteToChar.put(_Integer.valueOf(158), _Integer.valueOf(731));
		byteToChar.put(_Integer.valueOf(159), _Integer.valueOf(164));
		byteToChar.put(_Integer.valueOf(160), _Integer.valueOf(261));
		byteToChar.put(_Integer.valueOf(161), _Integer.valueOf(126));
		byteToChar.put(_Integer.valueOf(162), _Integer.valueOf(115));
		byteToChar.put(_Integer.valueOf(163), _Integer.valueOf(116));
		byteToChar.put(_Integer.valueOf(164), _Integer.valueOf(117));
		byteToChar.put(_Integer.valueOf(165), _Integer.valueOf(118));
		byteToChar.put(_Integer.valueOf(166), _Integer.valueOf(119));
		byteToChar.put(_Integer.valueOf(167), _Integer.valueOf(120));
		byteToChar.put(_Integer.valueOf(168), _Integer.valueOf(121));
		byteToChar.put(_Integer.valueOf(169), _Integer.valueOf(122));
		byteToChar.put(_Integer.valueOf(170), _Integer.valueOf(346));
		byteToChar.put(_Integer.valueOf(171), _Integer.valueOf(327));
		byteToChar.put(_Integer.valueOf(172), _Integer.valueOf(272));
		byteToChar.put(_Integer.valueOf(173), _Integer.valueOf(221));
		byteToChar.put(_Integer.valueOf(174), _Integer.valueOf(344));
		// Keys 193..201 pair with the consecutive codes 65..73. Similar runs appear at 129..137,
		// 145..153, 162..169, 209..217, 226..233 and 240..249, and the fullwidth cases in
		// encodeChar follow these runs.
		byteToChar.put(_Integer.valueOf(175), _Integer.valueOf(350));
		byteToChar.put(_Integer.valueOf(176), _Integer.valueOf(729));
		byteToChar.put(_Integer.valueOf(177), _Integer.valueOf(260));
		byteToChar.put(_Integer.valueOf(178), _Integer.valueOf(380));
		byteToChar.put(_Integer.valueOf(179), _Integer.valueOf(354));
		byteToChar.put(_Integer.valueOf(180), _Integer.valueOf(379));
		byteToChar.put(_Integer.valueOf(181), _Integer.valueOf(167));
		byteToChar.put(_Integer.valueOf(182), _Integer.valueOf(382));
		byteToChar.put(_Integer.valueOf(183), _Integer.valueOf(378));
		byteToChar.put(_Integer.valueOf(184), _Integer.valueOf(381));
		byteToChar.put(_Integer.valueOf(185), _Integer.valueOf(377));
		byteToChar.put(_Integer.valueOf(186), _Integer.valueOf(321));
		byteToChar.put(_Integer.valueOf(187), _Integer.valueOf(323));
		byteToChar.put(_Integer.valueOf(188), _Integer.valueOf(352));
		byteToChar.put(_Integer.valueOf(189), _Integer.valueOf(168));
		byteToChar.put(_Integer.valueOf(190), _Integer.valueOf(180));
		byteToChar.put(_Integer.valueOf(191), _Integer.valueOf(215));
		byteToChar.put(_Integer.valueOf(192), _Integer.valueOf(123));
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
		byteToChar.put(_Integer.valueOf(203), _Integer.valueOf(244));
		byteToChar.put(_Integer.valueOf(204), _Integer.valueOf(246));
		byteToChar.put(_Integer.valueOf(205), _Integer.valueOf(341));
		byteToChar.put(_Integer.valueOf(206), _Integer.valueOf(243));
		byteToChar.put(_Integer.valueOf(207), _Integer.valueOf(337));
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
		byteToChar.put(_Integer.valueOf(218), _Integer.valueOf(282));
		byteToChar.put(_Integer.valueOf(219), _Integer.valueOf(369));
		byteToChar.put(_Integer.valueOf(220), _Integer.valueOf(252));
		byteToChar.put(_Integer.valueOf(221), _Integer.valueOf(357));
		byteToChar.put(_Integer.valueOf(222), _Integer.valueOf(250));
		byteToChar.put(_Integer.valueOf(223), _Integer.valueOf(283));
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
		byteToChar.put(_Integer.valueOf(234), _Integer.valueOf(271));
		byteToChar.put(_Integer.valueOf(235), _Integer.valueOf(212));
		byteToChar.put(_Integer.valueOf(236), _Integer.valueOf(214));
		// Key 255 closes the range, so every possible value of b & 0xFF in decodeByte has an
		// entry.
		byteToChar.put(_Integer.valueOf(237), _Integer.valueOf(340));
		byteToChar.put(_Integer.valueOf(238), _Integer.valueOf(211));
		byteToChar.put(_Integer.valueOf(239), _Integer.valueOf(336));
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
		byteToChar.put(_Integer.valueOf(250), _Integer.valueOf(270));
		byteToChar.put(_Integer.valueOf(251), _Integer.valueOf(368));
		byteToChar.put(_Integer.valueOf(252), _Integer.valueOf(220));
		byteToChar.put(_Integer.valueOf(253), _Integer.valueOf(356));
		byteToChar.put(_Integer.valueOf(254), _Integer.valueOf(218));
		byteToChar.put(_Integer.valueOf(255), _Integer.valueOf(159));

		// Inverts the finished table: each value becomes a key that maps back to its byte. The
		// loop must come after every put, because an entry added later would get no reverse. If
		// two bytes shared a value, the reverse map would keep whichever pair the HashMap happens
		// to iterate last, since HashMap guarantees no iteration order.
		for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet())
			charToByte.put(entry.getValue(),
					entry.getKey());
	}

	/**
	 * Returns the byte for one char: a hit in charToByte gives the table's byte, and a miss goes
	 * through the switch below. The method never throws and never reports a miss, so an unmapped
	 * char looks the same as the char whose table entry is byte 111.
	 */
	protected byte encodeChar(char ch) {
		// The char's code (0..65535) is boxed as the keys were, so that equals can match.
		// containsKey runs before get so that a miss never reaches intValue on a null result.
		if (charToByte.containsKey(_Integer.valueOf((int) ch)))
			return (byte) (charToByte.get(_Integer.valueOf((int) ch))).intValue();
		// Characters outside the table: fullwidth forms map to their ASCII counterparts, anything else to '?'
		int code;
		// Reached only for chars absent from charToByte. The cases after the first pair chars from
		// U+FF01..U+FF5E with the byte that the table gives to the code 0xFEE0 lower. For '０'
		// (U+FF10): 65296 - 65248 = 48, the table pairs byte 240 with 48, and this switch returns
		// 240. These results do not round-trip: decodeByte on byte 240 yields 48, not U+FF10.
		switch (ch) {
		// U+0178 has no table entry and shares byte 232 with the 'Ｙ' case further down. Two
		// different chars therefore encode to one byte, and decoding 232 gives the table's value
		// 89 for both.
		case 'Ÿ':
			code = 232;
			break;

		// U+FF01: 65281 - 65248 = 33, and byte 79 is the key the table pairs with 33, so this char
		// encodes like that table entry.
		case '！':
			code = 79;
			break;

		case '＂':
			code = 127;
			break;

		case '＃':
			code = 123;
			break;

		case '＄':
			code = 91;
			break;

		case '％':
			code = 108;
			break;

		case '＆':
			code = 80;
			break;

		case '＇':
			code = 125;
			break;

		case '（':
			code = 77;
			break;

		case '）':
			code = 93;
			break;

		case '＊':
			code = 92;
			break;

		case '＋':
			code = 78;
			break;

		case '，':
			code = 107;
			break;

		case '－':
			code = 96;
			break;

		case '．':
			code = 75;
			break;

		case '／':
			code = 97;
			break;

		// U+FF10..U+FF19 take bytes 240..249 in order, the run of keys the table pairs with codes
		// 48..57.
		case '０':
			code = 240;
			break;

		case '１':
			code = 241;
			break;

		case '２':
			code = 242;
			break;

		case '３':
			code = 243;
			break;

		case '４':
			code = 244;
			break;

		case '５':
			code = 245;
			break;

		case '６':
			code = 246;
			break;

		case '７':
			code = 247;
			break;

		case '８':
			code = 248;
			break;

		case '９':
			code = 249;
			break;

		case '：':
			code = 122;
			break;

		case '；':
			code = 94;
			break;

		case '＜':
			code = 76;
			break;

		case '＝':
			code = 126;
			break;

		case '＞':
			code = 110;
			break;

		case '＠':
			code = 124;
			break;

		// Upper-case fullwidth letters follow three table runs rather than one: 193..201, 209..217
		// and 226..233. The switch therefore jumps over 202..208 and 218..225 instead of counting
		// up by one.
		case 'Ａ':
			code = 193;
			break;

		case 'Ｂ':
			code = 194;
			break;

		case 'Ｃ':
			code = 195;
			break;

		case 'Ｄ':
			code = 196;
			break;

		case 'Ｅ':
			code = 197;
			break;

		case 'Ｆ':
			code = 198;
			break;

		case 'Ｇ':
			code = 199;
			break;

		case 'Ｈ':
			code = 200;
			break;

		case 'Ｉ':
			code = 201;
			break;

		case 'Ｊ':
			code = 209;
			break;

		case 'Ｋ':
			code = 210;
			break;

		case 'Ｌ':
			code = 211;
			break;

		case 'Ｍ':
			code = 212;
			break;

		case 'Ｎ':
			code = 213;
			break;

		case 'Ｏ':
			code = 214;
			break;

		case 'Ｐ':
			code = 215;
			break;

		case 'Ｑ':
			code = 216;
			break;

		case 'Ｒ':
			code = 217;
			break;

		case 'Ｓ':
			code = 226;
			break;

		case 'Ｔ':
			code = 227;
			break;

		case 'Ｕ':
			code = 228;
			break;

		case 'Ｖ':
			code = 229;
			break;

		case 'Ｗ':
			code = 230;
			break;

		case 'Ｘ':
			code = 231;
			break;

		case 'Ｙ':
			code = 232;
			break;

		case 'Ｚ':
			code = 233;
			break;

		// U+FF3B: 65339 - 65248 = 91, which the table pairs with byte 74.
		case '［':
			code = 74;
			break;

		case '＼':
			code = 224;
			break;

		case '］':
			code = 90;
			break;

		case '＾':
			code = 95;
			break;

		case '＿':
			code = 109;
			break;

		case '｀':
			code = 121;
			break;

		// Lower-case fullwidth letters likewise jump between the runs 129..137, 145..153 and
		// 162..169, for example 'ｉ' takes 137 and 'ｊ' takes 145.
		case 'ａ':
			code = 129;
			break;

		case 'ｂ':
			code = 130;
			break;

		case 'ｃ':
			code = 131;
			break;

		case 'ｄ':
			code = 132;
			break;

		case 'ｅ':
			code = 133;
			break;

		case 'ｆ':
			code = 134;
			break;

		case 'ｇ':
			code = 135;
			break;

		case 'ｈ':
			code = 136;
			break;

		case 'ｉ':
			code = 137;
			break;

		case 'ｊ':
			code = 145;
			break;

		case 'ｋ':
			code = 146;
			break;

		case 'ｌ':
			code = 147;
			break;

		case 'ｍ':
			code = 148;
			break;

		case 'ｎ':
			code = 149;
			break;

		case 'ｏ':
			code = 150;
			break;

		case 'ｐ':
			code = 151;
			break;

		case 'ｑ':
			code = 152;
			break;

		case 'ｒ':
			code = 153;
			break;

		case 'ｓ':
			code = 162;
			break;

		case 'ｔ':
			code = 163;
			break;

		case 'ｕ':
			code = 164;
			break;

		case 'ｖ':
			code = 165;
			break;

		case 'ｗ':
			code = 166;
			break;

		case 'ｘ':
			code = 167;
			break;

		case 'ｙ':
			code = 168;
			break;

		case 'ｚ':
			code = 169;
			break;

		// U+FF5B: 65371 - 65248 = 123, which the table pairs with byte 192. The last four cases
		// cover U+FF5B..U+FF5E in the same way.
		case '｛':
			code = 192;
			break;

		case '｜':
			code = 106;
			break;

		case '｝':
			code = 208;
			break;

		case '～':
			code = 161;
			break;

		// Any other char lands here, including U+FF1F, which has no case above, and anything
		// outside the fullwidth block. 111 is the byte the table pairs with code 63, so all these
		// chars encode the same as that entry.
		default:
			code = 111;
			break;
		}

		// The cast keeps the low eight bits, so codes 128..255 come out negative: 232 becomes -24.
		// Every code here is at most 255, so no bits are lost.
		return (byte) code;
	}

	/**
	 * Returns the char for one byte. b & 0xFF turns the signed byte into its unsigned key, so
	 * (byte) -63 becomes 193, and the table value for 193, 65, is then cast to char. Because
	 * byteToChar holds every key from 0 to 255, get returns null here only if the shared map has
	 * been changed after class loading.
	 */
	protected char decodeByte(byte b) {
		// The mask must come before boxing. Boxing the raw byte would search for keys -128..-1,
		// which the table lacks, and the null result would then throw a NullPointerException in
		// intValue.
		return (char) (byteToChar.get(_Integer.valueOf(b & 0xFF))).intValue();
	}
}
