/*
 * Multi-frame TIFF image that keeps an ordered list of owned ImageDirectory frames, a byte order,
 * and an active frame that answers size and pixel requests. Frames join only through addFrames,
 * which makes this image their owner, and the active frame must be one of them. Writing emits the
 * 8-byte header and then each frame through ImageDirectory.writeFrame in list order. Each frame
 * starts where the previous one ended, and only the last gets a 0 next pointer.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.codec.ImageEffect;
import com.aspose.barcode.internal.codec.PixelConsumer;
import com.aspose.barcode.internal.codec.PixelSource;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.filesystem.StreamBase;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class ExifMetadata extends PixelSource
{
    private final ObjectList<ImageDirectory> frames = new ObjectList<ImageDirectory>();
    // "II" byte order mark
    private int byteOrder = 18761;
    private ImageDirectory activeFrame;

    public int getByteOrder()
    {
        ensureLoaded();
        return byteOrder;
    }

    public ImageEffect getEffect()
    {
        return activeFrame.getEffect();
    }

    /**
     * Throws when nothing is selected; adding frames does not select one.
     */
    public ImageDirectory getActiveFrame()
    {
        ensureLoaded();
        if (activeFrame == null)
        {
            throw new IllegalStateException("There is no active frame selected.");
       }
        return activeFrame;
    }

    public void setActiveFrame(ImageDirectory value)
    {
        ensureLoaded();
        // null clears the selection; any other frame must already be owned by this image.
        if (value != null && value.getOwner() != this)
        {
            throw new IllegalStateException("The active frame cannot be set as it belongs to another image.");
       }
        activeFrame = value;
    }

    public ImageDirectory[] getFrames()
    {
        ensureLoaded();
        // Returns a new array, so callers cannot change the list through it.
        final ImageDirectory[] frames = new ImageDirectory[this.frames.size()];
        this.frames.toArray(frames, 0);
        return frames;
    }

    public int getWidth()
    {
        ensureLoaded();
        return getActiveFrame().getWidth();
    }

    public int getHeight()
    {
        ensureLoaded();
        return getActiveFrame().getHeight();
    }

    public final boolean isCached()
    {
        final ImageDirectory[] frames = getFrames();
        boolean valid = true;
        // Every frame must be cached; with no frames the result is true.
        for (int i = 0; i < frames.length; i++)
        {
            valid = frames[i].isCached();
            if (!valid)
            {
                break;
           }
       }
        return valid;
    }

    public final void load()
    {
        final ImageDirectory[] frames = getFrames();
        for (int i = 0; i < frames.length; i++)
        {
            frames[i].load();
       }
    }

    public void addFrames(ImageDirectory[] frames)
    {
        ensureLoaded();
        if (frames == null)
        {
            throw new ArgumentNullException("Frames parameter is null");
       }
        // All frames are checked before any is adopted, so a failing call adds none; a frame
        // already owned by this image passes and is listed again.
        for (int i = 0; i < frames.length; i++)
        {
            if (frames[i] == null)
            {
                throw new ArgumentNullException("Frame is null or not TiffFrame type");
           }
            if (frames[i].getOwner() != this && frames[i].getOwner() != null)
            {
                throw new IllegalStateException("Frame belongs to other image");
           }
       }
        for (final ImageDirectory frame : frames)
        {
            frame.setOwner(this);
            this.frames.add(frame);
       }
    }

    protected void writeTo(final StreamBase stream)
    {
        ensureLoaded();
        writeFile(TiffDataReaderFactory.create(stream, byteOrder));
    }

    protected void release()
    {
        ensureLoaded();
        for (final Iterator<ImageDirectory> iterator = _Iterable.iterator(frames); iterator.hasNext();)
        {
            iterator.next().dispose();
       }
        frames.clear();
        activeFrame = null;
        super.release();
    }

    protected void loadPixels(Rectangle2 rect, PixelConsumer rowConsumer)
    {
        ensureLoaded();
        getActiveFrame().getPixels(rect.copy(), rowConsumer);
    }

    protected void loadPixelsInto(Rectangle2 rect, int[] pixels)
    {
        ensureLoaded();
        getActiveFrame().setPixels(rect.copy(), pixels);
    }

    private void writeFile(TiffDataReader output)
    {
        ensureLoaded();
        output.getStream().seek(0L, 0);
        writeHeader(output);        // Write out header
        // The header is 8 bytes, so the first directory begins right after it.
        output.writeLong(8);        // Offset of first IFD

        // Write out the image IFD's
        for (int i = 0; i < frames.size(); i++)
        {
            final ImageDirectory img = frames.get(i);
            // Each frame is written with its own options and extras.
            ImageDirectory.writeFrame(img, output, i == (frames.size() - 1), img.disposeDataReader(), img.getExtras());
       }
    }

    private void writeHeader(TiffDataReader output)
    {
        output.writeShort((short)byteOrder);
        // 42 is the TIFF magic number that follows the byte order mark.
        output.writeShort((short)42);
    }

    ExifMetadata()
    {
    }
}
