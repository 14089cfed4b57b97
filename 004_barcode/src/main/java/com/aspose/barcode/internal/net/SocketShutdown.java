/*
 * Shutdown-direction codes 0, 1 and 2 for Receive, Send and Both, registered as a sequential enum
 * in declaration order, each value distinct and each name added once.
 */
package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.core.EnumBase;

public final class SocketShutdown extends EnumBase
{
    public static final int Receive = 0;

    public static final int Send = 1;

    public static final int Both = 2;

    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(SocketShutdown.class, Integer.class) {
            {
                this.addValue("Receive", (long) 0);
                this.addValue("Send", (long) 1);
                this.addValue("Both", (long) 2);
            }
        });
    }
}
