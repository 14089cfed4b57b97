package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.ms.System.MemoryStream;

/**
 * Base class for entropy encoders of JPEG scans.
 */
abstract class EntropyEncoder
{
    private JpegFrame context;
    protected static int maxCodeLength = 10;

    /**
     * Initializes a new instance of the EntropyEncoder class with the specified encoding context.
     *
     * @param context The {@link JpegFrame} that describes encoding context.
     */
    protected EntropyEncoder(JpegFrame context)
    {
        setContext(context);
    }

    /**
     * Gets the {@link JpegFrame} that describes encoding context.
     *
     * @return The {@link JpegFrame} that describes encoding context.
     */
    public JpegFrame getContext()
    {
        return context;
    }

    /**
     * Sets the {@link JpegFrame} that describes encoding context.
     *
     * @param value The {@link JpegFrame} that describes encoding context.
     */
    public void setContext(JpegFrame value)
    {
        context = value;
    }

    /**
     * Gets an array of Huffman tables.
     *
     * @return The array of Huffman tables.
     */
    public abstract HuffmanTable[] getTables();

    /**
     * Encodes quantized DCT coefficients.
     *
     * @param blocks The array of quantized DCT coefficients.
     */
    public abstract void encodeBlocks(ShortTable[] blocks);

    /**
     * Finishes encoding of a single scan.
     */
    public abstract void finishScan();

    /**
     * Accumulates usage statistics for a given set of quantized DCT coefficients.
     *
     * @param blocks The array of quantized DCT coefficients.
     */
    public abstract void accumulateBlocks(ShortTable[] blocks);

    /**
     * Clears encoder statistics.
     */
    public abstract void resetStatistics();

    /**
     * Resets the entropy encoder.
     */
    public abstract void resetEncoder();

    /**
     * freq needs at least 257 entries, and index 256 is reserved. freq is modified in place:
     * merged counts are zeroed.
     */
    protected HuffmanTable buildCodeTable(long[] freq)
    {
        HuffmanTable table = new HuffmanTable();
        byte[] codeLengths = new byte[33];
        int[] codeSize = new int[257];
        int[] others = new int[257];

        for (int i = 0; i < others.length; i++)
            others[i] = -1;

        // The reserved symbol takes a longest code, which is removed at the end, so no real symbol
        // gets the all-ones code.
        freq[256] = 1;

        while (true)
        {
            int first = -1;
            long minFreq = Long.MAX_VALUE;

            for (int k = 0; k <= 256; k++)
            {
                // With <=, ties go to the highest index, so the reserved symbol wins among equal
                // counts.
                if (freq[k] != 0 && freq[k] <= minFreq)
                {
                    minFreq = freq[k];
                    first = k;
                }
            }

            int second = -1;
            long secondFreq = Long.MAX_VALUE;

            for (int k = 0; k <= 256; k++)
            {
                if (freq[k] != 0 && freq[k] <= secondFreq && k != first)
                {
                    secondFreq = freq[k];
                    second = k;
                }
            }

            if (second < 0)
                break;

            // Both chains get one bit longer, and the second chain is linked after the first.
            // Example: counts A=5 and B=1 end with lengths A 1, B 2 and reserved 2.
            freq[first] = freq[first] + freq[second];
            freq[second] = 0;

            codeSize[first] = codeSize[first] + 1;

            while (others[first] >= 0)
            {
                first = others[first];
                codeSize[first] = codeSize[first] + 1;
            }

            others[first] = second;
            codeSize[second] = codeSize[second] + 1;

            while (others[second] >= 0)
            {
                second = others[second];
                codeSize[second] = codeSize[second] + 1;
            }
        }

        for (int k = 0; k <= 256; k++)
        {
            if (codeSize[k] != 0)
                codeLengths[codeSize[k]]++;
        }

        int k;

        // Adjust code lengths
        for (k = 32; k > 16; k--)
        {
            while ((codeLengths[k] & 0xFF) > 0)
            {
                int j = k - 2;

                while (codeLengths[j] == 0)
                    j--;

                codeLengths[k] = (byte) ((codeLengths[k] & 0xFF) - 2);
                codeLengths[k - 1]++;
                codeLengths[j + 1] = (byte) ((codeLengths[j + 1] & 0xFF) + 2);
                codeLengths[j]--;
            }
        }

        // k is 16 here. This finds the longest used length, where the reserved symbol's code is
        // dropped.
        while (codeLengths[k] == 0)
            k--;

        codeLengths[k]--;

        MemoryStream.copy(
            MemoryStream.fromArray(codeLengths),
            0,
            MemoryStream.fromArray(table.getCodeCounts()),
            0,
            table.getCodeCounts().length);

        int pos = 0;

        // Values are listed by code length, then by symbol. Symbol 256 is never listed.
        for (int len = 1; len <= 32; len++)
        {
            for (int sym = 0; sym <= 255; sym++)
            {
                if (codeSize[sym] == len)
                {
                    table.getHuffValues()[pos] = (byte) sym;
                    pos++;
                }
            }
        }

        table.build();
        return table;
    }
}
