package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The deflate engine under DeflateStream. In CompressionMode.COMPRESS it deflates what passes
 * through it, in DECOMPRESS it inflates; bytes written go out to the base stream, bytes read come
 * in from it. java.util.zip's Deflater and Inflater do the work (CompressionFormat.DEFLATE is raw
 * deflate, ZLIB has the zlib header and checksum).
 */
public class WidePattern {
    /**
     * Stream modes: the engine has been written to, read from, or not used yet.
     */
    public static final int WRITER = 0;
    public static final int READER = 1;
    public static final int UNDEFINED = 2;

    public static final int DEFAULT_BUFFER_SIZE = 16384;

    /**
     * Byte counts of the codec: taken in and given out.
     */
    public static class Codec {
        public long totalIn;
        public long totalOut;
    }

    public StreamBase stream;
    public int compressionMode;
    public int compressionLevel;
    public int format;
    public boolean noWrap;
    public int strategy = CompressionStrategy.DEFAULT;
    public int bufferSize = DEFAULT_BUFFER_SIZE;
    /**
     * Null until the first read or write; the buffer size is fixed from then on.
     */
    public byte[] workingBuffer;
    public int mode = UNDEFINED;
    public Codec codec = new Codec();
    public Deflater deflater;
    public Inflater inflater;
    public boolean endOfInput;

    public WidePattern(StreamBase stream, int compressionMode, int compressionLevel, int format, boolean noWrap) {
        if (format == CompressionFormat.GZIP) {
            throw new NotSupportedException("GZIP is written by compression.CompressionStream.");
        }
        this.stream = stream;
        this.compressionMode = compressionMode;
        this.compressionLevel = compressionLevel;
        this.format = format;
        this.noWrap = noWrap;
    }

    public static void compressString(String value, StreamBase compressor) {
        compressBuffer(value.getBytes(StandardCharsets.UTF_8), compressor);
    }

    /**
     * Writes the bytes through the compressor and closes it, which ends the compressed data.
     */
    public static void compressBuffer(byte[] value, StreamBase compressor) {
        try {
            compressor.write(value, 0, value.length);
        } finally {
            compressor.close();
        }
    }

    public static String uncompressString(byte[] compressed, StreamBase decompressor) {
        return new String(uncompressBuffer(compressed, decompressor), StandardCharsets.UTF_8);
    }

    /**
     * Reads the decompressor to its end and closes it; the compressed bytes are those of the
     * decompressor's base stream.
     */
    public static byte[] uncompressBuffer(byte[] compressed, StreamBase decompressor) {
        ByteBuffer2 output = new ByteBuffer2();
        try {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = decompressor.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, n);
            }
            return output.toArray();
        } finally {
            decompressor.close();
            output.close();
        }
    }

    private boolean compressing() {
        return this.compressionMode == CompressionMode.COMPRESS;
    }

    private void start(int streamMode) {
        if (this.mode == UNDEFINED) {
            this.mode = streamMode;
        } else if (this.mode != streamMode) {
            throw new ScanPassDecoder("Cannot read and write on the same stream.");
        }
        if (this.workingBuffer == null) {
            this.workingBuffer = new byte[this.bufferSize];
            boolean raw = this.format == CompressionFormat.DEFLATE;
            if (compressing()) {
                this.deflater = new Deflater(this.compressionLevel, raw);
                this.deflater.setStrategy(this.strategy);
            } else {
                this.inflater = new Inflater(raw);
            }
        }
    }

    private void count() {
        if (this.deflater != null) {
            this.codec.totalIn = this.deflater.getBytesRead();
            this.codec.totalOut = this.deflater.getBytesWritten();
        } else if (this.inflater != null) {
            this.codec.totalIn = this.inflater.getBytesRead();
            this.codec.totalOut = this.inflater.getBytesWritten();
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        start(WRITER);
        if (compressing()) {
            this.deflater.setInput(buffer, offset, count);
            while (!this.deflater.needsInput()) {
                int n = this.deflater.deflate(this.workingBuffer, 0, this.workingBuffer.length, Deflater.NO_FLUSH);
                this.stream.write(this.workingBuffer, 0, n);
            }
        } else {
            this.inflater.setInput(buffer, offset, count);
            inflateOut();
        }
        count();
    }

    private void inflateOut() {
        try {
            int n;
            while ((n = this.inflater.inflate(this.workingBuffer)) > 0) {
                this.stream.write(this.workingBuffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new ScanPassDecoder(e.getMessage(), e);
        }
    }

    /**
     * Fills the buffer from the base stream through the codec; 0 at the end of the data.
     */
    public int read(byte[] buffer, int offset, int count) {
        start(READER);
        try {
            int total = 0;
            while (total < count) {
                int n = compressing()
                    ? this.deflater.deflate(buffer, offset + total, count - total)
                    : this.inflater.inflate(buffer, offset + total, count - total);
                total += n;
                if (n > 0) {
                    continue;
                }
                if (compressing() ? this.deflater.finished() : (this.inflater.finished() || this.inflater.needsDictionary())) {
                    break;
                }
                boolean needsInput = compressing() ? this.deflater.needsInput() : this.inflater.needsInput();
                if (!needsInput) {
                    continue;
                }
                if (this.endOfInput) {
                    if (!compressing()) {
                        throw new ScanPassDecoder("The compressed data ends too soon.");
                    }
                    continue;
                }
                int got = this.stream.read(this.workingBuffer, 0, this.workingBuffer.length);
                if (got <= 0) {
                    this.endOfInput = true;
                    if (compressing()) {
                        this.deflater.finish();
                    }
                } else if (compressing()) {
                    this.deflater.setInput(this.workingBuffer, 0, got);
                } else {
                    this.inflater.setInput(this.workingBuffer, 0, got);
                }
            }
            count();
            return total;
        } catch (DataFormatException e) {
            throw new ScanPassDecoder(e.getMessage(), e);
        }
    }

    /**
     * Writes out what the compressor holds so far (a sync flush) and flushes the base stream.
     */
    public void flush() {
        if (this.mode == WRITER && this.deflater != null) {
            int n;
            while ((n = this.deflater.deflate(this.workingBuffer, 0, this.workingBuffer.length, Deflater.SYNC_FLUSH)) > 0) {
                this.stream.write(this.workingBuffer, 0, n);
            }
            count();
        }
        this.stream.flush();
    }

    /**
     * Ends the compressed data when writing, releases the codec and closes the base stream.
     */
    public void close() {
        try {
            if (this.mode == WRITER && this.deflater != null) {
                this.deflater.finish();
                while (!this.deflater.finished()) {
                    int n = this.deflater.deflate(this.workingBuffer);
                    this.stream.write(this.workingBuffer, 0, n);
                }
                count();
            }
        } finally {
            if (this.deflater != null) {
                this.deflater.end();
            }
            if (this.inflater != null) {
                this.inflater.end();
            }
            this.deflater = null;
            this.inflater = null;
            this.stream.close();
        }
    }
}
