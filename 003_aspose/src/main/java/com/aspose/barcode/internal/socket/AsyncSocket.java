/*
 * Adapts a pair of asynchronous channels to the ISocket contract, reporting most failures as
 * integer codes written into the first slot of a caller-supplied errorCode array. A socket starts
 * with a NativeChannel; listen reads that channel's local address, closes it, and opens a
 * NativeServerChannel bound to the same address, so accept-style methods need listen to have run
 * first. The begin methods start a channel operation with a completion handler that either
 * completes a SocketAsyncResult or fills one of the nested AsyncResult types and invokes the user
 * callback. endAccept, endConnect, endSend, endReceive and endReceiveFrom block on that result's
 * wait handle until a handler marks it completed, then rethrow any stored failure. Buffer lists
 * are copied into one flat array for the channel, and copyBack writes bytes that arrive back into
 * the list's segments.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.generics.IGenericList;
import com.aspose.barcode.internal.delegates.AsyncInvokeAction;
import com.aspose.barcode.internal.delegates.DelegateInvoker;
import com.aspose.barcode.internal.net.SocketException;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.ms.lang.Operators;
import com.aspose.barcode.internal.messaging.RemotingAsyncResult;
import com.aspose.barcode.internal.net.EndPoint;
import com.aspose.barcode.internal.net.IPEndPoint;
import com.aspose.barcode.internal.net.NetworkAddress;
import com.aspose.barcode.internal.sockets.Socket;
import com.aspose.barcode.internal.sockets.SocketAsyncResult;
import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.system.AsyncCallback;
import com.aspose.barcode.internal.system.Delegate;
import com.aspose.barcode.internal.system.IAsyncResult;
import com.aspose.barcode.internal.threading.ManualResetEvent;
import com.aspose.barcode.internal.threading.WaitHandle;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AcceptPendingException;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.NotYetBoundException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.ReadPendingException;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.nio.channels.WritePendingException;
import java.util.Iterator;

/**
 * A socket implementation
 */
public class AsyncSocket implements ISocket {
    /**
     * Null after listen or close; connect and the read and write methods dereference it directly,
     * so calling them on a listening or closed socket ends in the generic catch of each method.
     */
    NativeChannel channel;
    /**
     * Set only by listen. accept and beginAccept throw InvalidOperationException while it is null,
     * and getLocalEndPoint, close and isConnected give it precedence over channel or test it when
     * channel is null.
     */
    private NativeServerChannel listener;

    /**
     * Opens a fresh channel; the checked IOException is wrapped in an unchecked exception, so a
     * constructed socket always starts with a non-null channel.
     */
    public AsyncSocket() {
        try {
            channel = NativeChannel.open();
        }
        catch (IOException e) {
            throw new RuntimeException("Cannot open AsynchronousSocketChannel", e);
        }
    }

    /**
     * Wraps a channel that has already been accepted; accept, beginAccept and the handlers use it
     * to hand out connected sockets.
     */
    public AsyncSocket(NativeChannel channel) {
        super();
        this.channel = channel;
    }

    /**
     * close runs first with a throwaway error array, so any failure to close the old channel or
     * listener is discarded before the new channel is installed.
     */
    private void replaceChannel(NativeChannel channel) {
        close(new int[1]);
        this.channel = channel;
    }

    @Override
    public int getOption(int[] errorCode) {
        return 0;
    }

    @Override
    public void setOption(boolean b, int[] errorCode) {

    }

    /**
     * Gets the local endpoint of the socket.
     *
     * @param errorCode Contains a socket error code if one occurs; otherwise contains 0.
     * @return the local end point, or null if it is not available.
     */
    public EndPoint getLocalEndPoint(int[] errorCode) {

        // Reset up front so a reused array reads 0 unless a ClosedChannelException occurs below.
        errorCode[0] = 0;
        InetSocketAddress addrUnresolved = null;
        try {
            // The listener is checked first because listen sets channel to null and the bound
            // address then lives only on the listener.
            if (listener != null) {
                addrUnresolved = listener.getLocalAddress();
            } else if (channel != null) {
                addrUnresolved = channel.getLocalAddress();
            }
        } catch (ClosedChannelException e) {
            // A closed channel records 10057 and leaves the address null, so the method also
            // returns null.
            errorCode[0] = 10057;
        } catch (IOException e) {
            // Other I/O failures give null with errorCode still 0.
            addrUnresolved = null;
        }
        EndPoint le;

        // A missing address or a port of 0 or less, as an unbound socket would report, yields null
        // without setting an error.
        if (addrUnresolved == null || addrUnresolved.getAddress() == null
            || addrUnresolved.getPort() <= 0) {
            return null;
        }
        // The endpoint holds the address the socket is bound to, with its port, and no DNS lookup.
        le = new IPEndPoint(new NetworkAddress(addrUnresolved.getAddress()), addrUnresolved.getPort());
        return le;
    }

    @Override
    public EndPoint getRemoteEndPoint(int[] errorCode) {
        errorCode[0] = 0;
        InetSocketAddress addrUnresolved = null;

        // Only the channel is consulted; a listening socket has a null channel and drops straight
        // to the 10057 case below.
        if (channel != null) {
            try {
                addrUnresolved = channel.getRemoteAddress();
            } catch (ClosedChannelException e) {
                errorCode[0] = 10057;
            } catch (IOException e) {
                addrUnresolved = null;
            }
        }

        EndPoint le;

        // Unlike getLocalEndPoint, a missing or portless peer address always sets 10057, so a
        // socket with no peer reports an error as well as returning null.
        if (addrUnresolved == null || addrUnresolved.getAddress() == null
            || addrUnresolved.getPort() <= 0) {
            errorCode[0] = 10057;
            return null;
        }
        le = new IPEndPoint(new NetworkAddress(addrUnresolved.getAddress()), addrUnresolved.getPort());
        return le;
    }

    @Override
    public void bind(EndPoint endPoint, int[] errorCode) {

    }

    @Override
    public ISocket accept(int[] errorCode) {

        errorCode[0] = 0;
        // Accept works only once listen has replaced the channel with a listener; calling it
        // earlier throws instead of setting an error code.
        if (listener == null) {
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");
        }
        try {
            NativeChannel acceptedChannel = (NativeChannel) listener.accept().get(); // Potentially blocking call
            // A null accepted channel is reported as 10035 with no socket returned.
            if (acceptedChannel == null) {
                errorCode[0] = 10035;
                return null;
            }
            else {
                return new AsyncSocket(acceptedChannel);
            }
        } catch (Exception e) {
            // Any failure, including one raised while waiting in get, goes through toSocketError:
            // a pending accept gives 10037, an unbound listener 10022, and everything else 10061.
            errorCode[0] = toSocketError(e);
            return null;
        }
    }

    @Override
    public void listen(int backlog, int[] errorCode) {

        errorCode[0] = 0;

        // listen needs the channel to learn which local address to reuse; after an earlier listen
        // or a close, channel is null and 10022 is set.
        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }

        InetSocketAddress endPoint = null;
        try {
            // The address is captured before the channel is closed because the listener binds to
            // this same address; a failure here escapes as an unchecked exception rather than an
            // error code.
            endPoint = channel.getLocalAddress();
        }
        catch (IOException e1) {
            throw new RuntimeException(e1);
        }

        try {
            // A failure to close is ignored, and channel is nulled regardless, so from here on the
            // socket behaves as a listening one.
            channel.close();
        }
        catch (IOException e3) {
        }
        channel = null;

        try {
            listener = NativeServerChannel.open();
            // backlog is passed straight to the listener's bind.
            listener.bind(endPoint, backlog);

        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (ChannelStateException e) {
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

    @Override
    public void connect(EndPoint endPoint, int[] errorCode) {

        errorCode[0] = 0;
        // When the cast yields null, meaning the endpoint is not an IPEndPoint, 10044 is set and
        // no connection is attempted.
        IPEndPoint ipEndPoint = Operators.castAs(endPoint, IPEndPoint.class);
        if (ipEndPoint == null) {
            errorCode[0] = 10044;
            return;
        }

        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }

        try {
            // The address is turned back into text and resolved with InetAddress.getByName, so an
            // unresolvable name surfaces as UnknownHostException and sets 11001.
            channel.connect(new InetSocketAddress(InetAddress
                .getByName(ipEndPoint.getAddress().toString()), ipEndPoint.getPort()));
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (ChannelStateException e) {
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

    @Override
    public boolean checkIo(int mode, int time, Socket endPoint, int[] errorCode) {
        return false;
    }

    @Override
    public int receive(byte[] buffer, int offset, int count, int flags, int[] errorCode) {
        return 0;
    }

    @Override
    public int receiveBuffers(byte[] buffer, int offset, int count, int flags,
                              NetworkAddress[] remoteEndPoint, int[] errorCode) {
        return 0;
    }

    @Override
    public int send(byte[] buffer, int offset, int count, int flags, int[] errorCode) {
        return 0;
    }

    @Override
    public int receiveFromEndPoint(byte[] buffer, int offset, int count, int flags,
                                   EndPoint remoteEndPoint, int[] errorCode) {
        return 0;
    }

    @Override
    public void registerSelector(Selector selector, int events, Socket endPoint, int[] errorCodes) {

    }

    /**
     * Closes the socket and releases all resources.
     */
    public void close(int[] errorCode) {

        // Only one of the two is released per call, the listener taking precedence; a failed close
        // sets 10022, but the field is still nulled, so the socket counts as closed either way.
        errorCode[0] = 0;
        if (listener != null) {
            try {
                listener.close();
            } catch (IOException e) {
                errorCode[0] = 10022;
            }
            listener = null;
        } else if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                errorCode[0] = 10022;
            }
            channel = null;
        }
    }

    @Override
    public boolean isConnected() {
        // Reports true whenever the channel or listener has a local address, so it tests for a
        // bound socket, not for a peer; getRemoteEndPoint is the check that looks at the peer.
        if (channel != null) {
            try {
                return channel.getLocalAddress() != null;
            } catch (IOException e) {
                return false;
            }
        } else if (listener != null) {
            try {
                return listener.getLocalAddress() != null;
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isListening() {
        // True only after a successful listen whose listener still reports a bound address.
        if (listener != null) {
            try {
                return listener.getLocalAddress() != null;
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void receiveMessage(int level, int message, Object paramObject, byte[] buffer,
                               int errCode, int[] errorCode) {

    }

    @Override
    public void setBlocking(int blocking, int[] errorCode) {

    }

    @Override
    public boolean isAccepting() {
        return false;
    }

    @Override
    public ISocket duplicate(EndPoint remoteEndPoint) {
        return null;
    }

    @Override
    public void beginAcceptCallback(int[] errorCode, final SocketAsyncResult request) {

        // This slot covers only failures raised while starting the accept; failures seen later by
        // the handlers are stored on the request, and this value stays 0.
        errorCode[0] = 0;

        try {
            // If listen has not run, listener is null here and the NullPointerException lands in
            // the generic catch with 10061.
            listener.accept( null, new CompletionHandler<NativeChannel, Object>() {
                @Override
                public void completed(NativeChannel channel, Object arg1) {
                    // The accepted channel goes into the socket that owns the request, not into a
                    // new AsyncSocket; replaceChannel closes whatever that socket held before.
                    AsyncSocket socket = (AsyncSocket) request.getSocket().getImpl();
                    socket.replaceChannel(channel);

                    // Only the part of the buffer beyond the 64 bytes reserved for addresses is read
                    if (request.getBuffer() != null && request.getSize() > 64) {
                        // For example, with a size of 100, the read asks for 100 - 64 = 36 bytes.
                        int count = request.getSize() - 64;
                        // wrap with an offset sets the buffer's position to that offset, so
                        // incoming bytes land in the request's array starting at getOffset().
                        ByteBuffer buf = ByteBuffer.wrap(request.getBuffer(), request.getOffset(), count);
                        socket.channel.read(buf, null, new CompletionHandler<Integer, Object>() {
                            @Override
                            public void completed(Integer result, Object arg1) {
                                // The total is the read count reported by the channel for this
                                // single read.
                                request.setTotal(result.intValue());
                                request.setError(0);
                                request.complete(request);
                            }

                            @Override
                            public void failed(Throwable exc, Object arg1) {
                                // A failed read after a successful accept still completes the
                                // request, with a total of 0 and the code 10061.
                                request.setTotal(0);
                                request.setError(10061);
                                request.complete(request);
                            }
                        });
                    } else {
                        // With no buffer, or a size of 64 or less, the request completes right
                        // after the accept with no read; for example, a size of exactly 64 reads
                        // nothing.
                        request.setError(0);
                        request.complete(request);
                    }
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    // A failed accept reports 10061 whatever exception caused it.
                    request.setError(10061);
                    request.complete(request);
                }
            });
        } catch (AcceptPendingException e) {
            // 10037 covers an accept already pending on the listener, and 995 covers an
            // OperationAbortedException; anything else falls to 10061.
            errorCode[0] = 10037;
        } catch (NotYetBoundException e) {
            // Must be bound
            errorCode[0] = 10022;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    @Override
    public IAsyncResult beginAccept(int[] errorCode, final AsyncCallback callback, Object state) {

        errorCode[0] = 0;

        // Same precondition as accept: without a prior listen this throws instead of returning
        // null.
        if (listener == null) {
            throw new InvalidOperationException("You must call Bind and Listen before calling Accept.");
        }
        try {
            // The result exists before the accept starts so the handler, which may run on another
            // thread, has a fixed object to fill.
            final AcceptResult result = new AcceptResult(state);
            listener.accept( null, new CompletionHandler<NativeChannel, Object>() {
                @Override
                public void completed(NativeChannel ch, Object arg1) {
                    // The socket is stored before setCompleted, so a thread woken in endAccept
                    // always finds it set.
                    result.setSocket(new AsyncSocket(ch));
                    result.setCompleted(true);
                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    // setError also marks the result completed, which releases a waiter in
                    // endAccept so it can rethrow.
                    result.setError(exc);
                    callback.invoke(result);
                }
            });
            // The result is returned at once and may already be completed by the time the caller
            // sees it.
            return result;
        } catch (AcceptPendingException e) {
            errorCode[0] = 10037;
        } catch (NotYetBoundException e) {
            // Must be bound
            errorCode[0] = 10022;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
        // Null is returned only when starting the accept failed, and errorCode then holds the
        // reason.
        return null;
    }

    @Override
    public IAsyncResult beginReceive(final Socket endPoint, final int count,
                                               final AsyncCallback callback, Object state) {
        try {
            // Accepts a connection on this socket's listener, installs it into the impl of the
            // given Socket, then reads up to count bytes from it; endAccept or endReceiveFrom
            // collects the outcome.
            final ReceiveFromResult receiveFromResult = new ReceiveFromResult(endPoint, state);

            listener.accept(null, new CompletionHandler<NativeChannel, Object>() {
                @Override
                public void completed(NativeChannel ch, Object arg1) {
                    AsyncSocket socket = (AsyncSocket) endPoint.getImpl();
                    socket.replaceChannel(ch);
                    // A fresh array of exactly count bytes is handed back whole even if the read
                    // fills only part of it; setCount records how many bytes are valid.
                    final byte[] data = new byte[count];
                    ByteBuffer buff = ByteBuffer.wrap(data, 0, count);
                    socket.channel.read(buff, null, new CompletionHandler<Integer, Object>() {
                        @Override
                        public void completed(Integer result2, Object arg2) {
                            // Data and count are stored before setCompleted, so a thread woken in
                            // endReceiveFrom sees both.
                            receiveFromResult.setData(data);
                            receiveFromResult.setCount(result2.intValue());
                            receiveFromResult.setCompleted(true);
                            callback.invoke(receiveFromResult);
                        }

                        @Override
                        public void failed(Throwable exc, Object arg2) {
                            receiveFromResult.setError(exc);
                            callback.invoke(receiveFromResult);
                        }
                    });
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    // An accept failure ends the operation without a read, and the error is
                    // rethrown by throwIfError in the end method.
                    receiveFromResult.setError(exc);
                    callback.invoke(receiveFromResult);
                }
            });
            return receiveFromResult;
        } catch (AcceptPendingException e) {
            // With no errorCode parameter, a failure to start is thrown as SocketException; a
            // missing listener becomes a NullPointerException and then 10061.
            throw new SocketException(10037);
        } catch (NotYetBoundException e) {
            // Socket must be bound
            throw new SocketException(10022);
        } catch (OperationAbortedException e) {
            throw new SocketException(995);
        } catch (Exception e) {
            throw new SocketException(10061);
        }
    }

    @Override
    public ISocket endAccept(IAsyncResult result) {
        if (result == null)
            throw new ArgumentNullException("result");

        // A ReceiveFromResult from beginReceive is also accepted: it is finished through
        // endReceiveFrom with throwaway arrays, and the impl of its Socket is returned.
        ReceiveFromResult receiveFromResult = Operators.castAs(result, ReceiveFromResult.class);
        if (receiveFromResult != null) {
            return endReceiveFrom(new byte[][] { new byte[0] }, new int[] { 0 }, receiveFromResult).getImpl();
        }

        AcceptResult acceptResult = Operators.castAs(result, AcceptResult.class);
        if (acceptResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }

        if (!result.isCompleted()) { // The CompletionHandler has not yet invoked its
            // completion method
            result.getWaitHandle().waitOne(); // Actively wait for it
        }
        // Any failure stored by a handler is rethrown here, so getSocket is reached only after a
        // successful accept.
        acceptResult.throwIfError();
        return acceptResult.getSocket();
    }


    @Override
    public Socket endReceiveFrom(byte[][] buffer, int[] errorCode,
                                            final IAsyncResult result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        ReceiveFromResult receiveFromResult = Operators.castAs(result, ReceiveFromResult.class);
        if (receiveFromResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        // The wait handle is created with the current completed state, so even a completion that
        // lands between this check and the wait does not block forever (see getWaitHandle).
        if (!result.isCompleted()) { // The CompletionHandler has not yet invoked its
            // completion method
            result.getWaitHandle().waitOne(); // Actively wait for it
        }
        receiveFromResult.throwIfError();
        // buffer[0] is replaced by the array the read filled, not copied into; its length is the
        // requested count.
        buffer[0] = receiveFromResult.getData();
        // The errorCode slot receives the number of bytes read, taken from getCount.
        errorCode[0] = receiveFromResult.getCount();
        return receiveFromResult.getEndPoint();
    }

    @Override
    public void beginConnectRequest(int[] errorCode, final SocketAsyncResult request) {

        errorCode[0] = 0;

        try {
            // If the endpoint is not an IPEndPoint and the cast gives null, the next line throws
            // NullPointerException, which the generic catch maps to 10061.
            IPEndPoint ipEndPoint = Operators.castAs(request.getEndPoint(), IPEndPoint.class);
            channel.connect(new InetSocketAddress(InetAddress.getByName(ipEndPoint
                    .getAddress().toString()), ipEndPoint.getPort()), null,
                    new CompletionHandler<Void, Object>() {
                        @Override
                        public void completed(Void ch, Object arg1) {
                            request.setError(0);
                            request.complete(request);
                        }

                        @Override
                        public void failed(Throwable exc, Object arg1) {
                            // Every failure that completes asynchronously is reported as 10061 on
                            // the request, whatever the cause.
                            request.setError(10061);
                            request.complete(request);
                        }
                    });
        } catch (AlreadyConnectedException e) {
            // The channel was already connected
            errorCode[0] = 10056;
        } catch (ConnectionPendingException e) {
            // A connect operation is already in progress
            errorCode[0] = 10037;
        } catch (UnresolvedAddressException e) {
            // The target address is not fully resolved
            errorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException e) {
            // The type of address is not supported
            errorCode[0] = 10041;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (SecurityException e) {
            // The caller does not have permission to connect to the
            // specified host and port
            errorCode[0] = 10013;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    @Override
    public IAsyncResult beginConnectAsync(EndPoint endPoint, int[] errorCode,
                                               final AsyncCallback callback, Object state) {
        errorCode[0] = 0;
        try {
            // The result is created before connect so the handler can complete it; its failure
            // path stores the exception for endConnect to rethrow.
            final AsyncResult result = new AsyncResult(state);

            IPEndPoint ipEndPoint = Operators.castAs(endPoint, IPEndPoint.class);
            channel.connect(new InetSocketAddress(InetAddress.getByName(ipEndPoint
                    .getAddress().toString()), ipEndPoint.getPort()), null,
                    new CompletionHandler<Void, Object>() {
                        @Override
                        public void completed(Void ch, Object arg1) {
                            // Completion is marked before the callback runs, so a callback that
                            // calls endConnect does not wait.
                            result.setCompleted(true);
                            callback.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc, Object arg1) {
                            result.setError(exc);
                            callback.invoke(result);
                        }
                    });
            return result;
        } catch (AlreadyConnectedException e) {
            // The channel was already connected
            errorCode[0] = 10056;
        } catch (ConnectionPendingException e) {
            // A connect operation is already in progress
            errorCode[0] = 10037;
        } catch (UnresolvedAddressException e) {
            // The target address is not fully resolved
            errorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException e) {
            // The type of address is not supported
            errorCode[0] = 10041;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (SecurityException e) {
            // The caller does not have permission to connect to the
            // specified host and port
            errorCode[0] = 10013;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
        // Null means the connect did not start; errorCode then holds the reason.
        return null;
    }

    @Override
    public void endConnect(IAsyncResult result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }

        AsyncResult asyncResult = Operators.castAs(result, AsyncResult.class);
        if (asyncResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }

        if (!result.isCompleted()) { // The CompletionHandler has not yet invoked its
            // completion method
            result.getWaitHandle().waitOne(); // Actively wait for it
        }
        // A connect failure stored by the handler is rethrown here, wrapped in an unchecked
        // exception if it was checked.
        asyncResult.throwIfError();
    }

    @Override
    public IAsyncResult beginDisconnect(final int[] errorCode, boolean reuse,
                                                 final AsyncCallback callback, Object state) {

        errorCode[0] = 0;
        // close runs later through DelegateInvoker and writes into the caller's own errorCode
        // array, so errorCode[0] can change after this method returns.
        return DelegateInvoker.beginInvoke(new AsyncInvokeAction(callback, callback, state) {
            @Override
            protected void invoke(){
                AsyncSocket.this.close(errorCode);
            }
        });
    }

    @Override
    public void endDisconnect(IAsyncResult result) {
        // Only a RemotingAsyncResult is accepted; its async delegate is passed to
        // DelegateInvoker.endInvoke together with the result.
        RemotingAsyncResult asyncResult = Operators.castAs(result, RemotingAsyncResult.class);
        if (asyncResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }

        DelegateInvoker.endInvoke((Delegate) asyncResult.getAsyncDelegate(), result);
    }

    @Override
    public void sendAsync(int[] errorCode, final SocketAsyncResult request) {
        errorCode[0] = 0;
        try {
            ByteBuffer buff;
            // When the request has a single buffer, the channel reads straight into it; otherwise
            // the buffer list is flattened into a temporary array whose contents are copied back
            // once the read completes.
            if (request.getBuffer() != null) {
                buff = ByteBuffer.wrap(request.getBuffer(), request.getOffset(),
                        request.getSize());
            } else {
                buff = ByteBuffer.wrap(flatten(request.getBufferList()));
            }
            channel.read(buff, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object arg1) {
                    if (request.getBufferList() != null) {
                        // copyBack is needed only in the list case, since in the single-buffer
                        // case the bytes already sit in the request's own array.
                        copyBack(buff.array(), result.intValue(), request.getBufferList());
                    }
                    request.setTotal(result.intValue());
                    request.setError(0);
                    request.complete(request);
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    // A failed read completes the request with a total of 0 and the code 10061.
                    request.setTotal(0);
                    request.setError(10061);
                    request.complete(request);
                }
            });
        } catch (IllegalArgumentException e) {
            // 10037 reports a read already pending on the channel, 10057 a channel that is not
            // connected, and 995 an aborted operation.
            errorCode[0] = 10022;
        } catch (ReadPendingException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            // Must be connected first
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    @Override
    public IAsyncResult beginSendBytes(byte[] buffer, int offset, int size,
                                                int socketFlags, int[] errorCode, final AsyncCallback callback, Object state) {
        try {
            // wrap throws IndexOutOfBoundsException when offset and size do not fit the array,
            // which falls to the generic catch and gives 10061.
            ByteBuffer buff = ByteBuffer.wrap(buffer, offset, size);
            // Starts a channel read into buffer[offset, offset + size); endSend collects the byte
            // count from this ReceiveResult.
            final ReceiveResult result = new ReceiveResult(state);
            channel.read(buff, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer bytesTransferred, Object arg1) {
                    // The count is stored before completion, so endSend, once woken, returns the
                    // final value.
                    result.setCount(bytesTransferred.intValue());
                    result.setCompleted(true);
                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });
            return result;
        } catch (IllegalArgumentException e) {
            errorCode[0] = 10022;
        } catch (ReadPendingException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            // Must be connected first
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
        return null;
    }

    @Override
    public IAsyncResult beginSendBuffers(
            IGenericList<ArraySegment<Byte>> buffers, int socketFlags,
            int[] errorCode, final AsyncCallback callback, Object state) {
        try {
            byte[] flat = flatten(buffers);
            ByteBuffer buff = ByteBuffer.wrap(flat);
            // Passing the segments and the flat buffer makes setCount copy the received bytes back
            // into the segments.
            final ReceiveResult result = new ReceiveResult(state, buffers, buff);
            channel.read(buff, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer bytesTransferred, Object arg1) {
                    // setCount performs the copy back before setCompleted, so a waiter in endSend
                    // sees filled segments.
                    result.setCount(bytesTransferred.intValue());
                    result.setCompleted(true);
                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });
            return result;
        } catch (IllegalArgumentException e) {
            errorCode[0] = 10022;
        } catch (ReadPendingException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            // Must be connected first
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static byte[] flatten(IGenericList<ArraySegment<Byte>> list) {
        // Two passes run over the list: the first sums the segment counts to size the array, the
        // second copies each segment's range in list order.
        int size = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            size += ((ArraySegment<Byte>) iterator.next()).getCount();
        }
        // For example, segments with counts 3 and 5 give an 8-byte array: bytes 0 to 2 come from
        // the first segment's range and bytes 3 to 7 from the second's; an empty list gives a
        // zero-length array.
        byte[] result = new byte[size];
        int pos = 0;
        Iterator segments = list.iterator();
        while (segments.hasNext()) {
            ArraySegment<Byte> buff = (ArraySegment<Byte>) segments.next();
            // Segments must be backed by boxed Byte arrays; another array type fails this cast
            // with ClassCastException.
            Byte[] array = (Byte[]) buff.getArray();
            int offset = buff.getOffset();
            for (int i = offset, len = offset + buff.getCount(); i < len; i++) {
                // A null element in a boxed array is flattened as 0.
                result[pos++] = array[i] == null ? 0 : array[i].byteValue();
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static void copyBack(byte[] flat, int bytesTransferred,
                                 IGenericList<ArraySegment<Byte>> list) {
        // Walks the segments in the same order as flatten, so flat position pos maps back to the
        // same segment slot it came from.
        int pos = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ArraySegment<Byte> buff = (ArraySegment<Byte>) iterator.next();
            Byte[] array = (Byte[]) buff.getArray();
            int offset = buff.getOffset();
            for (int i = offset, len = offset + buff.getCount(); i < len; i++) {
                array[i] = Byte.valueOf(flat[pos++]);
                // Copying stops once pos reaches bytesTransferred; for example, with segments of 3
                // and 5 and 4 bytes transferred, 3 bytes fill the first segment, 1 goes into the
                // second, and the method returns.
                if (pos >= bytesTransferred) {
                    return;
                }
            }
        }
    }

    @Override
    public int endSend(IAsyncResult result, int[] errorCode) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        ReceiveResult receiveResult = Operators.castAs(result, ReceiveResult.class);
        if (receiveResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!result.isCompleted()) { // The CompletionHandler has not yet invoked its
            // completion method
            result.getWaitHandle().waitOne(); // Actively wait for it
        }
        // Failures arrive as exceptions from throwIfError; the errorCode slot is then filled from
        // the result's own code field.
        receiveResult.throwIfError();
        errorCode[0] = receiveResult.getErrorCode();
        return receiveResult.getCount();
    }

    @Override
    public void receiveAsync(int[] errorCode, final SocketAsyncResult request) {
        errorCode[0] = 0;
        try {
            ByteBuffer buff;
            // Mirrors sendAsync, but writes the request's single buffer or its flattened list to
            // the channel; no copy back is needed, since the bytes only leave.
            if (request.getBuffer() != null) {
                buff = ByteBuffer.wrap(request.getBuffer(), request.getOffset(),
                        request.getSize());
            } else {
                byte[] data = flatten(request.getBufferList());
                buff = ByteBuffer.wrap(data, 0, data.length);
            }
            channel.write(buff, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result, Object arg1) {
                    // The total is the count from this single write, which may be less than the
                    // buffer's remaining bytes.
                    request.setTotal(result.intValue());
                    request.setError(0);
                    request.complete(request);
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    request.setTotal(0);
                    request.setError(10061);
                    request.complete(request);
                }
            });
        } catch (WritePendingException e) {
            // 10037 reports a write already pending on the channel, 10057 an unconnected channel,
            // and 995 an aborted operation.
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            // Must be connected first
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
    }

    @Override
    public IAsyncResult beginReceiveBytes(byte[] buffer, int offset, int size,
                                                   int socketFlags, int[] errorCode, final AsyncCallback callback, Object state) {
        try {
            // Starts a write of buffer[offset, offset + size); endReceive collects the count from
            // the SendResult.
            ByteBuffer buff = ByteBuffer.wrap(buffer, offset, size);
            final SendResult result = new SendResult(state);
            channel.write(buff, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer bytesTransferred, Object arg1) {
                    // The count is set before completion so endReceive returns the final value.
                    result.setCount(bytesTransferred.intValue());
                    result.setCompleted(true);
                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });
            return result;
        } catch (WritePendingException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            // Must be connected first
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
        return null;
    }

    @Override
    public IAsyncResult beginReceiveBuffers(
            IGenericList<ArraySegment<Byte>> buffers, int socketFlags,
            int[] errorCode, final AsyncCallback callback, Object state) {
        try {
            // The segments are flattened once and written as one buffer; the list itself is not
            // touched afterwards.
            byte[] flat = flatten(buffers);
            ByteBuffer buff = ByteBuffer.wrap(flat, 0, flat.length);
            final SendResult result = new SendResult(state);

            channel.write(buff, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer bytesTransferred, Object arg1) {
                    result.setCount(bytesTransferred.intValue());
                    result.setCompleted(true);
                    callback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object arg1) {
                    result.setError(exc);
                    callback.invoke(result);
                }
            });
            return result;
        } catch (WritePendingException e) {
            errorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            // Must be connected first
            errorCode[0] = 10057;
        } catch (OperationAbortedException e) {
            errorCode[0] = 995;
        } catch (Exception e) {
            errorCode[0] = 10061;
        }
        return null;
    }

    @Override
    public int endReceive(IAsyncResult result, int[] errorCode) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        SendResult sendResult = Operators.castAs(result, SendResult.class);
        if (sendResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!result.isCompleted()) { // The CompletionHandler has not yet invoked its
            // completion method
            result.getWaitHandle().waitOne(); // Actively wait for it
        }
        sendResult.throwIfError();
        // The errorCode slot gets the result's code field, and the return value is the count set
        // by the write handler.
        errorCode[0] = sendResult.getErrorCode();
        return sendResult.getCount();
    }

    @Override
    public void sendAsyncRequest(int[] errorCode, SocketAsyncResult request) {
        // Delegates to sendAsync, which starts a channel read into the request's buffers.
        sendAsync(errorCode, request);
    }

    @Override
   public void receiveAsyncRequest(int[] errorCode, SocketAsyncResult request) {
        // Delegates to receiveAsync, which starts a channel write from the request's buffers.
        receiveAsync(errorCode, request);
    }

    @Override
    public int ioControl(int code, byte[] optionInValue, byte[] optionOutValue, int[] errorCode) {
        return 0;
    }

    @Override
    public void sendBuffers(int s, int t, byte[][] arr2D, int[] errorCode) {

    }

    @Override
    public void sendObjects(int s, int t, Object[] ds, int[] errorCode) {

    }

    /**
     * Represents a sending IAsyncResult.
     */
    private static class SendResult extends AsyncResult {
        /**
         * Bytes moved by the write, set by the handlers in receiveAsync's siblings before
         * completion and returned by endReceive.
         */
        private int count;

        private SendResult(Object result) {
            super(result);
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Result type for the channel reads started by beginSendBytes and beginSendBuffers; in the
     * buffer-list case it also keeps the segments and the flat buffer so that received bytes can
     * be copied back.
     */
    private static class ReceiveResult extends AsyncResult {
        private int count;
        private IGenericList<ArraySegment<Byte>> buffers;
        private ByteBuffer byteBuffer;

        private ReceiveResult(Object result) {
            super(result);
        }

        /**
         * Used only for the buffer-list read; the other constructor leaves buffers null, and
         * setCount then skips the copy.
         */
        private ReceiveResult(Object result,
                              IGenericList<ArraySegment<Byte>> buffers,
                              ByteBuffer byteBuffer) {
            super(result);
            this.buffers = buffers;
            this.byteBuffer = byteBuffer;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
            // The copy runs inside setCount, which the handler calls before setCompleted, so the
            // segments are filled before any waiter is released.
            if (buffers != null) {
                copyBack(byteBuffer.array(), count, buffers);
            }
        }
    }

    /**
     * Represents a receiving IAsyncResult.
     */
    static class ReceiveFromResult extends AsyncResult {
        /**
         * The whole array allocated for the read; getCount, not its length, gives how many bytes
         * are valid.
         */
        private byte[] data;
        private int count;
        /**
         * The Socket passed to beginReceive, whose impl received the accepted channel;
         * endReceiveFrom returns it.
         */
        private Socket endPoint;

        private ReceiveFromResult(Socket endPoint, Object result) {

            super(result);
            this.endPoint = endPoint;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Socket getEndPoint() {
            return endPoint;
        }
    }

    /**
     * Represents an asynchronous accept operation.
     */
    private static class AcceptResult extends AsyncResult {
        /**
         * Set by the accept handler to a new AsyncSocket wrapping the accepted channel; it stays
         * null when the accept failed.
         */
        private AsyncSocket socket;

        private AcceptResult(Object result) {

            super(result);
        }

        public void setSocket(AsyncSocket socket) {
            this.socket = socket;
        }

        public AsyncSocket getSocket() {
            return socket;
        }
    }

    /**
     * Represents a completed or to be completed IAsyncResult.
     */
    private static class AsyncResult implements IAsyncResult {
        /**
         * The caller's state object, returned unchanged by getState.
         */
        private Object state;
        /**
         * Created lazily by getWaitHandle, so results that no one waits on never allocate an
         * event.
         */
        private WaitHandle waitHandle;
        /**
         * Whether the operation has completed at all. isCompleted returns it, while
         * isCompletedSynchronously always returns false.
         */
        private boolean completed = false;
        /**
         * The failure reported by a completion handler; throwIfError rethrows it.
         */
        private Throwable error;
        /**
         * Starts at 0, and no code in this class assigns it, so the end methods that read it
         * report 0.
         */
        private int errorCode = 0;

        private AsyncResult(Object result) {

            this.state = result;
        }

        @Override
        public Object getState() {
            return state;
        }

        @Override
        public WaitHandle getWaitHandle() {
            // The handle is created under the same lock that setCompleted takes, with the current
            // completed state, so either it starts signalled or setCompleted signals it
            // afterwards, and a waiter cannot miss the completion.
            synchronized (this) {
                if (waitHandle == null) {
                    waitHandle = new ManualResetEvent(completed);
                }
            }
            return waitHandle;
        }

        @Override
        public boolean isCompletedSynchronously() {
            return false;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            // The flag is written before the lock is taken, so a getWaitHandle call that follows
            // creates its handle already signalled.
            this.completed = completed;
            synchronized (this) {
                // Only a transition to true signals; setCompleted(false) never resets an existing
                // handle.
                if (waitHandle != null && completed) {
                    ((ManualResetEvent) waitHandle).set();
                }
            }
        }

        /**
         * A failure also marks the result completed, so any thread blocked in an end* method wakes
         * up and rethrows through throwIfError. The failure handlers also invoke the user
         * callback.
         */
        public void setError(Throwable error) {
            this.error = error;
            setCompleted(true);
        }

        public void throwIfError() {
            // A RuntimeException is rethrown as it is; a checked one, such as an IOException from
            // the channel, is wrapped in a RuntimeException with it as the cause.
            if (error != null) {
                if (error instanceof RuntimeException) {
                    throw (RuntimeException) error;
                } else {
                    throw new RuntimeException(error);
                }
            }
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Maps an exception raised by an accept operation to a socket error code.
     *
     * @param e
     *            Exception
     * @return int
     */
    private int toSocketError(Exception e) {
        // For example, an AcceptPendingException gives 10037, while an ExecutionException from the
        // blocking accept in accept falls to the last branch and gives 10061.
        if (e instanceof AcceptPendingException) {
            return 10037;
        } else if (e instanceof NotYetBoundException) {
            return 10022;
        } else {
            return 10061;
        }
    }

    /**
     * Maps exceptions the same way as the catch blocks in listen and connect;
     * ClosedChannelException and UnknownHostException are IOException subclasses, so they must be
     * tested before IOException, or they would get 10048 instead of 10058 and 11001.
     */
    private int toConnectError(Exception e) {
        if (e instanceof ConnectionPendingException) {
            return 10037;
        } else if (e instanceof ChannelStateException) {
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
            // Exceptions outside the listed types, such as a NullPointerException, give 10061.
            return 10061;
        }
    }
}
