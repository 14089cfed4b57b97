package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.StreamBase;

/**
 * Provides core methods for compressing and decompressing streams using the Deflate algorithm.
 */
public class DeflateStream
  extends StreamBase {
	/**
	 * @exclude
	 */
    public StreamBase baseStream;
    /**
     * @exclude
     */
    public WidePattern engine;
    /**
     * @exclude
     */
    public boolean disposed;

    /**
     * Creates a new deflate stream over the given stream, using 6 as the
     * third engine setting.
     */
    public DeflateStream(StreamBase p_InStream, int p_CompressionLevel) {
        this(p_InStream, p_CompressionLevel, 6, false);
    }

    /**
     * Creates a new deflate stream over the given stream, using 6 as the
     * third engine setting.
     */
    public DeflateStream(StreamBase p_InStream, int p_CompressionLevel,
        boolean p_NoWrap) {
        this( p_InStream, p_CompressionLevel, 6,
            p_NoWrap );
    }

    /**
     * Creates a new deflate stream over the given stream.
     */
    public DeflateStream(StreamBase p_InStream, int p_CompressionLevel,
        int p_MemLevel) {
        this( p_InStream, p_CompressionLevel, p_MemLevel, false );
    }

    /**
     * Creates a new deflate stream over the given stream, backed by an engine
     * working in the DEFLATE format.
     */
    public DeflateStream(StreamBase p_InStream, int p_CompressionLevel, int p_MemLevel,
        boolean p_NoWrap) {
        // The base stream is kept here and also handed to the engine. The engine is always built
        // in DEFLATE format, with p_NoWrap passed through.
        this.baseStream = p_InStream;
        this.engine = new WidePattern(
            p_InStream, p_CompressionLevel, p_MemLevel,
            CompressionFormat.DEFLATE, p_NoWrap );
    }

    /**
     * Compresses a string into a byte array.
     * <p>
     * <b>Parameters </b>
     * <p>
     * value : A string to compress.
     * 
     * @return A byte array.
     */
    public static byte[] compressString(String value) {
        // toArray is read before the finally block closes the buffer. The buffer is closed even if
        // compression throws.
        ByteBuffer2 outStream = new ByteBuffer2();
        try {
            // 1 and 9 fill the level and memory-level positions; 1 equals
            // CompressionMode.COMPRESS.
            DeflateStream gzipStream = new DeflateStream(outStream, 1, 9);
            WidePattern.compressString(value, gzipStream);
            return outStream.toArray();
        } finally {
            outStream.close();
        }
    }

    /**
     * Compresses a byte array value.
     * <p>
     * <b>Parameters </b>
     * <p>
     * value : A byte array to compress.
     * 
     * @return A byte array.
     */
    public static byte[] compressBytes(byte[] value) {
        ByteBuffer2 outStream = new ByteBuffer2();
        try {
            DeflateStream gzipStream = new DeflateStream(outStream, 1, 9);
            WidePattern.compressBuffer(value, gzipStream);
            return outStream.toArray();
        } finally {
            outStream.close();
        }
    }

    /**
     * Uncompresses a byte array into a string.
     * <p>
     * <b>Parameters </b>
     * <p>
     * value : A byte array to uncompress.
     * 
     * @return The string value.
     */
    public static String decompressToString(byte[] value) {
        // CompressionMode.DECOMPRESS (0) is passed as the compression level, with the memory level
        // defaulting to 6.
        StreamBase inStream = new ByteBuffer2(value);
        try {
            return WidePattern.uncompressString(value, new DeflateStream(inStream,
                CompressionMode.DECOMPRESS));
        } finally {
            inStream.close();
        }
    }

    /**
     * Uncompresses a byte array value.
     * <p>
     * <b>Parameters </b>
     * <p>
     * value : A byte array to uncompress.
     * 
     * @return A byte array.
     */
    public static byte[] decompressBytes(byte[] value) {
        StreamBase inStream = new ByteBuffer2(value);
        try {
            return WidePattern.uncompressBuffer(value, new DeflateStream(inStream,
                CompressionMode.DECOMPRESS));
        } finally {
            inStream.close();
        }
    }

    /**
     * Gets compression level property.
     * 
     * @return The current compression level.
     */
    public int getCompressionLevel() {
        return engine.compressionLevel;
    }

    /**
     * Sets a new compression level.
     * <p>
     * <b>Parameters </b>
     * <p>
     * value : The new compression level.
     */
    public void setCompressionLevel(int value) {
        // Setters throw ObjectDisposedException after disposal. The plain getters read the engine
        // without that check.
        if (!disposed) {
            this.engine.compressionLevel = value;
        } else {
            throw new ObjectDisposedException("DeflateStream");
        }
    }

    /**
     * Gets input buffer size property.
     * 
     * @return The current input buffer size to use when reading input data.
     */
    public int getBufferSize() {
        return this.engine.bufferSize;
    }

    /**
     * Sets a new size of the buffer to use when reading input data
     * <p>
     * <b>Parameters </b>
     * <p>
     * size : The new buffer size to use when reading input data (must be >=
     * 1024).
     */
    public void setBufferSize(int size) {
        if (!disposed) {
            if (this.engine.workingBuffer == null) {
                // The size can change only before the engine has a working buffer, and must be at
                // least 1024; 1023 is rejected.
                if (size >= 1024) {
                    this.engine.bufferSize = size;
                } else {
                    throw new ScanPassDecoder(StringHelper.format(
                        "Don't be silly. {0} bytes?? Use a bigger buffer, at least {1}.", // $NON-NLS-1$
                        new Object[] { size, 1024 }));
                }
            } else {
                throw new ScanPassDecoder(
                "The working buffer is already set."); // $NON-NLS-1$
            }
        } else {
            throw new ObjectDisposedException("DeflateStream");
        }
    }

    /**
     * Gets the value of compression strategy property.
     * 
     * @return The current compression strategy.
     */
    public int getStrategy() {
        return engine.strategy;
    }

    /**
     * Sets a new compression strategy.
     * <p>
     * <b>Parameters </b>
     * <p>
     * strategy : The new compression strategy, see {@link CompressionStrategy}.
     */
    public void setStrategy(int value) {
        if (!disposed) {
            // Stored without a range check; CompressionStrategy lists the defined values.
            this.engine.strategy = value;
        } else {
            throw new ObjectDisposedException("DeflateStream");
        }
    }

    /**
     * Gets the total number of bytes input so far.
     * 
     * @return The total number of bytes input so far.
     */
    public long getTotalIn() {
        return engine.codec.totalIn;
    }

    /**
     * Gets the total number of bytes output so far.
     * 
     * @return The total number of bytes output so far.
     */
    public long getTotalOut() {
        return engine.codec.totalOut;
    }

    /**
     * Method used to explicitly release resources.
     * <p>
     * <b>Parameters </b>
     * <p>
     * disposing : "true" to also close the engine
     */
    @Override
	public void releaseAsync(boolean disposing) {
        // disposed is set even when disposing is false: the stream refuses further use but the
        // engine stays open. A second call skips the engine close. super.releaseAsync runs even if
        // closing the engine throws.
        boolean disposingGlob = disposing;
        try {
            if (!disposed) {
                if (disposingGlob) {
                    WidePattern engineTemp = engine;
                    if (engineTemp != null) {
                        engineTemp.close();
                    }
                }
                disposed = true;
            }
        } finally {
            super.releaseAsync(disposing);
        }
    }

    /**
     * True if the stream supports reading, otherwise it is false.
     */
    @Override
    public boolean canRead() {
        if (!disposed) {
            return this.engine.stream.canRead();
        } else {
            throw new ObjectDisposedException("DeflateStream");
        }
    }

    /**
     * Always false.
     */
    @Override
	public boolean canSeek() {
        return false;
    }

    /**
     * True if the stream supports writing, otherwise it is false.
     */
    @Override
    public boolean canWrite() {
        if (!disposed) {
            return this.engine.stream.canWrite();
        } else {
            throw new ObjectDisposedException("DeflateStream");
        }
    }

    /**
     * Flushes the content of the stream.
     */
    @Override
	public void flush() {
        if (!disposed) {
            this.engine.flush();
        } else {
            throw new ObjectDisposedException("DeflateStream");
        }
    }

    /**
     * Not implemented.
     */
    @Override
    public long getPosition() {
        throw new NotImplementedException();
    }

    /**
     * Length of the stream in bytes.
     */
    @Override
	public long getLength() {
        // Engine mode 0 reports totalOut, mode 1 reports totalIn, and any other mode gives 0.
        return this.engine.mode == 0
            ? this.engine.codec.totalOut
            : this.engine.mode == 1
                ? this.engine.codec.totalIn
                : 0;
    }

    /**
     * Not implemented.
     */
    @Override
    public void setPosition(long p_Value) {
        throw new NotImplementedException();
    }

    /**
     * Reads bytes from the stream into the buffer.
     * 
     * @return The number of bytes read.
     */
    @Override
	public int read(byte[] p_Buffer, int p_Offset, int p_Count) {
        // Buffer, offset and count go to the engine unchecked here.
        if (!disposed) {
            return engine.read(
                p_Buffer, p_Offset, p_Count);
        } else {
            throw new ObjectDisposedException("DeflateStream");
        }
    }

    /**
     * Not implemented.
     */
    @Override
	public long seek(long value, int offset) {
        throw new NotImplementedException();
    }

    /**
     * Not implemented.
     */
    @Override
	public void setLength(long value) {
        throw new NotImplementedException();
    }

    /**
     * Writes bytes from the array to the stream.
     * <p>
     * <b>Parameters </b>
     * <p>
     * array : An array of bytes. offset : The zero-based byte offset in array
     * at which to begin. count : The number of bytes to write.
     */
    @Override
	public void write(byte[] p_Array, int p_Offset, int p_Count) {
        if (!disposed) {
            engine.write(p_Array, p_Offset, p_Count);
        } else {
            throw new ObjectDisposedException("DeflateStream");
        }
    }
}
