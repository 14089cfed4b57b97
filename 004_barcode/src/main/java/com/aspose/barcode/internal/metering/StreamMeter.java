package com.aspose.barcode.internal.metering;

import com.aspose.barcode.internal.filesystem.StreamBase;

/**
 * Meters one operation over a stream (a settings document read or written): released after the
 * operation succeeded, it adds one to the pending operation count if bytes went through the stream.
 */
public class StreamMeter {
    public final StreamBase stream;
    public final long start;

    public StreamMeter(StreamBase stream) {
        this.stream = stream;
        this.start = stream.canSeek() ? stream.getPosition() : -1;
    }

    public void release() {
        if (start == -1 || stream.getPosition() != start) {
            MeteringState.getInstance().addCount(1);
        }
    }
}
