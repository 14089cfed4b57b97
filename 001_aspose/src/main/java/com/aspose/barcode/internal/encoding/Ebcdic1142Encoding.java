/*
 * Converts between Unicode chars and single bytes of code page 1142 through two lookup tables
 * built once when the class loads. The static block fills decodeMap with one entry per byte value
 * 0x00 to 0xFF, then inverts it into encodeMap. Both maps are therefore shared by every instance
 * and complete before any constructor runs. decodeByte masks the signed byte to an unsigned key
 * and reads decodeMap. encodeChar first tries encodeMap, then a switch of extra chars that reuse
 * bytes already in the table, and otherwise returns a default byte.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte code page 1142 codec; all table data is static, so the class adds no instance fields
 * and instances differ only by what the constructor passes to SingleByteEncoding.
 */
public class Ebcdic1142Encoding extends SingleByteEncoding {
    /**
     * Keyed by the unsigned byte value as an int (0 to 255), valued by the Unicode code unit as an
     * int; the keys cover all 256 byte values, which is what lets decodeByte look up any byte
     * without a null check.
     */
    static HashMap<Integer, Integer> decodeMap = new HashMap<>();
    /**
     * Inverse of decodeMap, keyed by the char as an int and valued by the byte as an int from 0 to
     * 255; it is filled only by the loop at the end of the static block, so it stays empty until
     * that loop runs.
     */
    static HashMap<Integer, Integer> encodeMap = new HashMap<>();
    static {
        // Each put maps one byte value to one code unit, and the rows run through every key from
        // 0x00 to 0xFF in order; changing a value here also changes what encodeChar produces,
        // because encodeMap is derived from these rows.
        decodeMap.put(0x0, 0x0);
        decodeMap.put(0x1, 0x1);
        decodeMap.put(0x2, 0x2);
        decodeMap.put(0x3, 0x3);
        decodeMap.put(0x4, 0x9C);
        decodeMap.put(0x5, 0x9);
        decodeMap.put(0x6, 0x86);
        decodeMap.put(0x7, 0x7F);
        decodeMap.put(0x8, 0x97);
        decodeMap.put(0x9, 0x8D);
        decodeMap.put(0xA, 0x8E);
        decodeMap.put(0xB, 0xB);
        decodeMap.put(0xC, 0xC);
        decodeMap.put(0xD, 0xD);
        decodeMap.put(0xE, 0xE);
        decodeMap.put(0xF, 0xF);
        decodeMap.put(0x10, 0x10);
        decodeMap.put(0x11, 0x11);
        decodeMap.put(0x12, 0x12);
        decodeMap.put(0x13, 0x13);
        decodeMap.put(0x14, 0x9D);
        decodeMap.put(0x15, 0x85);
        decodeMap.put(0x16, 0x8);
        decodeMap.put(0x17, 0x87);
        decodeMap.put(0x18, 0x18);
        decodeMap.put(0x19, 0x19);
        decodeMap.put(0x1A, 0x92);
        decodeMap.put(0x1B, 0x8F);
        decodeMap.put(0x1C, 0x1C);
        decodeMap.put(0x1D, 0x1D);
        decodeMap.put(0x1E, 0x1E);
        decodeMap.put(0x1F, 0x1F);
        decodeMap.put(0x20, 0x80);
        decodeMap.put(0x21, 0x81);
        decodeMap.put(0x22, 0x82);
        decodeMap.put(0x23, 0x83);
        decodeMap.put(0x24, 0x84);
        decodeMap.put(0x25, 0xA);
        decodeMap.put(0x26, 0x17);
        decodeMap.put(0x27, 0x1B);
        decodeMap.put(0x28, 0x88);
        decodeMap.put(0x29, 0x89);
        decodeMap.put(0x2A, 0x8A);
        decodeMap.put(0x2B, 0x8B);
        decodeMap.put(0x2C, 0x8C);
        decodeMap.put(0x2D, 0x5);
        decodeMap.put(0x2E, 0x6);
        decodeMap.put(0x2F, 0x7);
        decodeMap.put(0x30, 0x90);
        decodeMap.put(0x31, 0x91);
        decodeMap.put(0x32, 0x16);
        decodeMap.put(0x33, 0x93);
        decodeMap.put(0x34, 0x94);
        decodeMap.put(0x35, 0x95);
        decodeMap.put(0x36, 0x96);
        decodeMap.put(0x37, 0x4);
        decodeMap.put(0x38, 0x98);
        decodeMap.put(0x39, 0x99);
        decodeMap.put(0x3A, 0x9A);
        decodeMap.put(0x3B, 0x9B);
        decodeMap.put(0x3C, 0x14);
        decodeMap.put(0x3D, 0x15);
        decodeMap.put(0x3E, 0x9E);
        decodeMap.put(0x3F, 0x1A);
        decodeMap.put(0x40, 0x20);
        decodeMap.put(0x41, 0xA0);
        decodeMap.put(0x42, 0xE2);
        decodeMap.put(0x43, 0xE4);
        decodeMap.put(0x44, 0xE0);
        decodeMap.put(0x45, 0xE1);
        decodeMap.put(0x46, 0xE3);
        decodeMap.put(0x47, 0x7D);
        decodeMap.put(0x48, 0xE7);
        decodeMap.put(0x49, 0xF1);
        decodeMap.put(0x4A, 0x23);
        decodeMap.put(0x4B, 0x2E);
        decodeMap.put(0x4C, 0x3C);
        decodeMap.put(0x4D, 0x28);
        decodeMap.put(0x4E, 0x2B);
        decodeMap.put(0x4F, 0x21);
        decodeMap.put(0x50, 0x26);
        decodeMap.put(0x51, 0xE9);
        decodeMap.put(0x52, 0xEA);
        decodeMap.put(0x53, 0xEB);
        decodeMap.put(0x54, 0xE8);
        decodeMap.put(0x55, 0xED);
        decodeMap.put(0x56, 0xEE);
        decodeMap.put(0x57, 0xEF);
        decodeMap.put(0x58, 0xEC);
        decodeMap.put(0x59, 0xDF);
        // Only row whose value lies above 0xFF, so a decoded char is not confined to the Latin-1
        // range and decodeByte must keep the full 16-bit char.
        decodeMap.put(0x5A, 0x20AC); // &#8364;
        decodeMap.put(0x5B, 0xC5);
        decodeMap.put(0x5C, 0x2A);
        decodeMap.put(0x5D, 0x29);
        decodeMap.put(0x5E, 0x3B);
        decodeMap.put(0x5F, 0x5E);
        decodeMap.put(0x60, 0x2D);
        decodeMap.put(0x61, 0x2F);
        decodeMap.put(0x62, 0xC2);
        decodeMap.put(0x63, 0xC4);
        decodeMap.put(0x64, 0xC0);
        decodeMap.put(0x65, 0xC1);
        decodeMap.put(0x66, 0xC3);
        decodeMap.put(0x67, 0x24);
        decodeMap.put(0x68, 0xC7);
        decodeMap.put(0x69, 0xD1);
        decodeMap.put(0x6A, 0xF8);
        decodeMap.put(0x6B, 0x2C);
        decodeMap.put(0x6C, 0x25);
        decodeMap.put(0x6D, 0x5F);
        decodeMap.put(0x6E, 0x3E);
        decodeMap.put(0x6F, 0x3F);
        decodeMap.put(0x70, 0xA6);
        decodeMap.put(0x71, 0xC9);
        decodeMap.put(0x72, 0xCA);
        decodeMap.put(0x73, 0xCB);
        decodeMap.put(0x74, 0xC8);
        decodeMap.put(0x75, 0xCD);
        decodeMap.put(0x76, 0xCE);
        decodeMap.put(0x77, 0xCF);
        decodeMap.put(0x78, 0xCC);
        decodeMap.put(0x79, 0x60);
        decodeMap.put(0x7A, 0x3A);
        decodeMap.put(0x7B, 0xC6);
        decodeMap.put(0x7C, 0xD8);
        decodeMap.put(0x7D, 0x27);
        decodeMap.put(0x7E, 0x3D);
        decodeMap.put(0x7F, 0x22);

        // From here on keys are 128 or more; as Java bytes these are negative (for example
        // (byte)0x80 is -128), so they are reachable only because decodeByte masks with 0xff
        // before the lookup.
        decodeMap.put(0x80, 0x40);
        decodeMap.put(0x81, 0x61);
        decodeMap.put(0x82, 0x62);
        decodeMap.put(0x83, 0x63);
        decodeMap.put(0x84, 0x64);
        decodeMap.put(0x85, 0x65);
        decodeMap.put(0x86, 0x66);
        decodeMap.put(0x87, 0x67);
        decodeMap.put(0x88, 0x68);
        decodeMap.put(0x89, 0x69);
        decodeMap.put(0x8A, 0xAB);
        decodeMap.put(0x8B, 0xBB);
        decodeMap.put(0x8C, 0xF0);
        decodeMap.put(0x8D, 0xFD);
        decodeMap.put(0x8E, 0xFE);
        decodeMap.put(0x8F, 0xB1);
        decodeMap.put(0x90, 0xB0);
        decodeMap.put(0x91, 0x6A);
        decodeMap.put(0x92, 0x6B);
        decodeMap.put(0x93, 0x6C);
        decodeMap.put(0x94, 0x6D);
        decodeMap.put(0x95, 0x6E);
        decodeMap.put(0x96, 0x6F);
        decodeMap.put(0x97, 0x70);
        decodeMap.put(0x98, 0x71);
        decodeMap.put(0x99, 0x72);
        decodeMap.put(0x9A, 0xAA);
        decodeMap.put(0x9B, 0xBA);
        decodeMap.put(0x9C, 0x7B);
        decodeMap.put(0x9D, 0xB8);
        decodeMap.put(0x9E, 0x5B);
        decodeMap.put(0x9F, 0x5D);
        decodeMap.put(0xA0, 0xB5);
        decodeMap.put(0xA1, 0xFC);
        decodeMap.put(0xA2, 0x73);
        decodeMap.put(0xA3, 0x74);
        decodeMap.put(0xA4, 0x75);
        decodeMap.put(0xA5, 0x76);
        decodeMap.put(0xA6, 0x77);
        decodeMap.put(0xA7, 0x78);
        decodeMap.put(0xA8, 0x79);
        decodeMap.put(0xA9, 0x7A);
        decodeMap.put(0xAA, 0xA1);
        decodeMap.put(0xAB, 0xBF);
        decodeMap.put(0xAC, 0xD0);
        decodeMap.put(0xAD, 0xDD);
        decodeMap.put(0xAE, 0xDE);
        decodeMap.put(0xAF, 0xAE);
        decodeMap.put(0xB0, 0xA2);
        decodeMap.put(0xB1, 0xA3);
        decodeMap.put(0xB2, 0xA5);
        decodeMap.put(0xB3, 0xB7);
        decodeMap.put(0xB4, 0xA9);
        decodeMap.put(0xB5, 0xA7);
        decodeMap.put(0xB6, 0xB6);
        decodeMap.put(0xB7, 0xBC);
        decodeMap.put(0xB8, 0xBD);
        decodeMap.put(0xB9, 0xBE);
        decodeMap.put(0xBA, 0xAC);
        decodeMap.put(0xBB, 0x7C);
        decodeMap.put(0xBC, 0xAF);
        decodeMap.put(0xBD, 0xA8);
        decodeMap.put(0xBE, 0xB4);
        decodeMap.put(0xBF, 0xD7);

        decodeMap.put(0xC0, 0xE6);
        decodeMap.put(0xC1, 0x41);
        decodeMap.put(0xC2, 0x42);
        decodeMap.put(0xC3, 0x43);
        decodeMap.put(0xC4, 0x44);
        decodeMap.put(0xC5, 0x45);
        decodeMap.put(0xC6, 0x46);
        decodeMap.put(0xC7, 0x47);
        decodeMap.put(0xC8, 0x48);
        decodeMap.put(0xC9, 0x49);
        decodeMap.put(0xCA, 0xAD);
        decodeMap.put(0xCB, 0xF4);
        decodeMap.put(0xCC, 0xF6);
        decodeMap.put(0xCD, 0xF2);
        decodeMap.put(0xCE, 0xF3);
        decodeMap.put(0xCF, 0xF5);
        decodeMap.put(0xD0, 0xE5);
        decodeMap.put(0xD1, 0x4A);
        decodeMap.put(0xD2, 0x4B);
        decodeMap.put(0xD3, 0x4C);
        decodeMap.put(0xD4, 0x4D);
        decodeMap.put(0xD5, 0x4E);
        decodeMap.put(0xD6, 0x4F);
        decodeMap.put(0xD7, 0x50);
        decodeMap.put(0xD8, 0x51);
        decodeMap.put(0xD9, 0x52);
        decodeMap.put(0xDA, 0xB9);
        decodeMap.put(0xDB, 0xFB);
        decodeMap.put(0xDC, 0x7E);
        decodeMap.put(0xDD, 0xF9);
        decodeMap.put(0xDE, 0xFA);
        decodeMap.put(0xDF, 0xFF);
        decodeMap.put(0xE0, 0x5C);
        decodeMap.put(0xE1, 0xF7);
        decodeMap.put(0xE2, 0x53);
        decodeMap.put(0xE3, 0x54);
        decodeMap.put(0xE4, 0x55);
        decodeMap.put(0xE5, 0x56);
        decodeMap.put(0xE6, 0x57);
        decodeMap.put(0xE7, 0x58);
        decodeMap.put(0xE8, 0x59);
        decodeMap.put(0xE9, 0x5A);
        decodeMap.put(0xEA, 0xB2);
        decodeMap.put(0xEB, 0xD4);
        decodeMap.put(0xEC, 0xD6);
        decodeMap.put(0xED, 0xD2);
        decodeMap.put(0xEE, 0xD3);
        decodeMap.put(0xEF, 0xD5);
        decodeMap.put(0xF0, 0x30);
        decodeMap.put(0xF1, 0x31);
        decodeMap.put(0xF2, 0x32);
        decodeMap.put(0xF3, 0x33);
        decodeMap.put(0xF4, 0x34);
        decodeMap.put(0xF5, 0x35);
        decodeMap.put(0xF6, 0x36);
        decodeMap.put(0xF7, 0x37);
        decodeMap.put(0xF8, 0x38);
        decodeMap.put(0xF9, 0x39);
        decodeMap.put(0xFA, 0xB3);
        decodeMap.put(0xFB, 0xDB);
        decodeMap.put(0xFC, 0xDC);
        decodeMap.put(0xFD, 0xD9);
        decodeMap.put(0xFE, 0xDA);
        decodeMap.put(0xFF, 0x9F);

        // Must run after every decodeMap row is in place, since it builds encodeMap from whatever
        // decodeMap holds at this point. If two bytes ever mapped to the same char, the later put
        // would overwrite the earlier one, and which one comes later depends on HashMap iteration
        // order, which is not defined.
        for (Map.Entry<Integer, Integer> item : decodeMap.entrySet()) {
            encodeMap.put(item.getValue(), item.getKey());
        }
  }

    /**
     * Public no-argument constructor; it does no table work because the static block already
     * filled both maps when the class was loaded.
     */
    public Ebcdic1142Encoding()
    {
        // Passes the code page number 1142 to the SingleByteEncoding constructor.
        super(1142);
    }

    /**
     * Maps one char to one byte in three steps: the table lookup, then the switch of extra chars,
     * then the default byte set below. An unknown char raises no exception; it quietly becomes the
     * default byte.
     */
    @Override
    protected byte encodeChar(char val) {
        // characters without a mapping fall back to the EBCDIC question mark
        byte result = (byte) 111;
        // Widening to int matters: encodeMap has Integer keys, and a boxed Character never equals
        // an Integer, so looking up val directly would always miss.
        int charData = val;
        // The check guarantees that the following get finds an entry, so byteValue is never called
        // on null.
        if (encodeMap.containsKey(charData)) {
            // byteValue keeps the low 8 bits, so a table value such as 232 (0xE8) becomes the Java
            // byte -24, which carries the same 8 bits 0xE8.
            result = encodeMap.get(charData).byteValue();
        } else {
            // Reached only for chars absent from encodeMap. The cases map extra code points onto
            // bytes that decodeMap already assigns to other chars, so these chars do not survive a
            // round trip: encoding 0xFF0A gives byte 92 (0x5C), and decodeByte turns 92 back into
            // 0x2A, not 0xFF0A. There is no default branch, so a char matching no case keeps
            // result 111.
            switch (val) {
                // 0x0178 and 0xFF39 both give byte 232 (0xE8), the byte that decodeMap maps to
                // 0x59, so three different chars share one encoded byte and only 0x59 comes back
                // on decoding.
                case (char) 0x0178:
                    result = (byte) 232;
                    break;
                // Byte 188 is 0xBC, which decodeMap maps to 0xAF, so 0x203E comes back as 0xAF
                // after a round trip.
                case (char) 0x203E:
                    result = (byte) 188;
                    break;
                // The cases from 0xFF01 upward form a run with one case per code point, each
                // giving the byte of some other table entry; for instance 0xFF01 gives 79 (0x4F),
                // which decodeMap maps to 0x21.
                case (char) 0xFF01:
                    result = (byte) 79;
                    break;
                case (char) 0xFF02:
                    result = (byte) 127;
                    break;
                case (char) 0xFF03:
                    result = (byte) 74;
                    break;
                case (char) 0xFF04:
                    result = (byte) 103;
                    break;
                case (char) 0xFF05:
                    result = (byte) 108;
                    break;
                case (char) 0xFF06:
                    result = (byte) 80;
                    break;
                case (char) 0xFF07:
                    result = (byte) 125;
                    break;
                case (char) 0xFF08:
                    result = (byte) 77;
                    break;
                case (char) 0xFF09:
                    result = (byte) 93;
                    break;
                case (char) 0xFF0A:
                    result = (byte) 92;
                    break;
                case (char) 0xFF0B:
                    result = (byte) 78;
                    break;
                case (char) 0xFF0C:
                    result = (byte) 107;
                    break;
                case (char) 0xFF0D:
                    result = (byte) 96;
                    break;
                case (char) 0xFF0E:
                    result = (byte) 75;
                    break;
                case (char) 0xFF0F:
                    result = (byte) 97;
                    break;
                // 0xFF10 through 0xFF19 give bytes 240 through 249, the same bytes that decodeMap
                // maps to 0x30 through 0x39; the int-to-byte cast wraps these to negative Java
                // bytes, so 240 is stored as -16.
                case (char) 0xFF10:
                    result = (byte) 240;
                    break;
                case (char) 0xFF11:
                    result = (byte) 241;
                    break;
                case (char) 0xFF12:
                    result = (byte) 242;
                    break;
                case (char) 0xFF13:
                    result = (byte) 243;
                    break;
                case (char) 0xFF14:
                    result = (byte) 244;
                    break;
                case (char) 0xFF15:
                    result = (byte) 245;
                    break;
                case (char) 0xFF16:
                    result = (byte) 246;
                    break;
                case (char) 0xFF17:
                    result = (byte) 247;
                    break;
                case (char) 0xFF18:
                    result = (byte) 248;
                    break;
                case (char) 0xFF19:
                    result = (byte) 249;
                    break;
                case (char) 0xFF1A:
                    result = (byte) 122;
                    break;
                case (char) 0xFF1B:
                    result = (byte) 94;
                    break;
                case (char) 0xFF1C:
                    result = (byte) 76;
                    break;
                case (char) 0xFF1D:
                    result = (byte) 126;
                    break;
                case (char) 0xFF1E:
                    result = (byte) 110;
                    break;
                // 0xFF1F has no case between 0xFF1E and 0xFF20, so it passes through the switch
                // untouched and encodes to the default 111.
                case (char) 0xFF20:
                    result = (byte) 128;
                    break;
                case (char) 0xFF21:
                    result = (byte) 193;
                    break;
                case (char) 0xFF22:
                    result = (byte) 194;
                    break;
                case (char) 0xFF23:
                    result = (byte) 195;
                    break;
                case (char) 0xFF24:
                    result = (byte) 196;
                    break;
                case (char) 0xFF25:
                    result = (byte) 197;
                    break;
                case (char) 0xFF26:
                    result = (byte) 198;
                    break;
                case (char) 0xFF27:
                    result = (byte) 199;
                    break;
                case (char) 0xFF28:
                    result = (byte) 200;
                    break;
                case (char) 0xFF29:
                    result = (byte) 201;
                    break;
                case (char) 0xFF2A:
                    result = (byte) 209;
                    break;
                case (char) 0xFF2B:
                    result = (byte) 210;
                    break;
                case (char) 0xFF2C:
                    result = (byte) 211;
                    break;
                case (char) 0xFF2D:
                    result = (byte) 212;
                    break;
                case (char) 0xFF2E:
                    result = (byte) 213;
                    break;
                case (char) 0xFF2F:
                    result = (byte) 214;
                    break;
                case (char) 0xFF30:
                    result = (byte) 215;
                    break;
                case (char) 0xFF31:
                    result = (byte) 216;
                    break;
                case (char) 0xFF32:
                    result = (byte) 217;
                    break;
                case (char) 0xFF33:
                    result = (byte) 226;
                    break;
                case (char) 0xFF34:
                    result = (byte) 227;
                    break;
                case (char) 0xFF35:
                    result = (byte) 228;
                    break;
                case (char) 0xFF36:
                    result = (byte) 229;
                    break;
                case (char) 0xFF37:
                    result = (byte) 230;
                    break;
                case (char) 0xFF38:
                    result = (byte) 231;
                    break;
                case (char) 0xFF39:
                    result = (byte) 232;
                    break;
                case (char) 0xFF3A:
                    result = (byte) 233;
                    break;
                case (char) 0xFF3B:
                    result = (byte) 158;
                    break;
                case (char) 0xFF3C:
                    result = (byte) 224;
                    break;
                case (char) 0xFF3D:
                    result = (byte) 159;
                    break;
                case (char) 0xFF3E:
                    result = (byte) 95;
                    break;
                case (char) 0xFF3F:
                    result = (byte) 109;
                    break;
                case (char) 0xFF40:
                    result = (byte) 121;
                    break;
                case (char) 0xFF41:
                    result = (byte) 129;
                    break;
                case (char) 0xFF42:
                    result = (byte) 130;
                    break;
                case (char) 0xFF43:
                    result = (byte) 131;
                    break;
                case (char) 0xFF44:
                    result = (byte) 132;
                    break;
                case (char) 0xFF45:
                    result = (byte) 133;
                    break;
                case (char) 0xFF46:
                    result = (byte) 134;
                    break;
                case (char) 0xFF47:
                    result = (byte) 135;
                    break;
                case (char) 0xFF48:
                    result = (byte) 136;
                    break;
                case (char) 0xFF49:
                    result = (byte) 137;
                    break;
                case (char) 0xFF4A:
                    result = (byte) 145;
                    break;
                case (char) 0xFF4B:
                    result = (byte) 146;
                    break;
                case (char) 0xFF4C:
                    result = (byte) 147;
                    break;
                case (char) 0xFF4D:
                    result = (byte) 148;
                    break;
                case (char) 0xFF4E:
                    result = (byte) 149;
                    break;
                case (char) 0xFF4F:
                    result = (byte) 150;
                    break;
                case (char) 0xFF50:
                    result = (byte) 151;
                    break;
                case (char) 0xFF51:
                    result = (byte) 152;
                    break;
                case (char) 0xFF52:
                    result = (byte) 153;
                    break;
                case (char) 0xFF53:
                    result = (byte) 162;
                    break;
                case (char) 0xFF54:
                    result = (byte) 163;
                    break;
                case (char) 0xFF55:
                    result = (byte) 164;
                    break;
                case (char) 0xFF56:
                    result = (byte) 165;
                    break;
                case (char) 0xFF57:
                    result = (byte) 166;
                    break;
                case (char) 0xFF58:
                    result = (byte) 167;
                    break;
                case (char) 0xFF59:
                    result = (byte) 168;
                    break;
                case (char) 0xFF5A:
                    result = (byte) 169;
                    break;
                case (char) 0xFF5B:
                    result = (byte) 156;
                    break;
                case (char) 0xFF5C:
                    result = (byte) 187;
                    break;
                case (char) 0xFF5D:
                    result = (byte) 71;
                    break;
                // Last case; any char above 0xFF5E that is not in encodeMap also keeps the default
                // 111.
                case (char) 0xFF5E:
                    result = (byte) 220;
                    break;
            }
        }
        // Returns a Java byte whose value may be negative; only its 8-bit pattern carries meaning,
        // and decodeByte recovers the unsigned value by masking.
        return result;
    }

    /**
     * Turns one byte into a char with no fallback path, because every masked byte value is a key
     * of decodeMap.
     */
    @Override
    protected char decodeByte(byte val) {
        // val & 0xff converts the signed byte to the range 0 to 255, so (byte)0xE8, which is -24,
        // becomes 232. Without the mask, every byte above 0x7F would look up a negative key, get
        // null and throw on unboxing. The int is then narrowed to char, which keeps every value in
        // the table, since the largest is 0x20AC.
        return (char)((int) decodeMap.get(val & 0xff));
    }
}
