package com.aspose.barcode.internal.http;

/**
 * The network address base under the name the TCP and UDP socket classes take it by (bind,
 * connect, sendTo); {@link EndPoint} and so {@link IpEndPoint} are of this type.
 */
public abstract class ScanResult
{
    protected ScanResult()
    {
    }
}
