/*
 * Converts between Unicode characters and single bytes using a fixed 256-entry code-page table. A
 * static forward table maps each byte value 0 to 255 to a Unicode value, and the static
 * initializer inverts it into a reverse table before any instance exists. encodeChar checks the
 * reverse table first, then folds fullwidth ASCII forms onto their ASCII bytes, and returns byte
 * 63 for anything else. decodeByte masks the signed byte to 0 to 255 and reads the forward table.
 * Both tables are static and only read after class initialization, so every instance shares them.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Single-byte code page whose tables live entirely in static fields, so constructing many
 * instances costs nothing beyond the object itself.
 */
public class Windows1258Charset extends SingleByteEncoding
{
    /**
     * Forward table keyed by unsigned byte value 0 to 255; every key in that range is put exactly
     * once below, so a lookup for any masked byte finds an entry.
     */
    static HashMap<Integer, Integer> toUnicode = new HashMap();
    /**
     * Reverse table filled only by the loop at the end of the static block; it is empty until that
     * loop runs, so it must not be read earlier in the initializer.
     */
    static HashMap<Integer, Integer> fromUnicode = new HashMap();

    /**
     * Runs once, at class initialization, before any constructor or method of this class can run,
     * so encodeChar and decodeByte always see both tables fully built.
     */
    static
    {
        // Bytes 0 through 127 map to the same numeric code point, so plain ASCII text round-trips
        // unchanged.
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
        // From 128 upward, some bytes map to code points far above 255, e.g. byte 128 decodes to
        // 0x20AC, which is 8364.
        toUnicode.put(128, Integer.valueOf(0x20AC));
        // Several high bytes (129, 138, 141 to 144, 154, 157, 158, 160, 255) map to their own
        // numeric value, and bytes 161 onward often do too, since for instance 0x00A1 equals 161.
        toUnicode.put(129, 129);
        toUnicode.put(130, Integer.valueOf(0x201A));
        toUnicode.put(131, Integer.valueOf(0x0192));
        toUnicode.put(132, Integer.valueOf(0x201E));
        toUnicode.put(133, Integer.valueOf(0x2026));
        toUnicode.put(134, Integer.valueOf(0x2020));
        toUnicode.put(135, Integer.valueOf(0x2021));
        toUnicode.put(136, Integer.valueOf(0x02C6));
        toUnicode.put(137, Integer.valueOf(0x2030));
        toUnicode.put(138, 138);
        toUnicode.put(139, Integer.valueOf(0x2039));
        toUnicode.put(140, Integer.valueOf(0x0152));
        toUnicode.put(141, 141);
        toUnicode.put(142, 142);
        toUnicode.put(143, 143);
        toUnicode.put(144, 144);
        toUnicode.put(145, Integer.valueOf(0x2018));
        toUnicode.put(146, Integer.valueOf(0x2019));
        toUnicode.put(147, Integer.valueOf(0x201C));
        toUnicode.put(148, Integer.valueOf(0x201D));
        toUnicode.put(149, Integer.valueOf(0x2022));
        toUnicode.put(150, Integer.valueOf(0x2013));
        toUnicode.put(151, Integer.valueOf(0x2014));
        toUnicode.put(152, Integer.valueOf(0x02DC));
        toUnicode.put(153, Integer.valueOf(0x2122));
        toUnicode.put(154, 154);
        toUnicode.put(155, Integer.valueOf(0x203A));
        toUnicode.put(156, Integer.valueOf(0x0153));
        toUnicode.put(157, 157);
        toUnicode.put(158, 158);
        toUnicode.put(159, Integer.valueOf(0x0178));
        toUnicode.put(160, 160);
        toUnicode.put(161, Integer.valueOf(0x00A1));
        toUnicode.put(162, Integer.valueOf(0x00A2));
        toUnicode.put(163, Integer.valueOf(0x00A3));
        toUnicode.put(164, Integer.valueOf(0x00A4));
        toUnicode.put(165, Integer.valueOf(0x00A5));
        toUnicode.put(166, Integer.valueOf(0x00A6));
        toUnicode.put(167, Integer.valueOf(0x00A7));
        toUnicode.put(168, Integer.valueOf(0x00A8));
        toUnicode.put(169, Integer.valueOf(0x00A9));
        toUnicode.put(170, Integer.valueOf(0x00AA));
        toUnicode.put(171, Integer.valueOf(0x00AB));
        toUnicode.put(172, Integer.valueOf(0x00AC));
        toUnicode.put(173, Integer.valueOf(0x00AD));
        toUnicode.put(174, Integer.valueOf(0x00AE));
        toUnicode.put(175, Integer.valueOf(0x00AF));
        toUnicode.put(176, Integer.valueOf(0x00B0));
        toUnicode.put(177, Integer.valueOf(0x00B1));
        toUnicode.put(178, Integer.valueOf(0x00B2));
        toUnicode.put(179, Integer.valueOf(0x00B3));
        // Here a byte in the 192 to 255 block is not identity: 195 maps to 0x0102 (258), so char
        // 195 never appears as a value and later encodes through the fallback path.
        toUnicode.put(180, Integer.valueOf(0x00B4));
        toUnicode.put(181, Integer.valueOf(0x00B5));
        toUnicode.put(182, Integer.valueOf(0x00B6));
        toUnicode.put(183, Integer.valueOf(0x00B7));
        toUnicode.put(184, Integer.valueOf(0x00B8));
        toUnicode.put(185, Integer.valueOf(0x00B9));
        toUnicode.put(186, Integer.valueOf(0x00BA));
        toUnicode.put(187, Integer.valueOf(0x00BB));
        toUnicode.put(188, Integer.valueOf(0x00BC));
        toUnicode.put(189, Integer.valueOf(0x00BD));
        toUnicode.put(190, Integer.valueOf(0x00BE));
        toUnicode.put(191, Integer.valueOf(0x00BF));
        toUnicode.put(192, Integer.valueOf(0x00C0));
        toUnicode.put(193, Integer.valueOf(0x00C1));
        toUnicode.put(194, Integer.valueOf(0x00C2));
        toUnicode.put(195, Integer.valueOf(0x0102));
        toUnicode.put(196, Integer.valueOf(0x00C4));
        toUnicode.put(197, Integer.valueOf(0x00C5));
        toUnicode.put(198, Integer.valueOf(0x00C6));
        toUnicode.put(199, Integer.valueOf(0x00C7));
        toUnicode.put(200, Integer.valueOf(0x00C8));
        toUnicode.put(201, Integer.valueOf(0x00C9));
        toUnicode.put(202, Integer.valueOf(0x00CA));
        toUnicode.put(203, Integer.valueOf(0x00CB));
        // Bytes such as 204, 210, 222, 236 and 242 map to values in the 0x0300 range; decoding one
        // yields a single char with that value, not a pair of chars.
        toUnicode.put(204, Integer.valueOf(0x0300));
        toUnicode.put(205, Integer.valueOf(0x00CD));
        toUnicode.put(206, Integer.valueOf(0x00CE));
        toUnicode.put(207, Integer.valueOf(0x00CF));
        toUnicode.put(208, Integer.valueOf(0x0110));
        toUnicode.put(209, Integer.valueOf(0x00D1));
        toUnicode.put(210, Integer.valueOf(0x0309));
        toUnicode.put(211, Integer.valueOf(0x00D3));
        toUnicode.put(212, Integer.valueOf(0x00D4));
        toUnicode.put(213, Integer.valueOf(0x01A0));
        toUnicode.put(214, Integer.valueOf(0x00D6));
        toUnicode.put(215, Integer.valueOf(0x00D7));
        toUnicode.put(216, Integer.valueOf(0x00D8));
        toUnicode.put(217, Integer.valueOf(0x00D9));
        toUnicode.put(218, Integer.valueOf(0x00DA));
        toUnicode.put(219, Integer.valueOf(0x00DB));
        toUnicode.put(220, Integer.valueOf(0x00DC));
        toUnicode.put(221, Integer.valueOf(0x01AF));
        toUnicode.put(222, Integer.valueOf(0x0303));
        toUnicode.put(223, Integer.valueOf(0x00DF));
        toUnicode.put(224, Integer.valueOf(0x00E0));
        toUnicode.put(225, Integer.valueOf(0x00E1));
        toUnicode.put(226, Integer.valueOf(0x00E2));
        toUnicode.put(227, Integer.valueOf(0x0103));
        toUnicode.put(228, Integer.valueOf(0x00E4));
        toUnicode.put(229, Integer.valueOf(0x00E5));
        toUnicode.put(230, Integer.valueOf(0x00E6));
        toUnicode.put(231, Integer.valueOf(0x00E7));
        toUnicode.put(232, Integer.valueOf(0x00E8));
        toUnicode.put(233, Integer.valueOf(0x00E9));
        toUnicode.put(234, Integer.valueOf(0x00EA));
        toUnicode.put(235, Integer.valueOf(0x00EB));
        toUnicode.put(236, Integer.valueOf(0x0301));
        toUnicode.put(237, Integer.valueOf(0x00ED));
        toUnicode.put(238, Integer.valueOf(0x00EE));
        toUnicode.put(239, Integer.valueOf(0x00EF));
        toUnicode.put(240, Integer.valueOf(0x0111));
        toUnicode.put(241, Integer.valueOf(0x00F1));
        toUnicode.put(242, Integer.valueOf(0x0323));
        toUnicode.put(243, Integer.valueOf(0x00F3));
        toUnicode.put(244, Integer.valueOf(0x00F4));
        toUnicode.put(245, Integer.valueOf(0x01A1));
        toUnicode.put(246, Integer.valueOf(0x00F6));
        toUnicode.put(247, Integer.valueOf(0x00F7));
        toUnicode.put(248, Integer.valueOf(0x00F8));
        toUnicode.put(249, Integer.valueOf(0x00F9));
        toUnicode.put(250, Integer.valueOf(0x00FA));
        toUnicode.put(251, Integer.valueOf(0x00FB));
        toUnicode.put(252, Integer.valueOf(0x00FC));
        toUnicode.put(253, Integer.valueOf(0x01B0));
        toUnicode.put(254, Integer.valueOf(0x20AB));
        // The last entry completes keys 0 to 255, so decodeByte never gets null from the map for
        // any byte.
        toUnicode.put(255, 255);

        // build the reverse table from the forward one
        for (Iterator iterator = toUnicode.entrySet().iterator(); iterator.hasNext();)
        {
            // Walks all 256 forward entries; HashMap order is unspecified, which only matters if
            // two bytes shared a Unicode value, and across the table above no two do, so the
            // reverse map ends with 256 entries.
            Map.Entry kv = (Map.Entry)iterator.next();

            // Key and value swap places: e.g. the entry 128 to 0x20AC becomes 0x20AC to 128, which
            // encodeChar later narrows to byte -128.
            fromUnicode.put((Integer)kv.getValue(), (Integer)kv.getKey());
        }
    }

    /**
     * Holds no per-instance state of its own; all mapping data is in the static tables.
     */
    public Windows1258Charset()
    {
        super(1258);
    }

    /**
     * Encodes one char to one byte and never throws for an unmapped char; unmappable input comes
     * back as byte 63 rather than an error.
     */
    protected byte encodeChar(char ch)
    {
        // The char widens to an int before boxing, so the lookup key matches the int values stored
        // in the table; a char such as 195 or 128, absent as a value, fails this test.
        if (fromUnicode.containsKey(Integer.valueOf(ch))) {
            // byteValue keeps only the low eight bits, so table entries 128 to 255 come back
            // negative: 255 becomes -1 and 128 becomes -128. Callers treat the byte as unsigned
            // the same way decodeByte does.
            return (fromUnicode.get(Integer.valueOf(ch))).byteValue();
        }
        // fullwidth ASCII forms fall back to their ASCII counterparts
        int result = 0;
        // Reached only for chars missing from the reverse table; none of the case values below are
        // table values, so this switch never overrides a direct mapping.
        switch (ch)
        {
            // Fullwidth Latin capitals: each case subtracts 65248, e.g. 65313 minus 65248 gives 65
            // and 65338 gives 90.
            case 65313:
                result = 65;
                break;
            case 65314:
                result = 66;
                break;
            case 65315:
                result = 67;
                break;
            case 65316:
                result = 68;
                break;
            case 65317:
                result = 69;
                break;
            case 65318:
                result = 70;
                break;
            case 65319:
                result = 71;
                break;
            case 65320:
                result = 72;
                break;
            case 65321:
                result = 73;
                break;
            case 65322:
                result = 74;
                break;
            case 65323:
                result = 75;
                break;
            case 65324:
                result = 76;
                break;
            case 65325:
                result = 77;
                break;
            case 65326:
                result = 78;
                break;
            case 65327:
                result = 79;
                break;
            case 65328:
                result = 80;
                break;
            case 65329:
                result = 81;
                break;
            case 65330:
                result = 82;
                break;
            case 65331:
                result = 83;
                break;
            case 65332:
                result = 84;
                break;
            case 65333:
                result = 85;
                break;
            case 65334:
                result = 86;
                break;
            case 65335:
                result = 87;
                break;
            case 65336:
                result = 88;
                break;
            case 65337:
                result = 89;
                break;
            case 65338:
                result = 90;
                break;
            // Fullwidth lowercase letters follow the same offset: 65345 gives 97 and 65370 gives
            // 122.
            case 65345:
                result = 97;
                break;
            case 65346:
                result = 98;
                break;
            case 65347:
                result = 99;
                break;
            case 65348:
                result = 100;
                break;
            case 65349:
                result = 101;
                break;
            case 65350:
                result = 102;
                break;
            case 65351:
                result = 103;
                break;
            case 65352:
                result = 104;
                break;
            case 65353:
                result = 105;
                break;
            case 65354:
                result = 106;
                break;
            case 65355:
                result = 107;
                break;
            case 65356:
                result = 108;
                break;
            case 65357:
                result = 109;
                break;
            case 65358:
                result = 110;
                break;
            case 65359:
                result = 111;
                break;
            case 65360:
                result = 112;
                break;
            case 65361:
                result = 113;
                break;
            case 65362:
                result = 114;
                break;
            case 65363:
                result = 115;
                break;
            case 65364:
                result = 116;
                break;
            case 65365:
                result = 117;
                break;
            case 65366:
                result = 118;
                break;
            case 65367:
                result = 119;
                break;
            case 65368:
                result = 120;
                break;
            case 65369:
                result = 121;
                break;
            case 65370:
                result = 122;
                break;
            // Fullwidth digits use the same offset: 65296 gives 48 through 65305 giving 57.
            case 65296:
                result = 48;
                break;
            case 65297:
                result = 49;
                break;
            case 65298:
                result = 50;
                break;
            case 65299:
                result = 51;
                break;
            case 65300:
                result = 52;
                break;
            case 65301:
                result = 53;
                break;
            case 65302:
                result = 54;
                break;
            case 65303:
                result = 55;
                break;
            case 65304:
                result = 56;
                break;
            case 65305:
                result = 57;
                break;
            // Fullwidth punctuation from 65281 to 65295 lands on bytes 33 to 47 by the same
            // subtraction, e.g. 65292 gives 44.
            case 65281:
                result = 33;
                break;
            case 65282:
                result = 34;
                break;
            case 65283:
                result = 35;
                break;
            case 65284:
                result = 36;
                break;
            case 65285:
                result = 37;
                break;
            case 65286:
                result = 38;
                break;
            case 65287:
                result = 39;
                break;
            case 65288:
                result = 40;
                break;
            case 65289:
                result = 41;
                break;
            case 65290:
                result = 42;
                break;
            case 65291:
                result = 43;
                break;
            case 65292:
                result = 44;
                break;
            case 65293:
                result = 45;
                break;
            case 65294:
                result = 46;
                break;
            case 65295:
                result = 47;
                break;
            // The case for 65311 is absent, so that char reaches the default instead, which yields
            // 63, the same byte the 65248 offset would give.
            case 65306:
                result = 58;
                break;
            case 65307:
                result = 59;
                break;
            case 65308:
                result = 60;
                break;
            case 65309:
                result = 61;
                break;
            case 65310:
                result = 62;
                break;
            // 65312 gives 64, so 65311 is the only value between 65281 and 65374 left to the
            // default.
            case 65312:
                result = 64;
                break;
            case 65371:
                result = 123;
                break;
            case 65372:
                result = 124;
                break;
            case 65373:
                result = 125;
                break;
            case 65374:
                result = 126;
                break;
            // The bracket and underscore group, 65339 to 65344, maps to 91 to 96 by the same
            // offset, completing the run 65281 to 65374.
            case 65339:
                result = 91;
                break;
            case 65340:
                result = 92;
                break;
            case 65341:
                result = 93;
                break;
            case 65342:
                result = 94;
                break;
            case 65343:
                result = 95;
                break;
            case 65344:
                result = 96;
                break;
            // Any other char, including chars above 65374 and unmapped chars under 256 such as 128
            // or 195, encodes to byte 63, which decodeByte turns back into char 63, not the
            // original char.
            default:
                result = 63;
        }
        // Every result set above lies in 33 to 126 or is 63, so this narrowing cast never changes
        // the value.
        return (byte)result;
    }

    /**
     * Decodes one byte to one char; every one of the 256 possible byte values has a forward entry,
     * so this never yields null or throws for lack of a mapping.
     */
    protected char decodeByte(byte value)
    {
        // The mask undoes Java's signed byte: byte -128 becomes 128 and decodes to 0x20AC, byte -1
        // becomes 255 and decodes to char 255. Without the mask, negative keys would miss the map
        // and unboxing would throw a NullPointerException. Every table value is below 65536, so
        // the cast to char keeps the full code point.
        return (char)(toUnicode.get(Integer.valueOf(value & 0xFF))).intValue();
    }
}
