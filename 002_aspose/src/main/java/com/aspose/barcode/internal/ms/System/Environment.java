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

    /**
     * The operating system this program runs on, with its version.
     */
    public static com.aspose.barcode.internal.core.OperatingSystem getOSVersion() {
        return com.aspose.barcode.internal.core.SystemEnvironment.getOperatingSystem();
    }
}
