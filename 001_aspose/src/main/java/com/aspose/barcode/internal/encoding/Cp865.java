package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Code page 865
 */
public class Cp865 extends SingleByteEncoding {
    /**
     * Class initialization runs these field initializers before the static block below, because
     * they appear first in the file. If the maps were declared after that block, it would call put
     * on null and throw.
     */
    static HashMap<Integer, Integer> toUnicode = new HashMap<Integer, Integer>();
    static HashMap<Integer, Integer> fromUnicode = new HashMap<Integer, Integer>();
    
    /**
     * The code page number 865 goes to the shared base, which works on single bytes.
     */
    public Cp865()
    {
        super(865);
    }
    
    static 
    {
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
        toUnicode.put(128, 199);
        toUnicode.put(129, 252);
        toUnicode.put(130, 233);
        toUnicode.put(131, 226);
        toUnicode.put(132, 228);
        toUnicode.put(133, 224);
        toUnicode.put(134, 229);
        toUnicode.put(135, 231);
        toUnicode.put(136, 234);
        toUnicode.put(137, 235);
        toUnicode.put(138, 232);
        toUnicode.put(139, 239);
        toUnicode.put(140, 238);
        toUnicode.put(141, 236);
        toUnicode.put(142, 196);
        toUnicode.put(143, 197);
        toUnicode.put(144, 201);
        toUnicode.put(145, 230);
        toUnicode.put(146, 198);
        toUnicode.put(147, 244);
        toUnicode.put(148, 246);
        toUnicode.put(149, 242);
        toUnicode.put(150, 251);
        toUnicode.put(151, 249);
        toUnicode.put(152, 255);
        toUnicode.put(153, 214);
        toUnicode.put(154, 220);
        toUnicode.put(155, 248);
        toUnicode.put(156, 163);
        toUnicode.put(157, 216);
        toUnicode.put(158, 8359);
        toUnicode.put(159, 402);
        toUnicode.put(160, 225);
        toUnicode.put(161, 237);
        toUnicode.put(162, 243);
        toUnicode.put(163, 250);
        toUnicode.put(164, 241);
        toUnicode.put(165, 209);
        toUnicode.put(166, 170);
        toUnicode.put(167, 186);
        toUnicode.put(168, 191);
        toUnicode.put(169, 8976);
        toUnicode.put(170, 172);
        toUnicode.put(171, 189);
        toUnicode.put(172, 188);
        toUnicode.put(173, 161);
        toUnicode.put(174, 171);
        toUnicode.put(175, 164);
        toUnicode.put(176, 9617);
        toUnicode.put(177, 9618);
        toUnicode.put(178, 9619);
        toUnicode.put(179, 9474);
        toUnicode.put(180, 9508);
        toUnicode.put(181, 9569);
        toUnicode.put(182, 9570);
        toUnicode.put(183, 9558);
        toUnicode.put(184, 9557);
        toUnicode.put(185, 9571);
        toUnicode.put(186, 9553);
        toUnicode.put(187, 9559);
        toUnicode.put(188, 9565);
        toUnicode.put(189, 9564);
        toUnicode.put(190, 9563);
        toUnicode.put(191, 9488);
        toUnicode.put(192, 9492);
        toUnicode.put(193, 9524);
        toUnicode.put(194, 9516);
        toUnicode.put(195, 9500);
        toUnicode.put(196, 9472);
        toUnicode.put(197, 9532);
        toUnicode.put(198, 9566);
        toUnicode.put(199, 9567);
        toUnicode.put(200, 9562);
        toUnicode.put(201, 9556);
        toUnicode.put(202, 9577);
        toUnicode.put(203, 9574);
        toUnicode.put(204, 9568);
        toUnicode.put(205, 9552);
        toUnicode.put(206, 9580);
        toUnicode.put(207, 9575);
        toUnicode.put(208, 9576);
        toUnicode.put(209, 9572);
        toUnicode.put(210, 9573);
        toUnicode.put(211, 9561);
        toUnicode.put(212, 9560);
        toUnicode.put(213, 9554);
        toUnicode.put(214, 9555);
        toUnicode.put(215, 9579);
        toUnicode.put(216, 9578);
        toUnicode.put(217, 9496);
        toUnicode.put(218, 9484);
        toUnicode.put(219, 9608);
        toUnicode.put(220, 9604);
        toUnicode.put(221, 9612);
        toUnicode.put(222, 9616);
        toUnicode.put(223, 9600);
        toUnicode.put(224, 945);
        toUnicode.put(225, 223);
        toUnicode.put(226, 915);
        toUnicode.put(227, 960);
        toUnicode.put(228, 931);
        toUnicode.put(229, 963);
        toUnicode.put(230, 181);
        toUnicode.put(231, 964);
        toUnicode.put(232, 934);
        toUnicode.put(233, 920);
        toUnicode.put(234, 937);
        toUnicode.put(235, 948);
        toUnicode.put(236, 8734);
        toUnicode.put(237, 966);
        toUnicode.put(238, 949);
        toUnicode.put(239, 8745);
        toUnicode.put(240, 8801);
        toUnicode.put(241, 177);
        toUnicode.put(242, 8805);
        toUnicode.put(243, 8804);
        toUnicode.put(244, 8992);
        toUnicode.put(245, 8993);
        toUnicode.put(246, 247);
        toUnicode.put(247, 8776);
        toUnicode.put(248, 176);
        toUnicode.put(249, 8729);
        toUnicode.put(250, 183);
        toUnicode.put(251, 8730);
        toUnicode.put(252, 8319);
        toUnicode.put(253, 178);
        toUnicode.put(254, 9632);
        toUnicode.put(255, 160);
        
        Iterator i = toUnicode.entrySet().iterator();

        while (i.hasNext()) 
        {
            // The raw Iterator yields Object, so each entry is cast to read it as Integer key and
            // value.
            Map.Entry e = (Map.Entry)i.next();
            // This inverts the table. It keeps one byte per code point only if every value above
            // is distinct. If two bytes ever shared a code point, the last one visited would win,
            // and HashMap iteration order is not defined.
            fromUnicode.put((Integer)e.getValue(), (Integer)e.getKey()); 
        }
    }
    
    /**
     * Maps one UTF-16 char to one byte in three steps: exact table match first, then a look-alike
     * from the switch, then the question mark. Every char gives some byte.
     */
    protected byte encodeChar(char c)
    {
        // The cast to int matters. A bare char would autobox to Character, which never equals an
        // Integer key, so this lookup would always fail and every character would fall through to
        // the switch.
        if (fromUnicode.containsKey((int)c))
        {
            // Code points for bytes 128..255 come back as Integers 128..255, and byteValue wraps
            // them to negative bytes. For example, 155 becomes -101, and decode's & 0xFF turns it
            // back into 155.
            return fromUnicode.get((int)c).byteValue();
        }
        // The switch is reached only for characters with no exact byte in the table. Each case
        // picks a look-alike byte, so encoding is lossy here: decode(encode(c)) does not return c.
        // A case whose character is already in the table could never run, because the exact lookup
        // above returns first.
        switch (c) 
        {
            // Several look-alikes are control bytes 0x00..0x1F. Decoding one of them yields the
            // control character, since the table maps bytes 0..127 to the same code points.
            case '\u00A2': return (byte)0x63;/*CENT SIGN --> LATIN SMALL LETTER C*/
            case '\u00A5': return (byte)0x59;/*YEN SIGN --> LATIN CAPITAL LETTER Y*/
            case '\u00A6': return (byte)0xB3;/*BROKEN BAR --> BOX DRAWINGS LIGHT VERTICAL*/
            case '\u00A7': return (byte)0x15;/*SECTION SIGN --> NEGATIVE ACKNOWLEDGE*/
            case '\u00A8': return (byte)0x22;/*DIAERESIS --> QUOTATION MARK*/
            case '\u00A9': return (byte)0x63;/*COPYRIGHT SIGN --> LATIN SMALL LETTER C*/
            case '\u00AD': return (byte)0x5F;/*SOFT HYPHEN --> LOW LINE*/
            case '\u00AE': return (byte)0x72;/*REGISTERED SIGN --> LATIN SMALL LETTER R*/
            case '\u00AF': return (byte)0x16;/*MACRON --> SYNCHRONOUS IDLE*/
            case '\u00B3': return (byte)0x33;/*SUPERSCRIPT THREE --> DIGIT THREE*/
            case '\u00B4': return (byte)0x2F;/*ACUTE ACCENT --> SOLIDUS*/
            case '\u00B6': return (byte)0x14;/*PILCROW SIGN --> DEVICE CONTROL FOUR*/
            case '\u00B8': return (byte)0x2C;/*CEDILLA --> COMMA*/
            case '\u00B9': return (byte)0x31;/*SUPERSCRIPT ONE --> DIGIT ONE*/
            case '\u00BB': return (byte)0x3E;/*RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK --> GREATER-THAN SIGN*/
            case '\u00BE': return (byte)0x33;/*VULGAR FRACTION THREE QUARTERS --> DIGIT THREE*/
            case '\u00C0': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH GRAVE --> LATIN CAPITAL LETTER A*/
            case '\u00C1': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH ACUTE --> LATIN CAPITAL LETTER A*/
            case '\u00C2': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH CIRCUMFLEX --> LATIN CAPITAL LETTER A*/
            case '\u00C3': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH TILDE --> LATIN CAPITAL LETTER A*/
            case '\u00C8': return (byte)0x45;/*LATIN CAPITAL LETTER E WITH GRAVE --> LATIN CAPITAL LETTER E*/
            case '\u00CA': return (byte)0x45;/*LATIN CAPITAL LETTER E WITH CIRCUMFLEX --> LATIN CAPITAL LETTER E*/
            case '\u00CB': return (byte)0x45;/*LATIN CAPITAL LETTER E WITH DIAERESIS --> LATIN CAPITAL LETTER E*/
            case '\u00CC': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH GRAVE --> LATIN CAPITAL LETTER I*/
            case '\u00CD': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH ACUTE --> LATIN CAPITAL LETTER I*/
            case '\u00CE': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH CIRCUMFLEX --> LATIN CAPITAL LETTER I*/
            case '\u00CF': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH DIAERESIS --> LATIN CAPITAL LETTER I*/
            case '\u00D0': return (byte)0x44;/*LATIN CAPITAL LETTER ETH --> LATIN CAPITAL LETTER D*/
            case '\u00D2': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH GRAVE --> LATIN CAPITAL LETTER O*/
            case '\u00D3': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH ACUTE --> LATIN CAPITAL LETTER O*/
            case '\u00D4': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH CIRCUMFLEX --> LATIN CAPITAL LETTER O*/
            case '\u00D5': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH TILDE --> LATIN CAPITAL LETTER O*/
            case '\u00D7': return (byte)0x58;/*MULTIPLICATION SIGN --> LATIN CAPITAL LETTER X*/
            case '\u00D9': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH GRAVE --> LATIN CAPITAL LETTER U*/
            case '\u00DA': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH ACUTE --> LATIN CAPITAL LETTER U*/
            case '\u00DB': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH CIRCUMFLEX --> LATIN CAPITAL LETTER U*/
            case '\u00DD': return (byte)0x59;/*LATIN CAPITAL LETTER Y WITH ACUTE --> LATIN CAPITAL LETTER Y*/
            case '\u00DE': return (byte)0x54;/*LATIN CAPITAL LETTER THORN --> LATIN CAPITAL LETTER T*/
            case '\u00E3': return (byte)0x61;/*LATIN SMALL LETTER A WITH TILDE --> LATIN SMALL LETTER A*/
            case '\u00F0': return (byte)0x64;/*LATIN SMALL LETTER ETH --> LATIN SMALL LETTER D*/
            case '\u00F5': return (byte)0x6F;/*LATIN SMALL LETTER O WITH TILDE --> LATIN SMALL LETTER O*/
            case '\u00FD': return (byte)0x79;/*LATIN SMALL LETTER Y WITH ACUTE --> LATIN SMALL LETTER Y*/
            case '\u00FE': return (byte)0x74;/*LATIN SMALL LETTER THORN --> LATIN SMALL LETTER T*/
            case '\u0100': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH MACRON --> LATIN CAPITAL LETTER A*/
            case '\u0101': return (byte)0x61;/*LATIN SMALL LETTER A WITH MACRON --> LATIN SMALL LETTER A*/
            case '\u0102': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH BREVE --> LATIN CAPITAL LETTER A*/
            case '\u0103': return (byte)0x61;/*LATIN SMALL LETTER A WITH BREVE --> LATIN SMALL LETTER A*/
            case '\u0104': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH OGONEK --> LATIN CAPITAL LETTER A*/
            case '\u0105': return (byte)0x61;/*LATIN SMALL LETTER A WITH OGONEK --> LATIN SMALL LETTER A*/
            case '\u0106': return (byte)0x43;/*LATIN CAPITAL LETTER C WITH ACUTE --> LATIN CAPITAL LETTER C*/
            case '\u0107': return (byte)0x63;/*LATIN SMALL LETTER C WITH ACUTE --> LATIN SMALL LETTER C*/
            case '\u0108': return (byte)0x43;/*LATIN CAPITAL LETTER C WITH CIRCUMFLEX --> LATIN CAPITAL LETTER C*/
            case '\u0109': return (byte)0x63;/*LATIN SMALL LETTER C WITH CIRCUMFLEX --> LATIN SMALL LETTER C*/
            case '\u010A': return (byte)0x43;/*LATIN CAPITAL LETTER C WITH DOT ABOVE --> LATIN CAPITAL LETTER C*/
            case '\u010B': return (byte)0x63;/*LATIN SMALL LETTER C WITH DOT ABOVE --> LATIN SMALL LETTER C*/
            case '\u010C': return (byte)0x43;/*LATIN CAPITAL LETTER C WITH CARON --> LATIN CAPITAL LETTER C*/
            case '\u010D': return (byte)0x63;/*LATIN SMALL LETTER C WITH CARON --> LATIN SMALL LETTER C*/
            case '\u010E': return (byte)0x44;/*LATIN CAPITAL LETTER D WITH CARON --> LATIN CAPITAL LETTER D*/
            case '\u010F': return (byte)0x64;/*LATIN SMALL LETTER D WITH CARON --> LATIN SMALL LETTER D*/
            case '\u0110': return (byte)0x44;/*LATIN CAPITAL LETTER D WITH STROKE --> LATIN CAPITAL LETTER D*/
            case '\u0111': return (byte)0x64;/*LATIN SMALL LETTER D WITH STROKE --> LATIN SMALL LETTER D*/
            case '\u0112': return (byte)0x45;/*LATIN CAPITAL LETTER E WITH MACRON --> LATIN CAPITAL LETTER E*/
            case '\u0113': return (byte)0x65;/*LATIN SMALL LETTER E WITH MACRON --> LATIN SMALL LETTER E*/
            case '\u0114': return (byte)0x45;/*LATIN CAPITAL LETTER E WITH BREVE --> LATIN CAPITAL LETTER E*/
            case '\u0115': return (byte)0x65;/*LATIN SMALL LETTER E WITH BREVE --> LATIN SMALL LETTER E*/
            case '\u0116': return (byte)0x45;/*LATIN CAPITAL LETTER E WITH DOT ABOVE --> LATIN CAPITAL LETTER E*/
            case '\u0117': return (byte)0x65;/*LATIN SMALL LETTER E WITH DOT ABOVE --> LATIN SMALL LETTER E*/
            case '\u0118': return (byte)0x45;/*LATIN CAPITAL LETTER E WITH OGONEK --> LATIN CAPITAL LETTER E*/
            case '\u0119': return (byte)0x65;/*LATIN SMALL LETTER E WITH OGONEK --> LATIN SMALL LETTER E*/
            case '\u011A': return (byte)0x45;/*LATIN CAPITAL LETTER E WITH CARON --> LATIN CAPITAL LETTER E*/
            case '\u011B': return (byte)0x65;/*LATIN SMALL LETTER E WITH CARON --> LATIN SMALL LETTER E*/
            case '\u011C': return (byte)0x47;/*LATIN CAPITAL LETTER G WITH CIRCUMFLEX --> LATIN CAPITAL LETTER G*/
            case '\u011D': return (byte)0x67;/*LATIN SMALL LETTER G WITH CIRCUMFLEX --> LATIN SMALL LETTER G*/
            case '\u011E': return (byte)0x47;/*LATIN CAPITAL LETTER G WITH BREVE --> LATIN CAPITAL LETTER G*/
            case '\u011F': return (byte)0x67;/*LATIN SMALL LETTER G WITH BREVE --> LATIN SMALL LETTER G*/
            case '\u0120': return (byte)0x47;/*LATIN CAPITAL LETTER G WITH DOT ABOVE --> LATIN CAPITAL LETTER G*/
            case '\u0121': return (byte)0x67;/*LATIN SMALL LETTER G WITH DOT ABOVE --> LATIN SMALL LETTER G*/
            case '\u0122': return (byte)0x47;/*LATIN CAPITAL LETTER G WITH CEDILLA --> LATIN CAPITAL LETTER G*/
            case '\u0123': return (byte)0x67;/*LATIN SMALL LETTER G WITH CEDILLA --> LATIN SMALL LETTER G*/
            case '\u0124': return (byte)0x48;/*LATIN CAPITAL LETTER H WITH CIRCUMFLEX --> LATIN CAPITAL LETTER H*/
            case '\u0125': return (byte)0x68;/*LATIN SMALL LETTER H WITH CIRCUMFLEX --> LATIN SMALL LETTER H*/
            case '\u0126': return (byte)0x48;/*LATIN CAPITAL LETTER H WITH STROKE --> LATIN CAPITAL LETTER H*/
            case '\u0127': return (byte)0x68;/*LATIN SMALL LETTER H WITH STROKE --> LATIN SMALL LETTER H*/
            case '\u0128': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH TILDE --> LATIN CAPITAL LETTER I*/
            case '\u0129': return (byte)0x69;/*LATIN SMALL LETTER I WITH TILDE --> LATIN SMALL LETTER I*/
            case '\u012A': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH MACRON --> LATIN CAPITAL LETTER I*/
            case '\u012B': return (byte)0x69;/*LATIN SMALL LETTER I WITH MACRON --> LATIN SMALL LETTER I*/
            case '\u012C': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH BREVE --> LATIN CAPITAL LETTER I*/
            case '\u012D': return (byte)0x69;/*LATIN SMALL LETTER I WITH BREVE --> LATIN SMALL LETTER I*/
            case '\u012E': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH OGONEK --> LATIN CAPITAL LETTER I*/
            case '\u012F': return (byte)0x69;/*LATIN SMALL LETTER I WITH OGONEK --> LATIN SMALL LETTER I*/
            case '\u0130': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH DOT ABOVE --> LATIN CAPITAL LETTER I*/
            case '\u0131': return (byte)0x69;/*LATIN SMALL LETTER DOTLESS I --> LATIN SMALL LETTER I*/
            case '\u0134': return (byte)0x4A;/*LATIN CAPITAL LETTER J WITH CIRCUMFLEX --> LATIN CAPITAL LETTER J*/
            case '\u0135': return (byte)0x6A;/*LATIN SMALL LETTER J WITH CIRCUMFLEX --> LATIN SMALL LETTER J*/
            case '\u0136': return (byte)0x4B;/*LATIN CAPITAL LETTER K WITH CEDILLA --> LATIN CAPITAL LETTER K*/
            case '\u0137': return (byte)0x6B;/*LATIN SMALL LETTER K WITH CEDILLA --> LATIN SMALL LETTER K*/
            case '\u0139': return (byte)0x4C;/*LATIN CAPITAL LETTER L WITH ACUTE --> LATIN CAPITAL LETTER L*/
            case '\u013A': return (byte)0x6C;/*LATIN SMALL LETTER L WITH ACUTE --> LATIN SMALL LETTER L*/
            case '\u013B': return (byte)0x4C;/*LATIN CAPITAL LETTER L WITH CEDILLA --> LATIN CAPITAL LETTER L*/
            case '\u013C': return (byte)0x6C;/*LATIN SMALL LETTER L WITH CEDILLA --> LATIN SMALL LETTER L*/
            case '\u013D': return (byte)0x4C;/*LATIN CAPITAL LETTER L WITH CARON --> LATIN CAPITAL LETTER L*/
            case '\u013E': return (byte)0x6C;/*LATIN SMALL LETTER L WITH CARON --> LATIN SMALL LETTER L*/
            case '\u0141': return (byte)0x4C;/*LATIN CAPITAL LETTER L WITH STROKE --> LATIN CAPITAL LETTER L*/
            case '\u0142': return (byte)0x6C;/*LATIN SMALL LETTER L WITH STROKE --> LATIN SMALL LETTER L*/
            case '\u0143': return (byte)0x4E;/*LATIN CAPITAL LETTER N WITH ACUTE --> LATIN CAPITAL LETTER N*/
            case '\u0144': return (byte)0x6E;/*LATIN SMALL LETTER N WITH ACUTE --> LATIN SMALL LETTER N*/
            case '\u0145': return (byte)0x4E;/*LATIN CAPITAL LETTER N WITH CEDILLA --> LATIN CAPITAL LETTER N*/
            case '\u0146': return (byte)0x6E;/*LATIN SMALL LETTER N WITH CEDILLA --> LATIN SMALL LETTER N*/
            case '\u0147': return (byte)0x4E;/*LATIN CAPITAL LETTER N WITH CARON --> LATIN CAPITAL LETTER N*/
            case '\u0148': return (byte)0x6E;/*LATIN SMALL LETTER N WITH CARON --> LATIN SMALL LETTER N*/
            case '\u014C': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH MACRON --> LATIN CAPITAL LETTER O*/
            case '\u014D': return (byte)0x6F;/*LATIN SMALL LETTER O WITH MACRON --> LATIN SMALL LETTER O*/
            case '\u014E': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH BREVE --> LATIN CAPITAL LETTER O*/
            case '\u014F': return (byte)0x6F;/*LATIN SMALL LETTER O WITH BREVE --> LATIN SMALL LETTER O*/
            case '\u0150': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH DOUBLE ACUTE --> LATIN CAPITAL LETTER O*/
            case '\u0151': return (byte)0x6F;/*LATIN SMALL LETTER O WITH DOUBLE ACUTE --> LATIN SMALL LETTER O*/
            case '\u0152': return (byte)0x4F;/*LATIN CAPITAL LIGATURE OE --> LATIN CAPITAL LETTER O*/
            case '\u0153': return (byte)0x6F;/*LATIN SMALL LIGATURE OE --> LATIN SMALL LETTER O*/
            case '\u0154': return (byte)0x52;/*LATIN CAPITAL LETTER R WITH ACUTE --> LATIN CAPITAL LETTER R*/
            case '\u0155': return (byte)0x72;/*LATIN SMALL LETTER R WITH ACUTE --> LATIN SMALL LETTER R*/
            case '\u0156': return (byte)0x52;/*LATIN CAPITAL LETTER R WITH CEDILLA --> LATIN CAPITAL LETTER R*/
            case '\u0157': return (byte)0x72;/*LATIN SMALL LETTER R WITH CEDILLA --> LATIN SMALL LETTER R*/
            case '\u0158': return (byte)0x52;/*LATIN CAPITAL LETTER R WITH CARON --> LATIN CAPITAL LETTER R*/
            case '\u0159': return (byte)0x72;/*LATIN SMALL LETTER R WITH CARON --> LATIN SMALL LETTER R*/
            case '\u015A': return (byte)0x53;/*LATIN CAPITAL LETTER S WITH ACUTE --> LATIN CAPITAL LETTER S*/
            case '\u015B': return (byte)0x73;/*LATIN SMALL LETTER S WITH ACUTE --> LATIN SMALL LETTER S*/
            case '\u015C': return (byte)0x53;/*LATIN CAPITAL LETTER S WITH CIRCUMFLEX --> LATIN CAPITAL LETTER S*/
            case '\u015D': return (byte)0x73;/*LATIN SMALL LETTER S WITH CIRCUMFLEX --> LATIN SMALL LETTER S*/
            case '\u015E': return (byte)0x53;/*LATIN CAPITAL LETTER S WITH CEDILLA --> LATIN CAPITAL LETTER S*/
            case '\u015F': return (byte)0x73;/*LATIN SMALL LETTER S WITH CEDILLA --> LATIN SMALL LETTER S*/
            case '\u0160': return (byte)0x53;/*LATIN CAPITAL LETTER S WITH CARON --> LATIN CAPITAL LETTER S*/
            case '\u0161': return (byte)0x73;/*LATIN SMALL LETTER S WITH CARON --> LATIN SMALL LETTER S*/
            case '\u0162': return (byte)0x54;/*LATIN CAPITAL LETTER T WITH CEDILLA --> LATIN CAPITAL LETTER T*/
            case '\u0163': return (byte)0x74;/*LATIN SMALL LETTER T WITH CEDILLA --> LATIN SMALL LETTER T*/
            case '\u0164': return (byte)0x54;/*LATIN CAPITAL LETTER T WITH CARON --> LATIN CAPITAL LETTER T*/
            case '\u0165': return (byte)0x74;/*LATIN SMALL LETTER T WITH CARON --> LATIN SMALL LETTER T*/
            case '\u0166': return (byte)0x54;/*LATIN CAPITAL LETTER T WITH STROKE --> LATIN CAPITAL LETTER T*/
            case '\u0167': return (byte)0x74;/*LATIN SMALL LETTER T WITH STROKE --> LATIN SMALL LETTER T*/
            case '\u0168': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH TILDE --> LATIN CAPITAL LETTER U*/
            case '\u0169': return (byte)0x75;/*LATIN SMALL LETTER U WITH TILDE --> LATIN SMALL LETTER U*/
            case '\u016A': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH MACRON --> LATIN CAPITAL LETTER U*/
            case '\u016B': return (byte)0x75;/*LATIN SMALL LETTER U WITH MACRON --> LATIN SMALL LETTER U*/
            case '\u016C': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH BREVE --> LATIN CAPITAL LETTER U*/
            case '\u016D': return (byte)0x75;/*LATIN SMALL LETTER U WITH BREVE --> LATIN SMALL LETTER U*/
            case '\u016E': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH RING ABOVE --> LATIN CAPITAL LETTER U*/
            case '\u016F': return (byte)0x75;/*LATIN SMALL LETTER U WITH RING ABOVE --> LATIN SMALL LETTER U*/
            case '\u0170': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH DOUBLE ACUTE --> LATIN CAPITAL LETTER U*/
            case '\u0171': return (byte)0x75;/*LATIN SMALL LETTER U WITH DOUBLE ACUTE --> LATIN SMALL LETTER U*/
            case '\u0172': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH OGONEK --> LATIN CAPITAL LETTER U*/
            case '\u0173': return (byte)0x75;/*LATIN SMALL LETTER U WITH OGONEK --> LATIN SMALL LETTER U*/
            case '\u0174': return (byte)0x57;/*LATIN CAPITAL LETTER W WITH CIRCUMFLEX --> LATIN CAPITAL LETTER W*/
            case '\u0175': return (byte)0x77;/*LATIN SMALL LETTER W WITH CIRCUMFLEX --> LATIN SMALL LETTER W*/
            case '\u0176': return (byte)0x59;/*LATIN CAPITAL LETTER Y WITH CIRCUMFLEX --> LATIN CAPITAL LETTER Y*/
            case '\u0177': return (byte)0x79;/*LATIN SMALL LETTER Y WITH CIRCUMFLEX --> LATIN SMALL LETTER Y*/
            case '\u0178': return (byte)0x59;/*LATIN CAPITAL LETTER Y WITH DIAERESIS --> LATIN CAPITAL LETTER Y*/
            case '\u0179': return (byte)0x5A;/*LATIN CAPITAL LETTER Z WITH ACUTE --> LATIN CAPITAL LETTER Z*/
            case '\u017A': return (byte)0x7A;/*LATIN SMALL LETTER Z WITH ACUTE --> LATIN SMALL LETTER Z*/
            case '\u017B': return (byte)0x5A;/*LATIN CAPITAL LETTER Z WITH DOT ABOVE --> LATIN CAPITAL LETTER Z*/
            case '\u017C': return (byte)0x7A;/*LATIN SMALL LETTER Z WITH DOT ABOVE --> LATIN SMALL LETTER Z*/
            case '\u017D': return (byte)0x5A;/*LATIN CAPITAL LETTER Z WITH CARON --> LATIN CAPITAL LETTER Z*/
            case '\u017E': return (byte)0x7A;/*LATIN SMALL LETTER Z WITH CARON --> LATIN SMALL LETTER Z*/
            case '\u0180': return (byte)0x62;/*LATIN SMALL LETTER B WITH STROKE --> LATIN SMALL LETTER B*/
            case '\u0189': return (byte)0x44;/*LATIN CAPITAL LETTER AFRICAN D --> LATIN CAPITAL LETTER D*/
            case '\u0191': return (byte)0x9F;/*LATIN CAPITAL LETTER F WITH HOOK --> LATIN SMALL LETTER F WITH HOOK*/
            case '\u0197': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH STROKE --> LATIN CAPITAL LETTER I*/
            case '\u019A': return (byte)0x6C;/*LATIN SMALL LETTER L WITH BAR --> LATIN SMALL LETTER L*/
            case '\u019F': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH MIDDLE TILDE --> LATIN CAPITAL LETTER O*/
            case '\u01A0': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH HORN --> LATIN CAPITAL LETTER O*/
            case '\u01A1': return (byte)0x6F;/*LATIN SMALL LETTER O WITH HORN --> LATIN SMALL LETTER O*/
            // A case may map to a byte above 0x7F written in hex. 0xE4 is 228, which decode turns
            // into 931 through the table.
            case '\u01A9': return (byte)0xE4;/*LATIN CAPITAL LETTER ESH --> GREEK CAPITAL LETTER SIGMA*/
            case '\u01AB': return (byte)0x74;/*LATIN SMALL LETTER T WITH PALATAL HOOK --> LATIN SMALL LETTER T*/
            case '\u01AE': return (byte)0x54;/*LATIN CAPITAL LETTER T WITH RETROFLEX HOOK --> LATIN CAPITAL LETTER T*/
            case '\u01AF': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH HORN --> LATIN CAPITAL LETTER U*/
            case '\u01B0': return (byte)0x75;/*LATIN SMALL LETTER U WITH HORN --> LATIN SMALL LETTER U*/
            case '\u01B6': return (byte)0x7A;/*LATIN SMALL LETTER Z WITH STROKE --> LATIN SMALL LETTER Z*/
            case '\u01C0': return (byte)0xB3;/*LATIN LETTER DENTAL CLICK --> BOX DRAWINGS LIGHT VERTICAL*/
            case '\u01C3': return (byte)0x21;/*LATIN LETTER RETROFLEX CLICK --> EXCLAMATION MARK*/
            case '\u01CD': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH CARON --> LATIN CAPITAL LETTER A*/
            case '\u01CE': return (byte)0x61;/*LATIN SMALL LETTER A WITH CARON --> LATIN SMALL LETTER A*/
            case '\u01CF': return (byte)0x49;/*LATIN CAPITAL LETTER I WITH CARON --> LATIN CAPITAL LETTER I*/
            case '\u01D0': return (byte)0x69;/*LATIN SMALL LETTER I WITH CARON --> LATIN SMALL LETTER I*/
            case '\u01D1': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH CARON --> LATIN CAPITAL LETTER O*/
            case '\u01D2': return (byte)0x6F;/*LATIN SMALL LETTER O WITH CARON --> LATIN SMALL LETTER O*/
            case '\u01D3': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH CARON --> LATIN CAPITAL LETTER U*/
            case '\u01D4': return (byte)0x75;/*LATIN SMALL LETTER U WITH CARON --> LATIN SMALL LETTER U*/
            case '\u01D5': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH DIAERESIS AND MACRON --> LATIN CAPITAL LETTER U*/
            case '\u01D6': return (byte)0x75;/*LATIN SMALL LETTER U WITH DIAERESIS AND MACRON --> LATIN SMALL LETTER U*/
            case '\u01D7': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH DIAERESIS AND ACUTE --> LATIN CAPITAL LETTER U*/
            case '\u01D8': return (byte)0x75;/*LATIN SMALL LETTER U WITH DIAERESIS AND ACUTE --> LATIN SMALL LETTER U*/
            case '\u01D9': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH DIAERESIS AND CARON --> LATIN CAPITAL LETTER U*/
            case '\u01DA': return (byte)0x75;/*LATIN SMALL LETTER U WITH DIAERESIS AND CARON --> LATIN SMALL LETTER U*/
            case '\u01DB': return (byte)0x55;/*LATIN CAPITAL LETTER U WITH DIAERESIS AND GRAVE --> LATIN CAPITAL LETTER U*/
            case '\u01DC': return (byte)0x75;/*LATIN SMALL LETTER U WITH DIAERESIS AND GRAVE --> LATIN SMALL LETTER U*/
            case '\u01DE': return (byte)0x41;/*LATIN CAPITAL LETTER A WITH DIAERESIS AND MACRON --> LATIN CAPITAL LETTER A*/
            case '\u01DF': return (byte)0x61;/*LATIN SMALL LETTER A WITH DIAERESIS AND MACRON --> LATIN SMALL LETTER A*/
            case '\u01E4': return (byte)0x47;/*LATIN CAPITAL LETTER G WITH STROKE --> LATIN CAPITAL LETTER G*/
            case '\u01E5': return (byte)0x67;/*LATIN SMALL LETTER G WITH STROKE --> LATIN SMALL LETTER G*/
            case '\u01E6': return (byte)0x47;/*LATIN CAPITAL LETTER G WITH CARON --> LATIN CAPITAL LETTER G*/
            case '\u01E7': return (byte)0x67;/*LATIN SMALL LETTER G WITH CARON --> LATIN SMALL LETTER G*/
            case '\u01E8': return (byte)0x4B;/*LATIN CAPITAL LETTER K WITH CARON --> LATIN CAPITAL LETTER K*/
            case '\u01E9': return (byte)0x6B;/*LATIN SMALL LETTER K WITH CARON --> LATIN SMALL LETTER K*/
            case '\u01EA': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH OGONEK --> LATIN CAPITAL LETTER O*/
            case '\u01EB': return (byte)0x6F;/*LATIN SMALL LETTER O WITH OGONEK --> LATIN SMALL LETTER O*/
            case '\u01EC': return (byte)0x4F;/*LATIN CAPITAL LETTER O WITH OGONEK AND MACRON --> LATIN CAPITAL LETTER O*/
            case '\u01ED': return (byte)0x6F;/*LATIN SMALL LETTER O WITH OGONEK AND MACRON --> LATIN SMALL LETTER O*/
            case '\u01F0': return (byte)0x6A;/*LATIN SMALL LETTER J WITH CARON --> LATIN SMALL LETTER J*/
            case '\u0261': return (byte)0x67;/*LATIN SMALL LETTER SCRIPT G --> LATIN SMALL LETTER G*/
            case '\u0278': return (byte)0xED;/*LATIN SMALL LETTER PHI --> GREEK SMALL LETTER PHI*/
            case '\u02B9': return (byte)0x27;/*MODIFIER LETTER PRIME --> APOSTROPHE*/
            case '\u02BA': return (byte)0x22;/*MODIFIER LETTER DOUBLE PRIME --> QUOTATION MARK*/
            case '\u02BC': return (byte)0x27;/*MODIFIER LETTER APOSTROPHE --> APOSTROPHE*/
            case '\u02C4': return (byte)0x5E;/*MODIFIER LETTER UP ARROWHEAD --> CIRCUMFLEX ACCENT*/
            case '\u02C6': return (byte)0x5E;/*MODIFIER LETTER CIRCUMFLEX ACCENT --> CIRCUMFLEX ACCENT*/
            case '\u02C8': return (byte)0x27;/*MODIFIER LETTER VERTICAL LINE --> APOSTROPHE*/
            case '\u02C9': return (byte)0x16;/*MODIFIER LETTER MACRON --> SYNCHRONOUS IDLE*/
            case '\u02CA': return (byte)0x2F;/*MODIFIER LETTER ACUTE ACCENT --> SOLIDUS*/
            case '\u02CB': return (byte)0x60;/*MODIFIER LETTER GRAVE ACCENT --> GRAVE ACCENT*/
            case '\u02CD': return (byte)0x5F;/*MODIFIER LETTER LOW MACRON --> LOW LINE*/
            case '\u02DA': return (byte)0xF8;/*RING ABOVE --> DEGREE SIGN*/
            case '\u02DC': return (byte)0x7E;/*SMALL TILDE --> TILDE*/
            case '\u0300': return (byte)0x60;/*COMBINING GRAVE ACCENT --> GRAVE ACCENT*/
            case '\u0301': return (byte)0x2F;/*COMBINING ACUTE ACCENT --> SOLIDUS*/
            case '\u0302': return (byte)0x5E;/*COMBINING CIRCUMFLEX ACCENT --> CIRCUMFLEX ACCENT*/
            case '\u0303': return (byte)0x7E;/*COMBINING TILDE --> TILDE*/
            case '\u0304': return (byte)0x16;/*COMBINING MACRON --> SYNCHRONOUS IDLE*/
            case '\u0305': return (byte)0x16;/*COMBINING OVERLINE --> SYNCHRONOUS IDLE*/
            case '\u0308': return (byte)0x22;/*COMBINING DIAERESIS --> QUOTATION MARK*/
            case '\u030A': return (byte)0xF8;/*COMBINING RING ABOVE --> DEGREE SIGN*/
            case '\u030E': return (byte)0x22;/*COMBINING DOUBLE VERTICAL LINE ABOVE --> QUOTATION MARK*/
            case '\u0327': return (byte)0x2C;/*COMBINING CEDILLA --> COMMA*/
            case '\u0331': return (byte)0x5F;/*COMBINING MACRON BELOW --> LOW LINE*/
            case '\u0332': return (byte)0x5F;/*COMBINING LOW LINE --> LOW LINE*/
            case '\u037E': return (byte)0x3B;/*GREEK QUESTION MARK --> SEMICOLON*/
            case '\u0391': return (byte)0xE0;/*GREEK CAPITAL LETTER ALPHA --> GREEK SMALL LETTER ALPHA*/
            case '\u0394': return (byte)0xEB;/*GREEK CAPITAL LETTER DELTA --> GREEK SMALL LETTER DELTA*/
            case '\u0395': return (byte)0xEE;/*GREEK CAPITAL LETTER EPSILON --> GREEK SMALL LETTER EPSILON*/
            case '\u03A0': return (byte)0xE3;/*GREEK CAPITAL LETTER PI --> GREEK SMALL LETTER PI*/
            case '\u03A4': return (byte)0xE7;/*GREEK CAPITAL LETTER TAU --> GREEK SMALL LETTER TAU*/
            case '\u03B2': return (byte)0xE1;/*GREEK SMALL LETTER BETA --> LATIN SMALL LETTER SHARP S*/
            case '\u03BC': return (byte)0xE6;/*GREEK SMALL LETTER MU --> MICRO SIGN*/
            case '\u04BB': return (byte)0x68;/*CYRILLIC SMALL LETTER SHHA --> LATIN SMALL LETTER H*/
            case '\u0589': return (byte)0x3A;/*ARMENIAN FULL STOP --> COLON*/
            case '\u066A': return (byte)0x25;/*ARABIC PERCENT SIGN --> PERCENT SIGN*/
            case '\u2000': return (byte)0x20;/*EN QUAD --> SPACE*/
            case '\u2001': return (byte)0x20;/*EM QUAD --> SPACE*/
            case '\u2002': return (byte)0x20;/*EN SPACE --> SPACE*/
            case '\u2003': return (byte)0x20;/*EM SPACE --> SPACE*/
            case '\u2004': return (byte)0x20;/*THREE-PER-EM SPACE --> SPACE*/
            case '\u2005': return (byte)0x20;/*FOUR-PER-EM SPACE --> SPACE*/
            case '\u2006': return (byte)0x20;/*SIX-PER-EM SPACE --> SPACE*/
            case '\u2010': return (byte)0x2D;/*HYPHEN --> HYPHEN-MINUS*/
            case '\u2011': return (byte)0x2D;/*NON-BREAKING HYPHEN --> HYPHEN-MINUS*/
            case '\u2013': return (byte)0x2D;/*EN DASH --> HYPHEN-MINUS*/
            case '\u2014': return (byte)0x2D;/*EM DASH --> HYPHEN-MINUS*/
            case '\u2017': return (byte)0x5F;/*DOUBLE LOW LINE --> LOW LINE*/
            case '\u2018': return (byte)0x27;/*LEFT SINGLE QUOTATION MARK --> APOSTROPHE*/
            case '\u2019': return (byte)0x27;/*RIGHT SINGLE QUOTATION MARK --> APOSTROPHE*/
            case '\u201A': return (byte)0x27;/*SINGLE LOW-9 QUOTATION MARK --> APOSTROPHE*/
            case '\u201C': return (byte)0x22;/*LEFT DOUBLE QUOTATION MARK --> QUOTATION MARK*/
            case '\u201D': return (byte)0x22;/*RIGHT DOUBLE QUOTATION MARK --> QUOTATION MARK*/
            case '\u201E': return (byte)0x22;/*DOUBLE LOW-9 QUOTATION MARK --> QUOTATION MARK*/
            case '\u2020': return (byte)0xC5;/*DAGGER --> BOX DRAWINGS LIGHT VERTICAL AND HORIZONTAL*/
            case '\u2021': return (byte)0xD8;/*DOUBLE DAGGER --> BOX DRAWINGS VERTICAL SINGLE AND HORIZONTAL DOUBLE*/
            case '\u2022': return (byte)0x07;/*BULLET --> BELL*/
            case '\u2024': return (byte)0x07;/*ONE DOT LEADER --> BELL*/
            case '\u2026': return (byte)0x07;/*HORIZONTAL ELLIPSIS --> BELL*/
            case '\u2030': return (byte)0x25;/*PER MILLE SIGN --> PERCENT SIGN*/
            case '\u2032': return (byte)0x27;/*PRIME --> APOSTROPHE*/
            case '\u2035': return (byte)0x27;/*REVERSED PRIME --> APOSTROPHE*/
            case '\u2039': return (byte)0x3C;/*SINGLE LEFT-POINTING ANGLE QUOTATION MARK --> LESS-THAN SIGN*/
            case '\u203A': return (byte)0x3E;/*SINGLE RIGHT-POINTING ANGLE QUOTATION MARK --> GREATER-THAN SIGN*/
            case '\u203C': return (byte)0x13;/*DOUBLE EXCLAMATION MARK --> DEVICE CONTROL THREE*/
            case '\u2044': return (byte)0x2F;/*FRACTION SLASH --> SOLIDUS*/
            case '\u2070': return (byte)0x30;/*SUPERSCRIPT ZERO --> DIGIT ZERO*/
            case '\u2074': return (byte)0x34;/*SUPERSCRIPT FOUR --> DIGIT FOUR*/
            case '\u2075': return (byte)0x35;/*SUPERSCRIPT FIVE --> DIGIT FIVE*/
            case '\u2076': return (byte)0x36;/*SUPERSCRIPT SIX --> DIGIT SIX*/
            case '\u2077': return (byte)0x37;/*SUPERSCRIPT SEVEN --> DIGIT SEVEN*/
            case '\u2078': return (byte)0x38;/*SUPERSCRIPT EIGHT --> DIGIT EIGHT*/
            case '\u2080': return (byte)0x30;/*SUBSCRIPT ZERO --> DIGIT ZERO*/
            case '\u2081': return (byte)0x31;/*SUBSCRIPT ONE --> DIGIT ONE*/
            case '\u2082': return (byte)0xFD;/*SUBSCRIPT TWO --> SUPERSCRIPT TWO*/
            case '\u2083': return (byte)0x33;/*SUBSCRIPT THREE --> DIGIT THREE*/
            case '\u2084': return (byte)0x34;/*SUBSCRIPT FOUR --> DIGIT FOUR*/
            case '\u2085': return (byte)0x35;/*SUBSCRIPT FIVE --> DIGIT FIVE*/
            case '\u2086': return (byte)0x36;/*SUBSCRIPT SIX --> DIGIT SIX*/
            case '\u2087': return (byte)0x37;/*SUBSCRIPT SEVEN --> DIGIT SEVEN*/
            case '\u2088': return (byte)0x38;/*SUBSCRIPT EIGHT --> DIGIT EIGHT*/
            case '\u2089': return (byte)0x39;/*SUBSCRIPT NINE --> DIGIT NINE*/
            case '\u20A4': return (byte)0x9C;/*LIRA SIGN --> POUND SIGN*/
            case '\u20DD': return (byte)0x4F;/*COMBINING ENCLOSING CIRCLE --> LATIN CAPITAL LETTER O*/
            case '\u2102': return (byte)0x43;/*DOUBLE-STRUCK CAPITAL C --> LATIN CAPITAL LETTER C*/
            case '\u2107': return (byte)0x45;/*EULER CONSTANT --> LATIN CAPITAL LETTER E*/
            case '\u210A': return (byte)0x67;/*SCRIPT SMALL G --> LATIN SMALL LETTER G*/
            case '\u210B': return (byte)0x48;/*SCRIPT CAPITAL H --> LATIN CAPITAL LETTER H*/
            case '\u210C': return (byte)0x48;/*BLACK-LETTER CAPITAL H --> LATIN CAPITAL LETTER H*/
            case '\u210D': return (byte)0x48;/*DOUBLE-STRUCK CAPITAL H --> LATIN CAPITAL LETTER H*/
            case '\u210E': return (byte)0x68;/*PLANCK CONSTANT --> LATIN SMALL LETTER H*/
            case '\u2110': return (byte)0x49;/*SCRIPT CAPITAL I --> LATIN CAPITAL LETTER I*/
            case '\u2111': return (byte)0x49;/*BLACK-LETTER CAPITAL I --> LATIN CAPITAL LETTER I*/
            case '\u2112': return (byte)0x4C;/*SCRIPT CAPITAL L --> LATIN CAPITAL LETTER L*/
            case '\u2113': return (byte)0x6C;/*SCRIPT SMALL L --> LATIN SMALL LETTER L*/
            case '\u2115': return (byte)0x4E;/*DOUBLE-STRUCK CAPITAL N --> LATIN CAPITAL LETTER N*/
            case '\u2118': return (byte)0x70;/*SCRIPT CAPITAL P --> LATIN SMALL LETTER P*/
            case '\u2119': return (byte)0x50;/*DOUBLE-STRUCK CAPITAL P --> LATIN CAPITAL LETTER P*/
            case '\u211A': return (byte)0x51;/*DOUBLE-STRUCK CAPITAL Q --> LATIN CAPITAL LETTER Q*/
            case '\u211B': return (byte)0x52;/*SCRIPT CAPITAL R --> LATIN CAPITAL LETTER R*/
            case '\u211C': return (byte)0x52;/*BLACK-LETTER CAPITAL R --> LATIN CAPITAL LETTER R*/
            case '\u211D': return (byte)0x52;/*DOUBLE-STRUCK CAPITAL R --> LATIN CAPITAL LETTER R*/
            case '\u2122': return (byte)0x74;/*TRADE MARK SIGN --> LATIN SMALL LETTER T*/
            case '\u2124': return (byte)0x5A;/*DOUBLE-STRUCK CAPITAL Z --> LATIN CAPITAL LETTER Z*/
            case '\u2126': return (byte)0xEA;/*OHM SIGN --> GREEK CAPITAL LETTER OMEGA*/
            case '\u2128': return (byte)0x5A;/*BLACK-LETTER CAPITAL Z --> LATIN CAPITAL LETTER Z*/
            case '\u212A': return (byte)0x4B;/*KELVIN SIGN --> LATIN CAPITAL LETTER K*/
            case '\u212B': return (byte)0x8F;/*ANGSTROM SIGN --> LATIN CAPITAL LETTER A WITH RING ABOVE*/
            case '\u212C': return (byte)0x42;/*SCRIPT CAPITAL B --> LATIN CAPITAL LETTER B*/
            case '\u212D': return (byte)0x43;/*BLACK-LETTER CAPITAL C --> LATIN CAPITAL LETTER C*/
            case '\u212E': return (byte)0x65;/*ESTIMATED SYMBOL --> LATIN SMALL LETTER E*/
            case '\u212F': return (byte)0x65;/*SCRIPT SMALL E --> LATIN SMALL LETTER E*/
            case '\u2130': return (byte)0x45;/*SCRIPT CAPITAL E --> LATIN CAPITAL LETTER E*/
            case '\u2131': return (byte)0x46;/*SCRIPT CAPITAL F --> LATIN CAPITAL LETTER F*/
            case '\u2133': return (byte)0x4D;/*SCRIPT CAPITAL M --> LATIN CAPITAL LETTER M*/
            case '\u2134': return (byte)0x6F;/*SCRIPT SMALL O --> LATIN SMALL LETTER O*/
            case '\u2190': return (byte)0x1B;/*LEFTWARDS ARROW --> ESCAPE*/
            case '\u2191': return (byte)0x18;/*UPWARDS ARROW --> CANCEL*/
            case '\u2192': return (byte)0x1A;/*RIGHTWARDS ARROW --> SUBSTITUTE*/
            case '\u2193': return (byte)0x19;/*DOWNWARDS ARROW --> END OF MEDIUM*/
            case '\u2194': return (byte)0x1D;/*LEFT RIGHT ARROW --> GROUP SEPARATOR*/
            case '\u2195': return (byte)0x12;/*UP DOWN ARROW --> DEVICE CONTROL TWO*/
            case '\u21A8': return (byte)0x17;/*UP DOWN ARROW WITH BASE --> END OF TRANSMISSION BLOCK*/
            case '\u2205': return (byte)0x4F;/*EMPTY SET --> LATIN CAPITAL LETTER O*/
            case '\u2211': return (byte)0xE4;/*N-ARY SUMMATION --> GREEK CAPITAL LETTER SIGMA*/
            case '\u2212': return (byte)0x5F;/*MINUS SIGN --> LOW LINE*/
            case '\u2213': return (byte)0xF1;/*MINUS-OR-PLUS SIGN --> PLUS-MINUS SIGN*/
            case '\u2215': return (byte)0x2F;/*DIVISION SLASH --> SOLIDUS*/
            case '\u2216': return (byte)0x5C;/*SET MINUS --> REVERSE SOLIDUS*/
            case '\u2217': return (byte)0x2A;/*ASTERISK OPERATOR --> ASTERISK*/
            case '\u2218': return (byte)0xF8;/*RING OPERATOR --> DEGREE SIGN*/
            case '\u221F': return (byte)0x1C;/*RIGHT ANGLE --> FILE SEPARATOR*/
            case '\u2223': return (byte)0x7C;/*DIVIDES --> VERTICAL LINE*/
            case '\u2236': return (byte)0x3A;/*RATIO --> COLON*/
            case '\u223C': return (byte)0x7E;/*TILDE OPERATOR --> TILDE*/
            case '\u226A': return (byte)0xAE;/*MUCH LESS-THAN --> LEFT-POINTING DOUBLE ANGLE QUOTATION MARK*/
            case '\u226B': return (byte)0x3E;/*MUCH GREATER-THAN --> GREATER-THAN SIGN*/
            case '\u22C5': return (byte)0x07;/*DOT OPERATOR --> BELL*/
            case '\u2302': return (byte)0x7F;/*HOUSE --> DELETE*/
            case '\u2303': return (byte)0x5E;/*UP ARROWHEAD --> CIRCUMFLEX ACCENT*/
            case '\u2329': return (byte)0x3C;/*LEFT-POINTING ANGLE BRACKET --> LESS-THAN SIGN*/
            case '\u232A': return (byte)0x3E;/*RIGHT-POINTING ANGLE BRACKET --> GREATER-THAN SIGN*/
            case '\u25AC': return (byte)0x16;/*BLACK RECTANGLE --> SYNCHRONOUS IDLE*/
            case '\u25B2': return (byte)0x1E;/*BLACK UP-POINTING TRIANGLE --> RECORD SEPARATOR*/
            case '\u25BA': return (byte)0x10;/*BLACK RIGHT-POINTING POINTER --> DATA LINK ESCAPE*/
            case '\u25BC': return (byte)0x1F;/*BLACK DOWN-POINTING TRIANGLE --> UNIT SEPARATOR*/
            case '\u25C4': return (byte)0x11;/*BLACK LEFT-POINTING POINTER --> DEVICE CONTROL ONE*/
            case '\u25CB': return (byte)0x09;/*WHITE CIRCLE --> CHARACTER TABULATION*/
            case '\u25D8': return (byte)0x08;/*INVERSE BULLET --> BACKSPACE*/
            case '\u25D9': return (byte)0x0A;/*INVERSE WHITE CIRCLE --> LINE FEED (LF)*/
            case '\u263A': return (byte)0x01;/*WHITE SMILING FACE --> START OF HEADING*/
            case '\u263B': return (byte)0x02;/*BLACK SMILING FACE --> START OF TEXT*/
            case '\u263C': return (byte)0x0F;/*WHITE SUN WITH RAYS --> SHIFT IN*/
            case '\u2640': return (byte)0x0C;/*FEMALE SIGN --> FORM FEED (FF)*/
            case '\u2642': return (byte)0x0B;/*MALE SIGN --> LINE TABULATION*/
            case '\u2660': return (byte)0x06;/*BLACK SPADE SUIT --> ACKNOWLEDGE*/
            case '\u2663': return (byte)0x05;/*BLACK CLUB SUIT --> ENQUIRY*/
            case '\u2665': return (byte)0x03;/*BLACK HEART SUIT --> END OF TEXT*/
            case '\u2666': return (byte)0x04;/*BLACK DIAMOND SUIT --> END OF TRANSMISSION*/
            case '\u266A': return (byte)0x0D;/*EIGHTH NOTE --> CARRIAGE RETURN (CR)*/
            case '\u266B': return (byte)0x0E;/*BEAMED EIGHTH NOTES --> SHIFT OUT*/
            case '\u2713': return (byte)0xFB;/*CHECK MARK --> SQUARE ROOT*/
            case '\u2758': return (byte)0xB3;/*LIGHT VERTICAL BAR --> BOX DRAWINGS LIGHT VERTICAL*/
            case '\u3000': return (byte)0x20;/*IDEOGRAPHIC SPACE --> SPACE*/
            case '\u3007': return (byte)0x4F;/*IDEOGRAPHIC NUMBER ZERO --> LATIN CAPITAL LETTER O*/
            case '\u3008': return (byte)0x3C;/*LEFT ANGLE BRACKET --> LESS-THAN SIGN*/
            case '\u3009': return (byte)0x3E;/*RIGHT ANGLE BRACKET --> GREATER-THAN SIGN*/
            case '\u300A': return (byte)0xAE;/*LEFT DOUBLE ANGLE BRACKET --> LEFT-POINTING DOUBLE ANGLE QUOTATION MARK*/
            case '\u300B': return (byte)0x3E;/*RIGHT DOUBLE ANGLE BRACKET --> GREATER-THAN SIGN*/
            case '\u301A': return (byte)0x5B;/*LEFT WHITE SQUARE BRACKET --> LEFT SQUARE BRACKET*/
            case '\u301B': return (byte)0x5D;/*RIGHT WHITE SQUARE BRACKET --> RIGHT SQUARE BRACKET*/
            case '\u30FB': return (byte)0x07;/*KATAKANA MIDDLE DOT --> BELL*/
            // Any other char gives 0x3F, the ASCII question mark. A supplementary character
            // arrives as two surrogate chars, so it encodes to two question marks, and encoding
            // never throws for unmapped input.
            default: return 0x3F; 
        }
        
    }
    
    /**
     * Maps one byte back to its code point through the full 256-entry table.
     */
    protected char decodeByte(byte b)
    {
        // A Java byte is signed, from -128 to 127, so & 0xFF is needed to get the table key
        // 0..255. For example, (byte)0x9B is -101, and -101 & 0xFF is 155. Without the mask, high
        // bytes would miss and unboxing would throw. Every key from 0 to 255 is present, so the
        // lookup is never null, and every value fits in one char, the largest being 9632.
        return (char) toUnicode.get(b & 0xFF).intValue();
    }

}
