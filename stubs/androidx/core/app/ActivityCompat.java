// Stand-in for androidx.core:core's ActivityCompat (not served as a jar).
package androidx.core.app;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }
}
