package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

public class Ebcdic20290Codec extends SingleByteEncoding {
    /**
     * Decode table keyed by the unsigned byte value, 0 to 255, with each value a UTF-16 code unit.
     * The static block puts every key from 0x00 through 0xFF exactly once, so it holds 256 entries
     * and decodeByte always finds a key. Several bytes share the value 0x3F, so the map is not
     * one-to-one.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Encode table, the inverse of byteToChar. It is empty at declaration and filled only by the
     * loop at the end of the static block, so its contents depend on that loop's filter. It holds
     * fewer than 256 entries because every 0x3F value is skipped.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

    static {
        // The puts run once, during class initialization. That finishes before any constructor or
        // method of this class can run, so both maps are complete whenever encodeChar or
        // decodeByte reads them.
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
        // From here on, byte keys above 0x7F become negative when held in a Java byte. This is why
        // decodeByte masks with 0xFF before looking up a key.
        byteToChar.put(0x40, 0x0020);
        byteToChar.put(0x41, 0xFF61);
        byteToChar.put(0x42, 0xFF62);
        byteToChar.put(0x43, 0xFF63);
        byteToChar.put(0x44, 0xFF64);
        byteToChar.put(0x45, 0xFF65);
        byteToChar.put(0x46, 0xFF66);
        byteToChar.put(0x47, 0xFF67);
        byteToChar.put(0x48, 0xFF68);
        byteToChar.put(0x49, 0xFF69);
        byteToChar.put(0x4A, 0x00A3);
        byteToChar.put(0x4B, 0x002E);
        byteToChar.put(0x4C, 0x003C);
        byteToChar.put(0x4D, 0x0028);
        byteToChar.put(0x4E, 0x002B);
        byteToChar.put(0x4F, 0x007C);
        byteToChar.put(0x50, 0x0026);
        byteToChar.put(0x51, 0xFF6A);
        byteToChar.put(0x52, 0xFF6B);
        byteToChar.put(0x53, 0xFF6C);
        byteToChar.put(0x54, 0xFF6D);
        byteToChar.put(0x55, 0xFF6E);
        byteToChar.put(0x56, 0xFF6F);
        byteToChar.put(0x57, 0x003F);
        byteToChar.put(0x58, 0xff70);
        byteToChar.put(0x59, 0x003F);
        byteToChar.put(0x5A, 0x0021);
        byteToChar.put(0x5B, 0x00A5);
        byteToChar.put(0x5C, 0x002A);
        byteToChar.put(0x5D, 0x0029);
        byteToChar.put(0x5E, 0x003B);
        byteToChar.put(0x5F, 0x00AC);
        byteToChar.put(0x60, 0x002D);
        byteToChar.put(0x61, 0x002F);
        byteToChar.put(0x62, 0x0061);
        byteToChar.put(0x63, 0x0062);
        byteToChar.put(0x64, 0x0063);
        byteToChar.put(0x65, 0x0064);
        byteToChar.put(0x66, 0x0065);
        byteToChar.put(0x67, 0x0066);
        byteToChar.put(0x68, 0x0067);
        byteToChar.put(0x69, 0x0068);
        // One of many bytes whose value is 0x3F. The same value also appears at 0x57, 0x59, 0x6F,
        // 0x9C, 0xE1, and the runs 0xCA–0xCF, 0xDA–0xDF, 0xEA–0xEF and 0xFA–0xFE. Only these
        // entries are dropped when charToByte is built.
        byteToChar.put(0x6A, 0x003F);
        byteToChar.put(0x6B, 0x002C);
        byteToChar.put(0x6C, 0x0025);
        byteToChar.put(0x6D, 0x005F);
        byteToChar.put(0x6E, 0x003E);
        // Byte 0x6F also decodes to 0x3F. The encoder returns 0x6F both for '?' and for every
        // character it cannot map, so decoding those bytes always yields 0x3F.
        byteToChar.put(0x6F, 0x003F);
        byteToChar.put(0x70, 0x005B);
        byteToChar.put(0x71, 0x0069);
        byteToChar.put(0x72, 0x006A);
        byteToChar.put(0x73, 0x006B);
        byteToChar.put(0x74, 0x006C);
        byteToChar.put(0x75, 0x006D);
        byteToChar.put(0x76, 0x006E);
        byteToChar.put(0x77, 0x006F);
        byteToChar.put(0x78, 0x0070);
        byteToChar.put(0x79, 0x0060);
        byteToChar.put(0x7A, 0x003A);
        byteToChar.put(0x7B, 0x0023);
        byteToChar.put(0x7C, 0x0040);
        byteToChar.put(0x7D, 0x0027);
        byteToChar.put(0x7E, 0x003D);
        byteToChar.put(0x7F, 0x0022);
        byteToChar.put(0x80, 0x005D);
        byteToChar.put(0x81, 0xFF71);
        byteToChar.put(0x82, 0xFF72);
        byteToChar.put(0x83, 0xFF73);
        byteToChar.put(0x84, 0xFF74);
        byteToChar.put(0x85, 0xFF75);
        byteToChar.put(0x86, 0xFF76);
        byteToChar.put(0x87, 0xFF77);
        byteToChar.put(0x88, 0xFF78);
        byteToChar.put(0x89, 0xFF79);
        byteToChar.put(0x8A, 0xFF7A);
        byteToChar.put(0x8B, 0x0071);
        byteToChar.put(0x8C, 0xFF7B);
        byteToChar.put(0x8D, 0xFF7C);
        byteToChar.put(0x8E, 0xFF7D);
        byteToChar.put(0x8F, 0xFF7E);
        byteToChar.put(0x90, 0xFF7F);
        byteToChar.put(0x91, 0xFF80);
        byteToChar.put(0x92, 0xFF81);
        byteToChar.put(0x93, 0xFF82);
        byteToChar.put(0x94, 0xFF83);
        byteToChar.put(0x95, 0xFF84);
        byteToChar.put(0x96, 0xFF85);
        byteToChar.put(0x97, 0xFF86);
        byteToChar.put(0x98, 0xFF87);
        byteToChar.put(0x99, 0xFF88);
        byteToChar.put(0x9A, 0xFF89);
        byteToChar.put(0x9B, 0x0072);
        byteToChar.put(0x9C, 0x003F);
        byteToChar.put(0x9D, 0xFF8A);
        byteToChar.put(0x9E, 0xFF8B);
        byteToChar.put(0x9F, 0xFF8C);
        byteToChar.put(0xA0, 0x007E);
        byteToChar.put(0xA1, 0x203E);
        byteToChar.put(0xA2, 0xFF8D);
        byteToChar.put(0xA3, 0xFF8E);
        byteToChar.put(0xA4, 0xFF8F);
        byteToChar.put(0xA5, 0xFF90);
        byteToChar.put(0xA6, 0xFF91);
        byteToChar.put(0xA7, 0xFF92);
        byteToChar.put(0xA8, 0xFF93);
        byteToChar.put(0xA9, 0xFF94);
        byteToChar.put(0xAA, 0xFF95);
        byteToChar.put(0xAB, 0x0073);
        byteToChar.put(0xAC, 0xFF96);
        byteToChar.put(0xAD, 0xFF97);
        byteToChar.put(0xAE, 0xFF98);
        byteToChar.put(0xAF, 0xFF99);
        byteToChar.put(0xB0, 0x005E);
        byteToChar.put(0xB1, 0x00A2);
        byteToChar.put(0xB2, 0x005C);
        byteToChar.put(0xB3, 0x0074);
        byteToChar.put(0xB4, 0x0075);
        byteToChar.put(0xB5, 0x0076);
        byteToChar.put(0xB6, 0x0077);
        byteToChar.put(0xB7, 0x0078);
        byteToChar.put(0xB8, 0x0079);
        byteToChar.put(0xB9, 0x007a);
        byteToChar.put(0xBA, 0xFF9A);
        byteToChar.put(0xBB, 0xFF9B);
        byteToChar.put(0xBC, 0xFF9C);
        byteToChar.put(0xBD, 0xFF9D);
        byteToChar.put(0xBE, 0xFF9E);
        byteToChar.put(0xBF, 0xFF9F);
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
        // These six bytes, like the other 0x3F runs below, all decode to the same code unit.
        // Encoding 0x3F never returns any of them because the reverse loop skips this value.
        byteToChar.put(0xCA, 0x003F);
        byteToChar.put(0xCB, 0x003F);
        byteToChar.put(0xCC, 0x003F);
        byteToChar.put(0xCD, 0x003F);
        byteToChar.put(0xCE, 0x003F);
        byteToChar.put(0xCF, 0x003F);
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
        byteToChar.put(0xDA, 0x003F);
        byteToChar.put(0xDB, 0x003F);
        byteToChar.put(0xDC, 0x003F);
        byteToChar.put(0xDD, 0x003F);
        byteToChar.put(0xDE, 0x003F);
        byteToChar.put(0xDF, 0x003F);
        byteToChar.put(0xE0, 0x0024);
        byteToChar.put(0xE1, 0x003F);
        byteToChar.put(0xE2, 0x0053);
        byteToChar.put(0xE3, 0x0054);
        byteToChar.put(0xE4, 0x0055);
        byteToChar.put(0xE5, 0x0056);
        byteToChar.put(0xE6, 0x0057);
        byteToChar.put(0xE7, 0x0058);
        byteToChar.put(0xE8, 0x0059);
        byteToChar.put(0xE9, 0x005A);
        byteToChar.put(0xEA, 0x003F);
        byteToChar.put(0xEB, 0x003F);
        byteToChar.put(0xEC, 0x003F);
        byteToChar.put(0xED, 0x003F);
        byteToChar.put(0xEE, 0x003F);
        byteToChar.put(0xEF, 0x003F);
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
        byteToChar.put(0xFA, 0x003F);
        byteToChar.put(0xFB, 0x003F);
        byteToChar.put(0xFC, 0x003F);
        byteToChar.put(0xFD, 0x003F);
        byteToChar.put(0xFE, 0x003F);
        byteToChar.put(0xFF, 0x009F);

        // reverse table; bytes that decode to '?' are left out
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
            // getValue() returns an Integer that is unboxed against the int literal, so this
            // compares values, not references. Without the filter, many keys would compete for
            // charToByte's 0x3F slot, and the last one met in HashMap iteration order would win.
            // The '?' case in encodeChar instead fixes that result at 0x6F.
            if (entry.getValue() != 0x3F) {
                // Each kept value goes in as a key with its byte as the value. If two bytes shared
                // a value other than 0x3F, the entry iterated last would silently replace the
                // earlier one.
                charToByte.put(entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * Builds a codec whose two tables are static, so every instance shares the same maps and no
     * per-instance table is built.
     */
    public Ebcdic20290Codec() {
        // Passes the number 20290 to the SingleByteEncoding constructor. What the base class does
        // with it is decided there.
        super(20290);
    }

    /**
     * Maps one UTF-16 code unit to one byte. It first looks in charToByte, then in a fixed
     * fallback switch, and otherwise returns 0x6F. It never throws for an unmapped character, and
     * every char yields exactly one byte.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The char widens to its code unit value, for example 'A' becomes 65, to match the Integer
        // keys. The containsKey check comes before get because get on a missing key would return
        // null, and unboxing that would throw.
        if (charToByte.containsKey((int) ch)) {
            // The table value is an int from 0 to 255. The cast keeps its low eight bits, so 0xC1
            // is returned as the byte -63, which decodeByte masks back to 0xC1.
            return (byte) charToByte.get((int) ch).intValue();
        } else {
            // fallbacks for characters without a direct mapping; anything else becomes '?'
            switch (ch) {
                // '?' (0x3F) is absent from charToByte because of the reverse-table filter, so it
                // needs this explicit case. It picks 0x6F, which decodes back to 0x3F.
                case '?':
                    return (byte) 0x6f;
                // Returns byte 0xE8, which decodes to 0x0059, so 0x0178 becomes a different
                // character after a round trip.
                case 0x0178:
                    return (byte) 0xe8;
                // The run of cases from 0xFF01 to 0xFF5E skips 0xFF1F. That character falls to the
                // default and still gets 0x6F, the same byte as the '?' case.
                case 0xff01:
                    return (byte) 0x5a;
                case 0xff02:
                    return (byte) 0x7f;
                case 0xff03:
                    return (byte) 0x7b;
                case 0xff04:
                    return (byte) 0xe0;
                case 0xff05:
                    return (byte) 0x6c;
                case 0xff06:
                    return (byte) 0x50;
                case 0xff07:
                    return (byte) 0x7d;
                case 0xff08:
                    return (byte) 0x4d;
                case 0xff09:
                    return (byte) 0x5d;
                case 0xff0a:
                    return (byte) 0x5c;
                case 0xff0b:
                    return (byte) 0x4e;
                case 0xff0c:
                    return (byte) 0x6b;
                case 0xff0d:
                    return (byte) 0x60;
                case 0xff0e:
                    return (byte) 0x4b;
                case 0xff0f:
                    return (byte) 0x61;
                case 0xff10:
                    return (byte) 0xf0;
                case 0xff11:
                    return (byte) 0xf1;
                case 0xff12:
                    return (byte) 0xf2;
                case 0xff13:
                    return (byte) 0xf3;
                case 0xff14:
                    return (byte) 0xf4;
                case 0xff15:
                    return (byte) 0xf5;
                case 0xff16:
                    return (byte) 0xf6;
                case 0xff17:
                    return (byte) 0xf7;
                case 0xff18:
                    return (byte) 0xf8;
                case 0xff19:
                    return (byte) 0xf9;
                case 0xff1a:
                    return (byte) 0x7a;
                case 0xff1b:
                    return (byte) 0x5e;
                case 0xff1c:
                    return (byte) 0x4c;
                case 0xff1d:
                    return (byte) 0x7e;
                case 0xff1e:
                    return (byte) 0x6e;
                // The byte 0x7C returned here decodes to 0x0040, which is 0xFF20 minus 0xFEE0, so
                // the offset rule holds across the gap.
                case 0xff20:
                    return (byte) 0x7c;
                case 0xff21:
                    return (byte) 0xc1;
                case 0xff22:
                    return (byte) 0xc2;
                case 0xff23:
                    return (byte) 0xc3;
                case 0xff24:
                    return (byte) 0xc4;
                case 0xff25:
                    return (byte) 0xc5;
                case 0xff26:
                    return (byte) 0xc6;
                case 0xff27:
                    return (byte) 0xc7;
                case 0xff28:
                    return (byte) 0xc8;
                case 0xff29:
                    return (byte) 0xc9;
                case 0xff2a:
                    return (byte) 0xd1;
                case 0xff2b:
                    return (byte) 0xd2;
                case 0xff2c:
                    return (byte) 0xd3;
                case 0xff2d:
                    return (byte) 0xd4;
                case 0xff2e:
                    return (byte) 0xd5;
                case 0xff2f:
                    return (byte) 0xd6;
                case 0xff30:
                    return (byte) 0xd7;
                case 0xff31:
                    return (byte) 0xd8;
                case 0xff32:
                    return (byte) 0xd9;
                case 0xff33:
                    return (byte) 0xe2;
                case 0xff34:
                    return (byte) 0xe3;
                case 0xff35:
                    return (byte) 0xe4;
                case 0xff36:
                    return (byte) 0xe5;
                case 0xff37:
                    return (byte) 0xe6;
                case 0xff38:
                    return (byte) 0xe7;
                case 0xff39:
                    return (byte) 0xe8;
                case 0xff3a:
                    return (byte) 0xe9;
                case 0xff3b:
                    return (byte) 0x70;
                // Returns byte 0xB2, whose table value is 0x005C (0xFF3C minus 0xFEE0). As
                // everywhere in this switch, the byte is chosen from the table, not by arithmetic
                // on the code point.
                case 0xff3c:
                    return (byte) 0xb2;
                case 0xff3d:
                    return (byte) 0x80;
                case 0xff3e:
                    return (byte) 0xb0;
                case 0xff3f:
                    return (byte) 0x6d;
                case 0xff40:
                    return (byte) 0x79;
                case 0xff41:
                    return (byte) 0x62;
                case 0xff42:
                    return (byte) 0x63;
                case 0xff43:
                    return (byte) 0x64;
                case 0xff44:
                    return (byte) 0x65;
                case 0xff45:
                    return (byte) 0x66;
                case 0xff46:
                    return (byte) 0x67;
                case 0xff47:
                    return (byte) 0x68;
                case 0xff48:
                    return (byte) 0x69;
                case 0xff49:
                    return (byte) 0x71;
                case 0xff4a:
                    return (byte) 0x72;
                case 0xff4b:
                    return (byte) 0x73;
                case 0xff4c:
                    return (byte) 0x74;
                case 0xff4d:
                    return (byte) 0x75;
                case 0xff4e:
                    return (byte) 0x76;
                case 0xff4f:
                    return (byte) 0x77;
                case 0xff50:
                    return (byte) 0x78;
                case 0xff51:
                    return (byte) 0x8b;
                case 0xff52:
                    return (byte) 0x9b;
                case 0xff53:
                    return (byte) 0xab;
                case 0xff54:
                    return (byte) 0xb3;
                case 0xff55:
                    return (byte) 0xb4;
                case 0xff56:
                    return (byte) 0xb5;
                case 0xff57:
                    return (byte) 0xb6;
                case 0xff58:
                    return (byte) 0xb7;
                case 0xff59:
                    return (byte) 0xb8;
                case 0xff5a:
                    return (byte) 0xb9;
                case 0xff5b:
                    return (byte) 0xc0;
                case 0xff5c:
                    return (byte) 0x4f;
                case 0xff5d:
                    return (byte) 0xd0;
                // This is the last fallback. 0xFF5E returns 0xA0, and that byte decodes to 0x007E.
                case 0xff5e:
                    return (byte) 0xa0;
                // Any other char, including unpaired surrogates and every code unit not covered
                // above, becomes 0x6F. After encoding, a real '?' and an unmappable character give
                // the same byte, so callers cannot detect loss from the output.
                default:
                    return (byte) 0x6f;
            }
        }
    }

    /**
     * Turns one byte back into a code unit using only byteToChar. No fallback is needed because
     * all 256 byte values are keys.
     */
    @Override
    protected char decodeByte(byte b) {
        // The cast to int binds tighter than the mask, so the signed byte widens first and then &
        // 0xFF clears the sign-extended bits. For example, (byte) 0xC1 is -63, and -63 & 0xFF is
        // 193 (0xC1), which decodes to 0x0041. The intValue() result is at most 0xFF9F, so it fits
        // in a char without loss.
        return (char) byteToChar.get((int) b & 0xFF).intValue();
    }
}
