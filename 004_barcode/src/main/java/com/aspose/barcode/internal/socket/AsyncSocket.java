/*
 * Adapts a SocketSession (the client side) and a SocketChannelWrapper (the listening side) to the
 * SocketOperations interface, and mostly reports failures as integer codes written into
 * errorCode[0] rather than thrown exceptions. shutdownSocket turns the object from client to
 * listener: it closes channel and creates serverChannel on the old local address, after which the
 * address queries and the accept methods work from serverChannel. Each asynchronous begin method
 * hands a CompletionHandler to the session or wrapper. That handler fills either an
 * AsyncResultBase subclass and then invokes the user's callback, or a SocketEventArgs and then
 * calls onCompleted. The matching end methods wait on the result's wait handle until it completes,
 * rethrow any stored error, and return a count or a socket. Many interface members are empty or
 * return fixed values.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.core.DelegateBase;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.async2.DeferredValue;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.http.EndPoint;
import com.aspose.barcode.internal.http.PacketInfo;
import com.aspose.barcode.internal.http.IpAddress;
import com.aspose.barcode.internal.http.IpEndPoint;
import com.aspose.barcode.internal.net.Socket;
import com.aspose.barcode.internal.net.SocketEventArgs;
import com.aspose.barcode.internal.net.SocketException;
import com.aspose.barcode.internal.threading.ManualResetEvent;
import com.aspose.barcode.internal.threading.WaitHandle;
import com.aspose.barcode.internal.ms.lang.ObjectExt;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.NotYetBoundException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;

public class AsyncSocket implements SocketOperations {
    /**
     * Client-side session, created by the no-arg constructor, replaced by setChannel and cleared
     * by close or shutdownSocket. The begin methods use it without a null check, so a null here
     * surfaces as a NullPointerException caught by their generic catch and reported as code 10061.
     */
    public SocketSession channel;
    /**
     * Listening side, assigned by shutdownSocket. When it is non-null, getChannel, close and
     * isConnected2 prefer it to channel. duplicate and beginAcceptWithCallback throw
     * InvalidStateException if it is null, while beginAccept and beginReceive reach their
     * catch-all instead.
     */
    public SocketChannelWrapper serverChannel;

    /**
     * Opens a fresh session immediately and wraps the checked IOException in an unchecked
     * RuntimeException, so creating the object needs no throws clause.
     */
    public AsyncSocket() {
        try {
            channel = SocketSession.create();
        } catch (IOException e) {
            throw new RuntimeException("Cannot open AsynchronousSocketChannel", e);
        }
    }

    /**
     * Wraps an existing session without opening anything; duplicate and beginAcceptWithCallback
     * use this for each accepted client, so serverChannel starts out null here.
     */
    public AsyncSocket(SocketSession channel) {
        this.channel = channel;
    }

    public final void setChannel(SocketSession channel) {
        // close picks serverChannel first and otherwise channel, so only that one handle is
        // released before the new session is adopted; its error code lands in a throwaway array
        // and is ignored.
        close(new int[]{0});
        this.channel = channel;
    }

    /**
     * Always reports 0 pending bytes and never writes errorCode.
     */
    @Override
    public int getPendingCount(int[] errorCode) {
        return 0;
    }

    /**
     * Does nothing: blocking mode is not tracked and errorCode is not written.
     */
    @Override
    public void setBlocking(boolean blocking, int[] errorCode) {
    }

    /**
     * Builds an IpEndPoint from serverChannel.getRemoteAddress when a listener exists, otherwise
     * from the session's local address. A closed channel sets code 10057 and yields null; any
     * other IOException yields null with code 0.
     */
    @Override
    public EndPoint getChannel(int[] errorCode) {
        errorCode[0] = 0;
        InetSocketAddress address = null;
        try {
            if (this.serverChannel != null) {
                address = this.serverChannel.getRemoteAddress();
            } else {
                if (channel != null) address = channel.getLocalAddress();
            }
        }
        catch (ClosedChannelException e) {
            errorCode[0] = 10057;
        } catch (IOException e) {
            address = null;
        }

        // An unresolved or unbound address, such as one whose port is 0, is reported as no
        // endpoint rather than as an IpEndPoint with port 0.
        if (address == null || address.getAddress() == null || address.getPort() <= 0) {
            return null;
        }
        return new IpEndPoint(new IpAddress(address.getAddress()), address.getPort());
    }

    /**
     * Peer endpoint of the client session. Unlike getChannel, every null return sets code 10057: a
     * null channel, a closed channel, another IOException, or an address with no InetAddress or a
     * port of 0 or less. Callers can therefore detect "no peer" from errorCode alone.
     */
    @Override
    public EndPoint getHandle(int[] errorCode) {
        errorCode[0] = 0;
        InetSocketAddress address = null;
        if (channel != null) {
            try {
                address = channel.getRemoteAddress();
            }
            catch (ClosedChannelException e) {
                errorCode[0] = 10057;
            } catch (IOException e) {
                address = null;
            }
        }

        if (address == null || address.getAddress() == null || address.getPort() <= 0) {
            errorCode[0] = 10057;
            return null;
        }
        return new IpEndPoint(new IpAddress(address.getAddress()), address.getPort());
    }

    /**
     * Synchronous accept: the client session comes from serverChannel.receiveAsync().get() and is
     * wrapped in a new AsyncSocket. A null session sets 10035 and any exception is mapped by
     * mapAcceptError, both returning null. Without a listener the method throws instead of setting
     * a code.
     */
    @Override
    public SocketOperations duplicate(int[] errorCode) {
        errorCode[0] = 0;
        if (this.serverChannel != null) {
            try {
                SocketSession clientChannel = this.serverChannel.receiveAsync().get();
                if (clientChannel == null) {
                    errorCode[0] = 10035;
                    return null;
                }
                return new AsyncSocket(clientChannel);
            } catch (Exception e) {
                errorCode[0] = mapAcceptError(e);
                return null;
            }
        } else {
            throw new InvalidStateException("You must call Bind and Listen before calling Accept.");
        }
    }

    /**
     * Maps an accept failure to a code: InvalidSocketStateException gives 10037,
     * NotYetBoundException gives 10022, and every other exception gives 10061.
     */
    public final int mapAcceptError(Exception e) {
        if (e instanceof InvalidSocketStateException) {
            return 10037;
        } else if (e instanceof NotYetBoundException) {
            return 10022;
        } else {
            return 10061;
        }
    }

    @Override
    public void register(EndPoint endPoint, int[] errorCode) {
        errorCode[0] = 0;

        IpEndPoint ep;
        // A non-IpEndPoint argument sets 10044 and returns before the channel is even checked.
        if ((ep = ObjectExt.<IpEndPoint>tryCast(endPoint, IpEndPoint.class)) == null) {
            errorCode[0] = 10044;
            return;
        }

        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }

        try {
            // The host is resolved by passing ep.getAddress().toString() to InetAddress.getByName,
            // so resolution happens synchronously before the connect. A failure there is caught as
            // UnknownHostException and reported as 11001.
            channel.connect(new InetSocketAddress(InetAddress.getByName(ep.getAddress().toString()), ep.getPort()));
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (SocketClosedException e) {
            errorCode[0] = 10022;
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10049;
        } catch (ClosedChannelException e) {
            errorCode[0] = 10058;
        } catch (UnknownHostException e) {
            errorCode[0] = 11001;
        } catch (IOException e) {
            errorCode[0] = 10048;
        }
    }

    /**
     * Function form of the catch chain used in register and shutdownSocket, with 10061 for
     * anything outside it. Example: an UnknownHostException is also an IOException, but it is
     * tested earlier and so gives 11001 rather than 10048.
     */
    public final int mapConnectError(Exception e) {
        if (e instanceof ConnectionPendingException) {
            return 10037;
        } else if (e instanceof SocketClosedException) {
            return 10022;
        } else if (e instanceof UnsupportedAddressTypeException) {
            return 10049;
        } else if (e instanceof ClosedChannelException) {
            return 10058;
        } else if (e instanceof UnknownHostException) {
            return 11001;
        } else if (e instanceof IOException) {
            return 10048;
        } else {
            return 10061;
        }
    }

    /**
     * Releases only one handle per call: serverChannel if present, otherwise channel. The field is
     * nulled even when close throws, which sets 10022. Example: with both fields set, a first call
     * closes the listener and a second call closes the session.
     */
    @Override
    public void close(int[] errorCode) {
        errorCode[0] = 0;
        if (this.serverChannel != null) {
            try {
                this.serverChannel.close();
            } catch (IOException e) {
                errorCode[0] = 10022;
            }
            this.serverChannel = null;
        } else if (this.channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                errorCode[0] = 10022;
            }
            this.channel = null;
        }
    }

    /**
     * Does nothing and leaves errorCode as the caller set it.
     */
    @Override
    public void unregister(EndPoint endPoint, int[] errorCode) {
    }

    /**
     * Does nothing: no messages are sent and errorCode is not written.
     */
    @Override
    public void sendMessages(int flags, int timeout, Object[] messages, int[] errorCode) {
    }

    /**
     * Does nothing: no buffers are filled and errorCode is not written.
     */
    @Override
    public void receiveMessages(int flags, int bufferSize, byte[][] buffer, int[] errorCode) {
    }

    /**
     * Always returns 0 without reading or writing either buffer.
     */
    @Override
    public int transfer(int flags, byte[] inBuffer, byte[] outBuffer, int[] errorCode) {
        return 0;
    }

    /**
     * Converts the client into a listener. It captures the session's local address, closes and
     * clears the session, then creates serverChannel and passes that address and the how value to
     * its connect. A null channel sets 10022 and changes nothing. A failure while reading the
     * local address throws RuntimeException before anything is closed.
     */
    @Override
    public void shutdownSocket(int how, int[] errorCode) {
        errorCode[0] = 0;
        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }
        InetSocketAddress address = null;
        try {
            address = channel.getLocalAddress();
        } catch (IOException e) {
           throw new RuntimeException(e);
        }

        // The client channel is dropped and a server channel is opened on its local address.
        try {
            // Close errors are swallowed so the switch to a listener goes ahead even if the old
            // session fails to close cleanly.
            channel.close();
        } catch (IOException e) {
        }
        // Cleared before the listener is created, so that close, isConnected2 and getChannel stop
        // seeing the client session.
        channel = null;
        try {
            // If create or connect throws, channel is already gone. serverChannel is then either
            // still null or holds the created wrapper, and the failure is reported only through
            // the code set below.
            this.serverChannel = SocketChannelWrapper.create();
            this.serverChannel.connect(address, how);
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (SocketClosedException e) {
            errorCode[0] = 10022;
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10049;
        } catch (ClosedChannelException e) {
            errorCode[0] = 10058;
        } catch (UnknownHostException e) {
            errorCode[0] = 11001;
        } catch (IOException e) {
            errorCode[0] = 10048;
        }
    }

    /**
     * Always returns false and does not touch the handle or errorCode.
     */
    @Override
    public boolean attach(int protocol, int level, Socket handle, int[] errorCode) {
        return false;
    }

    /**
     * Always reports 0 bytes sent; the buffer is not read.
     */
    @Override
    public int sendBytes(byte[] bytes, int startIndex, int size, int flags, int[] errorCode) {
        return 0;
    }

    /**
     * Always reports 0 bytes and leaves both the byte array and the PacketInfo array untouched.
     */
    @Override
    public int receiveBuffers(byte[] bytes, int startIndex, int size, int flags, PacketInfo[] buffers, int[] errorCode) {
        return 0;
    }

    /**
     * Always reports 0 bytes received; the buffer is not written.
     */
    @Override
    public int receiveBytes(byte[] bytes, int startIndex, int size, int flags, int[] errorCode) {
        return 0;
    }

    /**
     * Always reports 0 bytes and ignores the endpoint.
     */
    @Override
    public int receiveFrom(byte[] buffer, int startIndex, int size, int flags, EndPoint endPoint, int[] errorCode) {
        return 0;
    }

    /**
     * Does nothing: the option value is not applied and errorCode is not written.
     */
    @Override
    public void setOptionValue(int option, int optionValue, Object obj, byte[] data, int state, int[] errorCode) {
    }

    /**
     * Does nothing: no timeout is stored.
     */
    @Override
    public void setTimeout(int timeout, int[] errorCode) {
    }

    /**
     * Does nothing: the selector is not registered with any channel.
     */
    @Override
    public void registerSelector(Selector selector, int selFlags, Socket op, int[] errorCode) {
    }

    /**
     * Always false, whatever the state of channel or serverChannel; isConnected2 is the member
     * that inspects them.
     */
    @Override
    public boolean isOpen() {
        return false;
    }

    /**
     * Always returns null.
     */
    @Override
    public SocketOperations wrap(EndPoint endPoint) {
        return null;
    }

    /**
     * A session counts as connected when it has a local address, and a listener when
     * serverChannel.getRemoteAddress is non-null; channel is checked first. Any IOException counts
     * as not connected.
     */
    @Override
    public boolean isConnected2() {
        try {
            if (channel != null) return channel.getLocalAddress() != null;
            else if (serverChannel != null) return serverChannel.getRemoteAddress() != null;
            else return false;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only for a listener whose getRemoteAddress is non-null; a plain client session always
     * gives false.
     */
    @Override
    public boolean isReady() {
        try {
            if (serverChannel != null) return serverChannel.getRemoteAddress() != null;
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Event-args form of accept: the outcome goes into op instead of a result object. errorCode
     * reflects only exceptions thrown while starting the accept. Failures during the accept arrive
     * in onError and set op's socket error to 10061, and a null serverChannel also ends in the
     * catch-all as 10061.
     */
    public void beginAccept(int[] errorCode, SocketEventArgs op) {
        errorCode[0] = 0;
        try {
            this.serverChannel.send(null, new CompletionHandler<SocketSession, Object>() {
                @Override
                public void onResult(SocketSession clientChannel, Object waiter) {
                    // op's accept socket must already wrap an AsyncSocket; assignChannel closes
                    // whatever that socket held before installing the accepted session. A failing
                    // cast here is thrown inside the handler, outside the surrounding try.
                    AsyncSocket acceptedSocket = (AsyncSocket) op.getAcceptSocket().getImplementation();
                    assignChannel(acceptedSocket, clientChannel);
                    // If receive buffer is specified, initiate receive operation
                    if (op.getBuffer() != null && op.getCount() > 64) {
                        int remainingBytes = op.getCount() - 64;
                        ByteBuffer receiveBuffer = ByteBuffer.wrap(op.getBuffer(), op.getOffset(), remainingBytes);
                        // channelOf reads the field that assignChannel just set, so the read runs
                        // on the accepted session rather than on this listener.
                        channelOf(acceptedSocket).readAsync(receiveBuffer, null, new CompletionHandler<Integer, Object>() {
                            @Override
                            public void onResult(Integer bytesRead, Object waiter) {
                                // Update the operation with bytes read
                                op.setBytesTransferred(bytesRead);
                                op.setSocketError(0); // Success
                                op.onCompleted(op);
                            }

                            // The accept itself succeeded here, yet the read failure is reported
                            // with the same 10061 code and 0 bytes, so op alone cannot tell which
                            // step failed.
                            @Override
                            public void onError(Throwable exception, Object waiter) {
                                // Update with error, but accept succeeded
                                op.setBytesTransferred(0);
                                op.setSocketError(10061); // WSAECONNREFUSED
                                op.onCompleted(op);
                            }
                        });
                    } else {
                        // Operation completed successfully
                        op.setSocketError(0); // Success
                        op.onCompleted(op);
                    }
                }

                @Override
                public void onError(Throwable exception, Object waiter) {
                    // Update operation with error
                    op.setSocketError(10061); // WSAECONNREFUSED
                    op.onCompleted(op);
                }
            });
        } catch (InvalidSocketStateException e) {
            // These codes cover only exceptions thrown synchronously by send; the specific types
            // sit above the Exception catch-all so they are not absorbed by it.
            errorCode[0] = 10037;
        } catch (NotYetBoundException e) {
            errorCode[0] = 10022;
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Copies the segments, in list order, into one new contiguous array sized to the sum of their
     * counts; null Byte entries become 0. Example: counts 3 and 2 give a 5-byte array, with the
     * first segment at indices 0 to 2 and the second at 3 and 4. An empty list gives an empty
     * array.
     */
    public static byte[] flattenBuffers(GenericList<ArraySegment<Byte>> segments) {
        int totalLength = 0;
        for (ArraySegment<Byte> segment : segments) {
            totalLength += segment.getCount();
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (ArraySegment<Byte> segment : segments) {
            // Segment arrays must really be boxed Byte[]; any other array type fails this cast.
            Byte[] array = (Byte[]) ((Byte[])segment.getArray());
            for (int i = segment.getOffset(), end = i + segment.getCount(); i < end; i++) {
                result[offset++] = array[i] == null ? 0 : array[i];
            }
        }
        return result;
    }

    /**
     * Inverse of flattenBuffers: writes sourceBuffer sequentially into the segments in list order
     * and stops once bytesToCopy bytes have been written. The check runs after each copy, so a
     * bytesToCopy of 0 still writes one byte if any segment has a nonzero count. Example:
     * bytesToCopy 4 with counts 3 and 2 fills the whole first segment and the first byte of the
     * second.
     */
    public static void fillSegments(byte[] sourceBuffer, int bytesToCopy, GenericList<ArraySegment<Byte>> segments) {
        int sourceOffset = 0;
        for (ArraySegment<Byte> segment : segments) {
            Byte[] array = (Byte[]) ((Byte[])segment.getArray());
            for (int i = segment.getOffset(), end = i + segment.getCount(); i < end; i++) {
                array[i] = sourceBuffer[sourceOffset++];
                if (sourceOffset >= bytesToCopy) {
                    return;
                }
            }
        }
    }

    /**
     * Static helper that lets the anonymous handlers install a session into another AsyncSocket.
     * It goes through setChannel, so the target's current handle is closed first.
     */
    public static void assignChannel(AsyncSocket socket, SocketSession channel) {
    	socket.setChannel(channel);
    }
    
    /**
     * Reads the field directly, so it returns null if that socket has been closed or shut down.
     */
    public static SocketSession channelOf(AsyncSocket socket) {
    	return socket.channel;
    }

    /**
     * Alias of fillSegments, used by the send paths to copy the transferred bytes from the flat
     * buffer back into the caller's segments.
     */
    public static void scatterBytes(byte[] sourceBuffer, int bytesToCopy, GenericList<ArraySegment<Byte>> segments) {
        fillSegments(sourceBuffer, bytesToCopy, segments);
    }

    /**
     * Completion record for beginReceiveBytes and beginReceiveSegments. The handler stores
     * bytesRead before marking completion, and endReceiveCount returns it.
     */
    public static class ReadResult extends AsyncResultBase {
        public int bytesRead;

        public ReadResult(Object state) {
            super(state);
        }

        public int getBytesReadCount() {
            return bytesRead;
        }

        public void setBytesReadCount(int bytesRead) {
            this.bytesRead = bytesRead;
        }
    }

    /**
     * Completion record for the send paths. When built with segments, storing the byte count also
     * copies that many bytes from the flat buffer back into the segment arrays.
     */
    public static class WriteResult extends AsyncResultBase {
        public int bytesWritten;
        public GenericList<ArraySegment<Byte>> segments;
        public ByteBuffer buffer;

        public WriteResult(Object state) {
            super(state);
        }

        /**
         * segments and buffer must be the pair produced by flattenBuffers and ByteBuffer.wrap,
         * because setBytesWritten scatters buffer.array() from index 0 across the segments.
         */
        public WriteResult(Object state, GenericList<ArraySegment<Byte>> segments, ByteBuffer buffer) {
            super(state);
            this.segments = segments;
            this.buffer = buffer;
        }

        public int getBytesWritten() {
            return bytesWritten;
        }

        /**
         * The handlers call this before setCompleted(true), so endSend, which returns once
         * completion is signalled, finds the count and the scattered segments already in place.
         */
        public void setBytesWritten(int bytesWritten) {
            this.bytesWritten = bytesWritten;
            if (segments != null) {
                scatterBytes(this.buffer.array(), bytesWritten, segments);
            }
        }
    }

    /**
     * Result for beginAcceptWithCallback: the new AsyncSocket is stored before completion is
     * flagged, and endAccept returns it.
     */
    public static class AcceptResult extends AsyncResultBase {
        public AsyncSocket acceptedSocket;

        public AcceptResult(Object state) {
            super(state);
        }

        public void setAcceptedSocket(AsyncSocket socket) {
            this.acceptedSocket = socket;
        }

        public AsyncSocket getAcceptedSocket() {
            return acceptedSocket;
        }
    }

    /**
     * Result for beginReceive. It holds the freshly allocated receive array, the byte count and
     * the Socket passed in; endReceiveFrom copies the array and count out and returns that socket.
     */
    public static class ReceiveResult extends AsyncResultBase {
        public byte[] buffer;
        public int bytesRead;
        public Socket source;

        public ReceiveResult(Socket source, Object state) {
            super(state);
            this.source = source;
        }

        public byte[] getBuffer() {
            return buffer;
        }

        public void setBuffer(byte[] buffer) {
            this.buffer = buffer;
        }

        public int getBytesRead() {
            return bytesRead;
        }

        public void setBytesRead(int bytesRead) {
            this.bytesRead = bytesRead;
        }

        public Socket getSource() {
            return source;
        }
    }

    /**
     * Shared completion record implementing Result. The wait handle is created lazily, so no event
     * exists until a waiter asks for one. endConnect uses this base directly, and the subclasses
     * add payload fields.
     */
    public static class AsyncResultBase implements Result {
        public Object state;
        public WaitHandle waitHandle;
        public boolean completed = false;
        public Throwable error;
        /**
         * Stays 0 unless a caller assigns the public field; endSend and endReceiveCount copy it
         * into errorCodeOut.
         */
        public int resultCode = 0;

        public AsyncResultBase(Object state) {
            this.state = state;
        }

        @Override
        public Object getState() {
            return state;
        }

        /**
         * Creates the ManualResetEvent on first request, already signalled if the operation has
         * finished, so a late waiter does not block. Creation here and signalling in setCompleted
         * both hold this object's monitor, so either the event starts signalled or setCompleted
         * finds it and sets it.
         */
        @Override
        public WaitHandle getWaitHandle() {
            synchronized (this) {
                if (waitHandle == null) {
                    waitHandle = new ManualResetEvent(completed);
                }
            }
            return waitHandle;
        }

        @Override
        public boolean isCompletedSynchronously() {
            // Always false, whatever path completed the operation.
            return false;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        /**
         * Passing false only clears the flag; it never resets an event that has already been set.
         */
        public void setCompleted(boolean completed) {
            this.completed = completed;
            synchronized (this) {
                if (waitHandle != null && completed) {
                    ((ManualResetEvent)waitHandle).set();
                }
            }
        }

        /**
         * An error also marks the result complete, so waiters in the end methods wake up and
         * rethrowError raises it. The failure handlers then invoke the user callback.
         */
        public void setError(Throwable error) {
            this.error = error;
            setCompleted(true);
        }

        /**
         * Does nothing when no error was recorded. Unchecked errors are rethrown unchanged, and
         * checked ones are wrapped in RuntimeException so the end methods need no throws clause.
         */
        public void rethrowError() {
            if (error != null) {
                if (error instanceof RuntimeException) {
                    throw (RuntimeException) error;
                }
                throw new RuntimeException(error);
            }
        }

        public int getResultCode() {
            return resultCode;
        }
    }

    /**
     * Runs close on a TaskRunner worker and returns its Result. errorCode is set to 0 here and
     * written again by close when the task runs, so reading it right after this call may show 0
     * even if close later fails.
     */
    public Result beginClose(int[] errorCode, boolean graceful, Flag cb, Object state) {
        errorCode[0] = 0;
        return TaskRunner.execute(new AsyncOperation(cb, cb, state) {
            @Override
            public void run() {
                close(errorCode);
            }
        });
    }

    /**
     * Accepts only DeferredValue results, the kind TaskRunner produces, and hands completion to
     * TaskRunner.finish with the delegate stored in that value; any other Result throws
     * ArgumentException.
     */
    public void endClose(Result ar) {
        DeferredValue da;
        if ((da = ObjectExt.<DeferredValue>tryCast(ar, DeferredValue.class)) != null) {
            TaskRunner.finish((DelegateBase) da.getDelegate(), ar);
        } else {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
    }

    /**
     * Callback-style accept: returns an AcceptResult at once, then later fills it with a new
     * AsyncSocket around the accepted session and invokes callback. Exceptions thrown while
     * starting become codes and a null return. Failures during the accept are stored with
     * setError, so endAccept rethrows them. Without a listener the method throws
     * InvalidStateException.
     */
    public Result beginAcceptWithCallback(int[] errorCode, Flag callback, Object state) {
        errorCode[0] = 0;
        if (this.serverChannel != null) {
            try {
                AcceptResult result = new AcceptResult(state);
                this.serverChannel.send(null, new CompletionHandler<SocketSession, Object>() {
                    @Override
                    public void onResult(SocketSession clientChannel, Object waiter) {
                        // The socket is stored and completion flagged before the callback runs, so
                        // calling endAccept inside the callback does not block.
                        result.setAcceptedSocket(new AsyncSocket(clientChannel));
                        result.setCompleted(true);
                        callback.invoke(result);
                    }

                    @Override
                    public void onError(Throwable exception, Object waiter) {
                        result.setError(exception);
                        callback.invoke(result);
                    }
                });
                return result;
            } catch (InvalidSocketStateException e) {
                errorCode[0] = 10037;
            } catch (NotYetBoundException e) {
                errorCode[0] = 10022;
            } catch (SocketOperationException e) {
                errorCode[0] = 995;
            } catch (Exception e) {
                errorCode[0] = 10061;
            }
        } else {
            throw new InvalidStateException("You must call Bind and Listen before calling Accept.");
        }
        return null;
    }

    public void beginSendSimple(int[] errorCode, SocketEventArgs op) {
        // Thin delegate: the send is carried out entirely by beginSendBuffer with the same op.
        beginSendBuffer(errorCode, op);
    }

    /**
     * Accepts a connection on serverChannel into s's implementation, then reads up to size bytes
     * from it into a new array and completes a ReceiveResult for endReceiveFrom or endAccept.
     * Unlike the other begin methods, it reports start-up failures by throwing SocketException
     * with the code, so a null serverChannel surfaces as SocketException(10061).
     */
    @Override
    public Result beginReceive(Socket s, int size, Flag callback, Object state) {
        try {
            ReceiveResult result = new ReceiveResult(s, state);
            this.serverChannel.send(null, new CompletionHandler<SocketSession, Object>() {
                @Override
                public void onResult(SocketSession clientChannel, Object waiter) {
                    // s must wrap an AsyncSocket; assignChannel closes its previous handle before
                    // the accepted session takes its place.
                    AsyncSocket acceptedSocket = (AsyncSocket) s.getImplementation();
                    assignChannel(acceptedSocket, clientChannel);
                    // Start receiving data in a separate async operation
                    byte[] bytes = new byte[size];
                    ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, size);
                    channelOf(acceptedSocket).readAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                        @Override
                        public void onResult(Integer bytesRead, Object waiter) {
                            // The whole array is stored even when fewer bytes arrived; bytesRead
                            // says how many leading bytes are valid.
                            result.setBuffer(bytes);
                            result.setBytesRead(bytesRead);
                            result.setCompleted(true);
                            callback.invoke(result);
                        }

                        @Override
                        public void onError(Throwable exception, Object waiter) {
                            result.setError(exception);
                            callback.invoke(result);
                        }
                    });
                }

                @Override
                public void onError(Throwable exception, Object waiter) {
                    result.setError(exception);
                    callback.invoke(result);
                }
            });
            return result;
        } catch (InvalidSocketStateException e) {
            throw new SocketException(10037);
        } catch (NotYetBoundException e) {
            throw new SocketException(10022);
        } catch (SocketOperationException e) {
            throw new SocketException(995);
        } catch (Exception e) {
            throw new SocketException(10061);
        }
    }

    public void beginReceiveBuffer(int[] errorCode, SocketEventArgs op) {
        // Thin delegate: the receive is carried out entirely by beginReceiveLegacy with the same
        // op.
        beginReceiveLegacy(errorCode, op);
    }

    /**
     * Starts connectAsync on the client session and returns an AsyncResultBase that endConnect
     * waits on. Success flags completion before requestCallback runs; a failure is stored with
     * setError and rethrown by endConnect. A non-IpEndPoint leaves ep null, and the resulting
     * NullPointerException becomes code 10061 with a null return.
     */
    public Result beginConnect(EndPoint endPoint, int[] errorCode, Flag requestCallback, Object state) {
        errorCode[0] = 0;
        try {
            AsyncResultBase result = new AsyncResultBase(state);
            IpEndPoint ep = ObjectExt.tryCast(endPoint, IpEndPoint.class);

            // Host resolution runs synchronously before the connect starts; an
            // UnknownHostException is not listed below, so it falls through to the catch-all as
            // 10061.
            this.channel.connectAsync(
                    new InetSocketAddress(
                            InetAddress.getByName(ep.getAddress().toString()),
                            ep.getPort()),
                    null,
                    new CompletionHandler<Void, Object>() {
                        @Override
                        public void onResult(Void result2, Object attachment) {
                            result.setCompleted(true);
                            requestCallback.invoke(result);
                        }

                        @Override
                        public void onError(Throwable exception, Object attachment) {
                            result.setError(exception);
                            requestCallback.invoke(result);
                        }
                    }
            );
            return result;
        } catch (AlreadyConnectedException e) {
            // Each code is written only when starting the connect throws, and the method then
            // returns null; passing that null to endConnect would throw ArgumentNullException.
            errorCode[0] = 10056; // WSAEISCONN
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037; // WSAEALREADY
        } catch (UnresolvedAddressException e) {
            errorCode[0] = 10039; // WSAEDESTADDRREQ
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10041; // WSAEPROTOTYPE
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (SecurityException e) {
            errorCode[0] = 10013; // WSAEACCES
        } catch (Exception e) {
            errorCode[0] = 10061; // WSAECONNREFUSED
        }
        return null;
    }

    /**
     * Wraps the caller's array region without copying and passes it to channel.writeAsync,
     * completing a ReadResult with the count the handler reports; endReceiveCount returns that
     * count. An invalid offset or size makes wrap throw, which ends in the catch-all as 10061.
     * errorCode is written only on failure and is not cleared on success.
     */
    @Override
    public Result beginReceiveBytes(byte[] buffer, int offset, int size, int flags, int[] errorCode, Flag requestCallback, Object state) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, offset, size);
            ReadResult result = new ReadResult(state);
            this.channel.writeAsync(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void onResult(Integer bytesReadCount, Object attachment) {
                    result.setBytesReadCount(bytesReadCount);
                    result.setCompleted(true);
                    requestCallback.invoke(result);
                }

                @Override
                public void onError(Throwable exception, Object attachment) {
                    result.setError(exception);
                    requestCallback.invoke(result);
                }
            });
            return result;
        }
        catch (NetworkStateException e) {
            errorCode[0] = 10037; // WSAEALREADY
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057; // WSAENOTCONN
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061; // WSAECONNREFUSED
        }
        return null;
    }

    /**
     * Flattens the segments into a temporary array and passes that copy to channel.writeAsync. The
     * handler records only the count, and unlike the send paths nothing is copied back into the
     * segment arrays afterwards.
     */
    @Override
    public Result beginReceiveSegments(GenericList<ArraySegment<Byte>> segments, int flags, int[] errorCode, Flag requestCallback, Object state) {
        try {
            byte[] buffer = flattenBuffers(segments);
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, 0, buffer.length);
            ReadResult result = new ReadResult(state);
            this.channel.writeAsync(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void onResult(Integer bytesReadCount, Object attachment) {
                    result.setBytesReadCount(bytesReadCount);
                    result.setCompleted(true);
                    requestCallback.invoke(result);
                }

                @Override
                public void onError(Throwable exception, Object attachment) {
                    result.setError(exception);
                    requestCallback.invoke(result);
                }
            });
            return result;
        } catch (NetworkStateException e) {
            errorCode[0] = 10037; // WSAEALREADY
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057; // WSAENOTCONN
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061; // WSAECONNREFUSED
        }
        return null;
    }

    /**
     * Flattens the segments, passes the flat array to channel.readAsync, and keeps both segments
     * and buffer in the WriteResult. When the handler reports n bytes, setBytesWritten copies the
     * first n bytes of the array back into the segments. Example: segments of 3 and 2 bytes with n
     * = 4 rewrite the whole first segment and the first byte of the second.
     */
    @Override
    public Result beginSendSegments(GenericList<ArraySegment<Byte>> segments, int flags, int[] errorCode, Flag requestCallback, Object state) {
        try {
            byte[] buffer = flattenBuffers(segments);
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
            WriteResult result = new WriteResult(state, segments, byteBuffer);
            this.channel.readAsync(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void onResult(Integer bytesWritten, Object attachment) {
                    result.setBytesWritten(bytesWritten);
                    result.setCompleted(true);
                    requestCallback.invoke(result);
                }

                @Override
                public void onError(Throwable exception, Object attachment) {
                    result.setError(exception);
                    requestCallback.invoke(result);
                }
            });
            return result;
        } catch (IllegalArgumentException e) {
            errorCode[0] = 10022; // WSAEINVAL
        } catch (SocketStateException e) {
            errorCode[0] = 10037; // WSAEALREADY
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057; // WSAENOTCONN
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061; // WSAECONNREFUSED
        }
        return null;
    }

    /**
     * Event-args form of send. It uses op's single buffer region when present, otherwise a
     * flattened copy of op's buffer list, and passes it to channel.readAsync. On success the count
     * and socket error 0 are stored before op.onCompleted fires. An asynchronous failure instead
     * stores 0 bytes and 10061.
     */
    public void beginSendBuffer(int[] errorCode, SocketEventArgs op) {
        errorCode[0] = 0;
        try {
            ByteBuffer byteBuffer;
            if (op.getBuffer() != null) {
                byteBuffer = ByteBuffer.wrap(op.getBuffer(), op.getOffset(), op.getCount());
            } else {
                byte[] buffer = flattenBuffers(op.getBufferList());
                byteBuffer = ByteBuffer.wrap(buffer);
            }
            this.channel.readAsync(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void onResult(Integer bytesTransferred, Object attachment) {
                    // Handle scatter/gather buffers if needed
                    if (op.getBufferList() != null) {
                        // array() returns the whole backing array, and the flattened copy starts
                        // at index 0, which is where fillSegments begins reading.
                        byte[] buffer = byteBuffer.array();
                        scatterBytes(buffer, bytesTransferred, op.getBufferList());
                    }

                    // Update the operation with the number of bytes transferred
                    op.setBytesTransferred(bytesTransferred);

                    // Set success status
                    op.setSocketError(0); // 0 means success

                    // Complete the operation
                    op.onCompleted(op);
                }

                @Override
                public void onError(Throwable exception, Object attachment) {
                    // Update operation with error
                    op.setBytesTransferred(0);

                    op.setSocketError(10061); // WSAECONNREFUSED

                    // Complete the operation with error
                    op.onCompleted(op);
                }
            });
        } catch (IllegalArgumentException e) {
            errorCode[0] = 10022;
        } catch (SocketStateException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057;
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    /**
     * Wraps the caller's region without copying, passes it to channel.readAsync, and completes a
     * WriteResult built without segments, so setBytesWritten only stores the count that endSend
     * returns.
     */
    @Override
    public Result beginSendBytes(byte[] buffer, int offset, int size, int flags, int[] errorCode, Flag requestCallback, Object state) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, offset, size);
            WriteResult result = new WriteResult(state);
            this.channel.readAsync(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void onResult(Integer bytesWritten, Object attachment) {
                    result.setBytesWritten(bytesWritten);
                    result.setCompleted(true);
                    requestCallback.invoke(result);
                }

                @Override
                public void onError(Throwable exception, Object attachment) {
                    result.setError(exception);
                    requestCallback.invoke(result);
                }
            });
            return result;
        } catch (IllegalArgumentException e) {
            errorCode[0] = 10022; // WSAEINVAL
        } catch (SocketStateException e) {
            errorCode[0] = 10037; // WSAEALREADY
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057; // WSAENOTCONN
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061; // WSAECONNREFUSED
        }
        return null;
    }

    /**
     * Waits for the ReceiveResult, rethrows any stored accept or read error, and then hands back
     * the array through buffer[0] and the byte count through errorCodeOut[0]. It returns the
     * Socket given to beginReceive. Other Result types throw ArgumentException, and null throws
     * ArgumentNullException.
     */
    @Override
    public Socket endReceiveFrom(byte[][] buffer, int[] errorCodeOut, Result ar) {
        if (ar != null) {
            ReceiveResult result;
            if ((result = ObjectExt.<ReceiveResult>tryCast(ar, ReceiveResult.class)) != null) {
                // isCompleted is tested first, so an already finished result never needs a wait
                // handle; getWaitHandle would return a signalled event in that case anyway.
                if (!ar.isCompleted()) {
                    ar.getWaitHandle().waitOne();
                }
                result.rethrowError();
                buffer[0] = result.getBuffer();
                errorCodeOut[0] = result.getBytesRead();
                return result.getSource();
            } else {
                throw new ArgumentException("Invalid IAsyncResult", "result");
            }
        } else {
            throw new ArgumentNullException("result");
        }
    }

    /**
     * Handles both accept styles. A ReceiveResult from beginReceive is finished through
     * endReceiveFrom and the implementation of its socket is returned. An AcceptResult from
     * beginAcceptWithCallback is awaited and its AsyncSocket returned. Any other type throws
     * ArgumentException.
     */
    public SocketOperations endAccept(Result ar) {
        if (ar != null) {
            ReceiveResult receiveResult;
            if ((receiveResult = ObjectExt.<ReceiveResult>tryCast(ar, ReceiveResult.class)) != null) {
                // Throwaway holders: the received array and byte count are discarded, so data read
                // by beginReceive is not visible through this path.
                byte[][] buffer = {new byte[0]};
                int[] bytesRead = new int[1];
                bytesRead[0] = 0;
                return endReceiveFrom(buffer, bytesRead, receiveResult).getImplementation();
            }
            AcceptResult result;
            if ((result = ObjectExt.<AcceptResult>tryCast(ar, AcceptResult.class)) != null) {
                if (!ar.isCompleted()) {
                    ar.getWaitHandle().waitOne();
                }
                result.rethrowError();
                return result.getAcceptedSocket();
            } else {
                throw new ArgumentException("Invalid IAsyncResult", "result");
            }
        } else {
            throw new ArgumentNullException("result");
        }
    }

    /**
     * Event-args form of connect, with the same resolution and exception mapping as the
     * Result-returning overload. The outcome goes into op: socket error 0 on success or 10061 on
     * any asynchronous failure, followed by op.onCompleted. A remote endpoint that is not an
     * IpEndPoint ends as 10061 in errorCode.
     */
    public void beginConnect(int[] errorCode, SocketEventArgs op) {
        errorCode[0] = 0;
        try {
            IpEndPoint ep = ObjectExt.tryCast(op.getRemoteEndPoint(), IpEndPoint.class);
            this.channel.connectAsync(
                    new InetSocketAddress(
                            InetAddress.getByName(ep.getAddress().toString()),
                            ep.getPort()),
                    null,
                    new CompletionHandler<Void, Object>() {
                        @Override
                        public void onResult(Void result, Object attachment) {
                            // Set success status
                            op.setSocketError(0); // 0 means success

                            // Complete the operation
                            op.onCompleted(op);
                        }

                        @Override
                        public void onError(Throwable exception, Object attachment) {
                            op.setSocketError(10061); // WSAECONNREFUSED

                            // Complete the operation with error
                            op.onCompleted(op);
                        }
                    }
            );
        } catch (AlreadyConnectedException e) {
            errorCode[0] = 10056; // WSAEISCONN
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037; // WSAEALREADY
        } catch (UnresolvedAddressException e) {
            errorCode[0] = 10039; // WSAEDESTADDRREQ
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10041; // WSAEPROTOTYPE
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (SecurityException e) {
            errorCode[0] = 10013; // WSAEACCES
        } catch (Exception e) {
            errorCode[0] = 10061; // WSAECONNREFUSED
        }
    }

    /**
     * Accepts any AsyncResultBase, subclasses included, since a connect carries no payload; it
     * waits, rethrows the stored error and returns nothing.
     */
    public void endConnect(Result ar) {
        if (ar != null) {
            AsyncResultBase result;
            if ((result = ObjectExt.<AsyncResultBase>tryCast(ar, AsyncResultBase.class)) != null) {
                if (!ar.isCompleted()) {
                    ar.getWaitHandle().waitOne();
                }
                result.rethrowError();
            } else {
                throw new ArgumentException("Invalid IAsyncResult", "result");
            }
        } else {
            throw new ArgumentNullException("result");
        }
    }

    /**
     * Waits for a WriteResult, rethrows its error, copies resultCode into errorCodeOut[0] and
     * returns the stored byte count. A ReadResult or any other type throws ArgumentException, so
     * each send must be ended here and each receive in its own end method.
     */
    @Override
    public int endSend(Result ar, int[] errorCodeOut) {
        if (ar != null) {
            WriteResult result;
            if ((result = ObjectExt.<WriteResult>tryCast(ar, WriteResult.class)) != null) {
                if (!ar.isCompleted()) {
                    ar.getWaitHandle().waitOne();
                }
                result.rethrowError();
                errorCodeOut[0] = result.getResultCode();
                return result.getBytesWritten();
            } else {
                throw new ArgumentException("Invalid IAsyncResult", "result");
            }
        } else {
            throw new ArgumentNullException("result");
        }
    }

    /**
     * Receive counterpart of endSend for the ReadResult values from beginReceiveBytes and
     * beginReceiveSegments. It returns bytesRead and copies resultCode into errorCodeOut[0].
     */
    @Override
    public int endReceiveCount(Result ar, int[] errorCodeOut) {
        if (ar != null) {
            ReadResult result;
            if ((result = ObjectExt.<ReadResult>tryCast(ar, ReadResult.class)) != null) {
                if (!ar.isCompleted()) {
                    ar.getWaitHandle().waitOne();
                }
                result.rethrowError();
                errorCodeOut[0] = result.getResultCode();
                return result.getBytesReadCount();
            } else {
                throw new ArgumentException("Invalid IAsyncResult", "result");
            }
        } else {
            throw new ArgumentNullException("result");
        }
    }

    /**
     * Event-args form of receive. It wraps op's buffer region or a flattened copy of its buffer
     * list and passes it to channel.writeAsync. The handler then stores the count and socket error
     * 0, or 0 bytes and 10061, before op.onCompleted. When the buffer list is used, nothing is
     * copied back into the list.
     */
    public void beginReceiveLegacy(int[] errorCode, SocketEventArgs op) {
        errorCode[0] = 0;
        try {
            ByteBuffer byteBuffer;
            if (op.getBuffer() != null) {
                byteBuffer = ByteBuffer.wrap(op.getBuffer(), op.getOffset(), op.getCount());
            } else {
                byte[] buffer = flattenBuffers(op.getBufferList());
                byteBuffer = ByteBuffer.wrap(buffer, 0, buffer.length);
            }
            this.channel.writeAsync(byteBuffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void onResult(Integer bytesReceived, Object attachment) {
                    op.setBytesTransferred(bytesReceived);
                    op.setSocketError(0);
                    op.onCompleted(op);
                }

                @Override
                public void onError(Throwable exception, Object attachment) {
                    op.setBytesTransferred(0);
                    op.setSocketError(10061); // WSAECONNREFUSED
                    op.onCompleted(op);
                }
            });
        } catch (NetworkStateException e) {
            // As in the other begin methods, only exceptions thrown while starting the operation
            // reach these codes; later failures go through the handler's onError.
            errorCode[0] = 10037; // WSAEALREADY
        } catch (NotYetConnectedException e) {
            errorCode[0] = 10057; // WSAENOTCONN
        } catch (SocketOperationException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061; // WSAECONNREFUSED
        }
    }

}
