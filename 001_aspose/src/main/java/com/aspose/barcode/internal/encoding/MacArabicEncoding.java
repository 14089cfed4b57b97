/*
 * Converts between Java chars and single bytes for code page 10004. A static initializer fills a
 * 256-entry byte-to-code-point table, then inverts it into a code-point-to-byte table. Both maps
 * are static, so every instance shares them, and Java class initialization fills them before any
 * constructor or method can run. decodeByte reads the unsigned byte value straight from the first
 * table. encodeChar tries the inverse table first, then a switch that folds extra chars onto bytes
 * the table already uses, and returns 63 for anything else. Encoding is therefore many-to-one,
 * while decoding is one-to-one.
 */
package com.aspose.barcode.internal.encoding;

/// 
/// Mac Arabic (code page 10004) single-byte encoding support class
/// 

public class MacArabicEncoding extends SingleByteEncoding
{
    /**
     * Byte value (0 to 255, unsigned) to the int code point of the char it decodes to. It is
     * filled once in the static block below and has exactly one entry per byte value. That
     * completeness is what lets decodeByte unbox the lookup result without a null check.
     */
    static java.util.HashMap<Integer, Integer> toUnicode = new java.util.HashMap<Integer, Integer>();
    /**
     * Inverse of toUnicode: int code point to byte value, built by the loop at the end of the
     * static block. Keys are boxed Integers, so lookups must pass an int rather than a char or
     * Character.
     */
    static java.util.HashMap<Integer, Integer> fromUnicode = new java.util.HashMap<Integer, Integer>();

    /**
     * Static initializers run in textual order, so both maps above already exist when these puts
     * execute. Moving this block above the field declarations would make the first put fail with a
     * NullPointerException.
     */
    static
    {
        // Bytes 0 through 127 map to the same number, so ASCII text passes through both directions
        // unchanged.
        toUnicode.put(0, 0);
        toUnicode.put(1, 1);
        toUnicode.put(2, 2);
        toUnicode.put(3, 3);
        toUnicode.put(4, 4);
        toUnicode.put(5, 5);
        toUnicode.put(6, 6);
        toUnicode.put(7, 7);
        toUnicode.put(8, 8);
        toUnicode.put(9, 9);
        toUnicode.put(10, 10);
        toUnicode.put(11, 11);
        toUnicode.put(12, 12);
        toUnicode.put(13, 13);
        toUnicode.put(14, 14);
        toUnicode.put(15, 15);
        toUnicode.put(16, 16);
        toUnicode.put(17, 17);
        toUnicode.put(18, 18);
        toUnicode.put(19, 19);
        toUnicode.put(20, 20);
        toUnicode.put(21, 21);
        toUnicode.put(22, 22);
        toUnicode.put(23, 23);
        toUnicode.put(24, 24);
        toUnicode.put(25, 25);
        toUnicode.put(26, 26);
        toUnicode.put(27, 27);
        toUnicode.put(28, 28);
        toUnicode.put(29, 29);
        toUnicode.put(30, 30);
        toUnicode.put(31, 31);
        toUnicode.put(32, 32);
        toUnicode.put(33, 33);
        toUnicode.put(34, 34);
        toUnicode.put(35, 35);
        toUnicode.put(36, 36);
        toUnicode.put(37, 37);
        toUnicode.put(38, 38);
        toUnicode.put(39, 39);
        toUnicode.put(40, 40);
        toUnicode.put(41, 41);
        toUnicode.put(42, 42);
        toUnicode.put(43, 43);
        toUnicode.put(44, 44);
        toUnicode.put(45, 45);
        toUnicode.put(46, 46);
        toUnicode.put(47, 47);
        toUnicode.put(48, 48);
        toUnicode.put(49, 49);
        toUnicode.put(50, 50);
        toUnicode.put(51, 51);
        toUnicode.put(52, 52);
        toUnicode.put(53, 53);
        toUnicode.put(54, 54);
        toUnicode.put(55, 55);
        toUnicode.put(56, 56);
        toUnicode.put(57, 57);
        toUnicode.put(58, 58);
        toUnicode.put(59, 59);
        toUnicode.put(60, 60);
        toUnicode.put(61, 61);
        toUnicode.put(62, 62);
        toUnicode.put(63, 63);
        toUnicode.put(64, 64);
        toUnicode.put(65, 65);
        toUnicode.put(66, 66);
        toUnicode.put(67, 67);
        toUnicode.put(68, 68);
        toUnicode.put(69, 69);
        toUnicode.put(70, 70);
        toUnicode.put(71, 71);
        toUnicode.put(72, 72);
        toUnicode.put(73, 73);
        toUnicode.put(74, 74);
        toUnicode.put(75, 75);
        toUnicode.put(76, 76);
        toUnicode.put(77, 77);
        toUnicode.put(78, 78);
        toUnicode.put(79, 79);
        toUnicode.put(80, 80);
        toUnicode.put(81, 81);
        toUnicode.put(82, 82);
        toUnicode.put(83, 83);
        toUnicode.put(84, 84);
        toUnicode.put(85, 85);
        toUnicode.put(86, 86);
        toUnicode.put(87, 87);
        toUnicode.put(88, 88);
        toUnicode.put(89, 89);
        toUnicode.put(90, 90);
        toUnicode.put(91, 91);
        toUnicode.put(92, 92);
        toUnicode.put(93, 93);
        toUnicode.put(94, 94);
        toUnicode.put(95, 95);
        toUnicode.put(96, 96);
        toUnicode.put(97, 97);
        toUnicode.put(98, 98);
        toUnicode.put(99, 99);
        toUnicode.put(100, 100);
        toUnicode.put(101, 101);
        toUnicode.put(102, 102);
        toUnicode.put(103, 103);
        toUnicode.put(104, 104);
        toUnicode.put(105, 105);
        toUnicode.put(106, 106);
        toUnicode.put(107, 107);
        toUnicode.put(108, 108);
        toUnicode.put(109, 109);
        toUnicode.put(110, 110);
        toUnicode.put(111, 111);
        toUnicode.put(112, 112);
        toUnicode.put(113, 113);
        toUnicode.put(114, 114);
        toUnicode.put(115, 115);
        toUnicode.put(116, 116);
        toUnicode.put(117, 117);
        toUnicode.put(118, 118);
        toUnicode.put(119, 119);
        toUnicode.put(120, 120);
        toUnicode.put(121, 121);
        toUnicode.put(122, 122);
        toUnicode.put(123, 123);
        toUnicode.put(124, 124);
        toUnicode.put(125, 125);
        toUnicode.put(126, 126);
        toUnicode.put(127, 127);
        // From 128 on, the byte number and the char value differ, and a value below 256 can sit in
        // a different slot. For example, byte 128 decodes to 196, while byte 196 decodes to 1572.
        // So the char 196 encodes to byte 128, not to 196. Don't assume identity above 127.
        toUnicode.put(128, 196);
        toUnicode.put(129, 160);
        toUnicode.put(130, 199);
        toUnicode.put(131, 201);
        toUnicode.put(132, 209);
        toUnicode.put(133, 214);
        toUnicode.put(134, 220);
        toUnicode.put(135, 225);
        toUnicode.put(136, 224);
        toUnicode.put(137, 226);
        toUnicode.put(138, 228);
        // Upper-half values are a mix of numbers below 256 and numbers in the thousands or higher,
        // such as 139 to 1722 here and 147 to 8230 further down. All are single char values, so
        // the (char) cast in decodeByte never truncates.
        toUnicode.put(139, 1722);
        toUnicode.put(140, 171);
        toUnicode.put(141, 231);
        toUnicode.put(142, 233);
        toUnicode.put(143, 232);
        toUnicode.put(144, 234);
        toUnicode.put(145, 235);
        toUnicode.put(146, 237);
        toUnicode.put(147, 8230);
        toUnicode.put(148, 238);
        toUnicode.put(149, 239);
        toUnicode.put(150, 241);
        toUnicode.put(151, 243);
        toUnicode.put(152, 187);
        toUnicode.put(153, 244);
        toUnicode.put(154, 246);
        toUnicode.put(155, 247);
        toUnicode.put(156, 250);
        toUnicode.put(157, 249);
        toUnicode.put(158, 251);
        toUnicode.put(159, 252);
        // This slot starts a run of values from 63527 to 63552 that are spread over bytes 160 to
        // 253 between other entries. Each of these values appears only once in the table, which
        // the inversion below depends on.
        toUnicode.put(160, 63527);
        toUnicode.put(161, 63528);
        toUnicode.put(162, 63529);
        toUnicode.put(163, 63530);
        toUnicode.put(164, 63531);
        toUnicode.put(165, 1642);
        toUnicode.put(166, 63532);
        toUnicode.put(167, 63533);
        toUnicode.put(168, 63534);
        toUnicode.put(169, 63535);
        toUnicode.put(170, 63536);
        toUnicode.put(171, 63537);
        toUnicode.put(172, 1548);
        toUnicode.put(173, 63538);
        toUnicode.put(174, 63539);
        toUnicode.put(175, 63540);
        toUnicode.put(176, 1632);
        toUnicode.put(177, 1633);
        toUnicode.put(178, 1634);
        toUnicode.put(179, 1635);
        toUnicode.put(180, 1636);
        toUnicode.put(181, 1637);
        toUnicode.put(182, 1638);
        toUnicode.put(183, 1639);
        toUnicode.put(184, 1640);
        toUnicode.put(185, 1641);
        toUnicode.put(186, 63541);
        toUnicode.put(187, 1563);
        toUnicode.put(188, 63542);
        toUnicode.put(189, 63543);
        toUnicode.put(190, 63544);
        toUnicode.put(191, 1567);
        toUnicode.put(192, 1645);
        toUnicode.put(193, 1569);
        toUnicode.put(194, 1570);
        toUnicode.put(195, 1571);
        toUnicode.put(196, 1572);
        toUnicode.put(197, 1573);
        toUnicode.put(198, 1574);
        toUnicode.put(199, 1575);
        toUnicode.put(200, 1576);
        toUnicode.put(201, 1577);
        toUnicode.put(202, 1578);
        toUnicode.put(203, 1579);
        toUnicode.put(204, 1580);
        toUnicode.put(205, 1581);
        toUnicode.put(206, 1582);
        toUnicode.put(207, 1583);
        toUnicode.put(208, 1584);
        toUnicode.put(209, 1585);
        toUnicode.put(210, 1586);
        toUnicode.put(211, 1587);
        toUnicode.put(212, 1588);
        toUnicode.put(213, 1589);
        toUnicode.put(214, 1590);
        toUnicode.put(215, 1591);
        toUnicode.put(216, 1592);
        toUnicode.put(217, 1593);
        toUnicode.put(218, 1594);
        toUnicode.put(219, 63545);
        toUnicode.put(220, 63546);
        toUnicode.put(221, 63547);
        toUnicode.put(222, 63548);
        toUnicode.put(223, 63549);
        toUnicode.put(224, 1600);
        toUnicode.put(225, 1601);
        toUnicode.put(226, 1602);
        toUnicode.put(227, 1603);
        toUnicode.put(228, 1604);
        toUnicode.put(229, 1605);
        toUnicode.put(230, 1606);
        toUnicode.put(231, 1607);
        toUnicode.put(232, 1608);
        toUnicode.put(233, 1609);
        toUnicode.put(234, 1610);
        toUnicode.put(235, 1611);
        toUnicode.put(236, 1612);
        toUnicode.put(237, 1613);
        toUnicode.put(238, 1614);
        toUnicode.put(239, 1615);
        toUnicode.put(240, 1616);
        toUnicode.put(241, 1617);
        toUnicode.put(242, 1618);
        toUnicode.put(243, 1662);
        toUnicode.put(244, 1657);
        toUnicode.put(245, 1670);
        toUnicode.put(246, 1749);
        toUnicode.put(247, 1700);
        toUnicode.put(248, 1711);
        toUnicode.put(249, 1672);
        toUnicode.put(250, 1681);
        toUnicode.put(251, 63550);
        toUnicode.put(252, 63551);
        toUnicode.put(253, 63552);
        toUnicode.put(254, 1688);
        toUnicode.put(255, 1746);

        // Every value put above is distinct, so fromUnicode also ends up with 256 entries and is
        // an exact inverse of toUnicode. HashMap iteration order is unspecified. If an edit
        // introduced a repeated value, whichever byte happened to be iterated last would silently
        // win for that char.
        for (java.util.Map.Entry<Integer, Integer> item : toUnicode.entrySet())
        {
            // The key and value come out as Integer, so fromUnicode stores Integer keys.
            // encodeChar casts its char to int before lookup because a boxed Character key would
            // never equal an Integer key.
            fromUnicode.put(item.getValue(), item.getKey());
        }
    }

    /// 
    /// Constructs MacArabic encoding.
    /// 

    public MacArabicEncoding()
    {
        // Hands the code page number to SingleByteEncoding. The conversion tables are static and
        // need no per-instance setup here.
        super(10004);
    }

    /**
     * Maps one UTF-16 char to one byte and never fails: unknown input becomes 63. The table lookup
     * runs first, so the switch below is only consulted for chars with no entry in fromUnicode. A
     * surrogate char is not in the table or the switch. A character outside the Basic Multilingual
     * Plane therefore arrives as two chars and comes out as two 63 bytes.
     */
    protected byte encodeChar(char c)
    {
        // The int cast is required for the lookup to match the Integer keys. For example, char
        // 1576 becomes key 1576 and finds byte value 200.
        if (fromUnicode.containsKey((int)c))
        {
            // byteValue narrows the stored int, so values above 127 come back negative: 200
            // becomes -56. That is the same bit pattern as the unsigned value, and decodeByte
            // masks it back to 200.
            return fromUnicode.get((int)c).byteValue();
        }
        else
        {
            // Characters outside the table: Arabic presentation forms map to the
            // byte of their base letter, anything else becomes '?'
            switch (c)
            {
                // Cases are grouped by the byte they produce. Several chars can share one byte, so
                // encoding these chars and decoding the result gives back the table's char for
                // that byte, not the original input.
                case (char)0xF827:
                    return (byte)160;

                case (char)0xF828:
                    return (byte)161;

                case (char)0xF829:
                    return (byte)162;

                case (char)0xF82A:
                    return (byte)163;

                case (char)0xF82B:
                    return (byte)164;

                case (char)0xF82C:
                    return (byte)166;

                case (char)0xF82D:
                    return (byte)167;

                case (char)0xF82E:
                    return (byte)168;

                case (char)0xF82F:
                    return (byte)169;

                case (char)0xF830:
                    return (byte)170;

                case (char)0xF831:
                    return (byte)171;

                case (char)0xF832:
                    return (byte)173;

                case (char)0xF833:
                    return (byte)174;

                case (char)0xF834:
                    return (byte)175;

                case (char)0xF835:
                    return (byte)186;

                case (char)0xF836:
                    return (byte)188;

                case (char)0xF837:
                    return (byte)189;

                case (char)0xF838:
                    return (byte)190;

                case (char)0xF839:
                    return (byte)219;

                case (char)0xF83A:
                    return (byte)220;

                case (char)0xF83B:
                    return (byte)221;

                case (char)0xF83C:
                    return (byte)222;

                case (char)0xF83D:
                    return (byte)223;

                case (char)0xF83E:
                    return (byte)251;

                case (char)0xF83F:
                    return (byte)252;

                case (char)0xF840:
                    return (byte)253;

                // Both 0xfe70 and 0xfe71 yield 235. decodeByte(235) then returns 1611 from
                // toUnicode, so neither input char survives a round trip.
                case (char)0xfe70:
                    return (byte)235;

                case (char)0xfe71:
                    return (byte)235;

                case (char)0xfe72:
                    return (byte)236;

                // 0xfe73 and 0xfe75 have no case in this run. They fall through to the default
                // branch and encode as 63.
                case (char)0xfe74:
                    return (byte)237;

                case (char)0xfe76:
                    return (byte)238;

                case (char)0xfe77:
                    return (byte)238;

                case (char)0xfe78:
                    return (byte)239;

                case (char)0xfe79:
                    return (byte)239;

                case (char)0xfe7a:
                    return (byte)240;

                case (char)0xfe7b:
                    return (byte)240;

                case (char)0xfe7c:
                    return (byte)241;

                case (char)0xfe7d:
                    return (byte)241;

                case (char)0xfe7e:
                    return (byte)242;

                case (char)0xfe7f:
                    return (byte)242;

                // 0xfe80 is the only case in this part that maps one char to one byte (193). Most
                // letters that follow get two or four chars each.
                case (char)0xfe80:
                    return (byte)193;

                case (char)0xfe81:
                    return (byte)194;

                case (char)0xfe82:
                    return (byte)194;

                case (char)0xfe83:
                    return (byte)195;

                case (char)0xfe84:
                    return (byte)195;

                case (char)0xfe85:
                    return (byte)196;

                case (char)0xfe86:
                    return (byte)196;

                case (char)0xfe87:
                    return (byte)197;

                case (char)0xfe88:
                    return (byte)197;

                case (char)0xfe89:
                    return (byte)198;

                case (char)0xfe8a:
                    return (byte)198;

                case (char)0xfe8b:
                    return (byte)198;

                case (char)0xfe8c:
                    return (byte)198;

                case (char)0xfe8d:
                    return (byte)199;

                case (char)0xfe8e:
                    return (byte)199;

                // Four consecutive chars, 0xfe8f through 0xfe92, all produce byte 200. Trace:
                // encodeChar((char)0xfe91) misses fromUnicode, lands here and returns (byte)200,
                // which is -56. decodeByte(-56) masks to 200 and returns char 1576.
                case (char)0xfe8f:
                    return (byte)200;

                case (char)0xfe90:
                    return (byte)200;

                case (char)0xfe91:
                    return (byte)200;

                case (char)0xfe92:
                    return (byte)200;

                case (char)0xfe93:
                    return (byte)201;

                case (char)0xfe94:
                    return (byte)201;

                case (char)0xfe95:
                    return (byte)202;

                case (char)0xfe96:
                    return (byte)202;

                case (char)0xfe97:
                    return (byte)202;

                case (char)0xfe98:
                    return (byte)202;

                case (char)0xfe99:
                    return (byte)203;

                case (char)0xfe9a:
                    return (byte)203;

                case (char)0xfe9b:
                    return (byte)203;

                case (char)0xfe9c:
                    return (byte)203;

                case (char)0xfe9d:
                    return (byte)204;

                case (char)0xfe9e:
                    return (byte)204;

                case (char)0xfe9f:
                    return (byte)204;

                case (char)0xfea0:
                    return (byte)204;

                case (char)0xfea1:
                    return (byte)205;

                case (char)0xfea2:
                    return (byte)205;

                case (char)0xfea3:
                    return (byte)205;

                case (char)0xfea4:
                    return (byte)205;

                case (char)0xfea5:
                    return (byte)206;

                case (char)0xfea6:
                    return (byte)206;

                case (char)0xfea7:
                    return (byte)206;

                case (char)0xfea8:
                    return (byte)206;

                case (char)0xfea9:
                    return (byte)207;

                case (char)0xfeaa:
                    return (byte)207;

                case (char)0xfeab:
                    return (byte)208;

                case (char)0xfeac:
                    return (byte)208;

                case (char)0xfead:
                    return (byte)209;

                case (char)0xfeae:
                    return (byte)209;

                case (char)0xfeaf:
                    return (byte)210;

                case (char)0xfeb0:
                    return (byte)210;

                case (char)0xfeb1:
                    return (byte)211;

                case (char)0xfeb2:
                    return (byte)211;

                case (char)0xfeb3:
                    return (byte)211;

                case (char)0xfeb4:
                    return (byte)211;

                case (char)0xfeb5:
                    return (byte)212;

                case (char)0xfeb6:
                    return (byte)212;

                case (char)0xfeb7:
                    return (byte)212;

                case (char)0xfeb8:
                    return (byte)212;

                case (char)0xfeb9:
                    return (byte)213;

                case (char)0xfeba:
                    return (byte)213;

                case (char)0xfebb:
                    return (byte)213;

                case (char)0xfebc:
                    return (byte)213;

                case (char)0xfebd:
                    return (byte)214;

                case (char)0xfebe:
                    return (byte)214;

                case (char)0xfebf:
                    return (byte)214;

                case (char)0xfec0:
                    return (byte)214;

                case (char)0xfec1:
                    return (byte)215;

                case (char)0xfec2:
                    return (byte)215;

                case (char)0xfec3:
                    return (byte)215;

                case (char)0xfec4:
                    return (byte)215;

                case (char)0xfec5:
                    return (byte)216;

                case (char)0xfec6:
                    return (byte)216;

                case (char)0xfec7:
                    return (byte)216;

                case (char)0xfec8:
                    return (byte)216;

                case (char)0xfec9:
                    return (byte)217;

                case (char)0xfeca:
                    return (byte)217;

                case (char)0xfecb:
                    return (byte)217;

                case (char)0xfecc:
                    return (byte)217;

                case (char)0xfecd:
                    return (byte)218;

                case (char)0xfece:
                    return (byte)218;

                case (char)0xfecf:
                    return (byte)218;

                case (char)0xfed0:
                    return (byte)218;

                // 0xfed1 through 0xfed4 give byte 225, which decodes to 1601. Don't confuse this
                // with the char 225 itself: the table sends char 225 to byte 135, because
                // toUnicode maps byte 135 to 225.
                case (char)0xfed1:
                    return (byte)225;

                case (char)0xfed2:
                    return (byte)225;

                case (char)0xfed3:
                    return (byte)225;

                case (char)0xfed4:
                    return (byte)225;

                case (char)0xfed5:
                    return (byte)226;

                case (char)0xfed6:
                    return (byte)226;

                case (char)0xfed7:
                    return (byte)226;

                case (char)0xfed8:
                    return (byte)226;

                case (char)0xfed9:
                    return (byte)227;

                case (char)0xfeda:
                    return (byte)227;

                case (char)0xfedb:
                    return (byte)227;

                case (char)0xfedc:
                    return (byte)227;

                case (char)0xfedd:
                    return (byte)228;

                case (char)0xfede:
                    return (byte)228;

                case (char)0xfedf:
                    return (byte)228;

                case (char)0xfee0:
                    return (byte)228;

                case (char)0xfee1:
                    return (byte)229;

                case (char)0xfee2:
                    return (byte)229;

                case (char)0xfee3:
                    return (byte)229;

                case (char)0xfee4:
                    return (byte)229;

                case (char)0xfee5:
                    return (byte)230;

                case (char)0xfee6:
                    return (byte)230;

                case (char)0xfee7:
                    return (byte)230;

                case (char)0xfee8:
                    return (byte)230;

                case (char)0xfee9:
                    return (byte)231;

                case (char)0xfeea:
                    return (byte)231;

                case (char)0xfeeb:
                    return (byte)231;

                case (char)0xfeec:
                    return (byte)231;

                // Only two chars map to 232 and two to 233, against four for most neighbouring
                // bytes. Ranges here are not uniform, so each case must be checked individually
                // when editing.
                case (char)0xfeed:
                    return (byte)232;

                case (char)0xfeee:
                    return (byte)232;

                case (char)0xfeef:
                    return (byte)233;

                case (char)0xfef0:
                    return (byte)233;

                case (char)0xfef1:
                    return (byte)234;

                case (char)0xfef2:
                    return (byte)234;

                case (char)0xfef3:
                    return (byte)234;

                case (char)0xfef4:
                    return (byte)234;

                // Anything not in the table or the cases above becomes 63, the ASCII '?' that the
                // earlier comment mentions. Because '?' itself also encodes to 63 through the
                // table, a replaced char cannot be told apart from a real '?' after encoding. No
                // exception is raised.
                default:
                    return 63;
            }
        }
    }

    /**
     * Every value from 0 to 255 has an entry in toUnicode, so each possible byte decodes to
     * exactly one char and this method cannot fail on any input byte.
     */
    protected char decodeByte(byte b)
    {
        // Java bytes are signed, so bytes at or above 128 arrive negative. The & 0xff restores the
        // unsigned index: -56 becomes 200, which looks up 1576. Without the mask, the get would
        // find no key, return null, and the int unboxing would throw a NullPointerException.
        return (char)((int)toUnicode.get((int)b & 0xff));
    }

}
