/*
 * Identifies an image format by a Guid and offers ten named formats, such as Bmp, Png and Wmf,
 * each created lazily on first request and then reused. Equality and hashing look only at the
 * guid, so a format built with the public constructor equals a named one whose guid matches,
 * though it prints in the bracketed form because it has no name. The type checks compare this
 * format against the named instances: Emf and Wmf count as metafiles, the other eight as bitmaps,
 * and anything else as unknown.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Guid;

public final class ImageFormat {
    /**
     * Starts as a fresh Guid so the public constructor has a target to pass to copyTo; the private
     * constructor replaces it.
     */
    private Guid guid = new Guid();
    private String name;
    /**
     * Cached named instances, each null until its getter first runs.
     */
    private static ImageFormat bmp;
    private static ImageFormat emf;
    private static ImageFormat exif;
    private static ImageFormat gif;
    private static ImageFormat tiff;
    private static ImageFormat png;
    private static ImageFormat memoryBmp;
    private static ImageFormat icon;
    private static ImageFormat jpeg;
    private static ImageFormat wmf;

    /**
     * One monitor shared by all ten getters, so no check-and-create races another, and each getter
     * returns the same instance every time after its first call.
     */
    private static Object lock = new Object();

    public ImageFormat(Guid guid) {
        // The argument is handed to copyTo with this instance's own Guid as the target; the
        // argument reference itself is not stored.
        guid.copyTo(this.guid);
    }

    private ImageFormat(String name, String guid) {
        this.name = name;
        this.guid = new Guid(guid);
    }

    @Override
    public boolean equals(Object o) {
        ImageFormat other = o instanceof ImageFormat ? (ImageFormat)o : null;
        // Null or a non-ImageFormat yields false, and the name plays no part.
        return other == null ? false : other.getGuid().equals(guid);
    }

    @Override
    public int hashCode() {
        // Uses the same guid as equals, so equal formats hash alike.
        return guid.hashCode();
    }

    @Override
    public String toString() {
        // Only the private constructor sets a name, so formats from the public constructor take
        // the bracketed form.
        if(name != null) {
            return name;
        }
        return "[ImageFormat: " + guid.toString() + "]";
    }

    public Guid getGuid() {
        return guid;
    }

    public boolean isMetafileType() {
        return equals(ImageFormat.getEmf()) || equals(ImageFormat.getWmf());
    }

    public boolean isBitmapType() {
        // Emf and Wmf are not among the eight listed, so a metafile is never reported as a bitmap.
        return !isMetafileType() && (
                equals(ImageFormat.getBmp()) || equals(ImageFormat.getExif()) || equals(ImageFormat.getGif())
                || equals(ImageFormat.getIcon()) || equals(ImageFormat.getJpeg()) || equals(ImageFormat.getMemoryBmp())
                || equals(ImageFormat.getPng()) || equals(ImageFormat.getTiff())
        );
    }

    public boolean isUnknownType() {
        // A format whose guid matches none of the ten named ones is unknown.
        return !isBitmapType() && !isMetafileType();
    }

    public static ImageFormat getBmp() {
        synchronized (lock) {
            if(ImageFormat.bmp == null) {
                ImageFormat.bmp = new ImageFormat("Bmp", "b96b3cab-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.bmp;
        }
    }

    public static ImageFormat getEmf() {
        synchronized (lock) {
            if(ImageFormat.emf == null) {
                ImageFormat.emf = new ImageFormat("Emf", "b96b3cac-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.emf;
        }
    }

    public static ImageFormat getExif() {
        synchronized (lock) {
            if(ImageFormat.exif == null) {
                ImageFormat.exif = new ImageFormat("Exif", "b96b3cb2-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.exif;
        }
    }

    public static ImageFormat getGif() {
        synchronized (lock) {
            if(ImageFormat.gif == null) {
                ImageFormat.gif = new ImageFormat("Gif", "b96b3cb0-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.gif;
        }
    }

    public static ImageFormat getIcon() {
        synchronized (lock) {
            if(ImageFormat.icon == null) {
                ImageFormat.icon = new ImageFormat("Icon", "b96b3cb5-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.icon;
        }
    }

    public static ImageFormat getJpeg() {
        synchronized (lock) {
            if(ImageFormat.jpeg == null) {
                ImageFormat.jpeg = new ImageFormat("Jpeg", "b96b3cae-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.jpeg;
        }
    }

    public static ImageFormat getMemoryBmp() {
        synchronized (lock) {
            if(ImageFormat.memoryBmp == null) {
                ImageFormat.memoryBmp = new ImageFormat("MemoryBMP", "b96b3caa-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.memoryBmp;
        }
    }

    public static ImageFormat getPng() {
        synchronized (lock) {
            if(ImageFormat.png == null) {
                ImageFormat.png = new ImageFormat("Png", "b96b3caf-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.png;
        }
    }

    public static ImageFormat getTiff() {
        synchronized (lock) {
            if(ImageFormat.tiff == null) {
                ImageFormat.tiff = new ImageFormat("Tiff", "b96b3cb1-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.tiff;
        }
    }

    public static ImageFormat getWmf() {
        synchronized (lock) {
            if(ImageFormat.wmf == null) {
                ImageFormat.wmf = new ImageFormat("Wmf", "b96b3cad-0728-11d3-9d7b-0000f81ef32e");
            }
            return ImageFormat.wmf;
        }
    }
}
