/*
 * Converts between single bytes and UTF-16 chars through one fixed 256-entry table, plus a
 * fallback that turns many chars outside the table into a look-alike byte or into '?'. A static
 * block fills byteToChar for every byte value from 0 to 255 and then inverts it into charToByte.
 * Both maps are built once, when the class is initialised, and every instance shares them.
 * decodeByte masks the signed byte to 0–255 and looks it up. encodeChar tries charToByte first and
 * reaches the switch of substitutions only on a miss. Both methods are protected, convert one unit
 * at a time and use no per-instance state.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances carry no fields of their own, so any two instances convert identically. For every byte
 * b, encodeChar(decodeByte(b)) gives b back, because charToByte is the exact inverse of
 * byteToChar. The reverse, decodeByte(encodeChar(c)) == c, holds only for the 256 chars that are
 * table values. Every other char goes through the switch or the default and loses its identity.
 */
public class Iso885915Codec extends SingleByteEncoding
{
	/**
	 * Maps an unsigned byte value (key, 0–255) to a char code (value). Every key from 0 to 255 is
	 * present exactly once, so decodeByte's lookup never returns null for a masked byte. The 256
	 * values are also all distinct, which the inversion below depends on. All values are at most
	 * 8222, so casting one to char keeps its number unchanged.
	 */
	static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
	/**
	 * Reverse of byteToChar, keyed by char code as an Integer and holding the unsigned byte value.
	 * Its keys are exactly the 256 values of byteToChar and nothing else, so it answers
	 * encodeChar's first, exact-match stage. Because the keys are Integer, lookups must box an
	 * int; a boxed Character would never be equal to any key.
	 */
	static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

	/**
	 * Runs once, when the class is initialised and before any constructor or method of this class
	 * can run, so both maps are complete before first use. The order inside matters: all 256
	 * byteToChar entries go in first, and only then does the loop copy them into charToByte. If an
	 * entry were added after the loop, that byte would decode but its char would not encode.
	 */
	static
	{
	    // Bytes 0 through 160 map to the char with the same number. Control codes and printable
	    // ASCII therefore round-trip unchanged. For example, 'A' is char 65, encodes through
	    // charToByte to byte 65, and byte 65 decodes back to char 65.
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
	    // This block of bytes, 128 through 159, is identity-mapped as well. Each of these bytes
	    // decodes to the char with the same number and encodes straight back without touching the
	    // switch.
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
	    // From here on, entries alternate between identity and remapped chars. Byte 161 decodes to
	    // char 8221, and the inverted map sends char 8221 back to byte 161. A char 161 passed to
	    // encodeChar, by contrast, is not a key of charToByte, so it falls to the switch and, with
	    // no case for it, becomes '?'.
	    byteToChar.put(161, 8221);
	    byteToChar.put(162, 162);
	    byteToChar.put(163, 163);
	    byteToChar.put(164, 164);
	    byteToChar.put(165, 8222);
	    byteToChar.put(166, 166);
	    byteToChar.put(167, 167);
	    // Byte and char numbers diverge here. Char 216 encodes to byte 168 through this entry,
	    // while byte 216 decodes to char 370 through its own entry below. Callers cannot assume
	    // that a char below 256 encodes to the byte with the same number.
	    byteToChar.put(168, 216);
	    byteToChar.put(169, 169);
	    byteToChar.put(170, 342);
	    byteToChar.put(171, 171);
	    byteToChar.put(172, 172);
	    byteToChar.put(173, 173);
	    byteToChar.put(174, 174);
	    // Char 198 is reached by byte 175, not by byte 198. Byte 198 decodes to char 280. The two
	    // entries together keep the value set free of duplicates: 198 appears as a value once,
	    // here, and never as an identity entry.
	    byteToChar.put(175, 198);
	    byteToChar.put(176, 176);
	    byteToChar.put(177, 177);
	    byteToChar.put(178, 178);
	    byteToChar.put(179, 179);
	    byteToChar.put(180, 8220);
	    byteToChar.put(181, 181);
	    byteToChar.put(182, 182);
	    byteToChar.put(183, 183);
	    byteToChar.put(184, 248);
	    byteToChar.put(185, 185);
	    byteToChar.put(186, 343);
	    byteToChar.put(187, 187);
	    byteToChar.put(188, 188);
	    byteToChar.put(189, 189);
	    byteToChar.put(190, 190);
	    byteToChar.put(191, 230);
	    // Most bytes from 192 to 255 decode to chars above 255. For example, byte 192 gives char
	    // 260, and encodeChar((char) 260) finds 260 in charToByte and returns (byte) 192, which is
	    // -64 as a signed Java byte.
	    byteToChar.put(192, 260);
	    byteToChar.put(193, 302);
	    byteToChar.put(194, 256);
	    byteToChar.put(195, 262);
	    byteToChar.put(196, 196);
	    byteToChar.put(197, 197);
	    byteToChar.put(198, 280);
	    byteToChar.put(199, 274);
	    byteToChar.put(200, 268);
	    byteToChar.put(201, 201);
	    byteToChar.put(202, 377);
	    byteToChar.put(203, 278);
	    byteToChar.put(204, 290);
	    byteToChar.put(205, 310);
	    byteToChar.put(206, 298);
	    byteToChar.put(207, 315);
	    byteToChar.put(208, 352);
	    byteToChar.put(209, 323);
	    byteToChar.put(210, 325);
	    byteToChar.put(211, 211);
	    byteToChar.put(212, 332);
	    byteToChar.put(213, 213);
	    byteToChar.put(214, 214);
	    byteToChar.put(215, 215);
	    byteToChar.put(216, 370);
	    byteToChar.put(217, 321);
	    byteToChar.put(218, 346);
	    byteToChar.put(219, 362);
	    byteToChar.put(220, 220);
	    byteToChar.put(221, 379);
	    byteToChar.put(222, 381);
	    byteToChar.put(223, 223);
	    byteToChar.put(224, 261);
	    byteToChar.put(225, 303);
	    byteToChar.put(226, 257);
	    byteToChar.put(227, 263);
	    byteToChar.put(228, 228);
	    byteToChar.put(229, 229);
	    byteToChar.put(230, 281);
	    byteToChar.put(231, 275);
	    byteToChar.put(232, 269);
	    byteToChar.put(233, 233);
	    byteToChar.put(234, 378);
	    byteToChar.put(235, 279);
	    byteToChar.put(236, 291);
	    byteToChar.put(237, 311);
	    byteToChar.put(238, 299);
	    byteToChar.put(239, 316);
	    byteToChar.put(240, 353);
	    byteToChar.put(241, 324);
	    byteToChar.put(242, 326);
	    byteToChar.put(243, 243);
	    byteToChar.put(244, 333);
	    byteToChar.put(245, 245);
	    byteToChar.put(246, 246);
	    byteToChar.put(247, 247);
	    byteToChar.put(248, 371);
	    byteToChar.put(249, 322);
	    byteToChar.put(250, 347);
	    byteToChar.put(251, 363);
	    byteToChar.put(252, 252);
	    byteToChar.put(253, 380);
	    byteToChar.put(254, 382);
	    // The last entry gives the highest key, 255, which completes the 0–255 range. A Java byte
	    // of -1 masks to 255 in decodeByte and lands on this entry, yielding char 8217.
	    byteToChar.put(255, 8217);
	    // Builds the inverse by swapping key and value. The result is one-to-one only because no
	    // value above is repeated. If an edit made two bytes share a char, the pair visited later
	    // would overwrite the earlier one. HashMap does not define its iteration order, so which
	    // byte a char encodes to would then be unspecified, and the overwritten byte would no
	    // longer round-trip.
	    for (Map.Entry<Integer, Integer> kv : byteToChar.entrySet())
	    	charToByte.put(kv.getValue(), kv.getKey());
	}

    /**
     * Passes a fixed number to the SingleByteEncoding constructor; what that class does with it is
     * set there. Nothing here depends on the instance, because both maps are static and fully
     * built before this constructor can run.
     */
    public Iso885915Codec()
    {
        super(28603);
    }

    /**
     * Returns one signed byte for one char, in three stages. First it tries an exact match in
     * charToByte. Then a switch gives a look-alike for listed chars. Anything else becomes '?'.
     * For example, 0xFF21 is not a table value, so it reaches the switch and returns 0x41. Char 65
     * is a table value and returns byte 65 from the first stage.
     */
    protected byte encodeChar(char ch)
    {
    	// The char is widened to int so that it boxes to an Integer equal to the map's keys.
    	// containsKey runs before get so that get never yields null and the following intValue
    	// cannot throw. The int from get is narrowed to byte, so values 128–255 come out negative;
    	// for example, 192 becomes -64.
    	if(charToByte.containsKey((int)ch))
    		return (byte) charToByte.get((int)ch).intValue();
    	
        // Characters without a code in the table are replaced by a similar one, or by '?'
        switch (ch)
        {
            case 0x00AA: return 0x61; //FEMININE ORDINAL INDICATOR
            case 0x00BA: return 0x6F; //MASCULINE ORDINAL INDICATOR
            // Latin-1 accented letters that are already table values never get here. For example,
            // char 196 and char 201 are identity entries, so 0x00C4 and 0x00C9 have no case of
            // their own. Only the letters whose numbers are absent from the table's values are
            // listed and reduced to their base letter, such as 0x00C0 to 0x41.
            case 0x00C0: return 0x41; //LATIN CAPITAL LETTER A WITH GRAVE
            case 0x00C1: return 0x41; //LATIN CAPITAL LETTER A WITH ACUTE
            case 0x00C2: return 0x41; //LATIN CAPITAL LETTER A WITH CIRCUMFLEX
            case 0x00C3: return 0x41; //LATIN CAPITAL LETTER A WITH TILDE
            case 0x00C7: return 0x43; //LATIN CAPITAL LETTER C WITH CEDILLA
            case 0x00C8: return 0x45; //LATIN CAPITAL LETTER E WITH GRAVE
            case 0x00CA: return 0x45; //LATIN CAPITAL LETTER E WITH CIRCUMFLEX
            case 0x00CB: return 0x45; //LATIN CAPITAL LETTER E WITH DIAERESIS
            case 0x00CC: return 0x49; //LATIN CAPITAL LETTER I WITH GRAVE
            case 0x00CD: return 0x49; //LATIN CAPITAL LETTER I WITH ACUTE
            case 0x00CE: return 0x49; //LATIN CAPITAL LETTER I WITH CIRCUMFLEX
            case 0x00CF: return 0x49; //LATIN CAPITAL LETTER I WITH DIAERESIS
            case 0x00D1: return 0x4E; //LATIN CAPITAL LETTER N WITH TILDE
            case 0x00D2: return 0x4F; //LATIN CAPITAL LETTER O WITH GRAVE
            case 0x00D4: return 0x4F; //LATIN CAPITAL LETTER O WITH CIRCUMFLEX
            case 0x00D9: return 0x55; //LATIN CAPITAL LETTER U WITH GRAVE
            case 0x00DA: return 0x55; //LATIN CAPITAL LETTER U WITH ACUTE
            case 0x00DB: return 0x55; //LATIN CAPITAL LETTER U WITH CIRCUMFLEX
            case 0x00DD: return 0x59; //LATIN CAPITAL LETTER Y WITH ACUTE                       
            case 0x00E0: return 0x61; //LATIN SMALL LETTER A WITH GRAVE
            case 0x00E1: return 0x61; //LATIN SMALL LETTER A WITH ACUTE
            case 0x00E2: return 0x61; //LATIN SMALL LETTER A WITH CIRCUMFLEX
            case 0x00E3: return 0x61; //LATIN SMALL LETTER A WITH TILDE
            case 0x00E7: return 0x63; //LATIN SMALL LETTER C WITH CEDILLA
            case 0x00E8: return 0x65; //LATIN SMALL LETTER E WITH GRAVE
            case 0x00EA: return 0x65; //LATIN SMALL LETTER E WITH CIRCUMFLEX
            case 0x00EB: return 0x65; //LATIN SMALL LETTER E WITH DIAERESIS
            case 0x00EC: return 0x69; //LATIN SMALL LETTER I WITH GRAVE
            case 0x00ED: return 0x69; //LATIN SMALL LETTER I WITH ACUTE
            case 0x00EE: return 0x69; //LATIN SMALL LETTER I WITH CIRCUMFLEX
            case 0x00EF: return 0x69; //LATIN SMALL LETTER I WITH DIAERESIS
            case 0x00F1: return 0x6E; //LATIN SMALL LETTER N WITH TILDE
            case 0x00F2: return 0x6F; //LATIN SMALL LETTER O WITH GRAVE
            case 0x00F4: return 0x6F; //LATIN SMALL LETTER O WITH CIRCUMFLEX
            case 0x00F9: return 0x75; //LATIN SMALL LETTER U WITH GRAVE
            case 0x00FA: return 0x75; //LATIN SMALL LETTER U WITH ACUTE
            case 0x00FB: return 0x75; //LATIN SMALL LETTER U WITH CIRCUMFLEX
            case 0x00FD: return 0x79; //LATIN SMALL LETTER Y WITH ACUTE
            case 0x00FF: return 0x79; //LATIN SMALL LETTER Y WITH DIAERESIS
            // The same rule governs this range. Chars that are table values, such as 256 (byte
            // 194) or 260 (byte 192), encode exactly and have no case here. Neighbours that are
            // not values, such as 0x0102 (258), fall back to the base ASCII letter, here 0x41.
            case 0x0102: return 0x41; //LATIN CAPITAL LETTER A WITH BREVE
            case 0x0103: return 0x61; //LATIN SMALL LETTER A WITH BREVE
            case 0x0108: return 0x43; //LATIN CAPITAL LETTER C WITH CIRCUMFLEX
            case 0x0109: return 0x63; //LATIN SMALL LETTER C WITH CIRCUMFLEX
            case 0x010A: return 0x43; //LATIN CAPITAL LETTER C WITH DOT ABOVE
            case 0x010B: return 0x63; //LATIN SMALL LETTER C WITH DOT ABOVE
            case 0x010E: return 0x44; //LATIN CAPITAL LETTER D WITH CARON
            case 0x010F: return 0x64; //LATIN SMALL LETTER D WITH CARON
            case 0x0114: return 0x45; //LATIN CAPITAL LETTER E WITH BREVE
            case 0x0115: return 0x65; //LATIN SMALL LETTER E WITH BREVE
            case 0x011A: return 0x45; //LATIN CAPITAL LETTER E WITH CARON
            case 0x011B: return 0x65; //LATIN SMALL LETTER E WITH CARON
            case 0x011C: return 0x47; //LATIN CAPITAL LETTER G WITH CIRCUMFLEX
            case 0x011D: return 0x67; //LATIN SMALL LETTER G WITH CIRCUMFLEX
            case 0x011E: return 0x47; //LATIN CAPITAL LETTER G WITH BREVE
            case 0x011F: return 0x67; //LATIN SMALL LETTER G WITH BREVE
            case 0x0120: return 0x47; //LATIN CAPITAL LETTER G WITH DOT ABOVE
            case 0x0121: return 0x67; //LATIN SMALL LETTER G WITH DOT ABOVE
            case 0x0124: return 0x48; //LATIN CAPITAL LETTER H WITH CIRCUMFLEX
            case 0x0125: return 0x68; //LATIN SMALL LETTER H WITH CIRCUMFLEX
            case 0x0128: return 0x49; //LATIN CAPITAL LETTER I WITH TILDE
            case 0x0129: return 0x69; //LATIN SMALL LETTER I WITH TILDE
            case 0x012C: return 0x49; //LATIN CAPITAL LETTER I WITH BREVE
            case 0x012D: return 0x69; //LATIN SMALL LETTER I WITH BREVE
            case 0x0130: return 0x49; //LATIN CAPITAL LETTER I WITH DOT ABOVE
            case 0x0134: return 0x4A; //LATIN CAPITAL LETTER J WITH CIRCUMFLEX
            case 0x0135: return 0x6A; //LATIN SMALL LETTER J WITH CIRCUMFLEX
            case 0x0139: return 0x4C; //LATIN CAPITAL LETTER L WITH ACUTE
            case 0x013A: return 0x6C; //LATIN SMALL LETTER L WITH ACUTE
            case 0x013D: return 0x4C; //LATIN CAPITAL LETTER L WITH CARON
            case 0x013E: return 0x6C; //LATIN SMALL LETTER L WITH CARON
            case 0x0147: return 0x4E; //LATIN CAPITAL LETTER N WITH CARON
            case 0x0148: return 0x6E; //LATIN SMALL LETTER N WITH CARON
            case 0x014E: return 0x4F; //LATIN CAPITAL LETTER O WITH BREVE
            case 0x014F: return 0x6F; //LATIN SMALL LETTER O WITH BREVE
            case 0x0150: return 0x4F; //LATIN CAPITAL LETTER O WITH DOUBLE ACUTE
            case 0x0151: return 0x6F; //LATIN SMALL LETTER O WITH DOUBLE ACUTE
            case 0x0154: return 0x52; //LATIN CAPITAL LETTER R WITH ACUTE
            case 0x0155: return 0x72; //LATIN SMALL LETTER R WITH ACUTE
            case 0x0158: return 0x52; //LATIN CAPITAL LETTER R WITH CARON
            case 0x0159: return 0x72; //LATIN SMALL LETTER R WITH CARON
            case 0x015C: return 0x53; //LATIN CAPITAL LETTER S WITH CIRCUMFLEX
            case 0x015D: return 0x73; //LATIN SMALL LETTER S WITH CIRCUMFLEX
            case 0x015E: return 0x53; //LATIN CAPITAL LETTER S WITH CEDILLA
            case 0x015F: return 0x73; //LATIN SMALL LETTER S WITH CEDILLA
            case 0x0162: return 0x54; //LATIN CAPITAL LETTER T WITH CEDILLA
            case 0x0163: return 0x74; //LATIN SMALL LETTER T WITH CEDILLA
            case 0x0164: return 0x54; //LATIN CAPITAL LETTER T WITH CARON
            case 0x0165: return 0x74; //LATIN SMALL LETTER T WITH CARON
            case 0x0168: return 0x55; //LATIN CAPITAL LETTER U WITH TILDE
            case 0x0169: return 0x75; //LATIN SMALL LETTER U WITH TILDE
            case 0x016C: return 0x55; //LATIN CAPITAL LETTER U WITH BREVE
            case 0x016D: return 0x75; //LATIN SMALL LETTER U WITH BREVE
            case 0x016E: return 0x55; //LATIN CAPITAL LETTER U WITH RING ABOVE
            case 0x016F: return 0x75; //LATIN SMALL LETTER U WITH RING ABOVE
            case 0x0170: return 0x55; //LATIN CAPITAL LETTER U WITH DOUBLE ACUTE
            case 0x0171: return 0x75; //LATIN SMALL LETTER U WITH DOUBLE ACUTE
            case 0x0174: return 0x57; //LATIN CAPITAL LETTER W WITH CIRCUMFLEX
            case 0x0175: return 0x77; //LATIN SMALL LETTER W WITH CIRCUMFLEX
            case 0x0176: return 0x59; //LATIN CAPITAL LETTER Y WITH CIRCUMFLEX
            case 0x0177: return 0x79; //LATIN SMALL LETTER Y WITH CIRCUMFLEX
            case 0x0178: return 0x59; //LATIN CAPITAL LETTER Y WITH DIAERESIS
            case 0x017F: return 0x73; //LATIN SMALL LETTER LONG S
            case 0x01A0: return 0x4F; //LATIN CAPITAL LETTER O WITH HORN
            case 0x01A1: return 0x6F; //LATIN SMALL LETTER O WITH HORN
            case 0x01AF: return 0x55; //LATIN CAPITAL LETTER U WITH HORN
            case 0x01B0: return 0x75; //LATIN SMALL LETTER U WITH HORN
            case 0x01CD: return 0x41; //LATIN CAPITAL LETTER A WITH CARON
            case 0x01CE: return 0x61; //LATIN SMALL LETTER A WITH CARON
            case 0x01CF: return 0x49; //LATIN CAPITAL LETTER I WITH CARON
            case 0x01D0: return 0x69; //LATIN SMALL LETTER I WITH CARON
            case 0x01D1: return 0x4F; //LATIN CAPITAL LETTER O WITH CARON
            case 0x01D2: return 0x6F; //LATIN SMALL LETTER O WITH CARON
            case 0x01D3: return 0x55; //LATIN CAPITAL LETTER U WITH CARON
            case 0x01D4: return 0x75; //LATIN SMALL LETTER U WITH CARON
            // Targets above 0x7F need an explicit (byte) cast, because an int constant outside
            // -128..127 does not narrow on its own. (byte) 0xDC is -36. decodeByte masks that to
            // 220 and returns char 220, not 0x01D5, so the macron is lost in a round trip.
            case 0x01D5: return (byte) 0xDC; //LATIN CAPITAL LETTER U WITH DIAERESIS AND MACRON
            case 0x01D6: return (byte) 0xFC; //LATIN SMALL LETTER U WITH DIAERESIS AND MACRON
            case 0x01D7: return (byte) 0xDC; //LATIN CAPITAL LETTER U WITH DIAERESIS AND ACUTE
            case 0x01D8: return (byte) 0xFC; //LATIN SMALL LETTER U WITH DIAERESIS AND ACUTE
            case 0x01D9: return (byte) 0xDC; //LATIN CAPITAL LETTER U WITH DIAERESIS AND CARON
            case 0x01DA: return (byte) 0xFC; //LATIN SMALL LETTER U WITH DIAERESIS AND CARON
            case 0x01DB: return (byte) 0xDC; //LATIN CAPITAL LETTER U WITH DIAERESIS AND GRAVE
            case 0x01DC: return (byte) 0xFC; //LATIN SMALL LETTER U WITH DIAERESIS AND GRAVE
            case 0x01DE: return (byte) 0xC4; //LATIN CAPITAL LETTER A WITH DIAERESIS AND MACRON
            case 0x01DF: return (byte) 0xE4; //LATIN SMALL LETTER A WITH DIAERESIS AND MACRON
            case 0x01E0: return 0x41; //LATIN CAPITAL LETTER A WITH DOT ABOVE AND MACRON
            case 0x01E1: return 0x61; //LATIN SMALL LETTER A WITH DOT ABOVE AND MACRON
            // The target byte need not decode to a char with the same number. (byte) 0xAF is 175,
            // and byte 175 decodes to char 198 through the table. 0x01E2 therefore comes back as
            // char 198.
            case 0x01E2: return (byte) 0xAF; //LATIN CAPITAL LETTER AE WITH MACRON
            case 0x01E3: return (byte) 0xBF; //LATIN SMALL LETTER AE WITH MACRON
            case 0x01E6: return 0x47; //LATIN CAPITAL LETTER G WITH CARON
            case 0x01E7: return 0x67; //LATIN SMALL LETTER G WITH CARON
            case 0x01E8: return 0x4B; //LATIN CAPITAL LETTER K WITH CARON
            case 0x01E9: return 0x6B; //LATIN SMALL LETTER K WITH CARON
            case 0x01EA: return 0x4F; //LATIN CAPITAL LETTER O WITH OGONEK
            case 0x01EB: return 0x6F; //LATIN SMALL LETTER O WITH OGONEK
            case 0x01EC: return 0x4F; //LATIN CAPITAL LETTER O WITH OGONEK AND MACRON
            case 0x01ED: return 0x6F; //LATIN SMALL LETTER O WITH OGONEK AND MACRON
            case 0x01F0: return 0x6A; //LATIN SMALL LETTER J WITH CARON
            case 0x01F4: return 0x47; //LATIN CAPITAL LETTER G WITH ACUTE
            case 0x01F5: return 0x67; //LATIN SMALL LETTER G WITH ACUTE
            case 0x01F8: return 0x4E; //LATIN CAPITAL LETTER N WITH GRAVE
            case 0x01F9: return 0x6E; //LATIN SMALL LETTER N WITH GRAVE
            case 0x01FA: return (byte) 0xC5; //LATIN CAPITAL LETTER A WITH RING ABOVE AND ACUTE
            case 0x01FB: return (byte) 0xE5; //LATIN SMALL LETTER A WITH RING ABOVE AND ACUTE
            case 0x01FC: return (byte) 0xAF; //LATIN CAPITAL LETTER AE WITH ACUTE
            case 0x01FD: return (byte) 0xBF; //LATIN SMALL LETTER AE WITH ACUTE
            // (byte) 0xA8 is 168, which decodes to char 216. The same byte is what char 216 itself
            // encodes to, so 0x01FE and char 216 produce identical output and cannot be told apart
            // after encoding.
            case 0x01FE: return (byte) 0xA8; //LATIN CAPITAL LETTER O WITH STROKE AND ACUTE
            case 0x01FF: return (byte) 0xB8; //LATIN SMALL LETTER O WITH STROKE AND ACUTE
            case 0x0200: return 0x41; //LATIN CAPITAL LETTER A WITH DOUBLE GRAVE
            case 0x0201: return 0x61; //LATIN SMALL LETTER A WITH DOUBLE GRAVE
            case 0x0202: return 0x41; //LATIN CAPITAL LETTER A WITH INVERTED BREVE
            case 0x0203: return 0x61; //LATIN SMALL LETTER A WITH INVERTED BREVE
            case 0x0204: return 0x45; //LATIN CAPITAL LETTER E WITH DOUBLE GRAVE
            case 0x0205: return 0x65; //LATIN SMALL LETTER E WITH DOUBLE GRAVE
            case 0x0206: return 0x45; //LATIN CAPITAL LETTER E WITH INVERTED BREVE
            case 0x0207: return 0x65; //LATIN SMALL LETTER E WITH INVERTED BREVE
            case 0x0208: return 0x49; //LATIN CAPITAL LETTER I WITH DOUBLE GRAVE
            case 0x0209: return 0x69; //LATIN SMALL LETTER I WITH DOUBLE GRAVE
            case 0x020A: return 0x49; //LATIN CAPITAL LETTER I WITH INVERTED BREVE
            case 0x020B: return 0x69; //LATIN SMALL LETTER I WITH INVERTED BREVE
            case 0x020C: return 0x4F; //LATIN CAPITAL LETTER O WITH DOUBLE GRAVE
            case 0x020D: return 0x6F; //LATIN SMALL LETTER O WITH DOUBLE GRAVE
            case 0x020E: return 0x4F; //LATIN CAPITAL LETTER O WITH INVERTED BREVE
            case 0x020F: return 0x6F; //LATIN SMALL LETTER O WITH INVERTED BREVE
            case 0x0210: return 0x52; //LATIN CAPITAL LETTER R WITH DOUBLE GRAVE
            case 0x0211: return 0x72; //LATIN SMALL LETTER R WITH DOUBLE GRAVE
            case 0x0212: return 0x52; //LATIN CAPITAL LETTER R WITH INVERTED BREVE
            case 0x0213: return 0x72; //LATIN SMALL LETTER R WITH INVERTED BREVE
            case 0x0214: return 0x55; //LATIN CAPITAL LETTER U WITH DOUBLE GRAVE
            case 0x0215: return 0x75; //LATIN SMALL LETTER U WITH DOUBLE GRAVE
            case 0x0216: return 0x55; //LATIN CAPITAL LETTER U WITH INVERTED BREVE
            case 0x0217: return 0x75; //LATIN SMALL LETTER U WITH INVERTED BREVE
            case 0x0218: return 0x53; //LATIN CAPITAL LETTER S WITH COMMA BELOW
            case 0x0219: return 0x73; //LATIN SMALL LETTER S WITH COMMA BELOW
            case 0x021A: return 0x54; //LATIN CAPITAL LETTER T WITH COMMA BELOW
            case 0x021B: return 0x74; //LATIN SMALL LETTER T WITH COMMA BELOW
            case 0x021E: return 0x48; //LATIN CAPITAL LETTER H WITH CARON
            case 0x021F: return 0x68; //LATIN SMALL LETTER H WITH CARON
            case 0x0226: return 0x41; //LATIN CAPITAL LETTER A WITH DOT ABOVE
            case 0x0227: return 0x61; //LATIN SMALL LETTER A WITH DOT ABOVE
            case 0x0228: return 0x45; //LATIN CAPITAL LETTER E WITH CEDILLA
            case 0x0229: return 0x65; //LATIN SMALL LETTER E WITH CEDILLA
            case 0x022A: return (byte) 0xD6; //LATIN CAPITAL LETTER O WITH DIAERESIS AND MACRON
            case 0x022B: return (byte) 0xF6; //LATIN SMALL LETTER O WITH DIAERESIS AND MACRON
            case 0x022C: return (byte) 0xD5; //LATIN CAPITAL LETTER O WITH TILDE AND MACRON
            case 0x022D: return (byte) 0xF5; //LATIN SMALL LETTER O WITH TILDE AND MACRON
            case 0x022E: return 0x4F; //LATIN CAPITAL LETTER O WITH DOT ABOVE
            case 0x022F: return 0x6F; //LATIN SMALL LETTER O WITH DOT ABOVE
            case 0x0230: return 0x4F; //LATIN CAPITAL LETTER O WITH DOT ABOVE AND MACRON
            case 0x0231: return 0x6F; //LATIN SMALL LETTER O WITH DOT ABOVE AND MACRON
            case 0x0232: return 0x59; //LATIN CAPITAL LETTER Y WITH MACRON
            case 0x0233: return 0x79; //LATIN SMALL LETTER Y WITH MACRON
            case 0x02B0: return 0x68; //MODIFIER LETTER SMALL H
            case 0x02B2: return 0x6A; //MODIFIER LETTER SMALL J
            case 0x02B3: return 0x72; //MODIFIER LETTER SMALL R
            case 0x02B7: return 0x77; //MODIFIER LETTER SMALL W
            case 0x02B8: return 0x79; //MODIFIER LETTER SMALL Y
            case 0x02E1: return 0x6C; //MODIFIER LETTER SMALL L
            case 0x02E2: return 0x73; //MODIFIER LETTER SMALL S
            case 0x02E3: return 0x78; //MODIFIER LETTER SMALL X
            // This case returns an ASCII byte, 0x3B, so the output decodes to char 59 rather than
            // to 0x037E.
            case 0x037E: return 0x3B; //GREEK QUESTION MARK                                                                                            
            // 0xB7 is 183, an identity entry, so the encoded byte decodes to char 183.
            case 0x0387: return (byte) 0xB7; //GREEK ANO TELEIA               
            // This block of two-per-letter cases, capital then small, covers the 0x1E00–0x1EF9
            // run. Most return the plain ASCII base letter; a few return a byte above 0x7F, as
            // traced below. Code points in this run that have no case, such as 0x1E9A, reach the
            // default and become '?'.
            case 0x1E00: return 0x41; //LATIN CAPITAL LETTER A WITH RING BELOW
            case 0x1E01: return 0x61; //LATIN SMALL LETTER A WITH RING BELOW
            case 0x1E02: return 0x42; //LATIN CAPITAL LETTER B WITH DOT ABOVE
            case 0x1E03: return 0x62; //LATIN SMALL LETTER B WITH DOT ABOVE
            case 0x1E04: return 0x42; //LATIN CAPITAL LETTER B WITH DOT BELOW
            case 0x1E05: return 0x62; //LATIN SMALL LETTER B WITH DOT BELOW
            case 0x1E06: return 0x42; //LATIN CAPITAL LETTER B WITH LINE BELOW
            case 0x1E07: return 0x62; //LATIN SMALL LETTER B WITH LINE BELOW
            case 0x1E08: return 0x43; //LATIN CAPITAL LETTER C WITH CEDILLA AND ACUTE
            case 0x1E09: return 0x63; //LATIN SMALL LETTER C WITH CEDILLA AND ACUTE
            case 0x1E0A: return 0x44; //LATIN CAPITAL LETTER D WITH DOT ABOVE
            case 0x1E0B: return 0x64; //LATIN SMALL LETTER D WITH DOT ABOVE
            case 0x1E0C: return 0x44; //LATIN CAPITAL LETTER D WITH DOT BELOW
            case 0x1E0D: return 0x64; //LATIN SMALL LETTER D WITH DOT BELOW
            case 0x1E0E: return 0x44; //LATIN CAPITAL LETTER D WITH LINE BELOW
            case 0x1E0F: return 0x64; //LATIN SMALL LETTER D WITH LINE BELOW
            case 0x1E10: return 0x44; //LATIN CAPITAL LETTER D WITH CEDILLA
            case 0x1E11: return 0x64; //LATIN SMALL LETTER D WITH CEDILLA
            case 0x1E12: return 0x44; //LATIN CAPITAL LETTER D WITH CIRCUMFLEX BELOW
            case 0x1E13: return 0x64; //LATIN SMALL LETTER D WITH CIRCUMFLEX BELOW
            // (byte) 0xC7 is 199, and byte 199 decodes to char 274 through the table. Both 0x1E14
            // and 0x1E16 therefore come back as char 274, as does the small pair via 0xE7 (231),
            // which decodes to 275.
            case 0x1E14: return (byte) 0xC7; //LATIN CAPITAL LETTER E WITH MACRON AND GRAVE
            case 0x1E15: return (byte) 0xE7; //LATIN SMALL LETTER E WITH MACRON AND GRAVE
            case 0x1E16: return (byte) 0xC7; //LATIN CAPITAL LETTER E WITH MACRON AND ACUTE
            case 0x1E17: return (byte) 0xE7; //LATIN SMALL LETTER E WITH MACRON AND ACUTE
            case 0x1E18: return 0x45; //LATIN CAPITAL LETTER E WITH CIRCUMFLEX BELOW
            case 0x1E19: return 0x65; //LATIN SMALL LETTER E WITH CIRCUMFLEX BELOW
            case 0x1E1A: return 0x45; //LATIN CAPITAL LETTER E WITH TILDE BELOW
            case 0x1E1B: return 0x65; //LATIN SMALL LETTER E WITH TILDE BELOW
            case 0x1E1C: return 0x45; //LATIN CAPITAL LETTER E WITH CEDILLA AND BREVE
            case 0x1E1D: return 0x65; //LATIN SMALL LETTER E WITH CEDILLA AND BREVE
            case 0x1E1E: return 0x46; //LATIN CAPITAL LETTER F WITH DOT ABOVE
            case 0x1E1F: return 0x66; //LATIN SMALL LETTER F WITH DOT ABOVE
            case 0x1E20: return 0x47; //LATIN CAPITAL LETTER G WITH MACRON
            case 0x1E21: return 0x67; //LATIN SMALL LETTER G WITH MACRON
            case 0x1E22: return 0x48; //LATIN CAPITAL LETTER H WITH DOT ABOVE
            case 0x1E23: return 0x68; //LATIN SMALL LETTER H WITH DOT ABOVE
            case 0x1E24: return 0x48; //LATIN CAPITAL LETTER H WITH DOT BELOW
            case 0x1E25: return 0x68; //LATIN SMALL LETTER H WITH DOT BELOW
            case 0x1E26: return 0x48; //LATIN CAPITAL LETTER H WITH DIAERESIS
            case 0x1E27: return 0x68; //LATIN SMALL LETTER H WITH DIAERESIS
            case 0x1E28: return 0x48; //LATIN CAPITAL LETTER H WITH CEDILLA
            case 0x1E29: return 0x68; //LATIN SMALL LETTER H WITH CEDILLA
            case 0x1E2A: return 0x48; //LATIN CAPITAL LETTER H WITH BREVE BELOW
            case 0x1E2B: return 0x68; //LATIN SMALL LETTER H WITH BREVE BELOW
            case 0x1E2C: return 0x49; //LATIN CAPITAL LETTER I WITH TILDE BELOW
            case 0x1E2D: return 0x69; //LATIN SMALL LETTER I WITH TILDE BELOW
            case 0x1E2E: return 0x49; //LATIN CAPITAL LETTER I WITH DIAERESIS AND ACUTE
            case 0x1E2F: return 0x69; //LATIN SMALL LETTER I WITH DIAERESIS AND ACUTE
            case 0x1E30: return 0x4B; //LATIN CAPITAL LETTER K WITH ACUTE
            case 0x1E31: return 0x6B; //LATIN SMALL LETTER K WITH ACUTE
            case 0x1E32: return 0x4B; //LATIN CAPITAL LETTER K WITH DOT BELOW
            case 0x1E33: return 0x6B; //LATIN SMALL LETTER K WITH DOT BELOW
            case 0x1E34: return 0x4B; //LATIN CAPITAL LETTER K WITH LINE BELOW
            case 0x1E35: return 0x6B; //LATIN SMALL LETTER K WITH LINE BELOW
            case 0x1E36: return 0x4C; //LATIN CAPITAL LETTER L WITH DOT BELOW
            case 0x1E37: return 0x6C; //LATIN SMALL LETTER L WITH DOT BELOW
            case 0x1E38: return 0x4C; //LATIN CAPITAL LETTER L WITH DOT BELOW AND MACRON
            case 0x1E39: return 0x6C; //LATIN SMALL LETTER L WITH DOT BELOW AND MACRON
            case 0x1E3A: return 0x4C; //LATIN CAPITAL LETTER L WITH LINE BELOW
            case 0x1E3B: return 0x6C; //LATIN SMALL LETTER L WITH LINE BELOW
            case 0x1E3C: return 0x4C; //LATIN CAPITAL LETTER L WITH CIRCUMFLEX BELOW
            case 0x1E3D: return 0x6C; //LATIN SMALL LETTER L WITH CIRCUMFLEX BELOW
            case 0x1E3E: return 0x4D; //LATIN CAPITAL LETTER M WITH ACUTE
            case 0x1E3F: return 0x6D; //LATIN SMALL LETTER M WITH ACUTE
            case 0x1E40: return 0x4D; //LATIN CAPITAL LETTER M WITH DOT ABOVE
            case 0x1E41: return 0x6D; //LATIN SMALL LETTER M WITH DOT ABOVE
            case 0x1E42: return 0x4D; //LATIN CAPITAL LETTER M WITH DOT BELOW
            case 0x1E43: return 0x6D; //LATIN SMALL LETTER M WITH DOT BELOW
            case 0x1E44: return 0x4E; //LATIN CAPITAL LETTER N WITH DOT ABOVE
            case 0x1E45: return 0x6E; //LATIN SMALL LETTER N WITH DOT ABOVE
            case 0x1E46: return 0x4E; //LATIN CAPITAL LETTER N WITH DOT BELOW
            case 0x1E47: return 0x6E; //LATIN SMALL LETTER N WITH DOT BELOW
            case 0x1E48: return 0x4E; //LATIN CAPITAL LETTER N WITH LINE BELOW
            case 0x1E49: return 0x6E; //LATIN SMALL LETTER N WITH LINE BELOW
            case 0x1E4A: return 0x4E; //LATIN CAPITAL LETTER N WITH CIRCUMFLEX BELOW
            case 0x1E4B: return 0x6E; //LATIN SMALL LETTER N WITH CIRCUMFLEX BELOW
            // 0xD5 is 213, an identity entry, so these four cases decode to char 213 or, through
            // 0xF5, to char 245.
            case 0x1E4C: return (byte) 0xD5; //LATIN CAPITAL LETTER O WITH TILDE AND ACUTE
            case 0x1E4D: return (byte) 0xF5; //LATIN SMALL LETTER O WITH TILDE AND ACUTE
            case 0x1E4E: return (byte) 0xD5; //LATIN CAPITAL LETTER O WITH TILDE AND DIAERESIS
            case 0x1E4F: return (byte) 0xF5; //LATIN SMALL LETTER O WITH TILDE AND DIAERESIS
            // 0xD4 is 212, which decodes to char 332, and 0xF4 is 244, which decodes to 333. Both
            // members of each capital and small pair round-trip to those table chars.
            case 0x1E50: return (byte) 0xD4; //LATIN CAPITAL LETTER O WITH MACRON AND GRAVE
            case 0x1E51: return (byte) 0xF4; //LATIN SMALL LETTER O WITH MACRON AND GRAVE
            case 0x1E52: return (byte) 0xD4; //LATIN CAPITAL LETTER O WITH MACRON AND ACUTE
            case 0x1E53: return (byte) 0xF4; //LATIN SMALL LETTER O WITH MACRON AND ACUTE
            case 0x1E54: return 0x50; //LATIN CAPITAL LETTER P WITH ACUTE
            case 0x1E55: return 0x70; //LATIN SMALL LETTER P WITH ACUTE
            case 0x1E56: return 0x50; //LATIN CAPITAL LETTER P WITH DOT ABOVE
            case 0x1E57: return 0x70; //LATIN SMALL LETTER P WITH DOT ABOVE
            case 0x1E58: return 0x52; //LATIN CAPITAL LETTER R WITH DOT ABOVE
            case 0x1E59: return 0x72; //LATIN SMALL LETTER R WITH DOT ABOVE
            case 0x1E5A: return 0x52; //LATIN CAPITAL LETTER R WITH DOT BELOW
            case 0x1E5B: return 0x72; //LATIN SMALL LETTER R WITH DOT BELOW
            case 0x1E5C: return 0x52; //LATIN CAPITAL LETTER R WITH DOT BELOW AND MACRON
            case 0x1E5D: return 0x72; //LATIN SMALL LETTER R WITH DOT BELOW AND MACRON
            case 0x1E5E: return 0x52; //LATIN CAPITAL LETTER R WITH LINE BELOW
            case 0x1E5F: return 0x72; //LATIN SMALL LETTER R WITH LINE BELOW
            case 0x1E60: return 0x53; //LATIN CAPITAL LETTER S WITH DOT ABOVE
            case 0x1E61: return 0x73; //LATIN SMALL LETTER S WITH DOT ABOVE
            case 0x1E62: return 0x53; //LATIN CAPITAL LETTER S WITH DOT BELOW
            case 0x1E63: return 0x73; //LATIN SMALL LETTER S WITH DOT BELOW
            // 0xDA is 218, which decodes to char 346, and 0xFA is 250, which decodes to 347.
            case 0x1E64: return (byte) 0xDA; //LATIN CAPITAL LETTER S WITH ACUTE AND DOT ABOVE
            case 0x1E65: return (byte) 0xFA; //LATIN SMALL LETTER S WITH ACUTE AND DOT ABOVE
            // 0xD0 is 208, which decodes to char 352, and 0xF0 is 240, which decodes to 353.
            case 0x1E66: return (byte) 0xD0; //LATIN CAPITAL LETTER S WITH CARON AND DOT ABOVE
            case 0x1E67: return (byte) 0xF0; //LATIN SMALL LETTER S WITH CARON AND DOT ABOVE
            case 0x1E68: return 0x53; //LATIN CAPITAL LETTER S WITH DOT BELOW AND DOT ABOVE
            case 0x1E69: return 0x73; //LATIN SMALL LETTER S WITH DOT BELOW AND DOT ABOVE
            case 0x1E6A: return 0x54; //LATIN CAPITAL LETTER T WITH DOT ABOVE
            case 0x1E6B: return 0x74; //LATIN SMALL LETTER T WITH DOT ABOVE
            case 0x1E6C: return 0x54; //LATIN CAPITAL LETTER T WITH DOT BELOW
            case 0x1E6D: return 0x74; //LATIN SMALL LETTER T WITH DOT BELOW
            case 0x1E6E: return 0x54; //LATIN CAPITAL LETTER T WITH LINE BELOW
            case 0x1E6F: return 0x74; //LATIN SMALL LETTER T WITH LINE BELOW
            case 0x1E70: return 0x54; //LATIN CAPITAL LETTER T WITH CIRCUMFLEX BELOW
            case 0x1E71: return 0x74; //LATIN SMALL LETTER T WITH CIRCUMFLEX BELOW
            case 0x1E72: return 0x55; //LATIN CAPITAL LETTER U WITH DIAERESIS BELOW
            case 0x1E73: return 0x75; //LATIN SMALL LETTER U WITH DIAERESIS BELOW
            case 0x1E74: return 0x55; //LATIN CAPITAL LETTER U WITH TILDE BELOW
            case 0x1E75: return 0x75; //LATIN SMALL LETTER U WITH TILDE BELOW
            case 0x1E76: return 0x55; //LATIN CAPITAL LETTER U WITH CIRCUMFLEX BELOW
            case 0x1E77: return 0x75; //LATIN SMALL LETTER U WITH CIRCUMFLEX BELOW
            case 0x1E78: return 0x55; //LATIN CAPITAL LETTER U WITH TILDE AND ACUTE
            case 0x1E79: return 0x75; //LATIN SMALL LETTER U WITH TILDE AND ACUTE
            // 0xDB is 219, which decodes to char 362, and 0xFB is 251, which decodes to 363.
            case 0x1E7A: return (byte) 0xDB; //LATIN CAPITAL LETTER U WITH MACRON AND DIAERESIS
            case 0x1E7B: return (byte) 0xFB; //LATIN SMALL LETTER U WITH MACRON AND DIAERESIS
            case 0x1E7C: return 0x56; //LATIN CAPITAL LETTER V WITH TILDE
            case 0x1E7D: return 0x76; //LATIN SMALL LETTER V WITH TILDE
            case 0x1E7E: return 0x56; //LATIN CAPITAL LETTER V WITH DOT BELOW
            case 0x1E7F: return 0x76; //LATIN SMALL LETTER V WITH DOT BELOW
            case 0x1E80: return 0x57; //LATIN CAPITAL LETTER W WITH GRAVE
            case 0x1E81: return 0x77; //LATIN SMALL LETTER W WITH GRAVE
            case 0x1E82: return 0x57; //LATIN CAPITAL LETTER W WITH ACUTE
            case 0x1E83: return 0x77; //LATIN SMALL LETTER W WITH ACUTE
            case 0x1E84: return 0x57; //LATIN CAPITAL LETTER W WITH DIAERESIS
            case 0x1E85: return 0x77; //LATIN SMALL LETTER W WITH DIAERESIS
            case 0x1E86: return 0x57; //LATIN CAPITAL LETTER W WITH DOT ABOVE
            case 0x1E87: return 0x77; //LATIN SMALL LETTER W WITH DOT ABOVE
            case 0x1E88: return 0x57; //LATIN CAPITAL LETTER W WITH DOT BELOW
            case 0x1E89: return 0x77; //LATIN SMALL LETTER W WITH DOT BELOW
            case 0x1E8A: return 0x58; //LATIN CAPITAL LETTER X WITH DOT ABOVE
            case 0x1E8B: return 0x78; //LATIN SMALL LETTER X WITH DOT ABOVE
            case 0x1E8C: return 0x58; //LATIN CAPITAL LETTER X WITH DIAERESIS
            case 0x1E8D: return 0x78; //LATIN SMALL LETTER X WITH DIAERESIS
            case 0x1E8E: return 0x59; //LATIN CAPITAL LETTER Y WITH DOT ABOVE
            case 0x1E8F: return 0x79; //LATIN SMALL LETTER Y WITH DOT ABOVE
            case 0x1E90: return 0x5A; //LATIN CAPITAL LETTER Z WITH CIRCUMFLEX
            case 0x1E91: return 0x7A; //LATIN SMALL LETTER Z WITH CIRCUMFLEX
            case 0x1E92: return 0x5A; //LATIN CAPITAL LETTER Z WITH DOT BELOW
            case 0x1E93: return 0x7A; //LATIN SMALL LETTER Z WITH DOT BELOW
            case 0x1E94: return 0x5A; //LATIN CAPITAL LETTER Z WITH LINE BELOW
            case 0x1E95: return 0x7A; //LATIN SMALL LETTER Z WITH LINE BELOW
            case 0x1E96: return 0x68; //LATIN SMALL LETTER H WITH LINE BELOW
            case 0x1E97: return 0x74; //LATIN SMALL LETTER T WITH DIAERESIS
            case 0x1E98: return 0x77; //LATIN SMALL LETTER W WITH RING ABOVE
            case 0x1E99: return 0x79; //LATIN SMALL LETTER Y WITH RING ABOVE
            case 0x1E9B: return 0x73; //LATIN SMALL LETTER LONG S WITH DOT ABOVE
            case 0x1EA0: return 0x41; //LATIN CAPITAL LETTER A WITH DOT BELOW
            case 0x1EA1: return 0x61; //LATIN SMALL LETTER A WITH DOT BELOW
            case 0x1EA2: return 0x41; //LATIN CAPITAL LETTER A WITH HOOK ABOVE
            case 0x1EA3: return 0x61; //LATIN SMALL LETTER A WITH HOOK ABOVE
            case 0x1EA4: return 0x41; //LATIN CAPITAL LETTER A WITH CIRCUMFLEX AND ACUTE
            case 0x1EA5: return 0x61; //LATIN SMALL LETTER A WITH CIRCUMFLEX AND ACUTE
            case 0x1EA6: return 0x41; //LATIN CAPITAL LETTER A WITH CIRCUMFLEX AND GRAVE
            case 0x1EA7: return 0x61; //LATIN SMALL LETTER A WITH CIRCUMFLEX AND GRAVE
            case 0x1EA8: return 0x41; //LATIN CAPITAL LETTER A WITH CIRCUMFLEX AND HOOK ABOVE
            case 0x1EA9: return 0x61; //LATIN SMALL LETTER A WITH CIRCUMFLEX AND HOOK ABOVE
            case 0x1EAA: return 0x41; //LATIN CAPITAL LETTER A WITH CIRCUMFLEX AND TILDE
            case 0x1EAB: return 0x61; //LATIN SMALL LETTER A WITH CIRCUMFLEX AND TILDE
            case 0x1EAC: return 0x41; //LATIN CAPITAL LETTER A WITH CIRCUMFLEX AND DOT BELOW
            case 0x1EAD: return 0x61; //LATIN SMALL LETTER A WITH CIRCUMFLEX AND DOT BELOW
            case 0x1EAE: return 0x41; //LATIN CAPITAL LETTER A WITH BREVE AND ACUTE
            case 0x1EAF: return 0x61; //LATIN SMALL LETTER A WITH BREVE AND ACUTE
            case 0x1EB0: return 0x41; //LATIN CAPITAL LETTER A WITH BREVE AND GRAVE
            case 0x1EB1: return 0x61; //LATIN SMALL LETTER A WITH BREVE AND GRAVE
            case 0x1EB2: return 0x41; //LATIN CAPITAL LETTER A WITH BREVE AND HOOK ABOVE
            case 0x1EB3: return 0x61; //LATIN SMALL LETTER A WITH BREVE AND HOOK ABOVE
            case 0x1EB4: return 0x41; //LATIN CAPITAL LETTER A WITH BREVE AND TILDE
            case 0x1EB5: return 0x61; //LATIN SMALL LETTER A WITH BREVE AND TILDE
            case 0x1EB6: return 0x41; //LATIN CAPITAL LETTER A WITH BREVE AND DOT BELOW
            case 0x1EB7: return 0x61; //LATIN SMALL LETTER A WITH BREVE AND DOT BELOW
            case 0x1EB8: return 0x45; //LATIN CAPITAL LETTER E WITH DOT BELOW
            case 0x1EB9: return 0x65; //LATIN SMALL LETTER E WITH DOT BELOW
            case 0x1EBA: return 0x45; //LATIN CAPITAL LETTER E WITH HOOK ABOVE
            case 0x1EBB: return 0x65; //LATIN SMALL LETTER E WITH HOOK ABOVE
            case 0x1EBC: return 0x45; //LATIN CAPITAL LETTER E WITH TILDE
            case 0x1EBD: return 0x65; //LATIN SMALL LETTER E WITH TILDE
            case 0x1EBE: return 0x45; //LATIN CAPITAL LETTER E WITH CIRCUMFLEX AND ACUTE
            case 0x1EBF: return 0x65; //LATIN SMALL LETTER E WITH CIRCUMFLEX AND ACUTE
            case 0x1EC0: return 0x45; //LATIN CAPITAL LETTER E WITH CIRCUMFLEX AND GRAVE
            case 0x1EC1: return 0x65; //LATIN SMALL LETTER E WITH CIRCUMFLEX AND GRAVE
            case 0x1EC2: return 0x45; //LATIN CAPITAL LETTER E WITH CIRCUMFLEX AND HOOK ABOVE
            case 0x1EC3: return 0x65; //LATIN SMALL LETTER E WITH CIRCUMFLEX AND HOOK ABOVE
            case 0x1EC4: return 0x45; //LATIN CAPITAL LETTER E WITH CIRCUMFLEX AND TILDE
            case 0x1EC5: return 0x65; //LATIN SMALL LETTER E WITH CIRCUMFLEX AND TILDE
            case 0x1EC6: return 0x45; //LATIN CAPITAL LETTER E WITH CIRCUMFLEX AND DOT BELOW
            case 0x1EC7: return 0x65; //LATIN SMALL LETTER E WITH CIRCUMFLEX AND DOT BELOW
            case 0x1EC8: return 0x49; //LATIN CAPITAL LETTER I WITH HOOK ABOVE
            case 0x1EC9: return 0x69; //LATIN SMALL LETTER I WITH HOOK ABOVE
            case 0x1ECA: return 0x49; //LATIN CAPITAL LETTER I WITH DOT BELOW
            case 0x1ECB: return 0x69; //LATIN SMALL LETTER I WITH DOT BELOW
            case 0x1ECC: return 0x4F; //LATIN CAPITAL LETTER O WITH DOT BELOW
            case 0x1ECD: return 0x6F; //LATIN SMALL LETTER O WITH DOT BELOW
            case 0x1ECE: return 0x4F; //LATIN CAPITAL LETTER O WITH HOOK ABOVE
            case 0x1ECF: return 0x6F; //LATIN SMALL LETTER O WITH HOOK ABOVE
            case 0x1ED0: return 0x4F; //LATIN CAPITAL LETTER O WITH CIRCUMFLEX AND ACUTE
            case 0x1ED1: return 0x6F; //LATIN SMALL LETTER O WITH CIRCUMFLEX AND ACUTE
            case 0x1ED2: return 0x4F; //LATIN CAPITAL LETTER O WITH CIRCUMFLEX AND GRAVE
            case 0x1ED3: return 0x6F; //LATIN SMALL LETTER O WITH CIRCUMFLEX AND GRAVE
            case 0x1ED4: return 0x4F; //LATIN CAPITAL LETTER O WITH CIRCUMFLEX AND HOOK ABOVE
            case 0x1ED5: return 0x6F; //LATIN SMALL LETTER O WITH CIRCUMFLEX AND HOOK ABOVE
            case 0x1ED6: return 0x4F; //LATIN CAPITAL LETTER O WITH CIRCUMFLEX AND TILDE
            case 0x1ED7: return 0x6F; //LATIN SMALL LETTER O WITH CIRCUMFLEX AND TILDE
            case 0x1ED8: return 0x4F; //LATIN CAPITAL LETTER O WITH CIRCUMFLEX AND DOT BELOW
            case 0x1ED9: return 0x6F; //LATIN SMALL LETTER O WITH CIRCUMFLEX AND DOT BELOW
            case 0x1EDA: return 0x4F; //LATIN CAPITAL LETTER O WITH HORN AND ACUTE
            case 0x1EDB: return 0x6F; //LATIN SMALL LETTER O WITH HORN AND ACUTE
            case 0x1EDC: return 0x4F; //LATIN CAPITAL LETTER O WITH HORN AND GRAVE
            case 0x1EDD: return 0x6F; //LATIN SMALL LETTER O WITH HORN AND GRAVE
            case 0x1EDE: return 0x4F; //LATIN CAPITAL LETTER O WITH HORN AND HOOK ABOVE
            case 0x1EDF: return 0x6F; //LATIN SMALL LETTER O WITH HORN AND HOOK ABOVE
            case 0x1EE0: return 0x4F; //LATIN CAPITAL LETTER O WITH HORN AND TILDE
            case 0x1EE1: return 0x6F; //LATIN SMALL LETTER O WITH HORN AND TILDE
            case 0x1EE2: return 0x4F; //LATIN CAPITAL LETTER O WITH HORN AND DOT BELOW
            case 0x1EE3: return 0x6F; //LATIN SMALL LETTER O WITH HORN AND DOT BELOW
            case 0x1EE4: return 0x55; //LATIN CAPITAL LETTER U WITH DOT BELOW
            case 0x1EE5: return 0x75; //LATIN SMALL LETTER U WITH DOT BELOW
            case 0x1EE6: return 0x55; //LATIN CAPITAL LETTER U WITH HOOK ABOVE
            case 0x1EE7: return 0x75; //LATIN SMALL LETTER U WITH HOOK ABOVE
            case 0x1EE8: return 0x55; //LATIN CAPITAL LETTER U WITH HORN AND ACUTE
            case 0x1EE9: return 0x75; //LATIN SMALL LETTER U WITH HORN AND ACUTE
            case 0x1EEA: return 0x55; //LATIN CAPITAL LETTER U WITH HORN AND GRAVE
            case 0x1EEB: return 0x75; //LATIN SMALL LETTER U WITH HORN AND GRAVE
            case 0x1EEC: return 0x55; //LATIN CAPITAL LETTER U WITH HORN AND HOOK ABOVE
            case 0x1EED: return 0x75; //LATIN SMALL LETTER U WITH HORN AND HOOK ABOVE
            case 0x1EEE: return 0x55; //LATIN CAPITAL LETTER U WITH HORN AND TILDE
            case 0x1EEF: return 0x75; //LATIN SMALL LETTER U WITH HORN AND TILDE
            case 0x1EF0: return 0x55; //LATIN CAPITAL LETTER U WITH HORN AND DOT BELOW
            case 0x1EF1: return 0x75; //LATIN SMALL LETTER U WITH HORN AND DOT BELOW
            case 0x1EF2: return 0x59; //LATIN CAPITAL LETTER Y WITH GRAVE
            case 0x1EF3: return 0x79; //LATIN SMALL LETTER Y WITH GRAVE
            case 0x1EF4: return 0x59; //LATIN CAPITAL LETTER Y WITH DOT BELOW
            case 0x1EF5: return 0x79; //LATIN SMALL LETTER Y WITH DOT BELOW
            case 0x1EF6: return 0x59; //LATIN CAPITAL LETTER Y WITH HOOK ABOVE
            case 0x1EF7: return 0x79; //LATIN SMALL LETTER Y WITH HOOK ABOVE
            case 0x1EF8: return 0x59; //LATIN CAPITAL LETTER Y WITH TILDE
            case 0x1EF9: return 0x79; //LATIN SMALL LETTER Y WITH TILDE
            // 0x1FEF returns ASCII 0x60, so the result decodes to char 96.
            case 0x1FEF: return 0x60; // GREEK VARIA
            // Every space variant from here through 0x200a collapses to ASCII space 0x20, so the
            // distinct widths all decode back as char 32.
            case 0x2000: return 0x20; // EN QUAD
            case 0x2001: return 0x20; // EM QUAD
            case 0x2002: return 0x20; // EN SPACE
            case 0x2003: return 0x20; // EM SPACE
            case 0x2004: return 0x20; // THREE-PER-EM SPACE
            case 0x2005: return 0x20; // FOUR-PER-EM SPACE
            case 0x2006: return 0x20; // SIX-PER-EM SPACE
            case 0x2007: return 0x20; // FIGURE SPACE
            case 0x2008: return 0x20; // PUNCTUATION SPACE
            case 0x2009: return 0x20; // THIN SPACE
            case 0x200a: return 0x20; // HAIR SPACE
            case 0x2024: return 0x2E; // ONE DOT LEADER - period
            case 0x202f: return 0x20; // NARROW NO-BREAK SPACE
            case 0x205f: return 0x20; // MEDIUM MATHEMATICAL SPACE
            // Superscript forms reduce to the plain ASCII character. Code points in this run
            // without a case, such as 0x2072 or 0x207b, fall to the default and become '?'.
            // Superscripts that are table values, such as chars 178 and 179, are identity entries
            // and encode exactly before the switch is reached.
            case 0x2070: return 0x30; // SUPERSCRIPT ZERO - digit 0
            case 0x2071: return 0x69; // SUPERSCRIPT LATIN SMALL LETTER I - i
            case 0x2074: return 0x34; // SUPERSCRIPT FOUR - digit 4                         
            case 0x2075: return 0x35; // SUPERSCRIPT FIVE - digit 5
            case 0x2076: return 0x36; // SUPERSCRIPT SIX - digit 6
            case 0x2077: return 0x37; // SUPERSCRIPT SEVEN - digit 7
            case 0x2078: return 0x38; // SUPERSCRIPT EIGHT - digit 8
            case 0x2079: return 0x39; // SUPERSCRIPT NINE - digit 9
            case 0x207a: return 0x2B; // SUPERSCRIPT PLUS SIGN - +
            case 0x207c: return 0x3D; // SUPERSCRIPT EQUALS SIGN - =
            case 0x207d: return 0x28; // SUPERSCRIPT LEFT PARENTHESIS - (
            case 0x207e: return 0x29; // SUPERSCRIPT RIGHT PARENTHESIS - )
            case 0x207f: return 0x6E; // SUPERSCRIPT LATIN SMALL LETTER N - n
            // Subscripts follow the same pattern: 0x2080 + d returns 0x30 + d for d from 0 to 9.
            // For example, 0x2083 returns 0x33. 0x208b has no case and becomes '?'.
            case 0x2080: return 0x30; // SUBSCRIPT ZERO - digit 0
            case 0x2081: return 0x31; // SUBSCRIPT ONE - digit 1
            case 0x2082: return 0x32; // SUBSCRIPT TWO - digit 2
            case 0x2083: return 0x33; // SUBSCRIPT THREE - digit 3                          
            case 0x2084: return 0x34; // SUBSCRIPT FOUR - digit 4
            case 0x2085: return 0x35; // SUBSCRIPT FIVE - digit 5
            case 0x2086: return 0x36; // SUBSCRIPT SIX - digit 6
            case 0x2087: return 0x37; // SUBSCRIPT SEVEN - digit 7
            case 0x2088: return 0x38; // SUBSCRIPT EIGHT - digit 8
            case 0x2089: return 0x39; // SUBSCRIPT NINE - digit 9
            case 0x208a: return 0x2B; // SUBSCRIPT PLUS SIGN - +
            case 0x208c: return 0x3D; // SUBSCRIPT EQUALS SIGN - =
            case 0x208d: return 0x28; // SUBSCRIPT LEFT PARENTHESIS - (
            case 0x208e: return 0x29; // SUBSCRIPT RIGHT PARENTHESIS - )
            // Letter-like symbols map to a single ASCII letter chosen per case, with no arithmetic
            // relation between code point and result. Unlisted symbols in this block reach the
            // default.
            case 0x2102: return 0x43; // DOUBLE-STRUCK CAPITAL C - C
            case 0x210a: return 0x67; // SCRIPT SMALL G - g            
            case 0x210b: return 0x48; // SCRIPT CAPITAL H - H
            case 0x210c: return 0x48; // BLACK-LETTER CAPITAL H - H
            case 0x210d: return 0x48; // DOUBLE-STRUCK CAPITAL H - H
            case 0x210e: return 0x68; // PLANCK CONSTANT - h  
            case 0x2110: return 0x49; // SCRIPT CAPITAL I - I
            case 0x2111: return 0x49; // BLACK-LETTER CAPITAL I - I
            case 0x2112: return 0x4C; // SCRIPT CAPITAL L - L
            case 0x2113: return 0x6C; // SCRIPT SMALL L - l
            case 0x2115: return 0x4E; // DOUBLE-STRUCK CAPITAL N - N
            case 0x2119: return 0x50; // DOUBLE-STRUCK CAPITAL P - P
            case 0x211a: return 0x51; // DOUBLE-STRUCK CAPITAL Q - Q
            case 0x211b: return 0x52; // SCRIPT CAPITAL R - R
            case 0x211c: return 0x52; // BLACK-LETTER CAPITAL R - R
            case 0x211d: return 0x52; // DOUBLE-STRUCK CAPITAL R - R
            case 0x2124: return 0x5A; // DOUBLE-STRUCK CAPITAL Z - Z
            case 0x2128: return 0x5A; // BLACK-LETTER CAPITAL Z - Z
            case 0x212a: return 0x4B; // KELVIN SIGN - K
            // 0xC5 is 197, an identity entry, so 0x212b encodes to the same byte as char 197 and
            // decodes as char 197.
            case 0x212b: return (byte) 0xC5; // ANGSTROM SIGN - [A WITH RING ABOVE]
            case 0x212c: return 0x42; // SCRIPT CAPITAL B - B
            case 0x212d: return 0x43; // BLACK-LETTER CAPITAL C - C
            case 0x212f: return 0x65; // SCRIPT SMALL E - e
            case 0x2130: return 0x45; // SCRIPT CAPITAL E - E
            case 0x2131: return 0x46; // SCRIPT CAPITAL F - F
            case 0x2133: return 0x4D; // SCRIPT CAPITAL M - M
            case 0x2134: return 0x6F; // SCRIPT SMALL O - o
            case 0x2139: return 0x69; // INFORMATION SOURCE - i
            case 0x2145: return 0x44; // DOUBLE-STRUCK ITALIC CAPITAL D - D
            case 0x2146: return 0x64; // DOUBLE-STRUCK ITALIC SMALL D - d
            case 0x2147: return 0x65; // DOUBLE-STRUCK ITALIC SMALL E - e
            case 0x2148: return 0x69; // DOUBLE-STRUCK ITALIC SMALL I - i
            case 0x2149: return 0x6A; // DOUBLE-STRUCK ITALIC SMALL J - j
            // Only Roman numerals that equal one Latin letter are listed. Multi-letter numerals
            // such as 0x2161 have no case and become a single '?' byte.
            case 0x2160: return 0x49; // ROMAN NUMERAL ONE - I
            case 0x2164: return 0x56; // ROMAN NUMERAL FIVE - V
            case 0x2169: return 0x58; // ROMAN NUMERAL TEN - X
            case 0x216c: return 0x4C; // ROMAN NUMERAL FIFTY - L
            case 0x216d: return 0x43; // ROMAN NUMERAL ONE HUNDRED - C
            case 0x216e: return 0x44; // ROMAN NUMERAL FIVE HUNDRED - D
            case 0x216f: return 0x4D; // ROMAN NUMERAL ONE THOUSAND - M
            case 0x2170: return 0x69; // SMALL ROMAN NUMERAL ONE - i
            case 0x2174: return 0x76; // SMALL ROMAN NUMERAL FIVE - v
            case 0x2179: return 0x78; // SMALL ROMAN NUMERAL TEN - x
            case 0x217c: return 0x6C; // SMALL ROMAN NUMERAL FIFTY - l
            case 0x217d: return 0x63; // SMALL ROMAN NUMERAL ONE HUNDRED - c
            case 0x217e: return 0x64; // SMALL ROMAN NUMERAL FIVE HUNDRED - d
            case 0x217f: return 0x6D; // SMALL ROMAN NUMERAL ONE THOUSAND - m
            // These relations return the plain ASCII sign, so the negation is dropped. 0x2260
            // encodes to the same byte as '=' itself.
            case 0x2260: return 0x3D; // NOT EQUAL TO - =
            case 0x226e: return 0x3C; // NOT LESS-THAN - <
            case 0x226f: return 0x3E; // NOT GREATER-THAN - >
            // Circled digits one to nine return 0x30 + n. The circled zero sits separately at
            // 0x24ea further down.
            case 0x2460: return 0x31; // CIRCLED DIGIT ONE
            case 0x2461: return 0x32; // CIRCLED DIGIT TWO
            case 0x2462: return 0x33; // CIRCLED DIGIT THREE
            case 0x2463: return 0x34; // CIRCLED DIGIT FOUR
            case 0x2464: return 0x35; // CIRCLED DIGIT FIVE
            case 0x2465: return 0x36; // CIRCLED DIGIT SIX
            case 0x2466: return 0x37; // CIRCLED DIGIT SEVEN
            case 0x2467: return 0x38; // CIRCLED DIGIT EIGHT
            case 0x2468: return 0x39; // CIRCLED DIGIT NINE
            // For these capitals the result always equals ch - 0x24b6 + 0x41, written out case by
            // case. For example, 0x24c3 - 0x24b6 = 13, and 0x41 + 13 = 0x4E.
            case 0x24b6: return 0x41; // CIRCLED LATIN CAPITAL LETTER A
            case 0x24b7: return 0x42; // CIRCLED LATIN CAPITAL LETTER B
            case 0x24b8: return 0x43; // CIRCLED LATIN CAPITAL LETTER C
            case 0x24b9: return 0x44; // CIRCLED LATIN CAPITAL LETTER D
            case 0x24ba: return 0x45; // CIRCLED LATIN CAPITAL LETTER E
            case 0x24bb: return 0x46; // CIRCLED LATIN CAPITAL LETTER F
            case 0x24bc: return 0x47; // CIRCLED LATIN CAPITAL LETTER G
            case 0x24bd: return 0x48; // CIRCLED LATIN CAPITAL LETTER H
            case 0x24be: return 0x49; // CIRCLED LATIN CAPITAL LETTER I
            case 0x24bf: return 0x4A; // CIRCLED LATIN CAPITAL LETTER J
            case 0x24c0: return 0x4B; // CIRCLED LATIN CAPITAL LETTER K
            case 0x24c1: return 0x4C; // CIRCLED LATIN CAPITAL LETTER L
            case 0x24c2: return 0x4D; // CIRCLED LATIN CAPITAL LETTER M
            case 0x24c3: return 0x4E; // CIRCLED LATIN CAPITAL LETTER N
            case 0x24c4: return 0x4F; // CIRCLED LATIN CAPITAL LETTER O
            case 0x24c5: return 0x50; // CIRCLED LATIN CAPITAL LETTER P
            case 0x24c6: return 0x51; // CIRCLED LATIN CAPITAL LETTER Q
            case 0x24c7: return 0x52; // CIRCLED LATIN CAPITAL LETTER R
            case 0x24c8: return 0x53; // CIRCLED LATIN CAPITAL LETTER S
            case 0x24c9: return 0x54; // CIRCLED LATIN CAPITAL LETTER T
            case 0x24ca: return 0x55; // CIRCLED LATIN CAPITAL LETTER U
            case 0x24cb: return 0x56; // CIRCLED LATIN CAPITAL LETTER V
            case 0x24cc: return 0x57; // CIRCLED LATIN CAPITAL LETTER W
            case 0x24cd: return 0x58; // CIRCLED LATIN CAPITAL LETTER X
            case 0x24ce: return 0x59; // CIRCLED LATIN CAPITAL LETTER Y
            case 0x24cf: return 0x5A; // CIRCLED LATIN CAPITAL LETTER Z
            // Small circled letters follow ch - 0x24d0 + 0x61. For example, 0x24e9 - 0x24d0 = 25,
            // and 0x61 + 25 = 0x7A.
            case 0x24d0: return 0x61; // CIRCLED LATIN SMALL LETTER A
            case 0x24d1: return 0x62; // CIRCLED LATIN SMALL LETTER B
            case 0x24d2: return 0x63; // CIRCLED LATIN SMALL LETTER C
            case 0x24d3: return 0x64; // CIRCLED LATIN SMALL LETTER D
            case 0x24d4: return 0x65; // CIRCLED LATIN SMALL LETTER E
            case 0x24d5: return 0x66; // CIRCLED LATIN SMALL LETTER F
            case 0x24d6: return 0x67; // CIRCLED LATIN SMALL LETTER G
            case 0x24d7: return 0x68; // CIRCLED LATIN SMALL LETTER H
            case 0x24d8: return 0x69; // CIRCLED LATIN SMALL LETTER I
            case 0x24d9: return 0x6A; // CIRCLED LATIN SMALL LETTER J
            case 0x24da: return 0x6B; // CIRCLED LATIN SMALL LETTER K
            case 0x24db: return 0x6C; // CIRCLED LATIN SMALL LETTER L
            case 0x24dc: return 0x6D; // CIRCLED LATIN SMALL LETTER M
            case 0x24dd: return 0x6E; // CIRCLED LATIN SMALL LETTER N
            case 0x24de: return 0x6F; // CIRCLED LATIN SMALL LETTER O
            case 0x24df: return 0x70; // CIRCLED LATIN SMALL LETTER P
            case 0x24e0: return 0x71; // CIRCLED LATIN SMALL LETTER Q
            case 0x24e1: return 0x72; // CIRCLED LATIN SMALL LETTER R
            case 0x24e2: return 0x73; // CIRCLED LATIN SMALL LETTER S
            case 0x24e3: return 0x74; // CIRCLED LATIN SMALL LETTER T
            case 0x24e4: return 0x75; // CIRCLED LATIN SMALL LETTER U
            case 0x24e5: return 0x76; // CIRCLED LATIN SMALL LETTER V
            case 0x24e6: return 0x77; // CIRCLED LATIN SMALL LETTER W
            case 0x24e7: return 0x78; // CIRCLED LATIN SMALL LETTER X
            case 0x24e8: return 0x79; // CIRCLED LATIN SMALL LETTER Y
            case 0x24e9: return 0x7A; // CIRCLED LATIN SMALL LETTER Z
            case 0x24ea: return 0x30; // CIRCLED DIGIT ZERO
            // A two-unit-wide space still produces a single 0x20 byte, since each char always
            // yields exactly one byte.
            case 0x3000: return 0x20; // IDEOGRAPHIC SPACE                                                                                             	        
            case 0xfb29: return 0x2B; // HEBREW LETTER ALTERNATIVE PLUS SIGN - +
            // Small and vertical presentation forms reduce to their ASCII look-alike. Gaps in this
            // run, such as 0xfe51 or 0xfe56, have no case and become '?'.
            case 0xfe33: return 0x5F; // PRESENTATION FORM FOR VERTICAL LOW LINE - _   
            case 0xfe34: return 0x5F; // PRESENTATION FORM FOR VERTICAL WAVY LOW LINE - _   
            case 0xfe35: return 0x28; // PRESENTATION FORM FOR VERTICAL LEFT PARENTHESIS - (  
            case 0xfe36: return 0x29; // PRESENTATION FORM FOR VERTICAL RIGHT PARENTHESIS - ) 
            case 0xfe37: return 0x7B; // PRESENTATION FORM FOR VERTICAL LEFT CURLY BRACKET - {  
            case 0xfe38: return 0x7D; // PRESENTATION FORM FOR VERTICAL RIGHT CURLY BRACKET - }
            case 0xfe4d: return 0x5F; // DASHED LOW LINE - _
            case 0xfe4e: return 0x5F; // CENTRELINE LOW LINE - _         
            case 0xfe4f: return 0x5F; // WAVY LOW LINE - _         
            case 0xfe50: return 0x2C; // SMALL COMMA - ,
            case 0xfe52: return 0x2E; // SMALL FULL STOP - .
            case 0xfe54: return 0x3B; // SMALL SEMICOLON - ;
            case 0xfe55: return 0x3A; // SMALL COLON - :              
            case 0xfe57: return 0x21; // SMALL EXCLAMATION MARK - !
            case 0xfe59: return 0x28; // SMALL LEFT PARENTHESIS - (
            case 0xfe5a: return 0x29; // SMALL RIGHT PARENTHESIS - )
            case 0xfe5b: return 0x7B; // SMALL LEFT CURLY BRACKET - {
            case 0xfe5c: return 0x7D; // SMALL RIGHT CURLY BRACKET - }
            case 0xfe5f: return 0x23; // SMALL NUMBER SIGN - #
            case 0xfe60: return 0x26; // SMALL AMPERSAND - &
            case 0xfe61: return 0x2A; // SMALL ASTERISK - *
            case 0xfe62: return 0x2B; // SMALL PLUS SIGN - +
            case 0xfe63: return 0x2D; // SMALL HYPHEN-MINUS - -
            case 0xfe64: return 0x3C; // SMALL LESS-THAN SIGN - <
            case 0xfe65: return 0x3E; // SMALL GREATER-THAN SIGN - >
            case 0xfe66: return 0x3D; // SMALL EQUALS SIGN - = 
            case 0xfe68: return 0x5C; // SMALL REVERSE SOLIDUS - \  
            case 0xfe69: return 0x24; // SMALL DOLLAR SIGN - $         
            case 0xfe6a: return 0x25; // SMALL PERCENT SIGN - %       
            case 0xfe6b: return 0x40; // SMALL COMMERCIAL AT - @  
            // For every listed case from 0xff01 to 0xff5e the result equals ch - 0xFEE0. For
            // example, 0xff21 - 0xFEE0 = 0x41. 0xff1f is not listed; it reaches the default, which
            // happens to return the same byte 0x3F.
            case 0xff01: return 0x21; // FULLWIDTH EXCLAMATION MARK - !
            case 0xff02: return 0x22; // FULLWIDTH QUOTATION MARK - "
            case 0xff03: return 0x23; // FULLWIDTH NUMBER SIGN - #
            case 0xff04: return 0x24; // FULLWIDTH DOLLAR SIGN - $
            case 0xff05: return 0x25; // FULLWIDTH PERCENT SIGN - %
            case 0xff06: return 0x26; // FULLWIDTH AMPERSAND - &   
            case 0xff07: return 0x27; // FULLWIDTH APOSTROPHE - '
            case 0xff08: return 0x28; // FULLWIDTH LEFT PARENTHESIS - (
            case 0xff09: return 0x29; // FULLWIDTH RIGHT PARENTHESIS - )
            case 0xff0a: return 0x2A; // FULLWIDTH ASTERISK - *
            case 0xff0b: return 0x2B; // FULLWIDTH PLUS SIGN - +
            case 0xff0c: return 0x2C; // FULLWIDTH COMMA - ,
            case 0xff0d: return 0x2D; // FULLWIDTH HYPHEN-MINUS - -
            case 0xff0e: return 0x2E; // FULLWIDTH FULL STOP - .
            case 0xff0f: return 0x2F; // FULLWIDTH SOLIDUS - /
            case 0xff10: return 0x30; // FULLWIDTH DIGIT ZERO - 0
            case 0xff11: return 0x31; // FULLWIDTH DIGIT ONE - 1
            case 0xff12: return 0x32; // FULLWIDTH DIGIT TWO - 2
            case 0xff13: return 0x33; // FULLWIDTH DIGIT THREE - 3
            case 0xff14: return 0x34; // FULLWIDTH DIGIT FOUR - 4
            case 0xff15: return 0x35; // FULLWIDTH DIGIT FIVE - 5
            case 0xff16: return 0x36; // FULLWIDTH DIGIT SIX - 6
            case 0xff17: return 0x37; // FULLWIDTH DIGIT SEVEN - 7
            case 0xff18: return 0x38; // FULLWIDTH DIGIT EIGHT - 8
            case 0xff19: return 0x39; // FULLWIDTH DIGIT NINE - 9
            case 0xff1a: return 0x3A; // FULLWIDTH COLON - :
            case 0xff1b: return 0x3B; // FULLWIDTH SEMICOLON - ;
            case 0xff1c: return 0x3C; // FULLWIDTH LESS-THAN SIGN - <
            case 0xff1d: return 0x3D; // FULLWIDTH EQUALS SIGN - =
            case 0xff1e: return 0x3E; // FULLWIDTH GREATER-THAN SIGN - >
            case 0xff20: return 0x40; // FULLWIDTH COMMERCIAL AT - @
            case 0xff21: return 0x41; // FULLWIDTH LATIN CAPITAL LETTER A - A
            case 0xff22: return 0x42; // FULLWIDTH LATIN CAPITAL LETTER B - B
            case 0xff23: return 0x43; // FULLWIDTH LATIN CAPITAL LETTER C - C
            case 0xff24: return 0x44; // FULLWIDTH LATIN CAPITAL LETTER D - D
            case 0xff25: return 0x45; // FULLWIDTH LATIN CAPITAL LETTER E - E
            case 0xff26: return 0x46; // FULLWIDTH LATIN CAPITAL LETTER F - F
            case 0xff27: return 0x47; // FULLWIDTH LATIN CAPITAL LETTER G - G
            case 0xff28: return 0x48; // FULLWIDTH LATIN CAPITAL LETTER H - H
            case 0xff29: return 0x49; // FULLWIDTH LATIN CAPITAL LETTER I - I
            case 0xff2a: return 0x4A; // FULLWIDTH LATIN CAPITAL LETTER J - J
            case 0xff2b: return 0x4B; // FULLWIDTH LATIN CAPITAL LETTER K - K
            case 0xff2c: return 0x4C; // FULLWIDTH LATIN CAPITAL LETTER L - L
            case 0xff2d: return 0x4D; // FULLWIDTH LATIN CAPITAL LETTER M - M
            case 0xff2e: return 0x4E; // FULLWIDTH LATIN CAPITAL LETTER N - N
            case 0xff2f: return 0x4F; // FULLWIDTH LATIN CAPITAL LETTER O - O
            case 0xff30: return 0x50; // FULLWIDTH LATIN CAPITAL LETTER P - P
            case 0xff31: return 0x51; // FULLWIDTH LATIN CAPITAL LETTER Q - Q
            case 0xff32: return 0x52; // FULLWIDTH LATIN CAPITAL LETTER R - R
            case 0xff33: return 0x53; // FULLWIDTH LATIN CAPITAL LETTER S - S
            case 0xff34: return 0x54; // FULLWIDTH LATIN CAPITAL LETTER T - T
            case 0xff35: return 0x55; // FULLWIDTH LATIN CAPITAL LETTER U - U
            case 0xff36: return 0x56; // FULLWIDTH LATIN CAPITAL LETTER V - V
            case 0xff37: return 0x57; // FULLWIDTH LATIN CAPITAL LETTER W - W
            case 0xff38: return 0x58; // FULLWIDTH LATIN CAPITAL LETTER X - X
            case 0xff39: return 0x59; // FULLWIDTH LATIN CAPITAL LETTER Y - Y
            case 0xff3a: return 0x5A; // FULLWIDTH LATIN CAPITAL LETTER Z - Z
            case 0xff3b: return 0x5B; // FULLWIDTH LEFT SQUARE BRACKET - [
            case 0xff3c: return 0x5C; // FULLWIDTH REVERSE SOLIDUS - \
            case 0xff3d: return 0x5D; // FULLWIDTH RIGHT SQUARE BRACKET - ]
            case 0xff3e: return 0x5E; // FULLWIDTH CIRCUMFLEX ACCENT - ^
            case 0xff3f: return 0x5F; // FULLWIDTH LOW LINE - _
            case 0xff40: return 0x60; // FULLWIDTH GRAVE ACCENT - `
            case 0xff41: return 0x61; // FULLWIDTH LATIN SMALL LETTER A - a
            case 0xff42: return 0x62; // FULLWIDTH LATIN SMALL LETTER B - b
            case 0xff43: return 0x63; // FULLWIDTH LATIN SMALL LETTER C - c
            case 0xff44: return 0x64; // FULLWIDTH LATIN SMALL LETTER D - d
            case 0xff45: return 0x65; // FULLWIDTH LATIN SMALL LETTER E - e
            case 0xff46: return 0x66; // FULLWIDTH LATIN SMALL LETTER F - f
            case 0xff47: return 0x67; // FULLWIDTH LATIN SMALL LETTER G - g
            case 0xff48: return 0x68; // FULLWIDTH LATIN SMALL LETTER H - h
            case 0xff49: return 0x69; // FULLWIDTH LATIN SMALL LETTER I - i
            case 0xff4a: return 0x6A; // FULLWIDTH LATIN SMALL LETTER J - j
            case 0xff4b: return 0x6B; // FULLWIDTH LATIN SMALL LETTER K - k
            case 0xff4c: return 0x6C; // FULLWIDTH LATIN SMALL LETTER L - l
            case 0xff4d: return 0x6D; // FULLWIDTH LATIN SMALL LETTER M - m
            case 0xff4e: return 0x6E; // FULLWIDTH LATIN SMALL LETTER N - n
            case 0xff4f: return 0x6F; // FULLWIDTH LATIN SMALL LETTER O - o
            case 0xff50: return 0x70; // FULLWIDTH LATIN SMALL LETTER P - p
            case 0xff51: return 0x71; // FULLWIDTH LATIN SMALL LETTER Q - q
            case 0xff52: return 0x72; // FULLWIDTH LATIN SMALL LETTER R - r
            case 0xff53: return 0x73; // FULLWIDTH LATIN SMALL LETTER S - s
            case 0xff54: return 0x74; // FULLWIDTH LATIN SMALL LETTER T - t
            case 0xff55: return 0x75; // FULLWIDTH LATIN SMALL LETTER U - u
            case 0xff56: return 0x76; // FULLWIDTH LATIN SMALL LETTER V - v
            case 0xff57: return 0x77; // FULLWIDTH LATIN SMALL LETTER W - w
            case 0xff58: return 0x78; // FULLWIDTH LATIN SMALL LETTER X - x
            case 0xff59: return 0x79; // FULLWIDTH LATIN SMALL LETTER Y - y
            case 0xff5a: return 0x7A; // FULLWIDTH LATIN SMALL LETTER Z - z
            case 0xff5b: return 0x7B; // FULLWIDTH LEFT CURLY BRACKET - {
            case 0xff5c: return 0x7C; // FULLWIDTH VERTICAL LINE - |
            case 0xff5d: return 0x7D; // FULLWIDTH RIGHT CURLY BRACKET - }
            case 0xff5e: return 0x7E; // FULLWIDTH TILDE - ~              
            // These four targets, 0xA2, 0xA3, 0xAC and 0xA6, are 162, 163, 172 and 166, all
            // identity entries. The results therefore decode to those table chars, and an explicit
            // cast is needed because each value is above 0x7F.
            case 0xffe0: return (byte) 0xA2; // FULLWIDTH CENT SIGN - ¢
            case 0xffe1: return (byte) 0xA3; // FULLWIDTH POUND SIGN - £
            case 0xffe2: return (byte) 0xAC; // FULLWIDTH NOT SIGN - ¬
            case 0xffe4: return (byte) 0xA6; // FULLWIDTH BROKEN BAR - ¦
            // Every char that is neither a table value nor a listed case ends here, including each
            // half of a surrogate pair. A supplementary character therefore becomes two '?' bytes.
            // The output 0x3F is the same byte that a real '?' (char 63) encodes to, so a caller
            // cannot tell substitution from input by looking at the bytes.
            default:
                return (byte)'?';
        }
    }

    /**
     * Returns the char for one byte using only byteToChar; there is no fallback path, because
     * every masked value has an entry. The result is always one of the 256 table values.
     */
    protected char decodeByte(byte b)
    {
        // The mask turns Java's signed byte into 0–255. Without it, for example, (byte) 0xC0 = -64
        // would not be a key, get would return null and intValue would throw. With it, -64 becomes
        // 192, which maps to 260.
        return (char)byteToChar.get(b & 0xFF).intValue();
    }
}
