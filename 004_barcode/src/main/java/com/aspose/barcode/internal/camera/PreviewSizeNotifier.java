package com.aspose.barcode.internal.camera;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Holds the camera preview resolution of a BarcodeScannerView and tells its listeners (the camera
 * renderer) when it is known or changes. A listener added after the size is known gets it at once.
 */
public class PreviewSizeNotifier {
    public final List<Consumer<Size>> sizeListeners = new ArrayList<>();
    public Size previewSize;

    public void addSizeListener(Consumer<Size> listener) {
        sizeListeners.add(listener);
        if (previewSize != null) {
            listener.accept(previewSize);
        }
    }

    public void setPreviewSize(Size size) {
        previewSize = size;
        for (Consumer<Size> listener : new ArrayList<>(sizeListeners)) {
            listener.accept(size);
        }
    }

    public Size getPreviewSize() {
        return previewSize;
    }
}
