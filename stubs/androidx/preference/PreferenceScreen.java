// Stand-in for androidx.preference:preference's PreferenceScreen (not served as a jar).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public final class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context);
    }
}
