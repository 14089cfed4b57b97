/*
 * Reads TIFF image data strip by strip from the input stream, using the strip offsets and byte
 * counts from the options and a StripLayout that maps rows to strips. seekRow must come first: it
 * picks the strip for a row and opens a ChunkReader over that strip's bytes. readBits and
 * readStrip then pull chunks from that reader. readBits assembles values least-significant-bit
 * first in the bit state inherited from BitReaderBase and reverses byte bit order when fill order
 * is 1. readStrip returns whole chunks and reverses them when fill order is 2.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.codec.BitStreamSource;
import com.aspose.barcode.internal.codec.ChunkReader;
import com.aspose.barcode.internal.codec.DataChunk;
import com.aspose.barcode.internal.filesystem.StreamBase;

class StripReader extends BitReaderBase implements BitStreamSource {
    private final StripLayout layout;
    private final long[] offsets;
    private final long[] lengths;
    private final StreamBase input;
    private final int mode;
    private ChunkReader currentField;
    private int stripIndex;
    private byte[] buffer;
    private int bufferLength;

    StripReader(StreamBase imageOutputStreamWrapper, TiffOptions tiffOptions, int bytesPerSlice, int pixelItemSize, int arrayHandling) {
        input = imageOutputStreamWrapper;
        mode = tiffOptions.getFillOrder();
        layout = new StripLayout(bytesPerSlice, pixelItemSize, arrayHandling);
        offsets = tiffOptions.getStripOffsets();
        lengths = tiffOptions.getStripByteCounts();
    }

    public int getStripIndex() {
        return stripIndex;
    }

    public int getStripNumber() {
        return stripForRow(layout.getStripStartRow(stripIndex));
    }

    /**
     * Finds the strip holding row (row 0 or below maps to strip 0), steps to the next strip
     * clamped to the last, and returns that strip's first row. With 3 strips, a row in strip 2
     * yields strip 2's own start row.
     */
    public int stripForRow(int row) {
        int strip = 0;
        if (row > 0) {
            strip = layout.findStrip(row);
        }
        strip++;
        if (strip >= layout.getStripCount()) {
            strip--;
        }
        return layout.getStripStartRow(strip);
    }

    /**
     * The returned start row can be earlier than the requested row. loadStrip also drops any bits
     * or bytes left from the previous strip.
     */
    public int seekRow(int row) {
        if (row > 0) {
            stripIndex = layout.findStrip(row);
        } else {
            stripIndex = 0;
        }
        loadStrip();
        return layout.getStripStartRow(stripIndex);
    }

    /**
     * bytesPerSlice is the number of bits wanted. Whole bytes are appended above the pending bits
     * until at least that many are held: asking for 12 bits from empty loads two bytes, giving
     * bitCount 16. bitBuffer and bitCount are left as they are, not reduced here.
     */
    public ReadResult readBits(int bytesPerSlice, boolean getBytes) {
        int status = 0;
        String error = null;
        boolean hasData = true;
        int value = 0;
        while (bitCount < bytesPerSlice) {
            if (bytePosition >= bufferLength) {
                DataChunk result = currentField.getSource().readChunk();
                // A chunk length of 0 means data arrived. Any other length ends the loop and is
                // returned as the status, with the chunk's name as the error.
                status = result.length;
                if (result.length != 0) {
                    if (result.length == 1 && bitCount != 0) {
                        // end of the input stream received, return the remaining bits of the last byte
                        bitCount = bytesPerSlice;
                        value = bitBuffer;
                        status = 0;
                    }
                    error = result.name;
                    hasData = false;
                    break;
                }
                buffer = result.data;
                // The chunk's offset field gives the number of valid bytes in data, so it marks
                // the buffer end.
                bufferLength = result.offset;
                bytePosition = 0;
                if (mode == 1) {
                    TiffPredictorTable.reverseBitOrder(buffer, 0, bufferLength);
                }
            }
            // accumulate data from all bytes stored so far
            bitBuffer |= (buffer[bytePosition++] & 0xff) << bitCount;
            bitCount += 8;
        }
        if (hasData) {
            value = bitBuffer;
            if (getBytes) {
                // Keeps only the low bytesPerSlice bits; for 12 bits the mask is 0xFFF.
                value &= (1 << bytesPerSlice) - 1;
            }
        }
        ReadResult readResult = new ReadResult();
        readResult.error = error;
        readResult.value = value;
        readResult.status = status;
        return readResult;
    }

    /**
     * On success the chunk's bytes become the buffer and are bit-reversed in place when fill order
     * is 2. On failure the buffer is emptied, so the next readBits call fetches a new chunk.
     */
    public DataChunk readStrip() {
        DataChunk result = currentField.getSource().readChunk();
        if (result.length == 0) {
            buffer = result.data;
            bufferLength = result.offset;
            if (mode == 2) {
                TiffPredictorTable.reverseBitOrder(result.data, 0, result.offset);
            }
        } else {
            buffer = null;
            bufferLength = 0;
        }
        return result;
    }

    /**
     * Offset and length are taken as unsigned 32-bit values.
     */
    private void loadStrip() {
        long offset = offsets[stripIndex];
        long length = lengths[stripIndex];

        currentField = new ChunkReader(input, offset & 0xFFFFFFFFL, length & 0xFFFFFFFFL);
        // bits zero out
        resetBits();
        buffer = null;
        bufferLength = 0;
    }
}
