package com.aspose.barcode.internal.camera3;

import android.view.Display;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Base class for full-screen rendering operations in an OpenGL context.
 * This class performs rendering by drawing a full-screen quad and applying a custom fragment shader.
 *
 * <p>It extends {@link GlProgram} and prepares the texture coordinate buffer
 * for rendering a full-screen quad. Subclasses provide the shader sources.</p>
 */
public abstract class FullScreenRenderer extends GlProgram {
    /**
     * Four (s, t) pairs, one per corner of the quad. Their order must line up with the vertices of
     * the vertex buffer, because GL pairs them by index.
     */
    public static final float[] TEXTURE_COORDS = {
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f
    };

    /**
     * Constructor for the FullScreenRenderer.
     *
     * @param display The display where the rendering takes place.
     */
    public FullScreenRenderer(Display display) {
        // The base constructor calls createTexCoordBuffer, so the override below runs before this
        // constructor body ends. It only reads the static array, so that is fine.
        super(display);
    }

    /**
     * Creates the texture coordinate buffer for the full-screen quad.
     * The coordinates map the texture to the quad's surface.
     *
     * @param display The display where the rendering takes place; not used here.
     * @return A FloatBuffer containing the texture coordinates.
     */
    @Override
    public FloatBuffer createTexCoordBuffer(Display display) {
        // This is a direct buffer in native byte order, 4 bytes per float, so 8 floats take 32
        // bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(TEXTURE_COORDS);
        // put leaves the position at the end. Rewinding to 0 makes GL read from the first
        // coordinate.
        buffer.position(0);
        return buffer;
    }

    /**
     * Does nothing by default.
     * Subclasses can override this to perform specific preparation tasks.
     */
    @Override
    public void onPrepare() {
    }
}
