/*
 * Implements code page 864 as a single-byte encoding backed by two static lookup maps. A static
 * initializer gives every byte value from 0 to 255 one entry in a byte-to-char map. It then
 * inverts that map into a char-to-byte map, so both maps are complete before any instance exists.
 * Encoding looks a char up in the inverse map and, if that fails, in a fixed switch of extra
 * chars. Decoding looks the unsigned byte up in the forward map. Both lookups are overrides of
 * SingleByteEncoding methods.
 */
package com.aspose.barcode.internal.encoding;

public class Cp864Encoding extends SingleByteEncoding {

    /**
     * Keys are unsigned byte values from 0 to 255, and values are UTF-16 char codes. This map is
     * shared by all instances and read by decodeByte.
     */
    static java.util.HashMap<Integer, Integer> byteToCharMap = new java.util.HashMap<Integer, Integer>();
    /**
     * Inverse of byteToCharMap, keyed by char code. It holds only what the static block puts
     * there, so chars outside it fall through to the switch in encodeChar.
     */
    static java.util.HashMap<Integer, Integer> charToByteMap = new java.util.HashMap<Integer, Integer>();

    static {
        // Bytes 0 to 127 map to themselves, so plain ASCII text encodes and decodes unchanged.
        byteToCharMap.put(0, 0);
        byteToCharMap.put(1, 1);
        byteToCharMap.put(2, 2);
        byteToCharMap.put(3, 3);
        byteToCharMap.put(4, 4);
        byteToCharMap.put(5, 5);
        byteToCharMap.put(6, 6);
        byteToCharMap.put(7, 7);
        byteToCharMap.put(8, 8);
        byteToCharMap.put(9, 9);
        byteToCharMap.put(10, 10);
        byteToCharMap.put(11, 11);
        byteToCharMap.put(12, 12);
        byteToCharMap.put(13, 13);
        byteToCharMap.put(14, 14);
        byteToCharMap.put(15, 15);
        byteToCharMap.put(16, 16);
        byteToCharMap.put(17, 17);
        byteToCharMap.put(18, 18);
        byteToCharMap.put(19, 19);
        byteToCharMap.put(20, 20);
        byteToCharMap.put(21, 21);
        byteToCharMap.put(22, 22);
        byteToCharMap.put(23, 23);
        byteToCharMap.put(24, 24);
        byteToCharMap.put(25, 25);
        byteToCharMap.put(26, 26);
        byteToCharMap.put(27, 27);
        byteToCharMap.put(28, 28);
        byteToCharMap.put(29, 29);
        byteToCharMap.put(30, 30);
        byteToCharMap.put(31, 31);
        byteToCharMap.put(32, 32);
        byteToCharMap.put(33, 33);
        byteToCharMap.put(34, 34);
        byteToCharMap.put(35, 35);
        byteToCharMap.put(36, 36);
        byteToCharMap.put(37, 37);
        byteToCharMap.put(38, 38);
        byteToCharMap.put(39, 39);
        byteToCharMap.put(40, 40);
        byteToCharMap.put(41, 41);
        byteToCharMap.put(42, 42);
        byteToCharMap.put(43, 43);
        byteToCharMap.put(44, 44);
        byteToCharMap.put(45, 45);
        byteToCharMap.put(46, 46);
        byteToCharMap.put(47, 47);
        byteToCharMap.put(48, 48);
        byteToCharMap.put(49, 49);
        byteToCharMap.put(50, 50);
        byteToCharMap.put(51, 51);
        byteToCharMap.put(52, 52);
        byteToCharMap.put(53, 53);
        byteToCharMap.put(54, 54);
        byteToCharMap.put(55, 55);
        byteToCharMap.put(56, 56);
        byteToCharMap.put(57, 57);
        byteToCharMap.put(58, 58);
        byteToCharMap.put(59, 59);
        byteToCharMap.put(60, 60);
        byteToCharMap.put(61, 61);
        byteToCharMap.put(62, 62);
        byteToCharMap.put(63, 63);
        byteToCharMap.put(64, 64);
        byteToCharMap.put(65, 65);
        byteToCharMap.put(66, 66);
        byteToCharMap.put(67, 67);
        byteToCharMap.put(68, 68);
        byteToCharMap.put(69, 69);
        byteToCharMap.put(70, 70);
        byteToCharMap.put(71, 71);
        byteToCharMap.put(72, 72);
        byteToCharMap.put(73, 73);
        byteToCharMap.put(74, 74);
        byteToCharMap.put(75, 75);
        byteToCharMap.put(76, 76);
        byteToCharMap.put(77, 77);
        byteToCharMap.put(78, 78);
        byteToCharMap.put(79, 79);
        byteToCharMap.put(80, 80);
        byteToCharMap.put(81, 81);
        byteToCharMap.put(82, 82);
        byteToCharMap.put(83, 83);
        byteToCharMap.put(84, 84);
        byteToCharMap.put(85, 85);
        byteToCharMap.put(86, 86);
        byteToCharMap.put(87, 87);
        byteToCharMap.put(88, 88);
        byteToCharMap.put(89, 89);
        byteToCharMap.put(90, 90);
        byteToCharMap.put(91, 91);
        byteToCharMap.put(92, 92);
        byteToCharMap.put(93, 93);
        byteToCharMap.put(94, 94);
        byteToCharMap.put(95, 95);
        byteToCharMap.put(96, 96);
        byteToCharMap.put(97, 97);
        byteToCharMap.put(98, 98);
        byteToCharMap.put(99, 99);
        byteToCharMap.put(100, 100);
        byteToCharMap.put(101, 101);
        byteToCharMap.put(102, 102);
        byteToCharMap.put(103, 103);
        byteToCharMap.put(104, 104);
        byteToCharMap.put(105, 105);
        byteToCharMap.put(106, 106);
        byteToCharMap.put(107, 107);
        byteToCharMap.put(108, 108);
        byteToCharMap.put(109, 109);
        byteToCharMap.put(110, 110);
        byteToCharMap.put(111, 111);
        byteToCharMap.put(112, 112);
        byteToCharMap.put(113, 113);
        byteToCharMap.put(114, 114);
        byteToCharMap.put(115, 115);
        byteToCharMap.put(116, 116);
        byteToCharMap.put(117, 117);
        byteToCharMap.put(118, 118);
        byteToCharMap.put(119, 119);
        byteToCharMap.put(120, 120);
        byteToCharMap.put(121, 121);
        byteToCharMap.put(122, 122);
        byteToCharMap.put(123, 123);
        byteToCharMap.put(124, 124);
        byteToCharMap.put(125, 125);
        byteToCharMap.put(126, 126);
        byteToCharMap.put(127, 127);
        // From byte 128 on, the mapping departs from identity. A few bytes still map to their own
        // value: 155, 156, 159, 160, 163 and 164.
        byteToCharMap.put(128, 176);
        byteToCharMap.put(129, 183);
        byteToCharMap.put(130, 8729);
        byteToCharMap.put(131, 8730);
        byteToCharMap.put(132, 9618);
        byteToCharMap.put(133, 9472);
        byteToCharMap.put(134, 9474);
        byteToCharMap.put(135, 9532);
        byteToCharMap.put(136, 9508);
        byteToCharMap.put(137, 9516);
        byteToCharMap.put(138, 9500);
        byteToCharMap.put(139, 9524);
        byteToCharMap.put(140, 9488);
        byteToCharMap.put(141, 9484);
        byteToCharMap.put(142, 9492);
        byteToCharMap.put(143, 9496);
        byteToCharMap.put(144, 946);
        byteToCharMap.put(145, 8734);
        byteToCharMap.put(146, 966);
        byteToCharMap.put(147, 177);
        byteToCharMap.put(148, 189);
        byteToCharMap.put(149, 188);
        byteToCharMap.put(150, 8776);
        byteToCharMap.put(151, 171);
        byteToCharMap.put(152, 187);
        byteToCharMap.put(153, 65271);
        byteToCharMap.put(154, 65272);
        byteToCharMap.put(155, 155);
        byteToCharMap.put(156, 156);
        byteToCharMap.put(157, 65275);
        byteToCharMap.put(158, 65276);
        byteToCharMap.put(159, 159);
        byteToCharMap.put(160, 160);
        byteToCharMap.put(161, 173);
        byteToCharMap.put(162, 65154);
        byteToCharMap.put(163, 163);
        byteToCharMap.put(164, 164);
        byteToCharMap.put(165, 65156);
        byteToCharMap.put(166, 63678);
        byteToCharMap.put(167, 63679);
        byteToCharMap.put(168, 65166);
        byteToCharMap.put(169, 65167);
        byteToCharMap.put(170, 65173);
        byteToCharMap.put(171, 65177);
        byteToCharMap.put(172, 1548);
        byteToCharMap.put(173, 65181);
        byteToCharMap.put(174, 65185);
        byteToCharMap.put(175, 65189);
        byteToCharMap.put(176, 1632);
        byteToCharMap.put(177, 1633);
        byteToCharMap.put(178, 1634);
        byteToCharMap.put(179, 1635);
        byteToCharMap.put(180, 1636);
        byteToCharMap.put(181, 1637);
        byteToCharMap.put(182, 1638);
        byteToCharMap.put(183, 1639);
        byteToCharMap.put(184, 1640);
        byteToCharMap.put(185, 1641);
        byteToCharMap.put(186, 65233);
        byteToCharMap.put(187, 1563);
        byteToCharMap.put(188, 65201);
        byteToCharMap.put(189, 65205);
        byteToCharMap.put(190, 65209);
        byteToCharMap.put(191, 1567);
        byteToCharMap.put(192, 162);
        byteToCharMap.put(193, 65152);
        byteToCharMap.put(194, 65153);
        byteToCharMap.put(195, 65155);
        byteToCharMap.put(196, 65157);
        byteToCharMap.put(197, 65226);
        byteToCharMap.put(198, 65163);
        byteToCharMap.put(199, 65165);
        byteToCharMap.put(200, 65169);
        byteToCharMap.put(201, 65171);
        byteToCharMap.put(202, 65175);
        byteToCharMap.put(203, 65179);
        byteToCharMap.put(204, 65183);
        byteToCharMap.put(205, 65187);
        byteToCharMap.put(206, 65191);
        byteToCharMap.put(207, 65193);
        byteToCharMap.put(208, 65195);
        byteToCharMap.put(209, 65197);
        byteToCharMap.put(210, 65199);
        byteToCharMap.put(211, 65203);
        byteToCharMap.put(212, 65207);
        byteToCharMap.put(213, 65211);
        byteToCharMap.put(214, 65215);
        byteToCharMap.put(215, 65217);
        byteToCharMap.put(216, 65221);
        byteToCharMap.put(217, 65227);
        byteToCharMap.put(218, 65231);
        byteToCharMap.put(219, 166);
        byteToCharMap.put(220, 172);
        byteToCharMap.put(221, 247);
        byteToCharMap.put(222, 215);
        byteToCharMap.put(223, 65225);
        byteToCharMap.put(224, 1600);
        byteToCharMap.put(225, 65235);
        byteToCharMap.put(226, 65239);
        byteToCharMap.put(227, 65243);
        byteToCharMap.put(228, 65247);
        byteToCharMap.put(229, 65251);
        byteToCharMap.put(230, 65255);
        byteToCharMap.put(231, 65259);
        byteToCharMap.put(232, 65261);
        byteToCharMap.put(233, 65263);
        byteToCharMap.put(234, 65267);
        byteToCharMap.put(235, 65213);
        byteToCharMap.put(236, 65228);
        byteToCharMap.put(237, 65230);
        byteToCharMap.put(238, 65229);
        byteToCharMap.put(239, 65249);
        byteToCharMap.put(240, 65149);
        byteToCharMap.put(241, 1617);
        byteToCharMap.put(242, 65253);
        byteToCharMap.put(243, 65257);
        byteToCharMap.put(244, 65260);
        byteToCharMap.put(245, 65264);
        byteToCharMap.put(246, 65266);
        byteToCharMap.put(247, 65232);
        byteToCharMap.put(248, 65237);
        byteToCharMap.put(249, 65269);
        byteToCharMap.put(250, 65270);
        byteToCharMap.put(251, 65245);
        byteToCharMap.put(252, 65241);
        byteToCharMap.put(253, 65265);
        byteToCharMap.put(254, 9632);
        // Byte 255 is the last entry. With it, each of the 256 byte values has a mapping, which
        // decodeByte relies on.
        byteToCharMap.put(255, 63680);

        // Builds the encode direction by swapping each pair, so byte 128 to char 176 becomes char
        // 176 to byte 128. This loop must run after all the puts above; if it ran earlier, the
        // inverse would miss entries. If two bytes ever mapped to the same char, the inverse would
        // keep whichever pair the HashMap iteration visits last.
        for (java.util.Map.Entry<Integer, Integer> pair : byteToCharMap.entrySet()) {
            charToByteMap.put(pair.getValue(), pair.getKey());
        }
    }

    /**
     * Passes 864 to the SingleByteEncoding constructor. The tables need no per-instance setup
     * because the static block has already filled them.
     */
    public Cp864Encoding() {
        super(864);
    }

    /**
     * Returns the byte for one char by trying the inverse map first and then the switch below. It
     * never fails: any unmapped char yields '?' (63).
     */
    @Override
    protected byte encodeChar(char ch) {
        if (charToByteMap.containsKey((int) ch)) {
            // The stored value is an int from 0 to 255, and byteValue narrows it, so 128 comes
            // back as -128. The unsigned value is recovered with & 0xFF, as decodeByte does.
            return charToByteMap.get((int) ch).byteValue();
        } else {
            // characters outside the table that still have a byte; anything else becomes '?'
            switch (ch) {
                // These entries work only in the encode direction, because decoding the byte
                // returns the table's char, not this one. For example, char 167 encodes to 21, yet
                // decodeByte(21) returns 21.
                case 167:
                    return 21;
                case 182:
                    return 20;
                // Values above 127 need a (byte) cast to fit. So 914 encodes to (byte) 144, stored
                // as -112, and byte 144 then decodes to 946 rather than 914.
                case 914:
                    return (byte) 144;
                case 934:
                    return (byte) 146;
                case 1642:
                    return 37;
                case 8252:
                    return 19;
                case 8592:
                    return 27;
                case 8593:
                    return 24;
                case 8594:
                    return 26;
                case 8595:
                    return 25;
                case 8596:
                    return 29;
                case 8597:
                    return 18;
                case 8616:
                    return 23;
                case 8735:
                    return 28;
                case 8962:
                    return (byte) 127;
                case 9552:
                    return 5;
                case 9553:
                    return 6;
                case 9556:
                    return 13;
                case 9559:
                    return 12;
                case 9562:
                    return 14;
                case 9565:
                    return 15;
                case 9568:
                    return 10;
                case 9571:
                    return 8;
                case 9574:
                    return 9;
                case 9577:
                    return 11;
                case 9580:
                    return 7;
                case 9644:
                    return 22;
                case 9650:
                    return 30;
                case 9658:
                    return 16;
                case 9660:
                    return 31;
                case 9668:
                    return 17;
                case 9786:
                    return 1;
                case 9788:
                    return 4;
                case 9834:
                    return 2;
                case 9835:
                    return 3;
                // Reached for any char found in neither the map nor the switch. Its output cannot
                // be told apart from a real '?' in the input, which the map also encodes as 63.
                default:
                    return (byte) '?';
            }
        }
    }

    /**
     * Masks the signed byte to the range 0 to 255 before the lookup. Without the mask, bytes 128
     * to 255 would arrive as -128 to -1, which are not keys. For example, byte -128 becomes 128,
     * which maps to char 176.
     */
    @Override
    protected char decodeByte(byte b) {
        // Every value from 0 to 255 is a key, so get never returns null here and intValue cannot
        // throw.
        return (char) byteToCharMap.get(b & 0xFF).intValue();
    }
}
