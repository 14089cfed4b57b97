package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.http.IpAddress;

/**
 * Provides basic members of a unicast address.
 */
public abstract class UnicastAddress
{
    /**
     * Gets the {@link com.aspose.barcode.internal.http.IpAddress} instance for this IP address
     * information.
     * 
     * @return An IpAddress instance.
     */
    public abstract IpAddress getAddress();
    
    /**
     * Gets a value that indicates whether the unicast address is valid or
     * invalid.
     * 
     * @return true if the unicast address is a valid address; otherwise, false.
     */
    public abstract boolean isValid();
    
    /**
     * Gets a value that indicates whether the unicast address is preferred.
     * 
     * @return true if the unicast address is a preferred address; otherwise, false.
     */
    public abstract boolean isPreferred();
}
