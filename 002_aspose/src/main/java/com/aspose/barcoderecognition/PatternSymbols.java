package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Map2;

/// <summary>
/// Bar patterns of the digits, written with L (low) and H (high) bars.
/// </summary>
class PatternSymbols
{
    /**
     * Every odd key has three H bars and every even key has two, so no string is in both tables
     * and a hit also tells which table matched.
     */
    static SymbolMap oddPatterns = new SymbolMap();
    static SymbolMap evenPatterns = new SymbolMap();

    /**
     * The tables under the names the postal scanner uses: A (three H bars) for Planet, B (two H
     * bars) for Postnet.
     */
    static final SymbolMap PatternSymbolsA = oddPatterns;
    static final SymbolMap PatternSymbolsB = evenPatterns;

    static class SymbolMap extends Map2<String, Character>
    {
        boolean containsPattern(String pattern)
        {
            return containsKey(pattern);
        }

        char getSymbol(String pattern)
        {
            return get(pattern);
        }
    }

    static
    {
        oddPatterns.put("LLHHH", '0');
        oddPatterns.put("HHHLL", '1');
        oddPatterns.put("HHLHL", '2');
        oddPatterns.put("HHLLH", '3');
        oddPatterns.put("HLHHL", '4');
        oddPatterns.put("HLHLH", '5');
        oddPatterns.put("HLLHH", '6');
        oddPatterns.put("LHHHL", '7');
        oddPatterns.put("LHHLH", '8');
        oddPatterns.put("LHLHH", '9');

        evenPatterns.put("HHLLL", '0');
        evenPatterns.put("LLLHH", '1');
        evenPatterns.put("LLHLH", '2');
        evenPatterns.put("LLHHL", '3');
        evenPatterns.put("LHLLH", '4');
        evenPatterns.put("LHLHL", '5');
        evenPatterns.put("LHHLL", '6');
        evenPatterns.put("HLLLH", '7');
        evenPatterns.put("HLLHL", '8');
        evenPatterns.put("HLHLL", '9');
    }

};
