/*
 * Converts between single bytes of code page 20273 and Java chars in both directions. A static
 * initializer fills a 256-entry byte-to-char table, then builds the reverse char-to-byte map from
 * it, so both maps are complete before any codec instance exists. Encoding looks a char up in the
 * reverse map first and only falls back to a switch of extra mappings when that fails, ending in a
 * default byte. Decoding is a single table lookup on the unsigned byte value. The base class
 * SingleByteEncoding receives the code page number and calls these two per-unit hooks.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte codec for code page 20273.
 */
public class Cp20273Codec extends SingleByteEncoding {
    /**
     * Byte-to-char table keyed by the unsigned byte value 0 to 255, both boxed as Integer. The
     * initializer puts one entry for each of the 256 byte values, so every possible byte has a
     * mapping. All the stored char values are at most 0x00FF. It is static and shared by every
     * instance, and filled once when the class loads.
     */
    static HashMap<Integer, Integer> toUnicode = new HashMap<Integer, Integer>();
    /**
     * Reverse of toUnicode, keyed by char code and holding the byte value as an unsigned int. It
     * is empty until the loop at the end of the static block runs, and encodeChar relies on it
     * being filled. Keys are boxed Integer, so lookups must pass an int, not a Character.
     */
    static HashMap<Integer, Integer> toEbcdic = new HashMap<Integer, Integer>();

    static {
        // Entries run in byte order from 0x00 to 0xFF with no gaps. Changing one value here also
        // changes the reverse map, because that map is derived from this table rather than written
        // out separately.
        toUnicode.put(0x00, 0x0000);
        toUnicode.put(0x01, 0x0001);
        toUnicode.put(0x02, 0x0002);
        toUnicode.put(0x03, 0x0003);
        toUnicode.put(0x04, 0x009C);
        toUnicode.put(0x05, 0x0009);
        toUnicode.put(0x06, 0x0086);
        toUnicode.put(0x07, 0x007F);
        toUnicode.put(0x08, 0x0097);
        toUnicode.put(0x09, 0x008D);
        toUnicode.put(0x0A, 0x008E);
        toUnicode.put(0x0B, 0x000B);
        toUnicode.put(0x0C, 0x000C);
        toUnicode.put(0x0D, 0x000D);
        toUnicode.put(0x0E, 0x000E);
        toUnicode.put(0x0F, 0x000F);
        toUnicode.put(0x10, 0x0010);
        toUnicode.put(0x11, 0x0011);
        toUnicode.put(0x12, 0x0012);
        toUnicode.put(0x13, 0x0013);
        toUnicode.put(0x14, 0x009D);
        toUnicode.put(0x15, 0x0085);
        toUnicode.put(0x16, 0x0008);
        toUnicode.put(0x17, 0x0087);
        toUnicode.put(0x18, 0x0018);
        toUnicode.put(0x19, 0x0019);
        toUnicode.put(0x1A, 0x0092);
        toUnicode.put(0x1B, 0x008F);
        toUnicode.put(0x1C, 0x001C);
        toUnicode.put(0x1D, 0x001D);
        toUnicode.put(0x1E, 0x001E);
        toUnicode.put(0x1F, 0x001F);
        toUnicode.put(0x20, 0x0080);
        toUnicode.put(0x21, 0x0081);
        toUnicode.put(0x22, 0x0082);
        toUnicode.put(0x23, 0x0083);
        toUnicode.put(0x24, 0x0084);
        toUnicode.put(0x25, 0x000A);
        toUnicode.put(0x26, 0x0017);
        toUnicode.put(0x27, 0x001B);
        toUnicode.put(0x28, 0x0088);
        toUnicode.put(0x29, 0x0089);
        toUnicode.put(0x2A, 0x008A);
        toUnicode.put(0x2B, 0x008B);
        toUnicode.put(0x2C, 0x008C);
        toUnicode.put(0x2D, 0x0005);
        toUnicode.put(0x2E, 0x0006);
        toUnicode.put(0x2F, 0x0007);
        toUnicode.put(0x30, 0x0090);
        toUnicode.put(0x31, 0x0091);
        toUnicode.put(0x32, 0x0016);
        toUnicode.put(0x33, 0x0093);
        toUnicode.put(0x34, 0x0094);
        toUnicode.put(0x35, 0x0095);
        toUnicode.put(0x36, 0x0096);
        toUnicode.put(0x37, 0x0004);
        toUnicode.put(0x38, 0x0098);
        toUnicode.put(0x39, 0x0099);
        toUnicode.put(0x3A, 0x009A);
        toUnicode.put(0x3B, 0x009B);
        toUnicode.put(0x3C, 0x0014);
        toUnicode.put(0x3D, 0x0015);
        toUnicode.put(0x3E, 0x009E);
        toUnicode.put(0x3F, 0x001A);
        toUnicode.put(0x40, 0x0020);
        toUnicode.put(0x41, 0x00A0);
        toUnicode.put(0x42, 0x00E2);
        toUnicode.put(0x43, 0x007B);
        toUnicode.put(0x44, 0x00E0);
        toUnicode.put(0x45, 0x00E1);
        toUnicode.put(0x46, 0x00E3);
        toUnicode.put(0x47, 0x00E5);
        toUnicode.put(0x48, 0x00E7);
        toUnicode.put(0x49, 0x00F1);
        toUnicode.put(0x4A, 0x00C4);
        toUnicode.put(0x4B, 0x002E);
        toUnicode.put(0x4C, 0x003C);
        toUnicode.put(0x4D, 0x0028);
        toUnicode.put(0x4E, 0x002B);
        toUnicode.put(0x4F, 0x0021);
        toUnicode.put(0x50, 0x0026);
        toUnicode.put(0x51, 0x00E9);
        toUnicode.put(0x52, 0x00EA);
        toUnicode.put(0x53, 0x00EB);
        toUnicode.put(0x54, 0x00E8);
        toUnicode.put(0x55, 0x00ED);
        toUnicode.put(0x56, 0x00EE);
        toUnicode.put(0x57, 0x00EF);
        toUnicode.put(0x58, 0x00EC);
        toUnicode.put(0x59, 0x007E);
        toUnicode.put(0x5A, 0x00DC);
        toUnicode.put(0x5B, 0x0024);
        toUnicode.put(0x5C, 0x002A);
        toUnicode.put(0x5D, 0x0029);
        toUnicode.put(0x5E, 0x003B);
        toUnicode.put(0x5F, 0x005E);
        toUnicode.put(0x60, 0x002D);
        toUnicode.put(0x61, 0x002F);
        toUnicode.put(0x62, 0x00C2);
        toUnicode.put(0x63, 0x005B);
        toUnicode.put(0x64, 0x00C0);
        toUnicode.put(0x65, 0x00C1);
        toUnicode.put(0x66, 0x00C3);
        toUnicode.put(0x67, 0x00C5);
        toUnicode.put(0x68, 0x00C7);
        toUnicode.put(0x69, 0x00D1);
        toUnicode.put(0x6A, 0x00F6);
        toUnicode.put(0x6B, 0x002C);
        toUnicode.put(0x6C, 0x0025);
        toUnicode.put(0x6D, 0x005F);
        toUnicode.put(0x6E, 0x003E);
        toUnicode.put(0x6F, 0x003F);
        toUnicode.put(0x70, 0x00F8);
        toUnicode.put(0x71, 0x00C9);
        toUnicode.put(0x72, 0x00CA);
        toUnicode.put(0x73, 0x00CB);
        toUnicode.put(0x74, 0x00C8);
        toUnicode.put(0x75, 0x00CD);
        toUnicode.put(0x76, 0x00CE);
        toUnicode.put(0x77, 0x00CF);
        toUnicode.put(0x78, 0x00CC);
        toUnicode.put(0x79, 0x0060);
        toUnicode.put(0x7A, 0x003A);
        toUnicode.put(0x7B, 0x0023);
        toUnicode.put(0x7C, 0x00A7);
        toUnicode.put(0x7D, 0x0027);
        toUnicode.put(0x7E, 0x003D);
        toUnicode.put(0x7F, 0x0022);
        toUnicode.put(0x80, 0x00D8);
        toUnicode.put(0x81, 0x0061);
        toUnicode.put(0x82, 0x0062);
        toUnicode.put(0x83, 0x0063);
        toUnicode.put(0x84, 0x0064);
        toUnicode.put(0x85, 0x0065);
        toUnicode.put(0x86, 0x0066);
        toUnicode.put(0x87, 0x0067);
        toUnicode.put(0x88, 0x0068);
        toUnicode.put(0x89, 0x0069);
        toUnicode.put(0x8A, 0x00AB);
        toUnicode.put(0x8B, 0x00BB);
        toUnicode.put(0x8C, 0x00F0);
        toUnicode.put(0x8D, 0x00FD);
        toUnicode.put(0x8E, 0x00FE);
        toUnicode.put(0x8F, 0x00B1);
        toUnicode.put(0x90, 0x00B0);
        toUnicode.put(0x91, 0x006A);
        toUnicode.put(0x92, 0x006B);
        toUnicode.put(0x93, 0x006C);
        toUnicode.put(0x94, 0x006D);
        toUnicode.put(0x95, 0x006E);
        toUnicode.put(0x96, 0x006F);
        toUnicode.put(0x97, 0x0070);
        toUnicode.put(0x98, 0x0071);
        toUnicode.put(0x99, 0x0072);
        toUnicode.put(0x9A, 0x00AA);
        toUnicode.put(0x9B, 0x00BA);
        toUnicode.put(0x9C, 0x00E6);
        toUnicode.put(0x9D, 0x00B8);
        toUnicode.put(0x9E, 0x00C6);
        toUnicode.put(0x9F, 0x00A4);
        toUnicode.put(0xA0, 0x00B5);
        toUnicode.put(0xA1, 0x00DF);
        toUnicode.put(0xA2, 0x0073);
        toUnicode.put(0xA3, 0x0074);
        toUnicode.put(0xA4, 0x0075);
        toUnicode.put(0xA5, 0x0076);
        toUnicode.put(0xA6, 0x0077);
        toUnicode.put(0xA7, 0x0078);
        toUnicode.put(0xA8, 0x0079);
        toUnicode.put(0xA9, 0x007A);
        toUnicode.put(0xAA, 0x00A1);
        toUnicode.put(0xAB, 0x00BF);
        toUnicode.put(0xAC, 0x00D0);
        toUnicode.put(0xAD, 0x00DD);
        toUnicode.put(0xAE, 0x00DE);
        toUnicode.put(0xAF, 0x00AE);
        toUnicode.put(0xB0, 0x00A2);
        toUnicode.put(0xB1, 0x00A3);
        toUnicode.put(0xB2, 0x00A5);
        toUnicode.put(0xB3, 0x00B7);
        toUnicode.put(0xB4, 0x00A9);
        toUnicode.put(0xB5, 0x0040);
        toUnicode.put(0xB6, 0x00B6);
        toUnicode.put(0xB7, 0x00BC);
        toUnicode.put(0xB8, 0x00BD);
        toUnicode.put(0xB9, 0x00BE);
        toUnicode.put(0xBA, 0x00AC);
        toUnicode.put(0xBB, 0x007C);
        toUnicode.put(0xBC, 0x00AF);
        toUnicode.put(0xBD, 0x00A8);
        toUnicode.put(0xBE, 0x00B4);
        toUnicode.put(0xBF, 0x00D7);
        toUnicode.put(0xC0, 0x00E4);
        toUnicode.put(0xC1, 0x0041);
        toUnicode.put(0xC2, 0x0042);
        toUnicode.put(0xC3, 0x0043);
        toUnicode.put(0xC4, 0x0044);
        toUnicode.put(0xC5, 0x0045);
        toUnicode.put(0xC6, 0x0046);
        toUnicode.put(0xC7, 0x0047);
        toUnicode.put(0xC8, 0x0048);
        toUnicode.put(0xC9, 0x0049);
        toUnicode.put(0xCA, 0x00AD);
        toUnicode.put(0xCB, 0x00F4);
        toUnicode.put(0xCC, 0x00A6);
        toUnicode.put(0xCD, 0x00F2);
        toUnicode.put(0xCE, 0x00F3);
        toUnicode.put(0xCF, 0x00F5);
        toUnicode.put(0xD0, 0x00FC);
        toUnicode.put(0xD1, 0x004A);
        toUnicode.put(0xD2, 0x004B);
        toUnicode.put(0xD3, 0x004C);
        toUnicode.put(0xD4, 0x004D);
        toUnicode.put(0xD5, 0x004E);
        toUnicode.put(0xD6, 0x004F);
        toUnicode.put(0xD7, 0x0050);
        toUnicode.put(0xD8, 0x0051);
        toUnicode.put(0xD9, 0x0052);
        toUnicode.put(0xDA, 0x00B9);
        toUnicode.put(0xDB, 0x00FB);
        toUnicode.put(0xDC, 0x007D);
        toUnicode.put(0xDD, 0x00F9);
        toUnicode.put(0xDE, 0x00FA);
        toUnicode.put(0xDF, 0x00FF);
        toUnicode.put(0xE0, 0x00D6);
        toUnicode.put(0xE1, 0x00F7);
        toUnicode.put(0xE2, 0x0053);
        toUnicode.put(0xE3, 0x0054);
        toUnicode.put(0xE4, 0x0055);
        toUnicode.put(0xE5, 0x0056);
        toUnicode.put(0xE6, 0x0057);
        toUnicode.put(0xE7, 0x0058);
        toUnicode.put(0xE8, 0x0059);
        toUnicode.put(0xE9, 0x005A);
        toUnicode.put(0xEA, 0x00B2);
        toUnicode.put(0xEB, 0x00D4);
        toUnicode.put(0xEC, 0x005C);
        toUnicode.put(0xED, 0x00D2);
        toUnicode.put(0xEE, 0x00D3);
        toUnicode.put(0xEF, 0x00D5);
        toUnicode.put(0xF0, 0x0030);
        toUnicode.put(0xF1, 0x0031);
        toUnicode.put(0xF2, 0x0032);
        toUnicode.put(0xF3, 0x0033);
        toUnicode.put(0xF4, 0x0034);
        toUnicode.put(0xF5, 0x0035);
        toUnicode.put(0xF6, 0x0036);
        toUnicode.put(0xF7, 0x0037);
        toUnicode.put(0xF8, 0x0038);
        toUnicode.put(0xF9, 0x0039);
        toUnicode.put(0xFA, 0x00B3);
        toUnicode.put(0xFB, 0x00DB);
        toUnicode.put(0xFC, 0x005D);
        toUnicode.put(0xFD, 0x00D9);
        toUnicode.put(0xFE, 0x00DA);
        toUnicode.put(0xFF, 0x009F);

        // Builds the encoder map by swapping each key and value of toUnicode, so each char that
        // appears as a value maps back to the byte that produced it. This must come after all the
        // puts above, because entries added later would not reach toEbcdic.
        for (Map.Entry<Integer, Integer> entry : toUnicode.entrySet()) {
            toEbcdic.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Sets up the codec with code page number 20273. The instance has no state of its own, since
     * both tables are static.
     */
    public Cp20273Codec() {
        super(20273);
    }

    /**
     * Maps one UTF-16 char to one byte and never fails. A char found in toEbcdic returns its table
     * byte. Anything else goes to the switch, which covers the listed extra chars. Any other char,
     * including a lone surrogate half, falls through to the default byte.
     */
    @Override
    protected byte encodeChar(char ch) {
        // Only the switch path assigns this. The table hit returns before it is used.
        int result;
        // The char is widened to int so that it boxes to Integer and matches the map's key type. A
        // boxed Character would never be equal to an Integer key, so every lookup would miss. All
        // table values are at most 0x00FF, so any char above 0x00FF always misses here and goes to
        // the switch.
        if (toEbcdic.containsKey((int)ch)){
            // byteValue keeps the low 8 bits of the stored 0 to 255 value. For example, a stored
            // 200 returns the signed byte -56, which stands for the same bit pattern.
            return toEbcdic.get((int)ch).byteValue();
        }

        // Characters outside the table: fullwidth forms and a few others get close matches, the rest become '?'
        switch (ch) {
            // Every case label in this switch is above 0x00FF. No label can collide with a table
            // entry, so the switch only adds mappings and never overrides one. Each case returns a
            // byte that already exists as a key in toUnicode.
            case 0xff01:
                result = 0x4f; break;
            case 0xff02:
                result = 0x7f; break;
            case 0xff03:
                result = 0x7b; break;
            case 0xff04:
                result = 0x5b; break;
            case 0xff05:
                result = 0x6c; break;
            case 0xff06:
                result = 0x50; break;
            case 0xff07:
                result = 0x7d; break;
            case 0xff08:
                result = 0x4d; break;
            case 0xff09:
                result = 0x5d; break;
            case 0xff0a:
                result = 0x5c; break;
            case 0xff0b:
                result = 0x4e; break;
            case 0xff0c:
                result = 0x6b; break;
            case 0xff0d:
                result = 0x60; break;
            case 0xff0e:
                result = 0x4b; break;
            case 0xff0f:
                result = 0x61; break;
            case 0xff10:
                result = 0xf0; break;
            case 0xff11:
                result = 0xf1; break;
            case 0xff12:
                result = 0xf2; break;
            case 0xff13:
                result = 0xf3; break;
            case 0xff14:
                result = 0xf4; break;
            case 0xff15:
                result = 0xf5; break;
            case 0xff16:
                result = 0xf6; break;
            case 0xff17:
                result = 0xf7; break;
            case 0xff18:
                result = 0xf8; break;
            case 0xff19:
                result = 0xf9; break;
            case 0xff1a:
                result = 0x7a; break;
            case 0xff1b:
                result = 0x5e; break;
            case 0xff1c:
                result = 0x4c; break;
            case 0xff1d:
                result = 0x7e; break;
            case 0xff1e:
                result = 0x6e; break;
            case 0xff20:
                result = 0xb5; break;
            case 0xff21:
                result = 0xc1; break;
            case 0xff22:
                result = 0xc2; break;
            case 0xff23:
                result = 0xc3; break;
            case 0xff24:
                result = 0xc4; break;
            case 0xff25:
                result = 0xc5; break;
            case 0xff26:
                result = 0xc6; break;
            case 0xff27:
                result = 0xc7; break;
            case 0xff28:
                result = 0xc8; break;
            case 0xff29:
                result = 0xc9; break;
            case 0xff2a:
                result = 0xd1; break;
            case 0xff2b:
                result = 0xd2; break;
            case 0xff2c:
                result = 0xd3; break;
            case 0xff2d:
                result = 0xd4; break;
            case 0xff2e:
                result = 0xd5; break;
            case 0xff2f:
                result = 0xd6; break;
            case 0xff30:
                result = 0xd7; break;
            case 0xff31:
                result = 0xd8; break;
            case 0xff32:
                result = 0xd9; break;
            case 0xff33:
                result = 0xe2; break;
            case 0xff34:
                result = 0xe3; break;
            case 0xff35:
                result = 0xe4; break;
            case 0xff36:
                result = 0xe5; break;
            case 0xff37:
                result = 0xe6; break;
            case 0xff38:
                result = 0xe7; break;
            case 0xff39:
                result = 0xe8; break;
            case 0xff3a:
                result = 0xe9; break;
            case 0xff3b:
                result = 0x63; break;
            case 0xff3c:
                result = 0xec; break;
            case 0xff3d:
                result = 0xfc; break;
            case 0xff3e:
                result = 0x5f; break;
            case 0xff3f:
                result = 0x6d; break;
            case 0xff40:
                result = 0x79; break;
            case 0xff41:
                result = 0x81; break;
            case 0xff42:
                result = 0x82; break;
            case 0xff43:
                result = 0x83; break;
            case 0xff44:
                result = 0x84; break;
            case 0xff45:
                result = 0x85; break;
            case 0xff46:
                result = 0x86; break;
            case 0xff47:
                result = 0x87; break;
            case 0xff48:
                result = 0x88; break;
            case 0xff49:
                result = 0x89; break;
            case 0xff4a:
                result = 0x91; break;
            case 0xff4b:
                result = 0x92; break;
            case 0xff4c:
                result = 0x93; break;
            case 0xff4d:
                result = 0x94; break;
            case 0xff4e:
                result = 0x95; break;
            case 0xff4f:
                result = 0x96; break;
            case 0xff50:
                result = 0x97; break;
            case 0xff51:
                result = 0x98; break;
            case 0xff52:
                result = 0x99; break;
            case 0xff53:
                result = 0xa2; break;
            case 0xff54:
                result = 0xa3; break;
            case 0xff55:
                result = 0xa4; break;
            case 0xff56:
                result = 0xa5; break;
            case 0xff57:
                result = 0xa6; break;
            case 0xff58:
                result = 0xa7; break;
            case 0xff59:
                result = 0xa8; break;
            case 0xff5a:
                result = 0xa9; break;
            case 0xff5b:
                result = 0x43; break;
            case 0xff5c:
                result = 0xbb; break;
            case 0xff5d:
                result = 0xdc; break;
            case 0xff5e:
                result = 0x59; break;
            // These two labels sit outside the fullwidth block but are handled the same way, each
            // reusing a byte that the table already assigns to another char.
            case 0x0178:
                result = 0xe8; break;
            case 0x203e:
                result = 0xbc; break;
            // Reached by any char that is neither in the table nor listed above, including chars
            // of 0x00FF or below that no table entry produces.
            default:
                result = 0x6f; break;
        }
        // Narrowing keeps the low 8 bits. For example, result 0xf0 (240) becomes the byte -16.
        return (byte) result;
    }

    /**
     * Maps one byte to its char through toUnicode. It cannot miss, because the table has an entry
     * for every unsigned value from 0 to 255.
     */
    @Override
    protected char decodeByte(byte b) {
        // Java bytes are signed, so the mask turns -56 into 200, the key used in the table.
        // Without it, a byte of 0x80 or above would look up a negative key, get null, and throw
        // NullPointerException on unboxing. The (int) unboxes the Integer. The (char) cast loses
        // nothing, since every stored value is at most 0x00FF.
        return (char) (int) toUnicode.get(b & 255);
    }
}
