package com.aspose.barcode.internal.core;

/// <summary>
/// Specifies whether the string array returned by a split operation
/// should contain empty array elements.
/// </summary>
@Marker
public final class StringSplitOptions extends Barcode {

    /**
     * Include empty array elements in the array.
     */
    public static final short none = 0;

    /**
     * Omit empty array elements from the array.
     */
    public static final short removeEmptyEntries = 1;

    static {
        // The registered names and values must stay in step with the short constants above: None
        // is 0 and RemoveEmptyEntries is 1.
        Barcode.register(new SequentialEnumInfo(StringSplitOptions.class, Short.class) {
            {
                addConstant("None", 0L);
                addConstant("RemoveEmptyEntries", 1L);
            }
        });
    }
}
