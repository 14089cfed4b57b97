package com.aspose.barcode.internal.ms.System;

/**
 * Facts about the current platform, as .NET's System.Environment gives them.
 */
public final class Environment {
    /**
     * The line separator of this platform.
     */
    public static final String NEW_LINE = System.getProperty("line.separator");

    private Environment() {
    }

    public static String getNewLine() {
        return NEW_LINE;
    }
}
