/*
 * Converts between Java chars and single bytes using one fixed 256-entry table from byte value to
 * code point. A static initializer fills that table and then inverts it into a code-point-to-byte
 * table, so both directions agree for every code point the table names. decodeByte reads the table
 * directly by unsigned byte value. encodeChar first tries the inverted table, then a switch that
 * folds a further run of code points onto bytes already used by the table, and gives '?' for
 * anything else. Both methods override per-character methods of SingleByteEncoding.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Encoding is lossy: many code points can produce the same byte, but each byte decodes to exactly
 * one code point. A round trip therefore keeps only characters that come from the table itself.
 * For example, 0xFE8F encodes to 0xC8, and 0xC8 decodes to 1576, not back to 0xFE8F.
 */
public class Asmo708Encoding extends SingleByteEncoding {
    /**
     * Keys are unsigned byte values 0 to 255 and values are code points. The static block puts
     * every one of the 256 keys, so a lookup with any masked byte finds an entry. The map is
     * filled once when the class is initialised and is shared by all instances.
     */
    static HashMap<Integer, Integer> decodeTable = new HashMap<Integer, Integer>();
    /**
     * Inverse of decodeTable, from code point to byte value (0 to 255). It is filled only by the
     * loop at the end of the static block, so it holds exactly the code points that appear as
     * decodeTable values.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();

    static {
        // Bytes 0 to 127 map to the same numbers, so this range converts both ways unchanged.
        decodeTable.put(0, 0);
        decodeTable.put(1, 1);
        decodeTable.put(2, 2);
        decodeTable.put(3, 3);
        decodeTable.put(4, 4);
        decodeTable.put(5, 5);
        decodeTable.put(6, 6);
        decodeTable.put(7, 7);
        decodeTable.put(8, 8);
        decodeTable.put(9, 9);
        decodeTable.put(10, 10);
        decodeTable.put(11, 11);
        decodeTable.put(12, 12);
        decodeTable.put(13, 13);
        decodeTable.put(14, 14);
        decodeTable.put(15, 15);
        decodeTable.put(16, 16);
        decodeTable.put(17, 17);
        decodeTable.put(18, 18);
        decodeTable.put(19, 19);
        decodeTable.put(20, 20);
        decodeTable.put(21, 21);
        decodeTable.put(22, 22);
        decodeTable.put(23, 23);
        decodeTable.put(24, 24);
        decodeTable.put(25, 25);
        decodeTable.put(26, 26);
        decodeTable.put(27, 27);
        decodeTable.put(28, 28);
        decodeTable.put(29, 29);
        decodeTable.put(30, 30);
        decodeTable.put(31, 31);
        decodeTable.put(32, 32);
        decodeTable.put(33, 33);
        decodeTable.put(34, 34);
        decodeTable.put(35, 35);
        decodeTable.put(36, 36);
        decodeTable.put(37, 37);
        decodeTable.put(38, 38);
        decodeTable.put(39, 39);
        decodeTable.put(40, 40);
        decodeTable.put(41, 41);
        decodeTable.put(42, 42);
        decodeTable.put(43, 43);
        decodeTable.put(44, 44);
        decodeTable.put(45, 45);
        decodeTable.put(46, 46);
        decodeTable.put(47, 47);
        decodeTable.put(48, 48);
        decodeTable.put(49, 49);
        decodeTable.put(50, 50);
        decodeTable.put(51, 51);
        decodeTable.put(52, 52);
        decodeTable.put(53, 53);
        decodeTable.put(54, 54);
        decodeTable.put(55, 55);
        decodeTable.put(56, 56);
        decodeTable.put(57, 57);
        decodeTable.put(58, 58);
        decodeTable.put(59, 59);
        decodeTable.put(60, 60);
        decodeTable.put(61, 61);
        decodeTable.put(62, 62);
        decodeTable.put(63, 63);
        decodeTable.put(64, 64);
        decodeTable.put(65, 65);
        decodeTable.put(66, 66);
        decodeTable.put(67, 67);
        decodeTable.put(68, 68);
        decodeTable.put(69, 69);
        decodeTable.put(70, 70);
        decodeTable.put(71, 71);
        decodeTable.put(72, 72);
        decodeTable.put(73, 73);
        decodeTable.put(74, 74);
        decodeTable.put(75, 75);
        decodeTable.put(76, 76);
        decodeTable.put(77, 77);
        decodeTable.put(78, 78);
        decodeTable.put(79, 79);
        decodeTable.put(80, 80);
        decodeTable.put(81, 81);
        decodeTable.put(82, 82);
        decodeTable.put(83, 83);
        decodeTable.put(84, 84);
        decodeTable.put(85, 85);
        decodeTable.put(86, 86);
        decodeTable.put(87, 87);
        decodeTable.put(88, 88);
        decodeTable.put(89, 89);
        decodeTable.put(90, 90);
        decodeTable.put(91, 91);
        decodeTable.put(92, 92);
        decodeTable.put(93, 93);
        decodeTable.put(94, 94);
        decodeTable.put(95, 95);
        decodeTable.put(96, 96);
        decodeTable.put(97, 97);
        decodeTable.put(98, 98);
        decodeTable.put(99, 99);
        decodeTable.put(100, 100);
        decodeTable.put(101, 101);
        decodeTable.put(102, 102);
        decodeTable.put(103, 103);
        decodeTable.put(104, 104);
        decodeTable.put(105, 105);
        decodeTable.put(106, 106);
        decodeTable.put(107, 107);
        decodeTable.put(108, 108);
        decodeTable.put(109, 109);
        decodeTable.put(110, 110);
        decodeTable.put(111, 111);
        decodeTable.put(112, 112);
        decodeTable.put(113, 113);
        decodeTable.put(114, 114);
        decodeTable.put(115, 115);
        decodeTable.put(116, 116);
        decodeTable.put(117, 117);
        decodeTable.put(118, 118);
        decodeTable.put(119, 119);
        decodeTable.put(120, 120);
        decodeTable.put(121, 121);
        decodeTable.put(122, 122);
        decodeTable.put(123, 123);
        decodeTable.put(124, 124);
        decodeTable.put(125, 125);
        decodeTable.put(126, 126);
        decodeTable.put(127, 127);
        // From 128 upward most bytes map to code points other than their own value. The few that
        // map to themselves (154 to 159 and 164) are listed in order with the rest.
        decodeTable.put(128, 9474);
        decodeTable.put(129, 9508);
        decodeTable.put(130, 233);
        decodeTable.put(131, 226);
        decodeTable.put(132, 9569);
        decodeTable.put(133, 224);
        decodeTable.put(134, 9570);
        decodeTable.put(135, 231);
        decodeTable.put(136, 234);
        decodeTable.put(137, 235);
        decodeTable.put(138, 232);
        decodeTable.put(139, 239);
        decodeTable.put(140, 238);
        decodeTable.put(141, 9558);
        decodeTable.put(142, 9557);
        decodeTable.put(143, 9571);
        decodeTable.put(144, 9553);
        decodeTable.put(145, 9559);
        decodeTable.put(146, 9565);
        decodeTable.put(147, 244);
        decodeTable.put(148, 9564);
        decodeTable.put(149, 9563);
        decodeTable.put(150, 251);
        decodeTable.put(151, 249);
        decodeTable.put(152, 9488);
        decodeTable.put(153, 9492);
        // Bytes 154 to 159 are identity entries, so chars 154 to 159 encode back to the same byte
        // through encodeTable.
        decodeTable.put(154, 154);
        decodeTable.put(155, 155);
        decodeTable.put(156, 156);
        decodeTable.put(157, 157);
        decodeTable.put(158, 158);
        decodeTable.put(159, 159);
        decodeTable.put(160, 63681);
        decodeTable.put(161, 9524);
        decodeTable.put(162, 9516);
        decodeTable.put(163, 9500);
        decodeTable.put(164, 164);
        decodeTable.put(165, 9472);
        decodeTable.put(166, 9532);
        decodeTable.put(167, 9566);
        decodeTable.put(168, 9567);
        decodeTable.put(169, 9562);
        decodeTable.put(170, 9556);
        decodeTable.put(171, 9577);
        decodeTable.put(172, 1548);
        decodeTable.put(173, 9574);
        decodeTable.put(174, 171);
        decodeTable.put(175, 187);
        decodeTable.put(176, 9617);
        decodeTable.put(177, 9618);
        decodeTable.put(178, 9619);
        decodeTable.put(179, 9568);
        decodeTable.put(180, 9552);
        decodeTable.put(181, 9580);
        decodeTable.put(182, 9575);
        decodeTable.put(183, 9576);
        decodeTable.put(184, 9572);
        decodeTable.put(185, 9573);
        decodeTable.put(186, 9561);
        decodeTable.put(187, 1563);
        decodeTable.put(188, 9560);
        decodeTable.put(189, 9554);
        decodeTable.put(190, 9555);
        decodeTable.put(191, 1567);
        decodeTable.put(192, 9579);
        decodeTable.put(193, 1569);
        decodeTable.put(194, 1570);
        decodeTable.put(195, 1571);
        decodeTable.put(196, 1572);
        decodeTable.put(197, 1573);
        decodeTable.put(198, 1574);
        decodeTable.put(199, 1575);
        decodeTable.put(200, 1576);
        decodeTable.put(201, 1577);
        decodeTable.put(202, 1578);
        decodeTable.put(203, 1579);
        decodeTable.put(204, 1580);
        decodeTable.put(205, 1581);
        decodeTable.put(206, 1582);
        decodeTable.put(207, 1583);
        decodeTable.put(208, 1584);
        decodeTable.put(209, 1585);
        decodeTable.put(210, 1586);
        decodeTable.put(211, 1587);
        decodeTable.put(212, 1588);
        decodeTable.put(213, 1589);
        decodeTable.put(214, 1590);
        decodeTable.put(215, 1591);
        decodeTable.put(216, 1592);
        decodeTable.put(217, 1593);
        decodeTable.put(218, 1594);
        decodeTable.put(219, 9608);
        decodeTable.put(220, 9604);
        decodeTable.put(221, 9612);
        decodeTable.put(222, 9616);
        decodeTable.put(223, 9600);
        decodeTable.put(224, 1600);
        decodeTable.put(225, 1601);
        decodeTable.put(226, 1602);
        decodeTable.put(227, 1603);
        decodeTable.put(228, 1604);
        decodeTable.put(229, 1605);
        decodeTable.put(230, 1606);
        decodeTable.put(231, 1607);
        decodeTable.put(232, 1608);
        decodeTable.put(233, 1609);
        decodeTable.put(234, 1610);
        decodeTable.put(235, 1611);
        decodeTable.put(236, 1612);
        decodeTable.put(237, 1613);
        decodeTable.put(238, 1614);
        decodeTable.put(239, 1615);
        decodeTable.put(240, 1616);
        decodeTable.put(241, 1617);
        decodeTable.put(242, 1618);
        decodeTable.put(243, 63682);
        decodeTable.put(244, 63683);
        decodeTable.put(245, 63684);
        decodeTable.put(246, 63685);
        decodeTable.put(247, 63686);
        decodeTable.put(248, 63687);
        decodeTable.put(249, 9578);
        decodeTable.put(250, 9496);
        decodeTable.put(251, 9484);
        decodeTable.put(252, 181);
        decodeTable.put(253, 163);
        decodeTable.put(254, 9632);
        decodeTable.put(255, 160);

        // Inverts the finished decode table. This has to run after all 256 puts above, because a
        // byte added later would be decodable but not encodable. Iteration order over a HashMap is
        // unspecified, but each code point here comes from a single byte, so the order does not
        // change the result.
        for(Map.Entry<Integer, Integer> i : decodeTable.entrySet()) {
            encodeTable.put(i.getValue(), i.getKey());
        }
    }

    public Asmo708Encoding() {
        super(708);
    }

    /**
     * The table match is checked first, so a char that appears as a decodeTable value always
     * encodes to that byte. The switch below is only reached for chars outside the table.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The char is widened to int so the boxed key is an Integer, matching the map's key type.
        // Boxing the char directly would create a Character, which would never equal an Integer
        // key.
        if(encodeTable.containsKey((int)(ch))) {
            // The stored Integer lies between 0 and 255, and byteValue keeps its low eight bits.
            // For example, 200 becomes (byte)-56, which has the bit pattern 0xC8 and turns back
            // into 200 when masked with 0xFF.
            return encodeTable.get((int)(ch)).byteValue();
        }

        // Maps a contiguous run of code points, 0xFE70 to 0xFEF4, onto bytes that already decode
        // to other code points. Often two or four neighbouring code points share one byte. The run
        // has gaps: 0xFE73 and 0xFE75 have no case and fall through to '?'.
        switch(ch) {
                     // extended
            case 0xFE70: return (byte)0xEB;
            // 0xFE70 and 0xFE71 both give 0xEB, which decodes to 1611. Neither of these two code
            // points survives a round trip.
            case 0xFE71: return (byte)0xEB;
            case 0xFE72: return (byte)0xEC;
            case 0xFE74: return (byte)0xED;
            case 0xFE76: return (byte)0xEE;
            case 0xFE77: return (byte)0xEE;
            case 0xFE78: return (byte)0xEF;
            case 0xFE79: return (byte)0xEF;
            case 0xFE7A: return (byte)0xF0;
            case 0xFE7B: return (byte)0xF0;
            case 0xFE7C: return (byte)0xF1;
            case 0xFE7D: return (byte)0xF1;
            case 0xFE7E: return (byte)0xF2;
            case 0xFE7F: return (byte)0xF2;
            // From here the targets rise through 0xC1 to 0xDA. Each of these bytes decodes to a
            // code point between 1569 and 1594 in decodeTable.
            case 0xFE80: return (byte)0xC1;
            case 0xFE81: return (byte)0xC2;
            case 0xFE82: return (byte)0xC2;
            case 0xFE83: return (byte)0xC3;
            case 0xFE84: return (byte)0xC3;
            case 0xFE85: return (byte)0xC4;
            case 0xFE86: return (byte)0xC4;
            case 0xFE87: return (byte)0xC5;
            case 0xFE88: return (byte)0xC5;

            // Four code points can fold onto one byte. For example, 0xFE89 through 0xFE8C all
            // encode to 0xC6, and 0xC6 decodes to 1574.
            case 0xFE89: return (byte)0xC6;
            case 0xFE8A: return (byte)0xC6;
            case 0xFE8B: return (byte)0xC6;
            case 0xFE8C: return (byte)0xC6;
            case 0xFE8D: return (byte)0xC7;
            case 0xFE8E: return (byte)0xC7;

            case 0xFE8F: return (byte)0xC8;
            case 0xFE90: return (byte)0xC8;
            case 0xFE91: return (byte)0xC8;
            case 0xFE92: return (byte)0xC8;
            case 0xFE93: return (byte)0xC9;
            case 0xFE94: return (byte)0xC9;
            case 0xFE95: return (byte)0xCA;
            case 0xFE96: return (byte)0xCA;
            case 0xFE97: return (byte)0xCA;
            case 0xFE98: return (byte)0xCA;

            case 0xFE99: return (byte)0xCB;
            case 0xFE9A: return (byte)0xCB;
            case 0xFE9B: return (byte)0xCB;
            case 0xFE9C: return (byte)0xCB;
            case 0xFE9D: return (byte)0xCC;
            case 0xFE9E: return (byte)0xCC;
            case 0xFE9F: return (byte)0xCC;
            case 0xFEA0: return (byte)0xCC;
            case 0xFEA1: return (byte)0xCD;
            case 0xFEA2: return (byte)0xCD;
            case 0xFEA3: return (byte)0xCD;
            case 0xFEA4: return (byte)0xCD;

            case 0xFEA5: return (byte)0xCE;
            case 0xFEA6: return (byte)0xCE;
            case 0xFEA7: return (byte)0xCE;
            case 0xFEA8: return (byte)0xCE;
            case 0xFEA9: return (byte)0xCF;
            case 0xFEAA: return (byte)0xCF;
            case 0xFEAB: return (byte)0xD0;
            case 0xFEAC: return (byte)0xD0;
            case 0xFEAD: return (byte)0xD1;
            case 0xFEAE: return (byte)0xD1;
            case 0xFEAF: return (byte)0xD2;
            case 0xFEB0: return (byte)0xD2;
            case 0xFEB1: return (byte)0xD3;
            case 0xFEB2: return (byte)0xD3;
            case 0xFEB3: return (byte)0xD3;
            case 0xFEB4: return (byte)0xD3;
            case 0xFEB5: return (byte)0xD4;
            case 0xFEB6: return (byte)0xD4;
            case 0xFEB7: return (byte)0xD4;
            case 0xFEB8: return (byte)0xD4;
            case 0xFEB9: return (byte)0xD5;
            case 0xFEBA: return (byte)0xD5;
            case 0xFEBB: return (byte)0xD5;
            case 0xFEBC: return (byte)0xD5;
            case 0xFEBD: return (byte)0xD6;
            case 0xFEBE: return (byte)0xD6;
            case 0xFEBF: return (byte)0xD6;
            case 0xFEC0: return (byte)0xD6;
            case 0xFEC1: return (byte)0xD7;
            case 0xFEC2: return (byte)0xD7;
            case 0xFEC3: return (byte)0xD7;
            case 0xFEC4: return (byte)0xD7;
            case 0xFEC5: return (byte)0xD8;
            case 0xFEC6: return (byte)0xD8;
            case 0xFEC7: return (byte)0xD8;
            case 0xFEC8: return (byte)0xD8;
            case 0xFEC9: return (byte)0xD9;
            case 0xFECA: return (byte)0xD9;
            case 0xFECB: return (byte)0xD9;
            case 0xFECC: return (byte)0xD9;
            case 0xFECD: return (byte)0xDA;
            case 0xFECE: return (byte)0xDA;
            case 0xFECF: return (byte)0xDA;
            case 0xFED0: return (byte)0xDA;
            // The targets jump from 0xDA to 0xE1. Bytes 0xDB to 0xE0 are never produced by this
            // switch; they are reachable only through encodeTable.
            case 0xFED1: return (byte)0xE1;
            case 0xFED2: return (byte)0xE1;
            case 0xFED3: return (byte)0xE1;
            case 0xFED4: return (byte)0xE1;
            case 0xFED5: return (byte)0xE2;
            case 0xFED6: return (byte)0xE2;
            case 0xFED7: return (byte)0xE2;
            case 0xFED8: return (byte)0xE2;
            case 0xFED9: return (byte)0xE3;
            case 0xFEDA: return (byte)0xE3;
            case 0xFEDB: return (byte)0xE3;
            case 0xFEDC: return (byte)0xE3;
            case 0xFEDD: return (byte)0xE4;
            case 0xFEDE: return (byte)0xE4;
            case 0xFEDF: return (byte)0xE4;
            case 0xFEE0: return (byte)0xE4;
            case 0xFEE1: return (byte)0xE5;
            case 0xFEE2: return (byte)0xE5;
            case 0xFEE3: return (byte)0xE5;
            case 0xFEE4: return (byte)0xE5;
            case 0xFEE5: return (byte)0xE6;
            case 0xFEE6: return (byte)0xE6;
            case 0xFEE7: return (byte)0xE6;
            case 0xFEE8: return (byte)0xE6;
            case 0xFEE9: return (byte)0xE7;
            case 0xFEEA: return (byte)0xE7;
            case 0xFEEB: return (byte)0xE7;
            case 0xFEEC: return (byte)0xE7;
            case 0xFEED: return (byte)0xE8;
            case 0xFEEE: return (byte)0xE8;
            case 0xFEEF: return (byte)0xE9;
            case 0xFEF0: return (byte)0xE9;
            case 0xFEF1: return (byte)0xEA;
            case 0xFEF2: return (byte)0xEA;
            case 0xFEF3: return (byte)0xEA;
            case 0xFEF4: return (byte)0xEA;

            // Any char that is neither in encodeTable nor in the switch becomes byte 63, the same
            // byte that a real '?' (char 63) encodes to. The output cannot tell these two cases
            // apart, and no exception is raised for unmappable input.
            default:
                return (byte)63;//'?'
        }
    }

    /**
     * Always returns a char from the table, because the masked byte always lies between 0 and 255
     * and every such key was put in the static block.
     */
    @Override
    protected char decodeByte(byte b) {
        // The mask turns the signed byte into its unsigned value. For example, (byte)0xC8 is -56
        // and becomes 200, which looks up 1576. Without the mask, every byte from 0x80 up would
        // look up a negative key, get null, and throw a NullPointerException on intValue. Every
        // value in the table fits in a char, so the cast keeps the code point unchanged.
        return (char)decodeTable.get(b & 0xFF).intValue();
    }
}
