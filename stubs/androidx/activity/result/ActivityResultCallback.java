// Stand-in for androidx.activity:activity's ActivityResultCallback (not served as a jar).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
