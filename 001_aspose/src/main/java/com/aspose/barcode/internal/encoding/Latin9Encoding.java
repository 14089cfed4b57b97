/*
 * Converts between chars and single bytes for code page 28599, using two static lookup tables that
 * are built once when the class loads. byteToChar holds the 256 byte-to-char pairs. charToByte is
 * derived from it by swapping each pair, so the two directions stay in step as long as only
 * byteToChar is edited. encodeChar looks a char up in charToByte first and, only when the char is
 * absent, falls through a switch of ASCII substitutes that ends in '?'. decodeByte widens the
 * signed byte to 0..255 and reads byteToChar.
 */
package com.aspose.barcode.internal.encoding;

/// Single-byte encoding for code page 28599.
/// 
public class Latin9Encoding extends SingleByteEncoding {
	/**
	 * Keyed by unsigned byte value 0 to 255 and mapped to a UTF-16 code unit; all 256 keys are
	 * filled, which decodeByte depends on. Most entries are the identity. The six exceptions are
	 * keys 208, 221, 222, 240, 253 and 254, whose values all lie above 255.
	 */
	static java.util.HashMap<Integer, Integer> byteToChar = new java.util.HashMap<Integer, Integer>();
	static {
		// Keys 0 through 207 map to themselves, so for these bytes decoding is just widening the
		// unsigned value to a char.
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
		byteToChar.put(161, 161);
		byteToChar.put(162, 162);
		byteToChar.put(163, 163);
		byteToChar.put(164, 164);
		byteToChar.put(165, 165);
		byteToChar.put(166, 166);
		byteToChar.put(167, 167);
		byteToChar.put(168, 168);
		byteToChar.put(169, 169);
		byteToChar.put(170, 170);
		byteToChar.put(171, 171);
		byteToChar.put(172, 172);
		byteToChar.put(173, 173);
		byteToChar.put(174, 174);
		byteToChar.put(175, 175);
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
		byteToChar.put(186, 186);
		byteToChar.put(187, 187);
		byteToChar.put(188, 188);
		byteToChar.put(189, 189);
		byteToChar.put(190, 190);
		byteToChar.put(191, 191);
		byteToChar.put(192, 192);
		byteToChar.put(193, 193);
		byteToChar.put(194, 194);
		byteToChar.put(195, 195);
		byteToChar.put(196, 196);
		byteToChar.put(197, 197);
		byteToChar.put(198, 198);
		byteToChar.put(199, 199);
		byteToChar.put(200, 200);
		byteToChar.put(201, 201);
		byteToChar.put(202, 202);
		byteToChar.put(203, 203);
		byteToChar.put(204, 204);
		byteToChar.put(205, 205);
		byteToChar.put(206, 206);
		byteToChar.put(207, 207);
		// First entry that departs from the identity: byte 208 decodes to char 286. Because no key
		// maps to 208, char 208 is missing from charToByte, and encodeChar handles it in its
		// switch instead.
		byteToChar.put(208, 286);
		byteToChar.put(209, 209);
		byteToChar.put(210, 210);
		byteToChar.put(211, 211);
		byteToChar.put(212, 212);
		byteToChar.put(213, 213);
		byteToChar.put(214, 214);
		byteToChar.put(215, 215);
		byteToChar.put(216, 216);
		byteToChar.put(217, 217);
		byteToChar.put(218, 218);
		byteToChar.put(219, 219);
		byteToChar.put(220, 220);
		// Bytes 221 and 222 are remapped to 304 and 350. As with 208, chars 221 and 222 then have
		// no byte of their own.
		byteToChar.put(221, 304);
		byteToChar.put(222, 350);
		byteToChar.put(223, 223);
		byteToChar.put(224, 224);
		byteToChar.put(225, 225);
		byteToChar.put(226, 226);
		byteToChar.put(227, 227);
		byteToChar.put(228, 228);
		byteToChar.put(229, 229);
		byteToChar.put(230, 230);
		byteToChar.put(231, 231);
		byteToChar.put(232, 232);
		byteToChar.put(233, 233);
		byteToChar.put(234, 234);
		byteToChar.put(235, 235);
		byteToChar.put(236, 236);
		byteToChar.put(237, 237);
		byteToChar.put(238, 238);
		byteToChar.put(239, 239);
		// Byte 240 decodes to 287. Char 240 therefore never round-trips: encodeChar's switch has
		// no case for 240, so it encodes as '?'.
		byteToChar.put(240, 287);
		byteToChar.put(241, 241);
		byteToChar.put(242, 242);
		byteToChar.put(243, 243);
		byteToChar.put(244, 244);
		byteToChar.put(245, 245);
		byteToChar.put(246, 246);
		byteToChar.put(247, 247);
		byteToChar.put(248, 248);
		byteToChar.put(249, 249);
		byteToChar.put(250, 250);
		byteToChar.put(251, 251);
		byteToChar.put(252, 252);
		// Bytes 253 and 254 go to 305 and 351. In encodeChar, char 253 gets the substitute 121,
		// but char 254 falls to '?'.
		byteToChar.put(253, 305);
		byteToChar.put(254, 351);
		// Last key. The map now holds exactly 256 entries with no value repeated, which is what
		// lets charToByte be a true inverse.
		byteToChar.put(255, 255);
	}
	/**
	 * Reverse table from char value to byte value, holding the same 256 pairs with keys and values
	 * swapped. It must be declared and filled after byteToChar, because Java runs static
	 * initializers in source order. Moving it above the first static block would invert an empty
	 * map and leave every char to the switch.
	 */
	static java.util.HashMap<Integer, Integer> charToByte = new java.util.HashMap<Integer, Integer>();
	static {
		// A HashMap's iteration order is unspecified. That is harmless here only because no two
		// keys of byteToChar share a value; a duplicated value would let whichever pair came last
		// overwrite the other.
		for (java.util.Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
			// Example: the pair 208 to 286 becomes 286 to 208, so encoding char 286 yields byte
			// 208, and decoding that byte gives 286 back.
			charToByte.put(entry.getValue(), entry.getKey());
		}
	}
	public Latin9Encoding() {
		// Passes the code page number to SingleByteEncoding. The tables are static, so every
		// instance shares them and constructing one does no table work.
		super(28599);
	}

	/**
	 * Returns exactly one byte per char and never throws for an unmapped char. Unknown input
	 * degrades to '?' rather than failing, so a caller cannot tell a substitution from a literal
	 * question mark in the output.
	 */
	protected byte encodeChar(char c) {
		// The table is consulted before the switch, so a char present in charToByte is never
		// substituted, even if a case for it were added below. The stored value is 0 to 255; the
		// mask and cast turn it into Java's signed byte with the same bit pattern, so 200 comes
		// back as -56.
		if (charToByte.containsKey((int) c))
			return (byte) (charToByte.get((int) c) & 0xff);
		// Characters outside the code page fall back to a similar ASCII character, or '?'.
		switch (c) {
		// Only reached when the lookup missed. These first three cases cover the chars displaced
		// by the remapped bytes: 208 becomes 68, and below, 221 becomes 89 and 253 becomes 121,
		// each a value under 128.
		case 208:
			return (byte) 68;
		case 221:
			return (byte) 89;
		case 253:
			return (byte) 121;
		// From 256 upward the cases skip values that charToByte already owns: 286 and 287 between
		// 285 and 288, 304 and 305 before 308, and 350 and 351 before 352. Gaps that are not in
		// the table either, such as 306, 307, 312, 319, 320 and 329 to 331, reach the default.
		case 256:
			return (byte) 65;
		case 257:
			return (byte) 97;
		case 258:
			return (byte) 65;
		case 259:
			return (byte) 97;
		case 260:
			return (byte) 65;
		case 261:
			return (byte) 97;
		case 262:
			return (byte) 67;
		case 263:
			return (byte) 99;
		case 264:
			return (byte) 67;
		case 265:
			return (byte) 99;
		case 266:
			return (byte) 67;
		case 267:
			return (byte) 99;
		case 268:
			return (byte) 67;
		case 269:
			return (byte) 99;
		case 270:
			return (byte) 68;
		case 271:
			return (byte) 100;
		case 272:
			return (byte) 68;
		case 273:
			return (byte) 100;
		case 274:
			return (byte) 69;
		case 275:
			return (byte) 101;
		case 276:
			return (byte) 69;
		case 277:
			return (byte) 101;
		case 278:
			return (byte) 69;
		case 279:
			return (byte) 101;
		case 280:
			return (byte) 69;
		case 281:
			return (byte) 101;
		case 282:
			return (byte) 69;
		case 283:
			return (byte) 101;
		case 284:
			return (byte) 71;
		case 285:
			return (byte) 103;
		case 288:
			return (byte) 71;
		case 289:
			return (byte) 103;
		case 290:
			return (byte) 71;
		case 291:
			return (byte) 103;
		case 292:
			return (byte) 72;
		case 293:
			return (byte) 104;
		case 294:
			return (byte) 72;
		case 295:
			return (byte) 104;
		case 296:
			return (byte) 73;
		case 297:
			return (byte) 105;
		case 298:
			return (byte) 73;
		case 299:
			return (byte) 105;
		case 300:
			return (byte) 73;
		case 301:
			return (byte) 105;
		case 302:
			return (byte) 73;
		case 303:
			return (byte) 105;
		case 308:
			return (byte) 74;
		case 309:
			return (byte) 106;
		case 310:
			return (byte) 75;
		case 311:
			return (byte) 107;
		case 313:
			return (byte) 76;
		case 314:
			return (byte) 108;
		case 315:
			return (byte) 76;
		case 316:
			return (byte) 108;
		case 317:
			return (byte) 76;
		case 318:
			return (byte) 108;
		case 321:
			return (byte) 76;
		case 322:
			return (byte) 108;
		case 323:
			return (byte) 78;
		case 324:
			return (byte) 110;
		case 325:
			return (byte) 78;
		case 326:
			return (byte) 110;
		case 327:
			return (byte) 78;
		case 328:
			return (byte) 110;
		case 332:
			return (byte) 79;
		case 333:
			return (byte) 111;
		case 334:
			return (byte) 79;
		case 335:
			return (byte) 111;
		case 336:
			return (byte) 79;
		case 337:
			return (byte) 111;
		case 338:
			return (byte) 79;
		case 339:
			return (byte) 111;
		case 340:
			return (byte) 82;
		case 341:
			return (byte) 114;
		case 342:
			return (byte) 82;
		case 343:
			return (byte) 114;
		case 344:
			return (byte) 82;
		case 345:
			return (byte) 114;
		case 346:
			return (byte) 83;
		case 347:
			return (byte) 115;
		case 348:
			return (byte) 83;
		case 349:
			return (byte) 115;
		case 352:
			return (byte) 83;
		case 353:
			return (byte) 115;
		case 354:
			return (byte) 84;
		case 355:
			return (byte) 116;
		case 356:
			return (byte) 84;
		case 357:
			return (byte) 116;
		case 358:
			return (byte) 84;
		case 359:
			return (byte) 116;
		case 360:
			return (byte) 85;
		case 361:
			return (byte) 117;
		case 362:
			return (byte) 85;
		case 363:
			return (byte) 117;
		case 364:
			return (byte) 85;
		case 365:
			return (byte) 117;
		case 366:
			return (byte) 85;
		case 367:
			return (byte) 117;
		case 368:
			return (byte) 85;
		case 369:
			return (byte) 117;
		case 370:
			return (byte) 85;
		case 371:
			return (byte) 117;
		case 372:
			return (byte) 87;
		case 373:
			return (byte) 119;
		case 374:
			return (byte) 89;
		case 375:
			return (byte) 121;
		case 376:
			return (byte) 89;
		case 377:
			return (byte) 90;
		case 378:
			return (byte) 122;
		case 379:
			return (byte) 90;
		case 380:
			return (byte) 122;
		case 381:
			return (byte) 90;
		case 382:
			return (byte) 122;
		case 384:
			return (byte) 98;
		case 393:
			return (byte) 68;
		case 401:
			return (byte) 70;
		case 402:
			return (byte) 102;
		case 407:
			return (byte) 73;
		case 410:
			return (byte) 108;
		case 415:
			return (byte) 79;
		case 416:
			return (byte) 79;
		case 417:
			return (byte) 111;
		case 427:
			return (byte) 116;
		case 430:
			return (byte) 84;
		case 431:
			return (byte) 85;
		case 432:
			return (byte) 117;
		case 438:
			return (byte) 122;
		case 461:
			return (byte) 65;
		case 462:
			return (byte) 97;
		case 463:
			return (byte) 73;
		case 464:
			return (byte) 105;
		case 465:
			return (byte) 79;
		case 466:
			return (byte) 111;
		case 467:
			return (byte) 85;
		case 468:
			return (byte) 117;
		case 469:
			return (byte) 85;
		case 470:
			return (byte) 117;
		case 471:
			return (byte) 85;
		case 472:
			return (byte) 117;
		case 473:
			return (byte) 85;
		case 474:
			return (byte) 117;
		case 475:
			return (byte) 85;
		case 476:
			return (byte) 117;
		case 478:
			return (byte) 65;
		case 479:
			return (byte) 97;
		case 484:
			return (byte) 71;
		case 485:
			return (byte) 103;
		case 486:
			return (byte) 71;
		case 487:
			return (byte) 103;
		case 488:
			return (byte) 75;
		case 489:
			return (byte) 107;
		case 490:
			return (byte) 79;
		case 491:
			return (byte) 111;
		case 492:
			return (byte) 79;
		case 493:
			return (byte) 111;
		case 496:
			return (byte) 106;
		case 609:
			return (byte) 103;
		case 697:
			return (byte) 39;
		case 698:
			return (byte) 34;
		case 700:
			return (byte) 39;
		case 708:
			return (byte) 94;
		case 710:
			return (byte) 94;
		case 712:
			return (byte) 39;
		case 715:
			return (byte) 96;
		case 717:
			return (byte) 95;
		case 732:
			return (byte) 126;
		case 768:
			return (byte) 96;
		case 770:
			return (byte) 94;
		case 771:
			return (byte) 126;
		case 782:
			return (byte) 34;
		case 817:
			return (byte) 95;
		case 818:
			return (byte) 95;
		// Values 8192 to 8198 all collapse to 32. Several distinct input chars therefore encode to
		// the same byte, and decoding cannot recover which one was given.
		case 8192:
			return (byte) 32;
		case 8193:
			return (byte) 32;
		case 8194:
			return (byte) 32;
		case 8195:
			return (byte) 32;
		case 8196:
			return (byte) 32;
		case 8197:
			return (byte) 32;
		case 8198:
			return (byte) 32;
		case 8208:
			return (byte) 45;
		case 8209:
			return (byte) 45;
		case 8211:
			return (byte) 45;
		case 8212:
			return (byte) 45;
		case 8216:
			return (byte) 39;
		case 8217:
			return (byte) 39;
		case 8218:
			return (byte) 44;
		case 8220:
			return (byte) 34;
		case 8221:
			return (byte) 34;
		case 8222:
			return (byte) 34;
		// Different chars again share one output: 8226 and 8230 both give 46, just as 8216, 8217
		// and 8242 all give 39.
		case 8226:
			return (byte) 46;
		case 8230:
			return (byte) 46;
		case 8242:
			return (byte) 39;
		case 8245:
			return (byte) 96;
		case 8249:
			return (byte) 60;
		case 8250:
			return (byte) 62;
		case 8482:
			return (byte) 84;
		// This run follows a fixed offset: each case from 65281 to 65374 returns its value minus
		// 65248. For example, 65313 gives 65 and 65374 gives 126. The one hole, 65311, has no case
		// and so encodes as '?'.
		case 65281:
			return (byte) 33;
		case 65282:
			return (byte) 34;
		case 65283:
			return (byte) 35;
		case 65284:
			return (byte) 36;
		case 65285:
			return (byte) 37;
		case 65286:
			return (byte) 38;
		case 65287:
			return (byte) 39;
		case 65288:
			return (byte) 40;
		case 65289:
			return (byte) 41;
		case 65290:
			return (byte) 42;
		case 65291:
			return (byte) 43;
		case 65292:
			return (byte) 44;
		case 65293:
			return (byte) 45;
		case 65294:
			return (byte) 46;
		case 65295:
			return (byte) 47;
		case 65296:
			return (byte) 48;
		case 65297:
			return (byte) 49;
		case 65298:
			return (byte) 50;
		case 65299:
			return (byte) 51;
		case 65300:
			return (byte) 52;
		case 65301:
			return (byte) 53;
		case 65302:
			return (byte) 54;
		case 65303:
			return (byte) 55;
		case 65304:
			return (byte) 56;
		case 65305:
			return (byte) 57;
		case 65306:
			return (byte) 58;
		case 65307:
			return (byte) 59;
		case 65308:
			return (byte) 60;
		case 65309:
			return (byte) 61;
		case 65310:
			return (byte) 62;
		case 65312:
			return (byte) 64;
		case 65313:
			return (byte) 65;
		case 65314:
			return (byte) 66;
		case 65315:
			return (byte) 67;
		case 65316:
			return (byte) 68;
		case 65317:
			return (byte) 69;
		case 65318:
			return (byte) 70;
		case 65319:
			return (byte) 71;
		case 65320:
			return (byte) 72;
		case 65321:
			return (byte) 73;
		case 65322:
			return (byte) 74;
		case 65323:
			return (byte) 75;
		case 65324:
			return (byte) 76;
		case 65325:
			return (byte) 77;
		case 65326:
			return (byte) 78;
		case 65327:
			return (byte) 79;
		case 65328:
			return (byte) 80;
		case 65329:
			return (byte) 81;
		case 65330:
			return (byte) 82;
		case 65331:
			return (byte) 83;
		case 65332:
			return (byte) 84;
		case 65333:
			return (byte) 85;
		case 65334:
			return (byte) 86;
		case 65335:
			return (byte) 87;
		case 65336:
			return (byte) 88;
		case 65337:
			return (byte) 89;
		case 65338:
			return (byte) 90;
		case 65339:
			return (byte) 91;
		case 65340:
			return (byte) 92;
		case 65341:
			return (byte) 93;
		case 65342:
			return (byte) 94;
		case 65343:
			return (byte) 95;
		case 65344:
			return (byte) 96;
		case 65345:
			return (byte) 97;
		case 65346:
			return (byte) 98;
		case 65347:
			return (byte) 99;
		case 65348:
			return (byte) 100;
		case 65349:
			return (byte) 101;
		case 65350:
			return (byte) 102;
		case 65351:
			return (byte) 103;
		case 65352:
			return (byte) 104;
		case 65353:
			return (byte) 105;
		case 65354:
			return (byte) 106;
		case 65355:
			return (byte) 107;
		case 65356:
			return (byte) 108;
		case 65357:
			return (byte) 109;
		case 65358:
			return (byte) 110;
		case 65359:
			return (byte) 111;
		case 65360:
			return (byte) 112;
		case 65361:
			return (byte) 113;
		case 65362:
			return (byte) 114;
		case 65363:
			return (byte) 115;
		case 65364:
			return (byte) 116;
		case 65365:
			return (byte) 117;
		case 65366:
			return (byte) 118;
		case 65367:
			return (byte) 119;
		case 65368:
			return (byte) 120;
		case 65369:
			return (byte) 121;
		case 65370:
			return (byte) 122;
		case 65371:
			return (byte) 123;
		case 65372:
			return (byte) 124;
		case 65373:
			return (byte) 125;
		case 65374:
			return (byte) 126;
		default:
			// Catches every other char, including 222, 240, 254 and anything above 65374, so the
			// method returns a byte for all 65536 char values.
			return (byte) '?';
		}
	}

	/**
	 * Decoding never substitutes, because every byte has an entry. It is the exact inverse of
	 * encodeChar's table path, but not of its switch fallbacks.
	 */
	protected char decodeByte(byte b) {
		// Masking with 0xff turns the signed byte into its unsigned key. Without the mask, byte
		// values 128 to 255 would arrive as -128 to -1, get would return null, and the unboxing
		// would throw. Example: (byte) 208 is -48, masks to 208 and yields char 286.
		return (char) byteToChar.get(b & 0xff).intValue();
	}
}
