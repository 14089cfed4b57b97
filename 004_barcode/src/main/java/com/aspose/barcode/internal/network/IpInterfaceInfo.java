package com.aspose.barcode.internal.network;

/**
 * Per-interface Internet Protocol (IPv4 or IPv6) information of the local computer.
 * Only the type is declared: HostInformation's members return it, and the
 * local implementation throws NotImplementedException there, since the JDK gives no such data.
 */
public abstract class IpInterfaceInfo
{
}
