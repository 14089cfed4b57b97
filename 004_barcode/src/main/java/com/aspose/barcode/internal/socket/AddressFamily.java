package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Address family codes held as int constants, with names registered for lookup.
 */
public final class AddressFamily extends EnumBase
{
    /**
     * Named "Unknown" in the registered value table below.
     */
    public static final int NONE_VALUE = -1;

    /** Unspecified */
    public static final int UNSPECIFIED = 0;

    /** Unix */
    public static final int UNIX = 1;

    /** Internet Protocol version 4 */
    public static final int INTER_NETWORK = 2;

    /** Arpanet IMP address */
    public static final int IMP_LINK = 3;

    /** PUP protocols address */
    public static final int PUP = 4;

    /** MIT CHAOS protocols address */
    public static final int CHAOS = 5;

    /** IPX or SPX address */
    public static final int IPX = 6;

    /** NS protocols address */
    public static final int NS = 6;

    /** ISO protocols address */
    public static final int ISO = 7;

    /** ISO protocols address */
    public static final int OSI = 7;

    /** European Computer Manufacturers address */
    public static final int ECMA = 8;

    /** Datakit protocols address */
    public static final int DATA_KIT = 9;

    /** CCITT protocols such as X.25, that includes SNA and DECNet, address */
    public static final int CCITT = 10;

    /** IBM Systems Network Architecture (SNA) address */
    public static final int SNA = 11;

    /** DECNet address */
    public static final int DEC_NET = 12;

    /** Direct Data Link Interface address */
    public static final int DATA_LINK = 13;

    /** Local Area Transport */
    public static final int LAT = 14;

    /** For use by Hyper Channel port. */
    public static final int HYPER_CHANNEL = 15;

    /** AppleTalk address */
    public static final int APPLE_TALK = 16;

    /** For use by NetBIOS port */
    public static final int NET_BIOS = 17;

    /** VoiceView */
    public static final int VOICE_VIEW = 18;

    /** Firefox */
    public static final int FIRE_FOX = 19;

    /** Banyan */
    public static final int BANYAN = 21;

    /** ATM native addresses */
    public static final int ATM = 22;

    /** Internet Protocol version 6 */
    public static final int INTER_NETWORK_V6 = 23;

    /** Microsoft Cluster Products address */
    public static final int CLUSTER = 24;

    /** IEEE 1284.4 workgroup address */
    public static final int IEEE12844 = 25;

    /** IrDA address */
    public static final int IRDA = 26;

    /** Network Designers OSI and gateway address */
    public static final int NETWORK_DESIGNERS = 28;

    /** The maximum value */
    public static final int MAX = 29;

    static {
        // Registration order and names must match the constants above; NS and Osi share values
        // with Ipx and Iso, so the same number has two names.
        register(new SequentialEnumInfo(AddressFamily.class, Integer.class) {{
                addValue("Unknown", -1L);
                addValue("Unspecified", 0L);
                addValue("Unix", 1L);
                addValue("InterNetwork", 2L);
                addValue("ImpLink", 3L);
                addValue("Pup", 4L);
                addValue("Chaos", 5L);
                addValue("Ipx", 6L);
                addValue("NS", 6L);
                addValue("Iso", 7L);
                addValue("Osi", 7L);
                addValue("Ecma", 8L);
                addValue("DataKit", 9L);
                addValue("Ccitt", 10L);
                addValue("Sna", 11L);
                addValue("DecNet", 12L);
                addValue("DataLink", 13L);
                addValue("Lat", 14L);
                addValue("HyperChannel", 15L);
                addValue("AppleTalk", 16L);
                addValue("NetBios", 17L);
                addValue("VoiceView", 18L);
                addValue("FireFox", 19L);
                // Values 20 and 27 are skipped, so codes are not contiguous.
                addValue("Banyan", 21L);
                addValue("Atm", 22L);
                addValue("InterNetworkV6", 23L);
                addValue("Cluster", 24L);
                addValue("Ieee12844", 25L);
                addValue("Irda", 26L);
                addValue("NetworkDesigners", 28L);
                // Max is a registered value in its own right, not one past the last code.
                addValue("Max", 29L);
            }});
    }
}
