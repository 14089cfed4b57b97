/*
 * Concrete AddressPair that stores the local address, remote address and hop count given at
 * construction and returns them from its getters.
 */
package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.http.NetworkAddress;

public class SimpleAddressPair extends com.aspose.barcode.internal.network.AddressPair 
{
    /**
     * The fields are public and can be reassigned later, and each getter reads its field on every
     * call, so such changes show through.
     */
    public NetworkAddress localAddress;
    public NetworkAddress remoteAddress;
    public int hopCount;
    
    public SimpleAddressPair(NetworkAddress localAddress, NetworkAddress remoteAddress, int hopCount)
    {
        this.localAddress = localAddress;
        this.remoteAddress = remoteAddress;
        this.hopCount = hopCount;
    }
    
    @Override
    public NetworkAddress getLocalAddress()
    {
        return localAddress;
    }
    
    @Override
    public NetworkAddress getRemoteAddress()
    {
        return remoteAddress;
    }
    
    @Override
    public int getHopCount()
    {
        return hopCount;
    }
    
}
