package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.raster.SubStream;

/**
 * Class for finding the reader of the next GIF block in the stream.
 */
public class GifBlockReader {
    /**
     * Order matters: readBlock scans from the last entry to the first, so a later decoder wins
     * when several match.
     */
    private static final ArrayList2<BlockParser> decoders = new ArrayList2<BlockParser>();

    static {
        decoders.add(new GraphicControlDecoder());
        decoders.add(new GifApplicationExtensionDecoder());
        decoders.add(new GifCommentDecoder());
        decoders.add(new GifImageDecoder());
        decoders.add(new PlainTextDecoder());
    }

    /**
     * Finds the block reader matching the next GIF block in the stream.
     *
     * @param stream the stream
     * @return the matching block reader, or null if none matches
     */
    public static BlockParser readBlock(InputSource stream) {
        BlockParser dataBlockReader = null;
        // Every decoder probes through this wrapper, rewound before each attempt, so all of them
        // see the same leading bytes; it is disposed in finally.
        SubStream streamContainer = new SubStream(stream);

        try {
            // searching over registered data block readers from the last one to the first one
            for (int i = decoders.size() - 1; i >= 0; i--) {
                BlockParser currentBlockReader = decoders.get(i);
                // prepare stream before checking
                streamContainer.rewind();
                // try to match block
                if (currentBlockReader.matches(streamContainer)) {
                    dataBlockReader = currentBlockReader;
                    break;
                }
            }
            // prepare stream before reading block, since we here only checking
            streamContainer.rewind();
            // Null when no decoder matches. The stream is rewound in both cases.
            return dataBlockReader;
        } finally {
            if (streamContainer != null) {
                streamContainer.dispose();
            }
        }
    }
}
