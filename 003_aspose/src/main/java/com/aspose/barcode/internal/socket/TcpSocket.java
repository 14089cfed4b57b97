/*
 * Adapts a java.net.Socket stream connection to the ISocket contract with blocking calls. Most
 * methods first reset errCode[0] to 0, then overwrite it with a Winsock-style number when a check
 * or Java call fails. Java exceptions are caught and mapped to those numbers, though a few methods
 * throw instead. The only shared state is the socket field, which close sets to null; after that,
 * connected-only operations report 10057 and the rest report 10022. A caller normally binds
 * (optionally), then connects, sends and receives, shuts down and closes. Asynchronous,
 * accept/listen, I/O-control, readiness and selector operations are not performed here.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.bytes.ByteArrays;
import com.aspose.barcode.internal.generics.IGenericList;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.net.EndPoint;
import com.aspose.barcode.internal.net.IPEndPoint;
import com.aspose.barcode.internal.net.NetworkAddress;
import com.aspose.barcode.internal.net.SocketAddress;
import com.aspose.barcode.internal.sockets.LingerOption;
import com.aspose.barcode.internal.sockets.NetSocket;
import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.system.AsyncCallback;
import com.aspose.barcode.internal.system.IAsyncResult;
import com.aspose.barcode.internal.runtime.Iterators;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.Selector;

/**
 * Blocking TCP socket backed by a java.net.Socket.
 * Errors are reported through the last array argument using Winsock error numbers.
 */
class TcpSocket implements ISocket
{
    /**
     * Becomes null after a successful close, and every guard below tests for that before touching
     * it.
     */
    private Socket socket;
    /**
     * Stays -1 until close records the closed socket's hash here, so hashCode can keep returning
     * it afterwards.
     */
    private int closedHashCode = -1;

    /**
     * The socket is stored as given, without checks; a null socket makes most operations report
     * 10022 or 10057.
     */
    public TcpSocket(Socket socket)
    {
        this.socket = socket;
    }

    public int hashCode()
    {
        // A closed instance keeps the hash its socket had; one that never had a socket hashes
        // to -1.
        return (this.socket == null) ? closedHashCode : this.socket.toString().hashCode();
    }

    /**
     * Reports how many bytes can be read without blocking, through InputStream.available. An
     * unconnected or closed instance returns 0 and leaves errCode at 0, unlike receive, which
     * reports 10057 in that case.
     */
    public int available2(int[] errCode)
    {
        errCode[0] = 0;

        int result = 0;

        if (socket != null && socket.isConnected())
        {
            try
            {
                result = socket.getInputStream().available();
            }
            catch (Exception e)
            {
                // A failure to get the stream or query it is reported as 10054, and the result
                // stays 0.
                errCode[0] = 10054;
            }
        }

        return result;
    }

    /**
     * Always a stream socket, so callers take the connected send/receive paths rather than
     * datagram ones.
     */
    public boolean isDatagram()
    {
        return Boolean.FALSE.booleanValue();
    }

    public boolean isAsync()
    {
        return Boolean.FALSE.booleanValue();
    }

    /**
     * The errCode slot is cleared before throwing, so an unconnected caller sees 0 there along
     * with the exception.
     */
    public void checkResult(boolean connected, int[] errCode)
    {
        errCode[0] = 0;

        if (!connected)
        {
            throw new NotSupportedException();
        } // if (!connected)
    }

    /**
     * The how argument selects which direction to close: 0 closes input, 1 closes output and 2
     * closes both. Any other value does nothing and still returns 0.
     */
    public void shutdown(int how, int[] errCode)
    {
        errCode[0] = 0;

        if (socket != null && socket.isConnected())
        {
            try
            {
                switch (how)
                {
                    case 0:
                        socket.shutdownInput();
                        break;
                    case 1:
                        socket.shutdownOutput();
                        break;
                    case 2:
                        // Input is shut down before output. If shutdownInput throws, output stays
                        // open and 10022 is reported.
                        socket.shutdownInput();
                        socket.shutdownOutput();
                        break;
                }
            }
            catch (Exception e)
            {
                errCode[0] = 10022;
            }
        }
        else
        {
            // Closed, never-connected and null sockets all report 10057 here, before any shutdown
            // is tried.
            errCode[0] = 10057;
        } // if (socket != null && socket.isConnected())
    }

    public ISocket withEndpoint(EndPoint endpoint)
    {
        return this;
    }

    /**
     * A null or unbound socket returns null with errCode left at 0. Only a bound socket that has
     * no usable peer address reports 10057.
     */
    public EndPoint getRemoteAddress(int[] errCode)
    {
        errCode[0] = 0;

        EndPoint resultEndPoint = null;
        InetSocketAddress address = null;

        if (socket != null && socket.isBound())
        {
            try
            {
                address = (InetSocketAddress)socket.getRemoteSocketAddress();
            }
            catch (Exception e)
            {
                // the address stays null
            }

            // A port of 0 is rejected, so an address with no real peer port is treated as not
            // connected.
            if (address != null && address.getAddress() != null && address.getPort() > 0)
            {
                // The endpoint holds the peer address the socket is connected to, with no DNS
                // lookup.
                resultEndPoint = new IPEndPoint(new NetworkAddress(address.getAddress()), address.getPort());
            }
            else
            {
                errCode[0] = 10057;
            } // if (address != null && ...)
        } // if (socket != null && socket.isBound())

        return resultEndPoint;
    }

    /**
     * There is no null check on the socket, so after close the NullPointerException is caught and
     * the method returns null with errCode 0. A port of 0 is accepted here, unlike
     * getRemoteAddress.
     */
    public EndPoint getLocalAddress(int[] errCode)
    {
        errCode[0] = 0;

        InetSocketAddress address = null;
        EndPoint resultEndPoint = null;

        try
        {
            address = (InetSocketAddress)socket.getLocalSocketAddress();
        }
        catch (Exception e)
        {
            // the address stays null
        }

        if (address != null && address.getAddress() != null && address.getPort() >= 0)
        {
            resultEndPoint = new IPEndPoint(new NetworkAddress(address.getAddress()), address.getPort());
        } // if (address != null && ...)

        return resultEndPoint;
    }

    /**
     * Accepting is not offered by this stream-only type, so every call returns null and reports
     * 10022.
     */
    public ISocket accept(int[] errCode)
    {
        errCode[0] = 10022;
        return null;
    }

    /**
     * A second close finds socket null and returns 0 without doing anything.
     */
    public void close(int[] errCode)
    {
        errCode[0] = 0;

        try
        {
            if (socket != null)
            {
                socket.close();
                // The hash is captured before the field is cleared, so hashCode returns this value
                // from now on instead of falling back to -1.
                closedHashCode = socket.toString().hashCode();
                socket = null;
            }
        }
        catch (Exception e)
        {
            // If socket.close throws, the field is not cleared, and later calls still see the old
            // socket.
            errCode[0] = 10022;
        }
    }

    /**
     * Checks run in a fixed order: the endpoint type is checked first, then whether the socket is
     * closed, then whether it is already connected. Only the first failing check's code is
     * reported.
     */
    public void connect(EndPoint ep, int[] errCode)
    {
        errCode[0] = 0;
        IPEndPoint endPoint = Iterators.castOrNull(ep, IPEndPoint.class);

        if (endPoint == null)
        {
            errCode[0] = 10044;
            return;
        } // if (endPoint == null)
        else if (socket == null)
        {
            errCode[0] = 10022;
            return;
        }
        else if (socket.isConnected())
        {
            errCode[0] = 10056;
            return;
        }

        try
        {
            socket.connect(new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort()));
        }
        catch (Exception e)
        {
            // Any failure, whether in resolution, refusal, timeout or a bad port, is reported as
            // the single code 10061.
            errCode[0] = 10061;
        }
    }

    public NetSocket endOp(byte[][] buffer, int[] errCode, IAsyncResult asyncResult)
    {
        return null;
    }

    /**
     * Binding is allowed only before the socket is bound or connected. A closed, already bound or
     * connected socket reports 10022 without any attempt to bind.
     */
    public void bind(EndPoint ep, int[] errCode)
    {
        errCode[0] = 0;
        IPEndPoint endPoint = Iterators.castOrNull(ep, IPEndPoint.class);

        if (endPoint == null)
        {
            errCode[0] = 10044;
            return;
        }
        else if (socket != null && !socket.isBound() && !socket.isConnected())
        {
            try
            {
                socket.bind(new InetSocketAddress(InetAddress.getByName(endPoint.getAddress().toString()), endPoint.getPort()));
            }
            catch (Exception e)
            {
                // A failure to resolve the address or to bind is reported as 10048.
                errCode[0] = 10048;
            }
        }
        else
        {
            errCode[0] = 10022;
        } // if (endPoint == null)
    }

    /**
     * Listening is not offered on this stream-only type, so every call reports 10022.
     */
    public void listen(int backlog, int[] errCode)
    {
        errCode[0] = 10022;
    }

    public boolean checkReadiness(int mode, int timeout, NetSocket owner, int[] errCode)
    {
        errCode[0] = 0;
        // The errCode slot is cleared before the exception, so a caller that catches it sees 0
        // there.
        throw new NotImplementedException();
    }

    /**
     * Reads at most size bytes into buffer starting at offset, and blocks until at least one byte
     * arrives, the stream ends or the read times out under the option set as 4102. The sf flags
     * are not used.
     */
    public int receive(byte[] buffer, int offset, int size, int sf, int[] errCode)
    {
        errCode[0] = 0;

        int result = 0;

        if (socket != null && socket.isConnected())
        {
            try
            {
                result = socket.getInputStream().read(ByteArrays.convert(buffer), offset, size);

                // InputStream.read returns -1 at end of stream, and this maps it to 0. The peer
                // closing the stream therefore looks the same as an empty read.
                if (result < 0)
                {
                    result = 0;
                }
            }
            catch (Exception e)
            {
                // Any read failure, including a timeout, reports 10054 and returns 0.
                errCode[0] = 10054;
            }
        }
        else
        {
            errCode[0] = 10057;
        } // if (socket != null && socket.isConnected())

        return result;
    }

    /**
     * The options array is ignored, and the call behaves exactly like receive.
     */
    public int receiveWithOptions(byte[] buffer, int offset, int size, int sf, SocketAddress[] options, int[] errCode)
    {
        return receive(buffer, offset, size, sf, errCode);
    }

    public int send(byte[] buffer, int offset, int size, int sf, int[] errCode)
    {
        errCode[0] = 0;

        int result = 0;

        if (socket != null && socket.isConnected())
        {
            try
            {
                // OutputStream.write either writes the whole range or throws, so on success the
                // full size is returned as the count sent.
                socket.getOutputStream().write(ByteArrays.convert(buffer), offset, size);

                result = size;
            }
            catch (Exception e)
            {
                errCode[0] = 10054;
            }
        }
        else
        {
            errCode[0] = 10057;
        } // if (socket != null && socket.isConnected())

        return result;
    }

    /**
     * The address is ignored, and the data goes to the peer the socket is already connected to.
     */
    public int sendTo(byte[] buffer, int offset, int size, int sf, EndPoint address, int[] errCode)
    {
        return send(buffer, offset, size, sf, errCode);
    }

    /**
     * The level check runs before the option switch. Levels 0 and 6 pass only option 1 and reject
     * others with different codes (10042 and 10022). Level 17 and level 41 never apply anything.
     * Any other level reaches the option switch.
     */
    public void setOption(int level, int optionName, Object optionValue, byte[] optionValueBytes, int optionValueInt, int[] errCode)
    {
        errCode[0] = 0;

        // Values passed as bytes are rejected by throwing, with -1 left in errCode.
        if (optionValueBytes != null)
        {
            errCode[0] = -1;
            throw new NotImplementedException(); //Socket option can not have byte[] option value
        }

        if (socket == null)
        {
            errCode[0] = 10022;
            return;
        }
        else
        {
            switch (level)
            {
                case 0:
                    if (optionName != 1)
                    {
                        errCode[0] = 10042;
                        return;
                    }
                    break;
                case 6:
                    if (optionName != 1)
                    {
                        errCode[0] = 10022;
                        return;
                    }
                    break;
                case 17:
                    if (optionName == 1)
                    {
                        errCode[0] = 10042;
                    }
                    else
                    {
                        errCode[0] = 10022;
                    }
                    return;
                case 41:
                    errCode[0] = 10042;
                    return;
                default:
                    break;
            }
        }

        try
        {
            // A non-null optionValue takes precedence over optionValueInt. For example, option 1
            // with optionValue null and optionValueInt 1 calls setTcpNoDelay(true), while
            // optionValue boxed as 0 with optionValueInt 1 calls setTcpNoDelay(false).
            switch (optionName)
            {
                case 1:
                    socket.setTcpNoDelay((optionValue != null) ? Iterators.unbox(optionValue, int.class).intValue() != 0 : optionValueInt != 0);
                    break;
                case 8:
                    socket.setKeepAlive((optionValue != null) ? Iterators.unbox(optionValue, int.class).intValue() != 0 : optionValueInt != 0);
                    break;
                case 4:
                    socket.setReuseAddress((optionValue != null) ? Iterators.unbox(optionValue, int.class).intValue() != 0 : optionValueInt != 0);
                    break;
                case 128:
                    // Linger settings come only from a LingerOption object; optionValueInt is
                    // ignored for this option.
                    LingerOption linger = Iterators.castOrNull(optionValue, LingerOption.class);

                    if (linger != null)
                    {
                        socket.setSoLinger(linger.getEnabled(), linger.getLingerTime());
                    }
                    else
                    {
                        errCode[0] = 10022;
                    }

                    break;
                case 256:
                    socket.setOOBInline((optionValue != null) ? Iterators.unbox(optionValue, int.class).intValue() != 0 : optionValueInt != 0);
                    break;
                case 4097:
                    socket.setSendBufferSize((optionValue != null) ? Iterators.unbox(optionValue, int.class).intValue() : optionValueInt);
                    break;
                case 4098:
                    socket.setReceiveBufferSize((optionValue != null) ? Iterators.unbox(optionValue, int.class).intValue() : optionValueInt);
                    break;
                case 4102:
                    socket.setSoTimeout((optionValue != null) ? Iterators.unbox(optionValue, int.class).intValue() : optionValueInt);
                    break;
                // This turns linger off whatever value is passed.
                case -129:
                    socket.setSoLinger(false, 0);
                    break;
                default:
                    errCode[0] = 10022;
                    break;
            }
        }
        catch (Exception e)
        {
            // Java rejections, such as an invalid buffer size or timeout or a SocketException, all
            // report 10022.
            errCode[0] = 10022;
        }
    }

    /**
     * Reads an option into optionValue[0] using the same level filter as setOption. The slot is
     * cleared first, so every early return leaves null there.
     */
    public void getOption(int level, int optionName, Object[] optionValue, int[] errCode)
    {
        (optionValue)[0] = null;
        errCode[0] = 0;

        if (socket == null)
        {
            errCode[0] = 10022;
            return;
        }
        else
        {
            switch (level)
            {
                case 0:
                    if (optionName != 1)
                    {
                        errCode[0] = 10042;
                        return;
                    }
                    break;
                case 6:
                    if (optionName != 1)
                    {
                        errCode[0] = 10022;
                        return;
                    }
                    break;
                case 17:
                    if (optionName == 1)
                    {
                        errCode[0] = 10042;
                    }
                    else
                    {
                        errCode[0] = 10022;
                    }
                    return;
                case 41:
                    errCode[0] = 10042;
                    return;
                default:
                    break;
            }
        } // if (socket == null)

        try
        {
            switch (optionName)
            {
                case 1:
                    (optionValue)[0] = Iterators.box((socket.getTcpNoDelay()) ? 1 : 0);
                    break;
                case 128:
                    // getSoLinger returns -1 when linger is off. For example, -1 becomes
                    // LingerOption(false, 0) and 5 becomes LingerOption(true, 5).
                    int lingerTime = socket.getSoLinger();
                    boolean lingerEnabled = lingerTime != -1;
                    if (lingerTime == -1)
                    {
                        lingerTime = 0;
                    }

                    (optionValue)[0] = new LingerOption(lingerEnabled, lingerTime);
                    break;
                case -129:
                    // This is the inverse of the enabled flag reported for option 128: it gives 1
                    // when linger is off and 0 when it is on.
                    if (socket.getSoLinger() == -1)
                    {
                        (optionValue)[0] = Iterators.box(1);
                    }
                    else
                    {
                        (optionValue)[0] = Iterators.box(0);
                    }

                    break;
                case 8:
                    (optionValue)[0] = Iterators.box((socket.getKeepAlive()) ? 1 : 0);
                    break;
                case 4:
                    (optionValue)[0] = Iterators.box((socket.getReuseAddress()) ? 1 : 0);
                    break;
                case 256:
                    (optionValue)[0] = Iterators.box((socket.getOOBInline()) ? 1 : 0);
                    break;
                case 4097:
                    (optionValue)[0] = Iterators.box(socket.getSendBufferSize());
                    break;
                case 4098:
                    (optionValue)[0] = Iterators.box(socket.getReceiveBufferSize());
                    break;
                case 4102:
                    (optionValue)[0] = Iterators.box(socket.getSoTimeout());
                    break;
                default:
                    errCode[0] = 10022;
                    break;
            }
        }
        catch (Exception e)
        {
            // The slot is cleared again so a failed read never leaves a partial value.
            errCode[0] = 10022;
            (optionValue)[0] = null;
        }
    }

    public void control(int ioControlCode, int argument, byte[][] output, int[] errCode)
    {
        // -1 is stored before throwing, so a caller that catches the exception can see that the
        // control request was not performed.
        errCode[0] = -1;
        throw new NotImplementedException();
    }

    public int controlRaw(int ioControlCode, byte[] input, byte[] output, int[] errCode)
    {
        errCode[0] = -1;
        throw new NotImplementedException();
    }

    /**
     * Asynchronous operations are not performed by this blocking type: the begin methods return
     * null, the end methods return 0, and none of them touch errCode.
     */
    public IAsyncResult beginOp(NetSocket endPoint, int op, AsyncCallback callback, Object state)
    {
        return null;
    }

    /**
     * Throws instead of answering, so callers must not query blocking mode on this type.
     */
    public boolean isBlocking()
    {
        throw new InvalidOperationException();
    }

    public IAsyncResult beginReceive(byte[] buffer, int offset, int size, int sf, int[] errCode, AsyncCallback callback, Object state)
    {
        return null;
    }

    public IAsyncResult beginReceiveBuffers(IGenericList<ArraySegment<Byte>> buffers, int sf, int[] errCode, AsyncCallback callback, Object state)
    {
        return null;
    }

    public int endReceive(IAsyncResult asyncResult, int[] errCode)
    {
        return 0;
    }

    public IAsyncResult beginSend(byte[] buffer, int offset, int size, int sf, int[] errCode, AsyncCallback callback, Object state)
    {
        return null;
    }

    public IAsyncResult beginSendBuffers(IGenericList<ArraySegment<Byte>> buffers, int sf, int[] errCode, AsyncCallback callback, Object state)
    {
        return null;
    }

    public int endSend(IAsyncResult asyncResult, int[] errCode)
    {
        return 0;
    }

    public void registerSelector(Selector selector, int ops, NetSocket owner, int[] errCode)
    {
        // Selector registration always throws, so readiness must be handled through blocking
        // calls.
        throw new InvalidOperationException();
    }
}
