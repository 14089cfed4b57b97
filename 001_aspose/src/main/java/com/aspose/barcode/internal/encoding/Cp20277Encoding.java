/*
 * Converts between chars and single bytes through a fixed 256-entry table. The static initializer
 * fills decodeTable with one char code for every byte value and then builds encodeTable by
 * inverting it, so both maps are ready before any instance exists and are shared by all instances.
 * encodeChar looks a char up in encodeTable first and only falls back to a switch of extra chars,
 * then a default byte, when that lookup misses. decodeByte reads decodeTable directly.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Works on one unit at a time: a char in, one byte out, or one byte in, one char out. No instance
 * state is kept, so every instance behaves the same.
 */
public class Cp20277Encoding extends SingleByteEncoding {

    /**
     * Keyed by unsigned byte value (0 to 255) and holding the char code that byte decodes to.
     * Being static and package-visible, it is filled once at class load and read by decodeByte on
     * every call; any later put would change decoding for all instances.
     */
    static HashMap<Integer,Integer> decodeTable = new HashMap<Integer,Integer>();
    /**
     * Keyed by char code and holding the byte value, as an int from 0 to 255, that encodes it. It
     * is derived entirely from decodeTable in the static block, so edits to the byte table are
     * picked up here without further changes.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();

    static {
        // Entries run from key 0x00 to 0xFF in order, one per byte value, giving 256 keys with no
        // gaps. decodeByte depends on this completeness, because it calls get without a null
        // check. Removing any key would make decoding that byte throw NullPointerException when
        // the null Integer is unboxed.
        decodeTable.put(0x00, 0x00);
        decodeTable.put(0x01, 0x01);
        decodeTable.put(0x02, 0x02);
        decodeTable.put(0x03, 0x03);
        decodeTable.put(0x04, 0x9C);
        decodeTable.put(0x05, 0x09);
        decodeTable.put(0x06, 0x86);
        decodeTable.put(0x07, 0x7F);
        decodeTable.put(0x08, 0x97);
        decodeTable.put(0x09, 0x8D);
        decodeTable.put(0x0A, 0x8E);
        decodeTable.put(0x0B, 0x0B);
        decodeTable.put(0x0C, 0x0C);
        decodeTable.put(0x0D, 0x0D);
        decodeTable.put(0x0E, 0x0E);
        decodeTable.put(0x0F, 0x0F);
        decodeTable.put(0x10, 0x10);
        decodeTable.put(0x11, 0x11);
        decodeTable.put(0x12, 0x12);
        decodeTable.put(0x13, 0x13);
        decodeTable.put(0x14, 0x9D);
        decodeTable.put(0x15, 0x85);
        decodeTable.put(0x16, 0x08);
        decodeTable.put(0x17, 0x87);
        decodeTable.put(0x18, 0x18);
        decodeTable.put(0x19, 0x19);
        decodeTable.put(0x1A, 0x92);
        decodeTable.put(0x1B, 0x8F);
        decodeTable.put(0x1C, 0x1C);
        decodeTable.put(0x1D, 0x1D);
        decodeTable.put(0x1E, 0x1E);
        decodeTable.put(0x1F, 0x1F);
        decodeTable.put(0x20, 0x80);
        decodeTable.put(0x21, 0x81);
        decodeTable.put(0x22, 0x82);
        decodeTable.put(0x23, 0x83);
        decodeTable.put(0x24, 0x84);
        decodeTable.put(0x25, 0x0A);
        decodeTable.put(0x26, 0x17);
        decodeTable.put(0x27, 0x1B);
        decodeTable.put(0x28, 0x88);
        decodeTable.put(0x29, 0x89);
        decodeTable.put(0x2A, 0x8A);
        decodeTable.put(0x2B, 0x8B);
        decodeTable.put(0x2C, 0x8C);
        decodeTable.put(0x2D, 0x05);
        decodeTable.put(0x2E, 0x06);
        decodeTable.put(0x2F, 0x07);
        decodeTable.put(0x30, 0x90);
        decodeTable.put(0x31, 0x91);
        decodeTable.put(0x32, 0x16);
        decodeTable.put(0x33, 0x93);
        decodeTable.put(0x34, 0x94);
        decodeTable.put(0x35, 0x95);
        decodeTable.put(0x36, 0x96);
        decodeTable.put(0x37, 0x04);
        decodeTable.put(0x38, 0x98);
        decodeTable.put(0x39, 0x99);
        decodeTable.put(0x3A, 0x9A);
        decodeTable.put(0x3B, 0x9B);
        decodeTable.put(0x3C, 0x14);
        decodeTable.put(0x3D, 0x15);
        decodeTable.put(0x3E, 0x9E);
        decodeTable.put(0x3F, 0x1A);
        decodeTable.put(0x40, 0x20);
        decodeTable.put(0x41, 0xA0);
        decodeTable.put(0x42, 0xE2);
        decodeTable.put(0x43, 0xE4);
        decodeTable.put(0x44, 0xE0);
        decodeTable.put(0x45, 0xE1);
        decodeTable.put(0x46, 0xE3);
        decodeTable.put(0x47, 0x7D);
        decodeTable.put(0x48, 0xE7);
        decodeTable.put(0x49, 0xF1);
        decodeTable.put(0x4A, 0x23);
        decodeTable.put(0x4B, 0x2E);
        decodeTable.put(0x4C, 0x3C);
        decodeTable.put(0x4D, 0x28);
        decodeTable.put(0x4E, 0x2B);
        decodeTable.put(0x4F, 0x21);
        decodeTable.put(0x50, 0x26);
        decodeTable.put(0x51, 0xE9);
        decodeTable.put(0x52, 0xEA);
        decodeTable.put(0x53, 0xEB);
        decodeTable.put(0x54, 0xE8);
        decodeTable.put(0x55, 0xED);
        decodeTable.put(0x56, 0xEE);
        decodeTable.put(0x57, 0xEF);
        decodeTable.put(0x58, 0xEC);
        decodeTable.put(0x59, 0xDF);
        decodeTable.put(0x5A, 0xA4);
        decodeTable.put(0x5B, 0xC5);
        decodeTable.put(0x5C, 0x2A);
        decodeTable.put(0x5D, 0x29);
        decodeTable.put(0x5E, 0x3B);
        decodeTable.put(0x5F, 0x5E);
        decodeTable.put(0x60, 0x2D);
        decodeTable.put(0x61, 0x2F);
        decodeTable.put(0x62, 0xC2);
        decodeTable.put(0x63, 0xC4);
        decodeTable.put(0x64, 0xC0);
        decodeTable.put(0x65, 0xC1);
        decodeTable.put(0x66, 0xC3);
        decodeTable.put(0x67, 0x24);
        decodeTable.put(0x68, 0xC7);
        decodeTable.put(0x69, 0xD1);
        decodeTable.put(0x6A, 0xF8);
        decodeTable.put(0x6B, 0x2C);
        decodeTable.put(0x6C, 0x25);
        decodeTable.put(0x6D, 0x5F);
        decodeTable.put(0x6E, 0x3E);
        decodeTable.put(0x6F, 0x3F);
        decodeTable.put(0x70, 0xA6);
        decodeTable.put(0x71, 0xC9);
        decodeTable.put(0x72, 0xCA);
        decodeTable.put(0x73, 0xCB);
        decodeTable.put(0x74, 0xC8);
        decodeTable.put(0x75, 0xCD);
        decodeTable.put(0x76, 0xCE);
        decodeTable.put(0x77, 0xCF);
        decodeTable.put(0x78, 0xCC);
        decodeTable.put(0x79, 0x60);
        decodeTable.put(0x7A, 0x3A);
        decodeTable.put(0x7B, 0xC6);
        decodeTable.put(0x7C, 0xD8);
        decodeTable.put(0x7D, 0x27);
        decodeTable.put(0x7E, 0x3D);
        decodeTable.put(0x7F, 0x22);
        decodeTable.put(0x80, 0x40);
        decodeTable.put(0x81, 0x61);
        decodeTable.put(0x82, 0x62);
        decodeTable.put(0x83, 0x63);
        decodeTable.put(0x84, 0x64);
        decodeTable.put(0x85, 0x65);
        decodeTable.put(0x86, 0x66);
        decodeTable.put(0x87, 0x67);
        decodeTable.put(0x88, 0x68);
        decodeTable.put(0x89, 0x69);
        decodeTable.put(0x8A, 0xAB);
        decodeTable.put(0x8B, 0xBB);
        decodeTable.put(0x8C, 0xF0);
        decodeTable.put(0x8D, 0xFD);
        decodeTable.put(0x8E, 0xFE);
        decodeTable.put(0x8F, 0xB1);
        decodeTable.put(0x90, 0xB0);
        decodeTable.put(0x91, 0x6A);
        decodeTable.put(0x92, 0x6B);
        decodeTable.put(0x93, 0x6C);
        decodeTable.put(0x94, 0x6D);
        decodeTable.put(0x95, 0x6E);
        decodeTable.put(0x96, 0x6F);
        decodeTable.put(0x97, 0x70);
        decodeTable.put(0x98, 0x71);
        decodeTable.put(0x99, 0x72);
        decodeTable.put(0x9A, 0xAA);
        decodeTable.put(0x9B, 0xBA);
        decodeTable.put(0x9C, 0x7B);
        decodeTable.put(0x9D, 0xB8);
        decodeTable.put(0x9E, 0x5B);
        decodeTable.put(0x9F, 0x5D);
        decodeTable.put(0xA0, 0xB5);
        decodeTable.put(0xA1, 0xFC);
        decodeTable.put(0xA2, 0x73);
        decodeTable.put(0xA3, 0x74);
        decodeTable.put(0xA4, 0x75);
        decodeTable.put(0xA5, 0x76);
        decodeTable.put(0xA6, 0x77);
        decodeTable.put(0xA7, 0x78);
        decodeTable.put(0xA8, 0x79);
        decodeTable.put(0xA9, 0x7A);
        decodeTable.put(0xAA, 0xA1);
        decodeTable.put(0xAB, 0xBF);
        decodeTable.put(0xAC, 0xD0);
        decodeTable.put(0xAD, 0xDD);
        decodeTable.put(0xAE, 0xDE);
        decodeTable.put(0xAF, 0xAE);
        decodeTable.put(0xB0, 0xA2);
        decodeTable.put(0xB1, 0xA3);
        decodeTable.put(0xB2, 0xA5);
        decodeTable.put(0xB3, 0xB7);
        decodeTable.put(0xB4, 0xA9);
        decodeTable.put(0xB5, 0xA7);
        decodeTable.put(0xB6, 0xB6);
        decodeTable.put(0xB7, 0xBC);
        decodeTable.put(0xB8, 0xBD);
        decodeTable.put(0xB9, 0xBE);
        decodeTable.put(0xBA, 0xAC);
        decodeTable.put(0xBB, 0x7C);
        decodeTable.put(0xBC, 0xAF);
        decodeTable.put(0xBD, 0xA8);
        decodeTable.put(0xBE, 0xB4);
        decodeTable.put(0xBF, 0xD7);
        decodeTable.put(0xC0, 0xE6);
        // Worked entry: byte 0xC1 decodes to char 0x41, and the inversion below makes char 0x41
        // encode back to 0xC1. The run from 0xC1 to 0xC9 maps onto consecutive codes 0x41 to 0x49.
        decodeTable.put(0xC1, 0x41);
        decodeTable.put(0xC2, 0x42);
        decodeTable.put(0xC3, 0x43);
        decodeTable.put(0xC4, 0x44);
        decodeTable.put(0xC5, 0x45);
        decodeTable.put(0xC6, 0x46);
        decodeTable.put(0xC7, 0x47);
        decodeTable.put(0xC8, 0x48);
        decodeTable.put(0xC9, 0x49);
        decodeTable.put(0xCA, 0xAD);
        decodeTable.put(0xCB, 0xF4);
        decodeTable.put(0xCC, 0xF6);
        decodeTable.put(0xCD, 0xF2);
        decodeTable.put(0xCE, 0xF3);
        decodeTable.put(0xCF, 0xF5);
        decodeTable.put(0xD0, 0xE5);
        decodeTable.put(0xD1, 0x4A);
        decodeTable.put(0xD2, 0x4B);
        decodeTable.put(0xD3, 0x4C);
        decodeTable.put(0xD4, 0x4D);
        decodeTable.put(0xD5, 0x4E);
        decodeTable.put(0xD6, 0x4F);
        decodeTable.put(0xD7, 0x50);
        decodeTable.put(0xD8, 0x51);
        decodeTable.put(0xD9, 0x52);
        decodeTable.put(0xDA, 0xB9);
        decodeTable.put(0xDB, 0xFB);
        decodeTable.put(0xDC, 0x7E);
        decodeTable.put(0xDD, 0xF9);
        decodeTable.put(0xDE, 0xFA);
        decodeTable.put(0xDF, 0xFF);
        decodeTable.put(0xE0, 0x5C);
        decodeTable.put(0xE1, 0xF7);
        decodeTable.put(0xE2, 0x53);
        decodeTable.put(0xE3, 0x54);
        decodeTable.put(0xE4, 0x55);
        decodeTable.put(0xE5, 0x56);
        decodeTable.put(0xE6, 0x57);
        decodeTable.put(0xE7, 0x58);
        decodeTable.put(0xE8, 0x59);
        decodeTable.put(0xE9, 0x5A);
        decodeTable.put(0xEA, 0xB2);
        decodeTable.put(0xEB, 0xD4);
        decodeTable.put(0xEC, 0xD6);
        decodeTable.put(0xED, 0xD2);
        decodeTable.put(0xEE, 0xD3);
        decodeTable.put(0xEF, 0xD5);
        decodeTable.put(0xF0, 0x30);
        decodeTable.put(0xF1, 0x31);
        decodeTable.put(0xF2, 0x32);
        decodeTable.put(0xF3, 0x33);
        decodeTable.put(0xF4, 0x34);
        decodeTable.put(0xF5, 0x35);
        decodeTable.put(0xF6, 0x36);
        decodeTable.put(0xF7, 0x37);
        decodeTable.put(0xF8, 0x38);
        decodeTable.put(0xF9, 0x39);
        decodeTable.put(0xFA, 0xB3);
        decodeTable.put(0xFB, 0xDB);
        decodeTable.put(0xFC, 0xDC);
        decodeTable.put(0xFD, 0xD9);
        decodeTable.put(0xFE, 0xDA);
        decodeTable.put(0xFF, 0x9F);

        // The inversion must run after all the puts above, or encodeTable would miss entries. If
        // two bytes ever shared one char code, the byte kept for that char would be whichever
        // entry HashMap iteration visits last, and that order is not defined.
        for(Map.Entry<Integer, Integer> entry : decodeTable.entrySet())
        {
            // The value becomes the key and the key becomes the value, so encodeTable.get(0x41)
            // yields 0xC1 from the entry put for byte 0xC1.
            encodeTable.put(entry.getValue(), entry.getKey());
        }
    }

    public Cp20277Encoding()
    {
        // The code page number from the class name is handed to the SingleByteEncoding
        // constructor; this class itself keeps no copy of it.
        super(20277);
    }

    /**
     * Returns the byte for ch in three tiers. First comes the inverted table, which covers every
     * char that decodeByte can produce. Next is a switch of extra chars that have no table entry.
     * Last is a single default byte. It never throws for any char value, so callers always get
     * exactly one byte per char.
     */
    protected byte encodeChar(char ch)
    {
        // The char is widened to int and autoboxed to Integer so that it matches the map's key
        // type. A lookup with a boxed Character would never match an Integer key.
        if(encodeTable.containsKey((int) ch))
        {
            // byteValue keeps the low eight bits, so table values above 0x7F come out negative.
            // For example, 0xC1 (193) becomes -63, and 0xFF & -63 restores 193 on the way back.
            return encodeTable.get((int) ch).byteValue();
        }
        else
        {
            // Characters outside the table (mostly full-width forms) map onto their
            // closest code point; anything else becomes '?' (0x6F).
            switch (ch) {
                case '\u0178':
                    return (byte) 0xe8;
                case '\u203e':
                    return (byte) 0xbc;
                case '\uff01':
                    return 0x4f;
                case '\uff02':
                    return 0x7f;
                case '\uff03':
                    return 0x4a;
                case '\uff04':
                    return 0x67;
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
                // Literals above 0x7F need the (byte) cast because Java bytes are signed and an
                // int constant such as 0xf0 (240) is out of byte range. The cast stores it as -16.
                // Values of 0x7F and below, like 0x4f above, fit without a cast.
                case '\uff10':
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
                case '\uff20':
                    return (byte) 0x80;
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
                    return (byte) 0x9e;
                case '\uff3c':
                    return (byte) 0xe0;
                case '\uff3d':
                    return (byte) 0x9f;
                case '\uff3e':
                    return 0x5f;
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
                    return (byte) 0x9c;
                case '\uff5c':
                    return (byte) 0xbb;
                case '\uff5d':
                    return 0x47;
                case '\uff5e':
                    return (byte) 0xdc;
            }
            return 0x6f;
        }
    }

    /**
     * Maps one byte to its char through decodeTable. Because that table has a key for every
     * unsigned value from 0 to 255, any byte argument finds an entry. The result is therefore
     * never a missing-key failure, only whatever char code the table holds.
     */
    protected char decodeByte(byte value)
    {
        // Masking with 0xFF turns the signed byte into its unsigned value before the lookup.
        // Without it, a byte of -63 would look up key -63, find nothing, and fail on unboxing.
        // With it, the lookup uses 193 (0xC1) and returns char 0x41. shortValue then the char cast
        // keeps the low 16 bits, which loses nothing for table values up to 0xFF.
        return (char)decodeTable.get(0xFF & value).shortValue();
    }

}
