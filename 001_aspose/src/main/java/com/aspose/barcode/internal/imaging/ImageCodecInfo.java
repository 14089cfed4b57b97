/*
 * Holds a codec's id, image format and MIME type in a Descriptor that the constructor builds once;
 * getDescriptor returns that same object each time.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.ImageFormat;
import com.aspose.barcode.internal.ms.System.Guid;

/**
 * Describes an image codec: its id, the image format it reads and writes, and its MIME type.
 */
public final class ImageCodecInfo {
    private final Descriptor descriptor;

    public ImageCodecInfo(Guid id, ImageFormat format, String mimeType) {
        this.descriptor = new Descriptor(id, format, mimeType);
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public static final class Descriptor {
        private final Guid id;
        private final ImageFormat format;
        private final String mimeType;

        /**
         * Package-private, so code outside this package gets a Descriptor only through
         * ImageCodecInfo; its fields are final and set only here.
         */
        Descriptor(Guid id, ImageFormat format, String mimeType) {
            this.id = id;
            this.format = format;
            this.mimeType = mimeType;
        }

        public Guid getId() {
            return id;
        }

        public ImageFormat getFormat() {
            return format;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
}
