package com.aspose.barcode.internal.encoding;

/**
 * Single-byte encoding for code page 20107, a 7-bit table in which some ASCII
 * positions stand for national letters (for example 0x5B decodes to '\u00c4'
 * and 0x24 to '\u00a4'). Bytes 0x80-0xFF decode to '?'. When encoding, the
 * ASCII characters whose positions are taken by national letters become '?',
 * other characters are approximated by a plain ASCII byte, and anything
 * without an approximation becomes '?'.
 */
public class AsciiFallbackCharset extends SingleByteEncoding
{
    /**
     * The number passed up is the code page of this table, 20107.
     */
    public AsciiFallbackCharset()
    {
        super(20107);
    }

    /**
     * Holds all 256 byte values mapped to UTF-16 code units. The keys are the unsigned byte values
     * 0-255 that decode looks up.
     */
    static java.util.HashMap<Integer, Integer> decodeTable = new java.util.HashMap<Integer,Integer>();
    /**
     * The inverse of decodeTable, holding only the entries whose value is not 63. It maps a code
     * unit to its byte, for example 164 to 36 and 196 to 91.
     */
    static java.util.HashMap<Integer, Integer> encodeTable = new java.util.HashMap<Integer,Integer>();

    /**
     * decodeTable must be fully filled before the loop at the end inverts it, so the puts have to
     * stay above that loop.
     */
    static
    {
        // Positions 0-127 are the identity mapping, except for the slots that hold national
        // letters: 36, 64, 91-94, 96 and 123-126.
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
        decodeTable.put(36, 164);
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
        decodeTable.put(64, 201);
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
        decodeTable.put(91, 196);
        decodeTable.put(92, 214);
        decodeTable.put(93, 197);
        decodeTable.put(94, 220);
        decodeTable.put(95, 95);
        decodeTable.put(96, 233);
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
        decodeTable.put(123, 228);
        decodeTable.put(124, 246);
        decodeTable.put(125, 229);
        decodeTable.put(126, 252);
        decodeTable.put(127, 127);
        // Bytes 0x80-0xFF fall outside the 7-bit table and all decode to '?'. They are listed one
        // by one so that decode finds an entry for every byte and never gets null.
        decodeTable.put(128, 63);
        decodeTable.put(129, 63);
        decodeTable.put(130, 63);
        decodeTable.put(131, 63);
        decodeTable.put(132, 63);
        decodeTable.put(133, 63);
        decodeTable.put(134, 63);
        decodeTable.put(135, 63);
        decodeTable.put(136, 63);
        decodeTable.put(137, 63);
        decodeTable.put(138, 63);
        decodeTable.put(139, 63);
        decodeTable.put(140, 63);
        decodeTable.put(141, 63);
        decodeTable.put(142, 63);
        decodeTable.put(143, 63);
        decodeTable.put(144, 63);
        decodeTable.put(145, 63);
        decodeTable.put(146, 63);
        decodeTable.put(147, 63);
        decodeTable.put(148, 63);
        decodeTable.put(149, 63);
        decodeTable.put(150, 63);
        decodeTable.put(151, 63);
        decodeTable.put(152, 63);
        decodeTable.put(153, 63);
        decodeTable.put(154, 63);
        decodeTable.put(155, 63);
        decodeTable.put(156, 63);
        decodeTable.put(157, 63);
        decodeTable.put(158, 63);
        decodeTable.put(159, 63);
        decodeTable.put(160, 63);
        decodeTable.put(161, 63);
        decodeTable.put(162, 63);
        decodeTable.put(163, 63);
        decodeTable.put(164, 63);
        decodeTable.put(165, 63);
        decodeTable.put(166, 63);
        decodeTable.put(167, 63);
        decodeTable.put(168, 63);
        decodeTable.put(169, 63);
        decodeTable.put(170, 63);
        decodeTable.put(171, 63);
        decodeTable.put(172, 63);
        decodeTable.put(173, 63);
        decodeTable.put(174, 63);
        decodeTable.put(175, 63);
        decodeTable.put(176, 63);
        decodeTable.put(177, 63);
        decodeTable.put(178, 63);
        decodeTable.put(179, 63);
        decodeTable.put(180, 63);
        decodeTable.put(181, 63);
        decodeTable.put(182, 63);
        decodeTable.put(183, 63);
        decodeTable.put(184, 63);
        decodeTable.put(185, 63);
        decodeTable.put(186, 63);
        decodeTable.put(187, 63);
        decodeTable.put(188, 63);
        decodeTable.put(189, 63);
        decodeTable.put(190, 63);
        decodeTable.put(191, 63);
        decodeTable.put(192, 63);
        decodeTable.put(193, 63);
        decodeTable.put(194, 63);
        decodeTable.put(195, 63);
        decodeTable.put(196, 63);
        decodeTable.put(197, 63);
        decodeTable.put(198, 63);
        decodeTable.put(199, 63);
        decodeTable.put(200, 63);
        decodeTable.put(201, 63);
        decodeTable.put(202, 63);
        decodeTable.put(203, 63);
        decodeTable.put(204, 63);
        decodeTable.put(205, 63);
        decodeTable.put(206, 63);
        decodeTable.put(207, 63);
        decodeTable.put(208, 63);
        decodeTable.put(209, 63);
        decodeTable.put(210, 63);
        decodeTable.put(211, 63);
        decodeTable.put(212, 63);
        decodeTable.put(213, 63);
        decodeTable.put(214, 63);
        decodeTable.put(215, 63);
        decodeTable.put(216, 63);
        decodeTable.put(217, 63);
        decodeTable.put(218, 63);
        decodeTable.put(219, 63);
        decodeTable.put(220, 63);
        decodeTable.put(221, 63);
        decodeTable.put(222, 63);
        decodeTable.put(223, 63);
        decodeTable.put(224, 63);
        decodeTable.put(225, 63);
        decodeTable.put(226, 63);
        decodeTable.put(227, 63);
        decodeTable.put(228, 63);
        decodeTable.put(229, 63);
        decodeTable.put(230, 63);
        decodeTable.put(231, 63);
        decodeTable.put(232, 63);
        decodeTable.put(233, 63);
        decodeTable.put(234, 63);
        decodeTable.put(235, 63);
        decodeTable.put(236, 63);
        decodeTable.put(237, 63);
        decodeTable.put(238, 63);
        decodeTable.put(239, 63);
        decodeTable.put(240, 63);
        decodeTable.put(241, 63);
        decodeTable.put(242, 63);
        decodeTable.put(243, 63);
        decodeTable.put(244, 63);
        decodeTable.put(245, 63);
        decodeTable.put(246, 63);
        decodeTable.put(247, 63);
        decodeTable.put(248, 63);
        decodeTable.put(249, 63);
        decodeTable.put(250, 63);
        decodeTable.put(251, 63);
        decodeTable.put(252, 63);
        decodeTable.put(253, 63);
        decodeTable.put(254, 63);
        decodeTable.put(255, 63);

        // Entries that decode to 63 are skipped. This covers all 128 high bytes, and also 0x3F
        // itself. Apart from 63, every value in decodeTable is distinct, so the inverse is well
        // defined and the HashMap iteration order cannot change the result. No key in encodeTable
        // is 36, 64, 91-94, 96 or 123-126, because those code units only come out of the
        // national-letter slots under other values.
        for (java.util.Map.Entry<Integer, Integer> entry : decodeTable.entrySet())
        {
            if (entry.getValue() != 63)
                encodeTable.put(entry.getValue(), entry.getKey());
        }
    }

    protected byte encodeChar(char c)
    {
        // Below 0x80 the character is a 7-bit value, so it can be written as the same byte unless
        // that byte position decodes to a national letter in this table.
        if (c < (char)0x80)
        {
            switch (c)
            {
                case '\\':
                case '[':
                case ']':
                case '^':
                case '`':
                case '{':
                case '|':
                case '}':
                case '@':
                case '$':
                case '~':
                    return (byte)'?';
                // Control characters 0x00-0x1F and DEL (0x7F) are passed through as well, so the
                // byte always equals the char value here.
                default:
                    // Pass through
                    return (byte)c;
            }
        }

        switch (c)
        {
            case '\u00a0': return (byte)0x20; // NO-BREAK SPACE
            case '\u00a1': return (byte)0x21; // INVERTED EXCLAMATION MARK
            case '\u00a2': return (byte)0x63; // CENT SIGN
            // This is the only case that produces 0x24, so it matches decodeTable, where 36 maps
            // to 164.
            case '\u00a4': return (byte)0x24; // CURRENCY SIGN
            case '\u00a5': return (byte)0x59; // YEN SIGN
            case '\u00a9': return (byte)0x43; // COPYRIGHT SIGN
            case '\u00aa': return (byte)0x61; // FEMININE ORDINAL INDICATOR
            case '\u00ab': return (byte)0x3c; // LEFT-POINTING DOUBLE ANGLE QUOTATION MARK
            case '\u00ad': return (byte)0x2d; // SOFT HYPHEN
            case '\u00ae': return (byte)0x52; // REGISTERED SIGN
            case '\u00b2': return (byte)0x32; // SUPERSCRIPT TWO
            case '\u00b3': return (byte)0x33; // SUPERSCRIPT THREE
            case '\u00b7': return (byte)0x2e; // MIDDLE DOT
            case '\u00b8': return (byte)0x2c; // CEDILLA
            case '\u00b9': return (byte)0x31; // SUPERSCRIPT ONE
            case '\u00ba': return (byte)0x6f; // MASCULINE ORDINAL INDICATOR
            case '\u00bb': return (byte)0x3e; // RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK
            case '\u00c0': return (byte)0x41; // LATIN CAPITAL LETTER A WITH GRAVE
            case '\u00c1': return (byte)0x41; // LATIN CAPITAL LETTER A WITH ACUTE
            case '\u00c2': return (byte)0x41; // LATIN CAPITAL LETTER A WITH CIRCUMFLEX
            case '\u00c3': return (byte)0x41; // LATIN CAPITAL LETTER A WITH TILDE
            // A national letter in the table, so it is stored in its own slot rather than
            // approximated. Changing this byte breaks the round trip with decodeTable, where 91
            // maps to 196.
            case '\u00c4': return (byte)0x5b; // LATIN CAPITAL LETTER A WITH DIAERESIS
            case '\u00c5': return (byte)0x5d; // LATIN CAPITAL LETTER A WITH RING ABOVE
            case '\u00c6': return (byte)0x41; // LATIN CAPITAL LETTER AE
            case '\u00c7': return (byte)0x43; // LATIN CAPITAL LETTER C WITH CEDILLA
            case '\u00c8': return (byte)0x45; // LATIN CAPITAL LETTER E WITH GRAVE
            case '\u00c9': return (byte)0x40; // LATIN CAPITAL LETTER E WITH ACUTE
            case '\u00ca': return (byte)0x45; // LATIN CAPITAL LETTER E WITH CIRCUMFLEX
            case '\u00cb': return (byte)0x45; // LATIN CAPITAL LETTER E WITH DIAERESIS
            case '\u00cc': return (byte)0x49; // LATIN CAPITAL LETTER I WITH GRAVE
            case '\u00cd': return (byte)0x49; // LATIN CAPITAL LETTER I WITH ACUTE
            case '\u00ce': return (byte)0x49; // LATIN CAPITAL LETTER I WITH CIRCUMFLEX
            case '\u00cf': return (byte)0x49; // LATIN CAPITAL LETTER I WITH DIAERESIS
            case '\u00d0': return (byte)0x44; // LATIN CAPITAL LETTER ETH
            case '\u00d1': return (byte)0x4e; // LATIN CAPITAL LETTER N WITH TILDE
            case '\u00d2': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH GRAVE
            case '\u00d3': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH ACUTE
            case '\u00d4': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH CIRCUMFLEX
            case '\u00d5': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH TILDE
            case '\u00d6': return (byte)0x5c; // LATIN CAPITAL LETTER O WITH DIAERESIS
            case '\u00d8': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH STROKE
            case '\u00d9': return (byte)0x55; // LATIN CAPITAL LETTER U WITH GRAVE
            case '\u00da': return (byte)0x55; // LATIN CAPITAL LETTER U WITH ACUTE
            case '\u00db': return (byte)0x55; // LATIN CAPITAL LETTER U WITH CIRCUMFLEX
            case '\u00dc': return (byte)0x5e; // LATIN CAPITAL LETTER U WITH DIAERESIS
            case '\u00dd': return (byte)0x59; // LATIN CAPITAL LETTER Y WITH ACUTE
            case '\u00e0': return (byte)0x61; // LATIN SMALL LETTER A WITH GRAVE
            case '\u00e1': return (byte)0x61; // LATIN SMALL LETTER A WITH ACUTE
            case '\u00e2': return (byte)0x61; // LATIN SMALL LETTER A WITH CIRCUMFLEX
            case '\u00e3': return (byte)0x61; // LATIN SMALL LETTER A WITH TILDE
            case '\u00e4': return (byte)0x7b; // LATIN SMALL LETTER A WITH DIAERESIS
            case '\u00e5': return (byte)0x7d; // LATIN SMALL LETTER A WITH RING ABOVE
            case '\u00e6': return (byte)0x61; // LATIN SMALL LETTER AE
            case '\u00e7': return (byte)0x63; // LATIN SMALL LETTER C WITH CEDILLA
            case '\u00e8': return (byte)0x65; // LATIN SMALL LETTER E WITH GRAVE
            case '\u00e9': return (byte)0x60; // LATIN SMALL LETTER E WITH ACUTE
            case '\u00ea': return (byte)0x65; // LATIN SMALL LETTER E WITH CIRCUMFLEX
            case '\u00eb': return (byte)0x65; // LATIN SMALL LETTER E WITH DIAERESIS
            case '\u00ec': return (byte)0x69; // LATIN SMALL LETTER I WITH GRAVE
            case '\u00ed': return (byte)0x69; // LATIN SMALL LETTER I WITH ACUTE
            case '\u00ee': return (byte)0x69; // LATIN SMALL LETTER I WITH CIRCUMFLEX
            case '\u00ef': return (byte)0x69; // LATIN SMALL LETTER I WITH DIAERESIS
            case '\u00f1': return (byte)0x6e; // LATIN SMALL LETTER N WITH TILDE
            case '\u00f2': return (byte)0x6f; // LATIN SMALL LETTER O WITH GRAVE
            case '\u00f3': return (byte)0x6f; // LATIN SMALL LETTER O WITH ACUTE
            case '\u00f4': return (byte)0x6f; // LATIN SMALL LETTER O WITH CIRCUMFLEX
            case '\u00f5': return (byte)0x6f; // LATIN SMALL LETTER O WITH TILDE
            case '\u00f6': return (byte)0x7c; // LATIN SMALL LETTER O WITH DIAERESIS
            case '\u00f8': return (byte)0x6f; // LATIN SMALL LETTER O WITH STROKE
            case '\u00f9': return (byte)0x75; // LATIN SMALL LETTER U WITH GRAVE
            case '\u00fa': return (byte)0x75; // LATIN SMALL LETTER U WITH ACUTE
            case '\u00fb': return (byte)0x75; // LATIN SMALL LETTER U WITH CIRCUMFLEX
            case '\u00fc': return (byte)0x7e; // LATIN SMALL LETTER U WITH DIAERESIS
            case '\u00fd': return (byte)0x79; // LATIN SMALL LETTER Y WITH ACUTE
            case '\u00ff': return (byte)0x79; // LATIN SMALL LETTER Y WITH DIAERESIS
            case '\u0100': return (byte)0x41; // LATIN CAPITAL LETTER A WITH MACRON
            case '\u0101': return (byte)0x61; // LATIN SMALL LETTER A WITH MACRON
            case '\u0102': return (byte)0x41; // LATIN CAPITAL LETTER A WITH BREVE
            case '\u0103': return (byte)0x61; // LATIN SMALL LETTER A WITH BREVE
            case '\u0104': return (byte)0x41; // LATIN CAPITAL LETTER A WITH OGONEK
            case '\u0105': return (byte)0x61; // LATIN SMALL LETTER A WITH OGONEK
            case '\u0106': return (byte)0x43; // LATIN CAPITAL LETTER C WITH ACUTE
            case '\u0107': return (byte)0x63; // LATIN SMALL LETTER C WITH ACUTE
            case '\u0108': return (byte)0x43; // LATIN CAPITAL LETTER C WITH CIRCUMFLEX
            case '\u0109': return (byte)0x63; // LATIN SMALL LETTER C WITH CIRCUMFLEX
            case '\u010a': return (byte)0x43; // LATIN CAPITAL LETTER C WITH DOT ABOVE
            case '\u010b': return (byte)0x63; // LATIN SMALL LETTER C WITH DOT ABOVE
            case '\u010c': return (byte)0x43; // LATIN CAPITAL LETTER C WITH CARON
            case '\u010d': return (byte)0x63; // LATIN SMALL LETTER C WITH CARON
            case '\u010e': return (byte)0x44; // LATIN CAPITAL LETTER D WITH CARON
            case '\u010f': return (byte)0x64; // LATIN SMALL LETTER D WITH CARON
            case '\u0110': return (byte)0x44; // LATIN CAPITAL LETTER D WITH STROKE
            case '\u0111': return (byte)0x64; // LATIN SMALL LETTER D WITH STROKE
            case '\u0112': return (byte)0x45; // LATIN CAPITAL LETTER E WITH MACRON
            case '\u0113': return (byte)0x65; // LATIN SMALL LETTER E WITH MACRON
            case '\u0114': return (byte)0x45; // LATIN CAPITAL LETTER E WITH BREVE
            case '\u0115': return (byte)0x65; // LATIN SMALL LETTER E WITH BREVE
            case '\u0116': return (byte)0x45; // LATIN CAPITAL LETTER E WITH DOT ABOVE
            case '\u0117': return (byte)0x65; // LATIN SMALL LETTER E WITH DOT ABOVE
            case '\u0118': return (byte)0x45; // LATIN CAPITAL LETTER E WITH OGONEK
            case '\u0119': return (byte)0x65; // LATIN SMALL LETTER E WITH OGONEK
            case '\u011a': return (byte)0x45; // LATIN CAPITAL LETTER E WITH CARON
            case '\u011b': return (byte)0x65; // LATIN SMALL LETTER E WITH CARON
            case '\u011c': return (byte)0x47; // LATIN CAPITAL LETTER G WITH CIRCUMFLEX
            case '\u011d': return (byte)0x67; // LATIN SMALL LETTER G WITH CIRCUMFLEX
            case '\u011e': return (byte)0x47; // LATIN CAPITAL LETTER G WITH BREVE
            case '\u011f': return (byte)0x67; // LATIN SMALL LETTER G WITH BREVE
            case '\u0120': return (byte)0x47; // LATIN CAPITAL LETTER G WITH DOT ABOVE
            case '\u0121': return (byte)0x67; // LATIN SMALL LETTER G WITH DOT ABOVE
            case '\u0122': return (byte)0x47; // LATIN CAPITAL LETTER G WITH CEDILLA
            case '\u0123': return (byte)0x67; // LATIN SMALL LETTER G WITH CEDILLA
            case '\u0124': return (byte)0x48; // LATIN CAPITAL LETTER H WITH CIRCUMFLEX
            case '\u0125': return (byte)0x68; // LATIN SMALL LETTER H WITH CIRCUMFLEX
            case '\u0126': return (byte)0x48; // LATIN CAPITAL LETTER H WITH STROKE
            case '\u0127': return (byte)0x68; // LATIN SMALL LETTER H WITH STROKE
            case '\u0128': return (byte)0x49; // LATIN CAPITAL LETTER I WITH TILDE
            case '\u0129': return (byte)0x69; // LATIN SMALL LETTER I WITH TILDE
            case '\u012a': return (byte)0x49; // LATIN CAPITAL LETTER I WITH MACRON
            case '\u012b': return (byte)0x69; // LATIN SMALL LETTER I WITH MACRON
            case '\u012c': return (byte)0x49; // LATIN CAPITAL LETTER I WITH BREVE
            case '\u012d': return (byte)0x69; // LATIN SMALL LETTER I WITH BREVE
            case '\u012e': return (byte)0x49; // LATIN CAPITAL LETTER I WITH OGONEK
            case '\u012f': return (byte)0x69; // LATIN SMALL LETTER I WITH OGONEK
            case '\u0130': return (byte)0x49; // LATIN CAPITAL LETTER I WITH DOT ABOVE
            case '\u0131': return (byte)0x69; // LATIN SMALL LETTER DOTLESS I
            case '\u0134': return (byte)0x4a; // LATIN CAPITAL LETTER J WITH CIRCUMFLEX
            case '\u0135': return (byte)0x6a; // LATIN SMALL LETTER J WITH CIRCUMFLEX
            case '\u0136': return (byte)0x4b; // LATIN CAPITAL LETTER K WITH CEDILLA
            case '\u0137': return (byte)0x6b; // LATIN SMALL LETTER K WITH CEDILLA
            case '\u0139': return (byte)0x4c; // LATIN CAPITAL LETTER L WITH ACUTE
            case '\u013a': return (byte)0x6c; // LATIN SMALL LETTER L WITH ACUTE
            case '\u013b': return (byte)0x4c; // LATIN CAPITAL LETTER L WITH CEDILLA
            case '\u013c': return (byte)0x6c; // LATIN SMALL LETTER L WITH CEDILLA
            case '\u013d': return (byte)0x4c; // LATIN CAPITAL LETTER L WITH CARON
            case '\u013e': return (byte)0x6c; // LATIN SMALL LETTER L WITH CARON
            case '\u0141': return (byte)0x4c; // LATIN CAPITAL LETTER L WITH STROKE
            case '\u0142': return (byte)0x6c; // LATIN SMALL LETTER L WITH STROKE
            case '\u0143': return (byte)0x4e; // LATIN CAPITAL LETTER N WITH ACUTE
            case '\u0144': return (byte)0x6e; // LATIN SMALL LETTER N WITH ACUTE
            case '\u0145': return (byte)0x4e; // LATIN CAPITAL LETTER N WITH CEDILLA
            case '\u0146': return (byte)0x6e; // LATIN SMALL LETTER N WITH CEDILLA
            case '\u0147': return (byte)0x4e; // LATIN CAPITAL LETTER N WITH CARON
            case '\u0148': return (byte)0x6e; // LATIN SMALL LETTER N WITH CARON
            case '\u014c': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH MACRON
            case '\u014d': return (byte)0x6f; // LATIN SMALL LETTER O WITH MACRON
            case '\u014e': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH BREVE
            case '\u014f': return (byte)0x6f; // LATIN SMALL LETTER O WITH BREVE
            case '\u0150': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH DOUBLE ACUTE
            case '\u0151': return (byte)0x6f; // LATIN SMALL LETTER O WITH DOUBLE ACUTE
            case '\u0152': return (byte)0x4f; // LATIN CAPITAL LIGATURE OE
            case '\u0153': return (byte)0x6f; // LATIN SMALL LIGATURE OE
            case '\u0154': return (byte)0x52; // LATIN CAPITAL LETTER R WITH ACUTE
            case '\u0155': return (byte)0x72; // LATIN SMALL LETTER R WITH ACUTE
            case '\u0156': return (byte)0x52; // LATIN CAPITAL LETTER R WITH CEDILLA
            case '\u0157': return (byte)0x72; // LATIN SMALL LETTER R WITH CEDILLA
            case '\u0158': return (byte)0x52; // LATIN CAPITAL LETTER R WITH CARON
            case '\u0159': return (byte)0x72; // LATIN SMALL LETTER R WITH CARON
            case '\u015a': return (byte)0x53; // LATIN CAPITAL LETTER S WITH ACUTE
            case '\u015b': return (byte)0x73; // LATIN SMALL LETTER S WITH ACUTE
            case '\u015c': return (byte)0x53; // LATIN CAPITAL LETTER S WITH CIRCUMFLEX
            case '\u015d': return (byte)0x73; // LATIN SMALL LETTER S WITH CIRCUMFLEX
            case '\u015e': return (byte)0x53; // LATIN CAPITAL LETTER S WITH CEDILLA
            case '\u015f': return (byte)0x73; // LATIN SMALL LETTER S WITH CEDILLA
            case '\u0160': return (byte)0x53; // LATIN CAPITAL LETTER S WITH CARON
            case '\u0161': return (byte)0x73; // LATIN SMALL LETTER S WITH CARON
            case '\u0162': return (byte)0x54; // LATIN CAPITAL LETTER T WITH CEDILLA
            case '\u0163': return (byte)0x74; // LATIN SMALL LETTER T WITH CEDILLA
            case '\u0164': return (byte)0x54; // LATIN CAPITAL LETTER T WITH CARON
            case '\u0165': return (byte)0x74; // LATIN SMALL LETTER T WITH CARON
            case '\u0166': return (byte)0x54; // LATIN CAPITAL LETTER T WITH STROKE
            case '\u0167': return (byte)0x74; // LATIN SMALL LETTER T WITH STROKE
            case '\u0168': return (byte)0x55; // LATIN CAPITAL LETTER U WITH TILDE
            case '\u0169': return (byte)0x75; // LATIN SMALL LETTER U WITH TILDE
            case '\u016a': return (byte)0x55; // LATIN CAPITAL LETTER U WITH MACRON
            case '\u016b': return (byte)0x75; // LATIN SMALL LETTER U WITH MACRON
            case '\u016c': return (byte)0x55; // LATIN CAPITAL LETTER U WITH BREVE
            case '\u016d': return (byte)0x75; // LATIN SMALL LETTER U WITH BREVE
            case '\u016e': return (byte)0x55; // LATIN CAPITAL LETTER U WITH RING ABOVE
            case '\u016f': return (byte)0x75; // LATIN SMALL LETTER U WITH RING ABOVE
            case '\u0170': return (byte)0x55; // LATIN CAPITAL LETTER U WITH DOUBLE ACUTE
            case '\u0171': return (byte)0x75; // LATIN SMALL LETTER U WITH DOUBLE ACUTE
            case '\u0172': return (byte)0x55; // LATIN CAPITAL LETTER U WITH OGONEK
            case '\u0173': return (byte)0x75; // LATIN SMALL LETTER U WITH OGONEK
            case '\u0174': return (byte)0x57; // LATIN CAPITAL LETTER W WITH CIRCUMFLEX
            case '\u0175': return (byte)0x77; // LATIN SMALL LETTER W WITH CIRCUMFLEX
            case '\u0176': return (byte)0x59; // LATIN CAPITAL LETTER Y WITH CIRCUMFLEX
            case '\u0177': return (byte)0x79; // LATIN SMALL LETTER Y WITH CIRCUMFLEX
            case '\u0178': return (byte)0x59; // LATIN CAPITAL LETTER Y WITH DIAERESIS
            case '\u0179': return (byte)0x5a; // LATIN CAPITAL LETTER Z WITH ACUTE
            case '\u017a': return (byte)0x7a; // LATIN SMALL LETTER Z WITH ACUTE
            case '\u017b': return (byte)0x5a; // LATIN CAPITAL LETTER Z WITH DOT ABOVE
            case '\u017c': return (byte)0x7a; // LATIN SMALL LETTER Z WITH DOT ABOVE
            case '\u017d': return (byte)0x5a; // LATIN CAPITAL LETTER Z WITH CARON
            case '\u017e': return (byte)0x7a; // LATIN SMALL LETTER Z WITH CARON
            case '\u0180': return (byte)0x62; // LATIN SMALL LETTER B WITH STROKE
            case '\u0189': return (byte)0x44; // LATIN CAPITAL LETTER AFRICAN D
            case '\u0191': return (byte)0x46; // LATIN CAPITAL LETTER F WITH HOOK
            case '\u0192': return (byte)0x66; // LATIN SMALL LETTER F WITH HOOK
            case '\u0197': return (byte)0x49; // LATIN CAPITAL LETTER I WITH STROKE
            case '\u019a': return (byte)0x6c; // LATIN SMALL LETTER L WITH BAR
            case '\u019f': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH MIDDLE TILDE
            case '\u01a0': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH HORN
            case '\u01a1': return (byte)0x6f; // LATIN SMALL LETTER O WITH HORN
            case '\u01ab': return (byte)0x74; // LATIN SMALL LETTER T WITH PALATAL HOOK
            case '\u01ae': return (byte)0x54; // LATIN CAPITAL LETTER T WITH RETROFLEX HOOK
            case '\u01af': return (byte)0x55; // LATIN CAPITAL LETTER U WITH HORN
            case '\u01b0': return (byte)0x75; // LATIN SMALL LETTER U WITH HORN
            case '\u01b6': return (byte)0x7a; // LATIN SMALL LETTER Z WITH STROKE
            case '\u01cd': return (byte)0x41; // LATIN CAPITAL LETTER A WITH CARON
            case '\u01ce': return (byte)0x61; // LATIN SMALL LETTER A WITH CARON
            case '\u01cf': return (byte)0x49; // LATIN CAPITAL LETTER I WITH CARON
            case '\u01d0': return (byte)0x69; // LATIN SMALL LETTER I WITH CARON
            case '\u01d1': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH CARON
            case '\u01d2': return (byte)0x6f; // LATIN SMALL LETTER O WITH CARON
            case '\u01d3': return (byte)0x55; // LATIN CAPITAL LETTER U WITH CARON
            case '\u01d4': return (byte)0x75; // LATIN SMALL LETTER U WITH CARON
            case '\u01d5': return (byte)0x55; // LATIN CAPITAL LETTER U WITH DIAERESIS AND MACRON
            case '\u01d6': return (byte)0x75; // LATIN SMALL LETTER U WITH DIAERESIS AND MACRON
            case '\u01d7': return (byte)0x55; // LATIN CAPITAL LETTER U WITH DIAERESIS AND ACUTE
            case '\u01d8': return (byte)0x75; // LATIN SMALL LETTER U WITH DIAERESIS AND ACUTE
            case '\u01d9': return (byte)0x55; // LATIN CAPITAL LETTER U WITH DIAERESIS AND CARON
            case '\u01da': return (byte)0x75; // LATIN SMALL LETTER U WITH DIAERESIS AND CARON
            case '\u01db': return (byte)0x55; // LATIN CAPITAL LETTER U WITH DIAERESIS AND GRAVE
            case '\u01dc': return (byte)0x75; // LATIN SMALL LETTER U WITH DIAERESIS AND GRAVE
            case '\u01de': return (byte)0x41; // LATIN CAPITAL LETTER A WITH DIAERESIS AND MACRON
            case '\u01df': return (byte)0x61; // LATIN SMALL LETTER A WITH DIAERESIS AND MACRON
            case '\u01e4': return (byte)0x47; // LATIN CAPITAL LETTER G WITH STROKE
            case '\u01e5': return (byte)0x67; // LATIN SMALL LETTER G WITH STROKE
            case '\u01e6': return (byte)0x47; // LATIN CAPITAL LETTER G WITH CARON
            case '\u01e7': return (byte)0x67; // LATIN SMALL LETTER G WITH CARON
            case '\u01e8': return (byte)0x4b; // LATIN CAPITAL LETTER K WITH CARON
            case '\u01e9': return (byte)0x6b; // LATIN SMALL LETTER K WITH CARON
            case '\u01ea': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH OGONEK
            case '\u01eb': return (byte)0x6f; // LATIN SMALL LETTER O WITH OGONEK
            case '\u01ec': return (byte)0x4f; // LATIN CAPITAL LETTER O WITH OGONEK AND MACRON
            case '\u01ed': return (byte)0x6f; // LATIN SMALL LETTER O WITH OGONEK AND MACRON
            case '\u01f0': return (byte)0x6a; // LATIN SMALL LETTER J WITH CARON
            case '\u0261': return (byte)0x67; // LATIN SMALL LETTER SCRIPT G
            case '\u02b9': return (byte)0x27; // MODIFIER LETTER PRIME
            case '\u02ba': return (byte)0x22; // MODIFIER LETTER DOUBLE PRIME
            case '\u02bc': return (byte)0x27; // MODIFIER LETTER APOSTROPHE
            case '\u02c8': return (byte)0x27; // MODIFIER LETTER VERTICAL LINE
            case '\u02cd': return (byte)0x5f; // MODIFIER LETTER LOW MACRON
            case '\u02dc': return (byte)0x7e; // SMALL TILDE
            case '\u0303': return (byte)0x7e; // COMBINING TILDE
            case '\u030e': return (byte)0x22; // COMBINING VERTICAL LINE ABOVE
            case '\u0331': return (byte)0x5f; // COMBINING MACRON BELOW
            case '\u0332': return (byte)0x5f; // COMBINING LOW LINE
            case '\u2000': return (byte)0x20; // EN QUAD
            case '\u2001': return (byte)0x20; // EM QUAD
            case '\u2002': return (byte)0x20; // EN SPACE
            case '\u2003': return (byte)0x20; // EM SPACE
            case '\u2004': return (byte)0x20; // THREE-PER-EM SPACE
            case '\u2005': return (byte)0x20; // FOUR-PER-EM SPACE
            case '\u2006': return (byte)0x20; // SIX-PER-EM SPACE
            case '\u2010': return (byte)0x2d; // HYPHEN
            case '\u2011': return (byte)0x2d; // NON-BREAKING HYPHEN
            case '\u2013': return (byte)0x2d; // EN DASH
            case '\u2014': return (byte)0x2d; // EM DASH
            case '\u2018': return (byte)0x27; // LEFT SINGLE QUOTATION MARK
            case '\u2019': return (byte)0x27; // RIGHT SINGLE QUOTATION MARK
            case '\u201a': return (byte)0x2c; // SINGLE LOW-9 QUOTATION MARK
            case '\u201c': return (byte)0x22; // LEFT DOUBLE QUOTATION MARK
            case '\u201d': return (byte)0x22; // RIGHT DOUBLE QUOTATION MARK
            case '\u201e': return (byte)0x22; // DOUBLE LOW-9 QUOTATION MARK
            case '\u2022': return (byte)0x2e; // BULLET
            case '\u2026': return (byte)0x2e; // HORIZONTAL ELLIPSIS
            case '\u2032': return (byte)0x27; // PRIME
            case '\u2039': return (byte)0x3c; // SINGLE LEFT-POINTING ANGLE QUOTATION MARK
            case '\u203a': return (byte)0x3e; // SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
            case '\u2122': return (byte)0x54; // TRADE MARK SIGN
            case '\uff01': return (byte)0x21; // FULLWIDTH EXCLAMATION MARK
            case '\uff02': return (byte)0x22; // FULLWIDTH QUOTATION MARK
            case '\uff03': return (byte)0x23; // FULLWIDTH NUMBER SIGN
            case '\uff04': return (byte)0x24; // FULLWIDTH DOLLAR SIGN
            case '\uff05': return (byte)0x25; // FULLWIDTH PERCENT SIGN
            case '\uff06': return (byte)0x26; // FULLWIDTH AMPERSAND
            case '\uff07': return (byte)0x27; // FULLWIDTH APOSTROPHE
            case '\uff08': return (byte)0x28; // FULLWIDTH LEFT PARENTHESIS
            case '\uff09': return (byte)0x29; // FULLWIDTH RIGHT PARENTHESIS
            case '\uff0a': return (byte)0x2a; // FULLWIDTH ASTERISK
            case '\uff0b': return (byte)0x2b; // FULLWIDTH PLUS SIGN
            case '\uff0c': return (byte)0x2c; // FULLWIDTH COMMA
            case '\uff0d': return (byte)0x2d; // FULLWIDTH HYPHEN-MINUS
            case '\uff0e': return (byte)0x2e; // FULLWIDTH FULL STOP
            case '\uff0f': return (byte)0x2f; // FULLWIDTH SOLIDUS
            case '\uff10': return (byte)0x30; // FULLWIDTH DIGIT ZERO
            case '\uff11': return (byte)0x31; // FULLWIDTH DIGIT ONE
            case '\uff12': return (byte)0x32; // FULLWIDTH DIGIT TWO
            case '\uff13': return (byte)0x33; // FULLWIDTH DIGIT THREE
            case '\uff14': return (byte)0x34; // FULLWIDTH DIGIT FOUR
            case '\uff15': return (byte)0x35; // FULLWIDTH DIGIT FIVE
            case '\uff16': return (byte)0x36; // FULLWIDTH DIGIT SIX
            case '\uff17': return (byte)0x37; // FULLWIDTH DIGIT SEVEN
            case '\uff18': return (byte)0x38; // FULLWIDTH DIGIT EIGHT
            case '\uff19': return (byte)0x39; // FULLWIDTH DIGIT NINE
            case '\uff1a': return (byte)0x3a; // FULLWIDTH COLON
            case '\uff1b': return (byte)0x3b; // FULLWIDTH SEMICOLON
            case '\uff1c': return (byte)0x3c; // FULLWIDTH LESS-THAN SIGN
            case '\uff1d': return (byte)0x3d; // FULLWIDTH EQUALS SIGN
            case '\uff1e': return (byte)0x3e; // FULLWIDTH GREATER-THAN SIGN
            case '\uff21': return (byte)0x41; // FULLWIDTH LATIN CAPITAL LETTER A
            case '\uff22': return (byte)0x42; // FULLWIDTH LATIN CAPITAL LETTER B
            case '\uff23': return (byte)0x43; // FULLWIDTH LATIN CAPITAL LETTER C
            case '\uff24': return (byte)0x44; // FULLWIDTH LATIN CAPITAL LETTER D
            case '\uff25': return (byte)0x45; // FULLWIDTH LATIN CAPITAL LETTER E
            case '\uff26': return (byte)0x46; // FULLWIDTH LATIN CAPITAL LETTER F
            case '\uff27': return (byte)0x47; // FULLWIDTH LATIN CAPITAL LETTER G
            case '\uff28': return (byte)0x48; // FULLWIDTH LATIN CAPITAL LETTER H
            case '\uff29': return (byte)0x49; // FULLWIDTH LATIN CAPITAL LETTER I
            case '\uff2a': return (byte)0x4a; // FULLWIDTH LATIN CAPITAL LETTER J
            case '\uff2b': return (byte)0x4b; // FULLWIDTH LATIN CAPITAL LETTER K
            case '\uff2c': return (byte)0x4c; // FULLWIDTH LATIN CAPITAL LETTER L
            case '\uff2d': return (byte)0x4d; // FULLWIDTH LATIN CAPITAL LETTER M
            case '\uff2e': return (byte)0x4e; // FULLWIDTH LATIN CAPITAL LETTER N
            case '\uff2f': return (byte)0x4f; // FULLWIDTH LATIN CAPITAL LETTER O
            case '\uff30': return (byte)0x50; // FULLWIDTH LATIN CAPITAL LETTER P
            case '\uff31': return (byte)0x51; // FULLWIDTH LATIN CAPITAL LETTER Q
            case '\uff32': return (byte)0x52; // FULLWIDTH LATIN CAPITAL LETTER R
            case '\uff33': return (byte)0x53; // FULLWIDTH LATIN CAPITAL LETTER S
            case '\uff34': return (byte)0x54; // FULLWIDTH LATIN CAPITAL LETTER T
            case '\uff35': return (byte)0x55; // FULLWIDTH LATIN CAPITAL LETTER U
            case '\uff36': return (byte)0x56; // FULLWIDTH LATIN CAPITAL LETTER V
            case '\uff37': return (byte)0x57; // FULLWIDTH LATIN CAPITAL LETTER W
            case '\uff38': return (byte)0x58; // FULLWIDTH LATIN CAPITAL LETTER X
            case '\uff39': return (byte)0x59; // FULLWIDTH LATIN CAPITAL LETTER Y
            case '\uff3a': return (byte)0x5a; // FULLWIDTH LATIN CAPITAL LETTER Z
            case '\uff3f': return (byte)0x5f; // FULLWIDTH LOW LINE
            case '\uff41': return (byte)0x61; // FULLWIDTH LATIN SMALL LETTER A
            case '\uff42': return (byte)0x62; // FULLWIDTH LATIN SMALL LETTER B
            case '\uff43': return (byte)0x63; // FULLWIDTH LATIN SMALL LETTER C
            case '\uff44': return (byte)0x64; // FULLWIDTH LATIN SMALL LETTER D
            case '\uff45': return (byte)0x65; // FULLWIDTH LATIN SMALL LETTER E
            case '\uff46': return (byte)0x66; // FULLWIDTH LATIN SMALL LETTER F
            case '\uff47': return (byte)0x67; // FULLWIDTH LATIN SMALL LETTER G
            case '\uff48': return (byte)0x68; // FULLWIDTH LATIN SMALL LETTER H
            case '\uff49': return (byte)0x69; // FULLWIDTH LATIN SMALL LETTER I
            case '\uff4a': return (byte)0x6a; // FULLWIDTH LATIN SMALL LETTER J
            case '\uff4b': return (byte)0x6b; // FULLWIDTH LATIN SMALL LETTER K
            case '\uff4c': return (byte)0x6c; // FULLWIDTH LATIN SMALL LETTER L
            case '\uff4d': return (byte)0x6d; // FULLWIDTH LATIN SMALL LETTER M
            case '\uff4e': return (byte)0x6e; // FULLWIDTH LATIN SMALL LETTER N
            case '\uff4f': return (byte)0x6f; // FULLWIDTH LATIN SMALL LETTER O
            case '\uff50': return (byte)0x70; // FULLWIDTH LATIN SMALL LETTER P
            case '\uff51': return (byte)0x71; // FULLWIDTH LATIN SMALL LETTER Q
            case '\uff52': return (byte)0x72; // FULLWIDTH LATIN SMALL LETTER R
            case '\uff53': return (byte)0x73; // FULLWIDTH LATIN SMALL LETTER S
            case '\uff54': return (byte)0x74; // FULLWIDTH LATIN SMALL LETTER T
            case '\uff55': return (byte)0x75; // FULLWIDTH LATIN SMALL LETTER U
            case '\uff56': return (byte)0x76; // FULLWIDTH LATIN SMALL LETTER V
            case '\uff57': return (byte)0x77; // FULLWIDTH LATIN SMALL LETTER W
            case '\uff58': return (byte)0x78; // FULLWIDTH LATIN SMALL LETTER X
            case '\uff59': return (byte)0x79; // FULLWIDTH LATIN SMALL LETTER Y
            case '\uff5a': return (byte)0x7a; // FULLWIDTH LATIN SMALL LETTER Z
            case '\uff5e': return (byte)0x7e; // FULLWIDTH TILDE
        }
        // This is reached by any char not listed, including surrogate halves, so one supplementary
        // character always becomes two '?' bytes.
        return 0x3f;
    }

    /**
     * Every byte value 0-255 has an entry, so the lookup never returns null and the unboxing
     * cannot throw.
     */
    protected char decodeByte(byte b)
    {
        // The mask is needed because Java bytes are signed. For example (byte)0xC4 is -60, -60 &
        // 0xff gives 196, and that entry decodes to '?'. Without the mask the lookup key would be
        // negative and find no entry.
        return (char)((int)decodeTable.get((int)b & 0xff));
    }
}
