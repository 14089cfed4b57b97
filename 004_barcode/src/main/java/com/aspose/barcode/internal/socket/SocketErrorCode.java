/*
 * Defines the numeric error codes that SocketAdapter writes into its err slot as named int
 * constants, and registers each name with its value in EnumBase so that names and values can be
 * matched. Callers compare and pass plain ints, not instances of this class.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.EnumBase;

public final class SocketErrorCode extends EnumBase {
    public static final int AccessDenied = 10013;
    /**
     * SocketAdapter.bind reports this for every bind failure.
     */
    public static final int AddressAlreadyInUse = 10048;
    public static final int AddressFamilyNotSupported = 10047;
    public static final int AddressNotAvailable = 10049;
    public static final int AlreadyInProgress = 10037;
    public static final int ConnectionAborted = 10053;
    /**
     * unregister reports this for every failed connect.
     */
    public static final int ConnectionRefused = 10061;
    /**
     * SocketAdapter reports this for any failed read, write or pending-count query.
     */
    public static final int ConnectionReset = 10054;
    public static final int DestinationAddressRequired = 10039;
    public static final int Disconnecting = 10101;
    public static final int Fault = 10014;
    public static final int HostDown = 10064;
    public static final int HostNotFound = 11001;
    public static final int HostUnreachable = 10065;
    public static final int InProgress = 10036;
    public static final int Interrupted = 10004;
    /**
     * The code SocketAdapter uses most: null socket, unknown or failed option, failed close or
     * shutdown, duplicate and shutdownSocket.
     */
    public static final int InvalidArgument = 10022;
    /**
     * One of only two values below 1000, with OperationAborted.
     */
    public static final int IOPending = 997;
    /**
     * unregister returns this when the socket is already connected.
     */
    public static final int IsConnected = 10056;
    public static final int MessageSize = 10040;
    public static final int NetworkDown = 10050;
    public static final int NetworkReset = 10052;
    public static final int NetworkUnreachable = 10051;
    public static final int NoBufferSpaceAvailable = 10055;
    public static final int NoData = 11004;
    public static final int NoRecovery = 11003;
    /**
     * Set when a read, write or shutdown finds no connected socket, and when getHandle finds no
     * peer address.
     */
    public static final int NotConnected = 10057;
    public static final int NotInitialized = 10093;
    public static final int NotSocket = 10038;
    public static final int OperationAborted = 995;
    public static final int OperationNotSupported = 10045;
    public static final int ProcessLimit = 10067;
    public static final int ProtocolFamilyNotSupported = 10046;
    public static final int ProtocolNotSupported = 10043;
    /**
     * The option getter and setter use this when a level rejects the option name.
     */
    public static final int ProtocolOption = 10042;
    public static final int ProtocolType = 10041;
    public static final int Shutdown = 10058;
    /**
     * The only negative value; setOptionValue writes it just before throwing for a non-null byte
     * array.
     */
    public static final int SocketError = -1;
    public static final int SocketNotSupported = 10044;
    /**
     * SocketAdapter methods write this value to err before doing any work.
     */
    public static final int Success = 0;
    public static final int SystemNotReady = 10091;
    public static final int TimedOut = 10060;
    public static final int TooManyOpenSockets = 10024;
    public static final int TryAgain = 11002;
    public static final int TypeNotFound = 10109;
    public static final int VersionNotSupported = 10092;
    public static final int WouldBlock = 10035;

    // Registers the value names so they can be looked up.
    static {
        // The anonymous subclass adds its values in an instance initializer, so every addValue
        // call finishes before register receives it. Each line repeats a constant's name and value
        // as a long literal and must stay in step with the declarations above, since a constant
        // left out here is not registered. Entries run by name ignoring case, not by value.
        EnumBase.register(new EnumBase.SequentialEnumInfo(SocketErrorCode.class, Integer.class) {
            {
                addValue("AccessDenied", 10013L);
                addValue("AddressAlreadyInUse", 10048L);
                addValue("AddressFamilyNotSupported", 10047L);
                addValue("AddressNotAvailable", 10049L);
                addValue("AlreadyInProgress", 10037L);
                addValue("ConnectionAborted", 10053L);
                addValue("ConnectionRefused", 10061L);
                addValue("ConnectionReset", 10054L);
                addValue("DestinationAddressRequired", 10039L);
                addValue("Disconnecting", 10101L);
                addValue("Fault", 10014L);
                addValue("HostDown", 10064L);
                addValue("HostNotFound", 11001L);
                addValue("HostUnreachable", 10065L);
                addValue("InProgress", 10036L);
                addValue("Interrupted", 10004L);
                addValue("InvalidArgument", 10022L);
                addValue("IOPending", 997L);
                addValue("IsConnected", 10056L);
                addValue("MessageSize", 10040L);
                addValue("NetworkDown", 10050L);
                addValue("NetworkReset", 10052L);
                addValue("NetworkUnreachable", 10051L);
                addValue("NoBufferSpaceAvailable", 10055L);
                addValue("NoData", 11004L);
                addValue("NoRecovery", 11003L);
                addValue("NotConnected", 10057L);
                addValue("NotInitialized", 10093L);
                addValue("NotSocket", 10038L);
                addValue("OperationAborted", 995L);
                addValue("OperationNotSupported", 10045L);
                addValue("ProcessLimit", 10067L);
                addValue("ProtocolFamilyNotSupported", 10046L);
                addValue("ProtocolNotSupported", 10043L);
                addValue("ProtocolOption", 10042L);
                addValue("ProtocolType", 10041L);
                addValue("Shutdown", 10058L);
                addValue("SocketError", -1L);
                addValue("SocketNotSupported", 10044L);
                addValue("Success", 0L);
                addValue("SystemNotReady", 10091L);
                addValue("TimedOut", 10060L);
                addValue("TooManyOpenSockets", 10024L);
                addValue("TryAgain", 11002L);
                addValue("TypeNotFound", 10109L);
                addValue("VersionNotSupported", 10092L);
                addValue("WouldBlock", 10035L);
            }
        });
    }
}
