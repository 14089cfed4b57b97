/*
 * Turns the text into Code 128 bar and space patterns. encode picks a starting code set and maps
 * each character to a symbol value. It writes that value's row from the pattern table into bars
 * and mirrors every value as a char in a codes string. A checksum over that string, the stop
 * symbol and two trailing single bytes finish the run, and the check value is also kept in
 * checksumText. The codeSet given to the constructor decides whether a fixed set is forced, raw
 * symbol values are copied, or sets are chosen and switched per character; the result is cached in
 * bars.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

final class Code128Writer extends LinearBarcode {
    /**
     * Encoding mode: 0, 1 and 2 force sets A, B and C, 4 means the text already holds symbol
     * values, and any other value selects sets automatically. The constructor overwrites the
     * initial 3.
     */
    private int codeSet = 3;
    
    // Bar and space patterns, indexed by Code 128 symbol value (0-106)
    private static byte[][] patterns =
            {{1, 1, 5, 1, 1, 5, 5, 1, 1, 5, 5},
            {1, 1, 5, 5, 1, 1, 5, 1, 1, 5, 5},
            {1, 1, 5, 5, 1, 1, 5, 5, 1, 1, 5},
            {1, 5, 5, 1, 5, 5, 1, 1, 5, 5, 5},
            {1, 5, 5, 1, 5, 5, 5, 1, 1, 5, 5},
            {1, 5, 5, 5, 1, 5, 5, 1, 1, 5, 5},
            {1, 5, 5, 1, 1, 5, 5, 1, 5, 5, 5},
            {1, 5, 5, 1, 1, 5, 5, 5, 1, 5, 5},
            {1, 5, 5, 5, 1, 1, 5, 5, 1, 5, 5},
            {1, 1, 5, 5, 1, 5, 5, 1, 5, 5, 5},
            {1, 1, 5, 5, 1, 5, 5, 5, 1, 5, 5},
            {1, 1, 5, 5, 5, 1, 5, 5, 1, 5, 5},
            {1, 5, 1, 1, 5, 5, 1, 1, 1, 5, 5},
            {1, 5, 5, 1, 1, 5, 1, 1, 1, 5, 5},
            {1, 5, 5, 1, 1, 5, 5, 1, 1, 1, 5},
            {1, 5, 1, 1, 1, 5, 5, 1, 1, 5, 5},
            {1, 5, 5, 1, 1, 1, 5, 1, 1, 5, 5},
            {1, 5, 5, 1, 1, 1, 5, 5, 1, 1, 5},
            {1, 1, 5, 5, 1, 1, 1, 5, 5, 1, 5},
            {1, 1, 5, 5, 1, 5, 1, 1, 1, 5, 5},
            {1, 1, 5, 5, 1, 5, 5, 1, 1, 1, 5},
            {1, 1, 5, 1, 1, 1, 5, 5, 1, 5, 5},
            {1, 1, 5, 5, 1, 1, 1, 5, 1, 5, 5},
            {1, 1, 1, 5, 1, 1, 5, 1, 1, 1, 5},
            {1, 1, 1, 5, 1, 5, 5, 1, 1, 5, 5},
            {1, 1, 1, 5, 5, 1, 5, 1, 1, 5, 5},
            {1, 1, 1, 5, 5, 1, 5, 5, 1, 1, 5},
            {1, 1, 1, 5, 1, 1, 5, 5, 1, 5, 5},
            {1, 1, 1, 5, 5, 1, 1, 5, 1, 5, 5},
            {1, 1, 1, 5, 5, 1, 1, 5, 5, 1, 5},
            {1, 1, 5, 1, 1, 5, 1, 1, 5, 5, 5},
            {1, 1, 5, 1, 1, 5, 5, 5, 1, 1, 5},
            {1, 1, 5, 5, 5, 1, 1, 5, 1, 1, 5},
            {1, 5, 1, 5, 5, 5, 1, 1, 5, 5, 5},
            {1, 5, 5, 5, 1, 5, 1, 1, 5, 5, 5},
            {1, 5, 5, 5, 1, 5, 5, 5, 1, 1, 5},
            {1, 5, 1, 1, 5, 5, 5, 1, 5, 5, 5},
            {1, 5, 5, 5, 1, 1, 5, 1, 5, 5, 5},
            {1, 5, 5, 5, 1, 1, 5, 5, 5, 1, 5},
            {1, 1, 5, 1, 5, 5, 5, 1, 5, 5, 5},
            {1, 1, 5, 5, 5, 1, 5, 1, 5, 5, 5},
            {1, 1, 5, 5, 5, 1, 5, 5, 5, 1, 5},
            {1, 5, 1, 1, 5, 1, 1, 1, 5, 5, 5},
            {1, 5, 1, 1, 5, 5, 5, 1, 1, 1, 5},
            {1, 5, 5, 5, 1, 1, 5, 1, 1, 1, 5},
            {1, 5, 1, 1, 1, 5, 1, 1, 5, 5, 5},
            {1, 5, 1, 1, 1, 5, 5, 5, 1, 1, 5},
            {1, 5, 5, 5, 1, 1, 1, 5, 1, 1, 5},
            {1, 1, 1, 5, 1, 1, 1, 5, 1, 1, 5},
            {1, 1, 5, 1, 5, 5, 5, 1, 1, 1, 5},
            {1, 1, 5, 5, 5, 1, 5, 1, 1, 1, 5},
            {1, 1, 5, 1, 1, 1, 5, 1, 5, 5, 5},
            {1, 1, 5, 1, 1, 1, 5, 5, 5, 1, 5},
            {1, 1, 5, 1, 1, 1, 5, 1, 1, 1, 5},
            {1, 1, 1, 5, 1, 5, 1, 1, 5, 5, 5},
            {1, 1, 1, 5, 1, 5, 5, 5, 1, 1, 5},
            {1, 1, 1, 5, 5, 5, 1, 5, 1, 1, 5},
            {1, 1, 1, 5, 1, 1, 5, 1, 5, 5, 5},
            {1, 1, 1, 5, 1, 1, 5, 5, 5, 1, 5},
            {1, 1, 1, 5, 5, 5, 1, 1, 5, 1, 5},
            {1, 1, 1, 5, 1, 1, 1, 1, 5, 1, 5},
            {1, 1, 5, 5, 1, 5, 5, 5, 5, 1, 5},
            {1, 1, 1, 1, 5, 5, 5, 1, 5, 1, 5},
            {1, 5, 1, 5, 5, 1, 1, 5, 5, 5, 5},
            {1, 5, 1, 5, 5, 5, 5, 1, 1, 5, 5},
            {1, 5, 5, 1, 5, 1, 1, 5, 5, 5, 5},
            {1, 5, 5, 1, 5, 5, 5, 5, 1, 1, 5},
            {1, 5, 5, 5, 5, 1, 5, 1, 1, 5, 5},
            {1, 5, 5, 5, 5, 1, 5, 5, 1, 1, 5},
            {1, 5, 1, 1, 5, 5, 1, 5, 5, 5, 5},
            {1, 5, 1, 1, 5, 5, 5, 5, 1, 5, 5},
            {1, 5, 5, 1, 1, 5, 1, 5, 5, 5, 5},
            {1, 5, 5, 1, 1, 5, 5, 5, 5, 1, 5},
            {1, 5, 5, 5, 5, 1, 1, 5, 1, 5, 5},
            {1, 5, 5, 5, 5, 1, 1, 5, 5, 1, 5},
            {1, 1, 5, 5, 5, 5, 1, 5, 5, 1, 5},
            {1, 1, 5, 5, 1, 5, 1, 5, 5, 5, 5},
            {1, 1, 1, 1, 5, 1, 1, 1, 5, 1, 5},
            {1, 1, 5, 5, 5, 5, 1, 5, 1, 5, 5},
            {1, 5, 5, 5, 1, 1, 1, 1, 5, 1, 5},
            {1, 5, 1, 5, 5, 1, 1, 1, 1, 5, 5},
            {1, 5, 5, 1, 5, 1, 1, 1, 1, 5, 5},
            {1, 5, 5, 1, 5, 5, 1, 1, 1, 1, 5},
            {1, 5, 1, 1, 1, 1, 5, 5, 1, 5, 5},
            {1, 5, 5, 1, 1, 1, 1, 5, 1, 5, 5},
            {1, 5, 5, 1, 1, 1, 1, 5, 5, 1, 5},
            {1, 1, 1, 1, 5, 1, 5, 5, 1, 5, 5},
            {1, 1, 1, 1, 5, 5, 1, 5, 1, 5, 5},
            {1, 1, 1, 1, 5, 5, 1, 5, 5, 1, 5},
            {1, 1, 5, 1, 1, 5, 1, 1, 1, 1, 5},
            {1, 1, 5, 1, 1, 1, 1, 5, 1, 1, 5},
            {1, 1, 1, 1, 5, 1, 1, 5, 1, 1, 5},
            {1, 5, 1, 5, 1, 1, 1, 1, 5, 5, 5},
            {1, 5, 1, 5, 5, 5, 1, 1, 1, 1, 5},
            {1, 5, 5, 5, 1, 5, 1, 1, 1, 1, 5},
            {1, 5, 1, 1, 1, 1, 5, 1, 5, 5, 5},
            {1, 5, 1, 1, 1, 1, 5, 5, 5, 1, 5},
            {1, 1, 1, 1, 5, 1, 5, 1, 5, 5, 5},
            {1, 1, 1, 1, 5, 1, 5, 5, 5, 1, 5},
            {1, 5, 1, 1, 1, 5, 1, 1, 1, 1, 5},
            {1, 5, 1, 1, 1, 1, 5, 1, 1, 1, 5},
            {1, 1, 1, 5, 1, 5, 1, 1, 1, 1, 5},
            {1, 1, 1, 1, 5, 1, 5, 1, 1, 1, 5},
            {1, 1, 5, 1, 5, 5, 5, 5, 1, 5, 5},
            {1, 1, 5, 1, 5, 5, 1, 5, 5, 5, 5},
            {1, 1, 5, 1, 5, 5, 1, 1, 1, 5, 5},
            {1, 1, 5, 5, 5, 1, 1, 1, 5, 1, 5}
            };
    
    /**
     * The last argument becomes codeSet; every other argument goes unchanged to LinearBarcode.
     */
    Code128Writer(String text, Font font, Color color, boolean showText, int quietZone, int moduleWidth, boolean checksumEnabled, int codeSet) {
        super(text, font, color, showText, quietZone, moduleWidth, checksumEnabled);
        this.codeSet = codeSet;
    }
    
    /**
     * Generates a byte pattern corresponding to the bars and spaces for a barcode.
     * Code sets: 0 = A, 1 = B, 2 = C, 4 = text holds raw symbol values, anything else = automatic.
     */
    @Override
    final void encode() {
        // bars doubles as the cache: once it is filled, later calls return at once, so a changed
        // text is not re-encoded while bars is non-null.
        if (bars != null) return;
        bars = new ByteStore();
        // Each symbol written is also appended here as a char of the same value ('g' is 103, 'c'
        // is 99 and so on). This lets checksum weight them in order, start and switch symbols
        // included.
        String codes = "";
        int set = codeSet;
        boolean codeIsNumeric = true;
        char[] value;
        
        switch(set) {
        case 0:
        case 1:
        case 2:
            value = text.toCharArray();
            set = codeSet;
            // Check whether every character fits the requested code set (202 marks FNC1)
            switch (set) {
            // codeIsNumeric is reused as a "fits the set" flag for every set: A accepts 0 to 95, B
            // accepts 32 to 127 and C accepts only digits, and all three also accept 202.
            case 0:
                codeIsNumeric = true;
                for (int i = 0; i < value.length; i++)
                    if (!(value[i] == (char) 202 || value[i] >= 0 && value[i] <= 95)) codeIsNumeric = false;
                break;
            case 1: 
                codeIsNumeric = true;
                for (int i = 0; i < value.length; i++)
                    if (!(value[i] == (char) 202 || value[i] >= 32 && value[i] <= 127)) codeIsNumeric = false;
                break;
            case 2: 
                codeIsNumeric = true;
                for (int i = 0; i < value.length; i++)
                    if (!(value[i] == (char) 202 || value[i] >= 48 && value[i] <= 57)) codeIsNumeric = false;
                break;
            }
            // If any character falls outside the requested set, the text is encoded with
            // per-character set switching, starting in the requested set.
            if (!codeIsNumeric)
            {
                int s = codeSet;
                if (s < 0 || s > 2)
                {
                    if (text.charAt(0) <= 31)
                        s = 0;
                    else if (isNumeric(text))
                        s = 2;
                    else if (text.length() > 4 && isNumeric(text.substring(0,4)))
                        s = 2;
                    else
                        s = 1;
                }

                if (s == 0)
                {
                    bars.write(patterns[103]); // Start character with Code Set A
                    codes += 'g';
                }
                else if (s == 1)
                {
                        bars.write(patterns[104]); // Start character with Code Set B
                    codes += 'h';
                }
                else if (s == 2)
                {
                        bars.write(patterns[105]); // Start character with Code Set C
                        codes += 'i';
                }

                // Write each data character
                for (int i=0; i < text.length(); i++)
                {
                    // Set C is used when four digits start at i with at least one more character
                    // after them, or when already in C with two digits left. Each pair becomes one
                    // symbol, e.g. "12" gives 1 * 10 + 2 = 12.
                    if ((i < text.length()-4 && isNumeric(text.substring(i,i+4))) ||
                            (s == 2 && i < text.length()-1 && isNumeric(text.substring(i,i+2))))
                    {
                        if (s != 2) // Switch to Code Set C
                        {
                            bars.write(patterns[99]);
                            codes += 'c';
                            s = 2;
                        }
                        // Write next two digits
                        int chr = (text.charAt(i)-0x30) * 10 + text.charAt(i+1)-0x30;
                        bars.write(patterns[chr]);
                        codes += (char)chr;
                        // The second digit of the pair is consumed here.
                        i++;
                    }
                    else if ((i < text.length() && (text.charAt(i) < 32 || text.charAt(i) == 0)) ||
                            (s == 0 && (text.charAt(i) > 32 && text.charAt(i) < 96)))
                    {
                            // Reached for control characters below 32, or for 33 to 95 while
                            // already in set A. A space in set A fails this test and goes to the
                            // set B branch, which switches sets.
                            if (s != 0) // Switch to Code Set A
                            {
                                bars.write(patterns[101]);
                                codes += 'e';
                                s = 0;
                            }
                            // Write regular character
                            int chr = toCodeAIndex(text.charAt(i));
                            bars.write(patterns[chr]);
                            codes += (char)chr;
                    }
                    else if (i < text.length() && text.charAt(i) > 31 && text.charAt(i) < 127)
                    {
                        // Characters 32 to 126 not taken above land here. A character of 127 or
                        // more matches none of the three branches and adds no symbol.
                        if (s != 1) // Switch to Code Set B
                        {
                            bars.write(patterns[100]);
                            codes += 'd';
                            s = 1;
                        }
                        // Write regular character
                        int chr = toCodeBIndex(text.charAt(i));
                        bars.write(patterns[chr]);
                        codes += (char)chr;
                    }
                }
            }
            else
            {
                // Every character fits the requested set, so it is encoded in that set alone. Only
                // FNC1 (202) and an odd digit in set C need extra symbols.
                if (set == 0)
                {
                    bars.write(patterns[103]);
                    codes += 'g';
                }
                else if (set == 1)
                {
                        bars.write(patterns[104]);
                        codes += 'h';
                }
                else if (set == 2)
                {
                    bars.write(patterns[105]);
                    codes += 'i';
                }
                
                // Add information about shift and code switches
                for (int i = 0; i < text.length(); i++)
                {
                    if (set == 2)
                    {
                        // A digit pair needs a following character; an FNC1 is handled here even
                        // in last position.
                        if (i < text.length() - 1 || text.charAt(i) == (char)202)
                        {
                            if (text.charAt(i) == (char)202)
                            {
                                bars.write(patterns[102]);
                                codes += 'f';
                            }
                            else if (text.charAt(i+1) == (char)202)
                            {
                                // A digit directly before FNC1 cannot form a pair, so it is
                                // written alone in set A. The writer then returns to C and emits
                                // FNC1, consuming both characters; digit 1 then 202 gives 101, 17,
                                // 99, 102.
                                bars.write(patterns[101]);
                                codes += 'e';
                                int chr = toCodeAIndex(text.charAt(i));
                                bars.write(patterns[chr]);
                                codes += (char)chr;
                                bars.write(patterns[99]);
                                codes += 'c';
                                set = 2;
                                bars.write(patterns[102]);
                                codes += 'f';
                                i++;
                            }
                            else
                            {
                                int chr = (text.charAt(i)-0x30) * 10 + text.charAt(i+1)-0x30;
                                bars.write(patterns[chr]);
                                codes += (char)chr;
                                i++;
                            }
                        }
                        else
                        {
                            // A final unpaired digit is written in set A, so '7' becomes 23.
                            bars.write(patterns[101]);
                            codes += 'e';
                            set = 0;
                            int chr = toCodeAIndex(text.charAt(i));
                            bars.write(patterns[chr]);
                            codes += (char)chr;
                        }
                    }
                    else
                    {
                        if (set == 1)
                        {
                            // FNC1 maps to symbol 102 in sets A and B alike.
                            int chr = text.charAt(i) == (char)202 ? 102 : toCodeBIndex(text.charAt(i));
                            bars.write(patterns[chr]);
                            codes += (char)chr;
                        }
                        else
                        {
                            int chr = text.charAt(i) == (char)202 ? 102 : toCodeAIndex(text.charAt(i));
                            bars.write(patterns[chr]);
                            codes += (char)chr;
                        }
                    }
                }
            }
            break;
        case 4:
        {
            // The text already holds the symbol values
            String raw = text;
            // Each char is taken as a symbol value and indexes the table directly, so a value
            // outside the table's rows throws ArrayIndexOutOfBoundsException. No start symbol is
            // added, so checksum weights the text's first char as the start.
            for (int i = 0; i < text.length(); i++)
            {
                char symbol = text.charAt(i);
                bars.write(patterns[symbol]);
            }
            char check = (char) checksum(raw);
            checksumText = "" + check;
            bars.write(patterns[check]);
            bars.write(patterns[106]);
            bars.appendByte((byte) 1);
            bars.appendByte((byte) 1);
            // Returns here because the shared checksum step below would read the still empty codes
            // string and throw.
            return;
        }
        default:
            int s = codeSet;
            // A leading control character picks A. An all-digit text, or one longer than four
            // characters that begins with four digits, picks C; anything else picks B. An empty
            // text throws StringIndexOutOfBoundsException at charAt(0).
            if (s < 0 || s > 2)
            {
                if (text.charAt(0) <= 31)
                    s = 0;
                else if (isNumeric(text))
                    s = 2;
                else if (text.length() > 4 && isNumeric(text.substring(0,4)))
                    s = 2;
                else
                    s = 1;
            }

            if (s == 0)
            {
                bars.write(patterns[103]); // Start character with Code Set A
                codes += 'g';
            }
            else if (s == 1)
            {
                    bars.write(patterns[104]); // Start character with Code Set B
                codes += 'h';
            }
            else if (s == 2)
            {
                    bars.write(patterns[105]); // Start character with Code Set C
                    codes += 'i';
            }

            // Write each data character
            for (int i=0; i < text.length(); i++)
            {
                // Example "AB12345": it starts in B and writes A as 33 and B as 34. It switches to
                // C (99) for 12 and 34, then switches back to B (100) for the lone 5, which
                // becomes 21.
                if ((i < text.length()-4 && isNumeric(text.substring(i,i+4))) ||
                        (s == 2 && i < text.length()-1 && isNumeric(text.substring(i,i+2))))
                {
                    if (s != 2) // Switch to Code Set C
                    {
                        bars.write(patterns[99]);
                        codes += 'c';
                        s = 2;
                    }
                    // Write next two digits
                    int chr = (text.charAt(i)-0x30) * 10 + text.charAt(i+1)-0x30;
                    bars.write(patterns[chr]);
                    codes += (char)chr;
                    i++;
                }
                else if ((i < text.length() && (text.charAt(i) < 32 || text.charAt(i) == 0)) ||
                        (s == 0 && (text.charAt(i) > 32 && text.charAt(i) < 96)))
                {
                        if (s != 0) // Switch to Code Set A
                        {
                            bars.write(patterns[101]);
                            codes += 'e';
                            s = 0;
                        }
                        // Write regular character
                        int chr = toCodeAIndex(text.charAt(i));
                        bars.write(patterns[chr]);
                        codes += (char)chr;
                }
                else if (i < text.length() && text.charAt(i) > 31 && text.charAt(i) < 127)
                {
                    if (s != 1) // Switch to Code Set B
                    {
                        bars.write(patterns[100]);
                        codes += 'd';
                        s = 1;
                    }
                    // Write regular character
                    int chr = toCodeBIndex(text.charAt(i));
                    bars.write(patterns[chr]);
                    codes += (char)chr;
                }
            }
            break;
        }
        
        // Write checksum
        char chk = (char) checksum(codes);
        // checksumText holds the check value as a char code, not as a printable digit.
        checksumText = "" + chk;
        bars.write(patterns[chk]);
        
        // Write stop character and termination bar
        bars.write(patterns[106]);
        // The raw-value branch ends with the same two single bytes after the stop pattern.
        bars.appendByte((byte) 1);
        bars.appendByte((byte) 1);
    }

    /**
     * @param c An input character.
     * @return The value of that character in Code Set A
     */
    static int toCodeAIndex(char c) {
        // Control characters 0 to 31 map to 64 to 95 (carriage return 13 gives 77), and 32 to 95
        // map to 0 to 63 ('A' gives 33). Anything else, including 202, comes back unchanged.
        if (c <= 31) return c+64; // control chars
        else if (c > 31 && c < 96) return c-32; // numbers & letters
        else return c;
    }
    
    /**
     * @param c An input character.
     * @return The value of that character in Code Set B
     */
    static int toCodeBIndex(char c) {
        // Characters 32 to 127 map to 0 to 95 ('a' gives 65); other values come back unchanged.
        if (c > 31 && c < 128) return c-32;
        else return c;
    }
    
    /**
     * True only when every char is an ASCII digit from 0 to 9; an empty string gives true.
     */
    private static boolean isNumeric(String s)
    {
        for (int i = 0;i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c < 0x30 || c > 0x39) return false;
        }
        return true;
    }
    
    private static int checksum(String data)
    {
        // The first symbol (the start) has weight 1 and the symbol at position j has weight j, so
        // the start and the first data symbol each count once. The result lies in 0 to 102, and an
        // empty string throws StringIndexOutOfBoundsException.
        int weightedTotal = data.charAt(0);
        for (int j = 1; j < data.length(); j++)
        {
            weightedTotal += (data.charAt(j)* j);
        }
        return weightedTotal % 103;
    }
}
