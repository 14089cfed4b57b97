package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.http.NetworkAddress;

/**
 * Provides an endpoint pair (local and remote address) and the number of hops between these endpoints.
 */
public abstract class AddressPair
{
    /**
     * Gets a {@link com.aspose.barcode.internal.http.NetworkAddress} that indicates the local network address.
     * 
     * @return A {@link com.aspose.barcode.internal.http.NetworkAddress} instance.
     */
    public abstract NetworkAddress getLocalAddress();
    
    /**
     * Gets a {@link com.aspose.barcode.internal.http.NetworkAddress} that indicates the remote network address.
     * 
     * @return A {@link com.aspose.barcode.internal.http.NetworkAddress} instance.
     */
    public abstract NetworkAddress getRemoteAddress();
    
    /**
     * Gets a number the indicates how many hops exist between Local and Remote address.
     * 
     * @return An Int32 value that contains the number of hops
     */
    public abstract int getHopCount();
}
