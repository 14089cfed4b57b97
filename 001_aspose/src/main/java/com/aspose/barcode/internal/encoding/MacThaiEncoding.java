/*
 * Converts between chars and single bytes using two static lookup tables. The first is a
 * byte-to-char table with one entry for each unsigned byte 0 to 255, filled in the static
 * initializer. The second is a char-to-byte table derived from the first by swapping key and
 * value. decodeByte masks a byte to 0–255 and looks it up. encodeChar tries the derived table
 * first, then a switch over five extra chars, and otherwise returns 63, the code of '?'. The
 * derived table skips byte 127, bytes 131 to 159 and bytes 252 to 255, so a char reachable from
 * several bytes encodes to exactly one of them.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Supplies only the per-character conversion steps; both tables are static, so every instance
 * shares the same data, which is written only by the static initializer below.
 */
public class MacThaiEncoding extends SingleByteEncoding {
    /**
     * Keys are unsigned byte values 0 to 255 and values are char codes. Every key in that range is
     * put, so a lookup with a masked byte always finds an entry. Several keys share a value: 63
     * for keys 127, 144, 159 and 252 to 255, and 3656 to 3660 for each of the runs 131–135,
     * 136–140, 152–156 and 232–236.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();

    /**
     * Holds the inverse of byteToChar for the 222 kept keys (0–126, 128–130 and 160–251). Those
     * keys all map to distinct chars, so each char gets one byte regardless of HashMap iteration
     * order. Values stay as Integer 0 to 255 and become signed only when encodeChar narrows them.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

    public MacThaiEncoding() {
        // Holds no state of its own; the constructor only forwards 10021 to the superclass
        // constructor.
        super(10021);
    }

    @Override
    protected byte encodeChar(char charIn) {
        // The char is widened to its int code before boxing, so the key is an Integer like the
        // map's keys; a boxed Character would never equal an Integer key, and every lookup would
        // miss.
        if (charToByte.containsKey(_Integer.valueOf(charIn)))
            return charToByte.get(_Integer.valueOf(charIn)).byteValue();
        int byteResult = 63;
        // Handles only chars whose single byte lies in the skipped 131–159 range and whose code
        // appears nowhere else in byteToChar. Without these cases such chars would encode to 63
        // and would not round-trip through decodeByte.
        switch (charIn) {

            // Byte 141 is the key byteToChar maps to 8220, the code of this char.
            case '\u201C':
                byteResult = 141;
                break;
            // Byte 142 decodes back to 8221, the code of this char.
            case '\u201D':
                byteResult = 142;
                break;
            // Byte 145 decodes back to 8226, the code of this char.
            case '\u2022':
                byteResult = 145;
                break;
            // Bytes 157 and 158 decode back to 8216 and 8217, the codes of this case and the next.
            case '\u2018':
                byteResult = 157;
                break;
            case '\u2019':
                byteResult = 158;
                break;
            // Reached by every char that neither table covers. Example: char 3662 falls in a gap,
            // because key 238 holds 8482 instead of continuing the run of key plus 3424, so it
            // encodes to 63.
            default:
                byteResult = 63;
        }
        // The cast wraps values above 127 to negatives, for example 158 becomes -98.
        return (byte) byteResult;
    }

    /**
     * Decodes any of the 256 possible bytes without failing, because byteToChar has an entry for
     * every masked value.
     */
    @Override
    protected char decodeByte(byte byteIn) {
        // The mask turns the signed byte into 0 to 255, so -6 becomes key 250 and decodes to 174.
        // Without the mask, negative keys would miss, get would return null, and unboxing with
        // intValue would throw a NullPointerException.
        return (char) byteToChar.get(_Integer.valueOf(byteIn & 0xFF)).intValue();
    }

    static {
        // Keys 0 to 126 map to themselves, so those bytes and chars pass through unchanged in both
        // directions.
        byteToChar.put(_Integer.valueOf(0), _Integer.valueOf(0));
        byteToChar.put(_Integer.valueOf(1), _Integer.valueOf(1));
        byteToChar.put(_Integer.valueOf(2), _Integer.valueOf(2));
        byteToChar.put(_Integer.valueOf(3), _Integer.valueOf(3));
        byteToChar.put(_Integer.valueOf(4), _Integer.valueOf(4));
        byteToChar.put(_Integer.valueOf(5), _Integer.valueOf(5));
        byteToChar.put(_Integer.valueOf(6), _Integer.valueOf(6));
        byteToChar.put(_Integer.valueOf(7), _Integer.valueOf(7));
        byteToChar.put(_Integer.valueOf(8), _Integer.valueOf(8));
        byteToChar.put(_Integer.valueOf(9), _Integer.valueOf(9));
        byteToChar.put(_Integer.valueOf(10), _Integer.valueOf(10));
        byteToChar.put(_Integer.valueOf(11), _Integer.valueOf(11));
        byteToChar.put(_Integer.valueOf(12), _Integer.valueOf(12));
        byteToChar.put(_Integer.valueOf(13), _Integer.valueOf(13));
        byteToChar.put(_Integer.valueOf(14), _Integer.valueOf(14));
        byteToChar.put(_Integer.valueOf(15), _Integer.valueOf(15));
        byteToChar.put(_Integer.valueOf(16), _Integer.valueOf(16));
        byteToChar.put(_Integer.valueOf(17), _Integer.valueOf(17));
        byteToChar.put(_Integer.valueOf(18), _Integer.valueOf(18));
        byteToChar.put(_Integer.valueOf(19), _Integer.valueOf(19));
        byteToChar.put(_Integer.valueOf(20), _Integer.valueOf(20));
        byteToChar.put(_Integer.valueOf(21), _Integer.valueOf(21));
        byteToChar.put(_Integer.valueOf(22), _Integer.valueOf(22));
        byteToChar.put(_Integer.valueOf(23), _Integer.valueOf(23));
        byteToChar.put(_Integer.valueOf(24), _Integer.valueOf(24));
        byteToChar.put(_Integer.valueOf(25), _Integer.valueOf(25));
        byteToChar.put(_Integer.valueOf(26), _Integer.valueOf(26));
        byteToChar.put(_Integer.valueOf(27), _Integer.valueOf(27));
        byteToChar.put(_Integer.valueOf(28), _Integer.valueOf(28));
        byteToChar.put(_Integer.valueOf(29), _Integer.valueOf(29));
        byteToChar.put(_Integer.valueOf(30), _Integer.valueOf(30));
        byteToChar.put(_Integer.valueOf(31), _Integer.valueOf(31));
        byteToChar.put(_Integer.valueOf(32), _Integer.valueOf(32));
        byteToChar.put(_Integer.valueOf(33), _Integer.valueOf(33));
        byteToChar.put(_Integer.valueOf(34), _Integer.valueOf(34));
        byteToChar.put(_Integer.valueOf(35), _Integer.valueOf(35));
        byteToChar.put(_Integer.valueOf(36), _Integer.valueOf(36));
        byteToChar.put(_Integer.valueOf(37), _Integer.valueOf(37));
        byteToChar.put(_Integer.valueOf(38), _Integer.valueOf(38));
        byteToChar.put(_Integer.valueOf(39), _Integer.valueOf(39));
        byteToChar.put(_Integer.valueOf(40), _Integer.valueOf(40));
        byteToChar.put(_Integer.valueOf(41), _Integer.valueOf(41));
        byteToChar.put(_Integer.valueOf(42), _Integer.valueOf(42));
        byteToChar.put(_Integer.valueOf(43), _Integer.valueOf(43));
        byteToChar.put(_Integer.valueOf(44), _Integer.valueOf(44));
        byteToChar.put(_Integer.valueOf(45), _Integer.valueOf(45));
        byteToChar.put(_Integer.valueOf(46), _Integer.valueOf(46));
        byteToChar.put(_Integer.valueOf(47), _Integer.valueOf(47));
        byteToChar.put(_Integer.valueOf(48), _Integer.valueOf(48));
        byteToChar.put(_Integer.valueOf(49), _Integer.valueOf(49));
        byteToChar.put(_Integer.valueOf(50), _Integer.valueOf(50));
        byteToChar.put(_Integer.valueOf(51), _Integer.valueOf(51));
        byteToChar.put(_Integer.valueOf(52), _Integer.valueOf(52));
        byteToChar.put(_Integer.valueOf(53), _Integer.valueOf(53));
        byteToChar.put(_Integer.valueOf(54), _Integer.valueOf(54));
        byteToChar.put(_Integer.valueOf(55), _Integer.valueOf(55));
        byteToChar.put(_Integer.valueOf(56), _Integer.valueOf(56));
        byteToChar.put(_Integer.valueOf(57), _Integer.valueOf(57));
        byteToChar.put(_Integer.valueOf(58), _Integer.valueOf(58));
        byteToChar.put(_Integer.valueOf(59), _Integer.valueOf(59));
        byteToChar.put(_Integer.valueOf(60), _Integer.valueOf(60));
        byteToChar.put(_Integer.valueOf(61), _Integer.valueOf(61));
        byteToChar.put(_Integer.valueOf(62), _Integer.valueOf(62));
        byteToChar.put(_Integer.valueOf(63), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(64), _Integer.valueOf(64));
        byteToChar.put(_Integer.valueOf(65), _Integer.valueOf(65));
        byteToChar.put(_Integer.valueOf(66), _Integer.valueOf(66));
        byteToChar.put(_Integer.valueOf(67), _Integer.valueOf(67));
        byteToChar.put(_Integer.valueOf(68), _Integer.valueOf(68));
        byteToChar.put(_Integer.valueOf(69), _Integer.valueOf(69));
        byteToChar.put(_Integer.valueOf(70), _Integer.valueOf(70));
        byteToChar.put(_Integer.valueOf(71), _Integer.valueOf(71));
        byteToChar.put(_Integer.valueOf(72), _Integer.valueOf(72));
        byteToChar.put(_Integer.valueOf(73), _Integer.valueOf(73));
        byteToChar.put(_Integer.valueOf(74), _Integer.valueOf(74));
        byteToChar.put(_Integer.valueOf(75), _Integer.valueOf(75));
        byteToChar.put(_Integer.valueOf(76), _Integer.valueOf(76));
        byteToChar.put(_Integer.valueOf(77), _Integer.valueOf(77));
        byteToChar.put(_Integer.valueOf(78), _Integer.valueOf(78));
        byteToChar.put(_Integer.valueOf(79), _Integer.valueOf(79));
        byteToChar.put(_Integer.valueOf(80), _Integer.valueOf(80));
        byteToChar.put(_Integer.valueOf(81), _Integer.valueOf(81));
        byteToChar.put(_Integer.valueOf(82), _Integer.valueOf(82));
        byteToChar.put(_Integer.valueOf(83), _Integer.valueOf(83));
        byteToChar.put(_Integer.valueOf(84), _Integer.valueOf(84));
        byteToChar.put(_Integer.valueOf(85), _Integer.valueOf(85));
        byteToChar.put(_Integer.valueOf(86), _Integer.valueOf(86));
        byteToChar.put(_Integer.valueOf(87), _Integer.valueOf(87));
        byteToChar.put(_Integer.valueOf(88), _Integer.valueOf(88));
        byteToChar.put(_Integer.valueOf(89), _Integer.valueOf(89));
        byteToChar.put(_Integer.valueOf(90), _Integer.valueOf(90));
        byteToChar.put(_Integer.valueOf(91), _Integer.valueOf(91));
        byteToChar.put(_Integer.valueOf(92), _Integer.valueOf(92));
        byteToChar.put(_Integer.valueOf(93), _Integer.valueOf(93));
        byteToChar.put(_Integer.valueOf(94), _Integer.valueOf(94));
        byteToChar.put(_Integer.valueOf(95), _Integer.valueOf(95));
        byteToChar.put(_Integer.valueOf(96), _Integer.valueOf(96));
        byteToChar.put(_Integer.valueOf(97), _Integer.valueOf(97));
        byteToChar.put(_Integer.valueOf(98), _Integer.valueOf(98));
        byteToChar.put(_Integer.valueOf(99), _Integer.valueOf(99));
        byteToChar.put(_Integer.valueOf(100), _Integer.valueOf(100));
        byteToChar.put(_Integer.valueOf(101), _Integer.valueOf(101));
        byteToChar.put(_Integer.valueOf(102), _Integer.valueOf(102));
        byteToChar.put(_Integer.valueOf(103), _Integer.valueOf(103));
        byteToChar.put(_Integer.valueOf(104), _Integer.valueOf(104));
        byteToChar.put(_Integer.valueOf(105), _Integer.valueOf(105));
        byteToChar.put(_Integer.valueOf(106), _Integer.valueOf(106));
        byteToChar.put(_Integer.valueOf(107), _Integer.valueOf(107));
        byteToChar.put(_Integer.valueOf(108), _Integer.valueOf(108));
        byteToChar.put(_Integer.valueOf(109), _Integer.valueOf(109));
        byteToChar.put(_Integer.valueOf(110), _Integer.valueOf(110));
        byteToChar.put(_Integer.valueOf(111), _Integer.valueOf(111));
        byteToChar.put(_Integer.valueOf(112), _Integer.valueOf(112));
        byteToChar.put(_Integer.valueOf(113), _Integer.valueOf(113));
        byteToChar.put(_Integer.valueOf(114), _Integer.valueOf(114));
        byteToChar.put(_Integer.valueOf(115), _Integer.valueOf(115));
        byteToChar.put(_Integer.valueOf(116), _Integer.valueOf(116));
        byteToChar.put(_Integer.valueOf(117), _Integer.valueOf(117));
        byteToChar.put(_Integer.valueOf(118), _Integer.valueOf(118));
        byteToChar.put(_Integer.valueOf(119), _Integer.valueOf(119));
        byteToChar.put(_Integer.valueOf(120), _Integer.valueOf(120));
        byteToChar.put(_Integer.valueOf(121), _Integer.valueOf(121));
        byteToChar.put(_Integer.valueOf(122), _Integer.valueOf(122));
        byteToChar.put(_Integer.valueOf(123), _Integer.valueOf(123));
        byteToChar.put(_Integer.valueOf(124), _Integer.valueOf(124));
        byteToChar.put(_Integer.valueOf(125), _Integer.valueOf(125));
        byteToChar.put(_Integer.valueOf(126), _Integer.valueOf(126));
        // Key 127 decodes to 63 but is excluded from the reverse map, so '?' encodes only through
        // key 63 and never to 127.
        byteToChar.put(_Integer.valueOf(127), _Integer.valueOf(63));
        // Keys 128 to 130 are kept in the reverse map, so chars 171, 187 and 8230 encode back to
        // these bytes.
        byteToChar.put(_Integer.valueOf(128), _Integer.valueOf(171));
        byteToChar.put(_Integer.valueOf(129), _Integer.valueOf(187));
        byteToChar.put(_Integer.valueOf(130), _Integer.valueOf(8230));
        // This run and the runs at 136–140 and 152–156 repeat values 3656 to 3660, which also
        // appear at keys 232–236. Only 232–236 lie outside the skipped range, so char 3656 encodes
        // to 232 even though bytes 131, 136 and 152 decode to it.
        byteToChar.put(_Integer.valueOf(131), _Integer.valueOf(3656));
        byteToChar.put(_Integer.valueOf(132), _Integer.valueOf(3657));
        byteToChar.put(_Integer.valueOf(133), _Integer.valueOf(3658));
        byteToChar.put(_Integer.valueOf(134), _Integer.valueOf(3659));
        byteToChar.put(_Integer.valueOf(135), _Integer.valueOf(3660));
        byteToChar.put(_Integer.valueOf(136), _Integer.valueOf(3656));
        byteToChar.put(_Integer.valueOf(137), _Integer.valueOf(3657));
        byteToChar.put(_Integer.valueOf(138), _Integer.valueOf(3658));
        byteToChar.put(_Integer.valueOf(139), _Integer.valueOf(3659));
        byteToChar.put(_Integer.valueOf(140), _Integer.valueOf(3660));
        // These two values occur under no other key, so encoding them relies on the switch in
        // encodeChar.
        byteToChar.put(_Integer.valueOf(141), _Integer.valueOf(8220));
        byteToChar.put(_Integer.valueOf(142), _Integer.valueOf(8221));
        // Value 3661 also sits under key 237, which the reverse map keeps, so char 3661 encodes to
        // 237, not 143.
        byteToChar.put(_Integer.valueOf(143), _Integer.valueOf(3661));
        // Keys 144 and 159 decode to 63 and are skipped in the reverse map, like 127 and 252–255.
        byteToChar.put(_Integer.valueOf(144), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(145), _Integer.valueOf(8226));
        // Keys 146 to 151 repeat the values held by keys 209, 231 and 212 to 215, so those chars
        // encode to the higher bytes.
        byteToChar.put(_Integer.valueOf(146), _Integer.valueOf(3633));
        byteToChar.put(_Integer.valueOf(147), _Integer.valueOf(3655));
        byteToChar.put(_Integer.valueOf(148), _Integer.valueOf(3636));
        byteToChar.put(_Integer.valueOf(149), _Integer.valueOf(3637));
        byteToChar.put(_Integer.valueOf(150), _Integer.valueOf(3638));
        byteToChar.put(_Integer.valueOf(151), _Integer.valueOf(3639));
        byteToChar.put(_Integer.valueOf(152), _Integer.valueOf(3656));
        byteToChar.put(_Integer.valueOf(153), _Integer.valueOf(3657));
        byteToChar.put(_Integer.valueOf(154), _Integer.valueOf(3658));
        byteToChar.put(_Integer.valueOf(155), _Integer.valueOf(3659));
        byteToChar.put(_Integer.valueOf(156), _Integer.valueOf(3660));
        // Like 141 and 142, these two keys carry values found nowhere else and are encoded through
        // the switch.
        byteToChar.put(_Integer.valueOf(157), _Integer.valueOf(8216));
        byteToChar.put(_Integer.valueOf(158), _Integer.valueOf(8217));
        byteToChar.put(_Integer.valueOf(159), _Integer.valueOf(63));
        // Key 160 maps to itself and is the first key of the upper kept range, 160 to 251.
        byteToChar.put(_Integer.valueOf(160), _Integer.valueOf(160));
        // From here to key 218, each value equals key plus 3424: 161 gives 3585 and 218 gives
        // 3642. The codes 3643 to 3646 have no key and encode to 63.
        byteToChar.put(_Integer.valueOf(161), _Integer.valueOf(3585));
        byteToChar.put(_Integer.valueOf(162), _Integer.valueOf(3586));
        byteToChar.put(_Integer.valueOf(163), _Integer.valueOf(3587));
        byteToChar.put(_Integer.valueOf(164), _Integer.valueOf(3588));
        byteToChar.put(_Integer.valueOf(165), _Integer.valueOf(3589));
        byteToChar.put(_Integer.valueOf(166), _Integer.valueOf(3590));
        byteToChar.put(_Integer.valueOf(167), _Integer.valueOf(3591));
        byteToChar.put(_Integer.valueOf(168), _Integer.valueOf(3592));
        byteToChar.put(_Integer.valueOf(169), _Integer.valueOf(3593));
        byteToChar.put(_Integer.valueOf(170), _Integer.valueOf(3594));
        byteToChar.put(_Integer.valueOf(171), _Integer.valueOf(3595));
        byteToChar.put(_Integer.valueOf(172), _Integer.valueOf(3596));
        byteToChar.put(_Integer.valueOf(173), _Integer.valueOf(3597));
        byteToChar.put(_Integer.valueOf(174), _Integer.valueOf(3598));
        byteToChar.put(_Integer.valueOf(175), _Integer.valueOf(3599));
        byteToChar.put(_Integer.valueOf(176), _Integer.valueOf(3600));
        byteToChar.put(_Integer.valueOf(177), _Integer.valueOf(3601));
        byteToChar.put(_Integer.valueOf(178), _Integer.valueOf(3602));
        byteToChar.put(_Integer.valueOf(179), _Integer.valueOf(3603));
        byteToChar.put(_Integer.valueOf(180), _Integer.valueOf(3604));
        byteToChar.put(_Integer.valueOf(181), _Integer.valueOf(3605));
        byteToChar.put(_Integer.valueOf(182), _Integer.valueOf(3606));
        byteToChar.put(_Integer.valueOf(183), _Integer.valueOf(3607));
        byteToChar.put(_Integer.valueOf(184), _Integer.valueOf(3608));
        byteToChar.put(_Integer.valueOf(185), _Integer.valueOf(3609));
        byteToChar.put(_Integer.valueOf(186), _Integer.valueOf(3610));
        byteToChar.put(_Integer.valueOf(187), _Integer.valueOf(3611));
        byteToChar.put(_Integer.valueOf(188), _Integer.valueOf(3612));
        byteToChar.put(_Integer.valueOf(189), _Integer.valueOf(3613));
        byteToChar.put(_Integer.valueOf(190), _Integer.valueOf(3614));
        byteToChar.put(_Integer.valueOf(191), _Integer.valueOf(3615));
        byteToChar.put(_Integer.valueOf(192), _Integer.valueOf(3616));
        byteToChar.put(_Integer.valueOf(193), _Integer.valueOf(3617));
        byteToChar.put(_Integer.valueOf(194), _Integer.valueOf(3618));
        byteToChar.put(_Integer.valueOf(195), _Integer.valueOf(3619));
        byteToChar.put(_Integer.valueOf(196), _Integer.valueOf(3620));
        byteToChar.put(_Integer.valueOf(197), _Integer.valueOf(3621));
        byteToChar.put(_Integer.valueOf(198), _Integer.valueOf(3622));
        byteToChar.put(_Integer.valueOf(199), _Integer.valueOf(3623));
        byteToChar.put(_Integer.valueOf(200), _Integer.valueOf(3624));
        byteToChar.put(_Integer.valueOf(201), _Integer.valueOf(3625));
        byteToChar.put(_Integer.valueOf(202), _Integer.valueOf(3626));
        byteToChar.put(_Integer.valueOf(203), _Integer.valueOf(3627));
        byteToChar.put(_Integer.valueOf(204), _Integer.valueOf(3628));
        byteToChar.put(_Integer.valueOf(205), _Integer.valueOf(3629));
        byteToChar.put(_Integer.valueOf(206), _Integer.valueOf(3630));
        byteToChar.put(_Integer.valueOf(207), _Integer.valueOf(3631));
        byteToChar.put(_Integer.valueOf(208), _Integer.valueOf(3632));
        byteToChar.put(_Integer.valueOf(209), _Integer.valueOf(3633));
        byteToChar.put(_Integer.valueOf(210), _Integer.valueOf(3634));
        byteToChar.put(_Integer.valueOf(211), _Integer.valueOf(3635));
        byteToChar.put(_Integer.valueOf(212), _Integer.valueOf(3636));
        byteToChar.put(_Integer.valueOf(213), _Integer.valueOf(3637));
        byteToChar.put(_Integer.valueOf(214), _Integer.valueOf(3638));
        byteToChar.put(_Integer.valueOf(215), _Integer.valueOf(3639));
        byteToChar.put(_Integer.valueOf(216), _Integer.valueOf(3640));
        byteToChar.put(_Integer.valueOf(217), _Integer.valueOf(3641));
        byteToChar.put(_Integer.valueOf(218), _Integer.valueOf(3642));
        // Keys 219 to 222 break the run with unrelated values, all distinct, so each encodes back
        // to its own key.
        byteToChar.put(_Integer.valueOf(219), _Integer.valueOf(65279));
        byteToChar.put(_Integer.valueOf(220), _Integer.valueOf(8203));
        byteToChar.put(_Integer.valueOf(221), _Integer.valueOf(8211));
        byteToChar.put(_Integer.valueOf(222), _Integer.valueOf(8212));
        // The key-plus-3424 rule resumes for keys 223 to 237: 223 gives 3647 and 237 gives 3661.
        byteToChar.put(_Integer.valueOf(223), _Integer.valueOf(3647));
        byteToChar.put(_Integer.valueOf(224), _Integer.valueOf(3648));
        byteToChar.put(_Integer.valueOf(225), _Integer.valueOf(3649));
        byteToChar.put(_Integer.valueOf(226), _Integer.valueOf(3650));
        byteToChar.put(_Integer.valueOf(227), _Integer.valueOf(3651));
        byteToChar.put(_Integer.valueOf(228), _Integer.valueOf(3652));
        byteToChar.put(_Integer.valueOf(229), _Integer.valueOf(3653));
        byteToChar.put(_Integer.valueOf(230), _Integer.valueOf(3654));
        byteToChar.put(_Integer.valueOf(231), _Integer.valueOf(3655));
        byteToChar.put(_Integer.valueOf(232), _Integer.valueOf(3656));
        byteToChar.put(_Integer.valueOf(233), _Integer.valueOf(3657));
        byteToChar.put(_Integer.valueOf(234), _Integer.valueOf(3658));
        byteToChar.put(_Integer.valueOf(235), _Integer.valueOf(3659));
        byteToChar.put(_Integer.valueOf(236), _Integer.valueOf(3660));
        byteToChar.put(_Integer.valueOf(237), _Integer.valueOf(3661));
        // Key 238 interrupts the run with 8482, which is why char 3662 has no byte. The rule
        // resumes at 239, giving 3663, and runs through 249, giving 3673.
        byteToChar.put(_Integer.valueOf(238), _Integer.valueOf(8482));
        byteToChar.put(_Integer.valueOf(239), _Integer.valueOf(3663));
        byteToChar.put(_Integer.valueOf(240), _Integer.valueOf(3664));
        byteToChar.put(_Integer.valueOf(241), _Integer.valueOf(3665));
        byteToChar.put(_Integer.valueOf(242), _Integer.valueOf(3666));
        byteToChar.put(_Integer.valueOf(243), _Integer.valueOf(3667));
        byteToChar.put(_Integer.valueOf(244), _Integer.valueOf(3668));
        byteToChar.put(_Integer.valueOf(245), _Integer.valueOf(3669));
        byteToChar.put(_Integer.valueOf(246), _Integer.valueOf(3670));
        byteToChar.put(_Integer.valueOf(247), _Integer.valueOf(3671));
        byteToChar.put(_Integer.valueOf(248), _Integer.valueOf(3672));
        byteToChar.put(_Integer.valueOf(249), _Integer.valueOf(3673));
        // Keys 250 and 251 are the last ones the reverse map keeps.
        byteToChar.put(_Integer.valueOf(250), _Integer.valueOf(174));
        byteToChar.put(_Integer.valueOf(251), _Integer.valueOf(169));
        // Keys 252 to 255 decode to 63, and the filter's upper bound drops them from the reverse
        // map.
        byteToChar.put(_Integer.valueOf(252), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(253), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(254), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(255), _Integer.valueOf(63));
        // Reverse map skips placeholder bytes and the duplicate tone-mark range
        Iterator<Map.Entry<Integer, Integer>> iter = byteToChar.entrySet().iterator();
        // Visits all 256 entries exactly once; the filter, not the visiting order, decides which
        // byte each char gets.
        while (iter.hasNext()) {
            Map.Entry<Integer, Integer> item = iter.next();
            // Keeps a key only if it is not 127, lies outside 131 to 159 and is below 252.
            // Example: key 141 fails the middle test and is left to the switch, while key 160
            // passes and stores charToByte(160) = 160. The kept keys map to distinct values, so no
            // put overwrites an earlier one.
            if ((item.getKey()).intValue() != 127 && (((item.getKey()).intValue() < 131) || ((item.getKey()).intValue() > 159)) && (item.getKey()).intValue() < 252 )
                charToByte.put(item.getValue(), item.getKey());
        }
    }
}
