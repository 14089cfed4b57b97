/*
 * Converts single chars to single bytes and back for code page 1253 by overriding the two
 * per-character hooks of SingleByteEncoding. A static initializer fills byteToCharMap with one
 * entry for every byte value 0–255, then inverts it into charToByteMap, so both tables are
 * complete before any instance exists and are shared by all instances. decodeByte reads the
 * unsigned byte from the first table. encodeChar looks the char up in the second; when it is
 * absent, a switch folds many code points onto ASCII letters, digits and punctuation or onto a few
 * upper-half bytes, and returns 63 for anything else.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Windows1253Charset extends SingleByteEncoding
{

    /**
     * Key is an unsigned byte value held as an int, and value is a Unicode code point. Values can
     * exceed 255 (for example 8364), so the map holds Integer on both sides rather than byte.
     * After the static block every key from 0 to 255 is present, which decodeByte depends on.
     */
    static HashMap<Integer, Integer> byteToCharMap = new HashMap<Integer, Integer>();

    /**
     * Inverse of byteToCharMap, filled only by the loop at the end of the static block. A put
     * added to byteToCharMap after that loop would be decodable but would never be found by
     * encodeChar.
     */
    static HashMap<Integer, Integer> charToByteMap = new HashMap<Integer, Integer>();

    static {
		// Keys 0 through 127 each map to the same number, so ASCII passes through both directions
		// unchanged. For example, byte 65 decodes to char 65, and char 65 encodes back to byte 65.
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
		// From 128 on, an entry either keeps its own number (129 to 129, 160 to 160) or moves to a
		// higher code point (128 to 8364). Only the moved entries make this table differ from a
		// plain byte-to-char cast.
		byteToCharMap.put(128, 8364);
		byteToCharMap.put(129, 129);
		byteToCharMap.put(130, 8218);
		byteToCharMap.put(131, 402);
		byteToCharMap.put(132, 8222);
		byteToCharMap.put(133, 8230);
		byteToCharMap.put(134, 8224);
		byteToCharMap.put(135, 8225);
		byteToCharMap.put(136, 136);
		byteToCharMap.put(137, 8240);
		byteToCharMap.put(138, 138);
		byteToCharMap.put(139, 8249);
		byteToCharMap.put(140, 140);
		byteToCharMap.put(141, 141);
		byteToCharMap.put(142, 142);
		byteToCharMap.put(143, 143);
		byteToCharMap.put(144, 144);
		byteToCharMap.put(145, 8216);
		byteToCharMap.put(146, 8217);
		byteToCharMap.put(147, 8220);
		byteToCharMap.put(148, 8221);
		byteToCharMap.put(149, 8226);
		byteToCharMap.put(150, 8211);
		byteToCharMap.put(151, 8212);
		byteToCharMap.put(152, 152);
		byteToCharMap.put(153, 8482);
		byteToCharMap.put(154, 154);
		byteToCharMap.put(155, 8250);
		byteToCharMap.put(156, 156);
		byteToCharMap.put(157, 157);
		byteToCharMap.put(158, 158);
		byteToCharMap.put(159, 159);
		byteToCharMap.put(160, 160);
		byteToCharMap.put(161, 901);
		byteToCharMap.put(162, 902);
		byteToCharMap.put(163, 163);
		byteToCharMap.put(164, 164);
		byteToCharMap.put(165, 165);
		byteToCharMap.put(166, 166);
		byteToCharMap.put(167, 167);
		byteToCharMap.put(168, 168);
		byteToCharMap.put(169, 169);
		byteToCharMap.put(170, 63737);
		byteToCharMap.put(171, 171);
		byteToCharMap.put(172, 172);
		byteToCharMap.put(173, 173);
		byteToCharMap.put(174, 174);
		byteToCharMap.put(175, 8213);
		byteToCharMap.put(176, 176);
		byteToCharMap.put(177, 177);
		byteToCharMap.put(178, 178);
		byteToCharMap.put(179, 179);
		byteToCharMap.put(180, 900);
		byteToCharMap.put(181, 181);
		byteToCharMap.put(182, 182);
		byteToCharMap.put(183, 183);
		byteToCharMap.put(184, 904);
		byteToCharMap.put(185, 905);
		byteToCharMap.put(186, 906);
		byteToCharMap.put(187, 187);
		byteToCharMap.put(188, 908);
		byteToCharMap.put(189, 189);
		byteToCharMap.put(190, 910);
		byteToCharMap.put(191, 911);
		// From here to 209 the value is always key + 720; for example, 200 gives 920.
		byteToCharMap.put(192, 912);
		byteToCharMap.put(193, 913);
		byteToCharMap.put(194, 914);
		byteToCharMap.put(195, 915);
		byteToCharMap.put(196, 916);
		byteToCharMap.put(197, 917);
		byteToCharMap.put(198, 918);
		byteToCharMap.put(199, 919);
		byteToCharMap.put(200, 920);
		byteToCharMap.put(201, 921);
		byteToCharMap.put(202, 922);
		byteToCharMap.put(203, 923);
		byteToCharMap.put(204, 924);
		byteToCharMap.put(205, 925);
		byteToCharMap.put(206, 926);
		byteToCharMap.put(207, 927);
		byteToCharMap.put(208, 928);
		byteToCharMap.put(209, 929);
		// 210 breaks the key + 720 run. The run resumes at 211 (211 to 931) and holds through 254
		// (254 to 974).
		byteToCharMap.put(210, 63738);
		byteToCharMap.put(211, 931);
		byteToCharMap.put(212, 932);
		byteToCharMap.put(213, 933);
		byteToCharMap.put(214, 934);
		byteToCharMap.put(215, 935);
		byteToCharMap.put(216, 936);
		byteToCharMap.put(217, 937);
		byteToCharMap.put(218, 938);
		byteToCharMap.put(219, 939);
		byteToCharMap.put(220, 940);
		byteToCharMap.put(221, 941);
		byteToCharMap.put(222, 942);
		byteToCharMap.put(223, 943);
		byteToCharMap.put(224, 944);
		byteToCharMap.put(225, 945);
		byteToCharMap.put(226, 946);
		byteToCharMap.put(227, 947);
		byteToCharMap.put(228, 948);
		byteToCharMap.put(229, 949);
		byteToCharMap.put(230, 950);
		byteToCharMap.put(231, 951);
		byteToCharMap.put(232, 952);
		byteToCharMap.put(233, 953);
		byteToCharMap.put(234, 954);
		byteToCharMap.put(235, 955);
		byteToCharMap.put(236, 956);
		byteToCharMap.put(237, 957);
		byteToCharMap.put(238, 958);
		byteToCharMap.put(239, 959);
		byteToCharMap.put(240, 960);
		byteToCharMap.put(241, 961);
		byteToCharMap.put(242, 962);
		byteToCharMap.put(243, 963);
		byteToCharMap.put(244, 964);
		byteToCharMap.put(245, 965);
		byteToCharMap.put(246, 966);
		byteToCharMap.put(247, 967);
		byteToCharMap.put(248, 968);
		byteToCharMap.put(249, 969);
		byteToCharMap.put(250, 970);
		byteToCharMap.put(251, 971);
		byteToCharMap.put(252, 972);
		byteToCharMap.put(253, 973);
		byteToCharMap.put(254, 974);
		// With 255 the keys cover all 256 byte values, so no byte can be missing when decoding.
		byteToCharMap.put(255, 63739);
		// Each value becomes a key of charToByteMap. All values in the table above are distinct,
		// so the inverse also ends with 256 entries. If two bytes ever shared a value, HashMap
		// iteration order would decide which byte encodeChar returns.
		Iterator<Map.Entry<Integer, Integer>> it = byteToCharMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Integer> pair = it.next();
				// The key is stored as an Integer and is not narrowed here; encodeChar narrows it
				// to a byte at lookup time.
				charToByteMap.put(pair.getValue(), pair.getKey());
			}
    }

    /**
     * Holds no per-instance table state, since both maps are static, so every instance encodes and
     * decodes identically.
     */
    public Windows1253Charset()
    {
        super(1253);
    }

    /**
     * Tries the exact table first, so decodeByte(encodeChar(c)) == c for every char that is a
     * value in byteToCharMap. Only chars absent from the table reach the switch, and any case
     * label whose code point is already a table value is never reached. Each call takes one 16-bit
     * char, so a lone surrogate half matches no case and falls to the default.
     */
    @Override
    protected byte encodeChar(char value)
    {
        byte b;
        // The cast to int is required. Without it the char would box to Character, which never
        // equals an Integer key, so containsKey would always be false and every char would fall
        // through to the switch.
        if (charToByteMap.containsKey((int) value)) {
            // byteValue narrows keys above 127 to negative Java bytes while keeping the bit
            // pattern. For example, 200 becomes -56 (0xC8), and decodeByte's & 0xFF turns it back
            // into 200.
            b = charToByteMap.get((int) value).byteValue();
        } else {
            // characters outside the code page are mapped to a close substitute
            switch (value) {
                // Placing default first does not change matching; it runs only when no case label
                // equals value. Because 63 is also the table byte for char 63, a char that lands
                // here decodes back as 63, not as the input.
                default:
                    b = (byte) 63; // question mark '?'
                    break;

                // Fallback bytes are lossy. Decoding 47 yields char 47, not 0x00b4, so round trips
                // through this switch do not restore the input.
                case 0x00b4:
                    b = (byte) 47;
                    break;

                // Many code points share one target here. For example, both 0x00c4 and 0x0100
                // become 65, and both decode back to char 65.
                case 0x00c0:
                case 0x00c1:
                case 0x00c2:
                case 0x00c3:
                case 0x00c4:
                case 0x00c5:
                case 0x0100:
                case 0x0102:
                case 0x0104:
                case 0x01cd:
                case 0x01de:
                    b = (byte) 65;
                    break;

                case 0x00e0:
                case 0x00e1:
                case 0x00e2:
                case 0x00e3:
                case 0x00e4:
                case 0x00e5:
                case 0x0101:
                case 0x0103:
                case 0x0105:
                case 0x01ce:
                case 0x01df:
                    b = (byte) 97;
                    break;

                case 0x00e7:
                case 0x0107:
                case 0x0109:
                case 0x010b:
                case 0x010d:
                    b = (byte) 99;
                    break;

                case 0x00c7:
                case 0x0106:
                case 0x0108:
                case 0x010a:
                case 0x010c:
                    b = (byte) 67;
                    break;

                case 0x010e:
                case 0x0110:
                    b = (byte) 68;
                    break;

                case 0x010f:
                case 0x0111:
                case 0x266a:
                case 0x266b:
                    b = (byte) 100;
                    break;

                case 0x00c8:
                case 0x00c9:
                case 0x00ca:
                case 0x00cb:
                case 0x0112:
                case 0x0114:
                case 0x0116:
                case 0x0118:
                case 0x011a:
                    b = (byte) 69;
                    break;

                case 0x00e8:
                case 0x00e9:
                case 0x00ea:
                case 0x00eb:
                case 0x0113:
                case 0x0115:
                case 0x0117:
                case 0x0119:
                case 0x011b:
                    b = (byte) 101;
                    break;

                case 0x011c:
                case 0x011e:
                case 0x0120:
                case 0x0122:
                case 0x01e4:
                case 0x01e6:
                    b = (byte) 71;
                    break;

                case 0x011d:
                case 0x011f:
                case 0x0121:
                case 0x0123:
                case 0x01e5:
                case 0x01e7:
                    b = (byte) 103;
                    break;

                case 0x0124:
                case 0x0126:
                    b = (byte) 72;
                    break;

                case 0x0125:
                case 0x0127:
                    b = (byte) 104;
                    break;

                case 0x0197:
                case 0x00cc:
                case 0x00cd:
                case 0x00ce:
                case 0x00cf:
                case 0x0128:
                case 0x012a:
                case 0x012c:
                case 0x012e:
                case 0x0130:
                case 0x01cf:
                    b = (byte) 73;
                    break;

                case 0x00ec:
                case 0x00ed:
                case 0x00ee:
                case 0x00ef:
                case 0x0129:
                case 0x012b:
                case 0x012d:
                case 0x012f:
                case 0x01d0:
                    b = (byte) 105;
                    break;

                case 0x0134:
                    b = (byte) 74;
                    break;

                case 0x0135:
                case 0x01f0:
                    b = (byte) 106;
                    break;

                case 0x0136:
                case 0x01e8:
                    b = (byte) 75;
                    break;

                case 0x0137:
                case 0x01e9:
                    b = (byte) 107;
                    break;

                case 0x0139:
                case 0x013b:
                case 0x013d:
                case 0x0141:
                case 0x221f:
                case 0x2514:
                case 0x255a:
                    b = (byte) 76;
                    break;

                case 0x013a:
                case 0x013c:
                case 0x013e:
                case 0x0142:
                case 0x019a:
                    b = (byte) 108;
                    break;

                case 0x0145:
                case 0x0147:
                case 0x00d1:
                case 0x0143:
                    b = (byte) 78;
                    break;

                case 0x00f1:
                case 0x0144:
                case 0x0146:
                case 0x0148:
                    b = (byte) 110;
                    break;

                case 0x00d3:
                case 0x00d2:
                case 0x00d4:
                case 0x00d5:
                case 0x00d6:
                case 0x00d8:
                case 0x014c:
                case 0x014e:
                case 0x0150:
                case 0x019f:
                case 0x01a0:
                case 0x01d1:
                case 0x01ea:
                case 0x01ec:
                case 0x263a:
                case 0x263b:
                    b = (byte) 79;
                    break;

                case 0x00f2:
                case 0x00f3:
                case 0x00f4:
                case 0x00f5:
                case 0x00f6:
                case 0x00f8:
                case 0x014d:
                case 0x014f:
                case 0x0151:
                case 0x01a1:
                case 0x01d2:
                case 0x01eb:
                case 0x01ed:
                    b = (byte) 111;
                    break;

                case 0x0154:
                case 0x0156:
                case 0x0158:
                    b = (byte) 82;
                    break;

                case 0x0155:
                case 0x0157:
                case 0x0159:
                    b = (byte) 114;
                    break;

                case 0x015a:
                case 0x015c:
                case 0x015e:
                case 0x0160:
                    b = (byte) 83;
                    break;

                case 0x015b:
                case 0x015d:
                case 0x015f:
                case 0x0161:
                    b = (byte) 115;
                    break;

                case 0x0162:
                case 0x0164:
                case 0x0166:
                case 0x01ae:
                case 0x252c:
                case 0x2566:
                    b = (byte) 84;
                    break;

                case 0x0163:
                case 0x0165:
                case 0x0167:
                case 0x01ab:
                    b = (byte) 116;
                    break;

                case 0x00d9:
                case 0x00da:
                case 0x00db:
                case 0x00dc:
                case 0x0168:
                case 0x016a:
                case 0x016c:
                case 0x016e:
                case 0x0170:
                case 0x0172:
                case 0x01af:
                case 0x01d3:
                case 0x01d5:
                case 0x01d7:
                case 0x01d9:
                case 0x01db:
                    b = (byte) 85;
                    break;

                case 0x00f9:
                case 0x00fa:
                case 0x00fb:
                case 0x00fc:
                case 0x0169:
                case 0x016b:
                case 0x016d:
                case 0x016f:
                case 0x0171:
                case 0x0173:
                case 0x01b0:
                case 0x01d4:
                case 0x01d6:
                case 0x01d8:
                case 0x01da:
                case 0x01dc:
                    b = (byte) 117;
                    break;

                case 0x0174:
                    b = (byte) 87;
                    break;

                case 0x0175:
                    b = (byte) 119;
                    break;

                case 0x00fd:
                case 0x00ff:
                case 0x0177:
                    b = (byte) 121;
                    break;

                case 0x00dd:
                case 0x0176:
                case 0x0178:
                    b = (byte) 89;
                    break;

                case 0x0179:
                case 0x017b:
                case 0x017d:
                    b = (byte) 90;
                    break;

                case 0x017a:
                case 0x017c:
                case 0x017e:
                    b = (byte) 122;
                    break;

                case 0x0180:
                    b = (byte) 98;
                    break;

                // The target 131 is an upper-half byte, and byteToCharMap maps 131 to 402.
                // Encoding 0x0191 and then decoding yields 402, not the input.
                case 0x0191:
                    b = (byte) 131;
                    break;

                // The target 180 decodes to 900 through the table, not to 0x030d.
                case 0x030d:
                    b = (byte) 180;
                    break;

                case 0x037e:
                    b = (byte) 59;
                    break;

                // The same target 33 is also used for 0xff01 further down, so distinct inputs can
                // produce one byte.
                case 0x203c:
                    b = (byte) 33;
                    break;

                case 0x2190:
                case 0x25c4:
                    b = (byte) 60;
                    break;

                case 0x2191:
                case 0x25b2:
                    b = (byte) 94;
                    break;

                case 0x2192:
                case 0x25ba:
                case 0x2642:
                    b = (byte) 62;
                    break;

                case 0x2193:
                    b = (byte) 118;
                    break;

                case 0x2194:
                case 0x2500:
                case 0x250c:
                case 0x2518:
                case 0x2554:
                case 0x255d:
                case 0x2580:
                case 0x2584:
                case 0x2588:
                case 0x2591:
                case 0x2592:
                case 0x2593:
                case 0x25ac:
                    b = (byte) 45;
                    break;

                case 0x2195:
                case 0x21a8:
                case 0x2302:
                case 0x2502:
                case 0x2551:
                case 0x2560:
                case 0x2563:
                case 0x2569:
                case 0x25a0:
                case 0x2660:
                case 0x2663:
                case 0x2665:
                case 0x2666:
                    // Each of these code points becomes 166, which the table maps back to itself,
                    // so all of them decode as char 166.
                    b = (byte) 166;
					break;

                case 0x2510:
                case 0x2557:
                    // 172 maps to itself in byteToCharMap, so both inputs decode as char 172.
                    b = (byte) 172;
                    break;

                case 0x251c:
                case 0x2524:
                case 0x2534:
                case 0x253c:
                case 0x256c:
                case 0x2640:
                    b = (byte) 43;
                    break;

                case 0x2550:
                    b = (byte) 61;
                    break;

                case 0x25bc:
                    // Byte 161 decodes to 901 through the table.
                    b = (byte) 161;
                    break;

                case 0x25cb:
                case 0x25d9:
                case 0x263c:
                    b = (byte) 48;
                    break;

                case 0x25d8:
                    // Byte 149 decodes to 8226 through the table.
                    b = (byte) 149;
                    break;

                    // Fullwidth Latin characters
				case 0xff41: case 0xff42: case 0xff43: case 0xff44: case 0xff45:
					case 0xff46: case 0xff47: case 0xff48: case 0xff49: case 0xff4a:
					case 0xff4b: case 0xff4c: case 0xff4d: case 0xff4e: case 0xff4f:
					case 0xff50: case 0xff51: case 0xff52: case 0xff53: case 0xff54:
					case 0xff55: case 0xff56: case 0xff57: case 0xff58: case 0xff59:
					case 0xff5a:
					// The offset is taken from the first label. For example, 0xff45 - 0xff41 = 4,
					// and 'a' + 4 = 101. The offset stays within 0–25, so results run from 97 to
					// 122 and fit a positive byte. This depends on the labels being one contiguous
					// run; a label outside that run would produce a wrong letter.
					b = (byte)('a' + (value- 0xff41) );
					break;
				case 0xff21: case 0xff22: case 0xff23: case 0xff24: case 0xff25:
					case 0xff26: case 0xff27: case 0xff28: case 0xff29: case 0xff2a:
					case 0xff2b: case 0xff2c: case 0xff2d: case 0xff2e: case 0xff2f:
					case 0xff30: case 0xff31: case 0xff32: case 0xff33: case 0xff34:
					case 0xff35: case 0xff36: case 0xff37: case 0xff38: case 0xff39:
					case 0xff3a:
					// Same arithmetic from 0xff21: 0xff21 gives 65 and 0xff3a gives 90, both
					// within the positive byte range.
					b = (byte)('A' + (value -0xff21) );
					break;
					// Fullwidth digits
				case 0xff10: case 0xff11: case 0xff12: case 0xff13: case 0xff14:
					case 0xff15: case 0xff16: case 0xff17: case 0xff18: case 0xff19:
					// For example, 0xff17 - 0xff10 = 7, and '0' + 7 = 55.
					b = (byte)('0' + (value - 0xff10) );
					break;
					// Braces
				case 0xff5b:
					// Each fullwidth case in this switch, including those computed by offset
					// above, equals value - 0xFEE0. For example, 0xff5b - 0xfee0 = 0x7b = 123.
					b = (byte)123;
					break;
				case 0xff5c:
					b = (byte)124;
					break;
				case 0xff5d:
					b = (byte)125;
					break;
					// Other brackets, parentheses...
				case 0xff08:
					// 0xff08 - 0xfee0 = 0x28 = 40, which follows the same - 0xFEE0 rule as the
					// other fullwidth cases.
					b = (byte)40;
					break;
				case 0xff09:
					b = (byte)41;
					break;
				case 0xff3b:
					b = (byte)91;
					break;
				case 0xff3d:
					b = (byte)93;
					break;
				case 0xff1c: 
					// 0xff1c - 0xfee0 = 0x3c = 60, the same byte given to 0x2190 and 0x25c4
					// earlier.
					b = (byte) 60;
					break;
				case 0xff1e: 
					b = (byte) 62;
					break;
					// Other fullwidth symbols and signs
				case 0xff01:
					// These singles run from 0xff01 to 0xff5e and cover the fullwidth codes not
					// handled by the letter and digit runs. For example, 0xff0c gives 44 and
					// 0xff5e gives 126.
					b = (byte) 33;
					break;
				case 0xff02:
					b = (byte) 34;
					break;
				case 0xff03:
					b = (byte) 35;
					break;
				case 0xff04:
					b = (byte) 36;
					break;
				case 0xff05:
					b = (byte) 37;
					break;
				case 0xff06:
					b = (byte) 38;
					break;
				case 0xff07:
					b = (byte) 39;
					break;
				case 0xff0a:
					b = (byte) 42;
					break;
				case 0xff0b:
					b = (byte) 43;
					break;
				case 0xff0c:
					b = (byte) 44;
					break;
				case 0xff0d:
					b = (byte) 45;
					break;
				case 0xff0e:
					b = (byte) 46;
					break;
				case 0xff0f:
					b = (byte) 47;
					break;
				case 0xff1a:
					b = (byte) 58;
					break;
				case 0xff1b:
					b = (byte) 59;
					break;
				case 0xff1d:
					b = (byte) 61;
					break;
				case 0xff20:
					b = (byte) 64;
					break;
				case 0xff3c:
					b = (byte) 92;
					break;
				case 0xff3e:
					b = (byte) 94;
					break;
				case 0xff3f:
					b = (byte) 95;
					break;
				case 0xff40:
					b = (byte) 96;
					break;
				case 0xff5e:
					b = (byte) 126;
					break;
            }
        }
        // b is assigned on every path: the table branch sets it, and the switch has a default.
        // Removing the default would leave b possibly unassigned, and the method would not
        // compile.
        return b;
    }

    /**
     * The & 0xFF turns a signed byte from -128 to -1 into 128–255, so every byte reaches a key
     * that the static block filled. For example, -56 becomes 200 and then 920. Because all 256
     * keys exist, get never returns null here. Every value is below 65536 (the largest is 63739),
     * so the cast to char keeps the exact code point.
     */
    @Override
    protected char decodeByte(byte b)
    {
		return (char) byteToCharMap.get(b & 0xFF).intValue();
    }
}
