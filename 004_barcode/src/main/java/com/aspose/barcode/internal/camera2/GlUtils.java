/*
 * Static helpers for drawing a camera frame with OpenGL ES 2.0: they create an external OES
 * texture for the frame, compile and link a shader program, and build direct float buffers for a
 * full-screen quad and for texture coordinates chosen by the display's rotation. The vertex array
 * and each coordinate array list the same four corners in the same order, so the two buffers pair
 * up entry by entry. Every GL call here needs a current GL context on the calling thread.
 */
package com.aspose.barcode.internal.camera2;

import android.view.Display;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import static android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
import static android.opengl.GLES20.*;
import static android.view.Surface.ROTATION_0;
import static android.view.Surface.ROTATION_180;
import static android.view.Surface.ROTATION_270;
import static android.view.Surface.ROTATION_90;

public class GlUtils {

    /**
     * Four corners of clip space, two floats each, in the order top-left, bottom-left, top-right,
     * bottom-right.
     */
    public static final float[] VERTICES = new float[]{
            -1.0f,  1.0f,
            -1.0f, -1.0f,
             1.0f,  1.0f,
             1.0f, -1.0f
    };

    // Texture coordinates for each display rotation
    public static final Map<Integer, float[]> TEXTURE_COORDS = new HashMap<>();

    static {
        // Each array gives the (s, t) texture coordinate for the matching vertex; for ROTATION_0
        // the top-left corner samples (0, 1) and the bottom-right samples (1, 0), and the other
        // rotations rotate this assignment.
        TEXTURE_COORDS.put(ROTATION_0,   new float[]{ 0f,  1f,  0f,  0f,  1f,  1f,  1f,  0f });
        TEXTURE_COORDS.put(ROTATION_90,  new float[]{ 1f,  1f,  0f,  1f,  1f,  0f,  0f,  0f });
        TEXTURE_COORDS.put(ROTATION_180, new float[]{ 1f,  0f,  1f,  1f,  0f,  0f,  0f,  1f });
        TEXTURE_COORDS.put(ROTATION_270, new float[]{ 0f,  0f,  1f,  0f,  0f,  1f,  1f,  1f });
    }


    public static int createOesTexture() {
        glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        int[] textures = new int[1];
        glGenTextures(1, textures, 0);
        int texture = textures[0];

        // The texture stays bound to GL_TEXTURE_EXTERNAL_OES after return, and the filter and wrap
        // settings below reach it only through this binding.
        glBindTexture(GL_TEXTURE_EXTERNAL_OES, texture);
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        return texture;
    }

    public static int createProgram(String vSource, String fSource) {
        int vShader = compileShader(GL_VERTEX_SHADER, vSource);
        int fShader = compileShader(GL_FRAGMENT_SHADER, fSource);

        int program = glCreateProgram();
        // A zero program means failure: both shaders are freed and 0 is returned, the same result
        // as a link failure, so callers must check for 0.
        if (program == 0) {
            glDeleteShader(vShader);
            glDeleteShader(fShader);
            return 0;
        }

        glAttachShader(program, vShader);
        glAttachShader(program, fShader);
        glLinkProgram(program);
        // Deleting attached shaders only flags them; GL keeps them until the program releases
        // them, so the link result is unaffected.
        glDeleteShader(vShader);
        glDeleteShader(fShader);

        final int[] linkResult = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, linkResult, 0);
        if (linkResult[0] == 0) {
            glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static int compileShader(int type, String shaderCode) {
        int shader = glCreateShader(type);
        glShaderSource(shader, shaderCode);
        glCompileShader(shader);

        final int[] compileResult = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, compileResult, 0);
        // A failed compile frees the shader and returns 0.
        if (compileResult[0] == 0) {
            glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    @NonNull
    public static FloatBuffer createTextureBuffer(@NonNull Display display) {
        int rotation = display.getRotation();
        float[] textureCoords = TEXTURE_COORDS.get(rotation);
        if (textureCoords != null) {
            // Each float takes four bytes; the buffer is direct and in native byte order so GL can
            // read it, and resetting the position to 0 after put lets readers start at the first
            // coordinate.
            FloatBuffer buffer = ByteBuffer.allocateDirect(4 * textureCoords.length)
                                           .order(ByteOrder.nativeOrder())
                                           .asFloatBuffer();
            buffer.put(textureCoords).position(0);
            return buffer;
        }
        // Rotations outside the four ROTATION_* keys end here.
        throw new IllegalStateException("Unsupported orientation");
    }

    @NonNull
    public static FloatBuffer createVertexBuffer() {
        FloatBuffer buffer = ByteBuffer.allocateDirect(4 * VERTICES.length)
                                       .order(ByteOrder.nativeOrder())
                                       .asFloatBuffer();
        buffer.put(VERTICES).position(0);
        return buffer;
    }
}
