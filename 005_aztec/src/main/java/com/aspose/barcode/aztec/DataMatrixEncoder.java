/*
 * Builds Data Matrix codewords and their Reed-Solomon error correction codewords. encodeText
 * either turns text into ASCII-mode codewords (digit pairs, upper shift for 128 to 255) or wraps
 * it as a randomized base 256 field, whose length header depends on the symbol that selectSymbol
 * picks from SymbolTables.symbolInfo. computeErrorCodewords then divides the data codewords by the
 * generator coefficients for the requested count, using the GF(256) log and antilog tables built
 * once in the static block.
 */
package com.aspose.barcode.aztec;

final class DataMatrixEncoder {
	/**
	 * expTable maps an exponent 0 to 254 to its field element, and logTable maps an element back
	 * to its exponent. logTable[0] is never set, so multiplication must skip zero operands.
	 */
	private static int[] logTable, expTable;
	static final IntegerMap regionHeights = new IntegerMap();
	static final IntegerMap regionWidths = new IntegerMap();
	/**
	 * Position k in this list selects SymbolTables.eccCoefficients[k].
	 */
	private static final int[] eccCounts = {
	        5, 7, 10, 11, 12, 14, 18, 20, 24, 28, 36, 42, 48, 56, 62, 68
    };

	private DataMatrixEncoder()
	    {
	    }

	static
	    {
	        // log/antilog tables for GF(256) with the generator polynomial 0x12d
	        logTable = new int[256];
	        expTable = new int[255];
	        // idx holds 2^x in the field. A doubling past 255 is reduced by 0x12d: after 128 comes
	        // 256 ^ 0x12d = 45.
	        int idx = 1;
            for (int x = 0; x < 255; x++)
            {
                expTable[x] = idx;
                logTable[idx] = x;
	            idx <<= 1;
                if (idx >= 256)
                    idx ^= 0x12d;
            }
		    
	        regionHeights.put(1, 1);
	        regionHeights.put(2, 1);
	        regionHeights.put(4, 2);
	        regionHeights.put(16, 4);
	        regionHeights.put(36, 6);

	        regionWidths.put(1, 1);
	        regionWidths.put(2, 2);
	        regionWidths.put(4, 2);
	        regionWidths.put(16, 4);
	        regionWidths.put(36, 6);
	    }

	static StringBuffer encodeText(String encodingMe, int encodingMode, int errorLevel)
	    {
	        if (encodingMode == 1)
	        {
	            String input = encodingMe;
	            StringBuffer output = new StringBuffer();
	            for (int i = 0; i < input.length(); )
	            {
	                // a pair of digits is packed into a single codeword
	                if (i + 1 < input.length() && BitFormat.isNumericPair(input.substring(i, i + 2)))
	                {
	                    char first = input.charAt(i);
	                    char second = input.charAt(i + 1);
	                    if (!BitFormat.isDigit(first) || !BitFormat.isDigit(second))
	                    {
	                        throw new BarCodeException("Error 1");
	                    }
	                    // For example, "42" gives value 42 and codeword 172.
	                    int value = 10 * (first - '0') + (second - '0');
	                    output.append((char) (130 + value));
	                    i += 2;
	                    continue;
	                }

	                // A character from 128 to 255 becomes the upper shift 235 plus its value minus
	                // 127, so 200 gives 235, 73. Any other character becomes its value plus one,
	                // so 'A' gives 66.
	                if ((input.charAt(i) > 127) && input.charAt(i) < 256)
	                {
	                    output.append((char) 235);
	                    output.append((char) ((input.charAt(i)) - 127));
	                    i++;
	                }
	                else
	                {
	                    output.append((char) (input.charAt(i) + 1));
	                    i++;
	                }
	            }

	            return output;
	        }
	        else
	        {
	            return buildCodewords(encodingMe, errorLevel);
	        }
	    }

	private static StringBuffer buildCodewords(String encodingMe, int errorLevel)
	    {
	        StringBuffer buffer = new StringBuffer();
	        // Codeword 231 latches base 256. Slot 0 of nrRes is reserved for the length field.
	        buffer.append((char)231);
	        StringBuffer nrRes = new StringBuffer();
	        nrRes.append((char)0);
	        for (int i = 0; i < encodingMe.length(); ++i)
	            nrRes.append(encodingMe.charAt(i));
	        int realDataSize = nrRes.length() - 1;
	        // The latch, the length slot and the data together set the capacity the symbol must
	        // hold.
	        int idx = nrRes.length() + buffer.length();
	        int version = selectSymbol(idx, errorLevel);
	        if (version < 0)
                throw new BarCodeException("Error. VE.");
	        // The length field is written only when the symbol has room beyond idx; otherwise slot
	        // 0 stays 0. Lengths up to 249 take one byte. Longer ones take two: 300 gives 250,
	        // then 50.
	        if (SymbolTables.symbolInfo[version][1] - idx > 0)
	        {
	            if (realDataSize <= 249)
	            {
	                nrRes.setCharAt(0, (char)realDataSize);
	            }
	            else if (realDataSize > 249 && realDataSize <= 1555)
	            {
	                nrRes.setCharAt(0, (char)(249 + (realDataSize / 250)));
	                nrRes.insert(1, (char)(realDataSize % 250));
	            }
	            else
                    throw new BarCodeException("Given text too long.");
	        }
	        int val;
	        int sizeRes = nrRes.length();
	        for (int i = 0; i < sizeRes; ++i)
	        {
	            // Each byte is randomized by adding 1 + (149 × its 1-based position mod 255),
	            // wrapping past 255. A length byte 5 at position 2 gains 44 and becomes 49.
	            val = nrRes.charAt(i) + 1 + (((buffer.length() + 1) * 149) % 255);
	            if (val > 255)
	                val -= 256;
	            buffer.append((char)val);
	        }
	        return buffer;
	    }

	// find zero-based index into the symbol table; -1 on failure
	static int selectSymbol(int capacity, int errorLevel)
	    {
	        // Returns the first symbol whose capacity column fits. Error level 0 accepts any
	        // symbol; any other level must equal column 0.
	        for (int i = 0; i < SymbolTables.symbolInfo.length; ++i)
	        {
	            if (capacity <= SymbolTables.symbolInfo[i][1] && (errorLevel == 0 || errorLevel == SymbolTables.symbolInfo[i][0]) )
	                return i;
	        }
	        return -1;
	    }

	// compute the Reed-Solomon error correction codewords
	// throw when nrEcc is not a supported count
	static char[] computeErrorCodewords(StringBuffer encodingMe, int nrEcc)
	    {
	        int startIdx = 0;
	        int topIdx = encodingMe.length();
	        StringBuffer str = encodingMe;
	        int version = -1, k;
	        for (k = 0; k < eccCounts.length; ++k)
	        {
	            if (eccCounts[k] == nrEcc)
	            {
	                version = k;
	                break;
	            }
	        }
	        if (version < 0)
                throw new BarCodeException("Error. ECB.");
	        int[] coeffs = SymbolTables.eccCoefficients[version];
	        char[] res = new char[nrEcc];
	        for (int j = 0; j < nrEcc; ++j)
	            res[j] = 0;
	        // res works as a shift register holding the remainder, with res[nrEcc - 1] as the
	        // highest term. Each codeword is xored into that top term, and the feedback a is
	        // multiplied by each coefficient by adding logarithms mod 255.
	        for (int u = startIdx; u < topIdx + 0; u++)
	        {
	            int a = res[nrEcc - 1] ^ str.charAt(u);
	            for (int i = nrEcc - 1; i > 0; --i)
	            {
	                int target = res[i - 1];
	                // A zero factor has no logarithm, so the product is zero and the term only
	                // shifts.
	                if (a == 0 || coeffs[i] == 0)
	                {
	                    target = res[i - 1];
	                }
	                else
	                {
	                    int ind = (logTable[a] + logTable[coeffs[i]]) % 255;
	                    target =  (res[i - 1] ^ expTable[ind]);
	                }
	                res[i] = (char)target;
	            }
	            if (a == 0 || coeffs[0] == 0)
	            {
	                res[0] = 0;
	            }
	            else
	            {
	                res[0] = (char)((expTable[(logTable[a] + logTable[coeffs[0]]) % 255]));
	            }
	        }
	        // reverse res on return
	        char[] retVal = new char[nrEcc];
	        // The register is reversed so the highest remainder term comes first.
	        for (int i = 0; i < nrEcc; ++i)
	        {
	            retVal[i] = res[nrEcc - i - 1];
	        }
	        return retVal;
	    }
}
