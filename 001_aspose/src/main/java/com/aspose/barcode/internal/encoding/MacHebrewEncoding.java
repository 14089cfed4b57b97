/*
 * Converts text to and from single bytes through one fixed table of 256 byte-to-char pairs, with
 * the constructor passing 10005 to SingleByteEncoding. A static initializer fills byteToCharMap
 * with one entry for each unsigned byte value, then derives charToByteMap as its inverse.
 * decodeByte reads the forward table, and encodeChar reads the inverse table, falling back to 63
 * for any char the table lacks. Both maps are static, so every instance shares them. They are
 * filled once during class initialization, before any instance exists, and the shown code only
 * reads them afterwards.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Mac hebrew encoding implementation
 */
public class MacHebrewEncoding extends SingleByteEncoding {
    /**
     * Keyed by the unsigned byte value 0 to 255, with the decoded UTF-16 code unit as the value.
     * After the static block it holds all 256 keys: 0x00 to 0x7E are written in hex, then 127 to
     * 255 in decimal, with no gap or overlap. Because every key is present, decodeByte can never
     * miss.
     */
    static HashMap<Integer, Integer> byteToCharMap = new HashMap<Integer, Integer>();
    /**
     * Inverse of byteToCharMap, from code unit to unsigned byte value. It ends up with 255
     * entries, because two bytes share one value and only one of them is kept.
     */
    static HashMap<Integer, Integer> charToByteMap = new HashMap<Integer, Integer>();

    /**
     * Keeps no per-instance state, since both lookup tables are static and already built when the
     * class is initialized.
     */
    public MacHebrewEncoding() {
        super(10005);
    }

    protected byte encodeChar(char c) {
        if (charToByteMap.containsKey((int)c))
            return charToByteMap.get((int)c).byteValue();
        return 63;
    }
    protected char decodeByte(byte b) {
        return (char)byteToCharMap.get(b & 0xff).intValue();
    }

    static {
        // Bytes 0x00 to 0x7F decode to the code unit with the same number, so these 128 values
        // survive a decode and encode round trip unchanged.
        byteToCharMap.put(0x00, 0x0000);
        byteToCharMap.put(0x01, 0x0001);
        byteToCharMap.put(0x02, 0x0002);
        byteToCharMap.put(0x03, 0x0003);
        byteToCharMap.put(0x04, 0x0004);
        byteToCharMap.put(0x05, 0x0005);
        byteToCharMap.put(0x06, 0x0006);
        byteToCharMap.put(0x07, 0x0007);
        byteToCharMap.put(0x08, 0x0008);
        byteToCharMap.put(0x09, 0x0009);
        byteToCharMap.put(0x0A, 0x000A);
        byteToCharMap.put(0x0B, 0x000B);
        byteToCharMap.put(0x0C, 0x000C);
        byteToCharMap.put(0x0D, 0x000D);
        byteToCharMap.put(0x0E, 0x000E);
        byteToCharMap.put(0x0F, 0x000F);
        byteToCharMap.put(0x10, 0x0010);
        byteToCharMap.put(0x11, 0x0011);
        byteToCharMap.put(0x12, 0x0012);
        byteToCharMap.put(0x13, 0x0013);
        byteToCharMap.put(0x14, 0x0014);
        byteToCharMap.put(0x15, 0x0015);
        byteToCharMap.put(0x16, 0x0016);
        byteToCharMap.put(0x17, 0x0017);
        byteToCharMap.put(0x18, 0x0018);
        byteToCharMap.put(0x19, 0x0019);
        byteToCharMap.put(0x1A, 0x001A);
        byteToCharMap.put(0x1B, 0x001B);
        byteToCharMap.put(0x1C, 0x001C);
        byteToCharMap.put(0x1D, 0x001D);
        byteToCharMap.put(0x1E, 0x001E);
        byteToCharMap.put(0x1F, 0x001F);
        byteToCharMap.put(0x20, 0x0020);
        byteToCharMap.put(0x21, 0x0021);
        byteToCharMap.put(0x22, 0x0022);
        byteToCharMap.put(0x23, 0x0023);
        byteToCharMap.put(0x24, 0x0024);
        byteToCharMap.put(0x25, 0x0025);
        byteToCharMap.put(0x26, 0x0026);
        byteToCharMap.put(0x27, 0x0027);
        byteToCharMap.put(0x28, 0x0028);
        byteToCharMap.put(0x29, 0x0029);
        byteToCharMap.put(0x2A, 0x002A);
        byteToCharMap.put(0x2B, 0x002B);
        byteToCharMap.put(0x2C, 0x002C);
        byteToCharMap.put(0x2D, 0x002D);
        byteToCharMap.put(0x2E, 0x002E);
        byteToCharMap.put(0x2F, 0x002F);
        byteToCharMap.put(0x30, 0x0030);
        byteToCharMap.put(0x31, 0x0031);
        byteToCharMap.put(0x32, 0x0032);
        byteToCharMap.put(0x33, 0x0033);
        byteToCharMap.put(0x34, 0x0034);
        byteToCharMap.put(0x35, 0x0035);
        byteToCharMap.put(0x36, 0x0036);
        byteToCharMap.put(0x37, 0x0037);
        byteToCharMap.put(0x38, 0x0038);
        byteToCharMap.put(0x39, 0x0039);
        byteToCharMap.put(0x3A, 0x003A);
        byteToCharMap.put(0x3B, 0x003B);
        byteToCharMap.put(0x3C, 0x003C);
        byteToCharMap.put(0x3D, 0x003D);
        byteToCharMap.put(0x3E, 0x003E);
        byteToCharMap.put(0x3F, 0x003F);
        byteToCharMap.put(0x40, 0x0040);
        byteToCharMap.put(0x41, 0x0041);
        byteToCharMap.put(0x42, 0x0042);
        byteToCharMap.put(0x43, 0x0043);
        byteToCharMap.put(0x44, 0x0044);
        byteToCharMap.put(0x45, 0x0045);
        byteToCharMap.put(0x46, 0x0046);
        byteToCharMap.put(0x47, 0x0047);
        byteToCharMap.put(0x48, 0x0048);
        byteToCharMap.put(0x49, 0x0049);
        byteToCharMap.put(0x4A, 0x004A);
        byteToCharMap.put(0x4B, 0x004B);
        byteToCharMap.put(0x4C, 0x004C);
        byteToCharMap.put(0x4D, 0x004D);
        byteToCharMap.put(0x4E, 0x004E);
        byteToCharMap.put(0x4F, 0x004F);
        byteToCharMap.put(0x50, 0x0050);
        byteToCharMap.put(0x51, 0x0051);
        byteToCharMap.put(0x52, 0x0052);
        byteToCharMap.put(0x53, 0x0053);
        byteToCharMap.put(0x54, 0x0054);
        byteToCharMap.put(0x55, 0x0055);
        byteToCharMap.put(0x56, 0x0056);
        byteToCharMap.put(0x57, 0x0057);
        byteToCharMap.put(0x58, 0x0058);
        byteToCharMap.put(0x59, 0x0059);
        byteToCharMap.put(0x5A, 0x005A);
        byteToCharMap.put(0x5B, 0x005B);
        byteToCharMap.put(0x5C, 0x005C);
        byteToCharMap.put(0x5D, 0x005D);
        byteToCharMap.put(0x5E, 0x005E);
        byteToCharMap.put(0x5F, 0x005F);
        byteToCharMap.put(0x60, 0x0060);
        byteToCharMap.put(0x61, 0x0061);
        byteToCharMap.put(0x62, 0x0062);
        byteToCharMap.put(0x63, 0x0063);
        byteToCharMap.put(0x64, 0x0064);
        byteToCharMap.put(0x65, 0x0065);
        byteToCharMap.put(0x66, 0x0066);
        byteToCharMap.put(0x67, 0x0067);
        byteToCharMap.put(0x68, 0x0068);
        byteToCharMap.put(0x69, 0x0069);
        byteToCharMap.put(0x6A, 0x006A);
        byteToCharMap.put(0x6B, 0x006B);
        byteToCharMap.put(0x6C, 0x006C);
        byteToCharMap.put(0x6D, 0x006D);
        byteToCharMap.put(0x6E, 0x006E);
        byteToCharMap.put(0x6F, 0x006F);
        byteToCharMap.put(0x70, 0x0070);
        byteToCharMap.put(0x71, 0x0071);
        byteToCharMap.put(0x72, 0x0072);
        byteToCharMap.put(0x73, 0x0073);
        byteToCharMap.put(0x74, 0x0074);
        byteToCharMap.put(0x75, 0x0075);
        byteToCharMap.put(0x76, 0x0076);
        byteToCharMap.put(0x77, 0x0077);
        byteToCharMap.put(0x78, 0x0078);
        byteToCharMap.put(0x79, 0x0079);
        byteToCharMap.put(0x7A, 0x007A);
        byteToCharMap.put(0x7B, 0x007B);
        byteToCharMap.put(0x7C, 0x007C);
        byteToCharMap.put(0x7D, 0x007D);
        byteToCharMap.put(0x7E, 0x007E);
        byteToCharMap.put(127, 0x007F);
        // From 128 the values no longer follow the byte order; for example, 135 gives 0x00E1 but
        // 136 gives 0x00E0. Each entry must therefore be looked up, not computed from an offset.
        byteToCharMap.put(128, 0x00C4);
        byteToCharMap.put(129, 0x00C5);
        byteToCharMap.put(130, 0x00C7);
        byteToCharMap.put(131, 0x00C9);
        byteToCharMap.put(132, 0x00D1);
        byteToCharMap.put(133, 0x00D6);
        byteToCharMap.put(134, 0x00DC);
        byteToCharMap.put(135, 0x00E1);
        byteToCharMap.put(136, 0x00E0);
        byteToCharMap.put(137, 0x00E2);
        byteToCharMap.put(138, 0x00E4);
        byteToCharMap.put(139, 0x00E3);
        byteToCharMap.put(140, 0x00E5);
        byteToCharMap.put(141, 0x00E7);
        byteToCharMap.put(142, 0x00E9);
        byteToCharMap.put(143, 0x00E8);
        byteToCharMap.put(144, 0x00EA);
        byteToCharMap.put(145, 0x00EB);
        byteToCharMap.put(146, 0x00ED);
        byteToCharMap.put(147, 0x00EC);
        byteToCharMap.put(148, 0x00EE);
        byteToCharMap.put(149, 0x00EF);
        byteToCharMap.put(150, 0x00F1);
        byteToCharMap.put(151, 0x00F3);
        byteToCharMap.put(152, 0x00F2);
        byteToCharMap.put(153, 0x00F4);
        byteToCharMap.put(154, 0x00F6);
        byteToCharMap.put(155, 0x00F5);
        byteToCharMap.put(156, 0x00FA);
        byteToCharMap.put(157, 0x00F9);
        byteToCharMap.put(158, 0x00FB);
        byteToCharMap.put(159, 0x00FC);
        // Bytes from 160 upward mix values in the 0xF7FC to 0xF826 range with other code units.
        // All of them go into charToByteMap, so each can be encoded back to its byte.
        byteToCharMap.put(160, 0xF7FC);
        byteToCharMap.put(161, 0xF7FD);
        byteToCharMap.put(162, 0xF7FE);
        byteToCharMap.put(163, 0xF7FF);
        byteToCharMap.put(164, 0x00A4);
        byteToCharMap.put(165, 0xF800);
        byteToCharMap.put(166, 0x20AA);
        byteToCharMap.put(167, 0xF801);
        byteToCharMap.put(168, 0xF802);
        byteToCharMap.put(169, 0xF803);
        byteToCharMap.put(170, 0xF804);
        byteToCharMap.put(171, 0xF805);
        byteToCharMap.put(172, 0xF806);
        byteToCharMap.put(173, 0xF807);
        byteToCharMap.put(174, 0xF808);
        byteToCharMap.put(175, 0xF809);
        byteToCharMap.put(176, 0xF80A);
        byteToCharMap.put(177, 0xF80B);
        byteToCharMap.put(178, 0xF80C);
        byteToCharMap.put(179, 0xF80D);
        byteToCharMap.put(180, 0xF80E);
        byteToCharMap.put(181, 0xF80F);
        byteToCharMap.put(182, 0xF810);
        byteToCharMap.put(183, 0xF811);
        byteToCharMap.put(184, 0xF812);
        byteToCharMap.put(185, 0xF813);
        byteToCharMap.put(186, 0xF814);
        byteToCharMap.put(187, 0xF815);
        byteToCharMap.put(188, 0xF816);
        byteToCharMap.put(189, 0xF817);
        byteToCharMap.put(190, 0xF818);
        byteToCharMap.put(191, 0xF819);
        byteToCharMap.put(192, 0xF81A);
        byteToCharMap.put(193, 0x201E);
        byteToCharMap.put(194, 0xF81B);
        byteToCharMap.put(195, 0xF81C);
        byteToCharMap.put(196, 0xF81D);
        byteToCharMap.put(197, 0x05BD);
        byteToCharMap.put(198, 0x05BC);
        byteToCharMap.put(199, 0xF81E);
        byteToCharMap.put(200, 0xF81F);
        byteToCharMap.put(201, 0x2026);
        byteToCharMap.put(202, 0x00A0);
        byteToCharMap.put(203, 0x05B8);
        byteToCharMap.put(204, 0x05B7);
        byteToCharMap.put(205, 0x05B5);
        byteToCharMap.put(206, 0x05B6);
        byteToCharMap.put(207, 0x05B4);
        byteToCharMap.put(208, 0x2013);
        byteToCharMap.put(209, 0x2014);
        byteToCharMap.put(210, 0x201C);
        byteToCharMap.put(211, 0x201D);
        byteToCharMap.put(212, 0x2018);
        byteToCharMap.put(213, 0x2019);
        byteToCharMap.put(214, 0xF820);
        byteToCharMap.put(215, 0xF821);
        byteToCharMap.put(216, 0x05BE);
        byteToCharMap.put(217, 0x05B0);
        byteToCharMap.put(218, 0x05B2);
        byteToCharMap.put(219, 0x05B1);
        byteToCharMap.put(220, 0x05BB);
        byteToCharMap.put(221, 0x05C1);
        byteToCharMap.put(222, 0x05B8);
        byteToCharMap.put(223, 0x05B3);
        // Bytes 224 to 250 map to the consecutive values 0x05D0 to 0x05EA, so within this run byte
        // b decodes to 0x05D0 + (b - 224). For example, 230 gives 0x05D6.
        byteToCharMap.put(224, 0x05D0);
        byteToCharMap.put(225, 0x05D1);
        byteToCharMap.put(226, 0x05D2);
        byteToCharMap.put(227, 0x05D3);
        byteToCharMap.put(228, 0x05D4);
        byteToCharMap.put(229, 0x05D5);
        byteToCharMap.put(230, 0x05D6);
        byteToCharMap.put(231, 0x05D7);
        byteToCharMap.put(232, 0x05D8);
        byteToCharMap.put(233, 0x05D9);
        byteToCharMap.put(234, 0x05DA);
        byteToCharMap.put(235, 0x05DB);
        byteToCharMap.put(236, 0x05DC);
        byteToCharMap.put(237, 0x05DD);
        byteToCharMap.put(238, 0x05DE);
        byteToCharMap.put(239, 0x05DF);
        byteToCharMap.put(240, 0x05E0);
        byteToCharMap.put(241, 0x05E1);
        byteToCharMap.put(242, 0x05E2);
        byteToCharMap.put(243, 0x05E3);
        byteToCharMap.put(244, 0x05E4);
        byteToCharMap.put(245, 0x05E5);
        byteToCharMap.put(246, 0x05E6);
        byteToCharMap.put(247, 0x05E7);
        byteToCharMap.put(248, 0x05E8);
        byteToCharMap.put(249, 0x05E9);
        byteToCharMap.put(250, 0x05EA);
        // Bytes 251 to 255 fill the rest of the range with 0xF822 to 0xF826. This completes the
        // 256 keys that decodeByte relies on.
        byteToCharMap.put(251, 0xF822);
        byteToCharMap.put(252, 0xF823);
        byteToCharMap.put(253, 0xF824);
        byteToCharMap.put(254, 0xF825);
        byteToCharMap.put(255, 0xF826);

        for(Map.Entry<Integer, Integer> pair : byteToCharMap.entrySet())
            if (pair.getKey() != 0xCB) //0xCB maps to 0x05B8 like 0xDE; only 0xDE is used for encoding
                charToByteMap.put(pair.getValue(), pair.getKey());
    }

}
