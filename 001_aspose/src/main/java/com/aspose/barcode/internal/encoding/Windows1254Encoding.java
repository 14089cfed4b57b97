/*
 * Converts between single bytes and Java chars using a fixed 256-entry table, plus a fallback list
 * for chars the table cannot hold. The static initializer fills byteToChar for every byte value
 * from 0 to 255, then inverts it into charToByte, so both maps are complete before any instance
 * method runs. decodeByte reads byteToChar directly. encodeChar asks charToByte first and, only on
 * a miss, runs a switch of substitute bytes that ends in byte 63. Both maps are static and shared
 * by every instance, and no code here writes to them after class initialization.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Overrides encodeChar and decodeByte from SingleByteEncoding. Instances carry no fields of their
 * own, so every instance reads the same two static tables.
 */
public class Windows1254Encoding extends SingleByteEncoding {
    /**
     * Byte-to-char table, keyed by the unsigned byte value (0 to 255) as an Integer and holding
     * the char code as an Integer. The static block puts all 256 keys, which is what lets
     * decodeByte unbox its lookup without a null check. Most entries map a key to itself. The
     * exceptions cluster in 128 to 159 and sit at 208, 221, 222, 240, 253 and 254.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Inverse of byteToChar, keyed by char code and giving the unsigned byte value. It stays null
     * until the end of the static block and is then filled from byteToChar. It therefore holds
     * exactly the chars that decodeByte can produce, and any char found here round-trips through
     * encodeChar and decodeByte unchanged.
     */
    static HashMap<Integer, Integer> charToByte;
    
    static {
        // Only this key is boxed through _Integer.valueOf; the puts below rely on autoboxing. Both
        // produce an Integer that compares equal by value, so a lookup with any boxed int finds
        // these entries.
        byteToChar.put(_Integer.valueOf(0), 0);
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
        // First entry whose char differs from its key. Byte 128 decodes to char 8364, and
        // encodeChar maps char 8364 back to 128, whose byteValue is -128. Char 128 itself is not a
        // value in this table and has no switch case, so encodeChar((char) 128) yields 63.
        byteToChar.put(128, 8364);
        // Some high bytes keep an identity mapping: 129 here, and 141 to 144, 157 and 158 below.
        // Chars with those codes encode back to the same byte.
        byteToChar.put(129, 129);
        byteToChar.put(130, 8218);
        byteToChar.put(131, 402);
        byteToChar.put(132, 8222);
        byteToChar.put(133, 8230);
        byteToChar.put(134, 8224);
        byteToChar.put(135, 8225);
        byteToChar.put(136, 710);
        byteToChar.put(137, 8240);
        byteToChar.put(138, 352);
        byteToChar.put(139, 8249);
        byteToChar.put(140, 338);
        byteToChar.put(141, 141);
        byteToChar.put(142, 142);
        byteToChar.put(143, 143);
        byteToChar.put(144, 144);
        // Bytes 145 to 156 all decode to chars above 255, so none of chars 145 to 156 is a table
        // value. Each of those chars misses charToByte, has no switch case, and encodes to 63; the
        // same holds for chars 130 to 140.
        byteToChar.put(145, 8216);
        byteToChar.put(146, 8217);
        byteToChar.put(147, 8220);
        byteToChar.put(148, 8221);
        byteToChar.put(149, 8226);
        byteToChar.put(150, 8211);
        byteToChar.put(151, 8212);
        byteToChar.put(152, 732);
        byteToChar.put(153, 8482);
        byteToChar.put(154, 353);
        byteToChar.put(155, 8250);
        byteToChar.put(156, 339);
        byteToChar.put(157, 157);
        byteToChar.put(158, 158);
        // Byte 159 decodes to char 376, so char 376 (0x0178) is resolved by the table as byte 159
        // and never reaches the switch. Char 159 encodes to 63.
        byteToChar.put(159, 376);
        // From 160 upward the table is the identity except at the six keys 208, 221, 222, 240, 253
        // and 254. A char in 160 to 255 therefore encodes to its own value unless that value is
        // one of those six keys.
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
        // Byte 208 decodes to char 286, so char 286 (0x011E) encodes to byte 208 through
        // charToByte and never reaches the switch. That is why the switch has no case for 0x011E,
        // or for 0x011F (287, from byte 240). Char 208 itself has neither a table entry nor a
        // case, so it encodes to 63.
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
        // Bytes 221 and 253 decode to chars 304 and 305. This leaves chars 0xDD (221) and 0xFD
        // (253) without a table entry, and encodeChar covers them with the first two cases of its
        // switch, giving 89 and 121.
        byteToChar.put(221, 304);
        // Bytes 222 and 254 map to chars 350 and 351, which is why the switch skips 0x015E and
        // 0x015F. Chars 222 and 254 have neither a table entry nor a case, and encode to 63.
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
        byteToChar.put(253, 305);
        byteToChar.put(254, 351);
        byteToChar.put(255, 255);
        // Built only after all 256 puts, because the loop copies whatever byteToChar holds at that
        // moment. Moving this block above the puts would leave charToByte empty and send every
        // char to the switch.
        charToByte = new HashMap<Integer, Integer>();
        // Each entry is inserted with key and value swapped. If two bytes mapped to the same char,
        // whichever came later in HashMap iteration order would overwrite the other, and that
        // order is not key order. In the current table every char value is distinct, so charToByte
        // ends with 256 entries.
        for (final Map.Entry<Integer, Integer> kv : byteToChar.entrySet()) {
                charToByte.put(kv.getValue(), kv.getKey());
        }
    }
    
    /**
     * Does no table work: the tables are filled once when the class initializes, and each
     * construction only passes the number 1254 to the base class.
     */
    public Windows1254Encoding() {
        super(1254);
    }
    
    /**
     * Maps one UTF-16 char to one byte in two stages. A charToByte hit returns the table byte;
     * otherwise the switch picks a substitute, and a char matching neither gets 63. The result is
     * a signed Java byte, so unsigned values 128 to 255 come back negative; for example, 208
     * becomes -48. Unmappable input throws nothing. Each half of a surrogate pair is encoded
     * separately, and each falls to 63, because no surrogate code has a table entry or a case.
     */
    @Override
    protected byte encodeChar(final char c) {
        Integer b;
        // The containsKey test guarantees that get returns a non-null Integer, so the byteValue
        // call below cannot be made on null.
        if (charToByte.containsKey((_Integer.valueOf(c)))) {
            b = charToByte.get((_Integer.valueOf(c)));
            // byteValue keeps the low eight bits, so 128 gives -128 and 255 gives -1. decodeByte
            // undoes this with b & 0xFF.
            return b.byteValue();
        }
        // Characters outside the code page fall back to a look-alike byte, or '?' if none
        int val;
        // Only chars that missed charToByte get here, so a case for a char already in the table
        // would never run. Any char reaching this switch is, by that rule, not a value in
        // byteToChar, so decoding its substitute byte never yields the char that was encoded. Each
        // case only sets val; the value is narrowed to a byte after the switch.
        switch (c) {
            // Chars 0xDD and 0xFD need cases because their identity bytes, 221 and 253, decode to
            // other chars in byteToChar. Here they map to 89 and 121, the same bytes that 0x0176
            // and 0x0177 use below.
            case 0x00DD: {
                val = 89;
                break;
            }
            case 0x00FD: {
                val = 121;
                break;
            }
            // From 0x0100 to 0x017E the cases mostly come in adjacent pairs where the second value
            // is 32 more than the first; for example, 0x0100 gives 65 and 0x0101 gives 97. Codes
            // missing from this run either are byteToChar values resolved before the switch, or
            // have no mapping and encode to 63.
            case 0x0100: {
                val = 65;
                break;
            }
            case 0x0101: {
                val = 97;
                break;
            }
            case 0x0102: {
                val = 65;
                break;
            }
            case 0x0103: {
                val = 97;
                break;
            }
            case 0x0104: {
                val = 65;
                break;
            }
            case 0x0105: {
                val = 97;
                break;
            }
            case 0x0106: {
                val = 67;
                break;
            }
            case 0x0107: {
                val = 99;
                break;
            }
            case 0x0108: {
                val = 67;
                break;
            }
            case 0x0109: {
                val = 99;
                break;
            }
            case 0x010A: {
                val = 67;
                break;
            }
            case 0x010B: {
                val = 99;
                break;
            }
            case 0x010C: {
                val = 67;
                break;
            }
            case 0x010D: {
                val = 99;
                break;
            }
            case 0x010E: {
                val = 68;
                break;
            }
            case 0x010F: {
                val = 100;
                break;
            }
            case 0x0110: {
                val = 68;
                break;
            }
            case 0x0111: {
                val = 100;
                break;
            }
            case 0x0112: {
                val = 69;
                break;
            }
            case 0x0113: {
                val = 101;
                break;
            }
            case 0x0114: {
                val = 69;
                break;
            }
            case 0x0115: {
                val = 101;
                break;
            }
            case 0x0116: {
                val = 69;
                break;
            }
            case 0x0117: {
                val = 101;
                break;
            }
            case 0x0118: {
                val = 69;
                break;
            }
            case 0x0119: {
                val = 101;
                break;
            }
            case 0x011A: {
                val = 69;
                break;
            }
            case 0x011B: {
                val = 101;
                break;
            }
            case 0x011C: {
                val = 71;
                break;
            }
            case 0x011D: {
                val = 103;
                break;
            }
            // The run jumps from 0x011D to 0x0120 because charToByte already maps 0x011E and
            // 0x011F to bytes 208 and 240. Char 0x011F therefore encodes to (byte) 240, which is
            // -16.
            case 0x0120: {
                val = 71;
                break;
            }
            case 0x0121: {
                val = 103;
                break;
            }
            case 0x0122: {
                val = 71;
                break;
            }
            case 0x0123: {
                val = 103;
                break;
            }
            case 0x0124: {
                val = 72;
                break;
            }
            case 0x0125: {
                val = 104;
                break;
            }
            case 0x0126: {
                val = 72;
                break;
            }
            case 0x0127: {
                val = 104;
                break;
            }
            case 0x0128: {
                val = 73;
                break;
            }
            case 0x0129: {
                val = 105;
                break;
            }
            case 0x012A: {
                val = 73;
                break;
            }
            case 0x012B: {
                val = 105;
                break;
            }
            case 0x012C: {
                val = 73;
                break;
            }
            case 0x012D: {
                val = 105;
                break;
            }
            case 0x012E: {
                val = 73;
                break;
            }
            case 0x012F: {
                val = 105;
                break;
            }
            // The jump from 0x012F to 0x0134 skips four codes. 0x0130 and 0x0131 are sent by the
            // table to 221 and 253. 0x0132 and 0x0133 have no mapping at all and fall to the
            // default 63.
            case 0x0134: {
                val = 74;
                break;
            }
            case 0x0135: {
                val = 106;
                break;
            }
            case 0x0136: {
                val = 75;
                break;
            }
            case 0x0137: {
                val = 107;
                break;
            }
            // 0x0138 has no case and no table entry, so it encodes to 63. The same goes for 0x013F
            // and 0x0140, skipped after 0x013E.
            case 0x0139: {
                val = 76;
                break;
            }
            case 0x013A: {
                val = 108;
                break;
            }
            case 0x013B: {
                val = 76;
                break;
            }
            case 0x013C: {
                val = 108;
                break;
            }
            case 0x013D: {
                val = 76;
                break;
            }
            case 0x013E: {
                val = 108;
                break;
            }
            case 0x0141: {
                val = 76;
                break;
            }
            case 0x0142: {
                val = 108;
                break;
            }
            case 0x0143: {
                val = 78;
                break;
            }
            case 0x0144: {
                val = 110;
                break;
            }
            case 0x0145: {
                val = 78;
                break;
            }
            case 0x0146: {
                val = 110;
                break;
            }
            case 0x0147: {
                val = 78;
                break;
            }
            case 0x0148: {
                val = 110;
                break;
            }
            // 0x0149 to 0x014B are not listed and become 63. 0x0152 and 0x0153, skipped after
            // 0x0151, encode through the table to 140 and 156.
            case 0x014C: {
                val = 79;
                break;
            }
            case 0x014D: {
                val = 111;
                break;
            }
            case 0x014E: {
                val = 79;
                break;
            }
            case 0x014F: {
                val = 111;
                break;
            }
            case 0x0150: {
                val = 79;
                break;
            }
            case 0x0151: {
                val = 111;
                break;
            }
            case 0x0154: {
                val = 82;
                break;
            }
            case 0x0155: {
                val = 114;
                break;
            }
            case 0x0156: {
                val = 82;
                break;
            }
            case 0x0157: {
                val = 114;
                break;
            }
            case 0x0158: {
                val = 82;
                break;
            }
            case 0x0159: {
                val = 114;
                break;
            }
            case 0x015A: {
                val = 83;
                break;
            }
            case 0x015B: {
                val = 115;
                break;
            }
            case 0x015C: {
                val = 83;
                break;
            }
            case 0x015D: {
                val = 115;
                break;
            }
            // 0x015E to 0x0161 are absent because each is a byteToChar value; they encode to 222,
            // 254, 138 and 154 respectively.
            case 0x0162: {
                val = 84;
                break;
            }
            case 0x0163: {
                val = 116;
                break;
            }
            case 0x0164: {
                val = 84;
                break;
            }
            case 0x0165: {
                val = 116;
                break;
            }
            case 0x0166: {
                val = 84;
                break;
            }
            case 0x0167: {
                val = 116;
                break;
            }
            case 0x0168: {
                val = 85;
                break;
            }
            case 0x0169: {
                val = 117;
                break;
            }
            case 0x016A: {
                val = 85;
                break;
            }
            case 0x016B: {
                val = 117;
                break;
            }
            case 0x016C: {
                val = 85;
                break;
            }
            case 0x016D: {
                val = 117;
                break;
            }
            case 0x016E: {
                val = 85;
                break;
            }
            case 0x016F: {
                val = 117;
                break;
            }
            case 0x0170: {
                val = 85;
                break;
            }
            case 0x0171: {
                val = 117;
                break;
            }
            case 0x0172: {
                val = 85;
                break;
            }
            case 0x0173: {
                val = 117;
                break;
            }
            case 0x0174: {
                val = 87;
                break;
            }
            case 0x0175: {
                val = 119;
                break;
            }
            case 0x0176: {
                val = 89;
                break;
            }
            case 0x0177: {
                val = 121;
                break;
            }
            // 0x0178 is resolved by the table to byte 159 before the switch, so the run resumes
            // here at 0x0179 with the usual pairs. 0x017F has no case and encodes to 63.
            case 0x0179: {
                val = 90;
                break;
            }
            case 0x017A: {
                val = 122;
                break;
            }
            case 0x017B: {
                val = 90;
                break;
            }
            case 0x017C: {
                val = 122;
                break;
            }
            case 0x017D: {
                val = 90;
                break;
            }
            case 0x017E: {
                val = 122;
                break;
            }
            // Past 0x017E the cases become sparse single codes rather than runs. Any code between
            // them, such as 0x0181, gets 63.
            case 0x0180: {
                val = 98;
                break;
            }
            case 0x0189: {
                val = 68;
                break;
            }
            // Unlike the earlier cases, this value is above 127. (byte) 131 is -125, and
            // decodeByte maps that back to 131 and then to char 402, not to 0x0191 (401).
            case 0x0191: {
                val = 131;
                break;
            }
            case 0x0197: {
                val = 73;
                break;
            }
            case 0x019A: {
                val = 108;
                break;
            }
            case 0x019F: {
                val = 79;
                break;
            }
            case 0x01A0: {
                val = 79;
                break;
            }
            case 0x01A1: {
                val = 111;
                break;
            }
            case 0x01AB: {
                val = 116;
                break;
            }
            case 0x01AE: {
                val = 84;
                break;
            }
            case 0x01AF: {
                val = 85;
                break;
            }
            case 0x01B0: {
                val = 117;
                break;
            }
            case 0x01B6: {
                val = 122;
                break;
            }
            case 0x01C0: {
                val = 124;
                break;
            }
            // 0x01C3 gives 33, the same byte that 0x203C and 0xFF01 give further down, so several
            // unrelated codes become indistinguishable after encoding.
            case 0x01C3: {
                val = 33;
                break;
            }
            case 0x01CD: {
                val = 65;
                break;
            }
            case 0x01CE: {
                val = 97;
                break;
            }
            case 0x01CF: {
                val = 73;
                break;
            }
            case 0x01D0: {
                val = 105;
                break;
            }
            case 0x01D1: {
                val = 79;
                break;
            }
            case 0x01D2: {
                val = 111;
                break;
            }
            case 0x01D3: {
                val = 85;
                break;
            }
            case 0x01D4: {
                val = 117;
                break;
            }
            case 0x01D5: {
                val = 85;
                break;
            }
            case 0x01D6: {
                val = 117;
                break;
            }
            case 0x01D7: {
                val = 85;
                break;
            }
            case 0x01D8: {
                val = 117;
                break;
            }
            case 0x01D9: {
                val = 85;
                break;
            }
            case 0x01DA: {
                val = 117;
                break;
            }
            case 0x01DB: {
                val = 85;
                break;
            }
            case 0x01DC: {
                val = 117;
                break;
            }
            case 0x01DE: {
                val = 65;
                break;
            }
            case 0x01DF: {
                val = 97;
                break;
            }
            case 0x01E4: {
                val = 71;
                break;
            }
            case 0x01E5: {
                val = 103;
                break;
            }
            case 0x01E6: {
                val = 71;
                break;
            }
            case 0x01E7: {
                val = 103;
                break;
            }
            case 0x01E8: {
                val = 75;
                break;
            }
            case 0x01E9: {
                val = 107;
                break;
            }
            case 0x01EA: {
                val = 79;
                break;
            }
            case 0x01EB: {
                val = 111;
                break;
            }
            case 0x01EC: {
                val = 79;
                break;
            }
            case 0x01ED: {
                val = 111;
                break;
            }
            case 0x01F0: {
                val = 106;
                break;
            }
            case 0x0261: {
                val = 103;
                break;
            }
            // 0x02B9 to 0x02DD map to a mix of low and high bytes. For a high one such as 0x02BB,
            // 145 is stored as -111 and decoded back as char 8216.
            case 0x02B9: {
                val = 39;
                break;
            }
            case 0x02BA: {
                val = 34;
                break;
            }
            case 0x02BB: {
                val = 145;
                break;
            }
            case 0x02BC: {
                val = 39;
                break;
            }
            case 0x02C4: {
                val = 94;
                break;
            }
            case 0x02C7: {
                val = 94;
                break;
            }
            case 0x02C8: {
                val = 39;
                break;
            }
            case 0x02C9: {
                val = 175;
                break;
            }
            case 0x02CA: {
                val = 180;
                break;
            }
            case 0x02CB: {
                val = 96;
                break;
            }
            case 0x02CD: {
                val = 95;
                break;
            }
            case 0x02D8: {
                val = 94;
                break;
            }
            case 0x02D9: {
                val = 39;
                break;
            }
            case 0x02DA: {
                val = 176;
                break;
            }
            case 0x02DB: {
                val = 184;
                break;
            }
            case 0x02DD: {
                val = 168;
                break;
            }
            // 0x0300 to 0x0332 reuse bytes that other cases also produce. 0x0303 gives 152, which
            // decodeByte reads as char 732. 0x0306 and 0x030C share 136, decoded as 710.
            case 0x0300: {
                val = 96;
                break;
            }
            case 0x0301: {
                val = 180;
                break;
            }
            case 0x0302: {
                val = 94;
                break;
            }
            case 0x0303: {
                val = 152;
                break;
            }
            case 0x0304: {
                val = 175;
                break;
            }
            case 0x0305: {
                val = 175;
                break;
            }
            case 0x0306: {
                val = 136;
                break;
            }
            case 0x0307: {
                val = 183;
                break;
            }
            case 0x0308: {
                val = 168;
                break;
            }
            case 0x030A: {
                val = 167;
                break;
            }
            case 0x030C: {
                val = 136;
                break;
            }
            case 0x030E: {
                val = 168;
                break;
            }
            case 0x0327: {
                val = 184;
                break;
            }
            case 0x0331: {
                val = 95;
                break;
            }
            case 0x0332: {
                val = 95;
                break;
            }
            // 0x03B2 and 0x03BC map to 223 and 181. Both are identity entries in the table, so
            // they decode to chars 223 and 181.
            case 0x03B2: {
                val = 223;
                break;
            }
            case 0x03BC: {
                val = 181;
                break;
            }
            case 0x04BB: {
                val = 104;
                break;
            }
            // 0x0589 and 0x066A map to 58 and 37, which are identity entries and decode to those
            // same numbers.
            case 0x0589: {
                val = 58;
                break;
            }
            case 0x066A: {
                val = 37;
                break;
            }
            // 0x2000 to 0x2006 all collapse to 32, so seven distinct input chars produce the same
            // byte and cannot be told apart after encoding. 0x3000 below does the same; 0x2007 to
            // 0x200F have no case and give 63.
            case 0x2000: {
                val = 32;
                break;
            }
            case 0x2001: {
                val = 32;
                break;
            }
            case 0x2002: {
                val = 32;
                break;
            }
            case 0x2003: {
                val = 32;
                break;
            }
            case 0x2004: {
                val = 32;
                break;
            }
            case 0x2005: {
                val = 32;
                break;
            }
            case 0x2006: {
                val = 32;
                break;
            }
            // 0x2010 and 0x2011 give 45. Of 0x2012 to 0x2015, which have no case, 0x2013 and
            // 0x2014 reach bytes 150 and 151 through the table, and the other two encode to 63.
            case 0x2010: {
                val = 45;
                break;
            }
            case 0x2011: {
                val = 45;
                break;
            }
            // (byte) 149 is -107, which decodeByte turns back into 149 and then char 8226. 0x2219
            // and 0x25D8 below share this byte.
            case 0x2024: {
                val = 149;
                break;
            }
            case 0x2032: {
                val = 39;
                break;
            }
            case 0x2033: {
                val = 168;
                break;
            }
            case 0x2035: {
                val = 96;
                break;
            }
            case 0x203C: {
                val = 33;
                break;
            }
            case 0x2044: {
                val = 47;
                break;
            }
            // 0x2070, like 0x2080 and 0x2218 further down, maps to 176, an identity entry that
            // decodes to char 176.
            case 0x2070: {
                val = 176;
                break;
            }
            // 0x2074 to 0x2078 give 52 to 56, the code minus 0x2040; for example, 0x2074 is 8308
            // and 8308 - 8256 = 52. 0x2071 to 0x2073 and 0x2079 to 0x207F have no case and encode
            // to 63.
            case 0x2074: {
                val = 52;
                break;
            }
            case 0x2075: {
                val = 53;
                break;
            }
            case 0x2076: {
                val = 54;
                break;
            }
            case 0x2077: {
                val = 55;
                break;
            }
            case 0x2078: {
                val = 56;
                break;
            }
            // 0x2080 to 0x2083 carry individual values (176, 48, 178, 179). The cases from 0x2084
            // to 0x2089 give 52 to 57, the code minus 0x2050.
            case 0x2080: {
                val = 176;
                break;
            }
            case 0x2081: {
                val = 48;
                break;
            }
            case 0x2082: {
                val = 178;
                break;
            }
            case 0x2083: {
                val = 179;
                break;
            }
            case 0x2084: {
                val = 52;
                break;
            }
            case 0x2085: {
                val = 53;
                break;
            }
            case 0x2086: {
                val = 54;
                break;
            }
            case 0x2087: {
                val = 55;
                break;
            }
            case 0x2088: {
                val = 56;
                break;
            }
            case 0x2089: {
                val = 57;
                break;
            }
            // 0x20A4 maps to 163, an identity table entry. The table already resolves char 8364 to
            // byte 128, so no case is needed for it here.
            case 0x20A4: {
                val = 163;
                break;
            }
            // 0x2102 to 0x2134 map to single bytes between 65 and 122, except 0x212B, which gives
            // 197. Several codes share a byte; for example, 0x210B, 0x210C and 0x210D all give 72,
            // and 0x211B to 0x211D all give 82.
            case 0x2102: {
                val = 67;
                break;
            }
            case 0x2107: {
                val = 69;
                break;
            }
            case 0x210A: {
                val = 103;
                break;
            }
            case 0x210B: {
                val = 72;
                break;
            }
            case 0x210C: {
                val = 72;
                break;
            }
            case 0x210D: {
                val = 72;
                break;
            }
            case 0x210E: {
                val = 104;
                break;
            }
            case 0x2110: {
                val = 73;
                break;
            }
            case 0x2111: {
                val = 73;
                break;
            }
            case 0x2112: {
                val = 76;
                break;
            }
            case 0x2113: {
                val = 108;
                break;
            }
            case 0x2115: {
                val = 78;
                break;
            }
            case 0x2118: {
                val = 80;
                break;
            }
            case 0x2119: {
                val = 80;
                break;
            }
            case 0x211A: {
                val = 81;
                break;
            }
            case 0x211B: {
                val = 82;
                break;
            }
            case 0x211C: {
                val = 82;
                break;
            }
            case 0x211D: {
                val = 82;
                break;
            }
            case 0x2124: {
                val = 90;
                break;
            }
            case 0x2128: {
                val = 90;
                break;
            }
            case 0x212A: {
                val = 75;
                break;
            }
            case 0x212B: {
                val = 197;
                break;
            }
            case 0x212C: {
                val = 66;
                break;
            }
            case 0x212D: {
                val = 67;
                break;
            }
            case 0x212E: {
                val = 101;
                break;
            }
            case 0x212F: {
                val = 101;
                break;
            }
            case 0x2130: {
                val = 69;
                break;
            }
            case 0x2131: {
                val = 70;
                break;
            }
            case 0x2133: {
                val = 77;
                break;
            }
            case 0x2134: {
                val = 111;
                break;
            }
            // 0x2190 and 0x2192 map to 139 and 155, which decode to chars 8249 and 8250. 0x2191,
            // 0x2193, 0x2194 and 0x2195 use the low bytes 94, 118, 45 and 124.
            case 0x2190: {
                val = 139;
                break;
            }
            case 0x2191: {
                val = 94;
                break;
            }
            case 0x2192: {
                val = 155;
                break;
            }
            case 0x2193: {
                val = 118;
                break;
            }
            case 0x2194: {
                val = 45;
                break;
            }
            case 0x2195: {
                val = 124;
                break;
            }
            case 0x21A8: {
                val = 124;
                break;
            }
            // 0x2205 to 0x22C5 mix low and high bytes. High values such as 216, 177, 171 and 187
            // are identity entries and decode to the same numbers, while 149 (from 0x2219) decodes
            // to char 8226.
            case 0x2205: {
                val = 216;
                break;
            }
            case 0x2212: {
                val = 45;
                break;
            }
            case 0x2213: {
                val = 177;
                break;
            }
            case 0x2215: {
                val = 47;
                break;
            }
            case 0x2216: {
                val = 92;
                break;
            }
            case 0x2217: {
                val = 42;
                break;
            }
            case 0x2218: {
                val = 176;
                break;
            }
            case 0x2219: {
                val = 149;
                break;
            }
            case 0x221F: {
                val = 76;
                break;
            }
            case 0x2223: {
                val = 124;
                break;
            }
            case 0x2236: {
                val = 58;
                break;
            }
            case 0x223C: {
                val = 126;
                break;
            }
            case 0x226A: {
                val = 171;
                break;
            }
            case 0x226B: {
                val = 187;
                break;
            }
            case 0x22C5: {
                val = 183;
                break;
            }
            case 0x2302: {
                val = 166;
                break;
            }
            case 0x2303: {
                val = 94;
                break;
            }
            // 0x2329 and 0x232A map to 60 and 62, the same pair that 0x3008 and 0x3009 use below.
            case 0x2329: {
                val = 60;
                break;
            }
            case 0x232A: {
                val = 62;
                break;
            }
            // From 0x2500 to 0x25D9, many codes fall onto a handful of bytes (45, 43, 166, 172, 76
            // and 84 among them), so the output keeps only a coarse shape of the input. Codes in
            // this range with no case, such as 0x2501, encode to 63.
            case 0x2500: {
                val = 45;
                break;
            }
            case 0x2502: {
                val = 166;
                break;
            }
            case 0x250C: {
                val = 45;
                break;
            }
            case 0x2510: {
                val = 172;
                break;
            }
            case 0x2514: {
                val = 76;
                break;
            }
            case 0x2518: {
                val = 45;
                break;
            }
            case 0x251C: {
                val = 43;
                break;
            }
            case 0x2524: {
                val = 43;
                break;
            }
            case 0x252C: {
                val = 84;
                break;
            }
            case 0x2534: {
                val = 43;
                break;
            }
            case 0x253C: {
                val = 43;
                break;
            }
            case 0x2550: {
                val = 61;
                break;
            }
            case 0x2551: {
                val = 166;
                break;
            }
            case 0x2554: {
                val = 45;
                break;
            }
            case 0x2557: {
                val = 172;
                break;
            }
            case 0x255A: {
                val = 76;
                break;
            }
            case 0x255D: {
                val = 45;
                break;
            }
            case 0x2560: {
                val = 166;
                break;
            }
            case 0x2563: {
                val = 166;
                break;
            }
            case 0x2566: {
                val = 84;
                break;
            }
            case 0x2569: {
                val = 166;
                break;
            }
            case 0x256C: {
                val = 43;
                break;
            }
            // 0x2580 through 0x2593 all give 45, so these six codes cannot be told apart after
            // encoding.
            case 0x2580: {
                val = 45;
                break;
            }
            case 0x2584: {
                val = 45;
                break;
            }
            case 0x2588: {
                val = 45;
                break;
            }
            case 0x2591: {
                val = 45;
                break;
            }
            case 0x2592: {
                val = 45;
                break;
            }
            case 0x2593: {
                val = 45;
                break;
            }
            case 0x25A0: {
                val = 166;
                break;
            }
            case 0x25AC: {
                val = 45;
                break;
            }
            case 0x25B2: {
                val = 94;
                break;
            }
            case 0x25BA: {
                val = 62;
                break;
            }
            // 0x25BC gives 161, an identity table entry, while 0x25B2 gives 94 and 0x25BA and
            // 0x25C4 give 62 and 60.
            case 0x25BC: {
                val = 161;
                break;
            }
            case 0x25C4: {
                val = 60;
                break;
            }
            case 0x25CB: {
                val = 48;
                break;
            }
            case 0x25D8: {
                val = 149;
                break;
            }
            case 0x25D9: {
                val = 48;
                break;
            }
            // 0x263A to 0x266B map to 79, 48, 43, 62, 166 and 100. The four codes 0x2660, 0x2663,
            // 0x2665 and 0x2666 all share 166.
            case 0x263A: {
                val = 79;
                break;
            }
            case 0x263B: {
                val = 79;
                break;
            }
            case 0x263C: {
                val = 48;
                break;
            }
            case 0x2640: {
                val = 43;
                break;
            }
            case 0x2642: {
                val = 62;
                break;
            }
            case 0x2660: {
                val = 166;
                break;
            }
            case 0x2663: {
                val = 166;
                break;
            }
            case 0x2665: {
                val = 166;
                break;
            }
            case 0x2666: {
                val = 166;
                break;
            }
            case 0x266A: {
                val = 100;
                break;
            }
            case 0x266B: {
                val = 100;
                break;
            }
            // 0x275B to 0x275E map in order to 145 through 148, bytes whose table chars are 8216,
            // 8217, 8220 and 8221. Encoding one of these codes and decoding the byte gives that
            // table char.
            case 0x2758: {
                val = 124;
                break;
            }
            case 0x275B: {
                val = 145;
                break;
            }
            case 0x275C: {
                val = 146;
                break;
            }
            case 0x275D: {
                val = 147;
                break;
            }
            case 0x275E: {
                val = 148;
                break;
            }
            // 0x3000 joins the 0x2000 to 0x2006 codes in encoding to 32.
            case 0x3000: {
                val = 32;
                break;
            }
            case 0x3008: {
                val = 60;
                break;
            }
            case 0x3009: {
                val = 62;
                break;
            }
            // 0x300A and 0x300B give 171 and 187, the same bytes as 0x226A and 0x226B.
            case 0x300A: {
                val = 171;
                break;
            }
            case 0x300B: {
                val = 187;
                break;
            }
            case 0x301A: {
                val = 91;
                break;
            }
            case 0x301B: {
                val = 93;
                break;
            }
            case 0x301D: {
                val = 34;
                break;
            }
            case 0x301E: {
                val = 34;
                break;
            }
            // (byte) 132 is -124, which decodes to char 8222. Likewise, 151 for 0x30FC decodes to
            // char 8212.
            case 0x301F: {
                val = 132;
                break;
            }
            case 0x30FB: {
                val = 183;
                break;
            }
            case 0x30FC: {
                val = 151;
                break;
            }
            // 0xFF01 to 0xFF5E map to 33 through 126, with val equal to the code minus 0xFEE0; for
            // example, 0xFF21 is 65313 and 65313 - 65248 = 65. 0xFF1F is the only code in that
            // span with no case, and the default's 63 equals 0xFF1F - 0xFEE0 anyway, so the rule
            // holds across the whole run.
            case 0xFF01: {
                val = 33;
                break;
            }
            case 0xFF02: {
                val = 34;
                break;
            }
            case 0xFF03: {
                val = 35;
                break;
            }
            case 0xFF04: {
                val = 36;
                break;
            }
            case 0xFF05: {
                val = 37;
                break;
            }
            case 0xFF06: {
                val = 38;
                break;
            }
            case 0xFF07: {
                val = 39;
                break;
            }
            case 0xFF08: {
                val = 40;
                break;
            }
            case 0xFF09: {
                val = 41;
                break;
            }
            case 0xFF0A: {
                val = 42;
                break;
            }
            case 0xFF0B: {
                val = 43;
                break;
            }
            case 0xFF0C: {
                val = 44;
                break;
            }
            case 0xFF0D: {
                val = 45;
                break;
            }
            case 0xFF0E: {
                val = 46;
                break;
            }
            case 0xFF0F: {
                val = 47;
                break;
            }
            case 0xFF10: {
                val = 48;
                break;
            }
            case 0xFF11: {
                val = 49;
                break;
            }
            case 0xFF12: {
                val = 50;
                break;
            }
            case 0xFF13: {
                val = 51;
                break;
            }
            case 0xFF14: {
                val = 52;
                break;
            }
            case 0xFF15: {
                val = 53;
                break;
            }
            case 0xFF16: {
                val = 54;
                break;
            }
            case 0xFF17: {
                val = 55;
                break;
            }
            case 0xFF18: {
                val = 56;
                break;
            }
            case 0xFF19: {
                val = 57;
                break;
            }
            case 0xFF1A: {
                val = 58;
                break;
            }
            case 0xFF1B: {
                val = 59;
                break;
            }
            case 0xFF1C: {
                val = 60;
                break;
            }
            case 0xFF1D: {
                val = 61;
                break;
            }
            case 0xFF1E: {
                val = 62;
                break;
            }
            case 0xFF20: {
                val = 64;
                break;
            }
            // The rule continues past the skipped 0xFF1F; for example, 0xFF41 is 65345, and 65345
            // - 65248 = 97.
            case 0xFF21: {
                val = 65;
                break;
            }
            case 0xFF22: {
                val = 66;
                break;
            }
            case 0xFF23: {
                val = 67;
                break;
            }
            case 0xFF24: {
                val = 68;
                break;
            }
            case 0xFF25: {
                val = 69;
                break;
            }
            case 0xFF26: {
                val = 70;
                break;
            }
            case 0xFF27: {
                val = 71;
                break;
            }
            case 0xFF28: {
                val = 72;
                break;
            }
            case 0xFF29: {
                val = 73;
                break;
            }
            case 0xFF2A: {
                val = 74;
                break;
            }
            case 0xFF2B: {
                val = 75;
                break;
            }
            case 0xFF2C: {
                val = 76;
                break;
            }
            case 0xFF2D: {
                val = 77;
                break;
            }
            case 0xFF2E: {
                val = 78;
                break;
            }
            case 0xFF2F: {
                val = 79;
                break;
            }
            case 0xFF30: {
                val = 80;
                break;
            }
            case 0xFF31: {
                val = 81;
                break;
            }
            case 0xFF32: {
                val = 82;
                break;
            }
            case 0xFF33: {
                val = 83;
                break;
            }
            case 0xFF34: {
                val = 84;
                break;
            }
            case 0xFF35: {
                val = 85;
                break;
            }
            case 0xFF36: {
                val = 86;
                break;
            }
            case 0xFF37: {
                val = 87;
                break;
            }
            case 0xFF38: {
                val = 88;
                break;
            }
            case 0xFF39: {
                val = 89;
                break;
            }
            case 0xFF3A: {
                val = 90;
                break;
            }
            case 0xFF3B: {
                val = 91;
                break;
            }
            case 0xFF3C: {
                val = 92;
                break;
            }
            case 0xFF3D: {
                val = 93;
                break;
            }
            case 0xFF3E: {
                val = 94;
                break;
            }
            case 0xFF3F: {
                val = 95;
                break;
            }
            case 0xFF40: {
                val = 96;
                break;
            }
            case 0xFF41: {
                val = 97;
                break;
            }
            case 0xFF42: {
                val = 98;
                break;
            }
            case 0xFF43: {
                val = 99;
                break;
            }
            case 0xFF44: {
                val = 100;
                break;
            }
            case 0xFF45: {
                val = 101;
                break;
            }
            case 0xFF46: {
                val = 102;
                break;
            }
            case 0xFF47: {
                val = 103;
                break;
            }
            case 0xFF48: {
                val = 104;
                break;
            }
            case 0xFF49: {
                val = 105;
                break;
            }
            case 0xFF4A: {
                val = 106;
                break;
            }
            case 0xFF4B: {
                val = 107;
                break;
            }
            case 0xFF4C: {
                val = 108;
                break;
            }
            case 0xFF4D: {
                val = 109;
                break;
            }
            case 0xFF4E: {
                val = 110;
                break;
            }
            case 0xFF4F: {
                val = 111;
                break;
            }
            case 0xFF50: {
                val = 112;
                break;
            }
            case 0xFF51: {
                val = 113;
                break;
            }
            case 0xFF52: {
                val = 114;
                break;
            }
            case 0xFF53: {
                val = 115;
                break;
            }
            case 0xFF54: {
                val = 116;
                break;
            }
            case 0xFF55: {
                val = 117;
                break;
            }
            case 0xFF56: {
                val = 118;
                break;
            }
            case 0xFF57: {
                val = 119;
                break;
            }
            case 0xFF58: {
                val = 120;
                break;
            }
            case 0xFF59: {
                val = 121;
                break;
            }
            case 0xFF5A: {
                val = 122;
                break;
            }
            case 0xFF5B: {
                val = 123;
                break;
            }
            case 0xFF5C: {
                val = 124;
                break;
            }
            case 0xFF5D: {
                val = 125;
                break;
            }
            // Last explicit case. Codes above 0xFF5E, such as 0xFF5F, and everything else not
            // listed fall to the default.
            case 0xFF5E: {
                val = 126;
                break;
            }
            // Catches every char that missed both the table and every case, such as 0x0132 or any
            // surrogate half. The 63 it chooses is an identity table entry, so it decodes back to
            // char 63.
            default: {
                val = 63;
                break;
            }
        }
        // The narrowing cast keeps the low eight bits: val 131 becomes -125, and any val up to 127
        // is unchanged. Every val set above lies between 32 and 223, so nothing beyond one byte is
        // lost here.
        return (byte) val;
    }
    
    /**
     * Converts the signed byte to its unsigned value with b & 0xFF before the lookup. Without the
     * mask, a byte of -128 would look up key -128, which is absent, and the unboxing cast would
     * throw NullPointerException. Because all 256 keys from 0 to 255 are present, every byte finds
     * an entry; for example, -128 gives key 128 and then char 8364.
     */
    @Override
    protected char decodeByte(final byte b) {
        // (char) (int) first unboxes the Integer and then narrows it. The largest value in the
        // table is 8482, which fits in a char unchanged.
        return (char) (int) byteToChar.get(_Integer.valueOf(b & 0xFF));
    }
}
