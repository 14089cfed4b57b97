/*
 * Carries a JpegWriter alongside an image for ImageIO while exposing no metadata tree: getAsTree
 * gives null for any format, and mergeTree always throws.
 */
package com.aspose.barcode.internal.ms.imagecodecs.jpeg;

import com.aspose.barcode.internal.jpeg.JpegWriter;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

/**
 * Image metadata of JpegImageWriter: the JpegWriter an image is written through (null for a new
 * one). Read-only.
 */
class SymbolData extends IIOMetadata {
    private JpegWriter writer;

    SymbolData(JpegWriter writer) {
        this.writer = writer;
    }

    public JpegWriter getWriter() {
        return writer;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        return null;
    }

    /**
     * Throws IllegalStateException, not the declared IIOInvalidTreeException, whatever the format
     * or tree.
     */
    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
        throw new IllegalStateException("Metadata is readonly");
    }

    /**
     * Drops the writer, so getWriter returns null afterwards.
     */
    @Override
    public void reset() {
        writer = null;
    }
}
