/*
 * Converts between single bytes and chars for one fixed code page using two static lookup tables
 * that are built once, when the class is initialised. decodeByte masks the signed byte to 0–255
 * and reads the char from byteToChar. encodeChar first tries the reverse table charToByte. If that
 * misses, it falls back to a switch of extra chars and finally to byte 111. The reverse table is
 * derived from the forward one in the static block, so the common mappings stay consistent in both
 * directions. Bytes that decode to 63 are left out of the reverse table, so any char with no
 * mapping, including 63 itself, encodes to 111.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-instance state; every instance shares the two static tables, and the constructor
 * only passes a fixed number to the base class.
 */
public class Cp20833Encoding extends SingleByteEncoding {
    /**
     * Forward table keyed by the unsigned byte value 0–255 and holding a char code as an Integer.
     * The static block fills every key from 0 to 255, which is what lets decodeByte unbox the
     * lookup without a null check. The field is non-final and package-visible, so anything that
     * replaces or edits it must keep all 256 keys and rebuild charToByte to match.
     */
    static HashMap<Integer, Integer> byteToChar;
    /**
     * Reverse table keyed by char code and holding the byte value as an unsigned Integer from 0 to
     * 255. It is built only from byteToChar and holds one entry per distinct decoded value other
     * than 63. encodeChar treats a missing key as "not in the code page" and moves on to its
     * switch.
     */
    static HashMap<Integer, Integer> charToByte;

    /**
     * Turns one byte into a char with a single table read and no fallback path. The result depends
     * entirely on byteToChar being fully populated. For bytes whose entry is 63, the original byte
     * cannot be recovered by encoding the char again.
     */
    protected char decodeByte(byte bt) {
        // The mask widens the signed byte to 0–255 before boxing, so negative bytes find their
        // keys. For example, (byte) -16 gives -16 & 255 = 240, which maps to 48, so the method
        // returns (char) 48. Every table value is at most 65500, so the char cast never wraps.
        return (char) byteToChar.get(_Integer.valueOf(bt & 255)).intValue();
    }

    /**
     * Maps a char to one byte and never fails: a table hit wins, then the switch, then the
     * default. Several different chars can yield the same byte, so decoding the result does not
     * always give back the input char.
     */
    protected byte encodeChar(char ch) {
        // Both the check and the read box the char's code through _Integer.valueOf, so the Integer
        // keys match the ones stored by the static block. For example, (char) 48 is found here and
        // yields 240.
        if (charToByte.containsKey(_Integer.valueOf(ch))) {
            // byteValue narrows the stored 0–255 value to Java's signed range. For example, 193
            // becomes -63 and 240 becomes -16, which decodeByte masks back to 193 and 240.
            return charToByte.get(_Integer.valueOf(ch)).byteValue();
        }
        // Holds the unsigned byte value chosen by the switch. It is cast to a byte only at the
        // end.
        int b;
        // Characters outside the table; anything else falls back to 111
        switch (ch) {
            // The char 63 is never a key of charToByte, because the static block skips that value,
            // so it always lands here. It maps to 111, and byte 111 decodes back to 63, giving a
            // stable round trip for this one char.
            case '?':
                b = 111;
                break;
            // Shares byte 232 with the 'Ｙ' case further down. Decoding 232 returns 89, so neither
            // of these two chars survives a round trip unchanged.
            case 'Ÿ':
                b = 232;
                break;
            // From here on, the labels are the full-width forms of punctuation, digits and
            // letters. Each one reuses the byte that the table already assigns to the matching
            // narrow char. For example, '！' takes 90, and byteToChar maps 90 to 33. Decoding such
            // a byte therefore yields the narrow char, not the full-width one that was encoded.
            case '！':
                b = 90;
                break;
            case '＂':
                b = 127;
                break;
            case '＃':
                b = 123;
                break;
            case '＄':
                b = 91;
                break;
            case '％':
                b = 108;
                break;
            case '＆':
                b = 80;
                break;
            case '＇':
                b = 125;
                break;
            case '（':
                b = 77;
                break;
            case '）':
                b = 93;
                break;
            case '＊':
                b = 92;
                break;
            case '＋':
                b = 78;
                break;
            case '，':
                b = 107;
                break;
            case '－':
                b = 96;
                break;
            case '．':
                b = 75;
                break;
            case '／':
                b = 97;
                break;
            // The full-width digits occupy bytes 240 to 249 in order, the same bytes that decode
            // to 48 through 57. So '０' encodes to 240 and decodes back as (char) 48.
            case '０':
                b = 240;
                break;
            case '１':
                b = 241;
                break;
            case '２':
                b = 242;
                break;
            case '３':
                b = 243;
                break;
            case '４':
                b = 244;
                break;
            case '５':
                b = 245;
                break;
            case '６':
                b = 246;
                break;
            case '７':
                b = 247;
                break;
            case '８':
                b = 248;
                break;
            case '９':
                b = 249;
                break;
            case '：':
                b = 122;
                break;
            case '；':
                b = 94;
                break;
            case '＜':
                b = 76;
                break;
            case '＝':
                b = 126;
                break;
            case '＞':
                b = 110;
                break;
            case '＠':
                b = 124;
                break;
            // The full-width capitals follow the split byte runs of the table rather than one
            // contiguous run. 'Ａ' to 'Ｉ' use 193–201, 'Ｊ' to 'Ｒ' use 209–217, and 'Ｓ' to 'Ｚ' use
            // 226–233, matching the gaps in byteToChar where those bytes decode to 63.
            case 'Ａ':
                b = 193;
                break;
            case 'Ｂ':
                b = 194;
                break;
            case 'Ｃ':
                b = 195;
                break;
            case 'Ｄ':
                b = 196;
                break;
            case 'Ｅ':
                b = 197;
                break;
            case 'Ｆ':
                b = 198;
                break;
            case 'Ｇ':
                b = 199;
                break;
            case 'Ｈ':
                b = 200;
                break;
            case 'Ｉ':
                b = 201;
                break;
            case 'Ｊ':
                b = 209;
                break;
            case 'Ｋ':
                b = 210;
                break;
            case 'Ｌ':
                b = 211;
                break;
            case 'Ｍ':
                b = 212;
                break;
            case 'Ｎ':
                b = 213;
                break;
            case 'Ｏ':
                b = 214;
                break;
            case 'Ｐ':
                b = 215;
                break;
            case 'Ｑ':
                b = 216;
                break;
            case 'Ｒ':
                b = 217;
                break;
            case 'Ｓ':
                b = 226;
                break;
            case 'Ｔ':
                b = 227;
                break;
            case 'Ｕ':
                b = 228;
                break;
            case 'Ｖ':
                b = 229;
                break;
            case 'Ｗ':
                b = 230;
                break;
            case 'Ｘ':
                b = 231;
                break;
            case 'Ｙ':
                b = 232;
                break;
            case 'Ｚ':
                b = 233;
                break;
            case '［':
                b = 112;
                break;
            case '＼':
                b = 178;
                break;
            case '］':
                b = 128;
                break;
            case '＾':
                b = 176;
                break;
            case '＿':
                b = 109;
                break;
            case '｀':
                b = 121;
                break;
            // The full-width lower-case letters use the same three-run pattern: 129–137, 145–153
            // and 162–169. These are the bytes that byteToChar maps to 97–105, 106–114 and
            // 115–122.
            case 'ａ':
                b = 129;
                break;
            case 'ｂ':
                b = 130;
                break;
            case 'ｃ':
                b = 131;
                break;
            case 'ｄ':
                b = 132;
                break;
            case 'ｅ':
                b = 133;
                break;
            case 'ｆ':
                b = 134;
                break;
            case 'ｇ':
                b = 135;
                break;
            case 'ｈ':
                b = 136;
                break;
            case 'ｉ':
                b = 137;
                break;
            case 'ｊ':
                b = 145;
                break;
            case 'ｋ':
                b = 146;
                break;
            case 'ｌ':
                b = 147;
                break;
            case 'ｍ':
                b = 148;
                break;
            case 'ｎ':
                b = 149;
                break;
            case 'ｏ':
                b = 150;
                break;
            case 'ｐ':
                b = 151;
                break;
            case 'ｑ':
                b = 152;
                break;
            case 'ｒ':
                b = 153;
                break;
            case 'ｓ':
                b = 162;
                break;
            case 'ｔ':
                b = 163;
                break;
            case 'ｕ':
                b = 164;
                break;
            case 'ｖ':
                b = 165;
                break;
            case 'ｗ':
                b = 166;
                break;
            case 'ｘ':
                b = 167;
                break;
            case 'ｙ':
                b = 168;
                break;
            case 'ｚ':
                b = 169;
                break;
            case '｛':
                b = 192;
                break;
            case '｜':
                b = 79;
                break;
            case '｝':
                b = 208;
                break;
            case '～':
                b = 161;
                break;
            // Any char that is neither in charToByte nor listed above ends up here. The value
            // matches the '?' case, so unknown input becomes byte 111, which decodes to 63.
            default:
                // Every path sets b to a value in 0–255, so the narrowing below never loses
                // information beyond the usual sign reinterpretation.
                b = 111;
                break;
        }
        // The cast keeps the low eight bits. For example, 232 becomes -24, which decodeByte turns
        // back into 232 through its mask.
        return (byte) b;
    }

    /**
     * Creating instances is cheap, because the tables are static and are built once, before this
     * constructor can first run.
     */
    public Cp20833Encoding() {
        // Passes 20833, the same number as in the class name, to the base class; this class itself
        // reads nothing back from it.
        super(20833);
    }

    static {
        // Class initialisation runs this block exactly once and completes before any thread can
        // call the instance methods. That ordering is why decodeByte and encodeChar can read the
        // maps without further setup.
        byteToChar = new HashMap<>();
        // One put per byte value from 0 to 255, in ascending order. Removing a row would make
        // decodeByte unbox a null for that byte, and adding a key outside this range would never
        // be looked up.
        byteToChar.put(_Integer.valueOf(0), _Integer.valueOf(0));
        byteToChar.put(_Integer.valueOf(1), _Integer.valueOf(1));
        byteToChar.put(_Integer.valueOf(2), _Integer.valueOf(2));
        byteToChar.put(_Integer.valueOf(3), _Integer.valueOf(3));
        byteToChar.put(_Integer.valueOf(4), _Integer.valueOf(156));
        byteToChar.put(_Integer.valueOf(5), _Integer.valueOf(9));
        byteToChar.put(_Integer.valueOf(6), _Integer.valueOf(134));
        byteToChar.put(_Integer.valueOf(7), _Integer.valueOf(127));
        byteToChar.put(_Integer.valueOf(8), _Integer.valueOf(151));
        byteToChar.put(_Integer.valueOf(9), _Integer.valueOf(141));
        byteToChar.put(_Integer.valueOf(10), _Integer.valueOf(142));
        byteToChar.put(_Integer.valueOf(11), _Integer.valueOf(11));
        byteToChar.put(_Integer.valueOf(12), _Integer.valueOf(12));
        byteToChar.put(_Integer.valueOf(13), _Integer.valueOf(13));
        byteToChar.put(_Integer.valueOf(14), _Integer.valueOf(14));
        byteToChar.put(_Integer.valueOf(15), _Integer.valueOf(15));
        byteToChar.put(_Integer.valueOf(16), _Integer.valueOf(16));
        byteToChar.put(_Integer.valueOf(17), _Integer.valueOf(17));
        byteToChar.put(_Integer.valueOf(18), _Integer.valueOf(18));
        byteToChar.put(_Integer.valueOf(19), _Integer.valueOf(19));
        byteToChar.put(_Integer.valueOf(20), _Integer.valueOf(157));
        byteToChar.put(_Integer.valueOf(21), _Integer.valueOf(133));
        byteToChar.put(_Integer.valueOf(22), _Integer.valueOf(8));
        byteToChar.put(_Integer.valueOf(23), _Integer.valueOf(135));
        byteToChar.put(_Integer.valueOf(24), _Integer.valueOf(24));
        byteToChar.put(_Integer.valueOf(25), _Integer.valueOf(25));
        byteToChar.put(_Integer.valueOf(26), _Integer.valueOf(146));
        byteToChar.put(_Integer.valueOf(27), _Integer.valueOf(143));
        byteToChar.put(_Integer.valueOf(28), _Integer.valueOf(28));
        byteToChar.put(_Integer.valueOf(29), _Integer.valueOf(29));
        byteToChar.put(_Integer.valueOf(30), _Integer.valueOf(30));
        byteToChar.put(_Integer.valueOf(31), _Integer.valueOf(31));
        byteToChar.put(_Integer.valueOf(32), _Integer.valueOf(128));
        byteToChar.put(_Integer.valueOf(33), _Integer.valueOf(129));
        byteToChar.put(_Integer.valueOf(34), _Integer.valueOf(130));
        byteToChar.put(_Integer.valueOf(35), _Integer.valueOf(131));
        byteToChar.put(_Integer.valueOf(36), _Integer.valueOf(132));
        byteToChar.put(_Integer.valueOf(37), _Integer.valueOf(10));
        byteToChar.put(_Integer.valueOf(38), _Integer.valueOf(23));
        byteToChar.put(_Integer.valueOf(39), _Integer.valueOf(27));
        byteToChar.put(_Integer.valueOf(40), _Integer.valueOf(136));
        byteToChar.put(_Integer.valueOf(41), _Integer.valueOf(137));
        byteToChar.put(_Integer.valueOf(42), _Integer.valueOf(138));
        byteToChar.put(_Integer.valueOf(43), _Integer.valueOf(139));
        byteToChar.put(_Integer.valueOf(44), _Integer.valueOf(140));
        byteToChar.put(_Integer.valueOf(45), _Integer.valueOf(5));
        byteToChar.put(_Integer.valueOf(46), _Integer.valueOf(6));
        byteToChar.put(_Integer.valueOf(47), _Integer.valueOf(7));
        byteToChar.put(_Integer.valueOf(48), _Integer.valueOf(144));
        byteToChar.put(_Integer.valueOf(49), _Integer.valueOf(145));
        byteToChar.put(_Integer.valueOf(50), _Integer.valueOf(22));
        byteToChar.put(_Integer.valueOf(51), _Integer.valueOf(147));
        byteToChar.put(_Integer.valueOf(52), _Integer.valueOf(148));
        byteToChar.put(_Integer.valueOf(53), _Integer.valueOf(149));
        byteToChar.put(_Integer.valueOf(54), _Integer.valueOf(150));
        byteToChar.put(_Integer.valueOf(55), _Integer.valueOf(4));
        byteToChar.put(_Integer.valueOf(56), _Integer.valueOf(152));
        byteToChar.put(_Integer.valueOf(57), _Integer.valueOf(153));
        byteToChar.put(_Integer.valueOf(58), _Integer.valueOf(154));
        byteToChar.put(_Integer.valueOf(59), _Integer.valueOf(155));
        byteToChar.put(_Integer.valueOf(60), _Integer.valueOf(20));
        byteToChar.put(_Integer.valueOf(61), _Integer.valueOf(21));
        byteToChar.put(_Integer.valueOf(62), _Integer.valueOf(158));
        byteToChar.put(_Integer.valueOf(63), _Integer.valueOf(26));
        // Byte 64 decodes to 32, and byte 65 decodes to 63. Because 63 is filtered out when the
        // reverse table is built, byte 65 cannot be produced again by encodeChar.
        byteToChar.put(_Integer.valueOf(64), _Integer.valueOf(32));
        byteToChar.put(_Integer.valueOf(65), _Integer.valueOf(63));
        // Values here and in the later runs lie between 65440 and 65500. They still fit in a char,
        // so the narrowing in decodeByte is exact.
        byteToChar.put(_Integer.valueOf(66), _Integer.valueOf(65440));
        byteToChar.put(_Integer.valueOf(67), _Integer.valueOf(65441));
        byteToChar.put(_Integer.valueOf(68), _Integer.valueOf(65442));
        byteToChar.put(_Integer.valueOf(69), _Integer.valueOf(65443));
        byteToChar.put(_Integer.valueOf(70), _Integer.valueOf(65444));
        byteToChar.put(_Integer.valueOf(71), _Integer.valueOf(65445));
        byteToChar.put(_Integer.valueOf(72), _Integer.valueOf(65446));
        byteToChar.put(_Integer.valueOf(73), _Integer.valueOf(65447));
        byteToChar.put(_Integer.valueOf(74), _Integer.valueOf(162));
        byteToChar.put(_Integer.valueOf(75), _Integer.valueOf(46));
        byteToChar.put(_Integer.valueOf(76), _Integer.valueOf(60));
        byteToChar.put(_Integer.valueOf(77), _Integer.valueOf(40));
        byteToChar.put(_Integer.valueOf(78), _Integer.valueOf(43));
        byteToChar.put(_Integer.valueOf(79), _Integer.valueOf(124));
        byteToChar.put(_Integer.valueOf(80), _Integer.valueOf(38));
        // Bytes 81, 111, 113 and 144 all decode to 63, as do many bytes above 176. Only 111 is
        // ever produced when encoding that char, and the switch supplies it, not the reverse
        // table.
        byteToChar.put(_Integer.valueOf(81), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(82), _Integer.valueOf(65448));
        byteToChar.put(_Integer.valueOf(83), _Integer.valueOf(65449));
        byteToChar.put(_Integer.valueOf(84), _Integer.valueOf(65450));
        byteToChar.put(_Integer.valueOf(85), _Integer.valueOf(65451));
        byteToChar.put(_Integer.valueOf(86), _Integer.valueOf(65452));
        byteToChar.put(_Integer.valueOf(87), _Integer.valueOf(65453));
        byteToChar.put(_Integer.valueOf(88), _Integer.valueOf(65454));
        byteToChar.put(_Integer.valueOf(89), _Integer.valueOf(65455));
        byteToChar.put(_Integer.valueOf(90), _Integer.valueOf(33));
        byteToChar.put(_Integer.valueOf(91), _Integer.valueOf(36));
        byteToChar.put(_Integer.valueOf(92), _Integer.valueOf(42));
        byteToChar.put(_Integer.valueOf(93), _Integer.valueOf(41));
        byteToChar.put(_Integer.valueOf(94), _Integer.valueOf(59));
        byteToChar.put(_Integer.valueOf(95), _Integer.valueOf(172));
        byteToChar.put(_Integer.valueOf(96), _Integer.valueOf(45));
        byteToChar.put(_Integer.valueOf(97), _Integer.valueOf(47));
        byteToChar.put(_Integer.valueOf(98), _Integer.valueOf(65456));
        byteToChar.put(_Integer.valueOf(99), _Integer.valueOf(65457));
        byteToChar.put(_Integer.valueOf(100), _Integer.valueOf(65458));
        byteToChar.put(_Integer.valueOf(101), _Integer.valueOf(65459));
        byteToChar.put(_Integer.valueOf(102), _Integer.valueOf(65460));
        byteToChar.put(_Integer.valueOf(103), _Integer.valueOf(65461));
        byteToChar.put(_Integer.valueOf(104), _Integer.valueOf(65462));
        byteToChar.put(_Integer.valueOf(105), _Integer.valueOf(65463));
        byteToChar.put(_Integer.valueOf(106), _Integer.valueOf(166));
        byteToChar.put(_Integer.valueOf(107), _Integer.valueOf(44));
        byteToChar.put(_Integer.valueOf(108), _Integer.valueOf(37));
        byteToChar.put(_Integer.valueOf(109), _Integer.valueOf(95));
        byteToChar.put(_Integer.valueOf(110), _Integer.valueOf(62));
        byteToChar.put(_Integer.valueOf(111), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(112), _Integer.valueOf(91));
        byteToChar.put(_Integer.valueOf(113), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(114), _Integer.valueOf(65464));
        byteToChar.put(_Integer.valueOf(115), _Integer.valueOf(65465));
        byteToChar.put(_Integer.valueOf(116), _Integer.valueOf(65466));
        byteToChar.put(_Integer.valueOf(117), _Integer.valueOf(65467));
        byteToChar.put(_Integer.valueOf(118), _Integer.valueOf(65468));
        byteToChar.put(_Integer.valueOf(119), _Integer.valueOf(65469));
        byteToChar.put(_Integer.valueOf(120), _Integer.valueOf(65470));
        byteToChar.put(_Integer.valueOf(121), _Integer.valueOf(96));
        byteToChar.put(_Integer.valueOf(122), _Integer.valueOf(58));
        byteToChar.put(_Integer.valueOf(123), _Integer.valueOf(35));
        byteToChar.put(_Integer.valueOf(124), _Integer.valueOf(64));
        byteToChar.put(_Integer.valueOf(125), _Integer.valueOf(39));
        byteToChar.put(_Integer.valueOf(126), _Integer.valueOf(61));
        byteToChar.put(_Integer.valueOf(127), _Integer.valueOf(34));
        byteToChar.put(_Integer.valueOf(128), _Integer.valueOf(93));
        byteToChar.put(_Integer.valueOf(129), _Integer.valueOf(97));
        byteToChar.put(_Integer.valueOf(130), _Integer.valueOf(98));
        byteToChar.put(_Integer.valueOf(131), _Integer.valueOf(99));
        byteToChar.put(_Integer.valueOf(132), _Integer.valueOf(100));
        byteToChar.put(_Integer.valueOf(133), _Integer.valueOf(101));
        byteToChar.put(_Integer.valueOf(134), _Integer.valueOf(102));
        byteToChar.put(_Integer.valueOf(135), _Integer.valueOf(103));
        byteToChar.put(_Integer.valueOf(136), _Integer.valueOf(104));
        byteToChar.put(_Integer.valueOf(137), _Integer.valueOf(105));
        byteToChar.put(_Integer.valueOf(138), _Integer.valueOf(65474));
        byteToChar.put(_Integer.valueOf(139), _Integer.valueOf(65475));
        byteToChar.put(_Integer.valueOf(140), _Integer.valueOf(65476));
        byteToChar.put(_Integer.valueOf(141), _Integer.valueOf(65477));
        byteToChar.put(_Integer.valueOf(142), _Integer.valueOf(65478));
        byteToChar.put(_Integer.valueOf(143), _Integer.valueOf(65479));
        byteToChar.put(_Integer.valueOf(144), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(145), _Integer.valueOf(106));
        byteToChar.put(_Integer.valueOf(146), _Integer.valueOf(107));
        byteToChar.put(_Integer.valueOf(147), _Integer.valueOf(108));
        byteToChar.put(_Integer.valueOf(148), _Integer.valueOf(109));
        byteToChar.put(_Integer.valueOf(149), _Integer.valueOf(110));
        byteToChar.put(_Integer.valueOf(150), _Integer.valueOf(111));
        byteToChar.put(_Integer.valueOf(151), _Integer.valueOf(112));
        byteToChar.put(_Integer.valueOf(152), _Integer.valueOf(113));
        byteToChar.put(_Integer.valueOf(153), _Integer.valueOf(114));
        byteToChar.put(_Integer.valueOf(154), _Integer.valueOf(65482));
        byteToChar.put(_Integer.valueOf(155), _Integer.valueOf(65483));
        byteToChar.put(_Integer.valueOf(156), _Integer.valueOf(65484));
        byteToChar.put(_Integer.valueOf(157), _Integer.valueOf(65485));
        byteToChar.put(_Integer.valueOf(158), _Integer.valueOf(65486));
        byteToChar.put(_Integer.valueOf(159), _Integer.valueOf(65487));
        // One of the few values outside both the low range and the 65440+ runs. The reverse loop
        // still picks it up like any other non-63 value.
        byteToChar.put(_Integer.valueOf(160), _Integer.valueOf(8254));
        byteToChar.put(_Integer.valueOf(161), _Integer.valueOf(126));
        byteToChar.put(_Integer.valueOf(162), _Integer.valueOf(115));
        byteToChar.put(_Integer.valueOf(163), _Integer.valueOf(116));
        byteToChar.put(_Integer.valueOf(164), _Integer.valueOf(117));
        byteToChar.put(_Integer.valueOf(165), _Integer.valueOf(118));
        byteToChar.put(_Integer.valueOf(166), _Integer.valueOf(119));
        byteToChar.put(_Integer.valueOf(167), _Integer.valueOf(120));
        byteToChar.put(_Integer.valueOf(168), _Integer.valueOf(121));
        byteToChar.put(_Integer.valueOf(169), _Integer.valueOf(122));
        byteToChar.put(_Integer.valueOf(170), _Integer.valueOf(65490));
        byteToChar.put(_Integer.valueOf(171), _Integer.valueOf(65491));
        byteToChar.put(_Integer.valueOf(172), _Integer.valueOf(65492));
        byteToChar.put(_Integer.valueOf(173), _Integer.valueOf(65493));
        byteToChar.put(_Integer.valueOf(174), _Integer.valueOf(65494));
        byteToChar.put(_Integer.valueOf(175), _Integer.valueOf(65495));
        byteToChar.put(_Integer.valueOf(176), _Integer.valueOf(94));
        byteToChar.put(_Integer.valueOf(177), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(178), _Integer.valueOf(92));
        byteToChar.put(_Integer.valueOf(179), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(180), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(181), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(182), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(183), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(184), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(185), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(186), _Integer.valueOf(65498));
        byteToChar.put(_Integer.valueOf(187), _Integer.valueOf(65499));
        byteToChar.put(_Integer.valueOf(188), _Integer.valueOf(65500));
        byteToChar.put(_Integer.valueOf(189), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(190), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(191), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(192), _Integer.valueOf(123));
        byteToChar.put(_Integer.valueOf(193), _Integer.valueOf(65));
        byteToChar.put(_Integer.valueOf(194), _Integer.valueOf(66));
        byteToChar.put(_Integer.valueOf(195), _Integer.valueOf(67));
        byteToChar.put(_Integer.valueOf(196), _Integer.valueOf(68));
        byteToChar.put(_Integer.valueOf(197), _Integer.valueOf(69));
        byteToChar.put(_Integer.valueOf(198), _Integer.valueOf(70));
        byteToChar.put(_Integer.valueOf(199), _Integer.valueOf(71));
        byteToChar.put(_Integer.valueOf(200), _Integer.valueOf(72));
        byteToChar.put(_Integer.valueOf(201), _Integer.valueOf(73));
        byteToChar.put(_Integer.valueOf(202), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(203), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(204), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(205), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(206), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(207), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(208), _Integer.valueOf(125));
        byteToChar.put(_Integer.valueOf(209), _Integer.valueOf(74));
        byteToChar.put(_Integer.valueOf(210), _Integer.valueOf(75));
        byteToChar.put(_Integer.valueOf(211), _Integer.valueOf(76));
        byteToChar.put(_Integer.valueOf(212), _Integer.valueOf(77));
        byteToChar.put(_Integer.valueOf(213), _Integer.valueOf(78));
        byteToChar.put(_Integer.valueOf(214), _Integer.valueOf(79));
        byteToChar.put(_Integer.valueOf(215), _Integer.valueOf(80));
        byteToChar.put(_Integer.valueOf(216), _Integer.valueOf(81));
        byteToChar.put(_Integer.valueOf(217), _Integer.valueOf(82));
        byteToChar.put(_Integer.valueOf(218), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(219), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(220), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(221), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(222), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(223), _Integer.valueOf(63));
        // Like byte 160, this entry decodes to a value above 255 that does not sit in the 65440+
        // runs. encodeChar finds it through charToByte and returns (byte) 224.
        byteToChar.put(_Integer.valueOf(224), _Integer.valueOf(8361));
        byteToChar.put(_Integer.valueOf(225), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(226), _Integer.valueOf(83));
        byteToChar.put(_Integer.valueOf(227), _Integer.valueOf(84));
        byteToChar.put(_Integer.valueOf(228), _Integer.valueOf(85));
        byteToChar.put(_Integer.valueOf(229), _Integer.valueOf(86));
        byteToChar.put(_Integer.valueOf(230), _Integer.valueOf(87));
        byteToChar.put(_Integer.valueOf(231), _Integer.valueOf(88));
        byteToChar.put(_Integer.valueOf(232), _Integer.valueOf(89));
        byteToChar.put(_Integer.valueOf(233), _Integer.valueOf(90));
        byteToChar.put(_Integer.valueOf(234), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(235), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(236), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(237), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(238), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(239), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(240), _Integer.valueOf(48));
        byteToChar.put(_Integer.valueOf(241), _Integer.valueOf(49));
        byteToChar.put(_Integer.valueOf(242), _Integer.valueOf(50));
        byteToChar.put(_Integer.valueOf(243), _Integer.valueOf(51));
        byteToChar.put(_Integer.valueOf(244), _Integer.valueOf(52));
        byteToChar.put(_Integer.valueOf(245), _Integer.valueOf(53));
        byteToChar.put(_Integer.valueOf(246), _Integer.valueOf(54));
        byteToChar.put(_Integer.valueOf(247), _Integer.valueOf(55));
        byteToChar.put(_Integer.valueOf(248), _Integer.valueOf(56));
        byteToChar.put(_Integer.valueOf(249), _Integer.valueOf(57));
        byteToChar.put(_Integer.valueOf(250), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(251), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(252), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(253), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(254), _Integer.valueOf(63));
        // The last key, 255, completes the 0–255 range. Its value is 159, so (byte) -1 decodes to
        // (char) 159.
        byteToChar.put(_Integer.valueOf(255), _Integer.valueOf(159));
        // Must be built after byteToChar is complete, because it is derived entirely from that
        // map's entries.
        charToByte = new HashMap<>();
        // Reverse table; bytes that decode to '?' are left out
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
            // The filter keeps the many bytes that decode to 63 from competing for one reverse
            // key. Because HashMap iteration order is unspecified, such a competition would make
            // the chosen byte arbitrary; the switch's '?' case supplies a fixed 111 instead.
            if (entry.getValue().intValue() != 63) {
                // Key and value are swapped, so the char code becomes the key. If two bytes ever
                // decoded to the same non-63 value, whichever entry was iterated last would
                // overwrite the other.
                charToByte.put(entry.getValue(), entry.getKey());
            }
        }
    }
}
