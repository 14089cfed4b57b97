package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;
import net.sf.retrotranslator.runtime.java.lang._Long;

/**
 * <p>Defines the structure and the logic of Code 93 symbol encoding.</p>
 */
class Code93AsciiEncoder extends BarCodeRenderer
{
    /**
     * Initializes a new instance of the {@link Code93AsciiEncoder} class.
     *
     * @param barcode The barcode.
     */
    Code93AsciiEncoder(BarCodeBuilder barcode)
    {
        super(barcode);
    }

    /**
     * Encodes the specified code text.
     *
     * @param codeText The code text.
     * @return The one-dimensional bar code image in binary format.
     */
    String encode(String codeText)
    {
        setBaseText(codeText);

        // Collects the escape form of each encoded character as checksum input, built in step with
        // the bar patterns.
        String monoText = "";

        // The last pattern serves as both the start and the stop character.
        String stop = patterns[patterns.length - 1];
        String result = stop;

        for (int i = 0; i < codeText.length(); i++)
        {
            char c = codeText.charAt(i);
            // Characters above 127 have no map entry. They are skipped and add neither bars nor
            // checksum input.
            if (c > 127)
                continue;

            // Every code 0..127 maps to one or two base characters. Example: 'a' maps to "&A" here
            // and "(+)A" in extendedCharMap, giving patterns 46 and 10 and checksum values 46 and
            // 10.
            String patCode = charMap[c];
            monoText += extendedCharMap[c];

            // append the pattern of each base character the ASCII character maps to
            for (int j = 0; j < patCode.length(); j++)
            {
                char patch = patCode.charAt(j);
                // '@', '#', '^' and '&' follow the 43 base characters, so they pick the four shift
                // patterns at 43..46.
                result += patterns[StringFormatter.indexOfChar(code39chars + "@#^&", patch)];
            }
        }

        // This runs only after the data bars are built. Mode 2 is refused for symbologies that
        // demand a checksum.
        if (getChecksumMode() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType()))
            throw new BarCodeException(StringFormatter.format("Unable to use {0} symbology without checksum.", new Object[] {_Long.valueOf(getBuilder().getSymbologyType()) }));

        // Only modes 0 and 1 add check characters; any other mode goes straight to the stop
        // pattern.
        if (getChecksumMode() == 0 || getChecksumMode() == 1)
        {
            EncodeResult calc = new ChecksumProvider().createChecksum(Symbology.Code93Extended, monoText);
            if (calc != null)
            {
                // Null for blank text, in which case no check characters are drawn.
                String digit = calc.getText();
                if (digit != null)
                {
                    // Stored in escape form, e.g. "($)" rather than '@'.
                    setChecksumText(digit);

                    String code93Chars = code39chars + "@#^&";

                    // Each check character is either one base character or a three-character
                    // escape; each pass consumes one of them.
                    while (digit.length() > 0)
                    {
                        if (digit.charAt(0) != '(')
                        {
                            result += patterns[StringFormatter.indexOfChar(code93Chars,digit.charAt(0))];
                            digit = StringFormatter.remove(digit, 0, 1);
                        }
                        else
                        {
                            String firstTwo = StringFormatter.substring(digit, 0, 3);
                            // The lookup order gives 0..3 for "($)", "(%)", "(/)", "(+)". These
                            // map to patterns 43..46, the same ones '@', '#', '^', '&' select
                            // above.
                            switch (escapeLookUpTable.lookup(firstTwo))
                            {
                                case 0:
                                    result += patterns[patterns.length - 5]; // "100100110"                                   
                                    break;
                                case 1:
                                    result += patterns[patterns.length - 4]; // "111011010"                               
                                    break;
                                case 2:
                                    result += patterns[patterns.length - 3]; // "111010110"                                       
                                    break;
                                case 3:
                                    result += patterns[patterns.length - 2]; // "100110010"
                                    break;
                                default:
                                    throw new BarCodeException("Unexpected Code93 symbol.");
                            }

                            digit = StringFormatter.remove(digit, 0, 3);
                        }
                    }
                }
            }
        }

        // Closing stop pattern, the same one that opened the symbol.
        result += stop;

        result = StringFormatter.trimEnd(result, '1');
        return result;
    }

    /**
     * 48 nine-module patterns: 0..42 for the base characters in code39chars order, 43..46 for the
     * shift characters and 47 for start/stop. The escape cases index from the end, so adding
     * entries shifts them.
     */
    private final static String patterns[] = new String[] {
            "100010100", "101001000", "101000100", "101000010", "100101000",
            "100100100", "100100010", "101010000", "100010010", "100001010",
            "110101000", "110100100", "110100010", "110010100", "110010010",
            "110001010", "101101000", "101100100", "101100010", "100110100",
            "100011010", "101011000", "101001100", "101000110", "100101100",
            "100010110", "110110100", "110110010", "110101100", "110100110",
            "110010110", "110011010", "101101100", "101100110", "100110110",
            "100111010", "100101110", "111010100", "111010010", "111001010",
            "101101110", "101110110", "110101110", "100100110", "111011010",
            "111010110", "100110010", "101011110"
    };

    /**
     * A character's index here is its pattern index, so this order must match patterns.
     */
    private static final String code39chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

    /**
     * Bar form of ASCII 0..127, indexed by character code, with '@', '#', '^', '&' as the four
     * shift characters.
     */
    private final static String charMap[] = new String[]  {
            "#U",  // NUL 0
            "@A",  // SOH 1
            "@B",  // STX 2
            "@C",  // ETX 3
            "@D",  // EOT 4
            "@E",  // ENQ 5
            "@F",  // ACK 6 0x6
            "@G",  // BEL 7
            "@H",  // BS  8
            "@I",  // HT  9
            "@J",  // LF  10 0x0A
            "@K",  // VT  11
            "@L",  // FF  12 0x0C
            "@M",  // CR  13
            "@N",  // SO  14
            "@O",  // SI  15
            "@P",  // DLE 16
            "@Q",  // DC1 17
            "@R",  // DC2 18
            "@S",  // DC3 19
            "@T",  // DC4 20
            "@U",  // NAK 21
            "@V",  // SYN 22
            "@W",  // ETB 23
            "@X",  // CAN 24
            "@Y",  // EM  25
            "@Z",  // SUB 26
            "#A",  // ESC 27
            "#B",  // FS  28
            "#C",  // GS  29
            "#D",  // RS  30
            "#E",  // US  31
            " ",   // Space 32 0x20
            "^A",  // ! 33 0x21
            "^B",  // " 34 0x22
            "^C",  // # 35 0x23
            "^D",  // $ 36 0x24
            "^E",  // % 37 0x25
            "^F",  // & 38 0x26
            "^G",  // ' 39 0x27
            "^H",  // ( 40 0x28
            "^I",  // ) 41 0x29
            "^J",  // * 42 0x2A
            "^K",  // + 43 0x2B
            "^L",  // , 44 0x2C
            "-",   // - 45 0x2D
            ".",   // . 46 0x2E
            "^O",  // / 47 0x2F
            "0",   // 0 48 0x30
            "1",   // 1 49 0x31
            "2",   // 2 50 0x32
            "3",   // 3 51 0x33
            "4",   // 4 52 0x34
            "5",   // 5 53 0x35
            "6",   // 6 54 0x36
            "7",   // 7 55 0x37
            "8",   // 8 56 0x38
            "9",   // 9 57 0x39
            "^Z",  // : 58 0x3A
            "#F",  // ; 59 0x3B
            "#G",  // < 60 0x3C
            "#H",  // = 61 0x3D
            "#I",  // > 62 0x3E
            "#J",  // ? 63 0x3F
            "#V",  // @ 64 0x40
            "A",   // A 65 0x41
            "B",   // B 66 0x42
            "C",   // C 67 0x43
            "D",   // D 68 0x44
            "E",   // E 69 0x45
            "F",   // F 70 0x46
            "G",   // G 71 0x47
            "H",   // H 72 0x48
            "I",   // I 73 0x49
            "J",   // J 74 0x4A
            "K",   // K 75 0x4B
            "L",   // L 76 0x4C
            "M",   // M 77 0x4D
            "N",   // N 78 0x4E
            "O",   // O 79 0x4F
            "P",   // P 80 0x50
            "Q",   // Q 81 0x51
            "R",   // R 82 0x52
            "S",   // S 83 0x53
            "T",   // T 84 0x54
            "U",   // U 85 0x55
            "V",   // V 86 0x56
            "W",   // W 87 0x57
            "X",   // X 88 0x58
            "Y",   // Y 89 0x59
            "Z",   // Z 90 0x5A
            "#K",  // [ 91 0x5B
            "#L",  // \ 92 0x5C
            "#M",  // ] 93 0x5D
            "#N",  // ^ 94 0x5E
            "#O",  // _ 95 0x5F
            "#W",  // ` 96 0x60
            "&A",  // a 97 0x61
            "&B",  // b 98 0x62
            "&C",  // c 99 0x63
            "&D",  // d 100 0x64
            "&E",  // e 101 0x65
            "&F",  // f 102 0x66
            "&G",  // g 103 0x67
            "&H",  // h 104 0x68
            "&I",  // i 105 0x69
            "&J",  // j 106 0x6A
            "&K",  // k 107 0x6B
            "&L",  // l 108 0x6C
            "&M",  // m 109 0x6D
            "&N",  // n 110 0x6E
            "&O",  // o 111 0x6F
            "&P",  // p 112 0x70
            "&Q",  // q 113 0x71
            "&R",  // r 114 0x72
            "&S",  // s 115 0x73
            "&T",  // t 116 0x74
            "&U",  // u 117 0x75
            "&V",  // v 118 0x76
            "&W",  // w 119 0x77
            "&X",  // x 120 0x78
            "&Y",  // y 121 0x79
            "&Z",  // z 122 0x7A
            "#P",  // { 123 0x7B
            "#Q",  // | 124 0x7C
            "#R",  // } 125 0x7D
            "#S",  // ~ 126 0x7E
            "#T"   // DEL 127 0x7F
    };

    /**
     * Same layout as charMap, with each shift written as its escape: '@' as "($)", '#' as "(%)",
     * '^' as "(/)", '&' as "(+)". This lets the checksum see the symbols the bars show. Entries
     * must stay in step with charMap index by index.
     */
    private final static String extendedCharMap[] = new String[] {
            "(%)U",  // NUL 0
            "($)A",  // SOH 1
            "($)B",  // STX 2
            "($)C",  // ETX 3
            "($)D",  // EOT 4
            "($)E",  // ENQ 5
            "($)F",  // ACK 6 0x6
            "($)G",  // BEL 7
            "($)H",  // BS  8
            "($)I",  // HT  9
            "($)J",  // LF  10 0x0A
            "($)K",  // VT  11
            "($)L",  // FF  12 0x0C
            "($)M",  // CR  13
            "($)N",  // SO  14
            "($)O",  // SI  15
            "($)P",  // DLE 16
            "($)Q",  // DC1 17
            "($)R",  // DC2 18
            "($)S",  // DC3 19
            "($)T",  // DC4 20
            "($)U",  // NAK 21
            "($)V",  // SYN 22
            "($)W",  // ETB 23
            "($)X",  // CAN 24
            "($)Y",  // EM  25
            "($)Z",  // SUB 26
            "(%)A",  // ESC 27
            "(%)B",  // FS  28
            "(%)C",  // GS  29
            "(%)D",  // RS  30
            "(%)E",  // US  31
            " ",   // Space 32 0x20
            "(/)A",  // ! 33 0x21
            "(/)B",  // " 34 0x22
            "(/)C",  // # 35 0x23
            "(/)D",  // $ 36 0x24
            "(/)E",  // % 37 0x25
            "(/)F",  // & 38 0x26
            "(/)G",  // ' 39 0x27
            "(/)H",  // ( 40 0x28
            "(/)I",  // ) 41 0x29
            "(/)J",  // * 42 0x2A
            "(/)K",  // + 43 0x2B
            "(/)L",  // , 44 0x2C
            "-",   // - 45 0x2D
            ".",   // . 46 0x2E
            "(/)O",  // / 47 0x2F
            "0",   // 0 48 0x30
            "1",   // 1 49 0x31
            "2",   // 2 50 0x32
            "3",   // 3 51 0x33
            "4",   // 4 52 0x34
            "5",   // 5 53 0x35
            "6",   // 6 54 0x36
            "7",   // 7 55 0x37
            "8",   // 8 56 0x38
            "9",   // 9 57 0x39
            "(/)Z",  // : 58 0x3A
            "(%)F",  // ; 59 0x3B
            "(%)G",  // < 60 0x3C
            "(%)H",  // = 61 0x3D
            "(%)I",  // > 62 0x3E
            "(%)J",  // ? 63 0x3F
            "(%)V",  // @ 64 0x40
            "A",   // A 65 0x41
            "B",   // B 66 0x42
            "C",   // C 67 0x43
            "D",   // D 68 0x44
            "E",   // E 69 0x45
            "F",   // F 70 0x46
            "G",   // G 71 0x47
            "H",   // H 72 0x48
            "I",   // I 73 0x49
            "J",   // J 74 0x4A
            "K",   // K 75 0x4B
            "L",   // L 76 0x4C
            "M",   // M 77 0x4D
            "N",   // N 78 0x4E
            "O",   // O 79 0x4F
            "P",   // P 80 0x50
            "Q",   // Q 81 0x51
            "R",   // R 82 0x52
            "S",   // S 83 0x53
            "T",   // T 84 0x54
            "U",   // U 85 0x55
            "V",   // V 86 0x56
            "W",   // W 87 0x57
            "X",   // X 88 0x58
            "Y",   // Y 89 0x59
            "Z",   // Z 90 0x5A
            "(%)K",  // [ 91 0x5B
            "(%)L",  // \ 92 0x5C
            "(%)M",  // ] 93 0x5D
            "(%)N",  // ^ 94 0x5E
            "(%)O",  // _ 95 0x5F
            "(%)W",  // ` 96 0x60
            "(+)A",  // a 97 0x61
            "(+)B",  // b 98 0x62
            "(+)C",  // c 99 0x63
            "(+)D",  // d 100 0x64
            "(+)E",  // e 101 0x65
            "(+)F",  // f 102 0x66
            "(+)G",  // g 103 0x67
            "(+)H",  // h 104 0x68
            "(+)I",  // i 105 0x69
            "(+)J",  // j 106 0x6A
            "(+)K",  // k 107 0x6B
            "(+)L",  // l 108 0x6C
            "(+)M",  // m 109 0x6D
            "(+)N",  // n 110 0x6E
            "(+)O",  // o 111 0x6F
            "(+)P",  // p 112 0x70
            "(+)Q",  // q 113 0x71
            "(+)R",  // r 114 0x72
            "(+)S",  // s 115 0x73
            "(+)T",  // t 116 0x74
            "(+)U",  // u 117 0x75
            "(+)V",  // v 118 0x76
            "(+)W",  // w 119 0x77
            "(+)X",  // x 120 0x78
            "(+)Y",  // y 121 0x79
            "(+)Z",  // z 122 0x7A
            "(%)P",  // { 123 0x7B
            "(%)Q",  // | 124 0x7C
            "(%)R",  // } 125 0x7D
            "(%)S",  // ~ 126 0x7E
            "(%)T"   // DEL 127 0x7F
    };

    /**
     * This order must match the switch cases in encode and the escape values 43..46 used by
     * the checksum.
     */
    private static final StringSwitchMap escapeLookUpTable = new StringSwitchMap(
            new String[]
                    {
                            "($)",
                            "(%)",
                            "(/)",
                            "(+)"
                    }
    );
}
