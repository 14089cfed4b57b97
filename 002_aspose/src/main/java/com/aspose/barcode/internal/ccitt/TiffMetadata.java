/*
 * Read-only image I/O metadata that records only which TiffImage and frame index it refers to.
 * getFrame looks the frame up in the image's current frame list, so it needs an image and an index
 * within range. createEmpty and reset both leave the image null and the index -1. No metadata tree
 * is exposed, and merging always throws.
 */
package com.aspose.barcode.internal.ccitt;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

class TiffMetadata extends IIOMetadata {

    private int frameIndex = -1;
    private TiffImage image;

    private TiffMetadata() {
    }

    TiffMetadata(TiffImage image, int frame) {
        this.image = image;
        this.frameIndex = frame;
    }

    public static TiffMetadata createEmpty() {
        return new TiffMetadata();
    }

    public TiffImage getImage() {
        return image;
    }

    public TiffImageWriter getFrame() {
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
