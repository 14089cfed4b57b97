/*
 * Converts between Java chars and single bytes through one fixed 256-entry table. A static
 * initializer fills decodeMap with a code point for every byte value from 0 to 255, then inverts
 * it into encodeMap, so both maps are ready once the class is loaded and every instance shares
 * them. decodeByte looks a byte up in decodeMap. encodeChar looks a char up in encodeMap; a char
 * the table lacks goes to a hard-coded switch, and anything the switch does not list becomes '?'.
 * The constructor only hands 1255 to SingleByteEncoding.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no instance fields of its own, so all instances read the same static maps and behave
 * identically.
 */
public class Windows1255Charset extends SingleByteEncoding {
	/**
	 * The value 1255 is passed on unchanged; what the base class does with it is decided in
	 * SingleByteEncoding, not here.
	 */
	public Windows1255Charset() {
		super(1255);
	}

	/**
	 * Returns the byte for one char in three steps: an exact hit in encodeMap, then one of the
	 * listed cases in the switch, then '?' (0x3F). It never throws for an unmapped char, so a
	 * caller cannot tell a real '?' from a replacement by the result alone. E.g. c = 1488 hits the
	 * table and returns (byte) 224, which is -32 as a signed Java byte but 0xE0 as bits.
	 */
	protected byte encodeChar(char c) {
		// The char widens to an int before boxing, so the key matches the Integer keys that the
		// inverting loop stored. Table values lie in 0..255, so byteValue keeps the low eight
		// bits, and values of 128 and up become negative Java bytes with the intended bit pattern.
		if (encodeMap.containsKey(_Integer.valueOf(c)))
			return encodeMap.get(_Integer.valueOf(c)).byteValue();
		// Fallbacks for characters outside the table, mostly fullwidth ASCII forms
		switch (c) {
		// Char 401 is not a value in decodeMap, so it reaches this switch and is encoded as 0x46,
		// the same byte that 'F' and case 65318 produce. Decoding 0x46 gives 70, not 401, so this
		// mapping only works in one direction.
		case 401:
			return 0x46;

		// Char 164 is absent from encodeMap because byte 164 decodes to 8362 rather than to
		// itself. This case still sends char 164 to byte 0xA4, so both 164 and 8362 encode to the
		// same byte, while decoding that byte only ever returns 8362.
		case 164:
			return (byte) 0xA4;

		// Each case from here to 65374 returns c - 65248 (0xFEE0), landing in the ASCII range
		// 0x21..0x7E: 65281 - 65248 = 33 = 0x21, and 65345 - 65248 = 97 = 0x61. Bytes below 0x80
		// decode to themselves, so decoding yields the ASCII char and not the original one; these
		// chars do not survive a round trip.
		case 65281:
			return 0x21;

		case 65282:
			return 0x22;

		case 65283:
			return 0x23;

		case 65284:
			return 0x24;

		case 65285:
			return 0x25;

		case 65286:
			return 0x26;

		case 65287:
			return 0x27;

		case 65288:
			return 0x28;

		case 65289:
			return 0x29;

		case 65290:
			return 0x2A;

		case 65291:
			return 0x2B;

		case 65292:
			return 0x2C;

		case 65293:
			return 0x2D;

		case 65294:
			return 0x2E;

		case 65295:
			return 0x2F;

		case 65296:
			return 0x30;

		case 65297:
			return 0x31;

		case 65298:
			return 0x32;

		case 65299:
			return 0x33;

		case 65300:
			return 0x34;

		case 65301:
			return 0x35;

		case 65302:
			return 0x36;

		case 65303:
			return 0x37;

		case 65304:
			return 0x38;

		case 65305:
			return 0x39;

		case 65306:
			return 0x3A;

		case 65307:
			return 0x3B;

		case 65308:
			return 0x3C;

		case 65309:
			return 0x3D;

		case 65310:
			return 0x3E;

		case 65312:
			return 0x40;

		case 65313:
			return 0x41;

		case 65314:
			return 0x42;

		case 65315:
			return 0x43;

		case 65316:
			return 0x44;

		case 65317:
			return 0x45;

		case 65318:
			return 0x46;

		case 65319:
			return 0x47;

		case 65320:
			return 0x48;

		case 65321:
			return 0x49;

		case 65322:
			return 0x4A;

		case 65323:
			return 0x4B;

		case 65324:
			return 0x4C;

		case 65325:
			return 0x4D;

		case 65326:
			return 0x4E;

		case 65327:
			return 0x4F;

		case 65328:
			return 0x50;

		case 65329:
			return 0x51;

		case 65330:
			return 0x52;

		case 65331:
			return 0x53;

		case 65332:
			return 0x54;

		case 65333:
			return 0x55;

		case 65334:
			return 0x56;

		case 65335:
			return 0x57;

		case 65336:
			return 0x58;

		case 65337:
			return 0x59;

		case 65338:
			return 0x5A;

		case 65339:
			return 0x5B;

		case 65340:
			return 0x5C;

		case 65341:
			return 0x5D;

		case 65342:
			return 0x5E;

		case 65343:
			return 0x5F;

		case 65344:
			return 0x60;

		case 65345:
			return 0x61;

		case 65346:
			return 0x62;

		case 65347:
			return 0x63;

		case 65348:
			return 0x64;

		case 65349:
			return 0x65;

		case 65350:
			return 0x66;

		case 65351:
			return 0x67;

		case 65352:
			return 0x68;

		case 65353:
			return 0x69;

		case 65354:
			return 0x6A;

		case 65355:
			return 0x6B;

		case 65356:
			return 0x6C;

		case 65357:
			return 0x6D;

		case 65358:
			return 0x6E;

		case 65359:
			return 0x6F;

		case 65360:
			return 0x70;

		case 65361:
			return 0x71;

		case 65362:
			return 0x72;

		case 65363:
			return 0x73;

		case 65364:
			return 0x74;

		case 65365:
			return 0x75;

		case 65366:
			return 0x76;

		case 65367:
			return 0x77;

		case 65368:
			return 0x78;

		case 65369:
			return 0x79;

		case 65370:
			return 0x7A;

		case 65371:
			return 0x7B;

		case 65372:
			return 0x7C;

		case 65373:
			return 0x7D;

		case 65374:
			return 0x7E;

		// Any char with no table entry and no case above becomes the single byte 0x3F. E.g. char
		// 170 is not a table value, because byte 170 decodes to 215, so it falls through to here.
		default:
			return (byte) '?';
		}

	}

	/**
	 * Maps one byte to its char through decodeMap. decodeMap has a key for every value from 0 to
	 * 255, so the lookup always finds an entry and the unboxing never meets null. The resulting
	 * int is narrowed to char; every stored value is below 65536, so nothing is cut off.
	 */
	protected char decodeByte(byte b) {

		// The mask turns the signed byte into 0..255 before the lookup, since a negative key would
		// match no entry: (byte) 0xE0 is -32, -32 & 255 = 224, and 224 decodes to 1488.
		return (char) decodeMap.get(_Integer.valueOf(b & 255)).intValue();

	}

	/**
	 * Byte-to-char table keyed by unsigned byte value 0..255 and filled once in the static block
	 * below. These declarations must stay above that block, because Java runs static initializers
	 * in textual order and the block uses both maps.
	 */
	static HashMap<Integer, Integer> decodeMap = new HashMap<Integer, Integer>();
	/**
	 * Char-to-byte table built entirely from decodeMap by the loop at the end of the static block;
	 * nothing else in this class writes to it. Its keys are code points and its values lie in
	 * 0..255.
	 */
	static HashMap<Integer, Integer> encodeMap = new HashMap<Integer, Integer>();

	static {
		// Bytes 0 to 127 map to themselves, so text made only of these chars decodes and encodes
		// unchanged.
		decodeMap.put(_Integer.valueOf(0), _Integer.valueOf(0));
		decodeMap.put(_Integer.valueOf(1), _Integer.valueOf(1));
		decodeMap.put(_Integer.valueOf(2), _Integer.valueOf(2));
		decodeMap.put(_Integer.valueOf(3), _Integer.valueOf(3));
		decodeMap.put(_Integer.valueOf(4), _Integer.valueOf(4));
		decodeMap.put(_Integer.valueOf(5), _Integer.valueOf(5));
		decodeMap.put(_Integer.valueOf(6), _Integer.valueOf(6));
		decodeMap.put(_Integer.valueOf(7), _Integer.valueOf(7));
		decodeMap.put(_Integer.valueOf(8), _Integer.valueOf(8));
		decodeMap.put(_Integer.valueOf(9), _Integer.valueOf(9));
		decodeMap.put(_Integer.valueOf(10), _Integer.valueOf(10));
		decodeMap.put(_Integer.valueOf(11), _Integer.valueOf(11));
		decodeMap.put(_Integer.valueOf(12), _Integer.valueOf(12));
		decodeMap.put(_Integer.valueOf(13), _Integer.valueOf(13));
		decodeMap.put(_Integer.valueOf(14), _Integer.valueOf(14));
		decodeMap.put(_Integer.valueOf(15), _Integer.valueOf(15));
		decodeMap.put(_Integer.valueOf(16), _Integer.valueOf(16));
		decodeMap.put(_Integer.valueOf(17), _Integer.valueOf(17));
		decodeMap.put(_Integer.valueOf(18), _Integer.valueOf(18));
		decodeMap.put(_Integer.valueOf(19), _Integer.valueOf(19));
		decodeMap.put(_Integer.valueOf(20), _Integer.valueOf(20));
		decodeMap.put(_Integer.valueOf(21), _Integer.valueOf(21));
		decodeMap.put(_Integer.valueOf(22), _Integer.valueOf(22));
		decodeMap.put(_Integer.valueOf(23), _Integer.valueOf(23));
		decodeMap.put(_Integer.valueOf(24), _Integer.valueOf(24));
		decodeMap.put(_Integer.valueOf(25), _Integer.valueOf(25));
		decodeMap.put(_Integer.valueOf(26), _Integer.valueOf(26));
		decodeMap.put(_Integer.valueOf(27), _Integer.valueOf(27));
		decodeMap.put(_Integer.valueOf(28), _Integer.valueOf(28));
		decodeMap.put(_Integer.valueOf(29), _Integer.valueOf(29));
		decodeMap.put(_Integer.valueOf(30), _Integer.valueOf(30));
		decodeMap.put(_Integer.valueOf(31), _Integer.valueOf(31));
		decodeMap.put(_Integer.valueOf(32), _Integer.valueOf(32));
		decodeMap.put(_Integer.valueOf(33), _Integer.valueOf(33));
		decodeMap.put(_Integer.valueOf(34), _Integer.valueOf(34));
		decodeMap.put(_Integer.valueOf(35), _Integer.valueOf(35));
		decodeMap.put(_Integer.valueOf(36), _Integer.valueOf(36));
		decodeMap.put(_Integer.valueOf(37), _Integer.valueOf(37));
		decodeMap.put(_Integer.valueOf(38), _Integer.valueOf(38));
		decodeMap.put(_Integer.valueOf(39), _Integer.valueOf(39));
		decodeMap.put(_Integer.valueOf(40), _Integer.valueOf(40));
		decodeMap.put(_Integer.valueOf(41), _Integer.valueOf(41));
		decodeMap.put(_Integer.valueOf(42), _Integer.valueOf(42));
		decodeMap.put(_Integer.valueOf(43), _Integer.valueOf(43));
		decodeMap.put(_Integer.valueOf(44), _Integer.valueOf(44));
		decodeMap.put(_Integer.valueOf(45), _Integer.valueOf(45));
		decodeMap.put(_Integer.valueOf(46), _Integer.valueOf(46));
		decodeMap.put(_Integer.valueOf(47), _Integer.valueOf(47));
		decodeMap.put(_Integer.valueOf(48), _Integer.valueOf(48));
		decodeMap.put(_Integer.valueOf(49), _Integer.valueOf(49));
		decodeMap.put(_Integer.valueOf(50), _Integer.valueOf(50));
		decodeMap.put(_Integer.valueOf(51), _Integer.valueOf(51));
		decodeMap.put(_Integer.valueOf(52), _Integer.valueOf(52));
		decodeMap.put(_Integer.valueOf(53), _Integer.valueOf(53));
		decodeMap.put(_Integer.valueOf(54), _Integer.valueOf(54));
		decodeMap.put(_Integer.valueOf(55), _Integer.valueOf(55));
		decodeMap.put(_Integer.valueOf(56), _Integer.valueOf(56));
		decodeMap.put(_Integer.valueOf(57), _Integer.valueOf(57));
		decodeMap.put(_Integer.valueOf(58), _Integer.valueOf(58));
		decodeMap.put(_Integer.valueOf(59), _Integer.valueOf(59));
		decodeMap.put(_Integer.valueOf(60), _Integer.valueOf(60));
		decodeMap.put(_Integer.valueOf(61), _Integer.valueOf(61));
		decodeMap.put(_Integer.valueOf(62), _Integer.valueOf(62));
		decodeMap.put(_Integer.valueOf(63), _Integer.valueOf(63));
		decodeMap.put(_Integer.valueOf(64), _Integer.valueOf(64));
		decodeMap.put(_Integer.valueOf(65), _Integer.valueOf(65));
		decodeMap.put(_Integer.valueOf(66), _Integer.valueOf(66));
		decodeMap.put(_Integer.valueOf(67), _Integer.valueOf(67));
		decodeMap.put(_Integer.valueOf(68), _Integer.valueOf(68));
		decodeMap.put(_Integer.valueOf(69), _Integer.valueOf(69));
		decodeMap.put(_Integer.valueOf(70), _Integer.valueOf(70));
		decodeMap.put(_Integer.valueOf(71), _Integer.valueOf(71));
		decodeMap.put(_Integer.valueOf(72), _Integer.valueOf(72));
		decodeMap.put(_Integer.valueOf(73), _Integer.valueOf(73));
		decodeMap.put(_Integer.valueOf(74), _Integer.valueOf(74));
		decodeMap.put(_Integer.valueOf(75), _Integer.valueOf(75));
		decodeMap.put(_Integer.valueOf(76), _Integer.valueOf(76));
		decodeMap.put(_Integer.valueOf(77), _Integer.valueOf(77));
		decodeMap.put(_Integer.valueOf(78), _Integer.valueOf(78));
		decodeMap.put(_Integer.valueOf(79), _Integer.valueOf(79));
		decodeMap.put(_Integer.valueOf(80), _Integer.valueOf(80));
		decodeMap.put(_Integer.valueOf(81), _Integer.valueOf(81));
		decodeMap.put(_Integer.valueOf(82), _Integer.valueOf(82));
		decodeMap.put(_Integer.valueOf(83), _Integer.valueOf(83));
		decodeMap.put(_Integer.valueOf(84), _Integer.valueOf(84));
		decodeMap.put(_Integer.valueOf(85), _Integer.valueOf(85));
		decodeMap.put(_Integer.valueOf(86), _Integer.valueOf(86));
		decodeMap.put(_Integer.valueOf(87), _Integer.valueOf(87));
		decodeMap.put(_Integer.valueOf(88), _Integer.valueOf(88));
		decodeMap.put(_Integer.valueOf(89), _Integer.valueOf(89));
		decodeMap.put(_Integer.valueOf(90), _Integer.valueOf(90));
		decodeMap.put(_Integer.valueOf(91), _Integer.valueOf(91));
		decodeMap.put(_Integer.valueOf(92), _Integer.valueOf(92));
		decodeMap.put(_Integer.valueOf(93), _Integer.valueOf(93));
		decodeMap.put(_Integer.valueOf(94), _Integer.valueOf(94));
		decodeMap.put(_Integer.valueOf(95), _Integer.valueOf(95));
		decodeMap.put(_Integer.valueOf(96), _Integer.valueOf(96));
		decodeMap.put(_Integer.valueOf(97), _Integer.valueOf(97));
		decodeMap.put(_Integer.valueOf(98), _Integer.valueOf(98));
		decodeMap.put(_Integer.valueOf(99), _Integer.valueOf(99));
		decodeMap.put(_Integer.valueOf(100), _Integer.valueOf(100));
		decodeMap.put(_Integer.valueOf(101), _Integer.valueOf(101));
		decodeMap.put(_Integer.valueOf(102), _Integer.valueOf(102));
		decodeMap.put(_Integer.valueOf(103), _Integer.valueOf(103));
		decodeMap.put(_Integer.valueOf(104), _Integer.valueOf(104));
		decodeMap.put(_Integer.valueOf(105), _Integer.valueOf(105));
		decodeMap.put(_Integer.valueOf(106), _Integer.valueOf(106));
		decodeMap.put(_Integer.valueOf(107), _Integer.valueOf(107));
		decodeMap.put(_Integer.valueOf(108), _Integer.valueOf(108));
		decodeMap.put(_Integer.valueOf(109), _Integer.valueOf(109));
		decodeMap.put(_Integer.valueOf(110), _Integer.valueOf(110));
		decodeMap.put(_Integer.valueOf(111), _Integer.valueOf(111));
		decodeMap.put(_Integer.valueOf(112), _Integer.valueOf(112));
		decodeMap.put(_Integer.valueOf(113), _Integer.valueOf(113));
		decodeMap.put(_Integer.valueOf(114), _Integer.valueOf(114));
		decodeMap.put(_Integer.valueOf(115), _Integer.valueOf(115));
		decodeMap.put(_Integer.valueOf(116), _Integer.valueOf(116));
		decodeMap.put(_Integer.valueOf(117), _Integer.valueOf(117));
		decodeMap.put(_Integer.valueOf(118), _Integer.valueOf(118));
		decodeMap.put(_Integer.valueOf(119), _Integer.valueOf(119));
		decodeMap.put(_Integer.valueOf(120), _Integer.valueOf(120));
		decodeMap.put(_Integer.valueOf(121), _Integer.valueOf(121));
		decodeMap.put(_Integer.valueOf(122), _Integer.valueOf(122));
		decodeMap.put(_Integer.valueOf(123), _Integer.valueOf(123));
		decodeMap.put(_Integer.valueOf(124), _Integer.valueOf(124));
		decodeMap.put(_Integer.valueOf(125), _Integer.valueOf(125));
		decodeMap.put(_Integer.valueOf(126), _Integer.valueOf(126));
		decodeMap.put(_Integer.valueOf(127), _Integer.valueOf(127));
		// From byte 128 on, identity pairs such as 129 to 129 and 160 to 160 are mixed with
		// remapped ones such as 128 to 8364. Any edit here changes both directions, because
		// encodeMap is rebuilt from these pairs. Each value must also stay unique, or the
		// inversion loop keeps only one of the bytes that share it.
		decodeMap.put(_Integer.valueOf(128), _Integer.valueOf(8364));
		decodeMap.put(_Integer.valueOf(129), _Integer.valueOf(129));
		decodeMap.put(_Integer.valueOf(130), _Integer.valueOf(8218));
		decodeMap.put(_Integer.valueOf(131), _Integer.valueOf(402));
		decodeMap.put(_Integer.valueOf(132), _Integer.valueOf(8222));
		decodeMap.put(_Integer.valueOf(133), _Integer.valueOf(8230));
		decodeMap.put(_Integer.valueOf(134), _Integer.valueOf(8224));
		decodeMap.put(_Integer.valueOf(135), _Integer.valueOf(8225));
		decodeMap.put(_Integer.valueOf(136), _Integer.valueOf(710));
		decodeMap.put(_Integer.valueOf(137), _Integer.valueOf(8240));
		decodeMap.put(_Integer.valueOf(138), _Integer.valueOf(138));
		decodeMap.put(_Integer.valueOf(139), _Integer.valueOf(8249));
		decodeMap.put(_Integer.valueOf(140), _Integer.valueOf(140));
		decodeMap.put(_Integer.valueOf(141), _Integer.valueOf(141));
		decodeMap.put(_Integer.valueOf(142), _Integer.valueOf(142));
		decodeMap.put(_Integer.valueOf(143), _Integer.valueOf(143));
		decodeMap.put(_Integer.valueOf(144), _Integer.valueOf(144));
		decodeMap.put(_Integer.valueOf(145), _Integer.valueOf(8216));
		decodeMap.put(_Integer.valueOf(146), _Integer.valueOf(8217));
		decodeMap.put(_Integer.valueOf(147), _Integer.valueOf(8220));
		decodeMap.put(_Integer.valueOf(148), _Integer.valueOf(8221));
		decodeMap.put(_Integer.valueOf(149), _Integer.valueOf(8226));
		decodeMap.put(_Integer.valueOf(150), _Integer.valueOf(8211));
		decodeMap.put(_Integer.valueOf(151), _Integer.valueOf(8212));
		decodeMap.put(_Integer.valueOf(152), _Integer.valueOf(732));
		decodeMap.put(_Integer.valueOf(153), _Integer.valueOf(8482));
		decodeMap.put(_Integer.valueOf(154), _Integer.valueOf(154));
		decodeMap.put(_Integer.valueOf(155), _Integer.valueOf(8250));
		decodeMap.put(_Integer.valueOf(156), _Integer.valueOf(156));
		decodeMap.put(_Integer.valueOf(157), _Integer.valueOf(157));
		decodeMap.put(_Integer.valueOf(158), _Integer.valueOf(158));
		decodeMap.put(_Integer.valueOf(159), _Integer.valueOf(159));
		decodeMap.put(_Integer.valueOf(160), _Integer.valueOf(160));
		decodeMap.put(_Integer.valueOf(161), _Integer.valueOf(161));
		decodeMap.put(_Integer.valueOf(162), _Integer.valueOf(162));
		decodeMap.put(_Integer.valueOf(163), _Integer.valueOf(163));
		// Byte 164 decodes to 8362 and not to itself, which is why encodeChar needs its separate
		// case 164 to encode char 164.
		decodeMap.put(_Integer.valueOf(164), _Integer.valueOf(8362));
		decodeMap.put(_Integer.valueOf(165), _Integer.valueOf(165));
		decodeMap.put(_Integer.valueOf(166), _Integer.valueOf(166));
		decodeMap.put(_Integer.valueOf(167), _Integer.valueOf(167));
		decodeMap.put(_Integer.valueOf(168), _Integer.valueOf(168));
		decodeMap.put(_Integer.valueOf(169), _Integer.valueOf(169));
		decodeMap.put(_Integer.valueOf(170), _Integer.valueOf(215));
		decodeMap.put(_Integer.valueOf(171), _Integer.valueOf(171));
		decodeMap.put(_Integer.valueOf(172), _Integer.valueOf(172));
		decodeMap.put(_Integer.valueOf(173), _Integer.valueOf(173));
		decodeMap.put(_Integer.valueOf(174), _Integer.valueOf(174));
		decodeMap.put(_Integer.valueOf(175), _Integer.valueOf(175));
		decodeMap.put(_Integer.valueOf(176), _Integer.valueOf(176));
		decodeMap.put(_Integer.valueOf(177), _Integer.valueOf(177));
		decodeMap.put(_Integer.valueOf(178), _Integer.valueOf(178));
		decodeMap.put(_Integer.valueOf(179), _Integer.valueOf(179));
		decodeMap.put(_Integer.valueOf(180), _Integer.valueOf(180));
		decodeMap.put(_Integer.valueOf(181), _Integer.valueOf(181));
		decodeMap.put(_Integer.valueOf(182), _Integer.valueOf(182));
		decodeMap.put(_Integer.valueOf(183), _Integer.valueOf(183));
		decodeMap.put(_Integer.valueOf(184), _Integer.valueOf(184));
		decodeMap.put(_Integer.valueOf(185), _Integer.valueOf(185));
		decodeMap.put(_Integer.valueOf(186), _Integer.valueOf(247));
		decodeMap.put(_Integer.valueOf(187), _Integer.valueOf(187));
		decodeMap.put(_Integer.valueOf(188), _Integer.valueOf(188));
		decodeMap.put(_Integer.valueOf(189), _Integer.valueOf(189));
		decodeMap.put(_Integer.valueOf(190), _Integer.valueOf(190));
		decodeMap.put(_Integer.valueOf(191), _Integer.valueOf(191));
		// Bytes 192 to 211 decode to b + 1264, giving the run 1456..1475; for example, 192 + 1264
		// = 1456 and 211 + 1264 = 1475. Bytes 212 to 216 then jump to the run 1520..1524.
		decodeMap.put(_Integer.valueOf(192), _Integer.valueOf(1456));
		decodeMap.put(_Integer.valueOf(193), _Integer.valueOf(1457));
		decodeMap.put(_Integer.valueOf(194), _Integer.valueOf(1458));
		decodeMap.put(_Integer.valueOf(195), _Integer.valueOf(1459));
		decodeMap.put(_Integer.valueOf(196), _Integer.valueOf(1460));
		decodeMap.put(_Integer.valueOf(197), _Integer.valueOf(1461));
		decodeMap.put(_Integer.valueOf(198), _Integer.valueOf(1462));
		decodeMap.put(_Integer.valueOf(199), _Integer.valueOf(1463));
		decodeMap.put(_Integer.valueOf(200), _Integer.valueOf(1464));
		decodeMap.put(_Integer.valueOf(201), _Integer.valueOf(1465));
		decodeMap.put(_Integer.valueOf(202), _Integer.valueOf(1466));
		decodeMap.put(_Integer.valueOf(203), _Integer.valueOf(1467));
		decodeMap.put(_Integer.valueOf(204), _Integer.valueOf(1468));
		decodeMap.put(_Integer.valueOf(205), _Integer.valueOf(1469));
		decodeMap.put(_Integer.valueOf(206), _Integer.valueOf(1470));
		decodeMap.put(_Integer.valueOf(207), _Integer.valueOf(1471));
		decodeMap.put(_Integer.valueOf(208), _Integer.valueOf(1472));
		decodeMap.put(_Integer.valueOf(209), _Integer.valueOf(1473));
		decodeMap.put(_Integer.valueOf(210), _Integer.valueOf(1474));
		decodeMap.put(_Integer.valueOf(211), _Integer.valueOf(1475));
		decodeMap.put(_Integer.valueOf(212), _Integer.valueOf(1520));
		decodeMap.put(_Integer.valueOf(213), _Integer.valueOf(1521));
		decodeMap.put(_Integer.valueOf(214), _Integer.valueOf(1522));
		decodeMap.put(_Integer.valueOf(215), _Integer.valueOf(1523));
		decodeMap.put(_Integer.valueOf(216), _Integer.valueOf(1524));
		// Bytes 217 to 223, 251, 252 and 255 map into the range 63629..63638. These values invert
		// like any others, so encoding char 63629 returns byte 217.
		decodeMap.put(_Integer.valueOf(217), _Integer.valueOf(63629));
		decodeMap.put(_Integer.valueOf(218), _Integer.valueOf(63630));
		decodeMap.put(_Integer.valueOf(219), _Integer.valueOf(63631));
		decodeMap.put(_Integer.valueOf(220), _Integer.valueOf(63632));
		decodeMap.put(_Integer.valueOf(221), _Integer.valueOf(63633));
		decodeMap.put(_Integer.valueOf(222), _Integer.valueOf(63634));
		decodeMap.put(_Integer.valueOf(223), _Integer.valueOf(63635));
		// Bytes 224 to 250 decode to b + 1264 as well: 224 + 1264 = 1488 and 250 + 1264 = 1514.
		decodeMap.put(_Integer.valueOf(224), _Integer.valueOf(1488));
		decodeMap.put(_Integer.valueOf(225), _Integer.valueOf(1489));
		decodeMap.put(_Integer.valueOf(226), _Integer.valueOf(1490));
		decodeMap.put(_Integer.valueOf(227), _Integer.valueOf(1491));
		decodeMap.put(_Integer.valueOf(228), _Integer.valueOf(1492));
		decodeMap.put(_Integer.valueOf(229), _Integer.valueOf(1493));
		decodeMap.put(_Integer.valueOf(230), _Integer.valueOf(1494));
		decodeMap.put(_Integer.valueOf(231), _Integer.valueOf(1495));
		decodeMap.put(_Integer.valueOf(232), _Integer.valueOf(1496));
		decodeMap.put(_Integer.valueOf(233), _Integer.valueOf(1497));
		decodeMap.put(_Integer.valueOf(234), _Integer.valueOf(1498));
		decodeMap.put(_Integer.valueOf(235), _Integer.valueOf(1499));
		decodeMap.put(_Integer.valueOf(236), _Integer.valueOf(1500));
		decodeMap.put(_Integer.valueOf(237), _Integer.valueOf(1501));
		decodeMap.put(_Integer.valueOf(238), _Integer.valueOf(1502));
		decodeMap.put(_Integer.valueOf(239), _Integer.valueOf(1503));
		decodeMap.put(_Integer.valueOf(240), _Integer.valueOf(1504));
		decodeMap.put(_Integer.valueOf(241), _Integer.valueOf(1505));
		decodeMap.put(_Integer.valueOf(242), _Integer.valueOf(1506));
		decodeMap.put(_Integer.valueOf(243), _Integer.valueOf(1507));
		decodeMap.put(_Integer.valueOf(244), _Integer.valueOf(1508));
		decodeMap.put(_Integer.valueOf(245), _Integer.valueOf(1509));
		decodeMap.put(_Integer.valueOf(246), _Integer.valueOf(1510));
		decodeMap.put(_Integer.valueOf(247), _Integer.valueOf(1511));
		decodeMap.put(_Integer.valueOf(248), _Integer.valueOf(1512));
		decodeMap.put(_Integer.valueOf(249), _Integer.valueOf(1513));
		decodeMap.put(_Integer.valueOf(250), _Integer.valueOf(1514));
		decodeMap.put(_Integer.valueOf(251), _Integer.valueOf(63636));
		decodeMap.put(_Integer.valueOf(252), _Integer.valueOf(63637));
		decodeMap.put(_Integer.valueOf(253), _Integer.valueOf(8206));
		decodeMap.put(_Integer.valueOf(254), _Integer.valueOf(8207));
		decodeMap.put(_Integer.valueOf(255), _Integer.valueOf(63638));

		// Inverts decodeMap into encodeMap. Every value in the table above occurs once, so the 256
		// pairs invert without collision and encodeMap ends with 256 entries. For that reason
		// HashMap iteration order does not affect the result. If two bytes ever shared a value,
		// the one visited last would win, and which one that is would depend on hash order.
		for (Map.Entry<Integer, Integer> kvp : decodeMap.entrySet())
			encodeMap.put(kvp.getValue(), kvp.getKey());

	}
}
