/*
 * Converts between Unicode chars and single bytes for code page number 1252, using two static
 * lookup maps that are built once when the class loads and shared by every instance. The static
 * block gives toUnicode one entry for each byte value from 0 to 255, then inverts it into
 * fromUnicode. decodeByte reads toUnicode directly. encodeChar tries fromUnicode first, then a
 * switch of substitute bytes, then 63. Every byte's code point is in fromUnicode, so decoding a
 * byte and re-encoding the char always returns that byte. Substituted chars do not survive the
 * reverse trip.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;

/**
 * A single-byte encoding whose conversions come entirely from the two shared static maps and the
 * substitution switch; instances hold no state of their own.
 */
public class Windows1252Encoding extends SingleByteEncoding {
    /**
     * Keyed by unsigned byte value 0 to 255 and valued by the code point that byte decodes to.
     * Both sides are boxed Integers, so lookups must pass an int, never a byte or char, or the
     * boxed key will not equal any entry. Only the static block writes to it; decodeByte and the
     * inversion loop read it.
     */
    static HashMap<Integer, Integer> toUnicode = new HashMap<>();
    /**
     * Inverse of toUnicode: keyed by code point and valued by byte value 0 to 255, holding exactly
     * the 256 code points that some byte decodes to. Field initializers run in textual order
     * before the static block, so both maps already exist when the loop below fills this one.
     */
    static HashMap<Integer, Integer> fromUnicode = new HashMap<>();

    static {
        // Bytes 0 through 127 decode to the same number. For example, byte 65 decodes to 65, and
        // encodeChar(65) finds 65 in fromUnicode and returns byte 65.
        toUnicode.put(0, 0);
        toUnicode.put(1, 1);
        toUnicode.put(2, 2);
        toUnicode.put(3, 3);
        toUnicode.put(4, 4);
        toUnicode.put(5, 5);
        toUnicode.put(6, 6);
        toUnicode.put(7, 7);
        toUnicode.put(8, 8);
        toUnicode.put(9, 9);
        toUnicode.put(10, 10);
        toUnicode.put(11, 11);
        toUnicode.put(12, 12);
        toUnicode.put(13, 13);
        toUnicode.put(14, 14);
        toUnicode.put(15, 15);
        toUnicode.put(16, 16);
        toUnicode.put(17, 17);
        toUnicode.put(18, 18);
        toUnicode.put(19, 19);
        toUnicode.put(20, 20);
        toUnicode.put(21, 21);
        toUnicode.put(22, 22);
        toUnicode.put(23, 23);
        toUnicode.put(24, 24);
        toUnicode.put(25, 25);
        toUnicode.put(26, 26);
        toUnicode.put(27, 27);
        toUnicode.put(28, 28);
        toUnicode.put(29, 29);
        toUnicode.put(30, 30);
        toUnicode.put(31, 31);
        toUnicode.put(32, 32);
        toUnicode.put(33, 33);
        toUnicode.put(34, 34);
        toUnicode.put(35, 35);
        toUnicode.put(36, 36);
        toUnicode.put(37, 37);
        toUnicode.put(38, 38);
        toUnicode.put(39, 39);
        toUnicode.put(40, 40);
        toUnicode.put(41, 41);
        toUnicode.put(42, 42);
        toUnicode.put(43, 43);
        toUnicode.put(44, 44);
        toUnicode.put(45, 45);
        toUnicode.put(46, 46);
        toUnicode.put(47, 47);
        toUnicode.put(48, 48);
        toUnicode.put(49, 49);
        toUnicode.put(50, 50);
        toUnicode.put(51, 51);
        toUnicode.put(52, 52);
        toUnicode.put(53, 53);
        toUnicode.put(54, 54);
        toUnicode.put(55, 55);
        toUnicode.put(56, 56);
        toUnicode.put(57, 57);
        toUnicode.put(58, 58);
        toUnicode.put(59, 59);
        toUnicode.put(60, 60);
        toUnicode.put(61, 61);
        toUnicode.put(62, 62);
        toUnicode.put(63, 63);
        toUnicode.put(64, 64);
        toUnicode.put(65, 65);
        toUnicode.put(66, 66);
        toUnicode.put(67, 67);
        toUnicode.put(68, 68);
        toUnicode.put(69, 69);
        toUnicode.put(70, 70);
        toUnicode.put(71, 71);
        toUnicode.put(72, 72);
        toUnicode.put(73, 73);
        toUnicode.put(74, 74);
        toUnicode.put(75, 75);
        toUnicode.put(76, 76);
        toUnicode.put(77, 77);
        toUnicode.put(78, 78);
        toUnicode.put(79, 79);
        toUnicode.put(80, 80);
        toUnicode.put(81, 81);
        toUnicode.put(82, 82);
        toUnicode.put(83, 83);
        toUnicode.put(84, 84);
        toUnicode.put(85, 85);
        toUnicode.put(86, 86);
        toUnicode.put(87, 87);
        toUnicode.put(88, 88);
        toUnicode.put(89, 89);
        toUnicode.put(90, 90);
        toUnicode.put(91, 91);
        toUnicode.put(92, 92);
        toUnicode.put(93, 93);
        toUnicode.put(94, 94);
        toUnicode.put(95, 95);
        toUnicode.put(96, 96);
        toUnicode.put(97, 97);
        toUnicode.put(98, 98);
        toUnicode.put(99, 99);
        toUnicode.put(100, 100);
        toUnicode.put(101, 101);
        toUnicode.put(102, 102);
        toUnicode.put(103, 103);
        toUnicode.put(104, 104);
        toUnicode.put(105, 105);
        toUnicode.put(106, 106);
        toUnicode.put(107, 107);
        toUnicode.put(108, 108);
        toUnicode.put(109, 109);
        toUnicode.put(110, 110);
        toUnicode.put(111, 111);
        toUnicode.put(112, 112);
        toUnicode.put(113, 113);
        toUnicode.put(114, 114);
        toUnicode.put(115, 115);
        toUnicode.put(116, 116);
        toUnicode.put(117, 117);
        toUnicode.put(118, 118);
        toUnicode.put(119, 119);
        toUnicode.put(120, 120);
        toUnicode.put(121, 121);
        toUnicode.put(122, 122);
        toUnicode.put(123, 123);
        toUnicode.put(124, 124);
        toUnicode.put(125, 125);
        toUnicode.put(126, 126);
        toUnicode.put(127, 127);
        // Bytes 128 through 159 are the one range where most entries differ from the byte number.
        // Here 128 decodes to 8364, so encodeChar(8364) gets the int 128 from fromUnicode, and
        // byteValue narrows it to -128. Apart from five identity entries, every value in this
        // range is above 255, which keeps all 256 values in the table distinct.
        toUnicode.put(128, 8364);
        // 129, 141, 143, 144 and 157 map to themselves. They are the only bytes from 128 to 159
        // whose own number is also a value in the table. So char 129 encodes to byte 129 (-127),
        // while char 130 finds no entry, has no switch case and returns 63.
        toUnicode.put(129, 129);
        toUnicode.put(130, 8218);
        toUnicode.put(131, 402);
        toUnicode.put(132, 8222);
        toUnicode.put(133, 8230);
        toUnicode.put(134, 8224);
        toUnicode.put(135, 8225);
        toUnicode.put(136, 710);
        toUnicode.put(137, 8240);
        toUnicode.put(138, 352);
        toUnicode.put(139, 8249);
        toUnicode.put(140, 338);
        toUnicode.put(141, 141);
        toUnicode.put(142, 381);
        toUnicode.put(143, 143);
        toUnicode.put(144, 144);
        toUnicode.put(145, 8216);
        toUnicode.put(146, 8217);
        toUnicode.put(147, 8220);
        toUnicode.put(148, 8221);
        toUnicode.put(149, 8226);
        toUnicode.put(150, 8211);
        toUnicode.put(151, 8212);
        toUnicode.put(152, 732);
        toUnicode.put(153, 8482);
        toUnicode.put(154, 353);
        toUnicode.put(155, 8250);
        toUnicode.put(156, 339);
        toUnicode.put(157, 157);
        toUnicode.put(158, 382);
        toUnicode.put(159, 376);
        // Bytes 160 through 255 again decode to their own number, so chars 160 to 255 round-trip
        // through fromUnicode. For example, char 233 looks up the int 233, and byteValue returns
        // -23.
        toUnicode.put(160, 160);
        toUnicode.put(161, 161);
        toUnicode.put(162, 162);
        toUnicode.put(163, 163);
        toUnicode.put(164, 164);
        toUnicode.put(165, 165);
        toUnicode.put(166, 166);
        toUnicode.put(167, 167);
        toUnicode.put(168, 168);
        toUnicode.put(169, 169);
        toUnicode.put(170, 170);
        toUnicode.put(171, 171);
        toUnicode.put(172, 172);
        toUnicode.put(173, 173);
        toUnicode.put(174, 174);
        toUnicode.put(175, 175);
        toUnicode.put(176, 176);
        toUnicode.put(177, 177);
        toUnicode.put(178, 178);
        toUnicode.put(179, 179);
        toUnicode.put(180, 180);
        toUnicode.put(181, 181);
        toUnicode.put(182, 182);
        toUnicode.put(183, 183);
        toUnicode.put(184, 184);
        toUnicode.put(185, 185);
        toUnicode.put(186, 186);
        toUnicode.put(187, 187);
        toUnicode.put(188, 188);
        toUnicode.put(189, 189);
        toUnicode.put(190, 190);
        toUnicode.put(191, 191);
        toUnicode.put(192, 192);
        toUnicode.put(193, 193);
        toUnicode.put(194, 194);
        toUnicode.put(195, 195);
        toUnicode.put(196, 196);
        toUnicode.put(197, 197);
        toUnicode.put(198, 198);
        toUnicode.put(199, 199);
        toUnicode.put(200, 200);
        toUnicode.put(201, 201);
        toUnicode.put(202, 202);
        toUnicode.put(203, 203);
        toUnicode.put(204, 204);
        toUnicode.put(205, 205);
        toUnicode.put(206, 206);
        toUnicode.put(207, 207);
        toUnicode.put(208, 208);
        toUnicode.put(209, 209);
        toUnicode.put(210, 210);
        toUnicode.put(211, 211);
        toUnicode.put(212, 212);
        toUnicode.put(213, 213);
        toUnicode.put(214, 214);
        toUnicode.put(215, 215);
        toUnicode.put(216, 216);
        toUnicode.put(217, 217);
        toUnicode.put(218, 218);
        toUnicode.put(219, 219);
        toUnicode.put(220, 220);
        toUnicode.put(221, 221);
        toUnicode.put(222, 222);
        toUnicode.put(223, 223);
        toUnicode.put(224, 224);
        toUnicode.put(225, 225);
        toUnicode.put(226, 226);
        toUnicode.put(227, 227);
        toUnicode.put(228, 228);
        toUnicode.put(229, 229);
        toUnicode.put(230, 230);
        toUnicode.put(231, 231);
        toUnicode.put(232, 232);
        toUnicode.put(233, 233);
        toUnicode.put(234, 234);
        toUnicode.put(235, 235);
        toUnicode.put(236, 236);
        toUnicode.put(237, 237);
        toUnicode.put(238, 238);
        toUnicode.put(239, 239);
        toUnicode.put(240, 240);
        toUnicode.put(241, 241);
        toUnicode.put(242, 242);
        toUnicode.put(243, 243);
        toUnicode.put(244, 244);
        toUnicode.put(245, 245);
        toUnicode.put(246, 246);
        toUnicode.put(247, 247);
        toUnicode.put(248, 248);
        toUnicode.put(249, 249);
        toUnicode.put(250, 250);
        toUnicode.put(251, 251);
        toUnicode.put(252, 252);
        toUnicode.put(253, 253);
        toUnicode.put(254, 254);
        toUnicode.put(255, 255);
        // The inversion must run after every put above, because an entry added later would exist
        // only in toUnicode. HashMap iteration order does not matter here: all 256 values are
        // distinct, so no key in fromUnicode is written twice and no byte loses its reverse entry.
        for (HashMap.Entry<Integer, Integer> pair : toUnicode.entrySet()) {
            // For example, the pair (128, 8364) stores 8364 mapped to 128, so fromUnicode ends
            // with exactly 256 entries.
            fromUnicode.put(pair.getValue(), pair.getKey());
        }
    }


    /**
     * No per-instance setup of the maps is needed, because the static block has filled them before
     * any constructor can run.
     */
    public Windows1252Encoding() {
        super(1252);
    }


    /**
     * Turns one UTF-16 char into one byte in three tiers: an exact reverse lookup in fromUnicode,
     * then the switch, then 63. It sees a single char at a time, so a surrogate half (55296 to
     * 57343) matches neither tier and returns 63. A code point above 65535 would therefore give
     * two 63 bytes if its halves are passed one after the other. Results above 127 come back as
     * negative bytes.
     */
    protected byte encodeChar(char ch) {
        // The cast to int matters. Without it the char would box to Character, which never equals
        // an Integer key, so containsKey would be false for every input and every char would drop
        // into the switch.
        if (fromUnicode.containsKey(((int) ch))) {
            // The stored value lies in 0 to 255, and byteValue keeps its low 8 bits. Values 0 to
            // 127 come back unchanged and 128 to 255 come back as the value minus 256. For
            // example, char 8217 looks up 146 and returns -110.
            return fromUnicode.get(((int) ch)).byteValue();
        } else {
            // Best-fit substitutes for characters outside the code page; anything else becomes '?'
            switch (ch) {

                // In this run, adjacent codes such as 256/257 and 262/263 return a value and that
                // value plus 32 (65 and 97, 67 and 99). The mapping is many-to-one: 256, 258 and
                // 260 all return 65. So decodeByte on the result gives 65, not the original char.
                case 256:
                    return 65;
                case 257:
                    return 97;
                case 258:
                    return 65;
                case 259:
                    return 97;
                case 260:
                    return 65;
                case 261:
                    return 97;
                case 262:
                    return 67;
                case 263:
                    return 99;
                case 264:
                    return 67;
                case 265:
                    return 99;
                case 266:
                    return 67;
                case 267:
                    return 99;
                case 268:
                    return 67;
                case 269:
                    return 99;
                case 270:
                    return 68;
                case 271:
                    return 100;
                case 272:
                    // An int constant above 127 does not fit in byte, so it needs an explicit
                    // (byte) cast, while smaller constants narrow implicitly. Here 208 becomes
                    // -48, the same byte fromUnicode gives for char 208, so 272 and 208 encode
                    // identically.
                    return (byte) 208;
                case 273:
                    return 100;
                case 274:
                    return 69;
                case 275:
                    return 101;
                case 276:
                    return 69;
                case 277:
                    return 101;
                case 278:
                    return 69;
                case 279:
                    return 101;
                case 280:
                    return 69;
                case 281:
                    return 101;
                case 282:
                    return 69;
                case 283:
                    return 101;
                case 284:
                    return 71;
                case 285:
                    return 103;
                case 286:
                    return 71;
                case 287:
                    return 103;
                case 288:
                    return 71;
                case 289:
                    return 103;
                case 290:
                    return 71;
                case 291:
                    return 103;
                case 292:
                    return 72;
                case 293:
                    return 104;
                case 294:
                    return 72;
                case 295:
                    return 104;
                case 296:
                    return 73;
                case 297:
                    return 105;
                case 298:
                    return 73;
                case 299:
                    return 105;
                case 300:
                    return 73;
                case 301:
                    return 105;
                case 302:
                    return 73;
                case 303:
                    return 105;
                case 304:
                    return 73;
                case 305:
                    return 105;
                // 306 and 307 have no case and are not in fromUnicode, so they leave the switch
                // and reach the final return of 63. Other codes skipped in this run, such as 312,
                // 319, 320 and 329 to 331, do the same.
                case 308:
                    return 74;
                case 309:
                    return 106;
                case 310:
                    return 75;
                case 311:
                    return 107;
                case 313:
                    return 76;
                case 314:
                    return 108;
                case 315:
                    return 76;
                case 316:
                    return 108;
                case 317:
                    return 76;
                case 318:
                    return 108;
                case 321:
                    return 76;
                case 322:
                    return 108;
                case 323:
                    return 78;
                case 324:
                    return 110;
                case 325:
                    return 78;
                case 326:
                    return 110;
                case 327:
                    return 78;
                case 328:
                    return 110;
                case 332:
                    return 79;
                case 333:
                    return 111;
                case 334:
                    return 79;
                case 335:
                    return 111;
                case 336:
                    return 79;
                case 337:
                    return 111;
                // 338 and 339 have no case because fromUnicode already holds them, as bytes 140
                // and 156. The first branch answers them, so a case here would never be reached.
                // 352, 353, 376, 381 and 382 are skipped for the same reason.
                case 340:
                    return 82;
                case 341:
                    return 114;
                case 342:
                    return 82;
                case 343:
                    return 114;
                case 344:
                    return 82;
                case 345:
                    return 114;
                case 346:
                    return 83;
                case 347:
                    return 115;
                case 348:
                    return 83;
                case 349:
                    return 115;
                case 350:
                    return 83;
                case 351:
                    return 115;
                case 354:
                    return 84;
                case 355:
                    return 116;
                case 356:
                    return 84;
                case 357:
                    return 116;
                case 358:
                    return 84;
                case 359:
                    return 116;
                case 360:
                    return 85;
                case 361:
                    return 117;
                case 362:
                    return 85;
                case 363:
                    return 117;
                case 364:
                    return 85;
                case 365:
                    return 117;
                case 366:
                    return 85;
                case 367:
                    return 117;
                case 368:
                    return 85;
                case 369:
                    return 117;
                case 370:
                    return 85;
                case 371:
                    return 117;
                case 372:
                    return 87;
                case 373:
                    return 119;
                case 374:
                    return 89;
                case 375:
                    return 121;
                case 377:
                    return 90;
                case 378:
                    return 122;
                case 379:
                    return 90;
                case 380:
                    return 122;
                case 384:
                    return 98;
                case 393:
                    return (byte) 208;
                // 401 returns byte 131, the same byte fromUnicode gives for 402. Both chars
                // therefore encode to -125, and that byte decodes back as 402.
                case 401:
                    return (byte) 131;
                case 407:
                    return 73;
                case 410:
                    return 108;
                case 415:
                    return 79;
                case 416:
                    return 79;
                case 417:
                    return 111;
                case 427:
                    return 116;
                case 430:
                    return 84;
                case 431:
                    return 85;
                case 432:
                    return 117;
                case 438:
                    return 122;
                case 448:
                    return 124;
                case 451:
                    return 33;
                case 461:
                    return 65;
                case 462:
                    return 97;
                case 463:
                    return 73;
                case 464:
                    return 105;
                case 465:
                    return 79;
                case 466:
                    return 111;
                case 467:
                    return 85;
                case 468:
                    return 117;
                case 469:
                    return 85;
                case 470:
                    return 117;
                case 471:
                    return 85;
                case 472:
                    return 117;
                case 473:
                    return 85;
                case 474:
                    return 117;
                case 475:
                    return 85;
                case 476:
                    return 117;
                case 478:
                    return 65;
                case 479:
                    return 97;
                case 484:
                    return 71;
                case 485:
                    return 103;
                case 486:
                    return 71;
                case 487:
                    return 103;
                case 488:
                    return 75;
                case 489:
                    return 107;
                case 490:
                    return 79;
                case 491:
                    return 111;
                case 492:
                    return 79;
                case 493:
                    return 111;
                case 496:
                    return 106;
                case 609:
                    return 103;
                // From here on the cases jump between unrelated ranges. Each case is a single
                // constant return with no fall-through, so the order of cases carries no meaning
                // and a new case can go anywhere.
                case 697:
                    return 39;
                case 698:
                    return 34;
                case 700:
                    return 39;
                case 708:
                    return 94;
                case 712:
                    return 39;
                case 713:
                    return (byte) 175;
                case 714:
                    return (byte) 180;
                case 715:
                    return 96;
                case 717:
                    return 95;
                case 730:
                    return (byte) 176;
                // 768 to 818 share bytes with earlier spacing codes: 768 and 715 both give 96, 769
                // and 714 both give 180 (-76), and 772, 773 and 713 all give 175 (-81). Several
                // different inputs collapse onto one byte.
                case 768:
                    return 96;
                case 769:
                    return (byte) 180;
                case 770:
                    return 94;
                case 771:
                    return 126;
                case 772:
                    return (byte) 175;
                case 773:
                    return (byte) 175;
                case 776:
                    return (byte) 168;
                case 778:
                    return (byte) 176;
                case 782:
                    return 34;
                case 807:
                    return (byte) 184;
                case 817:
                    return 95;
                case 818:
                    return 95;
                case 894:
                    return 59;
                // 915 to 966 map single codes to single bytes, with gaps that end at 63. For
                // example, 946 returns 223 (-33), which decodes to 223, and 956 returns 181 (-75).
                case 915:
                    return 71;
                case 920:
                    return 84;
                case 931:
                    return 83;
                case 934:
                    return 70;
                case 937:
                    return 79;
                case 945:
                    return 97;
                case 946:
                    return (byte) 223;
                case 948:
                    return 100;
                case 949:
                    return 101;
                case 956:
                    return (byte) 181;
                case 960:
                    return 112;
                case 963:
                    return 115;
                case 964:
                    return 116;
                case 966:
                    return 102;
                case 1211:
                    return 104;
                case 1417:
                    return 58;
                case 1642:
                    return 37;
                // 8192 through 8198 all return 32, as 12288 does further down. 8199 to 8207 have
                // no case and return 63.
                case 8192:
                    return 32;
                case 8193:
                    return 32;
                case 8194:
                    return 32;
                case 8195:
                    return 32;
                case 8196:
                    return 32;
                case 8197:
                    return 32;
                case 8198:
                    return 32;
                case 8208:
                    return 45;
                case 8209:
                    return 45;
                case 8215:
                    return 61;
                case 8228:
                    return (byte) 183;
                case 8242:
                    return 39;
                case 8245:
                    return 96;
                case 8260:
                    return 47;
                // 8304 returns 176 (-80), but 8305 to 8307 have no case. In the following run,
                // 8308 to 8312 return the code minus 8256, giving 52 to 56.
                case 8304:
                    return (byte) 176;
                case 8308:
                    return 52;
                case 8309:
                    return 53;
                case 8310:
                    return 54;
                case 8311:
                    return 55;
                case 8312:
                    return 56;
                case 8319:
                    return 110;
                // 8320 to 8329 return the code minus 8272, so 8320 gives 48 and 8329 gives 57.
                case 8320:
                    return 48;
                case 8321:
                    return 49;
                case 8322:
                    return 50;
                case 8323:
                    return 51;
                case 8324:
                    return 52;
                case 8325:
                    return 53;
                case 8326:
                    return 54;
                case 8327:
                    return 55;
                case 8328:
                    return 56;
                case 8329:
                    return 57;
                // 8353 and 8356 return bytes 162 and 163, the same bytes fromUnicode gives for
                // chars 162 and 163. The substitute therefore decodes as 162 or 163, not as the
                // input.
                case 8353:
                    return (byte) 162;
                case 8356:
                    return (byte) 163;
                case 8359:
                    return 80;
                // The 8450 to 8500 run is sparse. Codes without a case, such as 8451, 8457 or
                // 8468, end at the default 63.
                case 8450:
                    return 67;
                case 8455:
                    return 69;
                case 8458:
                    return 103;
                case 8459:
                    return 72;
                case 8460:
                    return 72;
                case 8461:
                    return 72;
                case 8462:
                    return 104;
                case 8464:
                    return 73;
                case 8465:
                    return 73;
                case 8466:
                    return 76;
                case 8467:
                    return 108;
                case 8469:
                    return 78;
                case 8472:
                    return 80;
                case 8473:
                    return 80;
                case 8474:
                    return 81;
                case 8475:
                    return 82;
                case 8476:
                    return 82;
                case 8477:
                    return 82;
                case 8484:
                    return 90;
                case 8488:
                    return 90;
                case 8490:
                    return 75;
                case 8491:
                    return (byte) 197;
                case 8492:
                    return 66;
                case 8493:
                    return 67;
                case 8494:
                    return 101;
                case 8495:
                    return 101;
                case 8496:
                    return 69;
                case 8497:
                    return 70;
                case 8499:
                    return 77;
                case 8500:
                    return 111;
                case 8709:
                    return (byte) 216;
                case 8722:
                    return 45;
                case 8723:
                    return (byte) 177;
                case 8725:
                    return 47;
                case 8726:
                    return 92;
                case 8727:
                    return 42;
                case 8728:
                    return (byte) 176;
                case 8729:
                    return (byte) 183;
                case 8730:
                    return 118;
                case 8734:
                    return 56;
                case 8739:
                    return 124;
                case 8745:
                    return 110;
                case 8758:
                    return 58;
                case 8764:
                    return 126;
                // 8776 returns byte 152, which decodes to 732, not 152, because toUnicode maps 152
                // inside the 128 to 159 block. A substitute byte in that block does not decode to
                // its own number.
                case 8776:
                    return (byte) 152;
                case 8801:
                    return 61;
                case 8804:
                    return 61;
                case 8805:
                    return 61;
                case 8810:
                    return (byte) 171;
                case 8811:
                    return (byte) 187;
                case 8901:
                    return (byte) 183;
                case 8962:
                    return (byte) 166;
                case 8963:
                    return 94;
                case 8976:
                    return (byte) 172;
                case 8992:
                    return 40;
                case 8993:
                    return 41;
                case 9001:
                    return 60;
                case 9002:
                    return 62;
                // Every case from 9472 to 9580 returns one of three bytes: 45, 43 or 166 (-90).
                // Codes in that span without a case, such as 9473 or 9475, return 63.
                case 9472:
                    return 45;
                case 9474:
                    return (byte) 166;
                case 9484:
                    return 43;
                case 9488:
                    return 43;
                case 9492:
                    return 43;
                case 9496:
                    return 43;
                case 9500:
                    return 43;
                case 9508:
                    return (byte) 166;
                case 9516:
                    return 45;
                case 9524:
                    return 45;
                case 9532:
                    return 43;
                case 9552:
                    return 45;
                case 9553:
                    return (byte) 166;
                case 9554:
                    return 43;
                case 9555:
                    return 43;
                case 9556:
                    return 43;
                case 9557:
                    return 43;
                case 9558:
                    return 43;
                case 9559:
                    return 43;
                case 9560:
                    return 43;
                case 9561:
                    return 43;
                case 9562:
                    return 43;
                case 9563:
                    return 43;
                case 9564:
                    return 43;
                case 9565:
                    return 43;
                case 9566:
                    return (byte) 166;
                case 9567:
                    return (byte) 166;
                case 9568:
                    return (byte) 166;
                case 9569:
                    return (byte) 166;
                case 9570:
                    return (byte) 166;
                case 9571:
                    return (byte) 166;
                case 9572:
                    return 45;
                case 9573:
                    return 45;
                case 9574:
                    return 45;
                case 9575:
                    return 45;
                case 9576:
                    return 45;
                case 9577:
                    return 45;
                case 9578:
                    return 43;
                case 9579:
                    return 43;
                case 9580:
                    return 43;
                case 9600:
                    return (byte) 175;
                case 9604:
                    return 95;
                case 9608:
                    return (byte) 166;
                // The 9608, 9612 and 9616 to 9619 cases and 9632 all return 166. 9609 to 9611 and
                // 9613 to 9615 are absent and return 63.
                case 9612:
                    return (byte) 166;
                case 9616:
                    return (byte) 166;
                case 9617:
                    return (byte) 166;
                case 9618:
                    return (byte) 166;
                case 9619:
                    return (byte) 166;
                case 9632:
                    return (byte) 166;
                case 9788:
                    return (byte) 164;
                case 10072:
                    return 124;
                case 12288:
                    return 32;
                case 12296:
                    return 60;
                case 12297:
                    return 62;
                // 12298 and 12299 return 171 and 187, the same bytes that 8810 and 8811 return.
                case 12298:
                    return (byte) 171;
                case 12299:
                    return (byte) 187;
                case 12314:
                    return 91;
                case 12315:
                    return 93;
                // 12539 returns 183, as 8228, 8729 and 8901 also do. Four inputs share one byte.
                case 12539:
                    return (byte) 183;
                // 65281 to 65374 return the code minus 65248, so 65281 gives 33 and 65374 gives
                // 126.
                case 65281:
                    return 33;
                case 65282:
                    return 34;
                case 65283:
                    return 35;
                case 65284:
                    return 36;
                case 65285:
                    return 37;
                case 65286:
                    return 38;
                case 65287:
                    return 39;
                case 65288:
                    return 40;
                case 65289:
                    return 41;
                case 65290:
                    return 42;
                case 65291:
                    return 43;
                case 65292:
                    return 44;
                case 65293:
                    return 45;
                case 65294:
                    return 46;
                case 65295:
                    return 47;
                case 65296:
                    return 48;
                case 65297:
                    return 49;
                case 65298:
                    return 50;
                case 65299:
                    return 51;
                case 65300:
                    return 52;
                case 65301:
                    return 53;
                case 65302:
                    return 54;
                case 65303:
                    return 55;
                case 65304:
                    return 56;
                case 65305:
                    return 57;
                case 65306:
                    return 58;
                case 65307:
                    return 59;
                case 65308:
                    return 60;
                case 65309:
                    return 61;
                case 65310:
                    return 62;
                // 65311 has no case, but it still returns 63 through the default. That equals
                // 65311 minus 65248, so the run behaves as if it had no gap.
                case 65312:
                    return 64;
                case 65313:
                    return 65;
                case 65314:
                    return 66;
                case 65315:
                    return 67;
                case 65316:
                    return 68;
                case 65317:
                    return 69;
                case 65318:
                    return 70;
                case 65319:
                    return 71;
                case 65320:
                    return 72;
                case 65321:
                    return 73;
                case 65322:
                    return 74;
                case 65323:
                    return 75;
                case 65324:
                    return 76;
                case 65325:
                    return 77;
                case 65326:
                    return 78;
                case 65327:
                    return 79;
                case 65328:
                    return 80;
                case 65329:
                    return 81;
                case 65330:
                    return 82;
                case 65331:
                    return 83;
                case 65332:
                    return 84;
                case 65333:
                    return 85;
                case 65334:
                    return 86;
                case 65335:
                    return 87;
                case 65336:
                    return 88;
                case 65337:
                    return 89;
                case 65338:
                    return 90;
                case 65339:
                    return 91;
                case 65340:
                    return 92;
                case 65341:
                    return 93;
                case 65342:
                    return 94;
                case 65343:
                    return 95;
                case 65344:
                    return 96;
                case 65345:
                    return 97;
                case 65346:
                    return 98;
                case 65347:
                    return 99;
                case 65348:
                    return 100;
                case 65349:
                    return 101;
                case 65350:
                    return 102;
                case 65351:
                    return 103;
                case 65352:
                    return 104;
                case 65353:
                    return 105;
                case 65354:
                    return 106;
                case 65355:
                    return 107;
                case 65356:
                    return 108;
                case 65357:
                    return 109;
                case 65358:
                    return 110;
                case 65359:
                    return 111;
                case 65360:
                    return 112;
                case 65361:
                    return 113;
                case 65362:
                    return 114;
                case 65363:
                    return 115;
                case 65364:
                    return 116;
                case 65365:
                    return 117;
                case 65366:
                    return 118;
                case 65367:
                    return 119;
                case 65368:
                    return 120;
                case 65369:
                    return 121;
                case 65370:
                    return 122;
                case 65371:
                    return 123;
                case 65372:
                    return 124;
                case 65373:
                    return 125;
                case 65374:
                    return 126;
            }
        }
        // Reached only when fromUnicode has no entry and no case matched. This covers chars such
        // as 130 from the 128 to 159 range and every surrogate half. Char 63 itself also encodes
        // to 63 through fromUnicode, so the byte alone cannot show whether a substitution
        // happened.
        return 63;
    }

    /**
     * Decodes one byte through toUnicode. The table holds all 256 possible keys, so every byte
     * finds a value and no null is ever unboxed.
     */
    protected char decodeByte(byte value) {
        // The 0xFF mask turns the signed byte into 0 to 255, so -128 becomes 128 and decodes to
        // 8364. Without the mask, bytes -128 to -1 would look up absent negative keys, and the
        // unboxing cast would throw NullPointerException. (int) unboxes the Integer and (char)
        // narrows it, which loses nothing because the largest stored value is 8482.
        return (char) (int) toUnicode.get(value & 0xFF);
    }
}
