package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

public class Iso8859_7Encoding extends SingleByteEncoding
{
    /**
     * Keyed by unsigned byte value 0..255 (no negative keys), so decodeByte must mask the signed
     * byte with 0xFF before looking it up; every one of the 256 values is filled in below, so a
     * lookup by any masked byte finds an entry.
     */
    static HashMap<Integer, Integer> byteToCharMap = new HashMap<Integer, Integer>();
    /**
     * Built only by inverting byteToCharMap in the static block, so its contents depend entirely
     * on that table; edit byteToCharMap and this map follows.
     */
    static HashMap<Integer, Integer> charToByteMap = new HashMap<Integer, Integer>();

    /**
     * Both maps are static and filled once at class initialization, then only read by encodeChar
     * and decodeByte; nothing shown writes to them afterwards.
     */
    static
    {
        // Bytes 0x00 through 0xa0 map to the char of the same value, so ASCII text and the C1
        // control range pass through unchanged in both directions.
        byteToCharMap.put(0x0000, 0x0000);
        byteToCharMap.put(0x0001, 0x0001);
        byteToCharMap.put(0x0002, 0x0002);
        byteToCharMap.put(0x0003, 0x0003);
        byteToCharMap.put(0x0004, 0x0004);
        byteToCharMap.put(0x0005, 0x0005);
        byteToCharMap.put(0x0006, 0x0006);
        byteToCharMap.put(0x0007, 0x0007);
        byteToCharMap.put(0x0008, 0x0008);
        byteToCharMap.put(0x0009, 0x0009);
        byteToCharMap.put(0x000a, 0x000a);
        byteToCharMap.put(0x000b, 0x000b);
        byteToCharMap.put(0x000c, 0x000c);
        byteToCharMap.put(0x000d, 0x000d);
        byteToCharMap.put(0x000e, 0x000e);
        byteToCharMap.put(0x000f, 0x000f);
        byteToCharMap.put(0x0010, 0x0010);
        byteToCharMap.put(0x0011, 0x0011);
        byteToCharMap.put(0x0012, 0x0012);
        byteToCharMap.put(0x0013, 0x0013);
        byteToCharMap.put(0x0014, 0x0014);
        byteToCharMap.put(0x0015, 0x0015);
        byteToCharMap.put(0x0016, 0x0016);
        byteToCharMap.put(0x0017, 0x0017);
        byteToCharMap.put(0x0018, 0x0018);
        byteToCharMap.put(0x0019, 0x0019);
        byteToCharMap.put(0x001a, 0x001a);
        byteToCharMap.put(0x001b, 0x001b);
        byteToCharMap.put(0x001c, 0x001c);
        byteToCharMap.put(0x001d, 0x001d);
        byteToCharMap.put(0x001e, 0x001e);
        byteToCharMap.put(0x001f, 0x001f);
        byteToCharMap.put(0x0020, 0x0020);
        byteToCharMap.put(0x0021, 0x0021);
        byteToCharMap.put(0x0022, 0x0022);
        byteToCharMap.put(0x0023, 0x0023);
        byteToCharMap.put(0x0024, 0x0024);
        byteToCharMap.put(0x0025, 0x0025);
        byteToCharMap.put(0x0026, 0x0026);
        byteToCharMap.put(0x0027, 0x0027);
        byteToCharMap.put(0x0028, 0x0028);
        byteToCharMap.put(0x0029, 0x0029);
        byteToCharMap.put(0x002a, 0x002a);
        byteToCharMap.put(0x002b, 0x002b);
        byteToCharMap.put(0x002c, 0x002c);
        byteToCharMap.put(0x002d, 0x002d);
        byteToCharMap.put(0x002e, 0x002e);
        byteToCharMap.put(0x002f, 0x002f);
        byteToCharMap.put(0x0030, 0x0030);
        byteToCharMap.put(0x0031, 0x0031);
        byteToCharMap.put(0x0032, 0x0032);
        byteToCharMap.put(0x0033, 0x0033);
        byteToCharMap.put(0x0034, 0x0034);
        byteToCharMap.put(0x0035, 0x0035);
        byteToCharMap.put(0x0036, 0x0036);
        byteToCharMap.put(0x0037, 0x0037);
        byteToCharMap.put(0x0038, 0x0038);
        byteToCharMap.put(0x0039, 0x0039);
        byteToCharMap.put(0x003a, 0x003a);
        byteToCharMap.put(0x003b, 0x003b);
        byteToCharMap.put(0x003c, 0x003c);
        byteToCharMap.put(0x003d, 0x003d);
        byteToCharMap.put(0x003e, 0x003e);
        byteToCharMap.put(0x003f, 0x003f);
        byteToCharMap.put(0x0040, 0x0040);
        byteToCharMap.put(0x0041, 0x0041);
        byteToCharMap.put(0x0042, 0x0042);
        byteToCharMap.put(0x0043, 0x0043);
        byteToCharMap.put(0x0044, 0x0044);
        byteToCharMap.put(0x0045, 0x0045);
        byteToCharMap.put(0x0046, 0x0046);
        byteToCharMap.put(0x0047, 0x0047);
        byteToCharMap.put(0x0048, 0x0048);
        byteToCharMap.put(0x0049, 0x0049);
        byteToCharMap.put(0x004a, 0x004a);
        byteToCharMap.put(0x004b, 0x004b);
        byteToCharMap.put(0x004c, 0x004c);
        byteToCharMap.put(0x004d, 0x004d);
        byteToCharMap.put(0x004e, 0x004e);
        byteToCharMap.put(0x004f, 0x004f);
        byteToCharMap.put(0x0050, 0x0050);
        byteToCharMap.put(0x0051, 0x0051);
        byteToCharMap.put(0x0052, 0x0052);
        byteToCharMap.put(0x0053, 0x0053);
        byteToCharMap.put(0x0054, 0x0054);
        byteToCharMap.put(0x0055, 0x0055);
        byteToCharMap.put(0x0056, 0x0056);
        byteToCharMap.put(0x0057, 0x0057);
        byteToCharMap.put(0x0058, 0x0058);
        byteToCharMap.put(0x0059, 0x0059);
        byteToCharMap.put(0x005a, 0x005a);
        byteToCharMap.put(0x005b, 0x005b);
        byteToCharMap.put(0x005c, 0x005c);
        byteToCharMap.put(0x005d, 0x005d);
        byteToCharMap.put(0x005e, 0x005e);
        byteToCharMap.put(0x005f, 0x005f);
        byteToCharMap.put(0x0060, 0x0060);
        byteToCharMap.put(0x0061, 0x0061);
        byteToCharMap.put(0x0062, 0x0062);
        byteToCharMap.put(0x0063, 0x0063);
        byteToCharMap.put(0x0064, 0x0064);
        byteToCharMap.put(0x0065, 0x0065);
        byteToCharMap.put(0x0066, 0x0066);
        byteToCharMap.put(0x0067, 0x0067);
        byteToCharMap.put(0x0068, 0x0068);
        byteToCharMap.put(0x0069, 0x0069);
        byteToCharMap.put(0x006a, 0x006a);
        byteToCharMap.put(0x006b, 0x006b);
        byteToCharMap.put(0x006c, 0x006c);
        byteToCharMap.put(0x006d, 0x006d);
        byteToCharMap.put(0x006e, 0x006e);
        byteToCharMap.put(0x006f, 0x006f);
        byteToCharMap.put(0x0070, 0x0070);
        byteToCharMap.put(0x0071, 0x0071);
        byteToCharMap.put(0x0072, 0x0072);
        byteToCharMap.put(0x0073, 0x0073);
        byteToCharMap.put(0x0074, 0x0074);
        byteToCharMap.put(0x0075, 0x0075);
        byteToCharMap.put(0x0076, 0x0076);
        byteToCharMap.put(0x0077, 0x0077);
        byteToCharMap.put(0x0078, 0x0078);
        byteToCharMap.put(0x0079, 0x0079);
        byteToCharMap.put(0x007a, 0x007a);
        byteToCharMap.put(0x007b, 0x007b);
        byteToCharMap.put(0x007c, 0x007c);
        byteToCharMap.put(0x007d, 0x007d);
        byteToCharMap.put(0x007e, 0x007e);
        byteToCharMap.put(0x007f, 0x007f);
        byteToCharMap.put(0x0080, 0x0080);
        byteToCharMap.put(0x0081, 0x0081);
        byteToCharMap.put(0x0082, 0x0082);
        byteToCharMap.put(0x0083, 0x0083);
        byteToCharMap.put(0x0084, 0x0084);
        byteToCharMap.put(0x0085, 0x0085);
        byteToCharMap.put(0x0086, 0x0086);
        byteToCharMap.put(0x0087, 0x0087);
        byteToCharMap.put(0x0088, 0x0088);
        byteToCharMap.put(0x0089, 0x0089);
        byteToCharMap.put(0x008a, 0x008a);
        byteToCharMap.put(0x008b, 0x008b);
        byteToCharMap.put(0x008c, 0x008c);
        byteToCharMap.put(0x008d, 0x008d);
        byteToCharMap.put(0x008e, 0x008e);
        byteToCharMap.put(0x008f, 0x008f);
        byteToCharMap.put(0x0090, 0x0090);
        byteToCharMap.put(0x0091, 0x0091);
        byteToCharMap.put(0x0092, 0x0092);
        byteToCharMap.put(0x0093, 0x0093);
        byteToCharMap.put(0x0094, 0x0094);
        byteToCharMap.put(0x0095, 0x0095);
        byteToCharMap.put(0x0096, 0x0096);
        byteToCharMap.put(0x0097, 0x0097);
        byteToCharMap.put(0x0098, 0x0098);
        byteToCharMap.put(0x0099, 0x0099);
        byteToCharMap.put(0x009a, 0x009a);
        byteToCharMap.put(0x009b, 0x009b);
        byteToCharMap.put(0x009c, 0x009c);
        byteToCharMap.put(0x009d, 0x009d);
        byteToCharMap.put(0x009e, 0x009e);
        byteToCharMap.put(0x009f, 0x009f);
        byteToCharMap.put(0x00a0, 0x00a0);
        // From 0xa1 upward many bytes map to chars other than their own value. Because
        // charToByteMap is derived from this table, changing a value here also changes which char
        // encodes to that byte.
        byteToCharMap.put(0x00a1, 0x02bd);
        byteToCharMap.put(0x00a2, 0x02bc);
        byteToCharMap.put(0x00a3, 0x00a3);
        // Several bytes map into the 0xf7xx range; these chars encode back only to these exact
        // bytes, since the inverse map holds exactly these values.
        byteToCharMap.put(0x00a4, 0xf7c2);
        byteToCharMap.put(0x00a5, 0xf7c3);
        byteToCharMap.put(0x00a6, 0x00a6);
        byteToCharMap.put(0x00a7, 0x00a7);
        byteToCharMap.put(0x00a8, 0x00a8);
        byteToCharMap.put(0x00a9, 0x00a9);
        byteToCharMap.put(0x00aa, 0xf7c4);
        byteToCharMap.put(0x00ab, 0x00ab);
        byteToCharMap.put(0x00ac, 0x00ac);
        byteToCharMap.put(0x00ad, 0x00ad);
        byteToCharMap.put(0x00ae, 0xf7c5);
        byteToCharMap.put(0x00af, 0x2015);
        byteToCharMap.put(0x00b0, 0x00b0);
        byteToCharMap.put(0x00b1, 0x00b1);
        byteToCharMap.put(0x00b2, 0x00b2);
        byteToCharMap.put(0x00b3, 0x00b3);
        byteToCharMap.put(0x00b4, 0x0384);
        byteToCharMap.put(0x00b5, 0x0385);
        byteToCharMap.put(0x00b6, 0x0386);
        byteToCharMap.put(0x00b7, 0x00b7);
        byteToCharMap.put(0x00b8, 0x0388);
        byteToCharMap.put(0x00b9, 0x0389);
        byteToCharMap.put(0x00ba, 0x038a);
        byteToCharMap.put(0x00bb, 0x00bb);
        byteToCharMap.put(0x00bc, 0x038c);
        byteToCharMap.put(0x00bd, 0x00bd);
        byteToCharMap.put(0x00be, 0x038e);
        byteToCharMap.put(0x00bf, 0x038f);
        // From 0xc0 to 0xfe most bytes map to char (byte + 0x2d0); for example 0xc1 + 0x2d0 =
        // 0x0391 and 0xf0 + 0x2d0 = 0x03c0. 0xd2 is the exception in this run.
        byteToCharMap.put(0x00c0, 0x0390);
        byteToCharMap.put(0x00c1, 0x0391);
        byteToCharMap.put(0x00c2, 0x0392);
        byteToCharMap.put(0x00c3, 0x0393);
        byteToCharMap.put(0x00c4, 0x0394);
        byteToCharMap.put(0x00c5, 0x0395);
        byteToCharMap.put(0x00c6, 0x0396);
        byteToCharMap.put(0x00c7, 0x0397);
        byteToCharMap.put(0x00c8, 0x0398);
        byteToCharMap.put(0x00c9, 0x0399);
        byteToCharMap.put(0x00ca, 0x039a);
        byteToCharMap.put(0x00cb, 0x039b);
        byteToCharMap.put(0x00cc, 0x039c);
        byteToCharMap.put(0x00cd, 0x039d);
        byteToCharMap.put(0x00ce, 0x039e);
        byteToCharMap.put(0x00cf, 0x039f);
        byteToCharMap.put(0x00d0, 0x03a0);
        byteToCharMap.put(0x00d1, 0x03a1);
        byteToCharMap.put(0x00d2, 0xf7c6);
        byteToCharMap.put(0x00d3, 0x03a3);
        byteToCharMap.put(0x00d4, 0x03a4);
        byteToCharMap.put(0x00d5, 0x03a5);
        byteToCharMap.put(0x00d6, 0x03a6);
        byteToCharMap.put(0x00d7, 0x03a7);
        byteToCharMap.put(0x00d8, 0x03a8);
        byteToCharMap.put(0x00d9, 0x03a9);
        byteToCharMap.put(0x00da, 0x03aa);
        byteToCharMap.put(0x00db, 0x03ab);
        byteToCharMap.put(0x00dc, 0x03ac);
        byteToCharMap.put(0x00dd, 0x03ad);
        byteToCharMap.put(0x00de, 0x03ae);
        byteToCharMap.put(0x00df, 0x03af);
        byteToCharMap.put(0x00e0, 0x03b0);
        byteToCharMap.put(0x00e1, 0x03b1);
        byteToCharMap.put(0x00e2, 0x03b2);
        byteToCharMap.put(0x00e3, 0x03b3);
        byteToCharMap.put(0x00e4, 0x03b4);
        byteToCharMap.put(0x00e5, 0x03b5);
        byteToCharMap.put(0x00e6, 0x03b6);
        byteToCharMap.put(0x00e7, 0x03b7);
        byteToCharMap.put(0x00e8, 0x03b8);
        byteToCharMap.put(0x00e9, 0x03b9);
        byteToCharMap.put(0x00ea, 0x03ba);
        byteToCharMap.put(0x00eb, 0x03bb);
        byteToCharMap.put(0x00ec, 0x03bc);
        byteToCharMap.put(0x00ed, 0x03bd);
        byteToCharMap.put(0x00ee, 0x03be);
        byteToCharMap.put(0x00ef, 0x03bf);
        byteToCharMap.put(0x00f0, 0x03c0);
        byteToCharMap.put(0x00f1, 0x03c1);
        byteToCharMap.put(0x00f2, 0x03c2);
        byteToCharMap.put(0x00f3, 0x03c3);
        byteToCharMap.put(0x00f4, 0x03c4);
        byteToCharMap.put(0x00f5, 0x03c5);
        byteToCharMap.put(0x00f6, 0x03c6);
        byteToCharMap.put(0x00f7, 0x03c7);
        byteToCharMap.put(0x00f8, 0x03c8);
        byteToCharMap.put(0x00f9, 0x03c9);
        byteToCharMap.put(0x00fa, 0x03ca);
        byteToCharMap.put(0x00fb, 0x03cb);
        byteToCharMap.put(0x00fc, 0x03cc);
        byteToCharMap.put(0x00fd, 0x03cd);
        byteToCharMap.put(0x00fe, 0x03ce);
        // The last entry fills byte 0xff, so the table covers all 256 byte values and decodeByte
        // never gets a null from the lookup.
        byteToCharMap.put(0x00ff, 0xf7c7);

        // The inverse is built after the whole forward table is complete. If two bytes ever shared
        // one char value, HashMap iteration order would decide which byte wins, so each char value
        // in the table must stay unique for encoding to be predictable.
        for (Map.Entry<Integer, Integer> entry : byteToCharMap.entrySet())
        {
            // Turns each byte -> char pair around so a char can be encoded with one lookup; for
            // example the entry 0xc1 -> 0x0391 yields 0x0391 -> 0xc1 here.
            charToByteMap.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Passes 28597 to SingleByteEncoding as this encoding's code page number.
     */
    public Iso8859_7Encoding()
    {
        super(28597);
    }

    /**
     * Maps one char to one byte. Chars in the table encode exactly; chars in the switch below get
     * an ASCII byte that looks like them; anything else becomes 0x3F ('?'). No char throws and
     * every char yields exactly one byte.
     */
    protected byte encodeChar(char ch)
    {
        // The table is checked first, so a char that has both a table entry and a switch case
        // always takes the table byte. For example 0x00a3 is in the table and keeps byte 0xa3,
        // while 0x00a4 is not and falls through to the switch.
        if (charToByteMap.containsKey((int)ch))
        {
            // The stored Integer is at most 0xff, and byteValue() keeps its low 8 bits, so values
            // 0x80..0xff come back as negative Java bytes. That is the same bit pattern decodeByte
            // masks back with 0xFF.
            return charToByteMap.get((int)ch).byteValue();
        }

        // Characters outside the code page fall back to an ASCII look-alike
        byte result;

        // Every case sets result to a value in 0x20..0x7e. Those bytes map to themselves in
        // byteToCharMap, so decoding the output gives a plain ASCII char, not the original char.
        // The fallback is lossy.
        switch (ch)
        {
            // These Latin-1 symbols are not keys in charToByteMap, because their byte values
            // decode to other chars in this table, so they are replaced by ASCII look-alikes.
            case 0x00A1:result = 0x21;break; /*INVERTED EXCLAMATION MARK*/
            case 0x00A2:result = 0x63;break; /*CENT SIGN*/
            case 0x00A4:result = 0x24;break; /*CURRENCY SIGN*/
            case 0x00A5:result = 0x59;break; /*YEN SIGN*/
            case 0x00AA:result = 0x61;break; /*FEMININE ORDINAL INDICATOR*/
            case 0x00AE:result = 0x52;break; /*REGISTERED SIGN*/
            case 0x00B8:result = 0x2C;break; /*CEDILLA*/
            case 0x00B9:result = 0x31;break; /*SUPERSCRIPT ONE*/
            case 0x00BA:result = 0x6F;break; /*MASCULINE ORDINAL INDICATOR*/
            // Accented Latin letters lose their accents and keep their case; for example 0x00C5
            // and 0x0100 both become 0x41 ('A').
            case 0x00C0:result = 0x41;break; /*LATIN CAPITAL LETTER AGRAVE*/
            case 0x00C1:result = 0x41;break; /*LATIN CAPITAL LETTER AACUTE*/
            case 0x00C2:result = 0x41;break; /*LATIN CAPITAL LETTER ACIRCUMFLEX*/
            case 0x00C3:result = 0x41;break; /*LATIN CAPITAL LETTER ATILDE*/
            case 0x00C4:result = 0x41;break; /*LATIN CAPITAL LETTER ADIAERESIS*/
            case 0x00C5:result = 0x41;break; /*LATIN CAPITAL LETTER ARING*/
            case 0x00C6:result = 0x41;break; /*LATIN CAPITAL LETTER AE*/
            case 0x00C7:result = 0x43;break; /*LATIN CAPITAL LETTER CCEDILLA*/
            case 0x00C8:result = 0x45;break; /*LATIN CAPITAL LETTER EGRAVE*/
            case 0x00C9:result = 0x45;break; /*LATIN CAPITAL LETTER EACUTE*/
            case 0x00CA:result = 0x45;break; /*LATIN CAPITAL LETTER ECIRCUMFLEX*/
            case 0x00CB:result = 0x45;break; /*LATIN CAPITAL LETTER EDIAERESIS*/
            case 0x00CC:result = 0x49;break; /*LATIN CAPITAL LETTER IGRAVE*/
            case 0x00CD:result = 0x49;break; /*LATIN CAPITAL LETTER IACUTE*/
            case 0x00CE:result = 0x49;break; /*LATIN CAPITAL LETTER ICIRCUMFLEX*/
            case 0x00CF:result = 0x49;break; /*LATIN CAPITAL LETTER IDIAERESIS*/
            case 0x00D0:result = 0x44;break; /*LATIN CAPITAL LETTER ETH*/
            case 0x00D1:result = 0x4E;break; /*LATIN CAPITAL LETTER NTILDE*/
            case 0x00D2:result = 0x4F;break; /*LATIN CAPITAL LETTER OGRAVE*/
            case 0x00D3:result = 0x4F;break; /*LATIN CAPITAL LETTER OACUTE*/
            case 0x00D4:result = 0x4F;break; /*LATIN CAPITAL LETTER OCIRCUMFLEX*/
            case 0x00D5:result = 0x4F;break; /*LATIN CAPITAL LETTER OTILDE*/
            case 0x00D6:result = 0x4F;break; /*LATIN CAPITAL LETTER ODIAERESIS*/
            case 0x00D8:result = 0x4F;break; /*LATIN CAPITAL LETTER OSLASH*/
            case 0x00D9:result = 0x55;break; /*LATIN CAPITAL LETTER UGRAVE*/
            case 0x00DA:result = 0x55;break; /*LATIN CAPITAL LETTER UACUTE*/
            case 0x00DB:result = 0x55;break; /*LATIN CAPITAL LETTER UCIRCUMFLEX*/
            case 0x00DC:result = 0x55;break; /*LATIN CAPITAL LETTER UDIAERESIS*/
            case 0x00DD:result = 0x59;break; /*LATIN CAPITAL LETTER YACUTE*/
            case 0x00E0:result = 0x61;break; /*LATIN SMALL LETTER AGRAVE*/
            case 0x00E1:result = 0x61;break; /*LATIN SMALL LETTER AACUTE*/
            case 0x00E2:result = 0x61;break; /*LATIN SMALL LETTER ACIRCUMFLEX*/
            case 0x00E3:result = 0x61;break; /*LATIN SMALL LETTER ATILDE*/
            case 0x00E4:result = 0x61;break; /*LATIN SMALL LETTER ADIAERESIS*/
            case 0x00E5:result = 0x61;break; /*LATIN SMALL LETTER ARING*/
            case 0x00E6:result = 0x61;break; /*LATIN SMALL LETTER AE*/
            case 0x00E7:result = 0x63;break; /*LATIN SMALL LETTER CCEDILLA*/
            case 0x00E8:result = 0x65;break; /*LATIN SMALL LETTER EGRAVE*/
            case 0x00E9:result = 0x65;break; /*LATIN SMALL LETTER EACUTE*/
            case 0x00EA:result = 0x65;break; /*LATIN SMALL LETTER ECIRCUMFLEX*/
            case 0x00EB:result = 0x65;break; /*LATIN SMALL LETTER EDIAERESIS*/
            case 0x00EC:result = 0x69;break; /*LATIN SMALL LETTER IGRAVE*/
            case 0x00ED:result = 0x69;break; /*LATIN SMALL LETTER IACUTE*/
            case 0x00EE:result = 0x69;break; /*LATIN SMALL LETTER ICIRCUMFLEX*/
            case 0x00EF:result = 0x69;break; /*LATIN SMALL LETTER IDIAERESIS*/
            case 0x00F1:result = 0x6E;break; /*LATIN SMALL LETTER NTILDE*/
            case 0x00F2:result = 0x6F;break; /*LATIN SMALL LETTER OGRAVE*/
            case 0x00F3:result = 0x6F;break; /*LATIN SMALL LETTER OACUTE*/
            case 0x00F4:result = 0x6F;break; /*LATIN SMALL LETTER OCIRCUMFLEX*/
            case 0x00F5:result = 0x6F;break; /*LATIN SMALL LETTER OTILDE*/
            case 0x00F6:result = 0x6F;break; /*LATIN SMALL LETTER ODIAERESIS*/
            case 0x00F8:result = 0x6F;break; /*LATIN SMALL LETTER OSLASH*/
            case 0x00F9:result = 0x75;break; /*LATIN SMALL LETTER UGRAVE*/
            case 0x00FA:result = 0x75;break; /*LATIN SMALL LETTER UACUTE*/
            case 0x00FB:result = 0x75;break; /*LATIN SMALL LETTER UCIRCUMFLEX*/
            case 0x00FC:result = 0x75;break; /*LATIN SMALL LETTER UDIAERESIS*/
            case 0x00FD:result = 0x79;break; /*LATIN SMALL LETTER YACUTE*/
            case 0x00FF:result = 0x79;break; /*LATIN SMALL LETTER YDIAERESIS*/
            case 0x0100:result = 0x41;break; /*LATIN CAPITAL LETTER AMACRON*/
            case 0x0101:result = 0x61;break; /*LATIN SMALL LETTER AMACRON*/
            case 0x0102:result = 0x41;break; /*LATIN CAPITAL LETTER ABREVE*/
            case 0x0103:result = 0x61;break; /*LATIN SMALL LETTER ABREVE*/
            case 0x0104:result = 0x41;break; /*LATIN CAPITAL LETTER AOGONEK*/
            case 0x0105:result = 0x61;break; /*LATIN SMALL LETTER AOGONEK*/
            case 0x0106:result = 0x43;break; /*LATIN CAPITAL LETTER CACUTE*/
            case 0x0107:result = 0x63;break; /*LATIN SMALL LETTER CACUTE*/
            case 0x0108:result = 0x43;break; /*LATIN CAPITAL LETTER CCIRCUMFLEX*/
            case 0x0109:result = 0x63;break; /*LATIN SMALL LETTER CCIRCUMFLEX*/
            case 0x010A:result = 0x43;break; /*LATIN CAPITAL LETTER CDOTACCENT*/
            case 0x010B:result = 0x63;break; /*LATIN SMALL LETTER CDOTACCENT*/
            case 0x010C:result = 0x43;break; /*LATIN CAPITAL LETTER CCARON*/
            case 0x010D:result = 0x63;break; /*LATIN SMALL LETTER CCARON*/
            case 0x010E:result = 0x44;break; /*LATIN CAPITAL LETTER DCARON*/
            case 0x010F:result = 0x64;break; /*LATIN SMALL LETTER DCARON*/
            case 0x0110:result = 0x44;break; /*LATIN CAPITAL LETTER DSTROKE*/
            case 0x0111:result = 0x64;break; /*LATIN SMALL LETTER DSTROKE*/
            case 0x0112:result = 0x45;break; /*LATIN CAPITAL LETTER EMACRON*/
            case 0x0113:result = 0x65;break; /*LATIN SMALL LETTER EMACRON*/
            case 0x0114:result = 0x45;break; /*LATIN CAPITAL LETTER EBREVE*/
            case 0x0115:result = 0x65;break; /*LATIN SMALL LETTER EBREVE*/
            case 0x0116:result = 0x45;break; /*LATIN CAPITAL LETTER EDOTACCENT*/
            case 0x0117:result = 0x65;break; /*LATIN SMALL LETTER EDOTACCENT*/
            case 0x0118:result = 0x45;break; /*LATIN CAPITAL LETTER EOGONEK*/
            case 0x0119:result = 0x65;break; /*LATIN SMALL LETTER EOGONEK*/
            case 0x011A:result = 0x45;break; /*LATIN CAPITAL LETTER ECARON*/
            case 0x011B:result = 0x65;break; /*LATIN SMALL LETTER ECARON*/
            case 0x011C:result = 0x47;break; /*LATIN CAPITAL LETTER GCIRCUMFLEX*/
            case 0x011D:result = 0x67;break; /*LATIN SMALL LETTER GCIRCUMFLEX*/
            case 0x011E:result = 0x47;break; /*LATIN CAPITAL LETTER GBREVE*/
            case 0x011F:result = 0x67;break; /*LATIN SMALL LETTER GBREVE*/
            case 0x0120:result = 0x47;break; /*LATIN CAPITAL LETTER GDOTACCENT*/
            case 0x0121:result = 0x67;break; /*LATIN SMALL LETTER GDOTACCENT*/
            case 0x0122:result = 0x47;break; /*LATIN CAPITAL LETTER GCEDILLA*/
            case 0x0123:result = 0x67;break; /*LATIN SMALL LETTER GCEDILLA*/
            case 0x0124:result = 0x48;break; /*LATIN CAPITAL LETTER HCIRCUMFLEX*/
            case 0x0125:result = 0x68;break; /*LATIN SMALL LETTER HCIRCUMFLEX*/
            case 0x0126:result = 0x48;break; /*LATIN CAPITAL LETTER HSTROKE*/
            case 0x0127:result = 0x68;break; /*LATIN SMALL LETTER HSTROKE*/
            case 0x0128:result = 0x49;break; /*LATIN CAPITAL LETTER ITILDE*/
            case 0x0129:result = 0x69;break; /*LATIN SMALL LETTER ITILDE*/
            case 0x012A:result = 0x49;break; /*LATIN CAPITAL LETTER IMACRON*/
            case 0x012B:result = 0x69;break; /*LATIN SMALL LETTER IMACRON*/
            case 0x012C:result = 0x49;break; /*LATIN CAPITAL LETTER IBREVE*/
            case 0x012D:result = 0x69;break; /*LATIN SMALL LETTER IBREVE*/
            case 0x012E:result = 0x49;break; /*LATIN CAPITAL LETTER IOGONEK*/
            case 0x012F:result = 0x69;break; /*LATIN SMALL LETTER IOGONEK*/
            case 0x0130:result = 0x49;break; /*LATIN CAPITAL LETTER IDOTACCENT*/
            case 0x0131:result = 0x69;break; /*LATIN SMALL LETTER DOTLESS I*/
            case 0x0134:result = 0x4A;break; /*LATIN CAPITAL LETTER JCIRCUMFLEX*/
            case 0x0135:result = 0x6A;break; /*LATIN SMALL LETTER JCIRCUMFLEX*/
            case 0x0136:result = 0x4B;break; /*LATIN CAPITAL LETTER KCEDILLA*/
            case 0x0137:result = 0x6B;break; /*LATIN SMALL LETTER KCEDILLA*/
            case 0x0139:result = 0x4C;break; /*LATIN CAPITAL LETTER LACUTE*/
            case 0x013A:result = 0x6C;break; /*LATIN SMALL LETTER LACUTE*/
            case 0x013B:result = 0x4C;break; /*LATIN CAPITAL LETTER LCEDILLA*/
            case 0x013C:result = 0x6C;break; /*LATIN SMALL LETTER LCEDILLA*/
            case 0x013D:result = 0x4C;break; /*LATIN CAPITAL LETTER LCARON*/
            case 0x013E:result = 0x6C;break; /*LATIN SMALL LETTER LCARON*/
            case 0x0141:result = 0x4C;break; /*LATIN CAPITAL LETTER LSLASH*/
            case 0x0142:result = 0x6C;break; /*LATIN SMALL LETTER LSLASH*/
            case 0x0143:result = 0x4E;break; /*LATIN CAPITAL LETTER NACUTE*/
            case 0x0144:result = 0x6E;break; /*LATIN SMALL LETTER NACUTE*/
            case 0x0145:result = 0x4E;break; /*LATIN CAPITAL LETTER NCEDILLA*/
            case 0x0146:result = 0x6E;break; /*LATIN SMALL LETTER NCEDILLA*/
            case 0x0147:result = 0x4E;break; /*LATIN CAPITAL LETTER NCARON*/
            case 0x0148:result = 0x6E;break; /*LATIN SMALL LETTER NCARON*/
            case 0x014C:result = 0x4F;break; /*LATIN CAPITAL LETTER OMACRON*/
            case 0x014D:result = 0x6F;break; /*LATIN SMALL LETTER OMACRON*/
            case 0x014E:result = 0x4F;break; /*LATIN CAPITAL LETTER OBREVE*/
            case 0x014F:result = 0x6F;break; /*LATIN SMALL LETTER OBREVE*/
            case 0x0150:result = 0x4F;break; /*LATIN CAPITAL LETTER ODACUTE*/
            case 0x0151:result = 0x6F;break; /*LATIN SMALL LETTER ODACUTE*/
            case 0x0152:result = 0x4F;break; /*LATIN CAPITAL LIGATURE OE*/
            case 0x0153:result = 0x6F;break; /*LATIN SMALL LIGATURE OE*/
            case 0x0154:result = 0x52;break; /*LATIN CAPITAL LETTER RACUTE*/
            case 0x0155:result = 0x72;break; /*LATIN SMALL LETTER RACUTE*/
            case 0x0156:result = 0x52;break; /*LATIN CAPITAL LETTER RCEDILLA*/
            case 0x0157:result = 0x72;break; /*LATIN SMALL LETTER RCEDILLA*/
            case 0x0158:result = 0x52;break; /*LATIN CAPITAL LETTER RCARON*/
            case 0x0159:result = 0x72;break; /*LATIN SMALL LETTER RCARON*/
            case 0x015A:result = 0x53;break; /*LATIN CAPITAL LETTER SACUTE*/
            case 0x015B:result = 0x73;break; /*LATIN SMALL LETTER SACUTE*/
            case 0x015C:result = 0x53;break; /*LATIN CAPITAL LETTER SCIRCUMFLEX*/
            case 0x015D:result = 0x73;break; /*LATIN SMALL LETTER SCIRCUMFLEX*/
            case 0x015E:result = 0x53;break; /*LATIN CAPITAL LETTER SCEDILLA*/
            case 0x015F:result = 0x73;break; /*LATIN SMALL LETTER SCEDILLA*/
            case 0x0160:result = 0x53;break; /*LATIN CAPITAL LETTER SCARON*/
            case 0x0161:result = 0x73;break; /*LATIN SMALL LETTER SCARON*/
            case 0x0162:result = 0x54;break; /*LATIN CAPITAL LETTER TCEDILLA*/
            case 0x0163:result = 0x74;break; /*LATIN SMALL LETTER TCEDILLA*/
            case 0x0164:result = 0x54;break; /*LATIN CAPITAL LETTER TCARON*/
            case 0x0165:result = 0x74;break; /*LATIN SMALL LETTER TCARON*/
            case 0x0166:result = 0x54;break; /*LATIN CAPITAL LETTER TSTROKE*/
            case 0x0167:result = 0x74;break; /*LATIN SMALL LETTER TSTROKE*/
            case 0x0168:result = 0x55;break; /*LATIN CAPITAL LETTER UTILDE*/
            case 0x0169:result = 0x75;break; /*LATIN SMALL LETTER UTILDE*/
            case 0x016A:result = 0x55;break; /*LATIN CAPITAL LETTER UMACRON*/
            case 0x016B:result = 0x75;break; /*LATIN SMALL LETTER UMACRON*/
            case 0x016C:result = 0x55;break; /*LATIN CAPITAL LETTER UBREVE*/
            case 0x016D:result = 0x75;break; /*LATIN SMALL LETTER UBREVE*/
            case 0x016E:result = 0x55;break; /*LATIN CAPITAL LETTER URING*/
            case 0x016F:result = 0x75;break; /*LATIN SMALL LETTER URING*/
            case 0x0170:result = 0x55;break; /*LATIN CAPITAL LETTER UDACUTE*/
            case 0x0171:result = 0x75;break; /*LATIN SMALL LETTER UDACUTE*/
            case 0x0172:result = 0x55;break; /*LATIN CAPITAL LETTER UOGONEK*/
            case 0x0173:result = 0x75;break; /*LATIN SMALL LETTER UOGONEK*/
            case 0x0174:result = 0x57;break; /*LATIN CAPITAL LETTER WCIRCUMFLEX*/
            case 0x0175:result = 0x77;break; /*LATIN SMALL LETTER WCIRCUMFLEX*/
            case 0x0176:result = 0x59;break; /*LATIN CAPITAL LETTER YCIRCUMFLEX*/
            case 0x0177:result = 0x79;break; /*LATIN SMALL LETTER YCIRCUMFLEX*/
            case 0x0178:result = 0x59;break; /*LATIN CAPITAL LETTER YDIAERESIS*/
            case 0x0179:result = 0x5A;break; /*LATIN CAPITAL LETTER ZACUTE*/
            case 0x017A:result = 0x7A;break; /*LATIN SMALL LETTER ZACUTE*/
            case 0x017B:result = 0x5A;break; /*LATIN CAPITAL LETTER ZDOTACCENT*/
            case 0x017C:result = 0x7A;break; /*LATIN SMALL LETTER ZDOTACCENT*/
            case 0x017D:result = 0x5A;break; /*LATIN CAPITAL LETTER ZCARON*/
            case 0x017E:result = 0x7A;break; /*LATIN SMALL LETTER ZCARON*/
            case 0x0180:result = 0x62;break; /*LATIN SMALL LETTER BSTROKE*/
            case 0x0189:result = 0x44;break; /*LATIN CAPITAL LETTER AFRICAN D*/
            case 0x0191:result = 0x46;break; /*LATIN CAPITAL LETTER FHOOK*/
            case 0x0192:result = 0x66;break; /*LATIN SMALL LETTER FHOOK*/
            case 0x0197:result = 0x49;break; /*LATIN CAPITAL LETTER I WITH STROKE*/
            case 0x019A:result = 0x6C;break; /*LATIN SMALL LETTER LBAR*/
            case 0x019F:result = 0x4F;break; /*LATIN CAPITAL LETTER OBARRED*/
            case 0x01A0:result = 0x4F;break; /*LATIN CAPITAL LETTER OHORN*/
            case 0x01A1:result = 0x6F;break; /*LATIN SMALL LETTER OHORN*/
            case 0x01AB:result = 0x74;break; /*LATIN SMALL LETTER T WITH PALATAL HOOK*/
            case 0x01AE:result = 0x54;break; /*LATIN CAPITAL LETTER TRETROFLEX*/
            case 0x01AF:result = 0x55;break; /*LATIN CAPITAL LETTER UHORN*/
            case 0x01B0:result = 0x75;break; /*LATIN SMALL LETTER UHORN*/
            case 0x01B6:result = 0x7A;break; /*LATIN SMALL LETTER ZSTROKE*/
            case 0x01CD:result = 0x41;break; /*LATIN CAPITAL LETTER A WITH CARON*/
            case 0x01CE:result = 0x61;break; /*LATIN SMALL LETTER A WITH CARON*/
            case 0x01CF:result = 0x49;break; /*LATIN CAPITAL LETTER I WITH CARON*/
            case 0x01D0:result = 0x69;break; /*LATIN SMALL LETTER I WITH CARON*/
            case 0x01D1:result = 0x4F;break; /*LATIN CAPITAL LETTER O WITH CARON*/
            case 0x01D2:result = 0x6F;break; /*LATIN SMALL LETTER O WITH CARON*/
            case 0x01D3:result = 0x55;break; /*LATIN CAPITAL LETTER U WITH CARON*/
            case 0x01D4:result = 0x75;break; /*LATIN SMALL LETTER U WITH CARON*/
            case 0x01D5:result = 0x55;break; /*LATIN CAPITAL LETTER U WITH DIAERESIS AND MACRON*/
            case 0x01D6:result = 0x75;break; /*LATIN SMALL LETTER U WITH DIAERESIS AND MACRON*/
            case 0x01D7:result = 0x55;break; /*LATIN CAPITAL LETTER U WITH DIAERESIS AND ACUTE*/
            case 0x01D8:result = 0x75;break; /*LATIN SMALL LETTER U WITH DIAERESIS AND ACUTE*/
            case 0x01D9:result = 0x55;break; /*LATIN CAPITAL LETTER U WITH DIAERESIS AND CARON*/
            case 0x01DA:result = 0x75;break; /*LATIN SMALL LETTER U WITH DIAERESIS AND CARON*/
            case 0x01DB:result = 0x55;break; /*LATIN CAPITAL LETTER U WITH DIAERESIS AND GRAVE*/
            case 0x01DC:result = 0x75;break; /*LATIN SMALL LETTER U WITH DIAERESIS AND GRAVE*/
            case 0x01DE:result = 0x41;break; /*LATIN CAPITAL LETTER A WITH DIAERESIS AND MACRON*/
            case 0x01DF:result = 0x61;break; /*LATIN SMALL LETTER A WITH DIAERESIS AND MACRON*/
            case 0x01E4:result = 0x47;break; /*LATIN CAPITAL LETTER GSTROKE*/
            case 0x01E5:result = 0x67;break; /*LATIN SMALL LETTER GSTROKE*/
            case 0x01E6:result = 0x47;break; /*LATIN CAPITAL LETTER GCARON*/
            case 0x01E7:result = 0x67;break; /*LATIN SMALL LETTER GCARON*/
            case 0x01E8:result = 0x4B;break; /*LATIN CAPITAL LETTER KCARON*/
            case 0x01E9:result = 0x6B;break; /*LATIN SMALL LETTER KCARON*/
            case 0x01EA:result = 0x4F;break; /*LATIN CAPITAL LETTER OOGONEK*/
            case 0x01EB:result = 0x6F;break; /*LATIN SMALL LETTER OOGONEK*/
            case 0x01EC:result = 0x4F;break; /*LATIN CAPITAL LETTER OOGONEK WITH MACRON*/
            case 0x01ED:result = 0x6F;break; /*LATIN SMALL LETTER OOGONEK WITH MACRON*/
            case 0x01F0:result = 0x6A;break; /*LATIN SMALL LETTER JCARON*/
            case 0x0261:result = 0x67;break; /*LATIN SMALL LETTER SCRIPT G*/
            case 0x02B9:result = 0x27;break; /*MODIFIER LETTER PRIME*/
            case 0x02BA:result = 0x22;break; /*MODIFIER LETTER DOUBLE PRIME*/
            case 0x02C4:result = 0x5E;break; /*MODIFIER LETTER UP ARROWHEAD*/
            case 0x02C6:result = 0x5E;break; /*MODIFIER LETTER CIRCUMFLEX ACCENT*/
            case 0x02C8:result = 0x27;break; /*MODIFIER LETTER VERTICAL LINE*/
            case 0x02CB:result = 0x60;break; /*MODIFIER LETTER GRAVE ACCENT*/
            case 0x02CD:result = 0x5F;break; /*MODIFIER LETTER LOW MACRON*/
            case 0x02DC:result = 0x7E;break; /*SMALL TILDE*/
            case 0x0300:result = 0x60;break; /*COMBINING GRAVE ACCENT*/
            case 0x0302:result = 0x5E;break; /*COMBINING CIRCUMFLEX ACCENT*/
            case 0x0303:result = 0x7E;break; /*COMBINING TILDE*/
            case 0x030E:result = 0x22;break; /*COMBINING DOUBLE VERTICAL LINE ABOVE*/
            case 0x0331:result = 0x5F;break; /*COMBINING MACRON BELOW*/
            case 0x0332:result = 0x5F;break; /*COMBINING LOW LINE*/
            // Typographic spaces, dashes, quotes and primes collapse to the nearest plain ASCII
            // punctuation. HORIZONTAL ELLIPSIS becomes one '.', so the output has one byte per
            // input char and the text gets shorter.
            case 0x2000:result = 0x20;break; /*EN QUAD*/
            case 0x2001:result = 0x20;break; /*EM QUAD*/
            case 0x2002:result = 0x20;break; /*EN SPACE*/
            case 0x2003:result = 0x20;break; /*EM SPACE*/
            case 0x2004:result = 0x20;break; /*THREE-PER-EM SPACE*/
            case 0x2005:result = 0x20;break; /*FOUR-PER-EM SPACE*/
            case 0x2006:result = 0x20;break; /*SIX-PER-EM SPACE*/
            case 0x2010:result = 0x2D;break; /*HYPHEN*/
            case 0x2011:result = 0x2D;break; /*NON-BREAKING HYPHEN*/
            case 0x2013:result = 0x2D;break; /*EN DASH*/
            case 0x2014:result = 0x2D;break; /*EM DASH*/
            case 0x2018:result = 0x27;break; /*LEFT SINGLE QUOTATION MARK*/
            case 0x2019:result = 0x27;break; /*RIGHT SINGLE QUOTATION MARK*/
            case 0x201A:result = 0x2C;break; /*SINGLE LOW-9 QUOTATION MARK*/
            case 0x201C:result = 0x22;break; /*LEFT DOUBLE QUOTATION MARK*/
            case 0x201D:result = 0x22;break; /*RIGHT DOUBLE QUOTATION MARK*/
            case 0x201E:result = 0x22;break; /*DOUBLE LOW-9 QUOTATION MARK*/
            case 0x2022:result = 0x2E;break; /*BULLET*/
            case 0x2026:result = 0x2E;break; /*HORIZONTAL ELLIPSIS*/
            case 0x2032:result = 0x27;break; /*PRIME*/
            case 0x2035:result = 0x60;break; /*REVERSED PRIME*/
            case 0x2039:result = 0x3C;break; /*SINGLE LEFT-POINTING ANGLE QUOTATION MARK*/
            case 0x203A:result = 0x3E;break; /*SINGLE RIGHT-POINTING ANGLE QUOTATION MARK*/
            case 0x2122:result = 0x54;break; /*TRADE MARK SIGN*/
            // In the fullwidth range each char maps to (ch - 0xFEE0); for example 0xFF21 - 0xFEE0
            // = 0x41 ('A') and 0xFF10 - 0xFEE0 = 0x30 ('0').
            case 0xFF01:result = 0x21;break; /*FULLWIDTH EXCLAMATION MARK*/
            case 0xFF02:result = 0x22;break; /*FULLWIDTH QUOTATION MARK*/
            case 0xFF03:result = 0x23;break; /*FULLWIDTH NUMBER SIGN*/
            case 0xFF04:result = 0x24;break; /*FULLWIDTH DOLLAR SIGN*/
            case 0xFF05:result = 0x25;break; /*FULLWIDTH PERCENT SIGN*/
            case 0xFF06:result = 0x26;break; /*FULLWIDTH AMPERSAND*/
            case 0xFF07:result = 0x27;break; /*FULLWIDTH APOSTROPHE*/
            case 0xFF08:result = 0x28;break; /*FULLWIDTH LEFT PARENTHESIS*/
            case 0xFF09:result = 0x29;break; /*FULLWIDTH RIGHT PARENTHESIS*/
            case 0xFF0A:result = 0x2A;break; /*FULLWIDTH ASTERISK*/
            case 0xFF0B:result = 0x2B;break; /*FULLWIDTH PLUS SIGN*/
            case 0xFF0C:result = 0x2C;break; /*FULLWIDTH COMMA*/
            case 0xFF0D:result = 0x2D;break; /*FULLWIDTH HYPHEN-MINUS*/
            case 0xFF0E:result = 0x2E;break; /*FULLWIDTH FULL STOP*/
            case 0xFF0F:result = 0x2F;break; /*FULLWIDTH SOLIDUS*/
            case 0xFF10:result = 0x30;break; /*FULLWIDTH DIGIT ZERO*/
            case 0xFF11:result = 0x31;break; /*FULLWIDTH DIGIT ONE*/
            case 0xFF12:result = 0x32;break; /*FULLWIDTH DIGIT TWO*/
            case 0xFF13:result = 0x33;break; /*FULLWIDTH DIGIT THREE*/
            case 0xFF14:result = 0x34;break; /*FULLWIDTH DIGIT FOUR*/
            case 0xFF15:result = 0x35;break; /*FULLWIDTH DIGIT FIVE*/
            case 0xFF16:result = 0x36;break; /*FULLWIDTH DIGIT SIX*/
            case 0xFF17:result = 0x37;break; /*FULLWIDTH DIGIT SEVEN*/
            case 0xFF18:result = 0x38;break; /*FULLWIDTH DIGIT EIGHT*/
            case 0xFF19:result = 0x39;break; /*FULLWIDTH DIGIT NINE*/
            case 0xFF1A:result = 0x3A;break; /*FULLWIDTH COLON*/
            case 0xFF1B:result = 0x3B;break; /*FULLWIDTH SEMICOLON*/
            case 0xFF1C:result = 0x3C;break; /*FULLWIDTH LESS-THAN SIGN*/
            case 0xFF1D:result = 0x3D;break; /*FULLWIDTH EQUALS SIGN*/
            case 0xFF1E:result = 0x3E;break; /*FULLWIDTH GREATER-THAN SIGN*/
            case 0xFF20:result = 0x40;break; /*FULLWIDTH COMMERCIAL AT*/
            case 0xFF21:result = 0x41;break; /*FULLWIDTH LATIN CAPITAL LETTER A*/
            case 0xFF22:result = 0x42;break; /*FULLWIDTH LATIN CAPITAL LETTER B*/
            case 0xFF23:result = 0x43;break; /*FULLWIDTH LATIN CAPITAL LETTER C*/
            case 0xFF24:result = 0x44;break; /*FULLWIDTH LATIN CAPITAL LETTER D*/
            case 0xFF25:result = 0x45;break; /*FULLWIDTH LATIN CAPITAL LETTER E*/
            case 0xFF26:result = 0x46;break; /*FULLWIDTH LATIN CAPITAL LETTER F*/
            case 0xFF27:result = 0x47;break; /*FULLWIDTH LATIN CAPITAL LETTER G*/
            case 0xFF28:result = 0x48;break; /*FULLWIDTH LATIN CAPITAL LETTER H*/
            case 0xFF29:result = 0x49;break; /*FULLWIDTH LATIN CAPITAL LETTER I*/
            case 0xFF2A:result = 0x4A;break; /*FULLWIDTH LATIN CAPITAL LETTER J*/
            case 0xFF2B:result = 0x4B;break; /*FULLWIDTH LATIN CAPITAL LETTER K*/
            case 0xFF2C:result = 0x4C;break; /*FULLWIDTH LATIN CAPITAL LETTER L*/
            case 0xFF2D:result = 0x4D;break; /*FULLWIDTH LATIN CAPITAL LETTER M*/
            case 0xFF2E:result = 0x4E;break; /*FULLWIDTH LATIN CAPITAL LETTER N*/
            case 0xFF2F:result = 0x4F;break; /*FULLWIDTH LATIN CAPITAL LETTER O*/
            case 0xFF30:result = 0x50;break; /*FULLWIDTH LATIN CAPITAL LETTER P*/
            case 0xFF31:result = 0x51;break; /*FULLWIDTH LATIN CAPITAL LETTER Q*/
            case 0xFF32:result = 0x52;break; /*FULLWIDTH LATIN CAPITAL LETTER R*/
            case 0xFF33:result = 0x53;break; /*FULLWIDTH LATIN CAPITAL LETTER S*/
            case 0xFF34:result = 0x54;break; /*FULLWIDTH LATIN CAPITAL LETTER T*/
            case 0xFF35:result = 0x55;break; /*FULLWIDTH LATIN CAPITAL LETTER U*/
            case 0xFF36:result = 0x56;break; /*FULLWIDTH LATIN CAPITAL LETTER V*/
            case 0xFF37:result = 0x57;break; /*FULLWIDTH LATIN CAPITAL LETTER W*/
            case 0xFF38:result = 0x58;break; /*FULLWIDTH LATIN CAPITAL LETTER X*/
            case 0xFF39:result = 0x59;break; /*FULLWIDTH LATIN CAPITAL LETTER Y*/
            case 0xFF3A:result = 0x5A;break; /*FULLWIDTH LATIN CAPITAL LETTER Z*/
            case 0xFF3B:result = 0x5B;break; /*FULLWIDTH LEFT SQUARE BRACKET*/
            case 0xFF3C:result = 0x5C;break; /*FULLWIDTH REVERSE SOLIDUS*/
            case 0xFF3D:result = 0x5D;break; /*FULLWIDTH RIGHT SQUARE BRACKET*/
            case 0xFF3E:result = 0x5E;break; /*FULLWIDTH CIRCUMFLEX ACCENT*/
            case 0xFF3F:result = 0x5F;break; /*FULLWIDTH LOW LINE*/
            case 0xFF40:result = 0x60;break; /*FULLWIDTH GRAVE ACCENT*/
            case 0xFF41:result = 0x61;break; /*FULLWIDTH LATIN SMALL LETTER A*/
            case 0xFF42:result = 0x62;break; /*FULLWIDTH LATIN SMALL LETTER B*/
            case 0xFF43:result = 0x63;break; /*FULLWIDTH LATIN SMALL LETTER C*/
            case 0xFF44:result = 0x64;break; /*FULLWIDTH LATIN SMALL LETTER D*/
            case 0xFF45:result = 0x65;break; /*FULLWIDTH LATIN SMALL LETTER E*/
            case 0xFF46:result = 0x66;break; /*FULLWIDTH LATIN SMALL LETTER F*/
            case 0xFF47:result = 0x67;break; /*FULLWIDTH LATIN SMALL LETTER G*/
            case 0xFF48:result = 0x68;break; /*FULLWIDTH LATIN SMALL LETTER H*/
            case 0xFF49:result = 0x69;break; /*FULLWIDTH LATIN SMALL LETTER I*/
            case 0xFF4A:result = 0x6A;break; /*FULLWIDTH LATIN SMALL LETTER J*/
            case 0xFF4B:result = 0x6B;break; /*FULLWIDTH LATIN SMALL LETTER K*/
            case 0xFF4C:result = 0x6C;break; /*FULLWIDTH LATIN SMALL LETTER L*/
            case 0xFF4D:result = 0x6D;break; /*FULLWIDTH LATIN SMALL LETTER M*/
            case 0xFF4E:result = 0x6E;break; /*FULLWIDTH LATIN SMALL LETTER N*/
            case 0xFF4F:result = 0x6F;break; /*FULLWIDTH LATIN SMALL LETTER O*/
            case 0xFF50:result = 0x70;break; /*FULLWIDTH LATIN SMALL LETTER P*/
            case 0xFF51:result = 0x71;break; /*FULLWIDTH LATIN SMALL LETTER Q*/
            case 0xFF52:result = 0x72;break; /*FULLWIDTH LATIN SMALL LETTER R*/
            case 0xFF53:result = 0x73;break; /*FULLWIDTH LATIN SMALL LETTER S*/
            case 0xFF54:result = 0x74;break; /*FULLWIDTH LATIN SMALL LETTER T*/
            case 0xFF55:result = 0x75;break; /*FULLWIDTH LATIN SMALL LETTER U*/
            case 0xFF56:result = 0x76;break; /*FULLWIDTH LATIN SMALL LETTER V*/
            case 0xFF57:result = 0x77;break; /*FULLWIDTH LATIN SMALL LETTER W*/
            case 0xFF58:result = 0x78;break; /*FULLWIDTH LATIN SMALL LETTER X*/
            case 0xFF59:result = 0x79;break; /*FULLWIDTH LATIN SMALL LETTER Y*/
            case 0xFF5A:result = 0x7A;break; /*FULLWIDTH LATIN SMALL LETTER Z*/
            case 0xFF5B:result = 0x7B;break; /*FULLWIDTH LEFT CURLY BRACKET*/
            case 0xFF5C:result = 0x7C;break; /*FULLWIDTH VERTICAL LINE*/
            case 0xFF5D:result = 0x7D;break; /*FULLWIDTH RIGHT CURLY BRACKET*/
            case 0xFF5E:result = 0x7E;break; /*FULLWIDTH TILDE*/
            // Any char not covered above, including chars with no look-alike, is written as 0x3F
            // ('?') rather than raising an error, so a single '?' byte tells nothing about which
            // char it replaced.
            default:result = 0x3F;break; /*SUBSTITUTE*/
        }
        // result already holds a value below 0x80, so this cast does not change the value.
        return result;
    }

    /**
     * Maps one byte to its char using the table; every byte value has an entry, so this never
     * fails for any input.
     */
    protected char decodeByte(byte b)
    {
        // A Java byte is signed (-128..127), while the map keys are 0..255; masking with 0xFF
        // turns, for example, (byte)0xc1 = -63 into 193 = 0xc1, which maps to 0x0391. Without the
        // mask every byte above 0x7f would miss the map and intValue() would throw a
        // NullPointerException.
        return (char)(byteToCharMap.get((int)b & 0xFF).intValue());
    }
}
