package com.aspose.barcode.internal.camera3;

import android.util.Size;

/**
 * Abstract base class that represents a source of texture data for rendering operations.
 * Implementations of this class provide texture ID and size information for use in graphics pipelines.
 */
public abstract class TextureSource {

    /**
     * Returns the OpenGL texture ID that can be bound for rendering.
     * This ID is used to reference the texture in OpenGL rendering calls.
     *
     * @return The texture ID for binding in the graphics pipeline
     */
    public abstract int getTextureId();

    /**
     * Returns the dimensions of this texture.
     *
     * @return A {@link Size} object containing the width and height of the texture in pixels
     */
    public abstract Size getSize();
}
