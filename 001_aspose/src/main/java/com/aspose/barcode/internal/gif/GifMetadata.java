package com.aspose.barcode.internal.gif;

import com.aspose.barcode.internal.gif2.GifFrame;
import com.aspose.barcode.internal.gif2.GifImage;
import com.aspose.barcode.internal.gif2.LogicalScreenDescriptor;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class GifMetadata extends IIOMetadata {
    private int imageIndex = -1;
    private GifFrame frame = null;
    private LogicalScreenDescriptor screen = null;
    private GifImage content;
    /**
     * Constructor.
     */
    public GifMetadata() {
    }

    /**
     * Constructor.
     *
     * @param imageIndex transparent color index of the frame
     * @param frame frame description
     * @param screen screen description
     * @param content whole image content
     */
    public GifMetadata(int imageIndex, GifFrame frame, LogicalScreenDescriptor screen, GifImage content) {
        this.imageIndex = imageIndex;
        this.frame = frame;
        this.screen = screen;
        this.content = content;
    }

    /**
     * Returns true, as this metadata is read-only.
     */

    public boolean isReadOnly() {
        return true;
    }

    /**
     * Returns null; no tree representation is provided.
     *
     * @param s name of metadata format
     *
     * @return null
     */
    public Node getAsTree(String s) {
        return null;
    }

    /**
     * Does nothing, as this metadata is read-only.
     *
     * @param s name of metadata format
     * @param node Node
     */
    public void mergeTree(String s, Node node) throws IIOInvalidTreeException {
    }

    /**
     * Does nothing.
     */
    public void reset() {
    }

    /**
     * @return the frame
     */
    public GifFrame getFrame() {
        return frame;
    }

    /**
     * @return the screen
     */
    public LogicalScreenDescriptor getScreen() {
        return screen;
    }

    /**
     * @return the content
     */
    public GifImage getContent() {
        return content;
    }

}
