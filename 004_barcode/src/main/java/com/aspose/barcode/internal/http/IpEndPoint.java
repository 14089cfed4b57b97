package com.aspose.barcode.internal.http;

import java.net.InetSocketAddress;

/**
 * An IP address and a port, held as a {@link java.net.InetSocketAddress}.
 */
public class IpEndPoint extends EndPoint
{
    private final IpAddress address;
    private final InetSocketAddress socketAddress;

    /**
     * Throws IllegalArgumentException for a port outside 0..65535.
     */
    public IpEndPoint(IpAddress address, int port)
    {
        this.address = address;
        this.socketAddress = new InetSocketAddress(address.address, port);
    }

    public IpAddress getAddress()
    {
        return address;
    }

    public int getPort()
    {
        return socketAddress.getPort();
    }
}
