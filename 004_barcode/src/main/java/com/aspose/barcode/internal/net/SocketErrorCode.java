/*
 * Integer codes for socket errors, exposed as constants and registered by name with EnumBase as a
 * sequential enum. SocketAsyncOperation keeps such codes in its errorCode and writes
 * OperationAborted when an end call finds the socket disposed.
 */
package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.core.EnumBase;

public final class SocketErrorCode extends EnumBase
{
    /**
     * The only negative code here; every other value is 0 or above.
     */
    public static final int SocketError = -1;

    /**
     * The value a new SocketAsyncOperation's errorCode starts at.
     */
    public static final int Success = 0; // 0x00000000

    /**
     * Most codes fall between 10004 and 10109, and the range has gaps: 10059, 10062 and 10063, for
     * example, have no name.
     */
    public static final int AccessDenied = 10013; // 0x0000271D

    public static final int Fault = 10014; // 0x0000271E

    public static final int Interrupted = 10004; // 0x00002714

    public static final int InProgress = 10036; // 0x00002734

    public static final int WouldBlock = 10035; // 0x00002733

    public static final int AlreadyInProgress = 10037; // 0x00002735

    public static final int NotSocket = 10038; // 0x00002736

    public static final int DestinationAddressRequired = 10039; // 0x00002737

    public static final int MessageSize = 10040; // 0x00002738

    public static final int ProtocolType = 10041; // 0x00002739

    public static final int ProtocolOption = 10042; // 0x0000273A

    public static final int ProtocolNotSupported = 10043; // 0x0000273B

    public static final int SocketNotSupported = 10044; // 0x0000273C

    public static final int OperationNotSupported = 10045; // 0x0000273D

    public static final int ProtocolFamilyNotSupported = 10046; // 0x0000273E

    public static final int AddressFamilyNotSupported = 10047; // 0x0000273F

    public static final int AddressAlreadyInUse = 10048; // 0x00002740

    public static final int AddressNotAvailable = 10049; // 0x00002741

    public static final int NetworkDown = 10050; // 0x00002742

    public static final int NetworkUnreachable = 10051; // 0x00002743

    public static final int NetworkReset = 10052; // 0x00002744

    public static final int ConnectionAborted = 10053; // 0x00002745

    public static final int ConnectionReset = 10054; // 0x00002746

    public static final int NoBufferSpaceAvailable = 10055; // 0x00002747

    public static final int IsConnected = 10056; // 0x00002748

    public static final int NotConnected = 10057; // 0x00002749

    public static final int Shutdown = 10058; // 0x0000274A

    public static final int TimedOut = 10060; // 0x0000274C

    public static final int ConnectionRefused = 10061; // 0x0000274D

    public static final int HostDown = 10064; // 0x00002750

    public static final int HostUnreachable = 10065; // 0x00002751

    public static final int ProcessLimit = 10067; // 0x00002753

    public static final int SystemNotReady = 10091; // 0x0000276B

    public static final int VersionNotSupported = 10092; // 0x0000276C

    public static final int NotInitialized = 10093; // 0x0000276D

    public static final int Disconnecting = 10101; // 0x00002775

    public static final int TypeNotFound = 10109; // 0x0000277D

    /**
     * The four codes from 11001 to 11004 form a separate block above the 10000 range.
     */
    public static final int HostNotFound = 11001; // 0x00002AF9

    public static final int TryAgain = 11002; // 0x00002AFA

    public static final int NoRecovery = 11003; // 0x00002AFB

    public static final int NoData = 11004; // 0x00002AFC

    /**
     * Declared out of numeric order, after the 11000 block, although its value lies inside the
     * 10000 range.
     */
    public static final int InvalidArgument = 10022; // 0x00002726

    /**
     * 997 and 995 are the only positive codes below 10000.
     */
    public static final int IOPending = 997; // 0x000003E5

    /**
     * The code SocketAsyncOperation stores when an end call throws ObjectDisposedException.
     */
    public static final int OperationAborted = 995; // 0x000003E3

    public static final int TooManyOpenSockets = 10024; // 0x00002728

    static {
        // Registers each of the 47 constants under its own name with the same value as its field,
        // ordered alphabetically without regard to case rather than in declaration order. Since no
        // two values are equal, each number maps back to exactly one name.
        EnumBase.register(new EnumBase.SequentialEnumInfo(SocketErrorCode.class, Integer.class) {
            {
                this.addValue("AccessDenied", (long) 10013);
                this.addValue("AddressAlreadyInUse", (long) 10048);
                this.addValue("AddressFamilyNotSupported", (long) 10047);
                this.addValue("AddressNotAvailable", (long) 10049);
                this.addValue("AlreadyInProgress", (long) 10037);
                this.addValue("ConnectionAborted", (long) 10053);
                this.addValue("ConnectionRefused", (long) 10061);
                this.addValue("ConnectionReset", (long) 10054);
                this.addValue("DestinationAddressRequired", (long) 10039);
                this.addValue("Disconnecting", (long) 10101);
                this.addValue("Fault", (long) 10014);
                this.addValue("HostDown", (long) 10064);
                this.addValue("HostNotFound", (long) 11001);
                this.addValue("HostUnreachable", (long) 10065);
                this.addValue("InProgress", (long) 10036);
                this.addValue("Interrupted", (long) 10004);
                this.addValue("InvalidArgument", (long) 10022);
                this.addValue("IOPending", (long) 997);
                this.addValue("IsConnected", (long) 10056);
                this.addValue("MessageSize", (long) 10040);
                this.addValue("NetworkDown", (long) 10050);
                this.addValue("NetworkReset", (long) 10052);
                this.addValue("NetworkUnreachable", (long) 10051);
                this.addValue("NoBufferSpaceAvailable", (long) 10055);
                this.addValue("NoData", (long) 11004);
                this.addValue("NoRecovery", (long) 11003);
                this.addValue("NotConnected", (long) 10057);
                this.addValue("NotInitialized", (long) 10093);
                this.addValue("NotSocket", (long) 10038);
                this.addValue("OperationAborted", (long) 995);
                this.addValue("OperationNotSupported", (long) 10045);
                this.addValue("ProcessLimit", (long) 10067);
                this.addValue("ProtocolFamilyNotSupported", (long) 10046);
                this.addValue("ProtocolNotSupported", (long) 10043);
                this.addValue("ProtocolOption", (long) 10042);
                this.addValue("ProtocolType", (long) 10041);
                this.addValue("Shutdown", (long) 10058);
                // The long cast keeps the sign, so SocketError registers as -1.
                this.addValue("SocketError", (long) -1);
                this.addValue("SocketNotSupported", (long) 10044);
                this.addValue("Success", (long) 0);
                this.addValue("SystemNotReady", (long) 10091);
                this.addValue("TimedOut", (long) 10060);
                this.addValue("TooManyOpenSockets", (long) 10024);
                this.addValue("TryAgain", (long) 11002);
                this.addValue("TypeNotFound", (long) 10109);
                this.addValue("VersionNotSupported", (long) 10092);
                this.addValue("WouldBlock", (long) 10035);
            }
        });
    }
}
