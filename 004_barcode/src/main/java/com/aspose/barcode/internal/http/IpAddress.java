package com.aspose.barcode.internal.http;

import java.net.InetAddress;

/**
 * An Internet Protocol address, as the network-information and socket classes hand it around. The
 * address itself is a {@link java.net.InetAddress}; this class only carries it, compares by its
 * value and prints it in its textual form (what the socket classes pass back to
 * InetAddress.getByName).
 */
public class IpAddress
{
    public final InetAddress address;
    
    public IpAddress(InetAddress address)
    {
        this.address = address;
    }
    
    /**
     * Two addresses are equal when their raw address bytes are (InetAddress's own equality), so
     * the address collections find an address whichever host name it was resolved under.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof IpAddress))
        {
            return false;
        }
        return address.equals(((IpAddress)obj).address);
    }
    
    @Override
    public int hashCode()
    {
        return address.hashCode();
    }
    
    /**
     * The address in its textual form (dotted decimal for IPv4, colon-separated hex for IPv6).
     */
    @Override
    public String toString()
    {
        return address.getHostAddress();
    }
}
