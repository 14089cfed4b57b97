/*
 * Writes a GIF extension as introducer 33, its label, and its data as sub-blocks. With null data
 * only one zero byte follows the label, so a default instance writes 33, 0, 0.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.IOException;

/**
 * Represents a GIF extension written as a raw label followed by its data.
 */
public class RawExtension extends ExtensionBlock {
    private byte label;
    private byte[] data;

    public RawExtension() {
    }

    /**
     * Label and data are passed to the base class and also kept here; writeTo uses only these
     * copies.
     */
    public RawExtension(byte label, byte[] data) {
        super(label, data);
        this.label = label;
        this.data = data;
    }

    public void writeTo(StreamBase stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 33);
        stream.writeByte(this.label);

        if (this.data != null) {
            BlockIo.writeDataSubBlocks(this.data, stream);
        } else {
            stream.writeByte((byte) 0);
        }
    }
}
