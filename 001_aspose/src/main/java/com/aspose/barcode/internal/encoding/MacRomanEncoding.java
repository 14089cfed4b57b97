package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

// Single-byte encoding for code page 10081.
public class MacRomanEncoding extends SingleByteEncoding
{
    /**
     * Forward table from byte value to character code. The static block fills every key from 0 to
     * 255, so any byte masked with 0xFF has an entry.
     */
    static HashMap<Integer, Integer> byteToChar;
    // Reverse lookup: character code to byte value, built from byteToChar.
    static HashMap<Integer, Integer> charToByte;
    static {
        // Both maps must exist before any entry is added. The reverse map is filled only after the
        // whole forward table is complete.
        MacRomanEncoding.byteToChar = new HashMap<Integer, Integer>();
        MacRomanEncoding.charToByte = new HashMap<Integer, Integer>();
        // Bytes 0 to 127 map to the same character codes as ASCII. Text that stays in that range
        // encodes and decodes unchanged.
        MacRomanEncoding.byteToChar.put(0, 0); // NUL Null
        MacRomanEncoding.byteToChar.put(1, 1); // SOH Start of Heading
        MacRomanEncoding.byteToChar.put(2, 2); // STX Start of Text
        MacRomanEncoding.byteToChar.put(3, 3); // ETX End of Text
        MacRomanEncoding.byteToChar.put(4, 4); // EOT End of Transmission
        MacRomanEncoding.byteToChar.put(5, 5); // ENQ Enquiry
        MacRomanEncoding.byteToChar.put(6, 6); // ACK Acknowledge
        MacRomanEncoding.byteToChar.put(7, 7); // BEL Bell It is used when the code is sent to sound a bell.
        MacRomanEncoding.byteToChar.put(8, 8); // BS Backspace It moves the cursor or print head back one place and erases a character if possible.
        MacRomanEncoding.byteToChar.put(9, 9); // CHARACTER TABULATION
        MacRomanEncoding.byteToChar.put(10, 10); // LINE FEED (LF)
        MacRomanEncoding.byteToChar.put(11, 11); // LINE TABULATION
        MacRomanEncoding.byteToChar.put(12, 12); // FORM FEED (FF)
        MacRomanEncoding.byteToChar.put(13, 13); // CARRIAGE RETURN (CR)
        MacRomanEncoding.byteToChar.put(14, 14); // SHIFT OUT
        MacRomanEncoding.byteToChar.put(15, 15); // SHIFT IN
        MacRomanEncoding.byteToChar.put(16, 16); // DATA LINK ESCAPE
        MacRomanEncoding.byteToChar.put(17, 17); // DEVICE CONTROL ONE
        MacRomanEncoding.byteToChar.put(18, 18); // DEVICE CONTROL TWO
        MacRomanEncoding.byteToChar.put(19, 19); // DEVICE CONTROL THREE
        MacRomanEncoding.byteToChar.put(20, 20); // DEVICE CONTROL FOUR
        MacRomanEncoding.byteToChar.put(21, 21); // NEGATIVE ACKNOWLEDGE
        MacRomanEncoding.byteToChar.put(22, 22); // SYNCHRONOUS IDLE
        MacRomanEncoding.byteToChar.put(23, 23); // END OF TRANSMISSION BLOCK
        MacRomanEncoding.byteToChar.put(24, 24); // CANCEL
        MacRomanEncoding.byteToChar.put(25, 25); // END OF MEDIUM
        MacRomanEncoding.byteToChar.put(26, 26); // SUBSTITUTE
        MacRomanEncoding.byteToChar.put(27, 27); // ESCAPE
        MacRomanEncoding.byteToChar.put(28, 28); // INFORMATION SEPARATOR FOUR
        MacRomanEncoding.byteToChar.put(29, 29); // INFORMATION SEPARATOR THREE
        MacRomanEncoding.byteToChar.put(30, 30); // INFORMATION SEPARATOR TWO
        MacRomanEncoding.byteToChar.put(31, 31); // INFORMATION SEPARATOR ONE
        MacRomanEncoding.byteToChar.put(32, 32); // SPACE
        MacRomanEncoding.byteToChar.put(33, 33); // EXCLAMATION MARK !
        MacRomanEncoding.byteToChar.put(34, 34); // QUOTATION MARK "
        MacRomanEncoding.byteToChar.put(35, 35); // NUMBER SIGN #
        MacRomanEncoding.byteToChar.put(36, 36); // DOLLAR SIGN $
        MacRomanEncoding.byteToChar.put(37, 37); // PERCENT SIGN %
        MacRomanEncoding.byteToChar.put(38, 38); // AMPERSAND &
        MacRomanEncoding.byteToChar.put(39, 39); // APOSTROPHE '
        MacRomanEncoding.byteToChar.put(40, 40); // LEFT PARENTHESIS (
        MacRomanEncoding.byteToChar.put(41, 41); // RIGHT PARENTHESIS )
        MacRomanEncoding.byteToChar.put(42, 42); // ASTERISK *
        MacRomanEncoding.byteToChar.put(43, 43); // PLUS SIGN +
        MacRomanEncoding.byteToChar.put(44, 44); // COMMA ,
        MacRomanEncoding.byteToChar.put(45, 45); // HYPHEN-MINUS -
        MacRomanEncoding.byteToChar.put(46, 46); // FULL STOP .
        MacRomanEncoding.byteToChar.put(47, 47); // SOLIDUS /
        MacRomanEncoding.byteToChar.put(48, 48); // DIGIT ZERO 0
        MacRomanEncoding.byteToChar.put(49, 49); // DIGIT ONE 1
        MacRomanEncoding.byteToChar.put(50, 50); // DIGIT TWO 2
        MacRomanEncoding.byteToChar.put(51, 51); // DIGIT THREE 3
        MacRomanEncoding.byteToChar.put(52, 52); // DIGIT FOUR 4
        MacRomanEncoding.byteToChar.put(53, 53); // DIGIT FIVE 5
        MacRomanEncoding.byteToChar.put(54, 54); // DIGIT SIX 6
        MacRomanEncoding.byteToChar.put(55, 55); // DIGIT SEVEN 7
        MacRomanEncoding.byteToChar.put(56, 56); // DIGIT EIGHT 8
        MacRomanEncoding.byteToChar.put(57, 57); // DIGIT NINE 9
        MacRomanEncoding.byteToChar.put(58, 58); // COLON :
        MacRomanEncoding.byteToChar.put(59, 59); // SEMICOLON ;
        MacRomanEncoding.byteToChar.put(60, 60); // LESS-THAN SIGN <
        MacRomanEncoding.byteToChar.put(61, 61); // EQUALS SIGN =
        MacRomanEncoding.byteToChar.put(62, 62); // GREATER-THAN SIGN >
        MacRomanEncoding.byteToChar.put(63, 63); // QUESTION MARK ?
        MacRomanEncoding.byteToChar.put(64, 64); // COMMERCIAL AT @
        MacRomanEncoding.byteToChar.put(65, 65); // LATIN CAPITAL LETTER A
        MacRomanEncoding.byteToChar.put(66, 66); // LATIN CAPITAL LETTER B
        MacRomanEncoding.byteToChar.put(67, 67); // LATIN CAPITAL LETTER C
        MacRomanEncoding.byteToChar.put(68, 68); // LATIN CAPITAL LETTER D
        MacRomanEncoding.byteToChar.put(69, 69); // LATIN CAPITAL LETTER E
        MacRomanEncoding.byteToChar.put(70, 70); // LATIN CAPITAL LETTER F
        MacRomanEncoding.byteToChar.put(71, 71); // LATIN CAPITAL LETTER G
        MacRomanEncoding.byteToChar.put(72, 72); // LATIN CAPITAL LETTER H
        MacRomanEncoding.byteToChar.put(73, 73); // LATIN CAPITAL LETTER I
        MacRomanEncoding.byteToChar.put(74, 74); // LATIN CAPITAL LETTER J
        MacRomanEncoding.byteToChar.put(75, 75); // LATIN CAPITAL LETTER K
        MacRomanEncoding.byteToChar.put(76, 76); // LATIN CAPITAL LETTER L
        MacRomanEncoding.byteToChar.put(77, 77); // LATIN CAPITAL LETTER M
        MacRomanEncoding.byteToChar.put(78, 78); // LATIN CAPITAL LETTER N
        MacRomanEncoding.byteToChar.put(79, 79); // LATIN CAPITAL LETTER O
        MacRomanEncoding.byteToChar.put(80, 80); // LATIN CAPITAL LETTER P
        MacRomanEncoding.byteToChar.put(81, 81); // LATIN CAPITAL LETTER Q
        MacRomanEncoding.byteToChar.put(82, 82); // LATIN CAPITAL LETTER R
        MacRomanEncoding.byteToChar.put(83, 83); // LATIN CAPITAL LETTER S
        MacRomanEncoding.byteToChar.put(84, 84); // LATIN CAPITAL LETTER T
        MacRomanEncoding.byteToChar.put(85, 85); // LATIN CAPITAL LETTER U
        MacRomanEncoding.byteToChar.put(86, 86); // LATIN CAPITAL LETTER V
        MacRomanEncoding.byteToChar.put(87, 87); // LATIN CAPITAL LETTER W
        MacRomanEncoding.byteToChar.put(88, 88); // LATIN CAPITAL LETTER X
        MacRomanEncoding.byteToChar.put(89, 89); // LATIN CAPITAL LETTER Y
        MacRomanEncoding.byteToChar.put(90, 90); // LATIN CAPITAL LETTER Z
        MacRomanEncoding.byteToChar.put(91, 91); // LEFT SQUARE BRACKET [
        MacRomanEncoding.byteToChar.put(92, 92); // REVERSE SOLIDUS (BACK SLASH) \
        MacRomanEncoding.byteToChar.put(93, 93); // RIGHT SQUARE BRACKET ]
        MacRomanEncoding.byteToChar.put(94, 94); // CIRCUMFLEX ACCENT ^
        MacRomanEncoding.byteToChar.put(95, 95); // LOW LINE _
        MacRomanEncoding.byteToChar.put(96, 96); // GRAVE ACCENT `
        MacRomanEncoding.byteToChar.put(97, 97); // LATIN SMALL LETTER a
        MacRomanEncoding.byteToChar.put(98, 98); // LATIN SMALL LETTER b
        MacRomanEncoding.byteToChar.put(99, 99); // LATIN SMALL LETTER c
        MacRomanEncoding.byteToChar.put(100, 100); // LATIN SMALL LETTER d
        MacRomanEncoding.byteToChar.put(101, 101); // LATIN SMALL LETTER e
        MacRomanEncoding.byteToChar.put(102, 102); // LATIN SMALL LETTER f
        MacRomanEncoding.byteToChar.put(103, 103); // LATIN SMALL LETTER g
        MacRomanEncoding.byteToChar.put(104, 104); // LATIN SMALL LETTER h
        MacRomanEncoding.byteToChar.put(105, 105); // LATIN SMALL LETTER i
        MacRomanEncoding.byteToChar.put(106, 106); // LATIN SMALL LETTER j
        MacRomanEncoding.byteToChar.put(107, 107); // LATIN SMALL LETTER k
        MacRomanEncoding.byteToChar.put(108, 108); // LATIN SMALL LETTER l
        MacRomanEncoding.byteToChar.put(109, 109); // LATIN SMALL LETTER m
        MacRomanEncoding.byteToChar.put(110, 110); // LATIN SMALL LETTER n
        MacRomanEncoding.byteToChar.put(111, 111); // LATIN SMALL LETTER o
        MacRomanEncoding.byteToChar.put(112, 112); // LATIN SMALL LETTER p
        MacRomanEncoding.byteToChar.put(113, 113); // LATIN SMALL LETTER q
        MacRomanEncoding.byteToChar.put(114, 114); // LATIN SMALL LETTER r
        MacRomanEncoding.byteToChar.put(115, 115); // LATIN SMALL LETTER s
        MacRomanEncoding.byteToChar.put(116, 116); // LATIN SMALL LETTER t
        MacRomanEncoding.byteToChar.put(117, 117); // LATIN SMALL LETTER u
        MacRomanEncoding.byteToChar.put(118, 118); // LATIN SMALL LETTER v
        MacRomanEncoding.byteToChar.put(119, 119); // LATIN SMALL LETTER w
        MacRomanEncoding.byteToChar.put(120, 120); // LATIN SMALL LETTER x
        MacRomanEncoding.byteToChar.put(121, 121); // LATIN SMALL LETTER y
        MacRomanEncoding.byteToChar.put(122, 122); // LATIN SMALL LETTER z
        MacRomanEncoding.byteToChar.put(123, 123); // LEFT CURLY BRACKET or left brace {
        MacRomanEncoding.byteToChar.put(124, 124); // VERTICAL LINE |
        MacRomanEncoding.byteToChar.put(125, 125); // RIGHT CURLY BRACKET or right brace }
        MacRomanEncoding.byteToChar.put(126, 126); // TILDE ~
        MacRomanEncoding.byteToChar.put(127, 127); // DELETE
        // From 128 upward the character codes no longer follow the byte order. For example, byte
        // 128 decodes to 196 and byte 160 decodes to 8224, so this range cannot be computed by an
        // offset.
        MacRomanEncoding.byteToChar.put(128, 196); // LATIN CAPITAL LETTER A WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(129, 197); // LATIN CAPITAL LETTER A WITH RING ABOVE
        MacRomanEncoding.byteToChar.put(130, 199); // LATIN CAPITAL LETTER C WITH CEDILLA
        MacRomanEncoding.byteToChar.put(131, 201); // LATIN CAPITAL LETTER E WITH ACUTE
        MacRomanEncoding.byteToChar.put(132, 209); // LATIN CAPITAL LETTER N WITH TILDE
        MacRomanEncoding.byteToChar.put(133, 214); // LATIN CAPITAL LETTER O WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(134, 220); // LATIN CAPITAL LETTER U WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(135, 225); // LATIN SMALL LETTER A WITH ACUTE
        MacRomanEncoding.byteToChar.put(136, 224); // LATIN SMALL LETTER A WITH GRAVE
        MacRomanEncoding.byteToChar.put(137, 226); // LATIN SMALL LETTER A WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(138, 228); // LATIN SMALL LETTER A WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(139, 227); // LATIN SMALL LETTER A WITH TILDE
        MacRomanEncoding.byteToChar.put(140, 229); // LATIN SMALL LETTER A WITH RING ABOVE
        MacRomanEncoding.byteToChar.put(141, 231); // LATIN SMALL LETTER C WITH CEDILLA
        MacRomanEncoding.byteToChar.put(142, 233); // LATIN SMALL LETTER E WITH ACUTE
        MacRomanEncoding.byteToChar.put(143, 232); // LATIN SMALL LETTER E WITH GRAVE
        MacRomanEncoding.byteToChar.put(144, 234); // LATIN SMALL LETTER E WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(145, 235); // LATIN SMALL LETTER E WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(146, 237); // LATIN SMALL LETTER I WITH ACUTE
        MacRomanEncoding.byteToChar.put(147, 236); // LATIN SMALL LETTER I WITH GRAVE
        MacRomanEncoding.byteToChar.put(148, 238); // LATIN SMALL LETTER I WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(149, 239); // LATIN SMALL LETTER I WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(150, 241); // LATIN SMALL LETTER N WITH TILDE
        MacRomanEncoding.byteToChar.put(151, 243); // LATIN SMALL LETTER O WITH ACUTE
        MacRomanEncoding.byteToChar.put(152, 242); // LATIN SMALL LETTER O WITH GRAVE
        MacRomanEncoding.byteToChar.put(153, 244); // LATIN SMALL LETTER O WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(154, 246); // LATIN SMALL LETTER O WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(155, 245); // LATIN SMALL LETTER O WITH TILDE
        MacRomanEncoding.byteToChar.put(156, 250); // LATIN SMALL LETTER U WITH ACUTE
        MacRomanEncoding.byteToChar.put(157, 249); // LATIN SMALL LETTER U WITH GRAVE
        MacRomanEncoding.byteToChar.put(158, 251); // LATIN SMALL LETTER U WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(159, 252); // LATIN SMALL LETTER U WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(160, 8224); // DAGGER
        MacRomanEncoding.byteToChar.put(161, 176); // DEGREE SIGN
        MacRomanEncoding.byteToChar.put(162, 162); // ¢ CENT SIGN
        MacRomanEncoding.byteToChar.put(163, 163); // £ POUND SIGN
        MacRomanEncoding.byteToChar.put(164, 167); // SECTION SIGN (Sign for "Section")
        MacRomanEncoding.byteToChar.put(165, 8226); // BULLET
        MacRomanEncoding.byteToChar.put(166, 182); // PILCROW SIGN (Sign for "Paragraph")
        MacRomanEncoding.byteToChar.put(167, 223); // LATIN SMALL LETTER SHARP S
        MacRomanEncoding.byteToChar.put(168, 174); // REGISTERED SIGN
        MacRomanEncoding.byteToChar.put(169, 169); // COPYRIGHT SIGN
        MacRomanEncoding.byteToChar.put(170, 8482); // TRADE MARK SIGN
        MacRomanEncoding.byteToChar.put(171, 180); // ´ ACUTE ACCENT
        MacRomanEncoding.byteToChar.put(172, 168); // DIAERESIS (Umlaut)
        MacRomanEncoding.byteToChar.put(173, 8800); // NOT EQUAL TO
        MacRomanEncoding.byteToChar.put(174, 198); // LATIN CAPITAL LETTER AE
        MacRomanEncoding.byteToChar.put(175, 216); // LATIN CAPITAL LETTER O WITH STROKE
        MacRomanEncoding.byteToChar.put(176, 8734); // INFINITY
        MacRomanEncoding.byteToChar.put(177, 177); // ± PLUS-MINUS SIGN
        MacRomanEncoding.byteToChar.put(178, 8804); // LESS-THAN OR EQUAL TO
        MacRomanEncoding.byteToChar.put(179, 8805); // GREATER-THAN OR EQUAL TO
        MacRomanEncoding.byteToChar.put(180, 165); // ¥ YEN SIGN
        MacRomanEncoding.byteToChar.put(181, 181); // MICRO SIGN
        MacRomanEncoding.byteToChar.put(182, 8706); // PARTIAL DIFFERENTIAL
        MacRomanEncoding.byteToChar.put(183, 8721); // N-ARY SUMMATION
        MacRomanEncoding.byteToChar.put(184, 8719); // N-ARY PRODUCT
        MacRomanEncoding.byteToChar.put(185, 960); // GREEK SMALL LETTER PI
        MacRomanEncoding.byteToChar.put(186, 8747); // INTEGRAL
        MacRomanEncoding.byteToChar.put(187, 170); // FEMININE ORDINAL INDICATOR
        MacRomanEncoding.byteToChar.put(188, 186); // MASCULINE ORDINAL INDICATOR
        MacRomanEncoding.byteToChar.put(189, 8486); // OHM SIGN
        MacRomanEncoding.byteToChar.put(190, 230); // LATIN SMALL LETTER AE
        MacRomanEncoding.byteToChar.put(191, 248); // LATIN SMALL LETTER O WITH STROKE
        MacRomanEncoding.byteToChar.put(192, 191); // INVERTED QUESTION MARK
        MacRomanEncoding.byteToChar.put(193, 161); // INVERTED EXCLAMATION MARK
        MacRomanEncoding.byteToChar.put(194, 172); // NOT SIGN
        MacRomanEncoding.byteToChar.put(195, 8730); // SQUARE ROOT
        MacRomanEncoding.byteToChar.put(196, 402); // LATIN SMALL LETTER F WITH HOOK
        MacRomanEncoding.byteToChar.put(197, 8776); // ALMOST EQUAL TO
        MacRomanEncoding.byteToChar.put(198, 8710); // INCREMENT
        MacRomanEncoding.byteToChar.put(199, 171); // LEFT-POINTING DOUBLE ANGLE QUOTATION MARK «
        MacRomanEncoding.byteToChar.put(200, 187); // RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK »
        MacRomanEncoding.byteToChar.put(201, 8230); // HORIZONTAL ELLIPSIS
        MacRomanEncoding.byteToChar.put(202, 160); // NO-BREAK SPACE (Non-breaking space)
        MacRomanEncoding.byteToChar.put(203, 192); // LATIN CAPITAL LETTER A WITH GRAVE
        MacRomanEncoding.byteToChar.put(204, 195); // LATIN CAPITAL LETTER A WITH TILDE
        MacRomanEncoding.byteToChar.put(205, 213); // LATIN CAPITAL LETTER O WITH TILDE
        MacRomanEncoding.byteToChar.put(206, 338); // LATIN CAPITAL LIGATURE OE
        MacRomanEncoding.byteToChar.put(207, 339); // LATIN SMALL LIGATURE OE
        MacRomanEncoding.byteToChar.put(208, 8211); // EN DASH
        MacRomanEncoding.byteToChar.put(209, 8212); // EM DASH
        MacRomanEncoding.byteToChar.put(210, 8220); // LEFT DOUBLE QUOTATION MARK
        MacRomanEncoding.byteToChar.put(211, 8221); // RIGHT DOUBLE QUOTATION MARK
        MacRomanEncoding.byteToChar.put(212, 8216); // LEFT SINGLE QUOTATION MARK
        MacRomanEncoding.byteToChar.put(213, 8217); // RIGHT SINGLE QUOTATION MARK
        MacRomanEncoding.byteToChar.put(214, 247); // ÷ DIVISION SIGN
        MacRomanEncoding.byteToChar.put(215, 9674); // LOZENGE
        MacRomanEncoding.byteToChar.put(216, 255); // LATIN SMALL LETTER Y WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(217, 376); // LATIN CAPITAL LETTER Y WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(218, 286); // LATIN CAPITAL LETTER G WITH BREVE
        MacRomanEncoding.byteToChar.put(219, 287); // LATIN SMALL LETTER G WITH BREVE
        MacRomanEncoding.byteToChar.put(220, 304); // LATIN CAPITAL LETTER I WITH DOT ABOVE
        MacRomanEncoding.byteToChar.put(221, 305); // LATIN SMALL LETTER DOTLESS I
        MacRomanEncoding.byteToChar.put(222, 350); // LATIN CAPITAL LETTER S WITH CEDILLA
        MacRomanEncoding.byteToChar.put(223, 351); // LATIN SMALL LETTER S WITH CEDILLA
        MacRomanEncoding.byteToChar.put(224, 8225); // DOUBLE DAGGER
        MacRomanEncoding.byteToChar.put(225, 183); // MIDDLE DOT
        MacRomanEncoding.byteToChar.put(226, 8218); // SINGLE LOW-9 QUOTATION MARK
        MacRomanEncoding.byteToChar.put(227, 8222); // DOUBLE LOW-9 QUOTATION MARK
        MacRomanEncoding.byteToChar.put(228, 8240); // PER MILLE SIGN
        MacRomanEncoding.byteToChar.put(229, 194); // LATIN CAPITAL LETTER A WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(230, 202); // LATIN CAPITAL LETTER E WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(231, 193); // LATIN CAPITAL LETTER A WITH ACUTE
        MacRomanEncoding.byteToChar.put(232, 203); // LATIN CAPITAL LETTER E WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(233, 200); // LATIN CAPITAL LETTER E WITH GRAVE
        MacRomanEncoding.byteToChar.put(234, 205); // LATIN CAPITAL LETTER I WITH ACUTE
        MacRomanEncoding.byteToChar.put(235, 206); // LATIN CAPITAL LETTER I WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(236, 207); // LATIN CAPITAL LETTER I WITH DIAERESIS
        MacRomanEncoding.byteToChar.put(237, 204); // LATIN CAPITAL LETTER I WITH GRAVE
        MacRomanEncoding.byteToChar.put(238, 211); // LATIN CAPITAL LETTER O WITH ACUTE
        MacRomanEncoding.byteToChar.put(239, 212); // LATIN CAPITAL LETTER O WITH CIRCUMFLEX
        // This value and the one at 245 lie in the private use area. They still round-trip through
        // both maps like any other entry.
        MacRomanEncoding.byteToChar.put(240, 63743); // Apple logo (private use area)
        MacRomanEncoding.byteToChar.put(241, 210); // LATIN CAPITAL LETTER O WITH GRAVE
        MacRomanEncoding.byteToChar.put(242, 218); // LATIN CAPITAL LETTER U WITH ACUTE
        MacRomanEncoding.byteToChar.put(243, 219); // LATIN CAPITAL LETTER U WITH CIRCUMFLEX
        MacRomanEncoding.byteToChar.put(244, 217); // LATIN CAPITAL LETTER U WITH GRAVE
        MacRomanEncoding.byteToChar.put(245, 63648); // private use area character
        MacRomanEncoding.byteToChar.put(246, 710); // MODIFIER LETTER CIRCUMFLEX ACCENT
        MacRomanEncoding.byteToChar.put(247, 732); // SMALL TILDE
        MacRomanEncoding.byteToChar.put(248, 175); // MACRON
        MacRomanEncoding.byteToChar.put(249, 728); // BREVE
        MacRomanEncoding.byteToChar.put(250, 729); // DOT ABOVE
        MacRomanEncoding.byteToChar.put(251, 730); // RING ABOVE
        MacRomanEncoding.byteToChar.put(252, 184); // ¸ CEDILLA
        MacRomanEncoding.byteToChar.put(253, 733); // DOUBLE ACUTE ACCENT
        MacRomanEncoding.byteToChar.put(254, 731); // OGONEK
        MacRomanEncoding.byteToChar.put(255, 711); // CARON
        // The reverse map is built by swapping each pair. Character codes must therefore stay
        // unique across the table. A repeated value would keep whichever byte HashMap iteration
        // reaches last, and that order is not defined.
        for (Map.Entry<Integer, Integer> entry : MacRomanEncoding.byteToChar.entrySet()) {
            // Each key is a byte value from 0 to 255 stored as a non-negative Integer. encodeChar
            // narrows it to a signed byte.
            MacRomanEncoding.charToByte.put(entry.getValue(), entry.getKey());
        }
    }
    
    /**
     * The only state an instance passes on is the code page number. Both tables are static and
     * shared by every instance.
     */
    public MacRomanEncoding() {
        super(10081);
    }
    
    // Characters without a mapping are encoded as '?'.
    @Override
    protected byte encodeChar(final char ch) {
        // The stored value is narrowed with (byte)(int). Values above 127 wrap to negative bytes;
        // for example, character 196 maps to 128, which becomes (byte)-128. Callers that need the
        // unsigned value must mask with 0xFF.
        if (MacRomanEncoding.charToByte.containsKey(_Integer.valueOf(ch)))
            return (byte)(int)MacRomanEncoding.charToByte.get(_Integer.valueOf(ch));
        // Byte 63 is '?'. Both a real '?' and any unmapped character encode to it, so the two
        // cannot be told apart after encoding and decoding.
        return 63;
    }
    
    /**
     * Decoding never falls back to a substitute, because every byte value has a forward entry.
     */
    @Override
    protected char decodeByte(final byte bt) {
        // Java bytes are signed, so the mask is required. Without it, (byte)-128 would look up key
        // -128, which is absent, and intValue() would throw on the null result. With the mask it
        // looks up 128 and returns 196.
        return (char)MacRomanEncoding.byteToChar.get(bt & 0xFF).intValue();
    }
}
