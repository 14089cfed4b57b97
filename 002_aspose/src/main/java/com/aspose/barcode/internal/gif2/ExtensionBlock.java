/*
 * Holds a generic GIF extension as a label byte plus a raw payload. It writes the extension back
 * as the introducer byte 0x21, then the label, then the payload split into length-prefixed
 * sub-blocks.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.io2.InputSource;

import java.io.IOException;

public class ExtensionBlock extends GifExtensionBlock {
    private byte label;
    private byte[] data;

    public ExtensionBlock() {
    }

    public ExtensionBlock(byte label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    @Override
    public void writeTo(InputSource stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 0x21);
        stream.writeByte(this.label);
        // With null data only the single zero terminator is written, so the extension carries an
        // empty sub-block chain.
        if (this.data != null) {
            ExtensionReader.writeSubBlocks(this.data, stream);
        } else {
            stream.writeByte((byte) 0);
        }
    }
}
