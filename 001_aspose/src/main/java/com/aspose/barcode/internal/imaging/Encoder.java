package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.ms.System.Guid;

/**
 * Names an encoder parameter by its Guid.
 */
public final class Encoder {
    /**
     * The save flag: value 18 keeps the stream open for further frames.
     */
    public static final Encoder SaveFlag = new Encoder(new Guid("292266fc-ac40-47bf-8cfc-a85b89a655de"));

    private final Guid guid;

    public Encoder(Guid guid) {
        this.guid = guid;
    }

    public Guid getGuid() {
        return guid;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Encoder && guid.equals(((Encoder) obj).guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }
}
