/*
 * Option-level codes registered as a sequential enum, with all five values distinct; registration
 * lists Socket (65535) first, ahead of IP, IPv6, Tcp and Udp, unlike the declaration order.
 */
package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.core.EnumBase;

public final class SocketOptionLevel extends EnumBase {
    public static final int IP = 0;
    public static final int IPv6 = 41;
    public static final int Socket = 65535;
    public static final int Tcp = 6;
    public static final int Udp = 17;

    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(SocketOptionLevel.class, Integer.class) {
            {
                this.addValue("Socket", (long) 65535);
                this.addValue("IP", (long) 0);
                this.addValue("IPv6", (long) 41);
                this.addValue("Tcp", (long) 6);
                this.addValue("Udp", (long) 17);
            }
        });
    }
}
