/*
 * Converts between Unicode chars and single bytes through two static HashMaps that the static
 * block builds once, when the class is initialised. byteToChar is filled with an explicit entry
 * for each of the 256 byte values. charToByte is then made by swapping each pair. decodeByte only
 * masks the byte and looks it up. encodeChar tries charToByte first; chars not found there go
 * through a switch of fixed fallback bytes, and any other char becomes 63. The value 852 is handed
 * to the SingleByteEncoding constructor.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Overrides the two per-character hooks encodeChar and decodeByte; all table state is static, so
 * every instance reads the same two maps.
 */
public class CodePage852Encoder extends SingleByteEncoding{

    /**
     * Keyed by unsigned byte value 0 to 255 and valued by UTF-16 code unit; it gets one entry per
     * key with no gaps, which decodeByte relies on.
     */
    static HashMap<Integer, Integer> byteToChar ;
    /**
     * Inverse of byteToChar, keyed by code point; encodeChar consults it before falling back to
     * its switch.
     */
    static HashMap<Integer, Integer> charToByte ;
    static {
        // Assigned before the puts because the static block runs top to bottom, once; JVM
        // class-initialisation locking means other threads only see the maps after the block
        // finishes.
        byteToChar = new HashMap<Integer, Integer>() ;

                // Keys 0x00 to 0x7F map to themselves, so byte 0x41 decodes to char 0x41 and char
                // 0x41 encodes back to byte 0x41.
                byteToChar.put(0x0000, 0x0000);
byteToChar.put(0x0001, 0x0001);
byteToChar.put(0x0002, 0x0002);
byteToChar.put(0x0003, 0x0003);
byteToChar.put(0x0004, 0x0004);
byteToChar.put(0x0005, 0x0005);
byteToChar.put(0x0006, 0x0006);
byteToChar.put(0x0007, 0x0007);
byteToChar.put(0x0008, 0x0008);
byteToChar.put(0x0009, 0x0009);
byteToChar.put(0x000a, 0x000a);
byteToChar.put(0x000b, 0x000b);
byteToChar.put(0x000c, 0x000c);
byteToChar.put(0x000d, 0x000d);
byteToChar.put(0x000e, 0x000e);
byteToChar.put(0x000f, 0x000f);
byteToChar.put(0x0010, 0x0010);
byteToChar.put(0x0011, 0x0011);
byteToChar.put(0x0012, 0x0012);
byteToChar.put(0x0013, 0x0013);
byteToChar.put(0x0014, 0x0014);
byteToChar.put(0x0015, 0x0015);
byteToChar.put(0x0016, 0x0016);
byteToChar.put(0x0017, 0x0017);
byteToChar.put(0x0018, 0x0018);
byteToChar.put(0x0019, 0x0019);
byteToChar.put(0x001a, 0x001a);
byteToChar.put(0x001b, 0x001b);
byteToChar.put(0x001c, 0x001c);
byteToChar.put(0x001d, 0x001d);
byteToChar.put(0x001e, 0x001e);
byteToChar.put(0x001f, 0x001f);
byteToChar.put(0x0020, 0x0020);
byteToChar.put(0x0021, 0x0021);
byteToChar.put(0x0022, 0x0022);
byteToChar.put(0x0023, 0x0023);
byteToChar.put(0x0024, 0x0024);
byteToChar.put(0x0025, 0x0025);
byteToChar.put(0x0026, 0x0026);
byteToChar.put(0x0027, 0x0027);
byteToChar.put(0x0028, 0x0028);
byteToChar.put(0x0029, 0x0029);
byteToChar.put(0x002a, 0x002a);
byteToChar.put(0x002b, 0x002b);
byteToChar.put(0x002c, 0x002c);
byteToChar.put(0x002d, 0x002d);
byteToChar.put(0x002e, 0x002e);
byteToChar.put(0x002f, 0x002f);
byteToChar.put(0x0030, 0x0030);
byteToChar.put(0x0031, 0x0031);
byteToChar.put(0x0032, 0x0032);
byteToChar.put(0x0033, 0x0033);
byteToChar.put(0x0034, 0x0034);
byteToChar.put(0x0035, 0x0035);
byteToChar.put(0x0036, 0x0036);
byteToChar.put(0x0037, 0x0037);
byteToChar.put(0x0038, 0x0038);
byteToChar.put(0x0039, 0x0039);
byteToChar.put(0x003a, 0x003a);
byteToChar.put(0x003b, 0x003b);
byteToChar.put(0x003c, 0x003c);
byteToChar.put(0x003d, 0x003d);
byteToChar.put(0x003e, 0x003e);
byteToChar.put(0x003f, 0x003f);
byteToChar.put(0x0040, 0x0040);
byteToChar.put(0x0041, 0x0041);
byteToChar.put(0x0042, 0x0042);
byteToChar.put(0x0043, 0x0043);
byteToChar.put(0x0044, 0x0044);
byteToChar.put(0x0045, 0x0045);
byteToChar.put(0x0046, 0x0046);
byteToChar.put(0x0047, 0x0047);
byteToChar.put(0x0048, 0x0048);
byteToChar.put(0x0049, 0x0049);
byteToChar.put(0x004a, 0x004a);
byteToChar.put(0x004b, 0x004b);
byteToChar.put(0x004c, 0x004c);
byteToChar.put(0x004d, 0x004d);
byteToChar.put(0x004e, 0x004e);
byteToChar.put(0x004f, 0x004f);
byteToChar.put(0x0050, 0x0050);
byteToChar.put(0x0051, 0x0051);
byteToChar.put(0x0052, 0x0052);
byteToChar.put(0x0053, 0x0053);
byteToChar.put(0x0054, 0x0054);
byteToChar.put(0x0055, 0x0055);
byteToChar.put(0x0056, 0x0056);
byteToChar.put(0x0057, 0x0057);
byteToChar.put(0x0058, 0x0058);
byteToChar.put(0x0059, 0x0059);
byteToChar.put(0x005a, 0x005a);
byteToChar.put(0x005b, 0x005b);
byteToChar.put(0x005c, 0x005c);
byteToChar.put(0x005d, 0x005d);
byteToChar.put(0x005e, 0x005e);
byteToChar.put(0x005f, 0x005f);
byteToChar.put(0x0060, 0x0060);
byteToChar.put(0x0061, 0x0061);
byteToChar.put(0x0062, 0x0062);
byteToChar.put(0x0063, 0x0063);
byteToChar.put(0x0064, 0x0064);
byteToChar.put(0x0065, 0x0065);
byteToChar.put(0x0066, 0x0066);
byteToChar.put(0x0067, 0x0067);
byteToChar.put(0x0068, 0x0068);
byteToChar.put(0x0069, 0x0069);
byteToChar.put(0x006a, 0x006a);
byteToChar.put(0x006b, 0x006b);
byteToChar.put(0x006c, 0x006c);
byteToChar.put(0x006d, 0x006d);
byteToChar.put(0x006e, 0x006e);
byteToChar.put(0x006f, 0x006f);
byteToChar.put(0x0070, 0x0070);
byteToChar.put(0x0071, 0x0071);
byteToChar.put(0x0072, 0x0072);
byteToChar.put(0x0073, 0x0073);
byteToChar.put(0x0074, 0x0074);
byteToChar.put(0x0075, 0x0075);
byteToChar.put(0x0076, 0x0076);
byteToChar.put(0x0077, 0x0077);
byteToChar.put(0x0078, 0x0078);
byteToChar.put(0x0079, 0x0079);
byteToChar.put(0x007a, 0x007a);
byteToChar.put(0x007b, 0x007b);
byteToChar.put(0x007c, 0x007c);
byteToChar.put(0x007d, 0x007d);
byteToChar.put(0x007e, 0x007e);
byteToChar.put(0x007f, 0x007f);
// From 0x80 upward the stored code point usually differs from the key: key 0x80 holds 0xc7, so
// decodeByte of the signed byte -128 masks it to 128 and returns char 0xc7.
byteToChar.put(0x0080, 0x00c7);
byteToChar.put(0x0081, 0x00fc);
byteToChar.put(0x0082, 0x00e9);
byteToChar.put(0x0083, 0x00e2);
byteToChar.put(0x0084, 0x00e4);
byteToChar.put(0x0085, 0x016f);
byteToChar.put(0x0086, 0x0107);
byteToChar.put(0x0087, 0x00e7);
byteToChar.put(0x0088, 0x0142);
byteToChar.put(0x0089, 0x00eb);
byteToChar.put(0x008a, 0x0150);
byteToChar.put(0x008b, 0x0151);
byteToChar.put(0x008c, 0x00ee);
byteToChar.put(0x008d, 0x0179);
byteToChar.put(0x008e, 0x00c4);
byteToChar.put(0x008f, 0x0106);
byteToChar.put(0x0090, 0x00c9);
byteToChar.put(0x0091, 0x0139);
byteToChar.put(0x0092, 0x013a);
byteToChar.put(0x0093, 0x00f4);
byteToChar.put(0x0094, 0x00f6);
byteToChar.put(0x0095, 0x013d);
byteToChar.put(0x0096, 0x013e);
byteToChar.put(0x0097, 0x015a);
byteToChar.put(0x0098, 0x015b);
byteToChar.put(0x0099, 0x00d6);
byteToChar.put(0x009a, 0x00dc);
byteToChar.put(0x009b, 0x0164);
byteToChar.put(0x009c, 0x0165);
byteToChar.put(0x009d, 0x0141);
byteToChar.put(0x009e, 0x00d7);
byteToChar.put(0x009f, 0x010d);
byteToChar.put(0x00a0, 0x00e1);
byteToChar.put(0x00a1, 0x00ed);
byteToChar.put(0x00a2, 0x00f3);
byteToChar.put(0x00a3, 0x00fa);
byteToChar.put(0x00a4, 0x0104);
byteToChar.put(0x00a5, 0x0105);
byteToChar.put(0x00a6, 0x017d);
byteToChar.put(0x00a7, 0x017e);
byteToChar.put(0x00a8, 0x0118);
byteToChar.put(0x00a9, 0x0119);
byteToChar.put(0x00aa, 0x00ac);
byteToChar.put(0x00ab, 0x017a);
byteToChar.put(0x00ac, 0x010c);
byteToChar.put(0x00ad, 0x015f);
byteToChar.put(0x00ae, 0x00ab);
byteToChar.put(0x00af, 0x00bb);
// Some values exceed 0xff, such as 0x2591 here, so charToByte's keys are not limited to 0 to 255
// and chars up to 0x25a0 can hit the table directly.
byteToChar.put(0x00b0, 0x2591);
byteToChar.put(0x00b1, 0x2592);
byteToChar.put(0x00b2, 0x2593);
byteToChar.put(0x00b3, 0x2502);
byteToChar.put(0x00b4, 0x2524);
byteToChar.put(0x00b5, 0x00c1);
byteToChar.put(0x00b6, 0x00c2);
byteToChar.put(0x00b7, 0x011a);
byteToChar.put(0x00b8, 0x015e);
byteToChar.put(0x00b9, 0x2563);
byteToChar.put(0x00ba, 0x2551);
byteToChar.put(0x00bb, 0x2557);
byteToChar.put(0x00bc, 0x255d);
byteToChar.put(0x00bd, 0x017b);
byteToChar.put(0x00be, 0x017c);
byteToChar.put(0x00bf, 0x2510);
byteToChar.put(0x00c0, 0x2514);
byteToChar.put(0x00c1, 0x2534);
byteToChar.put(0x00c2, 0x252c);
byteToChar.put(0x00c3, 0x251c);
byteToChar.put(0x00c4, 0x2500);
byteToChar.put(0x00c5, 0x253c);
byteToChar.put(0x00c6, 0x0102);
byteToChar.put(0x00c7, 0x0103);
byteToChar.put(0x00c8, 0x255a);
byteToChar.put(0x00c9, 0x2554);
byteToChar.put(0x00ca, 0x2569);
byteToChar.put(0x00cb, 0x2566);
byteToChar.put(0x00cc, 0x2560);
byteToChar.put(0x00cd, 0x2550);
byteToChar.put(0x00ce, 0x256c);
// Value 0x00a4 sits under key 0xcf, so encoding char 0xa4 returns the byte 0xcf, which Java holds
// as -49.
byteToChar.put(0x00cf, 0x00a4);
byteToChar.put(0x00d0, 0x0111);
byteToChar.put(0x00d1, 0x0110);
byteToChar.put(0x00d2, 0x010e);
byteToChar.put(0x00d3, 0x00cb);
byteToChar.put(0x00d4, 0x010f);
byteToChar.put(0x00d5, 0x0147);
byteToChar.put(0x00d6, 0x00cd);
byteToChar.put(0x00d7, 0x00ce);
byteToChar.put(0x00d8, 0x011b);
byteToChar.put(0x00d9, 0x2518);
byteToChar.put(0x00da, 0x250c);
byteToChar.put(0x00db, 0x2588);
byteToChar.put(0x00dc, 0x2584);
byteToChar.put(0x00dd, 0x0162);
byteToChar.put(0x00de, 0x016e);
byteToChar.put(0x00df, 0x2580);
byteToChar.put(0x00e0, 0x00d3);
byteToChar.put(0x00e1, 0x00df);
byteToChar.put(0x00e2, 0x00d4);
byteToChar.put(0x00e3, 0x0143);
byteToChar.put(0x00e4, 0x0144);
byteToChar.put(0x00e5, 0x0148);
byteToChar.put(0x00e6, 0x0160);
byteToChar.put(0x00e7, 0x0161);
byteToChar.put(0x00e8, 0x0154);
byteToChar.put(0x00e9, 0x00da);
byteToChar.put(0x00ea, 0x0155);
byteToChar.put(0x00eb, 0x0170);
byteToChar.put(0x00ec, 0x00fd);
byteToChar.put(0x00ed, 0x00dd);
byteToChar.put(0x00ee, 0x0163);
byteToChar.put(0x00ef, 0x00b4);
byteToChar.put(0x00f0, 0x00ad);
byteToChar.put(0x00f1, 0x02dd);
byteToChar.put(0x00f2, 0x02db);
byteToChar.put(0x00f3, 0x02c7);
byteToChar.put(0x00f4, 0x02d8);
byteToChar.put(0x00f5, 0x00a7);
byteToChar.put(0x00f6, 0x00f7);
byteToChar.put(0x00f7, 0x00b8);
byteToChar.put(0x00f8, 0x00b0);
byteToChar.put(0x00f9, 0x00a8);
byteToChar.put(0x00fa, 0x02d9);
byteToChar.put(0x00fb, 0x0171);
byteToChar.put(0x00fc, 0x0158);
byteToChar.put(0x00fd, 0x0159);
byteToChar.put(0x00fe, 0x25a0);
// Last of the 256 entries; after this every value of aByte & 0xff has a key.
byteToChar.put(0x00ff, 0x00a0);
        // Filled only after byteToChar is complete, so the swap below sees every pair.
        charToByte = new HashMap<Integer,Integer>();
        for(Map.Entry<Integer,Integer> entry : byteToChar.entrySet() ){
            // Swaps key and value, so charToByte.get(0xc7) gives 0x80; if two bytes held the same
            // code point, the pair the HashMap iteration reaches last would remain.
            CodePage852Encoder.charToByte.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * The tables are already built when this runs, because class initialisation finishes the
     * static block before any constructor call.
     */
    public CodePage852Encoder(){
        // Passes the number 852 to the SingleByteEncoding constructor.
        super(852);
    }
    /**
     * Returns a byte for any char and does not throw: a table hit wins, otherwise a switch case,
     * otherwise 63. For example, char 0xc7 hits the table and returns (byte)0x80, that is -128.
     */
    @Override
    protected byte encodeChar(char aChar) {
        // Holds the fallback byte as an int; each switch branch, default included, assigns it, so
        // it is definitely assigned at the return.
        int x;
        // The table is checked first, so a switch case whose char is also a table value would
        // never run. byteValue of a stored Integer above 127 yields a negative byte; 0xff becomes
        // -1.
        if (CodePage852Encoder.charToByte.containsKey((int) aChar))
            return CodePage852Encoder.charToByte.get((int) aChar).byteValue();
        // Characters outside the code page fall back to a look-alike byte, or '?'
        switch (aChar)
        {
            // Cases match the numeric char value and assign the byte as an int for the final
            // narrowing cast; char 161 is not a table value, so it reaches this case and yields
            // 33.
            case 161: x = 33; break;
            case 162: x = 99; break;
            case 163: x = 76; break;
            case 165: x = 89; break;
            case 166: x = 124; break;
            // A char literal is a valid case label because it is a constant of the switch's char
            // type; it is compared by value like the numeric labels.
            case '©': x = 99; break;
            // The char literal widens to the int 97.
            case 170: x= 'a'; break;
            case 174: x = 82; break;
            // (byte)196 stores -60 in x; the final cast keeps -60, which is the same byte that x =
            // 196 produces in case 713.
            case 175: x = (byte)196; break;
            case 177: x = 43; break;
            case 178: x = 50; break;
            case 179: x = 51; break;
            case 181: x = 117; break;
            // Fallbacks may land below 32, so char 182 gives byte 20; decodeByte then returns char
            // 20, because 0x00 to 0x7F map to themselves, so the mapping is one-way.
            case 182: x = 20; break;
            case 183: x = 7; break;
            case 185: x = 49; break;
            case 186: x = 111; break;
            case 188: x = 49; break;
            case 189: x = 49; break;
            case 190: x = 51; break;
            case 192: x = 65; break;
            case 195: x = 65; break;
            case 197: x = 65; break;
            case 198: x = 65; break;
            case 200: x = 69; break;
            case 202: x = 69; break;
            case 204: x = 73; break;
            case 207: x = 73; break;
            case 209: x = 78; break;
            case 210: x = 79; break;
            case 213: x = 79; break;
            case 216: x = 79; break;
            case 217: x = 85; break;
            case 219: x = 85; break;
            case 224: x = 97; break;
            case 227: x = 97; break;
            case 229: x = 97; break;
            case 230: x = 97; break;
            case 232: x = 101; break;
            case 234: x = 101; break;
            case 236: x = 105; break;
            case 239: x = 105; break;
            case 241: x = 110; break;
            case 242: x = 111; break;
            case 245: x = 111; break;
            case 248: x = 111; break;
            case 249: x = 117; break;
            case 251: x = 117; break;
            case 255: x = 121; break;
            // Many distinct chars share one fallback, so 256 and 192 both give 65 and decoding
            // that byte returns 65 for either.
            case 256: x = 65; break;
            case 257: x = 97; break;
            case 264: x = 67; break;
            case 265: x = 99; break;
            case 266: x = 67; break;
            case 267: x = 99; break;
            case 274: x = 69; break;
            case 275: x = 101; break;
            case 276: x = 69; break;
            case 277: x = 101; break;
            case 278: x = 69; break;
            case 279: x = 101; break;
            case 284: x = 71; break;
            case 285: x = 103; break;
            case 286: x = 71; break;
            case 287: x = 103; break;
            case 288: x = 71; break;
            case 289: x = 103; break;
            case 290: x = 71; break;
            case 291: x = 103; break;
            case 292: x = 72; break;
            case 293: x = 104; break;
            case 294: x = 72; break;
            case 295: x = 104; break;
            case 296: x = 73; break;
            case 297: x = 105; break;
            case 298: x = 73; break;
            case 299: x = 105; break;
            case 300: x = 73; break;
            case 301: x = 105; break;
            case 302: x = 73; break;
            case 303: x = 105; break;
            case 304: x = 73; break;
            case 305: x = 105; break;
            case 308: x = 74; break;
            case 309: x = 106; break;
            case 310: x = 75; break;
            case 311: x = 107; break;
            case 315: x = 76; break;
            case 316: x = 108; break;
            case 325: x = 78; break;
            case 326: x = 110; break;
            case 332: x = 79; break;
            case 333: x = 111; break;
            case 334: x = 79; break;
            case 335: x = 111; break;
            case 338: x = 79; break;
            case 339: x = 111; break;
            case 342: x = 82; break;
            case 343: x = 114; break;
            case 348: x = 83; break;
            case 349: x = 115; break;
            case 358: x = 84; break;
            case 359: x = 116; break;
            case 360: x = 85; break;
            case 361: x = 117; break;
            case 362: x = 85; break;
            case 363: x = 117; break;
            case 364: x = 85; break;
            case 365: x = 117; break;
            case 370: x = 85; break;
            case 371: x = 117; break;
            case 372: x = 87; break;
            case 373: x = 119; break;
            case 374: x = 89; break;
            case 375: x = 121; break;
            case 376: x = 89; break;
            case 384: x = 98; break;
            // Targets above 127 pick upper-half keys: 209 narrows to -47, decodeByte masks it back
            // to 209 and finds key 0xd1, value 0x0110, not the original 393.
            case 393: x = 209; break;
            case 401: x = 70; break;
            case 402: x = 102; break;
            case 407: x = 73; break;
            case 410: x = 108; break;
            case 415: x = 79; break;
            case 416: x = 79; break;
            case 417: x = 111; break;
            case 427: x = 116; break;
            case 430: x = 84; break;
            case 431: x = 85; break;
            case 432: x = 117; break;
            case 438: x = 122; break;
            case 448: x = 124; break;
            case 451: x = 33; break;
            case 461: x = 65; break;
            case 462: x = 97; break;
            case 463: x = 73; break;
            case 464: x = 105; break;
            case 465: x = 79; break;
            case 466: x = 111; break;
            case 467: x = 85; break;
            case 468: x = 117; break;
            case 469: x = 85; break;
            case 470: x = 117; break;
            case 471: x = 85; break;
            case 472: x = 117; break;
            case 473: x = 85; break;
            case 474: x = 117; break;
            case 475: x = 85; break;
            case 476: x = 117; break;
            case 478: x = 65; break;
            case 479: x = 97; break;
            case 484: x = 71; break;
            case 485: x = 103; break;
            case 486: x = 71; break;
            case 487: x = 103; break;
            case 488: x = 75; break;
            case 489: x = 107; break;
            case 490: x = 79; break;
            case 491: x = 111; break;
            case 492: x = 79; break;
            case 493: x = 111; break;
            case 496: x = 106; break;
            case 609: x = 103; break;
            case 697: x = 39; break;
            case 698: x = 34; break;
            case 699: x = 39; break;
            case 700: x = 39; break;
            case 708: x = 94; break;
            case 710: x = 94; break;
            case 712: x = 39; break;
            case 713: x = 196; break;
            // 239 is key 0xef, whose value is 0x00b4, so chars 714 and 769 both decode back as
            // 0x00b4.
            case 714: x = 239; break;
            case 715: x = 96; break;
            case 717: x = 95; break;
            case 730: x = 248; break;
            case 732: x = 126; break;
            case 768: x = 96; break;
            case 769: x = 239; break;
            case 770: x = 94; break;
            case 771: x = 126; break;
            case 772: x = 196; break;
            case 773: x = 196; break;
            case 774: x = 244; break;
            case 775: x = 250; break;
            case 776: x = 249; break;
            case 778: x = 248; break;
            case 780: x = 243; break;
            case 782: x = 34; break;
            case 807: x = 247; break;
            case 817: x = 95; break;
            case 818: x = 95; break;
            case 894: x = 59; break;
            case 946: x = 225; break;
            case 956: x = 117; break;
            case 1211: x = 104; break;
            case 1417: x = 58; break;
            case 1642: x = 37; break;
            // Chars 8192 to 8198 all collapse to 32, so decoding cannot tell which of them, or a
            // plain 32, was encoded.
            case 8192: x = 32; break;
            case 8193: x = 32; break;
            case 8194: x = 32; break;
            case 8195: x = 32; break;
            case 8196: x = 32; break;
            case 8197: x = 32; break;
            case 8198: x = 32; break;
            case 8208: x = 45; break;
            case 8209: x = 45; break;
            case 8211: x = 45; break;
            case 8212: x = 45; break;
            case 8216: x = 39; break;
            case 8217: x = 39; break;
            case 8218: x = 39; break;
            case 8220: x = 34; break;
            case 8221: x = 34; break;
            case 8222: x = 34; break;
            case 8224: x = 197; break;
            case 8225: x = 197; break;
            case 8226: x = 7; break;
            case 8228: x = 7; break;
            case 8230: x = 7; break;
            case 8240: x = 37; break;
            case 8242: x = 39; break;
            case 8243: x = 34; break;
            case 8245: x = 34; break;
            case 8249: x = 60; break;
            case 8250: x = 62; break;
            case 8252: x = 19; break;
            case 8260: x = 47; break;
            // 8304 gives 48, and 8308 to 8312 give the char value minus 8256, so 8310 gives 54;
            // 8305 to 8307 have no case and become 63.
            case 8304: x = 48; break;
            case 8308: x = 52; break;
            case 8309: x = 53; break;
            case 8310: x = 54; break;
            case 8311: x = 55; break;
            case 8312: x = 56; break;
            // For 8320 to 8329 the byte is the char value minus 8272, so 8325 gives 53.
            case 8320: x = 48; break;
            case 8321: x = 49; break;
            case 8322: x = 50; break;
            case 8323: x = 51; break;
            case 8324: x = 52; break;
            case 8325: x = 53; break;
            case 8326: x = 54; break;
            case 8327: x = 55; break;
            case 8328: x = 56; break;
            case 8329: x = 57; break;
            case 8356: x = 76; break;
            case 8450: x = 67; break;
            case 8455: x = 69; break;
            case 8458: x = 103; break;
            case 8459: x = 72; break;
            case 8460: x = 72; break;
            case 8461: x = 72; break;
            case 8462: x = 104; break;
            case 8464: x = 73; break;
            case 8465: x = 73; break;
            case 8466: x = 76; break;
            case 8467: x = 108; break;
            case 8469: x = 78; break;
            case 8472: x = 80; break;
            case 8473: x = 80; break;
            case 8474: x = 81; break;
            case 8475: x = 82; break;
            case 8476: x = 82; break;
            case 8477: x = 82; break;
            case 8482: x = 116; break;
            case 8484: x = 90; break;
            case 8488: x = 90; break;
            case 8490: x = 75; break;
            case 8491: x = 65; break;
            case 8492: x = 66; break;
            case 8493: x = 67; break;
            case 8494: x = 101; break;
            case 8495: x = 101; break;
            case 8496: x = 69; break;
            case 8497: x = 70; break;
            case 8499: x = 77; break;
            case 8500: x = 111; break;
            // These chars land on bytes below 32 (27, 24, 26, 25, 29, 18, 23); as with other low
            // targets, decoding returns the small value rather than the original char.
            case 8592: x = 27; break;
            case 8593: x = 24; break;
            case 8594: x = 26; break;
            case 8595: x = 25; break;
            case 8596: x = 29; break;
            case 8597: x = 18; break;
            case 8616: x = 23; break;
            case 8709: x = 79; break;
            case 8722: x = 45; break;
            case 8723: x = 45; break;
            case 8725: x = 47; break;
            case 8726: x = 92; break;
            case 8727: x = 42; break;
            case 8728: x = 248; break;
            case 8729: x = 7; break;
            case 8735: x = 28; break;
            case 8739: x = 124; break;
            case 8758: x = 58; break;
            case 8764: x = 126; break;
            // 174 and 175 are keys 0xae and 0xaf, holding 0xab and 0xbb, so char 8810 decodes back
            // as 0xab and 8811 as 0xbb.
            case 8810: x = 174; break;
            case 8811: x = 175; break;
            case 8901: x = 7; break;
            // Byte 127 is an identity key, so char 8962 comes back from decodeByte as char 127.
            case 8962: x = 127; break;
            case 8963: x = 94; break;
            case 9001: x = 60; break;
            case 9002: x = 62; break;
            case 9644: x = 22; break;
            case 9650: x = 30; break;
            case 9658: x = 16; break;
            case 9660: x = 31; break;
            case 9668: x = 17; break;
            case 9675: x = 9; break;
            case 9688: x = 8; break;
            case 9689: x = 10; break;
            case 9786: x = 1; break;
            case 9787: x = 2; break;
            case 9788: x = 15; break;
            case 9792: x = 12; break;
            case 9794: x = 11; break;
            case 9824: x = 6; break;
            case 9827: x = 5; break;
            case 9829: x = 3; break;
            case 9830: x = 4; break;
            case 9834: x = 13; break;
            case 9835: x = 14; break;
            case 10072: x = 124; break;
            case 10075: x = 39; break;
            case 10076: x = 39; break;
            case 10077: x = 34; break;
            case 10078: x = 34; break;
            // 12288 joins 8192 to 8198 in mapping to 32.
            case 12288: x = 32; break;
            case 12296: x = 60; break;
            case 12297: x = 62; break;
            case 12298: x = 174; break;
            case 12299: x = 175; break;
            case 12314: x = 91; break;
            case 12315: x = 93; break;
            case 12317: x = 34; break;
            case 12318: x = 34; break;
            case 12319: x = 34; break;
            case 12539: x = 7; break;
            case 12540: x = 95; break;
            // For 65281 to 65374 the byte equals the char value minus 65248, so 65313 gives 65;
            // 65311 has no case and falls to the default.
            case 65281: x = 33; break;
            case 65282: x = 34; break;
            case 65283: x = 35; break;
            case 65284: x = 36; break;
            case 65285: x = 37; break;
            case 65286: x = 38; break;
            case 65287: x = 39; break;
            case 65288: x = 40; break;
            case 65289: x = 41; break;
            case 65290: x = 42; break;
            case 65291: x = 43; break;
            case 65292: x = 44; break;
            case 65293: x = 45; break;
            case 65294: x = 46; break;
            case 65295: x = 47; break;
            case 65296: x = 48; break;
            case 65297: x = 49; break;
            case 65298: x = 50; break;
            case 65299: x = 51; break;
            case 65300: x = 52; break;
            case 65301: x = 53; break;
            case 65302: x = 54; break;
            case 65303: x = 55; break;
            case 65304: x = 56; break;
            case 65305: x = 57; break;
            case 65306: x = 58; break;
            case 65307: x = 59; break;
            case 65308: x = 60; break;
            case 65309: x = 61; break;
            case 65310: x = 62; break;
            case 65312: x = 64; break;
            case 65313: x = 65; break;
            case 65314: x = 66; break;
            case 65315: x = 67; break;
            case 65316: x = 68; break;
            case 65317: x = 69; break;
            case 65318: x = 70; break;
            case 65319: x = 71; break;
            case 65320: x = 72; break;
            case 65321: x = 73; break;
            case 65322: x = 74; break;
            case 65323: x = 75; break;
            case 65324: x = 76; break;
            case 65325: x = 77; break;
            case 65326: x = 78; break;
            case 65327: x = 79; break;
            case 65328: x = 80; break;
            case 65329: x = 81; break;
            case 65330: x = 82; break;
            case 65331: x = 83; break;
            case 65332: x = 84; break;
            case 65333: x = 85; break;
            case 65334: x = 86; break;
            case 65335: x = 87; break;
            case 65336: x = 88; break;
            case 65337: x = 89; break;
            case 65338: x = 90; break;
            case 65339: x = 91; break;
            case 65340: x = 92; break;
            case 65341: x = 93; break;
            case 65342: x = 94; break;
            case 65343: x = 95; break;
            case 65344: x = 96; break;
            case 65345: x = 97; break;
            case 65346: x = 98; break;
            case 65347: x = 99; break;
            case 65348: x = 100; break;
            case 65349: x = 101; break;
            case 65350: x = 102; break;
            case 65351: x = 103; break;
            case 65352: x = 104; break;
            case 65353: x = 105; break;
            case 65354: x = 106; break;
            case 65355: x = 107; break;
            case 65356: x = 108; break;
            case 65357: x = 109; break;
            case 65358: x = 110; break;
            case 65359: x = 111; break;
            case 65360: x = 112; break;
            case 65361: x = 113; break;
            case 65362: x = 114; break;
            case 65363: x = 115; break;
            case 65364: x = 116; break;
            case 65365: x = 117; break;
            case 65366: x = 118; break;
            case 65367: x = 119; break;
            case 65368: x = 120; break;
            case 65369: x = 121; break;
            case 65370: x = 122; break;
            case 65371: x = 123; break;
            case 65372: x = 124; break;
            case 65373: x = 125; break;
            case 65374: x = 126; break;
            // Any char with no table entry and no case, a lone surrogate char included, becomes
            // 63.
            default: x = 63; break;
        }
        // Narrowing keeps the low 8 bits: 239 becomes -17, 63 stays 63, and an x already holding
        // -60 stays -60.
        return (byte) x;
    }

    /**
     * The parameter is Java's signed byte, so bytes 0x80 to 0xFF arrive as -128 to -1 and must be
     * masked before lookup; unmasked, they are not keys, get returns null, and intValue throws.
     */
    @Override
    protected char decodeByte(byte aByte) {
        // Example: byte -1 masks to 255, key 0xff holds 0xa0, and the result is char 0xa0. Because
        // all 256 keys exist, get never returns null for a masked byte.
        return (char)byteToChar.get(aByte&0xff).intValue();
    }
}
