/*
 * Decodes Base64 text into bytes, returning null on null input, on a length not divisible by four
 * once whitespace is dropped, on a non-alphabet character, or on misplaced padding or nonzero
 * leftover bits. A static lookup table maps each alphabet character to its 6-bit value and every
 * other character to -1. decode strips whitespace, unpacks every group but the last, then finishes
 * the last group together with its padding.
 */
package com.aspose.barcode.aztec;

/**
 * This class decodes BASE64 strings.
 */

final class Base64 {
	private static final byte[] decodeTable;
	private static final char[] encodeTable;
	
	/**
	 * Every entry starts at -1 so that unlisted characters fail isData. The loops then give
	 * 'A'..'Z' the values 0..25, 'a'..'z' 26..51 and '0'..'9' 52..61, so 'a' maps to 26 and '0' to
	 * 52.
	 */
	static
	{
		decodeTable = new byte[255];
		encodeTable = new char[64];

        int i;
        for (i = 0; i < 255; i++)
        {
            decodeTable[i] = -1;
        }

        for (i = (byte)'z'; i >= (byte)'a'; i--)
        {
			decodeTable[i] = (byte)(0x1A + i - (byte)'a');
        }

        for (i = (byte)'Z'; i >= (byte)'A'; i--)
        {
			decodeTable[i] = (byte)(i - (byte)'A');
        }

        for (i = (byte)'9'; i >= (byte)'0'; i--)
        {
			decodeTable[i] = (byte)(0x34 + i - (byte)'0');
        }

        decodeTable[(byte)'+'] = 0x3E;
        decodeTable[(byte)'/'] = 0x3F;

		for (i = 0; i <= 25; i++)
            encodeTable[i] = (char)('A' + i);

        int j;
        for (i = 26, j = 0; i <= 51; i++, j++)
            encodeTable[i] = (char)('a' + j);

        for (i = 52, j = 0; i <= 61; i++, j++)
            encodeTable[i] = (char)('0' + j);

        encodeTable[62] = '+';
        encodeTable[63] = '/';
	}

    private static boolean isPad(char octect)
    {
		if (octect == '=')
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static boolean isData(char octect)
    {
		if (decodeTable[octect] != -1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    static byte[] decode(String data) {
        if (data == null)
            return null;
		//remove whitespace
        char[] fData;
        char[] odata;
        // Both names share one array, and the loop below compacts it in place; this works because
        // the write index i never passes the read index k.
        odata = fData = data.toCharArray();


        if (fData != null)
        {
            int i = 0;
            for (int k = 0; k < odata.length; k++)
            {
                switch (odata[k])
                {
                    case '\t':
                    case '\n':
                    case '\r':
                    case ' ':
                        break;
                    default:
                        {
                            fData[i++] = fData[k];
                            break;
                        }
                }
            }

            int len = i;
            //verify that the length of the string is a multiple of four
            if (len % 4 != 0)
                return null;

            int syms = len / 4;

			// Empty or all-whitespace input yields an empty array.
			if (syms == 0)
				return new byte[0];

            char c0 = ' ', c1 = ' ', c2 = ' ', c3 = ' ';
			byte b0, b1, b2, b3;
			i = 0;

            byte[] b = new byte[syms * 3];
			int idx = 0;

            int n;
            // All groups but the last must be four data characters; '=' maps to -1, so padding in
            // these groups is rejected.
            for (n = 0; n < syms - 1; n++)
            {
				c0 = fData[i++];
				c1 = fData[i++];
				c2 = fData[i++];
				c3 = fData[i++];
				if(!isData((c0)) || !isData((c1)) || !isData((c2)) || !isData((c3)))
					return null;

				//decode and write to byte array
				b0 = decodeTable[c0];
				b1 = decodeTable[c1];
				b2 = decodeTable[c2];
				b3 = decodeTable[c3];
				// Four 6-bit values become three bytes; for example, sextets 19, 22, 5 and 46 give
				// 77, 97 and 110.
				b[idx++] = (byte)((b0 << 2) | (b1 >> 4));
				b[idx++] = (byte)(((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
				b[idx++] = (byte)((b2 << 6) | b3);
            }

			c0 = fData[i++];
			c1 = fData[i++];
			if(isData(c0) && isData(c1))
			{
				b0 = decodeTable[c0];
				b1 = decodeTable[c1];
			}
			else
				return null;

            c2 = fData[i++];
            c3 = fData[i];
			if (isData(c2) && isData(c3))
            {
                b2 = decodeTable[c2];
                b3 = decodeTable[c3];
                b[idx++] = (byte)((b0 << 2) | (b1 >> 4));
                b[idx++] = (byte)(((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
                b[idx] = (byte)((b2 << 6) | b3);
                return b;
            }

        	// Two pad characters leave one byte, which is valid only if the low four bits of the
        	// second value are zero; idx then equals n*3, the offset just after the full groups.
        	if (isPad(c2) && isPad(c3))
            {
				if ((b1 & 0x0f)!=0)
					return null;
                byte[] result = new byte[n * 3+1];
                System.arraycopy(b, 0, result, 0, n*3);
                result[idx] = (byte)((b0 << 2) | (b1 >> 4));
				return result;
            }

			else if(!isPad(c2) && isPad(c3))
			{
				// One pad character leaves two bytes, which is valid only if the low two bits of
				// the third value are zero.
				b2 = decodeTable[c2];
				if((b2 & 0x3) != 0)
					return null;
				byte[] result = new byte[n * 3 + 2]; 
				System.arraycopy(b,0,result,0,n*3);
				result[idx++] = (byte)((b0 << 2) | (b1 >> 4));
				result[idx] = (byte)(((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
				return result;
			}
			else
				return null;
        }
        return null;
    }
}
