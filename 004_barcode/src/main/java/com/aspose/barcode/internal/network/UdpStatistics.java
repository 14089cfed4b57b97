package com.aspose.barcode.internal.network;

/**
 * User Datagram Protocol (UDP) statistical data of the local computer.
 * Only the type is declared: HostInformation's members return it, and the
 * local implementation throws NotImplementedException there, since the JDK gives no such data.
 */
public abstract class UdpStatistics
{
}
