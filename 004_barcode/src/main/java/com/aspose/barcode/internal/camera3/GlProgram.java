package com.aspose.barcode.internal.camera3;

import android.opengl.GLES20;
import android.view.Display;

import com.aspose.barcode.internal.camera2.GlUtils;
import com.aspose.barcode.internal.events2.SizeProvider;

import java.nio.FloatBuffer;

/**
 * Abstract base class for OpenGL rendering programs.
 * This class provides the basic functionality needed to create and manage
 * OpenGL shader programs and buffers for rendering textures.
 *
 * <p>Subclasses must implement the {@link #onPrepare()} and {@link #draw()} methods,
 * as well as provide vertex and fragment shader source code.</p>
 */
public abstract class GlProgram {
    /**
     * Null until setSizeProvider is called.
     */
    public SizeProvider sizeProvider;
    public final int program;
    public final int positionAttribute;
    public final int texCoordAttribute;
    public final int textureUniform;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * Constructor that initializes an OpenGL program with the specified display.
     * Creates shader program and buffers, and initializes attributes.
     *
     * @param display The display for texture coordinate creation
     */
    public GlProgram(Display display) {
        // Overridable methods are called from the constructor, so subclass fields are not yet set
        // when the shader sources and buffers are requested. Overrides must use only static data
        // or the display argument. A current GL context is required.
        program = GlUtils.createProgram(getVertexShaderSource(), getFragmentShaderSource());
        vertexBuffer = createVertexBuffer();
        texCoordBuffer = createTexCoordBuffer(display);

        // The program stays in use after construction.
        GLES20.glUseProgram(getProgram());
        // A location is -1 when the shader does not declare the name. Shaders must use aPosition,
        // aTexCoord and uTexture exactly.
        positionAttribute = GLES20.glGetAttribLocation(getProgram(), "aPosition");
        texCoordAttribute = GLES20.glGetAttribLocation(getProgram(), "aTexCoord");
        textureUniform = GLES20.glGetUniformLocation(getProgram(), "uTexture");
    }

    /**
     * Creates a buffer for vertex coordinates.
     *
     * @return A FloatBuffer containing vertex coordinates
     */
    public FloatBuffer createVertexBuffer() {
        return GlUtils.createVertexBuffer();
    }

    /**
     * Creates a buffer for texture coordinates.
     *
     * @param display The display for texture coordinate creation
     * @return A FloatBuffer containing texture coordinates
     */
    public FloatBuffer createTexCoordBuffer(Display display) {
        return GlUtils.createTextureBuffer(display);
    }

    /**
     * Sets the size provider.
     *
     * @param sizeProvider The size provider
     */
    public void setSizeProvider(SizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    /**
     * Prepares the program for rendering.
     */
    public abstract void onPrepare();

    /**
     * Draws the content using this program.
     */
    public abstract void draw();

    /**
     * @return The vertex shader source code
     */
    public abstract String getVertexShaderSource();

    /**
     * @return The fragment shader source code
     */
    public abstract String getFragmentShaderSource();

    /**
     * @return The OpenGL program handle
     */
    public int getProgram() {
        return program;
    }

    /**
     * @return The position attribute location
     */
    public int getPositionAttribute() {
        return positionAttribute;
    }

    /**
     * @return The texture coordinate attribute location
     */
    public int getTexCoordAttribute() {
        return texCoordAttribute;
    }

    /**
     * @return The texture uniform location
     */
    public int getTextureUniform() {
        return textureUniform;
    }

    /**
     * @return The vertex buffer
     */
    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    /**
     * @return The texture coordinate buffer
     */
    public FloatBuffer getTexCoordBuffer() {
        return texCoordBuffer;
    }
}
