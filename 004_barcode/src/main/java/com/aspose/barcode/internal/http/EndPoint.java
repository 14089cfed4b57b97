package com.aspose.barcode.internal.http;

/**
 * A network address a socket binds, connects or sends to; the socket classes take it as this base
 * and cast it to the kind they handle ({@link IpEndPoint}).
 */
public abstract class EndPoint extends RemoteEndPoint
{
    protected EndPoint()
    {
    }
}
