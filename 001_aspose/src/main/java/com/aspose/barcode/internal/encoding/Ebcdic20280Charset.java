package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte code page 20280, defined by two static tables. byteToChar covers all 256 byte
 * values, and charToByte is its exact inverse, so decoding never fails. Encoding accepts any char:
 * those outside the table go through a fixed fallback list, and anything else becomes one
 * substitute byte.
 */
public class Ebcdic20280Charset extends SingleByteEncoding {

    /**
     * Keys are unsigned byte values 0x00 to 0xFF, and each value is a UTF-16 code unit. This map
     * must keep all 256 keys, because decodeByte does not handle a missing entry.
     */
    static HashMap<Integer, Integer> byteToChar;

    /**
     * Derived from byteToChar in the static block and never written after that. Both maps are
     * static and shared, so they must be treated as read-only once class initialization ends.
     */
    static HashMap<Integer, Integer> charToByte;

    static {
        // Positions 0x00 to 0x3F hold control characters and map onto C0 and C1 code points. The
        // printable characters start at 0x40 with the space.
        byteToChar = new HashMap<Integer, Integer>();
        byteToChar.put(0x00, 0x0000); //null
        byteToChar.put(0x01, 0x0001); //start of heading
        byteToChar.put(0x02, 0x0002); //start of text
        byteToChar.put(0x03, 0x0003); //end of text
        byteToChar.put(0x04, 0x009c); //special soc
        byteToChar.put(0x05, 0x0009); //horizontal tab
        byteToChar.put(0x06, 0x0086); //special sop
        byteToChar.put(0x07, 0x007f); //delete
        byteToChar.put(0x08, 0x0097); //special sng
        byteToChar.put(0x09, 0x008d); //special ri
        byteToChar.put(0x0a, 0x008e); //special gcc
        byteToChar.put(0x0b, 0x000b); //vertical tab
        byteToChar.put(0x0c, 0x000c); //form feed
        byteToChar.put(0x0d, 0x000d); //carriage return
        byteToChar.put(0x0e, 0x000e); //shift out
        byteToChar.put(0x0f, 0x000f); //shift in
        byteToChar.put(0x10, 0x0010); //data link escape
        byteToChar.put(0x11, 0x0011); //device control 1
        byteToChar.put(0x12, 0x0012); //device control 2
        byteToChar.put(0x13, 0x0013); //device control 3
        byteToChar.put(0x14, 0x009d); //special ribm
        byteToChar.put(0x15, 0x0085); //special nl
        byteToChar.put(0x16, 0x0008); //backspace
        byteToChar.put(0x17, 0x0087); //special poc
        byteToChar.put(0x18, 0x0018); //cancel
        byteToChar.put(0x19, 0x0019); //end of medium
        byteToChar.put(0x1a, 0x0092); //special sem
        byteToChar.put(0x1b, 0x008f); //special ubs
        byteToChar.put(0x1c, 0x001c); //file separator
        byteToChar.put(0x1d, 0x001d); //group separator
        byteToChar.put(0x1e, 0x001e); //record separator
        byteToChar.put(0x1f, 0x001f); //unit separator
        byteToChar.put(0x20, 0x0080); //special ds
        byteToChar.put(0x21, 0x0081); //special sos
        byteToChar.put(0x22, 0x0082); //special fs
        byteToChar.put(0x23, 0x0083); //special wus
        byteToChar.put(0x24, 0x0084); //special byp
        byteToChar.put(0x25, 0x000a); //line feed
        byteToChar.put(0x26, 0x0017); //end of transmission block
        byteToChar.put(0x27, 0x001b); //escape
        byteToChar.put(0x28, 0x0088); //special sa
        byteToChar.put(0x29, 0x0089); //special sfe
        byteToChar.put(0x2a, 0x008a); //special sm & sw
        byteToChar.put(0x2b, 0x008b); //special csp
        byteToChar.put(0x2c, 0x008c); //special mft
        byteToChar.put(0x2d, 0x0005); //enquiry
        byteToChar.put(0x2e, 0x0006); //acknowledge
        byteToChar.put(0x2f, 0x0007); //bell
        byteToChar.put(0x30, 0x0090); //special ibs
        byteToChar.put(0x31, 0x0091); //special ialign (align mode)
        byteToChar.put(0x32, 0x0016); //synchronous idle
        byteToChar.put(0x33, 0x0093);
        byteToChar.put(0x34, 0x0094);
        byteToChar.put(0x35, 0x0095);
        byteToChar.put(0x36, 0x0096);
        byteToChar.put(0x37, 0x0004); //end of transmission
        byteToChar.put(0x38, 0x0098); //special dig
        byteToChar.put(0x39, 0x0099); //special cu3
        byteToChar.put(0x3a, 0x009a);
        byteToChar.put(0x3b, 0x009b);
        byteToChar.put(0x3c, 0x0014); //device control 4
        byteToChar.put(0x3d, 0x0015); //negative acknowledge
        byteToChar.put(0x3e, 0x009e);
        byteToChar.put(0x3f, 0x001a); //substitute
        byteToChar.put(0x40, 0x0020); //space
        byteToChar.put(0x41, 0x00a0); //no-break space
        byteToChar.put(0x42, 0x00e2); //latin small letter a with circumflex
        byteToChar.put(0x43, 0x00e4); //latin small letter a with diaeresis
        byteToChar.put(0x44, 0x007b); //left curly bracket
        byteToChar.put(0x45, 0x00e1); //latin small letter a with acute
        byteToChar.put(0x46, 0x00e3); //latin small letter a with tilde
        byteToChar.put(0x47, 0x00e5); //latin small letter a with ring above
        byteToChar.put(0x48, 0x005c); //reverse solidus (backslash)
        byteToChar.put(0x49, 0x00f1); //latin small letter n with tilde
        byteToChar.put(0x4a, 0x00b0); //degree sign
        byteToChar.put(0x4b, 0x002e); //full stop
        byteToChar.put(0x4c, 0x003c); //less-than sign
        byteToChar.put(0x4d, 0x0028); //left parenthesis
        byteToChar.put(0x4e, 0x002b); //plus sign
        byteToChar.put(0x4f, 0x0021); //exclamation mark
        byteToChar.put(0x50, 0x0026); //ampersand
        byteToChar.put(0x51, 0x005d); //right square bracket
        byteToChar.put(0x52, 0x00ea); //latin small letter e with circumflex
        byteToChar.put(0x53, 0x00eb); //latin small letter e with diaeresis
        byteToChar.put(0x54, 0x007d); //right curly bracket
        byteToChar.put(0x55, 0x00ed); //latin small letter i with acute
        byteToChar.put(0x56, 0x00ee); //latin small letter i with circumflex
        byteToChar.put(0x57, 0x00ef); //latin small letter i with diaeresis
        byteToChar.put(0x58, 0x007e); //tilde
        byteToChar.put(0x59, 0x00df); //latin small letter sharp s (german)
        byteToChar.put(0x5a, 0x00e9); //latin small letter e with acute
        byteToChar.put(0x5b, 0x0024); //dollar sign
        byteToChar.put(0x5c, 0x002a); //asterisk
        byteToChar.put(0x5d, 0x0029); //right parenthesis
        byteToChar.put(0x5e, 0x003b); //semicolon
        byteToChar.put(0x5f, 0x005e); //circumflex accent
        byteToChar.put(0x60, 0x002d); //hyphen-minus
        byteToChar.put(0x61, 0x002f); //solidus (slash)
        byteToChar.put(0x62, 0x00c2); //latin capital letter a with circumflex
        byteToChar.put(0x63, 0x00c4); //latin capital letter a with diaeresis
        byteToChar.put(0x64, 0x00c0); //latin capital letter a with grave
        byteToChar.put(0x65, 0x00c1); //latin capital letter a with acute
        byteToChar.put(0x66, 0x00c3); //latin capital letter a with tilde
        byteToChar.put(0x67, 0x00c5); //latin capital letter a with ring above
        byteToChar.put(0x68, 0x00c7); //latin capital letter c with cedilla
        byteToChar.put(0x69, 0x00d1); //latin capital letter n with tilde
        byteToChar.put(0x6a, 0x00f2); //latin small letter o with grave
        byteToChar.put(0x6b, 0x002c); //comma
        byteToChar.put(0x6c, 0x0025); //percent sign
        byteToChar.put(0x6d, 0x005f); //low line
        byteToChar.put(0x6e, 0x003e); //greater-than sign
        byteToChar.put(0x6f, 0x003f); //question mark
        byteToChar.put(0x70, 0x00f8); //latin small letter o with stroke
        byteToChar.put(0x71, 0x00c9); //latin capital letter e with acute
        byteToChar.put(0x72, 0x00ca); //latin capital letter e with circumflex
        byteToChar.put(0x73, 0x00cb); //latin capital letter e with diaeresis
        byteToChar.put(0x74, 0x00c8); //latin capital letter e with grave
        byteToChar.put(0x75, 0x00cd); //latin capital letter i with acute
        byteToChar.put(0x76, 0x00ce); //latin capital letter i with circumflex
        byteToChar.put(0x77, 0x00cf); //latin capital letter i with diaeresis
        byteToChar.put(0x78, 0x00cc); //latin capital letter i with grave
        byteToChar.put(0x79, 0x00f9); //latin small letter u with grave
        byteToChar.put(0x7a, 0x003a); //colon
        byteToChar.put(0x7b, 0x00a3); //pound sign
        byteToChar.put(0x7c, 0x00a7); //section sign
        byteToChar.put(0x7d, 0x0027); //apostrophe
        byteToChar.put(0x7e, 0x003d); //equals sign
        byteToChar.put(0x7f, 0x0022); //quotation mark
        byteToChar.put(0x80, 0x00d8); //latin capital letter o with stroke
        byteToChar.put(0x81, 0x0061); //latin small letter a
        byteToChar.put(0x82, 0x0062); //latin small letter b
        byteToChar.put(0x83, 0x0063); //latin small letter c
        byteToChar.put(0x84, 0x0064); //latin small letter d
        byteToChar.put(0x85, 0x0065); //latin small letter e
        byteToChar.put(0x86, 0x0066); //latin small letter f
        byteToChar.put(0x87, 0x0067); //latin small letter g
        byteToChar.put(0x88, 0x0068); //latin small letter h
        byteToChar.put(0x89, 0x0069); //latin small letter i
        byteToChar.put(0x8a, 0x00ab); //left-pointing double angle quotation mark
        byteToChar.put(0x8b, 0x00bb); //right-pointing double angle quotation mark
        byteToChar.put(0x8c, 0x00f0); //latin small letter eth (Icelandic)
        byteToChar.put(0x8d, 0x00fd); //latin small letter y with acute
        byteToChar.put(0x8e, 0x00fe); //latin small letter thorn (Icelandic)
        byteToChar.put(0x8f, 0x00b1); //plus-minus sign
        byteToChar.put(0x90, 0x005b); //left square bracket
        byteToChar.put(0x91, 0x006a); //latin small letter j
        byteToChar.put(0x92, 0x006b); //latin small letter k
        byteToChar.put(0x93, 0x006c); //latin small letter l
        byteToChar.put(0x94, 0x006d); //latin small letter m
        byteToChar.put(0x95, 0x006e); //latin small letter n
        byteToChar.put(0x96, 0x006f); //latin small letter o
        byteToChar.put(0x97, 0x0070); //latin small letter p
        byteToChar.put(0x98, 0x0071); //latin small letter q
        byteToChar.put(0x99, 0x0072); //latin small letter r
        byteToChar.put(0x9a, 0x00aa); //feminine ordinal indicator
        byteToChar.put(0x9b, 0x00ba); //masculine ordinal indicator
        byteToChar.put(0x9c, 0x00e6); //latin small ligature ae
        byteToChar.put(0x9d, 0x00b8); //cedilla
        byteToChar.put(0x9e, 0x00c6); //latin capital ligature ae
        byteToChar.put(0x9f, 0x00a4); //currency sign
        byteToChar.put(0xa0, 0x00b5); //micro sign
        byteToChar.put(0xa1, 0x00ec); //latin small letter i with grave
        byteToChar.put(0xa2, 0x0073); //latin small letter s
        byteToChar.put(0xa3, 0x0074); //latin small letter t
        byteToChar.put(0xa4, 0x0075); //latin small letter u
        byteToChar.put(0xa5, 0x0076); //latin small letter v
        byteToChar.put(0xa6, 0x0077); //latin small letter w
        byteToChar.put(0xa7, 0x0078); //latin small letter x
        byteToChar.put(0xa8, 0x0079); //latin small letter y
        byteToChar.put(0xa9, 0x007a); //latin small letter z
        byteToChar.put(0xaa, 0x00a1); //inverted exclamation mark
        byteToChar.put(0xab, 0x00bf); //inverted question mark
        byteToChar.put(0xac, 0x00d0); //latin capital letter eth (Icelandic)
        byteToChar.put(0xad, 0x00dd); //latin capital letter y with acute
        byteToChar.put(0xae, 0x00de); //latin capital letter thorn (Icelandic)
        byteToChar.put(0xaf, 0x00ae); //registered sign
        byteToChar.put(0xb0, 0x00a2); //cent sign
        byteToChar.put(0xb1, 0x0023); //number sign
        byteToChar.put(0xb2, 0x00a5); //yen sign
        byteToChar.put(0xb3, 0x00b7); //middle dot
        byteToChar.put(0xb4, 0x00a9); //copyright sign
        byteToChar.put(0xb5, 0x0040); //commercial at
        byteToChar.put(0xb6, 0x00b6); //pilcrow sign
        byteToChar.put(0xb7, 0x00bc); //vulgar fraction one quarter (fraction one quarter)
        byteToChar.put(0xb8, 0x00bd); //vulgar fraction one half (fraction one half)
        byteToChar.put(0xb9, 0x00be); //vulgar fraction three quarters (fraction three quarters)
        byteToChar.put(0xba, 0x00ac); //not sign
        byteToChar.put(0xbb, 0x007c); //vertical line
        byteToChar.put(0xbc, 0x00af); //macron
        byteToChar.put(0xbd, 0x00a8); //diaeresis
        byteToChar.put(0xbe, 0x00b4); //acute accent
        byteToChar.put(0xbf, 0x00d7); //multiplication sign
        byteToChar.put(0xc0, 0x00e0); //latin small letter a with grave
        byteToChar.put(0xc1, 0x0041); //latin capital letter a
        byteToChar.put(0xc2, 0x0042); //latin capital letter b
        byteToChar.put(0xc3, 0x0043); //latin capital letter c
        byteToChar.put(0xc4, 0x0044); //latin capital letter d
        byteToChar.put(0xc5, 0x0045); //latin capital letter e
        byteToChar.put(0xc6, 0x0046); //latin capital letter f
        byteToChar.put(0xc7, 0x0047); //latin capital letter g
        byteToChar.put(0xc8, 0x0048); //latin capital letter h
        byteToChar.put(0xc9, 0x0049); //latin capital letter i
        byteToChar.put(0xca, 0x00ad); //soft hyphen
        byteToChar.put(0xcb, 0x00f4); //latin small letter o with circumflex
        byteToChar.put(0xcc, 0x00f6); //latin small letter o with diaeresis
        byteToChar.put(0xcd, 0x00a6); //broken bar
        byteToChar.put(0xce, 0x00f3); //latin small letter o with acute
        byteToChar.put(0xcf, 0x00f5); //latin small letter o with tilde
        byteToChar.put(0xd0, 0x00e8); //latin small letter e with grave
        byteToChar.put(0xd1, 0x004a); //latin capital letter j
        byteToChar.put(0xd2, 0x004b); //latin capital letter k
        byteToChar.put(0xd3, 0x004c); //latin capital letter l
        byteToChar.put(0xd4, 0x004d); //latin capital letter m
        byteToChar.put(0xd5, 0x004e); //latin capital letter n
        byteToChar.put(0xd6, 0x004f); //latin capital letter o
        byteToChar.put(0xd7, 0x0050); //latin capital letter p
        byteToChar.put(0xd8, 0x0051); //latin capital letter q
        byteToChar.put(0xd9, 0x0052); //latin capital letter r
        byteToChar.put(0xda, 0x00b9); //superscript one (superscript digit one)
        byteToChar.put(0xdb, 0x00fb); //latin small letter u with circumflex
        byteToChar.put(0xdc, 0x00fc); //latin small letter u with diaeresis
        byteToChar.put(0xdd, 0x0060); //grave accent
        byteToChar.put(0xde, 0x00fa); //latin small letter u with acute
        byteToChar.put(0xdf, 0x00ff); //latin small letter y with diaeresis
        byteToChar.put(0xe0, 0x00e7); //latin small letter c with cedilla
        byteToChar.put(0xe1, 0x00f7); //division sign
        byteToChar.put(0xe2, 0x0053); //latin capital letter s
        byteToChar.put(0xe3, 0x0054); //latin capital letter t
        byteToChar.put(0xe4, 0x0055); //latin capital letter u
        byteToChar.put(0xe5, 0x0056); //latin capital letter v
        byteToChar.put(0xe6, 0x0057); //latin capital letter w
        byteToChar.put(0xe7, 0x0058); //latin capital letter x
        byteToChar.put(0xe8, 0x0059); //latin capital letter y
        byteToChar.put(0xe9, 0x005a); //latin capital letter z
        byteToChar.put(0xea, 0x00b2); //superscript two (superscript digit two)
        byteToChar.put(0xeb, 0x00d4); //latin capital letter o with circumflex
        byteToChar.put(0xec, 0x00d6); //latin capital letter o with diaeresis
        byteToChar.put(0xed, 0x00d2); //latin capital letter o with grave
        byteToChar.put(0xee, 0x00d3); //latin capital letter o with acute
        byteToChar.put(0xef, 0x00d5); //latin capital letter o with tilde
        byteToChar.put(0xf0, 0x0030); //digit zero
        byteToChar.put(0xf1, 0x0031); //digit one
        byteToChar.put(0xf2, 0x0032); //digit two
        byteToChar.put(0xf3, 0x0033); //digit three
        byteToChar.put(0xf4, 0x0034); //digit four
        byteToChar.put(0xf5, 0x0035); //digit five
        byteToChar.put(0xf6, 0x0036); //digit six
        byteToChar.put(0xf7, 0x0037); //digit seven
        byteToChar.put(0xf8, 0x0038); //digit eight
        byteToChar.put(0xf9, 0x0039); //digit nine
        byteToChar.put(0xfa, 0x00b3); //superscript three (superscript digit three)
        byteToChar.put(0xfb, 0x00db); //latin capital letter u with circumflex
        byteToChar.put(0xfc, 0x00dc); //latin capital letter u with diaeresis
        byteToChar.put(0xfd, 0x00d9); //latin capital letter u with grave
        byteToChar.put(0xfe, 0x00da); //latin capital letter u with acute
        // 0xFF decodes to U+009F, a C1 control, so a decoded 0xFF never appears as a visible
        // character.
        byteToChar.put(0xff, 0x009f); //application program command

        charToByte = new HashMap<Integer, Integer>();

        // reverse table for encoding
        for (Map.Entry<Integer, Integer> entry : byteToChar.entrySet()) {
            // The forward table maps each of the 256 bytes to a distinct character, so inverting
            // it loses nothing. Each character gets exactly one byte, and encoding then decoding
            // any character in the table gives back the same character. If an edit made two bytes
            // map to the same character, this loop would keep only the one that HashMap iteration
            // reaches last. That order is not defined, so the choice would be arbitrary.
            charToByte.put(entry.getValue(), entry.getKey());
        }
    }

    public Ebcdic20280Charset() {
        // The value passed up is the code page number, which must match this table set.
        super(20280);
    }

    /**
     * Maps one UTF-16 code unit to one byte. A surrogate pair is handled as two separate units,
     * and each unit falls to the default branch.
     */
    protected byte encodeChar(char c) {
        // Characters in the reverse table are tried first, so they always encode to their exact
        // byte. The switch below is reached only for characters that have no direct byte.
        if (charToByte.containsKey((int)c)) {
            // byteValue() narrows the 0..255 key to a signed Java byte. For example, 0xF0 becomes
            // -16, which still carries the same bit pattern when written out.
            return charToByte.get((int)c).byteValue();
        }

        // This initial value is always overwritten, because the default branch of the switch
        // assigns 0x6F.
        byte b = 0;

        // fullwidth forms and a few other characters map to their nearest byte; anything else becomes '?' (0x6F)
        switch (c) {
            // Each fullwidth character from U+FF01 to U+FF5E is sent to the byte of its ASCII
            // counterpart. The ASCII value is the fullwidth code point minus 0xFEE0. For example,
            // U+FF21 minus 0xFEE0 is 0x41 'A', which is encoded here as 0xC1. Decoding therefore
            // yields the plain ASCII form, not the fullwidth one.
            case '\uFF01': b = 0x4F; break;
            case '\uFF02': b = 0x7F; break;
            // The (byte) cast is needed for every constant above 0x7F, because such a literal is
            // an int outside the byte range and would not compile otherwise.
            case '\uFF03': b = (byte)0xB1; break;
            case '\uFF04': b = 0x5B; break;
            case '\uFF05': b = 0x6C; break;
            case '\uFF06': b = 0x50; break;
            case '\uFF07': b = 0x7D; break;
            case '\uFF08': b = 0x4D; break;
            case '\uFF09': b = 0x5D; break;
            case '\uFF0A': b = 0x5C; break;
            case '\uFF0B': b = 0x4E; break;
            case '\uFF0C': b = 0x6B; break;
            case '\uFF0D': b = 0x60; break;
            case '\uFF0E': b = 0x4B; break;
            case '\uFF0F': b = 0x61; break;
            case '\uFF10': b = (byte)0xF0; break;
            case '\uFF11': b = (byte)0xF1; break;
            case '\uFF12': b = (byte)0xF2; break;
            case '\uFF13': b = (byte)0xF3; break;
            case '\uFF14': b = (byte)0xF4; break;
            case '\uFF15': b = (byte)0xF5; break;
            case '\uFF16': b = (byte)0xF6; break;
            case '\uFF17': b = (byte)0xF7; break;
            case '\uFF18': b = (byte)0xF8; break;
            case '\uFF19': b = (byte)0xF9; break;
            case '\uFF1A': b = 0x7A; break;
            case '\uFF1B': b = 0x5E; break;
            case '\uFF1C': b = 0x4C; break;
            case '\uFF1D': b = 0x7E; break;
            case '\uFF1E': b = 0x6E; break;
            case '\uFF20': b = (byte)0xB5; break;
            case '\uFF21': b = (byte)0xC1; break;
            case '\uFF22': b = (byte)0xC2; break;
            case '\uFF23': b = (byte)0xC3; break;
            case '\uFF24': b = (byte)0xC4; break;
            case '\uFF25': b = (byte)0xC5; break;
            case '\uFF26': b = (byte)0xC6; break;
            case '\uFF27': b = (byte)0xC7; break;
            case '\uFF28': b = (byte)0xC8; break;
            case '\uFF29': b = (byte)0xC9; break;
            case '\uFF2A': b = (byte)0xD1; break;
            case '\uFF2B': b = (byte)0xD2; break;
            case '\uFF2C': b = (byte)0xD3; break;
            case '\uFF2D': b = (byte)0xD4; break;
            case '\uFF2E': b = (byte)0xD5; break;
            case '\uFF2F': b = (byte)0xD6; break;
            case '\uFF30': b = (byte)0xD7; break;
            case '\uFF31': b = (byte)0xD8; break;
            case '\uFF32': b = (byte)0xD9; break;
            case '\uFF33': b = (byte)0xE2; break;
            case '\uFF34': b = (byte)0xE3; break;
            case '\uFF35': b = (byte)0xE4; break;
            case '\uFF36': b = (byte)0xE5; break;
            case '\uFF37': b = (byte)0xE6; break;
            case '\uFF38': b = (byte)0xE7; break;
            case '\uFF39': b = (byte)0xE8; break;
            case '\uFF3A': b = (byte)0xE9; break;
            case '\uFF3B': b = (byte)0x90; break;
            case '\uFF3C': b = 0x48; break;
            case '\uFF3D': b = 0x51; break;
            case '\uFF3E': b = 0x5F; break;
            case '\uFF3F': b = 0x6D; break;
            case '\uFF40': b = (byte)0xDD; break;
            case '\uFF41': b = (byte)0x81; break;
            case '\uFF42': b = (byte)0x82; break;
            case '\uFF43': b = (byte)0x83; break;
            case '\uFF44': b = (byte)0x84; break;
            case '\uFF45': b = (byte)0x85; break;
            case '\uFF46': b = (byte)0x86; break;
            case '\uFF47': b = (byte)0x87; break;
            case '\uFF48': b = (byte)0x88; break;
            case '\uFF49': b = (byte)0x89; break;
            case '\uFF4A': b = (byte)0x91; break;
            case '\uFF4B': b = (byte)0x92; break;
            case '\uFF4C': b = (byte)0x93; break;
            case '\uFF4D': b = (byte)0x94; break;
            case '\uFF4E': b = (byte)0x95; break;
            case '\uFF4F': b = (byte)0x96; break;
            case '\uFF50': b = (byte)0x97; break;
            case '\uFF51': b = (byte)0x98; break;
            case '\uFF52': b = (byte)0x99; break;
            case '\uFF53': b = (byte)0xA2; break;
            case '\uFF54': b = (byte)0xA3; break;
            case '\uFF55': b = (byte)0xA4; break;
            case '\uFF56': b = (byte)0xA5; break;
            case '\uFF57': b = (byte)0xA6; break;
            case '\uFF58': b = (byte)0xA7; break;
            case '\uFF59': b = (byte)0xA8; break;
            case '\uFF5A': b = (byte)0xA9; break;
            // The brace, vertical line, brace and tilde are handled at the end of the fullwidth
            // block, just like the other punctuation. Their bytes 0x44, 0xBB, 0x54 and 0x58 match
            // the forward-table entries for '{', '|', '}' and '~'.
            case '\uFF5B': b = 0x44; break;
            case '\uFF5C': b = (byte)0xBB; break;
            case '\uFF5D': b = 0x54; break;
            case '\uFF5E': b = 0x58; break;
            // U+0178 has no byte of its own in this table. It borrows 0xE8, which decodes to
            // capital Y, so encoding this character and decoding the result yields plain 'Y'
            // rather than the original character.
            case '\u0178': b = (byte)0xE8; break;
            // U+203E has no byte of its own and is sent to 0xBC, which decodes to the macron
            // U+00AF. As with U+0178, encoding and decoding does not give back the original
            // character.
            case '\u203E': b = (byte)0xBC; break;
            // Any character not covered above, including unpaired surrogates and the fullwidth
            // question mark U+FF1F, falls through to 0x6F. That byte decodes to '?', so an
            // unmappable character never throws and never changes the output length. The price is
            // that it cannot be told apart from a real '?' once decoded.
            default: b = 0x6F; break;
        }

        return b;
    }

    /**
     * Maps one byte to one char. The result is always a code point at or below U+00FF, because
     * every table value lies in that range.
     */
    protected char decodeByte(byte b) {
        // b & 0xFF turns the signed byte into 0..255 before the lookup, because the map keys are
        // non-negative ints. Without the mask, any byte of 0x80 or above would come in as a
        // negative key, such as -1 for 0xFF. The lookup would then return null and the unboxing
        // would throw a NullPointerException. Every value from 0x00 to 0xFF has an entry, so after
        // masking the lookup never misses.
        return (char)((int)byteToChar.get(b & 0xFF));
    }

}
