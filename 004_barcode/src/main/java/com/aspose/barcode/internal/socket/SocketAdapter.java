/*
 * Adapts one blocking java.net.Socket to the SocketOperations interface by turning Java exceptions
 * into integer codes from SocketErrorCode, written into err[0], the first slot of an array the
 * caller supplies. Most methods first set err[0] to 0, then check the socket field, then call the
 * Socket and map any exception to one code for that method. Every method shares the socket field;
 * close sets it to null, and after that reads, writes and option calls report NotConnected or
 * InvalidArgument. Calls that move the socket along run as bind (optional), unregister (which
 * connects), read2 or write, shutdown, then close.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.bytes.BytePassthrough;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.http.RemoteEndPoint;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.sockets.Attachment;
import com.aspose.barcode.internal.sockets.LingerOption;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.Selector;

public class SocketAdapter implements SocketOperations {
    /**
     * Becomes null after a successful close, or starts null if the constructor got null; most
     * methods check it and report an error code instead of throwing.
     */
    public Socket socket;

    public SocketAdapter(Socket socket) {
        this.socket = socket;
    }

    /**
     * Hashes the socket's text form, so the value becomes -1 once close clears the field, and an
     * adapter kept in a hash-based collection across close can no longer be found under its old
     * hash.
     */
    @Override
    public int hashCode() {
        if (socket == null) {
            return -1;
        }
        return socket.toString().hashCode();
    }

    /**
     * Reports how many bytes can be read without blocking, from InputStream.available. A null or
     * unconnected socket gives 0 with err 0, and a stream failure gives 0 with ConnectionReset, so
     * 0 alone does not tell these cases apart.
     */
    @Override
    public int getPendingCount(int [] err) {
        err[0] = 0;
        int result = 0;
        if (socket == null || !socket.isConnected()) {
            result = 0;
        } else {
            try {
                result = socket.getInputStream().available();
            } catch (Exception e) {
                err[0] = SocketErrorCode.ConnectionReset;
            }
        }
        return result;
    }

    /**
     * Only blocking mode is accepted: asking for non-blocking throws NotSupportedException instead
     * of setting err, and asking for blocking changes nothing because a java.net.Socket already
     * blocks.
     */
    @Override
    public void setBlocking(boolean blocking, int [] err) {
        err[0] = 0;
        if (!blocking) {
            throw new NotSupportedException();
        }
    }

    @Override
    public boolean isConnected2() {
        return false;
    }

    /**
     * Builds the local endpoint from getLocalSocketAddress. An unbound socket has no local
     * address, and a null socket throws a NullPointerException that is caught here; both return
     * null with err 0. A local port of 0 is accepted here, unlike in getHandle.
     */
    @Override
    public com.aspose.barcode.internal.http.ScanResult getChannel(int [] err) {
        err[0] = 0;
        InetSocketAddress socketAddress;
        try {
            socketAddress = (InetSocketAddress) socket.getLocalSocketAddress();
        } catch (Exception e) {
            socketAddress = null;
        }

        if (socketAddress == null || socketAddress.getAddress() == null || socketAddress.getPort() < 0) {
            return null;
        }
        return new com.aspose.barcode.internal.http.IpEndPoint(new com.aspose.barcode.internal.http.IpAddress(socketAddress.getAddress()), socketAddress.getPort());
    }

    /**
     * Builds the peer endpoint from getRemoteSocketAddress. A null or unbound socket returns null
     * with err 0. A socket that is bound but not connected has no remote address, so it returns
     * null with NotConnected, and a remote port of 0 is handled the same way.
     */
    @Override
    public com.aspose.barcode.internal.http.ScanResult getHandle(int [] err) {
        err[0] = 0;
        if (socket == null || !socket.isBound()) {
            return null;
        }
        InetSocketAddress socketAddress;
        try {
            socketAddress = (InetSocketAddress) socket.getRemoteSocketAddress();
        } catch (Exception e) {
            socketAddress = null;
        }

        if (socketAddress == null || socketAddress.getAddress() == null || socketAddress.getPort() <= 0) {
            err[0] = SocketErrorCode.NotConnected;
            return null;
        }
        return new com.aspose.barcode.internal.http.IpEndPoint(new com.aspose.barcode.internal.http.IpAddress(socketAddress.getAddress()), socketAddress.getPort());
    }

    @Override
    public SocketOperations wrap(com.aspose.barcode.internal.http.ScanResult remoteEndPoint) {
        return this;
    }

    @Override
    public SocketOperations duplicate(int [] err) {
        err[0] = SocketErrorCode.InvalidArgument;
        return null;
    }

    /**
     * Binds to a local IpEndPoint. Any other endpoint type gives SocketNotSupported, and a null,
     * already bound or connected socket gives InvalidArgument before anything is tried. Every
     * failure of the bind itself, a failed name lookup included, is reported as
     * AddressAlreadyInUse.
     */
    @Override
    public void bind(com.aspose.barcode.internal.http.ScanResult localEP, int [] err) {
        err[0] = 0;
        com.aspose.barcode.internal.http.IpEndPoint ipEndPoint = NumberUtil.castOrNull(localEP, com.aspose.barcode.internal.http.IpEndPoint.class);
        if (ipEndPoint == null) {
            err[0] = SocketErrorCode.SocketNotSupported;
            return;
        }
        if (socket == null || socket.isBound() || socket.isConnected()) {
            err[0] = SocketErrorCode.InvalidArgument;
            return;
        }
        try {
            // The address passes through its string form and InetAddress.getByName, so that string
            // must be a literal or a name that getByName can resolve.
            socket.bind(new InetSocketAddress(InetAddress.getByName(ipEndPoint.getAddress().toString()), ipEndPoint.getPort()));
        } catch (Exception e) {
            err[0] = SocketErrorCode.AddressAlreadyInUse;
        }
    }

    @Override
    public Result beginRegister(Attachment readEventArgs, int options, Flag temp, Object state) {
        return null;
    }

    @Override
    public Result beginWriteBuffers(GenericList<ArraySegment<Byte>> buffer, int socketFlags, int [] err, Flag temp, Object state) {
        return null;
    }

    @Override
    public Result beginWrite(byte[] buffer, int offset, int size, int socketFlags, int [] err, Flag temp, Object state) {
        return null;
    }

    @Override
    public Result beginReadBuffers(GenericList<ArraySegment<Byte>> buffer, int socketFlags, int [] err, Flag temp, Object state) {
        return null;
    }

    @Override
    public int endWrite(Result result, int [] err) {
        return 0;
    }

    @Override
    public int endRead(Result result, int [] err) {
        return 0;
    }

    @Override
    public Result beginReceiveBytes(byte[] buffer, int offset, int size, int socketFlags, int [] err, Flag temp, Object state) {
        return null;
    }

    @Override
    public Attachment endSelect(byte[][] optList, int [] err, Result result) {
        return null;
    }

    @Override
    public boolean isOpen() {
        throw new InvalidStateException();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Reads the field once into s. On success the field is cleared, so a second close finds null
     * and returns with err 0. If Socket.close throws, the field still holds the socket and err is
     * InvalidArgument, so the call can be repeated.
     */
    @Override
    public void close(int [] err) {
        err[0] = 0;
        try {
            Socket s = socket;
            if (s != null) {
                s.close();
                socket = null;
            }
        } catch (Exception e) {
            err[0] = SocketErrorCode.InvalidArgument;
        }
    }

    /**
     * Connects the socket to the given remote IpEndPoint after checks in this order: endpoint type
     * (SocketNotSupported), null socket (InvalidArgument), already connected (IsConnected).
     * connect is called with no timeout, so the call blocks until the connection succeeds or
     * fails, and any failure, lookup included, becomes ConnectionRefused.
     */
    @Override
    public void unregister(com.aspose.barcode.internal.http.ScanResult remoteEP, int [] err) {
        err[0] = 0;
        com.aspose.barcode.internal.http.IpEndPoint ipEndPoint = NumberUtil.castOrNull(remoteEP, com.aspose.barcode.internal.http.IpEndPoint.class);
        if (ipEndPoint == null) {
            err[0] = SocketErrorCode.SocketNotSupported;
            return;
        }
        if (socket == null) {
            err[0] = SocketErrorCode.InvalidArgument;
            return;
        }
        if (socket.isConnected()) {
            err[0] = SocketErrorCode.IsConnected;
            return;
        }
        try {
            socket.connect(new InetSocketAddress(InetAddress.getByName(ipEndPoint.getAddress().toString()), ipEndPoint.getPort()));
        } catch (Exception e) {
            err[0] = SocketErrorCode.ConnectionRefused;
        }
    }

    @Override
    public void shutdownSocket(int how, int [] err) {
        err[0] = SocketErrorCode.InvalidArgument;
    }

    @Override
    public boolean attach(int optionLevel, int optionName, Attachment optionValue, int [] err) {
        err[0] = 0;
        throw new NotImplementedException();
    }

    /**
     * Reads up to size bytes into buffer at offset and blocks until data arrive, the stream ends
     * or the read timeout set through option 4102 runs out; socketFlags is not used. A timeout
     * throws and is reported as ConnectionReset with 0: with the timeout at 5000, a silent peer
     * gives 0 and ConnectionReset after five seconds.
     */
    @Override
    public int read2(byte[] buffer, int offset, int size, int socketFlags, int [] err) {
        err[0] = 0;
        int result = 0;
        if (socket == null || !socket.isConnected()) {
            err[0] = SocketErrorCode.NotConnected;
            return result;
        }
        try {
            result = socket.getInputStream().read(BytePassthrough.passThrough(buffer), offset, size);
        } catch (Exception e) {
            err[0] = SocketErrorCode.ConnectionReset;
            return result;
        }
        // End of stream comes back as -1 and is returned as 0 with err 0, so 0 with no error means
        // the peer closed its side or size was 0.
        return result < 0 ? 0 : result;
    }

    /**
     * Gives the same result as read2; senderRemoteEP is left untouched, since data always come
     * from the connected peer.
     */
    @Override
    public int receive(byte[] buffer, int offset, int size, int socketFlags, RemoteEndPoint [] senderRemoteEP, int [] err) {
        return read2(buffer, offset, size, socketFlags, err);
    }

    /**
     * OutputStream.write returns only after it has taken all size bytes, so success always returns
     * size and never a partial count. Any exception returns 0 with ConnectionReset and no count of
     * the bytes already sent.
     */
    @Override
    public int write(byte[] buffer, int offset, int size, int socketFlags, int [] err) {
        err[0] = 0;
        int result = 0;
        if (socket == null || !socket.isConnected()) {
            err[0] = SocketErrorCode.NotConnected;
            return result;
        }
        try {
            socket.getOutputStream().write(BytePassthrough.passThrough(buffer), offset, size);
        } catch (Exception e) {
            err[0] = SocketErrorCode.ConnectionReset;
            return 0;
        }
        return size;
    }

    /**
     * remoteEP is not used; the bytes go to the peer the socket is already connected to, with the
     * same results as write.
     */
    @Override
    public int sendTo(byte[] buffer, int offset, int size, int socketFlags, com.aspose.barcode.internal.http.ScanResult remoteEP, int [] err) {
        return write(buffer, offset, size, socketFlags, err);
    }

    /**
     * Sets one option on the socket. A non-null value array is refused: err is set to SocketError
     * and NotImplementedException is thrown. Otherwise the level filter runs first and optionName
     * then picks the setter. Levels other than 0, 6, 17 and 41 go straight to that switch, while
     * levels 0 and 6 can only reach option 1, setTcpNoDelay.
     */
    @Override
    public void setOptionValue(int optionLevel, int optionName, Object optionValue, byte[] value, int size, int [] err) {
        err[0] = 0;
        if (value != null) {
            err[0] = SocketErrorCode.SocketError;
            throw new NotImplementedException();
        }
        if (socket == null) {
            err[0] = SocketErrorCode.InvalidArgument;
            return;
        }
        // Some option levels accept only option name 1 or reject every option name.
        switch (optionLevel) {
            case 0:
                if (optionName != 1) {
                    err[0] = SocketErrorCode.ProtocolOption;
                    return;
                }
                break;
            case 6:
                if (optionName != 1) {
                    err[0] = SocketErrorCode.InvalidArgument;
                    return;
                }
                break;
            case 17:
                if (optionName == 1) {
                    err[0] = SocketErrorCode.ProtocolOption;
                } else {
                    err[0] = SocketErrorCode.InvalidArgument;
                }
                return;
            case 41:
                err[0] = SocketErrorCode.ProtocolOption;
                return;
        }

        int val = 0;
        try {
            switch (optionName) {
                case 4:
                    if (optionValue != null) {
                        val = NumberUtil.unbox(optionValue, int.class).intValue();
                    } else {
                        // With no optionValue the flag comes from size: size 4 turns reuse on and
                        // size 0 turns it off. Cases 8, 256 and 1 follow the same rule.
                        val = (size != 0) ? 1 : 0;
                    }
                    socket.setReuseAddress(val != 0);
                    break;
                case 8:
                    if (optionValue != null) {
                        val = NumberUtil.unbox(optionValue, int.class).intValue();
                    } else {
                        val = (size != 0) ? 1 : 0;
                    }
                    socket.setKeepAlive(val != 0);
                    break;
                case 256:
                    if (optionValue != null) {
                        val = NumberUtil.unbox(optionValue, int.class).intValue();
                    } else {
                        val = (size != 0) ? 1 : 0;
                    }
                    socket.setOOBInline(val != 0);
                    break;
                case 4097:
                    if (optionValue != null) {
                        val = NumberUtil.unbox(optionValue, int.class).intValue();
                    } else {
                        // For the size-valued options, size itself is the value: option 4102 with
                        // no optionValue and size 3000 sets a 3000 ms read timeout, and 4097 and
                        // 4098 take size the same way.
                        val = size;
                    }
                    socket.setSendBufferSize(val);
                    break;
                case 4098:
                    if (optionValue != null) {
                        val = NumberUtil.unbox(optionValue, int.class).intValue();
                    } else {
                        val = size;
                    }
                    socket.setReceiveBufferSize(val);
                    break;
                case 4102:
                    if (optionValue != null) {
                        val = NumberUtil.unbox(optionValue, int.class).intValue();
                    } else {
                        val = size;
                    }
                    socket.setSoTimeout(val);
                    break;
                case 128:
                    // Only a LingerOption object is accepted; null or any other type sets
                    // InvalidArgument without changing the socket.
                    LingerOption lingerOption = NumberUtil.castOrNull(optionValue, LingerOption.class);
                    if (lingerOption != null) {
                        socket.setSoLinger(lingerOption.isEnabled(), lingerOption.getLingerTime());
                    } else {
                        err[0] = SocketErrorCode.InvalidArgument;
                    }
                    break;
                case -129:
                    // Turns linger off whatever optionValue and size hold.
                    socket.setSoLinger(false, 0);
                    break;
                case 1:
                    if (optionValue != null) {
                        val = NumberUtil.unbox(optionValue, int.class).intValue();
                    } else {
                        val = (size != 0) ? 1 : 0;
                    }
                    socket.setTcpNoDelay(val != 0);
                    break;
                default:
                    err[0] = SocketErrorCode.InvalidArgument;
                    break;
            }
        } catch (Exception e) {
            err[0] = SocketErrorCode.InvalidArgument;
        }
    }

    @Override
    public void register(Selector selector, int options, Attachment attachment, int [] err) {
        throw new InvalidStateException();
    }

    /**
     * Reads one option into optionValue[0], using the same level filter and option numbers as
     * setOptionValue. Flags come back as boxed 1 or 0, and buffer sizes and the timeout come back
     * as boxed ints.
     */
    @Override
    public void sendMessages(int optionLevel, int optionName, Object[] optionValue, int [] err) {
        // The slot is cleared first so that each error return leaves null in it.
        optionValue[0] = null;
        err[0] = 0;
        if (socket == null) {
            err[0] = SocketErrorCode.InvalidArgument;
            return;
        }
        // Some option levels accept only option name 1 or reject every option name.
        switch (optionLevel) {
            case 0:
                if (optionName != 1) {
                    err[0] = SocketErrorCode.ProtocolOption;
                    return;
                }
                break;
            case 6:
                if (optionName != 1) {
                    err[0] = SocketErrorCode.InvalidArgument;
                    return;
                }
                break;
            case 17:
                if (optionName == 1) {
                    err[0] = SocketErrorCode.ProtocolOption;
                } else {
                    err[0] = SocketErrorCode.InvalidArgument;
                }
                return;
            case 41:
                err[0] = SocketErrorCode.ProtocolOption;
                return;
        }

        try {
            switch (optionName) {
                case 4:
                    optionValue[0] = NumberUtil.box(socket.getReuseAddress() ? 1 : 0);
                    break;
                case 8:
                    optionValue[0] = NumberUtil.box(socket.getKeepAlive() ? 1 : 0);
                    break;
                case 256:
                    optionValue[0] = NumberUtil.box(socket.getOOBInline() ? 1 : 0);
                    break;
                case 4097:
                    optionValue[0] = NumberUtil.box(socket.getSendBufferSize());
                    break;
                case 4098:
                    optionValue[0] = NumberUtil.box(socket.getReceiveBufferSize());
                    break;
                case 4102:
                    optionValue[0] = NumberUtil.box(socket.getSoTimeout());
                    break;
                case 128:
                    // getSoLinger gives -1 when linger is off, which becomes LingerOption(false,
                    // 0), and a linger of 5 becomes LingerOption(true, 5). A linger turned on with
                    // time 0 also reads back as disabled.
                    int linger = socket.getSoLinger();
                    linger = (linger == -1) ? 0 : linger;
                    optionValue[0] = new LingerOption(linger != 0, linger);
                    break;
                case -129:
                    // Reports 1 when linger is off and 0 when it is on, the opposite of the
                    // enabled flag under option 128.
                    int linger2 = socket.getSoLinger();
                    if (linger2 == -1) {
                        optionValue[0] = NumberUtil.box(1);
                    } else {
                        optionValue[0] = NumberUtil.box(0);
                    }
                    break;
                case 1:
                    optionValue[0] = NumberUtil.box(socket.getTcpNoDelay() ? 1 : 0);
                    break;
                default:
                    err[0] = SocketErrorCode.InvalidArgument;
                    break;
            }
        } catch (Exception e) {
            err[0] = SocketErrorCode.InvalidArgument;
            optionValue[0] = null;
        }
    }

    @Override
    public int transfer(int lpOverlapped, byte[] lpCompletionKey, byte[] lpNumberOfBytesTransferred, int [] err) {
        err[0] = -1;
        throw new NotImplementedException();
    }

    @Override
    public void receiveMessages(int optionLevel, int optionName, byte[][] optionValue, int [] err) {
        err[0] = -1;
        throw new NotImplementedException();
    }

    /**
     * Shuts down one or both directions without closing the socket: how 0 means input, 1 output
     * and 2 both, and any other value does nothing with err 0. isConnected stays true after a
     * shutdown, so a repeat passes the check and the Socket then throws: shutdown(2) after
     * shutdown(0) fails at shutdownInput with InvalidArgument and leaves output open.
     */
    @Override
    public void shutdown(int how, int [] err) {
        err[0] = 0;
        if (socket == null || !socket.isConnected()) {
            err[0] = SocketErrorCode.NotConnected;
            return;
        }
        try {
            switch (how) {
                case 0:
                    socket.shutdownInput();
                    return;
                case 1:
                    socket.shutdownOutput();
                    return;
                case 2:
                    socket.shutdownInput();
                    socket.shutdownOutput();
                    break;
            }
        } catch (Exception e) {
            err[0] = SocketErrorCode.InvalidArgument;
        }
    }
}
