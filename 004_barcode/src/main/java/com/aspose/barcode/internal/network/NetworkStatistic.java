/*
 * Abstract unicast address extended with sent and received byte and packet counts plus error and
 * discard counts, all supplied by subclasses.
 */
package com.aspose.barcode.internal.network;

public abstract class NetworkStatistic extends UnicastAddress
{
    public abstract long getBytesSent();
    
    public abstract long getBytesReceived();
    
    public abstract long getPacketsSent();
    
    public abstract int getPacketsReceived();
    
    public abstract int getErrors();
    
    public abstract int getDiscards();
}
