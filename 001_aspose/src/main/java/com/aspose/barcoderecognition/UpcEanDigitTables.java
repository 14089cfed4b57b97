/*
 * Two lookup tables from a five-letter H/L pattern to a decimal digit, filled once when the class
 * loads. Each even pattern is the odd pattern for the same digit with every H and L swapped, so
 * odd "LLHHH" and even "HHLLL" both give '0'. Every odd pattern has two L and every even pattern
 * three, so the count of L tells which table matches.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;

class UpcEanDigitTables
{
    static Dictionary<String, Character> oddPatterns = new Dictionary<String, Character>();
    static Dictionary<String, Character> evenPatterns = new Dictionary<String, Character>();
    static
    {
        oddPatterns.add("LLHHH", '0');
        oddPatterns.add("HHHLL", '1');
        oddPatterns.add("HHLHL", '2');
        oddPatterns.add("HHLLH", '3');
        oddPatterns.add("HLHHL", '4');
        oddPatterns.add("HLHLH", '5');
        oddPatterns.add("HLLHH", '6');
        oddPatterns.add("LHHHL", '7');
        oddPatterns.add("LHHLH", '8');
        oddPatterns.add("LHLHH", '9');

        evenPatterns.add("HHLLL", '0');
        evenPatterns.add("LLLHH", '1');
        evenPatterns.add("LLHLH", '2');
        evenPatterns.add("LLHHL", '3');
        evenPatterns.add("LHLLH", '4');
        evenPatterns.add("LHLHL", '5');
        evenPatterns.add("LHHLL", '6');
        evenPatterns.add("HLLLH", '7');
        evenPatterns.add("HLLHL", '8');
        evenPatterns.add("HLHLL", '9');
    }
}
