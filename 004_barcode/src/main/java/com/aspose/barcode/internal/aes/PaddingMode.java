package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.j7.TypeMarker;

/**
 * Specifies the type of padding applied to the final block.
 */
@TypeMarker
public final class PaddingMode extends EnumBase {

    /**
     * Indicates that no padding is done.
     */
    public static final int NONE = 1;

    /**
     * Indicates that the PKCS #7 padding string consists of a sequence of bytes,
     * each equal to the total number of padding bytes added.
     */
    public static final int PKCS7 = 2;

    /**
     * Indicates that the padding string consists of zeros.
     */
    public static final int ZEROS = 3;

    /**
     * Indicates that the padding string consists of zeros except for the last byte.
     * The last byte contains the total number of padding bytes.
     */
    public static final int ANSIX923 = 4;

    /**
     * Indicates that the padding string consists of random bytes except for the
     * last byte. The last byte contains the total number of padding bytes.
     */
    public static final int ISO10126 = 5;

    static {
        // Names and values must match the constants above, which start at 1. With a value outside
        // 1 to 5, padBlock throws PaddingException, and so does unpadBlock for non-empty data.
        register(new EnumBase.SequentialEnumInfo(PaddingMode.class, Integer.class) {
             {
                 addMember("None" , (long) 1); 
                 addMember("PKCS7" , (long) 2); 
                 addMember("Zeros" , (long) 3); 
                 addMember("ANSIX923" , (long) 4); 
                 addMember("ISO10126" , (long) 5); 
            }} );
    }}
