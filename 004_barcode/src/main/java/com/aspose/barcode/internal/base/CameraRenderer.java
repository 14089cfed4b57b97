/*
 * Draws the live camera preview with a static overlay blended on top, in one OpenGL ES 2.0 pass.
 * The constructor wraps a new external OES texture in a SurfaceTexture and hands it to the camera
 * preview, so frames arrive there. It also takes the overlay's texture id from its TextureSource.
 * Preview size notifications call setViewSize, which combines the view size with the frame size
 * from sizeProvider into a scale-only projectionMatrix. Each draw uploads that matrix, latches the
 * newest camera frame and its transform, binds the camera to unit 0 and the overlay to unit 1, and
 * draws a single quad.
 */
package com.aspose.barcode.internal.base;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Display;

import com.aspose.barcode.internal.camera.CameraPreview;
import com.aspose.barcode.internal.camera.PreviewSizeNotifier;
import com.aspose.barcode.internal.camera2.GlUtils;
import com.aspose.barcode.internal.camera3.GlProgram;
import com.aspose.barcode.internal.camera3.TextureSource;

public class CameraRenderer extends GlProgram {
    /**
     * Receives camera frames through surfaceTexture and is sampled as uTexture on texture unit 0
     * in draw.
     */
    public final int cameraTextureId;
    public final SurfaceTexture surfaceTexture;
    /**
     * Refilled on every draw from surfaceTexture. mvpMatrix holds transformMatrix times the
     * constant identityMatrix, so the two carry the same values.
     */
    public final float[] transformMatrix = new float[16];
    public final float[] identityMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    /**
     * Java zero-fills this array, so it holds all zeros until updateProjection has run with both
     * sizes known.
     */
    public final float[] projectionMatrix = new float[16];

    public final int projectionLocation;
    public int transformLocation;
    public final int overlayTextureId;
    /**
     * Set only through setViewSize. It stays null until the first size notification, and while it
     * is null updateProjection does nothing.
     */
    public Size viewSize;
    public int overlaySamplerLocation;
    public int viewSizeLocation;
    public static final String TRANSFORM_UNIFORM_NAME = "uTransformMatrix";

    /**
     * Must run on a thread with a current GL context, because it creates a texture, selects the
     * program and asks the overlay for its texture id. For OverlayRenderer, that request renders
     * and uploads the overlay the first time.
     */
    public CameraRenderer(Display display, TextureSource overlay, CameraPreview cameraPreview, PreviewSizeNotifier previewSizeNotifier) {
        super(display);

        cameraTextureId = GlUtils.createOesTexture();
        surfaceTexture = new SurfaceTexture(cameraTextureId);
        overlayTextureId = overlay.getTextureId();

        Matrix.setIdentityM(identityMatrix, 0);

        GLES20.glUseProgram(getProgram());
        fetchUniformLocations();

        // From here on, camera frames land in cameraTextureId. GL sees them only when draw calls
        // updateTexImage.
        cameraPreview.setPreviewTexture(surfaceTexture);

        previewSizeNotifier.addSizeListener(this::setViewSize);

        projectionLocation = GLES20.glGetUniformLocation(getProgram(), "uProjectionMatrix");
        GLES20.glUniformMatrix4fv(projectionLocation, 1, false, projectionMatrix, 0);
        viewSizeLocation = GLES20.glGetUniformLocation(getProgram(), "uViewSize");
    }

    public final void setViewSize(Size size) {
        viewSize = size;
        updateProjection();
    }

    @Override
    public String getVertexShaderSource() {
        // Only the vertex position goes through uProjectionMatrix, so the projection's scale
        // resizes the quad itself. Texture coordinates pass through unchanged and are mapped per
        // fragment.
        return "uniform mat4 uProjectionMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying   vec2 v_TexCoord;\nvoid main() {\n    gl_Position = uProjectionMatrix * aPosition;\n    v_TexCoord = aTexCoord;\n}";
    }

    @Override
    public String getFragmentShaderSource() {
        // Camera UVs are mapped by uTransformMatrix. Overlay UVs are the fragment's screen
        // position divided by uViewSize, so the overlay stays fixed to the surface whatever the
        // camera scaling. The colours are mixed by overlay alpha: 0 gives the camera, 1 the
        // overlay, 0.5 an even blend.
        return "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n\nvarying vec2      v_TexCoord;\nuniform samplerExternalOES uTexture;\nuniform sampler2D         uOverlayTexture;\nuniform mat4             uTransformMatrix;\nuniform vec2             uViewSize;\n\nvoid main() {\n    vec2 camUV = (uTransformMatrix * vec4(v_TexCoord, 0.0, 1.0)).xy;\n    vec4 cameraColor = texture2D(uTexture, camUV);\n    vec2 maskUV = gl_FragCoord.xy / uViewSize;\n    vec4 overlayColor = texture2D(uOverlayTexture, maskUV);\n\n    gl_FragColor = mix(cameraColor, overlayColor, overlayColor.a);\n}";
    }

    public final void fetchUniformLocations() {
        overlaySamplerLocation = GLES20.glGetUniformLocation(getProgram(), "uOverlayTexture");
        transformLocation = GLES20.glGetUniformLocation(getProgram(), TRANSFORM_UNIFORM_NAME);
    }

    @Override
    public void onPrepare() {
        updateProjection();
    }

    public final void updateProjection() {
        // Called from both setViewSize and onPrepare, so whichever of the two sizes arrives last
        // produces the first real projection.
        if (viewSize == null || sizeProvider == null) return;

        float frameWidth = sizeProvider.getSize().getWidth();
        float frameHeight = sizeProvider.getSize().getHeight();
        float viewWidth = viewSize.getWidth();
        float viewHeight = viewSize.getHeight();
        float scaleX = 1f, scaleY = 1f;

        boolean isFrameLandscape = frameWidth > frameHeight;
        boolean isViewLandscape = viewWidth > viewHeight;
        // Compares aspect ratios in the frame's orientation. For example, a 1080x2340 portrait
        // view with a 1920x1080 landscape frame is treated as 2340x1080.
        if (isFrameLandscape != isViewLandscape) {
            float temp = viewWidth;
            viewWidth = viewHeight;
            viewHeight = temp;
        }

        float frameAspect = frameWidth / frameHeight;
        float viewAspect = viewWidth / viewHeight;

        // Continuing the example: frameAspect is 1.778 and viewAspect is 2.167, so the else branch
        // sets scaleX to 2.167 / 1.778 ≈ 1.219. One factor always stays 1 and the other is 1 or
        // more.
        if (frameAspect > viewAspect) {
            // Camera wider than view -> scale up Y
            scaleY = frameAspect / viewAspect;
        } else {
            // Camera taller than view -> scale up X
            scaleX = viewAspect / frameAspect;
        }

        // Resetting first is required, because scaleM multiplies into the existing matrix. Without
        // the reset, scales from earlier calls would compound.
        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.scaleM(projectionMatrix, 0, scaleX, scaleY, 1f);
    }

    @Override
    public void draw() {
        if (surfaceTexture == null) return;

        GLES20.glUseProgram(getProgram());
        // Clears only colour, since the quad redraws every pixel it covers.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUniformMatrix4fv(projectionLocation, 1, false, projectionMatrix, 0);

        // Gives the fragment shader the surface size from sizeProvider, which it divides
        // gl_FragCoord by to get overlay coordinates in 0..1.
        GLES20.glUniform2f(viewSizeLocation, sizeProvider.getSize().getWidth(), sizeProvider.getSize().getHeight());

        // Обновляем camera textures
        surfaceTexture.updateTexImage();
        // Must follow updateTexImage, because the transform belongs to the frame just latched.
        surfaceTexture.getTransformMatrix(transformMatrix);
        Matrix.multiplyMM(mvpMatrix, 0, transformMatrix, 0, identityMatrix, 0);
        GLES20.glUniformMatrix4fv(transformLocation, 1, false, mvpMatrix, 0);

        GLES20.glEnableVertexAttribArray(getPositionAttribute());
        GLES20.glVertexAttribPointer(
                getPositionAttribute(), 2, GLES20.GL_FLOAT, false, 0, getVertexBuffer());

        GLES20.glEnableVertexAttribArray(getTexCoordAttribute());
        GLES20.glVertexAttribPointer(
                getTexCoordAttribute(), 2, GLES20.GL_FLOAT, false, 0, getTexCoordBuffer());

        // The camera sampler reads unit 0, where the OES texture is bound below.
        GLES20.glUniform1i(getTextureUniform(), 0);

        // The overlay goes to unit 1 so both samplers are bound at once. Unit 0 is made active
        // again afterwards so the camera binding lands on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTextureId);
        GLES20.glUniform1i(overlaySamplerLocation, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTextureId);

        // Four vertices as a triangle strip make one rectangle covering the projected area.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Cleanup
        GLES20.glDisableVertexAttribArray(getPositionAttribute());
        GLES20.glDisableVertexAttribArray(getTexCoordAttribute());
    }
}
