package com.aspose.barcode.internal.metering;

import android.graphics.BitmapFactory;

import com.aspose.barcode.internal.filesystem.StreamBase;

/**
 * Meters the area of an image read from a stream, like ImageAreaMeter does for a bitmap: close()
 * reads the image size from where the stream stood when the scope was opened and adds the area to
 * the pending metered quantity. A stream that cannot seek is not measured.
 */
public class ImageAreaScope {
    public final StreamBase stream;
    public final long start;

    public ImageAreaScope(StreamBase stream) {
        this.stream = stream;
        this.start = stream.canSeek() ? stream.getPosition() : -1;
    }

    public void close() {
        if (start == -1) {
            return;
        }
        long position = stream.getPosition();
        stream.setPosition(start);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream.asInputStream(), null, options);
        stream.setPosition(position);
        if (options.outWidth > 0 && options.outHeight > 0) {
            // Same unit as ImageAreaMeter: 4 Mi pixels.
            MeteringState.getInstance().addArea((double) options.outWidth * options.outHeight / (4.0 * 1024.0 * 1024.0));
        }
    }
}
