// Stand-in for androidx.camera:camera-core's ExtendableBuilder (not served as a jar).
package androidx.camera.core;

public interface ExtendableBuilder<T> {
    T build();
}
