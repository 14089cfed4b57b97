/*
 * Converts between single bytes and characters for code page 1026, using one table of 256
 * byte-to-character entries built once when the class loads. A static initializer fills the
 * byte-to-character table, then inverts it into a character-to-byte table, and every instance
 * shares both. encodeChar first looks a character up in the inverted table; on a miss it falls
 * back to a fixed switch that sends full-width forms and a few other characters to the byte of a
 * matching plain character, and anything else to byte 111. decodeByte widens the signed byte to
 * 0..255 and reads the forward table directly.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold no state of their own; both directions read only the two static tables, so every
 * instance converts identically and the constructor has nothing to set up beyond the superclass
 * call.
 */
public class Cp1026Encoder
    extends SingleByteEncoding
{
    /**
     * Holds exactly one entry for each key from 0 to 255, filled in the static block below, so any
     * byte widened with b & 0xff finds a value here. Values are stored as int code points rather
     * than char, which is why decodeByte narrows with intValue and a cast.
     */
    static HashMap<Integer, Integer> byteToCharMap = new HashMap<>();

    /**
     * Inverse of byteToCharMap, keyed by the character's int value with the byte as an unsigned
     * int 0..255. It is empty until the loop at the end of the static block runs, and encodeChar
     * consults it before its fallback switch.
     */
    static HashMap<Integer, Integer> charToByteMap = new HashMap<>();

    /**
     * The order here matters: all 256 forward entries are put first and only then inverted. If the
     * inversion loop ran earlier, charToByteMap would stay partly or wholly empty, and encodeChar
     * would send ordinary characters through its fallback switch, mostly to byte 111.
     */
    static
    {
        byteToCharMap.put(0, 0x0000);
        byteToCharMap.put(1, 0x0001);
        byteToCharMap.put(2, 0x0002);
        byteToCharMap.put(3, 0x0003);
        byteToCharMap.put(4, 0x009C);
        byteToCharMap.put(5, 0x0009);
        byteToCharMap.put(6, 0x0086);
        byteToCharMap.put(7, 0x007F);
        byteToCharMap.put(8, 0x0097);
        byteToCharMap.put(9, 0x008D);
        byteToCharMap.put(10, 0x008E);
        byteToCharMap.put(11, 0x000B);
        byteToCharMap.put(12, 0x000C);
        byteToCharMap.put(13, 0x000D);
        byteToCharMap.put(14, 0x000E);
        byteToCharMap.put(15, 0x000F);
        byteToCharMap.put(16, 0x0010);
        byteToCharMap.put(17, 0x0011);
        byteToCharMap.put(18, 0x0012);
        byteToCharMap.put(19, 0x0013);
        byteToCharMap.put(20, 0x009D);
        byteToCharMap.put(21, 0x0085);
        byteToCharMap.put(22, 0x0008);
        byteToCharMap.put(23, 0x0087);
        byteToCharMap.put(24, 0x0018);
        byteToCharMap.put(25, 0x0019);
        byteToCharMap.put(26, 0x0092);
        byteToCharMap.put(27, 0x008F);
        byteToCharMap.put(28, 0x001C);
        byteToCharMap.put(29, 0x001D);
        byteToCharMap.put(30, 0x001E);
        byteToCharMap.put(31, 0x001F);
        byteToCharMap.put(32, 0x0080);
        byteToCharMap.put(33, 0x0081);
        byteToCharMap.put(34, 0x0082);
        byteToCharMap.put(35, 0x0083);
        byteToCharMap.put(36, 0x0084);
        byteToCharMap.put(37, 0x000A);
        byteToCharMap.put(38, 0x0017);
        byteToCharMap.put(39, 0x001B);
        byteToCharMap.put(40, 0x0088);
        byteToCharMap.put(41, 0x0089);
        byteToCharMap.put(42, 0x008A);
        byteToCharMap.put(43, 0x008B);
        byteToCharMap.put(44, 0x008C);
        byteToCharMap.put(45, 0x0005);
        byteToCharMap.put(46, 0x0006);
        byteToCharMap.put(47, 0x0007);
        byteToCharMap.put(48, 0x0090);
        byteToCharMap.put(49, 0x0091);
        byteToCharMap.put(50, 0x0016);
        byteToCharMap.put(51, 0x0093);
        byteToCharMap.put(52, 0x0094);
        byteToCharMap.put(53, 0x0095);
        byteToCharMap.put(54, 0x0096);
        byteToCharMap.put(55, 0x0004);
        byteToCharMap.put(56, 0x0098);
        byteToCharMap.put(57, 0x0099);
        byteToCharMap.put(58, 0x009A);
        byteToCharMap.put(59, 0x009B);
        byteToCharMap.put(60, 0x0014);
        byteToCharMap.put(61, 0x0015);
        byteToCharMap.put(62, 0x009E);
        byteToCharMap.put(63, 0x001A);
        byteToCharMap.put(64, 0x0020);
        byteToCharMap.put(65, 0x00A0);
        byteToCharMap.put(66, 0x00E2);
        byteToCharMap.put(67, 0x00E4);
        byteToCharMap.put(68, 0x00E0);
        byteToCharMap.put(69, 0x00E1);
        byteToCharMap.put(70, 0x00E3);
        byteToCharMap.put(71, 0x00E5);
        byteToCharMap.put(72, 0x007B);
        byteToCharMap.put(73, 0x00F1);
        byteToCharMap.put(74, 0x00C7);
        byteToCharMap.put(75, 0x002E);
        byteToCharMap.put(76, 0x003C);
        byteToCharMap.put(77, 0x0028);
        byteToCharMap.put(78, 0x002B);
        byteToCharMap.put(79, 0x0021);
        byteToCharMap.put(80, 0x0026);
        byteToCharMap.put(81, 0x00E9);
        byteToCharMap.put(82, 0x00EA);
        byteToCharMap.put(83, 0x00EB);
        byteToCharMap.put(84, 0x00E8);
        byteToCharMap.put(85, 0x00ED);
        byteToCharMap.put(86, 0x00EE);
        byteToCharMap.put(87, 0x00EF);
        byteToCharMap.put(88, 0x00EC);
        byteToCharMap.put(89, 0x00DF);
        byteToCharMap.put(90, 0x011E);
        byteToCharMap.put(91, 0x0130);
        byteToCharMap.put(92, 0x002A);
        byteToCharMap.put(93, 0x0029);
        byteToCharMap.put(94, 0x003B);
        byteToCharMap.put(95, 0x005E);
        byteToCharMap.put(96, 0x002D);
        byteToCharMap.put(97, 0x002F);
        byteToCharMap.put(98, 0x00C2);
        byteToCharMap.put(99, 0x00C4);
        byteToCharMap.put(100, 0x00C0);
        byteToCharMap.put(101, 0x00C1);
        byteToCharMap.put(102, 0x00C3);
        byteToCharMap.put(103, 0x00C5);
        byteToCharMap.put(104, 0x005B);
        byteToCharMap.put(105, 0x00D1);
        byteToCharMap.put(106, 0x015F);
        byteToCharMap.put(107, 0x002C);
        byteToCharMap.put(108, 0x0025);
        byteToCharMap.put(109, 0x005F);
        byteToCharMap.put(110, 0x003E);
        byteToCharMap.put(111, 0x003F);
        byteToCharMap.put(112, 0x00F8);
        byteToCharMap.put(113, 0x00C9);
        byteToCharMap.put(114, 0x00CA);
        byteToCharMap.put(115, 0x00CB);
        byteToCharMap.put(116, 0x00C8);
        byteToCharMap.put(117, 0x00CD);
        byteToCharMap.put(118, 0x00CE);
        byteToCharMap.put(119, 0x00CF);
        byteToCharMap.put(120, 0x00CC);
        byteToCharMap.put(121, 0x0131);
        byteToCharMap.put(122, 0x003A);
        byteToCharMap.put(123, 0x00D6);
        byteToCharMap.put(124, 0x015E);
        byteToCharMap.put(125, 0x0027);
        byteToCharMap.put(126, 0x003D);
        byteToCharMap.put(127, 0x00DC);
        byteToCharMap.put(128, 0x00D8);
        byteToCharMap.put(129, 0x0061);
        byteToCharMap.put(130, 0x0062);
        byteToCharMap.put(131, 0x0063);
        byteToCharMap.put(132, 0x0064);
        byteToCharMap.put(133, 0x0065);
        byteToCharMap.put(134, 0x0066);
        byteToCharMap.put(135, 0x0067);
        byteToCharMap.put(136, 0x0068);
        byteToCharMap.put(137, 0x0069);
        byteToCharMap.put(138, 0x00AB);
        byteToCharMap.put(139, 0x00BB);
        byteToCharMap.put(140, 0x007D);
        byteToCharMap.put(141, 0x0060);
        byteToCharMap.put(142, 0x00A6);
        byteToCharMap.put(143, 0x00B1);
        byteToCharMap.put(144, 0x00B0);
        byteToCharMap.put(145, 0x006A);
        byteToCharMap.put(146, 0x006B);
        byteToCharMap.put(147, 0x006C);
        byteToCharMap.put(148, 0x006D);
        byteToCharMap.put(149, 0x006E);
        byteToCharMap.put(150, 0x006F);
        byteToCharMap.put(151, 0x0070);
        byteToCharMap.put(152, 0x0071);
        byteToCharMap.put(153, 0x0072);
        byteToCharMap.put(154, 0x00AA);
        byteToCharMap.put(155, 0x00BA);
        byteToCharMap.put(156, 0x00E6);
        byteToCharMap.put(157, 0x00B8);
        byteToCharMap.put(158, 0x00C6);
        byteToCharMap.put(159, 0x00A4);
        byteToCharMap.put(160, 0x00B5);
        byteToCharMap.put(161, 0x00F6);
        byteToCharMap.put(162, 0x0073);
        byteToCharMap.put(163, 0x0074);
        byteToCharMap.put(164, 0x0075);
        byteToCharMap.put(165, 0x0076);
        byteToCharMap.put(166, 0x0077);
        byteToCharMap.put(167, 0x0078);
        byteToCharMap.put(168, 0x0079);
        byteToCharMap.put(169, 0x007A);
        byteToCharMap.put(170, 0x00A1);
        byteToCharMap.put(171, 0x00BF);
        byteToCharMap.put(172, 0x005D);
        byteToCharMap.put(173, 0x0024);
        byteToCharMap.put(174, 0x0040);
        byteToCharMap.put(175, 0x00AE);
        byteToCharMap.put(176, 0x00A2);
        byteToCharMap.put(177, 0x00A3);
        byteToCharMap.put(178, 0x00A5);
        byteToCharMap.put(179, 0x00B7);
        byteToCharMap.put(180, 0x00A9);
        byteToCharMap.put(181, 0x00A7);
        byteToCharMap.put(182, 0x00B6);
        byteToCharMap.put(183, 0x00BC);
        byteToCharMap.put(184, 0x00BD);
        byteToCharMap.put(185, 0x00BE);
        byteToCharMap.put(186, 0x00AC);
        byteToCharMap.put(187, 0x007C);
        byteToCharMap.put(188, 0x00AF);
        byteToCharMap.put(189, 0x00A8);
        byteToCharMap.put(190, 0x00B4);
        byteToCharMap.put(191, 0x00D7);
        byteToCharMap.put(192, 0x00E7);
        byteToCharMap.put(193, 0x0041);
        byteToCharMap.put(194, 0x0042);
        byteToCharMap.put(195, 0x0043);
        byteToCharMap.put(196, 0x0044);
        byteToCharMap.put(197, 0x0045);
        byteToCharMap.put(198, 0x0046);
        byteToCharMap.put(199, 0x0047);
        byteToCharMap.put(200, 0x0048);
        byteToCharMap.put(201, 0x0049);
        byteToCharMap.put(202, 0x00AD);
        byteToCharMap.put(203, 0x00F4);
        byteToCharMap.put(204, 0x007E);
        byteToCharMap.put(205, 0x00F2);
        byteToCharMap.put(206, 0x00F3);
        byteToCharMap.put(207, 0x00F5);
        byteToCharMap.put(208, 0x011F);
        byteToCharMap.put(209, 0x004A);
        byteToCharMap.put(210, 0x004B);
        byteToCharMap.put(211, 0x004C);
        byteToCharMap.put(212, 0x004D);
        byteToCharMap.put(213, 0x004E);
        byteToCharMap.put(214, 0x004F);
        byteToCharMap.put(215, 0x0050);
        byteToCharMap.put(216, 0x0051);
        byteToCharMap.put(217, 0x0052);
        byteToCharMap.put(218, 0x00B9);
        byteToCharMap.put(219, 0x00FB);
        byteToCharMap.put(220, 0x005C);
        byteToCharMap.put(221, 0x00F9);
        byteToCharMap.put(222, 0x00FA);
        byteToCharMap.put(223, 0x00FF);
        byteToCharMap.put(224, 0x00FC);
        byteToCharMap.put(225, 0x00F7);
        byteToCharMap.put(226, 0x0053);
        byteToCharMap.put(227, 0x0054);
        byteToCharMap.put(228, 0x0055);
        byteToCharMap.put(229, 0x0056);
        byteToCharMap.put(230, 0x0057);
        byteToCharMap.put(231, 0x0058);
        byteToCharMap.put(232, 0x0059);
        byteToCharMap.put(233, 0x005A);
        byteToCharMap.put(234, 0x00B2);
        byteToCharMap.put(235, 0x00D4);
        byteToCharMap.put(236, 0x0023);
        byteToCharMap.put(237, 0x00D2);
        byteToCharMap.put(238, 0x00D3);
        byteToCharMap.put(239, 0x00D5);
        byteToCharMap.put(240, 0x0030);
        byteToCharMap.put(241, 0x0031);
        byteToCharMap.put(242, 0x0032);
        byteToCharMap.put(243, 0x0033);
        byteToCharMap.put(244, 0x0034);
        byteToCharMap.put(245, 0x0035);
        byteToCharMap.put(246, 0x0036);
        byteToCharMap.put(247, 0x0037);
        byteToCharMap.put(248, 0x0038);
        byteToCharMap.put(249, 0x0039);
        byteToCharMap.put(250, 0x00B3);
        byteToCharMap.put(251, 0x00DB);
        byteToCharMap.put(252, 0x0022);
        byteToCharMap.put(253, 0x00D9);
        byteToCharMap.put(254, 0x00DA);
        byteToCharMap.put(255, 0x009F);

        // Builds the reverse table by swapping key and value of each forward entry. Each character
        // must appear under only one byte for this to be a true inverse; if two bytes shared a
        // value, the byte kept would depend on HashMap iteration order, not on put order. The raw
        // Map.Entry type is why both sides need an Integer cast.
        for (Map.Entry entry : byteToCharMap.entrySet())
        {
            charToByteMap.put((Integer)entry.getValue(), (Integer)entry.getKey());
        }
    }

    public Cp1026Encoder()
    {
        // Passes the code page number 1026 to the SingleByteEncoding constructor; the lookup
        // tables are already filled by class initialization before this runs.
        super(1026);
    }

    /**
     * Maps one char to one byte and never fails: a character in the table gets its exact byte, a
     * character listed in the switch gets a substitute byte, and all others get 111. Because of
     * the substitutes and the default, decodeByte(encodeChar(c)) returns c only for characters
     * found in charToByteMap.
     */
    protected byte encodeChar(char c) {
        // The cast to int is needed because the keys are Integer; passing the char directly would
        // box it to Character, which never equals an Integer key, so every lookup would miss and
        // fall through to the switch.
        if (charToByteMap.containsKey((int)c))
        {
            // byteValue keeps the low eight bits, so table values above 127 come out negative with
            // the same bit pattern. For example 0x0061 is stored under 129 (the put for key 129),
            // and returns as (byte)-127.
            return charToByteMap.get((int)c).byteValue();
        }

        // Characters outside the code page: full-width forms and a few look-alikes
        // map to the byte of the matching plain character, everything else to '?'
        int v = 0;
        switch (c) {
            case 0x178: v = 232;
                break;
            case 0x203e: v = 188;
                break;
            case 0xff01: v = 79;
                break;
            case 0xff02: v = 252;
                break;
            case 0xff03: v = 236;
                break;
            case 0xff04: v = 173;
                break;
            case 0xff05: v = 108;
                break;
            case 0xff06: v = 80;
                break;
            case 0xff07: v = 125;
                break;
            case 0xff08: v = 77;
                break;
            case 0xff09: v = 93;
                break;
            case 0xff0a: v = 92;
                break;
            case 0xff0b: v = 78;
                break;
            case 0xff0c: v = 107;
                break;
            case 0xff0d: v = 96;
                break;
            case 0xff0e: v = 75;
                break;
            case 0xff0f: v = 97;
                break;
            case 0xff10: v = 240;
                break;
            case 0xff11: v = 241;
                break;
            case 0xff12: v = 242;
                break;
            case 0xff13: v = 243;
                break;
            case 0xff14: v = 244;
                break;
            case 0xff15: v = 245;
                break;
            case 0xff16: v = 246;
                break;
            case 0xff17: v = 247;
                break;
            case 0xff18: v = 248;
                break;
            case 0xff19: v = 249;
                break;
            case 0xff1a: v = 122;
                break;
            case 0xff1b: v = 94;
                break;
            case 0xff1c: v = 76;
                break;
            case 0xff1d: v = 126;
                break;
            case 0xff1e: v = 110;
                break;
            case 0xff20: v = 174;
                break;
            case 0xff21: v = 193;
                break;
            case 0xff22: v = 194;
                break;
            case 0xff23: v = 195;
                break;
            case 0xff24: v = 196;
                break;
            case 0xff25: v = 197;
                break;
            case 0xff26: v = 198;
                break;
            case 0xff27: v = 199;
                break;
            case 0xff28: v = 200;
                break;
            case 0xff29: v = 201;
                break;
            case 0xff2a: v = 209;
                break;
            case 0xff2b: v = 210;
                break;
            case 0xff2c: v = 211;
                break;
            case 0xff2d: v = 212;
                break;
            case 0xff2e: v = 213;
                break;
            case 0xff2f: v = 214;
                break;
            case 0xff30: v = 215;
                break;
            case 0xff31: v = 216;
                break;
            case 0xff32: v = 217;
                break;
            case 0xff33: v = 226;
                break;
            case 0xff34: v = 227;
                break;
            case 0xff35: v = 228;
                break;
            case 0xff36: v = 229;
                break;
            case 0xff37: v = 230;
                break;
            case 0xff38: v = 231;
                break;
            case 0xff39: v = 232;
                break;
            case 0xff3a: v = 233;
                break;
            case 0xff3b: v = 104;
                break;
            case 0xff3c: v = 220;
                break;
            case 0xff3d: v = 172;
                break;
            case 0xff3e: v = 95;
                break;
            case 0xff3f: v = 109;
                break;
            case 0xff40: v = 141;
                break;
            case 0xff41: v = 129;
                break;
            case 0xff42: v = 130;
                break;
            case 0xff43: v = 131;
                break;
            case 0xff44: v = 132;
                break;
            case 0xff45: v = 133;
                break;
            case 0xff46: v = 134;
                break;
            case 0xff47: v = 135;
                break;
            case 0xff48: v = 136;
                break;
            case 0xff49: v = 137;
                break;
            case 0xff4a: v = 145;
                break;
            case 0xff4b: v = 146;
                break;
            case 0xff4c: v = 147;
                break;
            case 0xff4d: v = 148;
                break;
            case 0xff4e: v = 149;
                break;
            case 0xff4f: v = 150;
                break;
            case 0xff50: v = 151;
                break;
            case 0xff51: v = 152;
                break;
            case 0xff52: v = 153;
                break;
            case 0xff53: v = 162;
                break;
            case 0xff54: v = 163;
                break;
            case 0xff55: v = 164;
                break;
            case 0xff56: v = 165;
                break;
            case 0xff57: v = 166;
                break;
            case 0xff58: v = 167;
                break;
            case 0xff59: v = 168;
                break;
            case 0xff5a: v = 169;
                break;
            case 0xff5b: v = 72;
                break;
            case 0xff5c: v = 187;
                break;
            case 0xff5d: v = 140;
                break;
            case 0xff5e: v = 204;
                break;
            // Any character neither in the table nor listed above becomes byte 111; decodeByte
            // turns 111 back into 0x003F, so the input character is lost rather than reported as
            // an error. The initial v = 0 is never returned, since every path through the switch
            // assigns v.
            default: v = 111;
                break;
        }
        // The narrowing cast wraps values above 127 the same way byteValue does, e.g. 252 becomes
        // -4 and 232 becomes -24; the receiver must treat the byte as unsigned to get 252 or 232
        // back.
        return (byte)v;
    }

    /**
     * Reads the character for one byte straight from byteToCharMap; there is no fallback path
     * because every byte value has an entry.
     */
    protected char decodeByte(byte b) {
        // The mask turns the signed byte into 0..255 so it matches the table keys: byte -1 becomes
        // 255, which maps to 0x009F, and byte -63 becomes 193, which maps to 0x0041. Without the
        // mask, bytes -128..-1 would find no key, get would return null, and intValue would throw
        // a NullPointerException.
        return (char)byteToCharMap.get(b & 0xff).intValue();
    }
}
