package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte code page that maps each byte to exactly one UTF-16 character and back. Characters
 * outside the table encode as the byte for QUESTION MARK.
 */
public class Ebcdic20880Encoding extends SingleByteEncoding {

    /**
     * Holds all 256 byte values 0x00 to 0xFF as keys, each mapped to one character code.
     * decodeChar relies on every byte being present.
     */
    static HashMap<Integer, Integer> decodeTable;
    /**
     * The reverse of decodeTable, from character code to byte value 0 to 255. It is filled only by
     * the loop at the end of the static block.
     */
    static HashMap<Integer, Integer> encodeTable;
    static
    {
        // Entries below 0x40 are control codes. Many do not map to the same value (for example
        // 0x25 gives LINE FEED 0x0A and 0x05 gives TAB 0x09), so do not treat this range as
        // identity.
        decodeTable = new HashMap<Integer, Integer>();
        decodeTable.put(0x00, 0x0000); //NULL
        decodeTable.put(0x01, 0x0001); //START OF HEADING
        decodeTable.put(0x02, 0x0002); //START OF TEXT
        decodeTable.put(0x03, 0x0003); //END OF TEXT
        decodeTable.put(0x04, 0x009C); //STRING TERMINATOR
        decodeTable.put(0x05, 0x0009); //HORIZONTAL TABULATION
        decodeTable.put(0x06, 0x0086); //START OF SELECTED AREA
        decodeTable.put(0x07, 0x007F); //DELETE
        decodeTable.put(0x08, 0x0097); //END OF GUARDED AREA
        decodeTable.put(0x09, 0x008D); //REVERSE LINE FEED
        decodeTable.put(0x0A, 0x008E); //SINGLE-SHIFT TWO
        decodeTable.put(0x0B, 0x000B); //LINE TABULATION
        decodeTable.put(0x0C, 0x000C);
        decodeTable.put(0x0D, 0x000D);
        decodeTable.put(0x0E, 0x000E);
        decodeTable.put(0x0F, 0x000F);
        decodeTable.put(0x10, 0x0010);
        decodeTable.put(0x11, 0x0011);
        decodeTable.put(0x12, 0x0012);
        decodeTable.put(0x13, 0x0013);
        decodeTable.put(0x14, 0x009D);
        decodeTable.put(0x15, 0x0085);
        decodeTable.put(0x16, 0x0008);
        decodeTable.put(0x17, 0x0087);
        decodeTable.put(0x18, 0x0018);
        decodeTable.put(0x19, 0x0019);
        decodeTable.put(0x1A, 0x0092);
        decodeTable.put(0x1B, 0x008F);
        decodeTable.put(0x1C, 0x001C);
        decodeTable.put(0x1D, 0x001D);
        decodeTable.put(0x1E, 0x001E);
        decodeTable.put(0x1F, 0x001F);
        decodeTable.put(0x20, 0x0080);
        decodeTable.put(0x21, 0x0081);
        decodeTable.put(0x22, 0x0082);
        decodeTable.put(0x23, 0x0083);
        decodeTable.put(0x24, 0x0084);
        decodeTable.put(0x25, 0x000A);
        decodeTable.put(0x26, 0x0017);
        decodeTable.put(0x27, 0x001B);
        decodeTable.put(0x28, 0x0088);
        decodeTable.put(0x29, 0x0089);
        decodeTable.put(0x2A, 0x008A);
        decodeTable.put(0x2B, 0x008B);
        decodeTable.put(0x2C, 0x008C);
        decodeTable.put(0x2D, 0x0005);
        decodeTable.put(0x2E, 0x0006);
        decodeTable.put(0x2F, 0x0007);
        decodeTable.put(0x30, 0x0090);
        decodeTable.put(0x31, 0x0091);
        decodeTable.put(0x32, 0x0016);
        decodeTable.put(0x33, 0x0093);
        decodeTable.put(0x34, 0x0094);
        decodeTable.put(0x35, 0x0095);
        decodeTable.put(0x36, 0x0096);
        decodeTable.put(0x37, 0x0004);
        decodeTable.put(0x38, 0x0098);
        decodeTable.put(0x39, 0x0099);
        decodeTable.put(0x3A, 0x009A);
        decodeTable.put(0x3B, 0x009B);
        decodeTable.put(0x3C, 0x0014);
        decodeTable.put(0x3D, 0x0015);
        decodeTable.put(0x3E, 0x009E);
        decodeTable.put(0x3F, 0x001A);
        decodeTable.put(0x40, 0x0020);
        decodeTable.put(0x41, 0x00A0);
        decodeTable.put(0x42, 0x0452); //CYRILLIC SMALL LETTER DJE
        decodeTable.put(0x43, 0x0453); //CYRILLIC SMALL LETTER GJE
        decodeTable.put(0x44, 0x0451); //CYRILLIC SMALL LETTER IO
        decodeTable.put(0x45, 0x0454); //CYRILLIC SMALL LETTER UKRAINIAN IE
        decodeTable.put(0x46, 0x0455); //CYRILLIC SMALL LETTER DZE
        decodeTable.put(0x47, 0x0456); //CYRILLIC SMALL LETTER BYELORUSSIAN-UKRAINIAN I
        decodeTable.put(0x48, 0x0457); //CYRILLIC SMALL LETTER YI
        decodeTable.put(0x49, 0x0458); //CYRILLIC SMALL LETTER JE
        decodeTable.put(0x4A, 0x005B); //LEFT SQUARE BRACKET
        decodeTable.put(0x4B, 0x002E); //FULL STOP
        decodeTable.put(0x4C, 0x003C); //LESS-THAN SIGN
        decodeTable.put(0x4D, 0x0028); //LEFT PARENTHESIS
        decodeTable.put(0x4E, 0x002B); //PLUS SIGN
        decodeTable.put(0x4F, 0x0021); //EXCLAMATION MARK
        decodeTable.put(0x50, 0x0026); //AMPERSAND
        decodeTable.put(0x51, 0x0459); //CYRILLIC SMALL LETTER LJE
        decodeTable.put(0x52, 0x045A); //CYRILLIC SMALL LETTER NJE
        decodeTable.put(0x53, 0x045B); //CYRILLIC SMALL LETTER TSHE
        decodeTable.put(0x54, 0x045C); //CYRILLIC SMALL LETTER KJE
        decodeTable.put(0x55, 0x045E); //CYRILLIC SMALL LETTER SHORT U
        decodeTable.put(0x56, 0x045F); //CYRILLIC SMALL LETTER DZHE
        decodeTable.put(0x57, 0x042A); //CYRILLIC CAPITAL LETTER HARD SIGN
        decodeTable.put(0x58, 0x2116); //NUMERO SIGN
        decodeTable.put(0x59, 0x0402); //CYRILLIC CAPITAL LETTER DJE
        decodeTable.put(0x5A, 0x005D); //RIGHT SQUARE BRACKET
        decodeTable.put(0x5B, 0x0024); //DOLLAR SIGN
        decodeTable.put(0x5C, 0x002A); //ASTERISK
        decodeTable.put(0x5D, 0x0029); //RIGHT PARENTHESIS
        decodeTable.put(0x5E, 0x003B); //SEMICOLON
        decodeTable.put(0x5F, 0x005E); //CIRCUMFLEX ACCENT
        decodeTable.put(0x60, 0x002D); //HYPHEN-MINUS
        decodeTable.put(0x61, 0x002F); //SOLIDUS
        decodeTable.put(0x62, 0x0403); //CYRILLIC CAPITAL LETTER GJE
        decodeTable.put(0x63, 0x0401); //CYRILLIC CAPITAL LETTER IO
        decodeTable.put(0x64, 0x0404); //CYRILLIC CAPITAL LETTER UKRAINIAN IE
        decodeTable.put(0x65, 0x0405); //CYRILLIC CAPITAL LETTER DZE
        decodeTable.put(0x66, 0x0406); //CYRILLIC CAPITAL LETTER BYELORUSSIAN-UKRAINIAN I
        decodeTable.put(0x67, 0x0407); //CYRILLIC CAPITAL LETTER YI
        decodeTable.put(0x68, 0x0408); //CYRILLIC CAPITAL LETTER JE
        decodeTable.put(0x69, 0x0409); //CYRILLIC CAPITAL LETTER LJE
        decodeTable.put(0x6A, 0x007C); //VERTICAL LINE
        decodeTable.put(0x6B, 0x002C); //COMMA
        decodeTable.put(0x6C, 0x0025); //PERCENT SIGN
        decodeTable.put(0x6D, 0x005F); //LOW LINE
        decodeTable.put(0x6E, 0x003E); //GREATER-THAN SIGN
        decodeTable.put(0x6F, 0x003F); //QUESTION MARK
        decodeTable.put(0x70, 0x040A); //CYRILLIC CAPITAL LETTER NJE
        decodeTable.put(0x71, 0x040B); //CYRILLIC CAPITAL LETTER TSHE
        decodeTable.put(0x72, 0x040C); //CYRILLIC CAPITAL LETTER KJE
        decodeTable.put(0x73, 0x00AD); //SOFT HYPHEN
        decodeTable.put(0x74, 0x040E); //CYRILLIC CAPITAL LETTER SHORT U
        decodeTable.put(0x75, 0x040F); //CYRILLIC CAPITAL LETTER DZHE
        decodeTable.put(0x76, 0x044E); //CYRILLIC SMALL LETTER YU
        decodeTable.put(0x77, 0x0430); //CYRILLIC SMALL LETTER A
        decodeTable.put(0x78, 0x0431); //CYRILLIC SMALL LETTER BE
        decodeTable.put(0x79, 0x0060); //GRAVE ACCENT
        decodeTable.put(0x7A, 0x003A); //COLON
        decodeTable.put(0x7B, 0x0023); //NUMBER SIGN
        decodeTable.put(0x7C, 0x0040); //COMMERCIAL AT
        decodeTable.put(0x7D, 0x0027); //APOSTROPHE
        decodeTable.put(0x7E, 0x003D); //EQUALS SIGN
        decodeTable.put(0x7F, 0x0022); //QUOTATION MARK
        decodeTable.put(0x80, 0x0446); //CYRILLIC SMALL LETTER TSE
        decodeTable.put(0x81, 0x0061); //LATIN SMALL LETTER A
        decodeTable.put(0x82, 0x0062); //LATIN SMALL LETTER B
        decodeTable.put(0x83, 0x0063); //LATIN SMALL LETTER C
        decodeTable.put(0x84, 0x0064); //LATIN SMALL LETTER D
        decodeTable.put(0x85, 0x0065); //LATIN SMALL LETTER E
        decodeTable.put(0x86, 0x0066); //LATIN SMALL LETTER F
        decodeTable.put(0x87, 0x0067); //LATIN SMALL LETTER G
        decodeTable.put(0x88, 0x0068); //LATIN SMALL LETTER H
        decodeTable.put(0x89, 0x0069); //LATIN SMALL LETTER I
        decodeTable.put(0x8A, 0x0434); //CYRILLIC SMALL LETTER DE
        decodeTable.put(0x8B, 0x0435); //CYRILLIC SMALL LETTER IE
        decodeTable.put(0x8C, 0x0444); //CYRILLIC SMALL LETTER EF
        decodeTable.put(0x8D, 0x0433); //CYRILLIC SMALL LETTER GHE
        decodeTable.put(0x8E, 0x0445); //CYRILLIC SMALL LETTER HA
        decodeTable.put(0x8F, 0x0438); //CYRILLIC SMALL LETTER I
        decodeTable.put(0x90, 0x0439); //CYRILLIC SMALL LETTER SHORT I
        decodeTable.put(0x91, 0x006A); //LATIN SMALL LETTER J
        decodeTable.put(0x92, 0x006B); //LATIN SMALL LETTER K
        decodeTable.put(0x93, 0x006C); //LATIN SMALL LETTER L
        decodeTable.put(0x94, 0x006D); //LATIN SMALL LETTER M
        decodeTable.put(0x95, 0x006E); //LATIN SMALL LETTER N
        decodeTable.put(0x96, 0x006F); //LATIN SMALL LETTER O
        decodeTable.put(0x97, 0x0070); //LATIN SMALL LETTER P
        decodeTable.put(0x98, 0x0071); //LATIN SMALL LETTER Q
        decodeTable.put(0x99, 0x0072); //LATIN SMALL LETTER R
        decodeTable.put(0x9A, 0x043A); //CYRILLIC SMALL LETTER KA
        decodeTable.put(0x9B, 0x043B); //CYRILLIC SMALL LETTER EL
        decodeTable.put(0x9C, 0x043C); //CYRILLIC SMALL LETTER EM
        decodeTable.put(0x9D, 0x043D); //CYRILLIC SMALL LETTER EN
        decodeTable.put(0x9E, 0x043E); //CYRILLIC SMALL LETTER O
        decodeTable.put(0x9F, 0x043F); //CYRILLIC SMALL LETTER PE
        decodeTable.put(0xA0, 0x044F); //CYRILLIC SMALL LETTER YA
        decodeTable.put(0xA1, 0x007E); //TILDE
        decodeTable.put(0xA2, 0x0073); //LATIN SMALL LETTER S
        decodeTable.put(0xA3, 0x0074); //LATIN SMALL LETTER T
        decodeTable.put(0xA4, 0x0075); //LATIN SMALL LETTER U
        decodeTable.put(0xA5, 0x0076); //LATIN SMALL LETTER V
        decodeTable.put(0xA6, 0x0077); //LATIN SMALL LETTER W
        decodeTable.put(0xA7, 0x0078); //LATIN SMALL LETTER X
        decodeTable.put(0xA8, 0x0079); //LATIN SMALL LETTER Y
        decodeTable.put(0xA9, 0x007A); //LATIN SMALL LETTER Z
        decodeTable.put(0xAA, 0x0440); //CYRILLIC SMALL LETTER ER
        decodeTable.put(0xAB, 0x0441); //CYRILLIC SMALL LETTER ES
        decodeTable.put(0xAC, 0x0442); //CYRILLIC SMALL LETTER TE
        decodeTable.put(0xAD, 0x0443); //CYRILLIC SMALL LETTER U
        decodeTable.put(0xAE, 0x0436); //CYRILLIC SMALL LETTER ZHE
        decodeTable.put(0xAF, 0x0432); //CYRILLIC SMALL LETTER VE
        decodeTable.put(0xB0, 0x044C); //CYRILLIC SMALL LETTER SOFT SIGN
        decodeTable.put(0xB1, 0x044B); //CYRILLIC SMALL LETTER YERU
        decodeTable.put(0xB2, 0x0437); //CYRILLIC SMALL LETTER ZE
        decodeTable.put(0xB3, 0x0448); //CYRILLIC SMALL LETTER SHA
        decodeTable.put(0xB4, 0x044D); //CYRILLIC SMALL LETTER E
        decodeTable.put(0xB5, 0x0449); //CYRILLIC SMALL LETTER SHCHA
        decodeTable.put(0xB6, 0x0447); //CYRILLIC SMALL LETTER CHE
        decodeTable.put(0xB7, 0x044A); //CYRILLIC SMALL LETTER HARD SIGN
        decodeTable.put(0xB8, 0x042E); //CYRILLIC CAPITAL LETTER YU
        decodeTable.put(0xB9, 0x0410); //CYRILLIC CAPITAL LETTER A
        decodeTable.put(0xBA, 0x0411); //CYRILLIC CAPITAL LETTER BE
        decodeTable.put(0xBB, 0x0426); //CYRILLIC CAPITAL LETTER TSE
        decodeTable.put(0xBC, 0x0414); //CYRILLIC CAPITAL LETTER DE
        decodeTable.put(0xBD, 0x0415); //CYRILLIC CAPITAL LETTER IE
        decodeTable.put(0xBE, 0x0424); //CYRILLIC CAPITAL LETTER EF
        decodeTable.put(0xBF, 0x0413); //CYRILLIC CAPITAL LETTER GHE
        decodeTable.put(0xC0, 0x007B); //LEFT CURLY BRACKET
        decodeTable.put(0xC1, 0x0041); //LATIN CAPITAL LETTER A
        decodeTable.put(0xC2, 0x0042); //LATIN CAPITAL LETTER B
        decodeTable.put(0xC3, 0x0043); //LATIN CAPITAL LETTER C
        decodeTable.put(0xC4, 0x0044); //LATIN CAPITAL LETTER D
        decodeTable.put(0xC5, 0x0045); //LATIN CAPITAL LETTER E
        decodeTable.put(0xC6, 0x0046); //LATIN CAPITAL LETTER F
        decodeTable.put(0xC7, 0x0047); //LATIN CAPITAL LETTER G
        decodeTable.put(0xC8, 0x0048); //LATIN CAPITAL LETTER H
        decodeTable.put(0xC9, 0x0049); //LATIN CAPITAL LETTER I
        decodeTable.put(0xCA, 0x0425); //CYRILLIC CAPITAL LETTER HA
        decodeTable.put(0xCB, 0x0418); //CYRILLIC CAPITAL LETTER I
        decodeTable.put(0xCC, 0x0419); //CYRILLIC CAPITAL LETTER SHORT I
        decodeTable.put(0xCD, 0x041A); //CYRILLIC CAPITAL LETTER KA
        decodeTable.put(0xCE, 0x041B); //CYRILLIC CAPITAL LETTER EL
        decodeTable.put(0xCF, 0x041C); //CYRILLIC CAPITAL LETTER EM
        decodeTable.put(0xD0, 0x007D); //RIGHT CURLY BRACKET
        decodeTable.put(0xD1, 0x004A); //LATIN CAPITAL LETTER J
        decodeTable.put(0xD2, 0x004B); //LATIN CAPITAL LETTER K
        decodeTable.put(0xD3, 0x004C); //LATIN CAPITAL LETTER L
        decodeTable.put(0xD4, 0x004D); //LATIN CAPITAL LETTER M
        decodeTable.put(0xD5, 0x004E); //LATIN CAPITAL LETTER N
        decodeTable.put(0xD6, 0x004F); //LATIN CAPITAL LETTER O
        decodeTable.put(0xD7, 0x0050); //LATIN CAPITAL LETTER P
        decodeTable.put(0xD8, 0x0051); //LATIN CAPITAL LETTER Q
        decodeTable.put(0xD9, 0x0052); //LATIN CAPITAL LETTER R
        decodeTable.put(0xDA, 0x041D); //CYRILLIC CAPITAL LETTER EN
        decodeTable.put(0xDB, 0x041E); //CYRILLIC CAPITAL LETTER O
        decodeTable.put(0xDC, 0x041F); //CYRILLIC CAPITAL LETTER PE
        decodeTable.put(0xDD, 0x042F); //CYRILLIC CAPITAL LETTER YA
        decodeTable.put(0xDE, 0x0420); //CYRILLIC CAPITAL LETTER ER
        decodeTable.put(0xDF, 0x0421); //CYRILLIC CAPITAL LETTER ES
        decodeTable.put(0xE0, 0x005C); //REVERSE SOLIDUS
        decodeTable.put(0xE1, 0x00A4); //CURRENCY SIGN
        decodeTable.put(0xE2, 0x0053); //LATIN CAPITAL LETTER S
        decodeTable.put(0xE3, 0x0054); //LATIN CAPITAL LETTER T
        decodeTable.put(0xE4, 0x0055); //LATIN CAPITAL LETTER U
        decodeTable.put(0xE5, 0x0056); //LATIN CAPITAL LETTER V
        decodeTable.put(0xE6, 0x0057); //LATIN CAPITAL LETTER W
        decodeTable.put(0xE7, 0x0058); //LATIN CAPITAL LETTER X
        decodeTable.put(0xE8, 0x0059); //LATIN CAPITAL LETTER Y
        decodeTable.put(0xE9, 0x005A); //LATIN CAPITAL LETTER Z
        decodeTable.put(0xEA, 0x0422); //CYRILLIC CAPITAL LETTER TE
        decodeTable.put(0xEB, 0x0423); //CYRILLIC CAPITAL LETTER U
        decodeTable.put(0xEC, 0x0416); //CYRILLIC CAPITAL LETTER ZHE
        decodeTable.put(0xED, 0x0412); //CYRILLIC CAPITAL LETTER VE
        decodeTable.put(0xEE, 0x042C); //CYRILLIC CAPITAL LETTER SOFT SIGN
        decodeTable.put(0xEF, 0x042B); //CYRILLIC CAPITAL LETTER YERU
        decodeTable.put(0xF0, 0x0030); //DIGIT ZERO
        decodeTable.put(0xF1, 0x0031); //DIGIT ONE
        decodeTable.put(0xF2, 0x0032); //DIGIT TWO
        decodeTable.put(0xF3, 0x0033); //DIGIT THREE
        decodeTable.put(0xF4, 0x0034); //DIGIT FOUR
        decodeTable.put(0xF5, 0x0035); //DIGIT FIVE
        decodeTable.put(0xF6, 0x0036); //DIGIT SIX
        decodeTable.put(0xF7, 0x0037); //DIGIT SEVEN
        decodeTable.put(0xF8, 0x0038); //DIGIT EIGHT
        decodeTable.put(0xF9, 0x0039); //DIGIT NINE
        decodeTable.put(0xFA, 0x0417); //CYRILLIC CAPITAL LETTER ZE
        decodeTable.put(0xFB, 0x0428); //CYRILLIC CAPITAL LETTER SHA
        decodeTable.put(0xFC, 0x042D); //CYRILLIC CAPITAL LETTER E
        decodeTable.put(0xFD, 0x0429); //CYRILLIC CAPITAL LETTER SHCHA
        decodeTable.put(0xFE, 0x0427); //CYRILLIC CAPITAL LETTER CHE
        decodeTable.put(0xFF, 0x009F); //APPLICATION PROGRAM COMMAND

        encodeTable = new HashMap<Integer, Integer>();
        // The encode table is built by inverting the decode table, so it must come after every
        // decodeTable.put above. If a character is ever listed under two bytes, only one survives
        // here, and which one depends on HashMap iteration order, so keep the mapped characters
        // distinct.
        for (Map.Entry<Integer, Integer> entry : decodeTable.entrySet()) {
            encodeTable.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Tells the base class which code page number this instance represents.
     */
    public Ebcdic20880Encoding() {
       super(20880);
    }

    @Override
    protected byte encodeChar(char c) {
        // Direct table hits are checked first, so a character that has its own byte never falls
        // through to the fullwidth switch below. For example 'A' (0x41) finds 0xC1 here.
        if (encodeTable.containsKey((int) c))
            return (byte) (encodeTable.get((int) c) & 0xFF);

        // Fullwidth forms fall back to the byte of their plain counterpart
        int encByte = 0x6F; // QUESTION MARK
        // Each case maps a fullwidth form to the byte its ASCII counterpart gets from the table.
        // For example 0xFF21 (fullwidth A) becomes 0xC1, the same byte as 'A'. So these characters
        // encode without error, but decode back as the plain character, not the fullwidth one.
        switch (c) {
            case 0xFF01: encByte = 0x4F; break;
            case 0xFF02: encByte = 0x7F; break;
            case 0xFF03: encByte = 0x7B; break;
            case 0xFF04: encByte = 0x5B; break;
            case 0xFF05: encByte = 0x6C; break;
            case 0xFF06: encByte = 0x50; break;
            case 0xFF07: encByte = 0x7D; break;
            case 0xFF08: encByte = 0x4D; break;
            case 0xFF09: encByte = 0x5D; break;
            case 0xFF0A: encByte = 0x5C; break;
            case 0xFF0B: encByte = 0x4E; break;
            case 0xFF0C: encByte = 0x6B; break;
            case 0xFF0D: encByte = 0x60; break;
            case 0xFF0E: encByte = 0x4B; break;
            case 0xFF0F: encByte = 0x61; break;
            case 0xFF10: encByte = 0xF0; break;
            case 0xFF11: encByte = 0xF1; break;
            case 0xFF12: encByte = 0xF2; break;
            case 0xFF13: encByte = 0xF3; break;
            case 0xFF14: encByte = 0xF4; break;
            case 0xFF15: encByte = 0xF5; break;
            case 0xFF16: encByte = 0xF6; break;
            case 0xFF17: encByte = 0xF7; break;
            case 0xFF18: encByte = 0xF8; break;
            case 0xFF19: encByte = 0xF9; break;
            case 0xFF1A: encByte = 0x7A; break;
            case 0xFF1B: encByte = 0x5E; break;
            case 0xFF1C: encByte = 0x4C; break;
            case 0xFF1D: encByte = 0x7E; break;
            case 0xFF1E: encByte = 0x6E; break;
            case 0xFF20: encByte = 0x7C; break;
            case 0xFF21: encByte = 0xC1; break;
            case 0xFF22: encByte = 0xC2; break;
            case 0xFF23: encByte = 0xC3; break;
            case 0xFF24: encByte = 0xC4; break;
            case 0xFF25: encByte = 0xC5; break;
            case 0xFF26: encByte = 0xC6; break;
            case 0xFF27: encByte = 0xC7; break;
            case 0xFF28: encByte = 0xC8; break;
            case 0xFF29: encByte = 0xC9; break;
            case 0xFF2A: encByte = 0xD1; break;
            case 0xFF2B: encByte = 0xD2; break;
            case 0xFF2C: encByte = 0xD3; break;
            case 0xFF2D: encByte = 0xD4; break;
            case 0xFF2E: encByte = 0xD5; break;
            case 0xFF2F: encByte = 0xD6; break;
            case 0xFF30: encByte = 0xD7; break;
            case 0xFF31: encByte = 0xD8; break;
            case 0xFF32: encByte = 0xD9; break;
            case 0xFF33: encByte = 0xE2; break;
            case 0xFF34: encByte = 0xE3; break;
            case 0xFF35: encByte = 0xE4; break;
            case 0xFF36: encByte = 0xE5; break;
            case 0xFF37: encByte = 0xE6; break;
            case 0xFF38: encByte = 0xE7; break;
            case 0xFF39: encByte = 0xE8; break;
            case 0xFF3A: encByte = 0xE9; break;
            case 0xFF3B: encByte = 0x4A; break;
            case 0xFF3C: encByte = 0xE0; break;
            case 0xFF3D: encByte = 0x5A; break;
            case 0xFF3E: encByte = 0x5F; break;
            case 0xFF3F: encByte = 0x6D; break;
            case 0xFF40: encByte = 0x79; break;
            case 0xFF41: encByte = 0x81; break;
            case 0xFF42: encByte = 0x82; break;
            case 0xFF43: encByte = 0x83; break;
            case 0xFF44: encByte = 0x84; break;
            case 0xFF45: encByte = 0x85; break;
            case 0xFF46: encByte = 0x86; break;
            case 0xFF47: encByte = 0x87; break;
            case 0xFF48: encByte = 0x88; break;
            case 0xFF49: encByte = 0x89; break;
            case 0xFF4A: encByte = 0x91; break;
            case 0xFF4B: encByte = 0x92; break;
            case 0xFF4C: encByte = 0x93; break;
            case 0xFF4D: encByte = 0x94; break;
            case 0xFF4E: encByte = 0x95; break;
            case 0xFF4F: encByte = 0x96; break;
            case 0xFF50: encByte = 0x97; break;
            case 0xFF51: encByte = 0x98; break;
            case 0xFF52: encByte = 0x99; break;
            case 0xFF53: encByte = 0xA2; break;
            case 0xFF54: encByte = 0xA3; break;
            case 0xFF55: encByte = 0xA4; break;
            case 0xFF56: encByte = 0xA5; break;
            case 0xFF57: encByte = 0xA6; break;
            case 0xFF58: encByte = 0xA7; break;
            case 0xFF59: encByte = 0xA8; break;
            case 0xFF5A: encByte = 0xA9; break;
            case 0xFF5B: encByte = 0xC0; break;
            case 0xFF5C: encByte = 0x6A; break;
            case 0xFF5D: encByte = 0xD0; break;
            case 0xFF5E: encByte = 0xA1; break;
        }
        // encByte is always within 0 to 255 here, so the mask changes nothing and the cast only
        // reinterprets the high bit.
        return (byte) (encByte & 0xFF);
    }

    @Override
    protected char decodeByte(byte b) {
        // Masking with 0xFF turns the signed byte into 0 to 255 before the lookup. Without it,
        // bytes of 0x80 and above would be looked up as negative keys, miss, and fail on unboxing
        // null. For example byte -63 becomes 193 (0xC1), which decodes to 'A'. Every value 0 to
        // 255 is a key, so the lookup always returns a non-null value.
        return (char) ((int)decodeTable.get(b & 0xFF));
    }
}
