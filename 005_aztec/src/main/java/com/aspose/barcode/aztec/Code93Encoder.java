/*
 * Turns the text into a Code 93 run of bar and space modules for the linear barcode base class.
 * buildModules calls buildPattern once, which maps each character through the 47-character set to
 * a 9-module pattern. The patterns are framed by codePatterns[47] at both ends and followed by a
 * final single bar. If any character is outside the basic set or is one of @ # ^ &, every
 * character is instead replaced by its encodedChars entry. Two check characters are always
 * computed into checksumText but are only added to the bars when calculateChecksum is true.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

final class Code93Encoder extends LinearBarcode {

    /********************   PRIVATE PROPERTEIS & VARIABLES   ***********************/

    private static String[] codePatterns = {
            "100010100", "101001000", "101000100", "101000010",
            "100101000", "100100100", "100100010", "101010000",
            "100010010", "100001010", "110101000", "110100100",
            "110100010", "110010100", "110010010", "110001010",
            "101101000", "101100100", "101100010", "100110100",
            "100011010", "101011000", "101001100", "101000110",
            "100101100", "100010110", "110110100", "110110010",
            "110101100", "110100110", "110010110", "110011010",
            "101101100", "101100110", "100110110", "100111010",
            "100101110", "111010100", "111010010", "111001010",
            "101101110", "101110110", "110101110", "100100110",
            "111011010", "111010110", "100110010", "101011110",
    };
    /**
     * Indexed by character code 0 to 127; each entry is the one- or two-character sequence from
     * the basic set that stands in for that character on the extended path.
     */
    final static String[] encodedChars = {
            "#U" , "@A" , "@B" , "@C" , "@D" , "@E" , "@F" , "@G" , "@H" ,
            "@I" , "@J" , "@K" , "@L" , "@M" , "@N" , "@O" , "@P" , "@Q" ,
            "@R" , "@S" , "@T" , "@U" , "@V" , "@W" , "@X" , "@Y" , "@Z" ,
            "#A" , "#B" , "#C" , "#D" , "#E" , " " , "^A" , "^B" , "^C" ,
            "^D" , "^E" , "^F" , "^G" , "^H" , "^I" , "^J" , "^K" , "^L" ,
            "-" , "." , "^O" , "0" , "1" , "2" , "3" , "4" , "5" ,
            "6" , "7" , "8" , "9" , "^Z" , "#F" , "#G" , "#H" , "#I" ,
            "#J" , "#V" , "A" , "B" , "C" , "D" , "E" , "F" , "G" ,
            "H" , "I" , "J" , "K" , "L" , "M" , "N" , "O" , "P" ,
            "Q" , "R" , "S" , "T" , "U" , "V" , "W" , "X" , "Y" ,
            "Z" , "#K" , "#L" , "#M" , "#N" , "#O" , "#W" , "&A" , "&B" ,
            "&C" , "&D" , "&E" , "&F" , "&G" , "&H" , "&I" , "&J" , "&K" ,
            "&L" , "&M" , "&N" , "&O" , "&P" , "&Q" , "&R" , "&S" , "&T" ,
            "&U" , "&V" , "&W" , "&X" , "&Y" , "&Z" , "#P" , "#Q" , "#R" ,
            "#S" , "#T",
    };

    private final static String[] encodedCheckChars = {
            "(%)U" , "($)A" , "($)B" , "($)C" , "($)D" , "($)E" , "($)F" , "($)G"
            , "($)H" , "($)I" , "($)J" , "($)K" , "($)L" , "($)M" , "($)N" , "($)O"
            , "($)P" , "($)Q" , "($)R" , "($)S" , "($)T" , "($)U" , "($)V" , "($)W"
            , "($)X" , "($)Y" , "($)Z" , "(%)A" , "(%)B" , "(%)C" , "(%)D" , "(%)E"
            , " " , "(/)A" , "(/)B" , "(/)C" , "(/)D" , "(/)E" , "(/)F" , "(/)G"
            , "(/)H" , "(/)I" , "(/)J" , "(/)K" , "(/)L" , "-" , "." , "(/)O"
            , "0" , "1" , "2" , "3" , "4" , "5" , "6" , "7"
            , "8" , "9" , "(/)Z" , "(%)F" , "(%)G" , "(%)H" , "(%)I" , "(%)J"
            , "(%)V" , "A" , "B" , "C" , "D" , "E" , "F" , "G"
            , "H" , "I" , "J" , "K" , "L" , "M" , "N" , "O"
            , "P" , "Q" , "R" , "S" , "T" , "U" , "V" , "W"
            , "X" , "Y" , "Z" , "(%)K" , "(%)L" , "(%)M" , "(%)N" , "(%)O"
            , "(%)W" , "(+)A" , "(+)B" , "(+)C" , "(+)D" , "(+)E" , "(+)F" , "(+)G"
            , "(+)H" , "(+)I" , "(+)J" , "(+)K" , "(+)L" , "(+)M" , "(+)N" , "(+)O"
            , "(+)P" , "(+)Q" , "(+)R" , "(+)S" , "(+)T" , "(+)U" , "(+)V" , "(+)W"
            , "(+)X" , "(+)Y" , "(+)Z" , "(%)P" , "(%)Q" , "(%)R" , "(%)S" , "(%)T"
    };

    /********************  CONSTRUCTOR    ***********************/
    Code93Encoder(String text, Font font, Color color, boolean should_draw_text, int width, int height, boolean calculate_checksum)
    {
        super(text, font, color, should_draw_text, width, height, calculate_checksum);
    }//end: constructor


    @Override
    final void buildModules()
    {
        // modules is built only once, and a later call keeps the existing store even if it ended
        // up empty.
        if (modules != null) return;
        modules = new ByteStore();

        String bits;

        bits = buildPattern(text);
        // An empty pattern only comes from the catch in buildPattern, and it leaves modules as an
        // empty store.
        if (bits.length() > 0)
        {
            for (int i = 0; i < bits.length(); i++)
            {
                // Each '1' becomes module value 1 and each '0' becomes 5.
                if (bits.charAt(i) == '1')
                    modules.appendByte((byte)1);
                else
                    modules.appendByte((byte)5);

            }
        }

    }//end: buildModules()

    /**
     * Build Code 93 bar pattern
     * @param value - value to encode
     * @return String of bars ('1') and spaces ('0'), or empty string on failure
     */
    private String buildPattern(String value)
    {
        try
        {
            String symbols = null;
            String encodedSymbols = null;
            // Collects the characters the check sums are computed over, after any extended
            // substitution.
            String encodedText = "";
            // codePatterns[47] sits one past the 47 set characters; it opens the pattern here and
            // closes it before the final bar.
            String again = codePatterns[47];

            boolean needAdditional = false;

            int length = value.length();
            // One character that needs the extended form switches the whole text to the extended
            // path; for example, "AB@" is sent as "AB#V", because the entries for A and B are
            // themselves.
            for (int pos = 0; pos < length; pos++)
            {
                char ch = value.charAt(pos);
                if (ch == '@' || ch == '#' || ch == '^' || ch == '&'
                        || ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".indexOf(ch) < 0))
                {
                    needAdditional = true;
                    break;
                }

            }

            for (int pos = 0; pos < value.length(); pos++)
            {
                char ch = value.charAt(pos);

                // Characters above 127 are dropped from both the bars and the checksums, which
                // also keeps encodedChars[ch] within its 128 entries.
                if (ch > 127) continue; //bad character

                if (!needAdditional)
                {
                    
                encodedText +=  ch ;

                    int index = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".indexOf(ch);
                    // This cannot fail on this path, because the scan above already found every
                    // remaining character in the set.
                    if ((index < 0) || (index >= codePatterns.length)) continue; //bad character

                    again +=  codePatterns[index] ;

                }//end: regular encoding
                else //we need to use additional encoding
                {
                    String next = encodedChars[ch];
                    // The checksum runs over the shift pairs as they are encoded.
                    encodedText +=  next ;

                    // Each of the one or two substitute characters gets its own 9-module pattern.
                    for (int k = 0; k < next.length(); k++)
                    {
                        int index = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".indexOf(next.charAt(k));
                        if ((index < 0) || (index >= codePatterns.length)) continue; //bad character

                        again +=  codePatterns[index] ;

                    }
                }
            }

            int length1 = encodedText.length();
            int checkSumC = 0;
            // Check character C: weights run from 1 to 20 starting at the rightmost character and
            // restart after 20. For "AB" (A=10, B=11), 1*11 + 2*10 = 31, and 31 % 47 picks 'V'.
            for (int pos = 0; pos < length1; pos++)
            {
                int weightC = (pos + 1) % 20;
                if (weightC == 0) weightC = 20;

                // Reading at length1 - pos - 1 is what gives the rightmost character weight 1.
                int index = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".indexOf(encodedText.charAt(length1 - pos - 1));
                checkSumC += weightC * index;
            }
            char chr = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".charAt(checkSumC % 47);
            String textWithC = encodedText + chr;

            int length2 = textWithC.length();
            int checkSumK = 0;
            // Check character K repeats this over the text plus C, with weights cycling from 1 to
            // 15. For "ABV", 1*31 + 2*11 + 3*10 = 83, and 83 % 47 = 36 picks '-'.
            for (int pos = 0; pos < length2; pos++)
            {
                int weightK = (pos + 1) % 15;
                if (weightK == 0) weightK = 15;

                int index = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".indexOf(textWithC.charAt(length2 - pos - 1));
                checkSumK += weightK * index;
            }
            char chr2 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".charAt(checkSumK % 47);

            // checksumText is set even when the check characters are not drawn.
            checksumText = chr + "" + chr2;

            // Only here do the check characters enter the bar pattern.
            if (calculateChecksum == true)
            {
                again +=  codePatterns["0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".indexOf(chr)]  ;
                again +=  codePatterns["0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&".indexOf(chr2)]  ;
            }

            again +=  codePatterns[47]  ;

            // A single '1' after the closing pattern ends the symbol.
            again +=  "1";  //add termination bar

            return again;

        }//end: try{}
        catch (Exception ex)
        {

        }//end: catch()
        // Any exception, for example from a null text, yields an empty pattern instead of
        // propagating.
        return "";
    }//end: buildPattern()



}//end: class
