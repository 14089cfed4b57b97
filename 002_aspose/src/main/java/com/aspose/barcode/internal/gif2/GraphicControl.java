/*
 * Represents the GIF graphic control extension. It holds a packed flags byte, a delay value and a
 * transparent colour index. It can be built from raw parts or from separate flags that packFlags
 * combines. writeTo emits the fixed 8-byte layout that GraphicControlDecoder checks when reading.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.io2.InputSource;

import java.io.IOException;

public class GraphicControl extends GifExtensionBlock {
    private int delayTime;
    /**
     * Bit 0 is the transparency flag, bit 1 the user-input flag, and bits 2-4 the disposal method.
     */
    private byte packedFields;
    private byte transparentColorIndex;

    public GraphicControl() {
    }

    public GraphicControl(byte packedBits, int delayTime, byte transparentColorIndex) {
        this.packedFields = packedBits;
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    public GraphicControl(int delayTime, boolean transparentColorFlag, byte transparentColorIndex,
                          boolean userInputFlag, int disposalMethod) {
        this.packedFields = packFlags(transparentColorFlag, userInputFlag, disposalMethod);
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    public byte getTransparentIndex() {
        return transparentColorIndex;
    }

    public boolean hasTransparentColor() {
        return (packedFields & 0xFF & 0x01) > 0;
    }

    /**
     * Combines the flags into one byte. For example, transparency on, user input off and disposal
     * method 2 give 1 | (2 << 2) = 0x09.
     */
    public static byte packFlags(boolean transparentColorFlag, boolean userInputFlag, int disposalMethod) {
        byte result = 0;
        if (transparentColorFlag) {
            result = 1;
        }

        if (userInputFlag) {
            result |= (byte) 0x02;
        }

        // Only the low eight bits of disposalMethod are examined, and values above 7 are rejected
        // because they would not fit in the three bits it occupies.
        if ((disposalMethod & 0xFF) > 0x07) {
            throw new ArgumentOutOfRangeException("disposalMethod",
                    "The disposal method value is not supported.");
        }

        return (byte) (result | (byte) ((disposalMethod & 0xFF) << 2));
    }

    @Override
    public void writeTo(InputSource stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // The introducer 0x21, label 0xF9 and block size 4 come first; a zero terminator byte ends
        // the block.
        stream.writeByte((byte) 0x21);
        stream.writeByte((byte) 0xF9);
        stream.writeByte((byte) 0x04);
        stream.writeByte(packedFields);
        // The number of bytes written follows the length of the array that getBytes returns for
        // delayTime.
        byte[] output = ByteConverter.getBytes(delayTime);
        stream.write(output, 0, MemoryStream.wrap(output).getLength());
        stream.writeByte(transparentColorIndex);
        stream.writeByte((byte) 0);
    }
}
