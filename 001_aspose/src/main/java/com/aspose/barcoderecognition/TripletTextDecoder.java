/*
 * Turns a bit stream into text by reading byte pairs, expanding each pair through
 * DecodeTables.decodeTriplet into three values, and appending one character per value to
 * result[0]. Decoding stops at a terminating byte, when exactly 8 bits are left, or when the
 * stream runs out; every exit returns zero.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuilder;

/** 
 Decodes segments of character triplets.
*/
class TripletTextDecoder implements Decoder
{
    /** 
     Decodes a segment.
     
     @param bits The bit stream
     @param resultLength Resulted length
     @param result The result
     @param count The current result length
     @return Zero.
    */
    public int decodeSegment(BitSource bits, int[] resultLength, TextBuilder[] result, int count)
    {
        // Reused for every pair; decodeTriplet fills its three slots before they are read.
        int[] result1 = new int[3];
        do
        {
            // Checked before each pair, so a trailing single byte is left unread.
            if (bits.getAvailableBits() == 8L)
            {
                return 0;
            }
            
            int cValue1 = bits.readBits(8);
            // A first byte of 254 ends the segment before a second byte is read.
            if (cValue1 == 254)
            {
                return 0;
            }
            
            int cValue2 = bits.readBits(8);
            DecodeTables.decodeTriplet(cValue1, cValue2, result1);
            for (int row = 0; row < 3; ++row)
            {
                switch (result1[row])
                {
                    
                    // Values 0 to 3 map to single characters; 0 appends character code 13 and 3
                    // appends a space.
                    case 0:
                        result[0].append((char)13);
                        break;
                    
                    case 1:
                        result[0].append((char)42);
                        break;
                    
                    case 2:
                        result[0].append((char)62);
                        break;
                    
                    case 3:
                        result[0].append((char)32);
                        break;
                    
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        // The offset maps 4 to 13 onto the digits: 4 + 48 - 4 = 48 is '0', and 13
                        // gives 57, '9'.
                        result[0].append((char)(result1[row] + 48 - 4));
                        break;
                    
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                        // Likewise 14 to 39 map to capitals: 14 + 65 - 14 = 65 is 'A', and 39
                        // gives 90, 'Z'. Values above 39 match no case and add nothing.
                        result[0].append((char)(result1[row] + 65 - 14));
                        break;
                }
            }
        }
        while (bits.getAvailableBits() > 0L);
        // Reached when no bits remain after a pair; the return value does not report how much text
        // was appended.
        return 0;
    }
}
