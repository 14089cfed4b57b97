package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.raster.SubStream;

/**
 * ExtensionReader's GIF byte-layout helpers under the names 001's block readers use.
 */
class BlockIo extends ExtensionReader {
    public static byte[] readDataSubBlocks(SubStream streamContainer) {
        return readSubBlocks(streamContainer);
    }

    public static void writeDataSubBlocks(byte[] data, StreamBase stream) {
        writeSubBlocks(data, (InputSource) stream);
    }
}
