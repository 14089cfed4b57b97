/*
 * Converts between 16-bit chars and single bytes using one fixed 256-entry table, which is built
 * once when the class loads and shared by all instances. The static initializer fills byteToChar
 * for every byte value from 0 to 255 and then inverts it into charToByte, so decodeByte and
 * encodeChar read the same data in opposite directions. decodeByte masks the signed byte to an
 * unsigned index and finds an entry for every byte value. encodeChar tries the inverted table
 * first and, for chars it lacks, falls through a switch of substitutes that ends in 63. Only chars
 * found in the table survive an encode-then-decode round trip; a substituted char comes back as
 * its substitute.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Overrides the two per-unit conversions of SingleByteEncoding and adds no instance state, so
 * every instance of this class behaves identically. All of its character data lives in the two
 * static maps below.
 */
public class SingleByteEncoding3 extends SingleByteEncoding {
    /**
     * Maps each unsigned byte value, as an Integer from 0 to 255, to a char code. Keys are ints so
     * that decodeByte can look up b & 255 directly. After the static initializer finishes it holds
     * exactly 256 entries, one per put call. The field is static and package-visible, so any
     * change made through it affects every instance.
     */
    static HashMap<Integer, Integer> byteToChar;
    /**
     * Inverse of byteToChar, keyed by char code, with the byte value from 0 to 255 as the value.
     * Every char code stored in byteToChar is distinct, so the inversion loses nothing and this
     * map also ends with 256 entries. If a code were repeated, whichever entry came later in
     * HashMap iteration order would silently overwrite the other.
     */
    static HashMap<Integer, Integer> charToByte;

    static {
        // Both maps are created inside the block so that the forward table is complete before the
        // reversal loop reads it. The block runs once, during class initialization, before any
        // instance of this class can be constructed.
        byteToChar = new HashMap<Integer, Integer>();
        charToByte = new HashMap<Integer, Integer>();
        // Entries 0 through 160 are identity mappings: the byte value and the char code are the
        // same number. For example, byte 65 decodes to char 65 and char 65 encodes back to byte
        // 65.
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
        // From 128 upward the byte is negative when held in a Java byte, so decodeByte relies on
        // its & 255 mask to reach these keys. For example, byte -128 masks to 128 and finds this
        // entry.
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
        // First entry where the char code differs from the byte value: byte 161 decodes to 63388.
        // Because 161 itself appears nowhere as a value, encoding char 161 misses charToByte and
        // reaches the switch, which substitutes 33.
        byteToChar.put(161, 63388);
        byteToChar.put(162, 162);
        byteToChar.put(163, 163);
        byteToChar.put(164, 164);
        byteToChar.put(165, 165);
        byteToChar.put(166, 166);
        byteToChar.put(167, 167);
        byteToChar.put(168, 168);
        byteToChar.put(169, 169);
        // Byte 170 decodes to 215, so char 215 encodes back to byte 170 through the table. Char
        // 170 is therefore absent from charToByte and is handled by case 170 in encodeChar, which
        // returns 97.
        byteToChar.put(170, 215);
        byteToChar.put(171, 171);
        byteToChar.put(172, 172);
        byteToChar.put(173, 173);
        byteToChar.put(174, 174);
        // Byte 175 decodes to 8254, a code above the one-byte range, and the inverse entry lets
        // char 8254 encode straight to byte 175. Char 175 itself has neither a table entry nor a
        // switch case, so it encodes as 63.
        byteToChar.put(175, 8254);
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
        // Byte 186 decodes to 247, so char 247 encodes to byte 186. Char 186 has no table entry,
        // and case 186 in encodeChar supplies 111 instead.
        byteToChar.put(186, 247);
        byteToChar.put(187, 187);
        byteToChar.put(188, 188);
        byteToChar.put(189, 189);
        byteToChar.put(190, 190);
        // Bytes 191 through 222 decode to the consecutive codes 63389 through 63420, continuing
        // the run that starts with byte 161 at 63388. Across this stretch the code is the byte
        // value plus 63198; for instance, 200 plus 63198 gives 63398.
        byteToChar.put(191, 63389);
        byteToChar.put(192, 63390);
        byteToChar.put(193, 63391);
        byteToChar.put(194, 63392);
        byteToChar.put(195, 63393);
        byteToChar.put(196, 63394);
        byteToChar.put(197, 63395);
        byteToChar.put(198, 63396);
        byteToChar.put(199, 63397);
        byteToChar.put(200, 63398);
        byteToChar.put(201, 63399);
        byteToChar.put(202, 63400);
        byteToChar.put(203, 63401);
        byteToChar.put(204, 63402);
        byteToChar.put(205, 63403);
        byteToChar.put(206, 63404);
        byteToChar.put(207, 63405);
        byteToChar.put(208, 63406);
        byteToChar.put(209, 63407);
        byteToChar.put(210, 63408);
        byteToChar.put(211, 63409);
        byteToChar.put(212, 63410);
        byteToChar.put(213, 63411);
        byteToChar.put(214, 63412);
        byteToChar.put(215, 63413);
        byteToChar.put(216, 63414);
        byteToChar.put(217, 63415);
        byteToChar.put(218, 63416);
        byteToChar.put(219, 63417);
        byteToChar.put(220, 63418);
        byteToChar.put(221, 63419);
        byteToChar.put(222, 63420);
        // Byte 223 breaks the run and decodes to 8215; the run resumes at byte 251.
        byteToChar.put(223, 8215);
        // Bytes 224 through 250 decode to the consecutive codes 1488 through 1514, each being the
        // byte plus 1264. For example, byte 224, read as signed -32, masks to 224 and decodes to
        // 1488; char 1488 encodes back to 224, which is narrowed to -32.
        byteToChar.put(224, 1488);
        byteToChar.put(225, 1489);
        byteToChar.put(226, 1490);
        byteToChar.put(227, 1491);
        byteToChar.put(228, 1492);
        byteToChar.put(229, 1493);
        byteToChar.put(230, 1494);
        byteToChar.put(231, 1495);
        byteToChar.put(232, 1496);
        byteToChar.put(233, 1497);
        byteToChar.put(234, 1498);
        byteToChar.put(235, 1499);
        byteToChar.put(236, 1500);
        byteToChar.put(237, 1501);
        byteToChar.put(238, 1502);
        byteToChar.put(239, 1503);
        byteToChar.put(240, 1504);
        byteToChar.put(241, 1505);
        byteToChar.put(242, 1506);
        byteToChar.put(243, 1507);
        byteToChar.put(244, 1508);
        byteToChar.put(245, 1509);
        byteToChar.put(246, 1510);
        byteToChar.put(247, 1511);
        byteToChar.put(248, 1512);
        byteToChar.put(249, 1513);
        byteToChar.put(250, 1514);
        // Bytes 251 through 255 continue the earlier run with codes 63421 through 63425. Bytes
        // 161, 191 to 222 and 251 to 255 therefore give one gap-free sequence from 63388 to 63425:
        // 38 codes for 38 bytes.
        byteToChar.put(251, 63421);
        byteToChar.put(252, 63422);
        byteToChar.put(253, 63423);
        byteToChar.put(254, 63424);
        byteToChar.put(255, 63425);
        // Reverse table for encoding
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
            // Swaps key and value for every forward entry, so charToByte is keyed by char code and
            // serves encodeChar's lookup directly. Any change to the table above carries over here
            // automatically, but the inverse stays complete only while the table's char codes
            // remain unique.
            charToByte.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Takes no arguments. The tables are static, so constructing many instances costs nothing
     * beyond the superclass constructor.
     */
    public SingleByteEncoding3() {
        // Passes the fixed value 38598 to the SingleByteEncoding constructor. This is the only
        // per-instance data the class supplies, so every instance carries the same value.
        super(38598);
    }

    /**
     * Encodes one char to one byte in two stages: an exact hit in charToByte returns the table
     * byte; otherwise the switch supplies a substitute. No char value makes this method throw,
     * because each path ends with a byte assigned.
     */
    @Override
    protected byte encodeChar(char c) {
        // The char is cast to int before the lookup because the keys are Integer. Passing the char
        // alone would box it as a Character, which never equals an Integer key, so every lookup
        // would miss and all text would fall through to the switch.
        if (charToByte.containsKey((int) c)) {
            // byteValue narrows the stored 0 to 255 value to a signed byte. Table values 0 through
            // 127 stay as they are, while 128 through 255 come back negative; for example, char
            // 1514 finds 250 and returns -6. decodeByte undoes the sign with its mask.
            return charToByte.get((int) c).byteValue();
        }
        // Characters outside the code page fall back to an ASCII look-alike, or '?'
        byte result;
        // Reached only for chars missing from charToByte. Each case maps one char code to a byte
        // between 32 and 126, and several codes often share a target. The mapping goes one way
        // only: decodeByte(65) returns 65, never 192, so substituted text does not round-trip.
        switch (c) {
            // Case codes are drawn from codes that are not table values. 161 belongs here because
            // the table sends byte 161 to 63388, leaving char 161 unmapped. A case for a table
            // value such as 215 or 247 would never be reached, since the table lookup returns
            // first.
            case 161:
                result = 33;
                break;
            case 170:
                result = 97;
                break;
            case 186:
                result = 111;
                break;
            // Codes 192 through 198 all collapse onto 65, and 199 goes to 67. Because many source
            // codes share one target, the switch has no usable inverse.
            case 192:
                result = 65;
                break;
            case 193:
                result = 65;
                break;
            case 194:
                result = 65;
                break;
            case 195:
                result = 65;
                break;
            case 196:
                result = 65;
                break;
            case 197:
                result = 65;
                break;
            case 198:
                result = 65;
                break;
            case 199:
                result = 67;
                break;
            case 200:
                result = 69;
                break;
            case 201:
                result = 69;
                break;
            case 202:
                result = 69;
                break;
            case 203:
                result = 69;
                break;
            case 204:
                result = 73;
                break;
            case 205:
                result = 73;
                break;
            case 206:
                result = 73;
                break;
            case 207:
                result = 73;
                break;
            case 208:
                result = 68;
                break;
            case 209:
                result = 78;
                break;
            case 210:
                result = 79;
                break;
            case 211:
                result = 79;
                break;
            case 212:
                result = 79;
                break;
            case 213:
                result = 79;
                break;
            case 214:
                result = 79;
                break;
            case 216:
                result = 79;
                break;
            case 217:
                result = 85;
                break;
            case 218:
                result = 85;
                break;
            case 219:
                result = 85;
                break;
            case 220:
                result = 85;
                break;
            case 221:
                result = 89;
                break;
            case 224:
                result = 97;
                break;
            case 225:
                result = 97;
                break;
            case 226:
                result = 97;
                break;
            case 227:
                result = 97;
                break;
            case 228:
                result = 97;
                break;
            case 229:
                result = 97;
                break;
            case 230:
                result = 97;
                break;
            case 231:
                result = 99;
                break;
            case 232:
                result = 101;
                break;
            case 233:
                result = 101;
                break;
            case 234:
                result = 101;
                break;
            case 235:
                result = 101;
                break;
            case 236:
                result = 105;
                break;
            case 237:
                result = 105;
                break;
            case 238:
                result = 105;
                break;
            case 239:
                result = 105;
                break;
            case 241:
                result = 110;
                break;
            case 242:
                result = 111;
                break;
            case 243:
                result = 111;
                break;
            case 244:
                result = 111;
                break;
            case 245:
                result = 111;
                break;
            case 246:
                result = 111;
                break;
            case 248:
                result = 111;
                break;
            case 249:
                result = 117;
                break;
            case 250:
                result = 117;
                break;
            case 251:
                result = 117;
                break;
            case 252:
                result = 117;
                break;
            case 253:
                result = 121;
                break;
            case 255:
                result = 121;
                break;
            // Cases from 256 upward cover codes beyond the one-byte range. The switch compares the
            // whole 16-bit char value, so 256 and 0 are distinct even though they share the same
            // low byte.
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
            case 284:
                result = 71;
                break;
            case 285:
                result = 103;
                break;
            case 286:
                result = 71;
                break;
            case 287:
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
            case 304:
                result = 73;
                break;
            case 305:
                result = 105;
                break;
            // Codes 306 and 307 have no case, so they reach default and encode as 63. Gaps in the
            // case list are not ranges; each skipped code exits through default.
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
            case 350:
                result = 83;
                break;
            case 351:
                result = 115;
                break;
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
            // The cases jump from 496 to 609 and then on to 697. Every code in between that is not
            // a table value ends at default and encodes as 63.
            case 609:
                result = 103;
                break;
            case 697:
                result = 39;
                break;
            case 698:
                result = 34;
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
            case 712:
                result = 39;
                break;
            case 715:
                result = 96;
                break;
            case 717:
                result = 95;
                break;
            case 732:
                result = 126;
                break;
            case 768:
                result = 96;
                break;
            case 770:
                result = 94;
                break;
            case 771:
                result = 126;
                break;
            case 782:
                result = 34;
                break;
            case 817:
                result = 95;
                break;
            case 818:
                result = 95;
                break;
            // Codes 8192 through 8198 all map to 32. Codes 8199 through 8207 have no case and
            // encode as 63.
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
            // 8210 has no case between these, so among 8208 to 8212 only 8208, 8209, 8211 and 8212
            // yield 45.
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
            case 8216:
                result = 39;
                break;
            case 8217:
                result = 39;
                break;
            case 8218:
                result = 44;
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
            case 8226:
                result = 46;
                break;
            case 8230:
                result = 46;
                break;
            case 8242:
                result = 39;
                break;
            case 8245:
                result = 96;
                break;
            case 8249:
                result = 60;
                break;
            case 8250:
                result = 62;
                break;
            // 8482 is the last case before 65281. Apart from codes found in charToByte, such as
            // 8254 or the 63388 to 63425 run, any other code between 8483 and 65280 encodes as 63,
            // as does any code above 65374.
            case 8482:
                result = 84;
                break;
            // Cases 65281 through 65374 form one shifted block in which each result is the code
            // minus 65248, so 65281 gives 33 and 65374 gives 126. 65311 has no case, yet default
            // returns 63, which is exactly 65311 minus 65248, so the whole block still behaves
            // uniformly.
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
            // Traced: 65296 minus 65248 is 48, and each following case adds one, ending with 65305
            // giving 57.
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
            case 65312:
                result = 64;
                break;
            // The same offset holds here: 65338 minus 65248 is 90.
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
            // 65345 through 65370 return 97 through 122. The offset stays 65248 to the block's end
            // at 65374.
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
            // Any char absent from both charToByte and the case list lands here and encodes as 63,
            // for example 8364 or 306. Unmappable text is therefore replaced rather than rejected.
            default:
                result = 63;
                break;
        }
        // Each case assigns result before its break, so result is always set here. A value from
        // the switch always lies between 32 and 126 and is never negative, unlike table results
        // from 128 up.
        return result;
    }

    /**
     * Decodes one byte using only byteToChar. There is no fallback path, since the table covers
     * all 256 byte values.
     */
    @Override
    protected char decodeByte(byte b) {
        // b & 255 turns the signed byte into 0 to 255, matching the table keys. Without the mask,
        // bytes from -128 to -1 would miss the table, get would return null and intValue would
        // throw. For example, byte -1 masks to 255 and decodes to 63425. Every stored code is at
        // most 63425, within the char range, so the cast to char keeps the value intact.
        return (char) byteToChar.get(b & 255).intValue();
    }
}
