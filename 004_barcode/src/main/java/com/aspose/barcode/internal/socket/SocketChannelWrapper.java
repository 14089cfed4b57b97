/*
 * Declares a client channel API: a factory, remote address lookup, a connect with a timeout, a
 * receive that returns a Future of SocketSession, a send that takes an Object attachment with a
 * CompletionHandler typed for SocketSession, and close.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.NotImplementedException;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Future;

public class SocketChannelWrapper
{
    public static SocketChannelWrapper create() throws java.io.IOException
    {
        throw new NotImplementedException();
    }

    public InetSocketAddress getRemoteAddress() throws java.io.IOException
    {
        throw new NotImplementedException();
    }

    public Future<SocketSession> receiveAsync()
    {
        throw new NotImplementedException();
    }

    public void close() throws java.io.IOException
    {
        throw new NotImplementedException();
    }

    /**
     * ClosedChannelException and UnknownHostException are both IOException subclasses in the JDK,
     * so a caller that catches IOException also covers them.
     */
    public void connect(SocketAddress address, int timeout) throws java.nio.channels.ClosedChannelException, UnknownHostException, java.io.IOException
    {
        throw new NotImplementedException();
    }

    public void send(Object attachment, CompletionHandler<SocketSession, Object> handler)
    {
        throw new NotImplementedException();
    }
}
