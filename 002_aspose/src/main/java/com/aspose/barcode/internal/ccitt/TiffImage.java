/*
 * Holds the frames of a multi-frame TIFF image and routes pixel access to one active frame.
 * addFrames claims ownership of frames by setting each one's parent, and setActiveFrame accepts
 * only null or a frame whose parent is this image. Size, settings, region loading and region
 * saving all delegate to the active frame, so one must be set before they are used. Saving writes
 * the header, then each frame's directory in list order, marking the last one.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.raster.ImageSpec;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.RasterSource;
import com.aspose.barcode.internal.raster.RowProcessor;

class TiffImage extends RasterSource {

    private final ArrayList2<TiffImageWriter> frames = new ArrayList2<TiffImageWriter>();
    /**
     * Equals 0x4949, one of the two markers TiffReader.readByteOrder accepts; it is written as the
     * first header field and also chooses the byte order of the writer.
     */
    private int byteOrder = 18761;

    public int getByteOrder() {
        checkNotDisposed();
        return this.byteOrder;
    }

    @Override
    public ImageSpec getSettings() {
        return activeFrame.getSettings();
    }

    /**
     * Stays null until setActiveFrame is called, and getActiveFrame throws while it is null.
     */
    private TiffImageWriter activeFrame;

    /**
     * Gets the active frame.
     */
    public TiffImageWriter getActiveFrame() {
        checkNotDisposed();
        if (activeFrame == null) {
            throw new IllegalStateException("There is no active frame selected.");
        }

        return activeFrame;
    }

    public void setActiveFrame(TiffImageWriter frame) {
        checkNotDisposed();
        if (frame != null && frame.getParent() != this) {
            throw new IllegalStateException(
                "The active frame cannot be set as it belongs to another image.");
        }

        activeFrame = frame;
    }

    /**
     * Gets the frames of the image.
     */
    public TiffImageWriter[] getFrames() {
        checkNotDisposed();
        // Copies into a new array, so later additions do not change an array that was already
        // returned.
        TiffImageWriter[] frameArray = new TiffImageWriter[frames.size()];
        frames.copyTo(frameArray, 0);
        return frameArray;
    }

    @Override
    public int getHeight() {
        checkNotDisposed();
        return getActiveFrame().getHeight();
    }

    @Override
    public int getWidth() {
        checkNotDisposed();
        return getActiveFrame().getWidth();
    }

    @Override
    public final boolean isCompacted() {
        TiffImageWriter[] frameArray = getFrames();
        // Starts as true, so an image with no frames counts as compacted; the loop stops at the
        // first frame that is not compacted.
        boolean compacted = true;
        for (int i = 0; i < frameArray.length; i++) {
            compacted = frameArray[i].isCompacted();
            if (!compacted) {
                break;
            }
        }

        return compacted;
    }

    @Override
    public final void compact() {
        TiffImageWriter[] frameArray = getFrames();
        for (int i = 0; i < frameArray.length; i++) {
            frameArray[i].compact();
        }
    }

    /**
     * Adds a frame or array of frames to the image.
     *
     * @param frames Frames to add.
     */
    public void addFrames(TiffImageWriter[] frames) {
        checkNotDisposed();
        if (frames == null) {
            throw new ArgumentNullException("Frames parameter is null");
        }

        // Every frame is checked before any is added, so one bad entry leaves the list unchanged.
        // A frame whose parent is already this image passes the check and is appended again.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] == null) {
                throw new ArgumentNullException("Frame is null or not TiffFrame type");
            } else if (frames[i].getParent() != this && frames[i].getParent() != null) {
                throw new IllegalStateException("Frame belongs to other image");
            }
        }

        for (TiffImageWriter frame : frames) {
            frame.setParent(this);
            this.frames.addItem(frame);
        }
    }

    /**
     * Writes the tiff image to specified stream.
     *
     * @param stream Source stream.
     */
    @Override
    protected void writeData(InputSource stream) {
        checkNotDisposed();
        // Wraps the output with the image's byte order, so every later write uses the same
        // endianness that the header declares.
        DecodeContext dataStream = BinaryStreamFactory.create(stream, this.byteOrder);
        writeImage(dataStream);
    }

    @Override
    protected void releaseManaged() {
        checkNotDisposed();
        // Every frame is disposed before the list is cleared and the active frame reference is
        // dropped.
        for (TiffImageWriter frame : frames) {
            frame.dispose();
        }

        frames.clear();
        activeFrame = null;

        super.releaseManaged();
    }

    /**
     * Loads pixels from the tiff image.
     *
     * @param area Source rectangle.
     */
    @Override
    protected void streamRegion(PixelRectangle area, RowProcessor output) {
        checkNotDisposed();
        getActiveFrame().loadRegion(area.copy(), output);
    }

    @Override
    protected void copyRegion(PixelRectangle area, int[] pixels) {
        checkNotDisposed();
        getActiveFrame().saveRegion(area.copy(), pixels);
    }

    /**
     * Saves the tiff image to specified stream.
     *
     * @param dataStream Target stream.
     */
    private void writeImage(DecodeContext dataStream) {
        checkNotDisposed();
        // Rewinds so that the header lands at offset 0.
        dataStream.getStream().seek(0, 0);
        writeHeader(dataStream);
        // The first directory starts at offset 8: two bytes of byte order, two bytes holding 42,
        // and these four bytes.
        dataStream.writeUnsignedIntValue(8L);

        for (int i = 0; i < frames.size(); i++) {
            TiffImageWriter frame = frames.getItem(i);
            // The boolean tells writeIfd whether this is the last frame; each frame's reader and
            // EXIF data are passed along with it.
            TiffImageWriter.writeIfd(
                frame, dataStream, i == frames.size() - 1, frame.releaseReader(),
                frame.getExifData());
        }
    }

    /**
     * Writes header into specified stream.
     *
     * @param stream Source.
     */
    private void writeHeader(DecodeContext stream) {
        stream.writeShort((short) this.byteOrder);
        stream.writeShort((short) 42);
    }
}
