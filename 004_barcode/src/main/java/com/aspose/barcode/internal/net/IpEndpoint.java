package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.http.IpAddress;
import com.aspose.barcode.internal.http.IpEndPoint;

/**
 * {@link IpEndPoint} under the name the UDP socket uses.
 */
public class IpEndpoint extends IpEndPoint
{
    public IpEndpoint(IpAddress address, int port)
    {
        super(address, port);
    }
}
