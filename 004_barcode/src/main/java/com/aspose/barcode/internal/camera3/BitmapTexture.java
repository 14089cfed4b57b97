package com.aspose.barcode.internal.camera3;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Size;

/**
 * Abstract base class for creating textures from bitmaps in OpenGL ES.
 * This class handles the OpenGL texture generation and binding automatically.
 *
 * <p>Subclasses need only to implement the {@link #createBitmap(Size)} method
 * to provide a Bitmap for the given size.</p>
 */
public abstract class BitmapTexture extends TextureSource {
    public int textureId = 0;
    public final Size size;

    /**
     * Constructs a new BitmapTexture with the given size.
     *
     * @param size The size of the texture
     */
    public BitmapTexture(Size size) {
        this.size = new Size(size.getWidth(), size.getHeight());
    }

    /**
     * @inheritDoc
     */
    @Override
    public int getTextureId() {
        // The texture is created lazily on the first call, so this must run on the thread that
        // owns the GL context. An id of 0 means not yet created, since glGenTextures never returns
        // 0.
        if (textureId == 0) {
            Bitmap bitmap = createBitmap(getSize());

            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);

            // Bind the texture and set parameters
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            // Linear filtering without mipmaps. The default min filter expects mipmaps, and
            // without them the texture would be incomplete.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

            // Upload the bitmap data to the texture
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            // The pixels live in the texture after the upload, so the bitmap is freed at once.
            // createBitmap must therefore return a new bitmap on each call.
            bitmap.recycle();

            // Store the texture ID
            this.textureId = textures[0];
        }

        return textureId;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Size getSize() {
        return size;
    }

    /**
     * Creates a Bitmap of the specified size to be used as texture content.
     * Implement this method to generate the desired bitmap.
     *
     * @param size The size of the bitmap to create
     * @return A Bitmap with the specified dimensions
     */
    public abstract Bitmap createBitmap(Size size);
}
