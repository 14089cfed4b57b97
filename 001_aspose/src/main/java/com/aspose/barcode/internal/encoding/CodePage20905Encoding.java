/*
 * Converts between single bytes and Unicode characters for code page 20905, using two static
 * lookup tables built once when the class loads. A 256-entry byte-to-character table is written
 * out by hand. The character-to-byte table is derived from it by inverting every entry except
 * those that decode to '?'. decodeByte reads the first table directly, while encodeChar consults
 * the second and, for characters it lacks, falls back to a fixed switch whose last resort is byte
 * 0x6F. Both methods work on one unit at a time and keep no state beyond the shared tables.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds nothing to SingleByteEncoding beyond the code page number and the two per-unit conversions,
 * whose whole behaviour comes from the static tables below.
 */
public class CodePage20905Encoding
    extends SingleByteEncoding
{
    /**
     * Keyed by the unsigned byte value 0x00 through 0xFF, with exactly one entry per key, so every
     * possible byte has a decoding. Values are Unicode code points, some above 0xFF, and several
     * bytes share the value 0x3F. The map is static and shared by every instance and is filled
     * only in the static initializer.
     */
    static HashMap<Integer,Integer> decodeMap = new HashMap<Integer,Integer>();
    /**
     * Keyed by Unicode code point with the byte value as an Integer. It is built from decodeMap,
     * so it holds no entry for 0x3F. Any character missing from it is handled by the switch in
     * encodeChar.
     */
    static HashMap<Integer,Integer> encodeMap = new HashMap<Integer,Integer>();

    /**
     * The order matters: decodeMap must be complete before the loop at the end inverts it,
     * otherwise encodeMap would miss characters and send them to the switch fallback.
     */
    static
    {
        decodeMap.put(0x00,0x0000);
        decodeMap.put(0x01,0x0001);
        decodeMap.put(0x02,0x0002);
        decodeMap.put(0x03,0x0003);
        decodeMap.put(0x04,0x009C);
        decodeMap.put(0x05,0x0009);
        decodeMap.put(0x06,0x0086);
        decodeMap.put(0x07,0x007F);
        decodeMap.put(0x08,0x0097);
        decodeMap.put(0x09,0x008D);
        decodeMap.put(0x0A,0x008E);
        decodeMap.put(0x0B,0x000B);
        decodeMap.put(0x0C,0x000C);
        decodeMap.put(0x0D,0x000D);
        decodeMap.put(0x0E,0x000E);
        decodeMap.put(0x0F,0x000F);
        decodeMap.put(0x10,0x0010);
        decodeMap.put(0x11,0x0011);
        decodeMap.put(0x12,0x0012);
        decodeMap.put(0x13,0x0013);
        decodeMap.put(0x14,0x009D);
        decodeMap.put(0x15,0x0085);
        decodeMap.put(0x16,0x0008);
        decodeMap.put(0x17,0x0087);
        decodeMap.put(0x18,0x0018);
        decodeMap.put(0x19,0x0019);
        decodeMap.put(0x1A,0x0092);
        decodeMap.put(0x1B,0x008F);
        decodeMap.put(0x1C,0x001C);
        decodeMap.put(0x1D,0x001D);
        decodeMap.put(0x1E,0x001E);
        decodeMap.put(0x1F,0x001F);
        decodeMap.put(0x20,0x0080);
        decodeMap.put(0x21,0x0081);
        decodeMap.put(0x22,0x0082);
        decodeMap.put(0x23,0x0083);
        decodeMap.put(0x24,0x0084);
        decodeMap.put(0x25,0x000A);
        decodeMap.put(0x26,0x0017);
        decodeMap.put(0x27,0x001B);
        decodeMap.put(0x28,0x0088);
        decodeMap.put(0x29,0x0089);
        decodeMap.put(0x2A,0x008A);
        decodeMap.put(0x2B,0x008B);
        decodeMap.put(0x2C,0x008C);
        decodeMap.put(0x2D,0x0005);
        decodeMap.put(0x2E,0x0006);
        decodeMap.put(0x2F,0x0007);
        decodeMap.put(0x30,0x0090);
        decodeMap.put(0x31,0x0091);
        decodeMap.put(0x32,0x0016);
        decodeMap.put(0x33,0x0093);
        decodeMap.put(0x34,0x0094);
        decodeMap.put(0x35,0x0095);
        decodeMap.put(0x36,0x0096);
        decodeMap.put(0x37,0x0004);
        decodeMap.put(0x38,0x0098);
        decodeMap.put(0x39,0x0099);
        decodeMap.put(0x3A,0x009A);
        decodeMap.put(0x3B,0x009B);
        decodeMap.put(0x3C,0x0014);
        decodeMap.put(0x3D,0x0015);
        decodeMap.put(0x3E,0x009E);
        decodeMap.put(0x3F,0x001A);
        decodeMap.put(0x40,0x0020);
        decodeMap.put(0x41,0x00A0);
        decodeMap.put(0x42,0x00E2);
        decodeMap.put(0x43,0x00E4);
        decodeMap.put(0x44,0x00E0);
        decodeMap.put(0x45,0x00E1);
        decodeMap.put(0x46,0x003F);
        decodeMap.put(0x47,0x010B);
        decodeMap.put(0x48,0x007B);
        decodeMap.put(0x49,0x00F1);
        decodeMap.put(0x4A,0x00C7);
        decodeMap.put(0x4B,0x002E);
        decodeMap.put(0x4C,0x003C);
        decodeMap.put(0x4D,0x0028);
        decodeMap.put(0x4E,0x002B);
        decodeMap.put(0x4F,0x0021);
        decodeMap.put(0x50,0x0026);
        decodeMap.put(0x51,0x00E9);
        decodeMap.put(0x52,0x00EA);
        decodeMap.put(0x53,0x00EB);
        decodeMap.put(0x54,0x00E8);
        decodeMap.put(0x55,0x00ED);
        decodeMap.put(0x56,0x00EE);
        decodeMap.put(0x57,0x00EF);
        decodeMap.put(0x58,0x00EC);
        decodeMap.put(0x59,0x00DF);
        decodeMap.put(0x5A,0x011E);
        decodeMap.put(0x5B,0x0130);
        decodeMap.put(0x5C,0x002A);
        decodeMap.put(0x5D,0x0029);
        decodeMap.put(0x5E,0x003B);
        decodeMap.put(0x5F,0x005E);
        decodeMap.put(0x60,0x002D);
        decodeMap.put(0x61,0x002F);
        decodeMap.put(0x62,0x00C2);
        decodeMap.put(0x63,0x00C4);
        decodeMap.put(0x64,0x00C0);
        decodeMap.put(0x65,0x00C1);
        decodeMap.put(0x66,0x003F);
        decodeMap.put(0x67,0x010A);
        decodeMap.put(0x68,0x005B);
        decodeMap.put(0x69,0x00D1);
        decodeMap.put(0x6A,0x015F);
        decodeMap.put(0x6B,0x002C);
        decodeMap.put(0x6C,0x0025);
        decodeMap.put(0x6D,0x005F);
        decodeMap.put(0x6E,0x003E);
        decodeMap.put(0x6F,0x003F);
        decodeMap.put(0x70,0x003F);
        decodeMap.put(0x71,0x00C9);
        decodeMap.put(0x72,0x00CA);
        decodeMap.put(0x73,0x00CB);
        decodeMap.put(0x74,0x00C8);
        decodeMap.put(0x75,0x00CD);
        decodeMap.put(0x76,0x00CE);
        decodeMap.put(0x77,0x00CF);
        decodeMap.put(0x78,0x00CC);
        decodeMap.put(0x79,0x0131);
        decodeMap.put(0x7A,0x003A);
        decodeMap.put(0x7B,0x00D6);
        decodeMap.put(0x7C,0x015E);
        decodeMap.put(0x7D,0x0027);
        decodeMap.put(0x7E,0x003D);
        decodeMap.put(0x7F,0x00DC);
        decodeMap.put(0x80,0x02D8);
        decodeMap.put(0x81,0x0061);
        decodeMap.put(0x82,0x0062);
        decodeMap.put(0x83,0x0063);
        decodeMap.put(0x84,0x0064);
        decodeMap.put(0x85,0x0065);
        decodeMap.put(0x86,0x0066);
        decodeMap.put(0x87,0x0067);
        decodeMap.put(0x88,0x0068);
        decodeMap.put(0x89,0x0069);
        decodeMap.put(0x8A,0x0127);
        decodeMap.put(0x8B,0x0109);
        decodeMap.put(0x8C,0x015D);
        decodeMap.put(0x8D,0x016D);
        decodeMap.put(0x8E,0x003F);
        decodeMap.put(0x8F,0x007C);
        decodeMap.put(0x90,0x00B0);
        decodeMap.put(0x91,0x006A);
        decodeMap.put(0x92,0x006B);
        decodeMap.put(0x93,0x006C);
        decodeMap.put(0x94,0x006D);
        decodeMap.put(0x95,0x006E);
        decodeMap.put(0x96,0x006F);
        decodeMap.put(0x97,0x0070);
        decodeMap.put(0x98,0x0071);
        decodeMap.put(0x99,0x0072);
        decodeMap.put(0x9A,0x0125);
        decodeMap.put(0x9B,0x011D);
        decodeMap.put(0x9C,0x0135);
        decodeMap.put(0x9D,0x00B8);
        decodeMap.put(0x9E,0x003F);
        decodeMap.put(0x9F,0x00A4);
        decodeMap.put(0xA0,0x00B5);
        decodeMap.put(0xA1,0x00F6);
        decodeMap.put(0xA2,0x0073);
        decodeMap.put(0xA3,0x0074);
        decodeMap.put(0xA4,0x0075);
        decodeMap.put(0xA5,0x0076);
        decodeMap.put(0xA6,0x0077);
        decodeMap.put(0xA7,0x0078);
        decodeMap.put(0xA8,0x0079);
        decodeMap.put(0xA9,0x007A);
        decodeMap.put(0xAA,0x0126);
        decodeMap.put(0xAB,0x0108);
        decodeMap.put(0xAC,0x015C);
        decodeMap.put(0xAD,0x016C);
        decodeMap.put(0xAE,0x003F);
        decodeMap.put(0xAF,0x0040);
        decodeMap.put(0xB0,0x02D9);
        decodeMap.put(0xB1,0x00A3);
        decodeMap.put(0xB2,0x017C);
        decodeMap.put(0xB3,0x007D);
        decodeMap.put(0xB4,0x017B);
        decodeMap.put(0xB5,0x00A7);
        decodeMap.put(0xB6,0x005D);
        decodeMap.put(0xB7,0x00B7);
        decodeMap.put(0xB8,0x00BD);
        decodeMap.put(0xB9,0x0024);
        decodeMap.put(0xBA,0x0124);
        decodeMap.put(0xBB,0x011C);
        decodeMap.put(0xBC,0x0134);
        decodeMap.put(0xBD,0x00A8);
        decodeMap.put(0xBE,0x00B4);
        decodeMap.put(0xBF,0x00D7);
        decodeMap.put(0xC0,0x00E7);
        decodeMap.put(0xC1,0x0041);
        decodeMap.put(0xC2,0x0042);
        decodeMap.put(0xC3,0x0043);
        decodeMap.put(0xC4,0x0044);
        decodeMap.put(0xC5,0x0045);
        decodeMap.put(0xC6,0x0046);
        decodeMap.put(0xC7,0x0047);
        decodeMap.put(0xC8,0x0048);
        decodeMap.put(0xC9,0x0049);
        decodeMap.put(0xCA,0x00AD);
        decodeMap.put(0xCB,0x00F4);
        decodeMap.put(0xCC,0x007E);
        decodeMap.put(0xCD,0x00F2);
        decodeMap.put(0xCE,0x00F3);
        decodeMap.put(0xCF,0x0121);
        decodeMap.put(0xD0,0x011F);
        decodeMap.put(0xD1,0x004A);
        decodeMap.put(0xD2,0x004B);
        decodeMap.put(0xD3,0x004C);
        decodeMap.put(0xD4,0x004D);
        decodeMap.put(0xD5,0x004E);
        decodeMap.put(0xD6,0x004F);
        decodeMap.put(0xD7,0x0050);
        decodeMap.put(0xD8,0x0051);
        decodeMap.put(0xD9,0x0052);
        decodeMap.put(0xDA,0x0060);
        decodeMap.put(0xDB,0x00FB);
        decodeMap.put(0xDC,0x005C);
        decodeMap.put(0xDD,0x00F9);
        decodeMap.put(0xDE,0x00FA);
        decodeMap.put(0xDF,0x003F);
        decodeMap.put(0xE0,0x00FC);
        decodeMap.put(0xE1,0x00F7);
        decodeMap.put(0xE2,0x0053);
        decodeMap.put(0xE3,0x0054);
        decodeMap.put(0xE4,0x0055);
        decodeMap.put(0xE5,0x0056);
        decodeMap.put(0xE6,0x0057);
        decodeMap.put(0xE7,0x0058);
        decodeMap.put(0xE8,0x0059);
        decodeMap.put(0xE9,0x005A);
        decodeMap.put(0xEA,0x00B2);
        decodeMap.put(0xEB,0x00D4);
        decodeMap.put(0xEC,0x0023);
        decodeMap.put(0xED,0x00D2);
        decodeMap.put(0xEE,0x00D3);
        decodeMap.put(0xEF,0x0120);
        decodeMap.put(0xF0,0x0030);
        decodeMap.put(0xF1,0x0031);
        decodeMap.put(0xF2,0x0032);
        decodeMap.put(0xF3,0x0033);
        decodeMap.put(0xF4,0x0034);
        decodeMap.put(0xF5,0x0035);
        decodeMap.put(0xF6,0x0036);
        decodeMap.put(0xF7,0x0037);
        decodeMap.put(0xF8,0x0038);
        decodeMap.put(0xF9,0x0039);
        decodeMap.put(0xFA,0x00B3);
        decodeMap.put(0xFB,0x00DB);
        decodeMap.put(0xFC,0x0022);
        decodeMap.put(0xFD,0x00D9);
        decodeMap.put(0xFE,0x00DA);
        decodeMap.put(0xFF,0x009F);


        // '?' stands for unmapped bytes, so it is left out of the reverse map
        for (Map.Entry<Integer, Integer> entry : decodeMap.entrySet()) {
            // getValue() is an Integer and 0x3f is an int literal, so Java unboxes and compares
            // numerically rather than by reference. Skipping these entries keeps the eight bytes
            // that decode to '?' (0x46, 0x66, 0x6F, 0x70, 0x8E, 0x9E, 0xAE, 0xDF) from overwriting
            // one another in the reverse map.
            if(entry.getValue() != 0x3f)
                encodeMap.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * The only constructor. It takes no arguments because all conversion data is static and
     * already built by the time an instance exists.
     */
    public CodePage20905Encoding()
    {
        super(20905);
    }

    /**
     * Returns a single byte for any char and never throws for unknown input. Mapped characters
     * come from encodeMap; everything else goes through the switch, which ends with 0x6F as the
     * default.
     */
    protected byte encodeChar(char ch)
    {
        byte b;

        // The char is widened to int before lookup because the map's keys are Integers. Autoboxing
        // a bare char would produce a Character, which never equals an Integer key, so every
        // lookup would miss and fall to the switch.
        if(encodeMap.containsKey((int)ch))
        {
            // The stored values are 0x00 to 0xFF, so the narrowing cast keeps all eight bits and
            // only changes the sign of values above 0x7F. For example, 0xC1 becomes the Java byte
            // -63.
            b = (byte)encodeMap.get((int)ch).intValue();
        }
        else
        {
            // fullwidth forms fall back to the bytes of their ASCII counterparts, anything else to '?'
            switch (ch)
            {
                // '?' needs its own case because the initializer left it out of encodeMap. 0x6F is
                // one of the bytes that decodes back to 0x3F, so '?' round-trips. A byte such as
                // 0x46 does not: it decodes to '?', which re-encodes to 0x6F.
                case 0x3f  : b = 0x6f; break;
                case 0xff01 : b = 0x4f; break;
                // Byte literals above 0x7F need an explicit cast because Java's byte is signed.
                // Here 0xfc is stored as -4, and decodeByte masks it back to 0xFC.
                case 0xff02 : b = (byte)0xfc; break;
                case 0xff03 : b = (byte)0xec; break;
                case 0xff04 : b = (byte)0xb9; break;
                case 0xff05 : b = 0x6c; break;
                case 0xff06 : b = 0x50; break;
                case 0xff07 : b = 0x7d; break;
                case 0xff08 : b = 0x4d; break;
                case 0xff09 : b = 0x5d; break;
                case 0xff0a : b = 0x5c; break;
                case 0xff0b : b = 0x4e; break;
                case 0xff0c : b = 0x6b; break;
                case 0xff0d : b = 0x60; break;
                case 0xff0e : b = 0x4b; break;
                case 0xff0f : b = 0x61; break;
                case 0xff10 : b = (byte)0xf0; break;
                case 0xff11 : b = (byte)0xf1; break;
                case 0xff12 : b = (byte)0xf2; break;
                case 0xff13 : b = (byte)0xf3; break;
                case 0xff14 : b = (byte)0xf4; break;
                case 0xff15 : b = (byte)0xf5; break;
                case 0xff16 : b = (byte)0xf6; break;
                case 0xff17 : b = (byte)0xf7; break;
                case 0xff18 : b = (byte)0xf8; break;
                case 0xff19 : b = (byte)0xf9; break;
                case 0xff1a : b = 0x7a; break;
                case 0xff1b : b = 0x5e; break;
                case 0xff1c : b = 0x4c; break;
                case 0xff1d : b = 0x7e; break;
                case 0xff1e : b = 0x6e; break;
                // There is no case for 0xff1f, so that character reaches the default and gets
                // 0x6F, the same byte chosen for '?'.
                case 0xff20 : b = (byte)0xaf; break;
                case 0xff21 : b = (byte)0xc1; break;
                case 0xff22 : b = (byte)0xc2; break;
                case 0xff23 : b = (byte)0xc3; break;
                case 0xff24 : b = (byte)0xc4; break;
                case 0xff25 : b = (byte)0xc5; break;
                case 0xff26 : b = (byte)0xc6; break;
                case 0xff27 : b = (byte)0xc7; break;
                case 0xff28 : b = (byte)0xc8; break;
                case 0xff29 : b = (byte)0xc9; break;
                case 0xff2a : b = (byte)0xd1; break;
                case 0xff2b : b = (byte)0xd2; break;
                case 0xff2c : b = (byte)0xd3; break;
                case 0xff2d : b = (byte)0xd4; break;
                case 0xff2e : b = (byte)0xd5; break;
                case 0xff2f : b = (byte)0xd6; break;
                case 0xff30 : b = (byte)0xd7; break;
                case 0xff31 : b = (byte)0xd8; break;
                case 0xff32 : b = (byte)0xd9; break;
                case 0xff33 : b = (byte)0xe2; break;
                case 0xff34 : b = (byte)0xe3; break;
                case 0xff35 : b = (byte)0xe4; break;
                case 0xff36 : b = (byte)0xe5; break;
                case 0xff37 : b = (byte)0xe6; break;
                case 0xff38 : b = (byte)0xe7; break;
                case 0xff39 : b = (byte)0xe8; break;
                case 0xff3a : b = (byte)0xe9; break;
                case 0xff3b : b = 0x68; break;
                case 0xff3c : b = (byte)0xdc; break;
                case 0xff3d : b = (byte)0xb6; break;
                case 0xff3e : b = 0x5f; break;
                case 0xff3f : b = 0x6d; break;
                case 0xff40 : b = (byte)0xda; break;
                case 0xff41 : b = (byte)0x81; break;
                case 0xff42 : b = (byte)0x82; break;
                case 0xff43 : b = (byte)0x83; break;
                case 0xff44 : b = (byte)0x84; break;
                case 0xff45 : b = (byte)0x85; break;
                case 0xff46 : b = (byte)0x86; break;
                case 0xff47 : b = (byte)0x87; break;
                case 0xff48 : b = (byte)0x88; break;
                case 0xff49 : b = (byte)0x89; break;
                case 0xff4a : b = (byte)0x91; break;
                case 0xff4b : b = (byte)0x92; break;
                case 0xff4c : b = (byte)0x93; break;
                case 0xff4d : b = (byte)0x94; break;
                case 0xff4e : b = (byte)0x95; break;
                case 0xff4f : b = (byte)0x96; break;
                case 0xff50 : b = (byte)0x97; break;
                case 0xff51 : b = (byte)0x98; break;
                case 0xff52 : b = (byte)0x99; break;
                case 0xff53 : b = (byte)0xa2; break;
                case 0xff54 : b = (byte)0xa3; break;
                case 0xff55 : b = (byte)0xa4; break;
                case 0xff56 : b = (byte)0xa5; break;
                case 0xff57 : b = (byte)0xa6; break;
                case 0xff58 : b = (byte)0xa7; break;
                case 0xff59 : b = (byte)0xa8; break;
                case 0xff5a : b = (byte)0xa9; break;
                case 0xff5b : b = 0x48; break;
                case 0xff5c : b = (byte)0x8f; break;
                case 0xff5d : b = (byte)0xb3; break;
                case 0xff5e : b = (byte)0xcc; break;
                // Any character in neither encodeMap nor the cases above, such as a CJK ideograph,
                // is written as 0x6F. It therefore decodes as '?', and the conversion loses
                // information without signalling it.
                default: b = 0x6f;
            }
        }

        // The returned byte may be negative for table values at or above 0x80. Callers that need
        // the unsigned value must mask it with 0xff, as decodeByte does.
        return b;

    }

    /**
     * Total over all 256 byte values, because decodeMap has an entry for every key 0x00 through
     * 0xFF. The result is therefore never null for any input byte.
     */
    protected char decodeByte(byte b)
    {
        // The mask turns the signed byte into its unsigned key. For example, byte -63 becomes
        // 0xC1. Without it, any byte above 0x7F would look up a negative key, get null from the
        // map and fail with a NullPointerException on intValue.
        return (char)decodeMap.get(b & 0xff).intValue();
    }
}
