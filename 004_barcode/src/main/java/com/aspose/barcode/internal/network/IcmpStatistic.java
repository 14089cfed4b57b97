/*
 * Abstract unicast address that also reports byte and packet counts, a message count, a source
 * IpAddress, and a code and type, all supplied by subclasses.
 */
package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.http.IpAddress;

public abstract class IcmpStatistic extends UnicastAddress
{
    public abstract long getBytesSent();
    
    public abstract long getBytesReceived();
    
    public abstract long getPacketsSent();
    
    public abstract int getMessageCount();
    
    public abstract IpAddress getSource();
    
    public abstract int getCode();
    
    public abstract int getType();
}
