/*
 * Adapts a NIO DatagramChannel and its DatagramSocket to the ISocket contract, reporting each
 * outcome through a one-element errorCode array, where 0 means success, rather than by exceptions.
 * The constructor opens the channel and keeps its socket; close() nulls both, and most methods
 * treat a null socket as a closed adapter and report an error. bind() records the concrete local
 * address in _localAddress, which getLocalAddress() prefers over asking the socket. Data moves
 * only over a connected channel: connect(), or sendTo() connecting on demand, must succeed before
 * send() and receive2() transfer anything. poll() and register() switch the channel to
 * non-blocking mode, after which a zero-byte transfer is reported as 10035.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.http.IpAddress;
import com.aspose.barcode.internal.http.IpEndPoint;
import com.aspose.barcode.internal.net.SocketFlags;
import com.aspose.barcode.internal.http.EndPoint;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.events.SocketEventListener;
import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.system.AsyncCallback;
import com.aspose.barcode.internal.system.AsyncResult;
import com.aspose.barcode.internal.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * ISocket implementation for UDP, built on a DatagramChannel and its DatagramSocket.
 */
class DatagramSocketAdapter implements ISocket {
    /**
     * The channel that owns the socket; it is nulled together with _socket in close().
     */
    private DatagramChannel _channel;
    /**
     * Local address resolved by bind(); it stays null until a bind succeeds and is cleared again
     * when a bind fails.
     */
    private InetSocketAddress _localAddress;

    /**
     * Opening the channel is the only step that can fail here, and its IOException is rethrown
     * unchecked, so a constructed adapter always holds an open channel.
     */
    public DatagramSocketAdapter() {
        try {
            _channel = DatagramChannel.open();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        _socket = _channel.socket();
        // The hash is taken now so hashCode() can still return it once close() has nulled the
        // socket.
        _hashCode = _socket.toString().hashCode();
    }

    /**
     * The channel's own socket, so socket and channel calls act on the same endpoint; null marks a
     * closed adapter.
     */
    private DatagramSocket _socket;
    /**
     * Hash of the socket's string form, captured at construction.
     */
    private int _hashCode;

    @Override
    public int hashCode() {
        // After close() the socket is null, and the hash taken at construction is returned.
        if (_socket == null) {
            return _hashCode;
        }
        return _socket.toString().hashCode();
    }

    /**
     * The return value is always 0; the state is carried in errorCode, which is 0 for an open,
     * connected channel and 10054 when the adapter is closed or unconnected.
     */
    public int getConnectionState(int[] errorCode) {
        errorCode[0] = _socket != null && _socket.getChannel().isConnected() ? 0 : 10054;
        return 0;
    }

    @Override

    public void setBlocking(boolean blocking, int[] errorCode) {
        // A closed adapter and any failure of configureBlocking both report 10022; the mode is
        // left unchanged on failure.
        errorCode[0] = 0;
        if (_socket == null) {
            errorCode[0] = 10022;
            return;
        }
        try {
            _channel.configureBlocking(blocking);
        } catch (Exception ex) {
            errorCode[0] = 10022;
        }
    }

    @Override

    public EndPoint getLocalAddress(int[] errorCode) {
        errorCode[0] = 0;
        // Despite its name this holds the local address: the one bind() resolved, else the
        // socket's own.
        InetSocketAddress remoteAddress = null;
        try {
            if (_localAddress != null) {
                remoteAddress = _localAddress;
            } else {
                remoteAddress = (InetSocketAddress) _socket.getLocalSocketAddress();
            }
        } catch (Exception e) {
            remoteAddress = null;
        }
        // A failed lookup, a missing address or a negative port all yield null with errorCode left
        // at 0.
        if (remoteAddress == null || remoteAddress.getAddress() == null || remoteAddress.getPort() < 0) {
            return null;
        }
        // The end point holds the address the socket is bound to, with no DNS lookup.
        return new IpEndPoint(new IpAddress(remoteAddress.getAddress()), remoteAddress.getPort());
    }

    @Override

    public EndPoint getRemoteAddress(int[] errorCode) {
        errorCode[0] = 0;
        InetSocketAddress remoteAddress = null;
        // An unbound or closed socket returns null with errorCode 0; only a bound socket with no
        // usable peer reports 10057.
        if (_socket != null) {
            if (_socket.isBound()) {
                try {
                    remoteAddress = (InetSocketAddress) _socket.getRemoteSocketAddress();
                } catch (Exception ignored) {
                    remoteAddress = null;
                }
                // A port of 0 also counts as not connected, so a socket with no peer reports
                // 10057.
                if (remoteAddress == null || remoteAddress.getAddress() == null || remoteAddress.getPort() <= 0) {
                    errorCode[0] = 10057; // ENotConnected
                    return null;
                }
                return new IpEndPoint(new IpAddress(remoteAddress.getAddress()), remoteAddress.getPort());
            }
        }
        return null;
    }

    @Override
    public ISocket duplicate(int[] errorCode) {
        throw new NotImplementedException();
    }

    @Override
    public boolean isStream() {
        return false;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    /**
     * Sets error code 10044 when the end point is not an IP end point.
     */
    @Override
    public void bind(EndPoint localAddress, int[] errorCode) {
        errorCode[0] = 0;
        // Only an IpEndPoint is accepted; castOrNull turns any other end point into null.
        IpEndPoint endPoint = com.aspose.barcode.internal.runtime.Iterators.castOrNull(localAddress, IpEndPoint.class);
        if (endPoint == null) {
            errorCode[0] = 10044;
            return;
        }
        // A closed adapter and a socket that is already bound or connected are both rejected, so
        // bind succeeds at most once per adapter.
        if ((_socket == null) || _socket.isBound() || _socket.isConnected()) {
            errorCode[0] = 10022; // InvalidArguments
            return;
        }
        try {
            // A temporary TCP socket binds the requested address first, so that a port of 0
            // resolves to a concrete port in _localAddress; it is closed before the datagram
            // socket binds to that same address.
            Socket socket = new Socket();
            try {
                socket.bind(new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort()));
                _localAddress = (InetSocketAddress) socket.getLocalSocketAddress();
            } finally {
                socket.close();
            }

            _socket.bind(_localAddress);
        } catch (Exception ex) {
            // Clearing _localAddress makes getLocalAddress() fall back to the socket's own
            // address; every failure here, including an unknown host, reports 10048.
            _localAddress = null;
            ex.printStackTrace();
            errorCode[0] = 10048;
        }
    }

    @Override
    public void close(int[] errorCode) {
        errorCode[0] = 0;
        // Both closes are tried even if the first throws, and either failure sets 10022.
        if (_socket != null) {
            try {
                _socket.close();
            } catch (Exception ex) {
                errorCode[0] = 10022;
            }
            try {
                _channel.close();
            } catch (Exception ex1) {
                errorCode[0] = 10022;
            }
            // The fields are nulled even when a close failed, so every later call sees a closed
            // adapter and a second close() returns 0 at once.
            _socket = null;
            _channel = null;
        }
    }

    /**
     * Sets error code 10044 when the end point is not an IP end point.
     */
    @Override
    public void connect(EndPoint remoteAddress, int[] errorCode) {
        errorCode[0] = 0;
        IpEndPoint endPoint = com.aspose.barcode.internal.runtime.Iterators.castOrNull(remoteAddress, IpEndPoint.class);
        if (endPoint == null) {
            errorCode[0] = 10044;
            return;
        }
        if (_socket == null) {
            errorCode[0] = 10022; //EInvalidArgument
            return;
        }
        // Either the socket or the channel reporting a connection is enough to refuse a second
        // connect with 10056.
        if (_socket.isConnected() || _channel.isConnected()) {
            errorCode[0] = 10056; //EIsConnected
            return;
        }
        try {
            // The host name is resolved inside the try, so an unknown host falls through to the
            // generic catch and reports 10061.
            _channel.connect(new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort()));
        } catch (AlreadyConnectedException ex) {
            errorCode[0] = 10056; //EIsConnected
        } catch (ConnectionPendingException ex2) {
            errorCode[0] = 10036; //EInProgress
        } catch (UnresolvedAddressException ex3) {
            errorCode[0] = 10039; // EDestination Address Required
        } catch (UnsupportedAddressTypeException ex4) {
            errorCode[0] = 10041; // EProtocolType
        } catch (AsynchronousCloseException ex5) {
            errorCode[0] = 10004;
        } catch (Exception ex6) {
            errorCode[0] = 10061; //EConnectionRefused
        }
    }

    @Override
    public void listen(int backLog, int[] errorCode) {
        errorCode[0] = 0;
        // A closed or unbound socket reports 10022 and a connected one 10056; only a bound,
        // unconnected socket reaches the throw.
        if (_socket == null || !_socket.isBound()) {
            errorCode[0] = 10022; //EInvalidArgument
            return;
        }
        if (_socket.isConnected() || _channel.isConnected()) {
            errorCode[0] = 10056; //EIsConnected
            return;
        }
        throw new com.aspose.barcode.internal.socket.SocketErrorException(0);
    }

    public boolean poll(int mode, int timeout, SocketEventListener eventListener, int[] errorCode) {
        errorCode[0] = 0;
        Selector selector = null;
        try {
            selector = Selector.open();
        } catch (IOException e) {
            errorCode[0] = 10022;
            return false;
        }
        // Mode 0 asks for read readiness; any other mode is passed on as 1, which register() turns
        // into write readiness.
        register(selector, mode == 0 ? 0 : 1, eventListener, errorCode);
        if (errorCode[0] != 0) {
            // When registration fails the error is cleared and the answer depends only on mode:
            // true for mode 2, false otherwise.
            errorCode[0] = 0;
            Selectors.release(selector);
            return mode == 2;
        }
        boolean selected = false;
        // The default timeout is toTimeout(1, 9); a negative timeout uses toTimeout(0, 9), and one
        // above 999 passes its whole thousands, so 2500 becomes toTimeout(2, 9).
        long selectTimeout = com.aspose.barcode.internal.runtime.Iterators.toTimeout(1, 9);
        if (timeout < 0) {
            selectTimeout = com.aspose.barcode.internal.runtime.Iterators.toTimeout(0, 9);
        } else if (timeout > 999) {
            selectTimeout = com.aspose.barcode.internal.runtime.Iterators.toTimeout(timeout / 1000, 9);
        }
        try {
            // A select failure sets 10022 and leaves selected false; the selector is released on
            // every path after it opens.
            selected = selector.select(selectTimeout) > 0;
        } catch (Exception e) {
            errorCode[0] = 10022;
        }
        Selectors.release(selector);
        // selected is true only when the select reported the channel ready.
        return selected;
    }

    public void register(Selector selector, int operation, SocketEventListener eventListener, int[] errorCode) {
        errorCode[0] = 0;
        try {
            // 1 = SelectionKey.OP_READ, 4 = SelectionKey.OP_WRITE
            int interestOps = 1;
            if (operation > 0) {
                interestOps = 4;
            }
            // A selector only accepts a non-blocking channel, so the channel is switched here and
            // stays non-blocking afterwards, which changes how receive2() and send() report empty
            // transfers.
            if (_channel.isBlocking()) {
                _channel.configureBlocking(false);
            }
            // The listener becomes the selection key's attachment; any failure, such as a closed
            // channel, reports 10022.
            _channel.register(selector, interestOps, eventListener);
        } catch (Exception e) {
            errorCode[0] = 10022;
        }
    }

    @Override
    public AsyncResult startAccept(SocketEventListener eventListener,
                                     int flags, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public SocketEventListener endAccept(byte[][] result, int[] errorCode, AsyncResult asyncResultAsync) {
        return null;
    }

    @Override
    public AsyncResult startReceive(byte[] buffer, int offset, int count, int flags, int[] errorCode, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public AsyncResult startReceiveBuffers(GenericList<ArraySegment<Byte>> bufs,
                                             int flags, int[] errorCode, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public int endReceive(AsyncResult asyncResult, int[] errorCode) {
        return 0;
    }

    @Override
    public AsyncResult startSend(byte[] buffer, int offset, int count, int flags, int[] errorCode, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public AsyncResult startSendBuffers(GenericList<ArraySegment<Byte>> bufs,
                                          int flags, int[] errorCode, AsyncCallback callback, Object state) {
        return null;
    }

    @Override
    public int endSend(AsyncResult asyncResult, int[] errorCode) {
        return 0;
    }

    @Override
    public boolean isConnected2() {

        // This checks the channel, not the socket, and returns false once close() has nulled it.
        return _channel != null && _channel.isConnected();
    }

    @Override
    public int receive2(byte[] buffer, int offset, int count, int flags, int[] errorCode) {
        errorCode[0] = 0;
        int receivedBytes = 0;
        // A closed adapter and an unconnected channel both report 10057 and return 0 without
        // reading.
        if (_socket == null) {
            errorCode[0] = 10057;
            return receivedBytes;
        }
        try {
            if (!_channel.isConnected()) {
                errorCode[0] = 10057;
                return receivedBytes;
            }

            // The data lands at offset and can fill up to count bytes.
            if (_channel.isBlocking()) {
                // In blocking mode the call waits on the socket for one datagram; the packet
                // writes straight into buffer at offset.
                DatagramPacket pkt = new DatagramPacket(buffer, offset, count);
                _channel.socket().receive(pkt);

                // getLength() after receive is the datagram size, truncated to count.
                receivedBytes = pkt.getLength();
            } else {
                // In non-blocking mode read returns 0 when no datagram is waiting; a negative
                // result is clamped to 0 below.
                receivedBytes = _channel.read(ByteBuffer.wrap(buffer, offset, count));
            }
            if (receivedBytes < 0) {
                receivedBytes = 0;
            }
        } catch (Exception e2) {
            // Any receive failure, including a timeout set through option 4102, is reported as
            // 10054 with 0 bytes.
            errorCode[0] = 10054; // EConnectionReset = 10054;
            // indicates error read from channel
            receivedBytes = 0;
        }
        // Any zero-byte result in non-blocking mode becomes 10035, so an empty datagram on a
        // non-blocking channel is reported the same way as no datagram.
        if (receivedBytes == 0 && !_channel.isBlocking()) {
            errorCode[0] = 10035;
        }
        return receivedBytes;
    }

    @Override
    public int receiveWithFlags(byte[] buffer, int offset, int count, int flags, SocketFlags[] flagsOut, int[] errorCode) {
        // flags and flagsOut are not used; the call is the same as receive2().
        return receive2(buffer, offset, count, flags, errorCode);
    }

    @Override
    public int send(byte[] buffer, int offset, int count, int flags, int[] errorCode) {
        errorCode[0] = 0;
        int sendByte = 0;
        // A closed adapter and an unconnected channel report 10057 with 0 bytes sent, since write
        // needs a connected channel.
        if (_socket == null) {
            errorCode[0] = 10057; // ENotConnected
            return sendByte;
        }
        try {
            if (!_channel.isConnected()) {
                errorCode[0] = 10057; // ENotConnected
                return sendByte;
            }

            ByteBuffer buf = ByteBuffer.wrap(com.aspose.barcode.internal.buffers.ByteArrays.toArray(buffer), offset, count);
            // A datagram channel writes the whole slice as one datagram or, in non-blocking mode,
            // may write 0 bytes when the socket cannot accept it.
            sendByte = _channel.write(buf);
            if (sendByte < 0) {
                sendByte = 0;
            }
        } catch (Exception e2) {
            errorCode[0] = 10054; // EConnectionReset = 10054;
            // indicates error send from channel
            sendByte = 0;
        }
        // As in receive2(), zero bytes on a non-blocking channel is reported as 10035.
        if (sendByte == 0 && !_channel.isBlocking()) {
            errorCode[0] = 10035; // SocketError.WouldBlock
        }
        return sendByte;
    }

    @Override
    public int sendTo(byte[] buffer, int offset, int length, int flags, EndPoint remoteAddress,
                                int[] errorCode) {
        // An unconnected channel is first connected to remoteAddress, so later sends keep going to
        // that peer; an already connected channel ignores remoteAddress.
        if (_channel != null && !_channel.isConnected()) {
            connect(remoteAddress, errorCode);
        }
        // send() resets errorCode first, so the result reported is that of the send, which returns
        // 10057 if the connect above did not succeed.
        return send(buffer, offset, length, flags, errorCode);
    }

    @Override

    public void setOption(int level, int option, Object boolValue, byte[] byteValue, int byteLength,
                          int[] errorCode) {
        errorCode[0] = 0;

        // Byte-array option values set -1 and throw instead of returning an error code.
        if (byteValue != null) {
            errorCode[0] = -1; // SocketError.SocketError
            throw new NotImplementedException();
        }

        if (_socket == null) {
            errorCode[0] = 10022; // EInvalidArgument
            return;
        }

        // The level filters options first: levels 0 and 6 pass only option 1 on, level 41 always
        // reports 10042, and level 17 returns at once, with 10022 for any option other than 1.
        switch (level) {
            case 0: // IP Level
                switch (option) {
                    case 1:
                        break;
                    default:
                        errorCode[0] = 10042; // ENoProtocolOption = 10042;
                        return;

                }
                break;
            case 6: // TCP (Transmission Control Protocol)
                switch (option) {
                    case 1:
                        break;
                    default:
                        errorCode[0] = 10022; // EInvalidArgument
                        return;
                }
                break;
            case 41: // IPv6
                errorCode[0] = 10042; // ENoProtocolOption
                return;
            case 17: // UDP (User Datagram Protocol)
                switch (option) {
                    case 1: // DontFragment
                        break;
                    default:
                        errorCode[0] = 10022; // EInvalidArgument
                        break;
                }
                return;
            default:
                break;
        }

        try {

            // Every case reads its value from boolValue unboxed as an int when present, else from
            // byteLength; with boolValue null and byteLength 8192, option 4098 sets an 8192-byte
            // receive buffer.
            switch (option) {
                case 4098:
                    int bufSize = byteLength;
                    if (boolValue != null) {
                        bufSize = com.aspose.barcode.internal.runtime.Iterators.unbox(boolValue, int.class);
                    }
                    _socket.setReceiveBufferSize(bufSize);
                    break;
                case 4097:
                    bufSize = byteLength;
                    if (boolValue != null) {
                        bufSize = com.aspose.barcode.internal.runtime.Iterators.unbox(boolValue, int.class);
                    }
                    _socket.setSendBufferSize(bufSize);
                    break;
                case 4102:
                    int timeout = byteLength;
                    if (boolValue != null) {
                        timeout = com.aspose.barcode.internal.runtime.Iterators.unbox(boolValue, int.class);
                    }
                    _socket.setSoTimeout(timeout);
                    break;
                case 4:
                    // Any non-zero value turns address reuse on, so byteLength 1 gives true and 0
                    // gives false.
                    boolean flag = byteLength != 0;
                    if (boolValue != null) {
                        flag = com.aspose.barcode.internal.runtime.Iterators.unbox(boolValue, int.class) != 0;
                    }
                    _socket.setReuseAddress(flag);
                    break;
                default:
                    errorCode[0] = 10022; // EInvalidArgument
                    break;
            }
        } catch (Exception e2) {
            errorCode[0] = 10022; // EInvalidArgument
        }
    }

    @Override
    public void getOption(int level, int option, Object[] value, int[] errorCode) {
        // value[0] is null on every error path, so a caller can test it alongside errorCode.
        value[0] = null;
        errorCode[0] = 0;
        if (_socket == null) {
            errorCode[0] = 10022; // EInvalidArgument
            return;
        }
        // The same level filter as setOption() applies, so level 17 returns with value[0] still
        // null.
        switch (level) {
            case 0: // IP Level
                switch (option) {
                    case 1:
                        break;
                    default:
                        errorCode[0] = 10042; // ENoProtocolOption
                        return;

                }
                break;
            case 6: // TCP (Transmission Control Protocol)
                switch (option) {
                    case 1:
                        break;
                    default:
                        errorCode[0] = 10022; // EInvalidArgument
                        return;
                }
                break;
            case 41: // IPv6
                errorCode[0] = 10042; // ENoProtocolOption
                return;
            case 17: // UDP (User Datagram Protocol)
                switch (option) {
                    case 1: // DontFragment
                        break;
                    default:
                        errorCode[0] = 10022; // EInvalidArgument
                        break;
                }
                return;
            default:
                break;
        }
        try {
            switch (option) {
                case 4098:
                    value[0] = com.aspose.barcode.internal.runtime.Iterators.box(_socket.getReceiveBufferSize());
                    break;
                case 4097:
                    value[0] = com.aspose.barcode.internal.runtime.Iterators.box(_socket.getSendBufferSize());
                    break;
                case 4102:
                    value[0] = com.aspose.barcode.internal.runtime.Iterators.box(_socket.getSoTimeout());
                    break;
                case 4:
                    // Address reuse is returned as 1 or 0 instead of a boolean, matching how
                    // setOption() reads it.
                    value[0] = com.aspose.barcode.internal.runtime.Iterators.box(_socket.getReuseAddress() ? 1 : 0);
                    break;
                default:
                    errorCode[0] = 10022; // EInvalidArgument
                    break;
            }
        } catch (Exception e2) {
            errorCode[0] = 10022; // EInvalidArgument
            value[0] = null;
        }
    }

    @Override
    public void controlIo(int cmd, int value, byte[][] out,
                          int[] errorCode) {
        errorCode[0] = -1; // SocketError.SocketError
        throw new NotImplementedException();
    }

    @Override
    public int control(int cmd, byte[] optionValue, byte[] optionOutValue,
                       int[] errorCode) {
        errorCode[0] = -1; // SocketError.SocketError
        throw new NotImplementedException();
    }

    @Override
    public ISocket joinGroup(EndPoint addr) {
        throw new NotImplementedException();
    }

    @Override
    public void disconnect(int how,
                           int[] errorCode) {
        errorCode[0] = 0;
        // Only a connected socket can be disconnected; a closed or unconnected one reports 10057.
        if (_socket == null || !_socket.isConnected()) {
            errorCode[0] = 10057; //ENotConnected
            return;
        }
        try {
            // After this the channel no longer filters by peer, and receive2() and send() report
            // 10057 until connect is called again.
            _socket.disconnect();
        } catch (Exception e2) {
            errorCode[0] = 10022; //EInvalidArgument
        }
    }

    private FileInputStream openDefaultKeyStream() {
        try {
            // The default trust store is looked for under the runtime's home folder; a missing
            // property, a missing file or any error returns null instead of throwing.
            String jreFolderName = System.getProperty("java.home");
            if (jreFolderName == null) {
                return null;
            }
            String cacertsFilePath = StringUtils.concat(new String[]{jreFolderName, "/lib/security/cacerts"});
            File file = new File(cacertsFilePath);
            if (file.exists()) {
                return new FileInputStream(file);
            } else {
                return null;
            }
        } catch (Exception exc1) {
            return null;
        }
    }

    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslFactory = null;
        try {
            FileInputStream keyStoreInputStream = null;
            // A keystore named by the system property is used only if the file exists; otherwise
            // the default cacerts stream is tried.
            String localKeyStorePath =
                    System.getProperty("javax.net.ssl.keyStore");
            if (localKeyStorePath != null) {
                File file = new File(localKeyStorePath);
                if (file.exists()) {
                    keyStoreInputStream = new FileInputStream(file);
                } else {
                    keyStoreInputStream = openDefaultKeyStream();
                }
            } else {
                keyStoreInputStream = openDefaultKeyStream();
            }
            char[] passCharArray = null;
            String password =
                    System.getProperty("javax.net.ssl.keyStorePassword");
            // Without the password property a fixed default password is used, and the same
            // characters unlock both the store and its keys.
            if (password == null) {
                password = "changeit";
            }
            passCharArray = StringUtils.toCharArray(password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyManagerFactory keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore keyStore = KeyStore.getInstance("JKS");
            // The stream is closed even when loading fails; with no stream an empty keystore is
            // created, so the factories start with no keys or trusted certificates.
            if (keyStoreInputStream != null) {
                try {
                    keyStore.load(keyStoreInputStream, passCharArray);
                } finally {
                    keyStoreInputStream.close();
                }
            } else {
                keyStore.load(null, null);
            }
            keyManagerFactory.init(keyStore, passCharArray);
            // One JKS store serves as both key store and trust store for the TLS context.
            trustManagerFactory.init(keyStore);
            sslContext.init(keyManagerFactory.getKeyManagers(),
                    trustManagerFactory.getTrustManagers(), null);
            sslFactory = sslContext.getSocketFactory();
        } catch (Exception exc) {
            sslFactory = null;
        }
        return sslFactory;
    }

}
