package com.aspose.barcode.internal.core;

/**
 * Sequential enum: RelativeOrAbsolute is 0, Absolute is 1 and Relative is 2.
 */
public final class UriKind extends EnumBase {
    /**
     * The URI may be relative or absolute.
     */
    public static final int RelativeOrAbsolute = 0;
    /**
     * The URI is an absolute URI.
     */
    public static final int Absolute = 1;
    public static final int Relative = 2;

    static {
        // Register a name for every new value here as well.
        register(new SequentialEnumInfo(UriKind.class, Integer.class) {{
            addValue("RelativeOrAbsolute", UriKind.RelativeOrAbsolute);
            addValue("Absolute", UriKind.Absolute);
            addValue("Relative", UriKind.Relative);
        }});
    }

}
