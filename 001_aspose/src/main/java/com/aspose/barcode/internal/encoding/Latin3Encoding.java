package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/*
 * ISO-8859-3 (Latin-3), code page 28593. Characters outside the table are
 * replaced by a similar ASCII character, or by '?' when there is none.
 */
public class Latin3Encoding extends SingleByteEncoding
{
    /**
     * Maps every byte value 0..255 to the char code it decodes to. Entries 0..160 map to
     * themselves and the rest mostly do as well, so only the entries that differ carry meaning.
     * All 256 keys must stay present, because decodeByte does not handle a missing key.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Reverse of byteToChar, built once at the end of the static block. It holds exactly the char
     * codes that encode losslessly; anything else falls through to the approximation switch in
     * encodeChar.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();
    /**
     * Fills byteToChar first and derives charToByte from it afterwards, so the two tables cannot
     * disagree. The reverse loop must stay after the last put, or later entries would be missing
     * from charToByte.
     */
    static
    {
        // Bytes 0..160 are identity mappings: byte n decodes to char n, and char n encodes back to
        // byte n.
        byteToChar.put(0, 0);
        byteToChar.put(1, 1);
        byteToChar.put(2, 2);
        byteToChar.put(3, 3);
        byteToChar.put(4, 4);
        byteToChar.put(5, 5);
        byteToChar.put(6, 6);
        byteToChar.put(7, 7);
        byteToChar.put(8, 8);
        byteToChar.put(9, 9);
        byteToChar.put(10, 10);
        byteToChar.put(11, 11);
        byteToChar.put(12, 12);
        byteToChar.put(13, 13);
        byteToChar.put(14, 14);
        byteToChar.put(15, 15);
        byteToChar.put(16, 16);
        byteToChar.put(17, 17);
        byteToChar.put(18, 18);
        byteToChar.put(19, 19);
        byteToChar.put(20, 20);
        byteToChar.put(21, 21);
        byteToChar.put(22, 22);
        byteToChar.put(23, 23);
        byteToChar.put(24, 24);
        byteToChar.put(25, 25);
        byteToChar.put(26, 26);
        byteToChar.put(27, 27);
        byteToChar.put(28, 28);
        byteToChar.put(29, 29);
        byteToChar.put(30, 30);
        byteToChar.put(31, 31);
        byteToChar.put(32, 32);
        byteToChar.put(33, 33);
        byteToChar.put(34, 34);
        byteToChar.put(35, 35);
        byteToChar.put(36, 36);
        byteToChar.put(37, 37);
        byteToChar.put(38, 38);
        byteToChar.put(39, 39);
        byteToChar.put(40, 40);
        byteToChar.put(41, 41);
        byteToChar.put(42, 42);
        byteToChar.put(43, 43);
        byteToChar.put(44, 44);
        byteToChar.put(45, 45);
        byteToChar.put(46, 46);
        byteToChar.put(47, 47);
        byteToChar.put(48, 48);
        byteToChar.put(49, 49);
        byteToChar.put(50, 50);
        byteToChar.put(51, 51);
        byteToChar.put(52, 52);
        byteToChar.put(53, 53);
        byteToChar.put(54, 54);
        byteToChar.put(55, 55);
        byteToChar.put(56, 56);
        byteToChar.put(57, 57);
        byteToChar.put(58, 58);
        byteToChar.put(59, 59);
        byteToChar.put(60, 60);
        byteToChar.put(61, 61);
        byteToChar.put(62, 62);
        byteToChar.put(63, 63);
        byteToChar.put(64, 64);
        byteToChar.put(65, 65);
        byteToChar.put(66, 66);
        byteToChar.put(67, 67);
        byteToChar.put(68, 68);
        byteToChar.put(69, 69);
        byteToChar.put(70, 70);
        byteToChar.put(71, 71);
        byteToChar.put(72, 72);
        byteToChar.put(73, 73);
        byteToChar.put(74, 74);
        byteToChar.put(75, 75);
        byteToChar.put(76, 76);
        byteToChar.put(77, 77);
        byteToChar.put(78, 78);
        byteToChar.put(79, 79);
        byteToChar.put(80, 80);
        byteToChar.put(81, 81);
        byteToChar.put(82, 82);
        byteToChar.put(83, 83);
        byteToChar.put(84, 84);
        byteToChar.put(85, 85);
        byteToChar.put(86, 86);
        byteToChar.put(87, 87);
        byteToChar.put(88, 88);
        byteToChar.put(89, 89);
        byteToChar.put(90, 90);
        byteToChar.put(91, 91);
        byteToChar.put(92, 92);
        byteToChar.put(93, 93);
        byteToChar.put(94, 94);
        byteToChar.put(95, 95);
        byteToChar.put(96, 96);
        byteToChar.put(97, 97);
        byteToChar.put(98, 98);
        byteToChar.put(99, 99);
        byteToChar.put(100, 100);
        byteToChar.put(101, 101);
        byteToChar.put(102, 102);
        byteToChar.put(103, 103);
        byteToChar.put(104, 104);
        byteToChar.put(105, 105);
        byteToChar.put(106, 106);
        byteToChar.put(107, 107);
        byteToChar.put(108, 108);
        byteToChar.put(109, 109);
        byteToChar.put(110, 110);
        byteToChar.put(111, 111);
        byteToChar.put(112, 112);
        byteToChar.put(113, 113);
        byteToChar.put(114, 114);
        byteToChar.put(115, 115);
        byteToChar.put(116, 116);
        byteToChar.put(117, 117);
        byteToChar.put(118, 118);
        byteToChar.put(119, 119);
        byteToChar.put(120, 120);
        byteToChar.put(121, 121);
        byteToChar.put(122, 122);
        byteToChar.put(123, 123);
        byteToChar.put(124, 124);
        byteToChar.put(125, 125);
        byteToChar.put(126, 126);
        byteToChar.put(127, 127);
        byteToChar.put(128, 128);
        byteToChar.put(129, 129);
        byteToChar.put(130, 130);
        byteToChar.put(131, 131);
        byteToChar.put(132, 132);
        byteToChar.put(133, 133);
        byteToChar.put(134, 134);
        byteToChar.put(135, 135);
        byteToChar.put(136, 136);
        byteToChar.put(137, 137);
        byteToChar.put(138, 138);
        byteToChar.put(139, 139);
        byteToChar.put(140, 140);
        byteToChar.put(141, 141);
        byteToChar.put(142, 142);
        byteToChar.put(143, 143);
        byteToChar.put(144, 144);
        byteToChar.put(145, 145);
        byteToChar.put(146, 146);
        byteToChar.put(147, 147);
        byteToChar.put(148, 148);
        byteToChar.put(149, 149);
        byteToChar.put(150, 150);
        byteToChar.put(151, 151);
        byteToChar.put(152, 152);
        byteToChar.put(153, 153);
        byteToChar.put(154, 154);
        byteToChar.put(155, 155);
        byteToChar.put(156, 156);
        byteToChar.put(157, 157);
        byteToChar.put(158, 158);
        byteToChar.put(159, 159);
        byteToChar.put(160, 160);
        // From here on, some bytes decode to chars above 255, for example 161 to 294. Those chars
        // encode through charToByte, while the Latin-1 char with the same number (here 161) is no
        // longer in charToByte and must go through the switch.
        byteToChar.put(161, 294);
        byteToChar.put(162, 728);
        byteToChar.put(163, 163);
        byteToChar.put(164, 164);
        byteToChar.put(165, 63477);
        byteToChar.put(166, 292);
        byteToChar.put(167, 167);
        byteToChar.put(168, 168);
        byteToChar.put(169, 304);
        byteToChar.put(170, 350);
        byteToChar.put(171, 286);
        byteToChar.put(172, 308);
        byteToChar.put(173, 173);
        byteToChar.put(174, 63478);
        byteToChar.put(175, 379);
        byteToChar.put(176, 176);
        byteToChar.put(177, 295);
        byteToChar.put(178, 178);
        byteToChar.put(179, 179);
        byteToChar.put(180, 180);
        byteToChar.put(181, 181);
        byteToChar.put(182, 293);
        byteToChar.put(183, 183);
        byteToChar.put(184, 184);
        byteToChar.put(185, 305);
        byteToChar.put(186, 351);
        byteToChar.put(187, 287);
        byteToChar.put(188, 309);
        byteToChar.put(189, 189);
        byteToChar.put(190, 63479);
        byteToChar.put(191, 380);
        byteToChar.put(192, 192);
        byteToChar.put(193, 193);
        byteToChar.put(194, 194);
        byteToChar.put(195, 63480);
        byteToChar.put(196, 196);
        byteToChar.put(197, 266);
        byteToChar.put(198, 264);
        byteToChar.put(199, 199);
        byteToChar.put(200, 200);
        byteToChar.put(201, 201);
        byteToChar.put(202, 202);
        byteToChar.put(203, 203);
        byteToChar.put(204, 204);
        byteToChar.put(205, 205);
        byteToChar.put(206, 206);
        byteToChar.put(207, 207);
        byteToChar.put(208, 63481);
        byteToChar.put(209, 209);
        byteToChar.put(210, 210);
        byteToChar.put(211, 211);
        byteToChar.put(212, 212);
        byteToChar.put(213, 288);
        byteToChar.put(214, 214);
        byteToChar.put(215, 215);
        byteToChar.put(216, 284);
        byteToChar.put(217, 217);
        byteToChar.put(218, 218);
        byteToChar.put(219, 219);
        byteToChar.put(220, 220);
        byteToChar.put(221, 364);
        byteToChar.put(222, 348);
        byteToChar.put(223, 223);
        byteToChar.put(224, 224);
        byteToChar.put(225, 225);
        byteToChar.put(226, 226);
        byteToChar.put(227, 63482);
        byteToChar.put(228, 228);
        byteToChar.put(229, 267);
        byteToChar.put(230, 265);
        byteToChar.put(231, 231);
        byteToChar.put(232, 232);
        byteToChar.put(233, 233);
        byteToChar.put(234, 234);
        byteToChar.put(235, 235);
        byteToChar.put(236, 236);
        byteToChar.put(237, 237);
        byteToChar.put(238, 238);
        byteToChar.put(239, 239);
        byteToChar.put(240, 63483);
        byteToChar.put(241, 241);
        byteToChar.put(242, 242);
        byteToChar.put(243, 243);
        byteToChar.put(244, 244);
        byteToChar.put(245, 289);
        byteToChar.put(246, 246);
        byteToChar.put(247, 247);
        byteToChar.put(248, 285);
        byteToChar.put(249, 249);
        byteToChar.put(250, 250);
        byteToChar.put(251, 251);
        byteToChar.put(252, 252);
        byteToChar.put(253, 365);
        byteToChar.put(254, 349);
        byteToChar.put(255, 729);
        // Inverts the table as value to key. The values must stay distinct. If two bytes ever
        // mapped to the same char, HashMap iteration order would decide which byte that char
        // encodes to, and the result would not be predictable.
        for(Map.Entry<Integer, Integer> entry : byteToChar.entrySet())
        {
            charToByte.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Passes 28593, the code page named in the class comment, to the single-byte base class.
     */
    public	Latin3Encoding()
    {
        super(28593);
    }

    /**
     * Encodes one char to one byte in three steps: an exact table hit, then a similar-looking
     * ASCII character from the switch, then '?' (63) for everything else. It never fails, so lossy
     * input yields substitutes rather than an error.
     */
    @Override
    protected byte encodeChar(char c)
    {
    	// The char is widened to int and boxed as an Integer so it matches the Integer keys. A
    	// Character key would never equal an Integer, and every lookup would miss. The exact match
    	// is checked before the switch, so table chars always keep their own byte.
    	if (charToByte.containsKey(_Integer.valueOf(c)))
      		return charToByte.get(_Integer.valueOf(c)).byteValue();
         
      	// 63 is '?'. It is the result for any char that is neither in the table nor listed below,
      	// including chars outside the Basic Multilingual Plane, which arrive here as single
      	// surrogate halves.
      	int b = 63;
      	// Fallback for chars with no byte of their own. Each case picks an ASCII byte below 128
      	// that looks alike, usually the base letter without its accent, so the output stays
      	// readable. None of these chars is a value in byteToChar, so the lookup above never
      	// shadows a case. Adding a char to the table would make its case unreachable.
      	switch (c)
        {
          // Latin-1 punctuation and signs whose byte positions this table gives to other chars, or
          // leaves without a char.
          case '¡': 	b = 33; 	// 0x21 EXCLAMATION MARK
           break;
          case '¢': 	b = 99; 	// 0x63 LATIN SMALL LETTER C
           break;
          case '¥': 	b = 89; 	// 0x59 LATIN CAPITAL LETTER Y
           break;
          case '¦': 	b = 124; 	// 0x7C VERTICAL LINE
           break;
          case '©': 	b = 67; 	// 0x43 LATIN CAPITAL LETTER C
           break;
          case 'ª': 	b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case '«': 	b = 60; 	// 0x3C LESS-THAN SIGN
           break;
          case '®': 	b = 82; 	// 0x52 LATIN CAPITAL LETTER R
           break;
          case '¹': 	b = 49; 	// 0x31 DIGIT ONE
           break;
          case 'º': 	b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case '»': 	b = 62; 	// 0x3E GREATER-THAN SIGN
           break;
          // Accented Latin-1 letters missing from this table. Each one drops its accent, so 'Ã'
          // and 'Å' both become 'A' (65).
          case 'Ã': 	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'Å': 	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'Æ': 	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'Ð': 	b = 68; 	// 0x44 LATIN CAPITAL LETTER D
           break;
          case 'Õ': 	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'Ø': 	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'Ý': 	b = 89; 	// 0x59 LATIN CAPITAL LETTER Y
           break;
          case 'ã': 	b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case 'å': 	b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case 'æ': 	b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case 'õ': 	b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case 'ø': 	b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case 'ý': 	b = 121; 	// 0x79 LATIN SMALL LETTER Y
           break;
          case 'ÿ': 	b = 121; 	// 0x79 LATIN SMALL LETTER Y
           break;
          // Latin Extended-A letters that the table does not cover reduce to their base letter in
          // the same case, for example 'Ā' to 65 and 'ā' to 97.
          case 'Ā': 	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'ā': 	b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case 'Ă': 	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'ă':		b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case 'Ą': 	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'ą':		b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case 'Ć': 	b = 67; 	// 0x43 LATIN CAPITAL LETTER C
           break;
          case 'ć':		b = 99; 	// 0x63 LATIN SMALL LETTER C
           break;
          case 'Č': 	b = 67; 	// 0x43 LATIN CAPITAL LETTER C
           break;
          case 'č':		b = 99; 	// 0x63 LATIN SMALL LETTER C
           break;
          case 'Ď': 	b = 68; 	// 0x44 LATIN CAPITAL LETTER D
           break;
          case 'ď': 	b = 100; 	// 0x64 LATIN SMALL LETTER D
           break;
          case 'Đ': 	b = 68; 	// 0x44 LATIN CAPITAL LETTER D
           break;
          case 'đ':		b = 100; 	// 0x64 LATIN SMALL LETTER D
           break;
          case 'Ē': 	b = 69; 	// 0x45 LATIN CAPITAL LETTER E
           break;
          case 'ē':		b = 101; 	// 0x65 LATIN SMALL LETTER E
           break;
          case 'Ĕ': 	b = 69; 	// 0x45 LATIN CAPITAL LETTER E
           break;
          case 'ĕ':		b = 101; 	// 0x65 LATIN SMALL LETTER E
           break;
          case 'Ė': 	b = 69; 	// 0x45 LATIN CAPITAL LETTER E
           break;
          case 'ė':		b = 101; 	// 0x65 LATIN SMALL LETTER E
           break;
          case 'Ę': 	b = 69; 	// 0x45 LATIN CAPITAL LETTER E
           break;
          case 'ę':		b = 101; 	// 0x65 LATIN SMALL LETTER E
           break;
          case 'Ě': 	b = 69; 	// 0x45 LATIN CAPITAL LETTER E
           break;
          case 'ě':		b = 101; 	// 0x65 LATIN SMALL LETTER E
           break;
          case 'Ģ':		b = 71; 	// 0x47 LATIN CAPITAL LETTER G
           break;
          case 'ģ':		b = 103; 	// 0x67 LATIN SMALL LETTER G
           break;
          case 'Ĩ': 	b = 73; 	// 0x49 LATIN CAPITAL LETTER I
           break;
          case 'ĩ': 	b = 105; 	// 0x69 LATIN SMALL LETTER I
           break;
          case 'Ī': 	b = 73; 	// 0x49 LATIN CAPITAL LETTER I
           break;
          case 'ī':		b = 105; 	// 0x69 LATIN SMALL LETTER I
           break;
          case 'Ĭ': 	b = 73; 	// 0x49 LATIN CAPITAL LETTER I
           break;
          case 'ĭ':		b = 105; 	// 0x69 LATIN SMALL LETTER I
           break;
          case 'Į': 	b = 73; 	// 0x49 LATIN CAPITAL LETTER I
           break;
          case 'į':		b = 105; 	// 0x69 LATIN SMALL LETTER I
           break;
          case 'Ķ':		b = 75; 	// 0x4B LATIN CAPITAL LETTER K
           break;
          case 'ķ':		b = 107; 	// 0x6B LATIN SMALL LETTER K
           break;
          case 'Ĺ': 	b = 76; 	// 0x4C LATIN CAPITAL LETTER L
           break;
          case 'ĺ':		b = 108; 	// 0x6C LATIN SMALL LETTER L
           break;
          case 'Ļ':		b = 76; 	// 0x4C LATIN CAPITAL LETTER L
           break;
          case 'ļ':		b = 108; 	// 0x6C LATIN SMALL LETTER L
           break;
          case 'Ľ': 	b = 76; 	// 0x4C LATIN CAPITAL LETTER L
           break;
          case 'ľ':		b = 108; 	// 0x6C LATIN SMALL LETTER L
           break;
          case 'Ł': 	b = 76; 	// 0x4C LATIN CAPITAL LETTER L
           break;
          case 'ł':		b = 108; 	// 0x6C LATIN SMALL LETTER L
           break;
          case 'Ń': 	b = 78; 	// 0x4E LATIN CAPITAL LETTER N
           break;
          case 'ń':		b = 110; 	// 0x6E LATIN SMALL LETTER N
           break;
          case 'Ņ':		b = 78; 	// 0x4E LATIN CAPITAL LETTER N
           break;
          case 'ņ':		b = 110; 	// 0x6E LATIN SMALL LETTER N
           break;
          case 'Ň': 	b = 78; 	// 0x4E LATIN CAPITAL LETTER N
           break;
          case 'ň':		b = 110; 	// 0x6E LATIN SMALL LETTER N
           break;
          case 'Ō': 	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'ō':		b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case 'Ŏ': 	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'ŏ':		b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case 'Ő': 	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'ő':		b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          // Ligatures keep only their first letter, so 'Œ' becomes 'O'.
          case 'Œ': 	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'œ':		b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case 'Ŕ': 	b = 82; 	// 0x52 LATIN CAPITAL LETTER R
           break;
          case 'ŕ':		b = 114; 	// 0x72 LATIN SMALL LETTER R
           break;
          case 'Ŗ':		b = 82; 	// 0x52 LATIN CAPITAL LETTER R
           break;
          case 'ŗ':		b = 114; 	// 0x72 LATIN SMALL LETTER R
           break;
          case 'Ř': 	b = 82; 	// 0x52 LATIN CAPITAL LETTER R
           break;
          case 'ř':		b = 114; 	// 0x72 LATIN SMALL LETTER R
           break;
          case 'Ś': 	b = 83; 	// 0x53 LATIN CAPITAL LETTER S
           break;
          case 'ś':		b = 115; 	// 0x73 LATIN SMALL LETTER S
           break;
          case 'Š': 	b = 83; 	// 0x53 LATIN CAPITAL LETTER S
           break;
          case 'š':		b = 115; 	// 0x73 LATIN SMALL LETTER S
           break;
          case 'Ţ': 	b = 84; 	// 0x54 LATIN CAPITAL LETTER T
           break;
          case 'ţ':		b = 116; 	// 0x74 LATIN SMALL LETTER T
           break;
          case 'Ť': 	b = 84; 	// 0x54 LATIN CAPITAL LETTER T
           break;
          case 'ť': 	b = 116; 	// 0x74 LATIN SMALL LETTER T
           break;
          case 'Ŧ': 	b = 84; 	// 0x54 LATIN CAPITAL LETTER T
           break;
          case 'ŧ':		b = 116; 	// 0x74 LATIN SMALL LETTER T
           break;
          case 'Ũ': 	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ũ':		b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case 'Ū': 	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ū':		b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case 'Ů': 	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ů': 	b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case 'Ű': 	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ű':		b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case 'Ų': 	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ų':		b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case 'Ŵ': 	b = 87; 	// 0x57 LATIN CAPITAL LETTER W
           break;
          case 'ŵ':		b = 119; 	// 0x77 LATIN SMALL LETTER W
           break;
          case 'Ŷ': 	b = 89; 	// 0x59 LATIN CAPITAL LETTER Y
           break;
          case 'ŷ': 	b = 121; 	// 0x79 LATIN SMALL LETTER Y
           break;
          case 'Ÿ': 	b = 89; 	// 0x59 LATIN CAPITAL LETTER Y
           break;
          case 'Ź': 	b = 90; 	// 0x5A LATIN CAPITAL LETTER Z
           break;
          case 'ź':		b = 122; 	// 0x7A LATIN SMALL LETTER Z
           break;
          case 'Ž': 	b = 90; 	// 0x5A LATIN CAPITAL LETTER Z
           break;
          case 'ž':		b = 122; 	// 0x7A LATIN SMALL LETTER Z
           break;
          // Latin Extended-B and IPA letters, again reduced to the plain base letter.
          case 'ƀ':		b = 98; 	// 0x62 LATIN SMALL LETTER B
           break;
          case '\u0189':	b = 68; 	// 0x44 LATIN CAPITAL LETTER D
           break;
          case '\u0191':	b = 70; 	// 0x46 LATIN CAPITAL LETTER F
           break;
          case '\u0192':	b = 102; 	// 0x66 LATIN SMALL LETTER F
           break;
          case '\u0197':	b = 73; 	// 0x49 LATIN CAPITAL LETTER I
           break;
          case 'ƚ':		b = 108; 	// 0x6C LATIN SMALL LETTER L
           break;
          case '\u019f':	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'Ơ': 	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'ơ':		b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case '\u01ab':	b = 116; 	// 0x74 LATIN SMALL LETTER T
           break;
          case '\u01ae':	b = 84; 	// 0x54 LATIN CAPITAL LETTER T
           break;
          case '\u01af':	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ư': 	b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case '\u01b6':	b = 122; 	// 0x7A LATIN SMALL LETTER Z
           break;
          case '\u01cd':	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'ǎ': 	b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case '\u01cf':	b = 73; 	// 0x49 LATIN CAPITAL LETTER I
           break;
          case 'ǐ': 	b = 105; 	// 0x69 LATIN SMALL LETTER I
           break;
          case '\u01d1':	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'ǒ':		b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case '\u01d3':	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ǔ': 	b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case '\u01d5':	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ǖ':		b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case '\u01d7':	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ǘ':		b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case '\u01d9':	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ǚ':		b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case '\u01db':	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'ǜ':		b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case 'Ǟ': 	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'ǟ':		b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case 'Ǥ':		b = 71; 	// 0x47 LATIN CAPITAL LETTER G
           break;
          case 'ǥ':		b = 103; 	// 0x67 LATIN SMALL LETTER G
           break;
          case 'Ǧ': 	b = 71; 	// 0x47 LATIN CAPITAL LETTER G
           break;
          case 'ǧ':		b = 103; 	// 0x67 LATIN SMALL LETTER G
           break;
          case 'Ǩ':		b = 75; 	// 0x4B LATIN CAPITAL LETTER K
           break;
          case 'ǩ':		b = 107; 	// 0x6B LATIN SMALL LETTER K
           break;
          case 'Ǫ':		b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'ǫ':		b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case 'Ǭ':		b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'ǭ':		b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case 'ǰ':		b = 106; 	// 0x6A LATIN SMALL LETTER J
           break;
          case 'ɡ':		b = 103; 	// 0x67 LATIN SMALL LETTER G
           break;
          // Spacing modifier letters and combining marks map to the ASCII symbol they resemble.
          // Because combining marks are mapped alone, a decomposed letter becomes two bytes, the
          // base letter followed by the mark's substitute.
          case '\u02b9':	b = 39; 	// 0x27 APOSTROPHE
           break;
          case '\u02ba':	b = 34; 	// 0x22 QUOTATION MARK
           break;
          case '\u02bc':	b = 39; 	// 0x27 APOSTROPHE
           break;
          case '\u02c4':	b = 94; 	// 0x5E CIRCUMFLEX ACCENT
           break;
          case '\u02c6':	b = 94; 	// 0x5E CIRCUMFLEX ACCENT
           break;
          case '\u02c8':	b = 39; 	// 0x27 APOSTROPHE
           break;
          case '\u02cb':	b = 96; 	// 0x60 GRAVE ACCENT
           break;
          case '\u02cd':	b = 95; 	// 0x5F LOW LINE
           break;
          case '\u02dc':	b = 126; 	// 0x7E TILDE
           break;
          case '\u0300':	b = 96; 	// 0x60 GRAVE ACCENT
           break;
          case '\u0302':	b = 94; 	// 0x5E CIRCUMFLEX ACCENT
           break;
          case '\u0303':	b = 126; 	// 0x7E TILDE
           break;
          case '\u030e':	b = 34; 	// 0x22 QUOTATION MARK
           break;
          case '\u0331':	b = 95; 	// 0x5F LOW LINE
           break;
          case '\u0332':	b = 95; 	// 0x5F LOW LINE
           break;
          // The typographic spaces U+2000..U+2006 all become an ordinary space (32).
          case '\u2000':	b = 32; 	// 0x20 SPACE
           break;
          case '\u2001':	b = 32; 	// 0x20 SPACE
           break;
          case '\u2002':	b = 32; 	// 0x20 SPACE
           break;
          case '\u2003':	b = 32; 	// 0x20 SPACE
           break;
          case '\u2004':	b = 32; 	// 0x20 SPACE
           break;
          case '\u2005':	b = 32; 	// 0x20 SPACE
           break;
          case '\u2006':	b = 32; 	// 0x20 SPACE
           break;
          // Hyphens and dashes become '-' (45).
          case '\u2010':	b = 45; 	// 0x2D HYPHEN-MINUS
           break;
          case '\u2011':	b = 45; 	// 0x2D HYPHEN-MINUS
           break;
          case '\u2013':	b = 45; 	// 0x2D HYPHEN-MINUS
           break;
          case '\u2014':	b = 45; 	// 0x2D HYPHEN-MINUS
           break;
          // Curly quotes and primes become straight quotes. Single quotes give 39 and double
          // quotes give 34.
          case '\u2018':	b = 39; 	// 0x27 APOSTROPHE
           break;
          case '\u2019':	b = 39; 	// 0x27 APOSTROPHE
           break;
          case '\u201a':	b = 44; 	// 0x2C COMMA
           break;
          case '\u201c':	b = 34; 	// 0x22 QUOTATION MARK
           break;
          case '\u201d':	b = 34; 	// 0x22 QUOTATION MARK
           break;
          case '\u201e':	b = 34; 	// 0x22 QUOTATION MARK
           break;
          // Both the bullet and the ellipsis shrink to a single '.'. The ellipsis therefore loses
          // two characters of width, and the encoded output is still one byte per input char.
          case '\u2022':	b = 46; 	// 0x2E FULL STOP
           break;
          case '\u2026':	b = 46; 	// 0x2E FULL STOP
           break;
          case '\u2032':	b = 39; 	// 0x27 APOSTROPHE
           break;
          case '\u2035':	b = 96; 	// 0x60 GRAVE ACCENT
           break;
          case '\u2039':	b = 60; 	// 0x3C LESS-THAN SIGN
           break;
          case '\u203a':	b = 62; 	// 0x3E GREATER-THAN SIGN
           break;
          // The trademark sign keeps only 'T' (84).
          case '™': 	b = 84; 	// 0x54 LATIN CAPITAL LETTER T
           break;
          // Fullwidth forms U+FF01..U+FF5E sit exactly 0xFEE0 above their ASCII counterparts. For
          // example 'Ａ' U+FF21 minus 0xFEE0 gives 0x41, which is 65. Every case in this block
          // follows that offset, except '＿' and '～' which follow it too, and some fullwidth forms
          // such as U+FF1F are not listed and so fall to '?'.
          case '！':	b = 33; 	// 0x21 EXCLAMATION MARK
           break;
          case '＂':		b = 34; 	// 0x22 QUOTATION MARK
           break;
          case '＃':		b = 35; 	// 0x23 NUMBER SIGN
           break;
          case '＄':		b = 36; 	// 0x24 DOLLAR SIGN
           break;
          case '％':		b = 37; 	// 0x25 PERCENT SIGN
           break;
          case '＆':		b = 38; 	// 0x26 AMPERSAND
           break;
          case '＇': 			b = 39; 	// 0x27 APOSTROPHE
           break;
          case '（':		b = 40; 	// 0x28 LEFT PARENTHESIS
           break;
          case '）': 	b = 41; 	// 0x29 RIGHT PARENTHESIS
           break;
          case '＊':		b = 42; 	// 0x2A ASTERISK
           break;
          case '＋': 	b = 43; 	// 0x2B PLUS SIGN
           break;
          case '，': 	b = 44; 	// 0x2C COMMA
           break;
          case '－': 	b = 45; 	// 0x2D HYPHEN-MINUS
           break;
          case '．': 	b = 46; 	// 0x2E FULL STOP
           break;
          case '／':	b = 47; 	// 0x2F SOLIDUS
           break;
          case '０':	b = 48; 	// 0x30 DIGIT ZERO
           break;
          case '１':	b = 49; 	// 0x31 DIGIT ONE
           break;
          case '２':	b = 50; 	// 0x32 DIGIT TWO
           break;
          case '３':	b = 51; 	// 0x33 DIGIT THREE
           break;
          case '４':	b = 52; 	// 0x34 DIGIT FOUR
           break;
          case '５':	b = 53; 	// 0x35 DIGIT FIVE
           break;
          case '６':	b = 54; 	// 0x36 DIGIT SIX
           break;
          case '７':	b = 55; 	// 0x37 DIGIT SEVEN
           break;
          case '８':	b = 56; 	// 0x38 DIGIT EIGHT
           break;
          case '９':	b = 57; 	// 0x39 DIGIT NINE
           break;
          case '：':		b = 58; 	// 0x3A COLON
           break;
          case '；':		b = 59; 	// 0x3B SEMICOLON
           break;
          case '＜':		b = 60; 	// 0x3C LESS-THAN SIGN
           break;
          case '＝':		b = 61; 	// 0x3D EQUALS SIGN
           break;
          case '＞': 			b = 62; 	// 0x3E GREATER-THAN SIGN
           break;
          case '＠':		b = 64; 	// 0x40 COMMERCIAL AT
           break;
          case 'Ａ': 	b = 65; 	// 0x41 LATIN CAPITAL LETTER A
           break;
          case 'Ｂ': 	b = 66; 	// 0x42 LATIN CAPITAL LETTER B
           break;
          case 'Ｃ':	b = 67; 	// 0x43 LATIN CAPITAL LETTER C
           break;
          case 'Ｄ': 	b = 68; 	// 0x44 LATIN CAPITAL LETTER D
           break;
          case 'Ｅ': 	b = 69; 	// 0x45 LATIN CAPITAL LETTER E
           break;
          case 'Ｆ':	b = 70; 	// 0x46 LATIN CAPITAL LETTER F
           break;
          case 'Ｇ':	b = 71; 	// 0x47 LATIN CAPITAL LETTER G
           break;
          case 'Ｈ':	b = 72; 	// 0x48 LATIN CAPITAL LETTER H
           break;
          case 'Ｉ':	b = 73; 	// 0x49 LATIN CAPITAL LETTER I
           break;
          case 'Ｊ': 	b = 74; 	// 0x4A LATIN CAPITAL LETTER J
           break;
          case 'Ｋ':	b = 75; 	// 0x4B LATIN CAPITAL LETTER K
           break;
          case 'Ｌ':	b = 76; 	// 0x4C LATIN CAPITAL LETTER L
           break;
          case 'Ｍ':	b = 77; 	// 0x4D LATIN CAPITAL LETTER M
           break;
          case 'Ｎ':	b = 78; 	// 0x4E LATIN CAPITAL LETTER N
           break;
          case 'Ｏ': 	b = 79; 	// 0x4F LATIN CAPITAL LETTER O
           break;
          case 'Ｐ': 	b = 80; 	// 0x50 LATIN CAPITAL LETTER P
           break;
          case 'Ｑ':	b = 81; 	// 0x51 LATIN CAPITAL LETTER Q
           break;
          case 'Ｒ':	b = 82; 	// 0x52 LATIN CAPITAL LETTER R
           break;
          case 'Ｓ': 	b = 83; 	// 0x53 LATIN CAPITAL LETTER S
           break;
          case 'Ｔ': 	b = 84; 	// 0x54 LATIN CAPITAL LETTER T
           break;
          case 'Ｕ': 	b = 85; 	// 0x55 LATIN CAPITAL LETTER U
           break;
          case 'Ｖ': 	b = 86; 	// 0x56 LATIN CAPITAL LETTER V
           break;
          case 'Ｗ': 	b = 87; 	// 0x57 LATIN CAPITAL LETTER W
           break;
          case 'Ｘ':	b = 88; 	// 0x58 LATIN CAPITAL LETTER X
           break;
          case 'Ｙ': 	b = 89; 	// 0x59 LATIN CAPITAL LETTER Y
           break;
          case 'Ｚ': 	b = 90; 	// 0x5A LATIN CAPITAL LETTER Z
           break;
          case '［':		b = 91; 	// 0x5B LEFT SQUARE BRACKET
           break;
          case '＼':		b = 92; 	// 0x5C REVERSE SOLIDUS
           break;
          case '］':	b = 93; 	// 0x5D RIGHT SQUARE BRACKET
           break;
          case '＾': b = 94; 	// 0x5E CIRCUMFLEX ACCENT
           break;
          case '＿': 		b = 95; 	// 0x5F LOW LINE
           break;
          case '｀': 	b = 96; 	// 0x60 GRAVE ACCENT
           break;
          case 'ａ': 	b = 97; 	// 0x61 LATIN SMALL LETTER A
           break;
          case 'ｂ': 	b = 98; 	// 0x62 LATIN SMALL LETTER B
           break;
          case 'ｃ':	b = 99; 	// 0x63 LATIN SMALL LETTER C
           break;
          case 'ｄ': 	b = 100; 	// 0x64 LATIN SMALL LETTER D
           break;
          case 'ｅ': 	b = 101; 	// 0x65 LATIN SMALL LETTER E
           break;
          case 'ｆ':	b = 102; 	// 0x66 LATIN SMALL LETTER F
           break;
          case 'ｇ':	b = 103; 	// 0x67 LATIN SMALL LETTER G
           break;
          case 'ｈ':	b = 104; 	// 0x68 LATIN SMALL LETTER H
           break;
          case 'ｉ':	b = 105; 	// 0x69 LATIN SMALL LETTER I
           break;
          case 'ｊ': 	b = 106; 	// 0x6A LATIN SMALL LETTER J
           break;
          case 'ｋ':	b = 107; 	// 0x6B LATIN SMALL LETTER K
           break;
          case 'ｌ':	b = 108; 	// 0x6C LATIN SMALL LETTER L
           break;
          case 'ｍ':	b = 109; 	// 0x6D LATIN SMALL LETTER M
           break;
          case 'ｎ':	b = 110; 	// 0x6E LATIN SMALL LETTER N
           break;
          case 'ｏ': 	b = 111; 	// 0x6F LATIN SMALL LETTER O
           break;
          case 'ｐ': 	b = 112; 	// 0x70 LATIN SMALL LETTER P
           break;
          case 'ｑ':	b = 113; 	// 0x71 LATIN SMALL LETTER Q
           break;
          case 'ｒ':	b = 114; 	// 0x72 LATIN SMALL LETTER R
           break;
          case 'ｓ': 	b = 115; 	// 0x73 LATIN SMALL LETTER S
           break;
          case 'ｔ': 	b = 116; 	// 0x74 LATIN SMALL LETTER T
           break;
          case 'ｕ': 	b = 117; 	// 0x75 LATIN SMALL LETTER U
           break;
          case 'ｖ': 	b = 118; 	// 0x76 LATIN SMALL LETTER V
           break;
          case 'ｗ': 	b = 119; 	// 0x77 LATIN SMALL LETTER W
           break;
          case 'ｘ':	b = 120; 	// 0x78 LATIN SMALL LETTER X
           break;
          case 'ｙ': 	b = 121; 	// 0x79 LATIN SMALL LETTER Y
           break;
          case 'ｚ': 	b = 122; 	// 0x7A LATIN SMALL LETTER Z
           break;
          case '｛':		b = 123; 	// 0x7B LEFT CURLY BRACKET
           break;
          case '｜':	b = 124; 	// 0x7C VERTICAL LINE
           break;
          case '｝':	b = 125; 	// 0x7D RIGHT CURLY BRACKET
           break;
          case '～': b = 126; 	// 0x7E TILDE
           break;
            
        }
         
        // Every value assigned above is between 32 and 126, so this cast never changes the value.
        // Only table hits produce bytes at 128 and above.
        return ((byte)b);
    }

    /**
     * Decodes one byte through byteToChar. It covers all 256 byte values, so no input byte is
     * rejected.
     */
    @Override
    protected char decodeByte(byte b)
    {
        // Java bytes are signed, so the mask maps -128..-1 to 128..255 before the lookup. For
        // example byte 0xA1 is -95, masks to 161 and decodes to char 294. Without the mask, every
        // byte at 128 or above would look up a negative key, get would return null, and the
        // unboxing would throw.
        return (char)(int)byteToChar.get(b & 0xFF);
    }
}
