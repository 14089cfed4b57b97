package com.aspose.barcode.internal.jpeg;

/**
 * The DRI segment (0xFF 0xDD): the number of MCUs between restart markers.
 */
class RestartIntervalSegment {
    private int interval;

    public int getInterval() {
        return interval;
    }

    /**
     * Reads the segment from its marker on; the length field (always 4) is read and skipped over.
     */
    public static RestartIntervalSegment parse(JpegStream stream) {
        int t = stream.readByte();
        int marker = stream.readByte();
        if ((t & 0xFF) != 0xFF || (marker & 0xFF) != 0xDD) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("Corrupt DRI segment.");
        }

        int size = stream.readUnsignedShort();
        RestartIntervalSegment segment = new RestartIntervalSegment();
        segment.interval = stream.readUnsignedShort() & 0xFFFF;

        // A longer segment than the standard 4 bytes is skipped to its end.
        if ((size & 0xFFFF) > 4) {
            stream.seek((size & 0xFFFF) - 4, 1);
        }

        return segment;
    }
}
