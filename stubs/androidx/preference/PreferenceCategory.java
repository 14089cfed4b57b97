// Stand-in for androidx.preference:preference's PreferenceCategory (not served as a jar).
package androidx.preference;

import android.content.Context;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context) {
        super(context);
    }
}
