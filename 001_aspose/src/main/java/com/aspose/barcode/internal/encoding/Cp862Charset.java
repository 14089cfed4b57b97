/*
 * Converts between single bytes and Unicode chars using two static HashMaps. toUnicode lists all
 * 256 byte values with their code point. fromUnicode is its inverse, built once at the end of the
 * static initializer. decodeByte looks up a byte's unsigned value in toUnicode. encodeChar looks
 * the char up in fromUnicode and, on a miss, picks a substitute byte from a large switch before
 * falling back to 0x3F. Both methods only read the maps, so after class initialization they can be
 * called in any order.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no instance fields: both methods below read only the static maps, so every instance
 * encodes and decodes the same way.
 */
public class Cp862Charset extends SingleByteEncoding {
    /**
     * Keyed by unsigned byte value 0x00..0xFF with one entry per value, 256 in all, so decodeByte
     * finds an entry for any byte once the static block has run. Values are code points no larger
     * than 0x25A0, all within the char range, which is what lets decodeByte narrow them to char.
     */
    static HashMap<Integer, Integer> toUnicode = new HashMap<>();
    /**
     * Inverse of toUnicode, filled only by the loop at the end of the static block and empty until
     * then. Keys are code points and values are 0..255 as Integer, so encodeChar must narrow them
     * to byte. The 256 values in toUnicode are all distinct, so the inverse also has 256 entries
     * and none is overwritten.
     */
    static HashMap<Integer, Integer> fromUnicode = new HashMap<>();

    static {

        // Code page 862 byte value to Unicode code point
        toUnicode.put(0x00, 0x0000);
        // Keys 0x00 through 0x7F map to the same number, so any char below 0x80 encodes to its own
        // value and decodes back unchanged. Switch cases in encodeChar that return bytes in this
        // first row, such as 0x263A to 0x01 or 0x2022 to 0x07, decode to 0x0001 and 0x0007, not to
        // the code point that was encoded.
        toUnicode.put(0x01, 0x0001);
        toUnicode.put(0x02, 0x0002);
        toUnicode.put(0x03, 0x0003);
        toUnicode.put(0x04, 0x0004);
        toUnicode.put(0x05, 0x0005);
        toUnicode.put(0x06, 0x0006);
        toUnicode.put(0x07, 0x0007);
        toUnicode.put(0x08, 0x0008);
        toUnicode.put(0x09, 0x0009);
        toUnicode.put(0x0A, 0x000A);
        toUnicode.put(0x0B, 0x000B);
        toUnicode.put(0x0C, 0x000C);
        toUnicode.put(0x0D, 0x000D);
        toUnicode.put(0x0E, 0x000E);
        toUnicode.put(0x0F, 0x000F);

        // Row 0x10..0x1F is also the byte target of several switch cases, e.g. 0x2190 returns 0x1B
        // and 0x25BA returns 0x10, which decodeByte turns into 0x001B and 0x0010.
        toUnicode.put(0x10, 0x0010);
        toUnicode.put(0x11, 0x0011);
        toUnicode.put(0x12, 0x0012);
        toUnicode.put(0x13, 0x0013);
        toUnicode.put(0x14, 0x0014);
        toUnicode.put(0x15, 0x0015);
        toUnicode.put(0x16, 0x0016);
        toUnicode.put(0x17, 0x0017);
        toUnicode.put(0x18, 0x0018);
        toUnicode.put(0x19, 0x0019);
        toUnicode.put(0x1A, 0x001A);
        toUnicode.put(0x1B, 0x001B);
        toUnicode.put(0x1C, 0x001C);
        toUnicode.put(0x1D, 0x001D);
        toUnicode.put(0x1E, 0x001E);
        toUnicode.put(0x1F, 0x001F);

        // Byte 0x20 in this row is also what 0x2000..0x2006 and 0x3000 encode to, and byte 0x2D is
        // shared by 0xAD, 0x2010, 0x2011, 0x2013, 0x2014 and 0x2212, so decoding gives 0x0020 or
        // 0x002D whichever of those chars went in.
        toUnicode.put(0x20, 0x0020);
        toUnicode.put(0x21, 0x0021);
        toUnicode.put(0x22, 0x0022);
        toUnicode.put(0x23, 0x0023);
        toUnicode.put(0x24, 0x0024);
        toUnicode.put(0x25, 0x0025);
        toUnicode.put(0x26, 0x0026);
        toUnicode.put(0x27, 0x0027);
        toUnicode.put(0x28, 0x0028);
        toUnicode.put(0x29, 0x0029);
        toUnicode.put(0x2A, 0x002A);
        toUnicode.put(0x2B, 0x002B);
        toUnicode.put(0x2C, 0x002C);
        toUnicode.put(0x2D, 0x002D);
        toUnicode.put(0x2E, 0x002E);
        toUnicode.put(0x2F, 0x002F);

        // Bytes 0x30..0x39 in this row are also returned by switch cases 0x2080..0x2089 and
        // 0xff10..0xff19, so those inputs decode to 0x0030..0x0039.
        toUnicode.put(0x30, 0x0030);
        toUnicode.put(0x31, 0x0031);
        toUnicode.put(0x32, 0x0032);
        toUnicode.put(0x33, 0x0033);
        toUnicode.put(0x34, 0x0034);
        toUnicode.put(0x35, 0x0035);
        toUnicode.put(0x36, 0x0036);
        toUnicode.put(0x37, 0x0037);
        toUnicode.put(0x38, 0x0038);
        toUnicode.put(0x39, 0x0039);
        toUnicode.put(0x3A, 0x003A);
        toUnicode.put(0x3B, 0x003B);
        toUnicode.put(0x3C, 0x003C);
        toUnicode.put(0x3D, 0x003D);
        toUnicode.put(0x3E, 0x003E);
        toUnicode.put(0x3F, 0x003F);

        // Many switch cases fall back to a byte in row 0x40..0x4F; for example 0xC0, 0xC1, 0xC2,
        // 0xC3, 0x100 and 0xff21 all return 0x41, which decodes to 0x0041.
        toUnicode.put(0x40, 0x0040);
        toUnicode.put(0x41, 0x0041);
        toUnicode.put(0x42, 0x0042);
        toUnicode.put(0x43, 0x0043);
        toUnicode.put(0x44, 0x0044);
        toUnicode.put(0x45, 0x0045);
        toUnicode.put(0x46, 0x0046);
        toUnicode.put(0x47, 0x0047);
        toUnicode.put(0x48, 0x0048);
        toUnicode.put(0x49, 0x0049);
        toUnicode.put(0x4A, 0x004A);
        toUnicode.put(0x4B, 0x004B);
        toUnicode.put(0x4C, 0x004C);
        toUnicode.put(0x4D, 0x004D);
        toUnicode.put(0x4E, 0x004E);
        toUnicode.put(0x4F, 0x004F);

        // Byte 0x5F is returned for 0xAF, 0xBE, 0xDE, 0xFE, 0x2CD, 0x331, 0x332, 0x2017 and
        // 0xff3f, so all of these collapse to one byte that decodes to 0x005F.
        toUnicode.put(0x50, 0x0050);
        toUnicode.put(0x51, 0x0051);
        toUnicode.put(0x52, 0x0052);
        toUnicode.put(0x53, 0x0053);
        toUnicode.put(0x54, 0x0054);
        toUnicode.put(0x55, 0x0055);
        toUnicode.put(0x56, 0x0056);
        toUnicode.put(0x57, 0x0057);
        toUnicode.put(0x58, 0x0058);
        toUnicode.put(0x59, 0x0059);
        toUnicode.put(0x5A, 0x005A);
        toUnicode.put(0x5B, 0x005B);
        toUnicode.put(0x5C, 0x005C);
        toUnicode.put(0x5D, 0x005D);
        toUnicode.put(0x5E, 0x005E);
        toUnicode.put(0x5F, 0x005F);

        // Bytes in row 0x60..0x6F are the targets of cases such as 0xE3, 0x101, 0x103 and 0xff41;
        // encodeChar(0x101) gives 0x61 and decodeByte(0x61) gives 0x0061, so a round trip changes
        // the char.
        toUnicode.put(0x60, 0x0060);
        toUnicode.put(0x61, 0x0061);
        toUnicode.put(0x62, 0x0062);
        toUnicode.put(0x63, 0x0063);
        toUnicode.put(0x64, 0x0064);
        toUnicode.put(0x65, 0x0065);
        toUnicode.put(0x66, 0x0066);
        toUnicode.put(0x67, 0x0067);
        toUnicode.put(0x68, 0x0068);
        toUnicode.put(0x69, 0x0069);
        toUnicode.put(0x6A, 0x006A);
        toUnicode.put(0x6B, 0x006B);
        toUnicode.put(0x6C, 0x006C);
        toUnicode.put(0x6D, 0x006D);
        toUnicode.put(0x6E, 0x006E);
        toUnicode.put(0x6F, 0x006F);

        // Row 0x70..0x7F closes the identity half: 0x7F maps to 0x007F and is also the byte
        // returned for 0x2302. From the next row on, no key equals its value.
        toUnicode.put(0x70, 0x0070);
        toUnicode.put(0x71, 0x0071);
        toUnicode.put(0x72, 0x0072);
        toUnicode.put(0x73, 0x0073);
        toUnicode.put(0x74, 0x0074);
        toUnicode.put(0x75, 0x0075);
        toUnicode.put(0x76, 0x0076);
        toUnicode.put(0x77, 0x0077);
        toUnicode.put(0x78, 0x0078);
        toUnicode.put(0x79, 0x0079);
        toUnicode.put(0x7A, 0x007A);
        toUnicode.put(0x7B, 0x007B);
        toUnicode.put(0x7C, 0x007C);
        toUnicode.put(0x7D, 0x007D);
        toUnicode.put(0x7E, 0x007E);
        toUnicode.put(0x7F, 0x007F);

        // In row 0x80..0x8F each value is the key plus 0x0550, e.g. 0x85 + 0x0550 = 0x05D5.
        // encodeChar(0x05D5) returns (byte) 0x85, which is -123 as a Java byte; decodeByte masks
        // it back to 0x85 before the lookup.
        toUnicode.put(0x80, 0x05D0);
        toUnicode.put(0x81, 0x05D1);
        toUnicode.put(0x82, 0x05D2);
        toUnicode.put(0x83, 0x05D3);
        toUnicode.put(0x84, 0x05D4);
        toUnicode.put(0x85, 0x05D5);
        toUnicode.put(0x86, 0x05D6);
        toUnicode.put(0x87, 0x05D7);
        toUnicode.put(0x88, 0x05D8);
        toUnicode.put(0x89, 0x05D9);
        toUnicode.put(0x8A, 0x05DA);
        toUnicode.put(0x8B, 0x05DB);
        toUnicode.put(0x8C, 0x05DC);
        toUnicode.put(0x8D, 0x05DD);
        toUnicode.put(0x8E, 0x05DE);
        toUnicode.put(0x8F, 0x05DF);

        // The +0x0550 step continues up to 0x9A + 0x0550 = 0x05EA, ending a run of 27 consecutive
        // code points that began at key 0x80.
        toUnicode.put(0x90, 0x05E0);
        toUnicode.put(0x91, 0x05E1);
        toUnicode.put(0x92, 0x05E2);
        toUnicode.put(0x93, 0x05E3);
        toUnicode.put(0x94, 0x05E4);
        toUnicode.put(0x95, 0x05E5);
        toUnicode.put(0x96, 0x05E6);
        toUnicode.put(0x97, 0x05E7);
        toUnicode.put(0x98, 0x05E8);
        toUnicode.put(0x99, 0x05E9);
        toUnicode.put(0x9A, 0x05EA);
        // From 0x9B on, the values follow no step and must be read entry by entry. Case 0x20A4 in
        // encodeChar returns 0x9C, so it decodes to this row's 0x00A3 rather than 0x20A4, and case
        // 0x191 returns 0x9F, which decodes to 0x0192.
        toUnicode.put(0x9B, 0x00A2);
        toUnicode.put(0x9C, 0x00A3);
        toUnicode.put(0x9D, 0x00A5);
        toUnicode.put(0x9E, 0x20A7);
        toUnicode.put(0x9F, 0x0192);

        // encodeChar finds the code points in row 0xA0..0xAF in fromUnicode before reaching the
        // switch, e.g. 0x00E1 gives (byte) 0xA0. Cases 0x226A and 0x300A return 0xAE, and 0x226B
        // and 0x300B return 0xAF, so they decode to 0x00AB and 0x00BB.
        toUnicode.put(0xA0, 0x00E1);
        toUnicode.put(0xA1, 0x00ED);
        toUnicode.put(0xA2, 0x00F3);
        toUnicode.put(0xA3, 0x00FA);
        toUnicode.put(0xA4, 0x00F1);
        toUnicode.put(0xA5, 0x00D1);
        toUnicode.put(0xA6, 0x00AA);
        toUnicode.put(0xA7, 0x00BA);
        toUnicode.put(0xA8, 0x00BF);
        toUnicode.put(0xA9, 0x2310);
        toUnicode.put(0xAA, 0x00AC);
        toUnicode.put(0xAB, 0x00BD);
        toUnicode.put(0xAC, 0x00BC);
        toUnicode.put(0xAD, 0x00A1);
        toUnicode.put(0xAE, 0x00AB);
        toUnicode.put(0xAF, 0x00BB);

        // Rows 0xB0..0xDF map to values between 0x2500 and 0x2593. The switch has no case in that
        // range, so a code point there that is missing from the table, such as 0x2501, gets 0x3F.
        toUnicode.put(0xB0, 0x2591);
        toUnicode.put(0xB1, 0x2592);
        toUnicode.put(0xB2, 0x2593);
        toUnicode.put(0xB3, 0x2502);
        toUnicode.put(0xB4, 0x2524);
        toUnicode.put(0xB5, 0x2561);
        toUnicode.put(0xB6, 0x2562);
        toUnicode.put(0xB7, 0x2556);
        toUnicode.put(0xB8, 0x2555);
        toUnicode.put(0xB9, 0x2563);
        toUnicode.put(0xBA, 0x2551);
        toUnicode.put(0xBB, 0x2557);
        toUnicode.put(0xBC, 0x255D);
        toUnicode.put(0xBD, 0x255C);
        toUnicode.put(0xBE, 0x255B);
        toUnicode.put(0xBF, 0x2510);

        // Switch cases 0x2C9 and 0x304 return 0xC4, which decodes to 0x2500 in this row.
        toUnicode.put(0xC0, 0x2514);
        toUnicode.put(0xC1, 0x2534);
        toUnicode.put(0xC2, 0x252C);
        toUnicode.put(0xC3, 0x251C);
        toUnicode.put(0xC4, 0x2500);
        toUnicode.put(0xC5, 0x253C);
        toUnicode.put(0xC6, 0x255E);
        toUnicode.put(0xC7, 0x255F);
        toUnicode.put(0xC8, 0x255A);
        toUnicode.put(0xC9, 0x2554);
        toUnicode.put(0xCA, 0x2569);
        toUnicode.put(0xCB, 0x2566);
        toUnicode.put(0xCC, 0x2560);
        toUnicode.put(0xCD, 0x2550);
        toUnicode.put(0xCE, 0x256C);
        toUnicode.put(0xCF, 0x2567);

        // Byte 0xD8 is also returned for 0x2021 and decodes to 0x256A, and byte 0xDD is returned
        // for 0xA6 and decodes to 0x258C.
        toUnicode.put(0xD0, 0x2568);
        toUnicode.put(0xD1, 0x2564);
        toUnicode.put(0xD2, 0x2565);
        toUnicode.put(0xD3, 0x2559);
        toUnicode.put(0xD4, 0x2558);
        toUnicode.put(0xD5, 0x2552);
        toUnicode.put(0xD6, 0x2553);
        toUnicode.put(0xD7, 0x256B);
        toUnicode.put(0xD8, 0x256A);
        toUnicode.put(0xD9, 0x2518);
        toUnicode.put(0xDA, 0x250C);
        toUnicode.put(0xDB, 0x2588);
        toUnicode.put(0xDC, 0x2584);
        toUnicode.put(0xDD, 0x258C);
        toUnicode.put(0xDE, 0x2590);
        toUnicode.put(0xDF, 0x2580);

        // Several switch cases land in row 0xE0..0xEF: 0x391 returns 0xE0 and decodes to 0x03B1,
        // 0x3B2 returns 0xE1 and decodes to 0x00DF, and both 0x1A9 and 0x2211 return 0xE4, which
        // decodes to 0x03A3.
        toUnicode.put(0xE0, 0x03B1);
        toUnicode.put(0xE1, 0x00DF);
        toUnicode.put(0xE2, 0x0393);
        toUnicode.put(0xE3, 0x03C0);
        toUnicode.put(0xE4, 0x03A3);
        toUnicode.put(0xE5, 0x03C3);
        toUnicode.put(0xE6, 0x00B5);
        toUnicode.put(0xE7, 0x03C4);
        toUnicode.put(0xE8, 0x03A6);
        toUnicode.put(0xE9, 0x0398);
        toUnicode.put(0xEA, 0x03A9);
        toUnicode.put(0xEB, 0x03B4);
        toUnicode.put(0xEC, 0x221E);
        toUnicode.put(0xED, 0x03C6);
        toUnicode.put(0xEE, 0x03B5);
        toUnicode.put(0xEF, 0x2229);

        // Byte 0xF8 is the target of cases 0x2DA, 0x30A, 0x2070 and 0x2218 and decodes to 0x00B0;
        // byte 0xFA is shared by 0x2024, 0x22C5 and 0x30FB and decodes to 0x00B7.
        toUnicode.put(0xF0, 0x2261);
        toUnicode.put(0xF1, 0x00B1);
        toUnicode.put(0xF2, 0x2265);
        toUnicode.put(0xF3, 0x2264);
        toUnicode.put(0xF4, 0x2320);
        toUnicode.put(0xF5, 0x2321);
        toUnicode.put(0xF6, 0x00F7);
        toUnicode.put(0xF7, 0x2248);
        toUnicode.put(0xF8, 0x00B0);
        toUnicode.put(0xF9, 0x2219);
        toUnicode.put(0xFA, 0x00B7);
        toUnicode.put(0xFB, 0x221A);
        toUnicode.put(0xFC, 0x207F);
        toUnicode.put(0xFD, 0x00B2);
        toUnicode.put(0xFE, 0x25A0);
        // 0xFF is the last key; with it all 256 byte values are present, so decodeByte never gets
        // null from the map.
        toUnicode.put(0xFF, 0x00A0);


        // Builds the inverse only after every put above; moving this loop earlier would leave
        // later code points out of fromUnicode and send them to the switch or to 0x3F. HashMap
        // iteration order is unspecified, but since no value repeats, each code point gets exactly
        // one byte whatever the order.
        for (Map.Entry<Integer, Integer> entry : toUnicode.entrySet()) {
            fromUnicode.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Adds no state of its own; the maps are already filled by class initialization before this
     * body runs. The value 862 is passed to the superclass constructor unchanged.
     */
    public Cp862Charset() {
        super(862);
    }

    /**
     * Encodes one UTF-16 char in three stages: an exact lookup in fromUnicode, then the switch of
     * substitutes, then 0x3F. The returned byte is signed, so results 0x80..0xFF come back as
     * -128..-1, which decodeByte's mask reverses. A surrogate char (0xD800..0xDFFF) matches
     * neither the map nor any case, so each half of a pair yields 0x3F.
     */
    protected byte encodeChar(char c) {
        // The (int) cast makes the key box as Integer; a bare char would box as Character, which
        // never equals an Integer key, so every lookup would miss. The get then unboxes the
        // Integer to int and narrows it to byte.
        if (fromUnicode.containsKey((int) c))
            return (byte) (int)fromUnicode.get((int) c);

        else {
            // Characters outside the code page are approximated; anything else becomes '?'
            switch (c) {
                // Cases 0xA4..0xFE cover some code points below 0x100 that have no table entry;
                // those without a case, such as 0xC4, still reach 0x3F. Constants above 0x7F need
                // the (byte) cast, as in case 0xA6, while smaller constants narrow to byte without
                // one.
                case 0xA4:
                    return 0x0F;
                case 0xA6:
                    return (byte) 0xDD;
                case 0xA7:
                    return 0x15;
                case 0xA8:
                    return 0x22;
                case 0xA9:
                    return 0x63;
                case 0xAD:
                    return 0x2D;
                case 0xAE:
                    return 0x72;
                case 0xAF:
                    return 0x5F;
                case 0xB3:
                    return 0x33;
                case 0xB4:
                    return 0x27;
                case 0xB6:
                    return 0x14;
                case 0xB8:
                    return 0x2C;
                case 0xB9:
                    return 0x31;
                case 0xBE:
                    return 0x5F;
                case 0xC0:
                    return 0x41;
                case 0xC1:
                    return 0x41;
                case 0xC2:
                    return 0x41;
                case 0xC3:
                    return 0x41;
                case 0xC8:
                    return 0x45;
                case 0xCA:
                    return 0x45;
                case 0xCB:
                    return 0x45;
                case 0xCC:
                    return 0x49;
                case 0xCD:
                    return 0x49;
                case 0xCE:
                    return 0x49;
                case 0xCF:
                    return 0x49;
                case 0xD0:
                    return 0x44;
                case 0xD2:
                    return 0x4F;
                case 0xD3:
                    return 0x4F;
                case 0xD4:
                    return 0x4F;
                case 0xD5:
                    return 0x4F;
                case 0xD7:
                    return 0x78;
                case 0xD8:
                    return 0x4F;
                case 0xD9:
                    return 0x55;
                case 0xDA:
                    return 0x55;
                case 0xDB:
                    return 0x55;
                case 0xDD:
                    return 0x59;
                case 0xDE:
                    return 0x5F;
                case 0xE3:
                    return 0x61;
                case 0xF0:
                    return 0x64;
                case 0xF5:
                    return 0x6F;
                case 0xF8:
                    return 0x6F;
                case 0xFD:
                    return 0x79;
                case 0xFE:
                    return 0x5F;
                // In 0x100..0x17E, consecutive cases often alternate between an upper-row byte and
                // a lower-row byte, e.g. 0x106 returns 0x43 and 0x107 returns 0x63. Gaps such as
                // 0x132, 0x133, 0x138, 0x13F, 0x140, 0x149..0x14B and 0x17F have no case and fall
                // to 0x3F.
                case 0x100:
                    return 0x41;
                case 0x101:
                    return 0x61;
                case 0x102:
                    return 0x41;
                case 0x103:
                    return 0x61;
                case 0x104:
                    return 0x41;
                case 0x105:
                    return 0x61;
                case 0x106:
                    return 0x43;
                case 0x107:
                    return 0x63;
                case 0x108:
                    return 0x43;
                case 0x109:
                    return 0x63;
                case 0x10A:
                    return 0x43;
                case 0x10B:
                    return 0x63;
                case 0x10C:
                    return 0x43;
                case 0x10D:
                    return 0x63;
                case 0x10E:
                    return 0x44;
                case 0x10F:
                    return 0x64;
                case 0x110:
                    return 0x44;
                case 0x111:
                    return 0x64;
                case 0x112:
                    return 0x45;
                case 0x113:
                    return 0x65;
                case 0x114:
                    return 0x45;
                case 0x115:
                    return 0x65;
                case 0x116:
                    return 0x45;
                case 0x117:
                    return 0x65;
                case 0x118:
                    return 0x45;
                case 0x119:
                    return 0x65;
                case 0x11A:
                    return 0x45;
                case 0x11B:
                    return 0x65;
                case 0x11C:
                    return 0x47;
                case 0x11D:
                    return 0x67;
                case 0x11E:
                    return 0x47;
                case 0x11F:
                    return 0x67;
                case 0x120:
                    return 0x47;
                case 0x121:
                    return 0x67;
                case 0x122:
                    return 0x47;
                case 0x123:
                    return 0x67;
                case 0x124:
                    return 0x48;
                case 0x125:
                    return 0x68;
                case 0x126:
                    return 0x48;
                case 0x127:
                    return 0x68;
                case 0x128:
                    return 0x49;
                case 0x129:
                    return 0x69;
                case 0x12A:
                    return 0x49;
                case 0x12B:
                    return 0x69;
                case 0x12C:
                    return 0x49;
                case 0x12D:
                    return 0x69;
                case 0x12E:
                    return 0x49;
                case 0x12F:
                    return 0x69;
                case 0x130:
                    return 0x49;
                case 0x131:
                    return 0x69;
                case 0x134:
                    return 0x4A;
                case 0x135:
                    return 0x6A;
                case 0x136:
                    return 0x4B;
                case 0x137:
                    return 0x6B;
                case 0x139:
                    return 0x4C;
                case 0x13A:
                    return 0x6C;
                case 0x13B:
                    return 0x4C;
                case 0x13C:
                    return 0x6C;
                case 0x13D:
                    return 0x4C;
                case 0x13E:
                    return 0x6C;
                case 0x141:
                    return 0x4C;
                case 0x142:
                    return 0x6C;
                case 0x143:
                    return 0x4E;
                case 0x144:
                    return 0x6E;
                case 0x145:
                    return 0x4E;
                case 0x146:
                    return 0x6E;
                case 0x147:
                    return 0x4E;
                case 0x148:
                    return 0x6E;
                case 0x14C:
                    return 0x4F;
                case 0x14D:
                    return 0x6F;
                case 0x14E:
                    return 0x4F;
                case 0x14F:
                    return 0x6F;
                case 0x150:
                    return 0x4F;
                case 0x151:
                    return 0x6F;
                case 0x152:
                    return 0x4F;
                case 0x153:
                    return 0x6F;
                case 0x154:
                    return 0x52;
                case 0x155:
                    return 0x72;
                case 0x156:
                    return 0x52;
                case 0x157:
                    return 0x72;
                case 0x158:
                    return 0x52;
                case 0x159:
                    return 0x72;
                case 0x15A:
                    return 0x53;
                case 0x15B:
                    return 0x73;
                case 0x15C:
                    return 0x53;
                case 0x15D:
                    return 0x73;
                case 0x15E:
                    return 0x53;
                case 0x15F:
                    return 0x73;
                case 0x160:
                    return 0x53;
                case 0x161:
                    return 0x73;
                case 0x162:
                    return 0x54;
                case 0x163:
                    return 0x74;
                case 0x164:
                    return 0x54;
                case 0x165:
                    return 0x74;
                case 0x166:
                    return 0x54;
                case 0x167:
                    return 0x74;
                case 0x168:
                    return 0x55;
                case 0x169:
                    return 0x75;
                case 0x16A:
                    return 0x55;
                case 0x16B:
                    return 0x75;
                case 0x16C:
                    return 0x55;
                case 0x16D:
                    return 0x75;
                case 0x16E:
                    return 0x55;
                case 0x16F:
                    return 0x75;
                case 0x170:
                    return 0x55;
                case 0x171:
                    return 0x75;
                case 0x172:
                    return 0x55;
                case 0x173:
                    return 0x75;
                case 0x174:
                    return 0x57;
                case 0x175:
                    return 0x77;
                case 0x176:
                    return 0x59;
                case 0x177:
                    return 0x79;
                case 0x178:
                    return 0x59;
                case 0x179:
                    return 0x5A;
                case 0x17A:
                    return 0x7A;
                case 0x17B:
                    return 0x5A;
                case 0x17C:
                    return 0x7A;
                case 0x17D:
                    return 0x5A;
                case 0x17E:
                    return 0x7A;
                // 0x180..0x1F0 is sparse, so only the listed code points get a substitute. Cases
                // 0x191 and 0x1A9 return upper-half bytes 0x9F and 0xE4 and so need the (byte)
                // cast.
                case 0x180:
                    return 0x62;
                case 0x189:
                    return 0x44;
                case 0x191:
                    return (byte) 0x9F;
                case 0x197:
                    return 0x49;
                case 0x19A:
                    return 0x6C;
                case 0x19F:
                    return 0x4F;
                case 0x1A0:
                    return 0x4F;
                case 0x1A1:
                    return 0x6F;
                case 0x1A9:
                    return (byte) 0xE4;
                case 0x1AB:
                    return 0x74;
                case 0x1AE:
                    return 0x54;
                case 0x1AF:
                    return 0x55;
                case 0x1B0:
                    return 0x75;
                case 0x1B6:
                    return 0x7A;
                case 0x1C0:
                    return 0x7C;
                case 0x1C3:
                    return 0x21;
                case 0x1CD:
                    return 0x41;
                case 0x1CE:
                    return 0x61;
                case 0x1CF:
                    return 0x49;
                case 0x1D0:
                    return 0x69;
                case 0x1D1:
                    return 0x4F;
                case 0x1D2:
                    return 0x6F;
                case 0x1D3:
                    return 0x55;
                case 0x1D4:
                    return 0x75;
                case 0x1D5:
                    return 0x55;
                case 0x1D6:
                    return 0x75;
                case 0x1D7:
                    return 0x55;
                case 0x1D8:
                    return 0x75;
                case 0x1D9:
                    return 0x55;
                case 0x1DA:
                    return 0x75;
                case 0x1DB:
                    return 0x55;
                case 0x1DC:
                    return 0x75;
                case 0x1DE:
                    return 0x41;
                case 0x1DF:
                    return 0x61;
                case 0x1E4:
                    return 0x47;
                case 0x1E5:
                    return 0x67;
                case 0x1E6:
                    return 0x47;
                case 0x1E7:
                    return 0x67;
                case 0x1E8:
                    return 0x4B;
                case 0x1E9:
                    return 0x6B;
                case 0x1EA:
                    return 0x4F;
                case 0x1EB:
                    return 0x6F;
                case 0x1EC:
                    return 0x4F;
                case 0x1ED:
                    return 0x6F;
                case 0x1F0:
                    return 0x6A;
                // In 0x261..0x2DC, 0x278 returns (byte) 0xED, 0x2C9 returns (byte) 0xC4 and 0x2DA
                // returns (byte) 0xF8; the others return bytes below 0x80.
                case 0x261:
                    return 0x67;
                case 0x278:
                    return (byte) 0xED;
                case 0x2B9:
                    return 0x27;
                case 0x2BA:
                    return 0x22;
                case 0x2BC:
                    return 0x27;
                case 0x2C4:
                    return 0x5E;
                case 0x2C6:
                    return 0x5E;
                case 0x2C8:
                    return 0x27;
                case 0x2C9:
                    return (byte) 0xC4;
                case 0x2CA:
                    return 0x27;
                case 0x2CB:
                    return 0x60;
                case 0x2CD:
                    return 0x5F;
                case 0x2DA:
                    return (byte) 0xF8;
                case 0x2DC:
                    return 0x7E;
                // Each case in 0x300..0x332 turns one code point into a single byte on its own. If
                // each char is passed in turn, 0x0065 then 0x0301 gives 0x65 then 0x27.
                case 0x300:
                    return 0x60;
                case 0x301:
                    return 0x27;
                case 0x302:
                    return 0x5E;
                case 0x303:
                    return 0x7E;
                case 0x304:
                    return (byte) 0xC4;
                case 0x308:
                    return 0x22;
                case 0x30A:
                    return (byte) 0xF8;
                case 0x30E:
                    return 0x22;
                case 0x327:
                    return 0x2C;
                case 0x331:
                    return 0x5F;
                case 0x332:
                    return 0x5F;
                // 0x391, 0x394, 0x395, 0x3A0, 0x3A4, 0x3B2 and 0x3BC return upper-half bytes 0xE0,
                // 0xEB, 0xEE, 0xE3, 0xE7, 0xE1 and 0xE6. These decode to the table entries for
                // those bytes, not to the input.
                case 0x37E:
                    return 0x3B;
                case 0x391:
                    return (byte) 0xE0;
                case 0x394:
                    return (byte) 0xEB;
                case 0x395:
                    return (byte) 0xEE;
                case 0x3A0:
                    return (byte) 0xE3;
                case 0x3A4:
                    return (byte) 0xE7;
                case 0x3B2:
                    return (byte) 0xE1;
                case 0x3BC:
                    return (byte) 0xE6;
                case 0x4BB:
                    return 0x68;
                case 0x589:
                    return 0x3A;
                case 0x66A:
                    return 0x25;
                // 0x2000..0x2006 all return 0x20, and 0x2010, 0x2011, 0x2013 and 0x2014 all return
                // 0x2D. 0x2007..0x200F and 0x2012 have no case and give 0x3F.
                case 0x2000:
                    return 0x20;
                case 0x2001:
                    return 0x20;
                case 0x2002:
                    return 0x20;
                case 0x2003:
                    return 0x20;
                case 0x2004:
                    return 0x20;
                case 0x2005:
                    return 0x20;
                case 0x2006:
                    return 0x20;
                case 0x2010:
                    return 0x2D;
                case 0x2011:
                    return 0x2D;
                case 0x2013:
                    return 0x2D;
                case 0x2014:
                    return 0x2D;
                case 0x2017:
                    return 0x5F;
                case 0x2018:
                    return 0x60;
                case 0x2019:
                    return 0x27;
                case 0x201A:
                    return 0x2C;
                case 0x201C:
                    return 0x22;
                case 0x201D:
                    return 0x22;
                case 0x201E:
                    return 0x2C;
                // In 0x2020..0x2044, 0x2021 returns (byte) 0xD8 and 0x2024 returns (byte) 0xFA.
                // 0x2026 returns the single byte 0x2E, so one input char always gives exactly one
                // output byte.
                case 0x2020:
                    return 0x2B;
                case 0x2021:
                    return (byte) 0xD8;
                case 0x2022:
                    return 0x07;
                case 0x2024:
                    return (byte) 0xFA;
                case 0x2026:
                    return 0x2E;
                case 0x2030:
                    return 0x25;
                case 0x2032:
                    return 0x27;
                case 0x2035:
                    return 0x60;
                case 0x2039:
                    return 0x3C;
                case 0x203A:
                    return 0x3E;
                case 0x203C:
                    return 0x13;
                case 0x2044:
                    return 0x2F;
                // 0x2070 returns (byte) 0xF8, then 0x2074..0x2078 return c - 0x2040, e.g. 0x2076 -
                // 0x2040 = 0x36. 0x2071..0x2073 and 0x2079 have no case and give 0x3F.
                case 0x2070:
                    return (byte) 0xF8;
                case 0x2074:
                    return 0x34;
                case 0x2075:
                    return 0x35;
                case 0x2076:
                    return 0x36;
                case 0x2077:
                    return 0x37;
                case 0x2078:
                    return 0x38;
                // 0x2080..0x2089 return c - 0x2050, so 0x2083 gives 0x33; the run covers all ten
                // values without gaps.
                case 0x2080:
                    return 0x30;
                case 0x2081:
                    return 0x31;
                case 0x2082:
                    return 0x32;
                case 0x2083:
                    return 0x33;
                case 0x2084:
                    return 0x34;
                case 0x2085:
                    return 0x35;
                case 0x2086:
                    return 0x36;
                case 0x2087:
                    return 0x37;
                case 0x2088:
                    return 0x38;
                case 0x2089:
                    return 0x39;
                // 0x20A4 returns (byte) 0x9C and 0x20DD returns 0x09. The following 0x2102..0x2134
                // run returns bytes below 0x80, except 0x2126, which returns (byte) 0xEA and
                // decodes to 0x03A9.
                case 0x20A4:
                    return (byte) 0x9C;
                case 0x20DD:
                    return 0x09;
                case 0x2102:
                    return 0x43;
                case 0x2107:
                    return 0x45;
                case 0x210A:
                    return 0x67;
                case 0x210B:
                    return 0x48;
                case 0x210C:
                    return 0x48;
                case 0x210D:
                    return 0x48;
                case 0x210E:
                    return 0x68;
                case 0x2110:
                    return 0x49;
                case 0x2111:
                    return 0x49;
                case 0x2112:
                    return 0x4C;
                case 0x2113:
                    return 0x6C;
                case 0x2115:
                    return 0x4E;
                case 0x2118:
                    return 0x50;
                case 0x2119:
                    return 0x50;
                case 0x211A:
                    return 0x51;
                case 0x211B:
                    return 0x52;
                case 0x211C:
                    return 0x52;
                case 0x211D:
                    return 0x52;
                case 0x2122:
                    return 0x54;
                case 0x2124:
                    return 0x5A;
                case 0x2126:
                    return (byte) 0xEA;
                case 0x2128:
                    return 0x5A;
                case 0x212A:
                    return 0x4B;
                case 0x212C:
                    return 0x42;
                case 0x212D:
                    return 0x43;
                case 0x212E:
                    return 0x65;
                case 0x212F:
                    return 0x65;
                case 0x2130:
                    return 0x45;
                case 0x2131:
                    return 0x46;
                case 0x2133:
                    return 0x4D;
                case 0x2134:
                    return 0x6F;
                // 0x2190..0x2195 and 0x21A8 return bytes between 0x12 and 0x1D, inside the
                // identity row 0x10..0x1F, so decoding them yields 0x0012..0x001D rather than the
                // original code points.
                case 0x2190:
                    return 0x1B;
                case 0x2191:
                    return 0x18;
                case 0x2192:
                    return 0x1A;
                case 0x2193:
                    return 0x19;
                case 0x2194:
                    return 0x1D;
                case 0x2195:
                    return 0x12;
                case 0x21A8:
                    return 0x17;
                // 0x2205..0x22C5 mixes both halves. 0x2205, 0x2211, 0x2213, 0x2218, 0x226A, 0x226B
                // and 0x22C5 need the (byte) cast because their targets are 0x80 or above.
                case 0x2205:
                    return (byte) 0xED;
                case 0x2211:
                    return (byte) 0xE4;
                case 0x2212:
                    return 0x2D;
                case 0x2213:
                    return (byte) 0xF1;
                case 0x2215:
                    return 0x2F;
                case 0x2216:
                    return 0x5C;
                case 0x2217:
                    return 0x2A;
                case 0x2218:
                    return (byte) 0xF8;
                case 0x221F:
                    return 0x1C;
                case 0x2223:
                    return 0x7C;
                case 0x2236:
                    return 0x3A;
                case 0x223C:
                    return 0x7E;
                case 0x226A:
                    return (byte) 0xAE;
                case 0x226B:
                    return (byte) 0xAF;
                case 0x22C5:
                    return (byte) 0xFA;
                // 0x2302 returns 0x7F, the last byte of the identity half. 0x2329 and 0x232A
                // return 0x3C and 0x3E, the same bytes as 0x2039, 0x203A, 0x3008 and 0x3009.
                case 0x2302:
                    return 0x7F;
                case 0x2303:
                    return 0x5E;
                case 0x2329:
                    return 0x3C;
                case 0x232A:
                    return 0x3E;
                // 0x25AC..0x266B all return bytes between 0x01 and 0x1F, so decodeByte gives back
                // a code point in 0x0001..0x001F, never the input. 0x25CB, 0x20DD and 0x3007 all
                // share byte 0x09.
                case 0x25AC:
                    return 0x16;
                case 0x25B2:
                    return 0x1E;
                case 0x25BA:
                    return 0x10;
                case 0x25BC:
                    return 0x1F;
                case 0x25C4:
                    return 0x11;
                case 0x25CB:
                    return 0x09;
                case 0x25D8:
                    return 0x08;
                case 0x25D9:
                    return 0x0A;
                case 0x263A:
                    return 0x01;
                case 0x263B:
                    return 0x02;
                case 0x263C:
                    return 0x0F;
                case 0x2640:
                    return 0x0C;
                case 0x2642:
                    return 0x0B;
                case 0x2660:
                    return 0x06;
                case 0x2663:
                    return 0x05;
                case 0x2665:
                    return 0x03;
                case 0x2666:
                    return 0x04;
                case 0x266A:
                    return 0x0D;
                case 0x266B:
                    return 0x0E;
                // 0x2713 returns (byte) 0xFB, which decodes to 0x221A, and 0x2758 returns 0x7C,
                // like 0x1C0 and 0x2223.
                case 0x2713:
                    return (byte) 0xFB;
                case 0x2758:
                    return 0x7C;
                // 0x3000 returns 0x20, like 0x2000..0x2006. 0x301A and 0x301B are written in
                // decimal as 91 and 93, which are 0x5B and 0x5D.
                case 0x3000:
                    return 0x20;
                case 0x3007:
                    return 0x09;
                case 0x3008:
                    return 0x3C;
                case 0x3009:
                    return 0x3E;
                case 0x300A:
                    return (byte) 0xAE;
                case 0x300B:
                    return (byte) 0xAF;
                case 0x301A:
                    return 91;
                case 0x301B:
                    return 93;
                case 0x30FB:
                    return (byte) 0xFA;
                // 0xff01..0xff5e return c - 0xFEE0, e.g. 0xff21 - 0xFEE0 = 0x41, so each lands in
                // the identity half and decodes to the lower code point.
                case 0xff01:
                    return 0x21;
                case 0xff02:
                    return 0x22;
                case 0xff03:
                    return 0x23;
                case 0xff04:
                    return 0x24;
                case 0xff05:
                    return 0x25;
                case 0xff06:
                    return 0x26;
                case 0xff07:
                    return 0x27;
                case 0xff08:
                    return 0x28;
                case 0xff09:
                    return 0x29;
                case 0xff0a:
                    return 0x2a;
                case 0xff0b:
                    return 0x2b;
                case 0xff0c:
                    return 0x2c;
                case 0xff0d:
                    return 0x2d;
                case 0xff0e:
                    return 0x2e;
                case 0xff0f:
                    return 0x2f;
                case 0xff10:
                    return 0x30;
                case 0xff11:
                    return 0x31;
                case 0xff12:
                    return 0x32;
                case 0xff13:
                    return 0x33;
                case 0xff14:
                    return 0x34;
                case 0xff15:
                    return 0x35;
                case 0xff16:
                    return 0x36;
                case 0xff17:
                    return 0x37;
                case 0xff18:
                    return 0x38;
                case 0xff19:
                    return 0x39;
                case 0xff1a:
                    return 0x3a;
                case 0xff1b:
                    return 0x3b;
                case 0xff1c:
                    return 0x3c;
                case 0xff1d:
                    return 0x3d;
                case 0xff1e:
                    return 0x3e;
                // 0xff1f has no case between 0xff1e and 0xff20, so it reaches the fallback; that
                // fallback 0x3F equals 0xff1f - 0xFEE0, so the result still follows the pattern.
                // 0xff00 and anything above 0xff5e also fall through.
                case 0xff20:
                    return 0x40;
                case 0xff21:
                    return 0x41;
                case 0xff22:
                    return 0x42;
                case 0xff23:
                    return 0x43;
                case 0xff24:
                    return 0x44;
                case 0xff25:
                    return 0x45;
                case 0xff26:
                    return 0x46;
                case 0xff27:
                    return 0x47;
                case 0xff28:
                    return 0x48;
                case 0xff29:
                    return 0x49;
                case 0xff2a:
                    return 0x4a;
                case 0xff2b:
                    return 0x4b;
                case 0xff2c:
                    return 0x4c;
                case 0xff2d:
                    return 0x4d;
                case 0xff2e:
                    return 0x4e;
                case 0xff2f:
                    return 0x4f;
                case 0xff30:
                    return 0x50;
                case 0xff31:
                    return 0x51;
                case 0xff32:
                    return 0x52;
                case 0xff33:
                    return 0x53;
                case 0xff34:
                    return 0x54;
                case 0xff35:
                    return 0x55;
                case 0xff36:
                    return 0x56;
                case 0xff37:
                    return 0x57;
                case 0xff38:
                    return 0x58;
                case 0xff39:
                    return 0x59;
                case 0xff3a:
                    return 0x5a;
                case 0xff3b:
                    return 0x5b;
                case 0xff3c:
                    return 0x5c;
                case 0xff3d:
                    return 0x5d;
                case 0xff3e:
                    return 0x5e;
                case 0xff3f:
                    return 0x5f;
                case 0xff40:
                    return 0x60;
                case 0xff41:
                    return 0x61;
                case 0xff42:
                    return 0x62;
                case 0xff43:
                    return 0x63;
                case 0xff44:
                    return 0x64;
                case 0xff45:
                    return 0x65;
                case 0xff46:
                    return 0x66;
                case 0xff47:
                    return 0x67;
                case 0xff48:
                    return 0x68;
                case 0xff49:
                    return 0x69;
                case 0xff4a:
                    return 0x6a;
                case 0xff4b:
                    return 0x6b;
                case 0xff4c:
                    return 0x6c;
                case 0xff4d:
                    return 0x6d;
                case 0xff4e:
                    return 0x6e;
                case 0xff4f:
                    return 0x6f;
                case 0xff50:
                    return 0x70;
                case 0xff51:
                    return 0x71;
                case 0xff52:
                    return 0x72;
                case 0xff53:
                    return 0x73;
                case 0xff54:
                    return 0x74;
                case 0xff55:
                    return 0x75;
                case 0xff56:
                    return 0x76;
                case 0xff57:
                    return 0x77;
                case 0xff58:
                    return 0x78;
                case 0xff59:
                    return 0x79;
                case 0xff5a:
                    return 0x7a;
                case 0xff5b:
                    return 0x7b;
                case 0xff5c:
                    return 0x7c;
                case 0xff5d:
                    return 0x7d;
                case 0xff5e:
                    return 0x7e;


            }


            // Reached by every char that is neither a fromUnicode key nor a case above, surrogates
            // included. The byte 0x3F is also what code point 0x003F itself encodes to, so the two
            // cannot be told apart after encoding.
            return 0x3F;
        }
    }

    /**
     * Decodes one byte through toUnicode. This exactly reverses encodeChar for table code points
     * but not for switch substitutes: encodeChar(0x2022) gives 0x07 and decodeByte(0x07) gives
     * 0x0007.
     */
    protected char decodeByte(byte b) {
        // b & 0xFF turns the signed byte into 0..255; e.g. (byte) 0x80 is -128 and becomes 128.
        // Without the mask a negative key would miss, get would return null and the int unboxing
        // would throw NullPointerException. Every value fits in a char, so the narrowing loses
        // nothing.
        return (char) (int) toUnicode.get(b & 0xFF);
    }


}
