/*
 * Renders the recognition animation with one GL program in two passes per frame: a full-screen
 * textured quad from the base class buffers, then four translucent quarter-ring strips placed over
 * the recognition bounds. Through uMode, the fragment shader picks per draw between sampling the
 * texture (0) and a flat uColor (1), and the vertex shader applies uMVP, so each pass sets both
 * uniforms before drawing. Rotation is driven by time: drawArcs reads the elapsed-real-time clock
 * on each frame, so the view must keep redrawing for the ring to move.
 */
package com.aspose.barcode.internal.scanview;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.view.Display;

import com.aspose.barcode.internal.camera3.FullScreenRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a textured stencil and a rotating ring of four coloured segments
 * (green, blue, orange, yellow) over the recognition area.
 */
public class ScanAnimationRenderer extends FullScreenRenderer {
    /**
     * Angular resolution of a full ring; it must divide by four because drawArcs gives each colour
     * SEGMENT_COUNT / 4 steps, here 8 steps and 9 angles per quarter.
     */
    public final static int SEGMENT_COUNT = 32;

    public FloatBuffer arcBuffer;
    public FloatBuffer vertexBuffer2;

    public int   positionAttr;
    public int   texCoordAttr;
    public int   textureUniform2;
    public int   colorUniform;
    public int   modeUniform;
    public int   mvpUniform;
    public int   aspectUniform;

    public int   textureId = -1;
    public static final float[] IDENTITY_MATRIX = new float[]{
            1,0,0,0,  0,1,0,0,  0,0,1,0,  0,0,0,1
    };

    // Geometry
    public final RectF bounds;
    /**
     * Ring radii in model units before the MVP scale; the triangle strips fill the band between
     * them.
     */
    public final float innerRadius = 0.7f;
    public final float outerRadius = 0.85f;
    public float aspectRatio = 1f;

    // Animation
    public long lastFrameTime;
    /**
     * Rotation offset in whole turns, added to each vertex's fraction of the circle; the modulo in
     * drawArcs keeps it in (-1, 0].
     */
    public float phase;

    /**
     * Initialize class instance
     * @param display Display
     * @param source Bitmap source
     * @param bounds Bounds
     */
    public ScanAnimationRenderer(Display display, DimmedBitmapSource source, RectF bounds) {
        super(display);
        this.bounds = new RectF(bounds);
        // Height over width of the source; for example, a 1080 x 1920 source gives about 1.78, and
        // this value multiplies the ring's X scale.
        aspectRatio = (float) source.getSize().getHeight() / source.getSize().getWidth();

        // build inner/outer ring vertices
        float[] arr = new float[(SEGMENT_COUNT + 1) * 4];
        // Interleaves an inner and an outer point for each of 33 angles, with 0 and 2π both
        // included so the ring closes, giving 132 floats in the order a triangle strip needs to
        // fill the band.
        for (int i = 0; i <= SEGMENT_COUNT; i++) {
            double ang = 2 * Math.PI * i / SEGMENT_COUNT;
            arr[4*i + 0] = (float) Math.cos(ang) * innerRadius;
            arr[4*i + 1] = (float) Math.sin(ang) * innerRadius;
            arr[4*i + 2] = (float) Math.cos(ang) * outerRadius;
            arr[4*i + 3] = (float) Math.sin(ang) * outerRadius;
        }
        vertexBuffer2 = ByteBuffer.allocateDirect(arr.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(arr);
        // Rewinds after put so GL reads from the first float.
        vertexBuffer2.position(0);

        // room for the vertices of a full ring
        arcBuffer = ByteBuffer.allocateDirect((SEGMENT_COUNT + 1) * 4 * Float.BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();

        // This call and the GL calls below need a current GL context on the constructing thread.
        GLES20.glClearColor(0f, 0f, 0f, 1f);

        textureId = source.getTextureId();

        GLES20.glUseProgram(getProgram());

        // attributes & uniforms
        positionAttr = GLES20.glGetAttribLocation(getProgram(), "aPosition");
        // Each name must match the shader sources below; a name that is not found yields -1, and
        // GL ignores uniform calls made with -1.
        texCoordAttr = GLES20.glGetAttribLocation(getProgram(), "aTexCoord");
        textureUniform2 = GLES20.glGetUniformLocation(getProgram(), "uTexture");
        colorUniform    = GLES20.glGetUniformLocation(getProgram(), "uColor");
        modeUniform     = GLES20.glGetUniformLocation(getProgram(), "uMode");
        mvpUniform      = GLES20.glGetUniformLocation(getProgram(), "uMVP");
        aspectUniform   = GLES20.glGetUniformLocation(getProgram(), "uAspectInv");

        // init timing
        lastFrameTime = SystemClock.elapsedRealtime();
        phase = 0;
    }

    @Override
    public void draw() {
        // Clears to the opaque black set in the constructor, then draws the stencil with an
        // identity transform and texture sampling (mode 0).
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // draw the stencil
        GLES20.glUseProgram(getProgram());
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, IDENTITY_MATRIX, 0);
        GLES20.glUniform1f(aspectUniform, 1f);
        GLES20.glUniform1i(modeUniform, 0);

        getVertexBuffer().position(0);
        GLES20.glEnableVertexAttribArray(positionAttr);
        GLES20.glVertexAttribPointer(positionAttr, 2, GLES20.GL_FLOAT, false, 0, getVertexBuffer());

        getTexCoordBuffer().position(0);
        GLES20.glEnableVertexAttribArray(texCoordAttr);
        GLES20.glVertexAttribPointer(texCoordAttr, 2, GLES20.GL_FLOAT, false, 0, getTexCoordBuffer());

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureUniform2, 0);

        // Four vertices drawn as a triangle strip form one full-screen quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Only the texture coordinates are switched off here; the position attribute stays enabled
        // because drawArcs reuses it with its own buffer, and it is disabled after the arcs are
        // drawn.
        GLES20.glDisableVertexAttribArray(texCoordAttr);

        // draw the animated ring segments on the ring path
        drawArcs();

        GLES20.glDisableVertexAttribArray(positionAttr);
    }

    @Override
    public String getVertexShaderSource() {
        return "attribute vec4 aPosition;\n" +
                "attribute vec2 aTexCoord;\n" +
                "varying vec2 vTexCoord;\n" +
                "uniform mat4 uMVP;\n" +
                "uniform float uAspectInv;\n" +
                "void main() {\n" +
                "  vec4 pos = aPosition;\n" +
                "  gl_Position = uMVP * pos;\n" +
                "  vTexCoord = aTexCoord;\n" +
                "}";
    }

    @Override
    public String getFragmentShaderSource() {
        return "precision mediump float;\n" +
                "varying vec2 vTexCoord;\n" +
                "uniform sampler2D uTexture;\n" +
                "uniform vec4 uColor;\n" +
                "uniform int uMode;\n" +
                "void main() {\n" +
                "  if (uMode == 0) { gl_FragColor = texture2D(uTexture, vTexCoord); } else { gl_FragColor = uColor; }\n" +
                "}";
    }

    /**
     * Blends the four quarter rings over the stencil, each at alpha 0.5, using a transform that
     * places the ring over the bounds.
     */
    public final void drawArcs() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // advance rotation phase
        long now = SystemClock.elapsedRealtime();
        // Elapsed time since the previous frame, in seconds.
        float dt = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;

        float rev = 0.2f;
        // Subtracts 0.2 turn per second, so the ring completes a turn every 5 s in the
        // negative-angle direction; Java's % keeps the dividend's sign, which holds phase in (-1,
        // 0], e.g. 0 - 0.5 s * 0.2 = -0.1.
        phase = (phase - dt * rev) % 1f;

        // compute ring centre and scale in clip coords
        float maxDim = Math.min(bounds.width(), bounds.height());
        // Maps the bounds centre from view fractions in 0..1 to clip space in -1..1, flipping Y; a
        // centre of 0.5 gives 0 on both axes.
        float cx = ((bounds.left + bounds.right) * 0.5f * 2f - 1f);
        float cy = 1f - ((bounds.top + bounds.bottom) * 0.5f * 2f);
        // The radius unit is 95% of half the smaller side; bounds of 0.6 x 0.4 give 0.19, which
        // puts the outer edge at 0.85 * 0.19 ≈ 0.16.
        float scale = maxDim * 0.5f * 0.95f;

        // build square MVP, scaling X by aspectRatio
        float[] mvp = new float[16];
        Matrix.setIdentityM(mvp, 0);
        Matrix.translateM(mvp, 0, cx, cy, 0f);
        // Translate followed by scale means vertices are scaled about the origin first and then
        // moved to the centre.
        Matrix.scaleM(mvp, 0, scale * aspectRatio, scale, 1f);
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, mvp, 0);
        GLES20.glUniform1f(aspectUniform, 1.0f);

        // draw each colored segment
        int segs = SEGMENT_COUNT / 4;
        // Each pass rebuilds arcBuffer with 9 angles spanning one quarter, t from i*8/32 to
        // (i*8+8)/32 plus phase, so neighbouring quarters share their end angles and leave no gap.
        for (int i = 0; i < 4; i++) {
            // clear resets the position so the puts start at index 0; the 36 floats of a quarter
            // fit well within the full-ring capacity.
            arcBuffer.clear();
            for (int j = 0; j <= segs; j++) {
                float t = (float)(i * segs + j) / SEGMENT_COUNT;
                double ang = 2 * Math.PI * (t + phase);
                arcBuffer.put((float) Math.cos(ang) * innerRadius);
                arcBuffer.put((float) Math.sin(ang) * innerRadius);
                arcBuffer.put((float) Math.cos(ang) * outerRadius);
                arcBuffer.put((float) Math.sin(ang) * outerRadius);
            }
            arcBuffer.position(0);

            // Green, blue, orange and yellow, each at alpha 0.5.
            switch (i) {
                case 0: GLES20.glUniform4f(colorUniform, 0f,1f,0f,0.5f); break;
                case 1: GLES20.glUniform4f(colorUniform, 0f,0f,1f,0.5f); break;
                case 2: GLES20.glUniform4f(colorUniform, 1f,0.5f,0f,0.5f); break;
                case 3: GLES20.glUniform4f(colorUniform, 1f,1f,0f,0.5f); break;
            }
            GLES20.glUniform1i(modeUniform, 1);
            GLES20.glEnableVertexAttribArray(positionAttr);
            GLES20.glVertexAttribPointer(positionAttr, 2, GLES20.GL_FLOAT, false, 0, arcBuffer);
            // 18 vertices, an inner and an outer point for each angle.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, (segs + 1) * 2);
        }
    }
}
