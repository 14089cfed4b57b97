/*
 * Converts between single bytes and Java chars for code page 1143 using two static lookup maps
 * built once at class load. The static block fills byteToChar with one entry for each byte value
 * from 0 to 255, then inverts it into charToByte, so the inversion must run after every put.
 * encodeChar checks the inverted map first and falls back to a switch of extra char codes, with
 * byte 111 for anything unmatched. decodeByte masks the signed byte to 0–255 and looks it up
 * directly. Both methods are protected per-character hooks overridden from SingleByteEncoding.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no instance fields, so every instance reads the same two static maps and behaves the
 * same way.
 */
public class Cp1143Encoding extends SingleByteEncoding {
    /**
     * Keyed by unsigned byte value 0–255, with the char code as value; decodeByte relies on it
     * holding all 256 keys. The map is package-visible and mutable, so a put from elsewhere in the
     * package would change decoding for every instance at once.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Inverse of byteToChar, keyed by char code and holding the byte as a 0–255 Integer; it is
     * derived in the static block, so table edits belong in byteToChar.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();
    /**
     * Runs once during class initialization, before any constructor or method can read either map.
     */
    static
    {
        // Each put pairs a byte value with a char code; keys run from 0 to 255 in order with none
        // skipped, which makes the table total for decoding.
        byteToChar.put(0, 0);
        byteToChar.put(1, 1);
        byteToChar.put(2, 2);
        byteToChar.put(3, 3);
        byteToChar.put(4, 156);
        byteToChar.put(5, 9);
        byteToChar.put(6, 134);
        byteToChar.put(7, 127);
        byteToChar.put(8, 151);
        byteToChar.put(9, 141);
        byteToChar.put(10, 142);
        byteToChar.put(11, 11);
        byteToChar.put(12, 12);
        byteToChar.put(13, 13);
        byteToChar.put(14, 14);
        byteToChar.put(15, 15);
        byteToChar.put(16, 16);
        byteToChar.put(17, 17);
        byteToChar.put(18, 18);
        byteToChar.put(19, 19);
        byteToChar.put(20, 157);
        byteToChar.put(21, 133);
        byteToChar.put(22, 8);
        byteToChar.put(23, 135);
        byteToChar.put(24, 24);
        byteToChar.put(25, 25);
        byteToChar.put(26, 146);
        byteToChar.put(27, 143);
        byteToChar.put(28, 28);
        byteToChar.put(29, 29);
        byteToChar.put(30, 30);
        byteToChar.put(31, 31);
        byteToChar.put(32, 128);
        byteToChar.put(33, 129);
        byteToChar.put(34, 130);
        byteToChar.put(35, 131);
        byteToChar.put(36, 132);
        byteToChar.put(37, 10);
        byteToChar.put(38, 23);
        byteToChar.put(39, 27);
        byteToChar.put(40, 136);
        byteToChar.put(41, 137);
        byteToChar.put(42, 138);
        byteToChar.put(43, 139);
        byteToChar.put(44, 140);
        byteToChar.put(45, 5);
        byteToChar.put(46, 6);
        byteToChar.put(47, 7);
        byteToChar.put(48, 144);
        byteToChar.put(49, 145);
        byteToChar.put(50, 22);
        byteToChar.put(51, 147);
        byteToChar.put(52, 148);
        byteToChar.put(53, 149);
        byteToChar.put(54, 150);
        byteToChar.put(55, 4);
        byteToChar.put(56, 152);
        byteToChar.put(57, 153);
        byteToChar.put(58, 154);
        byteToChar.put(59, 155);
        byteToChar.put(60, 20);
        byteToChar.put(61, 21);
        byteToChar.put(62, 158);
        byteToChar.put(63, 26);
        byteToChar.put(64, 32);
        byteToChar.put(65, 160);
        byteToChar.put(66, 226);
        byteToChar.put(67, 123);
        byteToChar.put(68, 224);
        byteToChar.put(69, 225);
        byteToChar.put(70, 227);
        byteToChar.put(71, 125);
        byteToChar.put(72, 231);
        byteToChar.put(73, 241);
        byteToChar.put(74, 167);
        byteToChar.put(75, 46);
        byteToChar.put(76, 60);
        byteToChar.put(77, 40);
        byteToChar.put(78, 43);
        byteToChar.put(79, 33);
        byteToChar.put(80, 38);
        byteToChar.put(81, 96);
        byteToChar.put(82, 234);
        byteToChar.put(83, 235);
        byteToChar.put(84, 232);
        byteToChar.put(85, 237);
        byteToChar.put(86, 238);
        byteToChar.put(87, 239);
        byteToChar.put(88, 236);
        byteToChar.put(89, 223);
        // Values are not limited to 255: key 90 maps to 8364, which still fits in a 16-bit char
        // and so survives the cast in decodeByte unchanged.
        byteToChar.put(90, 8364);
        byteToChar.put(91, 197);
        byteToChar.put(92, 42);
        byteToChar.put(93, 41);
        byteToChar.put(94, 59);
        byteToChar.put(95, 94);
        byteToChar.put(96, 45);
        byteToChar.put(97, 47);
        byteToChar.put(98, 194);
        byteToChar.put(99, 35);
        byteToChar.put(100, 192);
        byteToChar.put(101, 193);
        byteToChar.put(102, 195);
        byteToChar.put(103, 36);
        byteToChar.put(104, 199);
        byteToChar.put(105, 209);
        byteToChar.put(106, 246);
        byteToChar.put(107, 44);
        byteToChar.put(108, 37);
        byteToChar.put(109, 95);
        byteToChar.put(110, 62);
        byteToChar.put(111, 63);
        byteToChar.put(112, 248);
        byteToChar.put(113, 92);
        byteToChar.put(114, 202);
        byteToChar.put(115, 203);
        byteToChar.put(116, 200);
        byteToChar.put(117, 205);
        byteToChar.put(118, 206);
        byteToChar.put(119, 207);
        byteToChar.put(120, 204);
        byteToChar.put(121, 233);
        byteToChar.put(122, 58);
        byteToChar.put(123, 196);
        byteToChar.put(124, 214);
        byteToChar.put(125, 39);
        byteToChar.put(126, 61);
        byteToChar.put(127, 34);
        byteToChar.put(128, 216);
        byteToChar.put(129, 97);
        byteToChar.put(130, 98);
        byteToChar.put(131, 99);
        byteToChar.put(132, 100);
        byteToChar.put(133, 101);
        byteToChar.put(134, 102);
        byteToChar.put(135, 103);
        byteToChar.put(136, 104);
        byteToChar.put(137, 105);
        byteToChar.put(138, 171);
        byteToChar.put(139, 187);
        byteToChar.put(140, 240);
        byteToChar.put(141, 253);
        byteToChar.put(142, 254);
        byteToChar.put(143, 177);
        byteToChar.put(144, 176);
        byteToChar.put(145, 106);
        byteToChar.put(146, 107);
        byteToChar.put(147, 108);
        byteToChar.put(148, 109);
        byteToChar.put(149, 110);
        byteToChar.put(150, 111);
        byteToChar.put(151, 112);
        byteToChar.put(152, 113);
        byteToChar.put(153, 114);
        byteToChar.put(154, 170);
        byteToChar.put(155, 186);
        byteToChar.put(156, 230);
        byteToChar.put(157, 184);
        byteToChar.put(158, 198);
        byteToChar.put(159, 93);
        byteToChar.put(160, 181);
        byteToChar.put(161, 252);
        byteToChar.put(162, 115);
        byteToChar.put(163, 116);
        byteToChar.put(164, 117);
        byteToChar.put(165, 118);
        byteToChar.put(166, 119);
        byteToChar.put(167, 120);
        byteToChar.put(168, 121);
        byteToChar.put(169, 122);
        byteToChar.put(170, 161);
        byteToChar.put(171, 191);
        byteToChar.put(172, 208);
        byteToChar.put(173, 221);
        byteToChar.put(174, 222);
        byteToChar.put(175, 174);
        byteToChar.put(176, 162);
        byteToChar.put(177, 163);
        byteToChar.put(178, 165);
        byteToChar.put(179, 183);
        byteToChar.put(180, 169);
        byteToChar.put(181, 91);
        byteToChar.put(182, 182);
        byteToChar.put(183, 188);
        byteToChar.put(184, 189);
        byteToChar.put(185, 190);
        byteToChar.put(186, 172);
        byteToChar.put(187, 124);
        byteToChar.put(188, 175);
        byteToChar.put(189, 168);
        byteToChar.put(190, 180);
        byteToChar.put(191, 215);
        byteToChar.put(192, 228);
        byteToChar.put(193, 65);
        byteToChar.put(194, 66);
        byteToChar.put(195, 67);
        byteToChar.put(196, 68);
        byteToChar.put(197, 69);
        byteToChar.put(198, 70);
        byteToChar.put(199, 71);
        byteToChar.put(200, 72);
        byteToChar.put(201, 73);
        byteToChar.put(202, 173);
        byteToChar.put(203, 244);
        byteToChar.put(204, 166);
        byteToChar.put(205, 242);
        byteToChar.put(206, 243);
        byteToChar.put(207, 245);
        byteToChar.put(208, 229);
        byteToChar.put(209, 74);
        byteToChar.put(210, 75);
        byteToChar.put(211, 76);
        byteToChar.put(212, 77);
        byteToChar.put(213, 78);
        byteToChar.put(214, 79);
        byteToChar.put(215, 80);
        byteToChar.put(216, 81);
        byteToChar.put(217, 82);
        byteToChar.put(218, 185);
        byteToChar.put(219, 251);
        byteToChar.put(220, 126);
        byteToChar.put(221, 249);
        byteToChar.put(222, 250);
        byteToChar.put(223, 255);
        byteToChar.put(224, 201);
        byteToChar.put(225, 247);
        byteToChar.put(226, 83);
        byteToChar.put(227, 84);
        byteToChar.put(228, 85);
        byteToChar.put(229, 86);
        byteToChar.put(230, 87);
        byteToChar.put(231, 88);
        byteToChar.put(232, 89);
        byteToChar.put(233, 90);
        byteToChar.put(234, 178);
        byteToChar.put(235, 212);
        byteToChar.put(236, 64);
        byteToChar.put(237, 210);
        byteToChar.put(238, 211);
        byteToChar.put(239, 213);
        byteToChar.put(240, 48);
        byteToChar.put(241, 49);
        byteToChar.put(242, 50);
        byteToChar.put(243, 51);
        byteToChar.put(244, 52);
        byteToChar.put(245, 53);
        byteToChar.put(246, 54);
        byteToChar.put(247, 55);
        byteToChar.put(248, 56);
        byteToChar.put(249, 57);
        byteToChar.put(250, 179);
        byteToChar.put(251, 219);
        byteToChar.put(252, 220);
        byteToChar.put(253, 217);
        byteToChar.put(254, 218);
        byteToChar.put(255, 159);
        // Builds the reverse map from the finished table. If two keys ever shared a value, the key
        // visited later in HashMap iteration order would overwrite the earlier one, so values
        // should stay distinct when the table is edited.
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet())
        {
            // The table's value becomes the key here, so encodeChar can look up by char code and
            // get the byte back.
            charToByte.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Passes 1143 to the SingleByteEncoding constructor; the maps need no setup here because class
     * initialization has already filled them.
     */
    public Cp1143Encoding() {
        super(1143);
    }

    /**
     * Maps one char to one byte and never rejects input, since every path through the method ends
     * in a byte value.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The (int) cast makes autoboxing produce an Integer that matches the map's key type; a
        // boxed Character would never equal an Integer key, so every lookup would miss.
        if (charToByte.containsKey((int)ch))
        {
            // byteValue narrows the 0–255 table value to a signed byte. For example, char code 93
            // finds 159, which comes back as -97; decodeByte reverses this with its mask.
            return charToByte.get((int)ch).byteValue();
        }
        // fallbacks for characters outside the table; anything else becomes '?'
        int code;
        // Reached only for chars absent from the table. Each case picks a byte that is already a
        // table key, so decoding the result gives the table's char for that byte, not the input
        // char: 0xFF21 encodes to 193, and decoding 193 returns 65.
        switch (ch)
        {
            // Several inputs can share one byte: 0x0178 here and 0xFF39 below both give 232, so
            // this fallback path is many-to-one and cannot be reversed.
            case 0x0178:
                code = 232;
                break;
            case 0x203E:
                code = 188;
                break;
            // Cases from 0xFF01 onward are listed in ascending char order, but their targets
            // follow the table's byte layout rather than a fixed offset: 0xFF10 to 0xFF19 land on
            // 240 to 249, while 0xFF21 to 0xFF29 land on 193 to 201.
            case 0xFF01:
                code = 79;
                break;
            case 0xFF02:
                code = 127;
                break;
            case 0xFF03:
                code = 99;
                break;
            case 0xFF04:
                code = 103;
                break;
            case 0xFF05:
                code = 108;
                break;
            case 0xFF06:
                code = 80;
                break;
            case 0xFF07:
                code = 125;
                break;
            case 0xFF08:
                code = 77;
                break;
            case 0xFF09:
                code = 93;
                break;
            case 0xFF0A:
                code = 92;
                break;
            case 0xFF0B:
                code = 78;
                break;
            case 0xFF0C:
                code = 107;
                break;
            case 0xFF0D:
                code = 96;
                break;
            case 0xFF0E:
                code = 75;
                break;
            case 0xFF0F:
                code = 97;
                break;
            case 0xFF10:
                code = 240;
                break;
            case 0xFF11:
                code = 241;
                break;
            case 0xFF12:
                code = 242;
                break;
            case 0xFF13:
                code = 243;
                break;
            case 0xFF14:
                code = 244;
                break;
            case 0xFF15:
                code = 245;
                break;
            case 0xFF16:
                code = 246;
                break;
            case 0xFF17:
                code = 247;
                break;
            case 0xFF18:
                code = 248;
                break;
            case 0xFF19:
                code = 249;
                break;
            case 0xFF1A:
                code = 122;
                break;
            case 0xFF1B:
                code = 94;
                break;
            case 0xFF1C:
                code = 76;
                break;
            case 0xFF1D:
                code = 126;
                break;
            case 0xFF1E:
                code = 110;
                break;
            case 0xFF20:
                code = 236;
                break;
            case 0xFF21:
                code = 193;
                break;
            case 0xFF22:
                code = 194;
                break;
            case 0xFF23:
                code = 195;
                break;
            case 0xFF24:
                code = 196;
                break;
            case 0xFF25:
                code = 197;
                break;
            case 0xFF26:
                code = 198;
                break;
            case 0xFF27:
                code = 199;
                break;
            case 0xFF28:
                code = 200;
                break;
            case 0xFF29:
                code = 201;
                break;
            // The run of targets jumps here to stay in line with byteToChar, where key 201 gives
            // 73 and key 209 gives 74, so 0xFF29 goes to 201 and 0xFF2A to 209.
            case 0xFF2A:
                code = 209;
                break;
            case 0xFF2B:
                code = 210;
                break;
            case 0xFF2C:
                code = 211;
                break;
            case 0xFF2D:
                code = 212;
                break;
            case 0xFF2E:
                code = 213;
                break;
            case 0xFF2F:
                code = 214;
                break;
            case 0xFF30:
                code = 215;
                break;
            case 0xFF31:
                code = 216;
                break;
            case 0xFF32:
                code = 217;
                break;
            case 0xFF33:
                code = 226;
                break;
            case 0xFF34:
                code = 227;
                break;
            case 0xFF35:
                code = 228;
                break;
            case 0xFF36:
                code = 229;
                break;
            case 0xFF37:
                code = 230;
                break;
            case 0xFF38:
                code = 231;
                break;
            case 0xFF39:
                code = 232;
                break;
            case 0xFF3A:
                code = 233;
                break;
            case 0xFF3B:
                code = 181;
                break;
            case 0xFF3C:
                code = 113;
                break;
            case 0xFF3D:
                code = 159;
                break;
            case 0xFF3E:
                code = 95;
                break;
            case 0xFF3F:
                code = 109;
                break;
            case 0xFF40:
                code = 81;
                break;
            case 0xFF41:
                code = 129;
                break;
            case 0xFF42:
                code = 130;
                break;
            case 0xFF43:
                code = 131;
                break;
            case 0xFF44:
                code = 132;
                break;
            case 0xFF45:
                code = 133;
                break;
            case 0xFF46:
                code = 134;
                break;
            case 0xFF47:
                code = 135;
                break;
            case 0xFF48:
                code = 136;
                break;
            case 0xFF49:
                code = 137;
                break;
            case 0xFF4A:
                code = 145;
                break;
            case 0xFF4B:
                code = 146;
                break;
            case 0xFF4C:
                code = 147;
                break;
            case 0xFF4D:
                code = 148;
                break;
            case 0xFF4E:
                code = 149;
                break;
            case 0xFF4F:
                code = 150;
                break;
            case 0xFF50:
                code = 151;
                break;
            case 0xFF51:
                code = 152;
                break;
            case 0xFF52:
                code = 153;
                break;
            // Another jump to match the table: key 153 gives 114 and key 162 gives 115, so 0xFF52
            // maps to 153 and 0xFF53 to 162.
            case 0xFF53:
                code = 162;
                break;
            case 0xFF54:
                code = 163;
                break;
            case 0xFF55:
                code = 164;
                break;
            case 0xFF56:
                code = 165;
                break;
            case 0xFF57:
                code = 166;
                break;
            case 0xFF58:
                code = 167;
                break;
            case 0xFF59:
                code = 168;
                break;
            case 0xFF5A:
                code = 169;
                break;
            case 0xFF5B:
                code = 67;
                break;
            case 0xFF5C:
                code = 187;
                break;
            case 0xFF5D:
                code = 71;
                break;
            case 0xFF5E:
                code = 220;
                break;
            // Any char matched by neither the table nor a case above ends here. Since 111 is a
            // table key, decoding this byte returns byteToChar's value 63 rather than the original
            // char.
            default:
                code = 111;
                break;
        }
        // The cast narrows the same way as the table path, so 232 becomes -24 while 111 stays 111.
        return (byte)code;
    }

    /**
     * Maps one byte back to a char. All 256 byte values mask to a key present in byteToChar, so
     * the lookup finds an entry for every byte.
     */
    @Override
    protected char decodeByte(byte b) {
        // The mask turns the signed byte into 0–255 before boxing. Without it, -97 would box to a
        // key absent from the map, get would return null and intValue would throw a
        // NullPointerException; with it, -97 becomes 159 and yields char 93.
        return (char)byteToChar.get(b & 0xff).intValue();
    }
}
