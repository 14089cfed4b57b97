package com.aspose.barcode.internal.jpeg;

/**
 * Base class for entropy decoders of JPEG scans.
 */
abstract class EntropyDecoder
{
    /**
     * For t from 1 to 15, negMasks[t] is 1 - 2^t and powersOfTwo[t] is 2^(t-1). A t of 16 or more
     * is out of range.
     */
    private static final int[] negMasks =
        {0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023, -2047, -4095, -8191, -16383, -32767};
    private static final int[] powersOfTwo = {0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384};
    /**
     * The state of the decoder.
     **/
    protected DecoderState stream;
    /**
     * The bit reader of the decoder state.
     **/
    protected final JpegBitReader reader;

    /**
     * Initializes a new instance of the EntropyDecoder class passed in state.
     *
     * @param stream The state of the decoder.
     */
    protected EntropyDecoder(DecoderState stream)
    {
        this.stream = stream;
        reader = stream.getReader();
    }

    /**
     * Gets the state of the decoder.
     *
     * @return State of the decoder being used.
     */
    public DecoderState getStream()
    {
        return stream;
    }

    /**
     * Decodes a single block.
     *
     * @param block Identifies block of output.
     * @return true if the block have been decoded otherwise, false.
     */
    public abstract boolean decodeBlock(EntryHolder block);

    /**
     * Resets the decoder.
     */
    public abstract void reset();

    /**
     * Values below 2^(t-1) are negative. Example: t = 3 and v = 2 give 2 - 7 = -5, while v = 5
     * stays 5. When t = 0, v is returned unchanged.
     */
    protected static int extend(int v, int t)
    {
        // Sign-extends a t-bit magnitude value
        return v < powersOfTwo[t] ? v + negMasks[t] : v;
    }

    /**
     * Decode next symbol from the bit input stream.
     *
     * @param table a Huffman table
     * @param out   out result
     * @return true if the next symbol value was successfully decoded
     */
    public boolean decodeSymbol(HuffmanTable table, int[] out)
    {
        // Bits are read most significant first until the code fits maxCodes for its length, and
        // the value index is code + valPtrs[len]. Returns false when a bit read fails, leaving out
        // unchanged.
        int len = 1;
        byte[] bitBuf = new byte[] { 0 };
        boolean failed = !reader.readBit(bitBuf);
        byte current = bitBuf[0];

        if (failed)
        {
            return false;
        }

        int code = current & 0xFF;

        for (; code > table.getMaxCodes()[len]; len++)
        {
            code <<= 1;
            bitBuf[0] = current;
            failed = !reader.readBit(bitBuf);
            current = bitBuf[0];

            if (failed)
            {
                return false;
            }

            code |= current & 0xFF;
        }

        out[0] = table.getHuffValues()[code + table.getValPtrs()[len]] & 0xFF;
        return true;
    }
}
