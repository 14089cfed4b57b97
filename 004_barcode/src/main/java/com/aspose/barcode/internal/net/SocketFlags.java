/*
 * Bit flags for socket state, registered with EnumBase as a flag enum; each constant is a distinct
 * power of two, so combined values can be split apart again, e.g. Connected | Listening = 6.
 */
package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;

@Marker
public final class SocketFlags extends EnumBase {
    public static final int NonBlocking = 1;
    public static final int Connected = 2;
    public static final int Listening = 4;
    public static final int UseOnlyOverlappedIO = 8;

    static {
        EnumBase.register(new EnumBase.FlagEnumInfo(SocketFlags.class, Integer.class) {
            {
                this.addValue("NonBlocking", 1L);
                this.addValue("Connected", 2L);
                this.addValue("Listening", 4L);
                this.addValue("UseOnlyOverlappedIO", 8L);
            }
        });
    }
}
