/*
 * Maps each of the 256 byte values to one UTF-16 char and back, using a fixed table held in static
 * maps shared by all instances. The static initializer fills the byte-to-char map from literal
 * pairs, then inverts it once to build the char-to-byte map. The two overrides, encodeChar and
 * decodeByte, are single-value lookups into these maps and keep no per-instance state. Encoding is
 * lossy for chars outside the table, which fall back to one fixed byte, while decoding always
 * finds an entry.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Overrides the per-unit hooks of SingleByteEncoding, so each call converts exactly one char or
 * one byte.
 */
public class MacRomanCharset extends SingleByteEncoding {
    /**
     * Keyed by unsigned byte value (0 to 255, never negative) and holding the char code as an
     * Integer; it is filled completely in the static block before any instance can be built and is
     * only read afterwards.
     */
    static HashMap<Integer, Integer> decodeTable = new HashMap<>();
    /**
     * Inverse of decodeTable, keyed by char code; it is derived entirely from decodeTable in the
     * static block and never written elsewhere.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<>();

    static {
        // The entries run through every key from 0x00 to 0xff with no gaps, which decodeByte
        // relies on. The first 128 keys map each byte to the equal char code.
        decodeTable.put(0x00, 0x0000);
        decodeTable.put(0x01, 0x0001);
        decodeTable.put(0x02, 0x0002);
        decodeTable.put(0x03, 0x0003);
        decodeTable.put(0x04, 0x0004);
        decodeTable.put(0x05, 0x0005);
        decodeTable.put(0x06, 0x0006);
        decodeTable.put(0x07, 0x0007);
        decodeTable.put(0x08, 0x0008);
        decodeTable.put(0x09, 0x0009);
        decodeTable.put(0x0a, 0x000a);
        decodeTable.put(0x0b, 0x000b);
        decodeTable.put(0x0c, 0x000c);
        decodeTable.put(0x0d, 0x000d);
        decodeTable.put(0x0e, 0x000e);
        decodeTable.put(0x0f, 0x000f);
        decodeTable.put(0x10, 0x0010);
        decodeTable.put(0x11, 0x0011);
        decodeTable.put(0x12, 0x0012);
        decodeTable.put(0x13, 0x0013);
        decodeTable.put(0x14, 0x0014);
        decodeTable.put(0x15, 0x0015);
        decodeTable.put(0x16, 0x0016);
        decodeTable.put(0x17, 0x0017);
        decodeTable.put(0x18, 0x0018);
        decodeTable.put(0x19, 0x0019);
        decodeTable.put(0x1a, 0x001a);
        decodeTable.put(0x1b, 0x001b);
        decodeTable.put(0x1c, 0x001c);
        decodeTable.put(0x1d, 0x001d);
        decodeTable.put(0x1e, 0x001e);
        decodeTable.put(0x1f, 0x001f);
        decodeTable.put(0x20, 0x0020);
        decodeTable.put(0x21, 0x0021);
        decodeTable.put(0x22, 0x0022);
        decodeTable.put(0x23, 0x0023);
        decodeTable.put(0x24, 0x0024);
        decodeTable.put(0x25, 0x0025);
        decodeTable.put(0x26, 0x0026);
        decodeTable.put(0x27, 0x0027);
        decodeTable.put(0x28, 0x0028);
        decodeTable.put(0x29, 0x0029);
        decodeTable.put(0x2a, 0x002a);
        decodeTable.put(0x2b, 0x002b);
        decodeTable.put(0x2c, 0x002c);
        decodeTable.put(0x2d, 0x002d);
        decodeTable.put(0x2e, 0x002e);
        decodeTable.put(0x2f, 0x002f);
        decodeTable.put(0x30, 0x0030);
        decodeTable.put(0x31, 0x0031);
        decodeTable.put(0x32, 0x0032);
        decodeTable.put(0x33, 0x0033);
        decodeTable.put(0x34, 0x0034);
        decodeTable.put(0x35, 0x0035);
        decodeTable.put(0x36, 0x0036);
        decodeTable.put(0x37, 0x0037);
        decodeTable.put(0x38, 0x0038);
        decodeTable.put(0x39, 0x0039);
        decodeTable.put(0x3a, 0x003a);
        decodeTable.put(0x3b, 0x003b);
        decodeTable.put(0x3c, 0x003c);
        decodeTable.put(0x3d, 0x003d);
        decodeTable.put(0x3e, 0x003e);
        decodeTable.put(0x3f, 0x003f);
        decodeTable.put(0x40, 0x0040);
        decodeTable.put(0x41, 0x0041);
        decodeTable.put(0x42, 0x0042);
        decodeTable.put(0x43, 0x0043);
        decodeTable.put(0x44, 0x0044);
        decodeTable.put(0x45, 0x0045);
        decodeTable.put(0x46, 0x0046);
        decodeTable.put(0x47, 0x0047);
        decodeTable.put(0x48, 0x0048);
        decodeTable.put(0x49, 0x0049);
        decodeTable.put(0x4a, 0x004a);
        decodeTable.put(0x4b, 0x004b);
        decodeTable.put(0x4c, 0x004c);
        decodeTable.put(0x4d, 0x004d);
        decodeTable.put(0x4e, 0x004e);
        decodeTable.put(0x4f, 0x004f);
        decodeTable.put(0x50, 0x0050);
        decodeTable.put(0x51, 0x0051);
        decodeTable.put(0x52, 0x0052);
        decodeTable.put(0x53, 0x0053);
        decodeTable.put(0x54, 0x0054);
        decodeTable.put(0x55, 0x0055);
        decodeTable.put(0x56, 0x0056);
        decodeTable.put(0x57, 0x0057);
        decodeTable.put(0x58, 0x0058);
        decodeTable.put(0x59, 0x0059);
        decodeTable.put(0x5a, 0x005a);
        decodeTable.put(0x5b, 0x005b);
        decodeTable.put(0x5c, 0x005c);
        decodeTable.put(0x5d, 0x005d);
        decodeTable.put(0x5e, 0x005e);
        decodeTable.put(0x5f, 0x005f);
        decodeTable.put(0x60, 0x0060);
        decodeTable.put(0x61, 0x0061);
        decodeTable.put(0x62, 0x0062);
        decodeTable.put(0x63, 0x0063);
        decodeTable.put(0x64, 0x0064);
        decodeTable.put(0x65, 0x0065);
        decodeTable.put(0x66, 0x0066);
        decodeTable.put(0x67, 0x0067);
        decodeTable.put(0x68, 0x0068);
        decodeTable.put(0x69, 0x0069);
        decodeTable.put(0x6a, 0x006a);
        decodeTable.put(0x6b, 0x006b);
        decodeTable.put(0x6c, 0x006c);
        decodeTable.put(0x6d, 0x006d);
        decodeTable.put(0x6e, 0x006e);
        decodeTable.put(0x6f, 0x006f);
        decodeTable.put(0x70, 0x0070);
        decodeTable.put(0x71, 0x0071);
        decodeTable.put(0x72, 0x0072);
        decodeTable.put(0x73, 0x0073);
        decodeTable.put(0x74, 0x0074);
        decodeTable.put(0x75, 0x0075);
        decodeTable.put(0x76, 0x0076);
        decodeTable.put(0x77, 0x0077);
        decodeTable.put(0x78, 0x0078);
        decodeTable.put(0x79, 0x0079);
        decodeTable.put(0x7a, 0x007a);
        decodeTable.put(0x7b, 0x007b);
        decodeTable.put(0x7c, 0x007c);
        decodeTable.put(0x7d, 0x007d);
        decodeTable.put(0x7e, 0x007e);
        decodeTable.put(0x7f, 0x007f);
        // From key 0x80 onward the char code differs from the byte value, so for these entries
        // encoding and decoding depend on the table rather than on a numeric cast.
        decodeTable.put(0x80, 0x00c4);
        decodeTable.put(0x81, 0x00c5);
        decodeTable.put(0x82, 0x00c7);
        decodeTable.put(0x83, 0x00c9);
        decodeTable.put(0x84, 0x00d1);
        decodeTable.put(0x85, 0x00d6);
        decodeTable.put(0x86, 0x00dc);
        decodeTable.put(0x87, 0x00e1);
        decodeTable.put(0x88, 0x00e0);
        decodeTable.put(0x89, 0x00e2);
        decodeTable.put(0x8a, 0x00e4);
        decodeTable.put(0x8b, 0x00e3);
        decodeTable.put(0x8c, 0x00e5);
        decodeTable.put(0x8d, 0x00e7);
        decodeTable.put(0x8e, 0x00e9);
        decodeTable.put(0x8f, 0x00e8);
        decodeTable.put(0x90, 0x00ea);
        decodeTable.put(0x91, 0x00eb);
        decodeTable.put(0x92, 0x00ed);
        decodeTable.put(0x93, 0x00ec);
        decodeTable.put(0x94, 0x00ee);
        decodeTable.put(0x95, 0x00ef);
        decodeTable.put(0x96, 0x00f1);
        decodeTable.put(0x97, 0x00f3);
        decodeTable.put(0x98, 0x00f2);
        decodeTable.put(0x99, 0x00f4);
        decodeTable.put(0x9a, 0x00f6);
        decodeTable.put(0x9b, 0x00f5);
        decodeTable.put(0x9c, 0x00fa);
        decodeTable.put(0x9d, 0x00f9);
        decodeTable.put(0x9e, 0x00fb);
        decodeTable.put(0x9f, 0x00fc);
        decodeTable.put(0xa0, 0x00dd);
        decodeTable.put(0xa1, 0x00b0);
        decodeTable.put(0xa2, 0x00a2);
        decodeTable.put(0xa3, 0x00a3);
        decodeTable.put(0xa4, 0x00a7);
        decodeTable.put(0xa5, 0x2022);
        decodeTable.put(0xa6, 0x00b6);
        decodeTable.put(0xa7, 0x00df);
        decodeTable.put(0xa8, 0x00ae);
        decodeTable.put(0xa9, 0x00a9);
        decodeTable.put(0xaa, 0x2122);
        decodeTable.put(0xab, 0x00b4);
        decodeTable.put(0xac, 0x00a8);
        decodeTable.put(0xad, 0x2260);
        decodeTable.put(0xae, 0x00c6);
        decodeTable.put(0xaf, 0x00d8);
        decodeTable.put(0xb0, 0x221e);
        decodeTable.put(0xb1, 0x00b1);
        decodeTable.put(0xb2, 0x2264);
        decodeTable.put(0xb3, 0x2265);
        decodeTable.put(0xb4, 0x00a5);
        decodeTable.put(0xb5, 0x00b5);
        decodeTable.put(0xb6, 0x2202);
        decodeTable.put(0xb7, 0x2211);
        decodeTable.put(0xb8, 0x220f);
        decodeTable.put(0xb9, 0x03c0);
        decodeTable.put(0xba, 0x222b);
        decodeTable.put(0xbb, 0x00aa);
        decodeTable.put(0xbc, 0x00ba);
        decodeTable.put(0xbd, 0x2126);
        decodeTable.put(0xbe, 0x00e6);
        decodeTable.put(0xbf, 0x00f8);
        decodeTable.put(0xc0, 0x00bf);
        decodeTable.put(0xc1, 0x00a1);
        decodeTable.put(0xc2, 0x00ac);
        decodeTable.put(0xc3, 0x221a);
        decodeTable.put(0xc4, 0x0192);
        decodeTable.put(0xc5, 0x2248);
        decodeTable.put(0xc6, 0x2206);
        decodeTable.put(0xc7, 0x00ab);
        decodeTable.put(0xc8, 0x00bb);
        decodeTable.put(0xc9, 0x2026);
        decodeTable.put(0xca, 0x00a0);
        decodeTable.put(0xcb, 0x00c0);
        decodeTable.put(0xcc, 0x00c3);
        decodeTable.put(0xcd, 0x00d5);
        decodeTable.put(0xce, 0x0152);
        decodeTable.put(0xcf, 0x0153);
        decodeTable.put(0xd0, 0x2013);
        decodeTable.put(0xd1, 0x2014);
        decodeTable.put(0xd2, 0x201c);
        decodeTable.put(0xd3, 0x201d);
        decodeTable.put(0xd4, 0x2018);
        decodeTable.put(0xd5, 0x2019);
        decodeTable.put(0xd6, 0x00f7);
        decodeTable.put(0xd7, 0x25ca);
        decodeTable.put(0xd8, 0x00ff);
        decodeTable.put(0xd9, 0x0178);
        decodeTable.put(0xda, 0x2044);
        decodeTable.put(0xdb, 0x00a4);
        decodeTable.put(0xdc, 0x00d0);
        decodeTable.put(0xdd, 0x00f0);
        decodeTable.put(0xde, 0x00de);
        decodeTable.put(0xdf, 0x00fe);
        decodeTable.put(0xe0, 0x00fd);
        decodeTable.put(0xe1, 0x00b7);
        decodeTable.put(0xe2, 0x201a);
        decodeTable.put(0xe3, 0x201e);
        decodeTable.put(0xe4, 0x2030);
        decodeTable.put(0xe5, 0x00c2);
        decodeTable.put(0xe6, 0x00ca);
        decodeTable.put(0xe7, 0x00c1);
        decodeTable.put(0xe8, 0x00cb);
        decodeTable.put(0xe9, 0x00c8);
        decodeTable.put(0xea, 0x00cd);
        decodeTable.put(0xeb, 0x00ce);
        decodeTable.put(0xec, 0x00cf);
        decodeTable.put(0xed, 0x00cc);
        decodeTable.put(0xee, 0x00d3);
        decodeTable.put(0xef, 0x00d4);
        decodeTable.put(0xf0, 0xf8ff);
        decodeTable.put(0xf1, 0x00d2);
        decodeTable.put(0xf2, 0x00da);
        decodeTable.put(0xf3, 0x00db);
        decodeTable.put(0xf4, 0x00d9);
        decodeTable.put(0xf5, 0x0131);
        decodeTable.put(0xf6, 0x02c6);
        decodeTable.put(0xf7, 0x02dc);
        decodeTable.put(0xf8, 0x00af);
        decodeTable.put(0xf9, 0x02d8);
        decodeTable.put(0xfa, 0x02d9);
        decodeTable.put(0xfb, 0x02da);
        decodeTable.put(0xfc, 0x00b8);
        decodeTable.put(0xfd, 0x02dd);
        decodeTable.put(0xfe, 0x02db);
        decodeTable.put(0xff, 0x02c7);
        // reverse mapping: code point -> byte
        for (Map.Entry<Integer, Integer> entrySet : decodeTable.entrySet()) {
            // Each value becomes a key. If two bytes ever shared a char code, only one would
            // survive here, and which one depends on HashMap iteration order, so the table values
            // should stay distinct for encoding to be stable.
            encodeTable.put(entrySet.getValue(), entrySet.getKey());
        }
    }

    /**
     * Takes no arguments, and building an instance does no table work because the static block has
     * already run when the class was initialized.
     */
    public MacRomanCharset() {
        // Passes a fixed numeric identifier to the base constructor; this class itself does not
        // use the number anywhere.
        super(10079);
    }

    /**
     * Converts one char by looking up its numeric code in encodeTable; chars with no entry do not
     * throw but are replaced.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The char is widened to int so the key matches the Integer keys stored from decodeTable.
        // For example, char 0x00c4 finds key 0x00c4 and yields byte 0x80.
        if (encodeTable.containsKey((int) ch)) {
            // The lookup result is unboxed to int and then narrowed to byte. Values from 0x80 to
            // 0xff therefore become negative bytes, e.g. 0x80 becomes -128, and decodeByte undoes
            // this with its mask.
            return (byte) (int) encodeTable.get((int) ch);
        }
        // Fallback for any char missing from the table. Because 0x3f is also the encoding of char
        // 0x003f, a decode of the result cannot tell a replaced char from a real one, so encode
        // then decode is not reversible for unmapped input.
        return 0x3f;
    }

    /**
     * Converts one byte by table lookup. It never throws for a missing key, because every possible
     * masked value has an entry.
     */
    @Override
    protected char decodeByte(byte value) {
        // Masking with 0xff turns the signed byte into 0 to 255 before lookup. For example, byte
        // -128 becomes 128 (0x80), which maps to 0x00c4. Without the mask the key would be -128,
        // the lookup would return null, and unboxing would throw.
        return (char) (int) decodeTable.get(value & 0xff);
    }
}
