/*
 * Converts between Java chars and single bytes using a fixed 256-entry table that a static block
 * loads when the class is initialised. byteToChar is the main table, holding one Unicode value for
 * each byte from 0x00 to 0xFF, and decodeByte reads it directly. charToByte is built by inverting
 * byteToChar, skipping every pair whose value is U+003F or U+0E4A. encodeChar tries charToByte
 * first and falls back to a switch only for characters that map lacks: the two skipped characters,
 * a block of U+FF01–U+FF5E characters, and a default of 0x6F for anything else. Both maps are
 * static, so all instances share them.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Each char becomes exactly one byte and back, and encoding never fails. Any unmapped char becomes
 * 0x6F, which decodes to U+003F, so decoding an encoded string does not always return the input.
 */
public class Cp20838Encoding extends SingleByteEncoding
{
    /**
     * Keyed by the unsigned byte value as an int (0–255), not by a signed Java byte, which is why
     * decodeByte masks with 0xFF before the lookup. Every key from 0x00 to 0xFF gets an entry, so
     * no lookup in that range returns null.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Reverse of byteToChar, keyed by the char's int value and holding the unsigned byte as an
     * int. It is filled only from byteToChar in the static block, so table edits belong in
     * byteToChar.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();
    /**
     * Runs once at class initialisation. The put calls must all come before the inversion loop
     * below, since the loop reads byteToChar as it stands when it runs.
     */
    static
    {
        // byte to unicode table
        byteToChar.put(0x00, 0x0000);
        byteToChar.put(0x01, 0x0001);
        byteToChar.put(0x02, 0x0002);
        byteToChar.put(0x03, 0x0003);
        byteToChar.put(0x04, 0x009C);
        byteToChar.put(0x05, 0x0009);
        byteToChar.put(0x06, 0x0086);
        byteToChar.put(0x07, 0x007F);
        byteToChar.put(0x08, 0x0097);
        byteToChar.put(0x09, 0x008D);
        byteToChar.put(0x0A, 0x008E);
        byteToChar.put(0x0B, 0x000B);
        byteToChar.put(0x0C, 0x000C);
        byteToChar.put(0x0D, 0x000D);
        byteToChar.put(0x0E, 0x000E);
        byteToChar.put(0x0F, 0x000F);
        byteToChar.put(0x10, 0x0010);
        byteToChar.put(0x11, 0x0011);
        byteToChar.put(0x12, 0x0012);
        byteToChar.put(0x13, 0x0013);
        byteToChar.put(0x14, 0x009D);
        byteToChar.put(0x15, 0x0085);
        byteToChar.put(0x16, 0x0008);
        byteToChar.put(0x17, 0x0087);
        byteToChar.put(0x18, 0x0018);
        byteToChar.put(0x19, 0x0019);
        byteToChar.put(0x1A, 0x0092);
        byteToChar.put(0x1B, 0x008F);
        byteToChar.put(0x1C, 0x001C);
        byteToChar.put(0x1D, 0x001D);
        byteToChar.put(0x1E, 0x001E);
        byteToChar.put(0x1F, 0x001F);
        byteToChar.put(0x20, 0x0080);
        byteToChar.put(0x21, 0x0081);
        byteToChar.put(0x22, 0x0082);
        byteToChar.put(0x23, 0x0083);
        byteToChar.put(0x24, 0x0084);
        byteToChar.put(0x25, 0x000A);
        byteToChar.put(0x26, 0x0017);
        byteToChar.put(0x27, 0x001B);
        byteToChar.put(0x28, 0x0088);
        byteToChar.put(0x29, 0x0089);
        byteToChar.put(0x2A, 0x008A);
        byteToChar.put(0x2B, 0x008B);
        byteToChar.put(0x2C, 0x008C);
        byteToChar.put(0x2D, 0x0005);
        byteToChar.put(0x2E, 0x0006);
        byteToChar.put(0x2F, 0x0007);
        byteToChar.put(0x30, 0x0090);
        byteToChar.put(0x31, 0x0091);
        byteToChar.put(0x32, 0x0016);
        byteToChar.put(0x33, 0x0093);
        byteToChar.put(0x34, 0x0094);
        byteToChar.put(0x35, 0x0095);
        byteToChar.put(0x36, 0x0096);
        byteToChar.put(0x37, 0x0004);
        byteToChar.put(0x38, 0x0098);
        byteToChar.put(0x39, 0x0099);
        byteToChar.put(0x3A, 0x009A);
        byteToChar.put(0x3B, 0x009B);
        byteToChar.put(0x3C, 0x0014);
        byteToChar.put(0x3D, 0x0015);
        byteToChar.put(0x3E, 0x009E);
        byteToChar.put(0x3F, 0x001A);
        byteToChar.put(0x40, 0x0020);
        byteToChar.put(0x41, 0x00A0);
        byteToChar.put(0x42, 0x0E01);
        byteToChar.put(0x43, 0x0E02);
        byteToChar.put(0x44, 0x0E03);
        byteToChar.put(0x45, 0x0E04);
        byteToChar.put(0x46, 0x0E05);
        byteToChar.put(0x47, 0x0E06);
        byteToChar.put(0x48, 0x0E07);
        byteToChar.put(0x49, 0x005B);
        byteToChar.put(0x4A, 0x00A2);
        byteToChar.put(0x4B, 0x002E);
        byteToChar.put(0x4C, 0x003C);
        byteToChar.put(0x4D, 0x0028);
        byteToChar.put(0x4E, 0x002B);
        byteToChar.put(0x4F, 0x007C);
        byteToChar.put(0x50, 0x0026);
        byteToChar.put(0x51, 0x0E48);
        byteToChar.put(0x52, 0x0E08);
        byteToChar.put(0x53, 0x0E09);
        byteToChar.put(0x54, 0x0E0A);
        byteToChar.put(0x55, 0x0E0B);
        byteToChar.put(0x56, 0x0E0C);
        byteToChar.put(0x57, 0x0E0D);
        byteToChar.put(0x58, 0x0E0E);
        byteToChar.put(0x59, 0x005D);
        byteToChar.put(0x5A, 0x0021);
        byteToChar.put(0x5B, 0x0024);
        byteToChar.put(0x5C, 0x002A);
        byteToChar.put(0x5D, 0x0029);
        byteToChar.put(0x5E, 0x003B);
        byteToChar.put(0x5F, 0x00AC);
        byteToChar.put(0x60, 0x002D);
        byteToChar.put(0x61, 0x002F);
        byteToChar.put(0x62, 0x0E0F);
        byteToChar.put(0x63, 0x0E10);
        byteToChar.put(0x64, 0x0E11);
        byteToChar.put(0x65, 0x0E12);
        byteToChar.put(0x66, 0x0E13);
        byteToChar.put(0x67, 0x0E14);
        byteToChar.put(0x68, 0x0E15);
        byteToChar.put(0x69, 0x005E);
        byteToChar.put(0x6A, 0x00A6);
        byteToChar.put(0x6B, 0x002C);
        byteToChar.put(0x6C, 0x0025);
        byteToChar.put(0x6D, 0x005F);
        byteToChar.put(0x6E, 0x003E);
        // 0x6F is the byte encodeChar returns for '?' and for every character it cannot map, so
        // changing this entry changes how all of those decode.
        byteToChar.put(0x6F, 0x003F);
        byteToChar.put(0x70, 0x0E3F);
        byteToChar.put(0x71, 0x0E4E);
        byteToChar.put(0x72, 0x0E16);
        byteToChar.put(0x73, 0x0E17);
        byteToChar.put(0x74, 0x0E18);
        byteToChar.put(0x75, 0x0E19);
        byteToChar.put(0x76, 0x0E1A);
        byteToChar.put(0x77, 0x0E1B);
        byteToChar.put(0x78, 0x0E1C);
        byteToChar.put(0x79, 0x0060);
        byteToChar.put(0x7A, 0x003A);
        byteToChar.put(0x7B, 0x0023);
        byteToChar.put(0x7C, 0x0040);
        byteToChar.put(0x7D, 0x0027);
        byteToChar.put(0x7E, 0x003D);
        byteToChar.put(0x7F, 0x0022);
        byteToChar.put(0x80, 0x0E4F);
        byteToChar.put(0x81, 0x0061);
        byteToChar.put(0x82, 0x0062);
        byteToChar.put(0x83, 0x0063);
        byteToChar.put(0x84, 0x0064);
        byteToChar.put(0x85, 0x0065);
        byteToChar.put(0x86, 0x0066);
        byteToChar.put(0x87, 0x0067);
        byteToChar.put(0x88, 0x0068);
        byteToChar.put(0x89, 0x0069);
        byteToChar.put(0x8A, 0x0E1D);
        byteToChar.put(0x8B, 0x0E1E);
        byteToChar.put(0x8C, 0x0E1F);
        byteToChar.put(0x8D, 0x0E20);
        byteToChar.put(0x8E, 0x0E21);
        byteToChar.put(0x8F, 0x0E22);
        byteToChar.put(0x90, 0x0E5A);
        byteToChar.put(0x91, 0x006A);
        byteToChar.put(0x92, 0x006B);
        byteToChar.put(0x93, 0x006C);
        byteToChar.put(0x94, 0x006D);
        byteToChar.put(0x95, 0x006E);
        byteToChar.put(0x96, 0x006F);
        byteToChar.put(0x97, 0x0070);
        byteToChar.put(0x98, 0x0071);
        byteToChar.put(0x99, 0x0072);
        byteToChar.put(0x9A, 0x0E23);
        byteToChar.put(0x9B, 0x0E24);
        byteToChar.put(0x9C, 0x0E25);
        byteToChar.put(0x9D, 0x0E26);
        byteToChar.put(0x9E, 0x0E27);
        byteToChar.put(0x9F, 0x0E28);
        byteToChar.put(0xA0, 0x0E5B);
        byteToChar.put(0xA1, 0x007E);
        byteToChar.put(0xA2, 0x0073);
        byteToChar.put(0xA3, 0x0074);
        byteToChar.put(0xA4, 0x0075);
        byteToChar.put(0xA5, 0x0076);
        byteToChar.put(0xA6, 0x0077);
        byteToChar.put(0xA7, 0x0078);
        byteToChar.put(0xA8, 0x0079);
        byteToChar.put(0xA9, 0x007A);
        byteToChar.put(0xAA, 0x0E29);
        byteToChar.put(0xAB, 0x0E2A);
        byteToChar.put(0xAC, 0x0E2B);
        byteToChar.put(0xAD, 0x0E2C);
        byteToChar.put(0xAE, 0x0E2D);
        byteToChar.put(0xAF, 0x0E2E);
        byteToChar.put(0xB0, 0x0E50);
        byteToChar.put(0xB1, 0x0E51);
        byteToChar.put(0xB2, 0x0E52);
        byteToChar.put(0xB3, 0x0E53);
        byteToChar.put(0xB4, 0x0E54);
        byteToChar.put(0xB5, 0x0E55);
        byteToChar.put(0xB6, 0x0E56);
        byteToChar.put(0xB7, 0x0E57);
        byteToChar.put(0xB8, 0x0E58);
        byteToChar.put(0xB9, 0x0E59);
        byteToChar.put(0xBA, 0x0E2F);
        byteToChar.put(0xBB, 0x0E30);
        byteToChar.put(0xBC, 0x0E31);
        byteToChar.put(0xBD, 0x0E32);
        byteToChar.put(0xBE, 0x0E33);
        byteToChar.put(0xBF, 0x0E34);
        byteToChar.put(0xC0, 0x007B);
        byteToChar.put(0xC1, 0x0041);
        byteToChar.put(0xC2, 0x0042);
        byteToChar.put(0xC3, 0x0043);
        byteToChar.put(0xC4, 0x0044);
        byteToChar.put(0xC5, 0x0045);
        byteToChar.put(0xC6, 0x0046);
        byteToChar.put(0xC7, 0x0047);
        byteToChar.put(0xC8, 0x0048);
        byteToChar.put(0xC9, 0x0049);
        byteToChar.put(0xCA, 0x0E49);
        byteToChar.put(0xCB, 0x0E35);
        byteToChar.put(0xCC, 0x0E36);
        byteToChar.put(0xCD, 0x0E37);
        byteToChar.put(0xCE, 0x0E38);
        byteToChar.put(0xCF, 0x0E39);
        byteToChar.put(0xD0, 0x007D);
        byteToChar.put(0xD1, 0x004A);
        byteToChar.put(0xD2, 0x004B);
        byteToChar.put(0xD3, 0x004C);
        byteToChar.put(0xD4, 0x004D);
        byteToChar.put(0xD5, 0x004E);
        byteToChar.put(0xD6, 0x004F);
        byteToChar.put(0xD7, 0x0050);
        byteToChar.put(0xD8, 0x0051);
        byteToChar.put(0xD9, 0x0052);
        byteToChar.put(0xDA, 0x0E3A);
        byteToChar.put(0xDB, 0x0E40);
        byteToChar.put(0xDC, 0x0E41);
        byteToChar.put(0xDD, 0x0E42);
        byteToChar.put(0xDE, 0x0E43);
        byteToChar.put(0xDF, 0x0E44);
        byteToChar.put(0xE0, 0x005C);
        // U+0E4A is listed here and again at 0xEF. The inversion loop skips it and the switch in
        // encodeChar picks 0xEF, so 0xE1 decodes but is never produced by encoding.
        byteToChar.put(0xE1, 0x0E4A);
        byteToChar.put(0xE2, 0x0053);
        byteToChar.put(0xE3, 0x0054);
        byteToChar.put(0xE4, 0x0055);
        byteToChar.put(0xE5, 0x0056);
        byteToChar.put(0xE6, 0x0057);
        byteToChar.put(0xE7, 0x0058);
        byteToChar.put(0xE8, 0x0059);
        byteToChar.put(0xE9, 0x005A);
        byteToChar.put(0xEA, 0x0E45);
        byteToChar.put(0xEB, 0x0E46);
        byteToChar.put(0xEC, 0x0E47);
        // U+0E48 here and U+0E49 at 0xEE also appear at 0x51 and 0xCA, but the loop does not skip
        // them. charToByte therefore keeps, for each, whichever of its two bytes the loop writes
        // last.
        byteToChar.put(0xED, 0x0E48);
        byteToChar.put(0xEE, 0x0E49);
        byteToChar.put(0xEF, 0x0E4A);
        byteToChar.put(0xF0, 0x0030);
        byteToChar.put(0xF1, 0x0031);
        byteToChar.put(0xF2, 0x0032);
        byteToChar.put(0xF3, 0x0033);
        byteToChar.put(0xF4, 0x0034);
        byteToChar.put(0xF5, 0x0035);
        byteToChar.put(0xF6, 0x0036);
        byteToChar.put(0xF7, 0x0037);
        byteToChar.put(0xF8, 0x0038);
        byteToChar.put(0xF9, 0x0039);
        byteToChar.put(0xFA, 0x0E4B);
        byteToChar.put(0xFB, 0x0E4C);
        byteToChar.put(0xFC, 0x0E4D);
        // Bytes 0xFD and 0xFE also decode to U+003F. The inversion loop skips that value and no
        // switch case returns them, so encodeChar never produces 0xFD or 0xFE, only 0x6F.
        byteToChar.put(0xFD, 0x003F);
        byteToChar.put(0xFE, 0x003F);
        byteToChar.put(0xFF, 0x009F);
        // unicode to byte table
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet())
            if (entry.getValue() != 0x003F && entry.getValue() != 0x0E4A)  // '?' and U+0E4A get their byte from the switch in encodeChar
            {
                // some unicode characters mapped to a several bytes
                charToByte.put(entry.getValue(), entry.getKey());
            }
    }

    /**
     * Passes 20838 to the SingleByteEncoding constructor. The tables are static and already
     * filled, and the class declares no instance fields, so each instance adds no state of its own
     * here.
     */
    public Cp20838Encoding()
    {
        super(20838);
    }

    /**
     * Maps one char to one byte and returns a byte for any char without throwing. A char found in
     * charToByte gets its table byte; otherwise the switch decides.
     */
    protected byte encodeChar(char ch)
    {
        // The char is widened to int so it matches the Integer keys. Passing the char itself would
        // box it as a Character, which never equals an Integer key, so every lookup would miss.
        if (charToByte.containsKey((int) ch))
        {
            // The unboxed int lies in 0–255, and the byte cast wraps values of 0x80 and above to
            // negatives; for example, 0xC1 (193) becomes -63. decodeByte undoes this with its 0xFF
            // mask.
            return (byte)(int)charToByte.get((int) ch);
        }
        else
        {
            // Reached only for chars absent from charToByte. Each U+FF01–U+FF5E case returns the
            // byte that decodes to the char 0xFEE0 lower. For example, U+FF21 returns 0xC1, which
            // byteToChar maps to U+0041.
            switch (ch)
            {
                // '?' needs an explicit case because the inversion loop left U+003F out of
                // charToByte. 0x6F is the lowest of the three bytes that decode to it.
                case '?':
                    return 0x6f;
                // U+0E4A was also left out of charToByte, so this case fixes its byte at 0xEF
                // rather than 0xE1, although both decode to it.
                case '\u0e4a':
                    return (byte) 0xef;
                // U+FF01 minus 0xFEE0 is U+0021, and byteToChar maps 0x5A to U+0021, hence 0x5A.
                case '\uff01':
                    return 0x5a;
                case '\uff02':
                    return 0x7f;
                case '\uff03':
                    return 0x7b;
                case '\uff04':
                    return 0x5b;
                case '\uff05':
                    return 0x6c;
                case '\uff06':
                    return 0x50;
                case '\uff07':
                    return 0x7d;
                case '\uff08':
                    return 0x4d;
                case '\uff09':
                    return 0x5d;
                case '\uff0a':
                    return 0x5c;
                case '\uff0b':
                    return 0x4e;
                case '\uff0c':
                    return 0x6b;
                case '\uff0d':
                    return 0x60;
                case '\uff0e':
                    return 0x4b;
                case '\uff0f':
                    return 0x61;
                case '\uff10':
                    // Bytes of 0x80 and above need an explicit (byte) cast because the int literal
                    // exceeds the byte range; 0xf0 becomes -16.
                    return (byte) 0xf0;
                case '\uff11':
                    return (byte) 0xf1;
                case '\uff12':
                    return (byte) 0xf2;
                case '\uff13':
                    return (byte) 0xf3;
                case '\uff14':
                    return (byte) 0xf4;
                case '\uff15':
                    return (byte) 0xf5;
                case '\uff16':
                    return (byte) 0xf6;
                case '\uff17':
                    return (byte) 0xf7;
                case '\uff18':
                    return (byte) 0xf8;
                case '\uff19':
                    return (byte) 0xf9;
                case '\uff1a':
                    return 0x7a;
                case '\uff1b':
                    return 0x5e;
                case '\uff1c':
                    return 0x4c;
                case '\uff1d':
                    return 0x7e;
                case '\uff1e':
                    return 0x6e;
                // U+FF1F has no case of its own, so it reaches the default and gets 0x6F. That is
                // the same byte the 0xFEE0 pattern gives, since 0x6F decodes to U+003F.
                case '\uff20':
                    return 0x7c;
                case '\uff21':
                    return (byte) 0xc1;
                case '\uff22':
                    return (byte) 0xc2;
                case '\uff23':
                    return (byte) 0xc3;
                case '\uff24':
                    return (byte) 0xc4;
                case '\uff25':
                    return (byte) 0xc5;
                case '\uff26':
                    return (byte) 0xc6;
                case '\uff27':
                    return (byte) 0xc7;
                case '\uff28':
                    return (byte) 0xc8;
                case '\uff29':
                    return (byte) 0xc9;
                case '\uff2a':
                    return (byte) 0xd1;
                case '\uff2b':
                    return (byte) 0xd2;
                case '\uff2c':
                    return (byte) 0xd3;
                case '\uff2d':
                    return (byte) 0xd4;
                case '\uff2e':
                    return (byte) 0xd5;
                case '\uff2f':
                    return (byte) 0xd6;
                case '\uff30':
                    return (byte) 0xd7;
                case '\uff31':
                    return (byte) 0xd8;
                case '\uff32':
                    return (byte) 0xd9;
                case '\uff33':
                    return (byte) 0xe2;
                case '\uff34':
                    return (byte) 0xe3;
                case '\uff35':
                    return (byte) 0xe4;
                case '\uff36':
                    return (byte) 0xe5;
                case '\uff37':
                    return (byte) 0xe6;
                case '\uff38':
                    return (byte) 0xe7;
                case '\uff39':
                    return (byte) 0xe8;
                case '\uff3a':
                    return (byte) 0xe9;
                case '\uff3b':
                    // U+FF3B, U+FF3D and U+FF3E map to 0x49, 0x59 and 0x69, which byteToChar
                    // decodes to U+005B, U+005D and U+005E.
                    return 0x49;
                case '\uff3c':
                    return (byte) 0xe0;
                case '\uff3d':
                    return 0x59;
                case '\uff3e':
                    return 0x69;
                case '\uff3f':
                    return 0x6d;
                case '\uff40':
                    return 0x79;
                case '\uff41':
                    return (byte) 0x81;
                case '\uff42':
                    return (byte) 0x82;
                case '\uff43':
                    return (byte) 0x83;
                case '\uff44':
                    return (byte) 0x84;
                case '\uff45':
                    return (byte) 0x85;
                case '\uff46':
                    return (byte) 0x86;
                case '\uff47':
                    return (byte) 0x87;
                case '\uff48':
                    return (byte) 0x88;
                case '\uff49':
                    return (byte) 0x89;
                case '\uff4a':
                    return (byte) 0x91;
                case '\uff4b':
                    return (byte) 0x92;
                case '\uff4c':
                    return (byte) 0x93;
                case '\uff4d':
                    return (byte) 0x94;
                case '\uff4e':
                    return (byte) 0x95;
                case '\uff4f':
                    return (byte) 0x96;
                case '\uff50':
                    return (byte) 0x97;
                case '\uff51':
                    return (byte) 0x98;
                case '\uff52':
                    return (byte) 0x99;
                case '\uff53':
                    return (byte) 0xa2;
                case '\uff54':
                    return (byte) 0xa3;
                case '\uff55':
                    return (byte) 0xa4;
                case '\uff56':
                    return (byte) 0xa5;
                case '\uff57':
                    return (byte) 0xa6;
                case '\uff58':
                    return (byte) 0xa7;
                case '\uff59':
                    return (byte) 0xa8;
                case '\uff5a':
                    return (byte) 0xa9;
                case '\uff5b':
                    return (byte) 0xc0;
                case '\uff5c':
                    return 0x4f;
                case '\uff5d':
                    return (byte) 0xd0;
                case '\uff5e':
                    return (byte) 0xa1;
                // Any other char becomes 0x6F with no exception, including surrogate halves, since
                // no table value is a surrogate. The result decodes to U+003F, so the original
                // character cannot be recovered.
                default:
                    return 0x6f;
            }
        }
    }

    /**
     * Turns one byte into one char by a direct table lookup, with no fallback path.
     */
    protected char decodeByte(byte ch)
    {
        // The parameter is a signed byte, and masking with 0xFF turns -1 into 255, which
        // byteToChar maps to U+009F. Every value from 0 to 255 has an entry, so get never returns
        // null and the unboxing cannot fail for any byte.
        return (char) (int) byteToChar.get(ch & 0xFF);
    }
}
