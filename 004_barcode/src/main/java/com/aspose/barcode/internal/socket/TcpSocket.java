/*
 * Wraps a java.nio socket channel behind the SocketOperations interface and reports failures
 * through a one-element socketError array holding numeric codes instead of exceptions. Each
 * instance starts as a client pair made of a channel and its socket. Calling register with an
 * endpoint binds it and records boundAddress, unregister connects it, and shutdownSocket turns a
 * bound, unconnected client into a listening ServerSocketChannel on that same address, after which
 * duplicate accepts connections as new instances. Many methods branch on whether serverSocket is
 * non-null to pick the listening or the client pair, and close nulls whichever pair it closes.
 * attach polls readiness with a one-shot Selector, and wrap layers TLS over a connected blocking
 * socket using a context built by createSslSocketFactory.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.ApplicationException;
import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.http.IpAddress;
import com.aspose.barcode.internal.http.IpEndPoint;
import com.aspose.barcode.internal.http.RemoteEndPoint;
import com.aspose.barcode.internal.http.ScanResult;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.net.LingerOption;
import com.aspose.barcode.internal.net.SelectionState;
import com.aspose.barcode.internal.bytes.BytePassthrough;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.Channels;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class TcpSocket implements SocketOperations
{
    @Override
    public boolean isOpen()
    {
        return false;
    }

    /**
     * Returns an open stream on the cacerts file under the java.home directory. It returns null
     * when the property is unset, the file is missing or opening fails. The caller owns the stream
     * and must close it, as createSslSocketFactory does after loading.
     */
    public final FileInputStream openCaCertsStream()
    {
        try {
            // use the system property to get the Java home
            String javaHome = System.getProperty("java.home");
            if (javaHome == null) {
                return null;
            }

            // create the full path to the cacerts file
            String filename = StringHelper.concat(new String[] { javaHome, "/lib/security/cacerts" });
            File file = new File(filename);
            if (!file.exists()) {
                return null;
            }

            return new FileInputStream(file);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a TLS socket factory whose key and trust material both come from one KeyStore. That
     * store is the file named by the javax.net.ssl.keyStore property if it exists, else the JDK
     * cacerts file, else an empty store. Any failure along the way yields null, which wrap turns
     * into an ApplicationException.
     */
    public final SSLSocketFactory createSslSocketFactory()
    {
        try {
            FileInputStream cacertsStream = null;

            String fileName = System.getProperty("javax.net.ssl.keyStore");
            // An unset property or a path that does not exist leaves the stream null, so the
            // cacerts fallback below is tried.
            if (fileName != null) {
                File file = new File(fileName);
                if (file.exists()) {
                    cacertsStream = new FileInputStream(file);
                }
            }

            if (cacertsStream == null) {
                cacertsStream = openCaCertsStream();
            }

            // The keyStorePassword property overrides the fallback literal, and the same char
            // array later unlocks both the store and, in kmf.init, its private keys.
            String password = System.getProperty("javax.net.ssl.keyStorePassword");
            if (password == null) {
                password = "changeit";
            }

            char[] passwordchars = StringHelper.toCharArray(password);

            SSLContext ctx = SSLContext.getInstance("TLS");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The store type is fixed to JKS regardless of which file was chosen above.
            KeyStore ks = KeyStore.getInstance("JKS");
            if (cacertsStream != null) {
                // The stream is closed in finally so it is released even when load throws, for
                // example on a wrong password. That exception then reaches the outer catch and the
                // method returns null.
                try {
                    ks.load(cacertsStream, passwordchars);
                }
                finally {
                    cacertsStream.close();
                }
            }
            else {
                // Loading with null initializes an empty store, because KeyStore methods throw on
                // a store that was never loaded.
                ks.load(null, null);
            }

            // Key and trust managers come from the same store, so the chosen file serves as both
            // identity and trust source. The null SecureRandom passed to ctx.init selects the
            // default source.
            kmf.init(ks, passwordchars);
            tmf.init(ks);
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

            return ctx.getSocketFactory();
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Listening pair, set only by shutdownSocket and cleared by close. While serverSocket is
     * non-null, many methods treat the instance as a listener and ignore the client pair.
     */
    public ServerSocketChannel serverChannel;
    public ServerSocket serverSocket;

    /**
     * Client pair. In both constructors socket is the channel's own socket, so options set through
     * one apply to the other. Both are nulled by close and by shutdownSocket.
     */
    public Socket socket;
    public SocketChannel channel;

    /**
     * Local address resolved by register with an endpoint. getChannel reports it in preference to
     * the socket's own address, and shutdownSocket binds the listener to it.
     */
    public InetSocketAddress boundAddress;

    /**
     * Opens a fresh unconnected channel, which starts in blocking mode like any new SocketChannel.
     * An IOException from the open is rethrown unchecked because a constructor has no socketError
     * array to report through.
     */
    public TcpSocket()
    {
        // open a new socket channel
        SocketChannel openedChannel;
        try {
            openedChannel = SocketChannel.open();
        }
        catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        this.channel = openedChannel;
        this.socket = this.channel.socket();
    }

    /**
     * Adopts an existing channel, such as one returned by accept in duplicate, so the new instance
     * starts in that channel's current state.
     */
    public TcpSocket(SocketChannel channel)
    {
        this.channel = channel;
        this.socket = this.channel.socket();
    }

    @Override
    public Result beginRegister(SelectionState state, int listen, Flag callback, Object signal)
    {
        return null;
    }

    @Override
    public SelectionState endSelect(byte[][] buffers, int[] socketError, Result asyncResult)
    {
        return null;
    }

    @Override
    public Result beginRead(byte[] buffer, int offset, int size, int socketFlags, int[] socketError, Flag callback,
                            Object signal)
    {
        return null;
    }

    @Override
    public Result beginReadBuffers(GenericList<ArraySegment<Byte>> buffers, int socketFlags, int[] socketError,
                                   Flag callback, Object signal)
    {
        return null;
    }

    @Override
    public int endRead(Result asyncResult, int[] socketError)
    {
        return 0;
    }

    @Override
    public Result beginWrite(byte[] buffer, int offset, int size, int socketFlags, int[] socketError, Flag callback,
                             Object signal)
    {
        return null;
    }

    @Override
    public Result beginWriteBuffers(GenericList<ArraySegment<Byte>> buffers, int socketFlags, int[] socketError,
                                    Flag callback, Object signal)
    {
        return null;
    }

    @Override
    public int endWrite(Result asyncResult, int[] socketError)
    {
        return 0;
    }

    /**
     * Hashes the string form of the listening socket when present, else of the client socket, and
     * returns -1 once close has nulled both.
     */
    @Override
    public int hashCode()
    {
        if (socket == null && serverSocket == null) {
            return -1;
        }

        if (serverSocket != null) {
            return serverSocket.toString().hashCode();
        }

        return socket.toString().hashCode();
    }

    /**
     * Reports how many bytes can be read without blocking, via the input stream's available. A
     * missing or unconnected socket gives 0 with no error, and a failure gives 0 with 10054.
     */
    @Override
    public int getPendingCount(int[] socketError)
    {
        socketError[0] = 0;

        int bytes = 0;
        if (socket == null) {
            return bytes;
        }

        if (!socket.isConnected()) {
            return bytes;
        }

        try {
            bytes = socket.getInputStream().available();
        }
        catch (Exception e) {
            socketError[0] = 10054;    // connection reset
            bytes = 0;
        }

        return bytes;
    }

    /**
     * Applies the blocking mode to the server channel when listening, else to the client channel.
     * The mode set here is what read2 and write later check and what shutdownSocket copies onto a
     * new listener.
     */
    @Override
    public void setBlocking(boolean value, int[] socketError)
    {
        socketError[0] = 0;
        if (socket == null && serverSocket == null) {
            socketError[0] = 10022;    // invalid argument
            return;
        }

        try {
            if (serverSocket != null) {
                serverChannel.configureBlocking(value);
            }
            else {
                channel.configureBlocking(value);
            }
        }
        catch (Exception ex) {
            socketError[0] = 10022;    // invalid argument
        }
    }

    /**
     * Returns the local endpoint, preferring boundAddress over the live socket address, so after
     * register it reports the address resolved then. An address that cannot be read gives null
     * with error 0. That includes the state after close, when both sockets are null and the
     * dereference throws into the catch.
     */
    @Override
    public ScanResult getChannel(int[] socketError)
    {
        socketError[0] = 0;

        InetSocketAddress info = null;
        try {
            if (boundAddress != null) {
                info = boundAddress;
            }
            else {
                info = (InetSocketAddress)((serverSocket != null) ? serverSocket.getLocalSocketAddress() : socket.getLocalSocketAddress());
            }
        }
        catch (Exception ex) {
            info = null;
        }

        if (info == null || info.getAddress() == null || info.getPort() < 0) {
            return null;
        }

        return new IpEndPoint(new IpAddress(info.getAddress()), info.getPort());
    }

    /**
     * Returns the connected peer. A missing or unbound socket gives null with error 0, while a
     * bound socket with no readable peer (null address or port 0) gives 10057.
     */
    @Override
    public ScanResult getHandle(int[] socketError)
    {
        socketError[0] = 0;

        if (socket == null || !socket.isBound()) {
            return null;
        }

        InetSocketAddress info = null;
        try {
            info = (InetSocketAddress)socket.getRemoteSocketAddress();
        }
        catch (Exception ex) {
            info = null;
        }

        if (info == null || info.getAddress() == null || info.getPort() <= 0) {
            socketError[0] = 10057;    // not connected
            return null;
        }

        return new IpEndPoint(new IpAddress(info.getAddress()), info.getPort());
    }

    /**
     * Accepts one pending connection on the listening channel and wraps it in a new instance. In
     * non-blocking mode accept returns null when nothing is waiting, which is reported as 10035.
     * Calling this before shutdownSocket throws rather than setting an error.
     */
    @Override
    public SocketOperations duplicate(int[] socketError)
    {
        socketError[0] = 0;

        if (serverSocket != null) {
            try {
                SocketChannel sockChannel = serverChannel.accept();
                if (sockChannel == null) {
                    socketError[0] = 10035;    // would block
                    return null;
                }

                return new TcpSocket(sockChannel);
            }
            catch (AsynchronousCloseException e) {
                socketError[0] = 10004;    // interrupted
            }
            catch (Exception e) {
                socketError[0] = 10061;    // connection refused
            }
        }
        else {
            throw new InvalidStateException(
                "You must call Bind and Listen before calling Accept.");
        }

        return null;
    }

    /**
     * Binds the client socket to the given endpoint. Only an IpEndPoint is accepted (anything else
     * gives 10044), and only while the socket is unbound, unconnected and not mid-connect;
     * otherwise the error is 10022.
     */
    @Override
    public void register(ScanResult epoint, int[] socketError)
    {
        socketError[0] = 0;

        IpEndPoint endPoint = NumberUtil.safeCast(epoint, IpEndPoint.class);
        if (endPoint == null) {
            socketError[0] = 10044;    // not supported
            return;
        }

        if (socket != null && !socket.isBound() && !socket.isConnected() &&
            !channel.isConnectionPending()) {
            try {
                // bind a temporary socket to resolve the actual local address, then bind to it
                Socket tempSock = new Socket();
                try {
                    tempSock.bind(new InetSocketAddress(
                        InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort()));
                    boundAddress = (InetSocketAddress)tempSock.getLocalSocketAddress();
                }
                finally {
                    // The temporary socket is closed before the real bind so the port is free
                    // again. Any failure, including the real bind, is reported as 10048.
                    tempSock.close();
                }

                socket.bind(boundAddress);
            }
            catch (Exception e) {
                socketError[0] = 10048;    // address already in use
            }
        }
        else {
            socketError[0] = 10022;    // invalid argument
        }
    }

    /**
     * Closes whichever pair is active, the listener taking priority. Both closes are attempted
     * even if one fails, and the error keeps 10022 from any failure. Nulling the fields makes
     * later calls see no socket, so read2 and write then report 10057. If both pairs are already
     * null nothing happens and the error stays 0.
     */
    @Override
    public void close(int[] socketError)
    {
        socketError[0] = 0;

        if (serverSocket != null) {
            try {
                serverSocket.close();
            }
            catch (Exception e) {
                socketError[0] = 10022;    // invalid argument
            }

            try {
                serverChannel.close();
            }
            catch (Exception e) {
                socketError[0] = 10022;    // invalid argument
            }

            serverSocket = null;
            serverChannel = null;
        }
        else if (socket != null) {
            try {
                socket.close();
            }
            catch (Exception e) {
                socketError[0] = 10022;    // invalid argument
            }

            try {
                channel.close();
            }
            catch (Exception e) {
                socketError[0] = 10022;    // invalid argument
            }

            socket = null;
            channel = null;
        }
    }

    /**
     * Connects the client channel to an IpEndPoint. In non-blocking mode connect returns false
     * while the connection is still in progress, which is reported as 10035. The connection is
     * later completed by finishConnect in attach, isReady, read2 or write.
     */
    @Override
    public void unregister(ScanResult epoint, int[] socketError)
    {
        socketError[0] = 0;
        IpEndPoint endPoint = NumberUtil.safeCast(epoint, IpEndPoint.class);
        if (endPoint == null) {
            socketError[0] = 10044;    // not supported
            return;
        }

        if (socket == null) {
            socketError[0] = 10022;    // invalid argument
            return;
        }

        if (!socket.isConnected() && !channel.isConnectionPending()) {
            try {
                // connect the channel to the remote address and port
                boolean connected = channel.connect(
                    new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()),
                        endPoint.getPort()));
                if (!connected) {
                    // in non-blocking mode, the connection operation may be in progress
                    socketError[0] = 10035;    // would block
                }
            }
            catch (AlreadyConnectedException e) {
                socketError[0] = 10056;    // is connected
            }
            catch (ConnectionPendingException e) {
                socketError[0] = 10036;    // in progress
            }
            catch (UnresolvedAddressException e) {
                socketError[0] = 10039;    // destination address required
            }
            catch (UnsupportedAddressTypeException e) {
                socketError[0] = 10041;    // protocol type mismatch
            }
            catch (AsynchronousCloseException e) {
                socketError[0] = 10004;    // interrupted
            }
            catch (Exception e) {
                socketError[0] = 10061;    // connection refused
            }
        }
        else {
            // A socket that is already connected or still connecting reports 10056 without a new
            // attempt.
            socketError[0] = 10056;    // is connected
        }
    }

    /**
     * Converts a bound but unconnected client into a listener on boundAddress with the given
     * backlog. The blocking mode and the reuse flag are read before the close because a closed
     * socket no longer yields them; both are then copied onto the new server channel.
     */
    @Override
    public void shutdownSocket(int backlog, int[] socketError)
    {
        socketError[0] = 0;

        if (socket == null || !socket.isBound()) {
            socketError[0] = 10022;    // invalid argument
            return;
        }

        if (socket.isConnected() || channel.isConnectionPending()) {
            socketError[0] = 10056;    // is connected
            return;
        }

        boolean blocking = channel.isBlocking();

        boolean reuseAddress = false;
        try {
            reuseAddress = socket.getReuseAddress();
        }
        catch (SocketException e) {
            reuseAddress = false;
        }

        try {
            // Close failures are ignored because the client pair is discarded either way.
            socket.close();
        }
        catch (Exception e) {
            ;
        }

        try {
            channel.close();
        }
        catch (Exception e) {
            ;
        }

        // Nulling the client pair leaves serverSocket as the only live pair, so the listener
        // branches elsewhere take over.
        socket = null;
        channel = null;

        // replace the client channel by a listening server channel on the bound address
        try {
            serverChannel = ServerSocketChannel.open();
            serverSocket = serverChannel.socket();

            // The reuse flag must be set before bind to take effect. Failure in any step here
            // reports 10048, with the client pair already gone.
            serverSocket.setReuseAddress(reuseAddress);
            serverSocket.bind(boundAddress, backlog);
            // A newly opened channel is blocking, so the saved mode is applied last to match the
            // old client channel.
            serverChannel.configureBlocking(blocking);
        }
        catch (Exception e) {
            socketError[0] = 10048;    // address already in use
        }
    }

    /**
     * Waits for one readiness event using a private Selector that is closed on every path after it
     * opens. A listen value of 0 registers for accept on a listener or read on a client; any other
     * value asks for write, or for connect while a connection is pending. With listen 2 and no
     * pending connection it returns false at once.
     */
    @Override
    public boolean attach(int listen, int timeout, SelectionState state, int[] socketError)
    {
        socketError[0] = 0;

        if (listen == 2 && (channel == null || !channel.isConnectionPending())) {
            return false;
        }

        Selector selector = null;
        try {
            selector = Selector.open();
        }
        catch (IOException e) {
            socketError[0] = 10022;    // invalid argument
            return false;
        }

        // Any non-zero listen collapses to 1, so register only ever sees 0 or 1 from here.
        int ops = (listen == 0) ? 0 : 1;

        register(selector, ops, state, socketError);

        // A registration error is cleared rather than returned, and the result is then true only
        // for listen 2.
        if (socketError[0] != 0) {
            socketError[0] = 0;
            SocketSelectorUtil.closeSelector(selector);
            return (listen == 2);
        }

        boolean canReadOrWrite = false;

        // The value passed to select comes from NumberUtil.scale with second argument 9, in three
        // cases: negative timeout, timeout above 999, and otherwise the default built here. Above
        // 999 the timeout is divided by 1000 with integer division, so 2500 gives 2, and 999 falls
        // to the default.
        long selectTimeout = NumberUtil.scale(1, 9);
        if (timeout < 0) {
            selectTimeout = NumberUtil.scale(0, 9);
        }
        else if (timeout > 999) {
            selectTimeout = NumberUtil.scale(timeout / 1000, 9);
        }

        int numRead = 0;
        try {
            numRead = selector.select(selectTimeout);
        }
        catch (Exception e) {
            socketError[0] = 10022;    // invalid argument
            SocketSelectorUtil.closeSelector(selector);
            return canReadOrWrite;
        }

        if (numRead > 0) {
            // A ready key on a pending connection is settled by finishConnect. Success gives true
            // for any listen other than 2, while failure or an exception gives true only for
            // listen 2. So listen 1 with a completed connect returns true, and listen 2 with a
            // refused connect also returns true.
            if (socket != null && channel.isConnectionPending()) {
                boolean finishConnect = false;
                try {
                    finishConnect = channel.finishConnect();
                }
                catch (Exception e) {
                    finishConnect = false;
                }

                if (finishConnect) {
                    canReadOrWrite = (listen != 2);
                }
                else {
                    canReadOrWrite = (listen == 2);
                }
            }
            else {
                // A listener or an already-connected client with a ready key is reported ready.
                canReadOrWrite = true;
            }
        }

        SocketSelectorUtil.closeSelector(selector);

        return canReadOrWrite;
    }

    /**
     * Registers the active channel on the selector, with state as the key's attachment. A listener
     * registers for accept only when operations is 0; for any other value it returns with neither
     * registration nor error. A client registers for read when operations is 0 or less, and for
     * connect or write when positive.
     */
    @Override
    public void register(Selector selector, int operations, SelectionState state, int[] socketError)
    {
        socketError[0] = 0;

        if (serverSocket != null) {
            if (operations != 0) {
                return;
            }

            try {
                // SelectableChannel.register throws IllegalBlockingModeException on a blocking
                // channel, so the channel is switched to non-blocking first. It is left that way
                // afterwards, which changes how read2 and write report zero counts.
                if (serverChannel.isBlocking()) {
                    serverChannel.configureBlocking(false);
                }

                serverChannel.
                    register(selector, java.nio.channels.SelectionKey.OP_ACCEPT,
                        state);
            }
            catch (Exception e) {
                socketError[0] = 10022;    // invalid argument
                return;
            }
        }
        else {
            int ops = 0;

            if (operations > 0) {
                try {
                    ops = (channel.isConnectionPending()) ?
                          java.nio.channels.SelectionKey.OP_CONNECT :
                          java.nio.channels.SelectionKey.OP_WRITE;
                }
                catch (Exception e) {
                    socketError[0] = 10022;    // invalid argument
                    return;
                }
            }
            else {
                ops = java.nio.channels.SelectionKey.OP_READ;
            }

            try {
                if (channel.isBlocking()) {
                    channel.configureBlocking(false);
                }

                channel.register(selector, ops, state);
            }
            catch (Exception e) {
                socketError[0] = 10022;    // invalid argument
                return;
            }
        }
    }

    @Override
    public boolean isConnected2()
    {
        return false;
    }

    /**
     * Returns true unless a pending connection fails to complete. In non-blocking mode
     * finishConnect returns false while the connection is still in progress, and an exception such
     * as a refused connection also gives false. A socket with no pending connect, including a
     * closed one, is reported ready.
     */
    @Override
    public boolean isReady()
    {
        boolean result = true;

        if (socket != null && channel.isConnectionPending()) {
            try {
                result = channel.finishConnect();
            }
            catch (Exception e) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int receive(byte[] buffer, int offset, int count, int socketFlags, RemoteEndPoint[] remoteEndPoint,
                       int[] errorCode)
    {
        // Delegates to read2, and remoteEndPoint is neither read nor filled.
        return read2(buffer, offset, count, socketFlags, errorCode);
    }

    @Override
    public int sendTo(byte[] buffer, int offset, int count, int socketFlags, ScanResult remoteEP,
                      int[] socketError)
    {
        // Delegates to write, and remoteEP is ignored, so data goes to whatever peer the channel
        // is connected to.
        return write(buffer, offset, count, socketFlags, socketError);
    }

    @Override
    public int transfer(int length, byte[] preBuffer, byte[] postBuffer, int[] socketError)
    {
        socketError[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public void receiveMessages(int level, int optionName, byte[][] outBuffer, int[] socketError)
    {
        socketError[0] = -1;
        throw new NotImplementedException();
    }

    /**
     * Sets one socket option. A boolean option takes optionValue unboxed as an int when present
     * and otherwise optionExLevel, with non-zero meaning on; for example, optionValue null with
     * optionExLevel 1 enables NoDelay. Buffer sizes and the timeout take the int from optionValue,
     * or else optionExLevel itself.
     */
    @Override
    public void setOption(int level, int optionName, Object optionValue,
                          byte[] optionBuffer, int optionExLevel, int[] socketError)
    {
        socketError[0] = 0;

        // A non-null optionBuffer sets the error to -1 and then throws NotImplementedException.
        if (optionBuffer != null) {
            socketError[0] = -1;
            throw new NotImplementedException();
        }

        if (socket == null && serverSocket == null) {
            socketError[0] = 10022;    // invalid argument
            return;
        }

        // levels 0 and 6 accept only option 1; levels 17 and 41 are rejected
        if (level == 0) {
            if (optionName != 1) {
                socketError[0] = 10042;    // bad protocol option
                return;
            }
        }
        else if (level == 6) {
            if (optionName != 1) {
                socketError[0] = 10022;    // invalid argument
                return;
            }
        }
        else if (level == 17) {
            socketError[0] = (optionName == 1) ? 10042 : 10022;
            return;
        }
        else if (level == 41) {
            socketError[0] = 10042;    // bad protocol option
            return;
        }

        // Any level other than the four checked above falls through to the option switch
        // unchecked.
        try {
            switch (optionName) {
                case -129:  // DontLinger
                    // DontLinger disables linger regardless of optionValue.
                    socket.setSoLinger(false, 0);
                    break;
                case 1: // NoDelay
                    boolean nodelay = false;
                    if (optionValue != null) {
                        nodelay = NumberUtil.unbox(optionValue, int.class).intValue() != 0;
                    }
                    else {
                        nodelay = optionExLevel != 0;
                    }

                    socket.setTcpNoDelay(nodelay);
                    break;
                case 4:     // ReuseAddress
                    boolean addr = false;
                    if (optionValue != null) {
                        addr = NumberUtil.unbox(optionValue, int.class).intValue() != 0;
                    }
                    else {
                        addr = optionExLevel != 0;
                    }

                    // ReuseAddress, ReceiveBuffer and ReceiveTimeout go to the listener when one
                    // exists; the other options touch only the client socket.
                    if (serverSocket != null) {
                        serverSocket.setReuseAddress(addr);
                    }
                    else {
                        socket.setReuseAddress(addr);
                    }
                    break;
                case 8:     // KeepAlive
                    boolean keepalive = false;
                    if (optionValue != null) {
                        keepalive = NumberUtil.unbox(optionValue, int.class).intValue() != 0;
                    }
                    else {
                        keepalive = optionExLevel != 0;
                    }

                    socket.setKeepAlive(keepalive);
                    break;
                case 128:    // Linger
                {
                    // Linger needs a LingerOption, and any other value, including a boxed number,
                    // gives 10022 with nothing changed.
                    LingerOption linger = NumberUtil.safeCast(optionValue, LingerOption.class);
                    if (linger != null) {
                        socket.setSoLinger(linger.getEnabled(), linger.getLingerTime());
                    }
                    else {
                        socketError[0] = 10022;    // invalid argument
                    }
                }
                break;
                case 256:   // OutOfBandInline
                    boolean inline = false;
                    if (optionValue != null) {
                        inline = NumberUtil.unbox(optionValue, int.class).intValue() != 0;
                    }
                    else {
                        inline = optionExLevel != 0;
                    }

                    socket.setOOBInline(inline);
                    break;
                case 4097:  // SendBuffer
                    if (optionValue != null) {
                        optionExLevel = NumberUtil.unbox(optionValue, int.class).intValue();
                    }

                    // A zero or negative size makes setSendBufferSize throw
                    // IllegalArgumentException, which the catch reports as 10022; the same holds
                    // for the receive buffer.
                    socket.setSendBufferSize(optionExLevel);
                    break;
                case 4098:  // ReceiveBuffer
                    if (optionValue != null) {
                        optionExLevel = NumberUtil.unbox(optionValue, int.class).intValue();
                    }

                    if (serverSocket != null) {
                        serverSocket.setReceiveBufferSize(optionExLevel);
                    }
                    else {
                        socket.setReceiveBufferSize(optionExLevel);
                    }
                    break;
                case 4102:  // ReceiveTimeout
                    if (optionValue != null) {
                        optionExLevel = NumberUtil.unbox(optionValue, int.class).intValue();
                    }

                    if (serverSocket != null) {
                        // A timeout of 0 means wait without limit, and a negative value throws and
                        // is reported as 10022.
                        serverSocket.setSoTimeout(optionExLevel);
                    }
                    else {
                        socket.setSoTimeout(optionExLevel);
                    }
                    break;
                default:
                    socketError[0] = 10022;    // invalid argument
                    break;
            }
        }
        catch (Exception e) {
            // Failures inside the switch, such as a SocketException on a closed socket, collapse
            // to 10022.
            socketError[0] = 10022;    // invalid argument
        }
    }

    /**
     * Reads one socket option into optionValue[0], boxing booleans as 1 or 0. The slot is cleared
     * first, so any error path leaves it null. The level and option checks mirror setOption.
     */
    @Override
    public void sendMessages(int level, int optionName, Object[] optionValue, int[] socketError)
    {
        optionValue[0] = null;
        socketError[0] = 0;

        if (socket == null && serverSocket == null) {
            socketError[0] = 10022;    // invalid argument
            return;
        }

        // levels 0 and 6 accept only option 1; levels 17 and 41 are rejected
        if (level == 0) {
            if (optionName != 1) {
                socketError[0] = 10042;    // bad protocol option
                return;
            }
        }
        else if (level == 6) {
            if (optionName != 1) {
                socketError[0] = 10022;    // invalid argument
                return;
            }
        }
        else if (level == 17) {
            socketError[0] = (optionName == 1) ? 10042 : 10022;
            return;
        }
        else if (level == 41) {
            socketError[0] = 10042;    // bad protocol option
            return;
        }

        try {
            switch (optionName) {
                case -129:  // DontLinger
                    // getSoLinger returns -1 when linger is disabled, so DontLinger reads 1
                    // exactly in that case.
                    optionValue[0] = NumberUtil.box(socket.getSoLinger() == -1 ? 1 : 0);
                    break;
                case 1: // NoDelay
                    optionValue[0] = NumberUtil.box(socket.
                        getTcpNoDelay() ? 1 : 0);
                    break;
                case 4:     // ReuseAddress
                    if (serverSocket != null) {
                        optionValue[0] = NumberUtil.box(
                            serverSocket.getReuseAddress() ? 1 : 0);
                    }
                    else {
                        optionValue[0] = NumberUtil.box(socket.
                            getReuseAddress() ? 1 : 0);
                    }
                    break;
                case 8:     // KeepAlive
                    optionValue[0] = NumberUtil.box(socket.getKeepAlive() ? 1 : 0);
                    break;
                case 128:   // Linger
                {
                    // Maps -1 to 0, so a disabled linger reads as LingerOption(false, 0) and a
                    // 5-second linger reads as (true, 5).
                    int seconds = socket.getSoLinger();
                    if (seconds == -1) {
                        seconds = 0;
                    }

                    optionValue[0] = new LingerOption(seconds != 0, seconds);
                }
                break;
                case 256:   // OutOfBandInline
                    optionValue[0] = NumberUtil.box(socket.getOOBInline() ? 1 : 0);
                    break;
                case 4097:  // SendBuffer
                    optionValue[0] = NumberUtil.box(socket.getSendBufferSize());
                    break;
                case 4098:  // ReceiveBuffer
                {
                    int receiveSize = 0;
                    if (serverSocket != null) {
                        receiveSize = serverSocket.getReceiveBufferSize();
                    }
                    else {
                        receiveSize = socket.getReceiveBufferSize();
                    }

                    optionValue[0] = NumberUtil.box(receiveSize);
                }
                break;
                case 4102:  // ReceiveTimeout
                {
                    int receiveTimeout = 0;
                    if (serverSocket != null) {
                        receiveTimeout = serverSocket.getSoTimeout();
                    }
                    else {
                        receiveTimeout = socket.getSoTimeout();
                    }

                    optionValue[0] = NumberUtil.box(receiveTimeout);
                }
                break;
                default:
                    // this is not a known socket option - report that this is not supported
                    socketError[0] = 10022;    // invalid argument
                    break;
            }
        }
        catch (Exception e) {
            socketError[0] = 10022;    // invalid argument
            optionValue[0] = null;
        }
    }

    /**
     * Half-closes a connected client: how 0 stops input, 1 stops output, and 2 stops both in that
     * order. Case 2 stops at the first failure, so output stays open if shutting down input fails.
     * Any other how value returns with error 0 and nothing changed.
     */
    @Override
    public void shutdown(int how, int[] socketError)
    {
        socketError[0] = 0;

        if (serverSocket == null && socket != null &&
            socket.isConnected()) {
            switch (how) {
                case 0:
                    try {
                        socket.shutdownInput();
                    }
                    catch (Exception e) {
                        socketError[0] = 10022;    // invalid argument
                        return;
                    }
                    break;
                case 1:
                    try {
                        // sets flag to reject any attempts to write data
                        socket.shutdownOutput();
                    }
                    catch (Exception e) {
                        socketError[0] = 10022;    // invalid argument
                        return;
                    }
                    break;
                case 2:
                    try {
                        socket.shutdownInput();
                    }
                    catch (Exception e) {
                        socketError[0] = 10022;    // invalid argument
                        return;
                    }
                    try {
                        socket.shutdownOutput();
                    }
                    catch (Exception e) {
                        socketError[0] = 10022;    // invalid argument
                        return;
                    }
                    break;
            }
        }
        else {
            // the socket is a listening socket or has not been connected
            socketError[0] = 10057;    // not connected
        }
    }

    /**
     * Layers TLS over this connection and returns it as a SocketAdapter, or null when no SSL
     * socket can be built. It requires a client socket in blocking mode and throws otherwise, as
     * it also does when createSslSocketFactory returns null.
     */
    @Override
    public SocketOperations wrap(ScanResult remoteEP)
    {
        if (socket == null) {
            throw new InvalidStateException("The underlying socket is null");
        }

        if (!channel.isBlocking()) {
            throw new NotImplementedException("The SSL Socket for non-blocking mode is not supported");
        }

        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        if (sslSocketFactory == null) {
            throw new ApplicationException("Can't get SSL Socket Factory");
        }

        // Without an IpEndPoint the connected peer from getHandle is used. An error there, or no
        // peer at all, leaves endPoint null and selects the unconnected branch.
        IpEndPoint endPoint = NumberUtil.safeCast(remoteEP, IpEndPoint.class);
        if (endPoint == null) {
            int[] error = new int[] { 0 };
            endPoint = (IpEndPoint)this.getHandle(error);
            if (error[0] != 0) {
                endPoint = null;
            }
        }

        Socket sslSock = null;
        try {
            if (endPoint != null) {
                // The final false argument means closing the SSL socket does not close the
                // underlying socket, so this instance keeps ownership of it.
                sslSock = sslSocketFactory.createSocket(
                    socket,
                    endPoint.getAddress().toString(),
                    endPoint.getPort(),
                    false);

                // Client mode and hostname checking are set before startHandshake. The handshake
                // then runs immediately, so certificate or host mismatches surface here and,
                // through the catch, become a null result. The host checked is the string form of
                // the endpoint's address.
                if (sslSock != null) {
                    ((SSLSocket)sslSock).setUseClientMode(true);
                    // the peer's certificate must name the host it is reached by
                    SSLParameters sslParams = ((SSLSocket)sslSock).getSSLParameters();
                    sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                    ((SSLSocket)sslSock).setSSLParameters(sslParams);
                    ((SSLSocket)sslSock).startHandshake();
                }
            }
            else {
                // This SSL socket is not linked to this instance's socket. It is configured for
                // hostname checking, but the handshake is left until it connects.
                sslSock = sslSocketFactory.createSocket();
                // checked against the host it is later connected to
                SSLParameters sslParams = ((SSLSocket)sslSock).getSSLParameters();
                sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                ((SSLSocket)sslSock).setSSLParameters(sslParams);
            }
        }
        catch (Exception e) {
            // Any exception, including a handshake failure, discards the SSL socket reference and
            // leads to a null result.
            sslSock = null;
        }

        if (sslSock == null) {
            return null;
        }

        return new SocketAdapter(sslSock);
    }

    /**
     * Reads up to count bytes into buffer starting at offset, first finishing any pending connect.
     * In non-blocking mode finishConnect returns false while the connection is still in progress,
     * which is reported here as 10022 with 0 bytes.
     */
    @Override
    public int read2(byte[] buffer, int offset, int count, int socketFlags, int[] socketError)
    {
        socketError[0] = 0;

        int bytes = 0;
        if (socket == null) {
            socketError[0] = 10057;    // not connected
            return bytes;
        }

        try {
            // The pending check comes first because a pending channel is not yet connected and
            // would otherwise be rejected as 10057.
            if (channel.isConnectionPending()) {
                if (!channel.finishConnect()) {
                    socketError[0] = 10022;    // invalid argument
                    return 0;
                }
            }
            else {
                // not connected
                if (!channel.isConnected()) {
                    socketError[0] = 10057;    // not connected
                    return bytes;
                }
            }

            // ByteBuffer.wrap shares the array, so bytes land directly in buffer from offset up to
            // offset plus count. An offset or count outside the array throws and is reported
            // through the catch as 10054.
            ByteBuffer buf = ByteBuffer.wrap(
                BytePassthrough.passThrough(buffer), offset, count);
            SocketChannel outChannel = channel;
            // The stream keeps the receive timeout in blocking mode; a non-blocking channel is read
            // directly, since its stream would throw.
            ReadableByteChannel inChannel = outChannel.isBlocking()
                ? Channels.newChannel(outChannel.socket().getInputStream()) : outChannel;

            bytes = inChannel.read(buf);
            // End of stream (-1) becomes 0, so in blocking mode a zero count with error 0 means
            // the peer has closed.
            if (bytes < 0) {
                bytes = 0;
            }
        }
        catch (Exception e) {
            bytes = 0;
            socketError[0] = 10054;    // reset
        }

        // In non-blocking mode a zero count is reported as 10035, so the caller retries after
        // selection.
        if (bytes == 0 && !channel.isBlocking()) {
            socketError[0] = 10035;    // would block
        }

        return bytes;
    }

    /**
     * Writes up to count bytes from buffer starting at offset, with the same pending-connect and
     * not-connected checks as read2.
     */
    @Override
    public int write(byte[] buffer, int offset, int count, int socketFlags, int[] socketError)
    {
        socketError[0] = 0;

        int bytes = 0;
        if (socket == null) {
            socketError[0] = 10057;    // not connected
            return bytes;
        }

        try {
            if (channel.isConnectionPending()) {
                if (!channel.finishConnect()) {
                    socketError[0] = 10022;    // invalid argument
                    return 0;
                }
            }
            else {
                // not connected
                if (!channel.isConnected()) {
                    socketError[0] = 10057;    // not connected
                    return bytes;
                }
            }

            ByteBuffer buf = ByteBuffer.wrap(
                BytePassthrough.passThrough(buffer), offset, count);

            // In blocking mode channel.write sends all remaining bytes, but in non-blocking mode
            // it may send fewer, for example 4096 of 10000. Callers must therefore loop on the
            // returned count.
            bytes = channel.write(buf);
            if (bytes < 0) {
                bytes = 0;
            }
        }
        catch (Exception e) {
            bytes = 0;
            socketError[0] = 10054;    // reset
        }

        // A non-blocking write that sends nothing, as when the send buffer is full, reports 10035.
        if (bytes == 0 && !channel.isBlocking()) {
            socketError[0] = 10035;    // would block
        }

        return bytes;
    }
}
