package com.aspose.barcode.internal.network;

/**
 * Internet Protocol (IPv4 or IPv6) statistical data of the local computer.
 * Only the type is declared: HostInformation's members return it, and the
 * local implementation throws NotImplementedException there, since the JDK gives no such data.
 */
public abstract class IpStatistics
{
}
