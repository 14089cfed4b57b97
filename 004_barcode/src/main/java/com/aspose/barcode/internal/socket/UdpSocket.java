/*
 * Adapts a java.nio DatagramChannel and its DatagramSocket to SocketOperations, and mostly reports
 * failures by writing a numeric code into the first slot of a one-element int array instead of
 * throwing. register binds to a local endpoint, and unregister connects the channel to a remote
 * endpoint. sendBytes, receiveBytes and receiveFrom then move datagrams only while the channel is
 * connected. attach and registerSelector poll readiness through a short-lived Selector, which
 * leaves the channel non-blocking and so changes how receiveBytes reads and when a 0-byte result
 * reports a code. close releases both objects and nulls the fields, and several asynchronous
 * members are stubs that return null, 0 or false or throw NotImplementedException.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.http.IpAddress;
import com.aspose.barcode.internal.net.IpEndpoint;
import com.aspose.barcode.internal.http.ReceiveBuffer;
import com.aspose.barcode.internal.http.ScanResult;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.bytes.BytePassthrough;
import com.aspose.barcode.internal.net.NotConnectedException;
import com.aspose.barcode.internal.net.SocketAttachment;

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
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class UdpSocket implements SocketOperations {
    /**
     * This is the channel's own socket, so binding, options and close on one act on the other;
     * close sets both fields to null.
     */
    public DatagramSocket socket;
    public DatagramChannel channel;
    /**
     * Only register sets this, to the address it resolved for binding, and getChannel prefers it
     * over the socket's reported local address. It goes back to null when binding fails.
     */
    public InetSocketAddress localAddress;

    /**
     * An IOException from opening is rethrown unchecked, so construction either yields an open,
     * unbound channel or throws.
     */
    public UdpSocket() {
        try {
            this.channel = DatagramChannel.open();
            this.socket = this.channel.socket();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }


    @Override
    public SocketOperations duplicate(int[] errorCode) {
        throw new NotImplementedException();
    }

    @Override
    public void setBlocking(boolean flag, int[] errorCode) {
        errorCode[0] = 0;

        if (socket == null) {
            errorCode[0] = 10022;
            return;
        }

        try {
            channel.configureBlocking(flag);
        } catch (Exception ex) {
            errorCode[0] = 10022;
        }
    }

    @Override
    public SocketOperations wrap(ScanResult endpoint) {
        throw new NotImplementedException();
    }

    @Override
    public ScanResult getChannel(int[] errorCode) {
        errorCode[0] = 0;

        InetSocketAddress ipv4_address = null;
        try {
            ipv4_address = localAddress != null ? localAddress : (InetSocketAddress) socket.getLocalSocketAddress();
        } catch (Exception ex) {
            ipv4_address = null;
        }

        if (ipv4_address == null || ipv4_address.getAddress() == null || ipv4_address.getPort() < 0)
            return null;

        return new IpEndpoint(new IpAddress(ipv4_address.getAddress()), ipv4_address.getPort());
    }

    @Override
    public ScanResult getHandle(int[] errorCode) {
        errorCode[0] = 0;

        if (socket == null || !socket.isBound())
            return null;

        InetSocketAddress ipv4_address = null;
        try {
            ipv4_address = (InetSocketAddress) socket.getRemoteSocketAddress();
        } catch (Exception ex) {
            ipv4_address = null;
        }

        if (ipv4_address == null || ipv4_address.getAddress() == null || ipv4_address.getPort() <= 0) {
            errorCode[0] = 10057;
            return null;
        }

        return new IpEndpoint(new IpAddress(ipv4_address.getAddress()), ipv4_address.getPort());
    }

    @Override
    public void register(ScanResult endpoint, int[] errorCode) {
        errorCode[0] = 0;

        IpEndpoint remote = NumberUtil.castTo(endpoint, IpEndpoint.class);
        if (remote == null) {
            errorCode[0] = 10044;
            return;
        }

        if (socket == null || socket.isBound() || socket.isConnected()) {
            errorCode[0] = 10022;
            return;
        }

        try {
            // The temporary Socket resolves the concrete address to use: binding port 0, for
            // example, yields an ephemeral port. That address is stored in localAddress before the
            // Socket is closed.
            Socket s = new Socket();
            try {
                s.bind(new InetSocketAddress(InetAddress.getByName(remote.getAddress().toString()), remote.getPort()));
                localAddress = (InetSocketAddress) s.getLocalSocketAddress();
            } finally {
                s.close();
            }

            // Binding to the stored address means getChannel later reports exactly the address and
            // port chosen here.
            socket.bind(localAddress);

        } catch (Exception ex) {
            localAddress = null;
            errorCode[0] = 10048;
            ex.printStackTrace();
        }
    }

    @Override
    public void close(int[] errorCode) {
        errorCode[0] = 0;
        DatagramSocket connection = this.socket;
        if (connection != null) {
            try {
                connection.close();
            } catch (Exception ex) {
                errorCode[0] = 10022;
            }
            try {
                channel.close();
            } catch (Exception ex) {
                errorCode[0] = 10022;
            }
            this.socket = null;
            channel = null;
        }
    }

    @Override
    public void unregister(ScanResult endpoint, int[] errorCode) {
        errorCode[0] = 0;

        IpEndpoint remote = NumberUtil.castTo(endpoint, IpEndpoint.class);
        if (remote == null) {
            errorCode[0] = 10044;
            return;
        }

        if (socket == null) {
            errorCode[0] = 10022;
            return;
        }


        if (socket.isConnected() || channel.isConnected()) {
            errorCode[0] = 10056;
            return;
        }

        try {
            channel.connect(new InetSocketAddress(InetAddress.getByName(remote.getAddress().toString()),remote.getPort()));
        } catch (ConnectionPendingException ex) {
            errorCode[0] = 10036;
        } catch (AlreadyConnectedException ex) {
            errorCode[0] = 10056;
        } catch (UnresolvedAddressException ex) {
            errorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException ex) {
            errorCode[0] = 10041;
        } catch (AsynchronousCloseException ex) {
            errorCode[0] = 10004;
        } catch (Exception ex) {
            errorCode[0] = 10061;
        }
    }

    @Override
    public void sendMessages(int level, int command, Object[] arg, int[] errorCode) {
        arg[0] = null;
        errorCode[0] = 0;
        DatagramSocket connection = this.socket;
        if (connection == null) {
            errorCode[0] = 10022;
            return;
        }
        // Level 0 with a command other than 1 gives 10042, and level 6 gives 10022. Level 17
        // always returns, with 10022 unless the command is 1. Level 41 returns 10042, and any
        // other level goes on to the command switch.
        switch (level) {
            case 0:
                switch (command) {
                    case 1:
                        break;
                    default:
                        errorCode[0] = 10042;
                        return;
                }
                break;
            case 6:
                switch (command) {
                    case 1:
                        break;
                    default:
                        errorCode[0] = 10022;
                        return;
                }
                break;
            case 17:
                switch (command) {
                    case 1:
                        break;
                    default:
                        errorCode[0] = 10022;
                }
                return;
            case 41:
                errorCode[0] = 10042;
                return;
        }
        try {
            // Command 4 yields the reuse-address flag as 1 or 0, 4097 and 4098 the send and
            // receive buffer sizes, and 4102 the receive timeout. Level 0 with command 1 passes
            // the level check but matches nothing here, so it ends with 10022.
            switch (command) {
                case 4:
                    arg[0] = NumberUtil.box(connection.getReuseAddress() ? 1 : 0);
                    break;
                case 4097:
                    arg[0] = NumberUtil.box(connection.getSendBufferSize());
                    break;
                case 4098:
                    arg[0] = NumberUtil.box(connection.getReceiveBufferSize());
                    break;
                case 4102:
                    arg[0] = NumberUtil.box(connection.getSoTimeout());
                    break;
                default:
                    errorCode[0] = 10022;
                    arg[0] = null;
                    break;
            }
        } catch (Exception ex) {
            errorCode[0] = 10022;
            arg[0] = null;
        }
    }

    @Override
    public int transfer(int flags, byte[] buffer, byte[] offset, int[] errorCode) {
        errorCode[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public void shutdownSocket(int flags, int[] errorCode) {
        errorCode[0] = 0;
        if (socket == null || !socket.isBound()) {
            errorCode[0] = 10022;
            return;
        }

        if (socket.isConnected() || channel.isConnected()) {
            errorCode[0] = 10056;
        } else {
            throw new NotConnectedException(0);
        }
    }

    @Override
    public void disconnect(int flags, int[] errorCode) {
        errorCode[0] = 0;
        if (socket != null && socket.isConnected()) {
            try {
                socket.disconnect();
            } catch (Exception ex) {
                errorCode[0] = 10022;
            }
            return;
        } else {
            errorCode[0] = 10057;
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean attach(int socketSignalEvent, int timeoutMilli, SocketAttachment socketAttachment, int[] errCode) {
        errCode[0] = 0;
        Selector selector = null;

        // A failed open reports 10022.
        try {
            selector = Selector.open();
        } catch (IOException ex) {
            errCode[0] = 10022;
            return false;
        }

        // Registration switches the channel to non-blocking, and it stays that way after this
        // call, so later receiveBytes and sendBytes take their non-blocking paths.
        registerSelector(selector, socketSignalEvent != 0 ? 1 : 0, socketAttachment, errCode);

        // When registration fails, the code is cleared and the result depends only on the event: 2
        // returns true and any other value returns false.
        if (errCode[0] != 0) {
            errCode[0] = 0;
            SocketSelectorUtil.closeSelector(selector);
            return socketSignalEvent == 2;
        }

        boolean result = false;
        // Timeouts under one second round up to one second, negative ones become zero, and longer
        // ones are cut to whole seconds, so 2500 ms gives 2. The result reports whether select
        // found the channel ready.
        long timeout = NumberUtil.toTimeout(1, 9);

        if (timeoutMilli < 0) {
            timeout = NumberUtil.toTimeout(0, 9);
        } else if (timeoutMilli > 999) {
            timeout = NumberUtil.toTimeout(timeoutMilli / 1000, 9);
        }

        // select returns the number of ready keys. If it throws, result stays false and the code
        // is 10022.
        try {
            result = selector.select(timeout) > 0;
        } catch (Exception ex) {
            errCode[0] = 10022;
        }

        SocketSelectorUtil.closeSelector(selector);
        return result;
    }

    @Override
    public void registerSelector(Selector sel, int eve, SocketAttachment socketAttachment, int[] errCode) {
        errCode[0] = 0;
        int ops = SelectionKey.OP_READ;
        if(eve > 0) {
            ops = SelectionKey.OP_WRITE;
        }

        try {
            if (channel.isBlocking()) {
                channel.configureBlocking(false);
            }
            channel.register(sel, ops, socketAttachment);
        } catch (Exception ex) {
            errCode[0] = 10022;
        }
    }

    @Override
    public boolean isConnected2() {
        return false;
    }

    @Override
    public boolean isOpen() {
        return channel.isConnected();
    }

    @Override
    public Result beginReceive(SocketAttachment socketAttachment, int flags, Flag flag, Object state) {
        return null;
    }

    @Override
    public SocketAttachment endReceiveFrom(byte[][] bytes, int[] errCode, Result result) {
        return null;
    }

    @Override
    public int receiveBytes(byte[] bytes, int offset, int size, int flags, int[] errCode) {
        errCode[0] = 0;

        // A closed socket and an unconnected channel both report 10057 with 0 bytes.
        if (socket == null) {
            errCode[0] = 10057;
            return 0;
        }

        int bytesReceived = 0;
        try {

            if (!channel.isConnected()) {
                errCode[0] = 10057;
                return 0;
            }

            // Only bytes[offset, offset+size) is written. The socket receive keeps the receive
            // timeout in blocking mode; a non-blocking channel is read directly.
            if (channel.isBlocking()) {
                DatagramPacket dp = new DatagramPacket(bytes, offset, size);
                channel.socket().receive(dp);
                bytesReceived = dp.getLength();
            } else {
                bytesReceived = channel.read(ByteBuffer.wrap(bytes, offset, size));
            }

            if (bytesReceived < 0) {
                bytesReceived = 0;
            }

        } catch (Exception ex) {
            errCode[0] = 10054;
            bytesReceived = 0;
        }

        // This test runs after the catch, so in non-blocking mode a failed read also ends with
        // 10035 rather than 10054. For example, a non-blocking read with no queued datagram
        // returns 0 and reports 10035.
        if (bytesReceived == 0 && !channel.isBlocking()) {
            // No data has been received and socket has a non blocking state
            errCode[0] = 10035;
        }

        return bytesReceived;
    }

    @Override
    public int receiveBuffers(byte[] bytes, int offset, int size, int flags, ReceiveBuffer[] receiveBuffers, int[] errCode) {
        return receiveBytes(bytes, offset, size, flags, errCode);
    }

    @Override
    public Result beginSendBytes(byte[] bytes, int offset, int size, int flags, int[] errCode, Flag flag, Object state) {
        return null;
    }

    @Override
    public Result beginSendSegments(GenericList<ArraySegment<Byte>> list, int flags, int[] errCode, Flag flag, Object state) {
        return null;
    }

    @Override
    public int endSend(Result result, int[] errCode) {
        return 0;
    }

    @Override
    public int getPendingCount(int[] errCode) {
        errCode[0] = this.socket != null && this.socket.getChannel().isConnected() ? 0 : 10054;
        return 0;
    }

    @Override
    public int sendBytes(byte[] bytes, int offset, int size, int flags, int[]errCode) {
        errCode[0] = 0;

        if (socket == null) {
            errCode[0] = 10057;
            return 0;
        }

        int sentBytes = 0;
        try {

            // channel.write has no destination of its own, so sending needs a connected channel;
            // otherwise the code is 10057.
            if (!channel.isConnected()) {
                errCode[0] = 10057;
                return 0;
            }

            // As in receiveBytes, offset and size are honoured here, so only bytes[offset,
            // offset+size) is written.
            ByteBuffer dgram = ByteBuffer.wrap(BytePassthrough.passThrough(bytes), offset, size);
            // A DatagramChannel sends the buffer as one datagram, so the count is either size or
            // 0, where 0 means a non-blocking send found no room.
            sentBytes = channel.write(dgram);

            if (sentBytes < 0) {
                sentBytes = 0;
            }
        } catch (Exception ex) {
            errCode[0] = 10054;
            sentBytes = 0;
        }

        // As in receiveBytes, this runs after the catch, so in non-blocking mode an exception ends
        // with 10035 rather than 10054.
        if (sentBytes == 0 && !channel.isBlocking()) {
            // No data has been sent and socket has a non blocking state
            errCode[0] = 10035;
        }

        return sentBytes;
    }

    @Override
    public int receiveFrom(byte[] bytes, int offset, int size, int flags, ScanResult scanResult, int[] errCode) {
        if (!channel.isConnected()) {
            unregister(scanResult, errCode);
        }
        return sendBytes(bytes, offset, size, flags, errCode);
    }

    @Override
    public Result beginReceiveBytes(byte[] bytes, int offset, int size, int flags, int[] errCode, Flag flag, Object state) {
        return null;
    }

    @Override
    public Result beginReceiveSegments(GenericList<ArraySegment<Byte>> list, int flags, int[] errCode, Flag flag, Object state) {
        return null;
    }

    @Override
    public int endReceiveCount(Result result, int[] errCode) {
        return 0;
    }

    /**
     * Opens the cacerts file under the java.home property. It returns null if the property is
     * unset, the file is absent or opening fails, and the caller must close the stream it gets.
     */
    private FileInputStream openDefaultTrustStream() {
        try {
            String javaHome = System.getProperty("java.home");
            if (javaHome == null) {
                return null;
            }

            String jsseDefaultStore = StringHelper.concat(new String[]{javaHome, "/lib/security/cacerts"});
            File trustStoreFile = new File(jsseDefaultStore);
            if (!trustStoreFile.exists()) {
                return null;
            }

            return new FileInputStream(trustStoreFile);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a TLS socket factory whose key and trust managers share one JKS keystore. That
     * keystore is the file named by javax.net.ssl.keyStore if it exists, else the default cacerts,
     * else an empty store. The password comes from javax.net.ssl.keyStorePassword or a fixed
     * default, and any failure, such as a wrong password or a non-JKS file, returns null.
     */
    private SSLSocketFactory createSslSocketFactory() {
        try {
            String keyStoreLocation = System.getProperty("javax.net.ssl.keyStore");
            FileInputStream keyStream = null;
            if (keyStoreLocation != null) {
                File f = new File(keyStoreLocation);
                if (f.exists())
                    keyStream = new FileInputStream(f);
            }

            if (keyStream == null) {
                keyStream = openDefaultTrustStream();
            }

            String password = System.getProperty("javax.net.ssl.keyStorePassword");
            if (password == null) {
                password = "changeit";
            }
            char[] passwordChars = StringHelper.toCharArray(password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            KeyStore ks = KeyStore.getInstance("JKS");
            // The stream is closed once loading ends, whether or not it succeeds.
            if (keyStream != null) {
                try {
                    ks.load(keyStream, passwordChars);
                } finally {
                    keyStream.close();
                }
            } else {
                ks.load(null, null);
            }
            kmf.init(ks, passwordChars);
            tmf.init(ks);

            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return ctx.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void setOptionValue(int optionLevel, int optionName, Object optionVal, byte[] optionValBytes,
                                  int optionLen, int[] errCode) {
        boolean arg1;
        errCode[0] = 0;
        if (optionValBytes != null) {
            errCode[0] = -1;
            throw new NotImplementedException();
        }
        if (this.socket == null) {
            errCode[0] = 10022;
            return;
        }
        switch (optionLevel) {
            case 0:
                switch (optionName) {
                    case 1:
                        break;
                    default:
                        errCode[0] = 10042;
                        return;
                }
                break;
            case 6:
                switch (optionName) {
                    case 1:
                        break;
                    default:
                        errCode[0] = 10022;
                        return;
                }
                break;
            case 17:
                switch (optionName) {
                    case 1:
                        break;
                    default:
                        errCode[0] = 10022;
                }
                return;
            case 41:
                errCode[0] = 10042;
                return;
        }
        try {
            switch (optionName) {
                // optionVal, when given, is converted to int and takes precedence over optionLen.
                // For example, a null optionVal with optionLen 1 enables reuse, and an optionVal
                // of 0 disables it whatever optionLen is.
                case 4:
                    if (optionVal != null) {
                        arg1 = NumberUtil.convertTo(optionVal, int.class) != 0;
                    } else {
                        arg1 = optionLen != 0;
                    }
                    this.socket.setReuseAddress(arg1);
                    return;
                // Sizes and the timeout are passed on unchecked, so a value the socket rejects,
                // such as a negative size, ends in the catch with 10022.
                case 4097:
                    if (optionVal != null)
                        optionLen = NumberUtil.convertTo(optionVal, int.class);
                    this.socket.setSendBufferSize(optionLen);
                    return;
                case 4098:
                    if (optionVal != null)
                        optionLen = NumberUtil.convertTo(optionVal, int.class);
                    this.socket.setReceiveBufferSize(optionLen);
                    return;
                case 4102:
                    if (optionVal != null)
                        optionLen = NumberUtil.convertTo(optionVal, int.class);
                    this.socket.setSoTimeout(optionLen);
                    return;
            }
            // Reached only for option names other than 4, 4097, 4098 and 4102.
            errCode[0] = 10022;
        } catch (Exception ex) {
            errCode[0] = 10022;
        }
    }

    @Override
    public void receiveMessages(int level, int command, byte[][] arg, int[] errorCode) {
        errorCode[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public int hashCode() {
        if (this.socket == null)
            return -1;
        return this.socket.toString().hashCode();
    }

}
