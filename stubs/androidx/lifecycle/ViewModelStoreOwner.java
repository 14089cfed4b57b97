// Stand-in for androidx.lifecycle:lifecycle-viewmodel's ViewModelStoreOwner (not served as a jar).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
