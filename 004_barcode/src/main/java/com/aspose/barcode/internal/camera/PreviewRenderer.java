/*
 * Draws one fixed texture over the whole target with a pass-through shader pair. The texture id is
 * read from the frame once, in the constructor, and draw clears to black, then samples that
 * texture onto a four-vertex triangle strip.
 */
package com.aspose.barcode.internal.camera;

import android.opengl.GLES20;
import android.view.Display;

import com.aspose.barcode.internal.camera3.FullScreenRenderer;
import com.aspose.barcode.internal.camera3.TextureSource;

public class PreviewRenderer extends FullScreenRenderer {
    public int textureId = -1;

    public PreviewRenderer(Display display, TextureSource frame) {
        super(display);
        // This sets GL state, so the constructor needs a current GL context on its thread; every
        // glClear in draw then fills with this black.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        this.textureId = frame.getTextureId();
    }

    @Override
    public void draw() {
        // 16384 is GL_COLOR_BUFFER_BIT; 5126 below is GL_FLOAT, read as two floats per vertex for
        // both position and texture coordinates.
        GLES20.glClear(16384);
        GLES20.glUseProgram(this.getProgram());
        GLES20.glEnableVertexAttribArray(this.getPositionAttribute());
        GLES20.glVertexAttribPointer(this.getPositionAttribute(), 2, 5126, false, 0, this.getVertexBuffer());
        GLES20.glEnableVertexAttribArray(this.getTexCoordAttribute());
        GLES20.glVertexAttribPointer(this.getTexCoordAttribute(), 2, 5126, false, 0, this.getTexCoordBuffer());
        // 33984 is GL_TEXTURE0 and 3553 is GL_TEXTURE_2D; the sampler uniform is set to 0 so it
        // reads that same unit.
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureId);
        GLES20.glUniform1i(this.getTextureUniform(), 0);
        // Mode 5 is GL_TRIANGLE_STRIP, so the four vertices form two triangles covering the quad.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.getPositionAttribute());
        GLES20.glDisableVertexAttribArray(this.getTexCoordAttribute());
    }

    @Override
    public String getVertexShaderSource() {
        return "attribute vec4 aPosition;attribute vec2 aTexCoord;varying vec2 vTexCoord;void main() {  gl_Position = aPosition;  vTexCoord = aTexCoord;}";
    }

    @Override
    public String getFragmentShaderSource() {
        // Outputs the sampled texel unchanged at the coordinate interpolated from aTexCoord.
        return "precision mediump float;varying vec2 vTexCoord;uniform sampler2D uTexture;void main() {  gl_FragColor = texture2D(uTexture, vTexCoord);}";
    }
}
