package com.aspose.barcode.internal.http;

/**
 * The network address base under the name the sockets' receive methods give the sender's address
 * slot; every {@link EndPoint} is one.
 */
public abstract class RemoteEndPoint extends ScanResult
{
    protected RemoteEndPoint()
    {
    }
}
