package com.aspose.barcode.internal.core;

/**
 * Contains enumerated values representing each URI component.
 * 
 */
public final class UriComponent extends EnumBase {

    /**
     * The scheme component.
     */
    public static final int scheme = 0x00;

    /**
     * The authority component.
     */
    public static final int authority = 0x01;

    /**
     * The path component.
     */
    public static final int path = 0x02;

    /**
     * The query component.
     */
    public static final int query = 0x03;

    static {
        // Registers the display names in value order 0 to 3, which must match the int constants
        // above.
        SequentialEnumInfo enumInfo = new SequentialEnumInfo(UriComponent.class, Integer.class) {
            {
                addValue("Scheme", 0L);
                addValue("Authority", 1L);
                addValue("Path", 2L);
                addValue("Query", 3L);
            }
        };
        EnumBase.register(enumInfo);
    }
}
