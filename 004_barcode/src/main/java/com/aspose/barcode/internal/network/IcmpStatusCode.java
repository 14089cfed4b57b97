package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Specifies the status of an Internet Control Message Protocol (ICMP) message request.
 */
public final class IcmpStatusCode extends EnumBase
{
    /**
     * The request failed for an unknown reason.
     */
    public static final int UNKNOWN = -1;
    
    /**
     * The request completed without an error.
     */
    public static final int SUCCESS = 0;
    
    /**
     * The request could not be sent because the destination network is unreachable.
     */
    public static final int DESTINATION_NETWORK_UNREACHABLE = 11002;
    
    /**
     * The request could not be sent because the destination host is unreachable.
     */
    public static final int DESTINATION_HOST_UNREACHABLE = 11003;
    
    /**
     * The request could not be sent because it was prohibited.
     */
    public static final int DESTINATION_PROHIBITED = 11004;
    
    /**
     * The request could not be sent because the destination protocol was unreachable.
     */
    public static final int DESTINATION_PROTOCOL_UNREACHABLE = 11004;
    
    /**
     * The request could not be sent because the destination port was unreachable.
     */
    public static final int DESTINATION_PORT_UNREACHABLE = 11005;
    
    /**
     * The request could not be sent because there were insufficient resources.
     */
    public static final int NO_RESOURCES = 11006;
    
    /**
     * The request could not be sent because of a bad option.
     */
    public static final int BAD_OPTION = 11007;
    
    /**
     * The request could not be sent because there was a hardware error.
     */
    public static final int HARDWARE_ERROR = 11008;
    
    /**
     * The ICMP packet was too large.
     */
    public static final int PACKET_TOO_BIG = 11009;
    
    /**
     * The request timed out.
     */
    public static final int TIMED_OUT = 11010;
    
    /**
     * The request could not be sent because the route was bad.
     */
    public static final int BAD_ROUTE = 11012;
    
    /**
     * The request was not sent because the Time to Live (TTL) counter expired.
     */
    public static final int TTL_EXPIRED = 11013;
    
    /**
     * The request could not be sent because the TTL timed out during fragment reassembly.
     */
    public static final int TTL_REASSEMBLY_TIME_EXCEEDED = 11014;
    
    /**
     * The request could not be sent because the parameter was not correct.
     */
    public static final int PARAMETER_PROBLEM = 11015;
    
    /**
     * The request was not sent because the source quenched the route.
     */
    public static final int SOURCE_QUENCH = 11016;
    
    /**
     * The request was not sent because the destination was bad.
     */
    public static final int BAD_DESTINATION = 11018;
    
    /**
     * The request was not sent because the indicated destination was not reachable.
     */
    public static final int DESTINATION_UNREACHABLE = 11040;
    
    /**
     * The request was not sent because the time to live (TTL) counter expired.
     */
    public static final int TIME_EXCEEDED = 11041;
    
    /**
     * The request was not sent because the ICMP header was bad.
     */
    public static final int BAD_HEADER = 11042;
    
    /**
     * The request was not sent because the next ICMP header was not recognized.
     */
    public static final int UNRECOGNIZED_NEXT_HEADER = 11043;
    
    /**
     * The request was not sent because of an ICMP error.
     */
    public static final int ICMP_ERROR = 11044;
    
    /**
     * The request was not sent because the destination scopes did not match.
     */
    public static final int DESTINATION_SCOPE_MISMATCH = 11045;
    
    static {
        // The registered names must stay in step with the int constants above; a value added in
        // only one place will not round-trip.
        register(new SequentialEnumInfo(IcmpStatusCode.class, Integer.class)
        {
            {
                addValue("Unknown", -1L);
                addValue("Success", 0L);
                addValue("DestinationNetworkUnreachable", 11002L);
                addValue("DestinationHostUnreachable", 11003L);
                // Two codes share 11004, so looking up the name for 11004 may not give back the
                // one that was meant.
                addValue("DestinationProhibited", 11004L);
                addValue("DestinationProtocolUnreachable", 11004L);
                addValue("DestinationPortUnreachable", 11005L);
                addValue("NoResources", 11006L);
                addValue("BadOption", 11007L);
                addValue("HardwareError", 11008L);
                addValue("PacketTooBig", 11009L);
                addValue("TimedOut", 11010L);
                addValue("BadRoute", 11012L);
                addValue("TtlExpired", 11013L);
                addValue("TtlReassemblyTimeExceeded", 11014L);
                addValue("ParameterProblem", 11015L);
                addValue("SourceQuench", 11016L);
                addValue("BadDestination", 11018L);
                addValue("DestinationUnreachable", 11040L);
                addValue("TimeExceeded", 11041L);
                addValue("BadHeader", 11042L);
                addValue("UnrecognizedNextHeader", 11043L);
                addValue("IcmpError", 11044L);
                addValue("DestinationScopeMismatch", 11045L);
            }
        });
    }
    
}
