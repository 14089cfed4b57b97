/*
 * Read-only IIOMetadata that only refers back to one frame of a ExifMetadata by index; it exposes
 * no tree, rejects merges, and reset drops the reference.
 */
package com.aspose.barcode.internal.tiff;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

class TiffMetadata extends IIOMetadata {
    private TiffMetadata() {
    }

    public static TiffMetadata newInstance() {
        return new TiffMetadata();
    }

    TiffMetadata(ExifMetadata image, int frameIndex) {
        this.image = image;
        this.frameIndex = frameIndex;
    }

    private ExifMetadata image;
    private int frameIndex = -1;

    public ExifMetadata getImage() {
        return image;
    }

    /**
     * Resolves the index on every call; an instance from newInstance or after reset has no image
     * and index -1.
     */
    public ImageDirectory getFrame() {
        return image.getFrames()[frameIndex];
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
        throw new IllegalStateException("Metadata is readonly");
    }

    @Override
    public void reset() {
        image = null;
        frameIndex = -1;
    }
}
