/*
 * Holds one comment string and writes it as a GIF comment extension: introducer 0x21, label 0xFE,
 * then the comment's default-codec bytes as sub-blocks, which is the layout GifCommentDecoder
 * reads back.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.config2.CharsetCodec;

import java.io.IOException;

class GifCommentExtension extends GifExtensionBlock {
    /**
     * A block built without an argument writes a single space.
     */
    private String comment = " ";

    public GifCommentExtension() {
    }

    public GifCommentExtension(String comment) {
        this.comment = comment;
    }

    @Override
    public void writeTo(InputSource stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        stream.writeByte((byte) 0x21);
        stream.writeByte((byte) 0xFE);

        byte[] buff = CharsetCodec.getDefault().getBytes(comment);
        ExtensionReader.writeSubBlocks(buff, stream);
    }
}
