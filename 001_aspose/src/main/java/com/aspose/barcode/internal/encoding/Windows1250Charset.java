/*
 * Converts between Java chars and single bytes using two static lookup tables that are filled
 * once, when the class is initialized. byteToChar is filled explicitly for every byte value from 0
 * to 255. charToByte is built from it as its inverse by a loop at the end of the static block.
 * decodeByte masks the signed byte into 0..255 and reads byteToChar. encodeChar reads charToByte
 * first; only a char with no entry there falls through to a long switch of substitute bytes that
 * ends in 63. Both methods are protected overrides with no per-instance state, so every instance
 * behaves the same and shares the same two maps.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no instance fields. All mapping state lives in the two static maps, so every instance,
 * however many are created, reads the same pair of tables. That pair is filled once during class
 * initialization, before any instance can exist.
 */
public class Windows1250Charset extends SingleByteEncoding {

    /**
     * Only forwards the number 1250 to the SingleByteEncoding constructor. The tables here do not
     * depend on that value: they are static and already complete before this constructor can run,
     * because class initialization finishes before the first instance is created.
     */
    public Windows1250Charset() {
        super(1250);
    }

    /**
     * Keyed by the unsigned byte value 0..255 and valued by the char code that byte decodes to,
     * held as an int. The static block puts exactly one entry for each key from 0 to 255, so any
     * masked byte has an entry. Keys 0..127 map to themselves. Among 128..255, some keys keep
     * their own number (160 maps to 160) while others map above 255 (128 maps to 8364).
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<>();
    /**
     * Reverse of byteToChar: keyed by char code and valued by the unsigned byte 0..255. Its
     * entries come only from the inversion loop at the end of the static block. A char code that
     * no byte decodes to, such as 138 or 161, has no entry here, so encodeChar hands it to the
     * switch instead.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<>();

    static {
        // Static initializers run in source order, so both maps declared above already exist when
        // this block starts putting entries; the block relies on that order. Bytes 0 to 127 each
        // map to the same number, so any data made only of such bytes decodes to identical char
        // codes and encodes back unchanged.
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
        // From here the table stops being an identity. Byte 128 decodes to 8364, and the reverse
        // loop later stores 8364 -> 128. So encodeChar((char) 8364) returns (byte) 128, which Java
        // holds as -128, and decodeByte(-128) masks it back to 128 and returns 8364.
        byteToChar.put(128, 8364);
        // Byte 129 maps to itself, as do 131, 136, 144 and 152 in this range. These identity
        // entries keep every byte decodable. They also let chars 129, 131, 136, 144 and 152 encode
        // through charToByte instead of falling into the switch.
        byteToChar.put(129, 129);
        byteToChar.put(130, 8218);
        byteToChar.put(131, 131);
        byteToChar.put(132, 8222);
        byteToChar.put(133, 8230);
        byteToChar.put(134, 8224);
        byteToChar.put(135, 8225);
        byteToChar.put(136, 136);
        byteToChar.put(137, 8240);
        // Byte 138 decodes to 352, so char 352 encodes back to 138. Char 138 itself is no byte's
        // decoded value, so it has no reverse entry; it reaches the switch, matches no case and
        // becomes 63.
        byteToChar.put(138, 352);
        byteToChar.put(139, 8249);
        byteToChar.put(140, 346);
        byteToChar.put(141, 356);
        byteToChar.put(142, 381);
        byteToChar.put(143, 377);
        byteToChar.put(144, 144);
        byteToChar.put(145, 8216);
        byteToChar.put(146, 8217);
        // Bytes 145 to 148 decode to 8216, 8217, 8220 and 8221. The switch later maps chars
        // 10107..10110, 12317 and 12318 onto these same bytes, so decoding those results never
        // returns the original codes.
        byteToChar.put(147, 8220);
        byteToChar.put(148, 8221);
        byteToChar.put(149, 8226);
        byteToChar.put(150, 8211);
        byteToChar.put(151, 8212);
        byteToChar.put(152, 152);
        byteToChar.put(153, 8482);
        byteToChar.put(154, 353);
        byteToChar.put(155, 8250);
        byteToChar.put(156, 347);
        byteToChar.put(157, 357);
        byteToChar.put(158, 382);
        byteToChar.put(159, 378);
        // In the 160..255 range, identity entries such as 160, 164 and 166 are interleaved with
        // remapped ones. Every remapped value in the whole table is 258 or more, so none can
        // collide with an identity value below 256. That keeps the reverse map one-to-one.
        byteToChar.put(160, 160);
        byteToChar.put(161, 711);
        byteToChar.put(162, 728);
        byteToChar.put(163, 321);
        byteToChar.put(164, 164);
        // Byte 165 decodes to 260 and byte 185 decodes to 261. The switch also has cases 165 and
        // 185 (giving 89 and 49). Those cases apply to chars 165 and 185, which are not the
        // decoded value of any byte.
        byteToChar.put(165, 260);
        byteToChar.put(166, 166);
        byteToChar.put(167, 167);
        byteToChar.put(168, 168);
        byteToChar.put(169, 169);
        byteToChar.put(170, 350);
        byteToChar.put(171, 171);
        byteToChar.put(172, 172);
        byteToChar.put(173, 173);
        byteToChar.put(174, 174);
        byteToChar.put(175, 379);
        byteToChar.put(176, 176);
        byteToChar.put(177, 177);
        byteToChar.put(178, 731);
        byteToChar.put(179, 322);
        byteToChar.put(180, 180);
        byteToChar.put(181, 181);
        byteToChar.put(182, 182);
        byteToChar.put(183, 183);
        byteToChar.put(184, 184);
        byteToChar.put(185, 261);
        byteToChar.put(186, 351);
        byteToChar.put(187, 187);
        byteToChar.put(188, 317);
        byteToChar.put(189, 733);
        byteToChar.put(190, 318);
        byteToChar.put(191, 380);
        byteToChar.put(192, 340);
        byteToChar.put(193, 193);
        byteToChar.put(194, 194);
        byteToChar.put(195, 258);
        byteToChar.put(196, 196);
        byteToChar.put(197, 313);
        byteToChar.put(198, 262);
        byteToChar.put(199, 199);
        byteToChar.put(200, 268);
        byteToChar.put(201, 201);
        byteToChar.put(202, 280);
        byteToChar.put(203, 203);
        byteToChar.put(204, 282);
        byteToChar.put(205, 205);
        byteToChar.put(206, 206);
        byteToChar.put(207, 270);
        byteToChar.put(208, 272);
        byteToChar.put(209, 323);
        byteToChar.put(210, 327);
        byteToChar.put(211, 211);
        byteToChar.put(212, 212);
        byteToChar.put(213, 336);
        byteToChar.put(214, 214);
        byteToChar.put(215, 215);
        byteToChar.put(216, 344);
        byteToChar.put(217, 366);
        byteToChar.put(218, 218);
        byteToChar.put(219, 368);
        byteToChar.put(220, 220);
        byteToChar.put(221, 221);
        byteToChar.put(222, 354);
        byteToChar.put(223, 223);
        byteToChar.put(224, 341);
        byteToChar.put(225, 225);
        byteToChar.put(226, 226);
        byteToChar.put(227, 259);
        byteToChar.put(228, 228);
        byteToChar.put(229, 314);
        byteToChar.put(230, 263);
        byteToChar.put(231, 231);
        byteToChar.put(232, 269);
        byteToChar.put(233, 233);
        byteToChar.put(234, 281);
        byteToChar.put(235, 235);
        byteToChar.put(236, 283);
        byteToChar.put(237, 237);
        byteToChar.put(238, 238);
        byteToChar.put(239, 271);
        byteToChar.put(240, 273);
        byteToChar.put(241, 324);
        byteToChar.put(242, 328);
        byteToChar.put(243, 243);
        byteToChar.put(244, 244);
        byteToChar.put(245, 337);
        byteToChar.put(246, 246);
        byteToChar.put(247, 247);
        byteToChar.put(248, 345);
        byteToChar.put(249, 367);
        byteToChar.put(250, 250);
        byteToChar.put(251, 369);
        byteToChar.put(252, 252);
        byteToChar.put(253, 253);
        byteToChar.put(254, 355);
        // The last entry: byte 255 decodes to 729, which completes the 256 keys. No value in the
        // table appears twice, and the reverse loop below depends on that.
        byteToChar.put(255, 729);

        // Inverts byteToChar into charToByte. HashMap iteration order is unspecified, so if two
        // bytes shared a char, which byte survived would depend on that order. Because every value
        // above is distinct, the loop yields exactly 256 entries whatever order it visits them in.
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
            // Stores char -> byte. A later put with the same key silently replaces the earlier
            // one. So a table entry that reused an existing char would leave one of the two bytes
            // unreachable from encodeChar, though decodeByte would still return that char for
            // both.
            charToByte.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Returns the single byte for one char. A char that some byte decodes to is answered from
     * charToByte, and decodeByte(encodeChar(c)) gives c back for it. Any other char goes through
     * the switch, and the byte it gets may decode to a different char. Example: 8491 has no entry
     * in charToByte, the switch gives 197, and decodeByte(197) returns 313, not 8491.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The char is widened to int because the map keys are Integer. Passing the char directly
        // would box it as a Character, which never equals an Integer key, so every lookup would
        // miss. containsKey and get are two separate lookups on the same static map.
        if (charToByte.containsKey((int) ch)) {
            // The stored value is in 0..255, and byteValue keeps its low eight bits. So 138, the
            // value stored for char 352, comes out as -118, the signed form of that byte.
            return charToByte.get((int) ch).byteValue();
        } else {
            // Characters outside the code page map to a look-alike byte, or '?' if none
            int byteValue;
            // Only chars missing from charToByte arrive here, so no code from 0 to 127 ever
            // reaches this switch. Switching on a char compares its numeric code with each int
            // case label. A code with no label ends at default.
            switch (ch) {
                // Cases 161 to 255 cover chars in the upper byte range whose own number is not the
                // decoded value of any byte. Each is given a byte below 128: for example, 161 ->
                // 33, 192 -> 65 and 255 -> 121.
                case 161:
                    byteValue = 33;
                    break;
                case 162:
                    byteValue = 99;
                    break;
                case 163:
                    byteValue = 76;
                    break;
                case 165:
                    byteValue = 89;
                    break;
                case 170:
                    byteValue = 97;
                    break;
                // Char 175 is the one case between 161 and 255 whose result is 128 or more. (byte)
                // 151 is -105, and decodeByte(-105) masks it back to 151 and returns 8212.
                case 175:
                    byteValue = 151;
                    break;
                case 178:
                    byteValue = 50;
                    break;
                case 179:
                    byteValue = 51;
                    break;
                // Chars 185, 188 and 189 all give 49, so the switch is many-to-one. Decoding byte
                // 49 returns only 49, never any of those three codes.
                case 185:
                    byteValue = 49;
                    break;
                case 186:
                    byteValue = 111;
                    break;
                case 188:
                    byteValue = 49;
                    break;
                case 189:
                    byteValue = 49;
                    break;
                case 190:
                    byteValue = 51;
                    break;
                case 192:
                    byteValue = 65;
                    break;
                case 195:
                    byteValue = 65;
                    break;
                case 197:
                    byteValue = 65;
                    break;
                case 198:
                    byteValue = 65;
                    break;
                case 200:
                    byteValue = 69;
                    break;
                case 202:
                    byteValue = 69;
                    break;
                case 204:
                    byteValue = 73;
                    break;
                case 207:
                    byteValue = 73;
                    break;
                case 209:
                    byteValue = 78;
                    break;
                case 210:
                    byteValue = 79;
                    break;
                case 213:
                    byteValue = 79;
                    break;
                case 216:
                    byteValue = 79;
                    break;
                case 217:
                    byteValue = 85;
                    break;
                case 219:
                    byteValue = 85;
                    break;
                case 224:
                    byteValue = 97;
                    break;
                case 227:
                    byteValue = 97;
                    break;
                case 229:
                    byteValue = 97;
                    break;
                case 230:
                    byteValue = 97;
                    break;
                case 232:
                    byteValue = 101;
                    break;
                case 234:
                    byteValue = 101;
                    break;
                case 236:
                    byteValue = 105;
                    break;
                case 239:
                    byteValue = 105;
                    break;
                case 241:
                    byteValue = 110;
                    break;
                case 242:
                    byteValue = 111;
                    break;
                case 245:
                    byteValue = 111;
                    break;
                case 248:
                    byteValue = 111;
                    break;
                case 249:
                    byteValue = 117;
                    break;
                case 251:
                    byteValue = 117;
                    break;
                case 255:
                    byteValue = 121;
                    break;
                // From 256 the cases mostly come in consecutive pairs whose results differ by 32,
                // such as 256 -> 65 and 257 -> 97, or 264 -> 67 and 265 -> 99. The lower code of
                // each pair gets the smaller byte; 315 -> 76 and 316 -> 108 follow the same rule.
                case 256:
                    byteValue = 65;
                    break;
                case 257:
                    byteValue = 97;
                    break;
                case 264:
                    byteValue = 67;
                    break;
                case 265:
                    byteValue = 99;
                    break;
                case 266:
                    byteValue = 67;
                    break;
                case 267:
                    byteValue = 99;
                    break;
                case 274:
                    byteValue = 69;
                    break;
                case 275:
                    byteValue = 101;
                    break;
                case 276:
                    byteValue = 69;
                    break;
                case 277:
                    byteValue = 101;
                    break;
                case 278:
                    byteValue = 69;
                    break;
                case 279:
                    byteValue = 101;
                    break;
                case 284:
                    byteValue = 71;
                    break;
                case 285:
                    byteValue = 103;
                    break;
                case 286:
                    byteValue = 71;
                    break;
                case 287:
                    byteValue = 103;
                    break;
                case 288:
                    byteValue = 71;
                    break;
                case 289:
                    byteValue = 103;
                    break;
                case 290:
                    byteValue = 71;
                    break;
                case 291:
                    byteValue = 103;
                    break;
                case 292:
                    byteValue = 72;
                    break;
                case 293:
                    byteValue = 104;
                    break;
                case 294:
                    byteValue = 72;
                    break;
                case 295:
                    byteValue = 104;
                    break;
                case 296:
                    byteValue = 73;
                    break;
                case 297:
                    byteValue = 105;
                    break;
                case 298:
                    byteValue = 73;
                    break;
                case 299:
                    byteValue = 105;
                    break;
                case 300:
                    byteValue = 73;
                    break;
                case 301:
                    byteValue = 105;
                    break;
                case 302:
                    byteValue = 73;
                    break;
                case 303:
                    byteValue = 105;
                    break;
                // Codes 304 and 305 follow the same pairing, giving 73 and 105. The next case is
                // 308, so 306 and 307 have no label and fall to the default of 63.
                case 304:
                    byteValue = 73;
                    break;
                case 305:
                    byteValue = 105;
                    break;
                case 308:
                    byteValue = 74;
                    break;
                case 309:
                    byteValue = 106;
                    break;
                case 310:
                    byteValue = 75;
                    break;
                case 311:
                    byteValue = 107;
                    break;
                case 315:
                    byteValue = 76;
                    break;
                case 316:
                    byteValue = 108;
                    break;
                case 325:
                    byteValue = 78;
                    break;
                case 326:
                    byteValue = 110;
                    break;
                case 332:
                    byteValue = 79;
                    break;
                case 333:
                    byteValue = 111;
                    break;
                case 334:
                    byteValue = 79;
                    break;
                case 335:
                    byteValue = 111;
                    break;
                case 338:
                    byteValue = 79;
                    break;
                case 339:
                    byteValue = 111;
                    break;
                case 342:
                    byteValue = 82;
                    break;
                case 343:
                    byteValue = 114;
                    break;
                case 348:
                    byteValue = 83;
                    break;
                case 349:
                    byteValue = 115;
                    break;
                case 358:
                    byteValue = 84;
                    break;
                case 359:
                    byteValue = 116;
                    break;
                case 360:
                    byteValue = 85;
                    break;
                case 361:
                    byteValue = 117;
                    break;
                case 362:
                    byteValue = 85;
                    break;
                case 363:
                    byteValue = 117;
                    break;
                case 364:
                    byteValue = 85;
                    break;
                case 365:
                    byteValue = 117;
                    break;
                case 370:
                    byteValue = 85;
                    break;
                case 371:
                    byteValue = 117;
                    break;
                case 372:
                    byteValue = 87;
                    break;
                case 373:
                    byteValue = 119;
                    break;
                case 374:
                    byteValue = 89;
                    break;
                case 375:
                    byteValue = 121;
                    break;
                // Char 376 has no partner case and gives 89. The next code, 377, is the decoded
                // value of byte 143, so it is answered from charToByte and never reaches the
                // switch.
                case 376:
                    byteValue = 89;
                    break;
                case 384:
                    byteValue = 98;
                    break;
                // Char 393 -> 208 is one of the few cases at 256 or above that yields a byte of
                // 128 or more. Byte 208 decodes to 272, so encoding 393 and decoding the result
                // does not return 393.
                case 393:
                    byteValue = 208;
                    break;
                case 401:
                    byteValue = 70;
                    break;
                case 402:
                    byteValue = 102;
                    break;
                case 407:
                    byteValue = 73;
                    break;
                case 410:
                    byteValue = 108;
                    break;
                case 415:
                    byteValue = 79;
                    break;
                case 416:
                    byteValue = 79;
                    break;
                case 417:
                    byteValue = 111;
                    break;
                case 427:
                    byteValue = 116;
                    break;
                case 430:
                    byteValue = 84;
                    break;
                case 431:
                    byteValue = 85;
                    break;
                case 432:
                    byteValue = 117;
                    break;
                case 438:
                    byteValue = 122;
                    break;
                case 448:
                    byteValue = 124;
                    break;
                case 451:
                    byteValue = 33;
                    break;
                case 461:
                    byteValue = 65;
                    break;
                case 462:
                    byteValue = 97;
                    break;
                case 463:
                    byteValue = 73;
                    break;
                case 464:
                    byteValue = 105;
                    break;
                case 465:
                    byteValue = 79;
                    break;
                case 466:
                    byteValue = 111;
                    break;
                case 467:
                    byteValue = 85;
                    break;
                case 468:
                    byteValue = 117;
                    break;
                case 469:
                    byteValue = 85;
                    break;
                case 470:
                    byteValue = 117;
                    break;
                case 471:
                    byteValue = 85;
                    break;
                case 472:
                    byteValue = 117;
                    break;
                case 473:
                    byteValue = 85;
                    break;
                case 474:
                    byteValue = 117;
                    break;
                case 475:
                    byteValue = 85;
                    break;
                case 476:
                    byteValue = 117;
                    break;
                case 478:
                    byteValue = 65;
                    break;
                case 479:
                    byteValue = 97;
                    break;
                case 484:
                    byteValue = 71;
                    break;
                case 485:
                    byteValue = 103;
                    break;
                case 486:
                    byteValue = 71;
                    break;
                case 487:
                    byteValue = 103;
                    break;
                case 488:
                    byteValue = 75;
                    break;
                case 489:
                    byteValue = 107;
                    break;
                case 490:
                    byteValue = 79;
                    break;
                case 491:
                    byteValue = 111;
                    break;
                case 492:
                    byteValue = 79;
                    break;
                case 493:
                    byteValue = 111;
                    break;
                case 496:
                    byteValue = 106;
                    break;
                // From 609 onward the cases are mostly scattered single codes rather than runs.
                // Their results span both halves of the byte range: 697 -> 39 stays below 128,
                // while 699 -> 145 gives a byte that decodes to 8216.
                case 609:
                    byteValue = 103;
                    break;
                case 697:
                    byteValue = 39;
                    break;
                case 698:
                    byteValue = 34;
                    break;
                case 699:
                    byteValue = 145;
                    break;
                case 700:
                    byteValue = 39;
                    break;
                case 708:
                    byteValue = 94;
                    break;
                case 710:
                    byteValue = 94;
                    break;
                case 712:
                    byteValue = 39;
                    break;
                // Chars 713 here, and later 772 and 773, all give 175, which shows one byte reused
                // for several codes. Byte 175 decodes to 379, so none of the three comes back on
                // decoding.
                case 713:
                    byteValue = 175;
                    break;
                case 714:
                    byteValue = 180;
                    break;
                case 715:
                    byteValue = 96;
                    break;
                case 717:
                    byteValue = 95;
                    break;
                case 730:
                    byteValue = 176;
                    break;
                case 732:
                    byteValue = 126;
                    break;
                case 768:
                    byteValue = 96;
                    break;
                case 769:
                    byteValue = 180;
                    break;
                case 770:
                    byteValue = 94;
                    break;
                case 771:
                    byteValue = 126;
                    break;
                case 772:
                    byteValue = 175;
                    break;
                case 773:
                    byteValue = 175;
                    break;
                case 774:
                    byteValue = 162;
                    break;
                // Char 775 -> 255 produces (byte) -1. decodeByte masks -1 with 0xff to get 255 and
                // returns 729.
                case 775:
                    byteValue = 255;
                    break;
                case 776:
                    byteValue = 168;
                    break;
                case 778:
                    byteValue = 176;
                    break;
                // Char 780 -> 161 gives a byte that decodes to 711, not to 780 or 161. Chars 8595
                // and 9660 further down also give 161, so all three decode to the same 711.
                case 780:
                    byteValue = 161;
                    break;
                case 782:
                    byteValue = 34;
                    break;
                case 807:
                    byteValue = 184;
                    break;
                case 817:
                    byteValue = 95;
                    break;
                case 818:
                    byteValue = 95;
                    break;
                case 894:
                    byteValue = 59;
                    break;
                case 946:
                    byteValue = 223;
                    break;
                case 956:
                    byteValue = 181;
                    break;
                case 1211:
                    byteValue = 104;
                    break;
                case 1417:
                    byteValue = 58;
                    break;
                case 1642:
                    byteValue = 37;
                    break;
                // Codes 8192 through 8198 form a run that all give 32, and 12288 further down also
                // gives 32. Each of these eight codes therefore collapses to the same byte, which
                // decodes to 32.
                case 8192:
                    byteValue = 32;
                    break;
                case 8193:
                    byteValue = 32;
                    break;
                case 8194:
                    byteValue = 32;
                    break;
                case 8195:
                    byteValue = 32;
                    break;
                case 8196:
                    byteValue = 32;
                    break;
                case 8197:
                    byteValue = 32;
                    break;
                case 8198:
                    byteValue = 32;
                    break;
                case 8208:
                    byteValue = 45;
                    break;
                case 8209:
                    byteValue = 45;
                    break;
                case 8228:
                    byteValue = 149;
                    break;
                case 8242:
                    byteValue = 39;
                    break;
                case 8243:
                    byteValue = 148;
                    break;
                case 8245:
                    byteValue = 96;
                    break;
                case 8252:
                    byteValue = 33;
                    break;
                case 8260:
                    byteValue = 47;
                    break;
                case 8304:
                    byteValue = 176;
                    break;
                // Two runs here give a byte that rises with the code. In the first, 8308..8312
                // give 52..56, so byte = code - 8256. In the second, 8320..8329 give 48..57, so
                // byte = code - 8272; for example 8325 - 8272 = 53. Code 8313 has no label and
                // falls to the default of 63.
                case 8308:
                    byteValue = 52;
                    break;
                case 8309:
                    byteValue = 53;
                    break;
                case 8310:
                    byteValue = 54;
                    break;
                case 8311:
                    byteValue = 55;
                    break;
                case 8312:
                    byteValue = 56;
                    break;
                case 8320:
                    byteValue = 48;
                    break;
                case 8321:
                    byteValue = 49;
                    break;
                case 8322:
                    byteValue = 50;
                    break;
                case 8323:
                    byteValue = 51;
                    break;
                case 8324:
                    byteValue = 52;
                    break;
                case 8325:
                    byteValue = 53;
                    break;
                case 8326:
                    byteValue = 54;
                    break;
                case 8327:
                    byteValue = 55;
                    break;
                case 8328:
                    byteValue = 56;
                    break;
                case 8329:
                    byteValue = 57;
                    break;
                // Char 8356 -> 163 yields a byte whose decoded value is 321. Results of 128 or
                // more from this switch mostly decode to something other than the input code,
                // because those bytes carry their own entries in byteToChar.
                case 8356:
                    byteValue = 163;
                    break;
                case 8450:
                    byteValue = 67;
                    break;
                case 8455:
                    byteValue = 69;
                    break;
                case 8458:
                    byteValue = 103;
                    break;
                case 8459:
                    byteValue = 72;
                    break;
                case 8460:
                    byteValue = 72;
                    break;
                case 8461:
                    byteValue = 72;
                    break;
                case 8462:
                    byteValue = 104;
                    break;
                case 8464:
                    byteValue = 73;
                    break;
                case 8465:
                    byteValue = 73;
                    break;
                case 8466:
                    byteValue = 76;
                    break;
                case 8467:
                    byteValue = 108;
                    break;
                case 8469:
                    byteValue = 78;
                    break;
                case 8472:
                    byteValue = 80;
                    break;
                case 8473:
                    byteValue = 80;
                    break;
                case 8474:
                    byteValue = 81;
                    break;
                case 8475:
                    byteValue = 82;
                    break;
                case 8476:
                    byteValue = 82;
                    break;
                case 8477:
                    byteValue = 82;
                    break;
                case 8484:
                    byteValue = 90;
                    break;
                case 8488:
                    byteValue = 90;
                    break;
                case 8490:
                    byteValue = 75;
                    break;
                case 8491:
                    byteValue = 197;
                    break;
                case 8492:
                    byteValue = 66;
                    break;
                case 8493:
                    byteValue = 67;
                    break;
                case 8494:
                    byteValue = 101;
                    break;
                case 8495:
                    byteValue = 101;
                    break;
                case 8496:
                    byteValue = 69;
                    break;
                case 8497:
                    byteValue = 70;
                    break;
                case 8499:
                    byteValue = 77;
                    break;
                case 8500:
                    byteValue = 111;
                    break;
                // Char 8592 -> 139 and char 8594 -> 155 give bytes that decode to 8249 and 8250,
                // which are themselves encoded through charToByte as 139 and 155.
                case 8592:
                    byteValue = 139;
                    break;
                case 8593:
                    byteValue = 94;
                    break;
                case 8594:
                    byteValue = 155;
                    break;
                case 8595:
                    byteValue = 161;
                    break;
                case 8596:
                    byteValue = 45;
                    break;
                case 8597:
                    byteValue = 124;
                    break;
                case 8616:
                    byteValue = 124;
                    break;
                case 8709:
                    byteValue = 216;
                    break;
                case 8722:
                    byteValue = 45;
                    break;
                case 8723:
                    byteValue = 177;
                    break;
                case 8725:
                    byteValue = 47;
                    break;
                case 8726:
                    byteValue = 92;
                    break;
                case 8727:
                    byteValue = 42;
                    break;
                case 8728:
                    byteValue = 176;
                    break;
                case 8729:
                    byteValue = 149;
                    break;
                case 8735:
                    byteValue = 76;
                    break;
                case 8739:
                    byteValue = 124;
                    break;
                case 8758:
                    byteValue = 58;
                    break;
                case 8764:
                    byteValue = 126;
                    break;
                case 8810:
                    byteValue = 171;
                    break;
                case 8811:
                    byteValue = 187;
                    break;
                case 8901:
                    byteValue = 183;
                    break;
                case 8962:
                    byteValue = 166;
                    break;
                case 8963:
                    byteValue = 94;
                    break;
                case 9001:
                    byteValue = 60;
                    break;
                case 9002:
                    byteValue = 62;
                    break;
                // Codes 9472 through 9689 map many inputs onto a handful of bytes, mainly 45, 43,
                // 166, 76, 84 and 172. Bytes 166 and 172 are identity entries in byteToChar, so
                // they decode to 166 and 172.
                case 9472:
                    byteValue = 45;
                    break;
                case 9474:
                    byteValue = 166;
                    break;
                case 9484:
                    byteValue = 45;
                    break;
                case 9488:
                    byteValue = 172;
                    break;
                case 9492:
                    byteValue = 76;
                    break;
                case 9496:
                    byteValue = 45;
                    break;
                case 9500:
                    byteValue = 43;
                    break;
                case 9508:
                    byteValue = 43;
                    break;
                case 9516:
                    byteValue = 84;
                    break;
                case 9524:
                    byteValue = 43;
                    break;
                case 9532:
                    byteValue = 43;
                    break;
                case 9552:
                    byteValue = 61;
                    break;
                case 9553:
                    byteValue = 166;
                    break;
                case 9556:
                    byteValue = 45;
                    break;
                case 9559:
                    byteValue = 172;
                    break;
                case 9562:
                    byteValue = 76;
                    break;
                case 9565:
                    byteValue = 45;
                    break;
                case 9568:
                    byteValue = 166;
                    break;
                case 9571:
                    byteValue = 166;
                    break;
                case 9574:
                    byteValue = 84;
                    break;
                case 9577:
                    byteValue = 166;
                    break;
                case 9580:
                    byteValue = 43;
                    break;
                case 9600:
                    byteValue = 45;
                    break;
                case 9604:
                    byteValue = 45;
                    break;
                case 9608:
                    byteValue = 45;
                    break;
                case 9617:
                    byteValue = 45;
                    break;
                case 9618:
                    byteValue = 45;
                    break;
                case 9619:
                    byteValue = 45;
                    break;
                case 9632:
                    byteValue = 166;
                    break;
                case 9644:
                    byteValue = 45;
                    break;
                case 9650:
                    byteValue = 94;
                    break;
                case 9658:
                    byteValue = 62;
                    break;
                case 9660:
                    byteValue = 161;
                    break;
                case 9668:
                    byteValue = 60;
                    break;
                case 9675:
                    byteValue = 48;
                    break;
                case 9688:
                    byteValue = 149;
                    break;
                case 9689:
                    byteValue = 48;
                    break;
                case 9786:
                    byteValue = 162;
                    break;
                case 9787:
                    byteValue = 162;
                    break;
                case 9788:
                    byteValue = 48;
                    break;
                case 9792:
                    byteValue = 43;
                    break;
                case 9794:
                    byteValue = 62;
                    break;
                case 9824:
                    byteValue = 166;
                    break;
                case 9827:
                    byteValue = 166;
                    break;
                case 9829:
                    byteValue = 166;
                    break;
                case 9830:
                    byteValue = 166;
                    break;
                case 9834:
                    byteValue = 100;
                    break;
                case 9835:
                    byteValue = 100;
                    break;
                case 10072:
                    byteValue = 124;
                    break;
                // Chars 10107..10110 give 145..148 in order. Those bytes decode to 8216, 8217,
                // 8220 and 8221, which charToByte maps straight back to 145..148.
                case 10107:
                    byteValue = 145;
                    break;
                case 10108:
                    byteValue = 146;
                    break;
                case 10109:
                    byteValue = 147;
                    break;
                case 10110:
                    byteValue = 148;
                    break;
                case 12288:
                    byteValue = 32;
                    break;
                case 12296:
                    byteValue = 60;
                    break;
                case 12297:
                    byteValue = 62;
                    break;
                case 12298:
                    byteValue = 171;
                    break;
                case 12299:
                    byteValue = 187;
                    break;
                case 12314:
                    byteValue = 91;
                    break;
                case 12315:
                    byteValue = 93;
                    break;
                case 12317:
                    byteValue = 147;
                    break;
                case 12318:
                    byteValue = 148;
                    break;
                // Char 12319 -> 132, a byte that decodes to 8222, so a second encode of the
                // decoded char gives 132 from charToByte rather than from this switch.
                case 12319:
                    byteValue = 132;
                    break;
                case 12539:
                    byteValue = 183;
                    break;
                case 12540:
                    byteValue = 151;
                    break;
                // Codes 65281 through 65374 form a near-continuous run where byte = code - 65248:
                // 65281 -> 33, 65313 -> 65 and 65374 -> 126. Code 65311 has no label, but the
                // default gives 63, which is what the formula would give, so the run behaves as if
                // complete.
                case 65281:
                    byteValue = 33;
                    break;
                case 65282:
                    byteValue = 34;
                    break;
                case 65283:
                    byteValue = 35;
                    break;
                case 65284:
                    byteValue = 36;
                    break;
                case 65285:
                    byteValue = 37;
                    break;
                case 65286:
                    byteValue = 38;
                    break;
                case 65287:
                    byteValue = 39;
                    break;
                case 65288:
                    byteValue = 40;
                    break;
                case 65289:
                    byteValue = 41;
                    break;
                case 65290:
                    byteValue = 42;
                    break;
                case 65291:
                    byteValue = 43;
                    break;
                case 65292:
                    byteValue = 44;
                    break;
                case 65293:
                    byteValue = 45;
                    break;
                case 65294:
                    byteValue = 46;
                    break;
                case 65295:
                    byteValue = 47;
                    break;
                case 65296:
                    byteValue = 48;
                    break;
                case 65297:
                    byteValue = 49;
                    break;
                case 65298:
                    byteValue = 50;
                    break;
                case 65299:
                    byteValue = 51;
                    break;
                case 65300:
                    byteValue = 52;
                    break;
                case 65301:
                    byteValue = 53;
                    break;
                case 65302:
                    byteValue = 54;
                    break;
                case 65303:
                    byteValue = 55;
                    break;
                case 65304:
                    byteValue = 56;
                    break;
                case 65305:
                    byteValue = 57;
                    break;
                case 65306:
                    byteValue = 58;
                    break;
                case 65307:
                    byteValue = 59;
                    break;
                case 65308:
                    byteValue = 60;
                    break;
                case 65309:
                    byteValue = 61;
                    break;
                case 65310:
                    byteValue = 62;
                    break;
                case 65312:
                    byteValue = 64;
                    break;
                case 65313:
                    byteValue = 65;
                    break;
                case 65314:
                    byteValue = 66;
                    break;
                case 65315:
                    byteValue = 67;
                    break;
                case 65316:
                    byteValue = 68;
                    break;
                case 65317:
                    byteValue = 69;
                    break;
                case 65318:
                    byteValue = 70;
                    break;
                case 65319:
                    byteValue = 71;
                    break;
                case 65320:
                    byteValue = 72;
                    break;
                case 65321:
                    byteValue = 73;
                    break;
                case 65322:
                    byteValue = 74;
                    break;
                case 65323:
                    byteValue = 75;
                    break;
                case 65324:
                    byteValue = 76;
                    break;
                case 65325:
                    byteValue = 77;
                    break;
                case 65326:
                    byteValue = 78;
                    break;
                case 65327:
                    byteValue = 79;
                    break;
                case 65328:
                    byteValue = 80;
                    break;
                case 65329:
                    byteValue = 81;
                    break;
                case 65330:
                    byteValue = 82;
                    break;
                case 65331:
                    byteValue = 83;
                    break;
                case 65332:
                    byteValue = 84;
                    break;
                case 65333:
                    byteValue = 85;
                    break;
                case 65334:
                    byteValue = 86;
                    break;
                case 65335:
                    byteValue = 87;
                    break;
                case 65336:
                    byteValue = 88;
                    break;
                case 65337:
                    byteValue = 89;
                    break;
                case 65338:
                    byteValue = 90;
                    break;
                case 65339:
                    byteValue = 91;
                    break;
                case 65340:
                    byteValue = 92;
                    break;
                case 65341:
                    byteValue = 93;
                    break;
                case 65342:
                    byteValue = 94;
                    break;
                case 65343:
                    byteValue = 95;
                    break;
                case 65344:
                    byteValue = 96;
                    break;
                case 65345:
                    byteValue = 97;
                    break;
                case 65346:
                    byteValue = 98;
                    break;
                case 65347:
                    byteValue = 99;
                    break;
                case 65348:
                    byteValue = 100;
                    break;
                case 65349:
                    byteValue = 101;
                    break;
                case 65350:
                    byteValue = 102;
                    break;
                case 65351:
                    byteValue = 103;
                    break;
                case 65352:
                    byteValue = 104;
                    break;
                case 65353:
                    byteValue = 105;
                    break;
                case 65354:
                    byteValue = 106;
                    break;
                case 65355:
                    byteValue = 107;
                    break;
                case 65356:
                    byteValue = 108;
                    break;
                case 65357:
                    byteValue = 109;
                    break;
                case 65358:
                    byteValue = 110;
                    break;
                case 65359:
                    byteValue = 111;
                    break;
                case 65360:
                    byteValue = 112;
                    break;
                case 65361:
                    byteValue = 113;
                    break;
                case 65362:
                    byteValue = 114;
                    break;
                case 65363:
                    byteValue = 115;
                    break;
                case 65364:
                    byteValue = 116;
                    break;
                case 65365:
                    byteValue = 117;
                    break;
                case 65366:
                    byteValue = 118;
                    break;
                case 65367:
                    byteValue = 119;
                    break;
                case 65368:
                    byteValue = 120;
                    break;
                case 65369:
                    byteValue = 121;
                    break;
                case 65370:
                    byteValue = 122;
                    break;
                case 65371:
                    byteValue = 123;
                    break;
                case 65372:
                    byteValue = 124;
                    break;
                case 65373:
                    byteValue = 125;
                    break;
                case 65374:
                    byteValue = 126;
                    break;
                // Any char that has no entry in charToByte and no label above lands here; examples
                // are 138, 306, 8313 and 65535, and each encodes as 63. Because byte 63 decodes to
                // 63, the original char cannot be recovered from the result.
                default:
                    byteValue = 63;
                    break;
            }

            // Every result lies between 32 and 255, so it always fits in eight bits. Results of
            // 128 or more become negative Java bytes (151 becomes -105). decodeByte undoes that
            // sign with its mask.
            return (byte) byteValue;
        }
    }

    /**
     * Returns the char for one byte. mb & 0xff turns the signed byte into 0..255 (-118 becomes
     * 138), and that is always a key of byteToChar. So the lookup never returns null and the
     * unboxing cannot throw; key 138 then yields 352. Without the mask, negative bytes would widen
     * to negative ints, miss every key, and fail on unboxing.
     */
    @Override
    protected char decodeByte(byte mb) {
        // The (int) cast unboxes the Integer before the narrowing (char) cast. Every stored value
        // is at most 8482, which fits in a char unchanged, so no code is truncated.
        return (char) (int) byteToChar.get(mb & 0xff);
    }
}
