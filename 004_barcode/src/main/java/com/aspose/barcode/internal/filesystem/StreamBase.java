package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.MemoryHelper;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.j7.TypeMarker;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.interop.ArrayParam;
import com.aspose.barcode.internal.interop.MarshalParam;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.streams.InputStreamWrapper;
import com.aspose.barcode.internal.streams.OutputStreamWrapper;
import com.aspose.barcode.internal.streams.StreamInputStream;
import com.aspose.barcode.internal.streams.StreamOutputStream;
import com.aspose.barcode.internal.threading.AutoResetEvent;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides a generic view of a sequence of bytes. This is an abstract class.
 */
@TypeMarker
public abstract class StreamBase implements Disposable {

    public static StreamBase wrap( final StreamBase stream ) {
        return new SynchronizedStream(stream);
    }

    public boolean canTimeout() {
        return false;
    }

    /**
     * When overridden in a derived class, gets a value indicating whether 
     * the current stream supports reading.
     * 
     * @return {@code true} if the stream supports reading; {@code false} if the stream 
     * is closed or was opened with write-only access.
     */
    public abstract boolean canRead();

    /**
     * When overridden in a derived class, gets a value indicating whether 
     * the current stream supports writing.
     * 
     * @return {@code true} if the stream supports writing; {@code false} if the stream 
     * is closed or was opened with read-only access.
     */
    public abstract boolean canWrite();

    /**
     * When overridden in a derived class, gets a value indicating whether 
     * the current stream supports seeking.
     * 
     * @return {@code true} if the stream supports seeking; {@code false} if the stream 
     * is closed or if the stream was constructed from an operating-system
     * handle such as a pipe or output to the console.
     */
    public abstract boolean canSeek();

    /**
     * When overridden in a derived class, gets the position within the 
     * current stream.
     * 
     * @return The current position within the stream.
     */
    public abstract long getPosition();

    /**
     * When overridden in a derived class, sets the position within the 
     * current stream.
     * 
     * @param value the value to set
     */
    public abstract void setPosition(long value);

    /**
     * When overridden in a derived class, gets the length in bytes of the stream.
     * 
     * @return The length of the stream in bytes.
     */
    public abstract long getLength();

    public void releaseAsync(boolean disposing)
    {
        // Drops the reference held by the stream itself. The event is closed only when no
        // begin/end operation is still pending.
        if (disposing && asyncState != null)
        {
            int ops = pendingOperations.decrementAndGet();
            closeAsyncState(ops);
        }
    }

    public final void closeAsyncState(int ops)
    {
        // Closing while an operation is pending would break the endRead/endWrite that still has to
        // signal asyncState.
        if ((asyncState != null) && (ops == 0))
        {
            asyncState.close();
            asyncState = null;
        }
    }

    public void close() {
        releaseAsync(true);

        MemoryHelper.touch(this);
    }

    @Override
    public void dispose() {
        this.close();
    }

    public int getReadTimeout() {
        throw new InvalidStateException("Timeouts are not supported on this stream.");
    }

    public void setReadTimeout(int value) {
        throw new InvalidStateException("Timeouts are not supported on this stream.");
    }

    public int getWriteTimeout() {
        throw new InvalidStateException("Timeouts are not supported on this stream.");
    }

    public void setWriteTimeout(int value) {
        throw new InvalidStateException("Timeouts are not supported on this stream.");
    }

    public abstract void flush();

    public abstract int read(@ArrayParam @MarshalParam byte[] buffer, int offset, int count);

    public AutoResetEvent asyncState;
    public AsyncReadTask readTask;

    public Result beginRead(@ArrayParam @MarshalParam byte[] buffer, int offset, int count, Flag asyncFlag, Object state) {
        if (!canRead())
        {
            throw new NotSupportedException("Stream does not support reading.");
        }
        // This counts before waiting, so close() cannot dispose the event while this call is
        // blocked on it.
        pendingOperations.incrementAndGet();

        final AsyncReadTask readTask = new AsyncReadTask()
        {
            @Override
            public int readChunk(byte[] buffer, int offset, int count)
            {
                return owner.read(buffer, offset, count);
            }
        };

        // Double-checked lazy creation of the event. It starts signalled, so the first begin call
        // proceeds immediately.
        if (asyncState == null)
        {
            synchronized (this) {
                if (asyncState == null)
                {
                    asyncState = new AutoResetEvent(true);
                }
            }
        }

        // Blocks until the previous begin/end pair has finished. Only one async operation runs at
        // a time, and readTask has only one slot.
        asyncState.waitOne();
        this.readTask = readTask;

        return readTask.startRead(buffer, offset, count, asyncFlag, state);
    }

    public AtomicInteger pendingOperations = new AtomicInteger(1);

    public abstract class AsyncReadTask extends NamedObject
    {
        public abstract int readChunk(@ArrayParam @MarshalParam byte[] buffer, int offset, int count);

        public final Result startRead(@ArrayParam @MarshalParam final byte[] buffer, final int offset, final int count, final Flag asyncFlag, final Object state)
        {
            return TaskRunner.execute(new AsyncOperation(this, asyncFlag, state)
            {
                @Override
                public void run()
                {
                    AsyncReadTask.this.setResult(Integer.valueOf(AsyncReadTask.this.readChunk(buffer, offset, count)));
                }
            });
        }

        public final int finishRead(Result asyncResult)
        {
            TaskRunner.finish(this, asyncResult);

            // The result is the byte count stored by readChunk.
            return NumberUtil.convert(this.getResult(), int.class).intValue();
        }
        
        public AsyncReadTask() {
            owner = StreamBase.this;
        }

        public final StreamBase owner;
    }

    public int endRead(Result asyncResult)
    {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }
        // readTask is cleared in the finally block, so a second endRead for the same result takes
        // this error path.
        AsyncReadTask readTask = this.readTask;
        if (readTask == null) {
            throw new ArgumentException("Either the IAsyncResult object did not come from the corresponding async method on this type, or EndRead was called multiple times with the same IAsyncResult.");
        }
        try
        {
            return readTask.finishRead(asyncResult);
        }
        finally
        {
            this.readTask = null;
            // Signals the event even when the read failed, so the next begin call is not blocked
            // forever.
            asyncState.set();
            int ops = pendingOperations.decrementAndGet();
            closeAsyncState(ops);
        }
    }

    public int readByte()
    {
        // Returns 0 to 255 for a byte and -1 at end of stream. Masking with 0xFF stops bytes of
        // 0x80 and above from sign-extending into negative values.
        if (read(this.singleByteBuffer, 0, 1) == 1) {
            return this.singleByteBuffer[0] & 0xFF;
        }
        return -1;
    }

    /**
     * When overridden in a derived class, sets the position within the current stream.
     * 
     * @param offset A byte offset relative to the {@code origin} parameter.
     * @param origin A value of type SeekOrigin indicating the reference point used to obtain the new position.
     * 
     * @return The new position within the current stream.
     */
    public abstract long seek(long offset, int origin);

    /**
     * When overridden in a derived class, sets the length of the current stream.
     * 
     * @param value The desired length of the current stream in bytes.
     */
    public abstract void setLength(long value);

    /**
     * When overridden in a derived class, writes a block of bytes to the stream using data read from a buffer.
     * 
     * @param buffer An array of bytes. This method copies {@code count} bytes from 
     * {@code buffer} to the current stream.
     * @param offset The zero-based byte offset in {@code buffer} at which to begin copying bytes 
     * to the current stream.
     * @param count The number of bytes to be written to the current stream.
     */
    public abstract void write(byte[] buffer, int offset, int count);

    /**
     * Shared by readByte and writeByte, so single-byte calls on one stream must not run
     * concurrently.
     */
    public byte[] singleByteBuffer = new byte[1];

    public void writeByte(byte value)
    {
        this.singleByteBuffer[0] = value;
        write(this.singleByteBuffer, 0, 1);
    }

    public AsyncWriteTask writeTask;

    public Result beginWrite(byte[] buffer, int offset, int count, Flag asyncFlag, Object state)
    {
        if (!canWrite())
        {
            throw new NotSupportedException("Stream does not support writing.");
        }
        pendingOperations.incrementAndGet();

        final AsyncWriteTask writeTask = new AsyncWriteTask()
        {
            @Override
            public void writeChunk(byte[] buffer, int offset, int count)
            {
                owner.write(buffer, offset, count);
            }
        };

        if (asyncState == null)
        {
            synchronized (this) {
                if (asyncState == null)
                {
                    asyncState = new AutoResetEvent(true);
                }
            }
        }

        // Shares the same event as beginRead, so async reads and writes are also serialized
        // against each other.
        asyncState.waitOne();
        this.writeTask = writeTask;

        return writeTask.startWrite(buffer, offset, count, asyncFlag, state);
    }

    public void endWrite(Result asyncResult)
    {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }
        AsyncWriteTask writeTask = this.writeTask;
        if (writeTask == null) {
            throw new ArgumentException("Either the IAsyncResult object did not come from the corresponding async method on this type, or EndWrite was called multiple times with the same IAsyncResult.");
        }
        try
        {
            writeTask.finishWrite(asyncResult);
        }
        finally
        {
            this.writeTask = null;
            // Signaled even when the write failed, so the next begin call is not blocked.
            asyncState.set();

            int ops = pendingOperations.decrementAndGet();
            closeAsyncState(ops);
        }
    }

    public abstract class AsyncWriteTask extends NamedObject
    {
        public abstract void writeChunk(byte[] buffer, int offset, int count);

        public final Result startWrite(final byte[] buffer, final int offset, final int count, final Flag asyncFlag, final Object state)
        {
            return TaskRunner.execute(new AsyncOperation(this, asyncFlag, state)
            {
                @Override
                public void run()
                {
                    AsyncWriteTask.this.writeChunk(buffer, offset, count);
                }
            });
        }

        public final void finishWrite(Result asyncResult)
        {
            TaskRunner.finish(this, asyncResult);
        }

        public AsyncWriteTask()
        {
            owner = StreamBase.this;
        }

        public final StreamBase owner;
    }

    public OutputStream asOutputStream() {
        return new StreamOutputStream( this );
    }

    public InputStream asInputStream() {
        return new StreamInputStream( this );
    }

    public static StreamBase fromInputStream( InputStream jis ) {
        if ( jis == null ) {
            return null;
        }
        // Returns the underlying stream instead of wrapping it again, so converting back and forth
        // does not stack wrappers.
        if ( jis instanceof StreamInputStream ) {
            return ( (StreamInputStream) jis ).getStream();
        }
        return new InputStreamWrapper( jis );
    }

    public static StreamBase fromOutputStream( OutputStream jos ) {
        if ( jos == null ) {
            return null;
        }
        return ( jos instanceof StreamOutputStream ) ? ( (StreamOutputStream) jos ).getStream() : new OutputStreamWrapper( jos );
    }

    public static InputStream toInputStream( StreamBase stream ) {
        if ( stream == null ) {
            return null;
        }
        return ( stream instanceof InputStreamWrapper ) ? ( (InputStreamWrapper) stream ).getInputStream() : stream.asInputStream();
    }

    public InputStream toInputStream() {
        return toInputStream( this );
    }

    /**
     * A shared NullStream instance that callers can use when no real stream is available.
     */
    public static StreamBase defaultStream = new NullStream();
}
