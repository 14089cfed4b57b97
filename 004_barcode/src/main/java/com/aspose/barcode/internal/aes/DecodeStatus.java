package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Defines a list of ASN.1 decode statuses.
 */
public final class DecodeStatus extends EnumBase {

    /**
     * Not decoded.
     */
    public static final int NOT_DECODED = -1;

    /**
     * Successful decode operation.
     */
    public static final int OK = 0;

    /**
     * Bad ASN.1 data.
     */
    public static final int BAD_ASN = 1;

    /**
     * Bad tag.
     */
    public static final int BAD_TAG = 2;

    /**
     * Bad length.
     */
    public static final int BAD_LENGTH = 3;

    /**
     * The specified information is not available.
     */
    public static final int INFORMATION_NOT_AVAILABLE = 4;

    static {
        // Registered names and values must match the constants above. Values start at -1, so a
        // value is not a position in the member list.
        register(new EnumBase.SequentialEnumInfo(DecodeStatus.class, Integer.class) {
             {
                addMember("NotDecoded", (long)-1);
                addMember("Ok", (long)0);
                addMember("BadAsn", (long)1);
                addMember("BadTag", (long)2);
                addMember("BadLength", (long)3);
                addMember("InformationNotAvailable", (long)4);
            }} );
    }
}
