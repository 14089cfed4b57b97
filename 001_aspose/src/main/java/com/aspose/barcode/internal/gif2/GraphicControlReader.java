/*
 * Recognizes and parses a Graphic Control Extension: matches checks the first two bytes, and read
 * takes the fixed 8-byte block and builds a GraphicControl from its flags, delay and transparent
 * index.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ColorConverter;

class GraphicControlReader extends ExtensionBlockReader
{

    public boolean matches(OffsetStream streamContainer)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;

        final byte[] bytes = new byte[2];
        // Returns false on a short read as well as on a wrong introducer or label. The label is
        // compared unsigned because 0xF9 does not fit a signed byte.
        if (streamContainer.read(bytes) == ArrayWrapper.wrap((Object) bytes).getLength())
        {
            result = bytes[0] == 0x21 && (((int)bytes[1] & 0xFF) == 0xF9);
        }

        return result;
    }

    public GifBlock read(OffsetStream stream, ColorPalette graphicsColorPalette)

    {
        // The block is fixed: introducer 0x21, label 0xF9, size 4, flags, two delay bytes, the
        // transparent index and a zero terminator. Any mismatch throws IllegalArgumentException.
        final byte[] bytes = BlockIo.readBytes(stream, 8);

        if (bytes[0] != 0x21)
        {
            throw new IllegalArgumentException("Extension introducer is unexpected for graphics control block.");
        }

        if (bytes[1] != ((byte)0xF9))
        {
            throw new IllegalArgumentException("Extension label is unexpected for graphics control block.");
        }

        if (bytes[2] != 4)
        {
            throw new IllegalArgumentException("Extension block size is unexpected for graphics control block.");
        }

        if (bytes[7] != 0)
        {
            throw new IllegalArgumentException(
                    "Extension block terminator value is unexpected for graphics control block.");
        }

        byte flags = bytes[3];
        // The delay is read unsigned from bytes 4 and 5, so it ranges from 0 to 65535.
        int delay = ColorConverter.toUInt16(bytes, 4);
        byte transparentIndex = bytes[6];

        return new GraphicControl(flags, delay, transparentIndex);
    }
}
