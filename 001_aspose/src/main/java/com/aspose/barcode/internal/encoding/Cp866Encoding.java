/*
 * Converts between Java chars and single bytes through a fixed 256-entry table, and picks a
 * substitute byte for many characters the table does not contain. A static initializer fills
 * toUnicode with one code point for each byte value from 0 to 255, then inverts it into
 * fromUnicode, so both directions come from one list of entries. encodeChar first looks the char
 * up in fromUnicode; on a miss it chooses a byte from a large switch, and otherwise defaults to
 * 63. decodeByte masks the signed byte to the range 0–255 and reads toUnicode. Both tables are
 * static, so every instance shares them, and they are filled before any constructor or method
 * runs.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the two per-character hooks that SingleByteEncoding uses. Each char encodes to exactly
 * one byte and each byte decodes to exactly one char, so the encoded length always equals the
 * number of chars, even when a char has no faithful byte.
 */
public class Cp866Encoding extends SingleByteEncoding
{
    /**
     * Maps a byte value (0 to 255) to a code point. The initializer puts each key from 0 through
     * 255 exactly once, so the lookup in decodeByte never returns null for a masked byte. The
     * field is static and package-private, and the code shown writes to it only during class
     * initialization.
     */
    static HashMap<Integer, Integer> toUnicode;
    /**
     * Maps a code point to a byte value, the inverse of toUnicode. The 256 values put into
     * toUnicode are all distinct: 0–127, then higher code points that never repeat. The inversion
     * therefore loses no entry and also holds 256 keys. A char missing from this map is handled by
     * the switch in encodeChar.
     */
    static HashMap<Integer, Integer> fromUnicode;
    
    static {
        // Class initialization runs this block once, before the first instance is created or any
        // static member is used. The JVM guarantees that code using the class afterwards sees both
        // maps fully populated.
        Cp866Encoding.toUnicode = new HashMap<Integer, Integer>();
        Cp866Encoding.fromUnicode = new HashMap<Integer, Integer>();
        // Bytes 0 through 127 map to the identical code point, so encoding and decoding are the
        // identity in this range: char 65 encodes to byte 65, and byte 65 decodes back to char 65.
        // The range includes the control values 0–31, which the switch below reuses as substitutes
        // for several symbols.
        Cp866Encoding.toUnicode.put(0, 0);
        Cp866Encoding.toUnicode.put(1, 1);
        Cp866Encoding.toUnicode.put(2, 2);
        Cp866Encoding.toUnicode.put(3, 3);
        Cp866Encoding.toUnicode.put(4, 4);
        Cp866Encoding.toUnicode.put(5, 5);
        Cp866Encoding.toUnicode.put(6, 6);
        Cp866Encoding.toUnicode.put(7, 7);
        Cp866Encoding.toUnicode.put(8, 8);
        Cp866Encoding.toUnicode.put(9, 9);
        Cp866Encoding.toUnicode.put(10, 10);
        Cp866Encoding.toUnicode.put(11, 11);
        Cp866Encoding.toUnicode.put(12, 12);
        Cp866Encoding.toUnicode.put(13, 13);
        Cp866Encoding.toUnicode.put(14, 14);
        Cp866Encoding.toUnicode.put(15, 15);
        Cp866Encoding.toUnicode.put(16, 16);
        Cp866Encoding.toUnicode.put(17, 17);
        Cp866Encoding.toUnicode.put(18, 18);
        Cp866Encoding.toUnicode.put(19, 19);
        Cp866Encoding.toUnicode.put(20, 20);
        Cp866Encoding.toUnicode.put(21, 21);
        Cp866Encoding.toUnicode.put(22, 22);
        Cp866Encoding.toUnicode.put(23, 23);
        Cp866Encoding.toUnicode.put(24, 24);
        Cp866Encoding.toUnicode.put(25, 25);
        Cp866Encoding.toUnicode.put(26, 26);
        Cp866Encoding.toUnicode.put(27, 27);
        Cp866Encoding.toUnicode.put(28, 28);
        Cp866Encoding.toUnicode.put(29, 29);
        Cp866Encoding.toUnicode.put(30, 30);
        Cp866Encoding.toUnicode.put(31, 31);
        Cp866Encoding.toUnicode.put(32, 32);
        Cp866Encoding.toUnicode.put(33, 33);
        Cp866Encoding.toUnicode.put(34, 34);
        Cp866Encoding.toUnicode.put(35, 35);
        Cp866Encoding.toUnicode.put(36, 36);
        Cp866Encoding.toUnicode.put(37, 37);
        Cp866Encoding.toUnicode.put(38, 38);
        Cp866Encoding.toUnicode.put(39, 39);
        Cp866Encoding.toUnicode.put(40, 40);
        Cp866Encoding.toUnicode.put(41, 41);
        Cp866Encoding.toUnicode.put(42, 42);
        Cp866Encoding.toUnicode.put(43, 43);
        Cp866Encoding.toUnicode.put(44, 44);
        Cp866Encoding.toUnicode.put(45, 45);
        Cp866Encoding.toUnicode.put(46, 46);
        Cp866Encoding.toUnicode.put(47, 47);
        Cp866Encoding.toUnicode.put(48, 48);
        Cp866Encoding.toUnicode.put(49, 49);
        Cp866Encoding.toUnicode.put(50, 50);
        Cp866Encoding.toUnicode.put(51, 51);
        Cp866Encoding.toUnicode.put(52, 52);
        Cp866Encoding.toUnicode.put(53, 53);
        Cp866Encoding.toUnicode.put(54, 54);
        Cp866Encoding.toUnicode.put(55, 55);
        Cp866Encoding.toUnicode.put(56, 56);
        Cp866Encoding.toUnicode.put(57, 57);
        Cp866Encoding.toUnicode.put(58, 58);
        Cp866Encoding.toUnicode.put(59, 59);
        Cp866Encoding.toUnicode.put(60, 60);
        Cp866Encoding.toUnicode.put(61, 61);
        Cp866Encoding.toUnicode.put(62, 62);
        Cp866Encoding.toUnicode.put(63, 63);
        Cp866Encoding.toUnicode.put(64, 64);
        Cp866Encoding.toUnicode.put(65, 65);
        Cp866Encoding.toUnicode.put(66, 66);
        Cp866Encoding.toUnicode.put(67, 67);
        Cp866Encoding.toUnicode.put(68, 68);
        Cp866Encoding.toUnicode.put(69, 69);
        Cp866Encoding.toUnicode.put(70, 70);
        Cp866Encoding.toUnicode.put(71, 71);
        Cp866Encoding.toUnicode.put(72, 72);
        Cp866Encoding.toUnicode.put(73, 73);
        Cp866Encoding.toUnicode.put(74, 74);
        Cp866Encoding.toUnicode.put(75, 75);
        Cp866Encoding.toUnicode.put(76, 76);
        Cp866Encoding.toUnicode.put(77, 77);
        Cp866Encoding.toUnicode.put(78, 78);
        Cp866Encoding.toUnicode.put(79, 79);
        Cp866Encoding.toUnicode.put(80, 80);
        Cp866Encoding.toUnicode.put(81, 81);
        Cp866Encoding.toUnicode.put(82, 82);
        Cp866Encoding.toUnicode.put(83, 83);
        Cp866Encoding.toUnicode.put(84, 84);
        Cp866Encoding.toUnicode.put(85, 85);
        Cp866Encoding.toUnicode.put(86, 86);
        Cp866Encoding.toUnicode.put(87, 87);
        Cp866Encoding.toUnicode.put(88, 88);
        Cp866Encoding.toUnicode.put(89, 89);
        Cp866Encoding.toUnicode.put(90, 90);
        Cp866Encoding.toUnicode.put(91, 91);
        Cp866Encoding.toUnicode.put(92, 92);
        Cp866Encoding.toUnicode.put(93, 93);
        Cp866Encoding.toUnicode.put(94, 94);
        Cp866Encoding.toUnicode.put(95, 95);
        Cp866Encoding.toUnicode.put(96, 96);
        Cp866Encoding.toUnicode.put(97, 97);
        Cp866Encoding.toUnicode.put(98, 98);
        Cp866Encoding.toUnicode.put(99, 99);
        Cp866Encoding.toUnicode.put(100, 100);
        Cp866Encoding.toUnicode.put(101, 101);
        Cp866Encoding.toUnicode.put(102, 102);
        Cp866Encoding.toUnicode.put(103, 103);
        Cp866Encoding.toUnicode.put(104, 104);
        Cp866Encoding.toUnicode.put(105, 105);
        Cp866Encoding.toUnicode.put(106, 106);
        Cp866Encoding.toUnicode.put(107, 107);
        Cp866Encoding.toUnicode.put(108, 108);
        Cp866Encoding.toUnicode.put(109, 109);
        Cp866Encoding.toUnicode.put(110, 110);
        Cp866Encoding.toUnicode.put(111, 111);
        Cp866Encoding.toUnicode.put(112, 112);
        Cp866Encoding.toUnicode.put(113, 113);
        Cp866Encoding.toUnicode.put(114, 114);
        Cp866Encoding.toUnicode.put(115, 115);
        Cp866Encoding.toUnicode.put(116, 116);
        Cp866Encoding.toUnicode.put(117, 117);
        Cp866Encoding.toUnicode.put(118, 118);
        Cp866Encoding.toUnicode.put(119, 119);
        Cp866Encoding.toUnicode.put(120, 120);
        Cp866Encoding.toUnicode.put(121, 121);
        Cp866Encoding.toUnicode.put(122, 122);
        Cp866Encoding.toUnicode.put(123, 123);
        Cp866Encoding.toUnicode.put(124, 124);
        Cp866Encoding.toUnicode.put(125, 125);
        Cp866Encoding.toUnicode.put(126, 126);
        Cp866Encoding.toUnicode.put(127, 127);
        // From 128 upward, each byte maps to a code point outside the identity range. Bytes 128
        // through 175 map to the consecutive run 1040 through 1087, so byte 128 + k gives 1040 +
        // k. For k = 5, byte 133 decodes to 1045.
        Cp866Encoding.toUnicode.put(128, 1040);
        Cp866Encoding.toUnicode.put(129, 1041);
        Cp866Encoding.toUnicode.put(130, 1042);
        Cp866Encoding.toUnicode.put(131, 1043);
        Cp866Encoding.toUnicode.put(132, 1044);
        Cp866Encoding.toUnicode.put(133, 1045);
        Cp866Encoding.toUnicode.put(134, 1046);
        Cp866Encoding.toUnicode.put(135, 1047);
        Cp866Encoding.toUnicode.put(136, 1048);
        Cp866Encoding.toUnicode.put(137, 1049);
        Cp866Encoding.toUnicode.put(138, 1050);
        Cp866Encoding.toUnicode.put(139, 1051);
        Cp866Encoding.toUnicode.put(140, 1052);
        Cp866Encoding.toUnicode.put(141, 1053);
        Cp866Encoding.toUnicode.put(142, 1054);
        Cp866Encoding.toUnicode.put(143, 1055);
        Cp866Encoding.toUnicode.put(144, 1056);
        Cp866Encoding.toUnicode.put(145, 1057);
        Cp866Encoding.toUnicode.put(146, 1058);
        Cp866Encoding.toUnicode.put(147, 1059);
        Cp866Encoding.toUnicode.put(148, 1060);
        Cp866Encoding.toUnicode.put(149, 1061);
        Cp866Encoding.toUnicode.put(150, 1062);
        Cp866Encoding.toUnicode.put(151, 1063);
        Cp866Encoding.toUnicode.put(152, 1064);
        Cp866Encoding.toUnicode.put(153, 1065);
        Cp866Encoding.toUnicode.put(154, 1066);
        Cp866Encoding.toUnicode.put(155, 1067);
        Cp866Encoding.toUnicode.put(156, 1068);
        Cp866Encoding.toUnicode.put(157, 1069);
        Cp866Encoding.toUnicode.put(158, 1070);
        Cp866Encoding.toUnicode.put(159, 1071);
        Cp866Encoding.toUnicode.put(160, 1072);
        Cp866Encoding.toUnicode.put(161, 1073);
        Cp866Encoding.toUnicode.put(162, 1074);
        Cp866Encoding.toUnicode.put(163, 1075);
        Cp866Encoding.toUnicode.put(164, 1076);
        Cp866Encoding.toUnicode.put(165, 1077);
        Cp866Encoding.toUnicode.put(166, 1078);
        Cp866Encoding.toUnicode.put(167, 1079);
        Cp866Encoding.toUnicode.put(168, 1080);
        Cp866Encoding.toUnicode.put(169, 1081);
        Cp866Encoding.toUnicode.put(170, 1082);
        Cp866Encoding.toUnicode.put(171, 1083);
        Cp866Encoding.toUnicode.put(172, 1084);
        Cp866Encoding.toUnicode.put(173, 1085);
        Cp866Encoding.toUnicode.put(174, 1086);
        Cp866Encoding.toUnicode.put(175, 1087);
        // Bytes 176 through 223 map to a non-consecutive set of code points between 9472 and 9619.
        // No arithmetic rule reproduces these entries, so each one has to stay exactly as written.
        Cp866Encoding.toUnicode.put(176, 9617);
        Cp866Encoding.toUnicode.put(177, 9618);
        Cp866Encoding.toUnicode.put(178, 9619);
        Cp866Encoding.toUnicode.put(179, 9474);
        Cp866Encoding.toUnicode.put(180, 9508);
        Cp866Encoding.toUnicode.put(181, 9569);
        Cp866Encoding.toUnicode.put(182, 9570);
        Cp866Encoding.toUnicode.put(183, 9558);
        Cp866Encoding.toUnicode.put(184, 9557);
        Cp866Encoding.toUnicode.put(185, 9571);
        Cp866Encoding.toUnicode.put(186, 9553);
        Cp866Encoding.toUnicode.put(187, 9559);
        Cp866Encoding.toUnicode.put(188, 9565);
        Cp866Encoding.toUnicode.put(189, 9564);
        Cp866Encoding.toUnicode.put(190, 9563);
        Cp866Encoding.toUnicode.put(191, 9488);
        Cp866Encoding.toUnicode.put(192, 9492);
        Cp866Encoding.toUnicode.put(193, 9524);
        Cp866Encoding.toUnicode.put(194, 9516);
        Cp866Encoding.toUnicode.put(195, 9500);
        Cp866Encoding.toUnicode.put(196, 9472);
        Cp866Encoding.toUnicode.put(197, 9532);
        Cp866Encoding.toUnicode.put(198, 9566);
        Cp866Encoding.toUnicode.put(199, 9567);
        Cp866Encoding.toUnicode.put(200, 9562);
        Cp866Encoding.toUnicode.put(201, 9556);
        Cp866Encoding.toUnicode.put(202, 9577);
        Cp866Encoding.toUnicode.put(203, 9574);
        Cp866Encoding.toUnicode.put(204, 9568);
        Cp866Encoding.toUnicode.put(205, 9552);
        Cp866Encoding.toUnicode.put(206, 9580);
        Cp866Encoding.toUnicode.put(207, 9575);
        Cp866Encoding.toUnicode.put(208, 9576);
        Cp866Encoding.toUnicode.put(209, 9572);
        Cp866Encoding.toUnicode.put(210, 9573);
        Cp866Encoding.toUnicode.put(211, 9561);
        Cp866Encoding.toUnicode.put(212, 9560);
        Cp866Encoding.toUnicode.put(213, 9554);
        Cp866Encoding.toUnicode.put(214, 9555);
        Cp866Encoding.toUnicode.put(215, 9579);
        Cp866Encoding.toUnicode.put(216, 9578);
        Cp866Encoding.toUnicode.put(217, 9496);
        Cp866Encoding.toUnicode.put(218, 9484);
        Cp866Encoding.toUnicode.put(219, 9608);
        Cp866Encoding.toUnicode.put(220, 9604);
        Cp866Encoding.toUnicode.put(221, 9612);
        Cp866Encoding.toUnicode.put(222, 9616);
        Cp866Encoding.toUnicode.put(223, 9600);
        // Bytes 224 through 239 continue the run that stopped at byte 175. Byte 224 decodes to
        // 1088, right after 1087, and byte 239 decodes to 1103.
        Cp866Encoding.toUnicode.put(224, 1088);
        Cp866Encoding.toUnicode.put(225, 1089);
        Cp866Encoding.toUnicode.put(226, 1090);
        Cp866Encoding.toUnicode.put(227, 1091);
        Cp866Encoding.toUnicode.put(228, 1092);
        Cp866Encoding.toUnicode.put(229, 1093);
        Cp866Encoding.toUnicode.put(230, 1094);
        Cp866Encoding.toUnicode.put(231, 1095);
        Cp866Encoding.toUnicode.put(232, 1096);
        Cp866Encoding.toUnicode.put(233, 1097);
        Cp866Encoding.toUnicode.put(234, 1098);
        Cp866Encoding.toUnicode.put(235, 1099);
        Cp866Encoding.toUnicode.put(236, 1100);
        Cp866Encoding.toUnicode.put(237, 1101);
        Cp866Encoding.toUnicode.put(238, 1102);
        Cp866Encoding.toUnicode.put(239, 1103);
        Cp866Encoding.toUnicode.put(240, 1025);
        Cp866Encoding.toUnicode.put(241, 1105);
        Cp866Encoding.toUnicode.put(242, 1028);
        Cp866Encoding.toUnicode.put(243, 1108);
        Cp866Encoding.toUnicode.put(244, 1031);
        Cp866Encoding.toUnicode.put(245, 1111);
        Cp866Encoding.toUnicode.put(246, 1038);
        Cp866Encoding.toUnicode.put(247, 1118);
        // Several values here are below 256 (176, 183, 164 and 160) but are not bytes with the
        // same number. Char 176 encodes to byte 248, while byte 176 decodes to 9617. Above 127, a
        // char's number and its byte must not be assumed equal.
        Cp866Encoding.toUnicode.put(248, 176);
        Cp866Encoding.toUnicode.put(249, 8729);
        Cp866Encoding.toUnicode.put(250, 183);
        Cp866Encoding.toUnicode.put(251, 8730);
        Cp866Encoding.toUnicode.put(252, 8470);
        Cp866Encoding.toUnicode.put(253, 164);
        Cp866Encoding.toUnicode.put(254, 9632);
        // This is the last of the 256 puts. Adding or changing an entry anywhere in this list
        // changes both directions, because fromUnicode is derived from this map in the loop below.
        Cp866Encoding.toUnicode.put(255, 160);
        // reverse table used for encoding
        for (Map.Entry<Integer, Integer> entry : Cp866Encoding.toUnicode.entrySet()) {
            // Each entry is stored value-to-key. If two bytes ever mapped to the same code point,
            // the byte that survived would depend on HashMap iteration order, which is
            // unspecified. The current table contains no such duplicate.
            Cp866Encoding.fromUnicode.put(entry.getValue(), entry.getKey());
        }
    }
    
    /**
     * Instances keep no state of their own here, because both tables are static. Creating several
     * instances costs only the base-class construction.
     */
    public Cp866Encoding() {
        // The number 866 is passed unchanged to the SingleByteEncoding constructor.
        super(866);
    }
    
    /**
     * Encodes one UTF-16 char to one byte and never throws for an unmappable char, so encoding
     * loses information rather than failing. An exact table hit always wins, and the switch is
     * consulted only for chars the table lacks. Byte values 128–255 come back as negative Java
     * bytes; for example, 248 becomes -8, and decodeByte undoes this with a mask.
     */
    protected byte encodeChar(final char character) {
        // The char is widened to int and boxed as an Integer so it matches the map's keys. A
        // Character key would never match, because Integer.equals returns false for a Character.
        if (Cp866Encoding.fromUnicode.containsKey((int)character)) {
            // get cannot return null here, because containsKey has just succeeded and the map
            // stores no null values. Narrowing to byte keeps the low 8 bits, which loses nothing
            // for the 0–255 values stored. For example, code point 1040 yields 128, which is cast
            // to byte -128.
            return (byte)(int)Cp866Encoding.fromUnicode.get((int)character);
        }
        // 63 is the result for every char that neither the table nor any case below covers. That
        // includes each half of a surrogate pair, which arrives here as a separate char and yields
        // its own 63. Decoding that byte gives char 63, so the original char cannot be recovered.
        int byteChar = 63;
        // The cases are approximations, not exact equivalents, and decoding the chosen byte
        // usually yields a different char from the one that was encoded. The switch is keyed by
        // char constants, so a duplicate case would not compile; each char here has at most one
        // substitute.
        switch (character) {
            // Some substitutes fall in 128–255, where decoding is not the identity. '¦' encodes to
            // 179, and byte 179 decodes to 9474, not to the code point of '¦'.
            case '¦': {
                byteChar = 179;
                break;
            }
            // '§' and '¶' get bytes below 32 (21 and 20). These decode through the identity range
            // to control code points 21 and 20, so text containing them comes back as control
            // characters.
            case '§': {
                byteChar = 21;
                break;
            }
            // '©' reuses byte 99, which is (int)'c', and '®' below reuses 82, which is (int)'R'.
            // Both therefore decode as plain letters.
            case '©': {
                byteChar = 99;
                break;
            }
            // '«' maps to 60 and '»' to 62, the same bytes as '<' and '>'. '‹' and '›' further
            // down use the same two bytes, so after decoding all four collapse into two chars.
            case '«': {
                byteChar = 60;
                break;
            }
            // '¬' gets 191, and byte 191 decodes to 9488. It therefore comes back as a different
            // char above 127; changing this value changes what decoding produces for it.
            case '¬': {
                byteChar = 191;
                break;
            }
            // The soft hyphen (char 0xAD) becomes 45, which is (int)'-'. The en dash, the em dash
            // and the fullwidth hyphen-minus later also produce 45, so all four decode to the same
            // char.
            case '\u00AD': {
                byteChar = 45;
                break;
            }
            case '®': {
                byteChar = 82;
                break;
            }
            // '±' collapses to 43, which is (int)'+'. 'µ', the next case, gets 231 instead, and
            // byte 231 decodes to 1095 rather than to a Latin letter.
            case '±': {
                byteChar = 43;
                break;
            }
            case 'µ': {
                byteChar = 231;
                break;
            }
            case '¶': {
                byteChar = 20;
                break;
            }
            case '»': {
                byteChar = 62;
                break;
            }
            // Accented capitals are reduced to the code of their base letter in the identity
            // range: 'À' through 'Å' all give 65, which is (int)'A'. Only the accent is dropped
            // and the case is kept, as the lowercase block starting at 'à' shows with 97.
            case 'À': {
                byteChar = 65;
                break;
            }
            case 'Á': {
                byteChar = 65;
                break;
            }
            case 'Â': {
                byteChar = 65;
                break;
            }
            case 'Ã': {
                byteChar = 65;
                break;
            }
            case 'Ä': {
                byteChar = 65;
                break;
            }
            case 'Å': {
                byteChar = 65;
                break;
            }
            // 'Ç' gives 67, as 'Ć' and 'Č' do further down. After encoding, byte 67 decodes only
            // to char 67, so these letters can no longer be told apart.
            case 'Ç': {
                byteChar = 67;
                break;
            }
            case 'È': {
                byteChar = 69;
                break;
            }
            case 'É': {
                byteChar = 69;
                break;
            }
            case 'Ê': {
                byteChar = 69;
                break;
            }
            case 'Ë': {
                byteChar = 69;
                break;
            }
            case 'Ì': {
                byteChar = 73;
                break;
            }
            case 'Í': {
                byteChar = 73;
                break;
            }
            case 'Î': {
                byteChar = 73;
                break;
            }
            case 'Ï': {
                byteChar = 73;
                break;
            }
            case 'Ñ': {
                byteChar = 78;
                break;
            }
            case 'Ò': {
                byteChar = 79;
                break;
            }
            case 'Ó': {
                byteChar = 79;
                break;
            }
            case 'Ô': {
                byteChar = 79;
                break;
            }
            case 'Õ': {
                byteChar = 79;
                break;
            }
            case 'Ö': {
                byteChar = 79;
                break;
            }
            // 'Ø' is treated as a variant of 'O' and gives 79, the same as 'Ò' through 'Ö'. 'ø'
            // below likewise gives 111.
            case 'Ø': {
                byteChar = 79;
                break;
            }
            case 'Ù': {
                byteChar = 85;
                break;
            }
            case 'Ú': {
                byteChar = 85;
                break;
            }
            case 'Û': {
                byteChar = 85;
                break;
            }
            case 'Ü': {
                byteChar = 85;
                break;
            }
            // 'Ý' gives 89. The capitals 'Ŷ' and 'Ÿ' further down also give 89, while 'ý', 'ÿ' and
            // 'ŷ' give 121.
            case 'Ý': {
                byteChar = 89;
                break;
            }
            // Lowercase Latin-1 letters mirror the capital block above with lowercase targets. For
            // each pair in the two blocks, the lowercase byte is 32 more than the capital's: 'à'
            // gives 97 against 65 for 'À', and 'ñ' gives 110 against 78 for 'Ñ'.
            case 'à': {
                byteChar = 97;
                break;
            }
            case 'á': {
                byteChar = 97;
                break;
            }
            case 'â': {
                byteChar = 97;
                break;
            }
            case 'ã': {
                byteChar = 97;
                break;
            }
            case 'ä': {
                byteChar = 97;
                break;
            }
            case 'å': {
                byteChar = 97;
                break;
            }
            case 'ç': {
                byteChar = 99;
                break;
            }
            case 'è': {
                byteChar = 101;
                break;
            }
            case 'é': {
                byteChar = 101;
                break;
            }
            case 'ê': {
                byteChar = 101;
                break;
            }
            case 'ë': {
                byteChar = 101;
                break;
            }
            case 'ì': {
                byteChar = 105;
                break;
            }
            case 'í': {
                byteChar = 105;
                break;
            }
            case 'î': {
                byteChar = 105;
                break;
            }
            case 'ï': {
                byteChar = 105;
                break;
            }
            case 'ñ': {
                byteChar = 110;
                break;
            }
            case 'ò': {
                byteChar = 111;
                break;
            }
            case 'ó': {
                byteChar = 111;
                break;
            }
            case 'ô': {
                byteChar = 111;
                break;
            }
            case 'õ': {
                byteChar = 111;
                break;
            }
            case 'ö': {
                byteChar = 111;
                break;
            }
            case 'ø': {
                byteChar = 111;
                break;
            }
            case 'ù': {
                byteChar = 117;
                break;
            }
            case 'ú': {
                byteChar = 117;
                break;
            }
            case 'û': {
                byteChar = 117;
                break;
            }
            case 'ü': {
                byteChar = 117;
                break;
            }
            case 'ý': {
                byteChar = 121;
                break;
            }
            // 'ÿ' has no capital in the Latin-1 block above. Its capital 'Ÿ' is handled later and
            // gives 89.
            case 'ÿ': {
                byteChar = 121;
                break;
            }
            // Letters from the Latin Extended-A range come in capital and lowercase pairs, each
            // reduced to its base letter. 'Ā' gives 65 and 'ā' gives 97, and the same +32 relation
            // between cases holds here.
            case 'Ā': {
                byteChar = 65;
                break;
            }
            case 'ā': {
                byteChar = 97;
                break;
            }
            case 'Ă': {
                byteChar = 65;
                break;
            }
            case 'ă': {
                byteChar = 97;
                break;
            }
            case 'Ą': {
                byteChar = 65;
                break;
            }
            case 'ą': {
                byteChar = 97;
                break;
            }
            case 'Ć': {
                byteChar = 67;
                break;
            }
            case 'ć': {
                byteChar = 99;
                break;
            }
            case 'Ĉ': {
                byteChar = 67;
                break;
            }
            case 'ĉ': {
                byteChar = 99;
                break;
            }
            case 'Ċ': {
                byteChar = 67;
                break;
            }
            case 'ċ': {
                byteChar = 99;
                break;
            }
            case 'Č': {
                byteChar = 67;
                break;
            }
            case 'č': {
                byteChar = 99;
                break;
            }
            case 'Ď': {
                byteChar = 68;
                break;
            }
            case 'ď': {
                byteChar = 100;
                break;
            }
            // Stroke letters such as 'Đ' (68), 'Ħ' (72) and 'Ł' (76) are reduced like accented
            // ones, so the stroke is lost on encoding.
            case 'Đ': {
                byteChar = 68;
                break;
            }
            case 'đ': {
                byteChar = 100;
                break;
            }
            case 'Ē': {
                byteChar = 69;
                break;
            }
            case 'ē': {
                byteChar = 101;
                break;
            }
            case 'Ĕ': {
                byteChar = 69;
                break;
            }
            case 'ĕ': {
                byteChar = 101;
                break;
            }
            case 'Ė': {
                byteChar = 69;
                break;
            }
            case 'ė': {
                byteChar = 101;
                break;
            }
            case 'Ę': {
                byteChar = 69;
                break;
            }
            case 'ę': {
                byteChar = 101;
                break;
            }
            case 'Ě': {
                byteChar = 69;
                break;
            }
            case 'ě': {
                byteChar = 101;
                break;
            }
            case 'Ĝ': {
                byteChar = 71;
                break;
            }
            case 'ĝ': {
                byteChar = 103;
                break;
            }
            case 'Ğ': {
                byteChar = 71;
                break;
            }
            case 'ğ': {
                byteChar = 103;
                break;
            }
            case 'Ġ': {
                byteChar = 71;
                break;
            }
            case 'ġ': {
                byteChar = 103;
                break;
            }
            case 'Ģ': {
                byteChar = 71;
                break;
            }
            case 'ģ': {
                byteChar = 103;
                break;
            }
            case 'Ĥ': {
                byteChar = 72;
                break;
            }
            case 'ĥ': {
                byteChar = 104;
                break;
            }
            case 'Ħ': {
                byteChar = 72;
                break;
            }
            case 'ħ': {
                byteChar = 104;
                break;
            }
            case 'Ĩ': {
                byteChar = 73;
                break;
            }
            case 'ĩ': {
                byteChar = 105;
                break;
            }
            case 'Ī': {
                byteChar = 73;
                break;
            }
            case 'ī': {
                byteChar = 105;
                break;
            }
            case 'Ĭ': {
                byteChar = 73;
                break;
            }
            case 'ĭ': {
                byteChar = 105;
                break;
            }
            case 'Į': {
                byteChar = 73;
                break;
            }
            case 'į': {
                byteChar = 105;
                break;
            }
            case 'İ': {
                byteChar = 73;
                break;
            }
            case 'Ĵ': {
                byteChar = 74;
                break;
            }
            case 'ĵ': {
                byteChar = 106;
                break;
            }
            case 'Ķ': {
                byteChar = 75;
                break;
            }
            case 'ķ': {
                byteChar = 107;
                break;
            }
            case 'Ĺ': {
                byteChar = 76;
                break;
            }
            case 'ĺ': {
                byteChar = 108;
                break;
            }
            case 'Ļ': {
                byteChar = 76;
                break;
            }
            case 'ļ': {
                byteChar = 108;
                break;
            }
            case 'Ľ': {
                byteChar = 76;
                break;
            }
            case 'ľ': {
                byteChar = 108;
                break;
            }
            case 'Ł': {
                byteChar = 76;
                break;
            }
            case 'ł': {
                byteChar = 108;
                break;
            }
            case 'Ń': {
                byteChar = 78;
                break;
            }
            case 'ń': {
                byteChar = 110;
                break;
            }
            case 'Ņ': {
                byteChar = 78;
                break;
            }
            case 'ņ': {
                byteChar = 110;
                break;
            }
            case 'Ň': {
                byteChar = 78;
                break;
            }
            case 'ň': {
                byteChar = 110;
                break;
            }
            case 'Ō': {
                byteChar = 79;
                break;
            }
            case 'ō': {
                byteChar = 111;
                break;
            }
            case 'Ŏ': {
                byteChar = 79;
                break;
            }
            case 'ŏ': {
                byteChar = 111;
                break;
            }
            case 'Ő': {
                byteChar = 79;
                break;
            }
            case 'ő': {
                byteChar = 111;
                break;
            }
            case 'Ŕ': {
                byteChar = 82;
                break;
            }
            case 'ŕ': {
                byteChar = 114;
                break;
            }
            case 'Ŗ': {
                byteChar = 82;
                break;
            }
            case 'ŗ': {
                byteChar = 114;
                break;
            }
            case 'Ř': {
                byteChar = 82;
                break;
            }
            case 'ř': {
                byteChar = 114;
                break;
            }
            case 'Ś': {
                byteChar = 83;
                break;
            }
            case 'ś': {
                byteChar = 115;
                break;
            }
            case 'Ŝ': {
                byteChar = 83;
                break;
            }
            case 'ŝ': {
                byteChar = 115;
                break;
            }
            case 'Ş': {
                byteChar = 83;
                break;
            }
            case 'ş': {
                byteChar = 115;
                break;
            }
            // 'Š' and 'š' become 83 and 115. The caron is dropped in the same way as the other
            // diacritics in this block.
            case 'Š': {
                byteChar = 83;
                break;
            }
            case 'š': {
                byteChar = 115;
                break;
            }
            case 'Ţ': {
                byteChar = 84;
                break;
            }
            case 'ţ': {
                byteChar = 116;
                break;
            }
            case 'Ť': {
                byteChar = 84;
                break;
            }
            case 'ť': {
                byteChar = 116;
                break;
            }
            case 'Ŧ': {
                byteChar = 84;
                break;
            }
            case 'ŧ': {
                byteChar = 116;
                break;
            }
            case 'Ũ': {
                byteChar = 85;
                break;
            }
            case 'ũ': {
                byteChar = 117;
                break;
            }
            case 'Ū': {
                byteChar = 85;
                break;
            }
            case 'ū': {
                byteChar = 117;
                break;
            }
            case 'Ŭ': {
                byteChar = 85;
                break;
            }
            case 'ŭ': {
                byteChar = 117;
                break;
            }
            case 'Ů': {
                byteChar = 85;
                break;
            }
            case 'ů': {
                byteChar = 117;
                break;
            }
            case 'Ű': {
                byteChar = 85;
                break;
            }
            case 'ű': {
                byteChar = 117;
                break;
            }
            case 'Ų': {
                byteChar = 85;
                break;
            }
            case 'ų': {
                byteChar = 117;
                break;
            }
            case 'Ŵ': {
                byteChar = 87;
                break;
            }
            case 'ŵ': {
                byteChar = 119;
                break;
            }
            case 'Ŷ': {
                byteChar = 89;
                break;
            }
            case 'ŷ': {
                byteChar = 121;
                break;
            }
            // 'Ÿ' gives 89, the same as 'Ý' and 'Ŷ'. Together with 'ÿ' earlier, every Y variant in
            // this switch produces either 89 or 121.
            case 'Ÿ': {
                byteChar = 89;
                break;
            }
            case 'Ź': {
                byteChar = 90;
                break;
            }
            case 'ź': {
                byteChar = 122;
                break;
            }
            case 'Ż': {
                byteChar = 90;
                break;
            }
            case 'ż': {
                byteChar = 122;
                break;
            }
            case 'Ž': {
                byteChar = 90;
                break;
            }
            case 'ž': {
                byteChar = 122;
                break;
            }
            // Cases from the Latin Extended-B range are mixed. Some appear without a case partner,
            // such as 'ƀ' giving 98 and 'ƚ' giving 108, while 'Ơ'/'ơ' and 'Ư'/'ư' come in pairs. A
            // char from this range with no case here gets 63.
            case 'ƀ': {
                byteChar = 98;
                break;
            }
            case 'Ɨ': {
                byteChar = 73;
                break;
            }
            case 'ƚ': {
                byteChar = 108;
                break;
            }
            case 'Ɵ': {
                byteChar = 79;
                break;
            }
            case 'Ơ': {
                byteChar = 79;
                break;
            }
            case 'ơ': {
                byteChar = 111;
                break;
            }
            case 'ƫ': {
                byteChar = 116;
                break;
            }
            case 'Ʈ': {
                byteChar = 84;
                break;
            }
            case 'Ư': {
                byteChar = 85;
                break;
            }
            case 'ư': {
                byteChar = 117;
                break;
            }
            // Letters 'Ǎ' through 'ǜ' reduce to their base vowel; for example, 'Ǖ' gives 85 and
            // 'ǚ' gives 117. Every mark on these letters is lost on encoding.
            case 'Ǎ': {
                byteChar = 65;
                break;
            }
            case 'ǎ': {
                byteChar = 97;
                break;
            }
            case 'Ǐ': {
                byteChar = 73;
                break;
            }
            case 'ǐ': {
                byteChar = 105;
                break;
            }
            case 'Ǒ': {
                byteChar = 79;
                break;
            }
            case 'ǒ': {
                byteChar = 111;
                break;
            }
            case 'Ǔ': {
                byteChar = 85;
                break;
            }
            case 'ǔ': {
                byteChar = 117;
                break;
            }
            case 'Ǖ': {
                byteChar = 85;
                break;
            }
            case 'ǖ': {
                byteChar = 117;
                break;
            }
            case 'Ǘ': {
                byteChar = 85;
                break;
            }
            case 'ǘ': {
                byteChar = 117;
                break;
            }
            case 'Ǚ': {
                byteChar = 85;
                break;
            }
            case 'ǚ': {
                byteChar = 117;
                break;
            }
            case 'Ǜ': {
                byteChar = 85;
                break;
            }
            case 'ǜ': {
                byteChar = 117;
                break;
            }
            case 'Ǟ': {
                byteChar = 65;
                break;
            }
            case 'ǟ': {
                byteChar = 97;
                break;
            }
            case 'Ǥ': {
                byteChar = 71;
                break;
            }
            case 'ǥ': {
                byteChar = 103;
                break;
            }
            case 'Ǧ': {
                byteChar = 71;
                break;
            }
            case 'ǧ': {
                byteChar = 103;
                break;
            }
            case 'Ǩ': {
                byteChar = 75;
                break;
            }
            case 'ǩ': {
                byteChar = 107;
                break;
            }
            case 'Ǫ': {
                byteChar = 79;
                break;
            }
            case 'ǫ': {
                byteChar = 111;
                break;
            }
            case 'Ǭ': {
                byteChar = 79;
                break;
            }
            case 'ǭ': {
                byteChar = 111;
                break;
            }
            // 'ǰ' appears only in lowercase here and gives 106, which is (int)'j'.
            case 'ǰ': {
                byteChar = 106;
                break;
            }
            // Typographic punctuation falls back to the nearest ASCII mark. Dashes become 45,
            // single quotes including the low '‚' become 39, and double quotes including '„'
            // become 34.
            case '–': {
                byteChar = 45;
                break;
            }
            case '—': {
                byteChar = 45;
                break;
            }
            case '‘': {
                byteChar = 39;
                break;
            }
            case '’': {
                byteChar = 39;
                break;
            }
            case '‚': {
                byteChar = 39;
                break;
            }
            case '“': {
                byteChar = 34;
                break;
            }
            case '”': {
                byteChar = 34;
                break;
            }
            case '„': {
                byteChar = 34;
                break;
            }
            // '†' and '‡' get 197 and 216, which decode to 9532 and 9578. These two therefore come
            // back as chars from the 176–223 byte range rather than as themselves.
            case '†': {
                byteChar = 197;
                break;
            }
            case '‡': {
                byteChar = 216;
                break;
            }
            // '•' gets byte 7, inside the identity range, so decoding yields control code point 7
            // rather than a visible mark. Most of the arrows and symbols that follow map into 1–31
            // in the same way.
            case '•': {
                byteChar = 7;
                break;
            }
            // '…' becomes the single byte 58, which is (int)':'. The ellipsis shrinks to one char,
            // so the encoded length still stays at one byte per char.
            case '…': {
                byteChar = 58;
                break;
            }
            // '‰' reduces to 37, which is (int)'%'. '™' below reduces to 84, which is (int)'T',
            // and the rest of the mark is dropped.
            case '‰': {
                byteChar = 37;
                break;
            }
            case '‹': {
                byteChar = 60;
                break;
            }
            case '›': {
                byteChar = 62;
                break;
            }
            case '‼': {
                byteChar = 19;
                break;
            }
            case '™': {
                byteChar = 84;
                break;
            }
            // Each arrow gets its own byte and no two arrows share one: 27, 24, 26, 25, 29, 18 and
            // 23 in order. Decoding gives the control code points with those numbers.
            case '←': {
                byteChar = 27;
                break;
            }
            case '↑': {
                byteChar = 24;
                break;
            }
            case '→': {
                byteChar = 26;
                break;
            }
            case '↓': {
                byteChar = 25;
                break;
            }
            case '↔': {
                byteChar = 29;
                break;
            }
            case '↕': {
                byteChar = 18;
                break;
            }
            case '↨': {
                byteChar = 23;
                break;
            }
            // '∟' gets 28, which falls between the arrow bytes and is not used by any other case
            // in this switch.
            case '∟': {
                byteChar = 28;
                break;
            }
            // '⌂' gets 127, the top of the identity range. Decoding returns code point 127, not
            // '⌂'.
            case '⌂': {
                byteChar = 127;
                break;
            }
            // The geometric shapes map to distinct low bytes: '▬' 22, '▲' 30, '►' 16, '▼' 31, '◄'
            // 17, '○' 9, '◘' 8 and '◙' 10. '○' gives 9, the same byte as '\t', and '◙' gives 10,
            // the same as '\n', so decoding turns them into a tab and a line break.
            case '▬': {
                byteChar = 22;
                break;
            }
            case '▲': {
                byteChar = 30;
                break;
            }
            case '►': {
                byteChar = 16;
                break;
            }
            case '▼': {
                byteChar = 31;
                break;
            }
            case '◄': {
                byteChar = 17;
                break;
            }
            case '○': {
                byteChar = 9;
                break;
            }
            case '◘': {
                byteChar = 8;
                break;
            }
            case '◙': {
                byteChar = 10;
                break;
            }
            // The faces give 1 and 2, the card suits give 3–6, the gender signs give 12 and 11,
            // the notes give 13 and 14, and '☼' gives 15. '♪' produces 13, the same byte as '\r',
            // so a decoder sees a carriage return in its place.
            case '☺': {
                byteChar = 1;
                break;
            }
            case '☻': {
                byteChar = 2;
                break;
            }
            case '☼': {
                byteChar = 15;
                break;
            }
            case '♀': {
                byteChar = 12;
                break;
            }
            case '♂': {
                byteChar = 11;
                break;
            }
            case '♠': {
                byteChar = 6;
                break;
            }
            case '♣': {
                byteChar = 5;
                break;
            }
            case '♥': {
                byteChar = 3;
                break;
            }
            case '♦': {
                byteChar = 4;
                break;
            }
            case '♪': {
                byteChar = 13;
                break;
            }
            case '♫': {
                byteChar = 14;
                break;
            }
            // Fullwidth forms map to the ASCII char with the same shape, and each case's byte
            // equals the fullwidth code point minus 0xFEE0 (65248). For example, '！' is 0xFF01 =
            // 65281, and 65281 - 65248 = 33.
            case '！': {
                byteChar = 33;
                break;
            }
            case '＂': {
                byteChar = 34;
                break;
            }
            case '＃': {
                byteChar = 35;
                break;
            }
            case '＄': {
                byteChar = 36;
                break;
            }
            case '％': {
                byteChar = 37;
                break;
            }
            case '＆': {
                byteChar = 38;
                break;
            }
            case '＇': {
                byteChar = 39;
                break;
            }
            case '（': {
                byteChar = 40;
                break;
            }
            case '）': {
                byteChar = 41;
                break;
            }
            case '＊': {
                byteChar = 42;
                break;
            }
            case '＋': {
                byteChar = 43;
                break;
            }
            case '，': {
                byteChar = 44;
                break;
            }
            case '－': {
                byteChar = 45;
                break;
            }
            case '．': {
                byteChar = 46;
                break;
            }
            case '／': {
                byteChar = 47;
                break;
            }
            // The digits '０' to '９' give 48 to 57 consecutively, following the same offset: '５' is
            // 0xFF15 = 65301, and 65301 - 65248 = 53.
            case '０': {
                byteChar = 48;
                break;
            }
            case '１': {
                byteChar = 49;
                break;
            }
            case '２': {
                byteChar = 50;
                break;
            }
            case '３': {
                byteChar = 51;
                break;
            }
            case '４': {
                byteChar = 52;
                break;
            }
            case '５': {
                byteChar = 53;
                break;
            }
            case '６': {
                byteChar = 54;
                break;
            }
            case '７': {
                byteChar = 55;
                break;
            }
            case '８': {
                byteChar = 56;
                break;
            }
            case '９': {
                byteChar = 57;
                break;
            }
            case '：': {
                byteChar = 58;
                break;
            }
            case '；': {
                byteChar = 59;
                break;
            }
            case '＜': {
                byteChar = 60;
                break;
            }
            case '＝': {
                byteChar = 61;
                break;
            }
            // After '＞' (62), the next case is '＠' (64). The fullwidth question mark between them
            // has no case, so it takes the default 63, which is the same value the offset rule
            // would produce.
            case '＞': {
                byteChar = 62;
                break;
            }
            case '＠': {
                byteChar = 64;
                break;
            }
            // The fullwidth capitals 'Ａ' to 'Ｚ' give 65 to 90. For example, 'Ｚ' is 0xFF3A = 65338,
            // and 65338 - 65248 = 90.
            case 'Ａ': {
                byteChar = 65;
                break;
            }
            case 'Ｂ': {
                byteChar = 66;
                break;
            }
            case 'Ｃ': {
                byteChar = 67;
                break;
            }
            case 'Ｄ': {
                byteChar = 68;
                break;
            }
            case 'Ｅ': {
                byteChar = 69;
                break;
            }
            case 'Ｆ': {
                byteChar = 70;
                break;
            }
            case 'Ｇ': {
                byteChar = 71;
                break;
            }
            case 'Ｈ': {
                byteChar = 72;
                break;
            }
            case 'Ｉ': {
                byteChar = 73;
                break;
            }
            case 'Ｊ': {
                byteChar = 74;
                break;
            }
            case 'Ｋ': {
                byteChar = 75;
                break;
            }
            case 'Ｌ': {
                byteChar = 76;
                break;
            }
            case 'Ｍ': {
                byteChar = 77;
                break;
            }
            case 'Ｎ': {
                byteChar = 78;
                break;
            }
            case 'Ｏ': {
                byteChar = 79;
                break;
            }
            case 'Ｐ': {
                byteChar = 80;
                break;
            }
            case 'Ｑ': {
                byteChar = 81;
                break;
            }
            case 'Ｒ': {
                byteChar = 82;
                break;
            }
            case 'Ｓ': {
                byteChar = 83;
                break;
            }
            case 'Ｔ': {
                byteChar = 84;
                break;
            }
            case 'Ｕ': {
                byteChar = 85;
                break;
            }
            case 'Ｖ': {
                byteChar = 86;
                break;
            }
            case 'Ｗ': {
                byteChar = 87;
                break;
            }
            case 'Ｘ': {
                byteChar = 88;
                break;
            }
            case 'Ｙ': {
                byteChar = 89;
                break;
            }
            case 'Ｚ': {
                byteChar = 90;
                break;
            }
            case '［': {
                byteChar = 91;
                break;
            }
            case '＼': {
                byteChar = 92;
                break;
            }
            case '］': {
                byteChar = 93;
                break;
            }
            case '＾': {
                byteChar = 94;
                break;
            }
            case '＿': {
                byteChar = 95;
                break;
            }
            case '｀': {
                byteChar = 96;
                break;
            }
            // The fullwidth lowercase letters 'ａ' to 'ｚ' give 97 to 122. Each is 32 above its
            // capital, as in the identity range.
            case 'ａ': {
                byteChar = 97;
                break;
            }
            case 'ｂ': {
                byteChar = 98;
                break;
            }
            case 'ｃ': {
                byteChar = 99;
                break;
            }
            case 'ｄ': {
                byteChar = 100;
                break;
            }
            case 'ｅ': {
                byteChar = 101;
                break;
            }
            case 'ｆ': {
                byteChar = 102;
                break;
            }
            case 'ｇ': {
                byteChar = 103;
                break;
            }
            case 'ｈ': {
                byteChar = 104;
                break;
            }
            case 'ｉ': {
                byteChar = 105;
                break;
            }
            case 'ｊ': {
                byteChar = 106;
                break;
            }
            case 'ｋ': {
                byteChar = 107;
                break;
            }
            case 'ｌ': {
                byteChar = 108;
                break;
            }
            case 'ｍ': {
                byteChar = 109;
                break;
            }
            case 'ｎ': {
                byteChar = 110;
                break;
            }
            case 'ｏ': {
                byteChar = 111;
                break;
            }
            case 'ｐ': {
                byteChar = 112;
                break;
            }
            case 'ｑ': {
                byteChar = 113;
                break;
            }
            case 'ｒ': {
                byteChar = 114;
                break;
            }
            case 'ｓ': {
                byteChar = 115;
                break;
            }
            case 'ｔ': {
                byteChar = 116;
                break;
            }
            case 'ｕ': {
                byteChar = 117;
                break;
            }
            case 'ｖ': {
                byteChar = 118;
                break;
            }
            case 'ｗ': {
                byteChar = 119;
                break;
            }
            case 'ｘ': {
                byteChar = 120;
                break;
            }
            case 'ｙ': {
                byteChar = 121;
                break;
            }
            case 'ｚ': {
                byteChar = 122;
                break;
            }
            // The final cases cover '｛' through '～', giving 123 to 126. The fullwidth block
            // handled here ends at 0xFF5E, so later fullwidth chars fall through to 63.
            case '｛': {
                byteChar = 123;
                break;
            }
            case '｜': {
                byteChar = 124;
                break;
            }
            case '｝': {
                byteChar = 125;
                break;
            }
            case '～': {
                byteChar = 126;
                break;
            }
        }
        // The int is narrowed to a byte here, so substitutes above 127 become negative: 179
        // becomes -77, 191 becomes -65, and 231 becomes -25. Every switch value lies between 1 and
        // 231, so none is truncated.
        return (byte)byteChar;
    }
    
    /**
     * Decodes one byte back to a char by table lookup. Unlike encodeChar it needs no fallback,
     * because toUnicode has an entry for each of the 256 byte values. Every stored code point also
     * fits in a char, the largest being 9632.
     */
    protected char decodeByte(final byte b) {
        // The mask turns the signed byte into 0–255 so it matches the table keys. Byte -128
        // becomes 128, which decodes to 1040, and byte -8 becomes 248, which decodes to 176.
        // Without the mask, a negative key would find no entry, and unboxing the resulting null
        // would throw NullPointerException.
        return (char)(int)Cp866Encoding.toUnicode.get(b & 0xFF);
    }
}
