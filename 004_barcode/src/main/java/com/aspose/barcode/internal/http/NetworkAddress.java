package com.aspose.barcode.internal.http;

import java.net.InetAddress;

/**
 * The IP address as the host-information classes (DNS servers, gateways, address pairs) name it;
 * it is an {@link IpAddress} over a {@link java.net.InetAddress}.
 */
public class NetworkAddress extends IpAddress
{
    public NetworkAddress(InetAddress address)
    {
        super(address);
    }
}
