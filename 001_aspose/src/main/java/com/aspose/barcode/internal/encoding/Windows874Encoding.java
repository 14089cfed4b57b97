/*
 * Converts between single bytes and UTF-16 chars for code page 874 using two static lookup tables
 * that are built once when the class loads. The first table maps each byte to a code point and is
 * written out entry by entry. The second is its inverse and is derived from the first. Encoding
 * tries the inverse table first; a char it lacks goes through a fixed switch that picks a
 * substitute byte or falls back to 63. Decoding masks the signed byte to 0–255 and reads the
 * forward table, which has a key for every byte value. Apart from the value 874 passed to the
 * SingleByteEncoding constructor, the two protected overrides are the only behavior this subclass
 * adds.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * A single-byte encoding whose per-character behavior comes entirely from the shared static tables
 * below; an instance holds no table state of its own.
 */
public class Windows874Encoding extends SingleByteEncoding
{
    /**
     * Forward table from an unsigned byte value (0–255) to a UTF-16 code point. It is filled once
     * in the static block and read by decodeByte. It is package-visible and mutable, so a write to
     * it from the package changes decoding for every instance, and encodeMap is not rebuilt
     * afterwards.
     */
    static HashMap<Integer, Integer> decodeMap;
    
    /**
     * Inverse of decodeMap, from a code point to an unsigned byte value. It is derived in the
     * static block rather than written by hand, so the two directions agree on every table entry.
     * Its keys are the exact set of chars that encode without reaching the switch in encodeChar.
     */
    static HashMap<Integer, Integer> encodeMap;
    
    /**
     * Runs once, during class initialization, before any constructor or override can touch the
     * tables, so neither method needs a null check. The forward table must be complete before the
     * inversion loop at the end runs; an entry added after that loop would be decodable but not
     * encodable.
     */
    static 
    {
        // Both maps exist before any entry is added; encodeMap stays empty until the loop after
        // the last put fills it.
        Windows874Encoding.decodeMap = new HashMap<Integer, Integer>();
        Windows874Encoding.encodeMap = new HashMap<Integer, Integer>();
        // Bytes 0 through 127 map to the same numeric value, so 7-bit text passes through
        // unchanged in both directions.
        Windows874Encoding.decodeMap.put(0, 0);
        Windows874Encoding.decodeMap.put(1, 1);
        Windows874Encoding.decodeMap.put(2, 2);
        Windows874Encoding.decodeMap.put(3, 3);
        Windows874Encoding.decodeMap.put(4, 4);
        Windows874Encoding.decodeMap.put(5, 5);
        Windows874Encoding.decodeMap.put(6, 6);
        Windows874Encoding.decodeMap.put(7, 7);
        Windows874Encoding.decodeMap.put(8, 8);
        Windows874Encoding.decodeMap.put(9, 9);
        Windows874Encoding.decodeMap.put(10, 10);
        Windows874Encoding.decodeMap.put(11, 11);
        Windows874Encoding.decodeMap.put(12, 12);
        Windows874Encoding.decodeMap.put(13, 13);
        Windows874Encoding.decodeMap.put(14, 14);
        Windows874Encoding.decodeMap.put(15, 15);
        Windows874Encoding.decodeMap.put(16, 16);
        Windows874Encoding.decodeMap.put(17, 17);
        Windows874Encoding.decodeMap.put(18, 18);
        Windows874Encoding.decodeMap.put(19, 19);
        Windows874Encoding.decodeMap.put(20, 20);
        Windows874Encoding.decodeMap.put(21, 21);
        Windows874Encoding.decodeMap.put(22, 22);
        Windows874Encoding.decodeMap.put(23, 23);
        Windows874Encoding.decodeMap.put(24, 24);
        Windows874Encoding.decodeMap.put(25, 25);
        Windows874Encoding.decodeMap.put(26, 26);
        Windows874Encoding.decodeMap.put(27, 27);
        Windows874Encoding.decodeMap.put(28, 28);
        Windows874Encoding.decodeMap.put(29, 29);
        Windows874Encoding.decodeMap.put(30, 30);
        Windows874Encoding.decodeMap.put(31, 31);
        Windows874Encoding.decodeMap.put(32, 32);
        Windows874Encoding.decodeMap.put(33, 33);
        Windows874Encoding.decodeMap.put(34, 34);
        Windows874Encoding.decodeMap.put(35, 35);
        Windows874Encoding.decodeMap.put(36, 36);
        Windows874Encoding.decodeMap.put(37, 37);
        Windows874Encoding.decodeMap.put(38, 38);
        Windows874Encoding.decodeMap.put(39, 39);
        Windows874Encoding.decodeMap.put(40, 40);
        Windows874Encoding.decodeMap.put(41, 41);
        Windows874Encoding.decodeMap.put(42, 42);
        Windows874Encoding.decodeMap.put(43, 43);
        Windows874Encoding.decodeMap.put(44, 44);
        Windows874Encoding.decodeMap.put(45, 45);
        Windows874Encoding.decodeMap.put(46, 46);
        Windows874Encoding.decodeMap.put(47, 47);
        Windows874Encoding.decodeMap.put(48, 48);
        Windows874Encoding.decodeMap.put(49, 49);
        Windows874Encoding.decodeMap.put(50, 50);
        Windows874Encoding.decodeMap.put(51, 51);
        Windows874Encoding.decodeMap.put(52, 52);
        Windows874Encoding.decodeMap.put(53, 53);
        Windows874Encoding.decodeMap.put(54, 54);
        Windows874Encoding.decodeMap.put(55, 55);
        Windows874Encoding.decodeMap.put(56, 56);
        Windows874Encoding.decodeMap.put(57, 57);
        Windows874Encoding.decodeMap.put(58, 58);
        Windows874Encoding.decodeMap.put(59, 59);
        Windows874Encoding.decodeMap.put(60, 60);
        Windows874Encoding.decodeMap.put(61, 61);
        Windows874Encoding.decodeMap.put(62, 62);
        Windows874Encoding.decodeMap.put(63, 63);
        Windows874Encoding.decodeMap.put(64, 64);
        Windows874Encoding.decodeMap.put(65, 65);
        Windows874Encoding.decodeMap.put(66, 66);
        Windows874Encoding.decodeMap.put(67, 67);
        Windows874Encoding.decodeMap.put(68, 68);
        Windows874Encoding.decodeMap.put(69, 69);
        Windows874Encoding.decodeMap.put(70, 70);
        Windows874Encoding.decodeMap.put(71, 71);
        Windows874Encoding.decodeMap.put(72, 72);
        Windows874Encoding.decodeMap.put(73, 73);
        Windows874Encoding.decodeMap.put(74, 74);
        Windows874Encoding.decodeMap.put(75, 75);
        Windows874Encoding.decodeMap.put(76, 76);
        Windows874Encoding.decodeMap.put(77, 77);
        Windows874Encoding.decodeMap.put(78, 78);
        Windows874Encoding.decodeMap.put(79, 79);
        Windows874Encoding.decodeMap.put(80, 80);
        Windows874Encoding.decodeMap.put(81, 81);
        Windows874Encoding.decodeMap.put(82, 82);
        Windows874Encoding.decodeMap.put(83, 83);
        Windows874Encoding.decodeMap.put(84, 84);
        Windows874Encoding.decodeMap.put(85, 85);
        Windows874Encoding.decodeMap.put(86, 86);
        Windows874Encoding.decodeMap.put(87, 87);
        Windows874Encoding.decodeMap.put(88, 88);
        Windows874Encoding.decodeMap.put(89, 89);
        Windows874Encoding.decodeMap.put(90, 90);
        Windows874Encoding.decodeMap.put(91, 91);
        Windows874Encoding.decodeMap.put(92, 92);
        Windows874Encoding.decodeMap.put(93, 93);
        Windows874Encoding.decodeMap.put(94, 94);
        Windows874Encoding.decodeMap.put(95, 95);
        Windows874Encoding.decodeMap.put(96, 96);
        Windows874Encoding.decodeMap.put(97, 97);
        Windows874Encoding.decodeMap.put(98, 98);
        Windows874Encoding.decodeMap.put(99, 99);
        Windows874Encoding.decodeMap.put(100, 100);
        Windows874Encoding.decodeMap.put(101, 101);
        Windows874Encoding.decodeMap.put(102, 102);
        Windows874Encoding.decodeMap.put(103, 103);
        Windows874Encoding.decodeMap.put(104, 104);
        Windows874Encoding.decodeMap.put(105, 105);
        Windows874Encoding.decodeMap.put(106, 106);
        Windows874Encoding.decodeMap.put(107, 107);
        Windows874Encoding.decodeMap.put(108, 108);
        Windows874Encoding.decodeMap.put(109, 109);
        Windows874Encoding.decodeMap.put(110, 110);
        Windows874Encoding.decodeMap.put(111, 111);
        Windows874Encoding.decodeMap.put(112, 112);
        Windows874Encoding.decodeMap.put(113, 113);
        Windows874Encoding.decodeMap.put(114, 114);
        Windows874Encoding.decodeMap.put(115, 115);
        Windows874Encoding.decodeMap.put(116, 116);
        Windows874Encoding.decodeMap.put(117, 117);
        Windows874Encoding.decodeMap.put(118, 118);
        Windows874Encoding.decodeMap.put(119, 119);
        Windows874Encoding.decodeMap.put(120, 120);
        Windows874Encoding.decodeMap.put(121, 121);
        Windows874Encoding.decodeMap.put(122, 122);
        Windows874Encoding.decodeMap.put(123, 123);
        Windows874Encoding.decodeMap.put(124, 124);
        Windows874Encoding.decodeMap.put(125, 125);
        Windows874Encoding.decodeMap.put(126, 126);
        Windows874Encoding.decodeMap.put(127, 127);
        // From 128 to 160 most bytes still map to themselves. Only 128, 133 and 145 through 151
        // are redirected to values above 8000, which keeps them distinct from every identity
        // entry.
        Windows874Encoding.decodeMap.put(128, 8364);
        Windows874Encoding.decodeMap.put(129, 129);
        Windows874Encoding.decodeMap.put(130, 130);
        Windows874Encoding.decodeMap.put(131, 131);
        Windows874Encoding.decodeMap.put(132, 132);
        Windows874Encoding.decodeMap.put(133, 8230);
        Windows874Encoding.decodeMap.put(134, 134);
        Windows874Encoding.decodeMap.put(135, 135);
        Windows874Encoding.decodeMap.put(136, 136);
        Windows874Encoding.decodeMap.put(137, 137);
        Windows874Encoding.decodeMap.put(138, 138);
        Windows874Encoding.decodeMap.put(139, 139);
        Windows874Encoding.decodeMap.put(140, 140);
        Windows874Encoding.decodeMap.put(141, 141);
        Windows874Encoding.decodeMap.put(142, 142);
        Windows874Encoding.decodeMap.put(143, 143);
        Windows874Encoding.decodeMap.put(144, 144);
        // Bytes 145 through 151 go to values between 8211 and 8226 that are not in byte order; 150
        // and 151 map lower than 145.
        Windows874Encoding.decodeMap.put(145, 8216);
        Windows874Encoding.decodeMap.put(146, 8217);
        Windows874Encoding.decodeMap.put(147, 8220);
        Windows874Encoding.decodeMap.put(148, 8221);
        Windows874Encoding.decodeMap.put(149, 8226);
        Windows874Encoding.decodeMap.put(150, 8211);
        Windows874Encoding.decodeMap.put(151, 8212);
        Windows874Encoding.decodeMap.put(152, 152);
        Windows874Encoding.decodeMap.put(153, 153);
        Windows874Encoding.decodeMap.put(154, 154);
        Windows874Encoding.decodeMap.put(155, 155);
        Windows874Encoding.decodeMap.put(156, 156);
        Windows874Encoding.decodeMap.put(157, 157);
        Windows874Encoding.decodeMap.put(158, 158);
        Windows874Encoding.decodeMap.put(159, 159);
        // Byte 160 is the last identity entry; no byte from 161 on maps to itself, which is why
        // chars with values 161 to 255 are absent from encodeMap.
        Windows874Encoding.decodeMap.put(160, 160);
        // Bytes 161 through 218 form one contiguous run in which each code point is the byte plus
        // 3424. For example, 161 + 3424 = 3585 and 218 + 3424 = 3642.
        Windows874Encoding.decodeMap.put(161, 3585);
        Windows874Encoding.decodeMap.put(162, 3586);
        Windows874Encoding.decodeMap.put(163, 3587);
        Windows874Encoding.decodeMap.put(164, 3588);
        Windows874Encoding.decodeMap.put(165, 3589);
        Windows874Encoding.decodeMap.put(166, 3590);
        Windows874Encoding.decodeMap.put(167, 3591);
        Windows874Encoding.decodeMap.put(168, 3592);
        Windows874Encoding.decodeMap.put(169, 3593);
        Windows874Encoding.decodeMap.put(170, 3594);
        Windows874Encoding.decodeMap.put(171, 3595);
        Windows874Encoding.decodeMap.put(172, 3596);
        Windows874Encoding.decodeMap.put(173, 3597);
        Windows874Encoding.decodeMap.put(174, 3598);
        Windows874Encoding.decodeMap.put(175, 3599);
        Windows874Encoding.decodeMap.put(176, 3600);
        Windows874Encoding.decodeMap.put(177, 3601);
        Windows874Encoding.decodeMap.put(178, 3602);
        Windows874Encoding.decodeMap.put(179, 3603);
        Windows874Encoding.decodeMap.put(180, 3604);
        Windows874Encoding.decodeMap.put(181, 3605);
        Windows874Encoding.decodeMap.put(182, 3606);
        Windows874Encoding.decodeMap.put(183, 3607);
        Windows874Encoding.decodeMap.put(184, 3608);
        Windows874Encoding.decodeMap.put(185, 3609);
        Windows874Encoding.decodeMap.put(186, 3610);
        Windows874Encoding.decodeMap.put(187, 3611);
        Windows874Encoding.decodeMap.put(188, 3612);
        Windows874Encoding.decodeMap.put(189, 3613);
        Windows874Encoding.decodeMap.put(190, 3614);
        Windows874Encoding.decodeMap.put(191, 3615);
        Windows874Encoding.decodeMap.put(192, 3616);
        Windows874Encoding.decodeMap.put(193, 3617);
        Windows874Encoding.decodeMap.put(194, 3618);
        Windows874Encoding.decodeMap.put(195, 3619);
        Windows874Encoding.decodeMap.put(196, 3620);
        Windows874Encoding.decodeMap.put(197, 3621);
        Windows874Encoding.decodeMap.put(198, 3622);
        Windows874Encoding.decodeMap.put(199, 3623);
        Windows874Encoding.decodeMap.put(200, 3624);
        Windows874Encoding.decodeMap.put(201, 3625);
        Windows874Encoding.decodeMap.put(202, 3626);
        Windows874Encoding.decodeMap.put(203, 3627);
        Windows874Encoding.decodeMap.put(204, 3628);
        Windows874Encoding.decodeMap.put(205, 3629);
        Windows874Encoding.decodeMap.put(206, 3630);
        Windows874Encoding.decodeMap.put(207, 3631);
        Windows874Encoding.decodeMap.put(208, 3632);
        Windows874Encoding.decodeMap.put(209, 3633);
        Windows874Encoding.decodeMap.put(210, 3634);
        Windows874Encoding.decodeMap.put(211, 3635);
        Windows874Encoding.decodeMap.put(212, 3636);
        Windows874Encoding.decodeMap.put(213, 3637);
        Windows874Encoding.decodeMap.put(214, 3638);
        Windows874Encoding.decodeMap.put(215, 3639);
        Windows874Encoding.decodeMap.put(216, 3640);
        Windows874Encoding.decodeMap.put(217, 3641);
        Windows874Encoding.decodeMap.put(218, 3642);
        // Bytes 219 through 222 break the run and go to 63681–63684. The run resumes at 223 with
        // the same +3424 offset (223 + 3424 = 3647), which leaves code points 3643 to 3646 with no
        // byte.
        Windows874Encoding.decodeMap.put(219, 63681);
        Windows874Encoding.decodeMap.put(220, 63682);
        Windows874Encoding.decodeMap.put(221, 63683);
        Windows874Encoding.decodeMap.put(222, 63684);
        Windows874Encoding.decodeMap.put(223, 3647);
        Windows874Encoding.decodeMap.put(224, 3648);
        Windows874Encoding.decodeMap.put(225, 3649);
        Windows874Encoding.decodeMap.put(226, 3650);
        Windows874Encoding.decodeMap.put(227, 3651);
        Windows874Encoding.decodeMap.put(228, 3652);
        Windows874Encoding.decodeMap.put(229, 3653);
        Windows874Encoding.decodeMap.put(230, 3654);
        Windows874Encoding.decodeMap.put(231, 3655);
        Windows874Encoding.decodeMap.put(232, 3656);
        Windows874Encoding.decodeMap.put(233, 3657);
        Windows874Encoding.decodeMap.put(234, 3658);
        Windows874Encoding.decodeMap.put(235, 3659);
        Windows874Encoding.decodeMap.put(236, 3660);
        Windows874Encoding.decodeMap.put(237, 3661);
        Windows874Encoding.decodeMap.put(238, 3662);
        Windows874Encoding.decodeMap.put(239, 3663);
        Windows874Encoding.decodeMap.put(240, 3664);
        Windows874Encoding.decodeMap.put(241, 3665);
        Windows874Encoding.decodeMap.put(242, 3666);
        Windows874Encoding.decodeMap.put(243, 3667);
        Windows874Encoding.decodeMap.put(244, 3668);
        Windows874Encoding.decodeMap.put(245, 3669);
        Windows874Encoding.decodeMap.put(246, 3670);
        Windows874Encoding.decodeMap.put(247, 3671);
        Windows874Encoding.decodeMap.put(248, 3672);
        Windows874Encoding.decodeMap.put(249, 3673);
        Windows874Encoding.decodeMap.put(250, 3674);
        Windows874Encoding.decodeMap.put(251, 3675);
        // The last four bytes continue the high block started at 219, giving 63685–63688.
        // Together, 219–222 and 252–255 cover eight consecutive code points.
        Windows874Encoding.decodeMap.put(252, 63685);
        Windows874Encoding.decodeMap.put(253, 63686);
        Windows874Encoding.decodeMap.put(254, 63687);
        Windows874Encoding.decodeMap.put(255, 63688);
        // Inverts decodeMap. No two bytes share a code point, because identity values stay at or
        // below 160 and every other value exceeds 3000. So put never overwrites, and encodeMap
        // ends with the same 256 entries. The raw Map.Entry yields Object keys and values, hence
        // the raw HashMap cast before calling put; at runtime the entries are still Integer to
        // Integer.
        for (final Map.Entry entry : Windows874Encoding.decodeMap.entrySet()) {
            ((HashMap) Windows874Encoding.encodeMap).put(entry.getValue(), entry.getKey());
        }
    }
    
    /**
     * Passes 874 to the SingleByteEncoding constructor. The tables are already built by then,
     * because static initialization precedes creation of any instance.
     */
    public Windows874Encoding() {
        super(874);
    }
    
    /**
     * Returns one byte for one char in two stages: an exact lookup in encodeMap, then the switch
     * for chars outside it. The result is a signed Java byte, so table values from 128 to 255 come
     * back negative. For instance, a stored value of 200 returns -56, and the mask in decodeByte
     * turns it back into 200. A surrogate half, or any char with neither an entry nor a case,
     * yields 63.
     */
    @Override
    protected byte encodeChar(final char ch) {
        // The char is widened to int so it matches the Integer keys. Boxing the char directly
        // would produce a Character key, which never equals an Integer.
        if (Windows874Encoding.encodeMap.containsKey((int)ch)) {
            // byteValue keeps the low eight bits, so a stored value of 161 returns -95 and a value
            // of 127 or less returns unchanged.
            return Windows874Encoding.encodeMap.get((int)ch).byteValue();
        }
        // Symbols outside the code page map to their DOS glyph positions; anything else becomes '?'
        int result = 0;
        // result starts at 0, but every path assigns it, including default, so 0 is never returned
        // from that initializer. A case here is reached only for a char missing from encodeMap.
        // Adding a case for a char that is already in the table has no effect, because the lookup
        // above returns first.
        switch (ch) {
            // The first group returns values 1 to 31, plus 127, for chars far above the 7-bit
            // range. Those bytes sit in the identity block of decodeMap, so decoding one yields
            // the control value, not the char that was encoded; the substitution works in one
            // direction only.
            case '\u263a': {
                result = 1;
                break;
            }
            case '\u263b': {
                result = 2;
                break;
            }
            case '\u2665': {
                result = 3;
                break;
            }
            case '\u2666': {
                result = 4;
                break;
            }
            case '\u2663': {
                result = 5;
                break;
            }
            case '\u2660': {
                result = 6;
                break;
            }
            case '\u25d8': {
                result = 8;
                break;
            }
            case '\u25cb': {
                result = 9;
                break;
            }
            case '\u25d9': {
                result = 10;
                break;
            }
            case '\u2642': {
                result = 11;
                break;
            }
            case '\u2640': {
                result = 12;
                break;
            }
            case '\u266a': {
                result = 13;
                break;
            }
            case '\u266b': {
                result = 14;
                break;
            }
            case '\u263c': {
                result = 15;
                break;
            }
            // Value 127 sits inside the low group in case order. Case order does not affect the
            // result, so cases can be moved freely; a repeated constant is rejected by the
            // compiler.
            case '\u2302': {
                result = 127;
                break;
            }
            case '\u25ba': {
                result = 16;
                break;
            }
            case '\u25c4': {
                result = 17;
                break;
            }
            case '\u2195': {
                result = 18;
                break;
            }
            case '\u203c': {
                result = 19;
                break;
            }
            // These two chars have values 182 and 167. Both are above 160, the last identity
            // entry, so they are not in encodeMap and reach the switch.
            case '\u00b6': {
                result = 20;
                break;
            }
            case '\u00a7': {
                result = 21;
                break;
            }
            case '\u25ac': {
                result = 22;
                break;
            }
            case '\u21a8': {
                result = 23;
                break;
            }
            case '\u2191': {
                result = 24;
                break;
            }
            case '\u2193': {
                result = 25;
                break;
            }
            case '\u2192': {
                result = 26;
                break;
            }
            case '\u2190': {
                result = 27;
                break;
            }
            case '\u2194': {
                result = 29;
                break;
            }
            case '\u25b2': {
                result = 30;
                break;
            }
            case '\u25bc': {
                result = 31;
                break;
            }
            case '\uff01': {
                result = 33;
                break;
            }
            case '\uff02': {
                result = 34;
                break;
            }
            case '\uff03': {
                result = 35;
                break;
            }
            case '\uff04': {
                result = 36;
                break;
            }
            case '\uff05': {
                result = 37;
                break;
            }
            case '\uff06': {
                result = 38;
                break;
            }
            case '\uff07': {
                result = 39;
                break;
            }
            case '\uff08': {
                result = 40;
                break;
            }
            case '\uff09': {
                result = 41;
                break;
            }
            case '\uff0a': {
                result = 42;
                break;
            }
            case '\uff0b': {
                result = 43;
                break;
            }
            case '\uff0c': {
                result = 44;
                break;
            }
            case '\uff0d': {
                result = 45;
                break;
            }
            case '\uff0e': {
                result = 46;
                break;
            }
            case '\uff0f': {
                result = 47;
                break;
            }
            case '\uff10': {
                result = 48;
                break;
            }
            case '\uff11': {
                result = 49;
                break;
            }
            case '\uff12': {
                result = 50;
                break;
            }
            case '\uff13': {
                result = 51;
                break;
            }
            case '\uff14': {
                result = 52;
                break;
            }
            case '\uff15': {
                result = 53;
                break;
            }
            case '\uff16': {
                result = 54;
                break;
            }
            case '\uff17': {
                result = 55;
                break;
            }
            case '\uff18': {
                result = 56;
                break;
            }
            case '\uff19': {
                result = 57;
                break;
            }
            case '\uff1a': {
                result = 58;
                break;
            }
            case '\uff1b': {
                result = 59;
                break;
            }
            case '\uff1c': {
                result = 60;
                break;
            }
            case '\uff1d': {
                result = 61;
                break;
            }
            case '\uff1e': {
                result = 62;
                break;
            }
            case '\uff20': {
                result = 64;
                break;
            }
            case '\uff21': {
                result = 65;
                break;
            }
            case '\uff22': {
                result = 66;
                break;
            }
            case '\uff23': {
                result = 67;
                break;
            }
            case '\uff24': {
                result = 68;
                break;
            }
            case '\uff25': {
                result = 69;
                break;
            }
            case '\uff26': {
                result = 70;
                break;
            }
            case '\uff27': {
                result = 71;
                break;
            }
            case '\uff28': {
                result = 72;
                break;
            }
            case '\uff29': {
                result = 73;
                break;
            }
            case '\uff2a': {
                result = 74;
                break;
            }
            case '\uff2b': {
                result = 75;
                break;
            }
            case '\uff2c': {
                result = 76;
                break;
            }
            case '\uff2d': {
                result = 77;
                break;
            }
            case '\uff2e': {
                result = 78;
                break;
            }
            case '\uff2f': {
                result = 79;
                break;
            }
            case '\uff30': {
                result = 80;
                break;
            }
            case '\uff31': {
                result = 81;
                break;
            }
            case '\uff32': {
                result = 82;
                break;
            }
            case '\uff33': {
                result = 83;
                break;
            }
            case '\uff34': {
                result = 84;
                break;
            }
            case '\uff35': {
                result = 85;
                break;
            }
            case '\uff36': {
                result = 86;
                break;
            }
            case '\uff37': {
                result = 87;
                break;
            }
            case '\uff38': {
                result = 88;
                break;
            }
            case '\uff39': {
                result = 89;
                break;
            }
            case '\uff3a': {
                result = 90;
                break;
            }
            case '\uff3b': {
                result = 91;
                break;
            }
            case '\uff3c': {
                result = 92;
                break;
            }
            case '\uff3d': {
                result = 93;
                break;
            }
            case '\uff3e': {
                result = 94;
                break;
            }
            case '\uff3f': {
                result = 95;
                break;
            }
            case '\uff40': {
                result = 96;
                break;
            }
            case '\uff41': {
                result = 97;
                break;
            }
            case '\uff42': {
                result = 98;
                break;
            }
            case '\uff43': {
                result = 99;
                break;
            }
            case '\uff44': {
                result = 100;
                break;
            }
            case '\uff45': {
                result = 101;
                break;
            }
            case '\uff46': {
                result = 102;
                break;
            }
            case '\uff47': {
                result = 103;
                break;
            }
            case '\uff48': {
                result = 104;
                break;
            }
            case '\uff49': {
                result = 105;
                break;
            }
            case '\uff4a': {
                result = 106;
                break;
            }
            case '\uff4b': {
                result = 107;
                break;
            }
            case '\uff4c': {
                result = 108;
                break;
            }
            case '\uff4d': {
                result = 109;
                break;
            }
            case '\uff4e': {
                result = 110;
                break;
            }
            case '\uff4f': {
                result = 111;
                break;
            }
            case '\uff50': {
                result = 112;
                break;
            }
            case '\uff51': {
                result = 113;
                break;
            }
            case '\uff52': {
                result = 114;
                break;
            }
            case '\uff53': {
                result = 115;
                break;
            }
            case '\uff54': {
                result = 116;
                break;
            }
            case '\uff55': {
                result = 117;
                break;
            }
            case '\uff56': {
                result = 118;
                break;
            }
            case '\uff57': {
                result = 119;
                break;
            }
            case '\uff58': {
                result = 120;
                break;
            }
            case '\uff59': {
                result = 121;
                break;
            }
            case '\uff5a': {
                result = 122;
                break;
            }
            case '\uff5b': {
                result = 123;
                break;
            }
            case '\uff5c': {
                result = 124;
                break;
            }
            case '\uff5d': {
                result = 125;
                break;
            }
            case '\uff5e': {
                result = 126;
                break;
            }
            case '\u2500': {
                result = 196;
                break;
            }
            case '\u2502': {
                result = 179;
                break;
            }
            case '\u250c': {
                result = 218;
                break;
            }
            case '\u2510': {
                result = 191;
                break;
            }
            case '\u2514': {
                result = 192;
                break;
            }
            case '\u2518': {
                result = 217;
                break;
            }
            case '\u2550': {
                result = 205;
                break;
            }
            case '\u2551': {
                result = 186;
                break;
            }
            case '\u2554': {
                result = 201;
                break;
            }
            case '\u2557': {
                result = 187;
                break;
            }
            case '\u255a': {
                result = 200;
                break;
            }
            case '\u255d': {
                result = 188;
                break;
            }
            case '\u2584': {
                result = 220;
                break;
            }
            // Listed last, but it fills value 28, the only slot below 32 left open by the earlier
            // group apart from 7.
            case '\u221f': {
                result = 28;
                break;
            }
            // Any other char, including every surrogate half and every char above the cases
            // listed, becomes 63.
            default: {
                result = 63;
                break;
            }
        }
        // Narrowing keeps the low eight bits. Every result here lies between 1 and 220, so no
        // information is lost before decodeByte masks it again.
        return (byte)result;
    }
    
    /**
     * Maps one byte to one char by an unsigned table lookup. decodeMap holds all 256 keys from 0
     * to 255, so get never returns null here and unboxing cannot fail as long as the table is left
     * unmodified.
     */
    @Override
    protected char decodeByte(final byte ch) {
        // ch & 0xFF promotes the byte to int and drops the sign extension, so -1 becomes 255 and
        // looks up 63688; without the mask, every negative byte would miss every key. The (int)
        // cast unboxes the Integer before narrowing to char, and every stored value fits in 16
        // bits.
        return (char)(int)Windows874Encoding.decodeMap.get(ch & 0xFF);
    }
}
