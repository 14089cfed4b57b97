/*
 * Converts between single bytes and characters for code page 1144 by table lookup, supplying the
 * two hooks that SingleByteEncoding declares. A static initializer fills decodeMap with one entry
 * for each byte value from 0 to 255, then inverts it into encodeMap, so both tables are ready
 * before any instance exists. decodeByte reads decodeMap directly. encodeChar tries encodeMap
 * first; for characters the table lacks, it falls back to a switch of extra mappings that ends in
 * a default byte. Both maps are static and shared by every instance, and nothing here changes them
 * after class initialization.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state, so every instance reads the same two static tables and creating one
 * costs only the object itself.
 */
public class CodePage1144 extends SingleByteEncoding {
    /**
     * Keyed by unsigned byte value 0 to 255 and valued by a UTF-16 code unit. All 256 keys are
     * present, and decodeByte relies on that.
     */
    static HashMap<Integer, Integer> decodeMap = new HashMap<Integer, Integer>();
    /**
     * Reverse of decodeMap, keyed by character code and valued by the byte value 0 to 255 held as
     * an int. Only the loop at the end of the static initializer fills it.
     */
    static HashMap<Integer, Integer> encodeMap = new HashMap<Integer, Integer>();

    public CodePage1144() {
        // Passes the code page number 1144 to SingleByteEncoding. The tables need no per-instance
        // setup because the static initializer has already run by the time the constructor
        // executes.
        super(1144);
    }

    @Override
    protected char decodeByte(final byte value) {
        // Masking with 0xFF turns the signed Java byte into 0 to 255, the key range of decodeMap.
        // Without the mask, a byte such as (byte)0xF0, which is -16, would miss its key 240, and
        // unboxing the null would throw. With it, 240 looks up 0x0030 and returns '0'. Since every
        // key from 0 to 255 is present, get never returns null here.
        return (char) decodeMap.get(value & 0xFF).intValue();
    }

    @Override
    protected byte encodeChar(char value) {
        // The char is widened to int to match the Integer keys. On a hit, byteValue narrows values
        // above 127 to negative bytes; for example 240 becomes -16, which decodeByte masks back to
        // 240.
        if (encodeMap.containsKey((int) value))
            return encodeMap.get((int) value).byteValue();
        // Fallbacks for characters outside the table (mostly fullwidth forms); anything else becomes '?'
        switch (value)
        {
            // These fallbacks are one-way: decoding the returned byte yields a different
            // character. Here 376 encodes to 232, but decodeMap maps 232 to 0x0059, and case 65337
            // below produces the same byte.
            case 376: return (byte)232;
            // 8254 is sent to 188, which decodes to 0x00af rather than back to 8254.
            case 8254: return (byte)188;
            // From 65281 onward each case gives the byte of the character 65248 lower. For
            // example, 65281 minus 65248 is 33, or 0x0021, and decodeMap maps byte 79 to 0x0021.
            // 65311 has no case, so it reaches the default, which is the byte decodeMap maps to
            // 0x003f.
            case 65281: return (byte)79;
            case 65282: return (byte)127;
            case 65283: return (byte)177;
            case 65284: return (byte)91;
            case 65285: return (byte)108;
            case 65286: return (byte)80;
            case 65287: return (byte)125;
            case 65288: return (byte)77;
            case 65289: return (byte)93;
            case 65290: return (byte)92;
            case 65291: return (byte)78;
            case 65292: return (byte)107;
            case 65293: return (byte)96;
            case 65294: return (byte)75;
            case 65295: return (byte)97;
            // 65296 to 65305 land on bytes 240 to 249, which decodeMap maps to 0x0030 through
            // 0x0039.
            case 65296: return (byte)240;
            case 65297: return (byte)241;
            case 65298: return (byte)242;
            case 65299: return (byte)243;
            case 65300: return (byte)244;
            case 65301: return (byte)245;
            case 65302: return (byte)246;
            case 65303: return (byte)247;
            case 65304: return (byte)248;
            case 65305: return (byte)249;
            case 65306: return (byte)122;
            case 65307: return (byte)94;
            case 65308: return (byte)76;
            case 65309: return (byte)126;
            case 65310: return (byte)110;
            case 65312: return (byte)181;
            // These cases reuse the three separate byte runs that decode to 0x0041 through 0x005a:
            // 193 to 201, 209 to 217 and 226 to 233.
            case 65313: return (byte)193;
            case 65314: return (byte)194;
            case 65315: return (byte)195;
            case 65316: return (byte)196;
            case 65317: return (byte)197;
            case 65318: return (byte)198;
            case 65319: return (byte)199;
            case 65320: return (byte)200;
            case 65321: return (byte)201;
            case 65322: return (byte)209;
            case 65323: return (byte)210;
            case 65324: return (byte)211;
            case 65325: return (byte)212;
            case 65326: return (byte)213;
            case 65327: return (byte)214;
            case 65328: return (byte)215;
            case 65329: return (byte)216;
            case 65330: return (byte)217;
            case 65331: return (byte)226;
            case 65332: return (byte)227;
            case 65333: return (byte)228;
            case 65334: return (byte)229;
            case 65335: return (byte)230;
            case 65336: return (byte)231;
            // 65337 and the earlier case 376 both yield 232, so encoding through this switch is
            // not one-to-one.
            case 65337: return (byte)232;
            case 65338: return (byte)233;
            case 65339: return (byte)144;
            case 65340: return (byte)72;
            case 65341: return (byte)81;
            case 65342: return (byte)95;
            case 65343: return (byte)109;
            case 65344: return (byte)221;
            // These cases follow the split runs that decode to 0x0061 through 0x007a: 129 to 137,
            // 145 to 153 and 162 to 169.
            case 65345: return (byte)129;
            case 65346: return (byte)130;
            case 65347: return (byte)131;
            case 65348: return (byte)132;
            case 65349: return (byte)133;
            case 65350: return (byte)134;
            case 65351: return (byte)135;
            case 65352: return (byte)136;
            case 65353: return (byte)137;
            case 65354: return (byte)145;
            case 65355: return (byte)146;
            case 65356: return (byte)147;
            case 65357: return (byte)148;
            case 65358: return (byte)149;
            case 65359: return (byte)150;
            case 65360: return (byte)151;
            case 65361: return (byte)152;
            case 65362: return (byte)153;
            case 65363: return (byte)162;
            case 65364: return (byte)163;
            case 65365: return (byte)164;
            case 65366: return (byte)165;
            case 65367: return (byte)166;
            case 65368: return (byte)167;
            case 65369: return (byte)168;
            case 65370: return (byte)169;
            case 65371: return (byte)68;
            case 65372: return (byte)187;
            case 65373: return (byte)84;
            case 65374: return (byte)88;
            // Every unmatched character ends here, including surrogate halves, since no table
            // value is a surrogate. No exception is thrown, so a caller cannot tell a substituted
            // byte from a literal 0x003f in the input.
            default: return (byte)111;
        }
    }

    static {
        // Entries are listed in key order from 0 to 255 with no gaps. Dropping one would make
        // decodeByte throw for that byte, because the missing value unboxes as null.
        decodeMap.put(0, 0x0000);
        decodeMap.put(1, 0x0001);
        decodeMap.put(2, 0x0002);
        decodeMap.put(3, 0x0003);
        decodeMap.put(4, 0x009c);
        decodeMap.put(5, 0x0009);
        decodeMap.put(6, 0x0086);
        decodeMap.put(7, 0x007f);
        decodeMap.put(8, 0x0097);
        decodeMap.put(9, 0x008d);
        decodeMap.put(10, 0x008e);
        decodeMap.put(11, 0x000b);
        decodeMap.put(12, 0x000c);
        decodeMap.put(13, 0x000d);
        decodeMap.put(14, 0x000e);
        decodeMap.put(15, 0x000f);
        decodeMap.put(16, 0x0010);
        decodeMap.put(17, 0x0011);
        decodeMap.put(18, 0x0012);
        decodeMap.put(19, 0x0013);
        decodeMap.put(20, 0x009d);
        decodeMap.put(21, 0x0085);
        decodeMap.put(22, 0x0008);
        decodeMap.put(23, 0x0087);
        decodeMap.put(24, 0x0018);
        decodeMap.put(25, 0x0019);
        decodeMap.put(26, 0x0092);
        decodeMap.put(27, 0x008f);
        decodeMap.put(28, 0x001c);
        decodeMap.put(29, 0x001d);
        decodeMap.put(30, 0x001e);
        decodeMap.put(31, 0x001f);
        // Bytes 32 to 36 decode to the control codes 0x0080 to 0x0084, so decoded text can contain
        // non-printing characters.
        decodeMap.put(32, 0x0080);
        decodeMap.put(33, 0x0081);
        decodeMap.put(34, 0x0082);
        decodeMap.put(35, 0x0083);
        decodeMap.put(36, 0x0084);
        decodeMap.put(37, 0x000a);
        decodeMap.put(38, 0x0017);
        decodeMap.put(39, 0x001b);
        decodeMap.put(40, 0x0088);
        decodeMap.put(41, 0x0089);
        decodeMap.put(42, 0x008a);
        decodeMap.put(43, 0x008b);
        decodeMap.put(44, 0x008c);
        decodeMap.put(45, 0x0005);
        decodeMap.put(46, 0x0006);
        decodeMap.put(47, 0x0007);
        decodeMap.put(48, 0x0090);
        decodeMap.put(49, 0x0091);
        decodeMap.put(50, 0x0016);
        decodeMap.put(51, 0x0093);
        decodeMap.put(52, 0x0094);
        decodeMap.put(53, 0x0095);
        decodeMap.put(54, 0x0096);
        decodeMap.put(55, 0x0004);
        decodeMap.put(56, 0x0098);
        decodeMap.put(57, 0x0099);
        decodeMap.put(58, 0x009a);
        decodeMap.put(59, 0x009b);
        decodeMap.put(60, 0x0014);
        decodeMap.put(61, 0x0015);
        decodeMap.put(62, 0x009e);
        decodeMap.put(63, 0x001a);
        decodeMap.put(64, 0x0020);
        decodeMap.put(65, 0x00a0);
        decodeMap.put(66, 0x00e2);
        decodeMap.put(67, 0x00e4);
        decodeMap.put(68, 0x007b);
        decodeMap.put(69, 0x00e1);
        decodeMap.put(70, 0x00e3);
        decodeMap.put(71, 0x00e5);
        decodeMap.put(72, 0x005c);
        decodeMap.put(73, 0x00f1);
        decodeMap.put(74, 0x00b0);
        decodeMap.put(75, 0x002e);
        decodeMap.put(76, 0x003c);
        decodeMap.put(77, 0x0028);
        decodeMap.put(78, 0x002b);
        decodeMap.put(79, 0x0021);
        decodeMap.put(80, 0x0026);
        decodeMap.put(81, 0x005d);
        decodeMap.put(82, 0x00ea);
        decodeMap.put(83, 0x00eb);
        decodeMap.put(84, 0x007d);
        decodeMap.put(85, 0x00ed);
        decodeMap.put(86, 0x00ee);
        decodeMap.put(87, 0x00ef);
        decodeMap.put(88, 0x007e);
        decodeMap.put(89, 0x00df);
        decodeMap.put(90, 0x00e9);
        decodeMap.put(91, 0x0024);
        decodeMap.put(92, 0x002a);
        decodeMap.put(93, 0x0029);
        decodeMap.put(94, 0x003b);
        decodeMap.put(95, 0x005e);
        decodeMap.put(96, 0x002d);
        decodeMap.put(97, 0x002f);
        decodeMap.put(98, 0x00c2);
        decodeMap.put(99, 0x00c4);
        decodeMap.put(100, 0x00c0);
        decodeMap.put(101, 0x00c1);
        decodeMap.put(102, 0x00c3);
        decodeMap.put(103, 0x00c5);
        decodeMap.put(104, 0x00c7);
        decodeMap.put(105, 0x00d1);
        decodeMap.put(106, 0x00f2);
        decodeMap.put(107, 0x002c);
        decodeMap.put(108, 0x0025);
        decodeMap.put(109, 0x005f);
        decodeMap.put(110, 0x003e);
        decodeMap.put(111, 0x003f);
        decodeMap.put(112, 0x00f8);
        decodeMap.put(113, 0x00c9);
        decodeMap.put(114, 0x00ca);
        decodeMap.put(115, 0x00cb);
        decodeMap.put(116, 0x00c8);
        decodeMap.put(117, 0x00cd);
        decodeMap.put(118, 0x00ce);
        decodeMap.put(119, 0x00cf);
        decodeMap.put(120, 0x00cc);
        decodeMap.put(121, 0x00f9);
        decodeMap.put(122, 0x003a);
        decodeMap.put(123, 0x00a3);
        decodeMap.put(124, 0x00a7);
        decodeMap.put(125, 0x0027);
        decodeMap.put(126, 0x003d);
        decodeMap.put(127, 0x0022);
        decodeMap.put(128, 0x00d8);
        decodeMap.put(129, 0x0061);
        decodeMap.put(130, 0x0062);
        decodeMap.put(131, 0x0063);
        decodeMap.put(132, 0x0064);
        decodeMap.put(133, 0x0065);
        decodeMap.put(134, 0x0066);
        decodeMap.put(135, 0x0067);
        decodeMap.put(136, 0x0068);
        decodeMap.put(137, 0x0069);
        decodeMap.put(138, 0x00ab);
        decodeMap.put(139, 0x00bb);
        decodeMap.put(140, 0x00f0);
        decodeMap.put(141, 0x00fd);
        decodeMap.put(142, 0x00fe);
        decodeMap.put(143, 0x00b1);
        decodeMap.put(144, 0x005b);
        decodeMap.put(145, 0x006a);
        decodeMap.put(146, 0x006b);
        decodeMap.put(147, 0x006c);
        decodeMap.put(148, 0x006d);
        decodeMap.put(149, 0x006e);
        decodeMap.put(150, 0x006f);
        decodeMap.put(151, 0x0070);
        decodeMap.put(152, 0x0071);
        decodeMap.put(153, 0x0072);
        decodeMap.put(154, 0x00aa);
        decodeMap.put(155, 0x00ba);
        decodeMap.put(156, 0x00e6);
        decodeMap.put(157, 0x00b8);
        decodeMap.put(158, 0x00c6);
        // 159 is the only key whose value lies above 0x00ff, so 0x20ac is the only character
        // beyond that range that encodeMap finds directly. Every other such character goes through
        // the switch.
        decodeMap.put(159, 0x20ac);
        decodeMap.put(160, 0x00b5);
        decodeMap.put(161, 0x00ec);
        decodeMap.put(162, 0x0073);
        decodeMap.put(163, 0x0074);
        decodeMap.put(164, 0x0075);
        decodeMap.put(165, 0x0076);
        decodeMap.put(166, 0x0077);
        decodeMap.put(167, 0x0078);
        decodeMap.put(168, 0x0079);
        decodeMap.put(169, 0x007a);
        decodeMap.put(170, 0x00a1);
        decodeMap.put(171, 0x00bf);
        decodeMap.put(172, 0x00d0);
        decodeMap.put(173, 0x00dd);
        decodeMap.put(174, 0x00de);
        decodeMap.put(175, 0x00ae);
        decodeMap.put(176, 0x00a2);
        decodeMap.put(177, 0x0023);
        decodeMap.put(178, 0x00a5);
        decodeMap.put(179, 0x00b7);
        decodeMap.put(180, 0x00a9);
        decodeMap.put(181, 0x0040);
        decodeMap.put(182, 0x00b6);
        decodeMap.put(183, 0x00bc);
        decodeMap.put(184, 0x00bd);
        decodeMap.put(185, 0x00be);
        decodeMap.put(186, 0x00ac);
        decodeMap.put(187, 0x007c);
        decodeMap.put(188, 0x00af);
        decodeMap.put(189, 0x00a8);
        decodeMap.put(190, 0x00b4);
        decodeMap.put(191, 0x00d7);
        decodeMap.put(192, 0x00e0);
        decodeMap.put(193, 0x0041);
        decodeMap.put(194, 0x0042);
        decodeMap.put(195, 0x0043);
        decodeMap.put(196, 0x0044);
        decodeMap.put(197, 0x0045);
        decodeMap.put(198, 0x0046);
        decodeMap.put(199, 0x0047);
        decodeMap.put(200, 0x0048);
        decodeMap.put(201, 0x0049);
        decodeMap.put(202, 0x00ad);
        decodeMap.put(203, 0x00f4);
        decodeMap.put(204, 0x00f6);
        decodeMap.put(205, 0x00a6);
        decodeMap.put(206, 0x00f3);
        decodeMap.put(207, 0x00f5);
        decodeMap.put(208, 0x00e8);
        decodeMap.put(209, 0x004a);
        decodeMap.put(210, 0x004b);
        decodeMap.put(211, 0x004c);
        decodeMap.put(212, 0x004d);
        decodeMap.put(213, 0x004e);
        decodeMap.put(214, 0x004f);
        decodeMap.put(215, 0x0050);
        decodeMap.put(216, 0x0051);
        decodeMap.put(217, 0x0052);
        decodeMap.put(218, 0x00b9);
        decodeMap.put(219, 0x00fb);
        decodeMap.put(220, 0x00fc);
        decodeMap.put(221, 0x0060);
        decodeMap.put(222, 0x00fa);
        decodeMap.put(223, 0x00ff);
        decodeMap.put(224, 0x00e7);
        decodeMap.put(225, 0x00f7);
        decodeMap.put(226, 0x0053);
        decodeMap.put(227, 0x0054);
        decodeMap.put(228, 0x0055);
        decodeMap.put(229, 0x0056);
        decodeMap.put(230, 0x0057);
        decodeMap.put(231, 0x0058);
        decodeMap.put(232, 0x0059);
        decodeMap.put(233, 0x005a);
        decodeMap.put(234, 0x00b2);
        decodeMap.put(235, 0x00d4);
        decodeMap.put(236, 0x00d6);
        decodeMap.put(237, 0x00d2);
        decodeMap.put(238, 0x00d3);
        decodeMap.put(239, 0x00d5);
        decodeMap.put(240, 0x0030);
        decodeMap.put(241, 0x0031);
        decodeMap.put(242, 0x0032);
        decodeMap.put(243, 0x0033);
        decodeMap.put(244, 0x0034);
        decodeMap.put(245, 0x0035);
        decodeMap.put(246, 0x0036);
        decodeMap.put(247, 0x0037);
        decodeMap.put(248, 0x0038);
        decodeMap.put(249, 0x0039);
        decodeMap.put(250, 0x00b3);
        decodeMap.put(251, 0x00db);
        decodeMap.put(252, 0x00dc);
        decodeMap.put(253, 0x00d9);
        decodeMap.put(254, 0x00da);
        // Key 255 completes the 256 entries. The inversion below must run after this last put so
        // that encodeMap sees every byte.
        decodeMap.put(255, 0x009f);

        // Each character in decodeMap becomes a key in encodeMap that points back to its byte. If
        // two bytes ever shared a character, the one visited last in HashMap order would win, so
        // edits to the table should keep the values distinct.
        for (Map.Entry<Integer, Integer> entry : decodeMap.entrySet()) {
            // The Integer key and value are swapped as they stand, so encodeMap holds byte values
            // 0 to 255 as ints. encodeChar narrows them to byte only when it returns one.
            encodeMap.put(entry.getValue(), entry.getKey());
        }

    }

}
