/*
 * Converts single characters to single bytes and back through one fixed 256-entry table, held in
 * two static maps that are filled once when the class loads. byteToChar is written out entry by
 * entry, and charToByte is built afterwards as its inverse. encodeChar first looks the character
 * up in charToByte. If it is not there, a switch maps fullwidth ASCII-like forms and one overline
 * character to bytes, and any other character falls back to a single default byte. decodeByte
 * reads byteToChar directly after turning the signed byte back into 0..255.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances carry no fields of their own and all share the two static maps, so every instance
 * encodes and decodes identically.
 */
public class Cp1149Encoder extends SingleByteEncoding
{
    /// <summary>
/// Initializes a new instance of Cp1149Encoder
/// </summary>
    public Cp1149Encoder()
    {
        // 1149 is handed to the base constructor unchanged; the tables in this class do not read
        // it.
        super(1149);
    }

    /**
     * Returns a byte for any char and never throws. A table hit wins, the switch only sees
     * characters the table lacks, and the trailing return supplies the default, so a char that
     * fits no case still gets a byte.
     */
    protected byte encodeChar(char ch)
    {
        // The key is cast to int because the map is keyed by Integer; boxing the bare char would
        // give a Character, which never equals an Integer key, so the lookup would always miss.
        if (charToByte.containsKey((int)ch))
        {
            // byteValue narrows the stored 0..255 value into a signed byte, e.g. 0xC1 (193)
            // becomes -63; decodeByte's & 0xFF restores 193.
            return charToByte.get((int)ch).byteValue();
        }

        // Each case returns the byte that the table already assigns to the matching basic
        // character, so such characters decode as that basic character rather than themselves. For
        // example, '！' returns 79 (0x4F), and byteToChar maps 0x4F to 0x21.
        switch (ch)
        {
            // 0xBC decodes through the table to 0xAF, so this character does not survive an encode
            // then decode round trip; it comes back as 0xAF.
            case '\u203E':
                return (byte)0xBC;
            case '！':
                return 79;
            case '＂':
                return 127;
            case '＃':
                return 123;
            case '＄':
                return 91;
            case '％':
                return 108;
            case '＆':
                return 80;
            case '＇':
                return 125;
            case '（':
                return 77;
            case '）':
                return 93;
            case '＊':
                return 92;
            case '＋':
                return 78;
            case '，':
                return 107;
            case '－':
                return 96;
            case '．':
                return 75;
            case '／':
                return 97;

            // Bytes 0xF0 to 0xF9 decode to 0x30 to 0x39 in the table, so fullwidth digits encode
            // to the same bytes as the basic digits.
            case '０':
                return (byte)0xF0;
            case '１':
                return (byte)0xF1;
            case '２':
                return (byte)0xF2;
            case '３':
                return (byte)0xF3;
            case '４':
                return (byte)0xF4;
            case '５':
                return (byte)0xF5;
            case '６':
                return (byte)0xF6;
            case '７':
                return (byte)0xF7;
            case '８':
                return (byte)0xF8;
            case '９':
                return (byte)0xF9;

            case '：':
                return 122;
            case '；':
                return 94;
            case '＜':
                return 76;
            case '＝':
                return 126;
            case '＞':
                return 110;

            // 172 is 0xAC, which the table decodes to 0x40. It needs the byte cast because it is
            // above 127, like every hex case here from 0x80 up.
            case '＠':
                return (byte)172;

            case 'Ａ':
                return (byte)0xC1;
            case 'Ｂ':
                return (byte)0xC2;
            case 'Ｃ':
                return (byte)0xC3;
            case 'Ｄ':
                return (byte)0xC4;
            case 'Ｅ':
                return (byte)0xC5;
            case 'Ｆ':
                return (byte)0xC6;
            case 'Ｇ':
                return (byte)0xC7;
            case 'Ｈ':
                return (byte)0xC8;
            case 'Ｉ':
                return (byte)0xC9;
            case 'Ｊ':
                return (byte)0xD1;
            case 'Ｋ':
                return (byte)0xD2;
            case 'Ｌ':
                return (byte)0xD3;
            case 'Ｍ':
                return (byte)0xD4;
            case 'Ｎ':
                return (byte)0xD5;
            case 'Ｏ':
                return (byte)0xD6;
            case 'Ｐ':
                return (byte)0xD7;
            case 'Ｑ':
                return (byte)0xD8;
            case 'Ｒ':
                return (byte)0xD9;
            case 'Ｓ':
                return (byte)0xE2;
            case 'Ｔ':
                return (byte)0xE3;
            case 'Ｕ':
                return (byte)0xE4;
            case 'Ｖ':
                return (byte)0xE5;
            case 'Ｗ':
                return (byte)0xE6;
            case 'Ｘ':
                return (byte)0xE7;
            case 'Ｙ':
                return (byte)0xE8;
            case 'Ｚ':
                return (byte)0xE9;

            // These brackets and symbols return the bytes whose table entries are 0x5B, 0x5C,
            // 0x5D, 0x5E and 0x5F, in that order.
            case '［':
                return (byte)0xAE;
            case '＼':
                return (byte)0xBE;
            case '］':
                return (byte)0x9E;
            case '＾':
                return (byte)0xEC;
            case '＿':
                return 0x6D;

            // 0x8C decodes to 0x60 in the table.
            case '｀':
                return (byte)0x8C;

            // Lowercase letters use the same three-run layout as the uppercase ones, one block
            // lower: 0x81 to 0x89, 0x91 to 0x99, and 0xA2 to 0xA9.
            case 'ａ':
                return (byte)0x81;
            case 'ｂ':
                return (byte)0x82;
            case 'ｃ':
                return (byte)0x83;
            case 'ｄ':
                return (byte)0x84;
            case 'ｅ':
                return (byte)0x85;
            case 'ｆ':
                return (byte)0x86;
            case 'ｇ':
                return (byte)0x87;
            case 'ｈ':
                return (byte)0x88;
            case 'ｉ':
                return (byte)0x89;
            case 'ｊ':
                return (byte)0x91;
            case 'ｋ':
                return (byte)0x92;
            case 'ｌ':
                return (byte)0x93;
            case 'ｍ':
                return (byte)0x94;
            case 'ｎ':
                return (byte)0x95;
            case 'ｏ':
                return (byte)0x96;
            case 'ｐ':
                return (byte)0x97;
            case 'ｑ':
                return (byte)0x98;
            case 'ｒ':
                return (byte)0x99;
            case 'ｓ':
                return (byte)0xA2;
            case 'ｔ':
                return (byte)0xA3;
            case 'ｕ':
                return (byte)0xA4;
            case 'ｖ':
                return (byte)0xA5;
            case 'ｗ':
                return (byte)0xA6;
            case 'ｘ':
                return (byte)0xA7;
            case 'ｙ':
                return (byte)0xA8;
            case 'ｚ':
                return (byte)0xA9;

            // This group returns the bytes whose table entries are 0x7B, 0x7C, 0x7D and 0x7E. Any
            // character matched by no case falls out of the switch to the default byte 0x6F, which
            // the table decodes to 0x3F.
            case '｛':
                return (byte)0x8E;
            case '｜':
                return (byte)0xBB;
            case '｝':
                return (byte)0x9C;
            case '～':
                return (byte)0xCC;
        }
        // Any other values
        return 0x6F;
    }

    /**
     * Works for every possible byte: the mask maps -128..-1 to 128..255, and all 256 keys from
     * 0x00 to 0xFF are present, so get never returns null here.
     */
    protected char decodeByte(byte value)
    {
        // For example, byte -1 becomes 255 after the mask, and key 0xFF yields 0x9F. The int value
        // is then narrowed to a char, which is lossless because every stored value fits in 16
        // bits.
        return (char)byteToChar.get(value & 0xFF).intValue();
    }

    /**
     * Keyed by unsigned byte value 0..255, with the character code as the value. The field is
     * static, mutable and not final, so anything that can reach it changes decoding for every
     * instance.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Inverse of byteToChar, from character code to unsigned byte value, filled only by the loop
     * at the end of the static block. It holds no fullwidth entries, which is why encodeChar needs
     * its switch.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

    /**
     * Java runs static initializers in textual order, so both maps are already constructed when
     * this block fills them, and the inversion loop runs only after all 256 entries exist.
     */
    static
    {
        // The keys run from 0x00 through 0xFF in order, one put each, giving exactly 256 entries;
        // decodeByte depends on that full coverage.
        byteToChar.put(0x00, 0x00);
        byteToChar.put(0x01, 0x01);
        byteToChar.put(0x02, 0x02);
        byteToChar.put(0x03, 0x03);
        byteToChar.put(0x04, 0x9C);
        byteToChar.put(0x05, 0x09);
        byteToChar.put(0x06, 0x86);
        byteToChar.put(0x07, 0x7F);
        byteToChar.put(0x08, 0x97);
        byteToChar.put(0x09, 0x8D);
        byteToChar.put(0x0A, 0x8E);
        byteToChar.put(0x0B, 0x0B);
        byteToChar.put(0x0C, 0x0C);
        byteToChar.put(0x0D, 0x0D);
        byteToChar.put(0x0E, 0x0E);
        byteToChar.put(0x0F, 0x0F);
        byteToChar.put(0x10, 0x10);
        byteToChar.put(0x11, 0x11);
        byteToChar.put(0x12, 0x12);
        byteToChar.put(0x13, 0x13);
        byteToChar.put(0x14, 0x9D);
        byteToChar.put(0x15, 0x85);
        byteToChar.put(0x16, 0x08);
        byteToChar.put(0x17, 0x87);
        byteToChar.put(0x18, 0x18);
        byteToChar.put(0x19, 0x19);
        byteToChar.put(0x1A, 0x92);
        byteToChar.put(0x1B, 0x8F);
        byteToChar.put(0x1C, 0x1C);
        byteToChar.put(0x1D, 0x1D);
        byteToChar.put(0x1E, 0x1E);
        byteToChar.put(0x1F, 0x1F);
        byteToChar.put(0x20, 0x80);
        byteToChar.put(0x21, 0x81);
        byteToChar.put(0x22, 0x82);
        byteToChar.put(0x23, 0x83);
        byteToChar.put(0x24, 0x84);
        byteToChar.put(0x25, 0x0A);
        byteToChar.put(0x26, 0x17);
        byteToChar.put(0x27, 0x1B);
        byteToChar.put(0x28, 0x88);
        byteToChar.put(0x29, 0x89);
        byteToChar.put(0x2A, 0x8A);
        byteToChar.put(0x2B, 0x8B);
        byteToChar.put(0x2C, 0x8C);
        byteToChar.put(0x2D, 0x05);
        byteToChar.put(0x2E, 0x06);
        byteToChar.put(0x2F, 0x07);
        byteToChar.put(0x30, 0x90);
        byteToChar.put(0x31, 0x91);
        byteToChar.put(0x32, 0x16);
        byteToChar.put(0x33, 0x93);
        byteToChar.put(0x34, 0x94);
        byteToChar.put(0x35, 0x95);
        byteToChar.put(0x36, 0x96);
        byteToChar.put(0x37, 0x04);
        byteToChar.put(0x38, 0x98);
        byteToChar.put(0x39, 0x99);
        byteToChar.put(0x3A, 0x9A);
        byteToChar.put(0x3B, 0x9B);
        byteToChar.put(0x3C, 0x14);
        byteToChar.put(0x3D, 0x15);
        byteToChar.put(0x3E, 0x9E);
        byteToChar.put(0x3F, 0x1A);
        byteToChar.put(0x40, 0x20);
        byteToChar.put(0x41, 0xA0);
        byteToChar.put(0x42, 0xE2);
        byteToChar.put(0x43, 0xE4);
        byteToChar.put(0x44, 0xE0);
        byteToChar.put(0x45, 0xE1);
        byteToChar.put(0x46, 0xE3);
        byteToChar.put(0x47, 0xE5);
        byteToChar.put(0x48, 0xE7);
        byteToChar.put(0x49, 0xF1);
        byteToChar.put(0x4A, 0xDE);
        byteToChar.put(0x4B, 0x2E);
        byteToChar.put(0x4C, 0x3C);
        byteToChar.put(0x4D, 0x28);
        byteToChar.put(0x4E, 0x2B);
        byteToChar.put(0x4F, 0x21);
        byteToChar.put(0x50, 0x26);
        byteToChar.put(0x51, 0xE9);
        byteToChar.put(0x52, 0xEA);
        byteToChar.put(0x53, 0xEB);
        byteToChar.put(0x54, 0xE8);
        byteToChar.put(0x55, 0xED);
        byteToChar.put(0x56, 0xEE);
        byteToChar.put(0x57, 0xEF);
        byteToChar.put(0x58, 0xEC);
        byteToChar.put(0x59, 0xDF);
        byteToChar.put(0x5A, 0xC6);
        byteToChar.put(0x5B, 0x24);
        byteToChar.put(0x5C, 0x2A);
        byteToChar.put(0x5D, 0x29);
        byteToChar.put(0x5E, 0x3B);
        byteToChar.put(0x5F, 0xD6);
        byteToChar.put(0x60, 0x2D);
        byteToChar.put(0x61, 0x2F);
        byteToChar.put(0x62, 0xC2);
        byteToChar.put(0x63, 0xC4);
        byteToChar.put(0x64, 0xC0);
        byteToChar.put(0x65, 0xC1);
        byteToChar.put(0x66, 0xC3);
        byteToChar.put(0x67, 0xC5);
        byteToChar.put(0x68, 0xC7);
        byteToChar.put(0x69, 0xD1);
        byteToChar.put(0x6A, 0xA6);
        byteToChar.put(0x6B, 0x2C);
        byteToChar.put(0x6C, 0x25);
        byteToChar.put(0x6D, 0x5F);
        byteToChar.put(0x6E, 0x3E);
        byteToChar.put(0x6F, 0x3F);
        byteToChar.put(0x70, 0xF8);
        byteToChar.put(0x71, 0xC9);
        byteToChar.put(0x72, 0xCA);
        byteToChar.put(0x73, 0xCB);
        byteToChar.put(0x74, 0xC8);
        byteToChar.put(0x75, 0xCD);
        byteToChar.put(0x76, 0xCE);
        byteToChar.put(0x77, 0xCF);
        byteToChar.put(0x78, 0xCC);
        byteToChar.put(0x79, 0xF0);
        byteToChar.put(0x7A, 0x3A);
        byteToChar.put(0x7B, 0x23);
        byteToChar.put(0x7C, 0xD0);
        byteToChar.put(0x7D, 0x27);
        byteToChar.put(0x7E, 0x3D);
        byteToChar.put(0x7F, 0x22);
        byteToChar.put(0x80, 0xD8);
        byteToChar.put(0x81, 0x61);
        byteToChar.put(0x82, 0x62);
        byteToChar.put(0x83, 0x63);
        byteToChar.put(0x84, 0x64);
        byteToChar.put(0x85, 0x65);
        byteToChar.put(0x86, 0x66);
        byteToChar.put(0x87, 0x67);
        byteToChar.put(0x88, 0x68);
        byteToChar.put(0x89, 0x69);
        byteToChar.put(0x8A, 0xAB);
        byteToChar.put(0x8B, 0xBB);
        byteToChar.put(0x8C, 0x60);
        byteToChar.put(0x8D, 0xFD);
        byteToChar.put(0x8E, 0x7B);
        byteToChar.put(0x8F, 0xB1);
        byteToChar.put(0x90, 0xB0);
        byteToChar.put(0x91, 0x6A);
        byteToChar.put(0x92, 0x6B);
        byteToChar.put(0x93, 0x6C);
        byteToChar.put(0x94, 0x6D);
        byteToChar.put(0x95, 0x6E);
        byteToChar.put(0x96, 0x6F);
        byteToChar.put(0x97, 0x70);
        byteToChar.put(0x98, 0x71);
        byteToChar.put(0x99, 0x72);
        byteToChar.put(0x9A, 0xAA);
        byteToChar.put(0x9B, 0xBA);
        byteToChar.put(0x9C, 0x7D);
        byteToChar.put(0x9D, 0xB8);
        byteToChar.put(0x9E, 0x5D);
        byteToChar.put(0x9F, 0x20AC);
        byteToChar.put(0xA0, 0xB5);
        byteToChar.put(0xA1, 0xF6);
        byteToChar.put(0xA2, 0x73);
        byteToChar.put(0xA3, 0x74);
        byteToChar.put(0xA4, 0x75);
        byteToChar.put(0xA5, 0x76);
        byteToChar.put(0xA6, 0x77);
        byteToChar.put(0xA7, 0x78);
        byteToChar.put(0xA8, 0x79);
        byteToChar.put(0xA9, 0x7A);
        byteToChar.put(0xAA, 0xA1);
        byteToChar.put(0xAB, 0xBF);
        byteToChar.put(0xAC, 0x40);
        byteToChar.put(0xAD, 0xDD);
        byteToChar.put(0xAE, 0x5B);
        byteToChar.put(0xAF, 0xAE);
        byteToChar.put(0xB0, 0xA2);
        byteToChar.put(0xB1, 0xA3);
        byteToChar.put(0xB2, 0xA5);
        byteToChar.put(0xB3, 0xB7);
        byteToChar.put(0xB4, 0xA9);
        byteToChar.put(0xB5, 0xA7);
        byteToChar.put(0xB6, 0xB6);
        byteToChar.put(0xB7, 0xBC);
        byteToChar.put(0xB8, 0xBD);
        byteToChar.put(0xB9, 0xBE);
        byteToChar.put(0xBA, 0xAC);
        byteToChar.put(0xBB, 0x7C);
        byteToChar.put(0xBC, 0xAF);
        byteToChar.put(0xBD, 0xA8);
        byteToChar.put(0xBE, 0x5C);
        byteToChar.put(0xBF, 0xD7);
        byteToChar.put(0xC0, 0xFE);
        byteToChar.put(0xC1, 0x41);
        byteToChar.put(0xC2, 0x42);
        byteToChar.put(0xC3, 0x43);
        byteToChar.put(0xC4, 0x44);
        byteToChar.put(0xC5, 0x45);
        byteToChar.put(0xC6, 0x46);
        byteToChar.put(0xC7, 0x47);
        byteToChar.put(0xC8, 0x48);
        byteToChar.put(0xC9, 0x49);
        byteToChar.put(0xCA, 0xAD);
        byteToChar.put(0xCB, 0xF4);
        byteToChar.put(0xCC, 0x7E);
        byteToChar.put(0xCD, 0xF2);
        byteToChar.put(0xCE, 0xF3);
        byteToChar.put(0xCF, 0xF5);
        byteToChar.put(0xD0, 0xE6);
        byteToChar.put(0xD1, 0x4A);
        byteToChar.put(0xD2, 0x4B);
        byteToChar.put(0xD3, 0x4C);
        byteToChar.put(0xD4, 0x4D);
        byteToChar.put(0xD5, 0x4E);
        byteToChar.put(0xD6, 0x4F);
        byteToChar.put(0xD7, 0x50);
        byteToChar.put(0xD8, 0x51);
        byteToChar.put(0xD9, 0x52);
        byteToChar.put(0xDA, 0xB9);
        byteToChar.put(0xDB, 0xFB);
        byteToChar.put(0xDC, 0xFC);
        byteToChar.put(0xDD, 0xF9);
        byteToChar.put(0xDE, 0xFA);
        byteToChar.put(0xDF, 0xFF);
        byteToChar.put(0xE0, 0xB4);
        byteToChar.put(0xE1, 0xF7);
        byteToChar.put(0xE2, 0x53);
        byteToChar.put(0xE3, 0x54);
        byteToChar.put(0xE4, 0x55);
        byteToChar.put(0xE5, 0x56);
        byteToChar.put(0xE6, 0x57);
        byteToChar.put(0xE7, 0x58);
        byteToChar.put(0xE8, 0x59);
        byteToChar.put(0xE9, 0x5A);
        byteToChar.put(0xEA, 0xB2);
        byteToChar.put(0xEB, 0xD4);
        byteToChar.put(0xEC, 0x5E);
        byteToChar.put(0xED, 0xD2);
        byteToChar.put(0xEE, 0xD3);
        byteToChar.put(0xEF, 0xD5);
        byteToChar.put(0xF0, 0x30);
        byteToChar.put(0xF1, 0x31);
        byteToChar.put(0xF2, 0x32);
        byteToChar.put(0xF3, 0x33);
        byteToChar.put(0xF4, 0x34);
        byteToChar.put(0xF5, 0x35);
        byteToChar.put(0xF6, 0x36);
        byteToChar.put(0xF7, 0x37);
        byteToChar.put(0xF8, 0x38);
        byteToChar.put(0xF9, 0x39);
        byteToChar.put(0xFA, 0xB3);
        byteToChar.put(0xFB, 0xDB);
        byteToChar.put(0xFC, 0xDC);
        byteToChar.put(0xFD, 0xD9);
        byteToChar.put(0xFE, 0xDA);
        byteToChar.put(0xFF, 0x9F);


        // Builds the reverse map by swapping each key and value. If two bytes ever shared one
        // character, HashMap iteration order would decide which byte encodeChar returns for it.
        for(Map.Entry<Integer,Integer> entry : byteToChar.entrySet())
        {
        	// The value becomes the key and the key becomes the value, e.g. the entry 0xC1 to 0x41
        	// yields 0x41 to 0xC1.
        	charToByte.put(entry.getValue(), entry.getKey());
        }
    }
}
