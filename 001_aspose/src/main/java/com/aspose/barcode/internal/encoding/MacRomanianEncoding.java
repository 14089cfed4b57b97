/*
 * Converts between single bytes and 16-bit character values using a fixed 256-entry lookup table,
 * as a concrete subclass of SingleByteEncoding. A static initializer fills decodeTable once when
 * the class loads, and then builds encodeTable by inverting it, so the two maps are shared by
 * every instance and always mirror each other. Decoding masks the byte to 0–255 and looks it up
 * directly. Encoding looks the character up in the inverted map and falls back to the byte for '?'
 * when the character has no entry. Instances add no state of their own beyond what the constructor
 * passes to the superclass.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Both overrides are pure lookups into the static tables, so an instance holds no per-object data
 * and concurrent calls only read shared maps after class initialization has finished.
 */
public class MacRomanianEncoding extends SingleByteEncoding {

    /**
     * Maps every unsigned byte value 0x00–0xFF (as an Integer key) to the Integer code of the
     * character it decodes to; all 256 keys are present, which decodeByte relies on to never
     * receive null from get.
     */
    static HashMap<Integer, Integer> decodeTable;
    /**
     * Inverse of decodeTable, keyed by character code and yielding the unsigned byte value; filled
     * only by the loop at the end of the static block, so it must not be read before that loop
     * runs.
     */
    static HashMap<Integer, Integer> encodeTable;

    static {
        // The table is built with explicit put calls rather than an array, so a key left out here
        // would surface later as a NullPointerException in decodeByte instead of a compile-time
        // error.
        decodeTable = new HashMap<Integer, Integer>();
        // Each entry boxes both the byte key and the character code through _Integer.valueOf, so
        // keys compare by value in the HashMap and lookups must box the same way.
        decodeTable.put(_Integer.valueOf(0x00), _Integer.valueOf(0x0000));
        decodeTable.put(_Integer.valueOf(0x01), _Integer.valueOf(0x0001));
        decodeTable.put(_Integer.valueOf(0x02), _Integer.valueOf(0x0002));
        decodeTable.put(_Integer.valueOf(0x03), _Integer.valueOf(0x0003));
        decodeTable.put(_Integer.valueOf(0x04), _Integer.valueOf(0x0004));
        decodeTable.put(_Integer.valueOf(0x05), _Integer.valueOf(0x0005));
        decodeTable.put(_Integer.valueOf(0x06), _Integer.valueOf(0x0006));
        decodeTable.put(_Integer.valueOf(0x07), _Integer.valueOf(0x0007));
        decodeTable.put(_Integer.valueOf(0x08), _Integer.valueOf(0x0008));
        decodeTable.put(_Integer.valueOf(0x09), _Integer.valueOf(0x0009));
        decodeTable.put(_Integer.valueOf(0x0A), _Integer.valueOf(0x000A));
        decodeTable.put(_Integer.valueOf(0x0B), _Integer.valueOf(0x000B));
        decodeTable.put(_Integer.valueOf(0x0C), _Integer.valueOf(0x000C));
        decodeTable.put(_Integer.valueOf(0x0D), _Integer.valueOf(0x000D));
        decodeTable.put(_Integer.valueOf(0x0E), _Integer.valueOf(0x000E));
        decodeTable.put(_Integer.valueOf(0x0F), _Integer.valueOf(0x000F));

        // The first half of the table, keys 0x00 through 0x7F, maps every byte to the identical
        // numeric value; for example key 0x41 yields 0x0041, so these bytes round-trip unchanged
        // through decode and encode.
        decodeTable.put(_Integer.valueOf(0x10), _Integer.valueOf(0x0010));
        decodeTable.put(_Integer.valueOf(0x11), _Integer.valueOf(0x0011));
        decodeTable.put(_Integer.valueOf(0x12), _Integer.valueOf(0x0012));
        decodeTable.put(_Integer.valueOf(0x13), _Integer.valueOf(0x0013));
        decodeTable.put(_Integer.valueOf(0x14), _Integer.valueOf(0x0014));
        decodeTable.put(_Integer.valueOf(0x15), _Integer.valueOf(0x0015));
        decodeTable.put(_Integer.valueOf(0x16), _Integer.valueOf(0x0016));
        decodeTable.put(_Integer.valueOf(0x17), _Integer.valueOf(0x0017));
        decodeTable.put(_Integer.valueOf(0x18), _Integer.valueOf(0x0018));
        decodeTable.put(_Integer.valueOf(0x19), _Integer.valueOf(0x0019));
        decodeTable.put(_Integer.valueOf(0x1A), _Integer.valueOf(0x001A));
        decodeTable.put(_Integer.valueOf(0x1B), _Integer.valueOf(0x001B));
        decodeTable.put(_Integer.valueOf(0x1C), _Integer.valueOf(0x001C));
        decodeTable.put(_Integer.valueOf(0x1D), _Integer.valueOf(0x001D));
        decodeTable.put(_Integer.valueOf(0x1E), _Integer.valueOf(0x001E));
        decodeTable.put(_Integer.valueOf(0x1F), _Integer.valueOf(0x001F));

        decodeTable.put(_Integer.valueOf(0x20), _Integer.valueOf(0x0020));
        decodeTable.put(_Integer.valueOf(0x21), _Integer.valueOf(0x0021));
        decodeTable.put(_Integer.valueOf(0x22), _Integer.valueOf(0x0022));
        decodeTable.put(_Integer.valueOf(0x23), _Integer.valueOf(0x0023));
        decodeTable.put(_Integer.valueOf(0x24), _Integer.valueOf(0x0024));
        decodeTable.put(_Integer.valueOf(0x25), _Integer.valueOf(0x0025));
        decodeTable.put(_Integer.valueOf(0x26), _Integer.valueOf(0x0026));
        decodeTable.put(_Integer.valueOf(0x27), _Integer.valueOf(0x0027));
        decodeTable.put(_Integer.valueOf(0x28), _Integer.valueOf(0x0028));
        decodeTable.put(_Integer.valueOf(0x29), _Integer.valueOf(0x0029));
        decodeTable.put(_Integer.valueOf(0x2A), _Integer.valueOf(0x002A));
        decodeTable.put(_Integer.valueOf(0x2B), _Integer.valueOf(0x002B));
        decodeTable.put(_Integer.valueOf(0x2C), _Integer.valueOf(0x002C));
        decodeTable.put(_Integer.valueOf(0x2D), _Integer.valueOf(0x002D));
        decodeTable.put(_Integer.valueOf(0x2E), _Integer.valueOf(0x002E));
        decodeTable.put(_Integer.valueOf(0x2F), _Integer.valueOf(0x002F));

        decodeTable.put(_Integer.valueOf(0x30), _Integer.valueOf(0x0030));
        decodeTable.put(_Integer.valueOf(0x31), _Integer.valueOf(0x0031));
        decodeTable.put(_Integer.valueOf(0x32), _Integer.valueOf(0x0032));
        decodeTable.put(_Integer.valueOf(0x33), _Integer.valueOf(0x0033));
        decodeTable.put(_Integer.valueOf(0x34), _Integer.valueOf(0x0034));
        decodeTable.put(_Integer.valueOf(0x35), _Integer.valueOf(0x0035));
        decodeTable.put(_Integer.valueOf(0x36), _Integer.valueOf(0x0036));
        decodeTable.put(_Integer.valueOf(0x37), _Integer.valueOf(0x0037));
        decodeTable.put(_Integer.valueOf(0x38), _Integer.valueOf(0x0038));
        decodeTable.put(_Integer.valueOf(0x39), _Integer.valueOf(0x0039));
        decodeTable.put(_Integer.valueOf(0x3A), _Integer.valueOf(0x003A));
        decodeTable.put(_Integer.valueOf(0x3B), _Integer.valueOf(0x003B));
        decodeTable.put(_Integer.valueOf(0x3C), _Integer.valueOf(0x003C));
        decodeTable.put(_Integer.valueOf(0x3D), _Integer.valueOf(0x003D));
        decodeTable.put(_Integer.valueOf(0x3E), _Integer.valueOf(0x003E));
        decodeTable.put(_Integer.valueOf(0x3F), _Integer.valueOf(0x003F));

        decodeTable.put(_Integer.valueOf(0x40), _Integer.valueOf(0x0040));
        decodeTable.put(_Integer.valueOf(0x41), _Integer.valueOf(0x0041));
        decodeTable.put(_Integer.valueOf(0x42), _Integer.valueOf(0x0042));
        decodeTable.put(_Integer.valueOf(0x43), _Integer.valueOf(0x0043));
        decodeTable.put(_Integer.valueOf(0x44), _Integer.valueOf(0x0044));
        decodeTable.put(_Integer.valueOf(0x45), _Integer.valueOf(0x0045));
        decodeTable.put(_Integer.valueOf(0x46), _Integer.valueOf(0x0046));
        decodeTable.put(_Integer.valueOf(0x47), _Integer.valueOf(0x0047));
        decodeTable.put(_Integer.valueOf(0x48), _Integer.valueOf(0x0048));
        decodeTable.put(_Integer.valueOf(0x49), _Integer.valueOf(0x0049));
        decodeTable.put(_Integer.valueOf(0x4A), _Integer.valueOf(0x004A));
        decodeTable.put(_Integer.valueOf(0x4B), _Integer.valueOf(0x004B));
        decodeTable.put(_Integer.valueOf(0x4C), _Integer.valueOf(0x004C));
        decodeTable.put(_Integer.valueOf(0x4D), _Integer.valueOf(0x004D));
        decodeTable.put(_Integer.valueOf(0x4E), _Integer.valueOf(0x004E));
        decodeTable.put(_Integer.valueOf(0x4F), _Integer.valueOf(0x004F));

        decodeTable.put(_Integer.valueOf(0x50), _Integer.valueOf(0x0050));
        decodeTable.put(_Integer.valueOf(0x51), _Integer.valueOf(0x0051));
        decodeTable.put(_Integer.valueOf(0x52), _Integer.valueOf(0x0052));
        decodeTable.put(_Integer.valueOf(0x53), _Integer.valueOf(0x0053));
        decodeTable.put(_Integer.valueOf(0x54), _Integer.valueOf(0x0054));
        decodeTable.put(_Integer.valueOf(0x55), _Integer.valueOf(0x0055));
        decodeTable.put(_Integer.valueOf(0x56), _Integer.valueOf(0x0056));
        decodeTable.put(_Integer.valueOf(0x57), _Integer.valueOf(0x0057));
        decodeTable.put(_Integer.valueOf(0x58), _Integer.valueOf(0x0058));
        decodeTable.put(_Integer.valueOf(0x59), _Integer.valueOf(0x0059));
        decodeTable.put(_Integer.valueOf(0x5A), _Integer.valueOf(0x005A));
        decodeTable.put(_Integer.valueOf(0x5B), _Integer.valueOf(0x005B));
        decodeTable.put(_Integer.valueOf(0x5C), _Integer.valueOf(0x005C));
        decodeTable.put(_Integer.valueOf(0x5D), _Integer.valueOf(0x005D));
        decodeTable.put(_Integer.valueOf(0x5E), _Integer.valueOf(0x005E));
        decodeTable.put(_Integer.valueOf(0x5F), _Integer.valueOf(0x005F));

        decodeTable.put(_Integer.valueOf(0x60), _Integer.valueOf(0x0060));
        decodeTable.put(_Integer.valueOf(0x61), _Integer.valueOf(0x0061));
        decodeTable.put(_Integer.valueOf(0x62), _Integer.valueOf(0x0062));
        decodeTable.put(_Integer.valueOf(0x63), _Integer.valueOf(0x0063));
        decodeTable.put(_Integer.valueOf(0x64), _Integer.valueOf(0x0064));
        decodeTable.put(_Integer.valueOf(0x65), _Integer.valueOf(0x0065));
        decodeTable.put(_Integer.valueOf(0x66), _Integer.valueOf(0x0066));
        decodeTable.put(_Integer.valueOf(0x67), _Integer.valueOf(0x0067));
        decodeTable.put(_Integer.valueOf(0x68), _Integer.valueOf(0x0068));
        decodeTable.put(_Integer.valueOf(0x69), _Integer.valueOf(0x0069));
        decodeTable.put(_Integer.valueOf(0x6A), _Integer.valueOf(0x006A));
        decodeTable.put(_Integer.valueOf(0x6B), _Integer.valueOf(0x006B));
        decodeTable.put(_Integer.valueOf(0x6C), _Integer.valueOf(0x006C));
        decodeTable.put(_Integer.valueOf(0x6D), _Integer.valueOf(0x006D));
        decodeTable.put(_Integer.valueOf(0x6E), _Integer.valueOf(0x006E));
        decodeTable.put(_Integer.valueOf(0x6F), _Integer.valueOf(0x006F));

        decodeTable.put(_Integer.valueOf(0x70), _Integer.valueOf(0x0070));
        decodeTable.put(_Integer.valueOf(0x71), _Integer.valueOf(0x0071));
        decodeTable.put(_Integer.valueOf(0x72), _Integer.valueOf(0x0072));
        decodeTable.put(_Integer.valueOf(0x73), _Integer.valueOf(0x0073));
        decodeTable.put(_Integer.valueOf(0x74), _Integer.valueOf(0x0074));
        decodeTable.put(_Integer.valueOf(0x75), _Integer.valueOf(0x0075));
        decodeTable.put(_Integer.valueOf(0x76), _Integer.valueOf(0x0076));
        decodeTable.put(_Integer.valueOf(0x77), _Integer.valueOf(0x0077));
        decodeTable.put(_Integer.valueOf(0x78), _Integer.valueOf(0x0078));
        decodeTable.put(_Integer.valueOf(0x79), _Integer.valueOf(0x0079));
        decodeTable.put(_Integer.valueOf(0x7A), _Integer.valueOf(0x007A));
        decodeTable.put(_Integer.valueOf(0x7B), _Integer.valueOf(0x007B));
        decodeTable.put(_Integer.valueOf(0x7C), _Integer.valueOf(0x007C));
        decodeTable.put(_Integer.valueOf(0x7D), _Integer.valueOf(0x007D));
        decodeTable.put(_Integer.valueOf(0x7E), _Integer.valueOf(0x007E));
        decodeTable.put(_Integer.valueOf(0x7F), _Integer.valueOf(0x007F));

        // From key 0x80 onward the mapped value differs from the byte and the values are not in
        // ascending order, so no arithmetic rule can replace the lookup; the encode direction
        // depends entirely on the inverted map built below. Example: key 0x80 yields 0x00C4, and
        // encoding 0x00C4 must therefore return byte 0x80.
        decodeTable.put(_Integer.valueOf(0x80), _Integer.valueOf(0x00C4));
        decodeTable.put(_Integer.valueOf(0x81), _Integer.valueOf(0x00C5));
        decodeTable.put(_Integer.valueOf(0x82), _Integer.valueOf(0x00C7));
        decodeTable.put(_Integer.valueOf(0x83), _Integer.valueOf(0x00C9));
        decodeTable.put(_Integer.valueOf(0x84), _Integer.valueOf(0x00D1));
        decodeTable.put(_Integer.valueOf(0x85), _Integer.valueOf(0x00D6));
        decodeTable.put(_Integer.valueOf(0x86), _Integer.valueOf(0x00DC));
        decodeTable.put(_Integer.valueOf(0x87), _Integer.valueOf(0x00E1));
        decodeTable.put(_Integer.valueOf(0x88), _Integer.valueOf(0x00E0));
        decodeTable.put(_Integer.valueOf(0x89), _Integer.valueOf(0x00E2));
        decodeTable.put(_Integer.valueOf(0x8A), _Integer.valueOf(0x00E4));
        decodeTable.put(_Integer.valueOf(0x8B), _Integer.valueOf(0x00E3));
        decodeTable.put(_Integer.valueOf(0x8C), _Integer.valueOf(0x00E5));
        decodeTable.put(_Integer.valueOf(0x8D), _Integer.valueOf(0x00E7));
        decodeTable.put(_Integer.valueOf(0x8E), _Integer.valueOf(0x00E9));
        decodeTable.put(_Integer.valueOf(0x8F), _Integer.valueOf(0x00E8));

        decodeTable.put(_Integer.valueOf(0x90), _Integer.valueOf(0x00EA));
        decodeTable.put(_Integer.valueOf(0x91), _Integer.valueOf(0x00EB));
        decodeTable.put(_Integer.valueOf(0x92), _Integer.valueOf(0x00ED));
        decodeTable.put(_Integer.valueOf(0x93), _Integer.valueOf(0x00EC));
        decodeTable.put(_Integer.valueOf(0x94), _Integer.valueOf(0x00EE));
        decodeTable.put(_Integer.valueOf(0x95), _Integer.valueOf(0x00EF));
        decodeTable.put(_Integer.valueOf(0x96), _Integer.valueOf(0x00F1));
        decodeTable.put(_Integer.valueOf(0x97), _Integer.valueOf(0x00F3));
        decodeTable.put(_Integer.valueOf(0x98), _Integer.valueOf(0x00F2));
        decodeTable.put(_Integer.valueOf(0x99), _Integer.valueOf(0x00F4));
        decodeTable.put(_Integer.valueOf(0x9A), _Integer.valueOf(0x00F6));
        decodeTable.put(_Integer.valueOf(0x9B), _Integer.valueOf(0x00F5));
        decodeTable.put(_Integer.valueOf(0x9C), _Integer.valueOf(0x00FA));
        decodeTable.put(_Integer.valueOf(0x9D), _Integer.valueOf(0x00F9));
        decodeTable.put(_Integer.valueOf(0x9E), _Integer.valueOf(0x00FB));
        decodeTable.put(_Integer.valueOf(0x9F), _Integer.valueOf(0x00FC));

        // In this range several values exceed 0xFF, so the decoded result needs the full 16-bit
        // width of char; none of them collide with values used elsewhere in the table, which keeps
        // the inversion below one-to-one.
        decodeTable.put(_Integer.valueOf(0xA0), _Integer.valueOf(0x2020));
        decodeTable.put(_Integer.valueOf(0xA1), _Integer.valueOf(0x00B0));
        decodeTable.put(_Integer.valueOf(0xA2), _Integer.valueOf(0x00A2));
        decodeTable.put(_Integer.valueOf(0xA3), _Integer.valueOf(0x00A3));
        decodeTable.put(_Integer.valueOf(0xA4), _Integer.valueOf(0x00A7));
        decodeTable.put(_Integer.valueOf(0xA5), _Integer.valueOf(0x2022));
        decodeTable.put(_Integer.valueOf(0xA6), _Integer.valueOf(0x00B6));
        decodeTable.put(_Integer.valueOf(0xA7), _Integer.valueOf(0x00DF));
        decodeTable.put(_Integer.valueOf(0xA8), _Integer.valueOf(0x00AE));
        decodeTable.put(_Integer.valueOf(0xA9), _Integer.valueOf(0x00A9));
        decodeTable.put(_Integer.valueOf(0xAA), _Integer.valueOf(0x2122));
        decodeTable.put(_Integer.valueOf(0xAB), _Integer.valueOf(0x00B4));
        decodeTable.put(_Integer.valueOf(0xAC), _Integer.valueOf(0x00A8));
        decodeTable.put(_Integer.valueOf(0xAD), _Integer.valueOf(0x2260));
        decodeTable.put(_Integer.valueOf(0xAE), _Integer.valueOf(0x0102));
        decodeTable.put(_Integer.valueOf(0xAF), _Integer.valueOf(0x015E));

        decodeTable.put(_Integer.valueOf(0xB0), _Integer.valueOf(0x221E));
        decodeTable.put(_Integer.valueOf(0xB1), _Integer.valueOf(0x00B1));
        decodeTable.put(_Integer.valueOf(0xB2), _Integer.valueOf(0x2264));
        decodeTable.put(_Integer.valueOf(0xB3), _Integer.valueOf(0x2265));
        decodeTable.put(_Integer.valueOf(0xB4), _Integer.valueOf(0x00A5));
        decodeTable.put(_Integer.valueOf(0xB5), _Integer.valueOf(0x00B5));
        decodeTable.put(_Integer.valueOf(0xB6), _Integer.valueOf(0x2202));
        decodeTable.put(_Integer.valueOf(0xB7), _Integer.valueOf(0x2211));
        decodeTable.put(_Integer.valueOf(0xB8), _Integer.valueOf(0x220F));
        decodeTable.put(_Integer.valueOf(0xB9), _Integer.valueOf(0x03C0));
        decodeTable.put(_Integer.valueOf(0xBA), _Integer.valueOf(0x222B));
        decodeTable.put(_Integer.valueOf(0xBB), _Integer.valueOf(0x00AA));
        decodeTable.put(_Integer.valueOf(0xBC), _Integer.valueOf(0x00BA));
        decodeTable.put(_Integer.valueOf(0xBD), _Integer.valueOf(0x2126));
        decodeTable.put(_Integer.valueOf(0xBE), _Integer.valueOf(0x0103));
        decodeTable.put(_Integer.valueOf(0xBF), _Integer.valueOf(0x015F));

        decodeTable.put(_Integer.valueOf(0xC0), _Integer.valueOf(0x00BF));
        decodeTable.put(_Integer.valueOf(0xC1), _Integer.valueOf(0x00A1));
        decodeTable.put(_Integer.valueOf(0xC2), _Integer.valueOf(0x00AC));
        decodeTable.put(_Integer.valueOf(0xC3), _Integer.valueOf(0x221A));
        decodeTable.put(_Integer.valueOf(0xC4), _Integer.valueOf(0x0192));
        decodeTable.put(_Integer.valueOf(0xC5), _Integer.valueOf(0x2248));
        decodeTable.put(_Integer.valueOf(0xC6), _Integer.valueOf(0x2206));
        decodeTable.put(_Integer.valueOf(0xC7), _Integer.valueOf(0x00AB));
        decodeTable.put(_Integer.valueOf(0xC8), _Integer.valueOf(0x00BB));
        decodeTable.put(_Integer.valueOf(0xC9), _Integer.valueOf(0x2026));
        decodeTable.put(_Integer.valueOf(0xCA), _Integer.valueOf(0x00A0));
        decodeTable.put(_Integer.valueOf(0xCB), _Integer.valueOf(0x00C0));
        decodeTable.put(_Integer.valueOf(0xCC), _Integer.valueOf(0x00C3));
        decodeTable.put(_Integer.valueOf(0xCD), _Integer.valueOf(0x00D5));
        decodeTable.put(_Integer.valueOf(0xCE), _Integer.valueOf(0x0152));
        decodeTable.put(_Integer.valueOf(0xCF), _Integer.valueOf(0x0153));

        decodeTable.put(_Integer.valueOf(0xD0), _Integer.valueOf(0x2013));
        decodeTable.put(_Integer.valueOf(0xD1), _Integer.valueOf(0x2014));
        decodeTable.put(_Integer.valueOf(0xD2), _Integer.valueOf(0x201C));
        decodeTable.put(_Integer.valueOf(0xD3), _Integer.valueOf(0x201D));
        decodeTable.put(_Integer.valueOf(0xD4), _Integer.valueOf(0x2018));
        decodeTable.put(_Integer.valueOf(0xD5), _Integer.valueOf(0x2019));
        decodeTable.put(_Integer.valueOf(0xD6), _Integer.valueOf(0x00F7));
        decodeTable.put(_Integer.valueOf(0xD7), _Integer.valueOf(0x25CA));
        decodeTable.put(_Integer.valueOf(0xD8), _Integer.valueOf(0x00FF));
        decodeTable.put(_Integer.valueOf(0xD9), _Integer.valueOf(0x0178));
        decodeTable.put(_Integer.valueOf(0xDA), _Integer.valueOf(0x2044));
        decodeTable.put(_Integer.valueOf(0xDB), _Integer.valueOf(0x00A4));
        decodeTable.put(_Integer.valueOf(0xDC), _Integer.valueOf(0x2039));
        decodeTable.put(_Integer.valueOf(0xDD), _Integer.valueOf(0x203A));
        decodeTable.put(_Integer.valueOf(0xDE), _Integer.valueOf(0x0162));
        decodeTable.put(_Integer.valueOf(0xDF), _Integer.valueOf(0x0163));

        decodeTable.put(_Integer.valueOf(0xE0), _Integer.valueOf(0x2021));
        decodeTable.put(_Integer.valueOf(0xE1), _Integer.valueOf(0x00B7));
        decodeTable.put(_Integer.valueOf(0xE2), _Integer.valueOf(0x201A));
        decodeTable.put(_Integer.valueOf(0xE3), _Integer.valueOf(0x201E));
        decodeTable.put(_Integer.valueOf(0xE4), _Integer.valueOf(0x2030));
        decodeTable.put(_Integer.valueOf(0xE5), _Integer.valueOf(0x00C2));
        decodeTable.put(_Integer.valueOf(0xE6), _Integer.valueOf(0x00CA));
        decodeTable.put(_Integer.valueOf(0xE7), _Integer.valueOf(0x00C1));
        decodeTable.put(_Integer.valueOf(0xE8), _Integer.valueOf(0x00CB));
        decodeTable.put(_Integer.valueOf(0xE9), _Integer.valueOf(0x00C8));
        decodeTable.put(_Integer.valueOf(0xEA), _Integer.valueOf(0x00CD));
        decodeTable.put(_Integer.valueOf(0xEB), _Integer.valueOf(0x00CE));
        decodeTable.put(_Integer.valueOf(0xEC), _Integer.valueOf(0x00CF));
        decodeTable.put(_Integer.valueOf(0xED), _Integer.valueOf(0x00CC));
        decodeTable.put(_Integer.valueOf(0xEE), _Integer.valueOf(0x00D3));
        decodeTable.put(_Integer.valueOf(0xEF), _Integer.valueOf(0x00D4));

        // This entry holds the largest value in the whole table, 0xF8FF, which still fits in 16
        // bits, so the (char) cast in decodeByte keeps it exactly.
        decodeTable.put(_Integer.valueOf(0xF0), _Integer.valueOf(0xF8FF));
        decodeTable.put(_Integer.valueOf(0xF1), _Integer.valueOf(0x00D2));
        decodeTable.put(_Integer.valueOf(0xF2), _Integer.valueOf(0x00DA));
        decodeTable.put(_Integer.valueOf(0xF3), _Integer.valueOf(0x00DB));
        decodeTable.put(_Integer.valueOf(0xF4), _Integer.valueOf(0x00D9));
        decodeTable.put(_Integer.valueOf(0xF5), _Integer.valueOf(0x0131));
        decodeTable.put(_Integer.valueOf(0xF6), _Integer.valueOf(0x02C6));
        decodeTable.put(_Integer.valueOf(0xF7), _Integer.valueOf(0x02DC));
        decodeTable.put(_Integer.valueOf(0xF8), _Integer.valueOf(0x00AF));
        decodeTable.put(_Integer.valueOf(0xF9), _Integer.valueOf(0x02D8));
        decodeTable.put(_Integer.valueOf(0xFA), _Integer.valueOf(0x02D9));
        decodeTable.put(_Integer.valueOf(0xFB), _Integer.valueOf(0x02DA));
        decodeTable.put(_Integer.valueOf(0xFC), _Integer.valueOf(0x00B8));
        decodeTable.put(_Integer.valueOf(0xFD), _Integer.valueOf(0x02DD));
        decodeTable.put(_Integer.valueOf(0xFE), _Integer.valueOf(0x02DB));
        decodeTable.put(_Integer.valueOf(0xFF), _Integer.valueOf(0x02C7));

        // The inverse map is derived instead of written out by hand so the two directions cannot
        // drift apart when a decode entry is changed.
        encodeTable = new HashMap<Integer, Integer>();
        // Iteration order of a HashMap is unspecified, but it does not matter here because all 256
        // values in decodeTable are distinct; the result is exactly 256 entries. If two byte keys
        // were ever given the same value, whichever pair came last in iteration would win and the
        // other byte would become unreachable when encoding.
        for (Map.Entry<Integer, Integer> pair : decodeTable.entrySet()) {
            // Swaps key and value, so a character code now leads back to its unsigned byte value,
            // still stored as an int in 0–255 and only narrowed to byte in encodeChar.
            encodeTable.put(pair.getValue(), pair.getKey());
        }
    }

    /**
     * Creates an encoding whose behaviour comes entirely from the shared static tables;
     * constructing several instances does not rebuild or copy them.
     */
    public MacRomanianEncoding() {
        // The number is handed unchanged to the SingleByteEncoding constructor; this class does
        // not read it back anywhere.
        super(10010);
    }

    /**
     * Overrides SingleByteEncoding's per-character encoding step, returning exactly one byte for
     * any char, with no error raised for characters outside the table.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The char is widened to int before boxing, so the key matches the Integer codes stored in
        // encodeTable. The map is queried twice, once to test and once to fetch. A found value in
        // 128–255 becomes negative under byteValue: for 0x00C4 the lookup yields 128, and
        // byteValue gives -128, whose bit pattern is 0x80, the intended byte. Any character
        // without an entry becomes the byte for '?', 0x3F, the same byte a real '?' encodes to, so
        // a decoder cannot tell the two apart.
        if (encodeTable.containsKey(_Integer.valueOf(ch)))
            return encodeTable.get(_Integer.valueOf(ch)).byteValue();
        else
            return (byte) '?';
    }

    /**
     * Overrides SingleByteEncoding's per-byte decoding step; every possible byte has a mapping, so
     * this always yields a character and never throws for any byte value.
     */
    @Override
    protected char decodeByte(byte b) {
        // Java bytes are signed, so the mask is needed to turn the byte into a key in 0–255: byte
        // 0x80 arrives as -128, and -128 & 0xFF gives 128, which is a key in the table. Without
        // the mask, every byte from 0x80 to 0xFF would look up a negative key, get would return
        // null, and intValue would throw a NullPointerException. The looked-up int is then
        // narrowed to char, which keeps its value because every entry is at most 0xF8FF.
        return (char) decodeTable.get(_Integer.valueOf(b & 0xFF)).intValue();
    }
}
