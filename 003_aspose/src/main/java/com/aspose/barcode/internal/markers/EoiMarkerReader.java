/*
 * Reads the end-of-image marker, which carries no payload: a non-zero length raises
 * ImageFormatException, and otherwise an EndChunk is returned.
 */
package com.aspose.barcode.internal.markers;

class EoiMarkerReader extends MarkerReader {
    @Override
    public int getMarkerCode() {
        // Chunk type "IEND" as a big-endian integer.
        return 1229278788;
    }

    @Override
    protected com.aspose.barcode.internal.chunks.Chunk readSegment(com.aspose.barcode.internal.streams.SegmentStream segment) {
        // length is inherited from MarkerReader.
        if (length != 0) {
            throw new com.aspose.barcode.internal.errors.ImageFormatException("Invalid end of image marker.");
        }

        return new com.aspose.barcode.internal.chunks.EndChunk();
    }
}
