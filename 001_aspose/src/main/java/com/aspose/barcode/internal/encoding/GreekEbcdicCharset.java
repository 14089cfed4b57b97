/*
 * Converts between Java chars and single bytes through two static lookup tables that every
 * instance shares. byteToChar has an entry for every byte value from 0 to 255, and charToByte is
 * derived from it once, when the class is initialised. decodeByte only reads byteToChar.
 * encodeChar tries charToByte first, then one extra char, then a fixed set of full-width chars,
 * and otherwise returns the byte used for '?'.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

public class GreekEbcdicCharset extends SingleByteEncoding {

    /**
     * Holds no per-instance state, so any number of instances behave the same and read the same
     * static tables.
     */
    public GreekEbcdicCharset() {
        // The constant is handed to the base class unchanged and is not read anywhere else in this
        // class.
        super(20423);
    }

    /**
     * Maps each unsigned byte value, 0 to 255, to a char code. All 256 keys are present, which is
     * what lets decodeByte unbox the lookup result without a null check.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Inverse of byteToChar, filled only by the static block below. Its keys are Integer, not
     * Character, so callers must widen a char to int before looking it up.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();
    static {
        // Entries are written in ascending key order so the table can be checked against its
        // 256-entry range at a glance. The static block must finish both maps before any encode or
        // decode call can run.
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
        byteToChar.put(65, 913);
        byteToChar.put(66, 914);
        byteToChar.put(67, 915);
        byteToChar.put(68, 916);
        byteToChar.put(69, 917);
        byteToChar.put(70, 918);
        byteToChar.put(71, 919);
        byteToChar.put(72, 920);
        byteToChar.put(73, 921);
        byteToChar.put(74, 91);
        byteToChar.put(75, 46);
        byteToChar.put(76, 60);
        byteToChar.put(77, 40);
        byteToChar.put(78, 43);
        byteToChar.put(79, 33);
        byteToChar.put(80, 38);
        byteToChar.put(81, 922);
        byteToChar.put(82, 923);
        byteToChar.put(83, 924);
        byteToChar.put(84, 925);
        byteToChar.put(85, 926);
        byteToChar.put(86, 927);
        byteToChar.put(87, 928);
        // Eight keys (104, 105, 111, 112, 176, 225, 253 and 254) all decode to 63. Only 111 can
        // come back out of encodeChar, through its default case, so the other seven bytes are
        // never produced by encoding.
        byteToChar.put(88, 929);
        byteToChar.put(89, 931);
        byteToChar.put(90, 93);
        byteToChar.put(91, 36);
        byteToChar.put(92, 42);
        byteToChar.put(93, 41);
        byteToChar.put(94, 59);
        byteToChar.put(95, 94);
        byteToChar.put(96, 45);
        byteToChar.put(97, 47);
        byteToChar.put(98, 932);
        byteToChar.put(99, 933);
        byteToChar.put(100, 934);
        byteToChar.put(101, 935);
        byteToChar.put(102, 936);
        byteToChar.put(103, 937);
        byteToChar.put(104, 63);
        byteToChar.put(105, 63);
        byteToChar.put(106, 124);
        byteToChar.put(107, 44);
        byteToChar.put(108, 37);
        byteToChar.put(109, 95);
        byteToChar.put(110, 62);
        byteToChar.put(111, 63);
        byteToChar.put(112, 63);
        byteToChar.put(113, 902);
        byteToChar.put(114, 904);
        byteToChar.put(115, 905);
        byteToChar.put(116, 160);
        byteToChar.put(117, 906);
        byteToChar.put(118, 908);
        byteToChar.put(119, 910);
        byteToChar.put(120, 911);
        byteToChar.put(121, 96);
        byteToChar.put(122, 58);
        byteToChar.put(123, 163);
        byteToChar.put(124, 167);
        byteToChar.put(125, 39);
        byteToChar.put(126, 61);
        byteToChar.put(127, 34);
        byteToChar.put(128, 196);
        byteToChar.put(129, 97);
        byteToChar.put(130, 98);
        byteToChar.put(131, 99);
        byteToChar.put(132, 100);
        byteToChar.put(133, 101);
        byteToChar.put(134, 102);
        byteToChar.put(135, 103);
        byteToChar.put(136, 104);
        byteToChar.put(137, 105);
        byteToChar.put(138, 945);
        byteToChar.put(139, 946);
        byteToChar.put(140, 947);
        byteToChar.put(141, 948);
        byteToChar.put(142, 949);
        byteToChar.put(143, 950);
        byteToChar.put(144, 214);
        byteToChar.put(145, 106);
        byteToChar.put(146, 107);
        byteToChar.put(147, 108);
        byteToChar.put(148, 109);
        byteToChar.put(149, 110);
        byteToChar.put(150, 111);
        byteToChar.put(151, 112);
        byteToChar.put(152, 113);
        byteToChar.put(153, 114);
        byteToChar.put(154, 951);
        byteToChar.put(155, 952);
        byteToChar.put(156, 953);
        byteToChar.put(157, 954);
        byteToChar.put(158, 955);
        byteToChar.put(159, 956);
        byteToChar.put(160, 220);
        byteToChar.put(161, 168);
        byteToChar.put(162, 115);
        byteToChar.put(163, 116);
        byteToChar.put(164, 117);
        byteToChar.put(165, 118);
        byteToChar.put(166, 119);
        byteToChar.put(167, 120);
        byteToChar.put(168, 121);
        byteToChar.put(169, 122);
        byteToChar.put(170, 957);
        byteToChar.put(171, 958);
        byteToChar.put(172, 959);
        byteToChar.put(173, 960);
        byteToChar.put(174, 961);
        byteToChar.put(175, 963);
        byteToChar.put(176, 63);
        byteToChar.put(177, 940);
        byteToChar.put(178, 941);
        byteToChar.put(179, 942);
        byteToChar.put(180, 970);
        byteToChar.put(181, 943);
        byteToChar.put(182, 972);
        byteToChar.put(183, 973);
        byteToChar.put(184, 971);
        byteToChar.put(185, 974);
        byteToChar.put(186, 962);
        byteToChar.put(187, 964);
        byteToChar.put(188, 965);
        byteToChar.put(189, 966);
        byteToChar.put(190, 967);
        byteToChar.put(191, 968);
        byteToChar.put(192, 184);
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
        byteToChar.put(203, 969);
        byteToChar.put(204, 226);
        byteToChar.put(205, 224);
        byteToChar.put(206, 228);
        byteToChar.put(207, 234);
        byteToChar.put(208, 180);
        byteToChar.put(209, 74);
        byteToChar.put(210, 75);
        byteToChar.put(211, 76);
        byteToChar.put(212, 77);
        byteToChar.put(213, 78);
        byteToChar.put(214, 79);
        byteToChar.put(215, 80);
        byteToChar.put(216, 81);
        byteToChar.put(217, 82);
        byteToChar.put(218, 177);
        byteToChar.put(219, 233);
        byteToChar.put(220, 232);
        byteToChar.put(221, 235);
        byteToChar.put(222, 238);
        byteToChar.put(223, 239);
        byteToChar.put(224, 176);
        byteToChar.put(225, 63);
        byteToChar.put(226, 83);
        byteToChar.put(227, 84);
        byteToChar.put(228, 85);
        byteToChar.put(229, 86);
        byteToChar.put(230, 87);
        byteToChar.put(231, 88);
        byteToChar.put(232, 89);
        byteToChar.put(233, 90);
        byteToChar.put(234, 189);
        byteToChar.put(235, 246);
        byteToChar.put(236, 244);
        byteToChar.put(237, 251);
        byteToChar.put(238, 249);
        byteToChar.put(239, 252);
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
        byteToChar.put(250, 255);
        byteToChar.put(251, 231);
        byteToChar.put(252, 199);
        byteToChar.put(253, 63);
        byteToChar.put(254, 63);
        // Last entry. Key 255 is the largest unsigned byte, so after this line byteToChar holds
        // exactly 256 entries.
        byteToChar.put(255, 159);
        
        // reverse table; '?' entries are placeholders for unmapped bytes
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
            // Skipping value 63 means '?' itself is absent from charToByte. encodeChar('?')
            // therefore reaches the default case and returns 0x6F (111), which decodes back to 63.
            // Without this check, whichever of the eight '?' keys the HashMap visited last would
            // win, and the encoded byte would depend on iteration order.
            if (entry.getValue() != 63) {
                // Value becomes key and key becomes value, so a table hit is a straight reversal.
                // For example, byteToChar 193→65 gives charToByte 65→193.
                charToByte.put(entry.getValue(), entry.getKey());
            }
        }
    }

    @Override
    protected byte encodeChar(char ch) {
        // The (int) cast is required. A bare ch would be boxed to Character, which never equals an
        // Integer key, so every lookup would miss and all input would fall through to the switches
        // below.
        if (charToByte.containsKey((int) ch)) {
            // Narrowing the stored int keeps its low 8 bits. For example, 193 becomes (byte)-63,
            // and decodeByte masks that back to 193.
            return charToByte.get((int) ch).byteValue();
        }
        
        // Checked only after the table misses. 0x3D5 has no table entry, so it is sent to byte
        // 189, which decodes to 966. A round trip therefore returns a different char than the one
        // encoded.
        switch (ch) {
            case 0x3D5: return (byte)189;
        }
        
        // full-width forms fall back to their ASCII counterparts, anything else becomes '?'
        switch (ch) {
            // Putting default first does not change matching: Java still selects any listed case
            // that equals ch, and default is taken only when none does. Any char not covered by
            // the table, the 0x3D5 case or this list comes out as 0x6F. That includes ASCII '#',
            // which no table entry yields.
            default: return (byte)0x6F;
            // Each full-width case returns the byte that its ASCII-range counterpart already has
            // in the table. Here 0x7F (127) decodes to 34, so decoding gives the narrow char, not
            // the full-width one.
            case '＂': return (byte)0x7F;
            case '！': return (byte)0x4F;
            case '＄': return (byte)0x5B;
            case '％': return (byte)0x6C;
            case '＆': return (byte)0x50;
            case '＇': return (byte)0x7D;
            case '（': return (byte)0x4D;
            case '）': return (byte)0x5D;
            case '＊': return (byte)0x5C;
            case '＋': return (byte)0x4E;
            case '，': return (byte)0x6B;
            case '－': return (byte)0x60;
            case '．': return (byte)0x4B;
            case '／': return (byte)0x61;
            // The digits take consecutive bytes 0xF0 to 0xF9. For example, '５' becomes 0xF5 (245),
            // which decodes to 53.
            case '０': return (byte)0xF0;
            case '１': return (byte)0xF1;
            case '２': return (byte)0xF2;
            case '３': return (byte)0xF3;
            case '４': return (byte)0xF4;
            case '５': return (byte)0xF5;
            case '６': return (byte)0xF6;
            case '７': return (byte)0xF7;
            case '８': return (byte)0xF8;
            case '９': return (byte)0xF9;
            case '：': return (byte)0x7A;
            case '；': return (byte)0x5E;
            case '＜': return (byte)0x4C;
            case '＝': return (byte)0x7E;
            case '＞': return (byte)0x6E;
            // Uppercase letters use three runs rather than one block: 0xC1–0xC9, 0xD1–0xD9 and
            // 0xE2–0xE9. The same gaps appear in the table keys 193–201, 209–217 and 226–233.
            case 'Ａ': return (byte)0xC1;
            case 'Ｂ': return (byte)0xC2;
            case 'Ｃ': return (byte)0xC3;
            case 'Ｄ': return (byte)0xC4;
            case 'Ｅ': return (byte)0xC5;
            case 'Ｆ': return (byte)0xC6;
            case 'Ｇ': return (byte)0xC7;
            case 'Ｈ': return (byte)0xC8;
            case 'Ｉ': return (byte)0xC9;
            case 'Ｊ': return (byte)0xD1;
            case 'Ｋ': return (byte)0xD2;
            case 'Ｌ': return (byte)0xD3;
            case 'Ｍ': return (byte)0xD4;
            case 'Ｎ': return (byte)0xD5;
            case 'Ｏ': return (byte)0xD6;
            case 'Ｐ': return (byte)0xD7;
            case 'Ｑ': return (byte)0xD8;
            case 'Ｒ': return (byte)0xD9;
            case 'Ｓ': return (byte)0xE2;
            case 'Ｔ': return (byte)0xE3;
            case 'Ｕ': return (byte)0xE4;
            case 'Ｖ': return (byte)0xE5;
            case 'Ｗ': return (byte)0xE6;
            case 'Ｘ': return (byte)0xE7;
            case 'Ｙ': return (byte)0xE8;
            case 'Ｚ': return (byte)0xE9;
            case '［': return (byte)0x4A;
            case '］': return (byte)0x5A;
            case '＾': return (byte)0x5F;
            case '＿': return (byte)0x6D;
            case '｀': return (byte)0x79;
            case '｜': return (byte)0x6A;
            // Lowercase letters follow the same three-run pattern, one block lower: 0x81–0x89,
            // 0x91–0x99 and 0xA2–0xA9. For example, 'ｓ' becomes 0xA2 (162), which decodes to 115.
            case 'ａ': return (byte)0x81;
            case 'ｂ': return (byte)0x82;
            case 'ｃ': return (byte)0x83;
            case 'ｄ': return (byte)0x84;
            case 'ｅ': return (byte)0x85;
            case 'ｆ': return (byte)0x86;
            case 'ｇ': return (byte)0x87;
            case 'ｈ': return (byte)0x88;
            case 'ｉ': return (byte)0x89;
            case 'ｊ': return (byte)0x91;
            case 'ｋ': return (byte)0x92;
            case 'ｌ': return (byte)0x93;
            case 'ｍ': return (byte)0x94;
            case 'ｎ': return (byte)0x95;
            case 'ｏ': return (byte)0x96;
            case 'ｐ': return (byte)0x97;
            case 'ｑ': return (byte)0x98;
            case 'ｒ': return (byte)0x99;
            case 'ｓ': return (byte)0xA2;
            case 'ｔ': return (byte)0xA3;
            case 'ｕ': return (byte)0xA4;
            case 'ｖ': return (byte)0xA5;
            case 'ｗ': return (byte)0xA6;
            case 'ｘ': return (byte)0xA7;
            case 'ｙ': return (byte)0xA8;
            case 'ｚ': return (byte)0xA9;
        }
    }

    @Override
    protected char decodeByte(byte b) {
        // Java bytes are signed, so masking with 0xFF maps -128..-1 onto 128..255 before the
        // lookup. For example, (byte)0xFF is -1, the mask gives 255, and the result is char 159.
        // Without the mask, every negative byte would miss the table and unboxing the null result
        // would throw.
        return (char)byteToChar.get(((int)b) & 0xFF).intValue();
    }
}
