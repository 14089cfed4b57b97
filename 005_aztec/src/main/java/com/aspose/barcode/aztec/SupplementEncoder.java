/*
 * Encodes a two- or five-digit supplement into a ByteStore of element widths: a start pattern,
 * then the pattern of each digit, with a separator between digits. A parity row chosen from the
 * digits decides which of the two digit tables each position draws from.
 */
package com.aspose.barcode.aztec;

final class SupplementEncoder
{
    private static final int[][] parityPatterns2 = new int[][] { new int[] { 1, 1 }, new int[] { 1, 0 }, new int[] { 0, 1 }, new int[] { 0, 0 } };
    private static final int[][] parityPatterns5 = new int[][] { new int[] { 0, 0, 1, 1, 1 }, new int[] { 0, 1, 0, 1, 1 }, new int[] { 0, 1, 1, 0, 1 }, new int[] { 0, 1, 1, 1, 0 }, new int[] { 1, 0, 0, 1, 1 }, new int[] { 1, 1, 0, 0, 1 }, new int[] { 1, 1, 1, 0, 0 }, new int[] { 1, 0, 1, 0, 1 }, new int[] { 1, 0, 1, 1, 0 }, new int[] { 1, 1, 0, 1, 0 } };
    private static final byte[] startPattern = new byte[] {1,5,1,1};
    private static final byte[]  separatorPattern = new byte[] {5,1};

    private static byte[][][] digitPatterns = new byte[][][] {new byte[][]{new byte[]{5,1,5,5,1,1,1},
    new byte[]{5,1,1,5,5,1,1},
    new byte[]{5,5,1,1,5,1,1},
    new byte[]{5,1,5,5,5,5,1},
    new byte[]{5,5,1,1,1,5,1},
    new byte[]{5,1,1,1,5,5,1},
    new byte[]{5,5,5,5,1,5,1},
    new byte[]{5,5,1,5,5,5,1},
    new byte[]{5,5,5,1,5,5,1},
    new byte[]{5,5,1,5,1,1,1}},
    new byte[][]{new byte[]{5,5,5,1,1,5,1},
    new byte[]{5,5,1,1,5,5,1},
    new byte[]{5,5,1,5,5,1,1},
    new byte[]{5,1,1,1,1,5,1},
    new byte[]{5,1,5,5,5,1,1},
    new byte[]{5,1,1,5,5,5,1},
    new byte[]{5,1,5,1,1,1,1},
    new byte[]{5,1,1,1,5,1,1},
    new byte[]{5,1,1,5,1,1,1},
    new byte[]{5,5,5,1,5,1,1}} };

    public static ByteStore encode(String code)
    {
        int[][] parityPatterns;
        int parityIndex;
        int length = code.length();
        ByteStore bs = new ByteStore();
        bs.write(startPattern);
        if (length == 2)
        {
            parityPatterns = parityPatterns2;
        	// For two digits, the parity row is the number mod 4. For example, "34" gives 2, which
        	// selects row {0,1}, so the first digit comes from table 0 and the second from table
        	// 1. Text that is not a number makes parseInt throw.
        	parityIndex = Integer.parseInt(code) % 4;
        }
        else
        {
            // Any length other than 2 lands here. The rows of this table hold five entries, so a
            // code with more than five digits runs past the end of a row in the loop below and
            // throws.
            parityPatterns = parityPatterns5;
        	int sum = 0;
            // digits at even positions weigh 3, at odd positions 9
            for (int i = 0; i < code.length(); i++)
                sum += (code.charAt(i)-'0') * (((i % 2) * 6) + 3);
        	// Example "51234": 15+9+6+27+12 = 69, and 69 mod 10 = 9, which selects row
        	// {1,0,1,1,0}.
        	parityIndex = sum % 10;
        }

        for (int i = 0; i < length; i++)
        {
            bs.write(digitPatterns[parityPatterns[parityIndex][i]][code.charAt(i) - '0']);
            if (i < length - 1)
                bs.write(separatorPattern);
        }

        return bs;
    }
}
