/*
 * Chooses a camera preview size for a view and stores it in the given PerformanceProfile.
 * configurePreviewSize finds the camera for the requested facing through findCameraId and reads
 * its YUV_420_888 output sizes. It swaps each size's width and height when the sensor orientation
 * from getSensorOrientation and the display rotation differ in direction. It keeps only sizes that
 * fit inside the view after dividing by the profile's sample scale, then picks the one whose
 * aspect ratio and area deviate least from the view, using the profile's weights. Failures surface
 * as IllegalStateException or CameraAccessException.
 */
package com.aspose.barcode.internal.camera2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.aspose.barcode.internal.events2.PerformanceProfile;

import java.util.Objects;
import java.util.TreeMap;

public class CameraHelper {

    public static void configurePreviewSize(@NonNull PerformanceProfile profile,
                                            @NonNull Context context,
                                            @NonNull Size viewSize,
                                            int cameraFacing
    ) throws CameraAccessException {

        CameraManager cManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // A cameraFacing of 0 selects the front camera and any other value selects the back
        // camera; findCameraId throws IllegalStateException when no camera matches.
        String cameraId = findCameraId(cManager, cameraFacing);

        StreamConfigurationMap map = cManager.getCameraCharacteristics(cameraId)
                                             .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            String text = "Camera does not provide supported"
                    + " output sizes (StreamConfigurationMap is null)"
                    + " for view size: " + viewSize;
            throw new IllegalStateException(text);
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        // Sizes are keyed by score, so firstEntry gives the best candidate; two sizes with exactly
        // the same score keep only the later one.
        TreeMap<Float, Size> previewSizes = new TreeMap<>();

        int rotation = getSensorOrientation(context, cameraId);
        int displayRotation = display.getRotation();

        boolean swappedDimensions = false;
        // Display.getRotation returns a Surface.ROTATION_* index from 0 to 3, so multiplying by 90
        // gives degrees; for example ROTATION_270 (3) becomes 270.
        displayRotation *= 90;
        // Dimensions are swapped when one of sensor and display is upright and the other is
        // sideways; for example, a sensor at 90 with the display at 0 turns a 1920x1080 output
        // into 1080x1920 for comparison with a portrait view.
        if (rotation == 0 || rotation == 180) {
            if (displayRotation == 90 || displayRotation == 270) {
                swappedDimensions = true;
            }
        } else if (rotation == 90 || rotation == 270) {
            if (displayRotation == 0 || displayRotation == 180) {
                swappedDimensions = true;
            }
        }

        float viewRatio = (float) viewSize.getWidth() / viewSize.getHeight();
        int viewArea = viewSize.getWidth() * viewSize.getHeight();


        for (Size size : map.getOutputSizes(ImageFormat.YUV_420_888)) {
            Size previewSize = swappedDimensions
                    ? new Size(size.getHeight(), size.getWidth())
                    : new Size(size.getWidth(), size.getHeight());

            // Only sizes that fit inside the view after dividing by the sample scale become
            // candidates; if none fit, the method throws below.
            if (previewSize.getWidth() / profile.getSampleScale() <= viewSize.getWidth()
                    && previewSize.getHeight() / profile.getSampleScale() <= viewSize.getHeight()) {

                float previewRatio = (float) previewSize.getWidth()/ previewSize.getHeight();
                int previewArea = previewSize.getWidth() * previewSize.getHeight();

                // Weighted relative deviation of aspect ratio and area from the view size
                float diff = profile.getRatioWeight() * Math.abs(viewRatio - previewRatio) / viewRatio
                           + profile.getAreaWeight() * Math.abs(viewArea - previewArea) / viewArea;

                // Example: for a 1080x1920 view (ratio 0.5625, area 2073600), a 720x1280 preview
                // has the same ratio, so it scores areaWeight times 1152000/2073600, about 0.556
                // times areaWeight, while a 1080x1920 preview scores 0.
                previewSizes.put(diff, previewSize);
            }
        }

        if (!previewSizes.isEmpty()) {
            // firstEntry holds the lowest score, which is the size closest to the view.
            profile.setSize(Objects.requireNonNull(previewSizes.firstEntry()).getValue());
        } else {
            String message = "No suitable camera preview size found for view size: "
                    + viewSize
                    + " and limit 1080x1080";
            throw new IllegalStateException(message);
        }
    }

    @NonNull
    public static String findCameraId(@NonNull CameraManager cManager, int cameraFacing) throws CameraAccessException {
        int cameraFacing0 = cameraFacing == 0
                ? CameraMetadata.LENS_FACING_FRONT
                : CameraMetadata.LENS_FACING_BACK;

        String cameraId = null;
        // Cameras are checked in the order getCameraIdList returns them, and the first whose
        // LENS_FACING matches wins; cameras that report no facing are skipped.
        for (String id : cManager.getCameraIdList()) {

            Integer currentFacing = cManager.getCameraCharacteristics(id)
                                            .get(CameraCharacteristics.LENS_FACING);
            if (currentFacing != null && currentFacing == cameraFacing0) {
                cameraId = id;
                break;
            }
        }
        if (cameraId == null) {
            throw new IllegalStateException("Camera with lens facing "
                    + cameraFacing + " not found!");
        }
        return cameraId;
    }

    /**
     * @return the sensor orientation (in degrees) of the camera, or 0 if the camera cannot be accessed.
    */
    public static int getSensorOrientation(@NonNull Context context, @NonNull String cameraId) {
        try {
            CameraManager cManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            return cManager.getCameraCharacteristics(cameraId)
                           .get(CameraCharacteristics.SENSOR_ORIENTATION);
        } catch (CameraAccessException e) {
            // An inaccessible camera counts as orientation 0, so configurePreviewSize then swaps
            // dimensions only for sideways displays.
            return 0;
        }
    }
}
