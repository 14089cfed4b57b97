/*
 * Translates between single bytes and chars for code page 20284 using one fixed byte-to-char
 * table. The static initializer fills decodeTable with keys 0 to 255 and then inverts it into
 * encodeTable, so both directions come from the same entries: editing a decode entry also changes
 * encoding. encodeChar looks the char up in encodeTable and, only on a miss, falls into a switch
 * that maps a set of extra chars onto bytes already in the table, with 111 as the default.
 * decodeByte masks the signed byte to 0..255 and reads decodeTable. Both are overrides of
 * SingleByteEncoding hooks, and neither reads instance state, so an instance carries nothing but
 * the code page number passed up in the constructor.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * All mapping data is static and shared by every instance, so creating more instances adds no
 * further tables.
 */
public class Cp20284Charset extends SingleByteEncoding {
    /**
     * Maps a byte value (0..255, boxed as Integer) to a char code. The static block fills all 256
     * keys, so every masked byte from decodeByte finds an entry and the unboxing there never meets
     * null. The map is package-private and mutable, so a put from elsewhere in the package would
     * change decoding for every instance at once.
     */
    static HashMap<Integer, Integer> decodeTable = new HashMap<Integer, Integer>();
    /**
     * Maps a char code to a byte value, as the inverse of decodeTable. It stays empty until the
     * loop at the end of the static block runs; class initialization finishes that loop before any
     * method of this class can read it.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();

    static {
        // Keys run from 0 through 255 in order, and every value lies within 0 to 255. As a result
        // encodeTable never holds a key above 255, and every char above 255 reaches the fallback
        // switch in encodeChar.
        Cp20284Charset.decodeTable.put(0, 0);
        Cp20284Charset.decodeTable.put(1, 1);
        Cp20284Charset.decodeTable.put(2, 2);
        Cp20284Charset.decodeTable.put(3, 3);
        Cp20284Charset.decodeTable.put(4, 156);
        Cp20284Charset.decodeTable.put(5, 9);
        Cp20284Charset.decodeTable.put(6, 134);
        Cp20284Charset.decodeTable.put(7, 127);
        Cp20284Charset.decodeTable.put(8, 151);
        Cp20284Charset.decodeTable.put(9, 141);
        Cp20284Charset.decodeTable.put(10, 142);
        Cp20284Charset.decodeTable.put(11, 11);
        Cp20284Charset.decodeTable.put(12, 12);
        Cp20284Charset.decodeTable.put(13, 13);
        Cp20284Charset.decodeTable.put(14, 14);
        Cp20284Charset.decodeTable.put(15, 15);
        Cp20284Charset.decodeTable.put(16, 16);
        Cp20284Charset.decodeTable.put(17, 17);
        Cp20284Charset.decodeTable.put(18, 18);
        Cp20284Charset.decodeTable.put(19, 19);
        Cp20284Charset.decodeTable.put(20, 157);
        Cp20284Charset.decodeTable.put(21, 133);
        Cp20284Charset.decodeTable.put(22, 8);
        Cp20284Charset.decodeTable.put(23, 135);
        Cp20284Charset.decodeTable.put(24, 24);
        Cp20284Charset.decodeTable.put(25, 25);
        Cp20284Charset.decodeTable.put(26, 146);
        Cp20284Charset.decodeTable.put(27, 143);
        Cp20284Charset.decodeTable.put(28, 28);
        Cp20284Charset.decodeTable.put(29, 29);
        Cp20284Charset.decodeTable.put(30, 30);
        Cp20284Charset.decodeTable.put(31, 31);
        Cp20284Charset.decodeTable.put(32, 128);
        Cp20284Charset.decodeTable.put(33, 129);
        Cp20284Charset.decodeTable.put(34, 130);
        Cp20284Charset.decodeTable.put(35, 131);
        Cp20284Charset.decodeTable.put(36, 132);
        Cp20284Charset.decodeTable.put(37, 10);
        Cp20284Charset.decodeTable.put(38, 23);
        Cp20284Charset.decodeTable.put(39, 27);
        Cp20284Charset.decodeTable.put(40, 136);
        Cp20284Charset.decodeTable.put(41, 137);
        Cp20284Charset.decodeTable.put(42, 138);
        Cp20284Charset.decodeTable.put(43, 139);
        Cp20284Charset.decodeTable.put(44, 140);
        Cp20284Charset.decodeTable.put(45, 5);
        Cp20284Charset.decodeTable.put(46, 6);
        Cp20284Charset.decodeTable.put(47, 7);
        Cp20284Charset.decodeTable.put(48, 144);
        Cp20284Charset.decodeTable.put(49, 145);
        Cp20284Charset.decodeTable.put(50, 22);
        Cp20284Charset.decodeTable.put(51, 147);
        Cp20284Charset.decodeTable.put(52, 148);
        Cp20284Charset.decodeTable.put(53, 149);
        Cp20284Charset.decodeTable.put(54, 150);
        Cp20284Charset.decodeTable.put(55, 4);
        Cp20284Charset.decodeTable.put(56, 152);
        Cp20284Charset.decodeTable.put(57, 153);
        Cp20284Charset.decodeTable.put(58, 154);
        Cp20284Charset.decodeTable.put(59, 155);
        Cp20284Charset.decodeTable.put(60, 20);
        Cp20284Charset.decodeTable.put(61, 21);
        Cp20284Charset.decodeTable.put(62, 158);
        Cp20284Charset.decodeTable.put(63, 26);
        Cp20284Charset.decodeTable.put(64, 32);
        Cp20284Charset.decodeTable.put(65, 160);
        Cp20284Charset.decodeTable.put(66, 226);
        Cp20284Charset.decodeTable.put(67, 228);
        Cp20284Charset.decodeTable.put(68, 224);
        Cp20284Charset.decodeTable.put(69, 225);
        Cp20284Charset.decodeTable.put(70, 227);
        Cp20284Charset.decodeTable.put(71, 229);
        Cp20284Charset.decodeTable.put(72, 231);
        Cp20284Charset.decodeTable.put(73, 166);
        Cp20284Charset.decodeTable.put(74, 91);
        Cp20284Charset.decodeTable.put(75, 46);
        Cp20284Charset.decodeTable.put(76, 60);
        Cp20284Charset.decodeTable.put(77, 40);
        Cp20284Charset.decodeTable.put(78, 43);
        Cp20284Charset.decodeTable.put(79, 124);
        Cp20284Charset.decodeTable.put(80, 38);
        Cp20284Charset.decodeTable.put(81, 233);
        Cp20284Charset.decodeTable.put(82, 234);
        Cp20284Charset.decodeTable.put(83, 235);
        Cp20284Charset.decodeTable.put(84, 232);
        Cp20284Charset.decodeTable.put(85, 237);
        Cp20284Charset.decodeTable.put(86, 238);
        Cp20284Charset.decodeTable.put(87, 239);
        Cp20284Charset.decodeTable.put(88, 236);
        Cp20284Charset.decodeTable.put(89, 223);
        Cp20284Charset.decodeTable.put(90, 93);
        Cp20284Charset.decodeTable.put(91, 36);
        Cp20284Charset.decodeTable.put(92, 42);
        Cp20284Charset.decodeTable.put(93, 41);
        Cp20284Charset.decodeTable.put(94, 59);
        Cp20284Charset.decodeTable.put(95, 172);
        Cp20284Charset.decodeTable.put(96, 45);
        Cp20284Charset.decodeTable.put(97, 47);
        Cp20284Charset.decodeTable.put(98, 194);
        Cp20284Charset.decodeTable.put(99, 196);
        Cp20284Charset.decodeTable.put(100, 192);
        Cp20284Charset.decodeTable.put(101, 193);
        Cp20284Charset.decodeTable.put(102, 195);
        Cp20284Charset.decodeTable.put(103, 197);
        Cp20284Charset.decodeTable.put(104, 199);
        Cp20284Charset.decodeTable.put(105, 35);
        Cp20284Charset.decodeTable.put(106, 241);
        Cp20284Charset.decodeTable.put(107, 44);
        Cp20284Charset.decodeTable.put(108, 37);
        Cp20284Charset.decodeTable.put(109, 95);
        Cp20284Charset.decodeTable.put(110, 62);
        Cp20284Charset.decodeTable.put(111, 63);
        Cp20284Charset.decodeTable.put(112, 248);
        Cp20284Charset.decodeTable.put(113, 201);
        Cp20284Charset.decodeTable.put(114, 202);
        Cp20284Charset.decodeTable.put(115, 203);
        Cp20284Charset.decodeTable.put(116, 200);
        Cp20284Charset.decodeTable.put(117, 205);
        Cp20284Charset.decodeTable.put(118, 206);
        Cp20284Charset.decodeTable.put(119, 207);
        Cp20284Charset.decodeTable.put(120, 204);
        Cp20284Charset.decodeTable.put(121, 96);
        Cp20284Charset.decodeTable.put(122, 58);
        Cp20284Charset.decodeTable.put(123, 209);
        Cp20284Charset.decodeTable.put(124, 64);
        Cp20284Charset.decodeTable.put(125, 39);
        Cp20284Charset.decodeTable.put(126, 61);
        Cp20284Charset.decodeTable.put(127, 34);
        Cp20284Charset.decodeTable.put(128, 216);
        // Lowercase-range runs are split: keys 129..137 give 97..105, 145..153 give 106..114 and
        // 162..169 give 115..122, with unrelated values in the gaps, so no single offset can
        // replace the lookup.
        Cp20284Charset.decodeTable.put(129, 97);
        Cp20284Charset.decodeTable.put(130, 98);
        Cp20284Charset.decodeTable.put(131, 99);
        Cp20284Charset.decodeTable.put(132, 100);
        Cp20284Charset.decodeTable.put(133, 101);
        Cp20284Charset.decodeTable.put(134, 102);
        Cp20284Charset.decodeTable.put(135, 103);
        Cp20284Charset.decodeTable.put(136, 104);
        Cp20284Charset.decodeTable.put(137, 105);
        Cp20284Charset.decodeTable.put(138, 171);
        Cp20284Charset.decodeTable.put(139, 187);
        Cp20284Charset.decodeTable.put(140, 240);
        Cp20284Charset.decodeTable.put(141, 253);
        Cp20284Charset.decodeTable.put(142, 254);
        Cp20284Charset.decodeTable.put(143, 177);
        Cp20284Charset.decodeTable.put(144, 176);
        Cp20284Charset.decodeTable.put(145, 106);
        Cp20284Charset.decodeTable.put(146, 107);
        Cp20284Charset.decodeTable.put(147, 108);
        Cp20284Charset.decodeTable.put(148, 109);
        Cp20284Charset.decodeTable.put(149, 110);
        Cp20284Charset.decodeTable.put(150, 111);
        Cp20284Charset.decodeTable.put(151, 112);
        Cp20284Charset.decodeTable.put(152, 113);
        Cp20284Charset.decodeTable.put(153, 114);
        Cp20284Charset.decodeTable.put(154, 170);
        Cp20284Charset.decodeTable.put(155, 186);
        Cp20284Charset.decodeTable.put(156, 230);
        Cp20284Charset.decodeTable.put(157, 184);
        Cp20284Charset.decodeTable.put(158, 198);
        Cp20284Charset.decodeTable.put(159, 164);
        Cp20284Charset.decodeTable.put(160, 181);
        Cp20284Charset.decodeTable.put(161, 168);
        Cp20284Charset.decodeTable.put(162, 115);
        Cp20284Charset.decodeTable.put(163, 116);
        Cp20284Charset.decodeTable.put(164, 117);
        Cp20284Charset.decodeTable.put(165, 118);
        Cp20284Charset.decodeTable.put(166, 119);
        Cp20284Charset.decodeTable.put(167, 120);
        Cp20284Charset.decodeTable.put(168, 121);
        Cp20284Charset.decodeTable.put(169, 122);
        Cp20284Charset.decodeTable.put(170, 161);
        Cp20284Charset.decodeTable.put(171, 191);
        Cp20284Charset.decodeTable.put(172, 208);
        Cp20284Charset.decodeTable.put(173, 221);
        Cp20284Charset.decodeTable.put(174, 222);
        Cp20284Charset.decodeTable.put(175, 174);
        Cp20284Charset.decodeTable.put(176, 162);
        Cp20284Charset.decodeTable.put(177, 163);
        Cp20284Charset.decodeTable.put(178, 165);
        Cp20284Charset.decodeTable.put(179, 183);
        Cp20284Charset.decodeTable.put(180, 169);
        Cp20284Charset.decodeTable.put(181, 167);
        Cp20284Charset.decodeTable.put(182, 182);
        Cp20284Charset.decodeTable.put(183, 188);
        Cp20284Charset.decodeTable.put(184, 189);
        Cp20284Charset.decodeTable.put(185, 190);
        Cp20284Charset.decodeTable.put(186, 94);
        Cp20284Charset.decodeTable.put(187, 33);
        Cp20284Charset.decodeTable.put(188, 175);
        Cp20284Charset.decodeTable.put(189, 126);
        Cp20284Charset.decodeTable.put(190, 180);
        Cp20284Charset.decodeTable.put(191, 215);
        Cp20284Charset.decodeTable.put(192, 123);
        // Another split run: keys 193..201 give 65..73, 209..217 give 74..82, 226..233 give 83..90
        // and 240..249 give 48..57. The fallback cases in encodeChar reuse exactly these bytes.
        Cp20284Charset.decodeTable.put(193, 65);
        Cp20284Charset.decodeTable.put(194, 66);
        Cp20284Charset.decodeTable.put(195, 67);
        Cp20284Charset.decodeTable.put(196, 68);
        Cp20284Charset.decodeTable.put(197, 69);
        Cp20284Charset.decodeTable.put(198, 70);
        Cp20284Charset.decodeTable.put(199, 71);
        Cp20284Charset.decodeTable.put(200, 72);
        Cp20284Charset.decodeTable.put(201, 73);
        Cp20284Charset.decodeTable.put(202, 173);
        Cp20284Charset.decodeTable.put(203, 244);
        Cp20284Charset.decodeTable.put(204, 246);
        Cp20284Charset.decodeTable.put(205, 242);
        Cp20284Charset.decodeTable.put(206, 243);
        Cp20284Charset.decodeTable.put(207, 245);
        Cp20284Charset.decodeTable.put(208, 125);
        Cp20284Charset.decodeTable.put(209, 74);
        Cp20284Charset.decodeTable.put(210, 75);
        Cp20284Charset.decodeTable.put(211, 76);
        Cp20284Charset.decodeTable.put(212, 77);
        Cp20284Charset.decodeTable.put(213, 78);
        Cp20284Charset.decodeTable.put(214, 79);
        Cp20284Charset.decodeTable.put(215, 80);
        Cp20284Charset.decodeTable.put(216, 81);
        Cp20284Charset.decodeTable.put(217, 82);
        Cp20284Charset.decodeTable.put(218, 185);
        Cp20284Charset.decodeTable.put(219, 251);
        Cp20284Charset.decodeTable.put(220, 252);
        Cp20284Charset.decodeTable.put(221, 249);
        Cp20284Charset.decodeTable.put(222, 250);
        Cp20284Charset.decodeTable.put(223, 255);
        Cp20284Charset.decodeTable.put(224, 92);
        Cp20284Charset.decodeTable.put(225, 247);
        Cp20284Charset.decodeTable.put(226, 83);
        Cp20284Charset.decodeTable.put(227, 84);
        Cp20284Charset.decodeTable.put(228, 85);
        Cp20284Charset.decodeTable.put(229, 86);
        Cp20284Charset.decodeTable.put(230, 87);
        Cp20284Charset.decodeTable.put(231, 88);
        Cp20284Charset.decodeTable.put(232, 89);
        Cp20284Charset.decodeTable.put(233, 90);
        Cp20284Charset.decodeTable.put(234, 178);
        Cp20284Charset.decodeTable.put(235, 212);
        Cp20284Charset.decodeTable.put(236, 214);
        Cp20284Charset.decodeTable.put(237, 210);
        Cp20284Charset.decodeTable.put(238, 211);
        Cp20284Charset.decodeTable.put(239, 213);
        Cp20284Charset.decodeTable.put(240, 48);
        Cp20284Charset.decodeTable.put(241, 49);
        Cp20284Charset.decodeTable.put(242, 50);
        Cp20284Charset.decodeTable.put(243, 51);
        Cp20284Charset.decodeTable.put(244, 52);
        Cp20284Charset.decodeTable.put(245, 53);
        Cp20284Charset.decodeTable.put(246, 54);
        Cp20284Charset.decodeTable.put(247, 55);
        Cp20284Charset.decodeTable.put(248, 56);
        Cp20284Charset.decodeTable.put(249, 57);
        Cp20284Charset.decodeTable.put(250, 179);
        Cp20284Charset.decodeTable.put(251, 219);
        Cp20284Charset.decodeTable.put(252, 220);
        Cp20284Charset.decodeTable.put(253, 217);
        Cp20284Charset.decodeTable.put(254, 218);
        Cp20284Charset.decodeTable.put(255, 159);
        // Builds encodeTable by swapping each key and value. put overwrites silently on a repeated
        // key, so if two bytes ever decoded to the same char, whichever came last in HashMap
        // iteration order would win. That order follows hash buckets, not the listing above.
        for (final Map.Entry<Integer, Integer> e : Cp20284Charset.decodeTable.entrySet()) {
            Cp20284Charset.encodeTable.put(e.getValue(), e.getKey());
        }
    }

    /**
     * Keeps no state of its own and only hands 20284 up to SingleByteEncoding.
     */
    public Cp20284Charset() {
        super(20284);
    }

    /**
     * Returns the byte for ch in up to three steps: a hit in encodeTable, else a matching switch
     * case, else 111. The switch runs only after a miss, so adding a char to decodeTable's values
     * overrides any switch case for that char.
     */
    @Override
    protected byte encodeChar(final char ch) {
        // Casting ch to int boxes it as an Integer, which matches the table's key type; a boxed
        // Character key would never match. byteValue narrows 0..255 into a signed byte with the
        // same bit pattern, so 193 becomes -63.
        if (Cp20284Charset.encodeTable.containsKey((int)ch)) {
            return Cp20284Charset.encodeTable.get((int)ch).byteValue();
        }
        // unmapped characters fall back to '?' of this code page
        int result=111;
        // Reached only for chars missing from encodeTable, which includes every char above 255.
        // Each case yields a byte that decodeTable already assigns to a different char, so
        // encoding these chars is one-way: decoding the result never gives back ch.
        switch (ch) {
            // Every case from 65281 through 65374 returns the byte the table gives to ch minus
            // 65248. For example, 65281 - 65248 = 33, and decodeTable maps 187 to 33, hence 187.
            // 65311 has no case, yet the default 111 is also the byte for 65311 - 65248 = 63, so
            // the rule holds across the whole block.
            case 65281:{

                result= 187;
                break;
            }
            case 65282:{

                result= 127;
                break;
            }
            case 65283:{

                result= 105;
                break;
            }
            case 65284:{

                result= 91;
                break;
            }
            case 65285:{

                result= 108;
                break;
            }
            case 65286:{

                result= 80;
                break;
            }
            case 65287:{

                result= 125;
                break;
            }
            case 65288:{

                result= 77;
                break;
            }
            case 65289:{

                result= 93;
                break;
            }
            case 65290:{

                result= 92;
                break;
            }
            case 65291:{

                result= 78;
                break;
            }
            case 65292:{

                result= 107;
                break;
            }
            case 65293:{

                result= 96;
                break;
            }
            case 65294:{

                result= 75;
                break;
            }
            case 65295:{

                result= 97;
                break;
            }
            // Digits run: 65296..65305 give 240..249, the bytes that decode to 48..57. For
            // example, 65300 encodes to 244 and decodes back as 52.
            case 65296:{

                result= 240;
                break;
            }
            case 65297:{

                result= 241;
                break;
            }
            case 65298:{

                result= 242;
                break;
            }
            case 65299:{

                result= 243;
                break;
            }
            case 65300:{

                result= 244;
                break;
            }
            case 65301:{

                result= 245;
                break;
            }
            case 65302:{

                result= 246;
                break;
            }
            case 65303:{

                result= 247;
                break;
            }
            case 65304:{

                result= 248;
                break;
            }
            case 65305:{

                result= 249;
                break;
            }
            // 65306..65310 give 122, 94, 76, 126 and 110, which are the bytes the table assigns to
            // 58..62.
            case 65306:{

                result= 122;
                break;
            }
            case 65307:{

                result= 94;
                break;
            }
            case 65308:{

                result= 76;
                break;
            }
            case 65309:{

                result= 126;
                break;
            }
            case 65310:{

                result= 110;
                break;
            }
            case 65312:{

                result= 124;
                break;
            }
            // 65313..65321, 65322..65330 and 65331..65338 follow the three table runs 193..201,
            // 209..217 and 226..233, not one contiguous range. Counting up from 193 with a single
            // offset would be wrong past 65321.
            case 65313:{

                result= 193;
                break;
            }
            case 65314:{

                result= 194;
                break;
            }
            case 65315:{

                result= 195;
                break;
            }
            case 65316:{

                result= 196;
                break;
            }
            case 65317:{

                result= 197;
                break;
            }
            case 65318:{

                result= 198;
                break;
            }
            case 65319:{

                result= 199;
                break;
            }
            case 65320:{

                result= 200;
                break;
            }
            case 65321:{

                result= 201;
                break;
            }
            case 65322:{

                result= 209;
                break;
            }
            case 65323:{

                result= 210;
                break;
            }
            case 65324:{

                result= 211;
                break;
            }
            case 65325:{

                result= 212;
                break;
            }
            case 65326:{

                result= 213;
                break;
            }
            case 65327:{

                result= 214;
                break;
            }
            case 65328:{

                result= 215;
                break;
            }
            case 65329:{

                result= 216;
                break;
            }
            case 65330:{

                result= 217;
                break;
            }
            case 65331:{

                result= 226;
                break;
            }
            case 65332:{

                result= 227;
                break;
            }
            case 65333:{

                result= 228;
                break;
            }
            case 65334:{

                result= 229;
                break;
            }
            case 65335:{

                result= 230;
                break;
            }
            case 65336:{

                result= 231;
                break;
            }
            case 65337:{

                result= 232;
                break;
            }
            case 65338:{

                result= 233;
                break;
            }
            // 65339..65344 are scattered singletons: 74, 224, 90, 186, 109 and 121, which decode
            // to 91..96 in turn.
            case 65339:{

                result= 74;
                break;
            }
            case 65340:{

                result= 224;
                break;
            }
            case 65341:{

                result= 90;
                break;
            }
            case 65342:{

                result= 186;
                break;
            }
            case 65343:{

                result= 109;
                break;
            }
            case 65344:{

                result= 121;
                break;
            }
            // The same three-way split applies to 65345..65370, across bytes 129..137, 145..153
            // and 162..169.
            case 65345:{

                result= 129;
                break;
            }
            case 65346:{

                result= 130;
                break;
            }
            case 65347:{

                result= 131;
                break;
            }
            case 65348:{

                result= 132;
                break;
            }
            case 65349:{

                result= 133;
                break;
            }
            case 65350:{

                result= 134;
                break;
            }
            case 65351:{

                result= 135;
                break;
            }
            case 65352:{

                result= 136;
                break;
            }
            case 65353:{

                result= 137;
                break;
            }
            case 65354:{

                result= 145;
                break;
            }
            case 65355:{

                result= 146;
                break;
            }
            case 65356:{

                result= 147;
                break;
            }
            case 65357:{

                result= 148;
                break;
            }
            case 65358:{

                result= 149;
                break;
            }
            case 65359:{

                result= 150;
                break;
            }
            case 65360:{

                result= 151;
                break;
            }
            case 65361:{

                result= 152;
                break;
            }
            case 65362:{

                result= 153;
                break;
            }
            case 65363:{

                result= 162;
                break;
            }
            case 65364:{

                result= 163;
                break;
            }
            case 65365:{

                result= 164;
                break;
            }
            case 65366:{

                result= 165;
                break;
            }
            case 65367:{

                result= 166;
                break;
            }
            case 65368:{

                result= 167;
                break;
            }
            case 65369:{

                result= 168;
                break;
            }
            case 65370:{

                result= 169;
                break;
            }
            // 65371..65374 close the block with 192, 79, 208 and 189, which decode to 123..126.
            case 65371:{

                result= 192;
                break;
            }
            case 65372:{

                result= 79;
                break;
            }
            case 65373:{

                result= 208;
                break;
            }
            case 65374:{

                result= 189;
                break;
            }
            // 376 lies outside the 65281..65374 block and shares byte 232 with char 89, because
            // decodeTable maps 232 to 89. Encoding 376 and decoding the result therefore yields
            // 89.
            case 376:{

                result= 232;
                break;
            }
            // 8254 shares byte 188, which decodeTable maps to 175, so it also comes back as a
            // different char.
            case 8254:{

                result= 188;
                break;
            }
        }
        // Any result from 128 to 255 becomes negative as a byte, so 232 turns into -24. The
        // default 111 stays positive.
        return (byte)result;
    }

    /**
     * Works in the opposite direction from encodeChar as a single table read, with no switch and
     * no default.
     */
    @Override
    protected char decodeByte(final byte b) {
        // b & 0xFF turns the signed byte into 0..255 so it matches the Integer keys; for example,
        // -63 becomes 193, which reads 65. Without the mask a negative byte would miss, and
        // unboxing the null result would throw a NullPointerException. The cast to char keeps the
        // value unchanged, because every table value is below 256.
        return (char)(int)Cp20284Charset.decodeTable.get(b & 0xFF);
    }
}
