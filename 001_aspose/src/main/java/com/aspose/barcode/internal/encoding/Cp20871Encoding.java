/*
 * Converts between chars and single bytes of code page 20871 using two static lookup tables that
 * are built once, when the class is initialized. byteToCharMap gives a char for every byte value
 * from 0 to 255, and charToByteMap is filled by inverting it. Decoding is therefore one table
 * lookup. Encoding tries the inverted table first and then falls back to a fixed switch of extra
 * chars. Both tables are shared by every instance, and class initialization finishes the static
 * block before the constructor or either override can run. The two protected overrides are the
 * per-char hooks of SingleByteEncoding, which receives the code page number from the constructor.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Cp20871Encoding represent Cp20871Encoding charset
 */
public class Cp20871Encoding extends SingleByteEncoding {
    /**
     * Keys are unsigned byte values and values are char code points, both boxed as Integer. The
     * static block puts each key from 0 to 255 exactly once, so any masked byte finds an entry and
     * decodeByte needs no null check. The map is static and package-visible, so it is shared by
     * all instances and by anything else in this package that reads or changes it.
     */
    static HashMap<Integer, Integer> byteToCharMap = new HashMap<Integer, Integer>();
    /**
     * Keys are char code points and values are byte values from 0 to 255. This map is derived only
     * from byteToCharMap by the loop at the end of the static block, so any change to the code
     * page belongs in byteToCharMap. If one char were listed under two bytes, only one pair would
     * survive, and HashMap iteration order would pick which.
     */
    static HashMap<Integer, Integer> charToByteMap = new HashMap<Integer, Integer>();

    static {
        // Each put pairs an unsigned byte key with the char code point it decodes to. For example,
        // the entry for key 193 with value 65 makes byte 193 decode to char 65. After inversion,
        // the same entry makes char 65 encode to byte 193. Keys run from 0 to 255 in order with no
        // gaps. HashMap.put silently replaces an earlier value, so a repeated key would drop one
        // mapping.
        byteToCharMap.put(0, 0);
        byteToCharMap.put(1, 1);
        byteToCharMap.put(2, 2);
        byteToCharMap.put(3, 3);
        byteToCharMap.put(4, 156);
        byteToCharMap.put(5, 9);
        byteToCharMap.put(6, 134);
        byteToCharMap.put(7, 127);
        byteToCharMap.put(8, 151);
        byteToCharMap.put(9, 141);
        byteToCharMap.put(10, 142);
        byteToCharMap.put(11, 11);
        byteToCharMap.put(12, 12);
        byteToCharMap.put(13, 13);
        byteToCharMap.put(14, 14);
        byteToCharMap.put(15, 15);
        byteToCharMap.put(16, 16);
        byteToCharMap.put(17, 17);
        byteToCharMap.put(18, 18);
        byteToCharMap.put(19, 19);
        byteToCharMap.put(20, 157);
        byteToCharMap.put(21, 133);
        byteToCharMap.put(22, 8);
        byteToCharMap.put(23, 135);
        byteToCharMap.put(24, 24);
        byteToCharMap.put(25, 25);
        byteToCharMap.put(26, 146);
        byteToCharMap.put(27, 143);
        byteToCharMap.put(28, 28);
        byteToCharMap.put(29, 29);
        byteToCharMap.put(30, 30);
        byteToCharMap.put(31, 31);
        byteToCharMap.put(32, 128);
        byteToCharMap.put(33, 129);
        byteToCharMap.put(34, 130);
        byteToCharMap.put(35, 131);
        byteToCharMap.put(36, 132);
        byteToCharMap.put(37, 10);
        byteToCharMap.put(38, 23);
        byteToCharMap.put(39, 27);
        byteToCharMap.put(40, 136);
        byteToCharMap.put(41, 137);
        byteToCharMap.put(42, 138);
        byteToCharMap.put(43, 139);
        byteToCharMap.put(44, 140);
        byteToCharMap.put(45, 5);
        byteToCharMap.put(46, 6);
        byteToCharMap.put(47, 7);
        byteToCharMap.put(48, 144);
        byteToCharMap.put(49, 145);
        byteToCharMap.put(50, 22);
        byteToCharMap.put(51, 147);
        byteToCharMap.put(52, 148);
        byteToCharMap.put(53, 149);
        byteToCharMap.put(54, 150);
        byteToCharMap.put(55, 4);
        byteToCharMap.put(56, 152);
        byteToCharMap.put(57, 153);
        byteToCharMap.put(58, 154);
        byteToCharMap.put(59, 155);
        byteToCharMap.put(60, 20);
        byteToCharMap.put(61, 21);
        byteToCharMap.put(62, 158);
        byteToCharMap.put(63, 26);
        byteToCharMap.put(64, 32);
        byteToCharMap.put(65, 160);
        byteToCharMap.put(66, 226);
        byteToCharMap.put(67, 228);
        byteToCharMap.put(68, 224);
        byteToCharMap.put(69, 225);
        byteToCharMap.put(70, 227);
        byteToCharMap.put(71, 229);
        byteToCharMap.put(72, 231);
        byteToCharMap.put(73, 241);
        byteToCharMap.put(74, 222);
        byteToCharMap.put(75, 46);
        byteToCharMap.put(76, 60);
        byteToCharMap.put(77, 40);
        byteToCharMap.put(78, 43);
        byteToCharMap.put(79, 33);
        byteToCharMap.put(80, 38);
        byteToCharMap.put(81, 233);
        byteToCharMap.put(82, 234);
        byteToCharMap.put(83, 235);
        byteToCharMap.put(84, 232);
        byteToCharMap.put(85, 237);
        byteToCharMap.put(86, 238);
        byteToCharMap.put(87, 239);
        byteToCharMap.put(88, 236);
        byteToCharMap.put(89, 223);
        byteToCharMap.put(90, 198);
        byteToCharMap.put(91, 36);
        byteToCharMap.put(92, 42);
        byteToCharMap.put(93, 41);
        byteToCharMap.put(94, 59);
        byteToCharMap.put(95, 214);
        byteToCharMap.put(96, 45);
        byteToCharMap.put(97, 47);
        byteToCharMap.put(98, 194);
        byteToCharMap.put(99, 196);
        byteToCharMap.put(100, 192);
        byteToCharMap.put(101, 193);
        byteToCharMap.put(102, 195);
        byteToCharMap.put(103, 197);
        byteToCharMap.put(104, 199);
        byteToCharMap.put(105, 209);
        byteToCharMap.put(106, 166);
        byteToCharMap.put(107, 44);
        byteToCharMap.put(108, 37);
        byteToCharMap.put(109, 95);
        byteToCharMap.put(110, 62);
        byteToCharMap.put(111, 63);
        byteToCharMap.put(112, 248);
        byteToCharMap.put(113, 201);
        byteToCharMap.put(114, 202);
        byteToCharMap.put(115, 203);
        byteToCharMap.put(116, 200);
        byteToCharMap.put(117, 205);
        byteToCharMap.put(118, 206);
        byteToCharMap.put(119, 207);
        byteToCharMap.put(120, 204);
        byteToCharMap.put(121, 240);
        byteToCharMap.put(122, 58);
        byteToCharMap.put(123, 35);
        byteToCharMap.put(124, 208);
        byteToCharMap.put(125, 39);
        byteToCharMap.put(126, 61);
        byteToCharMap.put(127, 34);
        byteToCharMap.put(128, 216);
        byteToCharMap.put(129, 97);
        byteToCharMap.put(130, 98);
        byteToCharMap.put(131, 99);
        byteToCharMap.put(132, 100);
        byteToCharMap.put(133, 101);
        byteToCharMap.put(134, 102);
        byteToCharMap.put(135, 103);
        byteToCharMap.put(136, 104);
        byteToCharMap.put(137, 105);
        byteToCharMap.put(138, 171);
        byteToCharMap.put(139, 187);
        byteToCharMap.put(140, 96);
        byteToCharMap.put(141, 253);
        byteToCharMap.put(142, 123);
        byteToCharMap.put(143, 177);
        byteToCharMap.put(144, 176);
        byteToCharMap.put(145, 106);
        byteToCharMap.put(146, 107);
        byteToCharMap.put(147, 108);
        byteToCharMap.put(148, 109);
        byteToCharMap.put(149, 110);
        byteToCharMap.put(150, 111);
        byteToCharMap.put(151, 112);
        byteToCharMap.put(152, 113);
        byteToCharMap.put(153, 114);
        byteToCharMap.put(154, 170);
        byteToCharMap.put(155, 186);
        byteToCharMap.put(156, 125);
        byteToCharMap.put(157, 184);
        byteToCharMap.put(158, 93);
        byteToCharMap.put(159, 164);
        byteToCharMap.put(160, 181);
        byteToCharMap.put(161, 246);
        byteToCharMap.put(162, 115);
        byteToCharMap.put(163, 116);
        byteToCharMap.put(164, 117);
        byteToCharMap.put(165, 118);
        byteToCharMap.put(166, 119);
        byteToCharMap.put(167, 120);
        byteToCharMap.put(168, 121);
        byteToCharMap.put(169, 122);
        byteToCharMap.put(170, 161);
        byteToCharMap.put(171, 191);
        byteToCharMap.put(172, 64);
        byteToCharMap.put(173, 221);
        byteToCharMap.put(174, 91);
        byteToCharMap.put(175, 174);
        byteToCharMap.put(176, 162);
        byteToCharMap.put(177, 163);
        byteToCharMap.put(178, 165);
        byteToCharMap.put(179, 183);
        byteToCharMap.put(180, 169);
        byteToCharMap.put(181, 167);
        byteToCharMap.put(182, 182);
        byteToCharMap.put(183, 188);
        byteToCharMap.put(184, 189);
        byteToCharMap.put(185, 190);
        byteToCharMap.put(186, 172);
        byteToCharMap.put(187, 124);
        byteToCharMap.put(188, 175);
        byteToCharMap.put(189, 168);
        byteToCharMap.put(190, 92);
        byteToCharMap.put(191, 215);
        byteToCharMap.put(192, 254);
        byteToCharMap.put(193, 65);
        byteToCharMap.put(194, 66);
        byteToCharMap.put(195, 67);
        byteToCharMap.put(196, 68);
        byteToCharMap.put(197, 69);
        byteToCharMap.put(198, 70);
        byteToCharMap.put(199, 71);
        byteToCharMap.put(200, 72);
        byteToCharMap.put(201, 73);
        byteToCharMap.put(202, 173);
        byteToCharMap.put(203, 244);
        byteToCharMap.put(204, 126);
        byteToCharMap.put(205, 242);
        byteToCharMap.put(206, 243);
        byteToCharMap.put(207, 245);
        byteToCharMap.put(208, 230);
        byteToCharMap.put(209, 74);
        byteToCharMap.put(210, 75);
        byteToCharMap.put(211, 76);
        byteToCharMap.put(212, 77);
        byteToCharMap.put(213, 78);
        byteToCharMap.put(214, 79);
        byteToCharMap.put(215, 80);
        byteToCharMap.put(216, 81);
        byteToCharMap.put(217, 82);
        byteToCharMap.put(218, 185);
        byteToCharMap.put(219, 251);
        byteToCharMap.put(220, 252);
        byteToCharMap.put(221, 249);
        byteToCharMap.put(222, 250);
        byteToCharMap.put(223, 255);
        byteToCharMap.put(224, 180);
        byteToCharMap.put(225, 247);
        byteToCharMap.put(226, 83);
        byteToCharMap.put(227, 84);
        byteToCharMap.put(228, 85);
        byteToCharMap.put(229, 86);
        byteToCharMap.put(230, 87);
        byteToCharMap.put(231, 88);
        byteToCharMap.put(232, 89);
        byteToCharMap.put(233, 90);
        byteToCharMap.put(234, 178);
        byteToCharMap.put(235, 212);
        byteToCharMap.put(236, 94);
        byteToCharMap.put(237, 210);
        byteToCharMap.put(238, 211);
        byteToCharMap.put(239, 213);
        byteToCharMap.put(240, 48);
        byteToCharMap.put(241, 49);
        byteToCharMap.put(242, 50);
        byteToCharMap.put(243, 51);
        byteToCharMap.put(244, 52);
        byteToCharMap.put(245, 53);
        byteToCharMap.put(246, 54);
        byteToCharMap.put(247, 55);
        byteToCharMap.put(248, 56);
        byteToCharMap.put(249, 57);
        byteToCharMap.put(250, 179);
        byteToCharMap.put(251, 219);
        byteToCharMap.put(252, 220);
        byteToCharMap.put(253, 217);
        byteToCharMap.put(254, 218);
        byteToCharMap.put(255, 159);

        // The inversion must come after all 256 puts. If it ran earlier, charToByteMap would hold
        // only part of the table, and the missing chars would fall through to the switch in
        // encodeChar.
        for (Map.Entry<Integer, Integer> entry : byteToCharMap.entrySet()) {
            // The char becomes the key and the byte becomes the value. Because charToByteMap
            // starts empty, the final map reflects only byteToCharMap.
            charToByteMap.put(entry.getValue(), entry.getKey());
        }

    }

    /**
     * <p>Creates the encoding for code page 20871
     */
    public Cp20871Encoding() {
        // Only the code page number is passed up. The byte and char pairs are fixed by this
        // class's static tables, not by the number.
        super(20871);
    }

    /**
     * Encodes char
     *
     * @param ch
     * @return encoded byte value
     */
    @Override
    protected byte encodeChar(char ch) {

        // The cast to int is required because the keys are Integer. Passing the char directly
        // would box it as a Character, which never equals an Integer, so every lookup would miss
        // and every char would reach the switch. Checking containsKey first keeps the following
        // get from returning null, which would throw on unboxing.
        if (charToByteMap.containsKey((int) ch)) {
            // byteValue narrows the stored value from 0–255 to a signed byte. Values up to 127 are
            // unchanged, while 193 becomes -63 (193 - 256). decodeByte reverses this with its 0xFF
            // mask.
            return charToByteMap.get((int) ch).byteValue();
        }

        // Overline and full-width forms map to the bytes of their plain counterparts; anything else becomes '?'
        int retVal;
        // The switch runs only for chars that charToByteMap lacks. It covers 8254 and the range
        // 65281 to 65374. Every byte it returns is already a key of byteToCharMap, so decoding
        // gives the table's char, not the input char. For example, 65313 encodes to 193, which
        // decodes to 65. Encoding is therefore not reversible for any char handled here.
        switch (ch) {
            case 8254:
                retVal = 188;
                break;
            case 65281:
                retVal = 79;
                break;
            case 65282:
                retVal = 127;
                break;
            case 65283:
                retVal = 123;
                break;
            case 65284:
                retVal = 91;
                break;
            case 65285:
                retVal = 108;
                break;
            case 65286:
                retVal = 80;
                break;
            case 65287:
                retVal = 125;
                break;
            case 65288:
                retVal = 77;
                break;
            case 65289:
                retVal = 93;
                break;
            case 65290:
                retVal = 92;
                break;
            case 65291:
                retVal = 78;
                break;
            case 65292:
                retVal = 107;
                break;
            case 65293:
                retVal = 96;
                break;
            case 65294:
                retVal = 75;
                break;
            case 65295:
                retVal = 97;
                break;
            case 65296:
                retVal = 240;
                break;
            case 65297:
                retVal = 241;
                break;
            case 65298:
                retVal = 242;
                break;
            case 65299:
                retVal = 243;
                break;
            case 65300:
                retVal = 244;
                break;
            case 65301:
                retVal = 245;
                break;
            case 65302:
                retVal = 246;
                break;
            case 65303:
                retVal = 247;
                break;
            case 65304:
                retVal = 248;
                break;
            case 65305:
                retVal = 249;
                break;
            case 65306:
                retVal = 122;
                break;
            case 65307:
                retVal = 94;
                break;
            case 65308:
                retVal = 76;
                break;
            case 65309:
                retVal = 126;
                break;
            case 65310:
                retVal = 110;
                break;
            // Char 65311 has no case between 65310 and 65312. It falls to the default and gets
            // byte 111 like any other unlisted char.
            case 65312:
                retVal = 172;
                break;
            case 65313:
                retVal = 193;
                break;
            case 65314:
                retVal = 194;
                break;
            case 65315:
                retVal = 195;
                break;
            case 65316:
                retVal = 196;
                break;
            case 65317:
                retVal = 197;
                break;
            case 65318:
                retVal = 198;
                break;
            case 65319:
                retVal = 199;
                break;
            case 65320:
                retVal = 200;
                break;
            case 65321:
                retVal = 201;
                break;
            case 65322:
                retVal = 209;
                break;
            case 65323:
                retVal = 210;
                break;
            case 65324:
                retVal = 211;
                break;
            case 65325:
                retVal = 212;
                break;
            case 65326:
                retVal = 213;
                break;
            case 65327:
                retVal = 214;
                break;
            case 65328:
                retVal = 215;
                break;
            case 65329:
                retVal = 216;
                break;
            case 65330:
                retVal = 217;
                break;
            case 65331:
                retVal = 226;
                break;
            case 65332:
                retVal = 227;
                break;
            case 65333:
                retVal = 228;
                break;
            case 65334:
                retVal = 229;
                break;
            case 65335:
                retVal = 230;
                break;
            case 65336:
                retVal = 231;
                break;
            case 65337:
                retVal = 232;
                break;
            case 65338:
                retVal = 233;
                break;
            case 65339:
                retVal = 174;
                break;
            case 65340:
                retVal = 190;
                break;
            case 65341:
                retVal = 158;
                break;
            case 65342:
                retVal = 236;
                break;
            case 65343:
                retVal = 109;
                break;
            case 65344:
                retVal = 140;
                break;
            case 65345:
                retVal = 129;
                break;
            case 65346:
                retVal = 130;
                break;
            case 65347:
                retVal = 131;
                break;
            case 65348:
                retVal = 132;
                break;
            case 65349:
                retVal = 133;
                break;
            case 65350:
                retVal = 134;
                break;
            case 65351:
                retVal = 135;
                break;
            case 65352:
                retVal = 136;
                break;
            case 65353:
                retVal = 137;
                break;
            case 65354:
                retVal = 145;
                break;
            case 65355:
                retVal = 146;
                break;
            case 65356:
                retVal = 147;
                break;
            case 65357:
                retVal = 148;
                break;
            case 65358:
                retVal = 149;
                break;
            case 65359:
                retVal = 150;
                break;
            case 65360:
                retVal = 151;
                break;
            case 65361:
                retVal = 152;
                break;
            case 65362:
                retVal = 153;
                break;
            case 65363:
                retVal = 162;
                break;
            case 65364:
                retVal = 163;
                break;
            case 65365:
                retVal = 164;
                break;
            case 65366:
                retVal = 165;
                break;
            case 65367:
                retVal = 166;
                break;
            case 65368:
                retVal = 167;
                break;
            case 65369:
                retVal = 168;
                break;
            case 65370:
                retVal = 169;
                break;
            case 65371:
                retVal = 142;
                break;
            case 65372:
                retVal = 187;
                break;
            case 65373:
                retVal = 156;
                break;
            case 65374:
                retVal = 204;
                break;
            default:
                // Byte 111 is paired with char 63 in byteToCharMap. Any char that neither the
                // table nor a case covers therefore decodes back as char 63, and the original char
                // cannot be recovered.
                retVal = 111;
                break;
        }
        // The int-to-byte cast wraps the same way byteValue does. For example, 204 becomes -52,
        // while 111 stays 111. Every retVal assigned above lies in 0–255, so no information is
        // lost once the receiver masks with 0xFF.
        return (byte) retVal;
    }

    /**
     * Decodes byte
     *
     * @param value
     * @return the decoded char
     */
    @Override
    protected char decodeByte(byte value) {

        // Masking with 0xFF turns the signed byte back into its unsigned key. For example, byte
        // -63 becomes 193, which maps to 65, and the result is char 65. Without the mask, every
        // byte from 128 to 255 would arrive as a negative key. The lookup would return null, and
        // intValue would throw a NullPointerException. The mask always yields 0–255, and all of
        // those keys are present, so the lookup never misses.
        return (char) byteToCharMap.get(value & 0xFF).intValue();
    }
}
