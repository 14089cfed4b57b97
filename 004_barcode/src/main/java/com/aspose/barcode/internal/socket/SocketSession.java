/*
 * Declares a client socket session: a factory, local and remote address lookup, blocking connect
 * and close, and asynchronous connect, read into a ByteBuffer and write from a ByteBuffer. Each
 * asynchronous method takes an Object attachment and a CompletionHandler, typed Void for connect
 * and Integer for read and write.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.NotImplementedException;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public class SocketSession
{
    public static SocketSession create() throws java.io.IOException
    {
        throw new NotImplementedException();
    }

    /**
     * ClosedChannelException is a JDK subclass of IOException, so a handler for IOException also
     * catches it.
     */
    public InetSocketAddress getLocalAddress() throws java.nio.channels.ClosedChannelException, java.io.IOException
    {
        throw new NotImplementedException();
    }

    public InetSocketAddress getRemoteAddress() throws java.nio.channels.ClosedChannelException, java.io.IOException
    {
        throw new NotImplementedException();
    }

    public void connect(InetSocketAddress address) throws java.io.IOException
    {
        throw new NotImplementedException();
    }

    public void close() throws java.io.IOException
    {
        throw new NotImplementedException();
    }

    public void connectAsync(InetSocketAddress address, Object attachment, CompletionHandler<Void, Object> handler) throws SocketOperationException, java.io.IOException
    {
        throw new NotImplementedException();
    }

    /**
     * readAsync and writeAsync declare different exception types, SocketStateException and
     * NetworkStateException, so each needs its own handling.
     */
    public void readAsync(ByteBuffer buffer, Object attachment, CompletionHandler<Integer, Object> handler) throws SocketStateException
    {
        throw new NotImplementedException();
    }

    public void writeAsync(ByteBuffer buffer, Object attachment, CompletionHandler<Integer, Object> handler) throws NetworkStateException
    {
        throw new NotImplementedException();
    }
}
