/*
 * Holds the state of one channel session: a dictionary of SessionStream objects keyed by encoding,
 * a count of pending acquisitions, a recurring timer, keep-alive settings, a cached Header and the
 * reader and writer streams. openStream creates or reuses a stream. The first acquisition that
 * reports a new response starts the timer, whose callback runs flush to remove the streams
 * SessionStream.isExpired reports, and flush disposes the timer once none remain. streams,
 * pendingCount, windowSize and the timer are guarded by the Session monitor, while the header
 * cache uses the separate lock field. trySend hands frames chosen by the RequestHandler to a
 * Connection and retries after socket errors.
 */
package com.aspose.barcode.internal.http;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.AsyncTypedHandler;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.ms.System.TimeSpan;
import com.aspose.barcode.internal.core.Token;
import com.aspose.barcode.internal.core.UriReference;
import com.aspose.barcode.internal.core.Version;
import com.aspose.barcode.internal.io.ByteStream;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.net.Connection;
import com.aspose.barcode.internal.net.FrameType;
import com.aspose.barcode.internal.net.SocketException;
import com.aspose.barcode.internal.threading.CallbackTask;
import com.aspose.barcode.internal.threading.ChangeableTimer;
import com.aspose.barcode.internal.threading.Timeout;

import java.util.Iterator;

public class Session
{
    public UriReference channel;
    public int timeout;
    public int windowSize;
    public int pendingCount;
    /**
     * Set to the current UTC time at construction; flush overwrites it with the time it reports,
     * or with DateTime.MIN_VALUE when no streams exist.
     */
    public DateTime lastSettings = new DateTime();
    /**
     * Null until the first stream is created, and reset to null by flush when the last one is
     * removed.
     */
    public Dictionary<String, SessionStream> streams;
    public boolean pingEnabled = true;
    public boolean closed;
    /**
     * Only getHeader synchronizes on this object; every other shared field uses the Session
     * monitor.
     */
    public final Object lock = new Object();
    public boolean disposed;
    public RequestHandler handler = null;
    public Version callback;
    /**
     * Created lazily by openStream, and disposed and nulled by flush when no streams remain, so
     * the next new acquisition starts a fresh timer.
     */
    public ChangeableTimer timer;
    public ByteStream reader;
    public ByteStream writer;
    public boolean keepAliveSent;
    /**
     * Built once by getHeader; a failed decode leaves it null so the next call tries again.
     */
    public Header cachedHeader;
    public boolean keepAliveEnabled;
    public int keepAliveTime;
    public int keepAliveInterval;

    /**
     * The stream dictionary and the timer stay null until openStream needs them.
     */
    public Session(UriReference channel, int timeout, int windowSize) {
        this.channel = channel;
        this.timeout = timeout;
        this.windowSize = windowSize;
        this.pendingCount = 0;

        DateTime.utcNow().CloneTo(lastSettings);
    }

    public static SystemException createUnsupportedError() {
        return new NotImplementedException();
    }

    public UriReference getChannel() {
        return this.channel;
    }

    public RequestHandler getHandler() {
        return this.handler;
    }

    public void setHandler(RequestHandler value) {
        this.handler = value;
    }

    public ByteStream getWriter() {
        return this.writer;
    }

    public ByteStream getReader() {
        return this.reader;
    }

    public int getPriority() {
        throw createUnsupportedError();
    }

    public void setPriority(int value) {
        throw createUnsupportedError();
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * Zero or negative values throw ArgumentOutOfRangeException and leave the previous timeout in
     * place.
     */
    public void setTimeout(int value) {
        if (value > 0) {
            this.timeout = value;
        }
        else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public String getEndpointName() {
        return this.channel.getName();
    }

    public int getPendingCount() {
        return this.pendingCount;
    }

    public DateTime getLastSettings() {
        return this.lastSettings.copy();
    }

    public int getWindowSize() {
        return this.windowSize;
    }

    /**
     * The lower bound is Timeout.INFINITE. A running timer is rescheduled with the new value as
     * both of its intervals, inside the same monitor that openStream and flush hold, so the timer
     * field cannot change underneath.
     */
    public void setWindowSize(int value) {
        if (value >= Timeout.INFINITE && value <= Integer.MAX_VALUE) {
            synchronized (this) {
                this.windowSize = value;

                ChangeableTimer t = this.timer;
                if (t != null) {
                    t.change(value, value);
                }
            }
        }
        else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public Version getCallback() {
        return this.callback;
    }

    public int getMaxFrameSize() {
        throw createUnsupportedError();
    }

    public void setMaxFrameSize(int value) {
        throw createUnsupportedError();
    }

    /**
     * Alias for the ping flag; both pairs of accessors read and write pingEnabled.
     */
    public boolean isEnabled() {
        return isPingEnabled();
    }

    public void setEnabled(boolean value) {
        setPingEnabled(value);
    }

    public boolean isDisposed() {
        return this.disposed;
    }

    public void setDisposed(boolean value) {
        this.disposed = value;
    }

    public boolean isPingEnabled() {
        return this.pingEnabled;
    }

    public void setPingEnabled(boolean value) {
        this.pingEnabled = value;
    }

    /**
     * Ranges are checked only when enabling: a disabled call such as (false, 0, -1) stores those
     * values as given.
     */
    public void setKeepAlive(boolean enabled, int keepAliveTime, int keepAliveInterval) {
        if (enabled) {
            if (keepAliveTime <= 0) {
                throw new ArgumentOutOfRangeException("keepAliveTime", "Must be greater than 0");
            }
            if (keepAliveInterval <= 0) {
                throw new ArgumentOutOfRangeException("keepAliveInterval", "Must be greater than 0");
            }
        }

        this.keepAliveEnabled = enabled;
        this.keepAliveTime = keepAliveTime;
        this.keepAliveInterval = keepAliveInterval;
    }

    public void sendKeepAlive(Connection connection) {
        int e = this.keepAliveEnabled ? 1 : 0;

        // When keep-alive is disabled nothing is sent, so a frame that does go out always carries
        // 1 in its first field.
        if (e == 0) {
            return;
        }

        // Twelve bytes: the enabled flag at offset 0, keepAliveTime at 4 and keepAliveInterval at
        // 8, each written by writeUInt32.
        byte[] keepAliveFrameData = new byte[12];

        long enabled = NumberUtil.toUInt32(e, 9);
        writeUInt32(keepAliveFrameData, enabled, 0);

        long time = NumberUtil.toUInt32(this.keepAliveTime, 9);
        writeUInt32(keepAliveFrameData, time, 4);

        long interval = NumberUtil.toUInt32(this.keepAliveInterval, 9);
        writeUInt32(keepAliveFrameData, interval, 8);

        connection.control(FrameType.KEEP_ALIVE, keepAliveFrameData, null);

    }

    // Writes the value as four little-endian bytes starting at offset.
    public static void writeUInt32(byte[] buffer, /*uint*/long value, int offset) {
        // Each byte masks one octet and shifts it down, so 30000 (0x7530) becomes 0x30, 0x75,
        // 0x00, 0x00; offset + 3 must lie inside the buffer.
        buffer[offset + 0] = NumberUtil.toByte(NumberUtil.toUInt32(NumberUtil.toUInt32(value, 10) & NumberUtil.toUInt32(0xFF, 9), 10), 10);
        buffer[offset + 1] = NumberUtil.toByte(NumberUtil.toUInt32(NumberUtil.toUInt32(NumberUtil.toUInt32(value, 10) & NumberUtil.toUInt32(0xFF00, 9), 10) >> 8, 10), 10);
        buffer[offset + 2] = NumberUtil.toByte(NumberUtil.toUInt32(NumberUtil.toUInt32(NumberUtil.toUInt32(value, 10) & NumberUtil.toUInt32(0xFF0000, 9), 10) >> 16, 10), 10);
        buffer[offset + 3] = NumberUtil.toByte(NumberUtil.toUInt32(NumberUtil.toUInt32(NumberUtil.toUInt32(value, 10) & NumberUtil.toUInt32(0xFF000000L, 10), 10) >> 24, 10), 10);
    }

    public boolean isKeepAliveSent() {
        return this.keepAliveSent;
    }

    public void setKeepAliveSent(boolean value) {
        this.keepAliveSent = value;
    }

    public boolean isClosed() {
        return this.closed;
    }

    public void setClosed(boolean value) {
        this.closed = value;
    }

    /**
     * Timer callback target: the state argument is ignored, and both the boolean and the time that
     * flush reports are discarded.
     */
    public final void applyState(Object state) {
        DateTime value = new DateTime();
        DateTime[] args = {value};

        this.flush(args);
        args[0].CloneTo(value);
    }

    /**
     * Returns its time through result[0], so callers pass a one-element array whose element
     * CloneTo can write into. Returns true when the session ends up with no streams, and false
     * while some remain.
     */
    public boolean flush(DateTime[] result) {
        DateTime.MIN_VALUE.CloneTo(result[0]);
        TimeSpan t = new TimeSpan();

        ObjectList l = null;
        Iterable e;

        synchronized (this) {

            // With nothing to check, lastSettings is reset to MIN_VALUE and the timer is left as
            // it is.
            if (this.streams == null || this.streams.size() == 0) {
                DateTime.MIN_VALUE.CloneTo(this.lastSettings);
                return true;
            }

            // The window is captured in milliseconds and the stream values are copied, so the
            // expiry checks below can run without holding the session monitor.
            TimeSpan.fromMilliseconds(NumberUtil.toDouble(this.windowSize, 9)).CloneTo(t);

            e = new ObjectList<SessionStream>(this.streams.getValues());
        }

        for (Object element : e) {
            SessionStream s = (SessionStream) element;
            // isExpired is also given result, and whatever it holds afterwards is stored into
            // lastSettings below.
            if (s.isExpired(t.Clone(), result)) {
                if (l == null) {
                    l = new ObjectList();
                }
                l.addItem(s);
            }
        }

        synchronized (this) {
            result[0].CloneTo(this.lastSettings);

            // Streams added between the two locked sections are not in the snapshot and stay
            // untouched.
            if (l != null) {
                Iterator iterator = l.iterator();
                while (iterator.hasNext()) {
                    this.removeStream((SessionStream) iterator.next());
                }
            }

            // An emptied dictionary is dropped to null, which is what triggers the timer disposal
            // just below.
            if (this.streams != null && this.streams.size() == 0) {
                this.streams = null;
            }

            if (this.streams == null) {
                ChangeableTimer timer = this.timer;
                if (timer != null) {
                    timer.dispose();
                    this.timer = null;
                }

                return true;
            }
        }

        return false;
    }

    public final SessionStream getOrCreateStream(String expectedEncoding) {
        // Null and the empty string map to the same key, so they share one stream.
        String encoding = expectedEncoding != null ? expectedEncoding : "";

        SessionStream[] s = new SessionStream[1];

        s[0] = null;

        // This method is not synchronized itself; openStream calls it under the Session monitor,
        // which keeps this lookup and the later add from racing.
        boolean e = this.streams != null && this.streams.tryGetValue(encoding, s);
        SessionStream m = s[0];

        if (e) {
            return m;
        }

        m = new SessionStream(this, encoding);

        // Each stream's completion decrements pendingCount under the Session monitor, balancing
        // the increment in openStream.
        m.completed.addHandler(new AsyncTypedHandler() {
            @Override
            public void invoke(Object sender, Token args) {
                synchronized (Session.this) {
                    pendingCount--;
                }
            }
        });

        if (this.streams == null) {
            this.streams = new Dictionary<>();
        }

        this.streams.add(encoding, m);
        return m;
    }

    /**
     * flush calls this under the Session monitor. It throws InvalidStateException when no streams
     * exist, and otherwise removes the entry under stream.getName().
     */
    public final void removeStream(SessionStream stream) {
        if (this.streams == null || this.streams.size() == 0) {
            throw new InvalidStateException();
        }

        this.streams.removeKey(stream.getName());
    }

    public Header getHeader() {
        synchronized (this.lock) {

            if (this.cachedHeader != null) {
                return this.cachedHeader;
            }

            String encoded = this.channel.getHost();
            // Host types 3 and 4 become a single parsed HeaderField; any other host is run through
            // HeaderDecoder.
            if (this.channel.getHostType() == 4 || this.channel.getHostType() == 3) {
                // host type 4 is written in brackets, strip them
                if (this.channel.getHostType() == 4) {
                    encoded = StringHelper.substring(encoded, 1, encoded.length() - 2);
                }

                this.cachedHeader = new Header();
                this.cachedHeader.setFields(new HeaderField[]{HeaderField.parse(encoded)});
            } else {
                try {
                    this.cachedHeader = HeaderDecoder.decode(encoded);
                } catch (RuntimeException e) {
                    // A decoding failure returns null without caching anything, so every later
                    // call retries the decode.
                    return null;
                }
            }

            return this.cachedHeader;
        }
    }

    public void setCallbackHandler(Version handler) {
        this.callback = handler;
    }

    public AsyncTypedHandler openStream(StreamOptions options, String expectedEncoding) {
        StreamOperation o;
        synchronized (this) {
            boolean[] createResponse = new boolean[1];
            createResponse[0] = false;

            // acquire reports through createResponse whether this acquisition counts as pending;
            // only then is pendingCount raised and the timer started.
            o = this.getOrCreateStream(expectedEncoding).acquire(options, createResponse);

            if (createResponse[0]) {
                this.pendingCount++;

                // The timer is built with windowSize for both intervals, and its callback runs
                // applyState and thus flush.
                if (this.timer == null) {
                    CallbackTask c = new CallbackTask() {
                        @Override
                        public void invoke(Object state) {
                            applyState(state);
                        }
                    };
                    this.timer = new ChangeableTimer(c, null, this.windowSize, this.windowSize);
                }
            }
        }

        // The handler is created outside the monitor, after the stream bookkeeping is done.
        return o.createHandler(options);
    }

    public void setStreams(ByteStream reader, ByteStream writer) {
        this.writer = writer;
        this.reader = reader;
    }

    public boolean trySend(Connection connection, Frame frame) {
        // With no handler, nothing is sent and the call still reports success.
        if (this.handler == null) {
            return true;
        }

        int attempt = 0;

        // Only the handler ends the loop, by returning null (true) or throwing (false). For
        // example, if attempt 0's send raises SocketException and attempt 1's send succeeds, true
        // is returned.
        while (true) {
            Frame nextFrame;
            try {
                nextFrame = this.handler.nextFrame(this, frame, attempt);
            } catch (RuntimeException e2) {
                return false;
            }

            if (nextFrame == null) {
                return true;
            }

            try {
                connection.send(nextFrame);
                return true;
            } catch (SocketException e) {
                attempt++;
            }
        }
    }

}
