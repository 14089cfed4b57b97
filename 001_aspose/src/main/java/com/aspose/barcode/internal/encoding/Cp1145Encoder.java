/*
 * Converts between chars and single bytes using one fixed table of 256 pairs. A static initializer
 * fills byteToChar with one char code for each byte value from 0 through 255, then inverts it into
 * charToByte. encodeChar looks up charToByte first. For chars that are not in the table, it falls
 * back to a switch of extra code points that map onto existing byte values, and returns 0x6F for
 * anything else. decodeByte masks the signed byte into the range 0..255 and reads byteToChar. Both
 * tables are static, built once when the class is initialized, and read by every instance.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

public class Cp1145Encoder extends SingleByteEncoding {
    /**
     * Keyed by unsigned byte value from 0 through 255, with each key present exactly once, and
     * valued by the char code that byte decodes to; decodeByte relies on every key being present.
     */
    static HashMap<Integer, Integer> byteToChar;
    /**
     * Inverse of byteToChar, filled only by the loop at the end of the static block; keys are char
     * codes and values are byte values still in unsigned form 0..255, so encodeChar has to narrow
     * them to byte.
     */
    static HashMap<Integer, Integer> charToByte;

    /**
     * Runs once when the class is first initialized, before any constructor or method can read the
     * maps; every table put must come before the inversion loop, or the pairs added later would
     * never reach charToByte.
     */
    static
    {
        byteToChar = new HashMap<Integer, Integer>();
        charToByte = new HashMap<Integer, Integer>();

        // Each put pairs one byte value with one char code, in byte order from 0 to 255 with no
        // gaps; changing an entry here changes decoding and, through the inversion below, encoding
        // as well.
        byteToChar.put(0, 0x00);
        byteToChar.put(1, 0x01);
        byteToChar.put(2, 0x02);
        byteToChar.put(3, 0x03);
        byteToChar.put(4, 0x9c);
        byteToChar.put(5, 0x09);
        byteToChar.put(6, 0x86);
        byteToChar.put(7, 0x7f);
        byteToChar.put(8, 0x97);
        byteToChar.put(9, 0x8d);
        byteToChar.put(10, 0x8e);
        byteToChar.put(11, 0x0b);
        byteToChar.put(12, 0x0c);
        byteToChar.put(13, 0x0d);
        byteToChar.put(14, 0x0e);
        byteToChar.put(15, 0x0f);
        byteToChar.put(16, 0x10);
        byteToChar.put(17, 0x11);
        byteToChar.put(18, 0x12);
        byteToChar.put(19, 0x13);
        byteToChar.put(20, 0x9d);
        byteToChar.put(21, 0x85);
        byteToChar.put(22, 0x08);
        byteToChar.put(23, 0x87);
        byteToChar.put(24, 0x18);
        byteToChar.put(25, 0x19);
        byteToChar.put(26, 0x92);
        byteToChar.put(27, 0x8f);
        byteToChar.put(28, 0x1c);
        byteToChar.put(29, 0x1d);
        byteToChar.put(30, 0x1e);
        byteToChar.put(31, 0x1f);
        byteToChar.put(32, 0x80);
        byteToChar.put(33, 0x81);
        byteToChar.put(34, 0x82);
        byteToChar.put(35, 0x83);
        byteToChar.put(36, 0x84);
        byteToChar.put(37, 0x0a);
        byteToChar.put(38, 0x17);
        byteToChar.put(39, 0x1b);
        byteToChar.put(40, 0x88);
        byteToChar.put(41, 0x89);
        byteToChar.put(42, 0x8a);
        byteToChar.put(43, 0x8b);
        byteToChar.put(44, 0x8c);
        byteToChar.put(45, 0x05);
        byteToChar.put(46, 0x06);
        byteToChar.put(47, 0x07);
        byteToChar.put(48, 0x90);
        byteToChar.put(49, 0x91);
        byteToChar.put(50, 0x16);
        byteToChar.put(51, 0x93);
        byteToChar.put(52, 0x94);
        byteToChar.put(53, 0x95);
        byteToChar.put(54, 0x96);
        byteToChar.put(55, 0x04);
        byteToChar.put(56, 0x98);
        byteToChar.put(57, 0x99);
        byteToChar.put(58, 0x9a);
        byteToChar.put(59, 0x9b);
        byteToChar.put(60, 0x14);
        byteToChar.put(61, 0x15);
        byteToChar.put(62, 0x9e);
        byteToChar.put(63, 0x1a);
        byteToChar.put(64, 0x20);
        byteToChar.put(65, 0xa0);
        byteToChar.put(66, 0xe2);
        byteToChar.put(67, 0xe4);
        byteToChar.put(68, 0xe0);
        byteToChar.put(69, 0xe1);
        byteToChar.put(70, 0xe3);
        byteToChar.put(71, 0xe5);
        byteToChar.put(72, 0xe7);
        byteToChar.put(73, 0xa6);
        byteToChar.put(74, 0x5b);
        byteToChar.put(75, 0x2e);
        byteToChar.put(76, 0x3c);
        byteToChar.put(77, 0x28);
        byteToChar.put(78, 0x2b);
        byteToChar.put(79, 0x7c);
        byteToChar.put(80, 0x26);
        byteToChar.put(81, 0xe9);
        byteToChar.put(82, 0xea);
        byteToChar.put(83, 0xeb);
        byteToChar.put(84, 0xe8);
        byteToChar.put(85, 0xed);
        byteToChar.put(86, 0xee);
        byteToChar.put(87, 0xef);
        byteToChar.put(88, 0xec);
        byteToChar.put(89, 0xdf);
        byteToChar.put(90, 0x5d);
        byteToChar.put(91, 0x24);
        byteToChar.put(92, 0x2a);
        byteToChar.put(93, 0x29);
        byteToChar.put(94, 0x3b);
        byteToChar.put(95, 0xac);
        byteToChar.put(96, 0x2d);
        byteToChar.put(97, 0x2f);
        byteToChar.put(98, 0xc2);
        byteToChar.put(99, 0xc4);
        byteToChar.put(100, 0xc0);
        byteToChar.put(101, 0xc1);
        byteToChar.put(102, 0xc3);
        byteToChar.put(103, 0xc5);
        byteToChar.put(104, 0xc7);
        byteToChar.put(105, 0x23);
        byteToChar.put(106, 0xf1);
        byteToChar.put(107, 0x2c);
        byteToChar.put(108, 0x25);
        byteToChar.put(109, 0x5f);
        byteToChar.put(110, 0x3e);
        byteToChar.put(111, 0x3f);
        byteToChar.put(112, 0xf8);
        byteToChar.put(113, 0xc9);
        byteToChar.put(114, 0xca);
        byteToChar.put(115, 0xcb);
        byteToChar.put(116, 0xc8);
        byteToChar.put(117, 0xcd);
        byteToChar.put(118, 0xce);
        byteToChar.put(119, 0xcf);
        byteToChar.put(120, 0xcc);
        byteToChar.put(121, 0x60);
        byteToChar.put(122, 0x3a);
        byteToChar.put(123, 0xd1);
        byteToChar.put(124, 0x40);
        byteToChar.put(125, 0x27);
        byteToChar.put(126, 0x3d);
        byteToChar.put(127, 0x22);
        byteToChar.put(128, 0xd8);
        byteToChar.put(129, 0x61);
        byteToChar.put(130, 0x62);
        byteToChar.put(131, 0x63);
        byteToChar.put(132, 0x64);
        byteToChar.put(133, 0x65);
        byteToChar.put(134, 0x66);
        byteToChar.put(135, 0x67);
        byteToChar.put(136, 0x68);
        byteToChar.put(137, 0x69);
        byteToChar.put(138, 0xab);
        byteToChar.put(139, 0xbb);
        byteToChar.put(140, 0xf0);
        byteToChar.put(141, 0xfd);
        byteToChar.put(142, 0xfe);
        byteToChar.put(143, 0xb1);
        byteToChar.put(144, 0xb0);
        byteToChar.put(145, 0x6a);
        byteToChar.put(146, 0x6b);
        byteToChar.put(147, 0x6c);
        byteToChar.put(148, 0x6d);
        byteToChar.put(149, 0x6e);
        byteToChar.put(150, 0x6f);
        byteToChar.put(151, 0x70);
        byteToChar.put(152, 0x71);
        byteToChar.put(153, 0x72);
        byteToChar.put(154, 0xaa);
        byteToChar.put(155, 0xba);
        byteToChar.put(156, 0xe6);
        byteToChar.put(157, 0xb8);
        byteToChar.put(158, 0xc6);
        // The only value in the table above 0xFF; it still fits in a Java char, so encodeChar's
        // lookup by (int)c finds it like any other entry and decodeByte's char cast keeps it
        // intact.
        byteToChar.put(159, 0x20ac);
        byteToChar.put(160, 0xb5);
        byteToChar.put(161, 0xa8);
        byteToChar.put(162, 0x73);
        byteToChar.put(163, 0x74);
        byteToChar.put(164, 0x75);
        byteToChar.put(165, 0x76);
        byteToChar.put(166, 0x77);
        byteToChar.put(167, 0x78);
        byteToChar.put(168, 0x79);
        byteToChar.put(169, 0x7a);
        byteToChar.put(170, 0xa1);
        byteToChar.put(171, 0xbf);
        byteToChar.put(172, 0xd0);
        byteToChar.put(173, 0xdd);
        byteToChar.put(174, 0xde);
        byteToChar.put(175, 0xae);
        byteToChar.put(176, 0xa2);
        byteToChar.put(177, 0xa3);
        byteToChar.put(178, 0xa5);
        byteToChar.put(179, 0xb7);
        byteToChar.put(180, 0xa9);
        byteToChar.put(181, 0xa7);
        byteToChar.put(182, 0xb6);
        byteToChar.put(183, 0xbc);
        byteToChar.put(184, 0xbd);
        byteToChar.put(185, 0xbe);
        byteToChar.put(186, 0x5e);
        byteToChar.put(187, 0x21);
        byteToChar.put(188, 0xaf);
        byteToChar.put(189, 0x7e);
        byteToChar.put(190, 0xb4);
        byteToChar.put(191, 0xd7);
        byteToChar.put(192, 0x7b);
        byteToChar.put(193, 0x41);
        byteToChar.put(194, 0x42);
        byteToChar.put(195, 0x43);
        byteToChar.put(196, 0x44);
        byteToChar.put(197, 0x45);
        byteToChar.put(198, 0x46);
        byteToChar.put(199, 0x47);
        byteToChar.put(200, 0x48);
        byteToChar.put(201, 0x49);
        byteToChar.put(202, 0xad);
        byteToChar.put(203, 0xf4);
        byteToChar.put(204, 0xf6);
        byteToChar.put(205, 0xf2);
        byteToChar.put(206, 0xf3);
        byteToChar.put(207, 0xf5);
        byteToChar.put(208, 0x7d);
        byteToChar.put(209, 0x4a);
        byteToChar.put(210, 0x4b);
        byteToChar.put(211, 0x4c);
        byteToChar.put(212, 0x4d);
        byteToChar.put(213, 0x4e);
        byteToChar.put(214, 0x4f);
        byteToChar.put(215, 0x50);
        byteToChar.put(216, 0x51);
        byteToChar.put(217, 0x52);
        byteToChar.put(218, 0xb9);
        byteToChar.put(219, 0xfb);
        byteToChar.put(220, 0xfc);
        byteToChar.put(221, 0xf9);
        byteToChar.put(222, 0xfa);
        byteToChar.put(223, 0xff);
        byteToChar.put(224, 0x5c);
        byteToChar.put(225, 0xf7);
        byteToChar.put(226, 0x53);
        byteToChar.put(227, 0x54);
        byteToChar.put(228, 0x55);
        byteToChar.put(229, 0x56);
        byteToChar.put(230, 0x57);
        byteToChar.put(231, 0x58);
        byteToChar.put(232, 0x59);
        byteToChar.put(233, 0x5a);
        byteToChar.put(234, 0xb2);
        byteToChar.put(235, 0xd4);
        byteToChar.put(236, 0xd6);
        byteToChar.put(237, 0xd2);
        byteToChar.put(238, 0xd3);
        byteToChar.put(239, 0xd5);
        byteToChar.put(240, 0x30);
        byteToChar.put(241, 0x31);
        byteToChar.put(242, 0x32);
        byteToChar.put(243, 0x33);
        byteToChar.put(244, 0x34);
        byteToChar.put(245, 0x35);
        byteToChar.put(246, 0x36);
        byteToChar.put(247, 0x37);
        byteToChar.put(248, 0x38);
        byteToChar.put(249, 0x39);
        byteToChar.put(250, 0xb3);
        byteToChar.put(251, 0xdb);
        byteToChar.put(252, 0xdc);
        byteToChar.put(253, 0xd9);
        byteToChar.put(254, 0xda);
        byteToChar.put(255, 0x9f);

        //Create reversed dictionary for encoding
        for (Map.Entry<Integer, Integer> m : byteToChar.entrySet())
        {
            // Swaps key and value; if two bytes ever held the same char code, the put that came
            // later in HashMap iteration order would win, so the byte chosen to encode that char
            // would not follow the table order above.
            charToByte.put(m.getValue(), m.getKey());
        }

    }

    /**
     * Passes 1145 to the SingleByteEncoding constructor; instances keep no state of their own,
     * because both tables are static.
     */
    public Cp1145Encoder() {
        super(1145);
    }

    /**
     * Resolves a char in three stages: the inverted table, then the switch of extra code points,
     * then the 0x6F default. As a result no char is rejected, and encoding never throws for
     * unmapped input.
     */
    @Override
    protected byte encodeChar(char c) {
        // (int)c widens the char to its code so it matches the Integer keys. A stored value such
        // as 240 unboxes to int and narrows to (byte) -16, which decodeByte later masks back to
        // 240.
        if (charToByte.containsKey((int)c))
            return (byte)(int)charToByte.get((int)c);

        // Reached only for chars missing from charToByte. Each case sends an extra code point onto
        // a byte that already decodes to a table char, so decoding that byte returns the table
        // char, not the original one. For example, 0x0178 and 0xFF39 both encode to 0xE8, and
        // decodeByte of 0xE8 returns byteToChar's entry for 232.
        switch(c)
        {
        case 0x0178: return (byte) 0xE8;
        case 0x203E: return (byte) 0xBC;
        case 0xFF01: return (byte) 0xBB;
        case 0xFF02: return (byte) 0x7F;
        case 0xFF03: return (byte) 0x69;
        case 0xFF04: return (byte) 0x5B;
        case 0xFF05: return (byte) 0x6C;
        case 0xFF06: return (byte) 0x50;
        case 0xFF07: return (byte) 0x7D;
        case 0xFF08: return (byte) 0x4D;
        case 0xFF09: return (byte) 0x5D;
        case 0xFF0A: return (byte) 0x5C;
        case 0xFF0B: return (byte) 0x4E;
        case 0xFF0C: return (byte) 0x6B;
        case 0xFF0D: return (byte) 0x60;
        case 0xFF0E: return (byte) 0x4B;
        case 0xFF0F: return (byte) 0x61;
        case 0xFF10: return (byte) 0xF0;
        case 0xFF11: return (byte) 0xF1;
        case 0xFF12: return (byte) 0xF2;
        case 0xFF13: return (byte) 0xF3;
        case 0xFF14: return (byte) 0xF4;
        case 0xFF15: return (byte) 0xF5;
        case 0xFF16: return (byte) 0xF6;
        case 0xFF17: return (byte) 0xF7;
        case 0xFF18: return (byte) 0xF8;
        case 0xFF19: return (byte) 0xF9;
        case 0xFF1A: return (byte) 0x7A;
        case 0xFF1B: return (byte) 0x5E;
        case 0xFF1C: return (byte) 0x4C;
        case 0xFF1D: return (byte) 0x7E;
        case 0xFF1E: return (byte) 0x6E;
        case 0xFF20: return (byte) 0x7C;
        case 0xFF21: return (byte) 0xC1;
        case 0xFF22: return (byte) 0xC2;
        case 0xFF23: return (byte) 0xC3;
        case 0xFF24: return (byte) 0xC4;
        case 0xFF25: return (byte) 0xC5;
        case 0xFF26: return (byte) 0xC6;
        case 0xFF27: return (byte) 0xC7;
        case 0xFF28: return (byte) 0xC8;
        case 0xFF29: return (byte) 0xC9;
        case 0xFF2A: return (byte) 0xD1;
        case 0xFF2B: return (byte) 0xD2;
        case 0xFF2C: return (byte) 0xD3;
        case 0xFF2D: return (byte) 0xD4;
        case 0xFF2E: return (byte) 0xD5;
        case 0xFF2F: return (byte) 0xD6;
        case 0xFF30: return (byte) 0xD7;
        case 0xFF31: return (byte) 0xD8;
        case 0xFF32: return (byte) 0xD9;
        case 0xFF33: return (byte) 0xE2;
        case 0xFF34: return (byte) 0xE3;
        case 0xFF35: return (byte) 0xE4;
        case 0xFF36: return (byte) 0xE5;
        case 0xFF37: return (byte) 0xE6;
        case 0xFF38: return (byte) 0xE7;
        case 0xFF39: return (byte) 0xE8;
        case 0xFF3A: return (byte) 0xE9;
        case 0xFF3B: return (byte) 0x4A;
        case 0xFF3C: return (byte) 0xE0;
        case 0xFF3D: return (byte) 0x5A;
        case 0xFF3E: return (byte) 0xBA;
        case 0xFF3F: return (byte) 0x6D;
        case 0xFF40: return (byte) 0x79;
        case 0xFF41: return (byte) 0x81;
        case 0xFF42: return (byte) 0x82;
        case 0xFF43: return (byte) 0x83;
        case 0xFF44: return (byte) 0x84;
        case 0xFF45: return (byte) 0x85;
        case 0xFF46: return (byte) 0x86;
        case 0xFF47: return (byte) 0x87;
        case 0xFF48: return (byte) 0x88;
        case 0xFF49: return (byte) 0x89;
        case 0xFF4A: return (byte) 0x91;
        case 0xFF4B: return (byte) 0x92;
        case 0xFF4C: return (byte) 0x93;
        case 0xFF4D: return (byte) 0x94;
        case 0xFF4E: return (byte) 0x95;
        case 0xFF4F: return (byte) 0x96;
        case 0xFF50: return (byte) 0x97;
        case 0xFF51: return (byte) 0x98;
        case 0xFF52: return (byte) 0x99;
        case 0xFF53: return (byte) 0xA2;
        case 0xFF54: return (byte) 0xA3;
        case 0xFF55: return (byte) 0xA4;
        case 0xFF56: return (byte) 0xA5;
        case 0xFF57: return (byte) 0xA6;
        case 0xFF58: return (byte) 0xA7;
        case 0xFF59: return (byte) 0xA8;
        case 0xFF5A: return (byte) 0xA9;
        case 0xFF5B: return (byte) 0xC0;
        case 0xFF5C: return (byte) 0x4F;
        case 0xFF5D: return (byte) 0xD0;
        case 0xFF5E: return (byte) 0xBD;
        // Any char with neither a table entry nor a case above becomes 0x6F. This includes each
        // half of a surrogate pair, since every char is handled alone. The returned byte alone
        // does not show that this substitution happened rather than a real match.
        default: return (byte) 0x6F;
        }

    }

    /**
     * Java bytes are signed, so (int)b alone would give -128..-1 for the upper half of the range;
     * masking with 0xff maps byte -1 to 255 and byte -16 to 240, which are valid table keys.
     */
    @Override
    protected char decodeByte(byte b) {
        // Because byteToChar has a key for every value from 0 through 255, get never returns null
        // after the mask, and the unboxing cast cannot fail. The int is then narrowed to char,
        // which keeps every stored value unchanged, 0x20AC included.
        return (char) (int)byteToChar.get((int)b & 0xff);
    }
}
