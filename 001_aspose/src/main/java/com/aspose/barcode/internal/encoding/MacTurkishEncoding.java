package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

// Single-byte encoding for code page 10081.
public class MacTurkishEncoding extends SingleByteEncoding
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
        MacTurkishEncoding.byteToChar = new HashMap<Integer, Integer>();
        MacTurkishEncoding.charToByte = new HashMap<Integer, Integer>();
        // Bytes 0 to 127 map to the same character codes as ASCII. Text that stays in that range
        // encodes and decodes unchanged.
        MacTurkishEncoding.byteToChar.put(0, 0); // NUL Null
        MacTurkishEncoding.byteToChar.put(1, 1); // SOH Start of Heading
        MacTurkishEncoding.byteToChar.put(2, 2); // STX Start of Text
        MacTurkishEncoding.byteToChar.put(3, 3); // ETX End of Text
        MacTurkishEncoding.byteToChar.put(4, 4); // EOT End of Transmission
        MacTurkishEncoding.byteToChar.put(5, 5); // ENQ Enquiry
        MacTurkishEncoding.byteToChar.put(6, 6); // ACK Acknowledge
        MacTurkishEncoding.byteToChar.put(7, 7); // BEL Bell It is used when the code is sent to sound a bell.
        MacTurkishEncoding.byteToChar.put(8, 8); // BS Backspace It moves the cursor or print head back one place and erases a character if possible.
        MacTurkishEncoding.byteToChar.put(9, 9); // CHARACTER TABULATION
        MacTurkishEncoding.byteToChar.put(10, 10); // LINE FEED (LF)
        MacTurkishEncoding.byteToChar.put(11, 11); // LINE TABULATION
        MacTurkishEncoding.byteToChar.put(12, 12); // FORM FEED (FF)
        MacTurkishEncoding.byteToChar.put(13, 13); // CARRIAGE RETURN (CR)
        MacTurkishEncoding.byteToChar.put(14, 14); // SHIFT OUT
        MacTurkishEncoding.byteToChar.put(15, 15); // SHIFT IN
        MacTurkishEncoding.byteToChar.put(16, 16); // DATA LINK ESCAPE
        MacTurkishEncoding.byteToChar.put(17, 17); // DEVICE CONTROL ONE
        MacTurkishEncoding.byteToChar.put(18, 18); // DEVICE CONTROL TWO
        MacTurkishEncoding.byteToChar.put(19, 19); // DEVICE CONTROL THREE
        MacTurkishEncoding.byteToChar.put(20, 20); // DEVICE CONTROL FOUR
        MacTurkishEncoding.byteToChar.put(21, 21); // NEGATIVE ACKNOWLEDGE
        MacTurkishEncoding.byteToChar.put(22, 22); // SYNCHRONOUS IDLE
        MacTurkishEncoding.byteToChar.put(23, 23); // END OF TRANSMISSION BLOCK
        MacTurkishEncoding.byteToChar.put(24, 24); // CANCEL
        MacTurkishEncoding.byteToChar.put(25, 25); // END OF MEDIUM
        MacTurkishEncoding.byteToChar.put(26, 26); // SUBSTITUTE
        MacTurkishEncoding.byteToChar.put(27, 27); // ESCAPE
        MacTurkishEncoding.byteToChar.put(28, 28); // INFORMATION SEPARATOR FOUR
        MacTurkishEncoding.byteToChar.put(29, 29); // INFORMATION SEPARATOR THREE
        MacTurkishEncoding.byteToChar.put(30, 30); // INFORMATION SEPARATOR TWO
        MacTurkishEncoding.byteToChar.put(31, 31); // INFORMATION SEPARATOR ONE
        MacTurkishEncoding.byteToChar.put(32, 32); // SPACE
        MacTurkishEncoding.byteToChar.put(33, 33); // EXCLAMATION MARK !
        MacTurkishEncoding.byteToChar.put(34, 34); // QUOTATION MARK "
        MacTurkishEncoding.byteToChar.put(35, 35); // NUMBER SIGN #
        MacTurkishEncoding.byteToChar.put(36, 36); // DOLLAR SIGN $
        MacTurkishEncoding.byteToChar.put(37, 37); // PERCENT SIGN %
        MacTurkishEncoding.byteToChar.put(38, 38); // AMPERSAND &
        MacTurkishEncoding.byteToChar.put(39, 39); // APOSTROPHE '
        MacTurkishEncoding.byteToChar.put(40, 40); // LEFT PARENTHESIS (
        MacTurkishEncoding.byteToChar.put(41, 41); // RIGHT PARENTHESIS )
        MacTurkishEncoding.byteToChar.put(42, 42); // ASTERISK *
        MacTurkishEncoding.byteToChar.put(43, 43); // PLUS SIGN +
        MacTurkishEncoding.byteToChar.put(44, 44); // COMMA ,
        MacTurkishEncoding.byteToChar.put(45, 45); // HYPHEN-MINUS -
        MacTurkishEncoding.byteToChar.put(46, 46); // FULL STOP .
        MacTurkishEncoding.byteToChar.put(47, 47); // SOLIDUS /
        MacTurkishEncoding.byteToChar.put(48, 48); // DIGIT ZERO 0
        MacTurkishEncoding.byteToChar.put(49, 49); // DIGIT ONE 1
        MacTurkishEncoding.byteToChar.put(50, 50); // DIGIT TWO 2
        MacTurkishEncoding.byteToChar.put(51, 51); // DIGIT THREE 3
        MacTurkishEncoding.byteToChar.put(52, 52); // DIGIT FOUR 4
        MacTurkishEncoding.byteToChar.put(53, 53); // DIGIT FIVE 5
        MacTurkishEncoding.byteToChar.put(54, 54); // DIGIT SIX 6
        MacTurkishEncoding.byteToChar.put(55, 55); // DIGIT SEVEN 7
        MacTurkishEncoding.byteToChar.put(56, 56); // DIGIT EIGHT 8
        MacTurkishEncoding.byteToChar.put(57, 57); // DIGIT NINE 9
        MacTurkishEncoding.byteToChar.put(58, 58); // COLON :
        MacTurkishEncoding.byteToChar.put(59, 59); // SEMICOLON ;
        MacTurkishEncoding.byteToChar.put(60, 60); // LESS-THAN SIGN <
        MacTurkishEncoding.byteToChar.put(61, 61); // EQUALS SIGN =
        MacTurkishEncoding.byteToChar.put(62, 62); // GREATER-THAN SIGN >
        MacTurkishEncoding.byteToChar.put(63, 63); // QUESTION MARK ?
        MacTurkishEncoding.byteToChar.put(64, 64); // COMMERCIAL AT @
        MacTurkishEncoding.byteToChar.put(65, 65); // LATIN CAPITAL LETTER A
        MacTurkishEncoding.byteToChar.put(66, 66); // LATIN CAPITAL LETTER B
        MacTurkishEncoding.byteToChar.put(67, 67); // LATIN CAPITAL LETTER C
        MacTurkishEncoding.byteToChar.put(68, 68); // LATIN CAPITAL LETTER D
        MacTurkishEncoding.byteToChar.put(69, 69); // LATIN CAPITAL LETTER E
        MacTurkishEncoding.byteToChar.put(70, 70); // LATIN CAPITAL LETTER F
        MacTurkishEncoding.byteToChar.put(71, 71); // LATIN CAPITAL LETTER G
        MacTurkishEncoding.byteToChar.put(72, 72); // LATIN CAPITAL LETTER H
        MacTurkishEncoding.byteToChar.put(73, 73); // LATIN CAPITAL LETTER I
        MacTurkishEncoding.byteToChar.put(74, 74); // LATIN CAPITAL LETTER J
        MacTurkishEncoding.byteToChar.put(75, 75); // LATIN CAPITAL LETTER K
        MacTurkishEncoding.byteToChar.put(76, 76); // LATIN CAPITAL LETTER L
        MacTurkishEncoding.byteToChar.put(77, 77); // LATIN CAPITAL LETTER M
        MacTurkishEncoding.byteToChar.put(78, 78); // LATIN CAPITAL LETTER N
        MacTurkishEncoding.byteToChar.put(79, 79); // LATIN CAPITAL LETTER O
        MacTurkishEncoding.byteToChar.put(80, 80); // LATIN CAPITAL LETTER P
        MacTurkishEncoding.byteToChar.put(81, 81); // LATIN CAPITAL LETTER Q
        MacTurkishEncoding.byteToChar.put(82, 82); // LATIN CAPITAL LETTER R
        MacTurkishEncoding.byteToChar.put(83, 83); // LATIN CAPITAL LETTER S
        MacTurkishEncoding.byteToChar.put(84, 84); // LATIN CAPITAL LETTER T
        MacTurkishEncoding.byteToChar.put(85, 85); // LATIN CAPITAL LETTER U
        MacTurkishEncoding.byteToChar.put(86, 86); // LATIN CAPITAL LETTER V
        MacTurkishEncoding.byteToChar.put(87, 87); // LATIN CAPITAL LETTER W
        MacTurkishEncoding.byteToChar.put(88, 88); // LATIN CAPITAL LETTER X
        MacTurkishEncoding.byteToChar.put(89, 89); // LATIN CAPITAL LETTER Y
        MacTurkishEncoding.byteToChar.put(90, 90); // LATIN CAPITAL LETTER Z
        MacTurkishEncoding.byteToChar.put(91, 91); // LEFT SQUARE BRACKET [
        MacTurkishEncoding.byteToChar.put(92, 92); // REVERSE SOLIDUS (BACK SLASH) \
        MacTurkishEncoding.byteToChar.put(93, 93); // RIGHT SQUARE BRACKET ]
        MacTurkishEncoding.byteToChar.put(94, 94); // CIRCUMFLEX ACCENT ^
        MacTurkishEncoding.byteToChar.put(95, 95); // LOW LINE _
        MacTurkishEncoding.byteToChar.put(96, 96); // GRAVE ACCENT `
        MacTurkishEncoding.byteToChar.put(97, 97); // LATIN SMALL LETTER a
        MacTurkishEncoding.byteToChar.put(98, 98); // LATIN SMALL LETTER b
        MacTurkishEncoding.byteToChar.put(99, 99); // LATIN SMALL LETTER c
        MacTurkishEncoding.byteToChar.put(100, 100); // LATIN SMALL LETTER d
        MacTurkishEncoding.byteToChar.put(101, 101); // LATIN SMALL LETTER e
        MacTurkishEncoding.byteToChar.put(102, 102); // LATIN SMALL LETTER f
        MacTurkishEncoding.byteToChar.put(103, 103); // LATIN SMALL LETTER g
        MacTurkishEncoding.byteToChar.put(104, 104); // LATIN SMALL LETTER h
        MacTurkishEncoding.byteToChar.put(105, 105); // LATIN SMALL LETTER i
        MacTurkishEncoding.byteToChar.put(106, 106); // LATIN SMALL LETTER j
        MacTurkishEncoding.byteToChar.put(107, 107); // LATIN SMALL LETTER k
        MacTurkishEncoding.byteToChar.put(108, 108); // LATIN SMALL LETTER l
        MacTurkishEncoding.byteToChar.put(109, 109); // LATIN SMALL LETTER m
        MacTurkishEncoding.byteToChar.put(110, 110); // LATIN SMALL LETTER n
        MacTurkishEncoding.byteToChar.put(111, 111); // LATIN SMALL LETTER o
        MacTurkishEncoding.byteToChar.put(112, 112); // LATIN SMALL LETTER p
        MacTurkishEncoding.byteToChar.put(113, 113); // LATIN SMALL LETTER q
        MacTurkishEncoding.byteToChar.put(114, 114); // LATIN SMALL LETTER r
        MacTurkishEncoding.byteToChar.put(115, 115); // LATIN SMALL LETTER s
        MacTurkishEncoding.byteToChar.put(116, 116); // LATIN SMALL LETTER t
        MacTurkishEncoding.byteToChar.put(117, 117); // LATIN SMALL LETTER u
        MacTurkishEncoding.byteToChar.put(118, 118); // LATIN SMALL LETTER v
        MacTurkishEncoding.byteToChar.put(119, 119); // LATIN SMALL LETTER w
        MacTurkishEncoding.byteToChar.put(120, 120); // LATIN SMALL LETTER x
        MacTurkishEncoding.byteToChar.put(121, 121); // LATIN SMALL LETTER y
        MacTurkishEncoding.byteToChar.put(122, 122); // LATIN SMALL LETTER z
        MacTurkishEncoding.byteToChar.put(123, 123); // LEFT CURLY BRACKET or left brace {
        MacTurkishEncoding.byteToChar.put(124, 124); // VERTICAL LINE |
        MacTurkishEncoding.byteToChar.put(125, 125); // RIGHT CURLY BRACKET or right brace }
        MacTurkishEncoding.byteToChar.put(126, 126); // TILDE ~
        MacTurkishEncoding.byteToChar.put(127, 127); // DELETE
        // From 128 upward the character codes no longer follow the byte order. For example, byte
        // 128 decodes to 196 and byte 160 decodes to 8224, so this range cannot be computed by an
        // offset.
        MacTurkishEncoding.byteToChar.put(128, 196); // LATIN CAPITAL LETTER A WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(129, 197); // LATIN CAPITAL LETTER A WITH RING ABOVE
        MacTurkishEncoding.byteToChar.put(130, 199); // LATIN CAPITAL LETTER C WITH CEDILLA
        MacTurkishEncoding.byteToChar.put(131, 201); // LATIN CAPITAL LETTER E WITH ACUTE
        MacTurkishEncoding.byteToChar.put(132, 209); // LATIN CAPITAL LETTER N WITH TILDE
        MacTurkishEncoding.byteToChar.put(133, 214); // LATIN CAPITAL LETTER O WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(134, 220); // LATIN CAPITAL LETTER U WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(135, 225); // LATIN SMALL LETTER A WITH ACUTE
        MacTurkishEncoding.byteToChar.put(136, 224); // LATIN SMALL LETTER A WITH GRAVE
        MacTurkishEncoding.byteToChar.put(137, 226); // LATIN SMALL LETTER A WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(138, 228); // LATIN SMALL LETTER A WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(139, 227); // LATIN SMALL LETTER A WITH TILDE
        MacTurkishEncoding.byteToChar.put(140, 229); // LATIN SMALL LETTER A WITH RING ABOVE
        MacTurkishEncoding.byteToChar.put(141, 231); // LATIN SMALL LETTER C WITH CEDILLA
        MacTurkishEncoding.byteToChar.put(142, 233); // LATIN SMALL LETTER E WITH ACUTE
        MacTurkishEncoding.byteToChar.put(143, 232); // LATIN SMALL LETTER E WITH GRAVE
        MacTurkishEncoding.byteToChar.put(144, 234); // LATIN SMALL LETTER E WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(145, 235); // LATIN SMALL LETTER E WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(146, 237); // LATIN SMALL LETTER I WITH ACUTE
        MacTurkishEncoding.byteToChar.put(147, 236); // LATIN SMALL LETTER I WITH GRAVE
        MacTurkishEncoding.byteToChar.put(148, 238); // LATIN SMALL LETTER I WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(149, 239); // LATIN SMALL LETTER I WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(150, 241); // LATIN SMALL LETTER N WITH TILDE
        MacTurkishEncoding.byteToChar.put(151, 243); // LATIN SMALL LETTER O WITH ACUTE
        MacTurkishEncoding.byteToChar.put(152, 242); // LATIN SMALL LETTER O WITH GRAVE
        MacTurkishEncoding.byteToChar.put(153, 244); // LATIN SMALL LETTER O WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(154, 246); // LATIN SMALL LETTER O WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(155, 245); // LATIN SMALL LETTER O WITH TILDE
        MacTurkishEncoding.byteToChar.put(156, 250); // LATIN SMALL LETTER U WITH ACUTE
        MacTurkishEncoding.byteToChar.put(157, 249); // LATIN SMALL LETTER U WITH GRAVE
        MacTurkishEncoding.byteToChar.put(158, 251); // LATIN SMALL LETTER U WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(159, 252); // LATIN SMALL LETTER U WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(160, 8224); // DAGGER
        MacTurkishEncoding.byteToChar.put(161, 176); // DEGREE SIGN
        MacTurkishEncoding.byteToChar.put(162, 162); // ¢ CENT SIGN
        MacTurkishEncoding.byteToChar.put(163, 163); // £ POUND SIGN
        MacTurkishEncoding.byteToChar.put(164, 167); // SECTION SIGN (Sign for "Section")
        MacTurkishEncoding.byteToChar.put(165, 8226); // BULLET
        MacTurkishEncoding.byteToChar.put(166, 182); // PILCROW SIGN (Sign for "Paragraph")
        MacTurkishEncoding.byteToChar.put(167, 223); // LATIN SMALL LETTER SHARP S
        MacTurkishEncoding.byteToChar.put(168, 174); // REGISTERED SIGN
        MacTurkishEncoding.byteToChar.put(169, 169); // COPYRIGHT SIGN
        MacTurkishEncoding.byteToChar.put(170, 8482); // TRADE MARK SIGN
        MacTurkishEncoding.byteToChar.put(171, 180); // ´ ACUTE ACCENT
        MacTurkishEncoding.byteToChar.put(172, 168); // DIAERESIS (Umlaut)
        MacTurkishEncoding.byteToChar.put(173, 8800); // NOT EQUAL TO
        MacTurkishEncoding.byteToChar.put(174, 198); // LATIN CAPITAL LETTER AE
        MacTurkishEncoding.byteToChar.put(175, 216); // LATIN CAPITAL LETTER O WITH STROKE
        MacTurkishEncoding.byteToChar.put(176, 8734); // INFINITY
        MacTurkishEncoding.byteToChar.put(177, 177); // ± PLUS-MINUS SIGN
        MacTurkishEncoding.byteToChar.put(178, 8804); // LESS-THAN OR EQUAL TO
        MacTurkishEncoding.byteToChar.put(179, 8805); // GREATER-THAN OR EQUAL TO
        MacTurkishEncoding.byteToChar.put(180, 165); // ¥ YEN SIGN
        MacTurkishEncoding.byteToChar.put(181, 181); // MICRO SIGN
        MacTurkishEncoding.byteToChar.put(182, 8706); // PARTIAL DIFFERENTIAL
        MacTurkishEncoding.byteToChar.put(183, 8721); // N-ARY SUMMATION
        MacTurkishEncoding.byteToChar.put(184, 8719); // N-ARY PRODUCT
        MacTurkishEncoding.byteToChar.put(185, 960); // GREEK SMALL LETTER PI
        MacTurkishEncoding.byteToChar.put(186, 8747); // INTEGRAL
        MacTurkishEncoding.byteToChar.put(187, 170); // FEMININE ORDINAL INDICATOR
        MacTurkishEncoding.byteToChar.put(188, 186); // MASCULINE ORDINAL INDICATOR
        MacTurkishEncoding.byteToChar.put(189, 8486); // OHM SIGN
        MacTurkishEncoding.byteToChar.put(190, 230); // LATIN SMALL LETTER AE
        MacTurkishEncoding.byteToChar.put(191, 248); // LATIN SMALL LETTER O WITH STROKE
        MacTurkishEncoding.byteToChar.put(192, 191); // INVERTED QUESTION MARK
        MacTurkishEncoding.byteToChar.put(193, 161); // INVERTED EXCLAMATION MARK
        MacTurkishEncoding.byteToChar.put(194, 172); // NOT SIGN
        MacTurkishEncoding.byteToChar.put(195, 8730); // SQUARE ROOT
        MacTurkishEncoding.byteToChar.put(196, 402); // LATIN SMALL LETTER F WITH HOOK
        MacTurkishEncoding.byteToChar.put(197, 8776); // ALMOST EQUAL TO
        MacTurkishEncoding.byteToChar.put(198, 8710); // INCREMENT
        MacTurkishEncoding.byteToChar.put(199, 171); // LEFT-POINTING DOUBLE ANGLE QUOTATION MARK «
        MacTurkishEncoding.byteToChar.put(200, 187); // RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK »
        MacTurkishEncoding.byteToChar.put(201, 8230); // HORIZONTAL ELLIPSIS
        MacTurkishEncoding.byteToChar.put(202, 160); // NO-BREAK SPACE (Non-breaking space)
        MacTurkishEncoding.byteToChar.put(203, 192); // LATIN CAPITAL LETTER A WITH GRAVE
        MacTurkishEncoding.byteToChar.put(204, 195); // LATIN CAPITAL LETTER A WITH TILDE
        MacTurkishEncoding.byteToChar.put(205, 213); // LATIN CAPITAL LETTER O WITH TILDE
        MacTurkishEncoding.byteToChar.put(206, 338); // LATIN CAPITAL LIGATURE OE
        MacTurkishEncoding.byteToChar.put(207, 339); // LATIN SMALL LIGATURE OE
        MacTurkishEncoding.byteToChar.put(208, 8211); // EN DASH
        MacTurkishEncoding.byteToChar.put(209, 8212); // EM DASH
        MacTurkishEncoding.byteToChar.put(210, 8220); // LEFT DOUBLE QUOTATION MARK
        MacTurkishEncoding.byteToChar.put(211, 8221); // RIGHT DOUBLE QUOTATION MARK
        MacTurkishEncoding.byteToChar.put(212, 8216); // LEFT SINGLE QUOTATION MARK
        MacTurkishEncoding.byteToChar.put(213, 8217); // RIGHT SINGLE QUOTATION MARK
        MacTurkishEncoding.byteToChar.put(214, 247); // ÷ DIVISION SIGN
        MacTurkishEncoding.byteToChar.put(215, 9674); // LOZENGE
        MacTurkishEncoding.byteToChar.put(216, 255); // LATIN SMALL LETTER Y WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(217, 376); // LATIN CAPITAL LETTER Y WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(218, 286); // LATIN CAPITAL LETTER G WITH BREVE
        MacTurkishEncoding.byteToChar.put(219, 287); // LATIN SMALL LETTER G WITH BREVE
        MacTurkishEncoding.byteToChar.put(220, 304); // LATIN CAPITAL LETTER I WITH DOT ABOVE
        MacTurkishEncoding.byteToChar.put(221, 305); // LATIN SMALL LETTER DOTLESS I
        MacTurkishEncoding.byteToChar.put(222, 350); // LATIN CAPITAL LETTER S WITH CEDILLA
        MacTurkishEncoding.byteToChar.put(223, 351); // LATIN SMALL LETTER S WITH CEDILLA
        MacTurkishEncoding.byteToChar.put(224, 8225); // DOUBLE DAGGER
        MacTurkishEncoding.byteToChar.put(225, 183); // MIDDLE DOT
        MacTurkishEncoding.byteToChar.put(226, 8218); // SINGLE LOW-9 QUOTATION MARK
        MacTurkishEncoding.byteToChar.put(227, 8222); // DOUBLE LOW-9 QUOTATION MARK
        MacTurkishEncoding.byteToChar.put(228, 8240); // PER MILLE SIGN
        MacTurkishEncoding.byteToChar.put(229, 194); // LATIN CAPITAL LETTER A WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(230, 202); // LATIN CAPITAL LETTER E WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(231, 193); // LATIN CAPITAL LETTER A WITH ACUTE
        MacTurkishEncoding.byteToChar.put(232, 203); // LATIN CAPITAL LETTER E WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(233, 200); // LATIN CAPITAL LETTER E WITH GRAVE
        MacTurkishEncoding.byteToChar.put(234, 205); // LATIN CAPITAL LETTER I WITH ACUTE
        MacTurkishEncoding.byteToChar.put(235, 206); // LATIN CAPITAL LETTER I WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(236, 207); // LATIN CAPITAL LETTER I WITH DIAERESIS
        MacTurkishEncoding.byteToChar.put(237, 204); // LATIN CAPITAL LETTER I WITH GRAVE
        MacTurkishEncoding.byteToChar.put(238, 211); // LATIN CAPITAL LETTER O WITH ACUTE
        MacTurkishEncoding.byteToChar.put(239, 212); // LATIN CAPITAL LETTER O WITH CIRCUMFLEX
        // This value and the one at 245 lie in the private use area. They still round-trip through
        // both maps like any other entry.
        MacTurkishEncoding.byteToChar.put(240, 63743); // Apple logo (private use area)
        MacTurkishEncoding.byteToChar.put(241, 210); // LATIN CAPITAL LETTER O WITH GRAVE
        MacTurkishEncoding.byteToChar.put(242, 218); // LATIN CAPITAL LETTER U WITH ACUTE
        MacTurkishEncoding.byteToChar.put(243, 219); // LATIN CAPITAL LETTER U WITH CIRCUMFLEX
        MacTurkishEncoding.byteToChar.put(244, 217); // LATIN CAPITAL LETTER U WITH GRAVE
        MacTurkishEncoding.byteToChar.put(245, 63648); // private use area character
        MacTurkishEncoding.byteToChar.put(246, 710); // MODIFIER LETTER CIRCUMFLEX ACCENT
        MacTurkishEncoding.byteToChar.put(247, 732); // SMALL TILDE
        MacTurkishEncoding.byteToChar.put(248, 175); // MACRON
        MacTurkishEncoding.byteToChar.put(249, 728); // BREVE
        MacTurkishEncoding.byteToChar.put(250, 729); // DOT ABOVE
        MacTurkishEncoding.byteToChar.put(251, 730); // RING ABOVE
        MacTurkishEncoding.byteToChar.put(252, 184); // ¸ CEDILLA
        MacTurkishEncoding.byteToChar.put(253, 733); // DOUBLE ACUTE ACCENT
        MacTurkishEncoding.byteToChar.put(254, 731); // OGONEK
        MacTurkishEncoding.byteToChar.put(255, 711); // CARON
        // The reverse map is built by swapping each pair. Character codes must therefore stay
        // unique across the table. A repeated value would keep whichever byte HashMap iteration
        // reaches last, and that order is not defined.
        for (Map.Entry<Integer, Integer> entry : MacTurkishEncoding.byteToChar.entrySet()) {
            // Each key is a byte value from 0 to 255 stored as a non-negative Integer. encodeChar
            // narrows it to a signed byte.
            MacTurkishEncoding.charToByte.put(entry.getValue(), entry.getKey());
        }
    }
    
    /**
     * The only state an instance passes on is the code page number. Both tables are static and
     * shared by every instance.
     */
    public MacTurkishEncoding() {
        super(10081);
    }
    
    // Characters without a mapping are encoded as '?'.
    @Override
    protected byte encodeChar(final char ch) {
        // The stored value is narrowed with (byte)(int). Values above 127 wrap to negative bytes;
        // for example, character 196 maps to 128, which becomes (byte)-128. Callers that need the
        // unsigned value must mask with 0xFF.
        if (MacTurkishEncoding.charToByte.containsKey(_Integer.valueOf(ch)))
            return (byte)(int)MacTurkishEncoding.charToByte.get(_Integer.valueOf(ch));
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
        return (char)MacTurkishEncoding.byteToChar.get(bt & 0xFF).intValue();
    }
}
