package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker()
public final class PermissionFlags extends EnumBase
{
    
    /**
     * No access.
     */
    public static final int NONE = 0;
    
    /**
     * Permits the app to get network information.
     */
    public static final int READ = 0x1;
    
    /**
     * Permits the app to send ping packets and/or receives the corresponding response messages.
     */
    public static final int PING = 0x4;
    
    static {
        // Registered as flags, so values combine bitwise: READ|PING = 5; bit 0x2 is left
        // unassigned.
        register(new FlagEnumInfo(PermissionFlags.class, Integer.class)
        {
            {
                addValue("None", 0L);
                addValue("Read", 1L);
                addValue("Ping", 4L);
            }
        });
    }
}
