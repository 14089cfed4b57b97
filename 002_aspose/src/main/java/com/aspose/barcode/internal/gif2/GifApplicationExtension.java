/*
 * Models a GIF application extension: an 8-byte identifier and a 3-byte authentication code held
 * in fixed-size arrays, plus opaque payload bytes. Each setter cuts or pads its input to the fixed
 * size and marks the block dirty. The constructor runs all three setters and then clears the flag,
 * so a freshly built or freshly decoded block starts clean. writeTo emits the header bytes and
 * then the payload as sub-blocks.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.config2.CharsetCodec;

import java.io.IOException;

class GifApplicationExtension extends GifExtensionBlock {
    /**
     * Three bytes here plus the 8-byte identifier make up the 11 bytes announced by the block size
     * byte in writeTo.
     */
    final byte[] authCode = new byte[3];
    final byte[] applicationId = new byte[8];
    private byte[] data;

    public GifApplicationExtension() {
    }

    public GifApplicationExtension(String applicationId, byte[] authCode, byte[] data) {
        setApplicationId(applicationId);
        setAuthCode(authCode);
        setData(data);
        setDirty(false);
    }

    public void setAuthCode(byte[] authCode) {
        // Null fills the whole field. Otherwise at most 3 bytes are copied and any shortfall is
        // filled: a 2-byte code fills index 2, and a 5-byte code keeps only its first 3 bytes.
        if (authCode == null) {
            MemoryStream.fill(MemoryStream.wrap(this.authCode), 0, this.authCode.length);
        } else {
            MemoryStream.copy(MemoryStream.wrap(authCode), 0, MemoryStream.wrap(this.authCode), 0,
                    Math.min(authCode.length, this.authCode.length));
            if (authCode.length < this.authCode.length) {
                MemoryStream.fill(MemoryStream.wrap(this.authCode), authCode.length, this.authCode.length - authCode.length);
            }
        }
        this.setDirty(true);
    }

    public void setApplicationId(String applicationId) {
        if (applicationId == null) {
            MemoryStream.fill(MemoryStream.wrap(this.applicationId), 0, this.applicationId.length);
        } else {
            // The identifier is encoded with the default codec and then cut or padded to 8 bytes,
            // so a 10-byte encoding keeps only its first 8 bytes.
            byte[] buf = CharsetCodec.getDefault().getBytes(applicationId);
            MemoryStream.copy(MemoryStream.wrap(buf), 0, MemoryStream.wrap(this.applicationId), 0,
                    Math.min(buf.length, this.applicationId.length));
            if (buf.length < this.applicationId.length) {
                MemoryStream.fill(MemoryStream.wrap(this.applicationId), buf.length, this.applicationId.length - buf.length);
            }
        }
        this.setDirty(true);
    }

    public void setData(byte[] data) {
        // Compares references only, so passing the same array again after changing its contents
        // does not mark the block dirty.
        if (this.data != data) {
            this.data = data;
            this.setDirty(true);
        }
    }

    @Override
    public void writeTo(InputSource stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // 0x21 is the extension introducer, 0xFF the application label and 11 the block size, the
        // same three bytes that GifApplicationExtensionDecoder checks.
        stream.writeByte((byte) 0x21);
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 11);
        stream.write(this.applicationId, 0, this.applicationId.length);
        stream.write(this.authCode, 0, this.authCode.length);

        ExtensionReader.writeSubBlocks(data, stream);
    }
}
