/*
 * Converts between single bytes and Java chars through two static lookup tables: toUnicode maps
 * each byte value from 0x00 to 0xFF to a code point, and fromUnicode is its inverse, built from it
 * once in the static block. decodeByte widens the signed byte to 0–255 and reads toUnicode.
 * encodeChar first tries fromUnicode, then maps the fullwidth block 0xFF01–0xFF5E down to
 * single-byte values, and otherwise returns the byte for '?'. Both tables are shared by every
 * instance and are written only during class initialization; the class declares no instance
 * fields.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Decoding covers all 256 byte values, but encoding is lossy: any char outside the table and
 * outside the fullwidth cases becomes the same '?' byte, so decoding that byte does not give back
 * the original char.
 */
public class Windows1257Codec extends SingleByteEncoding
{
    /**
     * Filled with exactly 256 entries, one per byte from 0x00 to 0xFF with no gaps, so every
     * masked byte in decodeByte finds a key; in the lower half 0x00–0x7F each byte maps to the
     * same number.
     */
    static HashMap<Integer, Integer> toUnicode = new HashMap<Integer, Integer>();
    /**
     * Keyed by code point, this inverse also ends with 256 entries because no two bytes in
     * toUnicode share a code point, which is what lets a byte go to a char and back to the same
     * byte. If a toUnicode entry were added whose value repeats an existing one, only one of those
     * bytes would stay reachable here, chosen by HashMap iteration order.
     */
    static HashMap<Integer, Integer> fromUnicode = new HashMap<Integer, Integer>();
    public Windows1257Codec()
    {
        // Passes 1257, the number also used in the class name, to the superclass constructor; no
        // table work is needed here because class initialization, and so the static block,
        // completes before any instance is created.
        super(1257);
    }
    
    /**
     * Runs once, when the class is initialized, and after the two field initializers above because
     * static initializers execute in textual order; the maps must exist before the puts run, and
     * fromUnicode can only be derived once toUnicode is complete.
     */
    static
    {
        toUnicode.put(0x00, 0x0000);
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
        // From 0x80 upward the values no longer all equal their keys: some stay in 0x0080–0x00FF,
        // such as 0x81 mapping to 0x0081, while others lie far above 0xFF, such as 0x80 mapping to
        // 0x20AC, which is why encodeChar cannot simply cast a char to a byte.
        toUnicode.put(0x80, 0x20AC);
        toUnicode.put(0x81, 0x0081);
        toUnicode.put(0x82, 0x201A);
        toUnicode.put(0x83, 0x0083);
        toUnicode.put(0x84, 0x201E);
        toUnicode.put(0x85, 0x2026);
        toUnicode.put(0x86, 0x2020);
        toUnicode.put(0x87, 0x2021);
        toUnicode.put(0x88, 0x0088);
        toUnicode.put(0x89, 0x2030);
        toUnicode.put(0x8A, 0x008A);
        toUnicode.put(0x8B, 0x2039);
        toUnicode.put(0x8C, 0x008C);
        toUnicode.put(0x8D, 0x00A8);
        toUnicode.put(0x8E, 0x02C7);
        toUnicode.put(0x8F, 0x00B8);
        toUnicode.put(0x90, 0x0090);
        toUnicode.put(0x91, 0x2018);
        toUnicode.put(0x92, 0x2019);
        toUnicode.put(0x93, 0x201C);
        toUnicode.put(0x94, 0x201D);
        toUnicode.put(0x95, 0x2022);
        toUnicode.put(0x96, 0x2013);
        toUnicode.put(0x97, 0x2014);
        toUnicode.put(0x98, 0x0098);
        toUnicode.put(0x99, 0x2122);
        toUnicode.put(0x9A, 0x009A);
        toUnicode.put(0x9B, 0x203A);
        toUnicode.put(0x9C, 0x009C);
        toUnicode.put(0x9D, 0x00AF);
        toUnicode.put(0x9E, 0x02DB);
        toUnicode.put(0x9F, 0x009F);
        toUnicode.put(0xA0, 0x00A0);
        toUnicode.put(0xA1, 0xF8FC);
        toUnicode.put(0xA2, 0x00A2);
        toUnicode.put(0xA3, 0x00A3);
        toUnicode.put(0xA4, 0x00A4);
        toUnicode.put(0xA5, 0xF8FD);
        toUnicode.put(0xA6, 0x00A6);
        toUnicode.put(0xA7, 0x00A7);
        toUnicode.put(0xA8, 0x00D8);
        toUnicode.put(0xA9, 0x00A9);
        toUnicode.put(0xAA, 0x0156);
        toUnicode.put(0xAB, 0x00AB);
        toUnicode.put(0xAC, 0x00AC);
        toUnicode.put(0xAD, 0x00AD);
        toUnicode.put(0xAE, 0x00AE);
        toUnicode.put(0xAF, 0x00C6);
        toUnicode.put(0xB0, 0x00B0);
        toUnicode.put(0xB1, 0x00B1);
        toUnicode.put(0xB2, 0x00B2);
        toUnicode.put(0xB3, 0x00B3);
        toUnicode.put(0xB4, 0x00B4);
        toUnicode.put(0xB5, 0x00B5);
        toUnicode.put(0xB6, 0x00B6);
        toUnicode.put(0xB7, 0x00B7);
        toUnicode.put(0xB8, 0x00F8);
        toUnicode.put(0xB9, 0x00B9);
        toUnicode.put(0xBA, 0x0157);
        toUnicode.put(0xBB, 0x00BB);
        toUnicode.put(0xBC, 0x00BC);
        toUnicode.put(0xBD, 0x00BD);
        toUnicode.put(0xBE, 0x00BE);
        toUnicode.put(0xBF, 0x00E6);
        toUnicode.put(0xC0, 0x0104);
        toUnicode.put(0xC1, 0x012E);
        toUnicode.put(0xC2, 0x0100);
        toUnicode.put(0xC3, 0x0106);
        toUnicode.put(0xC4, 0x00C4);
        toUnicode.put(0xC5, 0x00C5);
        toUnicode.put(0xC6, 0x0118);
        toUnicode.put(0xC7, 0x0112);
        toUnicode.put(0xC8, 0x010C);
        toUnicode.put(0xC9, 0x00C9);
        toUnicode.put(0xCA, 0x0179);
        toUnicode.put(0xCB, 0x0116);
        toUnicode.put(0xCC, 0x0122);
        toUnicode.put(0xCD, 0x0136);
        toUnicode.put(0xCE, 0x012A);
        toUnicode.put(0xCF, 0x013B);
        toUnicode.put(0xD0, 0x0160);
        toUnicode.put(0xD1, 0x0143);
        toUnicode.put(0xD2, 0x0145);
        toUnicode.put(0xD3, 0x00D3);
        toUnicode.put(0xD4, 0x014C);
        toUnicode.put(0xD5, 0x00D5);
        toUnicode.put(0xD6, 0x00D6);
        toUnicode.put(0xD7, 0x00D7);
        toUnicode.put(0xD8, 0x0172);
        toUnicode.put(0xD9, 0x0141);
        toUnicode.put(0xDA, 0x015A);
        toUnicode.put(0xDB, 0x016A);
        toUnicode.put(0xDC, 0x00DC);
        toUnicode.put(0xDD, 0x017B);
        toUnicode.put(0xDE, 0x017D);
        toUnicode.put(0xDF, 0x00DF);
        toUnicode.put(0xE0, 0x0105);
        toUnicode.put(0xE1, 0x012F);
        toUnicode.put(0xE2, 0x0101);
        toUnicode.put(0xE3, 0x0107);
        toUnicode.put(0xE4, 0x00E4);
        toUnicode.put(0xE5, 0x00E5);
        toUnicode.put(0xE6, 0x0119);
        toUnicode.put(0xE7, 0x0113);
        toUnicode.put(0xE8, 0x010D);
        toUnicode.put(0xE9, 0x00E9);
        toUnicode.put(0xEA, 0x017A);
        toUnicode.put(0xEB, 0x0117);
        toUnicode.put(0xEC, 0x0123);
        toUnicode.put(0xED, 0x0137);
        toUnicode.put(0xEE, 0x012B);
        toUnicode.put(0xEF, 0x013C);
        toUnicode.put(0xF0, 0x0161);
        toUnicode.put(0xF1, 0x0144);
        toUnicode.put(0xF2, 0x0146);
        toUnicode.put(0xF3, 0x00F3);
        toUnicode.put(0xF4, 0x014D);
        toUnicode.put(0xF5, 0x00F5);
        toUnicode.put(0xF6, 0x00F6);
        toUnicode.put(0xF7, 0x00F7);
        toUnicode.put(0xF8, 0x0173);
        toUnicode.put(0xF9, 0x0142);
        toUnicode.put(0xFA, 0x015B);
        toUnicode.put(0xFB, 0x016B);
        toUnicode.put(0xFC, 0x00FC);
        toUnicode.put(0xFD, 0x017C);
        toUnicode.put(0xFE, 0x017E);
        // 0xFF is the final key and completes the range; decodeByte relies on there being no gap
        // anywhere from 0x00 up to here.
        toUnicode.put(0xFF, 0x02D9);
        // The raw Map.Entry type makes getKey and getValue return Object, hence the Integer casts;
        // each pair is copied with its sides swapped, so the pair 0x80 to 0x20AC becomes 0x20AC to
        // 0x80 in fromUnicode.
        for (Map.Entry entry : toUnicode.entrySet())
        {
	        fromUnicode.put((Integer)entry.getValue(), (Integer)entry.getKey());
        }
    }

    /**
     * Finds the byte for one char in up to three stages: table lookup, the fullwidth switch, then
     * the '?' fallback. The result is a signed byte, so table values from 0x80 to 0xFF come back
     * negative; for example, 0x20AC gives 0x80, which is -128 as a byte, and 0x02D9 gives 0xFF,
     * which is -1.
     */
    protected byte encodeChar(char ch)
    {
	    // The char is widened to int so that it boxes to an Integer matching the map's keys; a
	    // boxed Character would never equal an Integer key, and every lookup would miss.
	    if (fromUnicode.containsKey((int)ch))
	    {
		    // byteValue keeps the low eight bits of the stored int; every stored value lies
		    // between 0x00 and 0xFF, so no other information is dropped.
		    return fromUnicode.get((int)ch).byteValue();
	    }
        // Fullwidth forms fall back to their ASCII counterparts
        switch(ch)
        {
            // Each case returns the char minus 0xFEE0; for example, 0xFF21 minus 0xFEE0 is 0x41.
            // These cases are reached only for chars missing from fromUnicode, and no value in the
            // 0xFF00 row appears in that table, so none of the cases is shadowed by the lookup
            // above.
            case (char)0xFF01: //0x0021
                return 0x21;
            case (char)0xFF02: //0x0022
                return 0x22;
            case (char)0xFF03: //0x0023
                return 0x23;
            case (char)0xFF04: //0x0024
                return 0x24;
            case (char)0xFF05: //0x0025
                return 0x25;
            case (char)0xFF06: //0x0026
                return 0x26;
            case (char)0xFF07: //0x0027
                return 0x27;
            case (char)0xFF08: //0x0028
                return 0x28;
            case (char)0xFF09: //0x0029
                return 0x29;
            case (char)0xFF0A: //0x002A
                return 0x2A;
            case (char)0xFF0B: //0x002B
                return 0x2B;
            case (char)0xFF0C: //0x002C
                return 0x2C;
            case (char)0xFF0D: //0x002D
                return 0x2D;
            case (char)0xFF0E: //0x002E
                return 0x2E;
            case (char)0xFF0F: //0x002F
                return 0x2F;
            case (char)0xFF10: //0x0030
                return 0x30;
            case (char)0xFF11: //0x0031
                return 0x31;
            case (char)0xFF12: //0x0032
                return 0x32;
            case (char)0xFF13: //0x0033
                return 0x33;
            case (char)0xFF14: //0x0034
                return 0x34;
            case (char)0xFF15: //0x0035
                return 0x35;
            case (char)0xFF16: //0x0036
                return 0x36;
            case (char)0xFF17: //0x0037
                return 0x37;
            case (char)0xFF18: //0x0038
                return 0x38;
            case (char)0xFF19: //0x0039
                return 0x39;
            case (char)0xFF1A: //0x003A
                return 0x3A;
            case (char)0xFF1B: //0x003B
                return 0x3B;
            case (char)0xFF1C: //0x003C
                return 0x3C;
            case (char)0xFF1D: //0x003D
                return 0x3D;
            case (char)0xFF1E: //0x003E
                return 0x3E;
            // 0xFF1F has no case, so it reaches the '?' default below, which is byte 0x3F, the
            // same value the pattern would give, since 0xFF1F minus 0xFEE0 is 0x3F.
            case (char)0xFF20: //0x0040
                return 0x40;
            case (char)0xFF21: //0x0041
                return 0x41;
            case (char)0xFF22: //0x0042
                return 0x42;
            case (char)0xFF23: //0x0043
                return 0x43;
            case (char)0xFF24: //0x0044
                return 0x44;
            case (char)0xFF25: //0x0045
                return 0x45;
            case (char)0xFF26: //0x0046
                return 0x46;
            case (char)0xFF27: //0x0047
                return 0x47;
            case (char)0xFF28: //0x0048
                return 0x48;
            case (char)0xFF29: //0x0049
                return 0x49;
            case (char)0xFF2A: //0x004A
                return 0x4A;
            case (char)0xFF2B: //0x004B
                return 0x4B;
            case (char)0xFF2C: //0x004C
                return 0x4C;
            case (char)0xFF2D: //0x004D
                return 0x4D;
            case (char)0xFF2E: //0x004E
                return 0x4E;
            case (char)0xFF2F: //0x004F
                return 0x4F;
            case (char)0xFF30: //0x0050
                return 0x50;
            case (char)0xFF31: //0x0051
                return 0x51;
            case (char)0xFF32: //0x0052
                return 0x52;
            case (char)0xFF33: //0x0053
                return 0x53;
            case (char)0xFF34: //0x0054
                return 0x54;
            case (char)0xFF35: //0x0055
                return 0x55;
            case (char)0xFF36: //0x0056
                return 0x56;
            case (char)0xFF37: //0x0057
                return 0x57;
            case (char)0xFF38: //0x0058
                return 0x58;
            case (char)0xFF39: //0x0059
                return 0x59;
            case (char)0xFF3A: //0x005A
                return 0x5A;
            case (char)0xFF3B: //0x005B
                return 0x5B;
            case (char)0xFF3C: //0x005C
                return 0x5C;
            case (char)0xFF3D: //0x005D
                return 0x5D;
            case (char)0xFF3E: //0x005E
                return 0x5E;
            case (char)0xFF3F: //0x005F
                return 0x5F;
            case (char)0xFF40: //0x0060
                return 0x60;
            case (char)0xFF41: //0x0061
                return 0x61;
            case (char)0xFF42: //0x0062
                return 0x62;
            case (char)0xFF43: //0x0063
                return 0x63;
            case (char)0xFF44: //0x0064
                return 0x64;
            case (char)0xFF45: //0x0065
                return 0x65;
            case (char)0xFF46: //0x0066
                return 0x66;
            case (char)0xFF47: //0x0067
                return 0x67;
            case (char)0xFF48: //0x0068
                return 0x68;
            case (char)0xFF49: //0x0069
                return 0x69;
            case (char)0xFF4A: //0x006A
                return 0x6A;
            case (char)0xFF4B: //0x006B
                return 0x6B;
            case (char)0xFF4C: //0x006C
                return 0x6C;
            case (char)0xFF4D: //0x006D
                return 0x6D;
            case (char)0xFF4E: //0x006E
                return 0x6E;
            case (char)0xFF4F: //0x006F
                return 0x6F;
            case (char)0xFF50: //0x0070
                return 0x70;
            case (char)0xFF51: //0x0071
                return 0x71;
            case (char)0xFF52: //0x0072
                return 0x72;
            case (char)0xFF53: //0x0073
                return 0x73;
            case (char)0xFF54: //0x0074
                return 0x74;
            case (char)0xFF55: //0x0075
                return 0x75;
            case (char)0xFF56: //0x0076
                return 0x76;
            case (char)0xFF57: //0x0077
                return 0x77;
            case (char)0xFF58: //0x0078
                return 0x78;
            case (char)0xFF59: //0x0079
                return 0x79;
            case (char)0xFF5A: //0x007A
                return 0x7A;
            case (char)0xFF5B: //0x007B
                return 0x7B;
            case (char)0xFF5C: //0x007C
                return 0x7C;
            case (char)0xFF5D: //0x007D
                return 0x7D;
            case (char)0xFF5E: //0x007E
                // 0xFF5E is the last case; 0xFF00 and everything from 0xFF5F upward fall through
                // to the default.
                return 0x7E;
        }

        // Every other char becomes 0x3F, including each half of a surrogate pair, since this
        // method sees one UTF-16 unit at a time; the returned byte looks the same as a real '?' in
        // the input, so the fallback cannot be detected from the output.
        return (byte)'?';
    }

    /**
     * Decoding has no failure path: all 256 keys are present in toUnicode, so get never returns
     * null here and the intValue unboxing cannot throw.
     */
    protected char decodeByte(byte b)
    {
	    // Masking with 0xFF undoes sign extension: byte -128 widens to int -128, and -128 & 0xFF
	    // is 0x80, which maps to 0x20AC. Without the mask, every byte from 0x80 up would miss the
	    // table and intValue would throw. The cast to char keeps each value intact because all of
	    // them fit in sixteen bits.
	    return (char)toUnicode.get((int)b & 0xFF).intValue();
    }
}
