/*
 * Converts between single bytes and chars using two static lookup tables that are filled once,
 * when the class is first initialized. decodeByte masks the signed byte to 0..255 and reads
 * decodeTable. encodeChar first tries encodeTable, which is decodeTable with keys and values
 * swapped. Only when the char has no entry there does it fall back to a switch of substitute
 * bytes, then to a subtraction of 65248 for chars 65281 to 65374, and finally to 63. No fallback
 * char is a value of decodeTable, so any char that reaches the switch or default path decodes back
 * to a different char.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-instance state: both tables are static, so every instance shares them, and a change
 * made to one table through the package-visible fields is seen by all instances.
 */
public class Cp857Encoding extends SingleByteEncoding {
    /**
     * Maps each byte value, as an unsigned int from 0 to 255, to the char value it decodes to. All
     * 256 keys are filled in the static block, and decodeByte depends on that to never get null
     * back.
     */
    static HashMap<Integer, Integer> decodeTable = new HashMap<Integer, Integer>();
    /**
     * Maps a char value to the unsigned byte that decodes to it. It is filled only by inverting
     * decodeTable, so it has no entries beyond the 256 that table provides, and encodeChar must
     * fall back for every other char.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();

    static {
        // Keys 0 through 127 map to the same number, so any char in that range encodes and decodes
        // unchanged: for example, encodeChar(65) finds 65 in encodeTable and returns byte 65, and
        // decodeByte(65) returns 65.
        decodeTable.put(0, 0);
        decodeTable.put(1, 1);
        decodeTable.put(2, 2);
        decodeTable.put(3, 3);
        decodeTable.put(4, 4);
        decodeTable.put(5, 5);
        decodeTable.put(6, 6);
        decodeTable.put(7, 7);
        decodeTable.put(8, 8);
        decodeTable.put(9, 9);
        decodeTable.put(10, 10);
        decodeTable.put(11, 11);
        decodeTable.put(12, 12);
        decodeTable.put(13, 13);
        decodeTable.put(14, 14);
        decodeTable.put(15, 15);
        decodeTable.put(16, 16);
        decodeTable.put(17, 17);
        decodeTable.put(18, 18);
        decodeTable.put(19, 19);
        decodeTable.put(20, 20);
        decodeTable.put(21, 21);
        decodeTable.put(22, 22);
        decodeTable.put(23, 23);
        decodeTable.put(24, 24);
        decodeTable.put(25, 25);
        decodeTable.put(26, 26);
        decodeTable.put(27, 27);
        decodeTable.put(28, 28);
        decodeTable.put(29, 29);
        decodeTable.put(30, 30);
        decodeTable.put(31, 31);
        decodeTable.put(32, 32);
        decodeTable.put(33, 33);
        decodeTable.put(34, 34);
        decodeTable.put(35, 35);
        decodeTable.put(36, 36);
        decodeTable.put(37, 37);
        decodeTable.put(38, 38);
        decodeTable.put(39, 39);
        decodeTable.put(40, 40);
        decodeTable.put(41, 41);
        decodeTable.put(42, 42);
        decodeTable.put(43, 43);
        decodeTable.put(44, 44);
        decodeTable.put(45, 45);
        decodeTable.put(46, 46);
        decodeTable.put(47, 47);
        decodeTable.put(48, 48);
        decodeTable.put(49, 49);
        decodeTable.put(50, 50);
        decodeTable.put(51, 51);
        decodeTable.put(52, 52);
        decodeTable.put(53, 53);
        decodeTable.put(54, 54);
        decodeTable.put(55, 55);
        decodeTable.put(56, 56);
        decodeTable.put(57, 57);
        decodeTable.put(58, 58);
        decodeTable.put(59, 59);
        decodeTable.put(60, 60);
        decodeTable.put(61, 61);
        decodeTable.put(62, 62);
        decodeTable.put(63, 63);
        decodeTable.put(64, 64);
        decodeTable.put(65, 65);
        decodeTable.put(66, 66);
        decodeTable.put(67, 67);
        decodeTable.put(68, 68);
        decodeTable.put(69, 69);
        decodeTable.put(70, 70);
        decodeTable.put(71, 71);
        decodeTable.put(72, 72);
        decodeTable.put(73, 73);
        decodeTable.put(74, 74);
        decodeTable.put(75, 75);
        decodeTable.put(76, 76);
        decodeTable.put(77, 77);
        decodeTable.put(78, 78);
        decodeTable.put(79, 79);
        decodeTable.put(80, 80);
        decodeTable.put(81, 81);
        decodeTable.put(82, 82);
        decodeTable.put(83, 83);
        decodeTable.put(84, 84);
        decodeTable.put(85, 85);
        decodeTable.put(86, 86);
        decodeTable.put(87, 87);
        decodeTable.put(88, 88);
        decodeTable.put(89, 89);
        decodeTable.put(90, 90);
        decodeTable.put(91, 91);
        decodeTable.put(92, 92);
        decodeTable.put(93, 93);
        decodeTable.put(94, 94);
        decodeTable.put(95, 95);
        decodeTable.put(96, 96);
        decodeTable.put(97, 97);
        decodeTable.put(98, 98);
        decodeTable.put(99, 99);
        decodeTable.put(100, 100);
        decodeTable.put(101, 101);
        decodeTable.put(102, 102);
        decodeTable.put(103, 103);
        decodeTable.put(104, 104);
        decodeTable.put(105, 105);
        decodeTable.put(106, 106);
        decodeTable.put(107, 107);
        decodeTable.put(108, 108);
        decodeTable.put(109, 109);
        decodeTable.put(110, 110);
        decodeTable.put(111, 111);
        decodeTable.put(112, 112);
        decodeTable.put(113, 113);
        decodeTable.put(114, 114);
        decodeTable.put(115, 115);
        decodeTable.put(116, 116);
        decodeTable.put(117, 117);
        decodeTable.put(118, 118);
        decodeTable.put(119, 119);
        decodeTable.put(120, 120);
        decodeTable.put(121, 121);
        decodeTable.put(122, 122);
        decodeTable.put(123, 123);
        decodeTable.put(124, 124);
        decodeTable.put(125, 125);
        decodeTable.put(126, 126);
        decodeTable.put(127, 127);
        // From key 128 on, the values no longer follow the key, except at key 236, which maps to
        // 236. Several values are above 255, for example 305 at key 141 and 9617 at key 176. That
        // is why the tables hold Integer values rather than bytes, and why decodeByte needs a char
        // result.
        decodeTable.put(128, 199);
        decodeTable.put(129, 252);
        decodeTable.put(130, 233);
        decodeTable.put(131, 226);
        decodeTable.put(132, 228);
        decodeTable.put(133, 224);
        decodeTable.put(134, 229);
        decodeTable.put(135, 231);
        decodeTable.put(136, 234);
        decodeTable.put(137, 235);
        decodeTable.put(138, 232);
        decodeTable.put(139, 239);
        decodeTable.put(140, 238);
        // A table entry above 255 still round-trips: encodeChar(305) finds 305 mapped to 141,
        // byteValue gives 141 - 256 = -115, and decodeByte(-115) masks that back to 141 and
        // returns 305.
        decodeTable.put(141, 305);
        decodeTable.put(142, 196);
        decodeTable.put(143, 197);
        decodeTable.put(144, 201);
        decodeTable.put(145, 230);
        decodeTable.put(146, 198);
        decodeTable.put(147, 244);
        decodeTable.put(148, 246);
        decodeTable.put(149, 242);
        decodeTable.put(150, 251);
        decodeTable.put(151, 249);
        decodeTable.put(152, 304);
        decodeTable.put(153, 214);
        decodeTable.put(154, 220);
        decodeTable.put(155, 248);
        decodeTable.put(156, 163);
        decodeTable.put(157, 216);
        decodeTable.put(158, 350);
        decodeTable.put(159, 351);
        decodeTable.put(160, 225);
        decodeTable.put(161, 237);
        decodeTable.put(162, 243);
        decodeTable.put(163, 250);
        decodeTable.put(164, 241);
        decodeTable.put(165, 209);
        decodeTable.put(166, 286);
        decodeTable.put(167, 287);
        decodeTable.put(168, 191);
        decodeTable.put(169, 174);
        decodeTable.put(170, 172);
        decodeTable.put(171, 189);
        decodeTable.put(172, 188);
        decodeTable.put(173, 161);
        decodeTable.put(174, 171);
        decodeTable.put(175, 187);
        decodeTable.put(176, 9617);
        decodeTable.put(177, 9618);
        decodeTable.put(178, 9619);
        decodeTable.put(179, 9474);
        decodeTable.put(180, 9508);
        decodeTable.put(181, 193);
        decodeTable.put(182, 194);
        decodeTable.put(183, 192);
        decodeTable.put(184, 169);
        decodeTable.put(185, 9571);
        decodeTable.put(186, 9553);
        decodeTable.put(187, 9559);
        decodeTable.put(188, 9565);
        decodeTable.put(189, 162);
        decodeTable.put(190, 165);
        decodeTable.put(191, 9488);
        decodeTable.put(192, 9492);
        decodeTable.put(193, 9524);
        decodeTable.put(194, 9516);
        decodeTable.put(195, 9500);
        decodeTable.put(196, 9472);
        decodeTable.put(197, 9532);
        decodeTable.put(198, 227);
        decodeTable.put(199, 195);
        decodeTable.put(200, 9562);
        decodeTable.put(201, 9556);
        decodeTable.put(202, 9577);
        decodeTable.put(203, 9574);
        decodeTable.put(204, 9568);
        decodeTable.put(205, 9552);
        decodeTable.put(206, 9580);
        decodeTable.put(207, 164);
        decodeTable.put(208, 186);
        decodeTable.put(209, 170);
        decodeTable.put(210, 202);
        decodeTable.put(211, 203);
        decodeTable.put(212, 200);
        // The largest values in the table, such as 63675 here, still fit in a char, whose maximum
        // is 65535, so the cast in decodeByte loses nothing.
        decodeTable.put(213, 63675);
        decodeTable.put(214, 205);
        decodeTable.put(215, 206);
        decodeTable.put(216, 207);
        decodeTable.put(217, 9496);
        decodeTable.put(218, 9484);
        decodeTable.put(219, 9608);
        decodeTable.put(220, 9604);
        decodeTable.put(221, 166);
        decodeTable.put(222, 204);
        decodeTable.put(223, 9600);
        decodeTable.put(224, 211);
        decodeTable.put(225, 223);
        decodeTable.put(226, 212);
        decodeTable.put(227, 210);
        decodeTable.put(228, 245);
        decodeTable.put(229, 213);
        decodeTable.put(230, 181);
        decodeTable.put(231, 63676);
        decodeTable.put(232, 215);
        decodeTable.put(233, 218);
        decodeTable.put(234, 219);
        decodeTable.put(235, 217);
        decodeTable.put(236, 236);
        decodeTable.put(237, 255);
        decodeTable.put(238, 175);
        decodeTable.put(239, 180);
        decodeTable.put(240, 173);
        decodeTable.put(241, 177);
        decodeTable.put(242, 63677);
        decodeTable.put(243, 190);
        decodeTable.put(244, 182);
        decodeTable.put(245, 167);
        decodeTable.put(246, 247);
        decodeTable.put(247, 184);
        decodeTable.put(248, 176);
        decodeTable.put(249, 168);
        decodeTable.put(250, 183);
        decodeTable.put(251, 185);
        decodeTable.put(252, 179);
        decodeTable.put(253, 178);
        decodeTable.put(254, 9632);
        // This entry completes keys 0 through 255 with no gaps. The 256 values are all distinct:
        // 90 of them lie from 160 to 255, and the other 38 are above 255.
        decodeTable.put(255, 160);

        // Must run after every put above, because encodeTable is built only from what decodeTable
        // holds at this point. No two keys of decodeTable share a value, so each put here adds a
        // new key, encodeTable ends with 256 entries, and the HashMap iteration order cannot
        // change the result.
        for (Map.Entry<Integer, Integer> entry : decodeTable.entrySet()) {
            // Swaps the pair, so, for example, the entry 128 to 199 becomes 199 to 128 and
            // encodeChar(199) yields byte 128.
            encodeTable.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Holds no setup of its own. The tables are already filled by the static block before any
     * instance can be created.
     */
    public Cp857Encoding() {
        // Passes 857 to the SingleByteEncoding constructor. What that value selects is decided in
        // the superclass.
        super(857);
    }

    /**
     * Gets its byte in three stages, each tried only if the one before gives nothing: an exact
     * reverse lookup, then the switch of substitutes, then the default branch. Each char is
     * handled alone, so a surrogate half such as 55296 matches neither table nor switch and
     * becomes 63.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The char is widened to int because the table keys are Integer; a char key would box to
        // Character and never match. Chars run from 0 to 65535, so no cast here loses data.
        if (encodeTable.containsKey((int) ch)) {
            // byteValue keeps only the low 8 bits, so table bytes 128 to 255 come back negative.
            // For example, char 160 maps to 255 and returns -1, which decodeByte masks back to
            // 255.
            return encodeTable.get((int) ch).byteValue();
        }

        // Holds an unsigned value from 0 to 255 in every branch, narrowed to a byte only at the
        // return.
        int result;
        // Reached only for chars absent from encodeTable, so every case here is lossy. For
        // example, 946 gives 225, but decodeByte(225) returns 223, not 946.
        switch (ch) {
            // Values 221 and 253 lie in the 160 to 255 band but are not among decodeTable's
            // values, which is why they need cases of their own. They map to 89 and 121, the same
            // pair that 374 and 375 use below.
            case 221:
                result = 89;
                break;
            case 253:
                result = 121;
                break;
            // From 256 through 283, each even code point maps to an upper-case result and the
            // following odd one to that result plus 32. For example, 262 gives 67 and 263 gives
            // 99, while 256 and 258 both give 65.
            case 256:
                result = 65;
                break;
            case 257:
                result = 97;
                break;
            case 258:
                result = 65;
                break;
            case 259:
                result = 97;
                break;
            case 260:
                result = 65;
                break;
            case 261:
                result = 97;
                break;
            case 262:
                result = 67;
                break;
            case 263:
                result = 99;
                break;
            case 264:
                result = 67;
                break;
            case 265:
                result = 99;
                break;
            case 266:
                result = 67;
                break;
            case 267:
                result = 99;
                break;
            case 268:
                result = 67;
                break;
            case 269:
                result = 99;
                break;
            case 270:
                result = 68;
                break;
            case 271:
                result = 100;
                break;
            case 272:
                result = 68;
                break;
            case 273:
                result = 100;
                break;
            case 274:
                result = 69;
                break;
            case 275:
                result = 101;
                break;
            case 276:
                result = 69;
                break;
            case 277:
                result = 101;
                break;
            case 278:
                result = 69;
                break;
            case 279:
                result = 101;
                break;
            case 280:
                result = 69;
                break;
            case 281:
                result = 101;
                break;
            case 282:
                result = 69;
                break;
            case 283:
                result = 101;
                break;
            // Codes 286 and 287 are skipped because decodeTable already produces them, at keys 166
            // and 167, so the lookup above handles them before the switch is reached.
            case 284:
                result = 71;
                break;
            case 285:
                result = 103;
                break;
            case 288:
                result = 71;
                break;
            case 289:
                result = 103;
                break;
            case 290:
                result = 71;
                break;
            case 291:
                result = 103;
                break;
            case 292:
                result = 72;
                break;
            case 293:
                result = 104;
                break;
            case 294:
                result = 72;
                break;
            case 295:
                result = 104;
                break;
            case 296:
                result = 73;
                break;
            case 297:
                result = 105;
                break;
            case 298:
                result = 73;
                break;
            case 299:
                result = 105;
                break;
            case 300:
                result = 73;
                break;
            case 301:
                result = 105;
                break;
            case 302:
                result = 73;
                break;
            case 303:
                result = 105;
                break;
            // Codes 304 to 307 have no case here: 304 and 305 are found in encodeTable, while 306
            // and 307 fall to the default and become 63. Code 312 likewise becomes 63.
            case 308:
                result = 74;
                break;
            case 309:
                result = 106;
                break;
            case 310:
                result = 75;
                break;
            case 311:
                result = 107;
                break;
            case 313:
                result = 76;
                break;
            case 314:
                result = 108;
                break;
            case 315:
                result = 76;
                break;
            case 316:
                result = 108;
                break;
            case 317:
                result = 76;
                break;
            case 318:
                result = 108;
                break;
            case 321:
                result = 76;
                break;
            case 322:
                result = 108;
                break;
            case 323:
                result = 78;
                break;
            case 324:
                result = 110;
                break;
            case 325:
                result = 78;
                break;
            case 326:
                result = 110;
                break;
            case 327:
                result = 78;
                break;
            case 328:
                result = 110;
                break;
            // Codes 319, 320 and 329 to 331 have no case and so encode as 63, while the codes 332
            // to 339 here keep the even-upper, odd-lower pattern, giving 79 and 111.
            case 332:
                result = 79;
                break;
            case 333:
                result = 111;
                break;
            case 334:
                result = 79;
                break;
            case 335:
                result = 111;
                break;
            case 336:
                result = 79;
                break;
            case 337:
                result = 111;
                break;
            case 338:
                result = 79;
                break;
            case 339:
                result = 111;
                break;
            case 340:
                result = 82;
                break;
            case 341:
                result = 114;
                break;
            case 342:
                result = 82;
                break;
            case 343:
                result = 114;
                break;
            case 344:
                result = 82;
                break;
            case 345:
                result = 114;
                break;
            case 346:
                result = 83;
                break;
            case 347:
                result = 115;
                break;
            case 348:
                result = 83;
                break;
            case 349:
                result = 115;
                break;
            // Codes 350 and 351 are not listed because decodeTable holds them at keys 158 and 159.
            // The even/odd pairing resumes at 352, which gives 83.
            case 352:
                result = 83;
                break;
            case 353:
                result = 115;
                break;
            case 354:
                result = 84;
                break;
            case 355:
                result = 116;
                break;
            case 356:
                result = 84;
                break;
            case 357:
                result = 116;
                break;
            case 358:
                result = 84;
                break;
            case 359:
                result = 116;
                break;
            case 360:
                result = 85;
                break;
            case 361:
                result = 117;
                break;
            case 362:
                result = 85;
                break;
            case 363:
                result = 117;
                break;
            case 364:
                result = 85;
                break;
            case 365:
                result = 117;
                break;
            case 366:
                result = 85;
                break;
            case 367:
                result = 117;
                break;
            case 368:
                result = 85;
                break;
            case 369:
                result = 117;
                break;
            case 370:
                result = 85;
                break;
            case 371:
                result = 117;
                break;
            case 372:
                result = 87;
                break;
            case 373:
                result = 119;
                break;
            case 374:
                result = 89;
                break;
            case 375:
                result = 121;
                break;
            // Code 376 has no lower-case partner and, like 374 and 221, gives 89. Three different
            // chars can therefore encode to the same byte, and decodeByte(89) returns 89 for all
            // three.
            case 376:
                result = 89;
                break;
            case 377:
                result = 90;
                break;
            case 378:
                result = 122;
                break;
            case 379:
                result = 90;
                break;
            case 380:
                result = 122;
                break;
            case 381:
                result = 90;
                break;
            case 382:
                result = 122;
                break;
            // From 384 to 496 the codes are scattered rather than paired. Some single codes stand
            // alone, such as 384 giving 98 and 451 giving 33, so the even/odd rule above does not
            // hold here.
            case 384:
                result = 98;
                break;
            case 393:
                result = 68;
                break;
            case 401:
                result = 70;
                break;
            case 402:
                result = 102;
                break;
            case 407:
                result = 73;
                break;
            case 410:
                result = 108;
                break;
            case 415:
                result = 79;
                break;
            case 416:
                result = 79;
                break;
            case 417:
                result = 111;
                break;
            case 427:
                result = 116;
                break;
            case 430:
                result = 84;
                break;
            case 431:
                result = 85;
                break;
            case 432:
                result = 117;
                break;
            case 438:
                result = 122;
                break;
            case 448:
                result = 124;
                break;
            case 451:
                result = 33;
                break;
            case 461:
                result = 65;
                break;
            case 462:
                result = 97;
                break;
            case 463:
                result = 73;
                break;
            case 464:
                result = 105;
                break;
            case 465:
                result = 79;
                break;
            case 466:
                result = 111;
                break;
            case 467:
                result = 85;
                break;
            case 468:
                result = 117;
                break;
            case 469:
                result = 85;
                break;
            case 470:
                result = 117;
                break;
            case 471:
                result = 85;
                break;
            case 472:
                result = 117;
                break;
            case 473:
                result = 85;
                break;
            case 474:
                result = 117;
                break;
            case 475:
                result = 85;
                break;
            case 476:
                result = 117;
                break;
            case 478:
                result = 65;
                break;
            case 479:
                result = 97;
                break;
            case 484:
                result = 71;
                break;
            case 485:
                result = 103;
                break;
            case 486:
                result = 71;
                break;
            case 487:
                result = 103;
                break;
            case 488:
                result = 75;
                break;
            case 489:
                result = 107;
                break;
            case 490:
                result = 79;
                break;
            case 491:
                result = 111;
                break;
            case 492:
                result = 79;
                break;
            case 493:
                result = 111;
                break;
            case 496:
                result = 106;
                break;
            // Codes from 609 to 733 give mostly values below 128, but some give table bytes above
            // 127. For example, 714 gives 239, and decodeByte(239) returns 180.
            case 609:
                result = 103;
                break;
            case 697:
                result = 39;
                break;
            case 698:
                result = 34;
                break;
            case 699:
                result = 39;
                break;
            case 700:
                result = 39;
                break;
            case 708:
                result = 94;
                break;
            case 710:
                result = 94;
                break;
            case 711:
                result = 94;
                break;
            case 712:
                result = 39;
                break;
            case 713:
                // Gives 22, the same byte that 9644 gives further down. Results below 32 are still
                // valid bytes, and decodeByte maps them to the identical small number, not back to
                // 713.
                result = 22;
                break;
            case 714:
                result = 239;
                break;
            case 715:
                result = 96;
                break;
            case 717:
                result = 95;
                break;
            case 728:
                result = 94;
                break;
            case 729:
                result = 250;
                break;
            case 730:
                result = 248;
                break;
            case 731:
                result = 247;
                break;
            case 732:
                result = 126;
                break;
            case 733:
                result = 249;
                break;
            // Codes from 768 to 818 reuse the same results as several codes from 708 to 733: 768
            // and 715 both give 96, and 769 and 714 both give 239. 772 and 773 both give 196,
            // which decodeByte turns into 9472.
            case 768:
                result = 96;
                break;
            case 769:
                result = 239;
                break;
            case 770:
                result = 94;
                break;
            case 771:
                result = 126;
                break;
            case 772:
                result = 196;
                break;
            case 773:
                result = 196;
                break;
            case 774:
                result = 94;
                break;
            case 775:
                result = 250;
                break;
            case 776:
                result = 249;
                break;
            case 778:
                result = 248;
                break;
            case 780:
                result = 94;
                break;
            case 782:
                result = 34;
                break;
            case 807:
                result = 247;
                break;
            case 817:
                result = 95;
                break;
            case 818:
                result = 95;
                break;
            // Codes from 894 to 1642 are single substitutes with no pattern. Both 946 and 956 give
            // bytes above 127, 225 and 230, while the others give values below 128.
            case 894:
                result = 59;
                break;
            case 946:
                result = 225;
                break;
            case 956:
                result = 230;
                break;
            case 1211:
                result = 104;
                break;
            case 1417:
                result = 58;
                break;
            case 1642:
                result = 37;
                break;
            // Codes 8192 through 8198 all collapse to 32, as does 12288 further down. Code 8199
            // and the rest up to 8207 have no case and become 63.
            case 8192:
                result = 32;
                break;
            case 8193:
                result = 32;
                break;
            case 8194:
                result = 32;
                break;
            case 8195:
                result = 32;
                break;
            case 8196:
                result = 32;
                break;
            case 8197:
                result = 32;
                break;
            case 8198:
                result = 32;
                break;
            // Codes 8208, 8209, 8211 and 8212 give 45, and so does 8722 later on. Code 8210 is not
            // listed and encodes as 63.
            case 8208:
                result = 45;
                break;
            case 8209:
                result = 45;
                break;
            case 8211:
                result = 45;
                break;
            case 8212:
                result = 45;
                break;
            // Codes 8216 to 8218 give 39 and 8220 to 8222 give 34. Code 8219 has no case and
            // becomes 63, and 8223 also ends up at 63.
            case 8216:
                result = 39;
                break;
            case 8217:
                result = 39;
                break;
            case 8218:
                result = 39;
                break;
            case 8220:
                result = 34;
                break;
            case 8221:
                result = 34;
                break;
            case 8222:
                result = 34;
                break;
            // Codes 8224 and 8225 both give 197, which decodes to 9532. Codes 8226, 8228 and 8230
            // give 7, which decodes to 7.
            case 8224:
                result = 197;
                break;
            case 8225:
                result = 197;
                break;
            case 8226:
                result = 7;
                break;
            case 8228:
                result = 7;
                break;
            case 8230:
                result = 7;
                break;
            case 8240:
                result = 37;
                break;
            case 8242:
                result = 39;
                break;
            case 8243:
                result = 34;
                break;
            case 8245:
                result = 34;
                break;
            case 8249:
                result = 60;
                break;
            case 8250:
                result = 62;
                break;
            case 8252:
                result = 19;
                break;
            case 8260:
                result = 47;
                break;
            // Codes 8304 and 8308 to 8312 give 8304 - 8256 = 48 through 8312 - 8256 = 56. Codes
            // 8305 to 8307 have no case and become 63.
            case 8304:
                result = 48;
                break;
            case 8308:
                result = 52;
                break;
            case 8309:
                result = 53;
                break;
            case 8310:
                result = 54;
                break;
            case 8311:
                result = 55;
                break;
            case 8312:
                result = 56;
                break;
            // Codes 8320 to 8329 give a steady offset of 8272. For example, 8325 - 8272 = 53, and
            // all ten cases follow that subtraction.
            case 8320:
                result = 48;
                break;
            case 8321:
                result = 49;
                break;
            case 8322:
                result = 50;
                break;
            case 8323:
                result = 51;
                break;
            case 8324:
                result = 52;
                break;
            case 8325:
                result = 53;
                break;
            case 8326:
                result = 54;
                break;
            case 8327:
                result = 55;
                break;
            case 8328:
                result = 56;
                break;
            case 8329:
                result = 57;
                break;
            // Codes from 8356 to 8500 give values from 65 to 122. Several codes share one result:
            // 8459, 8460 and 8461 all give 72, and 8475, 8476 and 8477 all give 82.
            case 8356:
                result = 76;
                break;
            case 8450:
                result = 67;
                break;
            case 8455:
                result = 69;
                break;
            case 8458:
                result = 103;
                break;
            case 8459:
                result = 72;
                break;
            case 8460:
                result = 72;
                break;
            case 8461:
                result = 72;
                break;
            case 8462:
                result = 104;
                break;
            case 8464:
                result = 73;
                break;
            case 8465:
                result = 73;
                break;
            case 8466:
                result = 76;
                break;
            case 8467:
                result = 108;
                break;
            case 8469:
                result = 78;
                break;
            case 8472:
                result = 80;
                break;
            case 8473:
                result = 80;
                break;
            case 8474:
                result = 81;
                break;
            case 8475:
                result = 82;
                break;
            case 8476:
                result = 82;
                break;
            case 8477:
                result = 82;
                break;
            case 8482:
                result = 116;
                break;
            case 8484:
                result = 90;
                break;
            case 8488:
                result = 90;
                break;
            case 8490:
                result = 75;
                break;
            case 8491:
                result = 65;
                break;
            case 8492:
                result = 66;
                break;
            case 8493:
                result = 67;
                break;
            case 8494:
                result = 101;
                break;
            case 8495:
                result = 101;
                break;
            case 8496:
                result = 69;
                break;
            case 8497:
                result = 70;
                break;
            case 8499:
                result = 77;
                break;
            case 8500:
                result = 111;
                break;
            // Codes from 8592 to 8616 give results from 18 to 29. Those are identity entries in
            // decodeTable, so decodeByte(27) returns 27 rather than 8592.
            case 8592:
                result = 27;
                break;
            case 8593:
                result = 24;
                break;
            case 8594:
                result = 26;
                break;
            case 8595:
                result = 25;
                break;
            case 8596:
                result = 29;
                break;
            case 8597:
                result = 18;
                break;
            case 8616:
                result = 23;
                break;
            // Codes from 8709 to 9002 mix values below 128 with table bytes above it. For example,
            // 8723 gives 241, which decodes to 177, and 8810 gives 174, which decodes to 171.
            case 8709:
                result = 79;
                break;
            case 8722:
                result = 45;
                break;
            case 8723:
                result = 241;
                break;
            case 8725:
                result = 47;
                break;
            case 8726:
                result = 92;
                break;
            case 8727:
                result = 42;
                break;
            case 8728:
                result = 248;
                break;
            case 8729:
                result = 7;
                break;
            case 8735:
                result = 28;
                break;
            case 8739:
                result = 124;
                break;
            case 8758:
                result = 58;
                break;
            case 8764:
                result = 126;
                break;
            case 8810:
                result = 174;
                break;
            case 8811:
                result = 175;
                break;
            case 8901:
                result = 7;
                break;
            case 8962:
                result = 127;
                break;
            case 8963:
                result = 94;
                break;
            case 9001:
                result = 60;
                break;
            case 9002:
                result = 62;
                break;
            // Codes from 9644 to 9835 give results from 1 to 31, again identity entries in
            // decodeTable. For example, 9786 gives 1, and 9824 gives 6.
            case 9644:
                result = 22;
                break;
            case 9650:
                result = 30;
                break;
            case 9658:
                result = 16;
                break;
            case 9660:
                result = 31;
                break;
            case 9668:
                result = 17;
                break;
            case 9675:
                result = 9;
                break;
            case 9688:
                result = 8;
                break;
            case 9689:
                result = 10;
                break;
            case 9786:
                result = 1;
                break;
            case 9787:
                result = 2;
                break;
            case 9788:
                result = 15;
                break;
            case 9792:
                result = 12;
                break;
            case 9794:
                result = 11;
                break;
            case 9824:
                result = 6;
                break;
            case 9827:
                result = 5;
                break;
            case 9829:
                result = 3;
                break;
            case 9830:
                result = 4;
                break;
            case 9834:
                result = 13;
                break;
            case 9835:
                result = 14;
                break;
            // Codes from 10072 to 12540 are the last explicit cases. 12298 and 12299 give 174 and
            // 175, the same bytes as 8810 and 8811.
            case 10072:
                result = 124;
                break;
            case 10075:
                result = 39;
                break;
            case 10076:
                result = 39;
                break;
            case 10077:
                result = 34;
                break;
            case 10078:
                result = 34;
                break;
            case 12288:
                result = 32;
                break;
            case 12296:
                result = 60;
                break;
            case 12297:
                result = 62;
                break;
            case 12298:
                result = 174;
                break;
            case 12299:
                result = 175;
                break;
            case 12314:
                result = 91;
                break;
            case 12315:
                result = 93;
                break;
            case 12317:
                result = 34;
                break;
            case 12318:
                result = 34;
                break;
            case 12319:
                result = 34;
                break;
            case 12539:
                result = 7;
                break;
            case 12540:
                result = 95;
                break;
            // Reached by every char that is neither in encodeTable nor a listed case, including
            // surrogate halves and private-use values. Inside 65281 to 65374 the result is ch -
            // 65248, so 65313 gives 65 and the range ends at 65374 - 65248 = 126. Any other char,
            // for example 306, gives 63.
            default:
                // Full-width ASCII forms map to their plain ASCII counterparts
                if ((ch < 65281) || (ch > 65374))
                    result = 63;
                else
                    result = (char) (((int) ch) - 65248);
                break;
        }
        // Every branch leaves result between 0 and 255, so the cast only changes the sign of
        // values above 127. For example, 239 becomes -17 and 63 stays 63.
        return (byte) result;
    }

    /**
     * Needs no fallback, because decodeTable has an entry for every possible unsigned byte.
     */
    @Override
    protected char decodeByte(byte b) {
        // The mask turns the signed byte into 0 to 255, so -1 becomes 255 and returns 160, and
        // -128 becomes 128 and returns 199. Since all 256 keys exist, get never returns null here
        // and intValue cannot throw.
        return (char) decodeTable.get(b & 255).intValue();
    }
}
