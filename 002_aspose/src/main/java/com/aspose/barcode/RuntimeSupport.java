/*
 * Reports whether the OS version from Environment is exactly 6.2, comparing only the major and
 * minor numbers.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Environment;
import com.aspose.barcode.internal.core.Version;

class RuntimeSupport {

    public static boolean isSupportedRuntime() {
        Version v = Environment.getOSVersion().getVersion();
        return v.getMajor() == 6 && v.getMinor() == 2;
    }
}
