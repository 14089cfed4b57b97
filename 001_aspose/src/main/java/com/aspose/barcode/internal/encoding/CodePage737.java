/*
 * Converts between Java chars and single bytes using two static lookup maps that are built once
 * when the class loads. The static block fills a byte-to-code-point map for all 256 byte values
 * and then derives the reverse map by swapping every entry, so the two maps agree entry for entry.
 * Decoding masks the signed byte to 0–255 and looks it up directly. Encoding first tries the
 * reverse map, then a fixed switch of extra characters that fold onto bytes already in the table,
 * and otherwise yields 63. Both are protected overrides of SingleByteEncoding, to which the
 * constructor passes only the number 737.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances carry no table of their own: every CodePage737 object reads the same two static maps,
 * and the shown code writes to them only inside the static initializer below, so after class
 * initialization they are read-only in practice.
 */
public class CodePage737 extends SingleByteEncoding {
    /**
     * Keys are unsigned byte values from 0 through 255 and values are code points, all below
     * 65536, so each fits in a single Java char. Every key from 0 to 255 is present, which is what
     * lets decodeByte unbox the lookup result without a null check. Example: key 128 holds 913.
     */
    static HashMap<Integer, Integer> byteToCharMap;
    /**
     * Inverse of byteToCharMap, from code point to unsigned byte value, filled only by the loop at
     * the end of the static block. No two keys of byteToCharMap share a value, so this map also
     * ends with 256 entries, and any char found here decodes back to itself. Example: 913 maps to
     * 128.
     */
    static HashMap<Integer, Integer> charToByteMap;
    
    static {
        // The static block runs once, during class initialization, and the JVM holds other threads
        // back until it finishes, so no caller can observe a partly filled map or a reverse map
        // built from an incomplete table.
        CodePage737.byteToCharMap = new HashMap<Integer, Integer>();
        // The reverse map must exist before the loop at the end of the block runs, but it stays
        // empty until every forward entry has been put, because the loop copies whatever
        // byteToCharMap holds at that moment.
        CodePage737.charToByteMap = new HashMap<Integer, Integer>();
        // Bytes 0 through 127 map to themselves, so the lower half of the table matches ASCII:
        // plain ASCII text encodes byte for byte, and decoding any byte below 128 returns the char
        // with the same number.
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(0, 0);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(1, 1);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(2, 2);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(3, 3);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(4, 4);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(5, 5);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(6, 6);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(7, 7);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(8, 8);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(9, 9);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(10, 10);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(11, 11);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(12, 12);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(13, 13);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(14, 14);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(15, 15);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(16, 16);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(17, 17);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(18, 18);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(19, 19);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(20, 20);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(21, 21);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(22, 22);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(23, 23);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(24, 24);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(25, 25);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(26, 26);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(27, 27);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(28, 28);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(29, 29);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(30, 30);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(31, 31);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(32, 32);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(33, 33);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(34, 34);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(35, 35);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(36, 36);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(37, 37);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(38, 38);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(39, 39);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(40, 40);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(41, 41);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(42, 42);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(43, 43);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(44, 44);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(45, 45);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(46, 46);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(47, 47);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(48, 48);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(49, 49);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(50, 50);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(51, 51);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(52, 52);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(53, 53);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(54, 54);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(55, 55);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(56, 56);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(57, 57);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(58, 58);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(59, 59);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(60, 60);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(61, 61);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(62, 62);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(63, 63);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(64, 64);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(65, 65);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(66, 66);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(67, 67);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(68, 68);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(69, 69);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(70, 70);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(71, 71);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(72, 72);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(73, 73);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(74, 74);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(75, 75);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(76, 76);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(77, 77);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(78, 78);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(79, 79);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(80, 80);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(81, 81);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(82, 82);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(83, 83);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(84, 84);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(85, 85);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(86, 86);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(87, 87);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(88, 88);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(89, 89);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(90, 90);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(91, 91);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(92, 92);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(93, 93);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(94, 94);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(95, 95);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(96, 96);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(97, 97);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(98, 98);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(99, 99);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(100, 100);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(101, 101);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(102, 102);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(103, 103);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(104, 104);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(105, 105);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(106, 106);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(107, 107);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(108, 108);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(109, 109);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(110, 110);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(111, 111);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(112, 112);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(113, 113);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(114, 114);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(115, 115);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(116, 116);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(117, 117);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(118, 118);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(119, 119);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(120, 120);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(121, 121);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(122, 122);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(123, 123);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(124, 124);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(125, 125);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(126, 126);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(127, 127);
        // From byte 128 the table stops being the identity and the values jump: 128 maps to 913,
        // 144 maps to 929, but 145 maps to 931, skipping 930. Byte order and code point order
        // therefore do not advance in lockstep, and no entry can be computed by adding a fixed
        // offset to the byte.
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(128, 913);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(129, 914);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(130, 915);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(131, 916);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(132, 917);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(133, 918);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(134, 919);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(135, 920);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(136, 921);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(137, 922);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(138, 923);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(139, 924);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(140, 925);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(141, 926);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(142, 927);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(143, 928);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(144, 929);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(145, 931);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(146, 932);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(147, 933);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(148, 934);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(149, 935);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(150, 936);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(151, 937);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(152, 945);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(153, 946);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(154, 947);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(155, 948);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(156, 949);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(157, 950);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(158, 951);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(159, 952);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(160, 953);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(161, 954);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(162, 955);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(163, 956);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(164, 957);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(165, 958);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(166, 959);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(167, 960);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(168, 961);
        // Here the order flips: 169 maps to 963 while 170 maps to 962. Any rewrite that replaces
        // these entries with a monotone range would swap the two characters on both decode and
        // encode.
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(169, 963);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(170, 962);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(171, 964);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(172, 965);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(173, 966);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(174, 967);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(175, 968);
        // Bytes 176 through 223 map to values between 9472 and 9619, in no sorted order, so each
        // entry has to be kept individually.
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(176, 9617);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(177, 9618);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(178, 9619);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(179, 9474);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(180, 9508);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(181, 9569);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(182, 9570);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(183, 9558);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(184, 9557);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(185, 9571);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(186, 9553);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(187, 9559);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(188, 9565);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(189, 9564);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(190, 9563);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(191, 9488);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(192, 9492);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(193, 9524);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(194, 9516);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(195, 9500);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(196, 9472);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(197, 9532);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(198, 9566);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(199, 9567);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(200, 9562);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(201, 9556);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(202, 9577);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(203, 9574);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(204, 9568);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(205, 9552);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(206, 9580);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(207, 9575);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(208, 9576);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(209, 9572);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(210, 9573);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(211, 9561);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(212, 9560);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(213, 9554);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(214, 9555);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(215, 9579);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(216, 9578);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(217, 9496);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(218, 9484);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(219, 9608);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(220, 9604);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(221, 9612);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(222, 9616);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(223, 9600);
        // From byte 224 to 240 the values fall back below 1000, into the range 902 to 974, again
        // unsorted; for example 224 maps to 969 while 225 maps to 940.
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(224, 969);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(225, 940);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(226, 941);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(227, 942);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(228, 970);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(229, 943);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(230, 972);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(231, 973);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(232, 971);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(233, 974);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(234, 902);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(235, 904);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(236, 905);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(237, 906);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(238, 908);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(239, 910);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(240, 911);
        // The last fifteen bytes map to scattered values ranging from 160 up to 9632. Byte 255
        // maps to 160, so char 160 is the only character whose reverse lookup yields byte 255,
        // which the encoder returns as (byte) -1.
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(241, 177);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(242, 8805);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(243, 8804);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(244, 938);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(245, 939);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(246, 247);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(247, 8776);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(248, 176);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(249, 8729);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(250, 183);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(251, 8730);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(252, 8319);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(253, 178);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(254, 9632);
        com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.put(255, 160);
        // HashMap iteration order is irrelevant here only because no code point appears twice in
        // the table. If an edit ever gave two bytes the same value, whichever entry happened to be
        // iterated last would win in charToByteMap, and the other byte would become unreachable by
        // encoding while still decoding normally.
        for (final Map.Entry<Integer, Integer> entry : CodePage737.byteToCharMap.entrySet()) {
            // Key and value swap places, so a table entry of 128 to 913 becomes 913 to 128 in the
            // reverse map, and that is the lookup encodeChar performs first.
            com.aspose.barcode.internal.encoding.CodePage737.charToByteMap.put(entry.getValue(), entry.getKey());
        }
    }
    
    /**
     * No per-instance setup happens here; both tables are already filled when any constructor
     * runs, because class initialization completes before the first instance can be created.
     */
    public CodePage737() {
        super(737);
    }
    
    /**
     * Works on one UTF-16 unit at a time, so each half of a surrogate pair is looked up on its
     * own; neither half appears in the table or in any case, so each comes back as 63. The result
     * is a signed Java byte even though the table holds values 0 to 255.
     */
    @Override
    protected byte encodeChar(final char character) {
        // The table is always consulted before the switch. If a switch case ever named a character
        // that is also in the table, the table's byte would be returned and that case would never
        // be reached.
        if (com.aspose.barcode.internal.encoding.CodePage737.charToByteMap.containsKey((int)character)) {
            // The double cast unboxes the Integer and then narrows it, so table values from 128 to
            // 255 come out negative: char 913 gives 128, which becomes (byte) -128, and char 160
            // gives 255, which becomes (byte) -1.
            return (byte)(int)com.aspose.barcode.internal.encoding.CodePage737.charToByteMap.get((int)character);
        }
        // Best-fit fallbacks for characters outside the table; anything else becomes '?'
        switch (character) {
            // This case and the ones down to '▼' give a second character for each byte from 1 to
            // 31. Those bytes already decode to themselves through the table, so these characters
            // encode but do not round-trip: '☺' encodes to 1, while decoding 1 gives char 1.
            case '☺': {
                return 1;
            }
            case '☻': {
                return 2;
            }
            case '♥': {
                return 3;
            }
            case '♦': {
                return 4;
            }
            case '♣': {
                return 5;
            }
            case '♠': {
                return 6;
            }
            // '•' is folded onto byte 7 the same way; decoding 7 returns char 7, not '•'.
            case '•': {
                return 7;
            }
            case '◘': {
                return 8;
            }
            case '○': {
                return 9;
            }
            case '◙': {
                return 10;
            }
            case '♂': {
                return 11;
            }
            case '♀': {
                return 12;
            }
            case '♪': {
                return 13;
            }
            case '♫': {
                return 14;
            }
            case '☼': {
                return 15;
            }
            case '►': {
                return 16;
            }
            case '◄': {
                return 17;
            }
            case '↕': {
                return 18;
            }
            case '‼': {
                return 19;
            }
            // '¶' and '§' land on bytes 20 and 21 inside the same control range. The table itself
            // never decodes to either character, so text containing them changes after an encode
            // and decode pass.
            case '¶': {
                return 20;
            }
            case '§': {
                return 21;
            }
            case '▬': {
                return 22;
            }
            case '↨': {
                return 23;
            }
            case '↑': {
                return 24;
            }
            case '↓': {
                return 25;
            }
            case '→': {
                return 26;
            }
            case '←': {
                return 27;
            }
            case '∟': {
                return 28;
            }
            case '↔': {
                return 29;
            }
            case '▲': {
                return 30;
            }
            case '▼': {
                return 31;
            }
            // The escaped character also yields 59, the byte that ';' already has in the table and
            // that the full-width semicolon case further down returns. That makes three different
            // chars that encode to 59, while byte 59 decodes only to char 59.
            case '\u037e': {
                return 59;
            }
            // '⌂' targets 127, the last identity byte. Decoding 127 returns char 127, so this
            // mapping is one-way like the control-range cases above.
            case '⌂': {
                return 127;
            }
            // From here through '～' each case maps a full-width form onto the byte of the matching
            // ASCII glyph, from 33 to 126. Every value is written out literally with no
            // arithmetic, so adding or changing one of these cases means editing both the
            // character and its number by hand.
            case '！': {
                return 33;
            }
            case '＂': {
                return 34;
            }
            case '＃': {
                return 35;
            }
            case '＄': {
                return 36;
            }
            case '％': {
                return 37;
            }
            case '＆': {
                return 38;
            }
            case '＇': {
                return 39;
            }
            case '（': {
                return 40;
            }
            case '）': {
                return 41;
            }
            case '＊': {
                return 42;
            }
            case '＋': {
                return 43;
            }
            case '，': {
                return 44;
            }
            case '－': {
                return 45;
            }
            case '．': {
                return 46;
            }
            case '／': {
                return 47;
            }
            case '０': {
                return 48;
            }
            case '１': {
                return 49;
            }
            case '２': {
                return 50;
            }
            case '３': {
                return 51;
            }
            case '４': {
                return 52;
            }
            case '５': {
                return 53;
            }
            case '６': {
                return 54;
            }
            case '７': {
                return 55;
            }
            case '８': {
                return 56;
            }
            case '９': {
                return 57;
            }
            case '：': {
                return 58;
            }
            // Full-width semicolon returns 59, the same byte as the escaped case above, so after
            // decoding both come back as a plain ';'.
            case '；': {
                return 59;
            }
            case '＜': {
                return 60;
            }
            case '＝': {
                return 61;
            }
            case '＞': {
                return 62;
            }
            // No case sits between '＞' at 62 and '＠' at 64. A full-width question mark therefore
            // reaches the default, which returns 63 as well, so its result matches what a
            // dedicated case would have given.
            case '＠': {
                return 64;
            }
            // Full-width capitals give 65 through 90. Decoding those bytes returns plain ASCII
            // letters, so 'Ａ' encodes to 65 and comes back as 'A', never as 'Ａ'.
            case 'Ａ': {
                return 65;
            }
            case 'Ｂ': {
                return 66;
            }
            case 'Ｃ': {
                return 67;
            }
            case 'Ｄ': {
                return 68;
            }
            case 'Ｅ': {
                return 69;
            }
            case 'Ｆ': {
                return 70;
            }
            case 'Ｇ': {
                return 71;
            }
            case 'Ｈ': {
                return 72;
            }
            case 'Ｉ': {
                return 73;
            }
            case 'Ｊ': {
                return 74;
            }
            case 'Ｋ': {
                return 75;
            }
            case 'Ｌ': {
                return 76;
            }
            case 'Ｍ': {
                return 77;
            }
            case 'Ｎ': {
                return 78;
            }
            case 'Ｏ': {
                return 79;
            }
            case 'Ｐ': {
                return 80;
            }
            case 'Ｑ': {
                return 81;
            }
            case 'Ｒ': {
                return 82;
            }
            case 'Ｓ': {
                return 83;
            }
            case 'Ｔ': {
                return 84;
            }
            case 'Ｕ': {
                return 85;
            }
            case 'Ｖ': {
                return 86;
            }
            case 'Ｗ': {
                return 87;
            }
            case 'Ｘ': {
                return 88;
            }
            case 'Ｙ': {
                return 89;
            }
            case 'Ｚ': {
                return 90;
            }
            // The bracket, backslash, caret, underscore and backtick forms fill 91 through 96,
            // which lie between the two letter ranges, just as they do in ASCII.
            case '［': {
                return 91;
            }
            case '＼': {
                return 92;
            }
            case '］': {
                return 93;
            }
            case '＾': {
                return 94;
            }
            case '＿': {
                return 95;
            }
            case '｀': {
                return 96;
            }
            // Full-width lowercase letters give 97 through 122. Like the capitals, they decode
            // back only to their plain ASCII counterparts.
            case 'ａ': {
                return 97;
            }
            case 'ｂ': {
                return 98;
            }
            case 'ｃ': {
                return 99;
            }
            case 'ｄ': {
                return 100;
            }
            case 'ｅ': {
                return 101;
            }
            case 'ｆ': {
                return 102;
            }
            case 'ｇ': {
                return 103;
            }
            case 'ｈ': {
                return 104;
            }
            case 'ｉ': {
                return 105;
            }
            case 'ｊ': {
                return 106;
            }
            case 'ｋ': {
                return 107;
            }
            case 'ｌ': {
                return 108;
            }
            case 'ｍ': {
                return 109;
            }
            case 'ｎ': {
                return 110;
            }
            case 'ｏ': {
                return 111;
            }
            case 'ｐ': {
                return 112;
            }
            case 'ｑ': {
                return 113;
            }
            case 'ｒ': {
                return 114;
            }
            case 'ｓ': {
                return 115;
            }
            case 'ｔ': {
                return 116;
            }
            case 'ｕ': {
                return 117;
            }
            case 'ｖ': {
                return 118;
            }
            case 'ｗ': {
                return 119;
            }
            case 'ｘ': {
                return 120;
            }
            case 'ｙ': {
                return 121;
            }
            case 'ｚ': {
                return 122;
            }
            // The last four full-width cases cover 123 through 126, ending at '～' with 126, the
            // highest byte these cases use. No case returns a value of 128 or above, so none of
            // them produces a negative byte.
            case '｛': {
                return 123;
            }
            case '｜': {
                return 124;
            }
            case '｝': {
                return 125;
            }
            case '～': {
                return 126;
            }
            // Reached by every char that is neither in the reverse map nor named above, including
            // lone surrogate halves. Because the result is 63, which is also the table byte for a
            // real '?', a caller looking at the output cannot tell an unmapped character from an
            // actual question mark, and encoding never throws.
            default: {
                // 63 is below 128, so the returned byte stays positive, and decoding it gives char
                // 63.
                return 63;
            }
        }
    }
    
    /**
     * The mask turns the signed byte into 0–255 before the lookup: (byte) -128 becomes 128, which
     * maps to 913, and decoding returns char 913. Without the mask a negative key such as -128
     * would miss the map, get would return null, and the unboxing would throw
     * NullPointerException.
     */
    @Override
    protected char decodeByte(final byte b) {
        // The map has a key for every value from 0 to 255, so this lookup always finds an entry
        // for any byte, and the int-to-char cast loses nothing because every stored value is below
        // 65536.
        return (char)((int)com.aspose.barcode.internal.encoding.CodePage737.byteToCharMap.get(b & 0xFF));
    }
}
