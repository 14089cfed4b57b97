/*
 * Converts single bytes to chars and chars to single bytes through two static HashMaps that the
 * class fills once, when it is first loaded. The static initializer records, for every byte value
 * from 0 to 255, the char it decodes to in byteToChar, then inverts those pairs into charToByte.
 * decodeByte is a single lookup in byteToChar. encodeChar first tries the exact inverse in
 * charToByte, then a switch that folds further chars onto the byte of a related entry, and finally
 * returns byte 63. Encoding therefore never throws for any char, but a round trip is exact only
 * for chars that appear as values in the byte table, and all instances share the two maps.
 */
package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

// Single-byte encoder/decoder for Windows code page 1256 (Arabic).
public class Cp1256Charset extends SingleByteEncoding
{

    /**
     * Takes no arguments, and every instance behaves identically because both maps are static and
     * the conversion methods read only them.
     */
    public Cp1256Charset()
    {
        // Hands the number 1256 to the SingleByteEncoding constructor. Nothing in this class reads
        // that number again, so the mapping itself comes entirely from the static tables below.
        super(1256);
    }

    // Characters without a direct code page entry fall back to a similar byte, or '?' otherwise.
    protected byte encodeChar(char c)
    {
        // The exact inverse is tried first, so a switch case below can only take effect for a char
        // that no byte in byteToChar decodes to. A case added for char 65, for example, would
        // never be reached, because charToByte already holds 65 -> 65. The char is boxed as its
        // numeric value to match the Integer keys.
        if (charToByte.containsKey(_Integer.valueOf(c)))
        {
            // Looks the same key up a second time to fetch the stored Integer. byteValue narrows
            // it, so stored values 128 to 255 come back negative: 237, for example, becomes -19,
            // which is the signed form of the same byte.
            return charToByte.get(_Integer.valueOf(c)).byteValue();
        }
        // Holds the fallback byte as an int in 0 to 255 until the final cast, so the case values
        // below can be written as unsigned byte numbers.
        int i;
        // Each case picks a byte whose entry in byteToChar is related to the input char, but
        // decoding that byte does not give back the input. Char 65153, for example, encodes to
        // byte 194, which decodes to char 1570. The fallback is therefore one-way and loses the
        // original char.
        switch (c)
        {
        // Chars 192 and 194 are not values in byteToChar (byte 192 decodes to 1729 instead), so
        // they reach this switch and both become byte 65. Byte 65 decodes to char 65, so encoding
        // 192 and decoding the result yields 65, not 192.
        case 192: 
            i = 65;
            break;

        case 194: 
            i = 65;
            break;

        // The same pattern holds for the other single chars in the 192 to 220 range: 199 gives 67;
        // 200 through 203 give 69; 206 and 207 give 73; 212 gives 79; and 217, 219 and 220 give
        // 85, each an identity byte from the 0 to 127 block. Chars such as 224, 226 or 231 never
        // get here, because bytes with those numbers decode to themselves.
        case 199: 
            i = 67;
            break;

        case 200: 
            i = 69;
            break;

        case 201: 
            i = 69;
            break;

        case 202: 
            i = 69;
            break;

        case 203: 
            i = 69;
            break;

        case 206: 
            i = 73;
            break;

        case 207: 
            i = 73;
            break;

        case 212: 
            i = 79;
            break;

        case 217: 
            i = 85;
            break;

        case 219: 
            i = 85;
            break;

        case 220: 
            i = 85;
            break;

        // Char 401 is folded onto byte 70, the identity byte for char 70, rather than onto byte
        // 131, which decodes to the neighbouring char 402.
        case 401: 
            i = 70;
            break;

        // Ten consecutive chars, 1632 to 1641, map in order to bytes 48 to 57, so byte = c - 1584.
        // For example, 1635 gives 51, and byte 51 decodes to char 51, so after a round trip these
        // come back as the ordinary digits '0' to '9'.
        case 1632: 
            i = 48;
            break;

        case 1633: 
            i = 49;
            break;

        case 1634: 
            i = 50;
            break;

        case 1635: 
            i = 51;
            break;

        case 1636: 
            i = 52;
            break;

        case 1637: 
            i = 53;
            break;

        case 1638: 
            i = 54;
            break;

        case 1639: 
            i = 55;
            break;

        case 1640: 
            i = 56;
            break;

        case 1641: 
            i = 57;
            break;

        // Char 1740 shares byte 237 with chars 65265 to 65268 further down. Decoding 237 yields
        // 1610, so all five collapse onto that one char.
        case 1740: 
            i = 237;
            break;

        // From here the cases come in runs of two or four consecutive chars that all map to one
        // byte: 64342 to 64345 all give byte 129, which decodes to 1662. A gap between runs, such
        // as 64346 to 64357, has no case and so produces 63.
        case 64342: 
            i = 129;
            break;

        case 64343: 
            i = 129;
            break;

        case 64344: 
            i = 129;
            break;

        case 64345: 
            i = 129;
            break;

        // Chars 64358 to 64361 give 138, which decodes to 1657, and 64378 to 64381 below give 141,
        // which decodes to 1670.
        case 64358: 
            i = 138;
            break;

        case 64359: 
            i = 138;
            break;

        case 64360: 
            i = 138;
            break;

        case 64361: 
            i = 138;
            break;

        case 64378: 
            i = 141;
            break;

        case 64379: 
            i = 141;
            break;

        case 64380: 
            i = 141;
            break;

        case 64381: 
            i = 141;
            break;

        // Pairs start here: 64392 and 64393 give 143 (decodes to 1672), 64394 and 64395 give 142
        // (decodes to 1688), and 64396 and 64397 give 154 (decodes to 1681). The bytes are not in
        // ascending order, so each case's byte has to be kept as listed rather than derived from
        // the char.
        case 64392: 
            i = 143;
            break;

        case 64393: 
            i = 143;
            break;

        case 64394: 
            i = 142;
            break;

        case 64395: 
            i = 142;
            break;

        case 64396: 
            i = 154;
            break;

        case 64397: 
            i = 154;
            break;

        // Chars 64398 to 64401 give 152, which decodes to 1705, and 64402 to 64405 give 144, which
        // decodes to 1711.
        case 64398: 
            i = 152;
            break;

        case 64399: 
            i = 152;
            break;

        case 64400: 
            i = 152;
            break;

        case 64401: 
            i = 152;
            break;

        case 64402: 
            i = 144;
            break;

        case 64403: 
            i = 144;
            break;

        case 64404: 
            i = 144;
            break;

        case 64405: 
            i = 144;
            break;

        // Chars 64414 and 64415 give 159, which decodes to 1722. Chars 64406 to 64413 have no case
        // and encode as 63.
        case 64414: 
            i = 159;
            break;

        case 64415: 
            i = 159;
            break;

        // Chars 64422 to 64425 give byte 192, which decodes to 1729. Since byte 192 does not
        // decode to char 192, char 192 is absent from charToByte and needs its own case near the
        // top of the switch.
        case 64422: 
            i = 192;
            break;

        case 64423: 
            i = 192;
            break;

        case 64424: 
            i = 192;
            break;

        case 64425: 
            i = 192;
            break;

        // Chars 64426 to 64429 give 170, which decodes to 1726, and 64430 and 64431 give 255,
        // which decodes to 1746 and is the last byte of the table.
        case 64426: 
            i = 170;
            break;

        case 64427: 
            i = 170;
            break;

        case 64428: 
            i = 170;
            break;

        case 64429: 
            i = 170;
            break;

        case 64430: 
            i = 255;
            break;

        case 64431: 
            i = 255;
            break;

        // This block lands on bytes 240 to 250, which decode to chars 1611 to 1618. Chars 65136
        // and 65137 both give 240, 65138 alone gives 241, and 65140 alone gives 242. Chars 65139
        // and 65141 are skipped and encode as 63.
        case 65136: 
            i = 240;
            break;

        case 65137: 
            i = 240;
            break;

        case 65138: 
            i = 241;
            break;

        case 65140: 
            i = 242;
            break;

        // Pairs give 243 (decodes to 1614), 245 (1615), 246 (1616), 248 (1617) and 250 (1618).
        // Bytes 244, 247 and 249 get no case, because they decode to chars 244, 247 and 249, which
        // charToByte already covers.
        case 65142: 
            i = 243;
            break;

        case 65143: 
            i = 243;
            break;

        case 65144: 
            i = 245;
            break;

        case 65145: 
            i = 245;
            break;

        case 65146: 
            i = 246;
            break;

        case 65147: 
            i = 246;
            break;

        case 65148: 
            i = 248;
            break;

        case 65149: 
            i = 248;
            break;

        case 65150: 
            i = 250;
            break;

        case 65151: 
            i = 250;
            break;

        // The long run from 65152 to 65268 folds groups of one, two or four chars onto bytes 193
        // to 237. Char 65152 alone gives 193, which decodes to 1569, and 65153 and 65154 give 194,
        // which decodes to 1570.
        case 65152: 
            i = 193;
            break;

        case 65153: 
            i = 194;
            break;

        case 65154: 
            i = 194;
            break;

        case 65155: 
            i = 195;
            break;

        case 65156: 
            i = 195;
            break;

        case 65157: 
            i = 196;
            break;

        case 65158: 
            i = 196;
            break;

        case 65159: 
            i = 197;
            break;

        case 65160: 
            i = 197;
            break;

        // Chars 65161 to 65164 form a group of four that all give 198 (decodes to 1574). Their
        // neighbours 65159/65160 and 65165/65166 are pairs that give 197 and 199.
        case 65161: 
            i = 198;
            break;

        case 65162: 
            i = 198;
            break;

        case 65163: 
            i = 198;
            break;

        case 65164: 
            i = 198;
            break;

        case 65165: 
            i = 199;
            break;

        case 65166: 
            i = 199;
            break;

        case 65167: 
            i = 200;
            break;

        case 65168: 
            i = 200;
            break;

        case 65169: 
            i = 200;
            break;

        case 65170: 
            i = 200;
            break;

        // Chars 65171 and 65172 form a pair for 201, which decodes to 1577, between the four-char
        // groups for 200 and 202.
        case 65171: 
            i = 201;
            break;

        case 65172: 
            i = 201;
            break;

        case 65173: 
            i = 202;
            break;

        case 65174: 
            i = 202;
            break;

        case 65175: 
            i = 202;
            break;

        case 65176: 
            i = 202;
            break;

        case 65177: 
            i = 203;
            break;

        case 65178: 
            i = 203;
            break;

        case 65179: 
            i = 203;
            break;

        case 65180: 
            i = 203;
            break;

        case 65181: 
            i = 204;
            break;

        case 65182: 
            i = 204;
            break;

        case 65183: 
            i = 204;
            break;

        case 65184: 
            i = 204;
            break;

        case 65185: 
            i = 205;
            break;

        case 65186: 
            i = 205;
            break;

        case 65187: 
            i = 205;
            break;

        case 65188: 
            i = 205;
            break;

        case 65189: 
            i = 206;
            break;

        case 65190: 
            i = 206;
            break;

        case 65191: 
            i = 206;
            break;

        case 65192: 
            i = 206;
            break;

        // Pairs run again from 65193 to 65200, giving bytes 207, 208, 209 and 210, which decode to
        // 1583 through 1586.
        case 65193: 
            i = 207;
            break;

        case 65194: 
            i = 207;
            break;

        case 65195: 
            i = 208;
            break;

        case 65196: 
            i = 208;
            break;

        case 65197: 
            i = 209;
            break;

        case 65198: 
            i = 209;
            break;

        case 65199: 
            i = 210;
            break;

        case 65200: 
            i = 210;
            break;

        case 65201: 
            i = 211;
            break;

        case 65202: 
            i = 211;
            break;

        case 65203: 
            i = 211;
            break;

        case 65204: 
            i = 211;
            break;

        case 65205: 
            i = 212;
            break;

        case 65206: 
            i = 212;
            break;

        case 65207: 
            i = 212;
            break;

        case 65208: 
            i = 212;
            break;

        case 65209: 
            i = 213;
            break;

        case 65210: 
            i = 213;
            break;

        case 65211: 
            i = 213;
            break;

        case 65212: 
            i = 213;
            break;

        case 65213: 
            i = 214;
            break;

        case 65214: 
            i = 214;
            break;

        case 65215: 
            i = 214;
            break;

        case 65216: 
            i = 214;
            break;

        // Byte 215 is skipped here: 65213 to 65216 give 214, and 65217 to 65220 jump to 216,
        // because byte 215 decodes to char 215 rather than to a char in this series.
        case 65217: 
            i = 216;
            break;

        case 65218: 
            i = 216;
            break;

        case 65219: 
            i = 216;
            break;

        case 65220: 
            i = 216;
            break;

        case 65221: 
            i = 217;
            break;

        case 65222: 
            i = 217;
            break;

        case 65223: 
            i = 217;
            break;

        case 65224: 
            i = 217;
            break;

        case 65225: 
            i = 218;
            break;

        case 65226: 
            i = 218;
            break;

        case 65227: 
            i = 218;
            break;

        case 65228: 
            i = 218;
            break;

        case 65229: 
            i = 219;
            break;

        case 65230: 
            i = 219;
            break;

        case 65231: 
            i = 219;
            break;

        case 65232: 
            i = 219;
            break;

        // Chars 65233 to 65236 give 221, which decodes to 1601. Byte 220, which decodes to 1600,
        // receives no case anywhere in this switch.
        case 65233: 
            i = 221;
            break;

        case 65234: 
            i = 221;
            break;

        case 65235: 
            i = 221;
            break;

        case 65236: 
            i = 221;
            break;

        case 65237: 
            i = 222;
            break;

        case 65238: 
            i = 222;
            break;

        case 65239: 
            i = 222;
            break;

        case 65240: 
            i = 222;
            break;

        case 65241: 
            i = 223;
            break;

        case 65242: 
            i = 223;
            break;

        case 65243: 
            i = 223;
            break;

        case 65244: 
            i = 223;
            break;

        // Chars 65245 to 65248 give 225 (decodes to 1604), skipping byte 224 because it decodes to
        // char 224. Likewise, 65249 to 65252 below give 227, skipping 226.
        case 65245: 
            i = 225;
            break;

        case 65246: 
            i = 225;
            break;

        case 65247: 
            i = 225;
            break;

        case 65248: 
            i = 225;
            break;

        case 65249: 
            i = 227;
            break;

        case 65250: 
            i = 227;
            break;

        case 65251: 
            i = 227;
            break;

        case 65252: 
            i = 227;
            break;

        case 65253: 
            i = 228;
            break;

        case 65254: 
            i = 228;
            break;

        case 65255: 
            i = 228;
            break;

        case 65256: 
            i = 228;
            break;

        case 65257: 
            i = 229;
            break;

        case 65258: 
            i = 229;
            break;

        case 65259: 
            i = 229;
            break;

        case 65260: 
            i = 229;
            break;

        case 65261: 
            i = 230;
            break;

        case 65262: 
            i = 230;
            break;

        // Chars 65263 and 65264 give 236, which decodes to 1609, jumping over bytes 231 to 235,
        // which decode to themselves.
        case 65263: 
            i = 236;
            break;

        case 65264: 
            i = 236;
            break;

        // Chars 65265 to 65268 give 237, which decodes to 1610 and is the same byte that char 1740
        // above uses.
        case 65265: 
            i = 237;
            break;

        case 65266: 
            i = 237;
            break;

        case 65267: 
            i = 237;
            break;

        case 65268: 
            i = 237;
            break;

        // From 65281 upward each char maps to byte c - 65248, landing in the identity block 33 to
        // 126. For example, 65313 gives 65 and 65345 gives 97, which decode to chars 65 and 97.
        case 65281: 
            i = 33;
            break;

        case 65282: 
            i = 34;
            break;

        case 65283: 
            i = 35;
            break;

        case 65284: 
            i = 36;
            break;

        case 65285: 
            i = 37;
            break;

        case 65286: 
            i = 38;
            break;

        case 65287: 
            i = 39;
            break;

        case 65288: 
            i = 40;
            break;

        case 65289: 
            i = 41;
            break;

        case 65290: 
            i = 42;
            break;

        case 65291: 
            i = 43;
            break;

        case 65292: 
            i = 44;
            break;

        case 65293: 
            i = 45;
            break;

        case 65294: 
            i = 46;
            break;

        case 65295: 
            i = 47;
            break;

        case 65296: 
            i = 48;
            break;

        case 65297: 
            i = 49;
            break;

        case 65298: 
            i = 50;
            break;

        case 65299: 
            i = 51;
            break;

        case 65300: 
            i = 52;
            break;

        case 65301: 
            i = 53;
            break;

        case 65302: 
            i = 54;
            break;

        case 65303: 
            i = 55;
            break;

        case 65304: 
            i = 56;
            break;

        case 65305: 
            i = 57;
            break;

        case 65306: 
            i = 58;
            break;

        case 65307: 
            i = 59;
            break;

        case 65308: 
            i = 60;
            break;

        case 65309: 
            i = 61;
            break;

        case 65310: 
            i = 62;
            break;

        // Char 65311 has no case and falls to the default, but the default byte 63 equals 65311 -
        // 65248. The c - 65248 rule therefore holds without a gap from 65281 to 65374.
        case 65312: 
            i = 64;
            break;

        case 65313: 
            i = 65;
            break;

        case 65314: 
            i = 66;
            break;

        case 65315: 
            i = 67;
            break;

        case 65316: 
            i = 68;
            break;

        case 65317: 
            i = 69;
            break;

        case 65318: 
            i = 70;
            break;

        case 65319: 
            i = 71;
            break;

        case 65320: 
            i = 72;
            break;

        case 65321: 
            i = 73;
            break;

        case 65322: 
            i = 74;
            break;

        case 65323: 
            i = 75;
            break;

        case 65324: 
            i = 76;
            break;

        case 65325: 
            i = 77;
            break;

        case 65326: 
            i = 78;
            break;

        case 65327: 
            i = 79;
            break;

        case 65328: 
            i = 80;
            break;

        case 65329: 
            i = 81;
            break;

        case 65330: 
            i = 82;
            break;

        case 65331: 
            i = 83;
            break;

        case 65332: 
            i = 84;
            break;

        case 65333: 
            i = 85;
            break;

        case 65334: 
            i = 86;
            break;

        case 65335: 
            i = 87;
            break;

        case 65336: 
            i = 88;
            break;

        case 65337: 
            i = 89;
            break;

        case 65338: 
            i = 90;
            break;

        case 65339: 
            i = 91;
            break;

        case 65340: 
            i = 92;
            break;

        case 65341: 
            i = 93;
            break;

        case 65342: 
            i = 94;
            break;

        case 65343: 
            i = 95;
            break;

        case 65344: 
            i = 96;
            break;

        case 65345: 
            i = 97;
            break;

        case 65346: 
            i = 98;
            break;

        case 65347: 
            i = 99;
            break;

        case 65348: 
            i = 100;
            break;

        case 65349: 
            i = 101;
            break;

        case 65350: 
            i = 102;
            break;

        case 65351: 
            i = 103;
            break;

        case 65352: 
            i = 104;
            break;

        case 65353: 
            i = 105;
            break;

        case 65354: 
            i = 106;
            break;

        case 65355: 
            i = 107;
            break;

        case 65356: 
            i = 108;
            break;

        case 65357: 
            i = 109;
            break;

        case 65358: 
            i = 110;
            break;

        case 65359: 
            i = 111;
            break;

        case 65360: 
            i = 112;
            break;

        case 65361: 
            i = 113;
            break;

        case 65362: 
            i = 114;
            break;

        case 65363: 
            i = 115;
            break;

        case 65364: 
            i = 116;
            break;

        case 65365: 
            i = 117;
            break;

        case 65366: 
            i = 118;
            break;

        case 65367: 
            i = 119;
            break;

        case 65368: 
            i = 120;
            break;

        case 65369: 
            i = 121;
            break;

        case 65370: 
            i = 122;
            break;

        case 65371: 
            i = 123;
            break;

        case 65372: 
            i = 124;
            break;

        case 65373: 
            i = 125;
            break;

        // Char 65374 is the last one mapped by arithmetic, and every char above it encodes as 63.
        case 65374: 
            i = 126;
            break;

        // Every other char becomes byte 63. Char 63 itself also encodes to 63 through charToByte,
        // so an output byte 63 cannot distinguish a real 63 from an unmapped char.
        default: 
            i = 63;
            break;
        }
        // The narrowing cast turns case values above 127 into negative bytes (237 becomes -19, for
        // example), while values 0 to 127 stay unchanged.
        return (byte)i;
    }

    /**
     * Maps one byte to its char with a single table lookup. It never consults the encoding switch,
     * so bytes produced by the fallback path decode to the table's char, not to the original
     * input.
     */
    protected char decodeByte(byte value)
    {
        // Masks the signed byte to its unsigned value so it matches the 0 to 255 keys. For
        // example, byte -56 becomes 200, which decodes to 1576. Without the mask, negative bytes
        // would find no entry.
        int index = value & 0xff;
        // Each of the 256 possible indices has an entry, so get returns a value here for any byte.
        // If an entry were ever dropped from the initializer, unboxing the missing value would
        // throw a NullPointerException.
        return (char)byteToChar.get(_Integer.valueOf(index)).intValue();
    }

    /**
     * Keyed by the unsigned byte 0 to 255, with the char's number as the value. It defines the
     * whole mapping, and charToByte is derived from it.
     */
    static HashMap<Integer, Integer> byteToChar;
    /**
     * Inverse of byteToChar, keyed by char number. It holds exactly the chars that some byte
     * decodes to, which is why encodeChar checks it before the switch.
     */
    static HashMap<Integer, Integer> charToByte;

    /**
     * Runs once when the class is initialised, before any instance exists, so both maps are
     * complete before the first conversion. The inversion loop must stay last, because charToByte
     * copies whatever byteToChar holds at that point.
     */
    static 
    {
        byteToChar = new HashMap<Integer, Integer>();
        charToByte = new HashMap<Integer, Integer>();
        // Bytes 0 to 127 decode to the char with the same number, so ASCII text passes through
        // unchanged in both directions.
        byteToChar.put(_Integer.valueOf(0), _Integer.valueOf(0));
        byteToChar.put(_Integer.valueOf(1), _Integer.valueOf(1));
        byteToChar.put(_Integer.valueOf(2), _Integer.valueOf(2));
        byteToChar.put(_Integer.valueOf(3), _Integer.valueOf(3));
        byteToChar.put(_Integer.valueOf(4), _Integer.valueOf(4));
        byteToChar.put(_Integer.valueOf(5), _Integer.valueOf(5));
        byteToChar.put(_Integer.valueOf(6), _Integer.valueOf(6));
        byteToChar.put(_Integer.valueOf(7), _Integer.valueOf(7));
        byteToChar.put(_Integer.valueOf(8), _Integer.valueOf(8));
        byteToChar.put(_Integer.valueOf(9), _Integer.valueOf(9));
        byteToChar.put(_Integer.valueOf(10), _Integer.valueOf(10));
        byteToChar.put(_Integer.valueOf(11), _Integer.valueOf(11));
        byteToChar.put(_Integer.valueOf(12), _Integer.valueOf(12));
        byteToChar.put(_Integer.valueOf(13), _Integer.valueOf(13));
        byteToChar.put(_Integer.valueOf(14), _Integer.valueOf(14));
        byteToChar.put(_Integer.valueOf(15), _Integer.valueOf(15));
        byteToChar.put(_Integer.valueOf(16), _Integer.valueOf(16));
        byteToChar.put(_Integer.valueOf(17), _Integer.valueOf(17));
        byteToChar.put(_Integer.valueOf(18), _Integer.valueOf(18));
        byteToChar.put(_Integer.valueOf(19), _Integer.valueOf(19));
        byteToChar.put(_Integer.valueOf(20), _Integer.valueOf(20));
        byteToChar.put(_Integer.valueOf(21), _Integer.valueOf(21));
        byteToChar.put(_Integer.valueOf(22), _Integer.valueOf(22));
        byteToChar.put(_Integer.valueOf(23), _Integer.valueOf(23));
        byteToChar.put(_Integer.valueOf(24), _Integer.valueOf(24));
        byteToChar.put(_Integer.valueOf(25), _Integer.valueOf(25));
        byteToChar.put(_Integer.valueOf(26), _Integer.valueOf(26));
        byteToChar.put(_Integer.valueOf(27), _Integer.valueOf(27));
        byteToChar.put(_Integer.valueOf(28), _Integer.valueOf(28));
        byteToChar.put(_Integer.valueOf(29), _Integer.valueOf(29));
        byteToChar.put(_Integer.valueOf(30), _Integer.valueOf(30));
        byteToChar.put(_Integer.valueOf(31), _Integer.valueOf(31));
        byteToChar.put(_Integer.valueOf(32), _Integer.valueOf(32));
        byteToChar.put(_Integer.valueOf(33), _Integer.valueOf(33));
        byteToChar.put(_Integer.valueOf(34), _Integer.valueOf(34));
        byteToChar.put(_Integer.valueOf(35), _Integer.valueOf(35));
        byteToChar.put(_Integer.valueOf(36), _Integer.valueOf(36));
        byteToChar.put(_Integer.valueOf(37), _Integer.valueOf(37));
        byteToChar.put(_Integer.valueOf(38), _Integer.valueOf(38));
        byteToChar.put(_Integer.valueOf(39), _Integer.valueOf(39));
        byteToChar.put(_Integer.valueOf(40), _Integer.valueOf(40));
        byteToChar.put(_Integer.valueOf(41), _Integer.valueOf(41));
        byteToChar.put(_Integer.valueOf(42), _Integer.valueOf(42));
        byteToChar.put(_Integer.valueOf(43), _Integer.valueOf(43));
        byteToChar.put(_Integer.valueOf(44), _Integer.valueOf(44));
        byteToChar.put(_Integer.valueOf(45), _Integer.valueOf(45));
        byteToChar.put(_Integer.valueOf(46), _Integer.valueOf(46));
        byteToChar.put(_Integer.valueOf(47), _Integer.valueOf(47));
        byteToChar.put(_Integer.valueOf(48), _Integer.valueOf(48));
        byteToChar.put(_Integer.valueOf(49), _Integer.valueOf(49));
        byteToChar.put(_Integer.valueOf(50), _Integer.valueOf(50));
        byteToChar.put(_Integer.valueOf(51), _Integer.valueOf(51));
        byteToChar.put(_Integer.valueOf(52), _Integer.valueOf(52));
        byteToChar.put(_Integer.valueOf(53), _Integer.valueOf(53));
        byteToChar.put(_Integer.valueOf(54), _Integer.valueOf(54));
        byteToChar.put(_Integer.valueOf(55), _Integer.valueOf(55));
        byteToChar.put(_Integer.valueOf(56), _Integer.valueOf(56));
        byteToChar.put(_Integer.valueOf(57), _Integer.valueOf(57));
        byteToChar.put(_Integer.valueOf(58), _Integer.valueOf(58));
        byteToChar.put(_Integer.valueOf(59), _Integer.valueOf(59));
        byteToChar.put(_Integer.valueOf(60), _Integer.valueOf(60));
        byteToChar.put(_Integer.valueOf(61), _Integer.valueOf(61));
        byteToChar.put(_Integer.valueOf(62), _Integer.valueOf(62));
        byteToChar.put(_Integer.valueOf(63), _Integer.valueOf(63));
        byteToChar.put(_Integer.valueOf(64), _Integer.valueOf(64));
        byteToChar.put(_Integer.valueOf(65), _Integer.valueOf(65));
        byteToChar.put(_Integer.valueOf(66), _Integer.valueOf(66));
        byteToChar.put(_Integer.valueOf(67), _Integer.valueOf(67));
        byteToChar.put(_Integer.valueOf(68), _Integer.valueOf(68));
        byteToChar.put(_Integer.valueOf(69), _Integer.valueOf(69));
        byteToChar.put(_Integer.valueOf(70), _Integer.valueOf(70));
        byteToChar.put(_Integer.valueOf(71), _Integer.valueOf(71));
        byteToChar.put(_Integer.valueOf(72), _Integer.valueOf(72));
        byteToChar.put(_Integer.valueOf(73), _Integer.valueOf(73));
        byteToChar.put(_Integer.valueOf(74), _Integer.valueOf(74));
        byteToChar.put(_Integer.valueOf(75), _Integer.valueOf(75));
        byteToChar.put(_Integer.valueOf(76), _Integer.valueOf(76));
        byteToChar.put(_Integer.valueOf(77), _Integer.valueOf(77));
        byteToChar.put(_Integer.valueOf(78), _Integer.valueOf(78));
        byteToChar.put(_Integer.valueOf(79), _Integer.valueOf(79));
        byteToChar.put(_Integer.valueOf(80), _Integer.valueOf(80));
        byteToChar.put(_Integer.valueOf(81), _Integer.valueOf(81));
        byteToChar.put(_Integer.valueOf(82), _Integer.valueOf(82));
        byteToChar.put(_Integer.valueOf(83), _Integer.valueOf(83));
        byteToChar.put(_Integer.valueOf(84), _Integer.valueOf(84));
        byteToChar.put(_Integer.valueOf(85), _Integer.valueOf(85));
        byteToChar.put(_Integer.valueOf(86), _Integer.valueOf(86));
        byteToChar.put(_Integer.valueOf(87), _Integer.valueOf(87));
        byteToChar.put(_Integer.valueOf(88), _Integer.valueOf(88));
        byteToChar.put(_Integer.valueOf(89), _Integer.valueOf(89));
        byteToChar.put(_Integer.valueOf(90), _Integer.valueOf(90));
        byteToChar.put(_Integer.valueOf(91), _Integer.valueOf(91));
        byteToChar.put(_Integer.valueOf(92), _Integer.valueOf(92));
        byteToChar.put(_Integer.valueOf(93), _Integer.valueOf(93));
        byteToChar.put(_Integer.valueOf(94), _Integer.valueOf(94));
        byteToChar.put(_Integer.valueOf(95), _Integer.valueOf(95));
        byteToChar.put(_Integer.valueOf(96), _Integer.valueOf(96));
        byteToChar.put(_Integer.valueOf(97), _Integer.valueOf(97));
        byteToChar.put(_Integer.valueOf(98), _Integer.valueOf(98));
        byteToChar.put(_Integer.valueOf(99), _Integer.valueOf(99));
        byteToChar.put(_Integer.valueOf(100), _Integer.valueOf(100));
        byteToChar.put(_Integer.valueOf(101), _Integer.valueOf(101));
        byteToChar.put(_Integer.valueOf(102), _Integer.valueOf(102));
        byteToChar.put(_Integer.valueOf(103), _Integer.valueOf(103));
        byteToChar.put(_Integer.valueOf(104), _Integer.valueOf(104));
        byteToChar.put(_Integer.valueOf(105), _Integer.valueOf(105));
        byteToChar.put(_Integer.valueOf(106), _Integer.valueOf(106));
        byteToChar.put(_Integer.valueOf(107), _Integer.valueOf(107));
        byteToChar.put(_Integer.valueOf(108), _Integer.valueOf(108));
        byteToChar.put(_Integer.valueOf(109), _Integer.valueOf(109));
        byteToChar.put(_Integer.valueOf(110), _Integer.valueOf(110));
        byteToChar.put(_Integer.valueOf(111), _Integer.valueOf(111));
        byteToChar.put(_Integer.valueOf(112), _Integer.valueOf(112));
        byteToChar.put(_Integer.valueOf(113), _Integer.valueOf(113));
        byteToChar.put(_Integer.valueOf(114), _Integer.valueOf(114));
        byteToChar.put(_Integer.valueOf(115), _Integer.valueOf(115));
        byteToChar.put(_Integer.valueOf(116), _Integer.valueOf(116));
        byteToChar.put(_Integer.valueOf(117), _Integer.valueOf(117));
        byteToChar.put(_Integer.valueOf(118), _Integer.valueOf(118));
        byteToChar.put(_Integer.valueOf(119), _Integer.valueOf(119));
        byteToChar.put(_Integer.valueOf(120), _Integer.valueOf(120));
        byteToChar.put(_Integer.valueOf(121), _Integer.valueOf(121));
        byteToChar.put(_Integer.valueOf(122), _Integer.valueOf(122));
        byteToChar.put(_Integer.valueOf(123), _Integer.valueOf(123));
        byteToChar.put(_Integer.valueOf(124), _Integer.valueOf(124));
        byteToChar.put(_Integer.valueOf(125), _Integer.valueOf(125));
        byteToChar.put(_Integer.valueOf(126), _Integer.valueOf(126));
        byteToChar.put(_Integer.valueOf(127), _Integer.valueOf(127));
        // From 128 up, the table mixes identity entries (such as 160 and 162 to 169) with bytes
        // whose char lies far above 255, such as 128 -> 8364 and 129 -> 1662. Only this table
        // defines the upper half; no arithmetic rule does.
        byteToChar.put(_Integer.valueOf(128), _Integer.valueOf(8364));
        byteToChar.put(_Integer.valueOf(129), _Integer.valueOf(1662));
        byteToChar.put(_Integer.valueOf(130), _Integer.valueOf(8218));
        byteToChar.put(_Integer.valueOf(131), _Integer.valueOf(402));
        byteToChar.put(_Integer.valueOf(132), _Integer.valueOf(8222));
        byteToChar.put(_Integer.valueOf(133), _Integer.valueOf(8230));
        byteToChar.put(_Integer.valueOf(134), _Integer.valueOf(8224));
        byteToChar.put(_Integer.valueOf(135), _Integer.valueOf(8225));
        byteToChar.put(_Integer.valueOf(136), _Integer.valueOf(710));
        byteToChar.put(_Integer.valueOf(137), _Integer.valueOf(8240));
        byteToChar.put(_Integer.valueOf(138), _Integer.valueOf(1657));
        byteToChar.put(_Integer.valueOf(139), _Integer.valueOf(8249));
        byteToChar.put(_Integer.valueOf(140), _Integer.valueOf(338));
        byteToChar.put(_Integer.valueOf(141), _Integer.valueOf(1670));
        byteToChar.put(_Integer.valueOf(142), _Integer.valueOf(1688));
        byteToChar.put(_Integer.valueOf(143), _Integer.valueOf(1672));
        byteToChar.put(_Integer.valueOf(144), _Integer.valueOf(1711));
        byteToChar.put(_Integer.valueOf(145), _Integer.valueOf(8216));
        byteToChar.put(_Integer.valueOf(146), _Integer.valueOf(8217));
        byteToChar.put(_Integer.valueOf(147), _Integer.valueOf(8220));
        byteToChar.put(_Integer.valueOf(148), _Integer.valueOf(8221));
        byteToChar.put(_Integer.valueOf(149), _Integer.valueOf(8226));
        byteToChar.put(_Integer.valueOf(150), _Integer.valueOf(8211));
        byteToChar.put(_Integer.valueOf(151), _Integer.valueOf(8212));
        byteToChar.put(_Integer.valueOf(152), _Integer.valueOf(1705));
        byteToChar.put(_Integer.valueOf(153), _Integer.valueOf(8482));
        byteToChar.put(_Integer.valueOf(154), _Integer.valueOf(1681));
        byteToChar.put(_Integer.valueOf(155), _Integer.valueOf(8250));
        byteToChar.put(_Integer.valueOf(156), _Integer.valueOf(339));
        byteToChar.put(_Integer.valueOf(157), _Integer.valueOf(8204));
        byteToChar.put(_Integer.valueOf(158), _Integer.valueOf(8205));
        byteToChar.put(_Integer.valueOf(159), _Integer.valueOf(1722));
        byteToChar.put(_Integer.valueOf(160), _Integer.valueOf(160));
        byteToChar.put(_Integer.valueOf(161), _Integer.valueOf(1548));
        byteToChar.put(_Integer.valueOf(162), _Integer.valueOf(162));
        byteToChar.put(_Integer.valueOf(163), _Integer.valueOf(163));
        byteToChar.put(_Integer.valueOf(164), _Integer.valueOf(164));
        byteToChar.put(_Integer.valueOf(165), _Integer.valueOf(165));
        byteToChar.put(_Integer.valueOf(166), _Integer.valueOf(166));
        byteToChar.put(_Integer.valueOf(167), _Integer.valueOf(167));
        byteToChar.put(_Integer.valueOf(168), _Integer.valueOf(168));
        byteToChar.put(_Integer.valueOf(169), _Integer.valueOf(169));
        byteToChar.put(_Integer.valueOf(170), _Integer.valueOf(1726));
        byteToChar.put(_Integer.valueOf(171), _Integer.valueOf(171));
        byteToChar.put(_Integer.valueOf(172), _Integer.valueOf(172));
        byteToChar.put(_Integer.valueOf(173), _Integer.valueOf(173));
        byteToChar.put(_Integer.valueOf(174), _Integer.valueOf(174));
        byteToChar.put(_Integer.valueOf(175), _Integer.valueOf(175));
        byteToChar.put(_Integer.valueOf(176), _Integer.valueOf(176));
        byteToChar.put(_Integer.valueOf(177), _Integer.valueOf(177));
        byteToChar.put(_Integer.valueOf(178), _Integer.valueOf(178));
        byteToChar.put(_Integer.valueOf(179), _Integer.valueOf(179));
        byteToChar.put(_Integer.valueOf(180), _Integer.valueOf(180));
        byteToChar.put(_Integer.valueOf(181), _Integer.valueOf(181));
        byteToChar.put(_Integer.valueOf(182), _Integer.valueOf(182));
        byteToChar.put(_Integer.valueOf(183), _Integer.valueOf(183));
        byteToChar.put(_Integer.valueOf(184), _Integer.valueOf(184));
        byteToChar.put(_Integer.valueOf(185), _Integer.valueOf(185));
        byteToChar.put(_Integer.valueOf(186), _Integer.valueOf(1563));
        byteToChar.put(_Integer.valueOf(187), _Integer.valueOf(187));
        byteToChar.put(_Integer.valueOf(188), _Integer.valueOf(188));
        byteToChar.put(_Integer.valueOf(189), _Integer.valueOf(189));
        byteToChar.put(_Integer.valueOf(190), _Integer.valueOf(190));
        byteToChar.put(_Integer.valueOf(191), _Integer.valueOf(1567));
        byteToChar.put(_Integer.valueOf(192), _Integer.valueOf(1729));
        byteToChar.put(_Integer.valueOf(193), _Integer.valueOf(1569));
        byteToChar.put(_Integer.valueOf(194), _Integer.valueOf(1570));
        byteToChar.put(_Integer.valueOf(195), _Integer.valueOf(1571));
        byteToChar.put(_Integer.valueOf(196), _Integer.valueOf(1572));
        byteToChar.put(_Integer.valueOf(197), _Integer.valueOf(1573));
        byteToChar.put(_Integer.valueOf(198), _Integer.valueOf(1574));
        byteToChar.put(_Integer.valueOf(199), _Integer.valueOf(1575));
        byteToChar.put(_Integer.valueOf(200), _Integer.valueOf(1576));
        byteToChar.put(_Integer.valueOf(201), _Integer.valueOf(1577));
        byteToChar.put(_Integer.valueOf(202), _Integer.valueOf(1578));
        byteToChar.put(_Integer.valueOf(203), _Integer.valueOf(1579));
        byteToChar.put(_Integer.valueOf(204), _Integer.valueOf(1580));
        byteToChar.put(_Integer.valueOf(205), _Integer.valueOf(1581));
        byteToChar.put(_Integer.valueOf(206), _Integer.valueOf(1582));
        byteToChar.put(_Integer.valueOf(207), _Integer.valueOf(1583));
        byteToChar.put(_Integer.valueOf(208), _Integer.valueOf(1584));
        byteToChar.put(_Integer.valueOf(209), _Integer.valueOf(1585));
        byteToChar.put(_Integer.valueOf(210), _Integer.valueOf(1586));
        byteToChar.put(_Integer.valueOf(211), _Integer.valueOf(1587));
        byteToChar.put(_Integer.valueOf(212), _Integer.valueOf(1588));
        byteToChar.put(_Integer.valueOf(213), _Integer.valueOf(1589));
        byteToChar.put(_Integer.valueOf(214), _Integer.valueOf(1590));
        // Identity entries such as 215 here, and 224, 226 and 231 to 235 below, put chars with
        // those numbers straight into charToByte. That is why the encodeChar switch never targets
        // those byte numbers.
        byteToChar.put(_Integer.valueOf(215), _Integer.valueOf(215));
        byteToChar.put(_Integer.valueOf(216), _Integer.valueOf(1591));
        byteToChar.put(_Integer.valueOf(217), _Integer.valueOf(1592));
        byteToChar.put(_Integer.valueOf(218), _Integer.valueOf(1593));
        byteToChar.put(_Integer.valueOf(219), _Integer.valueOf(1594));
        byteToChar.put(_Integer.valueOf(220), _Integer.valueOf(1600));
        byteToChar.put(_Integer.valueOf(221), _Integer.valueOf(1601));
        byteToChar.put(_Integer.valueOf(222), _Integer.valueOf(1602));
        byteToChar.put(_Integer.valueOf(223), _Integer.valueOf(1603));
        byteToChar.put(_Integer.valueOf(224), _Integer.valueOf(224));
        byteToChar.put(_Integer.valueOf(225), _Integer.valueOf(1604));
        byteToChar.put(_Integer.valueOf(226), _Integer.valueOf(226));
        byteToChar.put(_Integer.valueOf(227), _Integer.valueOf(1605));
        byteToChar.put(_Integer.valueOf(228), _Integer.valueOf(1606));
        byteToChar.put(_Integer.valueOf(229), _Integer.valueOf(1607));
        byteToChar.put(_Integer.valueOf(230), _Integer.valueOf(1608));
        byteToChar.put(_Integer.valueOf(231), _Integer.valueOf(231));
        byteToChar.put(_Integer.valueOf(232), _Integer.valueOf(232));
        byteToChar.put(_Integer.valueOf(233), _Integer.valueOf(233));
        byteToChar.put(_Integer.valueOf(234), _Integer.valueOf(234));
        byteToChar.put(_Integer.valueOf(235), _Integer.valueOf(235));
        byteToChar.put(_Integer.valueOf(236), _Integer.valueOf(1609));
        byteToChar.put(_Integer.valueOf(237), _Integer.valueOf(1610));
        byteToChar.put(_Integer.valueOf(238), _Integer.valueOf(238));
        byteToChar.put(_Integer.valueOf(239), _Integer.valueOf(239));
        byteToChar.put(_Integer.valueOf(240), _Integer.valueOf(1611));
        byteToChar.put(_Integer.valueOf(241), _Integer.valueOf(1612));
        byteToChar.put(_Integer.valueOf(242), _Integer.valueOf(1613));
        byteToChar.put(_Integer.valueOf(243), _Integer.valueOf(1614));
        byteToChar.put(_Integer.valueOf(244), _Integer.valueOf(244));
        byteToChar.put(_Integer.valueOf(245), _Integer.valueOf(1615));
        byteToChar.put(_Integer.valueOf(246), _Integer.valueOf(1616));
        byteToChar.put(_Integer.valueOf(247), _Integer.valueOf(247));
        byteToChar.put(_Integer.valueOf(248), _Integer.valueOf(1617));
        byteToChar.put(_Integer.valueOf(249), _Integer.valueOf(249));
        byteToChar.put(_Integer.valueOf(250), _Integer.valueOf(1618));
        byteToChar.put(_Integer.valueOf(251), _Integer.valueOf(251));
        byteToChar.put(_Integer.valueOf(252), _Integer.valueOf(252));
        byteToChar.put(_Integer.valueOf(253), _Integer.valueOf(8206));
        byteToChar.put(_Integer.valueOf(254), _Integer.valueOf(8207));
        byteToChar.put(_Integer.valueOf(255), _Integer.valueOf(1746));
        // Every value in the table is distinct, so each char ends up with exactly one byte. If an
        // edit ever gave two bytes the same char, the byte that charToByte kept would depend on
        // HashMap iteration order.
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet())
        {
            // The Integer keys of byteToChar become the values here, so charToByte.get returns the
            // unsigned byte number 0 to 255, not a signed byte.
            charToByte.put(entry.getValue(), entry.getKey());
        }

    }
}
