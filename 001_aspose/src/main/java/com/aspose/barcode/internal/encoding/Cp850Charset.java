/*
 * Converts between single bytes and chars through two static lookup tables that are filled once,
 * when the class loads. A static initializer gives each of the 256 byte values a code point in
 * decodeMap, then inverts that map into encodeMap. decodeByte reads decodeMap directly after
 * widening the signed byte to 0..255. encodeChar tries encodeMap first and, on a miss, falls back
 * to a hard-coded switch of substitute bytes whose default is 63. Both protected methods override
 * SingleByteEncoding methods, and the only per-instance input is the number passed to the base
 * constructor.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Both directions read the same static tables, so every instance behaves the same way and
 * construction does no table work.
 */
public class Cp850Charset extends SingleByteEncoding
{
	/**
	 * Maps a byte value (0..255, held as an unsigned int) to a code point. Keys run from 0 through
	 * 255 with no gaps, and decodeByte relies on that: a missing key would make get return null
	 * and intValue() throw a NullPointerException. The map is static, package-visible and mutable,
	 * so a change made after class load affects all instances at once and never reaches encodeMap.
	 */
	static HashMap<Integer, Integer> decodeMap = new HashMap<Integer,Integer>();
	/**
	 * Maps a code point back to its byte value and is built as the inverse of decodeMap at the end
	 * of the static block. Its keys are decodeMap's values, so any char that decodeByte can
	 * produce is found here and maps back to the byte it came from.
	 */
	static HashMap<Integer,Integer> encodeMap = new HashMap<Integer, Integer>();

	/**
	 * Runs once, when the class is initialized, before any instance can call encodeChar or
	 * decodeByte. Order matters here: decodeMap must be complete before the inversion loop at the
	 * end, because entries added after that loop would never appear in encodeMap.
	 */
	static 
	{
        // Bytes 0 through 127 decode to the same number, so this range passes through unchanged in
        // both directions. For example, byte 65 decodes to 65, and char 65 encodes back to byte 65
        // through encodeMap.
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
        // From 128 upward the table no longer maps each byte to itself. Worked example: byte 128
        // decodes to 199, so encodeMap holds 199 -> 128. encodeChar((char)199) then returns
        // Integer 128's byteValue(), which is -128 as a signed Java byte.
        decodeMap.put(128, 199);
        decodeMap.put(129, 252);
        decodeMap.put(130, 233);
        decodeMap.put(131, 226);
        decodeMap.put(132, 228);
        decodeMap.put(133, 224);
        decodeMap.put(134, 229);
        decodeMap.put(135, 231);
        decodeMap.put(136, 234);
        decodeMap.put(137, 235);
        decodeMap.put(138, 232);
        decodeMap.put(139, 239);
        decodeMap.put(140, 238);
        decodeMap.put(141, 236);
        decodeMap.put(142, 196);
        decodeMap.put(143, 197);
        decodeMap.put(144, 201);
        decodeMap.put(145, 230);
        decodeMap.put(146, 198);
        decodeMap.put(147, 244);
        decodeMap.put(148, 246);
        decodeMap.put(149, 242);
        decodeMap.put(150, 251);
        decodeMap.put(151, 249);
        decodeMap.put(152, 255);
        decodeMap.put(153, 214);
        decodeMap.put(154, 220);
        decodeMap.put(155, 248);
        decodeMap.put(156, 163);
        decodeMap.put(157, 216);
        decodeMap.put(158, 215);
        // Byte 159 decodes to 402, one of the values above 255. Decoded chars are therefore not
        // limited to the byte range, even though each one comes from a single byte.
        decodeMap.put(159, 402);
        decodeMap.put(160, 225);
        decodeMap.put(161, 237);
        decodeMap.put(162, 243);
        decodeMap.put(163, 250);
        decodeMap.put(164, 241);
        decodeMap.put(165, 209);
        decodeMap.put(166, 170);
        decodeMap.put(167, 186);
        decodeMap.put(168, 191);
        decodeMap.put(169, 174);
        decodeMap.put(170, 172);
        decodeMap.put(171, 189);
        decodeMap.put(172, 188);
        decodeMap.put(173, 161);
        decodeMap.put(174, 171);
        decodeMap.put(175, 187);
        // From byte 176 the table includes values in the 9000s. They still fit in a char, so they
        // go through encodeMap the same way as the smaller values.
        decodeMap.put(176, 9617);
        decodeMap.put(177, 9618);
        decodeMap.put(178, 9619);
        decodeMap.put(179, 9474);
        decodeMap.put(180, 9508);
        decodeMap.put(181, 193);
        decodeMap.put(182, 194);
        decodeMap.put(183, 192);
        decodeMap.put(184, 169);
        decodeMap.put(185, 9571);
        decodeMap.put(186, 9553);
        decodeMap.put(187, 9559);
        decodeMap.put(188, 9565);
        decodeMap.put(189, 162);
        decodeMap.put(190, 165);
        decodeMap.put(191, 9488);
        decodeMap.put(192, 9492);
        decodeMap.put(193, 9524);
        decodeMap.put(194, 9516);
        decodeMap.put(195, 9500);
        decodeMap.put(196, 9472);
        decodeMap.put(197, 9532);
        decodeMap.put(198, 227);
        decodeMap.put(199, 195);
        decodeMap.put(200, 9562);
        decodeMap.put(201, 9556);
        decodeMap.put(202, 9577);
        decodeMap.put(203, 9574);
        decodeMap.put(204, 9568);
        decodeMap.put(205, 9552);
        decodeMap.put(206, 9580);
        decodeMap.put(207, 164);
        decodeMap.put(208, 240);
        decodeMap.put(209, 208);
        decodeMap.put(210, 202);
        decodeMap.put(211, 203);
        decodeMap.put(212, 200);
        decodeMap.put(213, 305);
        decodeMap.put(214, 205);
        decodeMap.put(215, 206);
        decodeMap.put(216, 207);
        decodeMap.put(217, 9496);
        decodeMap.put(218, 9484);
        decodeMap.put(219, 9608);
        decodeMap.put(220, 9604);
        decodeMap.put(221, 166);
        decodeMap.put(222, 204);
        decodeMap.put(223, 9600);
        decodeMap.put(224, 211);
        decodeMap.put(225, 223);
        decodeMap.put(226, 212);
        decodeMap.put(227, 210);
        decodeMap.put(228, 245);
        decodeMap.put(229, 213);
        decodeMap.put(230, 181);
        decodeMap.put(231, 254);
        decodeMap.put(232, 222);
        decodeMap.put(233, 218);
        decodeMap.put(234, 219);
        decodeMap.put(235, 217);
        decodeMap.put(236, 253);
        decodeMap.put(237, 221);
        decodeMap.put(238, 175);
        decodeMap.put(239, 180);
        decodeMap.put(240, 173);
        decodeMap.put(241, 177);
        decodeMap.put(242, 8215);
        decodeMap.put(243, 190);
        decodeMap.put(244, 182);
        decodeMap.put(245, 167);
        decodeMap.put(246, 247);
        decodeMap.put(247, 184);
        decodeMap.put(248, 176);
        decodeMap.put(249, 168);
        decodeMap.put(250, 183);
        decodeMap.put(251, 185);
        decodeMap.put(252, 179);
        decodeMap.put(253, 178);
        decodeMap.put(254, 9632);
        // Byte 255 is the last key. With it, every value that a masked byte can take, 0 through
        // 255, has an entry.
        decodeMap.put(255, 160);
        
        // Turns each value into a key pointing back at its byte. HashMap iteration order is
        // unspecified. That only matters if two entries ever share a value: the byte kept for that
        // code point would then depend on the order, so new entries must keep their values
        // distinct.
        for (Map.Entry<Integer, Integer>  kv : decodeMap.entrySet())
        	encodeMap.put(kv.getValue(), kv.getKey());
    }

	/**
	 * Needs no per-instance setup, because both tables are static and already filled by the time
	 * any constructor runs.
	 */
	public Cp850Charset()
	{
		// Hands 850 to the SingleByteEncoding constructor, the one value this class sets per
		// instance.
		super(850);	
	}

	/**
	 * Maps one UTF-16 char to exactly one byte and never throws, even for unmapped input. A table
	 * hit returns the exact inverse of decoding; anything else goes through the switch below.
	 * Because the method works on a single char, each half of a surrogate pair is looked up alone.
	 * No case lies between 55296 and 57343, so each half misses both the table and the switch.
	 */
	@Override
	protected byte encodeChar(char unicodeChar)
	{
		// The cast to int is required because the map is keyed by Integer. Boxing a char directly
		// would produce a Character key, which never equals an Integer key, so every lookup would
		// miss. byteValue() then narrows the stored 0..255 value, turning 128..255 into the signed
		// bytes -128..-1.
		if (encodeMap.containsKey((int)unicodeChar))
			return encodeMap.get((int)unicodeChar).byteValue();
		else 
			// characters outside code page 850 map to a similar-looking byte, or '?'
			switch ((int)unicodeChar)
			{
				// Cases 256 through 303 come in pairs whose results differ by 32, for example 256
				// -> 65 and 257 -> 97. In each pair of this run, the even case gets the smaller
				// value; 304 stands alone and returns 73.
				case 256: return (byte)65;
				case 257: return (byte)97;
				case 258: return (byte)65;
				case 259: return (byte)97;
				case 260: return (byte)65;
				case 261: return (byte)97;
				case 262: return (byte)67;
				case 263: return (byte)99;
				case 264: return (byte)67;
				case 265: return (byte)99;
				case 266: return (byte)67;
				case 267: return (byte)99;
				case 268: return (byte)67;
				case 269: return (byte)99;
				case 270: return (byte)68;
				case 271: return (byte)100;
				case 272: return (byte)68;
				case 273: return (byte)100;
				case 274: return (byte)69;
				case 275: return (byte)101;
				case 276: return (byte)69;
				case 277: return (byte)101;
				case 278: return (byte)69;
				case 279: return (byte)101;
				case 280: return (byte)69;
				case 281: return (byte)101;
				case 282: return (byte)69;
				case 283: return (byte)101;
				case 284: return (byte)71;
				case 285: return (byte)103;
				case 286: return (byte)71;
				case 287: return (byte)103;
				case 288: return (byte)71;
				case 289: return (byte)103;
				case 290: return (byte)71;
				case 291: return (byte)103;
				case 292: return (byte)72;
				case 293: return (byte)104;
				case 294: return (byte)72;
				case 295: return (byte)104;
				case 296: return (byte)73;
				case 297: return (byte)105;
				case 298: return (byte)73;
				case 299: return (byte)105;
				case 300: return (byte)73;
				case 301: return (byte)105;
				case 302: return (byte)73;
				case 303: return (byte)105;
				case 304: return (byte)73;
				case 308: return (byte)74;
				case 309: return (byte)106;
				case 310: return (byte)75;
				case 311: return (byte)107;
				case 313: return (byte)76;
				case 314: return (byte)108;
				case 315: return (byte)76;
				case 316: return (byte)108;
				case 317: return (byte)76;
				case 318: return (byte)108;
				case 321: return (byte)76;
				case 322: return (byte)108;
				case 323: return (byte)78;
				case 324: return (byte)110;
				case 325: return (byte)78;
				case 326: return (byte)110;
				case 327: return (byte)78;
				case 328: return (byte)110;
				case 332: return (byte)79;
				case 333: return (byte)111;
				case 334: return (byte)79;
				case 335: return (byte)111;
				case 336: return (byte)79;
				case 337: return (byte)111;
				case 338: return (byte)79;
				case 339: return (byte)111;
				case 340: return (byte)82;
				case 341: return (byte)114;
				case 342: return (byte)82;
				case 343: return (byte)114;
				case 344: return (byte)82;
				case 345: return (byte)114;
				case 346: return (byte)83;
				case 347: return (byte)115;
				case 348: return (byte)83;
				case 349: return (byte)115;
				case 350: return (byte)83;
				case 351: return (byte)115;
				case 352: return (byte)83;
				case 353: return (byte)115;
				case 354: return (byte)84;
				case 355: return (byte)116;
				case 356: return (byte)84;
				case 357: return (byte)116;
				case 358: return (byte)84;
				case 359: return (byte)116;
				case 360: return (byte)85;
				case 361: return (byte)117;
				case 362: return (byte)85;
				case 363: return (byte)117;
				case 364: return (byte)85;
				case 365: return (byte)117;
				case 366: return (byte)85;
				case 367: return (byte)117;
				case 368: return (byte)85;
				case 369: return (byte)117;
				case 370: return (byte)85;
				case 371: return (byte)117;
				case 372: return (byte)87;
				case 373: return (byte)119;
				case 374: return (byte)89;
				case 375: return (byte)121;
				case 376: return (byte)89;
				case 377: return (byte)90;
				case 378: return (byte)122;
				case 379: return (byte)90;
				case 380: return (byte)122;
				case 381: return (byte)90;
				case 382: return (byte)122;
				case 384: return (byte)98;
				case 393: return (byte)68;
				// Some fallback results lie above 127 and so become negative bytes. For example,
				// 401 returns (byte)159, which is -97. decodeByte(-97) masks that back to 159 and
				// yields 402, so a char served by the switch does not come back unchanged; only
				// encodeMap hits do.
				case 401: return (byte)159;
				case 407: return (byte)73;
				case 410: return (byte)108;
				case 415: return (byte)79;
				case 416: return (byte)79;
				case 417: return (byte)111;
				case 425: return (byte)83;
				case 427: return (byte)116;
				case 430: return (byte)84;
				case 431: return (byte)85;
				case 432: return (byte)117;
				case 438: return (byte)122;
				// Several distinct case labels share one result. For example, 448, 8739 and 10072
				// all return (byte)179, so once encoded, these inputs can no longer be told apart.
				case 448: return (byte)179;
				case 451: return (byte)33;
				case 461: return (byte)65;
				case 462: return (byte)97;
				case 463: return (byte)73;
				case 464: return (byte)105;
				case 465: return (byte)79;
				case 466: return (byte)111;
				case 467: return (byte)85;
				case 468: return (byte)117;
				case 469: return (byte)85;
				case 470: return (byte)117;
				case 471: return (byte)85;
				case 472: return (byte)117;
				case 473: return (byte)85;
				case 474: return (byte)117;
				case 475: return (byte)85;
				case 476: return (byte)117;
				case 478: return (byte)65;
				case 479: return (byte)97;
				case 484: return (byte)71;
				case 485: return (byte)103;
				case 486: return (byte)71;
				case 487: return (byte)103;
				case 488: return (byte)75;
				case 489: return (byte)107;
				case 490: return (byte)79;
				case 491: return (byte)111;
				case 492: return (byte)79;
				case 493: return (byte)111;
				case 496: return (byte)106;
				case 609: return (byte)103;
				case 632: return (byte)155;
				case 697: return (byte)239;
				case 698: return (byte)34;
				case 700: return (byte)39;
				case 708: return (byte)94;
				case 710: return (byte)94;
				case 712: return (byte)39;
				case 713: return (byte)196;
				case 714: return (byte)239;
				case 715: return (byte)39;
				case 717: return (byte)95;
				case 730: return (byte)248;
				case 732: return (byte)126;
				case 768: return (byte)39;
				case 769: return (byte)239;
				case 770: return (byte)94;
				case 771: return (byte)126;
				case 772: return (byte)238;
				case 773: return (byte)238;
				case 776: return (byte)249;
				case 778: return (byte)248;
				case 782: return (byte)34;
				case 807: return (byte)247;
				case 817: return (byte)95;
				case 818: return (byte)95;
				case 894: return (byte)59;
				case 915: return (byte)71;
				case 920: return (byte)157;
				case 931: return (byte)83;
				case 934: return (byte)70;
				case 937: return (byte)79;
				case 945: return (byte)97;
				case 946: return (byte)225;
				case 948: return (byte)100;
				case 949: return (byte)101;
				case 956: return (byte)230;
				case 960: return (byte)112;
				case 963: return (byte)115;
				case 964: return (byte)116;
				case 966: return (byte)102;
				case 1211: return (byte)104;
				case 1417: return (byte)58;
				case 1642: return (byte)37;
				// Cases 8192 through 8198 all return 32, folding that whole run onto the same byte
				// that char 32 gets through the identity part of the table.
				case 8192: return (byte)32;
				case 8193: return (byte)32;
				case 8194: return (byte)32;
				case 8195: return (byte)32;
				case 8196: return (byte)32;
				case 8197: return (byte)32;
				case 8198: return (byte)32;
				case 8208: return (byte)45;
				case 8209: return (byte)45;
				case 8211: return (byte)45;
				case 8212: return (byte)45;
				case 8216: return (byte)39;
				case 8217: return (byte)39;
				case 8218: return (byte)39;
				case 8220: return (byte)34;
				case 8221: return (byte)34;
				case 8222: return (byte)34;
				case 8224: return (byte)197;
				case 8225: return (byte)206;
				case 8226: return (byte)7;
				case 8228: return (byte)7;
				case 8230: return (byte)46;
				case 8240: return (byte)37;
				case 8242: return (byte)239;
				case 8245: return (byte)239;
				case 8249: return (byte)60;
				case 8250: return (byte)62;
				case 8252: return (byte)19;
				case 8260: return (byte)47;
				case 8304: return (byte)48;
				case 8308: return (byte)52;
				case 8309: return (byte)53;
				case 8310: return (byte)54;
				case 8311: return (byte)55;
				case 8312: return (byte)56;
				case 8319: return (byte)110;
				case 8320: return (byte)48;
				case 8321: return (byte)251;
				case 8322: return (byte)253;
				case 8323: return (byte)252;
				case 8324: return (byte)52;
				case 8325: return (byte)53;
				case 8326: return (byte)54;
				case 8327: return (byte)55;
				case 8328: return (byte)56;
				case 8329: return (byte)57;
				case 8356: return (byte)156;
				case 8359: return (byte)80;
				case 8413: return (byte)79;
				case 8450: return (byte)67;
				case 8455: return (byte)69;
				case 8458: return (byte)103;
				case 8459: return (byte)72;
				case 8460: return (byte)72;
				case 8461: return (byte)72;
				case 8462: return (byte)104;
				case 8464: return (byte)73;
				case 8465: return (byte)73;
				case 8466: return (byte)76;
				case 8467: return (byte)108;
				case 8469: return (byte)78;
				case 8472: return (byte)80;
				case 8473: return (byte)80;
				case 8474: return (byte)81;
				case 8475: return (byte)82;
				case 8476: return (byte)82;
				case 8477: return (byte)82;
				case 8482: return (byte)84;
				case 8484: return (byte)90;
				case 8486: return (byte)79;
				case 8488: return (byte)90;
				case 8490: return (byte)75;
				case 8491: return (byte)143;
				case 8492: return (byte)66;
				case 8493: return (byte)67;
				case 8494: return (byte)101;
				case 8495: return (byte)101;
				case 8496: return (byte)69;
				case 8497: return (byte)70;
				case 8499: return (byte)77;
				case 8500: return (byte)111;
				// This block returns values below 32, for example 8592 -> 27. These land in the
				// identity range, so decoding returns 27, not 8592.
				case 8592: return (byte)27;
				case 8593: return (byte)24;
				case 8594: return (byte)26;
				case 8595: return (byte)25;
				case 8596: return (byte)29;
				case 8597: return (byte)18;
				case 8616: return (byte)23;
				case 8709: return (byte)157;
				case 8721: return (byte)83;
				case 8722: return (byte)45;
				case 8723: return (byte)241;
				case 8725: return (byte)47;
				case 8726: return (byte)47;
				case 8727: return (byte)42;
				case 8728: return (byte)248;
				case 8729: return (byte)7;
				case 8730: return (byte)86;
				case 8734: return (byte)56;
				case 8735: return (byte)28;
				case 8739: return (byte)179;
				case 8745: return (byte)110;
				case 8758: return (byte)58;
				case 8764: return (byte)126;
				case 8776: return (byte)126;
				case 8801: return (byte)61;
				case 8804: return (byte)61;
				case 8805: return (byte)61;
				case 8810: return (byte)174;
				case 8811: return (byte)175;
				case 8901: return (byte)250;
				case 8962: return (byte)127;
				case 8963: return (byte)94;
				case 8976: return (byte)170;
				case 8992: return (byte)40;
				case 8993: return (byte)41;
				case 9001: return (byte)60;
				case 9002: return (byte)62;
				// From 9554 to 9579 the cases come in adjacent pairs that share a result. Each
				// pair returns the byte that the next code point up already encodes to through
				// encodeMap: 9554 and 9555 return 201, and 9556 is decodeMap's entry for byte 201.
				// The code points between pairs (9556, 9559, 9562 and so on) are table values, so
				// they never reach the switch.
				case 9554: return (byte)201;
				case 9555: return (byte)201;
				case 9557: return (byte)187;
				case 9558: return (byte)187;
				case 9560: return (byte)200;
				case 9561: return (byte)200;
				case 9563: return (byte)188;
				case 9564: return (byte)188;
				case 9566: return (byte)204;
				case 9567: return (byte)204;
				case 9569: return (byte)185;
				case 9570: return (byte)185;
				case 9572: return (byte)203;
				case 9573: return (byte)203;
				case 9575: return (byte)202;
				case 9576: return (byte)202;
				case 9578: return (byte)206;
				case 9579: return (byte)206;
				case 9612: return (byte)219;
				case 9616: return (byte)219;
				case 9644: return (byte)22;
				case 9650: return (byte)30;
				case 9658: return (byte)16;
				case 9660: return (byte)31;
				case 9668: return (byte)17;
				case 9675: return (byte)9;
				case 9688: return (byte)8;
				case 9689: return (byte)10;
				case 9786: return (byte)1;
				case 9787: return (byte)2;
				case 9788: return (byte)15;
				case 9792: return (byte)12;
				case 9794: return (byte)11;
				case 9824: return (byte)6;
				case 9827: return (byte)5;
				case 9829: return (byte)3;
				case 9830: return (byte)4;
				case 9834: return (byte)13;
				case 9835: return (byte)14;
				case 10003: return (byte)86;
				case 10072: return (byte)179;
				case 12288: return (byte)32;
				case 12295: return (byte)79;
				case 12296: return (byte)60;
				case 12297: return (byte)62;
				case 12298: return (byte)174;
				case 12299: return (byte)175;
				case 12314: return (byte)91;
				case 12315: return (byte)93;
				case 12539: return (byte)250;
				// Cases 65281 through 65374 each return the case number minus 65248; for example,
				// 65281 -> 33 and 65374 -> 126. 65311 has no case, but that rule would give 63 for
				// it, which is what the default returns anyway.
				case 65281: return (byte)33;
				case 65282: return (byte)34;
				case 65283: return (byte)35;
				case 65284: return (byte)36;
				case 65285: return (byte)37;
				case 65286: return (byte)38;
				case 65287: return (byte)39;
				case 65288: return (byte)40;
				case 65289: return (byte)41;
				case 65290: return (byte)42;
				case 65291: return (byte)43;
				case 65292: return (byte)44;
				case 65293: return (byte)45;
				case 65294: return (byte)46;
				case 65295: return (byte)47;
				case 65296: return (byte)48;
				case 65297: return (byte)49;
				case 65298: return (byte)50;
				case 65299: return (byte)51;
				case 65300: return (byte)52;
				case 65301: return (byte)53;
				case 65302: return (byte)54;
				case 65303: return (byte)55;
				case 65304: return (byte)56;
				case 65305: return (byte)57;
				case 65306: return (byte)58;
				case 65307: return (byte)59;
				case 65308: return (byte)60;
				case 65309: return (byte)61;
				case 65310: return (byte)62;
				case 65312: return (byte)64;
				case 65313: return (byte)65;
				case 65314: return (byte)66;
				case 65315: return (byte)67;
				case 65316: return (byte)68;
				case 65317: return (byte)69;
				case 65318: return (byte)70;
				case 65319: return (byte)71;
				case 65320: return (byte)72;
				case 65321: return (byte)73;
				case 65322: return (byte)74;
				case 65323: return (byte)75;
				case 65324: return (byte)76;
				case 65325: return (byte)77;
				case 65326: return (byte)78;
				case 65327: return (byte)79;
				case 65328: return (byte)80;
				case 65329: return (byte)81;
				case 65330: return (byte)82;
				case 65331: return (byte)83;
				case 65332: return (byte)84;
				case 65333: return (byte)85;
				case 65334: return (byte)86;
				case 65335: return (byte)87;
				case 65336: return (byte)88;
				case 65337: return (byte)89;
				case 65338: return (byte)90;
				case 65339: return (byte)91;
				case 65340: return (byte)92;
				case 65341: return (byte)93;
				case 65342: return (byte)94;
				case 65343: return (byte)95;
				case 65344: return (byte)96;
				case 65345: return (byte)97;
				case 65346: return (byte)98;
				case 65347: return (byte)99;
				case 65348: return (byte)100;
				case 65349: return (byte)101;
				case 65350: return (byte)102;
				case 65351: return (byte)103;
				case 65352: return (byte)104;
				case 65353: return (byte)105;
				case 65354: return (byte)106;
				case 65355: return (byte)107;
				case 65356: return (byte)108;
				case 65357: return (byte)109;
				case 65358: return (byte)110;
				case 65359: return (byte)111;
				case 65360: return (byte)112;
				case 65361: return (byte)113;
				case 65362: return (byte)114;
				case 65363: return (byte)115;
				case 65364: return (byte)116;
				case 65365: return (byte)117;
				case 65366: return (byte)118;
				case 65367: return (byte)119;
				case 65368: return (byte)120;
				case 65369: return (byte)121;
				case 65370: return (byte)122;
				case 65371: return (byte)123;
				case 65372: return (byte)124;
				case 65373: return (byte)125;
				case 65374: return (byte)126;
				// Any char not matched above, including both surrogate halves, encodes to 63.
				// Because 63 is in the identity range, decoding that byte gives 63, not the
				// original char.
				default: return (byte)63;
			}
	}

	/**
	 * Turns one byte into one char purely by table lookup. The result depends only on the byte: no
	 * state is kept and there is no fallback path.
	 */
	@Override
	protected char decodeByte(byte decodingByte)
	{	
		// The & 255 turns Java's signed byte into 0..255; for example, -128 becomes 128, which
		// decodes to 199. Without the mask, bytes 128..255 would look up negative keys, get null
		// and throw on intValue(). The (char) cast keeps the value exact, because every value in
		// decodeMap is below 65536.
		return (char)decodeMap.get(decodingByte & 255).intValue();
	}
}
