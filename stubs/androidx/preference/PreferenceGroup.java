// Stand-in for androidx.preference:preference's PreferenceGroup (not served as a jar).
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceGroup extends Preference {
    private final List<Preference> preferences = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    /**
     * A duplicate gives false here; PreferenceGroup returns true for one.
     */
    public boolean addPreference(Preference preference) {
        return !preferences.contains(preference) && preferences.add(preference);
    }

    public int getPreferenceCount() {
        return preferences.size();
    }

    public Preference getPreference(int index) {
        return preferences.get(index);
    }
}
