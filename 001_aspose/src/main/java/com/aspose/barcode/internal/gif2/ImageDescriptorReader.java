package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.codec.IndexedPalette;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.ms.System.ColorConverter;

/**
 * Reads image descriptor block and builds instance of {@link GifFrame} class.
 */
class ImageDescriptorReader extends ExtensionBlockReader
{
    /**
     * Consumes one byte and matches only the image separator 0x2C.
     */
    public boolean matches(OffsetStream streamContainer)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        int imageDescriptorByte = streamContainer.readByte();
        return imageDescriptorByte == 0x2C;
    }

    public GifBlock read(OffsetStream stream, ColorPalette graphicsPalette)

    {
        // Image descriptor (10 bytes.)
        byte[] imageDescriptor = BlockIo.readBytes(stream, 10);

        if (((int)imageDescriptor[0] & 0xFF) != 0x2C)
        {
            throw new IllegalArgumentException("Extension label is unexpected for image descriptor block.");
        }

        // Offsets 1, 3, 5 and 7 hold left, top, width and height.
        final int left = ColorConverter.toUInt16(imageDescriptor, 1);
        final int top = ColorConverter.toUInt16(imageDescriptor, 3);
        final int width = ColorConverter.toUInt16(imageDescriptor, 5);
        final int height = ColorConverter.toUInt16(imageDescriptor, 7);

        byte flags = imageDescriptor[9];
        ColorPalette localPalette = null;
        if ((((int)flags & 0xFF) & (1 << 7)) != 0)
        {
            // Reading Local Color Table.
            // Local Color Table Size [In] is determined by the three first bits in packed field: size of local color table, N, is calculated with 2^(N+1).
            // So, [In] = 2^(N+1).
            int localTableCount = 2 << ((((int)flags & 0xFF) & 0x07));
            // For example, low bits of 7 give 2 << 7 = 256 entries, and 0 gives 2.
            localPalette = BlockIo.readPalette(stream, localTableCount);
        }

        // The code size byte follows the local table when one is present, otherwise the
        // descriptor.
        byte lzwMinimumCodeSize = ((byte)stream.readByte());

        /* The next thing is LZW image data  */

        // Skip LZW image data to get total byte size of image data.
        long offset = stream.getPosition();
        long count = 0;
        byte length = 1;

        // Each sub-block is a length byte followed by that many bytes. A zero length ends the data
        // and leaves the stream just past it.
        while (length != 0)
        {
            length = ((byte)stream.readByte());
            count++;
            stream.seek((int)length & 0xFF, 1);
            count += ((int)length & 0xFF);

        }

        // The local palette wins over the global one. A GifFormatException is thrown if neither exists.
        ImageDataReader dataReader = new ImageDataReader(stream, offset,

            (((int)flags & 0xFF) & (1 << 6)) != 0, new IndexedPalette(GifFrame.resolvePalette(localPalette,

            graphicsPalette).getColors()), width, height

            , ((int)lzwMinimumCodeSize & 0xFF));

        GifFrame gifFrame = new GifFrame(dataReader, left, top, width, height,

            localPalette, (((int)flags & 0xFF) & 0x20) > 0, (((int)flags & 0xFF) & (1 << 6)) > 0,
            lzwMinimumCodeSize);
        gifFrame.setStream(stream);

        return gifFrame;
    }
}
