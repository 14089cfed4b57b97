// Stand-in for androidx.activity:activity's ActivityResultLauncher (not served as a jar).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
