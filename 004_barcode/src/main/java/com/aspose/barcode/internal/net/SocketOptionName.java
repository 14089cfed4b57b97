/*
 * Option-name codes registered as a sequential enum. Unlike the other enums here, names share
 * values, so a number alone does not identify one option: 1 is Debug, IPOptions, NoDelay and
 * NoChecksum; 2 is AcceptConnection, HeaderIncluded, Expedited and BsdUrgent; 4 is ReuseAddress
 * and IpTimeToLive; and 16 is DontRoute and DropSourceMembership.
 */
package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.core.EnumBase;

public final class SocketOptionName extends EnumBase {
    /**
     * This block runs from 1 to 21 with no names for 5 to 8, and its small values collide with the
     * block that starts at Debug.
     */
    public static final int IPOptions = 1;
    public static final int HeaderIncluded = 2;
    public static final int TypeOfService = 3;
    public static final int IpTimeToLive = 4;
    public static final int MulticastInterface = 9;
    public static final int MulticastTimeToLive = 10;
    public static final int MulticastLoopback = 11;
    public static final int AddMembership = 12;
    public static final int DropMembership = 13;
    public static final int DontFragment = 14;
    public static final int AddSourceMembership = 15;
    public static final int DropSourceMembership = 16;
    public static final int BlockSource = 17;
    public static final int UnblockSource = 18;
    public static final int PacketInformation = 19;
    public static final int ChecksumCoverage = 20;
    public static final int HopLimit = 21;

    /**
     * Debug through OutOfBandInline are the powers of two from 1 to 256, distinct bits among
     * themselves.
     */
    public static final int Debug = 1;
    public static final int AcceptConnection = 2;
    public static final int ReuseAddress = 4;
    public static final int KeepAlive = 8;
    public static final int DontRoute = 16;
    public static final int Broadcast = 32;
    public static final int UseLoopback = 64;
    public static final int Linger = 128;
    public static final int OutOfBandInline = 256;
    /**
     * -129 is the bitwise complement of Linger's 128 (~128 = -129).
     */
    public static final int DontLinger = -129;
    /**
     * -5 is the bitwise complement of ReuseAddress's 4 (~4 = -5).
     */
    public static final int ExclusiveAddressUse = -5;
    /**
     * SendBuffer through Type run consecutively from 4097 to 4104, that is 0x1001 to 0x1008.
     */
    public static final int SendBuffer = 4097;
    public static final int ReceiveBuffer = 4098;
    public static final int SendLowWater = 4099;
    public static final int ReceiveLowWater = 4100;
    public static final int SendTimeout = 4101;
    public static final int ReceiveTimeout = 4102;
    public static final int Error = 4103;
    public static final int Type = 4104;
    /**
     * Integer.MAX_VALUE, the largest int.
     */
    public static final int MaxConnections = 2147483647;
    /**
     * NoDelay and Expedited reuse 1 and 2, as NoChecksum and BsdUrgent do below, so they equal
     * Debug and AcceptConnection numerically.
     */
    public static final int NoDelay = 1;
    public static final int Expedited = 2;
    public static final int NoChecksum = 1;
    public static final int BsdUrgent = 2;
    public static final int UpdateAcceptContext = 28683;
    public static final int UpdateConnectContext = 28688;

    static {
        // Each of the 43 declared names is registered once with its own field's value, the Debug
        // group first; because values repeat, the same number is added under several names, e.g. 1
        // four times.
        EnumBase.register(new EnumBase.SequentialEnumInfo(SocketOptionName.class, Integer.class) {
            {
                this.addValue("Debug", (long) 1);
                this.addValue("AcceptConnection", (long) 2);
                this.addValue("ReuseAddress", (long) 4);
                this.addValue("KeepAlive", (long) 8);
                this.addValue("DontRoute", (long) 16);
                this.addValue("Broadcast", (long) 32);
                this.addValue("UseLoopback", (long) 64);
                this.addValue("Linger", (long) 128);
                this.addValue("OutOfBandInline", (long) 256);
                this.addValue("DontLinger", (long) -129);
                this.addValue("ExclusiveAddressUse", (long) -5);
                this.addValue("SendBuffer", (long) 4097);
                this.addValue("ReceiveBuffer", (long) 4098);
                this.addValue("SendLowWater", (long) 4099);
                this.addValue("ReceiveLowWater", (long) 4100);
                this.addValue("SendTimeout", (long) 4101);
                this.addValue("ReceiveTimeout", (long) 4102);
                this.addValue("Error", (long) 4103);
                this.addValue("Type", (long) 4104);
                this.addValue("MaxConnections", (long) 2147483647);
                // Registration of the IPOptions block starts here, after MaxConnections, and
                // ChecksumCoverage and HopLimit are added only after NoChecksum.
                this.addValue("IPOptions", (long) 1);
                this.addValue("HeaderIncluded", (long) 2);
                this.addValue("TypeOfService", (long) 3);
                this.addValue("IpTimeToLive", (long) 4);
                this.addValue("MulticastInterface", (long) 9);
                this.addValue("MulticastTimeToLive", (long) 10);
                this.addValue("MulticastLoopback", (long) 11);
                this.addValue("AddMembership", (long) 12);
                this.addValue("DropMembership", (long) 13);
                this.addValue("DontFragment", (long) 14);
                this.addValue("AddSourceMembership", (long) 15);
                this.addValue("DropSourceMembership", (long) 16);
                this.addValue("BlockSource", (long) 17);
                this.addValue("UnblockSource", (long) 18);
                this.addValue("PacketInformation", (long) 19);
                this.addValue("NoDelay", (long) 1);
                this.addValue("BsdUrgent", (long) 2);
                this.addValue("Expedited", (long) 2);
                this.addValue("NoChecksum", (long) 1);
                this.addValue("ChecksumCoverage", (long) 20);
                this.addValue("HopLimit", (long) 21);
                this.addValue("UpdateAcceptContext", (long) 28683);
                this.addValue("UpdateConnectContext", (long) 28688);
            }
        });
    }
}
